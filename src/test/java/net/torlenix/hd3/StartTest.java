/*
 * Checks that loading reaches the menu and that the menu reads the pointer from Gdx.input. Each
 * test swaps Gdx.input for a Mockito mock and restores the real one afterwards. over places the
 * mocked pointer inside a menu entry using Ldr.MenuEntries, and one Headless.game.render call
 * makes the game read it.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import net.torlenix.hd3.render.Ldr;

/** The game started through Main loads to its main menu, which answers the pointer. */
public class StartTest {

	private Input real, in;

	@Before
	public void menu() throws InterruptedException {
		assertTrue(Headless.toMenu());
		vrs.DialogBox = 0; // the tutorial offer of a new profile
		real = Gdx.input; in = mock(Input.class); Gdx.input = in;
	}

	@After
	public void restore() {
		Gdx.input = real;
		// Puts a fading menu (43) back to 42 so one click test does not leave the transition
		// running for the next.
		if (vrs.GameStatus == 43) vrs.GameStatus = 42;
	}

	// the pointer, in window pixels (the window is 1600x1000), inside menu entry n
	private void over(int n) {
		// MenuEntries holds 3 values per entry, the first two x and y; entry 3 reads indices 6 and
		// 7, offset 10 and 20 pixels into the entry.
		when(in.getX()).thenReturn(Ldr.MenuEntries[(n - 1) * 3] + 10);
		when(in.getY()).thenReturn(Ldr.MenuEntries[(n - 1) * 3 + 1] + 20);
	}

	@Test
	public void loadsToMenuAndHovers() {
		assertEquals(vrs.MaxLoadStatus, vrs.LoadStatus);
		over(3);
		Headless.game.render();
		assertEquals(3, vrs.MouseOver);
	}

	@Test
	public void clickIsReleaseOverThePressedEntry() {
		// pressed over help (7), released away from it: nothing
		over(7); when(in.isTouched()).thenReturn(true);
		Headless.game.render();
		// The release happens at x 5, outside the entry, so the status stays 42.
		when(in.getX()).thenReturn(5); when(in.isTouched()).thenReturn(false);
		Headless.game.render();
		assertEquals(42, vrs.GameStatus);
		// pressed and released over it within one frame: the menu fades out towards help
		over(7); when(in.justTouched()).thenReturn(true);
		Headless.game.render();
		assertEquals(43, vrs.GameStatus);
		assertEquals(200, vrs.NextStatus);
	}
}
