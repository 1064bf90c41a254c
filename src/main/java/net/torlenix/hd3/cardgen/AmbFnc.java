package net.torlenix.hd3.cardgen;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.vrs;

public class AmbFnc {
	
	
	
	
	// these arrays are used to store the ambush wave ships and the drop
	public static String[] ShipIDs 		= new String[7];
	public static String DropID 		= "";
	public static String DropAff		= "";
	public static String DropVal 		= "";
	
	
	
	
	
	
	// these are needed for internal chaos generators
	private static double[] rnd 		= new double[100];		// from a bunch of generated random numbers, we'll pick one for our rng. did it this way that it always goes the same route whenever the maingame is restarted
	private static int rndID 			= 0;
	private static long LastSeed 		= 1;
	
	
	
	
	// typ | race | lvl | rnd-Seed (10000-99999) | eventDrop ( boolean )
	public static void GenAmbDrop(int type,int race,int lvl,int seed,boolean event) {
		// Resetting the index and reseeding makes the drop depend only on the arguments, so the
		// same seed always yields the same card.
		rndID = 0;
		int rndid = 0;
		// A negative seed means a fresh random one. floor(random * 90000) + 10000 gives
		// 10000..99999.
		if(seed < 0) { seed = (int)Math.floor(Math.random() * 90000) + 10000; }
		InitRnds( seed );
		
		// first of all we want to find out what this is , we're either after a card drop or a ship drop
		int crdType = 0;
		// Only type 1 restricts the card type. Every other type accepts any CrdType.
		if(type == 1) { crdType = 1; }
		
		// now lets determine the rarity drop chance at this level. higher levels increase the chance
		int rar = 0;		// 0common,1uncommon,2elite
		double rndRar = GenRnd();
		// The uncommon chance is lvl * 0.005, e.g. 0.2 at level 40 and 0.3 at level 60.
		if(lvl <= 60 && rndRar < ((lvl * 0.005))) { rar = 1; }				// up to like 0.3 chance for uncommon drops
		if(lvl >= 60 && lvl < 90) {
			// Example: level 75 gives Elch 0.05. A draw below 0.05 is elite, and a draw below 0.35
			// is uncommon.
			double Elch = ((lvl - 60) * 0.00333333);						// 0.1 max at level 90
			if(rndRar < Elch) { rar = 2; }
			else { if(rndRar >= Elch && rndRar < (.3 + Elch)) { rar = 1; }}
		}
		if(lvl >= 90) {
			if(rndRar < 0.1) { rar = 2; }
			else { if(rndRar < .4) { rar = 1; }}
		}
		
		// we'll continue for as long as we don't have a valid card
		while(vrs.CardData[rndid].CardID == 0) {
			// Stays inside the race's block at offsets 1..399, e.g. race 2 gives IDs 801..1199.
			rndid = race * 400 + (int)Math.floor(GenRnd() * 399) + 1;
			if(vrs.CardData[rndid].CardID != 0) {
				if(vrs.CardData[rndid].Rarity != rar) { rndid = 0; continue; }								// not quite all fine, we also need correct rarity
				if(crdType != 0 && crdType != vrs.CardData[rndid].CrdType) { rndid = 0; continue; } 	// get the correct type of card
			}
			
			if(type == 1) { if(vrs.MercData[rndid].CardID == 0) { rndid = 0; continue; }}
		}
		
		DropID = Msc.RndEncr( rndid );
		if(type == 1) {
			String mrcStr = MrcCrd.MercGen(rndid,-1,-1, seed);
			// MercGen's string must be at least 6 characters long. Characters 2-3 and 4-5 are
			// taken.
			DropAff = mrcStr.substring(2,4);
			DropVal = mrcStr.substring(4,6);
		}
	}
	
	
	
	
	// this function saves up to 7 IDs in the ShipIDs array
	// typ | race | lvl | rnd-Seed (10000-99999) | eventDrop ( boolean )
	public static void GenAmbShips(int type,int race,int lvl,int seed,boolean event) {
		rndID = 0;
		if(seed < 0) { seed = (int)Math.floor(Math.random() * 90000) + 10000; }
		InitRnds( seed );
		
		// Each slot value selects a subtype filter from 1 to 6, where 6 accepts any non-legendary
		// card. A value of 0 leaves the slot empty, and levels above 150 leave every slot empty.
		int[] subs = new int[7];
		
		// this is the easiest part of the wave - what ships does the enemy have in his pocket on this level?
		if(lvl < 10) {  subs = new int[7]; 											subs[2] = 1;  subs[4] = 1; }
		if(lvl >= 10 && lvl < 20) {  subs = new int[7]; 							subs[2] = 2;  subs[4] = 2; }
		if(lvl >= 20 && lvl < 30) {  subs = new int[7]; 							subs[2] = 2;  subs[3] = 1;  subs[4] = 2; }
		if(lvl >= 30 && lvl < 40) {  subs = new int[7]; 							subs[2] = 2;  subs[3] = 3;  subs[4] = 2; }
		if(lvl >= 40 && lvl < 50) {  subs = new int[7]; 	subs[1] = 1;  subs[2] = 2;  				subs[4] = 2;  subs[5] = 1; }
		if(lvl >= 50 && lvl < 60) {  subs = new int[7]; 							subs[2] = 2;  subs[3] = 4;  subs[4] = 2; }
		if(lvl >= 60 && lvl < 70) {  subs = new int[7]; 	subs[1] = 2;  subs[2] = 3;  				subs[4] = 3;  subs[5] = 2; }
		if(lvl >= 70 && lvl < 80) {  subs = new int[7]; 	subs[1] = 1;  subs[2] = 2;  subs[3] = 3;  subs[4] = 2;  subs[5] = 1; }
		if(lvl >= 80 && lvl < 90) {  subs = new int[7]; 	subs[1] = 1;  subs[2] = 2;  subs[3] = 4;  subs[4] = 2;  subs[5] = 1; }
		if(lvl >= 90 && lvl < 100){  subs = new int[7]; 	subs[1] = 2;  subs[2] = 3;  subs[3] = 3;  subs[4] = 3;  subs[5] = 2; }
		if(lvl >= 100 && lvl < 110){ subs = new int[7]; 	subs[1] = 2;  subs[2] = 3;  subs[3] = 4;  subs[4] = 3;  subs[5] = 2; }
		if(lvl >= 110 && lvl < 120){ subs = new int[7]; 	subs[1] = 2;  subs[2] = 3;  subs[3] = 5;  subs[4] = 3;  subs[5] = 2; }
		if(lvl >= 120 && lvl < 130){ subs = new int[7]; subs[0] = 2;subs[1] = 3;subs[2] = 3;			subs[4] = 3;  subs[5] = 3;  subs[6] = 2; }
		if(lvl >= 130 && lvl < 140){ subs = new int[7]; subs[0] = 2;subs[1] = 3;subs[2] = 4;			subs[4] = 4;  subs[5] = 3;  subs[6] = 2; }
		if(lvl >= 140 && lvl <= 150){subs = new int[]{ 2, 3, 4, 5, 4, 3, 2 }; }
		
		// at this point we know what and how many ships we want... but to identify a suitable ship in the rnd-Array, we need to search the list and save IDs
		int[] list = new int[200];
		int ctr = 0;
		int crd = -1;
		for(int s = 0; s < 7; s++) {
			crd = -1;
			if(subs[s] > 0) {
				ctr = 0;
				// Only offsets 1..199 of the race block are searched.
				for(int i = race * 400 + 1; i < race * 400 + 200; i++) {
					if(vrs.CardData[i].CardID <= 0) { continue; }
					if(vrs.CardData[i].Rarity > 2) { continue; }								// we don't want results to be legendaries
					
					// Example: SubType 135 gives 13, and SubType 245 gives 24 % 20 = 4.
					int sType = (int)Math.floor( vrs.CardData[i].SubType * 0.1) % 20 ;
					if(subs[s] == 6 ||
							(subs[s] == 1 && sType == 1) ||
							(subs[s] == 3 && sType == 2) ||
							(subs[s] == 5 && (sType == 4 || sType == 6))) { list[ctr] = i; ctr++; continue; }
					if((subs[s] == 2 && (sType == 1 || sType == 7 || sType == 8 || sType == 9)) ||
							(subs[s] == 4 && (sType == 3 || sType == 5))) { list[ctr] = i; ctr++; continue; }
				}
				
				if(ctr == 0) { Util.Trace("ambush ship generator didn't find any results for subtype ", subs[s] +
						", race : " + race + ", type : " + type + ", level : " + lvl + ", seed : " + seed);
					if(subs[s] == 6) {
						// Fixed fallback ID indexed by race, so race must be 0..8 here.
						int[] tmpB = new int[]{ 28,426,826,1228,1624,2030,2429,2826,3218 };
						crd = tmpB[ race ];
					} else {
						// retry this slot with the fallback subtype
						subs[s] = 6;
						s--;
					}
				}
				else {
					int i = (int)Math.floor(GenRnd() * (ctr));
					crd = list[i];
				};
			}
			
			// Empty slots still get an entry, encoding ID 0.
			if(crd <= 0) { ShipIDs[s] = Msc.RndEncr( 0 ); } else { ShipIDs[s] = Msc.RndEncr( crd ); }
			
		}
		
	}
	
	
	
	
	
	
	
	
	private static void InitRnds(long seed) {
		// there are 100 numbers available and they will go through the pump again once they're used. using one every time a () rng thing is required.
		long tmp = (seed * 16807) % 2147483647;
		for(int i = 0; i < 100; i++) { tmp = (tmp * 16807) % 2147483647; rnd[i] = tmp / 2147483647.0; }
		// Keeping the last state lets a refill continue the same chain instead of repeating the
		// first 100 values.
		LastSeed = tmp;
	}
	
	
	
	
	private static double GenRnd() {
		double rndVal = rnd[rndID]; rndID++;
		// After 100 draws the buffer is refilled from the chain, so the sequence goes on without
		// restarting.
		if(rndID >= 100) { rndID = 0; InitRnds(	LastSeed ); }
		return rndVal;
	}
	
	
	
}
