package net.torlenix.hd3;

import com.badlogic.gdx.Gdx;

import net.torlenix.hd3.cardgen.BtlFnc;
import net.torlenix.hd3.cardgen.Cini;
import net.torlenix.hd3.cardgen.DeckFnc;
import net.torlenix.hd3.cardgen.FlgFnc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.render.Btl;
import net.torlenix.hd3.render.Dck;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Flg;
import net.torlenix.hd3.render.Ttl;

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

	// simple battle setup (Spl): hover ids from Spl.MOinits
	private static void SplClick() {
		int next = -1;
		int mo = vrs.DialogBox > 0 ? -1 : vrs.MouseOver;
		if (vrs.DialogBox > 0) {
			if (vrs.DialogBox == Dia.BtlSplProConfirm && vrs.MouseOver == 901) {
				vrs.BattleSetupSimple = false;
				Setts.SettVals[Setts.battleSetupSimple] = 0;
				Setts.WriteSettings();
				BtlFnc.Init();
				vrs.DialogBox = 0;
				next = 70;
			}
			if (vrs.MouseOver == 900) vrs.DialogBox = 0;
		}
		if (mo == 1) next = 40;
		if (mo == 2) {
			if (Plr.Level() < 9) Dia.PreRndDia(Dia.BtlSplProLocked);
			else Dia.PreRndDia(Dia.BtlSplProConfirm);
		}
		if (mo == 3) {
			if (Btl.PlrDeckType == 0 && (Plr.DeckCount() < 1 || Plr.ActDeck < 0)) {
				Dia.PreRndDia(Dia.BtlSplNoDecks);
			} else {
				Cini.CopyBltData();
				Cini.PlrPrep();
				Cini.ComPlrOrder();
				next = 80;
			}
		}
		// races: tens digit race 1, ones digit race 2, 9 random
		if (mo >= 10 && mo <= 19) Btl.OppDeckIDs[0] = (mo - 10) * 10 + Btl.OppDeckIDs[0] % 10;
		if (mo >= 20 && mo <= 29) Btl.OppDeckIDs[0] = (Btl.OppDeckIDs[0] / 10) * 10 + mo - 20;
		if (mo == 30 || mo == 31) Btl.PlrDeckType = mo - 30;
		if (mo == 32) {
			Dck.DeckListPrevState = 130;
			Dck.DeckListOffset = -1;
			next = 50;
		}
		if (mo == 33) {
			if (Plr.DeckCount() < 1 || Plr.ActDeck < 0) {
				Dia.PreRndDia(Dia.BtlSplNoDecks);
			} else {
				vrs.EditMode = 1;
				DeckFnc.EditPrep();
				vrs.EditPrevState = 130;
				next = 60;
			}
		}
		if (mo == 34) {
			if (Plr.Level() < 5) {
				Dia.PreRndDia(Dia.BtlSplFlagshipUnlock);
			} else {
				FlgFnc.EditSessionInit();
				Flg.FlagEditReturnStatus = 130;
				next = 110;
			}
		}
		if (mo >= 40 && mo <= 49) Btl.PlrGenDeckID = (mo - 40) * 10 + Btl.PlrGenDeckID % 10;
		if (mo >= 50 && mo <= 59) Btl.PlrGenDeckID = (Btl.PlrGenDeckID / 10) * 10 + mo - 50;
		if (next >= 0) {
			vrs.GameStatus = 133;
			vrs.NextStatus = next;
			vrs.UITimer = 0.0;
		}
	}
	private static void SplKey(int key) {
		if (key == 0) vrs.DialogBox = 0;
	}

	// tutorial (Ttl) and its offer on the menu
	private static void TutorialOffer() {
		// YES (900) leaves the menu for the tutorial, NO (901) records it as seen
		if (vrs.MouseOver == 900) {
			vrs.DialogBox = 0;
			Ttl.PrevStatus = 40;
			vrs.GameStatus = 43; vrs.NextStatus = 150; vrs.UITimer = 0.0;
		}
		if (vrs.MouseOver == 901) {
			vrs.DialogBox = 0;
			Plr.Tutorial_Visited(); Plr.SaveNeeded = true;
		}
	}
	// 1 PREV, 2 EXIT, 3 NEXT; in phases that ask for a board click, popup button or end turn,
	// id 3 is that spot. The last phase (169) has no NEXT: EXIT leaves without asking.
	private static void TtlClick() {
		if (vrs.DialogBox == Dia.ConfirmTutorialExit) {
			if (vrs.MouseOver == 900) vrs.DialogBox = 0;
			if (vrs.MouseOver == 901) { vrs.DialogBox = 0; TtlLeave(); }
			return;
		}
		if (vrs.MouseOver == 1 && Ttl.Phase > 0) Ttl.Phase--;
		if (vrs.MouseOver == 3 && Ttl.Phase < 169) Ttl.Phase++;
		if (vrs.MouseOver == 2) {
			if (Ttl.Phase >= 169) TtlLeave();
			else Dia.PreRndDia(Dia.ConfirmTutorialExit);
		}
	}
	private static void TtlKey(int key) {
		if (vrs.DialogBox == Dia.ConfirmTutorialExit) {
			if (key == 0) vrs.DialogBox = 0;
			return;
		}
		if (key == 4 && Ttl.Phase > 0) Ttl.Phase--;
		if ((key == 2 || key == 5 || key == 6) && Ttl.Phase < 169) Ttl.Phase++;
		if (key == 0) {
			if (Ttl.Phase >= 169) TtlLeave();
			else Dia.PreRndDia(Dia.ConfirmTutorialExit);
		}
	}
	// back to where the tutorial was opened from (menu 40 or help 200); it counts as seen
	private static void TtlLeave() {
		Plr.Tutorial_Visited(); Plr.SaveNeeded = true;
		vrs.GameStatus = 153; vrs.NextStatus = Ttl.PrevStatus; vrs.UITimer = 0.0;
	}

	// exploration (Xpr)
	private static void XprClick() {}
	private static void XprKey(int key) {}

	// trader (Tdr)
	private static void TdrClick() {}
	private static void TdrKey(int key) {}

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
