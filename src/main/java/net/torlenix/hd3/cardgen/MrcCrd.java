package net.torlenix.hd3.cardgen;

import net.torlenix.hd3.dat.Card;

public class MrcCrd {
	public static Card mercCard = new Card();
	public static String[] Aff_names = new String[0];
	public static String MercGen(int cardId, int rarity, int race, int seed) { return ""; }
	public static void MercDataToCard(int id, int aff, int val) {}
	public static void PrepModify() {}
	public static void InitData() {}
	public static void GenMercData(boolean save) {}
}
