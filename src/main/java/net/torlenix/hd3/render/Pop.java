/*
 * Builds a card detail popup. RndPop reads the caller-set SrcType, SrcID and Owner and copies the
 * card to show into PpCard. It then decides placement, the dimming rectangle, target-corner
 * markers, navigation arrows and action buttons. On a full render it composes the popup into the
 * vrs.BMD[5] pixmap and uploads it to that texture. That composition depends on atlas regions
 * prepared beforehand: IniPre phases 1 to 4 build scaled race icons, hue-tinted rarity badges,
 * tinted minor-race panels and (through MainsPre) race-coloured backdrops in BMD[11], while BtnPre
 * draws button art into spare areas of BMD[5]. Results are exposed as public statics (PopX/PopY,
 * Dark*, TgtCoords, BtnCoords with BtnCtr, Active), and a portrait cache keyed on sprite and hue
 * avoids rebuilding BMD[12] for a repeated portrait.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.AbStr1;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.dat.WIKI;
import net.torlenix.hd3.cardgen.Cini;
import net.torlenix.hd3.cardgen.CmbFnc;
import net.torlenix.hd3.cardgen.FlgFnc;
import net.torlenix.hd3.cardgen.MrcCrd;
import net.torlenix.hd3.cardgen.TdrFnc;
import net.torlenix.hd3.vrs;

public class Pop {
	 /**
	  * Sprite index put into PpCard when an enemy card is shown cloaked; at 49 portraits per
	  * sheet, 588 falls on sheet 12 at position 0 and 589 at position 1.
	  */
	 public static final int CloakedShipID = 588;
	 public static final int CloakedStructID = 589;
	
	 /**
	  * Top-left of the popup; RndPop adds 6 to PopY after the source branch picks it, and the x
	  * and y of every BtnCoords entry are offset by these values.
	  */
	 public static int PopX = 0,PopY = 0;
	 /**
	  * Active is true only after a full render. Arrows[0] and Arrows[1] say whether a previous or
	  * next item exists for the left and right arrow buttons.
	  */
	 public static boolean Active = false,Arrows[] = new boolean[2];
	 /**
	  * Only the branches that look up a catalogue id assign CrdID; other source types leave the
	  * earlier value, and RndPop copies whatever CrdID holds into PrevID at the end.
	  */
	 public static int CrdID = -1,PrevID = -1,PrevRace = -1;
	 /**
	  * Selects a 36-value block of LocCoords (four entries of nine); RndPop sets it to 1 on every
	  * call, so the second block is the one read.
	  */
	 private static int BtnStyle = 0;
	 public static boolean DarkActive = true;
	 /**
	  * Opacity of the dimming rectangle; RndPop resets it to a tenth of Setts.SettVals[7] (a
	  * setting of 6 gives 0.6), and the two dialog sources replace it with vrs.DialogFade.
	  */
	 public static float DarkAlpha = 0.6f;
	 /**
	  * Dimmed screen rectangle; branches that turn DarkActive off or never touch these fields
	  * leave the values from the previous popup in place.
	  */
	 public static int DarkX = 0,DarkY = 0,DarkW = 0,DarkH = 0;
	 /**
	  * DefAction marks that the first text button carries the source's primary action (play,
	  * discard, activate, target); Targeter turns on the corner markers in TgtCoords.
	  */
	 public static boolean DefAction = false,Targeter = true;
	 /**
	  * Four corners as x,y pairs in the order top-left, top-right, bottom-left, bottom-right; near
	  * edges sit 8 pixels outside the item and far edges 12 pixels inside its size.
	  */
	 public static int[] TgtCoords = new int[8];
	 /**
	  * Up to six hit regions of nine ints: mouse-over id, x and y (made absolute at the end of
	  * RndPop), width, height, then four more values copied unchanged. Six covers two arrows,
	  * deck, info and two text buttons at once.
	  */
	 public static int BtnCtr = 0,BtnCoords[] = new int[6*9];
	 /**
	  * Mouse-over ids stored in the first slot of a BtnCoords entry; text buttons use 10, 11 and
	  * 12 instead.
	  */
	 public static int MOarrowLeft = 0,MOarrowRight = 1,MOdeckBtn = 2,MOinfoBtn = 3;
	 // per button style: 4 buttons of 9 values each (mouse-over id followed by 8 coordinates)
	 private static int[] LocCoords = {
			     0,-52,80,48,188,920,4,920,196,1,864,80,48,188,972,4,972,196,2,
				 2,356,118,70,676,364,798,438,3,740,356,118,70,798,364,798,438,
				 0,-52,80,48,188,920,4,920,196,1,864,80,48,188,972,4,972,196,2,
				 2,356,118,58,676,364,798,438,3,740,356,118,58,798,364,798,438,
				 0,-52,80,48,188,920,4,920,196,1,864,80,48,188,972,4,972,196,2,
				 20,350,82,58,676,364,798,438,3,758,350,82,58,798,364,798,438
			 };
	 		  
	 /**
	  * Card the popup shows, filled through CopyFromCard from the chosen source; the cloaked
	  * branch then overwrites several of its fields before rendering.
	  */
	 public static Card PpCard = new Card();
	 /**
	  * Owner is the player index used by aura sources and the legend badge check, which is skipped
	  * while Owner is negative. SrcType picks the RndPop branch and SrcID indexes within it, often
	  * packed as player*100+slot.
	  */
	 public static int Owner = -1, SrcType = 0,SrcID = 0;
	  
	 /**
	  * Values compared against SrcType by the RndPop branches; only their distinctness matters to
	  * the code shown.
	  */
	 public static int SrcEditDeck = 1,SrcEditStock = 2,SrcOpenHand = 3,SrcPlayerHand = 4,SrcPlayCard = 5;
	 public static int SrcScrapCard_DIA = 6,SrcOpenFlag = 7,SrcPlrHandFlag = 8,SrcEditFlag = 9;
	 public static int SrcDeckCard_DIA = 10,SrcBoostScreen = 11,SrcBoostModify = 12,SrcBoostCreate = 13,SrcBoostOpening = 14;
	 public static int SrcPlayerAura = 15,SrcEnvAura = 16,SrcCombatBoost = 17,SrcMercScreen = 18,SrcMercModify = 19;
	 public static int SrcMercCreate = 20,SrcOpenMerc = 21,SrcGoverCard = 22,SrcGoverBoost = 23,SrcGoverMerc = 24;
	 public static int SrcAchieveReward = 25,SrcTraderReward = 26,SrcTraderPreview = 27,SrcTutorial = 28,SrcWiki = 29;
	 public static int SrcXprReward = 30,SrcXprOppInfo = 31;
	  
	 /**
	  * Set only for the scrap and deck dialog sources, recomputed on every RndPop call.
	  */
	 public static boolean DialogPopup = false;
	 
	 /**
	  * Atlas rectangles in BMD[2] filled by IniPre phase 1: entries 0-35 hold x,y,w,h of nine
	  * full-size race icons, 36-71 their major-slot scaled copies, 72-107 their minor-slot scaled
	  * copies.
	  */
	 public static int[] Icns = new int[108];
	 /**
	  * UI colour BtnPre last drew with; starting at -1 forces the first RndPop to call BtnPre.
	  */
	 public static int PopBtnColor = -1;
	 
	 /**
	  * Sprite and hue of the portrait currently held in BMD[12]; RndPop rebuilds it only when the
	  * card differs in either.
	  */
	 private static int LastSpriteID = -1;
	 private static int LastHueVal = -1;
	 /**
	  * Flip flag and pixel size of the portrait just prepared; the size is 292, or 146 on Android,
	  * and is also the cell size used to cut portraits from their sheets.
	  */
	 public static boolean PortraitFlipH = false;
	 public static int PortraitSize = 292;

	/**
	 * Configures the popup for the current SrcType and SrcID and, when fullRnd is true, draws it
	 * too; with fullRnd false only layout state and PpCard are refreshed and Active ends false.
	 * Each branch sets its own subset of fields, so anything it skips keeps the defaults set at
	 * the top or the previous call's value.
	 */
	public static void RndPop(boolean fullRnd) {
		int i,j,k,plr,GAslot,locID;
		int x,y,siz,Bslt,Sslt,BstID,plrslot,slot,cid,MajR;
		String AbStr; 
		boolean cloaked = false,render;
		int[] xx;
		int[] yy;
		final int[] BtnMos = new int[2];
		final String[] BtnTexts = new String[2];
		int extrabtn = 0;
		boolean InfoBtn = false,DeckBtn = false;
		
		// Per-call defaults: arrows cleared, button labels blank, dimming on, and the button art
		// refreshed only when the UI colour changed since BtnPre last ran.
		BtnStyle = 1;
		Arrows = new boolean[2];
		BtnTexts[0] = "";
		BtnTexts[1] = "";
		DarkActive = true;
		DarkAlpha = (float)(0.1f*Setts.SettVals[7]);
		DefAction = false;
		if (PopBtnColor != vrs.UIcol) { BtnPre(); }
		 
		if (SrcType == SrcEditDeck) {
			CrdID = vrs.DeckSrt[SrcID].CardID;
			PopX = 370;
			PopY = 530;
			DarkX = 0;
			DarkY = 0;
			DarkW = 1600;
			DarkH = 515;
			 
			// The deck list has 69 sorted slots (0-68); an arrow lights if any active slot exists
			// on that side, not only the adjacent one.
			if (SrcID > 0) { 
				for (i=SrcID-1;i>=0;i--) {
					if (vrs.DeckSrt[i].Active) {
						Arrows[0] = true;
					}
				}
			}
			if (SrcID < 68) { 
				for (i=SrcID+1;i<69;i++) {
					if (vrs.DeckSrt[i].Active) {
						Arrows[1] = true;
					}
				}
			}
			
			Targeter = true;
			// Corner markers around the deck panel at RX,RY, sized by Edt.PanSz[0].
			TgtCoords[0] = vrs.DeckSrt[SrcID].RX-8;
			TgtCoords[1] = vrs.DeckSrt[SrcID].RY-8;
			TgtCoords[2] = vrs.DeckSrt[SrcID].RX+Edt.PanSz[0]-12;
			TgtCoords[3] = vrs.DeckSrt[SrcID].RY-8;
			TgtCoords[4] = vrs.DeckSrt[SrcID].RX-8;
			TgtCoords[5] = vrs.DeckSrt[SrcID].RY+Edt.PanSz[0]-12;
			TgtCoords[6] = vrs.DeckSrt[SrcID].RX+Edt.PanSz[0]-12;
			TgtCoords[7] = vrs.DeckSrt[SrcID].RY+Edt.PanSz[0]-12;
			InfoBtn = true;
			DeckBtn = true;
			 
			extrabtn = 1;
			BtnTexts[0] = "REMOVE 1";
			BtnMos[0] = 10;
			 
			// Sums stacks of every active slot holding this card; stacks of 2 and 1 give j = 3,
			// adding a second button labelled REMOVE 3 beside REMOVE 1.
			j = 0;
			for (i=0;i<69;i++) {
				if (vrs.DeckSrt[i].Active && vrs.DeckSrt[i].CardID == CrdID) {
					j = j+vrs.DeckSrt[i].Stack;
				}
			}

			if (j > 1) {
				extrabtn++;
				BtnTexts[1] = "REMOVE "+j;
				BtnMos[1] = 11;
			}

			PpCard.CopyFromCard(vrs.CardData[CrdID]);
		}

		if (SrcType == SrcEditStock) {
			CrdID = vrs.StockSrt[SrcID].CardID;
			PopX = 370;
			PopY = 45;
			DarkX = 0;
			DarkY = 485;
			DarkW = 1600;
			DarkH = 515;
			 
			if (SrcID > 0) { 
				for (i=SrcID-1;i>=0;i--) {
					if (vrs.StockSrt[i].Active) {
						Arrows[0] = true;
					}
				}
			}
			// The stock list length comes from vrs.SortCtr, unlike the fixed 69 of the deck.
			if (SrcID < vrs.SortCtr-1) { 
				for (i=SrcID+1;i<vrs.SortCtr;i++) {
					if (vrs.StockSrt[i].Active) {
						Arrows[1] = true;
					}
				}
			}
			 
			Targeter = true;
			TgtCoords[0] = vrs.StockSrt[SrcID].RX-8;
			TgtCoords[1] = vrs.StockSrt[SrcID].RY-8;
			TgtCoords[2] = vrs.StockSrt[SrcID].RX+Edt.PanSz[1]-12;
			TgtCoords[3] = vrs.StockSrt[SrcID].RY-8;
			TgtCoords[4] = vrs.StockSrt[SrcID].RX-8;
			TgtCoords[5] = vrs.StockSrt[SrcID].RY+Edt.PanSz[1]-12;
			TgtCoords[6] = vrs.StockSrt[SrcID].RX+Edt.PanSz[1]-12;
			TgtCoords[7] = vrs.StockSrt[SrcID].RY+Edt.PanSz[1]-12;
			InfoBtn = true;
			DeckBtn = true;
			 
			// j becomes the copies of this card already in the deck and k the number of active
			// deck slots.
			j = 0;
			k = 0;
			for (i=0;i<69;i++) {
				if (vrs.DeckSrt[i].Active) {
					if (vrs.DeckSrt[i].CardID == CrdID) {
						j = j+vrs.DeckSrt[i].Stack;
					}
					k++;
				}
			}
			
			// at most 4 copies per card and 60 cards per deck
			j = 4-j;
			// Example: with 1 copy in the deck and 58 active slots, j starts at 3 and drops to 2
			// so k+j stays at 60.
			while (k+j > 60) {
				j--;
			}
			
			if (j > 0) {
				k = 0;
				// Caps j by the copies left in stock: with 2 allowed but 1 in stock only ADD 1
				// appears; ADD j is offered only when j is at least 2.
				for (i=0;i<vrs.SortCtr;i++) {
					if (vrs.StockSrt[i].Active && vrs.StockSrt[i].CardID == CrdID) {
						k = k+vrs.StockSrt[i].Stack;
					}
				}
				if (k < j) {
					j = k;
				}
			
				if (j > 0) {
					extrabtn++;
					BtnTexts[0] = "ADD 1";
					BtnMos[0] = 10;
					if (j > 1) {
						extrabtn++;
						BtnTexts[1] = "ADD "+j;
						BtnMos[1] = 11;
					}
				}
			}

			PpCard.CopyFromCard(vrs.CardData[CrdID]);
		}
		 
		// The flag is DeckMaster entry 73; hand cards index DeckMaster through Hand[SrcID].
		if (SrcType == SrcOpenHand || SrcType == SrcOpenFlag) {
			if (SrcType == SrcOpenHand) {
				CrdID = vrs.Plrs[vrs.OpenPlr].DeckMaster[vrs.Plrs[vrs.OpenPlr].Hand[SrcID]].CardID;
			}
			if (SrcType == SrcOpenFlag) {
				CrdID = vrs.Plrs[vrs.OpenPlr].DeckMaster[73].CardID;
			}
			PopX = 370;
			PopY = 60;
			DarkX = 0;
			DarkY = 0;
			DarkW = 1600;
			DarkH = 1000;
			 
			// The hand has slots 0-7 with empty slots negative, so these arrows depend only on the
			// immediate neighbours.
			if (SrcType == SrcOpenHand) { 
				if (SrcID > 0 && vrs.Plrs[vrs.OpenPlr].Hand[SrcID-1] >= 0) {
					Arrows[0] = true;
				}
				if (SrcID < 7 && vrs.Plrs[vrs.OpenPlr].Hand[SrcID+1] >= 0) {
					Arrows[1] = true;
				}
			}

			Targeter = true;
			// Opn.CardCoords holds an x,y pair per card slot, and the markers span a 180-pixel
			// card.
			i = SrcID;
			TgtCoords[0] = Opn.CardCoords[i*2]-8;
			TgtCoords[1] = Opn.CardCoords[(i*2)+1]-8;
			TgtCoords[2] = Opn.CardCoords[i*2]+180-12;
			TgtCoords[3] = Opn.CardCoords[(i*2)+1]-8;
			TgtCoords[4] = Opn.CardCoords[i*2]-8;
			TgtCoords[5] = Opn.CardCoords[(i*2)+1]+180-12;
			TgtCoords[6] = Opn.CardCoords[i*2]+180-12;
			TgtCoords[7] = Opn.CardCoords[(i*2)+1]+180-12;
			InfoBtn = false;
			DeckBtn = false;
			DarkActive = false;
			 
			if (SrcType == SrcOpenHand) {
				PpCard.CopyFromCard(vrs.Plrs[vrs.OpenPlr].DeckMaster[vrs.Plrs[vrs.OpenPlr].Hand[SrcID]]);
			}
			if (SrcType == SrcOpenFlag) {
				PpCard.CopyFromCard(vrs.Plrs[vrs.OpenPlr].DeckMaster[73]);
			}
		}
		 
		if (SrcType == SrcOpenMerc) {
			PopX = 370;
			PopY = 60;
			DarkX = 0;
			DarkY = 0;
			DarkW = 1600;
			DarkH = 1000;
			 
			Targeter = true;
			// Pair 9 of Opn.CardCoords (entries 18 and 19) holds the merc card position.
			TgtCoords[0] = Opn.CardCoords[18]-8;
			TgtCoords[1] = Opn.CardCoords[19]-8;
			TgtCoords[2] = Opn.CardCoords[18]+180-12;
			TgtCoords[3] = Opn.CardCoords[19]-8;
			TgtCoords[4] = Opn.CardCoords[18]-8;
			TgtCoords[5] = Opn.CardCoords[19]+180-12;
			TgtCoords[6] = Opn.CardCoords[18]+180-12;
			TgtCoords[7] = Opn.CardCoords[19]+180-12;
			InfoBtn = false;
			DeckBtn = false;
			 
			extrabtn = 1;
			BtnTexts[0] = "DESELECT";
			BtnMos[0] = 10;
			DarkActive = false;
			 
			PpCard.CopyFromCard(MrcCrd.mercCard);
		}

		if (SrcType == SrcPlayerHand || SrcType == SrcPlrHandFlag) {
			if (SrcType == SrcPlayerHand) {
				CrdID = vrs.Plrs[0].DeckMaster[vrs.Plrs[0].Hand[SrcID]].CardID;
			}
			if (SrcType == SrcPlrHandFlag) {
				// The flag sets CrdID to the fixed value 4095 instead of reading it from
				// DeckMaster.
				CrdID = 4095;
			}
			PopX = 370;
			PopY = 28;
			DarkX = 300;
			DarkY = 536;
			DarkW = 1000;
			DarkH = 464;
			DarkActive = false;
			
			if (SrcType == SrcPlayerHand) { 
				if (SrcID > 0 && vrs.Plrs[0].Hand[SrcID-1] >= 0) {
					Arrows[0] = true;
				}
				if (SrcID < 7 && vrs.Plrs[0].Hand[SrcID+1] >= 0) {
					Arrows[1] = true;
				}
			}
			// With a flagship active the flag sits before hand slot 0, so slot 0 gets a left arrow
			// and the flag a right arrow whenever the hand holds a card.
			if (Cini.FlagshipActive) {
				if (SrcType == SrcPlayerHand && SrcID == 0) {
					Arrows[0] = true;
				}
				if (SrcType == SrcPlrHandFlag && vrs.Plrs[0].HandCtr() > 0) {
					Arrows[1] = true;
				}
			}
			Targeter = true;
			// Hand cards are 150 wide on a fixed row from y 836 to 982, with x taken from
			// Cups.HcrdCurr.
			TgtCoords[0] = Cups.HcrdCurr[SrcID]-8;
			TgtCoords[1] = 836;
			TgtCoords[2] = Cups.HcrdCurr[SrcID]+150-12;
			TgtCoords[3] = 836;
			TgtCoords[4] = Cups.HcrdCurr[SrcID]-8;
			TgtCoords[5] = 982;
			TgtCoords[6] = Cups.HcrdCurr[SrcID]+150-12;
			TgtCoords[7] = 982;
			InfoBtn = true;
			DeckBtn = false;
			 
			if (SrcType == SrcPlayerHand) {
				PpCard.CopyFromCard(vrs.Plrs[0].DeckMaster[vrs.Plrs[0].Hand[SrcID]]);
			}
			if (SrcType == SrcPlrHandFlag) {
				PpCard.CopyFromCard(vrs.Plrs[0].DeckMaster[73]);
			}
			
			// Buttons only during player input: in phase 3 with no targeting pending and a
			// playable card, the label follows CrdType (1 LAUNCH, 2 DEPLOY, 3 PLAY, other types
			// leave it blank); in phase 4 hand cards, not the flag, get DISCARD.
			if (Cups.PlrInput) {
				if (vrs.ComPhase == 3 && Cups.TargetMode < 0 && 
					vrs.Plrs[0].CanPlayHand[SrcID]) {
					extrabtn = 1;
					DefAction = true;
					if (PpCard.CrdType == 1) {BtnTexts[0] = "LAUNCH"; }
					if (PpCard.CrdType == 2) {BtnTexts[0] = "DEPLOY"; }
					if (PpCard.CrdType == 3) {BtnTexts[0] = "PLAY"; }
					BtnMos[0] = 10;
				}
				
				if (vrs.ComPhase == 4 && SrcType == SrcPlayerHand) {
					extrabtn = 1;
					DefAction = true;
					BtnTexts[0] = "DISCARD";
					BtnMos[0] = 10;
				}
			}
		}
		 
		if (SrcType == SrcPlayCard) {
			// SrcID packs player*100+slot; slots 0-4 are Structs and 5-11 are Ships 0-6, so 107
			// means player 1, Ships[2].
			plr = (int)Math.floor(SrcID/100.0f);
			slot = SrcID%100;
			if (slot < 5) {
				locID = vrs.Plrs[plr].Structs[slot];
			} else {
				locID = vrs.Plrs[plr].Ships[slot-5];
			}
			CrdID = vrs.Plrs[plr].DeckMaster[locID].CardID;
			PopX = 370;
			// Placement flips with board side: the top player's cards put the popup at y 402 and
			// dim from y 160, other players at y 28 and dim from y 536.
			if (plr == vrs.TopPlr) {
				PopY = 402;
				DarkY = 160;
			} else {
				PopY = 28;
				DarkY = 536;
			}
			DarkX = 300;
			DarkW = 1000;
			DarkH = 466;
			DarkActive = false;

			// enemy cards with ability 17 are shown as cloaked
			if (vrs.Plrs[plr].DeckMaster[locID].HasAbilID(Card.Cloaked) >= 0 && vrs.Plrs[plr].Team != vrs.Plrs[0].Team) {
				cloaked = true;
			}
			
			// Arrows search only within the card's own row: Structs 0-4 or Ships 0-6, where the
			// right search starts at ship index slot-4, one past the current ship.
			if (slot < 5) {
				if (slot > 0) { 
					for (i=0;i<slot;i++) {
						if (vrs.Plrs[plr].Structs[i] >= 0) {
							Arrows[0] = true;
						}
					}
				}
				if (slot < 4) { 
					for (i=slot+1;i<5;i++) {
						if (vrs.Plrs[plr].Structs[i] >= 0) {
							Arrows[1] = true;
						}
					}
				}
			} else {
				if (slot-5 > 0) { 
					for (i=0;i<slot-5;i++) {
						if (vrs.Plrs[plr].Ships[i] >= 0) {
							Arrows[0] = true;
						}
					}
				}
				if (slot-5 < 6) { 
					for (i=slot-4;i<7;i++) {
						if (vrs.Plrs[plr].Ships[i] >= 0) {
							Arrows[1] = true;
						}
					}
				}
			}
			Targeter = true;
			// Structures start at x 448 and ships at x 302, both spaced 146 and 120 wide; slot 7
			// gives x 594, so TgtCoords[0] is 586 and TgtCoords[2] 702.
			if (slot < 5) {
				TgtCoords[0] = slot*146+448-8;
				TgtCoords[2] = (slot*146+448)+120-12;
				if (plr == vrs.TopPlr) {
					TgtCoords[1] = 30;
					TgtCoords[5] = 146;
				} else {
					TgtCoords[1] = 672;
					TgtCoords[5] = 788;
				}
			} else {
				TgtCoords[0] = (slot-5)*146+302-8;
				TgtCoords[2] = ((slot-5)*146+302)+120-12;
				if (plr == vrs.TopPlr) {
					TgtCoords[1] = 228;
					TgtCoords[5] = 344;
				} else {
					TgtCoords[1] = 474;
					TgtCoords[5] = 590;
				}
			}
			// Corners share edges, so the other four values are mirrored from the ones set above.
			TgtCoords[4] = TgtCoords[0];
			TgtCoords[6] = TgtCoords[2];
			TgtCoords[3] = TgtCoords[1];
			TgtCoords[7] = TgtCoords[5];
			InfoBtn = true;
			DeckBtn = false;
			PpCard.CopyFromCard(vrs.Plrs[plr].DeckMaster[locID]);
			// Swaps identity, stats and rarity on PpCard for neutral values so nothing of the
			// hidden card is drawn; MajRace 9 selects the backdrop MainsPre(8) builds, and the
			// ability string is rebuilt from encoded fields before ProcAbilString is called.
			if (cloaked) {
				PpCard.MajRace = 9;
				PpCard.MinRace = 0;
				PpCard.Hue = 0;
				PpCard.Hflip = false;
				PpCard.AbilStr = ""+Msc.RndEncr(0)+Msc.RndEncr(17)+Msc.RndEncr(0)+Msc.RndEncr(0);
				if (PpCard.CrdType == 1) {
					PpCard.Sprite = CloakedShipID;
					PpCard.Name = "Cloaked Ship";
				} else {
					PpCard.Sprite = CloakedStructID;
					PpCard.Name = "Cloaked Structure";
				}
				PpCard.CurrAtt = Msc.RndEncr(0);
				PpCard.CurrDef = Msc.RndEncr(0);
				PpCard.MaxDef = Msc.RndEncr(0);
				PpCard.Eng1Cost = Msc.RndEncr(0);
				PpCard.Eng2Cost = Msc.RndEncr(0);
				PpCard.Rarity = 0;
				PpCard.ProcAbilString();
			}

			if (Cups.PlrInput) {
				if (Cups.TargetMode < 0) {
					if (plr == 0 && vrs.Plrs[plr].CanActivate[slot]) {
						extrabtn = 1;
						DefAction = true;
						BtnTexts[0] = "ACTIVATE";
						BtnMos[0] = 10;
					}
				} else {
					// While targeting, Cups.ValidTargets uses the same player*100+slot packing as
					// SrcID; TargetMode 1 labels the action RECYCLE.
					if (vrs.ActPlr == 0 && Cups.ValidTargets[plr*100+slot]) {
						extrabtn = 1;
						DefAction = true;
						if (Cups.TargetMode == 1) {
							BtnTexts[0] = "RECYCLE";
						} else {
							BtnTexts[0] = "TARGET";
						}
						BtnMos[0] = 10;
					}
				}
			}
		}
		 
		// Dialog lists of a player's scrap pile or deck: slot indexes Scrap or Deck, whose value
		// indexes DeckMaster. Only scrap entries get arrows, by position within ScrapCtr.
		if (SrcType == SrcScrapCard_DIA || SrcType == SrcDeckCard_DIA) {
			plr = (int)Math.floor(SrcID/100.0);
			slot = SrcID%100;
			cid = 0;
			if (SrcType == SrcScrapCard_DIA) {
				cid = vrs.Plrs[plr].Scrap[slot];
			}
			if (SrcType == SrcDeckCard_DIA) {
				cid = vrs.Plrs[plr].Deck[slot];
			}
			CrdID = vrs.Plrs[plr].DeckMaster[cid].CardID;
			PopX = 370;
			PopY = 326;
			DarkY = 0;
			DarkX = 0;
			DarkW = 1600;
			DarkH = 1000;
			
			if (SrcType == SrcScrapCard_DIA) { 
				if (slot > 0) {
					Arrows[0] = true;
				}
				if (slot < vrs.Plrs[plr].ScrapCtr()-1) {
					Arrows[1] = true;
				}
			}
			Targeter = false;
			InfoBtn = true;
			DeckBtn = false;
			PpCard.CopyFromCard(vrs.Plrs[plr].DeckMaster[cid]);
		}

		// Flag editor sets no dimming rectangle because DarkActive is turned off.
		if (SrcType == SrcEditFlag) {
			PopX = 370;
			PopY = 22;
			DarkActive = false;
			Targeter = false;
			InfoBtn = false;
			DeckBtn = false;
			Arrows[0] = false;
			Arrows[1] = false;
			PpCard.CopyFromCard(FlgFnc.FlagCard);
		}
		 
		// GAslot 0-6 picks a global aura; xx and yy list the seven top positions followed by the
		// seven bottom ones.
		if (SrcType == SrcPlayerAura || SrcType == SrcCombatBoost) {
			GAslot = SrcID;
			PopX = 370;
			if (Owner == vrs.TopPlr) {
				PopY = 402;
				DarkY = 160;
			} else {
				PopY = 28;
				DarkY = 536;
			}
			DarkX = 300;
			DarkW = 1000;
			DarkH = 466;
			DarkActive = false;
			
			xx = new int[]{
					317,73,73,143,143,73,143,
					317,73,73,143,143,73,143
			};
			yy = new int[]{
					53,301,231,231,301,161,161,
					695,477,547,547,477,407,407
			};
			// Slot 0 is the 90-pixel aura, others 60; the bottom player's slot 2 becomes index 9
			// at (73,547), giving corners from x 65 to 121.
			siz = 60;
			plrslot = GAslot;
			if (Owner == vrs.BtmPlr) {
				plrslot = plrslot+7;
			}
			if (plrslot == 0 || plrslot == 7) {
				siz = 90;
			}
			Targeter = true;
			TgtCoords[0] = xx[plrslot]-8;
			TgtCoords[2] = xx[plrslot]+siz-12;
			TgtCoords[1] = yy[plrslot]-8;
			TgtCoords[5] = yy[plrslot]+siz-12;
			TgtCoords[4] = TgtCoords[0];
			TgtCoords[6] = TgtCoords[2];
			TgtCoords[3] = TgtCoords[1];
			TgtCoords[7] = TgtCoords[5];
			InfoBtn = true;
			DeckBtn = false;
			PpCard.CopyFromCard(vrs.Plrs[Owner].GlobAuras[GAslot]);
		}
		 
		// Environment auras sit in a row 70 pixels apart from x 22; DarkActive keeps its default
		// true here.
		if (SrcType == SrcEnvAura) {
			PopX = 370;
			PopY = 28;
			DarkY = 536;
			DarkX = 300;
			DarkW = 1000;
			DarkH = 466;
			Targeter = true;
			TgtCoords[0] = (SrcID*70)+22;
			TgtCoords[1] = 22;
			TgtCoords[2] = (SrcID*70)+78;
			TgtCoords[5] = 78;
			TgtCoords[4] = TgtCoords[0];
			TgtCoords[6] = TgtCoords[2];
			TgtCoords[3] = TgtCoords[1];
			TgtCoords[7] = TgtCoords[5];
			InfoBtn = true;
			DeckBtn = false;
			PpCard.CopyFromCard(Cups.EnvAuraCard[SrcID]);
		}
		 
		if (SrcType == SrcBoostScreen || SrcType == SrcBoostCreate || SrcType == SrcBoostModify) {
			// SrcID below 100 addresses library boost Bslt (Sslt is -1); 100, 200 and 300 address
			// active slots 0-2 through Sslt, so 200 gives Sslt 1.
			Bslt = SrcID%100;
			Sslt = (int)Math.floor(SrcID*0.01)-1;
			 
			DarkActive = false;
			if (SrcType == SrcBoostScreen) {
				if (Sslt >= 0) {
					PopX = 370;
					PopY = 432;
				} else {
					PopX = 370;
					PopY = 9;
				}
			}
			if (SrcType == SrcBoostCreate) {
				PopX = 370;
				PopY = 432;
			}
			if (SrcType == SrcBoostModify) {
				PopX = 370;
				PopY = 9;
			}
			 
			if (SrcType == SrcBoostScreen) { 
				Targeter = true;
				if (Sslt >= 0) {
					TgtCoords[0] = (Sslt*220)+120;
					TgtCoords[1] = 90;
					TgtCoords[2] = (Sslt*220)+260;
					TgtCoords[5] = 230;
				} else {
					// The library grid has 7 columns 200 apart and rows 160 apart from y 433; Bslt
					// 9 is column 2, row 1, spanning x 520 to 660 and y 585 to 725.
					TgtCoords[0] = ((Bslt%7)*200)+120;
					TgtCoords[1] = (((int)Math.floor(Bslt/7.0f))*160)+433-8;
					TgtCoords[2] = ((Bslt%7)*200)+260;
					TgtCoords[5] = (((int)Math.floor(Bslt/7.0f))*160)+433+144-12;
				}
				TgtCoords[4] = TgtCoords[0];
				TgtCoords[6] = TgtCoords[2];
				TgtCoords[3] = TgtCoords[1];
				TgtCoords[7] = TgtCoords[5];
			} else { Targeter = false; }
			
			if (SrcType == SrcBoostScreen) {
				if (Sslt >= 0) {
					if (Sslt > 0) { 
						for (i=0;i<Sslt;i++) {
							if (Plr.ActBsts[i] >= 0) {
								Arrows[0] = true;
							}
						}
					}
					if (Sslt < 2) { 
						for (i=Sslt+1;i<3;i++) {
							if (Plr.ActBsts[i] >= 0) {
								Arrows[1] = true;
							}
						}
					}
					extrabtn = 1;
					BtnTexts[0] = "REMOVE";
					BtnMos[0] = 10;
				} else {
					if (Bslt > 0) { 
						for (i=0;i<Bslt;i++) {
							if (Plr.Boosts[i].Active) {
								Arrows[0] = true;
							}
						}
					}
					if (Bslt < Plr.MaxBstCtr-1) { 
						for (i=Bslt+1;i<Plr.MaxBstCtr;i++) {
							if (Plr.Boosts[i].Active) {
								Arrows[1] = true;
							}
						}
					}
					// A boost already in an active slot offers only REMOVE; when all three active
					// slots are full only MODIFY (id 12) is offered; otherwise SELECT (11) and
					// MODIFY (12).
					if (Plr.ActBsts[0] == Bslt || Plr.ActBsts[1] == Bslt || Plr.ActBsts[2] == Bslt) {
						extrabtn = 1;
						BtnTexts[0] = "REMOVE";
						BtnMos[0] = 10;
					} else {
						if (Plr.ActBsts[0] >= 0 && Plr.ActBsts[1] >= 0 && Plr.ActBsts[2] >= 0) {
							extrabtn = 1;
							BtnTexts[0] = "MODIFY";
							BtnMos[0] = 12;
						} else {
							extrabtn = 2;
							BtnTexts[0] = "SELECT";
							BtnMos[0] = 11;
							BtnTexts[1] = "MODIFY";
							BtnMos[1] = 12;
						}
					}
				}
			}
			 
			// Active slots resolve through Plr.ActBsts; library entries index Plr.Boosts directly.
			if (Sslt >= 0) {
				PpCard.CopyFromCard(Plr.Boosts[Plr.ActBsts[Sslt]].CrdObj);
			} else {
				PpCard.CopyFromCard(Plr.Boosts[Bslt].CrdObj);
			}
		}

		if (SrcType == SrcBoostOpening) {
			// In exploration-gate mode SrcID indexes Xpr.GateBoostObjs directly with no arrows or
			// buttons; otherwise it is active slot 0-2 resolved through Plr.ActBsts.
			if (Cini.GameMode == Btl.GM_ExplorationGate) {
				BstID = SrcID;
				PopX = 370;
				PopY = 60;
				DarkX = 0;
				DarkY = 0;
				
				DarkActive = false;
				Targeter = true;
				// Opening boost icons are 86 pixels square, 110 apart from x 637, at y 484.
				TgtCoords[0] = (SrcID*110)+637;
				TgtCoords[1] = 484;
				TgtCoords[2] = (SrcID*110)+723;
				TgtCoords[5] = 570;
				TgtCoords[4] = TgtCoords[0];
				TgtCoords[6] = TgtCoords[2];
				TgtCoords[3] = TgtCoords[1];
				TgtCoords[7] = TgtCoords[5];
				PpCard.CopyFromCard(Xpr.GateBoostObjs[BstID].CrdObj);
			} else {
				BstID = Plr.ActBsts[SrcID];
				PopX = 370;
				PopY = 60;
				DarkX = 0;
				DarkY = 0;

				DarkActive = false;
				Targeter = true;
				TgtCoords[0] = (SrcID*110)+637;
				TgtCoords[1] = 484;
				TgtCoords[2] = (SrcID*110)+723;
				TgtCoords[5] = 570;
				TgtCoords[4] = TgtCoords[0];
				TgtCoords[6] = TgtCoords[2];
				TgtCoords[3] = TgtCoords[1];
				TgtCoords[7] = TgtCoords[5];
	 
				if (SrcID > 0) { 
					for (i=0;i<SrcID;i++) {
						// A neighbour counts only when its slot is filled and its boost is active.
						if (Plr.ActBsts[i] >= 0 && Plr.Boosts[Plr.ActBsts[i]].Active) {
							Arrows[0] = true;
						}
					}
				}
				if (SrcID < 2) { 
					for (i=SrcID+1;i<3;i++) {
						if (Plr.ActBsts[i] >= 0 && Plr.Boosts[Plr.ActBsts[i]].Active) {
							Arrows[1] = true;
						}
					}
				}
	 
				extrabtn = 1;
				BtnTexts[0] = "REMOVE";
				BtnMos[0] = 10;
				PpCard.CopyFromCard(Plr.Boosts[BstID].CrdObj);
			}
		}
		 

		if (SrcType == SrcMercScreen || SrcType == SrcMercModify || SrcType == SrcMercCreate) {
			DarkActive = false;
			if (SrcType == SrcMercScreen) {
				// Merc indexes 0-13 put the popup at y 432 and later ones at y 9; the grid has 7
				// per row, 180 apart from y 36, so 8 spans x 320 to 460 and y 208 to 348.
				if (SrcID < 14) {
					PopX = 370;
					PopY = 432;
				} else {
					PopX = 370;
					PopY = 9;
				}
			}
			if (SrcType == SrcMercCreate) {
				PopX = 370;
				PopY = 432;
			}
			if (SrcType == SrcMercModify) {
				PopX = 370;
				PopY = 9;
			}
			 
			if (SrcType == SrcMercScreen) { 
				Targeter = true;
				TgtCoords[0] = ((SrcID%7)*200)+120;
				TgtCoords[1] = (((int)Math.floor(SrcID/7.0f))*180)+36-8;
				TgtCoords[2] =((SrcID%7)*200)+260;
				TgtCoords[5] = (((int)Math.floor(SrcID/7.0f))*180)+36+144-12;
				TgtCoords[4] = TgtCoords[0];
				TgtCoords[6] = TgtCoords[2];
				TgtCoords[3] = TgtCoords[1];
				TgtCoords[7] = TgtCoords[5];
			} else { Targeter = false; }
			 
			if (SrcType == SrcMercScreen) {
				extrabtn = 2;
				if (Mrc.SelectedMerc == SrcID) {
					BtnTexts[0] = "DESELECT";
					BtnMos[0] = 10;
				} else {
					BtnTexts[0] = "SELECT";
					BtnMos[0] = 11;
				}
				BtnTexts[1] = "MODIFY";
				BtnMos[1] = 12;
				if (SrcID > 0) { 
					for (i=0;i<SrcID;i++) {
						// Arrows scan all 35 merc entries and count an entry whose Msc.RndDecr
						// value is positive.
						if (Msc.RndDecr(Mrc.MercIDs[i]) > 0) {
							Arrows[0] = true;
						}
					}
				}
				if (SrcID < 34) { 
					for (i=SrcID+1;i<35;i++) {
						if (Msc.RndDecr(Mrc.MercIDs[i]) > 0) {
							Arrows[1] = true;
						}
					}
				}
			}
			 
			PpCard.CopyFromCard(MrcCrd.mercCard);
		}
		 
		if (SrcType == SrcGoverCard) {
			PopX = 370;
			PopY = 28;
			DarkActive = false;
			Targeter = false;
			InfoBtn = false;
			DeckBtn = false;
			PpCard.CopyFromCard(Gvr.GoverCard);
		}
		 
		if (SrcType == SrcGoverBoost) {
			PopX = 370;
			PopY = 28;
			DarkActive = false;
			DarkActive = false;
			Targeter = false;
			InfoBtn = false;
			DeckBtn = false;
			PpCard.CopyFromCard(Plr.Boosts[SrcID].CrdObj);
		}
		 
		if (SrcType == SrcGoverMerc) {
			PopX = 370;
			PopY = 28;
			DarkActive = false;
			DarkActive = false;
			Targeter = false;
			InfoBtn = false;
			DeckBtn = false;
			PpCard.CopyFromCard(MrcCrd.mercCard);
		}

		// Reward popups dim the whole screen and offer CLOSE, except the trader preview, which has
		// no button.
		if (SrcType == SrcAchieveReward || SrcType == SrcTraderReward || SrcType == SrcTraderPreview) {
			PopX = 370;
			if (SrcType == SrcAchieveReward) { PopY = 240; }
			if (SrcType == SrcTraderReward || SrcType == SrcTraderPreview) { PopY = 18; }
			DarkX = 0;
			DarkY = 0;
			DarkW = 1600;
			DarkH = 1000;
			
			DarkActive = true;
			Targeter = false;
			InfoBtn = false;
			DeckBtn = false;
			if (SrcType != SrcTraderPreview) {
				extrabtn = 1;
				BtnTexts[0] = "CLOSE";
				BtnMos[0] = 10;
			}
			if (SrcType == SrcAchieveReward) {
				// RewardType 0 is a card id, 1 a boost index, 2 a merc given by three
				// two-character fields of RewardData, each decoded separately.
				if (Stats.RewardType == 0) { PpCard.CopyFromCard(vrs.CardData[Msc.RndDecr(Stats.RewardData)]); }
				if (Stats.RewardType == 1) { PpCard.CopyFromCard(Plr.Boosts[Msc.RndDecr(Stats.RewardData)].CrdObj); }
				if (Stats.RewardType == 2) {
					MrcCrd.MercDataToCard(Msc.RndDecr(Stats.RewardData.substring(0,2)),
									Msc.RndDecr(Stats.RewardData.substring(2,4)),
									Msc.RndDecr(Stats.RewardData.substring(4,6)));
					PpCard.CopyFromCard(MrcCrd.mercCard);
				}
			}
			if (SrcType == SrcTraderReward || SrcType == SrcTraderPreview) {
				// Trader rewards follow the achievement layout, but the boost comes from
				// Tdr.TdrBoost and merc fields go through Msc.FixDecr instead of Msc.RndDecr.
				if (TdrFnc.RewardType == 0) { PpCard.CopyFromCard(vrs.CardData[Msc.RndDecr(TdrFnc.RewardData)]); }
				if (TdrFnc.RewardType == 1) { PpCard.CopyFromCard(Tdr.TdrBoost.CrdObj); }
				if (TdrFnc.RewardType == 2) {
					MrcCrd.MercDataToCard(Msc.FixDecr(TdrFnc.RewardData.substring(0,2)),
									Msc.FixDecr(TdrFnc.RewardData.substring(2,4)),
									Msc.FixDecr(TdrFnc.RewardData.substring(4,6)));
					PpCard.CopyFromCard(MrcCrd.mercCard);
				}
			}
		}
		 
		// Tutorial cards sit further right at x 682 with every control off.
		if (SrcType == SrcTutorial) {
			PopX = 682;
			PopY = 220;
			DarkActive = false;
			Arrows[0] = false;
			Arrows[1] = false;
			Targeter = false;
			InfoBtn = false;
			DeckBtn = false;
			PpCard.CopyFromCard(Ttl.TtlCards[SrcID]);
		}
		 
		if (SrcType == SrcWiki) {
			PopX = 370;
			PopY = 28;
			DarkActive = false;
			Targeter = false;
			InfoBtn = false;
			DeckBtn = false;
			PpCard.CopyFromCard(WIKI.LocCard);
		}
		 
		if (SrcType == SrcXprReward) {
			CrdID = Xpr.RewardIDs[SrcID];
			PopX = 370;
			PopY = 326; 
			DarkX = 0;
			DarkY = 0;
			DarkW = 1600;
			DarkH = 1000;

			Targeter = false;
			InfoBtn = false;
			DeckBtn = false;
			 
			// CHOOSE appears only while the current reward screen's value decodes above zero;
			// RewardIDs has entries 0-20, and a neighbour with id 0 gets no arrow.
			if (Msc.RndDecr(Xpr.Rewards[Xpr.RewardScreen]) > 0) {
				extrabtn = 1;
				BtnTexts[0] = "CHOOSE";
				BtnMos[0] = 10;
			}

			if (SrcID > 0 && Xpr.RewardIDs[SrcID-1] > 0) {
				Arrows[0] = true;
			}
			if (SrcID < 20 && Xpr.RewardIDs[SrcID+1] > 0) {
				Arrows[1] = true;
			}
	 
			PpCard.CopyFromCard(vrs.CardData[CrdID]);
		}
		 
		if (SrcType == SrcXprOppInfo) {
			// Opponent info has no arrows or buttons; CrdID is read from the catalogue entry
			// itself.
			CrdID = vrs.CardData[SrcID].CardID;
			PopX = 370;
			PopY = 32;
			DarkX = 0;
			DarkY = 0;
			DarkW = 1600;
			DarkH = 1000;

			Targeter = false;
			InfoBtn = false;
			DeckBtn = false;

			Arrows[0] = false;
			Arrows[1] = false;
			PpCard.CopyFromCard(vrs.CardData[CrdID]);
		}

		// Dialog sources are flagged and take their dim level from vrs.DialogFade instead of the
		// setting-based value.
		DialogPopup = false;
		if (SrcType == SrcScrapCard_DIA || SrcType == SrcDeckCard_DIA) {
			DialogPopup = true;
			DarkAlpha = vrs.DialogFade.floatValue();
		}
		 
		// Common 6-pixel downward nudge applied to every source after its branch.
		PopY = PopY+6;
		PrevID = -1;

		render = true;
		if (!fullRnd) { 
			render = false; 
		}
		if (render) {
			MajR = PpCard.MajRace;
			int MinR = PpCard.MinRace;

			// Rebuilding the portrait is skipped when sprite and hue match the previous popup,
			// since BMD[12] still holds it.
			if (PpCard.Hue != LastHueVal || PpCard.Sprite != LastSpriteID) {
				PortraitSize = 292;
				if (vrs.OnAndroid) {
					PortraitSize = 146;
				}

				// 49 portraits per sheet, 7x7 grid
				int sht = (int)Math.floor(PpCard.Sprite/49.0);
				// Example: sprite 100 lies on sheet 2 at index 2, so x is 2*292 = 584 and y is 0;
				// sheets start at BMD[20].
				x = (int)Math.floor(PpCard.Sprite%49%7)*PortraitSize;
				y = (int)Math.floor((PpCard.Sprite%49)/7.0)*PortraitSize;

				LastSpriteID = PpCard.Sprite;
				LastHueVal = PpCard.Hue;
				
				// A positive hue recolours a copy in scratch BMD[10] with blending off, then
				// composites it into BMD[12]; hue 0 copies straight across.
				if (PpCard.Hue > 0) {
					Pixmap.setBlending(Pixmap.Blending.None);
					vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[sht+20].Pmap,0,0,x,y,PortraitSize,PortraitSize);
					Util.PixOpsCol(PpCard.Hue,100,100,PortraitSize,PortraitSize,Color.WHITE);
					Pixmap.setBlending(Pixmap.Blending.SourceOver);
					vrs.BMD[12].Pmap.drawPixmap(vrs.BMD[10].Pmap,0,0,0,0,PortraitSize,PortraitSize);
				} else {
					vrs.BMD[12].Pmap.drawPixmap(vrs.BMD[sht+20].Pmap,0,0,x,y,PortraitSize,PortraitSize);
				}
				

				// Pushes the rebuilt portrait pixmap to its texture; skipped along with the
				// rebuild when the cache hits.
				vrs.BMD[12].DrawToTxtr();
			}

			PortraitFlipH = PpCard.Hflip;

			// Clears the 910x430 body and draws a 2-pixel UI-coloured square outline at (880,10);
			// blending must be None so the clear colour replaces pixels rather than blending over
			// them.
			Pixmap.setBlending(Pixmap.Blending.None);
			vrs.BMD[5].Pmap.setColor(Color.CLEAR);
			vrs.BMD[5].Pmap.fillRectangle(0,0,910,430);
			
			vrs.BMD[5].Pmap.setColor(vrs.RaceCols[vrs.UIcol]);
			vrs.BMD[5].Pmap.fillRectangle(880,10,22,22);
			vrs.BMD[5].Pmap.setColor(Color.CLEAR);
			vrs.BMD[5].Pmap.fillRectangle(882,12,18,18);
			 
			Pixmap.setBlending(Pixmap.Blending.SourceOver);

			// Legendary non-flagship cards with a known owner get one of two 32-pixel badges from
			// BMD[2], chosen by comparing the team from CmbFnc.LegendBoundCheck with the owner's
			// and player 0's teams; a result of -1 draws nothing.
			if (!PpCard.FlagShip && PpCard.Rarity == 3 && Owner >= 0) {
				int team = CmbFnc.LegendBoundCheck(PpCard.CardID);
				if (team == vrs.Plrs[Owner].Team && team == vrs.Plrs[0].Team) {
					if (CmbFnc.CardInPlayCheck(PpCard.CardID)) {
						vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap,35,285,8,1944,32,32);
					}
				} else if (team != -1) {
					vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap,35,285,48,1944,32,32);
				}
			}
			
			// Frame art first, then the backdrop inside it at (8,7).
			vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap,4,4,6,6,856,344);
			// MajR indexes the BMD[11] grid MainsPre fills two per row, so MajR 4 reads x 850, y
			// 340; MajR 0 uses the untinted backdrop in BMD[2].
			if (MajR == 0) {
				Pixmap.setBlending(Pixmap.Blending.SourceOver);
				vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap, 8,7,874,1710,848,338);
			} else {
				x = ((MajR-1)%2)*850;
				y = (int)Math.floor((MajR-1)*0.5)*340;
				Pixmap.setBlending(Pixmap.Blending.SourceOver);
				vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[11].Pmap,8,7,x,y,848,338);
			}
			// Minor races 1-8 add the tinted panels built by IniPre phases 2 and 3, one row per
			// race at MinR-1.
			if (MinR > 0 && MinR < 9) {
				vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap,138,246,1327,(MinR-1)*99+338,395,99);
				vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap,533,91,1722,(MinR-1)*254,323,254);
			}
			// Ships show an attack/defence field; board cards use current values and max defence,
			// others base values with -1 for the max, and the returned width sizes the copy from
			// BMD[17].
			if (PpCard.CrdType == 1 && !cloaked) {
				if (SrcType == SrcPlayCard) {
					i = Crd.PopAttDefField24(Msc.RndDecr(PpCard.CurrAtt),Msc.RndDecr(PpCard.CurrDef),Msc.RndDecr(PpCard.MaxDef));
				} else {
					i = Crd.PopAttDefField24(Msc.RndDecr(PpCard.Attack),Msc.RndDecr(PpCard.Defense),-1);
				}
				vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[17].Pmap,32,32,0,0,i,28);
			}
			// With a minor race both icons use pre-scaled copies centred on (490,134) and
			// (718,252); otherwise the full-size icon is centred on (592,176). A 244-wide icon
			// scales to 161, so its left edge is 490-81 = 409.
			if (MajR > 0 && !cloaked) {
				Pixmap.setBlending(Pixmap.Blending.SourceOver);
				if (MinR > 0 && MinR < 9) {
					k = MajR-1;
					i = 490-Math.round(Icns[k*4+38]*0.5f);
					j = 134-Math.round(Icns[k*4+39]*0.5f);
					vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap,i,j,Icns[k*4+36],Icns[k*4+37],Icns[k*4+38],Icns[k*4+39]);
					k = MinR-1;
					i = 718-Math.round(Icns[k*4+74]*0.5f);
					j = 252-Math.round(Icns[k*4+75]*0.5f);
					vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap,i,j,Icns[k*4+72],Icns[k*4+73],Icns[k*4+74],Icns[k*4+75]);
				} else {
					k = MajR-1;
					i = 592-Math.round(Icns[k*4+2]*0.5f);
					j = 176-Math.round(Icns[k*4+3]*0.5f);
					vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap,i,j,Icns[k*4],Icns[k*4+1],Icns[k*4+2],Icns[k*4+3]);
				}
			}
			Pixmap.setBlending(Pixmap.Blending.SourceOver);
			vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap,340,20,0,362,504,312);
			Txt.SetTextFormat(Txt.Cardpopup_TF);

			// BMD[17] is the 500x300 text canvas; each Txt.RenderText result is copied out of
			// BMD[4] with blending None, replacing rather than mixing pixels.
			Pixmap.setBlending(Pixmap.Blending.None);
			vrs.BMD[17].Pmap.setColor(Color.CLEAR);
			vrs.BMD[17].Pmap.fillRectangle(0,0,500,300);
			String text = "<fs24>"+PpCard.Name;
			Txt.RenderText(text,-1,0,0,400,37,true,false);
			Pixmap.setBlending(Pixmap.Blending.None);
			vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[4].Pmap,10,8,0,8,400,29);

			// The subtitle hides race and rarity for cloaked cards and otherwise joins short race
			// names with a slash when a minor race exists.
			if (cloaked) {
				if (PpCard.CrdType == 1) {
					text = "<fs24>cloaked ship";
				}
				if (PpCard.CrdType == 2) {
					text = "<fs24>cloaked structure";
				}
			} else {
				if (MajR > 0) {
					if (MinR > 0 && MinR < 9) {
						text = "<fs24>"+vrs.RaceNamesShort[MajR-1]+"/"+vrs.RaceNamesShort[MinR-1];
					} else {
						text = "<fs24>"+vrs.RaceNamesShort[MajR-1];
					}
				} else {
					 text = "<fs24>";
				}
				// Only rarities 2 and 3 put their rarity name before SubName.
				if (PpCard.Rarity == 2 || PpCard.Rarity == 3) {
					text = text+" "+vrs.Rarities[PpCard.Rarity]+" "+PpCard.SubName;
				} else {
					text = text+" "+PpCard.SubName;
				}
			}
			Txt.RenderText(text,-1,0,0,500,37,true,false);
			Pixmap.setBlending(Pixmap.Blending.None);
			vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[4].Pmap,50,36,0,8,500,29);

			// abilities are grouped by id range, 400 ids per group
			AbStr = "<fs24>";
			// Seven passes each collect abilities whose decoded id lies in pass*400 to
			// pass*400+399. Pass 0 is italic, comma-separated and ends with a period; passes 1-4
			// open with an icon tag and use spaces; every non-empty group ends with a paragraph
			// break. Ids 12, 30 and 450 give an italic sentence of two entries, then a paragraph
			// led by <iPen>.
			for (int pass = 0;pass < 7;pass++) {
				if (pass == 0) { AbStr = AbStr+"<ital>"; }
				i = 0;
				for (int abil = 0;abil < PpCard.AbilCtr;abil++) {
					if (Msc.RndDecr(PpCard.AbilIDs[abil]) >= pass*400 && Msc.RndDecr(PpCard.AbilIDs[abil]) <= pass*400+399) {
						if (i > 0) { 
							if (pass == 0) { 
								AbStr = AbStr+", "; 
							} else { 
								AbStr = AbStr+" "; 
							}
						} else {
							if (pass == 1) {
								AbStr = AbStr+"<iPen> "; 
							}
							if (pass == 2) {
								AbStr = AbStr+"<iPar> "; 
							} 
							if (pass == 3) {
								AbStr = AbStr+"<iPau> "; 
							} 
							if (pass == 4) { 
								AbStr = AbStr+"<iPex> "; 
							} 
						}
						AbStr = AbStr+AbStr1.AbilInfo(Msc.RndDecr(PpCard.AbilIDs[abil]),Msc.RndDecr(PpCard.AbilVals[abil]),false,true);
						i++;
					}
				}
				if (pass == 0) { 
					if (i > 0) { AbStr = AbStr+"."; }
					// This closes the italic run opened at the start of pass 0, whether or not any
					// ability matched.
					if (pass == 0) { AbStr = AbStr+"<ital>"; }
				}
				if (i > 0) { AbStr = AbStr+"<para>"; }
			}
			Txt.RenderText(AbStr,-1,0,0,475,300,true,false);
			 
			Pixmap.setBlending(Pixmap.Blending.None);
			vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[4].Pmap,10,78,0,8,475,300);

			// Right-aligned cost line: the first cost uses the major race's code, the second (only
			// when positive) the minor race's.
			Txt.TF_align = 2;
			Txt.TF_spaceSize = 4;
			Txt.TF_charSpace = 1;
			if (Msc.RndDecr(PpCard.Eng1Cost)+Msc.RndDecr(PpCard.Eng2Cost) > 0) {
				i = Msc.RndDecr(PpCard.Eng1Cost);
				j = Msc.RndDecr(PpCard.Eng2Cost);
				text = "<fs24>"+ i+"<"+Txt.Codes[MajR-1]+">";
				if (j > 0) {
					text = text+" "+ j+"<"+Txt.Codes[MinR-1]+">";
				}
				Txt.RenderText(text,-1,0,0,120,37,true,false);
				Pixmap.setBlending(Pixmap.Blending.None);
				vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[4].Pmap,365,0,0,0,120,37);
			}
			 
			// Drop shadow: a black-tinted copy of the text canvas goes down at (346,28), then the
			// text itself 2 pixels up and left at (344,26).
			Pixmap.setBlending(Pixmap.Blending.None);
			vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[17].Pmap,0,0,0,0,500,300);
			Util.PixOpsCol(-1,100,100,500,300,Color.BLACK);
			Pixmap.setBlending(Pixmap.Blending.SourceOver);

			vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[10].Pmap,346,28,0,0,500,300);
			vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[17].Pmap,344,26,0,0,500,300);
			 
			// Rarities 1-3 draw badges 39, 56 or 71 wide from the strip IniPre phase 2 tints per
			// race, row MajR-1; rarity 9 uses the 36-pixel icon row at y 2004.
			if (PpCard.Rarity > 0) {
				i = PpCard.Rarity-1;
				j = MajR-1;
				if (i == 0) {
					vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap,278,280,504,j*37+362,39,37);
				}
				if (i == 1) {
					vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap,261,280,543,j*37+362,56,37);
				}
				if (i == 2) {
					vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap,246,280,599,j*37+362,71,37);
				}
				if (i == 8) {
					vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[2].Pmap,278,280,j*36+8,2004,36,36);
				}
			}
			 
			// Clearing all 54 entries keeps regions from a previous popup out of the unused tail.
			BtnCtr = 0;
			for (i=0;i<6*9;i++) { 
				BtnCoords[i] = 0;
			}
			Pixmap.setBlending(Pixmap.Blending.None);
			
			// Arrow, deck and info entries copy LocCoords at offsets 0, 9, 18 and 27 inside the
			// style block; BtnCtr advances so the present buttons pack together.
			if (Arrows[0]) {
				for (i=0;i<9;i++) {
					BtnCoords[(BtnCtr*9)+i] = LocCoords[i+(BtnStyle*6*6)];
				}
				BtnCtr++;
			}
			if (Arrows[1]) {
				for (i=0;i<9;i++) {
					BtnCoords[(BtnCtr*9)+i] = LocCoords[(i+9)+(BtnStyle*6*6)];
				}
				BtnCtr++;
			}
			if (DeckBtn) {
				Pixmap.setBlending(Pixmap.Blending.SourceOver);
				vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[0].Pmap,713,376,1556,296,46,36);
				
				for (i=0;i<9;i++) {
					BtnCoords[(BtnCtr*9)+i] = LocCoords[i+(18+(BtnStyle*6*6))];
				}
				BtnCtr++;
			}
			if (InfoBtn) {
				Pixmap.setBlending(Pixmap.Blending.SourceOver);
				vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[0].Pmap,834,375,1676,346,46,36);
				
				for (i=0;i<9;i++) {
					BtnCoords[(BtnCtr*9)+i] = LocCoords[i+(27+(BtnStyle*6*6))];
				}
				BtnCtr++;
			}
			// One text button is centred at x 306; two sit at 162 and 450, 288 apart. Labels are
			// drawn into BMD[5] at 252-pixel steps from x 37, and each region records width 248
			// and height 58.
			if (extrabtn > 0) {
				j = 306;
				if (extrabtn == 2) {
					j = 162;
				}
				for (i=0;i<extrabtn;i++) {
					Txt.RenderText(BtnTexts[i],Txt.UIbtnCap_TF,0,0,182,37,true,false);
					vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[4].Pmap,(i*252)+37,377,0,0,182,37);
					BtnCoords[BtnCtr*9] = BtnMos[i];
					BtnCoords[(BtnCtr*9)+1] = (i*288)+j;
					BtnCoords[(BtnCtr*9)+2] = 356;
					BtnCoords[(BtnCtr*9)+3] = 248;
					BtnCoords[(BtnCtr*9)+4] = 58;
					BtnCoords[(BtnCtr*9)+5] = (i*252)+4;
					BtnCoords[(BtnCtr*9)+6] = 364;
					BtnCoords[(BtnCtr*9)+7] = 256;
					BtnCoords[(BtnCtr*9)+8] = 438;
					
					BtnCtr++;
				}
			}
			
			// Only x and y become screen coordinates; the other seven values of each entry are
			// left as set.
			for (i=0;i<BtnCtr;i++) {
				BtnCoords[(i*9)+1] += PopX;
				BtnCoords[(i*9)+2] += PopY;
			}

			// Uploads the composed popup pixmap to its texture; until then the new layout is not
			// visible.
			vrs.BMD[5].Txtr.draw(vrs.BMD[5].Pmap,0,0);
		}
		 
		// Active mirrors fullRnd, so a layout-only call marks the popup inactive.
		if (fullRnd) {
			Active = true;
		} else {
			Active = false;
		}
		PrevID = CrdID;
	}

	/**
	 * Redraws the button art cached in BMD[5]. It clears two strips outside the popup body, then
	 * draws three stacked 40x60 frames per arrow at x 924 and 976, in sets starting at y 8 and y
	 * 200, from the UI colour's 80-pixel column in BMD[0]. It then adds the text-button pieces
	 * through UI.ElementPres. Recording PopBtnColor lets RndPop skip this until vrs.UIcol changes.
	 */
	public static void BtnPre() {
		vrs.BMD[5].ClearPixmap(920,0,100,390);
		vrs.BMD[5].ClearPixmap(0,430,1024,80);
		

		PopBtnColor = vrs.UIcol;
		
		for (int i=0;i<3;i++) {
			vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[0].Pmap,924,i*60+8,vrs.UIcol*80+44,682,40,60);
			vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[0].Pmap,924,i*60+200,vrs.UIcol*80+44,742,40,60);

			vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[0].Pmap,976,i*60+8,vrs.UIcol*80+4,682,40,60);
			vrs.BMD[5].Pmap.drawPixmap(vrs.BMD[0].Pmap,976,i*60+200,vrs.UIcol*80+4,742,40,60);
		}
		
		UI.ElementPres(101,4,436,5,252,62);
		UI.ElementPres(100,260,436,5,250,62);
		UI.ElementPres(102,514,436,5,146,51);
		UI.ElementPres(101,674,436,5,122,62);
		UI.ElementPres(100,800,436,5,120,62);
		UI.ElementPres(102,924,436,5,81,51);
	}

	/**
	 * Tints the neutral backdrop from BMD[2] with RaceCols[popColor] in scratch BMD[10] and stores
	 * it in BMD[11] at column popColor%2 (850 wide) and row popColor/2 (340 tall), so 5 goes to
	 * (850,680); values above 8 do nothing.
	 */
	public static void MainsPre(int popColor) {
		int x,y;
		
		if (popColor <= 8) {
			x = (popColor%2)*850;
			y = (int)Math.floor(popColor*0.5)*340;
			
			Pixmap.setBlending(Pixmap.Blending.None);
			vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[2].Pmap,0,0,874,0,848,338);
			Util.PixOpsCol(-1,100,100,848,338,vrs.RaceCols[popColor]);
			
			Pixmap.setBlending(Pixmap.Blending.None);
			vrs.BMD[11].Pmap.drawPixmap(vrs.BMD[10].Pmap,x,y,0,0,848,338);
		}
	}

	/**
	 * Fills the BMD[2] and BMD[11] regions RndPop reads, one step per phase value 1-4; a full
	 * render draws from all four, and phase 1 also runs BtnPre.
	 */
	public static void IniPre(int phase) {
		int i;
		float sclA,sclB;

		if (phase == 1) {
			int[] tmp = {
				 4,678 ,240,240,
				946,508,373,196,
				674,396,268,268,
				946,342,372,162,
				248,699,384,228,
				965,708,358,222,
				  4,931,328,244,
				674,668,254,270,
				336,931,238,238				
			};

			// Grows each raw icon rectangle by 2 pixels on every side, so 240 wide at x 4 becomes
			// 244 wide at x 2.
			for (i=0;i<9;i++) {
				Icns[(i*4)+0] = tmp[(i*4)+0]-2;
				Icns[(i*4)+1] = tmp[(i*4)+1]-2;
				Icns[(i*4)+2] = tmp[(i*4)+2]+4;
				Icns[(i*4)+3] = tmp[(i*4)+3]+4;
			}

			int[] tmp2 = {
			  14, 1190,
		     210, 1680,
			  14, 1560,
		     210, 1560,
		     194, 1194,
		     210, 1822,
		     194, 1360,
		      14, 1750,
		      14, 1364,
		     470, 1190,
		     626, 1538,
		     484, 1448,
		     626, 1448,
		     602, 1190,
		     626, 1644,
		     602, 1316,
		     484, 1588,
		     470, 1320				
			};

			// The 18 destination pairs fill entries 36-71 for i 0-8 and, continuing in 4-entry
			// steps, entries 72-107 for i 9-17.
			for (i=0;i<18;i++) {
				Icns[(i*4)+36] = tmp2[(i*2)+0];
				Icns[(i*4)+37] = tmp2[(i*2)+1];
	        }
	        
	        sclA = 0.6615f;
	        sclB = 0.4779f;
	        
	        // scaled copies of the race icons for major and minor race slots
	        Pixmap.setBlending(Pixmap.Blending.None);
	        Pixmap.setFilter(Pixmap.Filter.NearestNeighbour);
	        // Nearest-neighbour scaling of each icon within BMD[2] into its two destinations, so
	        // 244 becomes 161 at 0.6615 and 117 at 0.4779; the filter stays NearestNeighbour
	        // afterwards.
	        for (i=0;i<9;i++) {
	            Icns[(i*4)+38] = Math.round(Icns[(i*4)+2]*sclA);
	            Icns[(i*4)+39] = Math.round(Icns[(i*4)+3]*sclA);
	            vrs.BMD[2].Pmap.drawPixmap(vrs.BMD[2].Pmap,Icns[(i*4)+0],Icns[(i*4)+1],Icns[(i*4)+2],Icns[(i*4)+3],Icns[(i*4)+36],Icns[(i*4)+37],Icns[(i*4)+38],Icns[(i*4)+39]);
	            
	            Icns[(i*4)+74] = Math.round(Icns[(i*4)+2]*sclB);
	            Icns[(i*4)+75] = Math.round(Icns[(i*4)+3]*sclB);
	            vrs.BMD[2].Pmap.drawPixmap(vrs.BMD[2].Pmap,Icns[(i*4)+0],Icns[(i*4)+1],Icns[(i*4)+2],Icns[(i*4)+3],Icns[(i*4)+72],Icns[(i*4)+73],Icns[(i*4)+74],Icns[(i*4)+75]);
	        }

	        BtnPre();
		}
		
		if (phase == 2) {
			// Row 0 of each strip keeps the original art, so hues[0] is never used. The 166x37
			// rarity strip and the 36x36 icon sit side by side in BMD[10] (202 wide), are
			// recoloured per hue, and are written to rows 1-7.
			int[] hues = new int[8];
			hues[1] = 85;
			hues[2] = 210;
			hues[3] = 306;
			hues[4] = 25;
			hues[5] = 266;
			hues[6] = 180;
			hues[7] = 60;
		
			Pixmap.setBlending(Pixmap.Blending.None);
			vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[2].Pmap,0,0,504,362,166,37);
			vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[2].Pmap,166,0,8,2004,36,36);

			for (i=1;i<8;i++) {
				Util.PixOpsCol(hues[i],100,100,202,37,Color.CLEAR);
				Pixmap.setBlending(Pixmap.Blending.None);
				vrs.BMD[2].Pmap.drawPixmap(vrs.BMD[10].Pmap,504,i*37+362,0,0,166,37);
				vrs.BMD[2].Pmap.drawPixmap(vrs.BMD[10].Pmap,i*36+8,2004,166,0,36,36);
			}

			Pixmap.setBlending(Pixmap.Blending.None);
			// The source panel at (1327,338) is copied out before the loop because iteration 0
			// writes its tinted result back over that same spot.
			vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[2].Pmap,0,0,1327,338,395,99);
			for (i=0;i<8;i++) {
				Util.PixOpsCol(-1,100,100,395,99,vrs.RaceCols[i]);
				Pixmap.setBlending(Pixmap.Blending.None);
				vrs.BMD[2].Pmap.drawPixmap(vrs.BMD[10].Pmap,1327,i*99+338,0,0,395,99);
			}
		}

		if (phase == 3) {
			// Same pattern for the 323x254 panel: it is copied into BMD[10] first, since row 0 of
			// the output overwrites the source at (1722,0).
			Pixmap.setBlending(Pixmap.Blending.None);
			vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[2].Pmap,0,0,1722,0,323,254);
			for (i=0;i<8;i++) {
				Util.PixOpsCol(-1,100,100,323,254,vrs.RaceCols[i]);
				Pixmap.setBlending(Pixmap.Blending.None);
				vrs.BMD[2].Pmap.drawPixmap(vrs.BMD[10].Pmap,1722,i*254,0,0,323,254);
			}
		}

		// All nine backdrops, including index 8, which RndPop reaches for cards with MajRace 9
		// such as cloaked ones.
		if (phase == 4) {
			MainsPre(0);
			MainsPre(1);
			MainsPre(2);
			MainsPre(3);
			MainsPre(4);
			MainsPre(5);
			MainsPre(6);
			MainsPre(7);
			MainsPre(8);
		}
	}
}
