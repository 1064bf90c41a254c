/*
 * Builds and draws the game's interface from fixed pools of render entries (RElem) and input
 * entries (IElem); GlobalPres(true) must run first, because it creates every pool entry and
 * assembles sheet 3, which later draws read from. GlobalPres composes sheet 3 from sheet 0 through
 * the scratch pixmap vrs.BMD[PixOps], tints the scratch, and uploads the result as a texture.
 * DefaultUIelem writes an element into consecutive RElem entries starting at a given index and
 * returns how many it used, so callers chain indices. FxInsert claims a free effect slot in Cmb's
 * arrays and mirrors it into the RElem entry at Cmb.FXr plus that slot. ElementPres tiles
 * stretchable pieces of sheet 3 into a target pixmap, and PopupRTrnd draws the popup straight to a
 * SpriteBatch.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.dat.InpElem;
import net.torlenix.hd3.dat.RndElem;
import net.torlenix.hd3.vrs;

public class UI {

	/* UI ELEMENTS SYSTEM

	Elements are built using square quads which can be stacked.
	Render elements (RElem) and input elements (IElem) are kept in fixed pools.

	GlobalPres() assembles the shared UI sheet (BMD 3) from the source sheets.
	DefaultUIelem() fills render elements for a standard UI element and returns how many it used.
	ElementPres() draws stretchable elements directly into a target pixmap.

	 */

	public static float Sett_BkgOpac = 1.0f;
	/**
	 * User opacity settings, multiplied by the fixed base opacities below when an entry's Opac is
	 * set; e.g. a lit button border gets BtnColorOpac 1.0 × Sett_BtnOpac 0.7 = 0.7.
	 */
	public static float Sett_DrkOpac = 1.0f;
	public static float Sett_BtnOpac = 0.7f;
	public static float Sett_GlwOpac = 1.0f;
	public static float Sett_FxstillOpac = 1.0f;
	public static float Sett_FxexplOpac = 1.0f;

	/**
	 * Base opacities paired with the Sett_ values; a dark backing, for instance, is drawn at
	 * DarkOpac 0.60 × Sett_DrkOpac.
	 */
	public static final float DarkOpac = 0.60f;
	public static final float FillOpac = 0.15f;
	public static final float TxtrOpac = 0.75f;
	public static final float ContColorOpac = TxtrOpac;
	public static final float BtnColorOpac = 1.00f;
	public static final float GlowSelOpac = 0.50f;

	public static final int FPS = 19;

	public static final int Nebula = 18;

	public static final int Crds = 20;
	public static final int CrdPop = 5;
	public static final int Dialog = 6;
	public static final int CrdPgCtr = 14;
	public static final int Text = 4;
	public static final int AchSht = 1;

	public static final int ObjLayCount = 3;
	public static final int MaxLay = 50;

	/**
	 * Sheet numbers used as vrs.BMD indices or as an entry's Src; UiSht 3 is the sheet GlobalPres
	 * assembles and ElementPres reads from, and FxInsert writes 7, the FxSht value, as the source
	 * of effect particles.
	 */
	public static final int SprSht = 0;
	public static final int FxSht = 7;
	public static final int PopSht = 2;
	public static final int UiSht = 3;

	/**
	 * Element codes tested by DefaultUIelem. Literals with a leading zero are octal in Java; 00 to
	 * 07 equal their decimal values, and 08 would not compile, so the codes read as 0 to 13.
	 */
	public static final int Elem_Cont_sqr = 00;
	public static final int Elem_Cont_tri = 01;
	public static final int Elem_Btn = 02;
	public static final int Elem_Lbl = 03;
	public static final int Elem_Lbl_special = 13;
	public static final int Elem_Div_Vert = 04;
	public static final int Elem_Div_Horz = 05;
	public static final int Elem_Fill_70x58 = 06;
	public static final int Elem_Arrow_L = 07;
	public static final int Elem_Arrow_R = 8;
	public static final int Elem_ArrGlow_L = 9;
	public static final int Elem_ArrGlow_R = 10;
	public static final int Elem_Scroll_single = 11;
	public static final int Elem_Scroll_double = 12;

	/************************** */
	public static final int ElemRdr_Dark_Bkg = 100;
	public static final int ElemRdr_Btn_Brdr = 101;
	public static final int ElemRdr_Btn_Glw = 102;
	public static final int ElemRdr_Lbl_Brckt = 103;
	/************************** */

	public static final int Slider_Btl_AiDiff = 200;

	/**
	 * Both pools hold null entries until GlobalPres(true) fills them, so ResetElements or any
	 * element write before then fails; RElem has 440 entries and IElem 130.
	 */
	public static RndElem[] RElem = new RndElem[440];
	public static InpElem[] IElem = new InpElem[130];


	/**
	 * ReleCtr plus DiaReleCtr is 400 + 40 = 440, the RElem pool length, and IeleCtr equals the
	 * IElem length.
	 */
	public static final int ReleCtr = 400;
	public static final int IeleCtr = 130;
	public static final int DiaReleCtr = 40;
	public static final int PixOps = 10;
	public static final int PopCols = 11;
	public static final int PopPortrait = 12;
	public static final int TmpBMD = 17;

	/**
	 * Finds the first of 40 effect slots whose FXtype is negative, stores an anchor point as the
	 * pair FXcrds[f*2], FXcrds[f*2+1], then sets the source rectangle, destination, opacity, type
	 * and duration. It returns with nothing written when visual effects are off, when plr is not
	 * the top or bottom player, when every slot is taken, or for an opponent hand slot. A slot
	 * number outside every range below leaves the pair as it was from the slot's last use.
	 */
	public static void FxInsert(int plr, int slot, int FXid) {

	/*	Routine inserts fx particle calc into the game to be rendered
		If visual fx is turned off, ignore this routine
	*/
		if (vrs.VisFX == 0) return;
		if (plr < 0 || plr > 3) return;
		if (plr != vrs.BtmPlr && plr != vrs.TopPlr) return;

		// find the first available particle to use
		int f = -1;
		for (int i = 0; i < 40; i++) {
			if (Cmb.FXtype[i] < 0) {
				f = i;
				break;
			}
		}
		// if no particles are available, stop casting the effect
		if (f < 0) {
			Util.Trace("ERROR FX INSERT ", "ran out of available slots, could not create new effect");
			return;
		}

		// Dynamic Effect calculation
		if (FXid == 0) {
			// FXid 0 becomes 21 only when VisFX is 1; with any other nonzero VisFX it stays 0 and
			// takes the 128-pixel explosion branch below.
			if (vrs.VisFX == 1) FXid = 21;
		}


		// Targeting top player screen
		if (plr == vrs.TopPlr) {
			// battlefield slot 	FX paces w/ x=146 distance
			if (slot >= 0 && slot <= 4) {
				// Five field slots 146 px apart; e.g. slot 2 anchors at x = 146 × 2 + 508 = 800, y
				// = 98 on the top half.
				Cmb.FXcrds[f * 2] = (146 * slot) + 508;
				Cmb.FXcrds[(f * 2) + 1] = 98;
			}
			// support battlefield slot
			if (slot >= 5 && slot <= 11) {
				// Support slots 5 to 11 start at 362; slot 11 gives 146 × 6 + 362 = 1238.
				Cmb.FXcrds[f * 2] = ((146 * (slot - 5)) + 362);
				Cmb.FXcrds[(f * 2) + 1] = 296;
			}
			// card is dropped - random
			if (slot == 12) {
				// A random anchor with x in 448 to 1152 and y in 0 to 38 along the top edge.
				Cmb.FXcrds[f * 2] = (int) Math.floor(Math.random() * 705) + 448;
				Cmb.FXcrds[(f * 2) + 1] = (int) Math.floor((Math.random() * 39));
			}


			// Hand cards - _not_ applicable to opponent, so in this case black out
			if (slot >= 13 && slot <= 20) return;


			// Slot 21 is a fixed point for each side: (1500, 35) on top and (1500, 803) on the
			// bottom.
			if (slot == 21) {
				Cmb.FXcrds[f * 2] = 1500;
				Cmb.FXcrds[(f * 2) + 1] = 35;
			}

		} else {
			// coordinate grabber

			// battlefield slot 	FX paces w/ x=146 distance
			if (slot >= 0 && slot <= 4) {
				Cmb.FXcrds[f * 2] = (146 * slot) + 508;
				Cmb.FXcrds[(f * 2) + 1] = 740;
			}
			// support battlefield slot
			if (slot >= 5 && slot <= 11) {
				Cmb.FXcrds[f * 2] = (146 * (slot - 5)) + 362;
				Cmb.FXcrds[(f * 2) + 1] = 542;
			}
			// card is dropped - random
			if (slot == 12) {
				Cmb.FXcrds[f * 2] = (int) Math.floor(Math.random() * 705) + 448;
				Cmb.FXcrds[(f * 2) + 1] = (int) ((Math.floor(Math.random() * 39)) + 800);
			}


			// Hand cards
			if (slot >= 13 && slot <= 20) {
				// Hand slots read the current card x from Cups.HcrdCurr, so slot 13 uses index 0,
				// and add 75 to reach the card's centre line.
				Cmb.FXcrds[f * 2] = Cups.HcrdCurr[slot - 13] + 75;
				Cmb.FXcrds[(f * 2) + 1] = 919;
			}


			if (slot == 21) {
				Cmb.FXcrds[f * 2] = 1500;
				Cmb.FXcrds[(f * 2) + 1] = 803;
			}

		}

		// RENDR SYSTEM FOR PARTICLE GRAPHICS
		// Element is placed in the UI render array
		int fxr = Cmb.FXr + f;
		// Slot f always owns RElem entry Cmb.FXr + f, so effect state and its render entry stay
		// paired; layer 16 places particles above most UI layers.
		RElem[fxr].Active = true;
		RElem[fxr].Layer = 16;
		// Graphics are pulled from the fx sheet
		RElem[fxr].Src = 7;


		// A 128 × 128 source square drawn at 256 × 256, offset by -128 so the anchor sits at its
		// centre; random flips vary repeated bursts; lasts 750.
		if (FXid == 0) {
			RElem[fxr].Sx = 0;
			RElem[fxr].Sy = 0;
			RElem[fxr].Sw = 128;
			RElem[fxr].Sh = 128;
			if (Math.random() < 0.5) {
				RElem[fxr].FlipH = true;
			} else {
				RElem[fxr].FlipH = false;
			}
			if (Math.random() < 0.5) {
				RElem[fxr].FlipV = true;
			} else {
				RElem[fxr].FlipV = false;
			}
			RElem[fxr].Opac = Sett_FxexplOpac;
			RElem[fxr].Rx = Cmb.FXcrds[f * 2] - 128;
			RElem[fxr].Ry = Cmb.FXcrds[(f * 2) + 1] - 128;
			RElem[fxr].Rw = 256;
			RElem[fxr].Rh = 256;

			Cmb.FXtype[f] = 0;
			Cmb.FXtime[f] = 750d;
		}


		// Still icons sit ten to a row in 70 px cells from row 512; e.g. FXid 13 gives index 12,
		// so Sx = 2 × 70 = 140 and Sy = 1 × 70 + 512 = 582, drawn at source size and centred with
		// -35.
		if (FXid >= 1 && FXid < 19) {

			// Still Attack fx
			RElem[fxr].Sx = (FXid - 1) % 10 * 70;
			RElem[fxr].Sy = (int) Math.floor(0.1 * (FXid - 1)) * 70 + 512;
			RElem[fxr].Sw = 70;
			RElem[fxr].Sh = 70;

			RElem[fxr].FlipH = false;
			RElem[fxr].FlipV = false;

			RElem[fxr].Opac = Sett_FxstillOpac;
			RElem[fxr].Rx = Cmb.FXcrds[f * 2] - 35;
			RElem[fxr].Ry = Cmb.FXcrds[(f * 2) + 1] - 35;
			RElem[fxr].Rw = 70;
			RElem[fxr].Rh = 70;

			// Lit-Card fx get their own type
			if (slot >= 13 && slot <= 20) {
				Cmb.FXtype[f] = 2;
			} else {
				Cmb.FXtype[f] = 1;
			}
			Cmb.FXtime[f] = 500d;

		}


		// FXid 20 picks one of four 128 px frames on row 0 and jitters the top-left to between
		// anchor-94 and anchor-35, with a duration of 200 to 299; FXid 21 picks one of eight
		// frames on row 256, drawn at 256 px and centred, lasting 500.
		if (FXid == 20 || FXid == 21) {

			if (FXid == 20) {

				// Random explosion 94 width
				RElem[fxr].Sx = (int) Math.floor(Math.random() * 4) * 128;
				RElem[fxr].Sy = 0;
				RElem[fxr].Rx = Cmb.FXcrds[f * 2] - 94 + (int) Math.floor(Math.random() * 60);
				RElem[fxr].Ry = Cmb.FXcrds[(f * 2) + 1] - 94 + (int) Math.floor(Math.random() * 60);
				RElem[fxr].Rw = 128;
				RElem[fxr].Rh = 128;

				Cmb.FXtype[f] = 3;
				Cmb.FXtime[f] = 200d + (int) Math.floor(Math.random() * 100);

			}

			if (FXid == 21) {

				RElem[fxr].Sx = (int) Math.floor(Math.random() * 8) * 128;
				RElem[fxr].Sy = 256;
				RElem[fxr].Rx = Cmb.FXcrds[f * 2] - 128;
				RElem[fxr].Ry = Cmb.FXcrds[(f * 2) + 1] - 128;
				RElem[fxr].Rw = 256;
				RElem[fxr].Rh = 256;

				Cmb.FXtype[f] = 1;
				Cmb.FXtime[f] = 500d;

			}

			// Size and random flips shared by both explosion kinds.
			RElem[fxr].Sw = 128;
			RElem[fxr].Sh = 128;
			if (Math.random() < 0.5) {
				RElem[fxr].FlipH = true;
			} else {
				RElem[fxr].FlipH = false;
			}
			if (Math.random() < 0.5) {
				RElem[fxr].FlipV = true;
			} else {
				RElem[fxr].FlipV = false;
			}
			RElem[fxr].Opac = Sett_FxexplOpac;

		}


		// A small 25 px mark taken from the same cell the still formula gives FXid 6, (5 × 70,
		// 512), placed 30 px right of and below the anchor at full opacity; its duration is 1 +
		// vrs.TimePassed.
		if (FXid == 22){

			RElem[fxr].Sx = 350;
			RElem[fxr].Sy = 512;
			RElem[fxr].Sw = 70;
			RElem[fxr].Sh = 70;
			RElem[fxr].FlipH = false;
			RElem[fxr].FlipV = false;

			RElem[fxr].Opac = 1f;
			RElem[fxr].Rx = Cmb.FXcrds[f * 2] + 30;
			RElem[fxr].Ry = Cmb.FXcrds[(f * 2) + 1] + 30;
			RElem[fxr].Rw = 25;
			RElem[fxr].Rh = 25;

			Cmb.FXtype[f] = 4;
			Cmb.FXtime[f] = 1 + vrs.TimePassed;

		}

		// Renderer Properties For Particle
		Cmb.FXopac[f] = RElem[fxr].Opac;
		// FXopac and FXlife keep the starting opacity and duration beside the running FXtime; they
		// are copied after the branches so they reflect whichever branch ran.
		Cmb.FXlife[f] = Cmb.FXtime[f];


	}


	/**
	 * Draws the popup in a fixed back-to-front order: dark overlay, target corners, portrait,
	 * buttons, then the window frame, which is drawn last. Popup y values grow downward and are
	 * converted for the batch as 1000 - y - height.
	 */
	public static void PopupRTrnd(SpriteBatch batch) {

		if (Pop.DarkActive) {

			// Alpha is applied through the batch tint and reset to opaque at once, so later draws
			// are not faded.
			batch.setColor(1,1,1,Pop.DarkAlpha);
			batch.draw(vrs.BlackOver, Pop.DarkX, Pop.DarkY,
					Pop.DarkW, Pop.DarkH);
			batch.setColor(1,1,1,1);

		}


		//Targeting Crosshairs

		if (Pop.Targeter) {
			// upper left-to-right, etc

			batch.draw(vrs.BMD[5].Txtr,
					Pop.TgtCoords[0], 1000 - Pop.TgtCoords[1] - 20, 878,8,20,20);

			// Four 20 × 20 corner marks from sheet 5, at 878 or 884 across and 8 or 14 down; mark
			// k is placed at TgtCoords[2k], TgtCoords[2k+1].
			batch.draw(vrs.BMD[5].Txtr,
					Pop.TgtCoords[2], 1000 - Pop.TgtCoords[3] - 20, 884,8,20,20);

			batch.draw(vrs.BMD[5].Txtr,
					Pop.TgtCoords[4], 1000 - Pop.TgtCoords[5] - 20, 878,14,20,20);

			batch.draw(vrs.BMD[5].Txtr,
					Pop.TgtCoords[6], 1000 - Pop.TgtCoords[7] - 20, 884,14,20,20);

		}


		//Portrait

		batch.draw(vrs.BMD[PopPortrait].Txtr, Pop.PopX + 28,
				-Pop.PopY + 1000 - 348 + 28, 292, 292, 0, 0,
				Pop.PortraitSize, Pop.PortraitSize, Pop.PortraitFlipH, false);

		// Each button takes nine ints in BtnCoords: [0] id, hovered when vrs.MouseOver equals id +
		// 400; [1] x; [2] y; [3] width; [4] height; [5], [6] source corner; [7], [8] hover source,
		// used only by the 48-wide style. The width selects one of three styles: 248, 118 or 48.
		for (int i = 0; i < Pop.BtnCtr; i++) {

			// The 248-wide style stacks a 250 × 56 dark shadow moved 1 px left and up, a 252 × 62
			// lit border 2 px out on each side, then the base art.
			if (Pop.BtnCoords[(i * 9) + 3] == 248) {

				// Dark Confirm (offset by 1px)
				batch.setColor(1,1,1,DarkOpac * Sett_DrkOpac);
				batch.draw(vrs.BMD[5].Txtr, Pop.BtnCoords[(i * 9) + 1] - 1,
						1000 - Pop.BtnCoords[(i * 9) + 2] - Pop.BtnCoords[(i * 9) + 4] + 1,
						260, 439, 250, 56);

				// Lit Border
				batch.setColor(1,1,1,BtnColorOpac * Sett_BtnOpac);
				batch.draw(vrs.BMD[5].Txtr, Pop.BtnCoords[(i * 9) + 1] - 2,
						1000 - Pop.BtnCoords[(i * 9) + 2] - Pop.BtnCoords[(i * 9) + 4] - 2,
						4, 436, 252, 62);

				batch.setColor(1,1,1,1);

				// Base Button
				batch.draw(vrs.BMD[5].Txtr, Pop.BtnCoords[(i * 9) + 1],
						1000 - Pop.BtnCoords[(i * 9) + 2] - Pop.BtnCoords[(i * 9) + 4],
						Pop.BtnCoords[(i * 9) + 5], Pop.BtnCoords[(i * 9) + 6],
						Pop.BtnCoords[(i * 9) + 3], Pop.BtnCoords[(i * 9) + 4]);

				// Glow Selector (draw on top of everything else)
				if (vrs.MouseOver == Pop.BtnCoords[(i * 9)] + 400) {

					// Glow art of 146 × 51 is drawn at 292 × 102, twice its size, shifted 24 px
					// out so it surrounds the button.
					batch.setColor(1,1,1,Sett_GlwOpac * GlowSelOpac);
					batch.draw(vrs.BMD[5].Txtr, Pop.BtnCoords[(i * 9) + 1] - 24,
							1000 - Pop.BtnCoords[(i * 9) + 2] - Pop.BtnCoords[(i * 9) + 4] - 24,
							292,102, 514, 436, 146, 51, false, false);

				}
			}
			// Same layering as the wide style, with 120 × 56 shadow, 122 × 62 border and an 81 ×
			// 51 glow doubled to 162 × 102.
			if (Pop.BtnCoords[(i * 9) + 3] == 118) {

				// Dark Confirm (offset by 1px)
				batch.setColor(1,1,1,DarkOpac * Sett_DrkOpac);
				batch.draw(vrs.BMD[5].Txtr, Pop.BtnCoords[(i * 9) + 1] - 1,
						1000 - Pop.BtnCoords[(i * 9) + 2] - Pop.BtnCoords[(i * 9) + 4] + 1,
						800,439, 120, 56);

				// Lit Border
				batch.setColor(1,1,1,BtnColorOpac * Sett_BtnOpac);
				batch.draw(vrs.BMD[5].Txtr, Pop.BtnCoords[(i * 9) + 1] - 2,
						1000 - Pop.BtnCoords[(i * 9) + 2] - Pop.BtnCoords[(i * 9) + 4] - 2,
						674,436, 122, 62);

				batch.setColor(1,1,1,1);

				// Base Button
				batch.draw(vrs.BMD[5].Txtr, Pop.BtnCoords[(i * 9) + 1],
						1000 - Pop.BtnCoords[(i * 9) + 2] - Pop.BtnCoords[(i * 9) + 4],
						Pop.BtnCoords[(i * 9) + 5], Pop.BtnCoords[(i * 9) + 6],
						Pop.BtnCoords[(i * 9) + 3], Pop.BtnCoords[(i * 9) + 4]);

				// Glow Selector

				if (vrs.MouseOver == Pop.BtnCoords[(i * 9)] + 400) {

					batch.setColor(1,1,1,Sett_GlwOpac * GlowSelOpac);
					batch.draw(vrs.BMD[5].Txtr, Pop.BtnCoords[(i * 9) + 1] - 24,
							1000 - Pop.BtnCoords[(i * 9) + 2] - Pop.BtnCoords[(i * 9) + 4] - 24,
							162,102, 924, 436, 81, 51, false, false);

				}
			}

			// The 48-wide style has no shadow or border; hovering redraws it from the alternate
			// source at [7], [8] rather than adding a glow.
			if (Pop.BtnCoords[(i * 9) + 3] == 48) {


				// Base Button
				batch.draw(vrs.BMD[5].Txtr, Pop.BtnCoords[(i * 9) + 1],
						1000 - Pop.BtnCoords[(i * 9) + 2] - Pop.BtnCoords[(i * 9) + 4],
						Pop.BtnCoords[(i * 9) + 5], Pop.BtnCoords[(i * 9) + 6],
						Pop.BtnCoords[(i * 9) + 3], Pop.BtnCoords[(i * 9) + 4]);


				// Glow Selector

				if (vrs.MouseOver == Pop.BtnCoords[(i * 9)] + 400) {

					batch.draw(vrs.BMD[5].Txtr, Pop.BtnCoords[(i * 9) + 1],
							1000 - Pop.BtnCoords[(i * 9) + 2] - Pop.BtnCoords[(i * 9) + 4],
							Pop.BtnCoords[(i * 9) + 7], Pop.BtnCoords[(i * 9) + 8],
							Pop.BtnCoords[(i * 9) + 3], Pop.BtnCoords[(i * 9) + 4]);

				}
			}

			// Restores full opacity after each button, so a glow tint never carries into the next
			// button or the window.
			batch.setColor(1,1,1,1);

		}

		// window
		batch.draw(vrs.BMD[5].Txtr, Pop.PopX, 1000 - Pop.PopY - 348,
				2,2,860,348);

	}

	/**
	 * Fills RElem from index ID onward and returns how many entries it used, so the next element
	 * starts at ID plus that count. Each logical layer maps to render layers layer×3 (body), +1
	 * (trim) and +2 (edges). An element code that matches no branch writes nothing and returns 0.
	 */
	public static int DefaultUIelem(int elem, int x, int y, int w, int h, int ID, int layer) {

		int ctr = 0;
		int e = ID;

		// Only traces: layer 13 gives 52 > 50 and is reported, layer 12 gives 48 and is not, and
		// the element is built either way.
		if (layer * 4 > MaxLay) {
			Util.Trace("UI ERROR ", "max layer depth reached - GST = "
					+ vrs.GameStatus + " - data = " + elem + "."
					+ x + "." + y + "." + w + "." + h + "." + ID + "." + layer);
		}

		// Button Overall

		// automatically adds three obj at proper locations
		if (elem == Elem_Scroll_single) {

			// Two 120 × 58 buttons at the ends and a label between, with 10 px gaps; e.g. w = 500
			// puts the right button at x+380 and the label at x+130 with width 240. Each button
			// returns 2, so the second starts at ID+2 and the label at ID+4.
			ctr = 0;

			ctr += DefaultUIelem(Elem_Btn, x, y, 120, 58,ID, layer);
			ctr += DefaultUIelem(Elem_Btn, x + w - 120, y, 120, 58,ID + ctr, layer);
			ctr += DefaultUIelem(Elem_Lbl, x + 130, y, w - 260, 58,ID + ctr, layer);

		}

		if (elem == Elem_Scroll_double) {

			ctr = 0;

			// The same row is moved down 70 px, and a special label takes the top row at y.
			ctr += DefaultUIelem(Elem_Btn, x, y + 70, 120, 58,ID, layer);
			ctr += DefaultUIelem(Elem_Btn, x + w - 120, y + 70, 120, 58,ID + ctr, layer);
			ctr += DefaultUIelem(Elem_Lbl, x + 130, y + 70, w - 260, 58,ID + ctr, layer);
			ctr += DefaultUIelem(Elem_Lbl_special, x + 130, y, w - 260, 58,ID + ctr, layer);

		}


		/************************************************************/
		/************************************************************/
		// containers

		if (elem == Elem_Cont_sqr || elem == Elem_Cont_tri) {

			// Entry count: h 70 uses 4 (body, one strip, two edges), h 218, 288 or 420 uses 5
			// (body, two bands, two edges), and any other height uses 3 (body, two bands).
			if (h != 70 && h != 218 && h != 288 && h != 420) {

				// other heights: main body plus two stretches
				if (h == 70) {
					ctr = 2;
				} else {
					ctr = 3;
				}
			} else if (h == 70) {
				// listed heights also get edge art
				ctr = 4;
			} else {
				ctr = 5;
			}

			// main body
			RElem[e].Active = true;
			RElem[e].Render = true;
			// Inset 13 px on each side, so the 26-wide edge pieces placed at x-2 and x+w-24
			// overlap the body's ends.
			RElem[e].Rx = x + 13;
			RElem[e].Ry = y;
			RElem[e].Rw = w - 26 ;
			RElem[e].Rh = h;
			if (Math.random() < 0.5) {
				RElem[e].FlipH = true;
			} else {
				RElem[e].FlipH = false;
			}
			if (Math.random() < 0.5) {
				RElem[e].FlipV = true;
			} else {
				RElem[e].FlipV = false;
			}
			RElem[e].Opac = TxtrOpac * Sett_BkgOpac;
			RElem[e].Layer = layer * 3;
			RElem[e].Src = 0;
			RElem[e].Sw = (int) Math.round(RElem[e].Rw * 0.5);
			RElem[e].Sh = (int) Math.round(RElem[e].Rh * 0.5);
			RElem[e].Sx = (int)Math.floor(Math.random() * (800 - RElem[e].Sw)) + 4;
			RElem[e].Sy = (int)Math.floor(Math.random() * (500 - RElem[e].Sh)) + 1544;

			// 70 height types have a single full-height strip
			if (h == 70){
				// Height 70 uses one 10 × 74 strip stretched across the body width, from y-2 down
				// to y+h+2.
				e++;
				RElem[e].Active = true;
				RElem[e].Render = true;
				RElem[e].Rx = x + 13;
				RElem[e].Ry = y - 2;
				RElem[e].Rw = w - 26 ;
				RElem[e].Rh = h + 4;
				RElem[e].FlipH = false;
				RElem[e].FlipV = false;
				RElem[e].Opac = TxtrOpac * Sett_BkgOpac;
				RElem[e].Layer = (layer * 3) + 1;
				RElem[e].Src = 3;
				RElem[e].Sx = 14;
				RElem[e].Sy = 4;
				RElem[e].Sw = 10;
				RElem[e].Sh = 74;
			} else {
				// other types just have surrounding h stretches to 'measure' it out
				for (int i = 0; i < 2; i++){
					// Two 10 px bands, at y-2 and at y-2+(h-6) = y+h-8, cut from source rows 4 and
					// 68.
					e++;
					RElem[e].Active = true;
					RElem[e].Render = true;
					RElem[e].Rx = x + 13;
					RElem[e].Ry = y - 2 + ((h - 6) * i);
					RElem[e].Rw = w - 26 ;
					RElem[e].Rh = 10;
					RElem[e].FlipH = false;
					RElem[e].FlipV = false;
					RElem[e].Opac = TxtrOpac * Sett_BkgOpac;
					RElem[e].Layer = (layer * 3) + 1;
					RElem[e].Src = 3;
					RElem[e].Sx = 14;
					RElem[e].Sy = 4 + (i * 64);
					RElem[e].Sw = 10;
					RElem[e].Sh = 10;
				}
			}

			// edges
			if (h == 70 || h == 218 || h == 288 || h == 420) {

				// edges for 70, 218, 288 and 420 height types
				for (int i = 0; i < 2; i++){
					// The left edge sits at x-2 and the right at x-2+(w-22) = x+w-24, each 26
					// wide, so the pair spans x-2 to x+w+2; left and right art sit 26 px apart on
					// the sheet.
					e++;
					RElem[e].Active = true;
					RElem[e].Render = true;
					RElem[e].Rx = x - 2 + ((w - 22) * i);
					RElem[e].Ry = y - 2;
					RElem[e].Rw = 26;
					RElem[e].Rh = h + 4;
					RElem[e].FlipH = false;
					RElem[e].FlipV = false;
					RElem[e].Opac = 1;
					RElem[e].Layer = (layer * 3) + 2;
					RElem[e].Src = 3;
					if (h == 70) {
						if (elem == 0){ RElem[e].Sx = 96 + (26 * i); }
						if (elem == 1){ RElem[e].Sx = 44 + (26 * i); }
						RElem[e].Sy = 4;
						if (elem == 0){ RElem[e].Sx = 56 + (26 * i); }
						if (elem == 1){ RElem[e].Sx = 4 + (26 * i); }
						RElem[e].Sy = 324;
					}
					// The column for each listed height is picked by type: 0 is square and 1 is
					// triangular.
					if (h == 218) {
						if (elem == 0){ RElem[e].Sx = 904 + (26 * i); }
						if (elem == 1){ RElem[e].Sx = 852 + (26 * i); }
						RElem[e].Sy = 4;
					}
					if (h == 288) {
						if (elem == 1){ RElem[e].Sx = 792 + (26 * i); }
						RElem[e].Sy = 4;
					}
					if (h == 420) {
						if (elem == 1){ RElem[e].Sx = 964 + (26 * i); }
						//elem == 0 not yet defined
						RElem[e].Sy = 4;
					}
					RElem[e].Sw = 26;
					RElem[e].Sh = h + 4;
				}

			}

		// end containers
		}


		/************************************************************/
		/************************************************************/
		// dividers

		if (elem == Elem_Div_Vert) {

			ctr = 1;

			// A 16 px wide divider centred on x (x-7 to x+9), its 10 px tall source stretched to
			// the full height h.
			RElem[e].Active = true;
			RElem[e].Render = true;
			RElem[e].Rx = x - 7;
			RElem[e].Ry = y;
			RElem[e].Rw = 16;
			RElem[e].Rh = h;
			RElem[e].FlipH = false;
			RElem[e].FlipV = false;
			RElem[e].Opac = TxtrOpac * Sett_BkgOpac;
			RElem[e].Layer = layer * 3;
			RElem[e].Src = 3;
			RElem[e].Sx = 184;
			RElem[e].Sy = 94;
			RElem[e].Sw = 16;
			RElem[e].Sh = 10;

		}
		if (elem == Elem_Div_Horz) {

			ctr = 1;

			// A 16 px tall divider centred on y, with a 10 px wide source stretched to width w.
			RElem[e].Active = true;
			RElem[e].Render = true;
			RElem[e].Rx = x;
			RElem[e].Ry = y - 7;
			RElem[e].Rw = w;
			RElem[e].Rh = 16;
			RElem[e].FlipH = false;
			RElem[e].FlipV = false;
			RElem[e].Opac = TxtrOpac * Sett_BkgOpac;
			RElem[e].Layer = layer * 3;
			RElem[e].Src = 3;
			RElem[e].Sx = 214;
			RElem[e].Sy = 4;
			RElem[e].Sw = 10;
			RElem[e].Sh = 16;

		}


		// squares

		if (elem == Elem_Fill_70x58) {

			ctr = 1;

			// Drawn at source size, 74 × 62, so it covers the 70 × 58 cell plus a 2 px margin all
			// round, at the faint FillOpac 0.15.
			RElem[e].Active = true;
			RElem[e].Render = true;
			RElem[e].Rx = x - 2;
			RElem[e].Ry = y - 2;
			RElem[e].Rw = 74;
			RElem[e].Rh = 62;
			RElem[e].FlipH = false;
			RElem[e].FlipV = false;
			RElem[e].Opac = FillOpac * Sett_BkgOpac;
			RElem[e].Layer = layer * 3;
			RElem[e].Src = 3;
			RElem[e].Sx = 368;
			RElem[e].Sy = 4;
			RElem[e].Sw = 74;
			RElem[e].Sh = 62;

		}
		/************************************************************/
		/************************************************************/
		// labels / button shad
		if (elem == Elem_Lbl || elem == Elem_Lbl_special) {

			// Entry count: widths 120, 170 or 264 at height 58 use 3 (backing plus two side
			// pieces); other widths at h 58, or any width at h 198 or 206, use 2; everything else
			// uses 0.
			if ((w == 120 || w == 170 || w == 264) && h == 58) {

				ctr = 3;

			} else if (h == 58 || h == 198 || h == 206) {

				ctr = 2;

			} else {
				ctr = 0;
			}

			//backing
			if ((w == 120 && h == 58) || (w == 170 && h == 58) || (w == 264 && h == 58)) {

				// The backing is 1 px wider on each side and 2 px taller above and below, copied
				// at that same size; e then advances so the side pieces follow it.
				RElem[e].Active = true;
				RElem[e].Render = true;
				RElem[e].Rx = x - 1;
				RElem[e].Ry = y - 2;
				RElem[e].Rw = w + 2;
				RElem[e].Rh = h + 4;
				RElem[e].FlipH = false;
				RElem[e].FlipV = false;
				RElem[e].Opac = DarkOpac * Sett_DrkOpac;
				RElem[e].Layer = layer * 3;
				RElem[e].Src = 3;
				if (w == 120 && h == 58) {
					RElem[e].Sx = 4;
					RElem[e].Sy = 446;
				}
				if (w == 170 && h == 58) {
					RElem[e].Sx = 4;
					RElem[e].Sy = 154;
				}
				if (w == 264 && h == 58) {
					RElem[e].Sx = 134;
					RElem[e].Sy = 446;
				}
				RElem[e].Sw = w + 2;
				RElem[e].Sh = h + 4;

				e++;

			}
			if (elem == Elem_Lbl_special){

				if (h == 58){
					// Special textbox
					for (int i = 0; i < 2; i++){

						// Two 89 px wings: the left at x-69 and the right at x-69+(w+49) = x+w-20,
						// so each overlaps the label by 20 px and sticks out 69 px.
						RElem[e].Active = true;
						RElem[e].Render = true;
						RElem[e].Rx = x - 69 + ((w + 49) * i);
						RElem[e].Ry = y - 2;
						RElem[e].Rw = 89;
						RElem[e].Rh = h + 4;
						RElem[e].FlipH = false;
						RElem[e].FlipV = false;
						RElem[e].Opac = BtnColorOpac * Sett_BtnOpac;
						RElem[e].Layer = (layer * 3) + 1;
						RElem[e].Src = 3;
						RElem[e].Sx = 4 + (89 * i);
						RElem[e].Sy = 224;
						RElem[e].Sw = 89;
						RElem[e].Sh = h + 4;
						e++;

					}
				}

			} else {

				// stretch for tall types
				if (h == 58 || h == 198 || h == 206) {

					for (int i = 0; i < 2; i++){

						// Two 22 px caps at x-2 and x+w-20, spanning x-2 to x+w+2; the cap art is
						// chosen by the height.
						RElem[e].Active = true;
						RElem[e].Render = true;
						RElem[e].Rx = x - 2 + ((w - 18) * i);
						RElem[e].Ry = y - 2;
						RElem[e].Rw = 22;
						RElem[e].Rh = h + 4;
						RElem[e].FlipH = false;
						RElem[e].FlipV = false;
						RElem[e].Opac = BtnColorOpac * Sett_BtnOpac;
						RElem[e].Layer = (layer * 3) + 1;
						RElem[e].Src = 3;
						if (h == 58) {
							RElem[e].Sx = 154 + (22 * i);
							RElem[e].Sy = 4;
						}
						if (h == 198) {
							RElem[e].Sx = 530 + (22 * i);
							RElem[e].Sy = 4;
						}
						if (h == 206) {
							RElem[e].Sx = 480 + (22 * i);
							RElem[e].Sy = 4;
						}
						RElem[e].Sw = 22;
						RElem[e].Sh = h + 4;
						e++;

					}
				}
			}
		//end labels / button shad
		}

		/************************************************************/
		/************************************************************/
		// buttons
		if (elem == Elem_Btn) {

			// A button always uses 2 entries with fixed heights of 56 and 62, whatever h is; only
			// w selects the art, from 120, 170 or 264.
			ctr = 2;

			// dark backing
			RElem[e].Active = true;
			RElem[e].Render = true;
			RElem[e].Rx = x - 1;
			RElem[e].Ry = y + 1;
			RElem[e].Rw = w + 2;
			RElem[e].Rh = 56;
			RElem[e].FlipH = false;
			RElem[e].FlipV = false;
			RElem[e].Opac = DarkOpac * Sett_DrkOpac;
			RElem[e].Layer = layer * 3;
			RElem[e].Src = 3;
			if (w == 120) {
				RElem[e].Sx = 4;
				RElem[e].Sy = 449;
			}
			if (w == 170) {
				RElem[e].Sx = 4;
				RElem[e].Sy = 157;
			}
			if (w == 264) {
				RElem[e].Sx = 134;
				RElem[e].Sy = 449;
			}
			RElem[e].Sw = w + 2;
			RElem[e].Sh = 56;
			// e advances so the frame lands in the entry after the backing.
			e++;

			// buttons
			RElem[e].Active = true;
			RElem[e].Render = true;
			RElem[e].Rx = x - 2;
			RElem[e].Ry = y - 2;
			RElem[e].Rw = w + 4;
			RElem[e].Rh = 62;
			RElem[e].FlipH = false;
			RElem[e].FlipV = false;
			// The frame's opacity comes only from the user setting, since its base factor is 1.
			RElem[e].Opac = 1 * Sett_BtnOpac;
			RElem[e].Layer = (layer * 3) + 1;
			RElem[e].Src = 3;
			if (w == 120) {
				RElem[e].Sx = 196;
				RElem[e].Sy = 214;
			}
			if (w == 170) {
				RElem[e].Sx = 4;
				RElem[e].Sy = 84;
			}
			if (w == 264) {
				RElem[e].Sx = 188;
				RElem[e].Sy = 144;
			}
			RElem[e].Sw = w + 4;
			RElem[e].Sh = 62;
		}

		// end buttons
		/************************************************************/
		/************************************************************/
		// arrows and glows

		if (elem == Elem_Arrow_L || elem == Elem_Arrow_R) {

			// A 30 × 50 arrow drawn at source size; the left arrow is shifted one pixel further
			// left than the right.
			ctr = 1;

			RElem[e].Active = true;
			RElem[e].Render = true;
			if (elem == Elem_Arrow_L) {RElem[e].Rx = x - 3;}
			if (elem == Elem_Arrow_R) {RElem[e].Rx = x - 2;}
			RElem[e].Ry = y - 2;
			RElem[e].Rw = 30;
			RElem[e].Rh = 50;
			RElem[e].FlipH = false;
			RElem[e].FlipV = false;
			RElem[e].Opac = 1 * Sett_BtnOpac;
			RElem[e].Layer = (layer * 3);
			RElem[e].Src = 3;
			if (elem == Elem_Arrow_L) {RElem[e].Sx = 234;}
			if (elem == Elem_Arrow_R) {RElem[e].Sx = 204;}
			RElem[e].Sy = 24;
			RElem[e].Sw = 30;
			RElem[e].Sh = 50;
		}
		if (elem == Elem_ArrGlow_L || elem == Elem_ArrGlow_R) {

			// A 44 × 64 glow shifted about 9 px out on each side so it surrounds a 30 × 50 arrow.
			ctr = 1;

			RElem[e].Active = true;
			RElem[e].Render = true;
			if (elem == Elem_ArrGlow_L) {RElem[e].Rx = x - 9;}
			if (elem == Elem_ArrGlow_R) {RElem[e].Rx = x - 10;}
			RElem[e].Ry = y - 9;
			RElem[e].Rw = 44;
			RElem[e].Rh = 64;
			RElem[e].FlipH = false;
			RElem[e].FlipV = false;
			RElem[e].Opac = GlowSelOpac * Sett_GlwOpac;
			RElem[e].Layer = (layer * 3);
			RElem[e].Src = 3;
			if (elem == Elem_ArrGlow_L) {RElem[e].Sx = 318;}
			if (elem == Elem_ArrGlow_R) {RElem[e].Sx = 274;}
			RElem[e].Sy = 4;
			RElem[e].Sw = 44;
			RElem[e].Sh = 64;
		}

		// return # of added elems
		return ctr;

	}

	/**
	 * Copies pieces of sheet 3 into vrs.BMD[tar], so GlobalPres must have built that sheet first.
	 * For stretchable pieces it draws both end caps at source size, repeats the middle section,
	 * then adds a partial section; a size too small for two caps splits into two halves. Sizes
	 * that do not match the art make it return without drawing.
	 */
	public static void ElementPres(int elem, int x, int y, int tar, int w, int h){

		int sx = 0;
		int sy = 0;
		int sw = 0;
		int sh = 0;
		int bor = 0;
		int cap = 0;
		int mid = 0;
		int tmpA = 0;
		int tmpB = 0;

		// A vertical bracket that must be exactly 44 wide: sh 210 and bor 20 give cap 190 and mid
		// 170. E.g. h = 600 draws caps at y and y+410, one full 170 middle at y+190 and a 50-row
		// remainder at y+360.
		if (elem == ElemRdr_Lbl_Brckt){

			sx = 480;
			sy = 4;
			sw = 44;
			sh = 210;
			bor = 20;
			cap = sh - bor;
			mid = sh - (bor * 2);

			if (w != sw) return;

			if (h > cap * 2){

				vrs.BMD[tar].DrawPix(x,y,UiSht,
						sx,sy,sw,cap,false);

				vrs.BMD[tar].DrawPix(x,
						y + h - (cap),UiSht,
						sx,sy + sh - (cap),sw,cap,false);

				tmpB = h - (cap * 2);
				tmpA = y + cap;
				while (tmpB >= mid){

					vrs.BMD[tar].DrawPix(x, tmpA, UiSht,
							sx, sy + bor, sw, mid,false);
					tmpB -= mid;
					tmpA += mid;
				}
				if (tmpB > 0){
					vrs.BMD[tar].DrawPix(x, tmpA, UiSht,
							sx, sy + bor, sw, tmpB,false);
				}

			} else {
				// For h of 380 or less, the top half comes from the top of the art and the rest
				// from its bottom end; e.g. h = 100 takes 50 rows from sy 4 and 50 from sy 164.
				tmpA = (int)Math.floor(h * 0.5);
				vrs.BMD[tar].DrawPix(x,y,UiSht,sx,sy,
						sw,tmpA,false);
				vrs.BMD[tar].DrawPix(x,y + tmpA,
						UiSht,sx,sy + sh - tmpA,sw,h - tmpA,false);
			}
		}

		if (elem == ElemRdr_Dark_Bkg){

			sx = 134;
			sy = 446;
			sw = 266;
			sh = 62;

			// Fills the interior black, 2 px in from each side, then stamps four 10 × 10 corners
			// from the 266 × 62 dark panel; any w and h are accepted. The pixmap colour stays
			// black after this.
			vrs.BMD[tar].Pmap.setColor(Color.BLACK);
			vrs.BMD[tar].Pmap.fillRectangle(x + 2,y + 2,
					w - 4, h - 4);

			// corners
			vrs.BMD[tar].DrawPix(x, y, UiSht,
					sx, sy, 10, 10, false);
			vrs.BMD[tar].DrawPix(x + w - 10, y, UiSht,
					sx + sw - 10, sy, 10, 10, false);
			vrs.BMD[tar].DrawPix(x, y + h - 10, UiSht,
					sx, sy + sh - 10, 10, 10, false);
			vrs.BMD[tar].DrawPix(x + w - 10,
					y + h - 10, UiSht,
					sx + sw - 10, sy + sh - 10, 10, 10, false);


		} // end dark bkg

		else if (elem == ElemRdr_Btn_Brdr || elem == ElemRdr_Btn_Glw){

			// A horizontal strip whose height must equal the art height, 62 or 51. The border
			// gives cap 248 and mid 228, and the glow gives cap 114 and mid 74. E.g. a border at w
			// = 600 puts caps at x and x+352 and fills the 104 px gap with one partial middle at
			// x+248.
			if (elem == ElemRdr_Btn_Brdr) {

				sx = 188;
				sy = 144;
				sw = 268;
				sh = 62;
				bor = 20;

			}
			if (elem == ElemRdr_Btn_Glw) {

				sx = 320;
				sy = 84;
				sw = 154;
				sh = 51;
				bor = 40;

			}

			cap = sw - bor;
			mid = sw - (bor * 2);

			if (h != sh) return;

			if (w > cap * 2){
				//Corner caps
				vrs.BMD[tar].DrawPix(x,y,UiSht,
						sx,sy,cap,sh,false);
				vrs.BMD[tar].DrawPix(x + w - cap,y,UiSht,
						sx + sw - cap,sy,cap,sh,false);

				tmpB = w - (cap * 2);
				tmpA = x + cap;
				while (tmpB >= mid){

					vrs.BMD[tar].DrawPix(tmpA, y, UiSht,
							sx + bor, sy, mid, sh,false);
					tmpB -= mid;
					tmpA += mid;
				}
				if (tmpB > 0){
					vrs.BMD[tar].DrawPix(tmpA, y, UiSht,
							sx + bor, sy, tmpB, sh,false);
				}

			} else {
				// value is not high enough, turn into a normal x1/x2 stretch
				tmpA = (int)Math.floor(w * 0.5);
				vrs.BMD[tar].DrawPix(x,y,UiSht,
						sx,sy,tmpA,sh,false);
				vrs.BMD[tar].DrawPix(x + tmpA,y,
						UiSht,sx + sw - tmpA,sy,w - tmpA,sh,false);
			}
		}

	}


	/**
	 * Writes a slider's caption and its tick labels into vrs.BMD[tar]; only Slider_Btl_AiDiff sets
	 * a width, caption and ticks. Each text is rendered by Txt into sheet 4 and copied out at
	 * once, because the next RenderText reuses the same pixmap.
	 */
	public static void PopupSliderContents(int sld, int tar, int x, int y){

		int ww = 0;

		if (sld == Slider_Btl_AiDiff) ww = 442;

		String toptext = "";
		int[] divVals = {};
		int[] divOffs = {};

		if (sld == Slider_Btl_AiDiff){
			toptext = "difficulty (0 - 150)";
			divVals = new int[] {25, 50, 75, 100, 125};
			divOffs = new int[] {80, 150, 221, 291, 361};
		}
// RENDER TOP TEXT NAME
		Txt.SetTextFormat(Txt.NameCaps18);
		// The caption area is ww-60 = 382 px wide and is copied 34 px right of x and 10 px above
		// y.
		Txt.TF_align = 1;
		Txt.RenderText("<fs18>" + toptext, -1, 0, 0, ww - 60, 40, true, false);
		vrs.BMD[tar].Pmap.drawPixmap(vrs.BMD[4].Pmap,
				x + 34, y - 10,
				0,0,ww - 60,40);

// RENDER THE NUMERICAL MARKERS

		if (divOffs.length <= 0) return;

		// Each tick is a 2 × 14 white bar at x+offset, y+22, with its 50 px wide number centred
		// under it; e.g. 50 at offset 150 is copied to x+125.
		vrs.BMD[tar].Pmap.setColor(Color.WHITE);
		for (int i = 0; i < divOffs.length; i++){
			vrs.BMD[tar].Pmap.fillRectangle(divOffs[i] + x,
					y + 22, 2, 14);
			Txt.RenderText("<fs18>"+divVals[i], -1, 0, 0,
					50, 40, true, false);

			// Pixmap.setBlending is static, so SourceOver applies to every pixmap and stays set
			// after the method; it keeps the transparent text pixels from erasing the tick bars.
			Pixmap.setBlending(Pixmap.Blending.SourceOver);
			vrs.BMD[tar].Pmap.drawPixmap(vrs.BMD[4].Pmap,
					divOffs[i] + x - 25, y + 26 ,
					0,0,50,40);

		}

	}

	public static int[] UImos = new int[250];
	public static int UImoCtr = 0;


	/**
	 * Calls ResetElem on every pooled entry, which requires GlobalPres(true) to have filled both
	 * pools.
	 */
	public static void ResetElements(){

		for (int i = 0; i < RElem.length; i++){
			RElem[i].ResetElem();
		}
		for (int i = 0; i < IElem.length; i++){
			IElem[i].ResetElem();
		}

	}

	/**
	 * With init true it sets up sheet 3 as 1024 × 512 and creates every pool entry. Every call
	 * then rebuilds the sheet: it clears it, assembles and tints a 580 × 320 scratch in
	 * BMD[PixOps], copies that onto sheet 3, adds untinted pieces and arrows on top, and uploads
	 * the texture. Only the scratch is tinted, so pieces added afterwards keep their source
	 * colours.
	 */
	public static void GlobalPres(boolean init) {

		if (init) {

			vrs.BMD[3].Initer(0,
					1024,
					512,
					1024,
					512,
					true, true);

			// element arrays gather
			for (int i = 0; i < RElem.length; i++) {
				RElem[i] = new RndElem();
			}
			for (int i = 0; i < IElem.length; i++) {
				IElem[i] = new InpElem();
			}

		}


		// clear all global element pmaps
		vrs.BMD[3].ClearPixmap(0,0,vrs.BMD[3].Pw,
				vrs.BMD[3].Ph);

		///////////////////PIX 10 ////////////////////


		Pixmap.setBlending(Pixmap.Blending.None);

		// With blending None the CLEAR fill writes transparent pixels; under SourceOver a clear
		// colour would leave the old pixels.
		vrs.BMD[PixOps].Pmap.setColor(Color.CLEAR);
		vrs.BMD[PixOps].Pmap.fillRectangle(
				0,0,580,320);

		// top/bottom dark labels
		for (int i = 0; i < 2; i++){

			// Pixmap.drawPixmap arguments are source, destination x and y, then source x, y, width
			// and height; these two 18 × 58 columns at 156 and 178 are later copied within the
			// scratch.
			vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[0].Pmap,
					156 + (22 * i),6,
					816 + (40 * i),1986,18,58);
		}

		// left arrow glow (2)
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[0].Pmap,
				60,12,
				196,806,24,46);

		//PPDIV
		for (int i = 0; i < 2; i++){
			// Two 30 × 10 divider pieces placed 60 px apart, at (4,6) and (4,66).
			vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[0].Pmap,
					4,6 + (60 * i),
					816,1812 + (10 * i),30,10);
		}
		//SPDIV
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[0].Pmap,
				204,6,
				836,1900,30,12);
		//DPDIV
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[0].Pmap,
				186,84,
				816,1836,12,30);

		// left arrows
		for (int i = 0; i < 2; i++){
			// The two 30 × 50 arrows at x 204 and 234, row 24, are exactly the regions
			// DefaultUIelem reads for the right and left arrows.
			vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[0].Pmap,
					204 + (30 * i),24,
					650 + (38 * i),687,30,50);
		}

		// left arrow glow (2)
		for (int i = 0; i < 2; i++){
			// These 40 × 60 glows fall inside the 44 × 64 regions that DefaultUIelem reads at 274
			// and 318, row 4, with a 2 px margin.
			vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[0].Pmap,
					276 + (44 * i),6,
					644 + (40 * i),742,40,60);
		}

		// arrow glow long
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[0].Pmap,
				6,86,
				836,1920,170,58);

		// IPSLOW
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap,
				198,216,
				6,86,60,58);
		// IPSHIGH
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap,
				258,216,
				116,86,60,58);
		// IPLONGLOW
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap,
				190,146,
				6,86,132,58);
		// IPLONG
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap,
				322,146,
				44,86,132,58);

		// IPLONG
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[0].Pmap,
				210,86,
				880,1986,103,47);

		// IPLONG
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap,
				328,214,
				208,84,41,51);
		// IPLONG
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap,
				369,214,
				274,84,41,51);

		// LT-WHT
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap,
				320,84,
				208,84,77,51);
		// BLU
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap,
				397,84,
				238,84,77,51);

		// PT TXTBOX SLIDE
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap,
				480,4,
				154,4,44,40);
		// The self-copies that follow read regions filled by the earlier copies from sheet 0, so
		// they must stay after them; this one takes the lower part of the dark label columns.
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap,
				480,174,
				154,26,44,40);

		// Ten 13-row slices fill rows 44 to 174 between the top piece (4 to 44) and the bottom
		// piece (174 to 214), making the 44 × 210 bracket that ElementPres reads at (480, 4).
		for (int i = 0; i < 10; i++){
			// PT TXTBOX SLIDE
			vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap,
					480,44 + (13 * i),
					154,26,44,13);
		}

		// LIT
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap,
				530,4,
				480,4,
				44,101);
		// LIT2
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap,
				530,105,
				480,113,
				44,101);

		// Copies a 44 × 62 piece of the label columns to (71, 224).
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap,
				71,224,
				154,4,44,62);

		// LEFT TRI X
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[0].Pmap,
				6,274,
				1378,164,67,10);

		// RIGHT TRI X
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[0].Pmap,
				113,274,
				1611,164,67,10);

		// RIGHT TRI X
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[0].Pmap,
				4,292,
				1378,164,300,20);

		////////////////////// TINTING ///////////////////////
		// Tint with the UI colour set
		Util.PixOpsCol(-1,100,100,580,320, vrs.RaceCols[vrs.UIcol]);

		////////////////////// END TINTER ////////////////////
		Pixmap.setBlending(Pixmap.Blending.None);
		// Blending None makes the copy replace sheet 3's pixels, transparency included, with the
		// tinted scratch.
		vrs.BMD[3].Pmap.drawPixmap(vrs.BMD[10].Pmap,
				0,0,0,0,580,320);

		// The flag passed to DrawPix for the untinted pieces that follow.
		boolean blending = true;

		// Clears the 24 × 46 area at (60, 12) on sheet 3; the same area in the scratch keeps its
		// content, and the deck arrows below read from it.
		vrs.BMD[3].ClearPixmap(60,12,24,46);

		// background mountains bottom
		for (int i = 0; i < 4; i++){
			// Four 22 × 70 slices placed 26 px apart, leaving 4 px gaps.
			vrs.BMD[3].DrawPix(46 + (26 * i),6,0,224 + (22 * i),806,22,70, blending);
		}

		// background mountains top
		for (int i = 0; i < 4; i++){
			vrs.BMD[3].DrawPix(6 + (26 * i),326,0,224 + (22 * i),806,22,70, blending);
		}

		// top player real dots ordered
		for (int i = 0; i < 2; i++){
			// Small 14 × 12 markers placed in pairs 34 px apart; the top pairs come from source
			// row 806 and the bottom pairs from row 864.
			vrs.BMD[3].DrawPix(854 + (34 * i),6,0,224 + (30 * i),806,14,12, blending);
		}

		// top player real dots ordered
		for (int i = 0; i < 2; i++){
			vrs.BMD[3].DrawPix(906 + (34 * i),6,0,268 + (30 * i),806,14,12, blending);
		}

		// bottom player real dots hoarders
		for (int i = 0; i < 2; i++){
			vrs.BMD[3].DrawPix(854 + (34 * i),212,0,224 + (30 * i),864,14,12, blending);
		}

		// bottom player real dots hoarders
		for (int i = 0; i < 2; i++){
			vrs.BMD[3].DrawPix(906 + (34 * i),212,0,268 + (30 * i),864,14,12, blending);
		}


		// top deck
		for (int i = 0; i < 2; i++){
			// Deck columns of 22 × 106 slices in pairs 26 px apart, at x 854 and 906.
			vrs.BMD[3].DrawPix(854 + (26 * i),62,0,728 + (22 * i),694,22,106, blending);
		}
		// bottom deck
		for (int i = 0; i < 2; i++){
			vrs.BMD[3].DrawPix(906 + (26 * i),62,0,728 + (22 * i),694,22,106, blending);
		}


		// top brdrdeck
		for (int i = 0; i < 2; i++){
			// 22 × 22 border pieces at rows 18, 40, 168 and 190 around each deck column.
			vrs.BMD[3].DrawPix(854 + (26 * i), 18,0,728 + (22 * i), 694,22,22, blending);
			vrs.BMD[3].DrawPix(854 + (26 * i), 40,0,728 + (22 * i), 694,22,22, blending);
			vrs.BMD[3].DrawPix(854 + (26 * i),168,0,728 + (22 * i), 694,22,22, blending);
			vrs.BMD[3].DrawPix(854 + (26 * i),190,0,728 + (22 * i), 694,22,22, blending);
		}
		// bottom brdrdeck
		for (int i = 0; i < 2; i++){
			vrs.BMD[3].DrawPix(906 + (26 * i), 18,0,728 + (22 * i), 694,22,22, blending);
			vrs.BMD[3].DrawPix(906 + (26 * i), 40,0,728 + (22 * i), 694,22,22, blending);
			vrs.BMD[3].DrawPix(906 + (26 * i),168,0,728 + (22 * i), 694,22,22, blending);
			vrs.BMD[3].DrawPix(906 + (26 * i),190,0,728 + (22 * i), 694,22,22, blending);
		}

		// top deck count
		vrs.BMD[3].DrawPix(964,4,3,852,4,52,86, blending);
		// These copies read from sheet 3 itself at x 852, where the loops above placed their
		// pieces, so they must follow them. The 964 column spans rows 4 to 428, or 424 = 420 + 4,
		// the height DefaultUIelem reads for 420-tall containers.
		vrs.BMD[3].DrawPix(964,342,3,852,140,52,86, blending);
		//middle deck count
		vrs.BMD[3].DrawPix(964,121,3,852,20,52,190, blending);
		// top deck borders
		for (int i = 0; i < 2; i++){
			// Border pieces at rows 90 and 311, joining the top piece, the middle and the bottom
			// piece.
			vrs.BMD[3].DrawPix(964,90 + (221 * i),3,852,20,52,31, blending);
		}

		// The 792 column spans rows 4 to 296, or 292 = 288 + 4, the height DefaultUIelem reads for
		// 288-tall triangular containers.
		vrs.BMD[3].DrawPix(792,4,3,852,4,52,86, blending);
		vrs.BMD[3].DrawPix(792,210,3,852,140,52,86, blending);
		//middle deck count
		vrs.BMD[3].DrawPix(792,90,3,852,55,52,120, blending);

		//main title flair
		Pixmap.setBlending(Pixmap.Blending.None);
		// Blending None lets the clear fill make the title area transparent before the title art
		// is drawn.
		vrs.BMD[3].Pmap.setColor(Color.CLEAR);
		vrs.BMD[3].Pmap.fillRectangle(4,154,172,62);

		vrs.BMD[3].DrawPix(4,154,0,834,1834,172,62, true);

		//softbutton
		for (int i = 0; i < 2; i++){
			// Two 61 px halves joined into a 122 × 62 piece at (4, 446), which covers the dark
			// backing DefaultUIelem reads for 120-wide labels and buttons.
			vrs.BMD[3].DrawPix(4 + (61 * i),446,3,4 + (111 * i),154,61,62, true);
		}

		//bigpanel
		for (int i = 0; i < 2; i++){
			// Two 133 px halves joined into the 266 × 62 panel at (134, 446) that ElementPres uses
			// for its dark background corners.
			vrs.BMD[3].DrawPix(134 + (133 * i),446,3,4 + (39 * i),154,133,62, true);
		}

		// A 70 × 58 fill drawn unblended at (370, 6); DefaultUIelem reads it with a 2 px margin as
		// 74 × 62 from (368, 4).
		vrs.BMD[3].DrawPix(370,6,0,990,1986,70,58,false);


		// SourceOver keeps the transparent parts of the arrows from erasing the deck art beneath
		// them.
		Pixmap.setBlending(Pixmap.Blending.SourceOver);
		//top deck arrows
		for (int i = 0; i < 2; i++){
			// Deck arrows are 12 × 46 slices of the scratch glow at (60, 12) for one side and (72,
			// 12) for the other, the area cleared on sheet 3 earlier.
			vrs.BMD[3].Pmap.drawPixmap(vrs.BMD[10].Pmap,
					50 + (52 * i),18,60,12,12,46);
		}
		for (int i = 0; i < 2; i++){
			vrs.BMD[3].Pmap.drawPixmap(vrs.BMD[10].Pmap,
					10 + (52 * i),338,60,12,12,46);
		}
		for (int i = 0; i < 2; i++){
			vrs.BMD[3].Pmap.drawPixmap(vrs.BMD[10].Pmap,
					858 + (52 * i),92,60,12,12,46);
		}
		vrs.BMD[3].Pmap.drawPixmap(vrs.BMD[10].Pmap,
				970,193,60,12,12,46);
		vrs.BMD[3].Pmap.drawPixmap(vrs.BMD[10].Pmap,
				798,127,60,12,12,46);

		//bottom deck arrows
		for (int i = 0; i < 2; i++){
			vrs.BMD[3].Pmap.drawPixmap(vrs.BMD[10].Pmap,
					78 + (52 * i),18,72,12,12,46);
		}
		for (int i = 0; i < 2; i++){
			vrs.BMD[3].Pmap.drawPixmap(vrs.BMD[10].Pmap,
					38 + (52 * i),338,72,12,12,46);
		}
		for (int i = 0; i < 2; i++){
			vrs.BMD[3].Pmap.drawPixmap(vrs.BMD[10].Pmap,
					886 + (52 * i),92,72,12,12,46);
		}
		vrs.BMD[3].Pmap.drawPixmap(vrs.BMD[10].Pmap,
				998,193,72,12,12,46);
		// This is the last pixmap edit; DrawToTxtr runs after it so the uploaded texture contains
		// every piece drawn above.
		vrs.BMD[3].Pmap.drawPixmap(vrs.BMD[10].Pmap,
				826,127,72,12,12,46);


		// Render result to texture
		vrs.BMD[3].DrawToTxtr();



	}


}
