/*
 * Builds and runs the trader screen. The static panel art is drawn once into bitmap 100 and the
 * current subscreen's art into bitmap 101, and both are registered as render elements in the
 * shared UI.RElem table. The expected call order is ScreenInits, then PreRnds, then MOinits,
 * because each step reads the MaxID that the step before it advanced. PreRnds calls SubScreenRnd
 * once, and SubScreenRnd can be called again after SubScreen changes to rebuild only the subscreen
 * elements. Every frame, RTinputs places the shared purchase buttons and picks which glow to show,
 * and RTrender draws the active elements sorted by layer and then by source bitmap, followed by
 * any dialog and popup.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Bsts;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.cardgen.MrcCrd;
import net.torlenix.hd3.cardgen.TdrFnc;
import net.torlenix.hd3.vrs;

/**
 * All state is static, so only one trader screen exists at a time, and its element indices point
 * into the global UI tables.
 */
public class Tdr {
	
	/**
	 * Selects the subscreen: 0 is cards, 1 is boost tokens, 2 is merc tokens and 3 is offers,
	 * matching the four icons from left to right. Nothing here redraws the screen when this value
	 * changes; SubScreenRnd must be called for that.
	 */
	public static int SubScreen = 0;
	
	/**
	 * Next free slot in UI.RElem. ScreenInits sets it to 0, PreRnds fills the fixed elements from
	 * it, and MOinits then takes glow slots starting from where PreRnds stopped.
	 */
	private static int MaxID = -1;
	
	private static int SubIDstart = -1; 	// start/current elements of sub IDs at end of main ones
	private static int SubIDend = -1;
	/**
	 * Interactive elements 0 to 10 are fixed: the menu button, four category icons and six
	 * purchase buttons. The same count is reserved as a gap in UI.RElem for their glow elements.
	 */
	private static int FixBtnCount = 11; 	// subscreen shift btns start after this nr
	
	/**
	 * Range of per-subscreen interactive elements, which SubScreenRnd deactivates. Both bounds
	 * start at -1, so the first SubScreenRnd call made from PreRnds loops over nothing. MOinits
	 * sets both to FixBtnCount, which leaves the range empty.
	 */
	private static int BtnIDstart = -1;
	private static int BtnIDend = -1;
	
	private static int SubBtnIDend = -1;
	
	/**
	 * Index of the bracket render element. RTinputs moves it horizontally to frame the selected
	 * category icon.
	 */
	private static int IconBrackets = -1;
	
 	/**
 	 * Shared scratch objects. An offer's card or boost data is loaded into them just before that
 	 * offer is rendered into bitmap 101.
 	 */
 	public static Card TdrCard = new Card();
 	public static Bsts TdrBoost = new Bsts();
	
 	/**
 	 * Must run before PreRnds. It resets MaxID to 0 so that element registration starts at slot 0,
 	 * and it sizes the two working bitmaps: 2048x1024 for the fixed panel and 1024x512 for
 	 * subscreen content.
 	 */
 	public static void ScreenInits() {
 	 	
 		MaxID=0;
 	  	UI.ResetElements();
 	 	
 	  	vrs.BMD[100].Initer(0, 2048, 1024, 2048, 1024, true, true);	// 100 - main UI
 		vrs.BMD[101].Initer(0, 1024, 512, 1024, 512, true, true);
 		
 		Stats.ResetActives();
 		
 	}	
 	
	/**
	 * Text is rendered into bitmap 4 one piece at a time and copied into bitmap 100 at once. Each
	 * RenderText call reuses bitmap 4, so each copy must follow its own render before the next
	 * text is rendered.
	 */
	public static void PreRnds() { // render of panel graphics for main/subscreens
		
	 
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize=7;
		
		// Clears the whole panel pixmap so that repeated calls do not draw over old art.
		vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);
		
		// bg layers
		UI.ElementPres(100, 0+4, 0+4, 100, 1420+6, 336+6); 	// top bar sides
		UI.ElementPres(103, 1500, 0+4, 100, 44, 336+6); 	// top bar center
		
		// menu btn
		UI.ElementPres(100, 336+8, 356+4, 100, 528+4, 58+4);
		UI.ElementPres(100, 336+8, 896+4, 100, 488+4, 58+4);
		
		String[] txts = {"MENU", "TRADE"};
		for (int i=0;i<2;i++) {
			// The two captions are stacked 45 px apart at x 1600 in bitmap 100. The menu button
			// element later samples the first one from (1600, 0).
			Txt.RenderText(txts[i], -1, 0, 0, 200+4, 33+4, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1596+4, 0+i*45, 0, 0, 200+4, 33+4);
		}
		
		Txt.RenderText("Trader", -1, 0, 0, 396+4, 33+4, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1596+4, 145, 0, 0, 396+4, 33+4);
		
		// desc
		Txt.TF_wordWrap=true;
		Txt.TF_linebreakPix=29;
		
		Txt.RenderText("<fs24>"+vrs.ClickTapCap+" the icons above to select the kind of item you wish to trade for.\nThe offers section can have up to 3 entries, which change over time based on the number of duels you win.", 
		-1, 0, 0, 1200, 200, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4+0, 453, 0, 0, 1200, 160);
		
		// select menu grphx
		vrs.BMD[100].DrawPix(0, 620, 1, 0, 400, 100, 100, false); 		// cards
		vrs.BMD[100].DrawPix(100, 620, 1, 600, 200, 100, 100, false); 	// boost tokens
		vrs.BMD[100].DrawPix(200, 620, 1, 800, 200, 100, 100, false); 	// merc tokens
		vrs.BMD[100].DrawPix(300, 620, 1, 900, 400, 100, 100, false); 	// offers
		
		txts = new String[]{"cards", "boost tokens", "merc tokens", "offers"};
		for (int i=0;i<4;i++) {
			Txt.RenderText("<fs18>"+txts[i], -1, 0, 0, 160, 40, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 400+i*160, 620, 0, 0, 160, 40);
		}
		
		// selection brackets (1818,738,84,119)
		vrs.BMD[100].DrawPix(1820, 740, 0, 1378, vrs.UIcol*20 + 4, 40, 10, false); // top left
		vrs.BMD[100].DrawPix(1860, 740, 0, 1638, vrs.UIcol*20 + 4, 40, 10, false); // top right
		vrs.BMD[100].DrawPix(1820, 845, 0, 1378, vrs.UIcol*20 + 14, 40, 10, false); // bottom left
		vrs.BMD[100].DrawPix(1860, 845, 0, 1638, vrs.UIcol*20 + 14, 40, 10, false); // bottom right
		
		// ==============================================================================
		 
		// base screen elements
		
			MaxID+=UI.DefaultUIelem(1, 16+30, 0+22, 1508, 420, MaxID, 0);
			
			// DefaultUIelem returns the number of slots it filled starting at MaxID. Adding that
			// number keeps MaxID pointing at the next free slot.
			MaxID+= UI.DefaultUIelem(1, 16+30, 450+22, 1508, 420, MaxID, 0);
	 
			// class bg // shared
			UI.RElem[MaxID].SimpleAdd(87, 92, 1420+6, 336+6, (float)0.6f*UI.Sett_DrkOpac, 3, 	100, 	0+4, 0+4, 	1420+6, 336+6);  
		 			// Each SimpleAdd writes exactly one slot at MaxID, so MaxID is advanced by one
		 			// by hand after each call.
		 			MaxID++;
			
			// Two 22-px side strips are placed 1406 px apart, at x 86 and 1492, so they cap both
			// ends of the 1426-px dark background.
			MaxID+=UI.DefaultUIelem(3, 84+4, 88+6, 1420+4, 332+6, MaxID, 1);
			for (int i=0;i<2;i++) {
				UI.RElem[MaxID].SimpleAdd(i*1406+86, 92, 22, 336+6, 1f*UI.Sett_BtnOpac, 4, 	100, 	1500+i*22, 	0+4, 	22, 336+6);  
				MaxID++;
			}
						  
			// class bg // shared
			UI.RElem[MaxID].SimpleAdd(87, 480, 1420+6, 336+6, (float)0.6f*UI.Sett_DrkOpac, 3, 	100, 	0+4, 0+4, 	1420+6, 336+6);  
			MaxID++;
			
			MaxID+=UI.DefaultUIelem(3, 84+4, 476+6, 1420+4, 332+6, MaxID, 1);
			for (int i=0;i<2;i++) {
				UI.RElem[MaxID].SimpleAdd(i*1406+86, 480, 22, 336+6, 1f*UI.Sett_BtnOpac, 4, 	100, 	1500+i*22, 	0+4, 	22, 336+6);  
				MaxID++;
			}
			
			// menu buttons
			MaxID+=UI.DefaultUIelem(2, 468+200, 522+400, 260+4, 54+4, MaxID, 2); 
				UI.RElem[MaxID].SimpleAdd(498+200, 535+400, 200+4, 36+4, 1f, 9, 	100, 	1600, 	0, 	200+4, 36+4);  
				MaxID++;
				
			// ============================= SUBSCREEN HEADING
			UI.RElem[MaxID].SimpleAdd(534, 27, 528+4, 58+4, (float)0.6f*UI.Sett_DrkOpac, 3, 	100, 	344, 360, 	528+4, 58+4);  
			MaxID++;
			
			MaxID+=UI.DefaultUIelem(3, 535, 29, 526+4, 54+4, MaxID, 1);
				UI.RElem[MaxID].SimpleAdd(600, 29, 400, 54+4, 1f, 6, 	100, 	1600, 	128+4, 	400, 54+4);  
				MaxID++;
			
			// This is the general description text. It samples the band of bitmap 100 starting at
			// y 440.
			UI.RElem[MaxID].SimpleAdd(200, 260, 1200, 160, 1f, 6, 	100, 	0+4, 436+4, 	1200, 160);  
			MaxID++;
										
			
			// Icon i is drawn at x 510+i*160 and its label at x 480+i*160. The 160-px label is
			// centred under the 100-px icon; for example, with i=1 the icon spans 670 to 770 and
			// the label spans 640 to 800.
			for (int i=0;i<4;i++) {
				UI.RElem[MaxID].SimpleAdd(510+i*160, 121, 100, 100, 1f, 6, 	100, 	0+i*100, 620, 	100, 100);  	// card
				MaxID++;
				
				UI.RElem[MaxID].SimpleAdd(480+i*160, 200, 160, 40, 1f, 6, 	100, 	400+i*160, 620, 	160, 40);  	 	// text
				MaxID++;
			}
					
			// The bracket element is 84x119 and starts at x 114, which does not line up with any
			// icon. RTinputs sets its x each frame to 518+SubScreen*160 before it is drawn.
			UI.RElem[MaxID].SimpleAdd(114, 121, 84+0, 119+0, 1f, 6, 	100, 	1818, 738, 	84+0, 119+0);  	 		// selection brackets
			IconBrackets=MaxID;
			MaxID++;
								
			// ============================== SUBSCREEN FIX ELEMENTS
			SubIDstart=MaxID+FixBtnCount;
			SubIDend=MaxID+FixBtnCount;	
			
			SubBtnIDend=MaxID+FixBtnCount;	
			
			// The first subscreen is built here so that its elements exist before the panel
			// texture is uploaded. It uses whatever SubScreen is currently set to.
			SubScreenRnd();
			
			// ==========================
			vrs.BMD[100].DrawToTxtr();
			
	}
	
 	/**
 	 * Rebuilds bitmap 101 and the subscreen's render elements. Everything added is appended from
 	 * SubIDstart, so each call first deactivates the range made by the previous call and then
 	 * starts again at SubIDstart. The layout in each branch must match the fixed button positions
 	 * that RTinputs sets for the same subscreen.
 	 */
 	public static void SubScreenRnd() { // draws stuff, settles elems of subscreen
 		
 		vrs.BMD[101].ClearPixmap(0, 0, vrs.BMD[101].Pw, vrs.BMD[101].Ph);
 		
 		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize=7;
 		Txt.TF_linebreakPix=32;
 		Txt.TF_wordWrap=true;
 		Txt.TF_charSpace=0;
 		
 		String txt = "";
 		
 		// deacc last ui pres
 		for (int i=SubIDstart;i<SubIDend;i++) {
 			
 			// The elements are only deactivated, not cleared. Slots left over from a longer
 			// earlier layout stay inactive until they are reused.
 			UI.RElem[i].Active=false;

 		}
 		SubIDend=SubIDstart;	
 		
 		for (int i=BtnIDstart;i<BtnIDend;i++) {
 			UI.IElem[i].Active=false;
 		}
 		BtnIDend=BtnIDstart;

 		
 		// TdrFnc.CardTradeScreen is called before anything else in this branch. It fills the
 		// TradeOptions flags, which decide which BUY buttons are drawn below and which are enabled
 		// in RTinputs.
 		if (SubScreen==0) {
 			
 			TdrFnc.CardTradeScreen();
 			
 			// The first three prices are for the left column and the last three for the right, one
 			// row per rarity. For example, row 1 renders 625 on the left and 155 on the right,
 			// both next to vrs.Rarities[1].
 			int[] costs = {400,625,1000,100,155,250};
 			
 			for (int i=0;i<3;i++) {
 				Txt.RenderText(costs[i]+" for 1 "+vrs.Rarities[i]+" card", -1, 0, 0, 490, 40, true, false);
 				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 13+i*64, 0, 0, 490, 40);
 				
 				Txt.RenderText(costs[i+3]+" for 1 "+vrs.Rarities[i]+" card", -1, 0, 0, 490, 40, true, false);
 				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 500, 13+i*64, 0, 0, 490, 40);
 				
 			}
 			
 			// The two token counts go to (0, 205) and (130, 205) in bitmap 101. The token buttons
 			// at the bottom of the screen sample them from there.
 			Txt.RenderText(Plr.BoostTokens()+"", -1, 0, 0, 120, 40, true, false);
 			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 205, 0, 0, 120, 40);
 			
 			Txt.RenderText(Plr.MercTokens()+"", -1, 0, 0, 120, 40, true, false);
 			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 130, 205, 0, 0, 120, 40);
 			
 			vrs.BMD[101].DrawPix(260, 205, 0, 1992, 496, 44, 44, false);
 			vrs.BMD[101].DrawPix(310, 205, 0, 1992, 544, 44, 44, false);
 			
 			txt = "<fs24>The trader will give you a random card of the chosen rarity of which you dont have 4 copies yet. If you already have 4 copies of all cards of a certain rarity, that option will no longer be available.";
 			Txt.RenderText(txt, -1, 0, 0, 800, 120, true, false);
 			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 255, 0, 0, 800, 120);
 			
 			// The description that was rendered at (0, 255) in bitmap 101 is shown centred at
 			// (400, 700).
 			UI.RElem[SubIDend].SimpleAdd(400, 700, 800, 120, 1, 12, 	101, 	0, 255, 	800, 120); SubIDend++;
 			
 			// buy/sell rarity choices
 			for (int i=0;i<3;i++) {
 				
 				UI.RElem[SubIDend].SimpleAdd(107, 490+i*70, 492, 62, (float)0.6f*UI.Sett_DrkOpac, 9, 	100, 	344, 900, 	492, 62);  
 				SubIDend++;
 				
 				SubIDend+=UI.DefaultUIelem(3, 108,492+i*70, 490, 58, SubIDend, 3);
 				UI.RElem[SubIDend].SimpleAdd(128, 492+i*70, 490, 58, 1.0f, 12, 101, 0, 0+i*64, 	490, 58); 
 				SubIDend++;
 				
 				UI.RElem[SubIDend].SimpleAdd(123, 499+i*70, 44, 44, 1.0f, 12, 101, 260, 205, 	44, 44); // i-n symbol
				SubIDend++;
				
				// A BUY button is added only when its option is available, so the number of
				// elements per row varies. SubIDend therefore has to be advanced after every add,
				// not computed from a fixed step.
				if (TdrFnc.TradeOptions[i]) {
					
					SubIDend+=UI.DefaultUIelem(2, 608, 492+i*70, 170, 58, SubIDend, 3); // BUY btn
							UI.RElem[SubIDend].SimpleAdd(611, 505+i*70, 164, 40, 1.0f, 12, 	100, 1620, 45, 		164, 40); 
							SubIDend++;
					
				}
	 			
 				
 				UI.RElem[SubIDend].SimpleAdd(821, 490+i*70, 492, 62, (float)0.6f*UI.Sett_DrkOpac, 9, 	100, 	344, 900, 	492, 62);  
 				SubIDend++;
 				
				SubIDend+=UI.DefaultUIelem(3, 822,492+i*70, 490, 58, SubIDend, 3);
				UI.RElem[SubIDend].SimpleAdd(842, 492+i*70, 490, 58, 1.0f, 12, 101, 500, 0+i*64, 	490, 58); 
				SubIDend++;
				
				UI.RElem[SubIDend].SimpleAdd(837, 499+i*70, 44, 44, 1.0f, 12, 101, 310, 205, 	44, 44); // i-n symbol
				SubIDend++;
 				
 				// The right column uses option flags 3 to 5 and the price text from x 500,
 				// mirroring the left column 714 px further right.
 				if (TdrFnc.TradeOptions[i+3]) {
 					
 					SubIDend+=UI.DefaultUIelem(2, 1322, 492+i*70, 170, 58, SubIDend, 3); // BUY btn
					UI.RElem[SubIDend].SimpleAdd(1325, 505+i*70, 164, 40, 1.0f, 12, 	100, 1620, 45, 		164, 40); 
					SubIDend++;
 				}
				
 			}
 			
 			// buy butons for token/merc token
 			for (int i=0;i<2;i++) {
 				// Two token panels sit 214 px apart. Each shows the count and icon drawn at y 205
 				// in bitmap 101, with the second one 130 px and 50 px further right in the source
 				// respectively.
 				SubIDend+=UI.DefaultUIelem(3, 608+i*214, 827, 170, 58, SubIDend, 3); 
 				UI.RElem[SubIDend].SimpleAdd(658+i*214, 840, 120, 40, 1.0f, 12, 101, 0+i*130, 205, 	120, 40); // TEXT BUY #0
 				SubIDend++;
 				
 				UI.RElem[SubIDend].SimpleAdd(623+i*214, 834, 44, 44, 1.0f, 12, 101, 260+i*50, 205, 	44, 44); // i-n symbol
				SubIDend++;
 			}

 			
 		} // 0
 		
 		// OFFERS
 		
 		if (SubScreen==3) {
 			
 			// Fills the Offers, OfferTimers, cost, data and OfferCtr fields that the rest of this
 			// branch reads. The encoded values are read through Msc.RndDecr and Msc.FixDecr.
 			TdrFnc.OfferTradeScreen();

 			
 			// token amounts
 			Txt.RenderText(Plr.BoostTokens()+"", -1, 0, 0, 120, 40, true, false);
 			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 900, 50, 0, 0, 120, 40);
 			
 			txt = Plr.MercTokens()+"";
 			Txt.RenderText(txt, -1, 0, 0, 120, 40, true, false);
 			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 900, 100, 0, 0, 120, 40);
 		
 			vrs.BMD[101].DrawPix(900, 0, 0, 1992, 496, 44, 44, false);
 			vrs.BMD[101].DrawPix(950, 0, 0, 1992, 544, 44, 44, false);
 			  
 			if (TdrFnc.OfferCtr>0) {
 	 			
 				// Centres OfferCtr blocks that are 264 px wide with 46 px gaps inside 1600 px. For
 				// example, with 2 offers: 1600-528 = 1072, minus 46 gives 1026, halved gives 513,
 				// so the blocks start at x 513 and 823. The next block is always 310 px (264+46)
 				// further along.
 				int xoff = 1600-(TdrFnc.OfferCtr*264);
 				if (TdrFnc.OfferCtr>1) xoff-=(TdrFnc.OfferCtr-1)*46;
 				xoff = (int)Math.floor(xoff*0.5);
 				
 				// oCtr counts only filled slots, so empty slots leave no hole on screen. The
 				// bitmap 101 source regions are still indexed by the slot i, so pixmap positions
 				// and screen positions can differ.
 				int oCtr = 0;
 				int oType = 0;
 				
 				for (int i=0;i<3;i++) {
 					
 					// The text format is set again on every pass, so each slot's captions start
 					// from the same settings as the first slot's.
 					Txt.SetTextFormat(Txt.UIbtnCap_TF);
 			 		Txt.TF_spaceSize=7;
 			 		Txt.TF_linebreakPix=32;
 			 		Txt.TF_wordWrap=true;
 			 		Txt.TF_charSpace=0;
 			 		
 			 		// A decoded type of 0 marks an empty slot and is skipped. Types 1 to 3 choose
 			 		// card, boost or merc rendering below.
 			 		oType = Msc.RndDecr(TdrFnc.Offers[i]);
 					if (oType>0) {
 						
 						Txt.RenderText("<fs18>expires in "+Msc.RndDecr(TdrFnc.OfferTimers[i])+" wins", -1, 0, 0, 200, 40, true, false);
 						vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0+i*200, 0, 0, 0, 200, 40);
 						
 						Txt.RenderText(Msc.RndDecr(TdrFnc.OfferBcost[i])+"", -1, 0, 0, 80, 40, true, false);
 						vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0+i*200, 44, 0, 0, 80, 40);
 						
 						txt = Msc.RndDecr(TdrFnc.OfferMcost[i])+"";
 						Txt.RenderText(txt, -1, 0, 0, 80, 40, true, false);
 						vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0+i*200+100, 44, 0, 0, 80, 40);
 						
 						if (oType==1) {
 							// The offer data is decoded to an index into vrs.CardData, and that
 							// card is copied into TdrCard before the render call.
 							TdrCard.CopyFromCard(vrs.CardData[Msc.FixDecr(TdrFnc.OfferData[i])]);
 							Crd.CrdRnd(0+i*180, 100, 160, -1, 19, vrs.BMD[101].Pmap);
 						}
 						
 						if (oType==2) {
 							TdrBoost.DatStr=TdrFnc.OfferData[i];
 		 					TdrBoost.DataToBoost();	
 		 					
 		 					Crd.CrdRnd(0+i*180, 100, 160, -1, 20, vrs.BMD[101].Pmap);
 		 				
 						}
 						
 						if (oType==3) {
 			
 		 					// Merc offers store three fields in fixed 2-character pieces at
 		 					// offsets 0, 2 and 4 of OfferData, and each piece is decoded
 		 					// separately.
 		 					MrcCrd.MercDataToCard(Msc.FixDecr(TdrFnc.OfferData[i].substring(0,2)), Msc.FixDecr(TdrFnc.OfferData[i].substring(2,4)), Msc.FixDecr(TdrFnc.OfferData[i].substring(4,6))
 		 		 						);
 		 					
 		 					Crd.CrdRnd(0+i*180, 100, 160, -1, 21, vrs.BMD[101].Pmap);
 		 				
 						}
 						
 						// The expiry caption is centred over the block: the block starts at
 						// xoff+oCtr*310, and the 200-px caption is placed 32 px in.
 						UI.RElem[SubIDend].SimpleAdd(32+oCtr*310+xoff, 480, 200, 40, 1, 12, 	101, 	0+i*200, 0, 	200, 40); SubIDend++;
 						
 						SubIDend+=UI.DefaultUIelem(3, 0+oCtr*310+xoff, 682, 264, 58, SubIDend, 3);
 						
 						UI.RElem[SubIDend].SimpleAdd(55+oCtr*310+xoff, 695, 80, 40, 1, 12, 	101, 	0+i*200, 44, 	80, 40); SubIDend++;
 						
 						UI.RElem[SubIDend].SimpleAdd(179+oCtr*310+xoff, 695, 80, 40, 1, 12, 	101, 	0+i*200+100, 44, 	80, 40); SubIDend++;
 						
 						UI.RElem[SubIDend].SimpleAdd(14+oCtr*310+xoff, 689, 44, 44, 1, 12,101, 	900, 0, 	44, 44); SubIDend++; // diamond l
 						UI.RElem[SubIDend].SimpleAdd(138+oCtr*310+xoff, 689, 44, 44, 1, 12, 101, 	950, 0, 	44, 44); SubIDend++; // diamond r
 						
 						SubIDend+=UI.DefaultUIelem(2, 47+oCtr*310+xoff, 752, 170, 58, SubIDend, 3); // BUY btn
 						UI.RElem[SubIDend].SimpleAdd(50+oCtr*310+xoff, 765, 164, 40, 1.0f, 12, 	100, 1620, 45, 		164, 40); 
 						SubIDend++;
 						
 						// Shows the 160x160 rendering from slot i's column in bitmap 101 at the
 						// same spot that RTinputs uses as button 8+i's hit box.
 						UI.RElem[SubIDend].SimpleAdd(52+oCtr*310+xoff, 514, 160, 160, 1.0f, 12, 101, 	0+i*180, 100, 		160, 160); // rendered card
 		 				SubIDend++;
 						
 						oCtr++;
 						
 					} // if !=0
 					
 				} // for 3
 				
 			} else {
 				
 				// This notice is used only when OfferCtr is 0. It takes the same bitmap position
 				// and element position as the other descriptions.
 				txt = "<fs24>There are no offers available currently. Win a few more duels and the trader will generate new offers.";
 	 			Txt.RenderText(txt, -1, 0, 0, 800, 120, true, false);
 	 			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 255, 0, 0, 800, 120);
 	 			
 	 			UI.RElem[SubIDend].SimpleAdd(400, 700, 800, 120, 1, 12, 	101, 	0, 255, 	800, 120); SubIDend++;
 				
 			}
 			
 			// buy butons for token/merc token
 			for (int i=0;i<2;i++) {
 				SubIDend+=UI.DefaultUIelem(3, 608+i*214, 827, 170, 58, SubIDend, 3); 
 				// Unlike the other subscreens, the offers screen draws its token counts at x 900,
 				// y 50 and 100, so these panels sample from there.
 				UI.RElem[SubIDend].SimpleAdd(658+i*214, 840, 120, 40, 1.0f, 12, 101, 900, 50+i*50, 	120, 40); // TEXT BUY #0
 				SubIDend++;
 				
 				UI.RElem[SubIDend].SimpleAdd(623+i*214, 834, 44, 44, 1.0f, 12, 101, 900+i*50, 0, 	44, 44); // i-n symbol
				SubIDend++;
 			}
 			
 		}	// 3 ends
 		
 		// ===================================== 1,2
 		
 		if ((SubScreen==1) || (SubScreen==2)) {
 			
 			if (SubScreen==1) TdrFnc.BoostTradeScreen();
 			if (SubScreen==2) TdrFnc.MercTradeScreen();
 			
 			// BOOST TOKEN prices
 			int[] costs = {150,250,400,750};
 			// Merc trades use a cheaper price table. In both tables the prices are ordered by
 			// rarity index from 0 to 3.
 			if (SubScreen==2) costs = new int[]{50, 80, 125, 250};
 			
 			for (int i=0;i<2;i++) {
 				
 				// Row i shows rarity i*2 on the left and i*2+1 on the right. For example, row 1 on
 				// the boost screen renders rarity 2 for 400 and rarity 3 for 750.
 				Txt.RenderText("1 "+vrs.Rarities[i*2]+" card for "+costs[i*2], -1, 0, 0, 490, 40, true, false);
 				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 13+i*64, 0, 0, 490, 40);
 				
 				txt = "1 "+vrs.Rarities[i*2+1]+" card for "+costs[i*2+1];
 				Txt.RenderText(txt, -1, 0, 0, 490, 40, true, false);
 				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 500, 13+i*64, 0, 0, 490, 40);
 				
 			}
 			
 			// The token exchange line is drawn at y 141. The tokens row samples the 58-px band
 			// starting at y 128 in bitmap 101, which contains it.
 			if (SubScreen==1) txt = "10 merc tokens for 30";
 			if (SubScreen==2) txt = "60 boost tokens for 10";
 			Txt.RenderText(txt, -1, 0, 0, 490, 40, true, false);
 			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 141, 0, 0, 490, 40);
 			
 			Txt.RenderText(Plr.BoostTokens()+"", -1, 0, 0, 120, 40, true, false);
 			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 205, 0, 0, 120, 40);
 			
 			Txt.RenderText(Plr.MercTokens()+"", -1, 0, 0, 120, 40, true, false);
 			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 130, 205, 0, 0, 120, 40);
 			
 			// i-diamonds
 			vrs.BMD[101].DrawPix(260, 205, 0, 1992, 496, 44, 44, false);
 			vrs.BMD[101].DrawPix(310, 205, 0, 1992, 544, 44, 44, false);
 			
 			Txt.RenderText("<fs24>The card options will only take cards you have more than 4 copies of. If you have no such cards for a certain rarity, those options won't be available.", -1, 0, 0, 800, 120, true, false);
 			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 255, 0, 0, 800, 120);
 			
 			// After this element, layout continues with two card rows and then a third,
 			// token-exchange row at y 630. That third row sits where row 2 would be with the 70-px
 			// step.
 			UI.RElem[SubIDend].SimpleAdd(400, 700, 800, 120, 1, 12, 	101, 	0, 255, 	800, 120); SubIDend++; // DESC
 	 			
 	 		// CARDS
 			
 			for (int i=0;i<2;i++) {
 				
 				UI.RElem[SubIDend].SimpleAdd(107, 490+i*70, 492, 62, (float)0.6f*UI.Sett_DrkOpac, 9, 	100, 	344, 900, 	492, 62);  
 				SubIDend++;
 				
 				SubIDend+=UI.DefaultUIelem(3, 108,492+i*70, 490, 58, SubIDend, 3);
 				UI.RElem[SubIDend].SimpleAdd(88, 492+i*70, 490, 58, 1.0f, 12, 101, 0, 0+i*64, 	490, 58); 
 				SubIDend++;
 			
 				// The row icon matches the token being traded: the boost icon at x 260 on screen 1
 				// and the merc icon at x 310 on screen 2. SubIDend is advanced once because
 				// exactly one of the two adds runs.
 				if (SubScreen==1) UI.RElem[SubIDend].SimpleAdd(539, 499+i*70, 44, 44, 1.0f, 12, 101, 260, 205, 	44, 44); // i-n symbol
 				if (SubScreen==2) UI.RElem[SubIDend].SimpleAdd(539, 499+i*70, 44, 44, 1.0f, 12, 101, 310, 205, 	44, 44); // i-n symbol
				SubIDend++;
 				
 				if (TdrFnc.TradeOptions[i]) {
 					
 					SubIDend+=UI.DefaultUIelem(2, 608, 492+i*70, 170, 58, SubIDend, 3); // BUY btn
							UI.RElem[SubIDend].SimpleAdd(611, 505+i*70, 164, 40, 1.0f, 12, 	100, 1620, 45, 		164, 40); 
							SubIDend++;
					
				}
 				
 				UI.RElem[SubIDend].SimpleAdd(821, 490+i*70, 492, 62, (float)0.6f*UI.Sett_DrkOpac, 9, 	100, 	344, 900, 	492, 62);  
 				SubIDend++;
 				
				SubIDend+=UI.DefaultUIelem(3, 822,492+i*70, 490, 58, SubIDend, 3);
				UI.RElem[SubIDend].SimpleAdd(802, 492+i*70, 490, 58, 1.0f, 12, 101, 500, 0+i*64, 	490, 58); 
				SubIDend++;
				
				if (SubScreen==1) UI.RElem[SubIDend].SimpleAdd(1253, 499+i*70, 44, 44, 1.0f, 12, 101, 260, 205, 	44, 44); // i-n symbol
				if (SubScreen==2) UI.RElem[SubIDend].SimpleAdd(1253, 499+i*70, 44, 44, 1.0f, 12, 101, 310, 205, 	44, 44); // i-n symbol
				SubIDend++;
				
				if (TdrFnc.TradeOptions[i+3]) {
 					
 					SubIDend+=UI.DefaultUIelem(2, 1322, 492+i*70, 170, 58, SubIDend, 3); // BUY btn
					UI.RElem[SubIDend].SimpleAdd(1325, 505+i*70, 164, 40, 1.0f, 12, 	100, 1620, 45, 		164, 40); 
					SubIDend++;
 				}
				
 			}
 	 			
 			// TOKENS
 			
 			UI.RElem[SubIDend].SimpleAdd(107, 630, 492, 62, (float)0.6f*UI.Sett_DrkOpac, 9, 	100, 	344, 900, 	492, 62);  
				SubIDend++;
			
			SubIDend+=UI.DefaultUIelem(3, 108,632, 490, 58, SubIDend, 3);
			UI.RElem[SubIDend].SimpleAdd(108, 632, 490, 58, 1.0f, 12, 101, 0, 128, 	490, 58); 
			SubIDend++;
			
			if (SubScreen==1) {
				UI.RElem[SubIDend].SimpleAdd(123, 639, 44, 44, 1.0f, 12, 101, 310, 205, 	44, 44); // i-n symbol
		 		SubIDend++;
		 		
		 		UI.RElem[SubIDend].SimpleAdd(539, 639, 44, 44, 1.0f, 12, 101, 260, 205, 	44, 44); // i-n symbol
		 		SubIDend++;
 			} else {
				UI.RElem[SubIDend].SimpleAdd(123, 639, 44, 44, 1.0f, 12, 101, 260, 205, 	44, 44); // i-n symbol
		 		SubIDend++;
		 		
		 		UI.RElem[SubIDend].SimpleAdd(539, 639, 44, 44, 1.0f, 12, 101, 310, 205, 	44, 44); // i-n symbol
		 		SubIDend++;
 			}
			
			// Option flag 2 controls the exchange row's BUY button at y 632. That is the row-2
			// position that RTinputs gives button 7.
			if (TdrFnc.TradeOptions[2]) {
				
				SubIDend+=UI.DefaultUIelem(2, 608, 632, 170, 58, SubIDend, 3); // BUY btn
				UI.RElem[SubIDend].SimpleAdd(611, 645, 164, 40, 1.0f, 12, 	100, 1620, 45, 		164, 40); 
				SubIDend++;
			}
			
			// merc/token buy btns
			for (int i=0;i<2;i++) {
				SubIDend+=UI.DefaultUIelem(3, 608+i*214, 827, 170, 58, SubIDend, 3); 
				UI.RElem[SubIDend].SimpleAdd(658+i*214, 840, 120, 40, 1.0f, 12, 101, 0+i*130, 205, 	120, 40); // TEXT BUY #0
				SubIDend++;
				
				UI.RElem[SubIDend].SimpleAdd(623+i*214, 834, 44, 44, 1.0f, 12, 101, 260+i*50, 205, 	44, 44); // i-n symbol
				SubIDend++;
			}

 			
 		} // 1/2 end
 		
 		// Uploads bitmap 101 only after every branch has finished drawing into it. Elements that
 		// sample bitmap 101 are drawn from this texture.
 		vrs.BMD[101].DrawToTxtr();
 		
 	} // sub scr rnd
 	
 	// =======================================================================================================
 	
 	public static void MOinits() {
 		  	
				 	
	  	// The fifth and sixth arguments are the mouse-over id and the glow render slot. The glow
	  	// slot is taken from MaxID, inside the gap that PreRnds left, so MOinits must run after
	  	// PreRnds and before any other use of MaxID.
	  	UI.IElem[0].SimpleAdd(668, 922, 264, 58, 1, MaxID, 		646, 900, 		308, 102, UI.Sett_GlwOpac*0.5f, 9, 3, 		320, 84, 	154, 51); MaxID++;
 
	  	for (int i=0;i<4;i++) {
	  		// The four category icons use mouse-over ids 2 to 5 and a glow slot of -1. RTinputs
	  		// and the glow hiding below skip them.
	  		UI.IElem[1+i].SimpleAdd(524+i*160, 135, 72, 96, 2+i, -1, 		0, 0, 		0, 0, 0, 0, 0, 		0, 0, 	0, 0);
	  	}
 
	  	// ====================================================== PURCHASE
	  	
	  	for (int i=0;i<6;i++) { 
    		// Six purchase buttons are created at (0, 0) with mouse-over ids 10 to 15. RTinputs
    		// moves them every frame to where the current subscreen draws its BUY buttons.
    		UI.IElem[5+i].SimpleAdd(0, 0, 170, 58, 10+i, MaxID, 	0,0, 			214, 102, UI.Sett_GlwOpac*0.5f, 15, 3, 		208, 84, 	107, 51); MaxID++;
    	}
	 	 
	   	     
			// From here on, the fixed buttons 0 to 10 are what RTinputs scans, because its loops
			// run up to BtnIDend.
			BtnIDstart=FixBtnCount;
			BtnIDend=FixBtnCount;
			
		 	// Every glow starts hidden. RTinputs shows at most one glow at a time.
		 	for (int i=0;i<FixBtnCount;i++) {
		 		if (UI.IElem[i].GWid>=0) {
		 			UI.RElem[UI.IElem[i].GWid].Render=false;
		 		}
		 	}	 
		 	
  	} // ==========================
  	
  	/**
  	 * Runs every frame. The six purchase buttons are reset and then re-placed for the current
  	 * subscreen, the glow under the mouse is shown, and the brackets are moved to x
  	 * 518+SubScreen*160; for example, on the offers screen that is 998, framing the icon at 990.
  	 */
  	public static void RTinputs() {
  		
  		// Disables all purchase buttons first, so a subscreen without a matching case, such as
  		// offers with no entries, leaves none clickable.
  		for (int i=0;i<6;i++) {
  			UI.IElem[5+i].HasMO=false;
  		}
  		
 		if ((SubScreen==0) || (SubScreen==1) || (SubScreen==2)) {
 			
 			// purch/sell btns
 			for (int i=0;i<3;i++) {
	 			
 				// Buttons 5 to 7 follow the left column and 8 to 10 the right, with the same
 				// option flags and the 70-px row step that SubScreenRnd uses.
 				UI.IElem[5+i].HasMO=TdrFnc.TradeOptions[i];
	 			UI.IElem[8+i].HasMO=TdrFnc.TradeOptions[i+3];
	 			
	 			UI.IElem[5+i].Mx=608;
	 			UI.IElem[5+i].My=492+i*70;
	 			
	 			UI.IElem[5+i].HasGlow=true;
	 			// The glow is drawn 22 px up and to the left of its button, so it extends past the
	 			// 170x58 hit box on every side.
	 			UI.RElem[UI.IElem[5+i].GWid].Rx=586;
	 			UI.RElem[UI.IElem[5+i].GWid].Ry=470+i*70;
	 			
	 			UI.IElem[8+i].Mx=1322;
	 			UI.IElem[8+i].My=492+i*70;
	 			UI.IElem[8+i].Mw=170;
	 			UI.IElem[8+i].Mh=58;
	 			
	 			UI.IElem[8+i].HasGlow=true;
	 			UI.RElem[UI.IElem[8+i].GWid].Rx=1300;
	 			UI.RElem[UI.IElem[8+i].GWid].Ry=470+i*70;
	 			
 			}
 			
 		}
 		
 		if ((SubScreen==3) && (TdrFnc.OfferCtr>0)) {
 			
 			// Recomputes the same centring offset as SubScreenRnd. The two must stay identical, or
 			// the hit boxes will drift away from the drawn offers.
 			int xoff = 1600-(TdrFnc.OfferCtr*264);
				if (TdrFnc.OfferCtr>1) xoff-=(TdrFnc.OfferCtr-1)*46;
				xoff = (int)Math.floor(xoff*0.5);
				
				int oCtr = 0;
				for (int i=0;i<3;i++) {
						if (Msc.RndDecr(TdrFnc.Offers[i])>0) {
							// view offer btn
			 				
							UI.IElem[5+i].HasMO=true;
							 		
							// Button 5+i covers offer slot i's BUY button. Its x comes from oCtr,
							// the slot's on-screen position, while the slot number i decides which
							// button is used.
							UI.IElem[5+i].Mx=0+oCtr*310+xoff+47;
							UI.IElem[5+i].My=752;
							UI.IElem[5+i].HasGlow=true;
							
							UI.RElem[UI.IElem[5+i].GWid].Rx=0+oCtr*310+xoff+25;
							UI.RElem[UI.IElem[5+i].GWid].Ry=730;
							
							// Button 8+i covers the 160x160 card preview and has no glow.
							UI.IElem[8+i].HasMO=true;
							UI.IElem[8+i].Mx=0+oCtr*310+xoff+52;
							UI.IElem[8+i].My=514;
							UI.IElem[8+i].Mw=160;
							UI.IElem[8+i].Mh=160;
							UI.IElem[8+i].HasGlow=false;
							
							oCtr++;
						
					} // not =0 ends
				} // 3 ends

 		} // active for 3 ends
  	
  		// elements render false
	 	for (int i=0;i<BtnIDend;i++) {
	 		// Hides every glow before showing the single hovered one, so a glow from a previous
	 		// frame does not stay visible.
	 		if (UI.IElem[i].GWid>=0)
	 			UI.RElem[UI.IElem[i].GWid].Render=false;
	 	}
	 	
	 	// A glow is shown only for a button that is active, enabled for mouse-over, currently
	 	// hovered and glow-capable. The loop stops at the first match.
	 	for (int i=0;i<BtnIDend;i++) {
			if ((UI.IElem[i].Active) && 
				(UI.IElem[i].HasMO) &&
				(vrs.MouseOver==UI.IElem[i].MOid) &&
				(UI.IElem[i].GWid>=0) && (UI.IElem[i].HasGlow)) {
	 			
	 			UI.RElem[UI.IElem[i].GWid].Render=true;
	 			break;
			}
		}
	 	
	 	// highlight menu btns
	 	UI.RElem[IconBrackets].Rx = 518+SubScreen*160;
	 	
  	} // rt inps end
	
	// ========================================================================================================	
 	 	
	public static void RTrender(SpriteBatch batch) {
		
		// Keeps track of the opacity already set on the batch, so setColor is called only when an
		// element's opacity differs.
		float CurrOpac = 1f;
		if (batch.getColor().a!=1) batch.setColor(1, 1, 1, 1);
		
		// Unused layer slots are filled with 51 so that, after sorting, they come after the real
		// layers, as long as every layer used is at most 51.
		int lCtr=0;
		int[] lays= new int[50];
		for (int i=0; i<50; i++) {
			lays[i]=51;
		}
		
		int sCtr=0;
		int[] srcs= new int[113];
		for (int i=0; i<113; i++) {
			srcs[i]=-1;
		}
		
		int eCtr=0;
		int[] eles= new int[400];
		for (int i=0; i<400; i++) {
			eles[i]=-1;
		}
		
		// Collects the active, visible elements among the first 400 slots, together with each
		// distinct layer and source bitmap they use. Slots from 400 on belong to the dialog drawn
		// below.
		for (int i=0; i<400; i++) {
			if (UI.RElem[i].Active) {
				if (UI.RElem[i].Render) {
					eles[eCtr]=i;
					eCtr++;
					
					int k = UI.RElem[i].Layer;
					boolean found = false;
					for (int j=0; j<lCtr; j++) {
						if (lays[j]==k) {
							found = true;
							break;
						}
					}
					
					if (!found) {
						lays[lCtr]=k;
						lCtr++;	
					}
					
					k = UI.RElem[i].Src;
					found = false;
					for (int j=0; j<sCtr; j++) {
						if (srcs[j]==k) {
							found = true;
							break;
						}
					}
					
					if (!found) {
						srcs[sCtr]=k;
						sCtr++;	
					}
					
				}
			}
		}
		
		// Sorts all 50 layer slots, so the first lCtr entries are the real layers in ascending
		// order.
		Arrays.sort(lays);
		
		vrs.UI_EleCtr = eCtr;
		vrs.UI_LayCtr = lCtr;
		vrs.UI_SrcCtr = sCtr;
		
		// Draws lower layers first. Within a layer, elements are grouped by source bitmap, and
		// within each group they keep their index order, so elements added later are drawn on top.
		for (int l=0; l<lCtr; l++) {
			for (int s=0; s<sCtr; s++) {
				for (int e=0; e<eCtr; e++) {
					
					if ((UI.RElem[eles[e]].Src==srcs[s]) && (UI.RElem[eles[e]].Layer==lays[l])) {
				
						int x = UI.RElem[eles[e]].Rx;
						// Converts the top-left UI y to the batch's bottom-up y on a 1000-px-high
						// screen. For example, the menu button at Ry 922 with Rh 58 lands at y 20.
						int y = 1000-UI.RElem[eles[e]].Ry-UI.RElem[eles[e]].Rh; 
						int w = UI.RElem[eles[e]].Rw;
						int h = UI.RElem[eles[e]].Rh;
						int srcX = UI.RElem[eles[e]].Sx;
						int srcY = UI.RElem[eles[e]].Sy;
						int srcW = UI.RElem[eles[e]].Sw;
						int srcH = UI.RElem[eles[e]].Sh;
							
						if (CurrOpac!=UI.RElem[eles[e]].Opac) {
							CurrOpac=UI.RElem[eles[e]].Opac;
							batch.setColor(1, 1, 1, CurrOpac);
						}
				 		
						// Uses the plain region draw when no scaling or flipping is needed.
						// Otherwise it uses the SpriteBatch overload that stretches the source
						// region to w x h and applies the flips.
						if ((w==srcW) && (h==srcH) && (!UI.RElem[eles[e]].FlipH) && (!UI.RElem[eles[e]].FlipV)) {
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX, srcY, w, h); 
						} else {
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h, 
								srcX, srcY, srcW, srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);	
						}
						
					}

				}
			}
		}
		
		CurrOpac=1f;
		batch.setColor(1, 1, 1, CurrOpac);
		
		// DIALOG
		
		if (vrs.DialogBox>0) {
			// Dims the whole screen behind the dialog, using the fade value for the overlay's
			// alpha.
			batch.setColor(1, 1, 1, vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver, 0, 0, vrs.camW, vrs.camH);
			batch.setColor(1, 1, 1, 1);
		
			CurrOpac=1;
			// Dialog elements are checked only for Render, not Active. Their range ends at
			// Dia.RelemID and they are drawn in index order, without layer sorting.
			for (int e = 400; e < Dia.RelemID; e++) { // dialog elements start at 400
				
				if (UI.RElem[e].Render) { 

					int x = UI.RElem[e].Rx;
					int y = 1000-UI.RElem[e].Ry-UI.RElem[e].Rh; 
					int w = UI.RElem[e].Rw;
					int h =  UI.RElem[e].Rh;
					int srcX = UI.RElem[e].Sx;
					int srcY = UI.RElem[e].Sy;
					int srcW = UI.RElem[e].Sw;
					int srcH = UI.RElem[e].Sh;
							
					if (CurrOpac!=UI.RElem[e].Opac) {
						CurrOpac=UI.RElem[e].Opac;
						batch.setColor(1, 1, 1, CurrOpac);
					}
				 		
					if ((w==srcW) && (h==srcH) && (!UI.RElem[e].FlipH) && (!UI.RElem[e].FlipV)) { 
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcX, srcY, w, h); 
					} else {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h, 
							srcX, srcY, srcW, srcH, UI.RElem[e].FlipH, UI.RElem[e].FlipV);	
					}
				
				}
	
			}
 
			// Each dialog button has 10 values in DiaMos. Its hover id is 900 plus its index, and
			// its glow is drawn from bitmap 6 at twice the source size.
			for (int i=0;i<Dia.DiaMoCtr;i++) {
				if (vrs.MouseOver==i+900) {
					batch.setColor(1, 1, 1, UI.Sett_GlwOpac*0.5f);
					batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[i*10+4], 1000-Dia.DiaMos[i*10+5]-102, Dia.DiaMos[i*10+8]*2,  Dia.DiaMos[i*10+9]*2, 
							Dia.DiaMos[i*10+6], Dia.DiaMos[i*10+7], 	Dia.DiaMos[i*10+8], Dia.DiaMos[i*10+9], false, false);
				}
			}
			
			batch.setColor(1, 1, 1, 1);
			
		}
		
		// The popup is drawn last, so it appears over both the screen and the dialog.
		if (Pop.Active) {
			UI.PopupRTrnd(batch);
		}
		
 		
 	} // rt render end
	
	// ========================================================================================

	
	public static void CleanUp() {
		
		// Frees the images of the two bitmaps that ScreenInits sized.
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[101].DisposeImgs();

 	}
	 
	// ==================================================================================================== 
	
}
