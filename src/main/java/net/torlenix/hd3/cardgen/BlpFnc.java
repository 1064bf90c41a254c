package net.torlenix.hd3.cardgen;

public class BlpFnc {
	public static String DropID = "";
	public static String[] CardIDs = new String[0];
	public static void GenBlpDrop(int subtype, int race, int level, int seed, boolean event) {}
	public static void GenBlpCards(int subtype, int race, int level, int seed, boolean event) {}
}
