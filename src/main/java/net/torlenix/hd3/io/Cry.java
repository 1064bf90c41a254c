package net.torlenix.hd3.io;

public class Cry {
	public static int SeedToIV(int seed) { return seed; }
	public static void Init(int iv, int key) {}
	public static String Encr(String s) { return s; }
	public static String Decr(String s) { return s; }
	public static void Exit() {}
}
