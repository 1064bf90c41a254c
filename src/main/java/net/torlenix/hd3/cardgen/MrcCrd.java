/*
 * Generates, builds and stores mercenary cards. MercGen reseeds a private Park–Miller generator,
 * draws a ship through PickMerc and a weighted upgrade with its value, and returns them encoded;
 * MercDataToCard turns such a triple into mercCard; GenMercData packs the screen's Mrc slots into
 * the player's list. The generator state (rnd, rndID, LastSeed) is shared by all draws, so MercGen
 * restarts it on each call and results depend on the order of draws. InitData must run before the
 * upgrade names or tier prices are read.
 */
package net.torlenix.hd3.cardgen;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.render.Mrc;
import net.torlenix.hd3.render.Pop;

/**
 * Mercenary cards: a MercData ship plus one random upgrade. A mercenary is kept as three numbers,
 * card id, upgrade (index into Aff_names) and upgrade value; MercGen hands them out as three
 * two-character RndEncr fields, the player's list (Plr.MercCards_PUB) holds them as FixEncr.
 */
public class MrcCrd {

	/**
	 * Replaced by a new Card on each MercDataToCard call, and left blank when the id has no source
	 * card.
	 */
	public static Card mercCard = new Card();
	public static String[] Aff_names = new String[0];

	/**
	 * 100 precomputed draws in [0, 1); GenRnd reads them in order and refills from LastSeed when
	 * all are used.
	 */
	private static double[] rnd = new double[100];
	private static int rndID = 0;
	private static long LastSeed = 1;

	// upgrades: 0 attack, 1 defense, then passives by ability id, and last the energy cost
	private static final int[] AffAbils = {-1,-1,1,2,3,0,9,18,14,6,8,-1};
	/**
	 * Odds out of 19 before MercGen zeroes the upgrades a ship can't take: attack and defense are
	 * three times as likely as a weight-1 upgrade.
	 */
	private static final int[] AffWeights = {3,3,2,2,2,1,1,1,1,1,1,1};
	// token prices of the modify popup by rarity: changing the upgrade, and the refund on dismissal
	private static final int[] RerollCosts = {20,30,45,60};
	/**
	 * Indexed by rarity 0 to 3, which PrepModify clamps to.
	 */
	private static final int[] DismissRefunds = {15,25,35,50};

	private static void InitRnds(long seed) {
		// Lehmer step, multiplier 16807 modulo 2^31-1, in long arithmetic so tmp*16807 cannot
		// overflow; the seed itself is stepped once before the first stored draw.
		long tmp = ((seed*16807)%2147483647);
		for(int i=0;i<100;++i) {
			tmp = (((tmp*16807)%2147483647));
			rnd[i] = (double)tmp/2147483647;
		}
		LastSeed = tmp;
	}

	private static double GenRnd() {
		double rndVal = rnd[rndID];
		++rndID;
		if(rndID >= 100) {
			rndID = 0;
			InitRnds(LastSeed);
		}
		return(rndVal);
	}

	public static void InitData() {
		// The index order must match AffAbils, AffWeights and the aff cases in MercGen and
		// MercDataToCard.
		Aff_names = new String[]{"+attack","+defense","+resist","+retaliate","+shield","+fast","+siege","+unwavering","+overpower","+restore","+unblockable","-cost"};
		// hire prices of the three tiers, as the mercenaries screen labels them
		Mrc.MrcCosts[0] = Msc.RndEncr(60);
		Mrc.MrcCosts[1] = Msc.RndEncr(90);
		Mrc.MrcCosts[2] = Msc.RndEncr(120);
	}

	/**
	 * The card a mercenary id stands for: its MercData entry, or the database card for ships that
	 * have none.
	 */
	private static Card Source(int id) {
		// Ids outside 1 to 3599 give null, so an empty slot (id 0) has no card.
		if(id <= 0 || id >= 3600) return null;
		if(vrs.MercData[id].CardID > 0) return vrs.MercData[id];
		if(vrs.CardData[id].CardID > 0) return vrs.CardData[id];
		return null;
	}

	/**
	 * A mercenary as id, upgrade and value (two RndEncr characters each). With cardId below 0 a
	 * MercData ship (offsets 1..199) of the race (0..8, else any) is picked, of rarity `rarity`
	 * half of the time and of a lower one otherwise (the screen's tiers are maximum rarities);
	 * with a card id that card gets a new upgrade. A seed of 0 or more gives the same result each
	 * time.
	 */
	public static String MercGen(int cardId, int rarity, int race, int seed) {
		// Restarting the buffer and reseeding makes every draw depend on the seed alone.
		rndID = 0;
		// 0 becomes 1; a negative seed is replaced by a random one in 10000 to 99999.
		if(seed < 1) seed = seed == 0 ? 1 : (int)Math.floor(Math.random()*90000)+10000;
		InitRnds(seed);
		int id = cardId;
		if(id < 0) {
			int rar = rarity;
			if(rar < 0) rar = 0;
			// For rarity 2, a first draw of 0.5 or more sets rar to floor(draw*2), 0 or 1.
			if(rar > 0 && GenRnd() >= 0.5) rar = (int)Math.floor(GenRnd()*rar);
			id = PickMerc(race, rar, false);
			// When no ship matches, the search widens to at most the requested rarity, then to any
			// race at most rarity 3; 0 remains if even that finds none.
			if(id == 0) id = PickMerc(race, rarity, true);
			if(id == 0) id = PickMerc(-1, 3, true);
		}
		int aff = 0, val = 0;
		Card src = Source(id);
		if(src != null) {
			int att = Msc.RndDecr(src.Attack);
			int def = Msc.RndDecr(src.Defense);
			int[] ws = new int[AffWeights.length];
			int tot = 0;
			for(int a=0;a<ws.length;++a) {
				ws[a] = AffWeights[a];
				// Upgrades the ship already has get weight 0, as do indices 0, 5, 6, 8 and 10 for
				// a ship with 0 attack, and -cost for total cost below 2.
				if(AffAbils[a] >= 0 && src.HasAbilID(AffAbils[a]) >= 0) ws[a] = 0;
				if(att == 0 && (a == 0 || a == 5 || a == 6 || a == 8 || a == 10)) ws[a] = 0;
				if(a == 11 && Msc.RndDecr(src.Eng1Cost)+Msc.RndDecr(src.Eng2Cost) < 2) ws[a] = 0;
				tot += ws[a];
			}
			// p is walked down the weights: weights 3, 3, 2 and p = 4 pass attack (p becomes 1)
			// and stop at defense. The loop ends at the last index at latest, so all-zero weights
			// give 11.
			int p = (int)Math.floor(GenRnd()*tot);
			for(aff=0;aff<ws.length-1;++aff) {
				if(p < ws[aff]) break;
				p -= ws[aff];
			}
			double g = GenRnd();
			int rar = src.Rarity;
			switch(aff) {
				// 10 to 30% of the stat, rounded, at least 1: attack 12 with g = 0.5 gives
				// round(2.4) = 2.
				case 0: val = Math.max(1, (int)Math.round(att*(0.1+0.2*g))); break;
				case 1: val = Math.max(1, (int)Math.round(def*(0.1+0.2*g))); break;
				// Rarity 3 with g = 0.7 gives 1+1+1 = 3 here.
				case 2: case 4: val = 1+(int)Math.floor(g*2)+rar/2; break;
				case 3: case 6: val = 1+(int)Math.floor(g*3)+rar/2; break;
				case 9: case 11: val = 1; break;
				default: val = 0; break;
			}
		}
		// Six characters in all; an id with no source card keeps upgrade 0 and value 0.
		return Msc.RndEncrLen(id,2) + Msc.RndEncrLen(aff,2) + Msc.RndEncrLen(val,2);
	}

	/**
	 * Random MercData ship of a race (0..8, else all races) with exactly that rarity, or at most
	 * that rarity when orLower is set; 0 if there is none.
	 */
	private static int PickMerc(int race, int rarity, boolean orLower) {
		// The first pass counts matches; the second draws pick in 0 to count-1 and returns that
		// match: 5 matches and a draw of 0.5 return the third.
		int ctr = 0;
		for(int pass=0;pass<2;++pass) {
			int pick = pass == 0 ? 0 : (int)Math.floor(GenRnd()*ctr);
			int n = 0;
			for(int r=0;r<9;++r) {
				// A race outside 0 to 8 scans all nine blocks.
				if(race >= 0 && race <= 8 && r != race) continue;
				for(int i=r*400+1;i<r*400+200;++i) {
					Card c = vrs.MercData[i];
					if(c.CardID > 0 && c.CrdType == 1 && (c.Rarity == rarity || (orLower && c.Rarity < rarity))) {
						if(pass == 1 && n == pick) return i;
						++n;
					}
				}
			}
			ctr = n;
			// No draw is spent when nothing matches.
			if(ctr == 0) return 0;
		}
		return 0;
	}

	/**
	 * Puts the mercenary into mercCard: the ship with its upgrade applied, flagged Mercenary.
	 */
	public static void MercDataToCard(int id, int aff, int val) {
		mercCard = new Card();
		Card src = Source(id);
		if(src == null) return;
		mercCard.CopyFromCard(src);
		mercCard.Mercenary = true;
		mercCard.Hflip = true;
		if(aff == 0) mercCard.Attack = Msc.RndEncr(Msc.RndDecr(mercCard.Attack)+val);
		if(aff == 1) mercCard.Defense = Msc.RndEncr(Msc.RndDecr(mercCard.Defense)+val);
		if(aff >= 2 && aff < AffAbils.length && AffAbils[aff] >= 0) {
			int old = mercCard.HasAbilID(AffAbils[aff]);
			// An ability already present with a value above 0 gets val added; otherwise it is set
			// to val.
			mercCard.AbilModif(false, AffAbils[aff], old > 0 ? old+val : val, -1, -1);
		}
		if(aff == 11) {
			int c1 = Msc.RndDecr(mercCard.Eng1Cost);
			int c2 = Msc.RndDecr(mercCard.Eng2Cost);
			// The reduction comes from the first cost when it covers val, else from the second,
			// never below 0: costs 0 and 3 with val 1 become 0 and 2.
			if(c1 >= val) c1 -= val; else c2 = Math.max(0, c2-val);
			mercCard.Eng1Cost = Msc.RndEncr(c1);
			mercCard.Eng2Cost = Msc.RndEncr(c2);
		}
	}

	/**
	 * Prices of the modify popup for the mercenary in slot Pop.SrcID: ModifyCosts[0] changes its
	 * upgrade, ModifyCosts[1] is refunded when it is dismissed; both by the card's rarity.
	 */
	public static void PrepModify() {
		int rar = 0;
		Card src = Source(Msc.RndDecr(Mrc.MercIDs[Pop.SrcID]));
		// An empty or unknown slot is priced as rarity 0.
		if(src != null) rar = Math.max(0, Math.min(3, src.Rarity));
		Mrc.ModifyCosts[0] = Msc.RndEncr(RerollCosts[rar]);
		Mrc.ModifyCosts[1] = Msc.RndEncr(DismissRefunds[rar]);
	}

	/**
	 * Writes the screen's mercenary slots back as the player's list, closing the gaps left by
	 * dismissed ones (the selection follows its card). With save set the list goes into the save
	 * through Plr.SaveMercCards; Plr.MercCards_PUB is rebuilt either way.
	 */
	public static void GenMercData(boolean save) {
		String dat = "";
		int slt = 0;
		int sel = -1;
		for(int i=0;i<Plr.MaxMrcCtr;++i) {
			int id = Msc.RndDecr(Mrc.MercIDs[i]);
			if(id > 0) {
				// Two FixEncr characters per field, six per mercenary, in slot order.
				dat += Msc.FixEncrLen(id,2) + Msc.FixEncrLen(Msc.RndDecr(Mrc.MercAffs[i]),2) + Msc.FixEncrLen(Msc.RndDecr(Mrc.MercVals[i]),2);
				// The selection moves to the packed index; a selection on an empty slot becomes
				// -1.
				if(Mrc.SelectedMerc == i) sel = slt;
				// Moves the mercenary down to the first free slot and empties its old one; both
				// pre-render flags are cleared.
				if(slt != i) {
					Mrc.MercIDs[slt] = Mrc.MercIDs[i];
					Mrc.MercAffs[slt] = Mrc.MercAffs[i];
					Mrc.MercVals[slt] = Mrc.MercVals[i];
					Mrc.MercIDs[i] = Msc.RndEncr(0);
					Mrc.MercAffs[i] = Msc.RndEncr(0);
					Mrc.MercVals[i] = Msc.RndEncr(0);
					Mrc.MercPre[slt] = false;
					Mrc.MercPre[i] = false;
				}
				++slt;
			}
		}
		Mrc.SelectedMerc = sel;
		if(save) {
			Plr.SaveMercCards(dat);
			Plr.GenMercCards();
		} else {
			Plr.MercCards_PUB = dat;
		}
	}
}
