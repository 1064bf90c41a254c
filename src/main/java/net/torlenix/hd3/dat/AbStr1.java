/*
 * Turns an ability ID and its numeric value into display text. The text is either a short label
 * or, with FullInfo, an <ital>-tagged label followed by a rules explanation. AbilInfo routes each
 * ID by range: 0–399 goes to Passives, 800–1199 to Auras and 1600–1999 to Exits in this class, and
 * the other bands go to builders in AbStr2 to AbStr6. Many values pack two numbers in decimal,
 * which the builders split into tens with floor(AbVal*0.1) and ones with AbVal%10. Aura and exit
 * texts that name energy read MajRace and MinRace from Pop.PpCard and depend on vrs.AbilEngIcons,
 * so that card must be set before they run.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.render.Pop;
import net.torlenix.hd3.vrs;

public class AbStr1 {

	/**
	 * When no band matches, such as a negative ID or one above 2799, the fallback message naming
	 * the ID and FullInfo is returned unchanged. The band checks are separate ifs, but their
	 * ranges don't overlap, so at most one builder writes InfoStr. Cost is forwarded only to the
	 * activatable band.
	 */
	public static String AbilInfo(int AbID, int AbVal, boolean FullInfo, boolean Cost){
			String InfoStr = "ERROR - missing abil info for ID " + AbID + " fullinfo = " + FullInfo + ".";
	
		if(AbID>=0){if(AbID<=399){
			InfoStr=Passives(AbID,AbVal,FullInfo);
		}}
		if(AbID>=400){if(AbID<=799){
			InfoStr=AbStr2.PlayedAbils(AbID,AbVal,FullInfo);
		}}
		if(AbID>=800){if(AbID<=1199){
			InfoStr=Auras(AbID,AbVal,FullInfo);
		}}
		if(AbID>=1200){if(AbID<=1599){
			InfoStr=AbStr3.Automatics(AbID,AbVal,FullInfo);
		}}
		if(AbID>=1600){if(AbID<=1999){
			InfoStr=Exits(AbID,AbVal,FullInfo);
		}}
		if(AbID>=2000){if(AbID<=2399){
			InfoStr=AbStr4.Activatables(AbID,AbVal,FullInfo,Cost);
		}}
		if(AbID>=2400){if(AbID<=2798){
			InfoStr=AbStr5.Actions(AbID,AbVal,FullInfo);
		}}
		// 2799 is a single ID just past the action band. AbVal is not passed on, and the text is
		// built from Pop.PpCard.AbilStr instead.
		if(AbID==2799){
				InfoStr=AbStr6.GlobalAuras(FullInfo,Pop.PpCard.AbilStr);
		}
	return InfoStr;}

	/**
	 * Builds passive labels for IDs 0–25. With FullInfo the label becomes <ital>label<ital>
	 * followed by " : " and an explanation that repeats AbVal where the ability has one. Any other
	 * ID returns the fallback message.
	 */
	public static String Passives(int AbID, int AbVal, boolean FullInfo){
			String IStr = "ERROR - missing abil info for ID " + AbID + " fullinfo = " + FullInfo;
		// ctr is filled only by the Recover case, which holds its remaining-use count.
		int ctr=0;
		if(vrs.AbilRaceIcons){
		}
		if(vrs.AbilEngIcons){
		}
		switch(AbID){
			case 0:
				IStr="Fast";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : this ship can attack the turn it enters play.";}
			break;
			case 1:
				IStr="Resist "+AbVal+"";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : this ship ignores up to "+AbVal+" damage received from any source.";}
			break;
			case 2:
				// A value of 0 selects retaliation that mirrors the attacker's own damage; any
				// other value is a fixed amount of damage returned.
				if(AbVal==0){
					IStr="Retaliate (all)";
					if(FullInfo){IStr="<ital>"+IStr+"<ital> : every time this ship is attacked by a ship owned by another player, it deals damage to that ship, equal to the damage that ship had dealt. Retaliation doesn't count as an attack and thus doesn't trigger retaliation itself.";}
				}
				else{
					IStr="Retaliate "+AbVal+"";
					if(FullInfo){IStr="<ital>"+IStr+"<ital> : every time this ship is attacked by a ship owned by another player, it deals "+AbVal+" damage to that ship. Retaliation doesn't count as an attack and thus doesn't trigger retaliation itself.";}
					
				}
			break;
			case 3:
				IStr="Shield "+AbVal+"";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : while this card has shields left, any non-damage ability from an opposing source that would affect this card, instead doesn't affect it and causes it to lose one shield. This card enters play with "+AbVal+" shields.";}
			break;
			case 4:
				IStr="Assemble "+AbVal+"";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : while assemble is larger than zero, this card can't be played. While in hand, assemble is lowered by one at the start of each of the card's owner's turns. This card must spend "+AbVal+" more turn(s) in hand before it can be played.";}
			break;
			case 5:
				// Last digit picks the deck position, the tens give the remaining uses
				IStr="Recover (";
					if(AbVal%10==0){IStr=""+IStr+"top";}
					if(AbVal%10==1){IStr=""+IStr+"rnd";}
					if(AbVal%10==2){IStr=""+IStr+"btm";}
				// Example: AbVal 21 gives position "rnd" and ctr 2, so the label reads "Recover
				// (rnd, 2)". AbVal 0 gives "Recover (top)" with no count. A last digit above 2
				// adds no position word.
				ctr=((int)Math.floor((AbVal)*0.1));
				if(ctr>0){
					IStr=IStr+", "+ctr+"";
				}
				IStr=IStr+")";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : When this card is destroyed or leaves play, instead of going to the scrapyard, it will go to ";
					// The same last digit picks the deck-position phrase for the explanation,
					// matching the short label.
					if(AbVal%10==0){IStr=IStr+"the top of ";}
					if(AbVal%10==1){IStr=IStr+"a random spot in ";}
					if(AbVal%10==2){IStr=IStr+"the bottom of ";}
				
				IStr=IStr+"its owner's deck.";
					// The uses sentence appears only when ctr is positive, and it is singular for
					// exactly one use.
					if(ctr>0){
						if(ctr==1){
							IStr=IStr+" This ability has 1 use left.";
						}
						else{
							IStr=IStr+" This ability has "+ctr+" uses left.";
						}
					}
				}
			break;
			case 6:
				IStr="Restore "+AbVal+"";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : while restore is larger than zero, if this ship would be destroyed, it's instead restored to its default stats. With the exception of played abilities, this card will be treated as if it had just entered play when restore triggers, the card also never leaves play during this process. Restore is lowered by one, every time it's triggered.";}
			break;
			case 7:
				// 0 shows an immobile with no counter. A nonzero value is shown as a counter, and
				// the full text adds the sentence about losing one counter per turn.
				if(AbVal==0){
					IStr="Immobile";
					if(FullInfo){IStr="<ital>"+IStr+"<ital> : this ship can't participate in combat phases while it has this ability. Other abilities that can enable ships to attack will not have an effect on this ship while immobile is present.";}
				}
				else{
					IStr="Immobile "+AbVal+"";
					if(FullInfo){IStr="<ital>"+IStr+"<ital> : this ship can't participate in combat phases while it has this ability. Other abilities that can enable ships to attack will not have an effect on this ship while immobile is present. Every turn, this ability loses one counter, when it reaches zero, this ability is removed from this card.";}
				}
			break;
			case 8:
				IStr="Unblockable";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : during combat phases, this ship will deal its damage to the opposing base, even if there's a blocker in front of it.";}
			break;
			case 9:
				IStr="Siege "+AbVal+"";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : if this ship doesn't attack during a combat phase, it will deal "+AbVal+" damage to opposing base. This passive does not activate during this ship's first turn in play.";}
			break;
			case 10:
				IStr="Cerberus";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : when this ship attacks during a combat phase, it will deal its damage to its blocker and to the neighbours of that blocker.";}
			break;
			case 11:
				IStr="Multistrike "+AbVal+"";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : when this ship attacks during a combat phase, it will attack "+AbVal+" times in succession.";}
			break;
			case 12:
				IStr="Unstable";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : this card self-destructs at the end of owner's turn.";}
			break;
			case 13:
				IStr="Hydra";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : when this ship attacks during a combat phase, it will deal its damage to all opposing ships.";}
			break;
			case 14:
				IStr="Overpower";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : when this ship destroys its blocker during a combat phase, any remaining damage is dealt to the opposing base.";}
			break;
			case 15:
				IStr="Randomstrike "+AbVal+"";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : when this ship attacks during a combat phase, it will attack "+AbVal+" times in succession, choosing a random opposing ship for each attack. If no ships are left, it will attack the opposing base.";}
			break;
			case 16:
				IStr="Ethereal";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : during a combat phase, half of the damage (rounded down) this ship receives from blockers, is passed onto its owner's base.";}
			break;
			case 17:
				IStr="Cloaked";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : this card its stats and abilities are hidden from opponents.";}
			break;
			case 18:
				IStr="Unwavering";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : this card is immune to disable, removal and instant destruction effects.";}
			break;
			case 19:
				IStr="Draw damage";
					// A value of 0 leaves the number out of the label and the expiry sentence out
					// of the explanation.
					if(AbVal!=0 ){IStr=""+IStr+" "+AbVal+"";}
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : this ship draws damage and HP modifying effects, aimed at its owner's base onto itself. If a player owns multiple ships with this ability, the damage or HP effect will be spread between them.";
					if(AbVal!=0 ){IStr=IStr+" If "+AbVal+" damage or HP has been drawn this way, this ability expires.";}
				}
			break;
			case 20:
				IStr="Mitigate "+AbVal+"";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : damage dealt to this ship that's higher than X after resistance, will be reduced to X.";}
			break;
			case 21:
				// AbVal packs a race index in the tens and the resist amount in the ones. Example
				// AbVal 23: the amount is 3, the label takes its name from RaceNames[11] and the
				// explanation from RaceNames[2]. The label offsets the index by 9 and the
				// explanation does not.
				IStr="Resist "+vrs.RaceNames[((int)Math.floor(AbVal/10))+9]+" "+AbVal%10+"";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : this ship ignores up to "+AbVal%10+" damage received from any "+vrs.RaceNames[(int)Math.floor(AbVal/10)]+" source.";}
			break;
			case 22:
				// Same tens and ones packing as case 21: AbVal 14 adds 4 damage, with the label
				// name at RaceNames[10] and the explanation name at RaceNames[1].
				IStr="Strong vs "+vrs.RaceNames[((int)Math.floor(AbVal/10))+9]+" "+AbVal%10+"";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : when dealing damage to a "+vrs.RaceNames[(int)Math.floor(AbVal/10)]+" target, this ship will deal "+AbVal%10+" additional damage to it.";}
			break;
			case 23:
				// AbVal is shown directly as a percentage, so 150 reads "A.M.C 150%".
				IStr="A.M.C "+AbVal+"%";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : attack increases and decreases applied to this ship will be modified with "+AbVal+"% and rounded.";}
			break;
			case 24:
				IStr="Blueprint "+AbVal+"";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : while blueprint is larger than zero, playing this card will instead play a copy of it, leaving the original card in hand, and the blueprint count will be lowered by 1.";}
			break;
			case 25:
				IStr="Protected";
				if(FullInfo){IStr="<ital>"+IStr+"<ital> : this card can't be removed from owner's hand by abilities owned by an opponent.";}
			break;
		}

		return IStr;
	}

	/**
	 * Builds aura texts for IDs 800–817 into two strings. IStr holds the short sentence and FStr
	 * the longer explanation, and they are joined only at the end when FullInfo is set. Unknown
	 * IDs keep the fallback message and, with FullInfo, get an empty line after the newline.
	 */
	public static String Auras(int AbID, int AbVal, boolean FullInfo){
			String IStr = "ERROR - missing abil info for ID " + AbID + " fullinfo = " + FullInfo;
			String FStr ="";
		int abNG=0;
		String tmp="";
		if(vrs.AbilRaceIcons){
		}
		if(vrs.AbilEngIcons){
			// With energy icons enabled, every energy-name lookup below reads the entry 9 slots
			// further on in vrs.engNamesEnergy.
			abNG=9;
		}
		switch(AbID){
			case 800:
				IStr="Provides "+AbVal+" base resist.";
				FStr="For as long as this card remains in play, it provides "+AbVal+" resistance to owner's base.";
			break;
			case 801:
				IStr="Whenever this ship receives damage from an opposing source, the amount of damage it deals to the opposing base each turn increases by 1 (max "+AbVal+").";
				FStr="Every time this ship is dealt damage by a source owned by an opponent, the strength of this ship's automatic ability, which lets it deal damage to the opposing base, is increased by 1. This aura can't raise the strength of the automatic ability past "+AbVal+".";
			break;
			case 802:
				IStr="Provides "+AbVal+" base retaliation.";
				FStr="For as long as this card remains in play, it provides "+AbVal+" retaliation to owner's base.";
			break;
			case 803:
				IStr="Any ship that deals damage to this ship is destroyed.";
				FStr="Any ship, owned by another player, that deals damage to this ship, be it in combat or via an ability, is destroyed.";
			break;
			case 804:
					// Tens are attack and ones are defense. Attack is left out when it is zero,
					// but defense is always printed: AbVal 25 gives "2 attack and 5 defense." and
					// AbVal 30 gives "3 attack and 0 defense.".
					if(((int)Math.floor((AbVal)*0.1))>0){
						tmp=""+((int)Math.floor((AbVal)*0.1))+" attack and ";
					}
					tmp=""+tmp+""+AbVal%10+" defense.";
				IStr="Any ship that deals damage to this ship loses "+tmp;
				FStr="Any ship, owned by another player, that deals damage to this ship, be it in combat or via an ability, loses "+tmp;
			break;
			case 805:
					// Same split as 804 but without the final period, because the sentence
					// continues after tmp.
					if(((int)Math.floor((AbVal)*0.1))>0){
						tmp=""+((int)Math.floor((AbVal)*0.1))+" attack and ";
					}
					tmp=""+tmp+""+AbVal%10+" defense";
				IStr="Gains "+tmp+" whenever an opponent deploys a structure from hand.";
				FStr="This ship gains "+tmp+" whenever any opponent deploys a structure from hand. Structures created by other cards will not trigger this aura.";
			break;
			case 806:
					// Unlike 804, a zero ones digit drops the defense part. AbVal 30 gives "3
					// attack", AbVal 4 gives "4 defense" and AbVal 0 gives "0 defense".
					if(((int)Math.floor((AbVal)*0.1))>0){
						tmp=""+((int)Math.floor((AbVal)*0.1))+" attack";
							if((AbVal)%10>0){tmp=""+tmp+" and "+AbVal%10+" defense";}
					}
					else{
						tmp=""+AbVal%10+" defense";
					}
				IStr="Gains "+tmp+" whenever a ship is destroyed.";
				FStr="This ship gains "+tmp+" whenever a ship, owned by any player, is destroyed.";
			break;
			case 807:
				// The tens amount is always printed with the major-race energy name at index
				// MajRace+abNG-1. A nonzero ones digit adds a second amount with the minor-race
				// name, or with the entry at 8+abNG when MinRace is below 1. Example: AbVal 32
				// yields "3" plus the major name, then " and 2" plus the minor name.
				tmp=""+(((int)Math.floor((AbVal)*0.1)))+""+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+"";
					if((AbVal)%10>0){
						tmp=""+tmp+" and "+AbVal%10;
							if(Pop.PpCard.MinRace>=1){
								tmp=""+tmp+""+vrs.engNamesEnergy[Pop.PpCard.MinRace+abNG-1]+"";
							}
							else{
								tmp=""+tmp+""+vrs.engNamesEnergy[8+abNG]+"";
							}
					}
				IStr="Generates "+tmp+" whenever a ship is destroyed.";
				FStr="This card generates "+tmp+" whenever a ship, owned by any player, is destroyed.";
			break;
			case 808://Aura: When this damages an opponent...It destroys the structure in front of self. 
				IStr="When this damages an opponent during a combat phase, it destroys the structure in front of self.";
				FStr="When this ship damages an opposing base during a combat phase, it destroys the opposing structure in front of itself.";
			break;
			case 809://Aura: When this damages an opponent...Opponent discards X card(s).
				// "card" is pluralised for every value except 1, including 0, in both the short
				// and the full sentence.
				IStr="When this damages an opponent during a combat phase, opponent discards up to "+AbVal+" card";
					if(AbVal==1){IStr=""+IStr+".";}
					else       {IStr=""+IStr+"s.";}
				FStr="When this ship damages an opposing base during a combat phase, the owner of that base discards up to "+AbVal+" card";
					if(AbVal==1){FStr=""+FStr+".";}
					else       {FStr=""+FStr+"s.";}
			break;
			case 810:
				// Builds the same energy text as 807; only the trigger wording differs.
				tmp=""+(((int)Math.floor((AbVal)*0.1)))+""+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+"";
					if((AbVal)%10>0){
						tmp=""+tmp+" and "+AbVal%10;
							if(Pop.PpCard.MinRace>=1){
								tmp=""+tmp+""+vrs.engNamesEnergy[Pop.PpCard.MinRace+abNG-1]+"";
							}
							else{
								tmp=""+tmp+""+vrs.engNamesEnergy[8+abNG]+"";
							}
					}
				IStr="Generates "+tmp+" whenever a ship or structure is destroyed.";
				FStr="This card generates "+tmp+" whenever a ship or structure, owned by any player, is destroyed.";
			break;
			case 811:
				IStr="When this damages an opponent during a combat phase, it drains "+AbVal+" energy from that player.";
				FStr="When this ship damages an opposing base during a combat phase, it drains up to "+AbVal+" random energy from the owner of that base.";
			break;
			case 812:
				tmp="";
					// When the tens are zero, only the ones amount is printed, with the minor-race
					// name or the 8+abNG entry. AbVal 3 yields "3" plus that name, while AbVal 30
					// yields "3" plus the major name and no second part.
					if(((int)Math.floor((AbVal)*0.1))>0){
						tmp=""+(((int)Math.floor((AbVal)*0.1)))+""+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+"";
							if((AbVal)%10>0){
								tmp=""+tmp+" and "+AbVal%10;
								if(Pop.PpCard.MinRace>=1){
									tmp=""+tmp+""+vrs.engNamesEnergy[Pop.PpCard.MinRace+abNG-1]+"";
								}
								else{
									tmp=""+tmp+""+vrs.engNamesEnergy[8+abNG]+"";
								}
							}
					}
					else{
						tmp=""+AbVal%10;
							if(Pop.PpCard.MinRace>=1){
								tmp=""+tmp+""+vrs.engNamesEnergy[Pop.PpCard.MinRace+abNG-1]+"";
							}
							else{
								tmp=""+tmp+""+vrs.engNamesEnergy[8+abNG]+"";
							}
					}
					
				IStr="Generates "+tmp+" whenever owner launches a ship from hand.";
				FStr="This card generates "+tmp+" whenever its owner launches a ship from hand. Ships created by other cards will not trigger this aura.";
			break;
			case 813:
				IStr="Sets base mitigation to "+AbVal+".";
				FStr="For as long as this card remains in play, it sets owner's base mitigation to "+AbVal+". If multiple cards owned by the same player have this ability, only the ability with the lowest value will be taken into account. Base mitigation will cap all incoming damage (after resistance) to this value.";
			break;
			case 814:
				IStr="When this damages an opponent during a combat phase, a random card in opponent's hand has its major cost increased by "+AbVal+".";
				FStr="When this ship damages an opposing base during a combat phase, it causes the major cost of a random card in the hand of that base's owner to be increased by "+AbVal+".";
			break;
			case 815:
					// Same attack and defense wording as 806: AbVal 21 gives "2 attack and 1
					// defense" and AbVal 20 gives "2 attack".
					if(((int)Math.floor((AbVal)*0.1))>0){
						tmp=""+((int)Math.floor((AbVal)*0.1))+" attack";
							if((AbVal)%10>0){
								tmp=""+tmp+" and "+AbVal%10+" defense";
							}
					}
					else{
						tmp=""+AbVal%10+" defense";
					}
				IStr="When this damages an opponent during a combat phase, it gains "+tmp+".";
				FStr="When this ship damages an opposing base during a combat phase, it gains "+tmp+".";
			break;
			case 816:
					// Same split as 815, held in named locals: AbVal 12 gives TheAtk 1 and TheDef
					// 2, which print as "1 attack and 2 defense".
					int TheAtk=((int)Math.floor((AbVal)*0.1));
					int TheDef=(AbVal)%10;
					if(TheAtk>0){
						tmp=""+TheAtk+" attack";
							if(TheDef>0){
								tmp=""+tmp+" and "+TheDef+" defense";
							}
					}
					else{
						tmp=""+TheDef+" defense";
					}
				IStr="Gains "+tmp+" whenever an opposing ship is destroyed.";
				FStr="This ship gains "+tmp+" whenever a ship, owned by an opponent, is destroyed.";
			break;
			case 817:
				IStr="Owner's base gains "+AbVal+" HP whenever a ship enters play.";
				FStr="This ship increases its owner's base HP by "+AbVal+" whenever a ship, owned by any player, enters play from that player's hand.";
			break;
		}
		
				// Wrapping happens once after the switch, so each case only has to fill IStr and
				// FStr.
				if(FullInfo){IStr="<ital>"+IStr+"<ital>\n"+FStr;}
		return IStr;
	}


	/**
	 * Builds leave-play texts for IDs 1600–1603. It uses the same IStr/FStr split and final
	 * FullInfo wrapping as Auras, and the same abNG shift for energy names.
	 */
	public static String Exits(int AbID, int AbVal, boolean FullInfo){
			String IStr = "ERROR - missing abil info for ID " + AbID + " fullinfo = " + FullInfo;
			String FStr ="";
		String tmp="";
		int abNG=0;
		if(vrs.AbilRaceIcons){
		}
		if(vrs.AbilEngIcons){abNG=9;
		}
		switch(AbID){
		case 1600:
				// Only the major-race energy name is used, read at MajRace+abNG-1; no minor-race
				// part is added.
				IStr="Generates "+AbVal+""+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+".";
				FStr="This card generates "+AbVal+""+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" when it leaves play through any means.";
			break;
		case 1601:
					// Same attack and defense wording as aura 806: AbVal 12 gives "1 attack and 2
					// defense" and AbVal 3 gives "3 defense".
					if(((int)Math.floor((AbVal)*0.1))>0){
						tmp=""+((int)Math.floor((AbVal)*0.1))+" attack";
							if((AbVal)%10>0){
								tmp=""+tmp+" and "+AbVal%10+" defense";
							}
					}
					else{
						tmp=""+AbVal%10+" defense";
					}
				IStr="All opposing ships lose "+tmp+".";
				FStr="When this card leaves play through any means, it causes all opposing ships to lose "+tmp+".";
			break;
		case 1602:
				// "card" stays singular only for exactly 1; any other value, 0 included, reads
				// "cards".
				tmp="card";
				if(AbVal!=1){tmp="cards";}
			IStr="Opponent draws "+AbVal+" fewer "+tmp+" next turn.";
			FStr="When this card leaves play through any means, it causes opponent to draw "+AbVal+" fewer "+tmp+" next turn.";
			break;
		case 1603:
			// AbVal is the flat damage dealt to every ship, in both the short and the full
			// sentence.
			IStr="Deals "+AbVal+" damage to all ships.";
			FStr="This card deals "+AbVal+" damage to all ships when it leaves play through any means.";
			break;
		}
		
			if(FullInfo){IStr="<ital>"+IStr+"<ital>\n"+FStr;}
		return IStr;
	}



}
