/*
 * Handles mouse and key input for the boost screen. Bover turns the cursor position into a
 * vrs.MouseOver id: 900 and up for dialog options, 400 and up for popup buttons, and lower values
 * for UI elements. Bclick then sends that id to the dialog, popup or UI-button handler. The
 * handlers edit the three equipped slots in Plr.ActBsts, create or modify boosts by spending
 * tokens, and set Bst.BstSave so PerformExit writes the boost data before leaving the screen.
 */
package net.torlenix.hd3.inp;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.cardgen.BstFnc;
import net.torlenix.hd3.cardgen.CustomGen;
import net.torlenix.hd3.render.Bst;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Pop;
import net.torlenix.hd3.render.UI;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.vrs;

public class Ibst {

	/**
	 * Cleared when modify mode opens (id 412) and set after a paid modification; the close button
	 * (id 200) reads it to decide whether the boost preview must be rebuilt.
	 */
	public static boolean ModifiedBoost = false;

	public static void Bover(int mx, int my)
	{
		// While a dialog is open, only its option rectangles are tested. DiaMos holds 10 ints per
		// option, with x, y, width and height at offsets 0 to 3. Without a break, the last
		// matching option wins.
		if( vrs.DialogBox > 0 )       // DIALOG BOX OPTION QUEUE ------------------------------------------------------------------------------------
		{
			for( int i = 0; i < Dia.DiaMoCtr; ++i )
			{
				if( mx >= Dia.DiaMos[i*10+0] && mx < Dia.DiaMos[i*10+0]+Dia.DiaMos[i*10+2] )
					if( my >= Dia.DiaMos[i*10+1] && my < Dia.DiaMos[i*10+1]+Dia.DiaMos[i*10+3] )
						vrs.MouseOver = i+900;
			}
			return;
		}

		// The break makes the first active element whose area contains the point win, out of 130
		// scanned.
		for( int i = 0; i < 130; ++i )
			if( UI.IElem[i].Active && UI.IElem[i].HasMO )
			{
				if( UI.IElem[i].InMoArea(mx, my) )
				{
					vrs.MouseOver = UI.IElem[i].MOid;
					break;
				}
			}

		// Popup buttons are tested after the UI elements, so a hit here overrides the UI id.
		// BtnCoords holds 9 ints per button: the id at 0, then x, y, width and height.
		if( Pop.Active )
			for( int i = 0; i < Pop.BtnCtr; ++i ){
				if( mx >= Pop.BtnCoords[i*9+1] && mx < Pop.BtnCoords[i*9+1]+Pop.BtnCoords[i*9+3] )
					if( my >= Pop.BtnCoords[i*9+2] && my < Pop.BtnCoords[i*9+2]+Pop.BtnCoords[i*9+4] )
						vrs.MouseOver = Pop.BtnCoords[i*9]+400;
			}

	}

	private static void BC_dialogs()
	{
		// Only the first dialog option (900) closes the box.
		if(vrs.MouseOver==900)
		{
			vrs.DialogBox = 0;
		}
	}

	public static void PerformExit()
	{

		int selScore = 0;
		// Scores are stored encoded; for example, decoded scores 30 and 50 with slot 2 empty sum
		// to 80, which is then checked against the player's limit.
		for( int p = 0; p < 3; ++p )
		{
			if( Plr.ActBsts[p] >= 0 )
				selScore += Msc.RndDecr(Plr.Boosts[Plr.ActBsts[p]].Score);
		}

		if( selScore > Plr.MaxBoostScore() ){
			Dia.PreRndDia(Dia.BoostScoreError);
		}
		else
		{
			if( Bst.BstSave ){
				Plr.FullBoostDataString(false);
				// BstSave is known to be true here, so the toggle clears it after saving.
				Bst.BstSave = !Bst.BstSave;
			}
			Stats.UpdateStats(2,-1);
			vrs.GameStatus = 123;
			vrs.NextStatus = Bst.ScreenReturnStatus;
			vrs.UITimer = 0.0;
		}


	}


	private static void BC_uiBtns()
	{

		if(vrs.MouseOver==1)
		{
			Bst.BstScreenMode = 1;
		}

		if(vrs.MouseOver==2)
		{

			PerformExit();

		}


		// Id 3 swaps slots 0 and 1, and id 4 swaps slots 1 and 2.
		if(vrs.MouseOver>=3 && vrs.MouseOver<=4)
		{
			int slt = Plr.ActBsts[vrs.MouseOver-3];
			Plr.ActBsts[vrs.MouseOver-3] = Plr.ActBsts[vrs.MouseOver-2];
			Plr.ActBsts[vrs.MouseOver-2] = slt;
			Bst.BstSave = true;
		}


		if(vrs.MouseOver>=10 && vrs.MouseOver<=12)
		{
			if( Plr.ActBsts[vrs.MouseOver-10] >= 0 )
			{
				if( vrs.CtrlDown )
				{
					Plr.ActBsts[vrs.MouseOver-10] = -1;
					Bst.BstSave = true;
				}
				else
				{
					Pop.SrcType = Pop.SrcBoostScreen;
					// Ids 10 to 12 become SrcID 100, 200 or 300, which marks a slot popup apart
					// from inventory indices 0 to 20.
					Pop.SrcID = (vrs.MouseOver-9)*100;
					Pop.RndPop(true);
				}
			}
		}


		if(vrs.MouseOver>=20 && vrs.MouseOver<=40)
		{

			if( Plr.Boosts[vrs.MouseOver-20].Active )
			{

				if( vrs.CtrlDown )
				{
					// Ctrl-click equips only if some slot is empty and the boost is not already
					// equipped, so no boost fills two slots.
					if( (Plr.ActBsts[0] < 0 || Plr.ActBsts[1] < 0 || Plr.ActBsts[2] < 0)
					&& Plr.ActBsts[0] != vrs.MouseOver-20 && Plr.ActBsts[1] != vrs.MouseOver-20 && Plr.ActBsts[2] != vrs.MouseOver-20 )
					{
						for( int p = 0; p < 3; ++p ) if( Plr.ActBsts[p] < 0 ){
							Plr.ActBsts[p] = vrs.MouseOver-20;
							Bst.BstSave = true;
							break;
						}
					}
				}
				else
				{
					Pop.SrcType = Pop.SrcBoostScreen;
					Pop.SrcID = vrs.MouseOver-20;
					Pop.RndPop(true);
				}
			}
		}


		if(vrs.MouseOver==100)
		{
			Bst.BstScreenMode = 0;
			Bst.BoostRenders();
		}

		// Ids 101 to 103 pick creation tiers 0 to 2. A full inventory is checked before the token
		// balance, and the cost is deducted before BoostCreator runs.
		if(vrs.MouseOver>=101 && vrs.MouseOver<104)
		{
			// 21 boost limit
			int ctr = 0;
			for(int i=0; i < Plr.MaxBstCtr; ++ i ) if(Plr.Boosts[i].Active)  ++ctr;
			if( ctr == Plr.MaxBstCtr ){
				Dia.PreRndDia(Dia.BoostSpaceError);
			} else {
				if( Plr.BoostTokens() < Msc.RndDecr(Bst.BstCosts[vrs.MouseOver-101]) )
				{
					Dia.PreRndDia(Dia.BoostTokenError);
				}
				else {
					Plr.ModBoostTokens( -Msc.RndDecr(Bst.BstCosts[vrs.MouseOver-101]) );
					BoostCreator(vrs.MouseOver-101);
	    			Stats.AdjustStat(Stats.stat_BoostsGained, 1); // +1 Boost Created
	    			Bst.BstSave = true;
				}
			}
		}

		if(vrs.MouseOver>=110 && vrs.MouseOver<120)
		{
			Bst.CreateSelectedRace = vrs.MouseOver-110;
		}




		if(vrs.MouseOver==200)
		{
			Bst.BstScreenMode = 0;
			// The preview is invalidated only when a modification actually happened.
			if( ModifiedBoost )
			{
				Bst.BoostPre[Pop.SrcID] = false;
				Bst.BoostRenders();
			}
			Pop.Active = false;
		}

		if(vrs.MouseOver>=210 && vrs.MouseOver<216)
		{
			if( vrs.MouseOver == 215 ) // this option gives tokens back, so it is checked against the token cap
			{

				int gain = Msc.RndDecr(Bst.ModifyCosts[vrs.MouseOver-210]);
				// For example, 249,000 tokens plus a gain of 2,000 exceeds 250,000, so the cap
				// dialog shows and nothing changes.
				if((Plr.BoostTokens() + gain) > 250000) {

					Dia.PreRndDia(Dia.BoostTokenCap);

				} else {
					BstFnc.ModifyBoost( vrs.MouseOver-210 );
					Bst.BstScreenMode = 0;
					Bst.ShowBoost[Pop.SrcID] = false;
					Bst.BoostPre[Pop.SrcID] = false;
					Pop.Active = false;
					Bst.BstSave = true;
				}

			}
			else
			{

				// Options 210 to 214 need the balance to be at least the cost; on success the
				// popup is redrawn and modify data is re-prepared, staying in mode 2.
				int cost = Msc.RndDecr(Bst.ModifyCosts[vrs.MouseOver-210]);
				if( Plr.BoostTokens() < cost )
				{

					Dia.PreRndDia(Dia.BoostModifyCost);

				} else {
					BstFnc.ModifyBoost( vrs.MouseOver-210 );
					ModifiedBoost = true;
					Pop.RndPop(true);
					BstFnc.PrepModify();
					Bst.BstSave = true;
				}
			}


		}



	}



	private static void BoostCreator( int type )
	{
		// Tiers 0, 1 and 2 give a score ceiling of 40, 80 or 120.
		int maxScore = 40;
		// boost size (low, middle, high) = 40, 80, 120
		if( type == 1 ) maxScore = 80;
		if( type == 2 ) maxScore = 120;
		int setSize = 10;

		// create a bunch of boosts -- then choses the best one.

		int[] seeds = new int[setSize];
		int[] scores = new int[setSize];
		int[] roles = new int[setSize];
		int ctr = 0;
		Util.Trace("Starting boost creation process ","requested max score = "+maxScore+" -- majrace (0-9) : "+Bst.CreateSelectedRace);
		for( int i = 0; i < setSize; ++i )
	    {
			seeds[i] = (int)Math.floor(Math.random()*1.677E07)+2000;
			scores[i] = -1;
			roles[i] = CustomGen.BSTgen(4,seeds[i]);
			scores[i] = BstFnc.BoostScore_V2(CustomGen.ccgCard.AbilStr);
			// A candidate over the ceiling is retried by stepping i back, so ctr counts every
			// attempt, not just the 10 kept.
			if( scores[i] > maxScore ) --i;
			++ctr;
	    }
		Util.Trace("Boost creation process completed ",ctr+" attempts were needed - final scores : "+Arrays.toString(scores));

		int max = -1;
		int maxSeed = (int)Math.floor(Math.random()*1.677E07)+2000;
		for( int i = 0; i < setSize; ++i )
		{
			if( scores[i] > max )
			{
				max = scores[i];
				maxSeed = seeds[i];
			}
		}

		// Regenerating from the winning seed leaves CustomGen.ccgCard holding the chosen boost
		// before it is copied.
		int role = CustomGen.BSTgen(4, maxSeed);

		// Takes the first inactive of 21 slots and falls back to slot 20.
		int bSlot = 20;
		for( int i=0; i<21; ++i ){
			if(!Plr.Boosts[i].Active){ bSlot = i; break; }
		}

		Plr.Boosts[bSlot].Clear();
		Plr.Boosts[bSlot].Active = true;
		Plr.Boosts[bSlot].CrdObj.CopyFromCard(CustomGen.ccgCard);
		// Uses left is a random 3 to 5, stored encoded like the score and modification count.
		Plr.Boosts[bSlot].UsesLeft = Msc.RndEncr((int)Math.floor(Math.random()*3.0)+3);
  		Plr.Boosts[bSlot].seed = (int)Math.floor(Math.random()*262144.0);
		Plr.Boosts[bSlot].Score = Msc.RndEncr(max);
		Plr.Boosts[bSlot].Modifs = Msc.RndEncr(0);
		Plr.Boosts[bSlot].role = role;
		Plr.Boosts[bSlot].BoostToData();

		Pop.SrcType = Pop.SrcBoostCreate;
		Pop.SrcID = bSlot;
		Pop.RndPop(true);


	}




	private static void BC_popup()
	{

		if(vrs.MouseOver==400)  // left
		{
			int slt;
			if( Pop.SrcID >= 100 )
			{
				// Slot index is SrcID/100 - 1; the loop keeps the last equipped lower slot, the
				// nearest one to the left. For example, 300 becomes 200 if slot 1 is equipped;
				// otherwise SrcID stays.
				slt =(int)Math.floor(Pop.SrcID*0.01)-1;
				for( int i = 0; i < (slt); ++i ) if( Plr.ActBsts[i] >= 0 )
				{
					Pop.SrcID = (i*100)+100;
				}
				Pop.RndPop(true);
			}
			else
			{
				slt = Pop.SrcID;
				for( int i = 0; i < (slt); ++i ) if( Plr.Boosts[i].Active )
				{
					Pop.SrcID = i;
				}
				Pop.RndPop(true);
			}
		}



		if(vrs.MouseOver==401)  // right
		{
			int slt;
			if( Pop.SrcID >= 100 )
			{
				slt =(int)Math.floor(Pop.SrcID*0.01)-1;
				// Counting down, the last assignment is the nearest equipped slot to the right.
				for( int i = 2; i > (slt); --i ) if( Plr.ActBsts[i] >= 0 ){
					Pop.SrcID = (i*100)+100;
				}
				Pop.RndPop(true);
			}
			else
			{
				slt = Pop.SrcID;
				for( int i = 20; i > (slt); --i ) if( Plr.Boosts[i].Active ){
					Pop.SrcID = i;
				}
				Pop.RndPop(true);
			}
		}


			if(vrs.MouseOver==410)   // discard - (remove)
			{
				int slt = 0;

				// For an inventory popup the slot holding that index is searched; if none matches,
				// slot 0 is cleared.
				if( Pop.SrcID >= 100 ){
					slt =(int)Math.floor(Pop.SrcID*0.01)-1;
				} else {
					for( int i = 0; i < 3; ++i ) if( Plr.ActBsts[i] == Pop.SrcID ){
						slt = i;
					}
				}
				Plr.ActBsts[slt] = -1;
				Bst.BstSave = true;
			}


			if(vrs.MouseOver==411)   // Equip
			{
				// If no slot is empty nothing is equipped, but BstSave is still set.
				for( int i = 0; i < 3; ++i ) if( Plr.ActBsts[i] < 0 )
				{
					Plr.ActBsts[i] = Pop.SrcID;
					break;
				}
				Bst.BstSave = true;
			}

			if(vrs.MouseOver==412)   // Modify
			{
				ModifiedBoost = false;
				BstFnc.PrepModify();
				// Mode 2 keeps the popup visible across later clicks in Bclick.
				Bst.BstScreenMode = 2;
				Pop.SrcType = Pop.SrcBoostModify;
				Pop.RndPop(true);
			}

	}


	public static void Key_up(int key)
	{
		// Key 0 closes any open dialog.
		if( key == 0 )
		{
			vrs.DialogBox = 0;
		}
	}

	public static void Bclick()
	{
		if( vrs.DialogBox > 0 )       // DIALOG BOX OPTION QUEUE ------------------------------------------------------------------------------------
		{
			BC_dialogs();
		}
		else
		{
			if( Bst.BstScreenMode != 2 ) Pop.Active = false;  // always hide popup, except modify option.
			// The popup is hidden before dispatch, so handlers that call Pop.RndPop(true) reopen
			// it.
			if( vrs.MouseOver >= 400 ) BC_popup(); else BC_uiBtns();
		}
	}





}
