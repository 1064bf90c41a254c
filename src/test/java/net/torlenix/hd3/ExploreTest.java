/*
 * Two exploration checks in the headless game. The first starts a duel from the area screen at 160
 * and brings it to combat. It ends the duel by marking the opponent dead and reads back the stored
 * progress and reward. The second runs the gate duel's opponent setup on prepared encoded data and
 * passes if it returns within the timeout.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.torlenix.hd3.cardgen.Cini;
import net.torlenix.hd3.cardgen.CmbFnc;
import net.torlenix.hd3.cardgen.XprFnc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.inp.Iopn;
import net.torlenix.hd3.render.Btl;
import net.torlenix.hd3.render.Xpr;

/** An exploration duel started from the opponent's BATTLE button and won: the area records it. */
public class ExploreTest {

	private static void click(int id) { vrs.MouseOver = id; Bclck.Bclick(); }

	@Test
	public void wonDuelMarksTheOpponentAndGrantsItsReward() throws InterruptedException {
		assertTrue(Headless.toMenu());
		// Progress for race 0 starts with no opponent defeated.
		Plr.UpdateExploreData(0, "000000000000000000000000000000000000000000000");
		Xpr.SubScreen = 0;
		Screens.open(160);
		click(20); // the first area of the first race
		click(11); // its second opponent
		click(2); // BATTLE
		assertEquals(Btl.GM_ExplorationNorm, Cini.GameMode);
		assertTrue(Headless.frames(() -> vrs.GameStatus == 82, 1000));
		vrs.MouseOver = 2; // PLAY
		Iopn.Bclick();
		assertTrue(Headless.frames(() -> vrs.GameStatus == 92, 1000));
		// A dead opponent and GlobalGoCheck end the duel as won without playing it.
		vrs.Plrs[1].Alive = false;
		CmbFnc.GlobalGoCheck();
		// opponent 1 is bit 2 of the area's progress; a regular opponent of a first area gives an uncommon
		String dat = Plr.GetExploreData();
		assertEquals("2001", dat.substring(0, 3) + dat.charAt(3));
		Screens.open(160);
		assertTrue(XprFnc.RegularOppDefeated(0, 1));
		assertEquals(1, Msc.RndDecr(Xpr.Rewards[0]));
	}

	// the gate duel's opponent setup: base bonuses (0-5) of defeated opponents add no mercenaries,
	// and a random key roll (9) adds no starter card
	@Test(timeout = 60000)
	public void gateDuelSetupEnds() throws InterruptedException {
		assertTrue(Headless.toMenu());
		int mode = Cini.GameMode;
		try {
			Cini.GameMode = Btl.GM_ExplorationGate;
			Xpr.OppID = 6;
			Xpr.GateSeed = Msc.RndEncr(3705);
			// Mask 1 + 4 + 16 = 21 marks opponents 0, 2 and 4 as defeated.
			Xpr.GateDefeatedOpps = Msc.RndEncr(1 + 4 + 16);
			for (int i = 0; i < 6; i++) Xpr.GateOppBonus[i] = Msc.RndEncr(3); // retaliation
			for (int i = 0; i < 9; i++) Xpr.GateKeyRolls[i] = Msc.RndEncr(9);
			for (int i = 0; i < 7; i++) { Xpr.GateOppIDs[i] = Msc.RndEncr(6); Xpr.GateOppRaces[i] = Msc.RndEncr(11); }
			XprFnc.CardStatBoostsAI();
			XprFnc.AddAutoPlaceCards(1);
		} finally {
			// GameMode is static and shared, so later tests get it back.
			Cini.GameMode = mode;
		}
	}
}
