/*
 * Plays whole battles in the headless game. Each test opens a screen, sets vrs.MouseOver, calls
 * that screen's click handler and renders until a status is reached. The game boots once per run
 * and its static state carries over. So each test sets what it needs, and the setup tests end at
 * the menu.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;

import net.torlenix.hd3.abl.Acti;
import net.torlenix.hd3.abl.Auto;
import net.torlenix.hd3.cardgen.BtlFnc;
import net.torlenix.hd3.cardgen.CmbFnc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.PlrObj;
import net.torlenix.hd3.inp.Ibtl;
import net.torlenix.hd3.inp.Icom;
import net.torlenix.hd3.inp.Iopn;
import net.torlenix.hd3.render.Btl;
import net.torlenix.hd3.render.Dia;

/** Battles set up through the setup screens' own clicks and played through the combat loop (Cups). */
public class BattleTest {

	@BeforeClass
	public static void start() throws InterruptedException {
		assertTrue(Headless.toMenu());
		// A dialog still open would take the first clicks.
		vrs.DialogBox = 0;
	}

	private static void click(int id, Runnable handler) {
		// The handlers act on vrs.MouseOver alone, so setting it before the call makes a click.
		vrs.MouseOver = id;
		handler.run();
	}

	// simple setup with a generated deck, PLAY, then PLAY on the opening hand: the combat screen runs
	private static void duel() throws InterruptedException {
		Btl.EventMode = false;
		vrs.BattleSetupSimple = true;
		BtlFnc.Init();
		Screens.open(130);
		click(31, Bclck::Bclick);
		click(3, Bclck::Bclick);
		// PLAY on the simple setup leads to 82, where Iopn's PLAY moves on to combat at 92.
		assertTrue(Headless.frames(() -> vrs.GameStatus == 82, 500));
		click(2, Iopn::Bclick);
		assertTrue(Headless.frames(() -> vrs.GameStatus == 92, 500));
		// the game's timers, shortened
		Cups.DelayDuration = 0; Cups.AIDelay = 0; Cups.AIStepDelay = 0; Cups.CombatAnimModif = 0.01;
	}

	// the pro battle setup on its overview
	private static void proSetup() throws InterruptedException {
		Btl.EventMode = false;
		vrs.BattleSetupSimple = false;
		BtlFnc.Init();
		// -1 is the overview, where id 9 is the simple mode button.
		Btl.SubScreen = -1;
		Screens.open(70);
	}

	private static int result(int plr) {
		// Gover is kept encoded; after a finished game the tests expect 100 for the winner and 0
		// for the loser.
		return Msc.RndDecr(vrs.Plrs[plr].Gover);
	}

	@Test
	public void aiAgainstAiPlaysToAWinner() throws InterruptedException {
		// Auto-test mode makes both players AI, and the finally switches it off even if the duel
		// fails.
		vrs.AutoTestMode = true;
		try {
			duel();
			assertTrue(vrs.Plrs[0].AI && vrs.Plrs[1].AI);
			assertTrue(Headless.frames(() -> vrs.GameStatus == 102, 60000));
		} finally {
			vrs.AutoTestMode = false;
		}
		assertTrue(vrs.GameRound > 1);
		assertEquals(100, Math.max(result(0), result(1)));
		assertEquals(0, Math.min(result(0), result(1)));
	}

	@Test
	public void forfeitIsADefeat() throws InterruptedException {
		duel();
		click(15, Icom::Bclick);
		// Id 15 asks for confirmation, and 901, the dialog's second button, forfeits.
		assertEquals(Dia.CombatExitConfirm, vrs.DialogBox);
		click(901, Icom::Bclick);
		assertTrue(Headless.frames(() -> vrs.ComPhase == 22, 20000));
		assertEquals(0, result(0));
		assertEquals(100, result(1));
	}

	@Test
	public void presetSavedAndLoadedGivesTheSameSetup() throws InterruptedException {
		proSetup();
		Btl.GameMode = Btl.GM_SingleDuel; Btl.Single_cardset = 2; Btl.DefaultMode = false;
		Btl.PlrDeckType = 1; Btl.PlrGenDeckID = 47; Btl.PlrGenTactic = 3;
		// Levels are stored encoded, so 77 goes in through Msc.RndEncr.
		Btl.OppDeckIDs[0] = 25; Btl.OppDeckLvls[0] = Msc.RndEncr(77);
		Btl.Envs = new int[] {3, 1, 0}; Btl.EnvVals = new int[] {0, 4, 0};
		click(7, Ibtl::Bclick);		// PRESET
		click(9 + 5, Ibtl::Bclick);	// slot 6
		click(7, Ibtl::Bclick);		// SAVE
		// PresetError holds 10 after this save and 0 after a clean load.
		assertEquals(10, BtlFnc.PresetError);
		click(900, Ibtl::Bclick);
		click(8, Ibtl::Bclick);		// CLOSE
		// EXIT goes through GoTo, which writes the pending preset data before reaching the menu at
		// 42.
		click(8, Ibtl::Bclick);		// EXIT writes the presets into the save
		assertTrue(Headless.frames(() -> vrs.GameStatus == 42, 500));

		// a new visit reads the presets back from the save; preset 1 resets the setup, slot 6 loads
		BtlFnc.Init();
		Screens.open(70);
		click(7, Ibtl::Bclick);
		// Slot 1 sets environment 0 first, so the values checked below can only come from slot 6.
		click(9, Ibtl::Bclick);
		click(6, Ibtl::Bclick);
		click(900, Ibtl::Bclick);
		assertEquals(0, Btl.Envs[0]);
		click(9 + 5, Ibtl::Bclick);
		click(6, Ibtl::Bclick);
		assertEquals(0, BtlFnc.PresetError);
		assertEquals(Btl.GM_SingleDuel, Btl.GameMode);
		assertEquals(2, Btl.Single_cardset);
		assertEquals(false, Btl.DefaultMode);
		assertEquals(1, Btl.PlrDeckType);
		assertEquals(47, Btl.PlrGenDeckID);
		assertEquals(3, Btl.PlrGenTactic);
		assertEquals(25, Btl.OppDeckIDs[0]);
		assertEquals(77, Msc.RndDecr(Btl.OppDeckLvls[0]));
		assertEquals(3, Btl.Envs[0]); assertEquals(1, Btl.Envs[1]); assertEquals(4, Btl.EnvVals[1]);
		Screens.open(40);
	}

	// abilities and hand upkeep that move cards lose none and write none twice
	@Test
	public void movedCardsStayOnce() throws InterruptedException {
		duel();
		PlrObj p = vrs.Plrs[0];
		// looking at the top three cards of a three-card deck and taking the top one
		int[] deck = {p.Deck[0], p.Deck[1], p.Deck[2]};
		// With the counter cut to 3, a lost or doubled card shows in the first three deck entries.
		p.SetDeckCtr(3);
		Acti.ActiABs(0, deck[0], 5, 0, 2016, 3);
		assertArrayEquals(deck, Arrays.copyOf(p.Deck, 3));
		// a ship spawned beside the only ship, with no structure in play
		Arrays.fill(p.Ships, -1);
		Arrays.fill(p.Structs, -1);
		p.Ships[0] = deck[0];
		p.DeckMaster[deck[0]].CombatInit();
		// The counters match the cleared arrays: one ship, no structure.
		p.SetShipCtr(1);
		p.SetStructCtr(0);
		Auto.AutoABs(0, deck[0], 5, 1262, 28);
		assertEquals(2, p.ShipCtr());
		// an AI hand with two gaps side by side
		vrs.Plrs[1].Hand = new int[] {-1, -1, 5, -1, 6, -1, -1, -1, -1};
		CmbFnc.HandReOrderAi(1);
		assertArrayEquals(new int[] {5, 6, -1, -1, -1, -1, -1, -1, -1}, vrs.Plrs[1].Hand);
	}

	@Test
	public void proSetupWithoutADeckShowsItsOverview() throws InterruptedException {
		proSetup();
		int deck = Plr.ActDeck;
		// -1 means no active deck; the finally puts the real one back for later tests.
		Plr.ActDeck = -1;
		try {
			click(7, Ibtl::Bclick);		// PRESET
			click(9, Ibtl::Bclick);		// slot 1
			click(6, Ibtl::Bclick);		// LOAD
			click(900, Ibtl::Bclick);
			click(8, Ibtl::Bclick);		// CLOSE
			// Closing the panel rebuilds the info text, which must name the missing deck.
			assertTrue(Btl.InfoText.contains("self made deck (no deck)"));
		} finally {
			Plr.ActDeck = deck;
		}
		Screens.open(40);
	}
}
