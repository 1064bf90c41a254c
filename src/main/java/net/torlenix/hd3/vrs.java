package net.torlenix.hd3;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

import net.torlenix.hd3.dat.BmdObj;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.PlrObj;
import net.torlenix.hd3.dat.SortObj;
import net.torlenix.hd3.inp.ClipInt;
import net.torlenix.hd3.io.Cry;

public class vrs 
{
	/**
	 * Sve writes this into block 00 of every save with width 4.
	 */
	public static final int VersionInt = 313010;
	public static final String VersionStr = "3.13.010 'More cards'"; //21 chars
	public static final String VersionDate = "17 January 2017";
	public static final String WikiUrl = "http://wiki.example/games/wiki/doku.php?id=hd3:cards:";
	public static final boolean IS_STEAM_CLIENT = false;
	
	//global settings/toggles
	public static final boolean GLOBAL_TEST_MODE = false; //<<--- A U T O T E S T - setting
	public static boolean AutoTestMode = false;
	
	public static boolean FileSettingsError = false;
	
	public static boolean LogTraces = true;
	public static String LogFileName = "";
	public static String LogContents = "";
	public static boolean LogErrors = true;
	public static String LogAIstatic = "";
	public static String LogAIcrrCard = "";
	
	public static ClipInt ClipInterface = null; //Clipboard interface to process interrupted clipboard data requests with next input
	/**
	 * Boxed Double. Arithmetic unboxes it, so assigning null makes any later use throw
	 * NullPointerException. The same holds for every Double field here.
	 */
	public static Double UITimer = 0.0;
	public static Double TimePassed = 0.0; //to determine used time between frames
	public static Double AnimTimer = 0.0; //to determine progression of timed animations (use animtimer + timepassed*0.035)
	public static long LastTime = 0; //used to determine initialization as well
	public static long GetTime = 0;
	
	public static int GameStatus = 0; //gamestatus: 0=uninit | 1=editor/initialized 
	public static int NextStatus = 0; //editor stages (0-4): 0=main menu, 1=deck lib, 2=deck edit, 3=card lib, 4=collection, 5=trade setup, 6=craft
	public static int PrevStatus = 0;
	public static int InitStatus = 0; //initialization stages (0-2): 0=nothing done yet, 1=initmain complete, 2=loadgame complete
	
	public static Double ScreenX = 0.0; //for panning and interacting
	public static Double ScreenY = 0.0;
	public static Double MouseX = 0.0; //relative to origin
	public static Double MouseY = 0.0;
	public static Double OldMouseX = 0.0;
	public static Double OldMouseY = 0.0;
	public static int MouseOver = 999;
	public static int OldMouseOver = 999;
	public static boolean MouseDown = false;
	public static boolean OldMouseDown = false;
	public static int MouseStartMO = 999; //where the cursor was when the mousebutton was first pressed
	
	public static int DialogBox = 0;
	public static boolean CtrlDown = false;
	public static boolean BackDown = false;
	public static boolean EscDown = false;
	public static boolean SpaceDown = false;
	public static boolean TabDown = false;
	/**
	 * Five entries, indexed in the order listed.
	 */
	public static boolean[] ArrEnterDown = new boolean[5]; //up, down, left, right, enter
	
	public static Double NebAnim = 0.0;
	
	public static String ClickTap = "";
	public static String ClickTapCap = "";
	
	public static String[] RaceNames = new String[18]; //0-8 normal / 9-17 ut
	public static String[] RaceNamesShort = new String[9];
	public static String[] engNamesEnergy = new String[18];
	public static String[] Rarities = new String[4];
	public static String[] ShipTypes = new String[18];
	
	public static int winW = 800;
	public static int winH = 500;
	public static float camW;
	public static float camH;
	public static Graphics.DisplayMode DPmode;
	
	/**
	 * Sve uses this to choose between AndroidSaveLoc with local storage and DesktopSaveLoc with
	 * external storage.
	 */
	public static boolean OnAndroid = false;
	public static boolean FirstInitDone = false;
	public static final String AndroidSaveLoc = "data/HD3save.hd3";
	/**
	 * Relative to the libGDX external root, which on desktop is the user's home directory.
	 */
	public static final String DesktopSaveLoc = "VendorSaves/HD3/HD3save.hd3";
	public static final String AndroidSettingsLoc = "data/HD3settings.ini";
	public static final String DesktopSettingsLoc = "VendorSaves/HD3/HD3settings.ini";
	
	public static final Double FadeTime = 300.0; //in frames
	
	public static int LoadStatus = 0; //initialization status (0=nothing done and new launch, 1=screen init done, 2=init and datafile load complete)
	public static int MaxLoadStatus = 395; //total number of loading steps
	public static int LoadText = 0; //0=init , 1=files , 2=screen & input , 3=loadtime+version , 4=tutorial settings , 5=music + title, 6=miscellaneous
	public static boolean LoadComplete = false;
	public static int RecoveryStatus = 0;
	public static int RecoveryProgress = 0;
	public static boolean DragActive = false;
	public static Double DragTimer = 0.0;
	public static final Double DragIniTime = 150.0;
	public static int DragID = -1;
	public static int DragMO = -1;
	public static int DragX = 0;
	public static int DragY = 0;
	
	public static final int BMDctr = 113; //AMOUNT OF BMD FILES
	/**
	 * Sized by BMDctr, so 113 slots, each null until filled.
	 */
	public static BmdObj[] BMD = new BmdObj[BMDctr];
	public static float[] M1 = new float[9];
	public static float[] M2 = new float[9];
	public static float[] M3 = new float[9];
	public static final int GActr = 7;
	/**
	 * Declared without initializers, so these stay null until assigned.
	 */
	public static int[] ActiModes;
	public static int[] ActionModes;
	public static TextureRegion BlackOver;
	public static TextureRegion FPSRegion;
	public static Vector3 ScreenCoords;
	
	public static String[] TargetInfos;
	public static String[] B64;
	public static String[] ComEnc;
	public static Cry Crypt;
	
	public static Color[] RaceCols = new Color[18];
	public static float[] RaceColsFloats = new float[27];
	
	//sound
	public static Double DialogFade = 0.80; //dialog overlay fadeout depending on framerate
	public static Double SndVol = 0.80;
	public static Double MusVol = 0.80;
	public static Double ActVol = 0.10;
	public static boolean SndOn = true;
	public static boolean MusOn = true;
	public static Music BkgMusic;
	/**
	 * 45 slots, each null until a sound is loaded into it.
	 */
	public static Sound[] Sounds = new Sound[45];
	public static boolean SaveSettings = false; //used to write to settings file after volume is turned off
	
	//settings sec A: basic settings
	public static boolean fullscreen;
	public static boolean[] AvailResolutions = new boolean[6];
	public static int ActResolution = 1;
	public static int VisFX = 1;
	public static int UIcol = 6;
	
	//settings sec B: rules
	public static int[] EditScrollCols = new int[9];
	public static int EditDragMode = 1; //1 or 2 (edrk or edit)
	
	//settings sec C: interface
	public static boolean AbilEngIcons = true;
	public static boolean AbilRaceIcons = true;
	public static boolean HandNameTextSmall = true;
	public static boolean PlayCardNames = true;
	public static int InfoPopupDuration = 25;
	public static int PhaseDelayDuration = 25;
	public static int CombatAnimSpeed = 10;
	public static int CombatActiIcons = 0;
	public static boolean BattleSetupSimple = true;
	

	
	//editor + deckdata
		
		//cards: ID, Col, Stat, Name, Art, Eng, Typ, Abi, AbA, AbM, AbT, AbD (double the defcards) 0=nul , 1=red , 2=crimson , 3=pink , 4=blue , 5=cyan , 6=green , 7=lime , 8=yellow , 9 = gold
	public static Card[] CardData = new Card[3600];
	public static Card[] MercData = new Card[3600];
	public static int[] BaseStock = new int[3600]; //XPstock*2 + XPsumnd (in 2 decimals)
	public static int[] EditStock = new int[3600]; //copy of BaseStock + modified stock
	public static int EditPrevState = 0;
	public static int EditSaveValidate = 0;
	
	public static int[] TmpDeck = new int[60]; //copy of selected deck
	public static int TmpBaseEng = 0;
	public static int[] EditDeck = new int[60]; //deck opened for editing
	public static int EditBaseEng = 0;
	public static int[] EditDeckCtr = new int[4]; //player, plrunits, eleunits, elecom
	public static String EditDeckName = "";
	public static String DeckEditStockStr = "";
	public static String EditDeckString = "";
	public static int DstrError = -1;
	public static int EditMode = 1; //0=def cards, 1=deck open, 2=deck closed, 3=deck stats, 4=deck options
	public static int EditFoldout = 0; //0=none, 1=gray, 2=orig
	/**
	 * Not final, but TmpSrt and StockSrt read it once during class initialization, so they stay
	 * 600 long. Changing it later does not resize them. It must stay declared above them: static
	 * fields initialize in textual order, so declared below them it would still be 0 and give
	 * arrays of length 0.
	 */
	public static int SortCtr = 600; //max number of units (and others) shown in edit mode
	public static SortObj[] TmpSrt = new SortObj[vrs.SortCtr]; //generated sorted deck data
	public static SortObj[] DeckSrt = new SortObj[69]; //raw deck ID data
	public static SortObj[] StockSrt = new SortObj[vrs.SortCtr]; //base+edited cardlist
	public static int EditStockCtr = 0;
	public static boolean DeckEditSave = false;
	public static boolean DeckNameChanged = false;
	public static int ImportError = 0;
	public static String ImportFeedback = "";
	public static int[] EditPrevSettings = new int[16]; //remember edit settings to put them back in place for the account belonging to a certain code
	public static String CraftErrorText = ""; //recycling code error response or new code for new account
	public static String OpenErrorText = ""; //error opening boosters
	public static int RecycleError = 0;
	public static int RecycleCompsGained = 0;
	
	/**
	 * 3 * 2 * 27 = 162 entries. BtmPres has the same size.
	 */
	public static long[] TopPres = new long[3 * 2 * 27];
	public static int TopPreOff = 0;
	public static long[] BtmPres = new long[3 * 2 * 27];
	public static int BtmPreOff = 0;
	
	public static boolean OpeningFlagBox = false; //open-flags
	public static boolean OpeningMercBox = false;
	public static int OpenPlr = 0;
	
	public static int CombatPrevState = 0;
	//player data pointer - 0-3 = top human player, 4-7 btm human player, 10,11 = top AI, 16,17 = btm AI, 6-9/12-15/18-19 = card texts (20 cards)
	public static PlrObj[] Plrs = new PlrObj[20];
	/**
	 * All four entries start at -1.
	 */
	public static int[] PlrOrder = new int[]{-1,-1,-1,-1}; //tbtb>p3p4p1p2
	public static int ActPlr = 0;
	public static int BtmPlr = 0;
	public static int TopPlr = 0;
	public static int AiOpp = 0;
	public static int[] SimAct = new int[4]; //pl10 17 16 dc
	public static int[] SimOpp = new int[4];
	public static Double[] AiTmpScrs = new Double[400]; //array for temp scorings
	public static int AiTmpTarget = 0;
	
	
	public static Double OpenAnimTimer = 0.0;
	public static boolean OpenAnimRender = false;
	public static int OpenMercID = -1;
	public static String OpenMercDat = "";
	
	
	//global SIM var
	public static int GameRound = 0;
	public static int ComPhase = 0; //0=init 1=dr 2=mn 3=bs 4=cs 5=ds 6=wu
	public static Double ComTimer = 0.0;
	public static Double PhaseTimer = 0.0;
	public static boolean ComPause = false;
	public static Double MathPI = Math.PI;
	public static Double SyncDamMod = 0.35;
	
	//misc tips
	public static int[] RecycleActis = new int[0];
	public static int RecActiCtr = 0;
	
	public static int tar_Select = -1;
	public static int tar_Active = -1;
	public static int tar_Target = -1;
	public static boolean PrevPopActive = false; //used to enhance targeting of small popup cards
	
	public static boolean QuickMode = false; //fake toggle for quickstart and autotest buttons
	public static boolean CombatQuick = false; //mode specifically for combat mode
	public static boolean ShowQuickBtn = true;
	
	//FPS display
	public static Double FPSTimer = 0.0;
	public static Double FPSFrames = 0.0;
	public static Double FPSDelays = 0.0;
	public static String FPSString = "";
	public static String FPSActStr = "";
	public static String FPSRndStr = "";
	public static boolean ShowFPS = true;
	public static int FPSx = 0;
	public static int FPSy = 0;
	
	public static int UI_SrcCtr = 0; //sprite count for clicktooltip
	public static int UI_LayCtr = 0;
	public static int UI_EleCtr = 0;
	
}
