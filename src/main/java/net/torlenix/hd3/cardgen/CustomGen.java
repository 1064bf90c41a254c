package net.torlenix.hd3.cardgen;

import net.torlenix.hd3.dat.Card;

public class CustomGen {
	public static Card ccgCard = new Card();
	public static int R1 = -1, R2 = -1;
	public static int[] GAabils = new int[0];
	public static int[] GAabvals = new int[0];
	public static int BSTgen(int mode, int seed) { return 0; }
	public static void CCgen(int mode, int cardId, int level, int seed) {}
	public static int BoostTriggerCalc(String abilStr) { return 1; }
	public static void GAabilvalGen(int level) {}
	public static void Init() {}
}
