/*
 * Drives a scripted tutorial battle. ScreenInits resets the counters, the table cards and the five
 * working sheets (vrs.BMD 100 to 104). PreRnds paints the static art into sheet 100 and allocates
 * the fixed element ids, and MOinits then takes the three ids PreRnds left free for the button
 * glows. Whenever Phase differs from RndPhase, RTinputs calls PhaseUpdater, which rebuilds the
 * per-phase elements and sets the hand, energy, HP and deck values that RndPlrHand, RndPlayCards
 * and RTprerenders turn into pixmap content. RTinputs also animates arrows and attacking ships,
 * and RTrender draws the active, rendered elements sorted by layer and grouped by sheet.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.vrs;

// The tutorial. PhaseUpdater sets up each tutorial phase: text, buttons, highlight positions,
// hands, energy, health and deck counters, and the final layout of the tutorial text box.
public class Ttl {

        /**
         * Number of arrow slots, table-card slots and hand entries. ArrRnd, ArrPointUp, TtlCards
         * and PlrHand hold this many, while ArrDirs and ArrCrds hold two floats (x then y) per
         * arrow, 14 in all. Loops in RndPlrHand, PhaseUpdater and RTinputs use the literal 7, so
         * changing this value alone leaves them out of step.
         */
        private static final int ArrCtr = 7;
	
	/**
	 * Clock for the arrow sway and the phase 1 label cycle in RTinputs. This class only reads it
	 * and resets it to 0, which PhaseUpdater does for phases 0 and 1.
	 */
	public static double AnimTimer = 0;
	/**
	 * Time since the current phase was built. PhaseUpdater zeroes it and RTinputs adds
	 * vrs.TimePassed on each call, so the attack lunge of ship cards starts from rest whenever a
	 * phase is entered.
	 */
	private static double PhaseTimer = 0;
        
	public static int PrevStatus = 40;
	/**
	 * Current tutorial step; PhaseUpdater's texts run from 0 to 169. A change is what makes
	 * RTinputs rebuild the scene. The range tables for hand, energy, HP and decks stop at 999, so
	 * a phase above that keeps whatever those values held before.
	 */
	public static int Phase = 0;
        /**
         * The phase last built by PhaseUpdater, which assigns Phase to it as its final step. While
         * PhaseUpdater runs, it still holds the previous phase, which the branches use to detect
         * stepping backwards, e.g. Phase 65 with RndPhase 66. The start value -1 differs from the
         * starting Phase 0, so the first RTinputs call builds the scene.
         */
        public static int RndPhase = -1;
	
	////////////// Variables //////////////
	
	private static int PlrEng = 0;
	/**
	 * Each counter has a _Pre twin holding the value last drawn into sheet 102. RTprerenders
	 * redraws a field only when the two differ. No counter in this class is ever set to -1, so
	 * that start value forces the first draw.
	 */
	private static int PlrEng_Pre = -1;
	private static int PlrCrrHP = 75;
	private static int PlrCrrHP_Pre = -1;
	private static int PlrMaxHP = 75;
	private static int PlrMaxHP_Pre = -1;
	/**
	 * RndPlrHand overwrites this with the count of positive entries in PlrHand, so the 7 set here
	 * and in ScreenInits only shows until the first hand update.
	 */
	private static int PlrHandCtr = 7;
	private static int PlrHandCtr_Pre = -1;
	private static int PlrDeckCtr = 33;
	private static int PlrDeckCtr_Pre = -1;
	
	private static int OppEng = 0;
	private static int OppEng_Pre = -1;
	private static int OppCrrHP = 50;
	private static int OppCrrHP_Pre = -1;
	private static int OppMaxHP = 50;
	private static int OppMaxHP_Pre = -1;
	private static int OppHandCtr = 7;
	private static int OppHandCtr_Pre = -1;
	private static int OppDeckCtr = 33;
	private static int OppDeckCtr_Pre = -1;
	
	////////////// Arrays //////////////
	public static Card[] TtlCards = new Card[ArrCtr];
	
	/**
	 * Card-data indices of the player's hand, with positive ids packed at the front and -1 (or 0
	 * after ScreenInits) for empty places. RndPlrHand relies on that packing because it draws
	 * entries 0..ctr-1 only. PhaseUpdater replaces the whole array for each phase range.
	 */
	private static int[] PlrHand = new int[ArrCtr];
	/**
	 * Copy of PlrHand as it was last drawn into sheet 103. RndPlrHand compares the two element by
	 * element and redraws only on a difference. ScreenInits allocates both as zero arrays, so a
	 * hand of all zeros never triggers a redraw.
	 */
	private static int[] PlrHand_RND = new int[ArrCtr];
	
	////////////// Other //////////////
	
	private static int MaxID = -1;
	/**
	 * MaxID is the next free element id while PreRnds and MOinits allocate. SubIDstart is the
	 * first id PhaseUpdater may fill for a phase; it lies three past PreRnds' last id so the
	 * MOinits glows fit in between. SubIDend is one past the last id filled for the current phase,
	 * and PhaseUpdater deactivates SubIDstart..SubIDend-1 on the next phase change.
	 */
	private static int SubIDstart = -1;
	private static int SubIDend = -1;
        
        /**
         * Number of fixed text buttons (PREV, EXIT, NEXT), whose entries are UI.IElem[0..2].
         * SubIDstart leaves this many ids free for their glows.
         */
        private static int FixBtnCount = 3;
        private static int BtnIDstart = -1;
	private static int BtnIDend = -1;
        private static int SubBtnIDend = -1;
        
	/**
	 * First of the seven arrow element ids created in PreRnds. Arrow k is ArrID+k, and RTinputs
	 * shows it only while ArrRnd[k] is set.
	 */
	private static int ArrID = -1;
	private static boolean[] ArrRnd = new boolean[ArrCtr];
	/**
	 * Sway amplitude per arrow, stored as (x, y) pairs at 2k and 2k+1. RTinputs adds the amplitude
	 * times sin(AnimTimer*0.01). PhaseUpdater only sets x to 0 and y to +10 or -10, so arrows bob
	 * vertically by up to 10 pixels.
	 */
	private static float[] ArrDirs = new float[ArrCtr*2];
	/**
	 * Rest position per arrow, stored as (x, y) pairs; these are the values RTinputs writes to the
	 * arrow element's Rx and Ry when the matching amplitude is zero.
	 */
	private static float[] ArrCrds = new float[ArrCtr*2];
	private static boolean[] ArrPointUp = new boolean[ArrCtr];
        /**
         * Element ids of the ship cards placed by PhaseUpdater. Entries 0 to 2 are player ship
         * slots 5 to 7, and entries 3 to 5 are opponent ship slots 13 to 15. They are valid only
         * for the phase that wrote them.
         */
        private static int[] ShipAnims = new int[6];
        /**
         * Rest Ry for each ShipAnims entry that should lunge this phase, or -1 for none. Player
         * ships use 467 and opponent ships 221, matching where PhaseUpdater places those cards.
         * Set a value only in phases where the matching ship card is placed; otherwise RTinputs
         * would move an id left over from another phase.
         */
        private static int[] ShipAcrds = new int[6];
	
	/**
	 * Id of the first of the two banner elements added for phases 0 and 1. Rid_0+2 is the faction
	 * label, added only in phase 1, which RTinputs animates.
	 */
	private static int Rid_0 = -1;
	/**
	 * First of nine hand-card elements. Each reads a 154-pixel cell of sheet 103 in a 3 by 3 grid,
	 * and RTinputs only ever shows the first seven.
	 */
	private static int PlrHandID = -1;
	private static int HandUiID = -1;
	/**
	 * First of the 30 side-panel elements PreRnds places at x 1366 to 1601, including the two
	 * counter readouts from sheet 102. RTinputs shows all 30 from phase 6 on and hides them before
	 * that.
	 */
	private static int EngPanels = -1;
	
	/**
	 * First element id of the text box group from PreRnds: +0 background, +1 and +2 left and right
	 * edge strips, +3 and +4 top and bottom strips, +5 the text from sheet 101. PhaseUpdater lays
	 * all six out from its dias rectangle.
	 */
	private static int TextBox = -1;
        /**
         * First of the nine text-button elements, three per button. The code indexes them as if
         * each DefaultUIelem call in PreRnds adds two (+0 and +1), with the caption from sheet 100
         * at +2. PhaseUpdater positions all three relative to +2.
         */
        private static int TextBtnRelems = -1;
	
	/////////////////////////////////////////////
	/////////////////////////////////////////////
	
        
	public static void ScreenInits(){
                
		// Element ids are handed out from 0 again. PreRnds must run after this so that its ids,
		// and the ids PhaseUpdater derives from them, start at the beginning of UI.RElem.
		MaxID = 0;
		
		Phase = 0;
		// -1 differs from Phase 0, so the next RTinputs call runs PhaseUpdater.
		RndPhase = -1;
		
		PlrEng = 0;
		// Resetting every _Pre to -1 makes RTprerenders redraw all counters on its next call, even
		// though the values equal the defaults.
		PlrEng_Pre = -1;
		PlrCrrHP = 75;
		PlrCrrHP_Pre = -1;
		PlrMaxHP = 75;
		PlrMaxHP_Pre = -1;
		PlrHandCtr = 7;
		PlrHandCtr_Pre = -1;
		PlrDeckCtr = 33;
		PlrDeckCtr_Pre = -1;
		OppEng = 0;
		OppEng_Pre = -1;
		OppCrrHP = 50;
		OppCrrHP_Pre = -1;
		OppMaxHP = 50;
		OppMaxHP_Pre = -1;
		OppHandCtr = 7; //ArrCtr
		OppHandCtr_Pre = -1;
		OppDeckCtr = 33;
		OppDeckCtr_Pre = -1;
                
		// Fresh zero arrays equal each other, so RndPlrHand sees no change until PhaseUpdater
		// loads a hand with positive ids, which happens from phase 5 on.
		PlrHand = new int[ArrCtr];
		PlrHand_RND = new int[ArrCtr];
                
		for (int i = 0; i < ArrCtr; i++) {
                    // TtlCards holds the tutorial's board cards: 0 to 2 are the player's ship
                    // slots, 3 to 5 the opponent's, and 6 is a scratch card that both the popups
                    // and RndPlayCards copy into. All seven are replaced with new Card objects, so
                    // no stats survive a restart.
                    TtlCards[i] = new Card();
		}
                
		for (int i = 0; i < ArrCtr; i++) {
                    ArrRnd[i] = false;
		}
                
                // -1 marks that no ship animates and no ship element is known until PhaseUpdater
                // fills these.
                ShipAnims = new int[]{-1, -1, -1, -1, -1, -1};
                ShipAcrds = new int[]{-1, -1, -1, -1, -1, -1};
		
		UI.ResetElements();
		
                // Sets up the five working sheets. Sheet 100 (2048x1024) holds the static art, 101
                // (1024x512) the tutorial text, 102 (256x256) the counters, 103 (512x512) the
                // hand, and 104 (1024x512) the table and scrap cards. Sheet 103's 3 by 3 grid of
                // 154-pixel cells needs 462 pixels, and sheet 104's 8 columns of 128 pixels fill
                // its 1024 width.
                vrs.BMD[100].Initer(0, 2048, 1024, 2048, 1024, true, true);
                vrs.BMD[101].Initer(0, 1024, 512, 1024, 512, true, true);
                vrs.BMD[102].Initer(0, 256, 256, 256, 256, true, true);
                vrs.BMD[103].Initer(0, 512, 512, 512, 512, true, true);
                vrs.BMD[104].Initer(0, 1024, 512, 1024, 512, true, true);
                
	}
	
        
	/////////////////////////////////////////////
	////////////// Rendering ////////////////////
        /////////////////////////////////////////////
        
	public static void PreRnds(){
		//////////// ELEM var ////////////
		int lay = 21;
                
		// The text box group is the first thing allocated here, so TextBox through TextBox+5 are
		// the six elements added next.
		TextBox = MaxID;
		
		//////////// General UI ////////////
                Txt.SetTextFormat(Txt.UIbtnCap_TF);
                Txt.TF_spaceSize = 7;
                
                // Sheet 100 is cleared in full before painting, so calling PreRnds again rebuilds
                // the art instead of drawing over old content.
                vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);
                
                
                // Each caption is taken from sheet 4 after Txt.RenderText and copied into sheet
                // 100 at row y 13, 180 pixels apart: PREV at x 0, EXIT at 180, NEXT at 360. The
                // caption elements below read the 170 by 58 cell at i*180, so the 37-pixel text
                // sits 13 pixels down inside it.
                String[] txts = new String[]{"PREV", "EXIT", "NEXT"};
                for (int i = 0; i < 3; i++) {
                    Txt.RenderText(txts[i], -1, 0, 0, 170, 37, true, false);
                    vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, i*180, 13, 0, 0, 170, 37);
                }
                // A lone "0" caption in a 40 by 37 cell at x 590. The 40 by 52 side-panel pieces
                // below read from source (590, 3), across this cell.
                Txt.RenderText("0", -1, 0, 0, 40, 37, true, false);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 590, 13, 0, 0, 40, 37);
                
                // Action captions sit 270 apart from x 710: LAUNCH 710, DEPLOY 980, PLAY 1250,
                // ACTIVATE 1520, END TURN 1790. PhaseUpdater picks one with 710 + popbtn*270, so
                // popbtn 0 to 3 map to the first four. The end-turn button reads from x 1810 at
                // width 224, trimming 20 pixels from each side of the 264-wide cell.
                String[] txts1 = new String[]{"LAUNCH", "DEPLOY", "PLAY", "ACTIVATE", "END TURN"};
                for (int i = 0; i < 5; i++) {
                    Txt.RenderText(txts1[i], -1, 0, 0, 264, 37, true, false);
                    vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, i*270+710, 13, 0, 0, 264, 37);
                }
                
		// TextBox+0, the box background, dimmed by Sett_DrkOpac. Its 20 by 20 size is replaced by
		// the dias rectangle in PhaseUpdater.
		UI.RElem[MaxID].SimpleAdd(0, 0, 20, 20, 0.6f*UI.Sett_DrkOpac, lay, 3, 44, 160, 40, 40);
		MaxID++;
                
                
                // TextBox+1 to +4, the edge strips. PhaseUpdater moves +1 and +2 to the left and
                // right edges and +3 and +4 to the top and bottom, so all four start at the
                // origin.
                UI.RElem[MaxID].SimpleAdd(0, 0, 16, 20, 0.75f*UI.Sett_BkgOpac, 22, 3, 184, 89, 16, 20);  //Arrows
		MaxID++;
                UI.RElem[MaxID].SimpleAdd(0, 0, 16, 20, 0.75f*UI.Sett_BkgOpac, 22, 3, 184, 89, 16, 20);
		MaxID++;
                
                
                UI.RElem[MaxID].SimpleAdd(0, 0, 20, 16, 0.75f*UI.Sett_BkgOpac, 22, 3, 209, 4, 20, 16);
		MaxID++;
                UI.RElem[MaxID].SimpleAdd(0, 0, 20, 16, 0.75f*UI.Sett_BkgOpac, 22, 3, 209, 4, 20, 16);
		MaxID++;
                
                
                // TextBox+5 reads sheet 101, where PhaseUpdater puts the phase text. Its source
                // width and height are reset each phase to match the box.
                UI.RElem[MaxID].SimpleAdd(0, 0, 20, 20, 1, 23, 101, 0, 0, 20, 20);
		MaxID++;
                
                
                //TextBtns
		TextBtnRelems = MaxID;
                // Three buttons, each made of the elements DefaultUIelem adds plus a caption
                // reading cell i*180 of sheet 100. PhaseUpdater overwrites the positions set here.
                for (int i = 0; i < 3; i++) {
                    MaxID+= UI.DefaultUIelem(2, 0, i*100, 170, 58, MaxID, 7);
                    UI.RElem[MaxID].SimpleAdd(0, i*100, 170, 58, 1, 24, 100, i*180, 0, 170, 58);
                    MaxID++;
                }
		
		
                // Copies the arrow art to (540, 0) of sheet 100. The seven arrow elements read
                // that 40 by 48 region and show it at 60 by 72, so they are drawn scaled.
                vrs.BMD[100].DrawPix(540, 0, 0, 1484, 890, 40, 48, true);
		ArrID = MaxID;
                for (int i = 0; i < ArrCtr; i++) {
                    UI.RElem[MaxID].SimpleAdd(0, 0, 60, 72, 1, lay, 100, 540, 0, 40, 48);
                    MaxID++;
                }
                
                // The 62 by 49 piece copied to (640, 0) is what PhaseUpdater's highlight markers
                // read (source 640, 0, 62, 49), e.g. the seven under the hand cards in phase 6.
                vrs.BMD[100].DrawPix(640, 0, 0, 1612, 890, 62, 49, true);
                // The two 18 by 132 strips at (0, 330) and (0, 462) together form the 18 by 264
                // source that side-panel elements +6 and +7 read from (0, 330).
                vrs.BMD[100].DrawPix(0, 330, 3, 964, 4, 18, 132, true);  //Engine Grids
                vrs.BMD[100].DrawPix(0, 462, 3, 964, 296, 18, 132, true);
		
		//////////// UI ////////////
        //Engines UIs
                vrs.BMD[100].DrawPix(27, 336, 3, 154, 4, 22, 29, false);
                vrs.BMD[100].DrawPix(27, 365, 3, 154, 38, 22, 28, false);
                vrs.BMD[100].DrawPix(98, 336, 3, 176, 4, 22, 29, false);
                vrs.BMD[100].DrawPix(98, 365, 3, 176, 38, 22, 28, false);
                // Builds a 93 by 252 column from the 93 by 57 tile at (27, 336) by copying it
                // within sheet 100 to rows 401, 466 and 531, then copies the whole column to x
                // 138. Elements +10 and +11 read the resulting 204 by 252 block at (27, 336).
                for (int i = 0; i < 3; i++) {
                    vrs.BMD[100].DrawPix(27, i * 65 + 401, 100, 27, 336, 93, 57, false);
                }
                vrs.BMD[100].DrawPix(138, 336, 100, 27, 336, 93, 252, false);
                // The same pattern is used for the grid at x 248: after UI.ElementPres at (248,
                // 336), that tile is repeated three times down and the column copied to x 359,
                // giving the 202 by 252 block that elements +8 and +9 read.
                UI.ElementPres(100, 248, 336, 100, 91, 57); //Player Grid
                for (int i = 0; i < 3; i++) {
                    vrs.BMD[100].DrawPix(248, i * 65 + 401, 100, 248, 336, 93, 57, false);
                }
                vrs.BMD[100].DrawPix(359, 336, 100, 248, 336, 93, 252, false);

                vrs.BMD[100].DrawPix(476, 349, 0, 768, 407, 31, 31, true);  //PlrOpp hp icons
                vrs.BMD[100].DrawPix(478, 416, 0, 799, 409, 27, 27, true);

                vrs.BMD[100].DrawPix(476, 479, 0, 826, 407, 31, 31, true);
                vrs.BMD[100].DrawPix(476, 544, 0, 857, 407, 31, 31, true);
                vrs.BMD[100].DrawPix(587, 349, 0, 888, 407, 31, 31, true);
                vrs.BMD[100].DrawPix(589, 416, 0, 919, 409, 28, 28, true);

                vrs.BMD[100].DrawPix(586, 480, 0, 947, 408, 33, 29, true);
                vrs.BMD[100].DrawPix(587, 544, 0, 980, 407, 30, 30, true);

                //Cards UI
		lay = 12;
                // EngPanels is the first of 30 consecutive ids. They are written by index (MaxID+0
                // to +29) rather than by incrementing MaxID, which is then bumped by 30 at once.
                EngPanels = MaxID;
                UI.RElem[MaxID].SimpleAdd(1381, 111, 220, 260, 0.75f*UI.Sett_BkgOpac, lay, 0, 80, 1544, 110, 130);  //bg
		UI.RElem[MaxID+1].SimpleAdd(1381, 467, 220, 260, 0.75f*UI.Sett_BkgOpac, lay, 0, 80, 1654, 110, 130);  //bg
		UI.RElem[MaxID+2].SimpleAdd(1381, 109, 220, 10, 0.75f*UI.Sett_BkgOpac, 13, 3, 14, 4, 10, 10);  //top/bottom panels
		UI.RElem[MaxID+3].SimpleAdd(1381, 465, 220, 10, 0.75f*UI.Sett_BkgOpac, 13, 3, 14, 4, 10, 10);
		UI.RElem[MaxID+4].SimpleAdd(1381, 363, 220, 10, 0.75f*UI.Sett_BkgOpac, 13, 3, 14, 68, 10, 10);  //bottom container
		UI.RElem[MaxID+5].SimpleAdd(1381, 719, 220, 10, 0.75f*UI.Sett_BkgOpac, 13, 3, 14, 68, 10, 10);
		UI.RElem[MaxID+6].SimpleAdd(1366, 109, 18, 264, 1, 14, 100, 0, 330, 18, 264);
		UI.RElem[MaxID+7].SimpleAdd(1366, 465, 18, 264, 1, 14, 100, 0, 330, 18, 264);
                
		UI.RElem[MaxID+8].SimpleAdd(1390, 115, 202, 252, 0.6f*UI.Sett_DrkOpac, 14, 100, 248, 336, 202, 252);
		UI.RElem[MaxID+9].SimpleAdd(1390, 471, 202, 252, 0.6f*UI.Sett_DrkOpac, 14, 100, 248, 336, 202, 252);
		UI.RElem[MaxID+10].SimpleAdd(1389, 115, 204, 252, 1*UI.Sett_BtnOpac, 15, 100, 27, 336, 204, 252);
		UI.RElem[MaxID+11].SimpleAdd(1389, 471, 204, 252, 1*UI.Sett_BtnOpac, 15, 100, 27, 336, 204, 252);
                UI.RElem[MaxID+12].SimpleAdd(1396, 126, 147, 231, 1, 15, 100, 474, 347, 147, 231);
                UI.RElem[MaxID+13].SimpleAdd(1396, 482, 147, 231, 1, 15, 100, 474, 347, 147, 231);
                // The loop fills +14..+17 (left column, top panel) and +18..+21 (right column,
                // bottom panel), plus, skipping p 0, +22..+24 (left column, bottom panel). The
                // bottom-left first cell is +28, the player's energy readout. +25..+27 fill the
                // top-right column around +29, the opponent's readout.
                for (int p = 0; p < 4; p++) {
                    UI.RElem[MaxID+14 + p].SimpleAdd(1434, p*65+118, 40, 52, 1, 15, 100, 590, 3, 40, 52);
                    UI.RElem[MaxID+18 + p].SimpleAdd(1545, p*65+474, 40, 52, 1, 15, 100, 590, 3, 40, 52);
                    if (p != 0) {
                        UI.RElem[MaxID+21 + p].SimpleAdd(1434, p*65+474, 40, 52, 1, 15, 100, 590, 3, 40, 52);
                    }
                }
                UI.RElem[MaxID+25].SimpleAdd(1545, 118, 40, 52, 1, 15, 100, 590, 3, 40, 52);
                UI.RElem[MaxID+26].SimpleAdd(1545, 248, 40, 52, 1, 15, 100, 590, 3, 40, 52);
                UI.RElem[MaxID+27].SimpleAdd(1545, 313, 40, 52, 1, 15, 100, 590, 3, 40, 52);
                // +28 and +29 read sheet 102 at (5, 131) and (55, 131). These fall inside the
                // 50-wide fields where RTprerenders prints PlrEng (from x 0) and OppEng (from x
                // 50), starting at y 128.
                UI.RElem[MaxID+28].SimpleAdd(1434, 474, 40, 52, 1, 15, 102, 5, 131, 40, 52);
                UI.RElem[MaxID+29].SimpleAdd(1545, 183, 40, 52, 1, 15, 102, 55, 131, 40, 52);
                
		MaxID+=30;
		
		//Hand UI
                HandUiID = MaxID;
		// The hand backdrop. RTinputs toggles HandUiID and HandUiID+1, so DefaultUIelem is relied
		// on to add at least two elements here.
		MaxID+= UI.DefaultUIelem(0, -14, 838, 1628, 162, MaxID, 4);
                
		//Cards
		lay = 15;
		PlrHandID = MaxID;
                for(int i = 0; i < 9; i++) {
                    // Hand card i reads cell (i%3, i/3) of sheet 103's 154-pixel grid, the same
                    // cell RndPlrHand draws card i into. All start at x 10, and RndPlrHand sets Rx
                    // for the cards in hand.
                    UI.RElem[MaxID+i].SimpleAdd(10, 842, 154, 154, 1, lay, 103, (i%3)*154, (int)(Math.floor(i/3.0)*154.0), 154, 154);
                }
		MaxID+= 9;
		
                
                //Faction UI
                Txt.SetTextFormat(Txt.Tutorial_TF);
                // Nine faction labels, each pairing name i with name i+9 and energy name i with
                // i+9 from vrs, so those arrays need at least 18 entries. Each is laid out at 400
                // by 70, and its top 66 rows are copied from sheet 4 to sheet 100: five per row,
                // 404 apart, at y 77 and then at y 157.
                Txt.TF_align = 1;
                for (int i = 0; i < 9; i++) {
                    Txt.RenderText("<fs24>"+vrs.RaceNames[i]+" ("+vrs.RaceNamesShort[i]+") "+vrs.RaceNames[i+9]+"\n"+vrs.engNamesEnergy[i]+" "+vrs.engNamesEnergy[i+9], -1, 0, 0, 400, 70, true, false);
                    if (i < 5) {
                        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, i*404, 77, 0, 0, 400, 66);
                    } else {
                        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, (i-5)*404, 157, 0, 0, 400, 66);
                    }
                }
                // Frame and icon pieces for the HP panels. The phase 2 block in PhaseUpdater reads
                // them back at (6, 242), (24, 242), (48, 242) and (138, 246), each spanning the
                // two 37-pixel pieces copied one above the other.
                vrs.BMD[100].DrawPix(6, 242, 3, 904, 4, 18, 37, true);  //Gridings
                vrs.BMD[100].DrawPix(6, 279, 3, 852, 189, 18, 37, true);
                vrs.BMD[100].DrawPix(24, 242, 3, 852, 4, 18, 37, true);
                vrs.BMD[100].DrawPix(24, 279, 3, 904, 189, 18, 37, true);
                vrs.BMD[100].DrawPix(48, 242, 0, 963, 912, 73, 56, true);  //Faction
                vrs.BMD[100].DrawPix(138, 246, 0, 1041, 911, 179, 58, true);  //PlrAbys
                

                // With blending set to None, drawPixmap overwrites the target pixels, alpha
                // included, instead of compositing. Pixmap.setBlending is called statically here,
                // so the mode stays in effect for pixmap drawing until it is changed again.
                Pixmap.setBlending(Pixmap.Blending.None);
                //Faction Icons1 Ply
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846, 266, 1840, 478, 50, 50);  //Tec
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 696, 266, 1840, 478, 50, 50);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 970, 266, 1864, 478, 50, 50);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 790, 266, 1864, 478, 50, 50);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846, 390, 1840, 502, 50, 50);  //Eng
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 696, 360, 1840, 502, 50, 50);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 970, 390, 1864, 502, 50, 50);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 790, 360, 1864, 502, 50, 50);
                
                //Racial Tech
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846, 316, 1840, 502, 20, 25);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846, 341, 1840, 502, 20, 24);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846, 365, 1840, 502, 20, 25);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 1000, 316, 1894, 502, 20, 25);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 1000, 341, 1894, 502, 20, 24);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 1000, 365, 1894, 502, 20, 25);
                
                //Racial Energy
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 896, 266, 1864, 478, 25, 20);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 921, 266, 1864, 478, 24, 20);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 945, 266, 1864, 478, 25, 20);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 896, 420, 1864, 532, 25, 20);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 921, 420, 1864, 532, 24, 20);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 945, 420, 1864, 532, 25, 20);

                //Racial Body
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 696, 316, 1840, 502, 20, 22);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 696, 338, 1840, 502, 20, 22);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 820, 316, 1894, 502, 20, 22);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 820, 338, 1894, 502, 20, 22);

                //Abyss
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 746, 266, 1864, 478, 22, 20);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 768, 266, 1864, 478, 22, 20);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 746, 390, 1864, 532, 22, 20);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 768, 390, 1864, 532, 22, 20);
                
                Pixmap.setBlending(Pixmap.Blending.SourceOver);
                // A 120-pixel gray square is drawn with normal blending. Then, with blending off,
                // its inner 116-pixel area is overwritten with fully transparent pixels. That
                // leaves a 2-pixel frame at (698, 428); the slot frames PhaseUpdater adds from
                // phase 10 read the 124-pixel region at (696, 426) around it.
                vrs.BMD[100].Pmap.setColor(new Color(0.25f, 0.25f, 0.25f, 1f));
                vrs.BMD[100].Pmap.fillRectangle(698, 428, 120, 120);
		
                Pixmap.setBlending(Pixmap.Blending.None);
                vrs.BMD[100].Pmap.setColor(Color.CLEAR);
                vrs.BMD[100].Pmap.fillRectangle(700, 430, 116, 116);

                // Phase elements start three ids past the last one used here, because MOinits
                // takes MaxID, MaxID+1 and MaxID+2 for the button glows. SubIDend and SubBtnIDend
                // start equal to SubIDstart, meaning no phase elements exist yet.
                SubIDstart = MaxID + FixBtnCount;
		SubIDend = MaxID + FixBtnCount;
                SubBtnIDend = MaxID + FixBtnCount;
                
                // All painting above edits the pixmap. DrawToTxtr is called once, after the last
                // edit.
                vrs.BMD[100].DrawToTxtr();
                
	}
	
	
        /**
         * Sets up the three text buttons' entries in UI.IElem[0..2], then starts their glows
         * hidden. It must run right after PreRnds, because the glow ids it passes, MaxID to
         * MaxID+2, are the three that PreRnds skipped when it set SubIDstart.
         */
        public static void MOinits(){
            
            for (int i = 0; i < 3; i++) {
                // Button i gets a 170 by 58 area at y i*100 and a glow rectangle 22 pixels larger
                // on each side (214 by 102), read from sheet 3 at (208, 84). PhaseUpdater later
                // moves both under the text box.
                UI.IElem[i].SimpleAdd(0, i*100, 170, 58, i+1, MaxID+i, -22, i*100-22, 214, 102, UI.Sett_GlwOpac*0.5f, 25, 3, 208, 84, 107, 51);
            }
            MaxID+=3;
            
            BtnIDstart = FixBtnCount;
            BtnIDend = FixBtnCount;
            for (int i = 0; i < FixBtnCount; i++) {
                
                // Only entries with a glow id (GWid not negative) have a glow element to hide.
                if (UI.IElem[i].GWid >= 0) {
                    UI.RElem[UI.IElem[i].GWid].Render = false;
                }
                
            }
        }

	/**
	 * Pre-renders the player/opponent HP bars, engine counts, and hand/deck
	 * counters onto pixmap 102.
	 */
	public static void RTprerenders() {

		// Set by any section that changed sheet 102. The sheet is uploaded at most once per call,
		// and not at all when nothing changed.
		boolean draw102 = false;

		// ENGINE COUNTERS
		// ======================================================================
		if (PlrEng != PlrEng_Pre) {

			// Clear engine field
			vrs.BMD[102].ClearPixmap(0, 128, 50, 58);
			// Render number
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			// The number, taken from sheet 4 after Txt.RenderText, is copied into rows 141 to 180
			// of the 50-pixel field. Rows 128 to 185 were cleared first, so a shorter number
			// leaves no trace of the old one.
			Txt.RenderText("" + PlrEng, -1, 0f, 0f, 50f, 40f, true, false);
			vrs.BMD[102].DrawPix(0, 141, 4, 0, 0, 50, 40, true);

			PlrEng_Pre = PlrEng;
			draw102 = true;
		}
		if (OppEng != OppEng_Pre) {

			// Clear engine field
			vrs.BMD[102].ClearPixmap(50, 128, 50, 58);
			// Render number
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.RenderText("" + OppEng, -1, 0f, 0f, 50f, 40f, true, false);
			vrs.BMD[102].DrawPix(50, 141, 4, 0, 0, 50, 40, true);

			OppEng_Pre = OppEng;
			draw102 = true;
		}

		// PLAYER/OPPONENT HP & HAND/DECK
		// ======================================================================
		int rndHP = -1;
		// Row 0 (y 0 to 63) of sheet 102 is the player's HP and hand/deck panel, and row 1 (y 64
		// to 127) is the opponent's. If both changed, the opponent's test overwrites rndHP, so
		// only row 1 is drawn now. The player's _Pre values stay stale, and row 0 is drawn on the
		// next call.
		if (PlrCrrHP != PlrCrrHP_Pre || PlrMaxHP != PlrMaxHP_Pre
				|| PlrDeckCtr != PlrDeckCtr_Pre || PlrHandCtr != PlrHandCtr_Pre) {

			rndHP = 0;
		}
		if (OppCrrHP != OppCrrHP_Pre || OppMaxHP != OppMaxHP_Pre
				|| OppDeckCtr != OppDeckCtr_Pre || OppHandCtr != OppHandCtr_Pre) {

			rndHP = 1;
		}

		int yoff;

		if (rndHP >= 0) {

			// Set text & style
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_charSpace = 0;

			// Clear Pixmap102 row
			yoff = rndHP * 64;
			// yoff is 0 for the player and 64 for the opponent, and everything drawn below is
			// offset by it.
			vrs.BMD[102].ClearPixmap(0, yoff, 256, 64);

			// Health bar: Color
			float G;
			float R;
			float perc = 0f; // Percent
			if (rndHP == 0) perc = (float) PlrCrrHP / (float) PlrMaxHP;
			if (rndHP == 1) perc = (float) OppCrrHP / (float) OppMaxHP;
			// Colour runs from green through yellow to red. At half HP or more, G is 1 and R grows
			// as HP falls; below half, R is 1 and G shrinks. Example: 40/50 gives perc 0.8, R 0.4,
			// G 1; 20/50 gives perc 0.4, R 1, G 0.8.
			if (perc >= 0.5f) {
				G = 1f;
				R = (1f - perc) * 2f;
			} else {
				R = 1f;
				G = perc * 2f;
			}
			Color col = new Color(R, G, 0f, 1f);

			// Health bar: Fill
			int w = (int) Math.round(perc * 171f);
			// Fill width is perc of 171 pixels, e.g. 45/50 gives round(153.9) = 154. A side that
			// still has HP but rounds to 0, below about 1/342 of its maximum, gets a 2-pixel
			// sliver instead so the bar never looks empty.
			if (rndHP == 0) {
				if (w == 0 && PlrCrrHP > 0) w = 2;
			} else if (w == 0 && OppCrrHP > 0) w = 2;
			if (w > 0) {
				vrs.BMD[102].Pmap.setColor(col);
				vrs.BMD[102].Pmap.fillRectangle(83, yoff + 9, w, 50);

				vrs.BMD[102].Pmap.setColor(Color.BLACK);
				// Black pixels clip the bar's four corners. The right-hand ones sit at x 252 and
				// 253, the end of a full 171-pixel bar starting at 83, so they do not follow w.
				vrs.BMD[102].Pmap.fillRectangle(83, yoff + 9, 2, 1);
				vrs.BMD[102].Pmap.fillRectangle(83, yoff + 10, 1, 1);
				vrs.BMD[102].Pmap.fillRectangle(252, yoff + 9, 2, 1);
				vrs.BMD[102].Pmap.fillRectangle(253, yoff + 10, 1, 1);

				vrs.BMD[102].Pmap.fillRectangle(83, yoff + 57, 1, 1);
				vrs.BMD[102].Pmap.fillRectangle(83, yoff + 58, 2, 1);
				vrs.BMD[102].Pmap.fillRectangle(253, yoff + 57, 1, 1);
				vrs.BMD[102].Pmap.fillRectangle(252, yoff + 58, 2, 1);
			}

			// Render text: HP
			String text = "";
			if (rndHP == 0) text = PlrCrrHP + "/" + PlrMaxHP;
			if (rndHP == 1) text = OppCrrHP + "/" + OppMaxHP;
			Txt.RenderText(text, -1, 0f, 0f, 171f, 40f, true, false);
			// The HP text is also copied from sheet 4 into sheet 10. The shadow passes below draw
			// from sheet 10 after the Util.PixOpsCol call with Color.BLACK, while the text on top
			// is drawn from sheet 4, so the text has to exist in both.
			vrs.BMD[10].DrawPix(0, 0, 4, 0, 0, 171, 40, false);

			// Render shadow: HP
			Util.PixOpsCol(-1, 100, 100, 171, 40, Color.BLACK);
			// Eight shadow copies at x 81, 83 and 85 and y offsets 16, 18 and 20, skipping the
			// centre (83, 18), form a 2-pixel ring around where the text lands.
			int textOffX = 81;
			vrs.BMD[102].DrawPix(textOffX, yoff + 16, 10, 0, 0, 171, 40, true);
			textOffX += 2;
			vrs.BMD[102].DrawPix(textOffX, yoff + 16, 10, 0, 0, 171, 40, true);
			textOffX += 2;
			vrs.BMD[102].DrawPix(textOffX, yoff + 16, 10, 0, 0, 171, 40, true);
			textOffX -= 4;
			vrs.BMD[102].DrawPix(textOffX, yoff + 18, 10, 0, 0, 171, 40, true);
			textOffX += 4;
			vrs.BMD[102].DrawPix(textOffX, yoff + 18, 10, 0, 0, 171, 40, true);
			textOffX -= 4;
			vrs.BMD[102].DrawPix(textOffX, yoff + 20, 10, 0, 0, 171, 40, true);
			textOffX += 2;
			vrs.BMD[102].DrawPix(textOffX, yoff + 20, 10, 0, 0, 171, 40, true);
			textOffX += 2;
			vrs.BMD[102].DrawPix(textOffX, yoff + 20, 10, 0, 0, 171, 40, true);

			// Text over the shadow
			textOffX -= 2;
			// The text goes at the ring's centre (83, yoff+18). It is drawn twice at the same
			// spot, so semi-transparent edge pixels are composited twice.
			vrs.BMD[102].DrawPix(textOffX, yoff + 18, 4, 0, 0, 171, 40, true);
			vrs.BMD[102].DrawPix(textOffX, yoff + 18, 4, 0, 0, 171, 40, true);

			// Render text: Hand & Deck Counter
			if (rndHP == 0) text = PlrHandCtr + "/" + PlrDeckCtr;
			if (rndHP == 1) text = OppHandCtr + "/" + OppDeckCtr;
			Txt.RenderText(text, -1, 0f, 0f, 80f, 40f, true, false);
			// The hand/deck text, e.g. "7/33", goes at x -2 in the 80-pixel area left of the HP
			// bar, which starts at x 83.
			textOffX = -2;
			vrs.BMD[102].DrawPix(textOffX, yoff + 18, 4, 0, 0, 80, 40, true);
			vrs.BMD[102].DrawPix(textOffX, yoff + 18, 4, 0, 0, 80, 40, true);

			// Update saved PRE values
			if (rndHP == 0) {
				PlrCrrHP_Pre = PlrCrrHP;
				PlrMaxHP_Pre = PlrMaxHP;
				PlrDeckCtr_Pre = PlrDeckCtr;
				PlrHandCtr_Pre = PlrHandCtr;
			} else {
				OppCrrHP_Pre = OppCrrHP;
				OppMaxHP_Pre = OppMaxHP;
				OppDeckCtr_Pre = OppDeckCtr;
				OppHandCtr_Pre = OppHandCtr;
			}

			draw102 = true;
		}

		if (draw102) vrs.BMD[102].DrawToTxtr();
	}

	/**
	 * Rebuilds the player hand display Pixmap and repositions the hand-card
	 * elements if the hand has changed.
	 */
	public static void RndPlrHand() {

		// Any difference between PlrHand and PlrHand_RND triggers a full redraw of sheet 103; an
		// unchanged hand costs only seven comparisons.
		boolean updateNeeded = false;

		// Check for changes
		for (int i = 0; i < 7; i++) if (PlrHand[i] != PlrHand_RND[i]) updateNeeded = true;
		if (updateNeeded) {

			// Clear Pixmap103
			vrs.BMD[103].ClearPixmap(0, 0, vrs.BMD[103].Pw, vrs.BMD[103].Ph);

			// Hand Counter
			int ctr = 0;
			// Counts positive ids. The loop below draws entries 0..ctr-1, so PlrHand must have its
			// cards packed at the front, as every array PhaseUpdater assigns does.
			for (int i = 0; i < 7; i++) if (PlrHand[i] > 0) ctr++;
			PlrHandCtr = ctr;

			// Calculate placement
			int spc = 30; // space b/w cards
			// Row width is 150 per card plus 30 between cards, centred in 1600 pixels. Example: 7
			// cards give w 1230 and Xoff 185, so the cards sit at 185, 365, ..., 1265; 3 cards
			// give w 510 and Xoff 545.
			int w = ctr * 150;
			if (ctr > 1) w += (ctr - 1) * spc;
			int Xoff = Math.round((1600 - w) * 0.5f);

			// Render cards
			for (int i = 0; i < ctr; i++) {
				// Only the first ctr elements are moved. The others keep their old Rx and are
				// hidden by RTinputs because their PlrHand entries are not positive.
				UI.RElem[PlrHandID + i].Rx = Xoff + i * (150 + spc);
				Cups.HcrdCurr[i] = Xoff + i * (150 + spc);
				// Card i is drawn 150 pixels wide into cell (i%3, i/3) of the 154-pixel grid, 2
				// pixels in from the cell corner, and hand element i reads that cell back.
				Crd.CrdRnd(2 + (i % 3) * 154, 2 + (int)(Math.floor(i / 3)) * 154, 150, PlrHand[i], 22, vrs.BMD[103].Pmap);
			}
			vrs.BMD[103].DrawToTxtr();

			// Update Check variables
			for (int i = 0; i < 7; i++) PlrHand_RND[i] = PlrHand[i];
		}

	}

	/**
	 * Draws the player's and opponent's scrapped cards and the table cards for
	 * the current phase.
	 */
	public static void RndPlayCards() {

		// Slots 0 to 15 on sheet 104: 0 to 4 are player structures, 5 to 7 player ships, 8 to 12
		// opponent structures and 13 to 15 opponent ships, matching where PhaseUpdater places slot
		// i and slot i+8. A structure slot holds a card-data index; a ship slot only holds a
		// positive flag, and its card comes from TtlCards. A zero entry draws nothing.
		int[] crds = new int[16];
		boolean draw = false;
		
		// Up to three scrap cards per side, in the order they are fanned out. All zeros means that
		// side's scrap area is left untouched.
		int[] plrscrap = new int[3];
		int[] oppscrap = new int[3];
		
		// Cards shown in each phase
		if (Phase == 22) {
			// Only the cards that change in a phase are listed. Play-card cells are never cleared
			// here, so cells drawn in earlier phases stay on sheet 104, and PhaseUpdater's plyCrds
			// decides which cells are shown.
			crds = new int[16];
			crds[1] = 200;
		}
		if (Phase == 25) {
			crds = new int[16];
			crds[3] = 201;
		}
		if (Phase == 40) {
			crds = new int[16];
			crds[7] = 1;
		}
		if (Phase == 45) {
			crds = new int[16];
			crds[8] = 2201;
			crds[11] = 2200;
			crds[12] = 2201;
		}
		if (Phase == 49) {
			crds = new int[16];
			crds[15] = 1;
		}
		if (Phase == 58) {
			crds = new int[16];
			crds[2] = 203;
		}
		if (Phase == 62) {
			crds = new int[16];
			crds[7] = 1;
		}
		
		if (Phase == 63) {
			crds = new int[16];
			crds[7] = 1;
			plrscrap = new int[3];
			plrscrap[0] = 304;
		}
		if (Phase == 65) {
			crds = new int[16];
			crds[15] = 1;
		}
		if (Phase == 66) {
			crds = new int[16];
			crds[15] = 1;
		}
		if (Phase == 67) {
			crds = new int[16];
			crds[15] = 1;
		}
		
		if (Phase == 68) {
			crds = new int[16];
			crds[13] = 1;
			crds[14] = 1;
		}
		
		if (Phase == 70) {
			crds = new int[16];
			crds[7] = 1;
		}
		if (Phase == 71) {
			crds = new int[16];
			crds[7] = 1;
		}
		
		if (Phase == 75) {
			crds = new int[16];
			crds[0] = 202;
		}
		
		if (Phase == 79) {
			crds = new int[16];
			crds[5] = 1;
			crds[13] = 1;
		}
		if (Phase == 80) {
			crds = new int[16];
			crds[13] = 1;
		}
		
		if (Phase == 81) {
			oppscrap = new int[3];
			oppscrap[0] = 2004;
		}
		
		if (Phase == 82) {
			crds = new int[16];
			crds[15] = 1;
		}
		if (Phase == 83) {
			crds = new int[16];
			crds[15] = 1;
		}
		
		if (Phase == 85) {
			crds = new int[16];
			crds[5] = 1;
		}
		if (Phase == 86) {
			crds = new int[16];
			crds[5] = 1;
		}
		
		if (Phase == 97) {
			crds = new int[16];
			crds[5] = 1;
			crds[7] = 1;
		}
		
		if (Phase == 98) {
			crds = new int[16];
			crds[5] = 1;
			crds[6] = 1;
			crds[7] = 1;
		}
		
		if (Phase == 102) {
			crds = new int[16];
			crds[13] = 1;
		}
		if (Phase == 103) {
			crds = new int[16];
			crds[13] = 1;
			crds[15] = 1;
		}
		if (Phase == 104) {
			crds = new int[16];
			crds[15] = 1;
		}
		
		if (Phase == 106) {
			crds = new int[16];
			crds[5] = 1;
			crds[9] = 2200;
			crds[15] = 1;
		}
		if (Phase == 107) {
			crds = new int[16];
			crds[5] = 1;
			crds[15] = 1;
			plrscrap = new int[3];
			plrscrap[0] = 304;
		}
		if (Phase == 108) {
			plrscrap = new int[3];
			plrscrap[0] = 304;
			plrscrap[1] = 1;
			// Stepping back from phase 109 redraws slot 6 after PhaseUpdater's phase 108 branch
			// has restored TtlCards[1]'s defence to 30.
			if (RndPhase == 109) {
				crds = new int[16];
				crds[6] = 1;
			}
		}
		if (Phase == 109) {
			crds = new int[16];
			crds[6] = 1;
			crds[7] = 1;
		}
		if (Phase == 110) {
			crds = new int[16];
			crds[7] = 1;
		}
		if (Phase == 118) {
			crds = new int[16];
			crds[15] = 1;
			if (RndPhase == 119) {
				plrscrap = new int[3];
				plrscrap[0] = 304;
				plrscrap[1] = 1;
			}
		}
		if (Phase == 119) {
			crds = new int[16];
			crds[15] = 1;
			plrscrap = new int[3];
			plrscrap[0] = 304;
			plrscrap[1] = 1;
			plrscrap[2] = 300;
		}
		if (Phase == 120) {
			crds = new int[16];
			crds[14] = 1;
		}
		if (Phase == 121) {
			crds = new int[16];
			crds[14] = 1;
			oppscrap = new int[3];
			oppscrap[0] = 2004;
		}
		if (Phase == 122) {
			oppscrap = new int[3];
			oppscrap[0] = 2004;
			oppscrap[1] = 2006;
		}
		if (Phase == 123) {
			crds = new int[16];
			crds[15] = 1;
		}
		if (Phase == 124) {
			crds = new int[16];
			crds[15] = 1;
		}
		if (Phase == 126) {
			crds = new int[16];
			crds[6] = 1;
		}
		if (Phase == 127) {
			crds = new int[16];
			crds[6] = 1;
		}
		if (Phase == 132) {
			crds = new int[16];
			crds[5] = 1;
		}
		if (Phase == 133) {
			crds = new int[16];
			crds[5] = 1;
		}
		if (Phase == 136) {
			crds = new int[16];
			crds[7] = 1;
		}
		if (Phase == 137) {
			crds = new int[16];
			crds[7] = 1;
			crds[14] = 1;
		}
		if (Phase == 138) {
			crds = new int[16];
			crds[14] = 1;
			crds[15] = 1;
		}
		if (Phase == 139) {
			crds = new int[16];
			crds[7] = 1;
			crds[15] = 1;
		}
		if (Phase == 140) {
			crds = new int[16];
			crds[7] = 1;
			crds[15] = 1;
			oppscrap = new int[3];
			oppscrap[0] = 2004;
			oppscrap[1] = 2006;
		}
		if (Phase == 141) {
			crds = new int[16];
			crds[5] = 1;
			crds[15] = 1;
			oppscrap = new int[3];
			oppscrap[0] = 2004;
			oppscrap[1] = 2006;
			oppscrap[2] = 2304;
		}
		if (Phase == 142) {
			crds = new int[16];
			crds[5] = 1;
			crds[6] = 1;
			oppscrap = new int[3];
			oppscrap[0] = 2006;
			oppscrap[1] = 2304;
			oppscrap[2] = 2001;
		}
		if (Phase == 143) {
			crds = new int[16];
			crds[6] = 1;
			crds[7] = 1;
		}
		if (Phase == 144) {
			crds = new int[16];
			crds[7] = 1;
		}
		
		if (Phase == 149) {
			plrscrap = new int[3];
			plrscrap[0] = 304;
			plrscrap[1] = 1;
			plrscrap[2] = 300;
		}
		if (Phase == 150) {
			plrscrap = new int[3];
			plrscrap[0] = 1;
			plrscrap[1] = 300;
			plrscrap[2] = 308;
		}
		if (Phase == 152) {
			oppscrap = new int[3];
			oppscrap[0] = 2006;
			oppscrap[1] = 2304;
			oppscrap[2] = 2001;
		}
		if (Phase == 153) {
			oppscrap = new int[3];
			oppscrap[0] = 2304;
			oppscrap[1] = 2001;
			oppscrap[2] = 2001;
		}
		if (Phase == 155) {
			plrscrap = new int[3];
			plrscrap[0] = 1;
			plrscrap[1] = 300;
			plrscrap[2] = 308;
		}
		if (Phase == 156) {
			plrscrap = new int[3];
			plrscrap[0] = 300;
			plrscrap[1] = 308;
			plrscrap[2] = 2;
			crds = new int[16];
			crds[13] = 1;
		}
		if (Phase == 157) {
			crds = new int[16];
			crds[13] = 1;
		}
		if (Phase == 162) {
			crds = new int[16];
			crds[13] = 1;
			plrscrap = new int[3];
			plrscrap[0] = 300;
			plrscrap[1] = 308;
			plrscrap[2] = 2;
		}
		if (Phase == 163) {
			crds = new int[16];
			crds[13] = 1;
			plrscrap = new int[3];
			plrscrap[0] = 308;
			plrscrap[1] = 2;
			plrscrap[2] = 200;
		}
		if (Phase == 165) {
			plrscrap = new int[3];
			plrscrap[0] = 308;
			plrscrap[1] = 2;
			plrscrap[2] = 200;
			oppscrap = new int[3];
			oppscrap[0] = 2304;
			oppscrap[1] = 2001;
			oppscrap[2] = 2001;
		}
		if (Phase == 166) {
			plrscrap = new int[3];
			plrscrap[0] = 2;
			plrscrap[1] = 200;
			plrscrap[2] = 300;
			oppscrap = new int[3];
			oppscrap[0] = 2001;
			oppscrap[1] = 2001;
			oppscrap[2] = 2019;
		}
		
		// PLAY CARDS
		// ======================================================================
		for (int c = 0; c < 16; c++) {

			// Every drawn card goes through TtlCards[6], so that scratch card holds the last drawn
			// slot when this returns. A popup built from TtlCards[6] has to be set up after this
			// call.
			if (crds[c] > 0) {

				// Structure slots copy straight from vrs.CardData, using the stored index.
				if ((c <= 4 || (c >= 8 && c <= 12))) TtlCards[6].CopyFromCard(vrs.CardData[crds[c]]);
				else {
					// Field slots: copy from the stored table cards
					if (c >= 5 && c <= 7) TtlCards[6].CopyFromCard(TtlCards[c - 5]);
					// Ship slots copy the live card, so their current stats show: slots 5 to 7 use
					// TtlCards 0 to 2, and slots 13 to 15 use TtlCards 3 to 5.
					if (c >= 13 && c <= 15) TtlCards[6].CopyFromCard(TtlCards[c - 10]);
				}

				// Slot c sits in an 8-column grid of 128 by 135 cells with a 2-pixel margin, e.g.
				// slot 13 at (642, 137). PhaseUpdater's play-card elements read (i*128, 0) and
				// (i*128, 135), which are the same cells.
				int x = 2 + (c % 8) * 128;
				int y = 2 + (int) (Math.floor(c / 8)) * 135;
				// Unlike the hand and scrap draws, which pass a card id, this call passes the slot
				// index c and the value 23.
				Crd.CrdRnd(x, y, 120, c, 23, vrs.BMD[104].Pmap);

				// render ATT/DEF
				if (c >= 5 && c <= 7)
					Crd.CrdAttDefField18(x + 2, y + 15, Msc.RndDecr(TtlCards[c - 5].CurrAtt), Msc
									.RndDecr(TtlCards[c - 5].CurrDef), vrs.BMD[104].Pmap, false);
				// Ship slots get attack and defence overlaid from the same TtlCards entry. The
				// values PhaseUpdater stored with Msc.RndEncr are passed through Msc.RndDecr here.
				if (c >= 13 && c <= 15)
					Crd.CrdAttDefField18(x + 2, y + 15, Msc.RndDecr(TtlCards[c - 10].CurrAtt), Msc
									.RndDecr(TtlCards[c - 10].CurrDef), vrs.BMD[104].Pmap, false);

				draw = true;
			}
		}
		
		// RENDER SCRAPPED cards
		// ======================================================================
		for (int plr = 0; plr < 2; plr++) {
			// A side's scrap area is redrawn only if it has at least one card this phase.
			if ( (plr == 0 && (plrscrap[0] != 0 || plrscrap[1] != 0 || plrscrap[2] != 0)) ||
					(plr == 1 && (oppscrap[0] != 0 || oppscrap[1] != 0 || oppscrap[2] != 0)) ) {
				
				// The opponent's scrap fans down-right from (164, 284) in steps of (40, 16). The
				// player's fans up-right from (4, 316) in steps of (40, -16): (4, 316), (44, 300),
				// (84, 284).
				int rx = 164; // Render X
				int ry = 284; // Render Y
				int dy = 16; // Delta Y
				if (plr == 0) {
					rx = 4;
					ry = 316;
					dy = -16;
				}
				
				// Clear Pixmap104
				if (plr == 0) vrs.BMD[104].ClearPixmap(0, 280, 148, 100);
				if (plr == 1) vrs.BMD[104].ClearPixmap(160, 280, 148, 100);
				
				draw = true;

				int[] Scrds = { -1, -1, -1 };
				for (int i = 0; i < 3; i++) {
					if (plr == 0) Scrds[i] = plrscrap[i];
					if (plr == 1) Scrds[i] = oppscrap[i];
				}
				
				// Render Scrapped Cards
				for (int i = 0; i < 3; i++) {
					// Zero entries are gaps; the other cards keep their fanned positions, so a gap
					// leaves its place empty.
					if (Scrds[i] > 0) {
						if (plr == 0) Crd.CrdRnd(rx + (i * 40), ry + (i * dy), 60, Scrds[i], 24, vrs.BMD[104].Pmap);
						if (plr == 1) Crd.CrdRnd(rx + (i * 40), ry + (i * dy), 60, Scrds[i], 24, vrs.BMD[104].Pmap);
					}
				}
			}
		}

		if (draw) vrs.BMD[104].DrawToTxtr();
	}

    /**
     * Rebuilds the scene for the current Phase. It deactivates the previous phase's element range,
     * then per phase sets the text, arrows, highlight markers, popups and TtlCards stats. After
     * that come range tables for the hand, energy, HP and counters, followed by the playable-card
     * glows, the visible table cards, the attack lunges, the fixed board frames, and finally the
     * text box and its buttons. Elements are appended from SubIDstart in that order, so SubIDend
     * ends one past the last id used. It finishes by setting RndPhase to Phase.
     */
    public static void PhaseUpdater() {
        // Text box rectangle as x, y, width, height. From phase 14 on, it moves from x 500 to x 40
        // and keeps the same 600 by 300 size.
        int[] dias = new int[]{500, 250, 600, 300};
        if (Phase >= 14) {
            dias = new int[]{40, 250, 600, 300};
        }
        // btns_DEF[i] true means button i is placed under the box and made interactive. When it is
        // false, btns[i] false hides the button entirely, while btns[i] true leaves its elements
        // as an earlier phase left them. Phases that need the player to click something else set
        // NEXT's btns_DEF to false and reuse UI.IElem[2] as the click target.
        boolean[] btns_DEF = new boolean[]{true, true, true};
        boolean[] btns = new boolean[]{true, true, true};
        String text = "";
        int i;
        // Deactivates last phase's appended elements. The range is then refilled from SubIDstart,
        // so the same ids are reused each phase.
        for (i = SubIDstart; i < SubIDend; i++) {
            UI.RElem[i].Active = false;
        }
        SubIDend = SubIDstart;
        // All arrows start hidden; each phase turns on the ones it needs.
        for (i = 0; i < 7; i++) {
            ArrRnd[i] = false;
        }
        // Cleared here, so the popup-button block near the end only runs if Pop.Active is true
        // again by then, after the branch's Pop.RndPop call.
        Pop.Active = false;
        boolean EndTurnBtn = false;
        // popbtn selects the caption under the popup, read at 710 + popbtn*270: 0 launch, 1
        // deploy, 2 play, 3 activate. -1 means no caption.
        int popbtn = -1;
        PhaseTimer = 0.0f;
        // Phases 0 and 1 add their own two banner strips at layer 0; from phase 2 on, the common
        // block near the end adds them at layer 4 instead. Phase 1 also adds the faction label
        // that RTinputs cycles.
        if ((Phase == 0) || (Phase == 1)) {
            if (Phase == 0) {
                text = "In Hidden Dimensions, you are in control of a powerful baseship, capable of launching ships, deploying structures, and performing various actions. These 3 functions are represented by cards that you can collect.\nOn the battle screen, where you'll face your opponent, your baseship is located near the bottom of the screen.";
            }
            if (Phase == 1) {
                text = "Cards are split in 9 sets, one for Humans, 7 for each of the alien races, and a set with artifacts and relics.\nEach race has its own color, as well as a preferred energy type (the artifact set can use any type of energy).\nSince a baseship generates energy, each set will have its own baseship.";
            }
            if (Phase == 0) {
                btns_DEF = new boolean[]{false, true, true};
            }
            if (Phase == 0) {
                btns = new boolean[]{false, true, true};
            }
            // Rid_0 records the first banner, so RTinputs can change the source rows of Rid_0 and
            // Rid_0+1, and of the phase 1 label at Rid_0+2.
            Rid_0 = SubIDend;
            UI.RElem[SubIDend].SimpleAdd(365, 749, 870, 90, 1.0f, 0, 0, 1168, 1228, 870, 90);
            SubIDend++;
            UI.RElem[SubIDend].SimpleAdd(365, 838, 870, 90, 1.0f, 0, 0, 1168, 1228, 870, 90);
            UI.RElem[SubIDend].FlipV = true;
            SubIDend++;

            if (Phase == 1) {
                UI.RElem[SubIDend].SimpleAdd(600, 650, 400, 80, 1, 0, 100, 0, 64, 400, 80);
                SubIDend++;
            }

            // Resetting AnimTimer makes the phase 1 label cycle start at option 0.
            AnimTimer = 0;
        }

        if (Phase == 2) {
            text = "Your opponent's baseship is located at the very top of the screen. Both baseships will have a number of health points (HP), shown in the small panel to their right.\nTo win a duel, you'll have to reduce your opponent's HP to zero.";
        }
        if (Phase == 3) {
            text = "Why does your opponent only have 50 HP? Early on in the game you'll face easier opponents. The most challenging opponents will eventually start off with more than 100 HP.";
        }

        if ((Phase == 4) || (Phase == 5)) {
            if (Phase == 4) {
                text = "The set of cards that you'll use during a duel is called a 'deck'. You can create your own, or the game can generate one for you. On the combat screen, you don't get to see the contents of this deck, but you'll be told how many cards are left in it (33). The same information from your opponent is available as well.";
            }
            if (Phase == 5) {
                text = "At the start of a duel, you generally get to draw the top 7 cards of your deck. These cards are available for playing, if you can afford their energy cost. This set of cards is called a 'hand'. Your opponent can't see what's in your hand and neither can you see their hand, but you are told how many cards are in their hand.";
            }

            // Two arrows at the same x. Arrow 0 near y 708 bobs by +10 and, with ArrPointUp false,
            // is flipped vertically. Arrow 1 near y 58 bobs by -10 and is not flipped. Phase 4
            // places them at x 1358 and phase 5 at x 1313.
            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = 10;
            if (Phase == 4) {
                ArrCrds[0] = 1358;
            }
            if (Phase == 5) {
                ArrCrds[0] = 1313;
            }
            ArrCrds[1] = 708;
            ArrPointUp[0] = false;

            ArrRnd[1] = true;
            ArrDirs[2] = 0;
            ArrDirs[3] = -10;
            if (Phase == 4) {
                ArrCrds[2] = 1358;
            }
            if (Phase == 5) {
                ArrCrds[2] = 1313;
            }
            ArrCrds[3] = 58;
            ArrPointUp[1] = true;
        }

        if (Phase == 6) {
            text = "Most cards have an energy cost, which you can see right away in your hand. Your baseship generates energy, but generally not enough for you to play more powerful cards.\nThe amount of energy you have available for each energy type is called your 'stock'. These panels show the available energy for you and your opponent.";

            // Seven markers, one under each of the seven hand cards, 180 apart from x 175, reading
            // the 62 by 49 piece at (640, 0) of sheet 100. They occupy SubIDend..SubIDend+6, so
            // SubIDend advances by 7 after the loop.
            for (i = 0; i < 7; i++) {
                UI.RElem[SubIDend + i].SimpleAdd(i * 180 + 175, 959, 62, 49, 1, 20, 100, 640, 0, 62, 49);
            }
            SubIDend += 7;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = 10;
            ArrCrds[0] = 1406;
            ArrCrds[1] = 385;
            ArrPointUp[0] = false;

            ArrRnd[1] = true;
            ArrDirs[2] = 0;
            ArrDirs[3] = -10;
            ArrCrds[2] = 1517;
            ArrCrds[3] = 380;
            ArrPointUp[1] = true;
        }

        if (Phase == 7) {
            text = "Combat is turn-based, and there will be specific times (called phases) during which certain things happen or can be done.\nEvery turn starts with the upkeep phase, where your baseship generates 1 unit of energy. Many cards also have automatic abilities, which will be handled during this phase.";

            // A single marker at (1423, 475), next to the player's energy readout at (1434, 474)
            // in the side panel.
            UI.RElem[SubIDend].SimpleAdd(1423, 475, 62, 49, 1, 20, 100, 640, 0, 62, 49);
            SubIDend++;
        }

        if (Phase == 8) {
            text = "The second phase is called the draw phase. Except during the very first turn of the player who goes first in a duel, the player whose turn it is will draw the top card of their deck, and add it to their hand, provided there are cards left in their deck and there's room left in their hand (maximum 8 cards).";
        }

        if ((Phase == 9) || (Phase == 10) || (Phase == 11) || (Phase == 12)) {
            if (Phase == 9) {
                text = "The third phase, or main phase, is when the active player is allowed to play cards. Though your hand provides you with some info about the cards in it, you'll have to " + vrs.ClickTap + " a card to bring up its card popup which contains detailed info.\nCards in your hand that you can afford will receive a white glow.";
            }
            if (Phase == 10) {
                text = "The number of ships and structures you can have in play at once is limited, and they must be placed in specific locations.\nThe 5 slots closest to your baseship can only contain structures. The 7 slots near the middle of the sceen are reserved for ships. The same is true for your opponent.";
            }
            if (Phase == 11) {
                text = "A number of cards in your opening hand have received a white glow, which shows you which cards you can play with your current energy stock. Since you have 1 Solar energy in stock, you can play any card that costs 1 Solar energy or less. There are 2 cards in your hand that cost 4 energy. Since your baseship generates 1 per turn, it would take a while before you can play those.";
            }
            if (Phase == 12) {
                text = "However, your baseship is not the main source of energy. In your hand you have 2 energy structures : Solar Harvester and Solar Plant.\nEnergy structures are important in any deck. When you start making your own decks, be sure to have about 1 energy structure for every 2 other cards.";
            }

            if (Phase == 11) {
                UI.RElem[SubIDend].SimpleAdd(1423, 475, 62, 49, 1, 20, 100, 640, 0, 62, 49);
                SubIDend++;
            }
            if (Phase == 12) {
                ArrRnd[0] = true;
                ArrDirs[0] = 0;
                ArrDirs[1] = 10;
                ArrCrds[0] = 772;
                ArrCrds[1] = 759;
                ArrPointUp[0] = false;

                ArrRnd[1] = true;
                ArrDirs[2] = 0;
                ArrDirs[3] = 10;
                ArrCrds[2] = 952;
                ArrCrds[3] = 759;
                ArrPointUp[1] = false;
            }
        }

        if (Phase == 13) {
            text = "You also have enough energy to play the Vector ship, but let's have a closer look at the Solar Plant card first. " + vrs.ClickTapCap + " it to bring up its card popup.";

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = 10;
            ArrCrds[0] = 952;
            ArrCrds[1] = 759;
            ArrPointUp[0] = false;

            // Phase 13 waits for a click on a hand card. NEXT is not placed, its three elements
            // are hidden, and UI.IElem[2] is moved to the 150 by 150 area at (907, 844) with no
            // glow, so that card area takes over NEXT's entry. The 7-card hand puts card 4 at x
            // 905, under this area.
            btns_DEF = new boolean[]{true, true, false};

            UI.IElem[2].Mx = 907;
            UI.IElem[2].My = 844;
            UI.IElem[2].Mw = 150;
            UI.IElem[2].Mh = 150;
            UI.IElem[2].HasMO = true;
            UI.RElem[TextBtnRelems + 6].Render = false;
            UI.RElem[TextBtnRelems + 7].Render = false;
            UI.RElem[TextBtnRelems + 8].Render = false;
            UI.IElem[2].HasGlow = false;
        }

        if ((Phase == 14) || (Phase == 15) || (Phase == 16)) {
            if (Phase == 14) {
                text = "On the card popup, you'll find this card's name and card type, as well as the card's abilities, of which the Solar Plant has two.\n\nNote : for the purpose of this tutorial, card popups will always appear in this location. On the actual combat screen, popup locations will be different.";
            }
            if (Phase == 15) {
                text = "Both abilities are simple : they generate 1 solar energy, but the symbol in front of them determines what kind of ability each is.\nThe <iPen> icon tells you an ability is a 'played ability', which activates only once in the lifetime of a card : the moment the card enters play. Thus, when Solar Plant enters play, it will immediately generate 1 solar energy!";
            }
            if (Phase == 16) {
                text = "The <iPau> icon tells you the ability is an 'automatic ability', these activate once every turn, during the upkeep phase. Since the upkeep phase comes before the main phase (which is where we currently are), if you were to play this card now, its <iPau> ability will not benefit you anymore this turn, but it will next turn.";
            }

            // Popups here are fed through TtlCards[6]. The branch copies the card to show into it,
            // sets Pop.SrcID to 6 with the tutorial source type, then calls Pop.RndPop(true).
            // Index 201 is the card the text calls Solar Plant.
            TtlCards[6].CopyFromCard(vrs.CardData[201]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);
        }

        if ((Phase == 17) || (Phase == 18) || (Phase == 19) || (Phase == 20)) {
            if (Phase == 17) {
                text = "Now, let's look at the other energy structure, Solar Harvester. It has the same <iPau> (automatic) ability, but a different <iPen> (played) ability. On top of that, this card has a 3rd ability, called an 'activatable ability'. Such abilities can be triggered at your wish, anytime during your main phase, but often these abilities cost energy. In this case, it has no cost.";
            }
            if (Phase == 18) {
                text = "The activatable ability of a card can't be used in the same turn the card came into play, so let's focus on the other two abilities for now. Since you haven't played any structures yet, you have room to play both energy structures. Both of these also have no cost, so the order in which you play them doesn't matter.";
            }
            if (Phase == 19) {
                text = "However, if you were to play your Vector ship first, you'd be left with zero energy. If you then play both structures, you'd gain 1 energy from the Solar Plant. What else can you play with one energy from your current hand? Nothing. Now if you don't play the Vector, and instead play the structures, you'll have 2 energy in stock.";
            }
            if (Phase == 20) {
                text = "Even if you do want to play the Vector instead of the Nagato, it's still more interesting in this scenario to play your structures first, as having more energy in stock means having more options. So let's deploy the Solar Harvester. " + vrs.ClickTapCap + " the 'deploy' button that has appeared under the card popup.";
            }

            TtlCards[6].CopyFromCard(vrs.CardData[200]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);

            if (Phase == 20) {
                // popbtn 1 adds the DEPLOY caption under the popup at (988, 582). Arrow 0 at
                // (1090, 650), not flipped, sits just below that 264 by 58 button.
                popbtn = 1;

                ArrRnd[0] = true;
                ArrDirs[0] = 0;
                ArrDirs[1] = 10;
                ArrCrds[0] = 1090;
                ArrCrds[1] = 650;
                ArrPointUp[0] = true;
            }
        }

        if (Phase == 21) {
            text = "Now you get to choose a location for this structure. Since you haven't played any structures yet, you can pick any of the 5 structure slots. For this particular card, positioning doesn't matter. Let's pick the second slot.";

            // Five structure-slot highlights, 146 apart from x 436 at y 668, reading the 144-pixel
            // region at (696, 266) of sheet 100.
            for (i = 0; i < 5; i++) {
                UI.RElem[SubIDend + i].SimpleAdd(i * 146 + 436, 668, 144, 144, 1, 20, 100, 696, 266, 144, 144);
            }
            SubIDend += 5;

            btns_DEF = new boolean[]{true, true, false};

            // The click area is the second slot inset by 12: 436 + 146 + 12 = 594, 120 pixels
            // square.
            UI.IElem[2].Mx = 594;
            UI.IElem[2].My = 680;
            UI.IElem[2].Mw = 120;
            UI.IElem[2].Mh = 120;
            UI.IElem[2].HasMO = true;
            UI.RElem[TextBtnRelems + 6].Render = false;
            UI.RElem[TextBtnRelems + 7].Render = false;
            UI.RElem[TextBtnRelems + 8].Render = false;
            UI.IElem[2].HasGlow = false;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = -10;
            ArrCrds[0] = 624;
            ArrCrds[1] = 598;
            ArrPointUp[0] = false;
        }

        if (Phase == 22) {
            text = "As you can see, your base gained 10 HP as a result of the <iPen> ability of the structure. At the start of each of your future turns, this structure will also generate 1 solar energy for you.\nNext, let's deploy the Solar Plant. " + vrs.ClickTapCap + " it to bring up the card popup.";

            // Draws index 200, the Solar Harvester, into structure slot 1; the plyCrds table below
            // shows that slot from phase 22 on.
            RndPlayCards();

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = 10;
            ArrCrds[0] = 862;
            ArrCrds[1] = 759;
            ArrPointUp[0] = false;

            btns_DEF = new boolean[]{true, true, false};

            UI.IElem[2].Mx = 817;
            UI.IElem[2].My = 844;
            UI.IElem[2].Mw = 150;
            UI.IElem[2].Mh = 150;
            UI.IElem[2].HasMO = true;
            UI.RElem[TextBtnRelems + 6].Render = false;
            UI.RElem[TextBtnRelems + 7].Render = false;
            UI.RElem[TextBtnRelems + 8].Render = false;
            UI.IElem[2].HasGlow = false;

            UI.RElem[SubIDend].SimpleAdd(1444, 778, 62, 49, 1, 20, 100, 640, 0, 62, 49);
            SubIDend++;
            UI.RElem[SubIDend].SimpleAdd(1496, 778, 62, 49, 1, 20, 100, 640, 0, 62, 49);
            SubIDend++;
        }

        if (Phase == 23) {
            text = vrs.ClickTapCap + " the deploy button.";

            TtlCards[6].CopyFromCard(vrs.CardData[201]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);

            popbtn = 1;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = 10;
            ArrCrds[0] = 1090;
            ArrCrds[1] = 650;
            ArrPointUp[0] = true;
        }

        if (Phase == 24) {
            text = "For this card, positioning doesn't matter. Let's pick the 4th slot.";

            for (i = 0; i < 5; i++) {
                UI.RElem[SubIDend + i].SimpleAdd(i * 146 + 436, 668, 144, 144, 1, 20, 100, 696, 266, 144, 144);
                // Slot 1 already holds the Harvester placed in phase 21, so its highlight is
                // hidden, leaving four choices.
                if (i == 1) {
                    UI.RElem[SubIDend + i].Render = false;
                }
            }
            SubIDend += 5;

            btns_DEF = new boolean[]{true, true, false};

            UI.IElem[2].Mx = 886;
            UI.IElem[2].My = 680;
            UI.IElem[2].Mw = 120;
            UI.IElem[2].Mh = 120;
            UI.IElem[2].HasMO = true;
            UI.RElem[TextBtnRelems + 6].Render = false;
            UI.RElem[TextBtnRelems + 7].Render = false;
            UI.RElem[TextBtnRelems + 8].Render = false;
            UI.IElem[2].HasGlow = false;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = -10;
            ArrCrds[0] = 916;
            ArrCrds[1] = 598;
            ArrPointUp[0] = false;
        }

        if (Phase == 25) {
            text = "Great! As you can see from your energy stock, you now have 2 solar energy available, in turn this has made the Nagato and Chainguns cards playable. To win a duel, you'll have to bring your opponent's HP down to zero, and ships will help with that. They also protect your base against attacks made by opposing ships.";

            // Adds index 201 in structure slot 3. Slot 1 keeps the Harvester drawn in phase 22,
            // because cells are not cleared.
            RndPlayCards();

            UI.RElem[SubIDend].SimpleAdd(1423, 475, 62, 49, 1, 20, 100, 640, 0, 62, 49);
            SubIDend++;
        }

        if (Phase == 26) {
            text = "Every turn has a combat phase, and during this phase all ships that are capable of attacking will either attack the ship in front of them or the opposing base. So if you want to keep an opposing ship from attacking your base, put a ship of your own in front of it.";
        }

        if ((Phase == 27) || (Phase == 28) || (Phase == 29)) {
            if (Phase == 27) {
                text = "Let's have a look at the Vector card, which is a fighter, a small and cheap ship. In the top left corner of the card popup, there are two numbers, that you'll only see on ship cards, each preceded by a symbol. <iPat> is the ship's attack power, which determines how much damage it does when it attacks. <iPdf> is the ship's defense, or its hitpoints. If this reaches zero, the ship is destroyed.";
            }
            if (Phase == 28) {
                text = "The Vector has 3 abilities. The first ability this ship has is a 'passive ability', called <ital>Fast<ital>. Passive abilities are written in <ital>italics<ital>. There's a <iPau> ability that lets the ship deal 1 damage straight to the opposing base every turn. There's also an activatable ability with a cost of zero (but which destroys the ship itself).";
            }
            if (Phase == 29) {
                text = "Ships with the <ital>Fast<ital> passive can attack the turn they enter play. Most ships don't have this ability and as such, will have to wait one turn before they can attack (but they can defend right away in either case).";
            }

            // Index 1 is the card the text calls Vector. These three phases share one popup and
            // differ only in text.
            TtlCards[6].CopyFromCard(vrs.CardData[1]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);
        }

        if ((Phase == 30) || (Phase == 31)) {
            if (Phase == 30) {
                text = "Now, let's look at the Nagato, which is another fighter. With <iPat>5 <iPdf>16 it's clearly stronger than the Vector, as such this card is also more expensive. The Nagato has 3 abilities : passives <ital>Fast<ital> and <ital>Resist 1<ital>, and an activatable ability that will boost this ship's attack by 1, for a cost of 4<iEhu>.";
            }
            if (Phase == 31) {
                text = "The <ital>Resist 1<ital> passive gives a ship 1 damage resistance. So if this ship ends up being dealt 5 damage, its <iPdf> would only drop by 4 points. This also means that if this ship were to be dealt 1 damage, its <iPdf> wouldn't change at all.";
            }

            TtlCards[6].CopyFromCard(vrs.CardData[2]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);
        }

        if (Phase == 32) {
            text = "So which of these two ships should we play first? At the start of next turn, our base and the 2 energy structures will generate a total of 3 <iEhu> for us. We have 2 <iEhu> in stock now, so if we play the Nagato, we'll have 3 <iEhu> next turn, not enough for the Akata or Artillery Turret. But that's enough for the Vector or Chainguns.";
        }

        if (Phase == 33) {
            text = "Let's look at the Akata. It does more damage than the Vector, and less than the Nagato, but has <iPdf>30! When this ship enters play it will repair all your other ships for up to 4 HP. On top of that, it has an activatable ability that repairs a single ship for 5 HP, and it costs only 1<iEhu>. The <iPen> ability will become more powerful the more ships it affects, so perhaps we shouldn't play this one too soon.";

            TtlCards[6].CopyFromCard(vrs.CardData[3]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);
        }

        if (Phase == 34) {
            text = "The Artillery Turret is structure with an activatable ability that allows it to deal 4 damage to any ship, for no cost. This seems like a good deal, but it will take up a slot where an energy structure could go. Early in a duel, it's often better to focus on deploying energy structures. You can always remove structures later on if you want to add offensive options.";

            TtlCards[6].CopyFromCard(vrs.CardData[206]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);
        }

        if ((Phase == 35) || (Phase == 36)) {
            if (Phase == 35) {
                text = "Finally, let's bring up the card popup for the Chainguns, which is the 3rd type of card in Hidden Dimensions, next to structures and ships : this card is an action. While ships and structures enter play, actions do not. Actions provide an instant effect. As with structures and ships, actions can only be played during your main phase.";
            }
            if (Phase == 36) {
                text = "The Chainguns card has one ability, allowing it to permanently boost the attack of a single ship by 4. Even though we have enough energy to play this card, we don't have any ships in play, so this action has no use currently. And when we do play a ship, we no longer have the energy to pay for this card.";
            }

            TtlCards[6].CopyFromCard(vrs.CardData[304]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);
        }

        if (Phase == 37) {
            text = "Playing the Nagato first seems like the best option. It's a more offensive route for this and next turn, which can pay off early in a duel, especially if you go first. Let's not forget that thanks to its <ital>Fast<ital> ability, the Nagato will be able to deal 5 damage to the opposing base this turn. " + vrs.ClickTapCap + " the Nagato card in your hand.";

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = 10;
            ArrCrds[0] = 592;
            ArrCrds[1] = 759;
            ArrPointUp[0] = false;

            btns_DEF = new boolean[]{true, true, false};

            UI.IElem[2].Mx = 547;
            UI.IElem[2].My = 844;
            UI.IElem[2].Mw = 150;
            UI.IElem[2].Mh = 150;
            UI.IElem[2].HasMO = true;
            UI.RElem[TextBtnRelems + 6].Render = false;
            UI.RElem[TextBtnRelems + 7].Render = false;
            UI.RElem[TextBtnRelems + 8].Render = false;
            UI.IElem[2].HasGlow = false;
        }

        if (Phase == 38) {
            text = "Now " + vrs.ClickTap + " the 'launch' button under the card popup.";

            TtlCards[6].CopyFromCard(vrs.CardData[2]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);

            popbtn = 0;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = 10;
            ArrCrds[0] = 1090;
            ArrCrds[1] = 650;
            ArrPointUp[0] = true;
        }

        if (Phase == 39) {
            text = "Since no ships have been played yet, all 7 slots are available. Your opponent doesn't have any ships either, so you don't have to decide whether to let this ship attack an opposing ship or the base. Thus, the position doesn't matter at this point, but let's pick the last slot.";
            // Seven ship-lane highlights, 146 apart from x 290 at y 470. The lane's last three
            // positions (874, 1020, 1166) are where the player's ship slots 5 to 7 appear.
            for (i = 0; i < 7; i++) {
                UI.RElem[SubIDend + i].SimpleAdd(i * 146 + 290, 470, 144, 144, 1, 20, 100, 696, 266, 144, 144);
            }
            SubIDend += 7;

            btns_DEF = new boolean[]{true, true, false};

            // Click area for the last lane position: 290 + 6*146 + 12 = 1178.
            UI.IElem[2].Mx = 1178;
            UI.IElem[2].My = 482;
            UI.IElem[2].Mw = 120;
            UI.IElem[2].Mh = 120;
            UI.IElem[2].HasMO = true;
            UI.RElem[TextBtnRelems + 6].Render = false;
            UI.RElem[TextBtnRelems + 7].Render = false;
            UI.RElem[TextBtnRelems + 8].Render = false;
            UI.IElem[2].HasGlow = false;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = 10;
            ArrCrds[0] = 1208;
            ArrCrds[1] = 608;
            ArrPointUp[0] = true;
        }

        if (Phase == 40) {
            text = "Great! The Nagato is in play, ready to defend your base, or attack your opponent. We're out of energy, so there's nothing left for us to do this turn. " + vrs.ClickTapCap + " the 'end turn' button.";

            // The Nagato placed in phase 39 becomes TtlCards[2], which is ship slot 7 (crds[7] in
            // RndPlayCards). Its stats are stored through Msc.RndEncr, and every later stat change
            // in this method uses the same call.
            TtlCards[2].CopyFromCard(vrs.CardData[2]);
            TtlCards[2].CurrAtt = Msc.RndEncr(5);
            TtlCards[2].CurrDef = Msc.RndEncr(16);
            TtlCards[2].MaxDef = Msc.RndEncr(16);
            RndPlayCards();

            UI.RElem[SubIDend].SimpleAdd(1423, 475, 62, 49, 1, 20, 100, 640, 0, 62, 49);
            SubIDend++;

            // EndTurnBtn makes the block near the end add the END TURN button at (28, 748) and
            // route UI.IElem[2] to it. Arrow 0 at (130, 666) sits above the button, flipped.
            EndTurnBtn = true;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = -10;
            ArrCrds[0] = 130;
            ArrCrds[1] = 666;
            ArrPointUp[0] = false;
        }

        if (Phase == 41) {
            text = "The 'end turn' button doesn't instantly start your opponent's turn. There are two more phases in your turn : the discard and combat phases. If you have 8 cards in your hand when you end the turn, the discard phase will give you the option to keep them or discard one. Since your hand can't have more than 8 cards, you won't be able to draw a new card next turn unless you first discard one.";
        }

        if (Phase == 42) {
            text = "If you have less than 8 cards, the discard phase never happens, and the game will go straight to the 5th and last phase, the combat phase. During the combat phase, all your ships that are capable of attacking will do so, one by one. Since there's no ship in front of your Nagato, it will attack the opposing base.";
        }

        if (Phase == 43) {
            text = "And with that, your turn has ended, and it's now your opponents turn. Their turn will go through the same phases yours did, starting with the upkeep phase.\nYour opponent's base belongs to the <iRmt> Mith'ri'aeil, a race of blob-like creatures, and as you can see in their energy stock, one <iEmt> has been generated.";

            UI.RElem[SubIDend].SimpleAdd(1534, 184, 62, 49, 1, 20, 100, 640, 0, 62, 49);
            SubIDend++;
        }

        if (Phase == 44) {
            text = "Next comes the draw phase. Unlike you, who went first this duel, your opponent will draw a card. The number of cards in their hand has gone up by one, and the number of cards left in their deck down by one.";

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = -10;
            ArrCrds[0] = 1335;
            ArrCrds[1] = 58;
            ArrPointUp[0] = true;
        }

        if (Phase == 45) {
            text = "Your opponent has started their main phase. Let's see what they play.";

            // Draws the opponent's three structures: index 2201 in slots 8 and 12, which the text
            // calls Morpholith, and index 2200 in slot 11.
            RndPlayCards();
        }

        if (Phase == 46) {
            text = "Your opponent is off to a good start. They have played 3 energy structures, of which two generated some energy right away. This brings your opponent's energy stock up to 3. On top of that, at the start of their next turn, these 3 structures combined with their base will generate 4 energy. That's more than what we'll get. Somehow our base HP has been lowered as well.";

            UI.RElem[SubIDend].SimpleAdd(1444, 778, 62, 49, 1, 20, 100, 640, 0, 62, 49);
            SubIDend++;
            UI.RElem[SubIDend].SimpleAdd(1496, 778, 62, 49, 1, 20, 100, 640, 0, 62, 49);
            SubIDend++;
        }

        if (Phase == 47) {
            text = "Let's pause things so we can have a better look at what the opponent played. The Morpholith is basically the <iRmt> equivalent of your Solar Plant. It generates 1 energy when it enters play, and one energy at the start of every turn. Your opponent played two of these, which explains the two energy they received.";

            TtlCards[6].CopyFromCard(vrs.CardData[2201]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);
        }

        if (Phase == 48) {
            text = "The <iPen> ability of Entropic Monolith explains why our base HP went down. Whereas our Solar Harvester increased our own base HP by 10, the opponent's structure lowers the base HP of their opponent, which is you. Similar to Solar Harvester, this structure also generates energy and has an activatable ability.";

            TtlCards[6].CopyFromCard(vrs.CardData[2200]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);
        }

        if (Phase == 49) {
            text = "It appears your opponent has decided to use all of their energy to play a single ship, an Adaptomorph. It has <iPat>5 <iPdf>14 and has been placed in front of your Nagato. At first sight, your ship has better stats, and let's not forget the <ital>Resist 1<ital> passive on the Nagato!";

            // The opponent's ship, index 2004, goes into TtlCards[5], which is ship slot 15 at x
            // 1176, directly opposite the Nagato in slot 7.
            TtlCards[5].CopyFromCard(vrs.CardData[2004]);
            TtlCards[5].CurrAtt = Msc.RndEncr(5);
            TtlCards[5].CurrDef = Msc.RndEncr(14);
            TtlCards[5].MaxDef = Msc.RndEncr(14);
            RndPlayCards();
        }

        if (Phase == 50) {
            text = "Let's have a closer look at this ship. It has an <iPau> ability that will give it 1<iPat> and 1<iPdf> every turn, if it's blocked. This changes things a bit. This means that in your opponent's next turn, thanks to your Nagato blocking it, this ship will grow stronger.\nHowever before that happens, during your turn, your Nagato will deal 5 damage to it.";

            // Copying TtlCards[5] rather than vrs.CardData makes the popup show the ship as it
            // currently stands in play.
            TtlCards[6].CopyFromCard(TtlCards[5]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);
        }

        if (Phase == 51) {
            text = "Your opponent won't have a discard phase as they don't have 8 cards in their hand.\nThe combat phase will not result in any attacks since the Adaptomorph was brought into play this turn and doesn't have the <ital>Fast<ital> passive.";
        }

        if (Phase == 52) {
            text = "With their combat phase over, it's now your turn again. Your base and energy structures have generated a total of 3 energy during your upkeep phase. Your Nagato has no automatic abilities, so it won't do anything during this phase.";

            UI.RElem[SubIDend].SimpleAdd(1423, 475, 62, 49, 1, 20, 100, 640, 0, 62, 49);
            SubIDend++;
        }

        if (Phase == 53) {
            text = "During your draw phase, you received another energy structure, Flare Spire, which has a cost of one energy.\nThe Vector and Chainguns cards, as well as this new structure are now all playable.";
        }

        if ((Phase == 54) || (Phase == 55) || (Phase == 56)) {
            if (Phase == 54) {
                text = "Let's bring up the card popup for the Flare Spire. It will increase base HP by 8 when it enters play. Just like your two other energy structures, it will generate 1 <iEhu> each turn, but this structure also deals 1 damage to your opponent every turn. This may not seem like much, but over time this will add up.";
            }
            if (Phase == 55) {
                text = "The two other cards we can play are Vector and Chainguns. With 3 energy, we can play two of our 3 playable cards this turn. Since we only have two energy structures, and your opponent has 3, it's definitely a good idea to deploy the Flare Spire. With this structure in play, we'll have access to 4 energy each turn.";
            }
            if (Phase == 56) {
                text = vrs.ClickTapCap + " the 'deploy' button under the card popup.";
            }

            TtlCards[6].CopyFromCard(vrs.CardData[203]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);

            if (Phase == 56) {
                popbtn = 1;

                ArrRnd[0] = true;
                ArrDirs[0] = 0;
                ArrDirs[1] = 10;
                ArrCrds[0] = 1090;
                ArrCrds[1] = 650;
                ArrPointUp[0] = true;
            }
        }

        if (Phase == 57) {
            text = "Let's choose the 3rd slot.";
            // Slots 1 and 3 already hold the two structures, so only slots 0, 2 and 4 stay
            // highlighted.
            for (i = 0; i < 5; i++) {
                UI.RElem[SubIDend + i].SimpleAdd(i * 146 + 436, 668, 144, 144, 1, 20, 100, 696, 266, 144, 144);
                if ((i == 1) || (i == 3)) {
                    UI.RElem[SubIDend + i].Render = false;
                }
            }
            SubIDend += 5;

            btns_DEF = new boolean[]{true, true, false};

            UI.IElem[2].Mx = 740;
            UI.IElem[2].My = 680;
            UI.IElem[2].Mw = 120;
            UI.IElem[2].Mh = 120;
            UI.IElem[2].HasMO = true;
            UI.RElem[TextBtnRelems + 6].Render = false;
            UI.RElem[TextBtnRelems + 7].Render = false;
            UI.RElem[TextBtnRelems + 8].Render = false;
            UI.IElem[2].HasGlow = false;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = -10;
            ArrCrds[0] = 770;
            ArrCrds[1] = 598;
            ArrPointUp[0] = false;
        }

        if (Phase == 58) {
            text = "Our HP has gone up again, and our energy stock is at 2 now. Let's see if we can help out the Nagato in its battle against the Adaptomorph. Remember that your Nagato has an ability that allows it to boost its attack.";

            RndPlayCards();
        }

        if (Phase == 59) {
            text = "Sadly, it costs 4 energy, which we don't have right now. We would have to wait until next turn before we can afford this, and this early in the duel, spending 4 energy to gain just 1 attack is not very efficient.";

            TtlCards[6].CopyFromCard(TtlCards[2]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);
        }

        if ((Phase == 60) || (Phase == 61)) {
            if (Phase == 60) {
                text = "What about the Chainguns card? It grants 4 attack for a cost of 2<iEhu>, but unlike the activatable ability, which can be used once per turn, the Chainguns card is an action, which can only be used once.";
            }
            if (Phase == 61) {
                text = "Note that the ability text for the Chainguns card uses the word 'target'. This means that this card will require you to choose which ship should be affected by its ability. Actions often require no target at all and their effects will trigger the moment you play them. " + vrs.ClickTapCap + " the 'play' button under the popup.";
            }

            TtlCards[6].CopyFromCard(vrs.CardData[304]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);

            if (Phase == 61) {
                popbtn = 2;

                ArrRnd[0] = true;
                ArrDirs[0] = 0;
                ArrDirs[1] = 10;
                ArrCrds[0] = 1090;
                ArrCrds[1] = 650;
                ArrPointUp[0] = true;
            }
        }

        if (Phase == 62) {
            text = "Note how the Nagato card in play received a border, but so did the Adaptomorph. The Chainguns card didn't specify that the target had to be allied or opposing, so it can affect any ship in play. Obviously you want the effect to apply to your ship, so " + vrs.ClickTap + " the Nagato.";

            // Any ship is a valid target, so both ship cards get highlights at lane position 6:
            // the player's at y 470 and the opponent's at y 224.
            UI.RElem[SubIDend].SimpleAdd(1166, 470, 144, 144, 1, 20, 100, 696, 266, 144, 144);
            UI.RElem[SubIDend + 1].SimpleAdd(1166, 224, 144, 144, 1, 20, 100, 696, 266, 144, 144);
            SubIDend += 2;

            btns_DEF = new boolean[]{true, true, false};

            UI.IElem[2].Mx = 1178;
            UI.IElem[2].My = 482;
            UI.IElem[2].Mw = 120;
            UI.IElem[2].Mh = 120;
            UI.IElem[2].HasMO = true;
            UI.RElem[TextBtnRelems + 6].Render = false;
            UI.RElem[TextBtnRelems + 7].Render = false;
            UI.RElem[TextBtnRelems + 8].Render = false;
            UI.IElem[2].HasGlow = false;

            // Stepping back from phase 63 restores the Nagato's attack from 9 to 5 and redraws its
            // slot.
            if (RndPhase == 63) {
                TtlCards[2].CurrAtt = Msc.RndEncr(5);
                RndPlayCards();
            }
        }

        if ((Phase == 63) || (Phase == 64)) {
            if (Phase == 63) {
                text = "Three things have happened : your Nagato has gained 4 attack, 2 energy has been removed from your stock (bringing it to 0), and the action you just played has been removed from your hand and ended up in your scrapyard.";
            }
            if (Phase == 64) {
                text = "The scrapyard is where all used actions end up. Ships or structures that have been destroyed will go there as well. And if you ever discard a card from your hand, it will go to your scrapyard too. Except with the aid of a very small number of abilities, cards that end up in scrap will stay there and can't be used anymore during this duel.";
            }

            if (Phase == 63) {
                // The +4 from the action is applied, so 5 becomes 9. For phase 63, RndPlayCards
                // also puts index 304 into the player's scrap.
                TtlCards[2].CurrAtt = Msc.RndEncr(9);
                RndPlayCards();
            }

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = -10;
            ArrCrds[0] = 1190;
            ArrCrds[1] = 627;
            ArrPointUp[0] = false;
        }

        if (Phase == 65) {
            text = "With no energy left, it's time to end this turn, so that your Nagato can put its boosted attack to use. Click the end turn button to start your combat phase.\nAs before, the discard phase will be skipped since your hand isn't full.";

            EndTurnBtn = true;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = -10;
            ArrCrds[0] = 130;
            ArrCrds[1] = 666;
            ArrPointUp[0] = false;

            // Coming back from phase 66, the opponent ship's defence returns to 14 before slot 15
            // is redrawn.
            if (RndPhase == 66) {
                TtlCards[5].CurrDef = Msc.RndEncr(14);
                RndPlayCards();
            }
        }

        if (Phase == 66) {
            text = "Look at that! The Adaptomorph has lost a good chunk of its HP. We didn't get to damage the opposing base since your opponent decided to put a ship in front of your attacker, but weakening or taking out opposing ships is often just as important.";

            // The Nagato's 9 attack takes the opponent ship from 14 to 5. Returning from phase 67
            // also undoes that phase's growth, setting the maximum back from 15 to 14 and attack
            // from 6 to 5.
            TtlCards[5].CurrDef = Msc.RndEncr(5);
            if (RndPhase == 67) {
                TtlCards[5].MaxDef = Msc.RndEncr(14);
                TtlCards[5].CurrAtt = Msc.RndEncr(5);
            }
            RndPlayCards();
        }

        if (Phase == 67) {
            text = "Your opponent has gained 4 energy from their 3 structures and base. As expected, the Adaptomorph gained 1 attack and 1 defense during the upkeep phase, but that's not going to help much against your Nagato.\nDuring the draw phase, your opponent also added another card to their hand.";

            TtlCards[5].CurrDef = Msc.RndEncr(6);
            TtlCards[5].MaxDef = Msc.RndEncr(15);
            TtlCards[5].CurrAtt = Msc.RndEncr(6);
            RndPlayCards();

            UI.RElem[SubIDend].SimpleAdd(1534, 184, 62, 49, 1, 20, 100, 640, 0, 62, 49);
            SubIDend++;

            UI.RElem[SubIDend].SimpleAdd(1173, 225, 62, 49, 1, 20, 100, 640, 0, 62, 49);
            SubIDend++;
        }

        if (Phase == 68) {
            text = "Two new ships have entered play, while you still only have one! At first sight, those Energy Leeches don't look too threatening at <iPat>2 <iPdf>10.";

            // Two copies of index 2001 fill TtlCards 3 and 4, ship slots 13 and 14, with attack 2
            // and defence 10. RndPlayCards draws slots 13 and 14 for phase 68.
            for (i = 0; i < 2; i++) {
                TtlCards[i + 3].CopyFromCard(vrs.CardData[2001]);
                TtlCards[i + 3].CurrAtt = Msc.RndEncr(2);
                TtlCards[i + 3].CurrDef = Msc.RndEncr(10);
                TtlCards[i + 3].MaxDef = Msc.RndEncr(10);
            }
            RndPlayCards();
        }

        if ((Phase == 69) || (Phase == 70)) {
            if (Phase == 69) {
                text = "It shouldn't be surprising that these ships are not that innocent. First of all, when they remain unblocked, they'll start generating energy. So your opponent might end up with 6 additional energy next turn, and they still have 2 energy in stock. Who knows what they can play with so much energy.";
            }
            if (Phase == 70) {
                text = "The Energy Leech also has a new kind of ability, preceded with the <iPar> icon. This type of ability is called an aura, and such abilities either have an effect that's always active, or an effect that triggers in reponse to something else. In this case, if this ship is allowed to damage your base during its attack phase, it will remove some of your energy.";
            }

            TtlCards[6].CopyFromCard(TtlCards[3]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);

            // Going back from phase 71 restores the Nagato's defence to 16 and redraws slot 7.
            if (RndPhase == 71) {
                TtlCards[2].CurrDef = Msc.RndEncr(16);
                RndPlayCards();
            }
        }

        if (Phase == 71) {
            text = "It looks like your opponent is done playing cards, so their combat phase will start. The two Energy Leeches don't have <ital>Fast<ital>, so they won't attack just yet. Even if they did, you don't have any energy left for them to drain. The Adaptomorph deals 6 damage, but your Nagato only takes 5, thanks to its <ital>Resist 1<ital> ability.";

            // The text's 6 attack minus 1 resisted leaves 5 damage, so 16 becomes 11.
            TtlCards[2].CurrDef = Msc.RndEncr(11);
            RndPlayCards();
        }

        if (Phase == 72) {
            text = "Your turn again! Your structures and base generate 4 energy for you, and the Flare Spire deals 1 damage to the opposing base. You have also drawn a new card, Power Plant, which is an energy structure.";
        }

        if (Phase == 73) {
            text = "Everything in your hand is now playable. The new structure has no cost, and you still have two open structure slots, so let's play that one right away. Its activatable ability will be explained later, as activatable abilities of cards can't be used in the turn that card entered play.\n" + vrs.ClickTapCap + " the 'deploy' button.";

            TtlCards[6].CopyFromCard(vrs.CardData[202]);
            // The Power Plant copy gets an ability string set on slot 0 and then processed, in
            // that order, before the popup is built. Phases 100, 101 and 134 repeat the same three
            // calls.
            TtlCards[6].CardAbilString("iP01vm1C", 0);
            TtlCards[6].ProcAbilString();
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);

            popbtn = 1;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = 10;
            ArrCrds[0] = 1090;
            ArrCrds[1] = 650;
            ArrPointUp[0] = true;
        }

        if (Phase == 74) {
            text = "Let's choose the first slot.";

            UI.RElem[SubIDend].SimpleAdd(436, 668, 144, 144, 1, 20, 100, 696, 266, 144, 144);
            UI.RElem[SubIDend + 1].SimpleAdd(1020, 668, 144, 144, 1, 20, 100, 696, 266, 144, 144);
            SubIDend += 2;

            btns_DEF = new boolean[]{true, true, false};

            UI.IElem[2].Mx = 448;
            UI.IElem[2].My = 680;
            UI.IElem[2].Mw = 120;
            UI.IElem[2].Mh = 120;
            UI.IElem[2].HasMO = true;
            UI.RElem[TextBtnRelems + 6].Render = false;
            UI.RElem[TextBtnRelems + 7].Render = false;
            UI.RElem[TextBtnRelems + 8].Render = false;
            UI.IElem[2].HasGlow = false;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = -10;
            ArrCrds[0] = 478;
            ArrCrds[1] = 598;
            ArrPointUp[0] = false;
        }

        if (Phase == 75) {
            text = "From next turn onwards, you'll receive 5 energy each turn. We are now facing 2 ships that we should really try to block. We have 2 ships ourselves, but not enough energy to play both, so which one should we pick? The Akata can repair allies, while the Vector attacks the turn it enters play.";

            RndPlayCards();
        }

        if (Phase == 76) {
            text = "If you play the Akata first, thanks to its <iPen> ability, you'll repair the damage that your Nagato received. However, if you look at the HP left on the Adaptomorph, it's clear that ship isn't going to be around anymore to damage your Nagato even further.";
        }

        if (Phase == 77) {
            text = "If you play the Vector first, you'll do damage to one of the Energy Leeches right away. The next turn, the ship that blocks your Vector will attack it. So if you wait one more turn with the Akata, its <iPen> ability will repair both your other ships.\n" + vrs.ClickTapCap + " the 'launch' button.";

            TtlCards[6].CopyFromCard(vrs.CardData[1]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);

            popbtn = 0;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = 10;
            ArrCrds[0] = 1090;
            ArrCrds[1] = 650;
            ArrPointUp[0] = true;
        }

        if (Phase == 78) {
            text = "Play the Vector in the 5th slot.";
            for (i = 0; i < 7; i++) {
                UI.RElem[SubIDend + i].SimpleAdd(i * 146 + 290, 470, 144, 144, 1, 20, 100, 696, 266, 144, 144);
                if (i == 6) {
                    UI.RElem[SubIDend + i].Render = false;
                }
            }
            SubIDend += 7;

            btns_DEF = new boolean[]{true, true, false};

            UI.IElem[2].Mx = 886;
            UI.IElem[2].My = 482;
            UI.IElem[2].Mw = 120;
            UI.IElem[2].Mh = 120;
            UI.IElem[2].HasMO = true;
            UI.RElem[TextBtnRelems + 6].Render = false;
            UI.RElem[TextBtnRelems + 7].Render = false;
            UI.RElem[TextBtnRelems + 8].Render = false;
            UI.IElem[2].HasGlow = false;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = 10;
            ArrCrds[0] = 916;
            ArrCrds[1] = 608;
            ArrPointUp[0] = true;
        }

        if (Phase == 79) {
            text = "We can't do anything else with the remaining energy, so let's end the turn.";

            // The Vector launched in phase 78 becomes TtlCards[0], player ship slot 5 at lane
            // position 4, opposite the first Energy Leech in slot 13.
            TtlCards[0].CopyFromCard(vrs.CardData[1]);
            TtlCards[0].CurrAtt = Msc.RndEncr(3);
            TtlCards[0].CurrDef = Msc.RndEncr(12);
            TtlCards[0].MaxDef = Msc.RndEncr(12);
            if (RndPhase == 80) {
                TtlCards[3].CurrDef = Msc.RndEncr(10);
            }
            RndPlayCards();

            EndTurnBtn = true;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = -10;
            ArrCrds[0] = 130;
            ArrCrds[1] = 666;
            ArrPointUp[0] = false;
        }

        if (Phase == 80) {
            text = "Again, the discard phase will be skipped, and we'll go straight to the combat phase. Ships attack one by one, from left to right, so the Vector will attack its blocker first and deal 3 damage to it.";

            // The Vector's 3 attack takes the first Leech from 10 to 7.
            TtlCards[3].CurrDef = Msc.RndEncr(7);
            RndPlayCards();
        }

        if (Phase == 81) {
            text = "Then the Nagato will deal 9 damage to the Adaptomorph, which is destroyed and moved to your opponent's scrapyard.";

            RndPlayCards();
        }

        if (Phase == 82) {
            text = "Your opponent now gains 1 energy from their base, 3 from their structures, and 1 from the single Energy Leech that's unblocked. Since your opponent still had 2 energy in stock from its previous turn, it now has a total of 7 energy. Your opponent also draws a card.";

            if (RndPhase == 82) {
                TtlCards[5].CopyFromCard(vrs.CardData[2004]);
                TtlCards[5].CurrAtt = Msc.RndEncr(6);
                TtlCards[5].CurrDef = Msc.RndEncr(6);
                TtlCards[5].MaxDef = Msc.RndEncr(15);
                RndPlayCards();
            }
        }

        if (Phase == 83) {
            text = "Your opponent has played a <iPat>3 <iPdf>40 Devourer in front of your Nagato. 3 attack is not that much, but with 40 defense, it's clear that the opponent doesn't want the 9 attack of the Nagato to hit their base.";

            // Index 2006 takes over TtlCards[5] and slot 15, which were freed when the earlier
            // ship was destroyed in phase 81.
            TtlCards[5].CopyFromCard(vrs.CardData[2006]);
            TtlCards[5].CurrAtt = Msc.RndEncr(3);
            TtlCards[5].CurrDef = Msc.RndEncr(40);
            TtlCards[5].MaxDef = Msc.RndEncr(40);
            RndPlayCards();
        }

        if ((Phase == 84) || (Phase == 85)) {
            if (Phase == 84) {
                text = "However, this new card is not purely a defensive card. With its activatable ability, it can deal 10 damage to one ship. And while the Devourer will lose 10 defense in the process, it has plenty of defense to use its ability several times.";
            }
            if (Phase == 85) {
                text = "Also note how the cost of this card has two symbols : 3<iEmt> 1<iEar>. This cards costs 4 energy, of which 3 energy must be of the <iEmt> kind, and 1 can be of any kind, randomly chosen. Since the opponent only has <iEmt> energy, the entire cost of 4 energy has been taken from the <iEmt> stock.";
            }
            TtlCards[6].CopyFromCard(TtlCards[5]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);

            if (RndPhase == 86) {
                TtlCards[0].CurrDef = Msc.RndEncr(12);
                RndPlayCards();
            }
        }

        if (Phase == 86) {
            text = "During the combat phase, the first Energy Leech deals 2 damage to your Vector.";

            TtlCards[0].CurrDef = Msc.RndEncr(10);
            RndPlayCards();
        }

        if (Phase == 87) {
            text = "The second Energy Leech hits your base, dealing two damage, and you've also lost one energy as a result.\nThe Devourer can't attack just yet.";
        }

        if (Phase == 88) {
            text = "Our turn again. 5 energy from our base and structures is added to our stock, bringing it to 7.\nTwo damage (from Vector and Flare Spire) is dealt to the opposing base, bringing it down to 42 HP.\nWe have drawn a new card, the Hiraga - it sure is a BIG ship!";
        }

        if ((Phase == 89) || (Phase == 90)) {
            if (Phase == 89) {
                text = "Sadly we can't afford the Hiraga just yet. If we don't play anything this turn, we might be able to launch it next turn. Let's bring up its card popup.";
            }
            if (Phase == 90) {
                text = "The Hiraga is a battleship with two abilities. The <ital>Retaliate 4<ital> passive allows this ship to automatically deal 4 damage to any opposing ship that damages it. On top of that, this ship can also deal 3 damage once per turn to a target of your choosing, for only 1 energy. This is one of the more powerful ships you'll find in the Human card set.";
            }

            TtlCards[6].CopyFromCard(vrs.CardData[5]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);
        }

        if (Phase == 91) {
            text = "But let's look at the board first, because things aren't looking too good for our ships. The Vector has 10 HP left, enough for the Devourer to take it out, and your opponent is going to take that opportunity.\nEven if you could repair the Vector, by launching Akata, the combined damage of the Energy Leech in front of it and the Devourer will still destroy it.";
        }

        if (Phase == 92) {
            text = "The Vector can't be saved unless we can somehow destroy that Energy Leech this turn. It has 7 HP left, and during the combat phase, your Vector will deal 3 damage to it, bringing it to 4 HP. The Artillery Turret card in your hand is capable of dealing 4 damage to any ship target, but that ability is not available during the turn that structure enters play.";
        }

        if (Phase == 93) {
            text = "There is another way for us to deal damage to the Energy Leech, but it's an expensive option. Look at the Solar Harvester structure. It has an activatable ability that will deal 4 damage to a target, but the structure itself will be destroyed in the process as well. Is it worth saving a small Vector at the cost of an energy structure?";

            TtlCards[6].CopyFromCard(vrs.CardData[200]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);
        }

        if (Phase == 94) {
            text = "The Vector is not the only card in trouble. Our Nagato has 11 HP left. Should the Devourer deal 10 damage to it, the Nagato will lose 9 HP, bringing it to 2. In your opponent's next combat phase, that same Devourer will attack the Nagato again, destroying it. Since the Nagato is more dangerous than the Vector, it's more likely to be targeted by your opponent.";
        }

        if ((Phase == 95) || (Phase == 96)) {
            if (Phase == 95) {
                text = "But unlike the Vector, the Nagato can still be saved. It's time for us to bring in the Akata.";
            }
            if (Phase == 96) {
                text = "While this will take 4 energy away from our stock, possibly delaying us being able to launch the Hiraga, having the Akata in play means that by the time we do launch the Hiraga we still have some other ships on the field. A Hiraga is powerful, but it's still just a single ship. Launch the Akata.";
            }

            TtlCards[6].CopyFromCard(vrs.CardData[3]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);

            if (Phase == 96) {
                popbtn = 0;

                ArrRnd[0] = true;
                ArrDirs[0] = 0;
                ArrDirs[1] = 10;
                ArrCrds[0] = 1090;
                ArrCrds[1] = 650;
                ArrPointUp[0] = true;
            }
        }

        if (Phase == 97) {
            text = "Let's put it in front of the other Energy Leech. With 30 defense, your new ship is a good blocker, and this way we don't have to worry about losing anymore energy to that Energy Leech.";
            for (i = 0; i < 7; i++) {
                UI.RElem[SubIDend + i].SimpleAdd(i * 146 + 290, 470, 144, 144, 1, 20, 100, 696, 266, 144, 144);
                if ((i == 4) || (i == 6)) {
                    UI.RElem[SubIDend + i].Render = false;
                }
            }
            SubIDend += 7;

            btns_DEF = new boolean[]{true, true, false};

            UI.IElem[2].Mx = 1032;
            UI.IElem[2].My = 482;
            UI.IElem[2].Mw = 120;
            UI.IElem[2].Mh = 120;
            UI.IElem[2].HasMO = true;
            UI.RElem[TextBtnRelems + 6].Render = false;
            UI.RElem[TextBtnRelems + 7].Render = false;
            UI.RElem[TextBtnRelems + 8].Render = false;
            UI.IElem[2].HasGlow = false;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = 10;
            ArrCrds[0] = 1062;
            ArrCrds[1] = 608;
            ArrPointUp[0] = true;

            if (RndPhase == 98) {
                TtlCards[0].CurrDef = Msc.RndEncr(10);
                TtlCards[2].CurrDef = Msc.RndEncr(11);
                RndPlayCards();
            }
        }

        if (Phase == 98) {
            text = "Thanks to the <iPen> ability of the Akata, both your Vector and Nagato have been repaired. While we know the Vector can't be saved anymore, the Nagato is facing a powerful ship and will need some help.";

            // The Akata becomes TtlCards[1], slot 6. Its entry effect raises the Vector to 12 and
            // the Nagato from 11 to 15, and phase 97 undoes both when the player steps back to it.
            TtlCards[1].CopyFromCard(vrs.CardData[3]);
            TtlCards[1].CurrAtt = Msc.RndEncr(4);
            TtlCards[1].CurrDef = Msc.RndEncr(30);
            TtlCards[1].MaxDef = Msc.RndEncr(30);

            TtlCards[0].CurrDef = Msc.RndEncr(12);
            TtlCards[2].CurrDef = Msc.RndEncr(15);
            RndPlayCards();

            UI.RElem[SubIDend].SimpleAdd(881, 471, 62, 49, 1, 20, 100, 640, 0, 62, 49);
            SubIDend++;

            UI.RElem[SubIDend].SimpleAdd(1173, 471, 62, 49, 1, 20, 100, 640, 0, 62, 49);
            SubIDend++;
        }

        if (Phase == 99) {
            text = "We now have 3 energy left. Next turn, we'll receive another 5 energy. Which brings us to 8, not enough for the Hiraga. The turn after that, we'll get another 5 energy, and then we'll have enough to launch our battleship. However, what if we're lucky, and next turn we receive a structure that generates energy when it enters play?";
        }

        if ((Phase == 100) || (Phase == 101)) {
            if (Phase == 100) {
                text = "Then we'd have 9 energy next turn. That's still not enough, but we do have a way of creating 1 additional energy per turn. If we do that now and next turn, we'll definitely have 10 energy in the main phase of our next turn, without having to rely on chance. Let's bring up the card popup of the Power Plant to have a closer look at its activatable ability.";
            }
            if (Phase == 101) {
                text = "There's no energy cost involved in activating this ability, but your base will 'lose' 2 HP - losing hp is similar to receiving damage, but HP loss will ignore any resistance your base has. We have plenty of HP left, so let's activate this card.";
            }

            TtlCards[6].CopyFromCard(vrs.CardData[202]);
            TtlCards[6].CardAbilString("iP01vm1C", 0);
            TtlCards[6].ProcAbilString();
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);

            if (Phase == 101) {
                popbtn = 3;

                ArrRnd[0] = true;
                ArrDirs[0] = 0;
                ArrDirs[1] = 10;
                ArrCrds[0] = 1090;
                ArrCrds[1] = 650;
                ArrPointUp[0] = true;
            }
        }

        if (Phase == 102) {
            text = "We now have slightly less HP, but we did receive 1 energy, bringing us to 4. Let's leave that in stock, and end the turn.";

            EndTurnBtn = true;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = -10;
            ArrCrds[0] = 130;
            ArrCrds[1] = 666;
            ArrPointUp[0] = false;

            if (RndPhase == 103) {
                TtlCards[3].CurrDef = Msc.RndEncr(7);
                RndPlayCards();
            }
        }

        if (Phase == 103) {
            text = "Your Vector deals 3 damage to its blocker.";

            TtlCards[3].CurrDef = Msc.RndEncr(4);
            if (RndPhase == 104) {
                TtlCards[5].CurrDef = Msc.RndEncr(40);
                RndPlayCards();
            }
            RndPlayCards();
        }

        if (Phase == 104) {
            text = "The Akata entered play this turn, so it can't attack.\nYour Nagato deals 9 damage to its blocker.";

            TtlCards[5].CurrDef = Msc.RndEncr(31);
            RndPlayCards();
        }

        if (Phase == 105) {
            text = "Your opponent gains 4 energy, and now has 7 in stock. They have also drawn a new card.";
        }

        if (Phase == 106) {
            text = "Your opponent plays another Entropic Monolith. As before, your base HP goes down by 4. Note that this is not damage - both our current and maximum base HP values go down by 4. We go from 85/89 to 81/85.";

            if (RndPhase == 107) {
                TtlCards[0].CurrDef = Msc.RndEncr(10);
                TtlCards[5].CurrDef = Msc.RndEncr(31);
            }
            RndPlayCards();
        }

        if (Phase == 107) {
            text = "Next, as expected, the Devourer realizes it can no longer take out the Nagato this turn since it has been repaired, so instead it deals 10 damage to the Vector and loses 10 defense itself in the process.\nThe ability has an activation cost of 1, so your opponent is now at 6 energy.";

            // The Devourer's ability: the Vector drops from 12 to 2, and the Devourer from 31 to
            // 21.
            TtlCards[0].CurrDef = Msc.RndEncr(2);
            TtlCards[5].CurrDef = Msc.RndEncr(21);
            RndPlayCards();
        }

        if (Phase == 108) {
            text = "During your opponent's combat phase, the first Energy Leech deals 2 damage to your Vector, which is destroyed.";

            if (RndPhase == 109) {
                TtlCards[1].CurrDef = Msc.RndEncr(30);
            }
            RndPlayCards();
        }

        if (Phase == 109) {
            text = "The other Energy Leech deals 2 damage to your Akata.";

            TtlCards[1].CurrDef = Msc.RndEncr(28);
            if (RndPhase == 110) {
                TtlCards[2].CurrDef = Msc.RndEncr(15);
            }
            RndPlayCards();
        }

        if (Phase == 110) {
            text = "Finally, the Devourer deals 3 to the Nagato, which resists one of the 3 damage points.";

            TtlCards[2].CurrDef = Msc.RndEncr(13);
            RndPlayCards();
        }

        if (Phase == 111) {
            text = "Your turn! You gain 5 energy, bringing you to 9. The Flare Spire dealt 1 damage to the opposing base again. Sadly, we didn't draw an energy structure, so the Hiraga will have to wait one more turn unless we use the ability of the Power Plant again.";
        }

        if (Phase == 112) {
            text = "But what did we draw? A Cruise Missile action which allows us to deal 12 damage to a ship of our choice.";

            TtlCards[6].CopyFromCard(vrs.CardData[300]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);
        }

        if (Phase == 113) {
            text = "We can exact some revenge for that poor Vector. If we play the Cruise Missile and target the Devourer, it will have 9 defense left. Our Nagato will then take care of that ship in the combat phase of this turn!";

            UI.RElem[SubIDend].SimpleAdd(1173, 471, 62, 49, 1, 20, 100, 640, 0, 62, 49);
            SubIDend++;

            UI.RElem[SubIDend].SimpleAdd(1173, 225, 62, 49, 1, 20, 100, 640, 0, 62, 49);
            SubIDend++;
        }

        if (Phase == 114) {
            text = "However, this will bring us down to 6 energy. Next turn, we'll gain another 5, but let's not forget there is now an unblocked Energy Leech which will remove 1 energy from us since we have no way of blocking it. We could use the Cruise Missile on it, but that's not very efficient.";

            UI.RElem[SubIDend].SimpleAdd(1423, 475, 62, 49, 1, 20, 100, 640, 0, 62, 49);
            SubIDend++;
        }

        if (Phase == 115) {
            text = "We could play the Hiraga now, and leave the Devourer alive for another turn, allowing it to deal 10 damage to a target of its choice, which includes our newly launched battleship. Or we could play a Cruise Missile and take care of the Devourer.";
        }

        if (Phase == 116) {
            text = "While it means we delay playing the Hiraga by one turn, with the Devourer gone, your opponent is very likely to block your Nagato again next turn due to its high attack strength. That's one less ship that will end up in front of your Hiraga. You also make sure your Nagato stays around a bit longer.";
        }

        if (Phase == 117) {
            text = "Either option is probably just as good long-term. Your opponent has a lot of energy, but didn't play a ship last turn, so there's a good chance they're saving up for a big ship too. Let them put it in front of the Nagato. We'll play the Cruise Missile next. " + vrs.ClickTapCap + " the 'play' button below the card popup.";

            TtlCards[6].CopyFromCard(vrs.CardData[300]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);

            popbtn = 2;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = 10;
            ArrCrds[0] = 1090;
            ArrCrds[1] = 650;
            ArrPointUp[0] = true;
        }

        if (Phase == 118) {
            text = "Now target the Devourer. Note that all ships receive a glow, since they're technically all valid targets for this action.";

            // Six target highlights over lane positions 4 to 6 on both rows (x 874, 1020, 1166).
            // The player's position 4 has been empty since phase 108 (plyCrds[5] false), so its
            // highlight is hidden.
            for (i = 0; i < 3; i++) {
                UI.RElem[SubIDend + i].SimpleAdd(i * 146 + 874, 470, 144, 144, 1, 20, 100, 696, 266, 144, 144);
                if (i == 0) {
                    UI.RElem[SubIDend + i].Render = false;
                }
                UI.RElem[SubIDend + i + 3].SimpleAdd(i * 146 + 874, 224, 144, 144, 1, 20, 100, 696, 266, 144, 144);
            }
            SubIDend += 6;

            btns_DEF = new boolean[]{true, true, false};

            UI.IElem[2].Mx = 1178;
            UI.IElem[2].My = 236;
            UI.IElem[2].Mw = 120;
            UI.IElem[2].Mh = 120;
            UI.IElem[2].HasMO = true;
            UI.RElem[TextBtnRelems + 6].Render = false;
            UI.RElem[TextBtnRelems + 7].Render = false;
            UI.RElem[TextBtnRelems + 8].Render = false;
            UI.IElem[2].HasGlow = false;

            if (RndPhase == 119) {
                TtlCards[5].CurrDef = Msc.RndEncr(21);
                RndPlayCards();
            }
        }

        if (Phase == 119) {
            text = "Fantastic. That'll teach them for destroying our Vector.";

            // 12 damage takes the Devourer from 21 to 9.
            TtlCards[5].CurrDef = Msc.RndEncr(9);
            RndPlayCards();
        }

        if (Phase == 120) {
            text = "Since we're saving up for the Hiraga, we're not going to play anything else this turn. Technically, we can safely spend one energy to use the repair ability on the Akata to patch up the Nagato, but since the Nagato is about to lose its blocker, it's not in immediate danger anymore. So let's end the turn.";

            EndTurnBtn = true;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = -10;
            ArrCrds[0] = 130;
            ArrCrds[1] = 666;
            ArrPointUp[0] = false;

            if (RndPhase == 121) {
                TtlCards[4].CurrDef = Msc.RndEncr(10);
                RndPlayCards();
            }
        }

        if (Phase == 121) {
            text = "The Akata deals 4 damage to its blocker.";

            TtlCards[4].CurrDef = Msc.RndEncr(6);
            RndPlayCards();
        }

        if (Phase == 122) {
            text = "And the Nagato destroys its blocker.";

            RndPlayCards();
        }

        if (Phase == 123) {
            text = "Your opponent gains 6 energy (1 from the base, 4 from structures, 1 from the unblocked Energy Leech) and is now at 12. They have also drawn another card.";

            if (RndPhase == 124) {
                TtlCards[5].CopyFromCard(vrs.CardData[2006]);
                TtlCards[5].CurrAtt = Msc.RndEncr(3);
                TtlCards[5].CurrDef = Msc.RndEncr(9);
                TtlCards[5].MaxDef = Msc.RndEncr(40);
                RndPlayCards();
            }
        }

        if (Phase == 124) {
            text = "Next, your opponent uses a big part of its energy stock to launch a rather powerful ship in front of your Nagato.";

            // Index 2014 replaces the Devourer in TtlCards[5]. Stepping back from 124 to 123
            // restores the Devourer at 9 of 40 defence.
            TtlCards[5].CopyFromCard(vrs.CardData[2014]);
            TtlCards[5].CurrAtt = Msc.RndEncr(8);
            TtlCards[5].CurrDef = Msc.RndEncr(28);
            TtlCards[5].MaxDef = Msc.RndEncr(28);
            RndPlayCards();
        }

        if (Phase == 125) {
            text = "The Grasping Morph will lower both the attack and defense of its blocker by 1. This new ship might be too much for the Nagato to deal with.";

            TtlCards[6].CopyFromCard(TtlCards[5]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);
        }

        if (Phase == 126) {
            text = "During your opponent's combat phase, the unblocked Energy Leech damages your base and drains 1 energy.";

            if (RndPhase == 127) {
                TtlCards[1].CurrDef = Msc.RndEncr(28);
                RndPlayCards();
            }
        }

        if (Phase == 127) {
            text = "The other Energy Leech attacks your Akata. The Grasping Morph entered play this turn, so it can't attack just yet.";

            TtlCards[1].CurrDef = Msc.RndEncr(26);
            RndPlayCards();
        }

        if (Phase == 128) {
            text = "Your turn. You gain 5 energy, and once again the Flare Spire structure deals 1 damage to your opponent. You have drawn another action, Sneak Attack.";
        }

        if (Phase == 129) {
            text = "The Sneak Attack action allows a ship to attack the opposing base right away. This is useful in case you have a ship with a high attack that's being blocked, like your Nagato. The ship affected by this action will become <ital>immobilized<ital> for one turn, meaning that it can't participate in combat phases for one turn.";

            TtlCards[6].CopyFromCard(vrs.CardData[308]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);
        }

        if (Phase == 130) {
            text = "But right now we're better off bringing another ship into play. Click the 'launch' button.";

            TtlCards[6].CopyFromCard(vrs.CardData[5]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);

            popbtn = 0;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = 10;
            ArrCrds[0] = 1090;
            ArrCrds[1] = 650;
            ArrPointUp[0] = true;
        }

        if ((Phase == 131) || (Phase == 132)) {
            if (Phase == 131) {
                text = "While it's tempting to put this ship in a location where it's not blocked, we are going to play the Hiraga in front of the unblocked Energy Leech. If you play the Hiraga so that it's unblocked, rest assured your opponent will try to block it in their next turn. However, the Energy Leech only has 4 HP left.";
            }
            if (Phase == 132) {
                text = "Remember the <ital>Retaliate 4<ital> ability on the Hiraga. The Energy Leech will be dealt 4 damage when it attacks its blocker next turn, and thus it will be destroyed! Since your opponent's main phase has already ended at that point, they can't play a new blocker, leaving your Hiraga unblocked for your next turn.";
            }

            // Lane highlights with positions 5 and 6 hidden, because the Akata and Nagato hold
            // them. Positions 0 to 4 remain, including the Vector's emptied position 4.
            for (i = 0; i < 7; i++) {
                UI.RElem[SubIDend + i].SimpleAdd(i * 146 + 290, 470, 144, 144, 1, 20, 100, 696, 266, 144, 144);
                if ((i == 5) || (i == 6)) {
                    UI.RElem[SubIDend + i].Render = false;
                }
            }
            SubIDend += 7;

            if (Phase == 131) {
                UI.RElem[SubIDend].SimpleAdd(881, 225, 62, 49, 1, 20, 100, 640, 0, 62, 49);
                SubIDend++;
            }
            if (Phase == 132) {
                btns_DEF = new boolean[]{true, true, false};

                UI.IElem[2].Mx = 886;
                UI.IElem[2].My = 482;
                UI.IElem[2].Mw = 120;
                UI.IElem[2].Mh = 120;
                UI.IElem[2].HasMO = true;
                UI.RElem[TextBtnRelems + 6].Render = false;
                UI.RElem[TextBtnRelems + 7].Render = false;
                UI.RElem[TextBtnRelems + 8].Render = false;
                UI.IElem[2].HasGlow = false;

                ArrRnd[0] = true;
                ArrDirs[0] = 0;
                ArrDirs[1] = 10;
                ArrCrds[0] = 916;
                ArrCrds[1] = 608;
                ArrPointUp[0] = true;

                if (RndPhase == 133) {
                    // Stepping back from 133, where the Hiraga took TtlCards[0], writes the
                    // Vector's last stats into that entry and into slot 5's cell. plyCrds keeps
                    // slot 5 hidden for phases 124 to 132.
                    TtlCards[0].CopyFromCard(vrs.CardData[1]);
                    TtlCards[0].CurrAtt = Msc.RndEncr(3);
                    TtlCards[0].CurrDef = Msc.RndEncr(2);
                    TtlCards[0].MaxDef = Msc.RndEncr(12);
                    RndPlayCards();
                }
            }
        }

        if (Phase == 133) {
            text = "The most powerful ship currently on the field is now under your command!\nLet's see if we can patch up the Nagato now that it's facing a strong opponent.";

            // Index 5 reuses TtlCards[0], the destroyed Vector's entry, in slot 5.
            TtlCards[0].CopyFromCard(vrs.CardData[5]);
            TtlCards[0].CurrAtt = Msc.RndEncr(12);
            TtlCards[0].CurrDef = Msc.RndEncr(34);
            TtlCards[0].MaxDef = Msc.RndEncr(34);
            RndPlayCards();
        }

        if ((Phase == 134) || (Phase == 135)) {
            if (Phase == 134) {
                text = "We have no energy left however, so let's generate some with the Power Plant first.";
            }
            if (Phase == 135) {
                text = "Now activate the ability of the Akata.";
            }

            // Phase 134 shows the Power Plant and phase 135 the Akata as it is in play
            // (TtlCards[1]). Both use popbtn 3, ACTIVATE.
            if (Phase == 134) {
                TtlCards[6].CopyFromCard(vrs.CardData[202]);
                TtlCards[6].CardAbilString("iP01vm1C", 0);
                TtlCards[6].ProcAbilString();
            }
            if (Phase == 135) {
                TtlCards[6].CopyFromCard(TtlCards[1]);
            }
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);

            popbtn = 3;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = 10;
            ArrCrds[0] = 1090;
            ArrCrds[1] = 650;
            ArrPointUp[0] = true;
        }

        if (Phase == 136) {
            text = vrs.ClickTapCap + " the Nagato to repair it.";

            for (i = 0; i < 3; i++) {
                UI.RElem[SubIDend + i].SimpleAdd(i * 146 + 874, 470, 144, 144, 1, 20, 100, 696, 266, 144, 144);
                if (i == 1) {
                    UI.RElem[SubIDend + i].Render = false;
                }
                UI.RElem[SubIDend + i + 3].SimpleAdd(i * 146 + 874, 224, 144, 144, 1, 20, 100, 696, 266, 144, 144);
            }
            SubIDend += 6;

            btns_DEF = new boolean[]{true, true, false};

            UI.IElem[2].Mx = 1178;
            UI.IElem[2].My = 482;
            UI.IElem[2].Mw = 120;
            UI.IElem[2].Mh = 120;
            UI.IElem[2].HasMO = true;
            UI.RElem[TextBtnRelems + 6].Render = false;
            UI.RElem[TextBtnRelems + 7].Render = false;
            UI.RElem[TextBtnRelems + 8].Render = false;
            UI.IElem[2].HasGlow = false;

            if (RndPhase == 137) {
                TtlCards[2].CurrDef = Msc.RndEncr(13);
                RndPlayCards();
            }
        }

        if (Phase == 137) {
            text = "Great. Now end the turn.";

            TtlCards[2].CurrDef = Msc.RndEncr(15);
            TtlCards[4].CurrDef = Msc.RndEncr(6);
            RndPlayCards();

            EndTurnBtn = true;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = -10;
            ArrCrds[0] = 130;
            ArrCrds[1] = 666;
            ArrPointUp[0] = false;
        }

        if (Phase == 138) {
            text = "The Hiraga won't attack yet.\nYour Akata deals 4 damage to its blocker.";

            TtlCards[4].CurrDef = Msc.RndEncr(2);
            TtlCards[5].CurrDef = Msc.RndEncr(28);
            RndPlayCards();
        }

        if (Phase == 139) {
            text = "Your Nagato attacks its blocker.";

            TtlCards[5].CurrDef = Msc.RndEncr(19);
            TtlCards[2].CurrAtt = Msc.RndEncr(9);
            TtlCards[2].CurrDef = Msc.RndEncr(15);
            TtlCards[2].MaxDef = Msc.RndEncr(15);
            RndPlayCards();
        }

        if (Phase == 140) {
            text = "Your opponent gains 5 energy (1 from base, 4 from structures) and is at 9. The Nagato is subjected to the <iPau> ability of the 'Grasping Morph' and loses attack and defense.";

            TtlCards[2].CurrAtt = Msc.RndEncr(8);
            TtlCards[2].CurrDef = Msc.RndEncr(14);
            TtlCards[2].MaxDef = Msc.RndEncr(14);

            TtlCards[5].CurrAtt = Msc.RndEncr(8);
            TtlCards[5].CurrDef = Msc.RndEncr(19);
            TtlCards[5].MaxDef = Msc.RndEncr(28);
            RndPlayCards();
        }

        if (Phase == 141) {
            text = "Your opponent has played mutate on their 'Grasping Morph', changing the stats of that ship from <iPat>8 <iPdf>19/28 to <iPat>14 <iPdf>13/22. While the defense went down, the attack went up significantly. They really don't like that Nagato. It's a good thing you repaired it last turn, else it wouldn't survive the upcoming combat phase.";

            TtlCards[5].CurrAtt = Msc.RndEncr(14);
            TtlCards[5].CurrDef = Msc.RndEncr(13);
            TtlCards[5].MaxDef = Msc.RndEncr(22);

            TtlCards[0].CurrDef = Msc.RndEncr(34);
            RndPlayCards();

            // Index 2304 is copied into TtlCards[6] after RndPlayCards, which uses TtlCards[6] as
            // scratch, so the popup shows this card and not the last slot drawn.
            TtlCards[6].CopyFromCard(vrs.CardData[2304]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);
        }

        if (Phase == 142) {
            text = "Your opponent doesn't play any other cards and ends their turn.\nThe first Energy Leech attacks your Hiraga, dealing 2 damage to it, but it also receives 4 damage from the <ital>Retaliate 4<ital> passive, and is destroyed.";

            TtlCards[0].CurrDef = Msc.RndEncr(32);
            TtlCards[1].CurrDef = Msc.RndEncr(26);
            RndPlayCards();
        }

        if (Phase == 143) {
            text = "The other Energy Leech attacks your Akata, dealing 2 damage to it.";

            TtlCards[1].CurrDef = Msc.RndEncr(24);
            TtlCards[2].CurrDef = Msc.RndEncr(14);
            RndPlayCards();
        }

        if (Phase == 144) {
            text = "Finally, the 'Grasping Morph' almost destroys your Nagato.";

            TtlCards[2].CurrDef = Msc.RndEncr(1);
            RndPlayCards();
        }

        if (Phase == 145) {
            text = "It's your turn again. You gain 5 energy, the Flare Spire deals 1 damage to the opponent. You have drawn another Cruise Missile.";
        }

        if (Phase == 146) {
            text = "Your Akata can repair the Nagato for 5 HP, but that won't save it. Can we destroy the 'Grasping Morph' instead? Yes : the Cruise Missile would deal 12 damage to it, and the Hiraga can use its activatable ability to finish it off. However we'd be using one action and one activatable ability, and we'd still be left with a crippled ship.";
        }

        if (Phase == 147) {
            text = "It might be better to keep the Cruise Missile in case there's a threat to our biggest ship. The activatable ability of the Hiraga is better used to destroy the ship in front of your Akata. In this case, the Nagato will be destroyed next turn, but not before it deals significant damage to your opponent.";
        }

        if (Phase == 148) {
            text = "Play the 'Sneak Attack' action.";

            TtlCards[6].CopyFromCard(vrs.CardData[308]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);

            popbtn = 2;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = 10;
            ArrCrds[0] = 1090;
            ArrCrds[1] = 650;
            ArrPointUp[0] = true;
        }

        if (Phase == 149) {
            text = "And apply it to your Nagato.";

            for (i = 0; i < 3; i++) {
                UI.RElem[SubIDend + i].SimpleAdd(i * 146 + 874, 470, 144, 144, 1, 20, 100, 696, 266, 144, 144);
            }
            SubIDend += 3;

            btns_DEF = new boolean[]{true, true, false};

            UI.IElem[2].Mx = 1178;
            UI.IElem[2].My = 482;
            UI.IElem[2].Mw = 120;
            UI.IElem[2].Mh = 120;
            UI.IElem[2].HasMO = true;
            UI.RElem[TextBtnRelems + 6].Render = false;
            UI.RElem[TextBtnRelems + 7].Render = false;
            UI.RElem[TextBtnRelems + 8].Render = false;
            UI.IElem[2].HasGlow = false;

            if (RndPhase == 150) {
                RndPlayCards();
            }
        }

        if (Phase == 150) {
            text = "Your opponent is now at 31/50, and we haven't even started our combat phase yet!";

            RndPlayCards();
        }

        if (Phase == 151) {
            text = "Next, activate the ability on the Hiraga.";

            TtlCards[6].CopyFromCard(TtlCards[0]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);

            popbtn = 3;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = 10;
            ArrCrds[0] = 1090;
            ArrCrds[1] = 650;
            ArrPointUp[0] = true;
        }

        if (Phase == 152) {
            text = "Target the Energy Leech.";

            for (i = 1; i < 3; i++) {
                UI.RElem[SubIDend + i - 1].SimpleAdd(i * 146 + 874, 470, 144, 144, 1, 20, 100, 696, 266, 144, 144);
                UI.RElem[SubIDend + i + 2].SimpleAdd(i * 146 + 874, 224, 144, 144, 1, 20, 100, 696, 266, 144, 144);
            }
            SubIDend += 4;

            btns_DEF = new boolean[]{true, true, false};

            UI.IElem[2].Mx = 1032;
            UI.IElem[2].My = 236;
            UI.IElem[2].Mw = 120;
            UI.IElem[2].Mh = 120;
            UI.IElem[2].HasMO = true;
            UI.RElem[TextBtnRelems + 6].Render = false;
            UI.RElem[TextBtnRelems + 7].Render = false;
            UI.RElem[TextBtnRelems + 8].Render = false;
            UI.IElem[2].HasGlow = false;

            if (RndPhase == 153) {
                RndPlayCards();
            }
        }

        if (Phase == 153) {
            text = "With yet another opposing ship gone, you now have two unblocked ships. The Sneak Attack action that we played earlier will keep your Nagato from participating in the upcoming combat phase, but that ship has already played its role this duel. Let's end the turn and do some serious damage.";

            RndPlayCards();

            EndTurnBtn = true;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = -10;
            ArrCrds[0] = 130;
            ArrCrds[1] = 666;
            ArrPointUp[0] = false;
        }

        if (Phase == 154) {
            text = "The Hiraga hits the opponent for 12 damage.";
        }

        if (Phase == 155) {
            text = "Your Akata adds another 4 damage on top of that.";

            if (RndPhase == 156) {
                RndPlayCards();
            }
        }

        if (Phase == 156) {
            text = "Your opponent gains 5 energy again, and ends up at 12. The <iPau> ability of the 'Grasping Morph' removes the 1 remaining defense on your Nagato, destroying it.";

            if (RndPhase == 157) {
                // Returning from phase 157 puts the Energy Leech back into TtlCards[3], the entry
                // the Triax Node took over.
                TtlCards[3].CopyFromCard(vrs.CardData[2001]);
                TtlCards[3].CurrAtt = Msc.RndEncr(2);
                TtlCards[3].CurrDef = Msc.RndEncr(4);
                TtlCards[3].MaxDef = Msc.RndEncr(10);
            }
            RndPlayCards();
        }

        if (Phase == 157) {
            text = "Your opponent doesn't look forward to suffering 12 damage from the Hiraga again, so they play a Triax Node in front of it. While it's not the most powerful ship, it has enough HP to stall your attack on their base for at least one turn.";

            TtlCards[3].CopyFromCard(vrs.CardData[2019]);
            TtlCards[3].CurrAtt = Msc.RndEncr(4);
            TtlCards[3].CurrDef = Msc.RndEncr(16);
            TtlCards[3].MaxDef = Msc.RndEncr(16);
            RndPlayCards();

            TtlCards[6].CopyFromCard(TtlCards[3]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);
        }

        if (Phase == 158) {
            text = "During their combat phase, the opponent's Grasping Morph hits your base for an impressive 14 damage.";
        }

        if (Phase == 159) {
            text = "Your turn. You've gained 5 energy again, dealt one damage to the opponent, and you've drawn another Vector card. The Vector could be a cheap way of blocking the 14 damage of the Grasping Morph. If you combine the Vector its <ital>Fast<ital> ability with 12 damage from a Cruise Missile you can even destroy that ship!";
        }

        if (Phase == 160) {
            text = "However, let's see if we can do something about the Triax Node. It has 16 HP. Not enough for your Hiraga to chew through in just one attack, even when it also uses its activatable ability. We could use a Cruise Missile, which combined with the 12 attack of the Hiraga surely would deal with it.";
        }

        if (Phase == 161) {
            text = "There's another option. This is the kind of situation where it makes sense to sacrifice an energy structure. The Solar Harvester can deal 4 damage to a ship, but will be destroyed in the process. Let's do this.";

            TtlCards[6].CopyFromCard(vrs.CardData[200]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);

            popbtn = 3;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = 10;
            ArrCrds[0] = 1090;
            ArrCrds[1] = 650;
            ArrPointUp[0] = true;
        }

        if (Phase == 162) {
            text = "Now target the Triax Node.";

            // Player highlights at lane positions 4 and 5 (x 874, 1020). Opponent highlights step
            // 292, landing at positions 4 and 6 (x 874, 1166) and skipping slot 14, which plyCrds
            // hides from phase 153.
            for (i = 0; i < 2; i++) {
                UI.RElem[SubIDend + i].SimpleAdd(i * 146 + 874, 470, 144, 144, 1, 20, 100, 696, 266, 144, 144);
                UI.RElem[SubIDend + i + 2].SimpleAdd(i * 292 + 874, 224, 144, 144, 1, 20, 100, 696, 266, 144, 144);
            }
            SubIDend += 4;

            btns_DEF = new boolean[]{true, true, false};

            UI.IElem[2].Mx = 886;
            UI.IElem[2].My = 236;
            UI.IElem[2].Mw = 120;
            UI.IElem[2].Mh = 120;
            UI.IElem[2].HasMO = true;
            UI.RElem[TextBtnRelems + 6].Render = false;
            UI.RElem[TextBtnRelems + 7].Render = false;
            UI.RElem[TextBtnRelems + 8].Render = false;
            UI.IElem[2].HasGlow = false;

            if (RndPhase == 163) {
                TtlCards[3].CurrDef = Msc.RndEncr(16);
                RndPlayCards();
            }
        }

        if (Phase == 163) {
            text = "The Triax Node is at 12 HP, the Hiraga can deal with that.";

            // 4 damage takes the Triax Node from 16 to 12.
            TtlCards[3].CurrDef = Msc.RndEncr(12);
            RndPlayCards();
        }

        if (Phase == 164) {
            text = "Let's instead use the Cruise Missile.";

            TtlCards[6].CopyFromCard(vrs.CardData[300]);
            Pop.SrcType = Pop.SrcTutorial;
            Pop.SrcID = 6;
            Pop.RndPop(true);

            popbtn = 2;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = 10;
            ArrCrds[0] = 1090;
            ArrCrds[1] = 650;
            ArrPointUp[0] = true;
        }

        if (Phase == 165) {
            text = "Target the Triax Node again.";

            for (i = 0; i < 2; i++) {
                UI.RElem[SubIDend + i].SimpleAdd(i * 146 + 874, 470, 144, 144, 1, 20, 100, 696, 266, 144, 144);
                UI.RElem[SubIDend + i + 2].SimpleAdd(i * 292 + 874, 224, 144, 144, 1, 20, 100, 696, 266, 144, 144);
            }
            SubIDend += 4;

            btns_DEF = new boolean[]{true, true, false};

            UI.IElem[2].Mx = 886;
            UI.IElem[2].My = 236;
            UI.IElem[2].Mw = 120;
            UI.IElem[2].Mh = 120;
            UI.IElem[2].HasMO = true;
            UI.RElem[TextBtnRelems + 6].Render = false;
            UI.RElem[TextBtnRelems + 7].Render = false;
            UI.RElem[TextBtnRelems + 8].Render = false;
            UI.IElem[2].HasGlow = false;

            if (RndPhase == 166) {
                TtlCards[3].CurrDef = Msc.RndEncr(12);
                RndPlayCards();
            }
        }

        if (Phase == 166) {
            text = "And it's gone, leaving your Hiraga unblocked. It's clear what needs to happen next. Let's start the combat phase!";

            RndPlayCards();

            EndTurnBtn = true;

            ArrRnd[0] = true;
            ArrDirs[0] = 0;
            ArrDirs[1] = -10;
            ArrCrds[0] = 130;
            ArrCrds[1] = 666;
            ArrPointUp[0] = false;
        }

        if (Phase == 167) {
            text = "Your Hiraga deals 12 damage to the opposing base, putting it at 2.";
        }

        if (Phase == 168) {
            text = "Your Akata is also unblocked, and while this is a support ship and not a combat ship, it will deal the finishing blow. You've won!";
        }

        if (Phase == 169) {
            text = "That concludes this short introduction. You can replay this tutorial from the help section (available from the main menu), where you can also find information on other aspects of Hidden Dimensions.";

            // The last phase hides NEXT entirely, since both flags are false for index 2.
            btns_DEF = new boolean[]{true, true, false};
            btns = new boolean[]{true, true, false};
        }

        // Hand contents by phase range, always with cards first and -1 after, as RndPlrHand needs.
        // Phases 0 to 4 match no range and keep the previous array; RTinputs hides the hand below
        // phase 5 in any case.
        if ((Phase >= 5) && (Phase <= 21)) {
            PlrHand = new int[]{1, 2, 3, 200, 201, 206, 304};
        }
        if ((Phase >= 22) && (Phase <= 24)) {
            PlrHand = new int[]{1, 2, 3, 201, 206, 304, -1};
        }
        if ((Phase >= 25) && (Phase <= 39)) {
            PlrHand = new int[]{1, 2, 3, 206, 304, -1, -1};
        }
        if ((Phase >= 40) && (Phase <= 52)) {
            PlrHand = new int[]{1, 3, 206, 304, -1, -1, -1};
        }
        if ((Phase >= 53) && (Phase <= 57)) {
            PlrHand = new int[]{1, 3, 206, 304, 203, -1, -1};
        }
        if ((Phase >= 58) && (Phase <= 62)) {
            PlrHand = new int[]{1, 3, 206, 304, -1, -1, -1};
        }
        if ((Phase >= 63) && (Phase <= 71)) {
            PlrHand = new int[]{1, 3, 206, -1, -1, -1, -1};
        }
        if ((Phase >= 72) && (Phase <= 74)) {
            PlrHand = new int[]{1, 3, 206, 202, -1, -1, -1};
        }
        if ((Phase >= 75) && (Phase <= 78)) {
            PlrHand = new int[]{1, 3, 206, -1, -1, -1, -1};
        }
        if ((Phase >= 79) && (Phase <= 87)) {
            PlrHand = new int[]{3, 206, -1, -1, -1, -1, -1};
        }
        if ((Phase >= 88) && (Phase <= 97)) {
            PlrHand = new int[]{3, 206, 5, -1, -1, -1, -1};
        }
        if ((Phase >= 98) && (Phase <= 110)) {
            PlrHand = new int[]{206, 5, -1, -1, -1, -1, -1};
        }
        if ((Phase >= 111) && (Phase <= 118)) {
            PlrHand = new int[]{206, 5, 300, -1, -1, -1, -1};
        }
        if ((Phase >= 119) && (Phase <= 127)) {
            PlrHand = new int[]{206, 5, -1, -1, -1, -1, -1};
        }
        if ((Phase >= 128) && (Phase <= 132)) {
            PlrHand = new int[]{206, 5, 308, -1, -1, -1, -1};
        }
        if ((Phase >= 133) && (Phase <= 144)) {
            PlrHand = new int[]{206, 308, -1, -1, -1, -1, -1};
        }
        if ((Phase >= 145) && (Phase <= 149)) {
            PlrHand = new int[]{206, 308, 300, -1, -1, -1, -1};
        }
        if ((Phase >= 150) && (Phase <= 158)) {
            PlrHand = new int[]{206, 300, -1, -1, -1, -1, -1};
        }
        if ((Phase >= 159) && (Phase <= 165)) {
            PlrHand = new int[]{206, 300, 1, -1, -1, -1, -1};
        }
        if ((Phase >= 166) && (Phase <= 999)) {
            PlrHand = new int[]{206, 1, -1, -1, -1, -1, -1};
        }
        // Called after the hand is set, so the card Rx values and PlrHandCtr reflect this phase
        // before the playable glows below are placed.
        RndPlrHand();

        // Energy and the other counters are only stored here; RTprerenders draws them when it sees
        // them differ from their _Pre copies. The ranges do not overlap, e.g. phase 87 hits only
        // its single-phase range and gets 2.
        if (Phase < 7) {
            PlrEng = 0;
        }
        if ((Phase >= 7) && (Phase <= 24)) {
            PlrEng = 1;
        }
        if ((Phase >= 25) && (Phase <= 39)) {
            PlrEng = 2;
        }
        if ((Phase >= 40) && (Phase <= 51)) {
            PlrEng = 0;
        }
        if ((Phase >= 52) && (Phase <= 57)) {
            PlrEng = 3;
        }
        if ((Phase >= 58) && (Phase <= 62)) {
            PlrEng = 2;
        }
        if ((Phase >= 63) && (Phase <= 71)) {
            PlrEng = 0;
        }
        if ((Phase >= 72) && (Phase <= 78)) {
            PlrEng = 4;
        }
        if ((Phase >= 79) && (Phase <= 86)) {
            PlrEng = 3;
        }
        if ((Phase >= 87) && (Phase <= 87)) {
            PlrEng = 2;
        }
        if ((Phase >= 88) && (Phase <= 97)) {
            PlrEng = 7;
        }
        if ((Phase >= 98) && (Phase <= 101)) {
            PlrEng = 3;
        }
        if ((Phase >= 102) && (Phase <= 110)) {
            PlrEng = 4;
        }
        if ((Phase >= 111) && (Phase <= 118)) {
            PlrEng = 9;
        }
        if ((Phase >= 119) && (Phase <= 125)) {
            PlrEng = 6;
        }
        if ((Phase >= 126) && (Phase <= 127)) {
            PlrEng = 5;
        }
        if ((Phase >= 128) && (Phase <= 132)) {
            PlrEng = 10;
        }
        if ((Phase >= 133) && (Phase <= 134)) {
            PlrEng = 0;
        }
        if ((Phase >= 135) && (Phase <= 136)) {
            PlrEng = 1;
        }
        if ((Phase >= 137) && (Phase <= 144)) {
            PlrEng = 0;
        }
        if ((Phase >= 145) && (Phase <= 149)) {
            PlrEng = 5;
        }
        if ((Phase >= 150) && (Phase <= 152)) {
            PlrEng = 2;
        }
        if ((Phase >= 153) && (Phase <= 158)) {
            PlrEng = 1;
        }
        if ((Phase >= 159) && (Phase <= 165)) {
            PlrEng = 6;
        }
        if ((Phase >= 166) && (Phase <= 999)) {
            PlrEng = 3;
        }

        if (Phase < 43) {
            OppEng = 0;
        }
        if ((Phase >= 43) && (Phase <= 44)) {
            OppEng = 1;
        }
        if ((Phase >= 45) && (Phase <= 48)) {
            OppEng = 3;
        }
        if ((Phase >= 49) && (Phase <= 66)) {
            OppEng = 0;
        }
        if ((Phase >= 67) && (Phase <= 67)) {
            OppEng = 4;
        }
        if ((Phase >= 68) && (Phase <= 81)) {
            OppEng = 2;
        }
        if ((Phase >= 82) && (Phase <= 82)) {
            OppEng = 7;
        }
        if ((Phase >= 83) && (Phase <= 104)) {
            OppEng = 3;
        }
        if ((Phase >= 105) && (Phase <= 106)) {
            OppEng = 7;
        }
        if ((Phase >= 107) && (Phase <= 122)) {
            OppEng = 6;
        }
        if ((Phase >= 123) && (Phase <= 123)) {
            OppEng = 12;
        }
        if ((Phase >= 124) && (Phase <= 139)) {
            OppEng = 4;
        }
        if ((Phase >= 140) && (Phase <= 140)) {
            OppEng = 9;
        }
        if ((Phase >= 141) && (Phase <= 155)) {
            OppEng = 7;
        }
        if ((Phase >= 156) && (Phase <= 156)) {
            OppEng = 12;
        }
        if ((Phase >= 157) && (Phase <= 999)) {
            OppEng = 9;
        }

        // Player HP: current and maximum are set by separate ranges. Example for phase 106: the
        // maximum is 85 from the 106+ range and the current value 81 from the 106 to 125 range,
        // which is the 85/89 to 81/85 drop the text describes.
        if (Phase < 22) {
            PlrCrrHP = 75;
        }
        if (Phase < 22) {
            PlrMaxHP = 75;
        }
        if ((Phase >= 22) && (Phase <= 44)) {
            PlrCrrHP = 85;
        }
        if ((Phase >= 22) && (Phase <= 44)) {
            PlrMaxHP = 85;
        }
        if ((Phase >= 45) && (Phase <= 57)) {
            PlrCrrHP = 81;
        }
        if ((Phase >= 45) && (Phase <= 57)) {
            PlrMaxHP = 81;
        }
        if ((Phase >= 58) && (Phase <= 86)) {
            PlrCrrHP = 89;
        }
        if ((Phase >= 58) && (Phase <= 105)) {
            PlrMaxHP = 89;
        }
        if ((Phase >= 106) && (Phase <= 999)) {
            PlrMaxHP = 85;
        }
        if ((Phase >= 87) && (Phase <= 101)) {
            PlrCrrHP = 87;
        }
        if ((Phase >= 102) && (Phase <= 105)) {
            PlrCrrHP = 85;
        }
        if ((Phase >= 106) && (Phase <= 125)) {
            PlrCrrHP = 81;
        }
        if ((Phase >= 126) && (Phase <= 134)) {
            PlrCrrHP = 79;
        }
        if ((Phase >= 135) && (Phase <= 157)) {
            PlrCrrHP = 77;
        }
        if ((Phase >= 158) && (Phase <= 999)) {
            PlrCrrHP = 63;
        }

        if (Phase < 42) {
            OppCrrHP = 50;
        }
        // The maximum stays 50 for every phase below 999.
        if (Phase < 999) {
            OppMaxHP = 50;
        }
        if ((Phase >= 42) && (Phase <= 71)) {
            OppCrrHP = 45;
        }
        if ((Phase >= 72) && (Phase <= 87)) {
            OppCrrHP = 44;
        }
        if ((Phase >= 88) && (Phase <= 110)) {
            OppCrrHP = 42;
        }
        if ((Phase >= 111) && (Phase <= 127)) {
            OppCrrHP = 41;
        }
        if ((Phase >= 128) && (Phase <= 144)) {
            OppCrrHP = 40;
        }
        if ((Phase >= 145) && (Phase <= 149)) {
            OppCrrHP = 39;
        }
        if ((Phase >= 150) && (Phase <= 153)) {
            OppCrrHP = 31;
        }
        if ((Phase >= 154) && (Phase <= 154)) {
            OppCrrHP = 19;
        }
        if ((Phase >= 155) && (Phase <= 158)) {
            OppCrrHP = 15;
        }
        if ((Phase >= 159) && (Phase <= 166)) {
            OppCrrHP = 14;
        }
        if ((Phase >= 167) && (Phase <= 167)) {
            OppCrrHP = 2;
        }
        if ((Phase >= 168) && (Phase <= 999)) {
            OppCrrHP = 0;
        }

        // Deck counts drop by one at each draw the text mentions, e.g. from 33 to 32 at phase 53
        // for the player and at phase 44 for the opponent.
        if (Phase < 53) {
            PlrDeckCtr = 33;
        }
        if ((Phase >= 53) && (Phase <= 71)) {
            PlrDeckCtr = 32;
        }
        if ((Phase >= 72) && (Phase <= 87)) {
            PlrDeckCtr = 31;
        }
        if ((Phase >= 88) && (Phase <= 110)) {
            PlrDeckCtr = 30;
        }
        if ((Phase >= 111) && (Phase <= 127)) {
            PlrDeckCtr = 29;
        }
        if ((Phase >= 128) && (Phase <= 144)) {
            PlrDeckCtr = 28;
        }
        if ((Phase >= 145) && (Phase <= 158)) {
            PlrDeckCtr = 27;
        }
        if ((Phase >= 159) && (Phase <= 999)) {
            PlrDeckCtr = 26;
        }

        if (Phase < 44) {
            OppHandCtr = 7;
        }
        if (Phase == 44) {
            OppHandCtr = 8;
        }
        if ((Phase >= 45) && (Phase <= 48)) {
            OppHandCtr = 5;
        }
        if ((Phase >= 49) && (Phase <= 66)) {
            OppHandCtr = 4;
        }
        if ((Phase >= 67) && (Phase <= 67)) {
            OppHandCtr = 5;
        }
        if ((Phase >= 68) && (Phase <= 81)) {
            OppHandCtr = 3;
        }
        if ((Phase >= 82) && (Phase <= 82)) {
            OppHandCtr = 4;
        }
        if ((Phase >= 83) && (Phase <= 104)) {
            OppHandCtr = 3;
        }
        if ((Phase >= 105) && (Phase <= 105)) {
            OppHandCtr = 4;
        }
        if ((Phase >= 106) && (Phase <= 122)) {
            OppHandCtr = 3;
        }
        if ((Phase >= 123) && (Phase <= 123)) {
            OppHandCtr = 4;
        }
        if ((Phase >= 124) && (Phase <= 139)) {
            OppHandCtr = 3;
        }
        if ((Phase >= 140) && (Phase <= 140)) {
            OppHandCtr = 4;
        }
        if ((Phase >= 141) && (Phase <= 155)) {
            OppHandCtr = 3;
        }
        if ((Phase >= 156) && (Phase <= 156)) {
            OppHandCtr = 4;
        }
        if ((Phase >= 157) && (Phase <= 999)) {
            OppHandCtr = 3;
        }

        if (Phase < 44) {
            OppDeckCtr = 33;
        }
        if ((Phase >= 44) && (Phase <= 66)) {
            OppDeckCtr = 32;
        }
        if ((Phase >= 67) && (Phase <= 81)) {
            OppDeckCtr = 31;
        }
        if ((Phase >= 82) && (Phase <= 104)) {
            OppDeckCtr = 30;
        }
        if ((Phase >= 105) && (Phase <= 122)) {
            OppDeckCtr = 29;
        }
        if ((Phase >= 123) && (Phase <= 139)) {
            OppDeckCtr = 28;
        }
        if ((Phase >= 140) && (Phase <= 155)) {
            OppDeckCtr = 27;
        }
        if ((Phase >= 156) && (Phase <= 999)) {
            OppDeckCtr = 26;
        }

        // Which of the seven hand positions glow as playable. All stay false unless the phase is
        // listed.
        boolean[] playablecards = new boolean[7];
        if ((Phase == 9) || (Phase == 10) || (Phase == 11) || (Phase == 12) || (Phase == 13)) {
            playablecards = new boolean[]{true, false, false, true, true, false, false};
        }
        if (Phase == 22) {
            playablecards = new boolean[]{true, false, false, true, false, false, false};
        }
        if ((Phase == 25) || (Phase == 26) || (Phase == 32) || (Phase == 37)) {
            playablecards = new boolean[]{true, true, false, false, true, false, false};
        }
        if (Phase == 53) {
            playablecards = new boolean[]{true, false, false, true, true, false, false};
        }
        if (Phase == 58) {
            playablecards = new boolean[]{true, false, false, true, false, false, false};
        }
        if (Phase == 72) {
            playablecards = new boolean[]{true, true, true, true, false, false, false};
        }
        if ((Phase == 75) || (Phase == 76)) {
            playablecards = new boolean[]{true, true, true, false, false, false, false};
        }
        if ((Phase == 88) || (Phase == 91) || (Phase == 92) || (Phase == 94)) {
            playablecards = new boolean[]{true, true, false, false, false, false, false};
        }
        if (Phase == 102) {
            playablecards = new boolean[]{true, false, false, false, false, false, false};
        }
        if ((Phase == 111) || ((Phase >= 113) && (Phase <= 116))) {
            playablecards = new boolean[]{true, false, true, false, false, false, false};
        }
        if (Phase == 120) {
            playablecards = new boolean[]{true, false, false, false, false, false, false};
        }
        if (Phase == 128) {
            playablecards = new boolean[]{true, true, true, false, false, false, false};
        }
        if (Phase == 133) {
            playablecards = new boolean[]{false, false, false, false, false, false, false};
        }
        if ((Phase == 145) || (Phase == 146) || (Phase == 147) || (Phase == 159) || (Phase == 160) || (Phase == 163)) {
            playablecards = new boolean[]{true, true, true, false, false, false, false};
        }
        if (Phase == 166) {
            playablecards = new boolean[]{false, true, false, false, false, false, false};
        }

        // Counts cards the same way RndPlrHand does, so the glows line up with its layout. The
        // 174-pixel glow for position i goes at (7 - hctr)*90 + 175 + i*180, exactly 10 pixels
        // left of the card. Example: hctr 3 gives 535, while RndPlrHand puts the first card at
        // 545.
        int hctr = 0;
        for (i = 0; i < 7; i++) {
            if (PlrHand[i] > 0) {
                hctr++;
            }
        }
        if (hctr > 0) {
            int Xoff = (7 - hctr) * 90 + 175;
            for (i = 0; i < 7; i++) {
                if (playablecards[i]) {
                    UI.RElem[SubIDend].SimpleAdd(i * 180 + Xoff, 832, 174, 174, 1, 20, 100, 846, 266, 174, 174);
                    SubIDend++;
                }
            }
        }

        // Which of the 16 cells of sheet 104 are shown, numbered by slot as in RndPlayCards. Each
        // range restates the full list, so explicit false entries mark cards that have left play,
        // e.g. slot 15 in phases 81 and 82.
        boolean[] plyCrds = new boolean[16];
        boolean[] plyAglows = new boolean[8];
        if ((Phase >= 22) && (Phase <= 24)) {
            plyCrds[1] = true;
        }
        if ((Phase >= 25) && (Phase <= 39)) {
            plyCrds[1] = true;
            plyCrds[3] = true;
        }
        if ((Phase >= 40) && (Phase <= 44)) {
            plyCrds[1] = true;
            plyCrds[3] = true;
            plyCrds[7] = true;
        }
        if ((Phase >= 45) && (Phase <= 48)) {
            plyCrds[1] = true;
            plyCrds[3] = true;
            plyCrds[7] = true;
            plyCrds[8] = true;
            plyCrds[11] = true;
            plyCrds[12] = true;
        }
        if ((Phase >= 49) && (Phase <= 57)) {
            plyCrds[1] = true;
            plyCrds[3] = true;
            plyCrds[7] = true;
            plyCrds[8] = true;
            plyCrds[11] = true;
            plyCrds[12] = true;
            plyCrds[15] = true;
        }
        if ((Phase >= 58) && (Phase <= 67)) {
            plyCrds[1] = true;
            plyCrds[2] = true;
            plyCrds[3] = true;
            plyCrds[7] = true;
            plyCrds[8] = true;
            plyCrds[11] = true;
            plyCrds[12] = true;
            plyCrds[15] = true;
        }
        if ((Phase >= 68) && (Phase <= 74)) {
            plyCrds[1] = true;
            plyCrds[2] = true;
            plyCrds[3] = true;
            plyCrds[7] = true;
            plyCrds[8] = true;
            plyCrds[11] = true;
            plyCrds[12] = true;
            plyCrds[13] = true;
            plyCrds[14] = true;
            plyCrds[15] = true;
        }
        if ((Phase >= 75) && (Phase <= 78)) {
            plyCrds[0] = true;
            plyCrds[1] = true;
            plyCrds[2] = true;
            plyCrds[3] = true;
            plyCrds[7] = true;
            plyCrds[8] = true;
            plyCrds[11] = true;
            plyCrds[12] = true;
            plyCrds[13] = true;
            plyCrds[14] = true;
            plyCrds[15] = true;
        }
        if ((Phase >= 79) && (Phase <= 80)) {
            plyCrds[0] = true;
            plyCrds[1] = true;
            plyCrds[2] = true;
            plyCrds[3] = true;
            plyCrds[5] = true;
            plyCrds[7] = true;
            plyCrds[8] = true;
            plyCrds[11] = true;
            plyCrds[12] = true;
            plyCrds[13] = true;
            plyCrds[14] = true;
            plyCrds[15] = true;
        }
        if ((Phase >= 81) && (Phase <= 82)) {
            plyCrds[0] = true;
            plyCrds[1] = true;
            plyCrds[2] = true;
            plyCrds[3] = true;
            plyCrds[5] = true;
            plyCrds[7] = true;
            plyCrds[8] = true;
            plyCrds[11] = true;
            plyCrds[12] = true;
            plyCrds[13] = true;
            plyCrds[14] = true;
            plyCrds[15] = false;
        }
        if ((Phase >= 83) && (Phase <= 97)) {
            plyCrds[0] = true;
            plyCrds[1] = true;
            plyCrds[2] = true;
            plyCrds[3] = true;
            plyCrds[5] = true;
            plyCrds[7] = true;
            plyCrds[8] = true;
            plyCrds[11] = true;
            plyCrds[12] = true;
            plyCrds[13] = true;
            plyCrds[14] = true;
            plyCrds[15] = true;
        }
        if ((Phase >= 98) && (Phase <= 105)) {
            plyCrds[0] = true;
            plyCrds[1] = true;
            plyCrds[2] = true;
            plyCrds[3] = true;
            plyCrds[5] = true;
            plyCrds[6] = true;
            plyCrds[7] = true;
            plyCrds[8] = true;
            plyCrds[11] = true;
            plyCrds[12] = true;
            plyCrds[13] = true;
            plyCrds[14] = true;
            plyCrds[15] = true;
        }
        if ((Phase >= 106) && (Phase <= 107)) {
            plyCrds[0] = true;
            plyCrds[1] = true;
            plyCrds[2] = true;
            plyCrds[3] = true;
            plyCrds[5] = true;
            plyCrds[6] = true;
            plyCrds[7] = true;
            plyCrds[8] = true;
            plyCrds[9] = true;
            plyCrds[11] = true;
            plyCrds[12] = true;
            plyCrds[13] = true;
            plyCrds[14] = true;
            plyCrds[15] = true;
        }
        if ((Phase >= 108) && (Phase <= 121)) {
            plyCrds[0] = true;
            plyCrds[1] = true;
            plyCrds[2] = true;
            plyCrds[3] = true;
            plyCrds[5] = false;
            plyCrds[6] = true;
            plyCrds[7] = true;
            plyCrds[8] = true;
            plyCrds[9] = true;
            plyCrds[11] = true;
            plyCrds[12] = true;
            plyCrds[13] = true;
            plyCrds[14] = true;
            plyCrds[15] = true;
        }
        if ((Phase >= 122) && (Phase <= 123)) {
            plyCrds[0] = true;
            plyCrds[1] = true;
            plyCrds[2] = true;
            plyCrds[3] = true;
            plyCrds[5] = false;
            plyCrds[6] = true;
            plyCrds[7] = true;
            plyCrds[8] = true;
            plyCrds[9] = true;
            plyCrds[11] = true;
            plyCrds[12] = true;
            plyCrds[13] = true;
            plyCrds[14] = true;
            plyCrds[15] = false;
        }
        if ((Phase >= 124) && (Phase <= 132)) {
            plyCrds[0] = true;
            plyCrds[1] = true;
            plyCrds[2] = true;
            plyCrds[3] = true;
            plyCrds[5] = false;
            plyCrds[6] = true;
            plyCrds[7] = true;
            plyCrds[8] = true;
            plyCrds[9] = true;
            plyCrds[11] = true;
            plyCrds[12] = true;
            plyCrds[13] = true;
            plyCrds[14] = true;
            plyCrds[15] = true;
        }
        if ((Phase >= 133) && (Phase <= 141)) {
            plyCrds[0] = true;
            plyCrds[1] = true;
            plyCrds[2] = true;
            plyCrds[3] = true;
            plyCrds[5] = true;
            plyCrds[6] = true;
            plyCrds[7] = true;
            plyCrds[8] = true;
            plyCrds[9] = true;
            plyCrds[11] = true;
            plyCrds[12] = true;
            plyCrds[13] = true;
            plyCrds[14] = true;
            plyCrds[15] = true;
        }
        if ((Phase >= 142) && (Phase <= 152)) {
            plyCrds[0] = true;
            plyCrds[1] = true;
            plyCrds[2] = true;
            plyCrds[3] = true;
            plyCrds[5] = true;
            plyCrds[6] = true;
            plyCrds[7] = true;
            plyCrds[8] = true;
            plyCrds[9] = true;
            plyCrds[11] = true;
            plyCrds[12] = true;
            plyCrds[13] = false;
            plyCrds[14] = true;
            plyCrds[15] = true;
        }
        if ((Phase >= 153) && (Phase <= 155)) {
            plyCrds[0] = true;
            plyCrds[1] = true;
            plyCrds[2] = true;
            plyCrds[3] = true;
            plyCrds[5] = true;
            plyCrds[6] = true;
            plyCrds[7] = true;
            plyCrds[8] = true;
            plyCrds[9] = true;
            plyCrds[11] = true;
            plyCrds[12] = true;
            plyCrds[13] = false;
            plyCrds[14] = false;
            plyCrds[15] = true;
        }
        if ((Phase >= 156) && (Phase <= 156)) {
            plyCrds[0] = true;
            plyCrds[1] = true;
            plyCrds[2] = true;
            plyCrds[3] = true;
            plyCrds[5] = true;
            plyCrds[6] = true;
            plyCrds[7] = false;
            plyCrds[8] = true;
            plyCrds[9] = true;
            plyCrds[11] = true;
            plyCrds[12] = true;
            plyCrds[13] = false;
            plyCrds[14] = false;
            plyCrds[15] = true;
        }
        if ((Phase >= 157) && (Phase <= 162)) {
            plyCrds[0] = true;
            plyCrds[1] = true;
            plyCrds[2] = true;
            plyCrds[3] = true;
            plyCrds[5] = true;
            plyCrds[6] = true;
            plyCrds[7] = false;
            plyCrds[8] = true;
            plyCrds[9] = true;
            plyCrds[11] = true;
            plyCrds[12] = true;
            plyCrds[13] = true;
            plyCrds[14] = false;
            plyCrds[15] = true;
        }
        if ((Phase >= 163) && (Phase <= 165)) {
            plyCrds[0] = true;
            plyCrds[1] = false;
            plyCrds[2] = true;
            plyCrds[3] = true;
            plyCrds[5] = true;
            plyCrds[6] = true;
            plyCrds[7] = false;
            plyCrds[8] = true;
            plyCrds[9] = true;
            plyCrds[11] = true;
            plyCrds[12] = true;
            plyCrds[13] = true;
            plyCrds[14] = false;
            plyCrds[15] = true;
        }
        if ((Phase >= 166) && (Phase <= 999)) {
            plyCrds[0] = true;
            plyCrds[1] = false;
            plyCrds[2] = true;
            plyCrds[3] = true;
            plyCrds[5] = true;
            plyCrds[6] = true;
            plyCrds[7] = false;
            plyCrds[8] = true;
            plyCrds[9] = true;
            plyCrds[11] = true;
            plyCrds[12] = true;
            plyCrds[13] = false;
            plyCrds[14] = false;
            plyCrds[15] = true;
        }

        // Slot i (0 to 7) goes on the player's side and slot i+8 on the opponent's. Structures
        // step 146 pixels from x 446, and ships start at x 884, at lane positions 4 to 6. Each
        // element reads its 124 by 137 cell from sheet 104.
        for (i = 0; i < 8; i++) {
            if (plyCrds[i]) {
                if (i < 5) {
                    UI.RElem[SubIDend].SimpleAdd(i * 146 + 446, 665, 124, 137, 1, 7, 104, i * 128, 0, 124, 137);
                } else {
                    UI.RElem[SubIDend].SimpleAdd((i - 5) * 146 + 884, 467, 124, 137, 1, 7, 104, i * 128, 0, 124, 137);
                    // Player ships i = 5 to 7 are recorded as ShipAnims 0 to 2.
                    ShipAnims[i - 5] = SubIDend;
                }
                SubIDend++;
                if (plyAglows[i]) {
                    // no glow is drawn for cards in play
                }
            }
            if (plyCrds[i + 8]) {
                if (i < 5) {
                    UI.RElem[SubIDend].SimpleAdd(i * 146 + 446, 23, 124, 137, 1, 7, 104, i * 128, 135, 124, 137);
                } else {
                    UI.RElem[SubIDend].SimpleAdd((i - 5) * 146 + 884, 221, 124, 137, 1, 7, 104, i * 128, 135, 124, 137);
                    // Opponent ships i = 5 to 7 (slots 13 to 15) are recorded as ShipAnims 3 to 5,
                    // hence i - 2.
                    ShipAnims[i - 2] = SubIDend;
                }
                SubIDend++;
            }
        }

        // Marks which ships attack in this phase by their rest Ry; RTinputs moves only entries
        // that are not -1. Example: phase 42 animates ShipAnims[2], the Nagato in slot 7, from
        // 467.
        ShipAcrds = new int[]{-1, -1, -1, -1, -1, -1};
        if ((Phase == 42) || (Phase == 66) || (Phase == 81) || (Phase == 104) || (Phase == 122) || (Phase == 139)) {
            ShipAcrds[2] = 467;
        }
        if ((Phase == 71) || (Phase == 110) || (Phase == 144) || (Phase == 158)) {
            ShipAcrds[5] = 221;
        }
        if ((Phase == 80) || (Phase == 103) || (Phase == 154) || (Phase == 167)) {
            ShipAcrds[0] = 467;
        }
        if ((Phase == 86) || (Phase == 108) || (Phase == 126)) {
            ShipAcrds[3] = 221;
        }
        if ((Phase == 87) || (Phase == 109) || (Phase == 127) || (Phase == 143)) {
            ShipAcrds[4] = 221;
        }
        if ((Phase == 121) || (Phase == 138) || (Phase == 155) || (Phase == 168)) {
            ShipAcrds[1] = 467;
        }

        // The END TURN block takes over UI.IElem[2] and hides NEXT, like the click-target phases.
        // The caption reads sheet 100 at x 1810.
        if (EndTurnBtn) {
            btns_DEF = new boolean[]{true, true, false};

            SubIDend += UI.DefaultUIelem(2, 28, 748, 264, 58, SubIDend, 7);
            UI.RElem[SubIDend].SimpleAdd(48, 748, 224, 58, 1, 24, 100, 1810, 0, 224, 58);
            SubIDend++;

            UI.IElem[2].Mx = 28;
            UI.IElem[2].My = 748;
            UI.IElem[2].Mw = 264;
            UI.IElem[2].Mh = 58;
            UI.IElem[2].HasMO = true;
            UI.RElem[TextBtnRelems + 6].Render = false;
            UI.RElem[TextBtnRelems + 7].Render = false;
            UI.RElem[TextBtnRelems + 8].Render = false;
            UI.IElem[2].HasGlow = false;
        }

        // Runs only while the popup is active. The caption is the one at 710 + popbtn*270, e.g.
        // popbtn 2 reads x 1250, PLAY. Both this block and the END TURN block write UI.IElem[2],
        // so if a phase set both, this later one would decide the click area.
        if (Pop.Active && (popbtn >= 0)) {
            btns_DEF = new boolean[]{true, true, false};

            SubIDend += UI.DefaultUIelem(2, 988, 582, 264, 58, SubIDend, 7);
            UI.RElem[SubIDend].SimpleAdd(988, 582, 264, 58, 1, 24, 100, 710 + popbtn * 270, 0, 264, 58);
            SubIDend++;

            UI.IElem[2].Mx = 988;
            UI.IElem[2].My = 582;
            UI.IElem[2].Mw = 264;
            UI.IElem[2].Mh = 58;
            UI.IElem[2].HasMO = true;
            UI.RElem[TextBtnRelems + 6].Render = false;
            UI.RElem[TextBtnRelems + 7].Render = false;
            UI.RElem[TextBtnRelems + 8].Render = false;
            UI.IElem[2].HasGlow = false;
        }

        // Scrap piles: the player's, shown from phase 63, reads (0, 280) of sheet 104, and the
        // opponent's, from phase 81, reads (160, 280). These are the regions RndPlayCards clears
        // and fills.
        if (Phase >= 63) {
            UI.RElem[SubIDend].SimpleAdd(1186, 670, 148, 100, 1, 7, 104, 0, 280, 148, 100);
            SubIDend++;
        }
        if (Phase >= 81) {
            UI.RElem[SubIDend].SimpleAdd(1186, 68, 148, 100, 1, 7, 104, 160, 280, 148, 100);
            SubIDend++;
        }

        // Empty slot frames from phase 10 on: seven per ship lane at y 234 and 480, and five
        // structure frames per side at y 36 and 678, all reading the frame square at (696, 426) of
        // sheet 100.
        if (Phase >= 10) {
            int lay = 0;

            for (i = 0; i < 7; i++) {
                UI.RElem[SubIDend + i].SimpleAdd(i * 146 + 300, 234, 124, 124, 1, lay, 100, 696, 426, 124, 124);
                UI.RElem[SubIDend + i + 7].SimpleAdd(i * 146 + 300, 480, 124, 124, 1, lay, 100, 696, 426, 124, 124);
            }
            SubIDend += 14;

            lay = 5;

            for (i = 0; i < 5; i++) {
                UI.RElem[SubIDend + i].SimpleAdd(i * 146 + 446, 36, 124, 124, 1, lay, 100, 696, 426, 124, 124);
                UI.RElem[SubIDend + i + 5].SimpleAdd(i * 146 + 446, 678, 124, 124, 1, lay, 100, 696, 426, 124, 124);
            }
            SubIDend += 10;
        }

        // From phase 2 on: three banner strips, then the two HP panels at the top right (y 0) and
        // bottom right (y 768), built from sheet 0 pieces and the frame pieces PreRnds copied into
        // sheet 100.
        if (Phase >= 2) {
            int lay = 4;
            UI.RElem[SubIDend].SimpleAdd(365, 749, 870, 90, 1, lay, 0, 1168, 1228, 870, 90);
            SubIDend++;
            UI.RElem[SubIDend].SimpleAdd(365, 838, 870, 90, 1, lay, 0, 1168, 1228, 870, 90);
            UI.RElem[SubIDend].FlipV = true;
            SubIDend++;
            UI.RElem[SubIDend].SimpleAdd(365, -1, 870, 90, 1, lay, 0, 1168, 1678, 870, 90);
            UI.RElem[SubIDend].FlipV = true;
            SubIDend++;

            lay = 12;
            UI.RElem[SubIDend].SimpleAdd(1323, 0, 278, 70, 0.75f * UI.Sett_BkgOpac, lay, 0, 40, 1544, 139, 35);
            UI.RElem[SubIDend + 1].SimpleAdd(1323, 768, 278, 70, 0.75f * UI.Sett_BkgOpac, lay, 0, 40, 1544, 139, 35);

            UI.RElem[SubIDend + 2].SimpleAdd(1323, -2, 278, 74, 0.75f * UI.Sett_BkgOpac, 13, 3, 14, 4, 10, 74);
            UI.RElem[SubIDend + 3].SimpleAdd(1323, 766, 278, 74, 0.75f * UI.Sett_BkgOpac, 13, 3, 14, 4, 10, 74);

            UI.RElem[SubIDend + 4].SimpleAdd(1308, -2, 18, 74, 1, 14, 100, 6, 242, 18, 74);
            UI.RElem[SubIDend + 5].SimpleAdd(1308, 766, 18, 74, 1, 14, 100, 24, 242, 18, 74);
            SubIDend += 6;

            UI.RElem[SubIDend].SimpleAdd(1333, 7, 73, 56, 1, 14, 100, 48, 242, 73, 56);
            UI.RElem[SubIDend + 1].SimpleAdd(1333, 775, 73, 56, 1, 14, 100, 48, 242, 73, 56);
            UI.RElem[SubIDend + 2].SimpleAdd(1411, 6, 179, 58, 1, 14, 100, 138, 246, 179, 58);
            UI.RElem[SubIDend + 3].SimpleAdd(1411, 774, 179, 58, 1, 14, 100, 138, 246, 179, 58);
            // The last two read sheet 102. The opponent's panel at y 1 shows row 1 (y 64), and the
            // player's at y 769 shows row 0, the rows RTprerenders draws.
            UI.RElem[SubIDend + 4].SimpleAdd(1332, 1, 254, 60, 1, 15, 102, 0, 64, 254, 60);
            UI.RElem[SubIDend + 5].SimpleAdd(1332, 769, 254, 60, 1, 15, 102, 0, 0, 254, 60);
            SubIDend += 6;
        }

        // The text is laid out at the box size less 30 by 20 (570 by 280 for the default box). It
        // is copied from sheet 4 into sheet 101 at (10, 5), which leaves 10 pixels of left padding
        // and 5 of top padding, and the sheet is then uploaded.
        Txt.RenderText("<fs24>" + text, Txt.Tutorial_TF, 0, 0, dias[2] - 30, dias[3] - 20, true, false);

        vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 10, 5, 0, 0, dias[2] - 30, dias[3] - 20);
        vrs.BMD[101].DrawToTxtr();
        // TextBox+5's source size follows the box, so it maps one to one onto the sheet 101
        // region.
        UI.RElem[TextBox + 5].Sw = dias[2];
        UI.RElem[TextBox + 5].Sh = dias[3];

        // i*5 picks TextBox+0 (background) and TextBox+5 (text), both sized to the whole box.
        for (i = 0; i < 2; i++) {
            UI.RElem[TextBox + i * 5].Rx = dias[0];
            UI.RElem[TextBox + i * 5].Ry = dias[1];
            UI.RElem[TextBox + i * 5].Rw = dias[2];
            UI.RElem[TextBox + i * 5].Rh = dias[3];
        }

        // Edge strips 16 pixels thick straddle the border. For the box at (40, 250, 600, 300), the
        // side strips sit at x 33 and 631, and the top and bottom strips at y 243 and 541.
        for (i = 0; i < 2; i++) {
            UI.RElem[TextBox + 1 + i].Rx = dias[0] - 7 + (dias[2] - 2) * i;
            UI.RElem[TextBox + 1 + i].Ry = dias[1];
            UI.RElem[TextBox + 1 + i].Rw = 16;
            UI.RElem[TextBox + 1 + i].Rh = dias[3];

            UI.RElem[TextBox + 3 + i].Rx = dias[0];
            UI.RElem[TextBox + 3 + i].Ry = dias[1] - 7 + (dias[3] - 2) * i;
            UI.RElem[TextBox + 3 + i].Rw = dias[2];
            UI.RElem[TextBox + 3 + i].Rh = 16;
        }

        for (i = 0; i < 3; i++) {
            if (btns_DEF[i]) {
                // The three 170-wide buttons, 180 apart, span 530 pixels and are centred 10 pixels
                // below the box. For the box at (40, 250, 600, 300), they land at x 75, 255 and
                // 435, at y 560.
                UI.RElem[TextBtnRelems + 2 + i * 3].Rx = (int) Math.round(dias[0] + (dias[2] - 530) * 0.5 + i * 180);
                UI.RElem[TextBtnRelems + 2 + i * 3].Ry = dias[1] + dias[3] + 10;
                UI.RElem[TextBtnRelems + 2 + i * 3].Render = true;

                // Elements +0 and +1 sit 1 and 2 pixels off the caption at +2. The button's
                // UI.IElem entry then takes the caption's position, so the click area moves with
                // it.
                UI.RElem[TextBtnRelems + 0 + i * 3].Rx = UI.RElem[TextBtnRelems + 2 + i * 3].Rx - 1;
                UI.RElem[TextBtnRelems + 0 + i * 3].Ry = UI.RElem[TextBtnRelems + 2 + i * 3].Ry + 1;
                UI.RElem[TextBtnRelems + 0 + i * 3].Render = true;

                UI.RElem[TextBtnRelems + 1 + i * 3].Rx = UI.RElem[TextBtnRelems + 2 + i * 3].Rx - 2;
                UI.RElem[TextBtnRelems + 1 + i * 3].Ry = UI.RElem[TextBtnRelems + 2 + i * 3].Ry - 2;
                UI.RElem[TextBtnRelems + 1 + i * 3].Render = true;

                UI.IElem[i].Mx = UI.RElem[TextBtnRelems + 2 + i * 3].Rx;
                UI.IElem[i].My = UI.RElem[TextBtnRelems + 2 + i * 3].Ry;
                UI.IElem[i].Mw = 170;
                UI.IElem[i].Mh = 58;
                UI.IElem[i].HasMO = true;
                UI.IElem[i].HasGlow = true;

                // The glow is laid out again with the same 22-pixel margin as in MOinits, because
                // the button moves with the box.
                UI.RElem[UI.IElem[i].GWid].Rx = UI.IElem[i].Mx - 22;
                UI.RElem[UI.IElem[i].GWid].Ry = UI.IElem[i].My - 22;
                UI.RElem[UI.IElem[i].GWid].Rw = 214;
                UI.RElem[UI.IElem[i].GWid].Rh = 102;
                UI.RElem[UI.IElem[i].GWid].Sx = 208;
                UI.RElem[UI.IElem[i].GWid].Sy = 84;
                UI.RElem[UI.IElem[i].GWid].Sw = 107;
                UI.RElem[UI.IElem[i].GWid].Sh = 51;
            } else if (!btns[i]) {
                UI.RElem[TextBtnRelems + 2 + i * 3].Render = false;

                UI.RElem[TextBtnRelems + 0 + i * 3].Render = false;

                UI.RElem[TextBtnRelems + 1 + i * 3].Render = false;

                UI.IElem[i].HasMO = false;
            }
        }

        // Recording the built phase stops RTinputs from rebuilding until Phase changes again.
        RndPhase = Phase;
    }

    //Render Tutorial Inputs: Defining movements
    public static void RTinputs() {
        // The rebuild runs before any animation, so the arrows, lunges and hand visibility below
        // use the new phase's data on the same call.
        if (Phase != RndPhase)
            PhaseUpdater();
        
        PhaseTimer += vrs.TimePassed;
        int i;
        //Arrows, swaying along their set directions
        for (i=0; i<7; i++) {
            if (ArrRnd[i]) {
                UI.RElem[ArrID+i].Render = true;
                // A zero amplitude pins that axis to the rest position. Otherwise the axis swings
                // by the amplitude times sin(AnimTimer*0.01), completing a full cycle every
                // 2π/0.01, about 628 units of AnimTimer.
                if (ArrDirs[i*2]!=0)
                    UI.RElem[ArrID+i].Rx = (int)Math.round(ArrCrds[i*2]+ArrDirs[i*2]*Math.sin(AnimTimer*0.01));
                else
                    UI.RElem[ArrID+i].Rx = (int)Math.round(ArrCrds[i*2]);

                if (ArrDirs[i*2+1]!=0)
                    UI.RElem[ArrID+i].Ry = (int)Math.round(ArrCrds[i*2+1]+ArrDirs[i*2+1]*Math.sin(AnimTimer*0.01));
                else
                    UI.RElem[ArrID+i].Ry = (int)Math.round(ArrCrds[i*2+1]);
                
                // Arrows are flipped vertically when ArrPointUp is false.
                UI.RElem[ArrID+i].FlipV = !ArrPointUp[i];
            } else {
                UI.RElem[ArrID+i].Render = false;
            }
            
        }
        
        for(i=0; i<6; i++) {
            if (ShipAcrds[i] >= 0) {
                // The sine's negative half is zeroed by multiplying by 0.0, so a ship moves out by
                // up to 40 pixels and then rests. The peak is at PhaseTimer of about 314; the ship
                // is back at rest from about 628 to 1257, and then the cycle repeats.
                double Yoff = Math.sin(PhaseTimer * 0.005) * 40.0;
                if (Yoff < 0.0)
                    Yoff *= 0.0;
                
                // Player ships (0 to 2) move up through the subtraction and opponent ships (3 to
                // 5) move down, so both lunge toward the middle of the board.
                if (i < 3) {
                    UI.RElem[ShipAnims[i]].Ry = ShipAcrds[i] - (int)Math.round((Yoff));
                } else {
                    UI.RElem[ShipAnims[i]].Ry = ShipAcrds[i] + (int)Math.round((Yoff));
                }
            }
        }
        
        
        // Shows hand card i only for a positive PlrHand entry. Elements 7 and 8 of the nine are
        // never touched here.
        for (i=0; i<7; i++) {
            if (PlrHand[i] > 0)
                UI.RElem[PlrHandID+i].Render = true;
            else
                UI.RElem[PlrHandID+i].Render = false;
        }
        
        
        // Phase 1 cycles through nine options, one every 1250 units of AnimTimer. The banner
        // strips step 90 rows down from 1228, and the label reads PreRnds' faction grid, five per
        // row. Example: AnimTimer 7600 gives opt 6, so the banner rows start at 1768 and the label
        // reads (400, 148).
        if (Phase==1) {
            int opt = (int)Math.floor(AnimTimer / 1250.0) % 9;
            UI.RElem[Rid_0].Sy = 90 * opt + 1228;
            UI.RElem[Rid_0 + 1].Sy = 90 * opt + 1228;
            
            
            if (opt <5) {
                UI.RElem[Rid_0 + 2].Sx = opt*400;
                UI.RElem[Rid_0 + 2].Sy = 64;
            } else {
                UI.RElem[Rid_0 + 2].Sx = (opt-5)*400;
                UI.RElem[Rid_0 + 2].Sy = 148;
            }
        }
        
        
        //Fixed Phase
        if (Phase >=5) { //Phase5: Hand cards
            //Showing hand
            UI.RElem[HandUiID].Render = true;
            UI.RElem[HandUiID+1].Render = true;
        } else {
            UI.RElem[HandUiID].Render = false;
            UI.RElem[HandUiID+1].Render = false;
            //And hiding hand cards
            for (i=0; i<7; i++) {
                UI.RElem[PlrHandID+i].Render = false;
            }
        }
        
        
        // The 30 side panels from EngPanels appear from phase 6, the phase whose text introduces
        // the energy stock.
        if (Phase >= 6) { //Engineer phase
            for (i=0; i<30; i++) {
                UI.RElem[EngPanels+i].Render = true;
            }
        } else {
            for (i=0; i<30; i++) {
                UI.RElem[EngPanels+i].Render = false;
            }
        }

        //Gamefield Ui Button glows
        //Glowers need to be disabled in order to recognize which one should be shown active.
        for (i=0; i<FixBtnCount; i++) {
            // All glows are hidden first. At most one is shown again below, because the loop stops
            // at the first match.
            if (UI.IElem[i].GWid >= 0)
                UI.RElem[UI.IElem[i].GWid].Render = false;
        }

        //Target Button
        for (i=0; i<FixBtnCount; i++) {
            // A button glows only if it is active, has mouse-over and glow enabled, and its MOid
            // equals vrs.MouseOver. Click-target phases clear HasGlow on UI.IElem[2], so no NEXT
            // glow appears over a card or slot.
            if (UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].HasGlow) {
                if (vrs.MouseOver==UI.IElem[i].MOid && UI.IElem[i].GWid >= 0) {
                    UI.RElem[UI.IElem[i].GWid].Render = true;
                    break;
                }
            }
        }
    }
    
    
    /**
     * Draws the scene with the given SpriteBatch: the active, rendered elements among
     * UI.RElem[0..399] ordered by layer, then the popup if Pop.Active is set, then the dialog
     * layer if vrs.DialogBox is positive. Within a layer it draws by source sheet and changes the
     * batch colour only when opacity changes.
     */
    public static void RTrender(SpriteBatch batch) {
        float CurrOpac=1f;
        // CurrOpac starts at 1, so the batch colour must also be opaque white for the first
        // opacity comparison to hold.
        if (batch.getColor().a != 1)
            batch.setColor(1f,1f,1f,1f);
        
        int i,j,k,l,s,e,x,y,w,h,srcX,srcY,srcW,srcH, lCtr=0,sCtr=0,eCtr=0;
        boolean found;
        
        // Unused layer slots keep 51, so after sorting, the layers in use come first in ascending
        // order. There is room for 50 distinct layers.
        int[] lays = new int[50];
        for (i=0; i<50; i++)
            lays[i] = 51;
        
        // Distinct source sheets in first-seen order, with room for 113; they are not sorted.
        int[] srcs = new int[113];
        for (i=0; i<113; i++)
            srcs[i] = -1;
        
        int[] eles = new int[400];
        for (i=0; i<400; i++)
            eles[i] = -1;
        
        
        
        // One pass collects the drawable ids along with the distinct layers and sources among
        // them.
        for (i=0; i<400; i++) {
            if (UI.RElem[i].Active && UI.RElem[i].Render) {
                eles[eCtr] = i;
                eCtr++;

                k = UI.RElem[i].Layer;
                found = false;
                for (j=0; j<lCtr; j++) {
                    if (lays[j] == k) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    lays[lCtr] = k;
                    lCtr++;
                }

                k = UI.RElem[i].Src;
                found = false;
                for (j=0; j<sCtr; j++) {
                    if (srcs[j] == k) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    srcs[sCtr] = k;
                    sCtr++;
                }
            }
        }
        Arrays.sort(lays);
        
        vrs.UI_EleCtr = eCtr;
        vrs.UI_LayCtr = lCtr;
        vrs.UI_SrcCtr = sCtr;
        
        
        
        // Lower layer numbers are drawn first, so higher ones end up on top. Within a layer,
        // elements are grouped by sheet and then drawn in id order. The loop tests every element
        // for every layer and sheet pair.
        for (l=0; l<lCtr; l++) {
            for (s=0; s<sCtr; s++) {
                for (e=0; e<eCtr; e++) {
                    if ((UI.RElem[eles[e]].Src==srcs[s]) && (UI.RElem[eles[e]].Layer==lays[l])) {
                        
                        x = UI.RElem[eles[e]].Rx;
                        // y = 1000 - Ry - Rh flips the vertical axis on a 1000-pixel-high screen:
                        // an element at Ry 749 with height 90 is drawn at y 161.
                        y = 1000 - UI.RElem[eles[e]].Ry - (UI.RElem[eles[e]].Rh);
                        
                        w = UI.RElem[eles[e]].Rw;
                        h = UI.RElem[eles[e]].Rh;
                        
                        srcX = UI.RElem[eles[e]].Sx;
                        srcY = UI.RElem[eles[e]].Sy;
                        srcW = UI.RElem[eles[e]].Sw;
                        srcH = UI.RElem[eles[e]].Sh;
                        
                        
                        // The batch colour changes only when the opacity differs from the previous
                        // element's.
                        if (CurrOpac!=UI.RElem[eles[e]].Opac) {
                            CurrOpac = UI.RElem[eles[e]].Opac;
                            batch.setColor(1,1,1,CurrOpac);
                        }
                        

                        // When the size is unchanged and there is no flip, the plain region draw
                        // is used. Otherwise the overload is used that scales the source region to
                        // w by h and applies the flips.
                        if ((w==srcW) && (h==srcH) && (!UI.RElem[eles[e]].FlipH) && (!UI.RElem[eles[e]].FlipV))
                            batch.draw(vrs.BMD[srcs[s]].Txtr,x,y,srcX,srcY,w,h);
                        else 
                            batch.draw(vrs.BMD[srcs[s]].Txtr,x,y,w,h,srcX,srcY,srcW,srcH,UI.RElem[eles[e]].FlipH,UI.RElem[eles[e]].FlipV);
                        
                    }
                }
            }
        }
        // Opacity is reset so the popup and dialog start opaque.
        CurrOpac=1f;
        batch.setColor(1,1,1,CurrOpac);
        
        //Pops
        if (Pop.Active)
            UI.PopupRTrnd(batch);
        
        // The dialog layer covers the screen with vrs.BlackOver at vrs.DialogFade's alpha. It then
        // draws elements from id 400 up to Dia.RelemID in plain id order, with no layer sorting
        // and no check of Active.
        if (vrs.DialogBox > 0) {
            batch.setColor(1,1,1,vrs.DialogFade.floatValue());
            batch.draw(vrs.BlackOver, 0,0,vrs.camW, vrs.camH);
            batch.setColor(1,1,1,1);
            CurrOpac=1f;
            
            for (e=400; e<Dia.RelemID; e++) {

                if (UI.RElem[e].Render) {
                
                    x = UI.RElem[e].Rx;
                    y = 1000 - UI.RElem[e].Ry - (UI.RElem[e].Rh);
                    
                    w = UI.RElem[e].Rw;
                    h = UI.RElem[e].Rh;
                    
                    srcX = UI.RElem[e].Sx; 
                    srcY = UI.RElem[e].Sy;
                    srcW = UI.RElem[e].Sw;
                    srcH = UI.RElem[e].Sh;
                    
                    if (CurrOpac!=UI.RElem[e].Opac) {
                        CurrOpac = UI.RElem[e].Opac;
                        batch.setColor(1,1,1,CurrOpac);
                    }

                    if ((w==srcW) && (h==srcH) && (!UI.RElem[e].FlipH) && (!UI.RElem[e].FlipV))
                        batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr,x,y,srcX,srcY,w,h);
                    else 
                        batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr,x,y,w,h,srcX,srcY,srcW,srcH,UI.RElem[e].FlipH,UI.RElem[e].FlipV);
                }
            }
            
            // Dialog mouse-over ids start at 900. Each Dia.DiaMos entry takes 10 ints, and entries
            // 4 to 9 give the position and the source region here. The glow is drawn at twice its
            // source size, with y flipped and offset 102 pixels down from the entry's y.
            for (i=0; i<Dia.DiaMoCtr; i++) {
                if (vrs.MouseOver == i+900) {
                    batch.setColor(1,1,1,UI.Sett_GlwOpac * 0.5f);
                    
                    batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[i*10+4],1000 - Dia.DiaMos[i*10+5] -102,Dia.DiaMos[i*10+8]*2,Dia.DiaMos[i*10+9]*2, Dia.DiaMos[i*10+6], Dia.DiaMos[i*10+7], Dia.DiaMos[i*10+8], Dia.DiaMos[i*10+9],false,false);
                    
                }
            }   
            batch.setColor(1,1,1,1);
        }
        
        
    }
    
    
    
    /**
     * Disposes the images of sheets 100 to 104, the five sheets ScreenInits sets up and this class
     * paints.
     */
    public static void CleanUp() {
        vrs.BMD[100].DisposeImgs();
        vrs.BMD[101].DisposeImgs();
        vrs.BMD[102].DisposeImgs();
        vrs.BMD[103].DisposeImgs();
        vrs.BMD[104].DisposeImgs();
    }
}
