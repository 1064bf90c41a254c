/*
 * Tracks player statistics and turns them into tiered achievements, rewards and progress text.
 * Gameplay code adds increments to ActiveVals through AdjustStat; UpdateStats reloads the saved
 * totals through ProcStatData, folds the increments in, writes a 284-character save string through
 * Plr and, for screens 0 and 1, recomputes tiers with CalcAchUnlocks. AchieveReward grants the
 * card, boost or merc card for the next unclaimed tier, while advancing the claimed count is left
 * to UpdateStats with screen 1. AchInfo and CalcAchPercents read the same static arrays, so
 * AchTiers must be current before they run.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.cardgen.BstFnc;
import net.torlenix.hd3.cardgen.CustomGen;
import net.torlenix.hd3.cardgen.MrcCrd;
import net.torlenix.hd3.render.Gvr;
import net.torlenix.hd3.render.Prf;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.vrs;

public class Stats
{
  // achievements 0-53: six per race (win vs, win using, ships, structures, actions, energy)
  // achievements 54-73: general achievements
  // achievements 74-86: set achievements (lowest tier reached in a group)

  public static final int stat_WinVsRace = 0; //            0-8
  public static final int stat_WinUsingRace = 9; //         9-17
  public static final int stat_ShipsOfRace = 18; //         18-26
  public static final int stat_StructsOfRace = 27; //       27-35
  public static final int stat_ActionsOfRace = 36; //       36-44
  public static final int stat_EnergyOfRace = 45; //        45-53
  /**
   * Indices 54-73 of StatVals hold single counters with no race split; each constant names its own
   * slot, and the order of the constants does not follow the index order.
   */
  public static final int stat_CardsGained = 63;
  public static final int stat_ShipsDestroyed = 54;
  public static final int stat_StructsDestroyed = 55;
  public static final int stat_DamDealtToBase = 56; 
  public static final int stat_BoostsUsed = 57;
  public static final int stat_MercsUsed = 58;
  public static final int stat_BoostTokensGained = 59;
  public static final int stat_MercTokensGained = 60;
  public static final int stat_BoostsGained = 61;
  public static final int stat_MercsGained = 62;
  /**
   * There are 87 achievements (IDs 0-86). AchCompletions has one extra slot, index 87, which
   * CalcAchPercents fills with the mean of the other 87 percentages.
   */
  public static final int AchCtr = 87;
  public static double[] AchCompletions = new double[AchCtr+1];
  /**
   * Laid out as race*3 + k, with k 0, 1, 2 in the order of the comment; filled by the last loop of
   * CalcAchPercents.
   */
  public static int[] MercCompletions = new int[27]; // per race: mercs with a boss level, type 1 merc cards, reward tokens

  /**
   * Wins sit at the even indices 64-72 and plays at the odd ones, so the overall duel-win
   * achievement sums stats 64, 66, 68, 70 and 72.
   */
  public static final int stat_SingleDuelWins = 64;
  public static final int stat_SingleDuelPlays =65;
  public static final int stat_UnpredictableWins =66;
  public static final int stat_UnpredictablePlays =67;
  public static final int stat_MercBossWins =68;
  public static final int stat_MercBossPlays =69;
  public static final int stat_TacticalWins =70;
  public static final int stat_TacticalPlays =71;
  public static final int stat_ExploreWins =72;
  public static final int stat_ExplorePlays =73;
  /**
   * Slots 74-79 are part of the 80 saved stat values, so they are still stored and reloaded with
   * the rest.
   */
  public static final int stat_Unused_74 =74;
  public static final int stat_Unused_75 =75;
  public static final int stat_Unused_76 =76;
  public static final int stat_Unused_77 =77;
  public static final int stat_Unused_78 =78;
  public static final int stat_Unused_79 =79;

  /**
   * Holds the encoded tier (0-4) reached by each achievement. CalcAchUnlocks rebuilds it from the
   * stats and is its only writer here.
   */
  public static String[] AchTiers = new String[AchCtr];
  /**
   * Holds the encoded number of tiers whose reward has been claimed. A reward is pending while the
   * value in AchTiers is larger than this one.
   */
  public static String[] TierRewards = new String[AchCtr];
  /**
   * RewardType, RewardData and RewardError are the outputs of AchieveReward and are reset at its
   * start. RewardData is the encoded card ID for type 0, the encoded boost slot for type 1 and the
   * raw merc string for type 2.
   */
  public static int RewardType = -1; // 0: card added | 1: boost added | 2: merc card added 
  public static String RewardData = "";
  /**
   * Error codes set by AchieveReward: 999 nothing to claim, 10 set card already at 8 copies, 1 no
   * card matches, 0 every match already has 8 or more copies, 2 pick failed, 100 all boost slots
   * full, 200 merc list full; -1 means no error.
   */
  public static int RewardError = -1;
  /**
   * StatVals are the saved running totals as loaded by ProcStatData. ActiveVals are pending
   * increments gathered through AdjustStat and added to the totals by UpdateStats.
   */
  public static String[] StatVals = new String[80];
  public static String[] ActiveVals = new String[80];


  /**
   * Sets every pending increment to encoded zero. UpdateStats adds ActiveVals without clearing
   * them, so this is what keeps the same increments from being counted on a later call.
   */
  public static void ResetActives()
  {
    // The encoded zero is built once and then shared by all 80 slots.
    String encrZero = Msc.RndEncr(0);
    for (int i=0; i<80; i++){ActiveVals[i]=encrZero;}
  }
  
  /**
   * Saves the stats and, depending on screen, refreshes achievement tiers. Screen 0 also reports
   * newly reached tiers through Gvr.GoverAchs. Screen 1 with ID >= 0 records one more claimed
   * reward tier for ID. Any other screen only saves. Nothing is saved or recomputed unless some
   * positive increment was added or a claim was recorded.
   */
  public static void UpdateStats(int screen, int ID)
  {
    boolean save = false;
    // Reloading from the save string first makes the result always saved total plus current
    // increments. The CalcAchUnlocks run inside it also leaves AchTiers at the tiers from before
    // these increments, which screen 0 compares against below.
    ProcStatData();
    // add active values to the stored stat values (capped at 250000)
    int val = 0;
    for (int i=0; i<80; i++)
    {
      val = Msc.RndDecr(ActiveVals[i]);
      // Only positive increments are added, and a stat already at the 250000 cap is skipped. For
      // example, a stored value of 249990 plus an increment of 50 becomes 250000.
      if ((val > 0) && (Msc.RndDecr(StatVals[i]) < 250000))
      {
        save = true;
        val += Msc.RndDecr(StatVals[i]);
        if (val>250000) {val=250000;}
        StatVals[i] = Msc.RndEncr(val);
      }
    }
    if ((screen==1) && (ID>=0))
    {
      // Marks one more tier of achievement ID as claimed. This is the step that follows a
      // successful AchieveReward.
      TierRewards[ID] = Msc.RndEncr(Msc.RndDecr(TierRewards[ID]) + 1);
      save = true;
    }
    if (save==true)
    {
      // GENERATE SAVE DATA STRING
      // 80 stat values of 3 chars each, then reward tiers packed two per char
      String datStr="";
      // The first 240 characters are the 80 stat values, each written by Msc.FixEncrLen at a fixed
      // length of 3. ProcStatData reads them back with the same widths.
      for (int i=0; i<80; i++) {datStr+=Msc.FixEncrLen(Msc.RndDecr(StatVals[i]), 3);}
      for (int i=0; i<44; i++)
      {
        // Tiers fit in 3 bits, so two are packed into one value: even ID in the low bits, odd ID
        // times 8 above them. Tiers 2 and 3 give 2 + 24 = 26. With 87 achievements the last
        // character (i = 43) holds only ID 86. This brings the string to 240 + 44 = 284
        // characters, the length ProcStatData requires.
        val = Msc.RndDecr(TierRewards[i*2]);
        if (i!=43) {val += (((Msc.RndDecr(TierRewards[i*2+1])<<3)|0));}
        datStr+=Msc.FixEncr(val);
      }
      Plr.SaveStatsData(datStr);
  
      // CALC UNLOCKS
      if ((screen!=0)&&(screen!=1)) {return;}

      if (screen==0)
      {
        // This snapshot holds the tiers from before the new increments, as set by ProcStatData.
        // Copying the array references is enough because CalcAchUnlocks replaces elements rather
        // than changing them.
        String[] locTier = new String[AchCtr];
        for (int i=0; i<AchCtr; i++) {locTier[i]=AchTiers[i];}
        CalcAchUnlocks();
        Gvr.GoverAchs = ""; // New achievements (empty string = none) - 2 char ID followed by the tier
        for (int i=0; i<AchCtr; i++)
        {
          // Each achievement whose decoded tier rose is appended as a 2-character encoded ID
          // followed by its encoded tier string.
          if (Msc.RndDecr(locTier[i]) < Msc.RndDecr(AchTiers[i]))
          {
            Gvr.GoverAchs += Msc.RndEncrLen(i, 2)+AchTiers[i];
            Util.Trace("New achievement unlocked ", "ID "+i+", tier "+Msc.RndDecr(AchTiers[i]));
          }
        }
      }
  
      if (screen==1)
      {
        CalcAchUnlocks(); 
      }
    }
  }

  /**
   * Adds val, which may be negative, to the pending increment of stat and clamps the result at 0.
   * The saved total changes only when UpdateStats next runs.
   */
  public static void AdjustStat(int stat, int val)
  {
    int crrVal = Msc.RndDecr(ActiveVals[stat]) + val;
    if (crrVal<0) {crrVal=0;}
    ActiveVals[stat] = Msc.RndEncr(crrVal);
  }

  /**
   * Grants the reward for the next unclaimed tier of achievement ID, if one is pending, and
   * reports the outcome through RewardType, RewardData and RewardError. It does not advance
   * TierRewards; the caller does that through UpdateStats(1, ID).
   */
  public static void AchieveReward(int ID)
  {
    RewardError = -1;
    RewardType = -1;
    RewardData = "";

    // The reward kind is picked by ID: boosts for 59, 60 and 67, merc cards for 58, 61, 62 and 68,
    // and cards for every other ID.
    int Rtype = 0;
    if (  (ID==59) || (ID==60) || (ID==67)  ) { Rtype = 1; } // boosts
    if (  (ID==58) || (ID==61) || (ID==62) || (ID==68)  ) { Rtype = 2; } // mercs

    if (Msc.RndDecr(AchTiers[ID]) <= Msc.RndDecr(TierRewards[ID]))
    {
      RewardError = 999; // no reward to claim
    }
    else
    {
      // The claimed count is also the index of the tier being rewarded, and it sets rarity: 0
      // gives common, 1 uncommon, and 2 or more elite.
      int tier = Msc.RndDecr(TierRewards[ID]); // starts at 0

      // STANDARD CARD REWARD
      if (Rtype==0)
      {
        if ((ID>=74) && (ID<=86))
        {
          // SET CARD BY ID
          int[] tCrds = {11, 410, 808, 1210, 1609, 2011, 2411, 2824, 3212, 424, 824, 1226, 2427};
          // Each set achievement maps to one fixed card. Its race comes from the card ID in blocks
          // of 400, so 2824 gives floor(2824 / 400) = 7.
          int crdID = tCrds[ID-74];
          int race = (int)Math.floor(crdID / 400.0);
          Plr.GenBaseStock(race, false, true);
          // A card already held 8 or more times in base stock is not given again.
          if (vrs.BaseStock[crdID] >= 8)
          {
            RewardError = 10;
          }
          else
          {
            // add card
            Plr.SingleCardModify(crdID, true);
            // add tracking stat                  
            AdjustStat(stat_CardsGained, 1); 
            // remember card ID
            RewardType = 0;
            RewardData = Msc.RndEncr(crdID);
          }
        }
        else
        {
          int race = -1;
          int crdID = -1;
          // Race achievements 0-53 come in groups of six per race, so ID 20 gives race 3. General
          // achievements keep race -1, which turns off the race filter below.
          if ((ID>=0)&&(ID<=53)) {race = (int)Math.floor((ID)/6.0);}
  
          // get base stock
          Plr.GenBaseStock(race, false, true);
    
          // check rarity
          int rar = 0; // common
          if (tier==1) {rar=1;} // uncommon
          if (tier>=2) {rar=2;} // elite
    
          // check card type
          int ctype = -1;
          // The ship, structure and action achievements of each race (ID % 6 equal to 2, 3 and 4)
          // and their totals (64, 65, 66) limit the pick to card type 1, 2 or 3, matching the
          // ship, structure and action wording in AchInfo. All other IDs allow any type.
          if ( (ID==2) || (ID==8) || (ID==14) || (ID==20) || (ID==26) || (ID==32) || (ID==38) || (ID==44) || (ID==50) || (ID==64)) {ctype=1;}
          if ( (ID==3) || (ID==9) || (ID==15) || (ID==21) || (ID==27) || (ID==33) || (ID==39) || (ID==45) || (ID==51) || (ID==65)) {ctype=2;}
          if ( (ID==4) || (ID==10) || (ID==16) || (ID==22) || (ID==28) || (ID==34) || (ID==40) || (ID==46) || (ID==52) || (ID==66)) {ctype=3;}
  
          // check race matching
          int i = 0;
          int FoundCtr = 0;
          int StockCtr4 = 0;
          int StockCtr0 = 0;
  
          // First pass: counts cards that exist and match race (MajRace is race + 1), rarity and
          // type. Those held fewer than 8 times are split into ones held fewer than 4 times
          // (StockCtr0) and ones held 4-7 times (StockCtr4).
          for (i=0; i<3600; i++)
          {
            if (vrs.CardData[i].CardID>0)
            {
              if ((race<0)||(race+1==vrs.CardData[i].MajRace))
              {
                if (rar==vrs.CardData[i].Rarity)
                {
                  if ((ctype<0)||(ctype==vrs.CardData[i].CrdType))
                  {
                    FoundCtr++;
                    if (vrs.BaseStock[i]<8)
                    {
                      if (vrs.BaseStock[i]<4) {StockCtr0++;} else {StockCtr4++;}
                    }
                  }
                }
              }
            }
          }
    
          Util.Trace("reward ", "race = "+race+" -- ctype = "+ctype+" -- rar = "+rar);
          Util.Trace("fctr ", ""+FoundCtr+" -> c0 = "+StockCtr0+" - c4 = "+StockCtr4);

          // pick card
          if (FoundCtr>0)
          {
            if (StockCtr0+StockCtr4>0)
            {
              int ctr0 = 0;
              int ctr4 = 0;
              int rnd;
              // Cards held fewer than 4 times are preferred; the 4-7 group is used only when the
              // first group is empty. rnd is a uniform index within the chosen group.
              if (StockCtr0>0) {rnd = (int)Math.floor(Math.random()*(StockCtr0));}
              else{rnd = (int)Math.floor(Math.random()*(StockCtr4));}
    
              // Second pass: walks the same filter in the same order and stops at the rnd-th card
              // of the chosen group. With StockCtr0 = 3 and rnd = 1, it skips the first low-stock
              // match and takes the second.
              for (i=0; i<3600; i++)
              {
                if (vrs.CardData[i].CardID>0)
                {
                  if ((race<0)||(race+1==vrs.CardData[i].MajRace))
                  {
                    if (rar==vrs.CardData[i].Rarity)
                    {
                      if ((ctype<0)||(ctype==vrs.CardData[i].CrdType))
                      {
                        if (vrs.BaseStock[i]<8)
                        {
                          if (StockCtr0>0)
                          {
                            if (vrs.BaseStock[i]<4)
                            {
                              if (rnd==ctr0)
                              {
                                crdID = i;
                                break;
                              }
                              else
                              {
                                ctr0++;
                              }
                            }
                          }
                          else
                          {
                            if (rnd==ctr4)
                            {
                              crdID = i;
                              break;
                            }
                            else
                            {
                              ctr4++;
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
    
              if (crdID>0)
              {
                // add card
                Plr.SingleCardModify(crdID, true);
    
                // add tracking stat
                AdjustStat(stat_CardsGained, 1); 
                // remember card ID
                RewardType = 0;
                RewardData = Msc.RndEncr(crdID);
              }
              else {RewardError = 2;} // cant find card
            }
            else {RewardError = 0;} // no open spots
          }
          else {RewardError = 1;} // no matching cards
        }
      }

      // BOOST REWARD
      if (Rtype==1)
      {
        int Bctr = 0;
        int i=0;
        // Counts the active slots among the 21 boost slots. A reward is only possible when at
        // least one slot is free.
        for (i=0; i<21; i++) {if (Plr.Boosts[i].Active){Bctr++;}}
        if (Bctr>=21) {RewardError = 100;} // no open boosts
        else
        {
          // The seed is random in the range 2000 to 2000 + 16770000. BSTgen fills
          // CustomGen.ccgCard with the generated boost, and that card is then both scored and
          // copied into the slot.
          int seed = (int)Math.floor(Math.random()*1.677E07)+2000;
          int role = CustomGen.BSTgen(4, seed);
          int score = BstFnc.BoostScore_V2(CustomGen.ccgCard.AbilStr);
    
          // The start value of 20 is replaced by the loop, which always finds a free slot here
          // because fewer than 21 are active.
          int bSlot = 20; // find empty Boost slot
          for (i=0; i<21; i++)
          {
            if (Plr.Boosts[i].Active==false)
            {
              bSlot = i;
              break;
            }
          }
        
          Plr.Boosts[bSlot].Clear();
          Plr.Boosts[bSlot].Active = true;
          Plr.Boosts[bSlot].CrdObj.CopyFromCard(CustomGen.ccgCard);
          Plr.Boosts[bSlot].UsesLeft = Msc.RndEncr((int)Math.floor(Math.random()*(3))+3); // 3-5 uses
          // This per-boost seed is random in the range 0 to 262143 (1 << 18 values), separate from
          // the generation seed above.
          Plr.Boosts[bSlot].seed = (int)Math.floor(Math.random()*((1<<18)|0));
          Plr.Boosts[bSlot].Score = Msc.RndEncr(score);
          Plr.Boosts[bSlot].Modifs = Msc.RndEncr(0);
          Plr.Boosts[bSlot].role = role;
          // The slot's data is rebuilt from its fields before the full boost string is written.
          Plr.Boosts[bSlot].BoostToData();
          
          Plr.FullBoostDataString(false); // save boosts
    
          // add tracking stats
          AdjustStat(stat_BoostsGained, 1); 
          // remember boost slot
          RewardType = 1;
          RewardData = Msc.RndEncr(bSlot);
        }
      }

      // MERC CARD REWARD
      if (Rtype==2)
      {
        Plr.GenMercCards();
        // Each merc card takes 6 characters of the public string, so the count is its length
        // divided by 6. At 35 the list is full.
        int MrcCtr = (int)Math.floor(Plr.MercCards_PUB.length()/6.0)|0;
        if (MrcCtr==35) {RewardError = 200;} // no open mercs
        else
        {
           // random based on rarity
          String rndMrc = ""; 
          // The merc rarity follows the claimed tier in the same way as cards: 0 common, 1
          // uncommon, 2 or more elite.
          if (tier==0) {rndMrc = MrcCrd.MercGen(-1, 0, -1, -1);} // common
          if (tier==1) {rndMrc = MrcCrd.MercGen(-1, 1, -1, -1);} // uncommon
          if (tier>=2) {rndMrc = MrcCrd.MercGen(-1, 2, -1, -1);} // elite

          // add rndMrc to PUB
          Plr.AddMercCard(rndMrc);

          // add tracking stats
          AdjustStat(stat_MercsGained, 1);
          // remember merc string
          RewardType = 2;
          RewardData = rndMrc;
        }
      }
    }    
  } 

  /**
   * Builds the description, progress line and reward hint for achievement ID. As a side effect it
   * sets Prf.ShowRewardBtn: false when every reached tier is claimed, true when a reward is
   * pending. Progress counts come from StatVals, so pending ActiveVals are not included, and the
   * percentage comes from the last CalcAchPercents run.
   */
  public static String AchInfo(int ID)
  {
    String info="";
    int achTier = Msc.RndDecr(AchTiers[ID]);
    int rewTier = Msc.RndDecr(TierRewards[ID]);
    // Indexed by the next tier number (0-3); the hint is only shown below tier 4, so the fourth
    // entry is reached only for tier 3.
    String[] rars = {"common", "uncommon", "elite", "elite"};
    if ((ID>=0)&&(ID<=53))
    {
      // The race comes from ID / 6, and the progress stat is that race's slot in the matching
      // block, for example ID 13 reads StatVals[2 + 9].
      if (ID%6==0) {info = "Win 15, 30, 50, 90 duels against opponents that are mainly using "+vrs.RaceNames[(int)Math.floor(ID/6.0)]+" cards.\n";
      info += "Progress : "+Msc.RndDecr(StatVals[(int)Math.floor((ID)/6.0)])+" duels won, ";}
      if (ID%6==1) {info = "Win 20, 40, 70, 120 duels with decks mainly containing "+vrs.RaceNames[(int)Math.floor((ID)/6.0)]+" cards.\n";
      info += "Progress : "+Msc.RndDecr(StatVals[(int)Math.floor((ID)/6.0)+9])+" duels won, ";}
      if (ID%6==2) {info = "Launch 120, 250, 400, 750 "+vrs.RaceNames[(int)Math.floor((ID)/6.0)]+" ships.\n";
      info += "Progress : "+Msc.RndDecr(StatVals[(int)Math.floor((ID)/6.0)+18])+" ships launched, ";}
      if (ID%6==3) {info = "Deploy 80, 160, 300, 500 "+vrs.RaceNames[(int)Math.floor((ID)/6.0)]+" structures.\n";
      info += "Progress : "+Msc.RndDecr(StatVals[(int)Math.floor((ID)/6.0)+27])+" structures deployed, ";}
      if (ID%6==4) {info = "Play 25, 50, 100, 175 "+vrs.RaceNames[(int)Math.floor((ID)/6.0)]+" actions.\n";
      info += "Progress : "+Msc.RndDecr(StatVals[(int)Math.floor((ID)/6.0)+36])+" actions played, ";}
      if (ID%6==5) {
        if (ID==53) {info = "Generate 500, 1000, 2000, 3750"+vrs.engNamesEnergy[8]+".\n";}
        else {info = "Generate 1000, 2000, 4000, 7500"+vrs.engNamesEnergy[(int)Math.floor(ID/6.0)]+".\n";}
        info += "Progress : "+Msc.RndDecr(StatVals[(int)Math.floor((ID)/6.0)+45])+" energy generated, ";
      }

      // The percentage is cut down to one decimal place, so 37.46 shows as 37.4.
      info += achTier+"/4 tiers completed, "+((int)Math.floor(AchCompletions[ID]*10.0)/10.0)+"% complete.\n";

      if (achTier==rewTier) {Prf.ShowRewardBtn=false; if (achTier<4) {
      info += "Reach tier "+(achTier+1)+" to receive a random "+rars[achTier]+" "+vrs.RaceNames[(int)Math.floor(ID/6.0)];
      if (ID%6==0) {info += " card.";}
      if (ID%6==1) {info += " card.";}
      if (ID%6==2) {info += " ship card.";}
      if (ID%6==3) {info += " structure card.";}
      if (ID%6==4) {info += " action card.";}
      if (ID%6==5) {info += " card.";}
      } }

      // Win-based flagship boosts unlock at tier ID % 6 + 2: tier 2 for win-vs achievements and
      // tier 3 for win-using achievements.
      if ((ID%6==0) || (ID%6==1)) {if (achTier<ID%6+2) {info += "\nReach tier "+((ID%6)+2)+" to unlock a stats boost for your "+vrs.RaceNames[(int)Math.floor(ID/6.0)]+" flagship.\n";
      } else {info += "\nYou have unlocked a stats boost for your "+vrs.RaceNames[(int)Math.floor(ID/6.0)]+" flagship.\n";} }
      if (ID%6==2) {if (achTier<1) {info += "\nReach tier 1 to unlock passive abilities for your "+vrs.RaceNames[(int)Math.floor(ID/6.0)]+" flagship.\n";
      } else {info += "\nYou have unlocked passive abilities for your "+vrs.RaceNames[(int)Math.floor(ID/6.0)]+" flagship.\n";} }
      if (ID%6==3) {if (achTier<1) {info += "\nReach tier 1 to unlock played abilities for your "+vrs.RaceNames[(int)Math.floor(ID/6.0)]+" flagship.\n";
      } else {info += "\nYou have unlocked played abilities for your "+vrs.RaceNames[(int)Math.floor(ID/6.0)]+" flagship.\n";} }
      if (ID%6==4) {if (achTier<1) {info += "\nReach tier 1 to unlock automatic abilities for your "+vrs.RaceNames[(int)Math.floor(ID/6.0)]+" flagship.\n";
      } else {info += "\nYou have unlocked automatic abilities for your "+vrs.RaceNames[(int)Math.floor(ID/6.0)]+" flagship.\n";} }
      if (ID%6==5) {if (achTier<2) {info += "\nReach tier 2 to unlock activated abilities for your "+vrs.RaceNames[(int)Math.floor(ID/6.0)]+" flagship.\n";
      } else {info += "\nYou have unlocked activated abilities for your "+vrs.RaceNames[(int)Math.floor(ID/6.0)]+" flagship.\n";} }
    }

    if ((ID>=54)&&(ID<=57))
    {
      info = "Reach player level ";
      if (ID==54) {info+= "10, 60, 65, 100.\n";}
      if (ID==55) {info+= "20, 55, 70, 95.\n";}
      if (ID==56) {info+= "30, 50, 75, 90.\n";}
      if (ID==57) {info+= "40, 45, 80, 85.\n";}
      info += "Progress : level "+Plr.Level()+" reached, ";

      info += achTier+"/4 tiers completed, "+((int)Math.floor(AchCompletions[ID]*10.0)/10.0)+"% complete.\n";

      if (achTier==rewTier) {Prf.ShowRewardBtn=false; if (achTier<4) {
      info += "Reach tier "+(achTier+1)+" to receive a random "+rars[achTier]+" card.";
      } }
    }

    if (ID==58)
    {
      info = "Defeat a level 75, 99, 120, 141 mercenary boss.\n";
      info += "Progress : level "+Plr.MaxMercBossLevel()+" reached, ";
      info += achTier+"/4 tiers completed, "+((int)Math.floor(AchCompletions[ID]*10.0)/10.0)+"% complete.\n";

      if (achTier==rewTier) {Prf.ShowRewardBtn=false; if (achTier<4) {
      info += "Reach tier "+(achTier+1)+" to receive a random "+rars[achTier]+" mercenary card.";
      } }
    }

    if (ID==59)
    {
      info = "Collect or craft 25, 50, 100, 200 combat boosts.\n";
      info += "Progress : "+Msc.RndDecr(StatVals[stat_BoostsGained])+" combat boosts collected, ";
      info += achTier+"/4 tiers completed, "+((int)Math.floor(AchCompletions[ID]*10.0)/10.0)+"% complete.\n";
      if (achTier==rewTier) {Prf.ShowRewardBtn=false; if (achTier<4) {
      info += "Reach tier "+(achTier+1)+" to receive a random combat boost.";
      } }
    }

    if (ID==60)
    {
      info = "Collect 1000, 2000, 4000, 8000 boost tokens.\n";
      info += "Progress : "+Msc.RndDecr(StatVals[stat_BoostTokensGained])+" boost tokens collected, ";
      info += achTier+"/4 tiers completed, "+((int)Math.floor(AchCompletions[ID]*10.0)/10.0)+"% complete.\n";
      if (achTier==rewTier) {Prf.ShowRewardBtn=false; if (achTier<4) {
      info += "Reach tier "+(achTier+1)+" to receive a random combat boost.";
      } }
    }

    if (ID==61)
    {
      info = "Collect or hire 25, 50, 100, 200 mercenaries.\n";
      info += "Progress : "+Msc.RndDecr(StatVals[stat_MercsGained])+" mercenaries collected, ";
      info += achTier+"/4 tiers completed, "+((int)Math.floor(AchCompletions[ID]*10.0)/10.0)+"% complete.\n";
      if (achTier==rewTier) {Prf.ShowRewardBtn=false; if (achTier<4) {
      info += "Reach tier "+(achTier+1)+" to receive a random "+rars[achTier]+" mercenary card.";
      } }
    }

    if (ID==62)
    {
      info = "Collect 250, 500, 1000, 2000 mercenary tokens.\n";
      info += "Progress : "+Msc.RndDecr(StatVals[stat_MercTokensGained])+" mercenary tokens collected, ";
      info += achTier+"/4 tiers completed, "+((int)Math.floor(AchCompletions[ID]*10.0)/10.0)+"% complete.\n";
      if (achTier==rewTier) {Prf.ShowRewardBtn=false; if (achTier<4) {
      info += "Reach tier "+(achTier+1)+" to receive a random "+rars[achTier]+" mercenary card.";
      } }
    }

    if (ID==63)
    {
      info = "Collect 125, 250, 500, 1000 cards.\n";
      info += "Progress : "+Msc.RndDecr(StatVals[stat_CardsGained])+" cards collected, ";
      info += achTier+"/4 tiers completed, "+((int)Math.floor(AchCompletions[ID]*10.0)/10.0)+"% complete.\n";
      if (achTier==rewTier) {Prf.ShowRewardBtn=false; if (achTier<4) {
      info += "Reach tier "+(achTier+1)+" to receive a random "+rars[achTier]+" card.";
      } }
    }

    int val;
    if (ID==64)
    {
      val = Msc.RndDecr(StatVals[18]);
      // Ship totals add the per-race ship counters 18-26. The same pattern sums 27-35, 36-44 and
      // 45-53 for structures, actions and energy.
      for (var i=19; i<27; i++) {val+=Msc.RndDecr(StatVals[i]);}
      info = "Launch 1250, 2500, 5000, 10000 ships.\n";
      info += "Progress : "+val+" ships launched, ";
      info += achTier+"/4 tiers completed, "+((int)Math.floor(AchCompletions[ID]*10.0)/10.0)+"% complete.\n";
      if (achTier==rewTier) {Prf.ShowRewardBtn=false; if (achTier<4) {
      info += "Reach tier "+(achTier+1)+" to receive a random "+rars[achTier]+" ship card.";
      } }
    }

    if (ID==65)
    {
      val = Msc.RndDecr(StatVals[27]);
      for (var i=28; i<36; i++) {val+=Msc.RndDecr(StatVals[i]);}
      info = "Deploy 750, 1500, 3000, 6000 structures.\n";
      info += "Progress : "+val+" structures deployed, ";
      info += achTier+"/4 tiers completed, "+((int)Math.floor(AchCompletions[ID]*10.0)/10.0)+"% complete.\n";
      if (achTier==rewTier) {Prf.ShowRewardBtn=false; if (achTier<4) {
      info += "Reach tier "+(achTier+1)+" to receive a random "+rars[achTier]+" structure card.";
      } }
    }

    if (ID==66)
    {
      val = Msc.RndDecr(StatVals[36]);
      for (var i=37; i<45; i++) {val+=Msc.RndDecr(StatVals[i]);}
      info = "Play 250, 500, 1000, 2000 actions.\n";
      info += "Progress : "+val+" actions played, ";
      info += achTier+"/4 tiers completed, "+((int)Math.floor(AchCompletions[ID]*10.0)/10.0)+"% complete.\n";
      if (achTier==rewTier) {Prf.ShowRewardBtn=false; if (achTier<4) {
      info += "Reach tier "+(achTier+1)+" to receive a random "+rars[achTier]+" action card.";
      } }
    }

    if (ID==67)
    {
      info = "Use 50, 100, 200, 400 combat boosts.\n";
      info += "Progress : "+Msc.RndDecr(StatVals[stat_BoostsUsed])+" boosts used, ";
      info += achTier+"/4 tiers completed, "+((int)Math.floor(AchCompletions[ID]*10.0)/10.0)+"% complete.\n";
      if (achTier==rewTier) {Prf.ShowRewardBtn=false; if (achTier<4) {
      info += "Reach tier "+(achTier+1)+" to receive a random boost.";
      } }
    }

    if (ID==68)
    {
      info = "Use 40, 80, 160, 320 mercenaries.\n";
      info += "Progress : "+Msc.RndDecr(StatVals[stat_MercsUsed])+" mercenaries used, ";
      info += achTier+"/4 tiers completed, "+((int)Math.floor(AchCompletions[ID]*10.0)/10.0)+"% complete.\n";
      if (achTier==rewTier) {Prf.ShowRewardBtn=false; if (achTier<4) {
      info += "Reach tier "+(achTier+1)+" to receive a random "+rars[achTier]+" mercenary card.";
      } }
    }

    if (ID==69)
    {
      val = Msc.RndDecr(StatVals[45]);
      for (var i=46; i<54; i++) {val+=Msc.RndDecr(StatVals[i]);}
      info = "Generate 10000, 20000, 40000, 80000 energy.\n";
      info += "Progress : "+val+" energy generated, ";
      info += achTier+"/4 tiers completed, "+((int)Math.floor(AchCompletions[ID]*10.0)/10.0)+"% complete.\n";
      if (achTier==rewTier) {Prf.ShowRewardBtn=false; if (achTier<4) {
      info += "Reach tier "+(achTier+1)+" to receive a random "+rars[achTier]+" card.";
      } }
    }

    if (ID==70)
    {
      info = "Destroy 750, 1500, 3000, 6000 opposing ships.\n";
      info += "Progress : "+Msc.RndDecr(StatVals[stat_ShipsDestroyed])+" ships destroyed, ";
      info += achTier+"/4 tiers completed, "+((int)Math.floor(AchCompletions[ID]*10.0)/10.0)+"% complete.\n";
      if (achTier==rewTier) {Prf.ShowRewardBtn=false; if (achTier<4) {
      info += "Reach tier "+(achTier+1)+" to receive a random "+rars[achTier]+" card.";
      } }
    }

    if (ID==71)
    {
      info = "Destroy 50, 100, 200, 400 opposing structures.\n";
      info += "Progress : "+Msc.RndDecr(StatVals[stat_StructsDestroyed])+" structures destroyed, ";
      info += achTier+"/4 tiers completed, "+((int)Math.floor(AchCompletions[ID]*10.0)/10.0)+"% complete.\n";
      if (achTier==rewTier) {Prf.ShowRewardBtn=false; if (achTier<4) {
      info += "Reach tier "+(achTier+1)+" to receive a random "+rars[achTier]+" card.";
      } }
    }

    if (ID==72)
    {
      // Total duel wins add the five win counters, one from each mode.
      var val1 = Msc.RndDecr(StatVals[stat_SingleDuelWins]) + Msc.RndDecr(StatVals[stat_UnpredictableWins]) + Msc.RndDecr(StatVals[stat_MercBossWins]) + Msc.RndDecr(StatVals[stat_TacticalWins]) + Msc.RndDecr(StatVals[stat_ExploreWins]);
      info = "Win 150, 300, 600, 1200 duels.\n";
      info += "Progress : "+val1+" duels won, ";
      info += achTier+"/4 tiers completed, "+((int)Math.floor(AchCompletions[ID]*10.0)/10.0)+"% complete.\n";
      if (achTier==rewTier) {Prf.ShowRewardBtn=false; if (achTier<4) {
      info += "Reach tier "+(achTier+1)+" to receive a random "+rars[achTier]+" card.";
      } }
    }

    if (ID==73)
    {
      info = "Deal 15000, 35000, 75000, 150000 total damage to opposing bases.\n";
      info += "Progress : "+Msc.RndDecr(StatVals[stat_DamDealtToBase])+" damage dealt, ";
      info += achTier+"/4 tiers completed, "+((int)Math.floor(AchCompletions[ID]*10.0)/10.0)+"% complete.\n";
      if (achTier==rewTier) {Prf.ShowRewardBtn=false; if (achTier<4) {
      info += "Reach tier "+(achTier+1)+" to receive a random "+rars[achTier]+" card.";
      } }
    }

    if ((ID>=74)&&(ID<=82))
    {
      info = "Reach tier 1, 2, 3, 4 in all 6 "+vrs.RaceNames[(ID-74)]+" achievements.\n";
      info += "Progress : "+achTier+"/4 tiers completed, "+((int)Math.floor(AchCompletions[ID]*10.0)/10.0)+"% complete.\n";
      if (achTier==rewTier) {Prf.ShowRewardBtn=false; if (achTier<4) {
      info += "Reach tier "+(achTier+1)+" to receive ";
      // The card list and its order must match the one in AchieveReward, since both are indexed by
      // ID - 74.
      int[] tCrds = {11, 410, 808, 1210, 1609, 2011, 2411, 2824, 3212};
      info += vrs.CardData[tCrds[ID-74]].Name+".";
      } }
    }

    if ((ID>=83)&&(ID<=86))
    {
      info = "Reach tier 1, 2, 3, 4 in all 5 achievements in this set.\n";
      info += "Progress : "+achTier+"/4 tiers completed, "+((int)Math.floor(AchCompletions[ID]*10.0)/10.0)+"% complete.\n";
      if (achTier==rewTier) {Prf.ShowRewardBtn=false; if (achTier<4) {
      info += "Reach tier "+(achTier+1)+" to receive ";
      int[] tCrds = {424, 824, 1226, 2427};
      info += vrs.CardData[tCrds[ID-83]].Name+".";
      } }
    }


    // A pending reward is reported whenever more tiers are reached than claimed, whichever
    // achievement group ID falls into.
    if (achTier>rewTier) 
    {
      info += "You have unclaimed rewards! "+vrs.ClickTapCap+" the 'reward' button below.";
      Prf.ShowRewardBtn=true;
    }

    return info;
  }

  /**
   * Fills AchCompletions with progress toward the top tier of each achievement, as a percentage
   * capped at 100, followed by the set percentages and their overall mean. It then rebuilds
   * MercCompletions. The set percentages use AchTiers, so CalcAchUnlocks must have run on current
   * stats first.
   */
  public static void CalcAchPercents()
  {
    for (var i=0; i<88; i++) {AchCompletions[i]=0.0;}

    int[] stats = new int[80];
    for (var i=0; i<80; i++) {stats[i] = Msc.RndDecr(StatVals[i]); }
    var val = 0;
    var pLvl = Plr.Level();

    // GenMercBossLevels is called before MaxMercBossLevel and before the MercBossLvls reads at the
    // end of this method.
    Plr.GenMercBossLevels();
    var mrcLvl = Plr.MaxMercBossLevel();

    for (var i=0; i<9; i++)
    {
      // Each fraction divides by the tier-4 threshold used in CalcAchUnlocks, so 45 wins against a
      // race gives 45 / 90 = 0.5, which becomes 50% below.
      AchCompletions[i*6]   = (stats[i]     /90.0); 
      AchCompletions[i*6+1] = (stats[i+9]  /120.0);
      AchCompletions[i*6+2] = (stats[i+18] /750.0);
      AchCompletions[i*6+3] = (stats[i+27] /500.0);
      AchCompletions[i*6+4] = (stats[i+36] /175.0);
      AchCompletions[i*6+5] = (stats[i+45] /7500.0);
    }
    // Achievement 53 has lower thresholds than the other energy achievements, so the loop's value
    // is replaced.
    AchCompletions[53] = (stats[53] /3750.0);

    // The level achievements divide by their tier-4 level, which is the highest threshold for
    // each, so level 50 gives 50% for ID 54.
    AchCompletions[54] = (pLvl/100.0);
    AchCompletions[55] = (pLvl/95.0);
    AchCompletions[56] = (pLvl/90.0);
    AchCompletions[57] = (pLvl/85.0);

    AchCompletions[58] = (mrcLvl/141.0);

    AchCompletions[59] = (stats[stat_BoostsGained]    /200.0);
    AchCompletions[60] = (stats[stat_BoostTokensGained]/8000.0);
    AchCompletions[61] = (stats[stat_MercsGained]     /200.0);
    AchCompletions[62] = (stats[stat_MercTokensGained]/2000.0);
    AchCompletions[63] = (stats[stat_CardsGained]     /1000.0);

    val = stats[18];
    for (var i=19; i<27; i++) {val+= stats[i];}
    AchCompletions[64] = (val                     /10000.0);
    val = stats[27];
    for (var i=28; i<36; i++) {val+= stats[i];}
    AchCompletions[65] = (val                     /6000.0);
    val = stats[36];
    for (var i=37; i<45; i++) {val+= stats[i];}
    AchCompletions[66] = (val                     /2000.0);

    AchCompletions[67] = (stats[stat_BoostsUsed]      /400.0);
    AchCompletions[68] = (stats[stat_MercsUsed]       /320.0);

    val = stats[45];
    for (var i=46; i<54; i++) {val+= stats[i];}
    AchCompletions[69] = (val                     /80000.0);

    AchCompletions[70] = (stats[stat_ShipsDestroyed]  /6000.0);
    AchCompletions[71] = (stats[stat_StructsDestroyed]/400.0);

    val = (stats[64]+stats[66]+stats[68]+stats[70]+stats[72]);
    AchCompletions[72] = (val                     /1200.0);

    AchCompletions[73] = (stats[stat_DamDealtToBase]  /150000.0);

    // convert to percent, capped at 100
    for (var i=0; i<87; i++) 
    {
      // The set entries 74-86 are still 0 here and are filled in percent form afterward, so they
      // are not scaled twice.
      var tmp = AchCompletions[i]*100.0;
      AchCompletions[i]=tmp;
      if (AchCompletions[i]>100.0) {AchCompletions[i]=100.0;}
    }

    // set achievements: 25% per lowest completed tier plus a share for each achievement above it
    int[] tiers;
    int lcT;
    int achCtr;
    for (var i=0; i<9; i++) // race sets
    {
      tiers = new int[5];
      lcT = -1;
      achCtr = 0;
      // tiers counts how many of the six achievements sit at each tier, and lcT becomes the lowest
      // tier present.
      for (var j=0; j<6; j++) { tiers[Msc.RndDecr(AchTiers[i*6+j])]++; }
      for (var j=0; j<5; j++) { if ((tiers[j]!=0)&&(lcT<0)) {lcT=j;} }
      for (var j=0; j<6; j++) { if (Msc.RndDecr(AchTiers[i*6+j])>lcT) { achCtr++; } }
      // Each full lowest tier is worth 25%, plus about 25/6% for each achievement already above
      // it. Tiers 1, 1, 2, 3, 1, 1 give 25 + 2 * 4.166 = 33.33. With all six at tier 4, lcT is 4
      // and the result is 100.
      AchCompletions[i+74] = (25*lcT)+(achCtr*4.166);
    }

    for (var i=0; i<4; i++) // sets of achievements 54-73
    {
      tiers = new int[5];
      lcT = -1;
      achCtr = 0;
      // Groups are five consecutive IDs: 54-58, 59-63, 64-68 and 69-73 for i = 0 to 3.
      for (var j=0; j<5; j++) { tiers[Msc.RndDecr(AchTiers[j+54+i*5])]++; }
      for (var j=0; j<5; j++) { if ((tiers[j]!=0)&&(lcT<0)) {lcT=j;} }
      for (var j=0; j<5; j++) { if (Msc.RndDecr(AchTiers[j+54+i*5])>lcT) { achCtr++; } }
      // With five members each one above the lowest tier adds 5%, so tiers 2, 2, 2, 2, 3 give 50 +
      // 5 = 55.
      AchCompletions[i+83] = (25*lcT)+(achCtr*5);
    }

    // overall completion
    for (var i=0; i<87; i++) 
    {
      AchCompletions[87] += AchCompletions[i];
    }
    // The overall figure is the plain mean of all 87 percentages, so each set achievement weighs
    // the same as a single achievement.
    AchCompletions[87] = (AchCompletions[87]/87.0);

    for (var i=0; i<9; i++) 
    {
      MercCompletions[i*3]=0;
      MercCompletions[i*3+1]=0;
      MercCompletions[i*3+2]=0;
      for (var j=0; j<400; j++) 
      {
        // A boss level of at least 1 counts the merc as having a boss level, and adds 3 reward
        // tokens per level above 1, so level 5 adds 12.
        if (Msc.RndDecr(Plr.MercBossLvls[(i*400)+j])>=1)
        {
          MercCompletions[i*3]++;
          MercCompletions[i*3+2]+=(Msc.RndDecr(Plr.MercBossLvls[(i*400)+j])-1)*3; // reward tokens
        }
        // Type 1 merc cards are counted from the merc card data for the race, whatever the
        // player's boss levels are.
        if (vrs.MercData[i*400+j].CardID > 0 && vrs.MercData[i*400+j].CrdType==1)
        {MercCompletions[i*3+1]++;}
      }
    }
  }

  // update all unlocks
  private static void CalcAchUnlocks()
  {
    // The five encoded tier strings are built once and shared by every assignment below.
    var encrTier0 = Msc.RndEncr(0);
    var encrTier1 = Msc.RndEncr(1);
    var encrTier2 = Msc.RndEncr(2);
    var encrTier3 = Msc.RndEncr(3);
    var encrTier4 = Msc.RndEncr(4);

    // Starting from tier 0 means any achievement whose first threshold is not met ends at 0.
    for (var i=0; i<87; i++) {AchTiers[i] = encrTier0;}

    int[] stats = new int[80];
    for (var i=0; i<80; i++) {stats[i] = Msc.RndDecr(StatVals[i]); } // first half = 240 chrs
    var val = 0;
    var pLvl = Plr.Level();

    var mrcLvl = Plr.MaxMercBossLevel();

    // first 54
    for (var i=0; i<9; i++)
    {
      // The checks rise in order, and each one met overwrites the last, leaving the highest tier
      // reached. For 60 wins: 15, 30 and 50 are met, so the tier ends at 3.
      if (stats[i     ]>= 15) {AchTiers[i*6]   = encrTier1;}
      if (stats[i     ]>= 30) {AchTiers[i*6]   = encrTier2;}
      if (stats[i     ]>= 50) {AchTiers[i*6]   = encrTier3;}
      if (stats[i     ]>= 90) {AchTiers[i*6]   = encrTier4;}
      
      if (stats[i+9   ]>= 20) {AchTiers[i*6+1] = encrTier1;}
      if (stats[i+9   ]>= 40) {AchTiers[i*6+1] = encrTier2;}
      if (stats[i+9   ]>= 70) {AchTiers[i*6+1] = encrTier3;}
      if (stats[i+9   ]>=120) {AchTiers[i*6+1] = encrTier4;}
      
      if (stats[i+18  ]>=120) {AchTiers[i*6+2] = encrTier1;}
      if (stats[i+18  ]>=250) {AchTiers[i*6+2] = encrTier2;}
      if (stats[i+18  ]>=400) {AchTiers[i*6+2] = encrTier3;}
      if (stats[i+18  ]>=750) {AchTiers[i*6+2] = encrTier4;}
      
      if (stats[i+27  ]>= 80) {AchTiers[i*6+3] = encrTier1;}
      if (stats[i+27  ]>=160) {AchTiers[i*6+3] = encrTier2;}
      if (stats[i+27  ]>=300) {AchTiers[i*6+3] = encrTier3;}
      if (stats[i+27  ]>=500) {AchTiers[i*6+3] = encrTier4;}
      
      if (stats[i+36  ]>= 25) {AchTiers[i*6+4] = encrTier1;}
      if (stats[i+36  ]>= 50) {AchTiers[i*6+4] = encrTier2;}
      if (stats[i+36  ]>=100) {AchTiers[i*6+4] = encrTier3;}
      if (stats[i+36  ]>=175) {AchTiers[i*6+4] = encrTier4;}
      
      if (stats[i+45  ]>=1000) {AchTiers[i*6+5] = encrTier1;}
      if (stats[i+45  ]>=2000) {AchTiers[i*6+5] = encrTier2;}
      if (stats[i+45  ]>=4000) {AchTiers[i*6+5] = encrTier3;}
      if (stats[i+45  ]>=7500) {AchTiers[i*6+5] = encrTier4;}
    }
    if (stats[53]>= 500) {AchTiers[53] = encrTier1;}
    if (stats[53]>=1000) {AchTiers[53] = encrTier2;}
    if (stats[53]>=2000) {AchTiers[53] = encrTier3;}
    if (stats[53]>=3750) {AchTiers[53] = encrTier4;}

    if (pLvl>= 10) {AchTiers[54] = encrTier1;}
    if (pLvl>= 60) {AchTiers[54] = encrTier2;}
    if (pLvl>= 65) {AchTiers[54] = encrTier3;}
    if (pLvl>=100) {AchTiers[54] = encrTier4;}

    if (pLvl>= 20) {AchTiers[55] = encrTier1;}
    if (pLvl>= 55) {AchTiers[55] = encrTier2;}
    if (pLvl>= 70) {AchTiers[55] = encrTier3;}
    if (pLvl>= 95) {AchTiers[55] = encrTier4;}

    if (pLvl>= 30) {AchTiers[56] = encrTier1;}
    if (pLvl>= 50) {AchTiers[56] = encrTier2;}
    if (pLvl>= 75) {AchTiers[56] = encrTier3;}
    if (pLvl>= 90) {AchTiers[56] = encrTier4;}

    if (pLvl>= 40) {AchTiers[57] = encrTier1;}
    if (pLvl>= 45) {AchTiers[57] = encrTier2;}
    if (pLvl>= 80) {AchTiers[57] = encrTier3;}
    if (pLvl>= 85) {AchTiers[57] = encrTier4;}

    // mercs
    if (mrcLvl>= 75) {AchTiers[58] = encrTier1;}
    if (mrcLvl>= 99) {AchTiers[58] = encrTier2;}
    if (mrcLvl>=120) {AchTiers[58] = encrTier3;}
    if (mrcLvl>=141) {AchTiers[58] = encrTier4;}

    if (stats[stat_BoostsGained]>= 25) {AchTiers[59] = encrTier1;}
    if (stats[stat_BoostsGained]>= 50) {AchTiers[59] = encrTier2;}
    if (stats[stat_BoostsGained]>=100) {AchTiers[59] = encrTier3;}
    if (stats[stat_BoostsGained]>=200) {AchTiers[59] = encrTier4;}

    if (stats[stat_BoostTokensGained]>=1000) {AchTiers[60] = encrTier1;}
    if (stats[stat_BoostTokensGained]>=2000) {AchTiers[60] = encrTier2;}
    if (stats[stat_BoostTokensGained]>=4000) {AchTiers[60] = encrTier3;}
    if (stats[stat_BoostTokensGained]>=8000) {AchTiers[60] = encrTier4;}

    if (stats[stat_MercsGained]>= 25) {AchTiers[61] = encrTier1;}
    if (stats[stat_MercsGained]>= 50) {AchTiers[61] = encrTier2;}
    if (stats[stat_MercsGained]>=100) {AchTiers[61] = encrTier3;}
    if (stats[stat_MercsGained]>=200) {AchTiers[61] = encrTier4;}

    if (stats[stat_MercTokensGained]>= 250) {AchTiers[62] = encrTier1;}
    if (stats[stat_MercTokensGained]>= 500) {AchTiers[62] = encrTier2;}
    if (stats[stat_MercTokensGained]>=1000) {AchTiers[62] = encrTier3;}
    if (stats[stat_MercTokensGained]>=2000) {AchTiers[62] = encrTier4;}

    if (stats[stat_CardsGained]>= 125) {AchTiers[63] = encrTier1;}
    if (stats[stat_CardsGained]>= 250) {AchTiers[63] = encrTier2;}
    if (stats[stat_CardsGained]>= 500) {AchTiers[63] = encrTier3;}
    if (stats[stat_CardsGained]>=1000) {AchTiers[63] = encrTier4;}

    val = stats[18]; // ships launched
    for (var i=19; i<27; i++) {val+= stats[i];}
    if (val>=1250) {AchTiers[64] = encrTier1;}
    if (val>=2500) {AchTiers[64] = encrTier2;}
    if (val>=5000) {AchTiers[64] = encrTier3;}
    if (val>=10000) {AchTiers[64] = encrTier4;}

    val = stats[27]; // structures deployed
    for (var i=28; i<36; i++) {val+= stats[i];}
    if (val>= 750) {AchTiers[65] = encrTier1;}
    if (val>=1500) {AchTiers[65] = encrTier2;}
    if (val>=3000) {AchTiers[65] = encrTier3;}
    if (val>=6000) {AchTiers[65] = encrTier4;}

    val = stats[36]; // actions played
    for (var i=37; i<45; i++) {val+= stats[i];}
    if (val>= 250) {AchTiers[66] = encrTier1;}
    if (val>= 500) {AchTiers[66] = encrTier2;}
    if (val>=1000) {AchTiers[66] = encrTier3;}
    if (val>=2000) {AchTiers[66] = encrTier4;}

    if (stats[stat_BoostsUsed]>= 50) {AchTiers[67] = encrTier1;}
    if (stats[stat_BoostsUsed]>= 100) {AchTiers[67] = encrTier2;}
    if (stats[stat_BoostsUsed]>= 200) {AchTiers[67] = encrTier3;}
    if (stats[stat_BoostsUsed]>= 400) {AchTiers[67] = encrTier4;}

    if (stats[stat_MercsUsed]>= 40) {AchTiers[68] = encrTier1;}
    if (stats[stat_MercsUsed]>= 80) {AchTiers[68] = encrTier2;}
    if (stats[stat_MercsUsed]>=160) {AchTiers[68] = encrTier3;}
    if (stats[stat_MercsUsed]>=320) {AchTiers[68] = encrTier4;}

    val = stats[45]; // generate energy
    for (var i=46; i<54; i++) {val+= stats[i];}
    if (val>= 10000) {AchTiers[69] = encrTier1;}
    if (val>= 20000) {AchTiers[69] = encrTier2;}
    if (val>= 40000) {AchTiers[69] = encrTier3;}
    if (val>= 80000) {AchTiers[69] = encrTier4;}

    if (stats[stat_ShipsDestroyed]>= 750) {AchTiers[70] = encrTier1;}
    if (stats[stat_ShipsDestroyed]>=1500) {AchTiers[70] = encrTier2;}
    if (stats[stat_ShipsDestroyed]>=3000) {AchTiers[70] = encrTier3;}
    if (stats[stat_ShipsDestroyed]>=6000) {AchTiers[70] = encrTier4;}

    if (stats[stat_StructsDestroyed]>= 50) {AchTiers[71] = encrTier1;}
    if (stats[stat_StructsDestroyed]>= 100) {AchTiers[71] = encrTier2;}
    if (stats[stat_StructsDestroyed]>= 200) {AchTiers[71] = encrTier3;}
    if (stats[stat_StructsDestroyed]>= 400) {AchTiers[71] = encrTier4;}

    val = (stats[64]+stats[66]+stats[68]+stats[70]+stats[72]); // duels won
    if (val>= 150) {AchTiers[72] = encrTier1;}
    if (val>= 300) {AchTiers[72] = encrTier2;}
    if (val>= 600) {AchTiers[72] = encrTier3;}
    if (val>=1200) {AchTiers[72] = encrTier4;}

    if (stats[stat_DamDealtToBase]>= 15000) {AchTiers[73] = encrTier1;}
    if (stats[stat_DamDealtToBase]>= 35000) {AchTiers[73] = encrTier2;}
    if (stats[stat_DamDealtToBase]>= 75000) {AchTiers[73] = encrTier3;}
    if (stats[stat_DamDealtToBase]>=150000) {AchTiers[73] = encrTier4;}

    // set achievements take the lowest tier of their group
    for (var i=0; i<9; i++) // race sets
    {
      // A set's tier is the lowest tier among its members, starting from 4, so one member at tier
      // 0 puts the whole set at 0.
      val = 4;
      for (var j=0; j<6; j++) { if (Msc.RndDecr(AchTiers[i*6+j])<val) {val = Msc.RndDecr(AchTiers[i*6+j]);} }
      AchTiers[i+74]=Msc.RndEncr(val);
    }

    for (var i=0; i<4; i++) // sets of achievements 54-73
    {
      val = 4;
      for (var j=0; j<5; j++) { if (Msc.RndDecr(AchTiers[j+54+(i*5)])<val) {val = Msc.RndDecr(AchTiers[j+54+(i*5)]);} }
      AchTiers[i+83]=Msc.RndEncr(val);
    }
  }

  /**
   * Loads StatVals and TierRewards from the saved data string and recomputes AchTiers. Any string
   * that is not exactly 284 characters long is only traced as an error, and StatVals, TierRewards
   * and AchTiers keep their previous contents.
   */
  public static void ProcStatData()
  {
    // pull data
    var dat = Plr.StatsDataString();
    if (dat.length()==284)
    {
      var i = 0;
      // 80 stat values of 3 chars, then 44 chars holding two reward tiers each
      for (i=0; i<80; i++) {StatVals[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(i*3, i*3+3)));}
      var B0 = 0;
      var B1 = 0;
      var val = 0;
      for (i=0; i<44; i++)
      {
        // Each of the 44 characters after the stats unpacks into two tiers: value % 8 for the even
        // ID and value / 8 for the odd one, so 26 gives 2 and 3. For the last character only ID 86
        // is written.
        val = Msc.FixDecr(dat.substring(240+i, 240+i+1));
        B0 = val%8;
        B1 = (int)Math.floor(val/8.0);
        TierRewards[i*2] = Msc.RndEncr(B0);
        if (i!=43) {TierRewards[i*2+1] = Msc.RndEncr(B1);}
      }

      // Tiers are recomputed right away, so AchTiers matches the stats just loaded.
      CalcAchUnlocks();
    }
    else
    {
      Util.Trace("ERROR ", "Achievement datastring format error");
    }
  }


}
