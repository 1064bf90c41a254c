/*
 * Builds and rates the card-game "boost" ability strings. AIBoostGen equips a computer player with
 * up to six "AI boost" auras, depending on game mode and difficulty. BoostScore and BoostScore_V2
 * turn an ability string into an integer score: they weigh how often its trigger can fire against
 * what its abilities are worth. PrepModify fills Bst.ModifyOptions and Bst.ModifyCosts for the
 * boost at Plr.Boosts[Pop.SrcID], and ModifyBoost must come after it because it reads both arrays
 * back. To reroll an ability, ModifyBoost calls GenAbil, which shares the static seeded random
 * buffer and the abilID, abilVal and bstRole fields with it.
 */
package net.torlenix.hd3.cardgen;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Cproc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.render.Bst;
import net.torlenix.hd3.render.Pop;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.render.Xpr;
import net.torlenix.hd3.render.Btl;

public class BstFnc {

	/**
	 * Set by GenAbil and read by ModifyBoost right after each call, so these three fields carry
	 * GenAbil's result; bstRole is also an input, seeded from the boost's role before the reroll
	 * loop.
	 */
	private static int abilID = 0;
	private static int abilVal = 0;
	private static int bstRole = 0;
	/**
	 * Buffer of 100 pseudo-random doubles, with rndID as the read cursor and LastSeed as the
	 * generator state used to refill it.
	 */
	private static double[] rnd = new double[100];
	private static int rndID = 0;
	private static long LastSeed = 1;
	
	/**
	 * Fills rnd with the Park–Miller minimal-standard sequence (multiplier 16807, modulus 2^31-1).
	 * One step happens before the loop, so rnd[0] holds the second state after seed. Example: seed
	 * 1 gives tmp 16807, then rnd[0] = 282475249/2147483647 ≈ 0.1315.
	 */
	private static void InitRnds(long seed) {
		// The product is computed in long, so any seed below 2^31 multiplied by 16807 does not
		// overflow. A seed of 0, or any multiple of 2147483647, gives state 0 forever, and every
		// buffered value is then 0.
		long tmp = ((seed*16807)%2147483647);
		for(int i=0;i<100;++i) {
			tmp = (((tmp*16807)%2147483647));
			rnd[i] = (double)tmp/2147483647;
		}
		// Keeping the final state lets GenRnd refill from where this batch ended. The extra step
		// at the top of InitRnds skips one value of the stream on each refill.
		LastSeed = tmp;
	}
	
	/**
	 * Returns the next buffered value, which lies in [0,1). After the 100th read it reseeds from
	 * LastSeed, so the sequence depends only on the last InitRnds seed and the number of reads.
	 */
	private static double GenRnd() {
		double rndVal = rnd[rndID];
		++rndID;
		if(rndID >= 100) {
			rndID = 0;
			InitRnds(LastSeed);
		}
		return(rndVal);
	}

	/**
	 * Only runs in the single-duel, unpredictable and the two exploration modes; for any other
	 * mode the player's auras are left untouched.
	 */
	public static void AIBoostGen(int ID) {
		if(Cini.GameMode == Btl.GM_SingleDuel || Cini.GameMode == Btl.GM_Unpredictable || Cini.GameMode == Btl.GM_ExplorationNorm || Cini.GameMode == Btl.GM_ExplorationGate) {
			int bCtr = 0;
			int XplCtr = 0;
			// bCtr is the number of random boosts and XplCtr the number of extra fixed gate
			// boosts. Exploration modes take bCtr from the opponent stat helpers; the other modes
			// derive it from deck level.
			if(Cini.GameMode==Btl.GM_ExplorationNorm) {
				bCtr = XprFnc.RegularOppBaseStats(Xpr.AreaID,Xpr.OppID,5);
			} else if(Cini.GameMode==Btl.GM_ExplorationGate) {
				bCtr = XprFnc.GateOppBaseStats(Xpr.OppID,5);
				// Gate fights always add one fixed boost, and a second one when the decoded fourth
				// gate roll is 5 or more.
				int decRes = Msc.RndDecr(Xpr.GateKeyRolls[3]);
				if(decRes>=5) ++XplCtr;
				++XplCtr;
			} else {
				// Each threshold overrides the one before, so deck level 130 gives 2 and anything
				// below 100 gives 0.
				if(vrs.Plrs[ID].DeckLevel>=100) bCtr = 1;
				if(vrs.Plrs[ID].DeckLevel>=120) bCtr = 2;
				if(vrs.Plrs[ID].DeckLevel>=135) bCtr = 3;
				if(vrs.Plrs[ID].DeckLevel>=150) bCtr = 4;
			}
			if(bCtr + XplCtr > 0) {
				int bIDs[] = new int[bCtr + XplCtr];
				// Draws bCtr distinct IDs from 0..33 by rejection. bCtr stays at 4 or lower from
				// deck level, and the retry loop only ends if bCtr is at most 34.
				for(int i=0;i<bCtr;++i) {
					boolean IDfound = false;
					while(IDfound==false) {
						bIDs[i] = (int)Math.floor(Math.random()*34);
						IDfound=true;
						for(int j=0;j<i;++j) { if(bIDs[j]==bIDs[i]) IDfound=false; }
					}
				}
				if(XplCtr > 0) {
					// The gate IDs come after the random ones: 1010 plus the decoded fifth roll,
					// and 1000 plus the fourth roll. The second is only added when that roll is at
					// least 5, so it lands at 1005 or above.
					bIDs[bCtr] = 1010 + Msc.RndDecr(Xpr.GateKeyRolls[4]);
					if(XplCtr > 1) bIDs[bCtr + 1] = 1000 + Msc.RndDecr(Xpr.GateKeyRolls[3]);
				}
				for(int i=0;i<(bCtr+XplCtr);++i) {
					int b = bIDs[i];
					// For IDs 0..33 the string is built from three pieces chosen by range: a
					// two-character part, a six-character part and a four-character part. Every
					// such ID gives exactly 14 characters, the same length as the fixed strings
					// assigned for the gate IDs below.
					String abString = "HL";
					// Here floor(b*0.25) is 0, 1 or 2, so the digit stays single.
					if(b>=0 && b<12) abString += "0" + (int)Math.floor(b*0.25);
					if(b>=12 && b<16) abString += "05";
					if(b>=16 && b<22) abString += "00";
					if(b>=22 && b<34) abString += "04";
					if(b>=0 && b<22) abString += "000000";
					if(b>=22 && b<25) abString += "0H0000";
					if(b>=25 && b<28) abString += "0F0000";
					if(b>=28 && b<31) abString += "0O0000";
					if(b>=31 && b<34) abString += "0P0000";
					// IDs 0..15 pick their last piece by b mod 4, IDs 16..21 each have their own,
					// and IDs 22..33 cycle by b mod 3.
					if(b>=0 && b<16) {
						if(b%4 == 0) abString += "0401";
						if(b%4 == 1) abString += "0m0i";
						if(b%4 == 2) abString += "0601";
						if(b%4 == 3) abString += "0501";
					}
					if(b>=16 && b<22) {
						if(b==16) abString += "0101";
						if(b==17) abString += "0102";
						if(b==18) abString += "010a";
						if(b==19) abString += "010b";
						if(b==20) abString += "0103";
						if(b==21) abString += "010c";
					}
					if(b>=22 && b<34) {
						if(b%3 == 1) abString += "0402";
						if(b%3 == 2) abString += "0602";
						if(b%3 == 0) abString += "0m0i";
					}
					// Gate IDs replace the whole prefix. A gate ID not listed here keeps only "HL"
					// before the common tail.
					if(b==1005) abString = "HL010000000603";
					if(b==1006) abString = "HL010000000402";
					if(b==1007) abString = "HL010000000w02";
					if(b==1008) abString = "HL010000000501";
					if(b==1010) abString = "HL020000000605";
					if(b==1011) abString = "HL020000000403";
					if(b==1012) abString = "HL020000000501";
					if(b==1013) abString = "HL020000000h00";
					if(b==1014) abString = "HL020000000m0i";
					if(b==1015) abString = "HL020000000p03";
					if(b==1016) abString = "HL020000000r01";
					if(b==1017) abString = "HL020000000s00";
					if(b==1018) abString = "HL020000000w05";
					// Every boost gets the same eight-character tail and "--" terminator after its
					// 14-character body.
					abString +="00000000";
					abString += "--";
					// Aura slots start at 1, so boost i goes to GlobAuras[i+1] and slot 0 is never
					// written here.
					vrs.Plrs[ID].GlobActive[i+1] = true;
					vrs.Plrs[ID].GlobAuras[i+1].Name = "AI boost";
					// crdType picks which card range supplies the sprite: IDs 0..11 use
					// floor(b/4)+1, IDs 12..15 pick 1..3 at random, and gate IDs use 2 or 3.
					int majR = vrs.TmpBaseEng;
					int crdType = 1;
					if(b>=0 && b<12) crdType = (int)Math.floor(b*0.25)+1;
					if(b>=12 && b<16) crdType = (int)Math.floor(Math.random()*3)+1;
					if(b>=16 && b<22) crdType = 1;
					if((b>=22 && b<25) || (b>=28 && b<31)) crdType = 1;
					if((b>=25 && b<28) || (b>=31 && b<34)) crdType = 2;
					if(b>=1005 && b<=1008) crdType = 2;
					if(b>=1010 && b<=1018) crdType = 3;
					// Retries random indices in the race's 400-entry block until it finds a
					// populated card. Type 1 samples offsets 1..199, type 2 samples 200..299 and
					// type 3 samples 300..399. At least one card with CardID > 0 must exist in the
					// chosen range, or the loop does not end.
					boolean sprFound = false;
					int cID = 0;
					while(sprFound == false) {
						cID = majR * 400;
						if(crdType==1) cID += (int)Math.floor(Math.random()*199)+1;
						if(crdType==2) cID += (int)Math.floor(Math.random()*100)+200;
						if(crdType==3) cID += (int)Math.floor(Math.random()*100)+300;
						if(vrs.CardData[cID].CardID>0) sprFound = true;
					}
					vrs.Plrs[ID].GlobAuras[i+1].Sprite = vrs.CardData[cID].Sprite;
					vrs.Plrs[ID].GlobAuras[i+1].Hue = 0;
					vrs.Plrs[ID].GlobAuras[i+1].Hflip = true;
					// The ability string is handed to the aura's own parser, and the remaining
					// fields are then overwritten with fixed values: subtype 682, zero costs and
					// stats through Msc.RndEncr, and race majR+1.
					vrs.Plrs[ID].GlobAuras[i+1].CardAbilString(abString,0);
					vrs.Plrs[ID].GlobAuras[i+1].CardID = 1;
					vrs.Plrs[ID].GlobAuras[i+1].Name_LC = vrs.Plrs[ID].GlobAuras[i+1].Name.toLowerCase();
					vrs.Plrs[ID].GlobAuras[i+1].CrdType = 3;
					vrs.Plrs[ID].GlobAuras[i+1].SubType = 682;
					vrs.Plrs[ID].GlobAuras[i+1].SubName = Cproc.SubName(682);
					vrs.Plrs[ID].GlobAuras[i+1].MajRace = majR+1;
					vrs.Plrs[ID].GlobAuras[i+1].MinRace = 0;
					vrs.Plrs[ID].GlobAuras[i+1].TargetMode = 0;
					vrs.Plrs[ID].GlobAuras[i+1].Eng1Cost = Msc.RndEncr(0);
					vrs.Plrs[ID].GlobAuras[i+1].Eng2Cost = Msc.RndEncr(0);
					vrs.Plrs[ID].GlobAuras[i+1].Attack = Msc.RndEncr(0);
					vrs.Plrs[ID].GlobAuras[i+1].Defense = Msc.RndEncr(0);
					vrs.Plrs[ID].GlobAuras[i+1].Rarity = 0;
					vrs.Plrs[ID].GlobAuras[i+1].CrdScore = 0;
					// With the fixed name this becomes "aiboost": lower case, with non-word
					// characters such as the space removed.
					vrs.Plrs[ID].GlobAuras[i+1].Wiki = vrs.Plrs[ID].GlobAuras[i+1].Name_LC.replaceAll("\\W", "");
					vrs.Plrs[ID].GlobAuras[i+1].Story = false;
				}
			}
		}
	}
	
	/**
	 * Reads the ability string as two-character fields decoded with Msc.RndDecr: the trigger at
	 * 2..4, three restrictions at 4..10, three ability/value pairs at 10..22 and the use count at
	 * 22..24. The string must be at least 24 characters long.
	 */
	public static int BoostScore(String GAstr) {
		double score = 0;
		int Trggr = Msc.RndDecr(GAstr.substring(2,4));
		int Res[] = new int[3];
		Res[0] = Msc.RndDecr(GAstr.substring(4,6));
		Res[1] = Msc.RndDecr(GAstr.substring(6,8));
		Res[2] = Msc.RndDecr(GAstr.substring(8,10));
		int Abils[] = new int[3];
		int Avals[] = new int[3];
		Abils[0] = Msc.RndDecr(GAstr.substring(10,12));
		Avals[0] = Msc.RndDecr(GAstr.substring(12,14));
		Abils[1] = Msc.RndDecr(GAstr.substring(14,16));
		Avals[1] = Msc.RndDecr(GAstr.substring(16,18));
		Abils[2] = Msc.RndDecr(GAstr.substring(18,20));
		Avals[2] = Msc.RndDecr(GAstr.substring(20,22));
		int Usectr = Msc.RndDecr(GAstr.substring(22,24));
		double cCtr = 0; //card count used for trigger effectiveness
		boolean trgFound = false;
		// Triggers 4, 68, 131, 132 and 200..204 start from a fixed card count and skip the card
		// search. The filtered triggers further down start from 0 and add one weight per matching
		// card.
		if(Trggr==4) { cCtr=15; trgFound=true; }
		if(Trggr==68) { cCtr=15; trgFound=true; }
		if(Trggr==131) { cCtr=15; trgFound=true; }
		if(Trggr==132) { cCtr=10; trgFound=true; }
		if(Trggr==200) { cCtr=3; trgFound=true; }
		if(Trggr==201) { cCtr=3; trgFound=true; }
		if(Trggr==202) { cCtr=3; trgFound=true; }
		if(Trggr==203) { cCtr=4; trgFound=true; }
		if(Trggr==204) { cCtr=8; trgFound=true; }
		//hardcoded trigger restrictions
		if(Trggr==4 || Trggr==68 || Trggr==132) {
			// Each restriction in 40..99 scales the count by 0.6. Example: trigger 4 with two such
			// restrictions gives 15 × 0.6 × 0.6 = 5.4.
			if(Res[0]>=40 && Res[0]<100) cCtr = cCtr * 0.6;
			if(Res[1]>=40 && Res[1]<100) cCtr = cCtr * 0.6;
			if(Res[2]>=40 && Res[2]<100) cCtr = cCtr * 0.6;
		}
		int crdtype; //card type for trigger filtering
		// A trigger matching neither group leaves trgFound false. The search still runs with
		// crdtype 0, but the result is discarded and the method traces an error and returns 0.
		if(trgFound==false) {
			crdtype=0;
			if(Trggr==0 || Trggr==64 || Trggr==128) { crdtype=1; trgFound=true; }
			if(Trggr==1 || Trggr==65 || Trggr==129) { crdtype=2; trgFound=true; }
			if(Trggr==2 || Trggr==66 || Trggr==130) { crdtype=3; trgFound=true; }
			if(Trggr==5 || Trggr==69 || Trggr==133) { crdtype=999; trgFound=true; } //any card
			int j = 0; //card data index
			int CDrace[] = new int[3];
			int CDtype[] = new int[3];
			int CDcrds[] = new int[3];
			for(int i=0;i<3;++i) {
				CDrace[i] = 0;
				CDtype[i] = 0;
				CDcrds[i] = 0; //off by default
				// Restrictions are read by range: 1..9 is a race, 10..37 is a card type, and
				// 400..3999 is a card ID offset by 400, so 405 means card 5. Other values are
				// ignored.
				if(Res[i]>=1 && Res[i]<=9) CDrace[i] = Res[i];
				if(Res[i]>=10 && Res[i]<=37) CDtype[i] = Res[i];
				if(Res[i]>=400 && Res[i]<=3999) CDcrds[i] = Res[i] - 400;
			}
			// Scans the first 3600 entries of vrs.CardData. A card counts when its type matches
			// the trigger (999 accepts any type) and it passes every active restriction category,
			// where a category passes if any one of its entries matches. An empty category always
			// passes.
			while(j<3600) { //brute force search through all cards
				int crdptr = vrs.CardData[j].CardID;
				if(crdptr>0) {
					if(vrs.CardData[j].CrdType!=crdtype && crdtype!=999) {
						crdptr = -1;
					} else {
						boolean RaceCD;
						if(CDrace[0]<=0 && CDrace[1]<=0 && CDrace[2]<=0) {
							RaceCD=true;
						} else {
							RaceCD=false;
							int majr = vrs.CardData[j].MajRace;
							int minr = vrs.CardData[j].MinRace;
							if(majr==CDrace[0] || majr==CDrace[1] || majr==CDrace[2]) RaceCD=true;
							// Minor race only counts when it is 1..8.
							if(minr>0 && minr<9 && (minr==CDrace[0] || minr==CDrace[1] || minr==CDrace[2])) RaceCD=true;
						}
						boolean TypeCD;
						if(CDtype[0]<=0 && CDtype[1]<=0 && CDtype[2]<=0) {
							TypeCD=true;
						} else {
							TypeCD=false;
							// The type key is floor(SubType/10), shifted per card type. Type-1
							// cards compare key+9 and key-11, type-2 cards key-21, and type-3
							// cards key-31. Example: a type-1 card with SubType 123 has key 12, so
							// it matches restriction 21.
							int crdType = vrs.CardData[j].SubType;
							crdType = (int)Math.floor(crdType*0.1);
							if(vrs.CardData[j].CrdType==1) {
								if((crdType+9)==CDtype[0] || (crdType+9)==CDtype[1] || (crdType+9)==CDtype[2]) TypeCD=true;
								crdType -= 11;
								if(crdType==CDtype[0] || (crdType)==CDtype[1] || (crdType)==CDtype[2]) TypeCD=true;
							}
							if(vrs.CardData[j].CrdType==2 &&
									((crdType-21)==CDtype[0] || (crdType-21)==CDtype[1] || (crdType-21)==CDtype[2])) TypeCD=true;
							if(vrs.CardData[j].CrdType==3 &&
									((crdType-31)==CDtype[0] || (crdType-31)==CDtype[1] || (crdType-31)==CDtype[2])) TypeCD=true;
						}
						boolean CardCD;
						if(CDcrds[0]<=0 && CDcrds[1]<=0 && CDcrds[2]<=0) {
							CardCD=true;
						} else {
							CardCD=false;
							int cid = vrs.CardData[j].CardID;
							if(cid>0 && (cid==CDcrds[0] || cid==CDcrds[1] || cid==CDcrds[2])) CardCD=true;
						}
						if(RaceCD==false || TypeCD==false || CardCD==false) crdptr=-1; 
					}
				}
				if(crdptr>0) { //update trigger effectiveness
					// Rarer matching cards weigh more: rarity 0 adds 1, 1 adds 1.15, 2 adds 1.5
					// and 3 adds 2.5. Other rarity values add nothing.
					if(vrs.CardData[j].Rarity==0) cCtr = cCtr + 1;
					if(vrs.CardData[j].Rarity==1) cCtr = cCtr + 1.15;
					if(vrs.CardData[j].Rarity==2) cCtr = cCtr + 1.5;
					if(vrs.CardData[j].Rarity==3) cCtr = cCtr + 2.5;
				}
				++j;
			} //end while loop
		} //end if trgFound
		// Sums a score for each non-zero ability slot, applies a bonus for using two or three
		// slots, and multiplies the total by the trigger count. Ability IDs outside 1..37 score 0
		// but still count toward abctr.
		if(trgFound) {
			double abScr = 0; //ability score
			int abctr = 0; //count abilities
			for(int i=0;i<(3);++i) {
				if(Abils[i]>0) {
					++abctr;
					double tmpScr = 0;
					switch(Abils[i]) {
						case 1:
							// Value digits are split into tens and units. Example: value 23 scores
							// 2×3 + 3×0.65 = 7.95.
							tmpScr = Math.floor(Avals[i]*0.1)*3 + (Avals[i]%10)*0.65;
							break;
						case 2:
							tmpScr = Math.floor(Avals[i]*0.1)*4.5 + (Avals[i]%10)*1.00;
							break;
						case 3:
							tmpScr = Avals[i] * 3.5;
							break;
						case 4:
							tmpScr = Avals[i] * 1.5;
							break;
						case 5:
							tmpScr = Avals[i] * 2.25;
							break;
						case 6:
							tmpScr = Avals[i] * 0.75;
							break;
						case 7:
							tmpScr = Math.floor(Avals[i]*0.1)*1.5 + (Avals[i]%10)*0.35;
							break;
						case 8:
							tmpScr = Avals[i] * 2.75;
							break;
						case 9:
							tmpScr = Avals[i] * 1.5;
							break;
						case 10:
							// Only the listed values score; any other value for this ability adds
							// 0.
							if(Avals[i]==100) tmpScr = 10.0;
							if(Avals[i]==130) tmpScr = 15.0;
							if(Avals[i]==151) tmpScr = 7.5;
							if(Avals[i]==152) tmpScr = 12.5;
							if(Avals[i]==112) tmpScr = 10.0;
							if(Avals[i]==140) tmpScr = 7.5;
							break;
						case 11:
							if(Avals[i]==12) tmpScr = 12.5;
							if(Avals[i]==22) tmpScr = 15.0;
							if(Avals[i]==61) tmpScr = 15.0;
							if(Avals[i]==160) tmpScr = 7.5;
							break;
						case 12:
							tmpScr = (double)Avals[i] * 3.0;
							break;
						case 13:
							tmpScr = (double) 5.0;
							break;
						case 14:
							tmpScr = (double) 5.0;
							break;
						case 15:
							tmpScr = (double)Avals[i] * 3.0;
							break;
						case 16:
							tmpScr = (double) 15.0;
							break;
						case 17:
							tmpScr = (double) 12.5;
							break;
						case 18:
							tmpScr = Avals[i] * 25;
							break;
						case 19:
							// The score falls as the value rises, and for values above 6 it goes
							// negative and lowers the total.
							tmpScr = 30 - Avals[i] * 5;
							break;
						case 20:
							tmpScr = 6.0 - Avals[i] * 1.25;
							break;
						case 21:
							tmpScr = (double) 20.0;
							break;
						case 22:
							tmpScr = Math.floor(Avals[i]*0.1) * 2.0;
							break;
						case 23:
							tmpScr = (double) 10.0;
							break;
						case 24:
							tmpScr = (double)0.65*Avals[i];
							break;
						case 25:
							tmpScr = (double)1.5*Avals[i];
							break;
						case 26:
							tmpScr = (double)2.5*Avals[i];
							break;
						case 27:
							tmpScr = (double) Avals[i]*5;
							break;
						case 28:
							tmpScr = (double) 2.0;
							break;
						case 29:
							// The value is used as an index into vrs.CardData. Type-2 cards score
							// a flat 5; others score decoded attack plus a tenth of decoded
							// defense.
							if(vrs.CardData[Avals[i]].CrdType==2) {
								tmpScr = (double) 5.0;
							} else {
								tmpScr = (double)Msc.RndDecr(vrs.CardData[Avals[i]].Attack) + 0.1 * (double)Msc.RndDecr(vrs.CardData[Avals[i]].Defense);
							};
							break;
						case 30:
							tmpScr = 1.5*Math.floor(Avals[i]*0.1);
							break;
						case 31:
							tmpScr = (double)Avals[i]*1.5;
							break;
						case 32:
							tmpScr = (double)Avals[i]*1.25;
							break;
						case 33:
							tmpScr = (double)2.5*Math.floor(Avals[i]*0.1);
							break;
						case 34:
							tmpScr = (double)5.0;
							break;
						case 35:
							int eng = 8;
							// Tens digit divided by units digit, times 2 and 8. Example: value 32
							// gives 2 × 3 / 2 × 8 = 24.
							tmpScr = (double) 2.0 * (double) Math.floor((double)Avals[i]*0.1) / ((double)Avals[i]%10) * eng;
							break;
						case 36:
							tmpScr = (double) 1.5*Math.floor((double)Avals[i]*0.1);
							break;
						case 37:
							tmpScr = (double) 7.5*Avals[i];
							break;
					}
					abScr += tmpScr;
				} //endif(Abils[i]>0)
			}
			if(abctr==2) abScr *= 1.15; //2 ability bonus
			if(abctr==3) abScr *= 1.35; //3 ability bonus
			// The effective count is the smallest of cCtr, 25 and the stored use count. Example:
			// abilities 3 (value 4) and 5 (value 2) give 14 + 4.5 = 18.5, times 1.15 is 21.275;
			// with cCtr 30 and use count 6 the score is round(21.275 × 6) = 128.
			double capctr = cCtr;
			if(capctr>25) capctr = 25; //cap on active card count
			if(capctr>Usectr) capctr = (double)Usectr;
			score = Math.round(abScr * capctr);
		} else {
			Util.Trace("BST SCORE CALC ERROR ","trg not found - Trggr = " + Trggr);
		}//endif(trgFound)
		return((int)score);
	}
	
	/**
	 * Same parsing, card search and ability table as BoostScore, but with different weights. The
	 * fixed counts are 8, 8, 5, 6 and 12 for triggers 200..204, the restriction factor is 0.7, and
	 * abilities 18, 21 and 28 score higher. ModifyBoost uses this method to rescore after each
	 * change.
	 */
	public static int BoostScore_V2(String GAstr) {
		double score = 0;
		int Trggr = Msc.RndDecr(GAstr.substring(2,4));
		int Res[] = new int[3];
		Res[0] = Msc.RndDecr(GAstr.substring(4,6));
		Res[1] = Msc.RndDecr(GAstr.substring(6,8));
		Res[2] = Msc.RndDecr(GAstr.substring(8,10));
		int Abils[] = new int[3];
		int Avals[] = new int[3];
		Abils[0] = Msc.RndDecr(GAstr.substring(10,12));
		Avals[0] = Msc.RndDecr(GAstr.substring(12,14));
		Abils[1] = Msc.RndDecr(GAstr.substring(14,16));
		Avals[1] = Msc.RndDecr(GAstr.substring(16,18));
		Abils[2] = Msc.RndDecr(GAstr.substring(18,20));
		Avals[2] = Msc.RndDecr(GAstr.substring(20,22));
		int triggerCount = Msc.RndDecr(GAstr.substring(22,24));
		double cCtr = 0; //card count used for trigger effectiveness
		boolean trgFound = false;
		if(Trggr==4) { cCtr=15; trgFound=true; }
		if(Trggr==68) { cCtr=15; trgFound=true; }
		if(Trggr==131) { cCtr=15; trgFound=true; }
		if(Trggr==132) { cCtr=10; trgFound=true; }
		if(Trggr==200) { cCtr=8; trgFound=true; }
		if(Trggr==201) { cCtr=8; trgFound=true; }
		if(Trggr==202) { cCtr=5; trgFound=true; }
		if(Trggr==203) { cCtr=6; trgFound=true; }
		if(Trggr==204) { cCtr=12; trgFound=true; }
		// Example: trigger 132 with one restriction in 40..99 gives 10 × 0.7 = 7.
		if(Trggr==4 || Trggr==68 || Trggr==132) { //hardcoded trigger restrictions
			if(Res[0]>=40 && Res[0]<100) cCtr = cCtr * 0.7;
			if(Res[1]>=40 && Res[1]<100) cCtr = cCtr * 0.7;
			if(Res[2]>=40 && Res[2]<100) cCtr = cCtr * 0.7;
		}
		int crdtype;
		if(!trgFound) {
			crdtype=0;
			if(Trggr==0 || Trggr==64 || Trggr==128) { crdtype=1; trgFound=true; }
			if(Trggr==1 || Trggr==65 || Trggr==129) { crdtype=2; trgFound=true; }
			if(Trggr==2 || Trggr==66 || Trggr==130) { crdtype=3; trgFound=true; }
			if(Trggr==5 || Trggr==69 || Trggr==133) { crdtype=999; trgFound=true; } //basically a do nothing restriction, since any type fits
			int j = 0;
			int CDrace[] = new int[3];
			int CDtype[] = new int[3];
			int CDcrds[] = new int[3];
			for(int i=0;i<3;++i) {
				CDrace[i] = 0;
				CDtype[i] = 0;
				CDcrds[i] = 0; //off by default
				if(Res[i]>=1 && Res[i]<=9) CDrace[i] = Res[i];
				if(Res[i]>=10 && Res[i]<=37) CDtype[i] = Res[i];
				if(Res[i]>=400 && Res[i]<=3999) CDcrds[i] = Res[i] - 400;
			}
			while(j<3600) { //brute force search through all cards
				int crdptr = vrs.CardData[j].CardID;
				if(crdptr>0) {
					if(vrs.CardData[j].CrdType!=crdtype && crdtype!=999) {
						crdptr = -1;
					} else {
						boolean RaceCD;
						if(CDrace[0]<=0 && CDrace[1]<=0 && CDrace[2]<=0) {
							RaceCD=true;
						} else {
							RaceCD=false;
							int majr = vrs.CardData[j].MajRace;
							int minr = vrs.CardData[j].MinRace;
							if(majr==CDrace[0] || majr==CDrace[1] || majr==CDrace[2]) RaceCD=true;
							if(minr>0 && minr<9 && (minr==CDrace[0] || minr==CDrace[1] || minr==CDrace[2])) RaceCD=true;
						}
						boolean TypeCD;
						if(CDtype[0]<=0 && CDtype[1]<=0 && CDtype[2]<=0) {
							TypeCD=true;
						} else {
							TypeCD=false;
							int crdType = vrs.CardData[j].SubType;
							crdType = (int)Math.floor(crdType*0.1);
							if(vrs.CardData[j].CrdType==1) {
								if((crdType+9)==CDtype[0] || (crdType+9)==CDtype[1] || (crdType+9)==CDtype[2]) TypeCD=true;
								crdType -= 11;
								if(crdType==CDtype[0] || (crdType)==CDtype[1] || (crdType)==CDtype[2]) TypeCD=true;
							}
							if(vrs.CardData[j].CrdType==2 &&
									((crdType-21)==CDtype[0] || (crdType-21)==CDtype[1] || (crdType-21)==CDtype[2])) TypeCD=true;
							if(vrs.CardData[j].CrdType==3 &&
									((crdType-31)==CDtype[0] || (crdType-31)==CDtype[1] || (crdType-31)==CDtype[2])) TypeCD=true;
						}
						boolean CardCD;
						if(CDcrds[0]<=0 && CDcrds[1]<=0 && CDcrds[2]<=0) {
							CardCD=true;
						} else {
							CardCD=false;
							int cid = vrs.CardData[j].CardID;
							if(cid>0 && (cid==CDcrds[0] || cid==CDcrds[1] || cid==CDcrds[2])) CardCD=true;
						}
						if(RaceCD==false || TypeCD==false || CardCD==false) crdptr=-1; 
					}
				}
				// Every matching card adds 1 whatever its rarity, plus 0.15, 0.5 or 1.5 extra for
				// rarities 1, 2 and 3.
				if(crdptr>0) {
					cCtr = cCtr + 1;
					if(vrs.CardData[j].Rarity==1) cCtr = cCtr + 0.15;
					if(vrs.CardData[j].Rarity==2) cCtr = cCtr + 0.50;
					if(vrs.CardData[j].Rarity==3) cCtr = cCtr + 1.50;
				}
				++j;
			}
		}
		if(trgFound) {
			double abScr = 0; //ability score
			int abctr = 0;
			for(int i=0;i<(3);++i) {
				if(Abils[i]>0) {
					++abctr;
					double tmpScr = 0;
					switch(Abils[i]) {
						case 1:
							tmpScr = Math.floor(Avals[i]*0.1)*3 + (Avals[i]%10)*0.65;
							break;
						case 2:
							tmpScr = Math.floor(Avals[i]*0.1)*4.5 + (Avals[i]%10)*1.00;
							break;
						case 3:
							tmpScr = Avals[i] * 3.5;
							break;
						case 4:
							tmpScr = Avals[i] * 1.5;
							break;
						case 5:
							tmpScr = Avals[i] * 2.25;
							break;
						case 6:
							tmpScr = Avals[i] * 0.75;
							break;
						case 7:
							tmpScr = Math.floor(Avals[i]*0.1)*1.5 + (Avals[i]%10)*0.35;
							break;
						case 8:
							tmpScr = Avals[i] * 2.75;
							break;
						case 9:
							tmpScr = Avals[i] * 1.5;
							break;
						case 10:
							if(Avals[i]==100) tmpScr = 10.0;
							if(Avals[i]==130) tmpScr = 15.0;
							if(Avals[i]==151) tmpScr = 7.5;
							if(Avals[i]==152) tmpScr = 12.5;
							if(Avals[i]==112) tmpScr = 10.0;
							if(Avals[i]==140) tmpScr = 7.5;
							break;
						case 11:
							if(Avals[i]==12) tmpScr = 12.5;
							if(Avals[i]==22) tmpScr = 15.0;
							if(Avals[i]==61) tmpScr = 15.0;
							if(Avals[i]==160) tmpScr = 7.5;
							break;
						case 12:
							tmpScr = (double)Avals[i] * 3.0;
							break;
						case 13:
							tmpScr = (double) 5.0;
							break;
						case 14:
							tmpScr = (double) 5.0;
							break;
						case 15:
							tmpScr = (double)Avals[i] * 3.0;
							break;
						case 16:
							tmpScr = (double) 15.0;
							break;
						case 17:
							tmpScr = (double) 12.5;
							break;
						case 18:
							tmpScr = Avals[i] * 35;
							break;
						case 19:
							tmpScr = 30 - Avals[i] * 5;
							break;
						case 20:
							tmpScr = 6.0 - Avals[i] * 1.25;
							break;
						case 21:
							tmpScr = (double) 25.0;
							break;
						case 22:
							tmpScr = Math.floor(Avals[i]*0.1) * 2.0;
							break;
						case 23:
							tmpScr = (double) 10.0;
							break;
						case 24:
							tmpScr = (double)0.65*Avals[i];
							break;
						case 25:
							tmpScr = (double)1.5*Avals[i];
							break;
						case 26:
							tmpScr = (double)2.5*Avals[i];
							break;
						case 27:
							tmpScr = (double) Avals[i]*5;
							break;
						case 28:
							tmpScr = (double) 2.5 ;
							break;
						case 29:
							if(vrs.CardData[Avals[i]].CrdType==2) {
								tmpScr = (double) 5.0;
							} else {
								tmpScr = (double)Msc.RndDecr(vrs.CardData[Avals[i]].Attack) + 0.1 * (double)Msc.RndDecr(vrs.CardData[Avals[i]].Defense);
							};
							break;
						case 30:
							tmpScr = 1.5*Math.floor(Avals[i]*0.1);
							break;
						case 31:
							tmpScr = (double)Avals[i]*1.5;
							break;
						case 32:
							tmpScr = (double)Avals[i]*1.25;
							break;
						case 33:
							tmpScr = (double)2.5*Math.floor(Avals[i]*0.1);
							break;
						case 34:
							tmpScr = (double)5.0;
							break;
						case 35:
							int eng = 8;
							tmpScr = (double) 2.0 * (double) Math.floor((double)Avals[i]*0.1) / ((double)Avals[i]%10) * eng;
							break;
						case 36:
							tmpScr = (double) 1.5*Math.floor((double)Avals[i]*0.1);
							break;
						case 37:
							tmpScr = (double) 7.5*Avals[i];
							break;
					}
					abScr += tmpScr;
				} //endif(Abils[i]>0)
			}
			// Example: the same two abilities as above give 18.5 × 1.25 × 1.5 = 34.6875, and with
			// a count of 6 the score rounds to 208.
			if(abctr==2) abScr *= 1.25; //2 ability bonus
			if(abctr==3) abScr *= 1.65; //3 ability bonus
			abScr *= 1.5; //general modifier to scale boosts up
			double capctr = cCtr;
			if(capctr>25) capctr = 25; //cap on active card count
			if(capctr>triggerCount) capctr = (double)triggerCount;
			score = Math.round(abScr * capctr);
		} else {
			Util.Trace("BST SCORE CALC ERROR ","trg not found - Trggr = " + Trggr);
		}//endif(trgFound)
		return((int)score);
	}
	
	/**
	 * Prices the options for the boost at Plr.Boosts[Pop.SrcID]. It writes option codes into
	 * Bst.ModifyOptions (0 oracle, 1 trigger up, 2 or 3/4 ability roll, 5 recycle) and their
	 * encoded costs into Bst.ModifyCosts. Slots not filled stay -1, and their costs are left
	 * unchanged.
	 */
	public static void PrepModify() {
		for(int i=0;i<6;++i) Bst.ModifyOptions[i] = -1;
		int costs[] = new int[6];
		int optctr = 0;
		int score = Msc.RndDecr(Plr.Boosts[Pop.SrcID].Score);
		String datStr = Plr.Boosts[Pop.SrcID].CrdObj.AbilStr;
		double mod = 1.0;
		int modifs = Msc.RndDecr(Plr.Boosts[Pop.SrcID].Modifs);
		// Every earlier modification raises later costs by 1% compounded three times. Example: 10
		// modifications give mod = 1.1³ = 1.331, so a boost with score 200 pays round(200 × 0.5 ×
		// 1.331) = 133 for oracle.
		if(modifs > 0) mod = (1.0 + modifs*0.01)*(1.0 + modifs*0.01)*(1.0 + modifs*0.01);
		//Oracle -> +1 Uses Left
		if(Msc.RndDecr(Plr.Boosts[Pop.SrcID].UsesLeft) < 10) {
			// Oracle is offered only while fewer than 10 uses remain.
			Bst.ModifyOptions[optctr] = 0;
			costs[optctr] = (int)Math.round((double)score*0.50*mod);
			++optctr;
		}
		//Trigger UP -> +1 Trigger
		int uses = Msc.RndDecr(datStr.substring(22,24));
		// Trigger up is offered while the stored count is below 1.25 times the default that
		// CustomGen.BoostTriggerCalc derives from the string.
		double defUses = 0;
		defUses = CustomGen.BoostTriggerCalc(datStr);
		if(uses < 1.25*defUses) {
			Bst.ModifyOptions[optctr] = 1;
			if(defUses>=8) {
				costs[optctr] = (int)Math.round((double)score*0.35*mod) ;
			} else {
				// A boost with a small default count pays more in proportion. Example: score 200,
				// mod 1.331 and default 5 give round(200 × 0.35 × 1.331 × 8/5) = 149.
				costs[optctr] = (int)Math.round((double)score*0.35*mod*8/defUses);
			}
			++optctr;
		}
		//Crest Roll
		Bst.ModifyOptions[optctr] = 2;
		// The value read here is the second ability ID. When it is 0 the slot-0 roll costs half
		// the score and the upgrade option becomes code 4, which fills the empty second slot;
		// otherwise the roll costs 0.35 and the upgrade is code 3.
		uses = Msc.RndDecr(datStr.substring(14,16));
		if(uses==0) {
			costs[optctr] = (int)Math.round((double)score*0.5*mod);
		} else {
			costs[optctr] = (int)Math.round((double)score*0.35*mod);
		}
		++optctr;
		//Upgrade
		if(uses==0) {
			Bst.ModifyOptions[optctr] = 4;
		} else {
			Bst.ModifyOptions[optctr] = 3;
		}
		costs[optctr] = (int)Math.round((double)score*0.35*mod);
		++optctr;
		//Recycle
		optctr = 5;
		// Recycle always uses slot 5, so slot 4 and any slots skipped above keep -1.
		Bst.ModifyOptions[optctr] = 5;
		// Recycle costs 3√score, capped at three quarters of the score and floored at 1. Example:
		// score 200 gives round(3 × 14.14) = 42, under the cap of 150.
		costs[optctr] = (int)Math.round(3*Math.sqrt((double)score));
		if(costs[optctr]>(int)Math.round((double)score*0.75)) costs[optctr]=(int)Math.round((double)score*0.75);
		if(costs[optctr]<1) costs[optctr]=1;
		//cost correction
		for(int i=0;i<5;++i) {
			// Paid options in slots 0..4 cost at least 5; recycle in slot 5 is exempt.
			if(Bst.ModifyOptions[i]>=0 && costs[i]<5) costs[i]=5;
		}
		//set modify boost costs
		for(int i=0;i<6;++i) {
			if(Bst.ModifyOptions[i]>=0) Bst.ModifyCosts[i] = Msc.RndEncr(costs[i]);
		}
	}
	
	/**
	 * Applies option slot opt from the last PrepModify. The cost is negated so that
	 * Plr.ModBoostTokens deducts it, except for recycle, which removes the boost and credits the
	 * positive amount. The modification counter rises by one per change up to 60, where
	 * PrepModify's multiplier reaches 1.6³ ≈ 4.1.
	 */
	public static void ModifyBoost(int opt) {
		int operation = Bst.ModifyOptions[opt];
		int cost = -1 * Msc.RndDecr(Bst.ModifyCosts[opt]);
		int modCtr = Msc.RndDecr(Plr.Boosts[Pop.SrcID].Modifs);
		String abStr;
		//oracle
		if(operation==0) {
			// Oracle only raises the use count; the ability string and score are unchanged.
			int uses = Msc.RndDecr(Plr.Boosts[Pop.SrcID].UsesLeft)+1;
			Plr.Boosts[Pop.SrcID].UsesLeft = Msc.RndEncr(uses);
			if(modCtr < 60) ++modCtr;
		}
		//up
		if(operation==1) {
			abStr = Plr.Boosts[Pop.SrcID].CrdObj.AbilStr;
			// The trigger count in characters 22..24 goes up by one. An RndEncr(0) is written
			// before values below 64, and the boost is then rescored.
			int trigs = Msc.RndDecr(abStr.substring(22,24))+1;
			if(trigs<64) {
				Plr.Boosts[Pop.SrcID].CrdObj.AbilStr = abStr.substring(0,22) +
														Msc.RndEncr(0) + Msc.RndEncr(trigs);
			} else {
				Plr.Boosts[Pop.SrcID].CrdObj.AbilStr = abStr.substring(0,22) +
														Msc.RndEncr(trigs);
			}
			Plr.Boosts[Pop.SrcID].Score = Msc.RndEncr(BoostScore_V2(Plr.Boosts[Pop.SrcID].CrdObj.AbilStr));
			if(modCtr < 60) ++modCtr;
		}
		//roll: oracle 0, up 1, roll 2, upgrade 3/4, recycle 5
		if(operation>=2 && operation<=4) {
			// Code 2 rerolls ability slot 0 and codes 3/4 reroll slot 1; the other of these two
			// slots is the one checked for duplicates. The third ability slot is neither rerolled
			// nor checked.
			int abslot = 1;
			if(operation==2) abslot = 0;
			int otherslot = 1-abslot;
			abStr = Plr.Boosts[Pop.SrcID].CrdObj.AbilStr;
			int origAbilID = Msc.RndDecr(abStr.substring(10+abslot*4,12+abslot*4));
			int origAbilVal = Msc.RndDecr(abStr.substring(12+abslot*4,14+abslot*4));
			int otherAbilID = Msc.RndDecr(abStr.substring(10+otherslot*4,12+otherslot*4));
			boolean abilFound = false;
			// The first attempt uses the boost's stored seed, so the same boost rolls the same way
			// until the seed changes. Each later attempt draws a fresh seed in 0..199999.
			int seed = Plr.Boosts[Pop.SrcID].seed;
			bstRole = Plr.Boosts[Pop.SrcID].role;
			while(abilFound == false) {
				GenAbil(seed);
				abilFound = true;
				// An attempt is rejected if it repeats both the original ID and value, or if it
				// duplicates the other slot's ID.
				if(origAbilID == abilID && origAbilVal == abilVal) abilFound = false;
				if(otherAbilID == abilID) abilFound = false;
				seed = (int)Math.floor(Math.random()*200000);
			}	
			// The string is rebuilt around the rerolled pair: everything before the slot, then the
			// new ID and value, each preceded by RndEncr(0) when below 64, then everything from
			// the next slot on.
			Plr.Boosts[Pop.SrcID].CrdObj.AbilStr = abStr.substring(0,10+abslot*4);
			if(abilID < 64) Plr.Boosts[Pop.SrcID].CrdObj.AbilStr += Msc.RndEncr(0); 
			Plr.Boosts[Pop.SrcID].CrdObj.AbilStr += Msc.RndEncr(abilID);
			if(abilVal < 64) Plr.Boosts[Pop.SrcID].CrdObj.AbilStr += Msc.RndEncr(0); 
			Plr.Boosts[Pop.SrcID].CrdObj.AbilStr += Msc.RndEncr(abilVal);
			Plr.Boosts[Pop.SrcID].CrdObj.AbilStr += abStr.substring(14+abslot*4);
			// Only the slot-0 roll adopts the role chosen by the last GenAbil attempt and renames
			// the boost.
			if(operation == 2) {
				Plr.Boosts[Pop.SrcID].role = bstRole;
				Plr.Boosts[Pop.SrcID].SetName(Plr.Boosts[Pop.SrcID].role);
			}
			// A new random seed is stored so that the next roll of this boost differs.
			Plr.Boosts[Pop.SrcID].seed = (int)Math.floor(Math.random()*200000);
			// The trigger count is reset to the default derived from the new abilities, and the
			// boost is rescored with BoostScore_V2.
			int tCtr = CustomGen.BoostTriggerCalc(Plr.Boosts[Pop.SrcID].CrdObj.AbilStr);
			Plr.Boosts[Pop.SrcID].CrdObj.AbilStr = Plr.Boosts[Pop.SrcID].CrdObj.AbilStr.substring(0,22) 
														+ Msc.RndEncr(0) + Msc.RndEncr(tCtr);
			Plr.Boosts[Pop.SrcID].Score = Msc.RndEncr(BoostScore_V2(Plr.Boosts[Pop.SrcID].CrdObj.AbilStr));
			if(modCtr < 60) ++modCtr;
		}
		if(operation==5) {
			// Recycle reads the cost again unsigned, so the player gains tokens and the stat
			// records the gain. The cleared boost's Modifs is not written back.
			cost = Msc.RndDecr(Bst.ModifyCosts[opt]);
			Plr.Boosts[Pop.SrcID].Clear();
			Stats.AdjustStat(Stats.stat_BoostTokensGained,cost);
		} else {
			Plr.Boosts[Pop.SrcID].Modifs = Msc.RndEncr(modCtr);
		}
		Plr.ModBoostTokens(cost);
	}
	
	/**
	 * Draws one ability for the trigger of the boost at Pop.SrcID, weighted by a per-trigger
	 * table, and leaves its ID, value and role in the static fields. The buffer is reset from
	 * seed, so the ID, level and role choice repeat for the same seed and trigger.
	 */
	private static void GenAbil(int seed) {
		rndID = 0;
		InitRnds(seed);
		// Only triggers with a table below (0, 1, 2, 4, 5, 64, 65, 66, 69, 200..204) yield
		// choices. For any other trigger the weight list is empty and the draw from AbList fails
		// with an index error.
		int trigger = Msc.RndDecr(Plr.Boosts[Pop.SrcID].CrdObj.AbilStr.substring(2,4));
		// Weights are indexed like GAabs, so GAchs[j] weighs ability j+1. Indices 34..36 are never
		// given weight, so they never read past GAabs.
		int GAabs[] = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34};
		int GAchs[] = new int[0];
		//weights per trigger; index j is the weight of ability GAabs[j]
		if(trigger==0) {
			GAchs = new int[37];
			GAchs[0] = 4;
			GAchs[1] = 12;
			GAchs[2] = 4;
			GAchs[3] = 16;
			GAchs[4] = 6;
			GAchs[5] = 20;
			GAchs[6] = 8;
			GAchs[7] = 4;
			GAchs[9] = 6;
			GAchs[10] = 10;
			GAchs[11] = 8;
			GAchs[12] = 2;
			GAchs[16] = 2;
			GAchs[17] = 1;
			GAchs[19] = 4;
			GAchs[21] = 5;
			GAchs[24] = 1;
			GAchs[25] = 1;
			GAchs[26] = 1;
			GAchs[27] = 1;
			GAchs[31] = 2;
		}
		if(trigger==1) {
			GAchs = new int[37];
			GAchs[2] = 4;
			GAchs[3] = 20;
			GAchs[4] = 6;
			GAchs[5] = 16;
			GAchs[7] = 6;
			GAchs[8] = 8;
			GAchs[11] = 8;
			GAchs[12] = 2;
			GAchs[16] = 1;
			GAchs[17] = 1;
			GAchs[19] = 4;
			GAchs[21] = 5;
			GAchs[24] = 1;
			GAchs[25] = 1;
			GAchs[26] = 1;
			GAchs[27] = 1;
			GAchs[31] = 2;
		}
		if(trigger==2) {
			GAchs = new int[37];
			GAchs[2] = 6;
			GAchs[3] = 16;
			GAchs[4] = 4;
			GAchs[5] = 16;
			GAchs[7] = 6;
			GAchs[11] = 10;
			GAchs[12] = 2;
			GAchs[16] = 1;
			GAchs[17] = 1;
			GAchs[19] = 4;
			GAchs[21] = 5;
			GAchs[24] = 1;
			GAchs[25] = 1;
			GAchs[26] = 1;
			GAchs[27] = 1;
			GAchs[31] = 2;
		}
		if(trigger==4) {
			GAchs = new int[37];
			GAchs[2] = 1;
			GAchs[3] = 4;
			GAchs[4] = 2;
			GAchs[5] = 12;
			GAchs[7] = 3;
			GAchs[11] = 10;
			GAchs[12] = 1;
			GAchs[16] = 1;
			GAchs[17] = 1;
			GAchs[19] = 4;
			GAchs[21] = 5;
			GAchs[24] = 1;
			GAchs[26] = 1;
			GAchs[27] = 1;
			GAchs[31] = 1;
		}
		if(trigger==5) {
			GAchs = new int[37];
			GAchs[2] = 6;
			GAchs[3] = 16;
			GAchs[4] = 4;
			GAchs[5] = 16;
			GAchs[7] = 6;
			GAchs[11] = 10;
			GAchs[12] = 2;
			GAchs[16] = 1;
			GAchs[17] = 1;
			GAchs[19] = 4;
			GAchs[21] = 5;
			GAchs[24] = 1;
			GAchs[25] = 1;
			GAchs[26] = 1;
			GAchs[27] = 1;
			GAchs[31] = 2;
		}
		if(trigger==64) {
			GAchs = new int[37];
			GAchs[13] = 10;
			GAchs[14] = 40;
			GAchs[15] = 4;
			GAchs[18] = 8;
			GAchs[20] = 1;
			GAchs[22] = 4;
			GAchs[30] = 1;
		}
		if(trigger==65) {
			GAchs = new int[37];
			GAchs[13] = 10;
			GAchs[14] = 40;
			GAchs[15] = 4;
			GAchs[18] = 8;
			GAchs[20] = 1;
			GAchs[30] = 1;
		}
		if(trigger==66 || trigger==69) {
			GAchs = new int[37];
			GAchs[13] = 5;
			GAchs[14] = 20;
			GAchs[15] = 2;
			GAchs[18] = 4;
			GAchs[30] = 1;
		}
		if(trigger==200 || trigger==201) {
			GAchs = new int[37];
			GAchs[2] = 6;
			GAchs[3] = 16;
			GAchs[4] = 4;
			GAchs[5] = 16;
			GAchs[7] = 6;
			GAchs[11] = 10;
			GAchs[12] = 2;
			GAchs[16] = 1;
			GAchs[17] = 1;
			GAchs[19] = 4;
			GAchs[21] = 5;
			GAchs[23] = 1;
			GAchs[24] = 1;
			GAchs[25] = 1;
			GAchs[26] = 1;
			GAchs[28] = 1;
			GAchs[31] = 2;
		}
		if(trigger==202) {
			GAchs = new int[37];
			GAchs[2] = 6;
			GAchs[3] = 16;
			GAchs[4] = 4;
			GAchs[5] = 16;
			GAchs[7] = 6;
			GAchs[8] = 3;
			GAchs[11] = 10;
			GAchs[12] = 2;
			GAchs[16] = 1;
			GAchs[17] = 1;
			GAchs[19] = 4;
			GAchs[21] = 5;
			GAchs[24] = 1;
			GAchs[25] = 1;
			GAchs[26] = 1;
			GAchs[27] = 1;
			GAchs[28] = 1;
			GAchs[31] = 2;
		}
		if(trigger==203) {
			GAchs = new int[37];
			GAchs[2] = 6;
			GAchs[3] = 16;
			GAchs[4] = 4;
			GAchs[5] = 16;
			GAchs[7] = 6;
			GAchs[11] = 10;
			GAchs[12] = 2;
			GAchs[19] = 4;
			GAchs[21] = 5;
			GAchs[24] = 1;
			GAchs[25] = 1;
			GAchs[26] = 1;
			GAchs[27] = 1;
			GAchs[28] = 1;
			GAchs[31] = 2;
		} //end if trigger==203
		if(trigger==204) {
			GAchs = new int[37];
			GAchs[13] = 5;
			GAchs[14] = 20;
			GAchs[15] = 2;
			GAchs[18] = 4;
			GAchs[30] = 1;
		} //end if trigger==204
		// Expands the weights into a list in which each ability appears as many times as its
		// weight, so a uniform index gives a weighted pick.
		int l = 0;
		int ListCtr = 0;
		for(int j=0;j<GAchs.length;++j) ListCtr += GAchs[j];
		int AbList[] = new int[ListCtr];
		for(int j=0;j<GAchs.length;++j) {
			for(int k=0;k<GAchs[j];++k) AbList[l+k] = GAabs[j];
			l = l+GAchs[j];
		}
		// This local name hides the static rndID, but GenRnd still advances the static cursor.
		// Example for trigger 64: the weights sum to 68, entries 0..9 are ability 14 and 10..49
		// are ability 15, so a draw of 0.5 picks index 34, which is ability 15.
		int rndID = AbList[(int)Math.floor(GenRnd()*ListCtr)];
		abilID = rndID;
		// The level falls in 20..120 and drives CustomGen.GAabilvalGen, which is passed a
		// one-entry ability array; its first generated value becomes abilVal.
		int lvl = (int)Math.floor(GenRnd()*101)+20;
		int abils[] = new int[3];
		abils[0] = abilID;
		CustomGen.GAabils = abils;
		CustomGen.GAabilvalGen(lvl);
		abilVal = CustomGen.GAabvals[0];
		//candidate roles for the generated ability
		int roleA = bstRole;
		// Each ability maps to two candidate roles. Every ID the tables can yield (1..34) is
		// handled in the switch, so the starting bstRole survives only for other IDs.
		int roleB = bstRole;
		switch(abilID) {
			case 1:
				roleA = 5;
				roleB = 0;
				break;
			case 2:
				roleA = 5;
				roleB = 2;
				break;
			case 3:
				roleA = 0;
				roleB = 5;
				break;
			case 4:
				roleA = 2;
				roleB = 1;
				break;
			case 5:
				roleA = 1;
				roleB = 1;
				break;
			case 6:
				roleA = 1;
				roleB = 1;
				break;
			case 7:
				roleA = 5;
				roleB = 2;
				break;
			case 8:
				roleA = 2;
				roleB = 2;
				break;
			case 9:
				roleA = 5;
				roleB = 3;
				break;
			case 10:
				roleA = 5;
				roleB = 5;
				break;
			case 11:
				roleA = 5;
				roleB = 5;
				break;
			case 12:
				roleA = 5;
				roleB = 3;
				break;
			case 13:
				roleA = 4;
				roleB = 3;
				break;
			case 14:
				roleA = 7;
				roleB = 7;
				break;
			case 15:
				roleA = 0;
				roleB = 0;
				break;
			case 16:
				roleA = 0;
				roleB = 0;
				break;
			case 17:
				roleA = 7;
				roleB = 7;
				break;
			case 18:
				roleA = 3;
				roleB = 3;
				break;
			case 19:
				roleA = 3;
				roleB = 6;
				break;
			case 20:
				roleA = 6;
				roleB = 6;
				break;
			case 21:
				roleA = 0;
				roleB = 0;
				break;
			case 22:
				roleA = 4;
				roleB = 4;
				break;
			case 23:
				roleA = 5;
				roleB = 5;
				break;
			case 24:
				roleA = 1;
				roleB = 2;
				break;
			case 25:
				roleA = 0;
				roleB = 0;
				break;
			case 26:
				roleA = 3;
				roleB = 6;
				break;
			case 27:
				roleA = 0;
				roleB = 0;
				break;
			case 28:
				roleA = 3;
				roleB = 3;
				break;
			case 29:
				roleA = 7;
				roleB = 7;
				break;
			case 30:
				roleA = 5;
				roleB = 5;
				break;
			case 31:
				roleA = 2;
				roleB = 1;
				break;
			case 32:
				roleA = 0;
				roleB = 0;
				break;
			case 33:
				roleA = 0;
				roleB = 5;
				break;
			case 34:
				roleA = 5;
				roleB = 5;
				break;	
			case 35:
				roleA = 2;
				roleB = 1;
				break;
			case 36:
				roleA = 5;
				roleB = 3;
				break;
			case 37:
				roleA = 0;
				roleB = 0;
				break;
		}
		// The first candidate wins when the draw is below 0.67, so about two times in three.
		if(GenRnd()<0.67) { 
			bstRole = roleA; 
		} else {
			bstRole = roleB;
		}
	}

}
