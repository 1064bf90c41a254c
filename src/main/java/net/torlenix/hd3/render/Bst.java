/*
 * Builds and runs a screen for picking, stocking, creating and modifying combat boosts, drawn
 * through the shared UI element tables. ScreenInits resets state and sizes offscreen pixmaps 100,
 * 101 and 102. PreRnds bakes static captions and frames into pixmap 100, registers render elements
 * in UI.RElem and records where each group starts. BoostRenders draws boost cards into pixmap 102,
 * VariableUItexts draws changing texts into pixmap 101, and MOinits registers the 49 input
 * elements, so calls must run in that order because each continues from MaxID. Each frame RTinputs
 * sets Render and HasMO flags from BstScreenMode and the popup state before RTrender draws.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.vrs;

public class Bst {
	
	/**
	 * Read by RTinputs and VariableUItexts: 0 shows the stock and selection view, 1 the create
	 * dialog, 2 the modify dialog.
	 */
	public static int BstScreenMode;
	/**
	 * Next free index in UI.RElem; every registration step adds the number of elements it created.
	 */
	private static int MaxID = -1;
	/**
	 * First of 24 empty-slot frame elements: 3 selected slots, then 21 stock slots in rows of 7.
	 */
	private static int SltID = -1;
	/**
	 * First of 24 boost image elements laid out in the same order as the slot frames, so slot k
	 * and image k always pair up.
	 */
	private static int BstID = -1;
	/**
	 * First of four dark overlays: +0 covers the lower area, +1 and +2 cover the top area and the
	 * bottom bar, +3 is the full-screen dialog fade.
	 */
	private static int DarkID = -1;
	/**
	 * Start (inclusive) and end (exclusive) indices of the create dialog's render elements,
	 * toggled as one block by RTinputs.
	 */
	private static int CreateIDstart = -1;
	private static int CreateIDend = -1;
	/**
	 * Input element ranges fixed by MOinits: 28 to 41 belong to the create dialog and 42 to 48 to
	 * the modify dialog.
	 */
	private static int CreateBtnIDstart = -1;
	private static int CreateBtnIDend = -1;
	/**
	 * Start (inclusive) and end (exclusive) indices of the modify dialog's render elements.
	 */
	private static int ModifyIDstart = -1;
	private static int ModifyIDend = -1;
	private static int ModifyBtnIDstart = -1;
	private static int ModifyBtnIDend = -1;
	/**
	 * First of six option rows in the modify dialog; RTinputs treats each row as seven consecutive
	 * elements.
	 */
	private static int ModifyVariables = -1;
	/**
	 * Number of input elements MOinits fills (indices 0 to 48); every hover loop runs over exactly
	 * this count.
	 */
	private static int FixBtnCount = 49;
	/**
	 * Each text has a cached copy of what was last drawn, so VariableUItexts redraws into pixmap
	 * 101 only when a value changes.
	 */
	private static String TokenText = "";
	private static String TokenText_RND = "";
	private static String BoostCtrText = "";
	private static String BoostCtrText_RND = "";
	private static String SelectionText = "";
	private static String SelectionText_RND = "";
	/**
	 * ShowBoost mirrors Plr.Boosts[i].Active; a false BoostPre entry makes BoostRenders draw that
	 * card.
	 */
	public static boolean[] ShowBoost = new boolean[21];
	public static boolean[] BoostPre = new boolean[21];
	public static boolean BstSave;

	public static int ScreenReturnStatus = 40;
	/**
	 * Selected race in the create dialog; RTinputs lights the race button whose hover id is this
	 * value plus 110, so the default 9 lights id 119.
	 */
	public static int CreateSelectedRace = 9;
	/**
	 * Caption row shown for each of the six modify slots, or -1 to hide the slot.
	 */
	public static int[] ModifyOptions = new int[6];
	/**
	 * Costs stored in Msc.RndEncr form and read back with Msc.RndDecr; the plain copy holds the
	 * last value drawn.
	 */
	public static String[] ModifyCosts = new String[6];
	private static int[] ModifyCosts_RND = new int[6];
	/**
	 * Read through Msc.RndDecr only when PreRnds bakes the help text, so they must be set before
	 * PreRnds and later changes appear only after PreRnds runs again.
	 */
	public static String[] BstCosts = new String[3];

	/**
	 * Must run first: resets counters and caches, clears the UI tables, then sizes the three
	 * pixmaps that the later steps draw into.
	 */
	public static void ScreenInits()
	{	
		int i;
		MaxID =  0;
		// Clearing the cached texts makes the next VariableUItexts call redraw all three, because
		// the new values are built from numbers and never match an empty string.
		TokenText_RND = "";
		BoostCtrText_RND = "";
		SelectionText_RND = "";
		// All six modify slots start hidden; RTinputs shows a slot only when its option is 0 or
		// more.
		for (i = 0 ; i < 6 ; i++)
		{
			ModifyOptions[i] = -1;
			ModifyCosts[i] = Msc.RndEncr(0);
			ModifyCosts_RND[i] = 0;
		}
		UI.ResetElements ();

		// Any selected-slot reference outside 0 to MaxBstCtr-1 becomes -1, so later lookups into
		// Plr.Boosts stay in range.
		for ( i = 0; i < 3; i++)
		{
			if (Plr.ActBsts[i] < 0 || Plr.ActBsts[i] >= Plr.MaxBstCtr) Plr.ActBsts[i] = -1;
		}
		// With every BoostPre false, the first BoostRenders call draws all active cards.
		for (i = 0; i < Plr.MaxBstCtr; i++)
		{
			BoostPre[i] = false;
			ShowBoost[i] = Plr.Boosts[i].Active;
		}
		Stats.ResetActives ();

		// Pixmap 100 holds the static atlas, 101 the changing texts and 102 the card images;
		// CleanUp disposes these same three.
		vrs.BMD[100].Initer(0, 2048, 1024, 2048, 1024, true, true);
		vrs.BMD[101].Initer(0, 512, 256, 512, 256, true, true);
		vrs.BMD[102].Initer(0, 1024, 512, 1024, 512, true, true);

		// DefaultUIelem returns how many elements it added, which keeps MaxID pointing at the next
		// free entry.
		MaxID += UI.DefaultUIelem (0, 0, 930, 1600, 70, MaxID, 0);
		MaxID += UI.DefaultUIelem (1, 764, 47, 788, 218, MaxID, 0);
		MaxID += UI.DefaultUIelem (0, -13,312, 1626, 29, MaxID, 0);
		MaxID += UI.DefaultUIelem (3, 806, 53, 704, 206, MaxID, 1);
		MaxID += UI.DefaultUIelem (2, 41, 936, 170, 58, MaxID, 1);
		MaxID += UI.DefaultUIelem (2, 1389, 936, 170, 58, MaxID, 1);

		int[] Xpos = {231,523,815,1367 , };
		for (i = 0; i < 4; i++)
		{
			MaxID += UI.DefaultUIelem (4, Xpos[i], 940, 16, 50, MaxID, 1);	
		}
	}

	/**
	 * Each caption is rendered into the shared scratch pixmap 4 and copied into atlas pixmap 100
	 * before the next RenderText overwrites it. The elements registered afterwards sample those
	 * atlas coordinates, so changing a copy position means changing the matching SimpleAdd source
	 * rectangle.
	 */
	public static void PreRnds()
	{
		int i;
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;

		// Clears the whole atlas so that calling this again does not leave old captions
		// underneath.
		vrs.BMD[100].ClearPixmap(0,0,vrs.BMD[100].Pw,vrs.BMD[100].Ph);

		UI.ElementPres (100, 1532, 158, 100, 512, 62);
		UI.ElementPres (100, 1584, 92, 100, 252, 62);
		UI.ElementPres (100, 4, 84, 100, 706, 210);

		Txt.RenderText("CREATE", -1,0,0, 170,37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1492, 43,0,0,170,37);
		Txt.RenderText("EXIT", -1,0,0, 170,37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1666, 43,0,0,170,37);

		Txt.RenderText("CLOSE", -1,0,0, 170,37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1874, 237,0,0,170,37);

		Txt.RenderText("MAX 40", -1,0,0, 170,37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 970, 37,0,0,170,37);
		Txt.RenderText("MAX 80", -1,0,0, 170,37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1144, 37,0,0,170,37);
		Txt.RenderText("MAX 120", -1,0,0, 170,37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1318, 37,0,0,170,37);

		// Row i is copied to y = i*64+579; for example i=2 lands at 707. RTinputs later points a
		// row's caption element at ModifyOptions*64+566, inside the same strip.
		String[] modtexts = {"Increase use count" , "Increase trigger count", "Change effect 1" , "Change effect 2" , "Add a second effect" , "Recycle this boost",};
		for (i = 0; i < 6; i++)
		{
			Txt.RenderText(modtexts[i], -1,0,0, 512,37, true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1532, i * 64 + 579,0,0,512,37);
		}

		Txt.RenderText("<fs24>Selected boosts", -1,0,0, 240,37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,4,0,0,240,37);

		Txt.RenderText("<fs24>Collected boosts", -1,0,0, 240,37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,44,0,0,240,37);

		vrs.BMD[100].DrawPix (245,5,0,1378,vrs.UIcol * 20 + 4,275, 10, false); //left select
		vrs.BMD[100].DrawPix (1320,5,0,1403,vrs.UIcol * 20 + 4,275, 10, false); //right select
		for (i = 0; i < 4; i++)
		{
			vrs.BMD[100].DrawPix (i * 200 + 520,5,0,1428,vrs.UIcol * 20 + 4,200, 10, false); //selects
		}
		vrs.BMD[100].DrawPix (245,25,100,245,5,295, 10, false); //left 
		vrs.BMD[100].DrawPix (540,25,100,1300,5,295, 10, false); //right

		Txt.SetTextFormat(Txt.Dialog_TF);
		Txt.TF_spaceSize = 7;
		Txt.TF_linebreakPix = 29;
		Txt.RenderText("<fs24>Up to 3 combat boosts can be selected for a single duel.\nNo more than 21 combat boosts can be in stock at once.\n\nTokens can be used to upgrade or modify boosts in\nstock, or to create new boosts. Tokens are gained from\nwinning duels and from recycling unwanted boosts.", -1,0,0, 702,206, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 716, 94,0,0,702,206);
		// Costs are baked into the atlas here, once.
		Txt.RenderText("<fs24>With spare tokens, you can create additional boosts.\nBoosts are fully random, but you can choose the major\nrace and a maximum boost score.\nMax 40 score = "+Msc.RndDecr(BstCosts[0])+" tokens.\nMax 80 score = "+Msc.RndDecr(BstCosts[1])+" tokens.\nMax 120 score = "+Msc.RndDecr(BstCosts[2])+" tokens.", -1,0,0, 702,206, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 308,0,0,702,206);
		Txt.RenderText("<fs24>Your boosts can be recycled to gain a number of\ntokens, based on the boost's score.\nBoosts can also be modified in several ways.\nThe modification costs depends on the boost's score,\nand on how many times it has been modified before.\nModifying a boost can change its score.", -1,0,0, 702,206, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 522,0,0,702,206);

		vrs.BMD[100].DrawPix(1840,2,0,1706,292,50, 50,false); // empty
		vrs.BMD[100].DrawPix(1846,56,0,1992,496,44, 44,false); // empty
		// A grey 144x144 square is filled with SourceOver, then its inner 140x140 is cleared with
		// blending off. With blending on, the CLEAR colour would leave pixels unchanged. The
		// result is a 2-pixel frame that the slot elements sample from 1894,2.
		Pixmap.setBlending(Pixmap.Blending.SourceOver);
		vrs.BMD[100].Pmap.setColor(new Color(0.25f,0.25f,0.25f,1));
		vrs.BMD[100].Pmap.fillRectangle(1897,5,144,144);
		Pixmap.setBlending(Pixmap.Blending.None);
		vrs.BMD[100].Pmap.setColor(Color.CLEAR);
		vrs.BMD[100].Pmap.fillRectangle(1899,7,140,140);
		UI.ElementPres (100, 1284, 298, 100, 760, 62);
		UI.ElementPres (101, 1282, 364, 100, 762, 62);
		for (i = 0; i < 9; i++)
		{
			vrs.BMD[100].DrawPix (i * 76 + 1280, 429,0, i * 84 + 4,550, 84, 64, true);
		}
		vrs.BMD[100].DrawPix (1964, 429,0, 676,418, 84, 64, true);

		vrs.BMD[100].DrawPix (1204,496,0,4,614,756,64,false);
		vrs.BMD[100].DrawPix (1960,496,0,676,482,84, 64, false);

		for (i = 0; i < 10; i++)
		{
			vrs.BMD[100].DrawPix (i * 84 + 1213,503,3,6,292,33, 10, true);
			vrs.BMD[100].DrawPix (i * 84 + 1246,503,3,269,292,33, 10, true);
			vrs.BMD[100].DrawPix (i * 84 + 1213,543,3,6,302,33, 10, true);
			vrs.BMD[100].DrawPix (i * 84 + 1246,543,3,269,302,33, 10, true);
		}

		// From here each SimpleAdd takes one entry at MaxID, so every call must be followed by
		// MaxID++ or the next element overwrites it.
		UI.RElem[MaxID].SimpleAdd (805,  51, 706,210, 0.6f * UI.Sett_DrkOpac, 3, 100,  4,  84, 706,210);
		MaxID ++;
		UI.RElem[MaxID].SimpleAdd (805,  52, 706,210, 1, 		6, 100,  714, 84, 706,210);
		MaxID ++;
		UI.RElem[MaxID].SimpleAdd (300, 28, 240, 40, 1, 3, 100, 0,0 ,240,40); // text over slots
		MaxID ++;

		UI.RElem[MaxID].SimpleAdd (120, 60, 600, 20, 1, 3, 100, 240, 20 ,600,20); // text small cover over slots
		MaxID ++;

		UI.RElem[MaxID].SimpleAdd (285, 145, 50, 50, 1, 3, 100, 1840, 2, 50, 50);
		MaxID ++;
		UI.RElem[MaxID].SimpleAdd (505, 145, 50, 50, 1, 3, 100, 1840, 2, 50, 50);
		MaxID ++;
		UI.RElem[MaxID].SimpleAdd (680,  363, 240, 40, 1, 3, 100, 0, 40,  240,40);
		MaxID ++;
		UI.RElem[MaxID].SimpleAdd (120,  395, 1360, 20, 1, 3, 100, 240, 0,  1360,20);
		MaxID ++;
		UI.RElem[MaxID].SimpleAdd (252,  934, 252, 62, 0.6f * UI.Sett_DrkOpac, 3, 100, 1584,  92, 252,62);
		MaxID ++;
		// A dimmed backing, then a default frame, for each of the three bottom buttons whose texts
		// VariableUItexts draws into pixmap 101.
		MaxID += UI.DefaultUIelem (3, 253, 936, 250, 58, MaxID, 1);
		UI.RElem[MaxID].SimpleAdd (544,  934, 252, 62, 0.6f * UI.Sett_DrkOpac, 3, 100, 1584,  92, 252,62);
		MaxID ++;
		MaxID += UI.DefaultUIelem (3, 545, 936, 250, 58, MaxID, 1);
		UI.RElem[MaxID].SimpleAdd (836,  934, 512, 62, 0.6f * UI.Sett_DrkOpac, 3, 100,   1532,  158, 512,62);
		MaxID ++;
		MaxID += UI.DefaultUIelem (3, 837, 936, 510, 58, MaxID, 1);
		UI.RElem[MaxID].SimpleAdd (41, 936, 170, 58, 1, 		6, 100,  1492, 30, 170,58);
		MaxID ++;
		UI.RElem[MaxID].SimpleAdd (1389, 936, 170, 58, 1, 		6, 100,  1666, 30, 170,58);
		MaxID ++;

		UI.RElem[MaxID].SimpleAdd (291,  943, 44, 44, 1, 		6, 100,  1846, 56, 44,44);
		MaxID ++;
		// The 3 selected-slot frames come first, then 21 stock frames; RTinputs relies on this
		// order through SltID + i + 3.
		SltID = MaxID;
		//Slots
		for (i = 0; i < 3; i++)
		{
			UI.RElem[MaxID].SimpleAdd (i * 220 + 125,95,150, 150, 1,3, 100, 1894,2, 150,150);
			MaxID ++;
		}
		// Three rows of 7 are written at offsets 0, 7 and 14 from MaxID in one pass, so MaxID
		// advances by 21 only after the loop.
		for (i = 0; i < 7; i++)
		{
			UI.RElem[MaxID + i].SimpleAdd (i * 200 + 125,430,150, 150, 1,3, 100, 1894,2, 150,150);
			UI.RElem[MaxID + i + 7].SimpleAdd (i * 200 + 125,590,150, 150, 1,3, 100, 1894,2, 150,150);
			UI.RElem[MaxID + i + 14].SimpleAdd (i * 200 + 125,750,150, 150, 1,3, 100, 1894,2, 150,150);
		}
		MaxID += 21;
		
		// These sample the regions of pixmap 101 that VariableUItexts fills: the token count at
		// 50,13 and the boost count at 250,13 fall in the first two, and the selection score at
		// 0,77 falls in the third (y 64 to 122).
		UI.RElem[MaxID].SimpleAdd (253, 936, 250, 58, 1, 6, 101,  0, 0, 250,58);
		MaxID ++;
		UI.RElem[MaxID].SimpleAdd (545, 936, 250, 58, 1, 6, 101,  250, 0, 250,58);
		MaxID ++;
		UI.RElem[MaxID].SimpleAdd (837, 936, 510, 58, 1, 6, 101,  0, 64, 510,58);
		MaxID ++;
		//Boosts
		BstID = MaxID;
		// Selected-slot images start at the first card; RTinputs rewrites their source position to
		// match the chosen boost.
		for (i = 0; i < 3; i++)
		{
			UI.RElem[MaxID].SimpleAdd (i * 220 + 128,98,146, 146, 1,6, 102, 2,2, 146,146);
			MaxID ++;
		}
		for (i = 0; i < 7; i++)
		{
			// Stock image k samples card k at (k%7*146+2, row*146+2), the same grid BoostRenders
			// draws into.
			UI.RElem[MaxID + i].SimpleAdd (i * 200 + 128,433,146, 146, 1,6, 102, i % 7 * 146 + 2,2, 146,146); 
			UI.RElem[MaxID + i + 7].SimpleAdd (i * 200 + 128,593,146, 146, 1,6, 102, i % 7 * 146 + 2,148, 146,146); 
			UI.RElem[MaxID + i + 14].SimpleAdd (i * 200 + 128,753,146, 146, 1,6, 102, i % 7 * 146 + 2,294, 146,146); 
		}
		MaxID += 21;
		
		// Four overlays share one small texture region stretched over their areas; RTinputs
		// switches each one on or off.
		DarkID = MaxID;
		UI.RElem[MaxID].SimpleAdd( 0, 312, 1600, 688, Pop.DarkAlpha, 9, 0,2,214,32,32); // dark background
		MaxID ++;
		UI.RElem[MaxID].SimpleAdd( 0, 0, 1600, 433, Pop.DarkAlpha, 9, 0,2,214,32,32); // dark background
		MaxID ++;
		UI.RElem[MaxID].SimpleAdd( 0, 930, 1600, 70, Pop.DarkAlpha, 9, 0,2,214,32,32); // dark background
		MaxID ++;
		// Alpha is read once here, so this element keeps that opacity.
		UI.RElem[MaxID].SimpleAdd( 0, 0, 1600, 1000, vrs.DialogFade.floatValue(), 9, 0,2,214,32,32); // dark background
		MaxID ++;

		//create dialog
		CreateIDstart = MaxID;
		// Create dialog: frame, help text, race strip, three score buttons and a close button, all
		// on layers 15 to 18 so they draw above the main view.
		MaxID += UI.DefaultUIelem ( 1, 346, 400, 908, 420, MaxID, 4);

		MaxID += UI.DefaultUIelem (3, 448, 406, 704, 206, MaxID, 5);
		UI.RElem[MaxID].SimpleAdd (447,404,706,210, 0.6f * UI.Sett_DrkOpac, 15, 100,  4,  84, 706,210);
		MaxID ++;
		UI.RElem[MaxID].SimpleAdd (447,407,706,210, 1, 		18, 100,  4,  298, 706,210);
		MaxID ++;
		UI.RElem[MaxID].SimpleAdd (420,650,760,56, 0.6f * UI.Sett_DrkOpac, 15, 100, 1284,  301, 760,56);
		MaxID ++;
		UI.RElem[MaxID].SimpleAdd (419,647,762,62, 1 * UI.Sett_BtnOpac, 16, 100, 1282,  364, 762,62);
		MaxID ++;
		UI.RElem[MaxID].SimpleAdd (416, 647, 768,64, 1, 18, 100, 1280,430,768,64);
		MaxID ++;
		for (i = 0; i < 3; i++)
		{
			MaxID += UI.DefaultUIelem (2, i * 200 + 515, 744, 170, 58, MaxID, 5);
			UI.RElem[MaxID].SimpleAdd (i * 200 + 515, 744, 170, 58, 1, 		18, 100,  i * 174 + 970, 24, 170,58);
			MaxID ++;
		}
		MaxID += UI.DefaultUIelem (2, 715, 830, 170, 58, MaxID, 5);
		UI.RElem[MaxID].SimpleAdd (715, 830, 170, 58, 1, 		18, 100,  1874, 224, 170,58);
		MaxID ++;

		// Create and modify ranges touch, so the end of one equals the start of the next.
		CreateIDend = MaxID;
		ModifyIDstart = MaxID;
		MaxID += UI.DefaultUIelem ( 1, 46, 400, 1508, 420, MaxID, 4);
		MaxID += UI.DefaultUIelem (3, 88, 406, 704, 206, MaxID, 5);
		UI.RElem[MaxID].SimpleAdd (87,404,706,210, 0.6f * UI.Sett_DrkOpac, 15, 100,  4,  84, 706,210);
		MaxID ++;
		UI.RElem[MaxID].SimpleAdd (87,407,706,210, 1, 		18, 100,  4,  512, 706,210);
		MaxID ++;
		ModifyVariables = MaxID;
		// Each row is backing, default frame, caption, default frame and cost element; RTinputs
		// expects seven elements per row with the caption at offset 3.
		for (i = 0; i < 6; i++)
		{
			UI.RElem[MaxID].SimpleAdd (811, i * 70 + 404, 512, 62, 0.6f * UI.Sett_DrkOpac, 15, 100,  1532, 158, 512,62);
			MaxID ++;
			MaxID += UI.DefaultUIelem (3, 812, i * 70 + 406, 510, 58, MaxID, 5);
			UI.RElem[MaxID].SimpleAdd (811, i * 70 + 406, 512, 58, 1, 		18, 100,  1532, i * 64 + 566, 512,58);
			MaxID ++;
			MaxID += UI.DefaultUIelem (2, 1342, i * 70 + 406, 170, 58, MaxID, 5);
			// Cost element i samples pixmap 101 at (i%3*170, floor(i/3)*64+128); for i=4 that is
			// (170,192), where VariableUItexts draws that cost.
			UI.RElem[MaxID].SimpleAdd (1342, i * 70 + 406, 170, 58, 1, 		18, 101,  i % 3 * 170, (int)(Math.floor((i)/3.0)) * 64 + 128, 170,58);
			MaxID ++;
		}


		MaxID += UI.DefaultUIelem (2, 715, 830, 170, 58, MaxID, 5);
		UI.RElem[MaxID].SimpleAdd (715, 830, 170, 58, 1, 		18, 100,  1874, 224, 170,58);
		MaxID ++;
		ModifyIDend = MaxID;
		// The atlas is uploaded to its texture only after all drawing into pixmap 100 is done.
		vrs.BMD[100].DrawToTxtr();
		BoostRenders();
	}

	/**
	 * Draws each active boost with a false BoostPre flag into pixmap 102 at the 7-wide grid, and
	 * uploads the texture once if anything was drawn.
	 */
	public static void BoostRenders()
	{
		int i;
		boolean draw = false;
		for (i = 0; i < Plr.MaxBstCtr; i++)
		{
			ShowBoost[i] = Plr.Boosts[i].Active;
			if (ShowBoost[i] == true)
			{
				if (BoostPre[i] == false)
				{
					// Card i sits at column i%7 and row i/7, 146 pixels apart; i=9 gives x=294,
					// y=148.
					int x = i % 7 * 146 + 2;
					int y = (int)Math.floor((double)i/7.0) * 146+2;
					Crd.CrdRnd(x,y,144,i,13,vrs.BMD[102].Pmap);
					draw = true;
				}
			}
			else
			{
				// An inactive boost resets its flag, so a boost that later appears in that index
				// is drawn again.
				BoostPre[i] = false;
			}
		}
		if (draw == true) vrs.BMD[102].DrawToTxtr();

	}

	/**
	 * Builds the token, stock count and selection score texts and redraws only those that differ
	 * from their cached copies; in mode 2 it also redraws changed modify costs. The pixmap 101
	 * texture is uploaded at most once per call.
	 */
	public static void VariableUItexts()
	{
		boolean DrawNeeded =false;
		TokenText = ""+Plr.BoostTokens();
		int i;
		int ctr = 0;
		for (i = 0; i < Plr.MaxBstCtr; i++)
		{
			if (Plr.Boosts[i].Active == true) ctr++;
		}
		// The denominator is fixed at 21, the number of stock slots.
		BoostCtrText = ctr+"/"+21+"  boosts";
		ctr = 0;
		for (i = 0; i < 3; i++)
		{
			// Sums the decoded scores of the selected boosts only, skipping empty slots marked -1.
			if (Plr.ActBsts[i] >= 0) ctr += Msc.RndDecr(Plr.Boosts[Plr.ActBsts[i]].Score);
		}
		SelectionText = "selection score : "+ctr+"/"+Plr.MaxBoostScore();

		if (TokenText.equals(TokenText_RND) == false)
		{
			TokenText_RND = TokenText;
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_spaceSize = 7;
			Txt.RenderText(TokenText_RND, -1,0,0, 200,40, true,false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 50, 13,0,0,200,37);
			DrawNeeded = true;
		}
		if (BoostCtrText.equals(BoostCtrText_RND) == false)
		{
			BoostCtrText_RND = BoostCtrText;
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_spaceSize = 7;
			Txt.RenderText(BoostCtrText_RND, -1,0,0, 250,40, true,false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 250, 13,0,0,250,37);
			DrawNeeded = true;
		}
		if (SelectionText.equals(SelectionText_RND) == false)
		{
			SelectionText_RND = SelectionText;
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_spaceSize = 7;
			Txt.RenderText(SelectionText_RND, -1,0,0, 510,40, true,false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 77,0,0,510,37);
			DrawNeeded = true;
		}
		// The cost cell is cleared before redrawing, so a shorter number does not leave old digits
		// behind.
		if (BstScreenMode == 2)
		{
			for (i = 0; i < 6; i++)
			{
				if (Msc.RndDecr(ModifyCosts[i]) != ModifyCosts_RND[i])
				{
					ModifyCosts_RND[i] = Msc.RndDecr(ModifyCosts[i]);
					Txt.SetTextFormat(Txt.UIbtnCap_TF);
					Txt.TF_spaceSize = 7;
					vrs.BMD[101].ClearPixmap(i % 3 * 170, (int)(Math.floor((i)/3.0)) * 64 + 128, 170, 64);	
					Txt.RenderText(""+ModifyCosts_RND[i], -1,0,0, 130,40, true,false);
					vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, i % 3 * 170+40, (int)(Math.floor((i)/3.0)) * 64+141, 0,0,130,37);
					DrawNeeded = true;
					// Puts the same atlas icon from 1846,56 that is shown beside the token count
					// to the left of each cost.
					vrs.BMD[101].DrawPix(i % 3 * 170 + 25, (int)(Math.floor((i)/3.0)) * 64 + 135, 100, 1846,56,44,  44,false);
				}
			}
		}
		// One texture upload covers all changes made in this call.
		if (DrawNeeded == true) vrs.BMD[101].DrawToTxtr();
	}

	public static void MOinits()
	{
		// Input elements take hover ids: 1 create, 2 exit, 3 and 4 the arrows, 10 to 12 selected
		// slots, 20 to 40 stock, 100 to 103 and 110 to 119 in the create dialog, 200 and 210 to
		// 215 in the modify dialog. An element with a glow index ≥ 0 registers its glow image at
		// MaxID.
		int i;
		//Create
		UI.IElem[0].SimpleAdd (41, 936, 170, 58, 1, 
				MaxID, 19, 914, 214, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 208, 84, 107,51);
		MaxID++;
		//Exit
		UI.IElem[1].SimpleAdd (1389, 936, 170, 58, 2,MaxID, 1367, 914, 214, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 208, 84, 107,51);
		MaxID++;
		// These and the slot inputs pass -1 as glow index, so hovering them lights nothing; MaxID
		// still advances by their counts.
		for (i = 0; i < 2; i++)
		{
			UI.IElem[i+2].SimpleAdd ( i * 220 + 285, 145, 50, 50, i+3, -1, 0, 0, 0, 0, 0, 0,0,0,0,0,0);		
		}
		MaxID += 2;
		for (i = 0; i < 3; i++)
		{
			UI.IElem[i+4].SimpleAdd ( i * 220 + 128, 98, 144, 144, i+10, -1, 0, 0, 0, 0, 0, 0,0,0,0,0,0);
		}
		MaxID += 3;
		for (i = 0; i < 7; i++)
		{
			UI.IElem[i+7].SimpleAdd ( i * 200 + 128, 433, 144, 144, i+20, -1, 0, 0, 0, 0, 0, 0,0,0,0,0,0);
			UI.IElem[i+14].SimpleAdd ( i * 200 + 128, 593, 144, 144, i+27, -1, 0, 0, 0, 0, 0, 0,0,0,0,0,0);
			UI.IElem[i+21].SimpleAdd ( i * 200 + 128, 753, 144, 144, i+34, -1, 0, 0, 0, 0, 0, 0,0,0,0,0,0);
		}
		MaxID += 21;
		// Elements 28 to 41: the close button, three score buttons, then ten race buttons whose
		// glow elements stay visible through their own source images.
		CreateBtnIDstart = 28;
		CreateBtnIDend = 42;
		UI.IElem[CreateBtnIDstart].SimpleAdd (715, 830, 170, 58, 100, 
				MaxID, 693, 808, 214, 102, UI.Sett_GlwOpac * 0.5f, 21, 3, 208, 84, 107,51);
		MaxID++;
		for (i = 0; i < 3; i++)
		{
			UI.IElem[CreateBtnIDstart+i + 1].SimpleAdd ( i * 200 + 515, 744, 170, 58, 
					i+101, MaxID + i, i * 200 + 493, 722, 214,  102, UI.Sett_GlwOpac * 0.5f, 21, 3, 208, 84, 107,51);
		}
		MaxID += 3;
		for (i = 0; i < 10; i++)
		{
			UI.IElem[CreateBtnIDstart+i + 4].SimpleAdd ( i * 76 + 423, 649, 70, 58, 
					i+110, MaxID, i*76+416, 646, 84, 64, UI.Sett_GlwOpac, 21, 100, i * 84 + 1204, 496, 84, 64);
			MaxID++;
		}
		//Close
		ModifyBtnIDstart = 42;
		// Elements 42 to 48: the close button, then one button for each of the six modify slots.
		ModifyBtnIDend = 49;
		UI.IElem[ModifyBtnIDstart].SimpleAdd (715, 830, 170, 58, 200, 
				MaxID, 693, 808, 214, 102, UI.Sett_GlwOpac * 0.5f, 21, 3, 208, 84, 107,51);
		MaxID++;
		for (i = 0; i < 6; i++)
		{
			UI.IElem[ModifyBtnIDstart + 1 + i].SimpleAdd (1342, i * 70 + 406, 170, 58, i+210, 
					MaxID + i, 1320, i * 70 + 384, 214, 102, UI.Sett_GlwOpac * 0.5f, 21, 3, 208, 84, 107,51);
		}
		MaxID += 6;


		// All glows start hidden; RTinputs shows at most one per frame.
		for (i = 0; i < FixBtnCount; i++)
		{
			if (UI.IElem[i].GWid >= 0) UI.RElem[UI.IElem[i].GWid].Render = false;
		}
	}

	/**
	 * Per frame, hides all glows, turns on hover for every input, then narrows hover and
	 * visibility by mode and popup state. It then lights the first hovered glow, swaps empty
	 * frames and boost images by occupancy, and sets the dark overlays.
	 */
	public static void RTinputs()
	{
		int i;
		for (i = 0; i < FixBtnCount; i++)
		{
			if (UI.IElem[i].GWid >= 0) UI.RElem[UI.IElem[i].GWid].Render = false;
		}
		for (i = 0; i < FixBtnCount; i++)
		{
			UI.IElem[i].HasMO = true;
		}
		if (BstScreenMode == 0)
		{
			if (Pop.Active == true)
			{
				for (i = 0; i < FixBtnCount; i++) UI.IElem[i].HasMO = false;
				// With a popup open, only its source group stays hoverable: ids of 100 or more
				// keep the selected slots (4 to 6), otherwise the stock slots (7 to 27).
				if (Pop.SrcID >= 100) 
				{
					for (i = 4; i < 7; i++) UI.IElem[i].HasMO = true;
				}
				else 
				{
					for (i = 7; i < 28; i++) UI.IElem[i].HasMO = true;
				}
			}
			else
			{
				// Without a popup, the main view keeps everything except the two dialogs' buttons.
				for (i = CreateBtnIDstart; i < CreateBtnIDend; i++) UI.IElem[i].HasMO =false;
				for (i = ModifyBtnIDstart; i < ModifyBtnIDend; i++) UI.IElem[i].HasMO =false;

			}
			for (i = CreateIDstart; i < CreateIDend; i++) UI.RElem[i].Render = false; // create dialog
			for (i = ModifyIDstart; i < ModifyIDend; i++) UI.RElem[i].Render = false; //modify dialog
			// The full-screen fade is shown only while a dialog is open.
			UI.RElem[DarkID + 3].Render = false;
		}
		if (BstScreenMode == 1)
		{
			if (Pop.Active == true)
			{
				for (i = 0; i < FixBtnCount; i++) UI.IElem[i].HasMO = false;
			}
			else
			{
				// In create mode only the create dialog's buttons (28 to 41) respond.
				for (i = 0; i < CreateBtnIDstart; i++) UI.IElem[i].HasMO =false;
				for (i = CreateBtnIDstart; i < CreateBtnIDend; i++) UI.IElem[i].HasMO =true;
				for (i = ModifyBtnIDstart; i < ModifyBtnIDend; i++) UI.IElem[i].HasMO =false;  //set up for create mode
			}
			UI.RElem[DarkID + 3].Render = true;
			for (i = CreateIDstart; i < CreateIDend; i++) UI.RElem[i].Render = true;
			for (i = ModifyIDstart; i < ModifyIDend; i++) UI.RElem[i].Render = false; //modify dialog
		}
		if (BstScreenMode == 2)
		{
			for (i = 0; i < CreateBtnIDstart; i++) UI.IElem[i].HasMO = false;
			for (i = CreateBtnIDstart; i < CreateBtnIDend; i++) UI.IElem[i].HasMO =false; //set up for modify mode
			UI.RElem[DarkID + 3].Render = true;
			for (i = CreateIDstart; i < CreateIDend; i++) UI.RElem[i].Render = false; // create dialog
			UI.IElem[ModifyBtnIDstart].HasMO =true; //close button on
			for (i = ModifyIDstart; i < ModifyIDend; i++) UI.RElem[i].Render = true; //modify dialog

			// All 42 row elements (6 rows of 7) are hidden first, then the rows with an option are
			// shown again.
			for (i = ModifyVariables; i < ModifyVariables + 42; i++) UI.RElem[i].Render = false; 
			for (i = 0; i < 6; i++)
			{
				if (ModifyOptions[i] >= 0)
				{
					for (int j = ModifyVariables + i * 7;  j < ModifyVariables + i * 7+ 7; j++) UI.RElem[j].Render = true; 
					UI.IElem[ModifyBtnIDstart+ 1 + i].HasMO = true;
					// Offset 3 is the caption; option n selects the atlas strip at y = n*64+566.
					UI.RElem[ModifyVariables + i * 7 + 3].Sy = ModifyOptions[i] * 64 + 566;
				}
				else
				{
					UI.IElem[ModifyBtnIDstart+ 1 + i].HasMO = false;
				}
			}
		}
		// Lights only the first matching element that has a glow; a match without a glow lets the
		// search continue.
		for (i = 0; i < FixBtnCount; i++)
		{
			if (UI.IElem[i].Active == true && UI.IElem[i].HasMO && vrs.MouseOver == UI.IElem[i].MOid)
				if (UI.IElem[i].GWid >= 0) {UI.RElem[UI.IElem[i].GWid].Render = true; break;}
		}
		// 24 covers 3 selected slots plus 21 stock slots: first every empty frame is shown and
		// every image hidden.
		for (i = 0; i < 24; i++)
		{
			UI.RElem[SltID + i].Render = true;
			UI.RElem[BstID + i].Render = false;
		}
		for (i = 0; i < 3; i++)
		{
			if (Plr.ActBsts[i] >= 0)
			{
				UI.RElem[SltID + i].Render = false;
				UI.RElem[BstID + i].Render = true;
				// Points the selected slot's image at the chosen boost's card; boost 9 gives
				// source (294,148).
				UI.RElem[BstID + i].Sx = Plr.ActBsts[i] % 7 * 146 + 2;
				UI.RElem[BstID + i].Sy = (int)Math.floor((double)Plr.ActBsts[i]/7.0) * 146+2;
			}
		}
		// Stock entries are offset by 3 because the first three indices belong to the selected
		// slots.
		for (i = 0; i < Plr.MaxBstCtr; i++)
		{
			if (Plr.Boosts[i].Active == true)
			{
				UI.RElem[SltID + i + 3].Render = false;
				UI.RElem[BstID + i + 3].Render = true;
			}
		}
		for (i = 0; i < 3; i++)
		{
			UI.RElem[DarkID + i].Render = false;
		}

		// A popup from a selected slot darkens only the lower area; otherwise the top area and
		// bottom bar are darkened.
		if (BstScreenMode == 0)
		{
			if (Pop.Active == true)
			{
				if (Pop.SrcID >= 100) 
				{
					UI.RElem[DarkID].Render = true;
				}
				else
				{
					UI.RElem[DarkID + 1].Render = true;
					UI.RElem[DarkID + 2].Render = true;
				}
			}
		}
		if (BstScreenMode == 1)
		{
			for (i = 0; i < FixBtnCount; i++)
			{
				// Keeps the selected race button lit even without hovering; the loop stops at the
				// first match whether or not it has a glow.
				if (UI.IElem[i].Active == true && UI.IElem[i].HasMO && UI.IElem[i].MOid == CreateSelectedRace + 110)
				{
					if (UI.IElem[i].GWid >= 0) UI.RElem[UI.IElem[i].GWid].Render = true; 
					break;
				}

			}
		}
	}

	/**
	 * Draws the first 400 render elements that are both active and rendered, ordered by layer and
	 * grouped by source texture inside each layer so SpriteBatch switches textures less often.
	 * Popups and dialog elements from index 400 up are drawn on top.
	 */
	public static void RTrender(SpriteBatch batch)
	{
		float CurrOpac;
		CurrOpac = 1;
		// Batch colour changes only when opacity differs, which limits setColor calls.
		if (batch.getColor().a != CurrOpac) batch.setColor(1,1,1,CurrOpac);
		int i,j,k;
		boolean found = false;
		int w,h,x,y,s,e;
		int srcx,srcy,srcw,srch;
		int lCtr = 0;
		// Unused layer entries hold 51, so after sorting they fall behind every real layer number
		// below 51.
		int[] lays = new int[50];
		for (i = 0; i < 50; i++) lays[i] = 51;

		int sCtr = 0;
		int[] srcs = new int[113];
		for (i = 0; i < 113; i++) srcs[i] = -1;

		int eCtr = 0;
		int[] eles = new int[400];
		for (i = 0; i < 400; i++) eles[i] = -1;

		// Collects visible element indices with their distinct layers and sources in first-seen
		// order.
		for (i = 0; i < 400; i++)
		{
			found = false;
			if (UI.RElem[i].Active && UI.RElem[i].Render)
			{
				eles[eCtr] = i;
				eCtr++;
				/////////Layerstuff
				k = UI.RElem[i].Layer;
				found = false;
				for (j = 0; j < lCtr; j++)
				{
					if (lays[j] == k) {found = true; break;}	
				}	
				if (found == false){ 
					lays[lCtr] = k; lCtr++;
				}
				/////////Sourcestuff
				k = UI.RElem[i].Src;
				found = false;
				for (j = 0; j < sCtr; j++)
				{
					if (srcs[j] == k) {found = true; break;}	
				}	
				if (found == false){ 
					srcs[sCtr] = k; sCtr++;
				}

			}
		}
		// Only lays is sorted; sources keep first-seen order.
		Arrays.sort(lays);
		vrs.UI_EleCtr = eCtr;
		vrs.UI_LayCtr = lCtr;
		vrs.UI_SrcCtr = sCtr;

		for (int l = 0; l < lCtr; l++)
		{

			for (s =  0; s < sCtr; s++)
			{
				for (e = 0; e < eCtr; e++)
				{
					if (UI.RElem[eles[e]].Src == srcs[s] && UI.RElem[eles[e]].Layer == lays[l])
					{
						x = UI.RElem[eles[e]].Rx;
						// UI coordinates count from the top of a 1000-high screen and the batch
						// counts from the bottom; Ry=936, Rh=58 gives y=6.
						y = 1000 - (UI.RElem[eles[e]].Ry) - UI.RElem[eles[e]].Rh;
						w = UI.RElem[eles[e]].Rw;
						h = UI.RElem[eles[e]].Rh;
						srcx = UI.RElem[eles[e]].Sx;
						srcy = UI.RElem[eles[e]].Sy;
						srcw = UI.RElem[eles[e]].Sw;
						srch = UI.RElem[eles[e]].Sh;
						if (CurrOpac != UI.RElem[eles[e]].Opac) 
						{
							CurrOpac = UI.RElem[eles[e]].Opac;
							batch.setColor(1,1,1,CurrOpac);
						}

						// Same-size unflipped elements use the plain region draw; anything else
						// goes through the scaled draw with flip flags.
						if (w == srcw && h == srch && UI.RElem[eles[e]].FlipH == false && UI.RElem[eles[e]].FlipV == false)
						{
							batch.draw(vrs.BMD[srcs[s]].Txtr,x,y,srcx,srcy,w,h);
						}
						else
						{

							batch.draw(vrs.BMD[srcs[s]].Txtr,x,y,w,h,srcx,srcy,srcw,srch,UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
						}
					}
				}
			}
		}
		CurrOpac = 1;
		batch.setColor(1,1,1,CurrOpac);
		// The popup is drawn after all screen elements and before the dialog, at full opacity.
		if (Pop.Active == true) UI.PopupRTrnd(batch);
		// Dialog elements from 400 up to Dia.RelemID are drawn in index order over a black layer
		// faded by DialogFade, with no layer sorting.
		if (vrs.DialogBox > 0)
		{
			batch.setColor(1,1,1,vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver, 0, 0, vrs.camW,vrs.camH);
			batch.setColor(1,1,1,1);
			CurrOpac = 1;
			for (e = 400; e < Dia.RelemID; e++)
			{
				if (UI.RElem[e].Render == true)
				{
					x = UI.RElem[e].Rx;
					y = 1000 - UI.RElem[e].Ry - UI.RElem[e].Rh;
					w = UI.RElem[e].Rw;
					h = UI.RElem[e].Rh;
					srcx = UI.RElem[e].Sx;
					srcy = UI.RElem[e].Sy;
					srcw = UI.RElem[e].Sw;
					srch = UI.RElem[e].Sh;
					if (CurrOpac != UI.RElem[e].Opac) 
					{
						CurrOpac = UI.RElem[e].Opac;
						batch.setColor(1,1,1,CurrOpac);
					}
					if (w == srcw && h == srch && UI.RElem[e].FlipH == false && UI.RElem[e].FlipV == false)
					{
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr,x,y,srcx,srcy,w,h);
					}
					else
					{
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr,x,y,w,h,srcx,srcy,srcw,srch, UI.RElem[e].FlipH, UI.RElem[e].FlipV);
					}
				}
			}
			// Dialog hover ids start at 900; entry i of Dia.DiaMos spans ten ints, where 4 and 5
			// give the position and 6 to 9 the source rectangle in pixmap 6, drawn at twice the
			// source size.
			for (i = 0;  i < Dia.DiaMoCtr; i++)
			{
				{
					if (vrs.MouseOver == i + 900)
					{
						batch.setColor(1,1,1,UI.Sett_GlwOpac * 0.5f);
						batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[i*10+4], 1000- Dia.DiaMos[i*10+5] - (102),Dia.DiaMos[i*10+8]*2, Dia.DiaMos[i*10+9]*2,Dia.DiaMos[i*10+6],Dia.DiaMos[i*10+7],Dia.DiaMos[i*10+8],Dia.DiaMos[i*10+9],false,false);

					}
				}
			}
			batch.setColor(1,1,1,1);
		}
	}

	/**
	 * Frees the three pixmaps' images; ScreenInits sets them up again through Initer before the
	 * screen is rebuilt.
	 */
	public static void CleanUp(){
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[101].DisposeImgs();
		vrs.BMD[102].DisposeImgs();

	}

}
