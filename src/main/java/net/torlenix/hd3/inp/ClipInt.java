/*
 * Two calls: PasteIntoClip writes text, CopyFromClip reads it back.
 */
package net.torlenix.hd3.inp;

/**
 * Platform clipboard interface: each start hands its implementation to Main.
 */
public interface ClipInt {
	void PasteIntoClip(String text);
	String CopyFromClip();
}
