/*
 * Applies one global aura to one triggering card. GlobAuraAbs decodes the source card from a
 * player*100+slot code and reads up to three id/value/filter triples from the aura's encoded
 * AbilStr: a player aura from vrs.Plrs[...].GlobAuras, or an environment aura from
 * Cups.EnvAuraCard when the aura player is negative. It then runs each non-zero ability through
 * one switch, mostly by calling AblFnc helpers or AbilModif on DeckMaster cards held in the shared
 * static vrs and Cups tables. IterSimLVL picks the live game (negative: TopPlr/BtmPlr, glow and
 * summon graphics) or a simulation level (SimAct/SimOpp, no graphics), and every Cups.Prandom draw
 * receives it. At the end a triggered aura has its filters 71-78 rewritten, and the
 * remaining-rounds field is counted down unless it holds 4095.
 */
package net.torlenix.hd3.abl;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.render.Cmb;
import net.torlenix.hd3.render.Crd;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.dat.Card;

/**
 * Holds only the static handler below and keeps no fields, so each call works on the shared vrs
 * and Cups tables through the indices it is given.
 */
public class GlobAura {
	
	/**
	 * IterAuraPlr is the aura owner (negative for an environment aura) and IterAuraIdx the aura
	 * inside GlobAuras or EnvAuraCard. IterSrc is the triggering card as player*100+slot, and
	 * IterSimLVL is the simulation level, negative in the live game. Each call rewrites the aura's
	 * own AbilStr at the end, so two calls for one trigger count the duration down twice.
	 */
	public static void GlobAuraAbs(int IterAuraPlr, int IterAuraIdx, int IterSrc, int IterSimLVL){
		
		//GET SOURCE INFO
		//IterSrc is the card who triggered the global ability (player*100 + slot)
		//this can be a field card but also a hand card
		int IterSrcOffset = -1;
		// Example: IterSrc 107 gives player floor(107/100f)=1 and slot 7, which maps below to
		// Ships[2]. IterSrc 224 gives player 2 and hand slot 24, which maps to Hand[4].
		int IterSrcSlot = -1;
		// Stays -1 when the slot fits none of the ranges below, that is 12-19 or above 27.
		int IterSrcCD = -1;
		//player the spawning/residing card belongs to
		IterSrcOffset = (int) Math.floor(IterSrc/100f);
		//slot of the spawning/residing card: 0-4 structures, 5-11 ships, 20-27 hand
		IterSrcSlot = IterSrc%100;
		//use spawning/residing card slot to find out which card triggered global aura
		if(IterSrcSlot>=0) {
			//card is in structure slots
			if(IterSrcSlot>=0 && IterSrcSlot<=4){IterSrcCD = vrs.Plrs[IterSrcOffset].Structs[IterSrcSlot];}
			//card is in ship slots
			if(IterSrcSlot>=5 && IterSrcSlot<=11){IterSrcCD = vrs.Plrs[IterSrcOffset].Ships[IterSrcSlot-5];}
			//card is in hand
			if(IterSrcSlot>=20 && IterSrcSlot<=27){IterSrcCD = vrs.Plrs[IterSrcOffset].Hand[IterSrcSlot-20];}
		}
		
		//CARD LOOP A
		//read ability ids, ability values and card filters of the aura
		int[] IterCrdCBA = new int[3];
		// One entry per ability line: CBA holds the ability id, CBB its value and CBC its card
		// filter.
		int[] IterCrdCBB = new int[3];
		int[] IterCrdCBC = new int[3];
		if (IterAuraPlr<0){//aura plr -1 indicates env. aura
			// Offsets used for line i: filter at characters 4+2i..5+2i, id at 10+4i..11+4i, value
			// at 12+4i..13+4i. For i=1 that is filter 6-7, id 14-15 and value 16-17. Each
			// two-character piece becomes a number through Msc.RndDecr.
			for(int i=0; i < 3; i++){
				String stringRND = Cups.EnvAuraCard[IterAuraIdx].AbilStr.substring(10+(i*4) , 10+(i*4)+2);
				IterCrdCBA[i] = Msc.RndDecr(stringRND);
				stringRND = Cups.EnvAuraCard[IterAuraIdx].AbilStr.substring(10+(i*4)+2 , 10+(i*4)+2+2);
				IterCrdCBB[i] = Msc.RndDecr(stringRND);
				stringRND = Cups.EnvAuraCard[IterAuraIdx].AbilStr.substring(4+(i*2), 4+(i*2)+2);
				IterCrdCBC[i] = Msc.RndDecr(stringRND);
			}
		}else{
			// Same offsets, read from the owner's GlobAuras entry instead of the environment aura.
			for(int i=0; i < 3; i++){
				String stringRND = vrs.Plrs[IterAuraPlr].GlobAuras[IterAuraIdx].AbilStr.substring(10+(i*4) , 10+(i*4)+2);
				IterCrdCBA[i] = Msc.RndDecr(stringRND);
				stringRND = vrs.Plrs[IterAuraPlr].GlobAuras[IterAuraIdx].AbilStr.substring(10+(i*4)+2 , 10+(i*4)+2+2);
				IterCrdCBB[i] = Msc.RndDecr(stringRND);
				stringRND = vrs.Plrs[IterAuraPlr].GlobAuras[IterAuraIdx].AbilStr.substring(4+(i*2), 4+(i*2)+2);
				IterCrdCBC[i] = Msc.RndDecr(stringRND);
			}
		}
		
		//OPPONENT CHECK
		int IterOpp = 0;
		// If any of the three filters lies in 70-89, the source is redirected to Ships[3] of the
		// same player, written as board slot 8 (8-5=3). This happens before the shield check, so
		// the shield level and every case below use that ship.
		for(int i=0; i<3; i++){
			if (IterCrdCBC[i]>=70 && IterCrdCBC[i]<=89){
				//card filters 70-89: the source is forced to be ship #3
				IterSrcSlot = 8;//ships
				IterSrcCD = vrs.Plrs[IterSrcOffset].Ships[3];//ship #3
			}
		}
		//0 = own card or env. aura, 1 = same team, -1 = enemy
		if (IterAuraPlr<0){
			// An environment aura is never an enemy, so the shield-loss branches below never fire
			// for it.
			IterOpp = 0;
		}else{
			// IterSrcOffset%4 folds the source player into 0-3 before the team lookup. The
			// own-card test runs last, so it overrides the team result: source player 2 with aura
			// owner 2 gives 0 even though the teams match.
			if (vrs.Plrs[IterSrcOffset%4].Team==vrs.Plrs[IterAuraPlr].Team){IterOpp = 1;}
			else{IterOpp = -1;}
			if (IterSrcOffset%4==IterAuraPlr){IterOpp = 0;}
		}
		//SHIELD CHECK
		//shield level of the source card, only for structure and ship slots
		int IterCrdShield = -1;
		// Hand sources (20-27) keep -1, so the shield branches below apply only to board cards. A
		// value above 0 counts as shielded.
		if (IterSrcSlot>=0 && IterSrcSlot<=11){
			IterCrdShield = vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].HasAbilID(Card.Shield);
		}
		// Only case 9 clears this, when it finds no ship. It gates both the glow and the filter
		// rewrite after the loop.
		boolean HasTriggered = true;
		
		//CARD LOOP B
		for (int iterCARD=0 ; iterCARD < 3 ; iterCARD++){
			//each loop represents one global ability of this aura
			//IterAuraPlr is the AURA owner
			
			//NEXT ABILITY IF NO ABIL ID
			if(IterCrdCBA[iterCARD]>0){
				//GET THE CURRENT Cardbase ability variables
				int IterCrdCBA_Val = IterCrdCBA[iterCARD];
				// Lines whose id is 0 or below were skipped by the test above, so an aura carries
				// one to three active abilities. Many cases split this value into two digits: tens
				// by floor(v*0.1) and ones by v%10, so 23 gives 2 and 3.
				int IterCrdCBB_Val = IterCrdCBB[iterCARD];
				//EXECUTE CARD ABILITIES
				//an enemy source card with shield loses one shield level instead of being affected
				switch(IterCrdCBA_Val){
				case 1:{
					//change attack and defense of the source card
					if (IterCrdShield>0 && IterOpp<0) {vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].AbilModif(false,3,IterCrdShield-1,-1,-1);}
					else{
						// The source player is both actor and target here. CBB 23 passes 2 as the
						// stroke value and 3 as the blow value for the source card, with ability
						// argument 3.
						int plrA = IterSrcOffset;
						int plrT = IterSrcOffset;
						int ab = 3;
						int IterStrk = (int) Math.floor(IterCrdCBB_Val*0.1);
						int valA = IterStrk; //Strokes
						int valB = IterCrdCBB_Val%10; //Blows
						int crd = IterSrcCD;
						int slt = IterSrcSlot;
						int IterOffsetPLR_ACT = -1;int isTapped = -1; //not needed, inputs for onplay
						AblFnc.ShipHPupdater(plrA,plrT,ab,valA,valB,crd,slt,IterOffsetPLR_ACT,isTapped);
					}
					break;
				}
				case 2:{
					//change attack and defense of the ships next to the source card
					int plrA = IterSrcOffset;
					int plrT = IterSrcOffset;
					int ab = 3;
					int IterStrk = (int) Math.floor(IterCrdCBB_Val*0.1);
					int valA = IterStrk; //Strokes
					int valB = IterCrdCBB_Val%10; //Blows
					// Neighbour card ids, -1 where a side is missing. Slot 5 has no left neighbour
					// and slot 11 no right one, so those sides are skipped by the crd>=0 test.
					int[] IterSlotsMoveTar = new int[2];
					IterSlotsMoveTar[0] = -1;
					IterSlotsMoveTar[1] = -1;
					if (IterSrcSlot > 5) {IterSlotsMoveTar[0] = vrs.Plrs[plrT].Ships[IterSrcSlot -1 -5];}
					if (IterSrcSlot < 11) {IterSlotsMoveTar[1] = vrs.Plrs[plrT].Ships[IterSrcSlot +1 -5];}
					for (int i=0; i<2; i++) {
						int crd = IterSlotsMoveTar[i];
						if(crd>=0){
							// Each neighbour gets its own shield check. A shielded neighbour of an
							// enemy aura loses one level while the other neighbour still takes the
							// change.
							int IterCrdShieldTAR = vrs.Plrs[plrT].DeckMaster[crd].HasAbilID(Card.Shield);
							if (IterCrdShieldTAR>0 && IterOpp<0) {vrs.Plrs[plrT].DeckMaster[crd].AbilModif(false,3,IterCrdShieldTAR-1,-1,-1);}
							else{
								int slt = IterSrcSlot-1+(i*2); //IterSrcSlot-1 and IterSrcSlot+1
								int IterOffsetPLR_TAR = -1; int IterOffsetPLR_ACT = -1; //not needed, inputs for onplay
								AblFnc.ShipHPupdater(plrA,plrT,ab,valA,valB,crd,slt,IterOffsetPLR_TAR,IterOffsetPLR_ACT);
							}
						}
					}
					break;
				}
				// Retal[2] is stored encoded, so it is decoded, raised by CBB and encoded again.
				// Cases 8, 18 and 19 use the same read-modify-write on other encoded counters.
				case 3:{
					//raise retaliation
					vrs.Plrs[IterSrcOffset].Retal[2] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[IterSrcOffset].Retal[2])+IterCrdCBB_Val);
					break;
				}
				case 4:{
					//base HP update of the source player
					int plrA = IterAuraPlr;
					// The aura owner is the actor and the source player the target; for an
					// environment aura the actor index is negative.
					int plrT = IterSrcOffset;
					AblFnc.BaseHPupdater(plrA,plrT,AblFnc.DamTyp_defense,IterCrdCBB_Val,-1,-1);
					break;
				}
				case 5:{
					//defense update of all ships of the source player
					for (int i=0; i<7; ++i) {
						// Walks all seven ship positions of the source player. Empty positions
						// hold a negative id and are skipped, and i+5 turns the array index back
						// into a board slot.
						int iterMc = vrs.Plrs[IterSrcOffset].Ships[i];
						if (iterMc>=0)
						{
							int plrA = IterAuraPlr;
							int plrT = IterSrcOffset;
							int ab = 2;
							int valA = 0;
							int valB = IterCrdCBB_Val;
							int crd = iterMc;
							int slt = i+5;
							int IterOffsetPLR_TAR = -1; int IterOffsetPLR_ACT = -1; //not needed, inputs for onplay
							AblFnc.ShipHPupdater(plrA,plrT,ab,valA,valB,crd,slt,IterOffsetPLR_TAR,IterOffsetPLR_ACT);
						}
					}
					break;
				}
				case 6:{
					//base HP update of the source player
					int plrA = IterAuraPlr;int plrT = IterSrcOffset;
					// Same call shape as case 4, but with the repair damage type.
					AblFnc.BaseHPupdater(plrA,plrT,AblFnc.DamTyp_repair,IterCrdCBB_Val,-1,-1);
					break;
				}
				case 7:{
					//random attack and defense change of the source card
					if (IterCrdShield>0 && IterOpp<0) {vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].AbilModif(false,3,IterCrdShield-1,-1,-1);}
					else{
						// Judging by the other calls, Prandom(0,n) yields 0..n-1. So CBB 23 draws
						// strokes from 0-2 and blows from 0-3, and a double zero is raised to one
						// blow so the call never passes two zeros.
						int plrA = IterAuraPlr;
						int plrT = IterSrcOffset;
						int ab = 3;
						int IterStrk = (int) Math.floor(IterCrdCBB_Val*0.1);
						int valA = Cups.Prandom(0,IterStrk+1,IterSimLVL); //Strokes
						int valB = Cups.Prandom(0,(IterCrdCBB_Val%10)+1,IterSimLVL); //Blows
						if(valA==0 && valB==0){valB=1;}
						int crd = IterSrcCD;
						int slt = IterSrcSlot;
						int IterOffsetPLR_ACT = -1;int isTapped = -1; //not needed, inputs for onplay
						AblFnc.ShipHPupdater(plrA,plrT,ab,valA,valB,crd,slt,IterOffsetPLR_ACT,isTapped);
					}
					break;
				}
				case 8:{
					//raise resistance
					vrs.Plrs[IterSrcOffset].Resist[2] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[IterSrcOffset].Resist[2])+IterCrdCBB_Val);
					break;
				}
				case 9:{
					//add shield to the ship at index IterSrcSlot+1
					int crd = vrs.Plrs[IterSrcOffset].Ships[IterSrcSlot+1];
					// An empty position clears HasTriggered, so the aura then neither glows nor
					// has its filters rewritten.
					if(crd>=0){
						// An existing shield is raised rather than replaced: shield 2 with CBB 3
						// becomes 5. A card whose value is 0 or below gets exactly CBB.
						int IterCrdLoopShield = vrs.Plrs[IterSrcOffset].DeckMaster[crd].HasAbilID(Card.Shield);
						if(IterCrdLoopShield<=0){IterCrdLoopShield=IterCrdCBB_Val;
						}else{IterCrdLoopShield = IterCrdLoopShield+IterCrdCBB_Val;}
						// These strings are parsed straight back, so the call is AbilModif(false,
						// 3, shield, -1, -1), the same shape as the shield-loss branches.
						String abil = "3";
						String alt = "-1";
						String cond = "-1";
						vrs.Plrs[IterSrcOffset].DeckMaster[crd].AbilModif(false,Integer.parseInt(abil),IterCrdLoopShield,Integer.parseInt(alt),Integer.parseInt(cond));
					}else{HasTriggered = false;}
					break;
				}
				case 10:{
					//give the source card a passive ability if it has none of 10, 11, 13, 14, 15
					if (IterCrdShield>0 && IterOpp<0) {vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].AbilModif(false,3,IterCrdShield-1,-1,-1);}
					else{
						// Elsewhere a HasAbilID result of 0 or more means the card holds the
						// ability. So any one of the five checks blocks the grant, and nothing
						// below runs.
						boolean card_HasEvasion = false;
						if(vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].HasAbilID(Card.Cerberus)>=0 ||
								vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].HasAbilID(Card.Multistrike)>=0 ||
								vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].HasAbilID(Card.Hydra)>=0 ||
								vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].HasAbilID(Card.Overpower)>=0 ||
								vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].HasAbilID(Card.Randomstrike)>=0 )
						{
							card_HasEvasion = true;}
						if(card_HasEvasion==false){
							// Tens is the new ability id and ones its value; CBB 102 gives ability
							// 10 with value 2.
							int abil = (int) Math.floor(IterCrdCBB_Val*0.1);
							int alt = IterCrdCBB_Val%10;
							vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].AbilModif(false,abil,alt,-1,-1);
							//attack loss that comes with the new ability
							double strengthModif = 1f;
							// This is the fraction of current attack removed: 0.49 for ability 10,
							// 0.66 for 13, and 0.25 for 15 or 11 with value 2. Any other pair
							// keeps 1 and skips the attack loss.
							if(abil==10){strengthModif = 0.49;}
							if(abil==13){strengthModif = 0.66;}
							if(abil==15 &&  alt==2){strengthModif = 0.25;}
							if(abil==11 &&  alt==2){strengthModif = 0.25;}
							// 100 is the neutral cost. Only the four pairs above change it, and
							// only then is ability 23 written.
							int awakeningCost = 100;
							if(abil==10){awakeningCost = 60;}
							if(abil==13){awakeningCost = 40;}
							if(abil==15 &&  alt==2){awakeningCost = 70;}
							if(abil==11 &&  alt==2){awakeningCost = 60;}
							// Abilities 11 and 15 also set both attack counters to the new
							// ability's value, encoded like the other counters.
							if(abil==11 ||  abil==15){
								vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].AttCtr = Msc.RndEncr(alt);
								vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].AttCtrBase = Msc.RndEncr(alt);
							}
							if(strengthModif!=1f){
								// Example: CurrAtt 5 with ability 10 loses round(5*0.49)=2. If
								// rounding would remove all attack, as with attack 1 and 0.66, the
								// loss is cut to attack-1. A loss of 0 or less skips the update.
								int attloss = (int)Math.round(Msc.RndDecr(vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].CurrAtt)*strengthModif);
								if(attloss==Msc.RndDecr(vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].CurrAtt)){attloss = Msc.RndDecr(vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].CurrAtt)-1;}
								if(attloss>0){  int plrA = IterAuraPlr;int plrT = IterSrcOffset;int absID = 3;int valA = -attloss;int valB = 0;int crd = IterSrcCD;int slt = IterSrcSlot;
								int IterOffsetPLR_ACT = -1;int isTapped = -1;//inputs for onplay
								AblFnc.ShipHPupdater(plrA,plrT,absID,valA,valB,crd,slt,IterOffsetPLR_ACT,isTapped);}
							}
							if(awakeningCost!=100){
								// An existing coefficient other than 100 scales the new cost by a
								// tenth of itself: crrAMC 50 with cost 60 gives round(5.0*60)=300.
								// When the coefficient is exactly 100, the plain cost is written.
								int crrAMC = vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].HasAbilID(Card.AttModCoeff);
								int newAMC = awakeningCost;
								if(crrAMC!=100){newAMC = (int) Math.round((crrAMC*0.1)*awakeningCost);}
								vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].AbilModif(false,23,newAMC,-1,-1);
							}
						}
					}
					break;
				}
				case 11:{
					//add or raise a passive ability of the source card
					if (IterCrdShield>0 && IterOpp<0) {vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].AbilModif(false,3,IterCrdShield-1,-1,-1);}
					else{
						// Tens picks the ability and ones the points. CBB 142 on a card holding
						// ability 14 at 1 sets it to 3; a card without ability 14 gets it added at
						// 2.
						int card_ValA = (int) Math.floor(IterCrdCBB_Val*0.1);
						int card_ValB = IterCrdCBB_Val%10;
						int card_OldAbilPoints = vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].HasAbilID(card_ValA);
						if(card_OldAbilPoints>=0){
							//ability 16 is not raised
							if(card_ValA!=16){
								vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].AbilModif(false,card_ValA,card_OldAbilPoints+card_ValB,-1,-1);
							}
						}else{
							vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].AbilModif(false,card_ValA,card_ValB,-1,-1);
						}
					}
					break;
				}
				case 12:{
					//shield a random unshielded card of the source player
					int iterCrdCounter = 0;
					// First pass counts structures and ships whose shield value is 0 or below. The
					// second pass walks the same order with the same test, so the roll lands on
					// exactly one of them.
					for (int i = 0; i<5; ++i) { int crd = vrs.Plrs[IterSrcOffset].Structs[i]; if(crd>=0){if(vrs.Plrs[IterSrcOffset].DeckMaster[crd].HasAbilID(Card.Shield)<=0){iterCrdCounter++;}}}
					for (int i = 0; i<7; ++i) { int crd = vrs.Plrs[IterSrcOffset].Ships[i];   if(crd>=0){if(vrs.Plrs[IterSrcOffset].DeckMaster[crd].HasAbilID(Card.Shield)<=0){iterCrdCounter++;}}}
					if(iterCrdCounter>0){
						int rnd = Cups.Prandom(0,iterCrdCounter,IterSimLVL);
						// The counter restarts so it numbers the candidates again. With 3
						// candidates and rnd 1, the second unshielded card in structure-then-ship
						// order gets a shield of CBB.
						iterCrdCounter=0;
						for (int i = 0; i<5; ++i) { int crd = vrs.Plrs[IterSrcOffset].Structs[i];
						if(crd>=0){if(vrs.Plrs[IterSrcOffset].DeckMaster[crd].HasAbilID(Card.Shield)<=0){
							if(rnd==iterCrdCounter){
								int IterCrdLoopShield = IterCrdCBB_Val;
								String abil = "3";
								String alt = ""+IterCrdLoopShield;
								String cond = "-1";
								vrs.Plrs[IterSrcOffset].DeckMaster[crd].AbilModif(false,Integer.parseInt(abil),Integer.parseInt(alt),Integer.parseInt(cond),-1);
							}
							iterCrdCounter++;
						}}}
						for (int i = 0; i<7; ++i) { int crd = vrs.Plrs[IterSrcOffset].Ships[i];
						if(crd>=0){if(vrs.Plrs[IterSrcOffset].DeckMaster[crd].HasAbilID(Card.Shield)<=0){
							if(rnd==iterCrdCounter){
								int IterCrdLoopShield = IterCrdCBB_Val;
								String abil = "3";
								String alt = ""+IterCrdLoopShield;
								String cond = "-1";
								vrs.Plrs[IterSrcOffset].DeckMaster[crd].AbilModif(false,Integer.parseInt(abil),Integer.parseInt(alt),Integer.parseInt(cond),-1);
							}
							iterCrdCounter++;
						}}}
					}
					break;
				}
				case 13:{
					//empty the energy stock of the other player
					int IterOtherPlr = 0;
					// Other-player lookup shared by cases 13, 14, 16, 25-28, 32 and 37. The live
					// game pairs TopPlr with BtmPlr; a simulation level pairs SimAct with SimOpp.
					// A source that is neither member of the pair resolves to TopPlr or SimAct.
					if (IterSimLVL<0){if (IterSrcOffset==vrs.TopPlr){IterOtherPlr = vrs.BtmPlr;}
					else{IterOtherPlr = vrs.TopPlr;}
					}else{if (IterSrcOffset==vrs.SimAct[IterSimLVL]){IterOtherPlr = vrs.SimOpp[IterSimLVL];}
					else{IterOtherPlr = vrs.SimAct[IterSimLVL];}
					}
					// All eight stock entries are set to encoded zero, whatever they held before.
					for (int i=0; i < 8; ++i) {
						vrs.Plrs[IterOtherPlr].EngStock[i] = Msc.RndEncr(0);
					}
					break;
				}
				case 14:{
					//spawn an asteroids card in a random free ship slot of either player
					int OtherPLR = 0;
					if (IterSimLVL<0){
						if (IterSrcOffset==vrs.TopPlr){OtherPLR = vrs.BtmPlr;
						}else{OtherPLR = vrs.TopPlr;}
					}else{
						if (IterSrcOffset==vrs.SimAct[IterSimLVL]){OtherPLR = vrs.SimOpp[IterSimLVL];
						}else{OtherPLR = vrs.SimAct[IterSimLVL];}
					}
					// Free positions of both players are counted in one interleaved order: source
					// first, then other, for each index. The second pass repeats that order, so
					// rnd maps to one slot. Example: a free source index 2 and free other indices
					// 0 and 5 give the order other-0, source-2, other-5.
					int iterCrdCounter = 0;
					for (int i=0; i < 7; ++i) {
						if(vrs.Plrs[IterSrcOffset].Ships[i]<0){iterCrdCounter++;}
						if(vrs.Plrs[OtherPLR].Ships[i]<0){iterCrdCounter++;}
					}
					if(iterCrdCounter>0){
						int rnd = Cups.Prandom(0,iterCrdCounter,IterSimLVL);
						iterCrdCounter=0;
						int IterPlrSummon = 0;
						int IterSlotSummon = 0;
						for (int i=0; i < 7; ++i) {
							if(vrs.Plrs[IterSrcOffset].Ships[i]<0){
								if(iterCrdCounter==rnd){ IterPlrSummon = IterSrcOffset;IterSlotSummon = i+5;}
								iterCrdCounter++;
							}
							if(vrs.Plrs[OtherPLR].Ships[i]<0){
								if(iterCrdCounter==rnd){IterPlrSummon = OtherPLR;IterSlotSummon = i+5;}
								iterCrdCounter++;
							}
						}
						//START GLOBAL CARD BLUEPRINT
						int summnID = 3201;
						// Each board slot owns a reserved DeckMaster/DataMaster entry at slot+60.
						// Ship slot 7 summons into entry 67 and overwrites whatever that entry
						// held.
						int IterLoopCardID_SUMMN = (IterSlotSummon)%100+60;
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].CardID = summnID;
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].Name = "Asteroids";
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].Name_LC = "asteroids";
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].CrdType = 1;
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].SubType = 399;
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].SubName = "Asteroids";
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].MajRace = 9;
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].MinRace = 0;
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].TargetMode = 0;
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].Eng1Cost = Msc.RndEncr(0);
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].Eng2Cost = Msc.RndEncr(0);
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].Attack = Msc.RndEncr(0);
						// Defense is drawn from 3 to 10 and hue from 0 to 359; ProcAbilString runs
						// only after every field, AbilStr included, has been set.
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].Defense = Msc.RndEncr(Cups.Prandom(0,8,IterSimLVL)+3);
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].AbilStr = Msc.RndEncr(0) + Msc.RndEncr(7) + Msc.RndEncr(0) + Msc.RndEncr(0) + Msc.RndEncr(1233) + Msc.RndEncr(0) + Msc.RndEncr(2);
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].ActiCost = Msc.RndEncr(0);
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].Sprite = 633;
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].Hue = Cups.Prandom(0,360,IterSimLVL);
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].Hflip = false;
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].Rarity = 0;
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].Wiki = "asteroids";
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].Story = false;
						//END GLOBAL CARD BLUEPRINT
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].ProcAbilString();
						//COPY WORKING CARD TO DATA CARD
						vrs.Plrs[IterPlrSummon].DataMaster[IterLoopCardID_SUMMN].CopyFromCard(vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN]);
						// The data copy and the working copy get the same DataID, the reserved
						// entry index.
						vrs.Plrs[IterPlrSummon].DataMaster[IterLoopCardID_SUMMN].DataID = IterLoopCardID_SUMMN;
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].DataID = IterLoopCardID_SUMMN;
						//PUT NEW CARD IN CARD BOARD SLOT
						vrs.Plrs[IterPlrSummon].Ships[IterSlotSummon-5] = IterLoopCardID_SUMMN;
						//INCREMENT SHIP CTR
						vrs.Plrs[IterPlrSummon].SetShipCtr(vrs.Plrs[IterPlrSummon].ShipCtr() + 1);
						//PREPARE PLAYCARD
						int IterOffsetPLR_TAR = IterSlotSummon;
						// PlayCards is indexed by board slot (5-11 for ships), not by the Ships
						// array index.
						int IterOffsetPLR_ACT = IterPlrSummon;
						vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].InitNewCard(false,IterOffsetPLR_TAR,vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].MajRace,IterOffsetPLR_ACT);
						// CombatInit runs after InitNewCard and before Spawn is set. HasActi is
						// then copied to the play card when the deck card's value is 0 or more.
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].CombatInit();
						//[PLAYCARD] SPAWN SPECIAL CASE CHECK
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].Spawn = true;
						if(vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].HasActi>=0){
							vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].HasActi = true;}
						//ANIMATE SUMMONING
						if (IterSimLVL<0){
							// Graphics run only in the live game. Slot 7 gives PreX
							// (7%4)*122+2=368 and PreY floor(7/4)*135+2=137. Only players 0 and 1
							// have a target, BMD 107 and 108, and each sets its matching Cmb draw
							// flag.
							vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].PreX = ((IterSlotSummon%4)*122)+2;
							vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].PreY = (((int) Math.floor(IterSlotSummon/4f))*135)+2;
							if(IterPlrSummon==0){Crd.CrdRnd(vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].PreX,vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].PreY,120,(IterPlrSummon*100)+IterSlotSummon,6,vrs.BMD[107].Pmap); Cmb.Draw107 = true;}
							if(IterPlrSummon==1){Crd.CrdRnd(vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].PreX,vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].PreY,120,(IterPlrSummon*100)+IterSlotSummon,6,vrs.BMD[108].Pmap); Cmb.Draw108 = true;}
							// Ship slots also get attack and defense drawn into BMD[111] at x
							// (slot-5)*90+2 and y player*32+2; player 1, slot 7 lands at (182,
							// 34).
							if(IterSlotSummon>=5){Crd.CrdAttDefField18(((IterSlotSummon-5)*90)+2,(IterPlrSummon*32)+2,Msc.RndDecr(vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].CurrAtt),Msc.RndDecr(vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].CurrDef),vrs.BMD[111].Pmap,true); Cmb.Draw111 = true;}
						}
					}
					break;
				}
				case 15:{
					//base HP update of the source player
					int plrA = IterSrcOffset;
					// Unlike cases 4 and 6, the source player is both actor and target.
					int plrT = IterSrcOffset;
					AblFnc.BaseHPupdater(plrA,plrT,AblFnc.DamTyp_damage,IterCrdCBB_Val,-1,-1);
					break;
				}
				case 16:{
					//remove the card in a random slot of either player
					//rolls 0-11 target the source player, 12-23 the other player
					int tarplr = 0;
					// A roll of 17 is at least 12, so it targets the other player, and 17%12=5
					// names that player's Ships[0]. A roll of 3 hits the source player's
					// Structs[3].
					int slt = Cups.Prandom(0,24,IterSimLVL);
					if (IterSimLVL<0){
						if (IterSrcOffset==vrs.TopPlr){tarplr = vrs.BtmPlr;}
						else{tarplr = vrs.TopPlr;}
					}else{
						if (IterSrcOffset==vrs.SimAct[IterSimLVL]){tarplr = vrs.SimOpp[IterSimLVL];}
						else{tarplr = vrs.SimAct[IterSimLVL];}
					}
					// An empty rolled slot does nothing and is not re-rolled, so this ability can
					// miss.
					if(slt<12){tarplr = IterSrcOffset;}
					slt = slt%12;
					if(slt<5){
						if(vrs.Plrs[tarplr].Structs[slt]>=0){
							AblFnc.CardExitInit(tarplr,slt);
						}
					}else{
						if(vrs.Plrs[tarplr].Ships[slt-5]>=0){
							AblFnc.CardExitInit(tarplr,slt);
						}
					}
					break;
				}
				case 17:{
					//summon a random card from a fixed list in a free ship slot of the source player
					int iterCrdCounter = 0;
					// Only the source player's own free ship positions count; with none free the
					// whole summon is skipped.
					for (int i = 0; i<7; ++i) { int crd = vrs.Plrs[IterSrcOffset].Ships[i]; if(crd<0){iterCrdCounter++;}}
					if(iterCrdCounter>0){
						int rnd = Cups.Prandom(0,iterCrdCounter,IterSimLVL);
						iterCrdCounter=0;
						int IterPlrSummon = 0;
						int IterSlotSummon = 0;
						for (int i = 0; i<7; ++i) { int crd = vrs.Plrs[IterSrcOffset].Ships[i];
							 if(crd<0){
							 if(iterCrdCounter==rnd){IterPlrSummon = IterSrcOffset;IterSlotSummon = i+5;}
							 iterCrdCounter++;
						}}
						//card ids of the possible summons
						int[] summonCID = new int[9];
						summonCID[0] = 28; summonCID[1] = 426; summonCID[2] = 826; summonCID[3] = 1228; summonCID[4] = 1624; summonCID[5] = 2030; summonCID[6] = 2429; summonCID[7] = 2826; summonCID[8] = 3218;
						// One of the nine listed ids is picked by a random index and looked up in
						// CardData.
						int summnID = summonCID[Cups.Prandom(0,summonCID.length,IterSimLVL)];
						int IterLoopCardID_SUMMN = (IterSlotSummon)%100+60;
						// Unlike the asteroid blueprint, the card is first copied from CardData
						// into the DataMaster entry, and the working DeckMaster copy is made from
						// that entry.
						vrs.Plrs[IterPlrSummon].DataMaster[IterLoopCardID_SUMMN].CopyFromCard(vrs.CardData[summnID]);
						//COPY DATA TO WORKING CARD
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].CopyFromCard(vrs.Plrs[IterPlrSummon].DataMaster[IterLoopCardID_SUMMN]);
						vrs.Plrs[IterPlrSummon].DataMaster[IterLoopCardID_SUMMN].DataID = IterLoopCardID_SUMMN;
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].DataID = IterLoopCardID_SUMMN;
						//PUT NEW CARD IN CARD BOARD SLOT
						vrs.Plrs[IterPlrSummon].Ships[IterSlotSummon-5] = IterLoopCardID_SUMMN;
						//INCREMENT SHIP CTR
						vrs.Plrs[IterPlrSummon].SetShipCtr(vrs.Plrs[IterPlrSummon].ShipCtr() + 1);
						// ==LET THE SHIP SPAWN== PREPARE PLAYCARD
						int IterOffsetPLR_TAR = IterSlotSummon;
						int IterOffsetPLR_ACT = IterPlrSummon;
						vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].InitNewCard(false,IterOffsetPLR_TAR,vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].MajRace,IterOffsetPLR_ACT);
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].CombatInit();
						//[PLAYCARD] SPAWN SPECIAL CASE CHECK
						vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].Spawn = true;
						if(vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].HasActi>=0){
							vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].HasActi = true;}
						//ANIMATE SUMMONING
						if (IterSimLVL<0){
							vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].PreX = ((IterSlotSummon%4)*122)+2;
							vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].PreY = (((int) Math.floor(IterSlotSummon/4f))*135)+2;
							if(IterPlrSummon==0){Crd.CrdRnd(vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].PreX,vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].PreY,120,(IterPlrSummon*100)+IterSlotSummon,6,vrs.BMD[107].Pmap); Cmb.Draw107 = true;}
							if(IterPlrSummon==1){Crd.CrdRnd(vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].PreX,vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].PreY,120,(IterPlrSummon*100)+IterSlotSummon,6,vrs.BMD[108].Pmap); Cmb.Draw108 = true;}
							if(IterSlotSummon>=5){Crd.CrdAttDefField18(((IterSlotSummon-5)*90)+2,(IterPlrSummon*32)+2,Msc.RndDecr(vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].CurrAtt),Msc.RndDecr(vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].CurrDef),vrs.BMD[111].Pmap,true); Cmb.Draw111 = true;}
						}
					}
					break;
				}
				case 18:{
					//raise combat counter
					vrs.Plrs[IterSrcOffset].CombatCtr = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[IterSrcOffset].CombatCtr)+IterCrdCBB_Val);
					break;
				}
				case 19:{
					//set all play counters
					for(int i=0; i<3; ++i){
						// All three play counters are overwritten with CBB, not added to.
						vrs.Plrs[IterSrcOffset].PlayCtrs[i] = Msc.RndEncr(IterCrdCBB_Val);
					}
					break;
				}
				case 20:{
					//give ability 17 to hand cards of the chosen card types (0 = types 1 and 2, 1 = type 1, 2 = type 2)
					int IterCrdStructFilter = -1;
					int IterCrdDefCostFilter = -1;
					// CBB 0 enables card types 1 and 2, 1 enables only type 1 and 2 only type 2. A
					// filter that is not enabled stays -1.
					if(IterCrdCBB_Val==0 || IterCrdCBB_Val==1){IterCrdStructFilter = 1;}
					if(IterCrdCBB_Val==0 || IterCrdCBB_Val==2){IterCrdDefCostFilter = 2;}
					// Scans all eight hand positions; each matching hand card gets ability 17 with
					// value 0.
					for(int i=0; i<8; ++i){
						int crd = vrs.Plrs[IterSrcOffset].Hand[i];
						if(crd>=0){
							if(vrs.Plrs[IterSrcOffset].DeckMaster[crd].CrdType==IterCrdStructFilter || vrs.Plrs[IterSrcOffset].DeckMaster[crd].CrdType==IterCrdDefCostFilter){
								vrs.Plrs[IterSrcOffset].DeckMaster[crd].AbilModif(false,17,0,-1,-1);
							}
						}
					}
					break;
				}
				case 21:{
					//remove the source card unless it has ability 18
					int ActiUnwavering =  vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].HasAbilID(Card.Unwavering);
					// The stored board slot is passed as is, so structures (0-4) and ships (5-11)
					// both go through the same exit call.
					if(ActiUnwavering<0){AblFnc.CardExitInit(IterSrcOffset,IterSrcSlot);}
					break;
				}
				case 22:{
					//energy stock update of the source player
					int ST = 0;
					// Ones is the amount and tens the colour: CBB 35 passes mode 0, amount 5 and
					// colour 3.
					int ST_VAL = IterCrdCBB_Val%10;
					int ST_COLOR = (int) Math.floor(IterCrdCBB_Val*0.1);
					AblFnc.EngStockUpdater(IterSrcOffset,ST,ST_VAL,ST_COLOR);
					break;
				}
				case 23:{
					//set attack and defense of the source card to fixed values
					if (IterCrdShield>0 && IterOpp<0) {vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].AbilModif(false,3,IterCrdShield-1,-1,-1);}
					else{
						// Tens is the target defense and ones the target attack; a 0 digit leaves
						// that stat alone. CBB 52 on a card at defense 3 and attack 4 gives DDEF 2
						// and DATT -2, which are passed as deltas.
						int IterCrdStrDEF = (int) Math.floor(IterCrdCBB_Val*0.1);
						int IterCrdStrATT = IterCrdCBB_Val%10;
						int DDEF = 0;int DATT = 0;
						if (IterCrdStrDEF!=0){
							int IterCardDEFCURR =  Msc.RndDecr(vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].CurrDef);
							if (IterCardDEFCURR != IterCrdStrDEF){DDEF = IterCrdStrDEF-IterCardDEFCURR;}
						}
						if (IterCrdStrATT!=0){
							int IterCardATTCURR =  Msc.RndDecr(vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].CurrAtt);
							if (IterCardATTCURR != IterCrdStrATT){DATT = IterCrdStrATT-IterCardATTCURR;}
						}
						int plrA = IterAuraPlr;int plrT = IterSrcOffset;int absID = 3;int valA = DATT;int valB = DDEF;int crd = IterSrcCD;int slt = IterSrcSlot;
						int IterOffsetPLR_ACT = -1;int isTapped = -1;//inputs for onplay
						AblFnc.ShipHPupdater(plrA,plrT,absID,valA,valB,crd,slt,IterOffsetPLR_ACT,isTapped);
					}
					break;
				}
				case 24:{
					//defense update of the source card
					if (IterCrdShield>0 && IterOpp<0) {vrs.Plrs[IterSrcOffset].DeckMaster[IterSrcCD].AbilModif(false,3,IterCrdShield-1,-1,-1);}
					else{
						int plrA = IterAuraPlr;
						int plrT = IterSrcOffset;
						int absID = 2;int valA = 0;int valB = IterCrdCBB_Val;
						int crd = IterSrcCD;int slt = IterSrcSlot;int IterOffsetPLR_ACT = -1;int isTapped = -1;//inputs for onplay;
						AblFnc.ShipHPupdater(plrA,plrT,absID,valA,valB,crd,slt,IterOffsetPLR_ACT,isTapped);
					}
					break;
				}
				case 25:{
					//base HP update of the other player
					int IterOtherPlr = 0;
					if (IterSimLVL<0){if(IterSrcOffset==vrs.TopPlr){IterOtherPlr = vrs.BtmPlr;}
					else{IterOtherPlr = vrs.TopPlr;}}
					else{if(IterSrcOffset==vrs.SimAct[IterSimLVL]){IterOtherPlr = vrs.SimOpp[IterSimLVL];}
					else{IterOtherPlr = vrs.SimAct[IterSimLVL];}}
					AblFnc.BaseHPupdater(IterAuraPlr,IterOtherPlr,AblFnc.DamTyp_damage,IterCrdCBB_Val,-1,-1);
					break;
				}
				case 26:{
					//lower the draw card counter of the other player, not below zero
					int IterOtherPlr = 0;
					if (IterSimLVL<0){if(IterSrcOffset==vrs.TopPlr){IterOtherPlr = vrs.BtmPlr;}
					else{IterOtherPlr = vrs.TopPlr;}}
					else{if(IterSrcOffset==vrs.SimAct[IterSimLVL]){IterOtherPlr = vrs.SimOpp[IterSimLVL];}
					else{IterOtherPlr = vrs.SimAct[IterSimLVL];}}
					// Clamps the amount to the current count so DrawCard never drops below 0: a
					// count of 2 with CBB 3 subtracts 2. The clamp changes only this iteration's
					// local copy.
					if(IterCrdCBB_Val>Msc.RndDecr(vrs.Plrs[IterOtherPlr].DrawCard)){IterCrdCBB_Val = Msc.RndDecr(vrs.Plrs[IterOtherPlr].DrawCard);}
					vrs.Plrs[IterOtherPlr].DrawCard = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[IterOtherPlr].DrawCard)-IterCrdCBB_Val);
					break;
				}
				
				case 27:{
					//defense update of all ships of the other player
					int IterOtherPlr = 0;
					if (IterSimLVL<0){
						if (IterSrcOffset==vrs.TopPlr){IterOtherPlr = vrs.BtmPlr;}
						else{IterOtherPlr = vrs.TopPlr;}
					}else{
						if (IterSrcOffset==vrs.SimAct[IterSimLVL]){IterOtherPlr = vrs.SimOpp[IterSimLVL];}
						else{IterOtherPlr = vrs.SimAct[IterSimLVL];}
					}
					// Each ship of the other player receives CBB as the blow value. DamTyp_damage
					// sits in the ability argument, where other cases pass 2 or 3.
					for (int i=0; i < 7; ++i) {
						int crd = vrs.Plrs[IterOtherPlr].Ships[i];
						if(crd>=0){
							AblFnc.ShipHPupdater(IterAuraPlr,IterOtherPlr,AblFnc.DamTyp_damage,0,IterCrdCBB_Val,vrs.Plrs[IterOtherPlr].Ships[i],i+5,-1,-1);
						}
					}
					break;
				}
				case 28:{
					//a random ship slot of the other player: the ship there can no longer attack or use its activation
					int IterOtherPlr = 0;
					if (IterSimLVL<0){
						if (IterSrcOffset==vrs.TopPlr){IterOtherPlr = vrs.BtmPlr;}
						else{IterOtherPlr = vrs.TopPlr;}
					}else{
						if (IterSrcOffset==vrs.SimAct[IterSimLVL]){IterOtherPlr = vrs.SimOpp[IterSimLVL];}
						else{IterOtherPlr = vrs.SimAct[IterSimLVL];}
					}
					// One of seven positions is rolled with no re-roll, so an empty position or an
					// Unwavering ship makes this ability do nothing.
					int slt = Cups.Prandom(0,7,IterSimLVL);
					int tarcrd = vrs.Plrs[IterOtherPlr].Ships[slt];
					if(tarcrd>=0){
						int crdUnwaveringOPP = vrs.Plrs[IterOtherPlr].DeckMaster[tarcrd].HasAbilID(Card.Unwavering);
						if(crdUnwaveringOPP<0){
							vrs.Plrs[IterOtherPlr].DeckMaster[tarcrd].CanAttack = false;
							vrs.Plrs[IterOtherPlr].DeckMaster[tarcrd].CanUseActi = false;
							// Once the ship is disabled, trigger 20 is sent to
							// Proc.GlobalAuraCheck for the other player and board slot slot+5.
							Proc.GlobalAuraCheck(20,IterOtherPlr,slt+5,IterSimLVL);
						}
					}
					break;
				}
				case 29:{
					//summon card IterCrdCBB_Val in a random free slot of the aura owner
					int IterCrdTypeMajor = -1;
					// The summon goes to the aura owner, not to the source player.
					IterCrdTypeMajor = 1; //force ships
					int iterCrdCounter = 0;
					// The summoned card's type in CardData picks the row: type 2 goes to a
					// structure slot 0-4, anything else to a ship slot.
					if (vrs.CardData[IterCrdCBB_Val].CrdType==2) {
						//summon structure if possible
						IterCrdTypeMajor = 2; //force structs
						for (int i = 0; i<5; ++i) { int crd = vrs.Plrs[IterAuraPlr].Structs[i]; if(crd<0){iterCrdCounter++;}}
						// This break leaves only the switch, so the remaining ability lines and
						// the bookkeeping below still run.
						if(iterCrdCounter==0){break;} //no free card slot found
					}else{
						//summon ship
						IterCrdTypeMajor = 1; //force ships
						for (int i = 0; i<7; ++i) { int crd = vrs.Plrs[IterAuraPlr].Ships[i]; if(crd<0){iterCrdCounter++;}}
						if(iterCrdCounter==0){break;} //no free card slot found
					}
					//pick a random free slot
					int slotRandom = -1;
					if(IterCrdTypeMajor==2){
						// Re-rolls until an empty position comes up. The count above guarantees at
						// least one exists, so the loop ends. Ship picks are shifted by 5 to board
						// slots 5-11.
						while(slotRandom<0){
							slotRandom = Cups.Prandom(0,5,IterSimLVL);
							if(vrs.Plrs[IterAuraPlr].Structs[slotRandom]>=0){slotRandom = -1;}
						}
					}else{
						while(slotRandom<0){
							slotRandom = Cups.Prandom(0,7,IterSimLVL);
							if(vrs.Plrs[IterAuraPlr].Ships[slotRandom]>=0){slotRandom = -1;}
						}
						slotRandom += 5;
					}
					
					int IterPlrSummon = IterAuraPlr;
					int IterSlotSummon = slotRandom;
					
					//START GLOBAL CARD BLUEPRINT
					int summnID = IterCrdCBB_Val;
					// Structure slot 3 maps to entry 63 and ship slot 9 to entry 69, the same
					// slot+60 scheme as the other summons.
					int IterLoopCardID_SUMMN = (IterSlotSummon)%100+60;
					vrs.Plrs[IterPlrSummon].DataMaster[IterLoopCardID_SUMMN].CopyFromCard(vrs.CardData[summnID]);
					//COPY DATA TO WORKING CARD
					vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].CopyFromCard(vrs.Plrs[IterPlrSummon].DataMaster[IterLoopCardID_SUMMN]);
					vrs.Plrs[IterPlrSummon].DataMaster[IterLoopCardID_SUMMN].DataID = IterLoopCardID_SUMMN;
					vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].DataID = IterLoopCardID_SUMMN;
					
					//PUT NEW CARD IN CARD BOARD SLOT
					if(IterSlotSummon<5){vrs.Plrs[IterPlrSummon].Structs[IterSlotSummon] = IterLoopCardID_SUMMN; vrs.Plrs[IterPlrSummon].SetStructCtr(vrs.Plrs[IterPlrSummon].StructCtr() + 1);}
					else{vrs.Plrs[IterPlrSummon].Ships[IterSlotSummon-5] = IterLoopCardID_SUMMN; vrs.Plrs[IterPlrSummon].SetShipCtr(vrs.Plrs[IterPlrSummon].ShipCtr() + 1);}
					
					//PREPARE PLAYCARD
					int IterOffsetPLR_TAR = IterSlotSummon;
					int IterOffsetPLR_ACT = IterPlrSummon;
					vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].InitNewCard(false,IterOffsetPLR_TAR,vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].MajRace,IterOffsetPLR_ACT);
					vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].CombatInit();

					//[PLAYCARD] SPAWN SPECIAL CASE CHECK
					vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].Spawn = true;
					if(vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].HasActi>=0){vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].HasActi = true;}
					//ANIMATE EVERYTHING
					if (IterSimLVL<0){
						vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].PreX = ((IterSlotSummon%4)*122)+2;
						vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].PreY = (((int) Math.floor(IterSlotSummon/4f))*135)+2;
						if(IterPlrSummon==0){Crd.CrdRnd(vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].PreX,vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].PreY,120,(IterPlrSummon*100)+IterSlotSummon,6,vrs.BMD[107].Pmap); Cmb.Draw107 = true;}
						if(IterPlrSummon==1){Crd.CrdRnd(vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].PreX,vrs.Plrs[IterPlrSummon].PlayCards[IterSlotSummon].PreY,120,(IterPlrSummon*100)+IterSlotSummon,6,vrs.BMD[108].Pmap); Cmb.Draw108 = true;}
						if(IterSlotSummon>=5){Crd.CrdAttDefField18(((IterSlotSummon-5)*90)+2,(IterPlrSummon*32)+2,Msc.RndDecr(vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].CurrAtt),Msc.RndDecr(vrs.Plrs[IterPlrSummon].DeckMaster[IterLoopCardID_SUMMN].CurrDef),vrs.BMD[111].Pmap,true); Cmb.Draw111 = true;}
					}
					break;
				}
				case 30:{
					//attack update of one ship of the aura owner (tens = value, ones = slot)
					final int IterStrk = (int) Math.floor(IterCrdCBB_Val*0.1);
					final int iterSlotTAR = IterCrdCBB_Val%10;
					final int iterCrdTAR_GC_ID = vrs.Plrs[IterAuraPlr].Ships[iterSlotTAR];
					if(iterCrdTAR_GC_ID>=0){
						final int ab = 3;
						final int plrA = IterAuraPlr;
						final int plrT = IterAuraPlr;
						final int valA = IterStrk;
						final int valB = 0;
						final int slt = iterSlotTAR;
						final int crd = iterCrdTAR_GC_ID;
						int IterOffsetPLR_TAR = -1; int IterOffsetPLR_ACT = -1; //not needed, inputs for onplay
						AblFnc.ShipHPupdater(plrA,plrT,ab,valA,valB,crd,slt+5,IterOffsetPLR_TAR,IterOffsetPLR_ACT);
					}
					break;
				}
				// Uses the defense damage type like case 4, but the aura owner is both actor and
				// target.
				case 31:{
					//base HP update of the aura owner
					AblFnc.BaseHPupdater(IterAuraPlr,IterAuraPlr,AblFnc.DamTyp_defense,IterCrdCBB_Val,-1,-1);
					break;
				}
				case 32:{
					//defense update of a random ship of the other player
					int target = 0;
					if (IterSimLVL<0){if(IterSrcOffset==vrs.TopPlr){target = vrs.BtmPlr;}else{target = vrs.TopPlr;}}else{if(IterSrcOffset==vrs.SimAct[IterSimLVL]){target = vrs.SimOpp[IterSimLVL];}
					else{target = vrs.SimAct[IterSimLVL];}}
					
					// The retry loop below finds a ship only because ShipCtr above 0 is taken to
					// mean that at least one Ships entry is filled. Each summon here raises
					// ShipCtr together with filling a position.
					if (vrs.Plrs[target].ShipCtr()>0) {
						int targetID = -1;
						int targetindex = -1;
						while(targetID<0){
							targetindex = Cups.Prandom(0,7,IterSimLVL);
							targetID = vrs.Plrs[target].Ships[targetindex];
						}
						final int plrA = IterAuraPlr;
						final int plrT = target;
						final int ab = 0;
						final int valA = 0;
						final int valB = IterCrdCBB_Val;
						final int IterOffsetPLR_TAR = -1;final int IterOffsetPLR_ACT = -1;
						final int crd = targetID;
						final int slt = targetindex+5;
						AblFnc.ShipHPupdater(plrA,plrT,ab,valA,valB,crd,slt,IterOffsetPLR_TAR,IterOffsetPLR_ACT);
					}
					break;
				}
				case 33:{
					//add or raise ability 15 of one ship of the aura owner (tens = value, ones = slot)
					int iterPercent = (int) Math.floor(IterCrdCBB_Val*0.1);
					// Example: CBB 31 raises ability 15 on the owner's Ships[1] by 3, or adds it
					// at 3. Both attack counters are then set to the new total.
					int iterSlotTAR = IterCrdCBB_Val%10;
					int iterCrdTAR_GC_ID = vrs.Plrs[IterAuraPlr].Ships[iterSlotTAR];
					if(iterCrdTAR_GC_ID>=0){
						int IterCrdAbilPOINTS = vrs.Plrs[IterAuraPlr].DeckMaster[iterCrdTAR_GC_ID].HasAbilID(Card.Randomstrike);
						if(IterCrdAbilPOINTS<0){
							IterCrdAbilPOINTS = iterPercent;
						}else{
							IterCrdAbilPOINTS = IterCrdAbilPOINTS+iterPercent;
						}
						vrs.Plrs[IterAuraPlr].DeckMaster[iterCrdTAR_GC_ID].AbilModif(false,15,IterCrdAbilPOINTS,-1,-1);
						vrs.Plrs[IterAuraPlr].DeckMaster[iterCrdTAR_GC_ID].AttCtr = Msc.RndEncr(IterCrdAbilPOINTS);
						vrs.Plrs[IterAuraPlr].DeckMaster[iterCrdTAR_GC_ID].AttCtrBase = Msc.RndEncr(IterCrdAbilPOINTS);
					}
					break;
				}
				case 34:{
					//give ability 10, or replace ability 10 by ability 13
					int iterSlotTAR = IterCrdCBB_Val;
					// Here the whole CBB is the ship index, not a packed pair.
					int iterCrdTAR_GC_ID = vrs.Plrs[IterAuraPlr].Ships[iterSlotTAR];
					if(iterCrdTAR_GC_ID>=0){
						int ActiCerberus =  vrs.Plrs[IterAuraPlr].DeckMaster[iterCrdTAR_GC_ID].HasAbilID(Card.Cerberus);
						int ActiHydra =  vrs.Plrs[IterAuraPlr].DeckMaster[iterCrdTAR_GC_ID].HasAbilID(Card.Hydra);
						// A card with neither Cerberus nor Hydra gets ability 10. One with
						// Cerberus but no Hydra gets AbilModif(true, 10, ...) followed by ability
						// 13. One with Hydra is left alone.
						if(ActiCerberus<0 && ActiHydra<0){
							vrs.Plrs[IterAuraPlr].DeckMaster[iterCrdTAR_GC_ID].AbilModif(false,10,0,-1,-1);
						}
						if(ActiCerberus>=0 && ActiHydra<0){
							int IterCrdAbilPOINTS = 0;
							vrs.Plrs[IterAuraPlr].DeckMaster[iterCrdTAR_GC_ID].AbilModif(true,10,IterCrdAbilPOINTS,-1,-1);
							vrs.Plrs[IterAuraPlr].DeckMaster[iterCrdTAR_GC_ID].AbilModif(false,13,0,-1,-1);
						}
					}
					break;
				}
				case 35:{
					//turn the whole energy stock of the aura owner into base HP
					int ENG = 0;
					// Sums all eight decoded stock entries; with a total of 0 nothing happens at
					// all.
					for (int i=0; i < 8; ++i) {
						int ST_VAL = Msc.RndDecr(vrs.Plrs[IterAuraPlr].EngStock[i]);
						ENG = ENG + ST_VAL;
					}
					if(ENG>0){
						int Percent = (int) Math.floor(IterCrdCBB_Val*0.1);
						int Divisor = IterCrdCBB_Val%10;
						// Tens is the multiplier and ones the divisor: CBB 32 with 5 energy gives
						// floor(5*3/2)=7 HP. Any result below 1 becomes 1.
						int HP = (int) Math.floor((double)ENG*Percent/Divisor);
						if(HP<1){HP = 1;}
						AblFnc.BaseHPupdater(IterAuraPlr,IterAuraPlr,AblFnc.DamTyp_defense,HP,-1,-1);
						//EMPTY STOCK
						int ST = 2;//2=ALL!
						int ST_COLOR = 8;
						int ST_VAL = ENG;
						AblFnc.EngStockUpdater(IterAuraPlr,ST,ST_COLOR,ST_VAL);
					}
					break;
				}
				case 36:{
					//add or raise shield of one ship of the aura owner (tens = value, ones = slot)
					int ST_VAL_ENCODED = IterCrdCBB_Val;
					// Tens is the shield amount and ones the owner's ship index. CBB 21 adds 2 to
					// the shield of Ships[1], or sets it to 2 when the value is negative.
					int ST_VAL_abil = (int) Math.floor(IterCrdCBB_Val*0.1);
					int ST_COLOR = ST_VAL_ENCODED%10;
					//ST_COLOR is slot
					int IterCrdTAR_GC_ID = vrs.Plrs[IterAuraPlr].Ships[ST_COLOR];
					if(IterCrdTAR_GC_ID>=0){
						int crdShield = vrs.Plrs[IterAuraPlr].DeckMaster[IterCrdTAR_GC_ID].HasAbilID(Card.Shield);
						if(crdShield<0){
							crdShield = ST_VAL_abil;
						}else{
							crdShield = crdShield+ST_VAL_abil;
						}
						vrs.Plrs[IterAuraPlr].DeckMaster[IterCrdTAR_GC_ID].AbilModif(false,3,crdShield,-1,-1);
					}
					break;
				}
				case 37:{
					//remove up to IterCrdCBB_Val random ships of the other player, except ships with ability 18
					int iterOtherPlr = 0;
					if (IterSimLVL<0){if(IterSrcOffset==vrs.TopPlr){iterOtherPlr = vrs.BtmPlr;}else{iterOtherPlr = vrs.TopPlr;}}else{if(IterSrcOffset==vrs.SimAct[IterSimLVL]){iterOtherPlr = vrs.SimOpp[IterSimLVL];}
					else{iterOtherPlr = vrs.SimAct[IterSimLVL];}}
					//no ships, no targets
					if (vrs.Plrs[iterOtherPlr].ShipCtr()>0) {
					// Targets are capped at the ship count: CBB 5 against 3 ships rolls until 3
					// occupied positions have been hit.
					int targets = IterCrdCBB_Val;
					if(targets>vrs.Plrs[iterOtherPlr].ShipCtr()){targets = vrs.Plrs[iterOtherPlr].ShipCtr();}
					while(targets>0){
						int IterCardVictim;
						IterCardVictim = Cups.Prandom(0,7,IterSimLVL);
						// Every roll that hits an occupied position uses up one target, including
						// Unwavering ships that are spared, so fewer ships than targets may leave.
						if(vrs.Plrs[iterOtherPlr].Ships[IterCardVictim]>=0){
							int crdUnwavering = vrs.Plrs[iterOtherPlr].DeckMaster[vrs.Plrs[iterOtherPlr].Ships[IterCardVictim]].HasAbilID(Card.Unwavering);
							if(crdUnwavering<0){
							AblFnc.CardExitInit(iterOtherPlr,IterCardVictim+5);
							}
							targets--;
						}
					}//end of while
					}
					break;
				}
				default:{
					// Unknown ids are only traced; the other lines and the bookkeeping below still
					// run.
					Util.Trace("ERROR ","GLOBAL AURA ABIL HANDLER COULD NOT HANDLE ABIL ID "+IterCrdCBA_Val);
					break;
				}
				
				}//end of switch
			}
		}
		// Glow is live-game only: 650 scaled by CombatAnimModif goes to the owner's GlobGlows
		// entry or to the environment glow entry.
		if (HasTriggered==true && IterSimLVL<0){
			if (IterAuraPlr>=0){
				vrs.Plrs[IterAuraPlr].GlobGlows[IterAuraIdx] = 650d*Cups.CombatAnimModif;
			}else{
				Cups.EnvAuraGlow[IterAuraIdx] = 650d*Cups.CombatAnimModif;
			}
		}
		
		//[CARD FILTER ADJUSTMENT]
		//after a proc, card filters 71-78 are rewritten to 70 + half of their last digit
		if (HasTriggered==true){
			// Filters are read again from AbilStr, so the rewrite starts from the string as
			// currently stored.
			int[] IterCardFilter_ABNewModif = new int[3];
			if (IterAuraPlr<0){
				for(int iterCARD=0 ; iterCARD < 3 ; iterCARD++){
					String stringRND = Cups.EnvAuraCard[IterAuraIdx].AbilStr.substring(4+(iterCARD*2), 4+(iterCARD*2)+2);
					IterCardFilter_ABNewModif[iterCARD] = Msc.RndDecr(stringRND);
				}
			}else{
				for(int iterCARD=0 ; iterCARD < 3 ; iterCARD++){
					String stringRND = vrs.Plrs[IterAuraPlr].GlobAuras[IterAuraIdx].AbilStr.substring(4+(iterCARD*2), 4+(iterCARD*2)+2);
					IterCardFilter_ABNewModif[iterCARD] = Msc.RndDecr(stringRND);
				}
			}
			boolean AdjustAbStr = false;
			for(int iterCARD=0 ; iterCARD < 3 ; iterCARD++){
				if(IterCardFilter_ABNewModif[iterCARD]>=71 && IterCardFilter_ABNewModif[iterCARD]<=78){
					// Math.round rounds .5 up, so 72 becomes 71, 73 becomes 72, 75 becomes 73 and
					// 78 becomes 74. 71 maps to itself but still marks the string for rewriting.
					int vnew = (int) Math.round((IterCardFilter_ABNewModif[iterCARD]%10)*0.5);
					IterCardFilter_ABNewModif[iterCARD] = 70+vnew;
					AdjustAbStr = true;
				}
				if(IterCardFilter_ABNewModif[iterCARD]>=81 && IterCardFilter_ABNewModif[iterCARD]<=79){
					IterCardFilter_ABNewModif[iterCARD] = IterCardFilter_ABNewModif[iterCARD]-1;
					AdjustAbStr = true;
				}
			}
			if(AdjustAbStr==true){
				// The rebuilt string keeps characters 0-3, writes the three filters back into the
				// filter positions and appends everything from 10. Ids, values and the duration
				// field are left as they were.
				String Abstr = "";
				if (IterAuraPlr<0){
					Abstr = Cups.EnvAuraCard[IterAuraIdx].AbilStr.substring(0, 4);
					for(int iterCARD=0 ; iterCARD < 3 ; iterCARD++){
						// Filters below 64 get a leading RndEncr(0), the same padding the duration
						// field gets below when its encoding is shorter than two characters.
						if (IterCardFilter_ABNewModif[iterCARD]<64){
							Abstr = Abstr + Msc.RndEncr(0);
						}
						Abstr = Abstr + Msc.RndEncr(IterCardFilter_ABNewModif[iterCARD]);
					}
					Abstr = Abstr + Cups.EnvAuraCard[IterAuraIdx].AbilStr.substring(10);
					Cups.EnvAuraCard[IterAuraIdx].AbilStr = Abstr;
				}else{
					Abstr = vrs.Plrs[IterAuraPlr].GlobAuras[IterAuraIdx].AbilStr.substring(0, 4);
					for(int iterCARD=0 ; iterCARD < 3 ; iterCARD++){
						// Same rebuild as the environment branch, written back to the owner's
						// GlobAuras entry.
						if (IterCardFilter_ABNewModif[iterCARD]<64){
							Abstr = Abstr + Msc.RndEncr(0);
						}
						Abstr = Abstr + Msc.RndEncr(IterCardFilter_ABNewModif[iterCARD]);
					}
					Abstr = Abstr + vrs.Plrs[IterAuraPlr].GlobAuras[IterAuraIdx].AbilStr.substring(10);
					vrs.Plrs[IterAuraPlr].GlobAuras[IterAuraIdx].AbilStr = Abstr;
				}
			}
		}
		
		//REMAIN DURATION CHECK
		int IterRemainRounds = 0;
		// Characters 22-23 hold the remaining rounds. A stored 4095 is left unchanged, so that
		// aura never counts down.
		if (IterAuraPlr>=0){
			//plr aura remain{rounds}
			String stringRND = vrs.Plrs[IterAuraPlr].GlobAuras[IterAuraIdx].AbilStr.substring(22 , 22+2);
			IterRemainRounds = Msc.RndDecr(stringRND);
		}else{
			//env aura remain{rounds}
			String stringRND = Cups.EnvAuraCard[IterAuraIdx].AbilStr.substring(22 , 22+2);
			IterRemainRounds = Msc.RndDecr(stringRND);
		}
		//ROUNDS MANIPULATION
		if (IterRemainRounds==4095){
			//do nothing
		}else{
			//count down remain{rounds}
			IterRemainRounds = IterRemainRounds-1;
			// The count drops once per call whatever HasTriggered is, so a case-9 miss still uses
			// up a round. Only characters 0-21 are kept before the new count is appended.
			String Abstr = "";			String newRemainrenc = "";
			if (IterAuraPlr>=0){
				Abstr = vrs.Plrs[IterAuraPlr].GlobAuras[IterAuraIdx].AbilStr.substring(0, 22);
			}else{
				Abstr = Cups.EnvAuraCard[IterAuraIdx].AbilStr.substring(0, 22);
			}
			newRemainrenc = Msc.RndEncr(IterRemainRounds);
			// A one-character encoding is padded with RndEncr(0) so the field stays two characters
			// wide for the substring(22, 24) read on the next call.
			if (newRemainrenc.length()<2){
				Abstr = Abstr + Msc.RndEncr(0) + newRemainrenc;
			}else{
				Abstr = Abstr + newRemainrenc;
			}
			//force update
			if (IterAuraPlr>=0){
				vrs.Plrs[IterAuraPlr].GlobAuras[IterAuraIdx].AbilStr = Abstr;
			}else{
				Cups.EnvAuraCard[IterAuraIdx].AbilStr = Abstr;
			}
		}
	}
}
