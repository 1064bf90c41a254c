/*
 * Drives the game's mercenary, boost and battle screens headlessly and checks token balances,
 * saved strings, generator output and game status after simulated clicks. A simulated click sets
 * the hovered control id in vrs.MouseOver and then calls a screen's Bclick handler. Every test
 * shares the static game state that start prepares once. Each screen test calls Screens.open
 * before its first click. Tests that change boosts clear the slots they used before returning.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import net.torlenix.hd3.cardgen.BstFnc;
import net.torlenix.hd3.cardgen.BtlFnc;
import net.torlenix.hd3.cardgen.CustomGen;
import net.torlenix.hd3.cardgen.MrcCrd;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.inp.Ibst;
import net.torlenix.hd3.inp.Ibtl;
import net.torlenix.hd3.inp.Imrc;
import net.torlenix.hd3.inp.Iopn;
import net.torlenix.hd3.render.Bst;
import net.torlenix.hd3.render.Btl;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Mrc;
import net.torlenix.hd3.render.Pop;

/** Mercenaries and boosts: their screens' own clicks, the generators, and a duel against a mercenary boss. */
public class MercBoostTest {

	@BeforeClass
	public static void start() throws InterruptedException {
		assertTrue(Headless.toMenu());
		// Every test starts with DialogBox at 0.
		vrs.DialogBox = 0;
	}

	/**
	 * Runs the handler on the calling thread right after setting the id it is expected to read
	 * from vrs.MouseOver.
	 */
	private static void click(int id, Runnable handler) {
		vrs.MouseOver = id;
		handler.run();
	}

	/**
	 * Decodes the mercenary id stored at a screen slot; the dismissal check later expects 0 for an
	 * emptied slot.
	 */
	private static int slotId(int slot) {
		return Msc.RndDecr(Mrc.MercIDs[slot]);
	}

	@Test
	public void hiringSpendsTokensDismissingRefundsExitSaves() throws InterruptedException {
		Plr.SaveMercCards("");
		// Sets the balance to exactly 500 by adding the difference, so a balance of 120 gets 380
		// added.
		Plr.ModMercTokens(500 - Plr.MercTokens());
		Mrc.ScreenReturnStatus = 40;
		Screens.open(140);
		Mrc.CreateSelectedRace = 2;
		click(1, Imrc::Bclick);
		click(101, Imrc::Bclick);					// common tier
		assertEquals(500 - 60, Plr.MercTokens());
		int first = slotId(0);
		assertEquals(3, vrs.MercData[first].MajRace);
		assertEquals(0, vrs.MercData[first].Rarity);
		assertEquals(Pop.SrcMercCreate, Pop.SrcType);
		click(103, Imrc::Bclick);					// elite tier
		// A common hire costs 60 and an elite hire 120, so 320 tokens remain.
		assertEquals(500 - 60 - 120, Plr.MercTokens());
		int second = slotId(1);
		assertTrue(second > 0);
		click(100, Imrc::Bclick);

		// the first one's popup, MODIFY, dismiss: refunded by the popup's price
		click(10, Imrc::Bclick);
		click(412, Imrc::Bclick);
		// Reads the refund from the popup's price after MODIFY is clicked and before the dismiss
		// click.
		int refund = Msc.RndDecr(Mrc.ModifyCosts[1]);
		assertTrue(refund > 0);
		click(211, Imrc::Bclick);
		// Works out to 320 + refund.
		assertEquals(500 - 180 + refund, Plr.MercTokens());
		assertEquals(0, slotId(0));

		// EXIT keeps the one left
		click(2, Imrc::Bclick);
		Plr.GenMercCards();
		// After dismissal one mercenary is left, encoded in six characters with its id in the
		// first two.
		assertEquals(6, Plr.MercCards_PUB.length());
		assertEquals(second, Msc.FixDecr(Plr.MercCards_PUB.substring(0, 2)));
		assertTrue(Headless.frames(() -> vrs.GameStatus == 42, 500));
	}

	@Test
	public void generatorsRepeatForTheSameSeed() {
		String m = MrcCrd.MercGen(-1, 2, 4, 777);
		assertEquals(6, m.length());
		// Calling again with the same seed, 777, must give the same string.
		assertEquals(m, MrcCrd.MercGen(-1, 2, 4, 777));
		assertEquals(5, vrs.MercData[Msc.RndDecr(m.substring(0, 2))].MajRace);

		int role = CustomGen.BSTgen(4, 12345);
		String ab = CustomGen.ccgCard.AbilStr;
		int spr = CustomGen.ccgCard.Sprite;
		assertEquals(role, CustomGen.BSTgen(4, 12345));
		assertEquals(ab, CustomGen.ccgCard.AbilStr);
		assertEquals(spr, CustomGen.ccgCard.Sprite);
		// The expression yields 0 unless the generated boost carries ability 2799.
		assertEquals(2799, CustomGen.ccgCard.HasAbilID(2799) >= 0 ? 2799 : 0);

		// R1 and R2 are set once so that both CCgen calls see the same inputs.
		CustomGen.R1 = 1; CustomGen.R2 = 2;
		CustomGen.CCgen(0, 405, 120, 4242);
		String att = CustomGen.ccgCard.Attack, def = CustomGen.ccgCard.Defense, abs = CustomGen.ccgCard.AbilStr;
		CustomGen.CCgen(0, 405, 120, 4242);
		assertEquals(att, CustomGen.ccgCard.Attack);
		assertEquals(def, CustomGen.ccgCard.Defense);
		assertEquals(abs, CustomGen.ccgCard.AbilStr);
		assertEquals(405, CustomGen.ccgCard.CardID);

		// every boost BSTgen makes can have its effect rerolled (BstFnc.GenAbil throws for a
		// trigger it has no effects for)
		Plr.Boosts[0].Clear();
		// Tries 59 seeds (7919, 15838, and so on).
		for (int s = 1; s < 60; s++) {
			Plr.Boosts[0].role = CustomGen.BSTgen(4, s * 7919);
			Plr.Boosts[0].CrdObj.CopyFromCard(CustomGen.ccgCard);
			Plr.Boosts[0].Score = Msc.RndEncr(BstFnc.BoostScore_V2(CustomGen.ccgCard.AbilStr));
			Plr.Boosts[0].Modifs = Msc.RndEncr(0);
			Plr.Boosts[0].seed = s;
			Pop.SrcID = 0;
			BstFnc.PrepModify();
			// The balance is reset to 100000 on each pass, so the check below shows that this
			// reroll charged tokens.
			Plr.ModBoostTokens(100000 - Plr.BoostTokens());
			// Chooses the argument from the option PrepModify put in ModifyOptions[1].
			int roll = Bst.ModifyOptions[1] == 2 ? 1 : 2;
			BstFnc.ModifyBoost(roll);
			assertTrue(Plr.BoostTokens() < 100000);
		}
		Plr.Boosts[0].Clear();
	}

	@Test
	public void boostOverTheScoreCapIsRefusedOnExit() throws InterruptedException {
		Bst.ScreenReturnStatus = 40;
		Screens.open(120);
		// With all three active slots empty, the equip click puts boost 5 into slot 0.
		for (int p = 0; p < 3; p++) Plr.ActBsts[p] = -1;
		Plr.Boosts[5].Clear();
		Plr.Boosts[5].Active = true;
		Plr.Boosts[5].role = CustomGen.BSTgen(4, 999);
		Plr.Boosts[5].CrdObj.CopyFromCard(CustomGen.ccgCard);
		// One point over the cap forces the refusal.
		Plr.Boosts[5].Score = Msc.RndEncr(Plr.MaxBoostScore() + 1);
		Plr.Boosts[5].Modifs = Msc.RndEncr(0);
		vrs.CtrlDown = true;
		click(25, Ibst::Bclick);					// ctrl-click equips boost 5
		vrs.CtrlDown = false;
		assertEquals(5, Plr.ActBsts[0]);
		click(2, Ibst::Bclick);
		assertEquals(Dia.BoostScoreError, vrs.DialogBox);
		// A refused exit leaves status 122; once the boost is off, status 123 follows.
		assertEquals(122, vrs.GameStatus);
		click(900, Ibst::Bclick);
		vrs.CtrlDown = true;
		click(10, Ibst::Bclick);					// ctrl-click takes it off again
		vrs.CtrlDown = false;
		click(2, Ibst::Bclick);
		assertEquals(123, vrs.GameStatus);
		Plr.Boosts[5].Clear();
		Plr.FullBoostDataString(false);
		assertTrue(Headless.frames(() -> vrs.GameStatus == 42, 500));
	}

	@Test
	public void bossLevelWrittenAfterAWinReadsBackTheSame() {
		// as CmbFnc stores a win at level 69 against a boss that allowed up to 69
		Plr.GenMercBossLevels();
		// Integer division gives 69 / 3 + 2 = 23 + 2 = 25, stored encoded for boss 1.
		Plr.MercBossLvls[1] = Msc.RndEncr(69 / 3 + 2);
		Plr.FullMercBossData();
		int written = Plr.MaxMercBossLevel();
		Plr.GenMercBossLevels();
		// Regenerating from the saved data must give back the same maximum.
		assertEquals(Plr.MaxMercBossLevel(), written);
		assertTrue(written >= 69);
	}

	@Test
	public void mercenaryDuelAgainstABossRunsToItsEnd() throws InterruptedException {
		Btl.EventMode = false;
		vrs.BattleSetupSimple = false;
		BtlFnc.Init();
		Screens.open(70);
		Btl.GameMode = Btl.GM_MercBoss;
		Btl.PlrDeckType = 1;
		Btl.Merc_currRace = 0;
		Btl.Merc_currBoss = 1;					// a boss with MrcBss's own data
		Btl.Merc_currLvl = 30;
		vrs.AutoTestMode = true;
		// The finally block turns AutoTestMode off even when an assertion fails, so later tests
		// never run with it on.
		try {
			click(6, Ibtl::Bclick);				// PLAY
			assertTrue(Headless.frames(() -> vrs.GameStatus == 82, 500));
			// Slot 68 of the opponent's deck holds the boss card, whose CardID matches
			// Merc_currBoss.
			assertTrue(vrs.Plrs[1].DeckMaster[68].MercBoss);
			assertEquals(1, vrs.Plrs[1].DeckMaster[68].CardID);
			click(2, Iopn::Bclick);
			assertTrue(Headless.frames(() -> vrs.GameStatus == 92, 500));
			// The delays are zeroed only once status 92 is reached, so the AI's turns can finish
			// within the 60000-frame wait.
			Cups.DelayDuration = 0; Cups.AIDelay = 0; Cups.AIStepDelay = 0; Cups.CombatAnimModif = 0.01;
			assertTrue(Headless.frames(() -> vrs.GameStatus == 102, 60000));
		} finally {
			vrs.AutoTestMode = false;
		}
		assertTrue(vrs.GameRound > 1);
		int won = Msc.RndDecr(vrs.Plrs[0].Gover), lost = Msc.RndDecr(vrs.Plrs[1].Gover);
		// The winner's Gover decodes to 100, so the check holds whichever side won.
		assertEquals(100, Math.max(won, lost));
		// a victory pays a mercenary or mercenary tokens
		if (won == 100) assertTrue(Msc.RndDecr(net.torlenix.hd3.render.Gvr.GoverDrops[2].substring(0, 2)) > 0
				|| Msc.RndDecr(net.torlenix.hd3.render.Gvr.GoverDrops[4]) > 0);
	}
}
