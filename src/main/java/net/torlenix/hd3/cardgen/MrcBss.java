/*
 * Builds the computer-controlled mercenary opponent held in vrs.Plrs[1]: a boss card in master
 * slot 68, a deck of up to 60 support cards, base stats and engines, up to six boost auras and an
 * opening hand. MercValidate runs first and settles race, boss and level in Cini, and it may
 * switch a boss without hand-written data to the generated custom path, boss id 200. MercSetup
 * then runs the builders in a fixed order, because later steps read the boss copy in
 * DeckMaster[68] and the static bossCard. Custom bosses draw from a seeded 100-value table through
 * GenRnd, so a seed repeats its draws only while the order and number of GenRnd calls stay the
 * same. Hand-coded bosses use fixed tables keyed by card id, plus Math.random.
 */
package net.torlenix.hd3.cardgen;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Cproc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.vrs;

public class MrcBss {

	/**
	 * Working copy of the boss card. GenBoss fills it, and MercBoosts, SupportBst, MainBst and
	 * RndMainBst_V2 later read its race and card id from it. Because it is static, it keeps the
	 * previous match's values until GenBoss overwrites it.
	 */
	private static Card bossCard = new Card();
	
	/**
	 * Merc card id used for the generated boss when Cini.Merc_currBoss is 200. A value of -1 means
	 * no id has been chosen yet, and GenBoss then picks one. MercValidate resets it and sets it
	 * when it redirects a boss that has no hand-coded data.
	 */
	public static int CustomID = -1;
	/**
	 * True only after MercValidate has replaced the selected boss with the custom version. It is
	 * reset to false at the start of every validation.
	 */
	public static boolean CustomOverride = false; 
	
	/**
	 * Table of 100 pseudo-random values between 0 and 1, refilled by InitRnds. rndID is the next
	 * index GenRnd reads, and LastSeed is the generator state that a refill continues from.
	 */
	private static double rnd[] = new double[100];
	private static int rndID = 0;
	private static long LastSeed = 1;
	
	/**
	 * Group keys (trigger*10 + effect/10) of the main boosts already rolled for auras 1, 2 and 5
	 * in this setup, so RndMainBst_V2 can keep the three distinct. MercBoosts resets it to -1s
	 * before each run.
	 */
	private static int rndBstIDs[] = new int[]{-1,-1,-1};
	/**
	 * Boss card ids that have hand-written rows in both BossData and MainBst. MercValidate sends
	 * any other boss to the custom generator, so an id added here needs branches in both methods.
	 */
	private static int BIDs[] = new int[]{1,2,411,416,801,817 ,1203,1213 ,1605,1623 ,2006,2007 ,2405,2407 ,2813,2814 ,3213};
	
	/**
	 * Looks up the fixed seed for a custom boss. The id splits into a race block of 400 ids
	 * (bid/400) and an offset inside that block, and the offset indexes that race's table. For
	 * example, 803 gives race 2, offset 3 and seed 63457. A result of -1 makes CustomBoss choose a
	 * random seed instead.
	 */
	private static int MercSeed(int bid){
		int race = (int) Math.floor(bid/400);
		int offset = bid - (race*400);
		int[] seeds = new int[]{};
		if (race==0) seeds = new int[]{-1,-1,-1,68588,83889,42539,29068,98198,15549,69218,53666,51009,34038,38054,62573,77116,99763,73861,44029,72407,17133,17847,32091,53453,98324,84407,66983,32265,49609,26452,21417,23193,98103,65272,42560};
		if (race==1) seeds = new int[]{-1,43991,34691,83311,23171,39017,47931,98361,56378,45845,14060,-1,13155,79317,88335,84218,-1,25340,31587,10214,87340,13356,77251,71100,97415,85235,85242,54480,87148,32076,91984,52896,10541};
		if (race==2) seeds = new int[]{-1,-1,53481,63457,60065,30337,19277,39966,14674,57319,12913,57680,20113,21905,48841,49344,15987,-1,82664,51823,16917,34750,21839,24990,52595,37537,32969,71159,79252,45794,67508,50846,20658};
		if (race==3) seeds = new int[]{-1,45974,97764,-1,10530,16929,51452,41101,95760,10763,16432,21563,73124,-1,18666,98179,35897,86633,48221,83188,40473,82319,60328,73120,34426,32607,21644,13808,45704,41353,41452,40958,25759,25048,36992};
		if (race==4) seeds = new int[]{-1,14330,73864,58113,64664,-1,82865,23028,20219,33861,15935,18877,97838,47982,69537,63851,24443,63451,94226,61652,86393,53010,59922,-1,90935,43623,63757,20528,48558,16776,25149};
		if (race==5) seeds = new int[]{-1,78582,31490,95646,66656,69400,-1,-1,61066,17459,32922,51710,97684,89214,14830,47866,45181,22972,26557,63153,31751,64909,83678,47056,50077,20653,75064,73255,70729,95930,17296,52407,75305,38392,59513,75486,96930};
		if (race==6) seeds = new int[]{-1,60773,56702,99738,76544,-1,52184,-1,81437,36927,70186,62072,98475,74400,37506,29991,16665,76158,50887,96564,60417,36046,83990,56093,63113,58215,81668,95659,98730,45936,92478,66323,32964,206274,82432,73026};
		if (race==7) seeds = new int[]{-1,40235,83218,71367,80065,56553,83756,64569,93869,71224,72529,13805,84666,-1,-1,18395,61564,64433,22604,93175,43597,69084,20299,83029,89389,11956,52859,18949,69876,55072,80930,68844,63315};
		if (race==8) seeds = new int[]{-1,13075,32852,36616,85513,51759,65834,10154,80805,36709,78668,97501,75622,-1,42963,13701,66665,49486,93670,76817,24938,71982,35673,45837};
		int mSeed = seeds[offset];
		if (mSeed == 9) mSeed = -1;
		return mSeed;
	}

	/**
	 * Entry point for building the opponent; MercValidate should already have left a valid race,
	 * boss and level in Cini. The level is halved once here and passed to every builder, so
	 * Merc_currLvl 75 gives lvl 37. GenBoss must come first: GenDeck and BaseData read the boss
	 * from DeckMaster[68], MercBoosts reads bossCard, and for a custom boss the seeded draws in
	 * GenBoss must come before those in MercBoosts.
	 */
	public static void MercSetup(){
		int lvl = (int)Math.floor(Cini.Merc_currLvl*0.5); //halve the mercenary level
		GenBoss(lvl);
		GenDeck(lvl);
		BaseData(lvl);
		MercBoosts(lvl);
		OpeningHand(lvl);
	}
	
	/**
	 * Marks the first mulligan, deals the opening hand, then records the hand and deck counts as
	 * the "old" values. The hand size grows with level as floor(lvl*0.06): lvl 16 draws 0 cards,
	 * lvl 17 draws 1 and lvl 37 draws 2.
	 */
	private static void OpeningHand(int lvl){

		vrs.Plrs[1].FirstMull = true;
		int drawCtr = (int)Math.floor(lvl*0.06) + 0;
		Cini.DrawHandCards(1,drawCtr,false);		
		
		vrs.Plrs[1].DrawCard = Msc.RndEncr(1);
		// Taken after DrawHandCards, so the stored counts already include the opening draw.
		vrs.Plrs[1].OldHandCtr = vrs.Plrs[1].HandCtr();
		vrs.Plrs[1].OldDeckCtr = vrs.Plrs[1].DeckCtr();
		vrs.Plrs[1].CombatCtr = Msc.RndEncr(1);
	}
		
	/**
	 * Switches on boost auras by the unhalved Merc_currLvl, while their strength uses the halved
	 * lvl. Each enabled aura gets its ability from MainBst (hand-coded boss), RndMainBst_V2
	 * (custom boss, seeded) or SupportBst. It then gets a common set of card fields that make it a
	 * zero-cost card of the boss's major race.
	 */
	private static void MercBoosts(int lvl){
		boolean Bsts[] = new boolean[6];
		Bsts[0] = true;
		if (Cini.Merc_currLvl>=30) Bsts[1] = true;
		if (Cini.Merc_currLvl>=60) Bsts[2] = true;
		if (Cini.Merc_currLvl>=20) Bsts[3] = true;
		if (Cini.Merc_currLvl>=50) Bsts[4] = true;
		if (Cini.Merc_currLvl>=90) Bsts[5] = true;
		
		// Clears all seven aura flags and glows first, so auras switched on by an earlier,
		// higher-level match do not stay active.
		for (int i=0;i<7;i++){
			vrs.Plrs[1].GlobActive[i] = false;
			vrs.Plrs[1].GlobGlows[i] = 0.0d;
		}
		
		// Reset before the loop, because RndMainBst_V2 compares each new main boost only with
		// those rolled earlier in this call.
		rndBstIDs = new int[]{-1,-1,-1};
		// Maps boost index b to aura index minus one. slts[0] keeps its default 0, so boost 0
		// lands on aura 1.
		int[] slts = new int[6];
		slts[1] = 1;
		slts[2] = 4;
		slts[3] = 3;
		slts[4] = 2;
		slts[5] = 5;
		
		// b 0-2 are main boosts written to auras 1, 2 and 5. b 3-5 are support boosts written to
		// auras 4, 3 and 6. The level limits use the unhalved Merc_currLvl: 0, 30 and 60 for main,
		// and 20, 50 and 90 for support.
		for (int b=0;b<6;b++){
			// Boosts run in index order, so the main boosts for auras 1, 2 and 5 are rolled in
			// that order before any support boost, which is the order RndMainBst_V2's distinctness
			// check relies on. Boost 2 (level 60) can only be on together with boost 1 (level 30).
			if (Bsts[b]){
				int bst = slts[b];

				vrs.Plrs[1].GlobActive[bst+1] = true;
				// The name is set before the ability builder runs and is lowered into Name_LC only
				// afterwards, so Name_LC and Wiki come from the final name.
				if (b<3) vrs.Plrs[1].GlobAuras[bst+1].Name = "Mercenary boost";
				else vrs.Plrs[1].GlobAuras[bst+1].Name = "Support boost";
				vrs.Plrs[1].GlobAuras[bst+1].Hue = 0;
				vrs.Plrs[1].GlobAuras[bst+1].Hflip = true;
				
				// Boss id 200 marks the generated custom boss. Its boosts use the seeded GenRnd
				// and so follow the boss's seed. A hand-coded boss gets fixed main boosts and
				// Math.random support boosts.
				if (Cini.Merc_currBoss == 200){
					if (b<3) RndMainBst_V2(lvl,bst+1);
					else SupportBst(lvl,bst+1,true);
				} else {
					if (b<3) MainBst(lvl,bst+1);
					else SupportBst(lvl,bst+1,false);
				}
		
				vrs.Plrs[1].GlobAuras[bst+1].CardID = 1;
				vrs.Plrs[1].GlobAuras[bst+1].Name_LC = vrs.Plrs[1].GlobAuras[bst+1].Name.toLowerCase();
				vrs.Plrs[1].GlobAuras[bst+1].CrdType = 3;
				vrs.Plrs[1].GlobAuras[bst+1].SubType = 682;
				vrs.Plrs[1].GlobAuras[bst+1].SubName = Cproc.SubName(682);
				// Takes the boss card's race, so GenBoss must have filled bossCard before this
				// runs.
				vrs.Plrs[1].GlobAuras[bst+1].MajRace = bossCard.MajRace;
				vrs.Plrs[1].GlobAuras[bst+1].MinRace = 0;
				vrs.Plrs[1].GlobAuras[bst+1].TargetMode = 0;
				vrs.Plrs[1].GlobAuras[bst+1].Eng1Cost = Msc.RndEncr(0);
				vrs.Plrs[1].GlobAuras[bst+1].Eng2Cost = Msc.RndEncr(0);
				vrs.Plrs[1].GlobAuras[bst+1].Attack = Msc.RndEncr(0);
				vrs.Plrs[1].GlobAuras[bst+1].Defense = Msc.RndEncr(0);
				
				vrs.Plrs[1].GlobAuras[bst+1].Rarity = 0;
				vrs.Plrs[1].GlobAuras[bst+1].CrdScore = 0;
				// Strips non-word characters from the lowercase name, so "Mercenary boost" becomes
				// "mercenaryboost" and "Support boost" becomes "supportboost".
				vrs.Plrs[1].GlobAuras[bst+1].Wiki = vrs.Plrs[1].GlobAuras[bst+1].Name_LC.replaceAll("\\W", "");
				vrs.Plrs[1].GlobAuras[bst+1].Story = false;
			}
		
		}
		
	}
	
	/**
	 * Builds one support boost for aura slt. It draws a trigger, an optional restriction, an
	 * ability, that ability's strength and use count, writes them into an ability string, and then
	 * picks a sprite from the boss race's cards. With cstBoss true, every random pick, including
	 * the sprite search, uses the seeded GenRnd; otherwise it uses Math.random.
	 */
	private static void SupportBst(int lvl,int slt,boolean cstBoss){
		
        int trigger = 0;
        int Sprite = -1;
        
        // Trigger 4 fills four of the eleven entries, so it is picked with chance 4/11 and each
        // other trigger with 1/11. floor(r*length) gives an index from 0 to length-1 because r is
        // below 1.
        int[] trg = new int[]{4,4,4,4,64,65,66, 200,201,202,203};
		if (cstBoss)  trigger = trg[(int)Math.floor(GenRnd()*trg.length)];
        else trigger = trg[(int)Math.floor(Math.random()*trg.length)];
        
        // restrict stays 0 for every trigger other than 4.
        int restrict = 0;
        if (trigger==4){
            int[] res = new int[]{41,42,51,52,60,72,73,74,80,81,94,95};
            if (cstBoss) restrict = res[(int)Math.floor(GenRnd()*res.length)];
            else restrict = res[(int)Math.floor(Math.random()*res.length)];
        }
        
        int[] abs = new int[]{};
        // The ability list depends on the trigger. For trigger 4, restrictions 40-68 and 90-99 use
        // the first list, which lacks abilities 1, 7 and 24 but includes 17. From the res table,
        // 41, 42, 51, 52, 60, 94 and 95 fall in those ranges, while 72, 73, 74, 80 and 81 use the
        // second list.
        if (trigger==4) {
        	if ((restrict>=40 && restrict<=68) || (restrict>=90 && restrict<=99)) abs = new int[]{4,5,6, 12,13,17,22,25,26,27,28,30,32,36};
        	else abs = new int[]{1,4,5,6,7, 12,13,22,24,25,26,27,28,30,32,36};
        }
        if (trigger==64) abs = new int[]{15,19, 30,31,36};
        if (trigger==65) abs = new int[]{15,19, 30,31,36};
        if (trigger==66) abs = new int[]{15,19, 30,31,36};
        if (trigger==200) abs = new int[]{1,4,5,6,7, 12,13,22,24,25,26,27,28,30,32,36};
        if (trigger==201 || trigger==202 || trigger==203) abs = new int[]{4,5,6, 12,13,22,25,26,27,28,30,32,36};
        int abilID = -1;
        if (cstBoss) abilID = abs[(int)Math.floor(GenRnd()*abs.length)];
        else abilID = abs[(int)Math.floor(Math.random()*abs.length)];

        int abilVal = 0;
        int useCtr = 0;
        
		// Value and use count scale with the halved level. The (int) cast binds before "* 11" and
		// "* 10", so case 1 gives (1+0)*11 = 11 at lvl 37 and 22 at lvl 50. Case 4 at lvl 37 gives
		// value 2+1 = 3 and use count 3+1 = 4.
		switch (abilID){
			case 1:
				abilVal = (int) (1.0d + Math.floor(lvl * 0.02)) * 11;
				useCtr = 	(int) (3.0d + Math.floor(lvl * 0.03));
				break;
			case 4:
				abilVal = (int) (2.0d + Math.floor(lvl * 0.04));
				useCtr = 	(int) (3.0d + Math.floor(lvl * 0.03));
				break;
			case 5:
				abilVal = (int) (1.0d + Math.floor(lvl * 0.03));
				useCtr = 	(int) (2.0d + Math.floor(lvl * 0.04));
				break;
			case 6:
				abilVal = (int) (2.0d + Math.floor(lvl * 0.05));
				useCtr = 	(int) (3.0d + Math.floor(lvl * 0.05));
				break;
			case 7:
				abilVal = (int) (1.0d + Math.floor(lvl * 0.03)) * 11;
				useCtr = 	(int) (2.0d + Math.floor(lvl * 0.05));
				break;
			case 12:
				abilVal = (int) (1.0d + Math.floor(lvl * 0.01));
				useCtr = 	(int) (5.0d + Math.floor(lvl * 0.06));
				break;
			case 13:
				abilVal = 0;
				useCtr = 	(int) (3.0d + Math.floor(lvl * 0.03));
				break;
			case 15:
				abilVal = (int) (2.0d + Math.floor(lvl * 0.03));
				useCtr = 	(int) (3.0d + Math.floor(lvl * 0.05));
				break;
			case 17: { //spawn card of the boss race
				// Indexes a nine-entry table by major race minus one, so this case expects MajRace
				// from 1 to 9.
				int i = bossCard.MajRace - 1;
				abilVal = new int[]{28,426,826,1228,1624,2030,2429,2826,3218}[i];
				useCtr = 	(int) (1.0d + Math.floor(lvl * 0.05));
				break;
			}
			case 19:
				abilVal = 1;
				useCtr = (int) (3.0d + Math.floor(lvl * 0.05));
				break;
			case 22:
				// Puts the boss race in the ones digit and a level amount in the tens: MajRace 3
				// at lvl 37 gives 2 + 10 = 12.
				abilVal = bossCard.MajRace - 1 + ((int) (1.0d + Math.floor(lvl * 0.01)) * 10);
				useCtr = 	(int) (5.0d + Math.floor(lvl * 0.05));
				break;
			case 24:
				abilVal = (int) (3.0d + Math.floor(lvl * 0.05));
				useCtr = 	(int) (4.0d + Math.floor(lvl * 0.06));
				break;
			case 25:
				abilVal = (int) (2.0d + Math.floor(lvl * 0.04));
				useCtr = 	(int) (3.0d + Math.floor(lvl * 0.05));
				break;
			case 26:
				abilVal = (int) (1.0d + Math.floor(lvl * 0.01));
				useCtr = 	(int) (2.0d + Math.floor(lvl * 0.03));
				break;
			case 27:
				abilVal = (int) (1.0d + Math.floor(lvl * 0.04));
				useCtr = 	(int) (3.0d + Math.floor(lvl * 0.04));
				break;
			case 28:
				abilVal = 0;
				useCtr = 	(int) (4.0d + Math.floor(lvl * 0.05));
				break;
			case 30:
				// At lvl 0 this is 13; at lvl 37 it is (1+1)*10+3 = 23.
				abilVal = (int) (1.0d + Math.floor(lvl * 0.03)) * 10 + 3;
				useCtr = 	(int) (2.0d + Math.floor(lvl * 0.03));
				break;
			case 31:
				abilVal = (int) (2.0d + Math.floor(lvl * 0.04));
				useCtr = 	(int) (3.0d + Math.floor(lvl * 0.03));
				break;
			case 32:
				abilVal = (int) (2.0d + Math.floor(lvl * 0.05));
				useCtr = 	(int) (4.0d + Math.floor(lvl * 0.05));
				break;
			case 36:
				abilVal = (int) (1.0d + Math.floor(lvl * 0.025)) * 10 + 3;
				useCtr = 	(int) (2.0d + Math.floor(lvl * 0.03));
				break;
		
		}
		
		//ability string: trigger, restriction, ability id, value and use counter
		String abStr = "HL";
        
		// Each value below 64 gets an encoded zero written before it, the same per-field padding
		// that MainBst and RndMainBst_V2 use. The literal zero runs fill the places that MainBst's
		// rows hold as zeros, entries 2-3 and 6-9.
		if (trigger<64) abStr += Msc.FixEncr(0);
		abStr += Msc.FixEncr(trigger); 
        if (restrict<64) abStr += Msc.FixEncr(0);
        abStr += Msc.FixEncr(restrict);
        abStr += "0000";
        
        if (abilID<64) abStr += Msc.FixEncr(0);
        abStr += Msc.FixEncr(abilID);
        if (abilVal<64) abStr += Msc.FixEncr(0);
        abStr += Msc.FixEncr(abilVal);
        abStr += "00000000";
        if (useCtr<64) abStr += Msc.FixEncr(0);
        abStr += Msc.FixEncr(useCtr);
        
        
        vrs.Plrs[1].GlobAuras[slt].CardAbilString(abStr,0);
        
        //card type used to pick a fitting sprite
        int crdType = -1;        
        // Abilities not named in these checks, such as 17, leave crdType at -1, so the typed
        // sprite search cannot match and the fallback below picks the sprite.
        if (abilID==1 || abilID==4 || abilID==7 || abilID==12 || abilID==30 || abilID==31) crdType = 640;
        if (abilID==5 || abilID==6 || abilID==24) crdType = 660;
        if (abilID==13 || abilID==22) crdType = 630;
        if (abilID==15 || abilID==25 || abilID==27 || abilID==32) crdType = 610;
        if (abilID==19 || abilID==26 || abilID==28 || abilID==36) crdType = 620;
        
        int i;
        // Tries up to 100 random cards from ids 300-399 of the boss race's block, for one whose
        // type matches crdType. MajRace 2, for example, searches 700-799.
        for (int ctr=0;ctr<100 && Sprite<0;ctr++){
            if (cstBoss) i = (bossCard.MajRace-1)*400+300 + (int)Math.floor(GenRnd()*100);
            else i = (bossCard.MajRace-1)*400+300 + (int)Math.floor(Math.random()*100);
            if (vrs.CardData[i].CardID>0 && vrs.CardData[i].CrdType==crdType) {
            	Sprite = vrs.CardData[i].Sprite;
            	
            }
        }
        // Falls back to any existing card in the same block, with no limit on tries, when no card
        // of the right type turned up.
        while (Sprite<0){
            if (cstBoss) i = (bossCard.MajRace-1)*400+300 + (int)Math.floor(GenRnd()*100);
            else i = (bossCard.MajRace-1)*400+300 + (int)Math.floor(Math.random()*100);
            if (vrs.CardData[i].CardID>0) {
            	Sprite = vrs.CardData[i].Sprite;
            }
        }
        vrs.Plrs[1].GlobAuras[slt].Sprite = Sprite;
		
	}
	
	/**
	 * Hand-coded main boost for boss bossCard.CardID in aura slt, which is 1, 2 or 5. Each
	 * 12-entry row holds the trigger, restriction, two zeros, ability id, value, four zeros, use
	 * counter and the sprite id. Level-dependent entries use the halved lvl: boss 1 in aura 1 at
	 * lvl 37 has a use count of 3 + floor(1.85) = 4.
	 */
	private static void MainBst(int lvl,int slt){
        int bID = bossCard.CardID;
        int[] dat = new int[]{};
        
        if (bID==1){
        	if (slt==1) dat = new int[]{4,0,0,0 ,28,0, 0,0,0,0,(int) (3.0d + Math.floor(lvl * 0.05)),13};
        	if (slt==2) dat = new int[]{64,0,0,0 ,29,1, 0,0,0,0,(int) (1.0d + Math.floor(lvl * 0.04)),0};
        	if (slt==5) dat = new int[]{4,75,0,0 ,29,3, 0,0,0,0,(int) (1.0d + Math.floor(lvl * 0.02)),2};
        }
        
        if (bID==2){
        	if (slt==1) dat = new int[]{64,0,0,0 ,31,(int) (2.0d + Math.floor(lvl * 0.025)), 0,0,0,0,(int) (3.0d + Math.floor(lvl * 0.08)),48};
        	if (slt==2) dat = new int[]{4,75,0,0 ,29,7, 0,0,0,0,(int) (2.0d + Math.floor(lvl * 0.03)),6};
        	if (slt==5) dat = new int[]{4,77,0,0 ,29,2, 0,0,0,0,(int) (2.0d + Math.floor(lvl * 0.02)),1};
        }
        
        if (bID==411){
        	if (slt==1) dat = new int[]{204,0,0,0 ,31,(int) (2.0d + Math.floor(lvl * 0.025)), 0,0,0,0,(int) (3.0d + Math.floor(lvl * 0.08)),144};
        	if (slt==2) dat = new int[]{4,77,0,0 ,29,411, 0,0,0,0,(int) (2.0d + Math.floor(lvl * 0.035)),108};
        	if (slt==5) dat = new int[]{4,93,0,0 ,35,23, 0,0,0,0,(int) (4.0d + Math.floor(lvl * 0.06)),139};
        }
        
        if (bID==416){
        	if (slt==1) dat = new int[]{64,0,0,0 ,30,23, 0,0,0,0,(int) (4.0d + Math.floor(lvl * 0.1)),146};
        	if (slt==2) dat = new int[]{4,50,0,0 ,32,(int) (3.0d + Math.floor(lvl * 0.08)), 0,0,0,0,(int) (5.0d + Math.floor(lvl * 0.04)),150};
        	if (slt==5) dat = new int[]{4,76,0,0 ,29,402, 0,0,0,0,(int) (1.0d + Math.floor(lvl * 0.033)),99};
        }
        
        if (bID==801){
        	if (slt==1) dat = new int[]{204,0,0,0 ,31,(int) (2.0d + Math.floor(lvl * 0.025)), 0,0,0,0,(int) (3.0d + Math.floor(lvl * 0.08)),245};
        	if (slt==2) dat = new int[]{4,77,0,0 ,29,801, 0,0,0,0,(int) (1.0d + Math.floor(lvl * 0.06)),196};
        	if (slt==5) dat = new int[]{4,78,0,0 ,27,(int) (1.0d + Math.floor(lvl * 0.04)), 0,0,0,0,(int) (2.0d + Math.floor(lvl * 0.06)),238};
        }
        
        if (bID==817){
        	if (slt==1) dat = new int[]{66,0,0,0 ,36,13, 0,0,0,0,(int) (2.0d + Math.floor(lvl * 0.07)),245};
        	if (slt==2) dat = new int[]{4,77,0,0 ,29,803, 0,0,0,0,(int) (1.0d + Math.floor(lvl * 0.06)),198};
        	if (slt==5) dat = new int[]{4,78,0,0 ,30,13, 0,0,0,0,(int) (2.0d + Math.floor(lvl * 0.05)),237};
        }
        
        if (bID==1203){
        	if (slt==1) dat = new int[]{4,78,0,0 ,30,13, 0,0,0,0,(int) (2.0d + Math.floor(lvl * 0.09)),345};
        	if (slt==2) dat = new int[]{4,77,0,0 ,29,1202, 0,0,0,0,(int) (2.0d + Math.floor(lvl * 0.06)),295};
        	if (slt==5) dat = new int[]{204,0,0,0 ,29,1203, 0,0,0,0,(int) (1.0d + Math.floor(lvl * 0.06)),296};
        }
        
        if (bID==1213){
        	if (slt==1) dat = new int[]{64,0,0,0 ,29,1228, 0,0,0,0,(int) (2.0d + Math.floor(lvl * 0.06)),321};
        	if (slt==2) dat = new int[]{4,77,0,0 ,29,1209, 0,0,0,0,(int) (1.0d + Math.floor(lvl * 0.05)),302};
        	if (slt==5) dat = new int[]{4,50,0,0 ,30,13, 0,0,0,0,(int) (2.0d + Math.floor(lvl * 0.09)),345};
        }
        
        if (bID==1605){
        	if (slt==1) dat = new int[]{4,50,0,0 ,29,1624, 0,0,0,0,(int) (1.0d + Math.floor(lvl * 0.09)),79};
        	if (slt==2) dat = new int[]{4,78,0,0 ,30,13, 0,0,0,0,(int) (3.0d + Math.floor(lvl * 0.06)),393};
        	if (slt==5) dat = new int[]{4,75,0,0 ,37,1, 0,0,0,0,(int) (1.0d + Math.floor(lvl * 0.03)),396};
        }
        
        if (bID==1623){
        	if (slt==1) dat = new int[]{4,78,0,0 ,27,(int) (1.0d + Math.floor(lvl * 0.04)), 0,0,0,0,(int) (3.0d + Math.floor(lvl * 0.06)),406};
        	if (slt==2) dat = new int[]{4,0,0,0 ,28,0, 0,0,0,0,(int) (3.0d + Math.floor(lvl * 0.05)),392};
        	if (slt==5) dat = new int[]{4,78,0,0 ,30,13, 0,0,0,0,(int) (2.0d + Math.floor(lvl * 0.09)),393};
        }
        
        if (bID==2006){
        	if (slt==1) dat = new int[]{4,78,0,0 ,27,(int) (3.0d + Math.floor(lvl * 0.04)), 0,0,0,0,(int) (2.0d + Math.floor(lvl * 0.05)),454};
        	if (slt==2) dat = new int[]{4,76,0,0 ,29,2018, 0,0,0,0,(int) (1.0d + Math.floor(lvl * 0.03)),365};
        	if (slt==5) dat = new int[]{4,50,0,0 ,30,13, 0,0,0,0,(int) (3.0d + Math.floor(lvl * 0.06)),447};
        }
        
        if (bID==2007){
        	if (slt==1) dat = new int[]{4,0,0,0 ,29,2030, 0,0,0,0,(int) (3.0d + Math.floor(lvl * 0.1)),377};
        	if (slt==2) dat = new int[]{204,0,0,0 ,31,(int) (2.0d + Math.floor(lvl * 0.025)), 0,0,0,0,(int) (2.0d + Math.floor(lvl * 0.07)),446};
        	if (slt==5) dat = new int[]{4,78,0,0 ,29,2001, 0,0,0,0,(int) (3.0d + Math.floor(lvl * 0.08)),348};
        }
        
        if (bID==2405){
        	if (slt==1) dat = new int[]{4,78,0,0 ,30,13, 0,0,0,0,(int) (3.0d + Math.floor(lvl * 0.06)),498};
        	if (slt==2) dat = new int[]{4,50,0,0 ,29,2401, 0,0,0,0,(int) (2.0d + Math.floor(lvl * 0.03)),504};
        	if (slt==5) dat = new int[]{64,0,0,0 ,30,13, 0,0,0,0,(int) (1.0d + Math.floor(lvl * 0.06)),501};
        }
        
        if (bID==2407){
        	if (slt==1) dat = new int[]{4,78,0,0 ,29,2407, 0,0,0,0,(int) (1.0d + Math.floor(lvl * 0.08)),257};
        	if (slt==2) dat = new int[]{64,0,0,0 ,30,13, 0,0,0,0,(int) (2.0d + Math.floor(lvl * 0.07)),501};
        	if (slt==5) dat = new int[]{4,77,0,0 ,30,13, 0,0,0,0,(int) (2.0d + Math.floor(lvl * 0.07)),493};
        }
        
        if (bID==2813){
        	if (slt==1) dat = new int[]{64,0,0,0 ,31,(int) (2.0d + Math.floor(lvl * 0.04)), 0,0,0,0,(int) (2.0d + Math.floor(lvl * 0.06)),193};
        	if (slt==2) dat = new int[]{4,78,0,0 ,29,2805, 0,0,0,0,(int) (3.0d + Math.floor(lvl * 0.06)),157};
        	if (slt==5) dat = new int[]{4,76,0,0 ,29,2821, 0,0,0,0,(int) (1.0d + Math.floor(lvl * 0.03)),173};
        }
        
        if (bID==2814){
        	if (slt==1) dat = new int[]{4,77,0,0 ,33,13, 0,0,0,0,(int) (1.0d + Math.floor(lvl * 0.04)),166};
        	if (slt==2) dat = new int[]{66,0,0,0 ,30,13, 0,0,0,0,(int) (2.0d + Math.floor(lvl * 0.07)),539};
        	if (slt==5) dat = new int[]{4,76,0,0 ,29,2819, 0,0,0,0,(int) (1.0d + Math.floor(lvl * 0.03)),171};
        }
        
        if (bID==3213){
        	if (slt==1) dat = new int[]{4,77,0,0 ,34,3, 0,0,0,0, 2, 602};
        	if (slt==2) dat = new int[]{64,0,0,0 ,29,3214, 0,0,0,0,(int) (2.0d + Math.floor(lvl * 0.06)),603};
        	if (slt==5) dat = new int[]{4,77,0,0 ,30,13, 0,0,0,0,(int) (1.0d + Math.floor(lvl * 0.03)),611};
        }
		
		//first 11 values form the ability string, the last one is the sprite
		String abStr = "HL";
        // Same per-field padding as SupportBst: every entry below 64, zeros included, gets an
        // encoded zero first.
        for (int i=0;i<11;i++){
            if (dat[i]<64) abStr += Msc.FixEncr(0);
            abStr += Msc.FixEncr(dat[i]);
        }
        
        vrs.Plrs[1].GlobAuras[slt].CardAbilString(abStr,0);
        // The sprite comes straight from the row, with no search.
        vrs.Plrs[1].GlobAuras[slt].Sprite = dat[11];
		
	}

	/**
	 * Fills the opponent's name, race, engines, defensive stats, HP and play counters from the
	 * boss copy in DeckMaster[68], so GenBoss must have run first. Values are stored through
	 * Msc.RndEncr and read back with Msc.RndDecr.
	 */
	private static void BaseData(int lvl){

		// One encoded zero is made once and assigned to every field that starts at zero.
		String zero = Msc.RndEncr(0);
		vrs.Plrs[1].SetName(vrs.Plrs[1].DeckMaster[68].Name);
	
		vrs.Plrs[1].BaseID = Cini.Merc_currRace;
		int i;
		
		//----- Engine
		
		for (i=0;i<9;i++){
			vrs.Plrs[1].BaseEng[i] = zero;
		}
		// The current race's engine starts at 1, with BaseEng indexed 0-8 by race. A boss with a
		// minor race from 1 to 8 also gets an engine at MinRace-1. If that index equals
		// Merc_currRace, the same entry is simply set again.
		vrs.Plrs[1].BaseEng[Cini.Merc_currRace] = Msc.RndEncr(1);
		
		if (bossCard.MinRace>=1 && bossCard.MinRace<=8) vrs.Plrs[1].BaseEng[bossCard.MinRace-1] = Msc.RndEncr(1);
		for (i=0;i<9;i++){
			// The decoded totals are copied into the "old" array, so both start equal.
			vrs.Plrs[1].TotEngGen[i] = Msc.RndDecr(vrs.Plrs[1].BaseEng[i]);
			vrs.Plrs[1].OldEngGen[i] = vrs.Plrs[1].TotEngGen[i];
		}

		for (i=0;i<3;i++){
			vrs.Plrs[1].Resist[i] = zero;
			vrs.Plrs[1].Retal[i] = zero;
			vrs.Plrs[1].Repair[i] = zero;
			vrs.Plrs[1].Mitig[i]	= zero;
		}

		// HP equals the boss card's defense. The encoded current and maximum values and the plain
		// display values all start at it.
		int HP = Msc.RndDecr(vrs.Plrs[1].DeckMaster[68].Defense);
		vrs.Plrs[1].CrrHP = Msc.RndEncr(HP);
		vrs.Plrs[1].MaxHP = Msc.RndEncr(HP);
		vrs.Plrs[1].DispCrrHP = HP;
		vrs.Plrs[1].DispMaxHP = HP;
	
		//----- Stock / PlayCtrs
	
		for (i=0;i<8;i++){
			vrs.Plrs[1].EngStock[i] = zero;
			vrs.Plrs[1].OldStock[i] = 0;
		}
		
		// The first three play counters start at 1 and the fourth at 99. PlayCtrs then receives
		// the same encoded strings.
		for (i=0;i<3;i++){
			vrs.Plrs[1].PlayCtrsBase[i] = Msc.RndEncr(1);
		}
		vrs.Plrs[1].PlayCtrsBase[3] = Msc.RndEncr(99);
		
		for (i=0;i<4;i++){
			vrs.Plrs[1].PlayCtrs[i] = vrs.Plrs[1].PlayCtrsBase[i];
		}
		
		
	}
	
	
	
	/**
	 * Builds the support deck. Card lists for the boss's major and minor race are chosen by
	 * difficulty and joined into a 60-slot array. The array is then shuffled and compacted, turned
	 * into cards by GenSupCrds, and indexed into Plrs[1].Deck. Deck order always uses Math.random,
	 * even for a seeded custom boss.
	 */
	private static void GenDeck(int lvl){
		int i,j;
		j = 0;

		int[] LocalDeck = new int[60];
		for (i=0;i<60;i++) LocalDeck[i] = 0;
		
		// Races become 0-based. A minor race of 0 gives -1, and one of 9 is also mapped to -1, so
		// neither adds cards.
		int Rcs[] = new int[]{vrs.Plrs[1].DeckMaster[68].MajRace-1,vrs.Plrs[1].DeckMaster[68].MinRace-1};
		if (Rcs[1]==8) Rcs[1] = -1;
		// diff is 0 below lvl 30, 1 from 30 and 2 from 60 on the halved level, which means
		// Merc_currLvl 60 and 120.
		int diff = 0;
		if (lvl>=30) diff++;
		if (lvl>=60) diff++;
		int[] tmp;
		
		for (int r=0;r<2;r++){
			if (Rcs[r]>=0){
				tmp = new int[]{};
				switch(Rcs[r]){
					case 0 : 
						if (diff==0) 				tmp = new int[]{  200,201,205   ,300,301};
						if (diff==1) 				tmp = new int[]{  200,201,202,205,209,210   ,300,301,304,307};
						if (diff==2) 				tmp = new int[]{  200,201,202,203,205,206,209,210   ,300,301,304,306,307};
						break;
					case 1 : 
						if (diff==0) 				tmp = new int[]{  600,601,609   ,702,703};
						if (diff==1) 				tmp = new int[]{  600,601,602,609,610   ,702,703,712 ,704};
						if (diff==2) 				tmp = new int[]{  600,601,602,603,609,610   ,605,606   ,702,703,712 ,704,708,   700};
						break;
					case 2 : 
						if (diff==0) 				tmp = new int[]{  1000,1001,1006   ,1104,1102};
						if (diff==1) 				tmp = new int[]{  1000,1001,1002,1006,1007   ,1104,1102 ,1101,1100   ,1111};
						if (diff==2) 				tmp = new int[]{  1000,1001,1002,1003,1006,1007,1011   ,1104,1102 ,1101,1100   ,1111,1105   ,1112,1113};
						break;
					case 3 : 
						if (diff==0) 				tmp = new int[]{  1400,1401,1404   ,1506,1502};
						if (diff==1) 				tmp = new int[]{  1400,1401,1402,1404,1405  ,1506,1502 ,1501   ,1508};
						if (diff==2) 				tmp = new int[]{  1400,1401,1402,1403,1404,1405  ,1506,1502 ,1501   ,1508,1500   ,1505};
						break;
					case 4 : 
						if (diff==0) 				tmp = new int[]{  1800,1801   ,1810   ,1900, 1911};
						if (diff==1) 				tmp = new int[]{  1800,1801,1802   ,1810,  1805 ,1900  ,1911,1901   ,1914};
						if (diff==2) 				tmp = new int[]{  1800,1801,1802,1803 ,1810, 1805,1812  ,1900,1911,1901 ,1914,1903,1902   ,1905};
						break;
					case 5 : 
						if (diff==0) 				tmp = new int[]{  2200,2201,2208   ,2300, 2309};
						if (diff==1) 				tmp = new int[]{  2200,2201,2202,2208,2207,2211   ,2300,2309 ,2304,2306};
						if (diff==2) 				tmp = new int[]{  2200,2201,2202,2203,2208,2207,2211,2214 ,2210,2300,2309,2304,2306,2311   ,2308};
						break;
					case 6 : 
						if (diff==0) 				tmp = new int[]{  2600,2601,2604   ,2707,2702};
						if (diff==1) 				tmp = new int[]{  2600,2601,2602,2604,  2607  ,2707,2702 ,2703   ,2701};
						if (diff==2) 				tmp = new int[]{  2600,2601,2602,2603,2604,2607  ,2707,2702 ,2703   ,2701,2705   ,2700,2712};
						break;
					case 7 : 
						if (diff==0) 				tmp = new int[]{  3000,3002   ,3009   ,3102, 3105};
						if (diff==1) 				tmp = new int[]{  3000,3002,3001,3009,3008   ,3102,3105 ,3103};
						if (diff==2) 				tmp = new int[]{  3000,3002,3001,3013,3009,3008,3012   ,3102,3105 ,3103,3100   ,3101};
						break;
					case 8 : 
						if (diff==0) 				tmp = new int[]{  3400,3401,3406   ,3514, 3512};
						if (diff==1) 				tmp = new int[]{  3400,3401,3402,3406,3403   ,3514,3512 ,3510   ,3515};
						if (diff==2) 				tmp = new int[]{  3400,3401,3402,3404,3406,3403,3405   ,3514,3512 ,3510,3515   ,3513,3509};
						break;
					
				}
				// Appends the race's list at position j. The longest list has 15 entries, so two
				// races fill at most 30 of the 60 slots.
				for (i=0;i<tmp.length;i++){
					LocalDeck[j+i] = tmp[i];
				}
				j += tmp.length;
			}
		}
		
		//shuffle
		for (i=0;i<60;i++){
			// Each pass picks one of the first 60-i entries, closes the gap by shifting the rest
			// left and parks the pick at position 59-i. After 60 passes every entry, empty zeros
			// included, has been placed once in random order.
			int rnd = (int)Math.floor(Math.random()*(60-i));
			int mem = LocalDeck[rnd];
			for (j=rnd+1;j<60-i;j++) LocalDeck[j-1] = LocalDeck[j];
			LocalDeck[59-i] = mem;
		}
		
		//move empty slots to the end
		int max = 60;
		for (i=0;i<max;i++){
			// A zero is removed by shifting the tail left and writing 0 at the end. i-- rechecks
			// the entry that moved into place, and max-- stops the scan before the zeros already
			// pushed back. A shortened [0,5,0,7] becomes [5,7,0,0] with the card order kept.
			if (LocalDeck[i]==0){
				for (j=i+1;j<60;j++) LocalDeck[j-1] = LocalDeck[j];
				LocalDeck[59] = 0;
				i--; max--;
			}
		}

		for (i=0;i<60;i++){
			// Filled slots get generated cards. Empty slots have CardID cleared in both master
			// arrays, so cards left from an earlier match are not kept.
			if (LocalDeck[i]>0){
				GenSupCrds(i, LocalDeck[i], lvl);
			} else {
				vrs.Plrs[1].DataMaster[i].CardID = 0;
				vrs.Plrs[1].DeckMaster[i].CardID = 0;
			}
		}
		
		j = 0;
		for (i=0;i<60;i++){
			// Deck[i] holds the master slot index for a filled slot and -1 for an empty one. After
			// compaction this is 0..j-1 followed by -1s, and j becomes the deck count.
			if (LocalDeck[i]==0) LocalDeck[i] = -1;
			else {
				LocalDeck[i] = i;
				j++;
			}
		}
		for (i=0;i<60;i++){
			vrs.Plrs[1].Deck[i] = LocalDeck[i];
		}
		
		vrs.Plrs[1].SetDeckCtr(j);
		
	}
	
	
	/**
	 * Copies merc card crdID into master slot slot and gives it up to two ability pairs: an id-5
	 * ability with the level value RecVl, and a card-specific ability chosen by a shared id. The
	 * string is built with Msc.RndEncr, using the same zero padding for values under 64.
	 * DeckMaster then gets a copy of the finished DataMaster card.
	 */
	private static void GenSupCrds(int slot, int crdID, int lvl){
		
		vrs.Plrs[1].DataMaster[slot].CopyFromCard(vrs.MercData[crdID]);
		vrs.Plrs[1].DataMaster[slot].Hflip = true;
		
		int[] abIDs = new int[]{};
		int[] abVals = new int[]{};
		
		String abStr = "";
		
		// Stays 0 unless a case below sets an activation cost.
		int ActiCost = 0;
		int RecID = 5;
		// RecVl puts a level amount in the tens and 1 in the ones: lvl 37 gives (0+1)*10+1 = 11
		// and lvl 40 gives 21.
		int RecVl = ((int) Math.floor(lvl * 0.025) + 1)*10 + 1;
		
		// Type-2 cards use a tens part that starts at 0, so below lvl 50 RecVl would be 1. It and
		// RecID are then set to -1, and the pair is skipped when the string is built. At lvl 50
		// the value is 11.
		if (vrs.Plrs[1].DataMaster[slot].CrdType==2) {
			RecVl = ((int) Math.floor(lvl * 0.02) + 0)*10 + 1;
			if (RecVl<10) { RecVl=-1; RecID=-1; }
		}
		
		//cards sharing an upgrade are mapped onto a common id
		int id = crdID;
		// Each matching check overwrites id, so a later line wins over an earlier one. A crdID
		// that ends on an id with no case in the switch leaves abIDs empty, and the card gets an
		// empty ability string.
		if (crdID==201 || crdID==202 || crdID==203) id = 200;
		if (crdID==600 || crdID==601 || crdID==602 || crdID==603) id = 200;
		if (crdID==1000 || crdID==1001 || crdID==1002 || crdID==1003) id = 200;
		if (crdID==1400 || crdID==1401 || crdID==1402 || crdID==1403) id = 200;
		if (crdID==1800 || crdID==1801 || crdID==1802 || crdID==1803) id = 200;
		if (crdID==2200 || crdID==2201 || crdID==2202 || crdID==2203) id = 200;
		if (crdID==2600 || crdID==2601 || crdID==2602 || crdID==2603) id = 200;
		if (crdID==3000 || crdID==3002 || crdID==3001 || crdID==3013) id = 200;
		if (crdID==3400 || crdID==3401 || crdID==3402 || crdID==3404) id = 200;
		if (crdID==609 || crdID==1810 || crdID==2607 || crdID==3403) id = 205;
		if (crdID==610 || crdID==1006 || crdID==2604 || crdID==3406) id = 209;
		if (crdID==605 || crdID==1007 || crdID==1502) id = 206;
		if (crdID==1104) id = 702;
		if (crdID==1101 || crdID==1901 || crdID==2304) id = 304;
		if (crdID==1111) id = 708;
		if (crdID==1805 || crdID==2300 || crdID==2208 || crdID==3102 || crdID==3512) id = 1404;
		if (crdID==1900) id = 301;
		if (crdID==1911) id = 1506;
		if (crdID==1508 || crdID==1914) id = 1102;
		if (crdID==1903 || crdID==3513) id = 1105;
		if (crdID==1905 || crdID==3510) id = 307;
		if (crdID==3105 || crdID==3514) id = 300;
		if (crdID==2211 || crdID==3009) id = 606;
		if (crdID==2214) id = 1812;
		if (crdID==2306) id = 1902;
		if (crdID==2707 || crdID==2700 || crdID==3103) id = 703;
		if (crdID==2703) id = 1501;
		if (crdID==2701) id = 1500;
		if (crdID==3008) id = 2207;
		if (crdID==3100) id = 1113;
		
		switch (id) {
			case 200:
				abIDs = new int[]{RecID, 1203};
				abVals = new int[]{RecVl, (int) Math.floor(lvl * 0.03) + 1};
				break;
			case 205:
				abIDs = new int[]{RecID, 1207};
				abVals = new int[]{RecVl, (int) Math.floor(lvl * 0.06) + 3};
				break;
			case 206:
				abIDs = new int[]{RecID, 2003};
				abVals = new int[]{RecVl, (int) Math.floor(lvl * 0.06) + 2};
				ActiCost = 1;
				break;
			case 209:
				abIDs = new int[]{RecID, 1209};
				abVals = new int[]{RecVl, (int) Math.floor(lvl * 0.06) + 2};
				break;
			case 210:
				abIDs = new int[]{RecID, 1251};
				abVals = new int[]{RecVl, 1};
				break;
			case 300:
				abIDs = new int[]{RecID, 2400};
				abVals = new int[]{RecVl, (int) Math.floor(lvl * 0.08) + 4};
				break;
			case 301:
				abIDs = new int[]{RecID, 2401};
				abVals = new int[]{RecVl, 0};
				break;
			case 304:
				abIDs = new int[]{RecID, 2404};
				// lvl 37 gives (1+1)*11 = 22.
				abVals = new int[]{RecVl, ((int) Math.floor(lvl * 0.03) + 1)*11};
				break;
			case 306:
				abIDs = new int[]{RecID, 2406};
				abVals = new int[]{RecVl, (int) Math.floor(lvl * 0.03)};
				break;
			case 307:
				abIDs = new int[]{RecID, 2407};
				abVals = new int[]{RecVl, 0};
				break;
			case 606:
				abIDs = new int[]{RecID, 1213};
				abVals = new int[]{RecVl, (int) Math.floor(lvl * 0.05) + 2};
				break;
			case 700:
				abIDs = new int[]{RecID, 2413};
				abVals = new int[]{RecVl, 0};
				break;
			case 702:
				abIDs = new int[]{RecID, 2420};
				// Two level amounts packed as tens and ones: lvl 37 gives (1+2)*10 + (1+2) = 33.
				abVals = new int[]{RecVl, ((int) Math.floor(lvl * 0.04) + 2)*10 + ((int) Math.floor(lvl * 0.05) + 2)};
				break;
			case 703:
				abIDs = new int[]{RecID, 2416};
				abVals = new int[]{RecVl, ((int) Math.floor(lvl * 0.06) + 0)*10 + ((int) Math.floor(lvl * 0.05) + 1)};
				break;
			case 704:
				abIDs = new int[]{RecID, 2404};
				abVals = new int[]{RecVl, (int) Math.floor(lvl * 0.04) + 2};
				break;
			case 708:
				abIDs = new int[]{RecID, 2421};
				abVals = new int[]{RecVl, ((int) Math.floor(lvl * 0.0334) + 1)*10 + ((int) Math.floor(lvl * 0.06) + 0)};
				break;
			case 712:
				abIDs = new int[]{RecID, 2416};
				// Packs into hundreds and ones instead: lvl 37 gives (1+2)*100 + (1+1) = 302.
				abVals = new int[]{RecVl, ((int) Math.floor(lvl * 0.05) + 2)*100 + ((int) Math.floor(lvl * 0.04) + 1)};
				break;
			case 1011:
				abIDs = new int[]{RecID, 2014};
				abVals = new int[]{RecVl, 826};
				ActiCost = 3;
				break;
			case 1100:
				abIDs = new int[]{RecID, 2428};
				abVals = new int[]{RecVl, (int) Math.floor(lvl * 0.03) + 1};
				break;
			case 1102:
				abIDs = new int[]{RecID, 2430};
				abVals = new int[]{RecVl, ((int) Math.floor(lvl * 0.04) + 2)*10 + ((int) Math.floor(lvl * 0.03) + 1)};
				break;
			case 1105:
				abIDs = new int[]{RecID, 2433};
				abVals = new int[]{RecVl, (int) Math.floor(lvl * 0.05) + 2};
				break;
			case 1112:
				abIDs = new int[]{RecID, 2439};
				abVals = new int[]{RecVl, ((int) Math.floor(lvl * 0.035) + 1)*10 + ((int) Math.floor(lvl * 0.04) + 1)};
				break;
			case 1113:
				abIDs = new int[]{RecID, 2440};
				abVals = new int[]{RecVl, ((int) Math.floor(lvl * 0.04) + 1)*10 + ((int) Math.floor(lvl * 0.02) + 1)};
				break;
			case 1404:
				abIDs = new int[]{RecID, 1201};
				abVals = new int[]{RecVl, (int) Math.floor(lvl * 0.04) + 1};
				break;
			case 1405:
				abIDs = new int[]{RecID, 1225};
				abVals = new int[]{RecVl, (int) Math.floor(lvl * 0.03) + 1};
				break;
			case 1500:
				abIDs = new int[]{RecID, 2443};
				abVals = new int[]{RecVl, 0};
				break;
			case 1501:
				abIDs = new int[]{RecID, 2444};
				abVals = new int[]{RecVl, (int) Math.floor(lvl * 0.04) + 2};
				break;
			case 1505:
				abIDs = new int[]{RecID, 2447};
				abVals = new int[]{RecVl, 1};
				break;
			case 1506:
				abIDs = new int[]{RecID, 2448};
				abVals = new int[]{RecVl, (int) Math.floor(lvl * 0.04) + 1};
				break;
			case 1812:
				abIDs = new int[]{RecID, 2070};
				abVals = new int[]{RecVl, (int) Math.floor(lvl * 0.04) + 2};
				ActiCost = 2;
				break;
			case 1902:
				abIDs = new int[]{RecID, 2457};
				abVals = new int[]{RecVl, ((int) Math.floor(lvl * 0.03) + 1)*10};
				break;
			case 2207:
				abIDs = new int[]{RecID, 1221};
				abVals = new int[]{RecVl, (int) Math.floor(lvl * 0.05) + 1};
				break;
			case 2210:
				abIDs = new int[]{RecID, 2014};
				abVals = new int[]{RecVl, 2030};
				ActiCost = 3;
				break;
			case 2308:
				abIDs = new int[]{RecID, 2474};
				abVals = new int[]{RecVl, ((int) Math.floor(lvl * 0.03) + 1)*10 + ((int) Math.floor(lvl * 0.05) + 1)};
				break;
			case 2309:
				abIDs = new int[]{RecID, 2475};
				abVals = new int[]{RecVl, 0};
				break;
			case 2311:
				abIDs = new int[]{RecID, 2477};
				abVals = new int[]{RecVl, (int) Math.floor(lvl * 0.03) + 2};
				break;
			case 2702:
				abIDs = new int[]{RecID, 2481};
				abVals = new int[]{RecVl, 1};
				break;
			case 2704:
				abIDs = new int[]{RecID, 2483};
				abVals = new int[]{RecVl, (int) Math.floor(lvl * 0.03) + 2};
				break;
			case 2712:
				abIDs = new int[]{RecID, 2490};
				abVals = new int[]{RecVl, (int) Math.floor(lvl * 0.04) + 1};
				break;
			case 3012:
				abIDs = new int[]{RecID, 2014};
				abVals = new int[]{RecVl, 2826};
				ActiCost = 3;
				break;
			case 3101:
				abIDs = new int[]{RecID, 2493};
				abVals = new int[]{RecVl, 0};
				break;
			case 3405:
				abIDs = new int[]{RecID, 2009};
				abVals = new int[]{RecVl, ((int) Math.floor(lvl * 0.04) + 0)*10 + ((int) Math.floor(lvl * 0.05) + 1)};
				ActiCost = 3;
				break;
			case 3509:
				abIDs = new int[]{RecID, 2506};
				abVals = new int[]{RecVl, 1};
				break;
			case 3515:
				abIDs = new int[]{RecID, 2511};
				abVals = new int[]{RecVl, 23};
				break;
		}
		
		
		for (int i=0;i<abIDs.length;i++){
			// Pairs with a negative id or value, such as a cleared RecID, are left out entirely.
			if (abIDs[i]>=0 && abVals[i]>=0){
				if (abIDs[i]<64) abStr += Msc.RndEncr(0);
				abStr += Msc.RndEncr(abIDs[i]);
				if (abVals[i]<64) abStr += Msc.RndEncr(0);
				abStr += Msc.RndEncr(abVals[i]);
			}
		}
		
		vrs.Plrs[1].DataMaster[slot].AbilStr = abStr;
		
		vrs.Plrs[1].DataMaster[slot].ActiCost = Msc.RndEncr(ActiCost);
		
		// DeckMaster is copied only after AbilStr and ActiCost are set on DataMaster, so the deck
		// copy includes them. DataID is then written on both so each records its slot.
		vrs.Plrs[1].DeckMaster[slot].CopyFromCard(vrs.Plrs[1].DataMaster[slot]);
		vrs.Plrs[1].DataMaster[slot].DataID = slot;
        vrs.Plrs[1].DeckMaster[slot].DataID = slot;
		
	}
	
	/**
	 * Fills bossCard either by generating a custom boss (Merc_currBoss 200) or by copying the merc
	 * card and applying BossData. It then writes the card to master slot 68 of both arrays. Slots
	 * 60-71 are cleared first, so slot 68 is cleared and rewritten in the same call.
	 */
	private static void GenBoss(int lvl){
		if (Cini.Merc_currBoss==200){
			
			int Cstseed = -1;
			// With no id chosen yet, picks a random existing merc card of the current race from
			// offsets 1-199. Cstseed stays -1, so CustomBoss then draws a random seed. These
			// GenRnd draws read whatever the table holds before CustomBoss reseeds it.
			if (CustomID<0) {
				boolean found = false;
				while (!found){
					CustomID = Cini.Merc_currRace*400 + (int)Math.floor(GenRnd()*199)+1;
					if (vrs.MercData[CustomID].CardID>0) {
						found = true;
					}
				}
			} else {
				// A preset id, such as one set by MercValidate, takes its seed from MercSeed's
				// table.
				Cstseed = MercSeed(CustomID);
			}
			CustomBoss(CustomID,lvl,Cstseed);
	
		} else {
            bossCard.CopyFromCard(vrs.MercData[Cini.Merc_currBoss]);
            BossData(lvl,Cini.Merc_currBoss);
        }
		
        // Flags are set on bossCard before it is copied into both master arrays.
        bossCard.MercBoss = true;
		
		vrs.Plrs[1].AutoPlace = true;
		// 68+4 is 72, so slots 60-71 are cleared.
		for (int i=60;i<68+4;i++){
			vrs.Plrs[1].DataMaster[i].CardID = 0;
			vrs.Plrs[1].DeckMaster[i].CardID = 0;
		}
		bossCard.Hflip = true;
		vrs.Plrs[1].DataMaster[68].CopyFromCard(bossCard);
		vrs.Plrs[1].DeckMaster[68].CopyFromCard(bossCard);
		vrs.Plrs[1].DataMaster[68].DataID = 68;
        vrs.Plrs[1].DeckMaster[68].DataID = 68;
        
	}
        
   
        
	/**
	 * Hand-coded stats for boss id. Each row is base attack, base defense, ability id/value pairs,
	 * and the activation cost last. Stats scale by 1.01 per level: boss 1 at lvl 37 gets
	 * round(6*1.445) = 9 attack and round(70*1.445) = 101 defense.
	 */
	private static void BossData(int lvl, int id){
        
        //attack, defense, ability id/value pairs, activation cost
        int[] dat = new int[]{};
        if (id==1){
        	dat = new int[]{60,700 ,  3,(int) Math.floor(lvl * 0.05) + 1,
        			1200,(int) Math.floor(lvl * 0.04) + 1,
        			0};
        	
        } else if (id==2){
        	dat = new int[]{65,750 ,  1,(int) Math.floor(lvl * 0.02) + 1,
        			3,(int) Math.floor(lvl * 0.08) + 0,
        			1231,(int) Math.floor(lvl * 0.02) + 1,
        			0};
        	
        } else if (id==411){
        	dat = new int[]{70,650 ,  3,(int) Math.floor(lvl * 0.02) + 1,
        			1217,1,
        			1200,(int) Math.floor(lvl * 0.04) + 1,
        			2027,(int) Math.floor(lvl * 0.06) + 6,8};
        	
        } else if (id==416){
        	dat = new int[]{0,950 ,  3,(int) Math.floor(lvl * 0.08) + 0,
        			1211,(int) Math.floor(lvl * 0.05) + 2,
        			1239,2,
        			2031,((int) Math.floor(lvl * 0.15) + 3)*10+2+(int) Math.floor(lvl * 0.08),2};
        	
        } else if (id==801){
        	dat = new int[]{90,300 ,  3,(int) Math.floor(lvl * 0.08) + 3,
        			2,0,
        			20,4,
        			1207,(int) Math.floor(lvl * 0.05) + 2,
        			1200,(int) Math.floor(lvl * 0.03) + 1,
        			0};
        	
        } else if (id==817){
        	dat = new int[]{60,900 ,  3,(int) Math.floor(lvl * 0.06) + 2,
        			1202,(int) Math.floor(lvl * 0.05) + 2,
        			2105,1,
        			5};
        	
        } else if (id==1203){
        	dat = new int[]{50,800 ,  3,(int) Math.floor(lvl * 0.07) + 1,
        			10,0,
        			1202,(int) Math.floor(lvl * 0.05) + 2,
        			1200,(int) Math.floor(lvl * 0.03) + 1,
        			0};
        	
        } else if (id==1213){
        	dat = new int[]{30,950 ,  3,(int) Math.floor(lvl * 0.06) + 2,
        			1201,(int) Math.floor(lvl * 0.035) + 1,
        			2002,(int) Math.floor(lvl * 0.05) + 2,
        			3};
        	
        } else if (id==1605){
        	dat = new int[]{90,750 ,  3,(int) Math.floor(lvl * 0.05) + 1,
        			1207,(int) Math.floor(lvl * 0.05) + 2,
        			2106,1,
        			8};
        	
        } else if (id==1623){
        	dat = new int[]{70,900 ,  3,(int) Math.floor(lvl * 0.08) + 0,
        			14,0,
        			1207,(int) Math.floor(lvl * 0.05) + 2,
        			0};
        	
        } else if (id==2006){
        	dat = new int[]{25,800 ,  3,(int) Math.floor(lvl * 0.04) + 1,
        			816, (int) Math.floor(lvl * 0.03)*11+10,
        			2034,(int) Math.floor(lvl * 0.035)*11+11,
        			4};
        	
        } else if (id==2007){
        	dat = new int[]{0,750 ,  3,(int) Math.floor(lvl * 0.06) + 1,
        			1252,(int) Math.floor(lvl * 0.03) + 0,
        			0};
        	
        } else if (id==2405){
        	dat = new int[]{5,700 ,  3,(int) Math.floor(lvl * 0.06) + 2,
        			2,0,
        			1253,(int) Math.floor(lvl * 0.025) + 0,
        			0};
        	
        } else if (id==2407){
        	dat = new int[]{5,750 ,  3,(int) Math.floor(lvl * 0.07) + 1,
        			1253,(int) Math.floor(lvl * 0.03) + 0,
        			0};
        	
        } else if (id==2813){
        	dat = new int[]{40,850 ,  3,(int) Math.floor(lvl * 0.05) + 1,
        			10,0,
        			1207,(int) Math.floor(lvl * 0.05) + 2,
        			0};
        	
        } else if (id==2814){
        	dat = new int[]{40,800 ,  3,(int) Math.floor(lvl * 0.07) + 0,
        			15,1,
        			1200,(int) Math.floor(lvl * 0.03) + 1,
        			0};
        	
        } else if (id==3213){
        	dat = new int[]{40,900 ,  3,(int) Math.floor(lvl * 0.06) + 0,
        			1200,(int) Math.floor(lvl * 0.02) + 1,
        			0};
        }      

		int i = (int) Math.round( dat[0] * 0.1 * Math.pow(1.01,lvl));
        bossCard.Attack = Msc.RndEncr(i);
        i = (int) Math.round( dat[1] * 0.1 * Math.pow(1.01,lvl));
        bossCard.Defense = Msc.RndEncr(i);
        
        String e0 = Msc.RndEncr(0);
        // Starts with passives 18 and 19 at value 0, each written as a padded id and a padded
        // value. This is the same pair CustomBoss always writes first.
        String abStr = e0+Msc.RndEncr(18)+e0+e0+e0+Msc.RndEncr(19)+e0+e0;
        
        // A row of length n holds (n-3)/2 pairs: boss 1's seven entries give 2 pairs and boss
        // 411's eleven give 4.
        int abctr = (int) Math.floor( (dat.length-3)*0.5 );
        for (i=0;i<abctr;i++){
        	if (dat[i*2+2]<64) abStr += e0;
            abStr += Msc.RndEncr(dat[i*2+2]);
            if (dat[i*2+3]<64) abStr += e0;
            abStr += Msc.RndEncr(dat[i*2+3]);
        }
        
        bossCard.AbilStr = abStr;
        // The last row entry is the activation cost.
        bossCard.ActiCost = Msc.RndEncr(dat[dat.length-1]);
	
	}
	
	
	
	/**
	 * Rolls a random main boost for a custom boss into aura slt, which is 1, 2 or 5. It picks a
	 * weighted trigger, then an effect from that trigger's list, then the effect's level-scaled
	 * values, the trigger's fields and a sprite. Ability choices come from the seeded GenRnd, so a
	 * seed repeats them only while the calls before this one are unchanged. The sprite search uses
	 * Math.random.
	 */
	private static void RndMainBst_V2(int lvl, int slt){
        
        int spr=-1;

        int[] dat = new int[]{};
        
        //trigger ids and their weights
        int[] trgIDs = new int[]{0,1,2,3,4,5,6,7};
        int[] trgCHs = new int[]{5,20,8,4,6,5,4,12};
        
        int totCHs = 0;
        int i;
        for (i=0;i<trgCHs.length;i++){
        	totCHs += trgCHs[i];
        }
        // The weights total 64, so rndTrg runs 0-63. The cumulative walk below (5, 25, 33, 37, 43,
        // 48, 52, 64) takes the first bucket rndTrg falls under: 30 gives trigger 2 and 63 gives
        // trigger 7.
        int rndTrg = (int) Math.floor(GenRnd()*totCHs);
        
        
        int trigger = 0;
        totCHs = 0;
        for (i=0;i<trgCHs.length;i++){
        	totCHs += trgCHs[i];
        	if (rndTrg<totCHs){
        		trigger = trgIDs[i];
        		break;
        	}
        }
        
        //effects per trigger, repeated entries weigh the pick
        int[] effIDs = new int[]{};
        
        // Repeated ids in these lists make those effects likelier; for trigger 2, effect 80 fills
        // three of twelve entries.
        switch(trigger){
	        case 0:
	        	effIDs = new int[]{0,1,10,20,20,20,40,80,81,100,100,100};
	        	break;
	        case 1:
	        	effIDs = new int[]{1,1,2,2,11,12,30,40,40,50,60,60,70,81,82,90,91,92};
	        	break;
	        case 2:
	        	effIDs = new int[]{40,40,60,80,80,80,81,90,90,90,100,100};
	        	break;
	        case 3:
	        	effIDs = new int[]{0,20,40,40,60,80,80,80,81,90,90,90,100,100};
	        	break;
	        case 4:
	        	effIDs = new int[]{0,20,40,40,60,80,80,80,81,90,90,90,100,100};
	        	break;
	        case 5:
	        	effIDs = new int[]{40,40,60,80,80,80,81,90,90,90,100,100};
	        	break;
	        case 6:
	        	effIDs = new int[]{10,11,30,50,50,70,70,80,81,81,90,90,91};
	        	break;
	        case 7:
	        	effIDs = new int[]{0,1,10,20,20,30,40,40,50,60,60,70,80,80,80,90,100,100};
	        	break;
        }
        
		//reroll until the trigger/effect group differs from the earlier boosts
		int eff = 0;
		boolean validEff = false;
		while (!validEff){
			eff = effIDs[(int) Math.floor(GenRnd()*effIDs.length)];
			// Groups effects by tens, so 80, 81 and 82 share a key; trigger 1 with effect 81 gives
			// key 18. Slot 2 rerolls until its key differs from slot 1's, and slot 5 until it
			// differs from both. Every reroll consumes a GenRnd value.
			int uqID = trigger*10 + (int)Math.floor(eff*0.1);
			if (slt==1){
				validEff = true;
				rndBstIDs[0]=uqID;
			}
			if (slt==2){
				if (rndBstIDs[0]!=uqID){
					validEff = true;
					rndBstIDs[1]=uqID;
				}
			}
			if (slt==5){
				if (rndBstIDs[0]!=uqID && rndBstIDs[1]!=uqID){
					validEff = true;
					rndBstIDs[2]=uqID;
				}
			}
		}
		
		//card ids per race for the spawn effects
		int[] spw = new int[]{28,426,826,1228,1624,2030,2429,2826,3218};
		// The race-7 entry draws from GenRnd (giving 2801-2808) on every call, whatever effect was
		// chosen. Moving or removing that call would shift all later seeded draws.
		int[] ftr = new int[]{2,402,816,1206,1602,2005,2412,(int) Math.floor(GenRnd()*8)+2801,3207};
		int[] sup = new int[]{7,415,813,1202,1621,2024,2416,2802, 3214};
		int[] crs = new int[]{3,404,803,1209,1604,2018,2421,2811,3215};
		
		// Rows use MainBst's layout. Entry 11 is a role code for non-spawn effects; for spawn
		// effects 40-70 it is the spawned card's own sprite, read from vrs.CardData with tables
		// indexed by Merc_currRace.
		if (eff==0){
			dat = new int[]{0,0,0,0, 32,(int) (1.0d + Math.floor(lvl * 0.05)), 0,0,0,0, (int) (4.0d + Math.floor(lvl * 0.08)), 0};
		}
		if (eff==1){
			dat = new int[]{0,0,0,0, 32,(int) (3.0d + Math.floor(lvl * 0.03)), 0,0,0,0, (int) (2.0d + Math.floor(lvl * 0.06)), 0};
		}
		if (eff==2){
			dat = new int[]{0,0,0,0, 32,(int) (5.0d + Math.floor(lvl * 0.03)), 0,0,0,0, (int) (2.0d + Math.floor(lvl * 0.04)), 0};
		}
		if (eff==10){
			dat = new int[]{0,0,0,0, 27,(int) (1.0d + Math.floor(lvl * 0.04)), 0,0,0,0, (int) (4.0d + Math.floor(lvl * 0.08)), 0};
		}
		if (eff==11){
			dat = new int[]{0,0,0,0, 27,(int) (2.0d + Math.floor(lvl * 0.04)), 0,0,0,0, (int) (3.0d + Math.floor(lvl * 0.06)), 0};
		}
		if (eff==12){
			dat = new int[]{0,0,0,0, 27,(int) (3.0d + Math.floor(lvl * 0.03)), 0,0,0,0, (int) (2.0d + Math.floor(lvl * 0.04)), 0};
		}
		if (eff==20){
			dat = new int[]{0,0,0,0, 28,0, 0,0,0,0, (int) (5.0d + Math.floor(lvl * 0.08)), 3};
		}
		if (eff==30){
			dat = new int[]{0,0,0,0, 37,1, 0,0,0,0, (int) (1.0d + Math.floor(lvl * 0.03)), 0};
		}
		if (eff==40){
        	dat = new int[]{0,0,0,0, 29, spw[Cini.Merc_currRace], 0,0,0,0, (int) (3.0d + Math.floor(lvl * 0.06)),
        			vrs.CardData[spw[Cini.Merc_currRace]].Sprite};
		}
		if (eff==50){
        	dat = new int[]{0,0,0,0, 29, ftr[Cini.Merc_currRace], 0,0,0,0, (int) (2.0d + Math.floor(lvl * 0.04)),
        			vrs.CardData[ftr[Cini.Merc_currRace]].Sprite};
		}
		if (eff==60){
        	dat = new int[]{0,0,0,0, 29, sup[Cini.Merc_currRace], 0,0,0,0, (int) (3.0d + Math.floor(lvl * 0.05)),
        			vrs.CardData[sup[Cini.Merc_currRace]].Sprite};
		}
		if (eff==70){
        	dat = new int[]{0,0,0,0, 29, crs[Cini.Merc_currRace], 0,0,0,0, (int) (2.0d + Math.floor(lvl * 0.03)),
        			vrs.CardData[crs[Cini.Merc_currRace]].Sprite};
		}
		if (eff==80){
			dat = new int[]{0,0,0,0, 31,(int) (2.0d + Math.floor(lvl * 0.06)), 0,0,0,0, (int) (3.0d + Math.floor(lvl * 0.09)), 1};
		}
		if (eff==81){
			dat = new int[]{0,0,0,0, 31,(int) (4.0d + Math.floor(lvl * 0.05)), 0,0,0,0, (int) (2.0d + Math.floor(lvl * 0.05)), 1};
		}
		if (eff==82){
			dat = new int[]{0,0,0,0, 31,(int) (8.0d + Math.floor(lvl * 0.04)), 0,0,0,0, (int) (2.0d + Math.floor(lvl * 0.03)), 1};
		}
		if (eff==90){
			dat = new int[]{0,0,0,0, 30,13, 0,0,0,0, (int) (2.0d + Math.floor(lvl * 0.07)), 5};
		}
		if (eff==91){
			dat = new int[]{0,0,0,0, 30,23, 0,0,0,0, (int) (1.0d + Math.floor(lvl * 0.06)), 5};
		}
		if (eff==92){
			dat = new int[]{0,0,0,0, 30,33, 0,0,0,0, (int) (1.0d + Math.floor(lvl * 0.04)), 5};
		}
		if (eff==100){
			dat = new int[]{0,0,0,0, 36,13, 0,0,0,0, (int) (2.0d + Math.floor(lvl * 0.07)), 5};
		}
		
        // The trigger overwrites entries 0 and 1. The restriction is 75-78 for trigger 1 and 92-94
        // for trigger 6, both drawn from GenRnd.
        if (trigger==0){
    		dat[0] = 4;
        }
        
        if (trigger==1){
    		dat[0] = 4;
    		dat[1] = (int) Math.floor(GenRnd()*4) + 75;
        }
        
        if (trigger==2){
        	dat[0] = 64;
        }
        
        if (trigger==3){
    		dat[0] = 65;
        }
        
        if (trigger==4){
    		dat[0] = 66;
        }
        
        if (trigger==5){
    		dat[0] = 204;
        }
        
        if (trigger==6){
    		dat[0] = 4;
    		dat[1] = (int) Math.floor(GenRnd()*3) + 92;
        }
        
        if (trigger==7){
    		dat[0] = 4;
    		dat[1] = 50;
        }
        
        // Padded per field, as in MainBst.
        String abStr = "HL";
        for (i=0;i<11;i++){
        	if (dat[i]<64) abStr += Msc.FixEncr(0);
            abStr += Msc.FixEncr(dat[i]);
        }
        
        vrs.Plrs[1].GlobAuras[slt].CardAbilString(abStr,0);
      
        //spawn effects carry their sprite, the others pick one by role
        if (eff<40 || eff>=80){
        
	        // Role codes map to card types for a sprite search over ids 300-399 of the boss race's
	        // block, as in SupportBst, including the unlimited fallback to any existing card.
	        int role = dat[11];
	        int crdType = -1;
	        if (role==0) crdType = 610;
	        if (role==1) crdType = 660;
	        if (role==2) crdType = 660;
	        if (role==3) crdType = 620;
	        if (role==4) crdType = 630;
	        if (role==5) crdType = 640;
	        if (role==6) crdType = 650;
	        for (int ctr=0;ctr<100 && spr<0;ctr++){
	            i = (bossCard.MajRace-1)*400+300 + (int)Math.floor(Math.random()*100);
	            if (vrs.CardData[i].CardID>0 && vrs.CardData[i].CrdType==crdType) spr = vrs.CardData[i].Sprite;
	        }
	        while (spr<0){
	            i = (bossCard.MajRace-1)*400+300 + (int)Math.floor(Math.random()*100);
	            if (vrs.CardData[i].CardID>0) spr = vrs.CardData[i].Sprite;
	        }
	        
        } else {
        	// Spawn effects already carry their sprite in entry 11.
        	spr = dat[11];
        }
       
        vrs.Plrs[1].GlobAuras[slt].Sprite = spr;
        
    }
                
                
                
                
	/**
	 * Generates a custom boss from merc card id. It reseeds the table, then copies the card with
	 * costs and abilities cleared. It rolls attack and defense from the card's subclass, rarity
	 * and race, and adds up to two random passives. Finally it picks an auto and an activated
	 * ability by role and writes them all into AbilStr. The passive count uses Math.random, so it
	 * can differ between runs with the same seed.
	 */
	private static void CustomBoss(int id, int lvl, int seed){
		
		int race = Cini.Merc_currRace;
		
		// rndID goes back to 0, so the first GenRnd after seeding reads the fresh table's first
		// value. A missing seed becomes a random one from 10000 to 99999.
		rndID = 0;
		if (seed<0) seed = (int)Math.floor(Math.random()*90000)+10000;
		InitRnds(seed);
		
		int cid = 0;
		boolean found = false;
		if (id<0) {
			while (!found){
				cid = race*400 + (int)Math.floor(GenRnd()*199)+1;
				if (vrs.MercData[cid].CardID>0) {
					found = true;
				}
			}
			CustomID = cid;
		} else {
			cid = id;
		}
		
		bossCard.CopyFromCard(vrs.MercData[cid]);
		bossCard.Eng1Cost = Msc.RndEncr(0);
		bossCard.Eng2Cost = Msc.RndEncr(0);
		bossCard.AbilStr = "";
		bossCard.ActiCost = Msc.RndEncr(0);
		bossCard.ProcAbilString();
		
		Util.Trace("Generating merc boss ",bossCard.Name + " - seed = "+seed);
		
		// In SubType, the ones digit gives the role and the higher digits (mod 20) give the
		// subclass: SubType 634 gives subclass 3 and role 4.
		int subclass = (int)Math.floor( bossCard.SubType*0.1 ) % 20;
		int role = bossCard.SubType % 10;
		int rar = bossCard.Rarity;
		
		//min/max attack per subclass
		int[] minmaxAtt = new int[]{  0,0,   50,90,   30,60,    60,100,   40,90,   30,50,  50,100,   20,40,   10,40,  15,50};
		
		//stat score per subclass
		int[] scores = new int[]{  0,875,850,950,1000,850,1100,800,850,800};
		
		// Attack is a whole number in the subclass's min-max range. Defense is the subclass score
		// minus four points per attack point: subclass 3 with attack 80 gives 950 - 320 = 630.
		double Att = Math.floor(GenRnd()*(minmaxAtt[subclass*2+1]-minmaxAtt[subclass*2]+1)) + minmaxAtt[subclass*2];
		double Def = scores[subclass] - (4*Att);
		
		double[] rarMods = new double[]{1.0,1.1,1.25,1.5};
		double[] raceMods = new double[]{1.05,0.95,0.95  ,1.1,1.05,0.95  ,1.1,0.85,0.95  ,1.1,1.05,0.95  ,1.05,0.95,1.1  ,0.85,1.0,1.0};
		
		// Rarity picks one of four multipliers. Race r uses raceMods[2r] for attack and
		// raceMods[2r+1] for defense.
		Att = rarMods[rar] * Att * raceMods[race*2] * 1.0;
		Def = rarMods[rar] * Def * raceMods[race*2+1] * 1.0;
		
		// Entries 0 and 1 always hold passives 18 and 19 with value 0. Entries 2 and 3 are filled
		// by the roll below and stay -1 when unused.
		int[] pasvIDs = new int[]{18,19, -1,-1};
		int[] pasvVals = new int[]{0,0, -1,-1};
		
		int[] mainIDs = new int[]{-1,-1};
		int[] mainVals = new int[]{-1,-1};
		
		String abStr = "";
		int ActiCost = 0;
		
		//----------------------- passives
		
		int pCtr = (int) Math.round(lvl*0.015 + (Math.random()*1.25));
		// At lvl 37 the sum lies between 0.555 and 1.805, giving 1 or 2 passives. At lvl 0 it can
		// round to 0, and it never exceeds 2.
		if (pCtr>2) pCtr = 2;
		int[] psvID = new int[]{1,1,2,2,3,3,3,3,  10,11,13,14,15,  20,20};
		int p = 0;
		int i;
		// Repeats in psvID weigh the picks; 3 fills four entries. The first pick is free. The
		// second must differ from the first, and only one of 10, 11, 13 and 15 may appear.
		for (i=0;i<pCtr;i++){
			found = false;
			while (!found){
				p = psvID[(int) Math.floor(GenRnd()*psvID.length)];
				if (i==0) found = true;
				else {
					if (p!=pasvIDs[2]){
						if (p==10 || p==11 || p==13 || p==15){
							if (pasvIDs[2]!=10 && pasvIDs[2]!=11 && pasvIDs[2]!=13 && pasvIDs[2]!=15) found = true;
						} else {
							found = true;
						}
					}
				}
			}
			pasvIDs[i+2] = p;
			pasvVals[i+2] = 0;
			if (p==1) pasvVals[i+2] = (int) Math.floor(lvl*0.02) + 1;
			if (p==2) pasvVals[i+2] = (int) Math.floor(lvl*0.015) + 1;
			if (p==3) pasvVals[i+2] = (int) Math.floor(lvl*0.035) + 1;
			// Passives 10, 11, 13 and 15 scale attack down after the rarity and race mods. Passive
			// 15 is split evenly between value 2 with 45% attack and value 3 with 30%.
			if (p==10){ Att =	0.35 * Att; }
			if (p==11){	pasvVals[i+2] = 2;
						Att = 0.4 * Att; }
			if (p==13){ Att = 	0.2 * Att; }
			if (p==15){	if (GenRnd()<0.5){ pasvVals[i+2] = 2;
				Att = 	0.45 * Att;
   			} else { pasvVals[i+2] = 3;
			Att = 	0.3 * Att; }
			}
			// lvl 37 gives 10 - 1 = 9, and defense drops by a quarter.
			if (p==20){ pasvVals[i+2] = 10 - (int) Math.floor(lvl*0.035);
						Def = 0.75 * Def;
			}
		}
		
		// Uses the same 1.01-per-level scaling as BossData, applied after the passive cuts, and
		// attack is raised to at least 5.
		i = (int) Math.round( Att * 0.1 * Math.pow(1.01,lvl));
		if (i<5) i=5;
        bossCard.Attack = Msc.RndEncr(i);
        i = (int) Math.round( Def * 0.1 * Math.pow(1.01,lvl));
        bossCard.Defense = Msc.RndEncr(i);
		
		//----------------------- auto and activated abilities by role
		boolean HasAuto = false;
		boolean HasActi = false;
		
		// Role 0 adds a fixed auto ability and rerolls the role to 1-5. Role 1 adds a race spawn
		// activation at cost 4 and rerolls to 2-5. Later role blocks fill only the slot still
		// empty, so a boss gets at most one auto and one activated ability. Roles 6-9 match no
		// block and add no main ability.
		if (role==0){
			mainIDs[0] = 1203;
			mainVals[0] = 1;
			HasAuto = true;
			role = (int) Math.floor(GenRnd()*5) + 1;
		}
		
		if (role==1){
			int[] spwns = new int[]{28,426,826,1228,1624,2030,2429,2826,3218};
			mainIDs[1] = 2014;
			mainVals[1] = spwns[race];
			ActiCost = 4;
			HasActi = true;
			role = (int) Math.floor(GenRnd()*4) + 2;
		}
		
		if (role==2){
			if (!HasAuto){
				int[] autos = {1200,1207,1223,1224,1226,1239,1254};
				mainIDs[0] = autos[(int) Math.floor(GenRnd()*autos.length)];
				mainVals[0] = 0;
				if (mainIDs[0]==1200) mainVals[0] = (int) (1.0d + Math.floor(lvl * 0.03));
				if (mainIDs[0]==1207) mainVals[0] = (int) (2.0d + Math.floor(lvl * 0.035));
				// Two level amounts as tens and ones: lvl 37 gives 10*(1+0) + (1+1) = 12.
				if (mainIDs[0]==1223) mainVals[0] = (int) (10*(1.0d + Math.floor(lvl * 0.02)) + (1.0d + Math.floor(lvl * 0.05)));
				if (mainIDs[0]==1224) mainVals[0] = (int) ( 8.0d - Math.floor(lvl * 0.035));
				if (mainIDs[0]==1239) mainVals[0] = (int) (1.0d + Math.floor(lvl * 0.02));
				if (mainIDs[0]==1254) mainVals[0] = (int) (0.0d + Math.floor(lvl * 0.03));
				
				HasAuto = true;
			}
			if (!HasActi){
				int[] actis = {2003,2021,2026,2031,2038,2062,2070,2106};
				mainIDs[1] = actis[(int) Math.floor(GenRnd()*actis.length)];
				mainVals[1] = 0;
				ActiCost = 3;
				if (mainIDs[1]==2003) mainVals[1] = (int) (3.0d + Math.floor(lvl * 0.06));
				if (mainIDs[1]==2021) mainVals[1] = (int) (1.0d + Math.floor(lvl * 0.04));
				if (mainIDs[1]==2026) mainVals[1] = (int) (2.0d + Math.floor(lvl * 0.05));
				if (mainIDs[1]==2031) mainVals[1] = (int) (10*(2.0d + Math.floor(lvl * 0.03)) + (2.0d + Math.floor(lvl * 0.045)));
				// 2038 keeps value 0 and only raises the cost to 6.
				if (mainIDs[1]==2038) ActiCost = 6;
				if (mainIDs[1]==2070) mainVals[1] = (int) (10*(2.0d + Math.floor(lvl * 0.03)) + (1.0d + Math.floor(lvl * 0.025)));
				if (mainIDs[1]==2106) mainVals[1] = 1;
				if (mainIDs[1]==2106) ActiCost = 9;
				
				HasActi = true;
			}
		}
		
		if (role==3){
			if (!HasAuto){
				int[] autos = {1201,1202,1212,1223,1231,1249};
				mainIDs[0] = autos[(int) Math.floor(GenRnd()*autos.length)];
				mainVals[0] = 0;
				if (mainIDs[0]==1201) mainVals[0] = (int) (1.0d + Math.floor(lvl * 0.025));
				if (mainIDs[0]==1202) mainVals[0] = (int) (2.0d + Math.floor(lvl * 0.02));
				if (mainIDs[0]==1212) mainVals[0] = (int) (10*(0.0d + Math.floor(lvl * 0.03)) + (1.0d + Math.floor(lvl * 0.03)));
				if (mainIDs[0]==1223) mainVals[0] = (int) (10*(1.0d + Math.floor(lvl * 0.02)) + (1.0d + Math.floor(lvl * 0.04)));
				if (mainIDs[0]==1231) mainVals[0] = (int) (10*(0.0d + Math.floor(lvl * 0.025)) + (1.0d + Math.floor(lvl * 0.03)));
				if (mainIDs[0]==1249) mainVals[0] = 1;
				
				HasAuto = true;
			}
			if (!HasActi){
				int[] actis = {2001,2027,2077,2078,2086,2090};
				mainIDs[1] = actis[(int) Math.floor(GenRnd()*actis.length)];
				mainVals[1] = 0;
				ActiCost = 3;
				if (mainIDs[1]==2001) mainVals[1] = (int) (10*(0.0d + Math.floor(lvl * 0.04)) + (1.0d + Math.floor(lvl * 0.035)));
				if (mainIDs[1]==2027) mainVals[1] = (int) (2.0d + Math.floor(lvl * 0.045));
				if (mainIDs[1]==2077) mainVals[1] = (int) (10*(0.0d + Math.floor(lvl * 0.02)) + (1.0d + Math.floor(lvl * 0.05)));
				if (mainIDs[1]==2078) mainVals[1] = (int) (1.0d + Math.floor(lvl * 0.03));
				if (mainIDs[1]==2086) mainVals[1] = (int) (1.0d + Math.floor(lvl * 0.045));
				if (mainIDs[1]==2090) mainVals[1] = (int) (10*(1.0d + Math.floor(lvl * 0.03)) + (1.0d + Math.floor(lvl * 0.03)));
				if (mainIDs[1]==2090) ActiCost = 4;
				
				HasActi = true;
			}
		}
		
		if (role==4){
			if (!HasAuto){
				int[] autos = {1201,1205,1209,1221,1225,1227,1251};
				mainIDs[0] = autos[(int) Math.floor(GenRnd()*autos.length)];
				mainVals[0] = 0;
				if (mainIDs[0]==1201) mainVals[0] = (int) (1.0d + Math.floor(lvl * 0.025));
				if (mainIDs[0]==1205) mainVals[0] = (int) (2.0d + Math.floor(lvl * 0.03));
				if (mainIDs[0]==1209) mainVals[0] = (int) (2.0d + Math.floor(lvl * 0.04));
				if (mainIDs[0]==1221) mainVals[0] = (int) (10*(1.0d + Math.floor(lvl * 0.03)) + (1.0d + Math.floor(lvl * 0.04)));
				if (mainIDs[0]==1225) mainVals[0] = (int) (1.0d + Math.floor(lvl * 0.03));
				if (mainIDs[0]==1227) mainVals[0] = (int) (10*(2.0d + Math.floor(lvl * 0.02)) + (2.0d + Math.floor(lvl * 0.03)));
				if (mainIDs[0]==1251) mainVals[0] = 1;
				
				HasAuto = true;
			}
			if (!HasActi){
				int[] actis = {2002,2009,2039,2046,2086,2090};
				mainIDs[1] = actis[(int) Math.floor(GenRnd()*actis.length)];
				mainVals[1] = 0;
				ActiCost = 3;
				if (mainIDs[1]==2002) mainVals[1] = (int) (3.0d + Math.floor(lvl * 0.05));
				if (mainIDs[1]==2009) mainVals[1] = (int) (10*(0.0d + Math.floor(lvl * 0.05)) + (2.0d + Math.floor(lvl * 0.05)));
				if (mainIDs[1]==2039) mainVals[1] = (int) (1.0d + Math.floor(lvl * 0.025));
				if (mainIDs[1]==2046) mainVals[1] = (int) (10*(0.0d + Math.floor(lvl * 0.03)) + (1.0d + Math.floor(lvl * 0.035)));
				if (mainIDs[1]==2046) ActiCost = 5;
				if (mainIDs[1]==2086) mainVals[1] = (int) (1.0d + Math.floor(lvl * 0.04));
				if (mainIDs[1]==2090) mainVals[1] = (int) (10*(2.0d + Math.floor(lvl * 0.03)) + (1.0d + Math.floor(lvl * 0.025)));
				if (mainIDs[1]==2090) ActiCost = 6;				
				
				HasActi = true;
			}
		
		}
		
		// Role 5 is checked last, so its HasAuto and HasActi flags are not read again. Autos with
		// no value line here, such as 1236, keep value 0.
		if (role==5){
			if (!HasAuto){
				int[] autos = {1211,1213,1229,1236,1246};
				mainIDs[0] = autos[(int) Math.floor(GenRnd()*autos.length)];
				mainVals[0] = 0;
				if (mainIDs[0]==1211) mainVals[0] = (int) (10*(0.0d + Math.floor(lvl * 0.03)) + (1.0d + Math.floor(lvl * 0.03)));
				if (mainIDs[0]==1213) mainVals[0] = (int) (1.0d + Math.floor(lvl * 0.035));
				if (mainIDs[0]==1229) mainVals[0] = 1;
				if (mainIDs[0]==1246) mainVals[0] = 1;
				
			}
			if (!HasActi){
				int[] actis = {2004,2007,2017,2034,2083,2092,2103,2105};
				mainIDs[1] = actis[(int) Math.floor(GenRnd()*actis.length)];
				mainVals[1] = 0;
				ActiCost = 4;
				if (mainIDs[1]==2004) mainVals[1] = (int) (10*(0.0d + Math.floor(lvl * 0.03)) + (2.0d + Math.floor(lvl * 0.035)));
				if (mainIDs[1]==2034) mainVals[1] = (int) (10*(1.0d + Math.floor(lvl * 0.03)) + (1.0d + Math.floor(lvl * 0.025)));
				if (mainIDs[1]==2083) mainVals[1] = (int) (10*(1.0d + Math.floor(lvl * 0.02)) + (1.0d + Math.floor(lvl * 0.02)));
				if (mainIDs[1]==2083) ActiCost = 5;
				if (mainIDs[1]==2105) mainVals[1] = 1;
				if (mainIDs[1]==2105) ActiCost = 7;
				
			}
		}
		
        // Passives are written before the main abilities, each pair padded as elsewhere. Unused
        // entries holding -1 are skipped.
        for (i=0;i<pasvIDs.length;i++){
			if (pasvIDs[i]>=0 && pasvVals[i]>=0){
				if (pasvIDs[i]<64) abStr += Msc.RndEncr(0);
				abStr += Msc.RndEncr(pasvIDs[i]);
				if (pasvVals[i]<64) abStr += Msc.RndEncr(0);
				abStr += Msc.RndEncr(pasvVals[i]);
			}
		}
        for (i=0;i<mainIDs.length;i++){						
			if (mainIDs[i]>=0 && mainVals[i]>=0){
				if (mainIDs[i]<64) abStr += Msc.RndEncr(0);
				abStr += Msc.RndEncr(mainIDs[i]);
				if (mainVals[i]<64) abStr += Msc.RndEncr(0);
				abStr += Msc.RndEncr(mainVals[i]);
			}
		}

        bossCard.AbilStr = abStr;
        bossCard.ActiCost = Msc.RndEncr(ActiCost);
	}
	
	
	/**
	 * Normalises the selection before MercSetup. It resets the custom state and turns race 9 into
	 * a random race, then moves off races that have no unlocked boss. It picks a random unlocked
	 * boss when none is chosen, caps the level, and sends bosses without hand-coded data to the
	 * custom path. A boss counts as unlocked when its decoded MercBossLvls entry is at least 1.
	 */
	public static void MercValidate(){
		CustomOverride = false;
		CustomID = -1;
		
		if (Cini.Merc_currRace==9) Cini.Merc_currRace = (int) Math.floor(Math.random()*9);
		int[] bCtrs = new int[9];
		int i,r;
		for (r=0;r<9;r++){
			for (i=0;i<200;i++){
				// Counts each boss under its card's own major race, not under the block r it was
				// found in.
				if (vrs.MercData[r*400+i].CardID>0 && (Msc.RndDecr(Plr.MercBossLvls[r*400+i])-1)*3>=0) bCtrs[vrs.MercData[r*400+i].MajRace-1]++;
			}
		}
		
		// Rerolls until it lands on a race with at least one unlocked boss.
		while (bCtrs[Cini.Merc_currRace]==0){
			Cini.Merc_currRace = (int) Math.floor(Math.random()*9);
		}
		if (Cini.Merc_currBoss==0){
			boolean bossFound = false;
			int rnd = 0;
			while (!bossFound){
				rnd = (int)Math.floor(Math.random()*199);
				// Offsets 1-199 within the race's block.
				i = Cini.Merc_currRace*400 + rnd+1;
				if (vrs.MercData[i].CardID>0 && (Msc.RndDecr(Plr.MercBossLvls[i])-1)*3>=0) {
					bossFound = true;
					Cini.Merc_currBoss = i;
				}
			}
		}
		if (Cini.Merc_currBoss!=200){
			// The boss's record sets the level cap: a decoded entry of 5 allows level 12. The
			// player's level sets a floor for that cap: Level 40 yields floor(40/9)*3 = 12. The
			// larger of the two then caps Merc_currLvl.
			int mxLvl = (Msc.RndDecr(Plr.MercBossLvls[Cini.Merc_currBoss])-1)*3;
			
			int plrlvl = (int)Math.floor(Plr.Level()/9.0)*3;
			
			if (mxLvl<plrlvl) mxLvl = plrlvl;
			
			if (Cini.Merc_currLvl>mxLvl) Cini.Merc_currLvl = mxLvl;
			
			//bosses without hand-made data get a generated custom version
			boolean isHCoded = false;
			for (i=0;i<BIDs.length;i++){
				if (Cini.Merc_currBoss==BIDs[i]) {
					isHCoded = true;
					break;
				}
			}
			if (!isHCoded) {
				Util.Trace("selected boss ("+Cini.Merc_currBoss+" ",vrs.MercData[Cini.Merc_currBoss].Name+") is not present and will be replaced with a custom version");
				CustomID = Cini.Merc_currBoss;
				// Id 200 sends GenBoss and MercBoosts down the generated path, while CustomID
				// keeps the chosen card and gives MercSeed its lookup key.
				Cini.Merc_currBoss = 200;
				CustomOverride = true;
			}
		}
	}
	
	
	//seeded generator (multiplier 16807, modulus 2^31-1) filling a table of 100 values
	private static void InitRnds(long seed){
		// The seed is advanced once before the loop, and each value is the state divided by the
		// modulus. Seed 1 gives state 16807 and then a first value of 282475249/2147483647, about
		// 0.13. While the state stays below the modulus, each product fits in a long. LastSeed
		// keeps the final state for the next refill.
		long tmp = seed*16807 % 2147483647;
		for (int i=0;i<100;i++){
			tmp = tmp*16807 % 2147483647;
			rnd[i] = tmp/2147483647.0;
		}
		LastSeed = tmp;
	}
		
			
	private static double GenRnd(){
		// Returns the current table value and advances rndID. After the 100th value it wraps to 0
		// and refills from LastSeed, so the sequence continues rather than repeating. Every seeded
		// choice in this class shares this one cursor.
		double rndVal = rnd[rndID];
		rndID++;
		if (rndID>=100){
			rndID = 0;
			InitRnds(LastSeed);
		}
		return rndVal;
	}
	
}
