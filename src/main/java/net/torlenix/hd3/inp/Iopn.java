/*
 * Handles mouse input for the card opening screen, where the player can mulligan, fill boost
 * slots, pick a merc and then start combat. Bover hit-tests the pointer into vrs.MouseOver using
 * the same dialog, UI element and popup button layouts as the merc screen, and Bclick acts on that
 * ID. Leaving for the booster or merc screen sets that screen's return status to 80. Starting
 * combat goes through FinalCombatInit, either directly or after a low-uses warning is confirmed.
 * Clearing a boost slot only sets SaveBsts, and the boost data is then saved when combat starts.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.cardgen.Cini;
import net.torlenix.hd3.cardgen.DeckGen;
import net.torlenix.hd3.render.Bst;
import net.torlenix.hd3.render.Btl;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Mrc;
import net.torlenix.hd3.render.Pop;
import net.torlenix.hd3.render.UI;
import net.torlenix.hd3.vrs;

public class Iopn
{
	
	/*
	Card opening screen
	*/
	
	/*
	Status 80
	*/
	
	
	private static boolean SaveBsts=false;
	
	public static void Bover(int mx, int my)
	{
		//Respond to mouse overs. 
		int i;
		
		// Dialog areas, with IDs from 900, shadow the screen; the last matching area wins.
		if(vrs.DialogBox>0)
		{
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
			// Popup buttons override any UI element hit and report button ID+400.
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
	
	/**
	 * Builds combat, starts the status 83 transition toward status 90, and then saves boost data
	 * if a slot was cleared here.
	 */
	private static void FinalCombatInit()
	{
		Cini.CombatIni();
		vrs.GameStatus=83;
		vrs.NextStatus=90;
		vrs.UITimer=0.0;
		if(SaveBsts)
		{
			Plr.FullBoostDataString(false);
			SaveBsts=false;
		}
	}
	
	public static void Bclick()
	{
		
		if(vrs.DialogBox>0)
		{
			// Any click closes the low-uses warning. Only its second button (901) goes on to
			// combat; any other click returns to the screen.
			if(vrs.DialogBox==Dia.OpeningBoostUses)
			{
				vrs.DialogBox=0;
				
				if(vrs.MouseOver==901)
				{
					FinalCombatInit();
				}
				
			}
			else if(vrs.MouseOver==900)
			{
				vrs.DialogBox=0;
			}
			
			
		}
		else
		{
			if(Pop.Active)
			{
				// An open popup stays open only for IDs 10 to 39 or its previous/next buttons. It
				// also closes when the clicked boost slot or merc slot is empty, so 410 runs with
				// the popup already closed.
				if((vrs.MouseOver<10 || vrs.MouseOver>39) && vrs.MouseOver!=400 && vrs.MouseOver!=401)
				{
					Pop.Active=false;
				}
				if(Pop.Active && vrs.MouseOver>=20 && vrs.MouseOver<=22)
				{
					if(Plr.ActBsts[vrs.MouseOver-20]<0)
					{
						Pop.Active=false;
					}
				}
				if(Pop.Active && vrs.MouseOver==30)
				{
					if(vrs.OpenMercID<0)
					{
						Pop.Active=false;
					}
				}
			}
			// Hand cards 10 to 16 are indices 0 to 6. A different card rebuilds the popup, while
			// the card already shown is only reactivated if it was closed.
			if(vrs.MouseOver>=10 && vrs.MouseOver<=16)
			{
				if(Pop.SrcType!=Pop.SrcOpenHand || Pop.SrcID!=vrs.MouseOver-10)
				{
					Pop.SrcType=Pop.SrcOpenHand;
					Pop.SrcID=vrs.MouseOver-10;
					Pop.Owner=-1;
					Pop.RndPop(true);
				}
				else
				{
					if(!Pop.Active)
					{
						Pop.Active=true;
					}
				}
			}
			if(vrs.MouseOver==18)
			{
				if(Pop.SrcID!=73)
				{
					Pop.SrcType=Pop.SrcOpenFlag;
					Pop.SrcID=8;
					Pop.Owner=-1;
					Pop.RndPop(true);
				}
				else
				{
					if(!Pop.Active)
					{
						Pop.Active=true;
					}
				}
			}
			
			if(vrs.MouseOver==1)
			{
				// The mulligan size is the hand count, minus one after the first mulligan, and
				// never below 3. For example, 5 cards give 4, and 3 cards give 2, raised to 3.
				int newctr=vrs.Plrs[vrs.OpenPlr].HandCtr();
				if(!vrs.Plrs[vrs.OpenPlr].FirstMull)
				{
					newctr--;
				}
				if(newctr<3)
				{
					newctr=3;
				}
				
				// In the unpredictable mode, the first 7 deck and data entries and all 8 hand
				// slots are cleared, and fresh draws are generated before drawing.
				if(Btl.GameMode==Btl.GM_Unpredictable)
				{
					int i;
					for(i=0; i<7; i++)
					{
						vrs.Plrs[vrs.OpenPlr].DeckMaster[i].CardID=0;
						vrs.Plrs[vrs.OpenPlr].DataMaster[i].CardID=0;
					}
					for(i=0; i<8; i++)
					{
						vrs.Plrs[vrs.OpenPlr].Hand[i]=-1;
					}
					DeckGen.UnpredictableDraws(vrs.OpenPlr, vrs.Plrs[vrs.OpenPlr].DeckID, newctr, 1);
					Cini.DrawHandCards(vrs.OpenPlr, newctr, false);
				}
				else
				{
					Cini.DrawHandCards(vrs.OpenPlr, newctr, true);
				}
				vrs.Plrs[vrs.OpenPlr].FirstMull=false;
				vrs.OpenAnimRender=false;
				vrs.OpenAnimTimer=0.0;
				vrs.GameStatus=84;
			}
			if(vrs.MouseOver==2)
			{
				//Check for boosts with one use or less 
				boolean showWarning=false;
				
				// Warns only outside the exploration gate mode and in default mode, when a slot
				// holds an in-range active boost with at most one use left.
				if(Cini.GameMode!=Btl.GM_ExplorationGate)
				{
					if(Cini.DefaultMode)
					{
						int i,b;
						for(i=0; i<3; i++)
						{
							b=Plr.ActBsts[i];
							if(b>=0 && b<Plr.MaxBstCtr)
							{
								if(Plr.Boosts[b].Active)
								{
									if(Msc.RndDecr(Plr.Boosts[b].UsesLeft)<=1)
									{
										showWarning=true;
									}
								}
							}
						}
					}
				}
				if(showWarning)
				{
					Dia.PreRndDia(Dia.OpeningBoostUses);
				}
				else
				{
					FinalCombatInit();
				}
			}
			if(vrs.MouseOver==3)
			{
				if(Cini.GameMode==Btl.GM_ExplorationGate)
				{
					Dia.PreRndDia(Dia.OpeningGateArea);
				}
				else
				{
					//Boosters
					vrs.GameStatus=83;
					vrs.NextStatus=120;
					vrs.UITimer=0.0;
					Bst.ScreenReturnStatus=80;
				}
			}
			//Boost slots
			if(vrs.MouseOver>=20 && vrs.MouseOver<=22)
			{
				// A filled slot opens its boost popup; outside the gate mode the boost must also
				// be active.
				int slt=vrs.MouseOver-20;
				if(Plr.ActBsts[slt]>=0)
				{
					if(Cini.GameMode==Btl.GM_ExplorationGate)
					{
						Pop.SrcType=Pop.SrcBoostOpening;
						Pop.SrcID=slt;
						Pop.RndPop(true);
					}
					else
					{
						if(Plr.Boosts[Plr.ActBsts[slt]].Active)
						{
							Pop.SrcType=Pop.SrcBoostOpening;
							Pop.SrcID=slt;
							Pop.RndPop(true);
						}
					}
				}
			}
			//Selected Merc
			//Ctrl-click clears the merc (blocked in game mode 801), otherwise opens its popup
			if(vrs.MouseOver==30)
			{
				if(vrs.OpenMercID>=0)
				{
					// Pop.Active was already settled above, so a Ctrl-click clears the merc only
					// when no popup stayed open. Otherwise the click opens the merc popup.
					if(vrs.CtrlDown && !Pop.Active)
					{
						if(Cini.GameMode==Btl.GM_ExplorationGate)
						{
				    		Dia.PreRndDia(Dia.OpeningGateArea);
				    	}
						else
						{
							vrs.OpenMercID=-1;
							vrs.OpenMercDat="";
							Mrc.SelectedMerc=-1;
						}
					}
					else
					{
						Pop.SrcType=Pop.SrcOpenMerc;
						Pop.SrcID=0;
						Pop.RndPop(true);
					}
				}
			}
			if(vrs.MouseOver==31)
			{
				//To merc choice screen
				if(Cini.GameMode==Btl.GM_ExplorationGate)
				{
					Dia.PreRndDia(Dia.OpeningGateArea);
				}
				else
				{
					vrs.GameStatus=83;
					vrs.NextStatus=140;
					vrs.UITimer=0.0;
					// With return status 80, the merc screen copies the chosen merc into
					// vrs.OpenMercID and OpenMercDat when it closes.
					Mrc.ScreenReturnStatus=80;
				}
			}
			
			
			
			//Popup buttons
			////////////////////////////////////////////////////////////////////////
			int i,newID;
			if(vrs.MouseOver==400)
			{
				if(Pop.SrcType==Pop.SrcOpenHand)
				{
					Pop.SrcID-=1;
					Pop.Owner=-1;
					Pop.RndPop(true);
				}
				
				// Keeps the last active slot below the current one, falling back to 0.
				if(Pop.SrcType==Pop.SrcBoostOpening)
				{
					newID=0;
					for(i=0; i<Pop.SrcID; i++)
					{
						if(Plr.ActBsts[i]>=0)
						{
							if(Plr.Boosts[Plr.ActBsts[i]].Active)
							{
								newID=i;
							}
						}
					}
					Pop.SrcID=newID;
					
					Pop.RndPop(true);
				}
			}
			if(vrs.MouseOver==401)
			{
				if(Pop.SrcType==Pop.SrcOpenHand)
				{
					Pop.SrcID+=1;
					Pop.Owner=-1;
					Pop.RndPop(true);
				}
				if(Pop.SrcType==Pop.SrcBoostOpening)
				{
					// Scanning down from slot 2 leaves the lowest active slot above the current
					// one, or 0 if none. From 0, with slots 1 and 2 active, it picks 1.
					newID=0;
					for(i=2; i>Pop.SrcID; i--)
					{
						if(Plr.ActBsts[i]>=0)
						{
							if(Plr.Boosts[Plr.ActBsts[i]].Active)
							{
								newID=i;
							}
						}
					}
					Pop.SrcID=newID;
					Pop.RndPop(true);
				}
			}
			if(vrs.MouseOver==410)
			{
				//Clears boost slot or merc
				if(Cini.GameMode==Btl.GM_ExplorationGate)
				{
					Dia.PreRndDia(Dia.OpeningGateArea);
				}
				else
				{
					// A cleared boost slot is saved later by FinalCombatInit; any other popup
					// clears both the opened and the selected merc.
					if(Pop.SrcType==Pop.SrcBoostOpening)
					{
						Plr.ActBsts[Pop.SrcID]=-1;
						SaveBsts=true;
					}
					else
					{
						vrs.OpenMercID=-1;
						vrs.OpenMercDat="";
						Mrc.SelectedMerc=-1;
					}
				}
			}
			
			
		}
	}
}
