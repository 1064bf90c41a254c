/*
 * Models a card: its set data, its abilities kept as an encoded AbilStr plus parsed ID and value
 * arrays, and its per-match combat state. ProcAbilString parses AbilStr into AbilIDs, AbilVals,
 * AbilCtr and the Has flags; AbilModif and CardAbilString rebuild AbilStr, and ProcBuffs applies
 * queued Buffs records through AbilModif. CombatInit runs before match use, since it parses
 * abilities and seeds the current stats.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;

public class Card { // Card Object
	
	public int CardID = 0;
	public String[] AbilIDs = new String[0];
	public String[] AbilVals = new String[0];
	public int TargetMode;
	public String AbilStr; // Encoded ability ID/value pairs, two characters each
	public int AbilCtr;
	public String ActiCost;
	public boolean HasPlay; // Abils
	public boolean HasAura;
	public boolean HasAuto;
	public boolean HasExit;
	/**
	 * Holds the activated ability ID (2000-2399) rather than a flag, -1 when there is none.
	 */
	public int HasActi;
	public boolean IsGlobalAura; // For Glob-Aura Abil
	
	public String Name = "";
	public String Name_LC;
	public int CrdType;
	public int SubType;
	public String SubName;
	public int MajRace;
	public int MinRace;
	public int Hue;
	public boolean Hflip;
	public int Rarity;
	public int Sprite;
	
	// SET STUFF===
	public String Eng1Cost;
	public String Eng2Cost;
	public boolean Spawn;
	public String Attack;
	public String Defense;
	public boolean Story;
	public boolean Mercenary;
	public boolean MercBoss;
	public boolean FlagShip;
	
	// MATCH STUFF===
	public String CurrAtt;
	public String CurrDef;
	public boolean HasUsedActi; // Combat
	public boolean FirstTurn;
	public boolean CanAttack;
	public boolean CanUseActi;
	public boolean CanUseAuto;
	public boolean HasAttacked;
	public String AttCtr;
	public String AttCtrBase;
	public String Buffs;
	public String MaxDef;
	public int DataID;
	public int CrdScore;
	public String Wiki;
	
	// BUFF FINALS===
	public static final int AttModCoeff = 23;
	public static final int StrongVsRace = 22;
	public static final int RacialResist = 21;
	public static final int Mitigate = 20;
	public static final int DrawDamage = 19;
	public static final int Unwavering = 18;
	public static final int Cloaked = 17;
	public static final int Ethereal = 16;
	public static final int Randomstrike = 15;
	public static final int Overpower = 14;
	public static final int Hydra = 13;
	public static final int Unstable = 12;
	public static final int Multistrike = 11;
	public static final int Cerberus = 10;
	public static final int Siege = 9;
	public static final int Unblockable = 8;
	public static final int Immobile = 7;
	public static final int Restore = 6;
	public static final int Recover = 5;
	public static final int Assemble = 4;
	public static final int Shield = 3;
	public static final int Retaliate = 2;
	public static final int Resist = 1;
	public static final int Fast = 0;
	public static final int Blueprint = 24;
	public static final int Protected = 25;
	
	// Buff Trigger Modes
	public static int BFtime_TurnStart = 1;
	
	// Buff Modes
	public static int BFtype_RemoveAbil = 1;
	/**
	 * Buff type codes, matched against each record's second character in ProcBuffs.
	 */
	public static int BFtype_AddAbil = 2;
	public static int BFtype_SetStats = 3;
	public static int BFtype_ModStats = 4;
	
	/**
	 * Copies all fields only when the source has a positive CardID; otherwise only CardID is
	 * taken. The ability arrays are rebuilt from the copied AbilStr rather than shared.
	 */
	public void CopyFromCard(Card crd) {
		CardID = crd.CardID;
		
		if (CardID > 0) {
			Name = crd.Name;
			Name_LC = crd.Name_LC;
			CrdType = crd.CrdType;
			SubType = crd.SubType;
			SubName = crd.SubName;
			MajRace = crd.MajRace;
			MinRace = crd.MinRace;
			TargetMode = crd.TargetMode;
			Eng1Cost = crd.Eng1Cost;
			Eng2Cost = crd.Eng2Cost;
			Attack = crd.Attack;
			Defense = crd.Defense;
			AbilStr = crd.AbilStr;
			ActiCost = crd.ActiCost;
			
			ProcAbilString();
			
			FirstTurn = crd.FirstTurn;
			HasUsedActi = crd.HasUsedActi;
			CanAttack = crd.CanAttack;
			CanUseActi = crd.CanUseActi;
			CanUseAuto = crd.CanUseAuto;
			Spawn = crd.Spawn;
			FlagShip = crd.FlagShip;
			Mercenary = crd.Mercenary;
			MercBoss = crd.MercBoss;
			HasAttacked = crd.HasAttacked;
			Sprite = crd.Sprite;
			Hue = crd.Hue;
			Hflip = crd.Hflip;
			Rarity = crd.Rarity;
			CurrAtt = crd.CurrAtt;
			CurrDef = crd.CurrDef;
			MaxDef = crd.MaxDef;
			AttCtr = crd.AttCtr;
			AttCtrBase = crd.AttCtrBase;
			Buffs = crd.Buffs;
			
			DataID = crd.DataID;
			CrdScore = crd.CrdScore;
			Wiki = crd.Wiki;
			Story = crd.Story;
		}
		
	}
	
	/**
	 * Resets per-match state; attacking and activation start blocked while automatic abilities
	 * start allowed.
	 */
	public void CombatInit() {
		
		ProcAbilString();
		
		CurrAtt = Attack;
		CurrDef = Defense;
		MaxDef = Defense;
		// The attack counter starts at 1 each combat, and current and maximum defense both start
		// from the printed Defense.
		AttCtrBase = Msc.RndEncr(1);
		AttCtr = AttCtrBase;
		FirstTurn = true;
		HasUsedActi = false;
		CanAttack = false;
		CanUseActi = false;
		CanUseAuto = true;
		Spawn = false;
		HasAttacked = false;
		Buffs = "";
		
	}
	
	/**
	 * Scans every entry, so if an ID appears twice the later value is returned.
	 */
	public int HasAbilID(int abID) { // Value of the ability with this ID, or -1 if absent
		int Astr = -1;
		for (int i = 0; i < AbilCtr; i++) {
			if (Msc.RndDecr(AbilIDs[i]) == abID) {
				Astr = Msc.RndDecr(AbilVals[i]);
			}
		}
		return Astr;
	}
	
	public void ProcAbilString() {
		// Each ability uses four characters, two for ID and two for value, so a 12-character
		// AbilStr gives 3 abilities and leftover characters are ignored.
		AbilCtr = (int) Math.floor(AbilStr.length()*0.25f);
		AbilIDs = new String[AbilCtr];
		AbilVals = new String[AbilCtr];
		
		HasPlay = false;
		HasAura = false;
		HasAuto = false;
		HasExit = false;
		HasActi = -1;
		IsGlobalAura = false;
		
		for (int i = 0; i < AbilCtr; i++) {
			if (!IsGlobalAura) {
				AbilIDs[i] = AbilStr.substring((i*4),(i*4)+2);
				int val = Msc.RndDecr(AbilIDs[i]);
				// The decoded ID's 400-wide range decides its class, the same ranges AbilModif
				// uses for abilclass; an activated ID also picks TargetMode from vrs.ActiModes at
				// ID minus 2000.
				if (val >= 400 && val <= 799) {HasPlay = true;}
				if (val >= 800 && val <= 1199) {HasAura = true;}
				if (val >= 1200 && val <= 1599) {HasAuto = true;}
				if (val >= 1600 && val <= 1999) {HasExit = true;}
				if (val >= 2000 && val <= 2399) {
					HasActi = val; TargetMode = vrs.ActiModes[HasActi-2000];
				}
				if (val >= 2400 && val <= 2799) {
					// ID 2799 marks a global aura: TargetMode is cleared and every later entry is
					// skipped.
					if (val == 2799) {
						TargetMode = 0; IsGlobalAura = true;
					} else {
						// An action ID (2400-2798) sets TargetMode only while it is 0; TargetMode
						// is not reset when parsing starts, so a value left from earlier parsing
						// stays.
						if (TargetMode == 0) {TargetMode = vrs.ActionModes[val-2400];}
					}
				}
				AbilVals[i] = AbilStr.substring((i*4)+2,(i*4)+4);
			} else {
				AbilCtr = 1;
			}
		}
		// IDs 500, 2799, 900 set HasPlay, then collapse to the single pair 2799 with value 0,
		// leaving HasAura false.
		if (IsGlobalAura) { // Global aura leaves only that single ability
			AbilCtr = 1;
			AbilIDs = new String[]{Msc.RndEncr(2799)};
			AbilVals = new String[]{Msc.RndEncr(0)};
		}
	}
	
	// AbilModif(rem/add,id,value,acost,abilclass)
	public void AbilModif(boolean RemoveAbil,int AbilID,int AbilVal,int cost,int abilclass) {
		// Works on decoded int copies of the arrays; -1 marks an entry to drop when AbilStr is
		// rebuilt.
		int Actr = AbilCtr;
		int[] AIDs = new int[0];
		int[] AVals = new int[0];
		if (Actr > 0) {
			AIDs = new int[Actr];
			AVals = new int[Actr];
			for (int i = 0; i < Actr; i++) {
				AIDs[i] = Msc.RndDecr(AbilIDs[i]);
				AVals[i] = Msc.RndDecr(AbilVals[i]);
			}
		}
		
		if (!RemoveAbil) { // ADDING ABILITY
			boolean abilfound = false;
			// An existing ID only has its value replaced; a new ID is appended after the rebuilt
			// list. ActiCost changes only for IDs 2000-2399 with a cost of 0 or more.
			for (int i = 0; i < AbilCtr; i++) {
				if (AIDs[i] == AbilID) { // Replace
					abilfound = true;
					AVals[i] = AbilVal;
					if (cost >= 0 && AbilID >= 2000 && AbilID <= 2399) {
						ActiCost = Msc.RndEncr(cost);
					}
					if (AbilID == 2 && AbilVal == 0) {AIDs[i] = -1;} // Retaliate with value 0 is dropped
					break;
				}
			}
			AbilStr = "";
			for (int i = 0; i < AbilCtr; i++) {
				if (AIDs[i] >= 0) {
					String sub = Msc.RndEncr(AIDs[i]);
					// A one-character encoding is left-padded with RndEncr(0) so every ID and
					// value takes two characters.
					if (sub.length() < 2) {AbilStr += Msc.RndEncr(0) + sub;} else {AbilStr += sub;}
					sub = Msc.RndEncr(AVals[i]);
					if (sub.length() < 2) {AbilStr += Msc.RndEncr(0) + sub;} else {AbilStr += sub;}
				}
			}
			if (!abilfound) {
				String sub = Msc.RndEncr(AbilID);
				if (sub.length() < 2) {AbilStr += Msc.RndEncr(0) + sub;} else {AbilStr += sub;}
				sub = Msc.RndEncr(AbilVal);
				if (sub.length() < 2) {AbilStr += Msc.RndEncr(0) + sub;} else {AbilStr += sub;}
				if (cost >= 0 && AbilID >= 2000 && AbilID <= 2399) {
					ActiCost = Msc.RndEncr(cost);
				}
			}
			ProcAbilString();
		} else { // REMOVING ABILITY
			if (abilclass < 0) { // Specific Ability
				for (int i = 0; i < AbilCtr; i++) {
					if (AIDs[i] == AbilID) { // Remove
						AIDs[i] = -1;
						AVals[i] = -1;
						Actr--;
						if (AbilID >= 2000 && AbilID < 2400) {ActiCost = Msc.RndEncr(0);}
						break;
					}
				}
			} else { // Ability Class
				for (int i = 0; i < AbilCtr; i++) {
					// Class n covers IDs n*400 to n*400+399, so class 3 removes every ID from 1200
					// to 1599; class 5 is the activated range, hence the ActiCost reset.
					if (AIDs[i] >= (abilclass*400) && AIDs[i] <= (abilclass*400)+399) { // Remove
						AIDs[i] = -1;
						AVals[i] = -1;
						Actr--;
					}
				}
				if (abilclass == 5) {ActiCost = Msc.RndEncr(0);}
			}
			
			// Reparsing happens only when something was dropped, so removing an absent ability
			// leaves AbilStr and the Has flags unchanged.
			if (Actr != AbilCtr) { // Counter mismatch, Ability(s) have actually been removed
				AbilStr = "";
				for (int i = 0; i < AbilCtr; i++) {
					if (AIDs[i] >= 0) {
						String sub = Msc.RndEncr(AIDs[i]);
						if (sub.length() < 2) {AbilStr += Msc.RndEncr(0) + sub;} else {AbilStr += sub;}
						sub = Msc.RndEncr(AVals[i]);
						if (sub.length() < 2) {AbilStr += Msc.RndEncr(0) + sub;} else {AbilStr += sub;}
					}
				}
				ProcAbilString();
			}
		}
	}
	
	/**
	 * Converts a FixEncr-coded string, four characters per ability, into the RndEncr form in
	 * AbilStr, and sets ActiCost. AbilIDs and AbilVals are left holding empty strings until
	 * ProcAbilString parses AbilStr.
	 */
	public void CardAbilString(String abstr, int aCost) {
		AbilStr = ""; AbilCtr = 0;
		ActiCost = Msc.RndEncr(aCost);
		
		if (abstr.length() == 0) {
			AbilIDs = new String[0];
			AbilVals = new String[0];
		} else {
			int len = (int) Math.floor(abstr.length()*0.25f);
			AbilCtr = len;
			AbilIDs = new String[len];
			AbilVals = new String[len];
			String sub;
			String zero = Msc.RndEncr(0);
			for (int i = 0; i < len; i++) {
				AbilIDs[i] = "";
				AbilVals[i] = "";
				sub = Msc.RndEncr(Msc.FixDecr(abstr.substring((i*4),(i*4)+2)));
				if (sub.length() < 2) {AbilStr += zero + sub;} else {AbilStr += sub;}
				sub = Msc.RndEncr(Msc.FixDecr(abstr.substring((i*4)+2,(i*4)+4)));
				if (sub.length() < 2) {AbilStr += zero + sub;} else {AbilStr += sub;}
			}
		}
		
	}
	
	/**
	 * Appends one seven-character record: time, type, two-character valA, two-character valB,
	 * cost. ProcBuffs reads records by that fixed stride, so time, type and cost must each encode
	 * to one character.
	 */
	public void AddBuff(int time, int type, int valA, int valB, int cost) {
		Buffs += Msc.RndEncr(time);
		Buffs += Msc.RndEncr(type);
		String dat;
		dat = Msc.RndEncr(valA);
		if (dat.length() < 2) {Buffs += Msc.RndEncr(0);}
		Buffs += dat;
		dat = Msc.RndEncr(valB);
		if (dat.length() < 2) {Buffs += Msc.RndEncr(0);}
		Buffs += dat;
		Buffs += Msc.RndEncr(cost);
	}
	
	public boolean ProcBuffs(int time) {
		// Records whose time differs, or whose type is unknown, are copied into newBuff unchanged;
		// handled ones are dropped, so each buff fires once.
		int ctr = (int) Math.floor(Buffs.length()/7.0);
		String newBuff = "";
		boolean attdefRND = false;
		if (ctr > 0) {
			for (int i = 0; i < ctr; i++) {
				String subBuff = Buffs.substring((i*7),(i*7)+7);
				int Btime = Msc.RndDecr(Buffs.substring((i*7),(i*7)+1));
				if (Btime == time) {
					int Btype = Msc.RndDecr(Buffs.substring((i*7)+1,(i*7)+2));
					int valA = Msc.RndDecr(Buffs.substring((i*7)+2,(i*7)+4));
					int valB = Msc.RndDecr(Buffs.substring((i*7)+4,(i*7)+6));
					int cost = Msc.RndDecr(Buffs.substring((i*7)+6,(i*7)+7));
					if (Btype == BFtype_RemoveAbil) { // valA = AbilID
						// Removal passes abilclass -1, so only the ability with ID valA is
						// removed.
						AbilModif(true,valA,-1,-1,-1);
						subBuff = ""; // Pop current Card buff
					}
					if (Btype == BFtype_AddAbil) {
						AbilModif(false,valA,valB,cost,-1);
						subBuff = "";
					}
					if (Btype == BFtype_SetStats) {
						// valA 0 targets activated-ability use: valB 0 blocks it, 1 allows it, and
						// other values do nothing.
						if (valA == 0) {
							if (valB == 0) {
								CanUseActi = false;
							}
							if (valB == 1) {
								CanUseActi = true;
							}
						}
						subBuff = "";
					}
					if (Btype == BFtype_ModStats) { // valA = Att/Def - valB = Amount
						if (valA == 0) { // Att
							// Attack floors at 0, while defense and maximum defense floor at 1:
							// CurrDef 5 with valB 3 becomes 2, and with valB 7 becomes 1.
							if (valB >= Msc.RndDecr(CurrAtt)) {
								CurrAtt = Msc.RndEncr(0);
							} else {
								CurrAtt = Msc.RndEncr(Msc.RndDecr(CurrAtt)-valB);
							}
							attdefRND = true;
						}
						if (valA == 1) { // Def
							if (valB >= Msc.RndDecr(CurrDef)) {
								CurrDef = Msc.RndEncr(1); // Go to 1
							} else {
								CurrDef = Msc.RndEncr(Msc.RndDecr(CurrDef)-valB);
							}
							if (valB >= Msc.RndDecr(MaxDef)) {
								MaxDef = Msc.RndEncr(1); // Go to 1
							} else {
								MaxDef = Msc.RndEncr(Msc.RndDecr(MaxDef)-valB);
							}
							attdefRND = true;
						}
						subBuff = "";
					}
				}
				newBuff += subBuff;
			}
			Buffs = newBuff;
			// Returns true when any handled record changed attack or defense.
			return attdefRND;
		} else {return attdefRND;}
	}
	
}
