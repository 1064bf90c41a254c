package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Color;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.vrs;

/**
 * Static render state for this screen. Each counter has a _Pre copy holding the value last drawn;
 * a part is redrawn only when the two differ. The _Pre values start at -1, so the first call draws
 * everything.
 */
public class Ttl {

	// Render control
	public static int Phase = 0;
	public static int RndPhase = -1;
	
	private static int PlrEng = 0;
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
	
	public static Card[] TtlCards = new Card[7];
	private static int[] PlrHand = new int[7];
	private static int[] PlrHand_RND = new int[7];
	private static int PlrHandID = -1;

	/**
	 * Pre-renders the player/opponent HP bars, engine counts, and hand/deck
	 * counters onto pixmap 102.
	 */
	public static void RTprerenders() {

		boolean draw102 = false;

		// ENGINE COUNTERS
		// ======================================================================
		if (PlrEng != PlrEng_Pre) {

			// Clear engine field
			vrs.BMD[102].ClearPixmap(0, 128, 50, 58);
			// Render number
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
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
		if (PlrCrrHP != PlrCrrHP_Pre || PlrMaxHP != PlrMaxHP_Pre
				|| PlrDeckCtr != PlrDeckCtr_Pre || PlrHandCtr != PlrHandCtr_Pre) {

			rndHP = 0;
		}
		// If both sides changed in the same call, rndHP ends at 1: the opponent row is drawn now.
		// The player's _Pre values stay stale, so the player row is drawn on the next call.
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
			vrs.BMD[102].ClearPixmap(0, yoff, 256, 64);

			// Health bar: Color
			float G;
			float R;
			float perc = 0f; // Percent
			// A zero max HP makes this float division give NaN or infinity rather than throw.
			if (rndHP == 0) perc = (float) PlrCrrHP / (float) PlrMaxHP;
			if (rndHP == 1) perc = (float) OppCrrHP / (float) OppMaxHP;
			// Colour goes from green through yellow to red. At 0.75, R is 0.5 and G is 1. At 0.5,
			// both are 1. At 0.25, R is 1 and G is 0.5.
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
			if (rndHP == 0) {
				// Any living unit keeps a visible 2 px sliver even when rounding gives 0, for
				// example 1/400 HP.
				if (w == 0 && PlrCrrHP > 0) w = 2;
			} else if (w == 0 && OppCrrHP > 0) w = 2;
			if (w > 0) {
				vrs.BMD[102].Pmap.setColor(col);
				vrs.BMD[102].Pmap.fillRectangle(83, yoff + 9, w, 50);

				// These black pixels nick the bar's corners. The right-hand corners sit at the
				// full-width end (83 + 171 = 254) whatever the current width.
				vrs.BMD[102].Pmap.setColor(Color.BLACK);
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
			// The text is copied from buffer 4 into buffer 10. The copy is recoloured as the
			// shadow, and buffer 4 keeps the text for the top layer.
			vrs.BMD[10].DrawPix(0, 0, 4, 0, 0, 171, 40, false);

			// Render shadow: HP
			Util.PixOpsCol(-1, 100, 100, 171, 40, Color.BLACK);
			// Eight shadow copies around the text origin (83, 18) form a ring offset by 2 px: x
			// 81/83/85 at y 16 and 20, and x 81/85 at y 18.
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
			vrs.BMD[102].DrawPix(textOffX, yoff + 18, 4, 0, 0, 171, 40, true);
			vrs.BMD[102].DrawPix(textOffX, yoff + 18, 4, 0, 0, 171, 40, true);

			// Render text: Hand & Deck Counter
			if (rndHP == 0) text = PlrHandCtr + "/" + PlrDeckCtr;
			if (rndHP == 1) text = OppHandCtr + "/" + OppDeckCtr;
			Txt.RenderText(text, -1, 0f, 0f, 80f, 40f, true, false);
			// Hand/deck text goes in the 80 px column left of the bar, on the same baseline as the
			// HP text.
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

		// The texture is uploaded once per call, and only if some part changed.
		if (draw102) vrs.BMD[102].DrawToTxtr();
	}

	/**
	 * Rebuilds the player hand display Pixmap and repositions the hand-card
	 * elements if the hand has changed.
	 */
	public static void RndPlrHand() {

		boolean updateNeeded = false;

		// Check for changes
		for (int i = 0; i < 7; i++) if (PlrHand[i] != PlrHand_RND[i]) updateNeeded = true;
		if (updateNeeded) {

			// Clear Pixmap103
			vrs.BMD[103].ClearPixmap(0, 0, vrs.BMD[103].Pw, vrs.BMD[103].Ph);

			// Hand Counter
			int ctr = 0;
			// Cards are counted as entries above 0. The loop below draws indices 0..ctr-1, so
			// filled entries must sit at the front of PlrHand.
			for (int i = 0; i < 7; i++) if (PlrHand[i] > 0) ctr++;
			PlrHandCtr = ctr;

			// Calculate placement
			int spc = 30; // space b/w cards
			// Cards are 150 wide with a 30 gap, centred in 1600. For 7 cards, w = 1050 + 180 =
			// 1230 and Xoff = 185.
			int w = ctr * 150;
			if (ctr > 1) w += (ctr - 1) * spc;
			int Xoff = Math.round((1600 - w) * 0.5f);

			// Render cards
			for (int i = 0; i < ctr; i++) {
				// PlrHandID must index the first of the consecutive hand elements; its starting
				// value of -1 is not usable.
				UI.RElem[PlrHandID + i].Rx = Xoff + i * (150 + spc);
				Cups.HcrdCurr[i] = Xoff + i * (150 + spc);
				// The atlas holds 3 cards per row at a 154 px pitch. Card 4 lands at (156, 156).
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

		// There are 16 table slots. Phases not listed below leave all of them 0, and nothing is
		// drawn for them.
		int[] crds = new int[16];
		boolean draw = false;
		
		int[] plrscrap = new int[3];
		int[] oppscrap = new int[3];
		
		// Cards shown in each phase
		if (Phase == 22) {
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
			// In phases 108 and 118, the extra cards appear only when RndPhase already equals the
			// next phase.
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

			// Slots are drawn over the existing pixels; only the scrap area is cleared in this
			// method.
			if (crds[c] > 0) {

				// Slots 0-4 and 8-12 hold CardData ids. In field slots 5-7 and 13-15 the value is
				// only a flag, and the card comes from TtlCards[0..2] and [3..5]. TtlCards[6] is
				// overwritten for every slot drawn.
				if ((c <= 4 || (c >= 8 && c <= 12))) TtlCards[6].CopyFromCard(vrs.CardData[crds[c]]);
				else {
					// Field slots: copy from the stored table cards
					if (c >= 5 && c <= 7) TtlCards[6].CopyFromCard(TtlCards[c - 5]);
					if (c >= 13 && c <= 15) TtlCards[6].CopyFromCard(TtlCards[c - 10]);
				}

				// Eight slots per row at a 128 px pitch, rows 135 apart. Slot 13 is at (642, 137).
				int x = 2 + (c % 8) * 128;
				int y = 2 + (int) (Math.floor(c / 8)) * 135;
				Crd.CrdRnd(x, y, 120, c, 23, vrs.BMD[104].Pmap);

				// render ATT/DEF
				if (c >= 5 && c <= 7)
					Crd.CrdAttDefField18(x + 2, y + 15, Msc.RndDecr(TtlCards[c - 5].CurrAtt), Msc
									.RndDecr(TtlCards[c - 5].CurrDef), vrs.BMD[104].Pmap, false);
				// Only field slots show current ATT/DEF values.
				if (c >= 13 && c <= 15)
					Crd.CrdAttDefField18(x + 2, y + 15, Msc.RndDecr(TtlCards[c - 10].CurrAtt), Msc
									.RndDecr(TtlCards[c - 10].CurrDef), vrs.BMD[104].Pmap, false);

				draw = true;
			}
		}
		
		// RENDER SCRAPPED cards
		// ======================================================================
		for (int plr = 0; plr < 2; plr++) {
			// A side is cleared and redrawn only when it has at least one scrap card. Otherwise
			// its previous drawing stays.
			if ( (plr == 0 && (plrscrap[0] != 0 || plrscrap[1] != 0 || plrscrap[2] != 0)) ||
					(plr == 1 && (oppscrap[0] != 0 || oppscrap[1] != 0 || oppscrap[2] != 0)) ) {
				
				// Opponent scrap cards step right 40 and down 16 from (164, 284). Player cards
				// step right 40 and up 16 from (4, 316), so the third player card is at (84, 284).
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
					if (Scrds[i] > 0) {
						if (plr == 0) Crd.CrdRnd(rx + (i * 40), ry + (i * dy), 60, Scrds[i], 24, vrs.BMD[104].Pmap);
						if (plr == 1) Crd.CrdRnd(rx + (i * 40), ry + (i * dy), 60, Scrds[i], 24, vrs.BMD[104].Pmap);
					}
				}
			}
		}

		// Pixmap 104 is uploaded only if a slot or scrap area was drawn.
		if (draw) vrs.BMD[104].DrawToTxtr();
	}
	
}
