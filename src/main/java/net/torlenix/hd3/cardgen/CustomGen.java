/*
 * Generates cards from a seeded stream. CCgen rolls a database card's attack and defense around
 * its values and may add passives, and BSTgen assembles a combat boost from weighted triggers,
 * restrictions and abilities and encodes it as an ability string. Both draw through Seed, GenRnd
 * and Pick, so the number and order of draws decide the result, and any draw added or moved
 * changes every later outcome for a seed. GAabilvalGen fills values for whatever is in GAabils,
 * and BoostTriggerCalc turns an ability string's strength into its trigger count.
 */
package net.torlenix.hd3.cardgen;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Bsts;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Cproc;
import net.torlenix.hd3.render.Bst;

/**
 * Generated cards: CCgen builds a variant of a database card for the generated card sets, BSTgen
 * builds a combat boost. Both leave their result in ccgCard and draw only from the seeded stream
 * below, so the same seed gives the same card. All state is static.
 */
public class CustomGen {

	/**
	 * Result of the last CCgen or BSTgen call; each call replaces it with a new Card rather than
	 * changing the old one.
	 */
	public static Card ccgCard = new Card();
	/**
	 * Races of the deck being generated (1..9, 9 = all races, -1 = none), set by
	 * Cini.SetCustomRaces before the deck's cards go through CCgen.
	 */
	public static int R1 = -1, R2 = -1;
	/**
	 * Global aura ability ids (1..37) and the values GAabilvalGen gives them, index for index.
	 */
	public static int[] GAabils = new int[0];
	/**
	 * Same length as GAabils, as GAabilvalGen allocates it.
	 */
	public static int[] GAabvals = new int[0];

	/**
	 * A block of 100 draws: rndID is the next one to use, and LastSeed is the generator state
	 * after the block, from which the next block continues.
	 */
	private static double[] rnd = new double[100];
	private static int rndID = 0;
	private static long LastSeed = 1;

	// boost triggers BSTgen picks from, and their weights
	private static final int[] Trigs = {0,1,2,4,5,64,65,66,69,200,201,202,203,204};
	/**
	 * Trigs, TrigWs and TrigUses line up by index, so they have to keep the same length; the
	 * weights add up to 85.
	 */
	private static final int[] TrigWs = {16,8,8,14,8,6,3,3,3,4,3,3,2,4};
	// default trigger counts per trigger, before the effect strength is applied
	private static final int[] TrigUses = {4,3,3,5,5,3,3,3,4,3,3,2,2,3};
	// turn start conditions (see Proc.GlobalAuraCheck)
	private static final int[] TurnConds = {41,42,44,45,47,48,50,51,52,60,61,62,63,64,65,66,67,68,72,73,74,75,76,77,80,81,82,83,84,85,90,91,92,93,94,95,96,97};
	// roles of each global aura ability (index = ability id), as in BstFnc.GenAbil: the first
	// list two times in three, else the second
	private static final int[] RoleA = {0,5,5,0,2,1,1,5,2,5,5,5,5,4,7,0,0,7,3,3,6,0,4,5,1,0,3,0,3,7,5,2,0,0,5,2,5,0};
	/**
	 * RoleA and RoleB have 38 entries, one per ability id 0..37, matching the size of AbilWeights'
	 * table.
	 */
	private static final int[] RoleB = {0,0,2,5,1,1,1,2,2,3,5,5,3,3,7,0,0,7,3,6,6,0,4,5,2,0,6,0,3,7,5,1,0,5,5,1,3,0};
	// action subtypes whose art fits each role; role 7 (spawn) takes ship art
	private static final int[] RoleArt = {61,66,66,62,63,64,65,0};
	/**
	 * Read by ability 29 at index level mod 9.
	 */
	private static final int[] Spawners = {28,426,826,1228,1624,2030,2429,2826,3218};

	/**
	 * Park–Miller generator (multiply by 16807 modulo 2^31-1), the same stream BstFnc and MrcBss
	 * use.
	 */
	private static void InitRnds(long seed) {
		// The seed is stepped once before the first value, so rnd[0] is two multiplications away
		// from it; each value is state/(2^31-1), above 0 and below 1 as long as the state never
		// becomes 0.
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
		// After the 100th draw the next block is built from LastSeed, so the stream carries on
		// rather than repeating the block.
		if(rndID >= 100) {
			rndID = 0;
			InitRnds(LastSeed);
		}
		return(rndVal);
	}

	private static void Seed(int seed) {
		// A seed of 0 would keep the generator at 0, so below 1 means a random seed.
		if(seed < 1) seed = (int)Math.floor(Math.random()*90000)+10000;
		// rndID goes back to 0, so every seeded run starts at the first value of its block.
		rndID = 0;
		InitRnds(seed);
	}

	private static int Pick(int n) {
		// Returns 0..n-1; an n of 1 always gives 0.
		return (int)Math.floor(GenRnd()*n);
	}

	public static void Init() {
		// token prices of the three boost sizes on the boosts screen (max score 40, 80, 120)
		Bst.BstCosts[0] = Msc.RndEncr(50);
		Bst.BstCosts[1] = Msc.RndEncr(100);
		Bst.BstCosts[2] = Msc.RndEncr(150);
		ccgCard = new Card();
		R1 = -1;
		R2 = -1;
	}

	/**
	 * Variant of CardData[cardId] for a deck of the given level (1..150): ships and structures get
	 * their stats rolled around the data values, rising with the level, and may gain passives
	 * ("procs") that grow more likely and stronger with the level. Mode 0 is the generated card
	 * set, mode 1 the same with a second proc chance, mode 2 (unpredictable) rolls the stats
	 * wider. Racial passives point at races other than the deck's R1/R2. Seed -1 is random.
	 */
	public static void CCgen(int mode, int cardId, int level, int seed) {
		Seed(seed);
		ccgCard = new Card();
		// Ids outside 1..3599 and empty database slots leave an empty Card.
		if(cardId <= 0 || cardId >= 3600) return;
		ccgCard.CopyFromCard(vrs.CardData[cardId]);
		if(ccgCard.CardID <= 0) return;
		if(level < 1) level = 1;
		if(level > 150) level = 150;
		// Example: level 75 gives q 0.5, so the level factor 0.85+0.3q is 1.0 before the random
		// spread.
		double q = level/150.0;
		double spread = 0.15;
		if(mode == 2) spread = 0.3;
		int att = Msc.RndDecr(ccgCard.Attack);
		int def = Msc.RndDecr(ccgCard.Defense);
		if(ccgCard.CrdType == 1) {
			// Only type 1 rolls attack, by the level factor times a value in [1-spread, 1+spread).
			// Example: attack 10, level 150, mode 0 and a draw of 0.5 give 10 x 1.15 x 1.0 = 11.5,
			// rounded to 12.
			att = (int)Math.round(att*(0.85+0.3*q)*(1.0-spread+2*spread*GenRnd()));
			ccgCard.Attack = Msc.RndEncr(att);
		}
		if(ccgCard.CrdType == 1 || ccgCard.CrdType == 2) {
			// Types 1 and 2 roll defense, floored at 1; a type 2 card skips the attack draw, so
			// its defense uses the first draw.
			def = (int)Math.round(def*(0.85+0.3*q)*(1.0-spread+2*spread*GenRnd()));
			if(def < 1) def = 1;
			ccgCard.Defense = Msc.RndEncr(def);
		}
		// The proc chance runs from about 0.10 at level 1 to 0.6 at level 150; only mode 1 gets
		// the second roll.
		double chance = 0.1+0.5*q;
		int procs = 0;
		if(GenRnd() < chance) ++procs;
		if(mode == 1 && GenRnd() < chance) ++procs;
		// att is the rolled attack for type 1 and the unrolled data value otherwise.
		for(int p=0;p<procs;++p) AddProc(att, q);
	}

	private static void AddProc(int att, double q) {
		int[] ids;
		// Only types 1 and 2 can gain a proc; type 1 cards with attack above 0 choose from the
		// wider list.
		if(ccgCard.CrdType == 1) {
			if(att > 0) ids = new int[]{0,1,2,3,8,9,14,18,21,22};
			else ids = new int[]{1,2,3,18,21};
		} else if(ccgCard.CrdType == 2) {
			ids = new int[]{3,18};
		} else {
			return;
		}
		int id = ids[Pick(ids.length)];
		// An ability the card already has is not added again and nothing replaces it, so that
		// proc's draws are spent for nothing.
		if(ccgCard.HasAbilID(id) >= 0) return;
		// Example: q 1 gives 1 + Pick(4), so 1..4, and id 3 tops out at 3; at level 1 both are 1.
		int val = 1+Pick((int)Math.floor(1+3*q));
		if(id == 3) val = 1+Pick((int)Math.floor(1+2*q));
		if(id == 0 || id == 8 || id == 14 || id == 18) val = 0;
		if(id == 21 || id == 22) {
			// race index 0..8 in the tens, amount in the ones
			int race = Pick(9);
			// Steps past the deck's races (R1 and R2 count from 1) at most 9 times, and not at all
			// when R1 is 9. Example: R1 3, R2 4 and a pick of 2 move to 3, then to 4.
			for(int i=0;i<9 && (race == R1-1 || race == R2-1) && R1 != 9;++i) race = (race+1)%9;
			// Example: race 4 and amount 2 give 42.
			val = race*10+val;
		}
		ccgCard.AbilModif(false, id, val, -1, -1);
	}

	/**
	 * Builds a combat boost in ccgCard and returns its role (0-7, Bsts.SetName). The ability string
	 * has the 2799 layout: "HL", trigger, three restrictions, three ability id/value pairs and the
	 * trigger count, two characters each. Its race is Bst.CreateSelectedRace (9 = random); mode 4
	 * is the player's boost, the only kind the game asks for.
	 */
	public static int BSTgen(int mode, int seed) {
		// Seeding once here makes the race, trigger, restrictions, abilities, values, role and art
		// all follow from the seed.
		Seed(seed);
		int race = Bst.CreateSelectedRace;
		if(race < 0 || race > 8) race = Pick(9);
		int tot = 0;
		for(int w : TrigWs) tot += w;
		// Weighted pick: t loses weight after weight until it falls inside one. Example: t 30
		// passes 16 and 8, leaving 6, which is below 8, so the pick is Trigs[2], trigger 2.
		int t = Pick(tot);
		int ti = 0;
		while(t >= TrigWs[ti]) { t -= TrigWs[ti]; ++ti; }
		int trigger = Trigs[ti];
		int[] res = {0,0,0};
		if(trigger == 0 || trigger == 1 || trigger == 2 || trigger == 5) {
			// res[0] limits the boost to its own race (counted from 1) 45 % of the time; res[1]
			// adds a second restriction, for triggers 0, 1 and 2 only.
			if(GenRnd() < 0.45) res[0] = race+1;
			if(trigger != 5 && GenRnd() < 0.25) {
				if(trigger == 0) res[1] = 10+Pick(9);
				if(trigger == 1) res[1] = 20+Pick(5);
				if(trigger == 2) res[1] = 30+Pick(8);
			}
		}
		if(trigger == 4 && GenRnd() < 0.35) res[0] = TurnConds[Pick(TurnConds.length)];
		int n = 1;
		double r = GenRnd();
		// One ability 65 % of the time, two 28 % and three 7 %; the count minus 1 becomes the
		// rarity.
		if(r > 0.65) n = 2;
		if(r > 0.93) n = 3;
		int[] ws = AbilWeights(trigger);
		int[] abils = new int[3];
		for(int i=0;i<n;++i) {
			tot = 0;
			// Weights of abilities already chosen are left out, so none repeats; unfilled slots
			// stay 0, which Has never matches, since weighted ids start at 1.
			for(int a=1;a<ws.length;++a) if(!Has(abils, a)) tot += ws[a];
			// With no weight left, the remaining slots stay 0 and are encoded as empty pairs.
			if(tot == 0) break;
			int p = Pick(tot);
			for(int a=1;a<ws.length;++a) {
				if(Has(abils, a)) continue;
				if(p < ws[a]) { abils[i] = a; break; }
				p -= ws[a];
			}
		}
		GAabils = abils;
		// The values use a level of 20..120, drawn after the ability picks and before the role
		// draw.
		GAabilvalGen(Pick(101)+20);
		int role = RoleA[abils[0]];
		// The role comes from the first ability: RoleA when the draw is below 0.67, else RoleB.
		if(GenRnd() >= 0.67) role = RoleB[abils[0]];
		String str = "HL" + Msc.FixEncrLen(trigger,2);
		for(int i=0;i<3;++i) str += Msc.FixEncrLen(res[i],2);
		// An empty slot writes value 0, whatever GAabvals holds for it.
		for(int i=0;i<3;++i) str += Msc.FixEncrLen(abils[i],2) + Msc.FixEncrLen(abils[i] > 0 ? GAabvals[i] : 0,2);
		ccgCard = new Card();
		// The string is parsed once with a count of 00 so that BoostTriggerCalc can read AbilStr,
		// then again with the real count.
		ccgCard.CardAbilString(str + "00", 0);
		int uses = BoostTriggerCalc(ccgCard.AbilStr);
		ccgCard.CardAbilString(str + Msc.FixEncrLen(uses,2), 0);
		ccgCard.ProcAbilString();
		ccgCard.CardID = 1;
		ccgCard.CrdType = 3;
		ccgCard.SubType = 682;
		ccgCard.SubName = Cproc.SubName(682);
		ccgCard.MajRace = race+1;
		ccgCard.MinRace = 0;
		ccgCard.TargetMode = 0;
		ccgCard.Eng1Cost = Msc.RndEncr(0);
		ccgCard.Eng2Cost = Msc.RndEncr(0);
		ccgCard.Attack = Msc.RndEncr(0);
		ccgCard.Defense = Msc.RndEncr(0);
		ccgCard.Rarity = n-1;
		// BoostSprite draws from the same stream, so the art depends on the seed too.
		ccgCard.Sprite = BoostSprite(race, role);
		ccgCard.Hue = 0;
		ccgCard.Hflip = true;
		ccgCard.CrdScore = 0;
		ccgCard.Story = false;
		// named is local, so only what SetName does to ccgCard or to other shared state outlasts
		// this call.
		Bsts named = new Bsts();
		named.CrdObj = ccgCard;
		named.SetName(role);
		return role;
	}

	private static boolean Has(int[] abils, int a) {
		for(int b : abils) if(b == a) return true;
		return false;
	}

	/**
	 * Weight of each ability id for a trigger, the tables BstFnc.GenAbil rerolls an effect with.
	 */
	private static int[] AbilWeights(int trigger) {
		// A trigger with no list leaves the table all zero, and BSTgen then picks no ability.
		int[] p = {};
		if(trigger == 0) p = new int[]{1,4, 2,12, 3,4, 4,16, 5,6, 6,20, 7,8, 8,4, 10,6, 11,10, 12,8, 13,2, 17,2, 18,1, 20,4, 22,5, 25,1, 26,1, 27,1, 28,1, 32,2};
		if(trigger == 1) p = new int[]{3,4, 4,20, 5,6, 6,16, 8,6, 9,8, 12,8, 13,2, 17,1, 18,1, 20,4, 22,5, 25,1, 26,1, 27,1, 28,1, 32,2};
		if(trigger == 2 || trigger == 5) p = new int[]{3,6, 4,16, 5,4, 6,16, 8,6, 12,10, 13,2, 17,1, 18,1, 20,4, 22,5, 25,1, 26,1, 27,1, 28,1, 32,2};
		if(trigger == 4) p = new int[]{3,1, 4,4, 5,2, 6,12, 8,3, 12,10, 13,1, 17,1, 18,1, 20,4, 22,5, 25,1, 27,1, 28,1, 32,1};
		if(trigger == 64) p = new int[]{14,10, 15,40, 16,4, 19,8, 21,1, 23,4, 31,1};
		if(trigger == 65) p = new int[]{14,10, 15,40, 16,4, 19,8, 21,1, 31,1};
		if(trigger == 66 || trigger == 69 || trigger == 204) p = new int[]{14,5, 15,20, 16,2, 19,4, 31,1};
		if(trigger == 200 || trigger == 201) p = new int[]{3,6, 4,16, 5,4, 6,16, 8,6, 12,10, 13,2, 17,1, 18,1, 20,4, 22,5, 24,1, 25,1, 26,1, 27,1, 29,1, 32,2};
		if(trigger == 202) p = new int[]{3,6, 4,16, 5,4, 6,16, 8,6, 9,3, 12,10, 13,2, 17,1, 18,1, 20,4, 22,5, 25,1, 26,1, 27,1, 28,1, 29,1, 32,2};
		if(trigger == 203) p = new int[]{3,6, 4,16, 5,4, 6,16, 8,6, 12,10, 13,2, 20,4, 22,5, 25,1, 26,1, 27,1, 28,1, 29,1, 32,2};
		int[] ws = new int[38];
		// Pairs of id and weight: {14,10, 15,40} gives ws[14] 10 and ws[15] 40, and ids not listed
		// weigh 0.
		for(int i=0;i+1<p.length;i+=2) ws[p[i]] = p[i+1];
		return ws;
	}

	/**
	 * Art for a boost: an action of the boost's race whose subtype fits the role, a ship for the
	 * spawn role, else any card of the race, else any card.
	 */
	private static int BoostSprite(int race, int role) {
		// Example: role 1 wants RoleArt 66, so subtypes 660..669 among indexes race*400+300..399.
		int want = RoleArt[role];
		int i;
		for(int ctr=0;ctr<60;++ctr) {
			// With want 0 (role 7) the search takes any card at indexes race*400+1..199.
			if(want == 0) i = race*400+1+Pick(199);
			else i = race*400+300+Pick(100);
			if(vrs.CardData[i].CardID > 0 && (want == 0 || vrs.CardData[i].SubType/10 == want)) return vrs.CardData[i].Sprite;
		}
		// After 60 misses the race's 400 slots are scanned from a random start, wrapping round, so
		// a race with any card always returns one.
		int start = Pick(400);
		for(int k=0;k<400;++k) {
			i = race*400+(start+k)%400;
			if(vrs.CardData[i].CardID > 0) return vrs.CardData[i].Sprite;
		}
		// Last resort: the first card in the whole table, or 0 if the table has none.
		for(i=0;i<3600;++i) if(vrs.CardData[i].CardID > 0) return vrs.CardData[i].Sprite;
		return 0;
	}

	/**
	 * Default trigger count (1..63) of a boost ability string (AbilStr, 2799 layout): the trigger's
	 * base count, fewer for stronger effects. Strength is read from BoostScore_V2 at a count of
	 * 20, so effects that few cards can trigger count as weaker and get more uses.
	 */
	public static int BoostTriggerCalc(String abStr) {
		// The trigger is read from characters 2 and 3, just after "HL"; a trigger not in Trigs
		// gets base 3.
		int trigger = Msc.RndDecr(abStr.substring(2,4));
		int base = 3;
		for(int i=0;i<Trigs.length;++i) if(Trigs[i] == trigger) base = TrigUses[i];
		double pow = BstFnc.BoostScore_V2(abStr.substring(0,22) + Msc.RndEncr(0) + Msc.RndEncr(20))/30.0;
		int uses = base;
		// Example: base 4 and pow 2 give 4 x sqrt(4) = 8 uses; pow 8 leaves the base, and pow 0 or
		// less keeps it too.
		if(pow > 0) uses = (int)Math.round(base*Math.sqrt(8.0/pow));
		if(uses < 1) uses = 1;
		if(uses > 63) uses = 63;
		return uses;
	}

	/**
	 * Values for the global aura abilities in GAabils at a level (20..120 for boosts), into
	 * GAabvals. Depends only on ability and level, so BstFnc's seeded rerolls repeat. Packed values
	 * follow GlobAura: tens and ones digits, slots 0..6, card ids for 29.
	 */
	public static void GAabilvalGen(int level) {
		int l = level;
		// Levels below 1 count as 1.
		if(l < 1) l = 1;
		GAabvals = new int[GAabils.length];
		for(int i=0;i<GAabils.length;++i) {
			int v = 0;
			switch(GAabils[i]) {
				// Tens and ones, each capped at 9. Example: level 120 gives 4 and 5, so 45.
				case 1: v = Math.min(9,1+l/40)*10 + Math.min(9,1+l/30); break;
				case 2: v = Math.min(9,1+l/60)*10 + Math.min(9,1+l/40); break;
				case 3: v = 1+l/30; break;
				case 4: v = 2+l/15; break;
				case 5: v = 1+l/25; break;
				case 6: v = 3+l/10; break;
				case 7: v = Math.min(9,1+l/30)*10 + Math.min(9,1+l/25); break;
				case 8: v = 1+l/40; break;
				case 9: v = 1+l/60; break;
				case 10: {
					int[] evs = {151,140,100,152,130,112};
					// The index comes from the level band and its parity: level 85 gives
					// min(2,2)*2 + 1 = 5, so 112.
					v = evs[Math.min(2,l/40)*2 + l%2];
					break;
				}
				case 11: {
					int[] psv = {12,22,32,61,160,23};
					v = psv[Math.min(2,l/45)*2 + l%2];
					break;
				}
				case 12: v = 1+l/60; break;
				case 15: v = 1+l/20; break;
				case 18: v = 1; break;
				case 19: v = l >= 70 ? 0 : 1; break;
				case 20: v = l%3; break;
				// Example: level 100 gives 3 tens and 100 mod 9 = 1, so 31.
				case 22: v = (1+l/50)*10 + l%9; break;
				case 23: v = Math.max(1,5-l/30)*10 + Math.max(1,4-l/40); break;
				case 24: v = 2+l/12; break;
				case 25: v = 1+l/25; break;
				case 26: v = l >= 90 ? 2 : 1; break;
				case 27: v = 1+l/50; break;
				case 29: v = Spawners[l%9]; break;
				case 30: v = Math.min(9,1+l/40)*10 + l%7; break;
				case 31: v = 2+l/15; break;
				case 32: v = 1+l/20; break;
				case 33: v = (l >= 80 ? 2 : 1)*10 + l%7; break;
				case 34: v = l%7; break;
				case 35: v = Math.min(9,1+l/50)*10 + 2+l%3; break;
				case 36: v = Math.min(9,1+l/60)*10 + l%7; break;
				case 37: v = l >= 100 ? 2 : 1; break;
				// Ids with no case, such as 13, 14, 16 and 17, get 0.
				default: v = 0; break;
			}
			GAabvals[i] = v;
		}
	}
}
