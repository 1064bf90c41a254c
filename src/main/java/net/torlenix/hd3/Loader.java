/*
 * Runs the game's start-up as a sequence of numbered load steps, one step per call of
 * LoadDelegator, with all progress kept in the shared vrs.LoadStatus counter. Step 0 builds fixed
 * tables and allocates the card, boost, sort and player objects; steps 1-199 hand off to asset
 * loading. Step 210 recolours race-specific UI pieces inside the atlas pixmap vrs.BMD[0]; steps
 * 215-260 load card data and then the player profile and its parts. Later steps touch up the font
 * areas and prepare UI presets, then flush all pixmap edits to the texture at 350. The order
 * matters: later steps read what earlier ones allocated or drew.
 */
package net.torlenix.hd3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

import net.torlenix.hd3.dat.Bsts;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Cproc;
import net.torlenix.hd3.dat.CrdDat;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.PlrObj;
import net.torlenix.hd3.dat.SortObj;
import net.torlenix.hd3.cardgen.CustomGen;
import net.torlenix.hd3.cardgen.MrcCrd;
import net.torlenix.hd3.render.Edt;
import net.torlenix.hd3.render.GfxTst;
import net.torlenix.hd3.render.Pop;
import net.torlenix.hd3.render.UI;
import net.torlenix.hd3.render.Util;

//=============================================================================================================
//=============================================================================================================
// LoadDelegator()
//=============================================================================================================
//=============================================================================================================
public class Loader {

/**
 * Each call runs at most one branch, chosen by the exact value of vrs.LoadStatus, then adds one to
 * the counter. Values with no branch, such as 200-209 or 211-214, pass without work, so steps at
 * 215, 220 and 225 happen five calls apart.
 */
public static void LoadDelegator() {

	// update load text images	
	if (vrs.LoadStatus >= 0 && vrs.LoadStatus < 215) vrs.LoadText = 0;
	// The bands pick which load caption shows, e.g. LoadStatus 230 gives LoadText 1. At or above
	// MaxLoadStatus no band matches, and LoadText keeps its last value.
	if (vrs.LoadStatus >= 215 && vrs.LoadStatus < 260) vrs.LoadText = 1;
	if (vrs.LoadStatus >= 260 && vrs.LoadStatus < 340) vrs.LoadText = 2;
	if (vrs.LoadStatus >= 340 && vrs.LoadStatus < vrs.MaxLoadStatus) vrs.LoadText = 3;
	
	// misc data generation + rendering init
	if (vrs.LoadStatus == 0) GameMiscData(); // load misc data
	// The current counter is passed along, so each of the 199 calls from 1 to 199 can handle its
	// own share of the assets.
	if (vrs.LoadStatus >= 1 && vrs.LoadStatus < 200) PreRnds.AssetLoading(vrs.LoadStatus); // asset loading
	// Runs only after asset loading, because it copies template regions out of BMD[0].Pmap.
	if (vrs.LoadStatus == 210) ColorizeUIdetail(); // colorize some UI detail	
	
	// load player profile & related	
	if (vrs.LoadStatus == 215) ProcCardData(); // load card data
	// Follows the card-data step at 215; the Plr init steps that come after it depend on the
	// loaded profile.
	if (vrs.LoadStatus == 220) ProcPlrMiscDat(); // load player profile
	if (vrs.LoadStatus == 225) Plr.CardStockInit(); // apply card stock
	if (vrs.LoadStatus == 230) Plr.BattlePresetInit(); // apply battle presets
	if (vrs.LoadStatus == 235) Plr.GameplaystatsInit(); // apply gameplay stats
	if (vrs.LoadStatus == 240) Plr.DecksInit(); // apply decks
	if (vrs.LoadStatus == 245) Plr.CombatBoostInit(); // apply combat boosts
	if (vrs.LoadStatus == 250) Plr.MercenariesInit(); // apply mercenaries
	if (vrs.LoadStatus == 255) Plr.FlagshipInit(); // apply flagship data
	// Event, trader and exploration data share one step, so all three are applied within the same
	// call.
	if (vrs.LoadStatus == 260) {
		// event, trader and exploration data
		Plr.EventdataInit();
		Plr.TraderdataInit();
		Plr.ExploredataInit();
		}
	
	// game graphics / data init	
	if (vrs.LoadStatus == 270) FontColorization();
	if (vrs.LoadStatus == 280) UI.GlobalPres(true);
	if (vrs.LoadStatus == 290) Pop.IniPre(1);
	if (vrs.LoadStatus == 300) Pop.IniPre(2);
	if (vrs.LoadStatus == 310) Pop.IniPre(3);
	if (vrs.LoadStatus == 320) Pop.IniPre(4);
	// Graphics settings preset 1 is applied before the nebula is generated.
	if (vrs.LoadStatus == 330) { GfxTst.GenSettings(1); GfxTst.NebulaGen(); }
	// Comes after every pixmap edit above (210 and 270), so the uploaded texture includes them.
	if (vrs.LoadStatus == 350) vrs.BMD[0].DrawToTxtr(); // flush staged drawing operations to texture

	
	//=====================================================================================
	// skip the load states 375-385
	//=====================================================================================
	if (vrs.LoadStatus >= 375 && vrs.LoadStatus <= 384) vrs.LoadStatus = 386;		

	// Entering with 375-384 sets the counter to 386, and the increment below makes it 387. A run
	// that counts up from 374 therefore never enters with 385 or 386.
	if (vrs.LoadStatus == 385) {
		}
    	
	// increment main loading state	
	vrs.LoadStatus++;
	
	}

//=============================================================================================================
//=============================================================================================================
// FontColorization()
//=============================================================================================================
//=============================================================================================================
public static void FontColorization() {

		// copy the font bitmap areas to a temp pixmap
	    Pixmap tmpbmd = new Pixmap(1200, 600, Pixmap.Format.RGBA8888); 
        // Blending is turned off so that filling with CLEAR replaces pixels. With blending on, a
        // transparent fill would leave them unchanged.
        Pixmap.setBlending(Pixmap.Blending.None); tmpbmd.setColor(Color.CLEAR);  tmpbmd.fillRectangle(0, 0, 1200, 600); // clear temp pixmap
    	// drawPixmap takes the destination x,y first, then the source x,y and size. The 784x259
    	// area at (768,296) lands at temp (0,0), and the 1070x259 area at (778,555) lands at
    	// (0,300). Both fit in 1200x600, since 300+259=559.
    	Pixmap.setBlending(Pixmap.Blending.None); tmpbmd.drawPixmap(vrs.BMD[0].Pmap, 0, 0, 768, 296, 784, 259);
    	tmpbmd.drawPixmap(vrs.BMD[0].Pmap, 0, 300, 778, 555, 1070, 259);
    	// clear the font areas and draw them back from the temp pixmap
    	vrs.BMD[0].Pmap.setColor(Color.CLEAR);
    	// The font areas are wiped with blending still off, so afterwards they are fully
    	// transparent.
    	Pixmap.setBlending(Pixmap.Blending.None); vrs.BMD[0].Pmap.fillRectangle(768, 296, 784, 259); 
    	vrs.BMD[0].Pmap.fillRectangle(778, 555, 1070, 259); 
    	// Copying back without blending restores each pixel exactly as it was saved.
    	Pixmap.setBlending(Pixmap.Blending.None); vrs.BMD[0].Pmap.drawPixmap(tmpbmd, 768, 296, 0, 0, 784, 259); 
    	vrs.BMD[0].Pmap.drawPixmap(tmpbmd, 778, 555, 0, 300, 1070, 259); 
    	// re-enable blending
    	Pixmap.setBlending(Pixmap.Blending.SourceOver);
    	// The same pixels are drawn again with SourceOver, which composites each one over itself.
    	// Partly transparent pixels gain alpha: 0.5 over 0.5 gives 0.5+0.5*(1-0.5)=0.75. Fully
    	// transparent and fully opaque pixels stay as they were.
    	vrs.BMD[0].Pmap.drawPixmap(tmpbmd, 768, 296, 0, 0, 784, 259); 
    	vrs.BMD[0].Pmap.drawPixmap(tmpbmd, 778, 555, 0, 300, 1070, 259); 
	    // dispose temp pixmap
	    tmpbmd.dispose();		    	

}


//=============================================================================================================
//=============================================================================================================
// GameMiscData()
//=============================================================================================================
//=============================================================================================================
public static void GameMiscData() {
	
	// race, energy, rarity, ship type strings
	vrs.RaceNames = new String[] {"Human", "Ca'anian", "Xyloxi", "Caes'cix", "Rivi'i", "Mith'ri'aeil", "Technomancer", "Rift Demon", "Artifact",
		"<iRhu>", "<iRca>", "<iRxy>", "<iRcc>", "<iRrv>", "<iRmt>", "<iRtm>", "<iRrd>", "<iRar>"};		
	// Nine short codes, one for each of the first nine entries of RaceNames; the second nine
	// entries of RaceNames are tag strings.
	vrs.RaceNamesShort = new String[] {"HU", "CA", "XY", "CC", "RV", "MT", "TM", "RD", "AR"};
	vrs.engNamesEnergy = new String[] {" Solar energy", " Dark energy", " Nebular energy", " Fusion energy", 
			" Gravitational energy", " Entropic energy", " Dimensional energy", " Elemental energy", " Random energy",
			"<iEhu>", "<iEca>", "<iExy>", "<iEcc>", "<iErv>", "<iEmt>", "<iEtm>", "<iErd>", "<iEar>"};
	// Four named rarities in an array of ten slots.
	vrs.Rarities = new String[] {"common", "uncommon", "elite", "legendary", "", "", "", "", "", ""};
	// Eighteen entries: the first nine name ship classes, the second nine give alternative names
	// in the same order.
	vrs.ShipTypes = new String[] {"fighter", "cruiser", "destroyer", "battleship", "carrier", "titan", "support", "industrial", "science ship",
			"fighter", "soldier", "warrior", "commander", "carrier", "titan", "support", "industrial", "scientist"};			
	
	// cards and merc instances
	int i;
	// Fills 3600 slots each in CardData and MercData, so both arrays must already hold at least
	// 3600 elements. The card-data step at 215 runs on these objects.
	for (i=0; i<3600; i++) {
		vrs.CardData[i] = new Card();	}
	for (i=0; i<3600; i++) {
		vrs.MercData[i] = new Card();	}	
	
	// boosts
	for (i=0; i<Plr.MaxBstCtr; i++) {
		// One Bsts object for each of the Plr.MaxBstCtr boost slots.
		Plr.Boosts[i] = new Bsts(); }		
	
	// acti ids available for recycling
	vrs.RecycleActis = new int[] {2000, 2029, 2036, 2049, 2055, 2056, 2066, 2072, 2081, 2085};
	// The counter starts at the full list length, 10, so every listed id starts out available.
	vrs.RecActiCtr = vrs.RecycleActis.length; 
	
	// amount of cards for horizontal editor scrolling
	vrs.EditScrollCols = new int[] {5, 7, 9, 4, 5, 6, 3, 4, 5}; 
	
	// arrays for card sorting and buffering selected cards
	for (i=0; i<vrs.SortCtr; i++) {
		// TmpSrt and StockSrt both hold SortCtr objects; DeckSrt below has a fixed 69.
		vrs.TmpSrt[i] = new SortObj(); // general tmp
		vrs.StockSrt[i] = new SortObj(); }
	for (i=0; i<69; i++) {
		vrs.DeckSrt[i] = new SortObj(); } 
	
	// editor panel control vars
	Edt.PanCurrOffset = new int[2]; 
	Edt.PanMaxOffset = new int[2]; 
	Edt.PanScaleMode = new int[2]; 
	Edt.PanSortMode = new int[2];
	Edt.PanStackCards = new boolean[] {true, true};
	Edt.PanShowNames = new boolean[] {true, true};
	Edt.PanShowStats = new boolean[] {true, true};
	Edt.PanArrows = new boolean[4]; // lrud
	Edt.PanDividers = new int[12]; // x1, y1, w1, h1, x2, y2, w2, h2, x3, y3, w3, h3
	Edt.StackFieldWidths = new int[8]; // max 8 fields
	Edt.StockRace = 0;
	Edt.StockTypes = new boolean[] {true, true, true};
	Edt.PanSz = new int[2];
	Edt.PanMc = new int[2];	
	
	// resolutions 1 and 2 use font size 1 in both panels
	if (vrs.ActResolution == 1 || vrs.ActResolution == 2) Edt.PanFontSize = new int[] {1, 1};
	else Edt.PanFontSize = new int[2];
	
	// array for restoring previous editor settings
	vrs.EditPrevSettings = new int[] {0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, Edt.PanFontSize[1], Edt.PanFontSize[1], 1, 1};

	// instances of all players
	for (i=0; i<20; i++) { vrs.Plrs[i] = new PlrObj(); }

}


//=============================================================================================================
//=============================================================================================================
// ProcCardData
//=============================================================================================================
//=============================================================================================================
public static void ProcCardData() {
	
    // acti mode array restricting targeting options
    vrs.ActiModes = new int[] {1, 0, 1, 1, 1, 0, 0, 1, 0, 1,
    		1, 0, 1, 0, 2, 900, 901, 0, 0, 0,
    		0, 0, 0, 5, 1, 0, 5, 0, 0, 0,
    		0, 1, 0, 0, 1, 0, 1, 0, 3, 0,
    		900, 1, 1, 1, 0, 1, 0, 0, 0, 0,
    		0, 0, 0, 0, 1, 0, 0, 1, 0, 0,
    		1, 0, 1, 0, 6, 0, 0, 0, 0, 0,
    		1, 0, 0, 0, 0, 1, 0, 0, 4, 0,
    		1, 0, 1, 1, 0, 0, 1, 0, 1, 0,
    		1, 4, 1, 0, 0, 6, 0, 0, 0, 0,
    		0, 0, 0, 0, 1, 0, 0, 1, 2
    	};
    
    // define action mode array for acti pick handlers
    vrs.ActionModes = new int[] {1, 1, 0, 0, 1, 1, 0, 3, 4, 0,
    		4, 0, 0, 1, 0, 0, 1, 1, 0, 0,
    		0, 0, 0, 4, 0, 1, 4, 0, 0, 1,
    		0, 0, 0, 1, 4, 0, 0, 0, 0, 0,
    		1, 0, 0, 1, 0, 1, 4, 0, 0, 4,
    		0, 4, 4, 4, 0, 0, 1, 0, 3, 1,
    		4, 4, 7, 1, 0, 0, 6, 0, 0, 0,
    		0, 4, 0, 0, 0, 0, 1, 0, 1, 1,
    		8, 0, 0, 0, 0, 1, 0, 4, 4, 0,
    		0, 1, 0, 0, 0, 1, 0, 0, 0, 0,
    		0, 1, 0, 0, 0, 0, 0, 9, 0, 0,
    		1, 0, 0, 0, 0, 0, 1, 0, 6, 1,
    		0, 0
    	};    	    
    
    // target hint texts
    vrs.TargetInfos = new String[10]; 
    // Ten hint slots indexed by targeting mode. Several share the same text: 1 and 4; 3, 6 and 9;
    // 7 and 8.
    vrs.TargetInfos[0] = ""; 
    vrs.TargetInfos[1] = "Choose a ship target."; 
    vrs.TargetInfos[2] = "Choose an empty ship slot."; 
    vrs.TargetInfos[3] = "Choose a structure target."; 
    vrs.TargetInfos[4] = "Choose a ship target."; 
    vrs.TargetInfos[5] = "Choose a ship or base target."; 
    vrs.TargetInfos[6] = "Choose a structure target."; 
    vrs.TargetInfos[7] = "Choose a ship or structure target.";
    vrs.TargetInfos[8] = "Choose a ship or structure target."; 
    vrs.TargetInfos[9] = "Choose a structure target.";
    
	// load card data
    CrdDat.CardData(); 
    
    // load mercenary data
    CrdDat.MercData();
    
    // clear ppick ability containers on startup
	Pop.PpCard.AbilIDs = new String[] {}; Pop.PpCard.AbilVals = new String[] {}; 
	
    // generate story flags for cards
    Cproc.SetCardStoryFlags(); 
    
    // init card generation
    CustomGen.Init();
    
    // init mercenary card data
    MrcCrd.InitData();

}


//=============================================================================================================
//=============================================================================================================
// ProcPlrMiscDat
//=============================================================================================================
//=============================================================================================================
public static void ProcPlrMiscDat() {
	
	// load player profile
	Plr.PlayerInit(); Util.Trace("player init complete (error : " + Plr.SaveProcError + ", summary ", 
			// a failed block 01 leaves no key to read the summary with
			(Plr.SaveProcError >= 100 && Plr.SaveProcError <= 199) ? "none)" : "lvl " + Plr.Level() + ", xp to next " + Plr.XPtoNextLvl() + "/" + Plr.FullXPtoLevel() 
			+ ", merctokens " + Plr.MercTokens() + ", boosttokens " + Plr.BoostTokens() + ")");
	
	// retry with default data on a profile error
	if (Plr.SaveProcError >= 100 && Plr.SaveProcError <= 199) {
		// Profile error codes from 100 to 199 send loading down this path: default data is
		// inserted with InsertDefault(1) and PlayerInit runs a second time.
		Util.Trace("error during player init ", "second attempt using default data");
		// After the second PlayerInit, SaveProcError is only written to the trace, and the load
		// steps go on to 225.
		Plr.InsertDefault(1); Plr.PlayerInit();
		// The summary is printed without the range check used in the first trace.
		Util.Trace("player init 2nd attempt complete (error : " + Plr.SaveProcError + ", summary ", 
				"lvl " + Plr.Level() + ", xp to next " + Plr.XPtoNextLvl() + "/" + Plr.FullXPtoLevel() 
				+ ", merctokens " + Plr.MercTokens() + ", boosttokens " + Plr.BoostTokens() + ")");
		}
	
}


//=============================================================================================================
//=============================================================================================================
// ColorizeUIdetail()
//=============================================================================================================
//=============================================================================================================
public static void ColorizeUIdetail() {

	// general detail similar to card element borders
	for (int i=0; i<9; i++) {	    
    	// Runs once for each of nine races, i = 0 to 8, indexing RaceCols. Each block clears a
    	// scratch area at the origin of BMD[10] and copies the template from BMD[0] into it. It
    	// then calls PixOpsCol over that area with the race colour and draws the result back into
    	// a row or column of BMD[0].
    	vrs.BMD[10].ClearPixmap(0, 0, 80, 120);
    	vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[0].Pmap, 0, 0, 644, 682, 80, 120);
		Util.PixOpsCol(-1, 100, 100, 80, 120, vrs.RaceCols[i]); 
    	// For i = 8 the copy lands at 4+8*80 = 644, which is exactly where the template sits. The
    	// template is cleared first, so the last copy is not drawn over the old template. Earlier
    	// copies still read the intact template.
    	if (i==8) vrs.BMD[0].ClearPixmap(644, 682, 80, 120); 
    	vrs.BMD[0].Pmap.drawPixmap(vrs.BMD[10].Pmap, 4+(i*80), 682, 0, 0, 80, 120);
    	    
    	// face backgrounds 	    
    	vrs.BMD[10].ClearPixmap(0, 0, 24, 114);
    	vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[0].Pmap, 0, 0, 196, 806, 24, 114);
		Util.PixOpsCol(-1, 100, 100, 24, 114, vrs.RaceCols[i]); 
    	// Same overlap: 4+8*24 = 196 is the template's x.
    	if (i==8) vrs.BMD[0].ClearPixmap(196, 806, 24, 114);
    	vrs.BMD[0].Pmap.drawPixmap(vrs.BMD[10].Pmap, 4+(i*24), 806, 0, 0, 24, 114);
    			
    	// race names
    	vrs.BMD[10].ClearPixmap(0, 0, 300, 20);
    	vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[0].Pmap, 0, 0, 1378, 164, 300, 20);
		Util.PixOpsCol(-1, 100, 100, 300, 20, vrs.RaceCols[i]); 
    	// Race name strips stack down the y axis: 4+8*20 = 164 is the template's y.
    	if (i==8) vrs.BMD[0].ClearPixmap(1378, 164, 300, 20);
    	vrs.BMD[0].Pmap.drawPixmap(vrs.BMD[10].Pmap, 1378, 4+(i*20), 0, 0, 300, 20);
    	    
    	// race boxes
    	vrs.BMD[10].ClearPixmap(0, 0, 38, 34);
    	vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[0].Pmap, 0, 0, 2006, 324, 38, 34);
		Util.PixOpsCol(-1, 100, 100, 38, 34, vrs.RaceCols[i]); 
    	// Boxes are placed 40 pixels apart vertically: 4+8*40 = 324 is the template's y.
    	if (i==8) vrs.BMD[0].ClearPixmap(2006, 324, 38, 34);    	    	
    	vrs.BMD[0].Pmap.drawPixmap(vrs.BMD[10].Pmap, 2006, 4+(i*40), 0, 0, 38, 34);
    	
		}
	
}

}
