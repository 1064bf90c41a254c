package net.torlenix.hd3;

public class Snd {
	public static double[] SndTimers = new double[45];
	public static void PlaySnd(int id) {}
	public static void BkgMusToggle() {}
}
