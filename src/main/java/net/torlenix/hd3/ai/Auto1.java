/*
 * Scores a card's automatic effect for the AI. AutoScores picks one of four scorers by the effect
 * ID, and any ID outside 1200..1272 gets a random value below 5. Each scorer first works out
 * shared flags from the seat index p and the slot slt: whether the card is in play, and whether
 * its owner is the active player, a teammate or an enemy. It then runs only the if-block for its
 * ID and returns the score. All four read the global vrs state (Plrs, ActPlr, AiOpp, SimOpp) and
 * pass raw counters through Msc.RndDecr before comparing them. Many effects pack two digits into
 * X.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Card;

/**
 * Has no fields, so each call reads the vrs globals afresh, and scores follow whichever seats and
 * simulation opponents are current at that moment.
 */
public class Auto1 {
    
    /**
     * Routes on ID alone and passes the other four arguments through unchanged. The chosen scorer
     * branches on ID again, so a new ID needs both a case here and a block in that scorer.
     * Otherwise the scorer returns its initial 0.
     */
    public static double AutoScores(int p, int cid, int slt, int ID, double X) {
        
        // Every case and the default assign score, so this starting 0 is never what gets returned.
        double score = 0;
        
        switch (ID) {
            // Cases 1200..1272 form one contiguous run, and each maps to exactly one scorer; for
            // example, 1200 goes to AutoScorer_01 and 1201 to AutoScorer_03.
            case 1200:
                score = AutoScorer_01(p, cid, slt, ID, X);
                break;
            case 1201:
                score = AutoScorer_03(p, cid, slt, ID, X);
                break;
            case 1202:
                score = AutoScorer_03(p, cid, slt, ID, X);
                break;
            case 1203:
                score = AutoScorer_02(p, cid, slt, ID, X);
                break;
            case 1204:
                score = AutoScorer_03(p, cid, slt, ID, X);
                break;
            case 1205:
                score = AutoScorer_03(p, cid, slt, ID, X);
                break;
            case 1206:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1207:
                score = AutoScorer_01(p, cid, slt, ID, X);
                break;
            case 1208:
                score = AutoScorer_02(p, cid, slt, ID, X);
                break;
            case 1209:
                score = AutoScorer_03(p, cid, slt, ID, X);
                break;
            case 1210:
                score = AutoScorer_02(p, cid, slt, ID, X);
                break;
            case 1211:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1212:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1213:
                score = AutoScorer_02(p, cid, slt, ID, X);
                break;
            case 1214:
                score = AutoScorer_02(p, cid, slt, ID, X);
                break;
            case 1215:
                score = AutoScorer_03(p, cid, slt, ID, X);
                break;
            case 1216:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1217:
                score = AutoScorer_02(p, cid, slt, ID, X);
                break;
            case 1218:
                score = AutoScorer_01(p, cid, slt, ID, X);
                break;
            case 1219:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1220:
                score = AutoScorer_01(p, cid, slt, ID, X);
                break;
            case 1221:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1222:
                score = AutoScorer_03(p, cid, slt, ID, X);
                break;
            case 1223:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1224:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1225:
                score = AutoScorer_03(p, cid, slt, ID, X);
                break;
            case 1226:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1227:
                score = AutoScorer_03(p, cid, slt, ID, X);
                break;
            case 1228:
                score = AutoScorer_01(p, cid, slt, ID, X);
                break;
            case 1229:
                score = AutoScorer_01(p, cid, slt, ID, X);
                break;
            case 1230:
                score = AutoScorer_02(p, cid, slt, ID, X);
                break;
            case 1231:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1232:
                score = AutoScorer_03(p, cid, slt, ID, X);
                break;
            case 1233:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1234:
                score = AutoScorer_02(p, cid, slt, ID, X);
                break;
            case 1235:
                score = AutoScorer_02(p, cid, slt, ID, X);
                break;
            case 1236:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1237:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1238:
                score = AutoScorer_01(p, cid, slt, ID, X);
                break;
            case 1239:
                score = AutoScorer_01(p, cid, slt, ID, X);
                break;
            case 1240:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1241:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1242:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1243:
                score = AutoScorer_01(p, cid, slt, ID, X);
                break;
            case 1244:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1245:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1246:
                score = AutoScorer_02(p, cid, slt, ID, X);
                break;
            case 1247:
                score = AutoScorer_02(p, cid, slt, ID, X);
                break;
            case 1248:
                score = AutoScorer_02(p, cid, slt, ID, X);
                break;
            case 1249:
                score = AutoScorer_03(p, cid, slt, ID, X);
                break;
            case 1250:
                score = AutoScorer_02(p, cid, slt, ID, X);
                break;
            case 1251:
                score = AutoScorer_02(p, cid, slt, ID, X);
                break;
            case 1252:
                score = AutoScorer_02(p, cid, slt, ID, X);
                break;
            case 1253:
                score = AutoScorer_01(p, cid, slt, ID, X);
                break;
            case 1254:
                score = AutoScorer_01(p, cid, slt, ID, X);
                break;
            case 1255:
                score = AutoScorer_02(p, cid, slt, ID, X);
                break;
            case 1256:
                score = AutoScorer_03(p, cid, slt, ID, X);
                break;
            case 1257:
                score = AutoScorer_02(p, cid, slt, ID, X);
                break;
            case 1258:
                score = AutoScorer_03(p, cid, slt, ID, X);
                break;
            case 1259:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1260:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1261:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1262:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1263:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            case 1264:
                score = AutoScorer_03(p, cid, slt, ID, X);
                break;
            case 1265:
                score = AutoScorer_01(p, cid, slt, ID, X);
                break;
            case 1266:
                score = AutoScorer_03(p, cid, slt, ID, X);
                break;
            case 1267:
                score = AutoScorer_03(p, cid, slt, ID, X);
                break;
            case 1268:
                score = AutoScorer_03(p, cid, slt, ID, X);
                break;
            case 1269:
                score = AutoScorer_03(p, cid, slt, ID, X);
                break;
            case 1270:
                score = AutoScorer_02(p, cid, slt, ID, X);
                break;
            case 1271:
                score = AutoScorer_03(p, cid, slt, ID, X);
                break;
            case 1272:
                score = AutoScorer_04(p, cid, slt, ID, X);
                break;
            default :
                // Unknown effects still get a score, in the range [0, 5), but it differs from call
                // to call.
                score = Math.random()*5;
                break;
        }
         
        return score;
    }
        
        
        
    /**
     * Covers IDs 1200, 1207, 1218, 1220, 1228, 1229, 1238, 1239, 1243, 1253, 1254 and 1265. The ID
     * tests are mutually exclusive (one block lists several IDs), so at most one block runs, and
     * any other ID returns 0. Negative results such as -50 and -10 come from effects that would
     * hurt the owner's own side.
     */
    public static double AutoScorer_01(int p, int cid, int slt, int ID, double X) {
        
        //Deals Damage
        
        double score = 0, dam = 0;
        // Exactly one of owner_self, owner_ally and owner_enemy ends up true. aiopp_ally can only
        // be set alongside owner_self.
        boolean inplay = true, owner_self = false, owner_ally = false, 
                owner_enemy = false, aiopp_ally = false;
        int simLvl;
        
        // A slot of zero or above counts as in play. The in-play branches then index Ships[slt-5],
        // so they need slt to be at least 5.
        if (slt < 0) { inplay = false; }  //Check if card is in play
        
        // p%4 reduces a simulation seat to its table seat, so p=6 is compared as seat 2. The
        // teammate test below reads Plrs[p].Team directly.
        if (p%4 == vrs.ActPlr) {        //Check ownership relative to the active player
            owner_self = true;
            // When AI's opponent shares the active player's team, aiopp_ally diverts the in-play
            // targeting blocks below to their flat out-of-play estimate.
            if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) {
                aiopp_ally = true;
            }
        } else if (vrs.Plrs[p].Team == vrs.Plrs[vrs.ActPlr].Team) {
            owner_ally = true;
        } else {
            owner_enemy = true;
        }
        
        if (ID == 1265) {
            int defopp;
            // Seats 0..3 give simLvl -1, meaning the live board. Seats 4..7 give 0 and 8..11 give
            // 1. For example, p=9 gives floor(2.25)-1 = 1, so the defender is SimOpp[1].
            simLvl = (int) Math.floor(p/4.0)-1;
            if (simLvl < 0) {
                // On the live board the defender is the active player. If the owner is the active
                // player, the defender is vrs.AiOpp instead.
                defopp = vrs.ActPlr;
                if (owner_self) { defopp = vrs.AiOpp; }
            } else {
                defopp = vrs.SimOpp[simLvl];      
            }
            // Pays half of X per ship the defender holds. X=4 against 3 ships scores 6.
            score = .5 * X * vrs.Plrs[defopp].ShipCtr();
        }
        
        if (ID == 1229) {
            if (owner_self) {
                if (inplay) {
                    // In play for the active player, each point by which X exceeds the owner's
                    // CombatCtr (after Msc.RndDecr) adds 40. For example, X=3 against a counter of
                    // 1 gives 15 + 80 = 95.
                    score = 5 * X;
                    if (X > Msc.RndDecr(vrs.Plrs[p].CombatCtr)) {
                        score += 40*(X - Msc.RndDecr(vrs.Plrs[p].CombatCtr));
                    }
                } else {
                    // Out of play the weight is lower, and the only bonus is a flat 20 when X is
                    // above 1.
                    score = 1.5 * X;
                    if (X > 1) { score += 20; }
                }
            } else {
                score = 2.5 * X;
                if (X > 1) { score += 20; }
            }
            
            
        }
        
        if (ID == 1228) {
            if (owner_self) {
                if (inplay) {
                    int myhp;
                    int myres;
                    int sCtr = vrs.Plrs[p].ShipCtr();
                    if (sCtr > 0) {
                        myhp = Msc.RndDecr(vrs.Plrs[p].CrrHP);
                        myres = Msc.RndDecr(vrs.Plrs[p].Resist[1]) + Msc.RndDecr(vrs.Plrs[p].Resist[2]);
                        // The units digit is damage per own ship, less the owner's resistance from
                        // Resist[1] plus Resist[2], floored at 0 on the next line.
                        dam = (int)(X%10) * sCtr - myres;
                        if (dam < 0) { dam = 0; }
                        // Damage at or above the owner's HP scores -50. Damage of at least a fifth
                        // of HP scores -10. Anything smaller scores -1.5 per point.
                        if (dam >= myhp) { score = -50; 
                        } else if (dam*5 >= myhp) { score = -10;
                        } else { score = -dam * 1.5; }
                        // The tens digit pays 3.5 per own ship. For example, X=32 with 2 ships,
                        // resistance 1 and HP 20 gives damage 3, so -4.5 + 21 = 16.5.
                        score += sCtr*Math.floor(.1*X) * 3.5;
                    } else {
                        // With no ships nothing is damaged, so the tens digit counts positively
                        // and the units digit is subtracted once.
                        score = 3.5 * Math.floor(.1*X) - X%10;
                    }
                } else {
                    score = 1.75 * Math.floor(.1*X) - .5 * (X%10);
                }
            } else {
                score = 1.75 * Math.floor(.1*X) - .5 * (X%10);
            }
        }
        
        if (ID == 1220) {
            if (owner_self) {
                if (inplay) {
                    int myhp;
                    int myres;
                    myhp = Msc.RndDecr(vrs.Plrs[p].CrrHP);
                    myres = Msc.RndDecr(vrs.Plrs[p].Resist[1]) + Msc.RndDecr(vrs.Plrs[p].Resist[2]);
                    // Same thresholds as 1228 but with the whole of X as damage at -2 per point.
                    // Owners other than the active player match no branch and score 0.
                    dam = (int) X - myres;
                    if (dam < 0) { dam = 0; }
                    if (dam >= myhp) { score = -50; 
                    } else if (dam*5 >= myhp) { score = -10;
                    } else { score = -dam * 2; }
                } else {
                    score = -X;
                }
            }
        }
        
        if (ID == 1218) {
            if (inplay && owner_ally == false && aiopp_ally == false) {
                simLvl = (int) Math.floor(p/4.0)-1;
                int oppHP, oppRes;
                // Walks the four seats of p's level: simLvl -1 covers seats 0..3, and simLvl 0
                // covers seats 4..7.
                for (int i=simLvl*4+4;i<simLvl*4+8;i++) {
                    // Seats that are inactive or dead add nothing to the tally.
                    if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive) {
                        //Damage for each ship you lose
                        if (i%4 == p) { score -= X; 
                        //Smaller damage for all allied ships
                        } else if (vrs.Plrs[i].Team == vrs.Plrs[p].Team) { score -= 0.75 * X; 
                        //Positive buff for each enemy ship destroyed
                        } else { score += 1.15 * X; }
                    }
                }
                //See if it will destroy a ship
                int defopp;
                if (simLvl < 0) {
                    defopp = vrs.ActPlr;
                    if (owner_self) { defopp = vrs.AiOpp; }
                } else {
                    defopp = vrs.SimOpp[simLvl];
                }

                oppHP = Msc.RndDecr(vrs.Plrs[defopp].CrrHP);
                oppRes = Msc.RndDecr(vrs.Plrs[defopp].Resist[1]) + Msc.RndDecr(vrs.Plrs[defopp].Resist[2]);
                // Damage is X less the defender's resistance. Reaching its HP adds 15 (20 for an
                // enemy owner), and reaching half its HP adds 7.5. For example, X=6, resistance 1
                // and HP 8 gives 5 < 8 but 10 >= 8, so +7.5.
                if (X-oppRes >= oppHP) { score += 15; if (owner_enemy) { score += 5; } } else 
                if ((X-oppRes)*2 >= oppHP) { score += 7.5; }
                //See if it will destroy your ship
                oppHP = Msc.RndDecr(vrs.Plrs[p].CrrHP);
                oppRes = Msc.RndDecr(vrs.Plrs[p].Resist[1]) + Msc.RndDecr(vrs.Plrs[p].Resist[2]);
                if (X-oppRes >= oppHP) { score -= 30; } else 
                if ((X-oppRes)*3 >= oppHP) { score += 15; }

            } else {
                // Out of play, or when the owner is on the active player's team, a flat 2.5 per
                // point of X is used.
                score = 2.5 * X;
            }
            
        }
        
        if (ID == 1207 || ID == 1253) {
            if (inplay && owner_ally == false && aiopp_ally == false) {
                simLvl = (int) Math.floor(p/4.0)-1;
                int defopp;
                if (simLvl < 0) {
                    defopp = vrs.ActPlr;
                    if (owner_self) { defopp = vrs.AiOpp; }
                } else {
                    defopp = vrs.SimOpp[simLvl];
                }
                dam = X;
                // 1253 adds one damage per ship the owner holds, so X=2 with 3 ships makes dam 5.
                if (ID == 1253) { dam += (double) vrs.Plrs[p].ShipCtr(); }
                // Empty slots hold a negative index and are skipped. Each filled slot among the
                // defender's seven counts once.
                for (int i=0;i<7;i++) {
                    int sid = vrs.Plrs[defopp].Ships[i];
                    if (sid >= 0) {
                        // A ship whose current defence is at most dam adds 2*dam plus its attack.
                        // Other ships add dam. For example, dam 3 against ships with defence 2
                        // (attack 4) and defence 5 sums 10 + 3 = 13.
                        if (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[sid].CurrDef) <= dam) {
                            score += 2 * dam + Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[sid].CurrAtt);
                        } else {
                            score += dam;
                        }
                    }
                    
                }
                int i = vrs.Plrs[defopp].ShipCtr();
                // The sum is averaged over the defender's ships (13/2 = 6.5 above). With no ships,
                // half the damage is used instead, so the divisor is never zero.
                if (i > 0) { score /= i; } else { score = dam * .5; }
            } else {
                dam = X;
                if (ID == 1253) { dam += (double) vrs.Plrs[p].ShipCtr(); }
                // The flat estimate keeps 1253's per-ship bonus before weighting by 1.25.
                score = 1.25 * dam;
            }
            
        }
        
        if (ID == 1200 || ID == 1238 || ID == 1239 || ID == 1243 || ID == 1254) {
            simLvl = (int) Math.floor(p/4.0)-1;
            int oppHP, oppRes;
            int defopp;
            if (simLvl < 0) {
                defopp = vrs.ActPlr;
                if (owner_self) { defopp = vrs.AiOpp; }
            } else {
                defopp = vrs.SimOpp[simLvl];
            }
            dam = X;
            
            // 1238 adds one damage per card in the defender's hand.
            if (ID == 1238) { dam += (double) vrs.Plrs[defopp].HandCtr(); }
            if (ID == 1243) {
                // 1243 starts from the units digit and adds the tens digit for each filled
                // defender structure whose SubType is not 410. For example, X=23 with two such
                // structures gives 3+2+2 = 7.
                dam = (int) X%10;
                for (int i=0;i<5;i++) {
                    if (vrs.Plrs[defopp].Structs[i] >= 0) { if (vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Structs[i]].SubType != 410) {
                        dam += (int) Math.floor(.1*X);
                    } }
                }
            }
            if (ID == 1254) {
                //If card is in play, measure target
                if (inplay) {
                    // In play, the attack of the defender's ship in the matching slot Ships[slt-5]
                    // is added. An empty slot adds nothing.
                    int blckr = vrs.Plrs[defopp].Ships[slt-5];
                    if (blckr >= 0) {
                        dam += (double) Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[blckr].CurrAtt);
                    }
                    //If card is in hand, measure average opposing attack
                } else {
                    // From out of play, 1254 adds the average attack of the defender's ships that
                    // face an empty owner slot. Attacks 2 and 4 add 3. If none qualify the total
                    // stays 0, so nothing is added.
                    if (vrs.Plrs[defopp].ShipCtr() > 0) {
                        double totOppAtt =0;
                        int oppSctr = 0;
                        for (int i=0;i<7;i++) {
                            if (vrs.Plrs[defopp].Ships[i] >= 0 && vrs.Plrs[p].Ships[i] < 0) {
                                totOppAtt += (double) Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].CurrAtt);
                                oppSctr++;
                            }
                        }
                        if (oppSctr > 0) { totOppAtt /= (double) oppSctr; }
                        dam += totOppAtt;
                    }
                }
            }
            
            if (inplay && owner_ally == false && aiopp_ally == false) {
                oppHP = Msc.RndDecr(vrs.Plrs[defopp].CrrHP);
                oppRes = Msc.RndDecr(vrs.Plrs[defopp].Resist[1]) + Msc.RndDecr(vrs.Plrs[defopp].Resist[2]);
                if (ID == 1239) { oppRes = 0; } //Resist is ignored
                // The score is 1.5 per damage point, with the same kill bonuses as 1218. For
                // example, dam 4, resistance 0 and HP 10 scores 6, since 8 < 10.
                score = dam * 1.5;
                if (dam-oppRes >= oppHP) { score += 15; if (owner_enemy) { score += 5; } } else 
                if ((dam-oppRes)*2 >= oppHP) { score += 7.5; }
            }  else {
                score = dam * 1.5;
            }
            // The 1239 bonus comes after the kill bonuses, so it scales them too, and it applies
            // in both branches.
            if (ID == 1239) { score *= 1.15; } //15% bonus
        }
        
        
        return score;
    }
    
    
    
    
    
    
    /**
     * Covers IDs 1203, 1208, 1210, 1213, 1214, 1217, 1230, 1234, 1235, 1246, 1247, 1248, 1250,
     * 1251, 1252, 1255, 1257 and 1270. Several blocks compare the owner's EngStock for a race
     * index majR against the per-race MaxCrdCst and AvgCrdCst tables at index majR-1. Race 9
     * stands for the sum of all eight stocks.
     */
    public static double AutoScorer_02(int p, int cid, int slt, int ID, double X) {
        
        double score = 0;
        boolean inplay = true, owner_self = false, owner_ally = false, 
                owner_enemy = false, aiopp_ally = false;
        int simLvl;
        
        if (slt < 0) { inplay = false; }  //Check if card is in play
        
        if (p%4 == vrs.ActPlr) {        //Check ownership relative to the active player
            owner_self = true;
            if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) {
                aiopp_ally = true;
            }
        } else if (vrs.Plrs[p].Team == vrs.Plrs[vrs.ActPlr].Team) {
            owner_ally = true;
        } else {
            owner_enemy = true;
        }
        
        if (ID == 1270) {
            score = X * 2.5;
        }
        
        if (ID == 1257) {
            score = X * 3.5;
        }
        
        if (ID == 1255) {
            score = X * 2.5;
        }
        
        if (ID == 1252) {
            // 1252 scores 0 in every case.
            score = 0;
        }
        
        if (ID == 1251) {
            // 1.25 per ship plus 0.65 per structure. For example, 3 ships and 2 structures give
            // 5.05 in play, or about 3.28 after the 65% cut.
            score = 1.25 * vrs.Plrs[p].ShipCtr() + .65 * vrs.Plrs[p].StructCtr();
            if (inplay == false) { score *= .65; }
        }
        
        // 1250 scores only when the card's ActiCost after Msc.RndDecr is positive; otherwise it
        // stays 0.
        if (ID == 1250 && Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].ActiCost) > 0) {
            if (inplay) {
                score = X * 2.5;
            } else {
                score = X * 0.5;
            }
        }
        
        if (ID == 1248) {
            if (inplay) {
                score = X * 15;
            } else {
                score = X * 7.5;
            }
        }
        
        if (ID == 1247) {
            if (owner_self == false) {
                // Another owner's copy scores minus the units digit. The owner's own out-of-play
                // copy adds slt-2, so slt -1 adds -3.
                score = -(X % 10);
            } else if (inplay == false && slt < 5) {
                score += (slt-2);
            }
        }
        
        if (ID == 1235) {
            if (inplay) {
                // In play, only an owner other than the active player scores; the active player's
                // own card stays at 0.
                if (owner_self == false) { score = X * 1.25; }
            } else {
                score = X * 0.75;
            }
        }
        
        if (ID == 1234) {
            if (inplay) {
                simLvl = (int) Math.floor(p/4.0)-1;
                int defopp;
                if (simLvl < 0) {
                    defopp = vrs.ActPlr;
                    if (owner_self) { defopp = vrs.AiOpp; }
                } else {
                    defopp = vrs.SimOpp[simLvl];
                }
                int myeng = 0, oppeng = 0;
                // Totals all eight EngStock entries for both sides. When the owner holds less than
                // the defender, X is weighted 2.25 instead of 1.25.
                for (int i=0;i<8;i++) {
                    myeng += Msc.RndDecr(vrs.Plrs[p].EngStock[i]);
                    oppeng += Msc.RndDecr(vrs.Plrs[defopp].EngStock[i]);
                }
                if (myeng < oppeng) { score = X * 2.25; } else { score = X * 1.25; }
            } else {
                score = X * 0.75;
            }
        }
        
        if (ID == 1230) {
            if (inplay) {
                simLvl = (int) Math.floor(p/4.0)-1;
                int defopp;
                if (simLvl < 0) {
                    defopp = vrs.ActPlr;
                    if (owner_self) { defopp = vrs.AiOpp; }
                } else {
                    defopp = vrs.SimOpp[simLvl];
                }
                // The weight doubles when the defender's matching slot Ships[slt-5] is empty.
                if (vrs.Plrs[defopp].Ships[slt-5] < 0) { score = X * 2.5; } else { score = X * 1.25; }
            } else {
                score = X * 1.25;
            }
        }
        
        if (ID == 1214) {
            if (inplay && owner_ally == false && aiopp_ally == false) {
                int i1 = vrs.ActPlr;
                if (owner_enemy) {
                    // For an enemy owner, Calc.DeckState runs on the owner's table seat before
                    // that owner's cost tables are read below.
                    Calc.DeckState(p%4);
                }
                // majR is the tens digit plus one, so X=23 asks about race 3. A value of 9 sums
                // every stock; any other value reads entry majR-1.
                int majR = (int) Math.floor(.1*X) + 1;
                score += 2.0 * ((int) X%10);
                double stock = 0;
                if (majR == 9) 
                    for (int j=0;j<8;j++) { stock += Msc.RndDecr(vrs.Plrs[p].EngStock[j]); } 
                    else { stock = Msc.RndDecr(vrs.Plrs[p].EngStock[majR-1]); }
                // Stock at or above the race's MaxCrdCst adds 0.5, and stock at or above AvgCrdCst
                // adds 1. Below the average it adds 2 plus the shortfall, so average 4 with stock
                // 1 adds 5.
                if (stock >= vrs.Plrs[p].MaxCrdCst[majR-1]) { score += 0.5; } else
                if (stock >= vrs.Plrs[p].AvgCrdCst[majR-1]) { score += 1; } else {
                    score += 2 + vrs.Plrs[p].AvgCrdCst[majR-1] - stock;
                }
            } else {
                // The flat estimate is 3.5 times the sum of both digits, so X=23 gives 17.5.
                score = 3.5*(Math.floor(.1*X) + X%10);
            }
        }
        
        if (ID == 1213 || ID == 1246) {
            simLvl = (int) Math.floor(p/4.0)-1;
            int defopp;
            if (simLvl < 0) {
                defopp = vrs.ActPlr;
                if (owner_self) { defopp = vrs.AiOpp; }
            } else {
                defopp = vrs.SimOpp[simLvl];
            }
            if (inplay && owner_ally == false && aiopp_ally == false) {
                score = 2.5 * X;
                // The base is 2.5X, or for 1246, X per defender ship. The next lines add X when
                // the defender's total stock exceeds X, else 1.5 per stock unit.
                if (ID == 1246) { score = X * vrs.Plrs[defopp].ShipCtr(); }
                int ctr = 0;
                for (int i=0;i<8;i++) {
                    ctr += Msc.RndDecr(vrs.Plrs[defopp].EngStock[i]);
                }
                // For example, X=3 against a defender total of 2 takes the second branch and adds
                // 3.
                if (ctr > X) { score += 1.0 * X; } else { score += 1.5 * ctr; }
            } else {
                score = 1.5 * X;
                // Out of play, 1246 multiplies 1.5X by the defender's ship count, which gives 0
                // when it has none.
                if (ID == 1246) { score *= vrs.Plrs[defopp].ShipCtr(); }
            }
        }
        
        if (ID == 1210 || ID == 1217) {
            if (inplay && owner_ally == false && aiopp_ally == false) {
                int i1 = vrs.ActPlr;
                if (owner_enemy) {
                    Calc.DeckState(p%4);
                }
                int eng, amnt, majR;
                double stock;
                int engs[] = new int[2];
                // 1210 splits X into a tens amount for the major race and a units amount for the
                // minor race, while 1217 uses all of X for both.
                if (ID == 1210) {
                    engs[0] = (int) Math.floor(.1*X);
                    engs[1] = (int) X%10;
                }
                if (ID == 1217) {
                    engs[0] = (int)X;
                    engs[1] = (int)X;
                }
                for (int i=0;i<2;i++) {
                    eng = i;
                    majR = vrs.Plrs[p].DeckMaster[cid].MajRace;
                    amnt = engs[i];
                    // Pass 0 reads the card's MajRace and pass 1 its MinRace. A race of 0 is read
                    // as 9, the all-stock total.
                    if (eng == 1) { majR = vrs.Plrs[p].DeckMaster[cid].MinRace; }
                    if (majR == 0) { majR = 9; }
                    // Each pass pays 2 per amount, then the same stock tiers as 1214.
                    score += 2.0 * amnt;
                    stock = 0;
                    if (majR == 9) 
                        for (int j=0;j<8;j++) { stock += Msc.RndDecr(vrs.Plrs[p].EngStock[j]); } 
                        else { stock = Msc.RndDecr(vrs.Plrs[p].EngStock[majR-1]); }
                    if (stock >= vrs.Plrs[p].MaxCrdCst[majR-1]) { score += 0.5; } else
                    if (stock >= vrs.Plrs[p].AvgCrdCst[majR-1]) { score += 1; } else {
                        score += 2 + vrs.Plrs[p].AvgCrdCst[majR-1] - stock;
                    }
                }
                if (ID == 1217) { score *= .5; } //Less desirable
            } else {
                score = 3.5*(Math.floor(.1*X) + X%10);
            }
        }
        
        if (ID == 1208) {
            if (inplay && owner_ally == false && aiopp_ally == false) {
                int i1 = vrs.ActPlr;
                if (owner_enemy) {
                    Calc.DeckState(p%4);
                }
                int eng, majR;
                double stock;
                for (int i=0;i<3;i++) {
                    eng = i;
                    majR = vrs.Plrs[p].DeckMaster[cid].MajRace;
                    // Three passes, for the card's MajRace, the tens digit and the units digit.
                    // Each pays a flat 2 plus its stock tier, and a digit of 0 counts as race 9.
                    if (eng == 1) { majR = (int) Math.floor(.1*X); }
                    if (eng == 2) { majR = (int) X%10; }
                    if (majR == 0) { majR = 9; }
                    score += 2.0; // for each
                    stock = 0;
                    if (majR == 9) 
                        for (int j=0;j<8;j++) { stock += Msc.RndDecr(vrs.Plrs[p].EngStock[j]); } 
                        else { stock = Msc.RndDecr(vrs.Plrs[p].EngStock[majR-1]); }
                    if (stock >= vrs.Plrs[p].MaxCrdCst[majR-1]) { score += 0.5; } else
                    if (stock >= vrs.Plrs[p].AvgCrdCst[majR-1]) { score += 1; } else {
                        score += 2 + vrs.Plrs[p].AvgCrdCst[majR-1] - stock;
                    }
                }
            } else {
                // Out of play, or when the owner is on the active player's team, 1208 is a flat
                // 10.
                score = 10;
            }
            
        }
        
        if (ID == 1203) {
            if (inplay && owner_ally == false && aiopp_ally == false) {
                int i1 = vrs.ActPlr;
                if (owner_enemy) {
                    Calc.DeckState(p%4);
                }
                int majR = vrs.Plrs[p].DeckMaster[cid].MajRace;
                double stock = 0;
                if (majR == 9) 
                    for (int j=0;j<8;j++) { stock += Msc.RndDecr(vrs.Plrs[p].EngStock[j]); } 
                    else { stock = Msc.RndDecr(vrs.Plrs[p].EngStock[majR-1]); }
                score = 2 * X;
                // Stock is measured against twice the race's MaxCrdCst. At or above it adds 3X;
                // below it adds between 4X and 8X, more as stock falls. Stock 0 adds 8X, and stock
                // equal to MaxCrdCst adds 6X.
                if (stock >= 2*vrs.Plrs[p].MaxCrdCst[majR-1]) { score += 3 * X; } else 
                    { score += (4+4*(1-stock/(2.0*vrs.Plrs[p].MaxCrdCst[majR-1])))*X; }
                // For a single race, the all-race total is also weighed against MaxCrdCst[8] at
                // one fifth of the weights above.
                if (majR != 9) { 
                    stock = 0;
                    for (int j=0;j<8;j++) { stock += Msc.RndDecr(vrs.Plrs[p].EngStock[j]); }
                    if (stock >= 2*vrs.Plrs[p].MaxCrdCst[8]) { score += .6 * X; } else 
                        { score += (.8+.8*(1-stock/(2.0*vrs.Plrs[p].MaxCrdCst[8])))*X; }
                }
                // Adds 2.5X² and doubles the result. With X=2 and a running score of 20 this gives
                // (20+10)*2 = 60.
                score = (score+X*X*2.5)*2;
            } else {
                
                score = 3.5*X;
            }
        }
        
        
        
        return score;
    }
    
    
    
    
    
    /**
     * Covers IDs 1201, 1202, 1204, 1205, 1209, 1215, 1222, 1225, 1227, 1232, 1249, 1256, 1258,
     * 1264, 1266, 1267, 1268, 1269 and 1271. There is no owner_enemy flag here; owners on other
     * teams simply leave owner_self and owner_ally false. Many blocks cap a ship's missing
     * defence, MaxDef minus CurrDef, at the repair amount.
     */
    public static double AutoScorer_03(int p, int cid, int slt, int ID, double X) {
        //Repairs/other good effects
        
        double score = 0, basePerc;
        boolean inplay = true, owner_self = false, owner_ally = false, 
                 aiopp_ally = false;
        int simLvl, rep;
        
        if (slt < 0) { inplay = false; }  //Check if card is in play
        
        if (p%4 == vrs.ActPlr) {        //Check ownership relative to the active player
            owner_self = true;
            if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) {
                aiopp_ally = true;
            }
        } else if (vrs.Plrs[p].Team == vrs.Plrs[vrs.ActPlr].Team) {
            owner_ally = true;
        }
        
        if (ID == 1271) {
            // The tens digit plus a tenth of the units digit per owner ship. X=23 with 4 ships
            // gives 2 + 1.2 = 3.2.
            score = Math.floor(.1*X) + (X%10)*.1 * vrs.Plrs[p].ShipCtr();
        }
        
        if (ID == 1269) {
            if (inplay) {
                score = 0;
            } else {
                // Only the out-of-play copy scores, at 2.5 per units digit.
                score = X%10 * 2.5;
            }
        }
        
        if (ID == 1268) {
            // Grows by 0.15 for each of the owner's seven ship slots that is empty.
            score = (7-vrs.Plrs[p].ShipCtr()) * .15;
        }
        
        if (ID == 1267) {
            // The cast to double makes the ratio fractional. Above two thirds of max HP scores
            // 2.5, below one third scores -2.5, and in between scores 0.
            basePerc = (double)Msc.RndDecr(vrs.Plrs[p].CrrHP) / Msc.RndDecr(vrs.Plrs[p].MaxHP);
            if (basePerc > .66) { score = 2.5; }
            if (basePerc < .33) { score = -2.5; }
        }
        
        if (ID == 1266) {
            if (inplay) {
                int defopp;
                simLvl = (int) Math.floor(p/4.0)-1;
                if (simLvl < 0) {
                    defopp = vrs.ActPlr;
                    if (owner_self) { defopp = vrs.AiOpp; }
                } else {
                    defopp = vrs.SimOpp[simLvl];
                }
                // In play, it scores only when a defender ship fills the matching slot
                // Ships[slt-5].
                if (vrs.Plrs[defopp].Ships[slt-5] >= 0) { score = X * 2; }
            } else {
                score = X * 0.5;
            }
        }
        
        if (ID == 1264) {
            int defopp;
            simLvl = (int) Math.floor(p/4.0)-1;
            if (simLvl < 0) {
                defopp = vrs.ActPlr;
                if (owner_self) { defopp = vrs.AiOpp; }
            } else {
                defopp = vrs.SimOpp[simLvl];
            }
            // A quarter per empty slot across both seven-slot boards. With 3 and 4 ships this
            // gives (14-7)*0.25 = 1.75.
            score = .25 * (14-vrs.Plrs[p].ShipCtr()-vrs.Plrs[defopp].ShipCtr());
        }
        
        if (ID == 1258) {
            score = .5 * X;
        }
        
        if (ID == 1256) {
            score = .5 * vrs.Plrs[p].StructCtr();
        }
        
        if (ID == 1249) {
            int defopp;
            simLvl = (int) Math.floor(p/4.0)-1;
            if (simLvl < 0) {
                defopp = vrs.ActPlr;
                if (owner_self) { defopp = vrs.AiOpp; }
            } else {
                defopp = vrs.SimOpp[simLvl];
            }
            // The cast binds to X before the multiplication, so X=2 with a 3-card defender hand
            // repairs 6.
            rep = (int) X * vrs.Plrs[defopp].HandCtr();
            
            
            if (inplay && owner_ally == false && aiopp_ally == false) {
                int i = rep;

                // The repair is capped at this card's own current defence.
                if (i > Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef)) { 
                    i = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef); 
                }
                if (ID == 1204) {
                    if (Msc.RndDecr(vrs.Plrs[p].CrrHP) + i  > Msc.RndDecr(vrs.Plrs[p].MaxHP)) {
                        i = Msc.RndDecr(vrs.Plrs[p].MaxHP) - Msc.RndDecr(vrs.Plrs[p].CrrHP);
                    }
                }
                score = i * .75;
            } else {
                score = rep * .75;
            }
        }
        
        if (ID == 1232) {
            int ctr = 0, currres;
            // ctr counts the owner's ships whose CardID equals this card's, and includes this card
            // when it sits in Ships.
            int crdID = vrs.Plrs[p].DeckMaster[cid].CardID;
            for (int i=0;i<7;i++) {
                if (vrs.Plrs[p].Ships[i] >= 0) {
                    if (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].CardID == crdID) { ctr++; }
                }
            }
            if (inplay && owner_ally == false && aiopp_ally == false) {
                // A negative HasAbilID(Card.Resist) counts as 0. Only the part of ctr+X above it scores, at
                // 2.5 per point; otherwise each matching ship adds 0.25.
                currres = vrs.Plrs[p].DeckMaster[cid].HasAbilID(Card.Resist);
                // For example, ctr 2, X 1 and resistance 1 give (3-1)*2.5 = 5.
                if (currres < 0) { currres = 0; }
                if (ctr+X > currres) { score = (ctr+X-currres)*2.5; } else { score = ctr*.25; }
            } else {
                // Out of play it is a flat 1.5 plus X.
                score = 1.5 + X;
            }
        }
        
        if (ID == 1225) {
            if (inplay && owner_ally == false && aiopp_ally == false) {
                score = X * 3.5;
            } else {
                score = X * 1.75;
            }
        }
        
        if (ID == 1209 || ID == 1227) {
            if (inplay && owner_ally == false && aiopp_ally == false) {
                score = X;
                // ctr starts at 1, so the divisor stays positive even when no ship is damaged.
                int j, sid, ctr=1;
                for (int i=0;i<7;i++) {
                    sid = vrs.Plrs[p].Ships[i];
                    if (sid >= 0) {
                        j = Msc.RndDecr(vrs.Plrs[p].DeckMaster[sid].MaxDef) - Msc.RndDecr(vrs.Plrs[p].DeckMaster[sid].CurrDef);
                        // Each ship's missing defence is capped at X. For example, X=2 with ships
                        // missing 3 and 0 gives (2+2+0)/2 = 2, and 1227 doubles that to 4.
                        if (j > X) { j = (int)X; }
                        score += j;
                        if (j > 0) { ctr++; }
                    }
                }
                score /= ctr;
                if (ID == 1227) { score *= 2; }
            } else {
                // The flat estimate is X plus a fifth of X per own ship.
                score = X + vrs.Plrs[p].ShipCtr()*X*.2;
            }
            
        }
        
        if (ID == 1205) {
            if (inplay && owner_ally == false && aiopp_ally == false) {
                int j;
                score = X * 1.25;
                // A CrdType of 2 reads Ships[slt], Ships[slt+1] and Ships[slt+2]. Other types read
                // the two neighbours of the matching slot.
                if (vrs.Plrs[p].DeckMaster[cid].CrdType == 2) {
                    for (int tgts=0;tgts<3;tgts++) {
                        j = vrs.Plrs[p].Ships[slt+tgts];
                        if (j >= 0) {
                            double repamnt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].MaxDef) - Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].CurrDef);
                            if (repamnt > X) { repamnt = X; }
                            score += repamnt * .2;
                        }
                    }
                } else {
                    // For slt 5..11, these guards keep slt-6 and slt-4 within Ships 0..6. An edge
                    // slot checks only its one existing neighbour.
                    if (slt > 5) {
                        j = vrs.Plrs[p].Ships[slt-6];
                        if (j >= 0) {
                            double repamnt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].MaxDef) - Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].CurrDef);
                            if (repamnt > X) { repamnt = X; }
                            score += repamnt * .2;
                        }
                    }
                    if (slt < 11) {
                        j = vrs.Plrs[p].Ships[slt-4];
                        if (j >= 0) {
                            double repamnt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].MaxDef) - Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].CurrDef);
                            if (repamnt > X) { repamnt = X; }
                            score += repamnt * .2;
                        }
                    }
                }
            } else {
                score = X + vrs.Plrs[p].ShipCtr()*X*.2;
            }
        }
        
        if (ID == 1204 || ID == 1215) {
            if (inplay && owner_ally == false && aiopp_ally == false) {
                int i = (int)X;
                // 1204 moves the repair off this card: it is capped by the card's current defence
                // and by the owner's missing HP.
                if (ID == 1204) {
                    if (i > Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef)) { 
                        i = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef); 
                    }
                    if (Msc.RndDecr(vrs.Plrs[p].CrrHP) + i  > Msc.RndDecr(vrs.Plrs[p].MaxHP)) {
                        i = Msc.RndDecr(vrs.Plrs[p].MaxHP) - Msc.RndDecr(vrs.Plrs[p].CrrHP);
                    }
                }
                // For example, X=5 with CurrDef 3 and HP 18 of 20 is capped to 3, then to 2,
                // scoring 1.5.
                score = i * .75;
            } else {
                score = X * .75;
            }
        }
        
        if (ID == 1201) {
            if (inplay && owner_ally == false && aiopp_ally == false) {
                // X plus a quarter of X per ship, then a fifth of each ship's missing defence,
                // capped at X.
                score = X+vrs.Plrs[p].ShipCtr()*X*.25;
                for (int i=0;i<7;i++) {
                    int j = vrs.Plrs[p].Ships[i];
                    if (j >= 0) {
                        double repamnt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].MaxDef) - Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].CurrDef);
                        if (repamnt > X) { repamnt = X; }
                        score += repamnt * .2;
                    }
                }
            } else {
                score = X+vrs.Plrs[p].ShipCtr()*X*.25;
            }
        }
        
        if (ID == 1202 || ID == 1222) {
            rep = (int)X;
            // Each matching ship adds one to the repair amount.
            if (ID == 1222) { //Checks for the number of ships that match base card
                int crdID = vrs.Plrs[p].DeckMaster[cid].CardID;
                for (int i=0;i<7;i++) {
                    if (vrs.Plrs[p].Ships[i] >= 0) {
                        if (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].CardID == crdID) { rep++; }
                    }
                }
            }
            
            if (inplay && owner_ally == false && aiopp_ally == false) {
                score = rep; 
                // Adds 0.35 per point of this card's own missing defence, capped at rep. For
                // example, rep 3 with 5 missing gives 3 + 1.05.
                double repamnt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].MaxDef) - Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef);
                if (repamnt > rep) { repamnt = rep; }
                score += repamnt * .35;
            } else {
                score = rep;
            }
        }
        
        return score;
    }
    
    
    
    
    
    /**
     * Covers IDs 1206, 1211, 1212, 1216, 1219, 1221, 1223, 1224, 1226, 1231, 1233, 1236, 1237,
     * 1240, 1241, 1242, 1244, 1245, 1259, 1260, 1261, 1262, 1263 and 1272. Several blocks read the
     * card's CurrAtt or CurrDef when it is in play and its Attack or Defense otherwise. Many split
     * X into a tens digit and a units digit.
     */
    public static double AutoScorer_04(int p, int cid, int slt, int ID, double X) {
        
        double score = 0;
        boolean inplay = true, owner_self = false, owner_ally = false, 
                owner_enemy = false, aiopp_ally = false;
        int simLvl;
        
        if (slt < 0) { inplay = false; }  //Check if card is in play
        
        if (p%4 == vrs.ActPlr) {        //Check ownership relative to the active player
            owner_self = true;
            if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) {
                aiopp_ally = true;
            }
        } else if (vrs.Plrs[p].Team == vrs.Plrs[vrs.ActPlr].Team) {
            owner_ally = true;
        } else {
            owner_enemy = true;
        }
        
        if (ID == 1272) {
            // 0.35 per ship the owner holds.
            score = .35 * vrs.Plrs[p].ShipCtr();
        }
        
        if (ID == 1263) {
            score = 1.5 * (X % 10);
        }
        
        if (ID == 1262) {
            if (inplay) {
                // Counts empty slots out of 7 in play and out of 6 from hand. With 2 ships this
                // gives 12.5 or 5.
                score = (7-vrs.Plrs[p].ShipCtr()) * 2.5;
            } else {
                score = (6-vrs.Plrs[p].ShipCtr()) * 1.25;
            }
        }
        
        if (ID == 1261) {
            if (inplay) {
                int defopp;
                simLvl = (int) Math.floor(p/4.0)-1;
                if (simLvl < 0) {
                    defopp = vrs.ActPlr;
                    if (owner_self) { defopp = vrs.AiOpp; }
                } else {
                    defopp = vrs.SimOpp[simLvl];
                }
                // In play, it scores only when the matching defender slot Ships[slt-5] is filled.
                if (vrs.Plrs[defopp].Ships[slt-5] >= 0) { score = X * 1.5; }
            } else {
                score = X * 0.5;
            }
        }
        
        if (ID == 1260) {
            if (inplay) {
                int defopp;
                simLvl = (int) Math.floor(p/4.0)-1;
                if (simLvl < 0) {
                    defopp = vrs.ActPlr;
                    if (owner_self) { defopp = vrs.AiOpp; }
                } else {
                    defopp = vrs.SimOpp[simLvl];
                }
                // Uses the units digit only, and scores only when the matching defender slot is
                // filled.
                if (vrs.Plrs[defopp].Ships[slt-5] >= 0) { score = X%10 * 2.5; }
            } else {
                score = X%10 * .75;
            }
        }
        
        if (ID == 1259) {
            int curratt;
            if (inplay) {
                curratt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrAtt);
            } else {
                curratt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].Attack);
            }
            // With X=12, attack 2 is below floor(12/4) = 3 and scores 2*2.5 = 5; attack 3 scores
            // 1.
            if (curratt < (int)Math.floor(X/4)) { score += (X%10) * 2.5; } else { score += (X%10) * .5; }
        }
        
        if (ID == 1245) {
            int defopp;
            simLvl = (int) Math.floor(p/4.0)-1;
            if (simLvl < 0) {
                defopp = vrs.ActPlr;
                if (owner_self) { defopp = vrs.AiOpp; }
            } else {
                defopp = vrs.SimOpp[simLvl];
            }
            // ctr is X plus the owner's hand size less the defender's.
            int ctr = (int)X - vrs.Plrs[defopp].HandCtr() + vrs.Plrs[p].HandCtr();
            
            int curratt;
            if (inplay) {
                curratt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrAtt);
            } else {
                curratt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].Attack);
            }
            // Each point of ctr above the attack adds 2, and each point below subtracts 1.5. For
            // example, X=1 with hands 4 and 2 gives ctr 3; against attack 5 that is -3, and the
            // in-play multiplier of 1.1 makes -3.3.
            if (ctr > curratt) { score += (ctr-curratt) * 2.0; }
            if (ctr < curratt) { score += (ctr-curratt) * 1.5; }
            if (inplay && owner_ally == false && aiopp_ally == false) { score *= 1.1; }
            else { score *= .85; }
            
        }
        
        if (ID == 1244) {
            int defopp;
            simLvl = (int) Math.floor(p/4.0)-1;
            if (simLvl < 0) {
                defopp = vrs.ActPlr;
                if (owner_self) { defopp = vrs.AiOpp; }
            } else {
                defopp = vrs.SimOpp[simLvl];
            }
            int ctr = 0;
            if (inplay) { ctr = 1; }
            // ctr counts ships on both boards, plus one when this card is in play.
            ctr += vrs.Plrs[defopp].ShipCtr() + vrs.Plrs[p].ShipCtr();
            
            int curratt;
            if (inplay) {
                curratt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrAtt);
            } else {
                curratt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].Attack);
            }
            if (ctr > curratt) { score += (ctr-curratt) * 2.0; }
            if (ctr < curratt) { score += (ctr-curratt) * 1.5; }
            
            // The same ctr is then weighed against defence at lower rates: 0.5 per point above and
            // 0.35 per point below.
            if (inplay) {
                curratt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef);
            } else {
                curratt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].Defense);
            }
            if (ctr > curratt) { score += (ctr-curratt) * .5; }
            if (ctr < curratt) { score += (ctr-curratt) * .35; }
            
            // Ends at 110% in the targeting branch or 75% otherwise, which also scales any
            // negative score.
            if (inplay && owner_ally == false && aiopp_ally == false) { score *= 1.1; }
            else { score *= .75; }
            
        }
        
        if (ID == 1242) {
            int defopp;
            simLvl = (int) Math.floor(p/4.0)-1;
            if (simLvl < 0) {
                defopp = vrs.ActPlr;
                if (owner_self) { defopp = vrs.AiOpp; }
            } else {
                defopp = vrs.SimOpp[simLvl];
            }
            if (inplay && owner_ally == false && aiopp_ally == false) {
                int shps[] = new int[3];
                //Opposing ships in the target slot and its neighbours
                shps[0] = -1;
                shps[1] = -1; 
                shps[2] = -1;
                // For slt 5..11, these guards keep slt-6 and slt-4 within Ships 0..6. An edge slot
                // leaves its missing neighbour at -1.
                if (slt > 5) { shps[0] = vrs.Plrs[defopp].Ships[slt-6]; }
                shps[1] = vrs.Plrs[defopp].Ships[slt-5];
                if (slt < 11) { shps[2] = vrs.Plrs[defopp].Ships[slt-4]; }
                int ctr = 0;
                
                for (int i=0;i<3;i++) {
                    if (shps[i] >= 0) {
                        // Ships with HasAbilID(Card.Cloaked) of 1 or more are skipped. When none count, a
                        // flat 5 replaces the sum.
                        if (vrs.Plrs[defopp].DeckMaster[shps[i]].HasAbilID(Card.Cloaked) < 1) {
                            ctr++;
                            // For example, two counted ships with attack 2 and 4 score 6.9.
                            score += Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[shps[i]].CurrAtt) * 1.15;
                        } 
                    }
                }
                if (ctr == 0) { score = 5; }
            } else {
                // Out of play, 3.5 grows by a fifth per defender ship, so 3 ships give 5.6.
                score = 3.5 * (1+.2*vrs.Plrs[defopp].ShipCtr());
            }
        }
        
        if (ID == 1237) {
            int defopp;
            simLvl = (int) Math.floor(p/4.0)-1;
            if (simLvl < 0) {
                defopp = vrs.ActPlr;
                if (owner_self) { defopp = vrs.AiOpp; }
            } else {
                defopp = vrs.SimOpp[simLvl];
            }
            if (inplay && owner_ally == false && aiopp_ally == false) {
                int blckr = vrs.Plrs[defopp].Ships[slt-5];
                if (blckr >= 0) {
                    // In play, a filled matching slot scores 0 and an empty one scores -5.
                    score = 0;
                } else {
                    score -= 5;
                }
            } else {
                score = 1.15 * (1+.2*vrs.Plrs[defopp].ShipCtr());
            }
        }
        
        if (ID == 1236) {
            int defopp;
            simLvl = (int) Math.floor(p/4.0)-1;
            if (simLvl < 0) {
                defopp = vrs.ActPlr;
                if (owner_self) { defopp = vrs.AiOpp; }
            } else {
                defopp = vrs.SimOpp[simLvl];
            }
            if (inplay && owner_ally == false && aiopp_ally == false) {
                int blckr = vrs.Plrs[defopp].Ships[slt-5];
                if (blckr >= 0) {
                    // A blocker with HasAbilID(Card.Shield) of 1 or more leaves the score at 0.
                    if (vrs.Plrs[defopp].DeckMaster[blckr].HasAbilID(Card.Shield) < 1) {
                        score = Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[blckr].CurrAtt) * 1.5;
                    } 
                } else {
                    // An empty matching slot scores a flat 3.5.
                    score = 3.5;
                }
            } else {
                score = .75 * (1+.2*vrs.Plrs[defopp].ShipCtr());
            }
        }
        
        if (ID == 1233) {
            if (inplay) {
                score = Math.floor(.1*X) * 1.0 + (X%10)*.75;
                // Subtracting 1.75 times itself leaves -0.75 of the value. For example, X=23 gives
                // 2 + 2.25 = 4.25, then -3.1875 for an enemy owner.
                if (owner_enemy) { score -= 1.75 * score; }
            } else {
                score = 0;
            }
        }
        
        if (ID == 1231) {
            if (inplay) {
                int simLvl1 = (int) Math.floor(p/4.0)-1;
                int defopp1;
                if (simLvl1 < 0) {
                    defopp1 = vrs.ActPlr;
                    if (owner_self) { defopp1 = vrs.AiOpp; }
                } else {
                    defopp1 = vrs.SimOpp[simLvl1];
                }
                if (vrs.Plrs[defopp1].Ships[slt-5] >= 0) {
                    // A filled matching slot pays 3 per tens digit and 1 per units digit; an empty
                    // one pays half as much.
                    score = Math.floor(.1*X) * 3.0 + (X%10) * 1.0;
                } else {
                    score = Math.floor(.1*X) * 1.5 + (X%10) * .5;
                }
            } else {
                score = Math.floor(.1*X) * 1.25 + (X%10)*.4;
            }
        }
        
        
        if (ID == 1226) {
            if (inplay) {
                // Only slots 6..10 are checked, and they map to the defender's Structs 0..4. Other
                // in-play slots score 0.
                if (slt >= 6 && slt <= 10) {
                    int simLvl1 = (int) Math.floor(p/4.0)-1;
                    int defopp1;
                    if (simLvl1 < 0) {
                        defopp1 = vrs.ActPlr;
                        if (owner_self) { defopp1 = vrs.AiOpp; }
                    } else {
                        defopp1 = vrs.SimOpp[simLvl1];
                    }
                    if (vrs.Plrs[defopp1].Structs[slt-6] >= 0) {
                        score = 1.5 * Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].Attack);
                    }
                }
            } else {
                score = .75 * Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].Attack);
            }
        }
        
        if (ID == 1224) {
            if (inplay) {
                int simLvl1 = (int) Math.floor(p/4.0)-1;
                int defopp1;
                if (simLvl1 < 0) {
                    defopp1 = vrs.ActPlr;
                    if (owner_self) { defopp1 = vrs.AiOpp; }
                } else {
                    defopp1 = vrs.SimOpp[simLvl1];
                }
                if (vrs.Plrs[defopp1].Ships[slt-5] >= 0) {
                    // Scores only when the matching ship's attack is at least X truncated to an
                    // int.
                    if (Msc.RndDecr(vrs.Plrs[defopp1].DeckMaster[vrs.Plrs[defopp1].Ships[slt-5]].CurrAtt) >= (int)X) {
                        score = 1.5 * Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].Attack);
                    }
                }
            } else {
                score = .75 * Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].Attack);
            }
        }
        
        if (ID == 1223) {
            if (inplay) {
                int simLvl1 = (int) Math.floor(p/4.0)-1;
                int defopp1;
                if (simLvl1 < 0) {
                    defopp1 = vrs.ActPlr;
                    if (owner_self) { defopp1 = vrs.AiOpp; }
                } else {
                    defopp1 = vrs.SimOpp[simLvl1];
                }
                if (vrs.Plrs[defopp1].Ships[slt-5] >= 0) {
                    // A filled matching slot pays the units digit, and an empty one pays three
                    // times the tens digit.
                    score = 1.0 * (int)(X%10);
                } else {
                    score = (int) Math.floor(.1*X) * 3.0;
                }
            } else {
                score = (int) Math.floor(.1*X) * 1.0 + .35 * (int)(X%10);
            }
        }
        
        if (ID == 1221 ) {
            score = (int) Math.floor(.1*X) * 1.5 + .5 * (int)(X%10);
            if (inplay) {
                // In play, a single ship cuts the score to 35%, and otherwise it grows 10% per
                // ship. For example, X=42 gives 7, which becomes 9.1 with 3 ships.
                if (vrs.Plrs[p].ShipCtr() == 1) { score *= .35; } else 
                     { score *= 1+.1*vrs.Plrs[p].ShipCtr(); }
            } else {
                score = score * .35 * (1+.2*vrs.Plrs[p].ShipCtr());
            }
        }
        
        if (ID == 1219) {
            int simLvl1 = (int) Math.floor(p/4.0)-1;
            int defopp1;
            if (simLvl1 < 0) {
                defopp1 = vrs.ActPlr;
                if (owner_self) { defopp1 = vrs.AiOpp; }
            } else {
                defopp1 = vrs.SimOpp[simLvl1];
            }
            int att, def;
            att = (int) Math.floor(.1*X);
            def = (int) X%10;
            
            if (inplay && owner_ally == false && aiopp_ally == false) {
                // When the defender holds more cards than the owner, the tens digit dominates and
                // the bonus is a fifth per own ship. Otherwise the units digit dominates at a
                // tenth per ship.
                if (vrs.Plrs[defopp1].HandCtr() > vrs.Plrs[p].HandCtr()) {
                    score = (att * 1.5 + def * .125) * (1+.2*vrs.Plrs[p].ShipCtr());
                } else {
                    score = (att * .375 + def * .5) * (1+.1*vrs.Plrs[p].ShipCtr());
                }
            } else {
                score = (att*.75 + def*0.25) * (1+.1*vrs.Plrs[p].ShipCtr());
            }
        }
        
        if (ID == 1216) {
            int crr, tar;
            if (inplay) {
                crr = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrAtt);
            } else {
                crr = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].Attack);
            }
            // Only the amount by which the owner's hand plus X exceeds the card's attack scores.
            // For example, hand 3, X 2 and attack 4 give 1.5 in play, or 1.125 from hand.
            tar = vrs.Plrs[p].HandCtr() + (int) X;
            if (tar > crr) { score = 1.5 * (tar-crr); }
            if (inplay == false) { score *= .75; }
        }
        
        if (ID == 1211) {
            int defopp1;
            int simLvl1 = (int) Math.floor(p/4.0)-1;
            if (simLvl1 < 0) {
                defopp1 = vrs.ActPlr;
                if (owner_self) { defopp1 = vrs.AiOpp; }
            } else {
                defopp1 = vrs.SimOpp[simLvl1];
            }
            int att, def;
            att = (int) Math.floor(.1*X);
            def = (int) X%10;

            if (inplay && owner_ally == false && aiopp_ally == false) {
                int blckr = vrs.Plrs[defopp1].Ships[slt-5];
                if (blckr >= 0) {
                    // att is capped at the blocker's attack. Reaching the blocker's defence with
                    // the units digit adds 10. For example, X=32 against attack 2 and defence 2
                    // gives 4 + 1.3 + 10 = 15.3.
                    if (Msc.RndDecr(vrs.Plrs[defopp1].DeckMaster[blckr].CurrAtt) < att) { att = Msc.RndDecr(vrs.Plrs[defopp1].DeckMaster[blckr].CurrAtt); }
                    score = att * 2 + def * .65;
                    if (Msc.RndDecr(vrs.Plrs[defopp1].DeckMaster[blckr].CurrDef) <= def) { score += 10; }
                } else {
                    score = att * .3 + def * .1;
                }
            } else {
                // The out-of-play estimate grows by a tenth per defender ship.
                score = (att*.75 + def*0.25) * (1+.1*vrs.Plrs[defopp1].ShipCtr());
            }

        }
        
        if (ID == 1206 || ID == 1212 || ID == 1240 || ID == 1241) {
            int defopp1;
            int simLvl1 = (int) Math.floor(p/4.0)-1;
            if (simLvl1 < 0) {
                defopp1 = vrs.ActPlr;
                if (owner_self) { defopp1 = vrs.AiOpp; }
            } else {
                defopp1 = vrs.SimOpp[simLvl1];
            }
            int att, def;
            att = (int) Math.floor(.1*X);
            def = (int) X%10;
            
            if (inplay && owner_ally == false && aiopp_ally == false) {
                if (ID == 1206 || ID == 1240) {
                    int blckr = vrs.Plrs[defopp1].Ships[slt-5];
                    if (blckr >= 0) {
                        // A digit counts only while the blocker's matching stat is greater than
                        // this card's own current value. 1206 weights the tens digit more heavily,
                        // and 1240 the units digit.
                        if (Msc.RndDecr(vrs.Plrs[defopp1].DeckMaster[blckr].CurrAtt) <= Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrAtt)) { att = 0; }
                        if (Msc.RndDecr(vrs.Plrs[defopp1].DeckMaster[blckr].CurrDef) <= Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef)) { def = 0; }
                        if (ID == 1206) { score = att * 1.1 + def * .4; }
                        if (ID == 1240) { score = def * 1.1 + att * .4; }
                    } else {
                        if (ID == 1206) { score = att * .3 + def * .1; }
                        if (ID == 1240) { score = def * .3 + att * .1; }
                    }
                }
                if (ID == 1212) {
                    score = att * 1.3 + def * .5;
                }
                if (ID == 1241) {
                    // 1241 pays on the tens digit when the defender has more ships, and otherwise
                    // on the units digit.
                    if (vrs.Plrs[defopp1].ShipCtr() > vrs.Plrs[p].ShipCtr()) {
                        score = att * 1.5;
                    } else {
                        score = def * .65;
                    }
                }
            } else {
                // Out of play, 1206 and 1240 grow by a tenth per defender ship, while 1212 and
                // 1241 use fixed lower weights.
                if (ID == 1206) { score = (att*.3 + def*.1) * (1+.1*vrs.Plrs[defopp1].ShipCtr()); }
                if (ID == 1240) { score = (def*.3 + att*.1) * (1+.1*vrs.Plrs[defopp1].ShipCtr()); }
                if (ID == 1212) { score = att*1 + def*.35; }
                if (ID == 1241) {
                    if (vrs.Plrs[defopp1].ShipCtr() > vrs.Plrs[p].ShipCtr()) {
                        score = att * 1;
                    } else {
                        score = def * .35;
                    }
                }
            }
        }
        
        return score;
    }
}
