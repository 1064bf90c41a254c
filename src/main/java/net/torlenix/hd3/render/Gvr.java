/*
 * Builds and draws the post-match results screen. ScreenInits must run first: it resets the UI
 * element tables, counts won items in GoverDrops and sets up the 2048x1024 staging bitmap
 * BMD[100]. PreRnds then paints captions, result texts, the XP bar, achievement icons and card
 * images into that bitmap, and registers render elements that cut regions out of it. MOinits adds
 * mouse-over input elements whose glow elements come right after. Each frame, RTinputs switches on
 * the glow of the hovered button and RTrender draws every visible element plus any dialog and
 * popup; CleanUp frees the staging bitmap.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.cardgen.MrcCrd;
import net.torlenix.hd3.vrs;

public class Gvr {

	/**
	 * Next free index into UI.RElem; ScreenInits, PreRnds and MOinits each advance it, so they
	 * must run in that order.
	 */
	private static int MaxID = -1;
	/**
	 * CardImgs and AchImgs hold the first render-element index of the card images and achievement
	 * icons; both stay -1 until PreRnds reaches those sections.
	 */
	private static int CardImgs = -1;
	private static int AchImgs = -1;
	/**
	 * Number of present items among GoverDrops slots 0–2 (0 to 3), used for card layout and card
	 * input elements.
	 */
	public static int CardCtr = 0;
	/**
	 * Left x of the first card input; 710, 510 or 310 for one, two or three cards, with following
	 * cards 220 px further right.
	 */
	public static int CardXoff = 0;
	/**
	 * Input elements scanned by MOinits and RTinputs: three buttons, the offer element, then one
	 * per won card, e.g. 6 with two cards.
	 */
	private static int FixBtnCount = 4;
	
	/**
	 * Scratch card filled from vrs.CardData before Crd.CrdRnd renders the won card.
	 */
	public static Card GoverCard = new Card();
	/**
	 * Slots as read below: 0 card, 1 boost, 2 mercenary (three two-character fields), 3 boost
	 * tokens, 4 mercenary tokens, 5 experience; a slot counts when Msc.RndDecr of it is above 0.
	 * Slots 0–2 are cut with substring(0,2), so they need at least two characters, and slot 2 six.
	 */
	public static String[] GoverDrops = { "", "", "", "", "", "" };
	/**
	 * Three characters per achievement, the first two holding its ID; the count shown is length /
	 * 3.
	 */
	public static String GoverAchs = "";
	/**
	 * When true, PreRnds draws the trader notice and MOinits keeps mouse-over on input element 3.
	 */
	public static boolean GoverOffer = false;
	/**
	 * Unlock index 0–5 chosen on level-up, -1 for none; PreRnds only sets it while negative, so an
	 * earlier value is kept.
	 */
	public static int GoverDialog = -1;

	public static void ScreenInits() {
 
		// All counters restart so indices from a previous screen are not reused.
		MaxID = 0; CardImgs = -1; AchImgs = -1; CardCtr = 0;

		// check the number of cards won
		for (int i = 0; i < 3; i++) { if (Msc.RndDecr(GoverDrops[i].substring(0,2)) > 0) CardCtr++; }

		// three buttons and the offer element, plus one element per won card
		FixBtnCount = 4 + CardCtr;

		// Element tables are cleared because MaxID restarts at 0 and new elements are written from
		// index 0.
		UI.ResetElements();

		// Staging bitmap for everything PreRnds paints; every render element with source 100
		// samples it.
		vrs.BMD[100].Initer(0, 2048, 1024, 2048, 1024, true, true );

		// DefaultUIelem returns how many elements it added, which advances MaxID; this call makes
		// the 1600x70 bottom bar, the next three the 264x58 button frames at x 42, 1294 and 668.
		MaxID = MaxID + UI.DefaultUIelem(0, 0, 930, 1600, 70, MaxID, 0);
		MaxID = MaxID + UI.DefaultUIelem(2, 42, 936, 264, 58, MaxID, 1);
		MaxID = MaxID + UI.DefaultUIelem(2, 1294, 936, 264, 58, MaxID, 1);
		MaxID = MaxID + UI.DefaultUIelem(2, 668, 936, 264, 58, MaxID, 1);

	}
	
	public static void PreRnds() {

		String text = "";

		// Button-caption format, then the whole staging bitmap is cleared so pixels from an
		// earlier screen don't show through.
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;
		vrs.BMD[100].ClearPixmap(0,0,vrs.BMD[100].Pw,vrs.BMD[100].Ph);

		// Txt.RenderText writes into BMD[4], copied from its top-left corner into BMD[100];
		// captions land at x 4 and y 17, 81, 145, i.e. 13 px inside the 58-high regions the button
		// render elements take from (4,4), (4,68) and (4,132).
		Txt.RenderText("MENU", -1, 0f, 0f, 248f, 37f, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 24-7, 0, 0, 248, 37);

		Txt.RenderText("CONTINUE", -1, 0f, 0f, 248f, 37f, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 88-7, 0, 0, 248, 37);

		Txt.RenderText("PROFILE", -1, 0f, 0f, 248f, 37f, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 152-7, 0, 0, 248, 37);

		// Header
		text = ""; if (Msc.RndDecr(vrs.Plrs[0].Gover) == 100) text = "VICTORY"; if (Msc.RndDecr(vrs.Plrs[0].Gover) == 50) text = "DRAW"; if (Msc.RndDecr(vrs.Plrs[0].Gover) == 0) text = "DEFEAT";
		// Header value 100 gives victory, 50 draw, 0 defeat, anything else an empty header; it
		// goes into the 800x250 region from x 300 that the first text element shows at screen
		// (400,100).
		Txt.RenderText(text, -1, 0f, 0f, 400f, 37f, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 500, 3, 0, 0, 400, 37);

		// boost and merc tokens
		if (Msc.RndDecr(GoverDrops[3]) > 0 || Msc.RndDecr(GoverDrops[4]) > 0) {
			// Plurals follow the counts; 2 boost and 1 mercenary give "You have gained 2 boost
			// tokens and 1 mercenary token."
			text = "<fs24>You have gained ";

			if (Msc.RndDecr(GoverDrops[3]) > 0) {

				text = text + Msc.RndDecr(GoverDrops[3]) + " boost token";
				if (Msc.RndDecr(GoverDrops[3]) != 1) text = text + "s";

				if (Msc.RndDecr(GoverDrops[4]) > 0) {
					text = text + " and " + Msc.RndDecr(GoverDrops[4]) + " mercenary token";
					if (Msc.RndDecr(GoverDrops[4]) != 1) text = text + "s."; else text = text + ".";
				} else text = text + ".";
			} else {
				
				// Only mercenary tokens were gained.
				text = text + Msc.RndDecr(GoverDrops[4]) + " mercenary token";
				if (Msc.RndDecr(GoverDrops[4]) != 1) text = text + "s."; else text = text + ".";
				
			}

			Txt.RenderText(text, -1, 0f, 0f, 800f, 80f, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 300, 45, 0, 0, 800, 80);
		}

		// experience
		if (Msc.RndDecr(GoverDrops[5]) > 0) {

			Txt.RenderText("<fs24>You have earned " + Msc.RndDecr(GoverDrops[5]) + " experience.", -1, 0f, 0f , 800f, 40f, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 300, 85, 0, 0, 800, 40);

			// Outline uses the UI colour, the fill the entry 9 places later in RaceCols.
			vrs.BMD[100].Pmap.setColor(vrs.RaceCols[vrs.UIcol]);
			vrs.BMD[100].Pmap.drawRectangle(499+1, 124, 400, 32);
			int crrXP = Plr.XPtoNextLvl(); int xptonext = Plr.FullXPtoLevel();
			// Fill scales the 398 interior pixels by progress: 150 of 400 XP gives 149.25, rounded
			// to 149; capped at 398 and skipped when 1 or less.
			int width = (int) Math.round(((double) crrXP / (double) xptonext) * 398); if (width > 398) width = 398;
			if (width > 1) {
				vrs.BMD[100].Pmap.setColor(vrs.RaceCols[vrs.UIcol+9]);
				vrs.BMD[100].Pmap.fillRectangle(500+1, 125, width, 30);
			}
			// Rounding can reach 100, e.g. 399/400 gives 99.75 → 100, which is shown as 99.
			int perc = (int) Math.round(((double) crrXP / (double) xptonext) * 100); if (perc == 100) perc = 99;
			int plrlvl = Plr.Level();
			
			text = "<fs24>lvl " + plrlvl + " - " + crrXP + "/" + xptonext + " (" + perc + "%)";
			
			Txt.RenderText(text, -1, 0f, 0f , 800f, 40f, true, false);
			// SourceOver blending lets the label's transparent pixels keep the bar visible beneath
			// it.
			Pixmap.setBlending(Pixmap.Blending.SourceOver);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 300, 122, 0, 0, 800, 40);
			
			// check for level up
			if (crrXP < Msc.RndDecr(GoverDrops[5])) {
				// Progress into the current level smaller than the XP just earned means the gain
				// crossed a level boundary, e.g. 30 XP in with 80 earned.
				text = "<fs24>Congratulations - you have gained a level!";
				int unlID = -1;
				// Only levels 5, 9, 13, 16, 18 and 20 add an unlock line and set unlID 0–5; other
				// levels leave it -1.
				if (plrlvl == 5)  { text = text + "\nYou have unlocked your flagship."; unlID = 0; }
				if (plrlvl == 9)  { text = text + "\nYou have unlocked the Unpredictable game mode."; unlID = 1; }
				if (plrlvl == 13) { text = text + "\nYou have unlocked the Events screen."; unlID = 2; }
				if (plrlvl == 16) { text = text + "\nYou have unlocked mercenary cards and bosses."; unlID = 3; }
				if (plrlvl == 18) { text = text + "\nYou have unlocked combat boosts."; unlID = 4; }
				if (plrlvl == 20) { text = text + "\nYou have unlocked the Trader screen."; unlID = 5; }
				
				Txt.RenderText(text, -1, 0f, 0f, 800f, 80f, true, false);
				Pixmap.setBlending(Pixmap.Blending.SourceOver);
				vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 300, 122+31, 0, 0, 800, 80);
				
				if (GoverDialog < 0) GoverDialog = unlID;
			}
			
		}

		// card(s)
		if (Msc.RndDecr(GoverDrops[0]) > 0 || Msc.RndDecr(GoverDrops[1]) > 0 || Msc.RndDecr(GoverDrops[2].substring(0,2)) > 0) {
			// When several slots are present the later checks overwrite text, so mercenary beats
			// boost and boost beats card; shown by the second text element at screen (400,350).
			if (Msc.RndDecr(GoverDrops[0]) > 0) text = "<fs24>You have won the card below.";
			if (Msc.RndDecr(GoverDrops[1]) > 0) text = "<fs24>You have won the boost below.";
			if (Msc.RndDecr(GoverDrops[2].substring(0,2)) > 0) text = "<fs24>You have won the mercenary below.";
			Txt.RenderText(text, -1, 0f, 0f, 800f, 40f, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 300, 250, 0, 0, 800, 40);
		}

		// achievements
		if (GoverAchs.length() > 0) {
			// E.g. a 9-character string gives 3 achievements.
			int achCtr = (int) Math.floor(GoverAchs.length() / 3.0);
			text = "<fs24>You have unlocked " + achCtr + " achievement";
			if (achCtr != 1) text = text + "s";
			text = text + ".\nVisit the profile screen to claim your reward";
			if (achCtr != 1) text = text + "s!"; else text = text + "!";
			Txt.RenderText(text, -1, 0f, 0f, 800f, 80f, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 300, 350, 0, 0, 800, 80);
		}

		// trader offer
		if (GoverOffer) {
			// Notice and icon go right of x 1700 in the bitmap; layer 8 elements added later show
			// them.
			Txt.RenderText("<fs24>new offer\navailable!", -1, 0f, 0f, 240f, 80f, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1700, 0, 0, 0, 240, 80);
			vrs.BMD[100].DrawPix(1944, 0, 1, 900, 400, 100, 100, false);
		}

		/* ~~~~~~~~~~~~~~~~~~~ */
		/*   draw the cards    */
		/* ~~~~~~~~~~~~~~~~~~~ */
		for (int i = 0; i < 3; i++) {
			if (Msc.RndDecr( GoverDrops[i].substring(0,2) ) > 0) {

				if (i == 0) {
					// Slot 0's value indexes vrs.CardData; the card is copied into GoverCard and
					// rendered at (1104,4).
					GoverCard.CopyFromCard( vrs.CardData[ Msc.RndDecr(GoverDrops[i]) ] );
					Crd.CrdRnd(1104, 4, 180, -1, 16, vrs.BMD[100].Pmap);
				}

				// The boost slot value minus one is what CrdRnd receives.
				if (i == 1) Crd.CrdRnd(1304, 4, 180, (Msc.RndDecr(GoverDrops[i])-1), 17, vrs.BMD[100].Pmap);
	
				if (i == 2) {
					// Mercenary card is assembled from the three two-character fields of slot 2.
					MrcCrd.MercDataToCard(Msc.RndDecr(GoverDrops[i].substring(0,2)), Msc.RndDecr(GoverDrops[i].substring(2,4)), Msc.RndDecr(GoverDrops[i].substring(4,6)));
					Crd.CrdRnd(1504, 4, 180, -1, 18, vrs.BMD[100].Pmap);
				}

			}
		}

		// Caption regions for the three buttons, layer 6, source 100.
		UI.RElem[MaxID].SimpleAdd(50, 936, 248, 58, 1, 6, 100, 4, 4, 248, 58); MaxID++;
		UI.RElem[MaxID].SimpleAdd(1302, 936, 248, 58, 1, 6, 100, 4, 68, 248, 58); MaxID++;
		UI.RElem[MaxID].SimpleAdd(676, 936, 248, 58, 1, 6, 100, 4, 132, 248, 58); MaxID++;

		// The three text blocks painted above: header and rewards, won-item line, achievements
		// line.
		UI.RElem[MaxID].SimpleAdd(400, 100, 800, 250, 1, 6, 100, 300, 0, 800, 250); MaxID++;
		UI.RElem[MaxID].SimpleAdd(400, 350, 800, 50, 1, 6, 100, 300, 250, 800, 50); MaxID++;
		UI.RElem[MaxID].SimpleAdd(400, 650, 800, 80, 1, 6, 100, 300, 350, 800, 80); MaxID++;

		// AchImgs
		if (GoverAchs.length() > 0) {

			AchImgs = MaxID;

			int achCtr = (int) Math.floor(GoverAchs.length() / 3.0);
			// At most 8 icons; Xoff centres the row on 1600 px with 84-px icons and 20-px gaps,
			// e.g. 3 icons: 1600 − 252 − 40 = 1308, halved to 654, icons at 654, 758, 862.
			if (achCtr > 8) achCtr = 8;
			int Xoff = 1600 - (achCtr * 84);
			if (achCtr > 1) Xoff = Xoff - ((achCtr-1)*20);
			Xoff = (int) Math.round(Xoff * 0.5);

			for (int i = 0; i < achCtr; i++) {

				// Each icon uses column x = i*120 of BMD[100], with rows at 512, 632 and 752 for
				// frame, circle and pulse.
				int achID = Msc.RndDecr(GoverAchs.substring(i*3 +0, i*3 +2));

				// draw the edge
				int x = i*120, y = 512;
				vrs.BMD[100].DrawPix( x, y, 1, 912, 0, 112, 112, false );
				// 112x112 frame shown at 84x84, so RTrender takes the scaled draw path.
				UI.RElem[MaxID].SimpleAdd( Xoff + (i*104), 730, 84, 84, 1, 6, 100, x, y, 112, 112); MaxID++;

				y = y + 120;

				// circle - background
				if (achID >= 0 && achID <= 53 && ( (achID % 6 == 0) || (achID % 6 == 1) )) vrs.BMD[100].DrawPix( x, y, 1, 100 * (int) Math.floor(achID / 6.0), 100, 100, 100, false);

				// circle - tinted
				if (achID >= 0 && achID <= 53 && ( (achID % 6 == 2) || (achID % 6 == 3) || (achID % 6 == 4) )) {
					// IDs 0–53 form groups of six: id/6 picks the column or colour, id%6 the style
					// (0–1 plain from row 100, 2–4 tinted, 5 completed from row 300). E.g. 14:
					// group 2, style 2, cell (0,200) of BMD[1] copied into BMD[10], coloured with
					// RaceCols[2], then placed in the circle row.
					vrs.BMD[10].DrawPix( 0, 0, 1, 100 * ((achID % 6) - 2), 200, 100, 100, false );
					Util.PixOpsCol(-1, 100, 100, 100, 100, vrs.RaceCols[ (int) Math.floor(achID / 6.0) ]);
					vrs.BMD[100].DrawPix( x, y, 10, 0, 0, 100, 100, true );
				}

				// circle - completed
				if (achID >= 0 && achID <= 53 && ( (achID % 6 == 5) )) vrs.BMD[100].DrawPix( x, y, 1, 100 * (int) Math.floor(achID / 6.0), 300, 100, 100, false);


				// IDs 54–57 use every second race colour: 54 → RaceCols[0], 57 → RaceCols[6].
				if (achID >= 54 && achID <= 57) {
					vrs.BMD[10].DrawPix( 0, 0, 1, 300, 200, 100, 100, false );
					Util.PixOpsCol(-1, 100, 100, 100, 100, vrs.RaceCols[((achID-54) * 2)]);
					vrs.BMD[100].DrawPix( x, y, 10, 0, 0, 100, 100, true );
				}
				// IDs 58–86 map to fixed 100x100 cells of BMD[1].
				if (achID >= 58 && achID <= 62) vrs.BMD[100].DrawPix( x, y, 1, 100 * (achID-58) + 400, 200, 100, 100, false );
				if (achID == 63) vrs.BMD[100].DrawPix( x, y, 1, 0, 400, 100, 100, false );
				if (achID >= 64 && achID <= 66) vrs.BMD[100].DrawPix( x, y, 1, 100 * (achID-64), 200, 100, 100, false );
				if (achID >= 67 && achID <= 68) vrs.BMD[100].DrawPix( x, y, 1, 200 * (achID-67) + 500, 200, 100, 100, false );
				if (achID == 69) vrs.BMD[100].DrawPix( x, y, 1, 800, 300, 100, 100, false );
				if (achID >= 70 && achID <= 73) vrs.BMD[100].DrawPix( x, y, 1, 100 * (achID-70) + 100, 400, 100, 100, false );
				if (achID >= 74 && achID <= 82) vrs.BMD[100].DrawPix( x, y, 1, 100 * (achID-74), 100, 100, 100, false );
				if (achID >= 83 && achID <= 85) vrs.BMD[100].DrawPix( x, y, 1, 100 * (achID-83) + 100, 100, 100, 100, false );
				if (achID == 86) vrs.BMD[100].DrawPix( x, y, 1, 600, 100, 100, 100, false );

				// Circle shown at 76x76, 4 px inside the frame, on layer 7 above it.
				UI.RElem[MaxID].SimpleAdd( i * 104 + Xoff + 4, 730 + 4, 76, 76, 1, 7, 100, x, y, 100, 100 ); MaxID++;

				y = y + 120;
				/* -------------------------------------------------------------------------- */
				if (achID >= 0 && achID <= 53 && (  (achID % 6 == 0)  )) {
					// Only style 0 of IDs 0–53 and IDs 74–86 get a layer 8 pulse, so those icons
					// use one more render element.
					vrs.BMD[100].DrawPix( x, y, 1, 300, 400, 100, 100, false); // circle - pulse
					UI.RElem[MaxID].SimpleAdd( i * 104 + Xoff + 4, 730 + 4, 76, 76, 1, 8, 100, x, y, 100, 100 ); MaxID++;
				}
				if (achID >= 74 && achID <= 82) {
					vrs.BMD[100].DrawPix( x, y, 1, 100 * (achID-74), 0, 100, 100, false ); // circle - pulse
					UI.RElem[MaxID].SimpleAdd( i * 104 + Xoff + 4, 730 + 4, 76, 76, 1, 8, 100, x, y, 100, 100 ); MaxID++;
				}
				if (achID >= 83 && achID <= 86) {
					vrs.BMD[100].DrawPix( x, y, 1, 100 * (achID-83) + 500, 400, 100, 100, false ); // circle - pulse
					UI.RElem[MaxID].SimpleAdd( i * 104 + Xoff + 4, 730 + 4, 76, 76, 1, 8, 100, x, y, 100, 100 ); MaxID++;
				}
			}
		}

		// cards
		CardImgs = MaxID;
		// With CardCtr 0 none of these match and CardXoff keeps its previous value.
		if (CardCtr == 1) CardXoff = 710;
		if (CardCtr == 2) CardXoff = 510;
		if (CardCtr == 3) CardXoff = 310;
		int locctr = 0;
		for (int i = 0; i < 3; i++) {
			if (Msc.RndDecr( GoverDrops[i].substring(0,2) ) > 0) {
				// Position follows locctr, not the slot, so present items pack left to right;
				// source x 1100/1300/1500 starts 4 px before where CrdRnd drew, so the 188 square
				// adds a border.
				if (i == 0) UI.RElem[MaxID].SimpleAdd((locctr * 220)+(CardXoff-4), 396, 188, 188, 1, 6, 100, 1100, 0, 188, 188);
				if (i == 1) UI.RElem[MaxID].SimpleAdd((locctr * 220)+(CardXoff-4), 396, 188, 188, 1, 6, 100, 1300, 0, 188, 188);
				if (i == 2) UI.RElem[MaxID].SimpleAdd((locctr * 220)+(CardXoff-4), 396, 188, 188, 1, 6, 100, 1500, 0, 188, 188);
				locctr = locctr + 1; MaxID++;
			}
		}

		// trader exclamation
		if (GoverOffer) {
			// Exclamation icon and offer text, layer 8.
			UI.RElem[MaxID].SimpleAdd(1376, 100, 100, 100, 1, 8, 100, 1948, 0, 100, 100 ); MaxID++;
			UI.RElem[MaxID].SimpleAdd(1306, 190, 240, 80, 1, 8, 100, 1700, 0, 240, 80 ); MaxID++;
		}

		// Uploads the painted pixmap; source-100 elements show the new content only after this.
		vrs.BMD[100].DrawToTxtr();

	}
	
	public static void MOinits() {
		
		int[] x = { 42, 1294, 668 };
		
		for (int i = 0; i < 3; i++) {
			// Each button gets input id i+1, glow element index MaxID+i, and a 308x102 glow
			// rectangle around it at half glow opacity.
			UI.IElem[i].SimpleAdd( x[i], 936, 264, 58, i+1, (MaxID+i), x[i]-22, 914, 308, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 320, 84, 154, 51 );
		}
		// Reserves the three glow indices just assigned.
		MaxID += 3;

		// Offer input with id 4 and no glow (-1); mouse-over is turned off when no offer exists.
		UI.IElem[3].SimpleAdd(1360, 111, 132, 147, 4, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		if (!GoverOffer) UI.IElem[3].HasMO = false;
		
		// One 180x180 input per won card with ids 10, 11, 12, 4 px inside each 188 card image.
		for (int i = 0; i < CardCtr; i++) { UI.IElem[i+4].SimpleAdd(CardXoff + (i * 220), 400, 180, 180, i+10, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0); MaxID++; }

		// Glows start hidden until RTinputs shows one.
		for (int i = 0; i < FixBtnCount; i++) if (UI.IElem[i].GWid >= 0) UI.RElem[UI.IElem[i].GWid].Render = false;

	}
	
	public static void RTinputs() {
		
		// All glows are hidden each frame first, so leaving a button clears its glow; then only
		// the first active hovered element with a glow is shown.
		for (int i = 0; i < FixBtnCount; i++) if (UI.IElem[i].GWid >= 0) UI.RElem[ (UI.IElem[i].GWid) ].Render = false;
		for (int i = 0; i < FixBtnCount; i++) {
			if (UI.IElem[i].Active && UI.IElem[i].HasMO && vrs.MouseOver == UI.IElem[i].MOid && UI.IElem[i].GWid >= 0) {
				UI.RElem[ (UI.IElem[i].GWid) ].Render = true;
				break;
			}
		}
		
	}
	
	/* ------------------------------------------------------------------------------------ */
	/* ------------------------------ UIelement Rendering --------------------------------- */
	/* ------------------------------------------------------------------------------------ */

	public static void RTrender(SpriteBatch batch) {

		int w, h, x, y, srcX, srcY, srcW, srcH;
		float CurrOpac = 1.0f;
		
		if (batch.getColor().a != 1) batch.setColor(1,1,1,1);

		/* ~~~~~~~~~~~~~~~~~ */
		/*   initialize      */
		/* ~~~~~~~~~~~~~~~~~ */

		int lCtr = 0; int[] lays = new int[50]; for (int i = 0; i < 50; i++) lays[i] = 51;
		// Scan covers RElem 0–399; dialog elements from 400 up are drawn separately below.
		int sCtr = 0; int[] srcs = new int[113]; for (int i = 0; i < 113; i++) srcs[i] = -1;
		int eCtr = 0; int[] eles = new int[400]; for (int i = 0; i < 400; i++) eles[i] = -1;

		for (int i = 0; i < 400; i++) {
			if (UI.RElem[i].Active && UI.RElem[i].Render) {

				eles[eCtr] = i; eCtr++;
				int k = UI.RElem[i].Layer, found = 0;
				// Layers and sources are gathered as distinct values in first-seen order.
				for (int j = 0; j < lCtr; j++) if (lays[j] == k) { found = 1; break; }
				if (found == 0) { lays[lCtr] = k; lCtr++; }
				k = UI.RElem[i].Src; found = 0;
				for (int j = 0; j < sCtr; j++) if (srcs[j] == k) { found = 1; break; }
				if (found == 0) { srcs[sCtr] = k; sCtr++; }

			}
		}

		// The 51 padding sorts after real layers below 51, leaving the first lCtr entries in
		// ascending order.
		Arrays.sort(lays);

		vrs.UI_EleCtr = eCtr; vrs.UI_LayCtr = lCtr; vrs.UI_SrcCtr = sCtr; 

		/* ~~~~~~~~~~~~~~~~~ */
		/*   draw images     */
		/* ~~~~~~~~~~~~~~~~~ */

		for (int l = 0; l < lCtr; l++) {
			// Per layer ascending, then per source texture, then in index order, so elements on
			// the same texture are drawn consecutively.
			for (int s = 0; s < sCtr; s++) {
				for (int e = 0; e < eCtr; e++) {
					if (UI.RElem[eles[e]].Src == srcs[s] && UI.RElem[eles[e]].Layer == lays[l]) {

						// UI coordinates have a top-left origin on a 1000-high screen while the
						// batch uses bottom-left: Ry 936, Rh 58 gives y 6.
						x = UI.RElem[eles[e]].Rx; y = 1000 - (UI.RElem[(eles[e])].Ry) - UI.RElem[eles[e]].Rh;
						w = UI.RElem[eles[e]].Rw; h = UI.RElem[eles[e]].Rh;
						srcX = UI.RElem[eles[e]].Sx; srcY = UI.RElem[eles[e]].Sy; srcW = UI.RElem[eles[e]].Sw; srcH = UI.RElem[eles[e]].Sh;

						// Colour is only reset when opacity changes between elements.
						if (CurrOpac != UI.RElem[eles[e]].Opac) { CurrOpac = UI.RElem[eles[e]].Opac; batch.setColor(1,1,1,CurrOpac); }

						// Same size and no flip use the plain region draw; otherwise the scaled,
						// flippable draw.
						if (w == srcW && h == srcH && UI.RElem[eles[e]].FlipH == false && UI.RElem[eles[e]].FlipV == false ) {
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX, srcY, w, h);
						} else { batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV); }

					}
				}
			}
		}

		CurrOpac = 1.0f; batch.setColor(1,1,1,CurrOpac);

		/* ~~~~~~~~~~~~~~~~~ */
		/*    DialogBox      */
		/* ~~~~~~~~~~~~~~~~~ */

		if (vrs.DialogBox > 0) {

			// Black overlay at the current fade alpha over the whole camera area.
			batch.setColor(1,1,1, vrs.DialogFade.floatValue()); batch.draw(vrs.BlackOver, 0, 0, vrs.camW, vrs.camH ); batch.setColor(1,1,1,1);

			CurrOpac = 1.0f;
			// Dialog elements are drawn in index order, without layer or source grouping.
			for (int e = 400; e < Dia.RelemID; e++) {
				if (UI.RElem[e].Render) {

					x = UI.RElem[e].Rx; y = 1000 - (UI.RElem[(e)].Ry) - UI.RElem[e].Rh;
					w = UI.RElem[e].Rw; h = UI.RElem[e].Rh;
					srcX = UI.RElem[e].Sx; srcY = UI.RElem[e].Sy; srcW = UI.RElem[e].Sw; srcH = UI.RElem[e].Sh;

					if (CurrOpac != UI.RElem[e].Opac) { CurrOpac = UI.RElem[e].Opac; batch.setColor(1,1,1,CurrOpac); }

					if (w == srcW && h == srcH && UI.RElem[e].FlipH == false && UI.RElem[e].FlipV == false ) {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcX, srcY, w, h);
					} else { batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[e].FlipH, UI.RElem[e].FlipV); }

				}
			}

			// glow dialogbox buttons
			for (int i = 0; i < Dia.DiaMoCtr; i++) {
				// Dialog buttons use mouse-over ids 900+i; DiaMos holds ten ints per button, 4–5
				// position, 6–7 source corner, 8–9 source size, and the glow is drawn at double
				// that size from BMD[6].
				if (vrs.MouseOver == (900 + i)) {
					batch.setColor(1,1,1, UI.Sett_GlwOpac * 0.5f);
					batch.draw(vrs.BMD[6].Txtr,
							Dia.DiaMos[(i * 10) + 4], 1000 - Dia.DiaMos[(i * 10) + 5] - 102, Dia.DiaMos[(i * 10) + 8] * 2, Dia.DiaMos[(i * 10) + 9] * 2,
							Dia.DiaMos[(i * 10) + 6], Dia.DiaMos[(i * 10) + 7], Dia.DiaMos[(i * 10) + 8], Dia.DiaMos[(i * 10) + 9],
							false, false);

				}
			}

			batch.setColor(1f,1f,1f,1f);

		}

		// popup
		if (Pop.Active) UI.PopupRTrnd(batch);

	}

	public static void CleanUp() {
		// Releases the staging bitmap filled by PreRnds.
		vrs.BMD[100].DisposeImgs();
	}
	
}
