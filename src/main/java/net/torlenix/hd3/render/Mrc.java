/*
 * Runs the mercenary screen. It loads the player's mercenary cards into 35 encoded slots, builds
 * render and mouse-over elements over three pixmap atlases, and draws them. ScreenInits, then
 * PreRnds (which ends by calling MercRenders), then MOinits must run in that order: each one keeps
 * numbering render elements from the shared MaxID counter and stores index ranges that later
 * methods switch on and off. VariableUItexts redraws the token, merc-count and modify-cost text
 * only when it changes. RTinputs decides which elements render and which respond to hover, from
 * MrcScreenMode, Pop.Active and the slot contents. RTrender then draws the elements grouped by
 * layer and source texture, with the popup and dialog layers on top.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.cardgen.MrcCrd;
import net.torlenix.hd3.vrs;

public class Mrc {


	//0=main, 1=create popup, 2=modify popup
	public static int MrcScreenMode = 0;
	
	//-1=none, otherwise card
	public static int SelectedMerc = -1;
	
	public static String[] MrcCosts = new String[3];
	
	/**
	 * Next free index into UI.RElem. Every added element advances it, and ScreenInits resets it to
	 * 0, so element indices depend on the exact order of additions across the setup methods.
	 */
	private static int MaxID = -1;
	/**
	 * SltID is the first of 35 empty-slot elements and MrcID the first of 35 card-image elements.
	 * Slot i always uses SltID+i and MrcID+i.
	 */
	private static int SltID = -1;
	private static int MrcID = -1;
	/**
	 * First of four consecutive overlay elements. DarkID+3 is the full-screen fade, and the other
	 * three are partial darkenings chosen in RTinputs.
	 */
	private static int DarkID = -1;
	private static int SelectedID = -1;
	/**
	 * Half-open range [start, end) of render elements that make up the create popup. RTinputs
	 * shows or hides the whole range at once.
	 */
	private static int CreateIDstart = -1;
	private static int CreateIDend = -1;
	/**
	 * Half-open range of UI.IElem indices for the create popup's buttons, fixed to 37..51 in
	 * MOinits.
	 */
	private static int CreateBtnIDstart = -1;
	private static int CreateBtnIDend = -1;
	
	/**
	 * Same half-open pattern for the modify popup: render elements here, IElem indices 51..54 in
	 * the button pair.
	 */
	private static int ModifyIDstart = -1;
	private static int ModifyIDend = -1;
	private static int ModifyBtnIDstart = -1;
	private static int ModifyBtnIDend = -1;
	
	/**
	 * Equals the IElem entries MOinits fills: 2 main buttons + 35 cards + 14 create buttons + 3
	 * modify buttons.
	 */
	private static int FixBtnCount = 54;
	
	/**
	 * Each *_RND string holds the last text actually rendered. ScreenInits clears them to "", so
	 * the first VariableUItexts call always renders.
	 */
	private static String TokenText = "";
	private static String TokenText_RND = "";
	private static String MercCtrText = "";
	private static String MercCtrText_RND = "";
	
	/**
	 * The 35 slots form a 7-column by 5-row grid, indexed row*7+column. The ID, affix and value
	 * arrays hold Msc.RndEncr-wrapped numbers read back with Msc.RndDecr, and a decoded ID of 0
	 * marks an empty slot.
	 */
	public static boolean[] ShowMerc = new boolean[35];
	/**
	 * True when a slot's card image is already in BMD[102]; MercRenders skips those slots.
	 */
	public static boolean[] MercPre = new boolean[35];
	public static String[] MercIDs = new String[35];
	public static String[] MercAffs = new String[35];
	public static String[] MercVals = new String[35];
	
	public static String[] ModifyCosts = new String[2];
	/**
	 * Plain cost values last rendered into BMD[101], compared against the decoded ModifyCosts.
	 */
	private static int[] ModifyCosts_RND = new int[2];
	
	public static boolean MrcSave=false;
	
	public static int ScreenReturnStatus=40;
	
	/**
	 * RTinputs highlights the race button whose id equals this value + 110. The default 9 gives
	 * 119, the tenth race button.
	 */
	public static int CreateSelectedRace=9;

	
	public static void ScreenInits(){
		MaxID=0;
		
		TokenText_RND = "";
		MercCtrText_RND = "";
		
		// Both modify costs start as encoded 0.
		for(int i = 0; i<2; i++){
			ModifyCosts[i] = Msc.RndEncr(0);
			ModifyCosts_RND[i] = 0;
		}

		// Cleared before any element is added, since MaxID starts counting again from 0.
		UI.ResetElements();
		
		Plr.GenMercCards();
		Stats.ResetActives();
		// All slots are emptied first, so slots beyond the player's card count stay empty.
		for(int i = 0; i<35; i++){
			ShowMerc[i]=false;
			MercPre[i]=false;
			MercIDs[i]=Msc.RndEncr(0);
			MercAffs[i]=Msc.RndEncr(0);
			MercVals[i]=Msc.RndEncr(0);
		}
		
		// Each record is 6 characters: 2 for the ID, 2 for the affix, 2 for the value, each
		// decoded with Msc.FixDecr and re-encoded with Msc.RndEncr. A 20-character string gives
		// floor(3.33)=3 records and ignores the last 2 characters. More than 35 records would run
		// past the arrays.
		int MrcCtr = (int) Math.floor(Plr.MercCards_PUB.length()/6.0);
		for(int i = 0; i<MrcCtr; i++){
			MercIDs[i]=Msc.RndEncr(Msc.FixDecr(Plr.MercCards_PUB.substring(i*6+0, i*6+2)));
			MercAffs[i]=Msc.RndEncr(Msc.FixDecr(Plr.MercCards_PUB.substring(i*6+2, i*6+4)));
			MercVals[i]=Msc.RndEncr(Msc.FixDecr(Plr.MercCards_PUB.substring(i*6+4, i*6+6)));
			ShowMerc[i]=true;
		}
		
		// Three atlases: 100 holds static art, 101 holds changing text, and 102 holds card
		// renders. The 7x5 grid of 146-pixel cells in 102 needs 1022x730 of its 1024x1024.
		vrs.BMD[100].Initer(0, 2048, 512, 2048, 512, true, true);
		vrs.BMD[101].Initer(0, 512, 128, 512, 128, true, true); //MercUI
		vrs.BMD[102].Initer(0, 1024, 1024, 1024, 1024, true, true); //MrcRenders
		
		//General
		int i;
		
		//Background
		MaxID+=UI.DefaultUIelem(0, 0, 930, 1600, 70, MaxID, 0);
		
		//HireBtn
		MaxID+=UI.DefaultUIelem(2, 41, 936, 170, 58, MaxID, 1);
		
		//ExitBtn
		MaxID+=UI.DefaultUIelem(2, 1389, 936, 170, 58, MaxID, 1);
		
		int[] barX = {231, 457, 799, 1141, 1367};
		for(i = 0; i<5; i++){
			MaxID+=UI.DefaultUIelem(4, barX[i], 936+4, 16, 50, MaxID, 1);
		}
	}
		
	/**
	 * Draws the static art into BMD[100] and registers the render elements. The source rectangles
	 * passed to SimpleAdd point at the atlas positions drawn here, so moving a drawing means
	 * updating the matching source coordinates.
	 */
	public static void PreRnds(){
		int i;
		
		//RENDER
		
		//FirstSetUps
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize=7;
		
		vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);
		
		UI.ElementPres(100, 1532, 158, 100, 512, 62); //Modify Btn Grey
		UI.ElementPres(100, 1534, 92, 100, 302, 62); //Button Grey
		UI.ElementPres(100, 4, 84, 100, 706, 210); //Header Panel
		
		// Txt.RenderText writes into the scratch pixmap BMD[4] at 0,0, so each text must be copied
		// into the atlas before the next RenderText overwrites it. HIRE lands at 1492,43, inside
		// the Hire element's source rectangle 1492,30,170,58.
		Txt.RenderText("HIRE", -1, 0, 0, 170, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1492, 43, 0, 0, 170, 37);
		
		Txt.RenderText("EXIT", -1, 0, 0, 170, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1666, 43, 0, 0, 170, 37);
		
		Txt.RenderText("CLOSE", -1, 0, 0, 170, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1874, 237, 0, 0, 170, 37);
		
		// The three rarity cost labels sit 174 pixels apart; the rarity buttons later read them
		// from 970+i*174.
		Txt.RenderText("C : 60", -1, 0, 0, 170, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 970, 37, 0, 0, 170, 37);
		
		Txt.RenderText("UC : 90", -1, 0, 0, 170, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1144, 37, 0, 0, 170, 37);
		
		Txt.RenderText("EL : 120", -1, 0, 0, 170, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1318, 37, 0, 0, 170, 37);
		
		
		String[] modtexts = new String[2];
		modtexts[0]="Change upgrade";
		modtexts[1]="Dismiss this card";
		// Each label lands at 714,311+i*64, inside the ModifyBtn source rectangle 714,298+i*64.
		for(i=0; i<2; i++){
			Txt.RenderText(modtexts[i], -1, 0, 0, 512, 37, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 714, 311+i*64, 0, 0, 512, 37);
		}
		
		Txt.SetTextFormat(Txt.Dialog_TF);
		Txt.TF_spaceSize=7;
		Txt.TF_linebreakPix=29;
		
		Txt.RenderText("<fs24>With spare tokens, you can hire additional mercenaries.\nMercenaries are random, but you can choose their\nmajor race and maximum rarity.\nMax common = 60 tokens.\nMax uncommon = 90 tokens.\nMax elite = 120 tokens.",
				-1, 0, 0, 702, 206, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 716, 94, 0, 0, 702, 206);
		
		Txt.RenderText("<fs24>Your mercenaries can be dismissed to gain a number\nof tokens, based on the card's rarity.\n\nThe random upgrade on each mercenary can\nalso be changed. The cost for this depends on the\nrarity of the mercenary.",
				-1, 0, 0, 702, 206, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 308, 0, 0, 702, 206);
		
		vrs.BMD[100].DrawPix(1846, 56, 0, 1992, 544, 44, 44, false);
		vrs.BMD[100].DrawPix(1846, 2, 0, 1444, 890, 40, 48, true);

		// This builds the empty-card frame: a grey 144-pixel square, then the inner 140 pixels
		// overwritten with CLEAR under Blending.None. The result is a 2-pixel border with a
		// transparent centre. Blending.None is required because blending a fully transparent
		// colour would change nothing.
		Pixmap.setBlending(Pixmap.Blending.SourceOver);
		vrs.BMD[100].Pmap.setColor(new Color(.25f, .25f, .25f, 1));
		vrs.BMD[100].Pmap.fillRectangle(1897, 5, 144, 144);
		
		Pixmap.setBlending(Pixmap.Blending.None);
		vrs.BMD[100].Pmap.setColor(Color.CLEAR);
		vrs.BMD[100].Pmap.fillRectangle(1899, 7, 140, 140);
		
		UI.ElementPres(100, 1284, 298, 100, 760, 62); //DiffPop Grey
		UI.ElementPres(101, 1282, 364, 100, 762, 62); //DiffPop Highlight

		// Nine race icons 76 pixels apart plus a tenth at 1964, all on the strip at y 429 that the
		// DiffPop element reads as 1280,430,768,64.
		for(i=0; i<9; i++){
			vrs.BMD[100].DrawPix(1280+i*76, 429, 0, i*84+4, 550, 84, 64, true);
		}
		vrs.BMD[100].DrawPix(1964, 429, 0, 676, 418, 84, 64, true);
		
		vrs.BMD[100].DrawPix(4, 4, 0, 4, 614, 756, 64, false);
		vrs.BMD[100].DrawPix(760, 4, 0, 676, 482, 84, 64, false);
		
		for(i = 0; i<10; i++){
			vrs.BMD[100].DrawPix(i*84+13, 11, 3, 6, 292, 33, 10, true);
			vrs.BMD[100].DrawPix(i*84+46, 11, 3, 269, 292, 33, 10, true);
			
			vrs.BMD[100].DrawPix(i*84+13, 51, 3, 6, 302, 33, 10, true);
			vrs.BMD[100].DrawPix(i*84+46, 51, 3, 269, 302, 33, 10, true);
		}
		
		// A 50-pixel left piece, four 22-pixel repeats and a 50-pixel right piece span 1682..1870,
		// which is 188 pixels. That matches the 188-wide source used by the two elements added
		// after the merc count.
		vrs.BMD[100].DrawPix(1682, 224, 3, 368, 4, 50, 62, false);
		
		for(i=0; i<4; i++){
			vrs.BMD[100].DrawPix(1732+i*22, 224, 3, 395, 4, 22, 62, false);
		}
		
		vrs.BMD[100].DrawPix(1820, 224, 3, 392, 4, 50, 62, false);

		//Element Preps
		UI.RElem[MaxID].SimpleAdd(480, 934, 302, 62, .6f*UI.Sett_DrkOpac, 3, 100, 1534, 92, 302, 62); //Tokens Grey
		MaxID++;
		
		MaxID+=UI.DefaultUIelem(3, 479, 936, 300, 58, MaxID, 1);
		
		UI.RElem[MaxID].SimpleAdd(820, 934, 302, 62, .6f*UI.Sett_DrkOpac, 3, 100, 1534, 92, 302, 62); //Merc count Grey
		MaxID++;
		
		MaxID+=UI.DefaultUIelem(3, 821, 936, 300, 58, MaxID, 1);
		
		UI.RElem[MaxID].SimpleAdd(251, 934, 188, 62, .15f*UI.Sett_BkgOpac, 3, 100, 1682, 224, 188, 62);
		MaxID++;
		
		UI.RElem[MaxID].SimpleAdd(1161, 934, 188, 62, .15f*UI.Sett_BkgOpac, 3, 100, 1682, 224, 188, 62);
		MaxID++;
		
		UI.RElem[MaxID].SimpleAdd(41, 936, 170, 58, 1, 6, 100, 1492, 30, 170, 58); //Hire
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(1389, 936, 170, 58, 1, 6, 100, 1666, 30, 170, 58); //Exit
		MaxID++;
		
		UI.RElem[MaxID].SimpleAdd(530, 943, 44, 44, 1, 6, 100, 1846, 56, 44, 44); //Token icon
		MaxID++;
		
		//Cards/Empty Cards
		SltID=MaxID;
		// Slot positions step 200 pixels across and 180 down, so slot row*7+col lines up with the
		// MercIDs index.
		for(i = 0; i<7; i++){
			UI.RElem[MaxID+i].SimpleAdd(125+i*200, 33, 150, 150, 1, 3, 100, 1894, 2, 150, 150); //EmptyCard 1
			UI.RElem[MaxID+i+7].SimpleAdd(125+i*200, 33+180, 150, 150, 1, 3, 100, 1894, 2, 150, 150); //EmptyCard 2
			UI.RElem[MaxID+i+14].SimpleAdd(125+i*200, 33+180*2, 150, 150, 1, 3, 100, 1894, 2, 150, 150); //EmptyCard 3
			UI.RElem[MaxID+i+21].SimpleAdd(125+i*200, 33+180*3, 150, 150, 1, 3, 100, 1894, 2, 150, 150); //EmptyCard 4
			UI.RElem[MaxID+i+28].SimpleAdd(125+i*200, 33+180*4, 150, 150, 1, 3, 100, 1894, 2, 150, 150); //EmptyCard 5
		}
		// Advances past all 35 slots written through the MaxID+i offsets above.
		MaxID+=35;
		UI.RElem[MaxID].SimpleAdd(479, 936, 300, 58, 1, 6, 101, 0, 0, 300, 58); //Tokens
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(821, 936, 300, 58, 1, 6, 101, 0, 64, 300, 58); //Merc count
		MaxID++;
		
		MrcID=MaxID;
		for(i = 0; i<7; i++){
			// Sources are the BMD[102] cells at col*146+1, row*146+1. MercRenders draws each card
			// at col*146+2, row*146+2, inside that cell. Since i<7, i%7 is simply i.
			UI.RElem[MaxID+i].SimpleAdd(127+i*200, 35, 146, 146, 1, 6, 102, 1+i%7*146, 1, 146, 146); //Card row 1
			UI.RElem[MaxID+i+7].SimpleAdd(127+i*200, 35+180, 146, 146, 1, 6, 102,1+i%7*146, 146+1, 146, 146); //Card row 2
			UI.RElem[MaxID+i+14].SimpleAdd(127+i*200, 35+180*2, 146, 146, 1, 6, 102,1+i%7*146, 146*2+1, 146, 146); //Card row 3
			UI.RElem[MaxID+i+21].SimpleAdd(127+i*200, 35+180*3, 146, 146, 1, 6, 102,1+i%7*146, 146*3+1, 146, 146); //Card row 4
			UI.RElem[MaxID+i+28].SimpleAdd(127+i*200, 35+180*4, 146, 146, 1, 6, 102,1+i%7*146, 146*4+1, 146, 146); //Card row 5
		}
		MaxID+=35;
		
		// Single big-icon element that RTinputs moves onto the selected card.
		SelectedID=MaxID;
		UI.RElem[MaxID].SimpleAdd(240, 120, 60, 72, 1, 7, 100, 1846, 2, 40, 48); //BigIconBack
		MaxID++;
		
		DarkID=MaxID;
		// Overlay 1 covers y 378..1000, overlay 2 covers y 0..433 and overlay 3 covers the bottom
		// bar 930..1000. Overlay 4, the whole screen, uses DialogFade as its opacity.
		UI.RElem[MaxID].SimpleAdd(0, 378, 1600, 622, Pop.DarkAlpha, 9, 0, 2, 214, 32, 32); //BlackBkg 1
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(0, 0, 1600, 433, Pop.DarkAlpha, 9, 0, 2, 214, 32, 32); //BlackBkg 2
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(0, 930, 1600, 70, Pop.DarkAlpha, 9, 0, 2, 214, 32, 32); //BlackBkg 3
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(0, 0, 1600, 1000, vrs.DialogFade.floatValue(), 9, 0, 2, 214, 32, 32); //BlackBkg 4
		MaxID++;
		
		
		//DDmenu
		CreateIDstart=MaxID;

		// Every element added from here up to CreateIDend belongs to the create popup, so new
		// popup parts must stay between these two markers.
		MaxID+=UI.DefaultUIelem(1, 346, 400, 908, 420, MaxID, 4);

		MaxID+=UI.DefaultUIelem(3, 448, 406, 704, 206, MaxID, 5);
		

		//Element Preps
		UI.RElem[MaxID].SimpleAdd(447, 404, 706, 210, .6f*UI.Sett_DrkOpac, 15, 100, 4, 84, 706, 210); //Header Grey
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(447, 407, 706, 210, 1, 18, 100, 716, 84, 706, 210); //Header
		MaxID++;

		UI.RElem[MaxID].SimpleAdd(420, 650, 760, 56, .6f*UI.Sett_DrkOpac, 15, 100, 1284, 301, 760, 56); //DiffPop Grey
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(419, 647, 762, 62, 1*UI.Sett_BtnOpac, 16, 100, 1282, 364, 762, 62); //DiffPopHighlight
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(416, 647, 768, 64, 1, 18, 100, 1280, 430, 768, 64); //DiffPop
		MaxID++;
		
		// Each rarity button adds its default frame, then a label image taken from the cost labels
		// drawn earlier.
		for(i=0; i<3; i++){
			MaxID+=UI.DefaultUIelem(2, 515+i*200, 744, 170, 58, MaxID, 5);
			UI.RElem[MaxID].SimpleAdd(515+i*200, 744, 170, 58, 1, 18, 100, 970+i*174, 24, 170, 58); //BtnShow (Merc rarities)
			MaxID++;
		}
		MaxID+=UI.DefaultUIelem(2, 715, 830, 170, 58, MaxID, 5);
		UI.RElem[MaxID].SimpleAdd(715, 830, 170, 58, 1, 18, 100, 1874, 224, 170, 58); //CloseBtn
		MaxID++;
		
		CreateIDend=MaxID;
		// ModifyPop
		
		ModifyIDstart=MaxID;

		MaxID+=UI.DefaultUIelem(1, 346, 400, 908, 420, MaxID, 4);
		
		MaxID+=UI.DefaultUIelem(3, 448, 406, 704, 206, MaxID, 5);
		
		//Element Preps
		UI.RElem[MaxID].SimpleAdd(447, 404, 706, 210, .6f*UI.Sett_DrkOpac, 15, 100, 4, 84, 706, 210); //Header Grey
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(447, 407, 706, 210, 1, 18, 100, 4, 298, 706, 210); //Header
		MaxID++;

		// Two rows 70 pixels apart. Each row has a label button and a cost button whose image
		// comes from BMD[101] at 320,i*64, which VariableUItexts fills.
		for(i=0; i<2; i++){
			UI.RElem[MaxID].SimpleAdd(449, 648+i*70, 512, 62, .6f*UI.Sett_DrkOpac, 15, 100, 1532, 158, 512, 62); //Modify Btn Grey
			MaxID++;
			MaxID+=UI.DefaultUIelem(3, 450, 650+i*70, 510, 58, MaxID, 5);
			
			UI.RElem[MaxID].SimpleAdd(449, 650+i*70, 512, 58, 1, 18, 100, 714, 298+i*64, 512, 58); //ModifyBtn
			MaxID++;
			
			MaxID+=UI.DefaultUIelem(2, 980, 650+i*70, 170, 58, MaxID, 5);
			
			UI.RElem[MaxID].SimpleAdd(980, 650+i*70, 170, 58, 1, 18, 101, 320, i*64, 170,58); //BtnShow (Modify Btns)
			MaxID++;
		}
		
		MaxID+=UI.DefaultUIelem(2, 715, 830, 170, 58, MaxID, 5);
		
		UI.RElem[MaxID].SimpleAdd(715, 830, 170, 58, 1, 18, 100, 1874, 224, 170, 58); //CloseBtn
		MaxID++;
		
		ModifyIDend=MaxID;
		
		// The atlas is uploaded only after all drawing into it is finished; card images then go to
		// BMD[102] through MercRenders.
		vrs.BMD[100].DrawToTxtr();
		MercRenders();
	}
	
	public static void MercRenders(){
		boolean draw=false;
		for(int i =0; i < 35; i++){
			//check visibility
			if(Msc.RndDecr(MercIDs[i])==0){
				ShowMerc[i]=false;
			}else{
				ShowMerc[i]=true;
			}
			
			//Pre Render
			if(ShowMerc[i]==true){
				if(MercPre[i]==false){
					// The decoded ID, affix and value are handed to MrcCrd.MercDataToCard before
					// Crd.CrdRnd draws the card into BMD[102]'s pixmap.
					MrcCrd.MercDataToCard(Msc.RndDecr(MercIDs[i]), Msc.RndDecr(MercAffs[i]), Msc.RndDecr(MercVals[i]));
					//grid position: column i%7, row i/7
					int x = i%7 * 146+2;
					// Example: i=9 gives column 2, row 1, so x=294 and y=148. The 144-pixel card
					// sits inside the cell that the MrcID element reads from 293,147.
					int y = (int) Math.floor(i/7.0)*146+2;
					Crd.CrdRnd(x, y, 144, i, 15, vrs.BMD[102].Pmap);
					draw=true;
				}
			}else{
				MercPre[i]=false;
			}
		}
		// The texture is uploaded once, and only if at least one card was drawn.
		if(draw){
			vrs.BMD[102].DrawToTxtr();
		}
	}
	
	public static void VariableUItexts(){
		boolean DrawNeeded=false;
		
		//Tokens
		TokenText= ""+ Plr.MercTokens();
		int ctr = 0;
		// Counts slots whose decoded ID is above 0; 12 filled slots give "12/35  mercs".
		for(int i=0; i<35; i++){
			if(Msc.RndDecr(MercIDs[i])>0){
				ctr++;
			}
		}
		MercCtrText=""+ctr+"/"+35+"  mercs";
		if(!TokenText.equals(TokenText_RND)){
			TokenText_RND=TokenText;
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_spaceSize=7;
			Txt.RenderText(TokenText_RND, -1, 0, 0, 220, 40, true, false);
			// The text starts 70 pixels into the 300-wide token area, leaving room for the
			// separately placed token icon element.
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 70, 13, 0, 0, 220, 37);
			DrawNeeded=true;
		}
		
		if(!MercCtrText.equals(MercCtrText_RND)){
			MercCtrText_RND=MercCtrText;
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_spaceSize=7;
			Txt.RenderText(MercCtrText_RND, -1, 0, 0, 300, 40, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 77, 0, 0, 300, 37);
			DrawNeeded=true;
		}
		//ModifyPop costs
		if(MrcScreenMode==2){
			for(int i = 0; i<2; i++){
				if(Msc.RndDecr(ModifyCosts[i])!=ModifyCosts_RND[i]){
					ModifyCosts_RND[i]=Msc.RndDecr(ModifyCosts[i]);
					
					Txt.SetTextFormat(Txt.UIbtnCap_TF);
					Txt.TF_spaceSize=7;
					
					//Cost button
					vrs.BMD[101].ClearPixmap(320, i*64, 170, 64);
					Txt.RenderText(""+ModifyCosts_RND[i], -1, 0, 0, 130, 40, true, false);
					vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 370, i*64+13, 0, 0, 130, 37);
					DrawNeeded=true;
					vrs.BMD[101].DrawPix(350, i*64+6+1, 100, 1846, 56, 44, 44, false);
				}
			}
		}
		
		if(DrawNeeded){
			vrs.BMD[101].DrawToTxtr();
		}
	}
	
	/**
	 * Must follow PreRnds: each glow element id here continues from MaxID, past the elements
	 * PreRnds created.
	 */
	public static void MOinits(){
		int i;
		
		for(i = 0; i<2; i++){
			// Hire and Exit get ids 1 and 2 and are placed 1348 pixels apart, each with a glow
			// element.
			UI.IElem[0+i].SimpleAdd(41+i*1348, 936, 170, 58, 1+i, MaxID, 19+1348*i, 914, 214, 102, (UI.Sett_GlwOpac*.5f), 9, 3, 208, 84, 107, 51);
			MaxID++;
		}
		
		for(i = 0; i<7; i++){
			// Card ids run 10..44 as 10+row*7+col. A glow id of -1 means no glow element.
			UI.IElem[2+i].SimpleAdd(128+i*200, 36, 144, 144, 10+i, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
			UI.IElem[9+i].SimpleAdd(128+i*200, 216, 144, 144, 17+i, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
			UI.IElem[16+i].SimpleAdd(128+i*200, 396, 144, 144, 24+i, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
			UI.IElem[23+i].SimpleAdd(128+i*200, 576, 144, 144, 31+i, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
			UI.IElem[30+i].SimpleAdd(128+i*200, 756, 144, 144, 38+i, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		}
		// Reserves 35 render indices that these card entries never use.
		MaxID+=35;
		
		// Create buttons: close (100), three rarities (101..103) and ten races (110..119), filling
		// IElem 37..50.
		CreateBtnIDstart=37;
		CreateBtnIDend=51;
		
		UI.IElem[CreateBtnIDstart].SimpleAdd(715, 830, 170, 58, 100, MaxID, 693, 808, 214, 102, (UI.Sett_GlwOpac*.5f), 21, 3, 208, 84, 107, 51);
		MaxID++;
		for(i = 0; i<3; i++){
			UI.IElem[CreateBtnIDstart+i+1].SimpleAdd(515+i*200, 744, 170, 58, 101+i, MaxID+i, (493+i*200), 722, 214, 102, (UI.Sett_GlwOpac*.5f), 21, 3, 208, 84, 107, 51);
		}
		MaxID+=3;
		// Race buttons use the same 76-pixel step as the race icons drawn in PreRnds.
		for(i=0; i<10; i++){
			UI.IElem[CreateBtnIDstart+4+i].SimpleAdd(423+i*76, 649, 70, 58, 110+i, MaxID, 416+i*76, 646, 84, 64, UI.Sett_GlwOpac, 21, 100, 4+84*i, 4, 84, 64);
			MaxID++;
		}
		
		// Modify buttons: close (200) and the two action buttons (210, 211), filling IElem 51..53.
		ModifyBtnIDstart=51;
		ModifyBtnIDend=54;
		
		UI.IElem[ModifyBtnIDstart].SimpleAdd(715, 830, 170, 58, 200, MaxID, 693, 808, 214, 102, (UI.Sett_GlwOpac*.5f), 21, 3, 208, 84, 107, 51);
		MaxID++;
		for(i = 0; i<2; i++){
			UI.IElem[ModifyBtnIDstart+i+1].SimpleAdd(980, 650+i*70, 170, 58, 210+i, MaxID+i, (980-22), 650+i*70-22, 214, 102, (UI.Sett_GlwOpac*.5f), 21, 3, 208, 84, 107, 51);
		}
		MaxID+=2;
		
		
		// All glows start hidden; RTinputs turns on at most one hover glow at a time.
		for(i=0; i<FixBtnCount; i++){
			if(UI.IElem[i].GWid>=0){
				UI.RElem[UI.IElem[i].GWid].Render=false;
			}
		}
	}
	
	public static void RTinputs(){
		
		int i;
		
		// Every pass starts from a clean state: all glows off and all buttons hoverable. Each mode
		// then switches groups off.
		for(i = 0; i<FixBtnCount; i++){
			if(UI.IElem[i].GWid>=0){
				UI.RElem[UI.IElem[i].GWid].Render=false;
			}
		}
		
		for(i = 0; i<FixBtnCount; i++){
			UI.IElem[i].HasMO=true;
		}
		
		// With a popup active in main mode, only the card entries 2..36 stay hoverable. Otherwise
		// both popup button groups are disabled.
		if(MrcScreenMode==0){
			//Hide popBtns or main
			if(Pop.Active){
				for(i = 0; i<FixBtnCount; i++){
					UI.IElem[i].HasMO=false;
				}
				for(i = 2; i<37; i++){
					UI.IElem[i].HasMO=true;
				}
			}else{
				for(i = CreateBtnIDstart; i<CreateBtnIDend; i++){
					UI.IElem[i].HasMO=false;
				}
				for(i = ModifyBtnIDstart; i<ModifyBtnIDend; i++){
					UI.IElem[i].HasMO=false;
				}
				
			}
			for(i=CreateIDstart; i <CreateIDend; i++){
				UI.RElem[i].Render=false;
			}

			for(i=ModifyIDstart; i<ModifyIDend; i++){
				UI.RElem[i].Render=false;
			}
			// The full-screen fade shows only while one of the two popups is open.
			UI.RElem[DarkID+3].Render=false;
		}
		
		if(MrcScreenMode==1){
			//DDmenu
			if(Pop.Active){
				for(i = 0; i<FixBtnCount; i++){
					UI.IElem[i].HasMO=false;
				}
			}else{
				//All main buttons off (indeces)
				for(i = 0; i<CreateBtnIDstart; i++){
					UI.IElem[i].HasMO=false;
				}

				//All create buttons on
				for(i = CreateBtnIDstart; i<CreateBtnIDend; i++){
					UI.IElem[i].HasMO=true;
				}
				
				//All popModify off
				for(i = ModifyBtnIDstart; i<ModifyBtnIDend; i++){
					UI.IElem[i].HasMO=false;
				}
			}
			
			UI.RElem[DarkID+3].Render=true;
			
			for(i=CreateIDstart; i <CreateIDend; i++){
				UI.RElem[i].Render=true;
			}

			for(i=ModifyIDstart; i<ModifyIDend; i++){
				UI.RElem[i].Render=false;
			}
		}
		if(MrcScreenMode==2){
			//Modify menu
			for(i = 0; i<CreateBtnIDstart; i++){
				UI.IElem[i].HasMO=false;
			}
			
			for(i = CreateBtnIDstart; i<CreateBtnIDend; i++){
				UI.IElem[i].HasMO=false;
			}
			
			UI.RElem[DarkID+3].Render=true;
			
			for(i=CreateIDstart; i <CreateIDend; i++){
				UI.RElem[i].Render=false;
			}

			for(i=ModifyIDstart; i<ModifyIDend; i++){
				UI.RElem[i].Render=true;
			}
		}
		
		//Selected BigIcon
		if(SelectedMerc>=0){
			UI.RElem[SelectedID].Render=true;
			// Example: SelectedMerc 9 gives Rx 640 and Ry 300, the lower-right corner of the slot
			// at 525,213.
			UI.RElem[SelectedID].Rx=SelectedMerc%7 * 200+240;
			UI.RElem[SelectedID].Ry=(int) Math.floor(SelectedMerc/7.0)*180+120;
		}else{
			UI.RElem[SelectedID].Render=false;
		}
			
		// All MO's render loop
		for(i=0; i<FixBtnCount; i++){	
			// The first hoverable element whose id matches vrs.MouseOver gets its glow. The loop
			// stops only once a glow is shown, so a matching element without a glow does not end
			// the search.
			if(UI.IElem[i].Active && UI.IElem[i].HasMO){
				if(vrs.MouseOver==UI.IElem[i].MOid){
					if(UI.IElem[i].GWid>=0){
						UI.RElem[UI.IElem[i].GWid].Render=true;
						break;
					}
				}
			}			
		}
		
		//Cards or empty cards
		for(i=0; i<35; i++){
			// Every slot defaults to the empty frame, then switches to its card image wherever the
			// decoded ID is above 0.
			UI.RElem[SltID+i].Render=true;
			UI.RElem[MrcID+i].Render=false;
		}
		for(i=0; i<35; i++){
			if(Msc.RndDecr(MercIDs[i])>0){
				UI.RElem[SltID+i].Render=false;
				UI.RElem[MrcID+i].Render=true;
				
			}
		}
		
		//Popup
		for(i=0; i<3; i++){
			// Pop.SrcID below 14 darkens the lower area; otherwise the top area and bottom bar are
			// darkened, which leaves the band 433..930 uncovered.
			UI.RElem[DarkID+i].Render=false;
		}
		if(MrcScreenMode==0){
			if(Pop.Active){
				if(Pop.SrcID<14){
					UI.RElem[DarkID].Render=true;
				}else{
					UI.RElem[DarkID+1].Render=true;
					UI.RElem[DarkID+2].Render=true;
				}
			}
		}
		// The selected race stays highlighted whether or not it is hovered. The search stops at
		// the first id match even when that entry has no glow.
		if(MrcScreenMode==1){
			for(i = 0; i<FixBtnCount; i++){	
				if(UI.IElem[i].Active && UI.IElem[i].HasMO){
					if(UI.IElem[i].MOid==CreateSelectedRace+110){
						if(UI.IElem[i].GWid>=0){
							UI.RElem[UI.IElem[i].GWid].Render=true;
						}
						break;
					}
				}
			}
		}
	}
	
	public static void RTrender(SpriteBatch batch){
		float CurrOpac = 1.0f;
		if(batch.getColor().a != 1){
			batch.setColor(1, 1, 1, 1);
		}

		int eCtr=0;
		int lCtr=0;
		int i;
		int j;
		int k;
		int l;
		int s;
		int e;

		// Unused entries are filled with 51 so they sort after the real layers, which stay at or
		// below 51 (elements here use up to 21).
		int[] lays = new int[50];
		for(i = 0; i<50;i++){
			lays[i]=51;
		}

		int sCtr=0;
		// Sources stay in order of first appearance; only the layers are sorted.
		int[] srcs = new int[113];
		for(i = 0; i<113;i++){
			srcs[i]=-1;
		}
		
		int[] eles = new int[400];
		for(i = 0; i<400;i++){
			eles[i]=-1;
		}
		
		// Only indices 0..399 are scanned; elements from 400 up belong to the dialog, drawn below.
		for(e = 0; e<400; e++){//Find all objects with EleCtr
			if(UI.RElem[e].Active==true && UI.RElem[e].Render==true){
				eles[eCtr]=e;
				eCtr++;
				
				//Find all usable layers
				k = UI.RElem[e].Layer;
				boolean add = true;
				for(j = 0; j<lCtr; j++){
					if(lays[j] == k){
						add=false;
						break;
					}
				}
				
				if(add==true){
					lays[lCtr]=k;
					lCtr++;
				}
				
				//Find all usable srcs
				k=UI.RElem[e].Src;
				add=true;
				for(j = 0; j<sCtr; j++){
					if(srcs[j]==k){
						add=false;
						break;
					}
				}
				
				if(add==true){
					srcs[sCtr]=k;
					sCtr++;
				}
			}
		}
		Arrays.sort(lays);
		
		vrs.UI_EleCtr=eCtr;
		vrs.UI_LayCtr=lCtr;
		vrs.UI_SrcCtr=sCtr;
		
		// Draw order is ascending layer, then source in first-seen order, then element index.
		// Higher layers therefore end up on top, and same-texture draws stay together.
		for(l = 0;	l<lCtr; l++){
			for(s = 0; s<sCtr; s++){
				for(e = 0; e<eCtr; e++){//Find all objects with EleCtr
					if(UI.RElem[eles[e]].Src==srcs[s] && UI.RElem[eles[e]].Layer == lays[l]){
						
						int x = UI.RElem[eles[e]].Rx;
						// Element coordinates run top-down on a 1000-high screen, while the batch
						// draws bottom-up. The Hire button (Ry 936, Rh 58) gets y=6.
						int y = 1000-UI.RElem[eles[e]].Ry- UI.RElem[eles[e]].Rh;
						int w = UI.RElem[eles[e]].Rw;
						int h = UI.RElem[eles[e]].Rh;
						int srcX = UI.RElem[eles[e]].Sx;
						int srcY =  UI.RElem[eles[e]].Sy;
						int srcW = UI.RElem[eles[e]].Sw;
						int srcH = UI.RElem[eles[e]].Sh;
						
						// setColor is called only when the opacity changes between consecutive
						// elements.
						if(CurrOpac!=UI.RElem[eles[e]].Opac){
							CurrOpac=UI.RElem[eles[e]].Opac;
							batch.setColor(1, 1, 1, CurrOpac);
						}
						
						// The plain region draw is used when there is no scaling or flipping;
						// otherwise the stretched overload is used, with the flip flags.
						if (w==srcW && h==srcH && UI.RElem[eles[e]].FlipH==false && UI.RElem[eles[e]].FlipV==false){
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX, srcY, w, h);
						}else{
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
						}

					}
				}
			}
		}

		// Opacity is reset so the popup draws at full alpha.
		CurrOpac=1.0f;
		batch.setColor(1, 1, 1, CurrOpac);
		
		if(Pop.Active){
			UI.PopupRTrnd(batch);	
		}
		
		//DialogBox
		if(vrs.DialogBox > 0){
			// A black layer at DialogFade alpha covers the whole camera area beneath the dialog
			// elements.
			batch.setColor(1, 1, 1, vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver, 0, 0, vrs.camW, vrs.camH);
			batch.setColor(1, 1, 1, 1);
			
			CurrOpac=1.0f;
			
			// Dialog elements run from 400 up to Dia.RelemID (exclusive). Only the Render flag is
			// checked here, not Active.
			for(e = 400; e<Dia.RelemID; e++){//Find all objects with EleCtr
				if(UI.RElem[e].Render==true){
					
					int x = UI.RElem[e].Rx;
					int y = 1000-UI.RElem[e].Ry- UI.RElem[e].Rh;
					int w = UI.RElem[e].Rw;
					int h = UI.RElem[e].Rh;
					int srcX = UI.RElem[e].Sx;
					int srcY =  UI.RElem[e].Sy;
					int srcW = UI.RElem[e].Sw;
					int srcH = UI.RElem[e].Sh;
					
					if(CurrOpac!=UI.RElem[e].Opac){
						CurrOpac=UI.RElem[e].Opac;
						batch.setColor(1, 1, 1, CurrOpac);
					}
					
					if (w==srcW && h==srcH && UI.RElem[e].FlipH==false && UI.RElem[e].FlipV==false){
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcX, srcY, w, h);
					}else{
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[e].FlipH, UI.RElem[e].FlipV);
					}

				}
			}
			
			// Dialog hover ids are 900+i. Each DiaMos record holds 10 values: 4 and 5 are the
			// position, 6 and 7 the source corner, and 8 and 9 the source size, drawn at double
			// size.
			for(i=0; i<Dia.DiaMoCtr; i++){
				if(vrs.MouseOver==i+900){
					batch.setColor(1, 1, 1, .5f*UI.Sett_GlwOpac);
					batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[i*10+4], 1000-Dia.DiaMos[i*10+5]-102, Dia.DiaMos[i*10+8]*2, Dia.DiaMos[i*10+9]*2, Dia.DiaMos[i*10+6], Dia.DiaMos[i*10+7], Dia.DiaMos[i*10+8], Dia.DiaMos[i*10+9], false, false);
				}
			}
			batch.setColor(1, 1, 1, 1);
		}
	}
	
	/**
	 * Disposes only the three atlases set up in ScreenInits; shared ones such as BMD[4] are not
	 * released here.
	 */
	public static void CleanUp(){
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[101].DisposeImgs();
		vrs.BMD[102].DisposeImgs();
	}
	
}
