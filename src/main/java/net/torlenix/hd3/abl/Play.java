/*
 * Resolves a card's play ability against the shared game state held in vrs. One static entry point
 * takes the acting player, the card's deck index, its board position and an ability id and packed
 * value, folds variant ids onto a shared handler id, and then dispatches through one switch. The
 * handlers change ships, structures, base HP, hand, deck, scrap and energy stocks, either through
 * the AblFnc updaters and Proc aura checks or by writing fields directly. Player indices come in
 * blocks of four: the first block is live play and later blocks are simulation levels. For that
 * reason random picks go through Cups.Prandom with the simulation level, and most glow, sound and
 * rendering calls run only in live play.
 */
package net.torlenix.hd3.abl;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.Snd;
import net.torlenix.hd3.cardgen.CmbFnc;
import net.torlenix.hd3.render.Cmb;
import net.torlenix.hd3.render.Crd;
import net.torlenix.hd3.render.UI;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Card;

/**
 * Holds only the static ability dispatcher below; it declares no fields and works entirely on the
 * shared vrs tables.
 */
public class Play {


   /**
    * Applies ability abilId, with parameter abilVal, for the card at DeckMaster index card of
    * player plr, which sits at board position slot. Positions 0 to 4 are structures and 5 to 11
    * are ships, so Ships[slot-5] is this card's column. Most handlers read abilVal by its decimal
    * digits, often the tens value as attack and the ones digit as defense; for example, 23 gives
    * attack 2 and defense 3.
    */
   public static void PlayABs(int plr, int card, int slot, int abilId, int abilVal) {



      // abilType picks the switch case, while abilId stays unchanged so that cases shared by
      // several ids can still tell the variants apart.
      int abilType = abilId;
      // Players 0-3 give -1 (live), 4-7 give 0, 8-11 give 1, and so on. For example, plr 6 gives
      // floor(1.5) - 1 = 0, the first simulation level.
      int simLevel = (int) Math.floor((float) plr / 4) - 1; //negative means live play, otherwise simulation level
      int plrID = plr;  //this player card
      // First index of plr's block of four, equal to 4*floor(plr/4). Every all-players loop below
      // scans plrBase to plrBase+3, so a simulated ability never reaches live players or another
      // level; plr 6 scans 4 to 7.
      int plrBase = 4 * simLevel + 4;
      int targetPlr;


      // In live play the opponent is whichever of the two seated players plr is not. In a
      // simulation the opponent is looked up per level in vrs.SimOpp.
      if (simLevel < 0){
         if (plrID == vrs.BtmPlr){ targetPlr = vrs.TopPlr; }
          else { targetPlr = vrs.BtmPlr; }
      }
       else { targetPlr = vrs.SimOpp[simLevel]; }


      // Variant ids are folded onto the handler they share. For example, 403, 411, 417, 418 and
      // 434 all run case 401, and that case then branches on abilId. Any id not listed here uses
      // its own value as the case label, and an id with no matching case reaches default.
      if (abilId == 403) {
         abilType = 401;
      }
      if (abilId == 411) {
         abilType = 401;
      }
      if (abilId == 412) {
         abilType = 400;
      }
      if (abilId == 413) {
         abilType = 404;
      }
      if (abilId == 417) {
         abilType = 401;
      }
      if (abilId == 418) {
         abilType = 401;
      }
      if (abilId == 422) {
         abilType = 414;
      }
      if (abilId == 423) {
         abilType = 421;
      }
      if (abilId == 426) {
         abilType = 421;
      }
      if (abilId == 428) {
         abilType = 404;
      }
      if (abilId == 431) {
         abilType = 402;
      }
      if (abilId == 434) {
         abilType = 401;
      }
      if (abilId == 438) {
         abilType = 437;
      }
      if (abilId == 440) {
         abilType = 437;
      }
      if (abilId == 450) {
         abilType = 402;
      }
      if (abilId == 451) {
         abilType = 439;
      }
      if (abilId == 452) {
         abilType = 439;
      }
      if (abilId == 455) {
         abilType = 439;
      }
      if (abilId == 456) {
         abilType = 454;
      }
      if (abilId == 460) {
         abilType = 454;
      }
      if (abilId == 461) {
         abilType = 439;
      }
      if (abilId == 464) {
         abilType = 439;
      }



      switch (abilType) {

         // An unknown type is only traced; no game state changes and no glow or sound plays.
         default: Util.Trace("ERROR ", "PLAY ABIL HANDLER COULD NOT HANDLE ABIL ID " + abilType + " (p=" + plr + ",c=" + card + ",s=" +slot+")");
            break;

         case 400:	//repair all allied ships
         {
            // Flat repair amount. Variant 412 scales it by the caster's structure count, so
            // abilVal 2 with 3 structures repairs 6 per ship.
            int dmgAmnt = abilVal;
            int dmgType = 2;
            if (abilId == 412) {
               dmgAmnt = abilVal * vrs.Plrs[plr].StructCtr();
            }
            // A zero or negative amount skips the repair, as with 412 when there are no
            // structures, but the live glow and sound below still play.
            if (dmgAmnt > 0) {
               // Covers every active, living teammate in the block, the caster included. Ship
               // index i is passed as board position i+5.
               for (int pl=plrBase+0; pl<plrBase+4; ++pl) {
                  if (vrs.Plrs[pl].Active && vrs.Plrs[pl].Alive && vrs.Plrs[pl].Team == vrs.Plrs[plr].Team) {
                     for (int i = 0; i < 7; ++i) {
                        if (vrs.Plrs[pl].Ships[i] >= 0)
                           AblFnc.ShipHPupdater(plr, pl, dmgType, 0, dmgAmnt, vrs.Plrs[pl].Ships[i], i + 5, card, slot);
                     }
                  }
               }
            }
            if (simLevel < 0) {
               // Live-only feedback: the caster's slot gets AbilGlow scaled by
               // Cups.CombatAnimModif. Simulations skip this, and most cases below follow the same
               // pattern.
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               Snd.PlaySnd(3);
            }
         }
         break;


         case 401:	//TARGET DAMAGE
         {
            //create a check array
            boolean[] plCrd = new boolean[32];
            // One flag per board position for the four players of the block, at index (player%4)*8
            // + i, where i 0-6 is a ship and 7 is the base. For example, target 5 with ship index
            // 2 gives flag 1*8+2 = 10.
            for (int i=0; i<32; i++) { plCrd[i] = false; }

            int dmgAmnt = abilVal;
            int dmgType = 0;
            // 401 hits only the opposing ship in this column. If that column is empty, nothing is
            // flagged and no damage follows.
            if (abilId == 401) {
               if (vrs.Plrs[targetPlr].Ships[slot-5] >=0) {
                  plCrd[(targetPlr%4)*8 + slot-5] = true;
               }
            }
            // 403 adds the two diagonal neighbours. Slot 5 has no left neighbour and slot 11 no
            // right one, so from slot 5 only ship indices 0 and 1 are flagged.
            if (abilId == 403) {
               if (vrs.Plrs[targetPlr].Ships[slot-5] >=0) {
                  plCrd[(targetPlr%4)*8 + slot-5] = true;
               }
               if (slot > 5 && vrs.Plrs[targetPlr].Ships[slot-6] >=0){
                  plCrd[(targetPlr%4)*8 + slot-6] = true;
               }
               if (slot < 11 && vrs.Plrs[targetPlr].Ships[slot-4] >=0) {
                  plCrd[(targetPlr%4)*8 + slot-4] = true;
               }
            }
            // 411 flags every opposing ship and also the base (index 7); the base is flagged even
            // when the opponent has no ships.
            if (abilId == 411) {
               for (int i=0; i<7; i++) {
                  if (vrs.Plrs[targetPlr].Ships[i] >=0)
                     plCrd[(targetPlr%4)*8 + i] = true;
               }
               plCrd[(targetPlr%4)*8 + 7] = true;
            }
            // 417 and 434 hit only the opposing base. 434 adds the caster's structure count, so
            // abilVal 3 with 2 structures deals 5.
            if (abilId == 417 || abilId == 434) {
               plCrd[(targetPlr%4)*8 + 7] = true;
               if (abilId == 434) {
                  dmgAmnt = abilVal + vrs.Plrs[plr].StructCtr();
               }
            }
            // 418 picks one random occupied opposing ship by redrawing until a non-empty index
            // comes up. It relies on a positive ShipCtr to mean that at least one index is
            // occupied.
            if (abilId == 418 && vrs.Plrs[targetPlr].ShipCtr() > 0) {
               int rand = Cups.Prandom(0, 7, simLevel);
               while (vrs.Plrs[targetPlr].Ships[rand] < 0) {  rand = Cups.Prandom(0, 7, simLevel); }
               plCrd[(targetPlr%4)*8 + rand] = true;
            }


            //apply damage to player cards
            for (int pl=plrBase+0; pl<plrBase+4; ++pl) {
               // Damage is applied only after every target is flagged, so a card that leaves play
               // mid-loop cannot change which positions were chosen. Flags are matched through
               // pl%4, which lines up with the flags set above because plrBase is a multiple of
               // four.
               for (int i = 0; i < 8; ++i) {
                  if (plCrd[(pl%4)*8 + i]) {
                     if (i == 7) {
                        //base

                        AblFnc.BaseHPupdater(plr, pl, dmgType, dmgAmnt, card, slot);
                     }
                     else {
                        AblFnc.ShipHPupdater(plr, pl, dmgType, 0, dmgAmnt, vrs.Plrs[pl].Ships[i], i+5, card, slot);
                     }

                  }
               }

            }
            if (simLevel < 0)
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
         }
         break;


         case 402:	//HERO HEALING
         {
            // Flat heal to the caster's own base; variants 431 and 450 replace the amount.
            int healAmnt = abilVal;
            int healType = 2;
            // 431 grants abilVal per allied ship that shares either of the caster's races. A minor
            // race of 0 or 9 falls back to the major race, so mono-race cards match on one race
            // only. For example, abilVal 2 with three matching ships across the team heals 6.
            if (abilId == 431){
               healAmnt = 0;
               int mj = vrs.Plrs[plr].DeckMaster[card].MajRace;
               int mi = vrs.Plrs[plr].DeckMaster[card].MinRace;
               if (mi==0 || mi==9) { mi = mj; }
               for (int i=plrBase+0; i<plrBase+4; ++i) {
                  if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive && vrs.Plrs[i].Team == vrs.Plrs[plr].Team) {
                     for (int j = 0; j < 7; ++j) {
                        int cid = vrs.Plrs[i].Ships[j];
                        if (cid >= 0) {
                           if (vrs.Plrs[i].DeckMaster[cid].MajRace == mj ||
                               vrs.Plrs[i].DeckMaster[cid].MajRace == mi ||
                               vrs.Plrs[i].DeckMaster[cid].MinRace == mj ||
                               vrs.Plrs[i].DeckMaster[cid].MinRace == mi)
                           { healAmnt += abilVal; }
                        }
                     }
                  }
               }
            }
            if (abilId == 450) {
               // 450 heals abilVal per card in the caster's hand, so 5 cards at 2 each heal 10.
               healAmnt = vrs.Plrs[plr].HandCtr() * abilVal;
            }

            // A zero amount changes nothing and, unlike case 400, skips the live glow and sound as
            // well.
            if (healAmnt > 0) {
               AblFnc.BaseHPupdater(plr, plr, healType, healAmnt, card, slot);
               if (simLevel < 0) {
                  vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
                  Snd.PlaySnd(3);
               }
            }
         }
         break;


         case 404:	//SUPPLY ENTRY
         {
            int suppAmnt = abilVal;
            if (abilId == 413) {
               // 413 gives floor(scrap / ones digit) times the tens value. For example, abilVal 23
               // with 7 scrap gives floor(7/3) = 2, times 2 = 4.
               suppAmnt = (int) Math.floor( vrs.Plrs[plr].ScrapCtr() / (abilVal%10) ) * (int) Math.floor( abilVal / 10);
               // Any scrap at all guarantees at least 1, as with 2 scrap and a ones digit of 3,
               // where the formula alone would give 0.
               if (vrs.Plrs[plr].ScrapCtr() > 0 && suppAmnt == 0) {suppAmnt = 1;}
            }
            if (abilId == 428) {
               // 428 sums three parts: the tens digit per structure, the hundreds value per ship,
               // and the ones digit. For example, abilVal 231 with 2 structures and 3 ships gives
               // 3*2 + 2*3 + 1 = 13.
               suppAmnt = (int) Math.floor( (float) (abilVal%100) * 0.1) * vrs.Plrs[plr].StructCtr();
               suppAmnt += (int) Math.floor( (float) abilVal * 0.01) * vrs.Plrs[plr].ShipCtr();
               suppAmnt += abilVal%10;
            }
            if (suppAmnt > 0) {
               // Supply is added to the caster's own base as a defense-type update. The live glow
               // below plays even when the amount is zero.
               AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_defense, suppAmnt, card, slot);
            }
            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               Snd.PlaySnd(3);
            }
         }
         break;


         case 405:	//ENGINEERING STOCK ENTRY for SELF
         {
            // The stock index is MajRace-1, so races 1-8 map to indices 0-7. The same index offset
            // by 9 selects the live effect.
            int eR = vrs.Plrs[plr].DeckMaster[card].MajRace - 1;
            AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, eR, abilVal);
            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               UI.FxInsert(plr, slot, eR + 9);
               Snd.PlaySnd(17);
            }
         }
         break;


         case 406:	//RETURN OPPOSING CARD TO DECK
         {
            //check for card
            int oCard = vrs.Plrs[targetPlr].Ships[slot-5];
            if (oCard >= 0) {
               //CHECK SHIELD/STASIS
               int shAbil = vrs.Plrs[targetPlr].DeckMaster[oCard].HasAbilID(Card.Shield);
               int staAbil = vrs.Plrs[targetPlr].DeckMaster[oCard].HasAbilID(Card.Unwavering);
               // Removal needs a Shield value of 0 or less and no Unwavering (HasAbilID below 0).
               // A Shield value of exactly 0 therefore does not block it.
               if (shAbil <= 0 && staAbil <0) {
                  //check for recharge ability
                  int rec = vrs.Plrs[targetPlr].DeckMaster[oCard].HasAbilID(Card.Recover);
                  // Cards without Recover have ability 5 set to abilVal+10 before CardExitInit
                  // runs; cards with Recover skip that step but still leave play.
                  if (rec < 0)
                     vrs.Plrs[targetPlr].DeckMaster[oCard].AbilModif(false, 5, abilVal+10, -1, -1);
                  AblFnc.CardExitInit(targetPlr, slot); //kill card
                  if (simLevel < 0) {
                     vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
                     UI.FxInsert(targetPlr, slot, 6);
                     Snd.PlaySnd(20);
                  }
               } else {
                  // A shielded card loses one shield charge instead of leaving play. An Unwavering
                  // card with no shield is left unchanged, though the caster still glows.
                  if (shAbil > 0){
                     vrs.Plrs[targetPlr].DeckMaster[oCard].AbilModif(false, 3, shAbil-1, -1, -1);
                     if (simLevel < 0){
                        UI.FxInsert(targetPlr, slot, 18);
                        Snd.PlaySnd(16);
                     }
                  }
                  if (simLevel < 0) {
                     vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
                  }
               }
            }
         }
         break;


         case 407:	//buff allied ships by CLASS TYPE
         {
            // abilVal packs class, attack and defense: 312 gives class 30, attack 1 and defense 2.
            // A class of 0 buffs every allied ship.
            int cls = (int) Math.floor(abilVal * 0.01) * 10;
            int dmgAtt = (int) Math.floor( (float) (abilVal%100) * 0.1);
            int dmgDef = abilVal%10;
            for (int pl=plrBase+0; pl<plrBase+4; ++pl) {
               if (vrs.Plrs[pl].Active && vrs.Plrs[pl].Alive && vrs.Plrs[pl].Team == vrs.Plrs[plr].Team) {
                  for (int i = 0; i < 7; ++i) {
                     //gather data:
                     int cid = vrs.Plrs[pl].Ships[i];
                     if (cid >= 0) {
                        // SubType is rounded down to a multiple of ten and only its last two
                        // digits are compared. So SubType 437 becomes 430, whose %100 is 30, and
                        // it matches class 30.
                        int ds = (int) Math.floor( (float) vrs.Plrs[pl].DeckMaster[cid].SubType * 0.1)*10; //CLASS
                        if (ds%100 == cls || cls == 0){
                           AblFnc.ShipHPupdater(plr, pl, AblFnc.DamTyp_defense, dmgAtt, dmgDef, cid, i+5, card, slot);
                        }
                     }
                  }
               }
            }
            if (simLevel < 0)
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
         }
         break;


         case 408:	//buff self per allied ship of a race
         {
            // The hundreds value picks a race, and the tens and ones digits give attack and
            // defense per matching allied ship. Race 0 counts every allied ship.
            int mj = (int) Math.floor( (float) abilVal * 0.01);
            int dmgAtt = (int) Math.floor( (float) (abilVal%100) * 0.1);
            int dmgDef = abilVal%10;
            int buffCtr = 0;
            for (int pl=plrBase+0; pl<plrBase+4; ++pl) {
               if (vrs.Plrs[pl].Active && vrs.Plrs[pl].Alive && vrs.Plrs[pl].Team == vrs.Plrs[plr].Team) {
                  for (int i = 0; i < 7; ++i) {
                     //gather data:
                     int cid = vrs.Plrs[pl].Ships[i];
                     if (cid >= 0 && (vrs.Plrs[pl].DeckMaster[cid].MajRace == mj || vrs.Plrs[pl].DeckMaster[cid].MinRace == mj || mj == 0))
                        buffCtr++;
                  }
               }
            }
            if (buffCtr > 0) {
               // The buff is multiplied by the count, and the caster counts itself if it is on the
               // board and matches. For example, abilVal 512 with 3 matches gives +3 attack and +6
               // defense.
               AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, dmgAtt*buffCtr, dmgDef*buffCtr, card, slot, card, slot);
            }
            if (simLevel < 0) vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
         }
         break;


         case 409:	//buff self if opposed
         {
            // Applies only when the opposite column holds a ship. Here attack is floor(abilVal/10)
            // without %100, so 123 gives attack 12 and defense 3.
            if (vrs.Plrs[targetPlr].Ships[slot-5] >= 0) {
               int dmgAtt = (int) Math.floor( (float) (abilVal) * 0.1);
               int dmgDef = abilVal%10;
               AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, dmgAtt, dmgDef, card, slot, card, slot);
               if (simLevel < 0) vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
            }
         }
         break;


         case 410:	//Global enabler
         {
            for (int pl=plrBase+0; pl<plrBase+4; ++pl) {
               if (vrs.Plrs[pl].Active && vrs.Plrs[pl].Alive && vrs.Plrs[pl].Team == vrs.Plrs[plr].Team) {
                  for (int i = 0; i < 7; ++i) {
                     //gather data:
                     int cid = vrs.Plrs[pl].Ships[i];
                     if (cid >= 0) {
                        // Every allied ship in the block may attack again, including ships on
                        // teammates' boards.
                        vrs.Plrs[pl].DeckMaster[cid].CanAttack = true;
                        UI.FxInsert(pl,i+5, 1);
                     }
                  }
               }
            }
            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               Snd.PlaySnd(19);
            }
         }
         break;


         case 414:	//DRAW (422: only if scrap exceeds deck)
         {
            boolean contAbil = true;
            // 422 continues only while scrap strictly exceeds the deck; 414 itself skips this
            // check and goes straight to the draw.
            if (abilId == 422 && vrs.Plrs[plr].ScrapCtr() <= vrs.Plrs[plr].DeckCtr() ) {  contAbil = false;  }
            // Needs at least one card left in the deck and fewer than 8 in hand; otherwise nothing
            // happens, glow included.
            if (contAbil && vrs.Plrs[plr].DeckCtr() > 0 && vrs.Plrs[plr].HandCtr() < 8) {
               // The top card is the last filled deck entry. It moves into the first free hand
               // entry, and its deck entry is set to -1 before the deck counter shrinks.
               vrs.Plrs[plr].Hand[vrs.Plrs[plr].HandCtr()] = vrs.Plrs[plr].Deck[vrs.Plrs[plr].DeckCtr()-1];
               vrs.Plrs[plr].Deck[vrs.Plrs[plr].DeckCtr()-1] = -1;
               vrs.Plrs[plr].SetDeckCtr(vrs.Plrs[plr].DeckCtr()-1);
               int h = vrs.Plrs[plr].HandCtr(); //shortcut
               // AI players and simulations simply increase the hand counter. For the live human
               // player the counter is not changed here; instead CmbFnc.HandAnimInit starts and
               // the card is drawn into bitmap 106 on a three-column grid of 154-pixel cells, so
               // hand index 4 lands at (156, 156).
               if (vrs.Plrs[plr].AI || simLevel >= 0) {
                  vrs.Plrs[plr].SetHandCtr(h+1);
               }
               else {
                  //local player
                  CmbFnc.HandAnimInit();
                  Crd.CrdRnd((h%3) * 154 + 2,(int)Math.floor( (double) h/3) * 154 + 2, 150, h, 5, vrs.BMD[106].Pmap);
                  Cmb.Draw106 = true;
               }
               if (simLevel < 0) {
                  vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
                  Snd.PlaySnd(2);
               }
            }

         }
         break;


         case 415:	//ENGINEERING STOCK ENTRY for SELF hybrid
         {
            int a = vrs.Plrs[plr].DeckMaster[card].MajRace - 1;
            int b = vrs.Plrs[plr].DeckMaster[card].MinRace- 1;
            // A minor race of 0 yields -1 and is redirected to stock index 8.
            if (b < 0) { b = 8; }
            // The tens value goes to the major-race stock and the ones digit to the minor, so 21
            // adds 2 and 1.
            AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, a, (int)Math.floor( (double) abilVal*0.1));
            AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, b, abilVal%10);
            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               UI.FxInsert(plr, slot, a + 9);
               Snd.PlaySnd(17);
            }
         }
         break;


         case 416:	//ADD POWER for SELF hybrid
         {
            int plAtt = (int) Math.floor( (double) (abilVal*0.1));
            int plDef = abilVal%10;
            // Type 1 cards take this branch, which checks Structs[slot-6] for slots 6 to 10 and
            // then buffs the casting card itself. The break ends the case here, so type 1 cards
            // never reach the ship branch below.
            if (vrs.Plrs[plr].DeckMaster[card].CrdType == 1) {
               if (slot >= 6 && slot <= 10) {
                  if (vrs.Plrs[plr].Structs[slot-6] >= 0) {
                     AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, plAtt, plDef, card, slot, card, slot);
                     if (simLevel < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650.0 * Cups.CombatAnimModif;
                     }
                  }
               }
               break;
            } //structs
            //else ships
            if (vrs.Plrs[plr].Ships[slot+1] >= 0) {
               AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, plAtt, plDef, vrs.Plrs[plr].Ships[slot+1], slot+6, card, slot);
               if (simLevel < 0) {
                  vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               }
            }
         }
         break;


         case 419:	//ALLY POWER
         {
            int plAtt = (int) Math.floor( (double) (abilVal*0.1));
            int plDef = abilVal%10;
            int adjShips[] = new int[3];
            adjShips[0] = -1;
            adjShips[1] = -1;
            adjShips[2] = -1;
            // Type 2 cards target ship indices slot, slot+1 and slot+2. Other cards target the
            // diagonal neighbours of their own ship position. Entries left at -1, or pointing to
            // empty ships, are skipped.
            if (vrs.Plrs[plr].DeckMaster[card].CrdType == 2) {
               adjShips[0] = slot+0;
               adjShips[1] = slot+1;
               adjShips[2] = slot+2;
            } else {
               if (slot > 5)  adjShips[0] = slot-6;
               if (slot < 11) adjShips[1] = slot-4;
            }
            for (int i=0; i<3; i++) {
               if (adjShips[i] >= 0 && vrs.Plrs[plr].Ships[adjShips[i]] >= 0) {
                  AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, plAtt, plDef, vrs.Plrs[plr].Ships[adjShips[i]], adjShips[i]+5, card, slot);
               }
            }
            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
            }
         }
         break;


         case 420:	//ENGINEERING STOCK ENTRY for OPP
         {
            // Drains abilVal from the opponent's stock at index 8, the same index this method uses
            // when draining a total summed over all eight stocks.
            AblFnc.EngStockUpdater(targetPlr, AblFnc.EngTyp_drain, 8, abilVal);
            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               Snd.PlaySnd(18);
            }
         }
         break;


         case 421:	//OPPOSING DAMAGE (ALL)
         {
            // For 421 the tens value is attack and the ones digit defense, and both are applied as
            // negative changes. 426 swaps them, so 426 with abilVal 25 removes 5 attack and 2
            // defense.
            int dmgAtt = (int) Math.floor( (double) (abilVal*0.1));
            int dmgDef = abilVal%10;
            if (abilId == 426) {
               dmgAtt = abilVal%10;
               dmgDef = (int) Math.floor( (double) (abilVal*0.1));
            }
            //get opposing status
            int adjShips[] = new int[3];
            adjShips[0] = -1;
            adjShips[1] = -1;
            adjShips[2] = -1;
            // Targets the column ship plus its diagonal neighbours, bounded at slots 5 and 11. 426
            // keeps only the column ship.
            if (slot > 5) { adjShips[0] = slot-6; }
            adjShips[1] = slot-5;
            if (slot < 11) { adjShips[2] = slot-4; }
            if (abilId == 426) {
               adjShips[0] = -1;
               adjShips[2] = -1; }
            for (int i=0; i<3; i++) {
               if (adjShips[i] >= 0 && vrs.Plrs[targetPlr].Ships[adjShips[i]] >= 0) {
                  //CHECK SHIELD
                  int shAbil = vrs.Plrs[targetPlr].DeckMaster[ vrs.Plrs[targetPlr].Ships[adjShips[i]] ].HasAbilID(Card.Shield);
                  // A shielded target loses one charge and takes no other effect. Unshielded
                  // targets take damage (421, 426) or a stun (423).
                  if (shAbil > 0){
                     vrs.Plrs[targetPlr].DeckMaster[vrs.Plrs[targetPlr].Ships[adjShips[i]] ].AbilModif(false, 3, shAbil-1, -1, -1);
                     if (simLevel < 0){
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
                        UI.FxInsert(targetPlr, slot, 18);
                        Snd.PlaySnd(16);
                     }
                  }
                  else {
                     if (abilId == 421 || abilId == 426) {
                        AblFnc.ShipHPupdater(plr, targetPlr, AblFnc.DamTyp_defense, -dmgAtt, -dmgDef, vrs.Plrs[targetPlr].Ships[adjShips[i]], adjShips[i]+5, card, slot);
                     }
                     if (abilId == 423) {
                        //CHECK STASIS
                        int staAbil = vrs.Plrs[targetPlr].DeckMaster[ vrs.Plrs[targetPlr].Ships[adjShips[i]] ].HasAbilID(Card.Unwavering);
                        // The stun clears the attack and activation flags unless the card is
                        // Unwavering, and then runs aura check 20 for that ship's board position.
                        if (staAbil < 0) {
                           vrs.Plrs[targetPlr].DeckMaster[vrs.Plrs[targetPlr].Ships[adjShips[i]]].CanAttack = false;
                           vrs.Plrs[targetPlr].DeckMaster[vrs.Plrs[targetPlr].Ships[adjShips[i]]].CanUseActi = false;
                           Proc.GlobalAuraCheck(20, targetPlr, adjShips[i]+5, simLevel);
                           UI.FxInsert(targetPlr, adjShips[i]+5, 6);
                           if (simLevel < 0) Snd.PlaySnd(16);
                        }
                     }
                  }
               }
            }
            if (simLevel < 0) { vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif; }
         }
         break;


         case 424:  //Time Lock
         {
            int dmgDef = abilVal;
            // Every active, living player in the block, on either team, has all eight stocks
            // emptied, and the total is added to abilVal as defense. For example, abilVal 2 with 5
            // stock in total gives 7.
            for (int pl=plrBase+0; pl<plrBase+4; ++pl) {
               if (vrs.Plrs[pl].Active && vrs.Plrs[pl].Alive){
                  for (int i=0; i<8; ++i) {
                     dmgDef += Msc.RndDecr(vrs.Plrs[pl].EngStock[i]);
                     vrs.Plrs[pl].EngStock[i] = Msc.RndEncr(0);
                  }
               }//player check
            }//for plrs
            // Type 2 cards put the amount on the caster's base; other cards put it on the casting
            // card.
            if (vrs.Plrs[plr].DeckMaster[card].CrdType == 2) {
               AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_defense, dmgDef, card, slot);
            } else {
               AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, 0, dmgDef, card, slot, card, slot);
            }
            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               Snd.PlaySnd(18);
            }
         }
         break;


         case 425:  //Advanced Wep. Systems
         {
            // Here the ones digit is attack and the tens value defense, so 25 gives attack 5 and
            // defense 2.
            int dmgAtt = abilVal%10;
            int dmgDef = (int) Math.floor( (double) abilVal*0.1);
            boolean hero = false;
            if (vrs.Plrs[plr].DeckMaster[card].CrdType == 2) {
               hero = true;
            }
            for (int pl=plrBase+0; pl<plrBase+4; ++pl) {
               if (vrs.Plrs[pl].Active && vrs.Plrs[pl].Alive &&  vrs.Plrs[pl].Team == vrs.Plrs[plr].Team){
                  for (int i=0; i<7; ++i) {
                     if (vrs.Plrs[pl].Ships[i] >= 0) {
                        // A type 2 caster buffs every allied ship. Any other caster skips only the
                        // entry where both player and card id equal its own, so it does not buff
                        // itself.
                        if (hero) {
                           AblFnc.ShipHPupdater(plr, pl, AblFnc.DamTyp_defense, dmgAtt, dmgDef, vrs.Plrs[pl].Ships[i], i+5, card, slot);
                        } else {
                           if (plr != pl || card!=vrs.Plrs[pl].Ships[i])
                              AblFnc.ShipHPupdater(plr, pl, AblFnc.DamTyp_defense, dmgAtt, dmgDef, vrs.Plrs[pl].Ships[i], i+5, card, slot);
                        }
                     }//card check
                  }
               }//player check
            }//for plrs
            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
            }
         }
         break;


         case 427:  //Global shield add
         {
            // Only a hundreds digit of 3 has an effect. The last two digits are then added to each
            // own ship's current charge of ability 3 (read through Card.Shield), starting from 0
            // when the ship has none; so 305 adds 5 charges.
            int sh3 = (int) Math.floor( (double) (abilVal*0.01));
            int sh3Amnt = abilVal%100;
            for (int i=0; i<7; ++i) {
               if (vrs.Plrs[plr].Ships[i] >= 0) {
                  if (sh3 == 3) {
                     int curSh = vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Ships[i]].HasAbilID(Card.Shield);
                     if (curSh < 0) { curSh = 0; }
                     vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Ships[i]].AbilModif(false, 3, curSh+sh3Amnt, -1, -1);
                     UI.FxInsert(plr, i+5, 18);
                  }
               }//cardcheck
            }
            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               Snd.PlaySnd(41);
            }
         }
         break;


         case 429: //repair from scrap
         {
            // The amount is abilVal plus the caster's scrap count. Type 2 casters repair their
            // base; other casters repair their own card.
            int dmgDef =abilVal+vrs.Plrs[plr].ScrapCtr();
            if (vrs.Plrs[plr].DeckMaster[card].CrdType == 2) {
               AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_defense, dmgDef, card, slot);
            } else {
               AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, 0, dmgDef, card, slot, card, slot);
            }
            if (simLevel < 0) { vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;}
         }
         break;


         case 430: //deck to scrap
         {
            int deckCt = vrs.Plrs[targetPlr].DeckCtr();
            int scrapCt = vrs.Plrs[targetPlr].ScrapCtr();
            // The amount is clamped to the target's deck size, so an empty deck moves nothing and
            // plays no sound.
            if (abilVal > deckCt) { abilVal = deckCt; }
            if (abilVal > 0) {
               // Cards come off the top in order. With deck 10, scrap 3 and amount 2, Deck[9] goes
               // to Scrap[3] and Deck[8] to Scrap[4], leaving counters of 8 and 5.
               for (int i=0; i<abilVal; ++i){
                  vrs.Plrs[targetPlr].Scrap[scrapCt+i] = vrs.Plrs[targetPlr].Deck[deckCt-1-i];
               }
               vrs.Plrs[targetPlr].SetDeckCtr(deckCt-abilVal);
               vrs.Plrs[targetPlr].SetScrapCtr(scrapCt+abilVal);
               // Once the counters are updated, the target's scrap pile is redrawn and aura check
               // 21 runs for the target.
               Crd.ScrapRnd(targetPlr);
               Proc.GlobalAuraCheck(21, targetPlr, 99, simLevel);
               if (simLevel < 0) { Snd.PlaySnd(1); }
            }
            if (simLevel < 0) { vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               UI.FxInsert(targetPlr, 21, 6);
            }
         }
         break;


         case 432: //structs strike
         {
            // The tens value is how many opposing structures to destroy and the ones digit how
            // many of the caster's own; each is capped at the current count. A type 2 caster
            // leaves itself out: its own count drops by one and the flag at index slot is never
            // set.
            int oppStrCtr = vrs.Plrs[targetPlr].StructCtr();
            int oppStrAmnt = (int) Math.floor( (float) (abilVal) * 0.1);
            int plrStrCtr = vrs.Plrs[plr].StructCtr();
            int plrStrAmnt = abilVal%10;
            if (vrs.Plrs[plr].DeckMaster[card].CrdType == 2) { plrStrCtr--; }
            if (oppStrAmnt > oppStrCtr) { oppStrAmnt = oppStrCtr; }
            if (plrStrAmnt > plrStrCtr) { plrStrAmnt = plrStrCtr; }
            //check if opposing structs exist
            boolean[] oppStrTest = new boolean[5];
            boolean[] plrStrTest = new boolean[5];
            for (int i=0; i<5; i++) {
               if (vrs.Plrs[targetPlr].Structs[i] >= 0)
                  oppStrTest[i] = true;
               if (vrs.Plrs[plr].Structs[i] >= 0) {
                  if (vrs.Plrs[plr].DeckMaster[card].CrdType == 2) {
                     if (slot != i) { plrStrTest[i] = true; }
                  } else { plrStrTest[i] = true; }
               }
            }
            //remove random structs
            while (oppStrAmnt > 0) {
               int rand = Cups.Prandom(0, 5, simLevel);
               if (oppStrTest[rand]) {
                  //CHECK STASIS
                  int staAbil = vrs.Plrs[targetPlr].DeckMaster[vrs.Plrs[targetPlr].Structs[rand]].HasAbilID(Card.Unwavering);
                  if (staAbil < 0) {
                     AblFnc.CardExitInit(targetPlr, rand);//kill card
                  }
                  oppStrTest[rand] = false;
                  oppStrAmnt--;
               }
            }
            // The same random removal for the caster's own flagged structures.
            while (plrStrAmnt > 0) {
               int rand = Cups.Prandom(0, 5, simLevel);
               if (plrStrTest[rand]) {
                  //CHECK STASIS
                  int staAbil = vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Structs[rand]].HasAbilID(Card.Unwavering);
                  if (staAbil < 0) {
                     AblFnc.CardExitInit(plr, rand); //kill card
                  }
                  plrStrTest[rand] = false;
                  plrStrAmnt--;
               }
            }
            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
            }
         }
         break;


         case 433:	//JAMMER STRIKE
         {
            //check for card
            int oCard = vrs.Plrs[targetPlr].Ships[slot-5];
            // With no opposing ship in the column nothing happens. Otherwise a shield charge
            // absorbs the strike, and an unshielded ship is stunned unless it is Unwavering.
            if (oCard >= 0) {
               //CHECK SHIELD HIT
               int shAbil = vrs.Plrs[targetPlr].DeckMaster[oCard].HasAbilID(Card.Shield);
               if (shAbil > 0){
                  vrs.Plrs[targetPlr].DeckMaster[oCard].AbilModif(false, 3, shAbil-1, -1, -1);
                  if (simLevel < 0){
                     vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
                     UI.FxInsert(targetPlr, slot, 18);
                     Snd.PlaySnd(16);
                  }
               }
               //Otherwise STUN
               else {
                  //CHECK STASIS FREEZE
                  int stasAbil = vrs.Plrs[targetPlr].DeckMaster[oCard].HasAbilID(Card.Unwavering);
                  if (stasAbil < 0){
                     vrs.Plrs[targetPlr].DeckMaster[oCard].CanAttack = false;
                     vrs.Plrs[targetPlr].DeckMaster[oCard].CanUseActi = false;
                     Proc.GlobalAuraCheck(20, targetPlr, slot, simLevel);
                     UI.FxInsert(targetPlr, slot, 6);
                     if (simLevel < 0) Snd.PlaySnd(16);
                  }
                  if (simLevel < 0) vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               }
            }
         }
         break;


         case 435:	//buff self per allied copy of this card
         {
            int dmgAtt = (int) Math.floor( (float) (abilVal) * 0.1);
            int dmgDef = abilVal%10;
            int cardCt = 0;
            // Counts allied ships in the block whose CardID equals the caster's, the caster
            // included when it is on the board. For example, abilVal 11 with 3 copies gives +3/+3.
            int cid = vrs.Plrs[plr].DeckMaster[card].CardID;
            for (int pl=plrBase+0; pl<plrBase+4; ++pl) {
               if (vrs.Plrs[pl].Active && vrs.Plrs[pl].Alive && vrs.Plrs[pl].Team == vrs.Plrs[plr].Team) {
                  for (int i = 0; i < 7; ++i) {
                     //gather data:
                     int thisCID = vrs.Plrs[pl].Ships[i];
                     if (thisCID >= 0) {
                        int ds = vrs.Plrs[pl].DeckMaster[thisCID].CardID;
                        if (ds == cid){
                           cardCt++;
                        }
                     }
                  }
               }
            }
            if (cardCt > 0) {
               AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, dmgAtt*cardCt, dmgDef*cardCt, card, slot, card, slot);
            }
            if (simLevel < 0)
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
         }
         break;

         //burn engstock for hp
         case 436: {
            int c = 0;
            // Each non-empty stock pays 1, and the base is repaired by abilVal per stock that
            // paid, so 3 non-empty stocks with abilVal 4 repair 12.
            for (int i = 0; i < 8; ++i) {
               int val = Msc.RndDecr(vrs.Plrs[plr].EngStock[i]);
               if (val > 0) {
                  c++;
                  AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_drain, i, 1);
               }
            }
            if (c > 0) {
               AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_repair, c*abilVal, card, slot);
               if (simLevel < 0) { Snd.PlaySnd(18);}
            }
            if (simLevel < 0) { vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif; }
         }
         //falls through into the player burn below


         //Player Burn (437 damage opp, 438 repair allies, 440 enable attack and buff self)
         case 437:
         {

            // Reached by 437, 438 and 440, and by 436 through fall-through. For 436 none of the
            // three effect branches below match, so only the burn drain runs, using the stocks as
            // left by 436's own drain.
            int minRace = vrs.Plrs[plr].DeckMaster[card].MinRace;
            // A minor race of 0 is treated as 9. Every stock then counts toward the total, and the
            // drain uses index 8.
            if (minRace == 0){ minRace = 9; }
            int totEng = 0;
            for (int i = 0; i < 8; ++i) {
               if (minRace == 9 || minRace == i + 1)
                  totEng += Msc.RndDecr(vrs.Plrs[plr].EngStock[i]);
            }
            // The tens value is the energy to burn, capped at what is available, and the ones
            // digit is the effect per burned point. For example, 437 with abilVal 23 and 5
            // available burns 2 and deals 6 to the opponent's base.
            int burn = (int) Math.floor( (double) abilVal * 0.1);
            if (burn > totEng) burn = totEng;
            if (burn > 0) {
               AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_drain, minRace-1, burn);
               if (abilId == 437) {
                  int dmg = burn*(abilVal%10);
                  AblFnc.BaseHPupdater(plr, targetPlr, AblFnc.DamTyp_damage, dmg, card, slot);
               }
               if (abilId == 438) {
                  int heal = burn*(abilVal%10);
                  for (int pl=plrBase+0; pl<plrBase+4; ++pl) {
                     if (vrs.Plrs[pl].Active && vrs.Plrs[pl].Alive && vrs.Plrs[pl].Team == vrs.Plrs[plr].Team) {
                        for (int i = 0; i < 7; ++i) {
                           if (vrs.Plrs[pl].Ships[i] >= 0)
                              AblFnc.ShipHPupdater(plr, pl, AblFnc.DamTyp_repair, 0, heal, vrs.Plrs[pl].Ships[i], i+5, card, slot);
                        }
                     }
                  }
               }
               if (abilId == 440) {
                  // 440 lets the caster attack again and adds burn times the ones digit to its
                  // attack.
                  vrs.Plrs[plr].DeckMaster[card].CanAttack = true;
                  int buf = burn*(abilVal%10);
                  AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, buf, 0, card, slot, card, slot);
                  UI.FxInsert(plr, slot, 1);
                  if (simLevel < 0) { Snd.PlaySnd(42); }
               }
               if (simLevel < 0) { Snd.PlaySnd(18);}
            }
            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
            }
         }
         break;

         //SITUATIONAL BUFF (439 more opp ships, 451 larger opp hand, 452 ships decide att or def, 455 opp structs, 461 stocked energies, 464 drained energies)
         case 439: {
            int dmgAtt = 0;
            int dmgDef = 0;
            // The default is no buff; each variant sets attack or defense only when its condition
            // holds. For 439 and 451 the opponent must have strictly more ships or hand cards.
            if (abilId == 439 && vrs.Plrs[targetPlr].ShipCtr() > vrs.Plrs[plr].ShipCtr()) {
               dmgAtt = (int) Math.floor(abilVal * 0.1);
               dmgDef = abilVal % 10;
            }
            if (abilId == 451 && vrs.Plrs[targetPlr].HandCtr() > vrs.Plrs[plr].HandCtr()) {
               dmgAtt = (int) Math.floor(abilVal * 0.1);
               dmgDef = abilVal % 10;
            }
            if (abilId == 452) {
               // 452 gives attack when the opponent has more ships, and defense otherwise, ties
               // included.
               if (vrs.Plrs[targetPlr].ShipCtr() > vrs.Plrs[plr].ShipCtr()) {
                  dmgAtt = (int) Math.floor(abilVal * 0.1);
               } else {
                  dmgDef = abilVal % 10;
               }
            }
            if (abilId == 455) {
               int count = 0;
               for (int i = 0; i < 5; ++i) {
                  // Opposing structures count unless their SubType is exactly 410.
                  if (vrs.Plrs[targetPlr].Structs[i] >= 0 && vrs.Plrs[targetPlr].DeckMaster[vrs.Plrs[targetPlr].Structs[i]].SubType != 410) {
                     count++;
                  }
               }
               dmgAtt = count * (int) Math.floor(abilVal * 0.1);
               dmgDef = count * (abilVal % 10);
            }
            if (abilId == 461) {
               int count = 0;
               for (int i = 0; i < 8; ++i) {
                  // 461 gives abilVal attack and defense per stock that holds any energy.
                  if (Msc.RndDecr(vrs.Plrs[plr].EngStock[i]) > 0) {
                     count++;
                  }
               }
               dmgAtt = count * abilVal;
               dmgDef = count * abilVal;
            }
            if (abilId == 464) {
               int count = 0;
               // 464 makes each stock holding at least the tens value pay that value, and each
               // stock that pays adds the ones digit to both stats. With a tens value of 0, all
               // eight stocks count and none pays anything.
               int drain = (int) Math.floor(abilVal * 0.1);
               int gain = abilVal % 10;
               for (int i = 0; i < 8; ++i) {
                  if (Msc.RndDecr(vrs.Plrs[plr].EngStock[i]) >= drain) {
                     count++;
                     AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_drain, i, drain);
                  }
               }
               dmgAtt = count * gain;
               dmgDef = count * gain;
            }
            // Only a positive attack or defense leads to the update and the glow.
            if (dmgAtt > 0 || dmgDef > 0) {
               AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, dmgAtt, dmgDef, card, slot, card, slot);
               if (simLevel < 0) {
                  vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               }
            }
         }
         break;

         //Replicate scraps
         case 441 :{
            // The number of energy points is ceil(scrap / ones digit * tens value), computed in
            // double. With 7 scrap and abilVal 23 that is ceil(7/3*2) = ceil(4.67) = 5.
            int count = (int) Math.ceil((double) vrs.Plrs[plr].ScrapCtr() / (abilVal%10) * (int) Math.floor( (double) abilVal * 0.1) );
            int majr = vrs.Plrs[plr].DeckMaster[card].MajRace;
            int minr = vrs.Plrs[plr].DeckMaster[card].MinRace;
            if (minr == 0) minr = 9;
            // Each point goes to the major-race stock when Prandom returns 0, and to the
            // minor-race stock otherwise. A minor race of 0 is mapped to 9, which is stock index
            // 8.
            for (int i=0; i<count; ++i){
               int rand = Cups.Prandom(0, 2, simLevel);
               if (rand == 0) AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, majr-1, 1);
               else AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, minr-1, 1);
            }
            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               UI.FxInsert(plr, slot, 17);
               Snd.PlaySnd(17);
            }
         }
         break;

         //Allys attack again
         case 442: {
            int adjShips[] = new int[2];
            adjShips[0] = -1;
            adjShips[1] = -1;
            // The diagonal neighbour ships (ship indices slot-6 and slot-4) may attack again;
            // slots 5 and 11 have only one neighbour each.
            if (slot > 5) { adjShips[0] = slot-6; }
            if (slot < 11) { adjShips[1] = slot-4; }
            for (int i=0; i<2; i++) {
               if (adjShips[i] >= 0 && vrs.Plrs[plr].Ships[adjShips[i]] >= 0) {
                  vrs.Plrs[plr].DeckMaster[ vrs.Plrs[plr].Ships[adjShips[i]] ].CanAttack = true;
                  UI.FxInsert(plr, adjShips[i]+5, 1);
                  if (simLevel < 0) Snd.PlaySnd(42);
               }
            }
            if (simLevel < 0) { vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif; }
         }
         break;


         //buff self x structCount
         case 443: {
            int count = vrs.Plrs[plr].StructCtr();
            if (count > 0) {
               // Gives the tens value as attack and the ones digit as defense per own structure.
               // With no structures, only the glow happens.
               int dmgAtt = (int) Math.floor((float) (abilVal) * 0.1) * count;
               int dmgDef = abilVal%10 * count;
               AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, dmgAtt, dmgDef, card, slot, card, slot);
            }
            if (simLevel < 0) { vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;}
         }
         break;


         //destabilize +hp
         case 444: {
            int adjShips[] = new int[2];
            adjShips[0] = -1;
            adjShips[1] = -1;
            // Each diagonal neighbour without Unwavering loses its attack and runs aura check 20,
            // and the caster gains the tens/ones buff per neighbour disabled. For example, abilVal
            // 12 with both neighbours disabled gives +2 attack and +4 defense.
            if (slot > 5) { adjShips[0] = slot-6; }
            if (slot < 11) { adjShips[1] = slot-4; }
            int count = 0;
            for (int i=0; i<2; i++) {
               if (adjShips[i] >= 0 && vrs.Plrs[plr].Ships[adjShips[i]] >= 0) {
                  //CHECK STASIS
                  int staAbil = vrs.Plrs[plr].DeckMaster[ vrs.Plrs[plr].Ships[adjShips[i]] ].HasAbilID(Card.Unwavering);
                  if (staAbil < 0) {
                     vrs.Plrs[plr].DeckMaster[ vrs.Plrs[plr].Ships[adjShips[i]] ].CanAttack = false;
                     Proc.GlobalAuraCheck(20, plr, adjShips[i]+5, simLevel);
                     count++;
                     UI.FxInsert(plr, adjShips[i]+5, 6);
                     if (simLevel < 0) Snd.PlaySnd(16);
                  }
               }
            }
            if (count > 0 && abilVal > 0) {
               int dmgAtt = (int) Math.floor((float) (abilVal) * 0.1) * count;
               int dmgDef = abilVal%10 * count;
               AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, dmgAtt, dmgDef, card, slot, card, slot);
            }
            if (simLevel < 0) { vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;}
         }
         break;


         //Mishmash
         case 445: {
            // Attack and defense are drawn independently, each between the tens value and the ones
            // digit inclusive, with maxD+1 passed as the upper bound. So 25 gives two values from
            // 2 to 5.
            int maxD = abilVal % 10;
            int minD = (int) Math.floor( (double) abilVal * 0.1);
            int dmgAtt = Cups.Prandom(minD, maxD+1, simLevel);
            int dmgDef = Cups.Prandom(minD, maxD+1, simLevel);
            AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, dmgAtt, dmgDef, card, slot, card, slot);
            if (simLevel < 0) { vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;}
         }
         break;


         //destroy opp engstock
         case 446: {
            int scrapAdd = 0;
            // All eight of the opponent's stocks are read and emptied, and their sum is then added
            // back at index 8 through the gain updater.
            for (int i=0; i<8; ++i) {
               scrapAdd += Msc.RndDecr(vrs.Plrs[targetPlr].EngStock[i]);
               vrs.Plrs[targetPlr].EngStock[i] = Msc.RndEncr(0);
            }
            AblFnc.EngStockUpdater(targetPlr, AblFnc.EngTyp_gain, 8, (scrapAdd));
            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               if (scrapAdd > 0) UI.FxInsert(targetPlr, 21, 17);
               Snd.PlaySnd(18);
               Snd.PlaySnd(19);
            }
         }
         break;


         //damage opp direct
         case 447: {
            // Deals abilVal to the opponent's base, passed as a negative defense-type update.
            AblFnc.BaseHPupdater(plr, targetPlr, AblFnc.DamTyp_defense, -abilVal, card, slot);
            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               UI.FxInsert(targetPlr, 21, 5);
               Snd.PlaySnd(16);
            }
         }
         break;


         //Steal
         case 448: {
            //get data
            int i = vrs.Plrs[targetPlr].Ships[slot - 5];
            // Applies only when the opposite column holds a ship. The caster's attack and defense
            // are set to the target's by passing the differences. A MercBoss target yields 33% of
            // its attack and 15% of its defense, rounded, so 10/20 becomes 3/3.
            if (i >= 0) {
               int CurrAtt;
               int CurrDef;
               if (vrs.Plrs[targetPlr].DeckMaster[i].MercBoss) {
                  CurrAtt = (int) Math.round(Msc.RndDecr(vrs.Plrs[targetPlr].DeckMaster[i].CurrAtt) * 0.33);
                  CurrDef = (int) Math.round(Msc.RndDecr(vrs.Plrs[targetPlr].DeckMaster[i].CurrDef) * 0.15);
               } else {
                  CurrAtt = Msc.RndDecr(vrs.Plrs[targetPlr].DeckMaster[i].CurrAtt);
                  CurrDef = Msc.RndDecr(vrs.Plrs[targetPlr].DeckMaster[i].CurrDef);
               }
               int TempAtt = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrAtt);
               int att_adj, def_adj;
               // Equal values give no change; otherwise, for example, an own attack of 2 against a
               // target attack of 6 gives +4.
               if (TempAtt != CurrAtt) {
                  att_adj = CurrAtt - TempAtt;
               } else {
                  att_adj = 0;
               }

               int TempDef = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrDef);
               if (TempDef != CurrDef) {
                  def_adj = CurrDef - TempDef;
               } else {
                  def_adj = 0;
               }

               AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, att_adj, def_adj, card, slot, card, slot);
               vrs.Plrs[plr].DeckMaster[card].MaxDef = vrs.Plrs[plr].DeckMaster[card].CurrDef;
               if (simLevel < 0) {
                  vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650.0 * Cups.CombatAnimModif;
               }
            }
         }
         break;


         //summon cards into open slots, random ability type
         case 449: {
            // Uses the larger of the stored counter and an actual count of occupied ship entries,
            // so a counter lagging behind cannot let a summon into a full row, where the slot
            // search below would never end.
            int shipCt = vrs.Plrs[plr].ShipCtr();
            int checkCt = 0;
            for (int i=0; i<7; ++i) {
               if (vrs.Plrs[plr].Ships[i] >= 0) {
                  checkCt++;
               }
            }
            if (checkCt != shipCt) {
               if (checkCt > shipCt) {
                  shipCt = checkCt;
               }
            }
            if (shipCt < 7) {
               int abType = (int) Math.floor( (float) (abilVal) * 0.1);
               // Redraws until an empty ship index comes up; one exists because fewer than 7
               // entries are occupied.
               int slt = Cups.Prandom(0, 7, simLevel);
               while (vrs.Plrs[plr].Ships[slt] >= 0) {
                  slt = Cups.Prandom(0, 7, simLevel);
               }
               slt += 5;
               //set up card:
               int cid = slt + 60;
               // The caster's data card is the template for both master tables. The deck entry
               // copies the data entry's name at this point, so the prefixes added below change
               // the data entry only.
               vrs.Plrs[plr].DataMaster[cid].CopyFromCard(vrs.Plrs[plr].DataMaster[card]);
               vrs.Plrs[plr].DeckMaster[cid].CopyFromCard(vrs.Plrs[plr].DataMaster[card]);
               vrs.Plrs[plr].DeckMaster[cid].Name =  vrs.Plrs[plr].DataMaster[cid].Name;
               vrs.Plrs[plr].DeckMaster[cid].Name_LC = vrs.Plrs[plr].DataMaster[cid].Name_LC;
               // A tens value of 0, 1 or 2 picks a replacement ability string and a name prefix;
               // any other value keeps the caster's ability string. Each string is built by
               // concatenating Msc.RndEncr results as text.
               if (abType == 0) {
                  vrs.Plrs[plr].DataMaster[cid].AbilStr = Msc.RndEncr(0) + "" + Msc.RndEncr(16) + "" + Msc.RndEncr(0) + "" + Msc.RndEncr(0);
                  vrs.Plrs[plr].DataMaster[cid].Name = "Ethereal " + vrs.Plrs[plr].DataMaster[cid].Name;
                  vrs.Plrs[plr].DataMaster[cid].Name_LC = "ethereal " + vrs.Plrs[plr].DataMaster[cid].Name_LC;
               }
               if (abType == 1) {
                  vrs.Plrs[plr].DataMaster[cid].AbilStr = Msc.RndEncr(0) + "" + Msc.RndEncr(0) + "" + Msc.RndEncr(0) + "" + Msc.RndEncr(0); //null ability
                  vrs.Plrs[plr].DataMaster[cid].Name = "Fast " + vrs.Plrs[plr].DataMaster[cid].Name;
                  vrs.Plrs[plr].DataMaster[cid].Name_LC = "fast " + vrs.Plrs[plr].DataMaster[cid].Name_LC;
               }
               if (abType == 2) {
                  vrs.Plrs[plr].DataMaster[cid].AbilStr = Msc.RndEncr(0) + "" + Msc.RndEncr(0) + "" + Msc.RndEncr(0) + "" + Msc.RndEncr(0) + "" + Msc.RndEncr(0) + "" + Msc.RndEncr(12) + "" + Msc.RndEncr(0) + "" + Msc.RndEncr(0);
                  vrs.Plrs[plr].DataMaster[cid].Name = "Unstable " + vrs.Plrs[plr].DataMaster[cid].Name;
                  vrs.Plrs[plr].DataMaster[cid].Name_LC = "unstable " + vrs.Plrs[plr].DataMaster[cid].Name_LC;
               }
               // The deck entry takes the chosen ability string, both entries record cid as their
               // data id, and the card is placed, counted and set up for combat.
               vrs.Plrs[plr].DeckMaster[cid].AbilStr = vrs.Plrs[plr].DataMaster[cid].AbilStr;
               vrs.Plrs[plr].DataMaster[cid].DataID = cid;
               vrs.Plrs[plr].DeckMaster[cid].DataID = cid;
               vrs.Plrs[plr].Ships[slt-5] = cid;
               vrs.Plrs[plr].SetShipCtr(vrs.Plrs[plr].ShipCtr()+1);
               vrs.Plrs[plr].PlayCards[slt].InitNewCard(false, slt, vrs.Plrs[plr].DeckMaster[cid].MajRace, plr);
               vrs.Plrs[plr].DeckMaster[cid].CombatInit();
               vrs.Plrs[plr].DeckMaster[cid].Spawn = true;
               vrs.Plrs[plr].DataMaster[cid].Hflip = true;
               vrs.Plrs[plr].DeckMaster[cid].Hflip = true;
               if (vrs.Plrs[plr].DeckMaster[cid].HasActi >= 0) {
                  vrs.Plrs[plr].PlayCards[slt].HasActi = true;
               }
               // Live only: the card preview is rendered into bitmap 107 for player 0 or 108 for
               // player 1, and the attack/defense strip into bitmap 111 at x = (slt-5)*90+2, y =
               // plr*32+2.
               if (simLevel < 0) {
                  vrs.Plrs[plr].PlayCards[slt].PreX = (slt%4)*122 + 2;
                  vrs.Plrs[plr].PlayCards[slt].PreY = (int) Math.floor( (float) slt/4)*135 + 2;
                  if (plr == 0) {
                     Crd.CrdRnd(vrs.Plrs[plr].PlayCards[slt].PreX,vrs.Plrs[plr].PlayCards[slt].PreY, 120, plr*100+slt, 6, vrs.BMD[107].Pmap );
                     Cmb.Draw107 = true;
                  }
                  if (plr == 1) {
                     Crd.CrdRnd(vrs.Plrs[plr].PlayCards[slt].PreX,vrs.Plrs[plr].PlayCards[slt].PreY, 120, plr*100+slt, 6, vrs.BMD[108].Pmap );
                     Cmb.Draw108 = true;
                  }
                  Crd.CrdAttDefField18((slt-5)*90 + 2, plr*32 + 2, Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].CurrAtt), Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].CurrDef), vrs.BMD[111].Pmap, true );
                  Cmb.Draw111 = true;
                  // The sound is picked by race index. Index 8 picks a random index 0-7 with
                  // Math.random rather than Prandom; this only chooses a sound and runs only in
                  // live play.
                  int mj = vrs.Plrs[plr].DeckMaster[cid].MajRace-1;
                  if (mj == 8) mj = (int) Math.floor(Math.random()*8);
                  if (mj == 0 || mj == 4) Snd.PlaySnd(14);
                  if (mj == 1 || mj == 6) Snd.PlaySnd(12);
                  if (mj == 2 || mj == 7) Snd.PlaySnd(15);
                  if (mj == 3 || mj == 5) Snd.PlaySnd(13);
               }
               if (simLevel < 0) {
                  vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
                  Snd.PlaySnd(41);
               }
            }
         }
         break;


         //Disable enemy shields
         case 453:{
            // Scans all twelve opposing positions: 0-4 are structures and 5-11 are ships.
            for (int j=0; j<12; ++j) {
               int ccid = -1;
               if (j <= 4) {
                  ccid = vrs.Plrs[targetPlr].Structs[j];
               } else {
                  ccid = vrs.Plrs[targetPlr].Ships[j-5];
               }
               if (ccid >= 0) {
                  int sh3Abil = vrs.Plrs[targetPlr].DeckMaster[ccid].HasAbilID(Card.Shield);
                  // A shield loses one charge. Only unshielded Cloaked cards have ability 17
                  // removed, followed in live play by a redraw of the card and, for ships, of its
                  // stat strip.
                  if (sh3Abil >0) {
                     vrs.Plrs[targetPlr].DeckMaster[ccid].AbilModif(false, 3, sh3Abil-1, -1, -1);
                     if (simLevel < 0) {
                        Snd.PlaySnd(16);
                     }
                  } else {
                     //CHECK INVULN
                     int inv17 = vrs.Plrs[targetPlr].DeckMaster[ccid].HasAbilID(Card.Cloaked);
                     if (inv17 >=0) {
                        vrs.Plrs[targetPlr].DeckMaster[ccid].AbilModif(true, 17, -1, -1, -1);
                        UI.FxInsert(targetPlr, j, 5);
                        if (simLevel < 0) { Snd.PlaySnd(16); }
                        if (simLevel < 0) {
                           //RE-DRAW CARDS
                           if (targetPlr == 0) {
                              Crd.CrdRnd(vrs.Plrs[targetPlr].PlayCards[j].PreX, vrs.Plrs[targetPlr].PlayCards[j].PreY, 120, targetPlr * 100 + j, 6, vrs.BMD[107].Pmap);
                              Cmb.Draw107 = true;
                           }
                           if (targetPlr == 1) {
                              Crd.CrdRnd(vrs.Plrs[targetPlr].PlayCards[j].PreX, vrs.Plrs[targetPlr].PlayCards[j].PreY, 120, targetPlr * 100 + j, 6, vrs.BMD[108].Pmap);
                              Cmb.Draw108 = true;
                           }
                           if (j > 4) {
                              Crd.CrdAttDefField18((j - 5) * 90 + 2, targetPlr * 32 + 2, Msc.RndDecr(vrs.Plrs[targetPlr].DeckMaster[ccid].CurrAtt), Msc.RndDecr(vrs.Plrs[targetPlr].DeckMaster[ccid].CurrDef), vrs.BMD[111].Pmap, true);
                              Cmb.Draw111 = true;
                           }
                        }
                     }
                  }
               }
            }
            if (simLevel < 0) { vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;}
         }
         break;


         //SITUATIONAL POWER GAIN (454 hand size, 456 ships on both sides, 460 value minus both hand sizes)
         case 454:
         {
            // Computes a target attack (and, for 456, a target defense) and applies the difference
            // from the current value, so using it again sets the stat instead of stacking. 454
            // uses hand size + abilVal, and 456 uses both sides' ships + abilVal. 460 uses abilVal
            // minus both hand sizes: 10-3-4 = 3, which against a current attack of 5 applies -2.
            int Newatt = 0;
            int Newdef = 0;
            if (abilId == 454) {
               Newatt = vrs.Plrs[plr].HandCtr() + abilVal;
            }
            if (abilId == 456) {
               Newatt = vrs.Plrs[plr].ShipCtr() + vrs.Plrs[targetPlr].ShipCtr();
               Newatt += abilVal;
               Newdef = Newatt;
            }
            if (abilId == 460) {
               Newatt = abilVal-vrs.Plrs[plr].HandCtr() - vrs.Plrs[targetPlr].HandCtr();
            }
            int Att = 0;
            int Def = 0;
            int T = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrAtt);
            if (T != Newatt) {
               Att = Newatt - T;
            }
            T = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrDef);
            if (T != Newdef) {
               Def = Newdef - T;
            }
            // Only 456 changes defense, after which MaxDef is set to the resulting CurrDef. The
            // other variants pass 0 defense, since their Newdef stays 0.
            if (abilId == 456) {
               AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, Att, Def, card, slot, card, slot);
               vrs.Plrs[plr].DeckMaster[card].MaxDef = vrs.Plrs[plr].DeckMaster[card].CurrDef;
            }
            else {
               AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, Att, 0, card, slot, card, slot);
            }
            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
            }
         }
         break;


         case 457:	//GAIN ABILITY IF NO OPPOSER
         {
            //check for card
            int oCard = vrs.Plrs[targetPlr].Ships[slot-5];
            // If no opposing ship stands in the column, the caster gains an ability whose type is
            // the tens value and whose value is the ones digit. Type 0 also lets the card attack
            // again.
            if (oCard < 0) {
               int eaType = (int) Math.floor( (float) abilVal * 0.1);
               int eaVal = abilVal%10;
               vrs.Plrs[plr].DeckMaster[card].AbilModif(false, eaType, eaVal, -1, -1);
               if (eaType == 0) vrs.Plrs[plr].DeckMaster[card].CanAttack = true;
               if (simLevel < 0){
                  vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
                  UI.FxInsert(plr, slot, 4);
                  Snd.PlaySnd(41);
               }
            }
         }
         break;


         case 458:	//ENGINEERING STOCK ENTRY for SELF
         {
            // The ones digit is the stock index and the tens value the amount, so 32 adds 3 to
            // index 2.
            int eR = abilVal%10;
            AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, eR, (int)Math.floor( (double) abilVal*0.1));
            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               UI.FxInsert(plr, slot, eR+9);
               Snd.PlaySnd(17);
            }
         }
         break;


         case 459:  //make random hand cards invulnerable
         {
            int hct = 0;
            // Counts the eligible hand cards: types 1 or 2 without Cloaked. abilVal is capped at
            // that count so that the random search below has a candidate for each pick it makes.
            for (int i=0; i<8; ++i) {
               int c = vrs.Plrs[plr].Hand[i];
               if (c>=0 && (vrs.Plrs[plr].DeckMaster[c].CrdType == 1 || vrs.Plrs[plr].DeckMaster[c].CrdType == 2) && vrs.Plrs[plr].DeckMaster[c].HasAbilID(Card.Cloaked) < 0)
                  hct++;
            }
            if (hct < abilVal)
               abilVal = hct;
            while (abilVal > 0) {
               boolean allocd = false;
               int c = -1;
               while (!allocd) {
                  // Draws random hand indices below 8 until an eligible card appears. That card
                  // then gets ability 17 set, and its effect is placed at hand index + 13.
                  int rand = Cups.Prandom(0, 8, simLevel);
                  c = vrs.Plrs[plr].Hand[rand];
                  if (c >= 0 && (vrs.Plrs[plr].DeckMaster[c].CrdType == 1 || vrs.Plrs[plr].DeckMaster[c].CrdType == 2) && vrs.Plrs[plr].DeckMaster[c].HasAbilID(Card.Cloaked) < 0) {
                     allocd = true;
                     UI.FxInsert(plr, rand + 13, 18);
                  }
               }
               vrs.Plrs[plr].DeckMaster[c].AbilModif(false, 17, 0, -1, -1);//set invuln
               abilVal--;
               if (simLevel < 0) {
                  Snd.PlaySnd(41);
               }
            }
            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650.0 * Cups.CombatAnimModif;
            }
         }
         break;


         case 462: //pay high ens, self destruct if cannot
         {
            boolean bre = true;
            // Succeeds only if each of the eight stocks holds at least abilVal, and then each
            // stock pays abilVal. If any stock falls short nothing is paid, and the casting card
            // leaves play through CardExitInit.
            for (int i=0; i<8; i++) {
               int en = Msc.RndDecr(vrs.Plrs[plr].EngStock[i]);
               if (en < abilVal) bre = false;
            }
            if (bre) {
               for (int i=0; i<8; i++) {
                  AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_drain, i, abilVal);
                  UI.FxInsert(plr, 21, 17);
               }
               if (simLevel < 0) { Snd.PlaySnd(18); }
            }
            else { //self-destruct
               AblFnc.CardExitInit(plr, slot);
            }

            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
            }
         }
         break;


         case 463:  //hero deal set damage
         {
            int dmgHp = abilVal;
            // Damages the caster's own base by abilVal, with plr passed as both source and target.
            AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_damage, dmgHp, card, slot);
            if (simLevel < 0) { vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;}
         }
         break;


         case 465: //self power of minor if no structs
         {

            // Uses the minor race, or the major race for mono-race cards. Energy is gained only
            // when no own structure has that major race, and it goes to stock index race-1.
            int mi = vrs.Plrs[plr].DeckMaster[card].MinRace;
            if (mi==0 || mi==9) { mi = vrs.Plrs[plr].DeckMaster[card].MajRace; }
            int stCtr = 0;
            for (int i=0; i<5; ++i){
               if (vrs.Plrs[plr].Structs[i] >= 0 && vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Structs[i]].MajRace == mi)
               { stCtr++; }
            }
            if (stCtr == 0) {
               mi = mi-1;
               AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, mi, abilVal);
               if (simLevel < 0) {
                  vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
                  UI.FxInsert(plr, slot, mi+9);
                  Snd.PlaySnd(17);
               }
            }
         }
         break;


         case 466: //convert energy stock to one race
         {
            int mj = vrs.Plrs[plr].DeckMaster[card].MajRace;
            int mi = vrs.Plrs[plr].DeckMaster[card].MinRace;
            int burn = 0;
            int newj = 0;
            // A mono-race caster has all stocks summed, drained at index 8 and re-added to the
            // major stock. A dual-race caster has its major stock emptied into the minor stock.
            // abilVal is added either way, so a major stock of 4 with abilVal 1 gives 5 to the
            // minor stock.
            if (mi == 0 || mi == 9) {
               for (int i=0; i<8; ++i)  burn += Msc.RndDecr(vrs.Plrs[plr].EngStock[i]);
               AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_drain, 8, burn);
               newj = mj-1;
            }
            else {
               burn = Msc.RndDecr(vrs.Plrs[plr].EngStock[mj-1]);
               AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_drain, mj-1, burn);
               newj = mi-1;
            }
            burn += (abilVal);
            if (burn > 0) {
               AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, newj, burn);
               if (simLevel < 0) {
                  vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
                  UI.FxInsert(plr, slot, newj+9);
                  Snd.PlaySnd(17);
               }
            }
         }
         break;


         case 467: 	// BUFF RACE % ALL CARDS
         {
            // The hundreds value is a divisor. Matching cards, by major race or by a real minor
            // race, are counted over structures and ships, then divided by it and rounded. For
            // example, abilVal 312 with 7 matches gives round(7/3) = 2, so +2 attack (tens digit
            // 1) and +4 defense.
            int perc = (int) Math.floor( (float) abilVal * 0.01);
            int mnr = vrs.Plrs[plr].DeckMaster[card].MinRace;
            int mjr = vrs.Plrs[plr].DeckMaster[card].MajRace;
            if (mnr == 0 || mnr == 9) { mnr = mjr; }
            int totctr = 0;
            for (int i=0; i<12; ++i) {
               int cid = -1;
               if (i <= 4) {
                  cid = vrs.Plrs[plr].Structs[i];
               } else {
                  cid = vrs.Plrs[plr].Ships[i-5];
               }
               if (cid >= 0) {
                  int chk = vrs.Plrs[plr].DeckMaster[cid].MajRace;
                  if (chk == mnr) {
                     totctr++;
                  }
                  else {
                     chk = vrs.Plrs[plr].DeckMaster[cid].MinRace;
                     if (chk != 0 && chk != 9) {
                        if (chk == mnr) {
                           totctr++;
                        }
                     }
                  }
               }
            }
            totctr = (int) Math.round( (double) totctr / perc );
            if (totctr > 0) {
               int dmgAtt = totctr * ((int) Math.floor( (float) abilVal * 0.1)%10);
               int dmgDef = totctr * (abilVal%10);
               AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, dmgAtt, dmgDef, card, slot, card, slot);
               if (simLevel < 0) {
                  vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               }
            }
         }
         break;


         case 468: 	// BUFF RACE % STRUCT
         {
            // Same as 467 but counts structures only; a count that rounds to 0 changes nothing.
            int perc = (int) Math.floor( (float) abilVal * 0.01);
            int mnr = vrs.Plrs[plr].DeckMaster[card].MinRace;
            int mjr = vrs.Plrs[plr].DeckMaster[card].MajRace;
            if (mnr == 0 || mnr == 9) { mnr = mjr; }
            int totctr = 0;
            for (int i=0; i<5; ++i) {
               int cid = vrs.Plrs[plr].Structs[i];
               if (cid >= 0) {
                  int chk = vrs.Plrs[plr].DeckMaster[cid].MajRace;
                  if (chk == mnr) {
                     totctr++;
                  }
                  else {
                     chk = vrs.Plrs[plr].DeckMaster[cid].MinRace;
                     if (chk != 0 && chk != 9) {
                        if (chk == mnr) {
                           totctr++;
                        }
                     }
                  }
               }
            }
            totctr = (int) Math.round( (double) totctr / perc );
            if (totctr > 0) {
               int dmgAtt = totctr * ((int) Math.floor( (float) abilVal * 0.1)%10);
               int dmgDef = totctr * (abilVal%10);
               AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, dmgAtt, dmgDef, card, slot, card, slot);
               if (simLevel < 0) {
                  vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               }
            }
         }
         break;

         case 469: {
            int mnr = vrs.Plrs[plr].DeckMaster[card].MinRace;
            if (mnr == 0) mnr = 9;
            // Raises the base energy entry for the minor race by abilVal, where minor race 0
            // becomes 9, that is index 8. As elsewhere in this method, stored values pass through
            // Msc.RndDecr before arithmetic and Msc.RndEncr when written back.
            vrs.Plrs[plr].BaseEng[mnr-1] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[plr].BaseEng[mnr-1]) + abilVal);
            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               Snd.PlaySnd(19);
            }
         }
         break;

         //Regeneration
         case 470:{
            // The tens value divides the count of own ships of the caster's race (minor, or major
            // for mono-race cards). The rounded result times the ones digit goes to the base;
            // abilVal 23 with 5 matches gives round(2.5) = 3, so 9.
            int perc = (int) Math.floor( (float) abilVal * 0.1);
            int mnr = vrs.Plrs[plr].DeckMaster[card].MinRace;
            int mjr = vrs.Plrs[plr].DeckMaster[card].MajRace;
            if (mnr == 0 || mnr == 9) { mnr = mjr; }
            int totctr = 0;
            for (int i=0; i<7; ++i) {
               int cid = vrs.Plrs[plr].Ships[i];
               if (cid >= 0) {
                  int chk = vrs.Plrs[plr].DeckMaster[cid].MajRace;
                  if (chk == mnr) {
                     totctr++;
                  }
                  else {
                     chk = vrs.Plrs[plr].DeckMaster[cid].MinRace;
                     if (chk != 0 && chk != 9) {
                        if (chk == mnr) {
                           totctr++;
                        }
                     }
                  }
               }
            }
            totctr = (int) Math.round( (double) totctr / perc );
            if (totctr > 0) {
               int dmgDef = totctr * (abilVal%10);
               AblFnc.BaseHPupdater(plr, plr, AblFnc.DamTyp_defense, dmgDef, card, slot);
               if (simLevel < 0) {
                  vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
                  Snd.PlaySnd(3);
               }
            }
         }
         break;


         //Teching Up
         case 471:{
            int mnr = vrs.Plrs[plr].DeckMaster[card].MinRace;
            int mjr = vrs.Plrs[plr].DeckMaster[card].MajRace;
            if (mnr == 0 || mnr == 9) { mnr = mjr; }
            // Reads the stock for the minor race (or the major race for mono-race cards), capped
            // at the ones digit. The tens digit is the energy cost per step and the hundreds value
            // the cost reduction per step. For example, abilVal 123 with 5 energy caps to 3, takes
            // round(3/2) = 2 steps times 1, drains 4 energy and lowers ActiCost by 2, never below
            // 0.
            int estock = Msc.RndDecr(vrs.Plrs[plr].EngStock[mnr-1]);
            if (estock > 0) {
               if (estock > abilVal%10) estock = abilVal%10;
               int ccost = (int) Math.floor ( (float) abilVal*0.1)%10;
               int lowctr = (int) Math.round((double) estock/ccost) * (int) Math.floor ( (float) abilVal*0.01);
               if (lowctr >0) {
                  AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_drain, mnr-1, lowctr*ccost);
                  int acticost = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].ActiCost)-lowctr;
                  if (acticost < 0) acticost = 0;
                  vrs.Plrs[plr].DeckMaster[card].ActiCost = Msc.RndEncr(acticost);
                  if (simLevel < 0) {
                     vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
                     Snd.PlaySnd(3);
                  }
               }
            }
         }
         break;


         //CAMO modifier per matching allied ship
         case 472: {
            int mnr = vrs.Plrs[plr].DeckMaster[card].MinRace;
            if (mnr == 0 || mnr == 9) { mnr = vrs.Plrs[plr].DeckMaster[card].MajRace; }
            int ctr = 0;
            for (int i=0; i<7; ++i){
               if (i != slot-5) {
                  int cid = vrs.Plrs[plr].Ships[i];
                  if (cid >= 0) {
                     if (vrs.Plrs[plr].DeckMaster[cid].MajRace == mnr) {
                        ctr++;
                     }
                     else {
                        if (vrs.Plrs[plr].DeckMaster[cid].MinRace != 0 && vrs.Plrs[plr].DeckMaster[cid].MinRace != 9) {
                           if (vrs.Plrs[plr].DeckMaster[cid].MinRace == mnr) {
                              ctr++;
                           }
                        }
                     }
                  }
               }
            }
            if (ctr >0) {
               // Each other own ship of the caster's race adds abilVal percent to a base of 100,
               // and an existing positive modifier scales the result. For example, abilVal 10 with
               // 3 matches gives 130, and an existing 120 turns that into round(120*130*0.01) =
               // 156, stored as ability 23.
               int abAmnt = 100 + abilVal*ctr;
               //CHECK FOR INCREASED MODIFIER VIA ABIL 23
               int mod23 = vrs.Plrs[plr].DeckMaster[card].HasAbilID(Card.AttModCoeff);
               if (mod23 > 0) {
                  abAmnt = (int) Math.round(mod23*abAmnt*0.01);
               }
               vrs.Plrs[plr].DeckMaster[card].AbilModif(false, 23, abAmnt, -1, -1);
               if (simLevel < 0) {
                  vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
                  Snd.PlaySnd(41);
               }
            }
         }
         break;


         //Entrench: neighbours gain strength against their blockers' race
         case 473:{
            int adjShips[] = new int[2];
            adjShips[0] = -1;
            adjShips[1] = -1;
            int pfAmnt[] = new int[2];
            pfAmnt[0] = -1;
            pfAmnt[1] = -1;
            // For each diagonal neighbour of the caster that has an opposing ship in its own
            // column, that neighbour gets ability 22 holding race index*10 + strength. Note that
            // pfAmnt holds opposing card ids, not amounts.
            if (slot > 5) {
               adjShips[0] = vrs.Plrs[plr].Ships[slot-6];
               pfAmnt[0] = vrs.Plrs[targetPlr].Ships[slot-6];
            }
            if (slot < 11) {
               adjShips[1] = vrs.Plrs[plr].Ships[slot-4];
               pfAmnt[1] = vrs.Plrs[targetPlr].Ships[slot-4];
            }
            for (int i=0; i<2; ++i){
               if (adjShips[i] >= 0 && pfAmnt[i] >= 0) {
                  int mj = vrs.Plrs[targetPlr].DeckMaster[pfAmnt[i]].MajRace;
                  // A race of 9 is replaced by a Prandom race from 1 to 8.
                  if (mj == 9) mj = Cups.Prandom(1, 9, simLevel);
                  int aval = 0;
                  int strongVs = vrs.Plrs[plr].DeckMaster[adjShips[i]].HasAbilID(Card.StrongVsRace);
                  aval = mj-1;
                  int bval = abilVal;
                  // An existing StrongVsRace for the same race adds its ones digit, capped at 9.
                  // For example, opposing race 4 gives index 3, and abilVal 2 plus an existing 31
                  // gives 3, stored as 33.
                  if (strongVs >= 0) {
                     if ((int) Math.floor((float) strongVs * 0.1) == aval) {
                        bval = bval + strongVs % 10;
                        if (bval > 9)
                           bval = 9;
                     }
                  }
                  vrs.Plrs[plr].DeckMaster[adjShips[i]].AbilModif(false, 22, aval*10+bval, -1, -1);
                  // slot-1 and slot+1 are the board positions of Ships[slot-6] and Ships[slot-4].
                  UI.FxInsert(plr, slot-1 + i*2, 4);
               }
            }
            if (simLevel < 0) {
               if ( (adjShips[0] >= 0 && pfAmnt[0] >= 0) || (adjShips[1] >= 0 && pfAmnt[1] >= 0)) {
                  Snd.PlaySnd(41);
               }
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
            }
         }
         break;


         //Sabotage
         case 474: {
            int mn = vrs.Plrs[plr].DeckMaster[card].MinRace;
            int mj = vrs.Plrs[plr].DeckMaster[card].MajRace;
            int m = 0;
            int M = 0;
            // M counts other own ships that match the major race, and m those that match a real
            // minor race; one ship can count toward both.
            for (int i=0; i<7; ++i){
               if (i != slot-5) {
                  int cid = vrs.Plrs[plr].Ships[i];
                  if (cid >= 0) {
                     if (vrs.Plrs[plr].DeckMaster[cid].MajRace == mj || vrs.Plrs[plr].DeckMaster[cid].MinRace == mj) {
                        M++;
                     }
                     if (mn != 0 && mn != 9) {
                        if (vrs.Plrs[plr].DeckMaster[cid].MajRace == mn || vrs.Plrs[plr].DeckMaster[cid].MinRace == mn) {
                           m++;
                        }
                     }
                  }
               }
            }
            // Each count is multiplied by the ones digit and capped at the tens value before it is
            // added to that race's stock. For example, abilVal 32 with M = 2 gives 4, capped to 3.
            int amt = abilVal%10;
            m = m*amt;
            M = M*amt;
            int mx = (int) Math.floor( (double) abilVal * 0.1);
            if (m > mx) m = mx;
            if (M > mx) M = mx;
            if (m > 0 && mn != 0 && mn != 9) AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, mn-1, m);
            if (M > 0) AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, mj-1, M);
            if (simLevel < 0 && m+M > 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               UI.FxInsert(plr, slot, 17);
               Snd.PlaySnd(17);
            }
         }
         break;


         //Assimilate
         case 475: {
            int mj = vrs.Plrs[plr].DeckMaster[card].MajRace;
            int mn = vrs.Plrs[plr].DeckMaster[card].MinRace;
            int ov = 0;
            // Sums all eight stocks and drains the total at index 8. Mono-race casters put it all
            // back on the major stock; dual-race casters split it with the major share rounded up,
            // so 7 becomes 4 major and 3 minor.
            for (int i=0; i<8; ++i)
               ov += Msc.RndDecr(vrs.Plrs[plr].EngStock[i]);
            AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_drain, 8, ov);
            int mj2 = 0;
            int mn2 = 0;
            if (mn == 0 || mn == 9) {
               mj2 = ov;
            }
            else {
               mj2 = (int) Math.ceil( (double) ov*0.5);
               mn2 = ov-mj2;
            }
            if (mn2 > 0) {
               AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, mn-1, mn2);
            }
            if (mj2 > 0) {
               AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, mj-1, mj2);
            }
            if ( mn2 + mj2 > 0 && simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               UI.FxInsert(plr, slot, 17);
               Snd.PlaySnd(17);
            }
         }
         break;


         //buff own ships by race match
         case 476: {
            int mj = vrs.Plrs[plr].DeckMaster[card].MajRace;
            int mn = vrs.Plrs[plr].DeckMaster[card].MinRace;
            int dmgAtt = (int) Math.floor( (double) abilVal * 0.1);
            int dmgDef = abilVal%10;
            boolean Changed = false;
            for (int i=0; i<7; ++i){
               int ccid = vrs.Plrs[plr].Ships[i];
               if (ccid >= 0) {
                  // For a dual-race caster, a ship with exactly both races, in either order, gets
                  // full attack and defense; otherwise a major-race match adds attack and a
                  // minor-race match adds defense. For a mono-race caster, any ship matching the
                  // major race gets both.
                  if (mn != 0 && mn != 9) {
                     if (vrs.Plrs[plr].DeckMaster[ccid].MajRace == mj && vrs.Plrs[plr].DeckMaster[ccid].MinRace == mn
                         || vrs.Plrs[plr].DeckMaster[ccid].MajRace == mn && vrs.Plrs[plr].DeckMaster[ccid].MinRace == mj) {
                        AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, dmgAtt, dmgDef, ccid, i + 5, card, slot);
                        Changed = true;
                     }
                     else {
                        if (vrs.Plrs[plr].DeckMaster[ccid].MajRace == mj || vrs.Plrs[plr].DeckMaster[ccid].MinRace == mj) {
                           AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, dmgAtt, 0, ccid, i + 5, card, slot);
                           Changed = true;
                        }
                        if (vrs.Plrs[plr].DeckMaster[ccid].MajRace == mn || vrs.Plrs[plr].DeckMaster[ccid].MinRace == mn) {
                           AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, 0, dmgDef, ccid, i + 5, card, slot);
                           Changed = true;
                        }
                     }
                  }
                  else {
                     if (vrs.Plrs[plr].DeckMaster[ccid].MajRace == mj || vrs.Plrs[plr].DeckMaster[ccid].MinRace == mj) {
                        AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, dmgAtt, dmgDef, ccid, i + 5, card, slot);
                        Changed = true;
                     }
                  }
               }
            }
            if (Changed && simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               Snd.PlaySnd(3);
            }
         }
         break;


         //shields for adjacent ships
         case 477: {
            // Same shield rule as 427 (a hundreds digit of 3 adds the last two digits), but only
            // for the two diagonal neighbour ships.
            int sh3 = (int) Math.floor( (double) (abilVal*0.01));
            int sh3Amnt = abilVal%100;
            int adjShips[] = new int[2];
            adjShips[0] = -1;
            adjShips[1] = -1;
            if (slot > 5) {
               adjShips[0] = vrs.Plrs[plr].Ships[slot - 6];
            }
            if (slot < 11) {
               adjShips[1] = vrs.Plrs[plr].Ships[slot - 4];
            }
            for (int i=0; i<2; ++i){
               if (adjShips[i] >= 0) {
                  if (sh3 == 3) {
                     int curSh = vrs.Plrs[plr].DeckMaster[adjShips[i]].HasAbilID(Card.Shield);
                     if (curSh < 0) { curSh = 0; }
                     vrs.Plrs[plr].DeckMaster[adjShips[i]].AbilModif(false, 3, curSh+sh3Amnt, -1, -1);
                     UI.FxInsert(plr, slot-1 +i*2, 18);
                  }
               }//cardcheck
            }
            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               Snd.PlaySnd(41);
            }
         }
         break;


         //buff self if race matches base
         case 478: {
            int mj = vrs.Plrs[plr].DeckMaster[card].MajRace;
            // The buff applies only when the caster's major race index equals the player's BaseID.
            if (mj-1 == vrs.Plrs[plr].BaseID) {
               int dmgAtt = (int) Math.floor( (double) abilVal * 0.1);
               int dmgDef = abilVal%10;
               AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_defense, dmgAtt, dmgDef, card, slot, card, slot);
               if (simLevel < 0) { vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;}
            }
         }
         break;


         //summon cards into open slots
         case 479: {
            // Uses the same counter guard as 449, but for structures: a random empty index below 5
            // and card index slt+60 (60 to 64), copied from vrs.CardData[abilVal] instead of from
            // the caster. slt is not shifted here, so it is already the board position.
            int structCt = vrs.Plrs[plr].StructCtr();
            int checkCt = 0;
            for (int i=0; i<5; ++i) {
               if (vrs.Plrs[plr].Structs[i] >= 0) {
                  checkCt++;
               }
            }
            if (checkCt != structCt) {
               if (checkCt > structCt) {
                  structCt = checkCt;
               }
            }
            if (structCt < 5) {
               int slt = Cups.Prandom(0, 5, simLevel);
               while (vrs.Plrs[plr].Structs[slt] >= 0) {  slt = Cups.Prandom(0, 5, simLevel); }
               //set up card:
               int cid = slt + 60;
               vrs.Plrs[plr].DataMaster[cid].CopyFromCard(vrs.CardData[abilVal]);
               vrs.Plrs[plr].DeckMaster[cid].CopyFromCard(vrs.Plrs[plr].DataMaster[cid]); //copy carddata
               vrs.Plrs[plr].DataMaster[cid].DataID = cid;
               vrs.Plrs[plr].DeckMaster[cid].DataID = cid;
               vrs.Plrs[plr].Structs[slt] = cid;
               vrs.Plrs[plr].SetStructCtr(vrs.Plrs[plr].StructCtr()+1);
               vrs.Plrs[plr].PlayCards[slt].InitNewCard(true, slt, vrs.Plrs[plr].DeckMaster[cid].MajRace, plr);
               vrs.Plrs[plr].DeckMaster[cid].CombatInit();
               vrs.Plrs[plr].DeckMaster[cid].Spawn = true;
               vrs.Plrs[plr].DataMaster[cid].Hflip = true;
               vrs.Plrs[plr].DeckMaster[cid].Hflip = true;
               if (vrs.Plrs[plr].DeckMaster[cid].HasActi >= 0) {
                  vrs.Plrs[plr].PlayCards[slt].HasActi = true;
               }
               if (simLevel < 0) {
                  vrs.Plrs[plr].PlayCards[slt].PreX = (slt%4)*122 + 2;
                  vrs.Plrs[plr].PlayCards[slt].PreY = (int) Math.floor( (float) slt/4)*135 + 2;
                  if (plr == 0) {
                     Crd.CrdRnd(vrs.Plrs[plr].PlayCards[slt].PreX,vrs.Plrs[plr].PlayCards[slt].PreY, 120, plr*100+slt, 6, vrs.BMD[107].Pmap );
                     Cmb.Draw107 = true;
                  }
                  if (plr == 1) {
                     Crd.CrdRnd(vrs.Plrs[plr].PlayCards[slt].PreX,vrs.Plrs[plr].PlayCards[slt].PreY, 120, plr*100+slt, 6, vrs.BMD[108].Pmap );
                     Cmb.Draw108 = true;
                  }
                  int mj = vrs.Plrs[plr].DeckMaster[cid].MajRace-1;
                  if (mj == 8) mj = (int) Math.floor(Math.random()*8);
                  if (mj == 0 || mj == 1) Snd.PlaySnd(34);
                  if (mj == 3 || mj == 7) Snd.PlaySnd(33);
                  if (mj == 6 || mj == 4) Snd.PlaySnd(35);
                  if (mj == 2 || mj == 5) Snd.PlaySnd(36);
               }
               if (simLevel < 0) {
                  vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
                  Snd.PlaySnd(41);
               }
            }
         }
         break;


         //strip opposing shields, gain shields per stripped shield
         case 480: {
            // Every opposing ship has its shield ability removed and its charges added up. The
            // caster then gets total times abilVal shield charges, passed without reading its own
            // current charges first; charges of 2 and 1 with abilVal 2 give 6.
            int phCt = 0;
            for (int i = 0; i < 7; ++i) {
               int cid = vrs.Plrs[targetPlr].Ships[i];
               if (cid >= 0) {
                  int sh = vrs.Plrs[targetPlr].DeckMaster[cid].HasAbilID(Card.Shield);
                  if (sh > 0) {
                     vrs.Plrs[targetPlr].DeckMaster[cid].AbilModif(true, 3, -1, -1, -1);
                     phCt += sh;
                  }
               }
            }
            if (phCt > 0) {
               if (simLevel < 0) { Snd.PlaySnd(16); }
               vrs.Plrs[plr].DeckMaster[card].AbilModif(false, 3, phCt*abilVal, -1, -1);
            }
            if (simLevel < 0) {
               vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
            }
         }
         break;


         //Numerical Warfare: remove a random cheap opposing ship
         case 481: {
            // Counts opposing ships whose two energy costs sum to at most abilVal, picks a rank
            // from 1 to that count with Prandom, then walks the ships again to find the card
            // holding that rank. For example, with qualifying ships at indices 0 and 3 and rank 2,
            // the walk stops at index 3.
            int cst[] = new int[7];
            int sctr = 0;
            for (int i = 0; i < 7; ++i) {
               cst[i] = 0;
               int cid = vrs.Plrs[targetPlr].Ships[i];
               if (cid >= 0) {
                  int cc = Msc.RndDecr(vrs.Plrs[targetPlr].DeckMaster[cid].Eng1Cost) + Msc.RndDecr(vrs.Plrs[targetPlr].DeckMaster[cid].Eng2Cost);
                  cst[i] = cc;
                  if (cst[i] <= abilVal) {
                     sctr++;
                  }
               }
            }
            if (sctr > 0) {
               int rand = Cups.Prandom(0, sctr, simLevel) + 1;
               sctr = 0;
               for (int i = 0; i < 7; ++i) {
                  int cid = vrs.Plrs[targetPlr].Ships[i];
                  if (cid >= 0) {
                     int cc = Msc.RndDecr(vrs.Plrs[targetPlr].DeckMaster[cid].Eng1Cost) + Msc.RndDecr(vrs.Plrs[targetPlr].DeckMaster[cid].Eng2Cost);
                     cst[i] = cc;
                     if (cst[i] <= abilVal) {
                        sctr++;
                     }
                     // The rank can first match only just after a qualifying ship increases the
                     // counter, so the break lands on a qualifying card. Unwavering keeps that
                     // card in play but still ends the search.
                     if (rand == sctr) {
                        //KILL THIS CARD
                        //CHECK STASIS
                        int staAbil = vrs.Plrs[targetPlr].DeckMaster[vrs.Plrs[targetPlr].Ships[i]].HasAbilID(Card.Unwavering);
                        if (staAbil < 0) {
                           AblFnc.CardExitInit(targetPlr, i + 5); //kill card
                        }
                        break;
                     }
                  }
               }
               if (simLevel < 0) {
                  vrs.Plrs[plr].PlayCards[slot].AbilGlow  = 650.0 * Cups.CombatAnimModif;
               }
            }
         }
         break;
      }


   }

}
