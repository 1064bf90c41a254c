/*
 * Desktop start: runs Main in an LWJGL window vrs.winW by vrs.winH, with AndrClip handling the
 * clipboard.
 */
package net.torlenix.hd3.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

import net.torlenix.hd3.Main;
import net.torlenix.hd3.android.AndrClip;
import net.torlenix.hd3.vrs;

public class DesktopLauncher {
	public static void main(String[] arg) {
		new LwjglApplication(new Main(new AndrClip()), "HD3", vrs.winW, vrs.winH);
	}
}
