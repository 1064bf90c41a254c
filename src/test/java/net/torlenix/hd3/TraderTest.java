/*
 * Opens the trader screen (170) once and drives its tabs by button id through Bclck. click clears
 * dialogs and popups first so a refusal dialog from the previous step cannot swallow the next
 * click. tokens sets both balances exactly by adding the difference. copies counts held cards via
 * GenBaseStock so each trade's effect on stock is compared before and after.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import net.torlenix.hd3.cardgen.TdrFnc;
import net.torlenix.hd3.dat.Bsts;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Pop;

/** The trader's four tabs through its clicks in Bclck: what each trade moves and what it refuses. */
public class TraderTest {

	@BeforeClass
	public static void start() throws InterruptedException {
		assertTrue(Headless.toMenu());
		Screens.open(170);
	}

	private static void click(int id) { vrs.DialogBox = 0; Pop.Active = false; vrs.MouseOver = id; Bclck.Bclick(); }

	private static void tokens(int boost, int merc) {
		Plr.ModBoostTokens(boost - Plr.BoostTokens());
		Plr.ModMercTokens(merc - Plr.MercTokens());
	}

	// copies held of the cards of one rarity
	private static int copies(int rarity) {
		Plr.GenBaseStock(-1, false, true);
		int n = 0;
		// Only rows with a CardID are real cards; empty table rows are skipped.
		for (int i = 0; i < 3600; i++) if (vrs.CardData[i].CardID > 0 && vrs.CardData[i].Rarity == rarity) n += vrs.BaseStock[i];
		return n;
	}

	@Test
	public void cardsTabBuysACardOfTheRarity() {
		click(2);
		// 399 is one short of the common price: the refusal leaves the balance unchanged, while
		// from 1000 the purchase takes 400 and leaves 600.
		tokens(399, 0);
		int commons = copies(0);
		click(10);
		assertEquals(Dia.TraderCantAfford, vrs.DialogBox);
		assertEquals(399, Plr.BoostTokens());
		tokens(1000, 0);
		click(10);
		assertEquals(600, Plr.BoostTokens());
		assertEquals(commons + 1, copies(0));
		// RewardData holds the encoded id of the card just bought.
		assertEquals(0, vrs.CardData[Msc.RndDecr(TdrFnc.RewardData)].Rarity);
	}

	@Test
	public void tokenTabsConvertAndBuySurplusCards() {
		click(3); // boost tokens: 10 merc tokens for 30
		tokens(0, 9);
		// 9 merc tokens is one short of the conversion, which is refused; 10 converts to 30 boost
		// tokens and leaves 0.
		click(12);
		assertEquals(Dia.TraderCantAfford, vrs.DialogBox);
		tokens(0, 10);
		click(12);
		assertEquals(30, Plr.BoostTokens());
		assertEquals(0, Plr.MercTokens());
		click(4); // merc tokens: 60 boost tokens for 10
		tokens(59, 0);
		click(12);
		assertEquals(Dia.TraderCantAfford, vrs.DialogBox);
		tokens(60, 0);
		click(12);
		assertEquals(10, Plr.MercTokens());
		// a fifth copy of a common card is sold for 50 merc tokens
		int id = 1;
		while (vrs.CardData[id].CardID < 1 || vrs.CardData[id].Rarity != 0) id++;
		while (Plr.CardCopyCount(id) < 5) Plr.SingleCardModify(id, true);
		int commons = copies(0);
		click(3);
		click(4);
		click(10);
		// Selling the fifth copy of a common card adds 50 to the 10 merc tokens already held and
		// removes one common.
		assertEquals(60, Plr.MercTokens());
		assertEquals(commons - 1, copies(0));
	}

	@Test
	public void offerArrivesAfterThreeWinsIsBoughtAndExpires() {
		// Clears the offers, then three more wins let CheckOfferStatus give the first slot a card
		// offer. In TraderDataString, characters 4-6 hold the slot states ("100" means the first
		// slot offers a card), 8-9 and 10-11 the boost and merc costs, and 12-13 the card id.
		Plr.SaveOffersData("0000000");
		int wins = Msc.RndDecr(Stats.StatVals[Stats.stat_SingleDuelWins]);
		Stats.StatVals[Stats.stat_SingleDuelWins] = Msc.RndEncr(wins + 3);
		TdrFnc.CheckOfferStatus(); // the first slot gets a card offer, 9 wins to live
		String dat = Plr.TraderDataString();
		assertEquals("100", dat.substring(4, 7));
		int card = Msc.FixDecr(dat.substring(12, 14)), bcost = Msc.FixDecr(dat.substring(8, 10)), mcost = Msc.FixDecr(dat.substring(10, 12));
		click(5);
		// One merc token short is refused; the exact costs buy the card, leave both balances at 0
		// and empty the slot again.
		tokens(bcost, mcost - 1);
		click(10);
		assertEquals(Dia.TraderCantAfford, vrs.DialogBox);
		tokens(bcost, mcost);
		int held = Plr.CardCopyCount(card);
		click(10);
		assertEquals(held + 1, Plr.CardCopyCount(card));
		assertEquals(0, Plr.BoostTokens() + Plr.MercTokens());
		assertEquals("000", Plr.TraderDataString().substring(4, 7));
		// an offer nobody takes is gone after 9 more counted wins
		Stats.StatVals[Stats.stat_SingleDuelWins] = Msc.RndEncr(wins + 6);
		TdrFnc.CheckOfferStatus();
		for (int i = 0; i < 8; i++) TdrFnc.CheckOfferStatus();
		assertEquals("020", Plr.TraderDataString().substring(4, 7));
		TdrFnc.CheckOfferStatus();
		assertEquals("000", Plr.TraderDataString().substring(4, 7));
		// Restores the win stat for the other tests.
		Stats.StatVals[Stats.stat_SingleDuelWins] = Msc.RndEncr(wins);
	}

	// a boost offer is priced by the boost that it holds, the best of the five generated
	@Test
	public void boostOfferIsPricedByItsBoost() {
		for (int n = 0; n < 20; n++) {
			String offer = TdrFnc.GenerateOffer(2);
			Bsts boost = new Bsts();
			boost.DatStr = offer.substring(4);
			boost.DataToBoost();
			// The price is recomputed from the boost: (floor(score × 0.05) + 1) × 30, at least 40.
			// For example, score 100 gives 6 × 30 = 180, and the offer's boost cost plus 3 × merc
			// cost must equal 75% of that, 135.
			int price = Math.max(40, ((int) Math.floor(Msc.RndDecr(boost.Score) * 0.05) + 1) * 30);
			assertEquals(Math.round(price * 0.75), Msc.FixDecr(offer.substring(0, 2)) + 3 * Msc.FixDecr(offer.substring(2, 4)));
		}
	}
}
