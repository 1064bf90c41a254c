/*
 * Drives the active player's AI turn through shared state in vrs. DetailCheckPlayable fills AIids
 * with usable hand cards (slots 0-7), structures (8-12) and ships (13-19), dropping any that have
 * no targets. CardScore hands one step to the Score simulators, and CombatScore writes step 0 of
 * the opponent's block. AItopScore then carries out the best entry of AIscores, indexed
 * player*21+step, and sets AiPhase. WeightedEnergy and DeckState sum energy costs per race into
 * EngNeeds/EngMaxes and the player's AvgCrdCst/MaxCrdCst.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.abl.AblFnc;
import net.torlenix.hd3.abl.Proc;
import net.torlenix.hd3.cardgen.CmbFnc;
import net.torlenix.hd3.vrs;

public class Calc {
	/**
	 * Indexed by race-1 for nine races. WeightedEnergy overwrites both arrays on each call,
	 * whichever player it is called for.
	 */
	public static double[] EngNeeds = { 0., 0., 0., 0., 0., 0., 0., 0., 0. };
	public static double[] EngMaxes = { 0., 0., 0., 0., 0., 0., 0., 0., 0. };

	/**
	 * Scans all 84 entries (4 players by 21 steps); step 0 is combat, 1-8 is hand slot step-1 and
	 * 9-20 is activation slot step-9. The strict ">" keeps the first maximum. When the top is
	 * positive, every entry equal to it gets a random 0-1 bonus that stays in the array, and the
	 * scan repeats. Two entries at 4.0 might become 4.37 and 4.81, so the second one wins.
	 */
	public static void AItopScore() {
		int p, i;
		int topID = -1, tarID = -1;
		double topScore = 0;
		for (p = 0; p < 4; p++)
			for (i = 0; i < 21; i++)
				if (vrs.Plrs[vrs.ActPlr].AIscores[p * 21 + i] > topScore) {
					topScore = vrs.Plrs[vrs.ActPlr].AIscores[p * 21 + i];
					tarID = (p * 21 + i);
					topID = i;
				}
		if (topScore > 0) {
			if (topID >= 0) {
				// Break ties between equal top scores randomly
				for (p = 0; p < 4; p++)
					for (i = 0; i < 21; i++)
						if (vrs.Plrs[vrs.ActPlr].AIscores[p * 21 + i] == topScore)
							vrs.Plrs[vrs.ActPlr].AIscores[p * 21 + i] += Math.random();
				topID = -1;
				tarID = -1;
				topScore = 0;
				for (p = 0; p < 4; p++)
					for (i = 0; i < 21; i++)
						if (vrs.Plrs[vrs.ActPlr].AIscores[p * 21 + i] > topScore) {
							topScore = vrs.Plrs[vrs.ActPlr].AIscores[p * 21 + i];
							tarID = (p * 21 + i);
							topID = i;
						}
			}
		}

		// A top that is not positive, or one at step 0, gives phase 8 and nothing is played here.
		if ((topScore <= 0) || (topID < 0)) vrs.Plrs[vrs.ActPlr].AiPhase = 8;
		else {
			if (topID == 0) vrs.Plrs[vrs.ActPlr].AiPhase = 8;
			if ((topID >= 1) && (topID <= 8)) {
				int c = vrs.Plrs[vrs.ActPlr].Hand[topID - 1];
				if (vrs.Plrs[vrs.ActPlr].DeckMaster[c].CrdType == 1) {
					AblFnc.NewCardPlay(vrs.ActPlr, 0, topID - 1,
							vrs.Plrs[vrs.ActPlr].AItargets[tarID] % 100);
					vrs.Plrs[vrs.ActPlr].AiPhase = 0;
				}
				if (vrs.Plrs[vrs.ActPlr].DeckMaster[c].CrdType == 2) {
					// With five structures already in place, a structure card is not played here.
					// Its target and hand slot are stored for the recycle path, and the phase is
					// set to 6.
					if (vrs.Plrs[vrs.ActPlr].StructCtr() == 5) {
						vrs.Plrs[vrs.ActPlr].AIrecycleTarget = vrs.Plrs[vrs.ActPlr].AItargets[tarID] % 100;
						vrs.Plrs[vrs.ActPlr].AIrecycleSource = topID - 1;
						vrs.Plrs[vrs.ActPlr].AiPhase = 6;
					}
					else {
						AblFnc.NewCardPlay(vrs.ActPlr, 0, topID - 1,
								vrs.Plrs[vrs.ActPlr].AItargets[tarID] % 100);
						vrs.Plrs[vrs.ActPlr].AiPhase = 0;
					}
				}
				if (vrs.Plrs[vrs.ActPlr].DeckMaster[c].CrdType == 3) {
					Proc.CardActionAbilProc(vrs.ActPlr, topID - 1,
							vrs.Plrs[vrs.ActPlr].AItargets[tarID]);
					vrs.Plrs[vrs.ActPlr].AiPhase = 0;
				}
			}
			if ((topID >= 9) && (topID <= 20)) {
				Proc.CardActiAbilProc(vrs.ActPlr, topID - 9, vrs.Plrs[vrs.ActPlr].AItargets[tarID]);
				vrs.Plrs[vrs.ActPlr].AiPhase = 0;
			}
		}

		// Recycle follow-up: if the target structure has a positive activation score in the
		// player's own block (entry 9+slot), and any of its abilities appears in RecycleActis, it
		// is activated first and the phase is reset to 0.
		if (vrs.Plrs[vrs.ActPlr].AiPhase == 6) {
			int slot = vrs.Plrs[vrs.ActPlr].AIrecycleTarget;
			if (vrs.Plrs[vrs.ActPlr].AIscores[vrs.ActPlr * 21 + 9 + slot] > 0) {
				boolean Activate = false;
				int abilctr = vrs.Plrs[vrs.ActPlr].DeckMaster[vrs.Plrs[vrs.ActPlr].Structs[slot]].AbilCtr;
				for (i = 0; i < abilctr; i++) {
					int abilID = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[vrs.Plrs[vrs.ActPlr].Structs[slot]].AbilIDs[i]);
					for (int j = 0; j < vrs.RecActiCtr; j++)
						if (vrs.RecycleActis[j] == abilID) Activate = true;
				}
				if (Activate) {
					Proc.CardActiAbilProc(vrs.ActPlr, slot, vrs.Plrs[vrs.ActPlr].AItargets[vrs.ActPlr * 21 + 9 + slot]);
					vrs.Plrs[vrs.ActPlr].AiPhase = 0;
				}
				return;
			}
		}
	}

	/**
	 * Hand cards add their full cost per race. The deck is read from its end (index dctr-1
	 * downward) for up to eight cards, and card i is scaled by 0.9-0.1i. Half of that scaled cost
	 * goes into cost, while max takes the unhalved value. A top deck card with major cost 4 adds
	 * 1.8 and offers 3.6 as a max. A minor race of 0 means the minor cost is skipped.
	 */
	public static void WeightedEnergy(int plr) {
			int dctr = vrs.Plrs[plr].DeckCtr();
			double[] cost = { 0., 0., 0., 0., 0., 0., 0., 0., 0. };
			double[] max = { 0., 0., 0., 0., 0., 0., 0., 0., 0. };
			for (int i = 0; i < 8; i++) {
				double majC, minC;
				int cid, majR, minR;
				cid = vrs.Plrs[plr].Hand[i];
				if (cid >= 0) {
					majC = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].Eng1Cost);
					minC = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].Eng2Cost);
					majR = vrs.Plrs[plr].DeckMaster[cid].MajRace;
					minR = vrs.Plrs[plr].DeckMaster[cid].MinRace;
					cost[majR - 1] += majC;
					if (max[majR - 1] < majC) max[majR - 1] = majC;
					if (minR > 0) {
						cost[minR - 1] += minC;
						if (max[minR - 1] < minC) max[minR - 1] = minC;
					}
				}
				// Upcoming deck cards weigh less the further down they are
				double mod = 0.9 - i * 0.1;
				if (dctr - 1 - i >= 0) {
					cid = vrs.Plrs[plr].Deck[dctr - 1 - i];
					if (cid >= 0) {
						majC = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].Eng1Cost);
						minC = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].Eng2Cost);
						majR = vrs.Plrs[plr].DeckMaster[cid].MajRace;
						minR = vrs.Plrs[plr].DeckMaster[cid].MinRace;
						cost[majR - 1] += (majC * mod) * 0.5;
						if (max[majR - 1] < majC * mod) max[majR - 1] = majC * mod;
						if (minR > 0) {
							cost[minR - 1] += (minC * mod) * 0.5;
							if (max[minR - 1] < minC * mod) max[minR - 1] = minC * mod;
						}
					}
				}
			}
			for (int i = 0; i < 9; i++) {
				EngNeeds[i] = cost[i];
				EngMaxes[i] = max[i];
			}
	}

	/**
	 * Visits the 8 hand slots and then deck indices 0-59. MaxCrdCst only rises here and is never
	 * reset. AvgCrdCst divides by the count of all cards, not per race, so with no cards each
	 * value is 0.0/0.0, which is NaN.
	 */
	public static void DeckState(int plr) {
		int crds = 0, cid, majC, minC, majR, minR;
		int[] cost = new int[9];
		for (int i = 0; i < 68; i++) {
			if (i < 8) cid = vrs.Plrs[plr].Hand[i];
			else cid = vrs.Plrs[plr].Deck[i - 8];
			if (cid >= 0) {
				majC = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].Eng1Cost);
				minC = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].Eng2Cost);
				majR = vrs.Plrs[plr].DeckMaster[cid].MajRace;
				minR = vrs.Plrs[plr].DeckMaster[cid].MinRace;
				crds++;
				if ((majC + minC) > vrs.Plrs[plr].MaxCrdCst[majR - 1])
					vrs.Plrs[plr].MaxCrdCst[majR - 1] = (majC + minC);
				cost[majR - 1] += majC;
				if (minR > 0) cost[minR - 1] += minC;
			}
		}
		for (int i = 0; i < 9; i++)
			vrs.Plrs[plr].AvgCrdCst[i] = (double)cost[i] / (double)crds;
	}

	/**
	 * The card is read from AIids[step-1]. Mode 3 marks a structure when five are already placed,
	 * which matches the recycle branch in AItopScore.
	 */
	public static void CardScore() {
		int cid = vrs.Plrs[vrs.ActPlr].AIids[vrs.Plrs[vrs.ActPlr].AIcardstep - 1];
		vrs.LogAIcrrCard = vrs.Plrs[vrs.ActPlr].DeckMaster[cid].Name;
		if ((vrs.Plrs[vrs.ActPlr].AIcardstep >= 1) && (vrs.Plrs[vrs.ActPlr].AIcardstep <= 8)) {
			if (vrs.Plrs[vrs.ActPlr].DeckMaster[cid].CrdType == 1)
				Score.NewCardSimInit(cid, vrs.Plrs[vrs.ActPlr].AIcardstep, 1);
			if (vrs.Plrs[vrs.ActPlr].DeckMaster[cid].CrdType == 2) {
				if (vrs.Plrs[vrs.ActPlr].StructCtr() == 5)
					Score.NewCardSimInit(cid, vrs.Plrs[vrs.ActPlr].AIcardstep, 3);
				else Score.NewCardSimInit(cid, vrs.Plrs[vrs.ActPlr].AIcardstep, 2);
			}
			if (vrs.Plrs[vrs.ActPlr].DeckMaster[cid].CrdType == 3)
				Score.ActionSimInit(cid, vrs.Plrs[vrs.ActPlr].AIcardstep);
		}
		if ((vrs.Plrs[vrs.ActPlr].AIcardstep >= 9) && (vrs.Plrs[vrs.ActPlr].AIcardstep <= 20))
			Score.ActiSimInit(cid, vrs.Plrs[vrs.ActPlr].AIcardstep);
	}

	/**
	 * Starts at 1 and drops by 100 when no combats are left or the opponent is a teammate. That
	 * negative value is stored as it is, so AItopScore never picks it. Otherwise the score weighs
	 * the opponent's HP loss fully and the player's own loss at 0.65, and gives 50 for a destroyed
	 * side. Ship defence losses count at 0.65 against 0.425, and destroyed ships count at 1.5
	 * against 1.0. The sum is scaled by 0.1 with a floor of 1: losses of 10 and 4 give 7.4, then
	 * 0.74, then 1.
	 */
	public static void CombatScore() {
		double score = 1;
		if (Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CombatCtr) == 0) score -= 100;
		if (vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team) score -= 100;
		if (score > 0) {
			for (int i = 0; i < 7; i++) Sims.ShipComAbils[i] = 0;
			// Players +4 are the simulation copies. The loop above clears ShipComAbils first, so
			// the bonus loop below reads only this run's counts.
			Sims.SimInit(vrs.ActPlr + 4, vrs.AiOpp + 4);
			Sims.CombatSim(0);

			score = Msc.RndDecr(vrs.Plrs[vrs.AiOpp].CrrHP) - Msc.RndDecr(vrs.Plrs[vrs.AiOpp + 4].CrrHP);
			score -= (Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CrrHP) - Msc.RndDecr(
					vrs.Plrs[vrs.ActPlr + 4].CrrHP)) * 0.65;
			if (Msc.RndDecr(vrs.Plrs[vrs.AiOpp + 4].CrrHP) == 0) score += 50;
			if (Msc.RndDecr(vrs.Plrs[vrs.ActPlr + 4].CrrHP) == 0) score -= 50;

			for (int i = 0; i < 7; i++) {
				int sid, hp;
				sid = vrs.Plrs[vrs.AiOpp].Ships[i];
				if (sid >= 0) {
					if (vrs.Plrs[vrs.AiOpp + 4].Ships[i] >= 0) {
						hp = Msc.RndDecr(vrs.Plrs[vrs.AiOpp].DeckMaster[sid].CurrDef)
								- Msc.RndDecr(vrs.Plrs[vrs.AiOpp + 4].DeckMaster[vrs.Plrs[vrs.AiOpp + 4].Ships[i]].CurrDef);
						if (hp > 0) score += hp * 0.65;
					}
					else score += Score.StaticCardScore(vrs.AiOpp, sid, i + 5) * 1.50;
				}
				sid = vrs.Plrs[vrs.ActPlr].Ships[i];
				if (sid >= 0) {
					if (vrs.Plrs[vrs.ActPlr + 4].Ships[i] >= 0) {
						hp = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[sid].CurrDef)
								- Msc.RndDecr(vrs.Plrs[vrs.ActPlr + 4].DeckMaster[vrs.Plrs[vrs.ActPlr + 4].Ships[i]].CurrDef);
						if (hp > 0) score -= hp * 0.425;
					}
					else score -= Score.StaticCardScore(vrs.ActPlr, sid, i + 5) * 1.00;
				}
			}

			for (int i = 0; i < 7; i++) {
				int abVal, shipID;
				if (Sims.ShipComAbils[i] > 0) {
					shipID = vrs.Plrs[vrs.ActPlr].Ships[i];
					if (shipID >= 0) {
						// Ability 808 counts if it is present at all. For 809, the returned value
						// must be at least 1 and multiplies the bonus.
						if (vrs.Plrs[vrs.ActPlr].DeckMaster[shipID].HasAbilID(808) >= 0)
							score += Sims.ShipComAbils[i] * 5;
						abVal = vrs.Plrs[vrs.ActPlr].DeckMaster[shipID].HasAbilID(809);
						if (abVal >= 1) score += abVal * 7.5 * Sims.ShipComAbils[i];
					}
				}
			}

			score *= 0.1;

			if (score < 1) score = 1;
		}
		vrs.Plrs[vrs.ActPlr].AIscores[vrs.AiOpp * 21] = score;
	}

	/**
	 * Resets all 20 AIids entries, then keeps only what CheckPlayable allows. The recycle flag
	 * keeps structure cards as candidates even when no placement target exists. When the opponent
	 * is an ally, creature and structure cards are dropped, and so are actions or activations with
	 * TargetMode of 0 or less.
	 */
	public static void DetailCheckPlayable() {
		boolean recycle = false;
		int i, j, id;
		for (i = 0; i < 20; i++) vrs.Plrs[vrs.ActPlr].AIids[i] = -1;
		CmbFnc.CheckPlayable(vrs.ActPlr);
		for (i = 0; i < 8; i++)
			if (vrs.Plrs[vrs.ActPlr].CanPlayHand[i]) vrs.Plrs[vrs.ActPlr].AIids[i] = vrs.Plrs[vrs.ActPlr].Hand[i];
		for (i = 0; i < 5; i++)
			if (vrs.Plrs[vrs.ActPlr].CanActivate[i]) vrs.Plrs[vrs.ActPlr].AIids[i + 8] = vrs.Plrs[vrs.ActPlr].Structs[i];
		for (i = 0; i < 7; i++)
			if (vrs.Plrs[vrs.ActPlr].CanActivate[i + 5]) vrs.Plrs[vrs.ActPlr].AIids[i + 13] = vrs.Plrs[vrs.ActPlr].Ships[i];
		if ((vrs.Plrs[vrs.ActPlr].AIrecycles > 0) && (vrs.Plrs[vrs.ActPlr].StructCtr() == 5))
			if (AblFnc.GenerateTargetList(3, -1) > 0) recycle = true;
		for (i = 0; i < 20; i++) {
			id = vrs.Plrs[vrs.ActPlr].AIids[i];
			if (id >= 0) {
				if (i < 8) {
					if (vrs.Plrs[vrs.ActPlr].DeckMaster[id].CrdType == 1)
						if (!vrs.Plrs[vrs.ActPlr].PlrIsAlly[vrs.AiOpp]) {
							if (AblFnc.GenerateTargetList(1, -1) == 0) vrs.Plrs[vrs.ActPlr].AIids[i] = -1;
						}
						else{
							vrs.Plrs[vrs.ActPlr].AIids[i] = -1;
						}
					if (vrs.Plrs[vrs.ActPlr].DeckMaster[id].CrdType == 2)
						if (!vrs.Plrs[vrs.ActPlr].PlrIsAlly[vrs.AiOpp]) {
							if (AblFnc.GenerateTargetList(2, -1) == 0)
								if (!recycle) vrs.Plrs[vrs.ActPlr].AIids[i] = -1;
						}
						else{
							vrs.Plrs[vrs.ActPlr].AIids[i] = -1;
						}
					if (vrs.Plrs[vrs.ActPlr].DeckMaster[id].CrdType == 3) {
						j = vrs.Plrs[vrs.ActPlr].DeckMaster[id].TargetMode;
						if (j <= 0 && vrs.Plrs[vrs.ActPlr].PlrIsAlly[vrs.AiOpp]) vrs.Plrs[vrs.ActPlr].AIids[i] = -1;
						else {
							// The active action or card must be set before GenerateTargetList;
							// target mode j is passed as j+100.
							Cups.ActiveAction = true;
							if (j != 0) if (AblFnc.GenerateTargetList(j + 100, vrs.AiOpp) == 0)
								vrs.Plrs[vrs.ActPlr].AIids[i] = -1;
						}
					}
				}
				else {
					j = vrs.Plrs[vrs.ActPlr].DeckMaster[id].TargetMode;
					if (j <= 0 && vrs.Plrs[vrs.ActPlr].PlrIsAlly[vrs.AiOpp]) vrs.Plrs[vrs.ActPlr].AIids[i] = -1;
					else {
						Cups.ActiveAction = false;
						// Encodes player*100 plus slot i-8: 0-4 are structures and 5-11 are ships,
						// matching the CanActivate indexing.
						Cups.ActiveCard = vrs.ActPlr * 100 + i - 8;
						if (j != 0) if (AblFnc.GenerateTargetList(j + 100, vrs.AiOpp) == 0)
							vrs.Plrs[vrs.ActPlr].AIids[i] = -1;
					}
				}
			}
		}
	}
}
