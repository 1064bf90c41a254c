/*
 * Drives the main menu and the screens behind it by setting vrs.MouseOver and calling Bclck.Bclick
 * directly, which is what click wraps. Screen changes are awaited with reach, which runs frames
 * until vrs.GameStatus takes the expected value. newUser deletes the save and settings files once,
 * so Plr and Setts start from a new profile. Every test calls menu first to get back to status 42
 * with no dialog open. The tests share the game's static state, so each one also ends on the menu
 * for the next.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Pop;
import net.torlenix.hd3.render.Prf;

/** The main menu and the screens whose clicks Bclck handles, driven through the running game. */
public class MenuScreensTest {

	@BeforeClass
	public static void newUser() {
		// The game must be booted before Gdx.files is used, because the external file handles come
		// from the running backend.
		Headless.boot();
		Gdx.files.external(vrs.DesktopSaveLoc).delete();
		Gdx.files.external("StudioSaves/HD3/HD3settings.ini").delete();
	}

	private static void menu() throws InterruptedException {
		assertTrue(Headless.toMenu());
		// Clears whatever dialog the menu opens for a new profile, such as the tutorial offer, so
		// the first click reaches the menu buttons.
		vrs.DialogBox = 0;
	}

	private static void click(int id) {
		vrs.MouseOver = id;
		Bclck.Bclick();
	}

	private static void reach(int status) throws InterruptedException {
		// Screen changes pass through a fade, so the status is polled over frames instead of
		// checked once; 2000 bounds the wait.
		assertTrue("status " + status, Headless.frames(() -> vrs.GameStatus == status, 2000));
	}

	@Test
	public void menuOpensEachScreen() throws InterruptedException {
		menu();
		// deck list, profile, help, settings, credits: there and back through their exit buttons
		int[][] trips = {{5, 52, 9}, {6, 182, 1}, {7, 202, 1}, {9, 192, 3}, {12, 212, 1}};
		for (int[] t : trips) {
			click(t[0]);
			reach(t[1]);
			click(t[2]);
			reach(42);
		}
		// battle setup, exploration, account, and events/trader when the level allows them
		int[][] next = {{1, vrs.BattleSetupSimple ? 130 : 70}, {3, 160}, {10, 700}, {2, 750}, {4, 170}};
		for (int[] n : next) {
			// Below their unlock level, events (2) and trader (4) open a locked dialog instead of
			// leaving the menu; 900 closes it.
			if ((n[0] == 2 && Plr.Level() < Plr.Unlock_events) || (n[0] == 4 && Plr.Level() < Plr.Unlock_trader)) {
				click(n[0]);
				assertEquals(n[0] == 2 ? Dia.MenuEventLocked : Dia.MenuTraderLocked, vrs.DialogBox);
				click(900);
				continue;
			}
			click(n[0]);
			assertEquals(43, vrs.GameStatus);
			assertEquals(n[1], vrs.NextStatus);
			vrs.GameStatus = 42;
		}
		click(8);
		assertEquals(Dia.MenuExit, vrs.DialogBox);
		// Key_up(0) closes the exit prompt, as the next assertion expects.
		Bclck.Key_up(0);
		assertEquals(0, vrs.DialogBox);
		click(30);
		assertEquals(Dia.MenuPatchNotes, vrs.DialogBox);
		// 902 moves the patch notes to page 1; 900 then closes them.
		click(902);
		assertEquals(1, Dia.Ptc_CurrPage);
		click(900);
		assertEquals(0, vrs.DialogBox);
	}

	@Test
	public void settingsApplyWritesTheIni() throws InterruptedException {
		menu();
		click(9);
		reach(192);
		click(14); // sound block 10: 50
		click(25); // music off
		click(47); // effects 1
		click(52); // UI colour 3, waits for APPLY
		// The chosen colour is held as 6 until APPLY (button 1); after APPLY both vrs.UIcol and
		// the file read back give 3.
		assertEquals(6, Setts.SettVals[Setts.UIcolor]);
		click(61); // popup duration +1s
		click(1);
		assertEquals(3, vrs.UIcol);
		// Snapshot taken after APPLY. init followed by ReadSettings reloads everything from the
		// ini, so the array equality proves that every applied value was written, e.g. the popup
		// duration reads back as 35.
		int[] applied = Setts.SettVals.clone();
		Setts.init();
		Setts.ReadSettings();
		assertFalse(vrs.FileSettingsError);
		assertArrayEquals(applied, Setts.SettVals);
		assertEquals(50, Setts.SettVals[Setts.sound]);
		assertEquals(35, Setts.SettVals[Setts.infoPopupDuration]);

		// a value out of its range keeps the default and the file is written again
		FileHandle ini = Gdx.files.external("StudioSaves/HD3/HD3settings.ini");
		// Only the sound line is edited; 250 lies outside its 0-100 range.
		ini.writeString(ini.readString().replace("sound(0-100)=50", "sound(0-100)=250"), false);
		Setts.init();
		Setts.ReadSettings();
		assertTrue(vrs.FileSettingsError);
		// The rejected value falls back to 70 while the valid UIcolor 3 is kept, and ReadSettings
		// writes the file again with 70.
		assertEquals(70, Setts.SettVals[Setts.sound]);
		assertEquals(3, Setts.SettVals[Setts.UIcolor]);
		assertTrue(ini.readString().contains("sound(0-100)=70"));

		// ProcSettings applies the values just read; DEFAULTS then only stages the defaults and
		// EXIT applies them, so UIcol ends at 6.
		Setts.ProcSettings();
		click(2); // DEFAULTS, applied by EXIT
		click(3);
		reach(42);
		assertEquals(6, vrs.UIcol);
	}

	@Test
	public void deckDeleteKeepsTheLastDeck() throws InterruptedException {
		menu();
		click(5);
		reach(52);
		// Deletes decks one at a time through the confirm dialog (4, then 901). After each
		// deletion the count drops by exactly one and ActDeck still points to an active deck.
		while (Plr.DeckCount() > 1) {
			int before = Plr.DeckCount();
			click(4);
			assertEquals(Dia.DeckListConfirmDelete, vrs.DialogBox);
			click(901);
			assertEquals(0, vrs.DialogBox);
			assertEquals(before - 1, Plr.DeckCount());
			assertTrue(Plr.Decks[Plr.ActDeck].Active);
		}
		// With a single deck left, delete shows a warning instead of the confirmation, and nothing
		// is removed.
		click(4);
		assertEquals(Dia.DeckListWarningLastDeck, vrs.DialogBox);
		click(900);
		assertEquals(1, Plr.DeckCount());
		click(9);
		reach(42);
	}

	/**
	 * GenBaseStock with these arguments fills vrs.BaseStock, read here as copies held per card id;
	 * the sum over ids 0..3599 is the total number of cards held.
	 */
	private static int cardsOwned() {
		Plr.GenBaseStock(-1, false, true);
		int n = 0;
		for (int i = 0; i < 3600; i++) n += vrs.BaseStock[i];
		return n;
	}

	@Test
	public void achievementRewardIsGrantedOnce() throws InterruptedException {
		menu();
		// 15 wins against humans, counted from a battle's start and recorded as a game over records
		// them: achievement 0, tier 1
		Stats.ResetActives();
		// Puts the stat at 15 and records it with UpdateStats so the tier becomes claimable;
		// claimed and cards are the counters before the claim.
		Stats.AdjustStat(Stats.stat_WinVsRace, 15);
		Stats.UpdateStats(0, -1);
		int claimed = Msc.RndDecr(Stats.TierRewards[0]), cards = cardsOwned();
		click(6);
		reach(182);
		click(4); // the humans' set
		click(18); // its first achievement
		assertTrue(Prf.ShowRewardBtn);
		// Button 2 claims the reward. RewardError -1 means no error, a popup opens, the tier's
		// reward counter and the card count each rise by 1, and the button is hidden.
		click(2);
		assertEquals(-1, Stats.RewardError);
		assertTrue(Pop.Active);
		assertEquals(claimed + 1, Msc.RndDecr(Stats.TierRewards[0]));
		assertEquals(cards + 1, cardsOwned());
		assertFalse(Prf.ShowRewardBtn);
		click(410); // the popup's CLOSE
		// A second claim with the button hidden gives the reward error dialog and changes neither
		// counter.
		click(2);
		assertEquals(Dia.AchieveRewardError, vrs.DialogBox);
		assertEquals(claimed + 1, Msc.RndDecr(Stats.TierRewards[0]));
		assertEquals(cards + 1, cardsOwned());
		click(900);
		click(1);
		reach(42);
	}
}
