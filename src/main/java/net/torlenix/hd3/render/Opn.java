/*
 * Builds and runs the opening-hand screen shown before a battle. ScreenInits resets the UI and
 * sizes three scratch bitmaps (BMD 100–102). PreRnds paints fixed art into bitmap 100 and
 * registers render elements, and MOinits adds the input elements. CardPres, VariableUItexts,
 * RTinputs, RTcardanim and RTrender then update and draw the screen. All state is static and
 * shared through indexes into UI.RElem and UI.IElem, so the calls must keep this order: later
 * steps read indexes that earlier ones set.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.cardgen.Cini;
import net.torlenix.hd3.cardgen.MrcCrd;
import net.torlenix.hd3.vrs;

public class Opn {


	/**
	 * Screen x/y pairs for clickable cards: slots 0–13 hold hand cards (hand index i at i*2,
	 * i*2+1), 16–17 the flagship card and 18–19 the mercenary card.
	 */
	public static int CardCoords[] = new int [20];
	/**
	 * Next free UI.RElem index; reset to 0 in ScreenInits and advanced by every element that
	 * PreRnds and MOinits add.
	 */
	private static int MaxID = -1;
	
	/**
	 * Number of fixed UI.IElem slots at the front of the input list: New Hand and Play, plus 1 for
	 * the flagship box, 2 for the mercenary box and 4 for boosts (button plus three slots).
	 */
	private static int FixBtnCount = 2;
	/**
	 * Range of UI.IElem slots holding per-card buttons; it starts right after the fixed buttons
	 * and is rebuilt by CardPres.
	 */
	private static int BtnIDstart = -1;
	private static int BtnIDend = -1;
	
	/**
	 * Range of UI.RElem slots holding per-card art and frames (two elements per card), rebuilt by
	 * CardPres and faded by RTcardanim.
	 */
	private static int SubIDstart = -1;
	private static int SubIDend = -1;
	
	/**
	 * End of the render slots that the previous CardPres left after the sub-elements; anything
	 * between SubIDend and here is deactivated when the hand shrinks.
	 */
	private static int SubBtnIDend = -1;
	
	/**
	 * UI.RElem index of the full-screen darkening quad, shown only while a popup is open.
	 */
	private static int DarkOverlay = -1;
	
	/**
	 * UI.RElem index of the first of the three boost slot elements, whose source rect RTinputs
	 * switches each frame.
	 */
	private static int BoostSlots = -1;
	
	/**
	 * Render slots for the mercenary portrait and its frame, which RTinputs reconfigures depending
	 * on whether a mercenary is chosen.
	 */
	private static int MercImage = -1;
	private static int MercBorder = -1;
	
	/**
	 * Last text built and last text actually rendered; VariableUItexts redraws a strip only when
	 * these differ, so clearing the _RND copies forces a redraw.
	 */
	private static String TopBoxText = "";
	private static String TopBoxText_RND = "";
	private static String BtmBarText = "";
	private static String BtmBarText_RND = "";
	
	/**
	 * True only in default mode once the player's level reaches the boost unlock level; it decides
	 * which boost elements and buttons exist.
	 */
	private static boolean ShowBoosts = true;
	
	public static void ScreenInits() {
		
		// DefaultUIelem returns how many elements it added, so each call below adds to MaxID to
		// keep the next free slot correct.
		MaxID = 0;
		
		TopBoxText_RND = "";
		BtmBarText_RND = "";
		
		UI.ResetElements();
		
		//bool for showing boosts
		if (Cini.DefaultMode) {
			if (Plr.Level() < Plr.Unlock_boosts) {
				ShowBoosts = false;
			}else{
				ShowBoosts = true;
			}
		}else{
			ShowBoosts = false;
		}
		
		//===========================================
		//=========== INIT VARIABLE IMAGES ==========
		//===========================================
		
		vrs.BMD[100].Initer(0,2048,1024,2048,1024,true,true);
		// Bitmap 101 holds the top-box and bottom-bar text, and bitmap 102 holds the hand's card
		// frames and art.
		vrs.BMD[101].Initer(0,1024,256,1024,256,true,true);
		vrs.BMD[102].Initer(0,2048,512,2048,512,true,true);
		
		//=============================================
		//================= UI Elements ===============
		//=============================================
		
		MaxID += UI.DefaultUIelem(0,0,930,1600,70,MaxID,0);
		MaxID += UI.DefaultUIelem(1,106,10,1388,218,MaxID,0);
		MaxID += UI.DefaultUIelem(2,42,936,264,58,MaxID,1);
		MaxID += UI.DefaultUIelem(2,1294,936,264,58,MaxID,1);
		MaxID += UI.DefaultUIelem(4,326,940,16,50,MaxID,1);
		MaxID += UI.DefaultUIelem(4,1272,940,16,50,MaxID,1);
		
	}
	
	public static void PreRnds() {
		
		//__Main button textures
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		// Button captions are rendered one at a time into bitmap 4, then copied into bitmap 100 at
		// x 4, 272 and 540 on row 297.
		Txt.TF_spaceSize = 7;
		
		vrs.BMD[100].ClearPixmap(0,0,vrs.BMD[100].Pw,vrs.BMD[100].Ph);

		UI.ElementPres(100,4,4,100,1306,210);
		UI.ElementPres(100,4,218,100,906,62);
		
		Txt.RenderText("NEW HAND",-1,0,0,264,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,4,297,0,0,264,37);
		Txt.RenderText("PLAY",-1,0,0,264,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,272,297,0,0,264,37);
		Txt.RenderText("BOOSTS",-1,0,0,264,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,540,297,0,0,264,37);
		
		//__Boost slots
		if (ShowBoosts) {
			
			// The gray square is painted with SourceOver. Blending is then set to None so that
			// filling with CLEAR replaces the inside with transparency instead of blending over
			// it. This leaves a 2-pixel gray border at 6,350.
			Pixmap.setBlending(Pixmap.Blending.SourceOver);
				
				vrs.BMD[100].Pmap.setColor(new Color(0.25f,0.25f,0.25f,1f));
				vrs.BMD[100].Pmap.fillRectangle(6,350,90,90);
				
				
			Pixmap.setBlending(Pixmap.Blending.None);
			
				vrs.BMD[100].Pmap.setColor(Color.CLEAR);
				
				vrs.BMD[100].Pmap.fillRectangle(8,352,86,86);
				
				
				for (int b = 0; b < 3; b++) {
					if (Plr.ActBsts[b] >= 0) {
						if (Cini.GameMode == Btl.GM_ExplorationGate) {
							// In exploration-gate mode the slot index b is passed to CrdRnd.
							// Otherwise the boost id from ActBsts is passed, and only boosts
							// marked Active are drawn.
							Crd.CrdRnd((b*100)+106,350,90,b,14,vrs.BMD[100].Pmap);
						}else{
							//Player has this boost
							if (Plr.Boosts[Plr.ActBsts[b]].Active) Crd.CrdRnd((b*100)+106,350,90,Plr.ActBsts[b],14,vrs.BMD[100].Pmap);
						}
					}
				}
			
		}
		
		//__Info boxes
		if (vrs.OpeningFlagBox  ||  vrs.OpeningMercBox) UI.ElementPres(100,1314,4,100,418,210);
		
		String txt;
		int SprSize, sht, Ix, Iy;
		if (vrs.OpeningFlagBox) {
			
			txt = "<ital>Flagship<ital>";
			Txt.RenderText(txt,Txt.Dialog_TF,0,0,200,40,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,1314,231,0,0,200,40);
			
			txt = "<fs24>\nYour flagship\nis available for\nthis battle.<fs24>";
			Txt.TF_spaceSize = 7;
			Txt.TF_linebreakPix = 29;
			Txt.RenderText(txt,-1,0,0,200,140,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,1314,267,0,0,200,120);
			
			Crd.CrdRnd(1520,220,180,73,3,vrs.BMD[100].Pmap);
			
			SprSize = 292;
			if (vrs.OnAndroid) SprSize = SprSize / 2;
			// Sprite indexes address sheets of 49 cells in a 7x7 grid starting at bitmap 20. For
			// example, Sprite 60 gives sheet 1 (BMD[21]) and cell 11, which is column 4 and row 1,
			// so with SprSize 292 it copies from 1168,292.
			sht = (int)Math.floor(vrs.Plrs[vrs.OpenPlr].DeckMaster[73].Sprite/49.0);
			Ix = ((int)Math.floor((vrs.Plrs[vrs.OpenPlr].DeckMaster[73].Sprite % 49) % 7)) * SprSize;
			Iy = ((int)Math.floor((vrs.Plrs[vrs.OpenPlr].DeckMaster[73].Sprite % 49) / 7.0)) * SprSize;
			
			if (vrs.Plrs[vrs.OpenPlr].DeckMaster[73].Hue > 0) {
				// Hued sprites are copied into scratch bitmap 10 with blending off, so old pixels
				// are replaced. They are recoloured there and then placed at 1736,4. Unhued
				// sprites are copied straight across.
				Pixmap.setBlending(Pixmap.Blending.None);
				vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[sht+20].Pmap,0,0,Ix,Iy,SprSize,SprSize);
				Util.PixOpsCol(vrs.Plrs[vrs.OpenPlr].DeckMaster[73].Hue,100,100,SprSize,SprSize,Color.WHITE);
				vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap,1736,4,0,0,SprSize,SprSize);
			}else{
				vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[sht+20].Pmap,1736,4,Ix,Iy,SprSize,SprSize);	
			}
			
		}
		if (vrs.OpeningMercBox) {
			
			txt = "<ital>Mercenary<ital>";
			Txt.RenderText(txt,Txt.Dialog_TF,0,0,200,40,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,1314,431,0,0,200,40);
			
			txt = "<fs24>You can choose\na mercenary\nfor this battle.<fs24>";
			Txt.TF_spaceSize = 7;
			Txt.TF_linebreakPix = 29;
			Txt.RenderText(txt,-1,0,0,200,140,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,1314,467,0,0,200,120);
			
			if (vrs.OpenMercID >= 0) {
				// OpenMercDat is read as three two-character fields at offsets 0, 2 and 4, so it
				// needs at least six characters. Each field is decoded by Msc.FixDecr before
				// MrcCrd builds the mercenary card.
				int mid = Msc.FixDecr(vrs.OpenMercDat.substring(0,2));
				int maff = Msc.FixDecr(vrs.OpenMercDat.substring(2,4));
				int mval = Msc.FixDecr(vrs.OpenMercDat.substring(4,6));
				MrcCrd.MercDataToCard(mid,maff,mval);
				Crd.CrdRnd(1520,420,180,73,4,vrs.BMD[100].Pmap);
			}
			
			SprSize = 292;
			if (vrs.OnAndroid) SprSize = SprSize / 2;
			int spr = 588;
			// Placeholder art: 588/49 gives sheet 12 (BMD[32]), and the hard-coded cell 0 copies
			// its top-left SprSize square to 1012,304, where RTinputs points the empty-mercenary
			// image.
			sht = (int)Math.floor(spr/49.0);
			Ix = ((int)Math.floor((0) % 7)) * SprSize;
			Iy = ((int)Math.floor((0) / 7.0)) * SprSize;				
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[sht+20].Pmap,1012,304,Ix,Iy,SprSize,SprSize);
			
			if (vrs.OpenMercID >= 0) {

				sht = (int)Math.floor(MrcCrd.mercCard.Sprite/49.0);
				Ix = ((int)Math.floor((MrcCrd.mercCard.Sprite % 49) % 7)) * SprSize;
				Iy = ((int)Math.floor((MrcCrd.mercCard.Sprite % 49) / 7.0)) * SprSize;
				
				if (MrcCrd.mercCard.Hue >  0) {
					Pixmap.setBlending(Pixmap.Blending.None);
					vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[sht+20].Pmap,0,0,Ix,Iy,SprSize,SprSize);
					Util.PixOpsCol(MrcCrd.mercCard.Hue,100,100,SprSize,SprSize,Color.WHITE);
					vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap,1736,304,0,0,SprSize,SprSize);
				}else{
					vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[sht+20].Pmap,1736,304,Ix,Iy,SprSize,SprSize);	
				}
				
			}
			
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_spaceSize = 7;
			Txt.RenderText("CHOOSE",-1,0,0,170,37,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,914,231,0,0,170,37);
			
		}
		
		// SimpleAdd reads as destination x, y, w, h, opacity, layer, source bitmap, then source
		// rect; the arguments match the fields that RTrender draws from.
		UI.RElem[MaxID].SimpleAdd(147,14,1306,210,0.6f * UI.Sett_DrkOpac,3,100,4,4,1306,210);
		MaxID++;
		
		MaxID += UI.DefaultUIelem(3,148,16,1304,206,MaxID,1);
		UI.RElem[MaxID].SimpleAdd(288,24,1024,190,1f,6,101,0,0,1024,190);
		MaxID++;
		
		UI.RElem[MaxID].SimpleAdd(347,934,906,62,0.6f * UI.Sett_DrkOpac,3,100,4,218,906,62);
		MaxID++;
		
		MaxID += UI.DefaultUIelem(3,348,936,904,58,MaxID,1);
		UI.RElem[MaxID].SimpleAdd(360,936,880,58,1f,6,101,0,198,880,58);
		MaxID++;
		
		//New Hand, Play
		UI.RElem[MaxID].SimpleAdd(42,936,264,58,1f,6,100,4,284,264,58);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(1294,936,264,58,1f,6,100,272,284,264,58);
		MaxID++;
		
		//Boost slots
		if (ShowBoosts) {
			
			// The three slot elements take consecutive indexes from here; RTinputs addresses them
			// as BoostSlots+i.
			BoostSlots = MaxID;
			
			for (int i = 0; i < 3; i++) {
				UI.RElem[MaxID].SimpleAdd((i*110)+643,490,94,94,1f,6,100,4,348,94,94);
				MaxID++;
			}
			
			MaxID += UI.DefaultUIelem(2,668,602,264,58,MaxID,1);
			UI.RElem[MaxID].SimpleAdd(668,602,264,58,1f,6,100,540,284,264,58);
			MaxID++;
			
		}
		
		if (vrs.OpeningFlagBox) {
			
			MaxID += UI.DefaultUIelem(1,76,270,500,218,MaxID,0);
			UI.RElem[MaxID].SimpleAdd(117,274,418,210,0.6f * UI.Sett_DrkOpac,3,100,1314,4,418,210);
			MaxID++;
			MaxID += UI.DefaultUIelem(3,116,276,416,206,MaxID,1);
			UI.RElem[MaxID].SimpleAdd(322,276,200,180,1f,6,100,1314,218,200,180);
			MaxID++;
			
			// The source rect depends on the platform because Android sprites are half size (146
			// instead of 292). The small-name variant starts higher and is taller on screen.
			if (vrs.OnAndroid) {
				if (vrs.HandNameTextSmall) {
					UI.RElem[MaxID].SimpleAdd(134,309,178,159,1f,15,100,1737,12,144,129);
				}else{
					UI.RElem[MaxID].SimpleAdd(134,313,178,155,1f,15,100,1737,14,144,125);
				}
			}else{
				if (vrs.HandNameTextSmall) {
					UI.RElem[MaxID].SimpleAdd(134,309,178,159,1f,15,100,1738,21,288,257);
				}else{
					UI.RElem[MaxID].SimpleAdd(134,313,178,155,1f,15,100,1738,24,288,251);
				}
			}
			UI.RElem[MaxID].FlipH = vrs.Plrs[vrs.OpenPlr].DeckMaster[73].Hflip;
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(131,287,184,184,1f,16,100,1518,218,184,184);
			MaxID++;
			// These match the flagship input element at 133,289 added in MOinits.
			CardCoords[16] = 133;
			CardCoords[17] = 289;
			
		}
		
		if (vrs.OpeningMercBox) {
			
			MaxID += UI.DefaultUIelem(1,1024,270,500,218,MaxID,0);
			UI.RElem[MaxID].SimpleAdd(1065,274,418,210,0.6f * UI.Sett_DrkOpac,3,100,1314,4,418,210);
			MaxID++;
			MaxID += UI.DefaultUIelem(3,1064,276,416,206,MaxID,1);
			UI.RElem[MaxID].SimpleAdd(1079,276,200,160,1f,6,100,1314,418,200,160);
			MaxID++;
			
			// Added with opacity 0.5 and the frame hidden; RTinputs brightens the image and shows
			// the frame once a mercenary is chosen.
			MercImage = MaxID;
			if (vrs.OnAndroid) {
				UI.RElem[MaxID].SimpleAdd(1288,290,178,178,1f,15,100,1013,305,144,144);
			}else{
				UI.RElem[MaxID].SimpleAdd(1288,290,178,178,1f,15,100,1014,306,288,288);	
			}
			UI.RElem[MaxID].FlipH = false;
			UI.RElem[MaxID].Opac = 0.5f;
			MaxID ++;
			
			MercBorder = MaxID;
			UI.RElem[MaxID].SimpleAdd(1285,287,184,184,1f,16,100,1518,418,184,184);
			UI.RElem[MaxID].Render = false;
			MaxID++;
			CardCoords[18] = 1287;
			CardCoords[19] = 289;
			
			MaxID += UI.DefaultUIelem(2,1094,424,170,58,MaxID,3);
			UI.RElem[MaxID].SimpleAdd(1094,424,170,58,1f,9,100,914,218,170,58);
			MaxID++;
			
		}
		
		DarkOverlay = MaxID;
		// Opacity is a tenth of setting 7; for example, a setting of 5 gives 0.5.
		UI.RElem[MaxID].SimpleAdd(0,0,1600,1000,Setts.SettVals[7] * 0.1f,13,0,2,214,32,32);
		MaxID++;
		
		FixBtnCount = 2;
		if (vrs.OpeningFlagBox) FixBtnCount++;
		if (vrs.OpeningMercBox) FixBtnCount += 2;
		if (ShowBoosts) FixBtnCount += 4;
		
		// Per-card elements start FixBtnCount slots past MaxID. MOinits advances MaxID once per
		// button with a glow element and once per boost slot, which is never more than
		// FixBtnCount. MOinits must therefore run after this point and before CardPres.
		SubIDstart = MaxID + FixBtnCount;
		SubIDend = SubIDstart;
		SubBtnIDend = SubIDstart;
		
		// Only uploaded once at the end, so all painting into bitmap 100 above must finish before
		// this call.
		vrs.BMD[100].DrawToTxtr();	
		
	}
	
	public static void VariableUItexts() {
		
		boolean draw = false;

		TopBoxText = "";
		
		String TBT_title = "<ital>Your opening hand<ital>";
		
		int hndctr = vrs.Plrs[vrs.OpenPlr].HandCtr();
		int dckctr = vrs.Plrs[vrs.OpenPlr].DeckCtr();
		int newctr = hndctr;
		// The new-hand size is one less than the current hand, except when FirstMull is set, and
		// never below 3. For example, a hand of 5 with FirstMull false gives 4, and a hand of 3
		// gives 2, raised to 3.
		if (!vrs.Plrs[vrs.OpenPlr].FirstMull) newctr--;
		if (newctr < 3) newctr = 3;
			
		String TBT_main = "<fs24>\nYou have drawn the " + hndctr + " card";
		if (hndctr != 1) TBT_main += "s";
		TBT_main += " at the bottom of the screen as your opening hand.\nYou may choose to shuffle these back into your deck and draw a new hand of " + newctr + " card";
		if (newctr != 1) TBT_main += "s";
		TBT_main += ".\n" + vrs.ClickTapCap + " the 'play' button when you are ready to start the battle.<fs24>";

		TopBoxText = TBT_title + TBT_main;
		
		// The base name is looked up at BaseID+9 in vrs.engNamesEnergy.
		BtmBarText = "Hand : " + hndctr + " cards" + "     Deck : " + dckctr + " cards" + "     Base : " + vrs.engNamesEnergy[vrs.Plrs[vrs.OpenPlr].BaseID+9];
		
		// Because ScreenInits clears the _RND copies, the first call always renders. Later calls
		// render only when a count or the base changes.
		if (!TopBoxText.equals(TopBoxText_RND)) {
			
			TopBoxText_RND = TopBoxText;
			draw = true;
			
			Txt.RenderText(TBT_title,Txt.Dialog_TF,0,0,800,40,true,false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap,112,0,0,0,800,40);
			
			Txt.TF_spaceSize = 7;
			Txt.TF_linebreakPix = 29;
			Txt.RenderText(TBT_main,-1,0,0,1024,160,true,false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap,0,36,0,0,1024,154);
			
		}
		
		if (!BtmBarText.equals(BtmBarText_RND)) {
			
			BtmBarText_RND = BtmBarText;
			draw = true;
			
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_spaceSize = 7;
			Txt.RenderText(BtmBarText_RND,-1,0,0,880,40,true,false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap,0,211,0,0,880,40);
			
		}

		// The texture upload is skipped when neither strip changed.
		if (draw) {
			vrs.BMD[101].DrawToTxtr();
		}
		
	}
	
	public static void CardPres(boolean anim) {
		
		int ctr = 0;
		// Each card is drawn into bitmap 102: its frame at x ctr*184+6, row 6, and its art at x
		// ctr*SprSize, row 190. Cards are packed by ctr, so empty hand slots leave no gaps.
		Pop.SrcID = -1;
		
		int SprSize = 292;
		if (vrs.OnAndroid) SprSize = SprSize / 2;
		
		vrs.BMD[102].Pmap.setColor(Color.CLEAR);
		Pixmap.setBlending(Pixmap.Blending.None);
		// The clear covers only the frame strip, 1296 by 184.
		vrs.BMD[102].Pmap.fillRectangle(0,0,1296,184);
		
		int i;
		for (i=0; i<7; i++) {
			
			if (vrs.Plrs[vrs.OpenPlr].Hand[i] >= 0) {
				
				Crd.CrdRnd((ctr*184)+6,6,180,i,2,vrs.BMD[102].Pmap);
				
				int sht = (int)Math.floor(vrs.Plrs[vrs.OpenPlr].DeckMaster[vrs.Plrs[vrs.OpenPlr].Hand[i]].Sprite/49.0);
				int Ix = ((int)Math.floor((vrs.Plrs[vrs.OpenPlr].DeckMaster[vrs.Plrs[vrs.OpenPlr].Hand[i]].Sprite % 49) % 7)) * SprSize;
				int Iy = ((int)Math.floor((vrs.Plrs[vrs.OpenPlr].DeckMaster[vrs.Plrs[vrs.OpenPlr].Hand[i]].Sprite % 49) / 7.0)) * SprSize;
				vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[sht+20].Pmap,ctr*SprSize,190,Ix,Iy,SprSize,SprSize);
				
				ctr++;
				
			}
			
		}
		
		//kill subelements
		for (i = SubIDstart; i < SubIDend; i++) {
			UI.RElem[i].Active = false;
		}
		// Elements from the previous hand are deactivated and the range restarts, so CardPres can
		// be called again after every hand change.
		SubIDend = SubIDstart;
		
		//========== Canvas SRC, DEST
		//========== UI elements
		
		int w = ctr * 180;
		// Cards are 180 wide with 30-pixel gaps, centred on a 1600-wide screen. For example, 5
		// cards give 900+120=1020, so w=(1600-1020)/2=290 and the cards start at x 290, 500, 710
		// and so on.
		if (ctr > 1) w += ((ctr-1) * 30);
		w = (int)Math.floor((1600.0-w)*0.5);
		
		ctr = 0;
		for (i = 0; i < 7; i++) {
			
			if (vrs.Plrs[vrs.OpenPlr].Hand[i] >= 0) {
				
				if (vrs.OnAndroid) {
					if (vrs.HandNameTextSmall) {
						// First element per card is the art cropped from row 190+ of bitmap 102;
						// second is the frame, which starts fully transparent when anim is true so
						// RTcardanim can fade it in.
						UI.RElem[SubIDend].SimpleAdd((w+1)+(ctr*210),710,178,159,1f,15,102,(ctr*SprSize)+1,198,144,129);
					}else{
						UI.RElem[SubIDend].SimpleAdd((w+1)+(ctr*210),714,178,155,1f,15,102,(ctr*SprSize)+1,200,144,125);	
					}
				}else{
					if (vrs.HandNameTextSmall) {
						UI.RElem[SubIDend].SimpleAdd((w+1)+(ctr*210),710,178,159,1f,15,102,(ctr*SprSize)+2,207,288,257);
					}else{
						UI.RElem[SubIDend].SimpleAdd((w+1)+(ctr*210),714,178,155,1f,15,102,(ctr*SprSize)+2,210,288,251);	
					}
				}
				UI.RElem[SubIDend].FlipH = vrs.Plrs[vrs.OpenPlr].DeckMaster[vrs.Plrs[vrs.OpenPlr].Hand[i]].Hflip;
				SubIDend++;
				UI.RElem[SubIDend].SimpleAdd((w-2)+(ctr*210),688,184,184,1f,16,102,(ctr*184)+4,4,184,184);
				if (anim) UI.RElem[SubIDend].Opac = 0f;
				SubIDend++;	
				
				//=====================
				//==== Coordinates ====
				//=====================
				CardCoords[i*2] = (ctr*210) + w;
				CardCoords[(i*2)+1] = 690;
								
				ctr++;
				
			}
			
		}
		
		vrs.BMD[102].DrawToTxtr();
		
		//kill buttons
		for (i = BtnIDstart; i < BtnIDend; i++) {
			UI.IElem[i].Active = false;
		}
		BtnIDend = BtnIDstart;
		
		//kill subbuttons
		for (i = SubIDend; i < SubBtnIDend; i++) {
			UI.RElem[i].Active = false;
		}
		SubBtnIDend = SubIDend;
		
		ctr = 0;
		for (i = 0; i < 8; i++) { //checks one more hand slot than the card loops above
			if (vrs.Plrs[vrs.OpenPlr].Hand[i] >= 0) {
				// Each card button gets mouse-over id i+10. Hand index 0–7 gives 10–17, the range
				// that RTinputs checks against the hand while a popup is open.
				UI.IElem[BtnIDend].SimpleAdd(w + (ctr*210),690,180,180,i+10,-1,0,0,0,0,0,1,-1,0,0,0,0);
				BtnIDend++;
				ctr++;
			}
		}
		
	}
	
	public static void MOinits() {
		
		//0 : New Hand
		//1 : Play
		UI.IElem[0].SimpleAdd(42,936,264,58,1,MaxID,20,914,308,102,UI.Sett_GlwOpac*0.5f,9,3,320,84,154,51);
		MaxID++;
		UI.IElem[1].SimpleAdd(1294,936,264,58,2,MaxID,1272,914,308,102,UI.Sett_GlwOpac*0.5f,9,3,320,84,154,51);
		MaxID++;
		
		//Boosts
		int varBtn = 0;
		int i;
		if (ShowBoosts) {
			//2 : Boosts
			UI.IElem[2].SimpleAdd(668,602,264,58,3,MaxID,646,580,308,102,UI.Sett_GlwOpac*0.5f,9,3,320,84,154,51);
			MaxID++;
			varBtn++;
			
			for (i = 0; i < 3; i++) {
				// varBtn counts the buttons added after the first two, so each goes to
				// UI.IElem[varBtn+2]. The resulting count equals FixBtnCount from PreRnds.
				UI.IElem[varBtn+2].SimpleAdd((i*110)+645,492,90,90,i+20,-1,0,0,0,0,0,0,0,0,0,0,0);
				MaxID++;
				varBtn++;
			}
			
		}
		
		//Info boxes
		if (vrs.OpeningFlagBox) {
			UI.IElem[varBtn+2].SimpleAdd(133,289,180,180,18,-1,0,0,0,0,0,0,-1,0,0,0,0);
			varBtn++;
		}
		if (vrs.OpeningMercBox) {
			UI.IElem[varBtn+2].SimpleAdd(1287,289,180,180,30,-1,0,0,0,0,0,0,-1,0,0,0,0);
			varBtn++;
			UI.IElem[varBtn+2].SimpleAdd(1094,424,170,58,31,MaxID,1072,402,214,102,UI.Sett_GlwOpac*0.5f,12,3,208,84,107,51);
			MaxID++;
			varBtn++;
		}
		
		// Card buttons are appended after the fixed buttons by CardPres.
		BtnIDstart = FixBtnCount;
		BtnIDend = FixBtnCount;
		
		// Glows start hidden; RTinputs shows at most one at a time.
		for (i = 0; i < FixBtnCount; i++) {
			if (UI.IElem[i].GWid >= 0) {
				UI.RElem[UI.IElem[i].GWid].Render = false;
			}
		}
		
	}
	
	public static void RTinputs() {
		
		int i;
		
		//Pop
		if (Pop.Active) {
			for (i = 0; i < FixBtnCount; i++) {
				UI.IElem[i].HasMO = false;
				if (UI.IElem[i].MOid >= 10 && UI.IElem[i].MOid <= 17) { if (vrs.Plrs[vrs.OpenPlr].Hand[UI.IElem[i].MOid-10] >= 0) UI.IElem[i].HasMO = true; }
				if (vrs.OpeningFlagBox  &&  UI.IElem[i].MOid == 18)  UI.IElem[i].HasMO = true;
				if (UI.IElem[i].MOid >= 20 && UI.IElem[i].MOid <= 22) UI.IElem[i].HasMO = true;
				if (vrs.OpeningMercBox &&  UI.IElem[i].MOid == 30)  {
					if (vrs.OpenMercID >= 0)  UI.IElem[i].HasMO = true;
				}
			}
		}else{
			for (i = 0; i < FixBtnCount; i++) {
				UI.IElem[i].HasMO = true;
			}
		}
		
		//Boosts
		if (ShowBoosts) {
			for (i = 0; i < 3; i++) {
				if (Plr.ActBsts[i] >= 0) {
					if (Cini.GameMode == Btl.GM_ExplorationGate) {
						// An available boost points its slot at the card drawn at (i*100)+104 in
						// bitmap 100, on layer 15. An empty or inactive slot shows the empty
						// square at x 4 on layer 6.
						UI.RElem[BoostSlots+i].Sx = (i*100)+104;
						UI.RElem[BoostSlots+i].Layer = 15;
					}else{
						//Player has this boost
						if (Plr.Boosts[Plr.ActBsts[i]].Active) {
							UI.RElem[BoostSlots+i].Sx = (i*100)+104;
							UI.RElem[BoostSlots+i].Layer = 15;
						}else{
							UI.RElem[BoostSlots+i].Sx = 4;
							UI.RElem[BoostSlots+i].Layer = 6;
						}
					}
				}else{
					UI.RElem[BoostSlots+i].Sx = 4;
					UI.RElem[BoostSlots+i].Layer = 6;
				}
			}
		}
		
		// All glows are hidden first. Then only the first active, enabled, hovered button with a
		// glow element is shown, and the break keeps it to one.
		for (i = 0; i < BtnIDend; i++) {
			if (UI.IElem[i].GWid >= 0) {
				UI.RElem[UI.IElem[i].GWid].Render = false;
			}
		}
		for (i = 0; i < BtnIDend; i++) {
			if (UI.IElem[i].Active && UI.IElem[i].HasMO && vrs.MouseOver == UI.IElem[i].MOid && UI.IElem[i].GWid >= 0) {
				UI.RElem[UI.IElem[i].GWid].Render = true;
				break;
			}
		}
		
		//Image
		if (vrs.OpeningMercBox) {
			// With a mercenary chosen, the portrait shows the card art drawn at 1736,304 at full
			// opacity with its frame. Without one, it falls back to the half-transparent
			// placeholder near 1012,304.
			if (vrs.OpenMercID >= 0) {
				UI.RElem[MercBorder].Render = true;
				UI.RElem[MercImage].Opac = 1f;
				UI.RElem[MercImage].FlipH = MrcCrd.mercCard.Hflip;
				UI.RElem[MercImage].Rx = 1288;
				UI.RElem[MercImage].Rw = 178;
				if (vrs.OnAndroid) {
					if (vrs.HandNameTextSmall) {
						UI.RElem[MercImage].Ry = 309;
						UI.RElem[MercImage].Rh = 159;
						UI.RElem[MercImage].Sx = 1737;
						UI.RElem[MercImage].Sy = 312;
						UI.RElem[MercImage].Sw = 144;
						UI.RElem[MercImage].Sh = 129;
					}else{
						UI.RElem[MercImage].Ry = 313;
						UI.RElem[MercImage].Rh = 155;
						UI.RElem[MercImage].Sx = 1737;
						UI.RElem[MercImage].Sy = 314;
						UI.RElem[MercImage].Sw = 144;
						UI.RElem[MercImage].Sh = 125;
					}
				}else{
					if (vrs.HandNameTextSmall) {
						UI.RElem[MercImage].Ry = 309;
						UI.RElem[MercImage].Rh = 159;
						UI.RElem[MercImage].Sx = 1738;
						UI.RElem[MercImage].Sy = 321;
						UI.RElem[MercImage].Sw = 288;
						UI.RElem[MercImage].Sh = 257;
					}else{
						UI.RElem[MercImage].Ry = 313;
						UI.RElem[MercImage].Rh = 155;
						UI.RElem[MercImage].Sx = 1738;
						UI.RElem[MercImage].Sy = 324;
						UI.RElem[MercImage].Sw = 288;
						UI.RElem[MercImage].Sh = 251;	
					}
				}
			}else{
				UI.RElem[MercBorder].Render = false;
				UI.RElem[MercImage].Opac = 0.5f;
				UI.RElem[MercImage].Rx = 1288;
				UI.RElem[MercImage].Ry = 290;
				UI.RElem[MercImage].Rw = 178;
				UI.RElem[MercImage].Rh = 178;
				if (vrs.OnAndroid) {
					UI.RElem[MercImage].Sx = 1013;
					UI.RElem[MercImage].Sy = 305;
					UI.RElem[MercImage].Sw = 144;
					UI.RElem[MercImage].Sh = 144;
				}else{
					UI.RElem[MercImage].Sx = 1014;
					UI.RElem[MercImage].Sy = 306;
					UI.RElem[MercImage].Sw = 288;
					UI.RElem[MercImage].Sh = 288;	
				}
				UI.RElem[MercImage].FlipH = false;
			}
		}
		
		//Dark Overlay
		UI.RElem[DarkOverlay].Render = Pop.Active;
		
	}
	
	public static void RTcardanim(boolean AnimComplete) {
		
		float alpha = 0;
		
		// The fade is 0 at time 200 and rises linearly to 1 at 0 or 400. For example, time 50
		// gives 0.75 and time 300 gives 0.5; values are then clamped to 0–1.
		if (vrs.OpenAnimTimer < 200) alpha = (200f-vrs.OpenAnimTimer.floatValue())/200f;
		if (vrs.OpenAnimTimer > 200) alpha = (vrs.OpenAnimTimer.floatValue()-200f)/200f;
		
		if (alpha < 0) alpha = 0;
		if (alpha > 1) alpha = 1;
		
		// A finished animation forces the sub-elements fully opaque whatever the timer says.
		if (AnimComplete) alpha = 1;
		
		for (int i = SubIDstart; i < SubIDend; i++) {
			UI.RElem[i].Opac = alpha;
		}
		
	}
	
	public static void RTrender(SpriteBatch batch) {
		
		//__Initialize + resets
		if (batch.getColor().a != 1) batch.setColor(1,1,1,1);
		
		//__Layer & Source sort
		int i;
		int lCtr = 0;
		int [] lays = new int [50];
		// Unused layer slots are filled with 51 so that after sorting they fall behind the real
		// layers. Only the first lCtr entries are read, which assumes layers below 51.
		for (i = 0; i < 50; i++) lays[i] = 51;
		int sCtr = 0;
		int [] srcs = new int [113];
		for (i = 0; i < 113; i++) srcs[i] = -1;
		
		boolean found;
		int k,j;
		
		//__Via & Count
		int eCtr = 0;
		int [] eles = new int [400];
		for (i = 0; i < 400; i++) eles[i] = -1;
		
		// Only slots 0–399 are scanned; dialog elements from 400 upward are drawn separately
		// below.
		for (i = 0; i < 400; i++) {
			if (UI.RElem[i].Active && UI.RElem[i].Render) {
				eles[eCtr] = i;
				eCtr++;
				
				k = UI.RElem[i].Layer;
				found = false;
				for (j = 0; j < lCtr; j++) {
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
				for (j = 0; j < sCtr; j++) {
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
		
		//__Export
		vrs.UI_EleCtr = eCtr;
		vrs.UI_LayCtr = lCtr;
		vrs.UI_SrcCtr = sCtr;
		
		//__Render
		float CurrOpac = 1;
		int e;
		// Layers are drawn in ascending order. Within a layer, elements are grouped by source
		// bitmap in order of first appearance, which keeps the batch on one texture at a time.
		for (int l = 0; l < lCtr; l++) {
			for (int s = 0; s < sCtr; s++) {
				for (e = 0; e < eCtr; e++) {
					if (UI.RElem[eles[e]].Src == srcs[s] && UI.RElem[eles[e]].Layer == lays[l]) {
						
						int x = UI.RElem[eles[e]].Rx;
						// Element coordinates have their origin at the top left of a 1000-high
						// screen, while the batch draws from the bottom left. For example, Ry 936
						// and Rh 58 give y 6.
						int y = 1000 - UI.RElem[eles[e]].Ry - (UI.RElem[eles[e]].Rh);
						int w = UI.RElem[eles[e]].Rw;
						int h = UI.RElem[eles[e]].Rh;
						int srcX = UI.RElem[eles[e]].Sx;
						int srcY = UI.RElem[eles[e]].Sy;
						int srcW = UI.RElem[eles[e]].Sw;
						int srcH = UI.RElem[eles[e]].Sh;
						
						// The batch colour changes only when opacity differs from the last element
						// drawn.
						if (CurrOpac != UI.RElem[eles[e]].Opac) {
							CurrOpac = UI.RElem[eles[e]].Opac;
							batch.setColor(1,1,1,CurrOpac);
						}
						
						// Unscaled, unflipped elements use the shorter draw overload; others use
						// the overload that scales and flips.
						if (w == srcW && h == srcH && !UI.RElem[eles[e]].FlipH && !UI.RElem[eles[e]].FlipV) {
							batch.draw(vrs.BMD[srcs[s]].Txtr,x,y,srcX,srcY,w,h);
						}else{
							batch.draw(vrs.BMD[srcs[s]].Txtr,x,y,w,h,srcX,srcY,srcW,srcH,UI.RElem[eles[e]].FlipH,UI.RElem[eles[e]].FlipV);
						}
					}
				}
			}
		}
		CurrOpac = 1;
		batch.setColor(1,1,1,CurrOpac);
		
		//__Dialog
		if (vrs.DialogBox > 0) {
			
			batch.setColor(1,1,1,vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver, 0, 0, vrs.camW, vrs.camH);
			batch.setColor(1,1,1,1);
			
			CurrOpac = 1;
			// Dialog elements are drawn in index order without layer sorting, over a black cover
			// faded by DialogFade.
			for (e = 400; e < Dia.RelemID; e++) {
				
				if (UI.RElem[e].Render) {
					
					int x = UI.RElem[e].Rx;
					int y = 1000 - UI.RElem[e].Ry - (UI.RElem[e].Rh);
					int w = UI.RElem[e].Rw;
					int h = UI.RElem[e].Rh;
					int srcX = UI.RElem[e].Sx;
					int srcY = UI.RElem[e].Sy;
					int srcW = UI.RElem[e].Sw;
					int srcH = UI.RElem[e].Sh;
					if (CurrOpac != UI.RElem[e].Opac) {
						CurrOpac = UI.RElem[e].Opac;
						batch.setColor(1,1,1,CurrOpac);
					}
					if (w == srcW && h == srcH && !UI.RElem[e].FlipH && !UI.RElem[e].FlipV) {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr,x,y,srcX,srcY,w,h);
					}else{
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr,x,y,w,h,srcX,srcY,srcW,srcH,UI.RElem[e].FlipH,UI.RElem[e].FlipV);
					}
					
				}
			}
			
			for (i = 0; i < Dia.DiaMoCtr; i++) {
				// Dialog hover ids are 900+i. Each entry in Dia.DiaMos is a record of 10 values:
				// 4–5 give the position, 6–9 the source rect, and the glow is drawn at twice the
				// source size.
				if (vrs.MouseOver == i+900) {
					batch.setColor(1,1,1,UI.Sett_GlwOpac*0.5f);
					batch.draw(vrs.BMD[6].Txtr,Dia.DiaMos[i*10+4],1000-Dia.DiaMos[i*10+5]-102,Dia.DiaMos[i*10+8]*2,Dia.DiaMos[i*10+9]*2,Dia.DiaMos[i*10+6],Dia.DiaMos[i*10+7],Dia.DiaMos[i*10+8],Dia.DiaMos[i*10+9],false,false);
				}
			}
			batch.setColor(1,1,1,1);
			
		}
		
		//__Popup
		if (Pop.Active) UI.PopupRTrnd(batch);
		
	}
	
	public static void CleanUp() {
		
		// Releases the three bitmaps that ScreenInits sized, so ScreenInits must run again before
		// the screen is reused.
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[101].DisposeImgs();
		vrs.BMD[102].DisposeImgs();
		
	}
	
}
