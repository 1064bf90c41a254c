/*
 * Scores one candidate card action for the AI as a double, where a higher value means the action
 * is more worth taking. ActionScores sends each action ID to one of six scorer methods. Each
 * scorer first checks whether the AI's opponent AiOpp is on the same team as the acting player
 * ActPlr, and whether the target belongs to ActPlr. It then runs only the branch whose ID matches.
 * Most branches set six factors with Sims.SetMods, read the simulated position from
 * Sims.BoardScore, and then add bonuses or apply a floor that swaps a weak result for 0 or a fixed
 * negative value. Two branches in ActionScorer_03 run the action on player slots ActPlr+4 and
 * AiOpp+4, prepared by Sims.SimInit, and compare them with the live slots.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.cardgen.Cini;

import static net.torlenix.hd3.Msc.RndDecr;
import static net.torlenix.hd3.vrs.*;
import net.torlenix.hd3.render.Btl;
import net.torlenix.hd3.dat.Card;

/**
 * Has only static methods and no fields. Every scorer takes the same six parameters, so
 * ActionScores can pass them on unchanged.
 */
public class ActnA1
{
// Action Scoring functions
// The action calculation is based 1 of 2 methods:
// 1. Simplistic: for cards with simple functionality, the score is returned according to the ID and, where appropriate, the X- parameter

// 2. Sim-based: for more complicated effects, the action of the effect is simulated on a copy of the board and this location is scored

    public static double ActionScores(int p, int c, int s, int t, int ID, double X)
    {// Action Scores; where possible score the action as simply as possible:
//  p: activ player
//  c: card
//  s: effect-owner
//  t: effect-target (target player * 100 + position)
//  ID: which action is being scored
//  X: X-value of action; where needed two values are packed into X as tens and units

        double score=0;

        // Routing uses the ID alone, and several IDs share one scorer. Each scorer then tests ID
        // again to pick its branch. A new action therefore needs a case here and a matching branch
        // in the chosen scorer; a routed ID with no matching branch scores 0. For example, 2400
        // goes to ActionScorer_01, where it is handled in the basic direct damage group together
        // with 2445, 2479, 2501 and 2510.
        switch(ID)       // Standard scoring of a specific unique effect; based on expected value of difference
        {
            // X arrives as a double, but most branches hand (int)X to BoardScore. Packed values
            // are split with Math.floor(0.1*X) for the tens and X%10 for the units, so X=23 gives
            // 2 and 3.
            case 2400: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2401: score=ActionScorer_02(p,c,s,t,ID,X); break;
            case 2402: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2403: score=ActionScorer_02(p,c,s,t,ID,X); break;
            case 2404: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2405: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2406: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2407: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2408: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2409: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2410: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2411: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2412: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2413: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2414: score=ActionScorer_05(p,c,s,t,ID,X); break;
            case 2415: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2416: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2417: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2418: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2419: score=ActionScorer_05(p,c,s,t,ID,X); break;
            case 2420: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2421: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2422: score=ActionScorer_05(p,c,s,t,ID,X); break;
            case 2423: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2424: score=ActionScorer_05(p,c,s,t,ID,X); break;
            case 2425: score=ActionScorer_05(p,c,s,t,ID,X); break;
            case 2426: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2427: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2428: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2429: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2430: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2431: score=ActionScorer_05(p,c,s,t,ID,X); break;
            case 2432: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2433: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2434: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2435: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2436: score=ActionScorer_02(p,c,s,t,ID,X); break;
            case 2437: score=ActionScorer_05(p,c,s,t,ID,X); break;
            case 2438: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2439: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2440: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2441: score=ActionScorer_05(p,c,s,t,ID,X); break;
            case 2442: score=ActionScorer_05(p,c,s,t,ID,X); break;
            case 2443: score=ActionScorer_02(p,c,s,t,ID,X); break;
            case 2444: score=ActionScorer_05(p,c,s,t,ID,X); break;
            case 2445: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2446: score=ActionScorer_02(p,c,s,t,ID,X); break;
            case 2447: score=ActionScorer_02(p,c,s,t,ID,X); break;
            case 2448: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2449: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2450: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2451: score=ActionScorer_05(p,c,s,t,ID,X); break;
            case 2452: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2453: score=ActionScorer_02(p,c,s,t,ID,X); break;
            case 2454: score=ActionScorer_05(p,c,s,t,ID,X); break;
            case 2455: score=ActionScorer_05(p,c,s,t,ID,X); break;
            case 2456: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2457: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2458: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2459: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2460: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2461: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2462: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2463: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2464: score=ActionScorer_05(p,c,s,t,ID,X); break;
            case 2465: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2466: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2467: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2468: score=ActionScorer_02(p,c,s,t,ID,X); break;
            case 2469: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2470: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2471: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2472: score=ActionScorer_02(p,c,s,t,ID,X); break;
            case 2473: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2474: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2475: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2476: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2477: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2478: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2479: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2480: score=ActionScorer_02(p,c,s,t,ID,X); break;
            case 2481: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2482: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2483: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2484: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2485: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2486: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2487: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2488: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2489: score=ActionScorer_05(p,c,s,t,ID,X); break;
            case 2490: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2491: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2492: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2493: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2494: score=ActionScorer_05(p,c,s,t,ID,X); break;
            case 2495: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2496: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2497: score=ActionScorer_05(p,c,s,t,ID,X); break;
            case 2498: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2499: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2500: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2501: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2502: score=ActionScorer_02(p,c,s,t,ID,X); break;
            case 2503: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2504: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2505: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2506: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2507: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2508: score=ActionScorer_05(p,c,s,t,ID,X); break;
            case 2509: score=ActionScorer_05(p,c,s,t,ID,X); break;
            case 2510: score=ActionScorer_01(p,c,s,t,ID,X); break;
            case 2511: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2512: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2513: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2514: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2515: score=ActionScorer_05(p,c,s,t,ID,X); break;
            case 2516: score=ActionScorer_02(p,c,s,t,ID,X); break;
            case 2517: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2518: score=ActionScorer_04(p,c,s,t,ID,X); break;
            case 2519: score=ActionScorer_02(p,c,s,t,ID,X); break;
            case 2520: score=ActionScorer_03(p,c,s,t,ID,X); break;
            case 2521: score=ActionScorer_02(p,c,s,t,ID,X); break;

            // 2799 is the only ID routed to ActionScorer_06. That scorer compares global aura
            // scores and does not call BoardScore.
            case 2799: score=ActionScorer_06(p,c,s,t,ID,X); break;

            default:
            { // fallback scorer : pick randomly
                // Any ID without a case, including every ID between 2521 and 2799, gets a uniform
                // random value in [0, 5). Two calls for the same action can therefore rank it
                // differently.
                score=Math.random()*5;
            } break;
        } // end of scoring routine switch


        // No clamping is applied. The result can be a scorer's negative value, 0, or any size that
        // BoardScore plus the bonuses produce.
        return score;

    }


    /**
     * Scores damage and destruction actions. Every branch here needs Aiopp_IsAlly to be false, so
     * when AiOpp shares ActPlr's team this method returns 0 for any ID.
     */
    public static double ActionScorer_01(int p,int c,int s,int t,int ID,double X)
    {// Scoring routine for actions using the direct evaluation method and only evaluating for destruction/damage purposes
        double score=0;
        boolean Aiopp_IsAlly=false;  // is the AI opponent also an ally?
        boolean Allied_target=false;  // is the target of the action an allied unit?

        // The team test uses ActPlr, not the p parameter. Both flags are worked out once, before
        // any branch runs.
        if(Plrs[ActPlr].Team==Plrs[AiOpp].Team)Aiopp_IsAlly=true;
        // t packs player*100 + position, so t=307 gives tplr 3. Integer division has already
        // dropped the position before Math.floor sees the value.
        int tplr=(int)Math.floor(t/100);  // player targeted by action target
        // Branches for effects that hit one's own side require Allied_target. Branches that damage
        // an enemy require it to be false.
        if(tplr==ActPlr)Allied_target=true;



    // The floor grows with X: with X=4 a board score under 6 becomes 0. Passing -1 instead of t
    // gives BoardScore no single target.
    if(ID==2483 && !Aiopp_IsAlly)
    {// Bomp to to round inexpensive target and opening battlefront
        Sims.SetMods(2,4,1,1,1,1);
        score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
        if(score<1.5*X)score=0;
    }


        // This floor is 2.5X, so X=4 needs at least 10.
        if(ID==2482 && !Aiopp_IsAlly)
        {// opening battlefront
            Sims.SetMods(2,4,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            if(score<2.5*X)score=0;
        }

        // This floor is the lowest X-scaled one in this scorer: X=4 needs only 5.
        if(ID==2477 && !Aiopp_IsAlly)
        { // plinky
            Sims.SetMods(2,4,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            if(score<1.25*X)score=0;
        }

        // This branch uses a fixed floor of 10 regardless of X.
        if(ID==2467 && !Aiopp_IsAlly)
        { // standard assault
            Sims.SetMods(2,5,1.5,1.5,3.0,1.0);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            if(score<10)score=0;
        }
        // Same factors and floor as 2467, but this branch passes t and requires the target to be
        // the acting player's own unit.
        if(ID==2466 && !Aiopp_IsAlly && Allied_target)
        { // Standard Mutual Assault  M2P
                Sims.SetMods(2,5,1.5,1.5,3.0,1.0);
                score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
                if(score<10)score=0;
        }


       // Uses the simulated score, then applies a penalty and a high floor. Anything under 20
       // becomes -33, so a 0 from the simulation is also rejected.
       if(ID==2460 && !Aiopp_IsAlly && Allied_target)
       { // Maximal Assault (burn self)
            Sims.SetMods(1.15,2.5,2,1.25,5,1);
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
            if(score>0) {
                // Positions 5 to 11 map to Ships indices 0 to 6, so position 5 reads Ships[0]. The
                // ship is looked up in player p's arrays.
                int tgt=Plrs[p].Ships[t % 100 - 5];
                // The 20 point penalty applies only if all of these hold: the target can attack,
                // it has no Immobile ability (HasAbilID below 0), and RndDecr of its attack is at
                // least RndDecr of its defence plus X. Example: attack 6, defence 3, X=2 gives 6
                // >= 5, so a score of 35 drops to 15 and the floor then makes it -33.
                if (Plrs[p].DeckMaster[tgt].CanAttack && Plrs[p].DeckMaster[tgt].HasAbilID(Card.Immobile) < 0 &&
                        Msc.RndDecr(Plrs[p].DeckMaster[tgt].CurrAtt) >= Msc.RndDecr(Plrs[p].DeckMaster[tgt].CurrDef) + X) {
                    score -= 20;
                }
            }
            if(score<20)score=-33;
        }


        // Besides the usual checks, p must have at least one ship. There is no floor, so a
        // negative BoardScore result is returned as is.
        if(ID==2459 && Plrs[p].ShipCtr()>0 && !Aiopp_IsAlly && !Allied_target)
        {// vifrostar spiral
            Sims.SetMods(2,4,1,1.5,5,1.5);
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
        }

        // No floor here either; the simulated score for the enemy target is used directly.
        if(ID==2458 && !Aiopp_IsAlly && !Allied_target)
        { // flashy blast
            Sims.SetMods(2,5,1.5,1.5,3.0,1.0);
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
        }

        // Untargeted, with the same factors as 2467 and a floor of 10.
        if(ID==2457 && !Aiopp_IsAlly)
        { //disinti blast
            Sims.SetMods(2,5,1.5,1.5,3.0,1.0);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            if(score<10)score=0;
        }

        // X is added only to a positive score, before the test against 10. A score of 6 with X=4
        // reaches 10 and passes. Anything still under 10, including 0, becomes -33.
        if(ID==2452 && !Aiopp_IsAlly && Allied_target)
        { // zillonicle blast (burn self)
            Sims.SetMods(1.25,2.5,2,1,5,1);
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
            if(score>0){ score+=X;}
            if(score<10)score=-33;
        }

        // Uses the highest fixed floor in this scorer, 15.
        if(ID==2439 && !Aiopp_IsAlly)
        {// natka droid
            Sims.SetMods(2,5,1.5,1.5,3,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            if(score<15)score=0;
        }


        // A floor of 8 lets lower-valued outcomes through than the other standard branches here.
        if(ID==2435 && !Aiopp_IsAlly)
        {// lorvel affray : Allowing low  value targets
            Sims.SetMods(2,5,1.5,1.5,3,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            if(score<8)score=0;
        }


        // Targeted, with no floor; the simulated score is returned directly.
        if(ID==2433 && !Aiopp_IsAlly && !Allied_target)
        { // emb spurts
            Sims.SetMods(2,5,1.5,1.5,3.0,1.0);
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
        }


        // Untargeted, with a floor of 10.
        if(ID==2430 && !Aiopp_IsAlly)
        { // Hellbarrier array
            Sims.SetMods(2,5,1.5,1.5,3.0,1.0);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            if(score<10)score=0;
        }

        // Requires an own-side target and uses its own factor set. No floor is applied.
        if(ID==2408 && !Aiopp_IsAlly && Allied_target)
        { //burn clear
            Sims.SetMods(1.25,2.5,2.25,1,5,1);
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
        }

        // Untargeted, with a floor of 10 and a first factor of 2 and second of 4.
        if(ID==2406 && !Aiopp_IsAlly)
        { // zekba assault
            Sims.SetMods(2,4,1.5,1.5,3,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            if(score<10)score=0;
        }

        // Scores with the target passed in. A result under 3.5 becomes 0 before the sync bonus is
        // considered.
        if((ID==2400 || ID==2445|| ID==2479|| ID==2501|| ID==2510) && !Aiopp_IsAlly && !Allied_target)
        { // Basic direct damage
            Sims.SetMods(1.25,2.5,1.5,1,1,1);
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
            if(score<3.5)score=0;

            if(score>0)
            {
                int i;
                // AIsyncDam holds seven slots per player, and this picks AiOpp's block by t's
                // position. With AiOpp=1 and t=108, i = 7 + 3 = 10. The block is chosen by AiOpp,
                // not by tplr.
                i= AiOpp*7+t%100-5;
                // The stored value is added, scaled by SyncDamMod, only when it is below the
                // current score. With score 8 and a stored 5, the score grows by SyncDamMod*5; a
                // stored 9 adds nothing.
                if(Plrs[ActPlr].AIsyncDam[i]<score)
                {
                    score+=SyncDamMod*Plrs[ActPlr].AIsyncDam[i];
                }
            }
        }




return score;
    }




    /**
     * Scores actions that lower power. The branches for 2519 and 2516 do not check Aiopp_IsAlly
     * and decide only on Allied_target. Several other branches turn low scores into -33 by chance
     * instead of by a fixed floor.
     */
    public static double ActionScorer_02(int p,int c,int s,int t,int ID,double X)
    {// Scoring routine for actions that reduce power (but not defence)
        double score=0;
        boolean Aiopp_IsAlly=false;  // is the AI opponent also an ally?
        boolean Allied_target=false;  // is the target of the action an allied unit?

        if(Plrs[ActPlr].Team==Plrs[AiOpp].Team)Aiopp_IsAlly=true;
        int tplr=(int)Math.floor(t/100);  // player targeted by action target
        if(tplr==ActPlr)Allied_target=true;

        // Adds 1.25*ShipCtr*0.5 per unit of X, plus one extra step when the units digit is 0. X=3
        // with 4 ships adds 7.5, and X=0 with 4 ships adds 2.5. A total under 6.5 becomes -10.
        if(ID==2521 && !Aiopp_IsAlly)
        { // forq arm X0 reduce
            Sims.SetMods(1,4,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            score+= (X%10)*1.25*Plrs[p].ShipCtr()*0.5;
            if(X%10==0)score+= 1.25*Plrs[p].ShipCtr()*0.5; // addition for non-grouped action
            if(score<6.5)score=-10;
        }


        // An own-side target costs -100. An enemy target is simulated, with 1.5X added, only when
        // it is a ship slot from 5 to 11 that holds a card whose HasActi is above 0. Any other
        // target keeps 0.
        if(ID==2519)
        { // C2 Destabilised 2
            if(Allied_target)score-=100;
            else
            {
                // For a non-negative t this equals t%100, the position part of the packed target.
                int tarship=t-tplr*100;
                if (tarship >=5 && tarship <= 11 && Plrs[tplr].Ships[tarship-5]>=0 && (Plrs[tplr].DeckMaster[Plrs[tplr].Ships[tarship-5]].HasActi>0) )
                {// valid actionable ship
                    Sims.SetMods(1,4,1,1,4,1);
                    score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
                    score+= 1.5*X;
                }
            }
        }
        // The cutoff at 100 runs in opposite directions. Own-side targets need X of at least 100
        // and gain 0.01X (X=150 gives +1.5). Enemy targets need X of at most 100 and gain
        // (100-X)*0.025 (X=60 gives +1.0). X of exactly 100 is simulated in both cases.
        if(ID==2516)
        { // C2 Drone loss
            if(Allied_target){
                if(X<100)score-=100; // don't target allied units under 100
                else{
                Sims.SetMods(1,4,1,1,4,1);
                score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
                score+= 0.01*X;
                }
            }
            else
            {
                if(X>100)score-=100; // don't target units over 100
                else {
                    Sims.SetMods(1, 4, 1, 1, 4, 1);
                    score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
                    score += (100-X)*0.025;
                }
            }
        }

        // Untargeted, with a floor of 10 that turns weaker results into 0.
        if(ID==2502 && !Aiopp_IsAlly)
        { // pulse virus
            Sims.SetMods(2,4,1.5,1,2,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            if(score<10)score=0;
        }

        // No floor, so the simulated score, negative or not, is returned.
        if(ID==2472 && !Aiopp_IsAlly)
        {// zekba abl crisis
            Sims.SetMods(1,4,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
        }

        if(ID==2468 && !Aiopp_IsAlly)
        {// zekba abl aggrieve
            Sims.SetMods(1.5,5,1,1,8,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            // Math.random() is in [0,1), so any score of 0.25 or more is kept for certain. A score
            // of 0 or below practically always becomes -33. Between those, a score of 0.1 is
            // replaced with probability 0.6.
            if(score<15) {
                if (Math.random() > 4 * score) score = -33;
            }
        }

        // Requires an own-side target. With the factor 6, any score from about 0.167 up survives,
        // and a score of 0.1 survives 60 percent of the time.
        if(ID==2453 && !Aiopp_IsAlly && Allied_target)
        { // boil mists (burn self)
            Sims.SetMods(1,5,1,1,8,1);
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
            if(score<10) {
                if (Math.random() > 6 * score) score = -33;
            }
        }

        // Same chance rule as 2468 (factor 4), but with a fourth SetMods factor of 2.
        if(ID==2447 && !Aiopp_IsAlly)
        {// lull power
            Sims.SetMods(1.5,5,1,2,8,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            if(score<15) {
                if (Math.random() > 4 * score) score = -33;
            }
        }

        // Targeted at an enemy unit, with no floor.
        if(ID==2446 && !Aiopp_IsAlly && !Allied_target)
        {//  extinguisher
            Sims.SetMods(1,4,1,2,8,1);
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
        }

        // The factor 12 means scores from about 0.083 up are always kept. A score of 0 or below
        // practically always becomes -33.
        if(ID==2443 && !Aiopp_IsAlly && !Allied_target)
        {//lull drifts
            Sims.SetMods(1,4,1,2,8,1.5);
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
            if(score<5){
                if (Math.random() > 12 * score) score = -33;
            }
        }

        // Untargeted, with a fixed floor of 10 that gives 0.
        if(ID==2436 && !Aiopp_IsAlly)
        {// neat fuzzes
            Sims.SetMods(2,4,1.5,1,6,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            if(score<10)score=0;
        }

        // No floor. This branch sets the largest first three factors in this scorer.
        if(ID==2403 && !Aiopp_IsAlly)
        { // asper glow
            Sims.SetMods(4,7,4,1,1,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
        }

        // Targeted at an enemy unit. With the factor 8, scores from 0.125 up are always kept.
        if(ID==2401 && !Aiopp_IsAlly && !Allied_target)
        { // Phalstall burst (Burn opponent)
            Sims.SetMods(1,1,1,5,8,5);
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
            if(score<7.5){
                if (Math.random() > 8 * score) score = -33;
            }
        }


        return score;
    }





    /**
     * Scores actions that act on hand, deck, scrap and energy stock. Branches 2512, 2511, 2505,
     * 2412, 2409, 2407/2507 and 2402 do not require Aiopp_IsAlly to be false. Several of these
     * skip BoardScore and score the counts directly.
     */
    public static double ActionScorer_03(int p,int c,int s,int t,int ID,double X)
    {// Scoring routine for actions using the direct evaluation method and primarily hand & lbry manipulation
        double score=0;
        boolean Aiopp_IsAlly=false;  // is the AI opponent also an ally?
        boolean Allied_target=false;  // is the target of the action an allied unit?

        if(Plrs[ActPlr].Team==Plrs[AiOpp].Team)Aiopp_IsAlly=true;
        int tplr=(int)Math.floor(t/100);  // player targeted by action target
        if(tplr==ActPlr)Allied_target=true;


        // Adds 1.25*X*ShipCtr*0.5. X=2 with 3 ships adds 3.75. A total under 6.5 becomes -10.
        if(ID==2520 && !Aiopp_IsAlly)
        { // spooky hollow (scrap XX single)
            Sims.SetMods(1,4,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            score+= 1.25*X*Plrs[p].ShipCtr()*0.5;
            if(score<6.5)score=-10;
        }

        if(ID==2517 && !Aiopp_IsAlly)
        { // odd patriot turn (scrap X than XX)
            Sims.SetMods(1,4,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            // Tens plus units of X are weighted by ship count and by RndDecr of CombatCtr. X=21
            // with 4 ships and a CombatCtr value of 1 adds 3*1.25*4*0.5 = 7.5. If CombatCtr's
            // value is 0, the bonus is 0.
            score+= (Math.floor(0.1*X)+X%10)*1.25*Plrs[p].ShipCtr()*0.5 * RndDecr(Plrs[p].CombatCtr);
            if(score<10)score=-10;
        }

        if(ID==2513 && !Aiopp_IsAlly)
        { // zeth donation(X)
            Sims.SetMods(1,4,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            int i,eng;
            eng=0;
            // Sums RndDecr of all eight EngStock entries of AiOpp. The loop bound of 8 matches the
            // eight-entry energy arrays used across this class.
            for(i=0;i<8;i++)eng+=RndDecr(Plrs[AiOpp].EngStock[i]);
            // Once the opponent's stock is above 12, or the simulation is positive, the simulated
            // score is thrown away and replaced by 0.35 per pip. 20 pips give 7.0 and pass; 19
            // pips give 6.65 and fall under the floor to -25.
            if(eng>12 ||  score > 0 )score=eng*0.35;
            if(score<7)score=-25;
        }


        if(ID==2512)
        { // zeth skills(XX)
            int ctr=0;
            int i;
            for(i=0;i<8;i++)
                if(RndDecr(Plrs[p].BaseEng[i])==0)ctr++;
            // Squaring favours many empty entries: 3 gives 2.25 and 4 gives 4. With none empty the
            // action scores -15.
            score=ctr*ctr*0.25;
            if(ctr==0)score=-15;
        }


        if(ID==2511)
        { // madbug battlerage(XX)
            int startstock=0;
            int engstock, i ;
            // Only this branch and 2412/2409 read p's EngStock before the action. The costs of
            // card c are subtracted to get the stock left after paying.
            for(i=0;i<8;i++)startstock+=RndDecr(Plrs[p].EngStock[i]);
            // subtract pips associated with ability
            engstock=startstock-RndDecr(Plrs[p].DeckMaster[c].Eng1Cost)-RndDecr(Plrs[p].DeckMaster[c].Eng2Cost);
            // The units digit of X must be nonzero, because integer division by zero throws
            // ArithmeticException. Example: X=23, start 10, costs 2 and 1 give engstock 7; 7/3 =
            // 2, times 2 = 4, so (4-10)*1.5 = -9.
            score = (  (int)Math.floor(engstock / ((int)X % 10)) *((int)Math.floor(0.1*X))   - startstock)*1.5;
        }

        if(ID==2506 && !Aiopp_IsAlly)
        { // cosmoly ability : scrap any gv  (X)
            Sims.SetMods(2,4,1,1.5,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
        }

        if(ID==2505)
        { // Legacy template ability : scrap X engine : bonus per multiple of the X value
            // The tens digit times 10, so X=31 gives 30.
            score=Math.floor(0.1*X)*10;
            // The cast binds before %, so the units digit of X picks the race slot; X=31 reads
            // slot 1. The score doubles when that slot's TotEngGen is below AvgCrdCst, so 30
            // becomes 60.
            int majrace = (int) X%10  ;
            if(Plrs[ActPlr].TotEngGen[majrace]<Plrs[ActPlr].AvgCrdCst[majrace])score*=2;
        }

        if(ID==2503 && !Aiopp_IsAlly)
        { // dark seed adhedral (X)
            Sims.SetMods(1,4,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            int i,eng;
            eng=0;
            for(i=0;i<8;i++)eng+=RndDecr(Plrs[AiOpp].EngStock[i]);
            // Same trigger as 2513, but the result is 0.35 times the opponent's stock minus p's
            // stock. Opponent 25 and own 10 give 5.25, which the floor turns into -25.
            if(eng>12 ||  score > 0 )
                {
                    score=eng*0.35;
                for(i=0;i<8;i++)score-=RndDecr(Plrs[p].EngStock[i])*0.35;
                }
            if(score<7)score=-25;
        }

        if(ID==2500 && !Aiopp_IsAlly )
        { // Laplach mode  : opp scraps
            Sims.SetMods(1,4,1,1,1,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);

            // Scrap[ScrapCtr()-1] is the last filled scrap entry. An empty scrap pile costs 5
            // points instead.
            if(Plrs[p].ScrapCtr()>0)score+=0.15 * Score.StaticCardScore(p,Plrs[p].Scrap[Plrs[p].ScrapCtr()-1],-1);
            else score-=5;

            // The floor of 10 is checked after the scrap bonus or penalty, and anything under it
            // becomes -33.
            if(score<10)score=-33;
        }

        if(ID==2498 && !Aiopp_IsAlly )
        { // Laplach mode  : opp XX

            Sims.SetMods(1,4,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);

            // X is a primitive parameter, so clamping it to the opponent's deck count only changes
            // the local copy. It caps the bonus when the deck is short.
            if(X>Plrs[AiOpp].DeckCtr())X=Plrs[AiOpp].DeckCtr();
            // The bonus grows faster than linearly: X=4 gives 3.5*4*1.4 = 19.6, and X=2 gives 8.4.
            score+= 3.5*X *(1+0.1*X);
            if(score<10)score=-33;
        }

        if(ID==2496 && !Aiopp_IsAlly )
        { // need gv (adn) cosmoly ability

            Sims.SetMods(1,4,1,1.5 ,4,1.5);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);

            // Units digit of X times the ships of both p and AiOpp, so X=2 with 3 and 2 ships
            // gives 10.
            int i = (((int)X%10) * (Plrs[p].ShipCtr() + Plrs[AiOpp].ShipCtr()));
            if(i>0)
            {
                // MajRace is treated as 1-based, hence the -1 before indexing. The bonus applies
                // only when ActPlr's TotEngGen for that race is below AvgCrdCst, and the shortfall
                // weighs 1.5 per point.
                int majrace=Plrs[p].DeckMaster[c].MajRace-1;
                if(Plrs[ActPlr].TotEngGen[majrace]<Plrs[ActPlr].AvgCrdCst[majrace])score+=i*0.25+(Plrs[ActPlr].AvgCrdCst[majrace]-Plrs[ActPlr].TotEngGen[majrace])*1.5;
            }
        }

        if(ID==2490 && !Aiopp_IsAlly )
        { // hollword pull (scrap X at target)

            Sims.SetMods(1,4,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);

            // Same clamp and formula as 2498, but without the -33 floor.
            if(X>Plrs[AiOpp].DeckCtr())X=Plrs[AiOpp].DeckCtr();
            score+= 3.5*X *(1+0.1*X);
        }


        if(ID==2487 && !Aiopp_IsAlly)
        { // vifrostar phase rift (adn target)
            Sims.SetMods(1,4,1,1,4,1);
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);

            // Only the units digit of X counts here, not multiplied by ships as in 2496 and 2418.
            int i  = (int)X%10 ;
            if(i>0)
            {
                int majrace=Plrs[p].DeckMaster[c].MajRace-1;
                if(Plrs[ActPlr].TotEngGen[majrace]<Plrs[ActPlr].AvgCrdCst[majrace])score+=i*0.25+(Plrs[ActPlr].AvgCrdCst[majrace]-Plrs[ActPlr].TotEngGen[majrace])*1.5;
            }

        }

        if(ID==2486 && !Aiopp_IsAlly)
        {// spare alpha cache ability (X) return strc to hand
            int ctr=0,scrd;
            int i ;
            // Walks the scrap pile from the last entry backwards. It takes up to X cards with
            // CrdType 3 and adds 0.15 of each one's StaticCardScore.
            for(i=Plrs[p].ScrapCtr()-1;i>=0;i--)
            {
                if(ctr<X)
                {
                scrd=Plrs[p].Scrap[i];
                if(Plrs[p].DeckMaster[scrd].CrdType==3 )
                {score += 0.15 * Score.StaticCardScore(p, scrd, -1); ctr++;}
                }
            }
            // If fewer than X such cards exist, the partial sum shrinks to 15 percent of itself.
            if(ctr<X)score=score*0.15;
        }

        if(ID==2484 && !Aiopp_IsAlly)
        {// orev abl skill xenotelepath  : unit discard phase
            // cards in opp's hand
            score=Plrs[AiOpp].HandCtr()+Plrs[AiOpp].ShipCtr()+Plrs[AiOpp].StructCtr();
            // Counts the opponent's hand, ships and structures. The count rises by half when
            // RndDecr of p's CrrHP times 5 is below RndDecr of MaxHP, that is, under a fifth of
            // maximum.
            if(RndDecr(Plrs[p].CrrHP)*5<RndDecr(Plrs[p].MaxHP))score*=1.5;

            // Counts under 8 give 0. Others are squared, so 10 becomes 100.
            if(score<8)score=0;
            else score*=score;
        }


        if(ID==2481 && !Aiopp_IsAlly)
        {// ranquillin make haste (X)
            Sims.SetMods(1,4,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);

            int i ;

           // Scans the eight hand slots of AiOpp; a negative entry marks an empty slot.
           for(i=0;i<8;i++){
               int h=Plrs[AiOpp].Hand[i];
               if(h>=0){
                   score+=1.5*X;
                   // Each occupied slot adds 1.5X, and more by RndDecr of its first energy cost:
                   // another 1.5X at 0, 0.75X at 1, and 0.35X when the cost is at most X. With
                   // X=2, three cards costing 0 add 18.
                   int cst=RndDecr(Plrs[AiOpp].DeckMaster[h].Eng1Cost);
                   if(cst==0)score+=1.5*X;
                   else if(cst==1)score+=0.75*X;
                       else if(cst<=X)score+=0.35*X;
               }

           }

            // Needs at least 4.5X in total, so X=2 needs 9.
            if(score<4.5 * X)score=0;
        }


        if(ID==2475 && !Aiopp_IsAlly)
        { // drevliuo ser post withdrawl (X)
            Sims.SetMods(1,4,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            int i,eng;
            eng=0;
            for(i=0;i<8;i++)eng+=RndDecr(Plrs[AiOpp].EngStock[i]);
            // Replaces the simulated score by 0.35 per opponent pip only when the opponent holds
            // more than 12. There is no floor.
            if(eng>12)score=eng*0.35;
        }

        if(ID==2462 && !Aiopp_IsAlly && Allied_target)
        {// bhavibhu end-capacitor (self X)
            Sims.SetMods(1,4,1,1,4,1);
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
            // Adds RndDecr of both energy costs of card c to the simulated score of the own-side
            // target.
            score+=RndDecr(Plrs[p].DeckMaster[c].Eng1Cost) + RndDecr(Plrs[p].DeckMaster[c].Eng2Cost);
        }


        if(ID==2450 && !Aiopp_IsAlly)
        { // dept of elements : take control of a engineer
            Sims.SetMods(2,4,1,2.1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            // A high floor: under 25 becomes -33.
            if(score<25)score=-33;
        }

        if((ID==2432 || ID==2470|| ID==2473) && !Aiopp_IsAlly)
        { // draw a/b/c
            Sims.SetMods(1,4,1,1,8,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            // Adds 8 per unit of X on top of the untargeted simulation, so X=3 adds 24.
            score+=8*X;
        }


        if(ID==2428 && !Aiopp_IsAlly)
        { // pitcher
            Sims.SetMods(1,4,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            // X is clamped to the opponent's hand count, so X=3 against a 2-card hand scores as
            // X=2. X=3 unclamped adds 7.5*3*1.3 = 29.25.
            if(X>Plrs[AiOpp].HandCtr())X=Plrs[AiOpp].HandCtr();
            score+=7.5*X*(1+0.1*X);
        }


        if(ID==2427 && !Aiopp_IsAlly)
        { // ziggle zaggle : a dup instance
            Sims.SetMods(1,4,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            // The simulation must reach at least half of X, or the score becomes 0.
            if(2*score<X)score=0;

            int i;
            if(score>0)
            {
                int crdID=Plrs[p].DeckMaster[c].CardID;
                int dctr=Plrs[p].DeckCtr();
                int j=0;
                // Counts cards in p's Deck that share card c's CardID. Only when none remain does
                // a positive score rise by 75 percent.
                for(i=0;i<dctr;i++) if(Plrs[p].DeckMaster[Plrs[p].Deck[i]].CardID==crdID)j++;
                if(j==0)score*=1.75;
            }
        }


        if(ID==2420 && !Aiopp_IsAlly)
        {// ecluding terminus (check draw everth types)
            Sims.SetMods(1,4,1,1,4,1);
            // The simulated score counts half here.
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true)*0.5;
            int i,majrace,minrace;
            // Tens digit of X, so X=24 gives i = 2.
            i= (int)Math.floor(0.1 *X );
            majrace= Plrs[p].DeckMaster[c].MajRace - 1;
            if(Plrs[ActPlr].TotEngGen[majrace]<Plrs[ActPlr].AvgCrdCst[majrace])score+=i*0.25+(Plrs[ActPlr].AvgCrdCst[majrace]-Plrs[ActPlr].TotEngGen[majrace])*1.5;
            minrace= Plrs[p].DeckMaster[c].MinRace - 1;
            // The minor-race bonus uses the same rule as the major one, but only when MinRace-1 is
            // above 0.
            if(minrace>0){if(Plrs[ActPlr].TotEngGen[minrace]<Plrs[ActPlr].AvgCrdCst[minrace])score+=i*0.25+(Plrs[ActPlr].AvgCrdCst[minrace]-Plrs[ActPlr].TotEngGen[minrace])*1.5;}
        }


        if(ID==2418 && !Aiopp_IsAlly)
        { // cuitz xx/vc draw based on ships
            Sims.SetMods(1,4,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);

            int i,majrace;
            // Units digit of X times p's own ship count.
            i = ((int)X%10) *(Plrs[p].ShipCtr());
            if(i>0)
            {
                majrace=Plrs[p].DeckMaster[c].MajRace-1;
                if(Plrs[ActPlr].TotEngGen[majrace]<Plrs[ActPlr].AvgCrdCst[majrace])score+=i*0.25+(Plrs[ActPlr].AvgCrdCst[majrace]-Plrs[ActPlr].TotEngGen[majrace])*1.5;
            }
        }


        if(ID==2415 && !Aiopp_IsAlly)
        { // petz make way (X)
            Sims.SetMods(1,4,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);

            // The simulation must reach at least half of X, or the score becomes 0.
            if(2*score<X)score=0;

        }

        if(ID==2413 && !Aiopp_IsAlly && !Allied_target)
        {// overfire DISCARD =0   return a dont target allied card
            Sims.SetMods(2,4,1,3,6,1);
            // Targeted at an enemy unit, with no floor.
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
        }

        if(ID==2412)
        {// mad bug stage rush : gains -> hand shift
            int i,j;
            // Prepares the offset slots ActPlr+4 and AiOpp+4 that the next call acts on. The
            // comparison after it reads those slots against the live ones.
            Sims.SimInit(ActPlr+4,AiOpp+4 );
            // Adding 400 to t moves the target's player number by four, onto the offset slots;
            // t=105 becomes 505.
            Sims.ActionABs(ActPlr+4,c,s,t+400,ID,(int)X);
            for(i=0;i<8;i++)
            {
                // The per-race change in RndDecr of EngStock between the offset slot and the live
                // slot is summed as the base score.
                j=RndDecr(Plrs[ActPlr+4].EngStock[i]) - RndDecr(Plrs[ActPlr].EngStock[i]);
                score+=j;
                // Each gained pip earns 0.35 extra when the live stock for that race is below
                // AvgCrdCst.
                if(j>0)if( RndDecr(Plrs[ActPlr].EngStock[i])<Plrs[ActPlr].AvgCrdCst[i])score+=j*0.35; // bonus for important pip
            }
            if(score>0)
            {
                int crdID=Plrs[p].DeckMaster[c].CardID;
                int dctr=Plrs[p].DeckCtr();
                j=0;
                for(i=0;i<dctr;i++) if(Plrs[p].DeckMaster[Plrs[p].Deck[i]].CardID==crdID)j++;
                // A positive result gains a flat 15 when no card with card c's CardID is left in
                // p's Deck.
                if(j==0)score+=15;
            }
        }

        if(ID==2409)
        { // overfire, check scrap/pip changes from action
            int i,j;
            Sims.SimInit(ActPlr+4,AiOpp+4 );
            // Same comparison as 2412, but the action runs with no target.
            Sims.ActionABs(ActPlr+4,c,s,-1,ID,(int)X); // empty target
            for(i=0;i<8;i++)
            {
                j=RndDecr(Plrs[ActPlr+4].EngStock[i]) - RndDecr(Plrs[ActPlr].EngStock[i]);
                score+=j;
                if(j>0)if( RndDecr(Plrs[ActPlr].EngStock[i])<Plrs[ActPlr].AvgCrdCst[i])score+=j*0.35; // bonus for important pip
            }

            // Adds 20 for a gain or 5 otherwise, but only if p's deck is not empty and p's hand
            // holds fewer than 8. Otherwise 5 is subtracted.
            if(Plrs[p].DeckCtr()>0 && Plrs[p].HandCtr()<8){if(score>0)score+=20; else score+=5;} // amount in hand/deck available
            else score-=5;
        }


        if(ID==2407 || ID==2507)
        {// deregulator // pod structure value
            // t%100 indexes Structs directly, without the -5 offset used for ship positions. An
            // allied AiOpp or an own-side target gives -50.
            if(Aiopp_IsAlly || Allied_target)score=-50; // not valid for allied structures
            else score=Score.StaticCardScore(tplr,Plrs[tplr].Structs[t%100], t%100);
        }

        if(ID==2402)
        { // drone driver mode init
            // Tens weigh 5 and units 15, so X=12 gives 5 + 30 = 35. A major-race shortfall adds
            // 0.25X plus 3 per point of shortfall.
            score=Math.floor(0.1*X)*5+ (X%10)*15;
            int majrace=Plrs[p].DeckMaster[c].MajRace-1;
            if(Plrs[ActPlr].TotEngGen[majrace]<Plrs[ActPlr].AvgCrdCst[majrace])score+=0.25*X+(Plrs[ActPlr].AvgCrdCst[majrace]-Plrs[ActPlr].TotEngGen[majrace])*3;
        }


        return score;
    }





    /**
     * Scores temporary debuffs and bonuses. Several branches test Aiopp_IsAlly inside the branch,
     * so an allied AiOpp leaves the score at 0 and the floor then turns that into a negative
     * value.
     */
    public static double ActionScorer_04(int p,int c,int s,int t,int ID,double X)
    {// Scoring routine for actions using the direct evaluation method and only evaluating for temporary debuff/bonus purposes
        double score=0;
        boolean Aiopp_IsAlly=false;  // is the AI opponent also an ally?
        boolean Allied_target=false;  // is the target of the action an allied unit?

        if(Plrs[ActPlr].Team==Plrs[AiOpp].Team)Aiopp_IsAlly=true;
        int tplr=(int)Math.floor(t/100);  // player targeted by action target
        if(tplr==ActPlr)Allied_target=true;


        if(ID==2518)
        {// C2 alert mode
            if(!Aiopp_IsAlly)
            {
                Sims.SetMods(1,2,1,1.5,4,1);
                score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            }
            // An allied AiOpp leaves 0 here, which this floor turns into -10.
            if(score<7.5)score=-10;
        }


        if(ID==2514 )
        { // override syndrome // C2 translocation
            if(!Aiopp_IsAlly)
            {
                Sims.SetMods(1,2,1,1.5,4,1);
                score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
                // Adds 1.25 per ship per unit of X, so 4 ships with X=2 add 10.
                score+= Plrs[p].ShipCtr()*X*1.25;
            }
            // The score must reach 1.5 per opponent ship. With fewer than 3 opponent ships it must
            // also reach 10.
            if(score<Plrs[AiOpp].ShipCtr()*1.5)score=-10;
            if(Plrs[AiOpp].ShipCtr()<3)if(score<10)score=-10;
        }
        if(ID==2495 )
        { // overrule protocol
            if(!Aiopp_IsAlly && !Allied_target)
            {
                Sims.SetMods(2,4,1,1.5,4,1);
                score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
            }
            // Runs only for an enemy target when AiOpp is not an ally. Anything else, or a score
            // under 10, gives -10.
            if(score<10)score=-10;
        }

        if(ID==2493 )
        { // override protocol
            if(!Aiopp_IsAlly)
            {
                Sims.SetMods(1,2,1,1.5,4,1);
                score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            }
            // Same two floors as 2514, without the ship bonus.
            if(score<Plrs[AiOpp].ShipCtr()*1.5)score=-10;
            if(Plrs[AiOpp].ShipCtr()<3)if(score<10)score=-10;
        }

        if(ID==2492 )
        { // override protocol
            if(!Aiopp_IsAlly)
            {
                Sims.SetMods(1,4,1,1.25,6,1);
                score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            }
            // Untargeted, and under 15 gives -10.
            if(score<15)score=-10;
        }

        if(ID==2488 )
        { // HUM enforce directive  // look to restabilize
            if(!Aiopp_IsAlly )
            {
                Sims.SetMods(1,4,1,1.25,6,1);
                score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
            }
            // Targeted, and under 12.5 gives -10.
            if(score<12.5)score=-10;
        }

        if(ID==2485 && !Aiopp_IsAlly && !Allied_target)
        {// baggement ovvis
            Sims.SetMods(2,4,1,3,6,1);
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
            // Assumes the target is one of AiOpp's ship positions. A target with the Cloaked
            // ability scores 20 percent more.
            if(Plrs[AiOpp].DeckMaster[Plrs[AiOpp].Ships[t%100-5]].HasAbilID(Card.Cloaked)>=0)score*=1.2;
            // X=23 needs 34.5 + 1.05 = 35.55 before the score is kept.
            if(score<1.5*X+ (X%10)*0.35 )score=0; // needs X-values to function
        }

        if(ID==2478 && !Aiopp_IsAlly)
        {// mad bug ziggle
            Sims.SetMods(1,4,1,1,4,1);
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
        }

        if(ID==2476 && !Aiopp_IsAlly)
        {// power fad
            Sims.SetMods(1,4,1,1,4,0.75);
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
            // The check below applies only when t belongs to p.
            if(t>=0 && p==(int)Math.floor(t/100))
            {
                int shp;
                shp=t%100;
                // Reads p's ship at that position only if the slot is from 5 to 11 and holds a
                // card.
                if (shp >=5 && shp <= 11 && Plrs[p].Ships[shp-5]>=0)
                {int  att=RndDecr(Plrs[p].DeckMaster[Plrs[p].Ships[shp-5]].CurrAtt);
                            // A ship whose squared RndDecr attack exceeds 1.15 times the score
                            // cuts the score to a quarter. Attack 4 against a score of 10 gives 16
                            // > 11.5, so 2.5.
                            if(att*att>1.15*score)score*=0.25;
                }
                // This floor applies only to targets owned by p; other targets keep their
                // simulated score.
                if(score<15)score=0;
            }
        }

        if(ID==2474 )
        { // daily drone daze
            if(!Aiopp_IsAlly )
            {
                Sims.SetMods(1,4,1,1.25,6,1);
                score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            }
            // Under 15, including the 0 left by an allied AiOpp, gives -10.
            if(score<15)score=-10;
        }

        if(ID==2471 && !Aiopp_IsAlly && Allied_target)
        { // burn-off daze
            Sims.SetMods(1.5,4.5,1,1.75,6.5,1);
            // Requires an own-side target, with no floor.
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
        }

        if(ID==2469){
            if(!Aiopp_IsAlly)
            {
                Sims.SetMods(1,4,1,1.25,6,1);
                score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            }

                // The copy check runs even when AiOpp is an ally. The score triples only when no
                // card with card c's CardID is left in p's Deck.
                int crdID=Plrs[p].DeckMaster[c].CardID;
                int dctr=Plrs[p].DeckCtr();
                int j=0,i;
                for(i=0;i<dctr;i++) if(Plrs[p].DeckMaster[Plrs[p].Deck[i]].CardID==crdID)j++;
                if(j==0)score*=3;

            // The floor is checked after the tripling, so a score of 5 with no copies left passes
            // as 15.
            if(score<12)score=-10;
        }


        if(ID==2465 && !Aiopp_IsAlly)
        {// C2 strategic abeyance
            Sims.SetMods(2,4,2,1,2,1.5);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            // Under 8 gives -33.
            if(score<8)score=-33;
        }

        if(ID==2463 && !Aiopp_IsAlly && Allied_target)
        { // peacekeeper freeze
            Sims.SetMods(1.5,4,1,1.25,6,1);
            // Requires an own-side target, with no floor.
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
        }

        if(ID==2461)
        {//burnout
            if(!Aiopp_IsAlly && Allied_target)
            {
                Sims.SetMods(1.5, 4.5, 1, 1.75, 4, 0.75);
                score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            }
            // Under 5, including the 0 left when the branch's checks fail, gives -15.
            if(score<5)score=-15;
        }

        if(ID==2456 && !Aiopp_IsAlly)
        { // convoy rust (X target)
            Sims.SetMods(2,2.5,1,3.5,4,1);
            // Targeted and untested against Allied_target, with no floor.
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
        }

        if(ID==2449 && !Aiopp_IsAlly && Allied_target)
        {// aftermath blocker (self X)
            Sims.SetMods(2,4,2,2.5,5,2.5);
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
            if(score<10) {
                // With the factor 6, scores from about 0.167 up are always kept; lower ones become
                // -33 by chance.
                if (Math.random() > 6 * score) score = -33;
            }
        }

        if(ID==2448 && !Aiopp_IsAlly)
        { // drawdown
            Sims.SetMods(2,4,2,2.5,5,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            // Multiplication binds tighter than the comparison, so the floor is twice the units
            // digit: X=13 needs 6.
            if(score<X%10 *2)score=-33;
        }

        if(ID==2440 && !Aiopp_IsAlly && Allied_target)
        { // strategic limit
            Sims.SetMods(1.5,4,1,1.25,5,1);
            // Requires an own-side target, with no floor.
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
        }

        if(ID==2434)
        {// mean padlock
            if(!Aiopp_IsAlly && Allied_target)
            {
                Sims.SetMods(1,4,1,1.25,6,1);
                score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            }
            // Tens weigh 2.5 and units 1, truncated to int, so X=23 gives 8.
            int i = (int)(Math.floor(0.1*X) *2.5 + (X%10)) ;
            // A score under twice that value is cut to a tenth instead of being rejected; X=23
            // needs 16.
            if(score<i*2)score*=0.1;

        }
        if(ID==2426 && !Aiopp_IsAlly && Allied_target)
        {// strategic ecdysis
            Sims.SetMods(1,4,1,1,4,1);
            // Requires an own-side target, with the plain factor set and no floor.
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }

        if(ID==2423 && !Aiopp_IsAlly && Allied_target)
        { // cosmoly desperation (adn/same as prev) hide
            Sims.SetMods(1,4,1,1,4,1);
            // Same conditions and factors as 2426.
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }

        if(ID==2421 || ID==2438)
        { // CHANGE / sectoral status
            if(!Aiopp_IsAlly)
            {
                Sims.SetMods(1,4,1,1.25,6,1);
                score = Sims.BoardScore(p, c, s, -1, ID, (int) X, true, true, true);
            }

            int i;
            // 2421 uses the same threshold formula as 2434. 2438 uses a fixed 12, so it needs a
            // score of 24.
            if(ID==2421 ) i = (int)(Math.floor(0.1*X) *2.5 + (X%10)) ;
            else i=12;

            if(score<i*2 )score*=0.1;
        }

        if(ID==2417 && !Aiopp_IsAlly && Allied_target)
        { //target disconnect
            Sims.SetMods(1,4,1,1.5,6,1);
            // Requires an own-side target, with no floor.
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }

        if(ID==2416&& !Aiopp_IsAlly && !Allied_target)
        { // controlled disengage
            Sims.SetMods(2,4,1,3,6,1);
            // Targeted at an enemy unit, with no floor.
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
        }

        if(ID==2411 && !Aiopp_IsAlly)
        { // control casualty
            Sims.SetMods(2,3,1,3,4.5,1.5);
            // Untargeted, with no floor.
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
        }

        if(ID==2410 && !Aiopp_IsAlly && Allied_target)
        { // hyper nudge
            Sims.SetMods(2,3,1,2,3,2);
            // Requires an own-side target, with no floor.
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
        }


        if(ID==2405 && !Aiopp_IsAlly && Allied_target)
        {// string to equip (has a diminishing value maximum; should not be focused on for combos in any case)
            Sims.SetMods(2,3,2,3,5,3);
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
            // Requires an own-side target. Under 5 gives 0.
            if(score<5)score=0;
        }


        if((ID==2404 || ID==2429|| ID==2491) && !Aiopp_IsAlly && Allied_target)
        { // injector sarum
            Sims.SetMods(2.5,3.5,2.5,3.0,6,1.5);
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
            // Three IDs share these factors. Under 7.5 gives 0.
            if(score<7.5 )score=0;
        }


        return score;
    }






    /**
     * Scores actions that mainly change attack and defence pools. Every branch requires
     * Aiopp_IsAlly to be false, so an allied AiOpp makes this method return 0.
     */
    public static double ActionScorer_05(int p,int c,int s,int t,int ID,double X)
    {// Scoring routine for actions with differences primarily in pools (att/def) :  using the "direct evaluation"
        double score=0;
        boolean Aiopp_IsAlly=false;  // is the AI opponent also an ally?
        boolean Allied_target=false;  // is the target of the action an allied unit?

        if(Plrs[ActPlr].Team==Plrs[AiOpp].Team)Aiopp_IsAlly=true;
        int tplr=(int)Math.floor(t/100);  // player targeted by action target
        if(tplr==ActPlr)Allied_target=true;

        if(ID==2515 && !Aiopp_IsAlly )
        { // gasp sabotage
            Sims.SetMods(1,1.15,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            // ctr starts as the tens digit of X.
            int ctr = (int)(Math.floor(0.1*X));
            // If p holds fewer cards than that, 10 is lost and ctr drops to the hand count.
            if(Plrs[p].HandCtr()<ctr){score-=10; ctr=Plrs[p].HandCtr();}
            // The bonus multiplies the unclamped tens digit, the units digit and ctr. X=32 with 2
            // cards in hand: 10 is lost, ctr becomes 2, and 3*2*2*1.5 = 18 is added.
            score+=Math.floor(0.1*X) *(X%10) *ctr* 1.5;
        }
        if(ID==2508  && !Aiopp_IsAlly)
        { //shift infestation
            Sims.SetMods(1,1,1,1,2,1);
            // No floor, so the simulated score is returned.
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
        }
        if(ID==2504  && !Aiopp_IsAlly)
        { //ekaver sphere
            Sims.SetMods(1,1.15,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            // Adds a flat 10 whenever p can still draw, meaning fewer than 8 in hand and a
            // non-empty deck.
            if(Plrs[p].HandCtr()<8 && Plrs[p].DeckCtr()>0)score+= 10;  //low value manoeuvre
            if(score<5)score=0;
        }

        if(ID==2497  && !Aiopp_IsAlly)
        { // prrd mirror mode - prefer high att engines
            Sims.SetMods(1,4,1,1,1,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            // Under 15 gives -33.
            if(score<15)score=-33;
        }

        if(ID==2494 && !Aiopp_IsAlly )
        { // hard storage drain : search for engines... the entire point is to punish getting engines
            Sims.SetMods(1,4,1,1,1,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            // Under 10 gives -33.
            if(score<10)score=-33;
        }

        if(ID==2455 && !Aiopp_IsAlly )
        { // ship erasure
            Sims.SetMods(1,4,1,1,2,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            int j,i,crdID,dctr;
            if(score>0)
            {
                crdID=Plrs[p].DeckMaster[c].CardID;
                dctr=Plrs[p].DeckCtr();
                j=0;
                for(i=0;i<dctr;i++) if(Plrs[p].DeckMaster[Plrs[p].Deck[i]].CardID==crdID)j++;
                // A positive score doubles when no copy of card c's CardID is left in p's Deck.
                // The -33 floor is checked after that.
                if(j==0)score*=2;
            }
            if(score<10)score=-33;
        }

        if(ID==2451 && !Aiopp_IsAlly && Allied_target)
        { // struct forfeit (bP by X amount)
            Sims.SetMods(1,4,1,2,2,1);
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
            // Requires an own-side target. Under 10 gives -33.
            if(score<10)score=-33;
        }

        if(ID==2444 && !Aiopp_IsAlly)
        {// paver make way (X+1)
            Sims.SetMods(1,4,1,1,4,1);
            // Untargeted, with no floor.
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
        }

        if(ID==2442 && !Aiopp_IsAlly )
        { // aftermath begone (deck at target zero)
            Sims.SetMods(1,4,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            int j,i,crdID,dctr;
            // The copy check needs a score above 3. The multiplier is 2.5, and the floor after it
            // is 6, so a 3.5 with no copies left becomes 8.75 and passes.
            if(score>3)
            {
                crdID=Plrs[p].DeckMaster[c].CardID;
                dctr=Plrs[p].DeckCtr();
                j=0;
                for(i=0;i<dctr;i++) if(Plrs[p].DeckMaster[Plrs[p].Deck[i]].CardID==crdID)j++;
                if(j==0)score*=2.5;
            }
            if(score<6)score=0;
        }

        if(ID==2441 && !Aiopp_IsAlly)
        {// nefara init damp (X)
            Sims.SetMods(1,1,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            // Floor grows with X: X=2 needs 7.
            if(score<3.5*X)score=0;
        }

        if(ID==2437 && !Aiopp_IsAlly)
        { // Toxic mode : hand discard (X)
            Sims.SetMods(1,1.15,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            // Each unit of X's units digit adds 15.
            score+= (X%10) *15;
            int majrace=Plrs[p].DeckMaster[c].MajRace-1;
            // A major-race shortfall adds 3 per point, with no X term, unlike 2402.
            if(Plrs[ActPlr].TotEngGen[majrace]<Plrs[ActPlr].AvgCrdCst[majrace])score+=(Plrs[ActPlr].AvgCrdCst[majrace]-Plrs[ActPlr].TotEngGen[majrace])*3;
        }

        if((ID==2431 || ID==2464)&& !Aiopp_IsAlly)
        {// rehab, rp  // low value manoeuvres
            Sims.SetMods(1,1.15,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            // Same draw bonus as 2504.
            if(Plrs[p].HandCtr()<8 && Plrs[p].DeckCtr()>0)score+= 10;
            // The floor is X itself, checked after the bonus.
            if(score<X)score=0;
        }

        if(ID==2425 && !Aiopp_IsAlly && !Allied_target)
        { // bruise (Att only!)  // high value maneouvre
            Sims.SetMods(1.5,1,1,1,4,1);
            // Targeted at an enemy unit, with a raised first factor and no floor.
            score=Sims.BoardScore(p,c,s,t,ID,(int)X,true,true,true);
        }

        if(ID==2424 && !Aiopp_IsAlly)
        {// cosmoly rebirth (XX)  // low value manoeuvre
            Sims.SetMods(1,1.15,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            // Under 5 gives 0.
            if(score<5)score=0;
        }

        if(ID==2422 && !Aiopp_IsAlly)
        {// rejuv  // low value maneouver
            Sims.SetMods(1,1,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            // Under 3 gives 0.
            if(score<3)score=0;
        }

        if(ID==2419 && !Aiopp_IsAlly)
        {// foresight  // moderate value maneouver

            Sims.SetMods(1,4,1,1,4,1);
            // Untargeted, with no floor.
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
        }

        if((ID==2414 || ID==2454 || ID==2489|| ID==2509) && !Aiopp_IsAlly )
        { // basic attack
            Sims.SetMods(1,1,1,1,4,1);
            score=Sims.BoardScore(p,c,s,-1,ID,(int)X,true,true,true);
            // Four IDs share this branch. The floor is 0.4X, so X=10 needs 4.
            if(score<0.4*X)score=0;
        }


     return score;
    }


        /**
         * Scores a change of global aura as the new aura's static score minus the current one's.
         */
        public static double ActionScorer_06(int p,int c,int s,int t,int ID,double X)
    {// Scoring routine for actions that change the global aura
        double score=0;
        boolean Aiopp_IsAlly=false;  // is the AI opponent also an ally?
        boolean Allied_target=false;  // is the target of the action an allied unit?

        if(Plrs[ActPlr].Team==Plrs[AiOpp].Team)Aiopp_IsAlly=true;
        int tplr=(int)Math.floor(t/100);  // player targeted by action target
        if(tplr==ActPlr)Allied_target=true;



        if(ID==2799  )
        { // OTHER ACTION AI SCORING (UNIT GLOBAL AURAS) - Change global aura
            double crrGA,playGA;
            // Scores the AbilStr of card c as the aura that would be put in place.
            crrGA=Score.StaticGlobalAuraScore(p,Plrs[p].DeckMaster[c].AbilStr);
            // Only GlobAuras[0] is compared, and only when GlobActive[0] is set. Otherwise the
            // current aura counts as 0 and the new aura's score stands alone.
            if(Plrs[p].GlobActive[0])playGA=Score.StaticGlobalAuraScore(p, Plrs[p].GlobAuras[0].AbilStr);
            else playGA=0;
            score=crrGA-playGA;
            // When Cini.GameMode equals Btl.GM_Unpredictable the difference doubles. A gain of 5
            // then counts as 10, and a loss of 5 as -10.
            if(Cini.GameMode==Btl.GM_Unpredictable)score*=2;
        }


        return score;
    }






}
