/*
 * Scores candidate uses of activated abilities for the AI. Each call returns a double, and the
 * caller compares those doubles. ActiScores maps each ability ID from 2000 to 2108 to one of nine
 * ActiScorer methods, and each scorer tests the ID against its own branches. Most branches pass
 * six values to Sims.SetMods, take Sims.BoardScore as the base, and then add bonuses or penalties
 * specific to that ID. Every method reads the static state in vrs: the player array, the
 * active-player index and the AI-opponent index. The branches for 2015, 2040 and 2016 also write
 * vrs.AiTmpTarget to record which option they picked. The target argument t packs a player and a
 * slot as player*100 + slot.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Card;

/**
 * All members are static, so a result depends only on the arguments and on the contents of vrs at
 * the moment of the call.
 */
public class ActiA1 {
   /**
    * Routing only: several IDs share one scorer, and that scorer then branches on ID again. A
    * scorer whose branches do not match the ID, or whose guards fail, returns its starting value
    * of 0. A new ID needs a case here and a matching branch in the chosen scorer, or it scores 0.
    */
   public static double ActiScores(int p, int c, int s, int t,  int ID, double X) { //This is where the acti scoring gets routed to
     double score;
     switch (ID) {
       case 2000:  score = ActiScorer_05(p, c, s, t, ID, X); break;
       case 2001:  score = ActiScorer_03(p, c, s, t, ID, X); break;
       case 2002:  score = ActiScorer_04(p, c, s, t, ID, X); break;
       case 2003:  score = ActiScorer_05(p, c, s, t, ID, X); break;
       case 2004:  score = ActiScorer_02(p, c, s, t, ID, X); break;
       case 2005:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2006:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2007:  score = ActiScorer_06(p, c, s, t, ID, X); break;
       case 2008:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2009:  score = ActiScorer_03(p, c, s, t, ID, X); break;
       case 2010:  score = ActiScorer_04(p, c, s, t, ID, X); break;
       case 2011:  score = ActiScorer_07(p, c, s, t, ID, X); break;
       case 2012:  score = ActiScorer_07(p, c, s, t, ID, X); break;
       case 2013:  score = ActiScorer_05(p, c, s, t, ID, X); break;
       case 2014:  score = ActiScorer_08(p, c, s, t, ID, X); break;
       case 2015:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2016:  score = ActiScorer_08(p, c, s, t, ID, X); break;
       case 2017:  score = ActiScorer_09(p, c, s, t, ID, X); break;
       case 2018:  score = ActiScorer_04(p, c, s, t, ID, X); break;
       case 2019:  score = ActiScorer_09(p, c, s, t, ID, X); break;
       case 2020:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2021:  score = ActiScorer_05(p, c, s, t, ID, X); break;
       case 2022:  score = ActiScorer_04(p, c, s, t, ID, X); break;
       case 2023:  score = ActiScorer_05(p, c, s, t, ID, X); break;
       case 2024:  score = ActiScorer_05(p, c, s, t, ID, X); break;
       case 2025:  score = ActiScorer_09(p, c, s, t, ID, X); break;
       case 2026:  score = ActiScorer_05(p, c, s, t, ID, X); break;
       case 2027:  score = ActiScorer_04(p, c, s, t, ID, X); break;
       case 2028:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2029:  score = ActiScorer_08(p, c, s, t, ID, X); break;
       case 2030:  score = ActiScorer_05(p, c, s, t, ID, X); break;
       case 2031:  score = ActiScorer_05(p, c, s, t, ID, X); break;
       case 2032:  score = ActiScorer_04(p, c, s, t, ID, X); break;
       case 2033:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2034:  score = ActiScorer_05(p, c, s, t, ID, X); break;
       case 2035:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2036:  score = ActiScorer_04(p, c, s, t, ID, X); break;
       case 2037:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2038:  score = ActiScorer_09(p, c, s, t, ID, X); break;
       case 2039:  score = ActiScorer_09(p, c, s, t, ID, X); break;
       case 2040:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2041:  score = ActiScorer_04(p, c, s, t, ID, X); break;
       case 2042:  score = ActiScorer_03(p, c, s, t, ID, X); break;
       case 2043:  score = ActiScorer_05(p, c, s, t, ID, X); break;
       case 2044:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2045:  score = ActiScorer_02(p, c, s, t, ID, X); break;
       case 2046:  score = ActiScorer_03(p, c, s, t, ID, X); break;
       case 2047:  score = ActiScorer_03(p, c, s, t, ID, X); break;
       case 2048:  score = ActiScorer_09(p, c, s, t, ID, X); break;
       case 2049:  score = ActiScorer_08(p, c, s, t, ID, X); break;
       case 2050:  score = ActiScorer_04(p, c, s, t, ID, X); break;
       case 2051:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2052:  score = ActiScorer_04(p, c, s, t, ID, X); break;
       case 2053:  score = ActiScorer_04(p, c, s, t, ID, X); break;
       case 2054:  score = ActiScorer_03(p, c, s, t, ID, X); break;
       case 2055:  score = ActiScorer_05(p, c, s, t, ID, X); break;
       case 2056:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2057:  score = ActiScorer_03(p, c, s, t, ID, X); break;
       case 2058:  score = ActiScorer_05(p, c, s, t, ID, X); break;
       case 2059:  score = ActiScorer_04(p, c, s, t, ID, X); break;
       case 2060:  score = ActiScorer_06(p, c, s, t, ID, X); break;
       case 2061:  score = ActiScorer_04(p, c, s, t, ID, X); break;
       case 2062:  score = ActiScorer_05(p, c, s, t, ID, X); break;
       case 2063:  score = ActiScorer_03(p, c, s, t, ID, X); break;
       case 2064:  score = ActiScorer_03(p, c, s, t, ID, X); break;
       case 2065:  score = ActiScorer_03(p, c, s, t, ID, X); break;
       case 2066:  score = ActiScorer_04(p, c, s, t, ID, X); break;
       case 2067:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2068:  score = ActiScorer_03(p, c, s, t, ID, X); break;
       case 2069:  score = ActiScorer_07(p, c, s, t, ID, X); break;
       case 2070:  score = ActiScorer_05(p, c, s, t, ID, X); break;
       case 2071:  score = ActiScorer_09(p, c, s, t, ID, X); break;
       case 2072:  score = ActiScorer_08(p, c, s, t, ID, X); break;
       case 2073:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2074:  score = ActiScorer_09(p, c, s, t, ID, X); break;
       case 2075:  score = ActiScorer_05(p, c, s, t, ID, X); break;
       case 2076:  score = ActiScorer_02(p, c, s, t, ID, X); break;
       case 2077:  score = ActiScorer_03(p, c, s, t, ID, X); break;
       case 2078:  score = ActiScorer_03(p, c, s, t, ID, X); break;
       case 2079:  score = ActiScorer_03(p, c, s, t, ID, X); break;
       case 2080:  score = ActiScorer_03(p, c, s, t, ID, X); break;
       case 2081:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2082:  score = ActiScorer_05(p, c, s, t, ID, X); break;
       case 2083:  score = ActiScorer_05(p, c, s, t, ID, X); break;
       case 2084:  score = ActiScorer_09(p, c, s, t, ID, X); break;
       case 2085:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2086:  score = ActiScorer_04(p, c, s, t, ID, X); break;
       case 2087:  score = ActiScorer_03(p, c, s, t, ID, X); break;
       case 2088:  score = ActiScorer_03(p, c, s, t, ID, X); break;
       case 2089:  score = ActiScorer_06(p, c, s, t, ID, X); break;
       case 2090:  score = ActiScorer_03(p, c, s, t, ID, X); break;
       case 2091:  score = ActiScorer_06(p, c, s, t, ID, X); break;
       case 2092:  score = ActiScorer_06(p, c, s, t, ID, X); break;
       case 2093:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2094:  score = ActiScorer_05(p, c, s, t, ID, X); break;
       case 2095:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2096:  score = ActiScorer_09(p, c, s, t, ID, X); break;
       case 2097:  score = ActiScorer_09(p, c, s, t, ID, X); break;
       case 2098:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2099:  score = ActiScorer_03(p, c, s, t, ID, X); break;
       case 2100:  score = ActiScorer_03(p, c, s, t, ID, X); break;
       case 2101:  score = ActiScorer_01(p, c, s, t, ID, X); break;
       case 2102:  score = ActiScorer_04(p, c, s, t, ID, X); break;
       case 2103:  score = ActiScorer_09(p, c, s, t, ID, X); break;
       case 2104:  score = ActiScorer_05(p, c, s, t, ID, X); break;
       case 2105:  score = ActiScorer_09(p, c, s, t, ID, X); break;
       case 2106:  score = ActiScorer_07(p, c, s, t, ID, X); break;
       case 2107:  score = ActiScorer_07(p, c, s, t, ID, X); break;
       case 2108:  score = ActiScorer_08(p, c, s, t, ID, X); break;
       // IDs outside the table get a random score from 0 up to, but not including, 5, so repeated
       // calls for the same ID give different values.
       default : score = 5 * Math.random();      
     }
     return score;
   }

   /**
    * Handles mostly energy-related abilities. Later matching blocks overwrite score, so when an ID
    * matches more than one block, the last block that runs decides the result. Most blocks do
    * nothing when the AI opponent is on the active player's team, which leaves 0.
    */
   public static double ActiScorer_01(int p, int c, int s, int t,  int ID, double X) {
      double score = 0;  
      // True when the active player and vrs.AiOpp share a team; nearly every branch below is
      // skipped in that case.
      boolean Aiopp_IsAlly = false;
      if(vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team){
        Aiopp_IsAlly = true; 
      }
      // t already is an int, so t/100 is integer division and Math.floor changes nothing; for
      // example, t=307 gives player 3.
      int tplr = (int)Math.floor(t/100);
      if(tplr == vrs.ActPlr){}
      // For 2101, X is read by its digits: floor(X/10) sets an HP cost and X%10 adds a flat bonus.
      if((ID == 2101) && (!Aiopp_IsAlly)) {
         Sims.SetMods(1, 4, 1, 1, 1, 1);
         score = Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
         // Example: X=53 gives HPcost 5. The first penalty applies when 50 is at least the current
         // HP, and the second when 40 is below the HP stored at player index ActPlr+4. The last
         // line then adds 3*8=24.
         int HPcost = (int)Math.floor(0.1*X);
         if( (HPcost * 10) >= Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CrrHP) ) { score-= 20; }
         if( (HPcost * 8) < Msc.RndDecr(vrs.Plrs[vrs.ActPlr+4].CrrHP) ) { score-= 10; }                  
         score += ((X%10) * 8);
      }
      if((ID == 2085) && (!Aiopp_IsAlly)) {
        Sims.SetMods(1, 4, 1, 1, 4, 1);
        // Passes -1 as the target instead of t, so the board evaluation is done without a specific
        // target slot.
        score = Sims.BoardScore(p, c, s, -1, ID, (int)X, true, true, true);
        score += X;
      }
      // X packs up to three race choices as decimal digits, and the card's major race is a fourth
      // option. Each option is an index one below the race number.
      if(ID == 2040){
        int[] engOpts = new int[4];
        engOpts[0] = vrs.Plrs[p].DeckMaster[c].MajRace-1;
        engOpts[3] = ((int)X % 10)-1;
        engOpts[1] = (int)(Math.floor(0.01*X))-1;
        // Example: X=357 gives options 2, 4 and 6 from the hundreds, tens and ones digits. A zero
        // digit gives -1, which the test below treats as no option.
        engOpts[2] = (int)(Math.floor((X%100)*0.1))-1;
        
        int[] scores = new int[4];
        for(int i = 0; i < 4; i++) {
          // The engOpts[i] >= 0 check must come first in this && test, so that a -1 option is
          // never used as an array index.
          if((engOpts[i] >= 0) && (vrs.Plrs[vrs.ActPlr].AvgCrdCst[engOpts[i]] > 0)) { // Has a cost for that race
            scores[i] = 2;
            if(vrs.Plrs[vrs.ActPlr].AvgCrdCst[engOpts[i]] > Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[engOpts[i]])) { // Still needs more
                scores[i] += 5; // +5 score for each race needed.
                scores[i] += (vrs.Plrs[vrs.ActPlr].AvgCrdCst[engOpts[i]] - Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[engOpts[i]]));
            }
          }
          // ActiCost is subtracted from every option, including invalid ones. An option with no
          // cost data therefore ends up at minus the activation cost.
          scores[i] -= Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].ActiCost);
        }
        // AiTmpTarget is reset here and then set to the index of the first option with the highest
        // strictly positive score. Callers can read it afterwards to know which option was picked.
        vrs.AiTmpTarget = -1;
        score = 0;
        for(int i = 0; i < 4; i++) {
          if(scores[i] > score) {
            score = scores[i];
            vrs.AiTmpTarget = i;
          }
        }
        // No option scored above zero, so AiTmpTarget is still -1 and the use is rejected with
        // -50.
        if((vrs.AiTmpTarget < 0) || (vrs.AiTmpTarget > 3)) { score = -50; }       
      }
      if(((ID==2037) || (ID==2044)) && (!Aiopp_IsAlly)) {
         Sims.SetMods(1, 4, 1, 1.15, 4, 1);
         score = Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
         // With no ships the board score is halved. Otherwise it gains 2*floor(X/10); for example,
         // X=35 adds 6.
         if(vrs.Plrs[p].ShipCtr() == 0){
           score *= 0.5;
         } else { score += (Math.floor( (0.1 * X)) * 2); }
      }
      if(((ID==2033) || (ID==2056) || (ID==2081)) && (!Aiopp_IsAlly)) {
         Sims.SetMods(1, 4, 1, 2, 8, 0.75);
         score = Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
         int engAmnt = 0;
         // For 2033 the energy amount is half the card's current defence plus X, rounded down
         // after the addition; for example, defence 5 and X=2 give floor(4.5)=4.
         if(ID==2033) { engAmnt = (int)Math.floor(Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[c].CurrDef) * 0.5 + X); }
         if(ID==2056) { engAmnt = (int)X; }
         if(ID==2081) { engAmnt = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[c].Eng1Cost) + Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[c].Eng2Cost); }
         score += (engAmnt * 2);           
      }
      // ID 2033 also matches this block, which calls BoardScore again and reassigns score. The
      // amount computed in the block above is therefore replaced for 2033.
      if(((ID==2033) || (ID==2051)) && (!Aiopp_IsAlly)) {
         Sims.SetMods(1, 4, 1, 2, 8, 0.75);
         score = Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
         // Tens digit and ones digit of X; for example, X=42 gives engA=4 and engB=2, which add
         // (4+2)*3=18.
         int engA = (int)(Math.floor((X%100)*0.1));
         int engB = ((int)X % 10);
         score += ((engA + engB) * 3);
         // This reassignment comes after the +3 bonus above, so for 2051 it changes only the two
         // shortfall terms below.
         if(ID==2051) { engA = (int)X; engB = (int)X; }
         int R1 = vrs.Plrs[vrs.ActPlr].DeckMaster[c].MajRace-1;
         int R2 = vrs.Plrs[vrs.ActPlr].DeckMaster[c].MinRace-1;
         int engstockR1 = 0;
         // A major race index of 8, meaning race number 9, is scored against the sum of all eight
         // stocks instead of a single race.
         if(R1 != 8) {
             engstockR1 = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[R1]);
         } else {
           for(int i=0;i<8;i++) { engstockR1 += Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[i]); }  
         }
         // A card with no minor race, whose index would be -1, is scored against index 8 and the
         // summed stock.
         if(R2 < 0){ R2 = 8; }
         // Adds only when the race is short of its average card cost. Example: engA=4, stock 2 and
         // average 5 give 20+2-5=17.
         if(vrs.Plrs[vrs.ActPlr].AvgCrdCst[R1] > engstockR1) {
            score += ( (engA * 5) + engstockR1 - vrs.Plrs[vrs.ActPlr].AvgCrdCst[R1]);
         }
         int comp = 0;
         if(R2 == 8) {
            for(int i=0;i<8;i++) { comp += Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[i]); }
         } else { comp = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[R2]); }
         // Same shortfall check for the minor race, weighted 4 per unit of engB instead of 5.
         if(vrs.Plrs[vrs.ActPlr].AvgCrdCst[R2] > comp) {
            score += ( (engB * 4) + comp - vrs.Plrs[vrs.ActPlr].AvgCrdCst[R2]);
         }           
      }
      if((ID==2028) && (!Aiopp_IsAlly)) {
         Sims.SetMods(1, 4, 1, 2, 8, 0.75);
         score = Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
         score += ((X % 10) * 3);
         int majrace = vrs.Plrs[vrs.ActPlr].DeckMaster[c].MajRace-1;
         int engstock = 0;
         // Index 8 again means the combined stock of all eight races.
         if(majrace == 8) { 
             for(int i = 0; i < 8; i++) { engstock += Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[i]); }
         } else {
             engstock = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[majrace]);
         }         
         if(vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace] > engstock) {
             // 0.5*10*X is 5X. Example: X=3, stock 1 and average 4 give 15+1-4=12.
             score += (0.5 * 10 * X) + engstock - vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace];
         }
      }
      if(ID == 2020){
        // Calc.WeightedEnergy(p) runs before Calc.EngNeeds and Calc.EngMaxes are read below. The
        // comparison depends on that order.
        Calc.WeightedEnergy(p);
        double[] eStock = new double[9];
        eStock[0] = 0;
        eStock[1] = 0;
        eStock[2] = 0;
        eStock[3] = 0;
        eStock[4] = 0;
        eStock[5] = 0;
        eStock[6] = 0;
        eStock[7] = 0;
        eStock[8] = 0;
        // Slots 0 to 7 take each race's stock for player p, and slot 8 collects their total.
        for(int i = 0; i < 8; i++) {
          eStock[i] = Msc.RndDecr(vrs.Plrs[p].EngStock[i]);
          eStock[8] += eStock[i];
        }        
        double crrScore = 0;
        double newScore = 0;
        for(int i = 0; i < 9; i++) {
          // Needs and maxes of zero are skipped, which avoids dividing by zero. Each race adds
          // 0.35 times its stock relative to need, plus its stock relative to max.
          if(Calc.EngNeeds[i] > 0) {
            crrScore += ((eStock[i]/Calc.EngNeeds[i]) * 0.35);
          }
          if(Calc.EngMaxes[i] > 0) {
            crrScore += (eStock[i]/Calc.EngMaxes[i]);
          }
        }        
        // Models paying the activation cost from the major race's slot. Only that slot changes;
        // the total in slot 8 stays as it was.
        eStock[vrs.Plrs[p].DeckMaster[c].MajRace-1] -= Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].ActiCost);
        int minr = vrs.Plrs[p].DeckMaster[c].MinRace-1;
        // A missing minor race, index -1, credits the gained X to slot 8 instead.
        if(minr < 0) {minr = 8;}
        eStock[minr] += X;
        for(int i = 0; i < 9; i++) {
          if(Calc.EngNeeds[i] > 0) {
            newScore += ((eStock[i]/Calc.EngNeeds[i]) * 0.35);
          }
          if(Calc.EngMaxes[i] > 0) {
            newScore += (eStock[i]/Calc.EngMaxes[i]);
          }
        }        
        // The result is all or nothing: 50 when the modelled stock rates higher than the current
        // one, otherwise -10.
        if(newScore > crrScore) {score = 50;} else {score = -10;}
      }      
      // Simulates the ability on the entries at ActPlr+4 and AiOpp+4, then compares energy race by
      // race against the live entry for ActPlr.
      if((ID == 2005)||(ID == 2093)||(ID == 2095)||(ID == 2098)){
        int actEng;
        int simEng;
        int ARtot = 0;
        int ARtotSim = 0;
        Sims.SimInit(vrs.ActPlr+4, vrs.AiOpp+4);
        // t+400 shifts the target's player part by four, so the target refers to the same shifted
        // entries; for example, 305 becomes 705.
        Sims.ActiABs(vrs.ActPlr+4, c, s, t+400, ID, (int)X);
        // The loop has nine passes. Passes 0 to 7 compare single races while summing them, and
        // pass 8 compares those sums against average cost slot 8.
        for(int i = 0; i < 9; i++) {
          if(i < 8) {
           actEng = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[i]);
           simEng = Msc.RndDecr(vrs.Plrs[vrs.ActPlr+4].EngStock[i]);
           ARtot += actEng;
           ARtotSim += simEng;
          } else {
           actEng = ARtot;
           simEng = ARtotSim;  
          }          
          // Gains count most while they stay within the average card cost. Example: actual 1,
          // simulated 3 and average 4 give 1.5*2 + 0.75*1 = 3.75.
          if(actEng < simEng) {
            if(simEng <= vrs.Plrs[p].AvgCrdCst[i]) {
              score += ( (1.5 * (simEng - actEng)) + (0.75 * (vrs.Plrs[p].AvgCrdCst[i] - simEng)) ) ;
            } else {
              score += ( (simEng - actEng) * 0.35 );
            }
          }  
          // Losses are penalised only when the simulated stock falls below the average cost; a
          // loss from a surplus costs nothing here.
          if(actEng > simEng) {
            if(simEng < vrs.Plrs[p].AvgCrdCst[i]) {
              score -= ( (2.5 * (actEng - simEng)) + ((vrs.Plrs[p].AvgCrdCst[i] - simEng)) ) ;
            }
          }
          // When the player has a cost in slot 8, each single race's change also nudges the score:
          // +0.25 per unit gained and -0.15 per unit lost.
          if(i < 8) {
            if((actEng < simEng) && (vrs.Plrs[p].AvgCrdCst[8] > 0)) { score += (0.25 * (simEng - actEng)); }
            if((actEng > simEng) && (vrs.Plrs[p].AvgCrdCst[8] > 0)) { score -= (0.15 * (actEng - simEng)); }
          }
        }
            // For 2093 the ones digit of X is charged at 2.5 per unit; for example, X=14 subtracts
            // 10.
            if(ID == 2093) { score -= (2.5 * (X%10)); }
      }
      // Same option scoring and AiTmpTarget selection as the 2040 block, so the two blocks must be
      // changed together.
      if(ID == 2015){
        int[] engOpts = new int[4];
        engOpts[0] = vrs.Plrs[p].DeckMaster[c].MajRace-1;
        engOpts[3] = ((int)X % 10)-1;
        engOpts[1] = (int)(Math.floor(0.01*X))-1;
        engOpts[2] = (int)(Math.floor((X%100)*0.1))-1;
        
        int[] scores = new int[4];
        for(int i = 0; i < 4; i++) {
          if((engOpts[i] >= 0) && (vrs.Plrs[vrs.ActPlr].AvgCrdCst[engOpts[i]] > 0)) { // Has a cost for that race
            scores[i] = 2;
            if(vrs.Plrs[vrs.ActPlr].AvgCrdCst[engOpts[i]] > Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[engOpts[i]])) { // Still needs more
                scores[i] += 5; // +5 score for each race needed.
                scores[i] += (vrs.Plrs[vrs.ActPlr].AvgCrdCst[engOpts[i]] - Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[engOpts[i]]));
            }
          }
          scores[i] -= Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].ActiCost);
        }
        vrs.AiTmpTarget = -1;
        score = 0;
        for(int i = 0; i < 4; i++) {
          if(scores[i] > score) {
            score = scores[i];
            vrs.AiTmpTarget = i;
          }
        }
        if((vrs.AiTmpTarget < 0) || (vrs.AiTmpTarget > 3)) { score = -50; }       
      }      
      // Beyond the board score, 2008 adds 3X when the major race is short on energy and subtracts
      // 0.75 of the card's current attack. A card with a minor race from 1 to 8 then gets a 25%
      // boost.
      if((ID == 2008) && (!Aiopp_IsAlly)) {
         Sims.SetMods(2.5, 6, 1.5, 1, 4, 1);
         score = Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
         int majrace = vrs.Plrs[vrs.ActPlr].DeckMaster[c].MajRace-1;
         int engstock = 0;
         if(majrace == 8) { 
             for(int i = 0; i < 8; i++) { engstock += Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[i]); }
         } else {
             engstock = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[majrace]);
         }         
         if(vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace] > engstock) {
             score += (3 * X) + engstock - vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace];
             score -= (0.75 * Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[c].CurrAtt));
         }
         if( (vrs.Plrs[vrs.ActPlr].DeckMaster[c].MinRace >= 1) && (vrs.Plrs[vrs.ActPlr].DeckMaster[c].MinRace <= 8) ) {
           score *= 1.25;
         }
      }
      // Like 2101, but here the HP cost is X%100 itself rather than a tenth of X.
      if((ID==2006) || (ID==2067)) {
         if(!Aiopp_IsAlly) {
           Sims.SetMods(1, 4, 1, 1, 1, 1);
           score = Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
           // Example: X=215 gives HPcost 15, which is compared as 150 against current HP and as
           // 120 against the HP at index ActPlr+4.
           int HPcost = (int)Math.floor( ((X%100)) );
           if( (HPcost * 10) >= Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CrrHP) ) { score-= 20; }
           if( (HPcost * 8) < Msc.RndDecr(vrs.Plrs[vrs.ActPlr+4].CrrHP) ) { score-= 10; } 
           int majrace = vrs.Plrs[vrs.ActPlr].DeckMaster[c].MajRace-1;
           // When the major race already holds more than its average cost, the score is halved.
           // Index 8 skips this check.
           if(majrace != 8) {
               if(vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace] < Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[majrace])) {
                   score *= 0.5;
               }
           }           
         }
      }      
     return score;
   }
  
   /**
    * Handles two branches. Both require that the AI opponent is not an ally and that the target's
    * player is not the active player.
    */
   public static double ActiScorer_02(int p, int c, int s, int t,  int ID, double X) {
      double score = 0;  
      boolean Aiopp_IsAlly = false;
      boolean Allied_target = false;
      if(vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team){
        Aiopp_IsAlly = true; 
      }
      int tplr = (int)Math.floor(t/100);
      // Allied_target is true when the player part of t equals the active player.
      if(tplr == vrs.ActPlr){ Allied_target = true; }      
      if((ID == 2076) && (!Aiopp_IsAlly) && (!Allied_target)) {
          Sims.SetMods(1.5, 4, 1.25, 0.75, 1.5, 1.25);
          score = Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true); 
      }        
      if(((ID==2004) || (ID==2045)) && (!Aiopp_IsAlly) && (!Allied_target)) {
         Sims.SetMods(1, 4, 1.5, 5, 6, 2.5);
         score = Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
      }  
     return score;
   }
  
  
   /**
    * Board-score branches with thresholds for individual IDs. Only the group starting with 2009
    * requires the target to belong to the active player.
    */
   public static double ActiScorer_03(int p, int c, int s, int t,  int ID, double X) {
      double score = 0;  
      boolean Aiopp_IsAlly = false;
      boolean Allied_target = false;
      if(vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team){
        Aiopp_IsAlly = true; 
      }
      int tplr = (int)Math.floor(t/100);
      if(tplr == vrs.ActPlr){ Allied_target = true; }      
      if(((ID==2100)) && (!Aiopp_IsAlly)) {
         Sims.SetMods(1.5, 8, 1, 1.5, 4, 1);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true); 
      }
      if(((ID==2099)) && (!Aiopp_IsAlly)) {
         Sims.SetMods(1.5, 8, 1, 2.5, 4, 1);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true); 
         // A board score below 7.5 is treated as not worth acting on and becomes 0.
         if(score < 7.5) { score = 0; }
      }
      if(((ID==2088)) && (!Aiopp_IsAlly)) {
         // Scores the card before the simulation and, if ship slot s-5 at player index p+12 holds
         // a card afterwards, adds 35% of the change. This relies on s being 5 or more.
         double StaticBefore = Score.StaticCardScore(p, c, s);
         Sims.SetMods(2, 8, 1, 2, 4, 1);
         score = Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
         if(vrs.Plrs[p+12].Ships[s-5] >= 0) {
           double StaticAfter = Score.StaticCardScore(p+12, c, s);
           score += (StaticAfter - StaticBefore) * 0.35;
         }
      } 
      if(((ID==2087)) && (!Aiopp_IsAlly)) {
         Sims.SetMods(2.5, 8, 1.5, 2.5, 4, 1);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
         // A DrawCard value of 0 doubles the score, and 1 scales it by hand size.
         if(Msc.RndDecr(vrs.Plrs[p].DrawCard) == 0){
           score *= 2;
         } else if(Msc.RndDecr(vrs.Plrs[p].DrawCard) == 1) {
           // Example: with four cards in hand the factor is 0.6+0.28=0.88.
           score *= 0.6 + (0.07 * vrs.Plrs[p].HandCtr());
         }
         // Applied after the scaling above, so the scaled value must reach 12.5 or the score
         // becomes 0.
         if(score < 12.5) { score = 0; }
      } 
      if(((ID==2080)) && (!Aiopp_IsAlly)) {
         Sims.SetMods(2, 8, 1, 2, 4, 2);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true); 
      }      
      if(((ID==2079)) && (!Aiopp_IsAlly)) {
         Sims.SetMods(2.5, 8, 1.33, 2.5, 4, 1.33);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
         // Charges 0.35 per point of the card's current attack plus X; for example, attack 4 and
         // X=2 subtract 2.1.
         score -= (0.35 * (Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrAtt) + (X)) );
      }      
      if(((ID==2078)) && (!Aiopp_IsAlly)) {
         Sims.SetMods(2.5, 8, 1.33, 3.5, 4, 1);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true); 
      }
      if(((ID==2077)) && (!Aiopp_IsAlly)) {
         Sims.SetMods(2.5, 8, 1.33, 2.5, 4, 1.33);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true); 
      }   
      if(((ID==2068)) && (!Aiopp_IsAlly)) {
         Sims.SetMods(2.5, 8, 1.5, 2.5, 4, 1);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true); 
      } 
      if(((ID==2065)) && (!Aiopp_IsAlly)) {
         Sims.SetMods(1, 8, 1.25, 1, 4, 0.3);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true); 
         // Board scores under 10 become -33 rather than 0, which actively discourages the use.
         if(score < 10) { score = -33; }
      } 
      if(((ID==2064)) && (!Aiopp_IsAlly)) {
         Sims.SetMods(2.5, 8, 1.33, 2.5, 4, 1.33);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true); 
      }          
      // This group is scored only when the target belongs to the active player's side.
      if(((ID==2009) || (ID==2042) || (ID==2046) || (ID==2054) || (ID==2057) || (ID==2090)) && (!Aiopp_IsAlly) && (Allied_target)) {
         Sims.SetMods(3, 5, 1, 1.5, 5, 1);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true); 
      }         
      if(((ID==2001) || (ID==2047) || (ID==2063)) && (!Aiopp_IsAlly)) {
         Sims.SetMods(2.5, 8, 1.33, 2.5, 4, 1.33);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);   
         // 2063 uses the same values but halves the result.
         if(ID==2063){score *= 0.5;}
      }        
     return score;
   }
  
   /**
    * Scores branches that depend on whether the card or player is damaged, on the scrap pile, or
    * on allied targets. Each branch also requires that the AI opponent is not an ally.
    */
   public static double ActiScorer_04(int p, int c, int s, int t,  int ID, double X) {
      double score = 0;  
      boolean Aiopp_IsAlly = false;
      boolean Allied_target = false;
      if(vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team){
        Aiopp_IsAlly = true; 
      }
      int tplr = (int)Math.floor(t/100);
      if(tplr == vrs.ActPlr){ Allied_target = true; }       
      if((ID==2066) && (!Aiopp_IsAlly)) {
         Sims.SetMods(3, 4, 1, 1.6, 6, 1.25);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
      }  
      if((ID==2050) && (!Aiopp_IsAlly)) {
         Sims.SetMods(1, 4, 1, 3, 6, 1.25);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
      }   
      if((ID==2036) && (!Aiopp_IsAlly)) {
         Sims.SetMods(3, 4, 1, 1.6, 6, 1);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true); 
      }  
      // Only considered when the card's current defence differs from its maximum.
      if(((ID==2032) && (Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[c].CurrDef) != Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[c].MaxDef))) && (!Aiopp_IsAlly)) {
         Sims.SetMods(1, 4, 1, 3, 6, 1.25);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
         // A positive result is reduced by 20% of the static score of the top deck card,
         // Deck[DeckCtr()-1]. An empty deck makes the use -1 instead.
         if(score > 0) {  
            if(vrs.Plrs[vrs.ActPlr].DeckCtr() > 0) {
               score -= Score.StaticCardScore(vrs.ActPlr, vrs.Plrs[vrs.ActPlr].Deck[vrs.Plrs[vrs.ActPlr].DeckCtr()-1], -1) * 0.20;
            } else {
               score = -1;
            }
         }          
         // The final score must reach 0.75X; for example, X=8 requires at least 6.
         if(score < (0.75 * X)) { score = -1; }
      }      
      if(((ID==2027) || (ID==2053) || (ID==2061)) && ( (Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[c].CurrDef) != Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[c].MaxDef)) ) && (!Aiopp_IsAlly)) {
        Sims.SetMods(1, 4, 1, 3, 5, 1.25);
        score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
      }      
      // These IDs are scored only when the active player's current HP differs from max HP.
      if(((ID==2022) || (ID==2052) || (ID==2059) || (ID==2102)) && (!Aiopp_IsAlly) && (Msc.RndDecr(vrs.Plrs[vrs.ActPlr].MaxHP) != Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CrrHP))) {
         Sims.SetMods(1, 4, 1, 1, 4, 1);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
      }      
      // An empty scrap pile, or a top scrap card whose CrdType is not 2, leaves cont false and the
      // score at 0.
      if((ID==2018) && (!Aiopp_IsAlly)) {
        int scrp;
        boolean cont = true;
        // Only worth it when the top scrap card is of type 2
        if(ID==2018) { if(vrs.Plrs[p].ScrapCtr() == 0){cont = false;} else { scrp = vrs.Plrs[p].Scrap[vrs.Plrs[p].ScrapCtr()-1]; if(vrs.Plrs[p].DeckMaster[scrp].CrdType != 2){cont = false;}}}
        if(cont) {
           Sims.SetMods(1, 4, 1, 1, 4, 1);
           score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
        }
      }      
      // 2010 and the group below are scored only for targets on the active player's side.
      if((ID==2010) && (!Aiopp_IsAlly) && (Allied_target)) {
        Sims.SetMods(3, 4, 1, 1.5, 6, 2);
        score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
      }      
      if(((ID==2002) || (ID==2041) || (ID==2086)) && (!Aiopp_IsAlly) && (Allied_target)) {
        Sims.SetMods(1, 1, 1, 5, 3, 1);
        score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
      }      
      return score;
   }
    
  /**
   * Scores branches aimed at opponent targets. Several of them add a bonus from the AIsyncDam
   * array when the board score is positive.
   */
  public static double ActiScorer_05(int p, int c, int s, int t,  int ID, double X) {
     double score = 0;  
     boolean Aiopp_IsAlly = false;
     boolean Allied_target = false;
     if(vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team){
       Aiopp_IsAlly = true; 
     }
     int tplr = (int)Math.floor(t/100);
     if(tplr == vrs.ActPlr){ Allied_target = true; }
     int i;
          
  
     if(((ID==2094)) && (!Aiopp_IsAlly) && (!Allied_target)) {
       Sims.SetMods(1.25, 2, 1, 1, 4, 1);
       score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
       if(score > 0) {
         // The index assumes seven slots per player, at slot numbers 5 to 11. Example: AiOpp=1 and
         // t=107 give 7+7-5=9.
         i = ((vrs.AiOpp*7)+(t%100)-5);
         // The bonus applies only when the stored value is below the current score. It is scaled
         // by vrs.SyncDamMod.
         if(vrs.Plrs[vrs.ActPlr].AIsyncDam[i] < score) {
           score += vrs.SyncDamMod * vrs.Plrs[vrs.ActPlr].AIsyncDam[i];
         }
       } 
     } 
     if(((ID==2070)) && (!Aiopp_IsAlly) && (!Allied_target)) {
        Sims.SetMods(2.5, 2, 1, 1, 4, 1.25);
        score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
       if(score > 0) {
         i = ((vrs.AiOpp*7)+(t%100)-5);
         if(vrs.Plrs[vrs.ActPlr].AIsyncDam[i] < score) {
           score += vrs.SyncDamMod * vrs.Plrs[vrs.ActPlr].AIsyncDam[i];
         }
       } 
     } 
     if(((ID==2062)) && (!Aiopp_IsAlly) && (!Allied_target)) {
        Sims.SetMods(2.5, 4, 1.25, 2, 4, 1.5);
        score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
       if(score > 0) {
         i = ((vrs.AiOpp*7)+(t%100)-5);
         if(vrs.Plrs[vrs.ActPlr].AIsyncDam[i] < score) {
           // 2062 receives half the usual bonus.
           score += vrs.SyncDamMod * vrs.Plrs[vrs.ActPlr].AIsyncDam[i] * 0.5;
         }
       } 
     }              
     if(((ID==2034) || (ID==2082) || (ID==2083)) && (!Aiopp_IsAlly) && (!Allied_target)) {
        Sims.SetMods(2, 4, 1, 1.5, 8, 1.25);
        score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
       if(score > 0) {
         i = ((vrs.AiOpp*7)+(t%100)-5);
         if(vrs.Plrs[vrs.ActPlr].AIsyncDam[i] < score) {
           score += vrs.SyncDamMod * vrs.Plrs[vrs.ActPlr].AIsyncDam[i];
         }
       } 
     }     
     if(((ID==2031)) && (!Aiopp_IsAlly) && (!Allied_target)) {
        Sims.SetMods(2.5, 4, 1, 1, 4, 1.25);
        score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
       if(score > 0) {
         i = ((vrs.AiOpp*7)+(t%100)-5);
         if(vrs.Plrs[vrs.ActPlr].AIsyncDam[i] < score) {
           score += vrs.SyncDamMod * vrs.Plrs[vrs.ActPlr].AIsyncDam[i];
         }
       } 
     }     
     if(ID == 2030 && !Aiopp_IsAlly){
       Sims.SetMods(2.5, 4, 1, 1.5, 6, 1);
       // 2030, 2021, 2055 and 2013 pass -1 as the target, so the board is evaluated without a
       // target slot.
       score =  Sims.BoardScore(p, c, s, -1, ID, (int)X, true, true, true); 
     }  
     if((ID == 2026) && (!Aiopp_IsAlly) && (!Allied_target)) {
       Sims.SetMods(2.5, 1.25, 1.5, 1, 4, 1);
       score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
       if(score > 0) {
         // Slot 12 would give index AiOpp*7+7, one past this player's seven entries, so the bonus
         // lookup is skipped for it.
         if(t%100 != 12) {
           i = ((vrs.AiOpp*7)+(t%100)-5);
           if(vrs.Plrs[vrs.ActPlr].AIsyncDam[i] < score) {
             score += vrs.SyncDamMod * vrs.Plrs[vrs.ActPlr].AIsyncDam[i];
           }
         }
       } 
     } 
     if(((ID==2024) || (ID==2058)) && (!Aiopp_IsAlly) && (!Allied_target)) {
       Sims.SetMods(2.5, 6, 1, 1, 8, 0.5);
       score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
     }
     if((ID ==2023) && (!Aiopp_IsAlly) && (!Allied_target)) {
       Sims.SetMods(2, 6, 1, 1.5, 8, 1);
       score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
     }
     if(((ID == 2021) || (ID == 2055)) && (!Aiopp_IsAlly)) {
         Sims.SetMods(3, 6, 1, 2, 5, 1);
         score =  Sims.BoardScore(p, c, s, -1, ID, (int)X, true, true, true);
     }
     if(ID == 2013 && !Aiopp_IsAlly){
       Sims.SetMods(3, 8, 1, 2, 5, 1);
       score =  Sims.BoardScore(p, c, s, -1, ID, (int)X, true, true, true); 
     } 
     if(((ID == 2003) || (ID==2043) || (ID==2104) ) && (!Aiopp_IsAlly) && (!Allied_target)) {
        Sims.SetMods(2.5, 4, 1, 1, 4, 1);
        score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
       if(score > 0) {
         i = ((vrs.AiOpp*7)+(t%100)-5);
         if(vrs.Plrs[vrs.ActPlr].AIsyncDam[i] < score) {
           score += vrs.SyncDamMod * vrs.Plrs[vrs.ActPlr].AIsyncDam[i];
         }
       } 
     }          
     if(((ID==2000) || (ID==2075)) && (!Aiopp_IsAlly) && (!Allied_target)) {
        Sims.SetMods(2.5, 1, 1, 1.5, 6, 1);
        score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
       if(score > 0) {
         i = ((vrs.AiOpp*7)+(t%100)-5);
         if(vrs.Plrs[vrs.ActPlr].AIsyncDam[i] < score) {
           score += vrs.SyncDamMod * vrs.Plrs[vrs.ActPlr].AIsyncDam[i];
         }
       } 
     }        
     return score;
  }  
  
  /**
   * Scores abilities that act on other cards' activations or on cards in hand.
   */
  public static double ActiScorer_06(int p, int c, int s, int t,  int ID, double X) {
     double score = 0;
     boolean Aiopp_IsAlly = false;
     boolean Allied_target = false;
     if(vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team){
       Aiopp_IsAlly = true; 
     }
     int tplr = (int)Math.floor(t/100);
     if(tplr == vrs.ActPlr){ Allied_target = true; }     
     if((ID == 2092) && (!Aiopp_IsAlly) && (!Allied_target)) {
       Sims.SetMods(1, 4, 1, 1, 8, 1);
       score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true); 
       // Unless the board result is -10 or lower, a target ship that has an activation adds half
       // its static score.
       if(score > -10) {
         int tarshp = vrs.Plrs[tplr].Ships[(t%100)-5];
         if(tarshp >= 0) {
           if(vrs.Plrs[tplr].DeckMaster[tarshp].HasActi > 0) {
             score += (0.5 * Score.StaticCardScore(tplr, tarshp, (t%100)));
           }
         }
       }
     } 
     int cost;
     int i;
     // Applies only to player p's own ship in the target slot t%100 - 5, and only when that ship
     // has an activation it cannot use now or has already used.
     if((ID == 2091) && (!Aiopp_IsAlly)) {
       int shp; int eng; int majr;
       int tarslt = (t%100)-5;
       if(vrs.Plrs[p].Ships[tarslt] >= 0) {
         shp = vrs.Plrs[p].Ships[tarslt];
         if(vrs.Plrs[p].DeckMaster[shp].HasActi > 0) {
           if((!vrs.Plrs[p].DeckMaster[shp].CanUseActi) || (vrs.Plrs[p].DeckMaster[shp].HasUsedActi) ) {
             // Simulates the ability on the shifted entries before checking whether p+4 can afford
             // the ship's activation cost.
             Sims.SimInit(vrs.ActPlr+4, vrs.AiOpp+4);
             Sims.ActiABs(vrs.ActPlr+4, c, s, t+400, ID, (int)X);
             // The base is a quarter of the ship's static score. It falls to 0 if the simulated
             // stock cannot pay the activation cost.
             score = 0.25 * Score.StaticCardScore(p, shp, tarslt+5);
             cost = Msc.RndDecr(vrs.Plrs[p].DeckMaster[shp].ActiCost);
             if(cost > 0) {
               majr = vrs.Plrs[p].DeckMaster[shp].MajRace;
               // Major race 9 is paid from the sum of all eight simulated stocks; any other race
               // uses its own slot, majr-1. Example: cost 3 against stock 2 gives 0.
               if(majr == 9) {
                 eng = 0;
                 for(i=0;i<8;i++) { eng += Msc.RndDecr(vrs.Plrs[p+4].EngStock[i]); }
                 if(eng < cost) {score = 0;}
               } else {
                 if(Msc.RndDecr(vrs.Plrs[p+4].EngStock[majr-1]) < cost) {score = 0;}
               }
             }
           }
         }
       }
     } 
     // The search starts at cost 99, so cards whose two energy costs sum to 99 or more are never
     // chosen. tar serves only to record that a card was found.
     if(ID == 2089 && !Aiopp_IsAlly){
       cost = 99;
       int crdcst;
       int tar = -1;
       // Look for the cheapest qualifying type-1 card in hand
       for(i=0;i<8;i++) {
         if(vrs.Plrs[p].Hand[i] >= 0) { 
           // A card qualifies when it is CrdType 1 and HasAbilID(Card.Cloaked) returns a negative
           // value.
           if( (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Hand[i]].CrdType == 1) && (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Hand[i]].HasAbilID(Card.Cloaked) < 0) ) {
             crdcst = Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Hand[i]].Eng1Cost);
             crdcst += Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Hand[i]].Eng2Cost);
             if(crdcst < cost) {
               cost = crdcst;
               tar = i;
             }
           }
         }
       }
       // The score does not depend on the card found: it is 20% of this card's static score, or
       // -10 when no hand card qualifies.
       if(tar >= 0) { score = 0.2 * Score.StaticCardScore(p, c, -1); }
       else {score = -10;}       
     } 
     if((ID == 2060) && (!Aiopp_IsAlly) && (!Allied_target)) {
        Sims.SetMods(1, 4, 1, 5, 8, 2.5);
        score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
     }     
     if((ID == 2007) && (!Aiopp_IsAlly) && (!Allied_target)) {
        Sims.SetMods(1, 4, 1, 5, 6, 1.5);
        score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
     }      
     return score;
  }
    
  /**
   * Scores branches with score floors, lane blockers and allied targets.
   */
  public static double ActiScorer_07(int p, int c, int s, int t,  int ID, double X) {
     double score = 0;  
     boolean Aiopp_IsAlly = false;
     boolean Allied_target = false;
     if(vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team){
       Aiopp_IsAlly = true; 
     }
     int tplr = (int)Math.floor(t/100);
     if(tplr == vrs.ActPlr){ Allied_target = true; }
     if((ID == 2107) && (!Aiopp_IsAlly)) {
         Sims.SetMods(1.5, 4, 1.5, 1, 6, 1);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
         // A weak result below 5 becomes -15; the similar 2106 branch uses -1 instead.
         if(score < 5) {score = -15;}
     }
     if((ID == 2106) && (!Aiopp_IsAlly)) {
         Sims.SetMods(1, 4, 1, 1, 4, 1);
         score =  Sims.BoardScore(p, c, s, -1, ID, (int)X, true, true, true);
         if(score < 5) {score = -1;}
     }     
     if(ID == 2069 && !Aiopp_IsAlly){
       // tplr is reset to the AI opponent, so the lane check reads that player's ship slot s-5,
       // the same lane as this card.
       tplr = vrs.AiOpp;
       int blckr = vrs.Plrs[tplr].Ships[s-5];
       // Scores only when that lane holds a card, so an empty lane leaves 0.
       if(blckr >= 0) {
         Sims.SetMods(1.5, 4, 1.5, 0.75, 6, 1);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true); 
       }
     } 
     // 2012 requires a target on the active player's side.
     if(ID == 2012 && (!Aiopp_IsAlly) && (Allied_target)){
         Sims.SetMods(3, 6, 1, 2, 6, 1);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
     }  
     if(ID == 2011 && !Aiopp_IsAlly){
       tplr = vrs.AiOpp;
       int blckr = vrs.Plrs[tplr].Ships[s-5];
       if(blckr >= 0) {
         Sims.SetMods(1.5, 6, 1.5, 1, 6, 0.5);
         score =  Sims.BoardScore(p, c, s, -1, ID, (int)X, true, true, true); 
       }
     } 
     return score;
  }      
  
  /**
   * Scores branches that include a deck look-ahead for 2016, which sets vrs.AiTmpTarget.
   */
  public static double ActiScorer_08(int p, int c, int s, int t,  int ID, double X) {
     double score = 0;  
     boolean Aiopp_IsAlly = false;
     if(vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team){
       Aiopp_IsAlly = true; 
     }
     int tplr = (int)Math.floor(t/100);
     if(tplr == vrs.ActPlr){}
     if((ID == 2108) && (!Aiopp_IsAlly)) {
         Sims.SetMods(3.5, 6, 1.5, 2, 5, 1);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
     }     
     if(((ID == 2029) || (ID == 2049) || (ID == 2072)) ) {
         if(!Aiopp_IsAlly) {
           Sims.SetMods(1.5, 4, 1.5, 2, 4, 1);
           score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
         }
         // This floor is applied even when the AI opponent is an ally: the score then stays 0 and
         // becomes -10.
         if(score < 15) { score = -10; }
     }
     // Requires more than one card in the deck; otherwise the use is rejected with -50 and no
     // target.
     if( ID == 2016) {
         // Score the top X cards of the deck
         if(vrs.Plrs[p].DeckCtr() > 1) {    
             // Caps the look-ahead at the deck size; for example, X=5 with three cards looks at
             // three.
             int xx = (int)X; int dctr = vrs.Plrs[p].DeckCtr(); if(xx > dctr) { xx = dctr; }
             int crds[] = new int[xx];
             double scrs[] = new double[xx];
             double max = 0;
             for(int i = 0; i < xx; i++) {
                 // Index 0 is the top of the deck, because cards are read from the end of the Deck
                 // array downward.
                 crds[i] = vrs.Plrs[p].Deck[dctr-1-i];
                 scrs[i] = 0;
                 if(vrs.Plrs[p].DeckMaster[crds[i]].CrdType == 1) {
                   // Type-1 cards are penalised when ShipCtr is 7 and type-2 cards when StructCtr
                   // is 5; otherwise each gains 1 before its static score is added.
                   if(vrs.Plrs[p].ShipCtr() == 7) { scrs[i] -= 5; } else { scrs[i] += 1; }
                 } 
                 if(vrs.Plrs[p].DeckMaster[crds[i]].CrdType == 2) {
                   if(vrs.Plrs[p].StructCtr() == 5) { scrs[i] -= 5; } else { scrs[i] += 1; }
                 }
                 scrs[i] += Score.StaticCardScore(p, crds[i], -1);
                 // max starts at 0, so AiTmpTarget is set only by a card with a strictly positive
                 // score, and it points to the first card with the highest score.
                 if(scrs[i] > max) { max = scrs[i]; vrs.AiTmpTarget = i; }
                 score += scrs[i];
             }
             // When the look-ahead cards sum to more than zero, the use is rejected. Otherwise the
             // best single card's score is returned, and a non-positive best clears the target.
             if(score > 0) { score = -50; vrs.AiTmpTarget = -1; } 
             else { score = max; if(score <= 0) {vrs.AiTmpTarget = -1;} }
         } else { score = -50; vrs.AiTmpTarget = -1; }
     }
     if(ID == 2014 && !Aiopp_IsAlly){
       Sims.SetMods(3.5, 6, 1.5, 2, 5, 1);
       score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true); 
     }     
     return score;
  }    
  
  /**
   * Scores branches keyed on deck and hand counts, on how the card fares in simulation, and on the
   * hundreds digit of X.
   */
  public static double ActiScorer_09(int p, int c, int s, int t,  int ID, double X) {
     double score = 0;  
     boolean Aiopp_IsAlly = false;
     if(vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team){
       Aiopp_IsAlly = true; 
     }
     int tplr = (int)Math.floor(t/100);
     if(tplr == vrs.ActPlr){}
     if((ID == 2105) && (!Aiopp_IsAlly)) {
       Sims.SetMods(1, 4, 1, 1, 4, 1);
       score =  Sims.BoardScore(p, c, s, -1, ID, (int)X, true, true, true);
       // X is raised to the deck size when the deck holds more; for example, X=2 with five cards
       // gives 7.5*5=37.5.
       if(vrs.Plrs[p].DeckCtr() > X) {X = vrs.Plrs[p].DeckCtr();}
       score += 7.5 * X;
     }
     if(ID == 2103){
       // 2103 is scored without a simulation: 20 minus the activation cost with an empty hand and
       // a non-empty deck, otherwise -15.
       if(vrs.Plrs[p].HandCtr() == 0 && vrs.Plrs[p].DeckCtr() > 0) {
         score = 20 - Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].ActiCost);
       } else { score = -15; }
     }
     if(((ID == 2096) || (ID == 2097) ) && (!Aiopp_IsAlly)) {
         double st_aft;
         // The card's static score is taken before the simulation, for comparison with its state
         // afterwards at index p+4.
         double st_bef = Score.StaticCardScore(p, c, s);
         Sims.SetMods(1, 4, 1, 1, 1, 1);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
         boolean alive = false;
         // Slots below 5 are structures and slots 5 and above are ships, read at index s-5.
         if(s < 5) {
           if(vrs.Plrs[p+4].Structs[s] >= 0) {alive = true;}
         } else {
           if(vrs.Plrs[p+4].Ships[s-5] >= 0) {alive = true;}
         }
         if(alive) { st_aft = Score.StaticCardScore(p+4, c, s); } 
         else { st_aft = 0; }
         score = score + st_aft - st_bef;
         // If the card is still present after the simulation, 2.5 per unit of X is added. If it is
         // not, the whole result is cut to a quarter.
         if(alive) { score += (X * 2.5); } else { score *= 0.25; }
     }
     if((ID == 2084) && (!Aiopp_IsAlly)) {
         Sims.SetMods(1, 4, 1, 1, 1, 1);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
     }      
     if((ID == 2074) && (!Aiopp_IsAlly)) {
         Sims.SetMods(1, 2, 1, 1, 4, 1);
         score =  Sims.BoardScore(p, c, s, -1, ID, (int)X, true, true, true);
         int actCtr = Msc.RndDecr(vrs.Plrs[vrs.AiOpp].DrawCard);
         // Adds 10 per unit of the smaller of X and the AI opponent's DrawCard value; for example,
         // X=4 and DrawCard 2 add 20.
         if(X >= actCtr) {score += (actCtr * 10);} else {score += (X * 10);}        
     }     
     if((ID == 2071) && (!Aiopp_IsAlly)) {
         Sims.SetMods(1, 5, 1, 1.15, 8, 1);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
     }       
     if(ID == 2048){
       // Only a hundreds digit of 3 is scored; for example, X=312 qualifies. Any other digit
       // leaves 0.
       int pasv = (int)Math.floor(0.01*X);
       if(pasv == 3 && !Aiopp_IsAlly){
         Sims.SetMods(1.5, 4, 1, 2, 6, 1.5);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
       }      
     }        
     if((ID == 2039) && (!Aiopp_IsAlly)) {
       Sims.SetMods(1, 4, 1, 1, 8, 1);
       score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
     } 
     if((ID == 2038) && (!Aiopp_IsAlly)) {
       Sims.SetMods(1, 4, 1, 1, 4, 1);
       score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
     }      
     // The hundreds digit picks between two sets of SetMods values. Digits other than 1 and 2
     // leave 0.
     if(ID == 2025){
       int pasv = (int)Math.floor(0.01*X);
       if(!Aiopp_IsAlly) {
           if(pasv == 1){
             Sims.SetMods(1.5, 4, 1, 2.5, 5, 1.33);
             score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
           }
           else if(pasv == 2){
             Sims.SetMods(1.5, 4, 1, 1, 4, 1);
             score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
           }  
       }    
     }       
     if(ID == 2019 && !Aiopp_IsAlly){
       // Only slots 6 to 10 are scored, and each is paired with structure slot s-6; for example,
       // s=7 checks Structs[1]. That structure must exist and CombatCtr must be above zero.
       if(s > 5 && s < 11) {
         if(vrs.Plrs[p].Structs[s-6] >= 0) {
           if(Msc.RndDecr(vrs.Plrs[p].CombatCtr) > 0) {
             Sims.SetMods(5, 6, 1, 4, 4, 1);
             score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
           }
         }
       }
     }           
     if(ID == 2017 && !Aiopp_IsAlly){
         Sims.SetMods(1.5, 8, 1, 2, 4, 1);
         score =  Sims.BoardScore(p, c, s, t, ID, (int)X, true, true, true);
     }          
     return score;
  }          
}
