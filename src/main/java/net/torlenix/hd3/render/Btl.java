/*
 * Builds and draws the battle setup screen. Five canvases, vrs.BMD[100] to [104], are painted with
 * panel art and text, and UI.RElem entries cut regions from them to place on screen; UI.IElem
 * entries add hover areas, each tied to a glow entry through GWid. The code relies on ScreenInits,
 * PreRnds and MOinits running in that order, because they fix the shared counters MaxID,
 * SubIDstart and BtnIDstart, and MOinits then builds the open panel through SubScreenRnd,
 * SubScreenData (ending in SubScreenMOs), SubScreenText and BtmBarText. Each frame, RTinputs sets
 * glow visibility from the public selection fields, and RTrender draws the visible entries by
 * layer. The text routines cache the last drawn string and repaint a canvas only when it changes.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.cardgen.BtlFnc;
import net.torlenix.hd3.cardgen.TctFnc;
import net.torlenix.hd3.vrs;

/**
 * All state is static, so there is one setup screen at a time, and the selection fields keep their
 * values between visits because ScreenInits does not reset them.
 */
public class Btl {

	/**
	 * Which panel is open: -1 is the overview with no panel, 0 to 3 are the game mode, deck,
	 * opponent and environment panels behind the four top buttons, and 5 is the preset panel.
	 */
	public static int SubScreen = -1;
	public static final int MaxEnvirs = 12;

	//location 100 = panels
	//location 101 = subscreens
	//location 102 = subscreens text
	//location 103 = bottom text
	//location 104 = variable label

	public final static int OppMaxDeckLevel = 150;//max level of the generated enemy decks

	public static boolean EventMode = false;//is this battle an eventbattle?
	public static String EventData ="";
	public static String EventReward = "";
	public static boolean EventCompleted;

/**
 * Codes 0 to 3 index GameModeNames and the mode label table in SubScreenData. The event codes
 * (900, 901) and exploration codes lie far outside that range, so those lookups sit inside
 * non-event branches.
 */
public static final int GM_SingleDuel = 0, GM_Unpredictable = 1, GM_MercBoss = 2, GM_Tactical = 3, MaxGameModesFixed = 4;
public static int MaxGameModesVar = MaxGameModesFixed;
public final static int GenMaxTactic = 5;
public static final int GM_EV_Ambush = 900, GM_EV_Blueprint = 901;
public static final int GM_ExplorationNorm = 800, GM_ExplorationGate = 801;

/**
 * Indexed by GameMode in SubScreenText, so it needs a value from 0 to 3.
 */
private static final String[] GameModeNames = {
"Single duel", "Unpredictable", "Mercenaries", "Tactical"
};

//list of all generated deck tactics
public final static String[] GenTacticNames = new String[] {"Balanced", "Fleet", "Control", "Defense", "Random"};
private static String[] OppNames = new String[] {"PLAYER", "OPPONENT 1", "OPPONENT 2", "OPPONENT 3"};

/**
 * An index here is the value stored in Envs. SubScreenRnd lays the 13 names out five per row, and
 * SubScreenData finds the label of index e at column e % 5, row e / 5; for example, 7 is at column
 * 2, row 1.
 */
public final static String[] EnvNames = new String[] {"None", "Combat passives", "Fleet passives", "Shielded", "Energy vortex", "Asteroids",
											"Void", "Reinforcements", "Fortifications", "Relentless", "Limited", "Cloakfield", "Random"};
//environments that have an extra setting
public final static boolean[] EnvSettings = {false, true, true, false, false, false, false, false, true, false, true, true, false};

	public static int _Plrlvl = 0;

/**
 * Each *_RND copy holds what was last rendered into a canvas, so comparing the current text
 * against it skips a redraw when nothing changed. ScreenInits empties the copies to force the
 * first draw.
 */
public static String InfoTitle = "", InfoText = "";
public static String InfoTitle_RND = "", InfoText_RND = "";
public static String SubScreenText = "", SubScreenText_RND = "";
private static String VarLabelText = "", VarLabelText_RND = "";

/**
 * RTinputs opens the difficulty slider popup only while SliderID is 0; any other value keeps it
 * hidden.
 */
public static int SliderID = -1, SliderX = 0, SliderY = 0, SliderW = 0;//uiElement ID
public static double SliderMouse = -1;//custom mousePos

//GAME MODE CONTROLS
public static int GameMode = GM_SingleDuel;//see constants
public static int SubMode = 0;//ties into GameMode
public static boolean DefaultMode = true;//false = classic: no flagship, boosts or mercs
public static int Single_cardset = 0;//0 = core vs core. 1 = custom vs custom. 2 = core vs custom. 3 = custom vs core
public static int Unpred_cardset = 0;
/**
 * All start at -1 before any choice. Merc_currBoss 0 is the random mercenary and 200 the custom
 * one; other values index vrs.MercData and vrs.CardData.
 */
public static int Merc_currLvl = -1, Merc_currRace = -1, Merc_currBoss = -1;
/**
 * Tact_currOpp is a card index and is only read once it is between 1 and 3599 and that card's
 * CardID is positive.
 */
public static int Tact_currRace = -1, Tact_currOpp = -1, Tact_currDiff = -1;

//PLAYER CONTROLS
public static int PlrDeckType = 0;//0 = ownDeck, 1 = generatedDeck
/**
 * A digit of 9 stands for random in BtmBarText; for example, 39 is race 3 plus random.
 */
public static int PlrGenDeckID = -1;//tens digit is race 1, ones digit is race 2
public static int PlrGenTactic = 0;//index into GenTacticNames

//OPPONENT CONTROLS
public static int OppCount = 1;//current active opponents
/**
 * Index into OppDeckIDs and OppDeckLvls of the opponent whose settings are shown. Its button has
 * MOid 32 + OppSelected, which RTinputs uses to keep it lit.
 */
public static int OppSelected = 0;
public static int[] OppDeckIDs = new int[] {-1,-1,-1};//tens digit is race 1, ones digit is race 2
/**
 * Stored as strings and passed through Msc.RndDecr wherever a number is needed.
 */
public static String[] OppDeckLvls = new String[] {"", "", ""};//enemy deck level

//ENVIRONMENT CONTROLS
public static int EnvSlotSelected = 0;
public static int[] Envs = new int[3];//index into EnvNames, per slot
public static int[] EnvVals = new int[3];//setting of the environment in each slot

//PRESET CONTROLS
public static int PresetPrevPanel = -1;
/**
 * Twenty-four names laid out as six canvas columns of four. Preset p belongs to the button with
 * MOid p + 9.
 */
public static String[] PresetNames = new String[24];
/**
 * -1 means no preset is chosen, which gives the bottom bar the 'Select a preset' title.
 */
public static int PresetSelected = -1;


/**
 * Next free UI.RElem index while the fixed part of the screen is built. MOinits also uses it as
 * the GWid of the eight fixed glows.
 */
private static int MaxID = -1;//current rtID
/**
 * Six entries start here: play, preset and exit, then load, save and close. They stack in pairs on
 * the same three screen positions, and SubScreenData picks which three render.
 */
private static int BtmBtnID = -1;//first of the bottom panel button labels
/**
 * SubIDstart..SubIDend is the range of render entries owned by the open panel. SubScreenData
 * deactivates and rebuilds it, and the panel's glow entries follow up to SubBtnIDend.
 */
private static int SubIDstart = -1, SubIDend = -1;
/**
 * Matches the IElems MOinits makes: four top buttons, three bottom buttons and simple mode.
 * PreRnds leaves this many render entries free after MaxID for their glows.
 */
private static int FixBtnCount = 8;//number of fixed mouse-over buttons
/**
 * Range of IElem indices owned by the open panel, starting right after the fixed ones.
 */
private static int BtnIDstart = -1, BtnIDend = -1;//first and last moButton on the screen
private static int SubBtnIDend = -1;
/**
 * Render entries of the difficulty slider popup. RTinputs toggles them together and resizes the
 * last two.
 */
private static int SliderIDstart = -1, SliderIDend = -1;
/**
 * IElem index of the slider's click area, which has hover enabled only while the popup shows.
 */
private static int SliderMOid = -1;
/**
 * Panel for which SubScreenData last built its backdrop, so a rebuild of the same panel can reuse
 * those entries.
 */
private static int LastSubScrn = -1;
/**
 * Start of the render entries for the simple mode button; RTinputs treats the three entries from
 * here as the button figure and label.
 */
private static int SimpleModeBtn = -1;
private static int SimpleModeIelem = -1;

/**
 * Starts the screen from render index 0. It resets MaxID and empties the text caches and
 * LastSubScrn so every later pass draws fresh, rechecks the tactical selection, sets up the five
 * canvases and lays out the fixed frame. Each UI.DefaultUIelem call receives the current MaxID,
 * and MaxID then grows by its return value, so later entries never overwrite earlier ones.
 */
public static void ScreenInits() {//init values etc
	MaxID = 0;
	InfoTitle_RND="";InfoText_RND="";
	SubScreenText_RND="";VarLabelText_RND="";
	LastSubScrn = -1;

	
	UI.ResetElements();

	// TctFnc.Init runs before ValidOpp and DiffTier so both work on current data. A still-valid
	// race/opponent pair gets its tier refreshed; an invalid pair keeps its old tier.
	TctFnc.Init();
	if(TctFnc.ValidOpp(Tact_currRace,Tact_currOpp)) {
		Tact_currDiff = TctFnc.DiffTier(Tact_currOpp,Tact_currRace);
	}//check if oppData is still valid

	// Slots 100 to 104 are this screen's canvases: panels, panel art, panel text, bottom bar text
	// and variable labels. CleanUp disposes the same five.
	vrs.BMD[100].Initer(0, 2048,1024, 2048,1024, true, true);//panels
	vrs.BMD[101].Initer(0, 2048,512, 2048,512, true, true);//subscreens
	vrs.BMD[102].Initer(0, 2048,256, 2048,256, true, true);//subscreen text
	vrs.BMD[103].Initer(0, 1024,256, 1024,256, true, true);//bottom text
	vrs.BMD[104].Initer(0, 512,128, 512,128, true, true);//info label

	// The top bar (y 0 to 70) and bottom bar (y 782 to 1000) span the full width of 1600. 782 +
	// 218 reaches 1000, the height RTrender flips coordinates against.
	MaxID += UI.DefaultUIelem(0, 0,0, 1600,70, MaxID, 0);
	MaxID += UI.DefaultUIelem(0, 0,782, 1600,218, MaxID, 0);
	MaxID += UI.DefaultUIelem(1, 106,80, 1388,218, MaxID, 0);

	
	// Top buttons are 418 apart, at x 41, 459, 877 and 1295. PreRnds and MOinits use the same 41 +
	// i*418 formula, so all three must change together.
	int[] xPos = new int[] {41,459,877,1295};
	for(int i = 0; i < 4; i ++) { MaxID += UI.DefaultUIelem(2, xPos[i],6, 264,58, MaxID, 1); }//renders first panel buttons
	// Each gap between buttons holds an arrow, a 70-wide label and another arrow. For example,
	// between the button ending at 305 and the one at 459 there is an arrow at 325, the label at
	// 347 and an arrow at 437, which ends at 453.
	xPos = new int[] {325,437,743,855,1161,1273};
	for(int i = 0; i < 6; i ++) { MaxID += UI.DefaultUIelem(4, xPos[i],10, 16,50, MaxID, 1); }//first panel arrows
	xPos = new int[] {347,765,1183};
	for(int i = 0; i < 3; i ++) { MaxID += UI.DefaultUIelem(6, xPos[i],6, 70,58, MaxID, 1); }//changeable labels
	// Bottom buttons stack on the right at y 788, 862 and 936, 74 apart; the labels and glows use
	// 788 + i*74.
	xPos = new int[] {788,862,936};
	for(int i = 0; i < 3; i ++) { MaxID += UI.DefaultUIelem(2, 1388,xPos[i], 170,58, MaxID, 1); }//renders btm btns
	MaxID += UI.DefaultUIelem(4, 1366,792, 16,198, MaxID, 1);

}
/**
 * Paints canvas 100 with the panel frames and the top and bottom button captions, uploads it once,
 * and adds the render entries showing these captions and the two dark backdrops. It leaves MaxID
 * at the first index after the fixed screen and sets the panel counters to MaxID + FixBtnCount. As
 * a result, the eight glows MOinits creates from MaxID onward are never overwritten by panel
 * entries.
 */
public static void PreRnds() {

	Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize = 7;
	
// Clears all of canvas 100 so nothing from an earlier paint remains under the new frames.
vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw,vrs.BMD[100].Ph);
	UI.ElementPres(100, 4,4,100, 1426,202);
	UI.ElementPres(100, 4,214,100, 1306,210);
	UI.ElementPres(100, 4,430,100, 882,62);
	UI.ElementPres(100, 4,500,100, 700,62);
	UI.ElementPres(100, 714,500,100, 444,62);
	UI.ElementPres(100, 894,430,100, 72,62);
	UI.ElementPres(100, 1164,500,100, 342,62);
	UI.ElementPres(100, 974,430,100, 422,62);

	UI.ElementPres(101, 774,570,100, 344,62);
	UI.ElementPres(101, 1124,570,100, 424,62);
	UI.ElementPres(101, 4,570,100, 762,62);

	UI.ElementPres(102, 1334,640,100, 192,51);
	UI.ElementPres(102, 1084,704,100, 232,51);
	
	// Each caption is rendered into the staging pixmap of vrs.BMD[4] and copied into canvas 100 on
	// row 653, 270 px apart. The entries below read them from row 640, so 13 px of the 58-high cut
	// lie above the text.
	String txts[] = {"GAME MODE", "YOUR DECK", "OPPONENT(S)", "ENVIRONMENT"};
	for(int i = 0; i < 4; i ++) {
		Txt.RenderText(txts[i], -1, 0, 0, 244, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 14+i*270,653, 0,0, 244,37);
	}
	//simple mode btn
	Txt.RenderText("SIMPLE MODE", -1, 0, 0, 244, 37, true, false);
	vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1322,717, 0,0, 244,37);
	
	// PLAY, PRESET and EXIT land at x 14, 194 and 374 of row 717, and LOAD, SAVE and CLOSE at 554,
	// 734 and 914. The bottom button entries read them as 4 + i*180 and 544 + i*180.
	txts = new String[] {"PLAY", "PRESET", "EXIT", "LOAD", "SAVE", "CLOSE"};
	for(int i = 0; i < 6; i ++) {
		Txt.RenderText(txts[i], -1, 0, 0, 150, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 14+i*180,717, 0,0, 150,37);
		
	}
	for(int i = 0; i < 3; i ++) {
vrs.BMD[100].DrawPix(1102+i*30,644, 3,204,24, 30,50, false);//hilightButton
vrs.BMD[100].DrawPix(1220+i*30,644, 3,234,24, 30,50, false);//hilightButton
	}
	
	//first panel
	for(int i = 0; i < 4; i ++) {
	// Top button i shows the 264x58 region at (4 + i*270, 640), the caption painted above.
	UI.RElem[MaxID].SimpleAdd(41+i*418, 6, 264, 58, 1, 6, 100, 4+i*270,640, 264, 58);
	MaxID ++;
	}

	// i = 0 gives the dark backdrop and frame of the info panel at (147,84), and i = 1 those of
	// the bottom bar at (41,786). Both reuse the 1306x210 frame at (4,214) of canvas 100.
	for(int i = 0; i < 2; i ++) {
	UI.RElem[MaxID].SimpleAdd(147-i*106, 84+i*702, 1306,210, UI.Sett_DrkOpac*0.6f, 3, 100, 4,214, 1306,210);
	MaxID ++;
	MaxID += UI.DefaultUIelem(3, 148-i*106, 86+i*702, 1304,206, MaxID, 1);//panel
	}

	// The info panel shows canvas 101 and the bottom bar shows canvas 103, so SubScreenRnd and
	// BtmBarText only repaint those canvases and add no entries for them.
	UI.RElem[MaxID].SimpleAdd(148, 86, 1304,206, 1, 6, 101, 4,4, 1304,206); MaxID++;
	UI.RElem[MaxID].SimpleAdd(42, 788, 1020,206, 1, 6, 103, 4,4, 1020,206); MaxID++;
	

	// RTinputs shows or hides three consecutive entries from here, so the button figure and its
	// label must stay together in that range.
	SimpleModeBtn = MaxID;
	MaxID += UI.DefaultUIelem(2, 668, 330, 264, 58, MaxID, 1);//setup simple mode btn figure
	UI.RElem[MaxID].SimpleAdd(678, 330, 244, 58, 1, 6, 100, 1322,704, 244, 58); MaxID ++;//label simple mode

	BtmBtnID = MaxID;//first btmPanelBtn rId
	for(int i = 0; i < 3; i ++) { UI.RElem[MaxID].SimpleAdd(1388,788+i*74, 170,58, 1, 6, 100, 4+i*180,704, 170,58); MaxID ++; }//play, preset, exit
	for(int i = 0; i < 3; i ++) { UI.RElem[MaxID].SimpleAdd(1388,788+i*74, 170,58, 1, 6, 100, 544+i*180,704, 170,58); MaxID ++; }//load, save, close


	
	// All six bottom button captions start hidden; SubScreenData enables load, save and close on
	// the preset panel, and play, preset and exit otherwise.
	for(int i = BtmBtnID; i < BtmBtnID + 6; i ++) {
		UI.RElem[i].Render = false;
	}

	// Skips FixBtnCount entries for the fixed glows MOinits places from MaxID onward; the panel
	// range starts empty.
	SubIDstart = MaxID + FixBtnCount;
	SubIDend = MaxID + FixBtnCount;
	SubBtnIDend = MaxID + FixBtnCount;
	
	// A single upload after all painting of canvas 100.
	vrs.BMD[100].DrawToTxtr();

}


/**
 * Repaints canvas 101 for the open panel: the InfoBoxStr title and body at the top, then every
 * caption that the panel's entries will cut out, at fixed spots. SubScreenData and SubScreenMOs
 * read these back by coordinates, so moving a caption here needs the matching source coordinates
 * changed there. Ends with one upload of canvas 101.
 */
public static void SubScreenRnd() {
	vrs.BMD[101].ClearPixmap(0, 0, vrs.BMD[101].Pw,vrs.BMD[101].Ph);

String txt, txts[];
	txt = InfoBoxStr(true, SubScreen);
	Txt.RenderText(txt, Txt.Dialog_TF, 0, 0, 800, 40, true, false);
	// With blending off, the copied text replaces the canvas pixels, transparent ones included,
	// instead of mixing with what was painted there before.
	Pixmap.setBlending(Pixmap.Blending.None);
	vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 256,10, 0,0, 800,40);
	
	txt = InfoBoxStr(false, SubScreen);
	Txt.TF_spaceSize=7;Txt.TF_linebreakPix=29;
	Txt.RenderText(txt, -1, 0, 0, 1280, 160, true, false);
	Pixmap.setBlending(Pixmap.Blending.None);
	vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 16,46, 0,0, 1280,160);
	
	Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize = 7;
	
	// Labels in the x 1600 column sit 60 apart from y 17. SubScreenData reads mode i from (1600, 4
	// + i*60), for example Unpredictable from (1600,64), and card source k from (1600, 184 +
	// k*60).
	if(SubScreen == 0) {
		txts = new String[] {"DEFAULT", "CLASSIC"};
		for(int i = 0; i < 2; i ++) {
			Txt.RenderText(txts[i], -1, 0, 0, 244, 37, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1328,i*60+17, 0,0, 244,37);
		}
		// Event modes draw a single name at (1600,17), which the event branch of SubScreenData
		// reads from (1600,4).
		if(EventMode) {
			if(GameMode == GM_EV_Ambush) {
				if(SubMode == 0) { txts = new String[] {"Ambush"}; }
				if(SubMode == 1) { txts = new String[] {"Mercenary ambush"}; }
			}
			if(GameMode == GM_EV_Blueprint) {
				if(SubMode == 0) { txts = new String[] {"Blueprint"}; }
			}
		} else {
			// Indices 0 to 7 go down the x 1600 column; index 8, Tactical, is placed at
			// (1150,437), the spot modeOffsets gives GameMode 3.
			txts = new String[] {"Single Duel", "Unpredictable", "card source", "core vs core", "custom vs custom", "core vs custom", "custom vs core", "Mercenaries", "Tactical"};
		}
		for(int i = 0; i < txts.length; i ++) {
			
			if(i < 8) { Txt.RenderText(txts[i], -1, 0, 0, 442, 37, true, false);//custom labelled buttons
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1600,i*60+17, 0,0, 402,37);
			} else {
				Txt.RenderText(txts[i], -1, 0, 0, 442, 37, true, false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1150,437-((i-8)*60), 0,0, 402,37);
			}
		}
	}
	
	// Deck panel: deck type captions, button captions in column x 1330, tactic captions in two
	// columns three rows deep, race captions, icon strips and number buttons, then the active
	// deck's index, name, engine icon and counters.
	if(SubScreen == 1) {
		txts = new String[] {"SELF MADE DECK", "GENERATED DECK"};
		for(int i = 0; i < 2; i ++) {
			Txt.RenderText(txts[i], -1, 0, 0, 400, 37, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 14+i*430,423, 0,0, 400,37);
		}
		txts = new String[] {"SELECT DECK", "EDIT DECK", "FLAGSHIP", "BOOSTS", "MERC"};
		for(int i = 0; i < 5; i ++) {
			Txt.RenderText(txts[i], -1, 0, 0, 244, 37, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1330,i*60+17, 0,0, 244,37);
		}
		// Pairs per row: tactic|balanced, fleet|control, defense|random. SubScreenData turns
		// PlrGenTactic t into i = t + 1 and reads column i % 2, row i / 2. For example, t = 2
		// gives i = 3, column 1 at x 1760, row 1, which is 'control'.
		txts = new String[] {"tactic", "balanced", "fleet", "control", "defense", "random"};
		for(int i = 0; i < 3; i ++) {
			Txt.RenderText(txts[2*i], -1, 0, 0, 164, 37, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1590,i*60+17, 0,0, 164,37);
			Txt.RenderText(txts[2*i+1], -1, 0, 0, 164, 37, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1760,i*60+17, 0,0, 164,37);
		}
		txts = new String[] {"race 1", "race 2"};
		for(int i = 0; i < 2; i ++) {
			Txt.RenderText(txts[i], -1, 0, 0, 102, 37, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 14+i*884,289, 0,0, 102,37);
		}
		// Nine icons 76 apart from 121 plus one more at 805 (121 + 9*76) make up the 768-wide
		// strip that SubScreenData shows from (121,273).
		for(int i = 0; i < 9; i ++) {
vrs.BMD[101].DrawPix(121+i*76, 273, 0,4+i*84,550, 84,64, true);
		}
vrs.BMD[101].DrawPix(805, 273, 0,676,418, 84,64, true);

vrs.BMD[101].DrawPix(4,340, 0,4,614, 756,64, false);
vrs.BMD[101].DrawPix(760,340, 0,676,482, 84,64, false);
		for(int i = 0; i < 10; i ++) {
vrs.BMD[101].DrawPix(13+i*84,347, 3,6,292, 33,10, true);//numBtns
vrs.BMD[101].DrawPix(46+i*84,347, 3,269,292, 33,10, true);//numBtns
vrs.BMD[101].DrawPix(13+i*84,387, 3,6,302, 33,10, true);//numBtns
vrs.BMD[101].DrawPix(46+i*84,387, 3,269,302, 33,10, true);//numBtns
		}
		Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_charSpace = 0; Txt.TF_align = 0;
		vrs.BMD[101].DrawPix(12,227, 0, 1556,296, 46,36, true);//icon deckindex
// An ActDeck of -1 prints '0.'; the name and counters below fall back to '(no deck)' and '0'.
Txt.RenderText((Plr.ActDeck+1)+".", -1, 0, 0, 60, 37, true, false);
vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 62,229, 0,0, 60,37);

String text = "(no deck)";
if(Plr.ActDeck >= 0) { text = Plr.Decks[Plr.ActDeck].Name; }
		Txt.RenderText(text, -1, 0, 0, 2048, 37, true, true);
		// Each test render at 2048 wide reports its width in TF_finWidth. Each pass cuts six
		// characters and adds '...', a net loss of three, until the width is at most 530; only the
		// final render at 530 is copied.
		while(Txt.TF_finWidth > 530) {//shortens the deck name until it fits
			text = text.substring(0, text.length() - 6) + "...";
		Txt.RenderText(text, -1, 0, 0, 2048, 37, true, true);
		}
		Txt.RenderText(text, -1, 0, 0, 530, 37, true, false);
		vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 111,229, 0,0, 530,37);
		
if(Plr.ActDeck >= 0) {
// Engine icons are 72 wide in a row at y 402 of canvas 0, chosen by BaseEng.
vrs.BMD[101].DrawPix(747,209, 0, 4+Plr.Decks[Plr.ActDeck].BaseEng*72,402, 72,72, false);//displays engIcon
}

		vrs.BMD[101].DrawPix(874,227, 0, 1556,346, 36,36, true);//icon ships
		vrs.BMD[101].DrawPix(977,227, 0, 1596,346, 36,36, true);//icon structs
		vrs.BMD[101].DrawPix(1080,227, 0,1636,346, 36,36, true);//icon acts
		vrs.BMD[101].DrawPix(1204,227, 0, 1556,296, 46,36, true);//icon cards
		Txt.TF_charSpace = 1;

// The '0' carries over to all four counters when ActDeck is -1, because each later assignment is
// guarded.
text = "0";
if(Plr.ActDeck >= 0) { text = ""+Plr.Decks[Plr.ActDeck].ShipCtr; }
		Txt.RenderText(text, -1, 0, 0, 50, 37, true, false);
		vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 911,229, 0,0, 50,37);

if(Plr.ActDeck >= 0) { text =""+Plr.Decks[Plr.ActDeck].StructCtr; }
		Txt.RenderText(text, -1, 0, 0, 50, 37, true, false);
		vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1012,229, 0,0, 50,37);

if(Plr.ActDeck >= 0) { text =""+Plr.Decks[Plr.ActDeck].ActCtr;}
		Txt.RenderText(text, -1, 0, 0, 50, 37, true, false);
		vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1121,229, 0,0, 50,37);

if(Plr.ActDeck >= 0) { text =""+Plr.Decks[Plr.ActDeck].CardCtr;}
		Txt.RenderText(text, -1, 0, 0, 50, 37, true, false);
		vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1256,229, 0,0, 50,37);

	}

	// Opponent panel: opponent captions, race captions, the same icon strips as the deck panel,
	// the slider contents for modes that have the popup, and VarLabelRnd for the level or name
	// label.
	if(SubScreen == 2) {
		txts = new String[] {"OPPONENT 1", "OPPONENT 2", "OPPONENT 3", "difficulty"};
		for(int i = 0; i < 4; i ++) {
			Txt.RenderText(txts[i], -1, 0, 0, 244, 37, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1330,i*60+17, 0,0, 244,37);
		}
		txts = new String[] {"race 1", "race 2"};
		// Mercenary and tactical modes show a single race row, so the first caption reads 'race'.
		if(GameMode == GM_MercBoss || GameMode == GM_Tactical) { txts[0] = "race"; }
		for(int i = 0; i < 2; i ++) {
			Txt.RenderText(txts[i], -1, 0, 0, 102, 37, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 14+i*884,289, 0,0, 102,37);
		}
		for(int i = 0; i < 9; i ++) {
vrs.BMD[101].DrawPix(121+i*76, 273, 0,4+i*84,550, 84,64, true);
		}
vrs.BMD[101].DrawPix(805, 273, 0,676,418, 84,64, true);

vrs.BMD[101].DrawPix(4,340, 0,4,614, 756,64, false);
vrs.BMD[101].DrawPix(760,340, 0,676,482, 84,64, false);
		for(int i = 0; i < 10; i ++) {
vrs.BMD[101].DrawPix(13+i*84,347, 3,6,292, 33,10, true);//numBtns
vrs.BMD[101].DrawPix(46+i*84,347, 3,269,292, 33,10, true);//numBtns
vrs.BMD[101].DrawPix(13+i*84,387, 3,6,302, 33,10, true);//numBtns
vrs.BMD[101].DrawPix(46+i*84,387, 3,269,302, 33,10, true);//numBtns
		}

		if(!(GameMode == GM_EV_Ambush || GameMode == GM_EV_Blueprint || GameMode == GM_Tactical)) {
			// Fills the region at (4,410) of canvas 101 that the slider popup's contents entry
			// cuts out.
			UI.PopupSliderContents(200,101, 4,410);
			
		}

		VarLabelRnd();
	}

	// Thirteen names, five per row: index i goes to (4 + (i%5)*404, 229 + (i/5)*56). For example,
	// 12 (Random) lands at (812,341).
	if(SubScreen == 3) {
		for(int i = 0; i <= 12; i ++) {
			Txt.RenderText(EnvNames[i], -1, 0, 0, 400, 37, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4+((i % 5)*404),229+(int)(Math.floor(i*0.2))*56, 0,0, 400,37);
		}

		VarLabelRnd();
	}

	// PresetNames[x*4 + y] goes to canvas column x (334 apart), row y (60 apart). In SubScreenData
	// the button at screen column c, row r reads canvas column r, row c, which holds preset r*4 +
	// c and matches its MOid r*4 + c + 9.
	if(SubScreen == 5) {
		for(int x = 0; x<6; x++) {
			for(int y=0; y<4; y++) {
				Txt.RenderText(PresetNames[x*4+y], -1, 0, 0, 330, 37, true, false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap,4+x*334,229+y*60, 0,0, 330,37);
			}
		}
	}

// A single upload of canvas 101 for all panels.
vrs.BMD[101].DrawToTxtr();



}

/**
 * Rebuilds the open panel's render entries. It deactivates the previous range from SubIDstart and
 * chooses which bottom buttons render, then adds the backdrop and text frame, then the per-panel
 * entries that cut captions from canvases 100 and 101 based on the current GameMode, PlrDeckType,
 * OppCount, Envs and the other selection fields. SubIDend advances after every entry, so call
 * order decides the indices. SubScreenMOs, called last, places the glows right after SubIDend.
 * Because entries reflect the selection at call time, a change in which controls exist needs
 * another call.
 */
public static void SubScreenData() {
	
	// Entries are only deactivated; the calls below overwrite the reused indices.
	for(int i = SubIDstart; i < SubIDend; i ++) { UI.RElem[i].Active = false; }
	SubIDend = SubIDstart;
	for(int i = BtmBtnID; i < BtmBtnID + 6; i ++) { UI.RElem[i].Render = false; }//disable per panel
	if(SubScreen == 5) {
		for(int i = BtmBtnID+3; i < BtmBtnID + 6; i ++) { UI.RElem[i].Render = true; }//enable load, save, close
	} else {
		for(int i = BtmBtnID; i < BtmBtnID + 3; i ++) { UI.RElem[i].Render = true; }//enable play, preset, exit
	}


	
	int id;	
	// Any open panel gets the backdrop first; the overview (-1) builds nothing here.
	if(SubScreen >= 0) {
		// Reactivating the five entries at SubIDstart assumes the backdrop made by the else branch
		// on an earlier call spans exactly five entries there.
		if(LastSubScrn == SubScreen) {
		for(int i = SubIDend; i < SubIDend+5; i ++) { UI.RElem[i].Active = true; }//reuse rtElement
		SubIDend += 5;
		} else {
		SubIDend += UI.DefaultUIelem(1, 46,330, 1508,420, SubIDend, 0);//fx panel
		}
		LastSubScrn = SubScreen;
		// The preset panel has no text frame; the other panels show canvas 102, the output of
		// SubScreenText, inside a dark frame.
		if(SubScreen != 5) {
		SubIDend += UI.DefaultUIelem(3, 88,546, 1424,198, SubIDend, 1);//panel
		UI.RElem[SubIDend].SimpleAdd(87,544, 1426,202, UI.Sett_DrkOpac*0.6f, 3,100, 4,4, 1426,202); SubIDend++;//panel
		UI.RElem[SubIDend].SimpleAdd(160,546, 1280,200, 1, 6, 102, 4,4, 1280,200); SubIDend++;
		}
	}
	
	
if(SubScreen == 0) {

	if(!EventMode) {
		
		// Mode selector: a frame, a dark label strip, two arrow captions, the default and classic
		// buttons with captions, and the current mode label.
		SubIDend += UI.DefaultUIelem(11, 88,336, 702,58, SubIDend, 1);//setup panels
		UI.RElem[SubIDend].SimpleAdd(217,334, 444,62, UI.Sett_DrkOpac*0.6f, 3,100, 714,500, 444,62); SubIDend++;
		
		SubIDend += UI.DefaultUIelem(2, 964,336, 264,58, SubIDend, 1);//setup panel
		SubIDend += UI.DefaultUIelem(2, 1248,336, 264,58, SubIDend, 1);//setup panel
		for(int i = 0; i < 2; i ++) { UI.RElem[SubIDend].SimpleAdd(88+i*582,336, 120,58, 1, 6, 100, 1208-i*124, 640, 120,58); SubIDend++; }//btn labels
		for(int i = 0; i < 2; i ++) { UI.RElem[SubIDend].SimpleAdd(964+i*284,336, 264,58, 1, 6, 101, 1318,4+i*60, 264,58); SubIDend++; }//classic/default btn
		// Holds one (x,y) pair per GameMode; GameMode*2 indexes it, so this branch needs GameMode
		// from 0 to 3.
		int[] modeOffsets = new int[] {1600,4, 1600,64, 1600,424, 1150,424};//source x,y of each game mode label
		UI.RElem[SubIDend].SimpleAdd(218,336, 442,58, 1, 6, 101, modeOffsets[GameMode*2],modeOffsets[GameMode*2+1], 442,58); SubIDend++;//selected game mode label

		// Only these two modes have a card source setting, which gets a second selector below.
		if(GameMode == GM_SingleDuel || GameMode == GM_Unpredictable) {//sets up panels for variable sets

			SubIDend += UI.DefaultUIelem(12, 449,406, 702,128, SubIDend, 1);//variable panels
			for(int i = 0; i < 2; i ++) { UI.RElem[SubIDend].SimpleAdd(578,404+i*70, 444,62, UI.Sett_DrkOpac*0.6f, 3,100, 714,500, 444,62); SubIDend++; }//btm label
			for(int i = 0; i < 2; i ++) { UI.RElem[SubIDend].SimpleAdd(449+i*582,476, 120,58, 1, 6, 100, 1208-i*124, 640, 120,58); SubIDend++; }//btn labels

			if(GameMode == GM_SingleDuel || GameMode == GM_Unpredictable) {

				UI.RElem[SubIDend].SimpleAdd(690, 406, 220,58, 1, 6, 101, 1600,124, 220,58);
				UI.RElem[SubIDend].SimpleAdd(579, 406, 442,58, 1, 6, 101, 1600,124, 442,58);
				SubIDend++;
				// Card source k is cut from (1600, 184 + k*60). For example, 2 comes from
				// (1600,304), where SubScreenRnd drew index 5, 'core vs custom', at y 317.
				if(GameMode == GM_SingleDuel) { UI.RElem[SubIDend].SimpleAdd(579, 476, 442,58, 1, 6, 101, 1600,184+Single_cardset*60, 442,58); }
				if(GameMode == GM_Unpredictable) { UI.RElem[SubIDend].SimpleAdd(579, 476, 442,58, 1, 6, 101, 1600,184+Unpred_cardset*60, 442,58); }
				SubIDend++;

			}
		}
		
	} else {
		// Event modes get a fixed mode label and the default or classic state as plain panels with
		// no arrows.
		if(GameMode == GM_EV_Ambush || GameMode == GM_EV_Blueprint) {
			UI.RElem[SubIDend].SimpleAdd(217,334, 444,62, UI.Sett_DrkOpac*0.6f, 3,100, 714,500, 444,62); SubIDend++;
			SubIDend += UI.DefaultUIelem(3, 218,336, 442,58, SubIDend, 1);//selected game mode
			UI.RElem[SubIDend].SimpleAdd(218,336, 442,58, 1, 6, 101, 1600,4, 442,58); SubIDend++;//selected game mode label
			SubIDend += UI.DefaultUIelem(3, 1248,336, 264,58, SubIDend, 1);//selected mode label
			if(DefaultMode) { UI.RElem[SubIDend].SimpleAdd(1248,336, 264,58, 1, 6, 101, 1318,4, 264,58); }
			else { UI.RElem[SubIDend].SimpleAdd(1248,336, 264,58, 1, 6, 101, 1318,64, 264,58); } SubIDend++;
		}
	}
}

if(SubScreen == 1) {
	// Unpredictable offers only the generated deck type, so one centred label cut from (434,410)
	// replaces the pair.
	if(GameMode == GM_Unpredictable) {
		UI.RElem[SubIDend].SimpleAdd(589,337, 422,56, UI.Sett_DrkOpac*0.6f, 3,100, 974,433, 422,56); SubIDend++;//label background
		UI.RElem[SubIDend].SimpleAdd(588,334, 424,62, UI.Sett_BtnOpac*1, 4,100, 1124,570, 424,62); SubIDend++;//casual label background
		UI.RElem[SubIDend].SimpleAdd(590,336, 420,58, 1, 6, 101, 434,410, 420,58); SubIDend++;//selected deck type label

	} else {
		for(int i = 0; i < 2; i ++) {
			UI.RElem[SubIDend].SimpleAdd(302+i*574,337, 422,56, UI.Sett_DrkOpac*0.6f, 3,100, 974,433, 422,56); SubIDend++;//label background
			UI.RElem[SubIDend].SimpleAdd(301+i*574,334, 424,62, UI.Sett_BtnOpac*1, 4,100, 1124,570, 424,62); SubIDend++;//casual label background
			UI.RElem[SubIDend].SimpleAdd(303+i*574,336, 420,58, 1, 6, 101, 4+i*430,410, 420,58); SubIDend++;//selected deck type label
		}
	}
	
	// Self made deck: a strip cut from canvas 101 row 216 holding the index, name, engine icon and
	// counters, with buttons below.
	if(PlrDeckType == 0) {

		UI.RElem[SubIDend].SimpleAdd(148,404, 700,62, UI.Sett_DrkOpac*0.6f, 3,100, 4,500, 700,62); SubIDend++;//deck label panel
		UI.RElem[SubIDend].SimpleAdd(892,404, 72,62, UI.Sett_DrkOpac*0.6f, 3,100, 894,430, 72,62); SubIDend++;//idx label
		UI.RElem[SubIDend].SimpleAdd(1008,404, 444,62, UI.Sett_DrkOpac*0.6f, 3,100, 714,500, 444,62); SubIDend++;
		SubIDend += UI.DefaultUIelem(3, 149,406, 698,58, SubIDend, 1);//deck label panel
		SubIDend += UI.DefaultUIelem(3, 893,406, 70,58, SubIDend, 1);//idx label panel
		SubIDend += UI.DefaultUIelem(3, 1009,406, 442,58, SubIDend, 1);//btmstrip label panel

		for(int i = 0; i < 2; i ++) { SubIDend += UI.DefaultUIelem(4, 869+i*116,410, 16,50, SubIDend, 1); }//btmstrip btns
		UI.RElem[SubIDend].SimpleAdd(149,406, 1302,58, 1, 6, 101, 4,216, 1302,58); SubIDend++;//btmstrip label

		// b is the number of buttons: five in default mode (select, edit, flagship, boosts, merc)
		// or two in classic. Classic centres them at x 515, because (1600 - (2*264 + 42)) / 2 =
		// 515.
		int b = 5; int x = 150;
		if(!DefaultMode) { b = 2; x = 515; }
		// With three or fewer buttons, all use the wide layout at 306 spacing. With five, the last
		// two are 170 wide at 212 spacing, starting 918 px right of x (150 + 918 = 1068), matching
		// the hover areas in SubScreenMOs.
		if(b <= 3) {

			for(int i = 0; i < b; i ++) {//creates btns
				SubIDend += UI.DefaultUIelem(2, x+i*306,476, 264,58, SubIDend, 1);
			}
			for(int i = 0; i < b-1; i ++) {//creates arrows under panels
				SubIDend += UI.DefaultUIelem(4, x+284+i*306,480, 16,50, SubIDend, 1);
			}
			for(int i = 0; i < b; i ++) { UI.RElem[SubIDend].SimpleAdd(x+i*306,476, 264,58, 1, 6, 101, 1320,4+i*60, 264,58); SubIDend++; }//btn labels
		} else {

			for(int i = 0; i < 3; i ++) {//creates btns
				SubIDend += UI.DefaultUIelem(2, x+i*306,476, 264,58, SubIDend, 1);
			}
			for(int i = 0; i < 3; i ++) {//creates arrows under panels
				SubIDend += UI.DefaultUIelem(4, x+284+i*306,480, 16,50, SubIDend, 1);
			}
			for(int i = 0; i < 3; i ++) { UI.RElem[SubIDend].SimpleAdd(x+i*306,476, 264,58, 1, 6, 101, 1320,4+i*60, 264,58); SubIDend++; }//btn labels

			b -= 3;
			for(int i = 0; i < b; i ++) {//creates btns
				SubIDend += UI.DefaultUIelem(2, x+918+i*212,476, 170,58, SubIDend, 1);
			}
			for(int i = 0; i < b-1; i ++) {//creates arrows under panels
				SubIDend += UI.DefaultUIelem(4, x+1108+i*212,480, 16,50, SubIDend, 1);
			}
			for(int i = 0; i < b; i ++) { UI.RElem[SubIDend].SimpleAdd(x+918+i*212,476, 170,58, 1, 6, 101, 1367,184+i*60, 170,58); SubIDend++; }//btn labels
			
		}
	} else {
		// Generated deck: two race rows 70 apart, each showing the strip of race icons; RTinputs
		// lights the selected icons.
		for(int i = 0; i < 2; i ++) {//creates race swapper labels
			UI.RElem[SubIDend].SimpleAdd(87,404+i*70, 882,62, UI.Sett_DrkOpac*0.6f, 3,100, 4,430, 882,62); SubIDend++;
			UI.RElem[SubIDend].SimpleAdd(86,404+i*70, 22,62, UI.Sett_BtnOpac*1, 4,3, 154,4, 22,62); SubIDend++;//bar label
			UI.RElem[SubIDend].SimpleAdd(208,404+i*70, 762,62, UI.Sett_BtnOpac*1, 4,100, 4,570, 762,62); SubIDend++;//raceSelector label
			UI.RElem[SubIDend].SimpleAdd(88,406+i*70, 122,58, 1, 6, 101, 4+i*884,276, 122,58); SubIDend++;//race labels
			UI.RElem[SubIDend].SimpleAdd(205,403+i*70, 768,64, 1, 6, 101, 121,273, 768,64); SubIDend++;//race icons
		}
		if(GameMode != GM_Unpredictable) {

			SubIDend += UI.DefaultUIelem(12, 989,406, 524,128, SubIDend, 1);//tacticSelector
			for(int i = 0; i < 2; i ++) { UI.RElem[SubIDend].SimpleAdd(989+i*404,476, 120,58, 1, 6, 100, 1208-i*124, 640, 120,58); SubIDend++; }//btn labels
			UI.RElem[SubIDend].SimpleAdd(1168,406, 164,58, 1, 6, 101, 1590,4, 164,58); SubIDend++;//tactic label
			// Shifts by one because the pairs start with the 'tactic' caption. See the column and
			// row example in SubScreenRnd.
			int i = PlrGenTactic + 1;
			UI.RElem[SubIDend].SimpleAdd(1168,476, 164,58, 1, 6, 101, 1590+(i % 2)*170,4+(int)(Math.floor(i*0.5))*60, 164,58); SubIDend++;//selected tactic label
		}
	}
}

if(SubScreen == 2) {
	//oppSelector..
	int w = OppCount*264;
	if(OppCount > 1) { w += ((OppCount-1)*42); }//panels + arrow space
	int x = (int)Math.floor((1600 - w)*0.5);
	for(int i = 0; i < OppCount; i ++) {//creates setup panels
		SubIDend += UI.DefaultUIelem(2, x+i*306,336, 264,58, SubIDend, 1);//creates btns
		UI.RElem[SubIDend].SimpleAdd(x+i*306,336, 264,58, 1, 6, 101, 1320,4+i*60, 264,58); SubIDend++;//players btns
		if(i > 0) {//creates arrows under panels
			SubIDend += UI.DefaultUIelem(4, x+284+(i-1)*306,340, 16,50, SubIDend, 1); }
	}

	// Mercenary and tactical modes choose one race, so only one race row is built.
	int max = 2;
	if(GameMode == GM_MercBoss) { max = 1; }
	if(GameMode == GM_Tactical) { max = 1; }
	for(int i = 0; i < max; i ++) {
		UI.RElem[SubIDend].SimpleAdd(87,404+i*70, 882,62, UI.Sett_DrkOpac*0.6f, 3,100, 4,430, 882,62); SubIDend++;//entire panel
		UI.RElem[SubIDend].SimpleAdd(86,404+i*70, 22,62, UI.Sett_BtnOpac*1, 4,3, 154,4, 22,62); SubIDend++;//label panel Opac
		UI.RElem[SubIDend].SimpleAdd(208,404+i*70, 762,62, UI.Sett_BtnOpac*1, 4,100, 4,570, 762,62); SubIDend++;//deckSetup label panel
		UI.RElem[SubIDend].SimpleAdd(88,406+i*70, 122,58, 1, 6, 101, 4+i*884,276, 122,58); SubIDend++;//raceSelect label
		if(GameMode == GM_Tactical) { UI.RElem[SubIDend].SimpleAdd(205,403+i*70, 704,64, 1, 6, 101, 121,273, 704,64); }//deckLabel
		else { UI.RElem[SubIDend].SimpleAdd(205,403+i*70, 768,64, 1, 6, 101, 121,273, 768,64); } SubIDend++;//deckLabel
	}

	// The difficulty label comes from row 68 of canvas 104, where VarLabelRnd renders the name at
	// y 81.
	if(GameMode == GM_MercBoss) {
		SubIDend += UI.DefaultUIelem(11, 238,476, 702,64, SubIDend, 1);//difficultyPanel
		UI.RElem[SubIDend].SimpleAdd(367,474, 444,62, UI.Sett_DrkOpac*0.6f, 3,100, 714,500, 444,62); SubIDend++;
		UI.RElem[SubIDend].SimpleAdd(368,476, 442,58, 1, 6, 104, 35,68, 442,58); SubIDend++;//difficulty label
		for(int i = 0; i < 2; i ++) { UI.RElem[SubIDend].SimpleAdd(238+i*582,476, 120,58, 1, 6, 100, 1208-i*124, 640, 120,58); SubIDend++; }//arrow btn labels
	}
	if(GameMode == GM_Tactical) {
		SubIDend += UI.DefaultUIelem(11, 238,476, 702,64, SubIDend, 1);//difficultyPanel
		UI.RElem[SubIDend].SimpleAdd(367,474, 444,62, UI.Sett_DrkOpac*0.6f, 3,100, 714,500, 444,62); SubIDend++;
		UI.RElem[SubIDend].SimpleAdd(368,476, 442,58, 1, 6, 104, 35,68, 442,58); SubIDend++;//difficulty label
		for(int i = 0; i < 2; i ++) { UI.RElem[SubIDend].SimpleAdd(238+i*582,476, 120,58, 1, 6, 100, 1208-i*124, 640, 120,58); SubIDend++; }//arrow btn labels
	}
	// Event modes show the difficulty caption and level as plain panels without arrows.
	if(EventMode) {
		if(GameMode == GM_EV_Ambush || GameMode == GM_EV_Blueprint) {
			SubIDend += UI.DefaultUIelem(3, 1119,406, 264,58, SubIDend, 1);
			SubIDend += UI.DefaultUIelem(3, 1119,476, 264,58, SubIDend, 1);
			UI.RElem[SubIDend].SimpleAdd(1118,406, 264,58, 1, 6, 101, 1320,184, 264,58); SubIDend++;//difficulty caption
			UI.RElem[SubIDend].SimpleAdd(1118,476, 264,58, 1, 6, 104, 4,4, 264,58); SubIDend++;//level label
			
		}
	} else {
		// Outside event mode, every mode except tactical gets the difficulty selector, its level
		// label and the slider popup.
		if(GameMode != GM_Tactical) {
		SubIDend += UI.DefaultUIelem(12, 989,406, 524,128, SubIDend, 1);//difficulty selector
		for(int i = 0; i < 2; i ++) { UI.RElem[SubIDend].SimpleAdd(989+i*404,476, 120,58, 1, 6, 100, 1208-i*124, 640, 120,58); SubIDend++; }//arrow btn labels
		UI.RElem[SubIDend].SimpleAdd(1118,406, 264,58, 1, 6, 101, 1320,184, 264,58); SubIDend++;//difficulty caption
		UI.RElem[SubIDend].SimpleAdd(1118,476, 264,58, 1, 6, 104, 4,4, 264,58); SubIDend++;//level label
		
		//difficulty slider popup, hidden until opened
		SliderIDstart = SubIDend; SliderIDend = SubIDend;
		id = UI.DefaultUIelem(1, 988,540, 524,70, SubIDend, 4); SubIDend+=id; SliderIDend+=id;
		UI.RElem[SubIDend].SimpleAdd(1028,544, 444,62, UI.Sett_DrkOpac*0.6f, 15,100, 714,500, 444,62); SubIDend++; SliderIDend++;
		id = UI.DefaultUIelem(3, 1029,546, 442,58, SubIDend, 5); SubIDend+=id; SliderIDend+=id;
		UI.RElem[SubIDend].SimpleAdd(1029,546, 442,58, 1, 18, 101, 4,410, 442,58); SubIDend++; SliderIDend++;//slider contents
		id = UI.DefaultUIelem(5, 1039,572, 422,16, SubIDend, 5);//slider bar
		// Bars are set to full opacity. RTinputs later resizes SliderIDend-2 and SliderIDend-1 as
		// the two bars, which holds if each bar call adds one entry.
		UI.RElem[SubIDend].Opac = 1; SubIDend+=id; SliderIDend+=id;
		id = UI.DefaultUIelem(5, 1039,576, 422,16, SubIDend, 5);//slider bar
		UI.RElem[SubIDend].Opac = 1; SubIDend+=id; SliderIDend+=id;
		for(int i = SliderIDstart; i < SliderIDend; i ++) { UI.RElem[i].Render = false; }
		}
	}

	
}


// Three slot labels 462 apart with arrows between them, then a selector for the selected slot's
// environment. If that environment has a setting, a second selector follows, whose label comes
// from row 4 of canvas 104.
if(SubScreen==3) {
	if((GameMode == GM_SingleDuel || GameMode == GM_Unpredictable)) {
		for(int i = 0; i < 3; i ++) {
			UI.RElem[SubIDend].SimpleAdd(i*462+127,337, 422,56, UI.Sett_DrkOpac*0.6f, 3,100, 974,433, 422,56); SubIDend++;//label background
			UI.RElem[SubIDend].SimpleAdd(i*462+126,334, 424,62, UI.Sett_BtnOpac*1, 4,100, 1124,570, 424,62); SubIDend++;//casual label background
			UI.RElem[SubIDend].SimpleAdd(i*462+138,336, 400,56, 1, 6, 101, 4+(Envs[i] % 5)*404,216+(int)(Math.floor(Envs[i]*0.2))*56, 400,56); SubIDend++;//selected env label
		if(i != 2) { SubIDend += UI.DefaultUIelem(4, 568+i*462,340, 16,50, SubIDend, 1); }//arrows
		}

		int e = Envs[EnvSlotSelected];
		SubIDend += UI.DefaultUIelem(11, 99,406, 680,58, SubIDend, 1);//add setup panels
		UI.RElem[SubIDend].SimpleAdd(228,404, 422,62, UI.Sett_DrkOpac*0.6f, 3,100, 974,430, 422,62); SubIDend++;//selectedEnv label
		for(int i = 0; i < 2; i ++) { UI.RElem[SubIDend].SimpleAdd(99+i*560,406, 120,58, 1, 6, 100, 1208-i*124, 640, 120,58); SubIDend++; }
		UI.RElem[SubIDend].SimpleAdd(239,406, 400,56, 1, 6, 101, 4+(e % 5)*404,216+(int)(Math.floor(e*0.2))*56, 400,56); SubIDend++;//selected env label
		
		if(EnvSettings[e]) {
			SubIDend += UI.DefaultUIelem(4, 799,410, 16,50, SubIDend, 1);//opens dropdown arrow
			SubIDend += UI.DefaultUIelem(11, 821,406, 680,58, SubIDend, 1);//add setup panels
			UI.RElem[SubIDend].SimpleAdd(950,404, 422,62, UI.Sett_DrkOpac*0.6f, 3,100, 974,430, 422,62); SubIDend++;//setupPanel label
			for(int i = 0; i < 2; i ++) { UI.RElem[SubIDend].SimpleAdd(821+i*560,406, 120,58, 1, 6, 100, 1208-i*124, 640, 120,58); SubIDend++; }//arrow btn labels
			UI.RElem[SubIDend].SimpleAdd(1036,406, 250,58, 1, 6, 104, 4,4, 250,58); SubIDend++;//changeSettings btn label
		}
	}
}

// Six rows 70 apart by four columns 362 apart, each made of a dark strip, a frame and a name cut.
if(SubScreen == 5) {
	for(int y = 0; y<6; y++) {
		for(int x = 0; x<4; x++) {
			UI.RElem[SubIDend].SimpleAdd(86+x*362,337+y*70, 342,56, 0.6f*UI.Sett_DrkOpac, 3,100, 1164,503, 342,56); SubIDend++;
			UI.RElem[SubIDend].SimpleAdd(85+x*362,334+y*70, 344,62, 1*UI.Sett_BtnOpac, 4,100, 774,570, 344,62); SubIDend++;
			UI.RElem[SubIDend].SimpleAdd(92+x*362,336+y*70, 330,56, 1, 6, 101, 4+y*334,216+x*60, 330,56); SubIDend++;
		}
	}
}



// Runs last so the glows start exactly at the final SubIDend.
SubScreenMOs();

}


/**
 * Builds the help text for panels 0 to 4 from the current selections and stores it in
 * SubScreenText. Only when it differs from the cached copy is it rendered into canvas 102 at
 * (4,10) and that canvas uploaded. The overview and the preset panel leave both unchanged.
 */
public static void SubScreenText() {

if(SubScreen >= 0 && SubScreen < 5) {
	String txt = "";
	if(SubScreen==0) { 
		if(EventMode) { 
			if(GameMode == GM_EV_Ambush) {
				txt = "<fs24>Currently selected game mode : ";
				if(SubMode == 0) { txt += "Ambush"; }
				if(SubMode == 1) { txt += "Mercenary ambush"; }
				if(DefaultMode) { txt+=" (default)"; } else { txt+=" (classic)"; }
			
				if(SubMode == 0) { txt += ".\n\nYour opponent starts with several ships already in play. The level and race of your opponent's deck are fixed and can't be changed. This game mode doesn't support environments.\n"; }
				if(SubMode == 1) { txt += ".\n\nYour opponent starts with several mercenary ships already in play. The level and race of your opponent's deck are fixed and can't be changed. This game mode doesn't support environments.\n"; }
				txt += EventReward;
			}
			if(GameMode == GM_EV_Blueprint) {
				txt = "<fs24>Currently selected game mode : ";
				if(SubMode == 0) { txt += "Blueprint"; }
				if(DefaultMode) { txt+=" (default)"; } else { txt+=" (classic)"; }
			
				if(SubMode == 0) { txt += ".\n\nYour opponent has a deck with only 8 cards, all with the 'Blueprint 9' and 'Protected' passives. The level and race of your opponent's deck are fixed and can't be changed. This game mode doesn't support environments.\n"; }
				txt += EventReward;
			}
		} else {
			txt = "<fs24>Use the arrow buttons to choose a game mode.\n\n";
			txt += "Currently selected game mode : "+GameModeNames[GameMode];
			if(GameMode == GM_SingleDuel) { if(Single_cardset == 0) { txt+=" (using core cardset).\n"; } if(Single_cardset == 1) { txt+=" (using custom cards).\n"; }
			if(Single_cardset == 2 || Single_cardset == 3) { txt+=" (using core and custom cards).\n"; }
			txt += "The default duel versus a single AI opponent."; }
			if(GameMode == GM_Unpredictable) { if(Unpred_cardset == 0) { txt+=" (using core cardset).\n"; } if(Unpred_cardset == 1) { txt+=" (using custom cards).\n"; }
			if(Unpred_cardset == 2 || Unpred_cardset == 3) { txt+=" (using core and custom cards).\n"; }
			txt += "Players draw 3 randomly generated cards of the chosen races every turn. The hand is discarded at the end of a player's turn, and the deck and scrap emptied. "
			+"Players can only deploy 1 structure each turn. Only generated decks can be used. Mercenaries can't be used."; }
			if(GameMode == GM_MercBoss) { txt += ".\nDuel a single, powerful mercenary. If you can defeat these mercenaries, they might reward you with their support for a single battle in the future. Additional "
						+"mercenaries become unlocked by defeating the available mercenaries at higher difficulty levels."; }
			if(GameMode == GM_Tactical) { txt += ".\nYour opponent's deck will be centered around a certain card, and this deck will be the same each time you duel this opponent. As long as you don't have 4 copies of "
						+"this card, there will be a 100% chance to win that card, but the more copies of that card you own, the stronger your opponent becomes."; }		
		}
	} if(SubScreen==1) { 
		if(PlrDeckType==0) { 
			txt = "<fs24>Self made deck :\n"+vrs.ClickTapCap+" 'Select' to choose one of your decks.\n'Edit deck' allows to edit the currently selected deck.";
			if(DefaultMode) { txt+="\n"+vrs.ClickTapCap+" 'Flagship' to modify your flagship.\n"
				+vrs.ClickTapCap+" 'Boosts' to select combat boosts for this duel."+"\n"
				+vrs.ClickTapCap+" 'Merc' to select a mercenary for this duel."; }
		} if(PlrDeckType==1) { 
			txt = "<fs24>Generated deck :\n"+"Use the two 'race' selectors to choose the races that should make up the generated deck.\nThe 'tactic' selector allows to adjust the general theme of the deck.";
			if(GameMode == GM_Unpredictable) {
				txt = "<fs24>Generated deck :\n"+"Use the two 'race' selectors to choose the races of the card pool from which you'll draw each turn.";
			}
		}
	} if(SubScreen==2) { 
		if(GameMode == GM_MercBoss) {
			txt = "<fs24>AI controlled opponent :\nUse the 'race' selector to limit the selector to mercenaries of the chosen race.\n"
					+"Next to mercenaries tied to ships, you may also select random or custom ones.\n"
					+"The 'difficulty' selector allows to adjust the overall strength of the mercenary and any cards it might use, "
					+"this will also affect droprates of mercenary tokens or cards.";
		} else if(GameMode == GM_Tactical) {
			txt = "<fs24>AI controlled opponent :\nUse the 'race' selector to choose the main race of your opponent. Within each race, you can "
					+"choose the card around which your opponent's deck will be built.\nThe difficulty tier (max 4) depends on how many "
					+"copies of the main card you have already collected.";
		} else {
			txt = "<fs24>AI controlled player(s) :\n";
			if(EventMode) {
				if(GameMode == GM_EV_Ambush || GameMode == GM_EV_Blueprint) { txt = "<fs24>In this event game mode, the race and difficulty level of your opponent are fixed, and can't be changed."; }
			} else {
				if(GameMode == GM_SingleDuel) { txt = "<fs24>Use the two 'race' selectors to choose the races that should make up this player's deck.\nThe 'difficulty' selector allows to adjust the overall strength of the deck.";}
				if(GameMode == GM_Unpredictable) { txt = "<fs24>Use the two 'race' selectors to choose the races of the card pool from which this player will draw.\nThe 'difficulty' selector allows to adjust the overall power level of the card pool.";}
				txt += "\nAs the difficulty level is increased, this player's base will have more HP and starts off with small amounts of energy in stock. Once past level 100, "
						+"this player also gains randomly selected combat boosts.";
			}
		}
	} if(SubScreen==3) {

		// The same four modes are excluded from environments in InfoBoxStr and in the bottom bar's
		// card source text.
		boolean hasEnvs = true;
		if(GameMode == GM_MercBoss || GameMode == GM_EV_Ambush || GameMode == GM_EV_Blueprint || GameMode == GM_Tactical) { hasEnvs = false; }

		if(!hasEnvs) {
			txt = "<fs24>\nEnvironments are not available in this game mode.";
		} else {

		// Describes only the environment of the selected slot; that slot's EnvVals picks the
		// variant.
		int e = EnvSlotSelected;
		txt = "<fs24>Use the arrow buttons to choose environments.\n\nCurrently selected environment : "
				+ EnvNames[Envs[e]] +".\n";

		if(Envs[e] == 1) {
			if(EnvVals[e] == 0) { txt += "'Cerberus' : "; }
			if(EnvVals[e] == 1) { txt += "'Hydra' : "; }
			if(EnvVals[e] == 2) { txt += "'Randomstrike 1' : "; }
			if(EnvVals[e] == 3) { txt += "'Randomstrike 2' : "; }
			if(EnvVals[e] == 4) { txt += "'Multistrike 2' : "; }
			if(EnvVals[e] == 5) { txt += "'Overpower' : "; }
			txt += "Whenever a player plays a ship, that ship will be granted this passive, unless "
				+ "that ship already has any passive that this environment can offer.";
			if(EnvVals[e] == 0) { txt += " Affected ships lose 49% attack."; }
			if(EnvVals[e] == 1) { txt += " Affected ships lose 66% attack."; }
			if(EnvVals[e] == 3) { txt += " Affected ships lose 25% attack."; }
			if(EnvVals[e] == 4) { txt += " Affected ships lose 25% attack."; }
		}
		if(Envs[e] == 2) {
			if(EnvVals[e] == 0) { txt += "'Resist 2' : "; }
			if(EnvVals[e] == 1) { txt += "'Retaliate 2' : "; }
			if(EnvVals[e] == 2) { txt += "'Restore 1' : "; }
			if(EnvVals[e] == 3) { txt += "'Ethereal' : "; }
			txt += "Whenever a player plays a ship, that ship will be granted this passive. Passives will stack with existing ones.";
		}
		if(Envs[e] == 3) {
			txt += "At the start of a player's turn, a random unshielded ship or structure that player owns gains 1 shield.";
		}
		if(Envs[e] == 4) {
			txt += "At the start of a player's turn, that player's opponent loses all energy.";
		}
		if(Envs[e] == 5) {
			txt += "At the start of each round, an asteroid appears in a random open ship slot.";
		}
		if(Envs[e] == 6) {
			txt += "At the start of each round, the contents of randomly chosen ship or structure slot are destroyed.";
		}
		if(Envs[e] == 7) {
			txt += "At the start of a player's turn, a random basic spawn is launched in one of that player's random open ship slots.";
		}
		if(Envs[e] == 8) {
			// Fortifications add EnvVals + 2 base HP, so setting 1 gives 3; VarLabelRnd shows the
			// same sum.
			txt += "At the start of a player's turn, that player's base gains "+(EnvVals[e]+2)+" base HP.";
		}
		if(Envs[e] == 9) {
			txt += "At the start of a player's turn, that player gains an additional combat phase that turn.";
		}
		if(Envs[e] == 10) {
			// The limit is EnvVals + 1, with singular wording for a limit of 1.
			if(EnvVals[e]==0) { txt += "At the start of a player's turn, that player is limited to playing only "
					+(EnvVals[e]+1)+" ship, structure and action that turn."; }
			else { txt += "At the start of a player's turn, that player is limited to playing only "
					+(EnvVals[e]+1)+" ships, structures and actions that turn."; }
		}
		if(Envs[e] == 11) {
			txt += "At the start of a player's turn, all uncloaked ";
			if(EnvVals[e]==0) { txt += "ships and structures"; }
			if(EnvVals[e]==1) { txt += "ships"; }
			if(EnvVals[e]==2) { txt += "structures"; }
			txt += " in that player's hand become cloaked.";
		}
		if(Envs[e] == 12) {
			txt += "A randomly chosen environment.";
		}
		}

	}

	SubScreenText = txt;


	
	// Compares against the last rendered copy, so the costly render and upload run only after the
	// text changes.
	if(!SubScreenText.equals(SubScreenText_RND)) { SubScreenText_RND = SubScreenText;
		Txt.SetTextFormat(Txt.Dialog_TF); Txt.TF_spaceSize = 7; Txt.TF_linebreakPix = 29;
		Txt.RenderText(SubScreenText_RND, -1, 0, 0, 1280, 200, true, false);
		Pixmap.setBlending(Pixmap.Blending.None);
		vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[4].Pmap,4,10, 0,0, 1280,200);
		vrs.BMD[102].DrawToTxtr();
	}
} 
}

/**
 * Rebuilds the bottom bar. Outside the preset panel it summarises mode, player deck, opponent,
 * environments and drop rates; on the preset panel it shows the preset name and BtlFnc.PresetData.
 * Title and body are each redrawn into canvas 103 only when they differ from their cached copy,
 * and the canvas is uploaded once if either changed.
 */
public static void BtmBarText() {
boolean draw = false;
	// Placeholder only; both branches below replace title and text.
	InfoTitle = "<ital>TITLE - TODO<ital>"; InfoText = "<fs24>Main text - TODO";
				
if(SubScreen != 5) {
	int val = 0;
	InfoTitle = "<ital>Battle settings overview<ital>";
	InfoText = "<fs24>";
	if(GameMode == GM_SingleDuel) { InfoText += "  Single Duel "; }
	if(GameMode == GM_Unpredictable) { InfoText += "  Unpredictable "; }
	if(GameMode == GM_MercBoss) { InfoText += "  Mercenaries "; }
	if(GameMode == GM_Tactical) { InfoText += "  Tactical "; }
	if(GameMode == GM_EV_Ambush) { InfoText += "  Ambush "; }
	if(GameMode == GM_EV_Blueprint) { InfoText += "  Blueprint "; }
	if(DefaultMode) { InfoText += "(default"; } else { InfoText += "(classic"; }
	// Modes without a card source close the bracket here; the others append the card source of
	// their own mode.
	if(GameMode == GM_MercBoss || GameMode == GM_EV_Ambush || GameMode == GM_EV_Blueprint || GameMode == GM_Tactical) { InfoText += ")\n"; }
	else {
		if(GameMode == GM_SingleDuel) { val = Single_cardset; }
		if(GameMode == GM_Unpredictable) { val = Unpred_cardset; }
		if(val == 0) { InfoText += ", core vs core)\n"; }
		if(val == 1) { InfoText += ", custom vs custom)\n"; }
		if(val == 2) { InfoText += ", core vs custom)\n"; }
		if(val == 3) { InfoText += ", custom vs core)\n"; }
	}
	
	if(PlrDeckType == 1) {
		InfoText += "  player : generated deck (";
		// The tens digit is race 1. For example, PlrGenDeckID 47 gives 4 here and 7 below. A digit
		// of 9 prints 'random'; any other digit inserts the tag Txt.Codes[9 + digit].
		int rc = (int)Math.floor(PlrGenDeckID*0.1);
		if(rc == 9) { InfoText += "random / "; }
		else { InfoText += "<"+Txt.Codes[9+rc]+"> / "; }
		rc = PlrGenDeckID % 10;
		// Unpredictable has no tactic, so the bracket closes after race 2.
		if(GameMode == GM_Unpredictable) {
			if(rc == 9) { InfoText += "random)\n"; }
			else { InfoText += "<"+Txt.Codes[9+rc]+">)\n"; }
		} else {
			if(rc == 9) { InfoText += "random, tactic : "; }
			else { InfoText += "<"+Txt.Codes[9+rc]+">, tactic : "; }
			InfoText += GenTacticNames[PlrGenTactic]+")\n";
		}
	} else if(Plr.ActDeck >= 0) {
		InfoText += "  player : self made deck ("+Plr.Decks[Plr.ActDeck].Name+", <"+Txt.Codes[Plr.Decks[Plr.ActDeck].BaseEng]+">)\n";
	} else {
		InfoText += "  player : self made deck (no deck)\n";
	}
	
	if(GameMode == GM_MercBoss) {
		InfoText += "  opponent : ";
		// 0 and 200 are the random and custom choices; other values index vrs.MercData.
		if(Merc_currBoss == 0) { InfoText += "Random mercenary"; }
		else if(Merc_currBoss == 200) { InfoText += "Custom mercenary"; }
		else InfoText += vrs.MercData[Merc_currBoss].Name;
		InfoText += " (level "+Merc_currLvl+")\n";
	} else if(GameMode == GM_Tactical) {
		InfoText += "  opponent : ";
		// The range and CardID checks come before vrs.CardData is read for the name.
		if(Tact_currOpp > 0 && Tact_currOpp < 3600) {
		if(vrs.CardData[Tact_currOpp].CardID > 0) {
			InfoText += vrs.CardData[Tact_currOpp].Name+" (tier "+Tact_currDiff+")\n";
		} else { InfoText += "unknown\n"; }
		} else { InfoText += "unknown\n"; }
	} else {
		InfoText += "  opponent : generated deck (";
		// The summary covers opponent slot 0 only.
		int rc = (int)Math.floor(OppDeckIDs[0]*0.1);
		if(rc == 9) { InfoText += "random / "; }
		else { InfoText += "<"+Txt.Codes[9+rc]+"> / "; }
		rc = OppDeckIDs[0] % 10;
		if(rc == 9) { InfoText += "random, "; }
		else { InfoText += "<"+Txt.Codes[9+rc]+">, "; }
		InfoText += "level "+Msc.RndDecr(OppDeckLvls[0])+")\n";
	}


	int ctr = 0;
	int act = 0;
	// Non-empty slots are counted first so 'none' can be printed; act adds commas between names.
	// For example, slots 0, 5, 2 give 'Asteroids, Fleet passives.'
	for(int i = 0; i < 3; i ++) { if(Envs[i] > 0) { ctr++; } }
	if(ctr != 0) {
		InfoText += "  environments : ";
		for(int i = 0; i < 3; i ++) { if(Envs[i] > 0) {
			if(act > 0) { InfoText += ", "; }
			InfoText += EnvNames[Envs[i]]; act++;
		} }
		InfoText += ".\n";
	} else {
		InfoText += "  environments : none.\n";
	}

	// The first argument of BtlFnc.DropRates matches the label printed beside it: 0 cards, 1
	// mercs, 2 boosts, 3 merc tokens, 4 boost tokens. Percentages round to one decimal via
	// (int)Math.round(d*10)/10.0, so 12.36 becomes 124 and then 12.4; token counts are cut to an
	// int.
	InfoText += "  droprates : ";
	double drops;
	if(GameMode == GM_SingleDuel || GameMode == GM_Unpredictable || GameMode == GM_Tactical) {
		drops = BtlFnc.DropRates(0, GameMode, 0); InfoText += "cards "+((int)Math.round(drops*10)/10.0)+"% ";
		// Boosts are mentioned only when their rate is above zero.
		drops = BtlFnc.DropRates(2, GameMode, 0); if(drops > 0) {
			InfoText += "or boosts "+(((int)Math.round(drops*10)/10.0))+"% and "; } else {InfoText += "and "; }
		drops = BtlFnc.DropRates(4, GameMode, 0); InfoText += "up to "+(int)drops+" boost tokens.";
	} if(GameMode == GM_MercBoss) {
		drops = BtlFnc.DropRates(1, GameMode, 0); InfoText += "mercs "+(((int)Math.round(drops*10)/10.0))+"% or ";
		drops = BtlFnc.DropRates(3, GameMode, 0); InfoText += "up to "+(int)drops+" merc tokens and ";
		drops = BtlFnc.DropRates(4, GameMode, 0); InfoText += "up to "+(int)drops+" boost tokens.";
	}

	if(GameMode == GM_EV_Ambush) {
		if(SubMode == 0) {
		drops = BtlFnc.DropRates(0, GameMode, 0); InfoText += "cards "+((int)Math.round(drops*10)/10.0)+"% and ";
		drops = BtlFnc.DropRates(4, GameMode, 0); InfoText += "up to "+(int)drops+" boost tokens.";
		}
		if(SubMode == 1) {
		drops = BtlFnc.DropRates(1, GameMode, 0);
		// A merc rate of exactly 100 is shown as the merc chance; any other value shows the card
		// rate instead.
		if(drops == 100) { InfoText += "mercs "+((int)Math.round(drops*10)/10.0)+"% and "; }
		else { double drops1 = BtlFnc.DropRates(0, GameMode, 0); InfoText += "cards "+((int)Math.round(drops1*10)/10.0)+"% and "; }
		drops = BtlFnc.DropRates(4, GameMode, 0); InfoText += "up to "+(int)drops+" boost tokens.";
		}
	}
	if(GameMode == GM_EV_Blueprint) {
		if(SubMode == 0) {
		drops = BtlFnc.DropRates(0, GameMode, 0); InfoText += "cards "+((int)Math.round(drops*10)/10.0)+"% and ";
		drops = BtlFnc.DropRates(4, GameMode, 0); InfoText += "up to "+(int)drops+" boost tokens.";
		}
	}

} else {

	// The title shows the chosen preset's name, or a prompt when PresetSelected is -1.
	if(PresetSelected == -1) { InfoTitle = "<ital>Select a preset<ital>"; } else { InfoTitle = "<ital>"+PresetNames[PresetSelected]+"<ital>"; }
	InfoText = "<fs24>"+BtlFnc.PresetData();

}


// Title and body are cached separately, so a change to one does not redraw the other.
if(!InfoTitle.equals(InfoTitle_RND)) { draw = true; InfoTitle_RND = InfoTitle;
	Txt.SetTextFormat(Txt.Dialog_TF); Txt.TF_align = 0;
	Txt.RenderText(InfoTitle_RND, -1, 0, 0, 800, 40, true, false);
	Pixmap.setBlending(Pixmap.Blending.None);
	vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 20,10, 0,0, 800,40);
}
if(!InfoText.equals(InfoText_RND)) { draw = true; InfoText_RND = InfoText;
	Txt.SetTextFormat(Txt.Dialog_TF); Txt.TF_align = 0; Txt.TF_spaceSize=7; Txt.TF_linebreakPix=29;
	Txt.RenderText(InfoText_RND, -1, 0, 0, 1280, 180, true, false);
	Pixmap.setBlending(Pixmap.Blending.None);
	vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 20,46, 0,0, 1000,180);
}
if(draw) { vrs.BMD[103].DrawToTxtr(); }

}

/**
 * Fills canvas 104 with the variable labels of panels 2 and 3: row 17 holds the level or
 * environment setting, and row 81 the mercenary or tactical name. VarLabelText is built from the
 * selection and compared with VarLabelText_RND, so drawing happens only after a change. The
 * mercenary and tactical branches draw and upload directly; the other cases set draw and a width w
 * for the shared block at the end.
 */
public static void VarLabelRnd() {
boolean draw = false;
int w = 0;
if(SubScreen == 2) {
if(GameMode == GM_MercBoss) { 
	// For mercenaries, VarLabelText joins level, cap and name only as a change key; the level and
	// the name are rendered as separate labels below.
	VarLabelText = "level "+Merc_currLvl;



	// Random (0) and custom (200) keep the cap of 150. A named mercenary is capped at (level - 1)
	// * 3, using the level Msc.RndDecr reads from Plr.MercBossLvls, raised to floor(Plr.Level()/9)
	// * 3 if that is larger. For example, a read level of 5 gives 12, and player level 40 gives
	// 4*3 = 12.
	int maxlvl = OppMaxDeckLevel;
	if(Merc_currBoss != 0 && (Merc_currBoss != 200)) {
		maxlvl = (Msc.RndDecr(Plr.MercBossLvls[Merc_currBoss])-1)*3;//get player's merc level
		int plrlvl = (int)Math.floor(Plr.Level()/9.0)*3;
		if(maxlvl < plrlvl) { maxlvl = plrlvl; }
	}
	VarLabelText += "/"+maxlvl;




	if(Merc_currBoss == 0) { VarLabelText += "Random mercenary"; } else {
		if(Merc_currBoss == 200) { VarLabelText += "Custom mercenary"; } else {
			
			//text variable differs for compact mercs
			if(vrs.CardData[Merc_currBoss].Rarity == 3) { VarLabelText += vrs.MercData[Merc_currBoss].Name; }
			else { VarLabelText += vrs.MercData[Merc_currBoss].Name+" <fs18>("+vrs.CardData[Merc_currBoss].Name+")"; }
			
		}
		
	}
	if(!VarLabelText_RND.equals(VarLabelText)) {//draw text snippits for buttons..
		VarLabelText_RND = VarLabelText;

		Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize = 7;
		Txt.RenderText("level "+Merc_currLvl+"/"+maxlvl, -1, 0, 0, 264, 37, true, false);
		vrs.BMD[104].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4,17, 0,0, 264,37);
		String bName = "";
		if(Merc_currBoss == 0) { bName = "Random mercenary"; }
		else { if(Merc_currBoss == 200) { bName = "Custom mercenary"; }
		else {
		//text variable differs for compact mercs
		if(vrs.CardData[Merc_currBoss].Rarity == 3) { bName = vrs.MercData[Merc_currBoss].Name; }
		else { bName = vrs.MercData[Merc_currBoss].Name+" <fs18>("+vrs.CardData[Merc_currBoss].Name+")"; }
		} }
		Txt.RenderText(bName, -1, 0, 0, 512, 37, true, false);
		vrs.BMD[104].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4,81, 0,0, 512,37);
		vrs.BMD[104].DrawToTxtr();
	}
}
else if(GameMode == GM_Tactical) {
	// The range and CardID checks come before the card name is read.
	if(Tact_currOpp > 0 && Tact_currOpp < 3600) {
	if(vrs.CardData[Tact_currOpp].CardID > 0) {
		VarLabelText = vrs.CardData[Tact_currOpp].Name+" (tier "+Tact_currDiff+")";
	} else { VarLabelText = "unknown opponent"; }
	} else { VarLabelText = "unknown opponent"; }



	if(!VarLabelText_RND.equals(VarLabelText)) {
		VarLabelText_RND = VarLabelText;

		Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize = 7;
		String nametxt, tmptxt = VarLabelText;
		// Only the name is shortened, six characters at a time plus '...', until name and tier fit
		// in 400 px, so the tier text is kept whole.
		if(!tmptxt.equals("unknown opponent")) {
			nametxt = vrs.CardData[Tact_currOpp].Name;
			tmptxt = nametxt + " (tier "+Tact_currDiff+")";
			Txt.RenderText(tmptxt, -1, 0, 0, 2048, 37, true, true);//test if fits
			while(Txt.TF_finWidth > 400) {//shortens the name until it fits
				nametxt = nametxt.substring(0, nametxt.length()-6)+"...";
				tmptxt = nametxt + " (tier "+Tact_currDiff+")";
				Txt.RenderText(tmptxt, -1, 0, 0, 2048, 37, true, true);
			}
		}
		Txt.RenderText(tmptxt, -1, 0, 0, 512, 37, true, false);
		vrs.BMD[104].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4,81, 0,0, 512,37);
		vrs.BMD[104].DrawToTxtr();
		

	}


} else {
	// Single duel and unpredictable show the selected opponent's level, drawn 264 wide by the
	// shared block at the end.
	VarLabelText = "level "+Msc.RndDecr(OppDeckLvls[OppSelected]);

	if(!VarLabelText_RND.equals(VarLabelText)) { draw = true; }
	w = 264;
}
}
if(SubScreen == 3) {
int e = EnvSlotSelected;
// Only environments with a setting get a label; others leave VarLabelText and the canvas as they
// were.
if(EnvSettings[Envs[e]]) {
if(Envs[e] == 1) {
	if(EnvVals[e] == 0) { VarLabelText = "cerberus"; }
	if(EnvVals[e] == 1) { VarLabelText = "hydra"; }
	if(EnvVals[e] == 2) { VarLabelText = "randomstrike 1"; }
	if(EnvVals[e] == 3) { VarLabelText = "randomstrike 2"; }
	if(EnvVals[e] == 4) { VarLabelText = "multistrike 2"; }
	if(EnvVals[e] == 5) { VarLabelText = "overpower"; }
}
if(Envs[e] == 2) {
	if(EnvVals[e] == 0) { VarLabelText = "resist 2"; }
	if(EnvVals[e] == 1) { VarLabelText = "retaliate 2"; }
	if(EnvVals[e] == 2) { VarLabelText = "restore 1"; }
	if(EnvVals[e] == 3) { VarLabelText = "ethereal"; }
}
if(Envs[e] == 8) {
	VarLabelText = (EnvVals[e]+2)+" base HP";
}
if(Envs[e] == 10) {
	VarLabelText = "limit "+(EnvVals[e]+1);
}
if(Envs[e] == 11) {
	if(EnvVals[e]==0) { VarLabelText = "ships + structs"; }
	if(EnvVals[e]==1) { VarLabelText = "ships"; }
	if(EnvVals[e]==2) { VarLabelText = "structures"; }
}

if(!VarLabelText_RND.equals(VarLabelText)) { draw = true; }
// Matches the 250-wide cut SubScreenData shows for the setting label.
w = 250;
}


}

// Shared draw for the level and setting labels at row 17 of canvas 104, w pixels wide.
if(draw) {
	VarLabelText_RND = VarLabelText;

	Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize = 7;
	Txt.RenderText(VarLabelText_RND, -1, 0, 0, w, 37, true, false);
	vrs.BMD[104].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4,17, 0,0, w,37);
	vrs.BMD[104].DrawToTxtr();
}

}


/**
 * Creates the eight fixed hover areas: the four top buttons (MOid 1 to 4), the three bottom
 * buttons (MOid 6 to 8) and simple mode (MOid 9). Their glow entries sit from MaxID onward, in the
 * slots PreRnds left free. It then starts the panel IElem range right after them, hides the eight
 * glows and builds the open panel.
 */
public static void MOinits() {

	for(int i = 0; i < 4; i ++) {
// The second rectangle, (19 + i*418, -16, 308x102), extends 22 px beyond the 264x58 button on each
// side; SubScreenMOs uses the same 22 px offsets.
UI.IElem[i].SimpleAdd(41+i*418,6, 264,58, i+1, i+MaxID, 19+i*418,-16, 308,102, UI.Sett_GlwOpac*0.5f, 9, 3, 320,84, 154,51);
	}
	MaxID += 4;
	for(int i = 0; i < 3; i ++) {
UI.IElem[i+4].SimpleAdd(1388,788+i*74, 170,58, i+6, i+MaxID, 1366,766+i*74, 214,102, UI.Sett_GlwOpac*0.5f, 9, 3, 208,84, 107,51);
	}
	MaxID += 3;

	// Simple mode is fixed IElem 7; RTinputs toggles its HasMO together with the three render
	// entries at SimpleModeBtn.
	SimpleModeIelem = 7;
	UI.IElem[SimpleModeIelem].SimpleAdd(668,330, 264,58, 9, MaxID, 646,308, 308,102, UI.Sett_GlwOpac*0.5f, 9, 3, 320,84, 154,51); MaxID ++;//simpleModeBtn
	//visibility of the simple mode button is controlled through 'HasMO'

	BtnIDstart = FixBtnCount;
	BtnIDend = FixBtnCount;
	

	// The fixed glows start hidden; RTinputs shows them on hover or for the open tab.
	for(int i = 0; i < FixBtnCount; i ++) { UI.RElem[UI.IElem[i].GWid].Render = false; }

	// The open sub-screen is built last, on top of the fixed buttons.
	SubScreenRnd(); SubScreenData(); SubScreenText(); BtmBarText();
	
}

/**
 * Rebuilds the open panel's hover areas after SubScreenData. It deactivates the previous IElems
 * from BtnIDstart and the glow entries from SubIDend, then gives each new IElem the next IElem
 * index and the next render entry after SubIDend as its glow. MOids follow a fixed numbering per
 * panel that RTinputs compares against, and positions mirror the entries SubScreenData made.
 */
private static void SubScreenMOs() {
	for(int i = BtnIDstart; i < BtnIDend; i ++) {
		UI.IElem[i].Active = false;
	}
	BtnIDend = BtnIDstart;
	for(int i = SubIDend; i < SubBtnIDend; i ++) { UI.RElem[i].Active = false; }
	SubBtnIDend = SubIDend;

	if(SubScreen == 0) {

		
	if(!EventMode) {

		// MOid 9 and 10 are the mode arrows, 11 and 12 default and classic, and 13 and 14 the card
		// source arrows.
		for(int i = 0; i < 2; i ++) { UI.IElem[BtnIDend].SimpleAdd(88+i*582,336, 120,58, 8+1+i, SubBtnIDend, 66+i*582,314, 164,102, UI.Sett_GlwOpac*0.5f, 9, 3, 328,214, 82,51); BtnIDend++; SubBtnIDend++; }//rtId, moId, cutHitbox
		for(int i = 0; i < 2; i ++) { UI.IElem[BtnIDend].SimpleAdd(964+i*284,336, 264,58, 10+1+i, SubBtnIDend, 942+i*284,314, 308,102, UI.Sett_GlwOpac*0.5f, 9, 3, 320,84, 154,51); BtnIDend++; SubBtnIDend++; }
		if(GameMode == GM_SingleDuel || GameMode == GM_Unpredictable) {
			for(int i = 0; i < 2; i ++) { UI.IElem[BtnIDend].SimpleAdd(449+i*582,476, 120,58, 12+1+i, SubBtnIDend, 427+i*582,454, 164,102, UI.Sett_GlwOpac*0.5f, 9, 3, 328,214, 82,51); BtnIDend++; SubBtnIDend++; }
		}
	}


	}

	if(SubScreen == 1) {

	if(GameMode != GM_Unpredictable) {
		// Deck type buttons are MOid 9 (self made) and 10 (generated); unpredictable gets only 10,
		// centred.
		for(int i = 0; i < 2; i ++) { UI.IElem[BtnIDend].SimpleAdd(303+i*574,336, 420,58, 8+1+i, SubBtnIDend, 281+i*574,314, 464,102, UI.Sett_GlwOpac*0.5f, 9, 100, 1084,704, 232,51); BtnIDend++; SubBtnIDend++; }
	} else { UI.IElem[BtnIDend].SimpleAdd(590,336, 420,58, 9+1, SubBtnIDend, 568,314, 464,102, UI.Sett_GlwOpac*0.5f, 9, 100, 1084,704, 232,51); BtnIDend++; SubBtnIDend++; }

	if(PlrDeckType==0) {
		// Classic has two buttons, MOid 11 and 12. Default has three wide ones (11 to 13) and two
		// narrow ones (14, 15) at the positions SubScreenData used.
		if(!DefaultMode) {

			for(int i = 0; i < 2; i ++) { UI.IElem[BtnIDend].SimpleAdd(515+i*306,476, 264,58,10+1+i, SubBtnIDend, 493+i*306,454, 308,102, UI.Sett_GlwOpac*0.5f, 9, 3, 320,84, 154,51); BtnIDend++; SubBtnIDend++; }
		} else {

			for(int i = 0; i < 3; i ++) { UI.IElem[BtnIDend].SimpleAdd(150+i*306,476, 264,58,10+1+i, SubBtnIDend, 128+i*306,454, 308,102, UI.Sett_GlwOpac*0.5f, 9, 3, 320,84, 154,51); BtnIDend++; SubBtnIDend++; }
			for(int i = 0; i < 2; i ++) { UI.IElem[BtnIDend].SimpleAdd(1068+i*212,476, 170,58,13+1+i, SubBtnIDend, 1046+i*212,454, 214,102, UI.Sett_GlwOpac*0.5f, 9, 3, 208,84, 107,51); BtnIDend++; SubBtnIDend++; }
			
		}
	}
	if(PlrDeckType==1)  {
		// Ten race icons per row, 76 apart: row 1 has MOid 11 to 20 and row 2 has MOid 21 to 30.
		// RTinputs maps race digit r to 11 + r and 21 + r, so digit 9 is the tenth icon.
		for(int i = 0; i < 10; i ++) { 
			UI.IElem[BtnIDend].SimpleAdd(212+i*76,406, 70,58,10+1+i, SubBtnIDend, 205+i*76,403, 84,64, UI.Sett_GlwOpac, 9, 101, 4+i*84,340, 84,64); BtnIDend++; SubBtnIDend++;
			UI.IElem[BtnIDend].SimpleAdd(212+i*76,476, 70,58,20+1+i, SubBtnIDend, 205+i*76,473, 84,64, UI.Sett_GlwOpac, 9, 101, 4+i*84,340, 84,64); BtnIDend++; SubBtnIDend++;
		}
		if(GameMode != GM_Unpredictable) {
		for(int i = 0; i < 2; i ++) {
			UI.IElem[BtnIDend].SimpleAdd(988+i*404,476, 120,58,30+1+i, SubBtnIDend, 966+i*404,454, 164,102, UI.Sett_GlwOpac*0.5f, 9, 3, 328,214, 82,51); BtnIDend++; SubBtnIDend++;
		}
		}
	}

	}

	if(SubScreen == 2) {

		// Tactical shows nine race icons (MOid 9 to 17). Other modes show ten per row: MOid 9 to
		// 18, plus a second row 19 to 28 except for mercenaries. In event mode these have HasMO
		// off, and RTinputs marks the fixed race by MOid alone.
		if(GameMode == GM_Tactical) {
			for(int i = 0; i < 9; i ++) { 
				UI.IElem[BtnIDend].SimpleAdd(212+i*76,406, 70,58,8+1+i, SubBtnIDend, 205+i*76,403, 84,64, UI.Sett_GlwOpac, 9, 101, 4+i*84,340, 84,64);
			if(EventMode) { UI.IElem[BtnIDend].HasMO = false; }BtnIDend++; SubBtnIDend++; }//oppDeck
		} else {
			for(int i = 0; i < 10; i ++) { 
				UI.IElem[BtnIDend].SimpleAdd(212+i*76,406, 70,58,8+1+i, SubBtnIDend, 205+i*76,403, 84,64, UI.Sett_GlwOpac, 9, 101, 4+i*84,340, 84,64);
			if(EventMode) { UI.IElem[BtnIDend].HasMO = false; }BtnIDend++; SubBtnIDend++;
			if(GameMode != GM_MercBoss) { UI.IElem[BtnIDend].SimpleAdd(212+i*76,476, 70,58,18+1+i, SubBtnIDend, 205+i*76,473, 84,64, UI.Sett_GlwOpac, 9, 101, 4+i*84,340, 84,64); 
			if(EventMode) { UI.IElem[BtnIDend].HasMO = false; }BtnIDend++; SubBtnIDend++; }
			}//oppDeck
		}
	
	// MOid 29 and 30 are the difficulty arrows. The label (31) and the slider (40) pass GWid -1,
	// have no glow and do not advance SubBtnIDend; the slider's hover stays off until RTinputs
	// opens the popup.
	if(!EventMode && GameMode != GM_Tactical) {
		for(int i = 0; i < 2; i ++) { UI.IElem[BtnIDend].SimpleAdd(988+i*404,476, 120,58, 28+1+i, SubBtnIDend, 966+i*404,454, 164,102, UI.Sett_GlwOpac*0.5f, 9, 3, 328,214, 82,51); BtnIDend++; SubBtnIDend++; }
		UI.IElem[BtnIDend].SimpleAdd(1118,476, 264,58, 31, -1, 0,0, 0,0, 0, 0,0, 0,0, 0,0); BtnIDend++;//difficulty btn label
		SliderMOid = BtnIDend;
		UI.IElem[BtnIDend].SimpleAdd(1029,546, 442,58, 40, -1, 0,0, 0,0, 0, 0,0, 0,0, 0,0); BtnIDend++;//difficulty slider
		UI.IElem[SliderMOid].HasMO = false;
	}


	// Same centring sum as SubScreenData; opponent i gets MOid 32 + i.
	int w = OppCount*264; 
	if(OppCount > 1) { w += ((OppCount-1)*42); }
	int x = (int)Math.floor((1600 - w)*0.5);
	for(int i = 0; i < OppCount; i ++) {
		UI.IElem[BtnIDend].SimpleAdd(x+i*306,336, 264,58, 32+i, SubBtnIDend, x-22+i*306,314, 308,102, UI.Sett_GlwOpac*0.5f, 9, 3, 320,84, 154,51); BtnIDend++; SubBtnIDend++; }

	// MOid 35 and 36 are the difficulty arrows of the mercenary and tactical panels.
	if(GameMode == GM_MercBoss || GameMode == GM_Tactical) {
		for(int i = 0; i < 2; i ++) { UI.IElem[BtnIDend].SimpleAdd(238+i*582,476, 120,58, 35+i, SubBtnIDend, 216+i*582,454, 164,102, UI.Sett_GlwOpac*0.5f, 9, 3, 328,214, 82,51); BtnIDend++; SubBtnIDend++; }
	}
	
	}

	if(SubScreen == 3) {
		if(GameMode == GM_SingleDuel || GameMode == GM_Unpredictable) {
			// Environment slots are MOid 13 to 15, the environment arrows 16 and 17, and the
			// setting arrows 18 and 19.
			for(int i = 0; i < 3; i ++) { UI.IElem[BtnIDend].SimpleAdd(i*462+128,336, 420,58, 12+1+i, SubBtnIDend, 106+i*462,314, 464,102, UI.Sett_GlwOpac*0.5f, 9, 100, 1084,704, 232,51); BtnIDend++; SubBtnIDend++; }

			for(int i = 0; i < 2; i ++) { UI.IElem[BtnIDend].SimpleAdd(99+i*560,406, 120,58, 15+1+i, SubBtnIDend, 77+i*560,384, 164,102, UI.Sett_GlwOpac*0.5f, 9, 3, 328,214, 82,51); BtnIDend++; SubBtnIDend++; }
			if(EnvSettings[Envs[EnvSlotSelected]]) {
				for(int i = 0; i < 2; i ++) { UI.IElem[BtnIDend].SimpleAdd(821+i*560,406, 120,58, 17+1+i, SubBtnIDend, 799+i*560,384, 164,102, UI.Sett_GlwOpac*0.5f, 9, 3, 328,214, 82,51); BtnIDend++; SubBtnIDend++; } }
		}
	}

if(SubScreen == 5) {


	for(int y = 0; y<6; y++) {
		for(int x = 0; x<4; x++) {
			// Screen column x, row y is preset y*4 + x, so its MOid is that index plus 9.
			UI.IElem[BtnIDend].SimpleAdd(87+x*362,336+y*70, 340,58, x+9+y*4, SubBtnIDend, 65+x*362,314+y*70, 384,102, UI.Sett_GlwOpac*0.5f, 9, 100, 1334,640, 192,51); BtnIDend++; SubBtnIDend++;//preset btn
		}
	}
}

}
/**
 * Per-frame visibility pass. It shows or hides the slider popup and the simple mode button, hides
 * every glow of the IElems below BtnIDend, then re-enables the glow of the hovered IElem and the
 * glows marking current selections. Selections are matched by MOid, so they depend on the
 * numbering in SubScreenMOs.
 */
public static void RTinputs() {

	int id;

if(SubScreen == 2) {
if(!EventMode && GameMode != GM_Tactical) {
if(SliderID == 0) {
	for(int i = SliderIDstart; i < SliderIDend; i ++) { UI.RElem[i].Render = true; }
	int w;
	if(GameMode == GM_MercBoss) {
		// 2.8133... is 422/150, so level 150 (OppMaxDeckLevel) fills the 422 px bar; level 75
		// gives 211. A mercenary level of 0 would give width 0, so it is raised to 1.
		w = (int)Math.round(Merc_currLvl*2.8133333333333335);
		if(w<1) { w = 1; }
	} else {
		w = (int)Math.round(Msc.RndDecr(OppDeckLvls[OppSelected])*2.8133333333333335);
	}
	UI.RElem[SliderIDend-2].Rw = w;//sets the slider bar widths to the current level
	UI.RElem[SliderIDend-1].Rw = w;

	// The slider's click area accepts hover only while the popup is shown.
	UI.IElem[SliderMOid].HasMO = true;//controls whether difficulty label can be clicked
} else {
	for(int i = SliderIDstart; i < SliderIDend; i ++) { UI.RElem[i].Render = false; }
	UI.IElem[SliderMOid].HasMO = false;
}
} }

// The simple mode button appears only on the overview and outside event mode.
if(SubScreen < 0 && !EventMode) {
	for(int i = 0; i < 3; i ++) { UI.RElem[SimpleModeBtn+i].Render = true; }
	UI.IElem[SimpleModeIelem].HasMO = true;
} else {
	for(int i = 0; i < 3; i ++) { UI.RElem[SimpleModeBtn+i].Render = false; }
	UI.IElem[SimpleModeIelem].HasMO = false;
}

// Clears every glow first, the fixed ones included since the loop starts at 0, so only those
// turned on below show this frame.
for(int i = 0; i < BtnIDend; i ++) {
	if(UI.IElem[i].GWid >= 0) {
		UI.RElem[UI.IElem[i].GWid].Render = false;
	}
}
// Stops at the first active, hover-enabled IElem under the mouse that has a glow, so at most one
// hover glow is lit.
for(int i = 0; i < BtnIDend; i ++) {
	if(UI.IElem[i].Active) {
		if(UI.IElem[i].HasMO) {
if(vrs.MouseOver == UI.IElem[i].MOid) {
	if(UI.IElem[i].GWid >= 0) {
		UI.RElem[UI.IElem[i].GWid].Render = true;
		break;
	}
}
		}
	}
}


if(SubScreen >= 0 && SubScreen <= 3) {
	// IElems 0 to 3 are the top buttons, so the open panel's button stays lit.
	UI.RElem[UI.IElem[SubScreen].GWid].Render = true;//always active on subScrns 0-3
}

if(SubScreen == 0) {
	// MOid 11 is the default button and 12 the classic one.
	id = 11; if(!DefaultMode) { id = 12; }//highlights the selected default/classic button
	for(int i = 0; i < BtnIDend; i ++) {
		if(UI.IElem[i].Active) {
			if(UI.IElem[i].HasMO) {
if(UI.IElem[i].MOid == id) {
	if(UI.IElem[i].GWid >= 0) {
		UI.RElem[UI.IElem[i].GWid].Render = true;
	} break;
}
			}
		}
	}
}

if(SubScreen == 1) {
	// MOid 9 is self made and 10 generated.
	id = 9;
	if(PlrDeckType == 1) { id = 10; }
	for(int i = 0; i < BtnIDend; i ++) {
		if(UI.IElem[i].Active) {
			if(UI.IElem[i].HasMO) {
if(UI.IElem[i].MOid == id) {
	if(UI.IElem[i].GWid >= 0) {
		UI.RElem[UI.IElem[i].GWid].Render = true;
	} break;
}
			}
		}
	}
	if(PlrDeckType == 1) {
		// For example, PlrGenDeckID 37 lights MOid 14 in the first race row and 28 in the second.
		// No break, because both rows need a mark.
		int r1 = (int)Math.floor(PlrGenDeckID*0.1)+11;
		int r2 = (PlrGenDeckID % 10)+21;
		for(int i = 0; i < BtnIDend; i ++) {
			if(UI.IElem[i].Active) {
				if(UI.IElem[i].HasMO) {
if(UI.IElem[i].MOid == r1 || UI.IElem[i].MOid == r2) {
	if(UI.IElem[i].GWid >= 0) {
		UI.RElem[UI.IElem[i].GWid].Render = true; }
}
				}
			}
		}
	}
}

if(SubScreen == 2) {
	id = OppSelected+32;
	for(int i = 0; i < BtnIDend; i ++) {
		if(UI.IElem[i].Active) {
			if(UI.IElem[i].HasMO) {
if(UI.IElem[i].MOid == id) {
	if(UI.IElem[i].GWid >= 0) {
		UI.RElem[UI.IElem[i].GWid].Render = true;
	} break;
}
			}
		}
	}
	// HasMO is not checked here, because event mode turns hover off on the race buttons yet the
	// fixed race still needs its mark.
	if(EventMode) {//event decks, race buttons have no mouse-over
		int r1 = (int)Math.floor(OppDeckIDs[OppSelected]*0.1)+9;
		int r2 = (OppDeckIDs[OppSelected] % 10)+19;
		for(int i = 0; i < BtnIDend; i ++) {
			if(UI.IElem[i].Active) {
				if(UI.IElem[i].MOid == r1 || UI.IElem[i].MOid == r2) {
					if(UI.IElem[i].GWid >= 0) {
						UI.RElem[UI.IElem[i].GWid].Render = true; }
			}
		}
	}
	} else if(GameMode == GM_MercBoss) {//mercs
		// Mercenary race buttons form a single row, so race r maps to MOid r + 9.
		int r1 = Merc_currRace + 9;
			for(int i = 0; i < BtnIDend; i ++) {
				if(UI.IElem[i].Active) {
					if(UI.IElem[i].HasMO) {
						if(UI.IElem[i].MOid == r1) {
	if(UI.IElem[i].GWid >= 0) {
		UI.RElem[UI.IElem[i].GWid].Render = true;
	} break;
						}
					}
				}
			}
	} else if(GameMode == GM_Tactical) {//tactical
		// Tactical race buttons form a single row of nine, MOid 9 to 17.
		int r1 = Tact_currRace + 9;
			for(int i = 0; i < BtnIDend; i ++) {
				if(UI.IElem[i].Active) {
					if(UI.IElem[i].HasMO) {
						if(UI.IElem[i].MOid == r1) {
	if(UI.IElem[i].GWid >= 0) {
		UI.RElem[UI.IElem[i].GWid].Render = true;
	} break;
						}
					}
				}
			}
	} else {//single or unpredictable
		int r1 = (int)Math.floor(OppDeckIDs[OppSelected]*0.1)+9;
		int r2 = (OppDeckIDs[OppSelected] % 10)+19;
		for(int i = 0; i < BtnIDend; i ++) {
			if(UI.IElem[i].Active) {
				if(UI.IElem[i].HasMO) {
if(UI.IElem[i].MOid == r1 || UI.IElem[i].MOid == r2) {
	if(UI.IElem[i].GWid >= 0) {
		UI.RElem[UI.IElem[i].GWid].Render = true; }
}
				}
			}
		}
	}
}

if(SubScreen == 3) {
	// Slot buttons are MOid 13 to 15, one per environment slot.
	int s = EnvSlotSelected+13;
	for(int i = 0; i < BtnIDend; i ++) {
		if(UI.IElem[i].Active) {
			if(UI.IElem[i].HasMO) {
	if(UI.IElem[i].MOid == s) {
		if(UI.IElem[i].GWid >= 0) {
			UI.RElem[UI.IElem[i].GWid].Render = true; }
				break;}
			}
		}
	}
}

if(SubScreen == 5) {
	if(PresetSelected >= 0) {
		// Preset p is MOid p + 9, matching the grid in SubScreenMOs.
		int p = PresetSelected+9;
		for(int i = 0; i < BtnIDend; i ++) {
			if(UI.IElem[i].Active) {
				if(UI.IElem[i].HasMO) {
	if(UI.IElem[i].MOid == p) {
		if(UI.IElem[i].GWid >= 0) {
			UI.RElem[UI.IElem[i].GWid].Render = true;
		} break;
	}
				}
			}
		}
	}
}

}


/**
 * Draws every active, rendered entry among UI.RElem 0 to 399 in ascending Layer order, grouped
 * within a layer by source canvas. While a dialog is up, it then draws a fading black cover, the
 * dialog entries from 400 up to Dia.RelemID in index order, and the glow of a hovered dialog
 * button. Opacity is sent to the batch only when it changes between draws.
 */
public static void RTrender(SpriteBatch batch) {

	float CurrOpac = 1;
	// Brings the batch to full alpha so it matches CurrOpac = 1; otherwise an entry at opacity 1
	// would skip setColor and draw with a leftover alpha.
	if(batch.getColor().a != 1f) {
		batch.setColor(1f,1f,1f, 1f);

	}

//find all layers and sources in use, sort layers, then render per layer and source
	int lCtr=0;
	// Filled with 51 so that after sorting, real layers (values below 51) come first and the
	// padding sits past lCtr; at most 50 distinct layers fit.
	int[] lays = new int[50];
	for(int i=0; i<50; i++) { lays[i]=51; }
	int sCtr=0;
	// Distinct source canvas indices, kept in order of first appearance and not sorted.
	int[] srcs = new int[113];
	for(int i=0; i<113; i++) { srcs[i]=-1; }
	int eCtr=0, k, found, j;
	int[] eles = new int[400];
	for(int i=0; i<400; i++) { eles[i]=-1; }

	// Collects the visible entries and, by linear search, the distinct layers and sources among
	// them; the counts go to vrs.UI_EleCtr, UI_LayCtr and UI_SrcCtr.
	for(int i=0; i<400; i++) {
		if(UI.RElem[i].Active) {
			if(UI.RElem[i].Render) {
				
				eles[eCtr]=i;
				eCtr++;
				
				//record layer uniques
				k = UI.RElem[i].Layer;
				found = 0;
				for(j=0; j < lCtr; j++) {
					if(lays[j] == k) { found = 1; break; }
				}
				if(found == 0) {
					lays[lCtr] = k;
					lCtr++;
				}
				
				//record source uniques
				k = UI.RElem[i].Src;
				found = 0;
				for(j=0; j < sCtr; j++) {
					if(srcs[j] == k) { found = 1; break; }
				}
				if(found == 0) {
					srcs[sCtr] = k;
					sCtr++;
				}
			}
		}
	}
	
	Arrays.sort(lays);
	vrs.UI_EleCtr=eCtr; vrs.UI_LayCtr=lCtr; vrs.UI_SrcCtr=sCtr;
	int l, s, e, x, y, w, h, srcX, srcY, srcW, srcH;

	
	// Draw order is by layer first, then by the source's first appearance, then by entry index. An
	// entry covers only entries of a lower layer, or those earlier in source or index within its
	// own layer.
	for(l=0; l < lCtr; l++) {

		for(s=0; s < sCtr; s++) {

			for(e=0; e < eCtr; e++) {
				if(UI.RElem[eles[e]].Src == srcs[s]) { if(UI.RElem[eles[e]].Layer == lays[l]) {

					x = UI.RElem[eles[e]].Rx;
					// Rx and Ry are top-left with y pointing down, while SpriteBatch places from
					// the bottom-left with y up, so y = 1000 - Ry - Rh. For example, the top bar
					// (Ry 0, Rh 70) lands at y 930.
					y = 1000 - UI.RElem[eles[e]].Ry - UI.RElem[eles[e]].Rh;
					w = UI.RElem[eles[e]].Rw;
					h = UI.RElem[eles[e]].Rh;
					srcX = UI.RElem[eles[e]].Sx;
					srcY = UI.RElem[eles[e]].Sy;
					srcW = UI.RElem[eles[e]].Sw;
					srcH = UI.RElem[eles[e]].Sh;


					if(CurrOpac != UI.RElem[eles[e]].Opac) {
						CurrOpac = UI.RElem[eles[e]].Opac;
						batch.setColor(1,1,1, CurrOpac);
					}

					// Unscaled, unflipped entries use the region draw, which copies the source
					// pixels as they are; scaled or flipped entries use the overload that
					// stretches the source rectangle to w x h and applies the flips.
					if(w == srcW && h == srcH) {
						if(!UI.RElem[eles[e]].FlipH && !UI.RElem[eles[e]].FlipV) {
						batch.draw(vrs.BMD[srcs[s]].Txtr,
							x,
							y,
							srcX,
							srcY,
							w,
							h);
						} else {
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h,
								srcX, srcY, srcW, srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);	
						}
					} else {
						batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h,
							srcX, srcY, srcW, srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
					}
				
				}}
			}

		}

	}

	CurrOpac = 1;
	batch.setColor(1,1,1, CurrOpac);


	if(vrs.DialogBox > 0) {

	// The cover uses the dialog's fade value as alpha, then the batch returns to full opacity.
	batch.setColor(1,1,1, vrs.DialogFade.floatValue());
	batch.draw(vrs.BlackOver, 0, 0, vrs.camW, vrs.camH);
	batch.setColor(1,1,1, 1);


	CurrOpac = 1;
		// Dialog entries start at 400, outside the range collected above, and are drawn in index
		// order with no layer sorting.
		for(e=400; e < Dia.RelemID; e++) {
			if(UI.RElem[e].Render) {
					x = UI.RElem[e].Rx;
					y = 1000 - UI.RElem[e].Ry - UI.RElem[e].Rh;
					w = UI.RElem[e].Rw;
					h = UI.RElem[e].Rh;
					srcX = UI.RElem[e].Sx;
					srcY = UI.RElem[e].Sy;
					srcW = UI.RElem[e].Sw;
					srcH = UI.RElem[e].Sh;


					if(CurrOpac != UI.RElem[e].Opac) {
						CurrOpac = UI.RElem[e].Opac;
						batch.setColor(1,1,1, CurrOpac);
					}

					if(w == srcW && h == srcH) {
						if(!UI.RElem[e].FlipH && !UI.RElem[e].FlipV) {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr,
							x,
							y,
							srcX,
							srcY,
							w,
							h);
						} else {
							batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h,
								srcX, srcY, srcW, srcH, UI.RElem[e].FlipH, UI.RElem[e].FlipV);	
						}
					} else {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h,
							srcX, srcY, srcW, srcH, UI.RElem[e].FlipH, UI.RElem[e].FlipV);
					}
			}
		}
		// Dialog hover areas have MOids 900 + i. Dia.DiaMos holds ten values per area: 4 and 5 are
		// the position, 6 and 7 the source, and 8 and 9 the source size, drawn at double size.
		for(int i=0; i < Dia.DiaMoCtr; i++) {
				
			if(vrs.MouseOver == i+900) {
				
				batch.setColor(1,1,1, (UI.Sett_GlwOpac*0.5f));
				batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[i*10+4], 1000-Dia.DiaMos[i*10+5]-102, Dia.DiaMos[i*10+8]*2, Dia.DiaMos[i*10+9]*2,
						Dia.DiaMos[i*10+6],Dia.DiaMos[i*10+7],Dia.DiaMos[i*10+8],Dia.DiaMos[i*10+9], false, false);
			}
			
		}

		batch.setColor(1,1,1,1);
		

	}

}



/**
 * Releases the images of the five canvases that ScreenInits set up.
 */
public static void CleanUp() {
	vrs.BMD[100].DisposeImgs();
	vrs.BMD[101].DisposeImgs();
	vrs.BMD[102].DisposeImgs();
	vrs.BMD[103].DisposeImgs();
	vrs.BMD[104].DisposeImgs();
}


/**
 * Returns the title (when title is true) or the body text for the top info panel, chosen by
 * SubScreen and, on panels 1 to 3, by GameMode. Any combination without a branch returns the empty
 * string.
 */
private static String InfoBoxStr(boolean title, int subscrn) {
String txt = "";
if(title) {
	if(SubScreen == -1) { txt = "<ital>Battle setup screen<ital>"; }
	if(SubScreen == 0) { txt = "<ital>Step 1. Game mode<ital>"; }
	if(SubScreen == 1) { txt = "<ital>Step 2. Your deck<ital>"; }
	if(SubScreen == 2) { txt = "<ital>Step 3. Opponent(s)<ital>"; }
	if(SubScreen == 3) { txt = "<ital>Step 4. Environments<ital>"; }

	if(SubScreen == 5) { txt = "<ital>Battle presets<ital>"; }
} else {
	if(SubScreen == -1) { txt = "<fs24>This screen allows you to set up a duel against one or more computer opponents. "
								+"The 4 buttons at the top of the screen each bring up a new panel with settings that allow you to "
								+"change almost every aspect of a duel. Get started with the leftmost button 'game mode' and continue from left to right, "
								+"or load a previously saved preset.\n"
								+vrs.ClickTapCap+" the 'PLAY' button when you are ready to start the duel."; }
	if(SubScreen == 0) { txt = "<fs24>In the panel below you can select the type of game you wish to play. This affects the ruleset of duel : it determines the victory conditions and the number of opponents you might face. "
								+"Several game modes have additional settings.";
								txt += "\nChoose 'classic' instead of 'default' if you wish to play without flagship, combat boosts or mercenaries, and receive a bonus to overall droprates."; }
	if(SubScreen == 1) {
		if(GameMode == GM_SingleDuel || GameMode == GM_MercBoss || GameMode == GM_Tactical) {
			txt = "<fs24>In this panel you can select the deck you'll be using in the duel. Choose 'self made' if you want to select "
							+"one of your self made decks. Choose 'generated' to let the game create a deck for you, centered around two races "
							+"and a tactic of your choosing. Generated decks grant a bonus to overall droprates.";
		}
		
		if(GameMode == GM_Unpredictable) { txt = "<fs24>In this panel you can select the races of the cards you want to receive during the duel. "
							+"Cardsets will on average contain 60% cards from race 1 and 40% cards from race 2.\n"
							+"Self made decks can't be used in this gamemode."; }
		
		if(GameMode == GM_EV_Ambush || GameMode == GM_EV_Blueprint) {
			txt = "<fs24>In this panel you can select the deck you'll be using in the duel. Choose 'self made' if you want to select "
							+"one of your self made decks. Choose 'generated' to let the game create a deck for you, centered around two races "
							+"and a tactic of your choosing.";
		}
	} if(SubScreen == 2) {
		if(GameMode == GM_MercBoss) { txt = "<fs24>You can choose a mercenary and its difficulty level.\nDifficulty affects various stats of your opponent."
			+"\nAdditional mercenaries can be unlocked by defeating currently available ones."; }
		if(GameMode == GM_SingleDuel) { txt = "<fs24>You can set the races and difficulty for your opponent.\nDifficulty affects the occurance of higher rarity cards in the opponent's deck and boosts several base stats."; }
		if(GameMode == GM_Tactical) { txt = "<fs24>You can choose the card around which the opponent's deck is built.\nDifficulty depends on the number of copies of this cards you already own, and affects base stats."; }
		if(GameMode == GM_Unpredictable) { txt = "<fs24>You can set the races and difficulty for your opponent.\nDifficulty boosts several of the opponent's base stats."; }

		if(GameMode == GM_EV_Ambush || GameMode == GM_EV_Blueprint) { txt = "<fs24>In this event game mode, the race and difficulty level of your opponent are fixed, and can't be changed."; }
	} if(SubScreen == 3) {
		if(GameMode == GM_MercBoss || GameMode == GM_EV_Ambush || GameMode == GM_EV_Blueprint || GameMode == GM_Tactical) {
			txt = "<fs24>\nEnvironments are not available in this game mode.";
		} else {
			txt = "<fs24>Environments are modifications that affect the board as a whole and can drastically influence the way the game is played." + "\nUp to 3 environments can be active at once. "
								+"Active environments will be shown in the top left corner of the combat screen.\n"
								+"Environments are optional.";
		}
	} if(SubScreen == 5) {
		txt = "<fs24>Presets allow you to store your favorite battle settings and recall them at a later time. 23 slots are available to save "
								+"your presets. Load preset 1 to quickly reset the battle screen to its default state.";

	}
	
}
	return txt;
}



}
