package net.torlenix.hd3.ai;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;

public class Aura1 {
	public static double AuraScores(int player, int cardId, int slot, int abilId, double x) {
		//800s = Auras
		
		double score = 0;
		
		switch (abilId) {
			case 800: score = AuraScorer_01(player, cardId, slot, abilId, x); break;
			
			case 801: score = AuraScorer_01(player, cardId, slot, abilId, x); break;
			case 802: score = AuraScorer_01(player, cardId, slot, abilId, x); break;
			case 803: score = AuraScorer_01(player, cardId, slot, abilId, x); break;
			case 804: score = AuraScorer_01(player, cardId, slot, abilId, x); break;
			case 805: score = AuraScorer_01(player, cardId, slot, abilId, x); break;
			
			case 806: score = AuraScorer_01(player, cardId, slot, abilId, x); break;
			case 807: score = AuraScorer_01(player, cardId, slot, abilId, x); break;
			case 808: score = AuraScorer_01(player, cardId, slot, abilId, x); break;
			case 809: score = AuraScorer_01(player, cardId, slot, abilId, x); break;
			
			case 810: score = AuraScorer_01(player, cardId, slot, abilId, x); break;
			case 811: score = AuraScorer_01(player, cardId, slot, abilId, x); break;
			case 812: score = AuraScorer_01(player, cardId, slot, abilId, x); break;
			case 813: score = AuraScorer_01(player, cardId, slot, abilId, x); break;
			
			case 814: score = AuraScorer_01(player, cardId, slot, abilId, x); break;
			case 815: score = AuraScorer_01(player, cardId, slot, abilId, x); break;
			case 816: score = AuraScorer_01(player, cardId, slot, abilId, x); break;
			case 817: score = AuraScorer_01(player, cardId, slot, abilId, x); break;
			
			// Ids outside 800-817 get a random score in [0, 5).
			default: score = Math.random()*5d; break;
		}
		
		return score;
	}
	
	public static double AuraScorer_01(int player, int cardId, int slot, int abilId, double x) {
		//AuraScorer_01: Scores auras 800-817, both in play (slot >= 0) and not in play
		double score = 0;
		
		int idx = 0;
		boolean inPlay = true;
		boolean ownerSelf = false;
		
		if (slot < 0) { inPlay = false; }
		
		// Simulated player indices map back to their live seat by modulo 4.
		if (player%4 == vrs.ActPlr) {ownerSelf = true;
			if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) {}
		} else { if (vrs.Plrs[player].Team == vrs.Plrs[vrs.ActPlr].Team) {} }
		
		if (abilId == 817) {
			score = 1.5d * x;
			
			// In the live game the opponent is ActPlr, or AiOpp when the owner is the active
			// player. In a simulation it is SimOpp of that layer, whoever owns the card.
			int simLvl = (int)Math.floor(player/4.0) - 1;
			int defOpp = 0;
			if (simLvl < 0) {
				defOpp = vrs.ActPlr;
				if (ownerSelf) { defOpp = vrs.AiOpp; }
			} else {
				defOpp = vrs.SimOpp[simLvl];
			}
			
			//Score it higher if fleets are small
			score += 0.35d*(9 - vrs.Plrs[player].ShipCtr());
			score += 0.35d*(9 - vrs.Plrs[defOpp].ShipCtr());
		}
		
		if (abilId == 815) {
			int simLvl = (int)Math.floor(player/4.0) - 1;
			int defOpp = 0;
			if (simLvl < 0) {
				defOpp = vrs.ActPlr;
				if (ownerSelf) { defOpp = vrs.AiOpp; }
			} else {
				defOpp = vrs.SimOpp[simLvl];
			}
			
			//Base 10 numeration; the tens and units digits of x are scored separately
			score = Math.floor(0.1d*x)*2d + (x%10d)*0.65d;
			if (inPlay == false) { score *= 0.5; }
			else {
				// slot-5 is the opponent's ship facing this slot, so an in-play slot must be 5-11.
				if (vrs.Plrs[defOpp].Ships[slot-5] < 0) { score *= 1.5d; }
				else { score *= 0.65d; }
			}
		}
		
		if (abilId == 814) {
			int simLvl = (int)Math.floor(player/4.0) - 1;
			int defOpp = 0;
			if (simLvl < 0) {
				defOpp = vrs.ActPlr;
				if (ownerSelf) { defOpp = vrs.AiOpp; }
			} else {
				defOpp = vrs.SimOpp[simLvl];
			}
			
			if (inPlay == false) { score = x * 1.5d; }
			else {
				if (vrs.Plrs[defOpp].Ships[slot-5] < 0) {
					//No opposing ship in this slot; only worth more if the enemy holds cards
					if (vrs.Plrs[defOpp].HandCtr() > 0) {
						score = x * 3.5d;
					}
				} else {
					score = x * 1.5d;
				}
			}
		}
		
		if (abilId == 813) {
			if (inPlay == false) {
				//Score it higher if own structures/ships carry ability 812 at a level above x
				//Otherwise, score it as if against a level of 10
				double sq = 0;
				int level = 0;
				// Keeps the largest squared gap, e.g. level 12 against x = 9 gives 9.
				for (idx = 0; idx < 5; idx++) {
					if (vrs.Plrs[player].Structs[idx] >= 0) {
						level = vrs.Plrs[player].DeckMaster[vrs.Plrs[player].Structs[idx]].HasAbilID(812);
						if (level >= 1) {
							if (level > x) {
								sq = (level-x)*(level-x);
								if (sq > score) { score = sq; }
							}
						}
					}
				}
					
				for (idx = 0; idx < 7; idx++) {
					if (vrs.Plrs[player].Ships[idx] >= 0) {
						level = vrs.Plrs[player].DeckMaster[vrs.Plrs[player].Ships[idx]].HasAbilID(812);
						if (level >= 1) {
							if (level > x) {
								sq = (level-x)*(level-x);
								if (sq > score) { score = sq; }
							}
						}
					}
				}
				// sq is still 0 only if no card's level exceeded x. Then x = 6 gives 4 + 0.5*16 =
				// 12.
				if (sq == 0) { score = 4d + 0.5d*(x-10d)*(x-10d); }
			} else {
				//score based on how far x is below 10
				if (x < 10) { score = 4d + (x-10d)*(x-10d); }
				else { score = 4d; }
			}
		}
		
		if (abilId == 812) {
			// x = 23 gives 1.5*2 + 0.5*3 = 4.5.
			score = 1.5d*Math.floor(0.1d*x) + 0.5d*(x%10d);
			
			score += 0.35d*(9 - vrs.Plrs[player].ShipCtr());
			score += 0.15d*vrs.Plrs[player].HandCtr();
		}
		
		if (abilId == 811) {
			int simLvl = (int)Math.floor(player/4.0) - 1;
			int defOpp = 0;
			if (simLvl < 0) {
				defOpp = vrs.ActPlr;
				if (ownerSelf) { defOpp = vrs.AiOpp; }
			} else {
				defOpp = vrs.SimOpp[simLvl];
			}
			
			if (inPlay == false) { score = x * 0.75d; }
			else {
				if (vrs.Plrs[defOpp].Ships[slot-5] < 0) {
					//No opposing ship in this slot: better if the enemy's total engine stock reaches x
					int ctr = 0;
					// The eight engine stocks are stored encoded, so each is decoded before
					// summing.
					for (idx = 0; idx < 8; idx++) { ctr += Msc.RndDecr(vrs.Plrs[defOpp].EngStock[idx]); }
					// Below x the score drops to a flat 2, whatever x is.
					if (ctr >= x) { score = x * 2.5d; }
					else { score = 2d; }
				} else {
					score = x * 1.25d;
				}
			}
		}
		
		if (abilId == 809) {
			int simLvl = (int)Math.floor(player/4.0) - 1;
			int defOpp = 0;
			if (simLvl < 0) {
				defOpp = vrs.ActPlr;
				if (ownerSelf) { defOpp = vrs.AiOpp; }
			} else {
				defOpp = vrs.SimOpp[simLvl];
			}
			
			// x is not used here, so every branch is a fixed multiple of 10.
			if (inPlay == false) { score = 10 * 0.75d; }
			else {
				if (vrs.Plrs[defOpp].Ships[slot-5] < 0) {
					//No opposing ship in this slot: this is potentially better
					if (vrs.Plrs[defOpp].HandCtr() > 0) { score = 10d * 2d; }
					else { score = 10d * 0.75d; }
				} else {
					score = 10d * 0.75d;
				}
			}
		}
			
		if (abilId == 808) {
			int simLvl = (int)Math.floor(player/4.0) - 1;
			int defOpp = 0;
			if (simLvl < 0) {
				defOpp = vrs.ActPlr;
				if (ownerSelf) { defOpp = vrs.AiOpp; }
			} else {
				defOpp = vrs.SimOpp[simLvl];
			}
			
			if (slot < 0) { score = 10d * 0.5d; }
			else {
				// Structs[slot-6] pairs structures 0-4 with ship slots 6-10. Slots 5 and 11 score
				// 0.
				if (slot >= 6 && slot <= 10) {
					if (vrs.Plrs[defOpp].Ships[slot-5] < 0) {
						//No opposing ship in this slot
						if (vrs.Plrs[defOpp].Structs[slot-6] >= 0) {
							//Enemy structure in the matching slot
							score = 10d * 1.5d;
						} else {
							score = 10d * 0.5d;
						}
					} else {
						score = 10d * 0.5d;
					}
				} else {
					//Outside slots 6-10 it is worth nothing
					score = 0;
				}
				
			}
		}
		
		if (abilId == 807 || abilId == 810) {
			//Gain points for every ship on the field; 810 also counts structures
			score = 1.5d*Math.floor(0.1d*x) + 0.5d*(x%10d);
			// Counts every active, living player of the four live seats, the owner included.
			for (idx = 0; idx < 4; idx++) {
				if (vrs.Plrs[idx].Active && vrs.Plrs[idx].Alive) {
					score += 0.35d*vrs.Plrs[idx].ShipCtr();
					if (abilId == 810) { score += 0.25d*vrs.Plrs[idx].StructCtr(); }
				}
			}
		}
		
		if (abilId == 805 || abilId == 806 || abilId == 816) {
			//805: points for every enemy structure
			//806: points for every ship of every active player
			//816: points for every ship of other teams
			score = 1.5d*Math.floor(0.1d*x) + 0.5d*(x%10d);
			if (abilId == 805) {
				int simLvl = (int)Math.floor(player/4.0) - 1;
				int defOpp = 0;
				if (simLvl < 0) {
					defOpp = vrs.ActPlr;
					if (ownerSelf) { defOpp = vrs.AiOpp; }
				} else { defOpp = vrs.SimOpp[simLvl]; }
				score += vrs.Plrs[defOpp].StructCtr()*0.75d;
			}
			if (abilId == 806) {
				for (idx = 0; idx < 4; idx++) {
					if (vrs.Plrs[idx].Active && vrs.Plrs[idx].Alive) {
						score += 0.35d*vrs.Plrs[idx].ShipCtr();
					}
				}
			}
			if (abilId == 816) {
				for (idx = 0; idx < 4; idx++) {
					if (vrs.Plrs[idx].Active && vrs.Plrs[idx].Alive) {
						if (vrs.Plrs[idx].Team != vrs.Plrs[player].Team) {
							score += 0.35d*vrs.Plrs[idx].ShipCtr();
						}
					}
				}
			}
		}
		
		if (abilId == 803 || abilId == 804) {
			//803: fixed base score of 10; 804: base score from x
			int simLvl = (int)Math.floor(player/4.0) - 1;
			int defOpp = 0;
			if (simLvl < 0) {
				defOpp = vrs.ActPlr;
				if (ownerSelf) { defOpp = vrs.AiOpp; }
			} else {
				defOpp = vrs.SimOpp[simLvl];
			}
			
			double baseScore = 10d;
			// x = 35 gives a base of 2*3 + 5 = 11.
			if (abilId == 804) { baseScore = 2d*Math.floor(0.1d*x) + (x%10d); }
			if (inPlay) {
				score = baseScore;
				score += 0.05d*baseScore*vrs.Plrs[defOpp].ShipCtr();
				if (vrs.Plrs[defOpp].Ships[slot-5] >= 0) {
					// Adds ten percent plus five percent per decoded attack point of the facing
					// ship.
					score += 0.10d*baseScore + 0.05d * baseScore * Msc.RndDecr(vrs.Plrs[defOpp].DeckMaster[vrs.Plrs[defOpp].Ships[slot-5]].CurrAtt);
				}
			} else {
				score = baseScore*0.5d;
				for (idx = 0; idx < 7; idx++) {
					// Each lane with an empty own slot facing an enemy ship adds 29 times the
					// base. Base 10 with two such lanes gives 5 + 580 = 585, which outweighs every
					// in-play score.
					if (vrs.Plrs[player].Ships[idx] < 0 && vrs.Plrs[defOpp].Ships[idx] >= 0) { score += baseScore*29d; }//Opportunity to combat!
				}
			}
		}
			
		if (abilId == 802) {
			score = x * 15d;
				
			//Score it higher if the enemy fleet is large
			int simLvl = (int)Math.floor(player/4.0) - 1;
			int defOpp = 0;
			if (simLvl < 0) {
				defOpp = vrs.ActPlr;
				if (ownerSelf) { defOpp = vrs.AiOpp; }
			} else {
				defOpp = vrs.SimOpp[simLvl];
			}
				
			score += vrs.Plrs[defOpp].ShipCtr() * 0.5d;
				
			if (inPlay == false) { score *= 0.4d; }
		}
			
		if (abilId == 801) {
			//Score it based on this card's level of ability 1200 (x5)
			score = (vrs.Plrs[player].DeckMaster[cardId].HasAbilID(1200)*5) + 30;
				
			//Subtract value if not in play
			if (inPlay == false) { score *= 0.4d; }
		}
			
		if (abilId == 800) {
			score = (x * 20d);
				
			//Add points for enemy ships
			int simLvl = (int)Math.floor(player/4.0) - 1;
			int defOpp = 0;
			if (simLvl < 0) {
				defOpp = vrs.ActPlr;
				if (ownerSelf) { defOpp = vrs.AiOpp; }
			} else {
				defOpp = vrs.SimOpp[simLvl];
			}
			// One point per enemy ship, added before the out-of-play factor of 0.4.
			score += vrs.Plrs[defOpp].ShipCtr();
				
			if (inPlay == false) { score *= 0.4d; }
		}
		
		return score;
	}
}
