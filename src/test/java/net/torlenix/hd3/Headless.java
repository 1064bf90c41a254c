/*
 * Boots the game once per JVM on libGDX's headless backend and renders it on demand. boot swaps in
 * Mockito mocks for GL and graphics, then creates and sizes Main. frames and toMenu render from
 * the test thread until a condition holds. Every test in the run shares the static game.
 */
package net.torlenix.hd3;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import net.torlenix.hd3.android.AndrClip;

/** The game started once per test run on a headless backend with a mocked GL, driven frame by frame. */
public final class Headless {

	public static Main game;

	/**
	 * Synchronized with the null check, so only one backend and one Main are ever made.
	 */
	public static synchronized Main boot() {
		if (game == null) {
			GdxNativesLoader.load();
			// The empty adapter only sets up the Gdx globals; the game is rendered by frames, not
			// by the backend.
			new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
			GL20 gl = mock(GL20.class);
			// shaders compile and link, and every GL object gets a name
			when(gl.glCreateShader(anyInt())).thenReturn(1);
			when(gl.glCreateProgram()).thenReturn(1);
			// The status queries write 1 at index 0 of the caller's buffer, so compiling and
			// linking read as success.
			doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
			doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
			Gdx.gl = Gdx.gl20 = gl;
			// a 1600x1000 window on a larger desktop (the headless graphics have no GL and no display)
			Graphics g = mock(Graphics.class);
			when(g.getGL20()).thenReturn(gl);
			when(g.getWidth()).thenReturn(1600);
			when(g.getHeight()).thenReturn(1000);
			when(g.getDesktopDisplayMode()).thenReturn(new Graphics.DisplayMode(1920, 1200, 60, 24) {});
			Gdx.graphics = g;
			game = new Main(new AndrClip());
			// create comes before resize, as on a real backend, and both run before the first
			// render.
			game.create();
			game.resize(1600, 1000);
		}
		return game;
	}

	/** Renders frames, a few milliseconds apart, until the condition holds; false if it never does. */
	public static boolean frames(java.util.function.BooleanSupplier until, int max) throws InterruptedException {
		for (int i = 0; i < max; i++) {
			// The check comes before each render, so a condition already true renders nothing; a
			// last check follows the final frame.
			if (until.getAsBoolean()) return true;
			game.render();
			Thread.sleep(2);
		}
		return until.getAsBoolean();
	}

	/** Starts the game if needed and runs it to the interactive main menu (status 42); false if it never gets there. */
	public static boolean toMenu() throws InterruptedException {
		boot();
		return frames(() -> vrs.GameStatus == 42, 3000);
	}
}
