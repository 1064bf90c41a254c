package net.torlenix.hd3.ai;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Card;

/**
 * Static heuristics scoring plays with IDs 400 to 481. Many formulas unpack X as decimal digits:
 * the tens digit via floor(X*0.1), the units digit via X % 10. Ship slots are 7 and structure
 * slots 5, and a negative entry means an empty slot.
 */
public class PlayS1
{
    /**
     * Score potential plays / abilities for play
     * 400 - 499
     */
    public static double PlayScoresStatic(int player, int card, int slot, int ID, double X)
    {
        double score;
        // Every ID from 400 to 481 has a case here, and each scorer only tests the IDs routed to
        // it. An ID handled inside a scorer but not listed in this switch falls to the default and
        // gets a random score instead.
        switch(ID){
            case 400:
            case 407:
            case 408:
            case 409:
            case 410:
            case 412:
            case 416:
            case 425:
            case 427:
            case 435:
            case 439:
            case 443:
            case 445:
            case 451:
            case 452:
            case 454:
            case 455:
            case 456:
            case 460:
            case 461:
            case 464:
            case 467:
            case 468:
            case 472:
            case 476:
            case 477:
            case 478:
                score = PlayStaticScorer_01(player, card, slot, ID, X);
                break;
            case 401:
            case 403:
            case 411:
            case 417:
            case 418:
            case 434:
            case 447:
                score = PlayStaticScorer_02(player, card, slot, ID, X);
                break;
            case 402:
            case 404:
            case 413:
            case 414:
            case 422:
            case 428:
            case 431:
            case 450:
            case 470:
                score = PlayStaticScorer_03(player, card, slot, ID, X);
                break;
            case 405:
            case 415:
            case 420:
            case 424:
            case 436:
            case 437:
            case 438:
            case 440:
            case 441:
            case 446:
            case 458:
            case 465:
            case 466:
            case 469:
            case 471:
            case 474:
            case 475:
                score = PlayStaticScorer_04(player, card, slot, ID, X);
                break;
            case 406:
            case 421:
            case 423:
            case 426:
            case 432:
            case 433:
            case 448:
            case 457:
            case 462:
            case 463:
            case 480:
            case 481:
                score = PlayStaticScorer_05(player, card, slot, ID, X);
                break;
            case 419:
            case 429:
            case 430:
            case 442:
            case 444:
            case 449:
            case 453:
            case 459:
            case 473:
            case 479:
                score = PlayStaticScorer_06(player, card, slot, ID, X);
                break;
            default:
                // unknown play ID - random score
                score = Math.random() * 5.0;
                // Math.random() is in [0,1), so unknown IDs score anywhere in [0,5), and the
                // result differs from call to call.
                break;
        }
        return score;
    }
    
    /**
     * Score potential plays / abilities for play (less involved)
     */
    public static double PlayStaticScorer_01(int player, int card, int slot, int ID, double X){
        double score = 0;
        boolean owner_self = false;
        boolean opp_allied = false;
        if (player % 4 == vrs.ActPlr){
            owner_self = true;
            if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team){
                opp_allied = true;
            }
        }else{
            if (vrs.Plrs[player].Team == vrs.Plrs[vrs.ActPlr].Team){
                opp_allied = true;
            }
        }
        if (ID == 478) { // home colony
            if (vrs.Plrs[player].DeckMaster[card].MajRace -1 == vrs.Plrs[player].BaseID){
                // MajRace is compared after subtracting 1 from it. Example: X=23 gives 2*2.5 + 3 =
                // 8.0.
                score = (Math.floor(X*0.1)*2.5) + (((X % 10)*1));
            }
        }
        if (ID == 476){// Electron Assault Cannon
                // target any ship, gain att + 1/2 def to enemy ships
                double ctr = (vrs.Plrs[player].ShipCtr() * 0.5);
                // Example: X=23 with 4 ships gives ctr 2, score 8*2*0.25 = 4.0.
                score = ((Math.floor(X*0.1)*2.5) + (((X % 10)*1)))*ctr*0.25;
            }
        if (ID == 472){// Burning Landscape
            // enemy ships x equipment deal X to each enemy ship
            double ctr = (vrs.Plrs[player].ShipCtr() * 0.5);
            // Works out to X*ShipCtr*0.25. Example: X=3 with 4 ships gives 3.
            score = (X*ctr)*0.5;
        }
        if (ID == 467 || ID == 468){// The Beast of Burden / Dark Beast
            // enemy ships+structs x mining deal X to each enemy ship/struct
            double ctr;
            // The cast binds before %, so this is the units digit of the truncated X.
            int def = (int)X % 10;
            // The trailing % 10 keeps only the tens digit, so the hundreds digit does not leak
            // into att.
            int att = (int)Math.floor(X*0.1) % 10;
            ctr = vrs.Plrs[player].StructCtr();
            if (ID == 467){
                ctr += vrs.Plrs[player].ShipCtr();
            }
            // The hundreds digit of X is the divisor. It must be nonzero: with 0, the double
            // division gives Infinity, or NaN when the count is also 0. Example: X=132 for 467
            // with 2 structures and 4 ships gives def 2, att 3, ctr 6/1 = 6, score (6+1.5)*6*0.35
            // = 15.75.
            ctr = ctr / Math.floor(X*0.01);
            score = ((att*2)+(def*0.75))*ctr*0.35;
        }
        if (ID == 464){// Replicon Vats
            // X over engine cost, gain X engines each side for each stock over Y
            int ctr = 0;
            int gain = (int)X % 10;
            // drain is everything above the units digit, not a single digit. Example: X=21 with 3
            // stocks at 2 or more gives gain 1, score 7.5.
            int drain = (int)Math.floor(X * 0.1);
            for (int i = 0; i < 8; i++){
                if (Msc.RndDecr(vrs.Plrs[player].EngStock[i]) >= drain){
                    ctr++;
                }
            }
            score = (gain*2.5)*ctr;
        }
        if (ID == 461){// Ancient Technology [+WR +MC]
            // X over engine cost, gain X engines each side for each engine stock
            int ctr = 0;
            for (int i = 0; i < 8; i++){
                // 2.5 per non-empty stock among the eight.
                if (Msc.RndDecr(vrs.Plrs[player].EngStock[i]) > 0){
                    ctr++;
                }
            }
            score = (2.5*ctr);
        }
        if (ID == 460){// Explosive Survivor
            // swarming survivor + X for each card
            int defopp = vrs.AiOpp;
            int att,newatt;
            // defopp is the side opposing the card's owner: AiOpp when the owner is the active
            // player, otherwise the active player.
            if (!owner_self) defopp = vrs.ActPlr;
            att = Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Attack);
            // X minus both hand sizes is the attack the card would have. Example: X=10 with hands
            // 3 and 2 gives 5, and current attack 2 scores 6.
            newatt = (int)X-vrs.Plrs[player].HandCtr()-vrs.Plrs[defopp].HandCtr();
            // A gain is weighted 2 per point. Otherwise the 0.75 factor applies to a zero or
            // negative difference, so the score is not positive.
            if (att < newatt){
                score = (newatt-att)*(2);
            }else{
                score = (newatt-att)*(0.75);
            }
        }
        if (ID == 456){// The Mind of a Berserker
            // +X/X per TN ship
            int defopp = vrs.AiOpp;
            int att,def,newatt;
            if (!owner_self) defopp = vrs.ActPlr;
            att = Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Attack);
            def = Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Defense);
            // The new value is the ship count of both sides plus one.
            newatt = vrs.Plrs[player].ShipCtr()+vrs.Plrs[defopp].ShipCtr()+1;
            if (att < newatt){
                score = (newatt-att)*(2);
            }else{
                score = (newatt-att)*(0.75);
            }
            if (def < newatt){
                score += (newatt-def)*(0.5);
            }else{
                score += (newatt-def)*(0.2);
            }
        }
        if (ID == 455){// Armor Plating
            // +1 for each damaged opponent structure
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            for (int i = 0; i < 5; i++){
                // Structure slots 0 to 4 are checked, and a negative entry is an empty slot.
                // Example: X=23 adds 4.5 per qualifying structure.
                if (vrs.Plrs[defopp].Structs[i] >= 0 && 
                    vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Structs[i]].SubType != 410){
                    score += ((1.5*Math.floor(X*0.1)) + (0.5*(X % 10)));
                }
            }
        }
        if (ID == 454){// Swarming Survivor
            // swarming survivor + X for each card
            int att,newatt;
            att = Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Attack);
            newatt = vrs.Plrs[player].HandCtr()-1;
            if (att < newatt){
                score = (newatt-att)*(2);
            }else{
                score = (newatt-att)*(0.75);
            }
        }
        if (ID == 452){// [+Sniper Rounds] Commando Support Drone
            // enemy outnumbers by X+1 - att=2X, def=X
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            // The opponent must lead by at least 2 ships to score the tens digit. Otherwise only
            // half the units digit counts.
            if (vrs.Plrs[defopp].ShipCtr() > vrs.Plrs[player].ShipCtr()+1){
                score = 1.5*Math.floor(X*0.1);
            }else{
                score = 0.5*(X % 10);
            }
        }
        if (ID == 451){// Robotic Escort
            // enemy hand cards exceed - att=2X defence=X
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            // Scores only when the opposing hand is strictly larger.
            if (vrs.Plrs[defopp].HandCtr() > vrs.Plrs[player].HandCtr()){
                score = (1.5*Math.floor(X*0.1)) + (0.5*(X % 10));
            }
        }
        if (ID == 445){// Battery Generator [+Power Node]
            // all abilities by X
            score = 1.5*((int)Math.floor(X*0.1)+(int)X % 10 );
        }
        if (ID == 443){// Battery Generator [+Power Node]
            // all abilities by X for each structure
            score = (1.5*Math.floor(X*0.1)+(0.5*(X % 10)))*vrs.Plrs[player].StructCtr();
        }
        if (ID == 439){// Power Up Drone
            // engines, plus att 5 + def 10 
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            // The same 2-ship lead is required. Otherwise the score stays 0.
            if (vrs.Plrs[defopp].ShipCtr() > vrs.Plrs[player].ShipCtr()+1){
                score = (1.5*Math.floor(X*0.1))+(0.5*(X % 10));
            }
        }
        if (ID == 435){// Protocom Pioneers [+Pioneer Gravecraft]
            int crdID = vrs.Plrs[player].DeckMaster[card].CardID;
            // ctr1 starts at 1, so the played card counts itself even when no matching ship is on
            // the board.
            int ctr1 = 1;
            for (int i = 0; i < 4; i++){
                // Counts matching ships of every active, living player on the owner's team, the
                // owner included. Example: X=23 with 2 matches gives ctr1 3, score 9 + 4.5 = 13.5.
                if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive && vrs.Plrs[i].Team == vrs.Plrs[player].Team){
                    for (int j = 0; j < 7; j++){
                        if (vrs.Plrs[i].Ships[j] >= 0 && 
                            crdID == vrs.Plrs[i].DeckMaster[vrs.Plrs[i].Ships[j]].CardID){
                            ctr1++; 
                        }
                    }
                }
            }
            score = (ctr1*Math.floor(X*0.1))*1.5;
            score += (((int)X % 10)*ctr1)*(0.5);
        }
        if (ID == 427 || ID == 477){// Unit Shield
            // X holds a passive ID in the hundreds and a value in the last two digits. Only
            // passive ID 3 is scored. Any other leaves score 0 and traces the error text.
            int pasvID = (int)Math.floor(X*0.01);
            int val = (int)X % 100;
            String txt = "ERROR : play ID 0427/0477 has no entry "
                    + "yet for pasvID = " + pasvID;
            if (pasvID == 3){
                if (ID == 427){
                    for (int i = 0; i < 7; i++){
                        if (vrs.Plrs[player % 4].Ships[i] >= 0){
                            score += (0.5*val);
                        }
                    }
                    // A card of CrdType 1 is counted once more on top of the occupied ship slots.
                    if (vrs.Plrs[player].DeckMaster[card].CrdType == 1){
                        score += (0.5*val);
                    }
                    txt = "play ID 0427 static - shield all allies ";
                }
                if (ID == 477){
                    // Capped at 1: no ships give 0, one ship 0.5, two or more 1.
                    if (vrs.Plrs[player].ShipCtr() > 2){
                        score = 1;
                    }else{
                        score = (0.5*(vrs.Plrs[player].ShipCtr()));
                    }
                    txt = "play ID 0477 static - shield neighbours ";
                }
            }
            // The trace runs on every call for 427/477, whatever the passive ID.
            Util.Trace(txt, "score : " + score);
        }
        if (ID == 425){// Combat Lord, Kothva [+Misinformation Campaigns]
            // Total company def
            int att = (int)Math.floor(X*0.1);
            int def = (int)X % 10;
            for (int i = 0; i < 7; i++){
                if (vrs.Plrs[player % 4].Ships[i] >= 0){
                    score += (att+(def*0.4));
                }
            }
            if (vrs.Plrs[player].DeckMaster[card].CrdType == 1){
                score += (att+(def*0.4));
            }
        }
        if (ID == 416){// Road to Greatness / Humility
            // [AI] warship sorting
            int j;
            score = ((Math.floor(X*0.1)*3)+(X % 10));
            if (vrs.Plrs[player].DeckMaster[card].CrdType == 1){
                j = 1;
                for (int i = 1; i <= 5; i++){
                    // Ship slot i is paired with structure slot i-1, since there are 7 ship slots
                    // against 5 structure slots. j starts at 1 and can reach 6, so the multiplier
                    // ranges from 1/6 to 1.
                    if (vrs.Plrs[player].Ships[i] < 0 && vrs.Plrs[player].Structs[i-1] >= 0) {
                        j++;
                    }
                }
                score = score * ((double)j)/6;
            }else{
                j = 1;
                for (int i = 0; i <= 4; i++){
                    if (vrs.Plrs[player].Structs[i] < 0 && vrs.Plrs[player].Ships[i+1] >= 0) {
                        j++;
                    }
                }
                score = score * ((double)j)/6;
            }
        }
        if (ID == 400 || ID == 412){// Seed of Destruction [+Eldritch Bolt] [+Reformer Missile] / Pure Sword
            if (ID == 412){
                // For 412 the parameter X itself is replaced by X times the structure count, and
                // every later use in this branch sees the scaled value.
                X = X*vrs.Plrs[player % 4].StructCtr();
            }
            // The result is 0.35X, plus 0.3 per ship, plus 0.15X per occupied ship slot. Example:
            // X=4 with 3 ships gives 1.4 + 0.9 + 1.8 = 4.1.
            score = (X*0.35);
            score += (vrs.Plrs[player % 4].ShipCtr() * 0.30);
            for (int i = 0; i < 7; i++){
                if (vrs.Plrs[player % 4].Ships[i] >= 0){
                    double shipdam = Msc.RndDecr(vrs.Plrs[player % 4].DeckMaster[vrs.Plrs[player % 4].Ships[i]].MaxDef) -
                                     Msc.RndDecr(vrs.Plrs[player % 4].DeckMaster[vrs.Plrs[player % 4].Ships[i]].CurrDef);
                    score += (X*0.15);
                }
            }
        }
        if (ID == 407){// Outposted Source [+The Aegis]
            // all ships of x subtype + att/def - S1 +X
            // note if using multiuse ability, the card in question will be first
            int cls = ((int)Math.floor(X*0.01))*10;
            // (X % 100)*0.1 takes only the tens digit. Example: X=123 gives att 2, def 3.
            int att = (int)Math.floor((X % 100)*0.1);
            int def = (int)X % 10;
            for (int i = 0; i < 7; i++){
                if (vrs.Plrs[player % 4].Ships[i] >= 0){
                    int sub = ((int)Math.floor(((vrs.Plrs[player % 4].DeckMaster
                              [vrs.Plrs[player % 4].Ships[i]]
                              .SubType)*0.1))*10);
                    // cls 0 matches every ship.
                    if (sub % 100 == cls || cls == 0){
                        score += (att+(def*0.4));
                    }
                }
            }
            if (vrs.Plrs[player].DeckMaster[card].CrdType == 1){
                int sub = ((int)Math.floor(((vrs.Plrs[player].DeckMaster
                              [card]
                              .SubType)*0.1))*10);
                if (sub % 100 == cls || cls == 0){
                    score += (att+(def*0.4));
                }
            }
        }
        if (ID == 408){// Lead by example
            // all ships of x subtype + att/def - S2 +Y
            int rce = (int)Math.floor(X*0.01);
            int att = (int)Math.floor((X % 100)*0.1);
            int def = (int)X % 10;
            for (int i = 0; i < 7; i++){
                if (vrs.Plrs[player % 4].Ships[i] >= 0 &&
                    (vrs.Plrs[player % 4].DeckMaster[vrs.Plrs[player % 4].Ships[i]].MajRace == rce ||
                     vrs.Plrs[player % 4].DeckMaster[vrs.Plrs[player % 4].Ships[i]].MinRace == rce || 
                     rce == 0)){
                    score += (att+(def*0.4));
                }
            }
            if (vrs.Plrs[player].DeckMaster[card].MajRace == rce ||
                vrs.Plrs[player].DeckMaster[card].MinRace == rce || rce == 0){
                score += (att+(def*0.4));
            }
        }
        if (ID == 409){// Waging war [+Overtime]
            // ships to opponent limit
            int j;
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            j = 0;
            for (int i = 0; i < 7; i++){
                // Counts slots where the opponent has a ship and the owner's same slot is empty.
                if (vrs.Plrs[defopp].Ships[i] >= 0 && vrs.Plrs[player].Ships[i] < 0){
                    j++;
                }
            }
            if (j > 0){
                // X=23 gives the base 2 + 1.2 = 3.2.
                score = Math.floor(X*0.1)+((int)X % 10)*0.4;
                if (j > 1){
                    // Each extra open slot adds 10%. Example: X=23 with 3 slots gives 3.2*1.2 =
                    // 3.84.
                    score = score*(1+((j-1)*0.1));
                }
            }
        }
        if (ID == 410){// Myr-Drakonom De-Cloaker
            // enabled allied ships - X per untapped ship
            int j = 0;
            int att = 0;
            for (int i = 0; i < 7; i++){
                if (vrs.Plrs[player % 4].Ships[i] >= 0 &&
                    vrs.Plrs[player % 4].DeckMaster[vrs.Plrs[player % 4].Ships[i]].CanAttack == false){
                    j++;
                    att += Msc.RndDecr(vrs.Plrs[player % 4].DeckMaster[vrs.Plrs[player % 4].Ships[i]].CurrAtt);
                }
            }
            if (j > 0){
                score = j + (att*0.25);
                // A CombatCtr of 0 zeroes the score, however many ships are disabled.
                score = score * Msc.RndDecr(vrs.Plrs[player % 4].CombatCtr);
            }
        }
        
        return score;
    }
    
    /**
     * Score potential plays / abilities for play
     * * - site : ship / structure discount, -ability 
     * * - ship : self / opp bonus, +att, +att by Y, +def, +def by Y
     * * - opp : tap, untap, damage, tap / damage unshielded, kill, kill unshielded, -att
     * X - self : cost X - discard, retreat, -efficiency
     * * - ally : site +ability X, > N scrap, ship S , engines < N, ships > N, equipment > N
     * * - ally : race X, > N ships, same tile
     */
    public static double PlayStaticScorer_02(int player, int card, int slot, int ID, double X){
        double score = 0;
        boolean owner_self = false;
        boolean opp_allied = false;
        if (player % 4 == vrs.ActPlr){
            owner_self = true;
            if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team){
                opp_allied = true;
            }
        }else{
            if (vrs.Plrs[player].Team == vrs.Plrs[vrs.ActPlr].Team){
                opp_allied = true;
            }
        }
        if (ID == 447){// Sticks and Stones
            // damage to opponent, bonus +35 if dies, bonus +10 to boss tile if near boss
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            score = X*1.5;
            // Kill bonus: +35 when X reaches the opponent's current HP, else +10 within 3X.
            // Example: X=5 against HP 12 gives 7.5 + 10 = 17.5.
            if (Msc.RndDecr(vrs.Plrs[defopp].CrrHP) <= X){
                score += 35;
            }else if (Msc.RndDecr(vrs.Plrs[defopp].CrrHP) <= X*3){
                score += 10;
            }
        }
        if (ID == 418){// Shields Up!
            // all ships shield x
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            int j = 0;
            for (int i = 0; i < 7; i++){
                if (vrs.Plrs[defopp].Ships[i] >= 0){
                    score += X;
                    j++;
                    if (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].CurrDef) < X){
                        score += X*1.5;
                    }
                }
            }
            // Averaged over occupied opposing slots, and X*0.35 when there are none. Example: X=2,
            // two ships, one at defence 1: (2+3+2)/2 = 3.5.
            if (j > 0){
                score /= j;
            }else{
                score = X*0.35;
            }
        }
        if (ID == 417 || ID == 434){// Take Aim / Field Repair
            // on ability
            // damage to opponent, bonus +35 if dies, bonus +10 to boss tile if near boss
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            score += X;
            if (ID == 434){
                // 434 adds one per own structure before the kill bonus check.
                score += vrs.Plrs[player].StructCtr();
            }
            if (Msc.RndDecr(vrs.Plrs[defopp].CrrHP) <= X){
                score += 35;
            }else if (Msc.RndDecr(vrs.Plrs[defopp].CrrHP) <= X*3){
                score += 10;
            }
        }
        if (ID == 411){// Search and Destroy
            // shield all opponent ships x, bonus +1.25x per ship with switched def, opp loses x
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            for (int i = 0; i < 7; i++){
                if (vrs.Plrs[defopp].Ships[i] >= 0){
                    score += X;
                    if (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].CurrDef) < X){
                        score += X*1.25;
                    }
                }
            }
            // Unlike 418 this total is not averaged, and X is added once more.
            score += X;
        }
        if (ID == 401 || ID == 403){// Clean Slate [+Blockade]
            // score loss of enemy ship health
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            score = 0.5*X;
            score += vrs.Plrs[defopp].ShipCtr() * 0.3;
            for (int i = 0; i < 7; i++){
                // Only opposing ships whose matching own slot is empty are counted.
                if (vrs.Plrs[defopp].Ships[i] >= 0 && vrs.Plrs[player].Ships[i] < 0){
                    double shipHP = Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].CurrDef);
                    if (shipHP < X){
                        shipHP = X;
                    }
                    // shipHP is raised to at least X, so each ship adds at most 0.5.
                    score += 0.5*X/shipHP;
                }
            }
            if (ID == 403){
                score = score*2;
            }
        }
        return score;
    }
    
    /**
     * Score potential plays / abilities for play
     * * - site : ship / structure discount, -ability 
     * X - ship : self / opp bonus, +att, +att by Y, +def, +def by Y
     * X - opp : tap, untap, damage, tap / damage unshielded, kill, kill unshielded, -att
     * X - self : cost X - discard, retreat, -efficiency
     * * - ally : site +ability X, > N scrap, ship S , engines < N, ships > N, equipment > N
     * * - ally : race X, > N ships, same tile
     */    
    public static double PlayStaticScorer_03(int player, int card, int slot, int ID, double X){
        double score = 0;
        boolean owner_self = false;
        boolean opp_allied = false;
        if (player % 4 == vrs.ActPlr){
            owner_self = true;
            if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team){
                opp_allied = true;
            }
        }else{
            if (vrs.Plrs[player].Team == vrs.Plrs[vrs.ActPlr].Team){
                opp_allied = true;
            }
        }
        // The tens digit of X divides the ship count, so it must be nonzero or the result becomes
        // Infinity. Example: X=23 with 4 ships gives ctr 2/2 = 1, score 3*1*0.5 = 1.5.
        if (ID == 470){// Nervous Implosion
            // X over deep space, enemy ships x deal to each ship - X damage
            double ctr = (vrs.Plrs[player].ShipCtr() * 0.5)/Math.floor(X*0.1);
            score = (X % 10)*ctr*0.5;
        }
        if (ID == 422){// We Grind to You [+Strip Mining]
            // all scrap enemy scrap
            if (vrs.Plrs[player].DeckCtr() > 0 && vrs.Plrs[player].ScrapCtr() > vrs.Plrs[player].DeckCtr()){
                score = 20;
            }
        }
        if (ID == 414){// Forced Draw
            // opp draws
            if (vrs.Plrs[player].DeckCtr() > 0){
                score = 20;
            }
        }
        if (ID == 402 || ID == 404 || ID == 413 || ID == 428 || 
            ID == 431 || ID == 450){// Deliver the Crash / Germ Warfare / Scrap Blaster [+Kinetic Siege Weapons]
            /*
             * 413 +X/Y for every Y scrap
             * 428 +Y for every Y warships, +Y for every Z structure
             * 431 +X for each allied ship matching ship race
             * 450 +X for all hand cards
             */
            double val = X;
            if (ID == 413){
                double hp = Math.floor(X*0.1);
                double crd = (X % 10);
                // ScrapCtr() is divided by a double, so the quotient is floored explicitly. A
                // units digit of 0 would give Infinity. Example: X=23 with 7 scrap gives
                // floor(7/3)*2 = 4.
                val = Math.floor(vrs.Plrs[player].ScrapCtr() / crd) * hp;
            }
            if (ID == 428){
                val = X % 10;
                // X=123 gives 3 + 1 per ship + 2 per structure.
                val += ((vrs.Plrs[player].ShipCtr())*(Math.floor(X*0.01)));
                val += ((vrs.Plrs[player].StructCtr())*(Math.floor((X % 100)*0.1)));
            }
            if (ID == 431){
                val = 0;
                int maj = vrs.Plrs[player].DeckMaster[card].MajRace;
                int min = vrs.Plrs[player].DeckMaster[card].MinRace;
                // Minor race 0 or 9 falls back to the major race.
                if (min == 0 || min == 9) { min = maj; }
                for (int i = 0; i < 4; i++){
                    if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive && vrs.Plrs[i].Team == vrs.Plrs[player].Team){
                        for (int j = 0; j < 7; j++){
                            int shp = vrs.Plrs[i].Ships[j];
                            if (shp >= 0 && (
                                vrs.Plrs[i].DeckMaster[shp].MajRace == maj ||
                                vrs.Plrs[i].DeckMaster[shp].MinRace == maj ||
                                vrs.Plrs[i].DeckMaster[shp].MajRace == min ||
                                vrs.Plrs[i].DeckMaster[shp].MinRace == min
                                )){
                                    val += X;
                            }
                        }
                    }
                }
            }
            if (ID == 450){
                // The hand count minus one, times X.
                val = X * (vrs.Plrs[player].HandCtr() - 1);
            }
            score = val * 0.5;
            // The bonus applies only when 5*val exceeds current HP, so it always adds more than 1.
            // Example: val 4 and HP 10 give 2 + 20/10 = 4, and 5 for the IDs that also add
            // 0.25*val.
            if (5*val > Msc.RndDecr(vrs.Plrs[player].CrrHP)){
                score += (5 * val) / Msc.RndDecr(vrs.Plrs[player].CrrHP);
            }
            // ID 402 is the only one in this group without the extra 0.25*val.
            if (ID != 402){
                score += (0.25 * val);
            }
        }
        return score;
    }

    /**
     * Score potential plays / abilities for play
     * * - site : ship / structure discount, -ability 
     * X - ship : self / opp bonus, +att, +att by Y, +def, +def by Y
     * X - opp : tap, untap, damage, tap / damage unshielded, kill, kill unshielded, -att
     * X - self : cost X - discard, retreat, -efficiency
     * X - ally : site +ability X, > N scrap, ship S , engines < N, ships > N, equipment > N
     * * - ally : race X, > N ships, same tile
     * discard to gain ability +
     */    
    public static double PlayStaticScorer_04(int player, int card, int slot, int ID, double X){
        double score = 0;
        boolean owner_self = false;
        boolean opp_allied = false;
        if (player % 4 == vrs.ActPlr){
            owner_self = true;
            if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team){
                opp_allied = true;
            }
        }else{
            if (vrs.Plrs[player].Team == vrs.Plrs[vrs.ActPlr].Team){
                opp_allied = true;
            }
        }
        if (ID == 475){// Overwatch
            // ships enable ability to fight
            score = 1.5;
        }
        if (ID == 474){// Weaken Defenses
            // +2.5 X per ship up to Y ships
            int ctr = vrs.Plrs[player].ShipCtr();
            if (ctr > (int)Math.floor(X*0.1)) ctr = (int)Math.floor(X*0.1); 
            score = (X % 10)*2.5*ctr*0.35;
        }
        if (ID == 471){// Give all and power harmony
            // +1.5X for each 10 engines
            score = Math.floor(X*0.01)*1.5;
        }
        if (ID == 469){// Wounded reserve
            // tap both tiles to gain X engines
            score = X*2.5;
        }
        if (ID == 466){// Stock Up [+Eternal Mining]
            // opponent ?5 luck - X engines - X defence
            score = X*1;
        }
        if (ID == 465){// Harness Labor
            // Enemy limit by X
            score = X*0.375;
        }
        if (ID == 458){// Architect of Destruction
            // Gain 0.75 x engines per structures in play by opponent
            score = Math.floor(X*0.1)*(0.75);
        }
        if (ID == 446){// Internal Candling
            // Gain 0.35 x engines per structures in play by opponent
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            int j = 0;
            for (int i = 0; i < 8; i++){
                j += Msc.RndDecr(vrs.Plrs[defopp].EngStock[i]);
            }
            score = j * (0.35);
        }
        if (ID == 441){// Bag Limit
            // Opponent +X engines per their side for X scrap
            int scrpctr = vrs.Plrs[player].ScrapCtr();
            if (scrpctr > 0){
                // scrpctr is an int but X % 10 is a double, so this is real division. Example:
                // X=23 with 7 scrap gives 1.5*(7/3)*2 = 7.0. A units digit of 0 makes it Infinity.
                score = 1.5*(scrpctr/(X % 10))*(Math.floor(X*0.1));
                // Any nonzero scrap count scores at least 1.5.
                if (score < 1.5) { score = 1.5; }
            }
        }
        if (ID == 440){// Armor Polish [+Full Throttle]
            // Gain X engines, +X att, +Y engines
            score = (Math.floor(X*0.1)+Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Attack))*(0.75);
        }
        if (ID == 438){// [Urgent] Power Up
            // Ships with pilot class bonus
            score = Math.floor(X*0.1)*(X % 10)*(0.25)*vrs.Plrs[player].ShipCtr();
        }
        if (ID == 437){// [Urgent] Power Up
            // pilot each side X timeframes
            score = Math.floor(X*0.1)*(X % 10);
        }
        if (ID == 436){// Sensory Neglect
            // engines to side for ships
            int j = 0;
            for (int i = 0; i < 8; i++){
                if (Msc.RndDecr(vrs.Plrs[player].EngStock[i]) > 0){
                    j++;
                }
            }
            j = (int)Math.floor(j * X);
            // Gain is capped at the missing HP, so at full HP the score is 0. Example: 5 stocks,
            // X=1.5, HP 18/20 gives 7, capped to 2, score 0.7.
            if (Msc.RndDecr(vrs.Plrs[player].CrrHP)+j > Msc.RndDecr(vrs.Plrs[player].MaxHP)){
                j = Msc.RndDecr(vrs.Plrs[player].MaxHP) - Msc.RndDecr(vrs.Plrs[player].CrrHP);
            }
            score = j * (0.35);
        }
        if (ID == 424){// Seasons End
            // Swap engines
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            for (int i = 0; i < 8; i++){
                // Opposing engines add 2 each and own engines subtract 0.5 each, over all eight
                // stocks.
                score += Msc.RndDecr(vrs.Plrs[defopp].EngStock[i])*2.0;
                score -= Msc.RndDecr(vrs.Plrs[player].EngStock[i])*0.5;
            }
            score += 1.5*X;
        }
        if (ID == 420){// Spoils of Earth
            // X opposing engines
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            int j = 0;
            for (int i = 0; i < 8; i++){
                j += Msc.RndDecr(vrs.Plrs[defopp].EngStock[i]);
            }
            // The total opposing engines are capped at X, truncated by the cast.
            if (j > X) j = (int)X;
            score = j * 1.25;
        }
        if (ID == 415){// Ancient Knowledge
            // +X to race engines based on race score
            int majEng = (int)Math.floor(X*0.1);
            int minEng = (int)X % 10;
            int majRace = vrs.Plrs[player].DeckMaster[card].MajRace;
            int minRace = vrs.Plrs[player].DeckMaster[card].MinRace;
            // A minor race of 0 is treated as 9 before the equality test. A minor race equal to
            // the major one folds its engines into majEng and sets minRace to 0, so the minor
            // bonus below is skipped.
            if (minRace == 0){ minRace = 9; }
            if (minRace == majRace){ minRace = 0; majEng += minEng; minEng = 0; }
            score = (majEng+minEng)*3;
            int j;
            // Calc.DeckState runs for a non-owner before AvgCrdCst is read below, so that step
            // must stay ahead of the comparisons.
            if (!owner_self) Calc.DeckState(player % 4);
            j = 0;
            if (majRace != 9){
                // Races 1 to 8 map to EngStock 0 to 7, and race 9 sums all eight stocks.
                // AvgCrdCst[majRace-1] below therefore needs MajRace in 1..9, and race 9 reads
                // AvgCrdCst[8].
                j = Msc.RndDecr(vrs.Plrs[player].EngStock[majRace-1]);
            }else{
                for (int i = 0; i < 8; i++){
                j += Msc.RndDecr(vrs.Plrs[player].EngStock[i]);
                }
            }
            if (vrs.Plrs[player % 4].AvgCrdCst[majRace-1] > j){
                score += majEng*3;
            }
            if (minRace > 0 && minEng > 0){
                j = 0;
                if (minRace != 9){
                    j = Msc.RndDecr(vrs.Plrs[player].EngStock[minRace-1]);
                }else{
                    for (int i = 0; i < 8; i++){
                    j += Msc.RndDecr(vrs.Plrs[player].EngStock[i]);
                    }
                }
                if (vrs.Plrs[player % 4].AvgCrdCst[minRace-1] > j){
                    score += minEng*3;
                }
            }
        }
        if (ID == 405){// Contained Rage
            // +X att per engine cost
            score = X*5;
            if (!owner_self) Calc.DeckState(player % 4);
            int majR = vrs.Plrs[player].DeckMaster[card].MajRace;
            int j = 0;
            if (majR != 9){
                j = Msc.RndDecr(vrs.Plrs[player].EngStock[majR-1]);
            }else{
                for (int i = 0; i < 8; i++) {
                j += Msc.RndDecr(vrs.Plrs[player].EngStock[i]);
                }
            }
            // Doubles the 5X base when the average card cost for the card's major race exceeds the
            // engines available for it.
            if (vrs.Plrs[player % 4].AvgCrdCst[majR-1] > j){
                score = score*2;
            }
        }
        return score;
    }
    
    /**
     * Score potential plays / abilities for play
     * X - site : ship / structure discount, -ability 
     * X - ship : self / opp bonus, +att, +att by Y, +def, +def by Y
     * X - opp : tap, untap, damage, tap / damage unshielded, kill, kill unshielded, -att
     * X - self : cost X - discard, retreat, -efficiency
     * X - ally : site +ability X, > N scrap, ship S , engines < N, ships > N, equipment > N
     * * - ally : race X, > N ships, same tile
     * * - card : effect discard - self +ability
     */   
    public static double PlayStaticScorer_05(int player, int card, int slot, int ID, double X){
        double score = 0;
        boolean owner_self = false;
        boolean opp_allied = false;
        if (player % 4 == vrs.ActPlr){
            owner_self = true;
            if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team){
                opp_allied = true;
            }
        }else{
            if (vrs.Plrs[player].Team == vrs.Plrs[vrs.ActPlr].Team){
                opp_allied = true;
            }
        }
        if (ID == 481){// Disarmament Drivers
            // Cost over Y, opp -att-def
            int ctr = 0;
            int sh;
            int j;
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            for (int i = 0; i < 7; i++){
                j = vrs.Plrs[defopp].Ships[i];
                if (j >= 0){
                    sh = Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].Eng1Cost)+
                         Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].Eng2Cost);
                    // Only ships whose two engine costs together are at most X count.
                    if (sh <= X){
                        ctr++;
                        score += Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrAtt)*2.5 + 
                                 Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef)*0.75;
                    }
                }
            }
            // With two or more ships, the average plus 2 per ship replaces the sum. Example: ships
            // scoring 10 and 6 give 8 + 4 = 12. A single ship keeps its raw value.
            if (ctr > 1){
                score = (score/ctr) + (ctr*2);
            }
        }
        if (ID == 480){// Scrap Everything
            // Opp +abilities -X
            int defopp = vrs.AiOpp;
            int sh;
            int j;
            if (!owner_self) defopp = vrs.ActPlr;
            for (int i = 0; i < 7; i++){
                j = vrs.Plrs[defopp].Ships[i];
                if (j >= 0){
                    sh = vrs.Plrs[defopp].DeckMaster[j].HasAbilID(Card.Shield);
                    if (sh > 0) score += (sh * 0.75);
                }
            }
        }
        if (ID == 463){// Weatherize [+Self-Repair]
            // Gain x total hp, allied ships tap
            int bhp = Msc.RndDecr(vrs.Plrs[player].CrrHP);
            if (owner_self){
                // For the owner this only ever penalises: -100 when X exceeds HP, -10 above half,
                // -5 above a third, otherwise 0.
                if (X > bhp){
                    score = score - 100;
                }else if (X*2 > bhp){
                    score = score - 10;
                }else if (X*3 > bhp){
                    score = score - 5;
                }
            }else{
                score = X*2;
            }
        }
        if (ID == 462){// Solar Seltzer
            // Drains X from all own stocks, if 1 stock is below X, ability lost
            boolean canAbsorb = true;
            for (int i = 0; i < 8; i++){
                // Any of the eight stocks below X costs 35. Otherwise the score stays 0.
                if (Msc.RndDecr(vrs.Plrs[player].EngStock[i]) < X) { canAbsorb = false; }
            }
            if (canAbsorb == false){
                score -= 35;
            }
        }
        if (ID == 457){// Upgrade
            // opp cards copied to player
            int ctr = 0;
            int defopp;
            int psvID;
            int psvVal;
            defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            if (vrs.Plrs[defopp].ShipCtr() > 0){
                for (int i = 0; i < 7; i++){
                    if (vrs.Plrs[defopp].Ships[i] < 0 && vrs.Plrs[player].Ships[i] <= 0){
                        ctr++;
                    }
                }
            }
            if (ctr > 0){
                psvID = (int)Math.floor(X*0.1);
                psvVal = (int)X % 10;
                // The tens digit selects the formula and the units digit is its value. A tens
                // digit outside 0..3 leaves 0.
                if (psvID == 0){
                    score = Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Attack)*1.5;
                }
                if (psvID == 1){
                    score = 0.75*psvVal;
                }
                if (psvID == 2){
                    score = 0.5*psvVal;
                }
                if (psvID == 3){
                    score = 1.25*psvVal;
                }
            }
        }
        if (ID == 448){// Sabre Rattle
            // opp ships tap permanently
            int j;
            int defopp;
            defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            if (vrs.Plrs[defopp].ShipCtr() > 0){
                for (int i = 0; i < 7; i++){
                    j = vrs.Plrs[defopp].Ships[i];
                    if (j >= 0 && vrs.Plrs[player].Ships[i] <= 0 && Msc.RndDecr(vrs.Plrs[defopp]
                                   .DeckMaster[j]
                                   .CurrAtt) 
                                   < Msc.RndDecr(vrs.Plrs[defopp]
                                   .DeckMaster[j]
                                   .CurrDef)){
                      score += (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrAtt)*0.5);
                      score += (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef)*0.15);
                    }
                }
            }else{ score = 0; }
        }
        if (ID == 433){// Unrelenting Forge
            // opp ships tap permanently
            int j;
            int defopp;
            defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            if (vrs.Plrs[defopp].ShipCtr() > 0){
                for (int i = 0; i < 7; i++){
                    j = vrs.Plrs[defopp].Ships[i];
                    if (j >= 0 && vrs.Plrs[player].Ships[i] <= 0 && 
                        vrs.Plrs[defopp].DeckMaster[j].HasAbilID(Card.Shield)<= 0){
                      score += (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrAtt)*0.5);
                    }
                }
            }else{ score = 0; }
        }
        if (ID == 432){// True Grit [+Raise Reserves]
            // opp ships tap, drones play
            int ownstr, oppstr;
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            ownstr = (int)X % 10;
            oppstr = (int)Math.floor(X*0.1);
            // Each digit is capped at the structures actually in play. Example: X=21 with 3
            // opposing structures and none owned gives 7.5*2 - 0 = 15.
            if (ownstr >= vrs.Plrs[player].StructCtr()) { ownstr = vrs.Plrs[player].StructCtr(); }
            if (oppstr >= vrs.Plrs[defopp].StructCtr()) { oppstr = vrs.Plrs[defopp].StructCtr(); }
            score = (7.5 * oppstr) - (5 * ownstr);
        }
        if (ID == 426){// Stalking Easterners
            // when in combat with ship with low def, score based on tap and opp def
            int j;
            int defopp;
            defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            if (vrs.Plrs[defopp].ShipCtr() > 0){
                for (int i = 0; i < 7; i++){
                    j = vrs.Plrs[defopp].Ships[i];
                    if (j >= 0 && vrs.Plrs[player].Ships[i] < 0 && 
                        vrs.Plrs[defopp].DeckMaster[j].HasAbilID(Card.Shield)<= 0){
                      score += (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].Attack)*0.75);
                      // The tens digit is the defence threshold: +5 at or below it, +2 at or below
                      // twice it.
                      if (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef) <= (int)Math.floor(X*0.1)){
                          score += 5;
                      }else if (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef) <= (int)Math.floor(X*0.1)*2){
                          score += 2;
                      }
                    }
                }
                // Two ships or fewer keep 15% of the sum. Otherwise the sum is divided by the
                // seven ship slots.
                if (vrs.Plrs[defopp].ShipCtr() <= 2){
                    score = score * 0.15;
                }else{
                    score = score / 7;
                }
            }else{ score = 0; }
        }
        if (ID == 423){// Seize Engines
            // enemy pays -X engines, opp ships tap
            // (([opp ship att] * X) / 10) + [opp total engines]
            int j;
            int defopp;
            defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            if (vrs.Plrs[defopp].ShipCtr() > 0){
                for (int i = 0; i < 7; i++){
                    j = vrs.Plrs[defopp].Ships[i];
                    if (j >= 0 && 
                        vrs.Plrs[defopp].DeckMaster[j].HasAbilID(Card.Shield)<= 0){
                      score += (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].Attack)*1.25);
                    }
                }
                if (vrs.Plrs[defopp].ShipCtr() <= 2){
                    score = score * 0.15;
                }else{
                    score = score / 7;
                }
            }else{ score = 0; }
        }
        if (ID == 421){// Fair Exchange
            // (([opp att score+opp def-score] * X) / 10) + [opp total engine score]
            int att;
            int def;
            int j;
            int defopp;
            defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            if (vrs.Plrs[defopp].ShipCtr() > 0){
                att = (int)Math.floor(X*0.1);
                def = (int)X % 10;
                for (int i = 0; i < 7; i++){
                    j = vrs.Plrs[defopp].Ships[i];
                    if (j >= 0 && 
                        vrs.Plrs[defopp].DeckMaster[j].HasAbilID(Card.Shield)<= 0){
                      // Each qualifying ship adds the same tens*2 + units*1.25. Example: X=23
                      // gives 7.75 per ship before scaling.
                      score += (att*2.0) + (def*1.25);
                    }
                }
                if (vrs.Plrs[defopp].ShipCtr() <= 2){
                    score = score * 0.15;
                }else{
                    score = score / 7;
                }
            }else{ score = 0; }
        }
        if (ID == 406){// Remote Sabotage [+EMP bomb]
            // enemy ships att + total eng cost --> damage + hack to tile over limit by x
            int j;
            double shipScore;
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            for (int i = 0; i < 7; i++){
                j = vrs.Plrs[defopp].Ships[i];
                if (j >= 0 && vrs.Plrs[player].Ships[i] < 0 && 
                    vrs.Plrs[defopp].DeckMaster[j].HasAbilID(Card.Shield) <= 0){
                  shipScore = Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrAtt) +
                          Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].Eng1Cost) + 
                          Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].Eng2Cost);
                  // A tenth of attack plus both engine costs, only for ships facing an empty own
                  // slot.
                  score += (0.1 * shipScore);
                }
            }
        }
        return score;
    }

    /**
     * Score potential plays / abilities for play
     * X - site : ship / structure discount, -ability 
     * X - ship : self / opp bonus, +att, +att by Y, +def, +def by Y
     * X - opp : tap, untap, damage, tap / damage unshielded, kill, kill unshielded, -att
     * X - self : cost X - discard, retreat, -efficiency
     * X - ally : site +ability X, > N scrap, ship S , engines < N, ships > N, equipment > N
     * X - ally : race X, > N ships, same tile
     */   
    public static double PlayStaticScorer_06(int player, int card, int slot, int ID, double X){
        double score = 0;
        int j = 0;
        boolean owner_self = false;
        boolean opp_allied = false;
        if (player % 4 == vrs.ActPlr){
            owner_self = true;
            if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team){
                opp_allied = true;
            }
        }else{
            if (vrs.Plrs[player].Team == vrs.Plrs[vrs.ActPlr].Team){
                opp_allied = true;
            }
        }
        if (ID == 479){ // Null Crawlers
             if (vrs.Plrs[player].StructCtr() < 5){
                 // Below 5 structures: 10 plus 2 per missing one. Example: 2 structures give 16.
                 // At 5, nothing.
                 score = (5 - vrs.Plrs[player].StructCtr())*2 + 10;
             }else{
                 score = 0;
             }
        }
        if (ID == 473){ // Invoke War Spirit
            score = score + (vrs.Plrs[player].ShipCtr() * 0.75 * X); 
        }
        if (ID == 459){// Regrowth
            // gain X cards, +1.5 score if any > X
            int ctr = 0;
            for (int i = 0; i < 8; i++){
                j = vrs.Plrs[player].Hand[i];
                // Counts other hand cards among the 8 slots, skipping CrdType 3 and cards with a
                // positive HasAbilID(Card.Cloaked).
                if (j >= 0 && j != card && vrs.Plrs[player].DeckMaster[j].CrdType != 3 &&
                    vrs.Plrs[player].DeckMaster[j].HasAbilID(Card.Cloaked) <= 0){
                    ctr++;
                }
            }
            // Above X, the score is capped at 1.5X. Otherwise it is 1.25 per countable card.
            if (ctr > X){
                score = (X * 1.5);
            }else{
                score = ctr * 1.25;
            }
        }
        if (ID == 453){// Promising Schematics [+Bugs in the system]
            // [AI] particular to empera / free states lux expediency *
            // upgrade structures / warships
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            // Structures add 1 each and ships 1.5 each.
            for (int i = 0; i < 5; i++){
                if (vrs.Plrs[defopp].Structs[i] >= 0 && 
                    vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Structs[i]].HasAbilID(Card.Cloaked) >= 0){
                    score += 1;
                }
            }
            for (int i = 0; i < 7; i++){
                if (vrs.Plrs[defopp].Ships[i] >= 0 && 
                    vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].HasAbilID(Card.Cloaked) >= 0){
                    score += 1.5;
                }
            }
        }
        if (ID == 449){ // Binary Extraction
            int abtype = (int)Math.floor(X*0.1);
            if (vrs.Plrs[player].DeckMaster[card].CrdType == 1){
                if (abtype == 0){
                    score = (Msc.RndDecr
                             (vrs.Plrs[player].DeckMaster[card].Attack) * 0.5) + 
                            (Msc.RndDecr
                             (vrs.Plrs[player].DeckMaster[card].Defense) * 0.05);
                    if (vrs.Plrs[player].ShipCtr() >= 6){
                        // With 6 or more ships this is score*(1-1.15) = -0.15*score, turning the
                        // value into a small penalty. Example: Attack 4 with abtype 1 gives 4,
                        // then -0.6.
                        score = score - score * 1.15;
                    }
                }
                if (abtype == 1){
                    score = (Msc.RndDecr
                             (vrs.Plrs[player].DeckMaster[card].Attack) * 1.0);
                    if (vrs.Plrs[player].ShipCtr() >= 6){
                        score = score - score * 1.15;
                    }
                }
                if (abtype == 2){
                    score = (Msc.RndDecr
                             (vrs.Plrs[player].DeckMaster[card].Attack) * 0.75);
                    if (vrs.Plrs[player].ShipCtr() >= 6){
                        score = score - score * 1.15;
                    }
                }
            }
        }
        if (ID == 444){// Hostile Takeover
            // X of 0 scores the free ship slots out of 7. Any other X scores half a point per
            // ship.
            if (X == 0){
                score = (7-vrs.Plrs[player].ShipCtr())*1.0;
            }else{
                score = (vrs.Plrs[player].ShipCtr()*0.50);
            }
        }
        if (ID == 442){// Security Drones [+Power Node]
            // +1.5 each ship if any drone
            score = (vrs.Plrs[player].ShipCtr()*1.5);
        }
        if (ID == 430){ // Consult Notes
            // reveal X cards
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            // The parameter X is capped at the opposing scrap count before use.
            if (X > vrs.Plrs[defopp].ScrapCtr()) X = vrs.Plrs[defopp].ScrapCtr();
            score = X*2;
        }
        if (ID == 429){ // Autolysis
            score = (vrs.Plrs[player].ScrapCtr()+X)*0.75;
        }
        if (ID == 419){// Leap of Faith
            // allied structure +ability - S1 +X, score + X per ship remaining, +1.5X if siteguard
            int att = (int)Math.floor(X*0.1);
            int def = (int)X % 10;
            // j counts occupied ship slots plus one, so it is at least 1 and the divisions below
            // cannot be by zero.
            j += 1;
            for (int i = 0; i < 7; i++){
                if (vrs.Plrs[player % 4].Ships[i] >= 0){
                    j++;
                    if (vrs.Plrs[player % 4].DeckMaster[vrs.Plrs[player % 4].Ships[i]].CanAttack){
                        // Attack value counts only for ships that can attack, multiplied by
                        // CombatCtr. Defence counts for every ship.
                        score += (Msc.RndDecr(vrs.Plrs[player % 4].CombatCtr)*att);
                    }
                    score += def;
                }
            }
            if (j > 0){
                // CrdType 2 averages over j and rescales to 3 once j reaches 3, otherwise it keeps
                // 75%. Other types rescale to 2 once j reaches 2, otherwise they keep 85%.
                // Example: X=23, CombatCtr 1, two attack-ready ships: j=3, raw 10, CrdType 2 gives
                // 10, other types 6.67.
                if (vrs.Plrs[player].DeckMaster[card].CrdType == 2){
                    if (j >= 3){
                        score = (score/j)*3;
                    }else{
                        score = score * 0.75;
                    }
                }else{
                    if (j >= 2){
                        score = (score/j)*2;
                    }else{
                        score = score * 0.85;
                    }
                }
            }
        }
        return score;
    }

    
}
