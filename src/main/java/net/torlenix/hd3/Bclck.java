/*
 * Routes clicks and released keys on the main menu and on several simpler screens to a handler for
 * each screen, chosen by vrs.GameStatus. Each handler acts on the hover id in vrs.MouseOver and
 * changes shared static state in Plr, Xpr, Dck, Prf and the other screen classes. Dialogs are
 * opened through Dia.PreRndDia. A screen is left by moving GameStatus from its interactive value
 * to its fade value, with NextStatus as the target. While vrs.DialogBox is nonzero, a handler
 * first deals with the dialog's ids (900 and up) and usually returns before reaching the screen's
 * own ids. Several key handlers reuse the click handler by setting vrs.MouseOver to a button id
 * first.
 */
package net.torlenix.hd3;

import com.badlogic.gdx.Gdx;

import net.torlenix.hd3.cardgen.BtlFnc;
import net.torlenix.hd3.cardgen.Cini;
import net.torlenix.hd3.cardgen.DeckFnc;
import net.torlenix.hd3.cardgen.FlgFnc;
import net.torlenix.hd3.cardgen.MrcCrd;
import net.torlenix.hd3.cardgen.TdrFnc;
import net.torlenix.hd3.cardgen.XprFnc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.io.Vcheck;
import net.torlenix.hd3.render.Bst;
import net.torlenix.hd3.render.Btl;
import net.torlenix.hd3.render.Dck;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Flg;
import net.torlenix.hd3.render.Gvr;
import net.torlenix.hd3.render.Hlp;
import net.torlenix.hd3.render.Mrc;
import net.torlenix.hd3.render.Pop;
import net.torlenix.hd3.render.Prf;
import net.torlenix.hd3.render.Stt;
import net.torlenix.hd3.render.Tdr;
import net.torlenix.hd3.render.Ttl;
import net.torlenix.hd3.render.UI;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.render.Xpr;

/**
 * Clicks and keys of the screens that have no input class of their own. Upds calls Bclick() on a
 * click and Key_up(key) on a released key (0 Esc, 1 up, 2 right, 3 down, 4 left, 5 Enter, 6 Space,
 * 7 Tab) while one of these screens is interactive; vrs.MouseOver holds the id under the pointer.
 */
public class Bclck {

	/**
	 * Only the interactive statuses are listed, so a click during a fade or on any other status
	 * does nothing.
	 */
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

	/**
	 * This uses the same status table as Bclick, and a key on any other status is dropped.
	 */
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
	// entries 1-4 BATTLE, EVENTS, EXPLORATION, TRADER; 5-8 DECKS, PROFILE, HELP, EXIT; quick-start
	// icons 9 settings, 10 account, 11 news (the server message, else the version check page),
	// 12 credits; 30 the update icon (patch notes)
	private static void MenuClick() {
		// The tutorial offer takes every click, so no menu entry can be hit while it is shown.
		if (vrs.DialogBox == Dia.MenuTutorial) { TutorialOffer(); return; }
		int mo = vrs.MouseOver, next = -1;
		// The method does not return after the exit request; the general dialog branch below sees
		// 901 and returns.
		if (vrs.DialogBox == Dia.MenuExit && mo == 901) Gdx.app.exit();
		if (vrs.DialogBox == Dia.MenuSaveError) {
			// EXIT leaves the damaged file as it is; PLAY goes on with what was loaded (defaults
			// where blocks failed) and writes it
			if (mo == 900) { Plr.SaveNeeded = false; Gdx.app.exit(); }
			// Before the offer is shown, the cleanup runs and a save is requested, so the repaired
			// profile is written.
			if (mo == 901) {
				vrs.DialogBox = 0; Plr.SaveProcError = 0;
				if (Plr.Cleanup) Plr.ProcCleanup();
				Plr.SaveNeeded = true;
				// A tutorial progress of 0 means the tutorial was never started, so its offer
				// follows straight after the save error.
				if (Plr.GetTutProgress() == 0) Dia.PreRndDia(Dia.MenuTutorial);
			}
			return;
		}
		// In the patch notes, 901 and 902 turn the page by faking the left (4) and right (2) keys.
		if (vrs.DialogBox == Dia.MenuPatchNotes && (mo == 901 || mo == 902)) { MenuKey(mo == 901 ? 4 : 2); return; }
		// Any other dialog closes only on 900, and every other click on it is swallowed.
		if (vrs.DialogBox > 0) { if (mo == 900) vrs.DialogBox = 0; return; }
		if (mo == 1) {
			// BATTLE clears event mode, resets the battle setup and records the menu (40) as the
			// previous status; the setting then picks the simple (130) or full (70) setup screen.
			Btl.EventMode = false; BtlFnc.Init(); vrs.PrevStatus = 40;
			next = vrs.BattleSetupSimple ? 130 : 70;
		}
		// A locked entry shows its dialog instead of leaving the menu, because next stays -1.
		if (mo == 2) { if (Plr.Level() >= Plr.Unlock_events) next = 750; else Dia.PreRndDia(Dia.MenuEventLocked); }
		if (mo == 3) next = 160;
		if (mo == 4) { if (Plr.Level() >= Plr.Unlock_trader) next = 170; else Dia.PreRndDia(Dia.MenuTraderLocked); }
		// The deck list returns to the menu through DeckListPrevState; the offset is reset to -1,
		// as after every deck change in this file.
		if (mo == 5) { Dck.DeckListPrevState = 40; Dck.DeckListOffset = -1; next = 50; }
		if (mo == 6) { Prf.SubScreen = 0; Prf.ShowRewardBtn = false; next = 180; }
		if (mo == 7) { Hlp.SubScreen = 0; Hlp.IndexOverride = -1; next = 200; }
		if (mo == 8) Dia.PreRndDia(Dia.MenuExit);
		if (mo == 9) next = 190;
		if (mo == 10) next = 700;
		if (mo == 11) {
			// News shows the server message if there is one, or else the patch notes at their last
			// page; the update icon (30) opens them at page 0.
			if (Vcheck.MessagePresent) Dia.PreRndDia(Dia.MenuMessage);
			else { Dia.Ptc_CurrPage = Dia.Ptc_PageCount-1; Dia.PreRndDia(Dia.MenuPatchNotes); }
		}
		if (mo == 12) next = 210;
		if (mo == 30) { Dia.Ptc_CurrPage = 0; Dia.PreRndDia(Dia.MenuPatchNotes); }
		// next is still -1 when the click opened a dialog or hit nothing, so the menu stays
		// interactive.
		if (next >= 0) Leave(next);
	}
	private static void MenuKey(int key) {
		// Left and right turn the pages only within 0 to Ptc_PageCount-1. For example, on page 0
		// left gives -1 and nothing changes.
		if (vrs.DialogBox == Dia.MenuPatchNotes && (key == 2 || key == 4)) {
			int page = Dia.Ptc_CurrPage + (key == 2 ? 1 : -1);
			if (page >= 0 && page < Dia.Ptc_PageCount) { Dia.Ptc_CurrPage = page; Dia.PreRndDia(Dia.MenuPatchNotes); }
		}
		// Only Esc goes further, and Esc cannot dismiss the save error or tutorial dialogs; those
		// need one of their buttons.
		if (key != 0 || vrs.DialogBox == Dia.MenuSaveError || vrs.DialogBox == Dia.MenuTutorial) return;
		if (vrs.DialogBox > 0) vrs.DialogBox = 0; else Dia.PreRndDia(Dia.MenuExit);
	}

	// deck list (Dck): 1 EDIT, 2/3 move the selected deck up/down, 4 DELETE, 5 CREATE, 7 PREV,
	// 8 NEXT (a page of nine rows), 9 EXIT, rows 100-108
	private static void DckClick() {
		// d is the selected deck, with checks below treating a negative value as no selection; ctr
		// is the number of active decks.
		int mo = vrs.MouseOver, d = Plr.ActDeck, ctr = Plr.DeckCount();
		if (vrs.DialogBox > 0) {
			if (vrs.DialogBox == Dia.DeckListConfirmDelete && mo == 901) {
				// Each step of the loop swaps slot j+1 into j, so the deactivated deck moves to
				// the last slot. For example, with A B C D active and B deleted, the decks become
				// A C D followed by the empty slots.
				Plr.Decks[d].Active = false;
				// the active decks stay contiguous from slot 0, as DecksInit keeps them
				for (int j = d; j < Plr.MaxDecks-1; j++) Plr.Decks[j+1].SwitchWith(j);
				// When the last deck in the list is deleted, the selection moves to the new last
				// one. For example, with 3 decks and index 2 deleted, ActDeck becomes 1.
				if (d >= ctr-1) Plr.ActDeck = ctr-2;
				Plr.SaveNeeded = true; Dck.DeckListOffset = -1; DckRefresh();
				Util.Trace("deck list ", "deck " + (d+1) + " deleted, " + Plr.DeckCount() + " left");
			}
			// Both buttons close the dialog, whatever it was.
			if (mo == 900 || mo == 901) vrs.DialogBox = 0;
			return;
		}
		// EDIT and DELETE need a selected deck; CREATE does not.
		if ((mo == 1 || mo == 4) && d < 0) { Dia.PreRndDia(Dia.DeckListNoDecksFound); return; }
		if (mo == 1 || mo == 5) {
			if (mo == 5 && ctr >= Plr.MaxDecks) { Dia.PreRndDia(Dia.DeckListMaxDecksReached); return; }
			// EditMode 1 edits the selected deck and 2 creates a new one. EditPrep must run before
			// the editor (60) opens, and EditPrevState brings the editor back to this list.
			vrs.EditMode = (mo == 1) ? 1 : 2; DeckFnc.EditPrep(); vrs.EditPrevState = 50;
			Leave(60);
		}
		// A move swaps the deck with its neighbour and keeps it selected. For example, d=2 moved
		// up gives ActDeck 1, and slots 2 and 1 swap.
		if ((mo == 2 && d > 0) || (mo == 3 && d >= 0 && d < ctr-1)) {
			Plr.ActDeck = d + (mo == 2 ? -1 : 1);
			Plr.Decks[d].SwitchWith(Plr.ActDeck);
			Plr.SaveNeeded = true;
			// The shown page is the nine rows from DeckListOffset; if the moved deck falls outside
			// it, the offset is reset.
			if (Plr.ActDeck < Dck.DeckListOffset || Plr.ActDeck > Dck.DeckListOffset+8) Dck.DeckListOffset = -1;
		}
		if (mo == 4) Dia.PreRndDia(ctr <= 1 ? Dia.DeckListWarningLastDeck : Dia.DeckListConfirmDelete);
		// PREV stops at 0. NEXT stops at ctr-9, so the last page is always full: with 20 decks and
		// offset 9, NEXT gives min(18, 11) = 11.
		if (mo == 7) Dck.DeckListOffset = Math.max(0, Dck.DeckListOffset-9);
		if (mo == 8 && Dck.DeckListOffset+9 < ctr) Dck.DeckListOffset = Math.min(Dck.DeckListOffset+9, ctr-9);
		if (mo == 9) Leave(Dck.DeckListPrevState);
		// Rows map to decks through VisibleDecks, where a negative entry is an empty row.
		if (mo >= 100 && mo <= 108 && Dck.VisibleDecks[mo-100] >= 0) Plr.ActDeck = Dck.VisibleDecks[mo-100];
		// The refresh runs after every click on the list, including clicks that hit nothing.
		DckRefresh();
	}
	private static void DckKey(int key) {
		if (vrs.DialogBox > 0) { if (key == 0) vrs.DialogBox = 0; return; }
		if (key == 0) Leave(Dck.DeckListPrevState);
		// Up and down keep the selection within 0 to DeckCount()-1, and reset the page when the
		// new deck is not visible.
		if ((key == 1 && Plr.ActDeck > 0) || (key == 3 && Plr.ActDeck >= 0 && Plr.ActDeck < Plr.DeckCount()-1)) {
			Plr.ActDeck += (key == 1) ? -1 : 1;
			if (!Plr.Decks[Plr.ActDeck].Visible) Dck.DeckListOffset = -1;
			DckRefresh();
		}
	}
	// the rows, the selected deck and the page text after a change
	static void DckRefresh() {
		// The row data is rebuilt before the row-to-deck map that row clicks read.
		Dck.DeckListUpdate(); Dck.VarContentsPre(true); Dck.SetVisibleDecks(); Dck.PreDeckContents();
	}

	// game over (Gvr): 1 MENU, 2 CONTINUE, 3 PROFILE, 4 the trader offer, 10+ the won cards. A
	// pending GoverFirstCard/GoverLevelUnlock dialog is shown before the screen is left.
	private static void GvrClick() {
		// Without a dialog, the first click on this screen closes any card popup.
		int mo = vrs.MouseOver, next = -1;
		if (vrs.DialogBox > 0) {
			// The first-card dialog's 901 opens the deck list, which returns to the menu.
			if (vrs.DialogBox == Dia.GoverFirstCard && mo == 901) { Dck.DeckListPrevState = 40; Dck.DeckListOffset = -1; next = 50; }
			// Closing either dialog clears GoverDialog, so the next click on MENU, CONTINUE or
			// PROFILE really leaves.
			if (mo == 900 || mo == 901) { vrs.DialogBox = 0; Gvr.GoverDialog = -1; }
		} else {
			Pop.Active = false;
			// A pending dialog intercepts the three leaving buttons once. GoverDialog 10 picks the
			// first-card dialog, and any other value picks the level unlock.
			if (mo >= 1 && mo <= 3 && Gvr.GoverDialog >= 0) {
				Dia.PreRndDia(Gvr.GoverDialog == 10 ? Dia.GoverFirstCard : Dia.GoverLevelUnlock);
				return;
			}
			if (mo == 1) next = 40;
			if (mo == 2) {
				// After an exploration battle, CONTINUE goes back to exploration (160); otherwise
				// it resets the battle setup and opens the simple or full setup screen.
				if (Cini.GameMode == Btl.GM_ExplorationNorm || Cini.GameMode == Btl.GM_ExplorationGate) next = 160;
				else { BtlFnc.Init(); next = (vrs.BattleSetupSimple && !Btl.EventMode) ? 130 : 70; }
			}
			if (mo == 3) { Prf.SubScreen = 0; Prf.ShowRewardBtn = false; next = 180; }
			if (mo == 4) next = 170;
			if (mo >= 10 && mo < 10+Gvr.CardCtr) {
				// the n-th card shown is the n-th drop present: card, boost, mercenary
				int k = mo-10, i = -1;
				// This walks GoverDrops and counts down k for each drop whose first two characters
				// decode above 0. For example, id 11 (k=1) with no card, a boost and a mercenary
				// gives i=0 with k=1, then i=1 with k=0, then i=2 with k=-1, so the mercenary is
				// shown.
				do { i++; if (Msc.RndDecr(Gvr.GoverDrops[i].substring(0,2)) > 0) k--; } while (k >= 0);
				// The popup source type is offset by the kind of drop: 0 card, 1 boost, 2
				// mercenary.
				Pop.SrcType = Pop.SrcGoverCard + i;
				if (i == 1) Pop.SrcID = Msc.RndDecr(Gvr.GoverDrops[1])-1;
				// The mercenary drop holds three two-character fields, which are decoded and
				// passed to MercDataToCard.
				if (i == 2) MrcCrd.MercDataToCard(Msc.RndDecr(Gvr.GoverDrops[2].substring(0,2)), Msc.RndDecr(Gvr.GoverDrops[2].substring(2,4)), Msc.RndDecr(Gvr.GoverDrops[2].substring(4,6)));
				Pop.RndPop(true);
			}
		}
		if (next >= 0) Leave(next);
	}
	private static void GvrKey(int key) {
		// Only Esc is handled. It closes a dialog, or else the popup, or else acts as MENU, which
		// may still show a pending dialog first.
		if (key != 0) return;
		if (vrs.DialogBox > 0) { vrs.DialogBox = 0; Gvr.GoverDialog = -1; }
		else if (Pop.Active) Pop.Active = false;
		else { vrs.MouseOver = 1; GvrClick(); }
	}

	// simple battle setup (Spl): hover ids from Spl.MOinits
	private static void SplClick() {
		int next = -1;
		// While a dialog is open, mo is -1 so the screen's ids below are ignored, but a next set
		// by the confirm dialog still takes effect.
		int mo = vrs.DialogBox > 0 ? -1 : vrs.MouseOver;
		if (vrs.DialogBox > 0) {
			// Confirming switches to the full setup for good: the setting is stored and written,
			// the battle setup is reset and screen 70 follows.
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
			// Deck type 0 plays a deck of the player, so it needs one selected; the other type
			// does not.
			if (Btl.PlrDeckType == 0 && (Plr.DeckCount() < 1 || Plr.ActDeck < 0)) {
				Dia.PreRndDia(Dia.BtlSplNoDecks);
			} else {
				// These run in the order data copy, player prep, then turn order, before the
				// battle screen (80) opens.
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
			if (Plr.Level() < Plr.Unlock_flagship) {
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
			// This is Leave(next) written out for status 132, whose fade is 133.
			vrs.GameStatus = 133;
			vrs.NextStatus = next;
			vrs.UITimer = 0.0;
		}
	}
	private static void SplKey(int key) {
		// Esc only closes a dialog; this screen has no way out by key.
		if (key == 0) vrs.DialogBox = 0;
	}

	// tutorial (Ttl) and its offer on the menu
	private static void TutorialOffer() {
		// YES (900) leaves the menu for the tutorial, NO (901) records it as seen
		if (vrs.MouseOver == 900) {
			vrs.DialogBox = 0;
			// PrevStatus 40 makes TtlLeave return to the menu; 43 is the menu's fade status.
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
		// Phase stays within 0 to 169.
		if (vrs.MouseOver == 1 && Ttl.Phase > 0) Ttl.Phase--;
		if (vrs.MouseOver == 3 && Ttl.Phase < 169) Ttl.Phase++;
		if (vrs.MouseOver == 2) {
			// In the last phase EXIT leaves at once; in any earlier phase it asks for confirmation
			// first.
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
		// Right, Enter and Space all advance; left goes back.
		if ((key == 2 || key == 5 || key == 6) && Ttl.Phase < 169) Ttl.Phase++;
		if (key == 0) {
			if (Ttl.Phase >= 169) TtlLeave();
			else Dia.PreRndDia(Dia.ConfirmTutorialExit);
		}
	}
	// back to where the tutorial was opened from (menu 40 or help 200), its card popup closed; it
	// counts as seen
	private static void TtlLeave() {
		Pop.Active = false;
		Plr.Tutorial_Visited(); Plr.SaveNeeded = true;
		// 153 is the tutorial's fade, and it ends at the screen the tutorial was opened from.
		vrs.GameStatus = 153; vrs.NextStatus = Ttl.PrevStatus; vrs.UITimer = 0.0;
	}

	// exploration (Xpr): the ids of each subscreen are those Xpr.MOinits gives its buttons
	private static void XprClick() {
		int id = vrs.MouseOver, i;
		if (vrs.DialogBox > 0) {
			// Confirming activation visits the gate (XprGate(true)), and confirming forfeit
			// regenerates it (XprGate(false)).
			if (id == 901 && vrs.DialogBox == Dia.XprConfirmActivate) { vrs.DialogBox = 0; XprGate(true); }
			if (id == 901 && vrs.DialogBox == Dia.XprConfirmForfait) { vrs.DialogBox = 0; XprGate(false); }
			// 900 is handled like Esc, so closing the area-complete dialog also regenerates the
			// gate.
			if (id == 900) XprKey(0);
			return;
		}
		if (Pop.Active) {
			// In a reward popup, 400 and 401 step to the previous or next reward, 410 closes it
			// and claims that reward, and any other id just closes it.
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
			// While the gate is active, the gate screen's right column cannot be used.
			if (sub == 6 && id >= 5 && Msc.RndDecr(Xpr.GateIsActive) == 1) { Dia.PreRndDia(Dia.XprCantChange); return; }
			// The target status for each id is next[id-1]; ids 3 and 4 return before it is used.
			int[] next = {40, 200, 160, 160, 50, 110, 140, 120};
			if (id == 2) { Hlp.SubScreen = (sub == 0) ? 7 : (sub == 6) ? 9 : 8; Hlp.IndexOverride = 160; }
			// DA points open subscreen 5 and rewards open subscreen 1; PrevSubScreen records where
			// their back button returns to.
			if (id == 3 || id == 4) { Xpr.PrevSubScreen = sub; XprShow(id == 3 ? 5 : 1); return; }
			if (id == 5) Dck.DeckListPrevState = 160;
			if (id == 6) { FlgFnc.EditSessionInit(); Flg.FlagEditReturnStatus = 160; }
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
				// The loop only blocks when id 14 (the boss) is clicked and any of regular
				// opponents 0-3 is undefeated.
				for (i = 0; i < 4; i++) { if (id == 14 && !XprFnc.RegularOppDefeated(Xpr.AreaID, i)) { Dia.PreRndDia(Dia.XprBossLocked); return; } }
				Xpr.OppID = id - 10; Xpr.IsRegularOpp = true;
				XprShow(4);
			}
		}
		// An upgrade subtracts SkillUpgrCost at the current level from the encoded points, raises
		// the level by one and rewrites explore data block 1.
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
				// Each reroll spends one reroll and draws a new 0-9 value for that key.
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
				// The gate boss (id 16) needs gate opponents 0-5 defeated.
				for (i = 0; i < 6; i++) { if (id == 16 && !XprFnc.GateOppDefeated(i)) { Dia.PreRndDia(Dia.XprBossLocked); return; } }
				Xpr.OppID = id - 10; Xpr.IsRegularOpp = false;
				XprShow(8);
			}
		}
		if (sub == 4 || sub == 8) {
			// The back button leaves an opponent screen for its list: 4 goes to 3 and 8 goes to 7.
			if (id == 1) XprShow(sub - 1);
			if (id == 10) {
				Pop.SrcType = Pop.SrcXprOppInfo;
				// A regular opponent's card comes from OppCids at AreaID*5+OppID, and a gate
				// opponent's card from the decoded GateOppIDs entry.
				Pop.SrcID = (sub == 4) ? Xpr.OppCids[(Xpr.AreaID * 5) + Xpr.OppID] : Msc.RndDecr(Xpr.GateOppIDs[Xpr.OppID]);
				Pop.RndPop(true);
			}
			if (id == 2) {
				// BATTLE
				if ((sub == 4) ? XprFnc.RegularOppDefeated(Xpr.AreaID, Xpr.OppID) : XprFnc.GateOppDefeated(Xpr.OppID)) { Dia.PreRndDia(Dia.XprAlreadyDefeated); return; }
				if (sub == 8 && Msc.RndDecr(Xpr.GateAttemptsLeft) < 1) { Dia.PreRndDia(Dia.XprOutOfAttempts); return; }
				if (Plr.ActDeck < 0) { Dia.PreRndDia(Dia.XprNoActDeck); return; }
				// This is the same preparation order as in simple setup, with CombatInit in place
				// of the data copy.
				XprFnc.CombatInit();
				Cini.PlrPrep();
				Cini.ComPlrOrder();
				vrs.GameStatus = 163; vrs.NextStatus = 80; vrs.UITimer = 0.0;
			}
		}
	}
	private static void XprKey(int key) {
		if (key != 0) return;
		// Esc closes any dialog and popup; the area-complete dialog also regenerates the gate
		// first.
		if (vrs.DialogBox == Dia.XprAreaComplete) { vrs.DialogBox = 0; XprGate(false); }
		vrs.DialogBox = 0;
		Pop.Active = false;
	}
	private static void XprShow(int sub) {
		// The subscreen is set first because the render and the hover setup both read it.
		Xpr.SubScreen = sub;
		Xpr.SubScrnPres();
		Xpr.MOinits();
	}
	// one pick on the reward screen: the card joins the stock, the reward count goes down
	private static void XprReward(int slot) {
		// Nothing changes when the current reward screen has no picks left or the slot holds no
		// card.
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
		// da adds up the DA bonus of the three keys.
		int i, b, da = 0;
		String bsts = "", merc = "";
		for (i = 0; i < 3; i++) {
			da += Msc.RndDecr(Xpr.KeyDABonus[i]);
			b = Plr.ActBsts[i];
			// On a visit, each valid active boost's data is appended to bsts and the boost is
			// cleared. The slot is emptied on every visit, and also on forfeit when it is out of
			// range.
			if (visit && b >= 0 && b < Plr.MaxBstCtr && Plr.Boosts[b].Active) { Plr.Boosts[b].BoostToData(); bsts += Plr.Boosts[b].DatStr; Plr.Boosts[b].Clear(); }
			if (visit || b >= Plr.MaxBstCtr) Plr.ActBsts[i] = -1;
		}
		if (visit) {
			// After boosts leave the collection, the boost data string and the mercenary cards are
			// rebuilt before a mercenary is taken.
			Plr.FullBoostDataString(false);
			Plr.GenMercCards();
			// Mercenary data takes 6 characters per mercenary, so SelectedMerc 2 takes characters
			// 12-17; this needs mercenaries unlocked.
			if (Plr.Level() >= Plr.Unlock_mercenaries && Mrc.SelectedMerc >= 0 && Plr.MercCards_PUB.length() >= Mrc.SelectedMerc * 6 + 6) {
				merc = Plr.MercCards_PUB.substring(Mrc.SelectedMerc * 6, Mrc.SelectedMerc * 6 + 6);
				Plr.RemoveMercCard(merc);
				Mrc.SelectedMerc = -1;
			}
		}
		for (i = 0; i < 9; i++) {
			b = Msc.RndDecr(Xpr.GateKeyRolls[i]);
			// On a visit only rolls of 9 are redrawn, into 0-8, which fixes every key. On forfeit
			// all nine keys are redrawn over 0-9.
			if (!visit || b == 9) Xpr.GateKeyRolls[i] = Msc.RndEncr((int)Math.floor(Math.random() * (visit ? 9 : 10)));
		}
		Xpr.GateIsActive = Msc.RndEncr(visit ? 1 : 0);
		// The string keeps the first 15 characters of the gate data on a visit and 14 on forfeit,
		// and the visit then adds seven pairs.
		String dat = XprFnc.ExploreDataGen(2).substring(0, visit ? 15 : 14);
		if (visit) {
			int[] rk = {Msc.RndDecr(Xpr.GateKeyRolls[8]), Msc.RndDecr(Xpr.GateKeyRolls[0]), Msc.RndDecr(Xpr.GateKeyRolls[1])};
			// Each pair takes two digits from the rolls of keys 8, 0 and 1. For example, with rk
			// {3,5,1} a draw of the second and third gives 51.
			for (i = 0; i < 7; i++) dat += Msc.FixEncrLen(rk[(int)Math.floor(Math.random() * 3)] * 10 + rk[(int)Math.floor(Math.random() * 3)], 2);
		}
		XprFnc.ValidateGateData(dat);
		if (visit) {
			Xpr.GateDaBonus = Msc.RndEncr(da);
			Xpr.GateBoosts = bsts;
			Xpr.GateMerc = merc;
			// Once the gate fields are set, the full data is generated again, checked and stored
			// as block 2.
			XprFnc.ValidateGateData(XprFnc.ExploreDataGen(2));
			Plr.UpdateExploreData(2, XprFnc.ExploreDataGen(2));
		}
		// A visit shows the active gate (7), and a forfeit shows the gate setup (6).
		XprShow(visit ? 7 : 6);
	}

	// trader (Tdr): 1 menu, 2-5 the tabs, 10-15 the six trade buttons (on the offers tab 10-12 accept
	// offer 0-2 and 13-15 show it); its popups and dialogs close on any click
	private static void TdrClick() {
		// A dialog closes only on 900, while a popup closes on any click.
		if (vrs.DialogBox > 0) { if (vrs.MouseOver == 900) vrs.DialogBox = 0; return; }
		if (Pop.Active) { Pop.Active = false; return; }
		if (vrs.MouseOver == 1) {
			// Leaving for the menu records stats type 4 before the fade.
			Stats.UpdateStats(4, -1);
			vrs.GameStatus = 173; vrs.NextStatus = 40; vrs.UITimer = 0.0;
		}
		// A tab is rendered again only when it changes.
		if (vrs.MouseOver >= 2 && vrs.MouseOver <= 5 && Tdr.SubScreen != vrs.MouseOver - 2) {
			Tdr.SubScreen = vrs.MouseOver - 2;
			Tdr.SubScreenRnd();
		}
		// The trade index 0-5 goes to the processor of the open tab.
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

	// profile (Prf): 1 MENU, 2 REWARD (MORE INFO on the stats tab), 3-17 the tabs (stats, 13
	// achievement sets, mercs), 18-26 the achievements of the open tab, 50-52 FLAGSHIP/MERCS/BOOSTS
	private static void PrfClick() {
		int mo = vrs.MouseOver, sub = Prf.SubScreen;
		if (vrs.DialogBox > 0) { if (mo == 900) vrs.DialogBox = 0; return; }
		if (Pop.Active) { Pop.Active = false; return; }
		if (mo == 1) Leave(40);
		if (mo == 2 && sub == 0) Dia.PreRndDia(Dia.ProfileMoreInfo);
		if (mo == 2 && sub > 0 && sub < 14 && Prf.SelAch >= 0) {
			// sets 1-9 have six achievements, 10-13 five; the set itself follows them
			int id = (sub <= 9) ? (sub-1)*6 + Prf.SelAch : 54 + (sub-10)*5 + Prf.SelAch;
			// The set's own reward is the slot after its achievements: tab 1 gives 74 and tab 13
			// gives 86.
			if (Prf.SelAch == (sub <= 9 ? 6 : 5)) id = sub + 73;
			Stats.AchieveReward(id);
			// Stats are only updated and the popup only shown when no reward error was set.
			if (Stats.RewardError >= 0) { Dia.PreRndDia(Dia.AchieveRewardError); return; }
			Stats.UpdateStats(1, id);
			Util.Trace("achievement reward ", "ID " + id + ", type " + Stats.RewardType);
			Pop.SrcType = Pop.SrcAchieveReward; Pop.RndPop(true);
		}
		// Changing tabs clears the selected achievement.
		if (mo >= 3 && mo <= 17) { Prf.SubScreen = mo-3; Prf.SelAch = -1; }
		if (mo >= 18 && mo <= 26) Prf.SelAch = mo-18;
		// Every id from 2 to 26 redraws the tab and its gift icons.
		if (mo >= 2 && mo <= 26) { Prf.ShowRewardBtn = false; Prf.SubScreenRnd(); Prf.GiftIconSetup(); }
		if (mo == 50) { FlgFnc.EditSessionInit(); Flg.FlagEditReturnStatus = 180; Leave(110); }
		if (mo == 51) { Mrc.ScreenReturnStatus = 180; Leave(140); }
		if (mo == 52) { Bst.ScreenReturnStatus = 180; Leave(120); }
	}
	private static void PrfKey(int key) {
		if (key != 0) return;
		if (vrs.DialogBox > 0) vrs.DialogBox = 0;
		else if (Pop.Active) Pop.Active = false;
		else Leave(40);
	}

	// settings (Stt): 1 APPLY, 2 DEFAULTS, 3 EXIT, 4-24 sound and 25-45 music volume blocks, 46-48
	// effects, 49-57 UI colour, 58/59 resolution, 60/61 popup duration, 62/63 animation time,
	// 64/65 their help. Volumes, effects and times apply at once; colour and resolution wait in
	// Stt.UIcolor/ScreenRes for APPLY or EXIT, which write the ini.
	private static void SttClick() {
		int mo = vrs.MouseOver, i;
		int[] v = Setts.SettVals;
		if (vrs.DialogBox > 0) { if (mo == 900) vrs.DialogBox = 0; return; }
		// APPLY always saves, while EXIT saves only when something changed.
		if (mo == 1 || (mo == 3 && (Stt.SaveFlag || Stt.UIcolor != vrs.UIcol || Stt.ScreenRes != vrs.ActResolution))) {
			// This comparison is made before the settings are processed.
			boolean recolour = Stt.UIcolor != vrs.UIcol;
			v[Setts.UIcolor] = Stt.UIcolor; v[Setts.resolution] = Stt.ScreenRes;
			Setts.ProcSettings(); Setts.WriteSettings();
			// After the save, the pending resolution is set back to the active one.
			Stt.ScreenRes = vrs.ActResolution; Stt.SaveFlag = false;
			if (recolour) { UI.GlobalPres(false); Stt.PreRnds(); Stt.MOinits(); }
		}
		if (mo == 2) {
			// DEFAULTS resets the five values that apply at once, while colour and resolution only
			// become pending.
			int[] shown = {Setts.sound, Setts.music, Setts.effectslevel, Setts.infoPopupDuration, Setts.combatAnimTime};
			for (i = 0; i < shown.length; i++) v[shown[i]] = Setts.SettDefaults[shown[i]];
			Stt.UIcolor = Setts.SettDefaults[Setts.UIcolor]; Stt.ScreenRes = Setts.SettDefaults[Setts.resolution];
		}
		// Volume blocks step by 5: id 4 gives 0 and id 24 gives 100.
		if (mo >= 4 && mo <= 24) v[Setts.sound] = (mo-4)*5;
		if (mo >= 25 && mo <= 45) v[Setts.music] = (mo-25)*5;
		if (mo >= 46 && mo <= 48) v[Setts.effectslevel] = mo-46;
		if (mo >= 49 && mo <= 57) Stt.UIcolor = mo-49;
		if (mo == 58 || mo == 59) {
			i = Stt.ScreenRes;
			// This skips resolutions that are not available. For example, from 3 with 4
			// unavailable and 5 available, id 59 gives 5; if none is found inside 0-5, nothing
			// changes.
			do i += (mo == 58) ? -1 : 1; while (i >= 0 && i <= 5 && !vrs.AvailResolutions[i]);
			if (i >= 0 && i <= 5) Stt.ScreenRes = i;
		}
		// Popup duration moves by 10 and animation time by 5, each clamped to its SettMin and
		// SettMax.
		if (mo == 60 || mo == 61) v[Setts.infoPopupDuration] = Math.max(Setts.SettMin[Setts.infoPopupDuration], Math.min(Setts.SettMax[Setts.infoPopupDuration], v[Setts.infoPopupDuration] + (mo == 60 ? -10 : 10)));
		if (mo == 62 || mo == 63) v[Setts.combatAnimTime] = Math.max(Setts.SettMin[Setts.combatAnimTime], Math.min(Setts.SettMax[Setts.combatAnimTime], v[Setts.combatAnimTime] + (mo == 62 ? -5 : 5)));
		// Only clicks that change a value taking effect at once mark the settings as unsaved.
		if (mo == 2 || (mo >= 4 && mo <= 48) || (mo >= 60 && mo <= 63)) {
			Stt.SaveFlag = true; Setts.ProcSettings();
			// the music follows its volume as Snd.BkgMusToggle plays and pauses it
			if (vrs.MusOn) { vrs.BkgMusic.setVolume(vrs.MusVol.floatValue()); vrs.BkgMusic.play(); } else vrs.BkgMusic.pause();
		}
		if (mo == 64) Dia.PreRndDia(Dia.SttPopupDuration);
		if (mo == 65) Dia.PreRndDia(Dia.SttAnimSpeed);
		// EXIT leaves after any save above.
		if (mo == 3) Leave(40);
	}
	private static void SttKey(int key) {
		if (key != 0) return;
		// Esc acts as the EXIT button.
		if (vrs.DialogBox > 0) vrs.DialogBox = 0;
		else { vrs.MouseOver = 3; SttClick(); }
	}

	// help (Hlp): index 1 EXIT, 2 the tutorial, 3-11 the topics (SubScreen 1-9); on a topic 100 is
	// INDEX, or CLOSE back to Hlp.IndexOverride when another screen opened the topic
	private static void HlpClick() {
		int mo = vrs.MouseOver;
		if (Hlp.SubScreen == 0) {
			if (mo == 1) Leave(40);
			// The tutorial returns to help through Ttl.PrevStatus.
			if (mo == 2) { Ttl.PrevStatus = 200; Leave(150); }
			if (mo >= 3 && mo <= 11) { Hlp.SubScreen = mo-2; Hlp.PreRnds(); Hlp.MOinits(); }
		} else if (mo == 100) {
			// Leave only sets statuses, so clearing IndexOverride and SubScreen afterwards is safe
			// to do and leaves the index ready for the next visit.
			if (Hlp.IndexOverride >= 0) { Leave(Hlp.IndexOverride); Hlp.IndexOverride = -1; Hlp.SubScreen = 0; }
			else { Hlp.SubScreen = 0; Hlp.PreRnds(); Hlp.MOinits(); }
		}
	}
	private static void HlpKey(int key) {
		if (key != 0) return;
		// Esc works as EXIT on the index, and as INDEX or CLOSE on a topic.
		vrs.MouseOver = (Hlp.SubScreen == 0) ? 1 : 100;
		HlpClick();
	}

	// credits (Cdt): 1 EXIT
	private static void CdtClick() { if (vrs.MouseOver == 1) Leave(40); }
	private static void CdtKey(int key) { if (key == 0) Leave(40); }

	// the interactive screen (X2) fades out (X3) and Upds goes on to next
	private static void Leave(int next) {
		// The interactive status must end in 2 so that adding one gives its fade; for example, 182
		// becomes 183.
		vrs.GameStatus++; vrs.NextStatus = next; vrs.UITimer = 0.0;
	}
}
