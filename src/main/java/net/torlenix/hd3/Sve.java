/*
 * Builds, writes and loads the encrypted save file. A save string is a plain version header tagged
 * "00", followed by blocks tagged "01" onward, each written as tag, encoded length and a
 * GenDatBlock payload. GenerateDefaultSave fills the blocks with fixed starting values, and
 * GenerateSaveString reads them from the live Plr state. SaveIni runs at load time: it reads the
 * file, or creates it from the default, then hands the text to Plr for validation. SaveGame
 * rewrites the whole file from the current state.
 */
package net.torlenix.hd3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.io.Cry;
import net.torlenix.hd3.render.Util;

public class Sve 
{
	/**
	 * Builds a new-account save with blocks 00 to 0a. It has no 0b explore block, unlike
	 * GenerateSaveString.
	 */
	private static String GenerateDefaultSave()
	{
		int ivSeed, keySeed;
		String b00, b01, b02, b03, b04, b05, b06, b07, b08, b09, b10;
		String tmp, dat;
		int i;
		
		// The version header is the only block with no seeds and no encryption. It is VersionInt
		// encoded to a fixed width of 4.
		b00 = "00"+Msc.FixEncrLen(vrs.VersionInt, 4);
		
		// floor(random*4095) gives 0..4094, so the +1 keeps each seed in 1..4095 and never zero.
		// These are the values GenDatBlock encodes at width 2.
		ivSeed = 1 + (int)Math.floor(Math.random() * 4095);
		keySeed = 1 + (int)Math.floor(Math.random() * 4095);
		// floor(random*90000) gives 0..89999, so this field gets a random value in 10000..99999.
		// The live save fills this slot with Plr.Get_UNUSED_DATA().
		tmp = Msc.FixEncrLen((int) (10000 + Math.floor(Math.random()*90000)), 3);
		tmp += "0"; //tutorial stage
		tmp += Msc.FixEncrLen(100, 3); //mercenary tokens
		tmp += Msc.FixEncrLen(100, 3); //boost tokens
		tmp += "00000"; //level and xp to next level
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		// Blocks are concatenated with no separators, so each length field is what marks where the
		// next tag starts. The width varies: 2 here, 3 for block 02 and 4 for block 03.
		b01 = "01" + Msc.FixEncrLen(dat.length(), 2) + dat;
		
		//current stock of racial tokens
		ivSeed = 1 + (int)Math.floor(Math.random() * 4095);
		keySeed = 1 + (int)Math.floor(Math.random() * 4095);
		// The fixed starting stock is encrypted exactly as written.
		tmp = "000c00040000000001024R3b3e4M064I08040c0g0338393a000c0004000000009r9ta_b0b46i6j6h6l6u6v6o9o9p9q6k000c000400000000fHfLhhhfhccGcBcHczcAcKcJfEfFfGcx000c000400000000lXlYnunsnwiRiSj2iPi_i-iTlUlVlWiQ000c000400000000sbsktItPtLpbp1pap4php5pns8s9sap3000c000400000000yrywA0zYz-vwvhvjvkvmvBvxyoypyqvl000c000400000000EHELGfGgGjBIBKBLBBBABzBOEEEFEGBD000g000200000000L1K_L3K-MvMxMsHNHXHYI9H-HZI4I2HSKUKW000k000000000000RaR8R9RbSISJSKSLSMSNSOSPSQOiO7O1OgOfO3O2";
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		b02 = "02" + Msc.FixEncrLen(dat.length(), 3) + dat;
		
		//deck libraries
		ivSeed = 1 + (int)Math.floor(Math.random() * 4095);
		keySeed = 1 + (int)Math.floor(Math.random() * 4095);
		tmp = "87HU_deck0Bl0c0401024R3b3e4M064I08040c0g0338393a7CA_deck0Bm0c049r9ta_b0b46i6j6h6l6u6v6o9o9p9q6k7XY_deck0Bn0c04fHfLhhhfhccGcBcHczcAcKcJfEfFfGcx7CC_deck0Bo0c04lXlYnunsnwiRiSj2iPi_i-iTlUlVlWiQ7RV_deck0Bp0c04sbsktItPtLpbp1pap4php5pns8s9sap37MT_deck0Bq0c04yrywA0zYz-vwvhvjvkvmvBvxyoypyqvl7TM_deck0Br0c04EHELGfGgGjBIBKBLBBBABzBOEEEFEGBD7RD_deck0Fs0g02L1K_L3K-MvMxMsHNHXHYI9H-HZI4I2HSKUKW";
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		b03 = "03" + Msc.FixEncrLen(dat.length(), 4) + dat;
		
		//flagship-related datapackets
		ivSeed = 1 + (int)Math.floor(Math.random() * 4095);
		keySeed = 1 + (int)Math.floor(Math.random() * 4095);
		// The live save writes two FlagShipDataStrings calls here instead of this default string
		// plus a trailing "0".
		tmp = Plr.FlagDataString(true,false,false) + "0";
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		b04 = "04" + Msc.FixEncrLen(dat.length(), 2) + dat;
		
		//battle presets
		ivSeed = 1 + (int)Math.floor(Math.random() * 4095);
		keySeed = 1 + (int)Math.floor(Math.random() * 4095);
		tmp = "000000000000000000000000";
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		b05 = "05" + Msc.FixEncrLen(dat.length(), 2) + dat;
		
		//boost data
		ivSeed = 1 + (int)Math.floor(Math.random() * 4095);
		keySeed = 1 + (int)Math.floor(Math.random() * 4095);
		tmp = "000";
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		b06 = "06" + Msc.FixEncrLen(dat.length(), 2) + dat;
		
		//mercenary cards and boss data
		ivSeed = 1 + (int)Math.floor(Math.random() * 4095);
		keySeed = 1 + (int)Math.floor(Math.random() * 4095);
		tmp = "0";
		// The default payload is "0" followed by 9 groups of 40 zeros, giving 361 characters in
		// total.
		for(i=0; i<9; i++)
			tmp += "0000000000000000000000000000000000000000";
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		b07 = "07" + Msc.FixEncrLen(dat.length(), 2) + dat;
		
		//stats
		ivSeed = 1 + (int)Math.floor(Math.random() * 4095);
		keySeed = 1 + (int)Math.floor(Math.random() * 4095);
		tmp = "0000";
		// The default payload is "0000" followed by 7 groups of 40 zeros, giving 284 characters in
		// total.
		for(i=0; i<7; i++)
			tmp += "0000000000000000000000000000000000000000";
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		b08 = "08" + Msc.FixEncrLen(dat.length(), 2) + dat;
		
		//event data (reuses the previous ivSeed and keySeed)
		tmp = "0000";
		// GenDatBlock calls Cry.Init again, so blocks 08, 09 and 0a share the same iv and key.
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		b09 = "09" + Msc.FixEncrLen(dat.length(), 2) + dat;
		
		//trader related data
		tmp = "0000000";
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		b10 = "0a" + Msc.FixEncrLen(dat.length(), 2) + dat;
		
		return b00+b01+b02+b03+b04+b05+b06+b07+b08+b09+b10;
	}	
	
	/**
	 * Serializes the current player state into blocks 00 to 0b. Each block draws fresh seeds, so
	 * saving the same state twice produces different text.
	 */
	public static String GenerateSaveString()
	{
		int ivSeed, keySeed;
		String b00, b01, b02, b03, b04, b05, b06, b07, b08, b09, b10, b11;
		String tmp, dat;
		int i;
		
		b00 = "00"+Msc.FixEncrLen(vrs.VersionInt, 4);
		
		ivSeed = 1 + (int)Math.floor(Math.random() * 4095);
		keySeed = 1 + (int)Math.floor(Math.random() * 4095);
		tmp = Msc.FixEncrLen(Plr.Get_UNUSED_DATA(), 3);
		// The tutorial stage is encoded with FixEncr, which has no fixed width, unlike the
		// neighbouring fields.
		tmp += Msc.FixEncr(Plr.GetTutProgress()); //tutorial stage
		tmp += Msc.FixEncrLen(Plr.MercTokens(), 3); //mercenary tokens
		tmp += Msc.FixEncrLen(Plr.BoostTokens(), 3); //boost tokens
		tmp += Msc.FixEncrLen(Plr.Level(), 2); //level
		tmp += Msc.FixEncrLen(Plr.XPtoNextLvl(), 3); //xp to next level
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		b01 = "01" + Msc.FixEncrLen(dat.length(), 2) + dat;
		
		//current stock of racial tokens
		ivSeed = 1 + (int)Math.floor(Math.random() * 4095);
		keySeed = 1 + (int)Math.floor(Math.random() * 4095);
		tmp = "";
		for (i=0; i<9; i++)
			tmp += Plr.RacialStockString(i);
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		b02 = "02" + Msc.FixEncrLen(dat.length(), 3) + dat;
		
		//deck libraries
		ivSeed = 1 + (int)Math.floor(Math.random() * 4095);
		keySeed = 1 + (int)Math.floor(Math.random() * 4095);
		// The count prefix comes from DeckCount. The loop scans all MaxDecks slots in order and
		// appends DataStr only for decks whose Active flag is set.
		tmp = Msc.FixEncr(Plr.DeckCount());
		for (i=0; i<Plr.MaxDecks; i++)
		{
			if (Plr.Decks[i].Active) 
				tmp += Plr.Decks[i].DataStr;
		}
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		b03 = "03" + Msc.FixEncrLen(dat.length(), 4) + dat;
		
		//flagship-related datapackets
		ivSeed = 1 + (int)Math.floor(Math.random() * 4095);
		keySeed = 1 + (int)Math.floor(Math.random() * 4095);
		tmp = Plr.FlagShipDataStrings(true) + Plr.FlagShipDataStrings(false);
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		b04 = "04" + Msc.FixEncrLen(dat.length(), 2) + dat;
		
		//battle presets
		ivSeed = 1 + (int)Math.floor(Math.random() * 4095);
		keySeed = 1 + (int)Math.floor(Math.random() * 4095);
		tmp = Plr.BattlePresetString();
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		b05 = "05" + Msc.FixEncrLen(dat.length(), 2) + dat;
		
		//boost data
		ivSeed = 1 + (int)Math.floor(Math.random() * 4095);
		keySeed = 1 + (int)Math.floor(Math.random() * 4095);
		tmp = Plr.BoostDataString();
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		b06 = "06" + Msc.FixEncrLen(dat.length(), 2) + dat;
		
		//mercenary cards and boss kills
		Plr.GenMercCards();
		ivSeed = 1 + (int)Math.floor(Math.random() * 4095);
		keySeed = 1 + (int)Math.floor(Math.random() * 4095);
		// The card count is the string length divided by 6, rounded down. For example, 36
		// characters gives 6 and 40 characters also gives 6.
		i = (int) Math.floor(Plr.MercCards_PUB.length() / 6.0);
		tmp = Msc.FixEncr(i) + Plr.MercCards_PUB + Plr.MercBossDataString();
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		b07 = "07" + Msc.FixEncrLen(dat.length(), 2) + dat;
		
		//stats
		ivSeed = 1 + (int)Math.floor(Math.random() * 4095);
		keySeed = 1 + (int)Math.floor(Math.random() * 4095);
		tmp = Plr.StatsDataString();
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		b08 = "08" + Msc.FixEncrLen(dat.length(), 2) + dat;
		
		//event data
		ivSeed = 1 + (int)Math.floor(Math.random() * 4095);
		keySeed = 1 + (int)Math.floor(Math.random() * 4095);
		tmp = Plr.EventDataString(0) + Plr.EventDataString(1); 
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		b09 = "09" + Msc.FixEncrLen(dat.length(), 2) + dat;
		
		//trader related data
		ivSeed = 1 + (int)Math.floor(Math.random() * 4095);
		keySeed = 1 + (int)Math.floor(Math.random() * 4095);
		tmp = Plr.TraderDataString();
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		b10 = "0a" + Msc.FixEncrLen(dat.length(), 2) + dat;
		
		//explore data
		ivSeed = 1 + (int)Math.floor(Math.random() * 4095);
		keySeed = 1 + (int)Math.floor(Math.random() * 4095);
		tmp = Plr.GetExploreData();
		dat = GenDatBlock(ivSeed, keySeed, tmp);
		b11 = "0b" + Msc.FixEncrLen(dat.length(), 2) + dat;
		
		return b00+b01+b02+b03+b04+b05+b06+b07+b08+b09+b10+b11;
	}	
	
	/**
	 * Startup load. Gets a save string from disk, creating the file from the default when it is
	 * absent, and leaves the string in Plr.SaveDataString after validation.
	 */
	public static void SaveIni()
	{
		String datastr="";
		boolean FilePresent;
		
		if(vrs.OnAndroid)
		{
			// On Android the file lives in local storage. On desktop, libGDX resolves external
			// paths against the user's home directory.
			FilePresent= Gdx.files.local(vrs.AndroidSaveLoc).exists();
		}
		else
		{	
			FilePresent = Gdx.files.external(vrs.DesktopSaveLoc).exists();
		}
		
		Util.Trace("Savegame present ",""+FilePresent);
		
		if(!FilePresent)
		{
			// The new default is written to disk before it is validated.
			datastr = GenerateDefaultSave();
			if(vrs.OnAndroid)
			{
				FileHandle file;
				file=Gdx.files.local(vrs.AndroidSaveLoc);
				// Passing false overwrites any existing file rather than appending to it.
				file.writeString(datastr, false);
			}
			else
			{
				FileHandle file;
				file=Gdx.files.external(vrs.DesktopSaveLoc);
				file.writeString(datastr, false);
			}
			
		}
		else
		{
			if(vrs.OnAndroid)
			{
				FileHandle file;
				file=Gdx.files.local(vrs.AndroidSaveLoc);
				datastr = file.readString();
			}		
			else
			{
				FileHandle file;
				file=Gdx.files.external(vrs.DesktopSaveLoc);
				datastr = file.readString();
			}
		}
		
		// SaveDataValidation works on the string set here and reports its result through
		// ValidSaveFormat.
		Plr.SaveDataString = datastr;
		Plr.SaveDataValidation();
		
		if (Plr.ValidSaveFormat==false)
		{
			//generate + load default
			Plr.SaveDataString = GenerateDefaultSave();
			Plr.SaveDataValidation();
			if (Plr.ValidSaveFormat==false)
			{
				// A second failure is only traced. Plr keeps the unvalidated default.
				Util.Trace("Savedata critical error : ","default save data could not be validated");
			}
		}
		
	}
	
	/**
	 * Overwrites the save file with GenerateSaveString's output, then clears Plr.SaveNeeded once
	 * the write call returns.
	 */
	public static void SaveGame()
	{
		String datastr = "";
		
		datastr = GenerateSaveString();
		
		if(vrs.OnAndroid)
		{
			FileHandle file;
			file=Gdx.files.local(vrs.AndroidSaveLoc);
			file.writeString(datastr, false);
		}
		else
		{
			FileHandle file;
			file=Gdx.files.external(vrs.DesktopSaveLoc);
			file.writeString(datastr, false);
		}
		
		Util.Trace("Savegame ","saved");
		Plr.SaveNeeded=false;
	}
	
	/**
	 * Returns the iv seed and key seed, each encoded to 2 characters, followed by the ciphertext.
	 * The data starts after those 4 characters.
	 */
	private static String GenDatBlock(int iv,int key,String dat)
	{
		//returns the encoded iv and key followed by the encrypted data
		String B64_iv, B64_key;
		
		B64_iv = Msc.FixEncrLen(iv,2);
		B64_key = Msc.FixEncrLen(key,2);
		
		// Cry is reinitialised for every block, so each block's ciphertext depends only on its own
		// two seeds. Encr must follow this Init with no other block's Init in between.
		Cry.Init(Cry.SeedToIV(iv),Cry.SeedToIV(key));
		
		return B64_iv + B64_key + Cry.Encr(dat);
	}

}
