/*
 * Resolves one activated card ability for one player, in the live game and in the player copies
 * used for look-ahead. ActiABs first works out the simulation level from the player index. It
 * decodes the packed target code into a target player, slot and card, and hides cloaked names. It
 * then folds variant ability IDs onto a shared case and applies the effect through AblFnc, Proc
 * and the card objects in vrs.Plrs. All game state is the shared static data in vrs, which the
 * cases change directly. Glow, sounds, most drawing and the message are produced only when simLvl
 * is negative, and the message is logged at the end.
 */
package net.torlenix.hd3.abl;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.Snd;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.cardgen.CmbFnc;
import net.torlenix.hd3.render.Cmb;
import net.torlenix.hd3.render.Crd;
import net.torlenix.hd3.render.UI;
import net.torlenix.hd3.render.Util;

/**
 * Holds only the static dispatcher below; it has no fields and works entirely on the shared tables
 * in vrs.
 */
public class Acti {

    /**
     * player indexes vrs.Plrs, srcCard indexes that player's DeckMaster and srcSlot indexes its
     * PlayCards (0-4 structures, 5-11 ships). targetCode is normally targetPlayer*100 + slot, or
     * negative for the default opponent. Some abilities give it another meaning. abVal is usually
     * a packed decimal whose hundreds, tens and units digits feed different parts of the effect:
     * for case 2001, 23 means +2 attack and +3 defense.
     */
    public static void ActiABs(int player, int srcCard, int srcSlot, int targetCode, int abil, int abVal) {
        // abID keeps the ID as called, while abil is remapped below to choose the switch case.
        // Shared cases then test abID to add the extras of each variant, so both values are
        // needed.
        int abID = abil;
        // tarcrd stays -1 unless the slot lookup below runs, so cases that index DeckMaster with
        // it rely on a card target in slots 0-11.
        int tarplr, slc, tarcrd = -1;
        // shield stays -1 when there is no card target; a value above 0 is the target's remaining
        // shield count, which enemy-targeted cases spend one at a time instead of applying their
        // effect.
        int shield = -1;
        int TarOwner, simLvl;
        // Set when a shield absorbed the effect, so the message reports the lost shield instead of
        // the normal result.
        boolean shieldTrigger = false;

        // Stays empty in any case that writes no message, and the empty text is still logged at
        // the end.
        String infotxt = "";
        // Players 4 and up are simulation copies; simLvl < 0 means the real game.
        simLvl = (int) Math.floor((float) player / 4) - 1;
        // A negative code picks the default opponent. In the live game that is whichever of BtmPlr
        // and TopPlr the caster is not, and in a copy it is vrs.SimOpp[simLvl]; for example player
        // 5 gives simLvl 0. Otherwise the hundreds of the code give the player, so 107 targets
        // player 1.
        if (targetCode < 0) {
            if (simLvl < 0) {
                if (player == vrs.BtmPlr) tarplr = vrs.TopPlr;
                else tarplr = vrs.BtmPlr;
            } else tarplr = vrs.SimOpp[simLvl];
        } else tarplr = (int) Math.floor((float) targetCode / 100);

        // Ownership is judged against the active player, not the caster, and tarplr % 4 maps a
        // copy back to its real player's team entry. The result is 1 for an ally and -1 for an
        // enemy. Shields are spent only when the value is negative, so allied and own targets
        // never lose a shield.
        if (vrs.Plrs[tarplr % 4].Team == vrs.Plrs[vrs.ActPlr].Team) TarOwner = 1;
        else TarOwner = -1;
        // The active player's own cards get 0, which also keeps their shields untouched.
        if ((tarplr % 4 == vrs.ActPlr)) TarOwner = 0;
        // Java's remainder keeps the sign, so a code of -1 gives slc -1 and skips the lookup,
        // while 107 gives slot 7. Case 2003 treats slot 12 as the target's base.
        slc = targetCode % 100;
        String tarName = "";
        if (slc >= 0) {
            // These abilities use targetCode differently, so a card lookup would be meaningless.
            // 2014 and 2108 read it as the slot to spawn into, 2015 and 2040 as an option index,
            // and 2016 as a position among viewed cards.
            if (abID != 2014 && abID != 2015 && abID != 2016 && abID != 2040 && abID != 2108) {
                // Slots 0-4 read Structs directly and slots 5-11 read Ships[slot - 5], so slot 7
                // gives Ships[2]. Slots of 12 and above leave tarcrd and shield at -1.
                if (slc >= 0 && slc <= 4) tarcrd = vrs.Plrs[tarplr].Structs[slc];
                if (slc >= 5 && slc <= 11)
                    tarcrd = vrs.Plrs[tarplr].Ships[slc - 5];
                if (slc >= 0 && slc <= 11) {
                    // HasAbilID gives the stored value, so a shielded card reports its shield
                    // count here. The presence checks in this method treat a negative result as
                    // the ability being absent.
                    shield = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Shield);
                    tarName = vrs.Plrs[tarplr].DeckMaster[tarcrd].Name;
                    // A cloaked target's real name is replaced when it is an enemy of the active
                    // player or the caster is an AI, so the log does not reveal it.
                    if ((vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Cloaked) >= 0)
                            && (TarOwner == -1 || vrs.Plrs[player].AI)) {
                        if (slc >= 0 && slc <= 4) tarName = "a cloaked structure";
                        if (slc >= 5 && slc <= 11) tarName = "a cloaked ship";
                    }
                }
            }
        }
        // The source name is taken before any case can remove the card, so messages can still use
        // it after a self-destruct.
        String srcName = vrs.Plrs[player].DeckMaster[srcCard].Name;
        // A cloaked source is named generically only when its owner is not on player 0's team.
        // CrdType 1 is reported as a ship and anything else as a structure.
        if ((vrs.Plrs[player].DeckMaster[srcCard].HasAbilID(Card.Cloaked) >= 0)
                && vrs.Plrs[player].Team != vrs.Plrs[0].Team) {
            if (vrs.Plrs[player].DeckMaster[srcCard].CrdType == 1)
                srcName = "A cloaked ship";
            else srcName = "A cloaked structure";
        }
        // Variant abilities are handled by the case of the ability they extend.
        if (abID == 2021) abil = 2013;
        if (abID == 2023) abil = 2003;
        if (abID == 2024) abil = 2003;
        if (abID == 2026) abil = 2003;
        if (abID == 2031) abil = 2003;
        if (abID == 2036) abil = 2009;
        if (abID == 2041) abil = 2002;
        if (abID == 2042) abil = 2009;
        if (abID == 2043) abil = 2003;
        if (abID == 2044) abil = 2037;
        if (abID == 2045) abil = 2004;
        if (abID == 2047) abil = 2001;
        if (abID == 2049) abil = 2029;
        if (abID == 2052) abil = 2022;
        if (abID == 2054) abil = 2009;
        if (abID == 2055) abil = 2013;
        if (abID == 2057) abil = 2009;
        if (abID == 2058) abil = 2003;
        if (abID == 2059) abil = 2022;
        if (abID == 2061) abil = 2027;
        if (abID == 2063) abil = 2032;
        if (abID == 2064) abil = 2001;
        if (abID == 2067) abil = 2006;
        if (abID == 2068) abil = 2001;
        if (abID == 2069) abil = 2011;
        if (abID == 2070) abil = 2003;
        if (abID == 2072) abil = 2022;
        if (abID == 2073) abil = 2037;
        if (abID == 2077) abil = 2001;
        if (abID == 2082) abil = 2034;
        if (abID == 2083) abil = 2034;
        if (abID == 2086) abil = 2002;
        if (abID == 2087) abil = 2001;
        if (abID == 2090) abil = 2034;
        if (abID == 2102) abil = 2022;
        // 2108 reuses the spawn case and differs only in picking the card at random from a fixed
        // table.
        if (abID == 2108) abil = 2014;
        // Every case ends in break. The default case only traces the unknown ID, so infotxt stays
        // empty and the real game logs an empty line.
        switch (abil) {
            case 2000:
                // Values of 100 and up add a disable on top of the damage in the last two digits.
                // For 105 the target is disabled and takes 5 damage.
                if (abVal >= 100) {
                    // An enemy shield absorbs only the disable by writing shield - 1 back under
                    // ability 3. The damage below still applies.
                    if (shield > 0 && TarOwner < 0) {
                        vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                        shieldTrigger = true;
                        if (simLvl < 0) Snd.PlaySnd(16);
                    } else {
                        // Unwavering cards ignore the disable without a message change; every
                        // disable path in this method also reports to Proc.GlobalAuraCheck with
                        // code 20 and the target slot.
                        int UNW = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Unwavering);
                        if (UNW < 0) {
                            vrs.Plrs[tarplr].DeckMaster[tarcrd].CanAttack = false;
                            vrs.Plrs[tarplr].DeckMaster[tarcrd].CanUseActi = false;
                            Proc.GlobalAuraCheck(20, tarplr, slc, simLvl);
                            UI.FxInsert(tarplr, slc, 6);
                            if (simLvl < 0) Snd.PlaySnd(16);
                        }
                    }
                }

                // abVal % 100 strips the disable flag, so 105 deals 5 damage.
                AblFnc.ShipHPupdater(player, tarplr, AblFnc.DamTyp_damage, 0, abVal % 100, tarcrd, slc, srcCard, srcSlot);
                // The source leaves play right after the damage, but srcName and srcCard stay
                // usable for the message.
                AblFnc.CardExitInit(player, srcSlot);
                if (simLvl < 0) {
                    // This glow assignment is repeated by every message-producing case for the
                    // source's play card, scaled by Cups.CombatAnimModif. Like the sounds and
                    // text, it is skipped in simulations.
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " self-destructs to ";
                    if (abVal >= 100 && !shieldTrigger) infotxt += "disable and ";
                    infotxt += "deal " + (abVal % 100) + " damage to " + tarName + ".";
                }
                break;
            case 2001:
                // The tens digit is attack and the units digit is defense, so 23 gives +2/+3.
                // Variants below may change these before the shared self-buff.
                int att = (int) Math.floor((float) abVal * 0.1);
                int def = abVal % 10;
                // 2064 removes its target first, or has no effect and stops early if the target is
                // Unwavering, so no buff is granted then.
                if (abID == 2064) {
                    int UNW = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Unwavering);
                    if (UNW >= 0) {
                        if (simLvl < 0) {
                            vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                            infotxt = srcName + "'s ability has no effect.";
                        }
                        break;
                    } else
                        AblFnc.CardExitInit(tarplr, slc);
                }
                // 2068 trades the source's attack for the buff by clearing CanAttack.
                if (abID == 2068) {
                    vrs.Plrs[player].DeckMaster[srcCard].CanAttack = false;
                    UI.FxInsert(player, srcSlot, 6);
                    if (simLvl < 0) Snd.PlaySnd(16);
                }
                // 2077 replaces both stats with draws from Cups.Prandom between att and def + 1,
                // passing simLvl so copies use their own random stream.
                if (abID == 2077) {
                    int newAtt = Cups.Prandom(att, def + 1, simLvl);
                    int newDef = Cups.Prandom(att, def + 1, simLvl);
                    att = newAtt;
                    def = newDef;
                }
                // 2087 lowers the owner's DrawCard counter by one, floored at 0, handling it
                // through Msc.RndDecr and Msc.RndEncr like other stored stats.
                if (abID == 2087) {
                    int dCtr = Msc.RndDecr(vrs.Plrs[player].DrawCard) - 1;
                    if (dCtr < 0) dCtr = 0;
                    vrs.Plrs[player].DrawCard = Msc.RndEncr(dCtr);
                    UI.FxInsert(player, 21, 6);
                }
                // The buff always targets the source itself, so player and srcCard/srcSlot appear
                // as both target and source.
                AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_defense, att, def, srcCard, srcSlot, srcCard, srcSlot);
                // 2047 costs base HP equal to twice the attack gain plus the defense gain: 23
                // costs 2*2 + 3 = 7.
                if (abID == 2047) {
                    int hploss = ((int) Math.floor((float) abVal * 0.1) * 2) + (abVal % 10);
                    AblFnc.BaseHPupdater(player, player, AblFnc.DamTyp_hploss, hploss, srcCard, srcSlot);
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    // The three messages test abVal digits rather than att and def, so a 2077 roll
                    // still reports the rolled values. An abVal of 0 leaves infotxt empty.
                    if (Math.floor((float) abVal * 0.1) > 0 && abVal % 10 == 0)
                        infotxt = srcName + " gains " + att + " attack.";
                    if (Math.floor((float) abVal * 0.1) == 0 && abVal % 10 > 0)
                        infotxt = srcName + " gains " + def + " defense.";
                    if (Math.floor((float) abVal * 0.1) > 0 && abVal % 10 > 0)
                        infotxt = srcName + " gains " + att + " attack and " + def + " defense.";
                }
                break;
            case 2002:
                // An enemy shield is spent instead of the repair, so the repair and shield removal
                // never both happen.
                if (shield > 0 && TarOwner < 0) {
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                    shieldTrigger = true;
                } else {
                    AblFnc.ShipHPupdater(player, tarplr, AblFnc.DamTyp_repair, 0, abVal, tarcrd, slc, srcCard, srcSlot);
                }
                // 2041 has a self cost: a structure (CrdType 2) costs its owner 3 base HP, while a
                // ship loses 1 attack and 1 defense.
                if (abID == 2041) {
                    if (vrs.Plrs[player].DeckMaster[srcCard].CrdType == 2)
                        AblFnc.BaseHPupdater(player, player, AblFnc.DamTyp_hploss, 3, srcCard, srcSlot);
                    else AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_defense, -1, -1, srcCard, srcSlot, srcCard, srcSlot);
                }
                // 2086 also repairs the target player's base by the same abVal, after the card
                // repair.
                if (abID == 2086) AblFnc.BaseHPupdater(player, tarplr, AblFnc.DamTyp_repair, abVal, srcCard, srcSlot);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (shieldTrigger)
                        infotxt = srcName + "'s abilty removes one shield from " + tarName + ".";
                    else infotxt = srcName + " repairs " + tarName + " for up to " + abVal + " HP.";
                }
                break;
            case 2003:
                int dam = abVal;
                // 2058 redirects the damage to the target's base by forcing slot 12, which sends
                // it into the base branch below.
                if (abID == 2058) slc = 12;
                // 2023 pays for the damage by clearing the source's CanAttack.
                if (abID == 2023) {
                    vrs.Plrs[player].DeckMaster[srcCard].CanAttack = false;
                    UI.FxInsert(player, srcSlot, 6);
                    if (simLvl < 0) Snd.PlaySnd(16);
                }
                // 2024 and 2058 cost the source as much as they deal: base HP for a structure, or
                // defense for a ship.
                if (abID == 2024 || abID == 2058) {
                    if (vrs.Plrs[player].DeckMaster[srcCard].CrdType == 2)
                        AblFnc.BaseHPupdater(player, player, AblFnc.DamTyp_hploss, dam, srcCard, srcSlot);
                    else AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_defense, 0, -dam, srcCard, srcSlot, srcCard, srcSlot);
                }
                // 2031 repairs the source by the units digit and deals the tens digit as damage,
                // so 32 repairs 2 and deals 3.
                if (abID == 2031) {
                    AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_repair, 0, abVal % 10, srcCard, srcSlot, srcCard, srcSlot);
                    dam = (int) Math.floor((float) abVal * 0.1);
                }
                if (abID == 2043) {
                    if (vrs.Plrs[player].DeckMaster[srcCard].CrdType == 2)
                        AblFnc.BaseHPupdater(player, player, AblFnc.DamTyp_hploss, 3, srcCard, srcSlot);
                    else AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_defense, -1, -1, srcCard, srcSlot, srcCard, srcSlot);
                }
                // 2070 splits abVal: the units digit hits the target's base, then the tens digit
                // becomes the main damage. 32 deals 2 to the base and 3 to the chosen target.
                if (abID == 2070) {
                    AblFnc.BaseHPupdater(player, tarplr, AblFnc.DamTyp_damage, abVal % 10, srcCard, srcSlot);
                    dam = (int) Math.floor((float) abVal * 0.1);
                }
                // Slot 12 is the base, so the ship damage and ship message are skipped by breaking
                // here.
                if (slc == 12) {
                    AblFnc.BaseHPupdater(player, tarplr, AblFnc.DamTyp_damage, dam, srcCard, srcSlot);
                    if (simLvl < 0) {
                        vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " deals " + dam + " damage to " + vrs.Plrs[tarplr].Name_POS +
                                " base.";
                    }
                    break;
                }
                AblFnc.ShipHPupdater(player, tarplr, AblFnc.DamTyp_damage, 0, dam, tarcrd, slc, srcCard, srcSlot);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " deals " + dam + " damage to " + tarName + ".";
                }
                break;
            case 2004:
                // An enemy shield blocks the whole stat reduction and loses one point instead.
                if (shield > 0 && TarOwner < 0) {
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                    shieldTrigger = true;
                } else {
                    // Both reductions are passed as negative changes: tens from attack and units
                    // from defense. 21 lowers attack by 2 and defense by 1.
                    AblFnc.ShipHPupdater(player, tarplr, AblFnc.DamTyp_defense, -(int) Math.floor((float) abVal * .1), -(abVal % 10), tarcrd,
                            slc, srcCard, srcSlot);
                }
                if (abID == 2045) {
                    if (vrs.Plrs[player].DeckMaster[srcCard].CrdType == 2)
                        AblFnc.BaseHPupdater(player, player, AblFnc.DamTyp_hploss, 3, srcCard, srcSlot);
                    else AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_defense, -1, -1, srcCard, srcSlot, srcCard, srcSlot);
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (shieldTrigger)
                        infotxt = srcName + "'s abilty removes one shield from " + tarName + ".";
                    else {
                        // The wording follows the digits: both non-zero give a combined message
                        // without numbers, otherwise the single reduced stat is reported with its
                        // amount.
                        if (Math.floor((float) abVal * .1) > 0 && abVal % 10 > 0)
                            infotxt = srcName + " lowers the attack and defense of " + tarName + ".";
                        else if (Math.floor((float) abVal * .1) > 0) {
                            infotxt = srcName + " lowers the attack of " + tarName + " by " +
                                    (int) Math.floor((float) abVal * .1) + ".";
                        } else
                            infotxt = srcName + " lowers the defense of " + tarName + " by " + (abVal % 10) +
                                    ".";
                    }
                }
                break;
            case 2005:
                // Each digit names one energy type counted from 1, so 37 adds one unit to stock
                // index 2 and one to index 6.
                int engIdx = (int) Math.floor((float) abVal / 10) - 1;
                AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, engIdx, 1);
                engIdx = (abVal % 10) - 1;
                AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, engIdx, 1);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(player, srcSlot, 17);
                    infotxt = srcName + " generates 2 energy.";
                }
                break;
            case 2006:
                int amount;
                // 2006 takes its energy amount from the hundreds digit and its base HP cost from
                // the last two digits. 203 gives 2 energy for 3 base HP.
                if (abID == 2006) amount = (int) Math.floor((float) abVal * .01); else amount = 0;
                if (abID == 2067) amount = (abVal % 10);
                // The energy goes to the stock at the source's major race minus one.
                int raceIdx = vrs.Plrs[player].DeckMaster[srcCard].MajRace - 1;
                AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, raceIdx, amount);
                if (abID == 2006) {
                    amount = (abVal % 100);
                    AblFnc.BaseHPupdater(player, player, AblFnc.DamTyp_hploss, amount, srcCard, srcSlot);
                }
                // 2067 gains the units digit as energy and takes the tens digit as base damage. It
                // then rewrites its own value so the damage grows by the units digit each use: 21
                // becomes (2+1)*10+1 = 31, and the next use costs 3.
                if (abID == 2067) {
                    amount = (int) Math.floor((float) abVal * .1);
                    AblFnc.BaseHPupdater(player, player, AblFnc.DamTyp_damage, amount, srcCard, srcSlot);
                    raceIdx = amount + (abVal % 10);
                    raceIdx = (raceIdx * 10) + (abVal % 10);
                    vrs.Plrs[player].DeckMaster[srcCard].AbilModif(false, 2067, raceIdx, -1, -1);
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    // The effect index is offset from the major race, matching the race-based
                    // energy indices used by other energy cases.
                    UI.FxInsert(player, srcSlot, vrs.Plrs[player].DeckMaster[srcCard].MajRace + 9 - 1);
                    if (abID == 2006)
                        infotxt = srcName + " generates " + (int) Math.floor((float) abVal / 100) + " energy.";
                    if (abID == 2067)
                        infotxt = srcName + " generates " + (abVal % 10) + " energy.";
                }
                break;
            case 2007:
                // Same disable as the flagged form of 2000, but with no damage, and an enemy
                // shield absorbs it.
                if (shield > 0 && TarOwner < 0) {
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                    shieldTrigger = true;
                    if (simLvl < 0) Snd.PlaySnd(16);
                } else {
                    int UNW = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Unwavering);
                    if (UNW < 0) {
                        vrs.Plrs[tarplr].DeckMaster[tarcrd].CanAttack = false;
                        vrs.Plrs[tarplr].DeckMaster[tarcrd].CanUseActi = false;
                        Proc.GlobalAuraCheck(20, tarplr, slc, simLvl);
                        UI.FxInsert(tarplr, slc, 6);
                        if (simLvl < 0) Snd.PlaySnd(16);
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (shieldTrigger)
                        infotxt = srcName + "'s abilty removes one shield from " + tarName + ".";
                    else infotxt = srcName + " disables " + tarName + " for one turn.";
                }
                break;
            case 2008:
                // The full abVal goes to the major race's stock, and again to the minor race's
                // stock only for minor races 1-8. total therefore reports one or two times abVal.
                raceIdx = vrs.Plrs[player].DeckMaster[srcCard].MajRace - 1;
                AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, raceIdx, abVal);
                int total = abVal;
                int minRace = vrs.Plrs[player].DeckMaster[srcCard].MinRace;
                if (minRace >= 1 && minRace <= 8) {
                    AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, minRace - 1, abVal);
                    total += abVal;
                }
                // Generating energy costs the source its attack this turn.
                vrs.Plrs[player].DeckMaster[srcCard].CanAttack = false;
                if (simLvl < 0) Snd.PlaySnd(16);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(player, srcSlot, vrs.Plrs[player].DeckMaster[srcCard].MajRace + 9 - 1);
                    UI.FxInsert(player, srcSlot, 6);
                    infotxt = srcName + " generates " + total + " energy.";
                }
                break;
            case 2009:
                // att and def are reused from case 2001's declarations and reset here because the
                // variants below fill only some of them.
                att = 0;
                def = 0;
                // 2036 grants only defense equal to the full value.
                if (abID == 2036) def = abVal;
                if (abID == 2009 || abID == 2042 || abID == 2057) {
                    att = (int) Math.floor((float) abVal * 0.1);
                    def = abVal % 10;
                }
                // 2054 grants attack but removes defense, so 32 gives +3 attack and -2 defense.
                if (abID == 2054) {
                    att = (int) Math.floor((float) abVal * 0.1);
                    def = -(abVal % 10);
                }
                // A shielded enemy loses a shield instead of receiving the change; 2057's cost is
                // paid only when the change goes through.
                if (shield > 0 && TarOwner < 0) {
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                    shieldTrigger = true;
                    UI.FxInsert(tarplr, slc, 18);
                    if (simLvl < 0) Snd.PlaySnd(16);
                } else {
                    AblFnc.ShipHPupdater(player, tarplr, AblFnc.DamTyp_defense, att, def, tarcrd, slc, srcCard, srcSlot);
                    if (abID == 2057) {
                        vrs.Plrs[player].DeckMaster[srcCard].CanAttack = false;
                        UI.FxInsert(player, srcSlot, 6);
                        if (simLvl < 0) Snd.PlaySnd(16);
                    }
                }
                // 2036 removes its source after the buff.
                if (abID == 2036) AblFnc.CardExitInit(player, srcSlot);
                if (abID == 2042) {
                    if (vrs.Plrs[player].DeckMaster[srcCard].CrdType == 2)
                        AblFnc.BaseHPupdater(player, player, AblFnc.DamTyp_hploss, 3, srcCard, srcSlot);
                    else AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_defense, -1, -1, srcCard, srcSlot, srcCard, srcSlot);
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (shieldTrigger)
                        infotxt = srcName + "'s abilty removes one shield from " + tarName + ".";
                    else {
                        infotxt = srcName + " increases the ";
                        // When def is not positive, as for 2054, the message falls through to the
                        // attack wording.
                        if (def > 0 && att > 0)
                            infotxt += "attack of " + tarName + " by " + att + " and the defense by " + def + ".";
                        else if (def > 0) infotxt += "defense of " + tarName + " by " + def + ".";
                        else infotxt += "attack of " + tarName + " by " + att + ".";
                    }
                }
                break;
            case 2010:
                if (shield > 0 && TarOwner < 0) {
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                    if (simLvl < 0)
                        infotxt = srcName + "'s abilty removes one shield from " + tarName + ".";
                } else {
                    // The transfer is capped by the source's current defense and then by the
                    // target's missing HP. For abVal 4, source defense 3 and a 5/6 target, it
                    // becomes 3 and then 1.
                    int transfer = abVal;
                    if (transfer > Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].CurrDef))
                        transfer = Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].CurrDef);
                    if ((Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef) + transfer) >
                            Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].MaxDef))
                        transfer = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].MaxDef) -
                                Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef);
                    // Nothing moves when the cap reaches zero or below, and infotxt stays empty
                    // then.
                    if (transfer > 0) {
                        AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_hploss, 0, transfer, srcCard, srcSlot, srcCard, srcSlot);
                        // targetCode % 100 is the same slot as slc here.
                        AblFnc.ShipHPupdater(player, tarplr, AblFnc.DamTyp_repair, 0, transfer, tarcrd, targetCode % 100, srcCard, srcSlot);
                        if (simLvl < 0) {
                            vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                            infotxt = srcName + " transfers " + transfer + " HP from itself to " + tarName + ".";
                        }
                    }
                }
                break;
            case 2011:
                // 2011 costs the source its attack, while 2069 instead writes ability 12 with
                // value 0 on the source.
                if (abID == 2011) vrs.Plrs[player].DeckMaster[srcCard].CanAttack = false;
                if (abID == 2069) vrs.Plrs[player].DeckMaster[srcCard].AbilModif(false, 12, 0, -1, -1);
                UI.FxInsert(player, srcSlot, 6);
                if (simLvl < 0) Snd.PlaySnd(16);
                // The victim is the opposing ship in the same column as the source, found from
                // srcSlot rather than the target code.
                if (vrs.Plrs[tarplr].Ships[srcSlot - 5] >= 0) {
                    tarcrd = vrs.Plrs[tarplr].Ships[srcSlot - 5];
                    // Only a ship whose current defense is at most abVal is destroyed; 2069 skips
                    // that limit and destroys it regardless of defense.
                    if (Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef) > abVal &&
                            abID != 2069) {
                        if (simLvl < 0) {
                            vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                            infotxt = srcName + " its abilty has no effect.";
                        }
                    } else {
                        int UNW = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Unwavering);
                        if (UNW >= 0) {
                            if (simLvl < 0) {
                                vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                                infotxt = srcName + " its abilty has no effect.";
                            }
                        } else {
                            // The ship leaves play from the same slot index on the target side.
                            AblFnc.CardExitInit(tarplr, srcSlot);
                            if (simLvl < 0) {
                                vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                                infotxt = srcName + " destroys " + vrs.Plrs[tarplr].DeckMaster[tarcrd].Name
                                        + ".";
                            }
                        }
                    }
                } else {
                    if (simLvl < 0) {
                        vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " its abilty has no effect.";
                    }
                }
                break;
            case 2012:
                // A shielded enemy loses a shield and is not enabled to attack.
                if (shield > 0 && TarOwner < 0) {
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                    if (simLvl < 0)
                        infotxt = srcName + "'s abilty removes one shield from " + tarName + ".";
                    UI.FxInsert(tarplr, slc, 18);
                } else {
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].CanAttack = true;
                    UI.FxInsert(tarplr, slc, 1);
                    if (simLvl < 0) {
                        vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                        Snd.PlaySnd(20);
                        infotxt = srcName + " enables " + tarName + " to attack.";
                    }
                }
                break;
            case 2013:
                // The damage is the units digit, or the whole value for 2021 and 2055, and it hits
                // every occupied ship slot of the target player.
                dam = abVal % 10;
                if (abID == 2021 || abID == 2055) dam = abVal;
                for (int shipIdx = 0; shipIdx < 7; shipIdx++) {
                    if (vrs.Plrs[tarplr].Ships[shipIdx] >= 0) {
                        AblFnc.ShipHPupdater(player, tarplr, AblFnc.DamTyp_damage, 0, dam, vrs.Plrs[tarplr].Ships[shipIdx],
                                shipIdx + 5, srcCard, srcSlot);
                    }
                }
                // Only 2013 also hits the base, and values of 10 and up cost the source its
                // attack. 12 deals 2 to every ship and the base and disables the source.
                if (abID == 2013) {
                    AblFnc.BaseHPupdater(player, tarplr, AblFnc.DamTyp_damage, dam, srcCard, srcSlot);
                    if (abVal >= 10) {
                        vrs.Plrs[player].DeckMaster[srcCard].CanAttack = false;
                        UI.FxInsert(player, srcSlot, 6);
                        if (simLvl < 0) Snd.PlaySnd(16);
                    }
                }
                // 2055 removes its source after dealing the damage.
                if (abID == 2055) AblFnc.CardExitInit(player, srcSlot);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " deals " + dam + " damage to all ships";
                    if (abID == 2013) infotxt += " and base";
                    infotxt += " of " + vrs.Plrs[tarplr].Name + ".";
                }
                break;
            case 2014:
                // abVal is the vrs.CardData index of the card to spawn, unless 2108 replaces it.
                int crdID = abVal;
                if (abID == 2108) {
                    int[] spwns = new int[9];
                    spwns[0] = 28;
                    spwns[1] = 426;
                    spwns[2] = 826;
                    spwns[3] = 1228;
                    spwns[4] = 1624;
                    spwns[5] = 2030;
                    spwns[6] = 2429;
                    spwns[7] = 2826;
                    spwns[8] = 3218;
                    // One of the nine table entries is chosen through Cups.Prandom with simLvl, so
                    // copies draw from their own stream.
                    int rnd = Cups.Prandom(0, 9, simLvl);
                    crdID = spwns[rnd];
                }
                slc = targetCode % 100;
                // Each slot has its own reserved card index at slot + 60, so a spawn into slot 7
                // always uses index 67 and overwrites whatever was stored there before.
                int cID = slc + 60;
                Card crd = vrs.Plrs[player].DataMaster[cID];
                // The template is copied into DataMaster first and then from DataMaster into
                // DeckMaster. Both get DataID set to the reserved index.
                crd.CopyFromCard(vrs.CardData[crdID]);
                vrs.Plrs[player].DeckMaster[cID].CopyFromCard(vrs.Plrs[player].DataMaster[cID]);
                vrs.Plrs[player].DataMaster[cID].DataID = cID;
                vrs.Plrs[player].DeckMaster[cID].DataID = cID;
                // The code writes the card into Ships without checking the slot, so the caller
                // must pass a free ship slot of 5 or higher.
                vrs.Plrs[player].Ships[slc - 5] = cID;
                vrs.Plrs[player].SetShipCtr(vrs.Plrs[player].ShipCtr() + 1);
                vrs.Plrs[player].PlayCards[slc].InitNewCard(false, slc, vrs.Plrs[player].DeckMaster[cID]
                        .MajRace, player);
                // CombatInit and the Spawn flag are set after InitNewCard. HasActi on the play
                // card is raised only when the card's HasActi is non-negative.
                vrs.Plrs[player].DeckMaster[cID].CombatInit();
                vrs.Plrs[player].DeckMaster[cID].Spawn = true;
                if (vrs.Plrs[player].DeckMaster[cID].HasActi >= 0)
                    vrs.Plrs[player].PlayCards[slc].HasActi = true;
                if (simLvl < 0) {
                    // The card is drawn on a 4-wide grid of 122 by 135 pixel cells: slot 7 sits at
                    // x = 3*122+2 = 368 and y = 1*135+2 = 137.
                    vrs.Plrs[player].PlayCards[slc].PreX = (slc % 4) * 122 + 2;
                    vrs.Plrs[player].PlayCards[slc].PreY = ((int) Math.floor((float) slc / 4) * 135 + 2);
                    if (player == 0) {
                        Crd.CrdRnd(vrs.Plrs[player].PlayCards[slc].PreX, vrs.Plrs[player].PlayCards
                                [slc].PreY, 120, (player * 100) + slc, 6, vrs.BMD[107].Pmap);
                        Cmb.Draw107 = true;
                    }
                    if (player == 1) {
                        Crd.CrdRnd(vrs.Plrs[player].PlayCards[slc].PreX, vrs.Plrs[player].PlayCards
                                [slc].PreY, 120, (player * 100) + slc, 6, vrs.BMD[108].Pmap);
                        Cmb.Draw108 = true;
                    }
                    // Ships also get an attack/defense field 90 pixels per ship column, with one
                    // 32-pixel row per player.
                    if (slc >= 5) {
                        Crd.CrdAttDefField18(((slc - 5) * 90) + 2, (player * 32) + 2, Msc.RndDecr(
                                        vrs.Plrs[player].DeckMaster[cID].CurrAtt),
                                Msc.RndDecr(vrs.Plrs[player].DeckMaster[cID].CurrDef),
                                vrs.BMD[111].Pmap, true);
                        Cmb.Draw111 = true;
                    }
                    // The sound follows the major race. Race index 8 picks one of the eight at
                    // random with Math.random, which is fine because this runs only in the live
                    // game.
                    int mj = vrs.Plrs[player].DeckMaster[cID].MajRace - 1;
                    if (mj == 8) mj = (int) Math.floor(Math.random() * 8);
                    if (mj == 0 || mj == 4) Snd.PlaySnd(14);
                    if (mj == 1 || mj == 6) Snd.PlaySnd(12);
                    if (mj == 2 || mj == 7) Snd.PlaySnd(15);
                    if (mj == 3 || mj == 5) Snd.PlaySnd(13);
                }
                // Only player 0's spawns are counted in Stats, split into structure and ship
                // counts by race.
                if (simLvl < 0) {
                    if (player == 0) {
                        if (slc < 5) Stats.AdjustStat((vrs.CardData[crdID].MajRace + Stats.stat_StructsOfRace - 1), 1);
                        else Stats.AdjustStat((vrs.CardData[crdID].MajRace + Stats.stat_ShipsOfRace - 1), 1);
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " launches " + vrs.Plrs[player].DeckMaster[cID].Name + ".";
                }
                break;
            case 2015:
                // The four options are the source's major race, then the hundreds, tens and units
                // digits, each minus one. For 537 they are MajRace-1, 4, 2 and 6, and targetCode
                // (0-3) chooses one.
                int[] engOpts = new int[4];
                engOpts[0] = vrs.Plrs[player].DeckMaster[srcCard].MajRace - 1;
                engOpts[3] = (abVal % 10) - 1;
                engOpts[1] = (int) Math.floor((float) abVal * 0.01) - 1;
                engOpts[2] = (int) Math.floor((float) (abVal % 100) * 0.1) - 1;
                engIdx = engOpts[targetCode];
                AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, engIdx, 1);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(player, srcSlot, 17);
                    // The message joins the digit 1 to the chosen entry of vrs.engNamesEnergy.
                    infotxt = srcName + " generates 1" + vrs.engNamesEnergy[engIdx] + ".";
                }
                break;
            case 2016:
                // A negative choice means nothing was picked, so the deck is left untouched.
                if (targetCode < 0) {
                    if (simLvl < 0) {
                        vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " its ability has no effect.";
                    }
                    break;
                }
                int dCtr = vrs.Plrs[player].DeckCtr();
                // The number of viewed cards is capped by the deck size. The top of the deck is
                // the last used index, dCtr - 1.
                if (abVal > dCtr) abVal = dCtr;
                int[] topcrds = new int[abVal];
                for (int i = 0; i < abVal; i++) {
                    topcrds[i] = vrs.Plrs[player].Deck[dCtr - 1 - i];
                }
                // The chosen card goes on top and the other viewed cards go to the bottom. With 10
                // cards, 3 viewed and choice 1, the deck from bottom to top becomes D7, D9,
                // D0..D6, D8.
                vrs.Plrs[player].Deck[dCtr - 1] = topcrds[targetCode];
                for (int i = targetCode; i < abVal - 1; i++) {
                    topcrds[i] = topcrds[i + 1];
                }
                topcrds[abVal - 1] = -1;
                // Shifts the unviewed cards up by abVal - 1 places to make room at the bottom.
                for (int i = dCtr - 2; i >= abVal - 1; i--) {
                    vrs.Plrs[player].Deck[i] = vrs.Plrs[player].Deck[i - (abVal - 1)];
                }
                // Fills the freed bottom places, with the first remaining viewed card put just
                // below the shifted block.
                for (int i = 0; i < abVal - 1; i++) {
                    vrs.Plrs[player].Deck[abVal - 2 - i] = topcrds[i];
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(2);
                    infotxt = srcName + " allows " + vrs.Plrs[player].Name + " to look at the top cards of " +
                            "their deck.";
                }
                break;
            case 2017:
                // Ability 8 is written onto the source, and a turn-start buff of type RemoveAbil
                // for ID 8 is queued, so the effect lasts until the owner's next turn starts.
                vrs.Plrs[player].DeckMaster[srcCard].AbilModif(false, 8, 0, -1, -1);
                vrs.Plrs[player].DeckMaster[srcCard].AddBuff(Card.BFtime_TurnStart, Card.BFtype_RemoveAbil, 8,
                        0, 0);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(20);
                    UI.FxInsert(player, srcSlot, 19);
                    infotxt = srcName + " becomes unblockable for one turn.";
                }
                break;
            case 2018:
                int topcrd = -1;
                // Works only when the newest scrapped card is a CrdType 2 card; an empty scrap
                // pile or any other type gives no effect.
                if (vrs.Plrs[player].ScrapCtr() > 0) {
                    topcrd = vrs.Plrs[player].Scrap[vrs.Plrs[player].ScrapCtr() - 1];
                    if (vrs.Plrs[player].DeckMaster[topcrd].CrdType != 2) topcrd = -1;
                }
                if (topcrd < 0) {
                    if (simLvl < 0) {
                        vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " its ability has no effect.";
                    }
                } else {
                    // The DamTyp_defense update on the base raises its HP by abVal, as the message
                    // states.
                    AblFnc.BaseHPupdater(player, player, AblFnc.DamTyp_defense, abVal, srcCard, srcSlot);
                    if (simLvl < 0) {
                        vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " increases owner's base HP by " + abVal + ".";
                    }
                }
                break;
            case 2019:
                boolean struct = true;
                // Ship slots 6-10 sit above structures 0-4, found at srcSlot - 6. Slots 5 and 11
                // have no structure, so for slot 8 the structure is Structs[2].
                if (srcSlot == 5 || srcSlot == 11) struct = false;
                if (struct) {
                    if (vrs.Plrs[player].Structs[srcSlot - 6] < 0) struct = false;
                    else {
                        int UNW = vrs.Plrs[player].DeckMaster[vrs.Plrs[player].Structs[srcSlot - 6]]
                                .HasAbilID(Card.Unwavering);
                        if (UNW >= 0) struct = false;
                    }
                }
                if (!struct) {
                    if (simLvl < 0) {
                        vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " its ability has no effect.";
                    }
                    break;
                }
                // The structure is destroyed before the source is enabled, and an Unwavering
                // structure blocks the whole ability.
                AblFnc.CardExitInit(player, srcSlot - 6);
                vrs.Plrs[player].DeckMaster[srcCard].CanAttack = true;
                // An Immobile source loses that ability now and gets a turn-start buff that adds
                // ability 7 back.
                if (vrs.Plrs[player].DeckMaster[srcCard].HasAbilID(Card.Immobile) >= 0) {
                    vrs.Plrs[player].DeckMaster[srcCard].AbilModif(true, 7, 0, -1, -1);
                    vrs.Plrs[player].DeckMaster[srcCard].AddBuff(Card.BFtime_TurnStart, Card.BFtype_AddAbil, 7, 0, 0);
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(20);
                    UI.FxInsert(player, srcSlot, 1);
                    infotxt = srcName + " destroys a structure and enables itself to attack.";
                }
                break;
            case 2020:
                // A minor race of 0 is treated as 9, so the energy goes to stock index 8.
                raceIdx = vrs.Plrs[player].DeckMaster[srcCard].MinRace;
                if (raceIdx == 0) raceIdx = 9;
                AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, raceIdx - 1, abVal);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(player, srcSlot, raceIdx + 8);
                    infotxt = srcName + " generates " + abVal + " energy.";
                }
                break;
            case 2022:
                // Every variant repairs the owner's base; the branches below only add a cost or
                // change the amount.
                int rep = abVal;
                if (abID == 2052) {
                    AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_defense, -1, -1, srcCard, srcSlot, srcCard, srcSlot);
                }
                if (abID == 2059) {
                    AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_defense, 0, -abVal, srcCard, srcSlot, srcCard, srcSlot);
                }
                if (abID == 2072) {
                    AblFnc.CardExitInit(player, srcSlot);
                }
                // 2102 scales the repair by the owner's ships that match the source's major race,
                // either through their major race or a minor race other than 0 or 9. abVal 2 with
                // three matches repairs 6.
                if (abID == 2102) {
                    int ctr = 0;
                    int maj = vrs.Plrs[player].DeckMaster[srcCard].MajRace;
                    for (int shipIdx = 0; shipIdx < 7; shipIdx++) {
                        int shipCard = vrs.Plrs[player].Ships[shipIdx];
                        if (shipCard >= 0) {
                            if (vrs.Plrs[player].DeckMaster[shipCard].MajRace == maj) ctr++;
                            else if (vrs.Plrs[player].DeckMaster[shipCard].MinRace != 0 &&
                                    vrs.Plrs[player].DeckMaster[shipCard].MinRace != 9 &&
                                    vrs.Plrs[player].DeckMaster[shipCard].MinRace == maj) ctr++;
                        }
                    }
                    rep = abVal * ctr;
                }
                AblFnc.BaseHPupdater(player, player, AblFnc.DamTyp_repair, rep, srcCard, srcSlot);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " repairs owners base for up to " + rep + " HP.";
                }
                break;
            case 2025:
                // abVal encodes an ability ID in the hundreds, a strength in the tens and a cost
                // rise in the units. 132 adds 3 to ability 1.
                int pid = (int) Math.floor((float) abVal * 0.01);
                int str = (int) Math.floor((float) (abVal % 100) * 0.1);
                int cst = abVal % 10;
                int crrStr = vrs.Plrs[player].DeckMaster[srcCard].HasAbilID(pid);
                // Stored values below 1, which includes an absent ability, are replaced by the new
                // strength instead of added to.
                if (crrStr < 1) crrStr = str;
                else crrStr += str;
                vrs.Plrs[player].DeckMaster[srcCard].AbilModif(false, pid, crrStr, -1, -1);
                // With a cost rise the activation cost goes up, and ability 2025 is rewritten with
                // the new cost so later uses pay more.
                if (cst > 0) {
                    cst = Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].ActiCost) + cst;
                    vrs.Plrs[player].DeckMaster[srcCard].AbilModif(false, 2025, abVal, cst, -1);
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(41);
                    UI.FxInsert(player, srcSlot, 8);
                    // Only ability ID 1 gets a message; other IDs log an empty line.
                    if (pid == 1)
                        infotxt = srcName + " increases its resistance.";
                }
                break;
            case 2027:
                // 2061 adds one HP per other ship the owner has, so four ships add 3.
                if (abID == 2061) abVal += vrs.Plrs[player].ShipCtr() - 1;
                // tarplr is reused here to hold the source card index passed as the repaired card.
                tarplr = srcCard;
                AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_repair, 0, abVal, tarplr, srcSlot, srcCard, srcSlot);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " repairs " + abVal + " HP.";
                }
                break;
            case 2028:
                // The units digit becomes major-race energy and the tens digit becomes HP lost by
                // the source, so 32 gives 2 energy for 3 HP.
                int amnt = (abVal % 10);
                raceIdx = vrs.Plrs[player].DeckMaster[srcCard].MajRace - 1;
                AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, raceIdx, amnt);
                int tarCardIdx = srcCard;
                amnt = (int) Math.floor((float) abVal * .1);
                AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_hploss, 0, amnt, tarCardIdx, srcSlot, srcCard, srcSlot);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(player, srcSlot, raceIdx + 9);
                    infotxt = srcName + " generates " + (abVal % 10) + " energy.";
                }
                break;
            case 2029:
                // The source leaves play first; the base gain uses abVal, plus one per scrapped
                // card for 2049.
                AblFnc.CardExitInit(player, srcSlot);
                int hpgain = abVal;
                if (abID == 2049) hpgain += vrs.Plrs[player].ScrapCtr();
                int tarSlot = srcSlot;
                AblFnc.BaseHPupdater(player, player, AblFnc.DamTyp_defense, hpgain, srcCard, tarSlot);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " increases owner's base HP by " + hpgain + ".";
                }
                break;
            case 2030:
                // Defense is read before the source exits. The damage is a third of defense plus
                // abVal, rounded down with a minimum of 1: defense 5 and abVal 2 give 2.
                dam = Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].CurrDef) + abVal;
                dam = (int) Math.floor((double) dam / 3);
                if (dam < 1) dam = 1;
                AblFnc.CardExitInit(player, srcSlot);
                // Targets are the opposing ships in the source's column and the two neighbouring
                // columns. srcSlot 7 hits ship indices 1, 2 and 3, while slots 5 and 11 have only
                // one neighbour.
                int[] tgts = new int[3];
                tgts[0] = -1;
                tgts[1] = srcSlot - 5;
                tgts[2] = -1;
                if (srcSlot > 5) tgts[0] = srcSlot - 6;
                if (srcSlot < 11) tgts[2] = srcSlot - 4;
                int j = 0;
                for (int idx = 0; idx < 3; idx++) {
                    // Empty or off-board columns are skipped, and j counts the hits so the message
                    // can mention them.
                    if (tgts[idx] >= 0 && vrs.Plrs[tarplr].Ships[tgts[idx]] >= 0) {
                        AblFnc.ShipHPupdater(player, tarplr, AblFnc.DamTyp_damage, 0, dam, vrs.Plrs[tarplr].Ships[tgts[idx]],
                                tgts[idx] + 5, srcCard, srcSlot);
                        j++;
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " self destructs";
                    if (j > 0) infotxt += " to deal damage to opposing ships";
                    infotxt += ".";
                }
                break;
            case 2032:
                // Moves the top deck card onto the scrap pile by lowering DeckCtr and raising
                // ScrapCtr, then reports code 21 to Proc.GlobalAuraCheck. An empty deck gives no
                // effect.
                if (vrs.Plrs[player].DeckCtr() > 0) {
                    int topCard = vrs.Plrs[player].Deck[vrs.Plrs[player].DeckCtr() - 1];
                    vrs.Plrs[player].SetDeckCtr(vrs.Plrs[player].DeckCtr() - 1);
                    vrs.Plrs[player].Scrap[vrs.Plrs[player].ScrapCtr()] = topCard;
                    vrs.Plrs[player].SetScrapCtr(vrs.Plrs[player].ScrapCtr() + 1);
                    // The scrap pile is redrawn only for real players 0-3, not for copies.
                    if (player < 4) Crd.ScrapRnd(player);
                    Proc.GlobalAuraCheck(21, player, 99, simLvl);
                    if (abID == 2032)
                        AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_repair, 0, abVal, srcCard, srcSlot, srcCard, srcSlot);
                    // 2063 turns the scrap into a self-buff, with the tens digit as attack and the
                    // units digit as defense.
                    if (abID == 2063)
                        AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_defense, (int) Math.floor((float) abVal * 0.1),
                                abVal % 10, srcCard, srcSlot, srcCard, srcSlot);
                    if (simLvl < 0) {
                        vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                        Snd.PlaySnd(1);
                        UI.FxInsert(player, 21, 6);
                        if (abID == 2032) infotxt = srcName + " repairs " + abVal + " HP.";
                        if (abID == 2063) infotxt = srcName + " scraps the top card of owner's deck to " +
                                "boost itself.";
                    }
                } else {
                    if (simLvl < 0) {
                        vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " its ability has no effect.";
                    }
                }
                break;
            case 2033:
                int eng = 0;
                // Three digits pay out together: tens as major-race energy, units as minor-race
                // energy and hundreds as HP lost. 312 gives 1 + 2 = 3 energy for 3 HP.
                amnt = (int) Math.floor((float) (abVal % 100) * .1);
                raceIdx = vrs.Plrs[player].DeckMaster[srcCard].MajRace - 1;
                AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, raceIdx, amnt);
                eng += amnt;
                amnt = (abVal % 10);
                minRace = vrs.Plrs[player].DeckMaster[srcCard].MinRace - 1;
                // A minor race of 0 gives index -1, which is redirected to stock 8.
                if (minRace < 0) minRace = 8;
                AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, minRace, amnt);
                eng += amnt;
                amnt = (int) Math.floor((float) abVal * .01);
                AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_hploss, 0, amnt, srcCard, srcSlot, srcCard, srcSlot);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(player, srcSlot, vrs.Plrs[player].DeckMaster[srcCard].MajRace + 9 - 1);
                    infotxt = srcName + " generates " + eng + " energy.";
                }
                break;
            case 2034:
                int myatt = 0;
                int mydef = 0;
                int taratt = 0;
                int tardef = 0;
                // The four variants differ only in signs and stats. 2034 drains target HP to raise
                // own defense, 2082 costs both sides HP, 2083 moves attack, and 2090 raises both
                // defenses.
                if (abID == 2034) {
                    tardef = -(int) Math.floor((float) abVal * 0.1);
                    mydef = (abVal % 10);
                }
                if (abID == 2082) {
                    tardef = -(int) Math.floor((float) abVal * 0.1);
                    mydef = -(abVal % 10);
                }
                if (abID == 2083) {
                    taratt = -(int) Math.floor((float) abVal * 0.1);
                    myatt = (abVal % 10);
                }
                if (abID == 2090) {
                    tardef = (int) Math.floor((float) abVal * 0.1);
                    mydef = (abVal % 10);
                }
                // A shield blocks only the effect on the target; the source's own change below
                // happens either way.
                if (shield > 0 && TarOwner < 0) {
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                    shieldTrigger = true;
                } else {
                    // Tardef was stored negative, so it is negated back to a positive HP loss for
                    // the target.
                    if (abID == 2034 || abID == 2082) {
                        taratt = 0;
                        tardef = -tardef;
                        AblFnc.ShipHPupdater(player, tarplr, AblFnc.DamTyp_hploss, taratt, tardef, tarcrd, slc, srcCard, srcSlot);
                    } else
                        AblFnc.ShipHPupdater(player, tarplr, AblFnc.DamTyp_defense, taratt, tardef, tarcrd, slc, srcCard, srcSlot);
                }
                // 2082 stored mydef negative as well, so negating it gives the HP the source
                // loses.
                if (abID == 2082) {
                    mydef = -mydef;
                    AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_hploss, 0, mydef, srcCard, srcSlot, srcCard, srcSlot);
                } else
                    AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_defense, myatt, mydef, srcCard, srcSlot, srcCard, srcSlot);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (shieldTrigger)
                        infotxt = srcName + "'s abilty removes one shield from " + tarName + ".";
                    else if (abID == 2090) {
                        infotxt = srcName + " increases the stats of " + tarName
                                + " and of themselves.";
                    } else if (abID == 2082) {
                        infotxt = srcName + " lowers the stats of " + tarName
                                + " and their own.";
                    } else {
                        infotxt = srcName + " lowers the stats of " + tarName + " and increases their own" +
                                ".";
                    }
                }
                break;
            case 2035:
                // Half the current defense, rounded down, plus abVal, read before the source
                // exits. Defense 5 and abVal 1 give 3, and a result of 0 is raised to 1.
                eng = (int) Math.floor((double) Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].CurrDef) *
                        0.5) + abVal;
                if (eng == 0) eng = 1;
                AblFnc.CardExitInit(player, srcSlot);
                raceIdx = vrs.Plrs[player].DeckMaster[srcCard].MajRace - 1;
                AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, raceIdx, eng);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(player, srcSlot, raceIdx + 9);
                    infotxt = srcName + " self destructs to generate " + eng + " energy.";
                }
                break;
            case 2037:
                // Requires at least one ship so the random search below can end. With no ships the
                // ability has no effect.
                if (vrs.Plrs[player].ShipCtr() > 0) {
                    eng = (int) Math.floor((float) abVal * 0.1);
                    def = abVal % 10;
                    // The tens digit is energy and the units digit the ship effect; 2073 uses the
                    // whole value as energy.
                    if (abID == 2073) eng = abVal;
                    raceIdx = vrs.Plrs[player].DeckMaster[srcCard].MajRace - 1;
                    AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, raceIdx, eng);
                    // Pick random slots until an occupied one is found.
                    int shipIdx = Cups.Prandom(0, 7, simLvl);
                    while (vrs.Plrs[player].Ships[shipIdx] < 0) {
                        shipIdx = Cups.Prandom(0, 7, simLvl);
                    }
                    // 2037 lowers that ship's defense, 2044 damages it and 2073 disables it.
                    if (abID == 2037) AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_defense, 0, -def,
                            vrs.Plrs[player].Ships[shipIdx], shipIdx + 5, srcCard, srcSlot);
                    if (abID == 2044) AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_damage, 0, def,
                            vrs.Plrs[player].Ships[shipIdx], shipIdx + 5, srcCard, srcSlot);
                    if (abID == 2073) {
                        vrs.Plrs[player].DeckMaster[vrs.Plrs[player].Ships[shipIdx]].CanAttack =
                                false;
                        UI.FxInsert(player, shipIdx + 5, 6);
                        if (simLvl < 0) Snd.PlaySnd(16);
                    }
                    if (simLvl < 0) {
                        vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                        Snd.PlaySnd(17);
                        UI.FxInsert(player, srcSlot, vrs.Plrs[player].DeckMaster[srcCard].MajRace + 9 - 1);
                        infotxt = srcName + " generates " + eng + " energy.";
                    }
                } else {
                    if (simLvl < 0) {
                        vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + "'s ability has no effect.";
                    }
                }
                break;
            case 2038:
                // An Unwavering target survives. In both branches the source gets a turn-start
                // buff of type SetStats with zero values, and the same effect code is inserted on
                // the source.
                int UNW = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Unwavering);
                if (UNW >= 0) {
                    vrs.Plrs[player].DeckMaster[srcCard].AddBuff(Card.BFtime_TurnStart,
                            Card.BFtype_SetStats, 0, 0, 0);
                    if (simLvl < 0) {
                        vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " its ability has no effect.";
                    }
                } else {
                    AblFnc.CardExitInit(tarplr, slc);
                    vrs.Plrs[player].DeckMaster[srcCard].AddBuff(Card.BFtime_TurnStart,
                            Card.BFtype_SetStats, 0, 0, 0);
                    if (simLvl < 0) {
                        vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " destroys " + tarName + ".";
                    }
                }
                UI.FxInsert(player, srcSlot, 6);
                break;
            case 2039:
                // Raises entry 2 of the owner's Resist array, passing it through Msc.RndDecr and
                // Msc.RndEncr like other stored values.
                vrs.Plrs[player].Resist[2] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[player].Resist[2]) + abVal);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(20);
                    UI.FxInsert(player, 21, 8);
                    infotxt = srcName + " increases owner's base resist by " + abVal + " for one turn.";
                }
                break;
            case 2040:
                // Builds the same four options as case 2015, and targetCode picks the one written
                // into ability 1214.
                engOpts = new int[4];
                engOpts[0] = vrs.Plrs[player].DeckMaster[srcCard].MajRace - 1;
                engOpts[3] = (abVal % 10) - 1;
                engOpts[1] = (int) Math.floor((float) abVal * 0.01) - 1;
                engOpts[2] = (int) Math.floor((float) (abVal % 100) * 0.1) - 1;
                // The tens of ability 1214 are kept and its units are replaced by the chosen
                // index; an absent ability starts at 10. A stored 23 with index 5 becomes 25.
                int NewabilVal = vrs.Plrs[player].DeckMaster[srcCard].HasAbilID(1214);
                if (NewabilVal < 0) NewabilVal = engOpts[targetCode] + 10;
                else NewabilVal = (int) Math.floor((float) NewabilVal * 0.1) * 10 + engOpts[targetCode];
                vrs.Plrs[player].DeckMaster[srcCard].AbilModif(false, 1214, NewabilVal, -1, -1);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(19);
                    UI.FxInsert(player, srcSlot, engOpts[targetCode] + 9);
                    infotxt = srcName + " adjusts its energy generating capabilities.";
                }
                break;
            case 2046:
                // Tens become attack and units defense for every occupied ship of the owner,
                // including the source if it is a ship.
                att = (int) Math.floor((float) abVal * 0.1);
                def = abVal % 10;
                for (int idx = 0; idx < 7; idx++) {
                    if (vrs.Plrs[player].Ships[idx] >= 0) {
                        AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_defense, att, def, vrs.Plrs[player].Ships[idx],
                                idx + 5, srcCard, srcSlot);
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (att > 0 && def > 0)
                        infotxt = srcName + " increases the attack and defense of their allies.";
                    if (att == 0 && def > 0)
                        infotxt = srcName + " increases the defense of their allies.";
                    if (att > 0 && def == 0)
                        infotxt = srcName + " increases the attack of their allies.";
                }
                break;
            case 2048:
                // The units digit is paid from the owner's base first. Only a hundreds digit of 3
                // then grants shields, so other values log an empty line.
                if ((abVal % 10) > 0) AblFnc.BaseHPupdater(player, player, AblFnc.DamTyp_hploss, abVal % 10, srcCard, srcSlot);
                int aID = (int) Math.floor((float) abVal * 0.01);
                if (aID == 3) {
                    // New shields add the tens digit to the current count, with an absent shield
                    // counted as 0. 325 costs 5 base HP and adds 2 shields.
                    int crrShld = vrs.Plrs[player].DeckMaster[srcCard].HasAbilID(Card.Shield);
                    if (crrShld < 0) crrShld = 0;
                    crrShld += (int) Math.floor((float) (abVal % 100) * 0.1);
                    vrs.Plrs[player].DeckMaster[srcCard].AbilModif(false, 3, crrShld, -1, -1);
                    if (simLvl < 0) {
                        vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                        Snd.PlaySnd(41);
                        UI.FxInsert(player, srcSlot, 18);
                        infotxt = srcName + " gains shields.";
                    }
                }
                break;
            case 2050:
                vrs.Plrs[player].DeckMaster[srcCard].CanAttack = false;
                // The source gives up its attack to gain tens-digit shields and repair by the
                // units digit.
                int crrShld = vrs.Plrs[player].DeckMaster[srcCard].HasAbilID(Card.Shield);
                if (crrShld < 0) crrShld = 0;
                crrShld += (int) Math.floor((float) abVal * 0.1);
                vrs.Plrs[player].DeckMaster[srcCard].AbilModif(false, 3, crrShld, -1, -1);
                AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_repair, 0, abVal % 10, srcCard, srcSlot, srcCard, srcSlot);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(41);
                    UI.FxInsert(player, srcSlot, 18);
                    UI.FxInsert(player, srcSlot, 6);
                    infotxt = srcName + " gains shields and repairs " + (abVal % 10) + " HP.";
                }
                break;
            case 2051:
                raceIdx = vrs.Plrs[player].DeckMaster[srcCard].MajRace - 1;
                AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, raceIdx, abVal);
                // Both stocks get abVal. A minor race of 0, or a major race of 9, sends the second
                // share to index 8, and the source loses 1 attack and 1 defense.
                minRace = vrs.Plrs[player].DeckMaster[srcCard].MinRace;
                if (minRace == 0 || vrs.Plrs[player].DeckMaster[srcCard].MajRace == 9) minRace = 9;
                AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, minRace - 1, abVal);
                AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_defense, -1, -1, srcCard, srcSlot, srcCard, srcSlot);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(player, srcSlot, vrs.Plrs[player].DeckMaster[srcCard].MajRace + 9 - 1);
                    infotxt = srcName + " generates " + (abVal * 2) + " energy.";
                }
                break;
            case 2053:
                int repamnt = abVal;
                // The repair is capped at the source's missing HP, and the base loses exactly the
                // amount repaired. At defense 4 of 7 with abVal 5, 3 is repaired and 3 base HP
                // lost.
                if ((Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].CurrDef) + repamnt) >
                        Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].MaxDef)) {
                    repamnt = Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].MaxDef) -
                            Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].CurrDef);
                }
                if (repamnt > 0) {
                    AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_repair, 0, repamnt, srcCard, srcSlot, srcCard, srcSlot);
                    AblFnc.BaseHPupdater(player, player, AblFnc.DamTyp_hploss, repamnt, srcCard, srcSlot);
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " repairs " + abVal + " HP.";
                }
                break;
            case 2056:
                // Energy is granted before the source exits, while its major race can still be
                // read.
                raceIdx = vrs.Plrs[player].DeckMaster[srcCard].MajRace - 1;
                AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, raceIdx, abVal);
                AblFnc.CardExitInit(player, srcSlot);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(player, srcSlot, raceIdx + 9);
                    infotxt = srcName + " self-destructs to generate " + abVal + " energy.";
                }
                break;
            case 2060:
                // A shielded enemy loses a shield instead of being disabled. The retaliation below
                // still happens.
                if (shield > 0 && TarOwner < 0) {
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                    shieldTrigger = true;
                    UI.FxInsert(tarplr, slc, 18);
                    if (simLvl < 0) Snd.PlaySnd(16);
                } else {
                    UNW = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Unwavering);
                    if (UNW < 0) {
                        vrs.Plrs[tarplr].DeckMaster[tarcrd].CanAttack = false;
                        vrs.Plrs[tarplr].DeckMaster[tarcrd].CanUseActi = false;
                        Proc.GlobalAuraCheck(20, tarplr, slc, simLvl);
                        UI.FxInsert(tarplr, slc, 6);
                        if (simLvl < 0) Snd.PlaySnd(16);
                    }
                }
                // The target's current attack is dealt back to the source, with the target as the
                // acting side, to the owner's base for a structure and to the card for a ship.
                att = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt);
                if (vrs.Plrs[player].DeckMaster[srcCard].CrdType == 2)
                    AblFnc.BaseHPupdater(tarplr, player, AblFnc.DamTyp_retal, att, tarcrd, slc);
                else AblFnc.ShipHPupdater(tarplr, player, AblFnc.DamTyp_retal, 0, att, srcCard, srcSlot, tarcrd, slc);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (shieldTrigger)
                        infotxt = srcName + "'s abilty removes one shield from " + tarName + ".";
                    else infotxt = srcName + " disables " + tarName + " for one turn.";
                }
                break;
            case 2062:
                // The source hits with its current attack, and a target whose play card is not
                // marked Dying hits back with its own attack.
                att = Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].CurrAtt);
                AblFnc.ShipHPupdater(player, tarplr, AblFnc.DamTyp_damage, 0, att, tarcrd, slc, srcCard, srcSlot);
                if (!vrs.Plrs[tarplr].PlayCards[slc].Dying) {
                    att = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt);
                    AblFnc.ShipHPupdater(tarplr, player, AblFnc.DamTyp_retal, 0, att, srcCard, srcSlot, tarcrd, slc);
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " attacks " + tarName + ".";
                }
                break;
            case 2065:
                int ctr = 0;
                // Every other occupied ship of the owner gets ability 7 written with value 0, plus
                // a turn-start buff that removes it, and ctr counts those ships.
                for (int tix = 0; tix < 7; tix++) {
                    int tCrd = vrs.Plrs[player].Ships[tix];
                    if (tCrd >= 0 && srcSlot != (tix + 5)) {
                        vrs.Plrs[player].DeckMaster[tCrd].AbilModif(false, 7, 0, -1, -1);
                        vrs.Plrs[player].DeckMaster[tCrd].AddBuff(Card.BFtime_TurnStart, Card.BFtype_RemoveAbil, 7, 0, 0);
                        ctr++;
                        UI.FxInsert(player, tix + 5, 6);
                    }
                }
                if (ctr > 0) {
                    // The source's gain scales with that count: three allies and abVal 12 give +3
                    // attack and +6 defense. ModStats buffs queued with the same amounts run at
                    // turn start.
                    att = ctr * (int) Math.floor((float) abVal * .1);
                    def = ctr * (abVal % 10);
                    AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_defense, att, def, srcCard, srcSlot, srcCard, srcSlot);
                    vrs.Plrs[player].DeckMaster[srcCard].AddBuff(Card.BFtime_TurnStart, Card.BFtype_ModStats, 0, att, 0);
                    vrs.Plrs[player].DeckMaster[srcCard].AddBuff(Card.BFtime_TurnStart, Card.BFtype_ModStats, 1, def, 0);
                    if (simLvl < 0) {
                        vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                        Snd.PlaySnd(16);
                        infotxt = srcName + " immobilizes its allies to boost itself.";
                    }
                } else {
                    if (simLvl < 0) {
                        vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " its ability has no effect.";
                    }
                }
                break;
            case 2066:
                // The source exits first. Ships whose play card is marked Dying are skipped during
                // the repair.
                AblFnc.CardExitInit(player, srcSlot);
                for (int shipIdx = 0; shipIdx < 7; shipIdx++) {
                    int shipCard = vrs.Plrs[player].Ships[shipIdx];
                    if (vrs.Plrs[player].PlayCards[shipIdx + 5].Dying) shipCard = -1;
                    if (shipCard >= 0) {
                        AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_repair, 0, abVal, shipCard, shipIdx + 5, srcCard, srcSlot);
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " self-destructs to repair its allies.";
                }
                break;
            case 2071:
                // Like case 2017, but with ability 14, which a turn-start buff removes again.
                vrs.Plrs[player].DeckMaster[srcCard].AbilModif(false, 14, 0, -1, -1);
                vrs.Plrs[player].DeckMaster[srcCard].AddBuff(Card.BFtime_TurnStart, Card.BFtype_RemoveAbil, 14,
                        0, 0);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(20);
                    UI.FxInsert(player, srcSlot, 19);
                    infotxt = srcName + " gains overpower for one turn.";
                }
                break;
            case 2074:
                // Lowers the target player's DrawCard counter by abVal, floored at 0, and queues a
                // zero SetStats buff on the source.
                dCtr = (Msc.RndDecr(vrs.Plrs[tarplr].DrawCard) - abVal);
                if (dCtr < 0) dCtr = 0;
                vrs.Plrs[tarplr].DrawCard = Msc.RndEncr(dCtr);
                vrs.Plrs[player].DeckMaster[srcCard].AddBuff(Card.BFtime_TurnStart, Card.BFtype_SetStats, 0, 0, 0);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(42);
                    UI.FxInsert(tarplr, 21, 6);
                    infotxt = srcName + " causes " + vrs.Plrs[tarplr].Name +
                            " to draw fewer cards next turn.";
                }
                break;
            case 2075:
                // The damage is the source's current defense plus abVal, read before the source
                // exits.
                dam = Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].CurrDef) + abVal;
                AblFnc.CardExitInit(player, srcSlot);
                AblFnc.ShipHPupdater(player, tarplr, AblFnc.DamTyp_damage, 0, dam, tarcrd, slc, srcCard, srcSlot);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " self destructs to damage " + tarName + ".";
                }
                break;
            case 2076:
                dam = Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].CurrDef) + abVal;
                // The source's defense plus abVal is shared out over the target's ship count,
                // rounded down with a minimum of 1. Defense 6, abVal 2 and three ships give 2
                // each.
                dam = (int) Math.floor((double) dam / vrs.Plrs[tarplr].ShipCtr());
                if (dam < 1) dam = 1;
                AblFnc.CardExitInit(player, srcSlot);
                ctr = 0;
                for (int idx = 0; idx < 7; idx++) {
                    if (vrs.Plrs[tarplr].Ships[idx] >= 0) {
                        // Each shielded ship loses one shield instead of the reduction, whoever
                        // owns it, and ctr counts only the ships that lost stats.
                        int shieldVal = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[idx]].HasAbilID(Card.Shield);
                        if (shieldVal > 0) vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[idx]].AbilModif
                                (false, 3, shieldVal - 1, -1, -1);
                        else {
                            AblFnc.ShipHPupdater(player, tarplr, AblFnc.DamTyp_defense, -dam, -dam, vrs.Plrs[tarplr].Ships[idx],
                                    idx + 5, srcCard, srcSlot);
                            ctr++;
                        }
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (ctr > 0) infotxt = srcName + " self destructs to lower the attack and defense of " +
                            "opposing ships.";
                    else infotxt = srcName + " self destructs.";
                }
                break;
            case 2078:
                UNW = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Unwavering);
                if (UNW >= 0) {
                    if (simLvl < 0) {
                        vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " its ability has no effect.";
                    }
                } else {
                    // The gain is the target's current attack plus abVal, read before the target
                    // exits, and it is added to the source as attack and also as repair.
                    int attrep = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) + abVal;
                    AblFnc.CardExitInit(tarplr, slc);
                    AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_defense, attrep, 0, srcCard, srcSlot, srcCard, srcSlot);
                    AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_repair, 0, attrep, srcCard, srcSlot, srcCard, srcSlot);
                    if (simLvl < 0) {
                        vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " destroys " + tarName + " to boost itself.";
                    }
                }
                break;
            case 2079:
                // The attack gain comes first, so the energy drained equals the new attack.
                AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_defense, abVal, 0, srcCard, srcSlot, srcCard, srcSlot);
                int engdrain = Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].CurrAtt);
                if (vrs.Plrs[player].DeckMaster[srcCard].MajRace == 9) {
                    AblFnc.EngStockUpdater(player, AblFnc.EngTyp_drain, 8, engdrain);
                } else {
                    // Drains the major-race stock first and any remainder from stock 8. Attack 5
                    // with 3 in the main stock drains 3 there and 2 from stock 8, while race 9
                    // drains stock 8 directly.
                    int maineng = Msc.RndDecr(vrs.Plrs[player].EngStock[vrs.Plrs[player].DeckMaster[srcCard].MajRace - 1]);
                    if (engdrain >= maineng) {
                        engdrain -= maineng;
                        AblFnc.EngStockUpdater(player, AblFnc.EngTyp_drain, vrs.Plrs[player].DeckMaster[srcCard].MajRace - 1, maineng);
                        if (engdrain > 0) AblFnc.EngStockUpdater(player, AblFnc.EngTyp_drain, 8, engdrain);
                    } else AblFnc.EngStockUpdater(player, AblFnc.EngTyp_drain, vrs.Plrs[player].DeckMaster[srcCard].MajRace - 1, engdrain);
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(18);
                    infotxt = srcName + " drains energy to gain attack.";
                }
                break;
            case 2080:
                // The source loses its attack this turn. A MercBoss target gives only about a
                // third of its attack, rounded, so 30 becomes 10.
                vrs.Plrs[player].DeckMaster[srcCard].CanAttack = false;
                if (vrs.Plrs[tarplr].DeckMaster[tarcrd].MercBoss)
                    taratt = (int) Math.round(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt)
                            * .33);
                else taratt = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt);
                myatt = Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].CurrAtt);
                // Stats change by the difference, so the source ends at the target's attack or the
                // reduced MercBoss value.
                if (taratt != myatt)
                    AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_defense, taratt - myatt, 0, srcCard, srcSlot, srcCard, srcSlot);
                // Keep own abilities outside 1200-1599 and take the target's abilities in that range.
                String newStr = "";
                for (int abilIdx = 0; abilIdx < vrs.Plrs[player].DeckMaster[srcCard].AbilCtr; abilIdx++) {
                    // Ability IDs are taken from the first two characters of each four-character
                    // entry of AbilStr, and whole entries are copied over.
                    int abilId = Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].AbilStr.substring(abilIdx * 4,
                            (abilIdx * 4) + 2));
                    if (abilId < 1200 || abilId > 1599)
                        newStr = newStr + vrs.Plrs[player].DeckMaster[srcCard].AbilStr.substring(abilIdx * 4,
                                (abilIdx * 4) + 4);
                }
                String abs = "";
                for (int abilIdx = 0; abilIdx < vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilCtr; abilIdx++) {
                    int abilId = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilStr.substring(abilIdx * 4,
                            (abilIdx * 4) + 2));
                    if (abilId >= 1200 && abilId <= 1599)
                        abs = abs + vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilStr.substring(abilIdx * 4,
                                (abilIdx * 4) + 4);
                }
                // The merged string is processed again so the card's ability fields match the new
                // text.
                vrs.Plrs[player].DeckMaster[srcCard].AbilStr = newStr + abs;
                vrs.Plrs[player].DeckMaster[srcCard].ProcAbilString();
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(41);
                    if (abs.length() > 0)
                        infotxt = srcName + " copies the attack and abilities of " + tarName + ".";
                    else infotxt = srcName + " copies the attack of " + tarName + ".";
                }
                break;
            case 2081:
                // Refunds the source's two energy costs to its major and minor race stocks,
                // skipping zero costs, before the source exits.
                int eng1 = Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].Eng1Cost);
                if (eng1 > 0) AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, vrs.Plrs[player].DeckMaster[srcCard].MajRace -
                        1, eng1);
                int eng2 = Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].Eng2Cost);
                if (eng2 > 0) AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, vrs.Plrs[player].DeckMaster[srcCard].MinRace -
                        1, eng2);
                AblFnc.CardExitInit(player, srcSlot);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(19);
                    UI.FxInsert(player, srcSlot, vrs.Plrs[player].DeckMaster[srcCard].MajRace + 9 - 1);
                    if (eng2 + eng1 > 0) infotxt = srcName + " self-destructs to generate energy.";
                    else infotxt = srcName + " self-destructs.";
                }
                break;
            case 2084:
                // Pays abVal of the owner's base HP to let the source attack, and lifts Immobile
                // for one turn the same way case 2019 does.
                AblFnc.BaseHPupdater(player, player, AblFnc.DamTyp_hploss, abVal, srcCard, srcSlot);
                vrs.Plrs[player].DeckMaster[srcCard].CanAttack = true;
                if (vrs.Plrs[player].DeckMaster[srcCard].HasAbilID(Card.Immobile) >= 0) {
                    vrs.Plrs[player].DeckMaster[srcCard].AbilModif(true, 7, 0, -1, -1);
                    vrs.Plrs[player].DeckMaster[srcCard].AddBuff(Card.BFtime_TurnStart,
                            Card.BFtype_AddAbil, 7, 0, 0);
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(20);
                    UI.FxInsert(player, srcSlot, 1);
                    infotxt = srcName + " enables itself to attack.";
                }
                break;
            case 2085:
                // Drains abVal from stock 8 of the target player, then the source exits.
                AblFnc.EngStockUpdater(tarplr, AblFnc.EngTyp_drain, 8, abVal);
                AblFnc.CardExitInit(player, srcSlot);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(18);
                    infotxt = srcName + " self-destructs to drain opponent's energy.";
                }
                break;
            case 2088:
                // A MercBoss target is copied at reduced strength, about a third of attack and 15
                // percent of defense, both rounded: defense 40 gives 6.
                if (vrs.Plrs[tarplr].DeckMaster[tarcrd].MercBoss) {
                    taratt = (int) Math.round(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt)
                            * .33);
                    tardef = (int) Math.round(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef)
                            * .15);
                } else {
                    taratt = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt);
                    tardef = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef);
                }
                myatt = Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].CurrAtt);
                // Current attack and defense are each moved by the difference, so they end at the
                // target's values.
                if (taratt != myatt)
                    AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_defense, taratt - myatt, 0, srcCard, srcSlot, srcCard, srcSlot);
                mydef = Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].CurrDef);
                if (tardef != mydef)
                    AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_defense, 0, tardef - mydef, srcCard, srcSlot, srcCard, srcSlot);
                // Maximum defense is copied with the same MercBoss reduction and stored through
                // Msc.RndEncr.
                if (vrs.Plrs[tarplr].DeckMaster[tarcrd].MercBoss) {
                    tardef = (int) Math.round(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].MaxDef)
                            * .15);
                } else {
                    tardef = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].MaxDef);
                }
                vrs.Plrs[player].DeckMaster[srcCard].MaxDef = Msc.RndEncr(tardef);
                // Only a target with a minor race of 1-8 changes the source's minor race. When the
                // major races match, the target's minor race is taken, otherwise its major race.
                if (vrs.Plrs[tarplr].DeckMaster[tarcrd].MinRace >= 1 &&
                        vrs.Plrs[tarplr].DeckMaster[tarcrd].MinRace <= 8) {
                    if (vrs.Plrs[tarplr].DeckMaster[tarcrd].MajRace ==
                            vrs.Plrs[player].DeckMaster[srcCard].MajRace)
                        vrs.Plrs[player].DeckMaster[srcCard].MinRace = vrs.Plrs[tarplr].DeckMaster[tarcrd]
                                .MinRace;
                    else
                        vrs.Plrs[player].DeckMaster[srcCard].MinRace = vrs.Plrs[tarplr].DeckMaster[tarcrd]
                                .MajRace;
                }
                // Abilities and activation cost are copied wholesale and then processed. The play
                // card's HasActi is then set to match the card.
                vrs.Plrs[player].DeckMaster[srcCard].AbilStr = vrs.Plrs[tarplr].DeckMaster[tarcrd]
                        .AbilStr;
                vrs.Plrs[player].DeckMaster[srcCard].ActiCost = vrs.Plrs[tarplr].DeckMaster[tarcrd]
                        .ActiCost;
                vrs.Plrs[player].DeckMaster[srcCard].ProcAbilString();
                if (vrs.Plrs[player].DeckMaster[srcCard].HasActi >= 0)
                    vrs.Plrs[player].PlayCards[srcSlot].HasActi = true;
                else vrs.Plrs[player].PlayCards[srcSlot].HasActi = false;
                // After copying a MercBoss, ability 19 is set to the source's current defense (at
                // least 1) when Card.DrawDamage is 0 or above that defense.
                if (vrs.Plrs[tarplr].DeckMaster[tarcrd].MercBoss) {
                    int unwavering = vrs.Plrs[player].DeckMaster[srcCard].HasAbilID(Card.DrawDamage);
                    if (unwavering == 0 || unwavering > Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].CurrDef)) {
                        int newval = Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].CurrDef);
                        if (newval < 1) newval = 1;
                        vrs.Plrs[player].DeckMaster[srcCard].AbilModif(false, 19, newval, -1, -1);
                    }
                }
                // Only the cards of players 0 and 1 are redrawn, each into its own bitmap.
                if (player < 4) {
                    if (player == 0) {
                        Crd.CrdRnd(vrs.Plrs[player].PlayCards[srcSlot].PreX, vrs.Plrs[player].PlayCards
                                        [srcSlot].PreY, 120, (player * 100) + srcSlot, 6,
                                vrs.BMD[107].Pmap);
                        Cmb.Draw107 = true;
                    }
                    if (player == 1) {
                        Crd.CrdRnd(vrs.Plrs[player].PlayCards[srcSlot].PreX, vrs.Plrs[player].PlayCards
                                        [srcSlot].PreY, 120, (player * 100) + srcSlot, 6,
                                vrs.BMD[108].Pmap);
                        Cmb.Draw108 = true;
                    }
                }
                // A copied Fast ability lets the source attack at once.
                if (vrs.Plrs[player].DeckMaster[srcCard].HasAbilID(Card.Fast) >= 0) {
                    vrs.Plrs[player].DeckMaster[srcCard].CanAttack = true;
                }
                // AttCtrBase takes the larger of the Multistrike and Randomstrike values when both
                // exist, or the positive one when only one does.
                int MS = vrs.Plrs[player].DeckMaster[srcCard].HasAbilID(Card.Multistrike);
                int RS = vrs.Plrs[player].DeckMaster[srcCard].HasAbilID(Card.Randomstrike);
                if (MS >= 0 || RS >= 0) {
                    if (MS >= 0 && RS >= 0) {
                        if (MS > RS) vrs.Plrs[player].DeckMaster[srcCard].AttCtrBase = Msc.RndEncr(MS);
                        else vrs.Plrs[player].DeckMaster[srcCard].AttCtrBase = Msc.RndEncr(RS);
                    } else {
                        if (MS > 0) vrs.Plrs[player].DeckMaster[srcCard].AttCtrBase = Msc.RndEncr(MS);
                        if (RS > 0) vrs.Plrs[player].DeckMaster[srcCard].AttCtrBase = Msc.RndEncr(RS);
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(41);
                    infotxt = srcName + " copies the stats and abilities of " + tarName + ".";
                }
                break;
            case 2089:
                // ctr stays 0 unless a ship in hand is found and marked, and it selects the
                // message.
                ctr = 0;
                if (vrs.Plrs[player].HandCtr() > 0) {
                    int sctr = 0;
                    int Hcrd = -1;
                    int cost = 999;
                    // Find the cheapest ship in hand.
                    for (int handIdx = 0; handIdx < vrs.Plrs[player].HandCtr(); handIdx++) {
                        int handCard = vrs.Plrs[player].Hand[handIdx];
                        if (handCard >= 0) {
                            if (vrs.Plrs[player].DeckMaster[handCard].CrdType == 1) {
                                sctr++;
                                cst = Msc.RndDecr(vrs.Plrs[player].DeckMaster[handCard].Eng1Cost) +
                                        Msc.RndDecr(vrs.Plrs[player].DeckMaster[handCard].Eng2Cost);
                                // The strict comparison keeps the first ship when costs tie.
                                if (cst < cost) {
                                    cost = cst;
                                    Hcrd = handIdx;
                                }
                            }
                        }
                    }
                    if (Hcrd >= 0 && sctr > 0) {
                        if (vrs.Plrs[player].Hand[Hcrd] >= 0) {
                            ctr = 1;
                            // Ability 17 with value 0 is written on the chosen hand card, and only
                            // player 0's hand is redrawn.
                            vrs.Plrs[player].DeckMaster[vrs.Plrs[player].Hand[Hcrd]].AbilModif(false,
                                    17, 0, -1, -1);
                            if (player == 0) {
                                // Hand cards sit on a 3-wide grid of 154-pixel cells, so index 4
                                // is drawn at x 156, y 156.
                                Crd.CrdRnd(Hcrd % 3 * 154 + 2, (int) Math.floor((float) Hcrd / 3) * 154 + 2,
                                        150, Hcrd, 5, vrs.BMD[106].Pmap);
                                Cmb.Draw106 = true;
                            }
                        }
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (ctr > 0) Snd.PlaySnd(41);
                    UI.FxInsert(player, 21, 18);
                    if (ctr == 0) infotxt = srcName + " its ability has no effect.";
                    else infotxt = srcName + " cloaks a ship in its owner's hand.";
                }
                break;
            case 2091:
                // Gives the target back its activatable use. No shield check is made here.
                vrs.Plrs[tarplr].DeckMaster[tarcrd].CanUseActi = true;
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    UI.FxInsert(tarplr, slc, 1);
                    Snd.PlaySnd(41);
                    infotxt = srcName + " enables " + tarName + " to use its activatable ability.";
                }
                break;
            case 2092:
                // The source always loses its attack, even when a shield absorbs the removal.
                vrs.Plrs[player].DeckMaster[srcCard].CanAttack = false;
                if (shield > 0 && TarOwner < 0) {
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                    shieldTrigger = true;
                    UI.FxInsert(tarplr, slc, 18);
                    if (simLvl < 0) Snd.PlaySnd(16);
                } else {
                    // Passing true with 5 as the last argument goes through AbilModif's remove
                    // path, and the target's play card then loses its HasActi flag.
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(true, -1, -1, -1, 5);
                    if (tarplr < 4) {
                        if (tarplr == 0) {
                            Crd.CrdRnd(vrs.Plrs[tarplr].PlayCards[slc].PreX, vrs.Plrs[tarplr]
                                            .PlayCards[slc].PreY, 120, (tarplr * 100) + slc, 6,
                                    vrs.BMD[107].Pmap);
                            Cmb.Draw107 = true;
                        }
                        if (tarplr == 1) {
                            Crd.CrdRnd(vrs.Plrs[tarplr].PlayCards[slc].PreX, vrs.Plrs[tarplr]
                                            .PlayCards[slc].PreY, 120, (tarplr * 100) + slc, 6,
                                    vrs.BMD[108].Pmap);
                            Cmb.Draw108 = true;
                        }
                    }
                    vrs.Plrs[tarplr].PlayCards[slc].HasActi = false;
                    UI.FxInsert(tarplr, slc, 6);
                    if (simLvl < 0) Snd.PlaySnd(16);
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (shieldTrigger)
                        infotxt = srcName + "'s abilty removes one shield from " + tarName + ".";
                    else infotxt = srcName + " removes the activatable ability from " + tarName + ".";
                }
                break;
            case 2093:
                // The tens digit is the energy reward and the units digit the number of top cards
                // to scrap. 32 scraps 2 cards for 3 energy.
                eng = (int) Math.floor((float) abVal * .1);
                int crds = abVal % 10;
                // With fewer cards than required nothing is scrapped, and eng is set to 0 to
                // select the no-effect message.
                if (vrs.Plrs[player].DeckCtr() >= crds) {
                    for (int k = 0; k < crds; k++) {
                        int topCard = vrs.Plrs[player].Deck[vrs.Plrs[player].DeckCtr() - 1];
                        vrs.Plrs[player].SetDeckCtr(vrs.Plrs[player].DeckCtr() - 1);
                        vrs.Plrs[player].Scrap[vrs.Plrs[player].ScrapCtr()] = topCard;
                        vrs.Plrs[player].SetScrapCtr(vrs.Plrs[player].ScrapCtr() + 1);
                    }
                    if (player < 4) Crd.ScrapRnd(player);
                    raceIdx = vrs.Plrs[player].DeckMaster[srcCard].MajRace - 1;
                    AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, raceIdx, eng);
                    UI.FxInsert(player, srcSlot, raceIdx + 9);
                    UI.FxInsert(player, 21, 6);
                    if (simLvl < 0) Snd.PlaySnd(1);
                    if (simLvl < 0) Snd.PlaySnd(17);
                    Proc.GlobalAuraCheck(21, player, 99, simLvl);
                } else eng = 0;
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (eng == 0) infotxt = srcName + "'s abilty has no effect.";
                    else infotxt = srcName + " generates " + eng + " energy.";
                }
                break;
            case 2094:
                // The source loses its attack whether or not an opposing ship is present.
                vrs.Plrs[player].DeckMaster[srcCard].CanAttack = false;
                UI.FxInsert(player, srcSlot, 6);
                if (simLvl < 0) Snd.PlaySnd(16);
                // As in case 2011, the victim is the opposing ship in the source's column. Its
                // defense drops by abVal unless the shield check spends a shield instead.
                if (vrs.Plrs[tarplr].Ships[srcSlot - 5] >= 0) {
                    tarcrd = vrs.Plrs[tarplr].Ships[srcSlot - 5];
                    if (shield > 0 && TarOwner < 0) {
                        vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                        if (simLvl < 0) {
                            vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                            infotxt = srcName + "'s abilty removes one shield from " + tarName + ".";
                        }
                    } else {
                        AblFnc.ShipHPupdater(player, tarplr, AblFnc.DamTyp_defense, 0, -abVal, tarcrd, srcSlot, srcCard, srcSlot);
                        if (simLvl < 0) {
                            vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                            infotxt = srcName + " lowers the defense of " + tarName + ".";
                        }
                    }
                } else {
                    if (simLvl < 0) {
                        vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " its abilty has no effect.";
                    }
                }
                break;
            case 2095:
                // Energy of the target card's major race is granted to the caster, not taken from
                // the target.
                int rc = vrs.Plrs[tarplr].DeckMaster[tarcrd].MajRace - 1;
                AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, rc, abVal);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    UI.FxInsert(player, srcSlot, rc + 9);
                    Snd.PlaySnd(17);
                    infotxt = srcName + " generates " + abVal + " energy.";
                }
                break;
            case 2096:
                // Adds abVal to ability 1215, or sets it when the stored value is 0 or below,
                // which includes an absent ability.
                int ab1215 = vrs.Plrs[player].DeckMaster[srcCard].HasAbilID(1215);
                int NewVal;
                if (ab1215 <= 0) NewVal = abVal;
                else NewVal = ab1215 + abVal;
                vrs.Plrs[player].DeckMaster[srcCard].AbilModif(false, 1215, NewVal, -1, -1);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    UI.FxInsert(player, srcSlot, 2);
                    Snd.PlaySnd(3);
                    if (ab1215 <= 0) infotxt = srcName + " gains a repair ability.";
                    else infotxt = srcName + " boosts its repair ability.";
                }
                break;
            case 2097:
                // Adds the tens digit to ability 1203, and the units digit raises the activation
                // cost. 21 adds 2 to the ability and 1 to the cost.
                int ab1203 = vrs.Plrs[player].DeckMaster[srcCard].HasAbilID(1203);
                if (ab1203 <= 0) NewVal = (int) Math.floor((float) abVal * .1);
                else NewVal = ab1203 + (int) Math.floor((float) abVal * .1);
                vrs.Plrs[player].DeckMaster[srcCard].AbilModif(false, 1203, NewVal, -1, -1);
                if (abVal % 10 > 0)
                    vrs.Plrs[player].DeckMaster[srcCard].ActiCost =
                            Msc.RndEncr(Msc.RndDecr(vrs.Plrs[player].
                                    DeckMaster[srcCard].ActiCost) + (abVal % 10));
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    UI.FxInsert(player, srcSlot, vrs.Plrs[player].DeckMaster[srcCard].MajRace + 9 -
                            1);
                    Snd.PlaySnd(19);
                    if (ab1203 <= 0) infotxt = srcName + " gains an energy generating ability.";
                    else infotxt = srcName + " boosts its energy generating ability.";
                }
                break;
            case 2098:
                // Add energy to every stock that is tied for the lowest amount.
                int lowest = 99999;
                // The first pass finds the lowest of the eight stocks and the second tops up each
                // stock tied at that value.
                for (engIdx = 0; engIdx < 8; engIdx++) {
                    if (Msc.RndDecr(vrs.Plrs[player].EngStock[engIdx]) < lowest)
                        lowest = Msc.RndDecr(vrs.Plrs[player].EngStock[engIdx]);
                }
                total = 0;
                // The tie check reads each stock before its own update, so raising one stock does
                // not affect the others. Two empty stocks with abVal 2 give a total of 4.
                for (engIdx = 0; engIdx < 8; engIdx++) {
                    if (Msc.RndDecr(vrs.Plrs[player].EngStock[engIdx]) == lowest) {
                        AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, engIdx, abVal);
                        total += abVal;
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(player, srcSlot, 17);
                    infotxt = srcName + " generates " + total + " energy.";
                }
                break;
            case 2099:
                // Tens digit up on attack, units digit down on defense: 31 gives +3 and -1.
                att = (int) Math.floor((float) abVal * 0.1);
                def = -(abVal % 10);
                AblFnc.ShipHPupdater(player, player, AblFnc.DamTyp_defense, att, def, srcCard, srcSlot, srcCard, srcSlot);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " gains " + att + " attack and loses " + (-def) + " defense.";
                }
                break;
            case 2100:
                // abVal is the ability ID to remove, and only IDs 7 and 12 get a message.
                vrs.Plrs[player].DeckMaster[srcCard].AbilModif(true, abVal, 0, -1, -1);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (abVal == 7) {
                        infotxt = srcName + " removes the immobile passive from itself.";
                        UI.FxInsert(player, srcSlot, 1);
                        Snd.PlaySnd(20);
                    }
                    if (abVal == 12) {
                        infotxt = srcName + " removes the unstable passive from itself.";
                        UI.FxInsert(player, srcSlot, 1);
                        Snd.PlaySnd(20);
                    }
                }
                break;
            case 2101:
                // The tens digit is paid from the owner's base, then each of the eight stocks
                // gains the units digit. 12 costs 1 HP and reports 16 energy.
                AblFnc.BaseHPupdater(player, player, AblFnc.DamTyp_hploss, (int) Math.floor((float) abVal * 0.1), srcCard, srcSlot);
                for (engIdx = 0; engIdx < 8; engIdx++) {
                    AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, engIdx, abVal % 10);
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(player, srcSlot, 17);
                    infotxt = srcName + " generates " + (abVal % 10 * 8) + " energy.";
                }
                break;
            case 2103:
                // Draws only when the hand is empty. h stays 0 after a draw, selecting the draw
                // message, while an empty deck sets it to -1.
                int h = vrs.Plrs[player].HandCtr();
                if (h == 0) {
                    if (vrs.Plrs[player].DeckCtr() > 0) {
                        vrs.Plrs[player].Hand[vrs.Plrs[player].HandCtr()] =
                                vrs.Plrs[player].Deck[vrs.Plrs[player].DeckCtr() - 1];
                        vrs.Plrs[player].Deck[vrs.Plrs[player].DeckCtr() - 1] = -1;
                        vrs.Plrs[player].SetDeckCtr(vrs.Plrs[player].DeckCtr() - 1);
                        h = vrs.Plrs[player].HandCtr();
                        // A human player in the live game goes through the hand animation and
                        // redraw. Everyone else has the hand count raised directly here.
                        if (!vrs.Plrs[player].AI && simLvl < 0) {
                            CmbFnc.HandAnimInit();
                            Crd.CrdRnd(h % 3 * 154 + 2, (int) Math.floor((float) h / 3) * 154 + 2,
                                    150, h, 5, vrs.BMD[106].Pmap);
                            Cmb.Draw106 = true;
                        } else vrs.Plrs[player].SetHandCtr(h + 1);
                    } else h = -1;
                }
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (h == 0) Snd.PlaySnd(2);
                    if (h == 0) infotxt = srcName + " draws a card.";
                    else infotxt = srcName + " its abilty has no effect.";
                }
                break;
            case 2104:
                // The tens digit is damage and the units digit a new Immobile value. It is written
                // when the current value is below it and not exactly 0, so an absent ability (-1)
                // also takes it.
                dam = (int) Math.floor((float) abVal * .1);
                int immob = vrs.Plrs[player].DeckMaster[srcCard].HasAbilID(Card.Immobile);
                int newImmob = abVal % 10;
                if (immob != 0 && immob < newImmob)
                    vrs.Plrs[player].DeckMaster[srcCard].AbilModif(false, 7, newImmob, -1, -1);
                UI.FxInsert(player, srcSlot, 6);
                AblFnc.ShipHPupdater(player, tarplr, AblFnc.DamTyp_damage, 0, dam, tarcrd, slc, srcCard, srcSlot);
                if (simLvl < 0) {
                    vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " deals " + dam + " damage to " + tarName + ".";
                    Snd.PlaySnd(16);
                }
                break;
            case 2105:
                // Scraps up to abVal of the target's top cards, capped by their deck size, with
                // one aura report per card. This case writes its message in copies too.
                if (vrs.Plrs[tarplr].DeckCtr() < abVal) abVal = vrs.Plrs[tarplr].DeckCtr();
                if (abVal > 0) {
                    for (int k = 0; k < abVal; k++) {
                        int topCard = vrs.Plrs[tarplr].Deck[vrs.Plrs[tarplr].DeckCtr() - 1];
                        vrs.Plrs[tarplr].SetDeckCtr(vrs.Plrs[tarplr].DeckCtr() - 1);
                        vrs.Plrs[tarplr].Scrap[vrs.Plrs[tarplr].ScrapCtr()] = topCard;
                        vrs.Plrs[tarplr].SetScrapCtr(vrs.Plrs[tarplr].ScrapCtr() + 1);
                        Proc.GlobalAuraCheck(21, tarplr, 99, simLvl);
                    }
                    if (tarplr < 4) Crd.ScrapRnd(tarplr);
                    if (abVal == 1)
                        infotxt = srcName + " scraps the top card of " + vrs.Plrs[tarplr].Name_POS +
                                " deck.";
                    else
                        infotxt = srcName + " scraps the top " + abVal + " cards of " + vrs.Plrs[tarplr].Name_POS +
                                " deck.";
                    UI.FxInsert(tarplr, 21, 6);
                    if (simLvl < 0) Snd.PlaySnd(1);
                } else {
                    infotxt = srcName + " its ability has no effect.";
                }
                break;
            case 2106:
                // The request is capped by the target's ship count, and ctr keeps that capped
                // number for the message.
                int destr = abVal;
                if (destr > vrs.Plrs[tarplr].ShipCtr()) destr = vrs.Plrs[tarplr].ShipCtr();
                ctr = destr;
                // Random slots are tried until the count reaches zero. Each hit on an occupied
                // slot counts, even when an Unwavering ship survives.
                while (destr > 0) {
                    int shipIdx = Cups.Prandom(0, 7, simLvl);
                    if (vrs.Plrs[tarplr].Ships[shipIdx] >= 0) {
                        UNW = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[shipIdx]]
                                .HasAbilID(Card.Unwavering);
                        if (UNW < 0) AblFnc.CardExitInit(tarplr, shipIdx + 5);
                        destr--;
                    }
                }
                if (ctr > 0) {
                    infotxt = srcName + " destroys " + ctr + " opposing ships.";
                } else {
                    infotxt = srcName + " its ability has no effect.";
                }
                break;
            case 2107:
                tardef = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef);
                // The ability fails when the target's defense is at least the source's attack plus
                // abVal. Attack 3, abVal 2 and defense 4 succeed.
                if (tardef >= (Msc.RndDecr(vrs.Plrs[player].DeckMaster[srcCard].CurrAtt) + abVal)) {
                    if (simLvl < 0) {
                        vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " its abilty has no effect.";
                    }
                } else {
                    // On success the source gets abilities 12 and 7 with value 0 before the target
                    // is destroyed, and an Unwavering target still costs the source this.
                    vrs.Plrs[player].DeckMaster[srcCard].AbilModif(false, 12, 0, -1, -1);
                    vrs.Plrs[player].DeckMaster[srcCard].AbilModif(false, 7, 0, -1, -1);
                    UI.FxInsert(player, srcSlot, 6);
                    if (simLvl < 0) Snd.PlaySnd(16);
                    UNW = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Unwavering);
                    if (UNW >= 0) {
                        if (simLvl < 0) {
                            vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                            infotxt = srcName + " its abilty has no effect.";
                        }
                    } else {
                        AblFnc.CardExitInit(tarplr, slc);
                        if (simLvl < 0) {
                            vrs.Plrs[player].PlayCards[srcSlot].AbilGlow = 650 * Cups.CombatAnimModif;
                            infotxt = srcName + " destroys " + vrs.Plrs[tarplr].DeckMaster[tarcrd].Name +
                                    ".";
                        }
                    }
                }
                break;
            default:
                Util.Trace("ERROR ", "ACTI ABIL HANDLER COULD NOT HANDLE ABIL ID " + abil + " (p=" + player +
                        ",c=" + srcCard + ",s=" + srcSlot + ")");
        }
        // Only the live game reports. The popup shows when the active player is not player 0, and
        // every message goes to the combat log with a "<tabs>" prefix.
        if (simLvl < 0) {
            if (vrs.ActPlr != 0) Cmb.InfoPopup(infotxt);
            Cups.ComLogUpdate("<tabs>" + infotxt);
        }
    }
}
