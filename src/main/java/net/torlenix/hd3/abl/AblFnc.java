/*
 * Applies the low-level effects of card abilities in a multi-player card battle: energy stock
 * changes, ship attack and defense changes, base HP changes, card exits from the board and new
 * card plays, plus the target checks made before a card is used. Players 0-3 are the live game and
 * higher indices form simulation tiers of four. Each method derives simLvl = floor(plr / 4) - 1,
 * and only simLvl < 0 plays sounds, redraws bitmaps, sets glows and records stats. Every stored
 * number is read through Msc.RndDecr and written back through Msc.RndEncr. Damage flows from
 * ShipHPupdater or BaseHPupdater into CardExitInit, which marks a card Dying and picks its
 * ExitType; CardExitFinalize then removes the card according to that ExitType, and retaliation,
 * overflow and on-damage triggers re-enter these methods recursively.
 */
package net.torlenix.hd3.abl;

import static net.torlenix.hd3.Cups.ComLogUpdate;
import static net.torlenix.hd3.Msc.RndDecr;
import static net.torlenix.hd3.Msc.RndEncr;
import static net.torlenix.hd3.cardgen.CmbFnc.HandAnimInit;
import static net.torlenix.hd3.cardgen.CmbFnc.HandReOrderAi;
import static net.torlenix.hd3.render.Crd.CrdRnd;
import static net.torlenix.hd3.render.Crd.ScrapRnd;
import static net.torlenix.hd3.vrs.ActPlr;
import static net.torlenix.hd3.vrs.BMD;
import static net.torlenix.hd3.vrs.Plrs;
import static net.torlenix.hd3.vrs.tar_Active;
import static net.torlenix.hd3.vrs.tar_Select;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.Snd;
import net.torlenix.hd3.ai.Sims;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.cardgen.Cini;
import net.torlenix.hd3.cardgen.CmbFnc;
import net.torlenix.hd3.render.Cmb;
import net.torlenix.hd3.render.Crd;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Pop;
import net.torlenix.hd3.render.UI;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.render.Btl;
import net.torlenix.hd3.dat.Card;

public class AblFnc {

	// Low-level ability functions
	
	public static final int EngTyp_gain = 0;
	public static final int EngTyp_drain = 1;
	public static final int EngTyp_cost = 2;
	
	/**
	 * Changes player plr's per-race energy stock by amnt. A race of 0-7 addresses one stock
	 * directly; 8 or above spreads the change one unit at a time over races drawn with
	 * Cups.Prandom, which receives simLvl. Example: plr 5 gives simLvl floor(5 / 4) - 1 = 0, while
	 * plr 2 gives -1.
	 */
	public static void EngStockUpdater(int plr, int typ, int race, int amnt) {
		int simLvl = (int) Math.floor((double) plr / 4) - 1;
		int rnd = 0;
		// To Gain
		if (typ == EngTyp_gain) {
			if (race >= 8) {
				for (int i = 0; i < amnt; i++) {
					// Each unit goes to a separately drawn race, so gaining 3 may land on up to
					// three stocks; for player 0 each unit also raises that race's energy stat by
					// one.
					rnd = Cups.Prandom(0, 8, simLvl);
					Plrs[plr].EngStock[rnd] = Msc.RndEncr(Msc.RndDecr(Plrs[plr].EngStock[rnd]) + 1);
	                if (plr == 0) Stats.AdjustStat(Stats.stat_EnergyOfRace + rnd, 1);
				}
                // Stat index 8 receives the whole random gain once, on top of the per-race counts
                // above.
                if (plr == 0) Stats.AdjustStat(Stats.stat_EnergyOfRace + 8, amnt);
			}
			else {
				// A named race receives the full amount in one step.
				Plrs[plr].EngStock[race] = Msc.RndEncr(Msc.RndDecr(Plrs[plr].EngStock[race]) + amnt);
				if (plr == 0) Stats.AdjustStat(Stats.stat_EnergyOfRace + race, amnt);
			}
	    }
		// To Drain or to Spend
		if (typ == EngTyp_drain || typ == EngTyp_cost) {
			if (race >= 8) {
				// Sums all eight stocks so the request can be clamped; example: stocks holding 1,
				// 0 and 2 with zeros elsewhere turn an amnt of 5 into 3.
				int ctr = 0;
				for (int i = 0; i < 8; i++) ctr += Msc.RndDecr(Plrs[plr].EngStock[i]);
	            if (amnt > ctr) amnt = ctr;
	            for (int i = 0; i < amnt; i++) {
	            	rnd = Cups.Prandom(0, 8, simLvl);
	            	// Redraws until a non-empty race comes up; the clamp above guarantees that
	            	// enough units remain for every pass of the outer loop, so a non-empty race
	            	// always exists.
	            	while (Msc.RndDecr(Plrs[plr].EngStock[rnd]) == 0) {
	            		rnd = Cups.Prandom(0, 8, simLvl);
	            	}
	                Plrs[plr].EngStock[rnd] = Msc.RndEncr(Msc.RndDecr(Plrs[plr].EngStock[rnd]) - 1);
	            }
			}
			else {
				// A named race never goes below zero: asking for at least what it holds empties
				// it.
				if (amnt >= Msc.RndDecr(Plrs[plr].EngStock[race])) {
					Plrs[plr].EngStock[race] = Msc.RndEncr(0);
				}
				else {
					Plrs[plr].EngStock[race] = Msc.RndEncr(Msc.RndDecr(Plrs[plr].EngStock[race]) - amnt);
				}
			}
            // Only a drain, not a paid cost, notifies global auras with code 22, passing 99 in the
            // slot position.
            if (typ == EngTyp_drain) {
            	Proc.GlobalAuraCheck(22, plr, 99, simLvl);
            }
		}
	}

	/**
	 * Values for the typ argument of ShipHPupdater, BaseHPupdater and DrawDamage. damage, retal
	 * and combat pass through racial bonuses, resistance and mitigation; hploss skips them; repair
	 * is capped at the maximum; defense changes both the current and the maximum value.
	 */
	public static final int DamTyp_damage = 0;
	public static final int DamTyp_hploss = 1;
	public static final int DamTyp_repair = 2;
	public static final int DamTyp_defense = 3;
	public static final int DamTyp_retal = 4;
	public static final int DamTyp_combat = 5;
	
	/**
	 * Applies one change of type typ to card tarcrd in slot tarslt of player tarplr, caused by
	 * card srccrd in slot srcslt of srcplr; the source card and slot may be -1. def carries the
	 * amount and att carries an attack change. The target pair comes before the source pair in the
	 * argument list. Cards that reach 0 go through CardExitInit, and several abilities re-enter
	 * this method with source and target swapped.
	 */
	public static void ShipHPupdater(int srcplr, int tarplr, int typ, int att, int def, int tarcrd, int tarslt, int srccrd, int srcslt) {
		int simLvl = (int) Math.floor((double) srcplr / 4) - 1;
		int val;
		
		boolean tarCloak = false;
		if (srccrd >= 0 && Plrs[srcplr].DeckMaster[srccrd].HasAbilID(Card.Cloaked) >= 0 && Plrs[srcplr].Team != Plrs[0].Team) {
		}
		// An enemy-team card with Cloaked keeps its numbers hidden from player 0, so each
		// stat-field redraw below is skipped when tarCloak is set.
		if (tarcrd >= 0 && Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Cloaked) >= 0 && Plrs[tarplr].Team != Plrs[0].Team) {
			tarCloak = true;
		}
		// Sounds play only when both players are live, not simulation copies.
		if (srcplr < 4 && tarplr < 4) {
			if ((typ == DamTyp_damage) || (typ == DamTyp_retal) || (typ == DamTyp_combat)) {
				if (srccrd >= 0) {
					int size = 0;
					// mj is the 0-based major race; a value of 8 is replaced by one of races 0-7,
					// picked with Math.random.
					int mj = Plrs[srcplr].DeckMaster[srccrd].MajRace - 1;
					if (mj == 8) mj = (int) Math.floor(Math.random() * 8);
					if (Plrs[srcplr].DeckMaster[srccrd].CrdType == 1) {
						int subt = Plrs[srcplr].DeckMaster[srccrd].SubType;
						// Ship size class from SubType: 15 or 275 gives size 0, 25 or 85 gives
						// size 1, and 45 or 240 gives size 2. Non-ship cards and SubTypes outside
						// every range stay at size 0.
						if (((subt >= 10) && (subt < 20)) || ((subt >= 210) && (subt < 220)) || ((subt >= 70) && (subt < 80)) || ((subt >= 270) && (subt < 280))) size = 0;
						if (((subt >= 20) && (subt < 30)) || ((subt >= 220) && (subt < 230)) || ((subt >= 80) && (subt < 100)) || ((subt >= 280) && (subt < 300))) size = 1;
						if (((subt >= 30) && (subt < 70)) || ((subt >= 230) && (subt < 270))) size = 2;
					}
					// The eight races are paired into four sound families, and each family has one
					// sound per size.
					if ((mj == 0) || (mj == 4)) {
						if (size == 0) Snd.PlaySnd(22);
						if (size == 1) Snd.PlaySnd(26);
						if (size == 2) Snd.PlaySnd(30);
					}
					if ((mj == 1) || (mj == 3)) {
						if (size == 0) Snd.PlaySnd(21);
						if (size == 1) Snd.PlaySnd(25);
						if (size == 2) Snd.PlaySnd(29);
					}
					if ((mj == 2) || (mj == 6)) {
						if (size == 0) Snd.PlaySnd(24);
						if (size == 1) Snd.PlaySnd(28);
						if (size == 2) Snd.PlaySnd(32);
					}
					if ((mj == 5) || (mj == 7)) {
						if (size == 0) Snd.PlaySnd(23);
						if (size == 1) Snd.PlaySnd(27);
						if (size == 2) Snd.PlaySnd(31);
					}
				}
			}
			// Repair and defense changes share one sound and HP loss uses another; these play even
			// without a source card.
			if ((typ == 3) || (typ == 2)) Snd.PlaySnd(3);
			if (typ == 1) Snd.PlaySnd(16);
		}
		
		// syncdam is set for damage, HP loss or defense loss that a live AI player deals to
		// another team, so the amount can be tallied in the attacker's AIsyncDam.
		boolean syncdam = false;
		if (srcplr < 4 && tarplr < 4) {
			if (srcplr >= 0) {
				if (Plrs[srcplr].AI) {
					if (Plrs[srcplr].Team != Plrs[tarplr].Team) {
						if ((typ == 0) || (typ == 1) || (typ == 3)) syncdam = true;
					}
				}
			}
		}
		
		if ((typ == DamTyp_damage) || (typ == DamTyp_retal) || (typ == DamTyp_combat)) {
			val = def;
			if (srccrd >= 0 && Plrs[srcplr].DeckMaster[srccrd].CrdType == 1) {
				// StrongVsRace packs a 0-based race in its tens digit and a bonus in its ones
				// digit. Example: 32 adds 2 when the target's major race is 4, or failing that
				// when its minor race (if in 1-8) is 4. It applies only when the source is a ship
				// (CrdType 1).
				int str = Plrs[srcplr].DeckMaster[srccrd].HasAbilID(Card.StrongVsRace);
				if (str > 0) {
					int strR = (int) Math.floor(str * 0.1);
					if (Plrs[tarplr].DeckMaster[tarcrd].MajRace == strR + 1) {
						val += str % 10;
					}
					else if (Plrs[tarplr].DeckMaster[tarcrd].MinRace > 0 && Plrs[tarplr].DeckMaster[tarcrd].MinRace < 9 && Plrs[tarplr].DeckMaster[tarcrd].MinRace == strR + 1) {
						val += str % 10;
					}
				}
			}
			
			if (typ == DamTyp_combat) {
				// An Ethereal target in combat passes floor(val / 2) to its owner's base through
				// BaseHPupdater and keeps the rest; example: val 7 sends 3 to the base and 4 to
				// the ship.
				int eth = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Ethereal);
				if (eth >= 0) {
					int bDam = (int) Math.floor((double) val * 0.5);
					val -= bDam;
					BaseHPupdater(srcplr, tarplr, DamTyp_combat, bDam, srccrd, srcslt);
				}
			}
			
			if (syncdam) {
				// AIsyncDam holds seven entries per target player, indexed tarplr * 7 + slot - 5;
				// example: player 1's ship slot 7 maps to 9. The raw def is added, before any
				// resistance or mitigation.
				Plrs[srcplr].AIsyncDam[tarplr * 7 + tarslt - 5] += def;
			}
			
			// Resist Specific
			int res = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Resist);
			// Flat Resist subtracts from the hit and cannot push it below zero.
			if (res > 0) {
				val -= res;
				if (val < 0) val = 0;
			}
			int resR = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.RacialResist);
			// RacialResist uses the same tens-race and ones-amount packing as StrongVsRace, but it
			// checks the source card's races; example: 51 reduces damage from a card whose major
			// or minor race is 6 by 1.
			if (resR > 0 && srccrd >= 0) {
				int race = (int) Math.floor((double) resR * 0.1);
				if (race >= 0) {
					if (Plrs[srcplr].DeckMaster[srccrd].MajRace == race + 1) {
						val -= resR % 10;
						if (val < 0) val = 0;
					}
					else if (Plrs[srcplr].DeckMaster[srccrd].MinRace > 0 && Plrs[srcplr].DeckMaster[srccrd].MinRace < 9 && Plrs[srcplr].DeckMaster[srccrd].MinRace == race + 1) {
						val -= resR % 10;
						if (val < 0) val = 0;
					}
				}
			}
			
			// Mitigation Max
			int mitig = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Mitigate);
			// Mitigate caps a single hit at its value; example: a mitig of 3 turns 7 damage into
			// 3.
			if (mitig > 0) {
				if (val > mitig) val = mitig;
			}
			
			int damLeft;
				// A hit that meets or exceeds the remaining defense drops the card to 0 and starts
				// its exit, and the excess is kept in damLeft for Overpower. Example: CurrDef 4
				// and val 6 give damLeft 2.
				if (RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef) <= val) {
					damLeft = val - RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef);
					Plrs[tarplr].DeckMaster[tarcrd].CurrDef = Msc.RndEncr(0);
					CardExitInit(tarplr, tarslt);
				}
				else {
					Plrs[tarplr].DeckMaster[tarcrd].CurrDef = Msc.RndEncr(Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef) - val);
					damLeft = 0;
				}
				
				// One hit effect per started block of four points: val 1-4 adds one effect, 5-8
				// adds two, and 0 adds none.
				for (int fx = 0; fx < val; fx += 4) {
					UI.FxInsert(tarplr, tarslt, 20);
				}
				if (val > 0 && simLvl < 0 && !tarCloak) {
					// Redraws the target's attack/defense field into bitmap 111 at x = (tarslt -
					// 5) * 90 + 2 and y = tarplr * 32 + 2, then flags that bitmap for drawing;
					// this happens only in the live game.
					Crd.CrdAttDefField18((tarslt - 5) * 90 + 2, tarplr * 32 + 2, RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrAtt), RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef), BMD[111].Pmap, true);
					Cmb.Draw111 = true;
				}
			
			// Leftover combat damage goes on to the base (ability 14)
			if (typ == DamTyp_combat && damLeft > 0) {
				// Only combat damage from an Overpower source overflows onto the target player's
				// base. It goes as plain damage, so the base's combat-only on-damage triggers do
				// not fire for it.
				if (Plrs[srcplr].DeckMaster[srccrd].HasAbilID(Card.Overpower) >= 0) {
					BaseHPupdater(srcplr, tarplr, DamTyp_damage, damLeft, srccrd, srcslt);
				}
			}
			
			// Launch Retaliation
			if (Plrs[srcplr].Team != Plrs[tarplr].Team) {
				// A retaliation never answers another retaliation, and the source must be a ship
				// on the board. A Retaliate value of 0 reflects the incoming def. The call swaps
				// players, cards and slots, so the attacker becomes the target.
				if (typ != DamTyp_retal && srccrd >= 0 && Plrs[srcplr].DeckMaster[srccrd].CrdType == 1 && srcslt >= 0) {
					int ret = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Retaliate);
					if (ret >= 0) {
						if (ret == 0) ret = def;
						ShipHPupdater(tarplr, srcplr, DamTyp_retal, 0, ret, srccrd, srcslt, tarcrd, tarslt);
					}
				}
				
				// Ability 801: stack ability 1200 up to its value
				int Aval = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(801);
				// Each enemy hit raises ability 1200 by one, starting at 1, until it reaches the
				// 801 value; example: an 801 of 3 lets 1200 go 1, 2, 3 over three hits.
				if (Aval > 0) {
					int abStr = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(1200);
					if (abStr < Aval) {
						if (abStr > 0) abStr++;
						else abStr = 1;
						Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 1200, abStr, -1, -1);
						if (simLvl < 0) {
							Plrs[tarplr].PlayCards[tarslt].AbilGlow = 650 * Cups.CombatAnimModif;
						}
					}
				}
				// Ability 803: remove the attacking ship unless it is unwavering
				if (Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(803) >= 0) {
					if (srccrd >= 0 && Plrs[srcplr].DeckMaster[srccrd].CrdType == 1 && srcslt >= 0) {
						int unwavering = Plrs[srcplr].DeckMaster[srccrd].HasAbilID(Card.Unwavering);
						// A HasAbilID result below 0 means the attacker lacks Unwavering, so it
						// starts its exit.
						if (unwavering < 0) {
							CardExitInit(srcplr, srcslt);
							if (simLvl < 0) {
								Plrs[tarplr].PlayCards[tarslt].AbilGlow = 650 * Cups.CombatAnimModif;
							}
						}
					}
				}
				// Ability 804: attacking ship loses attack/defense unless shielded
				Aval = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(804);
				if (Aval > 0) {
					if (srccrd >= 0 && Plrs[srcplr].DeckMaster[srccrd].CrdType == 1 && srcslt >= 0) {
						int shield = Plrs[srcplr].DeckMaster[srccrd].HasAbilID(Card.Shield);
						// A positive Shield absorbs the effect: AbilModif sets ability 3 to shield
						// - 1 and only a sound plays.
						if (shield > 0) {
							Plrs[srcplr].DeckMaster[srccrd].AbilModif(false, 3, shield - 1, -1, -1);
							if (simLvl < 0) {
								Snd.PlaySnd(16);
							}
						}
						else {
							// Without a shield, the tens digit is the attack loss and the ones
							// digit the defense loss, applied as a negative defense change;
							// example: 21 takes 2 attack and 1 defense.
							int attloss = (int) Math.floor((double) Aval * 0.1);
							int defloss = Aval % 10;
							ShipHPupdater(tarplr, srcplr, DamTyp_defense, -attloss, -defloss, srccrd, srcslt, tarcrd, tarslt);
							if (simLvl < 0) {
								Plrs[tarplr].PlayCards[tarslt].AbilGlow = 650 * Cups.CombatAnimModif;
							}
						}
					}
				}
			}
		}
		// HP loss
		if (typ == DamTyp_hploss) {
			// HP loss skips resistance, mitigation and retaliation, removes def directly and
			// starts the exit at 0.
			if (syncdam) {
				Plrs[srcplr].AIsyncDam[tarplr * 7 + tarslt - 5] += def;
			}
			
			if (Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef) <= def) {
				Plrs[tarplr].DeckMaster[tarcrd].CurrDef = Msc.RndEncr(0);
				CardExitInit(tarplr, tarslt);
			}
			else {
				Plrs[tarplr].DeckMaster[tarcrd].CurrDef = Msc.RndEncr(Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef) - def);
			}
			UI.FxInsert(tarplr, tarslt, 5);
			if (att != 0) {
				// AttModCoeff is a percentage that scales any attack change. Rounding is applied
				// to the magnitude, so gains and losses shrink alike; example: a coefficient of 50
				// turns +3 into +2 and -3 into -2.
				double AMC = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.AttModCoeff);
				if (AMC >= 0) {
					int newatt = 0;
					if (att > 0) newatt = (int) Math.round(0.01 * AMC * att);
					if (att < 0) newatt = -(int) Math.round(0.01 * AMC * (-att));
					att = newatt;
				}
			}
			if (att > 0) Plrs[tarplr].DeckMaster[tarcrd].CurrAtt = Msc.RndEncr(Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) + att);
			// Attack never drops below 0.
			if (att < 0) {
				if (Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) <= -att) Plrs[tarplr].DeckMaster[tarcrd].CurrAtt = Msc.RndEncr(0);
				else Plrs[tarplr].DeckMaster[tarcrd].CurrAtt = Msc.RndEncr(Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) + att);
			}

			if ((def != 0 || att != 0) && simLvl < 0 && !tarCloak) {
				Crd.CrdAttDefField18((tarslt - 5) * 90 + 2, tarplr * 32 + 2, RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrAtt), RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef), BMD[111].Pmap, true);
				Cmb.Draw111 = true;
			}
		}
		// Repair
		if (typ == DamTyp_repair) {
			// Repair is clipped so defense ends at most at MaxDef; example: CurrDef 4, MaxDef 6
			// and def 5 repair only 2.
			if (Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef) + def > Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].MaxDef)) def = Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].MaxDef) - Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef);
			Plrs[tarplr].DeckMaster[tarcrd].CurrDef = Msc.RndEncr(Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef) + def);

			// Repair shows only when something was restored in the live game; a cloaked target
			// still gets the effect marker but not its numbers.
			if ((def > 0) && (simLvl < 0)) {
				if (!tarCloak) {
					Crd.CrdAttDefField18((tarslt - 5) * 90 + 2, tarplr * 32 + 2, RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrAtt), RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef), BMD[111].Pmap, true);
					Cmb.Draw111 = true;
				}
				UI.FxInsert(tarplr, tarslt, 2);
			}
		}
		// Gain / loss defense
		if (typ == DamTyp_defense) {
			// Only defense losses count toward AIsyncDam, added as their positive size.
			if (syncdam && def < 0) {
				Plrs[srcplr].AIsyncDam[tarplr * 7 + tarslt - 5] -= def;
			}
			
			// Effect 4 marks a pure gain, and effect 5 marks any loss in attack or defense.
			if (att >= 0 && def >= 0) {
				UI.FxInsert(tarplr, tarslt, 4);
			} else {
				UI.FxInsert(tarplr, tarslt, 5);
			}
			if (att != 0) {
				double AMC = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.AttModCoeff);
				if (AMC >= 0) {
					int newatt = 0;
					if (att > 0) newatt = (int) Math.round(0.01 * AMC * att);
					if (att < 0) newatt = -(int) Math.round(0.01 * AMC * -att);
					att = newatt;
				}
			}
			if (att > 0) Plrs[tarplr].DeckMaster[tarcrd].CurrAtt = Msc.RndEncr(Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) + att);
			if (att < 0) {
				if (Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) <= -att) Plrs[tarplr].DeckMaster[tarcrd].CurrAtt = Msc.RndEncr(0);
				else Plrs[tarplr].DeckMaster[tarcrd].CurrAtt = Msc.RndEncr(Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) + att);
			}
			
			// Gains raise current and maximum defense by the same amount; losses lower both, each
			// floored at 0.
			if (def > 0) {
				Plrs[tarplr].DeckMaster[tarcrd].CurrDef = Msc.RndEncr(Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef) + def);
				Plrs[tarplr].DeckMaster[tarcrd].MaxDef = Msc.RndEncr(Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].MaxDef) + def);
			}
			if (def < 0) {
				// Either value reaching 0 starts the exit, so a loss that empties both calls
				// CardExitInit twice; CardExitInit ignores a slot that is already marked Dying.
				if (Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef) <= (-def)) {
					Plrs[tarplr].DeckMaster[tarcrd].CurrDef = Msc.RndEncr(0);
					CardExitInit(tarplr, tarslt);
				}
				else {
					Plrs[tarplr].DeckMaster[tarcrd].CurrDef = Msc.RndEncr(Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef) + def);
				}
				if (Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].MaxDef) <= (-def)) {
					Plrs[tarplr].DeckMaster[tarcrd].MaxDef = Msc.RndEncr(0);
					CardExitInit(tarplr, tarslt);
				}
				else {
					Plrs[tarplr].DeckMaster[tarcrd].MaxDef = Msc.RndEncr(Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].MaxDef) + def);
				}
			}
			
			if ((att != 0 || def != 0) && simLvl < 0 && !tarCloak) {
				Crd.CrdAttDefField18((tarslt - 5) * 90 + 2, tarplr * 32 + 2, RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrAtt), RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef), BMD[111].Pmap, true);
				Cmb.Draw111 = true;
			}
		}
		
		// In the mercenary boss mode, player 1's base HP mirrors the card in their ship slot 3
		// after every change, copying the encoded values unchanged.
		if (Cini.GameMode == Btl.GM_MercBoss && Plrs[1].Ships[3] >= 0) {
			Plrs[1].CrrHP = Plrs[1].DeckMaster[Plrs[1].Ships[3]].CurrDef;
			Plrs[1].MaxHP = Plrs[1].DeckMaster[Plrs[1].Ships[3]].MaxDef;
		}
	}

	/**
	 * Applies a change of type typ and size amnt to player tarplr's base, caused by card crd in
	 * slot slt of srcplr (crd is -1 when there is no card). If any of the target's non-dying ships
	 * has DrawDamage, the amount is handed to DrawDamage. Otherwise damage types are reduced by
	 * the base's Resist and Mitig, and combat hits that land fire the attacker's on-damage
	 * abilities.
	 */
	public static void BaseHPupdater(int srcplr, int tarplr, int typ, int amnt, int crd, int slt) {
		int simLvl = (int) Math.floor((double) srcplr / 4) - 1;
		int val = amnt;
		if (crd >= 0 && Plrs[srcplr].DeckMaster[crd].CrdType == 1) {
			int str = Plrs[srcplr].DeckMaster[crd].HasAbilID(Card.StrongVsRace);
			if (str > 0) {
				int strR = (int) Math.floor((double) str * 0.1);
				// Unlike the ship check, the tens digit is compared directly with the base's
				// BaseID, without adding 1.
				if (Plrs[tarplr].BaseID == strR) {
					val += str % 10;
				}
			}
		}
		if (srcplr < 4 && tarplr < 4) {
			if ((typ == DamTyp_damage) || (typ == DamTyp_retal) || (typ == DamTyp_combat)) {
				if (crd >= 0) {
					int size = 0;
					int mj = Plrs[srcplr].DeckMaster[crd].MajRace - 1;
					if (mj == 8) mj = (int) Math.floor(Math.random() * 8);
					if (Plrs[srcplr].DeckMaster[crd].CrdType == 1) {
						int subt = Plrs[srcplr].DeckMaster[crd].SubType;
						if (((subt >= 10) && (subt < 20)) || ((subt >= 210) && (subt < 220)) || ((subt >= 70) && (subt < 80)) || ((subt >= 270) && (subt < 280))) size = 0;
						if (((subt >= 20) && (subt < 30)) || ((subt >= 220) && (subt < 230)) || ((subt >= 80) && (subt < 100)) || ((subt >= 280) && (subt < 300))) size = 1;
						if (((subt >= 30) && (subt < 70)) || ((subt >= 230) && (subt < 270))) size = 2;
					}
					if ((mj == 0) || (mj == 4)) {
						if (size == 0) Snd.PlaySnd(22);
						if (size == 1) Snd.PlaySnd(26);
						if (size == 2) Snd.PlaySnd(30);
					}
					if ((mj == 1) || (mj == 3)) {
						if (size == 0) Snd.PlaySnd(21);
						if (size == 1) Snd.PlaySnd(25);
						if (size == 2) Snd.PlaySnd(29);
					}
					if ((mj == 2) || (mj == 6)) {
						if (size == 0) Snd.PlaySnd(24);
						if (size == 1) Snd.PlaySnd(28);
						if (size == 2) Snd.PlaySnd(32);
					}
					if ((mj == 5) || (mj == 7)) {
						if (size == 0) Snd.PlaySnd(23);
						if (size == 1) Snd.PlaySnd(27);
						if (size == 2) Snd.PlaySnd(31);
					}
				}
			}
			if ((typ == 3) || (typ == 2)) Snd.PlaySnd(3);
			if (typ == 1) Snd.PlaySnd(16);
		}
		
		// Damage aimed at player 1's base is added to stat_DamDealtToBase, measured after
		// StrongVsRace but before resistance, mitigation or any redirect.
		if (tarplr == 1) {
			if ((typ == DamTyp_damage) || (typ == DamTyp_retal) || (typ == DamTyp_combat)) {
				if (val > 0) Stats.AdjustStat(Stats.stat_DamDealtToBase, val);
			}
		}
		
		boolean DrawDamage = false;
		// A DrawDamage ship that is already Dying does not count. This matches the selection made
		// in DrawDamage, so that method always finds at least one ship.
		for (int s = 0; s < 7; s++) {
			if (Plrs[tarplr].Ships[s] >= 0) {
				if (Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[s]].HasAbilID(Card.DrawDamage) >= 0) {
					if (!Plrs[tarplr].PlayCards[s + 5].Dying) {
						DrawDamage = true;
					}
				}
			}
		}
		
		if (DrawDamage) {
			// The redirect passes amnt rather than val, so StrongVsRace does not raise the damage
			// that is split.
			DrawDamage(srcplr, tarplr, typ, amnt, crd, slt);
		}
		else {
			boolean onDamTrigger = false;
			if (typ == DamTyp_damage || typ == DamTyp_retal || typ == DamTyp_combat) {
				// Base damage subtracts Resist[0] (floored at 0), is capped at Mitig[0] when that
				// is positive, and is then capped at the remaining HP. Example: 9 damage with
				// resist 2, mitig 5 and 4 HP removes 4.
				if (val <= RndDecr(Plrs[tarplr].Resist[0])) {
					val = 0;
				} else {
					val -= RndDecr(Plrs[tarplr].Resist[0]);
				}
				if (RndDecr(Plrs[tarplr].Mitig[0]) > 0) {
					if (val > RndDecr(Plrs[tarplr].Mitig[0])) {
						val = RndDecr(Plrs[tarplr].Mitig[0]);
					}
				}
				if (val > RndDecr(Plrs[tarplr].CrrHP)) val = RndDecr(Plrs[tarplr].CrrHP);
				Plrs[tarplr].CrrHP = RndEncr(RndDecr(Plrs[tarplr].CrrHP) - val);
				
				// Slot 12 marks the base for hit effects, one per started block of four points.
				for (int fx = 0; fx < val; fx += 4) {
					UI.FxInsert(tarplr, 12, 20);
				}
				// Launch Retal
				if (crd >= 0 && typ != DamTyp_retal) {
					if (Plrs[srcplr].Team != Plrs[tarplr].Team) {
						if (Plrs[srcplr].DeckMaster[crd].CrdType == 1) {
							// The base's Retal[0] strikes back at the attacking ship. The source
							// card and slot are passed as -1, so that retaliation plays no sound
							// and triggers no further retaliation.
							if (RndDecr(Plrs[tarplr].Retal[0]) > 0) ShipHPupdater(tarplr, srcplr, DamTyp_retal, 0, RndDecr(Plrs[tarplr].Retal[0]), crd, slt, -1, -1);
							if (val > 0) {
								// On-damage triggers of the attacking card
								if (typ == DamTyp_combat) {
									int Aval = Plrs[srcplr].DeckMaster[crd].HasAbilID(808);
									// 808 destroys the target structure facing the attacker: ship
									// slots 6-10 map to structure slots 0-4, so slot 8 hits
									// structure 2, while slots 5 and 11 have no counterpart.
									if (Aval >= 0 && slt >= 6 && slt <= 10) {
										if (Plrs[tarplr].Structs[slt - 6] >= 0) {
											CardExitInit(tarplr, slt - 6);
											onDamTrigger = true;
											if (simLvl < 0) {
												Plrs[srcplr].PlayCards[slt].AbilGlow = 650 * Cups.CombatAnimModif;
											}
										}
									}
									Aval = Plrs[srcplr].DeckMaster[crd].HasAbilID(809);
									// 809 discards one random card from the target's hand, because
									// crds is capped at 1 and at the hand count. Indices are drawn
									// below the hand count and redrawn while they hit an empty
									// slot. A Protected card stays in hand, and then nothing else
									// follows.
									if (Aval >= 1 && Plrs[tarplr].HandCtr() > 0) {
										int crds = Aval;
										if (crds > 1) crds = 1;
										int hCtr = Plrs[tarplr].HandCtr();
								        int sCtr = Plrs[tarplr].ScrapCtr();
								        if (crds > hCtr) crds = hCtr;
								        if (crds > 0) {
								        	int discCtr = 0;
								            for (int i = 0; i < crds; i++) {
								            	int j = Cups.Prandom(0, hCtr, simLvl);
								                while (Plrs[tarplr].Hand[j] < 0) j = Cups.Prandom(0, hCtr, simLvl);
								                if (Plrs[tarplr].DeckMaster[Plrs[tarplr].Hand[j]].HasAbilID(Card.Protected) < 0) {
								                	// Discarded cards are written into the scrap from
								                	// the current scrap count onward.
								                	Plrs[tarplr].Scrap[sCtr + i] = Plrs[tarplr].Hand[j];
								                    Plrs[tarplr].Hand[j] = -1;
								                    discCtr++;
								                }
								            }
								            if (discCtr > 0) {
								            	// The scrap count grows by crds; because crds is at
								            	// most 1, any discard means exactly crds cards were
								            	// moved.
								            	Plrs[tarplr].SetScrapCtr(sCtr + crds);
								                if (simLvl < 0) {
								                	ScrapRnd(tarplr);
								                }
								                // For player 0 the hand is re-animated and every
								                // occupied slot of the eight is redrawn into bitmap
								                // 106 on a three-column grid with 154-pixel steps;
								                // an AI hand is shrunk and compacted instead.
								                if (tarplr == 0) {
								                	HandAnimInit();
								                    for (int i = 0; i < 8; i++) {
								                    	if (Plrs[tarplr].Hand[i] >= 0) {
								                    		CrdRnd(i % 3 * 154 + 2, (int) Math.floor((double) (i / 3)) * 154 + 2, 150, i, 5, BMD[106].Pmap);
								                    		Cmb.Draw106 = true;
								                    	}
								                    }
								                }
								                else {
								                	Plrs[tarplr].SetHandCtr(hCtr - crds);
								                    HandReOrderAi(tarplr);
								                }
								                if (simLvl < 0) {
								                    Plrs[srcplr].PlayCards[slt].AbilGlow = 650 * Cups.CombatAnimModif;
								                }
								                onDamTrigger = true;
								                // After a discard, global auras are notified with
								                // code 21 for the target player.
								                Proc.GlobalAuraCheck(21, tarplr, 99, simLvl);
								            }
								        }
									}
									Aval = Plrs[srcplr].DeckMaster[crd].HasAbilID(811);
					                if (Aval >= 1) {
					                	// 811 drains Aval energy from the target, spread over
					                	// random races.
					                	EngStockUpdater(tarplr, EngTyp_drain, 8, Aval);
					                	onDamTrigger = true;
					                	if (simLvl < 0) {
					                		Plrs[srcplr].PlayCards[slt].AbilGlow = 650 * Cups.CombatAnimModif;
							            }
					                }
									Aval = Plrs[srcplr].DeckMaster[crd].HasAbilID(814);
									if (Aval >= 1 && Plrs[tarplr].HandCtr() > 0) {
										// 814 raises the primary energy cost of one randomly
										// chosen hand card by Aval, and redraws that card when the
										// target is player 0.
										int rnd = Cups.Prandom(0, Plrs[tarplr].HandCtr(), simLvl);
										int hcrd = Plrs[tarplr].Hand[rnd];
										int Eng1 = Msc.RndDecr(Plrs[tarplr].DeckMaster[hcrd].Eng1Cost) + Aval; 
										Plrs[tarplr].DeckMaster[hcrd].Eng1Cost = Msc.RndEncr(Eng1);
										if (tarplr == 0) {
											CrdRnd(rnd % 3 * 154 + 2, (int) Math.floor((double) (rnd / 3)) * 154 + 2, 150, rnd, 5, BMD[106].Pmap);
											Cmb.Draw106 = true;
										}
										if (simLvl < 0) {
											Plrs[srcplr].PlayCards[slt].AbilGlow = 650 * Cups.CombatAnimModif;
										}
										onDamTrigger = true;
									}
									Aval = Plrs[srcplr].DeckMaster[crd].HasAbilID(815);
									if (Aval >= 1) {
										// 815 rewards the attacker itself, while it still has
										// defense, with tens-digit attack and ones-digit defense;
										// example: 12 gives +1 attack and +2 defense.
										if (Msc.RndDecr(Plrs[srcplr].DeckMaster[crd].CurrDef) > 0) {
											int att = (int) Math.floor((double) Aval * 0.1);
											int def = Aval % 10;
											ShipHPupdater(srcplr, srcplr, DamTyp_defense, att, def, crd, slt, crd, slt);
							                if (simLvl < 0) {
							                	Plrs[srcplr].PlayCards[slt].AbilGlow = 650 * Cups.CombatAnimModif;
							                }
							                onDamTrigger = true;
										}
									}
								}
								if (simLvl >= 0) {
									// In simulations, each landed combat hit that fired at least
									// one trigger is counted in Sims.ShipComAbils for the
									// attacking ship slot.
									if (onDamTrigger) Sims.ShipComAbils[slt - 5]++;
								}
							}
						}
					}
				}
			}
			// HP loss
			if (typ == 1) {
				// HP loss ignores resistance and is capped at the remaining HP.
				if (val > RndDecr(Plrs[tarplr].CrrHP)) val = RndDecr(Plrs[tarplr].CrrHP);
				Plrs[tarplr].CrrHP = RndEncr(RndDecr(Plrs[tarplr].CrrHP) - val);
				UI.FxInsert(tarplr, 21, 5);
			}
			// HP repair
			if (typ == 2) {
				// A base at 0 HP cannot be repaired; otherwise repair stops at MaxHP.
				if (RndDecr(Plrs[tarplr].CrrHP) > 0) {
					if (RndDecr(Plrs[tarplr].CrrHP) + val > RndDecr(Plrs[tarplr].MaxHP)) val = RndDecr(Plrs[tarplr].MaxHP) - RndDecr(Plrs[tarplr].CrrHP);
					Plrs[tarplr].CrrHP = RndEncr(RndDecr(Plrs[tarplr].CrrHP) + val);
					UI.FxInsert(tarplr, 21, 2);
				}
			}
			
			if (typ == 3) {
				// The sign of amnt chooses gain or loss, while val, which StrongVsRace may have
				// raised, is the size applied. Gains need a living base and raise current and
				// maximum HP; losses lower both, each floored at 0.
				if (amnt > 0) {
					if (RndDecr(Plrs[tarplr].CrrHP) > 0) {
						Plrs[tarplr].CrrHP = RndEncr(RndDecr(Plrs[tarplr].CrrHP) + val);
						Plrs[tarplr].MaxHP = RndEncr(RndDecr(Plrs[tarplr].MaxHP) + val);
						UI.FxInsert(tarplr, 21, 4);
					}
				}
				if (amnt < 0) {
					if (RndDecr(Plrs[tarplr].CrrHP) <= (-val)) {
						Plrs[tarplr].CrrHP = RndEncr(0);
					}
					else {
						Plrs[tarplr].CrrHP = RndEncr(RndDecr(Plrs[tarplr].CrrHP) + val);
					}
					if (RndDecr(Plrs[tarplr].MaxHP) <= (-val)) {
						Plrs[tarplr].MaxHP = RndEncr(0);
					}
					else {
						Plrs[tarplr].MaxHP = RndEncr(RndDecr(Plrs[tarplr].MaxHP) + val);
					}
					UI.FxInsert(tarplr, 21, 5);
				}
			}
		}
	}

	/**
	 * Splits an amount aimed at tarplr's base evenly over that player's non-dying DrawDamage ships
	 * and applies each share through ShipHPupdater. BaseHPupdater calls this only after finding at
	 * least one such ship, so ddCtr is never 0 here.
	 */
	private static void DrawDamage(int srcplr, int tarplr, int typ, int amnt, int crd, int slt) {
		// Draw Damage
		int ddCtr = 0;
		boolean[] ddShps = new boolean[7];
		int[] dams = new int[7];
		for (int s = 0; s < 7; s++) {
			ddShps[s] = false;
			if (Plrs[tarplr].Ships[s] >= 0) {
				if (Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[s]].HasAbilID(Card.DrawDamage) >= 0) {
					if (!Plrs[tarplr].PlayCards[s + 5].Dying) {
						ddCtr++;
						ddShps[s] = true;
					}
				}
			}
		}
		int dam = amnt;
		// Example: amnt 7 over 3 ships gives perShipDam 2, so each ship gets 2 and one point
		// remains.
		int perShipDam = (int) Math.floor((double) dam / (double) ddCtr);
		if (perShipDam > 0) {
			for (int s = 0; s < 7; s++) {
				if (ddShps[s]) dams[s] += perShipDam;
			}
		}
		dam -= perShipDam * ddCtr;
		int simLvl = (int) Math.floor((double) srcplr / 4) - 1;
		int rndS;
		// Leftover points go one each to different random ships, because a ship already above
		// perShipDam is skipped, so shares differ by at most one (for example 3, 2, 2). The
		// leftover is below ddCtr, so enough ships are always left to take it.
		while (dam > 0) {
			rndS = Cups.Prandom(0, 7, simLvl);
			if (ddShps[rndS]) {
				if (dams[rndS] == perShipDam) {
					dams[rndS]++;
					dam--;
				}
			}
		}
		for (int s = 0; s < 7; s++) {
			if (ddShps[s]) {
				// Damage, retaliation, combat and HP loss all reach the ships as plain damage and
				// so pass through resistance and mitigation; defense and repair keep their own
				// type. A share of 0 is still applied.
				if (typ == DamTyp_damage || typ == DamTyp_retal || typ == DamTyp_combat || typ == DamTyp_hploss) ShipHPupdater(srcplr, tarplr, DamTyp_damage, 0, dams[s], Plrs[tarplr].Ships[s], s + 5, crd, slt);
				if (typ == DamTyp_defense || typ == DamTyp_repair) ShipHPupdater(srcplr, tarplr, typ, 0, dams[s], Plrs[tarplr].Ships[s], s + 5, crd, slt);
				// A positive DrawDamage value acts as a capacity. A share at least that large
				// calls AbilModif(true, 19, ...); a smaller share sets ability 19 to the capacity
				// minus the share, so a capacity of 5 and a share of 2 leave 3. A value of 0 is
				// left untouched.
				rndS = Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[s]].HasAbilID(Card.DrawDamage);
				if (rndS > 0) {
					if (rndS <= dams[s]) {
						Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[s]].AbilModif(true, 19, -1, -1, -1);
					}
					else {
						Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[s]].AbilModif(false, 19, rndS - dams[s], -1, -1);
					}
				}
			}
		}
	}

	/**
	 * Moves the active player's hand card at Cups.ActiveCard to the end of their scrap and empties
	 * that hand slot. It then compacts an AI hand or redraws a human one, and announces the
	 * discard.
	 */
	public static void DiscardCard() {
		Plrs[ActPlr].Scrap[Plrs[ActPlr].ScrapCtr()] = Plrs[ActPlr].Hand[Cups.ActiveCard];
    	Plrs[ActPlr].SetScrapCtr(Plrs[ActPlr].ScrapCtr() + 1);
        ScrapRnd(ActPlr);
        
        Plrs[ActPlr].Hand[Cups.ActiveCard] = -1;
        if (Plrs[ActPlr].AI) {
        	Plrs[ActPlr].SetHandCtr(Plrs[ActPlr].HandCtr() - 1);
            HandReOrderAi(ActPlr);
        }
        else {
        	HandAnimInit();
            for (int i = 0; i < 8; i++) {
                if (Plrs[ActPlr].Hand[i] >= 0) {
                    CrdRnd(i % 3 * 154 + 2, (int) Math.floor((double) (i / 3)) * 154 + 2, 150, i, 5, BMD[106].Pmap);
                    Cmb.Draw106 = true;
                }
            }
        }
        
        Cmb.InfoPopup(Plrs[ActPlr].Name + " discards a card.");
        ComLogUpdate("<tabs>" + Plrs[ActPlr].Name + " discards a card.");
	}

	/**
	 * Checks whether the popup's card (Pop.PpCard) can be used and, if so, enters targeting.
	 * Cups.CardValidate ends at 0 when the card proceeds and at 1 when it is refused with a
	 * message. Cups.TargetMode becomes the card's TargetMode plus 100, the same code
	 * GenerateTargetList takes, and -1 once an untargeted effect has resolved.
	 */
	public static void ValidateCard() {
		Cups.CardValidate = 0;
		// Player Hand Validation
		if (Pop.SrcType == Pop.SrcPlayerHand || Pop.SrcType == Pop.SrcPlrHandFlag) {
			// Ship Card Targeting
			if (Pop.PpCard.CrdType == 1) {
				// Type 1 counts the active player's empty ship slots, and at least one is needed
				// to launch. Hand sources set tar_Active to SrcID + 12, while board sources
				// further down use SrcID directly.
				if (GenerateTargetList(1, -1) > 0) {
					Cups.CardValidate = 0;
					Cups.TargetMode = 0;
					Cmb.InfoPopup("Choose a location to launch this ship." + Cups.InfoCancel);
					Cups.InfoPerma = true;
					tar_Active = Pop.SrcID + 12;
					tar_Select = -1;
					tar_Select = tar_Active;
				}
				else {
					Cups.CardValidate = 1;
					Cmb.InfoPopup("You don't have room to launch this ship.");
				}
			}
			// Structure Card Targeting
			if (Pop.PpCard.CrdType == 2) {
				if (GenerateTargetList(2, -1) > 0) {
					Cups.CardValidate = 0;
					Cups.TargetMode = 0;
					Cmb.InfoPopup("Choose a location to deploy this structure." + Cups.InfoCancel);
					Cups.InfoPerma = true;
					tar_Active = Pop.SrcID + 12;
					tar_Select = -1;
					tar_Select = tar_Active;
				}
				else {
					Cups.CardValidate = 1;
					Cmb.InfoPopup("You don't have room to deploy this structure.");
				}
			}
			// Action Targeting, Instant Abilities
			if (Pop.PpCard.CrdType == 3) {
				// ActiveAction true tells GenerateTargetList to exclude no board slot, since this
				// source is a hand card.
				Cups.ActiveAction = true;
				// Target Assigned
				if (Pop.PpCard.TargetMode != 0) {
					// Modes of 900 and above build no target list, so only lower modes can be
					// refused here.
					if (Pop.PpCard.TargetMode < 900) {
						if (GenerateTargetList(Pop.PpCard.TargetMode + 100, -1) == 0) {
							Cups.CardValidate = 1;
							Cmb.InfoPopup("There are no valid targets for this action.");
						}
					}
					if (Cups.CardValidate == 0) {
						Cups.TargetMode = Pop.PpCard.TargetMode + 100;
						// TargetInfos is indexed by the card's own TargetMode.
						Cmb.InfoPopup(vrs.TargetInfos[Cups.TargetMode - 100] + Cups.InfoCancel);
						Cups.InfoPerma = true;
						tar_Active = Pop.SrcID + 12;
						tar_Select = -1;
						tar_Select = tar_Active;
					}
				}
				// No Target Assigned
				else {
					Cups.CardValidate = 0;
					// Without a target the action resolves at once with target -1; the active
					// state is then reset and, for player 0, playability is refreshed.
					Proc.CardActionAbilProc(ActPlr, Cups.ActiveCard, -1);
					Cups.ActiveCard = -1;
					Cups.TargetMode = -1;
					if (ActPlr == 0) CmbFnc.CheckPlayable(ActPlr);
				}
			}
		}
		// Card in play validation
		if (Pop.SrcType == Pop.SrcPlayCard) {
			// Active Ability Targeting
			Cups.ActiveAction = false;
			// Target Assigned
			if (Pop.PpCard.TargetMode != 0) {
				// On the board ActiveAction is false, so GenerateTargetList excludes the source
				// card's own slot decoded from ActiveCard. Mode 901 additionally needs at least
				// one card left in the deck.
				if (Pop.PpCard.TargetMode >= 900) {
					if (Pop.PpCard.TargetMode == 901) {
						if (Plrs[ActPlr].DeckCtr() == 0) {
							Cups.CardValidate = 1;
							Cmb.InfoPopup("There are no cards left in your deck to look at.");
						}
					}
				}
				else {
					if (GenerateTargetList(Pop.PpCard.TargetMode + 100, -1) == 0) {
						Cups.CardValidate = 1;
						Cmb.InfoPopup("There are no valid targets for this ability.");
					}
				}
				if (Cups.CardValidate == 0) {
					Cups.TargetMode = Pop.PpCard.TargetMode + 100;
					// Dialog Prompt
					if (Pop.PpCard.TargetMode >= 900) {
						// The dialog uses the first ability with an ID in 2000-2399; if there is
						// none, the loop leaves the last ability's ID and value in Dia.
						int abilctr = Pop.PpCard.AbilCtr;
						for (int i = 0; i < abilctr; i++) {
							Dia.DiaAbilID = Msc.RndDecr(Pop.PpCard.AbilIDs[i]);
							Dia.DiaAbilVal = Msc.RndDecr(Pop.PpCard.AbilVals[i]);
							if (Dia.DiaAbilID >= 2000 && Dia.DiaAbilID <= 2399) {
								break;
							}
						}
						Dia.PreRndDia(Dia.TargetModeDialog);
					}
					else {
						Cmb.InfoPopup(vrs.TargetInfos[Cups.TargetMode - 100] + Cups.InfoCancel);
						Cups.InfoPerma = true;
					}
					tar_Active = Pop.SrcID;
					tar_Select = -1;
					tar_Select = tar_Active;
				}
			}
			// No Target Assigned
			else {
				Cups.CardValidate = 0;
				// ActiveCard packs player * 100 + slot, so % 100 recovers the slot.
				Proc.CardActiAbilProc(ActPlr, Cups.ActiveCard % 100, -1);
				Cups.ActiveCard = -1;
				Cups.TargetMode = -1;
				if (ActPlr == 0) CmbFnc.CheckPlayable(ActPlr);
			}
		}
	}
	
	/**
	 * Marks valid targets in Cups.ValidTargets and returns how many were marked. The array holds
	 * 100 entries per player, indexed player * 100 + slot, where slots 0-4 are structures, 5-11
	 * ships and 12 the base. Types 1-3 are placement and own-structure checks, and types 101-109
	 * are a card's TargetMode plus 100. A tarplr of 0 or more limits the result to the active
	 * player and tarplr.
	 */
	public static int GenerateTargetList(int type, int tarplr) {
		int tctr = 0;
		int excludePlr = -1, excludeSlot = -1;
		if (!Cups.ActiveAction) {
			// For a board source, ActiveCard gives its player and slot so the card cannot target
			// itself; example: 107 excludes player 1's slot 7.
			excludePlr = (int) Math.floor((double) Cups.ActiveCard / 100);
			excludeSlot = Cups.ActiveCard % 100;
		}
		for (int i = 0; i < 400; i++) Cups.ValidTargets[i] = false;
		// Ship Launch Target
		if (type == 1) {
			for (int i = 5; i <= 11; i++) {
				if (Plrs[ActPlr].Ships[i - 5] < 0) Cups.ValidTargets[ActPlr * 100 + i] = true;
			}
		}
		// Structure Deploy Target
		if (type == 2) {
			for (int i = 0; i <= 4; i++) {
				if (Plrs[ActPlr].Structs[i] < 0) Cups.ValidTargets[ActPlr * 100 + i] = true;
			}
		}
		// Own structures not in their first turn
		if (type == 3) {
			for (int i = 0; i <= 4; i++) {
				if (Plrs[ActPlr].Structs[i] >= 0) if (!Plrs[ActPlr].DeckMaster[Plrs[ActPlr].Structs[i]].FirstTurn) Cups.ValidTargets[ActPlr * 100 + i] = true;
			}
		}
		// Any ship (105 also any active base)
		if (type == 101 || type == 105 || type == 108) {
			// Types 101, 105 and 108 mark every occupied ship slot of the four players; 105 also
			// marks each active, living base, and 108 also picks up structures below.
			for (int j = 0; j < 4; j++) {
				for (int i = 5; i <= 11; i++) {
					if (!(j == excludePlr && i == excludeSlot)) {
						if (Plrs[j].Ships[i - 5] >= 0) Cups.ValidTargets[j * 100 + i] = true;
					}
				}
				if (type == 105 && Plrs[j].Active && Plrs[j].Alive) Cups.ValidTargets[j * 100 + 12] = true;
			}
		}
		// Own empty ship slots
		if (type == 102) {
			for (int i = 5; i <= 11; i++) {
				if (Plrs[ActPlr].Ships[i - 5] < 0) Cups.ValidTargets[ActPlr * 100 + i] = true;
			}
		}
		// Any structure
		if (type == 103 || type == 108) {
			for (int j = 0; j < 4; j++) {
				for (int i = 0; i <= 4; i++) {
					if (!(j == excludePlr && i == excludeSlot)) {
						if (Plrs[j].Structs[i] >= 0) Cups.ValidTargets[j * 100 + i] = true;
					}
				}
			}
		}
		// Any structure except subtype 410
		if (type == 109) {
			// Type 109 works like 103 but leaves out structures with SubType 410.
			for (int j = 0; j < 4; j++) {
				for (int i = 0; i <= 4; i++) {
					if (!(j == excludePlr && i == excludeSlot)) {
						if (Plrs[j].Structs[i] >= 0) {
							int subt = Plrs[j].DeckMaster[Plrs[j].Structs[i]].SubType;
							if (subt != 410) {
								Cups.ValidTargets[j * 100 + i] = true;
							}
						}
					}
				}
			}
		}
		// Own ships
		if (type == 104 || type == 107) {
			// The own-board types compare only the slot and ignore excludePlr.
			for (int i = 5; i <= 11; i++) {
				if (!(i == excludeSlot)) {
					if (Plrs[ActPlr].Ships[i - 5] >= 0) Cups.ValidTargets[ActPlr * 100 + i] = true;
				}
			}
		}
		// Own structures
		if (type == 106 || type == 107) {
			for (int i = 0; i <= 4; i++) {
				if (!(i == excludeSlot)) {
					if (Plrs[ActPlr].Structs[i] >= 0) Cups.ValidTargets[ActPlr * 100 + i] = true;
				}
			}
		}
		
		// Clears the whole 100-entry block of every player other than the active player and
		// tarplr.
		if (tarplr >= 0) {
			for (int j = 0; j < 4; j++) {
				if (j != ActPlr && j != tarplr) {
					for (int i = 0; i < 100; i++) Cups.ValidTargets[j * 100 + i] = false;
				}
			}
		}
		for (int i = 0; i < 400; i++) if (Cups.ValidTargets[i]) tctr++;
		return tctr;
	}

	/**
	 * Removes the card in slot of player plr from the board and sends it where its ExitType, set
	 * by CardExitInit, directs. It then restores the card's DeckMaster entry from its DataMaster
	 * record and clears the slot's play state. Slots below 5 are structures and the rest are
	 * ships.
	 */
	public static void CardExitFinalize(int plr, int slot) {
		int simLvl = (int) Math.floor((double) plr / 4) - 1;
		int crd;
		int i, j;
		if (slot < 5) {
			crd = Plrs[plr].Structs[slot];
			Plrs[plr].Structs[slot] = -1;
			Plrs[plr].SetStructCtr(Plrs[plr].StructCtr() - 1);
		}
		else {
			crd = Plrs[plr].Ships[slot - 5];
			Plrs[plr].Ships[slot - 5] = -1;
			Plrs[plr].SetShipCtr(Plrs[plr].ShipCtr() - 1);
			if (plr < 4) {
				// When the active player is an AI on a different team, its AIsyncDam entry for
				// this ship slot is reset to 0.
				if (Plrs[plr].Team != Plrs[ActPlr].Team) {
					if (Plrs[ActPlr].AI) {
						Plrs[ActPlr].AIsyncDam[plr * 7 + slot - 5] = 0;
					}
				}
			}
		}
		// Send to scrapyard
		if (Plrs[plr].PlayCards[slot].ExitType == 0) {
			// ExitType 0 appends the card to the scrap; the index is held at 59 or below, so a
			// full scrap overwrites its last entry.
			j = Plrs[plr].ScrapCtr();
			if (j >= 60) j = 59;
			Plrs[plr].Scrap[j] = crd;
			Plrs[plr].SetScrapCtr(j + 1);
			if (simLvl < 0) ScrapRnd(plr);
			if ((Plrs[plr].Team != Plrs[0].Team) && plr != 0) {
				if (Plrs[plr].DeckMaster[crd].Mercenary) Cini.AiMercKilled = true;
			}
		}
		if (Plrs[plr].PlayCards[slot].ExitType == 1) {
			// ExitType 1 shifts the whole deck up by one and puts the card at index 0.
			j = Plrs[plr].DeckCtr();
			for (i = j - 1; i >= 0; i--) Plrs[plr].Deck[i + 1] = Plrs[plr].Deck[i];
			Plrs[plr].Deck[0] = crd;
			Plrs[plr].SetDeckCtr(j + 1);
		}
		if (Plrs[plr].PlayCards[slot].ExitType == 2) {
			j = Plrs[plr].DeckCtr();
			// ExitType 2 inserts at a random index from 0 to the deck count; drawing the count
			// itself appends without a shift, which is what ExitType 3 always does.
			int tgtslot = Cups.Prandom(0, j + 1, simLvl);
			if (tgtslot != j) {
				for (i = j - 1; i >= tgtslot; i--) Plrs[plr].Deck[i + 1] = Plrs[plr].Deck[i];
			}
			Plrs[plr].Deck[tgtslot] = crd;
			Plrs[plr].SetDeckCtr(j + 1);
		}
		if (Plrs[plr].PlayCards[slot].ExitType == 3) {
			j = Plrs[plr].DeckCtr();
	        Plrs[plr].Deck[j] = crd;
	        Plrs[plr].SetDeckCtr(j + 1);
		}
		
		// player with flagship card destroyed
		if (Plrs[plr].PlayCards[slot].ExitType == 20) { // sent to scrap
			Plrs[plr].FlagShip = 2;
			CrdRnd(310, 310, 150, 73, 8, BMD[106].Pmap);
			Cmb.Draw106 = true;
		}
		if (Plrs[plr].PlayCards[slot].ExitType == 21) { // back to the flagship hand slot
			Plrs[plr].FlagShip = 0;
			Plrs[plr].Hand[8] = 73;
			CrdRnd(310, 310, 150, 73, 8, BMD[106].Pmap);
			Cmb.Draw106 = true;
		}
		
		// Reset card data from data index
		int recover = Plrs[plr].DeckMaster[crd].HasAbilID(Card.Recover);
		boolean hasrecover = false;
		if (recover >= 0) hasrecover = true;
		if (recover >= 10) recover -= 10;
		j = Plrs[plr].DeckMaster[crd].DataID;
		// DataMaster holds 74 records; the one whose DataID matches the card's restores the card's
		// base data.
		for (i = 0; i < 74; i++) {
			if (Plrs[plr].DataMaster[i].DataID == j) {
				Plrs[plr].DeckMaster[crd].CopyFromCard(Plrs[plr].DataMaster[i]);
				if (hasrecover) {
					if (recover < 10) Plrs[plr].DeckMaster[crd].AbilModif(true, 5, -1, -1, -1);
					else Plrs[plr].DeckMaster[crd].AbilModif(false, 5, recover, -1, -1);
				}
				break;
			}
		}
		Plrs[plr].PlayCards[slot].Clear();
	}

	/**
	 * Starts the destruction of the card in slot of player plr. A Restore ability brings it back
	 * at once with fresh stats. Otherwise the slot is marked Dying, an ExitType is chosen for
	 * CardExitFinalize, exit abilities and auras fire, and the other cards of the same tier get
	 * their destruction triggers. A slot already Dying is ignored, which absorbs repeated calls
	 * for one card.
	 */
	public static void CardExitInit(int plr, int slot) {
		int simLvl = (int) Math.floor((double) plr / 4) - 1;
		// Live losses of player 1 are counted: ships always, structures only when player 0 is the
		// active player.
		if (plr == 1) {
			if (simLvl < 0) {
				if (slot <= 4) {
					if (ActPlr == 0) Stats.AdjustStat(Stats.stat_StructsDestroyed, 1);
				} else if (slot <= 11) {
					Stats.AdjustStat(Stats.stat_ShipsDestroyed, 1);
				}
			}
		}
		boolean IsHandCard = false;
		int crd = -1;
		if (!IsHandCard) {
			if (slot <= 4) crd = Plrs[plr].Structs[slot];
			else if (slot <= 11) crd = Plrs[plr].Ships[slot - 5];
		}
		if (IsHandCard || !Plrs[plr].PlayCards[slot].Dying) {
			int i;
			int restore = 0;
			if (!IsHandCard) restore = Plrs[plr].DeckMaster[crd].HasAbilID(Card.Restore);
	        // Restore resets the card from its DataMaster record and reinitialises combat. Fast
	        // lets it attack again, and the attack count comes from Multistrike or Randomstrike,
	        // the larger value when both exist.
	        if (restore > 0) {
		        // Restore Destroyed Card to Board
	        	int dID = Plrs[plr].DeckMaster[crd].DataID;
	            for (i = 0; i < 74; i++) {
	                if (Plrs[plr].DataMaster[i].DataID == dID) {
	                    Plrs[plr].DeckMaster[crd].CopyFromCard(Plrs[plr].DataMaster[i]);
	                    Plrs[plr].DeckMaster[crd].CombatInit();
	                    if (Plrs[plr].DeckMaster[crd].HasAbilID(Card.Fast) >= 0) Plrs[plr].DeckMaster[crd].CanAttack = true;
	                    int MS = Plrs[plr].DeckMaster[crd].HasAbilID(Card.Multistrike);
						int RS = Plrs[plr].DeckMaster[crd].HasAbilID(Card.Randomstrike);
						if (MS >= 0 || RS >= 0) {
							if (MS >= 0 && RS >= 0) {
								if (MS > RS) Plrs[plr].DeckMaster[crd].AttCtrBase = Msc.RndEncr(MS);
								else Plrs[plr].DeckMaster[crd].AttCtrBase = Msc.RndEncr(RS);
							}
							else {
								if (MS > 0) Plrs[plr].DeckMaster[crd].AttCtrBase = Msc.RndEncr(MS);
								if (RS > 0) Plrs[plr].DeckMaster[crd].AttCtrBase = Msc.RndEncr(RS);
							}
						}
	                    break;
	                }
	            }
	            // The Restore value read before the reset is lowered by one; example: 2 leaves 1,
	            // and 1 leaves 0, which no longer triggers a restore.
	            Plrs[plr].DeckMaster[crd].AbilModif(false, 6, restore - 1, -1, -1);
	            if (simLvl < 0) {
	            	Cmb.InfoPopup(Plrs[plr].DeckMaster[crd].Name + " restores itself.");
	            	ComLogUpdate("<tabs>" + Plrs[plr].DeckMaster[crd].Name + " restores itself.");
	            	boolean cloaked = false;
	        		if (Plrs[plr].DeckMaster[crd].HasAbilID(Card.Cloaked) >= 0 && Plrs[plr].Team != Plrs[0].Team) cloaked = true; 
	        		if (!cloaked) {
	        			Crd.CrdAttDefField18((slot - 5) * 90 + 2, plr * 32 + 2, RndDecr(Plrs[plr].DeckMaster[crd].CurrAtt), RndDecr(Plrs[plr].DeckMaster[crd].CurrDef), BMD[111].Pmap, true);
	        			Cmb.Draw111 = true;
	        		}
	                UI.FxInsert(plr, slot, 4);
	            }
	        }
	        // Send destroyed card to scrap or back into the deck
	        else {
	        	Plrs[plr].PlayCards[slot].ExitType = 0;
	        	// The ones digit of Recover picks the deck destination: 0 sends to the bottom
	        	// (ExitType 3), 1 to a random place (2) and 2 to the top (1). Without Recover the
	        	// card goes to scrap (0).
	        	int recover = Plrs[plr].DeckMaster[crd].HasAbilID(Card.Recover);
				if (recover >= 0) {
					if (recover % 10 == 0) Plrs[plr].PlayCards[slot].ExitType = 3;
					if (recover % 10 == 1) Plrs[plr].PlayCards[slot].ExitType = 2;
					if (recover % 10 == 2) Plrs[plr].PlayCards[slot].ExitType = 1;
				}
				// Spawned cards and flagships override this choice: 10 or 20 when bound for scrap,
				// 11 or 21 otherwise.
				if (Plrs[plr].DeckMaster[crd].Spawn) {
					if (Plrs[plr].PlayCards[slot].ExitType == 0) Plrs[plr].PlayCards[slot].ExitType = 10;
					else Plrs[plr].PlayCards[slot].ExitType = 11;
				}
				if (Plrs[plr].DeckMaster[crd].FlagShip) {
					if (Plrs[plr].PlayCards[slot].ExitType == 0) Plrs[plr].PlayCards[slot].ExitType = 20;
					else Plrs[plr].PlayCards[slot].ExitType = 21;
				}
	        	// Prep for actual clear in other function
	        	Plrs[plr].PlayCards[slot].Dying = true;
	        	// AnimTimer starts at 250 times the combat animation factor, BaseTimer keeps that
	        	// start value, and the Dying flag set just before blocks any further exit of this
	        	// slot.
	        	Plrs[plr].PlayCards[slot].AnimTimer = 250 * Cups.CombatAnimModif;
	            Plrs[plr].PlayCards[slot].BaseTimer = Plrs[plr].PlayCards[slot].AnimTimer;
	            Plrs[plr].PlayCards[slot].AnimAlpha = 1;
	            Proc.CardExitAbilProc(plr, slot);
	        	
	            if (simLvl < 0) {
		            // Effects, sounds and auras fire only for real destruction (ExitTypes 0, 10
		            // and 20), not for cards recovered into the deck.
		            if (Plrs[plr].PlayCards[slot].ExitType == 0 || Plrs[plr].PlayCards[slot].ExitType == 10 || Plrs[plr].PlayCards[slot].ExitType == 20) {
		            	UI.FxInsert(plr, slot, 0);
		            	if (slot < 5) Snd.PlaySnd(44);
		            	else Snd.PlaySnd(43);
		            }
	            }
	            
	            if (Plrs[plr].PlayCards[slot].ExitType == 0 || Plrs[plr].PlayCards[slot].ExitType == 10 || Plrs[plr].PlayCards[slot].ExitType == 20) {
	            	if (slot >= 5 && slot <= 11) Proc.GlobalAuraCheck(30, plr, slot, simLvl); // Ship
	            	if (slot >= 0 && slot <= 4) Proc.GlobalAuraCheck(31, plr, slot, simLvl); // Structure
	            }
	            
	            // Loops over the four players of this tier: simLvl -1 gives players 0-3 and simLvl
	            // 0 gives 4-7. The dying card itself is skipped by its Dying flag.
	            for (int p = (simLvl * (4)) + 4; p < (simLvl * (4)) + 8; p++) {
	        		if (Plrs[p].Active && Plrs[p].Alive) {
	        			for (int s = 0; s < 12; s++) {
	        				if (!Plrs[p].PlayCards[s].Dying) {
	        					int j;
	        					if (s <= 4) j = Plrs[p].Structs[s];
        						else j = Plrs[p].Ships[s - 5];
	        					if (j >= 0) {
	        						if (Plrs[plr].PlayCards[slot].ExitType == 0 || Plrs[plr].PlayCards[slot].ExitType == 10 || Plrs[plr].PlayCards[slot].ExitType == 20) {
	        							// Destruct ability procs
	        							int Aval = Plrs[p].DeckMaster[j].HasAbilID(806);
	        							// 806 and 816 grant tens-digit attack and ones-digit
	        							// defense when a ship dies, 816 only when it belongs to
	        							// another team. 807 (ship deaths) and 810 (any card) grant
	        							// tens-digit energy of the holder's major race and
	        							// ones-digit energy of its minor race, or random races
	        							// when it has none; example: 21 gives 2 and 1.
	        							if (Aval > 0 && slot >= 5 && slot <= 11) {
	        								ShipHPupdater(p, p, DamTyp_defense, (int) Math.floor((double) Aval * 0.1), Aval % 10, j, s, j, s);
	        								if (simLvl < 0) {
	        									Plrs[p].PlayCards[s].AbilGlow = 650 * Cups.CombatAnimModif;
	        								}
	        							}
	        							Aval = Plrs[p].DeckMaster[j].HasAbilID(807);
	        							if (Aval > 0 && slot >= 5 && slot <= 11) {
	        								int maj = Plrs[p].DeckMaster[j].MajRace - 1;
	        								int min = Plrs[p].DeckMaster[j].MinRace - 1;
	        								if (min < 0) min = 8;
	        								EngStockUpdater(p, EngTyp_gain, maj, (int) Math.floor((double) Aval * 0.1));
	        								EngStockUpdater(p, EngTyp_gain, min, Aval % 10);
	        								if (simLvl < 0) {
	        									Plrs[p].PlayCards[s].AbilGlow = 650 * Cups.CombatAnimModif;
	        								}
	        							}
	        							Aval = Plrs[p].DeckMaster[j].HasAbilID(810);
	        							if (Aval > 0 && slot >= 0 && slot <= 11) {
	        								int maj = Plrs[p].DeckMaster[j].MajRace - 1;
	        								int min = Plrs[p].DeckMaster[j].MinRace - 1;
	        								if (min < 0) min = 8;
	        								EngStockUpdater(p, EngTyp_gain, maj, (int) Math.floor((double) Aval * 0.1));
	        								EngStockUpdater(p, EngTyp_gain, min, Aval % 10);
	        								if (simLvl < 0) {
	        									Plrs[p].PlayCards[s].AbilGlow = 650 * Cups.CombatAnimModif;
	        								}
	        							}
	        							Aval = Plrs[p].DeckMaster[j].HasAbilID(816);
	        							if (Aval > 0 && slot >= 5 && slot <= 11 && Plrs[plr].Team != Plrs[p].Team) {
	        								ShipHPupdater(p, p, DamTyp_defense, (int) Math.floor((double) Aval * 0.1), Aval % 10, j, s, j, s);
	        								if (simLvl < 0) {
	        									Plrs[p].PlayCards[s].AbilGlow = 650 * Cups.CombatAnimModif;
	        								}
	        							}
	        						}
	        					}
	        				}
	        			}
	        		}
	            }
	        }
		}
	}
	
	/**
	 * Puts hand card crd (a hand index, not a card ID) of player plr into board slot slot when
	 * type is 0, paying its energy, announcing it and setting up its play state. Slots 0-4 take a
	 * structure and 5-11 a ship. A Blueprint card instead places a spawned copy and stays in hand.
	 */
	public static void NewCardPlay(int plr, int type, int crd, int slot) {
		int simLvl = (int) Math.floor((double) plr / 4) - 1;
		// Play card to Board
		if (type == 0) {
			boolean struct = true;
			if (slot > 4) struct = false;
			
            if (simLvl < 0) {
	            // In the live game any pending targeting state is cleared.
	            Cups.InfoPerma = false;
	            Cups.InfoTimer = 0;
	            Cups.ActiveCard = -1;
	            Cups.TargetMode = -1;
	            for (int i = 0; i < 400; i++) Cups.ValidTargets[i] = false;
            }
            
            int cid = Plrs[plr].Hand[crd];
            
            boolean flagship = Plrs[plr].DeckMaster[cid].FlagShip;
            
            if (simLvl < 0 && plr == 0) {
				if (struct) {
					Stats.AdjustStat(Plrs[plr].DeckMaster[cid].MajRace + Stats.stat_StructsOfRace - 1, 1);
				} else {
					Stats.AdjustStat(Plrs[plr].DeckMaster[cid].MajRace + Stats.stat_ShipsOfRace - 1, 1);
				}
            }
            // Records that player 0 played the mercenary whose DataID is Cini.PlrMercMid.
            if (Plrs[plr].DeckMaster[cid].Mercenary && plr == 0) {
	            if (Plrs[plr].DeckMaster[cid].DataID == Cini.PlrMercMid) {
	            	Cini.PlrMercUsed = true;
	            }
            }
            
            // Communications and Sounds
            boolean cloaked = false;
			// Cards with Cloaked on a team other than player 0's are announced without their name
			// and show a 0/0 stat field.
			if (Plrs[plr].DeckMaster[cid].HasAbilID(Card.Cloaked) >= 0 && Plrs[plr].Team != Plrs[0].Team) cloaked = true;        
			
			if (simLvl < 0) {
				if (struct) {
					if (cloaked) {
						// Announcements name ActPlr; the popup is skipped for player 0's own
						// plays, but the log always gets the line.
						if (ActPlr != 0) {
							Cmb.InfoPopup(Plrs[ActPlr].Name + " deploys a cloaked structure.");
						}
						ComLogUpdate("<tabs>" + Plrs[ActPlr].Name + " deploys a cloaked structure.");
					} else {
						if (ActPlr != 0) {
							Cmb.InfoPopup(Plrs[ActPlr].Name + " deploys " + Plrs[plr].DeckMaster[cid].Name + ".");
						}
						ComLogUpdate("<tabs>" + Plrs[ActPlr].Name + " deploys " + Plrs[plr].DeckMaster[cid].Name + ".");
					}
					// PlayCtrs[1] counts structure plays and PlayCtrs[0] ship plays, and each play
					// lowers the matching count by one.
					Plrs[ActPlr].PlayCtrs[1] = Msc.RndEncr(Msc.RndDecr(Plrs[ActPlr].PlayCtrs[1]) - 1);
					boolean engstruct = false;
					int mj = Plrs[plr].DeckMaster[cid].MajRace - 1;
					if (mj == 8) mj = (int) Math.floor(Math.random() * 8);
					if (Plrs[plr].DeckMaster[cid].SubType == 410) engstruct = true;
					if (mj == 0 || mj == 1) {
						if (engstruct) Snd.PlaySnd(34); else Snd.PlaySnd(38);
					}
					if (mj == 2 || mj == 5) {
						if (engstruct) Snd.PlaySnd(36); else Snd.PlaySnd(40);
					}
					if (mj == 3 || mj == 7) {
						if (engstruct) Snd.PlaySnd(33); else Snd.PlaySnd(37);
					}
					if (mj == 4 || mj == 6) {
						if (engstruct) Snd.PlaySnd(35); else Snd.PlaySnd(39);
					}
				}
				else {
					if (cloaked) {
						if (ActPlr != 0) {
							Cmb.InfoPopup(Plrs[ActPlr].Name + " launches a cloaked ship.");
						}
						ComLogUpdate("<tabs>" + Plrs[ActPlr].Name + " launches a cloaked ship.");
					} else {
						if (ActPlr != 0) {
							Cmb.InfoPopup(Plrs[ActPlr].Name + " launches " + Plrs[plr].DeckMaster[cid].Name + ".");
						}
						ComLogUpdate("<tabs>" + Plrs[ActPlr].Name + " launches " + Plrs[plr].DeckMaster[cid].Name + ".");
					}
					Plrs[ActPlr].PlayCtrs[0] = Msc.RndEncr(Msc.RndDecr(Plrs[ActPlr].PlayCtrs[0]) - 1);
					int mj = Plrs[plr].DeckMaster[cid].MajRace - 1;
					if (mj == 8) mj = (int) Math.floor(Math.random() * 8);
					int subt = Plrs[plr].DeckMaster[cid].SubType;
					int size = 0;
					if (((subt >= 10) && (subt < 20)) || ((subt >= 210) && (subt < 220)) || ((subt >= 70) && (subt < 80)) || ((subt >= 270) && (subt < 280))) size = 0;
					if (((subt >= 20) && (subt < 30)) || ((subt >= 220) && (subt < 230)) || ((subt >= 80) && (subt < 100)) || ((subt >= 280) && (subt < 300))) size = 1;
					if (((subt >= 30) && (subt < 70)) || ((subt >= 230) && (subt < 270))) size = 2;
					if (mj == 0 || mj == 4) {
						if (size == 0) Snd.PlaySnd(14);
						if (size == 1) Snd.PlaySnd(10);
						if (size == 2) Snd.PlaySnd(6);
					}
					if (mj == 1 || mj == 6) {
						if (size == 0) Snd.PlaySnd(12);
						if (size == 1) Snd.PlaySnd(8);
						if (size == 2) Snd.PlaySnd(4);
					}
					if (mj == 2 || mj == 7) {
						if (size == 0) Snd.PlaySnd(15);
						if (size == 1) Snd.PlaySnd(11);
						if (size == 2) Snd.PlaySnd(7);
					}
					if (mj == 3 || mj == 5) {
						if (size == 0) Snd.PlaySnd(13);
						if (size == 1) Snd.PlaySnd(9);
						if (size == 2) Snd.PlaySnd(5);
					}
				}
			}
            
			// Remove Energy
			int cost = Msc.RndDecr(Plrs[plr].DeckMaster[cid].Eng1Cost);
			// The primary cost is paid from the major race's stock and the secondary cost, when
			// the card has a minor race, from that race's stock; race 9 maps to 8 and pays from
			// random races.
			if (cost > 0) EngStockUpdater(plr, EngTyp_cost, Plrs[plr].DeckMaster[cid].MajRace - 1, cost);
			if (Plrs[plr].DeckMaster[cid].MinRace >= 1) {
				cost = Msc.RndDecr(Plrs[plr].DeckMaster[cid].Eng2Cost);
				if (cost > 0) EngStockUpdater(plr, EngTyp_cost, Plrs[plr].DeckMaster[cid].MinRace - 1, cost);
			}
			
			// Card Play
			int bp = Plrs[plr].DeckMaster[cid].HasAbilID(Card.Blueprint);
			int newCid = cid;
			// The copy lives at index slot + 60 in both DataMaster and DeckMaster, so slot 7 uses
			// 67, inside the 74 records searched on exit. Its DataID points at itself, so a reset
			// restores the copy. It loses ability 24, and Spawn keeps it out of scrap and deck on
			// exit. The original's Blueprint drops by one.
			if (bp > 0) {
				// Ability 24: play a spawned copy from slot + 60, the card itself stays in hand
				if (struct) {
					Plrs[plr].Structs[slot] = slot + 60;
					Plrs[plr].SetStructCtr(Plrs[plr].StructCtr() + 1);
				} else {
					Plrs[plr].Ships[slot - 5] = slot + 60;
					Plrs[plr].SetShipCtr(Plrs[plr].ShipCtr() + 1);
				}
				Plrs[plr].DataMaster[slot + 60].CopyFromCard(Plrs[plr].DeckMaster[cid]);
				Plrs[plr].DataMaster[slot + 60].AbilModif(true, 24, -1, -1, -1);
				Plrs[plr].DeckMaster[slot + 60].CopyFromCard(Plrs[plr].DataMaster[slot + 60]);
				Plrs[plr].DataMaster[slot + 60].DataID = slot + 60;
				Plrs[plr].DeckMaster[slot + 60].DataID = slot + 60;
				Plrs[plr].DeckMaster[cid].AbilModif(false, 24, bp - 1, -1, -1);
				newCid = slot + 60;
				Plrs[plr].PlayCards[slot].InitNewCard(struct, slot, Plrs[plr].DeckMaster[cid].MajRace, plr);
				Plrs[plr].DeckMaster[newCid].CombatInit();
				Plrs[plr].DataMaster[newCid].Spawn = true;
				Plrs[plr].DeckMaster[newCid].Spawn = true;
			}
			else {
				// Send Card to Play Areas
				if (struct) {
					Plrs[plr].Structs[slot] = Plrs[plr].Hand[crd];
					Plrs[plr].SetStructCtr(Plrs[plr].StructCtr() + 1);
				} else {
					Plrs[plr].Ships[slot - 5] = Plrs[plr].Hand[crd];
					Plrs[plr].SetShipCtr(Plrs[plr].ShipCtr() + 1);
				}
				
				// Remove from Hand
				Plrs[plr].Hand[crd] = -1;
				if (Plrs[plr].AI) {
					Plrs[plr].SetHandCtr(Plrs[plr].HandCtr() - 1);
					CmbFnc.HandReOrderAi(plr);
				} else {
					CmbFnc.HandAnimInit();
					for (int i = 0; i < 8; i++) {
						if (Plrs[plr].Hand[i] >= 0) {
							Crd.CrdRnd(i % 3 * 154 + 2, (int) Math.floor((double) i / 3) * 154 + 2, 150, i, 5, BMD[106].Pmap);
							Cmb.Draw106 = true;
						}
					}
				}
				
				// Initialise Card Data
				Plrs[plr].PlayCards[slot].InitNewCard(struct, slot, Plrs[plr].DeckMaster[cid].MajRace, plr);
				Plrs[plr].DeckMaster[newCid].CombatInit();
            }
			
            // Active ability flag
            if (Plrs[plr].DeckMaster[newCid].HasActi >= 0) {
                // A HasActi of 0 or more marks the play card as having an active ability.
                Plrs[plr].PlayCards[slot].HasActi = true;
            }

            // Flagship plays set FlagShip to 1 and redraw into bitmap 106; other live plays of
            // Rarity 3 cards are bound to the team.
            if (flagship) {
				Plrs[plr].FlagShip = 1; // played
				CrdRnd(310, 310, 150, 73, 8, BMD[106].Pmap);
				Cmb.Draw106 = true;
			} else {
				if (simLvl < 0) {
					if (Plrs[plr].DeckMaster[newCid].Rarity == 3) {
						CmbFnc.BindCardToTeam(plr, Plrs[plr].DeckMaster[newCid].CardID);
					}
				}
			}

            // Animate Card Play
            if (simLvl < 0) {
	            // Preview position on a four-column grid: slot 6 gives PreX 2 * 122 + 2 = 246 and
	            // PreY 1 * 135 + 2 = 137. Player 0 renders into bitmap 107 and player 1 into 108.
	            Plrs[plr].PlayCards[slot].PreX = (slot % 4) * 122 + 2;
	            Plrs[plr].PlayCards[slot].PreY = (int) Math.floor((double) slot / 4) * 135 + 2;
	            if (plr == 0) {
	            	Crd.CrdRnd(Plrs[plr].PlayCards[slot].PreX, Plrs[plr].PlayCards[slot].PreY, 120, plr * 100 + slot, 6, BMD[107].Pmap);
	            	Cmb.Draw107 = true;
	            }
	            if (plr == 1) {
	            	Crd.CrdRnd(Plrs[plr].PlayCards[slot].PreX, Plrs[plr].PlayCards[slot].PreY, 120, plr * 100 + slot, 6, BMD[108].Pmap);
	            	Cmb.Draw108 = true;
	            }
	            if (!struct) {
	            	if (!cloaked) {
	            		Crd.CrdAttDefField18((slot - 5) * 90 + 2, plr * 32 + 2, Msc.RndDecr(Plrs[plr].DeckMaster[newCid].CurrAtt), Msc.RndDecr(Plrs[plr].DeckMaster[newCid].CurrDef), BMD[111].Pmap, true);
	            		Cmb.Draw111 = true;
	            	}
					else {
						Crd.CrdAttDefField18((slot - 5) * 90 + 2, plr * 32 + 2, 0, 0, BMD[111].Pmap, true);
						Cmb.Draw111 = true;
					}
	            }
            }
		}
	}
}
