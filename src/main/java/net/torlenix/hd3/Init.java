package net.torlenix.hd3;

public class Init {
	public static void StaticInits() {}
}
