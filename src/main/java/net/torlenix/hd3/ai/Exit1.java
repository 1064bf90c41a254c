/*
 * Gives AI simulation scores for abilities 1600-1603 and a random 0-5 for any other ID. The scorer
 * works out ownership from p%4, so simulation copies map back to live players. It takes the
 * simulation depth as floor(p/4)-1, which selects the defending opponent from SimOpp.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.vrs;

public class Exit1 {
	public static double ExitScores(int p, int c, int s, int ID, double X) {
		// p = player index
		// c = card id
		// s = card slot
		// ID = ability id
		// X = Scan value, abil dependent
		double score;
		switch (ID) {
			case 1600:
				score = ExitStaticScorer_01(p, c, s, ID, X);
				break;
			case 1601:
				score = ExitStaticScorer_01(p, c, s, ID, X);
				break;
			case 1602:
				score = ExitStaticScorer_01(p, c, s, ID, X);
				break;
			case 1603:
				score = ExitStaticScorer_01(p, c, s, ID, X);
				break;
			default:
				score = Math.random() * 5;
		}
		return score;
	}

	public static double ExitStaticScorer_01(int p, int c, int s, int ID, double X) {
		// Scores abilities 1600-1603
		double score = 0.0;
		boolean inplay = true, owner_self = false, owner_enemy = false;
		if (s < 0) inplay = false; // Card is not deployed

		if (p % 4 == vrs.ActPlr) {
			owner_self = true;
			if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) {
			}
		}
		else if (vrs.Plrs[p].Team != vrs.Plrs[vrs.ActPlr].Team) owner_enemy = true;

		if (ID == 1603) {
			// p=6 gives level 0 and reads SimOpp[0]; p=2 gives -1 and uses the live players.
			int simLvl = (int)Math.floor(p / 4.0) - 1;
			int defopp;
			if (simLvl < 0) {
				defopp = vrs.ActPlr;
				if (owner_self) defopp = vrs.AiOpp;
			}
			else defopp = vrs.SimOpp[simLvl];
			if (!owner_self) score = (vrs.Plrs[defopp].ShipCtr() - vrs.Plrs[p].ShipCtr()) * X * 0.35;
			if (!inplay) score *= 0.5;
		}

		if ((ID == 1602) && (!owner_self))
			if (inplay) score = -X * 3.5;
			else score = X * 2.0;

		if (ID == 1601) {
			if (owner_enemy) {
				// X holds two weights: the units digit at 0.75 and the tens at 1.25. X=23 gives
				// 4.75 per ship of the active player, negated.
				if (inplay) score = -vrs.Plrs[vrs.ActPlr].ShipCtr() * ((X % 10) * 0.75 + Math.floor(0.1 * X) * 1.25);
				else score = X * 0.5;
			}
			else {
				int simLvl = (int)Math.floor(p / 4.0) - 1;
				int defopp;
				if (simLvl < 0) {
					defopp = vrs.ActPlr;
					if (owner_self) defopp = vrs.AiOpp;
				}
				else defopp = vrs.SimOpp[simLvl];
				if (inplay) score = -vrs.Plrs[defopp].ShipCtr() * ((X % 10) * 0.5 + Math.floor(0.1 * X) * 1.0);
			}
		}

		if ((ID == 1600) && (!owner_self))
			if (inplay) score = -X * 0.5;
			else score = X * 0.5;

		return score;

	}

}
