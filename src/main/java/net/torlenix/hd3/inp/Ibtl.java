package net.torlenix.hd3.inp;

public class Ibtl {
	public static boolean EnvCompare(int fixedEnv, int candidate) { return true; }
}
