package net.torlenix.hd3;

public class PreRnds {
	public static void AssetLoading(int step) {
		if (step == 1) CodeTables();
	}
	public static void DisposeAll() {}
	public static void Resumed() {}
	public static void AndrResume() {}

	// Msc's digit tables: B64 is the stored number format, ComEnc the in-memory one
	private static void CodeTables() {
		String digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_-";
		vrs.B64 = new String[64]; vrs.ComEnc = new String[64];
		for (int i = 0; i < 64; i++) {
			vrs.B64[i] = digits.substring(i, i + 1);
			vrs.ComEnc[i] = vrs.B64[i]; }
	}
}
