/*
 * Keeps one booster as a Card plus counters, and converts it to and from a 37-character DatStr.
 * BoostToData writes the fields in a fixed order and DataToBoost reads them back by position, so
 * the two must change together.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.cardgen.BstFnc;

public class Bsts { // Defrag Booster Object
	
	public boolean Active;
	public String DatStr;
	public Card CrdObj;
	public String UsesLeft;
	public int seed;
	public int role;
	public String Score; // BoostScore_V2 of the ability string
	public String Modifs;
	
	public Bsts() {
		Clear();
	}
	public void Clear() {
		Active = false;
		DatStr = "";
		CrdObj = new Card();
		UsesLeft = Msc.RndEncr(0);
		seed = -1;
		role = -1;
		Score = "";
		Modifs = "";
	}
	/**
	 * Adds amnt to the decoded use count and clamps at zero: 3 uses with amnt -5 stores and
	 * returns 0.
	 */
	public int AdjustCounter(int amnt) {
		int ctr = Msc.RndDecr(UsesLeft)+amnt;
		if (ctr < 0) {ctr = 0;}
		UsesLeft = Msc.RndEncr(ctr);
		return ctr;
	}
	public void BoostToData() {
		String dat = "";
		dat += Msc.FixEncr(CrdObj.MajRace);
		dat += Msc.FixEncr(CrdObj.MinRace);
		dat += Msc.FixEncrLen(CrdObj.Sprite,2);
		dat += CrdObj.Rarity;
		String val;
		// The 24-character ability section holds twelve two-character fields, each decoded,
		// re-encoded with FixEncr and left-padded with "0", so AbilStr needs at least 24
		// characters.
		for (int i = 0; i < 12; i++) {
			val = Msc.FixEncr(Msc.RndDecr(CrdObj.AbilStr.substring(i*2,(i*2)+2)));
			if (val.length() < 2) {dat += "0";}
			dat += val;
		}
		// Hue is stored divided by 6 and floored, so a hue of 100 saves as 16 and loads back as
		// 96.
		dat += Msc.FixEncr((int)Math.floor(CrdObj.Hue/6.0));
		if (CrdObj.Hflip) {
			dat += "1";
		} else {
			dat += "0";
		}
		dat += Msc.FixEncr(role);
		if (Msc.RndDecr(UsesLeft) > 60) {UsesLeft = Msc.RndEncr(60);} // Max 60 uses
		dat += Msc.FixEncr(Msc.RndDecr(UsesLeft));
		// seed is written into three characters and capped at 200000 first.
		if (seed > 200000) {seed = 200000;}
		dat += Msc.FixEncrLen(seed,3);
		if (Msc.RndDecr(Modifs) > 60) {Modifs = Msc.RndEncr(60);} // Max 60
		dat += Msc.FixEncr(Msc.RndDecr(Modifs));
		DatStr = dat;
	}
	public void SetName(int role) {
		if (role == 0) {CrdObj.Name = "Damage Boost";}
		if (role == 1) {CrdObj.Name = "Repair Boost";}
		if (role == 2) {CrdObj.Name = "Defense Boost";}
		if (role == 3) {CrdObj.Name = "Warfare Boost";}
		if (role == 4) {CrdObj.Name = "Energy Boost";}
		if (role == 5) {CrdObj.Name = "Modding Boost";}
		if (role == 6) {CrdObj.Name = "Card Boost";}
		if (role == 7) {CrdObj.Name = "Spawn Boost";}
		CrdObj.Name_LC = CrdObj.Name.toLowerCase();
		CrdObj.Wiki = CrdObj.Name_LC.replaceAll("\\W", ""); // Remove non-word characters
    }
	public void DataToBoost() {
		// Positions: 0 MajRace, 1 MinRace, 2-3 Sprite, 4 Rarity, 5-28 abilities, 29 hue, 30 flip,
		// 31 role, 32 uses, 33-35 seed, 36 modifiers.
		CrdObj.MajRace = Msc.FixDecr(DatStr.substring(0,1));
		CrdObj.MinRace = Msc.FixDecr(DatStr.substring(1,2));
		CrdObj.Sprite = Msc.FixDecr(DatStr.substring(2,4));
		CrdObj.Rarity = Msc.FixDecr(DatStr.substring(4,5));
		CrdObj.Hue = Msc.FixDecr(DatStr.substring(29,30)) * 6;
		CrdObj.Hflip = false; if (DatStr.substring(30,31).equals("1")) {CrdObj.Hflip = true;}
		role = Msc.FixDecr(DatStr.substring(31,32));
		SetName(role);
		// Every loaded booster gets the same fixed card identity, zero costs and zero stats; only
		// its look, abilities and counters come from DatStr.
		CrdObj.CardID = 1;
		CrdObj.CrdType = 3;
		CrdObj.SubType = 682;
		CrdObj.SubName = Cproc.SubName(682);
		CrdObj.TargetMode = 0;
		CrdObj.Eng1Cost = Msc.RndEncr(0);
		CrdObj.Eng2Cost = Msc.RndEncr(0);
		CrdObj.Attack = Msc.RndEncr(0);
		CrdObj.Defense = Msc.RndEncr(0);
		CrdObj.CrdScore = 0;
		CrdObj.Story = false;
		CrdObj.CardAbilString(DatStr.substring(5,29),0);
		UsesLeft = Msc.RndEncr(Msc.FixDecr(DatStr.substring(32,33)));
		seed = Msc.FixDecr(DatStr.substring(33,36));
		Modifs = Msc.RndEncr(Msc.FixDecr(DatStr.substring(36,37)));
		Score = Msc.RndEncr(BstFnc.BoostScore_V2(CrdObj.AbilStr));
	}
	
}
