/*
 * Looks up card-game opponents by race and builds a deck for a chosen opponent. Nine fixed
 * opponent-ID lists, one per race index 0 to 8, are paired with parallel tier arrays that Init
 * fills from vrs.BaseStock, so Init must run before DiffTier can return real tiers. ValidOpp,
 * DiffTier and OppScrolling each rebuild the shared LocalArray from one race's list before
 * searching it. DeckGen maps an opponent ID to an encoded deck string, and DeckStrToCards decodes
 * that string into vrs.TmpDeck and vrs.TmpBaseEng.
 */
package net.torlenix.hd3.cardgen;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.vrs;

public class TctFnc
{
	/**
	 * Per-race gate indexed by race 0 to 8: Init builds a race's tiers, and InitialOppSelection
	 * returns an opponent, only when that race's entry is above zero.
	 */
	public static int[] RaceOppCtr = { 8, 8, 8, 8, 8, 8, 8, 8, 8 };

	/**
	 * Scratch copy of one race's opponent list. GenLocalArray replaces it on every lookup, so no
	 * method depends on what an earlier call left here.
	 */
	private static int[] LocalArray = new int[0];

	/**
	 * Each list holds eight opponent IDs. Position i in a list matches position i in the same
	 * race's Tiers array, and list order is the order OppScrolling steps through.
	 */
	private static int[] Opps_HU =  { 29, 215, 30, 31, 313, 32, 34, 33 };
	private static int[] Opps_CA =  { 427, 614, 428, 429, 715, 430, 432, 431 };
	private static int[] Opps_XY =  { 827, 1014, 828, 829, 1116, 830, 832, 831 };
	private static int[] Opps_CC =  { 1229, 1412, 1230, 1231, 1514, 1232, 1234, 1233 };
	private static int[] Opps_RV =  { 1625, 1818, 1626, 1627, 1918, 1628, 1630, 1629 };
	private static int[] Opps_MT =  { 2031, 2216, 2032, 2033, 2314, 2034, 2036, 2035 };
	private static int[] Opps_TM =  { 2430, 2612, 2431, 2432, 2716, 2433, 2435, 2434 };
	private static int[] Opps_RD =  { 2827, 3014, 2828, 2829, 3115, 2830, 2832, 2831 };
	private static int[] Opps_AR =  { 3219, 3220, 3221, 3222, 3223, 3518, 3519, 3520 };

	/**
	 * Holds a single -1 until Init replaces it with one value per opponent. A race whose counter
	 * is not above zero keeps this placeholder.
	 */
	private static int[] Tiers_HU =  { -1 };
	private static int[] Tiers_CA =  { -1 };
	private static int[] Tiers_XY =  { -1 };
	private static int[] Tiers_CC =  { -1 };
	private static int[] Tiers_RV =  { -1 };
	private static int[] Tiers_MT =  { -1 };	
	private static int[] Tiers_TM =  { -1 };
	private static int[] Tiers_RD =  { -1 };
	private static int[] Tiers_AR =  { -1 };

	// set up the tiers...
	public static void Init()
	{
		// Fills vrs.BaseStock first, because the loops below read it, indexed by opponent ID.
		Plr.GenBaseStock(-1, false, true);

		int i;

		if (RaceOppCtr[0] > 0) {
			// Example: Tiers_HU[1] gets vrs.BaseStock[215], the stock value of the second HU
			// opponent in the list.
			Tiers_HU = new int[Opps_HU.length];
			for (i=0; i < Opps_HU.length; i++)
				Tiers_HU[i] = vrs.BaseStock[Opps_HU[i]];
		}

		if (RaceOppCtr[1] > 0) {
			Tiers_CA = new int[Opps_CA.length];
			for (i=0; i < Opps_CA.length; i++)
				Tiers_CA[i] = vrs.BaseStock[Opps_CA[i]];
        }
    

		if (RaceOppCtr[2] > 0) {
			Tiers_XY = new int[Opps_XY.length];
			for (i=0; i < Opps_XY.length; i++)
				Tiers_XY[i] = vrs.BaseStock[Opps_XY[i]];
        }

		if (RaceOppCtr[3] > 0) {
			Tiers_CC = new int[Opps_CC.length];
			for (i=0; i < Opps_CC.length; i++)
				Tiers_CC[i] = vrs.BaseStock[Opps_CC[i]];
        }

		if (RaceOppCtr[4] > 0) {
			Tiers_RV = new int[Opps_RV.length];
			for (i=0; i < Opps_RV.length; i++)
				Tiers_RV[i] = vrs.BaseStock[Opps_RV[i]];
        }

		if (RaceOppCtr[5] > 0) {
			Tiers_MT = new int[Opps_MT.length];
			for (i=0; i < Opps_MT.length; i++)
				Tiers_MT[i] = vrs.BaseStock[Opps_MT[i]];
        }

		if (RaceOppCtr[6] > 0) {
			Tiers_TM = new int[Opps_TM.length];
			for (i=0; i < Opps_TM.length; i++)
				Tiers_TM[i] = vrs.BaseStock[Opps_TM[i]];
        }

		if (RaceOppCtr[7] > 0) {
			Tiers_RD = new int[Opps_RD.length];
			for (i=0; i < Opps_RD.length; i++)
				Tiers_RD[i] = vrs.BaseStock[Opps_RD[i]];
        }

		if (RaceOppCtr[8] > 0) {
			Tiers_AR = new int[Opps_AR.length];
			for (i=0; i < Opps_AR.length; i++)
				Tiers_AR[i] = vrs.BaseStock[Opps_AR[i]];
		}
	}


	// make sure opponent is in a tier of that particular race...
	public static boolean ValidOpp(int race, int crrOpp)
	{
		// Races outside 0 to 8 and negative IDs fail at once, without rebuilding LocalArray.
		if (race < 0 || race > 8 || crrOpp < 0)	return false;

		boolean valid = true;
		GenLocalArray(race);
		int i, crrIndex = -1;

		// Linear search over the race's list; crrIndex stays -1 only when the ID is absent.
		for (i = 0; i < LocalArray.length; i++)
		{
			if (LocalArray[i] == crrOpp)
				crrIndex = i;
		}

		if (crrIndex < 0) valid = false;
		return valid;
	}


	public static int DiffTier(int opp, int race)
	{
		// -1 also serves as the result when the ID is not in the race's list.
		if (race < 0 || race > 8 || opp < 0)	return -1;

		int oppTier = -1;
		GenLocalArray(race);

		// The position found in the opponent list is used directly as the index into the matching
		// tier array. Init must have filled that array first, since the one-element placeholder
		// only covers position 0.
		for (int i = 0; i < LocalArray.length; i++)
			if (LocalArray[i] == opp)
			{
				if (race == 0) oppTier = Tiers_HU[i];
				if (race == 1) oppTier = Tiers_CA[i];
				if (race == 2) oppTier = Tiers_XY[i];
				if (race == 3) oppTier = Tiers_CC[i];
				if (race == 4) oppTier = Tiers_RV[i];
				if (race == 5) oppTier = Tiers_MT[i];
				if (race == 6) oppTier = Tiers_TM[i];
				if (race == 7) oppTier = Tiers_RD[i];
				if (race == 8) oppTier = Tiers_AR[i];
				break;
			}

		// Tiers are capped at 4. For example, a stock value of 7 comes back as 4, while values of
		// 4 or less, including -1, pass through unchanged.
		if (oppTier > 4) oppTier = 4;
		return oppTier;
	}


	// copies the opponent list of the given race into LocalArray (empty for unknown races)
	private static void GenLocalArray(int race)
	{
		// Starting from an empty array means any race outside 0 to 8 leaves a zero-length list,
		// which the callers treat as no match.
		LocalArray = new int[0];
		int i;

		switch (race)
		{
			// Copies element by element, so LocalArray never refers to the Opps array itself.
			case 0: LocalArray = new int[Opps_HU.length];
				for (i = 0; i < Opps_HU.length; i++) LocalArray[i] = Opps_HU[i];
				break;

			case 1: LocalArray = new int[Opps_CA.length];
				for (i = 0; i < Opps_CA.length; i++) LocalArray[i] = Opps_CA[i];
				break;

			case 2: LocalArray = new int[Opps_XY.length];
				for (i = 0; i < Opps_XY.length; i++) LocalArray[i] = Opps_XY[i];
				break;

			case 3: LocalArray = new int[Opps_CC.length];
				for (i = 0; i < Opps_CC.length; i++) LocalArray[i] = Opps_CC[i];
				break;

			case 4: LocalArray = new int[Opps_RV.length];
				for (i = 0; i < Opps_RV.length; i++) LocalArray[i] = Opps_RV[i];
				break;

			case 5: LocalArray = new int[Opps_MT.length];
				for (i = 0; i < Opps_MT.length; i++) LocalArray[i] = Opps_MT[i];
				break;

			case 6: LocalArray = new int[Opps_TM.length];
				for (i = 0; i < Opps_TM.length; i++) LocalArray[i] = Opps_TM[i];
				break;

			case 7: LocalArray = new int[Opps_RD.length];
				for (i = 0; i < Opps_RD.length; i++) LocalArray[i] = Opps_RD[i];
				break;

			case 8: LocalArray = new int[Opps_AR.length];
				for (i = 0; i < Opps_AR.length; i++) LocalArray[i] = Opps_AR[i];
				break;
		}
	}


	// steps to the previous or next opponent of the race, wrapping around at the ends
	public static int OppScrolling(int race, int crrOpp, boolean prev)
	{
		// -1 is returned when the race has no list, including races outside 0 to 8.
		int oppID = -1;

		GenLocalArray(race);
		int i, crrIndex = -1;

		if (LocalArray.length > 0)
		{
			// With a single opponent, both directions lead back to it, so the search is skipped.
			if (LocalArray.length == 1) // only one opponent
			{
				oppID = LocalArray[0];
				return oppID;
			}

			for (i = 0; i < LocalArray.length; i++)
				if (LocalArray[i] == crrOpp)
					crrIndex = i;

			// An unknown current ID restarts at the first opponent, whichever direction was asked
			// for.
			if (crrIndex < 0) // opponent not in the list
				oppID = LocalArray[0];
			else
			{
				// Wraps at both ends. For race 0, "previous" from 29 (index 0) gives 33 (the last
				// entry), and "next" from 33 gives 29.
				if (prev) oppID = (crrIndex > 0 ?
					LocalArray[crrIndex-1] : LocalArray[LocalArray.length-1]);
				else oppID = (crrIndex < LocalArray.length-1 ?
					LocalArray[crrIndex+1] : LocalArray[0]);
			}
		}

		return oppID;
	}


	public static int InitialOppSelection(int race)
	{
		int oppID = -1;

		// race indexes RaceOppCtr before any range check, so callers must pass a value from 0 to
		// 8. A counter of zero yields -1.
		if (RaceOppCtr[race] > 0)
		{
			switch (race)
			{
				case 0: oppID = Opps_HU[0]; 		break;
				case 1: oppID = Opps_CA[0]; 		break;
				case 2: oppID = Opps_XY[0]; 		break;
				case 3: oppID = Opps_CC[0]; 		break;
				case 4: oppID = Opps_RV[0]; 		break;
				case 5: oppID = Opps_MT[0]; 		break;
				case 6: oppID = Opps_TM[0]; 		break;
				case 7: oppID = Opps_RD[0]; 		break;
				case 8: oppID = Opps_AR[0]; 		break;
			}
		}
		return oppID;
	}


	// generate deck
	public static void DeckGen(int oppRace, int oppID)
	{
		// IDs with no case below keep this string, which is the same as the one for ID 29.
		String dStr = "l25360b4Knw05040ciT4I393a0t3j3f020a03"; // default deck

		// Each case gives the encoded deck for one opponent ID from the Opps lists. Every string
		// follows the layout that DeckStrToCards expects.
		switch (oppID)
		{
			case 29:
				dStr= "l25360b4Knw05040ciT4I393a0t3j3f020a03";
				break;

			case 30:
				dStr= "l0609hf3f030c04050u3l3gfMcFcO4I390a";
				break;

			case 31:
				dStr= "l0609A33f03040c050v0pyByAvt4I393a0a";
				break;

			case 32:
				dStr= "l0808iQ034K4IlV3a040c0w0t3jjfnw0a393f";
				break;

			case 33:
				dStr= "l0c06020wiQiT4K4I4R3a3b3804030x0a0t3j393f";
				break;

			case 34:
				dStr= "l0a2501080g0c384K4M4I4R043b3a0y0a03393f";
				break;

			case 215:
				dStr= "l2907HVHNMzIb4K020304050g0c3nK-3f3a4I0a08";
				break;

			case 313:
				dStr= "l0709hfcz03040c3f4I4V3g3l0ucFcOfM0a39";
				break;

			case 427:
				dStr= "m15086n6FaZb0EF9z6H9p9q9wGe6k6i6l";
				break;

			case 428:
				dStr= "m0609vjA0a-9o6h6v6I6C9B9p9q9w6i6k6l";
				break;

			case 429:
				dStr= "m06096hEQGnaZ6Fa-6J6H9p9q9z9w6i6k6l";
				break;

			case 430:
				dStr= "m0609Mva-9r6k6v6h6K6DL2Ic9p9q9w6l6i";
				break;

			case 431:
				dStr= "m1a169q6IvNvjvk9rb8aZ6k6h6lyp6L6C9B9p9w6i";
				break;

			case 432:
				dStr= "m07099raYa-b06u6x6j6M6k9p9w9o9q6i6l6h";
				break;

			case 614:
				dStr= "m0708tSb4a-9w6m6u6j9C9zsppp9p6i6k6l";
				break;

			case 715:
				dStr= "m050aj6nw9w6F6lbbb39A6BiYl_9p9q6i6k";
				break;

			case 827:
				dStr= "n0509HXI3MBcyhecXfFfGfOL3hfcAcBcG";
				break;

			case 828:
				dStr= "n0c06fJhffOfEcxcJczcAcBcGcNhmcYm2j9hcfFfG";
				break;

			case 829:
				dStr= "n2708cDcCMBHXcyczcAcBfOcZcXENL3cGfFfGhf";
				break;

			case 830:
				dStr= "n0809hsvjA0fOcycMczcAc_cSfQcGyEvLhffFfG";
				break;

			case 831:
				dStr= "n1827fHMAcMcKhfhcfGfEfOL2fFc-cXHPcxczcGEN";
				break;

			case 832:
				dStr= "n0709fHhmhfhccDcycKd0fFfGfEfOcxczcAcG";
				break;

			case 1014:
				dStr= "n4d04fRcNcDcChfhcEFBycxcycGczcBfOfGcHcLcTfSENfF";
				break;

			case 1116:
				dStr= "n0709vjvkcycMczcAfOcSfQhsyEvLhfcGfFfG";
				break;

			case 1229:
				dStr= "o4906iWiNiTi_tSnwp1nxntiQiVj3iXjdj7sglVm0lW";
				break;

			case 1230:
				dStr= "o0907BIGjnslZiQiNiXj3iPjej8m3EJlVlWiV";
				break;

			case 1231:
				dStr= "o040bnwiNi-iVjfj5L53j0t0slVlW39iQj3";
				break;

			case 1232:
				dStr= "o0709tStRnwm0j2iQiXj7jgjdm1sgprlVlWiV";
				break;

			case 1233:
				dStr= "o1718lUnwj3lWcxiTi-iXhmm2jhfJlVm0j9cYiQ";
				break;

			case 1234:
				dStr= "o0827lXntnuiNj2iXiVj3lUi-jilVlWm0nwiQiT";
				break;

			case 1412:
				dStr= "o0a07javjvmnwntnsm0iXiVj3iUm4l-ysvslViQ";
				break;

			case 1514:
				dStr= "o0907HYHQnwiQiXj3iNiTm0nGL6KXMClVlWiV";
				break;

			case 1625:
				dStr= "p0907shsatRtKp3pdp5p6p1ppsptS9zs9p2p4";
				break;

			case 1626:
				dStr= "p0d05tStRMDHRsap1p2p3pdpjp5p6pcpqsnsoKYs9";
				break;

			case 1627:
				dStr= "p0708m0tRp3p2iQiVnwprsgm1lVj7jdsaj3";
				break;

			case 1628:
				dStr= "p0e05tRtS6ib1s9sashp1p2p3pdpcp5pjpppssp9z9C";
				break;

			case 1629:
				dStr= "p0d06pmt_tSB-Bzshsas8p1p2p3pdp5ptEO9zs9p4pn";
				break;

			case 1630:
				dStr= "p4a24p1p4pepbtRtYtSpnphpjp2p3pdp5sbs8s9sashpu";
				break;

			case 1818:
				dStr= "p0e04pktS4M0np1p2pdp4p5p6satRtKpasq3ms9sh";
				break;

			case 1918:
				dStr= "p0907BDp1pbp3pdshtRp2p6t_pmEOEFs9satS";
				break;

			case 2031:
				dStr= "q2509vwvrA0A1vkvlvmvLzZfQcSypyqyxvjvu";
				break;

			case 2032:
				dStr= "q0a07A34KA0yxvjvkvlvmvJvuvtvMyByA0pypyq";
				break;

			case 2033:
				dStr= "q050a9qA0zZvlvmvN6C6Iypyqyx9B6ivjvu";
				break;

			case 2034:
				dStr= "q0727vjyxBIEGvkvmA0ypyqvOBWB_EPyAvlvu";
				break;

			case 2035:
				dStr= "q2d060vvJA3A00p0ayxyo394KvjvkvlvmvuvPvtvMyByAyp";
				break;

			case 2036:
				dStr= "q0908yryuyqA0A1vjvkvmvCvQypyxyovlvwvuvv";
				break;

			case 2216:
				dStr= "q0609A0hfyxyqcxcyyEfQcSvLypvjvkvlvu";
				break;

			case 2314:
				dStr= "q0908yCp8yxA0vjvkvmvlvuAaytvovHsnplypyq";
				break;

			case 2430:
				dStr= "r2807BHBTyAvjA0EMBIBMBCBzB_BWEPGiEFEGBD";
				break;

			case 2431:
				dStr= "r0b06tSp2GfEMGcBIBMBDBKBRBzB-EO9zEFEGBT";
				break;

			case 2432:
				dStr= "r0808EFcyfGGeEMBDBIBCC0ENfScTczhcEGBN";
				break;

			case 2433:
				dStr= "r0528yA3a4KGeBIEFEGBGC1BU0q3kEMBDBC";
				break;

			case 2434:
				dStr= "r5a06BSBRBOBTBCb1aZ6H6v6iEMGcGjBIBzC2EQ9zEFEGBD";
				break;

			case 2435:
				dStr= "r4627GjGeGgGhGcBCBTBOBEBNEEEGC3EFEMEHBIBDBL";
				break;

			case 2612:
				dStr= "r0609a-GeGjEGBSBR6H9zEQEFEMBIByBDBC";
				break;

			case 2716:
				dStr= "r08076ia-EMBIByBDBKBRGsEQ9z6HEFEGBC";
				break;

			case 2827:
				dStr= "s1609I8L54K0aMtMxI0IbHNHVI1K-KUKWKVMv";
				break;

			case 2828:
				dStr= "s0609MAaZ6ib1Mx9pIcL2KUKVKWHOHWI2HU";
				break;

			case 2829:
				dStr= "s040aMDtRHUI0IdKYsosnpqKWKVHRI5HZ";
				break;

			case 2830:
				dStr= "s0609cZcXhfHUIaKVIeL3ENMvHXHPI3KUfG";
				break;

			case 2831:
				dStr= "s060aIdpqpip1KVKWHRIfI5HZKYMDtRsosnKU";
				break;

			case 2832:
				dStr= "s1a07HYL3KYK-MvHNHOHXI3I1HQIgKUKWKVMxI0HU";
				break;

			case 3014:
				dStr= "s0708iQnBMvKWI0I8HUKXL6MCKUHQKVHYI6";
				break;

			case 3115:
				dStr= "s0608MzL5KUKWHUIaMHK-Ib3nKVHNHVI1";
				break;

			case 3219:
				dStr= "t4726OcOgO6Oa0g033azZhgSTSUR8R90afIO7OjOfOh";
				break;

			case 3220:
				dStr= "t07096kzZO6OfOgO1ST6i9pfIhgR8R9OkOeO7";
				break;

			case 3221:
				dStr= "t2509czcAzZRaSIOhOdhgfIcxOlO7O6R8R9ST";
				break;

			case 3222:
				dStr= "t4c24nwOgOdO8iQiTzZSUSTSIRcO7OeO6O9OhhglVfIR8R9Om";
				break;

			case 3223:
				dStr= "t3c15RbRcO9pip3pdhgzZSISTOeO7O6OgOhs9fIOnSRR8R9";
				break;

			case 3518:
				dStr= "t0709vkvlvmyuypOhO9fIzZSIR9S_R8O7OgOf";
				break;

			case 3519:
				dStr= "t0b07BIBBBESPSIOeO7O6O9OgOhEFfIhgS-R8R9Of";
				break;

			case 3520:
				dStr= "t8228HUHSHQHPHXRcRaO9O6OhKUhgfIT0SIR8R9O7OgOf";
				break;
		}

		// Decoding writes its results into vrs.TmpDeck and vrs.TmpBaseEng instead of returning
		// them.
		DeckStrToCards(dStr);
	}


	// decodes a deck string: base energy, four group sizes, then two-character card values
	private static void DeckStrToCards(String dat)
	{
		// 60 slots; every slot past the last decoded card stays 0.
		int[] dck = new int[60]; for (int i=0; i < 60; i++) dck[i] = 0; // initialize array
		int val = 0;
		int[] siz = new int[4];
		int i, j, k, off, crd;

		// The value of the first character, minus 21, becomes the base energy.
		int eng = DeckFnc.B64toVal(dat.substring(0,1)) - 21;
		// Characters 1 to 4 give the number of entries in each of the four groups.
		val = 5; for (i=0; i < 4; i++) { siz[i] = DeckFnc.B64toVal(dat.substring(i+1, i+2)); val += siz[i] * 2; }

		// Card entries start at offset 5 and take two characters each. An entry in group i
		// (counting from 0) is written i+1 times in a row. Example: group sizes 2, 1, 0, 3 read 6
		// entries (characters 5 through 16) and fill 2+2+0+12 = 16 slots. The string needs 5 plus
		// twice the number of entries in characters, and the slot total must not exceed 60.
		off = 5; crd = 0;
		for (i=0; i < 4; i++)
		{
			if (siz[i] > 0) for (j=0; j < siz[i]; j++)
			{
				val = DeckFnc.B64toVal(dat.substring(off, off+2)); off += 2;
				for (k=0; k <= i; k++) dck[crd+k] = val;
				crd += i+1;
			}
		}

		for (i=0; i < crd; i++)
		{
			// This range check runs first, so an oversized value is zeroed before it is used as a
			// CardData index.
			if (dck[i] > 3600) dck[i] = 0;
			// Values whose CardData entry has CardID 0 also become 0, just like oversized values.
			if (vrs.CardData[dck[i]].CardID == 0) dck[i] = 0;
		}


		// copy temp array to the actual deck
		for (i=0; i < 60; i++)
			vrs.TmpDeck[i] = dck[i];

		vrs.TmpBaseEng = eng;
	}
}
