/*
 * Builds each player's opening battle state and the card sets that decks are drawn from. BaseData
 * fills a player's energy, stat, hit point and counter fields in vrs.Plrs[ID]. It reads
 * vrs.TmpBaseEng, which UnpredictablePool and GenDeck both write, so whichever of those ran last
 * decides the base engine slot. UnpredictablePool builds a weighted list of card ids (UnpPool,
 * UnpCtr), and UnpredictableDraws samples that list and turns each pick into a master card in the
 * player's deck. GenDeck assembles a random deck in batches by race and style, merges duplicates
 * into stacks of at most four and writes vrs.TmpDeck. Numeric player fields are stored through
 * Msc.RndEncr and read back through Msc.RndDecr, so every calculation decodes, computes and stores
 * again.
 */
package net.torlenix.hd3.cardgen;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.render.Btl;

public class DeckGen {
	
	/**
	 * Resets every per-battle field of player ID, so it must run after vrs.TmpBaseEng holds the
	 * 0-based base race for this player.
	 */
	public static void BaseData(int ID) {
		// One stored zero is made once and shared by every slot that starts at zero.
		String RndVal0 = Msc.RndEncr(0);
		int val;
		vrs.Plrs[ID].BaseID = vrs.TmpBaseEng;
		for (int i=0;i<9;i++) {
			vrs.Plrs[ID].BaseEng[i] = RndVal0;
		}
		// Only the base slot gets energy: slot 8 starts at 2 and any other slot at 1, e.g.
		// TmpBaseEng 3 gives BaseEng[3]=1 and the other eight slots 0, and TotEngGen then mirrors
		// that.
		if (vrs.TmpBaseEng == 8) {
			vrs.Plrs[ID].BaseEng[vrs.TmpBaseEng] = Msc.RndEncr(2);
		} else {
			vrs.Plrs[ID].BaseEng[vrs.TmpBaseEng] = Msc.RndEncr(1);
		}
		
		for (int i=0;i<9;i++) {
			vrs.Plrs[ID].TotEngGen[i] = Msc.RndDecr(vrs.Plrs[ID].BaseEng[i]);
			vrs.Plrs[ID].OldEngGen[i] = vrs.Plrs[ID].TotEngGen[i];
		}
		
		for (int i=0;i<3;i++) {
			vrs.Plrs[ID].Resist[i] = RndVal0;
			vrs.Plrs[ID].Retal[i] = RndVal0;
			vrs.Plrs[ID].Repair[i] = RndVal0;
			vrs.Plrs[ID].Mitig[i] = RndVal0;
		}
		
		// Tactical AI opponents other than player 0 get stat bonuses in index 1 from the
		// difficulty, e.g. Tact_currDiff 5 gives val 2, so Resist, Retal and Repair get 2 and
		// Mitig gets 12-2=10; index 2 stays zero here.
		if (Cini.GameMode==Btl.GM_Tactical && vrs.Plrs[ID].AI && ID!=0) {
			val = (int) Math.floor(Cini.Tact_currDiff*0.5);
			vrs.Plrs[ID].Resist[1] = Msc.RndEncr(val);
			vrs.Plrs[ID].Retal[1] = Msc.RndEncr(val);
			vrs.Plrs[ID].Repair[1] = Msc.RndEncr(val);
			vrs.Plrs[ID].Mitig[1] = Msc.RndEncr(12-val);
		}
		
		// Index 0 of each stat holds the combined value of indexes 1 and 2, e.g. 2+0=2 for the
		// tactical case above.
		vrs.Plrs[ID].Resist[0] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].Resist[1]) + Msc.RndDecr(vrs.Plrs[ID].Resist[2]));
		vrs.Plrs[ID].Retal[0] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].Retal[1]) + Msc.RndDecr(vrs.Plrs[ID].Retal[2]));
		vrs.Plrs[ID].Repair[0] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].Repair[1]) + Msc.RndDecr(vrs.Plrs[ID].Repair[2]));
		// Mitig[0] takes the smaller positive value of [1] and [2]; with neither positive it keeps
		// the encoded zero written above.
		if (Msc.RndDecr(vrs.Plrs[ID].Mitig[1])>0 && (Msc.RndDecr(vrs.Plrs[ID].Mitig[2])==0 || Msc.RndDecr(vrs.Plrs[ID].Mitig[1])<Msc.RndDecr(vrs.Plrs[ID].Mitig[2]))) {
			vrs.Plrs[ID].Mitig[0] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].Mitig[1]));
		}
		// With Mitig[1]=10 and Mitig[2]=0 only the first test passes, so Mitig[0] becomes 10.
		if (Msc.RndDecr(vrs.Plrs[ID].Mitig[2])>0 && Msc.RndDecr(vrs.Plrs[ID].Mitig[2])<Msc.RndDecr(vrs.Plrs[ID].Mitig[1])) {
			vrs.Plrs[ID].Mitig[0] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].Mitig[2]));
		}
		
		// Humans and player 0 keep 75. Tactical AI gets 70+20 per difficulty step, e.g. 3 gives
		// 130. Other AI: a player level below 5 with DeckLevel up to 10 gives 50+5 per level;
		// DeckLevel up to 120 gives 75+floor(DeckLevel/4), e.g. 100 gives 100; above that
		// 105+floor((DeckLevel-120)/2), e.g. 160 gives 125, so the two ranges meet at 105.
		int HP = 75;
		if (vrs.Plrs[ID].AI && ID!=0) {
			if (Cini.GameMode==Btl.GM_Tactical) { //Tactical Mode
				HP = 70+(Cini.Tact_currDiff*20);
			} else {
				int plrlvl = Plr.Level();
				if (plrlvl<5 && vrs.Plrs[ID].DeckLevel<=10) {
					HP = 50+plrlvl*5;
				} else if (vrs.Plrs[ID].DeckLevel<=120) {
					HP = 75+(int) Math.floor(vrs.Plrs[ID].DeckLevel*0.25);
				} else {
					HP = 105+(int) Math.floor((vrs.Plrs[ID].DeckLevel-120)*0.5);
				}
			}
		}
		// Stored and display copies start equal; the display fields hold plain ints.
		vrs.Plrs[ID].CrrHP = Msc.RndEncr(HP);
		vrs.Plrs[ID].MaxHP = Msc.RndEncr(HP);
		vrs.Plrs[ID].DispCrrHP = HP;
		vrs.Plrs[ID].DispMaxHP = HP;
		
		for (int i=0;i<8;i++) {
			vrs.Plrs[ID].EngStock[i] = RndVal0;
			vrs.Plrs[ID].OldStock[i] = 0;
		}
		
		// Every AI player, including ID 0, gets extra energy stock: one unit per difficulty step
		// in tactical mode, otherwise one per 30 deck levels (DeckLevel 95 gives 3). Each unit
		// lands on a random slot of eight, so repeats stack on one slot, and OldStock tracks the
		// decoded total.
		if (vrs.Plrs[ID].AI) {
			int eng;
			if (Cini.GameMode==Btl.GM_Tactical) { //Tactical Mode
				eng = Cini.Tact_currDiff;
			} else {
				eng = (int) Math.floor((double)vrs.Plrs[ID].DeckLevel/30);
			}
			for (int i=0;i<eng;i++) {
				int rnd = (int) Math.floor(Math.random()*8);
				vrs.Plrs[ID].EngStock[rnd] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].EngStock[rnd])+1);
				vrs.Plrs[ID].OldStock[rnd] = Msc.RndDecr(vrs.Plrs[ID].EngStock[rnd]);
			}
		}
		
		// All four play counters start at 99; Unpredictable mode lowers counter 1 to 1, and in
		// EV_Blueprint only player 1 gets counters 1 and 2 set to 2, before the live counters take
		// these values.
		for (int i=0;i<4;i++) {
			vrs.Plrs[ID].PlayCtrsBase[i] = Msc.RndEncr(99);
		}
		if (Cini.GameMode==Btl.GM_Unpredictable) {
			vrs.Plrs[ID].PlayCtrsBase[1] = Msc.RndEncr(1);
		}
		if (Cini.GameMode==Btl.GM_EV_Blueprint && ID==1) {
			vrs.Plrs[ID].PlayCtrsBase[1] = Msc.RndEncr(2);
			vrs.Plrs[ID].PlayCtrsBase[2] = Msc.RndEncr(2);
		}
		for (int i=0;i<4;i++) {
			vrs.Plrs[ID].PlayCtrs[i] = vrs.Plrs[ID].PlayCtrsBase[i];
		}
	}
	
	/**
	 * RCs encodes two 0-based races as tens and ones digits, and 99 means all nine. Race i owns
	 * CardData indexes i*400 to i*400+399, e.g. RCs 35 scans 1200-1599 and 2000-2399. Each card is
	 * added as many times as its copy count, so a uniform pick from the pool favours cards with
	 * more copies. The 14400-entry scratch array has room for four copies of every slot of all
	 * nine races.
	 */
	public static void UnpredictablePool(int ID, int RCs) {
		boolean[] races = new boolean[9];
		int r1,r2,i,j,k,ctr,off,minr;
		boolean valid;
		r1 = (int) Math.floor((double) RCs*0.1);
		r2 = RCs % 10;
		if (RCs==99) {
			for (i=0;i<9;i++) {
				races[i] = true;	
			}
		} else {
			races[r1] = true;
			races[r2] = true;
		}
		off = 0;
		ctr = 0;
		minr = 0;
		int[] pool = new int[14400];
		for (i=0;i<14400;i++) {
			pool[i] = -1;
		}
		
		for (i=0;i<9;i++) {
			if (races[i]) {
				for (j=i*400;j<i*400+400;j++) {
					if (vrs.CardData[j].CardID>0) {
						valid = true;
						// In a two-race pool, cards tied to another race (MinRace not 0 or 9) that
						// need a second energy cost are left out entirely.
						if (RCs!=99) {
							minr = vrs.CardData[j].MinRace;
							if (minr!=0 && minr!=9 && Msc.RndDecr(vrs.CardData[j].Eng2Cost)>0) {
								valid = false;
							}
						}
						if (valid) {
							// DeckCustom -1 uses the per-card table and 3 gives a flat 4; with any
							// other value ctr keeps whatever the previous card set, starting at 0.
							if (vrs.Plrs[ID].DeckCustom==-1) {
								ctr = ValidateUnpredCard(j);
							}
							if (vrs.Plrs[ID].DeckCustom==3) {
								ctr = 4;
							}
							// Race-tied cards that were kept get a third of their copies:
							// round(4*0.3333)=1, round(2*0.3333)=1, round(1*0.3333)=0.
							if (RCs!=99 && (minr!=0 && minr!=9)) {
								ctr = (int) Math.round((double)ctr * 0.3333);
							}
							for (k=0;k<ctr;k++) {
								pool[off] = j;
								off++;
							}
						}
					}
				}
			}
		}
		
		//extra cards for single-race pools
		if (((r1>=0 && r1<=7) && (r2==r1 || r2==8)) || ((r2>=0 && r2<=7) && (r1==r2 || r1==8))) {
			// Applies when one race in 0-7 stands alone or is paired with race 8, e.g. RCs 38 or
			// 33 adds two copies of 3504. RCs 99 or 88 has no race in 0-7 and adds nothing.
			if (vrs.Plrs[ID].DeckCustom==-1) {
				for (k=0;k<2;k++) {
					if (r1>=0 && r1<=7) {
						pool[off] = r1+3501;
					} else if (r2>=0 && r2<=7) {
						pool[off] = r2+3501;	
					}
					off++;
				}
			}
		}
		
		// For two different races in 0-7, each race's cards whose 1-based MinRace names the other
		// race are added again at their full copy count, on top of any reduced copies from the
		// main pass.
		if (r1!=r2 && (r1>=0 && r1<=7) && (r2>=0 && r2<=7)) {
			//add the cards of each race whose MinRace is the other race
			for (j=0;j<400;j++) {
				if (vrs.CardData[r1*400+j].CardID>0) {
					if (vrs.CardData[r1*400+j].MinRace==r2+1) {
						if (vrs.Plrs[ID].DeckCustom==-1) {
							ctr = ValidateUnpredCard(r1*400+j);
						}
						if (vrs.Plrs[ID].DeckCustom==3) {
							ctr = 4;
						}
						for (k=0;k<ctr;k++) {
							pool[off] = r1*400+j;
							off++;
						}
					}
				}
				if (vrs.CardData[r2*400+j].CardID>0) {
					if (vrs.CardData[r2*400+j].MinRace==r1+1) {
						if (vrs.Plrs[ID].DeckCustom==-1) {
							ctr = ValidateUnpredCard(r2*400+j);
						}
						if (vrs.Plrs[ID].DeckCustom==3) {
							ctr = 4;
						}
						for (k=0;k<ctr;k++) {
							pool[off] = r2*400+j;
							off++;
						}
					}
				}
			}
			
			//triple engine of both races
			int tri = CardGen.TriEng(r1+1,r2+1,0,false,false);
			// CardGen.TriEng takes 1-based races, hence r1+1 and r2+1; two copies are added only
			// when it returns a positive id.
			if (tri>0) {
				for (k=0;k<2;k++) {
					pool[off] = tri;
					off++;
				}
			}
		}
		
		//special independent pool additions
		if (RCs==99 && vrs.Plrs[ID].DeckCustom==-1) {
			// The all-race pool gets fixed extras: five copies of 1004 and three each of 1104 and
			// 2301.
			int[] sptr = {1004,1104,2301};
			int[] spctr = {5,3,3};
			for (i=0;i<sptr.length;i++) {
				for (k=0;k<spctr[i];k++) {
					pool[off] = sptr[i];
					off++;
				}
			}
		}
		
		//POOL CONSTRUCTION COMPLETE
		
		vrs.Plrs[ID].UnpCtr = off;
		// The pool was filled from index 0 up to off, and later entries stay -1, so the >0 test
		// copies only filled entries and keeps their positions.
		vrs.Plrs[ID].UnpPool = new int[off];
		for (i=0;i<14400;i++) {
			if (pool[i]>0) {
				vrs.Plrs[ID].UnpPool[i] = pool[i];
			}
		}
		
		// BaseData later reads this: 8 for the all-race pool, otherwise the 0-based major race r1.
		if (RCs==99) {
			vrs.TmpBaseEng = 8;
		} else {
			vrs.TmpBaseEng = r1;
		}
		
		// Master slots 0-59 are emptied so UnpredictableDraws can find free slots by CardID 0.
		for (i=0;i<60;i++) {
			vrs.Plrs[ID].DataMaster[i].CardID = 0;
			vrs.Plrs[ID].DeckMaster[i].CardID = 0;
		}
		//Prepare the flagship
		if (ID==0 && Cini.FlagshipActive) {
			// Player 0's flagship is built from the flag data string into FlgFnc.FlagCard and
			// copied into slot 73 of both masters. That slot lies outside the 0-59 range that is
			// cleared and searched for free slots, so draws never overwrite it.
			FlgFnc.FlagDataToCard(Plr.FlagDataString(false,false,false));
			vrs.Plrs[ID].DataMaster[73].CopyFromCard(FlgFnc.FlagCard);
			vrs.Plrs[ID].DeckMaster[73].CopyFromCard(vrs.Plrs[ID].DataMaster[73]);
			vrs.Plrs[ID].DataMaster[73].DataID = 73;
			vrs.Plrs[ID].DeckMaster[73].DataID = 73;
			vrs.Plrs[ID].DataMaster[73].FlagShip = true;
			vrs.Plrs[ID].DeckMaster[73].FlagShip = true;
		}
	}
	
	//number of copies of a card put into the unpredictable pool
	private static int ValidateUnpredCard(int cid) {
		// The checks run in order and each later list overrides earlier ones, giving 4, 3, 2, 1 or
		// 0 copies, e.g. 1104 gives 3, 3503 gives 2 and 3516 gives 0.
		int ctr;
		ctr = 4;
		if (cid==1104 || cid==1109) {
			ctr = 3;
		}
		if (cid==307 || cid==606 || cid==610 || cid==816 || cid==825 || cid==1107 || cid==1115 || cid==1224 || cid==1504 || cid==1510 || cid==1606 || cid==2018 || cid==2305 || cid==2401 || cid==2408 || (cid>=3501 && cid<=3508)) {
			ctr = 2;
		}
		if (cid==17 || cid==302 || cid==801 || cid==1110 || cid==1500 || cid==1505 || cid==2410 || cid==2418 || cid==2429 || cid==2602 || cid==2701 || cid==2712 || cid==2822 || cid==3107) {
			ctr = 1;
		}
		if (cid==309 || cid==711 || cid==812 || cid==1100 || cid==1103 || cid==1507 || cid==1512 || cid==1607 || cid==1807 || cid==1910 || cid==2702 || cid==2703 || cid==2704 || cid==2708 || cid==2711 || cid==3109 || cid==3113 || cid==3406 || cid==3516) {
			ctr = 0;
		}
		return ctr;
	}

	/**
	 * Draws up to seven cards from UnpPool by uniform index and generates a master card for each.
	 * With two different races each draw picks r1 with probability 0.6, otherwise r2, and the
	 * card's 1-based MajRace must match. When ctr is at least 3, the first three draws need
	 * CrdType 1, 2 and 3. The second must also have floor(SubType/10)=41, e.g. SubType 415 passes.
	 * The pool must hold a card that passes every active test, since a rejected pick is retried
	 * with no limit.
	 */
	public static void UnpredictableDraws(int ID, int RCs, int ctr, int drawtype) {
		int r1,r2,cid,k,l,race,type;
		cid = 0;
		r1 = (int) Math.floor((double) RCs*0.1);
		r2 = RCs % 10;
		int[] cids = {-1,-1,-1,-1,-1,-1,-1};
		boolean valid;
		
		if (ctr>7)
			ctr = 7;
		
		for (k=0;k<ctr;k++) {
			// A single race or the all-race code sets race -1, which turns off the race test.
			if (RCs!=99 && r1!=r2) {
				if (Math.random()<0.6) {
					race = r1;
				} else {
					race = r2;
				}
			} else {
				race = -1;
			}
			
			type = -1;
			if (ctr>=3 && k<3) {
				type = k+1;
			}
			// With drawtype 2, from round five on, even the first three draws ignore card type.
			if (drawtype==2 && vrs.GameRound>=5) { //from round five on, draw any cards without restrictions
				type = -1;
			}
			
			valid = false;
			while (!valid) {
				valid = true;
				cid = vrs.Plrs[ID].UnpPool[ (int) Math.floor(Math.random()*vrs.Plrs[ID].UnpCtr) ];
				
				if (race>=0 && vrs.CardData[cid].MajRace!=race+1) {
					valid = false;
				}
				if (valid && (type>=1 && vrs.CardData[cid].CrdType!=type)) {
					valid = false;
				}
				if (ctr>=3 && k==1 && type==2) {
					if ( (int) Math.floor((double)vrs.CardData[cid].SubType*0.1) !=41) {
						valid = false;
					}
				}
			}
			cids[k] = cid;
		}
		
		//transfer the selected cards from cids[] to the true deck[] card master
		for (k=0;k<ctr;k++) {
			// Each drawn card goes into the first master slot with CardID 0, and Deck[k] records
			// that slot so the k-th deck entry points at it.
			for (l=0;l<60;l++) {
				if (vrs.Plrs[ID].DeckMaster[l].CardID==0) {
					Cini.MasterCardGen(ID, l, cids[k]);
					vrs.Plrs[ID].Deck[k] = l;
					break;
				}
			}
		}
		// The deck counter is set to the number of cards drawn after the cap of 7.
		vrs.Plrs[ID].SetDeckCtr(ctr);
	}
	
	/**
	 * Unlike the pool methods, r1 and r2 here are 1-based (1-9) after RCs is split. The deck is
	 * built in batches: a major-race batch, a minor-race batch, then one of three top-ups (single
	 * race, two races from 1-8, or major race 9). Within a batch, ships, engine structures, other
	 * structures and actions are generated in counts set by the style ttc.
	 */
	public static int GenDeck(int RCs, int lvl, int ttc) {
		//generates a random deck into vrs.TmpDeck, returns 1 if it ends up with fewer than 40 cards
		//ttc: 0 bal, 1 shp, 2 con, 3 def, 4 picks one of these at random
		int err = 0;
		int[] tmpdck = new int[60];
		int i,j,ctr,ctrEng,crds,ctrAct,ctrStr,ctrShp;
		for (i=0;i<=59;i++) tmpdck[i] = 0;
		
		if (RCs==99) { //random race combination
			RCs = (int) (Math.floor(Math.random()*9)*10 + Math.floor(Math.random()*9));
		}
		int r1 = (int) Math.floor((double)RCs*0.1)+1; //Major Race (1-9)
		int r2 = RCs % 10 +1; //Minor Race (1-9)
		
		ctrAct = 0;
		ctrStr = 0;
		crds = 0;
		int tmpid;
		
		int SpectrumCore = 3516;
		int EngArtifacts = 3500;
		double EngStructMod = 0.41; //share of each batch that is EngStruct
		
		if (ttc==4) { //random ts
			ttc = (int) Math.floor(Math.random()*4);
		}
		
		//ship share per size
		int[] Shps = new int[6];
		// Each table gives the share of a batch's ships for size indexes 0-5, which are passed as
		// the size argument to CardGen.CardGenerator.
		double[] balshp = new double[6];
		balshp[0] = 0.2;
		balshp[1] = 0.15;
		balshp[2] = 0.3;
		balshp[3] = 0.05;
		balshp[4] = 0.2;
		balshp[5] = 0.1;
		double[] shpshp = new double[6];
		shpshp[0] = 0.25;
		shpshp[1] = 0.05;
		shpshp[2] = 0.35;
		shpshp[3] = 0.0;
		shpshp[4] = 0.2;
		shpshp[5] = 0.15;
		double[] conshp = new double[6];
		conshp[0] = 0.1;
		conshp[1] = 0.4;
		conshp[2] = 0.3;
		conshp[3] = 0.05;
		conshp[4] = 0.15;
		conshp[5] = 0.0;
		double[] defshp = new double[6];
		defshp[0] = 0.2;
		defshp[1] = 0.15;
		defshp[2] = 0.3;
		defshp[3] = 0.05;
		defshp[4] = 0.23;
		defshp[5] = 0.07;
		
		// First batch, all major race r1. Example: ctr 23 gives ctrEng=round(9.43)=9; balance with
		// 3 actions and 1 structure leaves 10 ships. The sizes round to 2,2,3,1,2,1
		// (Math.round(0.5) is 1), then size 2 is recomputed as 10-2-2-1-2-1=2, so one size absorbs
		// the rounding error.
		ctr = (int) Math.floor(Math.random()*7) + 20; //20-26 cards
		ctrEng = (int) Math.round((double)ctr*EngStructMod);
		
		if (ttc==0) { //balance
			ctrAct = (int) Math.floor(Math.random()*2) + 2;
			ctrStr = (int) Math.floor(Math.random()*3) + 0; //0-2
			ctrShp = ctr - ctrEng - ctrAct - ctrStr;
			for (i=0;i<=5;i++) {
				Shps[i] = (int) Math.round((double)ctrShp*balshp[i]);
			}
			Shps[2] = ctrShp - Shps[0] - Shps[1] - Shps[3] - Shps[4] - Shps[5];
		}
		if (ttc==1) { //shp
			ctrAct = (int) Math.floor(Math.random()*3) + 0; //0-2
			ctrStr = (int) Math.floor(Math.random()*2) + 0; //0-1
			ctrShp = ctr - ctrEng - ctrAct - ctrStr;
			for (i=0;i<=5;i++) {
				Shps[i] = (int) Math.round((double)ctrShp*shpshp[i]);
			}
			Shps[2] = ctrShp - Shps[0] - Shps[1] - Shps[3] - Shps[4] - Shps[5];
		}
		// Style con is the one that uses size 1 to absorb rounding, because its table puts the
		// largest share there.
		if (ttc==2) { //con
			ctrAct = (int) Math.floor(Math.random()*3) + 2; //2-4
			ctrStr = (int) Math.floor(Math.random()*2) + 0; //0-1
			ctrShp = ctr - ctrEng - ctrAct - ctrStr;
			for (i=0;i<=5;i++) {
				Shps[i] = (int) Math.round((double)ctrShp*conshp[i]);
			}
			Shps[1] = ctrShp - Shps[0] - Shps[2] - Shps[3] - Shps[4] - Shps[5];
		}
		if  (ttc==3) { //def
			ctrAct = (int) Math.floor(Math.random()*2) + 3; //3-4
			ctrStr = (int) Math.floor(Math.random()*3) + 0; //0-2
			ctrShp = ctr - ctrEng - ctrAct - ctrStr;
			for (i=0;i<=5;i++) {
				Shps[i] = (int) Math.round((double)ctrShp*defshp[i]);
			}
			Shps[2] = ctrShp - Shps[0] - Shps[1] - Shps[3] - Shps[4] - Shps[5];
		}
		
		//build the deck
		for (i=0;i<=5;i++) {
			for (j=1;j<=Shps[i];j++) {
				tmpdck[crds] = CardGen.CardGenerator(CardGen.Ship,r1,0,i,ttc,lvl);
				crds++;
			}
		}
		for (j=0;j<ctrEng;j++) {
			tmpdck[crds] = CardGen.CardGenerator(CardGen.EngStruct,r1,0,0,ttc,lvl);
			crds++;
		}
		for (j=0;j<ctrStr;j++) {
			tmpdck[crds] = CardGen.CardGenerator(CardGen.MscStruct,r1,0,0,ttc,lvl);
			crds++;
		}
		for (j=0;j<ctrAct;j++) {
			tmpdck[crds] = CardGen.CardGenerator(CardGen.Action,r1,0,0,ttc,lvl);
			crds++;
		}
		
		
		//second batch
		ctr = (int) Math.floor(Math.random()*5) + 13; //13-17 cards
		// The second batch draws mostly on the minor race r2. When both races are 9 it gets three
		// more cards, and each style below sets size 5 to zero before the remainder is taken.
		if (r1==9 && r2==9) ctr += 3; //special override
		ctrEng = (int) Math.round((double)ctr*EngStructMod);
		
		if (ttc==0) { //balance
			ctrAct = (int) Math.floor(Math.random()*2) + 1;
			ctrStr = 0;
			ctrShp = ctr - ctrEng - ctrAct - ctrStr;
			for (i=0;i<=5;i++) {
				Shps[i] = (int) Math.round((double)ctrShp*balshp[i]);
			}
			Shps[5] = 0;
			Shps[2] = ctrShp - Shps[0] - Shps[1] - Shps[3] - Shps[4] - Shps[5];
		}
		if (ttc==1) { //shp
			ctrAct = (int) Math.floor(Math.random()*2) + 0;
			ctrStr = 0;
			ctrShp = ctr - ctrEng - ctrAct - ctrStr;
			for (i=0;i<=5;i++) {
				Shps[i] = (int) Math.round((double)ctrShp*shpshp[i]);
			}
			Shps[5] = 0;
			Shps[2] = ctrShp - Shps[0] - Shps[1] - Shps[3] - Shps[4] - Shps[5];
		}
		if (ttc==2) { //con
			ctrAct = (int) Math.floor(Math.random()*2) + 1;
			ctrStr = (int) Math.floor(Math.random()*2);
			ctrShp = ctr - ctrEng - ctrAct - ctrStr;
			for (i=0;i<=5;i++) {
				Shps[i] = (int) Math.round((double)ctrShp*conshp[i]);
			}
			Shps[5] = 0;
			Shps[1] = ctrShp - Shps[0] - Shps[2] - Shps[3] - Shps[4] - Shps[5];
		}
		
		if  (ttc==3) { //def
			ctrAct = (int) Math.floor(Math.random()*3) + 1;
			ctrStr = 0;
			ctrShp = ctr - ctrEng - ctrAct - ctrStr;
			for (i=0;i<=5;i++) {
				Shps[i] = (int) Math.round((double)ctrShp*defshp[i]);
			}
			Shps[5] = 0;
			Shps[2] = ctrShp - Shps[0] - Shps[1] - Shps[3] - Shps[4] - Shps[5];
		}
		
		// Both races 9 use dual-race ships. A minor race of 9 gives r1 40% and r2 60%. Otherwise
		// 35% dual with a fall back to r2 alone on a 0 result, else r2. In the first two cases a 0
		// result is still stored, and the stack merge later skips it, which lowers the final
		// count.
		for (i=0;i<=5;i++) {
			for (j=1;j<=Shps[i];j++) {
				if (r1==9 && r2==9) {
					tmpdck[crds] = CardGen.CardGenerator(CardGen.Ship,r1,r2,i,ttc,lvl);
				} else {
					if (r2==9) {
						if (Math.random()<0.40) {
							tmpdck[crds] = CardGen.CardGenerator(CardGen.Ship,r1,0,i,ttc,lvl);
						} else {
							tmpdck[crds] = CardGen.CardGenerator(CardGen.Ship,r2,0,i,ttc,lvl);
						}
					} else {
						if (Math.random()<0.35) {
							tmpdck[crds] = CardGen.CardGenerator(CardGen.Ship,r1,r2,i,ttc,lvl);
							if (tmpdck[crds]==0) { //if no card found, give replacement mono of r2
								tmpdck[crds] = CardGen.CardGenerator(CardGen.Ship,r2,0,i,ttc,lvl);
							}
						} else {
							tmpdck[crds] = CardGen.CardGenerator(CardGen.Ship,r2,0,i,ttc,lvl);
						}
					}
				}
				crds++;
			}
		}
		// Engines: both races 9 use race 9 structures 65% of the time and a race-9 triple engine
		// otherwise. A minor race of 9 keeps r1 85% of the time. Any other pair always uses r2.
		for (i=0;i<ctrEng;i++) {
			if (r1==9 && r2==9) { //Ultimate Mode
				if (Math.random()<0.65) {
					tmpdck[crds] = CardGen.CardGenerator(CardGen.EngStruct,9,0,0,ttc,lvl);
				} else {
					tmpdck[crds] = CardGen.TriEng(9,9,9,false,true);
				}
			} else {
				if (r2==9) {
					if (Math.random()<0.85) {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.EngStruct,r1,0,0,ttc,lvl);
					} else {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.EngStruct,r2,0,0,ttc,lvl);
					}
				} else {
					tmpdck[crds] = CardGen.CardGenerator(CardGen.EngStruct,r2,0,0,ttc,lvl);
				}
			}
			crds++;
		}
		for (i=0;i<ctrStr;i++) {
			if (r1==9 && r2==9) { //Ultimate Mode
				tmpdck[crds] = CardGen.CardGenerator(CardGen.MscStruct,r1,r2,0,ttc,lvl);
			} else {
				if (r2==9) {
					if (Math.random()<0.40) {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.MscStruct,r1,0,0,ttc,lvl);
					} else {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.MscStruct,r2,0,0,ttc,lvl);
					}
				} else {
					if (Math.random()<0.35) {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.MscStruct,r1,r2,0,ttc,lvl);
						if (tmpdck[crds]==0) { //if no card found, give replacement mono of r2
							tmpdck[crds] = CardGen.CardGenerator(CardGen.MscStruct,r2,0,0,ttc,lvl);
						}
					} else {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.MscStruct,r2,0,0,ttc,lvl);
					}
				}
			}
			crds++;
		}
		for (i=0;i<ctrAct;i++) {
			if (r1==9 && r2==9) { //Ultimate Mode
				tmpdck[crds] = CardGen.CardGenerator(CardGen.Action,r1,r2,0,ttc,lvl);
			} else {
				if (r2==9) {
					if (Math.random()<0.40) {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.Action,r1,0,0,ttc,lvl);
					} else {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.Action,r2,0,0,ttc,lvl);
					}
				} else {
					if (Math.random()<0.35) {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.Action,r1,r2,0,ttc,lvl);
						if (tmpdck[crds]==0) { //if no card found, give replacement mono of r2
							tmpdck[crds] = CardGen.CardGenerator(CardGen.Action,r2,0,0,ttc,lvl);
						}
					} else {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.Action,r2,0,0,ttc,lvl);
					}
				}
			}
			crds++;
		}
		
		// Single-race decks (r2 equal to r1, or 9) are topped up toward 45 with at least 5 more,
		// e.g. crds 38 gives 7 cards with round(2.87)=3 engines, and 35% of ships and actions go
		// to r2.
		if (r1<9 && (r2==r1 || r2==9)) { //mono color addendum
			ctr = 45-crds;
			if (ctr<5) ctr = 5;
			
			ctrEng = (int) Math.round((double)ctr*EngStructMod);
			
			if (ttc==0) { //balance
				ctrAct = (int) Math.floor(Math.random()*2) + 0;
				ctrStr = 0;
				ctrShp = ctr - ctrEng - ctrAct - ctrStr;
				for (i=0;i<=5;i++) {
					Shps[i] = (int) Math.round((double)ctrShp*balshp[i]);
				}
				Shps[2] = ctrShp - Shps[0] - Shps[1] - Shps[3] - Shps[4] - Shps[5];
			}
			if (ttc==1) { //shp
				ctrAct = (int) Math.floor(Math.random()*2) + 0;
				ctrStr = 0;
				ctrShp = ctr - ctrEng - ctrAct - ctrStr;
				for (i=0;i<=5;i++) {
					Shps[i] = (int) Math.round((double)ctrShp*shpshp[i]);
				}
				Shps[2] = ctrShp - Shps[0] - Shps[1] - Shps[3] - Shps[4] - Shps[5];
			}
			if (ttc==2) { //con
				ctrAct = (int) Math.floor(Math.random()*2) + 1;
				ctrStr = 0;
				ctrShp = ctr - ctrEng - ctrAct - ctrStr;
				for (i=0;i<=5;i++) {
					Shps[i] = (int) Math.round((double)ctrShp*conshp[i]);
				}
				Shps[1] = ctrShp - Shps[0] - Shps[2] - Shps[3] - Shps[4] - Shps[5];
			}
			if  (ttc==3) { //def
				ctrAct = (int) Math.floor(Math.random()*2) + 0;
				ctrStr = 0;
				ctrShp = ctr - ctrEng - ctrAct - ctrStr;
				for (i=0;i<=5;i++) {
					Shps[i] = (int) Math.round((double)ctrShp*defshp[i]);
				}
				Shps[2] = ctrShp - Shps[0] - Shps[1] - Shps[3] - Shps[4] - Shps[5];
			}
			//build the deck
			for (i=0;i<=5;i++) {
				for (j=1;j<=Shps[i];j++) {
					if (Math.random()<0.35) {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.Ship,r2,0,i,ttc,lvl);
					} else {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.Ship,r1,0,i,ttc,lvl);
					}
					crds++;
				}
			}
			for (i=0;i<ctrEng;i++) {
				tmpdck[crds] = CardGen.CardGenerator(CardGen.EngStruct,r1,0,0,ttc,lvl);
				crds++;
			}
			for (i=0;i<ctrStr;i++) {
				tmpdck[crds] = CardGen.CardGenerator(CardGen.MscStruct,r1,0,0,ttc,lvl);
				crds++;
			}
			for (i=0;i<ctrAct;i++) {
				if (Math.random()<0.35) {
					tmpdck[crds] = CardGen.CardGenerator(CardGen.Action,r2,0,0,ttc,lvl);
				} else {
					tmpdck[crds] = CardGen.CardGenerator(CardGen.Action,r1,0,0,ttc,lvl);
				}
				crds++;
			}
			
		}
		
		//other combos
		int tmpctr;
		// For two races from 1-8, an id whose remainder mod 400 is 200-202 is taken to be an
		// engine structure. The first eight are swapped for dual-race engines with the race order
		// alternating. tmpctr counts engines actually placed, ctrEng counts slots visited.
		if (r1<9 && r2!=r1 && r2<9) { //Multi-Colored Decks!
			tmpctr = 0; //manual control of the ctr
			
			//replace engine structs with dual-race engines
			ctrEng = 0;
			for (i=0;i<crds;i++) {
				if (tmpctr<8 && ctrEng<8) {
					tmpid = tmpdck[i] % 400;
					if (tmpid>=200 && tmpid<=202) {
						//engine struct
						if (ctrEng % 2 == 0) {
							ctr = CardGen.CardGenerator(CardGen.EngStruct,r1,r2,0,ttc,lvl);
						} else { //this causes engine options to be role swapped on some of the outriggers
							ctr = CardGen.CardGenerator(CardGen.EngStruct,r2,r1,0,ttc,lvl);
						}
						if (ctr!=0) {
							tmpdck[i] = ctr;
							tmpctr++;
						}
						ctrEng++;
					}
				}
			}
			
			//replace up to four more engine structs with triple engines or spectrum cores
			if (tmpctr<10) {
				ctrEng = 0;
				for (i=0;i<crds;i++) {
					if (tmpctr<10 && ctrEng<4) {
						tmpid = tmpdck[i] % 400;
						if (tmpid>=200 && tmpid<=202) {
							//engine struct
							if (ctrEng<=1) {
								ctr = CardGen.TriEng(r1,r2,0,false,false);
							} else {
								ctr = SpectrumCore;
							}
							if (ctr!=0) {
								tmpdck[i] = ctr;
								tmpctr++;
							}
							ctrEng++;
						}
					}
				}
			}
			
			
			//add additional engines towards goal of 10
			ctrEng = 0;
			// Engines are appended until tmpctr reaches its limits: two triple engines while under
			// 10, cores while under 11, artifacts while under 12. Example: tmpctr 8 gives two
			// triple engines (10), one core (11), then one artifact (12). EngArtifacts+r gives
			// 3501-3508 for races 1-8.
			for (i=0;i<=1;i++) { //add up to two triple engs
				if (tmpctr<10) {
					tmpid = CardGen.TriEng(r1,r2,0,false,false);
					if (tmpid!=0) {
						tmpdck[crds] = tmpid;
						crds++;
						ctrEng++;
						tmpctr++;
					}
				}
			}
			for (i=0;i<=1;i++) { //add up to two spectrum cores
				if (tmpctr<11) {
					tmpdck[crds] = SpectrumCore;
					crds++;
					ctrEng++;
					tmpctr++;
				}
			}
			
			for (i=0;i<=3;i++) { //add up to four small engs
				if (tmpctr<12) {
					if (i % 2 == 0) {
						tmpid = EngArtifacts+r1;
					} else {
						tmpid = EngArtifacts+r2;	
					}
					tmpdck[crds] = tmpid;
					crds++;
					ctrEng++;
					tmpctr++;
				}
			}
			
			//goal 42 total
			ctr = 42-crds + (int) Math.floor(Math.random()*9);
			// The last batch aims at 42 plus 0-8 random cards, at least 4. The engines already
			// appended are subtracted from ceil(ctr*0.41), e.g. crds 36 and random 3 give ctr 9, 4
			// engines minus 4 appended, so 0.
			if (ctr<4) ctr = 4;
			ctrEng = -ctrEng + (int) Math.ceil((double)ctr*EngStructMod);
			if (ctrEng<0) ctrEng = 0;
			
			if (ttc==0) { //balance
				ctrAct = (int) Math.floor(Math.random()*2) + 1;
				ctrStr = 0;
				ctrShp = ctr - ctrEng - ctrAct - ctrStr;
				for (i=0;i<=5;i++) {
					Shps[i] = (int) Math.round((double)ctrShp*balshp[i]);
				}
				Shps[2] = ctrShp - Shps[0] - Shps[1] - Shps[3] - Shps[4] - Shps[5];
			}
			if (ttc==1) { //shp
				ctrAct = (int) Math.floor(Math.random()*2) + 0;
				ctrStr = 0;
				ctrShp = ctr - ctrEng - ctrAct - ctrStr;
				for (i=0;i<=5;i++) {
					Shps[i] = (int) Math.round((double)ctrShp*shpshp[i]);
				}
				Shps[2] = ctrShp - Shps[0] - Shps[1] - Shps[3] - Shps[4] - Shps[5];
			}
			if (ttc==2) { //con
				ctrAct = (int) Math.floor(Math.random()*2) + 1;
				ctrStr = 0;
				ctrShp = ctr - ctrEng - ctrAct - ctrStr;
				for (i=0;i<=5;i++) {
					Shps[i] = (int) Math.round((double)ctrShp*conshp[i]);
				}
				Shps[1] = ctrShp - Shps[0] - Shps[2] - Shps[3] - Shps[4] - Shps[5];
			}
			if  (ttc==3) { //def
				ctrAct = (int) Math.floor(Math.random()*2) + 1;
				ctrStr = 0;
				ctrShp = ctr - ctrEng - ctrAct - ctrStr;
				for (i=0;i<=5;i++) {
					Shps[i] = (int) Math.round((double)ctrShp*defshp[i]);
				}
				Shps[2] = ctrShp - Shps[0] - Shps[1] - Shps[3] - Shps[4] - Shps[5];
			}
			//build the deck
			for (i=0;i<=5;i++) {
				// Ships try dual-race, then r1, then r2, and are dropped when all three return 0,
				// so crds advances only for real cards. Engines below alternate artifacts starting
				// with r2, since i starts at 1.
				for (j=1;j<=Shps[i];j++) {
					tmpid = CardGen.CardGenerator(CardGen.Ship,r1,r2,i,ttc,lvl);
					if (tmpid==0) {
						tmpid = CardGen.CardGenerator(CardGen.Ship,r1,0,i,ttc,lvl);
					}
					if (tmpid==0) {
						tmpid = CardGen.CardGenerator(CardGen.Ship,r2,0,i,ttc,lvl);
					}
					if (tmpid>0) {
						tmpdck[crds] = tmpid;
						crds++;
					}
				}
			}
			for (i=1;i<=ctrEng;i++) { //go back to standard engines
				if (i % 2 == 0) {
					tmpid = EngArtifacts+r1;
				} else {
					tmpid = EngArtifacts+r2;	
				}
				tmpdck[crds] = tmpid;
				crds++;
			}
			for (i=1;i<=ctrStr;i++) {
				tmpid = CardGen.CardGenerator(CardGen.MscStruct,r1,r2,0,ttc,lvl);
				if (tmpid==0) {
					tmpid = CardGen.CardGenerator(CardGen.MscStruct,r1,0,0,ttc,lvl);
				}
				if (tmpid==0) {
					tmpid = CardGen.CardGenerator(CardGen.MscStruct,r2,0,0,ttc,lvl);
				}
				if (tmpid>0) {
					tmpdck[crds] = tmpid;
					crds++;
				}
			}
			for (i=1;i<=ctrAct;i++) {
				tmpid = CardGen.CardGenerator(CardGen.Action,r1,r2,0,ttc,lvl);
				if (tmpid==0) {
					tmpid = CardGen.CardGenerator(CardGen.Action,r1,0,0,ttc,lvl);
				}
				if (tmpid==0) {
					tmpid = CardGen.CardGenerator(CardGen.Action,r2,0,0,ttc,lvl);
				}
				if (tmpid>0) {
					tmpdck[crds] = tmpid;
					crds++;
				}
			}
		}
		
		// Major race 9 tops up toward 42 plus 0-8, including the both-9 case, which the
		// single-race branch skips because it needs r1 below 9. Each card is a 50/50 choice: dual
		// versus r1 when r2 is 9, otherwise r1 versus r2.
		if (r1==9 && r2<=9) { //major race is 9 (incl. ultimate)
			ctr = 42-crds + (int) Math.floor(Math.random()*9);
			if (ctr<4) ctr = 4;
			ctrEng = (int) Math.ceil((double)ctr*EngStructMod);
			if (ttc==0) { //balance
				ctrAct = (int) Math.floor(Math.random()*2) + 1;
				ctrStr = 0;
				ctrShp = ctr - ctrEng - ctrAct - ctrStr;
				for (i=0;i<=5;i++) {
					Shps[i] = (int) Math.round((double)ctrShp*balshp[i]);
				}
				Shps[2] = ctrShp - Shps[0] - Shps[1] - Shps[3] - Shps[4] - Shps[5];
			}
			if (ttc==1) { //shp
				ctrAct = (int) Math.floor(Math.random()*2) + 0;
				ctrStr = 0;
				ctrShp = ctr - ctrEng - ctrAct - ctrStr;
				for (i=0;i<=5;i++) {
					Shps[i] = (int) Math.round((double)ctrShp*shpshp[i]);
				}
				Shps[2] = ctrShp - Shps[0] - Shps[1] - Shps[3] - Shps[4] - Shps[5];
			}
			if (ttc==2) { //con
				ctrAct = (int) Math.floor(Math.random()*2) + 1;
				ctrStr = 0;
				ctrShp = ctr - ctrEng - ctrAct - ctrStr;
				for (i=0;i<=5;i++) {
					Shps[i] = (int) Math.round((double)ctrShp*conshp[i]);
				}
				Shps[1] = ctrShp - Shps[0] - Shps[2] - Shps[3] - Shps[4] - Shps[5];
			}
			if  (ttc==3) { //def
				ctrAct = (int) Math.floor(Math.random()*2) + 1;
				ctrStr = 0;
				ctrShp = ctr - ctrEng - ctrAct - ctrStr;
				for (i=0;i<=5;i++) {
					Shps[i] = (int) Math.round((double)ctrShp*defshp[i]);
				}
				Shps[2] = ctrShp - Shps[0] - Shps[1] - Shps[3] - Shps[4] - Shps[5];
			}
			//build the deck
			for (i=0;i<=5;i++) {
				for (j=1;j<=Shps[i];j++) {
					if (r2==9) {
						if (Math.random()<0.50) {
							tmpdck[crds] = CardGen.CardGenerator(CardGen.Ship,r1,r2,i,ttc,lvl);
						} else {
							tmpdck[crds] = CardGen.CardGenerator(CardGen.Ship,r1,0,i,ttc,lvl);
						}
					} else {
						if (Math.random()<0.50) {
							tmpdck[crds] = CardGen.CardGenerator(CardGen.Ship,r1,0,i,ttc,lvl);
						} else {
							tmpdck[crds] = CardGen.CardGenerator(CardGen.Ship,r2,0,i,ttc,lvl);
						}
					}
					crds++;
				}
			}
			for (i=0;i<ctrEng;i++) {
				if (r2==9) {
					if (Math.random()<0.50) {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.EngStruct,r1,r2,0,ttc,lvl);
					} else {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.EngStruct,r1,0,0,ttc,lvl);
					}
				} else {
					if (Math.random()<0.50) {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.EngStruct,r1,0,0,ttc,lvl);
					} else {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.EngStruct,r2,0,0,ttc,lvl);
					}
				}
				crds++;
			}
			for (i=0;i<ctrStr;i++) {
				if (r2==9) {
					if (Math.random()<0.50) {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.MscStruct,r1,r2,0,ttc,lvl);
					} else {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.MscStruct,r1,0,0,ttc,lvl);
					}
				} else {
					if (Math.random()<0.50) {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.MscStruct,r1,0,0,ttc,lvl);
					} else {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.MscStruct,r2,0,0,ttc,lvl);
					}
				}
				crds++;
			}
			for (i=0;i<ctrAct;i++) {
				if (r2==9) {
					if (Math.random()<0.50) {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.Action,r1,r2,0,ttc,lvl);
					} else {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.Action,r1,0,0,ttc,lvl);
					}
				} else {
					if (Math.random()<0.50) {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.Action,r1,0,0,ttc,lvl);
					} else {
						tmpdck[crds] = CardGen.CardGenerator(CardGen.Action,r2,0,0,ttc,lvl);
					}
				}
				crds++;
			}
		
			//add fixed extra cards on top of the generated ones
			if (r1==9 && r2==9) {
				// Two passes of five fixed ids add 1004 four times, 1104 and 2301 twice each, and
				// 3516 twice.
				for (i=0;i<2;i++) {
					tmpdck[crds] = 1004;
					tmpdck[crds+1] = 1004;
					tmpdck[crds+2] = 1104;
					tmpdck[crds+3] = 2301;
					tmpdck[crds+4] = 3516;
					crds = crds + 5;
				}
			}
		}
		
		
		//DUPLICATE CONTROL and MERGE into SINGLETONS
		int[] stacks = new int[60];
		//number of copies held by each stack
		int[] nums = new int[60];
		boolean found;
		
		for (i=0;i<60;i++) {
			stacks[i] = 0;
			nums[i] = 0;
		}
		
		// Groups the first 60 generated ids into stacks in order of first appearance, skipping
		// zeros, e.g. 1203,1203,3516 gives stacks 1203 and 3516 with counts 2 and 1.
		for (i=0;i<60;i++) { //look at each card in generated draw deck
			if (tmpdck[i]>0) {
				found = false;
				for (j=0;j<60;j++) {
					if (stacks[j]==tmpdck[i]) {
						found = true; //found a stack holding the same card
						nums[j]++;
						break;
					}
				}
				if (!found) { //no matching stack, create a new one
					for (j=0;j<60;j++) { //look for an empty slot to contain the new stack
						if (stacks[j]==0) {
							stacks[j] = tmpdck[i];
							nums[j] = 1;
							break;
						}
					}
				}
			}
		}
		
		
		
		boolean cont = true;
		int chkctr = 0;
		// Each copy past four in a stack is replaced by a new card of the same category. A
		// replacement can push another stack, possibly an earlier one, past four, so the whole
		// scan repeats, for at most 16 passes.
		while (cont && chkctr<16) {
			cont = false;
			chkctr++;
			
			for (i=0;i<60;i++) { //make sure no stack holds more than 4 copies of a card
				while (nums[i]>4) { //replace surplus copies one at a time
					cont = true; //set true that we continue checking
					tmpid = stacks[i]; //set an id to base size/merge type off of
					// The stack's CrdType picks the replacement category: below 400 ship, 410
					// engine structure, 411-599 other structure, 610 and up action. Ship types map
					// to a size index, some by coin flip, and unlisted ship types keep size 0.
					int typ = vrs.CardData[tmpid].CrdType; //set a type to use
					int siz = 0;
					if (typ<400) { //ships
						if (typ==10 || typ==210) { //armor
							if (Math.random()<0.50) {
								siz = 0;
							} else {
								siz = 1;
							}
						}
						if (typ==70 || typ==270) { //null
							if (Math.random()<0.50) {
								siz = 1;	
							} else {
								siz = 0;	
							}
						}
						if (typ==20 || typ==220) { //bridge
							siz = 2;
						}
						if (typ==80 || typ==90 || typ==280 || typ==290) { //core
							if (Math.random()<0.50) {
								siz = 3;
							} else {
								siz = 2;
							}
						}
						if (typ==30 || typ==230) { //engine
							siz = 4;
						}
						if (typ==40 || typ==50 || typ==60 || typ==240 || typ==250 || typ==260) { //weapon
							if (Math.random()<0.50) {
								siz = 5;
							} else {
								siz = 4;
							}
						}
						
					}
					// Surplus spectrum cores become an engine artifact of r1, or of r2 when r1 is
					// 9, or EngArtifacts itself when both are 9, with no retry.
					if (tmpid==SpectrumCore) {
						if (r1==9 && r2==9) {
							ctr = EngArtifacts;
						} else if (r1==9) {
							ctr = EngArtifacts+r2;
						} else {
							ctr = EngArtifacts+r1;
						}
					} else {
						ctr = tmpid; //dummy value to enter the retry loop
						// Generation repeats until the id differs from the surplus card. With both
						// races 9 each try uses two random races from 1-8 and loops until a
						// nonzero id, with structures generated in style 0.
						while (ctr==tmpid) { //replace duplicate
							if (r1==9 && r2==9) { //ultimate mode special
								int newid = 0;
								while (newid==0) {
									if (typ<400) {
										newid = CardGen.CardGenerator(CardGen.Ship, (int)(Math.floor(Math.random()*8)+1), (int)(Math.floor(Math.random()*8)+1), siz, ttc, lvl);
									}
									if (typ==410) {
										newid = CardGen.CardGenerator(CardGen.EngStruct, (int)(Math.floor(Math.random()*8)+1), (int)(Math.floor(Math.random()*8)+1), 0, 0, lvl);
									}
									if (typ>410 && typ<600) {
										newid = CardGen.CardGenerator(CardGen.MscStruct, (int)(Math.floor(Math.random()*8)+1), (int)(Math.floor(Math.random()*8)+1), 0, 0, lvl);
									}
									if (typ>=610) {
										newid = CardGen.CardGenerator(CardGen.Action, (int)(Math.floor(Math.random()*8)+1), (int)(Math.floor(Math.random()*8)+1), 0, ttc, lvl);
									}
								} //until found
								ctr = newid; //final
							} else { //not ultimate mode
								if (r1==9) { //major is 9
									if (typ<400) {
										ctr = CardGen.CardGenerator(CardGen.Ship,r2,0,siz,ttc,lvl);
									}
									if (typ==410) {
										ctr = CardGen.CardGenerator(CardGen.EngStruct,r2,0,0,ttc,lvl);
									}
									if (typ>410 && typ<600) {
										ctr = CardGen.CardGenerator(CardGen.MscStruct,r2,0,0,ttc,lvl);
									}
									if (typ>=610) {
										ctr = CardGen.CardGenerator(CardGen.Action,r2,0,0,ttc,lvl);
									}
								} else { //major <9 (minor doesn't matter)
									if (typ<400) {
										ctr = CardGen.CardGenerator(CardGen.Ship,r1,0,siz,ttc,lvl);
									}
									if (typ==410) {
										ctr = CardGen.CardGenerator(CardGen.EngStruct,r1,0,0,ttc,lvl);
									}
									if (typ>410 && typ<600) {
										ctr = CardGen.CardGenerator(CardGen.MscStruct,r1,0,0,ttc,lvl);
									}
									if (typ>=610) {
										ctr = CardGen.CardGenerator(CardGen.Action,r1,0,0,ttc,lvl);
									}
								}
							}
						}
					}
					
					// One copy moves from the surplus stack to the replacement's stack, or to a
					// new stack in the first empty slot.
					nums[i]--;
					//add the replacement to a matching stack if one exists
					found = false;
					for (j=0;j<60;j++) {
						if (stacks[j]==ctr) {
							found = true; //found a stack holding the same card
							nums[j]++; //add on to this current available stack
							break;
						}
					}
					if (!found) {
						for (j=0;j<60;j++) {
							if (stacks[j]==0) {
								stacks[j] = ctr;
								nums[j] = 1;
								break;
							}
						}
					}
				}
			}
		} //end while loop that keeps iterating for final refinement
		
		//build the new final deck array from the stacks, in order
		for (i=0;i<60;i++) {
			// TmpDeck is rebuilt from the stacks in order, so copies of a card sit next to each
			// other.
			vrs.TmpDeck[i] = 0;
		}
		ctr = 0;
		for (i=0;i<60;i++) { //deck slots
			if (stacks[i]>0) { //for a given stack...
				for (j=1;j<=nums[i];j++) { //...build nums[] # of copies of that stack onto the deck
					vrs.TmpDeck[ctr] = stacks[i];
					ctr++;
				}
			}
		}
		
		// Converts back to a 0-based race for BaseData, so race 9 becomes 8, the slot that starts
		// with energy 2.
		vrs.TmpBaseEng = r1-1; //set base eng to the major race
		
		//////////////////////
		//final check for largest possible deck
		ctr = 0;
		// Counts filled entries among the first 59 slots. Below 40 the shortfall is logged and 1
		// is returned, but TmpDeck has already been written either way.
		for (i=0;i<59;i++) {
			if (vrs.TmpDeck[i]>0)
				ctr++;
		}
		if (ctr<40) { //fewer than 40 cards left after merging
			Util.Trace("ERROR ","deck has "+ctr+" cards");
			err = 1;
		}
		return err;
		
	}

}
