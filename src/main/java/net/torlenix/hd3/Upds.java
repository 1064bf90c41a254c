package net.torlenix.hd3;

public class Upds {
	public static void Updates() {}
}
