/*
 * Builds and draws a credits screen with one exit button. ScreenInits resets the UI and prepares
 * bitmap 100. PreRnds renders text through bitmap 4, copies it into bitmap 100, registers render
 * elements and uploads the texture, and MOinits then appends the exit hover element, continuing
 * the MaxID count. Each frame RTinputs picks which highlight shows and RTrender draws active
 * elements by layer; CleanUp releases bitmap 100.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.vrs;

public class Cdt {
	
	/**
	 * Next free slot in UI.RElem; PreRnds resets it and MOinits continues from where PreRnds
	 * stopped, so MOinits must run after PreRnds.
	 */
	private static int MaxID = -1;
	
	private static int FixBtnCount = 1;
	
	public static void ScreenInits() {
		MaxID = 0;
		
		UI.ResetElements();
		
		//BitMapData(100)-- used for screens: UI buttons
		vrs.BMD[100].Initer(0, 1024, 1024, 1024, 1024, true, true);
	}
	
	public static void PreRnds() {
		MaxID = 0;
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
			
		Txt.TF_spaceSize = 7;
		vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);
		Txt.RenderText("EXIT", -1, 0, 0, 264, 37,true,false);
		// Each rendered text is read from the top left of BMD[4], so it is copied into BMD[100]
		// before the next render.
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 13, 0, 0, 264, 37);
		
		vrs.BMD[100].Pmap.setColor(Color.BLACK);
		// Black patch used as the backdrop: the background element stretches its part at
		// 300,4,200,50 to 1000 by 840.
		vrs.BMD[100].Pmap.fillRectangle(296, 0, 208, 58);
		Txt.RenderText("Hidden Dimensions 3" + "<fs24>" + "\n\nConcept, programming, graphics, audio by :\n" + "Alex Example", -1, 0, 0, 900, 220,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 60, 0, 0, 900, 220);
		
		Txt.RenderText("HD3 Supporters & Alpha testers" + "<fs24>" + "\n\nStarPilot, NightOwl, QuietFox, VOID WALKER, red-comet42,\nblueharbor, Silent Oak, Nova, Quill, Ember88,\nDriftwood, Skylark, Hopper, Lantern, Meadow, orbit246, Comet." , -1, 0, 0, 900, 400,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 280, 0, 0, 900, 400);
		
		//UI elements -- Buttons
		MaxID += UI.DefaultUIelem( 2 ,  668, 922,  
				264, 58, MaxID, 0);
		
		// Draws source region 0,0,264,58, which holds the EXIT text copied in at row 13.
		UI.RElem[MaxID].SimpleAdd( 668, 922, 264, 58, 1.0f, 6, 100, 0,0,264,58);
		MaxID += 1;
		
		//UI elements -- Fixed Text -- background
		UI.RElem[MaxID].SimpleAdd(300, 50, 1000, 840, 
				0.6f*UI.Sett_DrkOpac, 3, 100, 300, 4, 200, 50);
		MaxID += 1;
		
		MaxID += UI.DefaultUIelem( 5 ,  350, 300,  900, 16, MaxID, 6);
		
		//sub 
		UI.RElem[MaxID].SimpleAdd( 350, 90, 900, 220, 1.0f, 6, 100, 0, 60, 900, 220);
		MaxID += 1;
		//sub
		UI.RElem[MaxID].SimpleAdd( 350, 360, 900, 400, 1.0f, 6, 100, 0, 280, 900, 400);
		MaxID += 1;
		vrs.BMD[100].DrawToTxtr();
	}
	
	public static void MOinits() {
		//UIElement(0-fixed) -- fixed buttons
		//0 
		UI.IElem[0].SimpleAdd(668, 922, 264, 
				58, 1, MaxID, 646,900,308,102, UI.Sett_GlwOpac*0.5f,
				9, 3, 320,84, 154,51);
		MaxID += 1;

		//Turn off all Fixed UI rendering by default
		for (int i=0; i<(FixBtnCount); i++) {
			// Hides the element that IElem[0] links through GWid, so the highlight starts off
			// until RTinputs finds the mouse over it; the break there shows at most one highlight.
			if (UI.IElem[i].GWid >= 0) {
				UI.RElem[ UI.IElem[i].GWid ].Render = false;
			}
		}
	}
	
	public static void RTinputs() {
		//Turn off all UI render default
		for (int i=0; i<(FixBtnCount); i++) {
			if (UI.IElem[i].GWid >= 0) {
				UI.RElem[ UI.IElem[i].GWid ].Render = false;
			}
		}
		
		//Mouse-over highlight
		for (int i=0; i<(FixBtnCount); i++) {
			if (UI.IElem[i].Active) {
				if (UI.IElem[i].HasMO) {
					if (vrs.MouseOver == UI.IElem[i].MOid) {
						if (UI.IElem[i].GWid >= 0) {
							UI.RElem[ UI.IElem[i].GWid ].Render = true;
							break;
						}
					}
				}
			}
		}
	}
	
	public static void RTrender(SpriteBatch batch) {
		float CurrOpac;
		CurrOpac = 1.0f;
		if (batch.getColor().a != 1) {batch.setColor(1,1,1,1);}
		
		int lCtr=0;
		int[] lays = new int[50];
		for (int i=0; i<(50); i++) {
			// Unused layer slots hold 51 so that after sorting they fall behind the real layers:
			// layers 6 and 3 sort to 3, 6, 51, and so on.
			lays[i] = 51;
		}
		int sCtr=0;
		int[] srcs = new int[113];
		for (int i=0; i<(113); i++) {
			srcs[i] = -1;
		}
		int eCtr=0;
		int[] eles = new int[400];
		for (int i=0; i<(400); i++) {
			eles[i] = -1;
		}
		
		//collect renderable elements and their distinct layers and sources, then sort layers
		for (int i=0;i<(400);i++) {
			if (UI.RElem[i].Active && UI.RElem[i].Render) {
				eles[eCtr] = i;	eCtr+=1;
				int k = UI.RElem[i].Layer;
				boolean found = false;
				for (int j=0; j<(lCtr); j++) {
					if (lays[j] == k) {
						found = true; break;
					}
				}
				if (!found) {
					lays[lCtr] = k; lCtr+=1;
				}
				
				k = UI.RElem[i].Src;
				found = false;
				for (int j=0; j<(sCtr); j++) {
					if (srcs[j] == k) {
						found = true; break;
					}
				}
				if (!found) {
					srcs[sCtr] = k; sCtr+=1;
				}
			}
		}
		Arrays.sort(lays);
		
		int x,y,w,h,srcX,srcY,srcW,srcH;
		vrs.UI_EleCtr = eCtr;
		vrs.UI_LayCtr = lCtr;
		vrs.UI_SrcCtr = sCtr;

		// Lower layers draw first so higher ones cover them; within a layer, elements are grouped
		// by source texture in order of first appearance.
		for (int l=0; l<(lCtr); l++) {
			for (int s=0; s<(sCtr); s++) {
				for (int e=0; e<(eCtr); e++) {
					if (UI.RElem[eles[e]].Src == srcs[s]) {
						if (UI.RElem[eles[e]].Layer == lays[l]) {
							// Turns top-down coordinates into the batch's bottom-up 1000-high
							// space: the exit button at Ry 922 with Rh 58 lands at y 20.
							x = UI.RElem[eles[e]].Rx; y = 1000 - UI.RElem[eles[e]].Ry - UI.RElem[eles[e]].Rh;
							w = UI.RElem[eles[e]].Rw; h = UI.RElem[eles[e]].Rh;
							srcX = UI.RElem[eles[e]].Sx; srcY = UI.RElem[eles[e]].Sy;
							srcW = UI.RElem[eles[e]].Sw; srcH = UI.RElem[eles[e]].Sh;
							
							// The batch color changes only when the opacity differs from the
							// previous draw, and it is reset to opaque at the end.
							if (CurrOpac != UI.RElem[eles[e]].Opac) {
								CurrOpac = UI.RElem[eles[e]].Opac;
								batch.setColor(1,1,1,CurrOpac);
							}
							
							// Same size with no flip uses the plain region draw; otherwise the
							// overload that scales and flips is used.
							if (w==srcW && h==srcH && (!UI.RElem[eles[e]].FlipH) && (!UI.RElem[eles[e]].FlipV)) {
								batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX,srcY,w,h);
							} else {
								batch.draw(vrs.BMD[srcs[s]].Txtr, x,y,w,h,  srcX,srcY,srcW,srcH ,UI.RElem[eles[e]].FlipH ,UI.RElem[eles[e]].FlipV);
							}
						}
					}
				}
			}
		}
		CurrOpac = 1.0f;
		batch.setColor(1,1,1,CurrOpac);
	}
	
	public static void CleanUp() {
		vrs.BMD[100].DisposeImgs();
	}
}
