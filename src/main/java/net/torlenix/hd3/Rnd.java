package net.torlenix.hd3;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Rnd {
	public static void Rnds(SpriteBatch batch) {}
}
