/*
 * Runs the deck editor in the headless game. Each test starts on an empty deck, opened as the deck
 * list's CREATE does, with the clipboard kept as an in-memory string. Clicks go through
 * Iedt.CrdBclick after setting vrs.MouseOver. After each test the real clipboard returns and
 * dialogs close.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import net.torlenix.hd3.cardgen.DeckFnc;
import net.torlenix.hd3.cardgen.EdtFnc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.inp.ClipInt;
import net.torlenix.hd3.inp.Iedt;
import net.torlenix.hd3.render.Dia;

/** The deck editor (60) through its input class Iedt and EdtFnc, on a new deck. */
public class EditorTest {

	/**
	 * The game's clipboard, put back after each test.
	 */
	private ClipInt realClip;
	/**
	 * COPY writes this string and IMPORT reads it.
	 */
	private String clip = "";

	@BeforeClass
	public static void start() throws InterruptedException {
		assertTrue(Headless.toMenu());
	}

	@Before
	public void newDeck() throws InterruptedException {
		realClip = vrs.ClipInterface;
		vrs.ClipInterface = new ClipInt() {
			public void PasteIntoClip(String s) { clip = s; }
			public String CopyFromClip() { return clip; }
		};
		// as the deck list's CREATE does
		vrs.EditMode = 2;
		DeckFnc.EditPrep();
		vrs.EditPrevState = 50;
		vrs.DialogBox = 0;
		// The current status's tens plus 3 marks leaving; frames then move on to NextStatus 60,
		// ready at 62.
		vrs.GameStatus = vrs.GameStatus - vrs.GameStatus % 10 + 3;
		vrs.NextStatus = 60;
		vrs.UITimer = 0.0;
		assertTrue(Headless.frames(() -> vrs.GameStatus == 62, 500));
	}

	@After
	public void restore() {
		vrs.ClipInterface = realClip;
		vrs.DialogBox = 0;
		Plr.GenBaseStock(-1, false, true);
	}

	private static void click(int id) {
		vrs.MouseOver = id;
		Iedt.CrdBclick();
	}

	private static int copies(int id) {
		int n = 0;
		for (int c : vrs.EditDeck) if (c == id) n++;
		return n;
	}

	private static int slot(boolean deck, int id) {
		// Deck lookups span the 69 sorted deck entries, stock lookups the first vrs.SortCtr; only
		// active entries count, else the result is -1.
		for (int i = 0; i < (deck ? 69 : vrs.SortCtr); i++)
			if ((deck ? vrs.DeckSrt[i] : vrs.StockSrt[i]).Active && (deck ? vrs.DeckSrt[i] : vrs.StockSrt[i]).CardID == id) return i;
		return -1;
	}

	// owned cards from id 3 on, up to 4 copies each, through the editor's own add, until the deck holds n
	private static void fill(int n) {
		// Cards already in the deck are skipped, so at most min(4, owned) copies go in.
		// EditDeckCtr[3] is the deck total, and both loops stop at n.
		for (int id = 3; id < 3600 && vrs.EditDeckCtr[3] < n; id++)
			if (vrs.BaseStock[id] > 0 && vrs.CardData[id].CardID > 0 && copies(id) == 0)
				for (int k = 0; k < Math.min(4, vrs.BaseStock[id]) && vrs.EditDeckCtr[3] < n; k++) EdtFnc.AddEditCard(id, false);
	}

	@Test
	public void addAndRemoveKeepTheLimits() {
		// Six copies of card 1 and two of card 2 let the copy cap and the owned count each limit
		// one card.
		vrs.BaseStock[1] = 6;
		vrs.BaseStock[2] = 2;
		click(7); // stock faction 0
		// Stock faction 0 must be chosen and the panel rebuilt before slot can find card 1.
		EdtFnc.StockPanel();

		// popup on the stock card, then ADD (most allowed): 4 of 6 owned
		click(1000 + slot(false, 1));
		click(411);
		assertEquals(4, copies(1));
		// A ctrl-click adds straight from the stock; at four copies it is refused with a dialog.
		vrs.CtrlDown = true;
		click(1000 + slot(false, 1));
		vrs.CtrlDown = false;
		assertEquals(Dia.DeckEditCantAddCard, vrs.DialogBox);
		assertEquals(4, copies(1));
		vrs.DialogBox = 0;

		// only 2 owned
		EdtFnc.AddEditCard(2, true);
		assertEquals(2, copies(2));

		// popup on the deck card: REMOVE 1, then REMOVE all
		click(500 + slot(true, 1));
		click(410);
		// REMOVE 1 takes four copies to 3, and REMOVE all takes them to 0.
		assertEquals(3, copies(1));
		click(500 + slot(true, 1));
		click(411);
		assertEquals(0, copies(1));

		// a full deck takes no more
		fill(60);
		EdtFnc.AddEditCard(1, false);
		assertEquals(Dia.DeckEditCantAddCard, vrs.DialogBox);
		assertEquals(60, vrs.EditDeckCtr[3]);
		assertEquals(0, copies(1));
	}

	@Test
	public void saveNeeds40CardsAndStoresTheDeck() {
		int decks = Plr.DeckCount();
		vrs.EditDeckName = "Test deck";
		fill(39);
		// Id 4 is SAVE; at 39 cards validation sets EditSaveValidate to 1 and stores no deck.
		click(4);
		assertEquals(Dia.DeckEditValidateError, vrs.DialogBox);
		assertEquals(1, vrs.EditSaveValidate);
		assertEquals(decks, Plr.DeckCount());

		vrs.DialogBox = 0;
		fill(40);
		click(4);
		assertEquals(Dia.DeckEditSaveSuccess, vrs.DialogBox);
		assertEquals(decks + 1, Plr.DeckCount());

		// written into the save and read back from it
		int[] cards = vrs.EditDeck.clone();
		Arrays.sort(cards);
		// The save string is generated and read back, and the decks rebuilt from it, so the save
		// format is covered too.
		Plr.SaveDataString = Sve.GenerateSaveString();
		Plr.SaveDataValidation();
		Plr.DecksInit();
		int[] read = Plr.Decks[decks].Cards.clone();
		Arrays.sort(read);
		assertEquals("Test deck", Plr.Decks[decks].Name);
		assertArrayEquals(cards, read);
	}

	@Test
	public void deckStringExportsAndImports() {
		fill(45);
		int[] cards = vrs.EditDeck.clone();
		Arrays.sort(cards);

		// deck name bar, then COPY DECKSTRING TO CLIPBOARD
		click(1);
		assertEquals(Dia.DeckEditDeckString, vrs.DialogBox);
		// 903 copies the deck string and 902 imports from the clipboard.
		click(903);
		assertEquals(vrs.EditDeckString, clip);

		// an emptied deck gets the cards back from IMPORT
		Arrays.fill(vrs.EditDeck, 0);
		Dia.PreRndDia(Dia.DeckEditDeckString);
		click(902);
		assertEquals(Dia.DeckEditImportResult, vrs.DialogBox);
		assertEquals(-1, vrs.ImportError);
		int[] back = vrs.EditDeck.clone();
		Arrays.sort(back);
		assertArrayEquals(cards, back);

		// a malformed string changes nothing
		clip = "t0zz";
		Dia.PreRndDia(Dia.DeckEditDeckString);
		click(902);
		assertEquals(1, vrs.ImportError);
		assertEquals("ERROR : Invalid deckstring.", vrs.ImportFeedback);
		back = vrs.EditDeck.clone();
		Arrays.sort(back);
		assertArrayEquals(cards, back);
	}
}
