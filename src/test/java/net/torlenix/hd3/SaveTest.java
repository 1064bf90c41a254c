package net.torlenix.hd3;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;

import org.junit.BeforeClass;
import org.junit.Test;

import net.torlenix.hd3.dat.Plr;

/** The save file through the game's own Sve and Plr, with the Cry cipher. */
public class SaveTest {

	@BeforeClass
	public static void start() {
		Headless.boot();
		PreRnds.AssetLoading(1);
		Gdx.files.external(vrs.DesktopSaveLoc).delete();
		Sve.SaveIni();
	}

	private static void readBlocks() {
		Plr.SaveProcError = 0;
		Plr.SaveDataValidation();
		Plr.PlayerInit();
	}

	@Test
	public void defaultSaveReadsBack() {
		readBlocks();
		assertEquals(0, Plr.SaveProcError);
		assertEquals(100, Plr.MercTokens());
		assertEquals(100, Plr.BoostTokens());
		assertEquals(0, Plr.Level());
	}

	@Test
	public void damagedBlockIsReported() {
		String good = Plr.SaveDataString;
		// block 01 starts after block 00 (6 chars) and its tag and length (4 chars): change its ciphertext
		int at = 6 + 4 + 10;
		char c = good.charAt(at);
		Plr.SaveDataString = good.substring(0, at) + (c == 'a' ? 'b' : 'a') + good.substring(at + 1);
		readBlocks();
		Plr.SaveDataString = good;
		assertEquals(102, Plr.SaveProcError);
	}

	@Test
	public void insertedDefaultBlockReadsBack() {
		readBlocks();
		Plr.InsertDefault(1);
		Plr.PlayerInit();
		assertEquals(0, Plr.SaveProcError);
		assertEquals(100, Plr.MercTokens());
		assertEquals(0, Plr.GetTutProgress());
	}
}
