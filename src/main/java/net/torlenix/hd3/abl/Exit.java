package net.torlenix.hd3.abl;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Card;

public class Exit {
	public static void ExitABs (int plr, int card, int slot, int abilId, int abVal) {
		int abil = abilId;
		
		// Players 0-3 give -1, the live game; 4-7 give 0, the first simulation layer, which then
		// indexes SimOpp and SimAct.
		int simLvl = (int)Math.floor(plr/4.0F) - 1;
		int base = (simLvl)*4+4;
		
		int tarplr = 0;
		if (simLvl < 0) {
			if (plr == vrs.BtmPlr) {
				tarplr = vrs.TopPlr;
			} else {
				tarplr = vrs.BtmPlr;
			}
		} else {
			if (plr == vrs.SimOpp[simLvl]) {
				tarplr = vrs.SimAct[simLvl];
			} else {
				tarplr = vrs.SimOpp[simLvl];
			}
		}
		
		switch (abil) {
			
			case 1603:
				//Apply abVal to every ship of both players
				for (int i = 0; i < 7; i++) {
					if (vrs.Plrs[tarplr].Ships[i] >= 0) { AblFnc.ShipHPupdater(plr, tarplr, AblFnc.DamTyp_damage, 0, abVal, vrs.Plrs[tarplr].Ships[i], i+5, card, -1); }
					if (vrs.Plrs[plr].Ships[i] >= 0) { AblFnc.ShipHPupdater(plr, plr, AblFnc.DamTyp_damage, 0, abVal, vrs.Plrs[plr].Ships[i], i+5, card, -1); }
				}
				// The glow is set only in the live game, so simulated copies never start the
				// animation.
				if (simLvl < 0) {vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650d*Cups.CombatAnimModif; }
			break;
			
			case 1602:
				//Lower the opponent's draw counter by abVal, not below zero
				int dCtr = Msc.RndDecr(vrs.Plrs[tarplr].DrawCard);
				dCtr -= abVal;
				if (dCtr < 0) {dCtr = 0;}
				vrs.Plrs[tarplr].DrawCard = Msc.RndEncr(dCtr);
				if (simLvl < 0) {vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650d*Cups.CombatAnimModif; }
			break;
			
			case 1601:
				//Subtract att/def from all enemy ships, unless they have ability 3
				//"abVal" here represents both values in one integer. 35 = 3 att, 5 def
				int att = (int)Math.floor(abVal*0.1d);
				int def = abVal%10;
				for (int i = 0; i < 7; i++) {
					if (vrs.Plrs[tarplr].Ships[i] >= 0) {
						int phaseIdx = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[i]].HasAbilID(Card.Shield);
						// A ship carrying ability 3 loses that ability instead of the stat loss.
						// The call gets the found value minus one.
						if (phaseIdx > 0) {
							//Card has ability 3; just remove it
							vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[i]].AbilModif(false, 3, phaseIdx-1, -1, -1);
						} else {
							AblFnc.ShipHPupdater(plr, tarplr, AblFnc.DamTyp_defense, -att, -def, vrs.Plrs[tarplr].Ships[i], i+5, card, -1);
						}
					}
				}
				if (simLvl < 0) {vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650d*Cups.CombatAnimModif; }
			break;
			
			case 1600:
				//Add abVal to the engine stock of the card's major race
				int idx = vrs.Plrs[plr].DeckMaster[card].MajRace-1;
				AblFnc.EngStockUpdater(plr, AblFnc.EngTyp_gain, idx, abVal);
				if (simLvl < 0) {vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650d*Cups.CombatAnimModif; }
			break;
			
			default:
				Util.Trace("ERROR ", "EXIT ABIL HANDLER COULD NOT HANDLE ABIL ID "+abil + " (p="+plr+",c="+card+",s="+slot+")");
			break;
		}
		
	}
}
