package net.torlenix.hd3.dat;

public class CrdDat {
	public static void CardData() {}
	public static void MercData() {}
}
