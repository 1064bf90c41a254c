/*
 * Scores options for the AI's active player (vrs.ActPlr) against vrs.AiOpp: activated abilities
 * and actions over every candidate target, a card's standing worth, a global aura packed into a
 * string, and where to place a new card among board slots. The three SimInit methods write their
 * best result into that player's AIscores and AItargets at index AiOpp * 21 + cstep, using
 * vrs.AiTmpScrs as a shared scratch buffer. Target lists come from AblFnc.GenerateTargetList,
 * which must run before Cups.ValidTargets is read. NewCardSimInit takes the ability list and stats
 * from this class's static fields, so a caller fills them first.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.abl.AblFnc;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.vrs;

public class Score {

    /**
     * Ability IDs and values of the card being placed, read by NewCardSimInit for indexes 0 to
     * AbilCtr - 1. The other methods build local arrays of the same names, which shadow these and
     * leave them untouched.
     */
    public static int[] AbilIDs, AbilVals;
    /**
     * When true, NewCardSimInit weights the card's activated abilities (IDs 2000 to 2399) by 1.15.
     */
    public static boolean CanUseActi = false;
    /**
     * AbilCtr bounds the static arrays above. CardDeath is reset to -1 before each Sims.BoardScore
     * call and read after it: any value of 0 or more marks the card as not surviving, and 0, 1 and
     * 2 also select reduction factors. CardAtt and CardDef feed the stat score for type 1
     * placements.
     */
    public static int AbilCtr = 0, CardDeath = -1, CardAtt = 0, CardDef = 0;

    /**
     * Scores using activated ability card cid at step cstep and records the result at
     * AIscores[AiOpp * 21 + cstep]; with AiOpp 2 and cstep 12 that is index 54. cstep - 9 is
     * passed to ActiA1 as the card position, and the card's TargetMode picks one of three paths:
     * no target, a mode of 900 or above, or a scan over all 400 target positions.
     */
    public static void ActiSimInit(final int cid, final int cstep) {
        int j, k, tMode = vrs.Plrs[vrs.ActPlr].DeckMaster[cid].TargetMode;
        int abilctr = vrs.Plrs[vrs.ActPlr].DeckMaster[cid].AbilCtr;
        int[] AbilIDs = new int[abilctr];
        int[] AbilVals = new int[abilctr];
        // Only the first AbilCtr entries are copied, each through Msc.RndDecr, so the loops below
        // never read past the card's ability count.
        for (int i = 0; i < abilctr; i++) {
            AbilIDs[i] = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[cid].AbilIDs[i]);
            AbilVals[i] = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[cid].AbilVals[i]);
        }

        // With no target, the scores of every activated ability are summed against target (ActPlr
        // * 100) + 99, e.g. 199 for player 1. That sum overwrites the stored score, and the target
        // is recorded as -1.
        if (tMode == 0) {
            // no target mode
            vrs.AiTmpScrs[0] = 0.0d;
            for (int i = 0; i < abilctr; i++) {
                if (AbilIDs[i] >= 2000 && AbilIDs[i] <= 2399) {
                    vrs.AiTmpScrs[0] += ActiA1.ActiScores(vrs.ActPlr, cid, cstep - 9, (vrs.ActPlr * 100) + 99, AbilIDs[i], AbilVals[i]);
                }
            }
            j = (vrs.AiOpp * 21) + cstep;
            vrs.Plrs[vrs.ActPlr].AIscores[j] = vrs.AiTmpScrs[0];
            vrs.Plrs[vrs.ActPlr].AItargets[j] = -1;

        } else if (tMode >= 900) {
            // only the first activated ability (IDs 2000-2399) is scored
            for (int i = 0; i < abilctr; i++) {
                // The += adds to whatever AIscores[j] already holds rather than replacing it, and
                // the target is taken from vrs.AiTmpTarget as it stands after ActiScores returns.
                // If no ability lies in range, nothing is written.
                if (AbilIDs[i] >= 2000 && AbilIDs[i] <= 2399) {
                    j = (vrs.AiOpp * 21) + cstep;
                    vrs.Plrs[vrs.ActPlr].AIscores[j] += ActiA1.ActiScores(vrs.ActPlr, cid, cstep - 9, (vrs.ActPlr * 100) + 99, AbilIDs[i], AbilVals[i]);
                    vrs.Plrs[vrs.ActPlr].AItargets[j] = vrs.AiTmpTarget;
                    return;
                }
            }

        } else {
            // Cups.ActiveAction and Cups.ActiveCard are set before AblFnc.GenerateTargetList runs,
            // so the card's own index, ActPlr * 100 + cstep - 9, is in place when the list is
            // built for mode tMode + 100 with AiOpp.
            Cups.ActiveAction = false;
            Cups.ActiveCard = (vrs.ActPlr * 100) + cstep - 9;
            AblFnc.GenerateTargetList(tMode + 100, vrs.AiOpp);

            // Every one of the 400 entries is cleared, so positions not valid this time score 0
            // instead of keeping a value from an earlier call; valid ones get the sum over all
            // activated abilities.
            for (k = 0; k < 400; k++) {
                vrs.AiTmpScrs[k] = 0.0d;
                if (!Cups.ValidTargets[k]) {
                    continue;
                }
                for (j = 0; j < abilctr; j++) {
                    if (AbilIDs[j] >= 2000 && AbilIDs[j] <= 2399) {
                        vrs.AiTmpScrs[k] += ActiA1.ActiScores(vrs.ActPlr, cid, cstep - 9, k, AbilIDs[j], AbilVals[j]);
                    }
                }

            }
            j = (vrs.AiOpp * 21) + cstep;

            // locate highest score
            for (int i = 0; i < 400; i++) {
                // Strict > makes the value already in AIscores[j] the bar to beat. This branch
                // never resets it, so if no target exceeds it the stored score and target stay as
                // they were. Among equal scores the lowest index wins until the random pass.
                if (vrs.AiTmpScrs[i] > vrs.Plrs[vrs.ActPlr].AIscores[j]) {
                    vrs.Plrs[vrs.ActPlr].AIscores[j] = vrs.AiTmpScrs[i];
                    vrs.Plrs[vrs.ActPlr].AItargets[j] = i;
                }
            }

            // randomly select equal scores
            if (vrs.Plrs[vrs.ActPlr].AIscores[j] > 0.0) {
                // Only when the best is positive, each target tied with it gets a random bump in
                // [0, 1) and the rescan keeps the largest bump, so ties are broken at random.
                // Targets scoring below the best are not bumped and stay below it, and a tied
                // target's final score lies between the best and best + 1.
                for (int i = 0; i < 400; i++) {
                    if (vrs.AiTmpScrs[i] == vrs.Plrs[vrs.ActPlr].AIscores[j]) {
                        vrs.AiTmpScrs[i] += Math.random();
                    }
                }
                for (int i = 0; i < 400; i++) {
                    if (vrs.AiTmpScrs[i] > vrs.Plrs[vrs.ActPlr].AIscores[j]) {
                        vrs.Plrs[vrs.ActPlr].AIscores[j] = vrs.AiTmpScrs[i];
                        vrs.Plrs[vrs.ActPlr].AItargets[j] = i;
                    }
                }
            }

        }

    }

    /**
     * Same flow as ActiSimInit for action abilities (IDs 2400 to 2799) scored by ActnA1, with
     * cstep - 1 as the card position and Cups.ActiveAction set true; Cups.ActiveCard is left as it
     * is. Target modes of 900 and above match neither branch, so nothing is written for them.
     */
    public static void ActionSimInit(final int cid, final int cstep) {
        int j, tMode = vrs.Plrs[vrs.ActPlr].DeckMaster[cid].TargetMode;
        int abilctr = vrs.Plrs[vrs.ActPlr].DeckMaster[cid].AbilCtr;
        int[] AbilIDs = new int[abilctr];
        int[] AbilVals = new int[abilctr];
        for (int i = 0; i < abilctr; i++) {
            AbilIDs[i] = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[cid].AbilIDs[i]);
            AbilVals[i] = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[cid].AbilVals[i]);
        }

        // No target: the summed action scores against (ActPlr * 100) + 99 replace the stored
        // score, and the target is stored as -1.
        if (tMode == 0) {
            // no targetmode
            vrs.AiTmpScrs[0] = 0.0d;
            for (int i = 0; i < abilctr; i++) {
                if (AbilIDs[i] >= 2400 && AbilIDs[i] <= 2799) {
                    vrs.AiTmpScrs[0] += ActnA1.ActionScores(vrs.ActPlr, cid, cstep - 1, (vrs.ActPlr * 100) + 99, AbilIDs[i], AbilVals[i]);
                }
            }
            j = (vrs.AiOpp * 21) + cstep;
            vrs.Plrs[vrs.ActPlr].AIscores[j] = vrs.AiTmpScrs[0];
            vrs.Plrs[vrs.ActPlr].AItargets[j] = -1;

        } else if (tMode < 900) {
            // ActiveAction true is in place before AblFnc.GenerateTargetList builds the list for
            // mode tMode + 100 against AiOpp.
            Cups.ActiveAction = true;
            AblFnc.GenerateTargetList(tMode + 100, vrs.AiOpp);

            // Each of the 400 scratch entries is cleared first; only positions marked in
            // Cups.ValidTargets get the summed action scores.
            for (int i = 0; i < 400; i++) {
                vrs.AiTmpScrs[i] = 0.0d;
                if (Cups.ValidTargets[i]) {
                    for (j = 0; j < abilctr; j++) {
                        if (AbilIDs[j] >= 2400 && AbilIDs[j] <= 2799) {
                            vrs.AiTmpScrs[i] += ActnA1.ActionScores(vrs.ActPlr, cid, cstep - 1, i, AbilIDs[j], AbilVals[j]);
                        }
                    }
                }
            }
            j = vrs.AiOpp * 21 + cstep;

            // locate highest score
            for (int i = 0; i < 400; i++) {
                // As in ActiSimInit, the prior AIscores[j] is the threshold, and strict > keeps
                // the lowest index among equal scores until the random pass.
                if (vrs.AiTmpScrs[i] > vrs.Plrs[vrs.ActPlr].AIscores[j]) {
                    vrs.Plrs[vrs.ActPlr].AIscores[j] = vrs.AiTmpScrs[i];
                    vrs.Plrs[vrs.ActPlr].AItargets[j] = i;
                }
            }

            // randomly select equal scores
            if (vrs.Plrs[vrs.ActPlr].AIscores[j] > 0.0) {
                // Ties with a positive best get a random bump in [0, 1), and the rescan keeps the
                // largest, so one of the equal targets is chosen at random.
                for (int i = 0; i < 400; i++) {
                    if (vrs.AiTmpScrs[i].doubleValue() == vrs.Plrs[vrs.ActPlr].AIscores[j]) {
                        vrs.AiTmpScrs[i] += Math.random();
                    }
                }
                for (int i = 0; i < 400; i++) {
                    if (vrs.AiTmpScrs[i] > vrs.Plrs[vrs.ActPlr].AIscores[j]) {
                        vrs.Plrs[vrs.ActPlr].AIscores[j] = vrs.AiTmpScrs[i];
                        vrs.Plrs[vrs.ActPlr].AItargets[j] = i;
                    }
                }
            }

        }

    }

    /**
     * Standing worth of card c of player p. It sums per-ability scores from the handler matching
     * each ID range, then adds attack and a quarter of defense for cards of CrdType 1. A card with
     * ability 17 gets a random factor and an ownership factor. s is passed through to every
     * handler; a value of 0 or more also selects current stats, a negative one base stats.
     */
    public static double StaticCardScore(int p, int c, int s) {
        double score = 0.0d;
        int abilctr;
        // vrs.LogAIstatic gets the card name, or a label holding the raw p and c when either is
        // negative.
        if (p >= 0 && c >= 0) {
            vrs.LogAIstatic = vrs.Plrs[p].DeckMaster[c].Name;
        } else {
            vrs.LogAIstatic = "UNDEF:p=" + p + "/c=" + c;
        }
        abilctr = vrs.Plrs[p].DeckMaster[c].AbilCtr;
        int[] AbilIDs = new int[abilctr];
        int[] AbilVals = new int[abilctr];
        for (int i = 0; i < abilctr; i++) {
            AbilIDs[i] = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].AbilIDs[i]);
            AbilVals[i] = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].AbilVals[i]);
        }
        boolean cloaked = false;

        // ID ranges are 400 wide and do not overlap, going in order to Pasv1, PlayS1, Aura1,
        // Auto1, Exit1, ActiS1 and ActnS1 from 0 up to 2799. Each ID is scored by at most one
        // handler, and IDs outside all ranges add nothing.
        for (int i = 0; i < abilctr; i++) {
            if (AbilIDs[i] >= 0 && AbilIDs[i] <= 399) {
                score += Pasv1.PasvScores(p, c, s, AbilIDs[i], AbilVals[i]);
                // ID 17 sets the cloaked flag used for the scaling at the end.
                if (AbilIDs[i] == 17) {
                    cloaked = true;
                }
            }
            if (AbilIDs[i] >= 400 && AbilIDs[i] <= 799) {
                score += PlayS1.PlayScoresStatic(p, c, s, AbilIDs[i], AbilVals[i]);
            }
            if (AbilIDs[i] >= 800 && AbilIDs[i] <= 1199) {
                score += Aura1.AuraScores(p, c, s, AbilIDs[i], AbilVals[i]);
            }
            if (AbilIDs[i] >= 1200 && AbilIDs[i] <= 1599) {
                score += Auto1.AutoScores(p, c, s, AbilIDs[i], AbilVals[i]);
            }
            if (AbilIDs[i] >= 1600 && AbilIDs[i] <= 1999) {
                score += Exit1.ExitScores(p, c, s, AbilIDs[i], AbilVals[i]);
            }
            if (AbilIDs[i] >= 2000 && AbilIDs[i] <= 2399) {
                score += ActiS1.ActiScores(p, c, s, AbilIDs[i], AbilVals[i]);
            }
            if (AbilIDs[i] >= 2400 && AbilIDs[i] <= 2799) {
                score += ActnS1.ActionScores(p, c, s, AbilIDs[i], AbilVals[i]);
            }
        }

        // CrdType 1 cards add attack plus a quarter of defense: attack 4 and defense 6 add 4 + 1.5
        // = 5.5.
        if (vrs.Plrs[p].DeckMaster[c].CrdType == 1) {
            if (s >= 0) {
                score += Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrAtt) + (Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrDef) * 0.25d);
            } else {
                score += Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].Attack) + (Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].Defense) * 0.25d);
            }
        }

        // A cloaked card on a team other than the active player's is scaled by a random factor in
        // [0.77, 1.43). One whose owner matches the active player modulo 4 is multiplied by 1.2.
        if (cloaked) {
            if (vrs.Plrs[p].Team != vrs.Plrs[vrs.ActPlr].Team) {
                score *= (double) (0.77 + (Math.random() * 0.66));
            }
            if (p % 4 == vrs.ActPlr % 4) {
                score *= 1.2d;
            }
        }

        return score;
    }

    /**
     * Scores a global aura described by GAstr for player p. It counts how many cards the aura
     * touches on the owner's and the opponent's side, caps both counts, and multiplies their
     * difference by the summed worth of up to three abilities. With a positive ability sum, a
     * count favouring the owner gives a positive score and one favouring the opponent a negative
     * score.
     */
    public static double StaticGlobalAuraScore(int p, String GAstr) {
        int i, j, crdtype, owner, opp = 0;

        // Negative p maps to player 0, anything else to p % 4, so owner lies in 0 to 3.
        if (p < 0) {
            owner = 0;
        } else {
            owner = p % 4;
        }

        // GAstr is read as two-character fields through Msc.RndDecr: characters 2-3 give the
        // trigger, 4-9 three restrictions, 10-21 three ability and value pairs, and 22-23 the cap
        // Actr. Characters 0-1 are not read here, and substring throws if the string is shorter
        // than 24 characters.
        int Trggr = Msc.RndDecr(GAstr.substring(2, 4));
        int[] Res = new int[3];
        Res[0] = Msc.RndDecr(GAstr.substring(4, 6));
        Res[1] = Msc.RndDecr(GAstr.substring(6, 8));
        Res[2] = Msc.RndDecr(GAstr.substring(8, 10));
        int[] Abils = new int[3];
        int[] Avals = new int[3];
        Abils[0] = Msc.RndDecr(GAstr.substring(10, 12));
        Avals[0] = Msc.RndDecr(GAstr.substring(12, 14));
        Abils[1] = Msc.RndDecr(GAstr.substring(14, 16));
        Avals[1] = Msc.RndDecr(GAstr.substring(16, 18));
        Abils[2] = Msc.RndDecr(GAstr.substring(18, 20));
        Avals[2] = Msc.RndDecr(GAstr.substring(20, 22));
        int Actr = Msc.RndDecr(GAstr.substring(22, 24));

        double score = 0.0d, tmpScr = 0.0d, abScr = 0.0d, OwnCtr = 0.0d, OppCtr = 0.0d;

        // opp is AiOpp when the aura belongs to the active player, otherwise the active player
        // itself.
        if (owner < 0) {
            owner = vrs.ActPlr;
        } else if (owner == vrs.ActPlr) {
            opp = vrs.AiOpp;
        } else {
            opp = vrs.ActPlr;
        }

        // Triggers 4, 68, 131, 132 and 200 to 204 set fixed counts directly. Triggers 4 and
        // 200-204 count only the owner's side, 68 only the opponent's, and 131 and 132 both.
        boolean trgFound = false;
        if (Trggr == 4) {
            OwnCtr = 10.0d;
            trgFound = true;
        }
        if (Trggr == 68) {
            OppCtr = 10.0d;
            trgFound = true;
        }
        if (Trggr == 131) {
            OwnCtr = 5.0d;
            OppCtr = 5.0d;
            trgFound = true;
        }
        if (Trggr == 132) {
            OwnCtr = 10.0d;
            OppCtr = 10.0d;
            trgFound = true;
        }
        if (Trggr == 200) {
            OwnCtr = 3.0d;
            trgFound = true;
        }
        if (Trggr == 201) {
            OwnCtr = 3.0d;
            trgFound = true;
        }
        if (Trggr == 202) {
            OwnCtr = 3.0d;
            trgFound = true;
        }
        if (Trggr == 203) {
            OwnCtr = 4.0d;
            trgFound = true;
        }
        if (Trggr == 204) {
            OwnCtr = 8.0d;
            trgFound = true;
        }

        // For trigger 68 OwnCtr is 0, so the scaling changes nothing there. For 132 with two
        // restrictions in range, 10 becomes 10 * 0.6 * 0.6 = 3.6.
        if (Trggr == 4 || Trggr == 68 || Trggr == 132) {
            // scale down own count for each restriction value in 40..99
            if (Res[0] >= 40 && Res[0] < 100) {
                OwnCtr *= 0.6d;
            }
            if (Res[1] >= 40 && Res[1] < 100) {
                OwnCtr *= 0.6d;
            }
            if (Res[2] >= 40 && Res[2] < 100) {
                OwnCtr *= 0.6d;
            }
        }

        // Other triggers count matching cards instead. 0-2 look at the owner's cards only, 64-66
        // at the opponent's only, and 128-130 at both, with the position within each group picking
        // CrdType 1, 2 or 3. A trigger outside every list leaves trgFound false and ends in the
        // logged error and a score of 0.
        if (!trgFound) {
            boolean OwnCheck = false, OppCheck = false;
            int plr = 0;
            int[] CDrace = new int[3];
            int[] CDtype = new int[3];
            int[] CDcrds = new int[3];
            int[] slots0 = {-1, -1, -1};
            int[] slots1 = {-1, -1, -1};
            int[] slots2 = {-1, -1, -1};

            crdtype = 0;
            if (Trggr == 0 || Trggr == 64 || Trggr == 128) {
                crdtype = 1;
                trgFound = true;
            }
            if (Trggr == 1 || Trggr == 65 || Trggr == 129) {
                crdtype = 2;
                trgFound = true;
            }
            if (Trggr == 2 || Trggr == 66 || Trggr == 130) {
                crdtype = 3;
                trgFound = true;
            }

            if (Trggr == 0 || Trggr == 1 || Trggr == 2) {
                OwnCheck = true;
            }
            if (Trggr == 64 || Trggr == 65 || Trggr == 66) {
                OppCheck = true;
            }
            if (Trggr == 128 || Trggr == 129 || Trggr == 130) {
                OwnCheck = true;
                OppCheck = true;
            }

            // Each restriction goes into one group by value: 1-9 race, 10-37 type, 400-3999 card
            // ID less 400. Other values, including 0, impose nothing here.
            for (i = 0; i < 3; i++) {
                CDrace[i] = 0;
                CDtype[i] = 0;
                CDcrds[i] = 0;
                if (Res[i] >= 1 && Res[i] <= 9) {
                    CDrace[i] = Res[i];
                }
                if (Res[i] >= 10 && Res[i] <= 37) {
                    CDtype[i] = Res[i];
                }
                if (Res[i] >= 400 && Res[i] <= 3999) {
                    CDcrds[i] = Res[i] - 400;
                }
            }

            // The 136 positions cover owner Deck 0-59 and Hand 60-67, then opponent Deck 68-127
            // and Hand 128-135. A side whose check is off is skipped by leaving j at -1, and a
            // negative entry is treated as empty.
            for (i = 0; i < 136; i++) {
                j = -1;
                if (i < 68) {
                    if (OwnCheck) {
                        if (i < 60) {
                            j = vrs.Plrs[owner].Deck[i];
                        } else {
                            j = vrs.Plrs[owner].Hand[i - 60];
                        }
                        plr = owner;
                    }
                } else {
                    if (OppCheck) {
                        if (i < 128) {
                            j = vrs.Plrs[opp].Deck[i - 68];
                        } else {
                            j = vrs.Plrs[opp].Hand[i - 128];
                        }
                        plr = opp;
                    }
                }

                if (j >= 0) {
                    // A card counts only if its CrdType matches and it passes all three groups. A
                    // group with no restriction passes every card, and within a group any one
                    // match is enough.
                    if (vrs.Plrs[plr].DeckMaster[j].CrdType == crdtype) {
                        boolean RaceCD, TypeCD, CardCD;

                        if (CDrace[0] <= 0 && CDrace[1] <= 0 && CDrace[2] <= 0) {
                            RaceCD = true;
                        } else {
                            RaceCD = false;
                            int majr = vrs.Plrs[plr].DeckMaster[j].MajRace;
                            int minr = vrs.Plrs[plr].DeckMaster[j].MinRace;
                            if (majr == CDrace[0] || majr == CDrace[1] || majr == CDrace[2]) {
                                RaceCD = true;
                            }
                            // The minor race is compared only when it lies in 1 to 8.
                            if (minr > 0 && minr < 9 && (minr == CDrace[0] || minr == CDrace[1] || minr == CDrace[2])) {
                                RaceCD = true;
                            }
                        }

                        if (CDtype[0] <= 0 && CDtype[1] <= 0 && CDtype[2] <= 0) {
                            TypeCD = true;
                        } else {
                            TypeCD = false;
                            // crdType is SubType divided by 10 and rounded down: SubType 57 gives
                            // 5, so a CrdType 1 card matches a type restriction of 14 through the
                            // + 9 form.
                            int crdType = (int) Math.floor(vrs.Plrs[plr].DeckMaster[j].SubType * 0.1d);
                            if (vrs.Plrs[plr].DeckMaster[j].CrdType == 1) {
                                if (crdType + 9 == CDtype[0] || crdType + 9 == CDtype[1] || crdType + 9 == CDtype[2]) {
                                    TypeCD = true;
                                }
                                int k = crdType - 11;
                                if (k == CDtype[0] || crdType - 11 == CDtype[1] || crdType - 11 == CDtype[2]) {
                                    TypeCD = true;
                                }
                            }
                            if (vrs.Plrs[plr].DeckMaster[j].CrdType == 2) {
                                if (crdType - 21 == CDtype[0] || crdType - 21 == CDtype[1] || crdType - 21 == CDtype[2]) {
                                    TypeCD = true;
                                }
                            }
                            if (vrs.Plrs[plr].DeckMaster[j].CrdType == 3) {
                                if (crdType - 31 == CDtype[0] || crdType - 31 == CDtype[1] || crdType - 31 == CDtype[2]) {
                                    TypeCD = true;
                                }
                            }
                        }

                        if (CDcrds[0] <= 0 && CDcrds[1] <= 0 && CDcrds[2] <= 0) {
                            CardCD = true;
                        } else {
                            CardCD = false;
                            int cid = vrs.Plrs[plr].DeckMaster[j].CardID;
                            // CardID must be positive to match, so a zero ID never passes a card
                            // restriction.
                            if (cid > 0 && (cid == CDcrds[0] || cid == CDcrds[1] || cid == CDcrds[2])) {
                                CardCD = true;
                            }
                        }

                        if (!RaceCD || !TypeCD || !CardCD) {
                            j = -1;
                        }

                    } else {
                        j = -1;
                    }
                }

                // Deck matches add 0.2 and hand matches 1.0 to their side: three matching deck
                // cards and one in hand give 0.6 + 1.0 = 1.6.
                if (j >= 0) {
                    if (plr == opp) {
                        // Opp
                        if (i < 128) {
                            OppCtr += 0.2d;
                        } else {
                            OppCtr += 1.0d;
                        }
                    } else {
                        // Own
                        if (i < 60) {
                            OwnCtr += 0.2d;
                        } else {
                            OwnCtr += 1.0d;
                        }
                    }
                }
            }
        }

        // Each ability with ID above 0 adds a worth from the switch below, and IDs not listed add
        // 0. Several forms split the value into tens and units digits, e.g. ID 1 with value 23
        // gives 2 * 3.0 + 3 * 0.65 = 7.95.
        if (trgFound) {
            for (i = 0; i < 3; i++) {
                if (Abils[i] > 0) {
                    tmpScr = 0.0d;
                    switch (Abils[i]) {
                        case 1:
                            tmpScr = (Math.floor(Avals[i] * 0.1d) * 3.0d) + ((Avals[i] % 10) * 0.65d);
                            break;
                        case 2:
                            tmpScr = (Math.floor(Avals[i] * 0.1d) * 4.5d) + ((Avals[i] % 10) * 1.0d);
                            break;
                        case 3:
                            // Grows with opp's ShipCtr minus owner's and is floored at 0: value 2
                            // with a difference of 2 gives 2 + 2 * 2.5 * 2 = 12.
                            tmpScr = Avals[i] + (Avals[i] * 2.5d * (vrs.Plrs[opp].ShipCtr() - vrs.Plrs[owner].ShipCtr()));
                            if (tmpScr < 0.0d) {
                                tmpScr = 0.0d;
                            }
                            break;
                        case 4:
                            tmpScr = Avals[i] * 2.0d;
                            break;
                        case 5:
                            tmpScr = Avals[i] * 0.5d * vrs.Plrs[owner].ShipCtr();
                            break;
                        case 6:
                            tmpScr = Avals[i] * 0.75d;
                            break;
                        case 7:
                            tmpScr = (Math.floor(Avals[i] * 0.1d) * 1.5d) + ((Avals[i] % 10) * 0.35d);
                            break;
                        case 8:
                            tmpScr = (Avals[i] * 2.0d) + (Avals[i] * 1.5d * (vrs.Plrs[opp].ShipCtr() - vrs.Plrs[owner].ShipCtr()));
                            if (tmpScr < 0.0d) {
                                tmpScr = 0.0d;
                            }
                            break;
                        case 9:
                            tmpScr = Avals[i] * 1.5d;
                            break;
                        case 10:
                            // IDs 10 and 11 score only the listed values; any other value leaves
                            // 0.
                            if (Avals[i] == 100) {
                                tmpScr = 10.0d;
                            }
                            if (Avals[i] == 130) {
                                tmpScr = 15.0d;
                            }
                            if (Avals[i] == 151) {
                                tmpScr = 7.5d;
                            }
                            if (Avals[i] == 152) {
                                tmpScr = 12.5d;
                            }
                            if (Avals[i] == 112) {
                                tmpScr = 10.0d;
                            }
                            if (Avals[i] == 140) {
                                tmpScr = 7.5d;
                            }
                            break;
                        case 11:
                            if (Avals[i] == 12) {
                                tmpScr = 12.5d;
                            }
                            if (Avals[i] == 22) {
                                tmpScr = 15.0d;
                            }
                            if (Avals[i] == 61) {
                                tmpScr = 15.0d;
                            }
                            if (Avals[i] == 160) {
                                tmpScr = 7.5d;
                            }
                            break;
                        case 12:
                            tmpScr = Avals[i] * 0.5d * (vrs.Plrs[owner].StructCtr() + vrs.Plrs[owner].ShipCtr());
                            break;
                        case 13:
                            tmpScr = 5.0d;
                            break;
                        case 14:
                            // A negative difference is halved rather than dropped, so this ID can
                            // lower the total.
                            tmpScr = 2.0d * (vrs.Plrs[opp].ShipCtr() - vrs.Plrs[owner].ShipCtr());
                            if (tmpScr < 0.0d) {
                                tmpScr *= 0.5d;
                            }
                            break;
                        case 15:
                            tmpScr = 2.5d * Avals[i];
                            break;
                        case 16:
                            // Ship and StructCtr differences are weighted 15 and 7.5; a negative
                            // total keeps 65 percent and still lowers abScr.
                            tmpScr = 15.0d * (vrs.Plrs[opp].ShipCtr() - vrs.Plrs[owner].ShipCtr());
                            tmpScr += 7.5d * (vrs.Plrs[opp].StructCtr() - vrs.Plrs[owner].StructCtr());
                            if (tmpScr < 0.0d) {
                                tmpScr *= 0.65d;
                            }
                            break;
                        case 17:
                            tmpScr = 5.0 * (vrs.Plrs[opp].ShipCtr() - vrs.Plrs[owner].ShipCtr());
                            if (tmpScr < 0.0d) {
                                tmpScr *= 0.5d;
                            }
                            break;
                        case 18:
                            tmpScr = Avals[i] * 5.0d * vrs.Plrs[owner].ShipCtr();
                            break;
                        case 19:
                            // Value 1 with HandCtr 5 gives -(3 - 1) * 2.5 * 1.5 = -7.5. Value 3
                            // gives 0, and values above 3 turn positive.
                            tmpScr = -(3 - Avals[i]) * 2.5d * (1.0d + (0.1d * vrs.Plrs[owner].HandCtr()));
                            break;
                        case 20:
                            tmpScr = 5.0d - (Avals[i] * 1.25d) + (0.5d * vrs.Plrs[owner].HandCtr());
                            break;
                        case 21:
                            tmpScr = 15.0d;
                            break;
                        case 22:
                            tmpScr = 1.5d * Math.floor(Avals[i] * 0.1d);
                            break;
                        case 23:
                            tmpScr = 0.0d;
                            // Adds 2 when the tens digit is nonzero and 5 when the units digit is,
                            // so value 10 gives 2, 1 gives 5 and 11 gives 7.
                            if (Math.floor(Avals[i] * 0.1d) > 0.0d) {
                                tmpScr = 0.0d + 2.0d;
                            }
                            if (Avals[i] % 10 > 0) {
                                tmpScr = tmpScr + 5.0d;
                            }
                            break;
                        case 24:
                            tmpScr = 0.65d * Avals[i];
                            break;
                        case 25:
                            tmpScr = 1.5d * Avals[i];
                            break;
                        case 26:
                            tmpScr = 2.5d * Avals[i];
                            break;
                        case 27:
                            tmpScr = Avals[i] * 5;
                            break;
                        case 28:
                            tmpScr = 2.0d;
                            break;
                        case 29:
                            // Avals[i] indexes vrs.CardData directly. A CrdType 2 card is worth a
                            // flat 5, any other its attack plus a tenth of its defense.
                            if (vrs.CardData[Avals[i]].CrdType == 2) {
                                tmpScr = 5.0d;
                            } else {
                                tmpScr = Msc.RndDecr(vrs.CardData[Avals[i]].Attack) + (0.1d * Msc.RndDecr(vrs.CardData[Avals[i]].Defense));
                            }
                            break;
                        case 30:
                            tmpScr = 1.5d * Math.floor(Avals[i] * 0.1d);
                            break;
                        case 31:
                            tmpScr = Avals[i] * 2.0d;
                            break;
                        case 32:
                            tmpScr = Avals[i] * 1.25d;
                            break;
                        case 33:
                            tmpScr = 2.5d * Math.floor(Avals[i] * 0.1d);
                            break;
                        case 34:
                            tmpScr = 5.0d;
                            break;
                        case 35:
                            int eng = 0;
                            for (int e = 0; e < 8; e++) {
                                eng += Msc.RndDecr(vrs.Plrs[owner].EngStock[e]);
                            }
                            // The tens digit is divided by the units digit, then multiplied by the
                            // sum of the eight EngStock entries of owner.
                            tmpScr = 2.0d * Math.floor(Avals[i] * 0.1d) / (Avals[i] % 10) * eng;
                            break;
                        case 36:
                            tmpScr = 1.5d * Math.floor(Avals[i] * 0.1d);
                            break;
                        case 37:
                            tmpScr = 7.5d * Avals[i];
                            break;
                    }
                    abScr += tmpScr;
                }
            }

            // Both counts are capped at Actr before they are combined.
            if (OwnCtr > Actr) {
                OwnCtr = (double) Actr;
            }
            if (OppCtr > Actr) {
                OppCtr = (double) Actr;
            }

            // Own count minus three quarters of the opponent's, times the ability worth, times
            // 0.25. Own 1.6, opp 0.8 and abScr 10 give (1.6 - 0.6) * 10 * 0.25 = 2.5; with Actr 1
            // the own count drops to 1 and the result to 1.0.
            score = ((OwnCtr - (0.75d * OppCtr)) * abScr) * 0.25d;
            return score;

        } else {
            // Reached only when the trigger matched none of the known values.
            Util.Trace("   -> ERROR ", "trg not found - Trggr = " + Trggr);
            return 0.0d;
        }
    }

    /**
     * Chooses a board slot for placing a new card of kind type and records the best at
     * AIscores[AiOpp * 21 + cstep], with the slot number, offset included, as the target. Type 1
     * scans slots 5 to 11; other types scan slots 0 to 4. Abilities come from the static AbilIDs,
     * AbilVals and AbilCtr and stats from CardAtt and CardDef, so the caller sets these first. cid
     * only identifies the card to the ability handlers.
     */
    public static void NewCardSimInit(final int cid, final int cstep, final int type) {
        int j, k, maxslot, slotoff, slt;
        double boardScore, staticMod, staticScore, statsScore;
        AblFnc.GenerateTargetList(type, -1);
        maxslot = 5;
        slotoff = 0;
        if (type == 1) {
            maxslot = 7;
            slotoff = 5;
        }

        // Each slot's scratch entry is cleared first; a slot not marked valid for the active
        // player keeps 0.
        for (slt = 0; slt < maxslot; slt++) {
            vrs.AiTmpScrs[slt] = 0.0d;
            staticScore = 0.0d;
            if (Cups.ValidTargets[(vrs.ActPlr * 100) + slt + slotoff]) {
                if (type == 1) {
                    // The modifiers passed to Sims.SetMods differ by type and are set again before
                    // BoardScore for each slot.
                    Sims.SetMods(1.5d, 3.00d, 1.25d, 1.5d, 4.0d, 1.25d);
                } else {
                    Sims.SetMods(1.0d, 2.0d, 1.0d, 1.15d, 1.15d, 1.10d);
                }
                // Resetting CardDeath before BoardScore keeps a value from the previous slot from
                // carrying over.
                CardDeath = -1;
                boardScore = Sims.BoardScore(vrs.ActPlr, -1, cstep - 1, slt + slotoff, -1, -1, true, true, true);
                boolean IsAlive = true;
                if (CardDeath >= 0) {
                    IsAlive = false;
                }

                boolean cloaked = false;

                // When the card does not survive, passive, aura, auto and activated abilities are
                // left out, while play and exit abilities still count. Play scores are taken for
                // the slot rather than for cid.
                for (int i = 0; i < AbilCtr; i++) {
                    if (AbilIDs[i] >= 0 && AbilIDs[i] <= 399 && IsAlive) {
                        staticScore += Pasv1.PasvScores(vrs.ActPlr, cid, -1, AbilIDs[i], AbilVals[i]);
                        if (AbilIDs[i] == 17) {
                            cloaked = true;
                        }
                    }
                    if (AbilIDs[i] >= 400 && AbilIDs[i] <= 799) {
                        staticScore += PlayA1.PlayScores(vrs.ActPlr, cstep - 1, slt + slotoff, AbilIDs[i], AbilVals[i]);
                    }
                    if (AbilIDs[i] >= 800 && AbilIDs[i] <= 1199 && IsAlive) {
                        staticScore += Aura1.AuraScores(vrs.ActPlr, cid, -1, AbilIDs[i], AbilVals[i]);
                    }
                    if (AbilIDs[i] >= 1200 && AbilIDs[i] <= 1599 && IsAlive) {
                        staticScore += Auto1.AutoScores(vrs.ActPlr, cid, -1, AbilIDs[i], AbilVals[i]);
                    }
                    if (AbilIDs[i] >= 1600 && AbilIDs[i] <= 1999) {
                        staticScore += Exit1.ExitScores(vrs.ActPlr, cid, -1, AbilIDs[i], AbilVals[i]);
                    }
                    if (AbilIDs[i] >= 2000 && AbilIDs[i] <= 2399 && IsAlive) {
                        if (CanUseActi) {
                            staticScore += (ActiS1.ActiScores(vrs.ActPlr, cid, -1, AbilIDs[i], AbilVals[i]) * 1.15d);
                        } else {
                            staticScore += ActiS1.ActiScores(vrs.ActPlr, cid, -1, AbilIDs[i], AbilVals[i]);
                        }
                    }
                }

                // Stats count only for type 1 and shrink by the CardDeath result: 0 drops them, 1
                // keeps 60 percent, 2 keeps 90 percent, and anything else keeps them all.
                if (type == 1) {
                    staticMod = 1.0d;
                    if (CardDeath == 0) {
                        staticMod = 0.0d;
                    }
                    if (CardDeath == 1) {
                        staticMod = 0.6d;
                    }
                    if (CardDeath == 2) {
                        staticMod = 0.9d;
                    }
                    statsScore = (CardAtt + (CardDef * 0.25d)) * staticMod;
                } else {
                    statsScore = 0.0d;
                }

                // A second, milder factor applies to the board and ability part: 0.6, 0.8 or 0.9
                // for CardDeath 0, 1 or 2. Type 1 with board 8, static 4, CardDeath 1, CardAtt 3
                // and CardDef 4 gives 12 * 0.8 + (3 + 1) * 0.6 = 12.0.
                staticMod = 1.0d;
                if (CardDeath == 0) {
                    staticMod = 0.6d;
                }
                if (CardDeath == 1) {
                    staticMod = 0.8d;
                }
                if (CardDeath == 2) {
                    staticMod = 0.9d;
                }
                vrs.AiTmpScrs[slt] = ((boardScore + staticScore) * staticMod) + statsScore;

                if (cloaked) {
                    vrs.AiTmpScrs[slt] *= 1.2d;
                }
                // For type 2 in the first three rounds the score is rebuilt from scratch times 3,
                // 2 or 1.5, which also drops the 1.2 cloak factor applied just above.
                if (type == 2 && vrs.GameRound <= 3) {
                    if (vrs.GameRound == 1) {
                        vrs.AiTmpScrs[slt] = 3.00d * (((boardScore + staticScore) * staticMod) + statsScore);
                    }
                    if (vrs.GameRound == 2) {
                        vrs.AiTmpScrs[slt] = 2.0d * (((boardScore + staticScore) * staticMod) + statsScore);
                    }
                    if (vrs.GameRound == 3) {
                        vrs.AiTmpScrs[slt] = 1.5d * (((boardScore + staticScore) * staticMod) + statsScore);
                    }
                }
                // Type 3 placements below 10 are zeroed, so they cannot beat a stored score of 0
                // or more.
                if (type == 3 && vrs.AiTmpScrs[slt] < 10.0d) {
                    vrs.AiTmpScrs[slt] = 0.0d;
                }
            }
        }

        // The stored target is k + slotoff, the slot number, not the full ValidTargets index. As
        // elsewhere, the existing AIscores[j] is the bar, and strict > keeps the lowest slot among
        // ties.
        j = (vrs.AiOpp * 21) + cstep;
        for (k = 0; k < maxslot; k++) {
            if (vrs.AiTmpScrs[k] > vrs.Plrs[vrs.ActPlr].AIscores[j]) {
                vrs.Plrs[vrs.ActPlr].AIscores[j] = vrs.AiTmpScrs[k];
                vrs.Plrs[vrs.ActPlr].AItargets[j] = k + slotoff;
            }
        }

        // randomly select equal scores
        if (vrs.Plrs[vrs.ActPlr].AIscores[j] > 0.0d) {
            // With a positive best, tied slots are bumped by a random amount in [0, 1) and
            // rescanned, so one of them is picked at random.
            for (k = 0; k < maxslot; k++) {
                if (vrs.AiTmpScrs[k] == vrs.Plrs[vrs.ActPlr].AIscores[j]) {
                    vrs.AiTmpScrs[k] += Math.random();
                }
            }
            for (k = 0; k < maxslot; k++) {
                if (vrs.AiTmpScrs[k] > vrs.Plrs[vrs.ActPlr].AIscores[j]) {
                    vrs.Plrs[vrs.ActPlr].AIscores[j] = vrs.AiTmpScrs[k];
                    vrs.Plrs[vrs.ActPlr].AItargets[j] = k + slotoff;
                }
            }
        }

    }

}
