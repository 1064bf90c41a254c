/*
 * Turns pointer moves, clicks and key releases on the pro battle setup into changes of the static
 * Btl state. Bover runs first and leaves the hovered id in vrs.MouseOver. Bclick then reads only
 * that id and sends it to one handler per step, chosen by Btl.SubScreen. Each handler that changes
 * a choice ends in Refresh, or in SetLevel for difficulty, so the shown texts follow the state.
 * Leaving goes through GoTo, and while a dialog is open both entry points handle only its button.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.cardgen.BtlFnc;
import net.torlenix.hd3.cardgen.Cini;
import net.torlenix.hd3.cardgen.DeckFnc;
import net.torlenix.hd3.cardgen.FlgFnc;
import net.torlenix.hd3.cardgen.TctFnc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.render.Bst;
import net.torlenix.hd3.render.Btl;
import net.torlenix.hd3.render.Dck;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Flg;
import net.torlenix.hd3.render.Mrc;
import net.torlenix.hd3.render.UI;

/**
 * Input of the pro battle setup (Btl, status 70). Hover ids are the ones Btl.MOinits and
 * Btl.SubScreenMOs hand out: 1-4 the tabs, 6-8 the bottom buttons, 9 the simple mode button on
 * the overview, and from 9 up the ids of the open sub-screen.
 */
public class Ibtl {

	// number of settings of each environment (EnvNames order); Cini.RndEnvValGen draws the same ranges
	private static final int[] EnvValCtr = {0, 6, 4, 0, 0, 0, 0, 0, 3, 0, 2, 3, 0};

	/**
	 * vrs.MouseOver is only written on a hit, so with nothing under the pointer the previous id
	 * stays.
	 */
	public static void Bover(int mx, int my) {
		int i;
		if (vrs.DialogBox > 0) {
			// DiaMos holds ten ints per dialog button: x, y, width and height come first. Button i
			// hovers as 900 + i, and the loop does not stop at a hit, so of overlapping buttons
			// the later one wins.
			for (i = 0; i < Dia.DiaMoCtr; i++) {
				if (mx >= Dia.DiaMos[i*10] && mx < Dia.DiaMos[i*10]+Dia.DiaMos[i*10+2] && my >= Dia.DiaMos[i*10+1] && my < Dia.DiaMos[i*10+1]+Dia.DiaMos[i*10+3]) { vrs.MouseOver = i + 900; }
			}
			return;
		}
		for (i = 0; i < UI.IElem.length; i++) {
			if (UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].InMoArea(mx, my)) {
				vrs.MouseOver = UI.IElem[i].MOid;
				break;
			}
		}
		// the open difficulty slider keeps the pointer's x; dragging along it follows the pointer
		if (Btl.SliderID == 0 && (vrs.MouseOver == 40 || (vrs.MouseDown && vrs.MouseStartMO == 40))) {
			// During a drag that began on the bar (MouseStartMO 40), the level follows the pointer
			// even after it leaves the bar.
			Btl.SliderMouse = mx;
			if (vrs.MouseDown && vrs.MouseStartMO == 40) { SliderLevel(); }
		}
	}

	public static void Bclick() {
		if (vrs.DialogBox > 0) {
			// the setup's dialogs have a single CLOSE button
			if (vrs.MouseOver == 900) { vrs.DialogBox = 0; }
			return;
		}
		// This check runs before any dispatch, so switching tabs also closes the slider. Ids 31
		// and 40 are spared so OppClick can toggle or use it.
		int mo = vrs.MouseOver;
		// a click anywhere off the open slider closes it
		if (Btl.SliderID == 0 && mo != 31 && mo != 40) { Btl.SliderID = -1; }

		if (mo >= 1 && mo <= 4) {
			// Tabs 1-4 open sub-screens 0-3; for example, tab 3 opens the opponent step, 2.
			Btl.SubScreen = mo - 1;
			Refresh();
			return;
		}
		if (mo >= 6 && mo <= 8) {
			// Sub-screen 5 is the preset panel, where the same three ids mean LOAD, SAVE and
			// CLOSE.
			if (Btl.SubScreen == 5) { PresetButtons(mo); } else { BottomButtons(mo); }
			return;
		}
		if (Btl.SubScreen < 0) {
			if (mo == 9) {
				// The choice is written into the settings so later visits start in simple mode,
				// and BtlFnc.Init runs before the jump to 130.
				vrs.BattleSetupSimple = true;
				Setts.SettVals[Setts.battleSetupSimple] = 1;
				Setts.WriteSettings();
				BtlFnc.Init();
				GoTo(130);
			}
			return;
		}
		if (Btl.SubScreen == 0) { GameModeClick(mo); }
		if (Btl.SubScreen == 1) { DeckClick(mo); }
		if (Btl.SubScreen == 2) { OppClick(mo); }
		if (Btl.SubScreen == 3) { EnvClick(mo); }
		// Ids 9-32 select one of 24 preset slots, 0-23; for example, id 14 selects slot 5.
		if (Btl.SubScreen == 5 && mo >= 9 && mo <= 32) {
			Btl.PresetSelected = mo - 9;
			Btl.BtmBarText();
		}
	}

	public static void Key_up(int key) {
		if (key == 0) {
			vrs.DialogBox = 0;
			Btl.SliderID = -1;
		}
	}

	/**
	 * True when the environments may be active at once: no environment twice. The empty slot (0)
	 * and the random choice (12) go with everything.
	 */
	public static boolean EnvCompare(int fixedEnv, int candidate) {
		// Example: fixed 3 with candidate 3 gives false, while fixed 0 or 12 with candidate 3
		// gives true.
		return fixedEnv == 0 || fixedEnv == 12 || fixedEnv != candidate;
	}

	// rebuilds the open sub-screen and the texts after a change
	private static void Refresh() {
		Btl.SubScreenRnd();
		Btl.SubScreenData();
		Btl.SubScreenText();
		Btl.BtmBarText();
	}

	private static void GoTo(int status) {
		// The pending preset data is written out before leaving, and the flag is cleared so it is
		// written once.
		if (BtlFnc.PresetSave) {
			BtlFnc.PresetSaveData();
			BtlFnc.PresetSave = false;
		}
		Btl.SliderID = -1;
		// 73 marks the setup being left, and rendered frames then carry the game on to NextStatus.
		vrs.GameStatus = 73;
		vrs.NextStatus = status;
		vrs.UITimer = 0.0;
	}

	// PLAY, PRESET, EXIT
	private static void BottomButtons(int mo) {
		if (mo == 6) {
			// A self-made deck (type 0) needs at least one deck and an active one; a generated
			// deck needs neither.
			if (Btl.PlrDeckType == 0 && (Plr.DeckCount() < 1 || Plr.ActDeck < 0)) {
				Dia.PreRndDia(Dia.BtlNoDecks);
			} else if (Btl.GameMode == Btl.GM_Tactical && !TctFnc.ValidOpp(Btl.Tact_currRace, Btl.Tact_currOpp)) {
				Dia.PreRndDia(Dia.BtlInvalidTactical);
			} else {
				// The setup is copied into the battle data before the players are prepared and the
				// computer players ordered.
				Cini.CopyBltData();
				Cini.PlrPrep();
				Cini.ComPlrOrder();
				GoTo(80);
			}
		}
		if (mo == 7) {
			if (Btl.EventMode) {
				Dia.PreRndDia(Dia.BtlPresetNotAvailable);
			} else {
				Btl.PresetPrevPanel = Btl.SubScreen;
				Btl.SubScreen = 5;
				Refresh();
			}
		}
		if (mo == 8) {
			// the next visit opens on the overview again (its SIMPLE MODE button)
			Btl.SubScreen = -1;
			// Event battles return to 750, all others to 40.
			if (Btl.EventMode) { GoTo(750); } else { GoTo(40); }
		}
	}

	// LOAD, SAVE, CLOSE of the preset panel
	private static void PresetButtons(int mo) {
		if (mo == 6) {
			// BattleCheck runs only after LOAD, on the loaded values; SAVE shows its feedback
			// without it.
			BtlFnc.LoadPreset();
			BtlFnc.BattleCheck();
			Btl.BtmBarText();
			Dia.PreRndDia(Dia.BtlPresetFeedback);
		}
		if (mo == 7) {
			BtlFnc.SavePreset();
			Btl.BtmBarText();
			Dia.PreRndDia(Dia.BtlPresetFeedback);
		}
		if (mo == 8) {
			Btl.SubScreen = Btl.PresetPrevPanel;
			Refresh();
		}
	}

	private static int Cycle(int val, int step, int max) {
		// Adding max keeps the sum non-negative, so steps wrap both ways: with max 4, 0 - 1 gives
		// 3 and 3 + 1 gives 0. This needs val in 0..max-1 and step of at least -max.
		return (val + step + max) % max;
	}

	// step 1: game mode, default/classic, card source
	private static void GameModeClick(int mo) {
		if (Btl.EventMode) return;
		if (mo == 9 || mo == 10) {
			Btl.GameMode = Cycle(Btl.GameMode, mo == 9 ? -1 : 1, Btl.MaxGameModesVar);
			BtlFnc.BattleCheck();
		}
		if (mo == 11) { Btl.DefaultMode = true; }
		if (mo == 12) { Btl.DefaultMode = false; }
		if (mo == 13 || mo == 14) {
			int step = mo == 13 ? -1 : 1;
			// Four card sources, wrapping; the other modes ignore ids 13 and 14 but still refresh.
			if (Btl.GameMode == Btl.GM_SingleDuel) { Btl.Single_cardset = Cycle(Btl.Single_cardset, step, 4); }
			if (Btl.GameMode == Btl.GM_Unpredictable) { Btl.Unpred_cardset = Cycle(Btl.Unpred_cardset, step, 4); }
		}
		if (mo >= 9 && mo <= 14) { Refresh(); }
	}

	// step 2: the player's deck
	private static void DeckClick(int mo) {
		if (mo == 9) {
			if (Plr.DeckCount() < 1) { Dia.PreRndDia(Dia.BtlNoDecks); return; }
			Btl.PlrDeckType = 0;
			Refresh();
			return;
		}
		if (mo == 10) {
			Btl.PlrDeckType = 1;
			Refresh();
			return;
		}
		if (Btl.PlrDeckType == 0) {
			if (mo == 11) {
				// Each sub-screen below gets 70 as its return status, so it comes back to this
				// setup.
				Dck.DeckListPrevState = 70;
				Dck.DeckListOffset = -1;
				GoTo(50);
			}
			if (mo == 12) {
				if (Plr.DeckCount() < 1 || Plr.ActDeck < 0) { Dia.PreRndDia(Dia.BtlNoDecks); return; }
				vrs.EditMode = 1;
				DeckFnc.EditPrep();
				vrs.EditPrevState = 70;
				GoTo(60);
			}
			if (mo == 13) {
				if (Plr.Level() < Plr.Unlock_flagship) { Dia.PreRndDia(Dia.BtlFlagshipUnlock); return; }
				FlgFnc.EditSessionInit();
				Flg.FlagEditReturnStatus = 70;
				GoTo(110);
			}
			if (mo == 14) {
				if (Plr.Level() < Plr.Unlock_boosts) { Dia.PreRndDia(Dia.BtlBoostsUnlock); return; }
				Bst.ScreenReturnStatus = 70;
				GoTo(120);
			}
			if (mo == 15) {
				if (Plr.Level() < Plr.Unlock_mercenaries) { Dia.PreRndDia(Dia.BtlMercsUnlock); return; }
				Mrc.ScreenReturnStatus = 70;
				GoTo(140);
			}
			return;
		}
		// generated deck: race 1 is the tens digit, race 2 the ones digit (9 = random)
		if (mo >= 11 && mo <= 20) { Btl.PlrGenDeckID = (mo - 11) * 10 + Btl.PlrGenDeckID % 10; }
		// Example: PlrGenDeckID 47 with id 25 gives 40 + 4 = 44, and id 13 gives 20 + 7 = 27.
		if (mo >= 21 && mo <= 30) { Btl.PlrGenDeckID = (Btl.PlrGenDeckID / 10) * 10 + mo - 21; }
		if (mo == 31 || mo == 32) { Btl.PlrGenTactic = Cycle(Btl.PlrGenTactic, mo == 31 ? -1 : 1, Btl.GenMaxTactic); }
		if (mo >= 11 && mo <= 32) { Refresh(); }
	}

	// step 3: the opponent(s)
	private static void OppClick(int mo) {
		// Tabs count only up to OppCount, and they come before the event lock, so event battles
		// can still switch opponents.
		if (mo >= 32 && mo <= 34 && mo - 32 < Btl.OppCount) {
			Btl.OppSelected = mo - 32;
			Refresh();
			return;
		}
		if (Btl.EventMode) return;
		if (Btl.GameMode == Btl.GM_Tactical) {
			if (mo >= 9 && mo <= 17) {
				Btl.Tact_currRace = mo - 9;
				Btl.Tact_currOpp = TctFnc.InitialOppSelection(Btl.Tact_currRace);
			}
			if (mo == 35 || mo == 36) {
				Btl.Tact_currOpp = TctFnc.OppScrolling(Btl.Tact_currRace, Btl.Tact_currOpp, mo == 35);
			}
			if ((mo >= 9 && mo <= 17) || mo == 35 || mo == 36) {
				// Tactical returns here, so the difficulty controls below never apply to it.
				Btl.Tact_currDiff = TctFnc.DiffTier(Btl.Tact_currOpp, Btl.Tact_currRace);
				Refresh();
			}
			return;
		}
		if (Btl.GameMode == Btl.GM_MercBoss) {
			if (mo >= 9 && mo <= 18) {
				// Race ids 9-18 give races 0-9. Boss -1 sits at position 0 for NextMercBoss.
				Btl.Merc_currRace = mo - 9;
				Btl.Merc_currBoss = -1;
			}
			if (mo == 35 || mo == 36) { Btl.Merc_currBoss = NextMercBoss(mo == 35 ? -1 : 1); }
			if ((mo >= 9 && mo <= 18) || mo == 35 || mo == 36) {
				// the level starts again from the chosen boss's default
				Btl.Merc_currLvl = -1;
				BtlFnc.BattleCheck();
				Refresh();
			}
		} else {
			// Example: deck 25 with id 12 gives 3 * 10 + 5 = 35; ids 19-28 set the ones digit
			// instead.
			int id = Btl.OppDeckIDs[Btl.OppSelected];
			if (mo >= 9 && mo <= 18) { Btl.OppDeckIDs[Btl.OppSelected] = (mo - 9) * 10 + id % 10; }
			if (mo >= 19 && mo <= 28) { Btl.OppDeckIDs[Btl.OppSelected] = (id / 10) * 10 + mo - 19; }
			if (mo >= 9 && mo <= 28) { Refresh(); }
		}
		// difficulty: arrows, the label opens the slider, the slider sets the level under the pointer
		if (mo == 29 || mo == 30) { SetLevel(CurrLevel() + (mo == 29 ? -1 : 1)); }
		if (mo == 31) {
			if (Btl.SliderID == 0) {
				Btl.SliderID = -1;
			} else {
				Btl.SliderID = 0;
				Btl.SliderX = 1039; Btl.SliderY = 572; Btl.SliderW = 422;
			}
		}
		if (mo == 40) { SliderLevel(); }
	}

	// step 4: environments
	private static void EnvClick(int mo) {
		if (!(Btl.GameMode == Btl.GM_SingleDuel || Btl.GameMode == Btl.GM_Unpredictable)) return;
		int e = Btl.EnvSlotSelected;
		if (mo >= 13 && mo <= 15) { Btl.EnvSlotSelected = mo - 13; }
		if (mo == 16 || mo == 17) {
			// steps over the environments the other slots rule out (and cloakfield in unpredictable)
			int env = Btl.Envs[e];
			boolean ok;
			do {
				// The loop always ends, at worst on 0, because 0 passes EnvCompare against every
				// slot and is not 11.
				env = Cycle(env, mo == 16 ? -1 : 1, Btl.MaxEnvirs + 1);
				ok = !(Btl.GameMode == Btl.GM_Unpredictable && env == 11);
				for (int s = 0; s < 3; s++) {
					if (s != e && !EnvCompare(Btl.Envs[s], env)) { ok = false; }
				}
			} while (!ok);
			Btl.Envs[e] = env;
			Btl.EnvVals[e] = 0;
		}
		// Settings cycle only where an environment has some; for example, environment 1 has 6, so
		// 5 + 1 gives 0.
		if ((mo == 18 || mo == 19) && EnvValCtr[Btl.Envs[e]] > 0) {
			Btl.EnvVals[e] = Cycle(Btl.EnvVals[e], mo == 18 ? -1 : 1, EnvValCtr[Btl.Envs[e]]);
		}
		if (mo >= 13 && mo <= 19) { Refresh(); }
	}

	// the unlocked bosses of the chosen race, between the random (0) and the custom (200) mercenary
	private static int NextMercBoss(int step) {
		// Race r's bosses are r * 400 + 1 to r * 400 + 199, so race 2 gives 801-999. Only ones
		// with a card and a stored level above 0 are kept. The size 201 fits random, 199 bosses
		// and custom, and race 9 offers only 0 and 200.
		int[] ids = new int[201];
		int ctr = 0;
		ids[ctr++] = 0;
		if (Btl.Merc_currRace >= 0 && Btl.Merc_currRace < 9) {
			for (int i = 1; i < 200; i++) {
				int id = Btl.Merc_currRace * 400 + i;
				if (vrs.MercData[id].CardID > 0 && Msc.RndDecr(Plr.MercBossLvls[id]) > 0) { ids[ctr++] = id; }
			}
		}
		ids[ctr++] = 200;
		int pos = 0;
		// A boss not in the list counts as position 0, so after a race change forward gives the
		// first boss and back gives 200.
		for (int i = 0; i < ctr; i++) { if (ids[i] == Btl.Merc_currBoss) { pos = i; } }
		return ids[Cycle(pos, step, ctr)];
	}

	// highest level the chosen mercenary can be fought at (as Btl.VarLabelRnd shows it)
	private static int MercMaxLvl() {
		if (Btl.Merc_currBoss == 0 || Btl.Merc_currBoss == 200) return Btl.OppMaxDeckLevel;
		// Example: a stored level of 5 gives (5 - 1) * 3 = 12, and player level 20 gives floor(20
		// / 9) * 3 = 6, so the maximum is 12.
		int maxlvl = (Msc.RndDecr(Plr.MercBossLvls[Btl.Merc_currBoss]) - 1) * 3;
		int plrlvl = (int) Math.floor(Plr.Level() / 9.0) * 3;
		return Math.max(maxlvl, plrlvl);
	}

	private static int CurrLevel() {
		if (Btl.GameMode == Btl.GM_MercBoss) return Btl.Merc_currLvl;
		// Opponent levels are kept encoded with Msc.RndEncr, while the mercenary level is plain.
		return Msc.RndDecr(Btl.OppDeckLvls[Btl.OppSelected]);
	}

	private static void SetLevel(int lvl) {
		int max = Btl.OppMaxDeckLevel;
		if (Btl.GameMode == Btl.GM_MercBoss) { max = MercMaxLvl(); }
		// For a mercenary at -1, arrow 29 asks for -2, which becomes 0 and still differs from -1.
		if (lvl > max) { lvl = max; }
		if (lvl < 0) { lvl = 0; }
		if (lvl == CurrLevel()) return;
		if (Btl.GameMode == Btl.GM_MercBoss) { Btl.Merc_currLvl = lvl; }
		else { Btl.OppDeckLvls[Btl.OppSelected] = Msc.RndEncr(lvl); }
		Btl.VarLabelRnd();
		Btl.BtmBarText();
	}

	// the slider bar spans levels 0 to OppMaxDeckLevel over its width
	private static void SliderLevel() {
		// The pointer's offset scales to 0..OppMaxDeckLevel; with a maximum of 100, x 1250 gives
		// 211 * 100 / 422 = 50. SetLevel clamps past either end and caps mercenaries at
		// MercMaxLvl.
		SetLevel((int) Math.round((Btl.SliderMouse - Btl.SliderX) * Btl.OppMaxDeckLevel / Btl.SliderW));
	}
}
