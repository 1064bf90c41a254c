/*
 * Builds and drives a deck list screen: a header and footer with buttons, a caption for the
 * selected deck, a count line, and up to nine deck rows with number, name, star and stats, all as
 * UI.RElem entries drawn from the textures of BMD[100], BMD[101] and BMD[102]. ScreenInits,
 * PreRnds and MOinits run in that order to lay out elements, with MaxID as the next free element
 * id, so each group lands in a known id range (ArrowID, EntBkgID, EntConID). DeckListUpdate picks
 * the window of visible decks into VisibleDecks and the info string. VarContentsPre,
 * SetVisibleDecks, PreDeckContents and RTinputs then read these to redraw text and toggle Render
 * flags. RTrender draws the enabled elements grouped by layer and source, then any open dialog on
 * top.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Plr;

public class Dck
{
	/**
	 * Index of the first deck in the visible window; -1 means not yet chosen, so DeckListUpdate
	 * computes it once and keeps it on later calls.
	 */
	public static int DeckListOffset = -1;
	public static int DeckListCount = 0;
	/**
	 * Deck indices shown in the nine rows, in order; -1 marks an empty row. Rebuilt by
	 * DeckListUpdate and read by SetVisibleDecks, PreDeckContents and RTinputs.
	 */
	public static int VisibleDecks[] = new int[9];
	public static String DeckListInfoStr = "";
	public static int DeckListPrevState = 0;
	
	/**
	 * Next free UI.RElem id while the screen is built; ScreenInits sets it, and PreRnds and
	 * MOinits advance it past each group they add.
	 */
	private static int MaxID = -1;
	/**
	 * First of nine consecutive ids (four small arrows, four larger ones, one glow) that RTinputs
	 * moves to the selected deck's row.
	 */
	private static int ArrowID = -1;
	/**
	 * First of the 135 row background ids, 15 per row, toggled by SetVisibleDecks.
	 */
	private static int EntBkgID = -1;
	/**
	 * First of the 45 row content ids, 5 per row in the order check, number, name, star, stats.
	 */
	private static int EntConID = -1;
	
	/**
	 * Last caption and count text drawn into BMD[101]; VarContentsPre redraws a strip only when
	 * its new text differs from these.
	 */
	private static String DeckSel = "";
	private static String DeckCount = "";
	
	// Contents already rendered into each row slot of BMD[102]
	private static int DeckNums[] = new int[12];
	private static String DeckNames[] = new String[12];
	/**
	 * Each stats value packs four counters as decimal digit groups, built in PreDeckContents; -1
	 * marks an empty slot.
	 */
	private static int DeckStats[] = new int[12];
	
	/**
	 * Counts active decks, chooses the window offset when it is unset, flags each active deck
	 * visible or not, fills VisibleDecks and builds the info string. Must run before the methods
	 * that read VisibleDecks or DeckListInfoStr.
	 */
	public static void DeckListUpdate ()
	{
		DeckListCount = 0;
		for (int i=0;i<Plr.MaxDecks;i++)
		{
			if (Plr.Decks[i].Active)
			{
				DeckListCount++;
			}
		}
		// Clear every row first, so rows after the last visible deck stay -1.
		for (int i=0;i<9;i++)
		{
			VisibleDecks[i] = -1;
		}

		if (DeckListOffset < 0)
		{
			// Nine rows fit, so with fewer than ten decks the list starts at the top.
			if (DeckListCount < 10)
			{
				DeckListOffset = 0;
			} else {
				// Centre the active deck in the window, clamped to the list ends. Example: 20
				// decks with ActDeck 18 give 14, clamped to 20 - 9 = 11; ActDeck 2 gives -2,
				// clamped to 0.
				DeckListOffset = Plr.ActDeck - 4;
				if (DeckListOffset < 0)
				{
					DeckListOffset = 0;
				}
				if (DeckListOffset > DeckListCount - 9)
				{
					DeckListOffset = DeckListCount -9;
				}
			}
		}

		// count the visible decks
		int AssetCtr = 0;
		for (int i=0;i<Plr.MaxDecks;i++)
		{
			if (Plr.Decks[i].Active)
			{
				// A deck is shown when its own index falls inside the nine-wide window, so
				// AssetCtr can end below nine.
				if (i >= DeckListOffset && i < DeckListOffset + 9)
				{
					Plr.Decks[i].Visible = true;
					VisibleDecks[AssetCtr] = i;
					AssetCtr++;
				} else {
					Plr.Decks[i].Visible = false;
				}
			}
		}
		
		if (DeckListCount > 0)
		{
			// Example: offset 0 with five of five decks visible gives "decks 1 to 5 of 5".
			DeckListInfoStr = "decks " + (DeckListOffset + 1) +   " to " + (DeckListOffset + AssetCtr) + " of " + DeckListCount;
		} else {
			DeckListInfoStr = "no decks found";
		}
		
	}
	
	/**
	 * Resets the cached text and slot contents so everything is redrawn, clears the element table
	 * and lays out the static frame. Must run before PreRnds, which starts adding at MaxID.
	 */
	public static void ScreenInits ()
	{
		MaxID = -1;
		ArrowID = -1;
		EntBkgID = -1;
		EntConID = -1;
		DeckSel = "";
		DeckCount = "";

		// -1 and empty strings mark every cached row slot as free, so PreDeckContents renders all
		// visible rows afresh.
		for (int i=0;i<12;i++)
		{
			DeckNums[i] = -1;
			DeckNames[i] = "";
			DeckStats[i] = -1;
		}
		
		UI.ResetElements();
		
		vrs.BMD[100].Initer(0, 1024, 512, 1024, 512, true, true);
		vrs.BMD[101].Initer(0, 1024, 128, 1024, 128, true, true);
		vrs.BMD[102].Initer(0, 1024, 512, 1024, 512, true, true);
		
		// off is both the next element id and the running total; the value returned by each
		// DefaultUIelem call is added to it as the number of ids that call used.
		int off = 0;
		// Background
		off += UI.DefaultUIelem(0, 0, 0, 1600, 70, off, 0);
		off += UI.DefaultUIelem(0, 0, 930, 1600, 70, off, 0);
		// The first four x positions go on the top bar at y 10, the remaining six on the bottom
		// bar at y 940.
		int LargeDiaGearXs[] = new int[] {830, 942, 1154, 1366, 232, 344, 556, 1042, 1254, 1366};
		for (int i=0;i<10;i++)
		{
			if (i <= 3)
			{
				off += UI.DefaultUIelem(4, LargeDiaGearXs[i], 10, 16, 50, off, 1);
			} else {
				off += UI.DefaultUIelem(4, LargeDiaGearXs[i], 940, 16, 50, off, 1);
			}
		}
		// The array is reused as x,y pairs: three elements at (852,6), (254,936) and (1276,936).
		LargeDiaGearXs = new int[] {852, 6, 254, 936, 1276, 936};
		for (int i=0;i<3;i++)
		{
			off += UI.DefaultUIelem(6, LargeDiaGearXs[i * 2], LargeDiaGearXs[i * 2 + 1], 70, 58, off, 1);
		}
		//Buttons
		LargeDiaGearXs = new int[] {964, 6, 1176, 6, 1388, 6, 42, 936, 366, 936, 1064, 936, 1388, 936};
		// Seven button frames from x,y pairs: three on the top bar at y 6 and four on the bottom
		// bar at y 936.
		for (int i=0;i<7;i++)
		{
			off += UI.DefaultUIelem(2, LargeDiaGearXs[i * 2], LargeDiaGearXs[i * 2 + 1], 170, 58, off, 1);
		}
		
		MaxID = off;
	}
	
	/**
	 * Draws the captions and icons into the BMD[100] pixmap and adds elements showing parts of it,
	 * then the caption, count, arrow, row background and row content groups, recording ArrowID,
	 * EntBkgID and EntConID. BMD[100] is uploaded once at the end.
	 */
	public static void PreRnds ()
	{
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;
		
		//EDIT
		vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);
		// Each caption is rendered by Txt and copied out of BMD[4]'s pixmap; every caption uses
		// the same 150 by 37 area at 0,0 there, so each copy must come before the next RenderText.
		Txt.RenderText("EDIT", -1, 0, 0, 150, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 14, 17, 0, 0, 150, 37);
		//DELETE
		Txt.RenderText("DELETE", -1, 0, 0, 150, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 438, 17, 0, 0, 150, 37);
		vrs.BMD[100].DrawPix(240, 12, 0, 1606, 296, 46, 46, true);
		vrs.BMD[100].DrawPix(318, 12, 0, 1656, 296, 46, 46, true);
		// One element shows the 594 by 58 strip at (4,4) of BMD[100], covering the EDIT and DELETE
		// captions and the two icons drawn between them, placed over the top-bar buttons from x
		// 964.
		UI.RElem[MaxID].SimpleAdd(964, 6, 594, 58, 1.0f, 6, 100, 4, 4, 594, 58);
		MaxID++;
		//NEXT
		Txt.RenderText("NEXT", -1, 0, 0, 150, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 468, 219, 0, 0, 150, 37);
		//EXIT
		Txt.RenderText("EXIT", -1, 0, 0, 150, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 792, 219, 0, 0, 150, 37);
		UI.RElem[MaxID].SimpleAdd(1064, 936, 494, 58, 1.0f, 6, 100, 458, 206, 494, 58);
		MaxID++;
		//CREATE
		Txt.RenderText("CREATE", -1, 0, 0, 150, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 14, 359, 0, 0, 150, 37);
		//PREV
		Txt.RenderText("PREV", -1, 0, 0, 150, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 338, 359, 0, 0, 150, 37);
		UI.RElem[MaxID].SimpleAdd(42, 936, 494, 58, 1.0f, 6, 100, 4, 346, 494, 58);
		MaxID++;
		//Decks
		vrs.BMD[100].DrawPix(787, 70, 0, 836, 1836, 34, 58, false);
		vrs.BMD[100].DrawPix(821, 70, 0, 970, 1836, 34, 58, false);
		vrs.BMD[100].DrawPix(7, 138, 0, 836, 1836, 159, 58, false);
		vrs.BMD[100].DrawPix(166, 138, 0, 844, 1836, 152, 58, false);
		vrs.BMD[100].DrawPix(318, 138, 0, 875, 1836, 129, 58, false);
		vrs.BMD[100].DrawPix(7, 208, 100, 7, 138, 243, 58, false);
		vrs.BMD[100].DrawPix(250, 208, 100, 248, 138, 199, 58, false);
		vrs.BMD[100].DrawPix(7, 278, 100, 7, 138, 397, 58, false);
		vrs.BMD[100].DrawPix(404, 278, 100, 148, 138, 299, 58, false);
		vrs.BMD[100].DrawPix(7, 70, 100, 7, 138, 399, 58, false);
		vrs.BMD[100].DrawPix(406, 70, 100, 80, 138, 367, 58, false);
		vrs.BMD[100].DrawPix(466, 147, 0, 1556, 346, 36, 36, true);
		vrs.BMD[100].DrawPix(569, 147, 0, 1596, 346, 36, 36, true);
		vrs.BMD[100].DrawPix(672, 147, 0, 1636, 346, 36, 36, true);
		vrs.BMD[100].DrawPix(796, 147, 0, 1556, 296, 46, 36, true);
		vrs.BMD[100].DrawPix(606, 4, 3, 208, 84, 34, 51, false);
		vrs.BMD[100].DrawPix(640, 4, 3, 281, 84, 34, 51, false);
		UI.RElem[MaxID].SimpleAdd(41, 4, 770, 62, 0.6f * UI.Sett_DrkOpac, 3, 100, 5, 68, 770, 62);
		MaxID++;
		//Deck Selection
		int off = UI.DefaultUIelem(3, 42, 6, 768, 58, MaxID, 1);
		UI.RElem[MaxID + off].SimpleAdd(42, 6, 768, 58, 1.0f, 6, 101, 4, 4, 768, 58);
		MaxID++;
		MaxID += off;
		//DeckInfo
		UI.RElem[MaxID].SimpleAdd(577, 934, 446, 62, 0.6f * UI.Sett_DrkOpac, 3, 100, 5, 206, 446, 62);
		MaxID++;
		//Decks Left
		off = UI.DefaultUIelem(3, 578, 936, 444, 58, MaxID, 1);
		UI.RElem[MaxID + off].SimpleAdd(578, 936, 444, 58, 1.0f, 6, 101, 4, 74, 444, 58);
		MaxID++;
		MaxID += off;
		//Arrows
		ArrowID = MaxID;
		off = UI.DefaultUIelem(8, 26, 109, 30, 50, MaxID, 1);
		MaxID += off;
		off = UI.DefaultUIelem(8, 61, 109, 30, 50, MaxID, 1);
		MaxID += off;
		off = UI.DefaultUIelem(7, 1514, 109, 30, 50, MaxID, 1);
		MaxID += off;
		off = UI.DefaultUIelem(7, 1549, 109, 30, 50, MaxID, 1);
		MaxID += off;
		off = UI.DefaultUIelem(10, 26, 109, 44, 64, MaxID, 3);
		MaxID += off;
		off = UI.DefaultUIelem(10, 61, 109, 44, 64, MaxID, 3);
		MaxID += off;
		off = UI.DefaultUIelem(9, 1514, 109, 44, 64, MaxID, 3);
		MaxID += off;
		off = UI.DefaultUIelem(9, 1549, 109, 44, 64, MaxID, 3);
		MaxID += off;
		UI.RElem[MaxID].SimpleAdd(891, 96, 72, 72, 1.0f * UI.Sett_GlwOpac, 9, 0, 4, 474, 72, 72);
		MaxID++;
		// Hidden until RTinputs finds the selected deck inside the visible window.
		for (int i=ArrowID;i<ArrowID+9;i++){
			UI.RElem[i].Render = false;
		}
		
		//Entries Background
		EntBkgID = MaxID;
		// Rows are 92 units apart; SetVisibleDecks assumes the calls for one row produce exactly
		// 15 ids.
		for (int i=0;i<9;i++)
		{
			off = UI.DefaultUIelem(1, 106, i*92 + 97, 1388, 70, MaxID, 0);
			MaxID += off;
			off = UI.DefaultUIelem(4, 868, i*92 + 107, 16, 50, MaxID, 1);
			MaxID += off;
			off = UI.DefaultUIelem(4, 984, i*92 + 107, 16, 50, MaxID, 1);
			MaxID += off;
			UI.RElem[MaxID].SimpleAdd(147, i*92 + 101, 700, 62, 0.6f * UI.Sett_DrkOpac, 3, 100, 5, 276, 700, 62);
			MaxID++;
			off = UI.DefaultUIelem(3, 148, i*92 + 103, 698, 58, MaxID, 1);
			MaxID += off;
			UI.RElem[MaxID].SimpleAdd(891, i*92 + 101, 72, 62, 0.6f * UI.Sett_DrkOpac, 3, 100, 785, 68, 72, 62);
			MaxID++;
			off = UI.DefaultUIelem(3, 892, i*92 + 103, 70, 58, MaxID, 1);
			MaxID += off;
			UI.RElem[MaxID].SimpleAdd(1007, i*92 + 101, 444, 62, 0.6f * UI.Sett_DrkOpac, 3, 100, 5, 136, 444, 62);
			MaxID++;
			off = UI.DefaultUIelem(3, 1008, i*92 + 103, 442, 58, MaxID, 1);
			MaxID +=off;
		}
		// 135 covers 9 rows of 15 ids each.
		for (int i=EntBkgID;i<EntBkgID+135;i++)
		{
			UI.RElem[i].Render = false;
		}
		//Entries container
		EntConID = MaxID;
		// Five ids per row in fixed order; PreDeckContents addresses them as EntConID + row * 5 +
		// 0 to 4.
		for (int i=0;i<9;i++)
		{
			//Check
			UI.RElem[MaxID].SimpleAdd(155, i*92 + 113, 48, 38, 1.0f, 6, 100, 795, 146, 48, 38);
			MaxID++;
			//Num
			UI.RElem[MaxID].SimpleAdd(204, i*92 + 110, 64, 44, 1.0f, 6, 102, 0, 0, 64, 44);
			MaxID++;
			//Name
			UI.RElem[MaxID].SimpleAdd(253, i*92 + 110, 540, 44, 1.0f, 6, 102, 62, 0, 540, 44);
			MaxID++;
			//Star
			UI.RElem[MaxID].SimpleAdd(891, i*92 + 96, 72, 72, 1.0f, 6, 0, 4, 402, 72, 72);
			MaxID++;
			//Stats
			UI.RElem[MaxID].SimpleAdd(1017, i*92 + 110, 424, 44, 1.0f, 6, 102, 600, 0, 424, 44);
			MaxID++;
		}
		for (int i=EntConID;i<EntConID+45;i++)
		{
			UI.RElem[i].Render = false;
		}
		vrs.BMD[100].DrawToTxtr();
	}
	
	/**
	 * Registers 17 mouse-over entries: eight buttons with MOids 1 to 5 and 7 to 9, and nine rows
	 * with MOids 100 to 108. The sixth argument is each entry's GWid, taken from the ids right
	 * after those PreRnds used, so MaxID advances by 8 and then by 9. Must run after PreRnds.
	 */
	public static void MOinits ()
	{
		UI.IElem[0].SimpleAdd(964, 6, 170, 58, 1, MaxID, 942, -16, 214, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 208, 84, 107, 51);
		UI.IElem[1].SimpleAdd(1176, 6, 85, 58, 2, MaxID + 1, 1154, -16, 136, 102, UI.Sett_GlwOpac * 0.5f, 9, 100, 606, 4, 68, 51);
		UI.IElem[2].SimpleAdd(1261, 6, 85, 58, 3, MaxID + 2, 1239, -16, 136, 102, UI.Sett_GlwOpac * 0.5f, 9, 100, 606, 4, 68, 51);
		UI.IElem[3].SimpleAdd(1388, 6, 170, 58, 4, MaxID + 3, 1366, -16, 214, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 208, 84, 107, 51);
		UI.IElem[4].SimpleAdd(42, 936, 170, 58, 5, MaxID + 4, 20, 914, 214, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 208, 84, 107, 51);
		UI.IElem[5].SimpleAdd(366, 936, 170, 58, 7, MaxID + 5, 344, 914, 214, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 208, 84, 107, 51);
		UI.IElem[6].SimpleAdd(1064, 936, 170, 58, 8, MaxID + 6, 1042, 914, 214, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 208, 84, 107, 51);
		UI.IElem[7].SimpleAdd(1388, 936, 170, 58, 9, MaxID + 7, 1366, 914, 214, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 208, 84, 107, 51);
		MaxID += 8;
		int IeleTotal = 8+9;
		for (int i=0;i<9;i++)
		{
			UI.IElem[i+8].SimpleAdd(106, i*92 + 97, 1388, 70, i + 100, MaxID + i, 891, i*92 + 96, 72, 72, 1.0f * UI.Sett_GlwOpac, 9, 0, 4, 474, 72, 72);
		}
		MaxID += 9;
		// All glows start hidden; row entries also start without mouse-over until RTinputs enables
		// those that hold a deck.
		for (int i=0;i<8;i++)
		{
			UI.RElem[UI.IElem[i].GWid].Render = false;
		}
		for (int i=8;i<IeleTotal;i++)
		{
			UI.IElem[i].HasMO = false;
			UI.RElem[UI.IElem[i].GWid].Render = false;
		}
	}
	
	/**
	 * Redraws the caption and count strips of BMD[101] only when their text changed; with draw
	 * false the pixmap is updated but the texture upload is left to a later call.
	 */
	public static void VarContentsPre (boolean draw)
	{
		String Ss;
		boolean UpdateNeeded = false;
		
		//Deck Selection
		if (Plr.ActDeck >= 0)
		{
			Ss = "" + (Plr.ActDeck + 1) + ". " + Plr.Decks[Plr.ActDeck].Name;
		} else {
			Ss = "No deck selected.";
		}
		if (!Ss.equals(DeckSel))
		{
			UpdateNeeded = true;
			vrs.BMD[101].ClearPixmap(0, 0, 776, 66);
			DeckSel = Ss;
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_align = 0;
			Txt.TF_charSpace = 0;
			vrs.BMD[101].DrawPix(11, 15, 100, 796, 147, 46, 36, false);
			if (Plr.ActDeck >= 0)
			{
				//Num
				Txt.RenderText("" + (Plr.ActDeck + 1) + ".", -1, 0, 0, 60, 37, true, false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 61, 17, 0, 0, 60, 37);
				//Name, shortened until it fits
				Ss = Plr.Decks[Plr.ActDeck].Name;
				Txt.RenderText(Ss, -1, 0, 0, 2048, 37, true, true);
				// Each pass drops six characters and appends three dots, a net loss of three,
				// until the width read back from Txt.TF_finWidth fits 640; a 30-character name
				// becomes 27 characters ending in "...", then 24.
				while (Txt.TF_finWidth > 640)
				{
					Ss = Ss.substring(0, Ss.length() - 6) + "...";
					Txt.RenderText(Ss, -1, 0, 0, 2048, 37, true, true);
				}
				Txt.RenderText(Ss, -1, 0, 0, 640, 37, true, false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 110, 17, 0, 0, 640, 37);
			}
		}
		//Deck Count
		if (!DeckListInfoStr.equals(DeckCount))
		{
			UpdateNeeded = true;
			// Clears only the lower strip from y 70, leaving the caption band untouched.
			vrs.BMD[101].ClearPixmap(0, 70, 452, 66);
			DeckCount = DeckListInfoStr;
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_charSpace = 0;
			Txt.RenderText(DeckCount, -1, 0, 0, 424, 37, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 14, 87, 0, 0, 424, 37);
		}
		
		if (draw && UpdateNeeded)
		{
			vrs.BMD[101].DrawToTxtr();
		}
	}
	
	/**
	 * Hides every row background, then shows the 15 ids of each row that holds a deck; call after
	 * DeckListUpdate.
	 */
	public static void SetVisibleDecks ()
	{
		for (int i=EntBkgID;i<EntBkgID+135;i++)
		{
			UI.RElem[i].Render = false;
		}
		for (int i=0;i<9;i++)
		{
			if (VisibleDecks[i] >= 0)
			{
				for (int j=EntBkgID + i*15;j<EntBkgID+(i+1)*15;j++)
				{
					UI.RElem[j].Render = true;
				}
			}
		}
	}
	
	/**
	 * Fills the nine content rows from 12 cached text slots in BMD[102], each 42 units high, with
	 * number, name and stats columns at x 0, 62 and 600. Fields matching a slot's cached value
	 * reuse it; others are rendered into a free slot, and the texture is uploaded only if
	 * something was drawn.
	 */
	public static void PreDeckContents ()
	{
		boolean draw = false;
		int loc = 0;
		// InUse[j*3 + f] marks slot j as claimed for field f (0 number, 1 name, 2 stats) during
		// this call; DatLocs[i*3 + f] records the slot chosen for row i.
		boolean InUse[] = new boolean[36];
		int DatLocs[] = new int[27]; // Locs for num, name and stats of each of the 9 visible decks
		int Dnums[] = new int[9];
		String Dnames[] = new String[9];
		int Dstats[] = new int[9];
		int d = 0;
		
		for (int i=0;i<36;i++)
		{
			InUse[i] = false;
		}
		for (int i=0;i<27;i++)
		{
			DatLocs[i] = -1;
		}
		for (int i=0;i<9;i++)
		{
			Dnums[i] = -1;
			Dnames[i] = "";
			Dstats[i] = -1;
		}
		for (int i=EntConID;i<EntConID+45;i++)
		{
			UI.RElem[i].Render = false;
		}
		for (int i=0;i<9;i++)
		{
			d = VisibleDecks[i];
			if (d >= 0)
			{
				Dnums[i] = d+1;
				Dnames[i] = Plr.Decks[d].Name;
				// Packs four counters into one int for a single comparison. Example: 2 ships, 3
				// structs, 5 actions and 40 cards give 2030540. Decoding holds only while the last
				// three counters stay below 100.
				Dstats[i] = Plr.Decks[d].ShipCtr * 1000000 + Plr.Decks[d].StructCtr * 10000 + Plr.Decks[d].ActCtr * 100 + Plr.Decks[d].CardCtr;
			}
		}
		// reuse slots that already hold the wanted content
		for (int i=0;i<9;i++)
		{
			// A match clears the row's value to -1 or empty so the second pass skips it; claiming
			// matching slots for all rows first keeps the second pass from overwriting content
			// another row still shows.
			if (Dnums[i] >= 0)
			{
				for (int j=0;j<12;j++)
				{
					if (DeckNums[j] == Dnums[i])
					{
						InUse[j*3] = true;
						DatLocs[i * 3] = j;
						Dnums[i] = -1;
						break;
					}
				}
			}
			if (!Dnames[i].equals(""))
			{
				for (int j=0;j<12;j++)
				{
					if (DeckNames[j].equals(Dnames[i]))
					{
						InUse[j*3+1] = true;
						DatLocs[i * 3 + 1] = j;
						Dnames[i] = "";
						break;
					}
				}
			}
			if (Dstats[i] >= 0)
			{
				for (int j=0;j<12;j++)
				{
					if (DeckStats[j] == Dstats[i])
					{
						InUse[j*3+2] = true;
						DatLocs[i * 3 + 2] = j;
						Dstats[i] = -1;
						break;
					}
				}
			}
		}
		// Second pass: values still set have no cached slot and are rendered fresh.
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		for (int i=0;i<9;i++)
		{
			if (Dnums[i] >= 0)
			{
				boolean found = false;
				for (int j=0;j<12;j++)
				{
					if (DeckNums[j] == Dnums[i])
					{
						InUse[j*3] = true;
						found = true;
						DatLocs[i * 3] = j;
						Dnums[i] = -1;
						break;
					}
				}
				if (!found)
				{
					// Prefer a slot never filled, otherwise any unclaimed one, evicting stale
					// content. At most nine of the twelve slots can be claimed per field, so the
					// fallback always finds one.
					for (int j=0;j<12;j++)
					{
						if (!InUse[j*3] && DeckNums[j] < 0)
						{
							found = true;
							loc = j;
							break;
						}
					}
					if (!found)
					{
						for (int j=0;j<12;j++)
						{
							if (!InUse[j*3])
							{
								loc = j;
								break;
							}
						}
					}
					InUse[loc*3] = true;
					DatLocs[i * 3] = loc;
					DeckNums[loc] = Dnums[i];
					vrs.BMD[102].ClearPixmap(0, loc*42, 64, 44);
					Txt.TF_charSpace = 0;
					Txt.TF_align = 0;
					Txt.RenderText("" + Dnums[i] + ".", -1, 0, 0, 60, 37, true, false);
					vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[4].Pmap, 2, loc*42+6, 0, 0, 60, 37);
					draw = true;
				}
			}
			if (!Dnames[i].equals(""))
			{
				boolean found = false;
				for (int j=0;j<12;j++)
				{
					if (DeckNames[j].equals(Dnames[i]))
					{
						InUse[j*3 + 1] = true;
						found = true;
						DatLocs[i * 3 + 1] = j;
						Dnames[i] = "";
						break;
					}
				}
				if (!found)
				{
					for (int j=0;j<12;j++)
					{
						if (!InUse[j*3+1] && DeckNames[j].equals(""))
						{
							found = true;
							loc = j;
							break;
						}
					}
					if (!found)
					{
						for (int j=0;j<12;j++)
						{
							if (!InUse[j*3+1])
							{
								loc = j;
								break;
							}
						}
					}
					InUse[loc*3+1] = true;
					DatLocs[i * 3 + 1] = loc;
					DeckNames[loc] = Dnames[i];
					vrs.BMD[102].ClearPixmap(62, loc*42, 540, 44);
					Txt.TF_charSpace = 0;
					Txt.TF_align = 0;
					String name = Dnames[i];
					Txt.RenderText(name, -1, 0, 0, 2048, 37, true, true);
					// Same shortening as the caption, but to a 530 width.
					while (Txt.TF_finWidth > 530)
					{
						name = name.substring(0, name.length() - 6) + "...";
						Txt.RenderText(name, -1, 0, 0, 2048, 37, true, true);
					}
					Txt.RenderText(name, -1, 0, 0, 530, 37, true, false);
					vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[4].Pmap, 64, loc*42+6, 0, 0, 530, 37);
					draw = true;
				}
			}
			if (Dstats[i] >= 0)
			{
				boolean found = false;
				for (int j=0;j<12;j++)
				{
					if (DeckStats[j] == Dstats[i])
					{
						InUse[j*3 + 2] = true;
						found = true;
						DatLocs[i * 3 + 2] = j;
						Dstats[i] = -1;
						break;
					}
				}
				if (!found)
				{
					for (int j=0;j<12;j++)
					{
						if (!InUse[j*3+2] && DeckStats[j] < 0)
						{
							found = true;
							loc = j;
							break;
						}
					}
					if (!found)
					{
						for (int j=0;j<12;j++)
						{
							if (!InUse[j*3+2])
							{
								loc = j;
								break;
							}
						}
					}
					InUse[loc*3+2] = true;
					DatLocs[i * 3 + 2] = loc;
					DeckStats[loc] = Dstats[i];
					vrs.BMD[102].ClearPixmap(600, loc*42, 424, 44);
					Txt.TF_align = 0;
					Txt.TF_charSpace = 1;
					vrs.BMD[102].DrawPix(601, loc*42+4, 100, 466, 147, 376, 36, false);
					//Ships
					Txt.RenderText("" + (int)Math.floor(Dstats[i] * 0.000001), -1, 0, 0, 50, 37, true, false);
					vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[4].Pmap, 638, loc*42+6, 0, 0, 50, 37);
					//Structs
					Txt.RenderText("" + (int)Math.floor((Dstats[i] % 1000000) * 0.0001), -1, 0, 0, 50, 37, true, false);
					vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[4].Pmap, 739, loc*42+6, 0, 0, 50, 37);
					//Actions
					Txt.RenderText("" + (int)Math.floor((Dstats[i] %  10000) * 0.01), -1, 0, 0, 50, 37, true, false);
					vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[4].Pmap, 848, loc*42+6, 0, 0, 50, 37);
					//Cards
					Txt.RenderText("" + (Dstats[i] %  100), -1, 0, 0, 50, 37, true, false);
					vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[4].Pmap, 983, loc*42+6, 0, 0, 50, 37);
					
					draw = true;
				}
			}
		}
		// Enable the five content elements of each filled row and point number, name and stats at
		// their slots through Sy = slot * 42, so slot 3 reads from y 126.
		for (int i=0;i<9;i++)
		{
			d = VisibleDecks[i];
			if (d >= 0)
			{
				for (int j=0;j<5;j++)
				{
					UI.RElem[EntConID + i * 5 + j].Render = true;
				}
				//Num offset by num offset
				UI.RElem[EntConID + i * 5 + 1].Sy = DatLocs[i * 3] * 42;
				//Name offset by deckname offset
				UI.RElem[EntConID + i * 5 + 2].Sy = DatLocs[i * 3 + 1] * 42;
				//Stars
				UI.RElem[EntConID + i * 5 + 3].Sx = Plr.Decks[d].BaseEng * 72 + 4;
				//Stats offset by stats offset
				UI.RElem[EntConID + i * 5 + 4].Sy = DatLocs[i * 3 + 2] * 42;
			}
		}
		if (draw)
		{
			vrs.BMD[102].DrawToTxtr();
		}
	}
	
	/**
	 * Per-frame input visuals: hides all glows, enables row mouse-over only for rows with a deck,
	 * shows the glow of the first active entry whose MOid equals vrs.MouseOver, and moves the
	 * arrow group to the selected deck's row.
	 */
	public static void RTinputs ()
	{
		for (int i=0;i<17;i++)
		{
			if (!(UI.IElem[i].GWid < 0))
			{
				UI.RElem[UI.IElem[i].GWid].Render = false;
			}
		}
		for (int i=8;i<17;i++)
		{
			UI.IElem[i].HasMO = false;
		}
		for (int i=0;i<9;i++)
		{
			if (VisibleDecks[i] >= 0)
			{
				UI.IElem[i+8].HasMO = true;
				// Keeps each row's glow on the same BaseEng region as that row's star.
				UI.RElem[UI.IElem[i+8].GWid].Sx = Plr.Decks[VisibleDecks[i]].BaseEng * 72 + 4;
			}
		}
		// These ranges are exactly the MOids set in MOinits, so any other value skips the search.
		if ((vrs.MouseOver >= 1 && vrs.MouseOver <= 5) || (vrs.MouseOver >= 7 && vrs.MouseOver <= 9) || (vrs.MouseOver >= 100 && vrs.MouseOver <= 108))
		{
			for (int i=0;i<17;i++)
			{
				if (UI.IElem[i].Active && UI.IElem[i].HasMO && vrs.MouseOver == UI.IElem[i].MOid && !(UI.IElem[i].GWid < 0))
				{
					UI.RElem[UI.IElem[i].GWid].Render = true;
					break;
				}
			}
		}
		for (int i=ArrowID;i<ArrowID+9;i++)
		{
			UI.RElem[i].Render = false;
		}
		if (Plr.ActDeck >= 0 && Plr.Decks[Plr.ActDeck].Visible)
		{
			for (int i=ArrowID;i<ArrowID+4;i++)
			{
				// Row y follows the 92-unit spacing; ActDeck 5 with offset 3 puts the small arrows
				// at 2 * 92 + 107 = 291.
				UI.RElem[i].Ry = (Plr.ActDeck - DeckListOffset) * 92 + 107;
				UI.RElem[i+4].Ry = (Plr.ActDeck - DeckListOffset) * 92 + 100;
			}
			UI.RElem[ArrowID+8].Ry = (Plr.ActDeck - DeckListOffset) * 92 + 96;
			UI.RElem[ArrowID+8].Sx = Plr.Decks[Plr.ActDeck].BaseEng * 72 + 4;
			for (int i=ArrowID;i<ArrowID+9;i++)
			{
				UI.RElem[i].Render = true;
			}
		}
	}
	
	/**
	 * Draws every active, rendered element among ids 0 to 399, by layer ascending and, within a
	 * layer, by source in first-seen order, so draws sharing a texture run together; dialog
	 * elements from id 400 follow when a dialog is open.
	 */
	public static void RTrender (SpriteBatch batch)
	{
		int i;
		float CurrOpac = 1.0f;
		if (batch.getColor().a != 1.0f)
		{
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
		
		boolean found = false;
		int lCtr = 0;
		// Unused entries hold 51 so that after sorting they follow real layer values, as long as
		// layers stay below 51; only the first lCtr entries are read.
		int lays[] = new int[50]; // Layer
		for (i=0;i<50;i++)
		{
			lays[i] = 51;
		}
		int sCtr = 0;
		int srcs[] = new int[113]; // Source
		for (i=0;i<113;i++)
		{
			srcs[i] = -1;
		}
		int eCtr = 0;
		int eles[] = new int[400]; // Elements
		for (i=0;i<400;i++)
		{
			eles[i] = -1;
		}
		
		for (i=0;i<400;i++)
		{
			if (UI.RElem[i].Active && UI.RElem[i].Render)
			{
				eles[eCtr] = i;
				eCtr++;
				int k = UI.RElem[i].Layer;
				found = false;
				for (int j=0;j<lCtr;j++)
				{
					if (lays[j] == k)
					{
						found = true;
						break;
					}
				}
				if (!found)
				{
					lays[lCtr] = k;
					lCtr++;
				}
				k = UI.RElem[i].Src;
				found = false;
				for (int j=0;j<sCtr;j++)
				{
					if (srcs[j] == k)
					{
						found = true;
						break;
					}
				}
				if (!found)
				{
					srcs[sCtr] = k;
					sCtr++;
				}
			}
		}
		Arrays.sort(lays);
		vrs.UI_EleCtr = eCtr;
		vrs.UI_LayCtr = lCtr;
		vrs.UI_SrcCtr = sCtr;
		int l, s, e;
		int x, y, w, h, srcX, srcY, srcW, srcH;
		for (l=0;l<lCtr;l++)
		{
			for (s=0;s<sCtr;s++)
			{
				for (e=0;e<eCtr;e++)
				{
					if (UI.RElem[eles[e]].Src == srcs[s] && UI.RElem[eles[e]].Layer == lays[l])
					{
						x = UI.RElem[eles[e]].Rx;
						// Converts a top-down y into the batch's bottom-up axis on a 1000-high
						// space; Ry 6 and Rh 58 give y 936.
						y = 1000 - UI.RElem[eles[e]].Ry - UI.RElem[eles[e]].Rh;
						w = UI.RElem[eles[e]].Rw;
						h = UI.RElem[eles[e]].Rh;
						srcX = UI.RElem[eles[e]].Sx;
						srcY = UI.RElem[eles[e]].Sy;
						srcW = UI.RElem[eles[e]].Sw;
						srcH = UI.RElem[eles[e]].Sh;
						// setColor is called only when opacity changes between consecutive draws.
						if (CurrOpac != UI.RElem[eles[e]].Opac)
						{
							CurrOpac =  UI.RElem[eles[e]].Opac;
							batch.setColor(1.0f, 1.0f, 1.0f, CurrOpac);
						}
						// Equal size and no flip use the plain region draw; otherwise the scaling
						// overload stretches the source region to w by h.
						if (w == srcW && h == srcH && !UI.RElem[eles[e]].FlipH && !UI.RElem[eles[e]].FlipV)
						{
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX, srcY, w, h);
						} else {
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
						}
					}
				}
			}
		}
		if (CurrOpac != 1.0f)
		{
			CurrOpac = 1.0f;
			batch.setColor(1.0f, 1.0f, 1.0f, CurrOpac);
		}
		if (vrs.DialogBox > 0)
		{
			// A full-screen overlay at the fade alpha sits between the screen and the dialog
			// elements.
			batch.setColor(1.0f, 1.0f, 1.0f, vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver, 0.0f, 0.0f, vrs.camW, vrs.camH);
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			CurrOpac = 1.0f;
			// Dialog elements are drawn in id order, without layer or source grouping.
			for (e=400;e<Dia.RelemID;e++)
			{
				if (UI.RElem[e].Render)
				{
					x = UI.RElem[e].Rx;
					y = 1000 - UI.RElem[e].Ry - UI.RElem[e].Rh;
					w = UI.RElem[e].Rw;
					h = UI.RElem[e].Rh;
					srcX = UI.RElem[e].Sx;
					srcY = UI.RElem[e].Sy;
					srcW = UI.RElem[e].Sw;
					srcH = UI.RElem[e].Sh;
					if (CurrOpac != UI.RElem[e].Opac)
					{
						CurrOpac =  UI.RElem[e].Opac;
						batch.setColor(1.0f, 1.0f, 1.0f, CurrOpac);
					}
					if (w == srcW && h == srcH && !UI.RElem[e].FlipH && !UI.RElem[e].FlipV)
					{
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcX, srcY, w, h);
					} else {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[e].FlipH, UI.RElem[e].FlipV);
					}
				}
			}
			for (i=0;i<Dia.DiaMoCtr;i++)
			{
				// Dialog mouse-over ids start at 900; each DiaMos entry spans ten ints, and the
				// glow is drawn at twice the source size held in entries 8 and 9.
				if (vrs.MouseOver == i+900)
				{
					batch.setColor(1.0f, 1.0f, 1.0f, UI.Sett_GlwOpac * 0.5f);
					batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[i*10+4], 1000 - Dia.DiaMos[i*10+5] - 102, Dia.DiaMos[i*10+8]*2, Dia.DiaMos[i*10+9]*2, Dia.DiaMos[i*10+6], Dia.DiaMos[i*10+7], Dia.DiaMos[i*10+8], Dia.DiaMos[i*10+9], false, false);
				}
			}
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}
	
	/**
	 * Calls DisposeImgs on the three BMD entries that ScreenInits sets up.
	 */
	public static void CleanUp ()
	{
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[101].DisposeImgs();
		vrs.BMD[102].DisposeImgs();
	}
}
