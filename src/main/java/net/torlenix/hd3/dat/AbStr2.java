/*
 * Builds the display text for abilities that trigger when a card enters play. PlayedAbils takes an
 * ability ID from 400 to 481 and its value, and one switch writes two strings: a short summary
 * (frst) and a longer explanation (scnd). Many cases unpack abVal's decimal digits into separate
 * amounts. Race, energy, ship-type and card names come from the static arrays in vrs, indexed with
 * the MajRace and MinRace of Pop.PpCard. The vrs.AbilEngIcons flag shifts every energy-name
 * lookup. Only local variables are assigned, so the method only reads shared static state and
 * returns one string.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.render.Pop;
import net.torlenix.hd3.vrs;

/**
 * Declares no fields; its one method is static and builds its result only from its arguments and
 * static data in vrs and Pop.
 */
public class AbStr2 {

    // abVal often packs several values as decimal digits (hundreds, tens, ones)
    public static String PlayedAbils(int abID, int abVal, boolean fullInfo) {
        // Acts as the fallback result: it reaches the return unchanged for any abID that matches
        // no case, and for any case path that never assigns frst.
        String frst = "ERROR - missing abil info for ID " + abID + " fullinfo = " + fullInfo;
        // Holds the long explanation, which is used only when fullInfo is true. Because it starts
        // empty, an unmatched abID with fullInfo gives the wrapped error line followed by a
        // newline and nothing else.
        String scnd = "";
        // A scratch fragment shared by most cases for whatever phrase they build. Several cases
        // append to it with += as their first write, which only works because it starts as the
        // empty string.
        String opp_range = "";
        // An offset added to every index into vrs.engNamesEnergy. It is 0 by default and 9 when
        // vrs.AbilEngIcons is set, so the same race number reads a different entry of that array.
        int engadj = 0;
        if (vrs.AbilRaceIcons) {
        }
        // With this flag on, a lookup such as MajRace + engadj - 1 for MajRace 3 reads index 11
        // instead of index 2.
        if (vrs.AbilEngIcons) {
            engadj = 9;
        }
        // Reading Pop.PpCard.CrdType here makes a non-null Pop.PpCard a precondition for every
        // call, even for IDs that never look at the card.
        boolean card_struct = true;
        // Only a CrdType of exactly 1 turns card_struct off. Cases 410, 416, 419, 424, 425 and 429
        // pick their wording from this flag.
        if (Pop.PpCard.CrdType == 1) {
            card_struct = false;
        }

        // Each case assigns its texts and ends in break, so no case falls through into the next
        // one.
        switch (abID) {
            // Plain cases like this one put abVal into both texts as it is. For example, abVal 3
            // gives "Repairs all allies for 3 HP."
            case 400:
                frst = "Repairs all allies for " + abVal + " HP.";
                scnd = "When this card enters play, it will repair all damaged allied ships for up to " + abVal + " HP. This includes this card itself as well, if it's a ship.";
                break;
            case 401:
                frst = "Deals " + abVal + " damage to blocker.";
                scnd = "When this card enters play, it will deal " + abVal + " damage to its blocker (if any).";
                break;
            case 402:
                frst = "Repairs owner's base for " + abVal + " HP.";
                scnd = "When this card enters play, it will repair the base of its owner for up " + abVal + " HP.";
                break;
            case 403:
                frst = "Deals " + abVal + " damage to blocker and its neighbours.";
                scnd = "When this card enters play, it will deal " + abVal + " damage to its blocker and any ships directly adjacant to that blocker (or directly adjacant to the slot in front of this ship in case there is no blocker).";
                break;
            case 404:
                frst = "Increases base HP by " + abVal + ".";
                scnd = "When this card enters play, it increases its owner's base current and maximum HP by " + abVal + ".";
                break;
            // The energy name index is MajRace + engadj - 1, so MajRace is treated as 1-based. It
            // must be at least 1 and keep the index inside vrs.engNamesEnergy. With MajRace 2 and
            // icons off, this reads index 1.
            case 405:
                frst = "Generates " + abVal + "" + vrs.engNamesEnergy[Pop.PpCard.MajRace + engadj - 1] + ".";
                scnd = "When this card enters play, it generates " + abVal + "" + vrs.engNamesEnergy[Pop.PpCard.MajRace + engadj - 1] + ".";
                break;
            case 406:
                // The values 0, 1 and 2 select the top, a random spot and the bottom of the deck.
                // Any other abVal leaves opp_range empty, and the sentence then names no position.
                if (abVal == 0) {
                    opp_range = "the top of";
                }
                if (abVal == 1) {
                    opp_range = "a random spot in";
                }
                if (abVal == 2) {
                    opp_range = "the bottom of";
                }
                frst = "Returns blocker to " + opp_range + " its owner's deck.";
                scnd = "When this card enters play, it causes any opposing ship in the slot in front of it to be returned to " + opp_range + " the deck of its owner. If the blocking ship has a recover ability, that ability determines where the ship will go.";
                break;
            case 407:
                // Splits abVal into three digits: lmt is the hundreds, av2 the tens and dv2 the
                // ones. Example: 312 gives lmt 3, av2 1 and dv2 2, which is 1 attack and 2 defense
                // for the class chosen by lmt.
                int lmt = (int) Math.floor(abVal * 0.01);
                int av2 = (int) Math.floor(((abVal % 100) * 0.1));
                int dv2 = abVal % 10;
                // When lmt is 0 there is no class filter, and the texts read "All allied ships
                // gain". Otherwise two entries nine apart are read, ShipTypes[lmt - 1] and
                // ShipTypes[lmt + 8] (for lmt 3 these are indices 2 and 11), and one name is shown
                // when they are equal. ShipTypes must have at least lmt + 9 entries.
                if (lmt != 0) {
                    if ((vrs.ShipTypes[lmt - 1].equals(vrs.ShipTypes[lmt + 8]))) {
                        opp_range = vrs.ShipTypes[lmt - 1] + " class ";
                    } else {
                        opp_range = vrs.ShipTypes[lmt - 1] + " and " + vrs.ShipTypes[lmt + 8] + " class ";
                    }
                }
                frst = "All allied " + opp_range + "ships gain ";
                scnd = "When this card enters play, all allied " + opp_range + "ships that are in play at the time this card enters play, gain ";
                // Reassigning opp_range here does no harm, because the class phrase was already
                // copied into frst and scnd. Attack appears only when av2 > 0, and defense is
                // added after it only when dv2 > 0. With av2 at 0, defense is printed alone even
                // if it is 0.
                if (av2 > 0) {
                    opp_range = av2 + " attack";
                    if (dv2 > 0) {
                        opp_range += " and " + dv2 + " defense";
                    }
                } else {
                    opp_range = dv2 + " defense";
                }
                frst += opp_range + ".";
                scnd += opp_range + ".";
                break;
            case 408:
                // Uses the same three-digit split as case 407, but here lmt selects a race name
                // instead of a ship class. Example: 423 gives race index 3, 2 attack and 3
                // defense.
                lmt = (int) Math.floor(abVal * 0.01);
                av2 = (int) Math.floor(((abVal % 100) * 0.1));
                dv2 = abVal % 10;
                if (av2 > 0) {
                    opp_range = av2 + " attack";
                    if (dv2 > 0) {
                        opp_range += " and " + dv2 + " defense";
                    }
                } else {
                    // The += acts like a plain assignment, because opp_range is still empty on
                    // this path.
                    opp_range += dv2 + " defense";
                }
                frst = "Gains " + opp_range + " for each allied";
                // An lmt of 0 leaves out the race word, so the bonus counts every allied ship. Any
                // other value reads RaceNames[lmt - 1].
                if (lmt != 0) {
                    frst += " " + vrs.RaceNames[lmt - 1];
                }
                frst += " ship in play.";
                scnd = "When this card enters play, it gains " + opp_range + " for each allied";
                if (lmt != 0) {
                    scnd += " " + vrs.RaceNames[lmt - 1];
                }
                scnd += " ship that's in play at the time this card enters play (this may include this card itself).";
                break;
            case 409:
                // Two-digit form: tens is attack and ones is defense. For example, 25 gives "2
                // attack and 5 defense", and 7 gives "7 defense".
                av2 = (int) Math.floor(abVal * 0.1);
                dv2 = abVal % 10;
                if (av2 > 0) {
                    opp_range = av2 + " attack";
                    if (dv2 > 0) {
                        opp_range += " and " + dv2 + " defense";
                    }
                } else {
                    opp_range += dv2 + " defense";
                }
                frst = "If blocked, gains " + opp_range + ".";
                scnd = "When this card enters play, if there's an opposing ship in the slot in front of it, it gains " + opp_range + ".";
                break;
            case 410:
                frst = "Enables all allied ships to attack this turn.";
                scnd = "When this card enters play, it enables all allied ships to attack this turn. Other effects, or the owner not having a combat phase, might still cause ships to not attack.";
                // The sentence about the card affecting itself is added only when CrdType is 1.
                if (!card_struct) {
                    scnd += " This ability affects the card it's on as well.";
                }
                break;
            case 411:
                frst = "Deals " + abVal + " damage to all opposing ships and base.";
                scnd = "When this card enters play, it will deal " + abVal + " damage to all ships and the base of the current opponent.";
                break;
            case 412:
                frst = "Repairs all allies for " + abVal + " HP for each structure owner has.";
                scnd = "When this card enters play, it will repair all damaged allied ships for up to " + abVal + " HP for each structure its owner has in play. This includes this card itself as well, if it's a ship.";
                break;
            case 413:
                // Tens is the HP per step (hp2) and ones is the scrap count per step (cel). A cel
                // of 1 switches to the "for each card" wording. For example, 53 reads "5 for every
                // 3 cards", and 51 reads "5 for each card".
                int hp2 = (int) Math.floor(abVal * 0.1);
                int cel = abVal % 10;
                if (cel == 1) {
                    frst = "Increases base HP by " + hp2 + " for each card in scrap.";
                    scnd = "When this card enters play, it increases its owner's base current and maximum HP by " + hp2 + " for each card currently in owner's scrapyard.";
                } else {
                    frst = "Increases base HP by " + hp2 + " for every " + cel + " cards in scrap.";
                    scnd = "When this card enters play, it increases its owner's base current and maximum HP by " + hp2 + " for every " + cel + " cards currently in owner's scrapyard.";
                }
                break;
            case 414:
                frst = "Owner draws a card.";
                scnd = "When this card enters play, its owner may draw a card, provided there are cards left in the deck and there is room in hand.";
                break;
            case 415:
                // For MajRace 9, both digits are added into one amount of a single energy type.
                // For example, 32 generates 5 of the major race energy.
                if (Pop.PpCard.MajRace == 9) {
                    hp2 = (int) Math.floor(abVal * 0.1) + (abVal % 10);
                    frst = "Generates " + hp2 + "" + vrs.engNamesEnergy[Pop.PpCard.MajRace + engadj - 1] + ".";
                    scnd = "When this card enters play, it generates " + hp2 + "" + vrs.engNamesEnergy[Pop.PpCard.MajRace + engadj - 1] + ".";
                } else {
                    // For other races, the tens digit is major-race energy and the ones digit is
                    // minor-race energy, with MinRace 0 read as 9. Example: MajRace 2, MinRace 0,
                    // abVal 32 and icons off give 3 of index 1 and 2 of index 8.
                    cel = Pop.PpCard.MinRace;
                    if (cel == 0) {
                        cel = 9;
                    }
                    frst = "Generates " + (int) Math.floor(abVal * 0.1) + "" + vrs.engNamesEnergy[Pop.PpCard.MajRace + engadj - 1]+ " and " + (abVal % 10) + "" + vrs.engNamesEnergy[engadj + cel - 1] + ".";
                    scnd = "When this card enters play, it generates " + (int) Math.floor(abVal * 0.1) + "" + vrs.engNamesEnergy[Pop.PpCard.MajRace + engadj - 1]+ " and " + (abVal % 10) + "" + vrs.engNamesEnergy[engadj + cel - 1] + ".";
                }
                break;
            case 416:
                // card_struct decides who receives the bonus: the allied ship in front, or this
                // card itself when an allied structure is behind it.
                if (card_struct) {
                    frst = "The allied ship in front of this card gains ";
                } else {
                    frst = "If there's an allied structure behind this card, gains ";
                }
                // The attack part appears only when abVal has a tens digit. For example, 34 gives
                // "3 attack and 4 defense", while 4 gives "4 defense" alone.
                if (abVal >= 10) {
                    frst += (int) Math.floor(abVal * 0.1) + " attack and ";
                }
                frst += (abVal % 10) + " defense.";
                scnd = "When this card enters play, ";
                if (card_struct) {
                    scnd += "if there's an allied ship in front of it, that ship gains ";
                } else {
                    scnd += "if there's an allied structure behind it, this card gains ";
                }
                if (abVal >= 10) {
                    scnd += (int) Math.floor(abVal * 0.1) + " attack and ";
                }
                scnd += (abVal % 10) + " defense.";
                break;
            case 417:
                frst = "Deals " + abVal + " damage to opponent.";
                scnd = "When this card enters play, it deals " + abVal + " damage to the opposing base.";
                break;
            case 418:
                frst = "Deals " + abVal + " damage to a random opposing ship.";
                scnd = "When this card enters play, it deals " + abVal + " damage to a randomly chosen ship owned by the opponent.";
                break;
            case 419:
                // Uses the same tens-attack, ones-defense phrase as case 409. card_struct then
                // picks "the three ships in front" or "neighbours" as the receivers.
                av2 = (int) Math.floor(abVal * 0.1);
                dv2 = abVal % 10;
                if (av2 > 0) {
                    opp_range = av2 + " attack";
                    if (dv2 > 0) {
                        opp_range += " and " + dv2 + " defense";
                    }
                } else {
                    opp_range += dv2 + " defense";
                }
                if (card_struct) {
                    frst = "The three ships in front gain " + opp_range + ".";
                    scnd = "When this card enters play, the three ships in front of it gain " + opp_range + ".";
                } else {
                    frst = "Neighbours gain " + opp_range + ".";
                    scnd = "When this card enters play, its neighbours gain " + opp_range + ".";
                }
                break;
            case 420:
                frst = "Opponent loses up to " + abVal + " random energy.";
                scnd = "When this card enters play, the opponent will lose up to " + abVal + " energy of randomly chosen types.";
                break;
            case 421:
                // The phrase is built as "the attack by N", with "and the defense by M" added. For
                // example, 12 lowers attack by 1 and defense by 2, and 5 lowers only defense by 5.
                av2 = (int) Math.floor(abVal * 0.1);
                dv2 = abVal % 10;
                if (av2 > 0) {
                    opp_range = "the attack by " + av2;
                    if (dv2 > 0) {
                        opp_range += " and the defense by " + dv2;
                    }
                } else {
                    opp_range = "the defense by " + dv2;
                }
                frst = "Lowers " + opp_range + " of blocker and its neighbours.";
                scnd = "When this card enters play, it lowers " + opp_range + " of its blocker and the neighbours of that blocker.";
                break;
            case 422:
                frst = "If owner has more cards in scrap than in deck, owner draws a card.";
                scnd = "When this card enters play, and its owner has more cards in scrap than in deck, its owner may draw a card, provided there are cards left in the deck and there is room in hand.";
                break;
            case 423:
                frst = "Disables blocker and its neighbours.";
                scnd = "When this card enters play, it disables its blocker and the neighbours of that blocker for one turn. The affected ships will be unable to attack or use any activatable abilities during this time.";
                break;
            case 424:
                if (card_struct) {
                    // abVal is a flat bonus added to X and is shown only when positive.
                    // card_struct picks base HP or this card's defense as what grows.
                    frst = "Drains all energy from all stocks and increases base HP by X, equal to the energy drained";
                    if (abVal > 0) {
                        frst += " + " + abVal;
                    }
                    frst += ".";
                    scnd = "When this card enters play, it drains all energy from all players their stocks and it increases its owner's base current and maximum HP by X, equal to the amount of energy drained";
                    if (abVal > 0) {
                        scnd += " + " + abVal;
                    }
                    scnd += ".";
                } else {
                    frst = "Drains all energy from all stocks and gains defense equal to the energy drained";
                    if (abVal > 0) {
                        frst += " + " + abVal;
                    }
                    frst += ".";
                    scnd = "When this card enters play, it drains all energy from all players their stocks and gains defense equal to the amount of energy drained";
                    if (abVal > 0) {
                        scnd += " + " + abVal;
                    }
                    scnd += ".";
                }
                break;
            case 425:
                // The digit order is reversed from the other cases: ones is attack and tens is
                // defense. So 25 gives "5 attack and 2 defense", 20 gives "2 defense", and 5 gives
                // "5 attack", since any abVal below 10 adds no defense.
                if (abVal % 10 > 0) {
                    opp_range = (abVal % 10) + " attack";
                    if (abVal >= 10) {
                        opp_range += " and " + ((int) Math.floor(abVal * 0.1)) + " defense";
                    }
                } else {
                    opp_range = ((int) Math.floor(abVal * 0.1)) + " defense";
                }

                // With card_struct false, the wording says "other allies" and leaves this card
                // out.
                if (card_struct) {
                    frst = "All allies gain " + opp_range + ".";
                    scnd = "When this card enters play, all allied ships gain " + opp_range + ".";
                } else {
                    frst = "All other allies gain " + opp_range + ".";
                    scnd = "When this card enters play, all other allied ships (thus excluding itself) gain " + opp_range + ".";
                }
                break;
            case 426:
                // Also reversed: av2 takes the ones digit as attack, and dv2 takes the tens as
                // defense. For example, 13 gives "3 attack and 1 defense", 30 gives "3 defense",
                // and 0 gives "0 defense".
                av2 = abVal % 10;
                dv2 = ((int) Math.floor(abVal * 0.1));

                if (av2 > 0) {
                    opp_range = (av2 + " attack");
                    if (dv2 > 0) {
                        opp_range += " and " + dv2 + " defense";
                    }
                } else {
                    opp_range = dv2 + " defense";
                }
                frst = "Blocker loses " + opp_range + ".";
                scnd = "When this card enters play, its blocker loses " + opp_range + ".";
                break;
            case 427:
                // Text is written only when the hundreds digit is 3. The lower two digits are then
                // the shield count, made plural above 1. For example, 302 gives "All allies gain 2
                // shields." Any other hundreds value leaves frst as the starting error text.
                lmt = (int) Math.floor(abVal * 0.01);
                av2 = (abVal % 100);
                if (lmt == 3) {
                    frst = "All allies gain " + (abVal % 100) + " shield";
                    if (av2 > 1) {
                        frst += "s";
                    }
                    frst += ".";
                    scnd = "When this card enters play, all ships owned by the owner of this card (including itself) gain " + (abVal % 100) + " shield";
                    if (av2 > 1) {
                        scnd += "s";
                    }
                    scnd += ".";
                }
                break;
            case 428:
                // Hundreds is the multiplier per allied ship, tens the multiplier per allied
                // structure, and ones a flat addend. Any zero part is left out. Example: 213 gives
                // "2 times the number of allied ships + 1 times the number of allied structures +
                // 3". An all-zero abVal leaves the phrase empty.
                int ctreach = (int) Math.floor(abVal * 0.01);
                int ctallied2 = (int) Math.floor(((abVal % 100) * 0.1));
                int ctbase = (abVal % 10);
                opp_range = "";
                if (ctreach > 0) {
                    opp_range += ctreach + " times the number of allied ships";
                    if (ctallied2 > 0) {
                        opp_range += " + " + ctallied2 + " times the number of allied structures";
                        if (ctbase > 0) {
                            opp_range += " + " + ctbase;
                        }
                    } else if (ctbase > 0) {
                        opp_range += " + " + ctbase;
                    }
                } else if (ctallied2 > 0) {
                    opp_range += ctallied2 + " times the number of allied structures";
                    if (ctbase > 0) {
                        opp_range += " + " + ctbase;
                    }
                } else if (ctbase > 0) {
                    opp_range += "" + ctbase;
                }
                frst = "Increases base HP by X, equal to " + opp_range;
                scnd = "When this card enters play, it increases its owner's base current and maximum HP by X, equal to " + opp_range + ".";
                break;
            case 429:
                if (card_struct) {

                    // The suffix carries the flat bonus and the closing period together. For
                    // example, abVal 2 ends the sentence with " + 2.", and 0 ends it with a bare
                    // period. Cases 434, 454 and 456 build the same suffix.
                    if (abVal > 0) {
                        opp_range = " + " + abVal + ".";
                    } else {
                        opp_range = ".";
                    }

                    frst = "Increases base HP by X, equal to the number of cards in owner's scrap" + opp_range;
                    scnd = "When this card enters play, it increases its owner's base current and maximum HP by X, equal to the number of cards in owner's scrap" + opp_range;

                } else {

                    if (abVal > 0) {
                        opp_range = " + " + abVal + ".";
                    } else {
                        opp_range = ".";
                    }

                    frst = "Gains defense equal to the number of cards in owner's scrap" + opp_range;
                    scnd = "When this card enters play, it gains defense equal to the number of cards in owner's scrap" + opp_range;
                }
                break;
            case 430:
                // Only values above 1 print a count with "cards". Any value of 1 or less,
                // including 0, reads "the top card".
                if (abVal > 1) {
                    opp_range = abVal + " cards";
                } else {
                    opp_range = "card";
                }

                frst = "Scraps the top " + opp_range + " of opponent's deck.";
                scnd = "When this card enters play, it puts the top " + opp_range + " of opponent's deck in that player's scrap.";
                break;
            case 431:
                // Requires MajRace to be at least 1. A minor race is named only when MinRace is
                // between 1 and 8, so 0 or 9 gives single-race wording.
                opp_range = vrs.RaceNames[Pop.PpCard.MajRace - 1];
                if ((Pop.PpCard.MinRace >= 1) && (Pop.PpCard.MinRace <= 8)) {
                    opp_range += " and " + vrs.RaceNames[Pop.PpCard.MinRace - 1];
                }
                frst = "Repairs base for " + abVal + " HP for each " + opp_range + " ally.";
                scnd = "When this card enters play, it repairs its owner's base for " + abVal + " HP for each " + opp_range + " allied ship (this can include self).";
                break;
            case 432:
                // Tens is the number of opposing structures and ones the number of allied
                // structures, each made plural above 1. For example, 21 gives "2 random opposing
                // structures and 1 random allied structure".
                opp_range = ((int) Math.floor(abVal * 0.1)) + " random opposing structure";
                if (((int) Math.floor(abVal * 0.1)) > 1) {
                    opp_range += "s";
                }
                // A ones digit of 0 leaves the allied part out entirely.
                if ((abVal % 10) > 0) {
                    opp_range += " and " + (abVal % 10) + " random allied structure";
                    if ((abVal % 10) > 1) {
                        opp_range += "s";
                    }
                }
                frst = "Destroys " + opp_range + ".";
                scnd = "When this card enters play, it destroys " + opp_range + ".";
                break;
            case 433:
                frst = "Disables blocker.";
                scnd = "When this card enters play, it disables its blocker for one turn. The affected ship will be unable to attack or use any activatable abilities during this time.";
                break;
            case 434:
                if (abVal > 0) {
                    opp_range = " + " + abVal + ".";
                } else {
                    opp_range = ".";
                }

                frst = "Deals damage to opponent, equal to the number of allied structures" + opp_range;
                scnd = "When this card enters play, it deals damage to opponent, equal to the number of structures the owner of this card controls" + opp_range;
                break;
            case 435:
                // When hp2 is 0, only defense is shown. Otherwise both stats are always printed,
                // so 30 reads "3 attack and 0 defense". Cases 439, 443 and 451 use this same rule.
                hp2 = (int) Math.floor(abVal * 0.1);
                cel = abVal % 10;
                if (hp2 == 0) {
                    opp_range = cel + " defense";
                } else {
                    opp_range = hp2 + " attack and " + cel + " defense";
                }

                // The "for each copy" clause is part of the shared fragment, so frst and scnd
                // differ only in their lead-in and their ending.
                opp_range += " for each allied copy of it in play";
                frst = "Gains " + opp_range + ".";
                scnd = "When this card enters play, it gains " + opp_range + ", across all allied players (including this card itself).";

                break;
            case 436:
                frst = "Drains one of each energy type from owner to repair base for " + abVal + " HP for each energy drained.";
                scnd = "When this card enters play, it drains one of each type of energy owner has, to repair owner's base for " + abVal + " HP for each energy that was drained this way.";
                break;
            case 437:
                // Tens is the maximum drained and ones the damage per unit. The energy type
                // follows MinRace; a MinRace of 0 falls back to index engadj + 8, the same entry a
                // MinRace of 9 would give. Example: 42, MinRace 3, icons off drains up to 4 of
                // index 2 and deals 2 damage per unit.
                opp_range = " up to " + ((int) Math.floor(abVal * 0.1));
                if (Pop.PpCard.MinRace >= 1) {
                    opp_range += vrs.engNamesEnergy[Pop.PpCard.MinRace + engadj - 1];
                } else {
                    opp_range += vrs.engNamesEnergy[engadj + 8];
                }
                opp_range += " to deal " + (abVal % 10) + " damage to opponent for each energy";

                // The shared fragment stops after "for each energy", and the two texts end it with
                // different wording.
                frst = "Drains" + opp_range + " drained.";
                scnd = "When this card enters play, it drains" + opp_range + " that was drained this way.";
                break;
            case 438:
                // Built the same way as case 437, except the ones digit becomes HP repaired for
                // each unit drained.
                opp_range = " up to " + ((int) Math.floor(abVal * 0.1));
                if (Pop.PpCard.MinRace >= 1) {
                    opp_range += vrs.engNamesEnergy[Pop.PpCard.MinRace + engadj - 1];
                } else {
                    opp_range += vrs.engNamesEnergy[engadj + 8];
                }
                opp_range += " to repair all allied ships for " + (abVal % 10);

                frst = "Drains" + opp_range + " HP for each energy drained.";
                scnd = "When this card enters play, it drains" + opp_range + " HP for each energy that was drained this way.";
                break;
            case 439:
                hp2 = (int) Math.floor(abVal * 0.1);
                cel = abVal % 10;
                if (hp2 == 0) {
                    opp_range = cel + " defense";
                } else {
                    opp_range = hp2 + " attack and " + cel + " defense";
                }

                // The fragment ends on "more ships", so each text must finish the comparison
                // itself: "than owner." or "in play than this card's owner."
                opp_range += " if opponent has more ships";
                frst = "Gains " + opp_range + " than owner.";
                scnd = "When this card enters play, it gains " + opp_range + " in play than this card's owner.";
                break;
            case 440:
                // Built the same way as case 437, except the ones digit becomes attack gained per
                // unit. Both texts also add the enable-to-attack clause.
                opp_range = " up to " + ((int) Math.floor(abVal * 0.1));
                if (Pop.PpCard.MinRace >= 1) {
                    opp_range += vrs.engNamesEnergy[Pop.PpCard.MinRace + engadj - 1];
                } else {
                    opp_range += vrs.engNamesEnergy[engadj + 8];
                }
                opp_range += " to gain " + (abVal % 10) + " attack";
                frst = "Drains" + opp_range + " for each energy drained and enable self to attack.";
                scnd = "When this card enters play, it drains" + opp_range + " for each energy that was drained this way, and to enable self to attack this turn.";
                break;
            case 441:
                // Tens is the amount and ones the scrap-card step. The two energy names come from
                // the major race and from the minor race, with the minor race falling back to
                // index engadj + 8 when it is 0. For example, 23 reads "generates 2 ... or ... for
                // every 3 cards in".
                opp_range = "generates " + ((int) Math.floor(abVal * 0.1)) + vrs.engNamesEnergy[Pop.PpCard.MajRace + engadj - 1] + " or ";
                if (Pop.PpCard.MinRace >= 1) {
                    opp_range += vrs.engNamesEnergy[Pop.PpCard.MinRace + engadj - 1];
                } else {
                    opp_range += vrs.engNamesEnergy[engadj + 8];
                }
                opp_range += " for every " + (abVal % 10) + " cards in";
                frst = "Randomly " + opp_range + " scrap.";
                scnd = "When this card enters play, it randomly " + opp_range + " owner's scrap (amount of energy generated is rounded up).";
                break;
            case 442:
                frst = "Enables neighbours to attack.";
                scnd = "When this ship enters play, it enables its neighbours to attack (this will not override immobile on those ships).";
                break;
            case 443:
                hp2 = (int) Math.floor(abVal * 0.1);
                cel = abVal % 10;
                if (hp2 == 0) {
                    opp_range = cel + " defense";
                } else {
                    opp_range = hp2 + " attack and " + cel + " defense";
                }

                frst = "Gains " + opp_range + " for each allied structure in play.";
                scnd = "When this card enters play, it gains " + opp_range + " for each structure the owner of this card controls.";
                break;
            case 444:
                // The stat bonus is optional. When both digits are 0, each text just ends with a
                // period. Otherwise a "gains" phrase is appended: frst joins it with ", " and scnd
                // with " and it ". Example: 20 adds "gains 2 attack for each affected ship."
                hp2 = (int) Math.floor(abVal * 0.1);
                cel = abVal % 10;
                frst = "Keeps neighbours from attacking for one turn";
                scnd = "When this ship enters play, it causes its neighbours to become unable to attack for one turn";
                if ((hp2 > 0) || (cel > 0)) {
                    opp_range = "gains ";
                    if (hp2 != 0) {
                        if (cel != 0) {
                            opp_range += "" + hp2 + " attack and " + cel + " defense";
                        } else {
                            opp_range += "" + hp2 + " attack";
                        }
                    } else {
                        opp_range += "" + cel + " defense";
                    }
                    opp_range += " for each affected ship.";
                    frst += ", " + opp_range;
                    scnd += " and it " + opp_range;
                } else {
                    frst += ".";
                    scnd += ".";
                }
                break;
            case 445:
                // The tens digit is printed first and the ones digit second, so 25 reads "between
                // 2 and 5".
                hp2 = (int) Math.floor(abVal * 0.1);
                cel = abVal % 10;

                frst = "Gains between " + hp2 + " and " + cel + " attack and defense.";
                scnd = "When this ship enters play, it gains between " + hp2 + " and " + cel + " attack and defense. Both amounts gained are randomly chosen.";
                break;
            case 446:
                frst = "Turns all opponent's energy into random energy.";
                scnd = "When this card enters play, it replaces all of opponent's energy by energy of randomly generated types.";
                break;
            case 447:
                frst = "Lowers opponent's base HP by " + abVal + ".";
                scnd = "When this card enters play, it lowers the HP of the opposing base by " + abVal + ".";
                break;
            case 448:
                frst = "Attack and defense are set equal to those of blocker.";
                scnd = "When this ship enters play, its attack and defense are set equal to those of its blocker. If there's no blocker, the attack and defense of this ship don't change.";
                break;
            case 449:
                // The tens digit 0, 1 or 2 picks an ethereal, a fast, or a fast unstable copy, and
                // adds the matching passive sentence to scnd. Only frst gets the closing "copy of
                // itself" phrase, because scnd already describes the copy.
                int abtype = (int) Math.floor(abVal * 0.1);
                int i = abVal % 10;
                frst = "Creates";
                scnd = "When this ship enters play, it creates a copy of itself in a random empty allied slot. The copy will have the same stats as this ship";
                if (abtype == 0) {
                    frst += " an ethereal ";
                    scnd += ", but only has the Ethereal passive as ability.";
                }
                if (abtype == 1) {
                    frst += " a fast ";
                    scnd += ", but only has the Fast passive as ability.";
                }
                if (abtype == 2) {
                    frst += " a fast, unstable ";
                    scnd += ", but only has the Fast and Unstable passives as abilities.";
                }
                frst += "copy of itself in a random empty slot.";
                break;
            case 450:
                // A value of exactly 1 switches to the "X, equal to" wording. Every other value is
                // printed as a multiplier.
                if (abVal == 1) {
                    frst = "Repairs owner's base for X, equal to the number of cards in owner's hand.";
                    scnd = "When this card enters play, it repairs its owner's base for an amount equal to number of cards in owner's hand.";
                } else {
                    frst = "Repairs owner's base for " + abVal + " times the number of cards in owner's hand.";
                    scnd = "When this card enters play, it repairs its owner's base for " + abVal + " times the number of cards in owner's hand.";
                }
                break;
            case 451:
                hp2 = (int) Math.floor(abVal * 0.1);
                cel = abVal % 10;
                if (hp2 == 0) {
                    opp_range = cel + " defense";
                } else {
                    opp_range = hp2 + " attack and " + cel + " defense";
                }

                frst = "Gains " + opp_range + " if opponent has more cards in hand than owner.";
                scnd = "When this ship enters play, it gains " + opp_range + ", if the opponent has more cards in hand than this card's owner.";
                break;
            case 452:
                // Tens is the attack gained when the opponent has more ships, and ones the defense
                // gained otherwise. For example, 31 gives "gains 3 attack, else 1 defense."
                opp_range = "gains " + ((int) Math.floor(abVal * 0.1)) + " attack, else " + (abVal % 10) + " defense.";
                frst = "If opponent has more ships than owner, " + opp_range;
                scnd = "When this ship enters play, if the opponent has more ships in play than this ship's owner, this ship " + opp_range;
                break;
            case 453:
                frst = "Removes cloak from all opposing cards.";
                scnd = "When this card enters play, it removes the cloak passive from all cards owned by the opponent.";
                break;
            case 454:
                if (abVal > 0) {
                    opp_range = " + " + abVal + ".";
                } else {
                    opp_range = ".";
                }

                frst = "Attack becomes equal to the number of cards in owner's hand" + opp_range;
                scnd = "When this ship enters play, its attack is set to the number of cards in its owner's hand" + opp_range;
                break;
            case 455:
                // This is a three-way choice, unlike case 435: a zero tens shows only defense, a
                // zero ones shows only attack, and otherwise both are shown. For example, 40 gives
                // "4 attack" and 4 gives "4 defense".
                hp2 = (int) Math.floor(abVal * 0.1);
                cel = abVal % 10;
                if (hp2 == 0) {
                    opp_range = cel + " defense";
                } else if (cel == 0) {
                    opp_range = hp2 + " attack";
                } else {
                    opp_range = hp2 + " attack and " + cel + " defense";
                }

                frst = "Gains " + opp_range + " for each non-energy structure opponent controls.";
                scnd = "When this ship enters play, it gains " + opp_range + " for each non-energy structure the opponent has in play.";
                break;
            case 456:
                if (abVal > 0) {
                    opp_range = " + " + abVal + ".";
                } else {
                    opp_range = ".";
                }

                frst = "Attack and defense become equal to the number of ships in play" + opp_range;
                scnd = "When this ship enters play, its attack and defense are set to the number of ships in play (including itself)" + opp_range;
                break;
            case 457:
                frst = "If unblocked, ";
                scnd = "If this ship is unblocked when it enters play, ";
                // The tens digit 0 to 3 picks fast, resist, retaliation or shields. The ones digit
                // is the amount for the last three and is ignored for fast. For example, 23 gives
                // "this gains 3 retaliation." A tens digit above 3 adds nothing after "If
                // unblocked, ".
                int abi2 = (int) Math.floor(abVal * 0.1);
                int ab3 = (abVal % 10);
                if (abi2 == 0) {
                    frst += "this becomes fast.";
                    scnd += "it gains the 'fast' passive, allowing it to attack the turn it enters play.";
                }
                if (abi2 == 1) {
                    frst += "this gains " + ab3 + " resist.";
                    scnd += "it gains the 'resist " + ab3 + "' passive.";
                }
                if (abi2 == 2) {
                    frst += "this gains " + ab3 + " retaliation.";
                    scnd += "it gains the 'retaliation " + ab3 + "' passive.";
                }
                if (abi2 == 3) {
                    frst += "this gains " + ab3 + " shields.";
                    scnd += "it gains the 'shield " + ab3 + "' passive.";
                }
                break;
            case 458:
                // The ones digit is used directly as the energy index, engadj + cel, without the -
                // 1 that other lookups apply, so 0 selects the first entry of the block. Example:
                // 41 with icons off generates 4 of index 1.
                cel = abVal % 10;
                hp2 = (int) Math.floor((abVal * 0.1));
                frst = "Generates " + hp2 + "" + vrs.engNamesEnergy[engadj + cel] + ".";
                scnd = "When this card enters play, it generates " + hp2 + "" + vrs.engNamesEnergy[engadj + cel] + ".";
                break;
            case 459:
                // Only exactly 1 uses the singular wording. Every other value uses the plural.
                if (abVal == 1) {
                    frst = "1 random ship or structure in owner's hand becomes cloaked.";
                    scnd = "When this card enters play, it causes 1 random uncloaked ship or structure in owner's hand to gain the 'cloaked' passive.";
                } else {
                    frst = abVal + " random ships or structures in owner's hand become cloaked.";
                    scnd = "When this card enters play, it causes " + abVal + " random uncloaked ships or structures in owner's hand to gain the 'cloaked' passive.";
                }
                break;
            case 460:
                frst = "Attack becomes equal to " + abVal + " minus the number of cards in owner's and opponent's hands.";
                scnd = "When this ship enters play, its attack is set equal to " + abVal + " minus the number of cards in owner's and opponent's hands.";
                break;
            case 461:
                frst = "Gains " + abVal + " attack and defense for each energy type owner has in stock.";
                scnd = "When this ship enters play, it gains " + abVal + " attack and defense for each energy type its owner has energy of in stock.";
                break;
            case 462:
                // abVal is both the amount drained of each type and the threshold below which the
                // card is destroyed, according to the text.
                frst = "Drains " + abVal + " of each energy type from owner or is destroyed.";
                scnd = "When this card enters play, it will drain " + abVal + " of each energy type from its owner. If there's not enough energy for this card to drain, it will be destroyed instead.";
                break;
            case 463:
                frst = "Deals " + abVal + " damage to owner.";
                scnd = "When this card enters play, it deals " + abVal + " damage to owner's base.";
                break;
            case 464:
                // Tens is the drain per energy type, and ones is the attack and defense gained per
                // type drained. For example, 12 drains 1 of each type for 2 attack and defense per
                // type.
                hp2 = (int) Math.floor(abVal * 0.1);
                cel = abVal % 10;
                frst = "Drains " + hp2 + " of each energy type from owner to gain " + cel + " attack and defense for each type drained.";
                scnd = "When this ship enters play, it will drain " + hp2 + " of each energy type from its owner. For each type of energy drained this way, this ship will gain " + cel + " attack and defense.";
                break;
            case 465:
                // A MinRace of 0 or 9 falls back to MajRace, so cel is 1-based and both the energy
                // index and the race index use cel - 1. Cases 467, 468, 470, 471 and 472 use the
                // same fallback.
                cel = Pop.PpCard.MinRace;
                if ((cel == 0) || (cel == 9)) {
                    cel = Pop.PpCard.MajRace;
                }

                frst = "Generates " + abVal + "" + vrs.engNamesEnergy[engadj + cel - 1] + " if owner controls no " + vrs.RaceNames[cel - 1] + " major race structures.";
                scnd = "When this card enters play, it generates " + abVal + "" + vrs.engNamesEnergy[engadj + cel - 1] + ", but only if its owner controls no structures with " + vrs.RaceNames[cel - 1] + " as their major race.";
                break;
            case 466:
                // This case does not remap MinRace. A value of 0 or 9 gives the single-energy
                // wording built from MajRace instead.
                cel = Pop.PpCard.MinRace;

                opp_range = "amount";
                // A positive abVal is appended to the word "amount", and 0 or less leaves the word
                // alone.
                if (abVal > 0) {
                    opp_range = "amount " + abVal;
                }
               if ((cel != 0) && (cel != 9)) {
                    frst = "Drains all owner's " + vrs.engNamesEnergy[Pop.PpCard.MajRace + engadj - 1] + " to generate an equal " + opp_range + " of " + vrs.engNamesEnergy[Pop.PpCard.MinRace + engadj - 1] + ".";
                    scnd = "When this card enters play, it drains all its owner's " + vrs.engNamesEnergy[Pop.PpCard.MajRace + engadj - 1] + " to generate an equal " + opp_range + " of " + vrs.engNamesEnergy[Pop.PpCard.MinRace + engadj - 1] + ".";
                } else {
                    frst = "Drains all owner's energy to generate an equal " + opp_range + " of " + vrs.engNamesEnergy[Pop.PpCard.MajRace + engadj - 1] + ".";
                    scnd = "When this card enters play, it drains all its owner's energy to generate an equal " + opp_range + " of " + vrs.engNamesEnergy[Pop.PpCard.MajRace + engadj - 1] + ".";
                }
                break;
            case 467:
                cel = Pop.PpCard.MinRace;
                if ((cel == 0) || (cel == 9)) {
                    cel = Pop.PpCard.MajRace;
                }
                // Hundreds is the threshold (ctreach), tens the attack and ones the defense. The %
                // 10 keeps the hundreds out of av2. Example: 123 gives "2 attack and 3 defense for
                // each" race ship and structure, while 223 gives "for every 2".
                av2 = ((int) Math.floor((abVal * 0.1))) % 10;
                dv2 = abVal % 10;
                ctreach = (int) Math.floor(abVal * 0.01);

                if (av2 == 0) {
                    opp_range = dv2 + " defense";
                } else if (dv2 == 0) {
                    opp_range = av2 + " attack";
                } else {
                    opp_range = av2 + " attack and " + dv2 + " defense";
                }

                if (ctreach == 1) {
                    frst = "Gains " + opp_range + " for each " + vrs.RaceNames[cel - 1] + " ship and structure owner controls.";
                    scnd = "When this card enters play, it each " + opp_range + " for every " + vrs.RaceNames[cel - 1] + " ship and structure its owner controls.";
                } else {
                    frst = "Gains " + opp_range + " for every " + ctreach + " " + vrs.RaceNames[cel - 1] + " ships and structures owner controls.";
                    scnd = "When this ship enters play, it gains " + opp_range + " for every " + ctreach + " " + vrs.RaceNames[cel - 1] + " ships and structures its owner controls.";
                }
                break;
            case 468:
                cel = Pop.PpCard.MinRace;
                if ((cel == 0) || (cel == 9)) {
                    cel = Pop.PpCard.MajRace;
                }
                // Uses the same three-digit split and stat phrase as case 467, but counts
                // structures only.
                av2 = ((int) Math.floor((abVal * 0.1))) % 10;
                dv2 = abVal % 10;
                ctreach = (int) Math.floor(abVal * 0.01);

                if (av2 == 0) {
                    opp_range = dv2 + " defense";
                } else if (dv2 == 0) {
                    opp_range = av2 + " attack";
                } else {
                    opp_range = av2 + " attack and " + dv2 + " defense";
                }

                if (ctreach == 1) {
                    frst = "Gains " + opp_range + " for each " + vrs.RaceNames[cel - 1] + " structure owner controls.";
                    scnd = "When this card enters play, it gains " + opp_range + " for each " + vrs.RaceNames[cel - 1] + " structure its owner controls.";
                } else {
                    frst = "Gains " + opp_range + " for every " + ctreach + "" + vrs.RaceNames[cel - 1] + " structures owner controls.";
                    scnd = "When this ship enters play, it gains " + opp_range + " for every " + ctreach + "" + vrs.RaceNames[cel - 1] + " structures its owner controls.";
                }
                break;
            case 469:
                // Unlike the neighbouring cases, a MinRace of 0 or 9 maps to 9 here rather than to
                // MajRace, so the lookup reads index engadj + 8.
                cel = Pop.PpCard.MinRace;
                if ((cel == 0) || (cel == 9)) {
                    cel = 9;
                }
                frst = "Increases base " + vrs.engNamesEnergy[engadj + cel - 1] + " generation by " + abVal + ".";
                scnd = "When this card enters play, it increases its base's " + vrs.engNamesEnergy[engadj + cel - 1] + " generation by " + abVal + ".";
                break;
            case 470:
                cel = Pop.PpCard.MinRace;
                if ((cel == 0) || (cel == 9)) {
                    cel = Pop.PpCard.MajRace;
                }

                // Tens is the threshold and ones the HP per step. For example, 13 gives "by 3 for
                // each" race ship, and 23 gives "by 3 for every 2" ships.
                hp2 = (abVal % 10);
                ctreach = (int) Math.floor(abVal * 0.1);

                if (ctreach == 1) {
                    frst = "Increases base HP by " + hp2 + " for each " + vrs.RaceNames[cel - 1] + " ship owner controls.";
                    scnd = "When this card enters play, it increases its owner's base current and maximum HP by " + hp2 + " for each " + vrs.RaceNames[cel - 1] + " ship its owner controls.";
                } else {
                    frst = "Increases base HP by " + hp2 + " for every " + ctreach + " " + vrs.RaceNames[cel - 1] + " ships owner controls.";
                    scnd = "When this card enters play, it increases its owner's base current and maximum HP by " + hp2 + " for every " + ctreach + " " + vrs.RaceNames[cel - 1] + " ships its owner controls.";
                }
                break;
            case 471:
                cel = Pop.PpCard.MinRace;
                if ((cel == 0) || (cel == 9)) {
                    cel = Pop.PpCard.MajRace;
                }

                // Hundreds is the cost reduction (av2), tens the energy per step (ctreach), and
                // ones the maximum drain (dv2). Example: 235 drains up to 5 and lowers the cost by
                // 2 for every 3 energy.
                ctreach = (int) Math.floor(abVal * 0.1) % 10;
                dv2 = abVal % 10;
                av2 = (int) Math.floor(abVal * 0.01);

                if (ctreach == 1) {
                    frst = "Drain up to " + dv2 + "" + vrs.engNamesEnergy[engadj + cel - 1] + " from owner to lower acti cost by " + av2 + " for each energy drained.";
                    scnd = "When this card enters play, it will drain up to " + dv2 + "" + vrs.engNamesEnergy[engadj + cel - 1] + " from its owner to lower the activation cost of its activatable ability by " + av2 + " for each unit of energy drained.";

                } else {
                    frst = "Drain up to " + dv2 + "" + vrs.engNamesEnergy[engadj + cel - 1] + " from owner to lower acti cost by " + av2 + " for every " + ctreach + " energy drained.";
                    scnd = "When this card enters play, it will drain up to " + dv2 + "" + vrs.engNamesEnergy[engadj + cel - 1] + " from its owner to lower the activation cost of its activatable ability by " + av2 + " for every " + ctreach + " units of energy drained.";
                }
                break;
            case 472:
                cel = Pop.PpCard.MinRace;
                if ((cel == 0) || (cel == 9)) {
                    cel = Pop.PpCard.MajRace;
                }
                // abVal is printed as a percentage with a "%" sign right after it.
                frst = "Gains " + abVal + "% AMC for every other " + vrs.RaceNames[cel - 1] + " ship owner controls.";
                scnd = "When this ship enters play, it gains " + abVal + "% AMC for every other " + vrs.RaceNames[cel - 1] + " ship owner controls. If this ship already has the AMC passive, its value will instead be modified by 100 + the gained percentage. If this ship doesn't have an AMC passive, the gained percentage is increased by 100.";
                break;
            case 473:
                frst = "Neighbours gain " + abVal + " strong vs the major race of their blockers.";
                scnd = "When this ship enters play, it grants its neighbours " + abVal + " strong vs the major race of their blockers. If the affected ships already have a strong vs passive, it will be replaced by the one granted, unless it targets the same race, in which case the granted value will be added to the existing value. Artifact blockers will result in a random strong vs passive.";
                break;
            case 474:
                // Ones is the amount generated per other ship, and tens is the cap per type.
                // Example: 32 gives "Generates 2 ... (max 3 each)". A MinRace of 0 or 9 names only
                // the major race energy.
                cel = abVal % 10;
                hp2 = (int) Math.floor((abVal * 0.1));
                int race = Pop.PpCard.MinRace;
                if ((race != 0) && (race != 9)) {
                    frst = "Generates " + cel + "" + vrs.engNamesEnergy[engadj + Pop.PpCard.MajRace - 1] + " and " + vrs.engNamesEnergy[engadj + Pop.PpCard.MinRace - 1] + " (max " + hp2 + " each) for each other ship of that race owner controls.";
                    scnd = "When this ship enters play, it generates " + cel + "" + vrs.engNamesEnergy[engadj + Pop.PpCard.MajRace - 1] + " and " + vrs.engNamesEnergy[engadj + Pop.PpCard.MinRace - 1] + " (maximum " + hp2 + " of each type) for each other ship of that race owner controls.";
                } else {
                    frst = "Generates " + cel + "" + vrs.engNamesEnergy[engadj + Pop.PpCard.MajRace - 1] + " (max " + hp2 + ") for each other ship of that race owner controls.";
                    scnd = "When this ship enters play, it generates " + cel + "" + vrs.engNamesEnergy[engadj + Pop.PpCard.MajRace - 1] + " (maximum " + hp2 + ") for each other ship of that race owner controls.";
                }
                break;
            case 475:
                // Two energy types each get half of what was drained, unless MinRace is 0 or 9. In
                // that case one type gets the full amount.
                race = Pop.PpCard.MinRace;
                if ((race != 0) && (race != 9)) {
                    frst = "Drains all owner's energy to generate " + vrs.engNamesEnergy[engadj + Pop.PpCard.MajRace - 1] + " and " + vrs.engNamesEnergy[engadj + Pop.PpCard.MinRace - 1] + " both equal to half the amount drained.";
                    scnd = "When this card enters play, it drains all its owner's energy to generate " + vrs.engNamesEnergy[engadj + Pop.PpCard.MajRace - 1] + " and " + vrs.engNamesEnergy[engadj + Pop.PpCard.MinRace - 1] + ", both in an amount equal to half the amount drained.";
                } else {
                    frst = "Drains all owner's energy to generate an equal amount of " + vrs.engNamesEnergy[engadj + Pop.PpCard.MajRace - 1] + ".";
                    scnd = "When this card enters play, it drains all its owner's energy to generate an equal amount of " + vrs.engNamesEnergy[engadj + Pop.PpCard.MajRace - 1] + ".";
                }
                break;
            case 476:
                // Tens is the attack and ones the defense. With a usable minor race, attack goes
                // to major race ships and defense to minor race ships. Otherwise both go to major
                // race ships. For example, 23 gives 2 attack and 3 defense.
                dv2 = abVal % 10;
                av2 = (int) Math.floor((abVal * 0.1));
                race = Pop.PpCard.MinRace;
                if ((race != 0) && (race != 9)) {
                    frst = "Every allied " + vrs.RaceNames[Pop.PpCard.MajRace - 1] + " ship gets " + av2 + " attack and every allied " + vrs.RaceNames[Pop.PpCard.MinRace - 1] + " ship gets " + dv2 + " defense.";
                    scnd = "When this card enters play, it grants every allied " + vrs.RaceNames[Pop.PpCard.MajRace - 1] + " ship " + av2 + " attack and every allied " + vrs.RaceNames[Pop.PpCard.MinRace - 1] + " ship " + dv2 + " defense.";
                } else {
                    frst = "Every allied " + vrs.RaceNames[Pop.PpCard.MajRace - 1] + " ship gets " + av2 + " attack and " + dv2 + " defense.";
                    scnd = "When this card enters play, it grants every allied " + vrs.RaceNames[Pop.PpCard.MajRace - 1] + " ship " + av2 + " attack " + dv2 + " defense.";
                }
                break;
            case 477:
                // Works the same way as case 427: the hundreds digit must be 3, and the lower two
                // digits are a shield count given to neighbours.
                lmt = (int) Math.floor(abVal * 0.01);
                av2 = (abVal % 100);
                if (lmt == 3) {
                    frst = "Neighbours gain " + (abVal % 100) + " shield";
                    if (av2 > 1) {
                        frst += "s";
                    }
                    frst += ".";
                    scnd = "When this card enters play, its neighbours gain " + (abVal % 100) + " shield";
                    if (av2 > 1) {
                        scnd += "s";
                    }
                    scnd += ".";
                }
                break;
            case 478:
                // Uses the same tens-attack, ones-defense phrase as case 409. The race named is
                // always the card's major race.
                av2 = (int) Math.floor(abVal * 0.1);
                dv2 = abVal % 10;
                if (av2 > 0) {
                    opp_range = av2 + " attack";
                    if (dv2 > 0) {
                        opp_range += " and " + dv2 + " defense";
                    }
                } else {
                    opp_range += dv2 + " defense";
                }
                frst = "Gains " + opp_range + " if owner's base is " + vrs.RaceNames[Pop.PpCard.MajRace - 1] + ".";
                scnd = "When this card enters play, it gains " + opp_range + " if its owner's base is " + vrs.RaceNames[Pop.PpCard.MajRace - 1] + ".";
                break;
            case 479:
                // abVal is used as an index into vrs.CardData, so it must be a valid index there
                // and that entry must not be null.
                frst = "Spawns " + vrs.CardData[abVal].Name + " in a random allied open structure slot.";
                scnd = "When this ship enters play, it spawns the " + vrs.CardData[abVal].Name + " structure in a random allied open structure slot.";
                break;
            case 480:
                frst = "Removes all shields from opposing ships to gain " + abVal + " shield for each removed shield.";
                scnd = "When this card enters play, it removes all shields from all opposing ships, and gains " + abVal + " shield for each shield removed this way.";
                break;
            case 481:
                frst = "Destroys a random opposing ship with cardcost " + abVal + " or less.";
                scnd = "When this card enters play, it destroys a randomly chosen opposing ship with a total cardcost of " + abVal + " or less.";
                break;
        }
        // With full info, the summary sits between two "<ital>" markers, followed by a newline and
        // the explanation. For example, case 414 returns "<ital>Owner draws a card.<ital>\nWhen
        // this card enters play, ...".
        if (fullInfo) {
            frst = "<ital>" + frst + "<ital>\n" + scnd;
        }
        // Without full info, only the one-line summary is returned, and scnd is discarded.
        return frst;
    }
}
