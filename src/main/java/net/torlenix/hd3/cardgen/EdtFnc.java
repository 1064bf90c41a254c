package net.torlenix.hd3.cardgen;

public class EdtFnc {
	public static void DeckPanel() {}
	public static void StockPanel() {}
	public static void ResetPreData(boolean deck, boolean stock) {}
	public static void AddEditCard(int id, boolean all) {}
	public static void RemoveEditCard(int id, boolean all) {}
	public static void EditDeckCardCtrs() {}
	public static int ValidateSave() { return 0; }
	public static void SaveSettings() {}
}
