/*
 * Builds and runs an editor screen for a flagship card: the player picks a race and ship, a combat
 * boost trigger and effect, four ability slots, two stat boosts, and can save or load eight
 * presets. ScreenInits resets shared state and sets up three BMD buffers, and it must run before
 * PreRnds because it zeroes MaxID, the running index of UI.RElem render elements. PreRnds then
 * draws fixed art into BMD 100 and reserves element ranges, and MOinits registers hover elements
 * before drawing the first sub screen. SubScreen picks what the lower panel shows: SubScreenRnd
 * paints its art into BMD 103, SubScreenData adds its elements, and SubLabelTexts paints changing
 * text into BMD 106 only when it differs from the cached copy. Each frame RTinputs sets which
 * highlights are visible and RTrender draws the active elements; CleanUp frees the buffers.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.AbStr1;
import net.torlenix.hd3.dat.AbStr6;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.cardgen.FlgFnc;
import net.torlenix.hd3.vrs;

public class Flg {
	public static Card FlagEditCard = new Card();
	public static int FlagEditReturnStatus = 0;
	public static double FlagEditDelay = 500;
	/**
	 * Set to 1 by ScreenInits and lowered by vrs.TimePassed in RTinputs; Pop.RndPop(true) runs on
	 * the frame where it reaches zero or below.
	 */
	public static double FlagEditPopTimer = 0;
	public static boolean FlagEditSave = false;
	/**
	 * Selects the lower panel: 0 ship and race, 1 combat boost, 2 to 5 the ability slots
	 * (SelAbils[SubScreen - 2]), 6 and 7 the stat boosts (SelStats[SubScreen - 6]), 8 presets.
	 * RTinputs also maps it to the hover ID of the button to highlight.
	 */
	public static int SubScreen = 0;
	
	/**
	 * Race buttons use hover IDs 20 + SelRace over nine buttons, so the shown code works with 0 to
	 * 8; the boost description uses SelRace + 1 and, for the energy effect, SelRace + 10.
	 */
	public static int SelRace = 8;
	/**
	 * Index into vrs.CardData; SubLabelTexts reads the name, costs, races, class and sprite from
	 * that entry.
	 */
	public static int SelCrdID = 3218;
	/**
	 * Indexes BstTrgTxts and FlgFnc.BstTrigs, and selects a block of ten in FlgFnc.BstEffsCtrs.
	 */
	public static int SelBstTrg = 0;			//owner ship launch boost trigger
	/**
	 * Indexes BstEffTxts (0 to 9) and the FlgFnc.BstEffs tables; value 5 is special-cased in
	 * SubLabelTexts.
	 */
	public static int SelBstEff = 3;
	/**
	 * One entry per slot in the order passive, played, automatic, activated; -1 means the slot is
	 * empty, any other value indexes FlgFnc.AbilIDs and FlgFnc.AbilVals.
	 */
	public static int[] SelAbils = new int[] {  -1, -1, -1, -1 };
	/**
	 * Entries for sub screens 6 and 7; each value 0 to 3 indexes StatTxts and picks the matching
	 * description in SubLabelTexts.
	 */
	public static int[] SelStats = new int[] {  0, 0 };
	/**
	 * Names of the eight preset slots; every entry must be non-null before sub screen 8 is shown,
	 * and a slot whose name equals "- empty -" gets no load button.
	 */
	public static String[] PreNames = new String[8];
	
	/**
	 * Order must match the SelBstTrg values; the chosen line is drawn as the first selection row
	 * of sub screen 1.
	 */
	private static String[] BstTrgTxts = new String[] { 
		"owner launches a ship",
		"owner deploys a structure",
		"owner plays an action",
		"owner plays any card"};
	/**
	 * Ten entries indexed by SelBstEff; entry 5 is the energy effect that SubLabelTexts feeds with
	 * the selected race.
	 */
	private static String[] BstEffTxts = new String[] { 
		"base gains retaliation",
		"base gains HP",
		"owner's ships are repaired",
		"base is repaired",
		"base gains resistance",
		"owner gains energy",
		"opponent is damaged",
		"opposing ships are damaged",
		"random opposing ship is disabled",
		"random opposing ship is damaged"};	
	/**
	 * Indexed by the values in SelStats; order must match the four descriptions in SubLabelTexts.
	 */
	private static String[] StatTxts = new String[] { 
		"no boost",
		"+5 defense",
		"+1 attack and +3 defense",
		"+2 attack"};
	
	/**
	 * Next free index in UI.RElem during setup. Each DefaultUIelem call receives it as its first
	 * index and returns how many elements it used, so adding that return keeps MaxID past
	 * everything allocated.
	 */
	private static int MaxID = -1;
	/**
	 * First of eight consecutive RElem entries for the ship slot buttons; RTinputs changes
	 * SlotBtnID + i to dim or restore slot i.
	 */
	private static int SlotBtnID = -1;
	/**
	 * SubIDstart and SubIDend bound the RElem range of the current sub screen, so the next rebuild
	 * can deactivate exactly those elements.
	 */
	private static int SubIDstart = -1;
	private static int SubIDend = -1;
	/**
	 * Three bottom buttons plus eight ship slots; it counts both the fixed UI.IElem entries and
	 * the glow RElems that MOinits places after PreRnds' elements.
	 */
	private static int FixBtnCount = 11;
	private static int BtnIDstart = -1;			//for MOs - for resetting DISPLAY
	private static int BtnIDend = -1;	
	/**
	 * End of the glow RElems that SubScreenMOs adds for sub screen buttons; that range always
	 * starts at SubIDend.
	 */
	private static int SubBtnIDend = -1;	

	/**
	 * At most six text lines per sub screen are tracked for change detection.
	 */
	private final static int SubDats = 6;
	/**
	 * SubScreenData holds the text for the current state and SubScreenData_RND the text last drawn
	 * into BMD 106; SubLabelTexts redraws only when an entry differs.
	 */
	private static String[] SubScreenData = new String[SubDats];
	private static String[] SubScreenData_RND = new String[SubDats];

	//label text for the passive, played, automatic or activated ability slot
	private static String AbTxt(int slot) {
		// Reads the ability index stored for the slot and looks up its ID in FlgFnc.AbilIDs; an
		// empty slot keeps abID at -1. For example SelAbils[2] = -1 gives "no automatic ability".
		String a = "";
		int aIdx = SelAbils[slot], abID = -1;
		if (aIdx >= 0) abID = FlgFnc.AbilIDs[aIdx];
		// Several IDs share a label, for example 417 and 1200 both read "damage opposing base", so
		// the label alone cannot tell them apart.
		switch (abID) {
			case -1:
				if (slot == 0) a = "no passive ability";
				if (slot == 1) a = "no played ability";
				if (slot == 2) a = "no automatic ability";
				if (slot == 3) a = "no activated ability";
				break;
			case 0: a = "fast"; break;
			case 1: a = "resistance"; break;
			case 2: a = "retaliation"; break;
			case 3: a = "shield"; break;
			case 8: a = "unblockable"; break;
			case 10: a = "cerberus"; break;
			case 13: a = "hydra"; break;
			case 14: a = "overpower"; break;
			case 15: a = "random strike"; break;
			case 16: a = "ethereal"; break;
			case 18: a = "unwavering"; break;
			case 20: a = "mitigate"; break;
			case 400: a = "repair all allies"; break;
			case 401: a = "damage blocker"; break;
			case 402: a = "repair owner's base"; break;
			case 403: a = "damage blocker and neighbours"; break;
			case 404: a = "increase base HP"; break;
			case 405: a = "generate energy"; break;
			case 406: a = "returns blocker to deck"; break;
			case 410: a = "all allies can attack"; break;
			case 411: a = "damage all ships and base"; break;
			case 417: a = "damage opposing base"; break;
			case 418: a = "damage random opposing ship"; break;
			case 419: a = "boost neighbours' stats"; break;
			case 420: a = "opponent loses energy"; break;
			case 425: a = "boost all other allies' stats"; break;
			case 426: a = "blocker loses stats"; break;
			case 430: a = "scrap opponent's cards"; break;
			case 433: a = "disable blocker"; break;
			case 442: a = "neighbours can attack"; break;
			case 447: a = "lower opposing base HP"; break;
			case 1200: a = "damage opposing base"; break;
			case 1201: a = "repair all allies"; break;
			case 1202: a = "repair self"; break;
			case 1203: a = "generate energy"; break;
			case 1205: a = "repair neighbours"; break;
			case 1207: a = "damage random opposing ship"; break;
			case 1209: a = "repair random ally"; break;
			case 1213: a = "opponent loses energy"; break;
			case 1215: a = "repair owner's base"; break;
			case 1221: a = "boost random ally's stats"; break;
			case 1225: a = "increase base HP"; break;
			case 1239: a = "lower opposing base HP"; break;
			case 2002: a = "repair a ship"; break;
			case 2003: a = "damage a ship"; break;
			case 2004: a = "lower a ship's stats"; break;
			case 2007: a = "disable a ship"; break;
			case 2009: a = "boost a ship's stats"; break;
			case 2012: a = "enable a ship to attack"; break;
			case 2017: a = "become unblockable for a turn"; break;
			case 2021: a = "damage all opposing ships"; break;
			case 2022: a = "repair owner's base"; break;
			case 2023: a = "damage a ship, don't attack"; break;
			case 2024: a = "damage a ship, lose defense"; break;
			case 2027: a = "repair self"; break;
			case 2031: a = "damage a ship, repair self"; break;
			case 2034: a = "lower a ship's stats, boost self"; break;
			case 2039: a = "grant base resistance"; break;
			case 2050: a = "repair self and gain shields"; break;
			case 2068: a = "boost self, don't attack"; break;
			case 2071: a = "gain overpower for a turn"; break;
			case 2086: a = "repair a ship and base"; break;
			case 2090: a = "boost self and a ship"; break;
			case 2095: a = "generate a structure's energy"; break;
			// An ID with no case here still yields a visible label instead of an empty string.
			default: a = "ID " + abID + " NOT FOUND";	
		}
		return a;
	}
	
	public static void ScreenInits() {
		// The first card popup appears once RTinputs has counted one unit of vrs.TimePassed down
		// to zero.
		FlagEditPopTimer = 1;
		MaxID = 0;
		//sub screen text, 6 lines max...once for prerender, once for render
		for (int i = 0; i < SubDats; i++) {
			SubScreenData[i] = "";
			SubScreenData_RND[i] = "";
		}
		
		//all else is deleted, here is edit screen-specific
		UI.ResetElements();
		FlagEditSave = false;
		
		vrs.BMD[100].Initer(0, 2048, 512, 2048, 512, true, true);			//flag edit stuff, small blocks of text and such
		vrs.BMD[103].Initer(0, 2048, 1024, 2048, 1024, true, true);		//popups
		vrs.BMD[106].Initer(0, 1024, 512, 1024, 512, true, true);			//for subscreens

		// Each call reserves elements starting at MaxID and adds the count it used.
		MaxID += UI.DefaultUIelem(0, 0, 930, 1600, 70, MaxID, 0);				//lvl 0, background black
		MaxID += UI.DefaultUIelem(1, 46, 486, 1508, 420, MaxID, 0);				//lvl 1, select status BG
		MaxID += UI.DefaultUIelem(1, 22, 392, 1556, 70, MaxID, 0);				//lvl 1

		// Frames sit 186 pixels apart starting at x 64, so slot 7 starts at x 1366; the slot
		// buttons in PreRnds and the hover areas in MOinits use the same spacing.
		for (int i = 0; i < 8; i++) { //lvlmax, ship slots
			MaxID += UI.DefaultUIelem(2, i * 186 + 64, 398, 170, 58, MaxID, 1);
		}

		// Three dividers in the bottom bar, at the x positions listed.
		int[] a = new int[] {262, 504, 1336};  //lvl x, bottom bar
		for (int i = 0; i < 3; i++) {
			MaxID += UI.DefaultUIelem(4, a[i],  940, 16, 50, MaxID, 1);
		}
	}	
	
	//prerender fixed captions and elements to BMD 100
	public static void PreRnds() {
		// Each caption is rendered into scratch buffer BMD 4 at its origin and then copied into
		// BMD 100, so the copy must follow each render before the next text overwrites BMD 4. Txt
		// keeps its format settings between calls, which is why they are set again here.
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;
		// Wipes the whole pixmap so no art from an earlier visit stays under the new art.
		vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);
		
		//element backgrounds
		UI.ElementPres(100, 4, 4, 100, 684, 62);
		UI.ElementPres(100, 4, 68, 100, 576, 62);
		UI.ElementPres(100, 4, 132, 100, 402, 62);
		UI.ElementPres(100, 692, 4, 100, 302, 62);
		UI.ElementPres(100, 598, 132, 100, 202, 62);
		UI.ElementPres(100, 784, 370, 100, 92, 62);
		UI.ElementPres(100, 1024, 74, 100, 594, 210);
		
		UI.ElementPres(100, 1024, 4, 100, 792, 62);
		UI.ElementPres(101, 4, 196, 100, 686, 62);
		UI.ElementPres(101, 520, 260, 100, 204, 62);
		UI.ElementPres(102, 728, 260, 100, 122, 51);
				
		//side edges
		UI.ElementPres(103, 976, 70, 100, 44, 412);			
		UI.ElementPres(103, 928, 70, 100, 44, 342);			
		UI.ElementPres(103, 880, 70, 100, 44, 272);			
		UI.ElementPres(103, 880, 346, 100, 44, 132);		
		
		//button captions, lvl1-3 buttons
		String[] txts = new String[] { "SHIP", "BOOST", "PASV", "PLAY", "AUTO", "ACTI", "STATS", "STATS", "locked"};
		for (int i = 0; i < 3; i++) {
			Txt.RenderText(txts[i], -1, 0, 0, 170, 37, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0 + i * 172 + 4, 280 - 7, 0, 0, 170, 37);
			
			Txt.RenderText(txts[i + 3], -1, 0, 0, 170, 37, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0 + i * 172 + 4, 340 - 7, 0, 0, 170, 37);
		
			Txt.RenderText(txts[i + 6], -1, 0, 0, 170, 37, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0 + i * 172 + 4, 400 - 7, 0, 0, 170, 37);
		}

		
		//bottom buttons
		txts = new String[] { "SAVE", "PRESET", "EXIT" };
		for (int i = 0; i < 3; i++) {
			Txt.RenderText(txts[i], -1, 0, 0, 200, 37, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0 + i * 204 + 4, 460 - 7, 0, 0, 200, 37);
		}
		
		//glyphs for the left/right buttons
		for (int i = 0; i < 3; i++) {
			vrs.BMD[100].DrawPix(634 + i * 30, 444, 3, 204, 24, 30, 50, false);
			vrs.BMD[100].DrawPix(752 + i * 30, 444, 3, 234, 24, 30, 50, false);
		}
		
		//info label
		Txt.SetTextFormat(Txt.Dialog_TF);
		Txt.TF_spaceSize = 7;
		Txt.TF_linebreakPix = 29;
		
		Txt.RenderText("<fs24><ital>Info :<ital>", -1, 0, 0, 260, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 584, 68, 0, 0, 260, 37);

		
		//ship slot buttons
		SlotBtnID = MaxID;					//for selective rendering
		// Slot i reads its caption from grid cell (i % 3, i / 3). For slot 4 that is x 176, y 320,
		// which covers the "AUTO" caption drawn at 176,333.
		for (int i = 0; i < 8; i++) { //lvlmax, ship slots
			UI.RElem[MaxID].SimpleAdd(i * 186 + 64, 398, 170, 58, 1, 6, 100, 
					(i % 3) * 172 + 4, ((int)Math.floor(i / 3.0)) * 60 + 260, 170, 58);
			MaxID++;
		}
		
		// Each bottom button takes three elements: a dark backdrop set 1 pixel in, a frame 2
		// pixels larger on every side, and the caption.
		int[] a = new int[] {42, 284, 1358};  //lvl 2x, bottom buttons (save, preset, exit)
		for (int i = 0; i < 3; i++) {
			//dark backdrop
			UI.RElem[MaxID].SimpleAdd(a[i] - 1, 936 + 1, 200 + 2, 58 - 2, 
					0.6F * UI.Sett_DrkOpac, 3, 100, 598, 135, 202, 56);
			MaxID++;
			
			UI.RElem[MaxID].SimpleAdd(a[i] - 2, 936 - 2, 200 + 4, 58 + 4, 
					1 * UI.Sett_BtnOpac, 4, 100, 520, 260, 204, 62);
			MaxID++;
					
			UI.RElem[MaxID].SimpleAdd(a[i], 936, 200, 58, 1, 6, 100, 4 + i * 204, 440, 200, 58);
			MaxID++;
		}
		
		//box
		UI.RElem[MaxID].SimpleAdd(525, 936 - 2, 792, 62, 0.6F * UI.Sett_DrkOpac, 3, 100, 1024, 4, 792, 62);
		MaxID++;
		
		MaxID += UI.DefaultUIelem(3, 526, 936, 790, 58, MaxID, 1);	
		
		//stats text
		Txt.RenderText("<fs24>" + FlgFnc.StatsString(), -1, 0, 0, 700, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1024, 308 - 7, 0, 0, 700, 37);
		
		//button
		UI.RElem[MaxID].SimpleAdd(571, 936, 700, 58, 1, 6, 100, 1024, 281 + 7, 700, 58);
		MaxID++;

		// Leaves FixBtnCount free RElem slots after the fixed elements for the glows that MOinits
		// places at MaxID + i; sub screen elements and their glows start after that gap.
		SubIDstart = MaxID + FixBtnCount;
		SubIDend = MaxID + FixBtnCount;
		SubBtnIDend = MaxID + FixBtnCount;	
		// Uploads the pixmap to the texture; without it the elements reading BMD 100 would show
		// outdated pixels.
		vrs.BMD[100].DrawToTxtr();
	}
	
	//renders the current sub screen's background and captions to BMD[103]
	public static void SubScreenRnd() {
		// Every branch paints art into BMD 103 at the spots SubScreenData reads, then empties the
		// text cache and calls SubLabelTexts, because all sub screens share the same label areas
		// in BMD 106.
		vrs.BMD[103].ClearPixmap(0, 0, vrs.BMD[103].Pw, vrs.BMD[103].Ph);
		
		// Row y 548 holds the nine visible race buttons 76 pixels apart, matching their screen
		// spacing; row y 480 holds 84-pixel cells with corner marks, which SubScreenMOs uses as
		// highlight sources.
		if (SubScreen == 0) { //ship choice, race change - LOOP
			UI.ElementPres(100, 4, 4, 103, 1084, 272);														//main space
			UI.ElementPres(100, 4 + 1088, 4, 103, 322, 342);													//side space
			Txt.SetTextFormat(Txt.UIbtnCap_TF);				//button captions, lvl1-3 buttons
			Txt.TF_spaceSize = 7;
			
			Txt.RenderText("Race", -1, 0, 0, 170, 37, true, false);
			vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1440, 17, 0, 0, 170, 37);
			
			for (int i = 0; i < 9; i++) {
				vrs.BMD[103].DrawPix(4 + i * 76, 480 + 68, 0, 4 + i * 84, 550, 84, 64, true);  //race button backs
			}
			vrs.BMD[103].DrawPix(4, 480, 0, 4, 614, 756, 64, false);
		
			for (int i = 0; i < 9; i++) {
				vrs.BMD[103].DrawPix(13 + i * 84, 480 + 7, 3, 6, 292, 33, 10, true);
				vrs.BMD[103].DrawPix(46 + i * 84, 480 + 7, 3, 269, 292, 33, 10, true);
				
				vrs.BMD[103].DrawPix(13 + i * 84, 480 + 47, 3, 6, 302, 33, 10, true);
				vrs.BMD[103].DrawPix(46 + i * 84, 480 + 47, 3, 269, 302, 33, 10, true);
			}
			for (int i = 0; i < 6; i++) {
				SubScreenData[i] = "";
				SubScreenData_RND[i] = "";
			}
			SubLabelTexts();
		}	
		
		// "Trigger" and "Effect" are drawn at y 17 and y 81, so SubScreenData reads row i from
		// 1440, i * 64 + 4.
		if (SubScreen == 1) { //combat boost choice (standard type)
			UI.ElementPres(100, 4, 4, 103, 1426, 272);						
			Txt.SetTextFormat(Txt.UIbtnCap_TF);				//button captions, lvl1-3 buttons
			Txt.TF_spaceSize = 7;
			
			Txt.RenderText("Trigger", -1, 0, 0, 200, 37, true, false);
			vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1440, 17, 0, 0, 200, 37);
			
			Txt.RenderText("Effect", -1, 0, 0, 200, 37, true, false);
			vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1440, 81, 0, 0, 200, 37);

			for (int i = 0; i < 6; i++) {
				SubScreenData[i] = "";
				SubScreenData_RND[i] = "";
			}
			SubLabelTexts();
		}	
		// One caption per ability slot, drawn at the same spot for all four.
		if (SubScreen >= 2 && SubScreen <= 5) { //passive, played, automatic, activated abilities (standard type)
			UI.ElementPres(100, 4, 4, 103, 1426, 272);						
			Txt.SetTextFormat(Txt.UIbtnCap_TF);				//button captions, lvl1-3 buttons
			Txt.TF_spaceSize = 7;
			
			if (SubScreen == 2) {
				Txt.RenderText("Passive", -1, 0, 0, 300, 37, true, false);
			}
			if (SubScreen == 3) {
				Txt.RenderText("Played", -1, 0, 0, 300, 37, true, false);
			}
			if (SubScreen == 4) {
				Txt.RenderText("Automatic", -1, 0, 0, 300, 37, true, false);
			}
			if (SubScreen == 5) {
				Txt.RenderText("Activated", -1, 0, 0, 300, 37, true, false);
			}	
			vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1440, 17, 0, 0, 300, 37);

			for (int i = 0; i < 6; i++) {
				SubScreenData[i] = "";
				SubScreenData_RND[i] = "";
			}
			SubLabelTexts();
		}	
		// Both stat sub screens share one caption.
		if (SubScreen >= 6 && SubScreen <= 7) { //stats boost choice (standard type)
			UI.ElementPres(100, 4, 4, 103, 1426, 272);						
			//button captions, lvl1-3 buttons
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_spaceSize = 7;
			
			Txt.RenderText("Stat boost", -1, 0, 0, 300, 37, true, false);
			vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1440, 17, 0, 0, 300, 37);

			for (int i = 0; i < 6; i++) {
				SubScreenData[i] = "";
				SubScreenData_RND[i] = "";
			}
			SubLabelTexts();
		}	
		// Preset art: a header and note at 4,173 and 4,209, which the preview element reads as one
		// 600 by 100 block from 4,160, then the eight slot names.
		if (SubScreen == 8) { //presets menu - 8 slots - LOOP
			UI.ElementPres(100, 4, 4, 103, 1426, 132);								//main space
			Txt.SetTextFormat(Txt.Dialog_TF);
			Txt.TF_align = 0;
			
			Txt.RenderText("<ital>Presets<ital>", -1, 0, 0, 200, 40, true, false);
			vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 173, 0, 0, 200, 40);
			
			Txt.TF_spaceSize = 7;
			Txt.TF_linebreakPix = 29;
			Txt.RenderText("<fs24>Store up to 8 configurations for future use.", -1, 0, 0, 600, 40, true, false);
			
			vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 209, 0, 0, 600, 40);

			//button captions
			Txt.SetTextFormat(Txt.UIbtnCap_TF);				//button captions, lvl1-3 buttons
			Txt.TF_spaceSize = 7;
			
			String[] txts = new String [] {"SAVE", "LOAD"};
			for (int i = 0; i < 2; i++) {
				Txt.RenderText(txts[i], -1, 0, 0, 170, 37, true, false);
				vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1440 + i * 180, 17, 0, 0, 170, 37);
			}
			for (int i = 0; i < 8; i++) {
				String txt = PreNames[i];
				
				//shorten long preset names until they fit
				Txt.RenderText(txt, -1, 0, 0, 500, 37, true, true);
				while (Txt.TF_finWidth > 280) {
					txt = txt.substring(0, txt.length() - 6) + "...";
					Txt.RenderText(txt, -1, 0, 0, 500, 37, true, true);
				}
				Txt.RenderText(txt, -1, 0, 0, 300, 37, true, false);
				// Slots 0 to 3 go in row y 293 and slots 4 to 7 in row y 357, 404 pixels apart.
				// SubScreenData reads slot pr from x 4 + (pr % 4) * 404, y 280 + (pr / 4) * 64.
				if (i < 4) {
					vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4 + i * 404, 293, 0, 0, 300, 37);
				}
				else {
					vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4 + (i - 4) * 404, 357, 0, 0, 300, 37);
				}		
			}
		}	

		// Uploads BMD 103 once after all drawing.
		vrs.BMD[103].DrawToTxtr();
	}

	public static void SubScreenData() {
		//reset desired screen
		for (int i = SubIDstart; i < SubIDend; i++) {
			UI.RElem[i].Active = false;
		}
		SubIDend = SubIDstart;
	
		//bg, label and slots
		if (SubScreen == 0) { //ship choice, race change - LOOP
			//bg
			UI.RElem[SubIDend].SimpleAdd(0 + 429, 630, 1084, 272, 0.6F * UI.Sett_DrkOpac, 3, 103, 4, 4, 1084, 272);
			SubIDend++;
			for (int i = 0; i < 2; i++) {
				UI.RElem[SubIDend].SimpleAdd(0 + i * (1064) + 428, 630, 22, 272, 1 * UI.Sett_BtnOpac, 4, 100, 880 + i * 22, 70, 22, 272);
				SubIDend++;
			}
			//description text
			UI.RElem[SubIDend].SimpleAdd(450, 632, 1024, 220, 1, 6, 106, 0, 0, 1024, 220);
			SubIDend++;
			
			//ship picture panel
			UI.RElem[SubIDend].SimpleAdd(87, 560, 322, 342, 0.6F * UI.Sett_DrkOpac, 3, 103, 1092, 4, 322, 342);
			SubIDend++;
			for (int i = 0; i < 2; i++) {
				UI.RElem[SubIDend].SimpleAdd(0 + i * (302) + 86, 560, 22, 342, 1 * UI.Sett_BtnOpac, 4, 100, 928 + i * 22, 70, 22, 342);
				SubIDend++;
			}
			
			//ship picture
			if (vrs.OnAndroid) {
				UI.RElem[SubIDend].SimpleAdd(104, 587, 288, 288, 1, 6, 106, 733, 221, 144, 144);
				UI.RElem[SubIDend].FlipH = true;
				SubIDend++;					
			}
			else {
				UI.RElem[SubIDend].SimpleAdd(104, 587, 288, 288, 1, 6, 106, 734, 222, 288, 288);
				UI.RElem[SubIDend].FlipH = true;
				SubIDend++;
			}
			
			//race label
			SubIDend += UI.DefaultUIelem(3, 539, 480 + 12, 170, 58, SubIDend, 1);	

			UI.RElem[SubIDend].SimpleAdd(539, 480 + 12, 170, 58, 1, 6, 103, 1440, 4, 170, 58);
			SubIDend++;			
			
			//race buttons
			UI.RElem[SubIDend].SimpleAdd(716 + 4, 480 + 13, 684, 56, 0.6F * UI.Sett_DrkOpac, 3, 100, 4, 7, 684, 56);
			SubIDend++;
			UI.RElem[SubIDend].SimpleAdd(716 + 3, 480 + 10, 686, 62, 1 * UI.Sett_BtnOpac, 4, 100, 4, 196, 686, 62);
			SubIDend++;
			UI.RElem[SubIDend].SimpleAdd(716, 480 + 9, 692, 64, 1, 6, 103, 4, 548, 692, 64);
			SubIDend++;
			
			//ship name box
			UI.RElem[SubIDend].SimpleAdd(683, 560, 576, 62, 0.6F * UI.Sett_DrkOpac, 3, 100, 4, 68, 576, 62);
			SubIDend++;

			//prev/next buttons
			SubIDend += UI.DefaultUIelem(11, 554, 560 + 2, 834, 58, SubIDend, 1);	
			
			for (int i = 0; i < 2; i++) {
				UI.RElem[SubIDend].SimpleAdd(554 + i * 714, 560 + 2, 120, 58, 1, 6, 100, 740 - i * 124, 440, 120, 58);
				SubIDend++;
			}
			
			//ship name text
			UI.RElem[SubIDend].SimpleAdd(683 + 8, 560 + 2, 560, 58, 1, 6, 106, 0, 270, 560, 58);
			SubIDend++;
		}
		
		//bg
		if (SubScreen == 1) { //combat boost choice (standard type)
			UI.RElem[SubIDend].SimpleAdd(0 + 87, 630, 1426, 272, 0.6F * UI.Sett_DrkOpac, 3, 103, 4, 4, 1426, 272);
			SubIDend++;
			for (int i = 0; i < 2; i++) {
				UI.RElem[SubIDend].SimpleAdd(0 + i * (1406) + 86, 630, 22, 272, 1 * UI.Sett_BtnOpac, 4, 100, 880 + i * 22, 70, 22, 272);
				SubIDend++;
			}
			//description text
			UI.RElem[SubIDend].SimpleAdd(108, 632, 1024, 226, 1, 6, 106, 0, 0, 1024, 226);
			SubIDend++;

			//trigger and effect rows
			for (int i = 0; i < 2; i++) {
				//label
				UI.RElem[SubIDend].SimpleAdd(221, 480 + 10 + i * (70), 302, 62, 0.6F * UI.Sett_DrkOpac, 3, 100, 692, 4, 302, 62);
				SubIDend++;
				
				SubIDend += UI.DefaultUIelem(3, 221 + 1, 480 + 12 + i * (70), 300, 58, SubIDend, 1);	
				UI.RElem[SubIDend].SimpleAdd(221 + 51, 480 + 12 + i * (70), 200, 58, 1, 6, 103, 1440, i * (64) + 4, 200, 58);
				SubIDend++;
				
				//selection box
				UI.RElem[SubIDend].SimpleAdd(673, 480 + 10 + i * (70), 576, 62, 0.6F * UI.Sett_DrkOpac, 3, 100, 4, 68, 576, 62);
				SubIDend++;
			
				SubIDend += UI.DefaultUIelem(11, 554 - 10, 480 + 12 + i * (70), 834, 58, SubIDend, 1);	

				UI.RElem[SubIDend].SimpleAdd(544, 480 + 12 + i * (70), 120, 58, 1, 6, 100, 740, 440, 120, 58);
				SubIDend++;					
				
				UI.RElem[SubIDend].SimpleAdd(1258, 480 + 12 + i * (70), 120, 58, 1, 6, 100, 616, 440, 120, 58);
				SubIDend++;		

				//selected text
				UI.RElem[SubIDend].SimpleAdd(681, 480 + 12 + i * (70), 560, 58, 1, 6, 106, 0, 270 + i * (70), 560, 58);
				SubIDend++;
			}
		}
		
		//bg
		if (SubScreen >= 2 && SubScreen <= 7) { //passive, played, auto, activated abilities, stats (standard type)
			UI.RElem[SubIDend].SimpleAdd(0 + 87, 630, 1426, 272, 0.6F * UI.Sett_DrkOpac, 3, 103, 4, 4, 1426, 272);
			SubIDend++;
			for (int i = 0; i < 2; i++) {
				UI.RElem[SubIDend].SimpleAdd(0 + i * (1406) + 86, 630, 22, 272, 1 * UI.Sett_BtnOpac, 4, 100, 880 + i * 22, 70, 22, 272);
				SubIDend++;
			}
			
			//description text
			UI.RElem[SubIDend].SimpleAdd(108, 632, 1024, 226, 1, 6, 106, 0, 0, 1024, 226);
			SubIDend++;
			
			//label
			UI.RElem[SubIDend].SimpleAdd(221, 480 + 10, 302, 62, 0.6F * UI.Sett_DrkOpac, 3, 100, 692, 4, 302, 62);
			SubIDend++;
			
			SubIDend += UI.DefaultUIelem(3, 221 + 1, 480 + 12, 300, 58, SubIDend, 1);	
			
			UI.RElem[SubIDend].SimpleAdd(221 + 1, 480 + 12, 300, 58, 1, 6, 103, 1440, 4, 300, 58);
			SubIDend++;
			//selection box
			UI.RElem[SubIDend].SimpleAdd(673, 480 + 10, 576, 62, 0.6F * UI.Sett_DrkOpac, 3, 100, 4, 68, 576, 62);
			SubIDend++;
			
			SubIDend += UI.DefaultUIelem(11, 554 - 10, 480 + 12, 834, 58, SubIDend, 1);	

			UI.RElem[SubIDend].SimpleAdd(544, 480 + 12, 120, 58, 1, 6, 100, 740, 440, 120, 58);
			SubIDend++;					
			
			UI.RElem[SubIDend].SimpleAdd(1258, 480 + 12, 120, 58, 1, 6, 100, 616, 440, 120, 58);
			SubIDend++;		

			//selected text
			UI.RElem[SubIDend].SimpleAdd(681, 480 + 12, 560, 58, 1, 6, 106, 0, 270, 560, 58);
			SubIDend++;
		}
		
		// Panel is 140 pixels lower and 132 high; its edges use the short strip at y 346.
		if (SubScreen == 8) { //presets - bg, main - LOOP
			//bg
			UI.RElem[SubIDend].SimpleAdd(0 + 87, 630 + 140, 1426, 132, 0.6F * UI.Sett_DrkOpac, 3, 103, 4, 4, 1426, 132);
			SubIDend++;
			for (int i = 0; i < 2; i++) {
				UI.RElem[SubIDend].SimpleAdd(0 + i * (1406) + 86, 630 + 140, 22, 132, 1 * UI.Sett_BtnOpac, 4, 100, 880 + i * 22, 70 + 276, 22, 132);
				SubIDend++;
			}
			
			//preview BG
			UI.RElem[SubIDend].SimpleAdd(108, 630 + 142, 600, 100, 1, 6, 103, 4, 152 + 8, 600, 100);
			SubIDend++;	

			//preset slots and buttons
			for (int pr = 0; pr < 8; pr++) {
				// Slots 0 to 3 fill the left column and 4 to 7 the right, 722 pixels over; for
				// example pr 6 gives xoff 722 and yoff 140.
				int xoff = ((int)Math.floor((pr) * 0.25)) * 722, yoff = (pr % 4) * 70;

				UI.RElem[SubIDend].SimpleAdd(xoff + 87 + 11, 480 + 10 + yoff, 302, 62, 0.6F * UI.Sett_DrkOpac, 3, 100, 692, 4, 302, 62);
				SubIDend++;
				SubIDend += UI.DefaultUIelem(3, xoff + 87 + 12, 480 + 12 + yoff, 300, 58, SubIDend, 1);	
				
				UI.RElem[SubIDend].SimpleAdd(xoff + 88 + 11, 480 + 12 + yoff, 300, 58, 1, 6, 103, 4 + (pr % 4) * 404, 272 + 8 + ((int)Math.floor((pr) * 0.25)) * 64, 300, 58);
				SubIDend++;
			
				//save button
				SubIDend += UI.DefaultUIelem(2, xoff + 332 + 87, 480 + 12 + yoff, 170, 58, SubIDend, 1);	
				UI.RElem[SubIDend].SimpleAdd(xoff + 332 + 87, 480 + 12 + yoff, 170, 58, 1, 6, 103, 1440, 4, 170, 58);
				SubIDend++;
				
				//load button, only for stored presets
				if (!PreNames[pr].equals("- empty -")) {
					SubIDend += UI.DefaultUIelem(2, xoff + 522 + 87, 480 + 12 + yoff, 170, 58, SubIDend, 1);	
					UI.RElem[SubIDend].SimpleAdd(xoff + 522 + 87, 480 + 12 + yoff, 170, 58, 1, 6, 103, 1620, 4, 170, 58);
					SubIDend++;
				}
			}
			
			//divider render
			SubIDend += UI.DefaultUIelem(4, 712 + 87, 496, 16, 260, SubIDend, 1);	
		}
		// Called last because its glow elements are placed from the final SubIDend onward.
		SubScreenMOs();
	}
	
	//purpose: put texts onto BMD 106 - only happens if they changed
	public static void SubLabelTexts() {
		// Only the ship name is compared, so the description, picture and costs are redrawn only
		// when the name differs from the one last drawn.
		if (SubScreen == 0) { //ship choice, race change (standard type)
			SubScreenData[0] = vrs.CardData[SelCrdID].Name;
			if (!SubScreenData[0].equals(SubScreenData_RND[0])) {
				Txt.SetTextFormat(Txt.UIbtnCap_TF);				//label
				Txt.TF_spaceSize = 7;
				
				SubScreenData_RND[0] = SubScreenData[0];
				Txt.RenderText(SubScreenData_RND[0], -1, 0, 0, 560, 40, true, false);				
				vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 290 - 7, 0, 0, 560, 37);
				
				Txt.SetTextFormat(Txt.Dialog_TF);				//top label
				Txt.TF_align = 0;
				
				Txt.RenderText("<ital>Ship", -1, 0, 0, 300, 40, true, false);
				vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 6 + 7, 0, 0, 300, 40);
				
				//right side desc
				Txt.TF_spaceSize = 7;
				Txt.TF_linebreakPix = 29;
				
				String selInfo = "<fs24>Selected ship : " + SubScreenData[0] + "\n"
						+ "Starting ability : ";
				
				// Values below 100 mean resist and others mean strong vs, with 100 removed; tens
				// pick the race and the last digit is the amount. For example 23 gives
				// RaceNames[11] and 3, and 142 gives "strong vs" with RaceNames[13] and 2.
				int impl = FlgFnc.GetImplicit(SelCrdID);
				if (impl < 100) selInfo += "resist " + vrs.RaceNames[(int)Math.floor(impl / 10) + 9] + " " + (impl % 10) + "\n";
				else selInfo += "strong vs " + vrs.RaceNames[(int)Math.floor((impl - 100) / 10) + 9] + " " + ((impl - 100) % 10) + "\n";
				
				selInfo += "Default stats : " + FlgFnc.GetAttDef(SelCrdID, true) + "/" + FlgFnc.GetAttDef(SelCrdID, false) + "\n"
						+ "Card cost : ";
				// The costs are decoded with Msc.RndDecr and tagged with the code for the major or
				// minor race; the second cost appears only when it is above zero, and a total of
				// zero prints "0".
				if (Msc.RndDecr(vrs.CardData[SelCrdID].Eng1Cost) + Msc.RndDecr(vrs.CardData[SelCrdID].Eng2Cost) > 0) {
					selInfo += Msc.RndDecr(vrs.CardData[SelCrdID].Eng1Cost) + "<" + Txt.Codes[vrs.CardData[SelCrdID].MajRace - 1] + ">";
					if (Msc.RndDecr(vrs.CardData[SelCrdID].Eng2Cost) > 0) selInfo += Msc.RndDecr(vrs.CardData[SelCrdID].Eng2Cost) + "<" + Txt.Codes[vrs.CardData[SelCrdID].MinRace - 1] + ">";
				}
				else selInfo += "0";
				
				selInfo += "\n" + "Class : " + vrs.CardData[SelCrdID].SubName;
				Txt.RenderText(selInfo , -1, 0, 0, 1024, 180, true, false);
				
				vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 42 + 7, 0, 0, 1024, 180);

				//ship picture, 49 sprites per sheet
				int sprite = vrs.CardData[SelCrdID].Sprite;
				int sht = (int)Math.floor(sprite / 49.0);
				
				if (vrs.OnAndroid) {
					int Ix = ((int)Math.floor((((sprite % 49) % 7))) * 146);			//main pic
					int Iy = ((int)Math.floor(((sprite % 49) / 7.0)) * 146);
					
					vrs.BMD[106].DrawPix(732, 220, 20 + sht, Ix, Iy, 146, 146, false);	
					
				}
				else {
					int Ix = ((int)Math.floor((((sprite % 49) % 7))) * 292);			//main pic
					int Iy = ((int)Math.floor(((sprite % 49) / 7.0)) * 292);
					
					vrs.BMD[106].DrawPix(732, 220, 20 + sht, Ix, Iy, 292, 292, false);
				}

				// Uploads BMD 106 only when something was redrawn.
				vrs.BMD[106].DrawToTxtr();
			}
		}
		
		if (SubScreen == 1) { //combat boost choice (standard type)
			SubScreenData[0] = BstTrgTxts[SelBstTrg];
			SubScreenData[1] = BstEffTxts[SelBstEff];
			
			// A change in either the trigger or the effect redraws both rows.
			if (!SubScreenData[0].equals(SubScreenData_RND[0]) || !SubScreenData[1].equals(SubScreenData_RND[1])) {
				Txt.SetTextFormat(Txt.UIbtnCap_TF);				//label
				Txt.TF_spaceSize = 7;
				
				SubScreenData_RND[0] = SubScreenData[0];
				Txt.RenderText(SubScreenData_RND[0], -1, 0, 0, 560, 40, true, false);				
				vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 290 - 7, 0, 0, 560, 37);
				
				SubScreenData_RND[1] = SubScreenData[1];
				Txt.RenderText(SubScreenData_RND[1], -1, 0, 0, 560, 40, true, false);				
				vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 360 - 7, 0, 0, 560, 37);
				
				Txt.SetTextFormat(Txt.Dialog_TF);				//top label
				Txt.TF_align = 0;

				String selInfo = "<ital>Combat boost"; 
				
				Txt.RenderText(selInfo, -1, 0, 0, 300, 40, true, false);
				vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 6 + 7, 0, 0, 300, 40);
				
				//right side desc
				Txt.TF_spaceSize = 7;
				Txt.TF_linebreakPix = 29;
				
				//encoded ability string for the boost description
				String abStr = Msc.RndEncr(2799) + Msc.RndEncr(0) + Msc.RndEncr(FlgFnc.BstTrigs[SelBstTrg]) + 
						Msc.RndEncr(0) + Msc.RndEncr(SelRace + 1) + Msc.RndEncr(100) + Msc.RndEncr(0) + Msc.RndEncr(0);

				int eff = FlgFnc.BstEffsIDs[SelBstEff];
				// IDs and values below 64 get an extra encoded zero in front; larger ones do not.
				if (eff < 64)	abStr += Msc.RndEncr(0);
				abStr += Msc.RndEncr(eff);
				
				int val = FlgFnc.BstEffsVals[SelBstEff];
				if (SelBstEff == 5) val = SelRace + 10; 				//energy effect uses the selected race
				if (val < 64)	abStr += Msc.RndEncr(0);
				abStr += Msc.RndEncr(val);
				
				// FlgFnc.BstEffsCtrs holds ten entries per trigger; for example trigger 2 with
				// effect 5 reads index 25.
				int trgCtr = FlgFnc.BstEffsCtrs[SelBstEff + SelBstTrg * 10];
				abStr += Msc.RndEncr(0) + Msc.RndEncr(0) + Msc.RndEncr(0) + 
						Msc.RndEncr(0) + Msc.RndEncr(0) + Msc.RndEncr(0) + 
						Msc.RndEncr(0) + Msc.RndEncr(0) + 
						Msc.RndEncr(0) + Msc.RndEncr(trgCtr);
				selInfo = "<fs24>While in play, your flagship provides you with a combat boost.\n\n" + 
					AbStr6.GlobalAuras(true, abStr);

				Txt.RenderText(selInfo , -1, 0, 0, 1024, 180, true, false);
				
				vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 42 + 7, 0, 0, 1024, 180);

				vrs.BMD[106].DrawToTxtr();				
			}
		}
		
		//passive, played, auto and activated abilities
		if (SubScreen >= 2 && SubScreen <= 5) {
			// The slot label doubles as the change key, so switching between two abilities with
			// the same label does not redraw.
			SubScreenData[0] = AbTxt(SubScreen - 2);
			if (!SubScreenData[0].equals(SubScreenData_RND[0])) {
				Txt.SetTextFormat(Txt.UIbtnCap_TF);				//label
				Txt.TF_spaceSize = 7;
				
				SubScreenData_RND[0] = SubScreenData[0];
				Txt.RenderText(SubScreenData_RND[0], -1, 0, 0, 560, 40, true, false);				
				vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 290 - 7, 0, 0, 560, 37);
				
				Txt.SetTextFormat(Txt.Dialog_TF);				//top label
				Txt.TF_align = 0;
				
				String selInfo = "";
				if (SubScreen == 2) selInfo = "<ital>Passive ability";
				if (SubScreen == 3) selInfo = "<ital>Played ability";
				if (SubScreen == 4) selInfo = "<ital>Automatic ability";
				if (SubScreen == 5) selInfo = "<ital>Activated ability";
				Txt.RenderText(selInfo, -1, 0, 0, 300, 40, true, false);
				vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 6 + 7, 0, 0, 300, 40);
				
				//right side desc
				Txt.TF_spaceSize = 7;
				Txt.TF_linebreakPix = 29;
				
				if (SubScreen == 2) selInfo = "<fs24>Passive abilities are always in effect.\n\n";
				if (SubScreen == 3) selInfo = "<fs24>Played abilities trigger when the card enters play.\n\n";
				if (SubScreen == 4) selInfo = "<fs24>Automatic abilities trigger once per turn.\n\n";
				if (SubScreen == 5) selInfo = "<fs24>Activated abilities can be trigger at wish, once per turn.\n\n";
				
				if (SelAbils[SubScreen - 2] < 0) selInfo += "No ability selected for this slot.";
				else {
					if (SubScreen == 5) { //update Pop.PpCard.ActiCost first
						// Activated abilities are looked up from index 43 upward, so a selected
						// activated index must be at least 43; for example 45 reads ActiCosts[2].
						// The encoded cost is stored on Pop.PpCard before AbilInfo builds the
						// text.
						int acticost = FlgFnc.ActiCosts[SelAbils[3] - 43];
						Pop.PpCard.ActiCost = Msc.RndEncr(acticost);
					}
					
					int abilID = FlgFnc.AbilIDs[SelAbils[SubScreen - 2]];
					int abilVal = FlgFnc.AbilVals[SelAbils[SubScreen - 2]];
					selInfo += AbStr1.AbilInfo(abilID, abilVal, true, true);
					//abilities with an attack penalty
					if (abilID == 8) selInfo += " (Applies a penalty to this ship's attack of 25%)";
					if (abilID == 10) selInfo += " (Applies a penalty to this ship's attack of 33%)";
					if (abilID == 13) selInfo += " (Applies a penalty to this ship's attack of 50%)";
					if (abilID == 15) selInfo += " (Applies a penalty to this ship's attack of 25%)";
				}
				Txt.RenderText(selInfo, -1, 0, 0, 1024, 180, true, false);
				
				vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 42 + 7, 0, 0, 1024, 180);
	
				vrs.BMD[106].DrawToTxtr();				
			}
		}
		
		//stats
		if (SubScreen >= 6 && SubScreen <= 7) {
			// SelStats values index StatTxts, and the same values pick the matching sentence
			// below.
			SubScreenData[0] = StatTxts[SelStats[SubScreen - 6]];
			if (!SubScreenData[0].equals(SubScreenData_RND[0])) {			
				Txt.SetTextFormat(Txt.UIbtnCap_TF);				//label
				Txt.TF_spaceSize = 7;
				
				SubScreenData_RND[0] = SubScreenData[0];
				Txt.RenderText(SubScreenData_RND[0], -1, 0, 0, 560, 40, true, false);				
				vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 290 - 7, 0, 0, 560, 37);
				
				Txt.SetTextFormat(Txt.Dialog_TF);				//top label
				Txt.TF_align = 0;
					
				String selInfo = "<ital>Attack/Defense boosts";
				
				Txt.RenderText(selInfo, -1, 0, 0, 300, 40, true, false);
				vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 6 + 7, 0, 0, 300, 40);
				
				//right side desc
				Txt.TF_spaceSize = 7;
				Txt.TF_linebreakPix = 29;
				
				if (SelStats[SubScreen - 6] == 0) selInfo = "<fs24>No additional stat boost selected.";
				if (SelStats[SubScreen - 6] == 1) selInfo = "<fs24>Your flagship gains 5 defense.";
				if (SelStats[SubScreen - 6] == 2) selInfo = "<fs24>Your flagship gains 1 attack and 3 defense.";
				if (SelStats[SubScreen - 6] == 3) selInfo = "<fs24>Your flagship gains 2 attack.";
				Txt.RenderText(selInfo, -1, 0, 0, 1024, 180, true, false);
				
				vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 42 + 7, 0, 0, 1024, 180);
				
				vrs.BMD[106].DrawToTxtr();				
			}
		}
	}
	
	public static void MOinits() {
		//mouseover ids: 1-3 bottom buttons, 4-11 ship slots, 20+ sub screen buttons
		
		//bottom buttons
		int[] x = new int[3];
		x[0] = 42;
		x[1] = 284;
		x[2] = 1358;
		
		for (int i = 0; i < 3; i++) {
			// Hover IDs 1 to 3 for the bottom buttons; each glow RElem goes at MaxID + i, extends
			// 22 pixels past the button on every side, and uses the art drawn at 728,260 in BMD
			// 100.
			UI.IElem[i].SimpleAdd(x[i], 936, 200, 58, i + 1, MaxID + i, 
					x[i] - 22, 936 - 22, 200 + 44, 58  + 44, UI.Sett_GlwOpac * 0.5F, 9, 100, 728, 260, 122, 51);
		}
		MaxID += 3;
		
		//8 ship slots
		for (int i = 0; i < 8; i++) {
			// Ship slots take hover IDs 4 to 11 and IElem entries 3 to 10, with glows following
			// the bottom-button glows in the range PreRnds reserved.
			UI.IElem[3 + i].SimpleAdd(64 + i * 186, 398, 170, 58, 4 + i, MaxID + i, 
					64 + i * 186 - 22, 398 - 22, 170 + 44, 58  + 44, UI.Sett_GlwOpac * 0.5F, 9, 3, 208, 84, 107, 51);
		}
		MaxID += 8 - 1;

		// Sub screen hover elements start right after the eleven fixed ones.
		BtnIDstart = FixBtnCount;
		BtnIDend = FixBtnCount;
		
		// Glows start hidden; RTinputs shows them when hovered or selected.
		for (int i = 0; i < FixBtnCount; i++) {
			UI.RElem[UI.IElem[i].GWid].Render = false;
		}
		// BMD 103 must hold the sub screen art before SubScreenData adds elements that read from
		// it.
		SubScreenRnd();
		SubScreenData();
	}
	
	//purpose: set as inactive where needed to prevent MOs & render of buttons
	private static void SubScreenMOs() {
		//reset desired screen
		for (int i = BtnIDstart; i < BtnIDend; i++) {
			// Removes the previous sub screen's hover elements and their glow RElems before adding
			// new ones.
			UI.IElem[i].Active = false;
		}
		BtnIDend = BtnIDstart;
		// Glow RElems occupy the range right after the sub screen's elements, so SubScreenData
		// must have set SubIDend first.
		for (int i = SubIDend; i < SubBtnIDend; i++) {
			UI.RElem[i].Active = false;
		}
		SubBtnIDend = SubIDend;
		
		if (SubScreen == 0) { //ship choice, race change - LOOP
			// Race buttons get hover IDs 20 to 28 and glow with the 84-pixel cells drawn at y 480
			// of BMD 103; prev/next arrows get 29 and 30.
			for (int i = 0; i < 9; i++) {
				UI.IElem[BtnIDend].SimpleAdd(723 + i * 76, 489 + 3, 70, 58, 20 + i, SubBtnIDend, 
						716 + i * 76, 489, 84, 64  + 0, UI.Sett_GlwOpac, 9, 103, i * 84 + 4, 480, 84, 64);
				BtnIDend++;
				SubBtnIDend++;
			}
			
			for (int i = 0; i < 2; i++) {
				UI.IElem[BtnIDend].SimpleAdd(554 + i * 714, 560 + 2, 120, 58, 29 + i, SubBtnIDend, 
						554 + i * 714 - 22, 560 + 2 - 22, 120 + 44, 58  + 44, UI.Sett_GlwOpac * 0.5F, 9, 3, 328, 214, 82, 51);
				BtnIDend++;
				SubBtnIDend++;
			}
		}
		
		if (SubScreen == 1) { //combat boost choice (standard type)
			// Arrows in the trigger row get IDs 20 and 21, those in the effect row at y 562 get 22
			// and 23.
			for (int i = 0; i < 2; i++) {
				UI.IElem[BtnIDend].SimpleAdd(544 + i * 714, 480 + 12, 120, 58, 20 + i, SubBtnIDend, 
						544 + i * 714 - 22, 480 + 12 - 22, 120 + 44, 58  + 44, UI.Sett_GlwOpac * 0.5F, 9, 3, 328, 214, 82, 51);
				BtnIDend++;
				SubBtnIDend++;
			}
			for (int i = 0; i < 2; i++) {
				UI.IElem[BtnIDend].SimpleAdd(544 + i * 714, 560 + 2, 120, 58, 22 + i, SubBtnIDend, 
						544 + i * 714 - 22, 560 + 2 - 22, 120 + 44, 58  + 44, UI.Sett_GlwOpac * 0.5F, 9, 3, 328, 214, 82, 51);
				BtnIDend++;
				SubBtnIDend++;
			}
		}
		
		// Each of these sub screens has one pair of arrows, IDs 20 and 21.
		if (SubScreen >= 2 && SubScreen <= 7) { //passive, played, auto, activated abilities, stats (standard type)
			for (int i = 0; i < 2; i++) {
				UI.IElem[BtnIDend].SimpleAdd(544 + i * 714, 480 + 12, 120, 58, 20 + i, SubBtnIDend, 
						544 + i * 714 - 22, 480 + 12 - 22, 120 + 44, 58  + 44, UI.Sett_GlwOpac * 0.5F, 9, 3, 328, 214, 82, 51);
				BtnIDend++;
				SubBtnIDend++;
			}
		}
		
		if (SubScreen == 8) { //presets - bg, main - LOOP
			for (int pr = 0; pr < 8; pr++) {
				int xoff = ((int)Math.floor((pr) * 0.25)) * 722, yoff = (pr % 4) * 70;
				
				// Save buttons take even IDs 20 + pr * 2 and load buttons the odd ID after, so pr
				// 3 uses 26 and 27 whether or not its load button exists.
				UI.IElem[BtnIDend].SimpleAdd(xoff + 332 + 87, 480 + 12 + yoff, 170, 58, 20 + pr * 2, SubBtnIDend, 
						xoff + 332 + 87 - 22, 480 + 12 - 22 + yoff, 170 + 44, 58  + 44, UI.Sett_GlwOpac * 0.5F, 9, 3, 208, 84, 107, 51);
				BtnIDend++;
				SubBtnIDend++;
				
				if (!PreNames[pr].equals("- empty -")) {
					UI.IElem[BtnIDend].SimpleAdd(xoff + 522 + 87, 480 + 12 + yoff, 170, 58, 21 + pr * 2, SubBtnIDend, 
							xoff + 522 + 87 - 22, 480 + 12 - 22 + yoff, 170 + 44, 58  + 44, UI.Sett_GlwOpac * 0.5F, 9, 3, 208, 84, 107, 51);
					BtnIDend++;
					SubBtnIDend++;
				}
			}
		}
	}
	
	public static void RTinputs() { //purpose:  update appearance and positions of any UIelement
		// an edit redraws the labels at once and the flagship card popup once the delay has passed
		SubLabelTexts();
		if (FlagEditPopTimer > 0) {
			FlagEditPopTimer -= vrs.TimePassed;
			// Fires once, since the timer then stays at or below zero.
			if (FlagEditPopTimer <= 0) Pop.RndPop(true);
		}
		// Hides every glow first, then shows the one under the pointer; the break keeps it to at
		// most one.
		for (int i = 0; i < BtnIDend; i++) {
			if (UI.IElem[i].GWid >= 0) {
				UI.RElem[UI.IElem[i].GWid].Render = false;		
			}
		}
		for (int i = 0; i < BtnIDend; i++) {
			if (UI.IElem[i].Active && UI.IElem[i].HasMO) { //mouseover handling
				if (vrs.MouseOver == UI.IElem[i].MOid && UI.IElem[i].GWid >= 0) {
					UI.RElem[UI.IElem[i].GWid].Render = true;
					break;
				}
			}
		}
		
		//highlight the button of the current sub screen - can only be one
		int pMO = SubScreen + 4;
		if (SubScreen == 8) pMO = 2;
		for (int i = 0; i < BtnIDend; i++) {
			if (UI.IElem[i].Active && UI.IElem[i].HasMO) { //mouseover handling
				if (UI.IElem[i].MOid == pMO) {
					if (UI.IElem[i].GWid >= 0) UI.RElem[UI.IElem[i].GWid].Render = true;
					break;
				}
			}
		}
		
		//dim the slots that can't be edited
		for (int i = 0; i < 8; i++) {
			// Locked slots show the "locked" caption at 348,380 at half opacity; editable slots
			// get back their grid source, which must match the formula in PreRnds.
			if (!FlgFnc.EditSlots[i]) {
				UI.RElem[SlotBtnID + i].Opac = 0.50F;
				UI.RElem[SlotBtnID + i].Sx = 348;
				UI.RElem[SlotBtnID + i].Sy = 380;
			}
			else {
				UI.RElem[SlotBtnID + i].Opac = 1;
				UI.RElem[SlotBtnID + i].Sx = (i % 3) * 172 + 4;
				UI.RElem[SlotBtnID + i].Sy = ((int)Math.floor(i / 3.0)) * 60 + 260;
			}
		}

		// Keeps the selected race's button lit; hover ID 20 + SelRace matches the IDs set in
		// SubScreenMOs.
		if (SubScreen == 0) { //ship choice - highlight the selected race (LOOP!)
			int r1 = 20 + SelRace;
			
			for (int i = 0; i < BtnIDend; i++) {
				if (UI.IElem[i].Active && UI.IElem[i].HasMO) { //mouseover handling
					if (UI.IElem[i].MOid == r1) {
						if (UI.IElem[i].GWid >= 0) {
							UI.RElem[UI.IElem[i].GWid].Render = true;
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Draws active, visible elements among the first 400 grouped by layer from lowest to highest,
	 * then by source BMD in first-seen order, then by index, so a lower layer always lies under a
	 * higher one. Popups and the dialog overlay come after.
	 */
	public static void RTrender(SpriteBatch batch) { 
		float CurrOpac = 1;
		if (batch.getColor().a != 1) batch.setColor(1, 1, 1, 1);
		int e, l, s, j;

		int lCtr = 0;                                //draw layer aspect
		// Unused entries hold 51, so after sorting the lCtr real layers fill the first slots as
		// long as each is 51 or less. For example layers 6, 3, 4 sort to 3, 4, 6, then 51s.
		int[] lays = new int[50];
		for (int i = 0; i < 50; i++) lays[i] = 51;
		
		int sCtr = 0;
		int[] srcs = new int[113];
		for (int i = 0; i < 113; i++) srcs[i] = -1;

		int eCtr = 0;
		int[] eles = new int[400];
		for (int i = 0; i < 400; i++) eles[i] = -1;

		for (int i = 0; i < 400; i++) { //first, check BMDs used
			if (UI.RElem[i].Active && UI.RElem[i].Render) {
				eles[eCtr] = i;
				eCtr++;

				int k = UI.RElem[i].Layer; //Layer check, add if ID not already present
				boolean found = false;
				for (j = 0; j < lCtr; j++) {
					if (lays[j] == k) {
						found = true;
						break;
					}
				}
				if (found == false) {
					lays[lCtr] = k;
					lCtr++;
				}
				
				k = UI.RElem[i].Src; //BMD check, add if ID not already present
				found = false;
				for (j = 0; j < sCtr; j++) {
					if (srcs[j] == k) {
						found = true;
						break;
					}
				}
				if (found == false) {
					srcs[sCtr] = k;
					sCtr++;
				}
			}
		}
		Arrays.sort(lays); //sort layers

		// Counts are exposed through vrs.
		vrs.UI_EleCtr = eCtr;
		vrs.UI_LayCtr = lCtr;
		vrs.UI_SrcCtr = sCtr;

		int x, y, w, h, srcX, srcY, srcW, srcH;
		for (l = 0; l < lCtr; l++) {
			for (s = 0; s < sCtr; s++) {
				for (e = 0; e < eCtr; e++) {
					if (UI.RElem[eles[e]].Src == srcs[s]) {
						if (UI.RElem[eles[e]].Layer == lays[l]) {
							x = UI.RElem[eles[e]].Rx;
							// Element positions count down from the top of a 1000-high space,
							// while the batch counts up from the bottom; an element at Ry 936 with
							// height 58 is drawn at y 6.
							y = 1000 - UI.RElem[eles[e]].Ry - UI.RElem[eles[e]].Rh;
							w = UI.RElem[eles[e]].Rw;
							h = UI.RElem[eles[e]].Rh;
							srcX = UI.RElem[eles[e]].Sx;
							srcY = UI.RElem[eles[e]].Sy;
							srcW = UI.RElem[eles[e]].Sw;
							srcH = UI.RElem[eles[e]].Sh;

							// The colour changes only when opacity changes, and the value carries
							// over to later elements.
							if (CurrOpac != UI.RElem[eles[e]].Opac) { // check here for Opac change
								CurrOpac = UI.RElem[eles[e]].Opac;
								batch.setColor(1, 1, 1, CurrOpac);
							}

							// Same size with no flip uses the plain region draw; anything else,
							// such as the stretched Android ship picture, goes through the scaling
							// call.
							if (w == srcW && h == srcH && !UI.RElem[eles[e]].FlipH && !UI.RElem[eles[e]].FlipV) { //regular draw
								batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX, srcY, w, h);
							}
							else { //w/ optional flipping
								batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
							}
						}
					}
				}
			}
		}
		
		// Restores full opacity so popups do not inherit the last element's value.
		CurrOpac = 1;
		batch.setColor(1, 1, 1, CurrOpac);

		UI.PopupRTrnd(batch);
		
		if (vrs.DialogBox > 0) {
			//darken screen, synch with dialog lifespan
			batch.setColor(1, 1, 1, vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver, 0, 0, vrs.camW, vrs.camH);
		
			batch.setColor(1, 1, 1, 1);
			CurrOpac = 1;
			
			// Dialog elements start at index 400 and are drawn in index order with no layer
			// grouping; only Render is checked.
			for (e = 400; e < Dia.RelemID; e++) {
				if (UI.RElem[e].Render) {
					x = UI.RElem[e].Rx;
					y = 1000 - UI.RElem[e].Ry - UI.RElem[e].Rh;
					w = UI.RElem[e].Rw;
					h = UI.RElem[e].Rh;
					srcX = UI.RElem[e].Sx;
					srcY = UI.RElem[e].Sy;
					srcW = UI.RElem[e].Sw;
					srcH = UI.RElem[e].Sh;

					if (CurrOpac != UI.RElem[e].Opac) { // check here for Opac change
						CurrOpac = UI.RElem[e].Opac;
						batch.setColor(1, 1, 1, CurrOpac);
					}

					if (w == srcW && h == srcH && !UI.RElem[e].FlipH && !UI.RElem[e].FlipV) { //regular draw
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcX, srcY, w, h);
					}
					else { //w/ optional flipping
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[e].FlipH, UI.RElem[e].FlipV);
					}
				}
			}
			
			//render MOs
			for (int i = 0; i < Dia.DiaMoCtr; i++) {
				// Each dialog hover entry takes ten values in Dia.DiaMos and matches pointer ID
				// 900 + i; its glow is drawn at twice the stored width and height.
				if (vrs.MouseOver == i + 900) {
					batch.setColor(1, 1, 1, UI.Sett_GlwOpac * 0.5F);
					batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[i * 10 + 4], 1000 - Dia.DiaMos[i * 10 + 5] - 102, 
							Dia.DiaMos[i * 10 + 8] * 2, Dia.DiaMos[i * 10 + 9] * 2, 
							Dia.DiaMos[i * 10 + 6], Dia.DiaMos[i * 10 + 7], Dia.DiaMos[i * 10 + 8], Dia.DiaMos[i * 10 + 9], false, false);
				}
			}
			batch.setColor(1, 1, 1, 1);
		}
	}
	
	//purpose: dispose prerendered images
	public static void CleanUp() {
		// the flagship card stays up on this screen only
		Pop.Active = false;
		// Frees the three buffers that ScreenInits set up.
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[103].DisposeImgs();
		vrs.BMD[106].DisposeImgs();
	}
}
