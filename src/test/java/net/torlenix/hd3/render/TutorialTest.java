/*
 * Scripts clicks on the headless game by swapping Gdx.input for a mock whose pointer and touch
 * state come from the static fields below, so each render sees whatever they hold. The test opens
 * the tutorial from the menu, steps it forward through every phase, then back once and forward
 * again, and exits. Finally it checks the profile's tutorial progress.
 */
package net.torlenix.hd3.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import net.torlenix.hd3.Headless;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.InpElem;
import net.torlenix.hd3.dat.Plr;

/** The tutorial offered on the menu, clicked through from its first phase to its last and back. */
public class TutorialTest {

	/**
	 * Read by the mock's answers at each query, so setting them between renders moves or presses
	 * the pointer.
	 */
	private static int px, py;
	private static boolean down;

	// a press and a release over the same spot, a frame each, as Upds reads the pointer
	private static void click(int x, int y) throws InterruptedException {
		px = x; py = y;
		down = true; Headless.game.render();
		down = false; Headless.game.render();
		Headless.game.render();
	}

	private static void click(InpElem e) throws InterruptedException {
		// Clicking the centre of the element's mouse-over box, for example Mx 100 and Mw 40 gives
		// x 120, fails here first if the element is inactive.
		assertTrue(e.Active && e.HasMO);
		click(e.Mx + e.Mw / 2, e.My + e.Mh / 2);
	}

	@Test
	public void yesWalksEveryPhaseAndBackToTheMenu() throws InterruptedException {
		assertTrue(Headless.toMenu());
		Plr.InsertDefault(1); Plr.PlayerInit(); // a new player's profile
		assertEquals(0, Plr.GetTutProgress());
		Input real = Gdx.input, in = mock(Input.class);
		// thenAnswer rather than thenReturn, so every call reads the field's current value.
		when(in.getX()).thenAnswer(i -> px);
		when(in.getY()).thenAnswer(i -> py);
		when(in.isTouched()).thenAnswer(i -> down);
		Gdx.input = in;
		try {
			Dia.PreRndDia(Dia.MenuTutorial);
			click(Dia.DiaMos[0] + Dia.DiaMos[2] / 2, Dia.DiaMos[1] + Dia.DiaMos[3] / 2); // YES
			assertTrue(Headless.frames(() -> vrs.GameStatus == 152, 500));
			assertEquals(0, Ttl.Phase);
			// NEXT, or the spot on the board the phase asks for, is always id 3 (IElem 2)
			for (int p = 1; p <= 169; p++) {
				click(UI.IElem[2]);
				assertEquals(p, Ttl.Phase);
			}
			// On the last phase, 169, the element has no mouse-over area, so the tutorial cannot
			// step further.
			assertFalse(UI.IElem[2].HasMO);
			click(UI.IElem[0]); // PREV
			assertEquals(168, Ttl.Phase);
			// Back to the last phase, so EXIT acts on a finished tutorial.
			click(UI.IElem[2]);
			click(UI.IElem[1]); // EXIT leaves the finished tutorial without asking
			assertTrue(Headless.frames(() -> vrs.GameStatus == 42, 500));
			assertEquals(1, Plr.GetTutProgress());
		} finally {
			// Restored even when an assertion fails, so later tests get the real input.
			Gdx.input = real;
		}
	}
}
