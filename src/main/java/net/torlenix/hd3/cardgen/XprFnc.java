/*
 * Sets up and settles exploration duels between the human player in slot 0 and an AI opponent in
 * slot 1, for both regular area duels and gate duels. CombatInit picks the mode in Cini.GameMode,
 * and the deck, card, auto-place and base-stat methods all branch on that mode. An opponent's
 * strength comes from which other opponents are already defeated, read from bit masks in
 * Xpr.AreaProgress and Xpr.GateDefeatedOpps, plus per-opponent bonus codes and gate key rolls.
 * After a duel, RegularDuelVictory or GateDuelCombatEnd update progress, rewards and gate HPs and
 * save them through Plr.UpdateExploreData with strings from ExploreDataGen, which ValidateGateData
 * parses and repairs. Stored numbers go through Msc.RndEncr and are read back with Msc.RndDecr.
 */
package net.torlenix.hd3.cardgen;

import java.util.Arrays;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Bsts;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.render.Xpr;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.render.Btl;

/**
 * Only static members, so every method acts on the duel currently named by the shared static
 * fields Xpr.AreaID, Xpr.OppID and Cini.GameMode rather than on arguments alone.
 */
public class XprFnc {
	
	/**
	 * Indexes 0-5 are base-stat bonuses and 6-11 are card-level bonuses; in tier 1 and 2 areas, a
	 * two-digit code like 31 shows BoostTexts[3] and BoostTexts[1+6], and gate bonus codes index
	 * the table directly.
	 */
	private static String[] BoostTexts = {"+20% base HP", "7 base mitigation", "2 base repair", "1 base retaliation",
			"1 base resistance", "3 random starting energy", "1 additional starting ship",
			"+10 attack spread among ships", "+20 defense spread among ships", "3 ships become mercenaries",
			"1 additional starting structure", "+12 shields spread among cards"};
	
	/**
	 * Must run before the deck boost, auto-place and BaseData steps, because they read the
	 * Cini.GameMode chosen here from Xpr.IsRegularOpp.
	 */
	public static void CombatInit()  // use at start of combat
	{
		// set mode to regular or gate duel //
		// set proper player data //
		
		if (Xpr.IsRegularOpp)
		{
			Cini.GameMode = Btl.GM_ExplorationNorm;
		} else {
			Cini.GameMode = Btl.GM_ExplorationGate;
		}
		
		Cini.DefaultMode = true;
		
		int i;
		// Every one of the four slots is cleared, then only slots 0 (human, team 0) and 1 (AI,
		// team 1) are switched on, so slots 2 and 3 stay as Clear leaves them.
		for (i=0; i<4; i++) {  vrs.Plrs[i].Clear();  }
		
		vrs.Plrs[0].Active = true;
		vrs.Plrs[0].Alive = true;
		vrs.Plrs[0].AI = false;
		vrs.Plrs[0].Team = 0;
		vrs.Plrs[0].SetName(Plr.Username);
		
		vrs.Plrs[1].Active = true;
		vrs.Plrs[1].Alive = true;
		vrs.Plrs[1].AI = true;
		vrs.Plrs[1].Team = 1;
		// Regular opponents use five card IDs per area in Xpr.OppCids, so area 4, opponent 2 reads
		// index 22; gate opponents use the card ID stored for that opponent in Xpr.GateOppIDs.
		if (Xpr.IsRegularOpp)  {  vrs.Plrs[1].SetName(vrs.CardData[Xpr.OppCids[(Xpr.AreaID*5)+Xpr.OppID]].Name);  }  
			else { vrs.Plrs[1].SetName(vrs.CardData[Msc.RndDecr(Xpr.GateOppIDs[Xpr.OppID])].Name);  } 
		
		// All sixteen alliance flags are set false, so neither side counts anyone as an ally.
		for (i=0; i<4; i++) {
			vrs.Plrs[i].PlrIsAlly[0] = false;  vrs.Plrs[i].PlrIsAlly[1] = false;
			vrs.Plrs[i].PlrIsAlly[2] = false;  vrs.Plrs[i].PlrIsAlly[3] = false;
		}
		
		
		// set up player
		vrs.Plrs[0].DeckType = 0;
		// The human always plays the active deck Plr.ActDeck, with DeckCustom -1.
		vrs.Plrs[0].DeckID = Plr.ActDeck;
		vrs.Plrs[0].DeckCustom = -1;
		
		// set up opponent
		vrs.Plrs[1].DeckType = 1;
		// Three areas share one race, so area 7 gives race 2 and DeckID 22, at the player's own
		// level; a gate opponent instead uses its whole two-digit race code as DeckID and the
		// current gate difficulty as level.
		if (Xpr.IsRegularOpp)  {  vrs.Plrs[1].DeckID = (int)Math.floor(Xpr.AreaID / 3.0) * 11;  
		                                 vrs.Plrs[1].DeckLevel = Plr.Level(); }  // set respective race  //
			else {  vrs.Plrs[1].DeckID = Msc.RndDecr(Xpr.GateOppRaces[Xpr.OppID]);  
			              vrs.Plrs[1].DeckLevel = Msc.RndDecr(Xpr.GateCurrDiff); }    
		vrs.Plrs[1].DeckTactic = 4;
		// Floors the deck level at 1 for either branch.
		if (vrs.Plrs[1].DeckLevel < 1) {vrs.Plrs[1].DeckLevel = 1;}
		vrs.Plrs[1].DeckCustom = -1;
		
		Cini.FlagshipActive = false;
		// The flagship takes part only once the player's level reaches Plr.Unlock_flagship.
		if (Plr.Level() >= Plr.Unlock_flagship) { Cini.FlagshipActive = true;  }
		
		// clear env aura cards //
		for (i=0; i<3; i++) {
			// Each of the three environment aura slots is turned off, its glow set to 0 and its
			// card replaced by a new Card.
			Cups.EnvAuraActive[i] = false;  Cups.EnvAuraGlow[i] = 0;  Cups.EnvAuraCard[i] = new Card();
		}
	}
	
	
	/**
	 * Spends DA skill levels 8 to 11 as counts of single-point upgrades (+1 attack, +1 defense,
	 * one shield step, -1 energy cost), each on a random qualifying card in the player's 60-slot
	 * DataMaster. Every change is written to DeckMaster at the same index so the two arrays stay
	 * matched; the same card can be hit more than once, e.g. a level of 3 on skill 8 gives three
	 * +1 attack draws.
	 */
	public static void DACardBoosts()
	{
		// boost player deck cards according to DA skills //
		// player deck is DataMaster
		
		int att = Msc.RndDecr(Xpr.DAskillLevels[8]);
		int def = Msc.RndDecr(Xpr.DAskillLevels[9]);
		int shl = Msc.RndDecr(Xpr.DAskillLevels[10]);
		int cst = Msc.RndDecr(Xpr.DAskillLevels[11]);
		
		int val; int rnd = 0;
		
		// boost single stat on random cards //
		boolean proceed;  int sCount;
		// stat 0 to 3 stand for attack, defense, shields and cost, and sCount is the number of
		// points to hand out for that stat.
		for (int stat = 0; stat<4; stat++) {
			proceed = false;  sCount = 0;
			if (stat == 0) { sCount = att;  }
			if (stat == 1) {  sCount = def;  } 
			if (stat == 2) { sCount = shl;  }
			if (stat == 3) {  sCount = cst;  }
			
			if (sCount > 0) { proceed = true;   }
			
			if (proceed)
			{
				for (int x=0; x<sCount; x++)
				{
					// random slot + requirements //
					boolean cardfound = false;
					// Each point gets up to 75 random slot draws; draws on empty slots (CardID 0)
					// or unsuitable cards only use up an attempt, and if none fits, such as attack
					// points with no ship in the deck, that point is lost.
					int attempts = 75;
					
					while ((!cardfound) && (attempts > 0)) {
						// Draws a slot index from 0 to 59, the whole 60-card deck.
						rnd = (int)Math.floor(Math.random()*60);  
						// Per the inline notes, CrdType 1 is a ship and 2 a structure; cost points
						// need a card whose two energy costs add up to more than 0.
						if (vrs.Plrs[0].DataMaster[rnd].CardID > 0)
						{
							// requirements //
							// for attack+defense: ship
							if (((stat == 0) || (stat == 1)) && (vrs.Plrs[0].DataMaster[rnd].CrdType == 1)) {cardfound = true;}
							// for shields: ship+structure
							if ((stat == 2) && ((vrs.Plrs[0].DataMaster[rnd].CrdType == 1) || (vrs.Plrs[0].DataMaster[rnd].CrdType == 2))) {cardfound = true;}
							// for cost: eng1 or eng2 cost
							if ((stat == 3) && (Msc.RndDecr(vrs.Plrs[0].DataMaster[rnd].Eng1Cost) + Msc.RndDecr(vrs.Plrs[0].DataMaster[rnd].Eng2Cost) > 0)) {cardfound = true;}
							
						}
						attempts--;
					}
					
					// rnd still holds the slot of the successful draw, which is why the upgrade
					// below reads it.
					if (cardfound)
					{
						if (stat == 0) 
						{ val = Msc.RndDecr(vrs.Plrs[0].DataMaster[rnd].Attack) + 1;
						  vrs.Plrs[0].DataMaster[rnd].Attack = Msc.RndEncr(val);   
						  vrs.Plrs[0].DeckMaster[rnd].Attack = Msc.RndEncr(val); }  
						if (stat == 1) 
						{ val = Msc.RndDecr(vrs.Plrs[0].DataMaster[rnd].Defense) + 1;    
						  vrs.Plrs[0].DataMaster[rnd].Defense = Msc.RndEncr(val);  
						  vrs.Plrs[0].DeckMaster[rnd].Defense = Msc.RndEncr(val); }  
						if (stat == 2) 
						{ val = vrs.Plrs[0].DataMaster[rnd].HasAbilID(Card.Shield);  // shields  //
						  // The current shield amount comes from HasAbilID; any result below 1
						  // (other checks treat a result of -1 as absent) starts at 1, otherwise
						  // it grows by one, and the new value is passed to AbilModif with 3.
						  if (val < 1) { val = 1; } else {val++;}
						  vrs.Plrs[0].DataMaster[rnd].AbilModif(false, 3, val, -1, -1);  
						  vrs.Plrs[0].DeckMaster[rnd].AbilModif(false, 3, val, -1, -1);  }
						if (stat == 3) 
						{ if (Msc.RndDecr(vrs.Plrs[0].DataMaster[rnd].Eng2Cost) > 0)
						  {  val = Msc.RndDecr(vrs.Plrs[0].DataMaster[rnd].Eng2Cost) - 1;
						  vrs.Plrs[0].DataMaster[rnd].Eng2Cost = Msc.RndEncr(val);  
						  vrs.Plrs[0].DeckMaster[rnd].Eng2Cost = Msc.RndEncr(val);  }
						  else 
						  {  val = Msc.RndDecr(vrs.Plrs[0].DataMaster[rnd].Eng1Cost) - 1;
						  vrs.Plrs[0].DataMaster[rnd].Eng1Cost = Msc.RndEncr(val);  
						  vrs.Plrs[0].DeckMaster[rnd].Eng1Cost = Msc.RndEncr(val);   }    
						}
					}
				}
			}
		}
		
		
	}
	
	
	/**
	 * Strengthens the AI deck in slot 1. It first collects card-level bonus codes from defeated
	 * peers. Mercenary bonuses and gate key roll 6 then swap cards in DataMaster for mercenaries.
	 * Remaining bonuses and gate key rolls 2, 3 and 7 become single-point upgrades on random
	 * ships, structures and actions, each mirrored into DeckMaster.
	 */
	public static void CardStatBoostsAI()
	{
		//  AI deck is DataMaster
		
		// bolster opp deck based on modifiers gotten from other duels //
		int[] bns = new int[6];  bns[0] = -1;  bns[1] = -1;  bns[2] = -1;  
		bns[3] = -1;  bns[4] = -1;  bns[5] = -1;
		int i;
		
		// read modifiers //
		if (Cini.GameMode == Btl.GM_ExplorationNorm) {
			// Only tier 1 and 2 areas (AreaID % 3 > 0) grant card bonuses, from opponents 1 and 3,
			// and only the ones digit of their code counts. E.g. area 5 with OppBsts[21] = 31 and
			// opponent 1 defeated gives bns[0] = 1, i.e. attack.
			int tier = Xpr.AreaID % 3;
			if (tier > 0) {
				// extract boosts from other opps //
				for (i=0; i<2; i++) {
					if (RegularOppDefeated(Xpr.AreaID, (i*2)+1)) 
					{  bns[i] = Xpr.OppBsts[(Xpr.AreaID*4)+1+(i*2)] % 10;   }
				}
			}
		} else {
			for (i=0; i<6; i++) {
				// Gate codes 6 to 11 are shifted down to 0 to 5 so they mean the same as a regular
				// ones digit; codes 5 or below are left to GateOppBaseStats.
				if (GateOppDefeated(i) && (Msc.RndDecr(Xpr.GateOppBonus[i]) > 5)) {  bns[i] = Msc.RndDecr(Xpr.GateOppBonus[i]) - 6;   }
			}
		}
		
		// count mercenary modifiers - 3 cards per modifier //
		int mctr = 0;
		// Code 3 is the mercenary bonus and is worth three cards; the array gets two extra entries
		// for the gate key roll mercenaries, and entries left at -1 are skipped later.
		for (int b=0; b<6; b++) { if (bns[b] == 3) {mctr += 3;}  }
		// two more entries for the gate key roll mercenaries
		int[] mTypes = new int[mctr + 2];  Arrays.fill(mTypes, -1);
		// mTypes values: 0 accepts any card, 1 to 3 restrict the picked card to one subtype group.
		for (int m=0; m<mctr; m++) {  mTypes[m] = 0;  }  // default to random
		
		// add mercenaries from gate key rolls //
		if (Cini.GameMode == Btl.GM_ExplorationGate) {
			// Roll 6 values 0, 1, 3, 7 and 8 add one mercenary for every gate opponent: type 1 for
			// 0 and 1, type 2 for 3, any type for 7 and 8.
			int gKey6 = Msc.RndDecr(Xpr.GateKeyRolls[6]);
			if ((gKey6 == 0) || (gKey6 == 1) || (gKey6 == 3) || (gKey6 == 7) || (gKey6 == 8))  
			{   mTypes[mctr] = 0;   // random
				if ((gKey6 == 0) || (gKey6 == 1)) { mTypes[mctr] = 1;   }
				if ((gKey6 == 2) || (gKey6 == 3)) {mTypes[mctr] = 2;  }
				if ((gKey6 == 4) || (gKey6 == 5)) { mTypes[mctr] = 3;   }
				mctr++;
			}
			// Values 1, 2, 4, 5, 6 and 8 add a mercenary only to opponents picked by the seed
			// ranking below, so rolls 1 and 8 can add two.
			if ((gKey6 == 1) || (gKey6 == 2) || (gKey6 == 4) || (gKey6 == 5) || (gKey6 == 6) || (gKey6 == 8))
			{   int[] vals = new int[7];
				// Splits the four-digit gate seed into digits d0 to d3: vals 0 to 3 are the digits
				// and vals 4 to 6 are 10 minus d0, d1 and d2. Seed 4712 gives 4,7,1,2,6,3,9.
				vals[0] = (int)Math.floor(Msc.RndDecr(Xpr.GateSeed)*.001);  vals[1] = (int)Math.floor(Msc.RndDecr(Xpr.GateSeed)*.01)%10;
				vals[2] = (int)Math.floor(Msc.RndDecr(Xpr.GateSeed)*.1)%10;  vals[3] = Msc.RndDecr(Xpr.GateSeed)%10;
				vals[4] = 10 - (int)Math.floor(Msc.RndDecr(Xpr.GateSeed)*.001);  vals[5] = 10 - (int)Math.floor(Msc.RndDecr(Xpr.GateSeed)*.01)%10;
				vals[6] = 10 - (int)Math.floor(Msc.RndDecr(Xpr.GateSeed)*.1)%10;
				// Shifts the first six values by 3, wrapping at 10, so 4,7,1,2,6,3,9 becomes
				// 7,0,4,5,9,6,9; the copy in AddAutoPlaceCards has no such shift, so the two
				// rankings can pick different opponents.
				for (i=0; i<6; i++) {vals[i] += 3;  if (vals[i] >= 10) {vals[i] -= 10;}}
				
				// count is how many of the seven gate opponents keep the bonus: 3, 4, 5 or 2
				// depending on the roll.
				int count = 0;
				if (gKey6 == 1) { count = 3;  }
				if ((gKey6 == 2) || (gKey6 == 5) || (gKey6 == 6)) {  count = 5;   }
				if (gKey6 == 4) {  count = 4;  }
				if (gKey6 == 8) {  count = 2;  }
				
				// drop all except 'count' highest values //
				int lowopp = 0;
				// Each pass removes the lowest remaining value, and on ties the lowest index, by
				// setting it to -1. With 7,0,4,5,9,6,9 and count 5, indexes 1 and 2 drop out and
				// opponents 0, 3, 4, 5 and 6 keep it.
				for (int dropoffs = 7-count; dropoffs>0; dropoffs--) {
					int lowest = 10;  
					for (i=0; i<7; i++) 
					{  if ((vals[i] >= 0) && (vals[i] < lowest)) { lowest = vals[i];  lowopp = i;   }  }
					vals[lowopp] = -1;
				}
				
				// The mercenary goes to the current opponent only if its value survived the
				// ranking.
				if (vals[Xpr.OppID] >= 0) 
				{   mTypes[mctr] = 0;   // random
					if ((gKey6 == 0) || (gKey6 == 1)) { mTypes[mctr] = 1;   }
					if ((gKey6 == 2) || (gKey6 == 3)) {mTypes[mctr] = 2;  }
					if ((gKey6 == 4) || (gKey6 == 5)) { mTypes[mctr] = 3;   }
					mctr++;
				}
			}
		}
		
		// add mercenaries to opp deck //
		if (mctr > 0)
		{
			// Handles one mercenary per non-negative mTypes entry, recounting ships (sCtr) and all
			// cards (cCtr) each time.
			for (int mrc=0; mrc<mTypes.length; mrc++) {
				if (mTypes[mrc] >= 0)
				{
					// find random slot in opp deck for mercenary //
					int sCtr = 0;  int cCtr = 0;  // counter for ships + cards in deck
					for (i=0; i<60; i++) {
						if (vrs.Plrs[1].DataMaster[i].CardID > 0) {
							cCtr++;
							if (vrs.Plrs[1].DataMaster[i].CrdType == 1) {sCtr++;}  // ships
						}
					}
					
					int mSlot = -1;  int rndS;  int mID = -1; 
					boolean cardFound = false;
					int attempts = 25;
					
					while ((!cardFound) && (attempts > 0))
					{
						attempts--;
						// Prefers a random ship, found by scanning to the rndS-th ship, and
						// remembers its card ID in mID; with no ships it takes any card and mID
						// stays -1.
						if (sCtr > 0) {
							rndS = (int)Math.floor(Math.random()*sCtr);
							int pick = 0;
							for (i=0; i<60; i++) {
								if (vrs.Plrs[1].DataMaster[i].CardID > 0) {
									if (vrs.Plrs[1].DataMaster[i].CrdType == 1) { 
										if (rndS == pick) { mSlot = i;  mID = vrs.Plrs[1].DataMaster[i].CardID;  break;	}
										               pick++; }
								}
							}
						} else {
							rndS = (int)Math.floor(Math.random()*cCtr);
							int pick = 0;
							for (i=0; i<60; i++) {
								if (vrs.Plrs[1].DataMaster[i].CardID > 0) {
									if (rndS == pick) { mSlot = i;  break; }
									pick++; }
							}
						}
						
						// Up to 25 tries for a typed mercenary: the ship's CardData SubType
						// divided by 10 must fall in the group, type 1 {1,7,21,27}, type 2
						// {2,8,9,22,28,29}, type 3 {3-6,23-26}. SubType 215 gives 21, which suits
						// type 1; type 0 or a non-ship pick takes the first draw.
						if ((mID >= 0) && (mTypes[mrc] != 0)) {
							int subType = (int)Math.floor(vrs.CardData[mID].SubType * .1);
							if ((mTypes[mrc] == 1) && ((subType == 1) || (subType == 7) || (subType == 21) || (subType == 27)))
								{  cardFound = true;   }
							if ((mTypes[mrc] == 2) && ((subType == 2) || (subType == 8) || (subType == 9) || (subType == 22) || (subType == 28) || (subType == 29)))
							{  cardFound = true;   }
							if ((mTypes[mrc] == 3) && (((subType >= 3) && (subType <= 6)) || ((subType >= 23) && (subType <= 26))))
							{  cardFound = true;   }
						} else { cardFound = true;  }  // just take first card if type = 0
					}
					
					if (cardFound) {
						// get mercenary card
						int mrcID = 0;
						// A picked ship becomes a mercenary of its own card ID. Otherwise IDs
						// BaseID*400+1 to +199 are drawn from vrs.MercData, repeating until an
						// existing entry matches the type.
						if (mID >= 0) { mrcID = mID;   } 
						else {  boolean rndfound = false;
								while (!rndfound) {
									int rndmrc = (vrs.Plrs[1].BaseID * 400) + (int)Math.floor(Math.random()*199) + 1;
									if (vrs.MercData[rndmrc].CardID > 0) {
										if (mTypes[mrc] == 0) { rndfound = true;   }  // take any if type == 0
										else {  // check if card matches type
											int subType = (int)Math.floor(vrs.MercData[rndmrc].SubType * .1);
											if ((mTypes[mrc] == 1) && ((subType == 1) || (subType == 7) || (subType == 21) || (subType == 27)))
												{  rndfound = true;   }
											if ((mTypes[mrc] == 2) && ((subType == 2) || (subType == 8) || (subType == 9) || (subType == 22) || (subType == 28) || (subType == 29)))
											{  rndfound = true;   }
											if ((mTypes[mrc] == 3) && (((subType >= 3) && (subType <= 6)) || ((subType >= 23) && (subType <= 26))))
											{  rndfound = true;   }
										}
										if (rndfound) {  mrcID = vrs.MercData[rndmrc].CardID;  }
									}
								} 
							 }
						
						// convert mercenary card to actual card in slot //
						String mrcStr = MrcCrd.MercGen(mrcID, -1, vrs.Plrs[1].DeckID, -1);
						int mid = Msc.RndDecr(mrcStr.substring(0, 2));
						int maff = Msc.RndDecr(mrcStr.substring(2, 4));
						int mval = Msc.RndDecr(mrcStr.substring(4, 6));
						MrcCrd.MercDataToCard(mid, maff, mval);
						
						// copy to deck master //
						int dataID = vrs.Plrs[1].DataMaster[mSlot].DataID;
						vrs.Plrs[1].DataMaster[mSlot].CopyFromCard(MrcCrd.mercCard);
						vrs.Plrs[1].DataMaster[mSlot].Mercenary = true;
						vrs.Plrs[1].DataMaster[mSlot].DataID = dataID;
						vrs.Plrs[1].DeckMaster[mSlot].CopyFromCard(vrs.Plrs[1].DataMaster[mSlot]);
					}
				}
			}
		}
		
		// stat boosts to cards in opp deck //
		int att = 0; int def = 0; int shlShp = 0; int shlStr = 0; int res = 0; int svs = 0;
		int unw = 0; int cstShp = 0; int cstStr = 0; int cstAct = 0; int fst = 0; int ovp = 0; int rst = 0;
		for (i=0; i<6; i++) {
			if (bns[i] == 1) {  att += 10;   }  
			if (bns[i] == 2) { def += 10;   }  
			if (bns[i] == 5) { shlShp += 5;  shlStr += 5;   }
		}
		// gate key boosts //
		if (Cini.GameMode == Btl.GM_ExplorationGate) {
			// Gate key roll 2 adds attack, defense, resistance or strong-versus-race points to
			// ships.
			int gKey = Msc.RndDecr(Xpr.GateKeyRolls[2]);
			if (gKey == 0) {  att += 5;  }
			if (gKey == 1) {  att += 8;  }
			if (gKey == 2) { att += 5;  def += 5;  }
			if (gKey == 3) { att += 3;  def += 13;  }
			if (gKey == 4) { def += 17;   }
			if (gKey == 5) { def += 13;  }
			if (gKey == 6) {  shlShp += 5;  }
			if (gKey == 7) {  res += 4;  }
			if (gKey == 8) {  svs += 4;  }
			
			// Roll 3 adds ship shields and unwavering points for structures.
			gKey = Msc.RndDecr(Xpr.GateKeyRolls[3]);
			if (gKey == 0) { shlShp += 5;   }
			if (gKey == 1) { shlShp += 8; }
			if (gKey == 2) { shlShp += 4;  unw += 2;   }
			if (gKey == 3) {  unw += 3;    }
			if (gKey == 4) {  unw += 4;   }
			
			// Roll 7 adds cost cuts for ships, structures or actions, or one fast, overpower or
			// restore point.
			gKey = Msc.RndDecr(Xpr.GateKeyRolls[7]);
			if (gKey == 0) {  cstShp += 2;  }
			if (gKey == 1) { cstShp += 3;  }
			if (gKey == 2) { cstStr += 2;   }
			if (gKey == 3) {  cstStr += 3;  }
			if (gKey == 4) {  cstAct += 2;  }
			if (gKey == 5) { cstAct += 3;  }
			if (gKey == 6) {  fst += 1;  }
			if (gKey == 7) {  ovp += 1;  }
			if (gKey == 8) {  rst += 1;  }
		}
		
		// Skips all card scans when no counter is above 0; ships, structures and actions are then
		// handled in that order, each type only if its counters add up to more than 0.
		if (att+def+shlShp+shlStr+res+svs+unw+cstShp+cstStr+cstAct+fst+ovp+rst > 0)
		{
			// at least one bonus is active //
			int val;  int rnd;  int ctr;  // used for randomising //
			if (att+def+shlShp+res+svs+cstShp+fst+ovp+rst > 0) {	
				int shipCtr = 0; int shipID = 0;  // number of ships in deck, randomly selected ship among these
				for (i=0; i<60; i++) {
					if ((vrs.Plrs[1].DataMaster[i].CardID > 0) && (vrs.Plrs[1].DataMaster[i].CrdType == 1)) 
					{  shipCtr++;  }
				}
				  
				// boost single stat on random cards of a specific type //
				boolean proceed;  int sCount;
				for (int stat = 0; stat<9; stat++) {
					proceed = false;  sCount = 0;
					if (stat == 0) { sCount = att;  }
					if (stat == 1) {  sCount = def;  } 
					if (stat == 2) { sCount = shlShp;  }
					if (stat == 3) { sCount = res;  } 
					if (stat == 4) { sCount = svs;  } 
					if (stat == 5) { sCount = cstShp;  }
					if (stat == 6) { sCount = fst;  } 
					if (stat == 7) { sCount = ovp;  }
					if (stat == 8) { sCount = rst;  }
					
					if (sCount > 0) { proceed = true;   }
					// With no ships in the deck every ship point is dropped, which also keeps
					// Math.random()*shipCtr from being used with 0.
					if (shipCtr == 0) { proceed = false;   }
					
					if (proceed)
					{
						for (int x=0; x<sCount; x++)
						{
							// random slot + requirements (only ships) //
							boolean shipfound = false;
							// Up to 50 draws per point. Attack, defense, shields, resistance and
							// restore take the first ship drawn. Strong-versus-race and fast
							// refuse a ship that already has it (fast also refuses Immobile), cost
							// needs a nonzero cost, and overpower refuses Unblockable, Immobile,
							// Randomstrike or Overpower ships.
							int attempts = 50;
							
							while ((!shipfound) && (attempts > 0)) {
								// Picks the rnd-th ship in slot order, so every ship has the same
								// chance.
								rnd = (int)Math.floor(Math.random()*shipCtr);
								ctr = 0;
								for (i=0; i<60; i++) {
									if ((vrs.Plrs[1].DataMaster[i].CardID > 0) && (vrs.Plrs[1].DataMaster[i].CrdType == 1))
									{
										if (rnd == ctr) {shipID = i;  break;   } 
										ctr++;
									}
								}
								shipfound = true;
								attempts--;
								if ((stat == 4) && (vrs.Plrs[1].DataMaster[shipID].HasAbilID(Card.StrongVsRace) >= 0)) {shipfound = false;}   // no stacking
								if ((stat == 5) && (Msc.RndDecr(vrs.Plrs[1].DataMaster[shipID].Eng1Cost) + Msc.RndDecr(vrs.Plrs[1].DataMaster[shipID].Eng2Cost) == 0)) 
								{  shipfound = false;  }  // energy cost is 0 //
								if (stat == 6) {
									if  (vrs.Plrs[1].DataMaster[shipID].HasAbilID(Card.Fast) >= 0) {shipfound = false;}
									if  (vrs.Plrs[1].DataMaster[shipID].HasAbilID(Card.Immobile) >= 0) {shipfound = false;}
								}
								if (stat == 7) {
									if  (vrs.Plrs[1].DataMaster[shipID].HasAbilID(Card.Unblockable) >= 0) {shipfound = false;}
									if  (vrs.Plrs[1].DataMaster[shipID].HasAbilID(Card.Immobile) >= 0) {shipfound = false;}
									if  (vrs.Plrs[1].DataMaster[shipID].HasAbilID(Card.Randomstrike) >= 0) {shipfound = false;}
									if  (vrs.Plrs[1].DataMaster[shipID].HasAbilID(Card.Overpower) >= 0) {shipfound = false;}
								}
							}
							
							if (shipfound) {
								if (stat == 0) 
								{ val = Msc.RndDecr(vrs.Plrs[1].DataMaster[shipID].Attack) + 1;
								  vrs.Plrs[1].DataMaster[shipID].Attack = Msc.RndEncr(val);   
								  vrs.Plrs[1].DeckMaster[shipID].Attack = Msc.RndEncr(val); }
								if (stat == 1) 
								{ val = Msc.RndDecr(vrs.Plrs[1].DataMaster[shipID].Defense) + 1;    
								  vrs.Plrs[1].DataMaster[shipID].Defense = Msc.RndEncr(val);  
								  vrs.Plrs[1].DeckMaster[shipID].Defense = Msc.RndEncr(val); }
								if (stat == 2) 
								{ val = vrs.Plrs[1].DataMaster[shipID].HasAbilID(Card.Shield);  // shields  //
								  if (val < 1) { val = 1; } else {val++;}
								  vrs.Plrs[1].DataMaster[shipID].AbilModif(false, 3, val, -1, -1);  
								  vrs.Plrs[1].DeckMaster[shipID].AbilModif(false, 3, val, -1, -1);  }
								if (stat == 3) 
								{ val = vrs.Plrs[1].DataMaster[shipID].HasAbilID(Card.Resist);  // resistance  //
								  if (val < 1) { val = 1; } else {val++;}
								  vrs.Plrs[1].DataMaster[shipID].AbilModif(false, 1, val, -1, -1);  
								  vrs.Plrs[1].DeckMaster[shipID].AbilModif(false, 1, val, -1, -1);  }
								if (stat == 4) 
								{ val = vrs.Plrs[0].BaseID * 10 + 1;
								  vrs.Plrs[1].DataMaster[shipID].AbilModif(false, 22, val, -1, -1);  
								  vrs.Plrs[1].DeckMaster[shipID].AbilModif(false, 22, val, -1, -1);  }
								if (stat == 5) { // reduce cost
									if (Msc.RndDecr(vrs.Plrs[1].DataMaster[shipID].Eng2Cost) > 0)
									{  val = Msc.RndDecr(vrs.Plrs[1].DataMaster[shipID].Eng2Cost) - 1;
									vrs.Plrs[1].DataMaster[shipID].Eng2Cost = Msc.RndEncr(val);  
									vrs.Plrs[1].DeckMaster[shipID].Eng2Cost = Msc.RndEncr(val);  }
									else 
									{  val = Msc.RndDecr(vrs.Plrs[1].DataMaster[shipID].Eng1Cost) - 1;
									vrs.Plrs[1].DataMaster[shipID].Eng1Cost = Msc.RndEncr(val);  
									vrs.Plrs[1].DeckMaster[shipID].Eng1Cost = Msc.RndEncr(val);   }    
								} 
								// Fast and overpower are added through AbilModif with ids 0 and 14
								// and value 0.
								if (stat == 6) {
										vrs.Plrs[1].DataMaster[shipID].AbilModif(false, 0, 0, -1, -1);  
										vrs.Plrs[1].DeckMaster[shipID].AbilModif(false, 0, 0, -1, -1); }
								if (stat == 7) {
										vrs.Plrs[1].DataMaster[shipID].AbilModif(false, 14, 0, -1, -1);  
										vrs.Plrs[1].DeckMaster[shipID].AbilModif(false, 14, 0, -1, -1); }
								if (stat == 8) {
									val = vrs.Plrs[1].DataMaster[shipID].HasAbilID(Card.Restore);  
									  if (val < 1) { val = 1; } else {val++;}
									  vrs.Plrs[1].DataMaster[shipID].AbilModif(false, 6, val, -1, -1);  
									  vrs.Plrs[1].DeckMaster[shipID].AbilModif(false, 6, val, -1, -1);   
								}
							}
						}
					}
				}
			}  // end ships  //	 
			
			// + to structures in deck  //
			if (shlStr+unw+cstStr > 0) {	
				// Structures take ship-style draws over CrdType 2: shield steps, unwavering (never
				// stacked) and cost cuts (only on cards with a nonzero cost).
				int structCtr = 0; int structID = 0;  
				for (i=0; i<60; i++) {
					if ((vrs.Plrs[1].DataMaster[i].CardID > 0) && (vrs.Plrs[1].DataMaster[i].CrdType == 2)) 
					{  structCtr++;  }
				}
					
				// boost single stat on random cards of a specific type //
				boolean proceed;  int sCount;
				for (int stat = 0; stat<3; stat++) {
					proceed = false;  sCount = 0;
					if (stat == 0) { sCount = shlStr;  }
					if (stat == 1) {  sCount = unw;  } 
					if (stat == 2) { sCount = cstStr;  }  
					
					if (sCount > 0) { proceed = true;   }
					if (structCtr == 0) { proceed = false;   }
					
					if (proceed)
					{
						for (int x=0; x<sCount; x++)
						{
							// random slot + requirements (only structures) //
							boolean structfound = false;
							int attempts = 50;
							
							while ((!structfound) && (attempts > 0)) {
								rnd = (int)Math.floor(Math.random()*structCtr);
								ctr = 0;
								for (i=0; i<60; i++) {
									if ((vrs.Plrs[1].DataMaster[i].CardID > 0) && (vrs.Plrs[1].DataMaster[i].CrdType == 2))
									{
										if (rnd == ctr) {structID = i;  break;   } 
										ctr++;
									}
								}
								structfound = true;  
								attempts--;
								if ((stat == 1) && (vrs.Plrs[1].DataMaster[structID].HasAbilID(Card.Unwavering) >= 0)) {structfound = false;}  // no stacking
								if ((stat == 2) && (Msc.RndDecr(vrs.Plrs[1].DataMaster[structID].Eng1Cost) + Msc.RndDecr(vrs.Plrs[1].DataMaster[structID].Eng2Cost) == 0)) 
								{  structfound = false;  }  // energy cost is 0 //
							}
							
							if (structfound) {
								if (stat == 0) 
								{ val = vrs.Plrs[1].DataMaster[structID].HasAbilID(Card.Shield);  // shields  //
								  if (val < 1) { val = 1; } else {val++;}
								  vrs.Plrs[1].DataMaster[structID].AbilModif(false, 3, val, -1, -1);  
								  vrs.Plrs[1].DeckMaster[structID].AbilModif(false, 3, val, -1, -1);  }
								if (stat == 1) 
								{ vrs.Plrs[1].DataMaster[structID].AbilModif(false, 18, 0, -1, -1);  
								  // Unwavering is added through AbilModif with id 18 and value 0.
								  vrs.Plrs[1].DeckMaster[structID].AbilModif(false, 18, 0, -1, -1); }
								if (stat == 2) { // reduce cost
									// Same order as for ships: Eng2Cost drops first, Eng1Cost only
									// when Eng2Cost is 0.
									if (Msc.RndDecr(vrs.Plrs[1].DataMaster[structID].Eng2Cost) > 0)
									{  val = Msc.RndDecr(vrs.Plrs[1].DataMaster[structID].Eng2Cost) - 1;
									vrs.Plrs[1].DataMaster[structID].Eng2Cost = Msc.RndEncr(val);  
									vrs.Plrs[1].DeckMaster[structID].Eng2Cost = Msc.RndEncr(val);  }
									else 
									{  val = Msc.RndDecr(vrs.Plrs[1].DataMaster[structID].Eng1Cost) - 1;
									vrs.Plrs[1].DataMaster[structID].Eng1Cost = Msc.RndEncr(val);  
									vrs.Plrs[1].DeckMaster[structID].Eng1Cost = Msc.RndEncr(val);   }   
								}  
							}
						}
					}
				}
			}  // end structures	 
				
			// + to actions in deck  //
			if (cstAct > 0) {	
				// Actions (CrdType 3) only take cost cuts; the one-pass stat loop keeps the same
				// shape as the ship and structure loops.
				int actionCtr = 0; int actionID = 0;  
				for (i=0; i<60; i++) {
					if ((vrs.Plrs[1].DataMaster[i].CardID > 0) && (vrs.Plrs[1].DataMaster[i].CrdType == 3)) 
					{  actionCtr++;  }
				}
						
				// boost single stat on random cards of a specific type //
				boolean proceed;  int sCount;
				for (int stat = 0; stat<1; stat++) {
					proceed = false;  sCount = 0;
						if (stat == 0) { sCount = cstAct;  }
						
					if (sCount > 0) { proceed = true;   }
					if (actionCtr == 0) { proceed = false;   }
					
					if (proceed)
					{
						for (int x=0; x<sCount; x++)
						{
							// random slot + requirements (only actions) //
							boolean actionfound = false;
							int attempts = 50;
							
							while ((!actionfound) && (attempts > 0)) {
								rnd = (int)Math.floor(Math.random()*actionCtr);
								ctr = 0;
								for (i=0; i<60; i++) {
									if ((vrs.Plrs[1].DataMaster[i].CardID > 0) && (vrs.Plrs[1].DataMaster[i].CrdType == 3))
									{
										if (rnd == ctr) {actionID = i;  break;   } 
										ctr++;
									}
								}
								actionfound = true;  
								attempts--;
								
								if ((stat == 0) && (Msc.RndDecr(vrs.Plrs[1].DataMaster[actionID].Eng1Cost) + Msc.RndDecr(vrs.Plrs[1].DataMaster[actionID].Eng2Cost) == 0)) 
								{  actionfound = false;  }  // energy cost is 0 
							}
							
							if ((actionfound) && (stat == 0)) {
									if (Msc.RndDecr(vrs.Plrs[1].DataMaster[actionID].Eng2Cost) > 0)
									{  val = Msc.RndDecr(vrs.Plrs[1].DataMaster[actionID].Eng2Cost) - 1;
									vrs.Plrs[1].DataMaster[actionID].Eng2Cost = Msc.RndEncr(val);  
									vrs.Plrs[1].DeckMaster[actionID].Eng2Cost = Msc.RndEncr(val);  }
									else 
									{  val = Msc.RndDecr(vrs.Plrs[1].DataMaster[actionID].Eng1Cost) - 1;
									vrs.Plrs[1].DataMaster[actionID].Eng1Cost = Msc.RndEncr(val);  
									vrs.Plrs[1].DeckMaster[actionID].Eng1Cost = Msc.RndEncr(val);   }   
							}
						}
					}
				}
			}  // end actions
		}  // end boosts active
		 
	}
	
	
	/**
	 * Chooses up to twelve cards for the player in slot ID to start with. Indexes 0-4 of crds hold
	 * structures and 5-11 the other cards, and the result is copied into deck slots 60-71 with
	 * AutoPlace set. Both filling branches require ID 1, so for any other ID nothing is copied.
	 */
	public static void AddAutoPlaceCards(int ID)
	{
		int[] crds = new int[12];  int i;
		for (i=0; i<12; i++) {  crds[i] = -1;  }
		
		int tier;  int rnd;
		
		// Regular Opp //
		int rndC;
		if ((Cini.GameMode == Btl.GM_ExplorationNorm) && (ID == 1))  
		{
			// add opponent card //
			int slot1 = (int)Math.floor(Math.random()*7);
			// The opponent's own card always takes one random index from 5 to 11.
			crds[slot1+5] = Xpr.OppCids[(Xpr.AreaID*5)+Xpr.OppID];
			
			// from other duels in area //
			tier = Xpr.AreaID % 3;
			// In tier 1 and 2 areas, a ones digit of 4 from opponent 1 or 3 adds a structure and a
			// digit of 0 adds a ship, using the same digits CardStatBoostsAI reads.
			if (tier > 0) {
				int[] bns = new int[]{-1, -1};
				// extract boosts from other opps //
				for (i=0; i<2; i++) {
					if (RegularOppDefeated(Xpr.AreaID, (i*2)+1)) 
					{  bns[i] = Xpr.OppBsts[(Xpr.AreaID*4)+1+(i*2)] % 10;   }
				}
				for (i=0; i<2; i++) {
					if (bns[i] == 4) {
						//  add random structure card //
						rnd = (int)Math.floor(Math.random()*5);
						// Redraws until an unused index comes up; at most two structures are added
						// here, so one of the five indexes is always free.
						while (crds[rnd] > 0) { rnd = (int)Math.floor(Math.random()*5);  }
						int race = (int)Math.floor(Xpr.AreaID / 3.0);
						// Structure IDs come from 200 to 299 within the race's block of 400, e.g.
						// race 2 gives 1000 to 1099, redrawn until CardData has an entry there.
						rndC = (int)Math.floor(Math.random()*100) + 200 + (race*400);
						
						while (vrs.CardData[rndC].CardID < 1) {
							rndC = (int)Math.floor(Math.random()*100) + 200 + (race*400);
						}
						
						crds[rnd] = rndC;
					}
					if (bns[i] == 0) {
						//  add random ship card //
						rnd = (int)Math.floor(Math.random()*7) + 5;
						while (crds[rnd] > 0) { rnd = (int)Math.floor(Math.random()*7) + 5;  }
						int race = (int)Math.floor(Xpr.AreaID / 3.0);
						rndC = 0;
						
						// Ship cards come from the first 100 IDs of the race block, and only those
						// whose SubType/10 % 10 is 1, 2, 7, 8 or 9 are kept; SubType 273 gives 7,
						// which passes.
						while (vrs.CardData[rndC].CardID < 1) {
							rndC = (int)Math.floor(Math.random()*100) + (race*400);
							if (vrs.CardData[rndC].CardID > 0)
							{
								int subT = (int)Math.floor(vrs.CardData[rndC].SubType * .1);
								subT = subT % 10;
								if ((subT != 1) && (subT != 2) && (subT != 7) && (subT != 8) && (subT != 9))  
								{  rndC = 0;  }
							}
						}
						
						crds[rnd] = rndC;
					}
				}
			}
		}
		
		int gKey;
		// Gate Duel //
		if ((Cini.GameMode == Btl.GM_ExplorationGate) && (ID == 1))
		{
			// add opponent card //
			int slot1 = (int)Math.floor(Math.random()*7);
			// The gate opponent's own stored card takes a random index from 5 to 11.
			crds[slot1+5] = Msc.RndDecr(Xpr.GateOppIDs[Xpr.OppID]);
			
			// from other duels used as boosts //
			int[] bns = new int[]{-1, -1, -1, -1};
			int bctr = 0;
			for (i=0; i<6; i++) {
				if (GateOppDefeated(i)) { 
					// Traces every defeated gate opponent and its bonus code for debugging.
					Util.Trace("gate opp "+i+" defeated ", "bonus id = "+Msc.RndDecr(Xpr.GateOppBonus[i]) );
					// Only gate codes 6 (extra ship) and 10 (extra structure) add cards here; bctr
					// counts them into bns.
					if ((Msc.RndDecr(Xpr.GateOppBonus[i]) == 6) || (Msc.RndDecr(Xpr.GateOppBonus[i]) == 10))
					{  bns[bctr] = Msc.RndDecr(Xpr.GateOppBonus[i]);  bctr++;  }
				}
			}
			Util.Trace("bns gate ctr "+bctr+" ", Arrays.toString(bns) );
			if (bctr > 0) {
				for (i=0; i<bctr; i++) {
					if (bns[i] == 10) {
						//  add random structure card //
						rnd = (int)Math.floor(Math.random()*5);
						while (crds[rnd] > 0) { rnd = (int)Math.floor(Math.random()*5);  }
						// The race is the tens digit of the opponent's two-digit race code, so
						// code 37 gives race 3.
						int race = (int)Math.floor(Msc.RndDecr(Xpr.GateOppRaces[Xpr.OppID])*.1);
						rndC = (int)Math.floor(Math.random()*100) + 200 + (race*400);
						
						while (vrs.CardData[rndC].CardID < 1) {
							rndC = (int)Math.floor(Math.random()*100) + 200 + (race*400);
						}
						
						crds[rnd] = rndC;
					}
					if (bns[i] == 6) {
						//  add random ship card //
						rnd = (int)Math.floor(Math.random()*7) + 5;
						while (crds[rnd] > 0) { rnd = (int)Math.floor(Math.random()*7) + 5;  }
						int race = (int)Math.floor(Msc.RndDecr(Xpr.GateOppRaces[Xpr.OppID])*.1);
						rndC = 0;
						
						while (vrs.CardData[rndC].CardID < 1) {
							rndC = (int)Math.floor(Math.random()*100) + (race*400);
							if (vrs.CardData[rndC].CardID > 0)
							{
								int subT = (int)Math.floor(vrs.CardData[rndC].SubType * .1);
								subT = subT % 10;
								if ((subT != 1) && (subT != 2) && (subT != 7) && (subT != 8) && (subT != 9))  
								{  rndC = 0;  }
							}
						}
						
						crds[rnd] = rndC;
					}
				}
			}
			
			
			
			// add gate key cards
			
			gKey = Msc.RndDecr(Xpr.GateKeyRolls[5]);
			int count = 0;  if ((gKey == 0) || (gKey == 3) || (gKey == 7)) { count = 5;  }
			if ((gKey == 1) || (gKey == 8)) { count = 7;  }
			if ((gKey == 2) || (gKey == 5)) { count = 4;  } 
			if ((gKey == 4) || (gKey == 6)) { count = 3;  }
			
			
			boolean GateStarter = true;
			if (count == 0) {GateStarter = false;}
			// A count of 7 covers every opponent and 0 is already ruled out, so the seed ranking
			// runs only for counts 3 to 5; it matches CardStatBoostsAI but without the +3 shift.
			if (count % 7 != 0) {
				//regenerate opp value list
				int[] vals = new int[7];
				vals[0] = (int)Math.floor(Msc.RndDecr(Xpr.GateSeed)*.001);  vals[1] = (int)Math.floor(Msc.RndDecr(Xpr.GateSeed)*.01)%10;
				vals[2] = (int)Math.floor(Msc.RndDecr(Xpr.GateSeed)*.1)%10;  vals[3] = Msc.RndDecr(Xpr.GateSeed)%10;
				vals[4] = 10 - (int)Math.floor(Msc.RndDecr(Xpr.GateSeed)*.001);  vals[5] = 10 - (int)Math.floor(Msc.RndDecr(Xpr.GateSeed)*.01)%10;
				vals[6] = 10 - (int)Math.floor(Msc.RndDecr(Xpr.GateSeed)*.1)%10;
				
				// drop all except 'count' highest values //
				int lowopp = 0;
				for (int dropoffs = 7-count; dropoffs>0; dropoffs--) {
					int lowest = 10;  
					for (i=0; i<7; i++) 
					{  if ((vals[i] >= 0) && (vals[i] < lowest)) { lowest = vals[i];  lowopp = i;   }  }
					vals[lowopp] = -1;
				}
				if (vals[Xpr.OppID] < 0) {GateStarter = false;}
			}
			
			if (GateStarter)
			{
				// Rolls 7 and 8 add a structure; the others add a card of one subtype: 0 and 1
				// give 1, 2 and 3 give 2, 4 and 5 give 3, 6 gives 4, compared against SubType/10 %
				// 10.
				if ((gKey == 7) || (gKey == 8))
				{  
					// add random structure card
					rnd = (int)Math.floor(Math.random()*5);
					while (crds[rnd] > 0) { rnd = (int)Math.floor(Math.random()*5);  }
					int race = (int)Math.floor(Msc.RndDecr(Xpr.GateOppRaces[Xpr.OppID])*.1);
					rndC = (int)Math.floor(Math.random()*100) + 200 + (race*400);
					
					while (vrs.CardData[rndC].CardID < 1) {
						rndC = (int)Math.floor(Math.random()*100) + 200 + (race*400);
					}
					
					crds[rnd] = rndC;
				} else {
					int subtype = -1;  if ((gKey == 0) || (gKey == 1)) {subtype = 1;}
					if ((gKey == 2) || (gKey == 3)) {subtype = 2;}
					if ((gKey == 4) || (gKey == 5)) {subtype = 3;}
					if (gKey == 6) {subtype = 4;}
					
					//  add random card //
					rnd = (int)Math.floor(Math.random()*7) + 5;
					while (crds[rnd] > 0) { rnd = (int)Math.floor(Math.random()*7) + 5;  }
					int race = (int)Math.floor(Msc.RndDecr(Xpr.GateOppRaces[Xpr.OppID])*.1);
					rndC = 0;
					
					while (vrs.CardData[rndC].CardID < 1) {
						rndC = (int)Math.floor(Math.random()*100) + (race*400);
						if (vrs.CardData[rndC].CardID > 0)
						{
							int subT = (int)Math.floor(vrs.CardData[rndC].SubType * .1);
							subT = subT % 10;
							if (subT != subtype) {  rndC = 0;  }  // only of matching type!!!
						}
					}
					
					crds[rnd] = rndC;
				}
			}
		}
		
		
		// copy to slots 60-71 of player //
		int ctr = 0;
		// Slots 60-71 are cleared in both arrays only when at least one card was chosen, then each
		// chosen card is copied into DataMaster and DeckMaster with DataID set to its slot index.
		for (i=0; i<12; i++) {  if (crds[i] > 0) {ctr++;}  }
		if (ctr > 0) {
			vrs.Plrs[ID].AutoPlace = true;
			for (i=60; i<72; i++) {  vrs.Plrs[ID].DataMaster[i].CardID = 0;  vrs.Plrs[ID].DeckMaster[i].CardID = 0;  }
			for (i=0; i<12; i++) { if (crds[i] > 0)
									{  vrs.Plrs[ID].DataMaster[i+60].CopyFromCard(vrs.CardData[crds[i]]);  
									   vrs.Plrs[ID].DeckMaster[i+60].CopyFromCard(vrs.CardData[crds[i]]);  
									   vrs.Plrs[ID].DataMaster[i+60].DataID = i+60;
									   vrs.Plrs[ID].DeckMaster[i+60].DataID = i+60;  }  }
		}
		
	}
	
	
	/**
	 * Fills slot ID's energy generation, base stats, HP, starting energy and play counters for the
	 * current mode. Both player slots start from the same vrs.TmpBaseEng choice.
	 */
	public static void BaseData(int ID)
	{
		// One value from RndEncr(0), reused for every zeroed field below.
		String zero = Msc.RndEncr(0);
		// set per eng gen 
		vrs.Plrs[ID].BaseID = vrs.TmpBaseEng;
		
		int i;
		for (i=0; i<9; i++) {  vrs.Plrs[ID].BaseEng[i] = zero;  }
		// Only the generator named by TmpBaseEng is set: 2 when it is 8, otherwise 1, and the
		// other eight stay zero.
		if (vrs.TmpBaseEng == 8) {
			vrs.Plrs[ID].BaseEng[vrs.TmpBaseEng] = Msc.RndEncr(2);
		} else {
			vrs.Plrs[ID].BaseEng[vrs.TmpBaseEng] = Msc.RndEncr(1);
		}  
		// TotEngGen and OldEngGen keep plain decoded copies of the generation values.
		for (i=0; i<9; i++)  {  vrs.Plrs[ID].TotEngGen[i] = Msc.RndDecr(vrs.Plrs[ID].BaseEng[i]);
		                         vrs.Plrs[ID].OldEngGen[i] = vrs.Plrs[ID].TotEngGen[i];  }  // just in case //
		
		// base stats //
		for (i=0; i<3; i++)  {  vrs.Plrs[ID].Resist[i] = zero;   vrs.Plrs[ID].Retal[i] = zero;
		                        vrs.Plrs[ID].Repair[i] = zero;  vrs.Plrs[ID].Mitig[i] = zero;  }
		
		// skill tree data  //
		if ((ID == 0) && (Cini.GameMode == Btl.GM_ExplorationGate)) 
		{  vrs.Plrs[ID].Resist[1] = Xpr.DAskillLevels[5];  vrs.Plrs[ID].Retal[1] = Xpr.DAskillLevels[6];  
		   vrs.Plrs[ID].Repair[1] = Xpr.DAskillLevels[4]; 
		   if (Msc.RndDecr(Xpr.DAskillLevels[7]) > 0) {  vrs.Plrs[ID].Mitig[1] = Msc.RndEncr(13 - Msc.RndDecr(Xpr.DAskillLevels[7]));  }   }  
		
		// opp 1 data  //
		if (ID == 1) 
		{
			if (Cini.GameMode == Btl.GM_ExplorationNorm)  // regular duel //
			{
				vrs.Plrs[ID].Resist[1] = Msc.RndEncr(RegularOppBaseStats(Xpr.AreaID, Xpr.OppID, 0));
				vrs.Plrs[ID].Retal[1] = Msc.RndEncr(RegularOppBaseStats(Xpr.AreaID, Xpr.OppID, 1));
				vrs.Plrs[ID].Repair[1] = Msc.RndEncr(RegularOppBaseStats(Xpr.AreaID, Xpr.OppID, 2));
				vrs.Plrs[ID].Mitig[1] = Msc.RndEncr(RegularOppBaseStats(Xpr.AreaID, Xpr.OppID, 3));
			}
			if (Cini.GameMode == Btl.GM_ExplorationGate)  // gate duel //
			{
				vrs.Plrs[ID].Resist[1] = Msc.RndEncr(GateOppBaseStats(Xpr.OppID, 0));
				vrs.Plrs[ID].Retal[1] = Msc.RndEncr(GateOppBaseStats(Xpr.OppID, 1));
				vrs.Plrs[ID].Repair[1] = Msc.RndEncr(GateOppBaseStats(Xpr.OppID, 2));
				vrs.Plrs[ID].Mitig[1] = Msc.RndEncr(GateOppBaseStats(Xpr.OppID, 3));
			}
		}
		
		// totals 
		vrs.Plrs[ID].Resist[0] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].Resist[1]) + Msc.RndDecr(vrs.Plrs[ID].Resist[2]));
		vrs.Plrs[ID].Retal[0] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].Retal[1]) + Msc.RndDecr(vrs.Plrs[ID].Retal[2]));
		vrs.Plrs[ID].Repair[0] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].Repair[1]) + Msc.RndDecr(vrs.Plrs[ID].Repair[2]));
		// The mitigation total is the smaller of the two positive sources, with 0 meaning none: 6
		// and 0 give 6, 6 and 4 give 4; if both are 0 it stays at the zero set above.
		if ((Msc.RndDecr(vrs.Plrs[ID].Mitig[1]) > 0) && ((Msc.RndDecr(vrs.Plrs[ID].Mitig[2]) == 0) || (Msc.RndDecr(vrs.Plrs[ID].Mitig[1]) < Msc.RndDecr(vrs.Plrs[ID].Mitig[2]))))
		{  vrs.Plrs[ID].Mitig[0] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].Mitig[1]));  }
		if ((Msc.RndDecr(vrs.Plrs[ID].Mitig[2]) > 0) && (Msc.RndDecr(vrs.Plrs[ID].Mitig[2]) < Msc.RndDecr(vrs.Plrs[ID].Mitig[1])))
		{  vrs.Plrs[ID].Mitig[0] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].Mitig[2]));  }
		
		// HP data
		int HP = 75;
		if ((ID == 0) && (Cini.GameMode == Btl.GM_ExplorationGate))  {  HP += Msc.RndDecr(Xpr.DAskillLevels[0]);  }
		if (ID == 1) 
		{    if (Cini.GameMode == Btl.GM_ExplorationNorm)  {  HP = RegularOppBaseStats(Xpr.AreaID, Xpr.OppID, 6);  }
		     if (Cini.GameMode == Btl.GM_ExplorationGate)  {  HP = GateOppBaseStats(Xpr.OppID, 6);  }
		}
		
		vrs.Plrs[ID].CrrHP = Msc.RndEncr(HP);
		
		// A gate opponent starts at its stored remaining HP while MaxHP keeps the full value, so
		// damage carries over between attempts.
		if ((Cini.GameMode == Btl.GM_ExplorationGate) && (ID == 1))  {  vrs.Plrs[ID].CrrHP = Xpr.GateOppHPs[Xpr.OppID];   }
		
		vrs.Plrs[ID].MaxHP = Msc.RndEncr(HP);
		vrs.Plrs[ID].DispCrrHP = Msc.RndDecr(vrs.Plrs[ID].CrrHP);
		vrs.Plrs[ID].DispMaxHP = Msc.RndDecr(vrs.Plrs[ID].MaxHP);
		
		// Energy data
		for (i=0; i<8; i++) {  vrs.Plrs[ID].EngStock[i] = zero;  vrs.Plrs[ID].OldStock[i] = 0;  }
		int eng = 0;
		if ((ID == 0) && (Cini.GameMode == Btl.GM_ExplorationGate))  {  eng = Msc.RndDecr(Xpr.DAskillLevels[1]);  
		            for (i=0; i<eng; i++) {  int rnd = (int)Math.floor(Math.random()*8); 
		               vrs.Plrs[ID].EngStock[rnd] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].EngStock[rnd])+1);  
		                vrs.Plrs[ID].OldStock[rnd] = Msc.RndDecr(vrs.Plrs[ID].EngStock[rnd]); }  }
		
		if (ID == 1)   
		{     if (Cini.GameMode == Btl.GM_ExplorationNorm)  {  eng = RegularOppBaseStats(Xpr.AreaID, Xpr.OppID, 4);  }
		      if (Cini.GameMode == Btl.GM_ExplorationGate)  {  eng = GateOppBaseStats(Xpr.OppID, 4);  }
		     for (i=0; i<eng; i++) {  int rnd = (int)Math.floor(Math.random()*8); 
		       vrs.Plrs[ID].EngStock[rnd] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].EngStock[rnd])+1);  
		        vrs.Plrs[ID].OldStock[rnd] = Msc.RndDecr(vrs.Plrs[ID].EngStock[rnd]); }  }
		
		// Counter data
		for (i=0; i<4; i++) {  vrs.Plrs[ID].PlayCtrsBase[i] = Msc.RndEncr(99);  }
		for (i=0; i<4; i++) {  vrs.Plrs[ID].PlayCtrs[i] = vrs.Plrs[ID].PlayCtrsBase[i];  }
		
		
	}

	
	
	/**
	 * Works out one opponent stat from the bonuses of the area's defeated opponents 0-3 (the boss
	 * never gives one). In tier 0, and for opponents 0 and 2, the whole code is the base-stat
	 * bonus; for opponents 1 and 3 in tier 1 and 2 only the tens digit is used here, as the ones
	 * digit feeds the card-level methods.
	 */
	public static int RegularOppBaseStats(int areaID, int opp, int stat) {
		int statVal = 0;
		int[] bns = new int[]{-1, -1, -1, -1};
		int tier = areaID % 3;
		int i;
		
		// get boost values of defeated opps //
		for (i=0; i<4; i++) {
			if (RegularOppDefeated(areaID, i)) 
			{  if ((tier == 0) || (i == 0) || (i == 2))  { bns[i] = Xpr.OppBsts[(areaID*4)+i];  }
				else  {   bns[i] = (int)Math.floor(Xpr.OppBsts[(areaID*4)+i] * .1);  }
			}
		}
	
		// Each stat counts matching bonuses: code 4 gives 1 resistance each, 3 gives 1
		// retaliation, 2 gives 2 repair, and 5 gives 3 starting energy.
		if (stat == 0) 
		{
			// resistance //
			statVal = 0;
			for (i=0; i<4; i++) {
				if (bns[i] == 4) {statVal++;  }
			}
		}
		if (stat == 1) 
		{
			// retaliation //
			statVal = 0;
			for (i=0; i<4; i++) {
				if (bns[i] == 3) {statVal++;  }
			}
		}
		if (stat == 2) 
		{
			// repair //
			statVal = 0;
			for (i=0; i<4; i++) {
				if (bns[i] == 2) {statVal += 2;  }
			}
		}
		if (stat == 3) 
		{
			// mitigation //
			statVal = 0;
			int mCtr = 0;
			for (i=0; i<4; i++) {
				if (bns[i] == 1) {mCtr++;  }
			}
			// Mitigation is 8 minus the number of code 1 bonuses, so one bonus gives 7 and two
			// give 6; none leaves 0, shown as "no mitigation".
			if (mCtr > 0)  {  statVal = 8 - mCtr;  }
		}
		if (stat == 4) 
		{
			// starting energy //
			statVal = 0;
			for (i=0; i<4; i++) {
				if (bns[i] == 5) {statVal += 3;  }
			}
		}
		// Combat boosts depend only on player level: 1 from 90, 2 from 100, 3 from 110.
		if (stat == 5) 
		{
			// combat boosts //
			statVal = 0;  i = Plr.Level();
			 if (i >= 90) { statVal = 1;  } 
			 if (i >= 100) { statVal = 2;  }
			 if (i >= 110) { statVal = 3;  }
		} 
		// HP example for a tier 1 boss at level 40 with one HP bonus: 75 + 10 = 85, times 1.15
		// rounds to 98, times 1.5 is 147, times 1.2 rounds to 176.
		if (stat == 6) // HP //
		{
			statVal = 60;
			if (tier > 0) { statVal = 75;  }
			statVal += (int)Math.floor(Plr.Level() * .25);
			if (areaID % 3 > 0) {  statVal = (int)Math.round(statVal * 1.15);  }
			if (opp == 4) { statVal = (int)Math.round(statVal * 1.5);   }  // boss
			// + 20% if hitpoints boost //
			double hpMod = 1;  for (i=0; i<4; i++) {if (bns[i] == 0) { hpMod += .2;  }  }
			statVal = (int)Math.round(statVal * hpMod);  	
			
			return statVal;
		}
		
		return statVal;
	}
	
	
	/**
	 * Gate version of the base-stat table: codes 0 to 5 from defeated opponents 0 to 5 count, and
	 * codes above 5 are dropped because the card-level methods use them. Combat boosts and HP use
	 * the current gate difficulty in place of player level.
	 */
	public static int GateOppBaseStats(int opp, int stat) {
		int statVal = 0;
		int[] bns = new int[]{-1, -1, -1, -1, -1, -1};
		
		int i;
		// extract boost info from defeated opps; bonuses above 5 don't count here //
		for (i=0; i<6; i++) {
			if (GateOppDefeated(i)) 
			{  bns[i] = Msc.RndDecr(Xpr.GateOppBonus[i]);
			  if (bns[i] > 5) { bns[i] = -1;  }   }
		}
		
		
		if (stat == 0) 
		{
			// resistance //
			statVal = 0;
			for (i=0; i<6; i++) {
				if (bns[i] == 4) {statVal++;  }
			}
		}
		if (stat == 1) 
		{
			// retaliation //
			statVal = 0;
			for (i=0; i<6; i++) {
				if (bns[i] == 3) {statVal++;  }
			}
		}
		if (stat == 2) 
		{
			// repair //
			statVal = 0;
			for (i=0; i<6; i++) {
				if (bns[i] == 2) {statVal += 2;  }
			}
		}
		if (stat == 3) 
		{
			// mitigation //
			statVal = 0;
			int mCtr = 0;
			for (i=0; i<6; i++) {
				if (bns[i] == 1) {mCtr++;  }
			}
			if (mCtr > 0)  {  statVal = 8 - mCtr;  }
		}
		if (stat == 4) 
		{
			// starting energy //
			statVal = 0;
			for (i=0; i<6; i++) {
				if (bns[i] == 5) {statVal += 3;  }
			}
		}
		if (stat == 5) 
		{
			// combat boosts //
			statVal = 0;  i = Msc.RndDecr(Xpr.GateCurrDiff);
			 if (i >= 90) { statVal = 1;  } 
			 if (i >= 100) { statVal = 2;  }
			 if (i >= 110) { statVal = 3;  }
		} 
		// HP example at difficulty 120 for the boss (opponent 6) with two HP bonuses: 50 + 30 =
		// 80, times 1.5 is 120, times 1.4 is 168, capped at 4000.
		if (stat == 6) {  // HP //
			statVal = 50;
			statVal += (int)Math.floor(Msc.RndDecr(Xpr.GateCurrDiff)*.25);
			
			if (opp == 6) { statVal = (int)Math.round(statVal * 1.5);   }  // boss
			// + 20% if hitpoints boost //
			double hpMod = 1;  for (i=0; i<6; i++) {if (bns[i] == 0) { hpMod += .2;  }  }
			statVal = (int)Math.round(statVal * hpMod);  
			
			if (statVal > 4000)  { statVal = 4000;  }
			
			return statVal;
		}
		
		return statVal;
	}

	
	/**
	 * Writes the four info texts for a regular opponent into Xpr.OppInfos: stats, the bonus its
	 * defeat grants, the bonuses already active, and the reward.
	 */
	public static void GenRegularOppInfos(int areaID, int opp)
	{
		int race = (int)Math.floor(areaID / 3.0);
		
		String text = "Opponent stats :\n<fs24>";
		// opp infos 0 = stats   1 = on defeat changes   2 = active changes   3 = reward//
		text += RegularOppBaseStats(areaID, opp, 6) + " HP, "+vrs.RaceNames[race+9];
		text += "\nbase : ";
		
		text += RegularOppBaseStats(areaID, opp, 0) + " resistance, ";
		text += RegularOppBaseStats(areaID, opp, 1) + " retaliation, ";
		text += RegularOppBaseStats(areaID, opp, 2) + " repair, "; 
		
		int mitig = RegularOppBaseStats(areaID, opp, 3);
		if (mitig == 0) { text += "no mitigation."; } else {  text += mitig + " mitigation.";  }
		
		text += "\n+" + RegularOppBaseStats(areaID, opp, 4)+" starting energy.";
		text += "\n+" + RegularOppBaseStats(areaID, opp, 5)+" combat boost(s).";
		
		Xpr.OppInfos[0] = text;
		text = "On defeat :\n<fs24>";
		text += "When you defeat this opponent, all other opponents (and the boss) in this area will receive these modifiers :\n";
		int tier = areaID % 3;
		// The boss grants nothing; tier 0 and opponents 0 and 2 show one bonus text, opponents 1
		// and 3 in higher tiers show two, from the tens digit and from the ones digit plus 6.
		if (opp == 4) {text += "(the boss doesn't grant a bonus to other opponents)";  } 
		else { if ((tier == 0) || (opp == 0) || (opp == 2)) { text += BoostTexts[Xpr.OppBsts[(areaID*4)+opp]];  }
		        else { text += BoostTexts[(int)Math.floor(Xpr.OppBsts[(areaID*4)+opp] * .1)]+", ";
				           text += BoostTexts[(Xpr.OppBsts[(areaID*4)+opp] % 10) + 6];  }
		}
			
		Xpr.OppInfos[1] = text;
		
		// active boosts //
		text = "Active modifiers :\n<fs24>";
		int ctr = 0;
		// Lists the bonuses of every defeated opponent 0-3, comma-separated, in the same
		// one-or-two-text form.
		for (int i=0; i<4; i++) {
			if (RegularOppDefeated(areaID, i)) 
			{  if (ctr != 0) {text += ", ";  }
			   if ((tier == 0) || (i == 0) || (i == 2)) { text += BoostTexts[Xpr.OppBsts[(areaID*4)+i]];  } 
			   else { text += BoostTexts[(int)Math.floor(Xpr.OppBsts[(areaID*4)+i] * .1)]+", ";
			                   text += BoostTexts[(Xpr.OppBsts[(areaID*4)+i] % 10) + 6];  }
			                  
				   ctr++;  
			}
		}
		if (ctr == 0) { text += "(no modifiers active yet)"; }
		
		Xpr.OppInfos[2] = text;
		
		// reward data
		text = "Reward :\n<fs24>";
		// The reward text matches RegularDuelVictory: tier 0 gives an uncommon card (elite for the
		// boss), higher tiers an elite card (elite and uncommon for the boss).
		if (RegularOppDefeated(areaID, opp)) { text += "You have already defeated this opponent.";  } 
		else {
		if (tier == 0)  {  if (opp < 4) { text += "Uncommon " + vrs.RaceNames[race]+" card of your choice.";  } 
		                   else {  text += "Elite " + vrs.RaceNames[race]+" card of your choice.";  }
		}
		else {   if (opp < 4) { text += "Elite " + vrs.RaceNames[race]+" card of your choice.";  }
		         else { text += "Elite and Uncommon " + vrs.RaceNames[race]+" card of your choice.";  }
		}
		}
		
		Xpr.OppInfos[3] = text;
	}
	
	/**
	 * Gate version of the info texts: HP shows stored remaining over full HP, both digits of the
	 * race code are named, bonus codes index BoostTexts directly, and the reward is DA points.
	 */
	public static void GenGateOppInfos(int opp) { 
		String text = "Opponent stats :\n<fs24>";
		// opp infos 0 = stats   1 = on defeat changes   2 = active changes   3 = reward//
		text += Msc.RndDecr(Xpr.GateOppHPs[opp]) + "/" + GateOppBaseStats(opp, 6) + " HP, ";
		
		// A race code such as 37 is shown as two race names, from digit 3 and digit 7.
		int i = Msc.RndDecr(Xpr.GateOppRaces[opp]);
		text += vrs.RaceNames[(int)Math.floor(i*.1)+9] + "/" + vrs.RaceNames[(i % 10)+9];
		text += "\nbase : ";
		
		text += GateOppBaseStats(opp, 0) + " resistance, ";
		text += GateOppBaseStats(opp, 1) + " retaliation, ";
		text += GateOppBaseStats(opp, 2) + " repair, "; 
		
		int mitig = GateOppBaseStats(opp, 3);
		if (mitig == 0) { text += "no mitigation."; } else {  text += mitig + " mitigation.";  }
		
		text += "\n+" + GateOppBaseStats(opp, 4)+" starting energy, ";
		text += "+" + GateOppBaseStats(opp, 5)+" combat boost(s).";	
		
		Xpr.OppInfos[0] = text;
		text = "On defeat :\n<fs24>";
		text += "When you defeat this opponent, all other opponents (and the boss) in this area will receive this modifiers :\n";
		if (opp == 6) {text += "(the boss doesn't grant a bonus to other opponents)";  } 
		else { i = Msc.RndDecr(Xpr.GateOppBonus[opp]);
			   text += BoostTexts[i];
		}
			
		Xpr.OppInfos[1] = text;
		
		// active boosts //
		text = "Active modifiers :\n<fs24>";
		int ctr = 0;
		for (i=0; i<6; i++) {
			if (GateOppDefeated(i)) 
			{  if (ctr != 0) {text += ", ";  }
			   text += BoostTexts[Msc.RndDecr(Xpr.GateOppBonus[i])];  
			   ctr++;  
			}
		}
		if (ctr == 0) { text += "(no modifiers active yet)"; }
		
		Xpr.OppInfos[2] = text;
		
		// point data
		text = "Reward :\n<fs24>";
		if (GateOppDefeated(opp)) { text += "You have already defeated this opponent.";  } 
		else {  text += DaPoint(opp)+" Dimensional Affinity points.";	}
		
		Xpr.OppInfos[3] = text;
	}
	
	/**
	 * Pays a share of the current difficulty: 0.25 (0.75 for the boss) plus 0.1 for each defeated
	 * opponent 0-5, raised 1% per GateDaBonus point. Difficulty 200, two defeated, bonus 10:
	 * (0.25+0.2)*1.1*200 rounds to 99.
	 */
	private static int DaPoint(int opp) //points = base for opp or boss + defeating other opps
	{
		double lvlPts = .25;  // 25% of current difficulty, 75% for boss
		if (opp == 6) {lvlPts = .75;}
		for (int i=0; i<6; i++) {
			if (GateOppDefeated(i)) { lvlPts += .1;  }  // bonus for each other opp defeated
		}
		
		lvlPts *= (1 + Msc.RndDecr(Xpr.GateDaBonus) * .01 );  // 1% increase per bonus point
		
		return (int)Math.round(Msc.RndDecr(Xpr.GateCurrDiff)*lvlPts);
	}
	
	/**
	 * Called once per finished gate duel, won or lost. It uses up one attempt (never below 0),
	 * records a win or keeps the opponent's remaining HP share on a loss, always saves the gate
	 * data, then removes the gate boost markers.
	 */
	public static void GateDuelCombatEnd(boolean won)
	{
		// use up an attempt, then set HPs or raise max difficulty and add rewards //
		
		int val = Msc.RndDecr(Xpr.GateAttemptsLeft)-1;  if (val < 0) { val  = 0;  } 
		Xpr.GateAttemptsLeft = Msc.RndEncr(val);
		
		if (won) { 
			// add currency for opponent points //
			Xpr.UnspentDApts = Msc.RndEncr(Msc.RndDecr(Xpr.UnspentDApts) + DaPoint(Xpr.OppID));
			Plr.UpdateExploreData(1, ExploreDataGen(1));  
			
			// defeat this opponent //
			val = Msc.RndDecr(Xpr.GateDefeatedOpps);
			// Adds 2 to the power of OppID to the mask, from 1 for opponent 0 up to 64 for the
			// boss, matching the bits GateOppDefeated reads.
			if (Xpr.OppID == 0) { val += 1; }
			if (Xpr.OppID == 1) { val += 2; }
			if (Xpr.OppID == 2) { val += 4; }
			if (Xpr.OppID == 3) { val += 8; }
			if (Xpr.OppID == 4) { val += 16; }
			if (Xpr.OppID == 5) { val += 32; }
			if (Xpr.OppID == 6) { val += 64; }
			Xpr.GateDefeatedOpps = Msc.RndEncr(val);
			
			// A defeated opponent's stored HP is set to 0.
			Xpr.GateOppHPs[Xpr.OppID] = Msc.RndEncr(0);
			
			// difficulty increases // 
			if (Xpr.OppID == 6)
			{
				// difficulty rating increase due to boss //
				if (Msc.RndDecr(Xpr.GateCurrDiff) == Msc.RndDecr(Xpr.GateMaxDiff)) 
				{
					int maxdiff = Msc.RndDecr(Xpr.GateMaxDiff) + 5;
					if (maxdiff > 4000) { maxdiff = 4000;  }
					Xpr.GateMaxDiff = Msc.RndEncr(maxdiff);
				
				// reward boss card of random race //
					int race = (int)Math.floor(Math.random()*9);
					int attempts = 100;
					while ( (attempts > 0) && (Msc.RndDecr(Xpr.Rewards[(race*2)+1]) >= 64) ) {  // skip full races  //
						race = (int)Math.floor(Math.random()*9);
						attempts--;
					}
					Xpr.Rewards[(race*2)+1] = Msc.RndEncr(Msc.RndDecr(Xpr.Rewards[(race*2)+1]) + 1);
					if (Msc.RndDecr(Xpr.Rewards[(race*2)+1]) > 63)  
					{  Xpr.Rewards[(race*2)+1] = Msc.RndEncr(63);  } 
					Plr.UpdateExploreData(0, ExploreDataGen(0));   
				}
			} else {
				// A non-boss opponent with bonus code 0 heals every undefeated opponent, the boss
				// included, by 20% of its current HP, capped at full HP: 50 of 100 becomes 60.
				val = Msc.RndDecr(Xpr.GateOppBonus[Xpr.OppID]);
				if (val == 0) {  
					// increase other opponents HPs by 20%, up to their max hitpoints //
					for (int opp=0; opp<7; opp++) {  
						if (!GateOppDefeated(opp)) {  
							int crrHP = (int)Math.round(Msc.RndDecr(Xpr.GateOppHPs[opp]) * 1.2);
							if (crrHP > GateOppBaseStats(opp, 6)) {  crrHP = GateOppBaseStats(opp, 6);  }
							Xpr.GateOppHPs[opp] = Msc.RndEncr(crrHP);  
						}  
					}
				}
			}
		} else {
			
			// keep the opponent's remaining HP share for the next attempt //
			int crrHP = Msc.RndDecr(vrs.Plrs[1].CrrHP);
			int maxHP = Msc.RndDecr(vrs.Plrs[1].MaxHP);
			double perc = (double)crrHP / (double)maxHP;
			int oppMaxHp = GateOppBaseStats(Xpr.OppID,6);
			int oppCrrHp = (int)Math.round(oppMaxHp * perc);
			if (oppCrrHp < 1) {oppCrrHp = 1;}
			if (oppCrrHp > oppMaxHp) {oppCrrHp = oppMaxHp;}
			Xpr.GateOppHPs[Xpr.OppID] = Msc.RndEncr(oppCrrHp);
		}
		
		Plr.UpdateExploreData(2, ExploreDataGen(2));
		DropGateBoosts();
	}
	
	/** Drops the gate's boost marker (ActBsts 999, set by ValidateGateData): it stands only for the gate's own duels. */
	public static void DropGateBoosts() {
		// Only entries equal to 999 are reset to -1; any other boost IDs in the three slots stay.
		for (int i=0; i<3; i++) { if (Plr.ActBsts[i] == 999) { Plr.ActBsts[i] = -1; } }
	}
	
	/**
	 * Records a regular win once: re-fights of a defeated opponent change nothing. Otherwise it
	 * sets the opponent's progress bit, resets Xpr.SubScreen to 0 after the boss, adds card
	 * rewards and saves the area data.
	 */
	public static void RegularDuelVictory()
	{
		// defeat this opponent   //
		if (!RegularOppDefeated(Xpr.AreaID, Xpr.OppID))  // re-fights do nothing
		{
			int val = Msc.RndDecr(Xpr.AreaProgress[Xpr.AreaID]);
			if (Xpr.OppID == 0) { val += 1; }
			if (Xpr.OppID == 1) { val += 2; }
			if (Xpr.OppID == 2) { val += 4; }
			if (Xpr.OppID == 3) { val += 8; }
			if (Xpr.OppID == 4) { val += 16; }
			// 31 is all five bits set, the most the mask can hold.
			if (val > 31) {  val = 31;  }
			Xpr.AreaProgress[Xpr.AreaID] = Msc.RndEncr(val);
			if (Xpr.OppID == 4) {
				Xpr.SubScreen = 0;
			}
			
			
			
			// rewards //
			int tier = Xpr.AreaID % 3;
			int race = (int)Math.floor(Xpr.AreaID / 3.0);
			
			// Rewards holds two counters per race, uncommon at race*2 and elite at race*2+1, each
			// capped at 63.
			if (tier == 0) {
				if (Xpr.OppID == 4) {  
					// boss reward //
					Xpr.Rewards[(race*2)+1] = Msc.RndEncr(Msc.RndDecr(Xpr.Rewards[(race*2)+1]) + 1);  // elite
					if (Msc.RndDecr(Xpr.Rewards[(race*2)+1]) > 63)  
					{  Xpr.Rewards[(race*2)+1] = Msc.RndEncr(63);  } // limit is 63 for the total race
				} else {
					Xpr.Rewards[(race*2)] = Msc.RndEncr(Msc.RndDecr(Xpr.Rewards[(race*2)]) + 1);  // uncommon 
					if (Msc.RndDecr(Xpr.Rewards[(race*2)]) > 63)  
					{  Xpr.Rewards[(race*2)] = Msc.RndEncr(63);  } // limit is 63 for the total race
				}
			} else {
				// In tier 1 and 2 every win adds an elite card, and the boss adds an uncommon card
				// as well.
				if (Xpr.OppID == 4) {  
					Xpr.Rewards[(race*2)] = Msc.RndEncr(Msc.RndDecr(Xpr.Rewards[(race*2)]) + 1);  // uncommon 
					if (Msc.RndDecr(Xpr.Rewards[(race*2)]) > 63)  
					{  Xpr.Rewards[(race*2)] = Msc.RndEncr(63);  } // limit is 63 for the total race
				}
					Xpr.Rewards[(race*2)+1] = Msc.RndEncr(Msc.RndDecr(Xpr.Rewards[(race*2)+1]) + 1);  // elite
					if (Msc.RndDecr(Xpr.Rewards[(race*2)+1]) > 63)  
					{  Xpr.Rewards[(race*2)+1] = Msc.RndEncr(63);  } // limit is 63 for the total race
			}
			Plr.UpdateExploreData(0, ExploreDataGen(0));   
		}
	}
	
	
	
	
	/**
	 * Parses the saved gate string field by field at fixed character positions: flag 0, key rolls
	 * 1-9, max 10-11, current 12-13, rerolls 14, races 15-28, card IDs 29-42, mask 43-44, HPs
	 * 45-58, bonuses 59-64, attempts 65, seed 66-69, DA bonus 70-71. Then come length-prefixed
	 * deck, flagship, boosts and mercenary parts. Any missing or out-of-range field gets a default
	 * or random value and sets GenGateData, so the repaired data is saved at the end.
	 */
	public static void ValidateGateData(String dat)
	{
		boolean GenGateData = false;  int val;
		
		// An empty string marks the gate inactive; any active flag above 1 is clamped to 1.
		if (dat.length() >= 1) {  Xpr.GateIsActive = Msc.RndEncr(Msc.FixDecr(dat.substring(0, 1)));  if (Msc.RndDecr(Xpr.GateIsActive) > 1) {Xpr.GateIsActive = Msc.RndEncr(1);}  }
			else { Xpr.GateIsActive = Msc.RndEncr(0);  GenGateData = true;   }
		
		int i;
		if (dat.length() >= 10) {
			for (i=0; i<9; i++)
			{  Xpr.GateKeyRolls[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(i+1, i+2)));  
			     // A roll above 9 is replaced by a new random roll from 0 to 9.
			     if (Msc.RndDecr(Xpr.GateKeyRolls[i]) > 9) {Xpr.GateKeyRolls[i] = Msc.RndEncr((int)Math.floor(Math.random()*10));  GenGateData = true;  }    }
		} else {
			for (i=0; i<9; i++) {  Xpr.GateKeyRolls[i] = Msc.RndEncr((int)Math.floor(Math.random()*10));   }
			GenGateData = true;
		}
		
		if (dat.length() >= 12) {
			// Max difficulty is kept between 50 and 4000, and current difficulty between 5 and
			// max, so max must be parsed first.
			Xpr.GateMaxDiff = Msc.RndEncr(Msc.FixDecr(dat.substring(10, 12)));
			if (Msc.RndDecr(Xpr.GateMaxDiff) < 50) {  Xpr.GateMaxDiff = Msc.RndEncr(50); GenGateData = true;  }
			if (Msc.RndDecr(Xpr.GateMaxDiff) > 4000) {  Xpr.GateMaxDiff = Msc.RndEncr(4000); GenGateData = true;  }
		} else {
			Xpr.GateMaxDiff = Msc.RndEncr(50);
			GenGateData = true;
		}
		
		if (dat.length() >= 14) {
			Xpr.GateCurrDiff = Msc.RndEncr(Msc.FixDecr(dat.substring(12, 14)));
			if (Msc.RndDecr(Xpr.GateCurrDiff) < 5) {  Xpr.GateCurrDiff = Msc.RndEncr(5); GenGateData = true;  }
			if (Msc.RndDecr(Xpr.GateCurrDiff) > Msc.RndDecr(Xpr.GateMaxDiff)) {  Xpr.GateCurrDiff = Xpr.GateMaxDiff; GenGateData = true;  }
		} else {
			Xpr.GateCurrDiff = Msc.RndEncr(50);
			GenGateData = true;
		}
		
		if (dat.length() >= 15) {
			Xpr.GateReRolls = Msc.RndEncr(Msc.FixDecr(dat.substring(14, 15)));
		} else {
			// Missing rerolls default to DA skill 2 plus 2.
			Xpr.GateReRolls = Msc.RndEncr(Msc.RndDecr(Xpr.DAskillLevels[2]) + 2);
			GenGateData = true;
		}
		
		if (dat.length() >= 29) {  // two races per opp, digits 0 to 8 each
			for (i=0; i<7; i++) {  val = Msc.FixDecr(dat.substring((i*2) + 15, (i*2) + 17)); 
				// Each race code holds two race digits from 0 to 8; a 9 in either digit, or any
				// code from 90 up, is replaced by a new random pair.
				if ((val % 10 == 9) || (val >= 90))
				{  val = ((int)Math.floor(Math.random()*9) * 10) + ((int)Math.floor(Math.random()*9));  GenGateData = true;  }
				Xpr.GateOppRaces[i] = Msc.RndEncr(val);  }
		} else {
			for (i=0; i<7; i++) {   val = ((int)Math.floor(Math.random()*9) * 10) + ((int)Math.floor(Math.random()*9));
				Xpr.GateOppRaces[i] = Msc.RndEncr(val);  }
			GenGateData = true;
		}
		
		if (dat.length() >= 43) {
			for (i=0; i<7; i++) {Xpr.GateOppIDs[i] = Msc.RndEncr(Msc.FixDecr(dat.substring((i*2) + 29, (i*2) + 31)));  }
		} else {
			for (i=0; i<7; i++) {  Xpr.GateOppIDs[i] = Msc.RndEncr(0);   }
			GenGateData = true;
		}
		
		// Runs after the races are set, since an ID above 3900 or without a CardData entry is
		// replaced by a random card of one of the opponent's two races. IDs race*400+1 to +199 are
		// drawn until CardData[cid].CardID equals cid.
		for (i=0; i<7; i++) {  // zero when card doesn't exist
			val = Msc.RndDecr(Xpr.GateOppIDs[i]);
			if (val > 3900) {val = 0;}
			if (vrs.CardData[val].CardID < 1) {val = 0;}
			if (val == 0) 
			{  GenGateData = true; 
			   boolean found = false;  int cid = 0;
			   while (!found)
			   { int race;  // pick a card of one of the races set for the opponent  //
			     if (Math.random() < 0.5) {race = (int)Math.floor(Msc.RndDecr(Xpr.GateOppRaces[i])*.1);}
				  else {race = Msc.RndDecr(Xpr.GateOppRaces[i]) % 10; }
				  cid = (race*400)+1+(int)Math.floor(Math.random()*199);
				     if (vrs.CardData[cid].CardID == cid) {found = true;}   }
			   Xpr.GateOppIDs[i] = Msc.RndEncr(cid);  }
		}
		
		if (dat.length() >= 45) {
			val = Msc.FixDecr(dat.substring(43, 45));
			// 127 is all seven opponent bits set.
			if (val > 127) {val = 127;  GenGateData = true;}
			Xpr.GateDefeatedOpps = Msc.RndEncr(val);
		} else {
			Xpr.GateDefeatedOpps = Msc.RndEncr(0);
			GenGateData = true;
		}
		
		if (dat.length() >= 59) {
			for (i=0; i<7; i++) {
				Xpr.GateOppHPs[i] = Msc.RndEncr(Msc.FixDecr(dat.substring((i*2) + 45, (i*2) + 47)));
				}
		} else {
			// Missing HPs default to full HP, computed from the difficulty and mask already parsed
			// above.
			for (i=0; i<7; i++) {  Xpr.GateOppHPs[i] = Msc.RndEncr(GateOppBaseStats(i, 6)); }
			GenGateData = true;
		}
		
		if (dat.length() >= 65) {
			for (i=0; i<6; i++) {
				Xpr.GateOppBonus[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(i + 59, i + 60))); }
		} else {
			// These ranges match what GateOppBaseStats reads (0-5) and what CardStatBoostsAI and
			// AddAutoPlaceCards read (6 and up).
			for (i=0; i<6; i++) {  // odd opps get bonuses 6-11, even opps 0-5
				if (i % 2==1) {Xpr.GateOppBonus[i] = Msc.RndEncr((int)Math.floor(Math.random()*6)+6);  }
				else {Xpr.GateOppBonus[i] = Msc.RndEncr((int)Math.floor(Math.random()*6)); }
			}
			GenGateData = true;
		}
		
		if (dat.length() >= 66) {
			Xpr.GateAttemptsLeft = Msc.RndEncr(Msc.FixDecr(dat.substring(65, 66)));
		} else {
			// Missing attempts default to DA skill 3 plus 10.
			Xpr.GateAttemptsLeft = Msc.RndEncr(Msc.RndDecr(Xpr.DAskillLevels[3]) + 10);
			GenGateData = true;
		}
		
		if (dat.length() < 70) {
			Xpr.GateSeed = "";
			int[] sds = new int[]{-1, -1, -1, -1};  boolean found;  
			// Draws four different digits, each redrawn while it repeats an earlier one, and packs
			// them as one four-digit number, e.g. 4, 7, 1, 2 gives 4712.
			for (i=0; i<4; i++) {
				found = false;
				while (!found) {
					sds[i] = (int)Math.floor(Math.random()*10);
					if ((i == 1) && (sds[1] == sds[0])) {  sds[1] = -1;  }
					if ((i == 2) && ((sds[2] == sds[0]) || (sds[2] == sds[1]))) {  sds[2] = -1;  }
					if ((i == 3) && ((sds[3] == sds[0]) || (sds[3] == sds[1]) || (sds[3] == sds[2]))) {  sds[3] = -1;  }
					if (sds[i] >= 0) {  found = true;  }
				}
			}
			
			Xpr.GateSeed = Msc.RndEncr((sds[0]*1000) + (sds[1]*100) + (sds[2]*10) + sds[3]);
			GenGateData = true;
		} else {
			Xpr.GateSeed = Msc.RndEncr(Msc.FixDecr(dat.substring(66, 70)));
		}
		
		// A missing DA bonus defaults to 0 without forcing a resave.
		if (dat.length() >= 72) {  Xpr.GateDaBonus = Msc.RndEncr(Msc.FixDecr(dat.substring(70, 72)));
		} else { Xpr.GateDaBonus = Msc.RndEncr(0); }
		
		// off is the read cursor for the variable-length part. The deck has a two-character
		// length, and a deck that fails DeckStrToCards (vrs.DstrError >= 0) is dropped; a declared
		// length longer than the string moves off to the end, so later parts read nothing.
		int off = 72;  Xpr.GateDeckString = "";
		if (dat.length() >= 74) {
			val = Msc.FixDecr(dat.substring(72, 74));  off += 2;  if (val != 0) {
				if (dat.length() >= val+74) {
					Xpr.GateDeckString = dat.substring(off, val+74);
					off = val+74;  // check if deck validates and set to "" if not
					Plr.GenBaseStock(-1, false, true);
					DeckFnc.DeckStrToCards(-2, Xpr.GateDeckString);
					if (vrs.DstrError >= 0) {  Xpr.GateDeckString = "";  GenGateData = true;  }
					
				} else { off = dat.length(); GenGateData = true; }
			}
		}
		// With no valid gate deck, the active deck's string is used when one is set.
		if ((Xpr.GateDeckString.equals("")) && (Plr.ActDeck >= 0) )  // set to active deck when none is set
		{   Xpr.GateDeckString = Plr.Decks[Plr.ActDeck].DeckStr;   }
		
		Xpr.GateFlagship = "";
		if (dat.length() >= off+1) {
			val = Msc.FixDecr(dat.substring(off, off+1));  off++;  if (val != 0) {
				if (dat.length() >= off+val) {
					Xpr.GateFlagship = dat.substring(off, off+val);  off += val;
					// A flagship string is kept only if FlgFnc.ValFlagDat accepts it; otherwise
					// the player's current flagship data is used once flagships are unlocked.
					FlgFnc.GenBaseStock();  if (!FlgFnc.ValFlagDat(Xpr.GateFlagship))  
					   { Xpr.GateFlagship = "";  GenGateData = true; }  // check if flagship data validates and empty it if not
				} else {off = dat.length(); GenGateData = true;}
			}
		}
		if ((Xpr.GateFlagship.equals("")) && (Plr.Level() >= Plr.Unlock_flagship) )
		{   Xpr.GateFlagship = Plr.FlagShipDataStrings(true);   }
		
		Xpr.GateBoosts = "";
		if (dat.length() >= off+1) {
			// Up to three boosts of 37 characters each, taken only if the full declared length is
			// present.
			val = Msc.FixDecr(dat.substring(off, off+1));  if (val > 3) {val = 3;}  off++;  if (val != 0) {
				if (dat.length() >= off+(val*37)) {
					Xpr.GateBoosts = dat.substring(off, off+(val*37));  off += val*37;
				} else {  off = dat.length(); GenGateData = true; }
			}
		}
		
		for (i=0; i<3; i++) {  Xpr.GateBoostObjs[i] = new Bsts();  }
		// In an active gate all three boost slots are cleared, then each complete 37-character
		// block is parsed into a Bsts object and its slot marked 999 for DropGateBoosts to remove
		// after the gate duel.
		if (Msc.RndDecr(Xpr.GateIsActive) == 1) {
			for (i=0; i<3; i++) {  Plr.ActBsts[i] = -1;  }
			// set player active boosts  //
			if (Xpr.GateBoosts.length() >= 37) {  
				Xpr.GateBoostObjs[0].DatStr = Xpr.GateBoosts.substring(0, 37);  
				Xpr.GateBoostObjs[0].DataToBoost(); 
				Plr.ActBsts[0] = 999;  
				if (Xpr.GateBoosts.length() >= 74) {  
					Xpr.GateBoostObjs[1].DatStr = Xpr.GateBoosts.substring(37, 74);  
					Xpr.GateBoostObjs[1].DataToBoost(); 
					Plr.ActBsts[1] = 999;
					if (Xpr.GateBoosts.length() >= 111) {  
						Xpr.GateBoostObjs[2].DatStr = Xpr.GateBoosts.substring(74, 111);  
						Xpr.GateBoostObjs[2].DataToBoost();  
						Plr.ActBsts[2] = 999;
					}
				}  
			}	
		}
		
		Xpr.GateMerc = "";
		if (dat.length() >= off+1) {
			// The mercenary flag is clamped to 1 and followed by six characters; the first two are
			// decoded as a card ID that must exist in CardData.
			val = Msc.FixDecr(dat.substring(off, off+1));  if (val > 1) {val = 1;}  off++;  if (val != 0) {
				if (dat.length() >= off+6) {
					Xpr.GateMerc = dat.substring(off, off+6);  off += 6;
					//check if card exists as is //
					int mrcId = Msc.FixDecr(Xpr.GateMerc.substring(0, 2));
					if (vrs.CardData[mrcId].CardID <= 0) 
					{  Xpr.GateMerc = "";  GenGateData = true;  }
				} else {dat.length(); GenGateData = true;}
			}
		}
		
		
		
		// resave if invalid content //
		if (GenGateData) {  Plr.UpdateExploreData(2, ExploreDataGen(2));   }
	}
	
	/**
	 * Builds the string saved for one section. Type 0 gives, per race, three area progress values
	 * then the uncommon and elite counts, clamping stored rewards to 63. Type 1 gives DA points
	 * (at most 16777216) in four characters, then twelve skill levels in two each, clamped only in
	 * the output. Type 2 writes gate fields in the exact order ValidateGateData reads them.
	 */
	public static String ExploreDataGen(int type)  // 0 = areas   1 = DA points and skills   2 = gate
	{
		String dat = "";  int i; int j;
		if (type == 0)
		{
			for (i=0; i<9; i++) {  
				for (j=0; j<3; j++) {  dat += Msc.FixEncr(Msc.RndDecr(Xpr.AreaProgress[(i*3)+j]));  }
				if (Msc.RndDecr(Xpr.Rewards[i*2]) > 63)
					{  Xpr.Rewards[i*2] = Msc.RndEncr(63);   }
				if (Msc.RndDecr(Xpr.Rewards[(i*2)+1]) > 63)  
					{  Xpr.Rewards[(i*2)+1] = Msc.RndEncr(63);   }
				dat += Msc.FixEncr(Msc.RndDecr(Xpr.Rewards[i*2])) + Msc.FixEncr(Msc.RndDecr(Xpr.Rewards[(i*2)+1]));   }  
		}
		
		if (type == 1)
		{
			if (Msc.RndDecr(Xpr.UnspentDApts) > 16777216)  // hard max of just over 16 million  //
				{  Xpr.UnspentDApts = Msc.RndEncr(16777216);  }	
			dat = Msc.FixEncrLen(Msc.RndDecr(Xpr.UnspentDApts), 4);
			for (i=0; i<12; i++) {  
				j = Msc.RndDecr(Xpr.DAskillLevels[i]);
				if (j > Xpr.SkillMaxLvls[i])  // set down current level if above max
				{  j = Xpr.SkillMaxLvls[i];  }
				dat += Msc.FixEncrLen(j, 2);    } 
		}
		
		if (type == 2)
		{
			if (Msc.RndDecr(Xpr.GateIsActive) == 0) {dat = "0";} else {dat = "1";}
			for (i=0; i<9; i++) { dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateKeyRolls[i]), 1);   }   // rolls //
			dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateMaxDiff), 2);
			dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateCurrDiff), 2);
			dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateReRolls), 1);
			for (i=0; i<7; i++) { dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateOppRaces[i]), 2);   }
			for (i=0; i<7; i++) { dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateOppIDs[i]), 2);   }
			dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateDefeatedOpps), 2);
			for (i=0; i<7; i++) { dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateOppHPs[i]), 2);   }
			for (i=0; i<6; i++) { dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateOppBonus[i]), 1);   }
			dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateAttemptsLeft), 1);
			dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateSeed), 4);
			dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateDaBonus), 2);
			
			// Empty optional parts are written as a zero length or flag, so ValidateGateData skips
			// them and stays in step.
			if (Xpr.GateDeckString.equals("")) {dat += "00";  }
			else {	dat += Msc.FixEncrLen(Xpr.GateDeckString.length(), 2);
					dat += Xpr.GateDeckString;  }
			if (Xpr.GateFlagship.equals("")) {dat += "0";  }
			else {	dat += Msc.FixEncrLen(Xpr.GateFlagship.length(), 1);
					dat += Xpr.GateFlagship;  }
			if (Xpr.GateBoosts.equals("")) {dat += "0";  }    // 1 to 3 boosts, 37 characters per one
			else {	int bctr = (int)Math.floor(Xpr.GateBoosts.length() / 37);
					dat += Msc.FixEncrLen(bctr, 1); 	dat += Xpr.GateBoosts.substring(0, bctr * 37);  }
			
			if (Xpr.GateMerc.equals("")) {dat += "0";  }
			else {	dat += "1";
					dat += Xpr.GateMerc.substring(0, 6);  }
		}
		
	
		
		return dat;
	}
	
	
	/**
	 * Cost to go from level to level+1 is SkillCosts[skill] to the power level+1: base 3 at level
	 * 2 costs 27, and results above 1,000,000 are capped.
	 */
	public static int SkillUpgrCost(int skill, int level) 
	{
		// level = the level we start with; result is cost to go from level to level+1
		int cost = (int)Math.pow(Xpr.SkillCosts[skill], level+1);
		if (cost > 1000000) { cost = 1000000;  }  // hard limit
		return cost;
	}
	
	
	/**
	 * Reads opponent bits from the area mask, highest first: 13 is 8+4+1, so opponents 3, 2 and 0
	 * are defeated; opp must be 0 to 4.
	 */
	public static boolean RegularOppDefeated(int areaID, int opp) // opps 0 to 4
	{
		int val = Msc.RndDecr(Xpr.AreaProgress[areaID]);
		boolean[] opps = new boolean[5];
		if (val >= 16) { opps[4] = true;  val -= 16;  }
		if (val >= 8) { opps[3] = true;  val -= 8;  }
		if (val >= 4) { opps[2] = true;  val -= 4;  }
		if (val >= 2) { opps[1] = true;  val -= 2;  }
		if (val >= 1) { opps[0] = true;  }
		return opps[opp];
	}
	
	/**
	 * Same reading over seven bits of the gate mask, where 64 is the boss; opp must be 0 to 6.
	 */
	public static boolean GateOppDefeated(int opp) // opps 0 to 6
	{
		int val = Msc.RndDecr(Xpr.GateDefeatedOpps);
		boolean[] opps = new boolean[7];
		if (val >= 64) { opps[6] = true;  val -= 64;  }
		if (val >= 32) { opps[5] = true;  val -= 32;  }
		if (val >= 16) { opps[4] = true;  val -= 16;  }
		if (val >= 8) { opps[3] = true;  val -= 8;  }
		if (val >= 4) { opps[2] = true;  val -= 4;  }
		if (val >= 2) { opps[1] = true;  val -= 2;  }
		if (val >= 1) { opps[0] = true;  }
		return opps[opp];
	}
	
}
