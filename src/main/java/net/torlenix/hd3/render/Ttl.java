package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.vrs;

public class Ttl {

        /**
         * This sizes the per-entry arrays. ArrDirs and ArrCrds hold two floats per entry, and
         * PreRnds creates one arrow element per entry starting at ArrID.
         */
        private static final int ArrCtr = 7;
	
	public static double AnimTimer = 0;
	private static double PhaseTimer = 0;
        
	public static int PrevStatus = 40;
	public static int Phase = 0;
        public static int RndPhase = -1;
	
	////////////// Variables //////////////
	
	private static int PlrEng = 0;
	/**
	 * ScreenInits restores these same starting values, so a change here must be repeated there.
	 */
	private static int PlrEng_Pre = -1;
	private static int PlrCrrHP = 75;
	private static int PlrCrrHP_Pre = -1;
	private static int PlrMaxHP = 75;
	private static int PlrMaxHP_Pre = -1;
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
	
	private static int[] PlrHand = new int[ArrCtr];
	private static int[] PlrHand_RND = new int[ArrCtr];
	
	////////////// Other //////////////
	
	private static int MaxID = -1;
	private static int SubIDstart = -1;
	private static int SubIDend = -1;
        
        private static int FixBtnCount = 3;
        private static int BtnIDstart = -1;
	private static int BtnIDend = -1;
        private static int SubBtnIDend = -1;
        
	private static int ArrID = -1;
	private static boolean[] ArrRnd = new boolean[ArrCtr];
	private static float[] ArrDirs = new float[ArrCtr*2];
	private static float[] ArrCrds = new float[ArrCtr*2];
	private static boolean[] ArrPointUp = new boolean[ArrCtr];
        private static int[] ShipAnims = new int[6];
        private static int[] ShipAcrds = new int[6];
	
	private static int Rid_0 = -1;
	private static int PlrHandID = -1;
	private static int HandUiID = -1;
	private static int EngPanels = -1;
	
	private static int TextBox = -1;
        private static int TextBtnRelems = -1;
	
	/////////////////////////////////////////////
	/////////////////////////////////////////////
	
        
	public static void ScreenInits(){
                
		// MaxID is the next free RElem index. Resetting it makes PreRnds allocate from index 0
		// again, after ResetElements below.
		MaxID = 0;
		
		Phase = 0;
		RndPhase = -1;
		
		PlrEng = 0;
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
                
		// The arrays are replaced with new zero-filled ones rather than cleared in place.
		PlrHand = new int[ArrCtr];
		PlrHand_RND = new int[ArrCtr];
                
		for (int i = 0; i < ArrCtr; i++) {
                    // Every slot gets a fresh Card on each init, so any earlier Card references
                    // stop matching TtlCards.
                    TtlCards[i] = new Card();
		}
                
		for (int i = 0; i < ArrCtr; i++) {
                    ArrRnd[i] = false;
		}
                
                ShipAnims = new int[]{-1, -1, -1, -1, -1, -1};
                ShipAcrds = new int[]{-1, -1, -1, -1, -1, -1};
		
		UI.ResetElements();
		
                // BMD 100 (2048x1024) is the atlas PreRnds draws into. Every destination rectangle
                // there must stay within that size.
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
                
		// TextBox takes the index of the first element added below.
		TextBox = MaxID;
		
		//////////// General UI ////////////
                Txt.SetTextFormat(Txt.UIbtnCap_TF);
                Txt.TF_spaceSize = 7;
                
                vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);
                
                
                String[] txts = new String[]{"PREV", "EXIT", "NEXT"};
                for (int i = 0; i < 3; i++) {
                    // RenderText draws into BMD 4, which every label reuses. Each label must be
                    // copied into BMD 100 before the next one is rendered.
                    Txt.RenderText(txts[i], -1, 0, 0, 170, 37, true, false);
                    vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, i*180, 13, 0, 0, 170, 37);
                }
                Txt.RenderText("0", -1, 0, 0, 40, 37, true, false);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 590, 13, 0, 0, 40, 37);
                
                String[] txts1 = new String[]{"LAUNCH", "DEPLOY", "PLAY", "ACTIVATE", "END TURN"};
                for (int i = 0; i < 5; i++) {
                    Txt.RenderText(txts1[i], -1, 0, 0, 264, 37, true, false);
                    vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, i*270+710, 13, 0, 0, 264, 37);
                }
                
		UI.RElem[MaxID].SimpleAdd(0, 0, 20, 20, 0.6f*UI.Sett_DrkOpac, lay, 3, 44, 160, 40, 40);
		MaxID++;
                
                
                UI.RElem[MaxID].SimpleAdd(0, 0, 16, 20, 0.75f*UI.Sett_BkgOpac, 22, 3, 184, 89, 16, 20);  //Arrows
		MaxID++;
                UI.RElem[MaxID].SimpleAdd(0, 0, 16, 20, 0.75f*UI.Sett_BkgOpac, 22, 3, 184, 89, 16, 20);
		MaxID++;
                
                
                UI.RElem[MaxID].SimpleAdd(0, 0, 20, 16, 0.75f*UI.Sett_BkgOpac, 22, 3, 209, 4, 20, 16);
		MaxID++;
                UI.RElem[MaxID].SimpleAdd(0, 0, 20, 16, 0.75f*UI.Sett_BkgOpac, 22, 3, 209, 4, 20, 16);
		MaxID++;
                
                
                UI.RElem[MaxID].SimpleAdd(0, 0, 20, 20, 1, 23, 101, 0, 0, 20, 20);
		MaxID++;
                
                
                //TextBtns
		TextBtnRelems = MaxID;
                for (int i = 0; i < 3; i++) {
                    // DefaultUIelem returns how many elements it consumed. The label then takes
                    // the next index.
                    MaxID+= UI.DefaultUIelem(2, 0, i*100, 170, 58, MaxID, 7);
                    // Source x = i*180 matches where PREV, EXIT and NEXT were drawn into BMD 100.
                    // The 58 px height contains the 37 px label placed at y=13.
                    UI.RElem[MaxID].SimpleAdd(0, i*100, 170, 58, 1, 24, 100, i*180, 0, 170, 58);
                    MaxID++;
                }
		
		
                vrs.BMD[100].DrawPix(540, 0, 0, 1484, 890, 40, 48, true);
		// Seven elements share one 40x48 sprite and are drawn at 60x72, a 1.5x scale.
		ArrID = MaxID;
                for (int i = 0; i < ArrCtr; i++) {
                    UI.RElem[MaxID].SimpleAdd(0, 0, 60, 72, 1, lay, 100, 540, 0, 40, 48);
                    MaxID++;
                }
                
                vrs.BMD[100].DrawPix(640, 0, 0, 1612, 890, 62, 49, true);
                vrs.BMD[100].DrawPix(0, 330, 3, 964, 4, 18, 132, true);  //Engine Grids
                vrs.BMD[100].DrawPix(0, 462, 3, 964, 296, 18, 132, true);
		
		//////////// UI ////////////
        //Engines UIs
                vrs.BMD[100].DrawPix(27, 336, 3, 154, 4, 22, 29, false);
                vrs.BMD[100].DrawPix(27, 365, 3, 154, 38, 22, 28, false);
                vrs.BMD[100].DrawPix(98, 336, 3, 176, 4, 22, 29, false);
                vrs.BMD[100].DrawPix(98, 365, 3, 176, 38, 22, 28, false);
                for (int i = 0; i < 3; i++) {
                    // Stacks three copies of the 93x57 block drawn above, 65 px apart, at y 401,
                    // 466 and 531.
                    vrs.BMD[100].DrawPix(27, i * 65 + 401, 100, 27, 336, 93, 57, false);
                }
                // Copies the whole column just built at x=27 (93x252, y 336 to 588) to x=138. It
                // must come after the three-row loop above, because it reads those rows back out
                // of the same pixmap.
                vrs.BMD[100].DrawPix(138, 336, 100, 27, 336, 93, 252, false);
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
                // Thirty elements sit at fixed offsets from EngPanels and are counted by the
                // MaxID+=30 below. Adding one means updating both the offsets and that count.
                EngPanels = MaxID;
                UI.RElem[MaxID].SimpleAdd(1381, 111, 220, 260, 0.75f*UI.Sett_BkgOpac, lay, 0, 80, 1544, 110, 130);  //bg
		UI.RElem[MaxID+1].SimpleAdd(1381, 467, 220, 260, 0.75f*UI.Sett_BkgOpac, lay, 0, 80, 1654, 110, 130);  //bg
		UI.RElem[MaxID+2].SimpleAdd(1381, 109, 220, 10, 0.75f*UI.Sett_BkgOpac, 13, 3, 14, 4, 10, 10);  //top/bottom panels
		UI.RElem[MaxID+3].SimpleAdd(1381, 465, 220, 10, 0.75f*UI.Sett_BkgOpac, 13, 3, 14, 4, 10, 10);
		UI.RElem[MaxID+4].SimpleAdd(1381, 363, 220, 10, 0.75f*UI.Sett_BkgOpac, 13, 3, 14, 68, 10, 10);  //bottom container
		UI.RElem[MaxID+5].SimpleAdd(1381, 719, 220, 10, 0.75f*UI.Sett_BkgOpac, 13, 3, 14, 68, 10, 10);
		UI.RElem[MaxID+6].SimpleAdd(1366, 109, 18, 264, 1, 14, 100, 0, 330, 18, 264);
		UI.RElem[MaxID+7].SimpleAdd(1366, 465, 18, 264, 1, 14, 100, 0, 330, 18, 264);
                
		// The source rectangle 248..450 spans the column at 248 and its copy at 359.
		UI.RElem[MaxID+8].SimpleAdd(1390, 115, 202, 252, 0.6f*UI.Sett_DrkOpac, 14, 100, 248, 336, 202, 252);
		UI.RElem[MaxID+9].SimpleAdd(1390, 471, 202, 252, 0.6f*UI.Sett_DrkOpac, 14, 100, 248, 336, 202, 252);
		// The source rectangle 27..231 covers the column at 27 and its copy at 138.
		UI.RElem[MaxID+10].SimpleAdd(1389, 115, 204, 252, 1*UI.Sett_BtnOpac, 15, 100, 27, 336, 204, 252);
		UI.RElem[MaxID+11].SimpleAdd(1389, 471, 204, 252, 1*UI.Sett_BtnOpac, 15, 100, 27, 336, 204, 252);
                UI.RElem[MaxID+12].SimpleAdd(1396, 126, 147, 231, 1, 15, 100, 474, 347, 147, 231);
                UI.RElem[MaxID+13].SimpleAdd(1396, 482, 147, 231, 1, 15, 100, 474, 347, 147, 231);
                // Rows are at y = p*65+118, so 118, 183, 248 and 313. The loop fills +14..+17 and
                // +18..+21, and +22..+24 for p=1..3 only. +28 covers the skipped p=0 slot.
                for (int p = 0; p < 4; p++) {
                    UI.RElem[MaxID+14 + p].SimpleAdd(1434, p*65+118, 40, 52, 1, 15, 100, 590, 3, 40, 52);
                    UI.RElem[MaxID+18 + p].SimpleAdd(1545, p*65+474, 40, 52, 1, 15, 100, 590, 3, 40, 52);
                    if (p != 0) {
                        UI.RElem[MaxID+21 + p].SimpleAdd(1434, p*65+474, 40, 52, 1, 15, 100, 590, 3, 40, 52);
                    }
                }
                // These fill the 1545 column's upper rows, except y=183, which +29 covers from BMD
                // 102.
                UI.RElem[MaxID+25].SimpleAdd(1545, 118, 40, 52, 1, 15, 100, 590, 3, 40, 52);
                UI.RElem[MaxID+26].SimpleAdd(1545, 248, 40, 52, 1, 15, 100, 590, 3, 40, 52);
                UI.RElem[MaxID+27].SimpleAdd(1545, 313, 40, 52, 1, 15, 100, 590, 3, 40, 52);
                UI.RElem[MaxID+28].SimpleAdd(1434, 474, 40, 52, 1, 15, 102, 5, 131, 40, 52);
                UI.RElem[MaxID+29].SimpleAdd(1545, 183, 40, 52, 1, 15, 102, 55, 131, 40, 52);
                
		MaxID+=30;
		
		//Hand UI
                HandUiID = MaxID;
		MaxID+= UI.DefaultUIelem(0, -14, 838, 1628, 162, MaxID, 4);
                
		//Cards
		lay = 15;
		PlrHandID = MaxID;
                for(int i = 0; i < 9; i++) {
                    // These are the cells of a 3x3 grid of 154 px in BMD 103. For example, i=4
                    // gives source (154,154), and the last cell ends at 462, within 512.
                    UI.RElem[MaxID+i].SimpleAdd(10, 842, 154, 154, 1, lay, 103, (i%3)*154, (int)(Math.floor(i/3.0)*154.0), 154, 154);
                }
		MaxID+= 9;
		
                
                //Faction UI
                Txt.SetTextFormat(Txt.Tutorial_TF);
                Txt.TF_align = 1;
                for (int i = 0; i < 9; i++) {
                    // Reads entries i and i+9, so RaceNames and engNamesEnergy need at least 18
                    // entries.
                    Txt.RenderText("<fs24>"+vrs.RaceNames[i]+" ("+vrs.RaceNamesShort[i]+") "+vrs.RaceNames[i+9]+"\n"+vrs.engNamesEnergy[i]+" "+vrs.engNamesEnergy[i+9], -1, 0, 0, 400, 70, true, false);
                    if (i < 5) {
                        // Labels 0 to 4 go on the row at y=77, and labels 5 to 8 go on the row at
                        // y=157. For example, i=4 sits at x=1616 and ends at 2016, inside the 2048
                        // px width.
                        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, i*404, 77, 0, 0, 400, 66);
                    } else {
                        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, (i-5)*404, 157, 0, 0, 400, 66);
                    }
                }
                vrs.BMD[100].DrawPix(6, 242, 3, 904, 4, 18, 37, true);  //Gridings
                vrs.BMD[100].DrawPix(6, 279, 3, 852, 189, 18, 37, true);
                vrs.BMD[100].DrawPix(24, 242, 3, 852, 4, 18, 37, true);
                vrs.BMD[100].DrawPix(24, 279, 3, 904, 189, 18, 37, true);
                vrs.BMD[100].DrawPix(48, 242, 0, 963, 912, 73, 56, true);  //Faction
                vrs.BMD[100].DrawPix(138, 246, 0, 1041, 911, 179, 58, true);  //PlrAbys
                

                // The icons below overwrite destination pixels, alpha included, rather than
                // blending. The blending mode is set through a static call, so it applies to every
                // Pixmap, and it is still None when this method returns.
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
                vrs.BMD[100].Pmap.setColor(new Color(0.25f, 0.25f, 0.25f, 1f));
                vrs.BMD[100].Pmap.fillRectangle(698, 428, 120, 120);
		
                // With blending off, CLEAR replaces the grey instead of being blended over it.
                // This leaves a 2 px frame: the outer square spans 698 to 818 and the inner one
                // spans 700 to 816.
                Pixmap.setBlending(Pixmap.Blending.None);
                vrs.BMD[100].Pmap.setColor(Color.CLEAR);
                vrs.BMD[100].Pmap.fillRectangle(700, 430, 116, 116);

                // Reserves the FixBtnCount indices that MOinits fills with MaxID+i, so
                // sub-elements start just after them. Nothing may allocate RElems between PreRnds
                // and MOinits, or the two ranges will overlap.
                SubIDstart = MaxID + FixBtnCount;
		SubIDend = MaxID + FixBtnCount;
                SubBtnIDend = MaxID + FixBtnCount;
                
                // This runs after all drawing into BMD 100, so every change above is included.
                vrs.BMD[100].DrawToTxtr();
                
	}
	
	
        public static void MOinits(){
            
            for (int i = 0; i < 3; i++) {
                UI.IElem[i].SimpleAdd(0, i*100, 170, 58, i+1, MaxID+i, -22, i*100-22, 214, 102, UI.Sett_GlwOpac*0.5f, 25, 3, 208, 84, 107, 51);
            }
            MaxID+=3;
            
            // Start and end are equal, which leaves the button range after the fixed buttons
            // empty.
            BtnIDstart = FixBtnCount;
            BtnIDend = FixBtnCount;
            for (int i = 0; i < FixBtnCount; i++) {
                
                // A negative GWid is skipped, so it is never used as an RElem index.
                if (UI.IElem[i].GWid >= 0) {
                    UI.RElem[UI.IElem[i].GWid].Render = false;
                }
                
            }
        }
        
}
