/*
 * Maps an ability type code and its value to a numeric score for a card in player plr's
 * DeckMaster, without changing any state. In most cases a negative slot reads the card's base
 * Attack or Defense, while a slot of zero or more reads CurrAtt or CurrDef. Cases 5 and 25 also
 * compare plr's team with that of vrs.ActPlr. Type codes without a case, such as 17, return 0.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;

public class Pasv1 {
	public static double PasvScores( int plr, int card, int slot, int type, double value )
	{
		double score = 0.0f;
		
		switch (type)
		{
		case 0:
			if (slot < 0) score = Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].Attack) * 0.5f;
			else	score = 0.0f;
		break;
		case 1:
			score = value * 0.75f;
		break;
		case 2:
			score = value * 0.5f;
			// A zero value scores 10 instead of 0.
			if (value == 0.0f) score = 10.0f;
		break;
		case 3:
			score = value * 1.35;
		break;
		case 4:
			score = -value;
		break;
		case 5:
			// The units digit sets the base and the tens part counts uses. Value 23 for a teammate
			// gives 4 - 3 = 1, and uses 2 adds 0.2 for a score of 1.2. A uses count of 0 or above
			// 10 doubles the base instead.
			if (vrs.Plrs[ plr ].Team == vrs.Plrs[ vrs.ActPlr ].Team) score = 4 - value % 10;
			else score = 2 + value % 10;
			int uses = (int) Math.floor(0.1 * value);
			if ((uses == 0) || (uses > 10))
				score *= 2;
			else score = 1.0f * score + 0.1 * (uses);
		break;
		case 6:
			score = value * (Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].Attack) * 0.75 + Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].Defense) * 0.25);
		break;
		case 7:
			score = 0.0f;
		break;
		case 8:
			if (slot < 0) score = Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].Attack) * 0.15;
			else	score = Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].CurrAtt) * 0.25f;
		break;
		case 9:
			if (slot < 0) score = Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].Attack) * 0.35;
			else	score = Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].CurrAtt) * 0.65;
		break;
		case 10:
			if (slot < 0) score = Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].Attack) * 1.5f;
			else	score = Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].CurrAtt) * 2.5f;
		break;
		case 11:
			if (slot < 0) score = Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].Attack) * value *  0.75f;
			else	score = Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].CurrAtt) * value * 1.15;
		break;
		case 12:
			if (slot < 0) score = 0.0f;
			else	score = -Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].CurrAtt);
		break;
		case 13:
			if (slot < 0) score = Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].Attack) * 3.0f;
			else	score = Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].CurrAtt) * 5.0f;
		break;
		case 14:
			if (slot < 0) score = Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].Attack) * 0.25f;
			else	score = Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].CurrAtt) * 0.65;
		break;
		case 15:
			if (slot < 0) score = Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].Attack) * value * 0.55;
			else	score = Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].CurrAtt) * value * 0.9;
		break;
		case 16:
			if (slot < 0) score = -Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].Defense) * value * 0.15;
			else	score = -Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].CurrDef) * value * 0.3;
		break;
		case 18:
			if (slot < 0) {
				if (slot > 4) score = Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].Attack) * value * 0.55;
				else score = 3.5f;
			} else {
				// For a slot of zero or more, slots above 4 scale current attack by value and 0.9,
				// while slots 0 to 4 get a flat 5.
				if (slot > 4) score = Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].CurrAtt) * value * 0.9;
				else score = 5.0f;
			}
			break;
		case 19:
			// Positive values are capped at the card's defense. Value 6 against defense 4 with a
			// non-negative slot gives 4 * 1.25 = 5. Non-positive values are only scaled.
			if (value > 0.0f) {
				if (slot < 0) {
					if (value < Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].Defense)) score = value * 0.75f;
					else score = Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].Defense) * 0.75f;
				} else {
					if (value < Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].Defense)) score = value * 1.25f;
					else score = Msc.RndDecr(vrs.Plrs[ plr ].DeckMaster[card].Defense) * 1.25f;
				}
			} else {
				if (slot < 0) score = value * 0.55;
				else score = value * 0.75f;
			}
		break;
		case 20:
			// Smaller values score higher: value 4 gives 4.5 and exactly 10 gives 0. Any value
			// above 10 goes negative and falls back to 1.5.
			score = (10-value) * 0.75f;
			if (score < 0) score = 1.5f;
		break;
		case 21:
			score = Math.floor(0.1 * value) * 0.5f;
		break;
		case 22:
			score = Math.floor(0.1 * value);
		break;
		case 23:
			// Only values above 100 score, at 5 percent; smaller values stay at 0.
			if (value > 100.0f) score = value * 0.05;
		break;
		case 24:
			if (slot < 0) {
				// The score grows with the square of the value: value 2 gives 10.
				if (value > 0.0f) score = 2.5f * value * value;
				else score = 0;
			} else score = 0.0f;
		break;
		case 25:
			// Only a negative slot scores: 5 if plr shares the active player's team, -15
			// otherwise.
			if (slot < 0) 
				if (vrs.Plrs[ plr ].Team == vrs.Plrs[ vrs.ActPlr ].Team) score = 5.0f;
				else score = -15.0f;
			else score = 0.0f;
		break;
		}
		
		return score;
	}
}
