/*
 * Scores candidate card actions for the AI. ActionScores maps an action ID to one of six scorer
 * methods, and each of those branches on the same ID to build a double from shared game state in
 * vrs (the player array Plrs, the acting player ActPlr and the AI opponent AiOpp) and the action's
 * number X. Most formulas split X into its tens digit, floor(0.1 * X), and its ones digit, X % 10.
 * Each scorer picks a defender: AiOpp when p % 4 is the acting player, ActPlr otherwise. Higher
 * scores mean more value; several branches return negative scores as penalties.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Card;

/*
 * NOTES:
 * p = player idx of the source of the action, c = carddata idx of the source card, s = scripttree idx, X = source number of the action
 * owner_self decides which player is scored as the defender: defopp is AiOpp if owner_self is true, ActPlr otherwise
 */
public class ActnS1 {

	// STATIC SCORER
	public static double ActionScores(int p, int c, int s, int ID, double X) {
		// The score starts at 0.0, so an ID that reaches a scorer with no matching branch yields
		// 0.0.
		double score = 0.0;

		// Several IDs share one scorer because each scorer picks its formula by testing ID again.
		// Every ID from 2400 to 2521 and 2799 is listed here.
		switch (ID) {
			case 2400: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2401: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2402: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2403: score = ActionStaticScorer_03(p, c, s, ID, X); break;
			case 2404: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2405: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2406: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2407: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2408: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2409: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2410: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2411: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2412: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2413: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2414: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2415: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2416: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2417: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2418: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2419: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2420: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2421: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2422: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2423: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2424: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2425: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2426: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2427: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2428: score = ActionStaticScorer_03(p, c, s, ID, X); break;
			case 2429: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2430: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2431: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2432: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2433: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2434: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2435: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2436: score = ActionStaticScorer_03(p, c, s, ID, X); break;
			case 2437: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2438: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2439: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2440: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2441: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2442: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2443: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2444: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2445: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2446: score = ActionStaticScorer_03(p, c, s, ID, X); break;
			case 2447: score = ActionStaticScorer_03(p, c, s, ID, X); break;
			case 2448: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2449: score = ActionStaticScorer_03(p, c, s, ID, X); break;
			case 2450: score = ActionStaticScorer_03(p, c, s, ID, X); break;
			case 2451: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2452: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2453: score = ActionStaticScorer_03(p, c, s, ID, X); break;
			case 2454: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2455: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2456: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2457: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2458: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2459: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2460: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2461: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2462: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2463: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2464: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2465: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2466: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2467: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2468: score = ActionStaticScorer_03(p, c, s, ID, X); break;
			case 2469: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2470: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2471: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2472: score = ActionStaticScorer_03(p, c, s, ID, X); break;
			case 2473: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2474: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2475: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2476: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2477: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2478: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2479: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2480: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2481: score = ActionStaticScorer_03(p, c, s, ID, X); break;
			case 2482: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2483: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2484: score = ActionStaticScorer_03(p, c, s, ID, X); break;
			case 2485: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2486: score = ActionStaticScorer_03(p, c, s, ID, X); break;
			case 2487: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2488: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2489: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2490: score = ActionStaticScorer_03(p, c, s, ID, X); break;
			case 2491: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2492: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2493: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2494: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2495: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2496: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2497: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2498: score = ActionStaticScorer_03(p, c, s, ID, X); break;
			case 2499: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2500: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2501: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2502: score = ActionStaticScorer_03(p, c, s, ID, X); break;
			case 2503: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2504: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2505: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2506: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2507: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2508: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2509: score = ActionStaticScorer_05(p, c, s, ID, X); break;
			case 2510: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2511: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2512: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2513: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2514: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2515: score = ActionStaticScorer_03(p, c, s, ID, X); break;
			case 2516: score = ActionStaticScorer_03(p, c, s, ID, X); break;
			case 2517: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2518: score = ActionStaticScorer_04(p, c, s, ID, X); break;
			case 2519: score = ActionStaticScorer_01(p, c, s, ID, X); break;
			case 2520: score = ActionStaticScorer_02(p, c, s, ID, X); break;
			case 2521: score = ActionStaticScorer_01(p, c, s, ID, X); break;

			case 2799: score = ActionStaticScorer_06(p, c, s, ID, X); break;

			// Any unlisted ID gets a random score from 0.0 up to but not including 5.0, so
			// repeated calls with the same inputs can give different results.
			default: score = 0.0 + (Math.random() * 5.0);
		}

		return score;
	} // ActionScores()


	// ACTIONID-SPECIFIC STATIC SCORER FUNCTIONS FOR INDIVIDUAL ACTIONIDS
	public static double ActionStaticScorer_01(int p, int c, int s, int ID, double X) {
		// Holds the board-count and damage formulas. Each ID branch sets score independently, so
		// for a given ID at most one formula runs; the last branch returns early with the same
		// value the final return would give.
		double score = 0.0;
		int defopp;
		int ctr;
		int i;
		int j;

		// decide whether the card is scored for the acting player
		boolean owner_self	= false;
		// p can point past the first four players, as the 2411 branch's block-of-four walk shows,
		// so p % 4 maps it back to a base index before it is compared with ActPlr; for example, p
		// = 6 with ActPlr = 2 gives owner_self true.
		if (p % 4 == vrs.ActPlr) {
			owner_self = true;
			if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) {}
		} else {
			if (vrs.Plrs[p].Team == vrs.Plrs[vrs.ActPlr].Team) {}
		}


		if (ID == 2521) {
			// The ones digit times 1.5 per own ship; with X = 13 and 3 ships, 3 * 1.5 * 3 = 13.5.
			// A zero ones digit falls back to 2 per ship, and any result under 7.5 is dropped to 0
			// (X = 20 with 3 ships gives 6, then 0).
			score = (X % 10.0) * 1.5 * vrs.Plrs[p].ShipCtr();
			if (score == 0.0) { score = 2.0 * vrs.Plrs[p].ShipCtr(); }
			if (score < 7.5) { score = 0.0; }
		}

		if (ID == 2519) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			// count the defender's ships that have an activated ability
			ctr = 0;
			// Ships has 7 slots; a negative entry is an empty slot, and any other value indexes
			// that player's DeckMaster.
			for (i = 0; i < 7; i++) {
				if (vrs.Plrs[defopp].Ships[i] >= 0) {
					if (vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].HasActi > 0) { ctr++; }
				}
			}
			// With X = 2 and 3 ships holding an activated ability, 10 + 7.5 = 17.5.
			score = (5.0 * X) + (ctr * 2.5);
		}

		if (ID == 2507) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			// count the defender's structures of any subtype other than 410
			ctr = 0;
			// Structs has 5 slots, with negative entries empty as for ships.
			for (i = 0; i < 5; i++) {
				if (vrs.Plrs[defopp].Structs[i] >= 0) {
					if (vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Structs[i]].SubType != 410) { ctr++; }
				}
			}
			score = (5 * ctr) + 5;
		}

		if (ID == 2506) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			int shipctr = vrs.Plrs[defopp].ShipCtr();
			// When the defender has fewer ships than X the score is 5 per ship, otherwise 10 per
			// X; with X = 3, 2 ships gives 10 and 4 ships gives 30.
			if (shipctr < X) { score = shipctr * 5.0; }
			else { score = X * 10.0; }
		}

		if (ID == 2493) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			score = vrs.Plrs[defopp].ShipCtr() * 2.5;
		}

		if (ID == 2479) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			score = (vrs.Plrs[defopp].ShipCtr() * 0.35) * X;
		}

		if (ID == 2478) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			// Grows with the square of the defender's ship count: 4 ships give 4 * 2 = 8.
			score = (vrs.Plrs[defopp].ShipCtr() * (vrs.Plrs[defopp].ShipCtr() * 0.5));
			if (vrs.Plrs[defopp].ShipCtr() == 1) { score += 3.5; }
			// The acting side adds 1.5 per own ship once it holds at least 5.
			if (vrs.Plrs[p].ShipCtr() >= 5) { score += (vrs.Plrs[p].ShipCtr() * 1.5); }
		}

		if ((ID == 2466) || (ID == 2467)) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			score = 0.5 * (X * vrs.Plrs[defopp].ShipCtr());
			if (ID == 2466) { score *= 0.75; }
		}

		if (ID == 2460) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			score = (0.5 * (vrs.Plrs[vrs.ActPlr].ShipCtr() + vrs.Plrs[defopp].ShipCtr()));
		}

		if (ID == 2459) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			// With no own ships the score stays 0.
			if (vrs.Plrs[p].ShipCtr() > 0) {
				score = 25 + vrs.Plrs[defopp].ShipCtr();
				// For example, with 4 defender ships, 3 own ships and RndDecr giving 2 for
				// CombatCtr, 29 - 12 = 17.
				score -= (2 * vrs.Plrs[p].ShipCtr() * Msc.RndDecr(vrs.Plrs[p].CombatCtr));
			}
		}

		if (ID == 2458) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			score = ( (vrs.Plrs[defopp].ShipCtr() + vrs.Plrs[defopp].StructCtr()) * 0.15);
			// With X = 34 this adds 4 + 3 = 7 to the 0.15 per defender ship or structure.
			score += (X % 10) + Math.floor(0.1 * X);
		}

		if (ID == 2457) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			// With X = 34, 1.5 * 3 + 0.5 * 4 = 6.5 per defender ship.
			score = (1.5 * Math.floor(0.1 * X) + 0.5 * (X % 10)) * (vrs.Plrs[defopp].ShipCtr());
		}

		if (ID == 2456) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			// tens digit of X is attack, ones digit is defense
			int att = (int)Math.floor(0.1 * X);
			int def = (int)X % 10;
			// With X = 34, att 3 and def 4 give (4.5 + 2) per own ship, plus 5 per defender ship
			// on the next line.
			score = (att * 1.5 + def * 0.5) * vrs.Plrs[p].ShipCtr();
			score += (def * 1.25) * vrs.Plrs[defopp].ShipCtr();
		}

		if ((ID == 2443) || (ID == 2480)) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			for (i = 0; i < 7; i++) {
				j = vrs.Plrs[defopp].Ships[i];
				if (j >= 0) {
					// Each occupied defender slot adds a fixed 0.5 plus its attack term and a
					// quarter of its defense term, all run through RndDecr.
					score += (0.5 + Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrAtt) + (0.25 * Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef)));
				}
			}
			if (ID == 2480) { score += (0.5 * vrs.Plrs[defopp].StructCtr()); }
		}

		if (ID == 2440) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			// With X = 21, (4 + 1) * ships * 1.25; 2 defender ships give 12.5, then 4.375 after
			// the next line's 0.35 factor.
			score = (2.0 * Math.floor(0.1 * X) + (X % 10)) * vrs.Plrs[defopp].ShipCtr() * 1.25;
			if (vrs.Plrs[defopp].ShipCtr() < 3) { score *= 0.35; }			//less value against few ships
		}

		if (ID == 2439) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			score = Math.floor(0.1 * X);
			score = score * vrs.Plrs[defopp].ShipCtr() * 1.25;
			score += (X % 10) * vrs.Plrs[p].ShipCtr();
		}

		if (ID == 2433) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			score = (1.5 + (0.15 * vrs.Plrs[defopp].ShipCtr())) * X;
		}

		if (ID == 2430) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			score = (Math.floor(0.1 * X) * vrs.Plrs[defopp].ShipCtr());
			score += (X % 10) * 1.25;
		}

		if (ID == 2413) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			score = 20 + (vrs.Plrs[defopp].ShipCtr() * 6);
		}

		if (ID == 2411) {
			// players of the same simulation level share a block of 4 indices
			int simlvl = (int)Math.floor(p / 4.0f) - 1;
			for (i = simlvl * 4 + 4; i < simlvl * 4 + 8; i++) {
				// Only active, living players count. Each counted enemy-team player adds p's own
				// ship count, not the ship count of that enemy.
				if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive) {
					//handicap the score by the ships of the player we're scoring for
					if (i == p) {
						score -= (vrs.Plrs[p].ShipCtr() * 0.25);
					} else {
						if (vrs.Plrs[i].Team != vrs.Plrs[p].Team) { score += vrs.Plrs[p].ShipCtr(); }
					}
				}
			}
		}

		if ((ID == 2408) || (ID == 2452)) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			for (i = 0; i < 7; i++) {
				if (vrs.Plrs[p].Ships[i] >= 0) {
					// j is reused here as an attack value, not a card index.
					j = Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].CurrAtt);

					// less value if the opposing location is empty
					if (vrs.Plrs[defopp].Ships[i] < 0) { score += 0.65 * j; }
					else 							 { score += j; }
				}
			}
			// The 2.0 / ShipCtr scaling turns the sum into twice the average per ship; two ships
			// with attack 4 opposed and 2 unopposed give 4 + 1.3 = 5.3, then 5.3 * 2 / 2 = 5.3.
			// The guard skips the division when p has no ships.
			if (vrs.Plrs[p].ShipCtr() > 0) { score = score * 2.0 / vrs.Plrs[p].ShipCtr(); }
			// 2452 loses a quarter of its value when the defender's deck holds fewer than X cards.
			if ((ID == 2452) && (vrs.Plrs[defopp].DeckCtr() < X)) { score *= 0.75; }
		}

		if (ID == 2407) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			score = 5 + (vrs.Plrs[defopp].StructCtr() * 5);
		}

		if (ID == 2406) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			// ships * (ships + X): 3 defender ships with X = 2 give 15.
			score = (vrs.Plrs[defopp].ShipCtr() * (vrs.Plrs[defopp].ShipCtr() + X));
		}

		if ((ID == 2400) || (ID == 2401) || (ID == 2445) || (ID == 2501) || (ID == 2510)) {
			//basic scoring: damage + ~1/4 of opp ships
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }

			// dam starts as X truncated to an int and may be adjusted by engine stock before
			// scoring.
			int dam = (int)X;
			if ((ID == 2445) || (ID == 2501)) {
				// add the engine stock left after paying the card's costs
				int mj = vrs.Plrs[p].DeckMaster[c].MajRace - 1;
				// A MajRace of 9 takes the else branch, which adds all eight stocks and subtracts
				// only Eng1Cost.
				if (mj != 8) {
					dam += Msc.RndDecr(vrs.Plrs[p].EngStock[mj]);
					dam -= Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].Eng1Cost) + Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].Eng2Cost);
					int min = vrs.Plrs[p].DeckMaster[c].MinRace;
					// A MinRace from 1 to 8 also adds that race's stock; any other value adds
					// nothing.
					if ((min > 0) && (min < 9)) {
						dam += Msc.RndDecr(vrs.Plrs[p].EngStock[min - 1]);
					}
				} else {
					dam -= Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].Eng1Cost);
					for (i = 0; i < 8; i++) { dam += Msc.RndDecr(vrs.Plrs[p].EngStock[i]); }
				}
				if (ID == 2501) {
					// 2501 averages the stock-adjusted damage with X and rounds up; with X = 4 and
					// dam 10, ceil(5 + 2) = 7.
					dam = (int)Math.ceil((dam * 0.5) + (0.5 * X));
				}
			}

			score = dam + (0.25 * vrs.Plrs[defopp].ShipCtr());
			if (ID == 2401) { score += 3.0; }
			// Scales by 1 + 0.1 * ships squared, so 3 defender ships multiply the score by 1.9.
			if (ID == 2510) { score *= (1.0) + (vrs.Plrs[defopp].ShipCtr() * vrs.Plrs[defopp].ShipCtr() * 0.1); }

			for (i = 0; i < 7; i++) {
				if (vrs.Plrs[defopp].Ships[i] >= 0) {
					if ((ID == 2400) || (ID == 2445) || (ID == 2501)) {
						double crrhp = Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].CurrDef);
						// Raising crrhp to dam caps each ship's share at 0.25; when dam is
						// smaller, the share shrinks in proportion, so dam 3 against defense 6
						// adds 0.125.
						if (crrhp < dam) { crrhp = dam; }
						score += (0.25 * dam / crrhp);
					}
					if (ID == 2401) {
						// For 2401 the variable holds the ship's attack, adding 0.1 per point.
						double crrhp = Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].CurrAtt);
						score += (0.1 * crrhp);
					}
				}
			}

			return score;
		}

		return score;
	}	//ActionStaticScorer_01()
	public static double ActionStaticScorer_02(int p, int c, int s, int ID, double X) {
		// Holds the engine, hand and hit-point formulas; at most one branch matches a given ID.
		double score = 0.0;
		int defopp;
		int i;

		// decide whether the card is scored for the acting player
		boolean owner_self = false;
		if (p % 4 == vrs.ActPlr) {
			owner_self = true;
			if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) {}
		} else {
			if (vrs.Plrs[p].Team == vrs.Plrs[vrs.ActPlr].Team) {}
		}


		if (ID == 2520) {
			// 1.5 * X per own ship; results under 5.0 are dropped to 0.
			score = (1.5 * X) * (vrs.Plrs[p].ShipCtr());
			if (score < 5.0) { score = 0.0; }
		}

		if (ID == 2517) {
			// Digit sum times own ships times RndDecr of CombatCtr; results under 5.0 are dropped
			// to 0.
			score = (Math.floor(0.1 * X) + (X % 10)) * 1.0 * (vrs.Plrs[p].ShipCtr()) * Msc.RndDecr(vrs.Plrs[p].CombatCtr);
			if (score < 5.0) { score = 0.0; }
		}

		if (ID == 2513) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }

			// EngStock has 8 entries, each worth 0.75 here.
			for (i = 0; i < 8; i++) { score += Msc.RndDecr(vrs.Plrs[defopp].EngStock[i]) * 0.75; }
		}

		if (ID == 2512) {
			// count empty base engines
			int ctr = 0;
			for (i = 0; i < 8; i++) {
				if (Msc.RndDecr(vrs.Plrs[p].BaseEng[i]) == 0) { ctr++; }
			}
			// Quadratic in the count of base engines at zero: 4 such engines give 4. When none are
			// zero, the fixed penalty of -15 replaces it.
			score = (ctr * ctr * 0.25);
			if (ctr == 0) { score = -15.0; }
		}

		if (ID == 2511) {
			int startstock = 0;
			for (i = 0; i < 8; i++) { startstock +=  Msc.RndDecr(vrs.Plrs[p].EngStock[i]); }
			int engstock = startstock - Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].Eng1Cost) - Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].Eng2Cost);
			// Integer division: the stock left after both costs, divided by the ones digit and
			// times the tens digit. With X = 23, stock 10 and costs 4, 6 / 3 = 2, times 2 = 4;
			// minus 10 is -6, times 1.5 is -9.
			score = (int)Math.floor(engstock / ((int)X % 10)) * (int)Math.floor(0.1 * X);

			score -= startstock;
			score *= 1.5;
		}

		if (ID == 2505) {
			// Calc.DeckState runs only for a non-acting p, before TotEngGen and AvgCrdCst are
			// read.
			if (!owner_self) { Calc.DeckState(p); }
			score = (10.0 * Math.floor(0.1 * X));
			// The ones digit is used directly as the array index. TotEngGen is read from the base
			// player p % 4, while AvgCrdCst is read from p.
			int race = (int)X % 10;
			if (vrs.Plrs[p % 4].TotEngGen[race] < vrs.Plrs[p].AvgCrdCst[race]) { score = score * 1.25; }
		}

		if (ID == 2503) {
			//basic scoring: minus own engine stock, plus the defender's
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			for (i = 0; i < 8; i++) {
				score -= Msc.RndDecr(vrs.Plrs[p].EngStock[i]);
				score += Msc.RndDecr(vrs.Plrs[defopp].EngStock[i]);
			}
		}

		if (ID == 2496) {
			//basic scoring: fewer ships = less value, opp ships up, own ships down
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			int sctr = vrs.Plrs[p].ShipCtr() + vrs.Plrs[defopp].ShipCtr();
			// With X = 23, 1 own ship and 2 defender ships, 3 * 3 * 0.35 = 3.15, times 0.65 is
			// 2.0475; the tens digit then adds 2 and subtracts 0.5, giving 3.5475.
			score = ((X % 10) * sctr * 0.35);
			if (sctr < 2) { score = score * 0.25; }
			else if (sctr < 4) { score = score * 0.65; }

			score += vrs.Plrs[defopp].ShipCtr() * 0.5 * Math.floor(0.1 * X);
			score -= vrs.Plrs[p].ShipCtr() * 0.25 * Math.floor(0.1 * X);
		}

		if (ID == 2487) {
			score = (3.0 * (X % 10)) - (2.0 * Math.floor(0.1 * X));
			score += vrs.Plrs[p].ShipCtr() * 0.35;
		}

		if (ID == 2475) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			int ctr = 0;
			for (i = 0; i < 8; i++) { ctr += Msc.RndDecr(vrs.Plrs[defopp].EngStock[i]); }
			if (ctr >= 10) {
				// The rate per stock unit rises from 0.1 to 0.15 once the defender's total stock
				// reaches 10.
				score = ctr * 0.15;
			} else {
				score = ctr * 0.1;
			}
		}

		if (ID == 2473) {
			score = (X % 10) * 1.25;
			int hp = Msc.RndDecr(vrs.Plrs[p].CrrHP);

			// tens digit of X is the hp lost
			int loss = (int)Math.floor(0.1 * X);
			// The penalty replaces the ones-digit value rather than adding to it. With X = 35 and
			// hp 8, 6.25 minus 4.5 is 1.75.
			if (loss >= hp) {								//major penalty if the loss would kill
				score = -15.0;
			} else if ((loss * 2) >= hp) {
				score -= 5.0;
			} else {
				score -= (loss * 1.5);
			}
		}

		if (ID == 2470) {
			score = (X * 0.75);
		}

		if (ID == 2462) {
			score = (vrs.Plrs[p].ShipCtr() * 0.5) + (vrs.Plrs[p].StructCtr() * 0.25);
		}

		if (ID == 2432) {
			score = (12.5 * X);
		}

		if (ID == 2420) {
			score = (2.0 * Math.floor(0.1 * X)) * 2.5;
			score += ((X % 10) * 0.5);
		}

		if (ID == 2418) {
			//basic scoring: less for too few ships
			score = ((X % 10) * vrs.Plrs[p].ShipCtr() * 0.35);
			if (vrs.Plrs[p].ShipCtr() < 2) { score = score * 0.25; }
			else if (vrs.Plrs[p].ShipCtr() < 4) { score = score * 0.65; }
		}

		if (ID == 2415) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			int ctr = 0;
			for (i = 0; i < 8; i++) { ctr += Msc.RndDecr(vrs.Plrs[defopp].EngStock[i]); }
			// The value per X rises when the defender's total stock covers X, or covers X within a
			// factor of 2; with X = 6 and stock 4, 8 >= 6 gives 9.
			if (ctr >= X) {
				score = X * 2.5;
			} else if ((ctr * 2) >= X) {
				score = X * 1.5;
			} else {
				score = X;
			}
		}

		if (ID == 2412) {
			score = ((0.25 * X) + (vrs.Plrs[p].StructCtr() * 2)) * 0.75;
			// bonus if no other copy of this card is left in the deck
			int crdID = vrs.Plrs[p].DeckMaster[c].CardID;
			int dctr = vrs.Plrs[p].DeckCtr();
			int j = 0;
			// Only the first DeckCtr entries of Deck are checked against this card's CardID.
			for (i = 0; i < dctr; i++) {
				if (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Deck[i]].CardID == crdID) { j++; }
			}
			if (j == 0) { score += 15.0; }
		}

		if (ID == 2409) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			// Pays 20 plus 2.5 per X only when the defender holds more cards than p; otherwise a
			// flat 10.
			if (vrs.Plrs[defopp].HandCtr() > vrs.Plrs[p].HandCtr()) {
				score = (20) + (2.5 * X);
			} else {
				score = (10);
			}
		}

		if ((ID == 2402) || (ID == 2437)) {
			if (!owner_self) { Calc.DeckState(p); }
			// 20 per ones digit, plus a small tens-digit term that depends on the ID; with X = 12,
			// 2402 gives 40.75 before any 1.25 boost.
			score = (((X % 10) * 20));
			if (ID == 2402) { score += (0.75 * Math.floor(0.1 * X)); }
			if (ID == 2437) { score += (0.25 * Math.floor(0.1 * X)); }
			// MajRace is 1-based, hence the -1 when indexing the per-race arrays.
			int race = vrs.Plrs[p].DeckMaster[c].MajRace;
			// more value if the card's race generates less than the average card cost
			if (vrs.Plrs[p % 4].TotEngGen[race - 1] < vrs.Plrs[p].AvgCrdCst[race - 1]) { score = score * 1.25; }
		}

		return score;
	}	//ActionStaticScorer_02()
	public static double ActionStaticScorer_03(int p, int c, int s, int ID, double X) {
		// Holds the formulas for hand, scrap, attack counts and ships able to attack; at most one
		// branch matches a given ID.
		double score = 0.0;
		int defopp;
		int i;
		int j;
		int k;

		// decide whether the card is scored for the acting player
		boolean owner_self = false;
		if (p % 4 == vrs.ActPlr) {
			owner_self = true;
			if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) {}
		} else {
			if (vrs.Plrs[p].Team == vrs.Plrs[vrs.ActPlr].Team) {}
		}


		if (ID == 2516) {
			// X above 100 scales with own ships and X below 100 with defender ships; X of exactly
			// 100 scores 0. X = 130 with 3 own ships gives 3.9.
			if (X > 100.0) {
				score = (0.01 * X) * (vrs.Plrs[p].ShipCtr());
			}
			if (X < 100.0) {
				defopp = vrs.AiOpp;
				if (!owner_self) { defopp = vrs.ActPlr; }
				score = ((100.0 - X) * 0.01) * (vrs.Plrs[defopp].ShipCtr());
			}
		}

		if (ID == 2515) {
			int ctr = (int)Math.floor(0.1 * X);
			if (vrs.Plrs[p].HandCtr() < ctr) { ctr = vrs.Plrs[p].HandCtr(); }			//restrict to hand size

			// With X = 32 and 5 cards in hand, ctr is 3, so 2 * 2 * 2 * 2.5 = 20.
			score = (ctr - 1) * (ctr - 1) * (X % 10) * 2.5;
		}

		if (ID == 2502) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			j = (int)X % 10;
			for (i = 0; i < 7; i++) {
				k = vrs.Plrs[defopp].Ships[i];
				if (k >= 0) {
					// Compares each defender ship's attack with the whole of X, and adds 1.15 per
					// point above it.
					if (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[k].CurrAtt) > X) {
						score += 1.15 * (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[k].CurrAtt) - X);
					}
				}
			}
			score += 0.75 * (int)Math.floor(0.1 * X) * vrs.Plrs[defopp].ShipCtr();
		}

		if ((ID == 2490) || (ID == 2498)) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			k = vrs.Plrs[defopp].DeckCtr();
			// k is the defender's deck count capped at X, worth 2 per card, or 4.5 for 2498.
			if (k > X) { k = (int)X; }
			score = (2.0 * k);
			if (ID == 2498) { score += (k * 2.5); }
		}

		if (ID == 2486) {
			//basic scoring: per card of type 3 in scrap, or 1.5 per X if scrap is empty
			if (vrs.Plrs[p].ScrapCtr() > 0) {
				int ctr = 0;
				for (i = 0; i < vrs.Plrs[p].ScrapCtr(); i++) {
					k = vrs.Plrs[p].Scrap[i];
					if (vrs.Plrs[p].DeckMaster[k].CrdType == 3) { ctr++; }
				}
				// A non-empty scrap with no type-3 card scores 0; only an empty scrap uses the 1.5
				// per X fallback.
				if (ctr > X) { ctr = (int)X; }
				score = (ctr * 2.5);
			} else {
				score = X * 1.5;
			}
		}

		if (ID == 2484) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }

			score += 2.5 * vrs.Plrs[defopp].ShipCtr();
			score += 0.5 * vrs.Plrs[defopp].StructCtr();
			score += 1.25 * vrs.Plrs[defopp].HandCtr();
		}

		if (ID == 2481) {
			//basic scoring: per card in opp hand
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			score = (5.0 * vrs.Plrs[defopp].HandCtr());
		}

		if (ID == 2472) {
			int hp = Msc.RndDecr(vrs.Plrs[p].CrrHP);
			// A loss of X that reaches p's hit points costs 25 and skips the board bonuses.
			// Otherwise the penalty grows as X nears hp: X = 4 with hp 10 fails 8 >= 10 but meets
			// 12 >= 10, so it costs 5.
			if (X >= hp) {
				score -= 25.0;
			} else {
				if ((2.0 * X) >= hp) {
					score -= 1.5 * X;
				} else if ((3.0 * X) >= hp) {
					score -= 1.25 * X;
				} else {
					score -= X;
				}
				score += 3.5 * vrs.Plrs[p].ShipCtr();
				score += 0.5 * vrs.Plrs[p].StructCtr();
				score += 0.75 * vrs.Plrs[p].HandCtr();
			}
		}

		if (ID == 2468) {
			//basic scoring: 0.5 * attack * remaining attacks of own ships without ability 7
			for (i = 0; i < 7; i++) {
				j = vrs.Plrs[p].Ships[i];
				// HasAbilID returning a negative value means the ship lacks Immobile.
				if ((j >= 0) && (vrs.Plrs[p].DeckMaster[j].HasAbilID(Card.Immobile) < 0)) {
					if (Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].AttCtr) > 0) {
						score += ((0.5 * Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].CurrAtt)) * Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].AttCtr));
					}
				}
			}
			// X scales the sum only when positive; X of 0 or below leaves it unscaled.
			if (X > 0.0) { score = score * X; }
		}

		if (ID == 2453) {
			// Counts the ships of ActPlr and AiOpp whatever p is.
			score = ((vrs.Plrs[vrs.ActPlr].ShipCtr() + vrs.Plrs[vrs.AiOpp].ShipCtr()) * 0.5);
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			// The 1.5 boost applies when the defender's hit points are at most one sixth of max;
			// hp 5 of 30 qualifies.
			if ((Msc.RndDecr(vrs.Plrs[defopp].CrrHP) * 6) <= Msc.RndDecr(vrs.Plrs[defopp].MaxHP)) { score = score * 1.5; }
		}

		if (ID == 2450) {
			score = ((vrs.Plrs[vrs.ActPlr].ShipCtr() + vrs.Plrs[vrs.AiOpp].ShipCtr()) * 0.5);
		}

		if (ID == 2449) {
			score = (vrs.Plrs[p].ShipCtr() * 0.5) + (vrs.Plrs[p].DeckCtr() * 0.15);
		}

		if (ID == 2447) {
			for (i = 0; i < 7; i++) {
				j = vrs.Plrs[p].Ships[i];
				// Unlike 2468, this also needs CanAttack, and X always multiplies the sum, so X =
				// 0 scores 0.
				if ((j >= 0) && (vrs.Plrs[p].DeckMaster[j].CanAttack) && (vrs.Plrs[p].DeckMaster[j].HasAbilID(Card.Immobile) < 0)) {
					if (Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].AttCtr) > 0) {
						score += (0.5 * Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].CurrAtt)) * Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].AttCtr);
					}
				}
			}
			score *= X;
		}

		if (ID == 2446) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			score = (0.5 * vrs.Plrs[defopp].StructCtr());
		}

		if (ID == 2436) {
			//basic scoring: per enemy ship, plus extra for enemy ships whose defense is too low
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			// With X = 23 and 4 defender ships, 5 * 4 * 0.25 = 5; each ship whose defense is at
			// most 3 then adds 1.5 plus half its attack.
			score = ((X % 10) + (Math.floor(0.1 * X))) * (vrs.Plrs[defopp].ShipCtr()) * 0.25;
			j = (int)X % 10;
			for (i = 0; i < 7; i++) {
				if ((vrs.Plrs[defopp].Ships[i] >= 0) && (j >= Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[(vrs.Plrs[defopp].Ships[i])].CurrDef))) {
					score += (j * 0.5);
					score += (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[(vrs.Plrs[defopp].Ships[i])].CurrAtt) * 0.5);
				}
			}
		}

		if (ID == 2428) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			// 15 per card, for the smaller of X and the defender's hand count.
			score = 15 * (X > vrs.Plrs[defopp].HandCtr() ? vrs.Plrs[defopp].HandCtr() : X);
		}

		if (ID == 2403) {
			if (!owner_self) { score = 0.5 * vrs.Plrs[p].ShipCtr(); }
			else {
				score = 0.5 * vrs.Plrs[p].ShipCtr();
				for (i = 0; i < 7; i++) {
					// Only the acting owner earns 0.5 for each own ship that cannot attack.
					if ((vrs.Plrs[p].Ships[i] >= 0) && (!vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].CanAttack)) { score += 0.5; }
				}
			}
			// A zero from RndDecr of CombatCtr replaces the score with -25; otherwise the score is
			// multiplied by it.
			if (Msc.RndDecr(vrs.Plrs[p].CombatCtr) == 0) { score = -25.0; }
			else { score = score * Msc.RndDecr(vrs.Plrs[p].CombatCtr); }
		}

		return score;
	}	//ActionStaticScorer_03()
	public static double ActionStaticScorer_04(int p, int c, int s, int ID, double X) {
		// Holds the formulas that scale with own or defender ship counts; at most one branch
		// matches a given ID.
		double score = 0.0;
		int defopp;
		int i;
		int k;

		// decide whether the card is scored for the acting player
		boolean owner_self = false;
		if (p % 4 == vrs.ActPlr) {
			owner_self = true;
			if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) {}
		} else {
			if (vrs.Plrs[p].Team == vrs.Plrs[vrs.ActPlr].Team) {}
		}


		if (ID == 2518) {
			// Takes the tens digit modulo 10, so X = 123 gives 12 % 10 = 2.
			double defgain = (Math.floor(0.1 * X) % 10);
			score = (0.65 * defgain) * (vrs.Plrs[p].ShipCtr());
		}

		if (ID == 2514) {
			score = (1.5 * X) * (vrs.Plrs[p].ShipCtr());
		}

		if (ID == 2499) {
			//basic scoring: 0.5 per own ship, +0.5 if the opposing location is occupied
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			// Both loops compare slot i of p with slot i of the defender; an opposed ship earns
			// 1.0 here and 1.25 under 2488.
			for (i = 0; i < 7; i++) {
				if (vrs.Plrs[p].Ships[i] >= 0) {
					score += 0.5;
					if (vrs.Plrs[defopp].Ships[i] >= 0) { score += 0.5; }
				}
			}
		}

		if (ID == 2488) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }

			for (i = 0; i < 7; i++) {
				if (vrs.Plrs[p].Ships[i] >= 0) {
					score += 0.5;
					if (vrs.Plrs[defopp].Ships[i] >= 0) { score += 0.75; }
				}
			}
		}

		if ((ID == 2461) || (ID == 2463)) {
			score = (vrs.Plrs[p].ShipCtr() * 0.2) + (1.0 * X);
			if (ID == 2463) { score = score * 2.0; }
		}

		if (ID == 2426) {
			score = ((1.5 * X) + (vrs.Plrs[p].ShipCtr())) * (vrs.Plrs[p].ShipCtr()) * 0.15;
		}

		if (ID == 2423) {
			score = ((-X * 1.5) + (vrs.Plrs[p].ShipCtr())) * (vrs.Plrs[p].ShipCtr());
		}

		if ((ID == 2421) || (ID == 2434) || (ID == 2438) || (ID == 2448) || (ID == 2465)) {
			// Half the ones digit plus 1.25 times the tens digit, per own ship; 2465 then discards
			// this for a flat 2.5 per ship.
			score = (((X % 10) * 0.5) + (Math.floor(0.1 * X) * 1.25)) * (vrs.Plrs[p].ShipCtr());
			if (ID == 2434) { score = score * 0.85; }
			if (ID == 2438) {
				// 2438 drops to 35% under 3 own ships and gains 50% above 4.
				if (vrs.Plrs[p].ShipCtr() < 3) { score = score * 0.35; }
				if ((vrs.Plrs[p].ShipCtr()) > 4) { score = score * 1.5; }
			}
			if (ID == 2448) { score = score * 0.5; }
			if (ID == 2465) { score = (vrs.Plrs[p].ShipCtr() * 2.5); }
		}

		if (ID == 2417) {
			score = ((((X % 10) * 2.5) + (Math.floor(0.1 * X) * 0.5)) * (vrs.Plrs[p].ShipCtr())) * 0.3;
		}

		if ((ID == 2416) || (ID == 2485) || (ID == 2495)) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			if (ID == 2495) { double d = 7.75 * (vrs.Plrs[defopp].ShipCtr()) * 0.3; }
			// The same digit weights as the own-ship group, but counted per defender ship and
			// scaled by 0.3.
			score = (((X % 10) * 0.5 ) + (Math.floor(0.1 * X) * 1.25)) * (vrs.Plrs[defopp].ShipCtr()) * 0.3;
			if (ID == 2485) { score = score * 1.1; }
		}

		if (ID == 2410) {
			score = X * vrs.Plrs[p].ShipCtr();
		}

		if ((ID == 2404) || (ID == 2405) || (ID == 2429) || (ID == 2491)) {
			if (ID == 2491) { score = (4.0 * X) ; }
			else { score = ((3.0 * Math.floor(0.1 * X)) + (X % 10)); }
			// The multiplier grows 0.6 per own ship, so 3 ships give 2.55; X = 21 with 3 * 2 + 1 =
			// 7 then gives 17.85.
			score = score * (0.75 + (0.6 * vrs.Plrs[p].ShipCtr()) );

			if (ID == 2405) {
				// add for damage already taken by own ships
				for (i = 0; i < 7; i++) {
					if (vrs.Plrs[p].Ships[i] >= 0) {
						// Adds 0.15 for each point of defense an own ship is missing from MaxDef.
						score += (0.15 * (Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].MaxDef) - (Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].CurrDef))) );
					}
				}
			}
			if (ID == 2429) {
				// penalty for the cost paid from own hp
				k = (int)Math.ceil(Math.floor(0.1 * X) + ((X % 10) * 0.5));
				score -= k * 0.5;
				if (k >= Msc.RndDecr(vrs.Plrs[p].CrrHP)) { score -= 20.0; }
				else if ((k * 2) >= Msc.RndDecr(vrs.Plrs[p].CrrHP)) { score -= 10.0; }
			}
		}

		return score;
	}	//ActionStaticScorer_04()
	public static double ActionStaticScorer_05(int p, int c, int s, int ID, double X) {
		// Holds the healing, damage and race-matching formulas; at most one branch matches a given
		// ID.
		double score = 0.0;
		double attdef;
		int defopp;
		int rep;
		int i;
		int j;

		// decide whether the card is scored for the acting player
		boolean owner_self	= false;
		if (p % 4 == vrs.ActPlr) {
			owner_self = true;
			if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) {}
		} else {
			if (vrs.Plrs[p].Team == vrs.Plrs[vrs.ActPlr].Team) {}
		}


		if (ID == 2508) {
			score = 0.5 * X;
			// Half of X, raised by 50% when p's hp is below X, or by 15% when it is below 2 * X.
			if (Msc.RndDecr(vrs.Plrs[p].CrrHP) < X) { score = score * 1.5; }
			else if (Msc.RndDecr(vrs.Plrs[p].CrrHP) < (2.0 * X)) { score = score * 1.15; }
		}

		if (ID == 2504) {
			// A hand under 8 cards adds a flat 10.
			if (vrs.Plrs[p].HandCtr() < 8) { score += 10.0; }
			score += (1.15 * vrs.Plrs[p].ShipCtr());
		}

		if (ID == 2492) {
			//basic scoring: per own ship, double for ships sharing a race with the card
			int rcA = vrs.Plrs[p].DeckMaster[c].MajRace;
			int rcB = vrs.Plrs[p].DeckMaster[c].MinRace;
			// A minor race outside 1 to 8 falls back to the major race, so the double-value test
			// needs only one race.
			if ((rcB < 1) || (rcB > 8)) { rcB = rcA; }

			// Weights the tens digit at 0.75 and the ones digit at 0.25 per ship; a ship sharing
			// either race with the card counts double.
			attdef = (Math.floor(0.1 * X) * 0.75) + ((X % 10) * 0.25);
			for (i = 0; i < 7; i++) {
				if (vrs.Plrs[p].Ships[i] >= 0) {
					if ((vrs.Plrs[p].DeckMaster[(vrs.Plrs[p].Ships[i])].MajRace != rcA) && (vrs.Plrs[p].DeckMaster[(vrs.Plrs[p].Ships[i])].MinRace != rcA) && (vrs.Plrs[p].DeckMaster[(vrs.Plrs[p].Ships[i])].MajRace != rcB) && (vrs.Plrs[p].DeckMaster[(vrs.Plrs[p].Ships[i])].MinRace != rcB)) { score += attdef; }
						else { score += 2.0 * attdef; }
				}
			}
		}

		if (ID == 2476) {
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			score = (0.5 * (vrs.Plrs[defopp].ShipCtr() + vrs.Plrs[p].ShipCtr()) );
		}

		if (ID == 2474) {
			double avg = Math.floor(0.1 * X) + (X % 10);
			score = (0.75 * avg) * vrs.Plrs[p].ShipCtr();
		}

		if (ID == 2471) {
			score = 0.2 * vrs.Plrs[p].ShipCtr() * vrs.Plrs[p].ShipCtr();
		}

		if (ID == 2469) {
			//basic scoring: per own ship sharing the card's major race
			int rc = vrs.Plrs[p].DeckMaster[c].MajRace;
			attdef = (Math.floor(0.1 * X) * 0.75) + ((X % 10) * 0.25);
			for (i = 0; i < 7; i++) {
				if ((vrs.Plrs[p].Ships[i] >= 0) && ((vrs.Plrs[p].DeckMaster[(vrs.Plrs[p].Ships[i])].MajRace == rc) || (vrs.Plrs[p].DeckMaster[(vrs.Plrs[p].Ships[i])].MinRace == rc))) {
					score += attdef;
				}
			}

			// bonus if no other copy of this card is left in the deck
			int crdID = vrs.Plrs[p].DeckMaster[c].CardID;
			int dctr = vrs.Plrs[p].DeckCtr();
			j = 0;
			for (i = 0; i < dctr; i++) {
				if (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Deck[i]].CardID == crdID) { j++; }
			}
			// The unique-copy bonus multiplies here, unlike the flat +15 in 2412 and 2427.
			if (j == 0) { score = score * 2.5; }
		}

		if (ID == 2464) {
			score = (X * 0.25);
			// (X / 4)^2 - 4, so X = 8 gives 0 before the hp and hand bonuses.
			score = (score * score) - 4.0;

			if ((2.0 * X) >= Msc.RndDecr(vrs.Plrs[p].CrrHP)) { score += (0.35 * X); }
			else if ((3.0 * X) >= Msc.RndDecr(vrs.Plrs[p].CrrHP)) { score += (0.15 * X); }

			if (vrs.Plrs[p].HandCtr() < 8) { score += 10.0; }
		}

		if ((ID == 2442) || (ID == 2455)) {
			//basic scoring: per own ship and structure sharing the card's major race
			int rc = vrs.Plrs[p].DeckMaster[c].MajRace;
			for (i = 0; i < 7; i++) {
				if ((vrs.Plrs[p].Ships[i] >= 0) && ((vrs.Plrs[p].DeckMaster[(vrs.Plrs[p].Ships[i])].MajRace == rc) || (vrs.Plrs[p].DeckMaster[(vrs.Plrs[p].Ships[i])].MinRace == rc))) {
					score += 1.0;
				}
			}
			for (i = 0; i < 5; i++) {
				if ((vrs.Plrs[p].Structs[i] >= 0) && ((vrs.Plrs[p].DeckMaster[(vrs.Plrs[p].Structs[i])].MajRace == rc) || (vrs.Plrs[p].DeckMaster[(vrs.Plrs[p].Structs[i])].MinRace == rc))) {
					score += 1.0;
				}
			}
			// 2455 takes three quarters of the match count before the shared steps below.
			if (ID == 2455) { score = score * 0.75; }

			if (score < 6.0) {
				score = score * 0.65;
			}
			// With 4 matches and X = 4, 4 * 0.65 = 2.6, then (2.6 + 4) / 4 = 1.65.
			score = (score + X) / 4.0;

			// bonus if no other copy of this card is left in the deck
			int crdID = vrs.Plrs[p].DeckMaster[c].CardID;
			int dctr = vrs.Plrs[p].DeckCtr();
			j = 0;
			for (i = 0; i < dctr; i++) {
				if (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Deck[i]].CardID == crdID) { j++; }
			}
			if (j == 0) { score = score * 2.5; }
		}

		if (ID == 2441) {
			// repair amount, capped at the missing hp
			int amnt = (int)X * (vrs.Plrs[p].StructCtr());
			// With X = 2 and 4 structures, amnt starts at 8; at hp 25 of 30 it is capped to 5.
			if ((Msc.RndDecr(vrs.Plrs[p].CrrHP) + amnt) > (Msc.RndDecr(vrs.Plrs[p].MaxHP))) { amnt = (Msc.RndDecr(vrs.Plrs[p].MaxHP)) - (Msc.RndDecr(vrs.Plrs[p].CrrHP)); }
			score = amnt * 0.2;
			// Continuing that example, 1.0 times 0.75 (capped below 8) times 0.65 (5 is below 3 *
			// X) gives 0.4875, and fewer than 3 structures would take another 0.65.
			if (amnt < ((vrs.Plrs[p].StructCtr()) * X)) { score = score * 0.75; }
			if (amnt < (3.0 * X)) { score = score * 0.65; }

			if ((vrs.Plrs[p].StructCtr()) < 3) { score = score * 0.65; }
		}

		if (ID == 2427) {
			score = (((vrs.Plrs[p].ShipCtr()) * 2) + X) * 0.5;

			// bonus if no other copy of this card is left in the deck
			int crdID = vrs.Plrs[p].DeckMaster[c].CardID;
			int dctr = vrs.Plrs[p].DeckCtr();
			j = 0;
			for (i = 0; i < dctr; i++) {
				if (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Deck[i]].CardID == crdID) { j++; }
			}
			if (j == 0) { score += 15.0; }
		}

		if (ID == 2425) {
			// heal amount is the last two digits of X, more value if it isn't wasted
			rep = (int)X % 100;
			score = rep * 0.2;
			// The full 0.5 bonus needs the whole heal to fit under MaxHP; the 0.3 bonus needs half
			// of it to fit.
			if ((Msc.RndDecr(vrs.Plrs[p].CrrHP) + rep) <= Msc.RndDecr(vrs.Plrs[p].MaxHP)) { score += rep * 0.5; }
			else if ((Msc.RndDecr(vrs.Plrs[p].CrrHP) + rep * 0.5) <= Msc.RndDecr(vrs.Plrs[p].MaxHP)) { score += rep * 0.3; }
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			score += vrs.Plrs[defopp].ShipCtr() * Math.floor(0.01 * X) * 0.65;
		}

		if ((ID == 2424) || (ID == 2431)) {
			// The amount is the scrap count plus X; it then feeds the same (rep / 4)^2 - 4 curve
			// as 2464.
			rep = (int)(vrs.Plrs[p].ScrapCtr() + X);
			score = rep * 0.25;
			score = (score * score) - 4.0;
			if ((rep * 2) >= Msc.RndDecr(vrs.Plrs[p].CrrHP)) { score += rep * 0.35; }
			else if ((rep * 3) >= Msc.RndDecr(vrs.Plrs[p].CrrHP)) { score += rep * 0.15; }
			if ((ID == 2431) && (vrs.Plrs[p].HandCtr() < 8)) { score += 10.0; }
		}

		if (ID == 2422) {
			// The amount is own ships plus X, with a further 0.25 per ship per unit added below.
			rep = (int)(vrs.Plrs[p].ShipCtr() + X);
			score = rep * 0.2;
			if ((Msc.RndDecr(vrs.Plrs[p].CrrHP) + rep) <= Msc.RndDecr(vrs.Plrs[p].MaxHP)) { score += rep * 0.5; }
			else if ((Msc.RndDecr(vrs.Plrs[p].CrrHP) + rep * 0.5) <= Msc.RndDecr(vrs.Plrs[p].MaxHP)) { score += rep * 0.3; }
			score += vrs.Plrs[p].ShipCtr() * rep * 0.25;
		}

		if ((ID == 2419) || (ID == 2435) || (ID == 2444) || (ID == 2477) || (ID == 2482) || (ID == 2483)) {
			//basic scoring: damage to the defending player, more if it can kill
			defopp = vrs.AiOpp;
			if (!owner_self) { defopp = vrs.ActPlr; }
			int hp = Msc.RndDecr(vrs.Plrs[defopp].CrrHP);
			int dam = 0;
			if ((ID == 2419) || (ID == 2444) || (ID == 2477) || (ID == 2483)) {
				dam = (int)X;
			}
			if (ID == 2435) {
				// Ones digit plus the tens digit per defender ship and structure; X = 12 against 3
				// ships and 2 structures gives 2 + 5 = 7.
				dam = (int)X % 10 + (int)Math.floor(0.1 * X) * (vrs.Plrs[defopp].ShipCtr() + vrs.Plrs[defopp].StructCtr());
			}
			if (ID == 2482) {
				dam = vrs.Plrs[defopp].HandCtr() * (int)X;
			}
			score = dam * 0.5;
			// Triples when the damage reaches the defender's hp and gains 50% when double it does;
			// 7 damage against hp 10 gives 3.5 * 1.5 = 5.25.
			if (dam >= hp) { score *= 3.0; }
			else if ((dam * 2) >= hp) { score *= 1.5; }
			if (ID == 2477) { score += vrs.Plrs[defopp].StructCtr() * vrs.Plrs[defopp].StructCtr() * 0.35; }
			if (ID == 2483) { score *= 1.15; }
		}

		if ((ID == 2414) || (ID == 2451) || (ID == 2454) || (ID == 2489) || (ID == 2494) || (ID == 2497) || (ID == 2500) || (ID == 2509)) {
			//basic scoring: heal amount, more if it isn't wasted
			rep = (int)X;
			// For 2451 the heal is zeroed without own ships, and is otherwise X per card in the
			// defender's hand.
			if ((ID == 2451) && (vrs.Plrs[p].ShipCtr() == 0)) { rep = 0; }
			if (ID == 2451) {
				defopp = vrs.AiOpp;
				if (!owner_self) { defopp = vrs.ActPlr; }
				rep *= vrs.Plrs[defopp].HandCtr();
			}
			if (ID == 2489) { rep += vrs.Plrs[p].DeckCtr(); }
			if (ID == 2494) {
				int mj = vrs.Plrs[p].DeckMaster[c].MajRace;
				// A MajRace of 9 scales by the total of all eight stocks; any other race scales by
				// its own stock at MajRace - 1.
				if (mj == 9) {
					// multi-race card: use the whole engine stock
					j = 0;
					for (i = 0; i < 8; i++) { j += Msc.RndDecr(vrs.Plrs[p].EngStock[i]); }
					rep = (int)Math.floor(0.1 * X * j);
				} else {
					rep = (int)Math.floor(0.1 * X * Msc.RndDecr(vrs.Plrs[p].EngStock[mj - 1]));
				}
			}
			if (ID == 2497) { rep *= vrs.Plrs[p].ShipCtr(); }
			// 2500 adds the scrap count less one; an empty scrap therefore lowers rep by 1.
			if (ID == 2500) { rep += vrs.Plrs[p].ScrapCtr() - 1; }
			if (ID == 2509) { rep = (int)Math.floor(0.1 * X); }

			score = rep * 0.2;
			if ((Msc.RndDecr(vrs.Plrs[p].CrrHP) + rep) <= Msc.RndDecr(vrs.Plrs[p].MaxHP)) { score += rep * 0.5; }
			else if ((Msc.RndDecr(vrs.Plrs[p].CrrHP) + rep * 0.5) <= Msc.RndDecr(vrs.Plrs[p].MaxHP)) { score += rep * 0.3; }
			// Heals that are small against current hp are cut: under one eighth of hp keeps only
			// 35%.
			if ((rep * 8) < Msc.RndDecr(vrs.Plrs[p].CrrHP)) { score *= 0.35; }
			else if ((rep * 12) < Msc.RndDecr(vrs.Plrs[p].CrrHP)) { score *= 0.15; }

			if (ID == 2451) { score *= 0.65; }
			if (ID == 2494) { score *= 0.85; }
			if (ID == 2497) { score -= 2.5 * vrs.Plrs[p].ShipCtr(); }
			if ((ID == 2500) && (vrs.Plrs[p].ScrapCtr() >= 1)) { score += 5.0; }
			if (ID == 2509) {
				defopp = vrs.AiOpp;
				if (!owner_self) { defopp = vrs.ActPlr; }
				// 2509 adds the ones digit per defender ship on top of the tens-digit heal.
				score += (double)(vrs.Plrs[defopp].ShipCtr() * ((int)X % 10));
			}
		}

		return score;
	}	//ActionStaticScorer_05()
	public static double ActionStaticScorer_06(int p, int c, int s, int ID, double X) {
		// Handles only 2799; any other ID scores 0.
		double score = 0.0;

		if (p % 4 == vrs.ActPlr) {
			if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) {}
		} else {
			if (vrs.Plrs[p].Team == vrs.Plrs[vrs.ActPlr].Team) {}
		}

		if (ID == 2799) {
			score = vrs.Plrs[p].HandCtr() + (vrs.Plrs[p].DeckCtr() * 0.15);
			// Hand count plus 0.15 per deck card, kept at 5% when GlobActive[0] is set and at 10%
			// otherwise.
			if ((vrs.Plrs[p].GlobActive[0])) { score = score * 0.05; }
			else { score = score * 0.1; }
		}

		return score;
	}	//ActionStaticScorer_06()
}
