/*
 * Runs one card-game match as a step machine. Each method handles one phase, reads and writes the
 * shared vrs.Plrs player table, the Cups counters (ComProgCtr, PhaseTimer) and the Cini match
 * settings, then hands control on by setting vrs.ComPhase. A turn goes through Upkeep (stepped by
 * ComProgCtr), DrawPhase (one card per call), PrepMainPhase and MainPhase (a timed AI state
 * machine), PrepTurnResolution, CombatPhaseIni, CombatPhase and CombatEnd, then TurnEnd and
 * NextPlayer. PlrDefeatCheck runs at phase boundaries and stores where to resume, so GlobalGoCheck
 * can either continue the turn or end the game through GameOverProc, which writes rewards to the
 * save data and to Gvr.GoverDrops. Methods given a sim level act on vrs.SimAct entries and leave
 * PhaseTimer and ComPhase alone.
 */
package net.torlenix.hd3.cardgen;

import com.badlogic.gdx.Gdx;

import java.io.PrintWriter;
import java.io.StringWriter;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.Snd;
import net.torlenix.hd3.abl.AblFnc;
import net.torlenix.hd3.abl.Proc;
import net.torlenix.hd3.ai.Calc;
import net.torlenix.hd3.ai.Hand;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.render.Btl;
import net.torlenix.hd3.render.Cmb;
import net.torlenix.hd3.render.Crd;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Gvr;
import net.torlenix.hd3.render.Mrc;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.vrs;

/**
 * Only static methods: all state lives in the shared vrs, Cups, Cini, Btl and Plr statics, so a
 * change made in one phase is seen at once by the next.
 */
public class CmbFnc {

 /**
  * Called by GlobalGoCheck after every active player's Gover has been set to 100 (win), 0 (loss)
  * or 50 (draw). Only a decoded 100 counts as a victory here, so a draw takes the defeat path and
  * also halves mercenary tokens.
  */
 public static void GameOverProc(){
  
  int i,k;
  for(i=0;i<6;i++){
   // Drop slots as filled below: 0 card ID, 1 booster slot plus one, 2 mercenary string, 3 booster
   // tokens, 4 mercenary tokens, 5 XP.
   Gvr.GoverDrops[i] = Msc.RndEncr(0)+""+Msc.RndEncr(0);
  }
  // -1 means no follow-up dialog; it becomes 10 near the end only when the cards-gained stats pass
  // the check there.
  Gvr.GoverDialog=-1;
  
  // Mercenary tokens for killing an AI mercenary are granted whether the match was won or lost.
  if(Cini.AiMercKilled == true){
   double mexp,mupper; // minimum/upper random tokens
   int Mtokens;
   // TOKEN & XP DROPS /////////////////////////
   mexp = 2;mupper=10;
   // mexp is the low end of the token roll and rises by 4% of the level gap when the enemy deck
   // outlevels the player. Example: enemy 60 against player 10 adds round(50*0.04)=2, so the roll
   // is 4..10.
   if(vrs.Plrs[1].DeckLevel>Plr.Level()){
    mexp  += Math.round((double)(vrs.Plrs[1].DeckLevel-Plr.Level())*0.04);
   }
   Mtokens = (int)Math.floor(Math.random()*(mupper-mexp+1))+(int)mexp;
   // A weaker enemy scales the roll by the squared level ratio. Example: enemy 5 against player 10
   // multiplies by 0.25, so a roll of 8 becomes 2.
   if(vrs.Plrs[1].DeckLevel<Plr.Level()){ // Mtokens reduction if enemy lvl < player lvl
    Mtokens = (int)Math.round((double)Mtokens*((double)vrs.Plrs[1].DeckLevel/(double)Plr.Level())*((double)vrs.Plrs[1].DeckLevel/(double)Plr.Level()));
   }
   if(Mtokens<2){Mtokens=2;} // Hardcap minimum 2
   // This halving comes after the floor of 2, so a loss can still pay 1 token (round(2*0.5)).
   if(Msc.RndDecr(vrs.Plrs[0].Gover)!=100){
    Mtokens = (int)Math.round((double)Mtokens*0.5); // Lose half Mtokens if you didn't win
   }
   // Token totals are capped at 250000. With 249995 held, a gain of 8 is trimmed to 5; a player
   // already at the cap gets nothing.
   if(Plr.MercTokens()<250000){
    Gvr.GoverDrops[4] = Msc.RndEncr(Mtokens);
    k = Plr.MercTokens();
    if(k+Mtokens>250000){Mtokens=250000-k;}
    Plr.ModMercTokens(Mtokens);
    Stats.AdjustStat(Stats.stat_MercTokensGained,Mtokens);
   }
  }
  
  if(Msc.RndDecr(vrs.Plrs[0].Gover)==100){ // VICTORY //
   int xpgain,opplvl,bonustokens,Btokens;

   // Opponent level for the XP formula: the stored opponent deck level by default, the boss level
   // in mercenary boss fights, the player's own level in normal exploration and the enemy deck
   // level at gates.
   opplvl = Msc.RndDecr(Btl.OppDeckLvls[0]);
   if (Cini.GameMode == Btl.GM_MercBoss){opplvl = Btl.Merc_currLvl;}
   if (Cini.GameMode == Btl.GM_ExplorationNorm){opplvl = Plr.Level();}
   if (Cini.GameMode == Btl.GM_ExplorationGate){opplvl = vrs.Plrs[1].DeckLevel;}
   xpgain = BtlFnc.XPgainWin(Cini.GameMode,opplvl);
   Gvr.GoverDrops[5] = Msc.RndEncr(xpgain);

   Plr.GainXp(xpgain);

   // Outside exploration, the booster-token bonus comes from BtlFnc.DropRates(4,...) and is added
   // to a 0..4 roll.
   if(Cini.GameMode!=Btl.GM_ExplorationGate && Cini.GameMode!=Btl.GM_ExplorationNorm){
    bonustokens = (int)Math.round(BtlFnc.DropRates(4,Cini.GameMode,1));
    Btokens = (int)Math.floor(Math.random()*5)+bonustokens;
   }else{
    // Exploration example: level 40 gives bonus round(3.0)=3, so booster tokens are 4..8, and
    // mercenary tokens are 0..2 plus round(1.5)=2, that is 2..4.
    bonustokens = (int)Math.round((double)Plr.Level()*0.075); // Flat 7.5% modifier based on combat lvl
    Btokens = (int)Math.floor(Math.random()*5)+1+bonustokens;

    if(Plr.MercTokens()<250000){
     int Mtokens = (int)Math.floor(Math.random()*3)+(int)Math.round(bonustokens*0.5);

     if(Mtokens>0){
      Gvr.GoverDrops[4] = Msc.RndEncr(Mtokens);
      k = Plr.MercTokens();
      if(k+Mtokens>250000){Mtokens=250000-k;}
      Plr.ModMercTokens(Mtokens);
      Stats.AdjustStat(Stats.stat_MercTokensGained,Mtokens);
     }
    }
   }

   // A player already above the cap gets no booster tokens; gains that would cross the cap are
   // trimmed further down.
   if(Plr.BoostTokens()>250000){Btokens=0;}
   
   if(Cini.GameMode==Btl.GM_MercBoss){ // MERCENARY COMBAT FIN.
    double MercDropRate;
    int MrcCtr;
    boolean MercDrop;
    // DropRates gives a percentage, so times 0.01 it becomes a probability; any rate above 0.95
    // counts as a certain drop.
    MercDrop=false;MercDropRate = BtlFnc.DropRates(1,Cini.GameMode,1)*0.01;
    if(Math.random()<MercDropRate || MercDropRate>0.95){MercDrop=true;}

    Plr.GenMercCards();
    // Owned count taken as six characters per entry in MercCards_PUB. A full collection
    // (MaxMrcCtr) turns the mercenary drop into tokens.
    MrcCtr = (int)Math.floor((double)Plr.MercCards_PUB.length()/6);
    if(MrcCtr==Plr.MaxMrcCtr){MercDrop=false;}
    
    if(MercDrop==false && Plr.MercTokens()<250000){ // DROP MERC TOKENs instead

     int finTokens,startTokens;
     startTokens = (int)Math.round(BtlFnc.DropRates(3,Cini.GameMode,1));
     // Final tokens lie between half of startTokens and all of it: a start of 10 gives 5..10, and
     // never fewer than 2.
     finTokens = startTokens - (int)Math.round(Math.random()*startTokens*0.5);
     if(finTokens<2){finTokens=2;} //Minimum 2 tokens
     Gvr.GoverDrops[4] = Msc.RndEncr(finTokens);

     k = Plr.MercTokens();
     if(k+finTokens>250000){finTokens=250000-k;}
     Plr.ModMercTokens(finTokens);
     Stats.AdjustStat(Stats.stat_MercTokensGained, finTokens);
    }
    if(MercDrop==true){ // MERCENARY DROP
     String rndMrc;
     rndMrc = BtlFnc.MercDropStr();
     Plr.AddMercCard(rndMrc);
     Gvr.GoverDrops[2] = rndMrc;
     Stats.AdjustStat(Stats.stat_MercsGained,1);
    }
    
    // Boss progress is kept for a regular boss (Merc_currBoss not 200) or for a custom override;
    // bID selects which level entry is updated.
    if(Cini.Merc_currBoss != 200 || MrcBss.CustomOverride==true){ // MERCENARY BOSS Boss level & Unlock
     int bID,maxLvl;
     boolean updateMercData=false;
     Plr.GenMercBossLevels();
     
     if(Cini.Merc_currBoss!=200){bID = Btl.Merc_currBoss;}
     else{bID = MrcBss.CustomID;}
     // A stored boss level L allows fights up to (L-1)*3. Winning at or above that raises L to
     // floor(currLvl/3)+2. Example: L=5 gives 12, and a win at level 12 stores 6. Growth stops
     // once maxLvl reaches 150.
     maxLvl = (Msc.RndDecr(Plr.MercBossLvls[bID])-1)*3;

     if( Cini.Merc_currLvl>=maxLvl && maxLvl<150 ){ // LEVEL DATA UPDATE

      int newLvl = (int)Math.floor((double)Cini.Merc_currLvl/3)+2;
      Plr.MercBossLvls[bID]=Msc.RndEncr(newLvl);
      updateMercData = true;
     }
     if( BtlFnc.MercBossUnlocks() == true){ // UNLOCKS
      updateMercData = true;
     }
     // The full save rewrite runs once, and only when the level or an unlock changed.
     if(updateMercData == true){Plr.FullMercBossData();} // Do full Mrc Boss Data update
    }
   }
   
   if(Cini.GameMode==Btl.GM_EV_Ambush){ // EVENT MODE 900
    if(Cini.SubMode == 0){ // CARD DROP
     boolean CardDrop=false;
     double CDrate = BtlFnc.DropRates(0,Cini.GameMode,1)*0.01;
     if(Math.random()<CDrate || CDrate>0.95){CardDrop=true;}

     if(CardDrop==true){
      int crd = BtlFnc.CardDropID();
      if(crd>0){
       Gvr.GoverDrops[0] = Msc.RndEncr(crd);
       Plr.SingleCardModify(crd,true);
       Stats.AdjustStat(Stats.stat_CardsGained,1);
      }
     }
    }
    // Submode 1 rolls for a mercenary first and tries for a card only if that roll fails.
    if(Cini.SubMode == 1){ // MERCENARY/CARD DROP

     boolean MercDrop=false,CardDrop;
     double MDrate = BtlFnc.DropRates(1,Cini.GameMode,1)*0.01;
     double CDrate = BtlFnc.DropRates(0,Cini.GameMode,1)*0.01;
     if(Math.random()<MDrate || MDrate>0.95){MercDrop=true;}

     if(MercDrop==true){
      int MrcCtr;
      Plr.GenMercCards();
      MrcCtr = (int)Math.floor((double)Plr.MercCards_PUB.length()/6);
      if(MrcCtr==Plr.MaxMrcCtr){MercDrop=false;}
      // The mercenary roll hit but the collection is full, so the card rate is forced to 1 and a
      // card is granted instead.
      if(MercDrop==false){CDrate=1;} // Card Drop if all Mercs collected
     }

     if(MercDrop==true){
      String rndMrc;
      rndMrc = BtlFnc.MercDropStr();
      Plr.AddMercCard(rndMrc);
      Gvr.GoverDrops[2] = rndMrc;
      Stats.AdjustStat(Stats.stat_MercsGained,1);
     }else{
      CardDrop=false;
      if(Math.random()<CDrate || CDrate>0.95){CardDrop=true;}
      
      if(CardDrop==true){
       int crd = BtlFnc.CardDropID();
       if(crd>0){
        Gvr.GoverDrops[0] = Msc.RndEncr(crd);
        Plr.SingleCardModify(crd,true);
        Stats.AdjustStat(Stats.stat_CardsGained,1);
       }
      }
     }

    }

   }
   // Blueprint events drop cards only in submode 0.
   if(Cini.GameMode==Btl.GM_EV_Blueprint && Cini.SubMode == 0){ // EVENT MODE 901

    boolean CardDrop=false;
    double CDrate = BtlFnc.DropRates(0,Cini.GameMode,1)*0.01;
    if(Math.random()<CDrate || CDrate>0.95){CardDrop=true;}

    if(CardDrop==true){
     int crd = BtlFnc.CardDropID();
     if(crd>0){
      Gvr.GoverDrops[0] = Msc.RndEncr(crd);
      Plr.SingleCardModify(crd,true);
      Stats.AdjustStat(Stats.stat_CardsGained,1);
     }
    }
   }
   // Standard and exploration modes try for a card first and fall back to a booster when no card
   // dropped or none was available.
   if(Cini.GameMode==Btl.GM_SingleDuel ||Cini.GameMode==Btl.GM_Unpredictable ||Cini.GameMode==Btl.GM_ExplorationGate ||Cini.GameMode==Btl.GM_ExplorationNorm ||Cini.GameMode==Btl.GM_Tactical){
    boolean CardDrop=false;
    double CDrate;

    if(Cini.GameMode!=Btl.GM_ExplorationGate && Cini.GameMode!=Btl.GM_ExplorationNorm){
     CDrate = BtlFnc.DropRates(0,Cini.GameMode,1)*0.01;
    }else{ // -- Gate Duel Card Drop
     // Gate and exploration card chance is 40%, scaled by opponent level over player level when
     // the player is higher, with a floor of 20%. Player 50 against 30 gives 24%; player 100
     // against 30 gives 12%, which is raised to 20%.
     CDrate = 0.40;
     double pL = (double)Plr.Level();
     double oL = (double)Msc.RndDecr(Btl.OppDeckLvls[0]);
     if(pL>oL){
      if(pL<1){pL=1;}
      CDrate = 0.40*oL/pL;
      if(CDrate<0.20){CDrate=0.20;}
     }
    }
    
    if(Math.random()<CDrate || CDrate>0.95){CardDrop=true;}

    if(CardDrop==true){
     int crd = BtlFnc.CardDropID();
     if(crd>0){
      CardDrop=true;
      Gvr.GoverDrops[0] = Msc.RndEncr(crd);
      Plr.SingleCardModify(crd,true);
      Stats.AdjustStat(Stats.stat_CardsGained,1);
     }else{
      // CardDropID returned no card, so the booster roll below still gets its chance.
      CardDrop=false; //Fallback enabling boosterdrops if no cards are available
     }
    }
    if(CardDrop==false){
     boolean BoostDrop=false;
     double BDrate;
     int Bctr=0;
     // Counts active boosters; a booster can drop only while at least one of the MaxBstCtr slots
     // is free.
     for(i=0;i<Plr.MaxBstCtr;i++){
      if(Plr.Boosts[i].Active==true){Bctr++;}
     }
     if(Cini.GameMode!=Btl.GM_ExplorationGate && Cini.GameMode!=Btl.GM_ExplorationNorm){
      BDrate = BtlFnc.DropRates(2,Cini.GameMode,1)*0.01;
     }else{ // -- Gate Duel Booster Drop -- 
      BDrate = 0.15;
     }
     
     // In exploration the booster chance is a flat 15%; other modes use DropRates(2,...) as a
     // percentage.
     if(Bctr<Plr.MaxBstCtr && Math.random()<BDrate){BoostDrop=true;}

     if(Bctr<Plr.MaxBstCtr && BoostDrop==true){

      Stats.AdjustStat(Stats.stat_BoostsGained,1);
      
      // CustomGen.BSTgen fills CustomGen.ccgCard from the seed. That card is then scored and
      // copied into the slot, so generating must come before scoring and copying.
      int seed = (int)Math.floor(Math.random()*1.677E7)+2000;
      int role = CustomGen.BSTgen(4,seed);
      int score = BstFnc.BoostScore_V2(CustomGen.ccgCard.AbilStr);
      // Bctr being below MaxBstCtr means an inactive slot exists, so the loop always replaces the
      // default of 20.
      int bSlot=20;
      for(i=0;i<Plr.MaxBstCtr;i++){
       if(Plr.Boosts[i].Active==false){bSlot=i;break;}
      }
      Plr.Boosts[bSlot].Clear();
      Plr.Boosts[bSlot].Active=true;
      Plr.Boosts[bSlot].CrdObj.CopyFromCard(CustomGen.ccgCard);
      // The booster gets 3..5 uses and a seed in 0..0x40000-1.
      Plr.Boosts[bSlot].UsesLeft = Msc.RndEncr((int)Math.floor(Math.random()*3)+3);
      Plr.Boosts[bSlot].seed = (int)Math.floor(Math.random()*0x40000);
      Plr.Boosts[bSlot].Score = Msc.RndEncr(score);
      Plr.Boosts[bSlot].Modifs = Msc.RndEncr(0);
      Plr.Boosts[bSlot].role = role;
      Plr.Boosts[bSlot].BoostToData();
      // Stores the slot plus one, so slot 0 is shown as 1.
      Gvr.GoverDrops[1] = Msc.RndEncr(bSlot+1);
      // BoostToData fills the slot's data first; FullBoostDataString then rewrites the whole
      // booster save string from it.
      Plr.FullBoostDataString(false);
     }
     
     // With no booster granted, a second independent roll at the same rate doubles the booster
     // tokens.
     if(BoostDrop==false && Math.random()<BDrate){
      Btokens+=Btokens; //Double BoosterToken drop if no actual Booster drop
     }
     
    }
  
   }

   // The statistic records the amount before the cap trim; only the trimmed amount is added and
   // shown.
   if(Btokens>0){
    Stats.AdjustStat(Stats.stat_BoostTokensGained,Btokens);
    k = Plr.BoostTokens();
    if(k+Btokens>250000){Btokens=250000-k;}
    if(Btokens>0){
     Plr.ModBoostTokens(Btokens);
     Gvr.GoverDrops[3] = Msc.RndEncr(Btokens);
    }
   }
   
   
   // Per-race win counters sit in consecutive stat slots starting at these bases, offset by the
   // race index.
   Stats.AdjustStat(Stats.stat_WinVsRace+Cini.OppDeckRace, 1); // win counter per opponent race
   Stats.AdjustStat(Stats.stat_WinUsingRace+Cini.PlrDeckRace, 1); // win counter per player race

   if(Cini.GameMode==Btl.GM_SingleDuel){Stats.AdjustStat(Stats.stat_SingleDuelWins,1);} // counter of C0 wins
   if(Cini.GameMode==Btl.GM_Unpredictable){Stats.AdjustStat(Stats.stat_UnpredictableWins,1);} // counter of C1 wins
   if(Cini.GameMode==Btl.GM_MercBoss){Stats.AdjustStat(Stats.stat_MercBossWins,1);} // counter of C2 wins
   if(Cini.GameMode==Btl.GM_Tactical){Stats.AdjustStat(Stats.stat_TacticalWins,1);} // counter of C3 wins
   if(Cini.GameMode==Btl.GM_ExplorationGate || Cini.GameMode==Btl.GM_ExplorationNorm){Stats.AdjustStat(Stats.stat_ExploreWins,1);} // counter of Dueling wins

   if(Cini.GameMode==Btl.GM_ExplorationNorm){ // Regular Dueling match completion
    XprFnc.RegularDuelVictory();
   }
   if(Cini.GameMode==Btl.GM_ExplorationGate){ // Gate Duel specific updates
    XprFnc.GateDuelCombatEnd(true);
   }

   
  }else{ // DEFEAT //
   
   // A defeat pays XP from XPgainLose, using the same opponent-level choice as a win; only a
   // positive amount is applied.
   int xpgain,opplvl;
   opplvl = Msc.RndDecr(Btl.OppDeckLvls[0]);
   if (Cini.GameMode == Btl.GM_MercBoss){opplvl = Btl.Merc_currLvl;}
   if (Cini.GameMode == Btl.GM_ExplorationNorm){opplvl = Plr.Level();}
   if (Cini.GameMode == Btl.GM_ExplorationGate){opplvl = vrs.Plrs[1].DeckLevel;}
   xpgain = BtlFnc.XPgainLose(Cini.GameMode,opplvl);
   Gvr.GoverDrops[5] = Msc.RndEncr(xpgain);

   if(xpgain>0){Plr.GainXp(xpgain);}

   if(Cini.GameMode==Btl.GM_ExplorationGate){ // Gate Duel specific updates
    XprFnc.GateDuelCombatEnd(false);
   }
   
  }
 
  
  // Play counters run for every outcome: win, loss or draw.
  if(Cini.GameMode==Btl.GM_SingleDuel){Stats.AdjustStat(Stats.stat_SingleDuelPlays,1);}
  if(Cini.GameMode==Btl.GM_Unpredictable){Stats.AdjustStat(Stats.stat_UnpredictablePlays,1);}
  if(Cini.GameMode==Btl.GM_MercBoss){Stats.AdjustStat(Stats.stat_MercBossPlays,1);}
  if(Cini.GameMode==Btl.GM_Tactical){Stats.AdjustStat(Stats.stat_TacticalPlays,1);}
  if(Cini.GameMode==Btl.GM_ExplorationGate || Cini.GameMode==Btl.GM_ExplorationNorm){Stats.AdjustStat(Stats.stat_ExplorePlays,1);}

  // - Loops to find used globals for the STATS - 
  for(i=1;i<4;i++){
   // Only global slots 1..3 count as used boosters; slot 0 is not counted.
   if(vrs.Plrs[0].GlobActive[i]==true){
    Stats.AdjustStat(Stats.stat_BoostsUsed,1);
   }
  }
  // Outside gate duels a used mercenary card is removed from the collection and the selection is
  // cleared; in gate duels it is only counted.
  if(Cini.GameMode!=Btl.GM_ExplorationGate){
   if(Cini.PlrMercMid>=0 && Cini.PlrMercUsed==true){ // counter of MRC used
    Plr.RemoveMercCard(Cini.PlrMercDat);
    Mrc.SelectedMerc = -1;
    Stats.AdjustStat(Stats.stat_MercsUsed,1);
   }
  }else{
   if(Cini.PlrMercMid>=0 && Cini.PlrMercUsed==true){ // counter of MRC used
    Stats.AdjustStat(Stats.stat_MercsUsed,1);
   }
  }

  if((Cini.GameMode==Btl.GM_EV_Ambush || Cini.GameMode==Btl.GM_EV_Blueprint) && Msc.RndDecr(vrs.Plrs[0].Gover) == 100){ // registration of completed events
   
   // The event ID is the first four characters of Btl.EventData. The completion is saved only on
   // the player's first win of that event.
   int evID = Msc.FixDecr(Btl.EventData.substring(0,4));
   boolean HasCompletedEvent = Plr.HasCompletedEvent(evID);
   
   if(HasCompletedEvent==false){
    Util.Trace("event "+evID,"first time win, updating savegame");
    Plr.EventCompletion_A(evID);
    
   }
  }

  Stats.UpdateStats(0,-1);

  /// TDR offer check after a win
  Gvr.GoverOffer=false;
  // The offer check runs only after wins in the four arena modes; GoverOffer stays false
  // otherwise.
  if(Msc.RndDecr(vrs.Plrs[0].Gover)==100 && (Cini.GameMode==Btl.GM_SingleDuel||Cini.GameMode==Btl.GM_Unpredictable||Cini.GameMode==Btl.GM_MercBoss||Cini.GameMode==Btl.GM_Tactical) ){
   TdrFnc.CheckOfferStatus();
  }
  //// Dialog 10 after a win when stat 63 conditions are met
  if(Msc.RndDecr(vrs.Plrs[0].Gover)==100 && Msc.RndDecr(Stats.ActiveVals[Stats.stat_CardsGained])>0 && Msc.RndDecr(Stats.StatVals[Stats.stat_CardsGained])==1){ 
   Gvr.GoverDialog=10;
  }
  
  //// Pad single-character drop entries
  for(i=0;i<6;i++){
   // Msc.RndEncr can return one character (BindCardToTeam tests for the same case). Prefixing
   // Msc.RndEncr(0) keeps every drop entry at least two characters long, like the starting values.
   if(Gvr.GoverDrops[i].length()==1){
    Gvr.GoverDrops[i]=Msc.RndEncr(0)+""+Gvr.GoverDrops[i];
   }
  }
  
 }

 /**
  * Runs after a player dies. It counts living active players per team, so Team must be 0..3.
  * Exactly one surviving team means a win, no survivors means a draw, and several teams mean play
  * resumes from the step stored in Cups.GOrecover.
  */
 public static void GlobalGoCheck(){ // ---------------------------- VICTORY CONDITION CHECK ----------------------
  
  int i,ctr;

  int[] teams = new int[4];
  ctr=0;
  for(i=0;i<4;i++){
   if(vrs.Plrs[i].Active==true && vrs.Plrs[i].Alive==true){
    teams[vrs.Plrs[i].Team]++;
    ctr++;
   }
  }
  if(ctr>0){
   ctr=0;
   for(i=0;i<4;i++){
    if(teams[i]>0){ctr++;}
   }
   // Only active players get a Gover: 100 for every member of the surviving team, even a member
   // who is dead, and 0 for the rest.
   if(ctr==1){ // GAME FINISHED
    for(i=0;i<4;i++){
     if(vrs.Plrs[i].Active==true){
      if(teams[vrs.Plrs[i].Team]>0){
       vrs.Plrs[i].Gover=Msc.RndEncr(100);
       Util.Trace("GAME OVER ","WINNER = TEAM "+vrs.Plrs[i].Team+" (plr "+i+")") ;}
      else{vrs.Plrs[i].Gover=Msc.RndEncr(0);}
     }
    }
    
    Cmb.InfoPopup("Game Over. Click here to continue.");
    Cups.InfoPerma = true;
    // Phase 22 plus InfoPerma keeps the game-over popup up until the player clicks it.
    vrs.ComPhase = 22;

    // With LogErrors set, an exception in reward handling is logged through Util.LogCrash(7, ...)
    // and the app exits. Otherwise the exception propagates to the caller.
    if(vrs.LogErrors){
     try {
      GameOverProc();
     }catch (Exception ex) {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      ex.printStackTrace(pw);
      Util.LogCrash(7,sw.toString());
      Gdx.app.exit();
     }
    }else{
     GameOverProc();
    }
    
   }else{
    
    // GOrecover 2 (stored by PrepMainPhase) reruns main-phase preparation, 3 (MainPhase) returns
    // to the main phase, and 6 (TurnEnd) moves on to the next player. Other values change nothing
    // here.
    if(vrs.Plrs[vrs.ActPlr].Alive==true){ // Still alive, fix phase
     if(Cups.GOrecover==2){PrepMainPhase();}
     if(Cups.GOrecover==3){vrs.ComPhase = 3;}
     if(Cups.GOrecover==6){NextPlayer();}
    }
    else{ // Active player is dead, move on to the next player
     // A dead active player loses any pending extra turn, so NextPlayer really advances instead of
     // granting that player another turn.
     vrs.Plrs[vrs.ActPlr].ExtraTurn=false;
     NextPlayer();
    }
    
   }
  }else{ // DRAW
   // Draw: every player entry gets 50, inactive ones included, and GameOverProc treats 50 as a
   // non-win.
   for(i=0;i<4;i++){vrs.Plrs[i].Gover=Msc.RndEncr(50);}
   Cmb.InfoPopup("Game Over. Click here to continue.");
   Cups.InfoPerma = true;
   vrs.ComPhase = 22;

   if(vrs.LogErrors){
    try {
     GameOverProc();
    }catch (Exception ex) {
     StringWriter sw = new StringWriter();
     PrintWriter pw = new PrintWriter(sw);
     ex.printStackTrace(pw);
     Util.LogCrash(7,sw.toString());
     Gdx.app.exit();
    }
   }else{
    GameOverProc();
   }
   
   Util.Trace("GAME OVER ","DRAW") ;
  }
  
 }

 /**
  * ph identifies the calling step for GlobalGoCheck and is stored even when nobody died. Players
  * whose decoded CrrHP is 0 are marked dead. The top and bottom players get a 3000 GOtimer and the
  * others 1000. Any death switches to ComPhase 20 with the timer reset. Callers skip their own
  * step when this returns true.
  */
 public static boolean PlrDefeatCheck(int ph){ // ---------------------------- DEFEATED PLAYER CHECK ----------------------

  boolean plrdied=false;
  int i;

  for(i=0;i<4;i++){
   Cups.DeadPlrs[i]=false;
   if(vrs.Plrs[i].Active==true && vrs.Plrs[i].Alive==true){
    
    if(Msc.RndDecr(vrs.Plrs[i].CrrHP)==0){
     vrs.Plrs[i].Alive=false;
     Cups.DeadPlrs[i]=true;
     if(vrs.TopPlr==i || vrs.BtmPlr==i){vrs.Plrs[i].GOtimer=3000;}
     else{vrs.Plrs[i].GOtimer=1000;}
     plrdied = true;
     Cmb.InfoPopup(vrs.Plrs[i].Name+" has been defeated.");
     Cups.ComLogUpdate("<tabs>"+vrs.Plrs[i].Name+" has been defeated.");
    }
   }
  }

  Cups.GOrecover = ph;
  if(plrdied==true){
   vrs.ComPhase = 20;vrs.PhaseTimer=0.0;
  }

  return plrdied;
 }

 /**
  * Packs player p's eight hand slots so the cards keep their order and the -1 gaps collect at the
  * end. Example: [4,-1,7,-1,...] becomes [4,7,-1,...].
  */
 public static void HandReOrderAi(int p){ // ---------------------------- Reorder Hand and place empty slots at end
  int i,j;
  for(i=7;i>=0;i--){
   if(vrs.Plrs[p].Hand[i]<0){
    for(j=i;j<7;j++){
     vrs.Plrs[p].Hand[j] = vrs.Plrs[p].Hand[j+1];
    }
    vrs.Plrs[p].Hand[7]=-1;
   }
  }

 }


 /**
  * Brings player 0's hand layout in line with its cards. HandCtr holds the count from the previous
  * call, so comparing it with the live count shows whether a card left or arrived.
  */
 public static void HandAnimInit(){

  int ctr,handctr,i,j,spc,Xoff;

  j=0;ctr=0;
  handctr = vrs.Plrs[0].HandCtr();
  for(i=0;i<8;i++){
   if(vrs.Plrs[0].Hand[i]>=0){ctr++;}
  }

  // A card left the hand: the slots are packed, and HcrdCurr and HcrdDraw move with their cards so
  // each keeps animating from where it is.
  if(ctr<handctr){
   if(ctr==0){
    for(i=0;i<8;i++){vrs.Plrs[0].Hand[i]=-1;Cups.HcrdDraw[i]=false;}
   }else{
    for(i=7;i>=0;i--){
     if(vrs.Plrs[0].Hand[i]<0){
      for(j=i;j<7;j++){
       vrs.Plrs[0].Hand[j] = vrs.Plrs[0].Hand[j+1];
       Cups.HcrdCurr[j] = Cups.HcrdCurr[j+1];
       Cups.HcrdDraw[j] = Cups.HcrdDraw[j+1];
      }
      vrs.Plrs[0].Hand[7]=-1;Cups.HcrdDraw[7]=false;
     }
    }
   }
  }
  // A card arrived: DrawPhase places it in the next free slot before calling here, so the last
  // occupied slot gets a start X of 1620 and is flagged as being drawn.
  if(ctr>handctr){
   for(i=0;i<8;i++){if(vrs.Plrs[0].Hand[i]>=0){j=i;}}
   Cups.HcrdCurr[j]=1620;Cups.HcrdDraw[j]=true;
  }
  for(i=0;i<8;i++){ // Animation source equals current position for cards being drawn
   if(Cups.HcrdDraw[i]==true){Cups.HcrdSrce[i]=Cups.HcrdCurr[i];}
  }

  // The row is 150 per card plus the gaps. Five cards without the flagship: 750+4*30=870,
  // Xoff=(1600-870)/2=365, targets 365, 545, 725, 905, 1085. With the flagship and eight cards the
  // gap drops to 19: width 1333, Xoff=round(0.5)+236=237.
  spc = 30;
  if(Cini.FlagshipActive==true && ctr==8){spc=19;}
  i=ctr*150;
  if(ctr>1){i+=(ctr-1)*spc;}
  
  if(Cini.FlagshipActive==true){Xoff = Math.round((1334-i)*0.5f)+236;}
  else{Xoff = Math.round((1600-i)*0.5f);}

  for(i=0;i<ctr;i++){
   Cups.HcrdTrgt[i] = i*(spc+150)+Xoff;
  }

  
  Cups.HctrTimer = 250.0*Cups.CombatAnimModif;
  // Storing the live count here is what the next call compares against.
  vrs.Plrs[0].SetHandCtr(ctr);
 }
 
 /**
  * Appends one three-character record to Cups.BoundLegends: the encoded team, then the encoded ID
  * padded to two characters. A card already bound to any team is left alone, so the first team to
  * field a legend keeps it.
  */
 public static void BindCardToTeam(int p,int ID){ // ---------------------------- Universal card binding tool --------------

  String chr;
  if(LegendBoundCheck(ID)<0){ 
   chr = Msc.RndEncr(vrs.Plrs[p].Team);
   Cups.BoundLegends += chr;
   chr = Msc.RndEncr(ID);
   if(chr.length()==1){Cups.BoundLegends += Msc.RndEncr(0);}
   Cups.BoundLegends += chr;
  }
  
 }

 /**
  * Reads BoundLegends in three-character records. The last record that matches the ID decides the
  * team; -1 means none matched. A trailing partial record is dropped by the integer division.
  */
 public static int LegendBoundCheck(int ID){ // Returns team no or -1 if not

  int llen,TeamBound;
  
  TeamBound = -1;
  llen = Cups.BoundLegends.length()/3;

  for(int j=0;j<llen;j++){
   if(ID==Msc.RndDecr(Cups.BoundLegends.substring((j*3)+1,(j*3)+3))){
    TeamBound = Msc.RndDecr(Cups.BoundLegends.substring(j*3,(j*3)+1));
   }
  }

  return TeamBound;
 }

 /**
  * Scans every living active player's field: slots 0-4 are structures and 5-11 map to ships 0-6. A
  * match on any side returns true, not only on the asking player's side.
  */
 public static boolean CardInPlayCheck(int ID){ // Returns true if card is in play
  
  boolean IsInPlay;
  IsInPlay=false;
  
  for(int p=0;p<4;p++){
   if(vrs.Plrs[p].Active==true && vrs.Plrs[p].Alive==true){
    for(int slt=0;slt<12;slt++){
     if(slt<5){
      if(vrs.Plrs[p].Structs[slt]>=0 && vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Structs[slt]].CardID==ID){
       IsInPlay=true;
      }
     }
     else{
      if(vrs.Plrs[p].Ships[slt-5]>=0 && vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[slt-5]].CardID==ID){
       IsInPlay=true;
      }
     }
    }
   }
  }
  
  return IsInPlay;
 }

 /**
  * Rebuilds CanPlayHand (hand slots 0-7 plus slot 8) and CanActivate (field slots 0-11) for player
  * ID from its current energy stock.
  */
 public static void CheckPlayable(int ID){ // ---------------------------- Checks what cards players can actually play ----------------------

  int i,crd,eng1cost,eng2cost,team,majrace,minrace;

  for(i=0;i<12;i++){vrs.Plrs[ID].CanActivate[i]=false;}
  for(i=0;i<9;i++){vrs.Plrs[ID].CanPlayHand[i]=false;}
  // engstock[0..7] holds each energy type and index 8 the total. A race value r spends from index
  // r-1, so race 9 maps to the total.
  int[] engstock = new int[9];
  for(i=0;i<8;i++){
   engstock[i] = Msc.RndDecr(vrs.Plrs[ID].EngStock[i]);
   engstock[8]+= engstock[i];
  }

  for(i=0;i<9;i++){
   crd = vrs.Plrs[ID].Hand[i];
   // Slot 8 is considered only for player 0 while FlagShip is 0, the same condition under which
   // Upkeep counts down DeckMaster[73].
   if(i==8){
    if(ID!=0){crd=-1;}else{
     if(vrs.Plrs[ID].FlagShip !=0){crd=-1;}
    }
   }
   // A card that still carries Assemble cannot be played; Upkeep counts that ability down each
   // turn.
   if(crd>=0 && vrs.Plrs[ID].DeckMaster[crd].HasAbilID(Card.Assemble)>0){crd=-1;}
   if(crd>=0){
    // Card types 1..3 each need their PlayCtrs entry (0..2) to be above zero.
    if(vrs.Plrs[ID].DeckMaster[crd].CrdType==1 && Msc.RndDecr(vrs.Plrs[ID].PlayCtrs[0])==0){crd=-1;}
    else if(vrs.Plrs[ID].DeckMaster[crd].CrdType==2 && Msc.RndDecr(vrs.Plrs[ID].PlayCtrs[1])==0){crd=-1;}
    else if(vrs.Plrs[ID].DeckMaster[crd].CrdType==3 && Msc.RndDecr(vrs.Plrs[ID].PlayCtrs[2])==0){crd=-1;}
   }

   // Legends (rarity 3): unbound ones pass, ones bound to another team are blocked, and ones bound
   // to this team are blocked while a copy is on any living player's field.
   if(crd>=0 && i!=8){
    if(vrs.Plrs[ID].DeckMaster[crd].Rarity==3){
     team = LegendBoundCheck(vrs.Plrs[ID].DeckMaster[crd].CardID);
     if(team==vrs.Plrs[ID].Team){
      if(CardInPlayCheck(vrs.Plrs[ID].DeckMaster[crd].CardID) == true){crd=-1;}
     }
     else if(team!=-1){crd=-1;}
    }
   }
   
   if(crd>=0){
    majrace = vrs.Plrs[ID].DeckMaster[crd].MajRace;
    minrace = vrs.Plrs[ID].DeckMaster[crd].MinRace;
    eng1cost = Msc.RndDecr(vrs.Plrs[ID].DeckMaster[crd].Eng1Cost);
    eng2cost = Msc.RndDecr(vrs.Plrs[ID].DeckMaster[crd].Eng2Cost);
    // The second cost with MinRace 9 is paid from the total left after the first cost. Example:
    // stock 3 of type 1 and 2 of type 2, total 5; a MajRace 1 cost of 2 with a MinRace 9 cost of 3
    // passes, since 3 <= 5-2.
    if(majrace!=9){
     if(eng1cost<=engstock[majrace-1]){
      if(minrace==0){vrs.Plrs[ID].CanPlayHand[i]=true;}
      else if(minrace==9){
       if(eng2cost<=engstock[8]-eng1cost){vrs.Plrs[ID].CanPlayHand[i]=true;}
      }
      else{
       if(eng2cost<=engstock[minrace-1]){vrs.Plrs[ID].CanPlayHand[i]=true;}
      }
     }
    }
    else{
     if(eng1cost<=engstock[8]){vrs.Plrs[ID].CanPlayHand[i]=true;}
    }
   }
  }

  // Activations need PlayCtrs[3] above zero and a ready ability whose ActiCost fits the card's
  // major-race stock.
  if(Msc.RndDecr(vrs.Plrs[ID].PlayCtrs[3])>0){
   for(i=0;i<12;i++){
    if(i<5){crd = vrs.Plrs[ID].Structs[i];}
    else{crd = vrs.Plrs[ID].Ships[i-5];}
    if(crd>=0){
     if(vrs.Plrs[ID].DeckMaster[crd].HasActi>=0){
      if(vrs.Plrs[ID].DeckMaster[crd].CanUseActi==true){
       majrace = vrs.Plrs[ID].DeckMaster[crd].MajRace;
       eng1cost = Msc.RndDecr(vrs.Plrs[ID].DeckMaster[crd].ActiCost);
       if(eng1cost<=engstock[majrace-1]){vrs.Plrs[ID].CanActivate[i]=true;}
      }
     }
    }
   }
  }
 }
 
 /**
  * Gate phase. Each call handles slot ComProgCtr (0-4 structures, 5-11 ships) using the starting
  * card at DeckMaster[slot+60], then advances the counter. A slot whose CardID is 0 is skipped
  * without resetting the timer. Past slot 11, the call waits for FxResolved and then runs
  * TurnEnd(-1).
  */
 public static void AutoPlace(){ // ---------------- GATE PHASE - Auto place starting cards ----------------

  int slot,cid,p;

  if(Cups.ComProgCtr<0 || Cups.ComProgCtr>=12){
   if(Cups.FxResolved==true){
    TurnEnd(-1);
   }
  }else{
   if(vrs.Plrs[vrs.ActPlr].DeckMaster[Cups.ComProgCtr+60].CardID > 0){

   slot = Cups.ComProgCtr;
   cid = slot+60;
   p = vrs.ActPlr;
   if(slot<5){
    vrs.Plrs[p].Structs[slot]=cid;
    vrs.Plrs[p].SetStructCtr(vrs.Plrs[p].StructCtr()+1);
    vrs.Plrs[p].PlayCards[slot].InitNewCard(true,slot,vrs.Plrs[p].DeckMaster[cid].MajRace,p);
   }
   else{
    vrs.Plrs[p].Ships[slot-5]=cid;
    vrs.Plrs[p].SetShipCtr(vrs.Plrs[p].ShipCtr()+1);
    vrs.Plrs[p].PlayCards[slot].InitNewCard(false,slot,vrs.Plrs[p].DeckMaster[cid].MajRace,p);
   }
   vrs.Plrs[p].DeckMaster[cid].CombatInit();
   vrs.Plrs[p].DeckMaster[cid].Spawn = true;
   if(vrs.Plrs[p].DeckMaster[cid].HasActi>=0){
    vrs.Plrs[p].PlayCards[slot].HasActi=true;
   }
   // Legends placed at the start bind to the player's team, just as legends played later do.
   if(vrs.Plrs[p].DeckMaster[cid].Rarity==3){
    BindCardToTeam(p,vrs.Plrs[p].DeckMaster[cid].CardID);
   }
   
   // Preview grid of four 122-wide columns and 135-high rows: slot 6 is drawn at (246,137). Only
   // players 0 and 1 have preview bitmaps.
   vrs.Plrs[p].PlayCards[slot].PreX = (slot%4)*122+2;
   vrs.Plrs[p].PlayCards[slot].PreY = (int)Math.floor((double)slot/4)*135+2;
   if(p==0){
    Crd.CrdRnd(vrs.Plrs[p].PlayCards[slot].PreX,vrs.Plrs[p].PlayCards[slot].PreY,120,p*100+slot,6,vrs.BMD[107].Pmap);
    Cmb.Draw107=true;
   }
   if(p==1){
    Crd.CrdRnd(vrs.Plrs[p].PlayCards[slot].PreX,vrs.Plrs[p].PlayCards[slot].PreY,120,p*100+slot,6,vrs.BMD[108].Pmap);
    Cmb.Draw108=true;
   }
   
   // Ships also get their attack/defence label on BMD 111, one 90-wide cell per ship and one
   // 32-high row per player.
   if(slot>=5){Crd.CrdAttDefField18((slot-5)*90+2,(p*32)+2,Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrAtt),Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef),vrs.BMD[111].Pmap,true);Cmb.Draw111=true;}

   String infotxt;
   // In boss fights, a card named after its owner is announced as the owner arriving.
   if(Cini.GameMode==Btl.GM_MercBoss && vrs.Plrs[p].DeckMaster[cid].Name.equals(vrs.Plrs[p].Name)){
    infotxt = vrs.Plrs[p].Name+" has arrived on the field.";
   }
   else{
    if(slot<5){infotxt = vrs.Plrs[p].Name+" deploys "+vrs.Plrs[p].DeckMaster[cid].Name+".";}else{infotxt = vrs.Plrs[p].Name+" launches "+vrs.Plrs[p].DeckMaster[cid].Name+".";}
   }
   // Player 0 gets no popup for its own placements; the log records every placement.
   if(vrs.ActPlr!=0){Cmb.InfoPopup(infotxt);}
   Cups.ComLogUpdate("<tabs>"+infotxt);

   vrs.PhaseTimer=0.0;
   }
   Cups.ComProgCtr+=1;
  }

 }

 
 
 /**
  * Each call does only the step for the current Cups.ComProgCtr and never advances it. Step 0
  * counts the turn and clears index 2 of Resist, Retal, Repair and Mitig. Steps 0-1 run round and
  * timer auras, and step 3 grants energy, repair and Assemble countdowns. Steps 4-8 handle
  * structures and 9-15 ships. From 19, once effects have resolved, the live game moves to the draw
  * phase.
  */
 public static void Upkeep(int simLvl){ // ---------------- START OF TURN/UPKEEP PHASE - triggers/procs ----------------

  int actplr,j,k,eng,i;
  actplr = vrs.ActPlr;
  
  if(simLvl<0){
   vrs.tar_Active=-1;
   vrs.tar_Select=-1;
   vrs.tar_Target=-1;
  }
  else{
   actplr = vrs.SimAct[simLvl];
  }
  
  if(Cups.ComProgCtr == 0){ // Pre-step things

   vrs.Plrs[actplr].Turns++; // adding to the turn counter
   
   vrs.Plrs[actplr].Resist[2]=Msc.RndEncr(0);vrs.Plrs[actplr].Retal[2]=Msc.RndEncr(0);vrs.Plrs[actplr].Repair[2]=Msc.RndEncr(0);vrs.Plrs[actplr].Mitig[2]=Msc.RndEncr(0);
  }
  
  /// 0 - New round begins
  /// 1 - Timereffects begin
  if( Cups.ComProgCtr >=0 && Cups.ComProgCtr <=2 ){
   // Aura 10 runs once per round, because NewRoundStarted is set by NextPlayer and cleared here.
   if(Cups.ComProgCtr == 0 && Cups.NewRoundStarted == true){ Proc.GlobalAuraCheck(10,actplr,99,simLvl);Cups.NewRoundStarted=false;}

   if(Cups.ComProgCtr == 1 ){ Proc.GlobalAuraCheck(11,actplr,99,simLvl); } // Timereffects

  }
  
  if( Cups.ComProgCtr == 3 ){ // Various resets of data at start of turn
   
   k = vrs.Plrs[actplr].DeckCtr();
   
   // All nine BaseEng entries, 0-8, are granted through EngStockUpdater; entries of zero or less
   // are skipped.
   for(eng=0;eng<9;eng++){ // base energy for each type
    j = Msc.RndDecr(vrs.Plrs[actplr].BaseEng[eng]);
    if(j>0){AblFnc.EngStockUpdater(actplr,AblFnc.EngTyp_gain,eng,j);}
   }
   
   if(Msc.RndDecr(vrs.Plrs[actplr].Repair[0])>0){AblFnc.BaseHPupdater(actplr,actplr,AblFnc.DamTyp_repair,Msc.RndDecr(vrs.Plrs[actplr].Repair[0]),-1,-1);} // Resolve Repair field traits

   
   // Countdowns start from the player's second turn, so turn one leaves Assemble levels unchanged.
   if(vrs.Plrs[actplr].Turns>1){
    for(i=0;i<8;i++){ // Count down ability 4 on cards in hand
     j = vrs.Plrs[actplr].Hand[i];
     if(j>=0){
      k = vrs.Plrs[actplr].DeckMaster[j].HasAbilID(Card.Assemble);
      if(k>0){vrs.Plrs[actplr].DeckMaster[j].AbilModif(false,4,k-1,-1,-1);}
     }
    }
    if(actplr==0){
     if(vrs.Plrs[0].FlagShip==0){
      k = vrs.Plrs[actplr].DeckMaster[73].HasAbilID(Card.Assemble);
      if(k>0){vrs.Plrs[actplr].DeckMaster[73].AbilModif(false,4,k-1,-1,-1);}
     }
    }
   }

   
   if(simLvl<0){
    vrs.PhaseTimer=0.0;
   }
  }
  
  if(Cups.ComProgCtr >=4 && Cups.ComProgCtr <=8){ // Structures activations at start of the turn
   
   // The structure slot is ComProgCtr-4, so steps 4-8 cover slots 0-4.
   j = vrs.Plrs[actplr].Structs[Cups.ComProgCtr-4];
   
   if(j>=0){
    vrs.Plrs[actplr].DeckMaster[j].ProcBuffs(Card.BFtime_TurnStart);
    if(vrs.Plrs[actplr].DeckMaster[j].HasAuto==true && vrs.Plrs[actplr].DeckMaster[j].CanUseAuto==true){
     Proc.CardAutoAbilProc(actplr,Cups.ComProgCtr-4);
     if(simLvl<0){
      vrs.PhaseTimer=0.0;
     }
    }
   }
  }
  
  if(Cups.ComProgCtr >=9 && Cups.ComProgCtr <=15){ // Ship automatic turnStart abilities
   
   // The ship slot is ComProgCtr-9, while PlayCards uses ComProgCtr-4, which is the ship slot plus
   // 5.
   j = vrs.Plrs[actplr].Ships[Cups.ComProgCtr-9];
   
   if(j>=0){
    boolean attdefrnd = false;
    attdefrnd = vrs.Plrs[actplr].DeckMaster[j].ProcBuffs(Card.BFtime_TurnStart);
    
    // - Immobilization level counts down each turn and is removed at zero
    k = vrs.Plrs[actplr].DeckMaster[j].HasAbilID(Card.Immobile);
    // The immobilization level drops by one each turn. Example: 3 becomes 2, and 1 reaches 0,
    // which removes the ability. The glow shows the change.
    if(k>0){
     k-=1;
     if(k==0){vrs.Plrs[actplr].DeckMaster[j].AbilModif(true,7,-1,-1,-1);}
     else{vrs.Plrs[actplr].DeckMaster[j].AbilModif(false,7,k,-1,-1);}
     vrs.Plrs[actplr].PlayCards[Cups.ComProgCtr-4].AbilGlow = 650.0*Cups.CombatAnimModif;
    }
    
    if(vrs.Plrs[actplr].DeckMaster[j].HasAuto==true && vrs.Plrs[actplr].DeckMaster[j].CanUseAuto==true){
     Proc.CardAutoAbilProc(actplr,Cups.ComProgCtr-4);
     if(simLvl<0){
      vrs.PhaseTimer=0.0;
     }
    }
    
    // The attack/defence label is redrawn only when ProcBuffs returned true, and only in the live
    // game.
    if(attdefrnd==true){
     if(simLvl<0){
      Crd.CrdAttDefField18((Cups.ComProgCtr-9)*90+2,(actplr*32)+2,Msc.RndDecr(vrs.Plrs[actplr].DeckMaster[j].CurrAtt),Msc.RndDecr(vrs.Plrs[actplr].DeckMaster[j].CurrDef),vrs.BMD[111].Pmap,true);Cmb.Draw111=true;
     }
    }
   }
  }

  if(Cups.ComProgCtr>=19 && Cups.FxResolved==true){ // Effect and animations check

   if(simLvl<0){
    vrs.ComPhase = 2;
    vrs.PhaseTimer=0.0;

    // Unpredictable: this turn's draws become the deck count, capped at 8, whenever that differs
    // from the stored value. Example: 11 cards left gives 8, and 3 left gives 3.
    if(Cini.GameMode == Btl.GM_Unpredictable){ // Unpredictable drawings
     k = vrs.Plrs[vrs.ActPlr].DeckCtr();
     if(Msc.RndDecr(Cini.Unpredictable_Draws)!=k){
      if(k>8){k=8;} // Cap at maximum of 8
      Cini.Unpredictable_Draws = Msc.RndEncr(k);
      vrs.Plrs[vrs.ActPlr].DrawCard =  Msc.RndEncr(k);
     }
    }

   }

  }

 }
 

 
 /**
  * Draws one card per call while DrawCard is positive, moving the last filled Deck entry into the
  * first free hand slot. Once DrawCard is 0, it resets DrawCard for the player's next turn and
  * goes on to PrepMainPhase.
  */
 public static void DrawPhase(){ // ---------------- START OF TURN/DRAW PHASE ---------------

  if(Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DrawCard)>0){
   if(vrs.Plrs[vrs.ActPlr].DeckCtr()>0){
    if(vrs.Plrs[vrs.ActPlr].HandCtr()<8){
     vrs.Plrs[vrs.ActPlr].Hand[vrs.Plrs[vrs.ActPlr].HandCtr()]=vrs.Plrs[vrs.ActPlr].Deck[vrs.Plrs[vrs.ActPlr].DeckCtr()-1];
     vrs.Plrs[vrs.ActPlr].Deck[vrs.Plrs[vrs.ActPlr].DeckCtr()-1]=-1;
     vrs.Plrs[vrs.ActPlr].SetDeckCtr(vrs.Plrs[vrs.ActPlr].DeckCtr()-1);
     int h = vrs.Plrs[vrs.ActPlr].HandCtr();
     // The AI only bumps its count. The human path lets HandAnimInit set the count and animation,
     // then draws the card into BMD 106 on a three-column 154 grid (slot 4 at (156,156)).
     if(vrs.Plrs[vrs.ActPlr].AI==true){
      vrs.Plrs[vrs.ActPlr].SetHandCtr(h+1);
     }
     else{
      HandAnimInit();
      Crd.CrdRnd(h%3*(150+4)+2,(h/3)*(150+4)+2,150,h,5,vrs.BMD[106].Pmap);
      Cmb.Draw106=true;
     }
     if(Cini.GameMode == Btl.GM_Unpredictable){
      // Announced only on the first draw of an Unpredictable batch, while DrawCard still equals
      // the full count.
      if(Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DrawCard)==Msc.RndDecr(Cini.Unpredictable_Draws)){
       Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name+" draws "+Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DrawCard)+" cards.");
       Cups.ComLogUpdate("<tabs>"+vrs.Plrs[vrs.ActPlr].Name+" draws "+Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DrawCard)+" cards.");
      }
     }
     else{
      Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name+" draws a card.");
      Cups.ComLogUpdate("<tabs>"+vrs.Plrs[vrs.ActPlr].Name+" draws a card.");
     }
     vrs.Plrs[vrs.ActPlr].DrawCard = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DrawCard)-1);
     if(vrs.ActPlr<4){Snd.PlaySnd(2);}
    }
    else{
     // A full hand or an empty deck sets DrawCard to 0, so the rest of the batch is dropped.
     if(vrs.ActPlr==0){Cmb.InfoPopup("Your hand is full, you can't draw any extra cards.");}
     vrs.Plrs[vrs.ActPlr].DrawCard=Msc.RndEncr(0);
    }
   }
   else{
    if(Cini.GameMode!=Btl.GM_MercBoss){Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name+"'s deck is empty.");}
    Cups.ComLogUpdate("<tabs>"+vrs.Plrs[vrs.ActPlr].Name+"'s deck is empty.");
    vrs.Plrs[vrs.ActPlr].DrawCard=Msc.RndEncr(0);
   }
   vrs.PhaseTimer=0.0;
  }
  else{
   vrs.Plrs[vrs.ActPlr].DrawCard=Msc.RndEncr(1);
   if(Cini.GameMode == Btl.GM_Unpredictable){
    // Unpredictable batch size by round: 6 in round 1, 5 in rounds 2-3, 4 in rounds 4-5, 3 from
    // round 6.
    int draws = 6;
    if(vrs.GameRound==2 || vrs.GameRound==3){draws = 5;}
    if(vrs.GameRound==4 || vrs.GameRound==5){draws = 4;}
    if(vrs.GameRound >=6){draws = 3;}
    vrs.Plrs[vrs.ActPlr].DrawCard=Msc.RndEncr(draws);
   }
   PrepMainPhase();
  }
 }

 
 /**
  * If someone died, the turn waits in ComPhase 20, and GlobalGoCheck calls back here through
  * GOrecover 2.
  */
 public static void PrepMainPhase(){ // ---------------- Main Phase prep ----------------

  if(PlrDefeatCheck(2)==false){
   if(vrs.Plrs[vrs.ActPlr].SkipMain==true){
    vrs.Plrs[vrs.ActPlr].SkipMain=false;
    Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name+" skips their main phase.");
    Cups.ComLogUpdate("<tabs>"+vrs.Plrs[vrs.ActPlr].Name+" skips their main phase.");
    vrs.ComPhase = 6; // Skip to combat
   }
   else{
    // The AI resets its per-turn data and starts MainPhase's state machine at 0; a human gets the
    // playable flags computed for the hand display.
    if(vrs.Plrs[vrs.ActPlr].AI==true){
     vrs.Plrs[vrs.ActPlr].InitAIData(true);
     vrs.Plrs[vrs.ActPlr].AiPhase=0;
     vrs.PhaseTimer=0.0;
    }
    else{
     CheckPlayable(vrs.ActPlr);
    }
    vrs.ComPhase = 3;
    Cups.TargetMode = -1;
   }
  }
  
 }


 /**
  * The AI main phase is a state machine on AiPhase that moves only when PhaseTimer passes AIDelay
  * or AIStepDelay. The human branch just enables the turn button and input on each call.
  */
 public static void MainPhase(){ // ---------------- MAIN PHASE ----------------

  if(PlrDefeatCheck(3)==false){

   int ul;

   if(vrs.Plrs[vrs.ActPlr].AI==true){ // AI

    /// 0 - Init AI data
    /// 1-4 - Card scoring against each opponent
    /// 5 - Find top score
    /// 6 - Recycle selected card
    /// 7 - Play selected card
    /// 8 - Ends main phase

    if(vrs.Plrs[vrs.ActPlr].AiPhase == 0 && vrs.PhaseTimer> Cups.AIDelay){
     vrs.Plrs[vrs.ActPlr].InitAIData(false);
     vrs.Plrs[vrs.ActPlr].AiPhase=1;vrs.PhaseTimer=0.0;
     vrs.Plrs[vrs.ActPlr].AIcardstep=0;
    }

    // Phases 1-4 score cards against opponent AiPhase-1. Step 0 of AIcardstep gathers playables
    // and deck states, and steps 1-20 score AIids[0..19].
    if(vrs.PhaseTimer > Cups.AIStepDelay && vrs.Plrs[vrs.ActPlr].AiPhase>=1 && vrs.Plrs[vrs.ActPlr].AiPhase<=4){
     vrs.AiOpp=vrs.Plrs[vrs.ActPlr].AiPhase-1;

     // Self, inactive or dead opponents are skipped at once; only the move into phase 5 resets the
     // timer.
     if(vrs.AiOpp!=vrs.ActPlr && vrs.Plrs[vrs.AiOpp].Active==true && vrs.Plrs[vrs.AiOpp].Alive==true){

      if(vrs.Plrs[vrs.ActPlr].AIcardstep==0){ // Check playables
       Calc.DetailCheckPlayable();
       Calc.DeckState(vrs.ActPlr); // Self deck state first
       Calc.DeckState(vrs.AiOpp); // Current target deckstate as well
       Calc.CombatScore();

       vrs.Plrs[vrs.ActPlr].AIcardstep+=1;
      }
      else{

       if(vrs.Plrs[vrs.ActPlr].AIcardstep <=20){
        // Skips negative candidate entries; going past 20 moves on to the next opponent.
        for(;;){
         ul= vrs.Plrs[vrs.ActPlr].AIcardstep -1;
         if(vrs.Plrs[vrs.ActPlr].AIids[ul] >=0){break;}
         vrs.Plrs[vrs.ActPlr].AIcardstep+=1;
         if(vrs.Plrs[vrs.ActPlr].AIcardstep >20){break;}
        }
       }
       if(vrs.Plrs[vrs.ActPlr].AIcardstep >20){vrs.Plrs[vrs.ActPlr].AiPhase+=1;vrs.PhaseTimer=0.0;vrs.Plrs[vrs.ActPlr].AIcardstep=0;}
       else{

        Calc.CardScore();

        vrs.Plrs[vrs.ActPlr].AIcardstep+=1;
       }
      }
     }
     else{vrs.Plrs[vrs.ActPlr].AiPhase+=1;if(vrs.Plrs[vrs.ActPlr].AiPhase==5){vrs.PhaseTimer=0.0;}vrs.Plrs[vrs.ActPlr].AIcardstep=0;}
    }

    if(vrs.PhaseTimer > Cups.AIStepDelay && vrs.Plrs[vrs.ActPlr].AiPhase==5){ // Find top AIscore
     Calc.AItopScore();
     vrs.PhaseTimer=0.0;
    }


       // Phase 6 recycles the structure at AIrecycleTarget and uses up one recycle. Phase 7 plays
       // AIrecycleSource into that target after half of AIDelay, then returns to phase 0 to score
       // again against the new board.
       if(vrs.PhaseTimer > Cups.AIStepDelay && vrs.Plrs[vrs.ActPlr].AiPhase==6){ // Recycle target structure + lose 1 recycle use
        
        AblFnc.CardExitInit(vrs.ActPlr,vrs.Plrs[vrs.ActPlr].AIrecycleTarget);
        Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name+" recycles "+vrs.Plrs[vrs.ActPlr].DeckMaster[vrs.Plrs[vrs.ActPlr].Structs[vrs.Plrs[vrs.ActPlr].AIrecycleTarget]].Name+".");
        Cups.ComLogUpdate("<tabs>"+vrs.Plrs[vrs.ActPlr].Name+" recycles "+vrs.Plrs[vrs.ActPlr].DeckMaster[vrs.Plrs[vrs.ActPlr].Structs[vrs.Plrs[vrs.ActPlr].AIrecycleTarget]].Name+".");
        vrs.Plrs[vrs.ActPlr].AIrecycles-=1;
        vrs.PhaseTimer=0.0;vrs.Plrs[vrs.ActPlr].AiPhase=7;
       }

       if(vrs.PhaseTimer > Cups.AIDelay*0.5 && vrs.Plrs[vrs.ActPlr].AiPhase==7){ // Play selected card
        AblFnc.NewCardPlay(vrs.ActPlr,0,vrs.Plrs[vrs.ActPlr].AIrecycleSource,vrs.Plrs[vrs.ActPlr].AIrecycleTarget);
        vrs.PhaseTimer=0.0;vrs.Plrs[vrs.ActPlr].AiPhase=0;
       }
       
    /////////////////////////////////////////

    if(vrs.PhaseTimer > Cups.AIStepDelay && vrs.Plrs[vrs.ActPlr].AiPhase==8){ 
     // Phase 8 discards when the hand holds more than 7 and the deck is not empty, except in
     // Blueprint events, then ends the main phase.
     if(vrs.Plrs[vrs.ActPlr].HandCtr()>7 && vrs.Plrs[vrs.ActPlr].DeckCtr()>0 && Cini.GameMode!=Btl.GM_EV_Blueprint){
      Hand.AiDiscard();
     }
     EndMainPhase();
    }

   }else{ // Controlled player

    Cups.ComTurnBtn=1;
    if(Cups.PlrPopup==true){Cups.PlrInput=true;}
   }
  }
  
 }

 
 /**
  * Clears all targeting and popup state, including all 400 ValidTargets entries, so none of it
  * carries over into combat.
  */
 public static void EndMainPhase(){ // ---------------- Main Phase ending and ComPhase incremention ----------------

  Cups.TargetMode=-1;
  Cups.ActiveCard=-1;
  Cups.InfoPerma = false;
  Cups.InfoTimer=0;
  for(int i=0;i<400;i++){Cups.ValidTargets[i]=false;}
  vrs.ComPhase = 6; // Incrementing combat phase
  
 }

  
 /**
  * Unpredictable mode throws away hand, deck and scrap every turn. Each card's CardID is zeroed in
  * DeckMaster and DataMaster, the counters are reset, and a new batch of 6/5/4/3 cards by round is
  * dealt. The early return keeps the discard and combat logic below from running on that pass.
  */
 public static void PrepTurnResolution(){ // ---------------- END OF TURN/DISCARD PHASE ----------------
  
  int i,draws;

  if(Cini.GameMode == Btl.GM_Unpredictable){ // Unpredictable discards

   for(i=0;i<8;i++){ // Discard hand
    if(vrs.Plrs[vrs.ActPlr].Hand[i]>=0){
     vrs.Plrs[vrs.ActPlr].DeckMaster[vrs.Plrs[vrs.ActPlr].Hand[i]].CardID=0;
     vrs.Plrs[vrs.ActPlr].DataMaster[vrs.Plrs[vrs.ActPlr].Hand[i]].CardID=0;
     vrs.Plrs[vrs.ActPlr].Hand[i]=-1;
    }
   }
   for(i=0;i<60;i++){ // Scrap deck, scrap pile
    if(vrs.Plrs[vrs.ActPlr].Deck[i]>=0){
     vrs.Plrs[vrs.ActPlr].DeckMaster[vrs.Plrs[vrs.ActPlr].Deck[i]].CardID=0;
     vrs.Plrs[vrs.ActPlr].DataMaster[vrs.Plrs[vrs.ActPlr].Deck[i]].CardID=0;
     vrs.Plrs[vrs.ActPlr].Deck[i]=-1;
    }
    if(vrs.Plrs[vrs.ActPlr].Scrap[i]>=0){
     vrs.Plrs[vrs.ActPlr].DeckMaster[vrs.Plrs[vrs.ActPlr].Scrap[i]].CardID=0;
     vrs.Plrs[vrs.ActPlr].DataMaster[vrs.Plrs[vrs.ActPlr].Scrap[i]].CardID=0;
     vrs.Plrs[vrs.ActPlr].Scrap[i]=-1;
    }
   }
   vrs.Plrs[vrs.ActPlr].SetDeckCtr(0);
   if(vrs.Plrs[vrs.ActPlr].ScrapCtr()>0){
    Crd.ScrapRnd(vrs.ActPlr);
   }
   vrs.Plrs[vrs.ActPlr].SetScrapCtr(0);

   if(vrs.Plrs[vrs.ActPlr].AI==false){ /// render hand
    HandAnimInit();
    for(i=0;i<8;i++){
     if(vrs.Plrs[vrs.ActPlr].Hand[i]>=0){
      Crd.CrdRnd(i%3*(150+4)+2,(i/3)*(150+4)+2,150,i,5,vrs.BMD[106].Pmap);
      Cmb.Draw106=true;
     }
    }
   }else{
    vrs.Plrs[vrs.ActPlr].SetHandCtr(0);
   }


   draws = 6;
   if(vrs.GameRound==2 || vrs.GameRound==3){draws = 5;}
   if(vrs.GameRound==4 || vrs.GameRound==5){draws = 4;}
   if(vrs.GameRound >=6){draws = 3;}
   DeckGen.UnpredictableDraws(vrs.ActPlr,vrs.Plrs[vrs.ActPlr].DeckID,draws,2);
   Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name+" discards their hand.");
   Cups.ComLogUpdate("<tabs>"+vrs.Plrs[vrs.ActPlr].Name+" discards their hand.");
   // A negative timer delays the next phase by three quarters of the popup duration.
   vrs.PhaseTimer=-Cups.InfoDuration*0.75;
   vrs.ComPhase = 10;return;

  }
  
  // More than seven cards and no skip flag: ComPhase 4 is the discard phase. A human gets the
  // discard dialog; the AI discards AIdiscTarget or skips.
  if(vrs.Plrs[vrs.ActPlr].HandCtr()> 7 && vrs.Plrs[vrs.ActPlr].SkipDiscard==false){
   vrs.ComPhase = 4;
   if(vrs.Plrs[vrs.ActPlr].AI==false){
    Dia.PreRndDia(Dia.CombatDiscard);
   }else{
    if(vrs.Plrs[vrs.ActPlr].AIdiscTarget>=0){
     Cups.ActiveCard = vrs.Plrs[vrs.ActPlr].AIdiscTarget;
     AblFnc.DiscardCard(); // AIdiscard
     vrs.ComPhase = 6;vrs.PhaseTimer=0.0; // Shortcuts to end discard phase
    }
    else{
     vrs.Plrs[vrs.ActPlr].SkipDiscard=true;
     Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name+" skips their discard phase.");
     Cups.ComLogUpdate("<tabs>"+vrs.Plrs[vrs.ActPlr].Name+" skips their discard phase.");
     vrs.ComPhase = 6;vrs.PhaseTimer=0.0; // Shortcuts to end discard phase
    }
   }
  }else{
   // CombatCtr counts combat phases still owed this turn. TurnEnd resets it to 1, so using one
   // here leaves 0 unless an effect added more.
   if(Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CombatCtr)>0){
    vrs.Plrs[vrs.ActPlr].CombatCtr=Msc.RndEncr(Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CombatCtr)-1);
    vrs.ComPhase = 5;CombatPhaseIni(-1);vrs.PhaseTimer=-Cups.DelayDuration;Cups.ComProgCtr=0; // Start new combat phase immediately
   }
   else{
    Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name+" has no combat phase.");
    Cups.ComLogUpdate("<tabs>"+vrs.Plrs[vrs.ActPlr].Name+" has no combat phase.");
    TurnEnd(-1);
   }
  }


 }

 
 /**
  * Makes the same combat-or-end choice as the end of PrepTurnResolution, but the timer starts at 0
  * instead of a negative delay.
  */
 public static void Unpredictable_TurnResolution(){ // ---------------- End of turn - Incrementing combat phases + full Turn End

  if(Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CombatCtr)>0){
   vrs.Plrs[vrs.ActPlr].CombatCtr=Msc.RndEncr(Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CombatCtr)-1);
   vrs.ComPhase = 5;CombatPhaseIni(-1);vrs.PhaseTimer=0.0;Cups.ComProgCtr=0; // Start new combat phase immediately
  }
  else{
   Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name+" has no combat phase.");
   Cups.ComLogUpdate("<tabs>"+vrs.Plrs[vrs.ActPlr].Name+" has no combat phase.");
   TurnEnd(-1);
  }

 }

 
 /**
  * Resolves the acting player's ship in lane ComProgCtr (0-6) against the opposing player. Target
  * indices 0-6 are opposing ship lanes and 7 is the base. The live game targets whichever of
  * TopPlr/BtmPlr is not acting; simulations use SimAct/SimOpp.
  */
 public static void CombatPhase(int simlvl){ // ---------------- COMBAT PHASE - AutoAttacks ----------------

  int ActPlr,TarPlr;
  boolean[] targetlist = new boolean[8];
  
  ActPlr =vrs.ActPlr;TarPlr = vrs.TopPlr;if(vrs.ActPlr==vrs.TopPlr){TarPlr=vrs.BtmPlr;}
  if(simlvl>=0){
   ActPlr = vrs.SimAct[simlvl];TarPlr = vrs.SimOpp[simlvl];
  }

  
  if(vrs.Plrs[ActPlr].Ships[Cups.ComProgCtr]>=0){
   int shp,att,i,shipctr,rnd;
   shp = vrs.Plrs[ActPlr].Ships[Cups.ComProgCtr];
   boolean CanAttack=vrs.Plrs[ActPlr].DeckMaster[shp].CanAttack;
   // A ship cannot attack when immobile, dying, at zero attack or out of attacks (AttCtr).
   if(vrs.Plrs[ActPlr].DeckMaster[shp].HasAbilID(Card.Immobile)>=0){CanAttack=false;} // Reasons for not being able to attack of ships
   att = Msc.RndDecr(vrs.Plrs[ActPlr].DeckMaster[shp].CurrAtt);
   if(vrs.Plrs[ActPlr].PlayCards[Cups.ComProgCtr+5].Dying || att ==0){CanAttack=false;}
   if(Msc.RndDecr(vrs.Plrs[ActPlr].DeckMaster[shp].AttCtr)==0){CanAttack=false;}

   if(CanAttack==true){ // Attack!!
    targetlist[Cups.ComProgCtr]=true; // always included
    
    // Cerberus adds the neighbouring lanes, limited to lanes 0-6; Hydra marks all seven lanes.
    if(vrs.Plrs[ActPlr].DeckMaster[shp].HasAbilID(Card.Cerberus)>=0){ // Sweep attack
     if(Cups.ComProgCtr>0){targetlist[Cups.ComProgCtr-1]=true;}
     if(Cups.ComProgCtr<6){targetlist[Cups.ComProgCtr+1]=true;}
    }
    if(vrs.Plrs[ActPlr].DeckMaster[shp].HasAbilID(Card.Hydra)>=0){ // Blast attack
     for(i=0;i<7;i++){targetlist[i]=true;}
    }
    
    if(vrs.Plrs[ActPlr].DeckMaster[shp].HasAbilID(Card.Randomstrike)>=0){ // Random single target among living ships, else base
     for(i=0;i<8;i++){targetlist[i]=false;} // Reset targets
     
     shipctr=0;
     for(i=0;i<7;i++){
      if(vrs.Plrs[TarPlr].Ships[i]>=0 && vrs.Plrs[TarPlr].PlayCards[i+5].Dying==false){shipctr+=1;}
     }
     if(shipctr>0){
      rnd = Cups.Prandom(0,7,simlvl);
      // shipctr > 0 means at least one living ship exists, so re-rolling Prandom until it lands on
      // one stops.
      while( vrs.Plrs[TarPlr].Ships[rnd] < 0 || vrs.Plrs[TarPlr].PlayCards[rnd+5].Dying==true){
       rnd = Cups.Prandom(0,7,simlvl);  
      }
      targetlist[rnd]=true;
     }else{
      targetlist[7]=true;
     }
    }
    else{ // Regular attack targeting
     // The base is hit only when the opposite lane is empty or dying. Example: Cerberus in lane 0,
     // facing an empty lane 0 and a ship in lane 1, hits the base and ship 1.
     if(vrs.Plrs[TarPlr].Ships[Cups.ComProgCtr]<0 || vrs.Plrs[TarPlr].PlayCards[Cups.ComProgCtr+5].Dying==true){targetlist[7]=true;} // base is in range
     for(i=0;i<7;i++){ // Ships - dying or nil exemption
      if(vrs.Plrs[TarPlr].Ships[i]<0 || vrs.Plrs[TarPlr].PlayCards[i+5].Dying==true){targetlist[i]=false;}
     }
    }

    
    // Unblockable overrides every other targeting rule and hits the base alone.
    if(vrs.Plrs[ActPlr].DeckMaster[shp].HasAbilID(Card.Unblockable)>=0){ // Attack base ONLY
     for(i=0;i<7;i++){targetlist[i]=false;} // Excludes ship targets
     targetlist[7]=true;
    }

    // Each marked target takes the ship's full attack; it is not split between targets.
    for(i=0;i<8;i++){
     if(targetlist[i]==true){
      if(i<=6){AblFnc.ShipHPupdater(ActPlr,TarPlr,AblFnc.DamTyp_combat,0,att,vrs.Plrs[TarPlr].Ships[i],i+5,shp,Cups.ComProgCtr+5);}
      else{AblFnc.BaseHPupdater(ActPlr,TarPlr,AblFnc.DamTyp_combat,att,shp,Cups.ComProgCtr+5);}
     }
    }
    
    vrs.Plrs[ActPlr].PlayCards[Cups.ComProgCtr+5].AttAnim=500.0*Cups.CombatAnimModif;
    vrs.Plrs[ActPlr].PlayCards[Cups.ComProgCtr+5].BaseTimer=vrs.Plrs[ActPlr].PlayCards[Cups.ComProgCtr+5].AttAnim;

    vrs.Plrs[ActPlr].DeckMaster[shp].HasAttacked=true;
    // The ship uses one attack, and ComProgCtr steps back one. If the caller then advances the
    // counter, the same lane is handled again until AttCtr reaches 0.
    vrs.Plrs[ActPlr].DeckMaster[shp].AttCtr=Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ActPlr].DeckMaster[shp].AttCtr)-1);
    Cups.ComProgCtr-=1;
    if(simlvl<0){vrs.PhaseTimer=0.0;}return;
   }
   else{
    if(vrs.Plrs[ActPlr].PlayCards[Cups.ComProgCtr+5].Dying==false){ // No attack from ship
     // Siege: a ship that cannot attack, is not dying, is past its first turn and has not attacked
     // this phase deals its Siege level to the base instead.
     if(vrs.Plrs[ActPlr].DeckMaster[shp].FirstTurn==false && vrs.Plrs[ActPlr].DeckMaster[shp].HasAttacked==false){ // BONUS PROC: SIEGE
      int siege = vrs.Plrs[ActPlr].DeckMaster[shp].HasAbilID(Card.Siege);
      if(siege>0){ // Siege damage to the base
       AblFnc.BaseHPupdater(ActPlr,TarPlr,AblFnc.DamTyp_combat,siege,shp,Cups.ComProgCtr+5);
       vrs.Plrs[ActPlr].PlayCards[Cups.ComProgCtr+5].AbilGlow = 650.0*Cups.CombatAnimModif;
       if(simlvl<0){vrs.PhaseTimer=Cups.DelayDuration*0.5;}
      }
     }
    }
   }
  }

 }

 
 /**
  * Clears HasAttacked on the acting player's ships, so the Siege check in CombatPhase works from a
  * clean state.
  */
 public static void CombatPhaseIni(int simlvl){ // ---------------- COMBAT PHASE - Initialize HasAttacked ----------------

  int ActPlr,i;

  ActPlr =vrs.ActPlr;
  if(simlvl>=0){
   ActPlr = vrs.SimAct[simlvl];
  }

  for(i=0;i<7;i++){
   if(vrs.Plrs[ActPlr].Ships[i]>=0){
    vrs.Plrs[ActPlr].DeckMaster[vrs.Plrs[ActPlr].Ships[i]].HasAttacked=false;
   }
  }
 }

 
 /**
  * Restores every ship's AttCtr from AttCtrBase, then starts another combat phase (ComPhase 11,
  * delayed by three DelayDurations) while CombatCtr allows one, or ends the turn.
  */
 public static void CombatEnd(){ // ---------------- END OF COMBAT PHASE RESOLUTION - check for incrementing extra combatphases

  int i,j;

  for(i=0;i<7;i++){
   j = vrs.Plrs[vrs.ActPlr].Ships[i];
   if(j>=0){vrs.Plrs[vrs.ActPlr].DeckMaster[j].AttCtr=vrs.Plrs[vrs.ActPlr].DeckMaster[j].AttCtrBase;}
  }
  
  if(Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CombatCtr)>0){
   vrs.Plrs[vrs.ActPlr].CombatCtr=Msc.RndEncr(Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CombatCtr)-1);
   vrs.ComPhase = 11;vrs.PhaseTimer=-Cups.DelayDuration*3;Cups.ComProgCtr=0; // Start new combat phase immediately
   Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name+" starts another combat phase.");
   Cups.ComLogUpdate("<tabs>"+vrs.Plrs[vrs.ActPlr].Name+" starts another combat phase.");
  }else{
   TurnEnd(-1);
  }
 }

 /**
  * Unstable cards start leaving first. Then the per-turn flags are reset on every filled slot,
  * CombatCtr goes back to 1 and PlayCtrs to their base. Only the live game checks for deaths: with
  * none it moves to ComPhase 8; with any, PlrDefeatCheck(6) makes GlobalGoCheck call NextPlayer
  * later.
  */
 public static void TurnEnd(int simlvl){ // ---------------- FULL END OF TURN RESOLUTION ----------------
  
  int actplr,i,j;

  actplr = vrs.ActPlr;
  if(simlvl>=0){
   actplr = vrs.SimAct[simlvl];
  }

  for(i=0;i<5;i++){
   j = vrs.Plrs[actplr].Structs[i];
   if(j>=0){
    if(vrs.Plrs[actplr].DeckMaster[j].HasAbilID(Card.Unstable)>=0){AblFnc.CardExitInit(actplr,i);}
   }
  }
  for(i=0;i<7;i++){
   j = vrs.Plrs[actplr].Ships[i];
   if(j>=0){
    if(vrs.Plrs[actplr].DeckMaster[j].HasAbilID(Card.Unstable)>=0){AblFnc.CardExitInit(actplr,i+5);}
   }
  }

  vrs.Plrs[actplr].SkipDiscard=false;
  vrs.Plrs[actplr].CombatCtr=Msc.RndEncr(1);
  for(i=0;i<5;i++){
   j = vrs.Plrs[actplr].Structs[i];
   if(j>=0){
    vrs.Plrs[actplr].DeckMaster[j].FirstTurn=false;
    vrs.Plrs[actplr].DeckMaster[j].HasUsedActi=false;
    vrs.Plrs[actplr].DeckMaster[j].CanAttack=true;
    vrs.Plrs[actplr].DeckMaster[j].CanUseActi=true;
    vrs.Plrs[actplr].DeckMaster[j].CanUseAuto=true;
   }
  }
  for(i=0;i<7;i++){
   j = vrs.Plrs[actplr].Ships[i];
   if(j>=0){
    vrs.Plrs[actplr].DeckMaster[j].FirstTurn=false;
    vrs.Plrs[actplr].DeckMaster[j].HasUsedActi=false;
    vrs.Plrs[actplr].DeckMaster[j].CanAttack=true;
    vrs.Plrs[actplr].DeckMaster[j].CanUseActi=true;
    vrs.Plrs[actplr].DeckMaster[j].CanUseAuto=true;
   }
  }
  for(i=0;i<4;i++){vrs.Plrs[actplr].PlayCtrs[i] = vrs.Plrs[actplr].PlayCtrsBase[i];}

  if(simlvl<0 && PlrDefeatCheck(6)==false){
   vrs.ComPhase = 8;vrs.PhaseTimer=0.0;
  }
  
 }


 public static void NextPlayer(){ // ---------------- NEXT PLAYER ----------------

  int i,j;
  j=0;
  
  if(vrs.Plrs[vrs.ActPlr].ExtraTurn==false){
   // Finds the active player's position i in PlrOrder and walks forward cyclically, skipping empty
   // (-1) and dead entries. Example: order [0,1,-1,-1] with player 1 active gives i=1, walks 2 and
   // 3, and lands on 0.
   for(i=0;i<4;i++){if(vrs.ActPlr == vrs.PlrOrder[i]){j=i;}}
   i=j;j+=1;if(j>3){j=0;}
   boolean plrfound = false;
   // The walk ends only when it meets a living entry, which can be the active player itself.
   while(plrfound==false){
    if(vrs.PlrOrder[j] >= 0){
     if(vrs.Plrs[vrs.PlrOrder[j]].Alive == true){plrfound=true;}
     else{j+=1;if(j>3){j=0;}}
    }else{j+=1; if(j>3){j=0;}}

   }
   vrs.ActPlr=vrs.PlrOrder[j];
   // Landing at or before the old position means the order wrapped, so a new round starts; the
   // round-start aura in Upkeep is armed here.
   if(j<=i){ // Turn order wrapped around - NEW ROUND OF GAME
    Cups.NewRoundStarted=true;
    vrs.GameRound+=1;
    Cups.ComLogUpdate("");Cups.ComLogUpdate("STARTING ROUND "+vrs.GameRound);

    // Unpredictable draw count for the new round: 6 up to round 2, 5 in rounds 3-4, 4 in rounds
    // 5-6, 3 from round 7.
    if(Cini.GameMode == Btl.GM_Unpredictable){
     int draws = 6;
     if(vrs.GameRound==3 || vrs.GameRound==4){draws = 5;}
     if(vrs.GameRound==5 || vrs.GameRound==6){draws = 4;}
     if(vrs.GameRound >=7){draws = 3;}
     Cini.Unpredictable_Draws = Msc.RndEncr(draws);
    }
   }

  }else{
   // An extra turn keeps the same player, and clearing the flag allows only one.
   vrs.Plrs[vrs.ActPlr].ExtraTurn=false;
   Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name+" will take another turn.");
   Cups.ComLogUpdate("<tabs>"+vrs.Plrs[vrs.ActPlr].Name+" will take another turn.");
  }

  // ComPhase 9 with the timer reset hands the chosen player on to the start of a new turn.
  vrs.ComPhase = 9;vrs.PhaseTimer=0.0;

 }

}
