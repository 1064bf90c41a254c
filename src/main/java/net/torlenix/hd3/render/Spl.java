/*
 * Builds and runs the duel set-up screen: the player's deck panel, with self-made and generated
 * variants, and the opponent's race panel. ScreenInits zeroes the shared element counter and sets
 * up atlas BMD[100]. PreRnds then paints captions, help text, icons and deck stats into that atlas
 * and registers render elements (UI.RElem) that point into it. MOinits appends 48 hoverable
 * elements (UI.IElem) and their glow elements after those. Each frame, RTinputs picks which panel
 * and glows are visible, and RTrender draws the visible elements grouped by layer and texture,
 * then any dialog on top.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Plr;

public class Spl {
	
	/**
	 * Next free UI.RElem index, shared by PreRnds and MOinits; it stays -1 until ScreenInits
	 * zeroes it, so that call has to come first.
	 */
	private static int MaxID = -1;
	/**
	 * Sub-element range markers; PreRnds sets them to one index past the 48 glow slots, with end
	 * equal to start.
	 */
	private static int SubIDstart = -1;
	private static int SubIDend = -1;
	/**
	 * Matches the interactive elements MOinits creates (3 + 20 + 2 + 3 + 20 = 48), so it both
	 * bounds the IElem loops and sizes the glow block reserved after PreRnds.
	 */
	private static int FixBtnCount = 48;
	private static int BtnIDstart = -1;
	private static int BtnIDend = -1;
	private static int SubBtnIDend = -1;
	/**
	 * RElem index ranges toggled by RTinputs: the self-made panel is [SelfMadeDeckIDstart,
	 * SelfMadeDeckIDend) and the generated panel is [SelfMadeDeckIDend, GenerateDeckIDend).
	 */
	private static int SelfMadeDeckIDstart = -1;
	private static int SelfMadeDeckIDend = -1;
	private static int GenerateDeckIDend = -1;
	
	public static void ScreenInits(){
		
		MaxID = 0;
		UI.ResetElements();
		
		// The Initer arguments include a 2048 x 1024 size, which bounds every atlas coordinate
		// used in PreRnds.
		vrs.BMD[100].Initer(0, 2048, 1024, 2048, 1024, true, true);		// Combine most of the UI-elements into one image.
		
	}
	
	public static void PreRnds(){
		
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;
		int i;
		
		// Clears the whole atlas so a repeat call does not leave earlier text or stats underneath.
		vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);
		UI.ElementPres(100, 4, 4, 100, 1426, 202);
		UI.ElementPres(100, 4, 210, 100, 882, 62);
		UI.ElementPres(100, 4, 280, 100, 700, 62);
		UI.ElementPres(100, 714, 280, 100, 444, 62);
		UI.ElementPres(100, 894, 210, 100, 72, 62);
		UI.ElementPres(100, 974, 210, 100, 422, 62);
		UI.ElementPres(101, 1404, 210, 100, 424, 62);
		UI.ElementPres(101, 1166, 280, 100, 762, 62);
		UI.ElementPres(102, 1440, 4, 100, 232, 51);
		
		String[] txts = {"MENU", "PRO MODE", "PLAY"};
		for (i=0;i<3;i++){
			// Text is rendered into BMD[4] and then copied from its top-left corner into the
			// atlas.
			Txt.RenderText(txts[i], -1, 0, 0, 264, 37, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, i*270+4, 363, 0, 0, 264, 37);
		}
		for (i=0;i<3;i++){
			// DefaultUIelem returns how many elements it added, so MaxID stays on the next free
			// slot before SimpleAdd uses it.
			MaxID += UI.DefaultUIelem(2, i*577+91, 930, 264, 58, MaxID, 1);		// big buttons
			// The caption painted at atlas (i*270+4, 363) sits 13 px below the top of this 264 x
			// 58 source region at y 350. For i = 1, the region spans x 274 to 538.
			UI.RElem[MaxID].SimpleAdd(i*577+91, 930, 264, 58, 1, 6, 100, i*270+4, 350, 264, 58);
			MaxID += 1;
		}
		
		MaxID += UI.DefaultUIelem(1, 46, 30, 1508, 420, MaxID, 0);
		MaxID += UI.DefaultUIelem(1, 46, 480, 1508, 420, MaxID, 0);
		MaxID += UI.DefaultUIelem(3, 88, 246, 1424, 198, MaxID, 1);
		// The last four arguments match the 1426 x 202 block laid out by the first ElementPres
		// call above.
		UI.RElem[MaxID].SimpleAdd(87, 244, 1426, 202, 0.6f*UI.Sett_DrkOpac, 3, 100, 4, 4, 1426, 202);
		MaxID += 1;
		MaxID += UI.DefaultUIelem(3, 88, 696, 1424, 198, MaxID, 1);
		UI.RElem[MaxID].SimpleAdd(87, 694, 1426, 202, 0.6f*UI.Sett_DrkOpac, 3, 100, 4, 4, 1426, 202);
		MaxID += 1;
		
		txts= new String[] {"Your deck :", "SELF MADE", "GENERATED", "Your opponent"};
		for (i=0;i<4;i++){
			Txt.RenderText(txts[i], -1, 0, 0, 300, 37, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, i*310+814, 363, 0, 0, 300, 37);
		}
		
		txts = new String[] {"SELECT DECK", "EDIT DECK", "FLAGSHIP"};
		for (i=0;i<3;i++){
			Txt.RenderText(txts[i], -1, 0, 0, 264, 37, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, i*270+4, 513, 0, 0, 264, 37);
		}
		
		txts = new String[] {"race 1", "race 2"};
		for (i=0;i<2;i++){
			Txt.RenderText(txts[i], -1, 0, 0, 102, 37, true, false);
			// The two labels land at x 14 and 898, and the race-row elements later take them from
			// (i*884+14, 566).
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, i*884+14, 579, 0, 0, 102, 37);
		}
		
		// Word wrap stays on for the four help paragraphs below; SetTextFormat is called again
		// before the stats are drawn.
		Txt.TF_wordWrap = true;
		Txt.TF_linebreakPix = 29;
		Txt.RenderText("<fs24>In this panel, you can choose which kind of deck you'll use in the duel ahead. Pick 'self made' if you want " +
				"to use a deck you've made yourself. Pick 'generated' if you want the game to build a deck for you.", -1, 0, 0, 1014, 120, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 700, 0, 0, 1014, 120);
		Txt.RenderText("<fs24>If you wish to choose another self made deck, use the 'select' button. If you want to change the cards in your current deck, " +
				vrs.ClickTap + " the 'edit deck' button. " + vrs.ClickTapCap + " the 'flagship' to modify your flagship.", -1, 0, 0, 1014, 120, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 820, 0, 0, 1014, 120);
		Txt.RenderText("<fs24>A generated deck can contain two different races (or colors) of cards. " + vrs.ClickTapCap + " the icons to select " +
				"the races you want to be present in your deck. For a deck with a single color, simply select the same race twice.", -1, 0, 0, 1014, 120, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1024, 860, 0, 0, 1014, 120);
		Txt.RenderText("<fs24>Your opponent's deck can contain two different races (or colors) of cards. " + vrs.ClickTapCap + " the icons " +
				"to select the races you want your opponent to use. For a deck with a single color, simply select the same race twice.\n" +
				vrs.ClickTapCap + " 'play' to start the duel!", -1, 0, 0, 1014, 160, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1024, 700, 0, 0, 1014, 160);
		
		for (i=0;i<9;i++){
			// Builds one 768 x 64 race strip starting at x 121. Nine icons spaced 76 apart reach x
			// 805, where the tenth icon is placed from another source spot: 121 + 9*76 = 805, and
			// 805 + 84 = 889 = 121 + 768.
			vrs.BMD[100].DrawPix(i*76+121, 563, 0, i*84+4, 550, 84, 64, true);				// race icons
		}
		vrs.BMD[100].DrawPix(805, 563, 0, 676, 418, 84, 64, true);
		// Forms ten 84 x 64 cells at y 630: nine from one 756-wide copy (9*84) and a tenth at x
		// 760. MOinits uses cell i as the glow for race button i.
		vrs.BMD[100].DrawPix(4, 630, 0, 4, 614, 756, 64, false);
		vrs.BMD[100].DrawPix(760, 630, 0, 676, 482, 84, 64, false);
		
		for (i=0;i<10;i++){
			// Places pieces on the left (x+13) and right (x+46) halves of each cell, along its top
			// (y 637) and bottom (y 677) edges.
			vrs.BMD[100].DrawPix(i*84+13, 637, 3, 6, 292, 33, 10, true);
			vrs.BMD[100].DrawPix(i*84+46, 637, 3, 269, 292, 33, 10, true);
			vrs.BMD[100].DrawPix(i*84+13, 677, 3, 6, 302, 33, 10, true);
			vrs.BMD[100].DrawPix(i*84+46, 677, 3, 269, 302, 33, 10, true);
		}
		
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_charSpace = 0;
		Txt.TF_align = 0;
		vrs.BMD[100].DrawPix(12, 437, 0, 1556, 296, 46, 36, true);
		// Shows the deck number 1-based, so ActDeck 0 prints "1.".
		Txt.RenderText(String.valueOf(Plr.ActDeck + 1) + ".", -1, 0, 0, 60, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 62, 439, 0, 0, 60, 37);
		
		String text = "(no deck)";
		if (Plr.ActDeck >= 0) text = Plr.Decks[Plr.ActDeck].Name;
		// The first pass renders at a width of 2048 only to measure TF_finWidth.
		Txt.RenderText(text, -1, 0, 0, 2048, 37, true, true);
		while (Txt.TF_finWidth > 530){
			// Each pass cuts 6 characters and adds "...", a net loss of 3, until the name fits 530
			// px; a 40-character name becomes 37 characters after one pass.
			text = text.substring(0, text.length()-6) + "...";
			Txt.RenderText(text, -1, 0, 0, 2048, 37, true, true);
		}
		Txt.RenderText(text, -1, 0, 0, 530, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 111, 439, 0, 0, 530, 37);
		
		// Energy icons are 72-wide cells starting at x 4, so BaseEng 2 reads from x 148.
		if (Plr.ActDeck >= 0) vrs.BMD[100].DrawPix(747, 419, 0, Plr.Decks[Plr.ActDeck].BaseEng*72+4, 402, 72, 72, false);

		vrs.BMD[100].DrawPix(874, 437, 0, 1556, 346, 36, 36, true);
		vrs.BMD[100].DrawPix(977, 437, 0, 1596, 346, 36, 36, true);
		vrs.BMD[100].DrawPix(1080, 437, 0, 1636, 346, 36, 36, true);
		vrs.BMD[100].DrawPix(1204, 437, 0, 1556, 296, 46, 36, true);
		
		Txt.TF_charSpace = 1;
		// With no deck, text is never reassigned, so all four counters show "0".
		text = "0";
		if (Plr.ActDeck >= 0) text = "" + Plr.Decks[Plr.ActDeck].ShipCtr;
		Txt.RenderText(text, -1, 0, 0, 50, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 911, 439, 0, 0, 50, 37);
		
		if (Plr.ActDeck >= 0) text = "" + Plr.Decks[Plr.ActDeck].StructCtr;
		Txt.RenderText(text, -1, 0, 0, 50, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1012, 439, 0, 0, 50, 37);
		
		if (Plr.ActDeck >= 0) text= "" + Plr.Decks[Plr.ActDeck].ActCtr;
		Txt.RenderText(text, -1, 0, 0, 50, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1121, 439, 0, 0, 50, 37);
		
		if (Plr.ActDeck >= 0) text= "" + Plr.Decks[Plr.ActDeck].CardCtr;
		Txt.RenderText(text, -1, 0, 0, 50, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1256, 439, 0, 0, 50, 37);

		// From here on, elements are registered in the order that the range markers below depend
		// on.
		MaxID += UI.DefaultUIelem(3, 148, 36, 420, 58, MaxID, 2);		// single button
		UI.RElem[MaxID].SimpleAdd(147, 34, 422, 62, 0.6f*UI.Sett_DrkOpac, 6, 100, 974, 210, 422, 62);
		MaxID += 1;
		UI.RElem[MaxID].SimpleAdd(208, 36, 300, 58, 1, 9, 100, 814, 350, 300, 58);
		MaxID += 1;
		
		// One pass per deck type: a dark base, a frame, and the "SELF MADE" or "GENERATED" caption
		// taken from x 1124 or 1434.
		for (i=0;i<2;i++){						// double button (deck type select)
			UI.RElem[MaxID].SimpleAdd(i*442+589, 35, 422, 56, 0.6f*UI.Sett_DrkOpac, 6, 100, 977, 210, 422, 56);
			MaxID += 1;
			UI.RElem[MaxID].SimpleAdd(i*442+588, 34, 424, 62, 1*UI.Sett_BtnOpac, 7, 100, 1404, 210, 424, 62);
			MaxID += 1;
			UI.RElem[MaxID].SimpleAdd(i*442+650, 36, 300, 58, 1, 9, 100, i*310+1124, 350, 300, 58);
			MaxID += 1;
		}

		UI.RElem[MaxID].SimpleAdd(293, 255, 1014, 120, 1, 12, 100, 4, 700, 1014, 120);
		MaxID += 1;
		
		// Everything up to SelfMadeDeckIDend forms the self-made panel: the deck row, the three
		// buttons and the help text.
		SelfMadeDeckIDstart = MaxID;
		UI.RElem[MaxID].SimpleAdd(148, 104, 700, 62, 0.6f*UI.Sett_DrkOpac, 9, 100, 4, 280, 700, 62);
		MaxID += 1;
		UI.RElem[MaxID].SimpleAdd(892, 104, 72, 62, 0.6f*UI.Sett_DrkOpac, 9, 100, 894, 210, 72, 62);
		MaxID += 1;
		UI.RElem[MaxID].SimpleAdd(1008, 104, 444, 62, 0.6f*UI.Sett_DrkOpac, 9, 100, 714, 280, 444, 62);
		MaxID += 1;

		MaxID += UI.DefaultUIelem(3, 149, 106, 698, 58, MaxID, 3);		// deck name
		MaxID += UI.DefaultUIelem(3, 893, 106, 70, 58, MaxID, 3);		// energy icon
		MaxID += UI.DefaultUIelem(3, 1009, 106, 442, 58, MaxID, 3);		// card counters
		for (i=0;i<2;i++) MaxID += UI.DefaultUIelem(4, i*116+869, 110, 16, 50, MaxID, 3);
		UI.RElem[MaxID].SimpleAdd(149, 106, 1302, 58, 1, 9, 100, 4, 426, 1302, 58);
		MaxID += 1;
		
		for (i=0;i<3;i++){						// triple button (select, edit, flagship)
			MaxID += UI.DefaultUIelem(2, i*306+362, 176, 264, 58, MaxID, 3);
			UI.RElem[MaxID].SimpleAdd(i*306+362, 176, 264, 58, 1, 12, 100, i*270+4, 500, 264, 58);
			MaxID += 1;
		}
		for (i=0;i<2;i++) MaxID += UI.DefaultUIelem(4, i*306+646, 180, 16, 50, MaxID, 3);
		UI.RElem[MaxID].SimpleAdd(293, 345, 1014, 120, 1, 12, 100, 4, 820, 1014, 120);
		MaxID += 1;
		
		SelfMadeDeckIDend = MaxID;
		for (i=0;i<2;i++){
			UI.RElem[MaxID].SimpleAdd(359, i*70+104, 882, 62, 0.6f*UI.Sett_DrkOpac, 6, 100, 4, 210, 882, 62);
			MaxID += 1;
			// This piece is taken from source 3 rather than the atlas.
			UI.RElem[MaxID].SimpleAdd(358, i*70+104, 22, 62, 1*UI.Sett_BtnOpac, 7, 3, 154, 4, 22, 62);
			MaxID += 1;
			UI.RElem[MaxID].SimpleAdd(480, i*70+104, 762, 62, 1*UI.Sett_BtnOpac, 7, 100, 1166, 280, 762, 62);
			MaxID += 1;
			UI.RElem[MaxID].SimpleAdd(370, i*70+106, 102, 58, 1, 9, 100, i*884+14, 566, 102, 58);
			MaxID += 1;
			UI.RElem[MaxID].SimpleAdd(477, i*70+103, 768, 64, 1, 9, 100, 121, 563, 768, 64);
			MaxID += 1;
		}
		
		UI.RElem[MaxID].SimpleAdd(293, 345, 1014, 160, 1, 12, 100, 1024, 860, 1014, 160);
		MaxID += 1;
		
		// The generated panel covers two race rows plus its help text; the opponent panel that
		// follows is never toggled.
		GenerateDeckIDend = MaxID;
		
		MaxID += UI.DefaultUIelem(3, 590, 486, 420, 58, MaxID, 2);		// single button (opp deck)
		UI.RElem[MaxID].SimpleAdd(589, 484, 422, 62, 0.6f*UI.Sett_DrkOpac, 6, 100, 974, 210, 422, 62);
		MaxID += 1;
		UI.RElem[MaxID].SimpleAdd(650, 486, 300, 58, 1, 9, 100, 1744, 350, 300, 58);
		MaxID += 1;
		
		for (i=0;i<2;i++){
			UI.RElem[MaxID].SimpleAdd(359, i*70+554, 882, 62, 0.6f*UI.Sett_DrkOpac, 6, 100, 4, 210, 882, 62);
			MaxID += 1;
			UI.RElem[MaxID].SimpleAdd(358, i*70+554, 22, 62, 1*UI.Sett_BtnOpac, 7, 3, 154, 4, 22, 62);
			MaxID += 1;
			UI.RElem[MaxID].SimpleAdd(480, i*70+554, 762, 62, 1*UI.Sett_BtnOpac, 7, 100, 1166, 280, 762, 62);
			MaxID += 1;
			UI.RElem[MaxID].SimpleAdd(370, i*70+556, 102, 58, 1, 9, 100, i*884+14, 566, 102, 58);
			MaxID += 1;
			UI.RElem[MaxID].SimpleAdd(477, i*70+553, 768, 64, 1, 9, 100, 121, 563, 768, 64);
			MaxID += 1;
		}
		
		UI.RElem[MaxID].SimpleAdd(293, 710, 1014, 120, 1, 12, 100, 1024, 700, 1014, 120);
		MaxID += 1;
		
		// Leaves FixBtnCount slots free for the glow elements that MOinits registers from MaxID
		// onward.
		SubIDstart = MaxID + FixBtnCount;
		SubIDend = SubIDstart;
		SubBtnIDend = MaxID + FixBtnCount;
		
		// Runs last so the uploaded texture holds everything painted into the pixmap above.
		vrs.BMD[100].DrawToTxtr();
		
	}
	
	/**
	 * Registers the 48 interactive elements. The fifth argument is the mouse-over id that RTinputs
	 * matches, and the sixth is a glow slot taken from MaxID. The ids are 1–3 for the main
	 * buttons, 10–19 and 20–29 for the opponent races, 30–31 for the deck type, 32–34 for the
	 * self-made buttons, and 40–49 and 50–59 for the generated races.
	 */
	public static void MOinits(){
		
		int i;
		
		for (i=0;i<3;i++){						// main
			UI.IElem[i].SimpleAdd(i*577+91, 930, 264, 58, i+1, MaxID+i, i*577+69, 908, 308, 102, 0.5f*UI.Sett_GlwOpac, 15, 3, 320, 84, 154, 51);
		}
		MaxID += 3;
		for (i=0;i<10;i++){						// opponent races
			UI.IElem[i+3].SimpleAdd(i*76+484, 556, 70, 58, i+10, MaxID, i*76+477, 553, 84, 64, UI.Sett_GlwOpac, 15, 100, i*84+4, 630, 84, 64);
			MaxID += 1;
			UI.IElem[i+13].SimpleAdd(i*76+484, 626, 70, 58, i+20, MaxID, i*76+477, 623, 84, 64, UI.Sett_GlwOpac, 15, 100, i*84+4, 630, 84, 64);
			MaxID += 1;
		}
		for (i=0;i<2;i++){						// deck type select
			UI.IElem[i+23].SimpleAdd(i*442+590, 36, 420, 58, i+30, MaxID+i, i*442+568, 14, 464, 102, 0.5f*UI.Sett_GlwOpac, 15, 100, 1440, 4, 232, 51);
		}
		MaxID += 2;
		for (i=0;i<3;i++){						// self made deck buttons
			UI.IElem[i+25].SimpleAdd(i*306+362, 176, 264, 58, i+32, MaxID+i, i*306+340, 154, 308, 102, 0.5f*UI.Sett_GlwOpac, 15, 3, 320, 84, 154, 51);
		}
		MaxID += 3;
		for (i=0;i<10;i++){						// generated deck races
			UI.IElem[i+28].SimpleAdd(i*76+484, 106, 70, 58, i+40, MaxID, i*76+477, 103, 84, 64, UI.Sett_GlwOpac, 15, 100, i*84+4, 630, 84, 64);
			MaxID += 1;
			UI.IElem[i+38].SimpleAdd(i*76+484, 176, 70, 58, i+50, MaxID, i*76+477, 173, 84, 64, UI.Sett_GlwOpac, 15, 100, i*84+4, 630, 84, 64);
			MaxID += 1;
		}
		
		// Both are set to 48, so the selection loops in RTinputs scan IElem 0 to 47.
		BtnIDstart = FixBtnCount;
		BtnIDend = FixBtnCount;
		
		// Starts with every glow hidden; RTinputs decides which ones to show each frame.
		for (i=0;i<FixBtnCount;i++){
			if (UI.IElem[i].GWid >= 0) UI.RElem[UI.IElem[i].GWid].Render = false;
		}
		
	}
	
	/**
	 * Per-frame visibility. It shows the panel for the current deck type, then hides all glows,
	 * then shows at most one hover glow and, after that, the glows that mark current selections.
	 */
	public static void RTinputs(){
		
		int i;
		
		// Type 0 shows the self-made panel and lets IElem 25–27 respond; any other value shows the
		// generated panel and lets the race buttons 28–47 respond.
		if (Btl.PlrDeckType == 0){
			for (i=SelfMadeDeckIDstart;i<SelfMadeDeckIDend;i++){
				UI.RElem[i].Render = true;
			}
			for (i=SelfMadeDeckIDend;i<GenerateDeckIDend;i++){
				UI.RElem[i].Render = false;
			}
			for (i=25;i<28;i++){
				UI.IElem[i].HasMO = true;
			}
			for (i=28;i<48;i++){
				UI.IElem[i].HasMO = false;
			}
		}else{
			for (i=SelfMadeDeckIDstart;i<SelfMadeDeckIDend;i++){
				UI.RElem[i].Render = false;
			}
			for (i=SelfMadeDeckIDend;i<GenerateDeckIDend;i++){
				UI.RElem[i].Render = true;
			}
			for (i=25;i<28;i++){
				UI.IElem[i].HasMO = false;
			}
			for (i=28;i<48;i++){
				UI.IElem[i].HasMO = true;
			}
		}
		
		// Resetting first matters: without it, a glow from the previous frame would stay lit after
		// the pointer or selection moved.
		for (i=0;i<FixBtnCount;i++){
			if (UI.IElem[i].GWid >= 0) UI.RElem[UI.IElem[i].GWid].Render = false;
		}
		for (i=0;i<FixBtnCount;i++){
			if (UI.IElem[i].Active && UI.IElem[i].HasMO){
				if (vrs.MouseOver == UI.IElem[i].MOid && UI.IElem[i].GWid >= 0){
					UI.RElem[UI.IElem[i].GWid].Render = true;
					// Breaking here keeps hover highlighting to the first matching element.
					break;
				}
			}
		}
		
		// The tens digit picks the first-row race and the ones digit the second-row race; for 37,
		// r1 = 13 and r2 = 27.
		int r1 = (int) Math.floor(Btl.OppDeckIDs[0] * 0.1) + 10;
		int r2 = Btl.OppDeckIDs[0] % 10 + 20;
		for (i=0;i<BtnIDend;i++){
			if (UI.IElem[i].Active && UI.IElem[i].HasMO){
				if (UI.IElem[i].MOid == r1 || UI.IElem[i].MOid == r2){
					if (UI.IElem[i].GWid >= 0) UI.RElem[UI.IElem[i].GWid].Render = true;
				}
			}
		}
		// Marks the selected deck-type button, id 30 for type 0 and 31 for type 1.
		int id = 30;
		if (Btl.PlrDeckType == 1) id = 31;
		for (i=0;i<BtnIDend;i++){
			if (UI.IElem[i].Active && UI.IElem[i].HasMO){
				if (UI.IElem[i].MOid == id){
					if (UI.IElem[i].GWid >= 0) UI.RElem[UI.IElem[i].GWid].Render = true;
					break;
				}
			}
		}
		
		// The generated races are marked only when that panel is showing; for 52, r1 = 45 and r2 =
		// 52.
		if (Btl.PlrDeckType == 1){
			r1 = (int) Math.floor(Btl.PlrGenDeckID * 0.1) + 40;
			r2 = Btl.PlrGenDeckID % 10 + 50;
			for (i=0;i<BtnIDend;i++){
				if (UI.IElem[i].Active && UI.IElem[i].HasMO){
					if (UI.IElem[i].MOid == r1 || UI.IElem[i].MOid == r2){
						if (UI.IElem[i].GWid >= 0) UI.RElem[UI.IElem[i].GWid].Render = true;
					}
				}
			}
		}
		
	}
	
	/**
	 * Draws the active, visible elements among the first 400, layer by layer in ascending order,
	 * and within each layer grouped by texture so that the batch switches textures less often.
	 */
	public static void RTrender(SpriteBatch batch){
		
		int i, e, k, x, y, w, h, srcX, srcY, srcW, srcH;
		float CurrOpac = 1f;
		if (batch.getColor().a != 1f) batch.setColor(1f, 1f, 1f, 1f);
		
		// Unused layer slots hold 51, so after sorting they come after any lower layer values;
		// only the first lCtr entries are read.
		int lCtr = 0;			// first, collect every visible element, layer and source
		int[] lays = new int[50];
		for (i=0;i<50;i++) lays[i] = 51;
		int sCtr = 0;
		int[] srcs = new int[113];
		for (i=0;i<113;i++) srcs[i] = -1;
		int eCtr = 0;
		int[] eles = new int[400];
		for (i=0;i<400;i++) eles[i] = -1;
		
		// Collects visible element indices and builds the distinct layer and source lists by
		// linear search.
		for (i=0;i<400;i++){
			if (UI.RElem[i].Active){
				if (UI.RElem[i].Render){
					eles[eCtr] = i;
					eCtr += 1;
					k = UI.RElem[i].Layer;
					boolean found = false;
					int j;
					for (j=0;j<lCtr;j++){
						if (lays[j] == k){
							found = true;
							break;
						}
					}
					if (!found){
						lays[lCtr] = k;
						lCtr += 1;
					}
					k = UI.RElem[i].Src;
					found = false;
					for (j=0;j<sCtr;j++){
						if (srcs[j] == k){
							found = true;
							break;
						}
					}
					if (!found){
						srcs[sCtr] = k;
						sCtr += 1;
					}
				}
			}
		}
		Arrays.sort(lays);
		
		// Publishes the counts to vrs.
		vrs.UI_EleCtr = eCtr;
		vrs.UI_LayCtr = lCtr;
		vrs.UI_SrcCtr = sCtr;
		
		for (int l=0;l<lCtr;l++){
			for (int s=0;s<sCtr;s++){
				for (e=0;e<eCtr;e++){
					if (UI.RElem[eles[e]].Src == srcs[s] && UI.RElem[eles[e]].Layer == lays[l]){
						x = UI.RElem[eles[e]].Rx;
						// Converts from top-down coordinates in a 1000-high space to the batch's
						// bottom-up ones; an element at Ry 930 with Rh 58 is drawn at y 12.
						y = 1000 - UI.RElem[eles[e]].Ry - UI.RElem[eles[e]].Rh;
						w = UI.RElem[eles[e]].Rw;
						h = UI.RElem[eles[e]].Rh;
						srcX = UI.RElem[eles[e]].Sx;
						srcY = UI.RElem[eles[e]].Sy;
						srcW = UI.RElem[eles[e]].Sw;
						srcH = UI.RElem[eles[e]].Sh;
						// setColor is called only when the opacity changes between consecutive
						// draws.
						if (CurrOpac != UI.RElem[eles[e]].Opac){
							CurrOpac = UI.RElem[eles[e]].Opac;
							batch.setColor(1f, 1f, 1f, CurrOpac);
						}
						// An unscaled, unflipped element uses the plain region draw; anything else
						// uses the overload that stretches and flips.
						if (w == srcW && h == srcH && UI.RElem[eles[e]].FlipH == false && UI.RElem[eles[e]].FlipV == false){
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX, srcY, w, h);
						}else{
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
						}
					}
				}
			}
		}
		
		// Resets the alpha so the dialog, and any drawing after this method, is not faded.
		CurrOpac = 1f;
		batch.setColor(1f, 1f, 1f, CurrOpac);
		
		// A dialog dims the screen with BlackOver at DialogFade alpha, then draws its elements
		// from index 400 up to Dia.RelemID in index order, without layer sorting.
		if (vrs.DialogBox > 0){
			batch.setColor(1f, 1f, 1f, vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver, 0, 0, vrs.camW, vrs.camH);
			batch.setColor(1f, 1f, 1f, 1f);
			CurrOpac = 1f;
			for (e=400;e<Dia.RelemID;e++){
				if (UI.RElem[e].Render){
					x = UI.RElem[e].Rx;
					y = 1000 - UI.RElem[e].Ry - UI.RElem[e].Rh;
					w = UI.RElem[e].Rw;
					h = UI.RElem[e].Rh;
					srcX = UI.RElem[e].Sx;
					srcY = UI.RElem[e].Sy;
					srcW = UI.RElem[e].Sw;
					srcH = UI.RElem[e].Sh;
					if (CurrOpac != UI.RElem[e].Opac){
						CurrOpac = UI.RElem[e].Opac;
						batch.setColor(1f, 1f, 1f, CurrOpac);
					}
					if (w == srcW && h == srcH && UI.RElem[e].FlipH == false && UI.RElem[e].FlipV == false){
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcX, srcY, w, h);
					}else{
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[e].FlipH, UI.RElem[e].FlipV);
					}
				}
			}
			// Dialog hover ids are 900 + i. Each DiaMos record holds 10 ints, and slots 4 to 9
			// give the position and the source region. The glow is drawn at twice its source size,
			// and the y flip assumes a height of 102.
			for (i=0;i<Dia.DiaMoCtr;i++){
				if (vrs.MouseOver == i+900){
					batch.setColor(1f, 1f, 1f, 0.5f * UI.Sett_GlwOpac);
					batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[i*10 + 4], (1000-Dia.DiaMos[i*10 + 5]-102), Dia.DiaMos[i*10 + 8]*2, Dia.DiaMos[i*10 + 9]*2, Dia.DiaMos[i*10 + 6], Dia.DiaMos[i*10 + 7], Dia.DiaMos[i*10 + 8], Dia.DiaMos[i*10 + 9], false, false);
				}
			}
			batch.setColor(1f, 1f, 1f, 1f);
		}
		
	}
	
	/**
	 * Frees the images held by atlas BMD[100].
	 */
	public static void CleanUp(){
		
		vrs.BMD[100].DisposeImgs();
		
	}

}
