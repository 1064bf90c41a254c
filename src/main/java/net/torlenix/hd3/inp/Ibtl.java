package net.torlenix.hd3.inp;

/**
 * Input of the pro battle setup (Btl, status 70).
 */
public class Ibtl {

	public static void Bover(int mx, int my) {}

	public static void Bclick() {}

	public static void Key_up(int key) {}

	public static boolean EnvCompare(int fixedEnv, int candidate) { return true; }
}
