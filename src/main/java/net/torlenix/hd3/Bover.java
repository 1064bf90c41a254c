package net.torlenix.hd3;

public class Bover {
	public static void MseOver() {}
}
