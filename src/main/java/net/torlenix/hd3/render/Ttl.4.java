package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;
import net.torlenix.hd3.vrs;

public class Ttl {
    public static double AnimTimer = 0;
    private static double PhaseTimer = 0;
    public static int Phase = 0, RndPhase=-1;
    
    private static int[] PlrHand = new int[7];
    private static int FixBtnCount = 3;
    
    private static int ArrID = -1;
    private static boolean[] ArrRnd = new boolean[7];
    private static float[] ArrDirs = new float[14];
    private static float[] ArrCrds = new float[14];
    private static boolean[] ArrPointUp = new boolean[7];
    
    private static int[] ShipAnims = new int[6];
    private static int[] ShipAcrds = new int[6];
    
    
    private static int Rid_0 = -1;
    private static int PlrHandID = -1;              //[7]
                                                           
    private static int HandUiID = -1;               //[2]
    
    
    private static int EngPanels = -1;
    
    //Render Tutorial Inputs: Defining movements
    public static void RTinputs() {
        // PhaseUpdater runs only on frames where Phase differs from RndPhase, not on every frame.
        if (Phase != RndPhase)
            PhaseUpdater();
        
        PhaseTimer += vrs.TimePassed;
        int i;
        //Arrows, swaying along their set directions
        for (i=0; i<7; i++) {
            // ArrDirs and ArrCrds hold an x,y pair per arrow at [i*2] and [i*2+1]. A zero
            // amplitude pins that axis to its base coordinate.
            if (ArrRnd[i]) {
                UI.RElem[ArrID+i].Render = true;
                if (ArrDirs[i*2]!=0)
                    UI.RElem[ArrID+i].Rx = (int)Math.round(ArrCrds[i*2]+ArrDirs[i*2]*Math.sin(AnimTimer*0.01));
                else
                    UI.RElem[ArrID+i].Rx = (int)Math.round(ArrCrds[i*2]);

                if (ArrDirs[i*2+1]!=0)
                    UI.RElem[ArrID+i].Ry = (int)Math.round(ArrCrds[i*2+1]+ArrDirs[i*2+1]*Math.sin(AnimTimer*0.01));
                else
                    UI.RElem[ArrID+i].Ry = (int)Math.round(ArrCrds[i*2+1]);
                
                UI.RElem[ArrID+i].FlipV = !ArrPointUp[i];
            } else {
                UI.RElem[ArrID+i].Render = false;
            }
            
        }
        
        for(i=0; i<6; i++) {
            if (ShipAcrds[i] >= 0) {
                // Negative halves of the sine are flattened to zero, so a ship lifts up to 40
                // units and then rests for half of each cycle.
                double Yoff = Math.sin(PhaseTimer * 0.005) * 40.0;
                if (Yoff < 0.0)
                    Yoff *= 0.0;
                
                // The first three ships move up (smaller Ry) and the last three move down. A
                // negative ShipAcrds entry leaves that ship alone.
                if (i < 3) {
                    UI.RElem[ShipAnims[i]].Ry = ShipAcrds[i] - (int)Math.round((Yoff));
                } else {
                    UI.RElem[ShipAnims[i]].Ry = ShipAcrds[i] + (int)Math.round((Yoff));
                }
            }
        }
        
        
        // Phases below 5 hide these cards again further down, so this result only counts from
        // Phase 5 on.
        for (i=0; i<7; i++) {
            if (PlrHand[i] > 0)
                UI.RElem[PlrHandID+i].Render = true;
            else
                UI.RElem[PlrHandID+i].Render = false;
        }
        
        
        if (Phase==1) {
            // This steps through 0..8, one step every 1250 time units. For example, AnimTimer 6300
            // gives opt 5, so Sy becomes 1678, and the third element uses column 0 of the second
            // row (Sy 148).
            int opt = (int)Math.floor(AnimTimer / 1250.0) % 9;
            UI.RElem[(int)((float)Rid_0   )].Sy = 90 * opt + 1228;
            UI.RElem[(int)((float)Rid_0 +1)].Sy = 90 * opt + 1228;
            
            
            if (opt <5) {
                UI.RElem[(int)((float)Rid_0 +2)].Sx = opt*400;
                UI.RElem[(int)((float)Rid_0 +2)].Sy = 64;
            } else {
                UI.RElem[(int)((float)Rid_0 +2)].Sx = (opt-5)*400;
                UI.RElem[(int)((float)Rid_0 +2)].Sy = 148;
            }
        }
        
        
        //Fixed Phase
        if (Phase >=5) { //Phase5: Hand cards
            //Showing hand
            UI.RElem[HandUiID].Render = true;
            UI.RElem[HandUiID+1].Render = true;
        } else {
            UI.RElem[HandUiID].Render = false;
            UI.RElem[HandUiID+1].Render = false;
            //And hiding hand cards
            for (i=0; i<7; i++) {
                UI.RElem[PlrHandID+i].Render = false;
            }
        }
        
        
        if (Phase >= 6) { //Engineer phase
            for (i=0; i<30; i++) {
                UI.RElem[EngPanels+i].Render = true;
            }
        } else {
            for (i=0; i<30; i++) {
                UI.RElem[EngPanels+i].Render = false;
            }
        }

        //Gamefield Ui Button glows
        //Glowers need to be disabled in order to recognize which one should be shown active.
        for (i=0; i<FixBtnCount; i++) {
            if (UI.IElem[i].GWid >= 0)
                UI.RElem[UI.IElem[i].GWid].Render = false;
        }

        //Target Button
        for (i=0; i<FixBtnCount; i++) {
            if (UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].HasGlow) {
                if (vrs.MouseOver==UI.IElem[i].MOid && UI.IElem[i].GWid >= 0) {
                    UI.RElem[UI.IElem[i].GWid].Render = true;
                    break;
                }
            }
        }
    }
    
    
    public static void RTrender(SpriteBatch batch) {
        float CurrOpac=1f;
        // The batch alpha must start at 1 so that CurrOpac matches the real batch color.
        if (batch.getColor().a != 1)
            batch.setColor(1f,1f,1f,1f);
        
        int i,j,k,l,s,e,x,y,w,h,srcX,srcY,srcW,srcH, lCtr=0,sCtr=0,eCtr=0;
        boolean found;
        
        // Unused slots hold 51 so they sort after the real layers. Layers must not exceed 51, and
        // there can be at most 50 distinct layers, 113 sources and 400 elements.
        int[] lays = new int[50];
        for (i=0; i<50; i++)
            lays[i] = 51;
        
        int[] srcs = new int[113];
        for (i=0; i<113; i++)
            srcs[i] = -1;
        
        int[] eles = new int[400];
        for (i=0; i<400; i++)
            eles[i] = -1;
        
        
        
        for (i=0; i<400; i++) {
            if (UI.RElem[i].Active && UI.RElem[i].Render) {
                eles[eCtr] = i;
                eCtr++;

                k = UI.RElem[i].Layer;
                found = false;
                for (j=0; j<lCtr; j++) {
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
                for (j=0; j<sCtr; j++) {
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
        
        vrs.UI_EleCtr = eCtr;
        vrs.UI_LayCtr = lCtr;
        vrs.UI_SrcCtr = sCtr;
        
        
        
        // Draw order is ascending layer, then source in first-seen order, then element index.
        // Grouping by source keeps texture switches down inside a layer.
        for (l=0; l<lCtr; l++) {
            for (s=0; s<sCtr; s++) {
                for (e=0; e<eCtr; e++) {
                    if ((UI.RElem[eles[e]].Src==srcs[s]) && (UI.RElem[eles[e]].Layer==lays[l])) {
                        
                        x = UI.RElem[eles[e]].Rx;
                        // This flips to a bottom-left origin on a height of 1000. For example, Ry
                        // 100 and Rh 50 give y 850.
                        y = 1000 - UI.RElem[eles[e]].Ry - (UI.RElem[eles[e]].Rh);
                        
                        w = UI.RElem[eles[e]].Rw;
                        h = UI.RElem[eles[e]].Rh;
                        
                        srcX = UI.RElem[eles[e]].Sx;
                        srcY = UI.RElem[eles[e]].Sy;
                        srcW = UI.RElem[eles[e]].Sw;
                        srcH = UI.RElem[eles[e]].Sh;
                        
                        
                        // setColor is called only when the opacity changes.
                        if (CurrOpac!=UI.RElem[eles[e]].Opac) {
                            CurrOpac = UI.RElem[eles[e]].Opac;
                            batch.setColor(1,1,1,CurrOpac);
                        }
                        

                        // The short form draws the region unscaled. Any size change or flip needs
                        // the stretching overload.
                        if ((w==srcW) && (h==srcH) && (!UI.RElem[eles[e]].FlipH) && (!UI.RElem[eles[e]].FlipV))
                            batch.draw(vrs.BMD[srcs[s]].Txtr,x,y,srcX,srcY,w,h);
                        else 
                            batch.draw(vrs.BMD[srcs[s]].Txtr,x,y,w,h,srcX,srcY,srcW,srcH,UI.RElem[eles[e]].FlipH,UI.RElem[eles[e]].FlipV);
                        
                    }
                }
            }
        }
        // The color is reset so that popups and the dialog are not tinted by the last element's
        // opacity.
        CurrOpac=1f;
        batch.setColor(1,1,1,CurrOpac);
        
        //Pops
        if (Pop.Active)
            UI.PopupRTrnd(batch);
        
        if (vrs.DialogBox > 0) {
            batch.setColor(1,1,1,vrs.DialogFade.floatValue());
            batch.draw(vrs.BlackOver, 0,0,vrs.camW, vrs.camH);
            // CurrOpac is reset together with the batch, so the first dialog element's opacity is
            // compared against the real color.
            batch.setColor(1,1,1,1);
            CurrOpac=1f;
            
            // Dialog elements sit from index 400 up to Dia.RelemID and are drawn in index order,
            // without layer sorting or an Active check.
            for (e=400; e<Dia.RelemID; e++) {

                if (UI.RElem[e].Render) {
                
                    x = UI.RElem[e].Rx;
                    y = 1000 - UI.RElem[e].Ry - (UI.RElem[e].Rh);
                    
                    w = UI.RElem[e].Rw;
                    h = UI.RElem[e].Rh;
                    
                    srcX = UI.RElem[e].Sx; 
                    srcY = UI.RElem[e].Sy;
                    srcW = UI.RElem[e].Sw;
                    srcH = UI.RElem[e].Sh;
                    
                    if (CurrOpac!=UI.RElem[e].Opac) {
                        CurrOpac = UI.RElem[e].Opac;
                        batch.setColor(1,1,1,CurrOpac);
                    }

                    if ((w==srcW) && (h==srcH) && (!UI.RElem[e].FlipH) && (!UI.RElem[e].FlipV))
                        batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr,x,y,srcX,srcY,w,h);
                    else 
                        batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr,x,y,w,h,srcX,srcY,srcW,srcH,UI.RElem[e].FlipH,UI.RElem[e].FlipV);
                }
            }
            
            // Mouse-over ids from 900 map to dialog entries. Each entry spans 10 values, and the
            // highlight is drawn at twice its source size.
            for (i=0; i<Dia.DiaMoCtr; i++) {
                if (vrs.MouseOver == i+900) {
                    batch.setColor(1,1,1,UI.Sett_GlwOpac * 0.5f);
                    
                    batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[i*10+4],1000 - Dia.DiaMos[i*10+5] -102,Dia.DiaMos[i*10+8]*2,Dia.DiaMos[i*10+9]*2, Dia.DiaMos[i*10+6], Dia.DiaMos[i*10+7], Dia.DiaMos[i*10+8], Dia.DiaMos[i*10+9],false,false);
                    
                }
            }   
            batch.setColor(1,1,1,1);
        }
        
        
    }
    
    
    
    public static void CleanUp() {
        // This releases the images held in BMD slots 100 to 104.
        vrs.BMD[100].DisposeImgs();
        vrs.BMD[101].DisposeImgs();
        vrs.BMD[102].DisposeImgs();
        vrs.BMD[103].DisposeImgs();
        vrs.BMD[104].DisposeImgs();
    }
}
