/*
 * Lets tests jump straight to a screen by faking the current screen's exit, so the game's own
 * transition runs.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertTrue;

import net.torlenix.hd3.render.Pop;

/** Moves the running game between screens the way their own buttons do. */
final class Screens {
	/** Leaves the current screen (X3) for the given one and waits until that is interactive. */
	static void open(int status) throws InterruptedException {
		vrs.DialogBox = 0;
		Pop.Active = false;
		// Keeps the tens of GameStatus and sets the units to 3, e.g. 42 becomes 43; the target
		// screen then settles at status + 2, e.g. 120 gives 122.
		vrs.GameStatus = vrs.GameStatus - vrs.GameStatus % 10 + 3;
		vrs.NextStatus = status;
		vrs.UITimer = 0.0;
		assertTrue(Headless.frames(() -> vrs.GameStatus == status + 2, 500));
	}
}
