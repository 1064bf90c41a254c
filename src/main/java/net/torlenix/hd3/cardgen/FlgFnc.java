/*
 * Builds the player's customizable flagship card. It works out which ships, upgrade slots, boosts
 * and abilities are open, validates a compact flag-data string, and turns that string into
 * FlagCard. GenBaseStock fills the shared stock and the per-race RaceSlots unlocks from
 * achievement tiers. GenData then reads those for one ship's race and rewrites the shared ShipIDs,
 * EditSlots, Btriggers, Beffects, AbilVals and ActiCosts arrays. EditSessionInit, FlagDataToCard
 * and ValFlagDat decode the same layout: two characters of card ID, one each of boost trigger and
 * boost effect, two stat-upgrade digits, then four two-character ability indexes into AbilIDs,
 * where 4095 means empty.
 */
package net.torlenix.hd3.cardgen;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.render.Flg;
import net.torlenix.hd3.render.Pop;
import net.torlenix.hd3.vrs;

public class FlgFnc {

	/**
	 * Ship slot i of race r stands for card r*400+i+1; 37 matches the 37 and 74 (2×37) entry
	 * lengths that GetImplicit and GetAttDef pad their tables to.
	 */
	public static final int AD_Bsize = 37;	// ship slots per race
	/**
	 * AbilIDs entries from index 43 on are all 2000 or above, so FlagDataToCard reads
	 * ActiCosts[num-43]. The 21 indexes 43..63 match ActiCosts' length, and GenData locks exactly
	 * this range when EditSlots[5] is closed.
	 */
	public static final int ActiOff = 43;	// active abil. offset
	/**
	 * Sizes Beffects; ValFlagDat accepts boost-effect digits 0..9, one per entry.
	 */
	public static final int BstEffCtr = 10;	// boost eff. count

	/**
	 * Filled by GenData: entry i is true when card race*400+i+1 exists, is not rarity 3, has
	 * CrdType 1 and has positive BaseStock. ValFlagDat checks the chosen ship against it.
	 */
	public static boolean[] ShipIDs = new boolean[AD_Bsize];	// which ships are available
	/**
	 * Entries 0 and 1 are always open. Entries 2..5 gate the four ability positions and the
	 * AbilIDs ranges 0–11, 12–30, 31–42 and 43–63. Entries 6 and 7 gate the two stat-upgrade
	 * digits. All six are copied from the race's RaceSlots.
	 */
	public static boolean[] EditSlots = new boolean[8];			// which edit slots are unlocked
	/**
	 * Indexed by the boost-trigger digit; GenData sets all four to true.
	 */
	public static boolean[] Btriggers = new boolean[4];			// which triggers are available
	public static boolean[] Beffects = new boolean[BstEffCtr];	// which effects are available
	/**
	 * Indexed like AbilIDs; a non-negative value is appended after the ability ID in the card's
	 * ability string. GenData replaces the array object per race, so a reference taken before a
	 * GenData call keeps the old contents.
	 */
	public static int[] AbilVals = new int[64];		// ability values; negative = not available
	/**
	 * Index is the AbilIDs index minus ActiOff; an entry is zero where the race's table lists no
	 * cost. Each race branch in GenData replaces it with a new array.
	 */
	public static int[] ActiCosts = new int[21];	// active abilites costs
	
	// selectable ability ids; from index ActiOff on they are active abilities
	public static final int[] AbilIDs = {
			0,1,2,3,8,10,13,14,15,16,18,20,400,402,404,401,403,411,417,418,426,447,
			405,419,425,406,410,420,430,433,442,
			1200,1207,1239,1213,1221,1201,1202,1205,1209,1215,1225,1203,2002,
			2009,2022,2027,2086,2090,
			2003,2004,2021,2023,2024,2031,2034,2007,2012,2017,2039,
			2050,2068,2071,2095
	};

	// -----------------------------------------------------

	// boost triggers IDs
	public static final int[] BstTrigs = {0,1,2,5};
	// boost effects IDs
	public static final int[] BstEffsIDs = {3,4,5,6,8,22,25,27,28,32};
	// boost effects values
	public static final int[] BstEffsVals = {1,2,1,3,1,0,2,1,0,3};
	// boost effect counters
	public static final int[] BstEffsCtrs = {6,7,5,8,6,4,7,5,6,6,9,4,6,9,8,2,4,5,4,5,
	  									     5,8,7,8,8,4,5,5,4,5,5,3,6,8,7,2,4,6,5,5};

	// stat upgrade bonuses: tens digit attack, units digit defense
	public static final int[] AttDefs = {0,5,13,20};

	// -----------------------------------------------------

	private static boolean[] RaceSlots = new boolean[54];	// unlocked upgrade slots, six per race
	// -----------------------------------------------------
	
	public static String EditFlagData = "";

	/**
	 * One shared card that FlagDataToCard rebuilds in place on every call; it is not reallocated
	 * here, so holders of the reference see the latest flag data.
	 */
	public static Card FlagCard = new Card();
	
	// -----------------------------------------------------
	
	public static String StatsString() {
		// produce string with unlocked stats
		int ownedShips = 0;
		int allShips = 0;
		// Starts at 9; with all 54 RaceSlots set it reaches 63, equal to the 57+6 total printed
		// below.
		int unlockedSlots = 9;
		int i;
		// Scans card indexes 0..3599, nine 400-card race blocks, so vrs.CardData and vrs.BaseStock
		// need at least 3600 entries. Only CrdType 1 entries with a positive CardID count, and a
		// ship counts as owned when its BaseStock entry is positive.
		for (i=0; i<3600; i++) {
			if (vrs.CardData[i].CardID>0 && vrs.CardData[i].CrdType==1) {
				allShips++;
				if (vrs.BaseStock[i]>0) ownedShips++;
			}
		}
		// Each set RaceSlots entry adds one; the count reflects the last GenBaseStock run.
		for (i=0; i<54; i++) {
			if (RaceSlots[i]) {
				unlockedSlots++;
			}
		}
				
		return Integer.toString(ownedShips)+"/"+Integer.toString(allShips)+" ships and "
				+Integer.toString(unlockedSlots)+"/"+Integer.toString(57+6)+" upgrade slots unlocked";
	}

	/**
	 * Must run before GenData, which reads both the BaseStock entries and the RaceSlots written
	 * here. EditSessionInit calls it first for that reason.
	 */
	public static void GenBaseStock() {
		// generate stock available for ship picking
		Plr.GenBaseStock(-1, false, true);

		// always offer one ship per race
		int[] spwns = {28,426,826,1228,1624,2030,2429,2826,3218};
		int i;
		// Each fixed ID lies in a different 400-card block, from 28 in race 0 to 3218 in race 8.
		// Every race therefore has stock for at least one ship, whatever Plr.GenBaseStock
		// produced.
		for (i=0; i<9; i++) {
			vrs.BaseStock[spwns[i]]=1;
		}
		
		// Called after the stock is set and before AchTiers is read below.
		Stats.ProcStatData();
		
		// generate available upgrades
		for (i=0; i<54; i++)
			RaceSlots[i] = false;
		
		// Each race owns six consecutive entries, race*6+k. Offset k unlocks when its tier, read
		// through Msc.RndDecr, reaches 2, 3, 1, 1, 1 and 2 for k = 0..5. For example, race 1's
		// offset 1 is index 7 and needs tier 3. GenData maps offsets 2..5 to the ability positions
		// and offsets 0 and 1 to the two stat upgrades.
		for (i=0; i<9; i++) {
			if (Msc.RndDecr(Stats.AchTiers[i*6  ]) >= 2) {
				RaceSlots[i*6  ] = true;
			}
			if (Msc.RndDecr(Stats.AchTiers[i*6+1]) >= 3) {
				RaceSlots[i*6+1] = true;
			}
			if (Msc.RndDecr(Stats.AchTiers[i*6+2]) >= 1) {
				RaceSlots[i*6+2] = true;
			}
			if (Msc.RndDecr(Stats.AchTiers[i*6+3]) >= 1) {
				RaceSlots[i*6+3] = true;
			}
			if (Msc.RndDecr(Stats.AchTiers[i*6+4]) >= 1) {
				RaceSlots[i*6+4] = true;
			}
			if (Msc.RndDecr(Stats.AchTiers[i*6+5]) >= 2) {
				RaceSlots[i*6+5] = true;
			}
		}
	}

	/**
	 * Rebuilds every shared option array for the race of crdID. FlagDataToCard and ValFlagDat call
	 * it first and then read the arrays, so a later call for another race replaces what they saw.
	 */
	public static void GenData(int crdID) {
		// build all options available for the given ship

		int i;

		// The reset clears everything left from a previous ship; the race branches below then
		// replace AbilVals and ActiCosts with fresh arrays.
		for (i=0; i<AD_Bsize; i++) ShipIDs[i] = false;
		for (i=0; i<8; i++) EditSlots[i] = false;
		for (i=0; i<4; i++) Btriggers[i] = false;
		for (i=0; i<BstEffCtr; i++) Beffects[i] = false;
		for (i=0; i<64; i++) AbilVals[i] = -1;
		for (i=0; i<21; i++) ActiCosts[i] = -1;

		// Cards come in blocks of 400 per race: crdID 826 gives floor(2.065) = race 2.
		int race = (int) Math.floor(crdID/400.0);
		
		// Slot i maps to card race*400+i+1, so card 826 is slot 25. Cards of rarity 3 are left
		// out, the rarity FlagDataToCard gives FlagCard itself.
		for (i=0; i<AD_Bsize; i++) {
			if (vrs.CardData[i + 1 + race*400].CardID>0) {
				if (vrs.CardData[i + 1 + race*400].Rarity != 3) {
					if (vrs.CardData[i + 1 + race*400].CrdType == 1) {
						if (vrs.BaseStock[i + 1 + race*400]>0) {
							ShipIDs[i] = true;
						}						
					}
				}
			}
		}

		// Ability positions 0..3 use EditSlots 2..5, taken from RaceSlots offsets 2..5. The stat
		// digits use EditSlots 6 and 7, taken from offsets 0 and 1.
		EditSlots[0] = true;
		EditSlots[1] = true;
		EditSlots[2] = RaceSlots[race*6 + 2];
		EditSlots[3] = RaceSlots[race*6 + 3];
		EditSlots[4] = RaceSlots[race*6 + 4];
		EditSlots[5] = RaceSlots[race*6 + 5];
		EditSlots[6] = RaceSlots[race*6 + 0];
		EditSlots[7] = RaceSlots[race*6 + 1];

		// Every trigger and effect is opened for every ship; ValFlagDat still checks these arrays.
		for (i=0; i<4; i++) Btriggers[i] = true;
		
		for (i=0; i<BstEffCtr; i++) Beffects[i] = true;
		
		// per race tables; entries not listed are 0
		if (race == 0) {
			// Each race branch allocates fresh zeroed arrays, so an unlisted entry becomes 0
			// (available, value 0) rather than the -1 set by the reset above. A race outside 0..8
			// keeps the all -1 AbilVals and ActiCosts from the reset.
			AbilVals = new int[64];
			AbilVals[1] = -1;
			AbilVals[2] = 2;
			AbilVals[3] = -1;
			AbilVals[5] = -1;
			AbilVals[6] = -1;
			AbilVals[7] = -1;
			AbilVals[8] = -1;
			AbilVals[9] = -1;
			AbilVals[11] = -1;
			AbilVals[12] = 2;
			AbilVals[13] = -1;
			AbilVals[14] = -1;
			AbilVals[15] = -1;
			AbilVals[16] = 1;
			AbilVals[17] = 1;
			AbilVals[18] = 2;
			AbilVals[19] = -1;
			AbilVals[20] = -1;
			AbilVals[21] = -1;
			AbilVals[22] = 1;
			AbilVals[23] = 11;
			AbilVals[24] = -1;
			AbilVals[27] = -1;
			AbilVals[28] = -1;
			AbilVals[29] = -1;
			AbilVals[30] = -1;
			AbilVals[31] = 1;
			AbilVals[32] = 1;
			AbilVals[33] = -1;
			AbilVals[34] = -1;
			AbilVals[35] = -1;
			AbilVals[36] = -1;
			AbilVals[37] = 2;
			AbilVals[38] = 2;
			AbilVals[39] = -1;
			AbilVals[40] = 2;
			AbilVals[41] = -1;
			AbilVals[42] = 1;
			AbilVals[43] = 4;
			AbilVals[44] = -1;
			AbilVals[45] = 4;
			AbilVals[46] = -1;
			AbilVals[47] = -1;
			AbilVals[48] = -1;
			AbilVals[49] = 4;
			AbilVals[50] = -1;
			AbilVals[51] = 1;
			AbilVals[52] = -1;
			AbilVals[53] = -1;
			AbilVals[54] = -1;
			AbilVals[55] = -1;
			AbilVals[58] = -1;
			AbilVals[59] = -1;
			AbilVals[60] = -1;
			AbilVals[61] = 2;
			AbilVals[62] = -1;
			AbilVals[63] = -1;
			
			ActiCosts = new int[21];
			ActiCosts[0] = 2;
			ActiCosts[2] = 2;
			ActiCosts[6] = 3;
			ActiCosts[8] = 2;
			ActiCosts[13] = 3;
			ActiCosts[14] = 2;			

		}

		if (race == 1) {
			AbilVals = new int[64];
			AbilVals[0] = -1;
			AbilVals[1] = 2;
			AbilVals[2] = -1;
			AbilVals[3] = 1;
			AbilVals[4] = -1;
			AbilVals[6] = -1;
			AbilVals[7] = -1;
			AbilVals[8] = -1;
			AbilVals[9] = -1;
			AbilVals[10] = -1;
			AbilVals[11] = 6;
			AbilVals[12] = -1;
			AbilVals[13] = -1;
			AbilVals[14] = 1;
			AbilVals[15] = 2;
			AbilVals[16] = -1;
			AbilVals[17] = -1;
			AbilVals[18] = 2;
			AbilVals[19] = 3;
			AbilVals[20] = -1;
			AbilVals[21] = -1;
			AbilVals[22] = 1;
			AbilVals[23] = -1;
			AbilVals[24] = 1;
			AbilVals[25] = -1;
			AbilVals[26] = -1;
			AbilVals[27] = 2;
			AbilVals[28] = -1;
			AbilVals[29] = -1;
			AbilVals[31] = -1;
			AbilVals[32] = 2;
			AbilVals[33] = -1;
			AbilVals[34] = 1;
			AbilVals[35] = -1;
			AbilVals[36] = -1;
			AbilVals[37] = 2;
			AbilVals[38] = -1;
			AbilVals[39] = 2;
			AbilVals[40] = 4;
			AbilVals[41] = -1;
			AbilVals[42] = 1;
			AbilVals[43] = -1;
			AbilVals[44] = 1;
			AbilVals[45] = -1;
			AbilVals[46] = 2;
			AbilVals[47] = -1;
			AbilVals[48] = -1;
			AbilVals[49] = -1;
			AbilVals[50] = -1;
			AbilVals[51] = -1;
			AbilVals[52] = 5;
			AbilVals[53] = 2;
			AbilVals[54] = -1;
			AbilVals[55] = -1;
			AbilVals[56] = -1;
			AbilVals[58] = -1;
			AbilVals[59] = 2;
			AbilVals[60] = -1;
			AbilVals[61] = -1;
			AbilVals[63] = -1;

			ActiCosts = new int[21];
			ActiCosts[1] = 1;
			ActiCosts[3] = 1;
			ActiCosts[14] = 2;
			ActiCosts[16] = 3;
			ActiCosts[19] = 2;					
		}

		if (race == 2) {
			AbilVals = new int[64];
			AbilVals[0] = -1;
			AbilVals[1] = 1;
			AbilVals[2] = 1;
			AbilVals[3] = 1;
			AbilVals[4] = -1;
			AbilVals[5] = -1;
			AbilVals[7] = -1;
			AbilVals[8] = -1;
			AbilVals[9] = -1;
			AbilVals[10] = -1;
			AbilVals[11] = -1;
			AbilVals[12] = -1;
			AbilVals[13] = -1;
			AbilVals[14] = 2;
			AbilVals[15] = -1;
			AbilVals[16] = -1;
			AbilVals[17] = 1;
			AbilVals[18] = -1;
			AbilVals[19] = 3;
			AbilVals[20] = 12;
			AbilVals[21] = -1;
			AbilVals[22] = 1;
			AbilVals[23] = 11;
			AbilVals[24] = -1;
			AbilVals[25] = -1;
			AbilVals[26] = -1;
			AbilVals[27] = -1;
			AbilVals[28] = 1;
			AbilVals[30] = -1;
			AbilVals[31] = -1;
			AbilVals[32] = -1;
			AbilVals[33] = -1;
			AbilVals[34] = 2;
			AbilVals[35] = 1;
			AbilVals[36] = -1;
			AbilVals[37] = 2;
			AbilVals[38] = 2;
			AbilVals[39] = -1;
			AbilVals[40] = -1;
			AbilVals[41] = 1;
			AbilVals[42] = 1;
			AbilVals[43] = -1;
			AbilVals[44] = 12;
			AbilVals[45] = -1;
			AbilVals[46] = -1;
			AbilVals[47] = -1;
			AbilVals[48] = 11;
			AbilVals[49] = -1;
			AbilVals[50] = 1;
			AbilVals[51] = -1;
			AbilVals[52] = -1;
			AbilVals[53] = 2;
			AbilVals[54] = -1;
			AbilVals[55] = -1;
			AbilVals[56] = -1;
			AbilVals[57] = -1;
			AbilVals[58] = -1;
			AbilVals[59] = 1;
			AbilVals[60] = 21;
			AbilVals[61] = -1;
			AbilVals[63] = -1;

			ActiCosts = new int[21];
			ActiCosts[1] = 2;
			ActiCosts[5] = 2;
			ActiCosts[7] = 1;
			ActiCosts[16] = 2;
			ActiCosts[19] = 2;					
		}

		if (race == 3) {
			AbilVals = new int[64];
			AbilVals[1] = -1;
			AbilVals[2] = -1;
			AbilVals[3] = -1;
			AbilVals[4] = -1;
			AbilVals[6] = -1;
			AbilVals[8] = -1;
			AbilVals[10] = -1;
			AbilVals[11] = -1;
			AbilVals[12] = 1;
			AbilVals[13] = -1;
			AbilVals[14] = -1;
			AbilVals[15] = 4;
			AbilVals[16] = -1;
			AbilVals[17] = -1;
			AbilVals[18] = 2;
			AbilVals[19] = 3;
			AbilVals[20] = -1;
			AbilVals[21] = -1;
			AbilVals[22] = 1;
			AbilVals[23] = -1;
			AbilVals[24] = 1;
			AbilVals[26] = -1;
			AbilVals[27] = -1;
			AbilVals[28] = -1;
			AbilVals[30] = -1;
			AbilVals[31] = 2;
			AbilVals[32] = 1;
			AbilVals[33] = -1;
			AbilVals[34] = -1;
			AbilVals[35] = -1;
			AbilVals[36] = -1;
			AbilVals[37] = 4;
			AbilVals[38] = -1;
			AbilVals[39] = 2;
			AbilVals[40] = -1;
			AbilVals[41] = 1;
			AbilVals[42] = 1;
			AbilVals[43] = 4;
			AbilVals[44] = -1;
			AbilVals[45] = -1;
			AbilVals[46] = 2;
			AbilVals[47] = -1;
			AbilVals[48] = -1;
			AbilVals[49] = 2;
			AbilVals[50] = -1;
			AbilVals[51] = -1;
			AbilVals[52] = -1;
			AbilVals[53] = -1;
			AbilVals[54] = 42;
			AbilVals[55] = -1;
			AbilVals[57] = -1;
			AbilVals[59] = -1;
			AbilVals[60] = -1;
			AbilVals[61] = -1;
			AbilVals[62] = -1;
			AbilVals[63] = 1;
			
			ActiCosts = new int[21];
			ActiCosts[0] = 2;
			ActiCosts[3] = 1;
			ActiCosts[6] = 1;
			ActiCosts[11] = 3;
			ActiCosts[13] = 3;
			ActiCosts[15] = 2;					
		}

		if (race == 4) {
			AbilVals = new int[64];
			AbilVals[0] = -1;
			AbilVals[1] = 1;
			AbilVals[2] = -1;
			AbilVals[3] = -1;
			AbilVals[5] = -1;
			AbilVals[6] = -1;
			AbilVals[8] = -1;
			AbilVals[9] = -1;
			AbilVals[10] = -1;
			AbilVals[11] = 6;
			AbilVals[12] = -1;
			AbilVals[13] = 4;
			AbilVals[14] = -1;
			AbilVals[15] = 2;
			AbilVals[16] = 1;
			AbilVals[17] = 1;
			AbilVals[18] = -1;
			AbilVals[19] = -1;
			AbilVals[20] = -1;
			AbilVals[21] = -1;
			AbilVals[22] = 1;
			AbilVals[23] = 12;
			AbilVals[24] = -1;
			AbilVals[25] = -1;
			AbilVals[27] = -1;
			AbilVals[28] = -1;
			AbilVals[29] = -1;
			AbilVals[31] = -1;
			AbilVals[32] = -1;
			AbilVals[33] = 1;
			AbilVals[34] = -1;
			AbilVals[35] = 1;
			AbilVals[36] = 1;
			AbilVals[37] = -1;
			AbilVals[38] = 4;
			AbilVals[39] = -1;
			AbilVals[40] = 2;
			AbilVals[41] = -1;
			AbilVals[42] = 1;
			AbilVals[43] = -1;
			AbilVals[44] = -1;
			AbilVals[45] = 2;
			AbilVals[46] = -1;
			AbilVals[47] = 4;
			AbilVals[48] = -1;
			AbilVals[49] = -1;
			AbilVals[50] = -1;
			AbilVals[51] = 2;
			AbilVals[52] = -1;
			AbilVals[53] = -1;
			AbilVals[54] = 21;
			AbilVals[55] = -1;
			AbilVals[56] = -1;
			AbilVals[58] = -1;
			AbilVals[59] = 1;
			AbilVals[60] = -1;
			AbilVals[61] = 2;
			AbilVals[62] = -1;
			AbilVals[63] = -1;
			
			ActiCosts = new int[21];
			ActiCosts[2] = 1;
			ActiCosts[4] = 2;
			ActiCosts[8] = 3;
			ActiCosts[11] = 2;
			ActiCosts[14] = 2;
			ActiCosts[16] = 2;
		}

		if (race == 5) {
			AbilVals = new int[64];
			AbilVals[0] = -1;
			AbilVals[1] = -1;
			AbilVals[2] = 1;
			AbilVals[3] = -1;
			AbilVals[4] = -1;
			AbilVals[5] = -1;
			AbilVals[7] = -1;
			AbilVals[8] = 2;
			AbilVals[10] = -1;
			AbilVals[11] = -1;
			AbilVals[12] = 1;
			AbilVals[13] = -1;
			AbilVals[14] = -1;
			AbilVals[15] = -1;
			AbilVals[16] = -1;
			AbilVals[17] = -1;
			AbilVals[18] = 2;
			AbilVals[19] = 5;
			AbilVals[20] = -1;
			AbilVals[21] = 4;
			AbilVals[22] = 1;
			AbilVals[23] = -1;
			AbilVals[24] = 1;
			AbilVals[25] = -1;
			AbilVals[27] = -1;
			AbilVals[28] = -1;
			AbilVals[29] = -1;
			AbilVals[31] = -1;
			AbilVals[32] = 1;
			AbilVals[33] = 1;
			AbilVals[34] = -1;
			AbilVals[35] = -1;
			AbilVals[36] = -1;
			AbilVals[37] = 2;
			AbilVals[38] = 2;
			AbilVals[39] = 4;
			AbilVals[40] = -1;
			AbilVals[41] = -1;
			AbilVals[42] = 1;
			AbilVals[43] = 2;
			AbilVals[44] = -1;
			AbilVals[45] = -1;
			AbilVals[46] = 2;
			AbilVals[47] = -1;
			AbilVals[48] = -1;
			AbilVals[49] = -1;
			AbilVals[50] = -1;
			AbilVals[51] = -1;
			AbilVals[52] = 3;
			AbilVals[53] = 4;
			AbilVals[54] = -1;
			AbilVals[55] = -1;
			AbilVals[56] = -1;
			AbilVals[57] = -1;
			AbilVals[59] = 2;
			AbilVals[60] = -1;
			AbilVals[61] = 2;
			AbilVals[62] = -1;
			AbilVals[63] = -1;

			ActiCosts = new int[21];
			ActiCosts[0] = 1;
			ActiCosts[3] = 1;
			ActiCosts[15] = 2;
			ActiCosts[16] = 3;
		}

		if (race == 6) {
			AbilVals = new int[64];
			AbilVals[1] = -1;
			AbilVals[2] = -1;
			AbilVals[3] = 2;
			AbilVals[5] = -1;
			AbilVals[6] = -1;
			AbilVals[7] = -1;
			AbilVals[8] = -1;
			AbilVals[10] = -1;
			AbilVals[11] = -1;
			AbilVals[12] = -1;
			AbilVals[13] = -1;
			AbilVals[14] = 1;
			AbilVals[15] = -1;
			AbilVals[16] = 2;
			AbilVals[17] = -1;
			AbilVals[18] = -1;
			AbilVals[19] = 3;
			AbilVals[20] = 11;
			AbilVals[21] = -1;
			AbilVals[22] = 1;
			AbilVals[23] = 11;
			AbilVals[24] = -1;
			AbilVals[26] = -1;
			AbilVals[27] = -1;
			AbilVals[28] = 2;
			AbilVals[29] = -1;
			AbilVals[30] = -1;
			AbilVals[31] = -1;
			AbilVals[32] = -1;
			AbilVals[33] = 1;
			AbilVals[34] = -1;
			AbilVals[35] = 1;
			AbilVals[36] = 1;
			AbilVals[37] = -1;
			AbilVals[38] = -1;
			AbilVals[39] = 2;
			AbilVals[40] = 2;
			AbilVals[41] = -1;
			AbilVals[42] = 1;
			AbilVals[43] = -1;
			AbilVals[44] = -1;
			AbilVals[45] = -1;
			AbilVals[46] = -1;
			AbilVals[47] = 2;
			AbilVals[48] = 21;
			AbilVals[49] = -1;
			AbilVals[50] = 12;
			AbilVals[51] = -1;
			AbilVals[52] = -1;
			AbilVals[53] = -1;
			AbilVals[54] = -1;
			AbilVals[55] = 11;
			AbilVals[57] = -1;
			AbilVals[58] = -1;
			AbilVals[59] = 1;
			AbilVals[60] = 11;
			AbilVals[61] = -1;
			AbilVals[62] = -1;
			AbilVals[63] = -1;

			ActiCosts = new int[21];
			ActiCosts[4] = 2;
			ActiCosts[5] = 3;
			ActiCosts[7] = 2;
			ActiCosts[12] = 3;
			ActiCosts[13] = 3;
			ActiCosts[16] = 2;
		}

		if (race == 7) {
			AbilVals = new int[64];
			AbilVals[0] = -1;
			AbilVals[1] = -1;
			AbilVals[2] = 1;
			AbilVals[3] = 1;
			AbilVals[4] = -1;
			AbilVals[6] = -1;
			AbilVals[7] = -1;
			AbilVals[8] = 2;
			AbilVals[9] = -1;
			AbilVals[10] = -1;
			AbilVals[11] = -1;
			AbilVals[12] = -1;
			AbilVals[13] = 2;
			AbilVals[14] = -1;
			AbilVals[15] = 2;
			AbilVals[16] = -1;
			AbilVals[17] = -1;
			AbilVals[18] = 2;
			AbilVals[19] = -1;
			AbilVals[20] = -1;
			AbilVals[21] = 2;
			AbilVals[22] = 1;
			AbilVals[23] = -1;
			AbilVals[24] = 1;
			AbilVals[25] = -1;
			AbilVals[26] = -1;
			AbilVals[27] = 4;
			AbilVals[28] = -1;
			AbilVals[30] = -1;
			AbilVals[31] = 1;
			AbilVals[32] = -1;
			AbilVals[33] = -1;
			AbilVals[34] = 1;
			AbilVals[35] = -1;
			AbilVals[36] = 1;
			AbilVals[37] = 2;
			AbilVals[38] = -1;
			AbilVals[39] = 2;
			AbilVals[40] = -1;
			AbilVals[41] = -1;
			AbilVals[42] = 1;
			AbilVals[43] = -1;
			AbilVals[44] = -1;
			AbilVals[45] = -1;
			AbilVals[46] = 4;
			AbilVals[47] = 2;
			AbilVals[48] = -1;
			AbilVals[49] = 2;
			AbilVals[50] = -1;
			AbilVals[51] = -1;
			AbilVals[52] = -1;
			AbilVals[53] = -1;
			AbilVals[54] = -1;
			AbilVals[55] = 21;
			AbilVals[56] = -1;
			AbilVals[57] = -1;
			AbilVals[58] = -1;
			AbilVals[59] = -1;
			AbilVals[60] = 11;
			AbilVals[61] = 12;
			AbilVals[62] = -1;
			AbilVals[63] = 1;

			ActiCosts = new int[21];
			ActiCosts[3] = 2;
			ActiCosts[4] = 2;
			ActiCosts[6] = 1;
			ActiCosts[12] = 4;
		}

		if (race == 8) {
			AbilVals = new int[64];
			AbilVals[1] = 1;
			AbilVals[2] = -1;
			AbilVals[3] = -1;
			AbilVals[5] = -1;
			AbilVals[6] = -1;
			AbilVals[8] = -1;
			AbilVals[9] = -1;
			AbilVals[11] = 6;
			AbilVals[12] = -1;
			AbilVals[13] = 2;
			AbilVals[14] = -1;
			AbilVals[15] = 2;
			AbilVals[16] = -1;
			AbilVals[17] = -1;
			AbilVals[18] = 2;
			AbilVals[19] = 3;
			AbilVals[20] = -1;
			AbilVals[21] = 2;
			AbilVals[22] = 1;
			AbilVals[23] = 11;
			AbilVals[24] = -1;
			AbilVals[25] = -1;
			AbilVals[26] = -1;
			AbilVals[27] = 2;
			AbilVals[28] = 1;
			AbilVals[30] = -1;
			AbilVals[31] = 1;
			AbilVals[32] = 1;
			AbilVals[33] = -1;
			AbilVals[34] = 1;
			AbilVals[35] = 1;
			AbilVals[36] = -1;
			AbilVals[37] = 2;
			AbilVals[38] = 2;
			AbilVals[39] = 2;
			AbilVals[40] = 2;
			AbilVals[41] = -1;
			AbilVals[42] = 1;
			AbilVals[43] = 2;
			AbilVals[44] = -1;
			AbilVals[45] = 2;
			AbilVals[46] = 2;
			AbilVals[47] = -1;
			AbilVals[48] = -1;
			AbilVals[49] = 2;
			AbilVals[50] = 1;
			AbilVals[51] = -1;
			AbilVals[52] = 3;
			AbilVals[53] = 2;
			AbilVals[54] = -1;
			AbilVals[55] = -1;
			AbilVals[56] = -1;
			AbilVals[58] = -1;
			AbilVals[59] = 1;
			AbilVals[60] = -1;
			AbilVals[61] = 1;
			AbilVals[62] = -1;
			AbilVals[63] = 1;

			ActiCosts = new int[21];
			ActiCosts[0] = 1;
			ActiCosts[2] = 1;
			ActiCosts[3] = 1;
			ActiCosts[6] = 1;
			ActiCosts[7] = 1;
			ActiCosts[14] = 2;
			ActiCosts[16] = 2;					
		}

		// Takes the tens digit of SubType modulo 200: SubType 215 gives 15*0.1 = 1.5, floored to
		// 1.
		int ST = (int) Math.floor((vrs.CardData[crdID].SubType % 200) * 0.1);
		// Index 6 is ability ID 13, one of FlagDataToCard's attack modifiers; it survives only for
		// sub-type digits 1 and 2.
		if (ST!=1 && ST!=2) {
			AbilVals[6] = -1;
		}

		// Indexes 0, 4, 5 and 8 are ability IDs 0, 8, 10 and 15. Digits 3 to 6 lose them, and
		// because this runs after the race tables it overrides them.
		if (ST==3 || ST==4 || ST==5 || ST==6) {
			AbilVals[0] = -1;
			AbilVals[4] = -1;
			AbilVals[5] = -1;
			AbilVals[8] = -1;
		}
		
		// take locked slots into account
		if (!EditSlots[2]) {
			// A locked position blocks its whole AbilIDs range. ValFlagDat's AbilVals test then
			// rejects those choices even when they are placed in a different, open position.
			for (i=0; i<=11; i++)
				AbilVals[i] = -1;
		}
		if (!EditSlots[3]) {
			for (i=12; i<=30; i++)
				AbilVals[i] = -1;
		}
		if (!EditSlots[4]) {
			for (i=31; i<=42; i++)
				AbilVals[i] = -1;
		}
		if (!EditSlots[5]) {
			for (i=ActiOff; i<=63; i++)
				AbilVals[i] = -1;
		}

	}
	
	// -----------------------------------------------------
	
	public static int GetAttDef(int crdID, boolean att) {
		// parse crd ID to attack or defense (True -> att, False -> def)
		// tables hold attack/defense pairs per ship
		int race = (int) Math.floor(crdID/400.0);
		// The slot is 0-based. Card 3 is race 0 slot 2, with attack at index 4 and defense at
		// index 5, which read 4 and 28 from race 0's table. A crdID that is a multiple of 400
		// gives slot -1.
		int ship = (crdID % 400)-1;
		if (att) ship = 2*ship;
		else ship = 2*ship+1;
		// Stays empty for a race outside 0..8, so the final lookup throws
		// ArrayIndexOutOfBoundsException.
		int[] ads = {};
		switch (race) {
		case 0:
			// Arrays.copyOf pads each table with zeros to 74 entries. Race 0 lists 68 values, so
			// slots 34 to 36 read 0 for both attack and defense.
			ads = Arrays.copyOf(new int[]{3,13,4,12,4,28,8,26,10,36,2,22,2,24,2,23,2,25,4,16,
					        10,37,6,30,4,28,4,41,3,30,3,32,3,33,4,14,3,40,3,32,
					        1,26,9,39,8,26,4,41,4,30,4,27,9,41,3,11,5,24,4,28,
					        6,30,3,34,6,8,7,28}, 74);
			break;
		case 1:
			ads = Arrays.copyOf(new int[]{4,11,5,13,1,30,4,27,7,26,9,39,1,30,2,36,4,16,8,43,4,16,
					        4,46,2,32,3,40,3,22,2,34,8,42,1,30,2,25,2,32,5,16,
	                        2,24,8,25,9,40,3,20,3,12,3,34,4,30,5,40,7,26,
			                6,30,4,26}, 74);
			break;
		case 2:
			ads = Arrays.copyOf(new int[]{5,9,2,26,5,25,5,25,7,27,10,36,10,37,10,38,4,16,7,28,3,33,2,16,
					        4,15,3,17,4,17,4,15,9,39,4,32,4,32,7,28,3,35,5,30,7,28,8,42,
					        5,9,2,13,2,40,5,24,3,24,4,27,4,32,7,32}, 74);
			break;
		case 3:
			ads = Arrays.copyOf(new int[]{1,20,2,22,5,14,4,16,5,10,3,20,5,18,4,16,5,40,10,38,7,24,5,18,
							5,38,2,23,4,30,5,27,4,26,4,12,9,33,8,32,7,28,6,28,4,16,6,27,
							2,28,9,40,4,29,4,9,4,28,6,29,4,28,5,32,3,20,5,20}, 74);
			break;
		case 4:
			ads = Arrays.copyOf(new int[]{2,18,2,24,5,26,3,44,8,26,10,37,9,39,7,46,15,50,2,23,3,20,4,30,
					        5,24,3,40,4,44,4,15,4,30,3,13,4,27,10,37,2,24,9,39,8,26,3,11,
							3,33,6,30,5,30,7,26,3,32,7,18}, 74);
			break;
		case 5:
			ads = Arrays.copyOf(new int[]{2,18,3,16,2,15,4,12,5,26,3,30,4,28,7,28,3,20,7,42,9,39,5,16,
					        4,15,7,27,2,26,3,34,4,34,2,22,4,16,3,16,6,28,4,30,4,18,3,14,
							8,40,5,26,3,21,4,24,6,32,4,9,4,30,6,28,4,30,5,27,3,14,5,25}, 74);
			break;
		case 6:
			ads = Arrays.copyOf(new int[]{3,13,3,17,2,15,4,20,2,30,10,38,4,30,1,32,6,29,4,29,10,37,4,12,
					        4,41,4,28,3,32,2,18,4,11,7,26,2,28,5,26,4,29,4,30,7,28,1,32,
							9,40,5,26,9,39,4,32,2,14,3,35,6,24,6,30,2,37,5,15,3,16}, 74);
			break;
		case 7:
			ads = Arrays.copyOf(new int[]{4,11,3,13,3,15,4,12,3,13,5,9,2,16,4,16,5,25,5,25,4,28,5,25,
					        5,31,4,30,5,28,8,26,7,35,7,35,5,40,7,32,7,40,6,38,8,32,16,48,
							1,28,3,11,3,34,5,25,2,40,4,30,8,24,9,20}, 74);
			break;
		case 8:
			// Padded to 70 entries only, which covers slots 0..34.
			ads = Arrays.copyOf(new int[]{8,36,3,12,4,9,3,11,3,10,5,12,4,14,4,41,2,35,7,28,10,38,15,50,
					        7,45,4,11,4,27,7,27,9,39,4,10,3,28,4,26,4,36,4,28,6,20}, 70);
			break;
		}
		return ads[ship];
	}
	
	/**
	 * Returns the code at the 0-based ship slot in the race table. Tables are zero-padded to 37
	 * entries, so an unlisted slot gives 0, and a race outside 0..8 throws on the empty array.
	 * FlagDataToCard treats a code under 100 as implicit type 21 with the code itself. A code from
	 * 100 up is type 22 with code%100, so 142 becomes type 22 with 42.
	 */
	public static int GetImplicit(int crdID) {
		// return implicit ability code of the ship; codes from 100 up use the second implicit type
		int race = (int) Math.floor(crdID/400.0);
		int ship = (crdID % 400)-1;
		int[] implicits = {};
		
		switch (race) {
		case 0:
			implicits = Arrays.copyOf(new int[]{
					171,71,32,141,132,121,71,73,32,132,142,72,13,72,33,
					3,42,142,42,62,12,73,142,43,152,63,142,151,33,122,53,132,33,102}, 37);
			break;
		case 1:
			implicits = Arrays.copyOf(new int[]{
					161,162,73,33,161,73,63,132,102,33,122,32,172,13,162,42,172,3,3,23,
					33,52,73,132,62,141,63,152,162,73,152,33}, 37);
			break;
		case 2:
			implicits = Arrays.copyOf(new int[]{
					44,62,52,161,142,152,162,53,2,52,23,62,172,151,161,102,162,2,112,43,
					142,152,162,142,54,131,73,132,172,63,73,112}, 37);
			break;
		case 3:
			implicits = Arrays.copyOf(new int[]{
					42,52,1,101,103,141,152,153,43,103,3,112,52,63,33,141,151,2,43,152,
					102,13,142,162,23,153,172,151,43,162,3,142,23,172}, 37);
			break;
		case 4:
			implicits = Arrays.copyOf(new int[]{
					32,62,22,62,131,122,23,152,132,62,102,112,131,32,62,162,43,132,172,102,53,
					62,32,22,13,172,33,112,63,112}, 37);
			break;
		case 5:
			implicits = Arrays.copyOf(new int[]{
					22,172,121,121,12,12,72,142,22,122,132,142,102,33,22,53,63,171,121,22,111,
					171,131,121,132,22,43,74,72,122,23,102,13,162,3,152}, 37);
			break;
		case 6:
			implicits = Arrays.copyOf(new int[]{
					2,111,54,14,3,152,111,53,172,102,3,132,52,142,63,111,12,101,54,102,112,151,
					102,4,73,152,73,23,111,53,142,23,102,112,43}, 37);
			break;
		case 7:
			implicits = Arrays.copyOf(new int[]{
					101,111,121,131,141,153,161,171,2,12,122,32,141,151,62,172,3,112,23,33,43,54,
					162,173,13,102,3,112,43,122,142,53}, 37);
			break;
		case 8:
			implicits = Arrays.copyOf(new int[]{
					102,73,73,171,172,112,12,112,162,43,43,143,3,122,33,153,3,152,122,132,162,23,33}, 37);
					break;
		}
		
		return implicits[ship];
	}
	
	// -----------------------------------------------------
	
	public static void EditSessionInit() {
		// Must come first: it sets the stock and RaceSlots that GenData reads later, inside
		// FlagDataToCard.
		GenBaseStock();
		// Layout decoded below: characters 0–1 are the card ID, 2 the boost trigger, 3 the boost
		// effect, 4 and 5 the stat-upgrade digits, then four two-character ability indexes
		// starting at 6, 8, 10 and 12.
		EditFlagData = Plr.FlagDataString(false, true, true);
		Flg.SubScreen = 0;
		Flg.SelCrdID = Msc.FixDecr(EditFlagData.substring(0, 2));
		// Uses the same 400-per-race split as GenData.
		Flg.SelRace = (int) Math.floor(Flg.SelCrdID/400.0);
		Flg.SelBstTrg = Msc.FixDecr(EditFlagData.substring(2, 3));
		Flg.SelBstEff = Msc.FixDecr(EditFlagData.substring(3, 4));
		int i;
		int num;
		for (i=0; i<4; i++) {
			num = Msc.FixDecr(EditFlagData.substring(i*2+6, i*2+8));
			// An empty ability position, 4095, is stored as -1 in Flg.SelAbils.
			if (num == 4095)
				Flg.SelAbils[i] = -1;
			else
				Flg.SelAbils[i] = num;
		}
		for (i=0; i<2; i++) {
			Flg.SelStats[i] = Msc.FixDecr(EditFlagData.substring(i+4, i+5));
		}

		PresetShipNames();

		Pop.SrcType = Pop.SrcEditFlag;
		Pop.SrcID = 4095;
		
		Pop.Owner = -1;
		
		// Builds FlagCard from the same string, which reruns GenData for the selected ship.
		FlagDataToCard(EditFlagData);
	}

	/**
	 * Rebuilds FlagCard from a flag-data string. It copies the base card, forces the flagship
	 * fields, then builds the ability string from the implicit ability and up to four chosen
	 * abilities with their values, and passes it to CardAbilString with the active-ability cost.
	 * It does not check slot locks or digit ranges and expects a string already accepted by
	 * ValFlagDat; a stat digit above 3 would index past AttDefs.
	 */
	public static void FlagDataToCard(String datstr) {
		int actiCost = 0;
		int crdID = Msc.FixDecr(datstr.substring(0, 2));
		// Must run before the ability loop, which reads AbilVals and ActiCosts for this ship's
		// race.
		GenData(crdID);
		FlagCard.CopyFromCard(vrs.CardData[crdID]);
		FlagCard.Name = "Flagship";
		FlagCard.Name_LC = "flagship";
		FlagCard.CrdType = 1;
		FlagCard.Wiki = "flagship";
		FlagCard.Story = false;
		FlagCard.Rarity = 3;
		FlagCard.Hflip = true;
		
		FlagCard.AbilStr = "";
		FlagCard.ActiCost = Msc.RndEncr(0);
		String AbStr;
		
		// implicit abilities
		int impl = GetImplicit(crdID);
		if (impl<100) {
			// A number under 64 gets FixEncr(0) written ahead of it; a larger number is written
			// alone. The ability IDs and values below follow the same rule. For example, code 73
			// gives 0, 21, 73 and code 142 gives 0, 22, 0, 42.
			if (impl<64) {
				AbStr = new StringBuilder(Msc.FixEncr(0))
					.append(Msc.FixEncr(21)).append(Msc.FixEncr(0))
					.append(Msc.FixEncr(impl)).toString();
			} else {
				AbStr = new StringBuilder(Msc.FixEncr(0))
					.append(Msc.FixEncr(21))
					.append(Msc.FixEncr(impl)).toString();
			}
			
		} else {
			// impl<164 is the same under-64 test applied to impl%100; 171 gives 71 and takes the
			// unpadded branch.
			if (impl<164) {
				AbStr = new StringBuilder(Msc.FixEncr(0))
					.append(Msc.FixEncr(22)).append(Msc.FixEncr(0))
					.append(Msc.FixEncr(impl%100)).toString();
			} else {
				AbStr = new StringBuilder(Msc.FixEncr(0))
						.append(Msc.FixEncr(22))
						.append(Msc.FixEncr(impl%100)).toString();
			}
			
		}
		
		// base att /def
		FlagCard.Attack = Msc.RndEncr(GetAttDef(crdID, true));
		// Base values come from GetAttDef's tables, not from the copied card.
		FlagCard.Defense = Msc.RndEncr(GetAttDef(crdID, false));

		// attack/defense bonuses
		int i;
		int num;
		// Each nonzero digit indexes AttDefs, adding the tens digit to attack and the units digit
		// to defense: 1 → 5 adds 0 and 5, 2 → 13 adds 1 and 3, 3 → 20 adds 2 and 0. Both digits
		// stack. This runs before the multiplicative modifiers, which then scale the raised
		// attack.
		for (i=0; i<2; i++) {
			num = Msc.FixDecr(datstr.substring(i+4,i+5));
			if (num > 0) {
				FlagCard.Attack = Msc.RndEncr(
					Msc.RndDecr(FlagCard.Attack)+ (int) Math.floor(AttDefs[num]*0.1));
				FlagCard.Defense = Msc.RndEncr(
					Msc.RndDecr(FlagCard.Defense)+ AttDefs[num]%10);
			}
		}
		
		// chosen abilities
		double AttMod = 1.0;	// multiplicative attack/defense modifiers
		double DefMod = 1.0;
		for (i=0; i<4; i++) {
			num = Msc.FixDecr(datstr.substring((i*2)+6, (i*2)+8));			
			if (num != 4095) {
				// An index that is out of range or has a negative AbilVals entry is skipped
				// without error, and the card simply omits it.
				if (num < AbilIDs.length) {
					if (AbilVals[num] >= 0) {
						int abid = AbilIDs[num];
						if (abid<64) {
							AbStr = new StringBuilder(AbStr)
									.append(Msc.FixEncr(0)).append(Msc.FixEncr(abid))
									.toString();
						} else {
							AbStr = new StringBuilder(AbStr)
									.append(Msc.FixEncr(abid)).toString();
						}
						// Only indexes from ActiOff on hold IDs of 2000 or more, so num-ActiOff
						// stays within 0..20. With several active abilities, the cost of the last
						// accepted position is kept.
						if (abid>=2000) actiCost = ActiCosts[num-ActiOff];
						int abval = AbilVals[num];
						// Every value in GenData's race tables is below 64, so these values take
						// the padded branch.
						if (abval<64) {
							AbStr = new StringBuilder(AbStr)
									.append(Msc.FixEncr(0)).append(Msc.FixEncr(abval))
									.toString();
						} else {
							AbStr = new StringBuilder(AbStr)
									.append(Msc.FixEncr(abval)).toString();
						}
						// Modifiers multiply: IDs 8 and 13 together give 0.75*0.5 = 0.375, so
						// attack 10 becomes Math.round(3.75) = 4.
						if (abid == 8)
							AttMod = AttMod*0.75;
						if (abid == 10)
							AttMod = AttMod*0.67;
						if (abid == 13)
							AttMod = AttMod*0.50;
						if (abid == 15)
							AttMod = AttMod*0.75;
						if (abid == 1203) {
							// raises the E1 cost
							FlagCard.Eng1Cost = Msc.RndEncr(
									Msc.RndDecr(FlagCard.Eng1Cost) + 1);
						}
					}
				}
			}
		}

		// apply the modifiers
		if (AttMod != 1.0) {
			// Rounding happens once, on the final product, not per modifier.
			int att = (int) Math.round(
			   Msc.RndDecr(FlagCard.Attack)*AttMod);
			FlagCard.Attack = Msc.RndEncr(att);
		}
		
		if (DefMod != 1.0) {
			int def = (int) Math.round(
			     Msc.RndDecr(FlagCard.Defense)*DefMod);
			FlagCard.Defense = Msc.RndEncr(def);
		}
		
		// and finally, boosts
		int bEff = Msc.FixDecr(datstr.substring(3, 4));
		// Boost effect index 5 adds 1 to Eng1Cost, on top of any increase from ability 1203.
		if (bEff == 5) {
			FlagCard.Eng1Cost = Msc.RndEncr(Msc.RndDecr(FlagCard.Eng1Cost)+1);
		}
		// actiCost stays 0 unless an active ability was accepted.
		FlagCard.CardAbilString(AbStr,actiCost);
	}

	/**
	 * Fills Flg.PreNames for the eight preset slots from Plr.FlagPresetData(-1); a slot without a
	 * record keeps "- empty -".
	 */
	public static void PresetShipNames() {
		// setup names of presetted ships
		int i;
		for (i=0; i<8; i++)
			Flg.PreNames[i] = "- empty -";
		String presetData = Plr.FlagPresetData(-1);
		int len = presetData.length();
		// Length 31 gives 2 records and length 16 gives 1. An empty string gives floor(-1/15.0) =
		// -1, so the loop does not run, and trailing characters short of a full record are
		// ignored.
		int ctr = (int) (Math.floor((len-1)/15.0));	// 15 chars per preset after the first char
		for (int p=0; p<ctr; p++) {
			// In record p, the character at p*15+1 is the preset slot, which must be 0..7 for
			// PreNames. The next two characters are the card ID.
			i = Msc.FixDecr(presetData.substring(p*15+1,p*15+2));
			int crdID = Msc.FixDecr(presetData.substring(p*15+2,p*15+4));
			Flg.PreNames[i] = vrs.CardData[crdID].Name;
		}

	}

	/**
	 * Checks a flag-data string against the options GenData builds for its ship: ship
	 * availability, trigger and effect digits, stat digits against EditSlots 6 and 7, and ability
	 * positions against EditSlots 2..5 and AbilVals. It leaves the shared option arrays set for
	 * that ship's race.
	 */
	public static boolean ValFlagDat(String fDat) {
		// validate flag data (for edit)
		boolean IsValid = true;
		int dat = Msc.FixDecr(fDat.substring(0, 2));
		// The card must exist before GenData runs on it.
		if (vrs.CardData[dat].CardID <= 0) {
			IsValid = false;
		} else {
			GenData(dat);
			// dat%400-1 is the same slot GenData uses: card 826 gives slot 25.
			if (!ShipIDs[dat%400-1]) {
				IsValid = false;
			} else {
				dat = Msc.FixDecr(fDat.substring(2, 3));
				if (dat < 0 || dat > 3) {
					IsValid = false;
				} else {
					if (!Btriggers[dat]) {
						IsValid = false;
					} else {
						dat = Msc.FixDecr(fDat.substring(3,4));
						if (dat < 0 || dat > 9) {
							IsValid = false;
						} else {
							if (!Beffects[dat]) {
								IsValid = false;
							} else {
								int i;
								// Stat digit i needs EditSlots[i+6] open and a value of 1..3; 0
								// means no upgrade and needs no slot.
								for (i=0; i<2; i++) {
									dat = Msc.FixDecr(fDat.substring(i+4,i+5));
									if (dat != 0) {
										if (!EditSlots[i+6]) {
											return false;
										} else {
											if (dat < 0 || dat > 3)
												return false;
										}
									}
								}
								// Position i needs EditSlots[i+2]. The chosen index also needs a
								// non-negative AbilVals entry, which GenData sets to -1 both for
								// race or sub-type bans and for ranges whose own slot is locked.
								for (i=0; i<4; i++) {
									dat = Msc.FixDecr(fDat.substring((i*2)+6, (i*2)+8));			
									if (dat != 4095) {
										if (!EditSlots[i+2]) {
											return false;
										} else {
											if (dat >= AbilIDs.length)	// out of range for AbilVals
												return false;
											if (AbilVals[dat] < 0)
												return false;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return IsValid;
	}
	
}
