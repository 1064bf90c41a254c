package net.torlenix.hd3;

import com.badlogic.gdx.Gdx;

import net.torlenix.hd3.cardgen.Cini;
import net.torlenix.hd3.cardgen.TdrFnc;
import net.torlenix.hd3.cardgen.XprFnc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.render.Bst;
import net.torlenix.hd3.render.Dck;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Flg;
import net.torlenix.hd3.render.Hlp;
import net.torlenix.hd3.render.Mrc;
import net.torlenix.hd3.render.Pop;
import net.torlenix.hd3.render.Tdr;
import net.torlenix.hd3.render.Xpr;

/**
 * Clicks and keys of the screens that have no input class of their own. Upds calls Bclick() on a
 * click and Key_up(key) on a released key (0 Esc, 1 up, 2 right, 3 down, 4 left, 5 Enter, 6 Space,
 * 7 Tab) while one of these screens is interactive; vrs.MouseOver holds the id under the pointer.
 */
public class Bclck {

	public static void Bclick() {
		switch (vrs.GameStatus) {
			case 42: MenuClick(); break;
			case 52: DckClick(); break;
			case 102: GvrClick(); break;
			case 132: SplClick(); break;
			case 152: TtlClick(); break;
			case 162: XprClick(); break;
			case 172: TdrClick(); break;
			case 182: PrfClick(); break;
			case 192: SttClick(); break;
			case 202: HlpClick(); break;
			case 212: CdtClick(); break;
		}
	}

	public static void Key_up(int key) {
		switch (vrs.GameStatus) {
			case 42: MenuKey(key); break;
			case 52: DckKey(key); break;
			case 102: GvrKey(key); break;
			case 132: SplKey(key); break;
			case 152: TtlKey(key); break;
			case 162: XprKey(key); break;
			case 172: TdrKey(key); break;
			case 182: PrfKey(key); break;
			case 192: SttKey(key); break;
			case 202: HlpKey(key); break;
			case 212: CdtKey(key); break;
		}
	}

	public static void GotoUrl(String url) {
		Gdx.net.openURI(url);
	}

	// main menu (Ldr) and its dialogs
	private static void MenuClick() {
		if (vrs.DialogBox == Dia.MenuTutorial) { TutorialOffer(); return; }
	}
	private static void MenuKey(int key) {}

	// deck list (Dck)
	private static void DckClick() {}
	private static void DckKey(int key) {}

	// game over (Gvr)
	private static void GvrClick() {}
	private static void GvrKey(int key) {}

	// simple battle setup (Spl)
	private static void SplClick() {}
	private static void SplKey(int key) {}

	// tutorial (Ttl) and its offer on the menu
	private static void TutorialOffer() {}
	private static void TtlClick() {}
	private static void TtlKey(int key) {}

	// exploration (Xpr): the ids of each subscreen are those Xpr.MOinits gives its buttons
	private static void XprClick() {
		int id = vrs.MouseOver, i;
		if (vrs.DialogBox > 0) {
			if (id == 901 && vrs.DialogBox == Dia.XprConfirmActivate) { vrs.DialogBox = 0; XprGate(true); }
			if (id == 901 && vrs.DialogBox == Dia.XprConfirmForfait) { vrs.DialogBox = 0; XprGate(false); }
			if (id == 900) XprKey(0);
			return;
		}
		if (Pop.Active) {
			if (Pop.SrcType == Pop.SrcXprReward && (id == 400 || id == 401)) { Pop.SrcID += (id == 400) ? -1 : 1; Pop.RndPop(true); return; }
			Pop.Active = false;
			if (Pop.SrcType == Pop.SrcXprReward && id == 410) XprReward(Pop.SrcID);
			return;
		}
		int sub = Xpr.SubScreen;
		// menu, info, DA points, rewards, decks, flagship, mercs and boosts: ids 1-8 on the main and
		// gate screens; on the area and opponent screens only the right column (5-8) and INFO (1),
		// REWARDS (2) of the area screen
		if (sub == 3 && (id == 1 || id == 2)) id = (id == 1) ? 2 : 4;
		if ((sub == 0 || sub == 3 || sub == 6 || (sub == 4 && id >= 5)) && id >= 1 && id <= 8) {
			if (sub == 6 && id >= 5 && Msc.RndDecr(Xpr.GateIsActive) == 1) { Dia.PreRndDia(Dia.XprCantChange); return; }
			int[] next = {40, 200, 160, 160, 50, 110, 140, 120};
			if (id == 2) { Hlp.SubScreen = (sub == 0) ? 7 : (sub == 6) ? 9 : 8; Hlp.IndexOverride = 160; }
			if (id == 3 || id == 4) { Xpr.PrevSubScreen = sub; XprShow(id == 3 ? 5 : 1); return; }
			if (id == 5) Dck.DeckListPrevState = 160;
			if (id == 6) Flg.FlagEditReturnStatus = 160;
			if (id == 7) Mrc.ScreenReturnStatus = 160;
			if (id == 8) Bst.ScreenReturnStatus = 160;
			vrs.GameStatus = 163; vrs.NextStatus = next[id - 1]; vrs.UITimer = 0.0;
			return;
		}
		if (sub == 0) {
			if (id == 9) XprShow(6);
			if (id >= 20 && id <= 46) {
				// the second and third area of a race open once its first is complete
				if ((id - 20) % 3 > 0 && Msc.RndDecr(Xpr.AreaProgress[(id - 20) / 3 * 3]) < 31) { Dia.PreRndDia(Dia.XprAreaLocked); return; }
				Xpr.AreaID = id - 20;
				XprShow(3);
			}
		}
		if ((sub == 1 || sub == 5) && id == 1) XprShow(Xpr.PrevSubScreen);
		if (sub == 1 && id >= 10 && id <= 27) { Xpr.RewardScreen = id - 10; XprShow(2); }
		if (sub == 2) {
			if (id == 1) XprShow(1);
			if (id >= 10 && id <= 30) XprReward(id - 10);
			if (id >= 40 && id <= 60) { Pop.SrcType = Pop.SrcXprReward; Pop.SrcID = id - 40; Pop.RndPop(true); }
		}
		if (sub == 3) {
			if (id == 9) XprShow(0);
			if (id >= 10 && id <= 14) {
				for (i = 0; i < 4; i++) { if (id == 14 && !XprFnc.RegularOppDefeated(Xpr.AreaID, i)) { Dia.PreRndDia(Dia.XprBossLocked); return; } }
				Xpr.OppID = id - 10; Xpr.IsRegularOpp = true;
				XprShow(4);
			}
		}
		if (sub == 5 && id >= 10 && id <= 21 && Xpr.CanUpgrade[id - 10]) {
			int lvl = Msc.RndDecr(Xpr.DAskillLevels[id - 10]);
			Xpr.UnspentDApts = Msc.RndEncr(Msc.RndDecr(Xpr.UnspentDApts) - XprFnc.SkillUpgrCost(id - 10, lvl));
			Xpr.DAskillLevels[id - 10] = Msc.RndEncr(lvl + 1);
			Plr.UpdateExploreData(1, XprFnc.ExploreDataGen(1));
			XprShow(5);
		}
		if (sub == 6) {
			if (id == 10) XprShow(0);
			if (id == 9) {
				if (Msc.RndDecr(Xpr.GateIsActive) == 1) XprShow(7);
				else if (Plr.ActDeck < 0) Dia.PreRndDia(Dia.XprNoActDeck);
				else Dia.PreRndDia(Dia.XprConfirmActivate);
			}
			if (id == 11 || id == 12) {
				// the gate level moves in steps of 5, from 5 up to the highest level reached
				int lvl = Msc.RndDecr(Xpr.GateCurrDiff) + ((id == 11) ? -5 : 5);
				if (lvl >= 5 && lvl <= Msc.RndDecr(Xpr.GateMaxDiff)) {
					Xpr.GateCurrDiff = Msc.RndEncr(lvl);
					Plr.UpdateExploreData(2, XprFnc.ExploreDataGen(2));
					Xpr.DiffScroller();
				}
			}
			if (id >= 20 && id <= 28) {
				if (Msc.RndDecr(Xpr.GateReRolls) < 1) { Dia.PreRndDia(Dia.XprNoRerollsLeft); return; }
				Xpr.GateReRolls = Msc.RndEncr(Msc.RndDecr(Xpr.GateReRolls) - 1);
				Xpr.GateKeyRolls[id - 20] = Msc.RndEncr((int)Math.floor(Math.random() * 10));
				Plr.UpdateExploreData(2, XprFnc.ExploreDataGen(2));
				XprShow(6);
			}
		}
		if (sub == 7) {
			if (id == 1) { Hlp.SubScreen = 9; Hlp.IndexOverride = 160; vrs.GameStatus = 163; vrs.NextStatus = 200; vrs.UITimer = 0.0; }
			if (id == 2) XprShow(6);
			if (id == 3) Dia.PreRndDia(Dia.XprConfirmForfait);
			if (id == 4) { Xpr.PrevSubScreen = 7; XprShow(5); }
			if (id >= 10 && id <= 16) {
				for (i = 0; i < 6; i++) { if (id == 16 && !XprFnc.GateOppDefeated(i)) { Dia.PreRndDia(Dia.XprBossLocked); return; } }
				Xpr.OppID = id - 10; Xpr.IsRegularOpp = false;
				XprShow(8);
			}
		}
		if (sub == 4 || sub == 8) {
			if (id == 1) XprShow(sub - 1);
			if (id == 10) {
				Pop.SrcType = Pop.SrcXprOppInfo;
				Pop.SrcID = (sub == 4) ? Xpr.OppCids[(Xpr.AreaID * 5) + Xpr.OppID] : Msc.RndDecr(Xpr.GateOppIDs[Xpr.OppID]);
				Pop.RndPop(true);
			}
			if (id == 2) {
				// BATTLE
				if ((sub == 4) ? XprFnc.RegularOppDefeated(Xpr.AreaID, Xpr.OppID) : XprFnc.GateOppDefeated(Xpr.OppID)) { Dia.PreRndDia(Dia.XprAlreadyDefeated); return; }
				if (sub == 8 && Msc.RndDecr(Xpr.GateAttemptsLeft) < 1) { Dia.PreRndDia(Dia.XprOutOfAttempts); return; }
				if (Plr.ActDeck < 0) { Dia.PreRndDia(Dia.XprNoActDeck); return; }
				XprFnc.CombatInit();
				Cini.PlrPrep();
				Cini.ComPlrOrder();
				vrs.GameStatus = 163; vrs.NextStatus = 80; vrs.UITimer = 0.0;
			}
		}
	}
	private static void XprKey(int key) {
		if (key != 0) return;
		if (vrs.DialogBox == Dia.XprAreaComplete) { vrs.DialogBox = 0; XprGate(false); }
		vrs.DialogBox = 0;
		Pop.Active = false;
	}
	private static void XprShow(int sub) {
		Xpr.SubScreen = sub;
		Xpr.SubScrnPres();
		Xpr.MOinits();
	}
	// one pick on the reward screen: the card joins the stock, the reward count goes down
	private static void XprReward(int slot) {
		if (Msc.RndDecr(Xpr.Rewards[Xpr.RewardScreen]) < 1 || Xpr.RewardIDs[slot] < 1) return;
		Plr.SingleCardModify(Xpr.RewardIDs[slot], true);
		Xpr.Rewards[Xpr.RewardScreen] = Msc.RndEncr(Msc.RndDecr(Xpr.Rewards[Xpr.RewardScreen]) - 1);
		Plr.UpdateExploreData(0, XprFnc.ExploreDataGen(0));
		XprShow(2);
	}
	// VISIT: the keys' random rolls are fixed, the opponents take the key races, and the deck,
	// flagship, boosts and mercenary go into the gate (boosts and mercenary leave the collection).
	// FORFEIT or a completed area: new keys, and the gate is generated again behind the levels.
	private static void XprGate(boolean visit) {
		int i, b, da = 0;
		String bsts = "", merc = "";
		for (i = 0; i < 3; i++) {
			da += Msc.RndDecr(Xpr.KeyDABonus[i]);
			b = Plr.ActBsts[i];
			if (visit && b >= 0 && b < 21 && Plr.Boosts[b].Active) { Plr.Boosts[b].BoostToData(); bsts += Plr.Boosts[b].DatStr; Plr.Boosts[b].Clear(); }
			if (visit || b >= 21) Plr.ActBsts[i] = -1;
		}
		if (visit) {
			Plr.FullBoostDataString(false);
			Plr.GenMercCards();
			if (Plr.Level() >= 16 && Mrc.SelectedMerc >= 0 && Plr.MercCards_PUB.length() >= Mrc.SelectedMerc * 6 + 6) {
				merc = Plr.MercCards_PUB.substring(Mrc.SelectedMerc * 6, Mrc.SelectedMerc * 6 + 6);
				Plr.RemoveMercCard(merc);
				Mrc.SelectedMerc = -1;
			}
		}
		for (i = 0; i < 9; i++) {
			b = Msc.RndDecr(Xpr.GateKeyRolls[i]);
			if (!visit || b == 9) Xpr.GateKeyRolls[i] = Msc.RndEncr((int)Math.floor(Math.random() * (visit ? 9 : 10)));
		}
		Xpr.GateIsActive = Msc.RndEncr(visit ? 1 : 0);
		String dat = XprFnc.ExploreDataGen(2).substring(0, visit ? 15 : 14);
		if (visit) {
			int[] rk = {Msc.RndDecr(Xpr.GateKeyRolls[8]), Msc.RndDecr(Xpr.GateKeyRolls[0]), Msc.RndDecr(Xpr.GateKeyRolls[1])};
			for (i = 0; i < 7; i++) dat += Msc.FixEncrLen(rk[(int)Math.floor(Math.random() * 3)] * 10 + rk[(int)Math.floor(Math.random() * 3)], 2);
		}
		XprFnc.ValidateGateData(dat);
		if (visit) {
			Xpr.GateDaBonus = Msc.RndEncr(da);
			Xpr.GateBoosts = bsts;
			Xpr.GateMerc = merc;
			XprFnc.ValidateGateData(XprFnc.ExploreDataGen(2));
			Plr.UpdateExploreData(2, XprFnc.ExploreDataGen(2));
		}
		XprShow(visit ? 7 : 6);
	}

	// trader (Tdr): 1 menu, 2-5 the tabs, 10-15 the six trade buttons (on the offers tab 10-12 accept
	// offer 0-2 and 13-15 show it); its popups and dialogs close on any click
	private static void TdrClick() {
		if (vrs.DialogBox > 0) { if (vrs.MouseOver == 900) vrs.DialogBox = 0; return; }
		if (Pop.Active) { Pop.Active = false; return; }
		if (vrs.MouseOver == 1) {
			Stats.UpdateStats(4, -1);
			vrs.GameStatus = 173; vrs.NextStatus = 40; vrs.UITimer = 0.0;
		}
		if (vrs.MouseOver >= 2 && vrs.MouseOver <= 5 && Tdr.SubScreen != vrs.MouseOver - 2) {
			Tdr.SubScreen = vrs.MouseOver - 2;
			Tdr.SubScreenRnd();
		}
		if (vrs.MouseOver >= 10 && vrs.MouseOver <= 15) {
			int trade = vrs.MouseOver - 10;
			if (Tdr.SubScreen == 0) TdrFnc.ProcCardTrades(trade);
			if (Tdr.SubScreen == 1) TdrFnc.ProcBoostTrades(trade);
			if (Tdr.SubScreen == 2) TdrFnc.ProcMercTrades(trade);
			if (Tdr.SubScreen == 3) TdrFnc.ProcOfferTrades(trade);
		}
	}
	private static void TdrKey(int key) {
		if (key == 0) { vrs.DialogBox = 0; Pop.Active = false; }
	}

	// profile (Prf)
	private static void PrfClick() {}
	private static void PrfKey(int key) {}

	// settings (Stt)
	private static void SttClick() {}
	private static void SttKey(int key) {}

	// help (Hlp)
	private static void HlpClick() {}
	private static void HlpKey(int key) {}

	// credits (Cdt)
	private static void CdtClick() {}
	private static void CdtKey(int key) {}
}
