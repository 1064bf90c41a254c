/*
 * Generates an opponent's eight-card deck and a reward card from a seed, with its own Park–Miller
 * stream. The results go into the static DropID and CardIDs, so each call overwrites the previous
 * ones.
 */
package net.torlenix.hd3.cardgen;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.vrs;

/**
 * Blueprint events: the opponent's 8-card deck (Cini gives each card Blueprint 9 and Protected)
 * and the first-victory reward, which is one of those 8 cards. Both depend only on the arguments.
 */
public class BlpFnc {

	public static String DropID = "";
	public static String[] CardIDs = new String[8];

	private static long RndState = 1;

	// slot types: 0 ship, 1 energy structure, 2 other structure, 3 action
	private static final int[] SlotTypes = {0, 0, 0, 0, 0, 1, 2, 3};

	// subtype | race | lvl | seed | eventDrop ( boolean )
	public static void GenBlpDrop(int subtype, int race, int lvl, int seed, boolean event) {
		GenBlpCards(subtype, race, lvl, seed, event);
		// The drop takes the next draw after the eight picks, so it is always one of CardIDs;
		// GenRnd stays below 1, keeping the index in 0..7.
		DropID = CardIDs[(int)Math.floor(GenRnd() * 8)];
	}

	// fills CardIDs with 8 distinct cards of the race; the elite and uncommon share grows with the level
	public static void GenBlpCards(int subtype, int race, int lvl, int seed, boolean event) {
		// The seed is scrambled once, and a product that is not positive is moved back into range,
		// e.g. seed 0 becomes 2147483646.
		RndState = seed * 16807L % 2147483647; if (RndState <= 0) { RndState += 2147483646; }
		int[] list = new int[400];
		boolean[] used = new boolean[400];
		for (int s = 0; s < 8; s++) {
			int rar = 0;
			double rndRar = GenRnd();
			// Example at level 150: draws below 0.1 give rarity 2, below 0.5 rarity 1, and the
			// rest 0; at level 15 the shares are 1 % and 5 %.
			if (rndRar < Math.min(lvl, 150) / 1500.0) { rar = 2; }
			else { if (rndRar < Math.min(lvl, 150) / 300.0) { rar = 1; }}
			int ctr = 0;
			// widen the search until something is found: this rarity, any rarity up to elite, any card of the race
			for (int pass = 0; pass < 3 && ctr == 0; pass++) {
				for (int o = 1; o < 400; o++) {
					Card c = vrs.CardData[race * 400 + o];
					if (c.CardID <= 0 || used[o]) { continue; }
					// Passes 0 and 1 keep the slot's type and allow rarities up to 2; pass 2 takes
					// any unused card of the race. Index 0 of the race is never used.
					if (pass < 2 && (c.Rarity > 2 || SlotType(c.SubType) != SlotTypes[s])) { continue; }
					if (pass == 0 && c.Rarity != rar) { continue; }
					list[ctr] = o; ctr++;
				}
			}
			int crd = 0;
			// used keeps duplicates out of the deck; if nothing is found the slot gets card 0.
			if (ctr > 0) { int o = list[(int)Math.floor(GenRnd() * ctr)]; used[o] = true; crd = race * 400 + o; }
			CardIDs[s] = Msc.RndEncr(crd);
		}
	}

	private static int SlotType(int st) {
		// Subtypes below 400 are type 0, 410..419 type 1, 400..409 and 420..599 type 2, and 600
		// and up type 3.
		if (st < 400) { return 0; }
		if (st >= 410 && st < 420) { return 1; }
		if (st < 600) { return 2; }
		return 3;
	}

	private static double GenRnd() {
		RndState = RndState * 16807 % 2147483647;
		return RndState / 2147483647.0;
	}
}
