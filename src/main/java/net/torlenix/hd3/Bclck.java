package net.torlenix.hd3;

import com.badlogic.gdx.Gdx;

public class Bclck {
	public static void GotoUrl(String url) {
		Gdx.net.openURI(url);
	}
}
