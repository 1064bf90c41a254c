/*
 * Holds two AI routines that work on a player's hand in the global vrs.Plrs table. AiDiscard acts
 * on player vrs.ActPlr. It scores each occupied hand slot with Score.StaticCardScore and halves
 * the score of any card that player's energy cannot pay for. It then writes the scores and the
 * chosen discard slot to AIdiscScores and AIdiscTarget. ProcOpening works on the given player ID:
 * it turns per-race average card costs into weights, then redraws with Cini.DrawHandCards until
 * the hand's weighted race score reaches 2.5 or ten rounds pass.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.cardgen.Cini;
import net.torlenix.hd3.vrs;

public class Hand {
	public static void AiDiscard()
	{
		int i;
		int crd = 0;
		double max = 9999;
		// Slots 0 to 7 hold per-race energy, stock plus generation. Slot 8 collects the sum of
		// those eight plus TotEngGen[8], giving the pooled total that the checks below use when a
		// race code is 9.
		int engstock[] = new int[9];
		// Every slot is reset to -1 first, so empty slots hold -1 and the previous turn's scores
		// and target never carry over.
		for (i = 0; i < 8; i++) vrs.Plrs[ vrs.ActPlr ].AIdiscScores[i] = -1.0f;
		vrs.Plrs[ vrs.ActPlr ].AIdiscTarget = -1;
		for (i = 0; i < 8; i++) {
			engstock[i] = Msc.RndDecr(vrs.Plrs[ vrs.ActPlr ].EngStock[i]);
			engstock[i] += vrs.Plrs[ vrs.ActPlr ].TotEngGen[i];
			engstock[8] += engstock[i];	
		};
		engstock[8] += vrs.Plrs[ vrs.ActPlr ].TotEngGen[8];
		for (i = 0; i < 8; i++)	{
				crd = vrs.Plrs[ vrs.ActPlr ].Hand[i];
				if (crd >= 0) {
					vrs.Plrs[ vrs.ActPlr ].AIdiscScores[i] = Score.StaticCardScore(vrs.ActPlr, crd, -1);
					boolean CanPlayHand = false;
					int majrace = vrs.Plrs[ vrs.ActPlr ].DeckMaster[crd].MajRace;
					int minrace = vrs.Plrs[ vrs.ActPlr ].DeckMaster[crd].MinRace;
					int eng1cost = Msc.RndDecr(vrs.Plrs[ vrs.ActPlr ].DeckMaster[crd].Eng1Cost);
					int eng2cost = Msc.RndDecr(vrs.Plrs[ vrs.ActPlr ].DeckMaster[crd].Eng2Cost);
					// A major race of 9 is checked only against the pooled total. Otherwise the
					// major cost must fit that race's own stock, and the minor check depends on
					// the minor race: 0 needs nothing more, 9 uses the pool left after the major
					// cost, and any other value uses its own stock. Example: pool 10, major cost
					// 4, minor race 9 with cost 7 gives 7 > 6, so the card counts as unplayable.
					if (majrace != 9) {
						if (eng1cost <= engstock[majrace-1])
							if (minrace == 0) CanPlayHand = true;
							else if (minrace == 9) {
								if (eng2cost <= (engstock[8] - eng1cost))
										 CanPlayHand = true;
								} else {
									if (eng2cost <= engstock[minrace - 1])
										CanPlayHand = true;
								}
					} else {
						if (eng1cost <= engstock[8])
							CanPlayHand = true;
					}
					// An unplayable card keeps half its score, so it more easily falls under the
					// discard threshold: a score of 20 becomes 10.
					if (!(CanPlayHand))	{
						vrs.Plrs[ vrs.ActPlr ].AIdiscScores[i] = vrs.Plrs[ vrs.ActPlr ].AIdiscScores[i] * 0.5;
					}
				}
			}
			// max actually tracks the lowest score, and the strict comparison keeps the first slot
			// on ties. Empty slots still hold -1, so unless a card scores below -1 the lowest
			// entry is an empty slot, and the check after this loop then leaves no target.
			for (i = 0; i < 8; i++) {
				if (vrs.Plrs[ vrs.ActPlr ].AIdiscScores[i] < max) {
					max = vrs.Plrs[ vrs.ActPlr ].AIdiscScores[i];
					crd = i;
				}
			}
			// Only an occupied slot whose score is below 12.5 becomes the discard target.
			if (vrs.Plrs[ vrs.ActPlr ].Hand[crd] >= 0)
				if (max < 12.5) vrs.Plrs[ vrs.ActPlr ].AIdiscTarget = crd;
				else vrs.Plrs[ vrs.ActPlr ].AIdiscTarget = -1;
			else vrs.Plrs[ vrs.ActPlr ].AIdiscTarget = -1;
	}
	
	
	public static void ProcOpening(int ID)
	{
		double races[] = new double[9];
		races[0] = 0.0f;
		races[1] = 0.0f;
		races[2] = 0.0f;
		races[3] = 0.0f;
		races[4] = 0.0f;
		races[5] = 0.0f;
		races[6] = 0.0f;
		races[7] = 0.0f;
		races[8] = 0.0f;
		double totavgcost = 0.0f;
		double mods[] = new double[9];
		mods[0] = 0.0f;
		mods[1] = 0.0f;
		mods[2] = 0.0f;
		mods[3] = 0.0f;
		mods[4] = 0.0f;
		mods[5] = 0.0f;
		mods[6] = 0.0f;
		mods[7] = 0.0f;
		mods[8] = 0.0f;
		// Each card ability is compared against this list of IDs; only a match adds to the race
		// totals and triggers the cost deduction.
		int abs[] = { 405, 415,
				458, 479, 1203, 1208, 1210, 1214, 1217, 
				1248, 1270, 2402, 2420, 2432, 2473, 
				2505, 2512};
	    int arrctr = abs.length;
		// inst and dlay scale ability values by ID. IDs 405 to 458 and 2420 to 2512 use inst, the
		// 12xx IDs and 2505 use dlay, 2402 mixes both, and 479 adds a flat 0.5.
		double inst     = 1.15;
		double dlay     = 0.65;
		int maxdraws = 10;
		// drwCtrs[draw] is the number of cards requested in each round. Entry 0 is never read,
		// because round 0 scores the current hand without drawing.
		int drwCtrs[] = { 7, 7, 6, 5, 5, 5, 5, 5, 5, 5 };
		
		Calc.DeckState(ID);
		for (int i = 0; i < 9; i++) totavgcost += vrs.Plrs[ ID ].AvgCrdCst[i]; 	// Total card cost by races
		// Avoids dividing by zero when no card costs are recorded.
		if (totavgcost <= 0) totavgcost = 1.0f;
		for (int i = 0; i < 9; i++) {												// Turn costs into modifiers
			// Each race's weight is its share of the total average cost, floored at 0.05. For
			// example, costs 3 and 1 with the rest zero give 0.75 and 0.25, and 0.05 for each of
			// the other seven.
			mods[i] = vrs.Plrs[ ID ].AvgCrdCst[i] / totavgcost;
			if (mods[i] < 0.05) mods[i] = 0.05;
		}
		vrs.Plrs[ ID ].HandCtr();
		for (int draw = 0; draw < maxdraws; draw++) {
			int hctr = drwCtrs[draw];												// Number of cards to draw
			for (int i = 0; i < 9; i++) races[i] = 0.0f;
			if (draw != 0)
				Cini.DrawHandCards(ID, hctr, true);
			for (int slt = 0; slt < 8; slt++) { 									// Start reading hand, pairing up opportunities
				int hid = vrs.Plrs[ ID ].Hand[slt];
				if (hid >= 0) {
					int abilctr = vrs.Plrs[ ID ].DeckMaster[hid].AbilCtr;
					int majR = vrs.Plrs[ ID ].DeckMaster[hid].MajRace - 1;
					int minR = vrs.Plrs[ ID ].DeckMaster[hid].MinRace - 1;
					// This is the average of the two energy costs. It is deducted once for each
					// recognized ability on the card, so a card with two matching abilities pays
					// twice.
					double cost = (Msc.RndDecr(vrs.Plrs[ ID ].DeckMaster[hid].Eng1Cost) + Msc.RndDecr(vrs.Plrs[ ID ].DeckMaster[hid].Eng2Cost)) * 0.5f;
					for (int i = 0; i < abilctr; i++) {							// Parse abilities
						int AbilIDs  = Msc.RndDecr(vrs.Plrs[ ID ].DeckMaster[hid].AbilIDs[i]);
						int AbilVals = Msc.RndDecr(vrs.Plrs[ ID ].DeckMaster[hid].AbilVals[i]);
						boolean opr = false;
						for (int j = 0; j < arrctr; j++) 
						{
								if (!opr)
								{
									if (abs[j] == AbilIDs) 
									{
										opr = true;
										if (AbilIDs == 405) {
											races[majR] += AbilVals * inst;
										}
										if (AbilIDs == 415) {
											races[majR] += Math.floor(AbilVals * 0.1) * inst;
											if ((minR >= 0) && (minR <= 7)) races[minR] += (AbilVals % 10) * inst; else races[8] += (AbilVals % 10) * inst;		
										}
										// IDs 458, 1214 and 2505 use the units digit directly as
										// the race index and the tens digit as the amount. ID 1208
										// instead subtracts one from each digit, so value 23 adds
										// dlay to races 1 and 2 besides the major race.
										if (AbilIDs == 458) races[AbilVals % 10] += Math.floor(AbilVals * 0.1) * inst;
										if (AbilIDs == 479) races[majR] += 0.5f;
										if (AbilIDs == 1203) races[majR] += AbilVals * dlay;
										if (AbilIDs == 1208) { races[majR] += dlay;  // tens and units digits select races
																races[(int) Math.floor(AbilVals * 0.1) - 1] += dlay;
																races[(AbilVals % 10) - 1] += dlay; 
															 }
										if (AbilIDs == 1210) {
											races[majR] += Math.floor(AbilVals * 0.1) * dlay;
											if ((minR >= 0) && (minR <= 7)) races[minR] += (AbilVals % 10) * dlay; else races[8] += (AbilVals % 10) * dlay;	
										}
										if (AbilIDs == 1214) races[AbilVals % 10] += Math.floor(AbilVals * 0.1) * dlay;
										if (AbilIDs == 1217) {
											races[majR] += AbilVals * 0.5f * dlay;
											if ((minR >= 0) && (minR <= 7)) races[minR] += AbilVals * 0.5f * dlay; else races[8] += AbilVals * 0.5f * dlay;
										}
										if (AbilIDs == 1248) for (int rr = 0; rr < 9; rr++) races[rr] += AbilVals * dlay;
										if (AbilIDs == 2402) { races[majR] += Math.floor(AbilVals * 0.1) * inst; races[majR] += (AbilVals % 10) * dlay; };
										if (AbilIDs == 2420) {
											races[majR] += Math.floor(AbilVals * 0.1) * inst;
											if ((minR >= 0) && (minR <= 7)) races[minR] += Math.floor(AbilVals * 0.1) * inst; else races[8] += Math.floor(AbilVals * 0.1) * inst;
										}
										if (AbilIDs == 2432) for (int rr = 0; rr < 9; rr++) races[rr] += AbilVals * inst;
										if (AbilIDs == 2473) {
											races[majR] += (AbilVals % 10) * inst;
											if ((minR >= 0) && (minR <= 7)) races[minR] += (AbilVals % 10) * inst; else races[8] += (AbilVals % 10) * inst;		
										}
										if (AbilIDs == 2505) races[AbilVals % 10] += Math.floor(AbilVals * 0.1) * dlay;
										if (AbilIDs == 2512) for (int rr = 0; rr < 9; rr++) races[rr] += (AbilVals * inst) * 0.125f;
										// Deduct costs
										if ((minR >= 0) && (minR <= 7)) {
											// With a minor race in 0..7 the cost is split 65/35:
											// cost 4 takes 2.6 from the major race and 1.4 from
											// the minor race. Otherwise the major race bears the
											// whole cost.
											races[majR] -= 0.65 * cost;
											races[minR] -= 0.35 * cost;
										} else races[majR] -= cost;
										// break ends the ID search at the first match, so each
										// ability is counted at most once.
										break;
									}
								}
						}
					}
				}
			}
			// races is reset at the start of each draw, so only the current hand is scored.
			double handscore = 0.0f;
			// Race totals are weighted by the deck's cost shares. A sum of at least 2.5 keeps the
			// hand and ends the routine; otherwise the next round draws again, for at most ten
			// rounds.
			for (int i = 0; i < 9; i++) handscore += races[i] * mods[i];
			if (handscore >= 2.5f) {
				return;
			}
		}
	}

}
