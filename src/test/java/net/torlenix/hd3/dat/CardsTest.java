/*
 * Checks that card ids used throughout the game exist in both vrs.CardData and vrs.MercData with
 * the card type their callers expect, then generates decks from those tables. It builds each
 * tactical commander's deck and a battle deck for every race pair, and checks the unpredictable
 * opening draws. is asserts the id in both tables and, for types above 0, CrdType; energy also
 * requires SubType / 10 to be 41.
 */
package net.torlenix.hd3.dat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import net.torlenix.hd3.Headless;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.cardgen.DeckGen;
import net.torlenix.hd3.cardgen.TctFnc;
import net.torlenix.hd3.render.Xpr;

/** The card tables as the loader fills them (CrdDat), read the way the game's callers read them. */
public class CardsTest {

	@BeforeClass
	public static void load() throws InterruptedException {
		assertTrue(Headless.toMenu());
	}

	/**
	 * Type 0 skips the type check, for lists of mixed types.
	 */
	private static void is(int type, int... ids) {
		for (int id : ids) {
			assertEquals("card " + id, id, vrs.CardData[id].CardID);
			assertEquals("merc " + id, id, vrs.MercData[id].CardID);
			if (type > 0) assertEquals("type of " + id, type, vrs.CardData[id].CrdType);
		}
	}

	private static void energy(int... ids) {
		is(2, ids);
		// Integer division: SubType 410 to 419 all pass.
		for (int id : ids) assertEquals("energy " + id, 41, vrs.CardData[id].SubType / 10);
	}

	@Test
	public void namedIdsExistWithTheTypeTheirCallersNeed() {
		is(1, 28, 426, 826, 1228, 1624, 2030, 2429, 2826, 3218); // spawners, 3218 the default flagship
		assertTrue(vrs.CardData[3218].Rarity < 3);
		is(1, 1, 2, 3, 5, 2001, 2004, 2006, 2014, 2019); // the tutorial's ships
		energy(200, 201, 202, 203, 2200, 2201);
		is(2, 206);
		is(3, 300, 304, 308, 2304);
		is(0, 4, 6, 8, 10, 11, 14, 22, 27, 312, 404, 406, 410, 417, 424, 808, 2013); // story cards
		is(0, 11, 410, 808, 1210, 1609, 2011, 2411, 2824, 3212, 424, 824, 1226, 2427); // stats rewards
		is(1, Xpr.OppCids);
		is(1, 1, 2, 411, 416, 801, 817, 1203, 1213, 1605, 1623, 2006, 2007, 2405, 2407, 2813, 2814, 3213); // merc bosses
		energy(208, 611, 1005, 1409, 1815, 2212, 2609, 3013, 3500, 3501, 3502, 3503, 3504, 3505, 3506, 3507, 3508, 3516);
		is(0, 1004, 1104, 2301);
		// r × 400 + 200..202, e.g. r = 2 gives 1000, 1001 and 1002.
		for (int r = 0; r < 9; r++) energy(r * 400 + 200, r * 400 + 201, r * 400 + 202); // boss decks' engines
		energy(3013, 3404);

		// the default stock and decks of a new save
		Plr.SaveProcError = 0;
		Plr.GenBaseStock(-1, true, true);
		assertEquals(0, Plr.SaveProcError);

		// every tactical commander's deck: ids the table lacks would be empty slots
		for (int r = 0; r < 9; r++) {
			// Walks each race's commanders with OppScrolling from the initial selection until it
			// wraps back. Each deck must have at least 43 ids packed at the front of TmpDeck and
			// only zeros after them.
			int first = TctFnc.InitialOppSelection(r), opp = first;
			do {
				TctFnc.DeckGen(r, opp);
				int n = 0;
				while (n < 60 && vrs.TmpDeck[n] > 0) n++;
				for (int i = n; i < 60; i++) assertEquals(0, vrs.TmpDeck[i]);
				assertTrue("commander " + opp, n >= 43);
				opp = TctFnc.OppScrolling(r, opp, false);
			} while (opp != first);
		}
	}

	@Test(timeout = 120000)
	public void aBattleDeckForEveryRacePair() {
		for (int rc = 0; rc <= 88; rc++) {
			// Race codes whose last digit is 9 are skipped.
			if (rc % 10 == 9) continue;
			// a generated deck, as Cini.PlrPrep asks for it (88: both races random, "ultimate")
			while (DeckGen.GenDeck(rc, 2 * rc, 4) != 0)
				;
			// GenDeck is retried until it returns 0; the deck is then in vrs.TmpDeck, with every
			// nonzero id a real card and at least 40 of them.
			int n = 0;
			for (int id : vrs.TmpDeck) if (id > 0) { assertEquals(id, vrs.CardData[id].CardID); n++; }
			assertTrue(n >= 40);
			// unpredictable mode: the opening draws are a ship, an energy structure and an action
			vrs.Plrs[1].DeckCustom = -1;
			DeckGen.UnpredictablePool(1, rc);
			DeckGen.UnpredictableDraws(1, rc, 7, 0);
			for (int k = 0; k < 3; k++) assertEquals(k + 1, vrs.Plrs[1].DeckMaster[vrs.Plrs[1].Deck[k]].CrdType);
		}
	}
}
