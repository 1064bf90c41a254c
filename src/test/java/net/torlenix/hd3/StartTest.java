package net.torlenix.hd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import net.torlenix.hd3.render.Ldr;

/** The game started through Main loads to its main menu, which answers the pointer. */
public class StartTest {

	@Test
	public void loadsToMenuAndHovers() throws InterruptedException {
		assertTrue(Headless.toMenu());
		assertEquals(vrs.MaxLoadStatus, vrs.LoadStatus);

		// the pointer (window pixels, 1600x1000 window) over the third menu entry
		vrs.DialogBox = 0;
		Input real = Gdx.input, in = mock(Input.class);
		when(in.getX()).thenReturn(Ldr.MenuEntries[6] + 10);
		when(in.getY()).thenReturn(Ldr.MenuEntries[7] + 20);
		Gdx.input = in;
		try {
			Headless.game.render();
			assertEquals(3, vrs.MouseOver);
		} finally {
			Gdx.input = real;
		}
	}
}
