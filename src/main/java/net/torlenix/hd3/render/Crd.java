/*
 * Draws card tiles into libGDX Pixmaps for the deck editor, hand, board, scrap pile, auras,
 * boosts, dialogs and a few special cards. CrdRnd is the entry point. Its type code picks where
 * the card data comes from (global card table, a player's master deck, mercenary, governor or
 * trader card, boosts or auras) and which labels show. A shared pass then paints the backdrop,
 * name strip, art, corner marks, ability icon and stat fields. The stat helpers draw glyphs from
 * the BMD[0] atlas into the shared pixmap BMD[17] and return the width, which the caller copies
 * out; art is also staged in BMD[17] (and in BMD[10] for hue or flip), so each piece must be
 * copied before the next one reuses it. ScrapRnd redraws the newest scrap cards through CrdRnd and
 * sets a Cmb flag.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Blending;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.cardgen.Cini;
import net.torlenix.hd3.cardgen.MrcCrd;
import net.torlenix.hd3.dat.Card;

public class Crd {
	
	
	//Maps an activated ability id (2000+) to an icon index, -1 if none
	public static int ActiIconID(int ab, int MajRace, int MinRace) {
		int IID = -1;
		int i= ab - 2000;
		
		if (i == 3 || i == 13 || i == 21 || i == 23 || i == 24 || i == 26 || i == 31 ||
			i == 43 || i == 58 || i == 62 || i == 70 || i == 104) { IID = 9; }
		if (i == 0 || i == 30 || i == 55 || i == 75) { IID = 41; }
		if (i == 1 || i == 9 || i == 25 || i == 42 || i == 46 || i == 47 || i == 48 || i == 54 || 
			i == 57 || i == 63 || i == 64 || i == 65 || i == 68 || i == 71 || i == 77 || i == 78 ||
			i == 79 || i == 87 || i == 89 || i == 90 || i == 91 || i == 99 || i == 100) { IID = 10; }
		if (i == 29 || i == 36) { IID = 42; }
		if (i == 2 || i == 10 || i == 22 || i == 27 || i == 32 || i == 41 || i == 50 || i == 52 ||
			i == 53 || i == 59 || i == 61 || i == 86 || i == 96 || i == 102) { IID = 11; }
		if (i == 49 || i == 66 || i == 72) { IID = 43; }
		if (i == 4 || i == 34 || i == 45 || i == 82 || i == 83 || i == 94) { IID = 12; }
		if (i == 76) { IID = 44; }
		if (i == 6 || i == 8 || i == 28 || i == 37 || i == 44 || i == 51 || i == 67 || i == 73 || 
			i == 93 || i == 97) { IID = MajRace-1; } //Ids race
		// MajRace+31 lands at 32 or above whenever MajRace is at least 1, the range CrdRnd draws
		// from column icon-32 with two orange marks added.
		if (i == 35 || i == 56) { IID = MajRace+31; }
		if (i == 7 || i == 60 || i == 92) { IID = 13; }
		if (i == 12 || i == 17 || i == 84) { IID = 14; }
		if (i == 14 || i == 80 || i == 88 || i == 108) { IID = 15; }
		if (i == 5 || i == 15 || i == 33 || i == 40 || i == 95 || i == 98 || i == 101) { IID = 8; }
		if (i == 81 || i == 85) { IID = 40; }
		if (i == 16 || i == 18 || i == 74 || i == 103 || i == 105) { IID = 16; }
		if (i == 11 || i == 19 || i == 38 || i == 69 || i == 106 || i == 107) { IID = 17; }
		if (i == 39) { IID = 18; }
		// With MinRace 0 or below this falls back to icon 8.
		if (i == 20) { if (MinRace > 0) { IID = MinRace-1; } else {IID = 8;} }  //minor race icon
		
		return IID;
	}	
	
	
	/**
	 * Rebuilds player 0's or player 1's scrap preview: clears a 148x100 area at (100,410) of BMD
	 * 107 or 108, redraws up to the three newest scrap entries as 60 px cards through CrdRnd type
	 * 7, then sets the matching Cmb flag. For any other plr nothing is cleared, drawn or flagged.
	 */
	public static void ScrapRnd(int plr) {
		//Clear scrap area
		if (plr == 0) { vrs.BMD[107].ClearPixmap(100, 410, 148, 100); }
		if (plr == 1) { vrs.BMD[108].ClearPixmap(100, 410, 148, 100); }
		
		//Redraw
		int sctr = vrs.Plrs[plr].ScrapCtr();
		if (sctr > 0) {
			int rx = 104;
			int ry = 414;
			int dy = 16;
			// Player 0 and teammates of player 0 fan the cards upward from y 446; others fan
			// downward from 414. Each card sits 40 px right of the previous one and 16 px higher
			// or lower.
			if (plr == 0 || vrs.Plrs[plr].Team == vrs.Plrs[0].Team) {
				ry = 446;
				dy = -16;
			}
				
			//Get up to 3 cards, place in array
			int[] crds = {-1, -1, -1};
			// Example: with 5 scrap entries crds becomes Scrap[2], Scrap[3], Scrap[4]; with 2 it
			// becomes Scrap[0], Scrap[1], -1, and the -1 slot is skipped below. Cards are drawn in
			// index order, so the newest ends up on top.
			for (int i=0; i<3; i++) {
				//take the last 3
				if (sctr >= 3) { 
					crds[i] = vrs.Plrs[plr].Scrap[sctr-3 + i]; 
				} else { //draw less than 3
					if (i < sctr) { crds[i] = vrs.Plrs[plr].Scrap[i]; }
				}
			}
			
			for (int i = 0; i<3; i++) {
				if (crds[i] >= 0) {
					// The card is passed as plr*100 + index so type 7 can split it back with /100
					// and %100; scrap indices must stay below 100 for this to decode correctly.
					if (plr == 0) { CrdRnd((i*40)+rx,(i*dy)+ry,60,(plr*100)+crds[i],7,vrs.BMD[107].Pmap); }
					if (plr == 1) { CrdRnd((i*40)+rx,(i*dy)+ry,60,(plr*100)+crds[i],7,vrs.BMD[108].Pmap); }
				}	
			}
		}
		
		//Redraw card.
		if (plr == 0) { Cmb.Draw107 = true; }
		if (plr == 1) { Cmb.Draw108 = true; }
	}
	

	
	/**
	 * Renders card c at (rx, ry) with side sz into bmd. The first half only fills the locals for
	 * each type: the data source, how c is read (hand slot, deck index, card id or packed plr*100
	 * + slot), which texts show and the font size. The second half draws everything from those
	 * locals in a fixed order, so corner marks, icon and stat fields sit over the art.
	 */
	public static void CrdRnd(int rx, int ry, int sz, int c, int type, Pixmap bmd) {
		int Cid = 0;
		int majr = 0;
		int minr = 0;
		// off is the height of the bottom name strip. It stays 0 unless a name is drawn, and the
		// art and the att/def field are pushed down by it.
		int off = 0;
		boolean rndName = true;
		boolean topName = false;
		int nameFS = 18;
		String crdName = "";
		boolean rndCost = true;
		boolean rndAttDef = true;
		int cost1 = 0;
		int cost2 =0;
		int crdtype = 0;
		int att = 0;
		int def = 0;
		boolean shadow = false;
		int actiIcon = -1;
		int plr = -1;
		int spr = 0;
		int hue = 0;
		boolean flip = false;
		// drawCard false skips the art and clears that area to transparent instead.
		boolean drawCard = true;
	    
	    if (type == 0 || type == 1) { //Deck Editor
	    	
	    
	    	//Type Dependent
	    	if (type == 0) { 
	    		Cid = vrs.DeckSrt[c].CardID; 
	    		// Costs are hidden for zero-cost cards and when the panel is in scale mode 2 with
	    		// stacked cards.
	    		if ((Edt.PanScaleMode[0] == 2 && Edt.PanStackCards[0]) || (vrs.DeckSrt[c].TotCost == 0)) { rndCost = false;}
	    	}
	    	if (type == 1) { 
	    		Cid = vrs.StockSrt[c].CardID; 
	    		if ((Edt.PanScaleMode[1] == 2 && Edt.PanStackCards[1]) || (vrs.StockSrt[c].TotCost == 0)) { rndCost = false;}
	    	}
	    	
	    	//Display Options
	    	rndName = Edt.PanShowNames[type];
	    	if (Edt.PanFontSize[type] == 0) { nameFS = 18; } else { nameFS = 24; }
	    	if (Edt.PanShowStats[type] == false) { rndCost = false; rndAttDef = false; }
    
		    //Set Graphic Render Params
			majr = vrs.CardData[Cid].MajRace;
			minr = vrs.CardData[Cid].MinRace;
			spr = vrs.CardData[Cid].Sprite;
			hue = vrs.CardData[Cid].Hue;
			flip = vrs.CardData[Cid].Hflip;
	    	crdName = vrs.CardData[Cid].Name;
	    	cost1 = Msc.RndDecr(vrs.CardData[Cid].Eng1Cost);
	    	cost2 = Msc.RndDecr(vrs.CardData[Cid].Eng2Cost);
	    	crdtype = vrs.CardData[Cid].CrdType;
	    	// Only crdtype 1 carries attack and defense; other types get -1, and the att/def field
	    	// is skipped later by the crdtype test.
	    	if (crdtype == 1) { att = Msc.RndDecr(vrs.CardData[Cid].Attack); def = Msc.RndDecr(vrs.CardData[Cid].Defense); } else { att = -1; def = -1; }
	    	shadow = false;
	    	
		}
		
		if (type == 2 || type == 3 || type == 5 || type == 8) {
			//Cards from a player's master deck
			
			if (type == 2 || type == 3) { plr = vrs.OpenPlr; }
			if (type == 5 || type == 8) { plr = 0; }
			
			if (type == 2 || type == 5) { Cid = vrs.Plrs[plr].Hand[c]; } //Hand index
			if (type == 3 || type == 8) { Cid = c; }
			
			rndName = true;
			rndCost = true;
			rndAttDef = true;
			
			// With FlagShip 1 the type 8 card shows no cost or stats, leaving the art clear for
			// the overlay drawn after it.
			if (type == 8 && vrs.Plrs[0].FlagShip == 1) { rndCost = false; rndAttDef = false; } //Flagship, no cost / attdef
			
			if (vrs.HandNameTextSmall) { nameFS = 18; } else { nameFS = 24; }
			
			majr = vrs.Plrs[plr].DeckMaster[Cid].MajRace;
			minr = vrs.Plrs[plr].DeckMaster[Cid].MinRace;
			spr = vrs.Plrs[plr].DeckMaster[Cid].Sprite;
			hue = vrs.Plrs[plr].DeckMaster[Cid].Hue;
			flip = vrs.Plrs[plr].DeckMaster[Cid].Hflip;
	    	crdName = vrs.Plrs[plr].DeckMaster[Cid].Name;
	    	cost1 = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[Cid].Eng1Cost);
	    	cost2 = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[Cid].Eng2Cost);
	    	if (cost1 + cost2 == 0) { rndCost = false; } //Don't display zero
	    	crdtype = vrs.Plrs[plr].DeckMaster[Cid].CrdType;
	    	if (crdtype == 1) { 
	    		att = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[Cid].Attack);
	    		def = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[Cid].Defense);
	    	} else { 
	    		att = -1; 
	    		def = -1; 
	    	}
	    	if (type == 2 || type == 3) { shadow = false; } 
	    	if (type == 5 || type == 8) { shadow = false; }
	    	
	    	if (type == 2 || type == 3) { drawCard = false; } //don't draw card art for these types
			} 
		
		if (type == 4) { //Mercenary card
			// An OpenMercID below 0 renders an empty slot: a major race 9 backdrop with no texts.
			// The art is not drawn for type 4 either way.
			if (vrs.OpenMercID >= 0) {
				rndName = true;
				rndCost = true;
				rndAttDef = true;
				majr = MrcCrd.mercCard.MajRace;
				minr = MrcCrd.mercCard.MinRace;
				crdName = MrcCrd.mercCard.Name;
				cost1 = Msc.RndDecr(MrcCrd.mercCard.Eng1Cost);
				cost2 = Msc.RndDecr(MrcCrd.mercCard.Eng2Cost);
				if (cost1 + cost2 == 0) { rndCost = false; } //Don't display zero
				crdtype = MrcCrd.mercCard.CrdType;
				att = Msc.RndDecr(MrcCrd.mercCard.Attack);
				def = Msc.RndDecr(MrcCrd.mercCard.Defense);
			} else {
				rndName = false;
				rndCost = false;
				rndAttDef = false;
				majr = 9;
				minr = 0;
			}
			
			if (vrs.HandNameTextSmall) { nameFS = 18; } else { nameFS = 24; }
			
			shadow = false;
			drawCard = false;
		}
	    
		if (type == 6) { //Cards in play
			// c packs plr*100 + slot; slots 0-4 index Structs and 5 up index Ships at slot-5.
			// Example: c 107 gives player 1, Ships[2].
			plr = (int) Math.floor(c / 100f);
			c = c % 100;
	    	
	    	if (c < 5) {
	    		Cid = vrs.Plrs[plr].Structs[c];
	    	} else {
	    		Cid = vrs.Plrs[plr].Ships[c-5];
	    	}
	    	
	    	rndName = false;
	    	rndCost = false;
	    	rndAttDef = false;
	    	majr = vrs.Plrs[plr].DeckMaster[Cid].MajRace;
			minr = vrs.Plrs[plr].DeckMaster[Cid].MinRace;
			spr = vrs.Plrs[plr].DeckMaster[Cid].Sprite;
			hue = vrs.Plrs[plr].DeckMaster[Cid].Hue;
			flip = vrs.Plrs[plr].DeckMaster[Cid].Hflip;
			shadow = false;
			// Moves the card down 13 px so the optional name bar drawn at ry-13 lands on the
			// caller's original y.
			ry += 13;
			
			topName = vrs.PlayCardNames;
			crdName = vrs.Plrs[plr].DeckMaster[Cid].Name_LC;
			nameFS = 18;
			
			//ACTI ICONS
			if ((vrs.CombatActiIcons == 1 && vrs.Plrs[plr].AI) ||
				(vrs.CombatActiIcons == 2 && !vrs.Plrs[plr].AI) ||
				(vrs.CombatActiIcons == 3)) {
				actiIcon = -1;
			} else if (vrs.Plrs[plr].DeckMaster[Cid].HasActi >= 2000) {
				actiIcon = ActiIconID(vrs.Plrs[plr].DeckMaster[Cid].HasActi, vrs.Plrs[plr].DeckMaster[Cid].MajRace,vrs.Plrs[plr].DeckMaster[Cid].MinRace);
			} else {
				actiIcon = -1;
			}
			
			//Cloaked cards of other teams
			if (vrs.Plrs[plr].DeckMaster[Cid].HasAbilID(Card.Cloaked) >= 0 && vrs.Plrs[plr].Team != vrs.Plrs[0].Team) {
				majr = 9;
				minr = 0;
				hue = 0;
				flip = false;
				actiIcon = -1;
				if (vrs.Plrs[plr].DeckMaster[Cid].CrdType == 1) {
					spr = 588;
					crdName = "cloaked ship";
				} else {
					spr = 589;
					crdName = "cloaked structure";
				}
			}
			
		}
		
		if (type == 7) { //Scrap pile
			// Same packing as ScrapRnd builds: plr*100 + DeckMaster index.
			plr = (int) Math.floor(c / 100f);
			Cid = c % 100;
	    	
	    	rndName = false;
	    	rndCost = false;
	    	rndAttDef = false;
	    	majr = vrs.Plrs[plr].DeckMaster[Cid].MajRace;
			minr = vrs.Plrs[plr].DeckMaster[Cid].MinRace;
			spr = vrs.Plrs[plr].DeckMaster[Cid].Sprite; 
			hue = vrs.Plrs[plr].DeckMaster[Cid].Hue;
			flip = vrs.Plrs[plr].DeckMaster[Cid].Hflip;
			shadow = false;
		}
	    
		if (type == 9) { //Dialog deck card select
			// Player and card are assigned only when DiaAbilID is 2016; the lookups below depend
			// on that.
			if (Dia.DiaAbilID == 2016) { plr = vrs.ActPlr; Cid = vrs.Plrs[plr].Deck[c]; }
			
			rndName = true;
			rndCost = true;
			rndAttDef = true;
			
			if (vrs.HandNameTextSmall) { nameFS = 18; } else { nameFS = 24; }
			
			majr = vrs.Plrs[plr].DeckMaster[Cid].MajRace;
			minr = vrs.Plrs[plr].DeckMaster[Cid].MinRace;
			spr = vrs.Plrs[plr].DeckMaster[Cid].Sprite;
			hue = vrs.Plrs[plr].DeckMaster[Cid].Hue;
			flip = vrs.Plrs[plr].DeckMaster[Cid].Hflip;
	    	crdName = vrs.Plrs[plr].DeckMaster[Cid].Name;
	    	cost1 = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[Cid].Eng1Cost);
	    	cost2 = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[Cid].Eng2Cost);
	    	if (cost1 + cost2 == 0) { rndCost = false; } //Don't display zero
	    	crdtype = vrs.Plrs[plr].DeckMaster[Cid].CrdType;
	    	if (crdtype == 1) { 
	    		att = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[Cid].Attack);
	    		def = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[Cid].Defense);
	    	} else { 
	    		att = -1; 
	    		def = -1; 
	    	}
	    	// Only this type draws the 2 px black drop shadow.
	    	shadow = true;
		}
		
		if (type == 10) { //Draw first global aura, with no text
			// Here c is the player index, and only the first entry of GlobAuras is shown.
			plr = c;
	    	rndName = false;
	    	rndCost = false;
	    	rndAttDef = false;
	    	majr = vrs.Plrs[plr].GlobAuras[0].MajRace;
			minr = vrs.Plrs[plr].GlobAuras[0].MinRace;
			spr = vrs.Plrs[plr].GlobAuras[0].Sprite;
			hue = vrs.Plrs[plr].GlobAuras[0].Hue;
			flip = vrs.Plrs[plr].GlobAuras[0].Hflip;
			shadow = false;
		}
		
		if (type == 11 || type == 12) { //Draw Global aura, or env aura
			rndName = false;
	    	rndCost = false;
	    	rndAttDef = false;
	    	
	    	if (type == 11) {
	    		// c packs plr*100 + aura index; for example, 203 is player 2, GlobAuras[3].
	    		plr = (int) Math.floor(c*0.01d);
	    		majr = vrs.Plrs[plr].GlobAuras[c%100].MajRace;
				minr = vrs.Plrs[plr].GlobAuras[c%100].MinRace;
				spr = vrs.Plrs[plr].GlobAuras[c%100].Sprite;
				hue = vrs.Plrs[plr].GlobAuras[c%100].Hue;
				flip = vrs.Plrs[plr].GlobAuras[c%100].Hflip;
	    	} else {
	    		// Environment auras index Cups.EnvAuraCard directly. Type 12 also gets an overlay
	    		// symbol later when majr is 0.
	    		majr = Cups.EnvAuraCard[c].MajRace;
				minr = Cups.EnvAuraCard[c].MinRace;
				spr = Cups.EnvAuraCard[c].Sprite;
				hue = Cups.EnvAuraCard[c].Hue;
				flip = Cups.EnvAuraCard[c].Hflip;
	    	}
	    	
			shadow = false;
		}
		
		if (type == 13 || type == 17) { //Draw Boosts
			// c indexes Plr.Boosts. Type 13 also gets the score and uses fields at the end; type
			// 17 does not.
			Cid = c;
			
			rndName = true;
	    	rndCost = false;
	    	rndAttDef = false;
	    	
	    	majr = Plr.Boosts[Cid].CrdObj.MajRace;
			minr = Plr.Boosts[Cid].CrdObj.MinRace;
			spr = Plr.Boosts[Cid].CrdObj.Sprite;
			hue = Plr.Boosts[Cid].CrdObj.Hue;
			flip = Plr.Boosts[Cid].CrdObj.Hflip;
	    	crdName = Plr.Boosts[Cid].CrdObj.Name;
	    	
	    	//Display Options
	    	if (Edt.PanFontSize[0] == 0) { nameFS = 18; } else { nameFS = 24; }
		}
		
		if (type == 14) { //Draw gate boosts or boosts
			Cid = c;
			
			rndName = false;
	    	rndCost = false;
	    	rndAttDef = false;
	    	
	    	// In the exploration gate mode c indexes Xpr.GateBoostObjs, otherwise Plr.Boosts.
	    	if (Cini.GameMode == Btl.GM_ExplorationGate) {
	    		majr = Xpr.GateBoostObjs[Cid].CrdObj.MajRace;
				minr = Xpr.GateBoostObjs[Cid].CrdObj.MinRace;
				spr = Xpr.GateBoostObjs[Cid].CrdObj.Sprite;
				hue = Xpr.GateBoostObjs[Cid].CrdObj.Hue;
				flip = Xpr.GateBoostObjs[Cid].CrdObj.Hflip;
	    	} else {
	    		majr = Plr.Boosts[Cid].CrdObj.MajRace;
				minr = Plr.Boosts[Cid].CrdObj.MinRace;
				spr = Plr.Boosts[Cid].CrdObj.Sprite;
				hue = Plr.Boosts[Cid].CrdObj.Hue;
				flip = Plr.Boosts[Cid].CrdObj.Hflip;
	    	}
	    	
		}
		
		if (type == 15 || type == 18 || type == 21) { //Mercenary card
			int i = MrcCrd.mercCard.CardID;
			rndCost = true;
			rndName = true;
			nameFS = 18;
			rndAttDef = true;
			majr = MrcCrd.mercCard.MajRace;
			minr = MrcCrd.mercCard.MinRace;
			spr = MrcCrd.mercCard.Sprite;
			hue = MrcCrd.mercCard.Hue;
			flip = MrcCrd.mercCard.Hflip;
	    	crdName = MrcCrd.mercCard.Name;
	    	cost1 = Msc.RndDecr(MrcCrd.mercCard.Eng1Cost);
	    	cost2 = Msc.RndDecr(MrcCrd.mercCard.Eng2Cost);
	    	if (cost1 + cost2 == 0) { rndCost = false; } //Don't display zero
	    	crdtype = MrcCrd.mercCard.CrdType;
	    	att = Msc.RndDecr(MrcCrd.mercCard.Attack);
	    	def = Msc.RndDecr(MrcCrd.mercCard.Defense);
	    	shadow = false;
		}
		
		if (type == 16) { //Governor card
			rndName = true;
			rndCost = true;
			rndAttDef = true;

			if (vrs.HandNameTextSmall) { nameFS = 18; } else { nameFS = 24; }
			
			majr = Gvr.GoverCard.MajRace;
			minr = Gvr.GoverCard.MinRace;
			spr = Gvr.GoverCard.Sprite;
			hue = Gvr.GoverCard.Hue;
			flip = Gvr.GoverCard.Hflip;
	    	crdName = Gvr.GoverCard.Name;
	    	cost1 = Msc.RndDecr(Gvr.GoverCard.Eng1Cost);
	    	cost2 = Msc.RndDecr(Gvr.GoverCard.Eng2Cost);
	    	if (cost1 + cost2 == 0) { rndCost = false; } //Don't display zero
	    	crdtype = Gvr.GoverCard.CrdType;
	    	if (crdtype == 1) { att = Msc.RndDecr(Gvr.GoverCard.Attack); def = Msc.RndDecr(Gvr.GoverCard.Defense); } else { att = -1; def = -1; }
	    	shadow = false;
		}
		
		if (type == 19) { //Trader card
			rndName = true;
			rndCost = true;
			rndAttDef = true;

			if (vrs.HandNameTextSmall) { nameFS = 18; } else { nameFS = 24; }
			
			majr = Tdr.TdrCard.MajRace;
			minr = Tdr.TdrCard.MinRace;
			spr = Tdr.TdrCard.Sprite;
			hue = Tdr.TdrCard.Hue;
			flip = Tdr.TdrCard.Hflip;
	    	crdName = Tdr.TdrCard.Name;
	    	cost1 = Msc.RndDecr(Tdr.TdrCard.Eng1Cost);
	    	cost2 = Msc.RndDecr(Tdr.TdrCard.Eng2Cost);
	    	if (cost1 + cost2 == 0) { rndCost = false; } //Don't display zero
	    	crdtype = Tdr.TdrCard.CrdType;
	    	if (crdtype == 1) { att = Msc.RndDecr(Tdr.TdrCard.Attack); def = Msc.RndDecr(Tdr.TdrCard.Defense); } else { att = -1; def = -1; }
	    	shadow = false;
		}
		
		if (type == 20) { //Trader boost
			rndName = true;
	    	rndCost = false;
	    	rndAttDef = false;
	    	
	    	majr = Tdr.TdrBoost.CrdObj.MajRace;
			minr = Tdr.TdrBoost.CrdObj.MinRace;
			spr = Tdr.TdrBoost.CrdObj.Sprite;
			hue = Tdr.TdrBoost.CrdObj.Hue;
			flip = Tdr.TdrBoost.CrdObj.Hflip;
	    	crdName = Tdr.TdrBoost.CrdObj.Name;
	    	
	    	//Display Options
	    	if (Edt.PanFontSize[0] == 0) { nameFS = 18; } else { nameFS = 24; }
		}
		
		if (type == 22) { //Plain render with name and cost/att/def, id given is cid
		    
	    	rndName = true;
	    	rndCost = true;
	    	rndAttDef = true;
	    	if (vrs.HandNameTextSmall) { nameFS = 18; } else { nameFS = 24; }
	    	
	    	majr = vrs.CardData[c].MajRace;
			minr = vrs.CardData[c].MinRace;
			spr = vrs.CardData[c].Sprite;
			hue = vrs.CardData[c].Hue;
			flip = vrs.CardData[c].Hflip;
	    	crdName = vrs.CardData[c].Name;
	    	cost1 = Msc.RndDecr(vrs.CardData[c].Eng1Cost);
	    	cost2 = Msc.RndDecr(vrs.CardData[c].Eng2Cost);
	    	if (cost1 + cost2 == 0) { rndCost = false; } //Don't display zero
	    	crdtype = vrs.CardData[c].CrdType;
	    	if (crdtype == 1) { att = Msc.RndDecr(vrs.CardData[c].Attack); def = Msc.RndDecr(vrs.CardData[c].Defense); } else { att = -1; def = -1; }
	    	shadow = false;
		}
		
		if (type == 23) { //Ttl card
			
	    	rndName = false;
	    	rndCost = false;
	    	rndAttDef = false;
	    	majr = Ttl.TtlCards[6].MajRace;
			minr = Ttl.TtlCards[6].MinRace;
			spr = Ttl.TtlCards[6].Sprite;
			hue = Ttl.TtlCards[6].Hue;
			flip = Ttl.TtlCards[6].Hflip;
			shadow = false;
			ry += 13;
			
			topName = vrs.PlayCardNames;
			crdName = Ttl.TtlCards[6].Name_LC;
			nameFS = 18;
			
			//ACTI ICONS
			if (c >= 8) {
				actiIcon = -1;
			} else if (Ttl.TtlCards[6].HasActi >= 2000) {
				actiIcon = ActiIconID(Ttl.TtlCards[6].HasActi, Ttl.TtlCards[6].MajRace,Ttl.TtlCards[6].MinRace);
			}
			
			//AI
			plr = 0;
			if (c >= 8) { vrs.Plrs[plr].AI = true; } else { vrs.Plrs[plr].AI = false; }
		}
		
		if (type == 24) { //Plain Render
			
			rndName = false;
	    	rndCost = false;
	    	rndAttDef = false;
	    	majr = vrs.CardData[c].MajRace;
			minr = vrs.CardData[c].MinRace;
			spr = vrs.CardData[c].Sprite;
			hue = vrs.CardData[c].Hue;
			flip = vrs.CardData[c].Hflip;
	    	shadow = false;
		}
		
		if (type == 25) { //Id given is cid
			Cid = c;
			rndCost = true;
			rndName = true;
			nameFS = 18;
			rndAttDef = true;
			majr = vrs.CardData[Cid].MajRace;
			minr = vrs.CardData[Cid].MinRace;
			spr = vrs.CardData[Cid].Sprite;
			hue = vrs.CardData[Cid].Hue;
			flip = vrs.CardData[Cid].Hflip;
	    	crdName = vrs.CardData[Cid].Name;
	    	cost1 = Msc.RndDecr(vrs.CardData[Cid].Eng1Cost);
	    	cost2 = Msc.RndDecr(vrs.CardData[Cid].Eng2Cost);
	    	crdtype = vrs.CardData[Cid].CrdType;
	    	if (crdtype == 1) { 
	    		att = Msc.RndDecr(vrs.CardData[Cid].Attack);
	    		def = Msc.RndDecr(vrs.CardData[Cid].Defense);
	    	} else { 
	    		att = -1; 
	    		def = -1; 
	    	}
	    	shadow = false;
		}
		
		if (type == 26) { //Name only, Id given is cid
			Cid = c;
			rndCost = false;
			rndName = true;
			nameFS = 18;
			rndAttDef = false;
			majr = vrs.CardData[Cid].MajRace;
			minr = vrs.CardData[Cid].MinRace;
			spr = vrs.CardData[Cid].Sprite;
			hue = vrs.CardData[Cid].Hue;
			flip = vrs.CardData[Cid].Hflip;
	    	crdName = vrs.CardData[Cid].Name;
	    	cost1 = Msc.RndDecr(vrs.CardData[Cid].Eng1Cost);
	    	cost2 = Msc.RndDecr(vrs.CardData[Cid].Eng2Cost);
	    	crdtype = vrs.CardData[Cid].CrdType;
	    	if (crdtype == 1) { 
	    		att = Msc.RndDecr(vrs.CardData[Cid].Attack);
	    		def = Msc.RndDecr(vrs.CardData[Cid].Defense);
	    	} else { 
	    		att = -1; 
	    		def = -1; 
	    	}
	    	shadow = false;
		}
		
		// Bilinear filtering applies to the scaled drawPixmap calls below, notably the 288 px
		// sprite cells shrunk to sz-4.
		Pixmap.setFilter(Pixmap.Filter.BiLinear);
		if (nameFS == 18) { Txt.SetTextFormat(Txt.NameCaps18); }
		if (nameFS == 24) { Txt.SetTextFormat(Txt.NameCaps2418); }
		
		
		if (shadow) {
			bmd.setColor(Color.BLACK);
			bmd.fillRectangle(rx+2,ry+2,sz,sz);
		}
		
		//Backdrop
		if (majr > 0) {
			bmd.setColor(vrs.RaceCols[majr-1]);
			bmd.fillRectangle(rx,ry,sz,sz);
			
			if (minr > 0 && minr < 9) {
				int j = (int) Math.floor(sz*0.4f);
				bmd.setColor(vrs.RaceCols[minr-1]);
				bmd.fillRectangle(rx + sz-j,ry + sz-j,j,j);
			}
		}
		
		//Name 
		if (rndName) {
			// off becomes the strip height: 19 for size 18 and 23 for size 24. The strip is filled
			// with RaceCols[majr+8], inset 2 px.
			if (nameFS == 18) { off = 19; } else { off = 23; }
			bmd.setColor(vrs.RaceCols[majr + 8]);
			
			bmd.fillRectangle(rx+2, ry+2, sz-4, off-2);
			
			
			String text = crdName;
			if (nameFS == 18) {
				// The strip image is read from BMD[4] straight after RenderText, at source y 12 or
				// 8 depending on font size, and limited to sz-5 px wide.
				Txt.RenderText("<fs18>" + text, -1, 0f, 0f, 200f, 37f, true, false);
				Pixmap.setBlending(Blending.SourceOver);
				bmd.drawPixmap(vrs.BMD[4].Pmap,  rx+2,ry+2,  0,12,  sz-5,19); 
			} else {
				Txt.RenderText("<fs24>" + text, -1, 0f, 0f, 250f, 37f, true, false);
				Pixmap.setBlending(Blending.SourceOver);
				bmd.drawPixmap(vrs.BMD[4].Pmap,  rx+2,ry+2,  0,8,  sz-5,21); 
			}
		}
		
		
		//Top Name
		if (topName) {
			// With blending None the translucent black replaces the pixels instead of mixing with
			// them, so the bar is 65% opaque whatever lay under it.
			Pixmap.setBlending(Blending.None);
			bmd.setColor(new Color(0,0,0,0.65f));
			bmd.fillRectangle(rx,ry-13,sz,11);
			Txt.RenderText("<fs18>" + crdName, -1, 0f, 0f, 200f, 37f, true, false);
			Pixmap.setBlending(Blending.SourceOver);
			bmd.drawPixmap(vrs.BMD[4].Pmap,  rx,ry-13,  0,17,  sz-2,16); 
		}
		
		//Card Art & Stats
		if (drawCard) {
			// spr selects sheet BMD[20 + spr/49] and a cell in its 7x7 grid. Cells are 292 px
			// apart with a 2 px border around 288 px art, halved on Android. Example: spr 60 gives
			// sheet 21 and local cell 11, which is column 4, row 1, so Ix 1170 and Iy 294.
			int sht = (int) Math.floor(spr/49d);
			int Ix = ((int) Math.floor((spr%49)%7))*292 + 2; 
			int Iy = ((int) Math.floor(((spr%49)/7d)))*292 +2;
			int SprSize = 288;
			
			//Android
			if (vrs.OnAndroid) { 
	    		Ix =  ((int) Math.floor((spr%49)%7))*146 + 1; 
	    		Iy =  ((int) Math.floor(((spr%49)/7d)))*146 + 1;
	    		SprSize = 144;
	    	}
			
			// Plain art scales straight into the BMD[17] staging pixmap. Hue or flip go through
			// BMD[10] first; the Util calls get no pixmap argument, and the result is then read
			// back from BMD[10].
			if (hue <= 0 && flip == false) {
				Pixmap.setBlending(Blending.SourceOver);
				vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[sht+20].Pmap, Ix,Iy, SprSize,SprSize, 0,0, sz-4,sz-4);
			} else if (hue > 0) {
				Pixmap.setBlending(Blending.None);
				vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[sht+20].Pmap, Ix,Iy, SprSize,SprSize, 0,0, sz-4,sz-4);
				
				Util.PixOpsCol(hue, 100, 100, sz-4, sz-4, Color.WHITE);
				if (flip) { Util.PixOpsPos(0,true,false,sz-4,sz-4); }
				
				Pixmap.setBlending(Blending.SourceOver);
				vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[10].Pmap, 0,0, 0,0, sz-4,sz-4);
			} else { // just flip
				Pixmap.setBlending(Blending.None);
				vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[sht+20].Pmap, Ix,Iy, SprSize,SprSize, 0,0, sz-4,sz-4);
				
				Util.PixOpsPos(0,true,false,sz-4,sz-4);
				
				Pixmap.setBlending(Blending.SourceOver);
				vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[10].Pmap, 0,0, 0,0, sz-4,sz-4);
			}
			
			// Copies the art below the name strip, cropping off/2 rows from the top so the image
			// stays vertically centred. With sz 60 and off 19, rows 9 to 45 of the 56 px art fill
			// 37 px at ry+21. The stat fields overwrite BMD[17] later, so this copy must come
			// first.
			bmd.drawPixmap(vrs.BMD[17].Pmap, rx+2,ry+2+off, 0,(int) Math.floor(off * 0.5f),  sz-4,sz-4-off);
			
			
			
			//Flagship Selected
	    	if (type == 8 && (vrs.Plrs[0].FlagShip == 1 || vrs.Plrs[0].FlagShip == 2)) {
	    		bmd.setColor(0f,0f,0f,0.65f);
	    		bmd.fillRectangle(rx+2,ry+(2+off),sz-4,sz-4-off);
	    		// Vertically centres the 54 px flagship icon in the art area; with sz 150 and off
	    		// 23, i is 69 and j is 35.
	    		int i = sz-4-off - 54;
	    		int j = (int) Math.round(i*0.5f);

	    		if (vrs.Plrs[0].FlagShip == 1) { bmd.drawPixmap(vrs.BMD[0].Pmap, rx+48,ry+(2+off+j),  1980,436,  54,54); }
	    		if (vrs.Plrs[0].FlagShip == 2) { bmd.drawPixmap(vrs.BMD[0].Pmap, rx+48,ry+(2+off+j),  1924,436,  54,54); }
	    	}
		} else {
			//Clears the card area
			bmd.setColor(Color.CLEAR);
			// Blending None makes CLEAR erase the pixels; blended, a transparent fill would leave
			// them unchanged.
			Pixmap.setBlending(Blending.None);
			bmd.fillRectangle(rx+2,ry+2+off,sz-4,sz-4-off);
		}
	
		//Corner Symbols
		if (majr > 0) {
			Pixmap.setBlending(Blending.SourceOver);
			
			// Corner marks are 4x4 pieces from the BMD[0] atlas, one 24 px column per race. Top
			// corners use source y 912 and bottom ones 915, with the left and right pieces 3 px
			// apart.
			bmd.drawPixmap(vrs.BMD[0].Pmap, rx+2,ry+2+off, 6+((majr-1)*24), 912, 4,4);
			bmd.drawPixmap(vrs.BMD[0].Pmap, rx+sz-6,ry+2+off, 9+((majr-1)*24), 912, 4,4);
			bmd.drawPixmap(vrs.BMD[0].Pmap, rx+2,ry+sz-6, 6+((majr-1)*24), 915, 4,4);
			
			//either uses minor race line or major if no minor set
			if (minr > 0 && minr < 9) {
				bmd.drawPixmap(vrs.BMD[0].Pmap, rx+sz-6,ry+sz-6, 9+((minr-1)*24), 915, 4,4);
			} else {
				bmd.drawPixmap(vrs.BMD[0].Pmap, rx+sz-6,ry+sz-6, 9+((majr-1)*24), 915, 4,4);
			}
		} else {
			//If type 12, draw an overlay symbol
			if (type == 12) { 
				Pixmap.setBlending(Blending.SourceOver);
				bmd.drawPixmap(vrs.BMD[0].Pmap, rx-2,ry-2, 1924,496,  64,64); 
			}
		}
        
		//Ability icon
		if (actiIcon >= 0) {
			// The icon box sits at fixed offsets from rx and ry and does not scale with sz. Its
			// border uses the major race color, so majr must be at least 1 here.
			bmd.setColor(vrs.RaceCols[majr-1]);
			bmd.fillRectangle(rx+10,ry+86,28,24);
			bmd.setColor(Color.BLACK);
			bmd.fillRectangle(rx+11,ry+87,26,22);
			
			// Icons 0 to 31 come from column icon*24; icons 32 and up reuse column icon-32,
			// shifted 2 px left, with two orange marks beside it.
			if (actiIcon <= 31) {
				bmd.drawPixmap(vrs.BMD[0].Pmap, rx+14,ry+88,  6 + (actiIcon * 24 ),  1486,  20,20);
			} else {
				bmd.drawPixmap(vrs.BMD[0].Pmap, rx+12,ry+88,  6 + ((actiIcon-32) * 24 ),  1486,  20,20);
			  
				bmd.setColor(Color.ORANGE);
				
				bmd.fillRectangle(rx+33,ry+90,2,12);
				bmd.fillRectangle(rx+33,ry+104,2,2);
			}
			
			// Icons of AI players are dimmed with a 65% black layer. plr is set in both types that
			// can give a non-negative actiIcon (6 and 23).
			if (vrs.Plrs[plr].AI) {
				bmd.setColor(new Color(0, 0, 0, 0.65f));
				Pixmap.setBlending(Blending.SourceOver);
				bmd.fillRectangle(rx+10,ry+86,28,24);
			}
			
		}

		
        //Stats Fields
		if (rndCost) {
			// The cost pill is drawn into BMD[17] at 0,0, and its returned width is copied to the
			// bottom-left, 21 px above the bottom edge.
			int i = CrdCostField18(majr,cost1,minr,cost2,sz);
			Pixmap.setBlending(Blending.SourceOver);
			bmd.drawPixmap(vrs.BMD[17].Pmap,  rx+2,ry+sz-21,  0,0, i,19);
		}
		if (rndAttDef && crdtype == 1) { 
			// Att/def is drawn into BMD[17] without clearing, then copied to the top-left just
			// under the name strip.
			int i = CrdAttDefField18(0,0,att,def,vrs.BMD[17].Pmap,false);
			Pixmap.setBlending(Blending.SourceOver);
			bmd.drawPixmap(vrs.BMD[17].Pmap,  rx+2,ry+2+off,  0,0,  i,19);
		}
		
		//Boost Cost Fields
		if (type == 13) { BstFields(Msc.RndDecr(Plr.Boosts[c].Score),Msc.RndDecr(Plr.Boosts[c].UsesLeft),rx,ry,bmd); }
		} 
	
	
	  /**
	   * Draws two pills for a boost: pass 0 puts the score at the top-left (x+2, y+21), and pass 1
	   * puts the remaining uses right-aligned to end at x+142, y+123. Each pass builds up to five
	   * glyph codes, measures them, draws a pill of that width from two halves, then draws the
	   * glyphs.
	   */
	  private static void BstFields(int cost, int uses, int x, int y, Pixmap bmd) {
	        // The score is capped at three digits. Uses are not capped here, and only one or two
	        // digits are built for them.
	        if (cost > 999) { cost = 999; }
	        int i = 0;
	        int k =0;
	        int rx =0;
	        int ry =0;
	        for (int pass = 0; pass<2;pass++) {
	            // Codes: -1 is empty, 0 is a 5 px space, and digits are stored as digit+15, so
	            // digit 0 (code 15) does not collide with the space. Other positive codes are
	            // suffix glyphs from the Fnt table.
	            int[] chrs = new int[5];
	            chrs[0] = -1;  chrs[1] = -1;  chrs[2] = -1;  chrs[3] = -1;  chrs[4] = -1;

	            if (pass == 0) {
	                if (cost >= 100) {
	                    // Example: cost 250 gives codes 17, 20, 15, then a space and glyph 66 at
	                    // positions 3 and 4.
	                    chrs[0] = ((int) Math.floor(cost*0.01) )   + 15;
	                    chrs[1] =  ((int) Math.floor((cost%100)*0.1) ) + 15;
	                    chrs[2] = (cost%10) + 15;
	                    i = 3;
	                } else if (cost >= 10) {
	                    chrs[0] = (int) Math.floor(cost*0.1) + 15;
	                    chrs[1] = cost%10 + 15;
	                    i = 2;
	                } else { 
	                	chrs[0] = cost+15; 
	                	i = 1; 
	                }
	                chrs[i] = 0;   chrs[i+1] = 66;
	                } else { 
	                if (uses >= 10) {
	                    chrs[0] = ((int) Math.floor(uses*0.1)) + 15;
	                    chrs[1] = uses%10 + 15;
	                    i = 2;
	                } else { chrs[0] = uses+15; i = 1; }
	                chrs[i] = 87;
	            }

	            int w = 8;
	            for (i=0; i<5; i++) {
	                // Fnt holds five entries per code starting at 2120: source x, source y and
	                // width at +0, +1 and +2. w starts at 8 for 4 px margins, matching off = rx+4
	                // below.
	                if (chrs[i]>0) { w = w + Txt.Fnt[2122 + (chrs[i]*5)]; }
	                else if (chrs[i]==0) { w = w+5; }
	            }
	        
	            if (pass == 0) { rx = x + 2;  ry = y + 21; }
	            if (pass == 1) { rx = x + 142 - w;  ry = y + 123; }
	            
	            Pixmap.setBlending(Blending.SourceOver);
	             // The pill is built from the left floor(w/2) px of an 80 px source span (x 1756
	             // to 1836) and its right ceil(w/2) px, so widths up to 160 px show both ends. For
	             // example, w 35 takes 17 px from 1756 and 18 px from 1818.
	             k = ((int) Math.floor(w*0.5f));
	            bmd.drawPixmap(vrs.BMD[0].Pmap,  rx,ry,  1756,478,   k,19);    
	             k = ((int) Math.ceil(w*0.5f));
	            bmd.drawPixmap(vrs.BMD[0].Pmap,  rx+w-k,ry,  1836-k,478,  k,19);
	            
	            int off = rx + 4;
	            for (i=0;i<5;i++) {
	                if (chrs[i] == 0) { off += 5; }
	                if (chrs[i] > 0) {
	                    // Glyph cells are 37 px tall and are drawn starting 11 px above the 19 px
	                    // pill.
	                    bmd.drawPixmap(vrs.BMD[0].Pmap,  off,ry-11,   Txt.Fnt[2120+(chrs[i]*5)],Txt.Fnt[2121+(chrs[i]*5)],Txt.Fnt[2122+(chrs[i]*5)],37);
	                    off = off + Txt.Fnt[2122 + (chrs[i]*5)];
	                }
	            }
	        }
	    }
	  
	  
	  /**
	   * Draws attack, a slash and defense inside a 19 px pill at (x,y) on bmd and returns the pill
	   * width; both values are capped at 999. Num18 stores three entries per glyph: source x,
	   * source y and width. Glyphs 0-9 are digits, and glyph 11 (indices 33-35) is the slash.
	   * clear first erases an 86x28 area with blending None.
	   */
	  public static int CrdAttDefField18(int x, int y,int att,int def,Pixmap bmd,boolean clear) {
		  	if (att > 999) { att = 999; }
			if (def > 999) { def = 999; }
			int off = x+4;
			
			if (clear) {
				bmd.setColor(Color.CLEAR);
				Pixmap.setBlending(Blending.None);
				bmd.fillRectangle(x,y,86,28);
			}
			
			// Width is the digit widths plus the slash width plus 8, for 4 px margins on each side
			// (off starts at x+4). Example: att 12 and def 5 sum the widths of 1, 2 and 5, the
			// slash, and 8.
			int w=(Txt.Num18[2+((att%10)*3)])+8+(Txt.Num18[2+((def%10)*3)]);
			if (att >= 10) { w += Txt.Num18[2 + ((int) Math.floor((att%100)/10) *3)]; }
			if (att >= 100) { w += Txt.Num18[2+((int)Math.floor(att/100)*3)]; }
			if (def >= 10) { w += Txt.Num18[2 + ((int) Math.floor((def%100)/10) *3)]; }
			if (def >= 100) { w += Txt.Num18[2+((int)Math.floor(def/100)*3)]; }
			w = w+Txt.Num18[35];
			
			// With blending None the pill replaces earlier content inside w; callers copy only w
			// px, so anything beyond it is not shown.
			Pixmap.setBlending(Blending.None);
			int k = ((int) Math.floor(w*0.5f)) ;
			bmd.drawPixmap(vrs.BMD[0].Pmap,  x,y, 1756,478,  k,19);    
			k  = ((int) Math.ceil(w*0.5f)) ;
			bmd.drawPixmap(vrs.BMD[0].Pmap,  x+w-k,y, 1836-k,478,  k,19);
			Pixmap.setBlending(Blending.SourceOver);
			
			//Attack
		    if (att >= 100) { k= (int) Math.floor(att/100);  bmd.drawPixmap(vrs.BMD[0].Pmap, off,y-11,  Txt.Num18[k*3],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37);  off += Txt.Num18[2+(k*3)]; }
			if (att >= 10) { k=(int) Math.floor((att%100)/10);  bmd.drawPixmap(vrs.BMD[0].Pmap, off,y-11,  Txt.Num18[k*3],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37);  off += Txt.Num18[2+(k*3)];}
			k=(att%10);  bmd.drawPixmap(vrs.BMD[0].Pmap, off,y-11,  Txt.Num18[k*3],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37);  off += Txt.Num18[2+(k*3)];
			
			//Slash
			bmd.drawPixmap(vrs.BMD[0].Pmap, off,y-11,  Txt.Num18[33],Txt.Num18[34],Txt.Num18[35],37);  off += Txt.Num18[35];
			
			//Defense
			if (def >= 100) { k=(int) Math.floor(def/100);  bmd.drawPixmap(vrs.BMD[0].Pmap, off,y-11,  Txt.Num18[k*3],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37);  off += Txt.Num18[2+(k*3)]; }
			if (def >= 10) { k=(int) Math.floor((def%100)/10);  bmd.drawPixmap(vrs.BMD[0].Pmap, off,y-11,  Txt.Num18[k*3],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37);  off += Txt.Num18[2+(k*3)];}
			k=(def%10);  bmd.drawPixmap(vrs.BMD[0].Pmap, off,y-11,  Txt.Num18[k*3],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37);  off = off + Txt.Num18[2+(k*3)];
		
			return w;
		}
		
		//CARD COST FIELD 18//
		public static int CrdCostField18(int r1, int c1, int r2, int c2, int sz) {
			int k =0;
			int off = 4;
			int spc = 2;
			if (sz <= 120) {
				spc = 0;
			}
			
			// Example: c1 3, r1 2, no second cost, sz 60 gives w = width(3) + 8 + width of glyph
			// 13.
			int w=(Txt.Num18[2+((c1%10)*3)])+8;
			if (c1 >= 10) {
				w += Txt.Num18[2+ (((int) Math.floor(c1/10)) *3)]+spc;
			}
			w += Txt.Num18[2+((r1+11)*3)]+spc;
				
			if (r2 > 0 && c2 > 0) {  
				w += spc + 2;
				w += Txt.Num18[2+((c2%10)*3)];
				if (c2 >= 10) {
					w += Txt.Num18[2+ (((int) Math.floor(c2/10)) *3)]+spc;
				} 
				w += Txt.Num18[2+((r2+11)*3)]+spc;
			} 
			
			Pixmap.setBlending(Blending.None);
			k = ((int) Math.floor(w*0.5f)) ;
			// Same two-half pill as the other fields, but from source y 498.
			vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap, 0,0, 1756,498,  k,19);    
			k  = ((int) Math.ceil(w*0.5f)) ;
			vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap, w-k,0, 1836-k,498,  k,19);
			Pixmap.setBlending(Blending.SourceOver);
			
			
			//First cost and race symbol
			if (c1 >= 10) {  k = (int) Math.floor(c1/10);  vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap, off,-11,  Txt.Num18[k*3],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37);  off += Txt.Num18[2+(k*3)] + spc; }
			k=(c1%10);  vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap, off,-11,  Txt.Num18[k*3],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37);  off += Txt.Num18[2+(k*3)] + spc;
			k=r1+11;  vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap, off,-11,  Txt.Num18[k*3],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37);  off += Txt.Num18[2+(k*3)];
			
				if (r2 > 0 && c2 > 0) {  
					off += 2;
					if (c2 >= 10) {
						k = (int) Math.floor(c2/10);  
						vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap, off,-11,  Txt.Num18[k*3],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37);  
						off += Txt.Num18[2+(k*3)] + spc; 
					}
					k=(c2%10) ;  vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap, off,-11,  Txt.Num18[k*3],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37);  off += Txt.Num18[2+(k*3)] + spc;
					k=r2+11;  vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap, off,-11,  Txt.Num18[k*3],Txt.Num18[1+(k*3)],Txt.Num18[2+(k*3)],37);  off = off + Txt.Num18[2+(k*3)]; 
				} 

			return w;
		}
		
		
		//POPUP ATT / DEF FIELD//// given alt max def, if >= 0
		public static int PopAttDefField24(int att,int def,int maxdef) {
			
			if (att > 999) { att = 999; }
			if (def > 999) { def = 999; }
	    	if (maxdef > 999) { maxdef = 999; }
			
			int off = 8;
			// The constant 20 covers the drawn gaps: an 8 px left margin, 2 px after each icon and
			// 8 px between attack and the second icon. The later +8 is the right margin.
			int w=(Txt.Num24[2+((att%10)*3)])+20+(Txt.Num24[2+((def%10)*3)]);
			if (att >= 10) { w += Txt.Num24[2 + ((int) Math.floor((att%100)/10) *3)]; }
			if (att >= 100) { w += Txt.Num24[2+((int)Math.floor(att/100)*3)]; }
			if (def >= 10) { w += Txt.Num24[2 + ((int) Math.floor((def%100)/10) *3)]; }
			if (def >= 100) { w += Txt.Num24[2+((int)Math.floor(def/100)*3)]; }
			w+=8;
		   
			if (maxdef >= 0) {
		    	w += Txt.Num24[35]; 
		    	w += Txt.Num24[2+(maxdef%10)*3]; 
		    	if (maxdef >= 10) { 
		    		w += Txt.Num24[2+(3*( (int) Math.floor((maxdef%100)/10) ) )];
		    	} 
		    	if (maxdef >= 100) { 
		    		w += Txt.Num24[2+(3*( (int) Math.floor(maxdef/100) ) )];
				} 
		    }

			// The two icon widths are added last. The pill halves come from BMD[2], a 180 px span
			// from x 674 to 854.
			w = w + Txt.Num24[65] + Txt.Num24[68];
			
			Pixmap.setBlending(Blending.None);
		
			int k = ((int) Math.floor(w*0.5f)) ;
			vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[2].Pmap, 0,0, 674,362, k,28);    
			k  = ((int) Math.ceil(w*0.5f)) ;
			vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[2].Pmap,  w-k,0, 854-k,362,  k,28);
			Pixmap.setBlending(Blending.SourceOver);
			// Glyphs here are drawn 5 px above the pill top.
			vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,  off,-5,  Txt.Num24[63],Txt.Num24[64],Txt.Num24[65],37); 
			off += Txt.Num24[65]+2;
			
			if (att >= 100) {  k = (int) Math.floor(att/100);  vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap, off,-5,  Txt.Num24[k*3],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37);  off += Txt.Num24[2+(k*3)]; }
			if (att >= 10) {  k=(int) Math.floor((att%100)/10);  vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,  off,-5,   Txt.Num24[k*3],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37);  off += Txt.Num24[2+(k*3)];}
			k=(att%10);  vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,  off,-5,   Txt.Num24[k*3],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37);  off = off + Txt.Num24[2+(k*3)] + 8;
			vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,  off,-5,   Txt.Num24[66],Txt.Num24[67],Txt.Num24[68],37);  off += Txt.Num24[68] + 2;
				
			if (def >= 100) {  k=(int) Math.floor(def/100);  vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,  off,-5,  Txt.Num24[k*3],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37);  off += Txt.Num24[2+(k*3)]; }
			if (def >= 10) {  k=(int) Math.floor((def%100)/10);  vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,  off,-5,  Txt.Num24[k*3],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37);  off += Txt.Num24[2+(k*3)];}
			k=(def%10);  vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,  off,-5,  Txt.Num24[k*3],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37);  off = off + Txt.Num24[2+(k*3)];
		    
		    // A maxdef below 0 omits the slash and third number, matching the width computed
		    // above.
		    if (maxdef >= 0) {
		    	vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,  off,-5,  Txt.Num24[33],Txt.Num24[34],Txt.Num24[35],37);  off = off + Txt.Num24[35];
		    	if (maxdef >= 100) {  k=(int) Math.floor( maxdef/100 );  vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,  off,-5,  Txt.Num24[k*3],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37);  off = off + Txt.Num24[2+(k*3)]; }
		    	if (maxdef >= 10) {  k=(int) Math.floor( (maxdef%100)/10 );  vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,  off,-5,  Txt.Num24[k*3],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37);  off = off + Txt.Num24[2+(k*3)]; }
		    	k=(maxdef%10);  vrs.BMD[17].Pmap.drawPixmap(vrs.BMD[0].Pmap,  off,-5,  Txt.Num24[k*3],Txt.Num24[1+(k*3)],Txt.Num24[2+(k*3)],37);  off = off + Txt.Num24[2+(k*3)];
		    }
			
			return w;
		}

	
}
