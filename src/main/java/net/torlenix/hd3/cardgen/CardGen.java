/*
 * Picks random card indices from the shared vrs.CardData table for a requested card type, race
 * pair and level. CardGenerator turns the level into a rarity ceiling, loads the static Subs and
 * Mods arrays with the wanted sub-types and their weights, and calls CardSearch. When a
 * single-race search comes back empty, it retries with wider sub-type lists, a higher ceiling and
 * finally a wildcard. CardSearch builds a weighted pool in the static Pool array and draws one
 * entry uniformly. Because CardSearch reads Subs and Mods as last assigned, each search must
 * follow their setup. TriEng separately maps races to tri-engineer structures.
 */
package net.torlenix.hd3.cardgen;

import net.torlenix.hd3.vrs;

/**
 * CardGen
 * Generates card IDs on demand
 */
public class CardGen
{
    /**
     * Pool is reused and cleared on every search; PSize bounds how many weighted entries one
     * search can hold.
     */
    private static int PSize = 1000;
    private static int[] Pool = new int[PSize];

    /**
     * CardData indices of the eight tri-engineer structures; CardSearch leaves them out of
     * engineer pools, and TriEng returns them, indexed in step with the RC1-RC3 race tables.
     */
    private static int[] TriStructs = { 208, 611, 1005, 1409, 1815, 2212, 2609, 3013 };
    /**
     * Candidates for TriEng when a ship is involved; the last entry is 0, so one draw in eight
     * returns 0.
     */
    private static int[] Engineers = { 16, 414, 811, 1215, 1617, 2016, 2415, 0 };

    /**
     * Card type codes passed as ctype; each selects a branch in CardGenerator and an index band in
     * CardSearch.
     */
    public static int Ship      = 0;
    public static int EngStruct = 1;
    public static int MscStruct = 2;
    public static int Action    = 3;

    /**
     * Sub-type codes and their weights for the next CardSearch, paired by position; a zero in
     * either array ends the list, and 999 matches any sub-type.
     */
    private static int[] Subs   = {};
    private static double[] Mods   = {};


    /**
     * CardGenerator
     * retrieves a random card of the specified race.
     * @param ctype what queue card type should be searched for
     * @param r1 race 1
     * @param r2 race 2 (0 searches a single race)
     * @param size ship size
     * @return a card ID
     */
    public static int CardGenerator(int ctype, int r1, int r2, int size, int ttc, int lvl)
    {
        int cardID = 0;
        int maxRar = 0;

        // The rarity ceiling rises with level: up to 15 it is 0 with a 20% chance of 1, up to 40
        // it is 1 with a 20% chance of 2, up to 70 it is 1 with a 65% chance of 2, and above that
        // always 3.
        if (lvl <= 15) {
            maxRar = 0;
            if (Math.random() < 0.2) maxRar += 1;
        } else if (lvl <= 40) {
            maxRar = 1;
            if (Math.random() < 0.2) maxRar += 1;
        } else if (lvl <= 70) {
            maxRar = 1;
            if (Math.random() < 0.65) maxRar += 1;
        } else {
            maxRar = 3;
        }

        // Ships
        if (ctype == Ship) {
            // size picks the ship sub-types; a size outside 0-5 leaves Subs and Mods as the
            // previous call set them. For size 3 the 1.25 weights give each matching card one pool
            // slot plus a 25% chance of a second.
            if (size == 0) { int[]a={1,21,0,0,0,0,0,0}; Subs=a; double[]b={1,1,0,0,0,0,0,0}; Mods=b; }
            if (size == 1) { int[]a={7,27,0,0,0,0,0,0}; Subs=a; double[]b={1,1,0,0,0,0,0,0}; Mods=b; }
            if (size == 2) { int[]a={2,22,0,0,0,0,0,0}; Subs=a; double[]b={1,1,0,0,0,0,0,0}; Mods=b; }
            if (size == 3) { int[]a={8,28,9,29,0,0,0,0}; Subs=a; double[]b={1,1,1.25,1.25,0,0,0,0}; Mods=b; }
            if (size == 4) { int[]a={3,23,0,0,0,0,0,0}; Subs=a; double[]b={1,1,0,0,0,0,0,0}; Mods=b; }
            if (size == 5) { int[]a={4,24,5,25,6,26,0,0}; Subs=a; double[]b={1.25,1.25,1,1,1,1,0,0}; Mods=b; }

            cardID = CardSearch(ctype, r1, r2, maxRar);

            // Backup plan if searching a single race and nothing appears
            if (r2 == 0 && cardID == 0) {
                // Single-race fallback: the primary sub-types get weight 2, neighbouring sizes are
                // added at weight 1, and the rarity ceiling is raised by one, capped at 3.
                if (size == 0) { int[]a={1,21,7,27,2,22,0,0}; Subs=a; double[]b={2,2,1,1,1,1,0,0}; Mods=b; }
                if (size == 1) { int[]a={7,27,1,21,9,29,0,0}; Subs=a; double[]b={2,2,1,1,1,1,0,0}; Mods=b; }
                if (size == 2) { int[]a={2,22,1,21,3,23,0,0}; Subs=a; double[]b={2,2,1,1,1,1,0,0}; Mods=b; }
                if (size == 3) { int[]a={8,28,9,29,7,27,0,0}; Subs=a; double[]b={2,2,2,2,1,1,0,0}; Mods=b; }
                if (size == 4) { int[]a={3,23,2,22,4,24,0,0}; Subs=a; double[]b={2,2,1,1,1,1,0,0}; Mods=b; }
                if (size == 5) { int[]a={4,24,2,22,3,23,0,0}; Subs=a; double[]b={2,2,1,1,1,1,0,0}; Mods=b; }

                if (maxRar < 3) maxRar += 1;
                cardID = CardSearch(ctype, r1, r2, maxRar);
                if (cardID == 0) {
                    if (maxRar < 3) maxRar += 1;
                    // Last resort: the 999 wildcard accepts every sub-type of this card type at
                    // weight 1, with the ceiling raised once more.
                    int[] c = { 999,0,0,0,0,0,0,0 }; Subs=c; double[] d = {1,0,0,0,0,0,0,0}; Mods=d;
                    cardID = CardSearch(ctype, r1, r2, maxRar);
                }
            }
        }

        // Engineering structures
        if (ctype == EngStruct) {
            int[]a={41,0,0,0,0,0,0,0}; Subs=a; double[]b={1,0,0,0,0,0,0,0}; Mods=b;
            // Engineering structures are searched with a rarity ceiling of at least 2 regardless
            // of level.
            if (maxRar < 2) maxRar = 2;
            cardID = CardSearch(ctype, r1, r2, maxRar);
        }

        // Misc structures
        if (ctype == MscStruct) {
            // ttc selects the weights for the same four sub-types; a ttc outside 0-3 keeps the
            // previous Subs and Mods.
            if (ttc == 0) { int[]a={42,43,44,45,0,0,0,0}; Subs=a; double[]b={1,1,0.5,0.75,0,0,0,0}; Mods=b; }
            if (ttc == 1) { int[]a={42,43,44,45,0,0,0,0}; Subs=a; double[]b={0.75,1,0.5,0.75,0,0,0,0}; Mods=b; }
            if (ttc == 2) { int[]a={42,43,44,45,0,0,0,0}; Subs=a; double[]b={1,0.25,0.25,1,0,0,0,0}; Mods=b; }
            if (ttc == 3) { int[]a={42,43,44,45,0,0,0,0}; Subs=a; double[]b={0.75,1,0.75,0.5,0,0,0,0}; Mods=b; }
            cardID = CardSearch(ctype, r1, r2, maxRar);
            if (r2 == 0 && cardID == 0) {
                if (maxRar < 3) maxRar += 1;
                int[] c = { 999,0,0,0,0,0,0,0 }; Subs=c; double[] d = {1,0,0,0,0,0,0,0}; Mods=d;
                cardID = CardSearch(ctype, r1, r2, maxRar);
            }
        }

        // Action spells
        if (ctype == Action) {
            // With ttc 0 all eight action sub-types are weighted; ttc 1-3 each use a shorter list
            // whose first entry gets 1.25.
            if (ttc == 0) {
                int[] a = {61,62,63,64,65,66,67,68};
                Subs = a;
                double[] b = {1,0.75,1.5,0.75,1,1,0.5,1};
                Mods = b;
            }
            if (ttc == 1) {
                int[] a = {64,66,61,67,68,0,0,0}; Subs = a;
                double[] b = {1.25,1,0.75,0.5,0.5,0,0,0}; Mods = b;
            }
            if (ttc == 2) {
                int[] a = {62,65,61,68,0,0,0,0}; Subs = a;
                double[] b = {1.25,1,0.75,0.5,0,0,0,0}; Mods = b;
            }
            if (ttc == 3) {
                int[] a = {66,61,63,68,0,0,0,0}; Subs = a;
                double[] b = {1.25,1,0.75,0.5,0,0,0,0}; Mods = b;
            }
            cardID = CardSearch(ctype, r1, r2, maxRar);
            if (r2 == 0 && cardID == 0) {
                if (maxRar < 3) maxRar += 1;
                int[] c = { 999,0,0,0,0,0,0,0 }; Subs=c; double[] d = {1,0,0,0,0,0,0,0}; Mods=d;
                cardID = CardSearch(ctype, r1, r2, maxRar);
            }
        }

        // 0 means nothing matched, or ctype was none of the four codes.
        return cardID;
    }

    /**
     * CardSearch
     * weighted random card search
     * @param ctype queue card type
     * @param r1 card race1
     * @param r2 card race2
     * @param rar maximum rarity
     * @return a card ID
     */
    private static int CardSearch(int ctype, int r1, int r2, int rar)
    {
        int cardID = 0;
        int c = 0;
        int r = 0;
        int i =0;
        int j =0;
        int sc = 0; // Number of sub types we have

        double ctr = 0;
        int sub = 0;

        int IDstart = 0;
        // Each race owns a band of 400 CardData indices; these offsets pick the part of that band
        // for the card type, end exclusive, so ships use offsets 1-199. An unknown ctype scans the
        // whole band.
        int IDend = 400;
        if (ctype == Ship) {
            IDstart = 1;
            IDend = 200;
        }
        if (ctype == EngStruct || ctype == MscStruct) {
            IDstart = 200;
            IDend = 300;
        }
        if (ctype == Action) {
            IDstart = 300;
            IDend = 400;
        }

        boolean found = false;

        // Count the leading sub-types we have
        for (i = 0; i < 8 && Subs[i] > 0 && Mods[i] > 0; i++) {
            sc +=1;
        }

        for (i = 0; i < PSize; i++) Pool[i] = 0;

        // Both races equal: search a single race
        if (r1 == r2 && r1 < 9) r2 = 0;

        // Race r+1 lives at indices r*400 upward, so race 3 ship cards are scanned at 801-999.
        // Races 9 and 9 accept every card; otherwise only r1's band is used, and MinRace must be 0
        // or 9 for a single-race search or equal r2 for a pair.
        for (r = 0; r < 9; r++) {
            for (i = (r*400)+IDstart; i < (r*400)+IDend; i++) {
                if (vrs.CardData[i].CardID > 0) {
                    found = false;
                    if ((r1 == 9 && r2 == 9) || r1 == r+1) {
                        if (r1 == 9 && r2 == 9) {
                            found = true;
                        } else {
                            if (r2 == 0 && (vrs.CardData[i].MinRace == 0 || vrs.CardData[i].MinRace == 9)) found = true;
                            if (r1 < 9 && r2 > 0 && r2 < 9 && vrs.CardData[i].MinRace == r2) found = true;
                        }
                    }
                    if (found) {
                        // Cards above the rarity ceiling are dropped.
                        if (vrs.CardData[i].Rarity > rar) found = false;
                    } else { continue; }

                    if (found) {
                        // The sub-type code is SubType divided by ten and floored, so 4213 becomes
                        // 421.
                        sub = (int)Math.floor((double)vrs.CardData[i].SubType * 0.1);

                        // Special case for tri engineers
                        if (sub == 410 && ctype == EngStruct) {
                            // Sub-type 410 in an engineering search skips the weighting: the card
                            // gets exactly one slot unless its index is one of the TriStructs.
                            for (j = 0; j < 8; j++) {
                                if (i == TriStructs[j]) found = false;
                            }
                            if (found) {
                                Pool[c] = i;
                                c += 1;
                            }
                            continue;
                        }

                        // Only the first matching entry counts. A weight of 2.5 adds the index
                        // twice and a third time with 50% probability; a weight of 0.25 adds it
                        // only a quarter of the time.
                        for(j = 0; j < sc; j++) {
                            if (sub == Subs[j] || Subs[j] == 999) {
                                ctr = Mods[j];
                                while (ctr >= 1.0) {
                                    Pool[c] = i;
                                    c += 1;
                                    ctr -= 1.0;
                                }
                                if (Math.random() < ctr) {
                                    Pool[c] = i;
                                    c += 1;
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (c > 0) {
            // Uniform draw over the pool, so a card's odds follow how many slots it holds; the
            // returned value is the CardData index, or 0 if the pool is empty.
            i = (int)Math.floor(Math.random() * (double)c);
            cardID = Pool[i];
        }

        return cardID;
    }

    /**
     * Returns a tri-engineer index for a race combination. An r3 of 9 means a random pick;
     * otherwise r1 and r2 select the structure whose race triple contains both.
     */
    public static int TriEng(int r1, int r2, int r3, Boolean shp, boolean acti)
    {
        int cardID = 0;
        double rnd = 0.0;

        int randomEngs = 1; // 0 favours specific tri-engineers and limits the race search

        int i = 0;

        // Tri races, random
        if (r3 == 9) {
            if (shp) {
                cardID = Engineers[(int)Math.floor(Math.random() * (double)8)];
            } else {
                // Chance of specific tri-eng
                if (Math.random() < 0.5 || randomEngs == 0) {
                    // With randomEngs at 1, half the calls pick one of four fixed structures at
                    // 25% each, which are TriStructs entries 0, 1, 4 and 6; the other half draw
                    // any of the eight evenly.
                    rnd = Math.random();
                    if (rnd < 0.25) cardID = 208;
                    else if (rnd < 0.5) cardID = 611;
                    else if (rnd < 0.75) cardID = 1815;
                    else cardID = 2609;
                } else {
                    // Random tri-engineer
                    cardID = TriStructs[(int)Math.floor(Math.random() * (double)8)];
                }
            }
            return cardID;
        }

        // Tri-race equation, we need R3 != 9
        int[] a = {1,2,3,4,5,6,7,8};
        // Column i of RC1, RC2 and RC3 is the race triple of TriStructs[i]; for example column 1
        // is races 2, 5 and 7.
        int[] RC1 = a;
        int[] b = {2,5,4,6,8,7,3,1};
        int[] RC2 = b;
        int[] c = {3,7,2,5,6,1,8,4};
        int[] RC3 = c;

        // Specific tri-eng
        // Random engineer mode (== 0), only search for tri engs that contain race ID
        if (randomEngs == 0 && r1 != 9 && r2 != 9) {
            // Keeps the columns of the four fixed structures and those at r1-1 and r2-1, which
            // needs r1 and r2 in 1-8; other columns among the first seven get -1 so they can't
            // match. Column 7 is never cleared.
            boolean[] keepIDs = {false, false, false, false, false, false, false, false};
            keepIDs[0] = true;
            keepIDs[1] = true;
            keepIDs[4] = true;
            keepIDs[6] = true;
            keepIDs[r1-1] = true;
            keepIDs[r2-1] = true;
            for (i = 0; i < 7; i++) {
                if (!keepIDs[i]) {
                    RC1[i] = -1;
                    RC2[i] = -1;
                    RC3[i] = -1;
                }
            }
        }

        // The six tests accept r1 and r2 as any two races of a column in either order, and the
        // first such column wins. With r1 of 2 and r2 of 5, column 1 matches and 611 is returned.
        for (i = 0; i < 8; i++) {
            if (
                    (RC1[i] == r1 && RC2[i] == r2) ||
                    (RC1[i] == r2 && RC2[i] == r1) ||
                    (RC1[i] == r1 && RC3[i] == r2) ||
                    (RC1[i] == r2 && RC3[i] == r1) ||
                    (RC3[i] == r1 && RC2[i] == r2) ||
                    (RC3[i] == r2 && RC2[i] == r1)
                ) {
                    cardID = TriStructs[i];
                    break;
                }
        }

        // 0 when no column holds both races, which includes r1 equal to r2, since each triple has
        // three different races.
        return cardID;
    }
}
