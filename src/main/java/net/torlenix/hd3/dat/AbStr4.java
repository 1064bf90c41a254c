/*
 * Builds the player-facing text for one activatable card ability, chosen by ability ID, from an
 * encoded ability value and from the card currently held in Pop.PpCard. Activatables reads that
 * shared card's type, major and minor race and activation cost, so a caller must point Pop.PpCard
 * at the card being described before calling it. Each switch case fills a short line and a long
 * line, and many cases unpack abVal digit by digit into amounts or into 1-based indexes into
 * vrs.engNamesEnergy. The tail of the method joins the requested pieces: the short line alone, or
 * the short line with the long line and the cost sentence, either of them optionally prefixed by
 * the short cost text.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.render.Pop;
import net.torlenix.hd3.vrs;

/**
 * Holds no state; its one static method is called fresh for each description and builds every
 * string from its arguments and from Pop.PpCard.
 */
public class AbStr4 {

	//    activatable abilities = 2000+

	public static String Activatables(int abID,int abVal,boolean fullInfo,boolean cost)
	{
		// IStr starts as an error text naming the ID and the fullInfo flag. It is returned, still
		// formatted and cost-prefixed as below, for any abID without a case, and for the
		// value-dependent cases 2025, 2048 and 2100 when abVal falls outside the values they
		// handle.
		String IStr="ERROR - missing abil info for ID "+abID+" fullinfo = "+fullInfo; //the info string
		// FStr stays empty unless a case sets it, and it only reaches the result when fullInfo is
		// true.
		String FStr=""; //full abil string
		// FCost is only filled when fullInfo is true, so the short form never carries the cost
		// sentence.
		String FCost=""; //cost string
		// Offset added to nearly every vrs.engNamesEnergy lookup in the switch. With
		// vrs.AbilEngIcons set, names come from the block that starts at index 9 instead of 0. For
		// example, MajRace 3 reads index 2 normally and index 11 with the flag.
		int abNG=0;
		if (vrs.AbilRaceIcons){}
		if (vrs.AbilEngIcons){abNG=9;}
 		// Cases 2024, 2041, 2042, 2043, 2045, 2058 and 2060 choose between base-HP wording and
 		// own-stat wording from this flag. Only CrdType 1 clears it; every other card type is
 		// worded as a structure.
 		boolean struct=true;//structure or ship?
		if (Pop.PpCard.CrdType==1){struct=false;}

		String ICost="";


		// The short cost prefix begins with the number Msc.RndDecr returns for the card's
		// activation cost, and the same call is repeated wherever the cost is shown.
		ICost=""+Msc.RndDecr(Pop.PpCard.ActiCost);

		// A positive cost gets an energy name after the number, taken at index MajRace+8 without
		// the abNG offset. A zero or negative result keeps only the bare number and separator, so
		// a zero cost reads as "0 : ".
		if (Msc.RndDecr(Pop.PpCard.ActiCost)>0)
		{
			ICost+=(vrs.engNamesEnergy[Pop.PpCard.MajRace+8]+" : ");
		}
		else
		{
			ICost+=(" : ");
		}


		// The long cost sentence names the energy at MajRace+abNG-1. For example, a cost of 2 on a
		// card with MajRace 4 and abNG 0 reads the name at index 3. A non-positive cost gives the
		// fixed no-cost sentence instead.
		if (fullInfo){if (Msc.RndDecr(Pop.PpCard.ActiCost)>0)
			{FCost=(" Activating this ability costs "+Msc.RndDecr(Pop.PpCard.ActiCost)+ vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+".");
			}
			else
			{FCost=(" This ability has no cost.");}}




		// The switch body is one block, so a local declared in one case (tmp, maj, min, atk, def,
		// energyIdx, minrace and others) stays in scope for every later case label. It is not
		// assigned there, though, so each case must set it before reading it. Cases 2063 and 2046
		// brace their bodies because atk and def are declared again at block level in case 2001;
		// without the braces those declarations would clash.
		switch(abID)
		{

			// abVal packs three numbers: the hundreds and above give HP lost, the tens digit the
			// first energy amount, and the ones digit the second. For example, 523 gives 2 and 3
			// energy and 5 HP lost.
			case 2033:String tmp;int maj=Pop.PpCard.MajRace;int min=Pop.PpCard.MinRace;
				// When MajRace is 9, both amounts merge into one count of the name at abNG+8, so
				// 523 reads as 5. A minor race of 0 or 9 pairs the major name with the abNG+8
				// name; any other minor race names both races.
				if (maj==9){IStr="Generates "+((int)Math.floor(abVal%100*0.1)+abVal%10)+vrs.engNamesEnergy[abNG+8]+", loses "+((int)Math.floor(abVal*0.01))+" HP.";}
				else if (min==0 || min==9){IStr="Generates "+(int)Math.floor(abVal%100*0.1)+vrs.engNamesEnergy[abNG+maj-1]+" and "+(abVal%10)+vrs.engNamesEnergy[abNG+8]+", loses "+((int)Math.floor(abVal*0.01))+" HP.";}
				else {IStr="Generates "+(int)Math.floor(abVal%100*0.1)+vrs.engNamesEnergy[abNG+maj-1]+" and "+(abVal%10)+vrs.engNamesEnergy[abNG+min-1]+", loses "+((int)Math.floor(abVal*0.01))+" HP.";}

				// The long text repeats the same three-way race choice with fuller wording, so a
				// change to one branch of the short text needs the matching change here.
				if (maj==9){FStr="This ship generates "+((int)Math.floor(abVal%100*0.1)+abVal%10)+vrs.engNamesEnergy[abNG+8]+", but loses "+((int)Math.floor(abVal*0.01))+" HP.";}
				else if (min==0 || min==9){FStr="This ship generates "+(int)Math.floor(abVal%100*0.1)+vrs.engNamesEnergy[abNG+maj-1]+" and "+(abVal%10)+vrs.engNamesEnergy[abNG+8]+", but loses "+((int)Math.floor(abVal*0.01))+" HP.";}
				else
				{
					FStr="This ship generates "+(int)Math.floor(abVal%100*0.1)+vrs.engNamesEnergy[abNG+maj-1]+" and "+(abVal%10)+vrs.engNamesEnergy[abNG+min-1]+", but loses "+((int)Math.floor(abVal*0.01))+" HP.";
				}

				break;

			// A zero value ends the sentence bare, and any other value appends it as a bonus. For
			// example, 2 makes the text end "equal to own defense + 2."
			case 2075:if (abVal==0){tmp=".";}else {tmp=" + "+abVal+".";}
				IStr="Self-destructs to deal damage to target ship, equal to own defense"+tmp;
				FStr="This ship is destroyed so it can deal damage to the chosen target ship, equal to its own remaining defense"+tmp;
				break;

			// The tens digit is attack and the ones digit is defense. For example, 21 gives "2
			// attack and 1 defense", 30 gives "3 attack" and 5 gives "5 defense". A value of 0
			// still reads as "0 defense".
			case 2063:{int atk=(int)Math.floor(abVal*0.1);int def=abVal%10;
				if (atk>0) {tmp=atk+" attack";if (def>0) {tmp=tmp+" and "+def+" defense";}}
				else {tmp=def+" defense";}
				IStr="Scraps the top card of owner's deck to gain "+tmp+".";
				FStr="This ship scraps the top card of owner's deck to gain "+tmp+".";
				break;}

			case 2036:
				IStr="Self-destructs to increase target ship's defense by "+abVal+".";
				FStr="This card is destroyed so it can increase the defense of the chosen target by "+abVal+".";
				break;

			case 2021:
				IStr="Deals "+abVal+" damage to all opposing ships.";
				FStr="This card attacks all ships of the current opponent, dealing "+abVal+" damage to each target.";
				break;

			// The amount applies only to the major race's name. The minor race's name is appended
			// without an amount, and only when MinRace is between 1 and 8.
			case 2008:
				IStr="Generates "+abVal+ vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1];

				if (Pop.PpCard.MinRace>=1 && Pop.PpCard.MinRace<=8)
				{IStr+=" and "+vrs.engNamesEnergy[Pop.PpCard.MinRace+abNG-1];}

				IStr+=", instead of attacking this turn.";

				FStr="This ship generates "+abVal+ vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1];

				if (Pop.PpCard.MinRace>=1 && Pop.PpCard.MinRace<=8)
				{FStr+=" and "+vrs.engNamesEnergy[Pop.PpCard.MinRace+abNG-1];}

				FStr+=", but won't be able to attack during this turn's combat phase.";
				break;

			// The tens digit is the target's loss and the ones digit is this ship's gain. For
			// example, 32 reads as target loses 3 and this ship gains 2.
			case 2034:
				IStr="Target ship loses "+((int)Math.floor(abVal*0.1))+" defense, this ship gains "+(abVal%10)+" defense.";
				FStr="The chosen target loses "+((int)Math.floor(abVal*0.1))+" defense, and this ship gains "+(abVal%10)+" defense.";
				break;

			// Uses the same tens/ones split as 2063. The short text closes with a period inside
			// each branch, while the long text gets its shared ending appended after the branches.
			case 2046:{int atk=(int)Math.floor(abVal*0.1);int def=abVal%10;
				IStr="All allies gain ";
				if (atk>0) {IStr+=atk+" attack";if (def>0) {IStr+=" and "+def+" defense.";}else{IStr+=".";}} else {IStr+=def+" defense.";}
				FStr="This card increases the ";
				if (atk>0) {FStr+="attack by "+atk;if (def>0) {FStr+=" and the defense by "+def;}} else {FStr+="defense by "+def;}
				FStr+=" of all ships owned by the owner of this ship, for as long as they stay in play.";
				break;}

			// One value drives both the repair and the defense loss, so they are always equal.
			case 2059:
				IStr="Repairs owner's base for "+abVal+" HP, loses "+abVal+" defense.";
				FStr="This ship repairs owner's base for up to "+abVal+" HP, but loses "+abVal+" defense.";
				break;

			// Uses the same suffix rule as 2075. Because tmp already ends in a period, the long
			// text simply adds its extra sentence after it.
			case 2078:if (abVal==0){tmp=".";}else {tmp=" + "+abVal+".";}
				IStr="Absorbs target allied ship to gain X attack and repair X HP, equal to the targeted ship's attack"+tmp;
				FStr="This ship absorbs the chosen target so it can gain X attack and repair itself for up to X HP, equal to the targeted ship's attack"+tmp+" The absorbed ship is destroyed.";
				break;

			// Reuses min from case 2033 by assignment. A MinRace of 0 is mapped to 9 so that it
			// reads the abNG+8 name, the same slot case 2033 uses for race 9. For example, MinRace
			// 0 with abNG 9 reads index 17.
			case 2020:min=Pop.PpCard.MinRace;if (min==0){min=9;}
				IStr="Generates "+abVal+vrs.engNamesEnergy[abNG+min-1]+".";
				FStr="This card generates "+abVal+vrs.engNamesEnergy[abNG+min-1]+".";
				break;

			// Uses abVal only as the HP amount. The structure check it describes is not made here.
			case 2018:IStr="If the top card in scrap is a structure, increase base HP by "+abVal+".";
				FStr="If the top card in your scrapyard is a structure, this card increases its owner's base current and maximum HP by "+abVal+".";
				break;

			// abVal is three digits, each a 1-based race index listed after the major race's own
			// name. For example, 246 reads the names at abNG+1, abNG+3 and abNG+5. Each digit must
			// be at least 1, since a 0 gives index abNG-1.
			case 2015:int energyIdx=(int)Math.floor(abVal*0.01);
				IStr="Generates 1"+vrs.engNamesEnergy[(Pop.PpCard.MajRace+abNG-1)]+", "+vrs.engNamesEnergy[abNG+energyIdx-1]+", ";
				FStr="This card generates 1"+vrs.engNamesEnergy[(Pop.PpCard.MajRace+abNG-1)]+", "+vrs.engNamesEnergy[abNG+energyIdx-1]+", ";
				// energyIdx is reused for the tens digit once the hundreds digit has been written
				// into both strings.
				energyIdx=(int)Math.floor((abVal%100)*0.1);
				IStr+=vrs.engNamesEnergy[abNG+energyIdx-1]+" or "+vrs.engNamesEnergy[abNG+(abVal%10)-1]+".";
				FStr+=vrs.engNamesEnergy[abNG+energyIdx-1]+" or "+vrs.engNamesEnergy[abNG+(abVal%10)-1]+". The type of energy to be generated can be chosen.";
				break;

			case 2016:
				// abVal is the number of cards revealed. Both strings describe the choice, and
				// nothing here limits the count.
				IStr="Look at the top "+abVal+" cards of your deck, move all but one to the bottom of your deck.";
				FStr="This card reveals the top "+abVal+" cards of your deck. You can choose one card to leave it at the top of the deck, moving the others to the bottom, or you can choose to leave all cards as they are.";
				break;

			case 2007:IStr="Disables target ship for one turn.";
				FStr="This card disables the chosen target for one turn. The target will be unable to attack or use any activatable abilities during this time.";
				break;

			// The hundreds digit and above is the energy amount, and the last two digits are HP
			// lost. For example, 215 gives 2 energy and 15 HP.
			case 2006:
				IStr="Generates "+((int)Math.floor(abVal*0.01))+ vrs.engNamesEnergy[(Pop.PpCard.MajRace+abNG-1)]+", owner's base loses "+(abVal%100)+" HP.";
				FStr="This card generates "+((int)Math.floor(abVal*0.01))+ vrs.engNamesEnergy[(Pop.PpCard.MajRace+abNG-1)]+" and causes its owner's base to lose "+(abVal%100)+" HP.";
				break;

			case 2019:IStr="Destroys the structure behind itself to enable itself to attack.";
				FStr="This ship destroys the allied structure directly behind it, allowing it to attack. If this ship has the immobile passive, that ability will be removed for one turn. Ships in the left-most and right-most slots do not have a structure behind them.";
				break;

			// The bonus is shown only when positive. The "divided by 3" phrase is appended after
			// the bonus, so the division reads as covering defense plus bonus.
			case 2030:IStr="Self-destructs to deal damage to blocker and its neighbours, equal to own defense";
				if (abVal>0){IStr+=" + "+abVal;}
				FStr="This ship is destroyed so it can deal damage to its blocker and that blocker's neighbours, equal to its own remaining defense";
				if (abVal>0){FStr+=" + "+abVal;}
				IStr+=", divided by 3.";
				FStr+=", divided by 3 and rounded down.";
				break;

			// Two digits, each a 1-based race index, and each names one unit of energy. For
			// example, 37 reads the names at abNG+2 and abNG+6.
			case 2005:
				IStr="Generates 1"+vrs.engNamesEnergy[(int)Math.floor(abVal*0.1)+abNG-1]+" and 1"+vrs.engNamesEnergy[(abVal%10)+abNG-1]+".";
				FStr="This card generates 1"+vrs.engNamesEnergy[(int)Math.floor(abVal*0.1)+abNG-1]+" and 1"+vrs.engNamesEnergy[(abVal%10)+abNG-1]+".";
				break;

			case 2012:IStr="Enable target ship to attack.";
				FStr="This card enables the target ship to attack this turn. Other effects, or the owner not having a combat phase, might still cause ships to not attack.";
				break;

			// Only the ones digit is the damage. A value of 10 or more also adds the no-attack
			// clause. For example, 13 reads 3 damage without attacking, while 3 reads plain 3
			// damage.
			case 2013:IStr="Deals "+abVal%10+" damage to all opposing ships and base";if (abVal>=10){IStr+=", instead of attacking this turn";}IStr+=".";
				FStr="This card attacks all ships and the base of the current opponent, dealing "+abVal%10+" damage to each target";if (abVal>=10){FStr+=", but as a result, this card can't attack this turn";}FStr+=".";

				break;

			// A structure pays with its owner's base HP and a ship pays with its own defense. The
			// amount equals the damage dealt in both wordings.
			case 2024:
			if (struct){IStr="Deals "+abVal+" damage to one target ship, owner's base loses "+abVal+" HP.";
				FStr="This card attacks the chosen target, dealing "+abVal+" damage to it, and causes owner's base to lose "+abVal+" HP.";
				}
			else{IStr="Deals "+abVal+" damage to one target ship, own defense lowers by "+abVal+".";
				FStr="This card attacks the chosen target, dealing "+abVal+" damage to it, but its own defense will be lowered by "+abVal+".";
				}
				break;

			// abVal caps the HP moved, and the same cap applies to both ships.
			case 2010:
				IStr="Transfers up to "+abVal+" HP from self to target ship.";
				FStr="This ship loses up to "+abVal+" HP, to repair the target ship for the same amount. The amount of HP this ship loses can not be reduced by resistance.";
				break;

			case 2003:
				IStr="Deals "+abVal+" damage to one target ship.";
				FStr="This card attacks the chosen target, dealing "+abVal+" damage to it.";
				break;

			// abVal is used as an index into vrs.CardData, so it must name an existing card entry.
			// The launched card's attack and defense go through Msc.RndDecr, just as the
			// activation cost does.
			case 2014:
				IStr="Launches a "+(Msc.RndDecr(vrs.CardData[abVal].Attack))+"/"+(Msc.RndDecr(vrs.CardData[abVal].Defense))+" "+vrs.CardData[abVal].Name+" in target empty slot.";
				FStr="This card launches a "+(Msc.RndDecr(vrs.CardData[abVal].Attack))+"/"+(Msc.RndDecr(vrs.CardData[abVal].Defense))+" "+vrs.CardData[abVal].Name+" in target empty slot. The launched ship is treated as a spawn : when destroyed or removed from play, it will not go to scrap or deck and will simply vanish.";
				break;

			case 2022:
				IStr="Repairs owner's base for "+abVal+" HP.";
				FStr="This card repairs its owner's base for up to "+abVal+" HP.";
				break;

			case 2072:
				IStr="Self-destructs to repair owner's base for "+abVal+" HP.";
				FStr="This card is destroyed so that it can repair its owner's base for up to "+abVal+" HP.";
				break;

			case 2002:
				IStr="Repairs one target ship for "+abVal+" HP.";
				FStr="This card repairs the chosen target for up to "+abVal+" HP.";
				break;

			case 2001:
				// atk and def are declared here at switch-block level, and every later case that
				// unpacks tens/ones only assigns them.
				int atk=(int)Math.floor(abVal*0.1);int def=abVal%10;
				IStr="Gains ";
				if (atk>0) {IStr+=atk+" attack";if (def>0) {IStr+=" and "+def+" defense.";}else{IStr+=".";}} else {IStr+=def+" defense.";}

				FStr="This ship's ";
				if (atk>0) {FStr+="attack is increased by "+atk;if (def>0) {FStr+=" and its defense by "+def;}} else {FStr+="defense is increased by "+def;}
				FStr+=", for as long as it stays in play.";

				break;

			// Uses the same tens/ones split and wording pattern as 2046, applied to a single
			// target.
			case 2009:
				atk=(int)Math.floor(abVal*0.1);def=abVal%10;
				IStr="Target ship gains ";
				if (atk>0) {IStr+=atk+" attack";if (def>0) {IStr+=" and "+def+" defense.";}else{IStr+=".";}}else {IStr+=def+" defense.";}
				FStr="This card increases the ";
				if (atk>0) {FStr+="attack by "+atk;if (def>0) {FStr+=" and the defense by "+def;}} else {FStr+="defense by "+def;}
				FStr+=" of the chosen target, for as long as that ship stays in play.";
				break;

			// Unlike the bonus, the penalty is fixed: 3 base HP for a structure, or -1/-1 for a
			// ship, whatever abVal is.
			case 2042:
				atk=(int)Math.floor(abVal*0.1);def=abVal%10;IStr="Target ship gains ";
				if (atk>0) {IStr+=atk+" attack";if (def>0) {IStr+=" and "+def+" defense";}} else {IStr+=def+" defense";}
				if (struct){IStr+=", owner's base loses 3 HP.";}else {IStr+=", this ship gets -1/-1.";}
				FStr="This card increases the ";
				if (atk>0) {FStr+="attack by "+atk;if (def>0) {FStr+=" and the defense by "+def;}} else {FStr+="defense by "+def;}
				if (struct){FStr+=" of the chosen target, for as long as that ship stays in play, but causes owner's base to lose 3 HP.";}
				else {FStr+=" of the chosen target, for as long as that ship stays in play, but this ship loses 1 attack and defense.";}

				break;

			case 2025:
				//abVal is three digits.
				//the first one indicates resist (1) or retal (2)
				//the second one indicates the amount of resist or retal
				//the third one indicates the amount of cost increase

				int kind=(int)Math.floor(abVal*0.01);int costInc=abVal%10;
				// The hundreds digit picks resistance (1) or retaliation (2), and the tens digit
				// is the amount. For example, 132 reads 3 resistance with the cost rising by 2.
				// Any other kind leaves IStr at the error text and FStr empty before the suffix
				// below is added.
				if (kind==1){IStr="This ship gains "+(int)Math.floor((abVal%100)*0.1)+" resistance";FStr="This ship gains "+(int)Math.floor((abVal%100)*0.1)+" resistance";}
				if (kind==2){IStr="This ship gains "+(int)Math.floor((abVal%100)*0.1)+" retaliation";FStr="This ship gains "+(int)Math.floor((abVal%100)*0.1)+" retaliation";}

				// A ones digit of 0 ends both strings with a period and mentions no cost rise.
				if (costInc>0) {IStr+=". The cost of this ability goes up by "+(abVal%10)+".";FStr+=", but the cost of this activatable ability increases by "+(abVal%10)+".";}
				else {IStr+=".";FStr+=".";}
				break;

			// Uses the same three-digit race-index layout and energyIdx reuse as 2015, worded as a
			// change of generated type.
			case 2040:
				energyIdx=(int)Math.floor(abVal*0.01);
				IStr="Change the type of energy this card generates to "+vrs.engNamesEnergy[(Pop.PpCard.MajRace+abNG-1)]+", "+vrs.engNamesEnergy[abNG+energyIdx-1]+", ";
				FStr="This card changes the type of energy it generates each turn to "+vrs.engNamesEnergy[(Pop.PpCard.MajRace+abNG-1)]+", "+vrs.engNamesEnergy[abNG+energyIdx-1]+", ";
				energyIdx=(int)Math.floor((abVal%100)*0.1);
				IStr+=vrs.engNamesEnergy[abNG+energyIdx-1]+" or "+vrs.engNamesEnergy[abNG+(abVal%10)-1]+".";
				FStr+=vrs.engNamesEnergy[abNG+energyIdx-1]+" or "+vrs.engNamesEnergy[abNG+(abVal%10)-1]+". The type of energy to be generated can be chosen.";
				break;

			case 2026:
				IStr="Deals "+abVal+" damage to one target ship or base.";
				FStr="This card attacks the chosen target, dealing "+abVal+" damage to it.";
				break;

			case 2060:
				// A structure routes the target's damage to its owner's base, and a ship routes it
				// to itself.
				if (struct){IStr="Target ship is disabled for one turn, but deals its damage to owner's base.";
				FStr="This card disables the chosen target ship, causing the target to deal damage to the base of this card's owner, equal to the target's attack. This damage is treated as retaliation.";}
				else{
				IStr="Target ship is disabled for one turn, but deals its damage to this ship.";
				FStr="This ship disables the chosen target ship, causing the target to deal damage to this ship, equal to the target's attack. This damage is treated as retaliation.";}
				break;

			case 2083:
				// The tens digit is the target's attack loss and the ones digit is this ship's
				// attack gain. For example, 41 gives -4 and +1.
				IStr="Target ship loses "+(int)Math.floor(abVal*0.1)+" attack, this ship gains "+(abVal%10)+" attack.";
				FStr="The chosen target loses "+(int)Math.floor(abVal*0.1)+" attack, and this ship gains "+(abVal%10)+" attack.";
				break;

			case 2082:
				// Same split as 2083, but both numbers are defense losses.
				IStr="Target ship loses "+(int)Math.floor(abVal*0.1)+" defense, this ship loses "+(abVal%10)+" defense.";
				FStr="The chosen target loses "+(int)Math.floor(abVal*0.1)+" defense, but this ship loses "+(abVal%10)+" defense.";
				break;


			case 2076:
			// tmp carries the formula for X, with the bonus only when abVal is non-zero. The long
			// text adds the rounding rule after it.
			if (abVal==0){tmp="equal to this ship's current defense, divided by the number of opposing ships";}
			else{tmp = "equal to this ship's current defense + "+abVal+", divided by the number of opposing ships";}
				IStr="Self-destructs to lower the attack and defense of all opposing ships by X, "+tmp+".";
				FStr="This ship is destroyed so it can lower the attack and defense of all opposing ships by X, "+tmp+" (rounded down, but won't be less than 1).";
				break;

			// abVal is the added repair amount, used unchanged in both strings.
			case 2096:IStr="Increase the amount this card repairs by "+abVal+".";

				FStr="This card increases the amount it repairs by "+abVal+". If no base repair ability is present, this activatable ability will grant one.";

					break;

			// The tens digit is the energy increase and the ones digit the cost step per use. For
			// example, 21 gives +2 with the cost rising by 1. The short text gets a bare period
			// only when there is no cost step.
			case 2097:IStr="Increase the amount of energy this card generates by "+(int)Math.floor(abVal*0.1);

				FStr="This card increases the amount of it generates by "+(int)Math.floor(abVal*0.1)+". If no energy generating ability is present, this activatable ability will grant one.";
					if (abVal%10>0){IStr+=", the cost of this ability goes up by "+(abVal%10)+".";
					FStr+=" Every time this ability is used, its activation cost goes up by "+(abVal%10)+".";}
					else{IStr+=".";}
					break;

			// abVal is the amount for each tied type. The tie handling is explained only in the
			// long text.
			case 2098:IStr="Generates "+ abVal+" energy of the type(s) owner has fewest of.";
				FStr="This card generates "+ abVal+" energy of the type(s) owner has fewest of currently in stock. If multiple types are tied for fewest amount in stock, all of these types will be generated.";
				break;

			case 2069:
				IStr="Destabilizes self to destroy the ship in front of self.";
				FStr="This card becomes destabilized (will be destroyed at end of owner's turn), so that it can destroy the opposing ship in front of itself.";
				break;

			case 2067:
				// The ones digit is both the energy amount and the per-activation damage increase,
				// and the tens digit is the starting damage. For example, 32 gives 2 energy, 3
				// damage, then 2 more damage each time.
				IStr="Generates "+(abVal%10)+ vrs.engNamesEnergy[(Pop.PpCard.MajRace+abNG-1)]+", deals "+(int)Math.floor(abVal*0.1)+" damage to base. Damage dealt increases by "+(abVal%10)+" after each activation.";
				FStr="This card generates "+(abVal%10)+ vrs.engNamesEnergy[(Pop.PpCard.MajRace+abNG-1)]+", and deals "+(int)Math.floor(abVal*0.1)+" damage to base. The damage dealt by this ability increases by "+(abVal%10)+" after each activation.";
				break;

			case 2004:
				// Attack and defense come from tens and ones. The long text appends its "for as
				// long as" ending inside each branch, so both paths end the sentence.
				atk=(int)Math.floor(abVal*0.1);def=abVal%10;IStr="Lowers the";
				if (atk>0) {IStr+=" attack of target ship by "+atk;if (def>0) {IStr+=" and its defense by "+def+".";} else{IStr+=".";}} else {IStr+=" defense of target ship by "+def+".";}
				FStr="This card lowers the";
				if (atk>0) {FStr+=" attack of the chosen target by "+atk;if (def>0) {FStr+=" and its defense by "+def;}FStr+=", for as long as that ship stays in play.";} else{FStr+=" defense of the chosen target by "+def+", for as long as that ship stays in play.";}
				break;

			case 2045:
				// Same split as 2004, plus the fixed structure or ship penalty used by 2042.
				atk=(int)Math.floor(abVal*0.1);def=abVal%10;IStr="Lowers the";
				if (atk>0) {IStr+=" attack of target ship by "+atk;if (def>0) {IStr+=" and its defense by "+def;}} else {IStr+=" defense of target ship by "+def;}
				if (struct){IStr+=", owner's base loses 3 HP.";}else {IStr+=", this ship gets -1/-1.";}
				FStr="This card lowers the";
				if (atk>0) {FStr+=" attack of the chosen target by "+atk;if (def>0) {FStr+=" and its defense by "+def;}} else{FStr+=" defense of the chosen target by "+def;}
				if (struct){FStr+=", for as long as that ship stays in play, but causes owner's base to lose 3 HP.";}
				else {FStr+=", for as long as that ship stays in play, but this ship loses 1 attack and defense.";}
				break;

			case 2011:
				// abVal is the defense threshold, inclusive.
				IStr="Destroy blocker, instead of attacking this turn, if blocker has "+abVal+" or less defense.";
				FStr="This card can destroy the opposing ship in front of itself, instead of attacking this turn, but only if that ship has "+abVal+" or less defense.";
				break;

			case 2031:
				// The tens digit is the damage dealt and the ones digit the HP repaired. For
				// example, 52 gives 5 damage and 2 HP.
				IStr="Deals "+(int)Math.floor(abVal*0.1)+" damage to target ship and repairs "+(abVal%10)+" HP.";
				FStr="This ship deals "+(int)Math.floor(abVal*0.1)+" damage to the chosen target, and repairs itself for up to "+(abVal%10)+" HP.";
				break;

			case 2032:
				// abVal is the repair amount. The deck-empty condition is stated only in the long
				// text.
				IStr="Scraps the top card of owner's deck to repair "+abVal+" HP.";
				FStr="This card repairs itself for up to "+abVal+" HP, and causes the top card in its owner's deck to be placed in the scrapyard. This ability doesn't work if there are no cards left to be scrapped.";
				break;

			case 2017:
				IStr="Becomes unblockable until the start of your next turn.";
				FStr="Until the start of your next turn, this ship becomes unblockable : during combat phases, this ship will deal its damage to the opposing base, even if there's a blocker in front of it.";
				break;

			case 2050:
				// The tens digit is the shield count, made plural above 1, and the ones digit is
				// the HP repaired. For example, 21 gives "2 shields" and 2... more exactly 1 HP,
				// while 12 gives "1 shield" and 2 HP.
				tmp=(int)Math.floor(abVal*0.1)+" shield";if (Math.floor(abVal*0.1)>1){tmp+="s";}
				IStr="Gains "+tmp+" and repairs "+(abVal%10)+" HP, instead of attacking this turn.";
				FStr="This ship gains "+tmp+" and repairs itself for up to "+(abVal%10)+" HP, but won't be able to attack during this turn's combat phase.";
				break;

			case 2047:
				// The HP the base loses is derived as twice the attack plus the defense. For
				// example, 21 gives 2 attack, 1 defense and 5 HP lost.
				atk=(int)Math.floor(abVal*0.1);def=abVal%10;
				if (atk>0) {tmp=atk+" attack";if (def>0) {tmp+=" and "+def+" defense";}} else {tmp=def+" defense";} //part of the strings.
				IStr="Gains "+tmp+", owner's base loses "+((atk*2)+def)+" HP.";
				FStr="This ship gains "+tmp+", but its owner's base loses "+((atk*2)+def)+" HP.";
				break;

			case 2070:
				// The tens digit is damage to the target ship and the ones digit is damage to its
				// owner's base.
				atk=(int)Math.floor(abVal*0.1);def=abVal%10;
				IStr="Deals "+atk+" damage to target ship and "+def+" damage to that ship's owner.";
				FStr="This card deals "+atk+" damage to the chosen target ship, and "+def+" damage to the base of that ship's owner.";
				break;

			case 2092:
				IStr="Remove the activatable ability from target ship, instead of attacking this turn.";
				FStr="This card removes the activatable ability from the chosen target ship, instead of attacking this turn.";
				break;

			case 2088:
				// No value is read; the text is fixed.
				IStr="Copy the attack, defense and all abilities from target ship, replacing all abilities on this ship.";
				FStr="This ship copies the attack, defense, and all abilities from the chosen target ship, causing all abilities this ship has to be replaced by those the target has. The target ship is unaffected. If the target is a dual color ship, this ship will also become dual color.";
				break;

			case 2037:
				// The tens digit is energy generated and the ones digit is the defense lowered on
				// one random ally.
				IStr="Generates "+(int)Math.floor(abVal*0.1)+vrs.engNamesEnergy[(Pop.PpCard.MajRace+abNG-1)]+", one random allied ship's defense is lowered by "+(abVal%10)+".";
				FStr="This card generates "+(int)Math.floor(abVal*0.1)+vrs.engNamesEnergy[(Pop.PpCard.MajRace+abNG-1)]+", but causes one random allied ship its defense to be lowered by "+(abVal%10)+". If no ships can be affected, this ability won't generate energy.";
				break;

			case 2044:
				// Same split as 2037, with the ones digit as damage instead of a defense loss.
				IStr="Generates "+(int)Math.floor(abVal*0.1)+vrs.engNamesEnergy[(Pop.PpCard.MajRace+abNG-1)]+", one random allied ship is dealt "+(abVal%10)+" damage.";
				FStr="This card generates "+(int)Math.floor(abVal*0.1)+vrs.engNamesEnergy[(Pop.PpCard.MajRace+abNG-1)]+", but causes one random allied ship to receive "+(abVal%10)+" damage. If no ships can be affected, this ability won't generate energy.";
				break;

			case 2048://      IMMUNE EFF TYPE  AMOUNT        Owner's HP lost when gained
				// Only type 3 produces text, so any other hundreds digit leaves both defaults in
				// place. For example, 321 gives "Gains 2 shields, owner's base loses 1 HP.", and
				// 310 gives "Gains 1 shield." with no HP clause.
				int pType=(int)Math.floor(abVal*0.01);
				int pVal=(int)Math.floor((abVal%100)*0.1);
				if (pType==3){
					IStr="Gains "+(pVal)+" shield";if (pVal>1){IStr+="s";}
					if (abVal%10>0){IStr+=", owner's base loses "+(abVal%10)+" HP";}
					IStr+=".";

					FStr="This card gains "+(pVal)+" shield";if (pVal>1){FStr+="s";}
					if (abVal%10>0){FStr+=", but its owner's base loses "+(abVal%10)+" HP";}
					FStr+=".";
				}

				break;



			case 2055:
				// abVal is the damage to each opposing ship.
				IStr="Self-destructs to deal "+abVal+" damage to all opposing ships.";
				FStr="This card is destroyed so it can attack all ships of the current opponent, dealing "+abVal+" damage to each target.";
				break;

			case 2085:
				// abVal is the maximum energy drained.
				IStr="Self-destructs to drain "+abVal+" energy from opponent.";
				FStr="This card is destroyed so that it can drain up to "+abVal+" energy from opponent. The drained energy types are randomly chosen.";
				break;

            // The tens digit is damage and the ones digit is turns immobilized. "turns" stays
            // plural even for 1.
            case 2104: IStr = "Deals " + ((int)Math.floor(abVal * 0.1)) + " damage to one target ship, and is immobilized for " + (abVal % 10) + " turns.";
                FStr = "This card attacks the chosen target, dealing " + ((int)Math.floor(abVal * 0.1)) + " damage to it, but this card is also immobilized for " + (abVal % 10) + " turns.";  break;

            case 2064:
                // Uses the same tens/ones phrase as 2063, built once into tmp and shared by both
                // strings.
                atk = (int)Math.floor(abVal * 0.1); def = abVal % 10;
                if (atk > 0) {tmp = atk + " attack"; if (def > 0) {tmp += " and " + def + " defense";}}
                else {tmp = def + " defense";}

                IStr = "Destroys target allied structure to gain " + tmp + ".";
                FStr = "This ship destroys the chosen allied structure to gain " + tmp + ".";
                    break;

            // abVal is the amount of the major race's energy. The no-target condition is only in
            // the long text.
            case 2073: IStr = "Generates " + (abVal) + vrs.engNamesEnergy[(Pop.PpCard.MajRace + abNG - 1)] + ", one random allied ship won't attack this turn.";
                FStr = "This card generates " + (abVal) + vrs.engNamesEnergy[(Pop.PpCard.MajRace + abNG - 1)] + ", but causes one random allied ship to become unable to attack for one turn." + " If no ships can be affected, this ability won't generate energy.";  break;

            // A MinRace of 0 is read as 9 so it maps to the abNG+8 name. Any major race other than
            // 9 names abVal of its own energy plus the minor race's energy with no amount, while
            // major race 9 names a doubled amount of one type. For example, abVal 2 reads as 4.
            case 2051: int minrace = Pop.PpCard.MinRace;  if (minrace == 0) {minrace = 9;}
                if (Pop.PpCard.MajRace != 9) {
                    tmp = abVal + vrs.engNamesEnergy[(Pop.PpCard.MajRace + abNG - 1)] + " and " + vrs.engNamesEnergy[abNG+ minrace -1];}
                else {tmp = (abVal * 2) + vrs.engNamesEnergy[(Pop.PpCard.MajRace + abNG-1)];}
                IStr = "Generates " + tmp + ", this ship gets -1/-1.";
                FStr = "This ship generates " + tmp + ", but this ship loses 1 attack and defense.";  break;

            case 2052: IStr = "Repairs owner's base for " + abVal + " HP, this ship gets -1/-1.";
                FStr = "This ship repairs its owner's base for up to " + abVal + " HP, but this ship loses 1 attack and defense.";  break;

            case 2053: IStr = "Repairs " + (abVal) + " HP, owner's base loses " + (abVal) + " HP.";
                FStr = "This ship repairs itself for up to " + (abVal) + " HP, but its owner's base loses HP equal to the amount this ship was repaired for.";  break;

            // The tens digit is the attack gain and the ones digit the defense loss on the target,
            // always shown as two separate numbers.
            case 2054: atk = (int)Math.floor(abVal * 0.1); def = abVal % 10;
                IStr = "Target ship gains " + (atk) + " attack and loses " + (def) + " defense.";
                FStr = "This card increases the attack of the chosen target by " + (atk) + ", but also lowers the defense of that ship by " + (def) + ".";  break;

            case 2056: IStr = "Self-destructs to generate " + abVal + vrs.engNamesEnergy[(Pop.PpCard.MajRace + abNG - 1)] + ".";
                FStr = "This card is destroyed so it can generate " + (abVal) + vrs.engNamesEnergy[(Pop.PpCard.MajRace + abNG - 1)] + ".";  break;

            // Uses the same tens/ones wording as 2009, with a fixed no-attack clause for this
            // ship.
            case 2057: atk = (int)Math.floor(abVal * 0.1); def = abVal%10; IStr = "Target ship gains ";
                if (atk > 0) {IStr += atk + " attack"; if (def > 0) {IStr += " and " + def + " defense";}}
                else {IStr += def + " defense";}
                IStr += ", but this ship can't attack for one turn.";

                FStr = "This card increases the ";
                if (atk > 0) {FStr += "attack by " + (atk); if (def > 0) {FStr += " and the defense by " + def;}}
                else {FStr += "defense by " + def;}
                FStr += " of the chosen target, for as long as that ship stays in play. As a result of using this ability, this ship can't attack for one turn."; break;

            // abVal is the base HP paid.
            case 2084: IStr = "Owner's base loses " + (abVal) + " HP, enables itself to attack.";
                FStr = "This ship causes owner's base to lose " + (abVal) + " HP, and enables itself to attack. If this ship has the immobile passive, that ability will be removed for one turn."; break;

            case 2091: IStr = "Target allied ship can use its activatable ability.";
                FStr = "This card enables the chosen target ship to use its activatable ability, regardless of why that ship can't use its activatable ability."; break;

            case 2038: IStr = "Destroy target structure, this ability is disabled for one turn.";
                FStr = "This card destroys the chosen target, but it can't use this ability for one turn as a result."; break;

            // The digit order is reversed from most cases: the tens digit is HP lost and the ones
            // digit is energy of each type. For example, 31 gives 1 of each type and 3 HP.
            case 2101: atk = (int)Math.floor(abVal * 0.1); def = abVal % 10;
                IStr = "Generates " + def + " of each energy type, owner's base loses " + atk + " HP.";
                FStr = "This card generates " + def + " energy of each type, and causes its owner's base to lose " + atk + " HP.";  break;

            // The race name is read at MajRace-1, so this needs a MajRace of 1 or more.
            case 2102: IStr = "Repairs owner's base for " + abVal + " HP for each " + vrs.RaceNames[Pop.PpCard.MajRace - 1] + " ship owner controls.";
                FStr = "This card repairs owner's base for up to " + abVal + " HP for each " + vrs.RaceNames[Pop.PpCard.MajRace - 1] + " ship owner has in play."; break;

            case 2103: IStr = "Draw a card if your hand is empty.";
                FStr = "This card allows its owner to draw a card, if owner's hand is empty."; break;

            case 2095: IStr = "Generates " + abVal + " energy of target allied structure's major race's energy type.";
                FStr = "Target a structure you own to allow this card to generate " + abVal + " energy of that structure's major race's energy type.";  break;

            // Chooses structure or ship wording like 2042, with a fixed 3 HP or -1/-1 penalty.
            case 2041: if (struct) { IStr = "Repairs one target ship for " + abVal + " HP, owner's base loses 3 HP.";
                FStr = "This card repairs the chosen target for up to " + abVal + " HP, but causes owner's base to lose 3 HP."; }

                else { IStr = "Repairs one target ship for " + abVal + " HP, this ship gets -1/-1.";
                FStr = "This card repairs the chosen target for up to " + abVal + " HP, but this ship loses 1 attack and defense."; }  break;

            // abVal is the extra base resistance for one turn.
            case 2039: IStr = "Provides " + abVal + " additional base resist for 1 turn.";
                FStr = "This card provides " + abVal + " extra base resist for the duration of 1 turn."; break;

            // Same penalty pattern as 2041, applied to damage instead of repair.
            case 2043: if (struct) { IStr = "Deals " + abVal + " damage to one target ship, owner's base loses 3 HP.";
                FStr = "This card attacks the chosen target, dealing " + abVal + " damage to it, but causes owner's base to lose 3 HP."; }
                else { IStr = "Deals " + abVal + " damage to one target ship, this ship gets -1/-1.";
                FStr = "This card attacks the chosen target, dealing " + abVal + " damage to it, but this ship loses 1 attack and defense."; }  break;

            // A value of exactly 1 reads in the singular; every other value, 0 included, reads as
            // "top N cards".
            case 2105: if (abVal == 1) {tmp = "top card";}
                else {tmp = "top " + abVal + " cards"; }
                IStr = "Scraps the " + tmp + " of opponent's deck.";
                FStr = "This card places the " + tmp + " of opponent's deck into that player's scrapyard.";  break;

            // X alone when abVal is 0, otherwise "X + abVal". The threshold is strictly less than.
            case 2107: tmp = "X";
                if (abVal > 0) {tmp = "X + " + abVal;}
                IStr = "Destabilizes and immobilizes self to destroy target ship with less than " + tmp + " defense, where X is this ship's attack.";
                FStr = "This card becomes destabilized (will be destroyed at end of owner's turn) and immobilized (can't attack), so that it can destroy target ship with less than " + tmp + " defense, where X is this ship's attack.";
                    break;

            // Singular for exactly 1; otherwise the count is given as a maximum.
            case 2106: if (abVal == 1) {tmp = "one random opposing ship";}
            else{tmp = "up to " + abVal + " random opposing ships";}
                IStr = "Destroys " + tmp + ".";
                FStr = "This card destroys " + tmp + ".";  break;

            case 2062: IStr = "Deals damage equal to its attack to target ship. If that target survives, it retaliates for its attack.";
                FStr = "This ship attacks the chosen target, dealing damage to it, equal to this ship's attack. If the target survives the attack, it retaliates for its attack."; break;

            // abVal is the single repair cap applied to both the ship and its base.
            case 2086: IStr = "Repair target ship and that ship's base for " + abVal + ".";
                FStr = "This card repairs the chosen target ship, and that ship's base for up to " + abVal + " HP."; break;

            // Same tmp phrase as 2064, with a fixed draw penalty.
            case 2087: atk = (int)Math.floor(abVal * 0.1); def = abVal % 10;
                if (atk > 0) {tmp = atk + " attack"; if (def > 0) {tmp += " and " + def + " defense";}}
                else {tmp = def + " defense";}
                IStr = "Gains " + tmp + ", but owner draws 1 fewer card next turn.";
                FStr = "This ship gains " + tmp + ", but causes its owner to draw 1 fewer card next turn.";  break;

            case 2094: IStr = "Instead of attacking this turn, blocker's defense is lowered by " + abVal + ".";
                FStr = "Instead of attacking this turn, this ship's blocker its defense is lowered by " + abVal + "."; break;


            // The tens/ones phrase is scaled by the number of affected ships, and it lasts one
            // turn only.
            case 2065: atk = (int)Math.floor(abVal * 0.1); def = abVal % 10;
                if (atk > 0) {tmp = atk + " attack"; if (def > 0) {tmp += " and " + def + " defense";}}
                else {tmp = def + " defense";}
                tmp += " for each affected ship";

                IStr = "Immobilizes all other ships owner controls for one turn, to gain " + tmp + " for one turn.";
                FStr = "This ship immobilizes all other ships owner controls for one turn, to gain " + tmp + " for one turn. Immobile ships can't participate in combat phases.";  break;

            // Same tens/ones phrase, traded for this turn's attack.
            case 2068: atk = (int)Math.floor(abVal * 0.1); def = abVal % 10;
                if (atk > 0) {tmp = atk + " attack"; if (def > 0) {tmp += " and " + def + " defense";}}
                else {tmp = def + " defense";}
                IStr = "Gains " + tmp + ", instead of attacking this turn.";
                FStr = "This ship gains " + tmp + ", but it won't attack this turn."; break;

            // The tens digit is attack gained and the ones digit is defense lost, both permanent
            // in the long text.
            case 2099: atk = (int)Math.floor(abVal * 0.1); def = abVal % 10;
                IStr = "Gains " + (atk) + " attack and loses " + (def) + " defense.";
                FStr = "This ship's attack is increased by " + (atk) + " and its defense is lowered by " + (def) + ", for as long as it stays in play.";  break;

            // The ones digit is cards scrapped, and only 0 gives the singular text; the tens digit
            // is energy. For example, 20 gives 2 energy and scraps the top card, while 22 gives 2
            // energy and the top 2 cards.
            case 2093: tmp = "the top card of owner's deck is scrapped."; if (abVal % 10 > 0) {tmp = "the top " + (abVal % 10) + " cards of owner's deck are scrapped.";}
                IStr = "Generates " + ((int)Math.floor(abVal * 0.1)) + vrs.engNamesEnergy[(Pop.PpCard.MajRace + abNG - 1)] + ", " + tmp;
                FStr = "This card generates " + ((int)Math.floor(abVal * 0.1)) + vrs.engNamesEnergy[(Pop.PpCard.MajRace + abNG - 1)] + ", but " + tmp + "If there are not enough cards left in the deck, no energy will be generated.";  break;

            // Only values 7 and 12 have text. Any other value leaves IStr at the error text and
            // FStr empty.
            case 2100: if (abVal == 7) {
                IStr = "Remove the Immobile passive from this ship.";
                FStr = "This ship's Immobile passive is removed, allowing it to participate in combat phases.";} 
                if (abVal == 12) {
                IStr = "Remove the Unstable passive from this ship.";
                FStr = "This ship's Unstable passive is removed, keeping it from getting destroyed automatically at the end of owner's turn.";} break;

            // A hundreds digit of 1 or more adds the disable effect, and the last two digits are
            // the damage. For example, 104 reads disable plus 4 damage, while 4 reads plain 4
            // damage. The long text always uses abVal%100 for the damage.
            case 2000: if (abVal >= 100) {IStr = "Self-destructs to disable target ship and deal " + abVal % 100 + " damage to it.";}
                else {IStr = "Self-destructs to deal " + abVal + " damage to target ship.";}
                FStr = "This card is destroyed so it can deal " + abVal % 100 + " damage to one target ship.";
                if (abVal >= 100) {FStr += " The target ship will also be unable to attack or use any activatable abilities for one turn.";}
                break;

            // abVal is the damage. The long text allows a ship or base as the target.
            case 2023: IStr = "Deals " + abVal + " damage to one target, instead of attacking this turn.";
                FStr = "This ship attacks the chosen target ship or base, dealing " + abVal + " damage to it, but won't be able to attack during this turn's combat phase."; break;

            case 2027: IStr = "Repairs " + abVal + " HP.";
                FStr = "This ship repairs itself for up to " + abVal + " HP."; break;

            // The ones digit is energy generated and the tens digit is HP lost. For example, 32
            // gives 2 energy and 3 HP.
            case 2028: IStr = "Generates " + (abVal % 10) + vrs.engNamesEnergy[(Pop.PpCard.MajRace + abNG - 1)] + ", loses " + (int)Math.floor(abVal * 0.1) + " HP.";
                FStr = "This ship generates " + (abVal % 10) + vrs.engNamesEnergy[(Pop.PpCard.MajRace + abNG - 1)] + ", but loses " + (int)Math.floor(abVal * 0.1) + " HP."; break;

            case 2029: IStr = "Self-destructs to increase owner's base HP by " + abVal + ".";
                FStr = "This card is destroyed so it can increase its owner's base HP by " + abVal + "."; break;

            // The bonus sits between X and the energy name, and only when abVal is positive. The
            // long text adds the rounding rule.
            case 2035: IStr = "Self-destructs to generate X";
                if (abVal > 0) {IStr += " + " + abVal;}
                IStr += vrs.engNamesEnergy[(Pop.PpCard.MajRace + abNG - 1)] + ", where X is this ship's remaining defense, divided by 2.";
                FStr = "This ship is destroyed so it can generate X";
                if (abVal > 0) {FStr += " + " + abVal;}
                FStr += vrs.engNamesEnergy[(Pop.PpCard.MajRace + abNG - 1)] + ", where X is this ship's remaining defense, divided by 2 and rounded down."; break;

            // The bonus is added only when positive, then the sentence is closed in both strings.
            case 2049: IStr = "Self-destructs to increase owner's base HP by X, equal to the number of cards in scrap";
                if (abVal > 0) {IStr += " + " + abVal;}
                IStr += ".";
                FStr = "This card is destroyed so it can increase its owner's base HP by X, equal to the number of cards in owner's scrap";
                if (abVal > 0) {FStr += " + " + abVal;}
                FStr += "."; break;

            // Structure or ship wording as in 2024; the same amount is dealt to the opponent and
            // paid.
            case 2058: if (struct) { IStr = "Deals " + abVal + " damage to opponent, owner's base loses " + abVal + " HP.";
                FStr = "This card attacks the opposing base, dealing " + abVal + " damage to it, and causes owner's base to lose " + abVal + " HP."; }
                else { IStr = "Deals " + abVal + " damage to opponent, loses " + abVal + " defense.";
                FStr = "This ship attacks the opposing base, dealing " + abVal + " damage to it, but loses " + abVal + " defense."; }  break;

            // tmp is the closing period, or the bonus with its period.
            case 2061: if (abVal > 0) {tmp = " + " + abVal + ".";}
                else {tmp = ".";}
                IStr = "Repairs X HP, equal to the number of other ships owner controls " + tmp;
                FStr = "This ship repairs itself for up to X HP, equal to the number of other ships this card's owner controls " + tmp; break;

            // abVal is the repair cap for each allied ship.
            case 2066: IStr = "Self-destructs to repair all allied ships for " + abVal + ".";
                FStr = "This card is destroyed so it can repair all allied ships for up to " + abVal + " HP each."; break;

            case 2071: IStr = "Gains overpower for 1 turn.";
                FStr = "This ship gains the overpower ability for 1 turn. Overpower causes this ship to deal surplus damage to the opposing base, if it kills its blocker during a combat phase."; break;

            // The singular "card" is used only for exactly 1.
            case 2074: if (abVal != 1) {tmp = abVal + " less cards next turn";}
                else {tmp = abVal + " less card next turn";}
                IStr = "Opponent draws " + tmp + ", this ability is disabled for one turn.";
                FStr = "This card causes opponent to draw " + tmp + ", but it can't use this ability for one turn as a result."; break;

            // The tens and ones digits are the two bounds, shown in that order.
            case 2077: atk = (int)Math.floor(abVal * 0.1); def = abVal % 10;
                IStr = "Gains between " + atk + " and " + def + " attack and defense.";
                FStr = "This ship gains between " + atk + " and " + def + " attack and defense. Both amounts gained are randomly chosen."; break;

            // Major race 9 omits the sentence naming which energy is drained first; other races
            // name their own energy.
            case 2079: if (Pop.PpCard.MajRace == 9) {
                IStr = "Gains " + abVal + " attack, drains energy from owner equal to this ship's attack.";
                FStr = "This ship gains " + abVal + " attack, but it drains energy from its owner, equal to its new attack value."; }
                else {
                IStr = "Gains " + abVal + " attack, drains energy from owner equal to this ship's attack. " + vrs.engNamesEnergy[(Pop.PpCard.MajRace + abNG - 1)] + " will be drained first.";
                FStr = "This ship gains " + abVal + " attack, but it drains energy from its owner, equal to its new attack value. Any " + vrs.engNamesEnergy[(Pop.PpCard.MajRace + abNG - 1)] + " owner has will be drained first."; }  break;

            // No value is read; the replacement rule is stated only in the long text.
            case 2080: IStr = "Instead of attacking, copy the attack and automatic ability of target ship.";
                FStr = "This ship copies the attack and automatic ability of the chosen target, but as a result, it can't attack this turn. If the target has multiple automatic abilities, all of them will be copied. Any automatic abilities on this ship will be removed prior to copying new ones."; break;

            case 2081: IStr = "Self-destructs to generate energy equal to its cost.";
                FStr = "This card self-destructs so that it can generate energy equal in amount and type to its card cost."; break;

            case 2089: IStr = "The ship with the lowest cost in owner's hand becomes cloaked.";
                FStr = "This card grants the cloak passive to the ship with the lowest cost currently in its owner's hand. Cloaked ships their stats and abilities are hidden from opponents."; break;

            // The tens digit is the target's defense gain and the ones digit this ship's.
            case 2090: IStr = "Target ship gains " + (int)Math.floor(abVal * 0.1) + " defense, this ship gains " + (abVal % 10) + " defense.";
                FStr = "The chosen target gains " + (int)Math.floor(abVal * 0.1) + " defense, and this ship gains " + (abVal % 10) + " defense."; break;

            case 2108: IStr = "Launches a random basic spawn in target empty slot.";
                FStr = "This card launches a randomly chosen basic spawn in target empty slot. The launched ship is treated as a spawn : when destroyed or removed from play, it will not go to scrap or deck and will simply vanish."; break;


		}
		// The final text is assembled here. fullInfo wraps the short line in <ital> markers, then
		// adds a newline, the long line and the cost sentence. The optional short cost prefix goes
		// inside the markers.
		if (fullInfo)
		{
			if (cost){IStr="<ital>"+ICost+IStr+"<ital>\n"+FStr+FCost;}
			else {IStr="<ital>"+IStr+"<ital>\n"+FStr+FCost;}

		}
		else {if (cost){IStr=ICost+IStr;}}

		// Without fullInfo the long line and the cost sentence were built but are dropped; only
		// the short line, with or without the cost prefix, is returned.
		return IStr;

	}
}
