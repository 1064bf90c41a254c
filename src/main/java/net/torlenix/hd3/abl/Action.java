/*
 * Resolves the effect of one played card ability against the shared game state in vrs, both for
 * the live game and for the AI simulation layers. ActionABs works out the acting player's
 * simulation layer from the player index. It then decodes a packed target number into a target
 * player, slot and card, and maps variant ability IDs onto a shared base handler. One switch case
 * then changes player, card, energy and base state through AblFnc, Proc and Card methods. Sounds
 * and card redraws are mostly limited to the live layer, and the resulting info text is logged and
 * sometimes shown as a popup.
 */
package net.torlenix.hd3.abl;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.Snd;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.cardgen.CmbFnc;
import net.torlenix.hd3.render.Cmb;
import net.torlenix.hd3.render.Crd;
import net.torlenix.hd3.render.UI;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.vrs;

/**
 * Holds the static ability dispatcher and has no fields of its own; every read and write goes
 * through the static state in vrs and the helper classes.
 */
public class Action {
  /**
   * plr is the acting player (0 to 3 in the live game, 4 and above in a simulation layer) and
   * cardIdx indexes plr's DeckMaster. target packs player*100+slot and is negative when the
   * ability has no target. abVal is a packed value that most cases split into its tens digit and
   * units digit; slot is only passed on to the hp-loss calls.
   */
  public static void ActionABs(int plr, int cardIdx, int slot, int target, int abID, int abVal) {
    // Starts as the raw ID and is replaced below by a base handler ID when abID is a variant, so
    // the switch runs on abil while branches still test abID to tell variants apart.
    int abil = abID;
    // Shared scratch variable that many cases reuse for card indices, counts and race indices; it
    // carries no meaning from one case to another.
    int j = 0;
    // Stays -1 unless the target slot falls in the structure or ship range.
    int tarcrd = -1;
    // Holds the HasAbilID result for the target's shield; the clamps elsewhere (negative becomes
    // 0) show that a negative value means the card has no such ability.
    int shield = -1;
    boolean cloaked = false;
    boolean shieldTrigger = false;
    String infotxt = "";

    // Player indices of 4 and above belong to the AI simulation layers
    int simLvl = (int)Math.floor(plr / 4.0F) - 1;
    // First player index of the group of four in the same layer, used by the cases that sweep
    // every player. Worked example: plr 6 gives simLvl 0 and Poff 4, so players 4 to 7 are swept;
    // plr 2 gives simLvl -1 and Poff 0, the live players.
    int Poff = simLvl * 4 + 4;

    int tarplr;
    // With no explicit target the ability defaults to the acting player's opponent, picked the
    // same way as the local defopp and baseTar lookups in the cases below.
    if (target < 0) {
      if (simLvl < 0)
      {
        // In the live game only BtmPlr and TopPlr are paired, so the opponent is whichever of the
        // two plr is not.
        if (plr == vrs.BtmPlr) {
          tarplr = vrs.TopPlr;
        } else {
          tarplr = vrs.BtmPlr;
        }
      }
      else
      {
        // Each simulation layer records its own opponent index in SimOpp.
        tarplr = vrs.SimOpp[simLvl];
      }

    }
    else
    {
      // Worked example: target 107 decodes to player 1 here and slot 7 below.
      tarplr = (int)Math.floor(target / 100.0F);
    }

    int TarOwner;
    // Team membership is compared through tarplr % 4 so that a simulation player index maps onto
    // its live counterpart. TarOwner becomes 1 for a teammate and -1 for an opponent.
    if (vrs.Plrs[(tarplr % 4)].Team == vrs.Plrs[vrs.ActPlr].Team)
      TarOwner = 1;
    else
      TarOwner = -1;
    // The target's owner is compared with the active player vrs.ActPlr, not with plr; a match
    // marks the target as the active player's own card (0).
    if (tarplr % 4 == vrs.ActPlr) {
      TarOwner = 0;
    }
    // A negative target gives a negative remainder in Java (-1 % 100 is -1), so the lookups below
    // are skipped and tarcrd stays -1.
    int tarslt = target % 100;
    String tarName = "";
    if (tarslt >= 0) {
      // Slots 0 to 4 address the owner's structure row.
      if ((tarslt >= 0) && (tarslt <= 4)) {
        tarcrd = vrs.Plrs[tarplr].Structs[tarslt];
      }
      // Slots 5 to 11 address the ship row, offset by 5; slot 7, for example, reads Ships[2].
      if ((tarslt >= 5) && (tarslt <= 11)) {
        tarcrd = vrs.Plrs[tarplr].Ships[(tarslt - 5)];
      }if ((tarslt >= 0) && (tarslt <= 11)) {
        // Read for any card slot; the shield branches in several cases use it only when TarOwner
        // is -1.
        shield = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Shield);

        // A cloaked card's name is hidden when it belongs to an opponent or when an AI is acting,
        // and the cloaked flag also suppresses the stat redraws in cases 2449 and 2453.
        if (vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Cloaked) >= 0) {
          if ((TarOwner == -1) || (vrs.Plrs[plr].AI)) {
            cloaked = true;
            if ((tarslt >= 0) && (tarslt <= 4)) {
              tarName = "a cloaked structure";
            }
            if ((tarslt >= 5) && (tarslt <= 11)) {
              tarName = "a cloaked ship";
            }
          }
        } else {
          // Uncloaked targets are named directly. The name also serves as a match key in case
          // 2510.
          tarName = vrs.Plrs[tarplr].DeckMaster[tarcrd].Name;
        }
      }
    }

    // Common prefix for every info text built below.
    String PlrPlaysName = vrs.Plrs[plr].Name + " plays " + vrs.Plrs[plr].DeckMaster[cardIdx].Name;
    // Variant abilities share the handler of their base ability
    if (abID == 2405) {
      abil = 2404;
    }
    if (abID == 2427) {
      abil = 2412;
    }
    if (abID == 2429) {
      abil = 2404;
    }
    if (abID == 2430) {
      abil = 2406;
    }
    if (abID == 2431) {
      abil = 2409;
    }
    if (abID == 2433) {
      abil = 2400;
    }
    if (abID == 2434) {
      abil = 2421;
    }
    if (abID == 2442) {
      abil = 2412;
    }
    if (abID == 2445) {
      abil = 2400;
    }
    if (abID == 2454) {
      abil = 2414;
    }
    if (abID == 2455) {
      abil = 2412;
    }
    if (abID == 2456) {
      abil = 2404;
    }
    if (abID == 2463) {
      abil = 2461;
    }
    if (abID == 2464) {
      abil = 2409;
    }
    if (abID == 2469) {
      abil = 2412;
    }
    if (abID == 2479) {
      abil = 2416;
    }
    if (abID == 2480) {
      abil = 2443;
    }
    if (abID == 2482) {
      abil = 2444;
    }
    if (abID == 2483) {
      abil = 2444;
    }
    if (abID == 2485) {
      abil = 2416;
    }
    if (abID == 2487) {
      abil = 2400;
    }
    if (abID == 2489) {
      abil = 2414;
    }
    if (abID == 2491) {
      abil = 2404;
    }
    if (abID == 2501) {
      abil = 2400;
    }
    if (abID == 2504) {
      abil = 2409;
    }
    if (abID == 2507) {
      abil = 2407;
    }
    if (abID == 2509) {
      abil = 2414;
    }

    // The variant mapping above lets one case body serve several IDs; inside a case, tests on abID
    // select the variant's extra steps or replacement values.
    switch (abil) {
    case 2400: {
      // Base damage is abVal unchanged unless one of the variant branches below recomputes it.
      int dam = abVal;

      // Variants 2445 and 2501 add the player's stored energy of the card's race without consuming
      // it. MajRace 9 sums all eight stocks; otherwise the major stock is added, plus the minor
      // stock when MinRace is 1 to 8. Worked example: abVal 3 with 4 stored energy gives 7 damage,
      // and 2501 then halves that upward to 4.
      if ((abID == 2445) || (abID == 2501)) {
        if (vrs.Plrs[plr].DeckMaster[cardIdx].MajRace == 9) {
          for (int i = 0; i < 8; i++) {
            dam += Msc.RndDecr(vrs.Plrs[plr].EngStock[i]);
          }
        } else {
          dam += Msc.RndDecr(vrs.Plrs[plr].EngStock[(vrs.Plrs[plr].DeckMaster[cardIdx].MajRace - 1)]);
          if ((vrs.Plrs[plr].DeckMaster[cardIdx].MinRace >= 1) && (vrs.Plrs[plr].DeckMaster[cardIdx].MinRace <= 8)) {
            dam += Msc.RndDecr(vrs.Plrs[plr].EngStock[(vrs.Plrs[plr].DeckMaster[cardIdx].MinRace - 1)]);
          }
        }if (abID == 2501) {
          dam = (int)Math.ceil(dam * 0.5D);
        }
      }
      // Variant 2487 packs its values: tens digit is damage, units digit is energy gained in the
      // card's major race stock. abVal 42 gives 4 damage and 2 energy.
      if (abID == 2487) {
        dam = (int)Math.floor(abVal * 0.1D);
        j = vrs.Plrs[plr].DeckMaster[cardIdx].MajRace - 1;
        AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, j, abVal % 10);
        if (simLvl < 0) {
          Snd.PlaySnd(17);
        }
      }
      // The played card (cardIdx) is passed as the damage source; the target card and slot come
      // from the decoded target.
      AblFnc.ShipHPupdater(plr, tarplr, AblFnc.DamTyp_damage, 0, dam, tarcrd, tarslt, cardIdx, -1);
      // Variant 2433 also hits the opposing base with the same damage; the base owner comes from
      // the default-opponent rule, not from tarplr.
      if (abID == 2433) { int baseTar;
        if (simLvl < 0)
        {
          if (plr == vrs.BtmPlr) {
            baseTar = vrs.TopPlr;
          } else {
            baseTar = vrs.BtmPlr;
          }
        }
        else
        {
          baseTar = vrs.SimOpp[simLvl];
        }
        AblFnc.BaseHPupdater(plr, baseTar, AblFnc.DamTyp_damage, dam, cardIdx, -1);

        infotxt = PlrPlaysName + " and deals " + dam + " damage to " + tarName + " and to " + vrs.Plrs[tarplr].Name + ".";
      }
      else {
        if (abID == 2487)
          infotxt = PlrPlaysName + " and deals " + dam + " damage to " + tarName + " and gains energy.";
        else {
          infotxt = PlrPlaysName + " and deals " + dam + " damage to " + tarName + ".";
        }
      }break;
    }
    case 2401:
      // The shield absorbs the effect only when the target is an opponent's card. One shield is
      // removed and the disable below is skipped.
      if ((shield > 0) && (TarOwner < 0)) {
        vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
        shieldTrigger = true;
        if (simLvl < 0) {
          Snd.PlaySnd(16);
        }
      } else {
        // Unwavering cards ignore the disable, but the info text below still reports it as
        // disabled.
        int unwavering = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Unwavering);
        if (unwavering < 0) {
          vrs.Plrs[tarplr].DeckMaster[tarcrd].CanAttack = false;
          vrs.Plrs[tarplr].DeckMaster[tarcrd].CanUseActi = false;
          // Each disable path in this method follows the flag changes with Proc.GlobalAuraCheck
          // code 20 for the affected slot.
          Proc.GlobalAuraCheck(20, tarplr, tarslt, simLvl);
          UI.FxInsert(tarplr, tarslt, 6);
          if (simLvl < 0) {
            Snd.PlaySnd(16);
          }
        }
      }
      if (shieldTrigger) {
        infotxt = PlrPlaysName + " and removes one shield from " + tarName + ".";
      }
      else {
        infotxt = PlrPlaysName + " and disables " + tarName + ".";
      }break;
    case 2402: {
      // Tens digit is immediate energy for the card's major race and units digit is added to that
      // race's base generation. abVal 31 gives 3 energy and 1 generation.
      int i = (int)Math.floor(abVal * 0.1D);
      j = vrs.Plrs[plr].DeckMaster[cardIdx].MajRace - 1;
      AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, j, i);
      if (simLvl < 0) {
        Snd.PlaySnd(19);
      }
      i = abVal % 10;
      // BaseEng entries are stored encoded, so the value is decoded, increased and encoded again;
      // every numeric state field in this method follows this read-modify-write pattern.
      vrs.Plrs[plr].BaseEng[j] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[plr].BaseEng[j]) + i);
      UI.FxInsert(plr, 21, j + 9);
      infotxt = PlrPlaysName + " and gains " + (int)Math.floor(abVal * 0.1F) + " energy " + "and " + abVal % 10 + " base energy generation.";
      break;
    }
    case 2403:
      // Seven ship slots are scanned, and every occupied one has CanAttack set, whatever its
      // current state.
      for (int i = 0; i < 7; i++) {
        if (vrs.Plrs[plr].Ships[i] >= 0) {
          vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Ships[i]].CanAttack = true;
          UI.FxInsert(plr, i + 5, 1);
        }
      }
      if (simLvl < 0) {
        Snd.PlaySnd(20);
      }
      infotxt = PlrPlaysName + " and enables all their ships to attack.";
      break;
    case 2404:
      // Same shield rule as case 2401: an enemy's shield is spent instead of applying the stat
      // change.
      if ((shield > 0) && (TarOwner < 0)) {
        vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
        infotxt = PlrPlaysName + " and removes one shield from " + tarName + ".";
        UI.FxInsert(tarplr, tarslt, 18);
      }
      else
      {
        // Tens digit is the attack gain and units digit the defense gain; abVal 32 gives +3 attack
        // and +2 defense.
        int att = (int)Math.floor(abVal * 0.1D);
        int def = abVal % 10;

        // Variant 2456 turns the defense gain into a loss capped so at least 1 defense remains.
        // Worked example: CurrDef 3 and units digit 5 cap def to 2, which becomes -2 and leaves 1.
        if (abID == 2456) {
          if (def > Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef) - 1) {
            def = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef) - 1;
          }
          def = -def;
        }
        // Variant 2491 ignores abVal and uses the acting player's hand size for both attack and
        // defense.
        if (abID == 2491) {
          att = vrs.Plrs[plr].HandCtr();
          def = att;
        }
        AblFnc.ShipHPupdater(plr, tarplr, AblFnc.DamTyp_defense, att, def, tarcrd, tarslt, cardIdx, -1);
        // After the buff, variant 2405 repairs the target by its full MaxDef.
        if (abID == 2405) {
          def = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].MaxDef);
          AblFnc.ShipHPupdater(plr, tarplr, AblFnc.DamTyp_repair, 0, def, tarcrd, tarslt, cardIdx, -1);
        }
        // Variant 2429 costs the acting player base HP of half of (2*att + def), rounded up: att 3
        // and def 2 cost 4.
        if (abID == 2429) {
          AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_hploss, (int)Math.ceil((att * 2 + def) * 0.5D), cardIdx, slot);
        }
        // The message is chosen by which of att and def ended positive; a negated defense (2456)
        // with zero attack falls through to the no-effect text.
        if ((att > 0) && (def > 0)) {
          infotxt = PlrPlaysName + " and increases the attack and defense of " + tarName + ".";
        } else {
          if (att > 0)
            infotxt = PlrPlaysName + " and increases the attack of " + tarName + ".";
          else if (def > 0)
            infotxt = PlrPlaysName + " and increases the defense of " + tarName + ".";
          else
            infotxt = PlrPlaysName + ", it has no effect.";
        } }break;
    case 2406: {
      // Damage to each opposing ship is abVal plus the number of ships the target player has in
      // play.
      int dam = vrs.Plrs[tarplr].ShipCtr() + abVal;
      if (abID == 2430) {
        // Variant 2430 uses the tens digit for ship damage and spends the units digit on the base;
        // abVal 23 gives 2 per ship and 3 to the base.
        dam = (int)Math.floor(abVal * 0.1D);
      }
      // When damage comes out zero or below, nothing is applied and the case reports no effect.
      if (dam > 0) {
        for (int i = 0; i < 7; i++) {
          if (vrs.Plrs[tarplr].Ships[i] >= 0) {
            AblFnc.ShipHPupdater(plr, tarplr, AblFnc.DamTyp_damage, 0, dam, vrs.Plrs[tarplr].Ships[i], i + 5, cardIdx, -1);
          }
        }
        if (abID == 2430) {
          AblFnc.BaseHPupdater(plr, tarplr, AblFnc.DamTyp_damage, abVal % 10, cardIdx, -1);
        }
        if (abID == 2430)
          infotxt = PlrPlaysName + " and deals " + dam + " damage to all opposing ships and " + abVal % 10 + " to opposing base.";
        else
          infotxt = PlrPlaysName + " and deals " + dam + " damage to all opposing ships.";
      }
      else {
        infotxt = PlrPlaysName + ", it has no effect.";
      }break;
    }
    case 2407: {
      // Unwavering targets are left in play; other targets go through CardExitInit.
      int unwavering = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Unwavering);
      if (unwavering >= 0) {
        infotxt = PlrPlaysName + ", it has no effect.";
      } else {
        AblFnc.CardExitInit(tarplr, tarslt);
        infotxt = PlrPlaysName + " and destroys " + tarName + ".";
      }break;
    }
    case 2408: {
      // tarcrd is read from the acting player's DeckMaster, not tarplr's; the two agree when the
      // target is one of the player's own cards.
      int dam = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[tarcrd].CurrAtt);
      int defopp;
      if (simLvl < 0)
      {
        if (plr == vrs.BtmPlr) {
          defopp = vrs.TopPlr;
        } else {
          defopp = vrs.BtmPlr;
        }
      }
      else
      {
        defopp = vrs.SimOpp[simLvl];
      }
      // The attacking card itself (tarcrd at tarslt) is passed as the damage source here, not the
      // played card.
      AblFnc.BaseHPupdater(plr, defopp, AblFnc.DamTyp_damage, dam, tarcrd, tarslt);
      // The index-7 ability change is paired with a buff of TurnStart timing and RemoveAbil type
      // for the same index.
      vrs.Plrs[plr].DeckMaster[tarcrd].AbilModif(false, 7, 0, -1, -1);
      vrs.Plrs[plr].DeckMaster[tarcrd].AddBuff(Card.BFtime_TurnStart, Card.BFtype_RemoveAbil, 7, 0, 0);
      if (simLvl < 0) {
        Snd.PlaySnd(16);
      }
      UI.FxInsert(plr, tarslt, 6);
      infotxt = PlrPlaysName + " and enables " + tarName + " to attack the opposing base.";
      break;
    }
    case 2409: {
      // The base version grants abVal energy only while the target player holds more cards than
      // the acting player; the draw at the end of the case runs in either branch.
      if (abID == 2409) {
        if (vrs.Plrs[tarplr].HandCtr() > vrs.Plrs[plr].HandCtr()) {
          j = vrs.Plrs[plr].DeckMaster[cardIdx].MajRace - 1;
          AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, j, abVal);
          infotxt = PlrPlaysName + " and gains " + abVal + " energy.";
          if (simLvl < 0) {
            Snd.PlaySnd(17);
          }
        }
        else if ((vrs.Plrs[plr].DeckCtr() > 0) && (vrs.Plrs[plr].HandCtr() < 8)) {
          infotxt = PlrPlaysName + " and draws a card.";
        } else {
          infotxt = PlrPlaysName + ", it has no effect.";
        }
      }
      // 2431 raises the player's own base HP by abVal before the common draw.
      if (abID == 2431) {
        AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_defense, abVal, cardIdx, -1);
        if ((vrs.Plrs[plr].DeckCtr() > 0) && (vrs.Plrs[plr].HandCtr() < 8))
          infotxt = PlrPlaysName + ", increases their base HP and draws a card.";
        else {
          infotxt = PlrPlaysName + " and increases their base HP.";
        }
      }
      // 2464 repairs the player's own base by abVal before the common draw.
      if (abID == 2464) {
        AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_repair, abVal, cardIdx, -1);
        if ((vrs.Plrs[plr].DeckCtr() > 0) && (vrs.Plrs[plr].HandCtr() < 8))
          infotxt = PlrPlaysName + ", repairs their base and draws a card.";
        else {
          infotxt = PlrPlaysName + " and repairs their base HP.";
        }
      }
      // 2504 marks the top deck card, then shields every own ship; the marked card is the one the
      // common draw below moves to hand.
      if (abID == 2504) {
        boolean drawn = false;
        int sCtr = 0;
        if (vrs.Plrs[plr].DeckCtr() > 0) {
          drawn = true;
          // The deck's top card sits at the last used index, DeckCtr - 1.
          j = vrs.Plrs[plr].Deck[(vrs.Plrs[plr].DeckCtr() - 1)];
          // Cards of CrdType 3 are drawn without the index-17 change.
          if (vrs.Plrs[plr].DeckMaster[j].CrdType != 3) {
            vrs.Plrs[plr].DeckMaster[j].AbilModif(false, 17, 0, -1, -1);
          }
        }
        if (abVal > 0) {
          for (int i = 0; i < 7; i++) {
            j = vrs.Plrs[plr].Ships[i];
            if (j >= 0) {
              sCtr++;
              // A missing or zero shield is set to abVal, while an existing one stacks; a ship
              // with 2 shields and abVal 1 ends at 3.
              int sld = vrs.Plrs[plr].DeckMaster[j].HasAbilID(Card.Shield);
              if (sld <= 0) {
                sld = abVal;
              } else {
                sld += abVal;
              }
              vrs.Plrs[plr].DeckMaster[j].AbilModif(false, 3, sld, -1, -1);
            }
          }

        }

        if ((drawn) && (sCtr > 0))
          infotxt = PlrPlaysName + ", draws a card and shields their ships.";
        else if (drawn)
          infotxt = PlrPlaysName + " and draws a card.";
        else if (sCtr > 0)
          infotxt = PlrPlaysName + " and shields their ships.";
        else {
          infotxt = PlrPlaysName + ", it has no effect.";
        }
        if ((simLvl < 0) && (sCtr > 0)) {
          Snd.PlaySnd(20);
        }
      }
      // Common draw for every 2409 variant: it only runs when the deck has cards and the hand
      // holds fewer than 8.
      if ((vrs.Plrs[plr].DeckCtr() <= 0) || (vrs.Plrs[plr].HandCtr() >= 8)) break;
      // The top card goes into the first free hand position, given by the current hand count, and
      // its deck position is cleared to -1.
      vrs.Plrs[plr].Hand[vrs.Plrs[plr].HandCtr()] = vrs.Plrs[plr].Deck[(vrs.Plrs[plr].DeckCtr() - 1)];
      vrs.Plrs[plr].Deck[(vrs.Plrs[plr].DeckCtr() - 1)] = -1;
      vrs.Plrs[plr].SetDeckCtr(vrs.Plrs[plr].DeckCtr() - 1);
      int h = vrs.Plrs[plr].HandCtr();
      // AI players and simulation layers bump the hand counter directly; for a human in the live
      // game the counter is left unchanged here and the hand animation is started instead.
      if ((vrs.Plrs[plr].AI) || (simLvl >= 0)) {
        vrs.Plrs[plr].SetHandCtr(h + 1);
      } else {
        CmbFnc.HandAnimInit();
        // Hand cards are laid out three per row on a 154 pixel grid with a 2 pixel margin; hand
        // position 4 renders at x 156, y 156.
        Crd.CrdRnd(h % 3 * 154 + 2, (int)Math.floor(h / 3.0) * 154 + 2, 150, h, 5, vrs.BMD[106].Pmap);
        Cmb.Draw106 = true;
      }
      if (simLvl < 0) {
        Snd.PlaySnd(2);
      }break;
    }
    case 2410: {
      // The target is one of the acting player's own ships together with its left and right
      // neighbours; ends of the row leave the missing neighbour at -1.
      int[] tgts = new int[3];
      tgts[0] = -1;
      tgts[1] = vrs.Plrs[plr].Ships[(tarslt - 5)];
      tgts[2] = -1;
      // Slot 5 is the leftmost ship, so it has no left neighbour; likewise slot 11 has no right
      // one.
      if (tarslt > 5) {
        tgts[0] = vrs.Plrs[plr].Ships[(tarslt - 6)];
      }
      if (tarslt < 11) {
        tgts[2] = vrs.Plrs[plr].Ships[(tarslt - 4)];
      }
      for (int i = 0; i < 3; i++) {
        if (tgts[i] >= 0) {
          // Each boosted ship also loses CanAttack for the turn; tarslt - 1 + i maps the three
          // entries back to board slots.
          AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, 0, abVal, tgts[i], tarslt - 1 + i, cardIdx, -1);
          vrs.Plrs[plr].DeckMaster[tgts[i]].CanAttack = false;
          UI.FxInsert(plr, tarslt - 1 + i, 6);
        }
      }
      if (simLvl < 0) {
        Snd.PlaySnd(16);
      }
      infotxt = PlrPlaysName + " and increases the defense of " + vrs.Plrs[plr].DeckMaster[tarcrd].Name + " and neighbours.";
      break;
    }
    case 2411:
      // Every active, living player in the current layer is swept, including the acting player's
      // own side.
      for (int pp = Poff; pp < Poff + 4; pp++) {
        if ((vrs.Plrs[pp].Active) && (vrs.Plrs[pp].Alive)) {
          for (int i = 0; i < 7; i++) {
            if (vrs.Plrs[pp].Ships[i] >= 0) {
              // j starts at -1 so that same-team ships skip the shield check and go straight to
              // the disable test.
              j = -1;
              if (vrs.Plrs[pp].Team != vrs.Plrs[plr].Team) {
                j = vrs.Plrs[pp].DeckMaster[vrs.Plrs[pp].Ships[i]].HasAbilID(Card.Shield);
                if (j > 0) {
                  vrs.Plrs[pp].DeckMaster[vrs.Plrs[pp].Ships[i]].AbilModif(false, 3, j - 1, -1, -1);
                  UI.FxInsert(pp, i + 5, 18);
                }
              }
              // An enemy ship that just lost a shield (j of 1 or more) is not disabled; only
              // unshielded ships are.
              if (j < 1) {
                int unwavering = vrs.Plrs[pp].DeckMaster[vrs.Plrs[pp].Ships[i]].HasAbilID(Card.Unwavering);
                if (unwavering < 0) {
                  vrs.Plrs[pp].DeckMaster[vrs.Plrs[pp].Ships[i]].CanAttack = false;
                  vrs.Plrs[pp].DeckMaster[vrs.Plrs[pp].Ships[i]].CanUseActi = false;
                  Proc.GlobalAuraCheck(20, pp, i + 5, simLvl);
                  UI.FxInsert(pp, i + 5, 6);
                }
              }
            }
          }
        }
      }
      if (simLvl < 0) {
        Snd.PlaySnd(16);
      }
      infotxt = PlrPlaysName + " and disables all ships in play.";
      break;
    case 2412: {
      int i;
      // Base version: energy of the card's major race equal to abVal plus the player's structure
      // count.
      if (abID == 2412) {
        i = abVal + vrs.Plrs[plr].StructCtr();
        j = vrs.Plrs[plr].DeckMaster[cardIdx].MajRace - 1;
        AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, j, i);
        infotxt = PlrPlaysName + " and gains " + i + " energy.";
        UI.FxInsert(plr, 21, j + 9);
        if (simLvl < 0) {
          Snd.PlaySnd(17);
        }
      }
      // 2427 drains abVal plus twice the acting player's ship count from the target, using type
      // index 8 of EngStockUpdater.
      if (abID == 2427) {
        int eng = abVal + vrs.Plrs[plr].ShipCtr() * 2;
        AblFnc.EngStockUpdater(tarplr, AblFnc.EngTyp_drain, 8, eng);
        infotxt = PlrPlaysName + " and drains energy from their opponent.";
        if (simLvl < 0) {
          Snd.PlaySnd(18);
        }
      }
      // 2442 adds 1 base HP on top of abVal for every own structure and ship that shares the
      // played card's major race, as either major or minor race.
      if (abID == 2442) {
        int bhp = abVal;
        for (i = 0; i < 5; i++) {
          j = vrs.Plrs[plr].Structs[i];
          if ((j >= 0) && ((vrs.Plrs[plr].DeckMaster[j].MajRace == vrs.Plrs[plr].DeckMaster[cardIdx].MajRace) || (vrs.Plrs[plr].DeckMaster[j].MinRace == vrs.Plrs[plr].DeckMaster[cardIdx].MajRace))) {
            bhp++;
          }
        }
        for (i = 0; i < 7; i++) {
          j = vrs.Plrs[plr].Ships[i];
          if ((j >= 0) && ((vrs.Plrs[plr].DeckMaster[j].MajRace == vrs.Plrs[plr].DeckMaster[cardIdx].MajRace) || (vrs.Plrs[plr].DeckMaster[j].MinRace == vrs.Plrs[plr].DeckMaster[cardIdx].MajRace))) {
            bhp++;
          }
        }
        AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_defense, bhp, cardIdx, -1);
        infotxt = PlrPlaysName + " and increases their base HP.";
      }

      // 2455 counts matching cards the same way, halves upward and adds abVal, then uses that
      // amount both to repair its own base and to damage the target's base. Three matches and
      // abVal 2 give 4.
      if (abID == 2455) {
        int amnt = 0;
        int maj = vrs.Plrs[plr].DeckMaster[cardIdx].MajRace;
        for (i = 0; i < 5; i++) {
          j = vrs.Plrs[plr].Structs[i];
          if ((j >= 0) && ((vrs.Plrs[plr].DeckMaster[j].MajRace == maj) || (vrs.Plrs[plr].DeckMaster[j].MinRace == maj)))
          {
            amnt++;
          }
        }
        for (i = 0; i < 7; i++) {
          j = vrs.Plrs[plr].Ships[i];
          if ((j >= 0) && ((vrs.Plrs[plr].DeckMaster[j].MajRace == maj) || (vrs.Plrs[plr].DeckMaster[j].MinRace == maj)))
          {
            amnt++;
          }
        }
        amnt = (int)Math.ceil(amnt * 0.5D) + abVal;
        AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_repair, amnt, cardIdx, -1);
        AblFnc.BaseHPupdater(plr, tarplr, AblFnc.DamTyp_damage, amnt, cardIdx, -1);
        infotxt = PlrPlaysName + ", repairs their base and deals damage to opponent.";
      }
      // 2469 applies the tens and units digits as attack and defense to own ships sharing the
      // card's major race.
      if (abID == 2469) {
        int att = (int)Math.floor(abVal * 0.1D);
        int def = abVal % 10;
        int maj = vrs.Plrs[plr].DeckMaster[cardIdx].MajRace;
        for (i = 0; i < 7; i++) {
          j = vrs.Plrs[plr].Ships[i];
          if ((j >= 0) && ((vrs.Plrs[plr].DeckMaster[j].MajRace == maj) || (vrs.Plrs[plr].DeckMaster[j].MinRace == maj)))
          {
            AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, att, def, j, i + 5, cardIdx, -1);
          }
        }
        if ((att > 0) && (def > 0))
          infotxt = PlrPlaysName + " and increases the attack and defense of their ships.";
        else if (att > 0) {
          infotxt = PlrPlaysName + " and increases the attack of their ships.";
        }
        else {
          infotxt = PlrPlaysName + " and increases the defense of their ships.";
        }
      }
      // Every 2412 variant ends by counting remaining copies of the played card (same CardID) in
      // the player's deck.
      int crdID = vrs.Plrs[plr].DeckMaster[cardIdx].CardID;
      int dctr = vrs.Plrs[plr].DeckCtr();
      j = 0;
      for (i = 0; i < dctr; i++) {
        if (vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Deck[i]].CardID == crdID) {
          j++;
        }
      }
      // The index-5 change with value 12 is applied to the played card only when no copy is left
      // in the deck.
      if (j == 0) {
        vrs.Plrs[plr].DeckMaster[cardIdx].AbilModif(false, 5, 12, -1, -1);
      }
      break;
    }
    case 2413: {
      int unwavering = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Unwavering);
      if (unwavering >= 0) {
        infotxt = PlrPlaysName + ", it has no effect.";
      } else {
        AblFnc.CardExitInit(tarplr, tarslt);
        // The card's stats are still read through tarcrd after CardExitInit. The owner is refunded
        // half of the first cost, rounded up (5 refunds 3), into the major race stock.
        int i = (int)Math.ceil(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].Eng1Cost) * 0.5D);
        if (i > 0) {
          j = vrs.Plrs[tarplr].DeckMaster[tarcrd].MajRace;
          AblFnc.EngStockUpdater(tarplr, AblFnc.EngTyp_gain, j - 1, i);
          UI.FxInsert(tarplr, 21, j + 9 - 1);
        }
        if (simLvl < 0) {
          Snd.PlaySnd(17);
        }
        // Half of the second cost goes to the minor race stock, and is skipped when the card has
        // no minor race (0).
        i = (int)Math.ceil(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].Eng2Cost) * 0.5D);
        if (i > 0) {
          j = vrs.Plrs[tarplr].DeckMaster[tarcrd].MinRace;
          if (j > 0) {
            AblFnc.EngStockUpdater(tarplr, AblFnc.EngTyp_gain, j - 1, i);
          }
        }
        infotxt = PlrPlaysName + " and destroys " + tarName + ".";
      }break;
    }
    case 2414: {
      // Base version repairs the own base by abVal; 2454 multiplies it by the target's hand size
      // and 2489 adds the player's deck size instead.
      int rep = abVal;
      if (abID == 2454) {
        rep = vrs.Plrs[tarplr].HandCtr() * abVal;
      }
      if (abID == 2489) {
        rep = vrs.Plrs[plr].DeckCtr() + abVal;
      }
      if (abID == 2509) {
        rep = (int)Math.floor(abVal * 0.1D);
        // 2509 repairs by the tens digit and adds the units digit to entry 2 of the player's
        // Resist array.
        vrs.Plrs[plr].Resist[2] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[plr].Resist[2]) + abVal % 10);
        UI.FxInsert(plr, 21, 8);
        if (simLvl < 0) {
          Snd.PlaySnd(20);
        }
      }
      AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_repair, rep, cardIdx, -1);
      infotxt = PlrPlaysName + " and repairs their base.";
      break;
    }
    case 2415:
      // Drains abVal from the target using type index 8.
      AblFnc.EngStockUpdater(tarplr, AblFnc.EngTyp_drain, 8, abVal);
      infotxt = PlrPlaysName + " and drains energy from their opponent.";
      if (simLvl < 0) {
        Snd.PlaySnd(18);
      }break;
    case 2416:
      // Same enemy-shield rule as case 2401.
      if ((shield > 0) && (TarOwner < 0)) {
        vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
        infotxt = PlrPlaysName + " and removes one shield from " + tarName + ".";
        UI.FxInsert(tarplr, tarslt, 18);
        if (simLvl < 0) {
          Snd.PlaySnd(16);
        }
      }
      else
      {
        // Tens digit lowers attack and units digit lowers defense; they are negated when passed
        // below.
        int att = (int)Math.floor(abVal * 0.1D);
        int def = abVal % 10;
        // 2479 lowers only defense, by the whole of abVal.
        if (abID == 2479) {
          att = 0;
          def = abVal;
        }
        // 2485 also disables a non-Unwavering target, then applies the index-17 change through the
        // first-flag-true form of AbilModif regardless of Unwavering.
        if (abID == 2485) {
          int unwavering = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Unwavering);
          if (unwavering < 0) {
            vrs.Plrs[tarplr].DeckMaster[tarcrd].CanAttack = false;
            vrs.Plrs[tarplr].DeckMaster[tarcrd].CanUseActi = false;
            Proc.GlobalAuraCheck(20, tarplr, tarslt, simLvl);
            UI.FxInsert(tarplr, tarslt, 6);
            if (simLvl < 0) {
              Snd.PlaySnd(16);
            }
          }
          vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(true, 17, -1, -1, -1);
        }
        AblFnc.ShipHPupdater(plr, tarplr, AblFnc.DamTyp_defense, -att, -def, tarcrd, tarslt, cardIdx, -1);
        if ((att > 0) && (def > 0))
          infotxt = PlrPlaysName + " and lowers the attack and defense of " + tarName + ".";
        else if (att > 0) {
          infotxt = PlrPlaysName + " and lowers the attack of " + tarName + ".";
        }
        else if (def > 0) {
          infotxt = PlrPlaysName + " and lowers the defense of " + tarName + ".";
        }
        else {
          infotxt = PlrPlaysName + ", it has no effect.";
        }
      }break;
    case 2417:
      // Same enemy-shield rule as case 2401.
      if ((shield > 0) && (TarOwner < 0)) {
        vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
        infotxt = PlrPlaysName + " and removes one shield from " + tarName + ".";
        UI.FxInsert(tarplr, tarslt, 18);
      }
      else
      {
        // Tens digit is extra defense and units digit is extra Resist.
        int def = (int)Math.floor(abVal * 0.1D);
        int res = abVal % 10;
        if (def > 0) {
          AblFnc.ShipHPupdater(plr, tarplr, AblFnc.DamTyp_defense, 0, def, tarcrd, tarslt, cardIdx, -1);
        }
        if (res > 0) {
          // Resist stacks on any existing value; a card with Resist 2 given 3 ends at 5.
          j = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Resist);
          if (j < 0) {
            j = 0;
          }
          vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 1, j + res, -1, -1);
          UI.FxInsert(tarplr, tarslt, 8);
          if (simLvl < 0) {
            Snd.PlaySnd(20);
          }
        }
        // When both digits are zero no text is set, so the closing block neither logs nor shows
        // anything.
        if ((def > 0) && (res > 0))
          infotxt = PlrPlaysName + " and increases the resistance and defense of " + tarName + ".";
        else if (res > 0) {
          infotxt = PlrPlaysName + " and increases the resistance of " + tarName + ".";
        }
        else if (def > 0) {
          infotxt = PlrPlaysName + " and increases the defense of " + tarName + ".";
        }
      }break;
    case 2418: {
      // Every own ship loses the tens digit in defense, and the player earns the units digit in
      // energy per ship affected; three ships and abVal 12 cost 1 defense each and earn 6 energy.
      j = 0;
      int def = (int)Math.floor(abVal * 0.1D);
      int eng = abVal % 10;

      for (int i = 0; i < 7; i++) {
        if (vrs.Plrs[plr].Ships[i] >= 0) {
          j++;
          AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, 0, -def, vrs.Plrs[plr].Ships[i], i + 5, cardIdx, -1);
        }
      }
      if (j > 0) {
        AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, vrs.Plrs[plr].DeckMaster[cardIdx].MajRace - 1, j * eng);
        infotxt = PlrPlaysName + " and receives energy.";
        UI.FxInsert(plr, 21, vrs.Plrs[plr].DeckMaster[cardIdx].MajRace + 9 - 1);
        if (simLvl < 0) {
          Snd.PlaySnd(17);
        }
      } else {
        infotxt = PlrPlaysName + " and lowers the defense of their ships.";
      }break;
    }
    case 2419:
      // Passes a negative defense amount to lower the target base's HP.
      AblFnc.BaseHPupdater(plr, tarplr, AblFnc.DamTyp_defense, -abVal, cardIdx, -1);
      infotxt = PlrPlaysName + " and lowers the HP of the opposing base.";
      break;
    case 2420: {
      // Tens digit is granted to both the major and the minor race stocks; units digit is drained
      // from the target.
      int eng = (int)Math.floor(abVal * 0.1D);
      j = vrs.Plrs[plr].DeckMaster[cardIdx].MajRace - 1;
      AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, j, eng);
      j = vrs.Plrs[plr].DeckMaster[cardIdx].MinRace - 1;
      // A card without a minor race (MinRace 0) sends the second grant to type index 8.
      if (j < 0) {
        j = 8;
      }
      AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, j, eng);
      UI.FxInsert(plr, 21, 17);
      int i = abVal % 10;
      // The drain call is made even when the units digit is zero; only the message depends on it.
      AblFnc.EngStockUpdater(tarplr, AblFnc.EngTyp_drain, 8, i);
      if (i > 0)
        infotxt = PlrPlaysName + ", receives " + eng + " energy and drains energy from their opponent.";
      else {
        infotxt = PlrPlaysName + " and receives " + eng + " energy.";
      }
      if (simLvl < 0) {
        Snd.PlaySnd(17);
      }
      if (simLvl < 0) {
        Snd.PlaySnd(18);
      }break;
    }
    case 2421: {
      // 2434 first removes the targeted card, then buffs the player's ships like the base version.
      if (abID == 2434) {
        AblFnc.CardExitInit(tarplr, tarslt);
      }
      int att = (int)Math.floor(abVal * 0.1D);
      int def = abVal % 10;

      for (int i = 0; i < 7; i++) {
        if (vrs.Plrs[plr].Ships[i] >= 0) {
          AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, att, def, vrs.Plrs[plr].Ships[i], i + 5, cardIdx, -1);
        }
      }
      // As in case 2417, zero in both digits leaves the info text empty.
      if ((att > 0) && (def > 0))
        infotxt = PlrPlaysName + " and increases the attack and defense of their ships.";
      else if (att > 0) {
        infotxt = PlrPlaysName + " and increases the attack of their ships.";
      }
      else if (def > 0) {
        infotxt = PlrPlaysName + " and increases the defense of their ships.";
      }break;
    }
    case 2422:
      // The repair amount is abVal plus the player's ship count and is applied to each own ship
      // and the own base.
      j = abVal + vrs.Plrs[plr].ShipCtr();
      if (j > 0) {
        for (int i = 0; i < 7; i++) {
          if (vrs.Plrs[plr].Ships[i] >= 0) {
            AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_repair, 0, j, vrs.Plrs[plr].Ships[i], i + 5, cardIdx, -1);
          }
        }
        AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_repair, j, cardIdx, -1);
        infotxt = PlrPlaysName + " and repairs their ships and base.";
      } else {
        infotxt = PlrPlaysName + ", it has no effect.";
      }break;
    case 2423: {
      // The target is an own ship; it gains half its MaxDef (rounded down) in defense and loses
      // abVal attack.
      int def = (int)Math.floor(Msc.RndDecr(vrs.Plrs[plr].DeckMaster[tarcrd].MaxDef) * 0.5D);
      AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, -abVal, def, tarcrd, tarslt, cardIdx, -1);

      infotxt = PlrPlaysName + " and increases the defense of " + vrs.Plrs[plr].DeckMaster[tarcrd].Name + ".";
      break;
    }
    case 2424: {
      // Base HP gain grows with the number of cards in the player's scrap.
      int def = abVal + vrs.Plrs[plr].ScrapCtr();
      if (def > 0) {
        AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_defense, def, cardIdx, -1);
        infotxt = PlrPlaysName + " and increases their base HP.";
      } else {
        infotxt = PlrPlaysName + ", it has no effect.";
      }break;
    }
    case 2425: {
      // This case splits abVal by hundreds: abVal 315 deals 3 damage to the target and repairs the
      // own base by 15.
      int dam = (int)Math.floor(abVal * 0.01D);
      int rep = abVal % 100;

      AblFnc.ShipHPupdater(plr, tarplr, AblFnc.DamTyp_damage, 0, dam, tarcrd, tarslt, cardIdx, -1);
      AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_repair, rep, cardIdx, -1);

      infotxt = PlrPlaysName + ", deals " + dam + " damage to " + tarName + " and repairs their base.";
      break;
    }
    case 2426: {
      // val is abVal plus the targeted own ship's attack; that much attack is converted into
      // defense, and the target gains the same amount of Retaliate on top of any existing value.
      int val = abVal + Msc.RndDecr(vrs.Plrs[plr].DeckMaster[tarcrd].CurrAtt);
      if (val > 0) {
        AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, -val, val, tarcrd, tarslt, cardIdx, -1);

        j = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Retaliate);
        if (j < 0) {
          j = 0;
        }
        vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 2, j + val, -1, -1);

        UI.FxInsert(tarplr, tarslt, 19);
        infotxt = PlrPlaysName + " and increases the defense and retaliation of " + tarName + ".";
        if (simLvl < 0) {
          Snd.PlaySnd(41);
        }
      }
      else {
        infotxt = PlrPlaysName + ", it has no effect.";
      }break;
    }
    case 2428: {
      // Number of discards requested; reduced to 1 below when abVal exceeds 1.
      int crds = abVal;
      int hCtr = vrs.Plrs[tarplr].HandCtr();
      int sCtr = vrs.Plrs[tarplr].ScrapCtr();
      int ctr2 = 0;
      int i;
      // The hand counter is replaced by the count of occupied hand slots whenever it is larger, so
      // the random pick below stays within real cards.
      for (i = 0; i < 8; i++) {
        if (vrs.Plrs[tarplr].Hand[i] >= 0) {
          ctr2++;
        }
      }
      if ((ctr2 != hCtr) &&
        (hCtr > ctr2)) {
        hCtr = ctr2;
      }

      int nodraw = 0;
      // Requests above one card instead lower the target's DrawCard counter by abVal - 1, floored
      // at 0, and discard only one card. abVal 3 with DrawCard 1 leaves 0.
      if (crds > 1) {
        nodraw = abVal - 1;
        int dCtr = Msc.RndDecr(vrs.Plrs[tarplr].DrawCard);
        dCtr -= nodraw;
        if (dCtr < 0) {
          dCtr = 0;
        }
        vrs.Plrs[tarplr].DrawCard = Msc.RndEncr(dCtr);
        crds = 1;
      }

      int dctr = 0;
      if (hCtr > 0) {
        for (i = 0; i < crds; i++) {
          // Picks a random hand position below hCtr and retries until it finds an occupied one.
          j = Cups.Prandom(0, hCtr, simLvl);
          while (vrs.Plrs[tarplr].Hand[j] < 0) {
            j = Cups.Prandom(0, hCtr, simLvl);
          }
          // Protected cards stay in hand, but the pick still counts as one of the requested
          // discards.
          if (vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Hand[j]].HasAbilID(Card.Protected) < 0) {
            // Discarded cards are appended to the scrap after its current end, offset by the loop
            // counter.
            vrs.Plrs[tarplr].Scrap[(sCtr + i)] = vrs.Plrs[tarplr].Hand[j];
            vrs.Plrs[tarplr].Hand[j] = -1;
            if (simLvl < 0) {
              Snd.PlaySnd(1);
            }
            dctr++;
          }
        }
      }

      if (dctr > 0) {
        vrs.Plrs[tarplr].SetScrapCtr(sCtr + crds);
        if (simLvl < 0) {
          Crd.ScrapRnd(tarplr);
        }
        // Player 0's hand is redrawn slot by slot; any other player has the hand counter lowered
        // and the AI hand reordered to close the gap.
        if (tarplr == 0) {
          CmbFnc.HandAnimInit();
          for (i = 0; i < 8; i++) {
            if (vrs.Plrs[tarplr].Hand[i] >= 0) {
              Crd.CrdRnd(i % 3 * 154 + 2, (int)Math.floor(i / 3.0) * 154 + 2, 150, i, 5, vrs.BMD[106].Pmap);
              Cmb.Draw106 = true;
            }
          }
        }
        else {
          vrs.Plrs[tarplr].SetHandCtr(hCtr - crds);
          CmbFnc.HandReOrderAi(tarplr);
        }
      }

      if (dctr > 0) {
        infotxt = PlrPlaysName + " and forces " + vrs.Plrs[tarplr].Name + " to discard a card.";
        // Discards report code 21 with slot 99 to GlobalAuraCheck, the same call the mill cases
        // use for each card milled.
        Proc.GlobalAuraCheck(21, tarplr, 99, simLvl);
        UI.FxInsert(tarplr, 21, 6);
      } else if (nodraw > 0) {
        infotxt = PlrPlaysName + " and lowers " + vrs.Plrs[tarplr].Name_POS + " draw counter.";
      } else {
        infotxt = PlrPlaysName + ", it has no effect.";
      }break;
    }
    case 2432:
      // Grants abVal to each of the eight stock types, so the total reported is abVal * 8.
      for (int i = 0; i < 8; i++) {
        AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, i, abVal);
      }
      UI.FxInsert(plr, 21, 17);
      infotxt = PlrPlaysName + " and generates " + abVal * 8 + " energy.";
      if (simLvl < 0) {
        Snd.PlaySnd(17);
      }break;
    case 2435: {
      // Tens digit is damage per ship and structure the target has, plus the units digit; abVal 23
      // against 4 ships and 1 structure deals 13.
      int dam = (int)Math.floor(abVal * 0.1D) * (vrs.Plrs[tarplr].ShipCtr() + vrs.Plrs[tarplr].StructCtr()) + abVal % 10;

      AblFnc.BaseHPupdater(plr, tarplr, AblFnc.DamTyp_damage, dam, cardIdx, -1);

      infotxt = PlrPlaysName + " and deals " + dam + " damage to " + vrs.Plrs[tarplr].Name + ".";
      break;
    }
    case 2436: {
      // Tens digit goes to Resist entry 2 and units digit to Retal entry 2 of the player.
      int i = (int)Math.floor(abVal * 0.1D);
      vrs.Plrs[plr].Resist[2] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[plr].Resist[2]) + i);
      i = abVal % 10;
      vrs.Plrs[plr].Retal[2] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[plr].Retal[2]) + i);

      UI.FxInsert(plr, 21, 8);
      UI.FxInsert(plr, 21, 19);

      infotxt = PlrPlaysName + " and temporarily increases their base resist and retaliation.";
      if (simLvl < 0) {
        Snd.PlaySnd(20);
      }break;
    }
    case 2437:
      // Tens digit raises base HP and units digit raises base generation of the card's major race.
      AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_defense, (int)Math.floor(abVal * 0.1D), cardIdx, -1);

      j = vrs.Plrs[plr].DeckMaster[cardIdx].MajRace - 1;
      vrs.Plrs[plr].BaseEng[j] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[plr].BaseEng[j]) + abVal % 10);

      UI.FxInsert(plr, 21, j + 9);
      if (simLvl < 0) {
        Snd.PlaySnd(19);
      }
      infotxt = PlrPlaysName + " and gains " + (int)Math.floor(abVal * 0.1F) + " HP " + "and " + abVal % 10 + " base energy generation.";
      break;
    case 2438: {
      // Defense gain is abVal plus 1 for each own ship sharing the card's major race; the total
      // goes to every own ship and to the base.
      int def = abVal;
      for (int i = 0; i < 7; i++) {
        if ((vrs.Plrs[plr].Ships[i] >= 0) && ((vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Ships[i]].MajRace == vrs.Plrs[plr].DeckMaster[cardIdx].MajRace) || (vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Ships[i]].MinRace == vrs.Plrs[plr].DeckMaster[cardIdx].MajRace)))
        {
          def++;
        }
      }

      for (int i = 0; i < 7; i++) {
        if (vrs.Plrs[plr].Ships[i] >= 0) {
          AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, 0, def, vrs.Plrs[plr].Ships[i], i + 5, cardIdx, -1);
        }
      }
      AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_defense, def, cardIdx, -1);

      infotxt = PlrPlaysName + " and increases the defense of their ships and base.";
      break;
    }
    case 2439: {
      // Units digit is the own-ship gain and tens digit the opposing loss.
      int defGain = abVal % 10;
      int defLoss = (int)Math.floor(abVal * 0.1D);

      for (int i = 0; i < 7; i++)
      {
        if (vrs.Plrs[plr].Ships[i] >= 0) {
          AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, 0, defGain, vrs.Plrs[plr].Ships[i], i + 5, cardIdx, -1);
        }
        // The opposing ship is taken from the same lane index; a shield absorbs the loss by losing
        // one charge.
        if (vrs.Plrs[tarplr].Ships[i] >= 0) {
          j = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[i]].HasAbilID(Card.Shield);
          if (j > 0) {
            vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[i]].AbilModif(false, 3, j - 1, -1, -1);
          }
          else {
            AblFnc.ShipHPupdater(plr, tarplr, AblFnc.DamTyp_defense, 0, -defLoss, vrs.Plrs[tarplr].Ships[i], i + 5, cardIdx, -1);
          }
        }
      }
      infotxt = PlrPlaysName + ", increases the defense of their ships and lowers the defense of opposing ships.";
      break;
    }
    case 2440: {
      // Same three-ship neighbourhood as case 2410, but on the target player's row.
      int[] tgts = new int[3];
      tgts[0] = -1;
      tgts[1] = vrs.Plrs[tarplr].Ships[(tarslt - 5)];
      tgts[2] = -1;
      if (tarslt > 5) {
        tgts[0] = vrs.Plrs[tarplr].Ships[(tarslt - 6)];
      }
      if (tarslt < 11) {
        tgts[2] = vrs.Plrs[tarplr].Ships[(tarslt - 4)];
      }
      for (int i = 0; i < 3; i++) {
        if (tgts[i] < 0) {
          continue;
        }
        int sh = vrs.Plrs[tarplr].DeckMaster[tgts[i]].HasAbilID(Card.Shield);
        if (sh > 0) {
          vrs.Plrs[tarplr].DeckMaster[tgts[i]].AbilModif(false, 3, sh - 1, -1, -1);
          UI.FxInsert(tarplr, tarslt - 1 + i, 18);
          if (simLvl < 0) {
            Snd.PlaySnd(16);
          }
        }
        else {
          // Unshielded ships lose the tens digit in attack and the units digit in defense before
          // the disable check.
          AblFnc.ShipHPupdater(plr, tarplr, AblFnc.DamTyp_defense, -(int)Math.floor(abVal * 0.1D), -(abVal % 10), tgts[i], tarslt - 1 + i, cardIdx, -1);
          int unwavering = vrs.Plrs[tarplr].DeckMaster[tgts[i]].HasAbilID(Card.Unwavering);
          // Only CanAttack is cleared here; activated abilities stay usable, unlike the disable in
          // case 2401.
          if (unwavering < 0) {
            vrs.Plrs[tarplr].DeckMaster[tgts[i]].CanAttack = false;
            Proc.GlobalAuraCheck(20, tarplr, tarslt - 1 + i, simLvl);
            UI.FxInsert(tarplr, tarslt - 1 + i, 6);
            if (simLvl < 0) {
              Snd.PlaySnd(16);
            }
          }
        }
      }
      infotxt = PlrPlaysName + " and disables " + tarName + " and neighbours.";
      break;
    }
    case 2441: {
      // Every own structure without Unwavering is removed and adds abVal to the base repair; with
      // no such structure the repair is 0.
      int rep = 0;
      for (int i = 0; i < 5; i++) {
        if (vrs.Plrs[plr].Structs[i] >= 0) {
          int unwavering = vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Structs[i]].HasAbilID(Card.Unwavering);
          if (unwavering < 0) {
            rep += abVal;
            AblFnc.CardExitInit(plr, i);
          }
        }
      }
      AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_repair, rep, cardIdx, -1);
      infotxt = PlrPlaysName + " and repairs their base.";
      break;
    }
    case 2443:
      // Same enemy-shield rule as case 2401.
      if ((shield > 0) && (TarOwner < 0)) {
        vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
        infotxt = PlrPlaysName + " and removes one shield from " + tarName + ".";
        UI.FxInsert(tarplr, tarslt, 18);
        if (simLvl < 0) {
          Snd.PlaySnd(16);
        }
      }
      else
      {
        // Unless the card already has Recover, the index-5 change with value 10 is applied before
        // the card leaves play.
        int tarRec = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Recover);
        if (tarRec < 0) {
          vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 5, 10, -1, -1);
        }

        AblFnc.CardExitInit(tarplr, tarslt);

        infotxt = PlrPlaysName + " and returns " + tarName + " to deck.";
        UI.FxInsert(tarplr, tarslt, 6);
        if (simLvl < 0)
          Snd.PlaySnd(42);
      }break;
    case 2444: {
      // The base hit goes to the default opponent of the layer rather than to tarplr.
      int baseTar;
      if (simLvl < 0)
      {
        if (plr == vrs.BtmPlr) {
          baseTar = vrs.TopPlr;
        } else {
          baseTar = vrs.BtmPlr;
        }
      }
      else
      {
        baseTar = vrs.SimOpp[simLvl];
      }
      int dam = abVal;
      // 2482 scales damage by the target player's hand size, so an empty hand gives no effect.
      if (abID == 2482) {
        dam = abVal * vrs.Plrs[tarplr].HandCtr();
      }
      // 2483 repairs the own base by abVal regardless of the damage outcome.
      if (abID == 2483) {
        AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_repair, abVal, cardIdx, -1);
      }
      if (dam > 0) {
        AblFnc.BaseHPupdater(plr, baseTar, AblFnc.DamTyp_damage, dam, cardIdx, -1);

        if (abID == 2483) {
          infotxt = PlrPlaysName + ", repairs their base and deals " + dam + " damage to " + vrs.Plrs[tarplr].Name + ".";
        }
        else {
          infotxt = PlrPlaysName + " and deals " + dam + " damage to " + vrs.Plrs[tarplr].Name + ".";
        }
      } else {
        infotxt = PlrPlaysName + ", it has no effect.";
      }break;
    }
    case 2446:
      // The index-12 change is applied to the target whatever its slot.
      vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 12, 0, -1, -1);

      UI.FxInsert(tarplr, tarslt, 5);
      if (simLvl < 0) {
        Snd.PlaySnd(42);
      }
      // Ship slots 6 to 10 face structure positions 0 to 4 of the opponent (tarslt - 6); slots 5
      // and 11 have no facing structure.
      if ((tarslt >= 6) && (tarslt <= 10)) {
        int struct = tarslt - 6;
        int defopp;
        if (simLvl < 0)
        {
          if (plr == vrs.BtmPlr) {
            defopp = vrs.TopPlr;
          } else {
            defopp = vrs.BtmPlr;
          }
        }
        else
        {
          defopp = vrs.SimOpp[simLvl];
        }
        if (vrs.Plrs[defopp].Structs[struct] >= 0) {
          AblFnc.CardExitInit(defopp, struct);
          infotxt = PlrPlaysName + " and destroys " + vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Structs[struct]].Name + ".";
        } else {
          infotxt = PlrPlaysName + " and destabilizes " + tarName + ".";
        }
      } else {
        infotxt = PlrPlaysName + " and destabilizes " + tarName + ".";
      }break;
    case 2447: {
      // Adds abVal to the player's combat phase counter; the message pluralises above one.
      int i = Msc.RndDecr(vrs.Plrs[plr].CombatCtr);
      vrs.Plrs[plr].CombatCtr = Msc.RndEncr(i + abVal);

      infotxt = PlrPlaysName + " and gains " + abVal + " combat phase";
      if (abVal > 1)
        infotxt += "s.";
      else {
        infotxt += ".";
      }
      UI.FxInsert(plr, 21, 1);
      if (simLvl < 0) {
        Snd.PlaySnd(20);
      }break;
    }
    case 2448: {
      // Units digit repairs every own ship; tens digit repairs the base when positive.
      j = abVal % 10;
      int i;
      for (i = 0; i < 7; i++) {
        if (vrs.Plrs[plr].Ships[i] >= 0) {
          AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_repair, 0, j, vrs.Plrs[plr].Ships[i], i + 5, cardIdx, -1);
        }
      }
      i = (int)Math.floor(abVal * 0.1D);
      if (i > 0) {
        AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_repair, i, cardIdx, -1);
        infotxt = PlrPlaysName + " and repairs their ships and base.";
      } else {
        infotxt = PlrPlaysName + " and repairs their ships for " + j + ".";
      }break;
    }
    case 2449: {
      // Looks for a card with the target's CardID in the acting player's deck; a copy must exist
      // for anything to happen.
      int crdID = vrs.Plrs[tarplr].DeckMaster[tarcrd].CardID;
      int copy = -1;

      // The loop keeps overwriting copy, so the last match, closest to the deck top, is used.
      for (int i = 0; i < vrs.Plrs[plr].DeckCtr(); i++) {
        j = vrs.Plrs[plr].Deck[i];
        if (vrs.Plrs[plr].DeckMaster[j].CardID == crdID) {
          copy = i;
        }
      }
      if (copy >= 0) {
        j = vrs.Plrs[tarplr].DeckMaster[tarcrd].DataID;
        // The 74 template entries in the owner's DataMaster are searched for one with the target's
        // DataID.
        for (int i = 0; i < 74; i++) {
          if (vrs.Plrs[tarplr].DataMaster[i].DataID == j) {
            // Turn-state flags and the attack counter base are saved because CopyFromCard
            // overwrites them.
            int attctrbase = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].AttCtrBase);
            boolean firstturn = vrs.Plrs[tarplr].DeckMaster[tarcrd].FirstTurn;
            boolean hasusedacti = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasUsedActi;
            boolean canattack = vrs.Plrs[tarplr].DeckMaster[tarcrd].CanAttack;
            boolean canuseacti = vrs.Plrs[tarplr].DeckMaster[tarcrd].CanUseActi;
            boolean canuseauto = vrs.Plrs[tarplr].DeckMaster[tarcrd].CanUseAuto;
            boolean spawn = vrs.Plrs[tarplr].DeckMaster[tarcrd].Spawn;
            // The target is rebuilt from its template and its ability string parsed again.
            vrs.Plrs[tarplr].DeckMaster[tarcrd].CopyFromCard(vrs.Plrs[tarplr].DataMaster[i]);
            vrs.Plrs[tarplr].DeckMaster[tarcrd].ProcAbilString();
            vrs.Plrs[tarplr].DeckMaster[tarcrd].AttCtrBase = Msc.RndEncr(attctrbase);
            // Attack, defense and maximum defense return to the template values and all buffs are
            // cleared.
            vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt = vrs.Plrs[tarplr].DeckMaster[tarcrd].Attack;
            vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef = vrs.Plrs[tarplr].DeckMaster[tarcrd].Defense;
            vrs.Plrs[tarplr].DeckMaster[tarcrd].MaxDef = vrs.Plrs[tarplr].DeckMaster[tarcrd].Defense;
            vrs.Plrs[tarplr].DeckMaster[tarcrd].AttCtr = vrs.Plrs[tarplr].DeckMaster[tarcrd].AttCtrBase;
            vrs.Plrs[tarplr].DeckMaster[tarcrd].Buffs = "";
            vrs.Plrs[tarplr].DeckMaster[tarcrd].FirstTurn = firstturn;
            vrs.Plrs[tarplr].DeckMaster[tarcrd].HasUsedActi = hasusedacti;
            vrs.Plrs[tarplr].DeckMaster[tarcrd].CanAttack = canattack;
            vrs.Plrs[tarplr].DeckMaster[tarcrd].CanUseActi = canuseacti;
            vrs.Plrs[tarplr].DeckMaster[tarcrd].CanUseAuto = canuseauto;
            vrs.Plrs[tarplr].DeckMaster[tarcrd].Spawn = spawn;

            // Live-layer stat redraw; cloaked cards are not redrawn.
            if ((simLvl < 0) && (!cloaked)) {
              Crd.CrdAttDefField18((tarslt - 5) * 90 + 2, tarplr * 32 + 2, Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt), Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef), vrs.BMD[111].Pmap, true);

              Cmb.Draw111 = true;
            }
            if (simLvl < 0) {
              Snd.PlaySnd(3);
            }
            // This break leaves only the template search loop; the copy is still removed below.
            break;
          }
        }

        // The used copy moves from the deck into the acting player's scrap.
        vrs.Plrs[plr].Scrap[vrs.Plrs[plr].ScrapCtr()] = vrs.Plrs[plr].Deck[copy];
        vrs.Plrs[plr].SetScrapCtr(vrs.Plrs[plr].ScrapCtr() + 1);
        if (simLvl < 0) {
          Crd.ScrapRnd(plr);
        }
        vrs.Plrs[plr].SetDeckCtr(vrs.Plrs[plr].DeckCtr() - 1);

        // Cards above the copy shift down one position; with 10 cards and copy at 4, positions 5
        // to 9 move to 4 to 8 and position 9 is cleared.
        for (int i = copy; i < vrs.Plrs[plr].DeckCtr(); i++) {
          vrs.Plrs[plr].Deck[i] = vrs.Plrs[plr].Deck[(i + 1)];
        }
        vrs.Plrs[plr].Deck[vrs.Plrs[plr].DeckCtr()] = -1;

        infotxt = PlrPlaysName + " and restores " + tarName + ".";
      } else {
        infotxt = PlrPlaysName + ", it has no effect.";
      }break;
    }
    case 2450: {
      // Finds the own ship with the highest current attack; ties keep the first slot because the
      // test is strict.
      int max = -1;
      int plrship = -1;
      for (int i = 0; i < 7; i++) {
        j = vrs.Plrs[plr].Ships[i];
        if ((j >= 0) && (Msc.RndDecr(vrs.Plrs[plr].DeckMaster[j].CurrAtt) > max)) {
          max = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[j].CurrAtt);
          plrship = i;
        }
      }
      int oppship = -1;
      max = -1;
      for (int i = 0; i < 7; i++) {
        j = vrs.Plrs[tarplr].Ships[i];
        if ((j >= 0) && (Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[j].CurrAtt) > max)) {
          max = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[j].CurrAtt);
          oppship = i;
        }
      }
      // Nothing happens unless both sides have a ship; each chosen ship is removed unless it has
      // Unwavering.
      if ((plrship >= 0) && (oppship >= 0)) {
        int unwavering = vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Ships[plrship]].HasAbilID(Card.Unwavering);
        if (unwavering < 0) {
          AblFnc.CardExitInit(plr, plrship + 5);
        }
        unwavering = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[oppship]].HasAbilID(Card.Unwavering);
        if (unwavering < 0) {
          AblFnc.CardExitInit(tarplr, oppship + 5);
        }
        infotxt = PlrPlaysName + " and forces two ships to attack and destroy each other.";
      } else {
        infotxt = PlrPlaysName + ", it has no effect.";
      }break;
    }
    case 2451: {
      int unwavering = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Unwavering);
      if (unwavering >= 0) {
        infotxt = PlrPlaysName + ", it has no effect.";
      } else {
        // The base is repaired by the larger of the target's current defense and abVal.
        int rep = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef);
        if (rep < abVal) {
          rep = abVal;
        }
        AblFnc.CardExitInit(tarplr, tarslt);
        AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_repair, rep, cardIdx, -1);

        infotxt = PlrPlaysName + " and repairs their base.";
      }break;
    }
    case 2452: {
      // Damage equals the attacking own card's current attack, read before that card leaves play.
      int dam = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[tarcrd].CurrAtt);
      int defopp;
      if (simLvl < 0)
      {
        if (plr == vrs.BtmPlr) {
          defopp = vrs.TopPlr;
        } else {
          defopp = vrs.BtmPlr;
        }
      }
      else
      {
        defopp = vrs.SimOpp[simLvl];
      }
      AblFnc.BaseHPupdater(plr, defopp, AblFnc.DamTyp_damage, dam, tarcrd, tarslt);
      AblFnc.CardExitInit(tarplr, tarslt);

      // The mill count is clamped to the opponent's deck size.
      if (abVal > vrs.Plrs[defopp].DeckCtr()) {
        abVal = vrs.Plrs[defopp].DeckCtr();
      }
      if (abVal > 0) {
        for (int i = 0; i < abVal; i++) {
          // Each milled card moves from deck top to the scrap end, one at a time, with an aura
          // check per card.
          vrs.Plrs[defopp].Scrap[vrs.Plrs[defopp].ScrapCtr()] = vrs.Plrs[defopp].Deck[(vrs.Plrs[defopp].DeckCtr() - 1)];
          vrs.Plrs[defopp].Deck[(vrs.Plrs[defopp].DeckCtr() - 1)] = -1;
          vrs.Plrs[defopp].SetScrapCtr(vrs.Plrs[defopp].ScrapCtr() + 1);
          vrs.Plrs[defopp].SetDeckCtr(vrs.Plrs[defopp].DeckCtr() - 1);
          Proc.GlobalAuraCheck(21, defopp, 99, simLvl);
        }
        if (simLvl < 0) {
          Crd.ScrapRnd(defopp);
        }
        UI.FxInsert(defopp, 21, 6);
        if (simLvl < 0) {
          Snd.PlaySnd(1);
        }
      }
      infotxt = PlrPlaysName + " and enables " + tarName + " to attack the opposing base.";
      break;
    }
    case 2453: {
      // Applies the index-8 change to the target.
      vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 8, 0, -1, -1);
      if (simLvl < 0) {
        Snd.PlaySnd(20);
      }
      UI.FxInsert(tarplr, tarslt, 19);

      // The target's attack is capped at abVal.
      if (Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) > abVal) {
        vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt = Msc.RndEncr(abVal);
      }
      int hasacti = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasActi;
      // A card with an activated ability has it changed through AbilModif and the slot's HasActi
      // cleared.
      if (hasacti > 0) {
        vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(true, 0, 0, 0, 5);
        vrs.Plrs[tarplr].PlayCards[tarslt].HasActi = false;
        if (simLvl < 0) {
          // Only players 0 and 1 have their cards redrawn, using separate bitmaps.
          if (tarplr == 0) {
            Crd.CrdRnd(vrs.Plrs[tarplr].PlayCards[tarslt].PreX, vrs.Plrs[tarplr].PlayCards[tarslt].PreY, 120, tarplr * 100 + tarslt, 6, vrs.BMD[107].Pmap);
            Cmb.Draw107 = true;
          }

          if (tarplr == 1) {
            Crd.CrdRnd(vrs.Plrs[tarplr].PlayCards[tarslt].PreX, vrs.Plrs[tarplr].PlayCards[tarslt].PreY, 120, tarplr * 100 + tarslt, 6, vrs.BMD[108].Pmap);
            Cmb.Draw108 = true;
          }
        }
      }
      if ((simLvl < 0) && (!cloaked)) {
        Crd.CrdAttDefField18((tarslt - 5) * 90 + 2, tarplr * 32 + 2, Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt), Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef), vrs.BMD[111].Pmap, true);
        Cmb.Draw111 = true;
      }
      infotxt = PlrPlaysName + " and " + tarName + " becomes unblockable";
      break;
    }
    case 2457: {
      // Tens digit lowers attack and units digit lowers defense of every opposing ship; shielded
      // ships lose one shield instead.
      int att = (int)Math.floor(abVal * 0.1D);
      int def = abVal % 10;
      for (int i = 0; i < 7; i++) {
        if (vrs.Plrs[tarplr].Ships[i] >= 0) {
          j = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[i]].HasAbilID(Card.Shield);
          if (j > 0) {
            vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[i]].AbilModif(false, 3, j - 1, -1, -1);
          }
          else {
            AblFnc.ShipHPupdater(plr, tarplr, AblFnc.DamTyp_defense, -att, -def, vrs.Plrs[tarplr].Ships[i], i + 5, cardIdx, -1);
          }
        }
      }
      if ((att > 0) && (def > 0))
        infotxt = PlrPlaysName + " and lowers the attack and defense of opposing ships.";
      else if (att > 0) {
        infotxt = PlrPlaysName + " and lowers the attack of opposing ships.";
      }
      else {
        infotxt = PlrPlaysName + " and lowers the defense of opposing ships.";
      }break;
    }
    case 2458: {
      // Unwavering targets stay, but the neighbour and base damage below still apply.
      int unwavering = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Unwavering);
      if (unwavering < 0) {
        AblFnc.CardExitInit(tarplr, tarslt);
      }
      // Damage the ship in the next slot, if there is one
      if (tarslt < 11) {
        // Ships index tarslt - 4 is the lane to the right of the target, board slot tarslt + 1;
        // tens digit is its damage.
        j = vrs.Plrs[tarplr].Ships[(tarslt - 4)];
        if (j >= 0) {
          int i = (int)Math.floor(abVal * 0.1D);
          AblFnc.ShipHPupdater(plr, tarplr, AblFnc.DamTyp_damage, 0, i, j, tarslt + 1, cardIdx, -1);
        }
      }
      // Units digit damages the target player's base.
      AblFnc.BaseHPupdater(plr, tarplr, AblFnc.DamTyp_damage, abVal % 10, cardIdx, -1);

      infotxt = PlrPlaysName + " and destroys " + tarName + ".";
      break;
    }
    case 2459:
      // Requires at least one own ship; the combat counter is then zeroed even if the target
      // resists.
      if (vrs.Plrs[plr].ShipCtr() > 0) {
        int unwavering = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Unwavering);
        if (unwavering < 0) {
          AblFnc.CardExitInit(tarplr, tarslt);
          infotxt = PlrPlaysName + " and destroys " + tarName + ".";
        } else {
          infotxt = PlrPlaysName + ", it has no effect.";
        }
        vrs.Plrs[plr].CombatCtr = Msc.RndEncr(0);
        UI.FxInsert(plr, 21, 6);

        if (simLvl < 0) {
          Snd.PlaySnd(42);
        }
      } else {
        infotxt = PlrPlaysName + ", it has no effect.";
      }break;
    case 2460: {
      // Damage is the sacrificed own ship's current defense plus abVal, read before the ship
      // leaves play.
      int dam = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[tarcrd].CurrDef) + abVal;
      AblFnc.CardExitInit(plr, tarslt);

      int defopp;
      if (simLvl < 0)
      {
        if (plr == vrs.BtmPlr) {
          defopp = vrs.TopPlr;
        } else {
          defopp = vrs.BtmPlr;
        }
      }
      else
      {
        defopp = vrs.SimOpp[simLvl];
      }
      // The opposing ship in the same lane takes the damage.
      j = vrs.Plrs[defopp].Ships[(tarslt - 5)];
      if (j >= 0) {
        AblFnc.ShipHPupdater(plr, defopp, AblFnc.DamTyp_damage, 0, dam, j, tarslt, cardIdx, -1);
        infotxt = PlrPlaysName + ", destroys " + vrs.Plrs[plr].DeckMaster[tarcrd].Name + " and damages " + vrs.Plrs[defopp].DeckMaster[j].Name + ".";
      } else {
        infotxt = PlrPlaysName + " and destroys " + vrs.Plrs[plr].DeckMaster[tarcrd].Name + ".";
      }break;
    }
    case 2461: {
      // Adds abVal attack and enables attacking; only the base ID also applies the index-12
      // change, variant 2463 does not.
      int att = abVal;

      AblFnc.ShipHPupdater(plr, tarplr, AblFnc.DamTyp_defense, att, 0, tarcrd, tarslt, cardIdx, -1);
      vrs.Plrs[tarplr].DeckMaster[tarcrd].CanAttack = true;
      if (abID == 2461) {
        vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 12, 0, -1, -1);
      }
      UI.FxInsert(tarplr, tarslt, 1);
      if (simLvl < 0) {
        Snd.PlaySnd(20);
      }
      infotxt = PlrPlaysName + " and increases the attack of " + tarName + ".";
      break;
    }
    case 2462: {
      int unwavering = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Unwavering);
      if (unwavering >= 0) {
        infotxt = PlrPlaysName + ", it has no effect.";
      } else {
        // Energy gained is both of the target's costs plus abVal, read before the target leaves
        // play.
        int eng = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].Eng1Cost) + abVal + Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].Eng2Cost);
        AblFnc.CardExitInit(tarplr, tarslt);
        j = vrs.Plrs[plr].DeckMaster[cardIdx].MajRace - 1;
        AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, j, eng);
        UI.FxInsert(plr, 21, j + 9);
        if (simLvl < 0) {
          Snd.PlaySnd(17);
        }infotxt = PlrPlaysName + " and destroys " + tarName + " to gain " + eng + " energy.";
      }break;
    }
    case 2465:
      // Every own ship is repaired by half its MaxDef, rounded down.
      for (int i = 0; i < 7; i++) {
        if (vrs.Plrs[plr].Ships[i] >= 0) {
          j = (int)Math.floor(Msc.RndDecr(vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Ships[i]].MaxDef) * 0.5D);
          AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_repair, 0, j, vrs.Plrs[plr].Ships[i], i + 5, cardIdx, -1);
        }
      }
      // The combat counter drops by abVal, floored at 0.
      j = Msc.RndDecr(vrs.Plrs[plr].CombatCtr);
      if (abVal >= j)
        vrs.Plrs[plr].CombatCtr = Msc.RndEncr(0);
      else {
        vrs.Plrs[plr].CombatCtr = Msc.RndEncr(j - abVal);
      }
      UI.FxInsert(plr, 21, 6);
      infotxt = PlrPlaysName + " and repairs their ships.";
      if (simLvl < 0) {
        Snd.PlaySnd(42);
      }break;
    case 2466: {
      // Unwavering targets block the whole effect, including the area damage.
      int unwavering = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Unwavering);
      if (unwavering >= 0) {
        infotxt = PlrPlaysName + ", it has no effect.";
      }
      else {
        AblFnc.CardExitInit(tarplr, tarslt);
        int defopp;
        if (simLvl < 0)
        {
          if (plr == vrs.BtmPlr) {
            defopp = vrs.TopPlr;
          } else {
            defopp = vrs.BtmPlr;
          }
        }
        else
        {
          defopp = vrs.SimOpp[simLvl];
        }
        for (int i = 0; i < 7; i++) {
          j = vrs.Plrs[defopp].Ships[i];
          if (j >= 0) {
            AblFnc.ShipHPupdater(plr, defopp, AblFnc.DamTyp_damage, 0, abVal, j, i + 5, cardIdx, -1);
          }
        }
        infotxt = PlrPlaysName + " and damages all opposing ships.";
      }break;
    }
    case 2467: {
      // Unconditional version of case 2466's area damage: every ship of the default opponent takes
      // abVal.
      int defopp;
      if (simLvl < 0)
      {
        if (plr == vrs.BtmPlr) {
          defopp = vrs.TopPlr;
        } else {
          defopp = vrs.BtmPlr;
        }
      }
      else
      {
        defopp = vrs.SimOpp[simLvl];
      }
      for (int i = 0; i < 7; i++) {
        j = vrs.Plrs[defopp].Ships[i];
        if (j >= 0) {
          AblFnc.ShipHPupdater(plr, defopp, AblFnc.DamTyp_damage, 0, abVal, j, i + 5, cardIdx, -1);
        }
      }
      infotxt = PlrPlaysName + " and damages all opposing ships.";
      break;
    }
    case 2468:
      // All own ships may attack, and the combat counter is raised to abVal if lower.
      for (int i = 0; i < 7; i++) {
        j = vrs.Plrs[plr].Ships[i];
        if (j >= 0) {
          vrs.Plrs[plr].DeckMaster[j].CanAttack = true;
          UI.FxInsert(plr, i + 5, 1);
        }
      }
      j = Msc.RndDecr(vrs.Plrs[plr].CombatCtr);
      if (j < abVal) {
        vrs.Plrs[plr].CombatCtr = Msc.RndEncr(abVal);
        UI.FxInsert(plr, 21, 1);
      }
      if (simLvl < 0) {
        Snd.PlaySnd(20);
      }infotxt = PlrPlaysName + " and enables all their ships to attack.";
      break;
    case 2470:
      // Grants abVal using type index 8, which the message reports as random energy.
      AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, 8, abVal);
      UI.FxInsert(plr, 21, 17);
      infotxt = PlrPlaysName + " and gains random energy.";
      if (simLvl < 0) {
        Snd.PlaySnd(17);
      }break;
    case 2471: {
      // Left and right own neighbours of the target, each -1 when absent or at the row end.
      int[] ids = new int[2];
      ids[0] = -1;
      ids[1] = -1;
      if (tarslt > 5) {
        ids[0] = vrs.Plrs[plr].Ships[(tarslt - 6)];
      }
      if (tarslt < 11) {
        ids[1] = vrs.Plrs[plr].Ships[(tarslt - 4)];
      }
      int att = (int)Math.floor(abVal * 0.1D);
      int def = abVal % 10;
      // Each neighbour present adds its MaxDef to the defense gain; abVal 21 with neighbours of
      // MaxDef 3 and 4 gives +2 attack and +8 defense.
      for (int i = 0; i < 2; i++) {
        if (ids[i] >= 0) {
          def += Msc.RndDecr(vrs.Plrs[plr].DeckMaster[ids[i]].MaxDef);
          // i * 2 maps entry 0 to slot tarslt - 1 and entry 1 to slot tarslt + 1.
          AblFnc.CardExitInit(plr, tarslt - 1 + i * 2);
        }
      }
      AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, att, def, tarcrd, tarslt, cardIdx, -1);

      infotxt = PlrPlaysName + ", boosts " + tarName + " and destroys its neighbours.";
      break;
    }
    case 2472:
      // Trades abVal base HP for an extra turn.
      AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_hploss, abVal, cardIdx, slot);
      vrs.Plrs[plr].ExtraTurn = true;
      UI.FxInsert(plr, 21, 1);
      if (simLvl < 0) {
        Snd.PlaySnd(41);
      }infotxt = PlrPlaysName + " and gains an additional turn.";
      break;
    case 2473: {
      // Units digit of energy goes to the major race and again to the minor race; tens digit is
      // lost as base HP.
      int i = vrs.Plrs[plr].DeckMaster[cardIdx].MajRace;
      j = abVal % 10;
      AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, i - 1, j);
      i = vrs.Plrs[plr].DeckMaster[cardIdx].MinRace;
      // No minor race maps to 9, giving type index 8 for the second grant.
      if (i == 0) {
        i = 9;
      }
      AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, i - 1, j);
      UI.FxInsert(plr, 21, 17);
      if (simLvl < 0) {
        Snd.PlaySnd(17);
      }
      AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_hploss, (int)Math.floor(abVal * 0.1D), cardIdx, slot);
      infotxt = PlrPlaysName + " and gains energy.";
      break;
    }
    case 2474: {
      // Tens digit is the minimum and units digit the maximum of the random gains.
      int min = (int)Math.floor(abVal * 0.1D);
      int max = abVal % 10;
      for (int i = 0; i < 7; i++) {
        if (vrs.Plrs[plr].Ships[i] >= 0) {
          // The upper bound is given as max + 1, matching the other calls here that pass an array
          // length as the bound, so max itself is reachable; attack and defense are drawn
          // separately for each ship.
          int att = Cups.Prandom(min, max + 1, simLvl);
          int def = Cups.Prandom(min, max + 1, simLvl);
          AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, att, def, vrs.Plrs[plr].Ships[i], i + 5, cardIdx, -1);
        }
      }

      infotxt = PlrPlaysName + " and increases the attack and defense of their ships.";
      break;
    }
    case 2475: {
      // Empties all eight of the target's stocks and grants the sum back through type index 8.
      int ctr = 0;
      for (int i = 0; i < 8; i++) {
        ctr += Msc.RndDecr(vrs.Plrs[tarplr].EngStock[i]);
        vrs.Plrs[tarplr].EngStock[i] = Msc.RndEncr(0);
      }

      AblFnc.EngStockUpdater(tarplr, AblFnc.EngTyp_gain, 8, ctr);

      UI.FxInsert(tarplr, 21, 17);
      if (simLvl < 0) {
        Snd.PlaySnd(18);
      }infotxt = PlrPlaysName + " and turns all their opponent's energy into random energy.";
      break;
    }
    case 2476: {
      // Removes all current attack; defense gain is the tens digit times that attack plus the
      // units digit. Attack 4 with abVal 21 gives +9 defense.
      int att = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt);
      int def = (int)Math.floor(abVal * 0.1D) * att + abVal % 10;
      AblFnc.ShipHPupdater(plr, tarplr, AblFnc.DamTyp_defense, -att, def, tarcrd, tarslt, cardIdx, -1);
      infotxt = PlrPlaysName + " and removes all attack from " + tarName + ".";
      break;
    }
    case 2477: {
      int baseTar;
      if (simLvl < 0)
      {
        if (plr == vrs.BtmPlr) {
          baseTar = vrs.TopPlr;
        } else {
          baseTar = vrs.BtmPlr;
        }
      }
      else
      {
        baseTar = vrs.SimOpp[simLvl];
      }
      AblFnc.BaseHPupdater(plr, baseTar, AblFnc.DamTyp_damage, abVal, cardIdx, -1);

      boolean DesStruct = false;
      // Each structure adds 20 to a 0 to 100 roll threshold; three structures give a 60 in 100
      // chance.
      int rnd = vrs.Plrs[baseTar].StructCtr() * 20;
      if (Cups.Prandom(0, 100, simLvl) < rnd) {
        // A random structure position is picked; an empty position or an Unwavering card means
        // nothing is destroyed.
        j = Cups.Prandom(0, 5, simLvl);
        if (vrs.Plrs[baseTar].Structs[j] >= 0) {
          int unwavering = vrs.Plrs[baseTar].DeckMaster[vrs.Plrs[baseTar].Structs[j]].HasAbilID(Card.Unwavering);
          if (unwavering < 0) {
            AblFnc.CardExitInit(baseTar, j);
            DesStruct = true;
          }
        }
      }

      if (DesStruct) {
        infotxt = PlrPlaysName + ", deals " + abVal + " damage to " + vrs.Plrs[tarplr].Name + ", and destroys a random structure.";
      }
      else {
        infotxt = PlrPlaysName + " and deals " + abVal + " damage to " + vrs.Plrs[tarplr].Name + ".";
      }break;
    }
    case 2478: {
      int unwavering = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Unwavering);
      if (unwavering >= 0) {
        infotxt = PlrPlaysName + ", it has no effect.";
      } else {
        // Attack and defense are read before the card leaves play and are handed out one point at
        // a time to the owner's other ships.
        int att = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt);
        int def = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef);
        AblFnc.CardExitInit(tarplr, tarslt);

        // The rejection loops below only end when another occupied ship slot exists, which this
        // count check guards.
        if (vrs.Plrs[tarplr].ShipCtr() > 1) {
          int[] shipDEFs = new int[7];
          int[] shipATTs = new int[7];

          // Each point of attack goes to a random occupied slot other than the destroyed card's
          // lane; the defense loop below does the same.
          while (att > 0) {
            boolean validTarget = false;
            while (!validTarget) { validTarget = true;
              j = Cups.Prandom(0, 7, simLvl);
              if (vrs.Plrs[tarplr].Ships[j] < 0) {
                validTarget = false;
              }
              if (j == tarslt - 5) {
                validTarget = false;
              }
            }
            shipATTs[j] += 1;
            att--;
          }
          while (def > 0) {
            boolean validTarget = false;
            while (!validTarget) { validTarget = true;
              j = Cups.Prandom(0, 7, simLvl);
              if (vrs.Plrs[tarplr].Ships[j] < 0) {
                validTarget = false;
              }
              if (j == tarslt - 5) {
                validTarget = false;
              }
            }
            shipDEFs[j] += 1;
            def--;
          }
          // Ships that received points get them in a single ShipHPupdater call.
          for (int i = 0; i < 7; i++) {
            if (shipDEFs[i] + shipATTs[i] > 0) {
              AblFnc.ShipHPupdater(plr, tarplr, AblFnc.DamTyp_defense, shipATTs[i], shipDEFs[i], vrs.Plrs[tarplr].Ships[i], i + 5, cardIdx, -1);
            }
          }
        }

        infotxt = PlrPlaysName + " and destroys " + tarName + ".";
      }break;
    }
    case 2481:
      // Raises the first energy cost of every card in the target's hand by abVal.
      if (vrs.Plrs[tarplr].HandCtr() > 0) {
        for (int i = 0; i < 8; i++) {
          j = vrs.Plrs[tarplr].Hand[i];
          if (j >= 0) {
            int Eng1 = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[j].Eng1Cost) + abVal;
            vrs.Plrs[tarplr].DeckMaster[j].Eng1Cost = Msc.RndEncr(Eng1);

            // Only player 0's hand is redrawn.
            if (tarplr == 0) {
              Crd.CrdRnd(i % 3 * 154 + 2, (int)Math.floor(i / 3.0D) * 154 + 2, 150, i, 5, vrs.BMD[106].Pmap);
              Cmb.Draw106 = true;
            }
          }
        }
        if (simLvl < 0) {
          Snd.PlaySnd(18);
        }UI.FxInsert(tarplr, 21, 17);
        infotxt = PlrPlaysName + " and increases the cost of all cards in opponent's hand by " + abVal + ".";
      } else {
        infotxt = PlrPlaysName + ", it has no effect.";
      }break;
    case 2484:
      // Sets the target's SkipMain flag; no value from abVal is used.
      vrs.Plrs[tarplr].SkipMain = true;
      UI.FxInsert(tarplr, 21, 6);
      infotxt = PlrPlaysName + " and causes " + vrs.Plrs[tarplr].Name + " to skip their next main phase.";
      if (simLvl < 0) {
        Snd.PlaySnd(42);
      }break;
    case 2486: {
      // Walks the scrap from its last card backwards, moving up to abVal cards of CrdType 3 into
      // the deck.
      int scrCtr = vrs.Plrs[plr].ScrapCtr();
      if (scrCtr > 0) {
        boolean done = false;
        int crrCrd = scrCtr - 1;
        int actCtr = abVal;
        int movedCtr = 0;
        int dCtr = vrs.Plrs[plr].DeckCtr();

        while (!done) {
          j = vrs.Plrs[plr].Scrap[crrCrd];
          if ((j >= 0) && (vrs.Plrs[plr].DeckMaster[j].CrdType == 3)) {
            // Each moved card is inserted at a random deck position; cards from there up shift one
            // place toward the top.
            int rnd = Cups.Prandom(0, dCtr, simLvl);
            int i;
            for (i = dCtr; i > rnd; i--) {
              vrs.Plrs[plr].Deck[i] = vrs.Plrs[plr].Deck[(i - 1)];
            }
            dCtr++;
            vrs.Plrs[plr].Deck[rnd] = vrs.Plrs[plr].Scrap[crrCrd];
            // The scrap closes the gap left by the moved card.
            for (i = crrCrd; i < scrCtr - 1; i++) {
              vrs.Plrs[plr].Scrap[i] = vrs.Plrs[plr].Scrap[(i + 1)];
            }
            vrs.Plrs[plr].Scrap[scrCtr] = -1;
            scrCtr--;
            movedCtr++;
            actCtr--;
            if (actCtr <= 0) {
              done = true;
            }
          }
          // The walk ends when the start of the scrap is reached or abVal cards have moved.
          crrCrd--;
          if (crrCrd < 0) {
            done = true;
          }
        }
        if (simLvl < 0) {
          Snd.PlaySnd(2);
        }if (movedCtr > 0) {
          // Counters are written only once the walk ends, since the loop tracks them in locals.
          vrs.Plrs[plr].SetDeckCtr(dCtr);
          vrs.Plrs[plr].SetScrapCtr(scrCtr);
          if (simLvl < 0) {
            Crd.ScrapRnd(plr);
          }infotxt = PlrPlaysName + " and moves " + movedCtr + " cards from their scrap to deck.";
        } else {
          infotxt = PlrPlaysName + ", it has no effect.";
        }
      } else {
        infotxt = PlrPlaysName + ", it has no effect.";
      }break;
    }
    case 2488: {
      int defopp;
      if (simLvl < 0)
      {
        if (plr == vrs.BtmPlr) {
          defopp = vrs.TopPlr;
        } else {
          defopp = vrs.BtmPlr;
        }
      }
      else
      {
        defopp = vrs.SimOpp[simLvl];
      }
      // The blocker is the default opponent's ship in the target's lane.
      j = vrs.Plrs[defopp].Ships[(tarslt - 5)];
      if (j >= 0) {
        int CurrAtt;
        int CurrDef;
        // Boss mercenary blockers count at 33 percent attack and 15 percent defense, rounded; 30
        // attack counts as 10.
        if (vrs.Plrs[defopp].DeckMaster[j].MercBoss) {
          CurrAtt = (int)Math.round(Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrAtt) * 0.33D);
          CurrDef = (int)Math.round(Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef) * 0.15D);
        }
        else {
          CurrAtt = Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrAtt);
          CurrDef = Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef);
        }
        int att = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt);
        int def = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef);
        // Deltas move the target's stats to the blocker's: attack 2 against a blocker's 5 gives
        // +3.
        if (att != CurrAtt)
          att = CurrAtt - att;
        else {
          att = 0;
        }
        if (def != CurrDef)
          def = CurrDef - def;
        else {
          def = 0;
        }
        AblFnc.ShipHPupdater(plr, tarplr, AblFnc.DamTyp_defense, att, def, tarcrd, tarslt, cardIdx, -1);
        if (vrs.Plrs[defopp].DeckMaster[j].MercBoss)
          def = (int)Math.round(Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].MaxDef) * 0.15D);
        else {
          def = Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].MaxDef);
        }
        // MaxDef is overwritten directly with the blocker's, using the same boss scaling.
        vrs.Plrs[tarplr].DeckMaster[tarcrd].MaxDef = Msc.RndEncr(def);

        infotxt = PlrPlaysName + " and sets the attack and defense of " + tarName + " equal to its blocker's.";
      } else {
        infotxt = PlrPlaysName + ", it has no effect.";
      }break;
    }
    case 2490:
      // Mills up to abVal cards from the top of the target's deck, clamped to its size.
      if (vrs.Plrs[tarplr].DeckCtr() < abVal) {
        abVal = vrs.Plrs[tarplr].DeckCtr();
      }
      if (abVal > 0) {
        for (j = 0; j < abVal; j++) {
          int i = vrs.Plrs[tarplr].Deck[(vrs.Plrs[tarplr].DeckCtr() - 1)];
          vrs.Plrs[tarplr].SetDeckCtr(vrs.Plrs[tarplr].DeckCtr() - 1);
          vrs.Plrs[tarplr].Scrap[vrs.Plrs[tarplr].ScrapCtr()] = i;
          vrs.Plrs[tarplr].SetScrapCtr(vrs.Plrs[tarplr].ScrapCtr() + 1);
          Proc.GlobalAuraCheck(21, tarplr, 99, simLvl);
        }
        if (simLvl < 0) {
          Snd.PlaySnd(1);
        }if (tarplr < 4) {
          Crd.ScrapRnd(tarplr);
        }UI.FxInsert(tarplr, 21, 6);
        infotxt = PlrPlaysName + " and causes the " + abVal + " top cards of " + vrs.Plrs[tarplr].Name_POS + " deck to be put in their scrap.";
      } else {
        infotxt = PlrPlaysName + ", it has no effect.";
      }break;
    case 2492: {
      // Tens digit is attack and units digit is defense, doubled for ships sharing a race with the
      // card.
      int att = (int)Math.floor(abVal * 0.1D);
      int def = abVal % 10;
      int AmajR = vrs.Plrs[plr].DeckMaster[cardIdx].MajRace;
      int AminR = vrs.Plrs[plr].DeckMaster[cardIdx].MinRace;
      for (int i = 0; i < 7; i++) {
        if (vrs.Plrs[plr].Ships[i] >= 0) {
          int mod = 1;
          int SmajR = vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Ships[i]].MajRace;
          int SminR = vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Ships[i]].MinRace;
          // Any major or minor match doubles; minor races count only in the range 1 to 8.
          if (SmajR == AmajR)
            mod = 2;
          if ((SminR >= 1) && (SminR <= 8) && (SminR == AmajR))
            mod = 2;
          if ((AminR >= 1) && (AminR <= 8) && (SmajR == AminR))
            mod = 2;
          if ((SminR >= 1) && (SminR <= 8) && 
            (AminR >= 1) && (AminR <= 8) && 
            (SminR == AminR)) {
            mod = 2;
          }
          AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, att * mod, def * mod, vrs.Plrs[plr].Ships[i], i + 5, cardIdx, -1);
        }
      }

      if ((att > 0) && (def > 0))
        infotxt = PlrPlaysName + " and increases the attack and defense of their ships.";
      else if (att > 0) {
        infotxt = PlrPlaysName + " and increases the attack of their ships.";
      }
      else if (def > 0) {
        infotxt = PlrPlaysName + " and increases the defense of their ships.";
      }break;
    }
    case 2493:
      // Every opposing ship loses one shield, or if unshielded and not Unwavering is disabled.
      for (int i = 0; i < 7; i++)
      {
        if (vrs.Plrs[tarplr].Ships[i] >= 0) {
          j = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[i]].HasAbilID(Card.Shield);
          if (j > 0) {
            vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[i]].AbilModif(false, 3, j - 1, -1, -1);
            UI.FxInsert(tarplr, i + 5, 18);
          }
          else {
            int unwavering = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[i]].HasAbilID(Card.Unwavering);
            if (unwavering < 0) {
              vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[i]].CanAttack = false;
              vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[i]].CanUseActi = false;
              Proc.GlobalAuraCheck(20, tarplr, i + 5, simLvl);
              UI.FxInsert(tarplr, i + 5, 6);
            }
          }
        }
      }
      if (simLvl < 0) {
        Snd.PlaySnd(16);
      }infotxt = PlrPlaysName + " and disables all opposing ships.";
      break;
    case 2494: {
      // Empties the stock of the card's major race, or all eight stocks when that race is 9 (rc
      // 8).
      int rc = vrs.Plrs[plr].DeckMaster[cardIdx].MajRace - 1;
      int eng = 0;
      if (rc < 8) {
        eng = Msc.RndDecr(vrs.Plrs[plr].EngStock[rc]);
        vrs.Plrs[plr].EngStock[rc] = Msc.RndEncr(0);
      } else {
        for (int i = 0; i < 8; i++) {
          eng += Msc.RndDecr(vrs.Plrs[plr].EngStock[i]);
          vrs.Plrs[plr].EngStock[i] = Msc.RndEncr(0);
        }
      }
      // Repair is abVal tenths of the energy removed, rounded; abVal 5 with 7 energy repairs 4.
      int rep = (int)Math.round(abVal * 0.1D * eng);

      AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_repair, rep, cardIdx, -1);

      if (simLvl < 0) {
        Snd.PlaySnd(18);
      }infotxt = PlrPlaysName + " and repairs their base.";
      break;
    }
    case 2495:
      // Same enemy-shield rule as case 2401.
      if ((shield > 0) && (TarOwner < 0)) {
        vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
        infotxt = PlrPlaysName + " and removes one shield from " + tarName + ".";
      }
      else
      {
        // Halves attack and defense, rounding the removed amount down; a 1-point stat stays
        // unchanged.
        int att = (int)Math.floor(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) * 0.5D);
        int def = (int)Math.floor(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef) * 0.5D);
        AblFnc.ShipHPupdater(plr, tarplr, AblFnc.DamTyp_defense, -att, -def, tarcrd, tarslt, cardIdx, -1);

        if ((att > 0) && (def > 0))
          infotxt = PlrPlaysName + " and lowers the attack and defense of " + tarName + ".";
        else if (att > 0) {
          infotxt = PlrPlaysName + " and lowers the attack of " + tarName + ".";
        }
        else if (def > 0) {
          infotxt = PlrPlaysName + " and lowers the defense of " + tarName + ".";
        }
        else {
          infotxt = PlrPlaysName + ", it has no effect.";
        }
      }break;
    case 2496: {
      // Tens digit is the defense lost by all own ships and unshielded opposing ships; units digit
      // is energy per affected ship.
      int def = (int)Math.floor(abVal * 0.1D);
      int eng = abVal % 10;
      int ctr = 0;

      for (int i = 0; i < 7; i++)
      {
        if (vrs.Plrs[plr].Ships[i] >= 0) {
          ctr++;
          AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, 0, -def, vrs.Plrs[plr].Ships[i], i + 5, cardIdx, -1);
        }
        if (vrs.Plrs[tarplr].Ships[i] >= 0) {
          j = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[i]].HasAbilID(Card.Shield);
          if (j > 0) {
            vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[i]].AbilModif(false, 3, j - 1, -1, -1);
          }
          else {
            ctr++;
            AblFnc.ShipHPupdater(plr, tarplr, AblFnc.DamTyp_defense, 0, -def, vrs.Plrs[tarplr].Ships[i], i + 5, cardIdx, -1);
          }
        }
      }
      // Shielded opposing ships lose a shield but do not count toward the energy.
      if (ctr > 0) {
        AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, vrs.Plrs[plr].DeckMaster[cardIdx].MajRace - 1, ctr * eng);
        infotxt = PlrPlaysName + " and receives energy.";
        UI.FxInsert(plr, 21, vrs.Plrs[plr].DeckMaster[cardIdx].MajRace + 9 - 1);
        if (simLvl < 0) {
          Snd.PlaySnd(17);
        }
      }
      else {
        infotxt = PlrPlaysName + " and lowers the defense of all ships in play.";
      }

      break;
    }
    case 2497: {
      // Repairs abVal per own ship and removes one combat phase, floored at 0.
      int amnt = abVal * vrs.Plrs[plr].ShipCtr();

      AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_repair, amnt, cardIdx, -1);
      if (simLvl < 0) {
        Snd.PlaySnd(42);
      }j = Msc.RndDecr(vrs.Plrs[plr].CombatCtr) - 1;
      if (j < 0) {
        j = 0;
      }
      vrs.Plrs[plr].CombatCtr = Msc.RndEncr(j);
      UI.FxInsert(plr, 21, 6);

      infotxt = PlrPlaysName + ", loses one combat phase and repairs their base.";
      break;
    }
    case 2498: {
      int defopp;
      if (simLvl < 0)
      {
        if (plr == vrs.BtmPlr) {
          defopp = vrs.TopPlr;
        } else {
          defopp = vrs.BtmPlr;
        }
      }
      else
      {
        defopp = vrs.SimOpp[simLvl];
      }

      int dam = 0;
      int ctr = 0;
      // Tens digit is the number of cards milled, clamped to the opponent's deck size.
      int crds = (int)Math.floor(abVal * 0.1D);

      if (crds > vrs.Plrs[defopp].DeckCtr()) {
        crds = vrs.Plrs[defopp].DeckCtr();
      }
      if (crds > 0) {
        for (int i = 0; i < crds; i++) {
          // Each milled card adds both energy costs to the base damage before it moves to scrap.
          dam += Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Deck[(vrs.Plrs[defopp].DeckCtr() - 1)]].Eng1Cost);

          dam += Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Deck[(vrs.Plrs[defopp].DeckCtr() - 1)]].Eng2Cost);

          ctr++;
          vrs.Plrs[defopp].Scrap[vrs.Plrs[defopp].ScrapCtr()] = vrs.Plrs[defopp].Deck[(vrs.Plrs[defopp].DeckCtr() - 1)];

          vrs.Plrs[defopp].Deck[(vrs.Plrs[defopp].DeckCtr() - 1)] = -1;
          vrs.Plrs[defopp].SetScrapCtr(vrs.Plrs[defopp].ScrapCtr() + 1);
          vrs.Plrs[defopp].SetDeckCtr(vrs.Plrs[defopp].DeckCtr() - 1);
          Proc.GlobalAuraCheck(21, defopp, 99, simLvl);
        }
        if (simLvl < 0) {
          Crd.ScrapRnd(defopp);
        }UI.FxInsert(defopp, 21, 6);
        if (simLvl < 0) {
          Snd.PlaySnd(1);
        }
      }
      // Units digit is added as flat damage.
      dam += abVal % 10;

      AblFnc.BaseHPupdater(plr, defopp, AblFnc.DamTyp_damage, dam, cardIdx, -1);

      if ((ctr > 0) && (dam > 0)) {
        infotxt = PlrPlaysName + ", deals damage to " + tarName + " and forces them to scrap cards.";
      }
      else if (ctr > 0) {
        infotxt = PlrPlaysName + " and forces " + tarName + " to scrap cards.";
      }
      else if (dam > 0) {
        infotxt = PlrPlaysName + " and deals damage to " + tarName + ".";
      }
      else {
        infotxt = PlrPlaysName + ", it has no effect.";
      }break;
    }
    case 2499: {
      int defopp;
      if (simLvl < 0)
      {
        if (plr == vrs.BtmPlr) {
          defopp = vrs.TopPlr;
        } else {
          defopp = vrs.BtmPlr;
        }
      }
      else
      {
        defopp = vrs.SimOpp[simLvl];
      }

      // Each own ship facing an opposing ship is repaired by abVal times that opponent's attack.
      for (int i = 0; i < 7; i++) {
        if ((vrs.Plrs[plr].Ships[i] >= 0) && 
          (vrs.Plrs[defopp].Ships[i] >= 0)) {
          j = abVal * Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].CurrAtt);

          AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_repair, 0, j, vrs.Plrs[plr].Ships[i], i + 5, cardIdx, -1);
        }
      }

      infotxt = PlrPlaysName + " and repairs their ships.";
      break;
    }
    case 2500: {
      // Moves the top scrap card to a random deck position, then repairs.
      int scrCtr = vrs.Plrs[plr].ScrapCtr();
      if (scrCtr > 0) {
        int dCtr = vrs.Plrs[plr].DeckCtr();

        // Insertion follows the same shifting scheme as case 2486.
        int rnd = Cups.Prandom(0, dCtr, simLvl);
        for (int i = dCtr; i > rnd; i--) {
          vrs.Plrs[plr].Deck[i] = vrs.Plrs[plr].Deck[(i - 1)];
        }
        dCtr++;
        vrs.Plrs[plr].Deck[rnd] = vrs.Plrs[plr].Scrap[(scrCtr - 1)];

        scrCtr--;
        vrs.Plrs[plr].SetDeckCtr(dCtr);
        vrs.Plrs[plr].SetScrapCtr(scrCtr);
        if (simLvl < 0) {
          Crd.ScrapRnd(plr);
        }
        // Repair is the remaining scrap count plus abVal.
        int rep = scrCtr + abVal;

        AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_repair, rep, cardIdx, -1);

        if (simLvl < 0) {
          Snd.PlaySnd(2);
        }if (rep > 0)
          infotxt = PlrPlaysName + ", moves a cards from their scrap to deck and repairs their base.";
        else {
          infotxt = PlrPlaysName + " and moves a cards from their scrap to their deck.";
        }
      } else {
        // With an empty scrap the repair is abVal alone.
        int rep = scrCtr + abVal;

        AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_repair, rep, cardIdx, -1);

        if (rep > 0) {
          infotxt = PlrPlaysName + " and repairs their base.";
        } else {
          infotxt = PlrPlaysName + ", it has no effect.";
        }
      }break;
    }
    case 2502: {
      // Entry 2 of the player's Mitig array.
      int currMit = Msc.RndDecr(vrs.Plrs[plr].Mitig[2]);
      int tmpMit = abVal % 10;
      boolean mitUpd = false;
      // A new mitigation value is written when none is set (0) or when it is lower than the
      // current value.
      if ((currMit == 0) || (currMit > tmpMit)) {
        vrs.Plrs[plr].Mitig[2] = Msc.RndEncr(tmpMit);
        mitUpd = true;
        UI.FxInsert(plr, 21, 18);
        if (simLvl < 0) {
          Snd.PlaySnd(20);
        }
      }
      int defopp;
      if (simLvl < 0)
      {
        if (plr == vrs.BtmPlr) {
          defopp = vrs.TopPlr;
        } else {
          defopp = vrs.BtmPlr;
        }
      }
      else
      {
        defopp = vrs.SimOpp[simLvl];
      }
      // Tens digit is base HP per opposing ship.
      int hp = (int)Math.floor(abVal * 0.1D) * vrs.Plrs[defopp].ShipCtr();

      AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_defense, hp, cardIdx, -1);

      if ((hp > 0) && (mitUpd)) {
        infotxt = PlrPlaysName + ", gains temporary base mitigation and increases their base HP.";
      }
      else if (hp > 0) {
        infotxt = PlrPlaysName + " and increases their base HP.";
      }
      else if (mitUpd)
        infotxt = PlrPlaysName + " and gains temporary base mitigation.";
      else {
        infotxt = PlrPlaysName + ", it has no effect.";
      }break;
    }
    case 2503:
      // Empties all eight stocks of every active, living player in the layer, the acting player
      // included.
      for (int pp = Poff; pp < Poff + 4; pp++) {
        if ((vrs.Plrs[pp].Active) && (vrs.Plrs[pp].Alive)) {
          for (int i = 0; i < 8; i++) {
            vrs.Plrs[pp].EngStock[i] = Msc.RndEncr(0);
          }
        }
      }
      if (simLvl < 0) {
        Snd.PlaySnd(18);
      }infotxt = PlrPlaysName + " and drains all energy from all stocks.";
      break;
    case 2505: {
      // Units digit chooses the BaseEng index and tens digit the amount; abVal 32 adds 3 to index
      // 2.
      int engt = abVal % 10;
      int amnt = (int)Math.floor(abVal * 0.1D);
      if (simLvl < 0) {
        Snd.PlaySnd(19);
      }vrs.Plrs[plr].BaseEng[engt] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[plr].BaseEng[engt]) + amnt);
      UI.FxInsert(plr, 21, engt + 9);
      infotxt = PlrPlaysName + " and increases their base energy generation by " + amnt + ".";
      break;
    }
    case 2506: {
      // Destroys up to abVal random opposing ships, clamped to the ship count.
      int destr = abVal;

      if (destr > vrs.Plrs[tarplr].ShipCtr()) {
        destr = vrs.Plrs[tarplr].ShipCtr();
      }
      int ctr = destr;

      // Unwavering picks still use up one of the count, so fewer ships may be removed than
      // reported.
      while (destr > 0) {
        j = Cups.Prandom(0, 7, simLvl);
        if (vrs.Plrs[tarplr].Ships[j] >= 0) {
          int unwavering = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[j]].HasAbilID(Card.Unwavering);
          if (unwavering < 0) {
            AblFnc.CardExitInit(tarplr, j + 5);
          }
          destr--;
        }

      }

      if (ctr > 0)
        infotxt = PlrPlaysName + " and destroys " + ctr + " opposing ships.";
      else
        infotxt = PlrPlaysName + ", it has no effect.";
      break;
    }
    case 2508:
      AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_defense, abVal, cardIdx, -1);
      infotxt = PlrPlaysName + " and increases their base HP by " + abVal + ".";
      break;
    case 2510: {
      // Damages every opposing ship whose name equals the target's shown name.
      int ctr = 0;
      for (int i = 0; i < 7; i++) {
        j = vrs.Plrs[tarplr].Ships[i];
        if ((j >= 0) && (vrs.Plrs[tarplr].DeckMaster[j].Name.equals(tarName)))
        {
          AblFnc.ShipHPupdater(plr, tarplr, AblFnc.DamTyp_damage, 0, abVal, j, i + 5, cardIdx, -1);
          ctr++;
        }
      }
      if (ctr == 1)
        infotxt = PlrPlaysName + " and deals " + abVal + " damage to " + tarName + ".";
      else if (ctr == 2)
        infotxt = PlrPlaysName + " and deals " + abVal + " damage to " + tarName + " and to 1 other.";
      else {
        infotxt = PlrPlaysName + " and deals " + abVal + " damage to " + tarName + " and to " + (ctr - 1) + " others.";
      }break;
    }
    case 2511: {
      // Empties all eight of the player's stocks into a total.
      int ctr = 0;
      for (int i = 0; i < 8; i++) {
        ctr += Msc.RndDecr(vrs.Plrs[plr].EngStock[i]);
        vrs.Plrs[plr].EngStock[i] = Msc.RndEncr(0);
      }

      // The total is divided by the tens digit and multiplied by the units digit; 17 energy and
      // abVal 52 give floor(17 / 5) * 2 = 6.
      ctr = (int)Math.floor(ctr / Math.floor(abVal * 0.1D));
      ctr *= abVal % 10;
      if (ctr > 0) {
        AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, 8, ctr);
      }
      if (simLvl < 0) {
        Snd.PlaySnd(18);
      }if (simLvl < 0) {
        Snd.PlaySnd(19);
      }UI.FxInsert(plr, 21, 17);
      if (ctr > 0)
        infotxt = PlrPlaysName + " and drains their energy to generate " + ctr + " energy.";
      else {
        infotxt = PlrPlaysName + " and drains their energy.";
      }break;
    }
    case 2512: {
      // Counts energy types whose base generation is zero; the effect needs at least one.
      int ctr = 0;
      for (int i = 0; i < 8; i++) {
        if (Msc.RndDecr(vrs.Plrs[plr].BaseEng[i]) == 0) {
          ctr++;
        }
      }
      if (ctr > 0) {
        boolean found = false;
        // Random types are drawn until one with zero generation is found, which then gains abVal.
        while (!found) {
          j = Cups.Prandom(0, 8, simLvl);
          if (Msc.RndDecr(vrs.Plrs[plr].BaseEng[j]) == 0) {
            found = true;
            vrs.Plrs[plr].BaseEng[j] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[plr].BaseEng[j]) + abVal);
            UI.FxInsert(plr, 21, j + 9);
          }
        }
        if (simLvl < 0) {
          Snd.PlaySnd(19);
        }if (simLvl < 0) {
          Snd.PlaySnd(2);
        }vrs.Plrs[plr].DeckMaster[cardIdx].AbilModif(false, 5, 11, -1, -1);

        infotxt = PlrPlaysName + " and increases their base energy generation by " + abVal + ".";
      } else {
        infotxt = PlrPlaysName + ", it has no effect.";
      }break;
    }
    case 2513:
      for (int i = 0; i < 8; i++) {
        vrs.Plrs[tarplr].EngStock[i] = Msc.RndEncr(0);
      }
      if (simLvl < 0) {
        Snd.PlaySnd(18);
      }infotxt = PlrPlaysName + " and drains all energy from opponent.";
      break;
    case 2514:
      // Each own ship gains racial resistance against the race facing it in its lane.
      for (int i = 0; i < 7; i++) {
        j = vrs.Plrs[plr].Ships[i];
        if (j >= 0)
        {
          int opprace;
          // The race of the opposing ship in the lane, or the opponent's BaseID when the lane is
          // empty.
          if (vrs.Plrs[tarplr].Ships[i] >= 0)
            opprace = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[i]].MajRace - 1;
          else {
            opprace = vrs.Plrs[tarplr].BaseID;
          }
          // A race value of 8 is replaced by a random race from 0 to 7.
          if (opprace == 8) {
            opprace = Cups.Prandom(0, 8, simLvl);
          }
          int raceres = vrs.Plrs[plr].DeckMaster[j].HasAbilID(Card.RacialResist);
          int vsrace = opprace;
          int vsamnt = abVal;
          // Existing racial resistance packs race in the tens digit and amount in the units digit;
          // a matching race stacks its amount.
          if (raceres > 0) {
            int crrrace = (int)Math.floor(raceres * 0.1D);
            if (crrrace == vsrace) {
              vsamnt += raceres % 10;
            }
          }
          // Stored packed again: race 3 with amount 2 becomes 32.
          vrs.Plrs[plr].DeckMaster[j].AbilModif(false, 21, vsrace * 10 + vsamnt, -1, -1);
          if (simLvl < 0) {
            UI.FxInsert(plr, i + 5, 4);
          }
        }
        // This sound call sits inside the ship loop, so in the live game it is issued for every
        // lane checked.
        if (simLvl < 0) {
          Snd.PlaySnd(41);
        }
      }infotxt = PlrPlaysName + " and grants racial resistance to their ships.";
      break;
    case 2515: {
      // Tens digit is the number of hand cards to grant, clamped to hand size; units digit is the
      // amount.
      int crdctr = (int)Math.floor(abVal * 0.1D);
      if (vrs.Plrs[plr].HandCtr() < crdctr) {
        crdctr = vrs.Plrs[plr].HandCtr();
      }
      boolean[] hcrds = new boolean[8];
      int i;
      // Empty hand slots start marked as used so they are never picked.
      for (i = 0; i < 8; i++) {
        hcrds[i] = false;
        if (vrs.Plrs[plr].Hand[i] < 0) {
          hcrds[i] = true;
        }
      }

      if (crdctr > 0) {
        if (simLvl < 0) {
          Snd.PlaySnd(41);
        }infotxt = PlrPlaysName + " and grants the blueprint passive to cards in hand.";
      }
      else {
        infotxt = PlrPlaysName + ", it has no effect.";
      }while (crdctr > 0) {
        int valctr = 0;
        for (i = 0; i < 8; i++) {
          if (!hcrds[i]) {
            valctr++;
          }
        }
        if (valctr > 0) {
          int rndcrd;
          // The loop body is empty: picks repeat until an unmarked slot comes up.
          for (rndcrd = Cups.Prandom(0, 8, simLvl); hcrds[rndcrd]; rndcrd = Cups.Prandom(0, 8, simLvl))
          {
          }

          int blue = vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Hand[rndcrd]].HasAbilID(Card.Blueprint);
          if (blue < 0) {
            blue = 0;
          }
          // Blueprint stacks on any existing value.
          blue += abVal % 10;
          vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Hand[rndcrd]].AbilModif(false, 24, blue, -1, -1);
          hcrds[rndcrd] = true;
          crdctr--;
        } else {
          crdctr = 0;
        }
      }

      break;
    }
    case 2516: {
      // An existing attack modifier coefficient is scaled by abVal percent, rounded; none present
      // sets it to abVal.
      int amc = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.AttModCoeff);
      if (amc > 0)
        amc = (int)Math.round((double)amc * abVal * 0.01D);
      else {
        amc = abVal;
      }vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 23, amc, -1, -1);

      if (simLvl < 0) {
        Snd.PlaySnd(41);
        // Above 100 the live effect uses code 4, otherwise 5.
        if (abVal > 100)
          UI.FxInsert(tarplr, tarslt, 4);
        else {
          UI.FxInsert(tarplr, tarslt, 5);
        }
      }infotxt = PlrPlaysName + " and modifies the AMC value of " + tarName + ".";
      break;
    }
    case 2517: {
      // Counts own ships matching the card's major race and, separately, its minor race when that
      // is 1 to 8.
      int majrace = vrs.Plrs[plr].DeckMaster[cardIdx].MajRace;
      int minrace = vrs.Plrs[plr].DeckMaster[cardIdx].MinRace;
      int majeng = 0;
      int mineng = 0;
      for (int i = 0; i < 7; i++) {
        j = vrs.Plrs[plr].Ships[i];
        if (j >= 0) {
          if ((vrs.Plrs[plr].DeckMaster[j].MajRace == majrace) || (vrs.Plrs[plr].DeckMaster[j].MinRace == majrace))
          {
            majeng++;
          }
          // Minor race 0 or 9 is skipped.
          if ((minrace != 0) && (minrace != 9) && 
            ((vrs.Plrs[plr].DeckMaster[j].MajRace == minrace) || (vrs.Plrs[plr].DeckMaster[j].MinRace == minrace)))
          {
            mineng++;
          }
        }
      }

      // Energy per matching ship is the tens digit times the current combat counter; with the
      // counter at 0 nothing is gained.
      majeng = (int)Math.floor(abVal * 0.1D) * majeng * Msc.RndDecr(vrs.Plrs[plr].CombatCtr);
      mineng = (int)Math.floor(abVal * 0.1D) * mineng * Msc.RndDecr(vrs.Plrs[plr].CombatCtr);

      if (majeng > 0) {
        AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, majrace - 1, majeng);
      }
      if (mineng > 0) {
        AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, minrace - 1, mineng);
      }
      if (simLvl < 0) {
        Snd.PlaySnd(17);
      }if (majeng + mineng > 0)
        infotxt = PlrPlaysName + " and gains " + (majeng + mineng) + " energy.";
      else {
        infotxt = PlrPlaysName + " and loses all combat phases this turn.";
      }break;
    }
    case 2518: {
      // Three packed fields: units digit is defense per cost step, tens digit is flat defense, and
      // the hundreds part is the cost step.
      int majrace = vrs.Plrs[plr].DeckMaster[cardIdx].MajRace;
      int minrace = vrs.Plrs[plr].DeckMaster[cardIdx].MinRace;
      int flatdef = (int)(Math.floor(abVal * 0.1D) % 10.0D);
      int perdef = abVal % 10;
      int percost = (int)Math.floor(abVal * 0.01D);
      int tarcost = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].Eng1Cost) + Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].Eng2Cost);

      // Worked example: abVal 312 against a target costing 7 gives 1 + round(7 / 3 * 2) = 6.
      int totdefgain = flatdef + (int)Math.round((double)tarcost / percost * perdef);

      int ctr = 0;
      for (int i = 0; i < 7; i++) {
        j = vrs.Plrs[plr].Ships[i];
        if (j >= 0) {
          // With a minor race in range, ships matching either race gain; otherwise only major race
          // matches count.
          if ((minrace != 0) && (minrace != 9)) {
            if ((vrs.Plrs[plr].DeckMaster[j].MajRace == minrace) || (vrs.Plrs[plr].DeckMaster[j].MinRace == minrace) || (vrs.Plrs[plr].DeckMaster[j].MajRace == majrace) || (vrs.Plrs[plr].DeckMaster[j].MinRace == majrace))
            {
              AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, 0, totdefgain, j, i + 5, cardIdx, -1);
              ctr++;
            }
          } else if ((vrs.Plrs[plr].DeckMaster[j].MajRace == majrace) || (vrs.Plrs[plr].DeckMaster[j].MinRace == majrace))
          {
            AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, 0, totdefgain, j, i + 5, cardIdx, -1);
            ctr++;
          }

        }

      }

      // The target is removed in every case, after the boosts.
      AblFnc.CardExitInit(tarplr, tarslt);

      if (ctr > 0)
        infotxt = PlrPlaysName + ", destroys " + tarName + " and boosts their ships.";
      else
        infotxt = PlrPlaysName + " and destroys " + tarName + ".";
      break;
    }
    case 2519:
      // Raises the activation cost by abVal only when the target has an activated ability.
      if (vrs.Plrs[tarplr].DeckMaster[tarcrd].HasActi > 0) {
        int acticost = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].ActiCost) + abVal;
        vrs.Plrs[tarplr].DeckMaster[tarcrd].ActiCost = Msc.RndEncr(acticost);
        if (simLvl < 0) {
          Snd.PlaySnd(41);
        }infotxt = PlrPlaysName + " and increases the acti cost of " + tarName + ".";
      } else {
        infotxt = PlrPlaysName + ", it has no effect.";
      }break;
    case 2520:
      // Energy per own ship, grouped by each ship's major race; index 8 comes from race 9.
      if (vrs.Plrs[plr].ShipCtr() > 0) {
        int ctr = 0;
        int[] engs = new int[9];
        int i;
        for (i = 0; i < 7; i++) {
          if (vrs.Plrs[plr].Ships[i] >= 0) {
            engs[(vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Ships[i]].MajRace - 1)] += abVal;
          }
        }
        for (i = 0; i < 9; i++) {
          if (engs[i] > 0) {
            AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, i, engs[i]);
            ctr += engs[i];
          }
        }
        if (simLvl < 0) {
          Snd.PlaySnd(17);
        }if (ctr > 0)
          infotxt = PlrPlaysName + " and generates " + ctr + " energy.";
        else {
          infotxt = PlrPlaysName + ", it has no effect.";
        }
      }
      else {
        infotxt = PlrPlaysName + ", it has no effect.";
      }break;
    case 2521:
      if (vrs.Plrs[plr].ShipCtr() > 0) {
        // Tens digit selects the passive and units digit is its amount; IDs other than 1, 2, 3,
        // 15, 21 and 22 change nothing.
        int pid = (int)Math.floor(abVal * 0.1D);
        int val = abVal % 10;
        for (int i = 0; i < 7; i++) {
          j = vrs.Plrs[plr].Ships[i];
          if (j >= 0) {
            // The race passives store a random race 0 to 7 in the tens digit with the amount in
            // the units digit.
            if (pid == 22) {
              vrs.Plrs[plr].DeckMaster[j].AbilModif(false, 22, Cups.Prandom(0, 8, simLvl) * 10 + val, -1, -1);
            }
            if (pid == 21) {
              vrs.Plrs[plr].DeckMaster[j].AbilModif(false, 21, Cups.Prandom(0, 8, simLvl) * 10 + val, -1, -1);
            }
            int oldval;
            if (pid == 1) {
              oldval = vrs.Plrs[plr].DeckMaster[j].HasAbilID(Card.Resist);
              if (oldval < 0) {
                oldval = 0;
              }
              vrs.Plrs[plr].DeckMaster[j].AbilModif(false, 1, oldval + val, -1, -1);
            }
            if (pid == 2) {
              oldval = vrs.Plrs[plr].DeckMaster[j].HasAbilID(Card.Retaliate);
              if (oldval < 0) {
                oldval = 0;
              }
              vrs.Plrs[plr].DeckMaster[j].AbilModif(false, 2, oldval + val, -1, -1);
            }
            if (pid == 3) {
              oldval = vrs.Plrs[plr].DeckMaster[j].HasAbilID(Card.Shield);
              if (oldval < 0) {
                oldval = 0;
              }
              vrs.Plrs[plr].DeckMaster[j].AbilModif(false, 3, oldval + val, -1, -1);
            }
            if (pid == 15) {
              oldval = vrs.Plrs[plr].DeckMaster[j].HasAbilID(Card.Randomstrike);
              if (oldval < 0) {
                oldval = 0;
              }
              vrs.Plrs[plr].DeckMaster[j].AbilModif(false, 15, oldval + val, -1, -1);
            }
          }
        }
        if (pid == 22) {
          infotxt = PlrPlaysName + " and grants all their ships the strong vs race passive.";
        }
        if (pid == 21) {
          infotxt = PlrPlaysName + " and grants all their ships the racial resist passive.";
        }
        if (pid == 1) {
          infotxt = PlrPlaysName + " and grants all their ships additional resistance.";
        }
        if (pid == 2) {
          infotxt = PlrPlaysName + " and grants all their ships additional retaliation.";
        }
        if (pid == 3) {
          infotxt = PlrPlaysName + " and grants all their ships additional shield.";
        }
        if (pid == 15) {
          infotxt = PlrPlaysName + " and grants all their ships additional random attacks.";
        }
        if (simLvl < 0) {
          Snd.PlaySnd(41);
        }
      }
      else {
        infotxt = PlrPlaysName + ", it has no effect.";
      }break;
    case 2799:
      // The played card is copied into global aura slot 0 and the slot marked active.
      vrs.Plrs[plr].GlobAuras[0].CopyFromCard(vrs.Plrs[plr].DeckMaster[cardIdx]);
      vrs.Plrs[plr].GlobActive[0] = true;
      if (simLvl < 0) {
        if (plr == 0) {
          Crd.CrdRnd(0, 410, 90, plr, 10, vrs.BMD[107].Pmap);
          Cmb.Draw107 = true;
        }
        if (plr == 1) {
          Crd.CrdRnd(0, 410, 90, plr, 10, vrs.BMD[108].Pmap);
          Cmb.Draw108 = true;
        }
        Snd.PlaySnd(41);
      }infotxt = PlrPlaysName + " and creates a global aura.";
      break;
    default:
      // Unknown ability IDs are traced with player, card and slot.
      Util.Trace("ERROR ", "ACTION ABIL HANDLER COULD NOT HANDLE ABIL ID " + 
        abil + " (p=" + plr + ",c=" + cardIdx + ",s=" + slot + ")");
      break;
    }if ((simLvl < 0) && (!infotxt.equals(""))) {
      // The popup is skipped while player 0 is the active player; the log line is written
      // regardless.
      if (vrs.ActPlr != 0) {
        Cmb.InfoPopup(infotxt);
      }
      Cups.ComLogUpdate("<tabs>" + infotxt);
    }
  }
}
