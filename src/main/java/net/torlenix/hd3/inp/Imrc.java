/*
 * Handles mouse input for the mercenary screen. Bover hit-tests the pointer and stores the hovered
 * ID in vrs.MouseOver, and Bclick then acts on whatever ID the last Bover call left. A click goes
 * to the dialog handler while a dialog is open, to BC_popup for IDs 400 and up, and to BC_uiBtns
 * otherwise. Slots are held in the parallel string arrays Mrc.MercIDs, MercAffs and MercVals,
 * which are read through Msc.RndDecr; a slot is empty when its ID decodes to 0. Any slot change
 * sets Mrc.MrcSave, and that data is written by MrcCrd.GenMercData when the screen is left.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.cardgen.MrcCrd;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Mrc;
import net.torlenix.hd3.render.Pop;
import net.torlenix.hd3.render.UI;
import net.torlenix.hd3.vrs;

public class Imrc
{
	/**
	 * Set by a reroll (210) and reset on entering modify mode (412). Closing modify mode (200)
	 * reads it to decide whether to reset the slot's preview flag and re-render.
	 */
	private static boolean ModifiedMerc=false;
	
	/**
	 * Nothing is written when no area matches, so the previous ID stays in vrs.MouseOver.
	 */
	public static void Bover(int mx, int my)
	{
		int i;
		
		if(vrs.DialogBox>0)
		{
			// Dia.DiaMos holds 10 ints per area, with x, y, width and height at offsets 0 to 3.
			// There is no break, so the last matching area wins. While a dialog is open, nothing
			// beneath it is tested.
			for(i=0; i<Dia.DiaMoCtr; i++)
			{
				if(mx>=Dia.DiaMos[i*10] && mx<Dia.DiaMos[i*10]+Dia.DiaMos[i*10+2])
				{
					if(my>=Dia.DiaMos[i*10+1] && my<Dia.DiaMos[i*10+1]+Dia.DiaMos[i*10+3])
					{
						vrs.MouseOver=i+900;
					}
				}
			}
			return;
		}
		
		for(i=0; i<130; i++)
		{
			if(UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].InMoArea(mx, my))
			{
				vrs.MouseOver=UI.IElem[i].MOid;
				break;
			}
		}
		if(Pop.Active)
		{
			// Pop.BtnCoords holds 9 ints per button: an ID at offset 0, then x, y, width and
			// height. A hit overrides any UI element with ID+400, so button 2 gives 402.
			for(i=0; i<Pop.BtnCtr; i++)
			{
				if(mx>=Pop.BtnCoords[i*9+1] && mx<Pop.BtnCoords[i*9+1]+Pop.BtnCoords[i*9+3])
				{
					if(my>=Pop.BtnCoords[i*9+2] && my<Pop.BtnCoords[i*9+2]+Pop.BtnCoords[i*9+4])
					{
						vrs.MouseOver=Pop.BtnCoords[i*9]+400;
					}
				}
			}
			
		}
		
	}
	
	private static void BC_dialogs()
	{
		if(vrs.MouseOver==900)
		{
			vrs.DialogBox=0;
		}
	}
	
	private static void BC_uiBtns()
	{
		if(vrs.MouseOver==1)
		{
			Mrc.MrcScreenMode=1;
		}
		if(vrs.MouseOver==2)
		{
			if(Mrc.MrcSave)
			{
				// Pending slot changes are written before leaving, and clearing the flag stops a
				// second write.
				MrcCrd.GenMercData(true);
				Mrc.MrcSave=false;
			}
			Stats.UpdateStats(3, -1);
			vrs.GameStatus=143;
			vrs.NextStatus=Mrc.ScreenReturnStatus;
			vrs.UITimer=0.0;
			// On a return to the opening screen (status 80), the selected slot's 6-character
			// record is copied from Plr.MercCards_PUB; slot 3 takes characters 18 to 23. With no
			// selection, the opened merc is cleared.
			if(Mrc.ScreenReturnStatus==80)
			{
				if(Mrc.SelectedMerc>=0)
				{
					vrs.OpenMercID=Mrc.SelectedMerc;
					vrs.OpenMercDat=Plr.MercCards_PUB.substring(vrs.OpenMercID*6, vrs.OpenMercID*6+6);
				}
				else
				{
					vrs.OpenMercID=-1;
					vrs.OpenMercDat="";
				}
			}
		}
		// IDs 10 to 44 map to slots 0 to 34. An empty slot ignores the click, Ctrl toggles the
		// selection, and a plain click shows the card in a popup.
		if(vrs.MouseOver>=10 && vrs.MouseOver<=44)
		{
			int merc=vrs.MouseOver-10;
      		if(Msc.RndDecr(Mrc.MercIDs[merc])>0)
      		{
            	if(vrs.CtrlDown)
            	{
            		if(Mrc.SelectedMerc==merc)
            		{
            			Mrc.SelectedMerc=-1;
            		}
            		else
            		{
            			Mrc.SelectedMerc=merc;
            		}
            	}
            	else
            	{
            		MrcCrd.MercDataToCard(Msc.RndDecr(Mrc.MercIDs[merc]), Msc.RndDecr(Mrc.MercAffs[merc]), Msc.RndDecr(Mrc.MercVals[merc]));
            		Pop.SrcType=Pop.SrcMercScreen;
            		Pop.SrcID=merc;
            		Pop.RndPop(true);
            	}
      		}
            	
		}
		if(vrs.MouseOver==100)
		{
			Mrc.MrcScreenMode=0;
			Mrc.MercRenders();
		}
		// IDs 101 to 103 buy a merc with cost index 0 to 2; for example, 102 uses MrcCosts[1]. The
		// code checks a free slot first, then the token balance.
		if(vrs.MouseOver>=101 && vrs.MouseOver<104)
		{
			int ctr=0,i;
			for(i=0; i<35; i++)
			{
				if(Msc.RndDecr(Mrc.MercIDs[i])>0)
				{
					ctr++;
				}
			}

			if(ctr==35)
			{
				Dia.PreRndDia(Dia.MercSpaceError);
			}
			else if(Plr.MercTokens()<Msc.RndDecr(Mrc.MrcCosts[vrs.MouseOver-101]))
			{
				Dia.PreRndDia(Dia.MercTokenError);
			}
			else
			{
				// Tokens are taken before generation. The 6-character result is split into three
				// 2-character fields.
				Plr.ModMercTokens(-Msc.RndDecr(Mrc.MrcCosts[vrs.MouseOver-101]));
				
			    String rndMrc=MrcCrd.MercGen(-1, vrs.MouseOver-101, Mrc.CreateSelectedRace, -1);
			    Stats.AdjustStat(Stats.stat_MercsGained, 1);
			    
			    int slt=-1;
			    // Takes the first slot whose ID decodes to 0. The count above found fewer than 35
			    // slots that decode above 0.
			    for(i=0; i<35; i++)
			    {
			    	if(Msc.RndDecr(Mrc.MercIDs[i])==0)
					{
						slt=i;
						break;
					}
			    }
			    Mrc.MercIDs[slt]=rndMrc.substring(0, 2);
			    Mrc.MercAffs[slt]=rndMrc.substring(2, 4);
			    Mrc.MercVals[slt]=rndMrc.substring(4, 6);
			    MrcCrd.MercDataToCard(Msc.RndDecr(Mrc.MercIDs[slt]), Msc.RndDecr(Mrc.MercAffs[slt]), Msc.RndDecr(Mrc.MercVals[slt]));
			    Pop.SrcType=Pop.SrcMercCreate;
			    Pop.SrcID=slt;
			    Pop.RndPop(true);
			    Mrc.MrcSave=true;
			}
		}
		if(vrs.MouseOver>=110 && vrs.MouseOver<120)
		{
			Mrc.CreateSelectedRace=vrs.MouseOver-110;
		}
		if(vrs.MouseOver==200)
		{
			Mrc.MrcScreenMode=0;
			
			if(ModifiedMerc)
			{
				Mrc.MercPre[Pop.SrcID]= false;
				Mrc.MercRenders();
			}
			
	        Pop.Active=false;
		}
		// A reroll costs ModifyCosts[0]. The current card's ID is passed as MercGen's first
		// argument, and the result replaces all three fields of the popup slot.
		if(vrs.MouseOver==210 && Plr.MercTokens()<Msc.RndDecr(Mrc.ModifyCosts[0]))
		{
			Dia.PreRndDia(Dia.MercModifyCost);
		}
		else if(vrs.MouseOver==210)
		{
			String rndMrc=MrcCrd.MercGen(Pop.PpCard.CardID, -1, -1, -1);
			Mrc.MercIDs[Pop.SrcID]=rndMrc.substring(0, 2);
			Mrc.MercAffs[Pop.SrcID]=rndMrc.substring(2, 4);
			Mrc.MercVals[Pop.SrcID]=rndMrc.substring(4, 6);
			
			ModifiedMerc=true;
			
			MrcCrd.MercDataToCard(Msc.RndDecr(Mrc.MercIDs[Pop.SrcID]), Msc.RndDecr(Mrc.MercAffs[Pop.SrcID]), Msc.RndDecr(Mrc.MercVals[Pop.SrcID]));
    		Pop.RndPop(true);
    		
			Mrc.MrcSave=true;
			
			Plr.ModMercTokens(-Msc.RndDecr(Mrc.ModifyCosts[0]));
		}
		// Dismissing a merc refunds ModifyCosts[1], but not if the balance would pass 250000; for
		// example, 249900 with a 200 refund is refused.
		if(vrs.MouseOver==211)
		{
			int tokens=Msc.RndDecr(Mrc.ModifyCosts[1]);
			if(Plr.MercTokens()+tokens>250000)
			{
				Dia.PreRndDia(Dia.MercMaxTokens);
			}
			else
			{
				// Writes RndEncr(0) into all three fields, hides the slot, closes the popup, and
				// drops the selection if it pointed here.
				Mrc.MercIDs[Pop.SrcID]=Msc.RndEncr(0);
				Mrc.MercAffs[Pop.SrcID]=Msc.RndEncr(0);
				Mrc.MercVals[Pop.SrcID]=Msc.RndEncr(0);
				Plr.ModMercTokens(tokens);
				Stats.AdjustStat(Stats.stat_MercTokensGained, tokens);
	    
				Mrc.MrcScreenMode=0;
				Mrc.ShowMerc[Pop.SrcID]=false;
				Mrc.MercPre[Pop.SrcID]=false;
				Pop.Active=false;
				if(Mrc.SelectedMerc==Pop.SrcID)
				{
					Mrc.SelectedMerc=-1;
				}
				Mrc.MrcSave=true;
			}
			
			
		}
	}
	
	private static void BC_popup()
	{
		int slt,i;
		if(vrs.MouseOver==400)
		{
			// The loop keeps the last filled slot below the current one; from 5, with slots 2 and
			// 3 filled, it moves to 3. If none is filled, it stays put.
			slt=Pop.SrcID;
			for(i=0; i<slt; i++)
			{
				if(Msc.RndDecr(Mrc.MercIDs[i])>0)
				{
					Pop.SrcID=i;
				}
			}
			MrcCrd.MercDataToCard(Msc.RndDecr(Mrc.MercIDs[Pop.SrcID]), Msc.RndDecr(Mrc.MercAffs[Pop.SrcID]), Msc.RndDecr(Mrc.MercVals[Pop.SrcID]));
			Pop.RndPop(true);
		}
		if(vrs.MouseOver==401)
		{
			// Scanning down from 34 leaves the lowest filled slot above the current one; from 5,
			// with 8 and 12 filled, it moves to 8.
			slt=Pop.SrcID;
			for(i=34; i>slt; i--)
			{
				if(Msc.RndDecr(Mrc.MercIDs[i])>0)
				{
					Pop.SrcID=i;
				}
			}
			MrcCrd.MercDataToCard(Msc.RndDecr(Mrc.MercIDs[Pop.SrcID]), Msc.RndDecr(Mrc.MercAffs[Pop.SrcID]), Msc.RndDecr(Mrc.MercVals[Pop.SrcID]));
			Pop.RndPop(true);
		}
		if(vrs.MouseOver==410)
		{
			Mrc.SelectedMerc=-1;
			Pop.RndPop(true);
		}
		if(vrs.MouseOver==411)
		{
			Mrc.SelectedMerc=Pop.SrcID;
			Pop.RndPop(true);
		}
		
		if(vrs.MouseOver==412)
		{
			// Screen mode 2 also stops Bclick from closing the popup on later clicks.
			ModifiedMerc=false;
			MrcCrd.PrepModify();
			Mrc.MrcScreenMode=2;
			Pop.SrcType=Pop.SrcMercModify;
			Pop.RndPop(true);
		}
	}
	
	
	public static void Key_up(int key)
	{
       if(key==0)
       {
    	   //Kill Dialog 
    	   vrs.DialogBox=0;
       }
	}
	
	public static void Bclick()
	{
		if(vrs.DialogBox>0)
		{
			BC_dialogs();
		}
		else
		{
			// Outside modify mode the popup is closed before any handler runs, and handlers that
			// show a card call Pop.RndPop afterwards.
			if(Mrc.MrcScreenMode!=2)
			{
				Pop.Active=false;
			}

			if(vrs.MouseOver>=400)
			{
				BC_popup();
			}
			else
			{
				BC_uiBtns();
			}
		}
	}
}
