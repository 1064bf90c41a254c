package net.torlenix.hd3;

public class PreRnds {
	public static void AssetLoading(int step) {}
	public static void DisposeAll() {}
	public static void Resumed() {}
	public static void AndrResume() {}
}
