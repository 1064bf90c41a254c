/*
 * Scores card activations for the AI. ActiScores sends an activation ID to one of six scorer
 * methods and returns the heuristic double that method computes. Each scorer reads the shared game
 * state in vrs: players, their ships, hands, HP, decks, and the ActPlr and AiOpp indices. Each
 * scorer first derives inplay from a negative s and ownership flags from team comparisons. It then
 * runs the if-blocks matching the ID, usually weighting the score higher for an in-play card that
 * no flag marks as allied. X often packs several small values into its decimal digits, which
 * branches split with %10, %100, floor(0.1*X) or floor(0.01*X).
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Card;

public class ActiS1 {

	/**
	 * Has nothing to set up: every method is static, so callers use the class without an instance.
	 */
	public ActiS1() {

	}
	
	/**
	 * The ID alone picks the scorer, and p, c, s, ID and X are passed on unchanged; several IDs
	 * share a scorer, which then tells them apart by testing ID again.
	 */
	public static double ActiScores (int p, int c, int s, int ID, double X) {
		// activation IDs 2000 to 2108; any other ID gets a random score
		double score=0;
		
		switch (ID) {
		case 2000:
			score=ActiStaticScorer_01(p,c,s,ID,X); break;
		case 2001:
			score=ActiStaticScorer_03(p,c,s,ID,X); break;
		case 2002:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2003:
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2004:
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2005:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2006:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2007:
			score=ActiStaticScorer_06(p,c,s,ID,X); break;
		case 2008:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2009:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2010:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2011:
			score=ActiStaticScorer_06(p,c,s,ID,X); break;
		case 2012:
			score=ActiStaticScorer_06(p,c,s,ID,X); break;
		case 2013:
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2014:
			score=ActiStaticScorer_01(p,c,s,ID,X); break;
		case 2015:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2016:
			score=ActiStaticScorer_01(p,c,s,ID,X); break;
		case 2017:
			score=ActiStaticScorer_03(p,c,s,ID,X); break;
		case 2018:
			score=ActiStaticScorer_01(p,c,s,ID,X); break;
		case 2019:
			score=ActiStaticScorer_01(p,c,s,ID,X); break;
		case 2020:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2021:
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2022:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2023:
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2024:
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2025:
			score=ActiStaticScorer_03(p,c,s,ID,X); break;
		case 2026:
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2027:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2028:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2029:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2030:
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2031:
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2032:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2033:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2034:
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2035:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2036:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2037:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2038:
			score=ActiStaticScorer_06(p,c,s,ID,X); break;
		case 2039:
			score=ActiStaticScorer_06(p,c,s,ID,X); break;
		case 2040:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2041:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2042:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2043:
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2044:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2045:
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2046:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2047:
			score=ActiStaticScorer_03(p,c,s,ID,X); break;
		case 2048:
			score=ActiStaticScorer_01(p,c,s,ID,X); break;
		case 2049:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2050:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2051:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2052:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2053:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2054:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2055:
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2056:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2057:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2058:
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2059:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2060:
			score=ActiStaticScorer_06(p,c,s,ID,X); break;
		case 2061:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2062:
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2063:
			score=ActiStaticScorer_03(p,c,s,ID,X); break;
		case 2064:
			score=ActiStaticScorer_03(p,c,s,ID,X); break;
		case 2065:
			score=ActiStaticScorer_03(p,c,s,ID,X); break;
		case 2066:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2067:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2068:
			score=ActiStaticScorer_03(p,c,s,ID,X); break;
		case 2069:
			score=ActiStaticScorer_01(p,c,s,ID,X); break;
		case 2070:
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2071:
			score=ActiStaticScorer_01(p,c,s,ID,X); break;
		case 2072:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2073:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2074:
			score=ActiStaticScorer_06(p,c,s,ID,X); break;
		case 2075:
			score=ActiStaticScorer_01(p,c,s,ID,X); break;
		case 2076:
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2077: 
			score=ActiStaticScorer_03(p,c,s,ID,X); break;
		case 2078:
			score=ActiStaticScorer_03(p,c,s,ID,X); break;
		case 2079:
			score=ActiStaticScorer_03(p,c,s,ID,X); break;
		case 2080:
			score=ActiStaticScorer_03(p,c,s,ID,X); break;
		case 2081:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2082: 
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2083:
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2084:
			score=ActiStaticScorer_01(p,c,s,ID,X); break;
		case 2085:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2086:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2087:
			score=ActiStaticScorer_03(p,c,s,ID,X); break;
		case 2088:
			score=ActiStaticScorer_03(p,c,s,ID,X); break;
		case 2089:
			score=ActiStaticScorer_01(p,c,s,ID,X); break;
		case 2090:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2091:
			score=ActiStaticScorer_06(p,c,s,ID,X); break;
		case 2092:
			score=ActiStaticScorer_06(p,c,s,ID,X); break;
		case 2093:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2094:
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2095:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2096:
			score=ActiStaticScorer_03(p,c,s,ID,X); break;
		case 2097:
			score=ActiStaticScorer_03(p,c,s,ID,X); break;
		case 2098:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2099:
			score=ActiStaticScorer_03(p,c,s,ID,X); break;
		case 2100:
			score=ActiStaticScorer_01(p,c,s,ID,X); break;
		case 2101:
			score=ActiStaticScorer_02(p,c,s,ID,X); break;
		case 2102:
			score=ActiStaticScorer_04(p,c,s,ID,X); break;
		case 2103:
			score=ActiStaticScorer_06(p,c,s,ID,X); break;		
		case 2104:
			score=ActiStaticScorer_05(p,c,s,ID,X); break;
		case 2105:
			score=ActiStaticScorer_06(p,c,s,ID,X); break;		
		case 2106:
			score=ActiStaticScorer_06(p,c,s,ID,X); break;
		case 2107:
			score=ActiStaticScorer_01(p,c,s,ID,X); break;
		case 2108:
			score=ActiStaticScorer_01(p,c,s,ID,X); break;
		default:
			// Math.random() returns a value in [0,1), so an unrecognised ID scores somewhere in
			// [0,5.0) and can rank differently on each call.
			score=(Math.random()*5.0);
			break;	
		}//switch
		
		return score;
	}//ActiScores
	
	/**
	 * Scores the IDs routed here by the shared dispatch; p indexes vrs.Plrs, c indexes that
	 * player's DeckMaster, and in-play slots s are offset by 5 into Ships.
	 */
	public static double ActiStaticScorer_01 (int p, int c, int s, int ID, double X) {
		double score=0; //to return
		boolean inplay = true;
		boolean owner_self=false, owner_ally=false, aiopp_ally = false;
		
		// A negative slot is the only signal that the card is not on the board; every branch below
		// reads inplay from this.
		if (s<0)
			inplay=false;
		
		// The owner test compares p%4 with ActPlr while the team test indexes Plrs[p] directly;
		// aiopp_ally marks the AI opponent as a teammate of the active player, owner_ally marks
		// another player on that same team.
		if (p%4==vrs.ActPlr) { //Self
			owner_self=true;
			if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) //AI opponent is on the same team
				aiopp_ally=true;
		} else { //Other player
			if (vrs.Plrs[p].Team == vrs.Plrs[vrs.ActPlr].Team) 
					owner_ally=true;
		}
		
		int ctr, bhp, ship;
		
		// Each empty ship slot (negative entry) adds 0.5 and any empty slot adds a flat 2.5: three
		// empty slots give 1.5+2.5=4.0, then 2.6 when not in play.
		if (ID == 2108) {
			for (ctr=0;ctr<7;ctr++)
				if (vrs.Plrs[p].Ships[ctr]<0) score+=0.5;
			
			if (score>0) score+=2.5;
			if (!inplay) score*=0.65;		
		}//2108
		
		//value of the opponent ships whose defense is below this card's attack
		if (ID == 2107) {
			// Unlike most branches, the defending player here stays AiOpp whoever owns the card.
			int defopp=vrs.AiOpp;
			int ctr1=0, crratt=0, j;
			
			// In play the card's current attack is used, otherwise its printed Attack.
			if (inplay){
				crratt = Msc.RndDecr ( vrs.Plrs[p].DeckMaster[c].CurrAtt);
			} else {
				crratt = Msc.RndDecr ( vrs.Plrs[p].DeckMaster[c].Attack);
			}
			
			for (ctr=0;ctr<7;ctr++){
				j = vrs.Plrs[defopp].Ships[ctr];
				// Each opposing ship whose current defense is below that attack adds 0.35 per
				// defense point plus 2.0 per attack point.
				if (j>= 0 && Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef)<crratt) {
					ctr1++;
					score+= Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef)*0.35 + Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrAtt)*2.0;
				}
			}//for
			
			// With two or more qualifying ships the sum is averaged and 2 per ship added: a total
			// of 10 over 3 ships gives 10/3+6, about 9.33; a single ship keeps its raw value.
			if (ctr1>1)
				score = score/ctr1 + (ctr1*2);
			
		}//2107
		
		if (ID == 2100) {
			
			// Only X equal to 7 yields a base of 0.75 times attack; any other X leaves 0, and the
			// boost below then does nothing because it requires a positive score.
			if (X==7){
				if (inplay){
					score = Msc.RndDecr ( vrs.Plrs[p].DeckMaster[c].CurrAtt) *0.75;
				} else {
					score = Msc.RndDecr ( vrs.Plrs[p].DeckMaster[c].Attack) *0.75;
				}
			}
			
			// This gate recurs throughout: it holds only for an in-play card owned by the active
			// player while the AI opponent is on another team, or owned by a player on another
			// team.
			if (inplay && !(owner_ally||aiopp_ally) && score>0)
				score *= 1.5;
		}//2100
		
		if (ID == 2089){
			ctr=0;
			// Scans eight hand slots, counting cards of CrdType 1 whose HasAbilID(Card.Cloaked) is
			// negative.
			for (ship=0;ship<8;ship++){
				if (vrs.Plrs[p].Hand[ship] >= 0
						&& vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Hand[ship]].CrdType==1
						&& vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Hand[ship]].HasAbilID(Card.Cloaked)<0)
					ctr++;
			}
			if (inplay && !(owner_ally||aiopp_ally))
				score = ctr * 5.0;
			else  {
				// Outside the boosted case one is subtracted when the scored card itself has
				// CrdType 1; three such hand cards then give 2*2.0=4.0.
				if (vrs.Plrs[p].DeckMaster[c].CrdType==1)
					ctr--;
				score = ctr * 2.0;
			}
		}//2089
				
		if (ID==2084) {
			// In play 1.15 times attack is reduced by a penalty tiered on how many X-sized hits
			// the owner's CrrHP withstands: with HP 10 and X 4, 4 and 8 fall short but 12 reaches
			// it, so 20 is subtracted.
			if (inplay && !(owner_ally||aiopp_ally)) {
				score =1.15*Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrAtt); 
				bhp = Msc.RndDecr( vrs.Plrs[p].CrrHP );
				if (X>=bhp) score-=100.0;
				else if ((2.0*X) >=bhp) score -=35.0;
				else if ((3.0*X) >=bhp) score -=20.0;
				else score-=X;
			} else {
				score = 0.5*Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].Attack); 
			}
		}//2084
		
		if (ID == 2071){
			// The defender is AiOpp for the active player's own card and ActPlr for anyone else's.
			int defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr;}
			int blckr;
			if (inplay){
				// Ships[s-5] is the defender's ship at the index matching the card's slot, so an
				// in-play s must lie between 5 and 11.
				blckr = (int)vrs.Plrs[defopp].Ships[s-5];
				if (blckr>=0){
					// A ship there gives 2.0 plus 1.5 per point this card's attack exceeds its
					// defense: attack 6 against defense 4 gives 5.0; an empty slot gives 0.
					score = 2.0;
					if (Msc.RndDecr (vrs.Plrs[defopp].DeckMaster[blckr].CurrDef) <
							Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrAtt))
						score += 1.5*(Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrAtt) -
							Msc.RndDecr (vrs.Plrs[defopp].DeckMaster[blckr].CurrDef));
				} else score=0;
			} else score=1.0;
		}//2071
		
		if (ID == 2069){
			int defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr;}
			int blckr;
			if (inplay){
				blckr = vrs.Plrs[defopp].Ships[s-5];
				// A ship there gives 5.0 plus the amount its attack exceeds this card's: 7 against
				// 4 gives 8.0.
				if (blckr>=0){
					score=5.0;
					if ( Msc.RndDecr (vrs.Plrs[defopp].DeckMaster[blckr].CurrAtt) >
					    Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrAtt)){
						score += Msc.RndDecr (vrs.Plrs[defopp].DeckMaster[blckr].CurrAtt) -
								Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrAtt);
					}
				} else score=0;
			} else score=3.0;
		}//2069
		
		
		if (ID == 2048){
			//hundreds digit of X: passive ID, tens digit: passive value, units digit: extra cost
			int cost = Msc.RndDecr( vrs.Plrs[p].DeckMaster[c].ActiCost);
			int pasvID, pasvVal;
			// The cast binds before %, so X=352 adds 2 to cost, gives passive ID 3 and value 5,
			// and scores 10 minus that cost; any passive ID other than 3 leaves 0.
			cost += (int)X%10;
			pasvID = (int) Math.floor (0.01*X);
			pasvVal = (int) Math.floor ((X%100) * 0.1);
			
			if (pasvID==3) {
				score=2.0*pasvVal;
				score = score - cost;
			}
			if (inplay && !(owner_ally||aiopp_ally) && score>0)
				score*=1.35;
		}//2048
		
		if (ID == 2019) {
			if (inplay && !(owner_ally||aiopp_ally)) {
				// Only slots 6 to 10 are read against Structs[s-6]; other in-play slots score
				// -1.5, and the extra 1.65 times attack needs a structure there plus Immobile or
				// CanAttack false.
				if (s>=6 && s<=10) {
					score=0.35*Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrAtt);
					if (vrs.Plrs[p].Structs[s-6] >=0)
						 if ( vrs.Plrs[p].DeckMaster[c].HasAbilID(Card.Immobile)>=0 || !vrs.Plrs[p].DeckMaster[c].CanAttack)
							 score+=1.65*Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrAtt);
				} else score=-1.5;
			} else score=0.5*Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].Attack);
		}//2019
		
		if (ID == 2018) {
			// ship is reused as a flag set to 2 when the DeckMaster card at index ScrapCtr()-1 has
			// CrdType 2, so X=4 scores 12 instead of 4, times 0.35 out of play.
			ship=0;
			if ((int) vrs.Plrs[p].ScrapCtr()>0)
				if (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].ScrapCtr()-1].CrdType==2)
					ship=2;
			score = X * (ship+1);
			if (!inplay) score *=0.35;
		}
		
		if (ID == 2016) {
			// Needs more than one card left: 40 cards give 10+4=14, halved to 7 out of play; one
			// or none leaves 0.
			if ((int) vrs.Plrs[p].DeckCtr()>1)
				score = 10 +0.1*(int) vrs.Plrs[p].DeckCtr();
			if (!inplay) score *=0.5;
		}
		
		if (ID == 2014) {
			for (ctr=0;ctr<7;ctr++)
				if (vrs.Plrs[p].Ships[ctr]<0) score+=0.5;
			
			// X is used as an index into vrs.CardData; that card's stats add to the score only
			// when at least one empty slot was counted.
			if (score>0) score += 0.5* Msc.RndDecr(vrs.CardData[(int) X].Attack) 
					+ 0.25* Msc.RndDecr(vrs.CardData[(int) X].Defense);
			if (!inplay) score*=0.65;		
		}//2014
		
		// 2000 takes its damage from X%100 and gets 15% more when X is 100 or more; 2075 adds X to
		// the card's defense.
		if (ID == 2000 || ID == 2075){
			if (inplay && !(owner_ally||aiopp_ally)) {
				if (ID==2000) score=0.5*(X % 100);
				if (ID==2075) score=0.5*(Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrDef) + X);
				int defopp=vrs.AiOpp;
				if (!owner_self) { defopp = vrs.ActPlr;}
				score+=0.1* vrs.Plrs[defopp].ShipCtr();
				int j;
				// For each opposing ship, a value of X%100 that reaches its defense adds 0.25 per
				// point, otherwise 0.1 plus 0.15 times the ratio per point: 4 against defense 8
				// adds 0.7, against defense 3 adds 1.0.
				for (ctr=0;ctr<7;ctr++){
					j = vrs.Plrs[defopp].Ships[ctr];
					if (j>=0) {
						if (X % 100>=Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef))
							score +=(X % 100)*0.25;
						else score+=(X%100)*(0.1+0.15*( (X % 100)/Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef)));
					}					
				} 
				if (X>=100) score *=1.15;
			} else {
				if (ID==2000) score = 0.35 * (X % 100);
				if (ID==2075) score = 0.35 * (Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].Defense) + X);
				if (X>=100) score *=1.15;
			}
		}//2000
		return score;
	}
	
	/**
	 * The same prologue as the other scorers, without owner_self, since no branch here picks a
	 * defender.
	 */
	public static double ActiStaticScorer_02 (int p, int c, int s, int ID, double X) {
		double score=0; //to return
		boolean inplay = true;
		boolean owner_ally=false, aiopp_ally = false;
		int ctr, bhp, gain;

		if (s<0)
			inplay=false;
		
		if (p%4==vrs.ActPlr) { //Self
				if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) //AI opponent is on the same team
					aiopp_ally=true;
			} else { //Other player
				if (vrs.Plrs[p].Team == vrs.Plrs[vrs.ActPlr].Team) 
						owner_ally=true;
		}
		
		if (ID==2101) {
			// The units digit times 8 is the gain and the tens digit the self-damage: X=32 gives
			// gain 16, score 40, damage 3; with HP 20 no tier is reached, so 40-6=34.
			bhp = Msc.RndDecr( vrs.Plrs[p].CrrHP );
			gain = ((int)X%10)*8;
			int dam = (int) Math.floor (0.1*X);
			score = gain *2.5;
			if (dam>=bhp) score-= 100;
			else if ((dam*2)>=bhp) score -=50.0;
			else if ((dam*3)>=bhp) score -=25.0;
			else score=score - (dam*2.0);
		}
		
		if (ID==2098) {
			ctr=0;
			// The first pass finds the lowest of eight EngStock values, the second adds 1.5 times
			// X per slot tied at it: three zero slots with X=2 give 9.0 before the 0.25 factor and
			// cost.
			int lowest=99999;
			for (ctr=0;ctr<8;ctr++){
				if (Msc.RndDecr( vrs.Plrs[p].EngStock[ctr])<lowest) 
					lowest = Msc.RndDecr( vrs.Plrs[p].EngStock[ctr]);
			}
			for (ctr=0;ctr<8;ctr++){
				if ( Msc.RndDecr( vrs.Plrs[p].EngStock[ctr])== lowest) 
					score+=1.5*X;
			}
			if (!inplay) score*=0.25;
			score= score-Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].ActiCost);
		}
		
		if (ID==2095) {
			score= 1.5*X - Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].ActiCost);
		}
		
		if (ID==2093) {
			if (inplay && !(owner_ally||aiopp_ally)) {
				// The tens and higher digits drive the score; the units digit is compared with the
				// owner's deck size.
				score=2.5*Math.floor(0.1*X);
				if ( (int) vrs.Plrs[p].DeckCtr()< X%10)
					score=0; //would empty own deck

			} else score=1.5*Math.floor(0.1*X);
		}
		
		if (ID==2085) {
			if (inplay && !(owner_ally||aiopp_ally)) {
				score= 1.0*X - Msc.RndDecr( vrs.Plrs[p].DeckMaster[c].CurrAtt);
			} else score = 0.25*X;
		}
		
		if (ID==2073) {
			if (inplay && !(owner_ally||aiopp_ally)) {
				score=1.5*X;
				if (vrs.Plrs[p].ShipCtr() ==0) score=0;
			} else score=0.75*X;
		}
		
		if (ID==2081 || ID==2056){
			// 2081 replaces X with the card's two energy costs, so its incoming X is ignored; 2056
			// uses X as passed.
			if (ID==2081) X=Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].Eng1Cost) + Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].Eng2Cost);
			if (inplay && !(owner_ally||aiopp_ally)) {
				score=1.5*X;
			} else score=0.75*X;
		}
		
		if (ID==2040) {
			if (inplay && !(owner_ally||aiopp_ally)) {
				score=12.0;
			} else score=6.0;
		}

		if (ID==2037 || ID==2044) {
			if (inplay && !(owner_ally||aiopp_ally)) {
				score=2.5*Math.floor(0.1*X);
				if (vrs.Plrs[p].ShipCtr() ==0) score=0;
			} else score=1.5*Math.floor(0.1*X);
		}
		
		if (ID==2035) {
			if (inplay && !(owner_ally||aiopp_ally)) {
				// Half the defense is floored, X added and the sum cast to int: defense 5 and X 2
				// give 4, so 10.0 in play.
				score=2.5*((int)(Math.floor (Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrDef)*0.5) + X));
			} else score=1.5*((int)(Math.floor ( Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].Defense)*0.5) + X));
		}
		
		if (ID==2033) {
			if (inplay && !(owner_ally||aiopp_ally)) {
				// The tens and units digits are summed: X=123 gives 2+3=5, so 25.0 in play or 12.5
				// otherwise.
				score=5.0*(Math.floor ((X%100)*0.1 ) + (int)X%10) ;
			} else score=2.5*(Math.floor ((X%100)*0.1) + (int)X%10);
		}
		
		if (ID==2028) {
			if (inplay && !(owner_ally||aiopp_ally)) {
				score=5.0*(X%10);
			} else score=2.5*(X%10);
		}
		
		if (ID==2020) {
			if (inplay && !(owner_ally||aiopp_ally)) {
				score=5.0*(X%100);
			} else score=2.5*(X%100);
		}
		
		if (ID==2006 || ID==2067){
			// The two IDs pack energy and damage in opposite positions: 2006 with X=305 and 2067
			// with X=53 both give energy 3 and damage 5, scoring 10 in play.
			int eng=0; int dam=0;
			if (ID==2006) {
				eng=(int) Math.floor (0.01*X);
				dam=(int)X%100;
			}
			if (ID==2067) {
				eng=(int)X%10; //units digit
				dam=(int) Math.floor (0.1*X); //tens and up
			}
			if (inplay && !(owner_ally||aiopp_ally))
				score = 5*eng - dam;
			else score = 2.5*eng - 0.5*dam;
			
			if (ID==2067 && dam>eng*2) score*= (1- 0.1*((eng*2)/dam));
		}
		
		if (ID==2008){
			if (inplay && !(owner_ally||aiopp_ally))
				score=4.0*X;
			else score=2.5*X;
			// A MinRace from 1 to 8 multiplies the score by 1.75.
			if (vrs.Plrs[p].DeckMaster[c].MinRace>=1 && vrs.Plrs[p].DeckMaster[c].MinRace<=8)
				score*=1.75;
		}
		
		if (ID==2015) {
			if (inplay && !(owner_ally||aiopp_ally))
				score=5.0*X;
			else score=3.0*X;
		}
		
		if (ID==2005 || ID==2051) {
			if (inplay && !(owner_ally||aiopp_ally))
				score= 4.25;
			else score= 2.25;
			if (ID==2051) score *=0.75;
		}
		
		return score;
	} //Score_02
	
	/**
	 * owner_enemy is set only for another player on a different team; it later picks the defender
	 * for the attack-bonus group.
	 */
	public static double ActiStaticScorer_03 (int p, int c, int s, int ID, double X) {
		double score=0; //to return
		boolean inplay = true;
		boolean owner_self=false, owner_ally=false, owner_enemy=false, aiopp_ally = false;
		int ctr, att, def, j, ctr1;

		if (s<0)
			inplay=false;
		
		if (p%4==vrs.ActPlr) { //Self
				owner_self=true;
				if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) //AI opponent is on the same team
					aiopp_ally=true;
			} else { //Other player
				if (vrs.Plrs[p].Team == vrs.Plrs[vrs.ActPlr].Team) 
						owner_ally=true;
				else owner_enemy = true;
		}
		
		if (ID==2097){
			// A nonzero units digit charges the activation cost against the base of 5.0.
			if ((int)X%10>0)
				score= 5.0 - Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].ActiCost);
			else score=5.0;
			if (!inplay) score*=0.35;
		}
		
		if (ID==2096){
			// A damaged owner, with CrrHP below MaxHP, values X at 2.5 instead of 1.5.
			if ( Msc.RndDecr( vrs.Plrs[p].CrrHP) <  Msc.RndDecr( vrs.Plrs[p].MaxHP)){
				score=X*2.5; 
			} else score=X*1.5;
		}
		
		if (ID==2088) {
			ctr=0;
			// Sums ShipCtr over all four player slots that are both Active and Alive, the owner
			// included.
			for (ctr1=0;ctr1<4;ctr1++)
				if (vrs.Plrs[ctr1].Active && vrs.Plrs[ctr1].Alive)
					ctr+=vrs.Plrs[ctr1].ShipCtr();
			if (inplay) score=2.5*ctr; 
			else score=1.15*ctr;
		}
		
		if (ID==2080) {
			ctr=0;
			for (ctr1=0;ctr1<4;ctr1++)
				if (vrs.Plrs[ctr1].Active &&vrs.Plrs[ctr1].Alive)
					ctr+=vrs.Plrs[ctr1].ShipCtr();
			if (inplay) score=1.25*ctr - Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrAtt);
			else score=0.5*ctr;
		}
		
		if (ID==2078 ) {
			// In play the card's own ship is dropped from the count; with no other ships left the
			// score is -10.
			ctr= vrs.Plrs[p].ShipCtr();
			if (inplay) ctr--;
			if (ctr>0){
				if (inplay && !(owner_ally||aiopp_ally)){
					for (ctr1=0;ctr1<7;ctr1++){
						j = vrs.Plrs[p].Ships[ctr1];
						if (j>= 0 && s!=(ctr1+5))
							score+=Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].CurrAtt);
					}
					score*=0.1;
				} else {
					for (ctr1=0;ctr1<7;ctr1++){
						j = vrs.Plrs[p].Ships[ctr1];
						if (j>=0) score+=Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].CurrAtt);
					}
					score*=0.05;
				}
			} else score=-10;
		}
		
		if (ID==2065 ) {
			ctr= vrs.Plrs[p].ShipCtr();
			if (inplay) ctr--;
			if (ctr>0){
				if (inplay && !(owner_ally||aiopp_ally)){
					// Other ships times 1.5 times the tens digit plus 0.2 times the units digit,
					// less those ships' attack: 3 ships and X=24 give 9.8 before that subtraction.
					score = ctr*1.5*(Math.floor(0.1*X))+(0.2*(X%10));
						for (ctr1=0;ctr1<7;ctr1++){
							j = vrs.Plrs[p].Ships[ctr1];
							if (j>= 0 && s!=(ctr1+5))
								score-=Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].CurrAtt);
						}
				} else {
					score = ctr*0.75*(Math.floor(0.1*X))+(0.1*(X%10));
					for (ctr1=0;ctr1<7;ctr1++){
						j = vrs.Plrs[p].Ships[ctr1];
						if (j>=0) score-=(Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].CurrAtt)*0.5);
					}
				}
			} else score=-10;
		}
		
		int pasv;
		if (ID==2025){
			// The hundreds digit picks one of two fixed scores; any other value leaves 0.
			pasv=(int) Math.floor(0.01*X);
			if (pasv==1){
				if (inplay) score=25;
				else score=15;
			}
			if (pasv==2){
				if (inplay) score=20;
				else score=12.5;
			}
		}
		
		if (ID==2017) {
			if (inplay) {
				int defopp=vrs.AiOpp;
				if (!owner_self) {defopp = vrs.ActPlr;}
				boolean blocked=false;
				// A defender ship at Ships[s-5] counts as blocked; an unblocked in-play card
				// scores half its attack.
				if (vrs.Plrs[defopp].Ships[s-5]>=0) blocked=true;
				if (blocked){
					// Attack times (1 + CombatCtr × AttCtr), plus 25 when attack × CombatCtr ×
					// AttCtr reaches the defender's HP: attack 3, CombatCtr 2, AttCtr 1 give 9,
					// and 6 against HP 5 adds 25.
					score=Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrAtt)*
					(1+Msc.RndDecr (vrs.Plrs[p].CombatCtr)*(Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].AttCtr) ));
					if (Msc.RndDecr (vrs.Plrs[defopp].CrrHP) <= (Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrAtt)*
							Msc.RndDecr (vrs.Plrs[p].CombatCtr)*(Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].AttCtr) )))
						score+=25.0;
				} else score=0.5*Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrAtt);
			} else score=0.75*Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].Attack);
		}
		
		if (ID==2001 || ID==2047 || ID==2063 || ID==2064 || ID==2068 || ID==2077 || ID==2079 || ID==2087
				|| ID==2099) { //attack bonus in tens digit, defense bonus in units digit
			att=(int) Math.floor(0.1*X);
			def=(int)X%10;
			if (ID ==2077 ) {
				// 2077 averages the two bonuses with Math.round, so attack 3 and defense 2 both
				// become 3.
				ctr=(int) Math.round((att+def)*0.5);
				att=ctr;
				def=ctr;
			}
			if (ID ==2079 ) {
				// 2079 takes all of X as an attack bonus.
				att=(int)X;
				def=0;
			}
			// 2099 turns the defense bonus into a penalty.
			if (ID ==2099 ) def=-def;
			score=0.5*att+0.15*def;
			if (ID ==2047 ) score*=0.5;
			if (ID ==2063 ) score*=0.85;
			if (ID ==2064 ) score*=0.7;
			if (ID ==2068 ) score*=0.75;
			if (ID ==2079 ) score*=0.85;
			if (ID ==2087 ) score*=0.8;
			// In play the score is multiplied by 2.25, grows by 0.8 times itself per attack
			// counter or by 0.75 with none, and Cerberus and Hydra multiply it: X=21 gives 1.15,
			// then 2.5875, then 4.6575 with one counter.
			if (inplay && !(owner_ally||aiopp_ally)){
				score+=(score*1.25);
				int attctr = Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].AttCtr);
				if (attctr>=1)
					score+=(attctr*score*0.8);
				else score+=(score*0.75);
				if (vrs.Plrs[p].DeckMaster[c].HasAbilID(Card.Cerberus) >=0 ) score*=2.0;
				if (vrs.Plrs[p].DeckMaster[c].HasAbilID(Card.Hydra) >=0 ) score*=5.0;
				double totAtt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrAtt)+att;
				
				boolean blocked=false;
				// The defender is ActPlr when the owner is an enemy, AiOpp otherwise.
				if (owner_enemy) ctr=vrs.ActPlr; else ctr=vrs.AiOpp;
				if (vrs.Plrs[ctr].Ships[s-5] >=0) blocked=true;
				
				boolean unblockable = false;
				if (vrs.Plrs[p].DeckMaster[c].HasAbilID(Card.Unblockable) >=0 ) unblockable=true;
				
				// Against a blocker, the attack bonus counts when four times total attack exceeds
				// its defense; unblocked, the test uses eight times total attack against the
				// defender's HP.
				if (blocked){
					double oppdef= Msc.RndDecr(vrs.Plrs[ctr].DeckMaster[vrs.Plrs[ctr].Ships[s-5]].CurrDef);
					if (totAtt*4 > oppdef) score+=(att*0.5);
					score+=(def*0.25);
				} else {
					double oppdef = Msc.RndDecr(vrs.Plrs[ctr].CrrHP);
					if (totAtt*8 > oppdef) score += (att*0.5);
				}
				
				if (unblockable) score+=(att*0.2);
				
			}
		}
		
		return score;
	} //Score_03
	
	/**
	 * Repair and heal style IDs, each mixing own ship counts, missing defense or missing HP with
	 * values unpacked from X.
	 */
	public static double ActiStaticScorer_04 (int p, int c, int s, int ID, double X) {
		double score=0; //to return
		boolean inplay = true;
		boolean owner_ally=false, aiopp_ally = false;
		int ctr;

		if (s<0)
			inplay=false;
		
		if (p%4==vrs.ActPlr) { //Self
				if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) //AI opponent is on the same team
					aiopp_ally=true;
			} else { //Other player
				if (vrs.Plrs[p].Team == vrs.Plrs[vrs.ActPlr].Team) 
						owner_ally=true;
		}
		
		if (ID==2066) {
			if (inplay && !(owner_ally||aiopp_ally)) {
				// Starts at minus the card's own attack and defense, then adds 0.2 per damage
				// point on each other ship, capped at X: damage 5 with X 3 adds 0.6.
				score-=(Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrAtt)+Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrDef)); 
				double dam;
				for (ctr=0;ctr<7;ctr++)
					if (vrs.Plrs[p].Ships[ctr]>= 0 && s!=(ctr+5)){
						dam = Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[ctr]].MaxDef)-Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[ctr]].CurrDef);
						if (dam>X) dam=X;
						score+=0.2*dam;
					}
			} else score=vrs.Plrs[p].ShipCtr() * 0.35*X;
		}
		
		// 2029, 2049 and 2072 replace the 1.5 times X default, 2049 adding 1.75 per scrap card; in
		// play the value doubles, loses the card's attack and defense, and 2049 halves it when
		// scrap is below X.
		if (ID==2029 || ID==2049 || ID==2072) {
			score=X*1.5;
			if (ID==2029) score=X*0.5;
			if (ID==2049) score=0.75*X + 1.75*vrs.Plrs[p].ScrapCtr();
			if (ID==2072) score=X*0.75;
			if (inplay && !(owner_ally||aiopp_ally)) {
				score*=2.0;
				score-=(Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrAtt)+Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrDef));
				if (ID==2049 && (int)vrs.Plrs[p].ScrapCtr()<X) //not enough scrap
					score*=0.5;
			}
		}
		
		
		if (ID==2027 || ID==2032 || ID==2050 || ID==2053 || ID==2061) {
			// rep is the repair amount: X for most, the ship count for 2061, which drops one in
			// the boosted case, and the units digit for 2050, which also gets a tens-based base.
			double rep=X;
			if (ID==2061) {
				if  (inplay && !(owner_ally||aiopp_ally))
					rep=vrs.Plrs[p].ShipCtr()-1;
				else rep=vrs.Plrs[p].ShipCtr();
			}
			if (ID==2050) {
				score=3.5*Math.floor(0.1*X) + 1.25*(X%10);
				rep=X%10;
			}
			score+=1.25*rep;
			if (inplay && !(owner_ally||aiopp_ally)){
				// The card's own missing defense, capped at rep, adds 1.5 per point.
				ctr=Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].MaxDef)-Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrDef);
				if (ctr>rep)
					score+= 1.5 *rep;
				else score+=ctr*1.5;
			}
			if (ID==2032) score*=0.9;
			if (ID==2053) score *=0.25;
		}
		
		if (ID==2022 || ID==2052 || ID==2059 || ID==2102) {
			// 2102 instead sums X for each own ship sharing the card's MajRace, so two matching
			// ships with X 3 give rep 6.
			int rep=(int)X;
			if (ID==2102) {
				int majr = vrs.Plrs[p].DeckMaster[c].MajRace;
				rep = 0;
				for (ctr=0;ctr<7;ctr++)
					if (vrs.Plrs[p].Ships[ctr]>=0 && vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[ctr]].MajRace==majr)
						rep+=(int) X;
			}
			score=rep*1.5;
			if (inplay && !(owner_ally||aiopp_ally)){
				// The owner's missing HP, capped at rep, is added once: rep 4 with 2 missing gives
				// 6+2=8.
				ctr=Msc.RndDecr(vrs.Plrs[p].MaxHP)-Msc.RndDecr(vrs.Plrs[p].CrrHP);
				if (ctr>rep)
					score+= (double)rep;
				else score+=(double)ctr;
			}
			if (ID==2052) score*=0.85;
			if (ID==2059) score *=0.65;
		}
		
		if (ID==2009 || ID==2042 || ID==2046 || ID==2054 || ID==2057 || ID==2090) {
			// 0.5 per own ship plus digit terms: 3 ships and X=21 give 1.5+4+0.35=5.85 by default.
			score= vrs.Plrs[p].ShipCtr() * 0.5;
			if (ID==2054) score+=( (Math.floor (0.1*X) *2.0) - ((int)X%10 * 0.25)) ;
			else if (ID==2090) score+=( (Math.floor (0.1*X) + (int)X%10) *0.5);
			else score+=( (Math.floor (0.1*X) *2.0) + ((int)X%10 *0.35)) ;

			if (inplay && !(owner_ally||aiopp_ally)){
				score=1.5*score - Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].ActiCost)*0.15;
				if (ID==2042) score-=2;
				// 2046 is scaled by 1 plus 0.35 per own ship when there are at least two.
				if (ID==2046 && vrs.Plrs[p].ShipCtr()>1) score *= (1+(0.35*vrs.Plrs[p].ShipCtr()));
				if (ID==2057) score -= Math.floor (0.1*X);
			} else score*=0.65;
		}
		
		if (ID==2002 || ID==2010 || ID==2036 || ID==2041 || ID==2086) {
			score=vrs.Plrs[p].ShipCtr() * 0.5;
			double dam;
			// Damage on each own ship, capped at X, adds 0.2 per point; in play 2010 also caps it
			// at this card's current defense.
			for (ctr=0;ctr<7;ctr++)
				if (vrs.Plrs[p].Ships[ctr]>=0) {
					dam = Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[ctr]].MaxDef)-Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[ctr]].CurrDef);
					if (dam>X) dam=X;
					if (inplay && ID==2010 && dam>Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrDef))
						dam = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrDef);
					score+=0.2*dam;
				}
			if (inplay && !(owner_ally||aiopp_ally)){
				if (ID==2010 || ID==2041){
					if (ID==2010){
						if (X<Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrDef)) score += X;
						else score+=Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrDef);
					}
					if (ID==2041) score-=2;
				} else score += X- Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].ActiCost);
				// The else binds to the inner if: a 2036 card of CrdType 1 loses part of its
				// attack and defense, any other type halves the score.
				if (ID==2036) 
					if (vrs.Plrs[p].DeckMaster[c].CrdType == 1)
						score-=(Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrAtt)*0.5+Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrDef)*0.25);
					else score*=0.5;
				if (ID==2086) {
						// 2086 values X at 1.5 when it exceeds the owner's missing HP, else 0.75.
						if (X>Msc.RndDecr(vrs.Plrs[p].MaxHP)-Msc.RndDecr(vrs.Plrs[p].CrrHP))
							score +=1.5*X;
						else 	score +=0.75*X;
				}
			} else {
				score*=0.65;
				if (ID==2036) score*=0.5;
				if (ID==2036) score+=(0.35*X);
			}
		}
		
		return score;
	} //Score_04
	
	/**
	 * Damage style IDs, mostly scored against the defender's ships one by one.
	 */
	public static double ActiStaticScorer_05 (int p, int c, int s, int ID, double X) {
		double score=0; //to return
		boolean inplay = true;
		boolean owner_self=false, owner_ally=false, aiopp_ally = false;
		int ctr, dam;

		if (s<0)
			inplay=false;
		
		if (p%4==vrs.ActPlr) { //Self
			owner_self=true;
			if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) //AI opponent is on the same team
				aiopp_ally=true;
		} else { //Other player
			if (vrs.Plrs[p].Team == vrs.Plrs[vrs.ActPlr].Team) 
					owner_ally=true;
		}
		
		if (ID==2076) {
			int defopp=vrs.AiOpp;
			if (!owner_self) {defopp = vrs.ActPlr;}
			int oppctr, att;
			if (inplay && !(owner_ally||aiopp_ally)) {
				oppctr =  vrs.Plrs[defopp].ShipCtr();
				if (oppctr > 0){
					// The card's defense plus X is split evenly across the defender's ships and
					// floored: defense 4, X 2 and 3 ships give 2 each, so 21.0 less 1.5 times
					// attack and 0.75 times defense.
					att = (int ) Math.floor  ((Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrDef) + X) /oppctr);
					if (att<0) att=1;
					score = oppctr*att *3.5;
				}
				score-=(1.5*Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrAtt) +(0.75*Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrDef))); 
			} else  score = 0.5* vrs.Plrs[defopp].ShipCtr();
		}
		
		if (ID==2058){
			// A card with CardID 2 values X at 1.5, any other at 2.0.
			if (vrs.Plrs[p].DeckMaster[c].CardID==2) score = X*1.5;
			else score = X*2.0;
			if (inplay && !(owner_ally||aiopp_ally)){
				int defopp=vrs.AiOpp;
				if (!owner_self){defopp = vrs.ActPlr;}
				// Defender HP within X triples the score, within twice X raises it by half.
				if (Msc.RndDecr (vrs.Plrs[defopp].CrrHP) <= X) score *=3.0;
				else if (Msc.RndDecr (vrs.Plrs[defopp].CrrHP) <= 2.0*X) score*=1.5;
			} else score *=0.65;
		}
		
		if (ID==2030) {
			if (inplay && !(owner_ally||aiopp_ally)){
				// Damage is defense plus X, weighted per defender ship much like IDs 2000 and 2075
				// in ActiStaticScorer_01.
				dam =  (int)Math.floor (Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrDef) + X);
				score=0.2*dam;
				int defopp=vrs.AiOpp;
				if (!owner_self) {defopp = vrs.ActPlr;}
				score+=(0.1 * vrs.Plrs[defopp].ShipCtr() );
				int j;
				for (ctr=0;ctr<7;ctr++){
					j = (int) vrs.Plrs[defopp].Ships[ctr];
					if (j>=0) {
						if (dam>=Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef))
							score +=dam*0.25;
						else score+=dam*(0.1+0.15*((X%100)/Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef)));
					}					
				} 
			} else score= 0.1* (Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].Defense) + X);
		}
		
		// The base is 0.65 per own ship; in play the damage per ID comes from all of X, its tens
		// or units digit, current attack for 2062 or 0 for 2083, and is added once before the
		// per-ship loop.
		if (ID ==2003 || ID ==2004|| ID ==2013|| ID ==2021|| ID ==2023|| ID ==2024 || ID==2026 || ID ==2031|| ID ==2034|| ID ==2043 || ID ==2045
				|| ID ==2055|| ID ==2062|| ID ==2070   || ID ==2082  || ID ==2083  || ID ==2094 || ID ==2104) {
			int defopp=vrs.AiOpp;
			if (!owner_self) {defopp = vrs.ActPlr;}
			score = vrs.Plrs[p].ShipCtr() * 0.65;
			if (inplay && !(owner_ally||aiopp_ally)){
				dam = (int)X;
				if (ID ==2031|| ID ==2034|| ID ==2070   || ID ==2082  || ID ==2104) dam = (int) Math.floor (0.1*X);
				if (ID ==2004) dam=(int)X%10;
				if (ID ==2013) dam=(int)X%10;
				if (ID ==2045) dam=(int)X%10;
				if (ID ==2062) dam=Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrAtt);
				if (ID ==2083) dam=0;
				score += dam;
				double abVal;
				for (ctr=0;ctr<7;ctr++){
					if (vrs.Plrs[defopp].Ships[ctr]>= 0){
						// 2004 and 2045 reset damage to the units digit each pass, because their
						// attack check below overwrites it with the tens digit.
						if (ID ==2004 || ID ==2045) dam = (int)X%10;
						// min(defense, damage) keeps the ratio at least 1, so each ship adds 0.5
						// or more: damage 6 against defense 2 adds 1.5.
						if (dam>0) {
							abVal=Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[ctr]].CurrDef);
							if (abVal>0) {
								if (abVal>dam) abVal=dam;
								score+=((dam/abVal)*0.5);
							}
						}
						// The same weighting is applied against each ship's attack, using the tens
						// digit.
						if (ID ==2004 || ID ==2045  || ID ==2083) {
							dam = (int)Math.floor (0.1*X);
							abVal=Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[ctr]].CurrAtt);
							if (abVal>0 && dam>0) {
								if (abVal>dam) abVal=dam;
								score+=((dam/abVal)*0.5);
							}
						}
					}
				}
				if (ID ==2013|| ID ==2055) score *=3.0;
				if (ID ==2021) score *=2.5;
				if (ID ==2043 || ID ==2045) score-=2.0;
				if (ID ==2055) {
					if (vrs.Plrs[p].DeckMaster[c].CrdType==1)
						score-=(((Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrAtt)*2) + (Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrDef)*0.5)));
					else score -=10.0;
				}
				// The units digit is direct damage: 25 more if it reaches the defender's HP, 10 if
				// twice it does.
				if (ID ==2070) {
					int bdam = (int)(X%10);
					score+=bdam;
					if (bdam>= Msc.RndDecr( vrs.Plrs[defopp].CrrHP)) score+=25.0;
					else if ((bdam*2)>= Msc.RndDecr( vrs.Plrs[defopp].CrrHP)) score +=10.0;
				}
				// The units digit is a loss to this card's own defense: a loss of 3 against
				// defense 3 with attack 4 meets both tests, giving -2.25-14-7.
				if (ID ==2082) {
					int loss = (int)X%10;
					score-=(loss*0.75);
					int myhp = Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrDef);
					if (loss >= myhp) score-=Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrAtt)+10;
					if ((loss*2) >= myhp) score-=(5.0+(Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrAtt)*0.5));
				}
				if (ID ==2083) {
					score+= 1.5*(X%10);
				}
				if (ID ==2094) {
					score -=( 0.75*Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrAtt));
				}
			} else  {
				if (ID ==2003 ) score+=0.75*X;
				if (ID ==2004 || ID ==2045) score += (Math.floor (0.1*X) *1.5 + (((int)X%10)*0.75) ) ;
				if (ID ==2013) score += 2.5 * ((int)X%10);
				if (ID ==2021) score += 2.0 * ((int)X%10); 
				if (ID ==2023 || ID ==2043|| ID ==2045) score+= 0.5 *X;
				if (ID ==2024) score+= 0.35 *X;
				if (ID ==2026 || ID ==2031|| ID ==2034) score+= 1.0 *X;
				if (ID ==2021) score+= (((int)X%10) *2.0);
				if (ID ==2055) score+=0.65*X;
				if (ID ==2062) score+=0.75*X;
				if (ID ==2070) score+=0.75*(X%10);
				if (ID ==2082) score+= (Math.floor (0.1*X) *2.0 - (((int)X%10)*1.0)) ;
				if (ID ==2083) score+= (Math.floor (0.1*X) *2.0 + (((int)X%10)*1.0)) ;
				if (ID ==2094) score-= 0.25*Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].Attack);
			}
			
			// These adjustments follow both branches, so they apply in and out of play.
			if (ID ==2013 ){ if (X>=10) score*=0.9; }
			if (ID ==2023) score*=0.85;
			if (ID ==2024) score*=0.75;
			if (ID ==2026) score*=1.15;
			if (ID ==2031) score+= 1.5 * ((int)X%10);
			if (ID ==2034) score+= 2.25 * ((int)X%10); 
			if (ID ==2062) score*=0.65;
		}
		
		return score;
	} //Score_05
	
	/**
	 * Disruption and board-count IDs, most scored against the defender chosen from owner_self.
	 */
	public static double ActiStaticScorer_06 (int p, int c, int s, int ID, double X) {
		double score=0; //to return
		boolean inplay = true;
		boolean owner_self=false, owner_ally=false, aiopp_ally = false;
		int ctr, i;

		if (s<0)
			inplay=false;
		
		if (p%4==vrs.ActPlr) { //Self
				owner_self=true;
				if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) //AI opponent is on the same team
					aiopp_ally=true;
			} else { //Other player
				if (vrs.Plrs[p].Team == vrs.Plrs[vrs.ActPlr].Team) 
						owner_ally=true;
		}
		
		if (ID==2106) {
			int defopp=vrs.AiOpp;
			if (!owner_self) {defopp = vrs.ActPlr;}
			int sCtr=0;
			// Counts defender ships lacking Unwavering; X is capped at that count before scoring
			// 15 per target.
			for (i=0;i<7;i++)
				if (vrs.Plrs[defopp].Ships[i]>=0)
					if (vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].HasAbilID(Card.Unwavering) <0)
						sCtr++;
			if (sCtr<X) X=sCtr;
			score=15.0*X;
			if (!inplay) score*=0.5;
		}
		
		
		if (ID==2105) {
			int defopp=vrs.AiOpp;
			if (!owner_self) {defopp = vrs.ActPlr;}
			// X is capped at the defender's DeckCtr, then scored at 5 each.
			if (vrs.Plrs[defopp].DeckCtr()<X) X=vrs.Plrs[defopp].DeckCtr();
			score = 5*X;
			if (!inplay) score *=0.5;
		}
		
		if (ID==2103) {
			// Scores only with an empty hand and a nonempty deck; otherwise -15.
			if ((int)vrs.Plrs[p].HandCtr()==0 && (int)vrs.Plrs[p].DeckCtr()>0) {
				score=15 - Msc.RndDecr ( vrs.Plrs[p].DeckMaster[c].ActiCost);
				if (!inplay) score*=0.15;
			} else score=-15;
		}
		
		if (ID==2092) {
				int defopp=vrs.AiOpp;
				if (!owner_self) {defopp = vrs.ActPlr;}
				ctr=0;
				// Counts defender ships whose HasActi is positive.
				for (i=0;i<7;i++)
					if (vrs.Plrs[defopp].Ships[i]>= 0)
						if (vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].HasActi>0)
							ctr++;
				if (inplay && !(owner_ally||aiopp_ally)){
					score = ctr *5.5;
					score-=(Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrAtt) *0.15);
				} else score = ctr *2.5;
		}//2092
		
		if (ID==2091) {
			ctr=0;
				// The else binds to the HasUsedActi test: an own ship with an activation counts 2
				// when HasUsedActi is set, otherwise 1.
				for (i=0;i<7;i++)
					if (vrs.Plrs[p].Ships[i]>= 0)
						if (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].HasActi>0)
							if (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].HasUsedActi)
								ctr+=2;
							else ctr++;
			if (inplay && !(owner_ally||aiopp_ally)) score=ctr*3.5;
			else score=ctr*1.5;
		}//2091
		
		if (ID==2074) {
			int defopp=vrs.AiOpp;
			if (!owner_self) {defopp = vrs.ActPlr;}
			// X is capped at the defender's DrawCard value, 5 per card.
			int dCtr=Msc.RndDecr (vrs.Plrs[defopp].DrawCard);
			if (X>=dCtr) score = dCtr*5;
			else score = X*5;
			if (inplay && !(owner_ally||aiopp_ally)) score*=1.5;
			else score *=0.75;
		}
		
		if (ID==2039 ) {
			int defopp=vrs.AiOpp;
			if (!owner_self) {defopp = vrs.ActPlr;}
			if (inplay && !(owner_ally||aiopp_ally)) {
				// In play X counts double and each defender ship 1.5; otherwise both count once.
				score=2*X+ 1.5* vrs.Plrs[defopp].ShipCtr();
			} else {
				score=X+ 1.0* vrs.Plrs[defopp].ShipCtr();
			}
		}
		
		if (ID== 2038) {
			int defopp=vrs.AiOpp;
			if (!owner_self) {defopp = vrs.ActPlr;}
			if (inplay && !(owner_ally||aiopp_ally)) {
				// A flat 20 plus 2 per defender structure, or 15 plus 1 out of play.
				score=vrs.Plrs[defopp].StructCtr() *2+20;
			} else {
				score=vrs.Plrs[defopp].StructCtr() *1+15;
			}
		}
		
		if (ID==2012) {
			// Each own ship adds 0.1 per attack point, 0.4 if it cannot attack.
			for (i=0;i<7;i++)
				if (vrs.Plrs[p].Ships[i]>=0){
					score+=Msc.RndDecr (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].CurrAtt)*0.1;
					if (!vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].CanAttack)
						score+=Msc.RndDecr (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].CurrAtt)*0.3;
				}
			if (inplay && !(owner_ally||aiopp_ally)) {
				// In play a positive CombatCtr multiplies the score; otherwise it is halved.
				if (Msc.RndDecr (vrs.Plrs[p].CombatCtr) >0)
					score*= Msc.RndDecr (vrs.Plrs[p].CombatCtr);
				else score*=0.5;
			} else score*=0.5;
		}
		
		if (ID==2011) {
			int defopp1 = vrs.AiOpp;
			if (!owner_self) {defopp1 = vrs.ActPlr;}
			score=X*0.35;
			if (inplay && !(owner_ally||aiopp_ally)) {
				// A blocker whose defense is within X triples 0.35 times X, a sturdier blocker
				// doubles it, and an empty slot gives 1.5 times.
				int blckr=vrs.Plrs[defopp1].Ships[s-5];
				if (blckr>=0) {
					if ( Msc.RndDecr (vrs.Plrs[defopp1].DeckMaster[blckr].CurrDef )<=X)
						score*=3.0;
					else score*=2.0;
				} else score*=1.5;
			}
		}
		
		if (ID==2007 || ID==2060) {
			int defopp1 = vrs.AiOpp;
			if (!owner_self) {defopp1 = vrs.ActPlr;}
			int j,att;
			if (inplay && !(owner_ally||aiopp_ally)) {
				int owndef = Msc.RndDecr (vrs.Plrs[p].DeckMaster[c].CurrDef );
				for (i=0;i<7;i++){
					j = vrs.Plrs[defopp1].Ships[i];
					if (j>=0){
						// Counts only defender ships for which HasAbilID(Card.Shield) is not above zero; in
						// play, ability 7 is also required.
						if (vrs.Plrs[defopp1].DeckMaster[j].HasAbilID(Card.Shield)<=0) {
							att = Msc.RndDecr (vrs.Plrs[defopp1].DeckMaster[j].CurrAtt );
							// In play only Immobile ships count: 2007 adds 0.5 times attack; 2060
							// loses 0.2 times attack when a ship's attack reaches this card's
							// defense, and gains 1.0 when twice the attack does.
							if (vrs.Plrs[defopp1].DeckMaster[j].HasAbilID(Card.Immobile)>=0){
								if (ID==2060){
									if (att>=owndef) score-=(0.2*att);
									else if (att*2 >=owndef) score+=1.0;
									else if (att>=owndef) score+=(0.35*att);
								} else score+=(0.5*att);
							}
						}
					}
				}
			} else if (!inplay && !(owner_ally||aiopp_ally) ){
				// Out of play each unshielded ship counts whatever its abilities; an allied card
				// falls through both branches and scores 0.
				for (i=0;i<7;i++){
					j = vrs.Plrs[defopp1].Ships[i];
					if (j>=0){
						if (vrs.Plrs[defopp1].DeckMaster[j].HasAbilID(Card.Shield)<=0) {
							att = Msc.RndDecr (vrs.Plrs[defopp1].DeckMaster[j].CurrAtt );
							if (ID==2060) score+=(0.15*att);
							else score+=(0.25*att);
						}
					}
				}
			}
		}
		
		return score;
	} //Score_06
}
