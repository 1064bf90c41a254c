/*
 * Builds the player-facing text for a per-turn card ability from its numeric ID and value. A
 * single switch on the ID fills a short line and a longer "Every turn" explanation, and many cases
 * split the value into a tens digit and a ones digit that carry two separate numbers. Several
 * cases read the card stored in Pop.PpCard and the icon flags, name tables and card table in vrs,
 * so the card being described must be stored there before the call. When fullInfo is set the two
 * texts are joined; otherwise only the short line is returned.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.render.Pop;
import net.torlenix.hd3.vrs;

/** Description strings for automatic abilities. */
public class AbStr3 {

	 /**
	  * Returns the short description, or with fullInfo the short one wrapped in <ital> markers
	  * followed by a newline and the long one. The digit-split cases expect abVal from 0 to 99: a
	  * value such as 123 gives a tens part of 12 (floor of 12.3) and a ones part of 3. A negative
	  * value gives a negative ones part, since Java's % keeps the sign (-5 % 10 is -5), and a tens
	  * part rounded down (floor of -0.5 is -1).
	  */
	 public static String Automatics(int abID, int abVal, boolean fullInfo) {
		 
		// Stays as the returned text when abID matches no case, so an unknown ID shows this
		// message instead of failing.
		String IStr = "ERROR - missing abil info for ID " + abID + " fullinfo = " + fullInfo ;
		// Starts empty because case 1221 appends to it with += in its defense-only branch; with ""
		// the result is just the number and " defense.".
		String tmp = "";
		// Stays empty for an unknown ID, so with fullInfo the output is the error line, the
		// markers and an empty second line.
		String FStr = "";
		

		// offset into the energy name array, depending on the icon set
		int abNG=0;
		if (vrs.AbilRaceIcons==true) abNG=0;
		if (vrs.AbilEngIcons==true) abNG=9;
		// Scratch values for the cases below; each is assigned inside the case that reads it, so
		// none carries a value from one call to the next. minrace starts at 1, but every case that
		// reads it assigns it first.
		int attack;
		int defense;
		int firstIndex;
		int secondIndex;
		int amnt;
		int drain;
		int times;
		int race;
		int minrace=1;
		int att;
		int thr;
		int spwn;
		int majGen;
		int minGen;
		int flat;
		int rec;
		int pid;
		int pval;
		
		// Each case sets IStr and FStr (some build them step by step) and ends with break, so the
		// join after the switch always sees the pair for one ID.
		switch (abID) {
		
			case 1200:	// "Deals X damage to opponent."
				IStr = "Deals " + abVal + " damage to opponent.";
				FStr = "Every turn, this card deals " +abVal+ " damage to the base of your opponent.";
				break;
			case 1201:	// "Repairs all allies for X HP."
				IStr = "Repairs all allies for " + abVal + " HP.";
				FStr = "Every turn, this card repairs all damaged allied ships for up to " + abVal + " HP. This includes this ship itself as well.";
				break;
			case 1202:	// "Repairs for X HP."
				IStr = "Repairs for " + abVal + " HP.";
				FStr = "Every turn, this ship repairs itself for up to " + abVal + " HP.";
				break;
			case 1203:	// "Generates X energy of the major race's color."
				// Colour index is the card's major race plus the icon offset minus one, so major
				// race 1 maps to the first entry of the current block. The amount is written right
				// before the name; any spacing comes from the table entry.
				IStr = "Generates " + abVal + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] +".";	
				FStr = "Every turn, this card generates " + abVal + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] +".";	
				break;
			case 1204:	// "X leaves self go to owner."
				IStr = "Transfers up to " + abVal + " HP from self to owner's base.";	
				FStr = "Every turn, this ship loses up to " + abVal + " HP, to repair it's owner's base for the same amount. The amount of HP this ship loses can not be reduced by resistance.";	
				break;
			case 1205:	// "Repairs the three ships in front for X HP."
				// CrdType 2 picks the wording for the three slots in front; any other type gets
				// the left/right neighbour wording.
				if(Pop.PpCard.CrdType == 2) {
					IStr = "Repairs the three ships in front for " + abVal + " HP.";	
					FStr = "Every turn, this structure repairs any of the ships in the three slots in front of it, for up to " +abVal+ " HP."; 	
				}
				else {
					IStr = "Repairs neighbouring ships for " + abVal + " HP.";	
					FStr = "Every turn, this ship repairs any ship in the slots directly to the right and left of it, for up to " +abVal+ " HP.";
				}
				break;
			// Tens digit is attack, ones digit is defense. For abVal 35 the text is "3 attack and
			// 5 defense", for 30 just "3 attack", for 5 "5 defense". With a tens digit of 0 the
			// defense part is shown even when it is 0.
			case 1206:	// "+1/+1 if blocker has more defense; tens digit = attack, ones digit = defense."
				attack = (int) Math.floor(abVal * .1);
				defense = abVal % 10;
				if (attack > 0) {
					tmp = "" + attack + " attack";
					if (defense > 0) {
						tmp = tmp + " and " + defense + " defense";
					}
				} else {
					tmp = "" + defense + " defense";
				}
				IStr = "If blocker has more defense than this ship, this ship gains " + tmp + ".";
				FStr = "Every turn, if the opposing ship in front of this one has more defense than this ship, this ship gains " + tmp + ".";
				break;
			case 1207:	// "Deals X damage to a random opposing ship."
				IStr = "Deals " + abVal + " damage to a random opposing ship.";
				FStr = "Every turn, this ship deals " + abVal + " damage to a randomly chosen opposing ship.";
				break;
			case 1208:	// "Generates one of the three [colors] shown."
				// Both digits are colour numbers counted from 1, turned into 0-based positions in
				// the current block. For abVal 37 the indices are abNG + 2 and abNG + 6, listed
				// after one unit of the major race colour. A 0 digit gives -1, so such a value
				// needs a nonzero digit in both places.
				firstIndex  = (int) Math.floor(abVal * .1) - 1;  // indices into color array
				secondIndex = (abVal % 10) - 1;
				IStr = "Generates 1" + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] + ", " + vrs.engNamesEnergy[abNG + firstIndex] + " and " + vrs.engNamesEnergy[abNG + secondIndex] + ".";
				FStr = "Every turn, this card generates 1" + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] + ", " + vrs.engNamesEnergy[abNG + firstIndex] + " and " + vrs.engNamesEnergy[abNG + secondIndex] + ".";
				break;
			case 1209:	// "Repairs a random allied ship for X HP."
				IStr = "Repairs a random allied ship for " + abVal + " HP.";
				// CrdType 1 adds the note that the card may pick itself; other types omit it.
				if (Pop.PpCard.CrdType == 1) {
					FStr = "Every turn, this card repairs a randomly chosen allied ship for up to " +abVal+ " HP (this can include this ship itself).";
				} else {
					FStr = "Every turn, this card repairs a randomly chosen allied ship for up to " +abVal+ " HP.";
				}
				break;
			case 1210:	// "Generates one of two stated colors."
				// Major race 9 takes the single-colour branch: both digits are added into one
				// amount of that colour, so abVal 21 gives 3. Otherwise the tens digit goes to the
				// major colour and the ones digit to the minor colour.
				if (Pop.PpCard.MajRace == 9) {
					amnt = (int) Math.floor(abVal * .1) + abVal % 10;
					IStr = "Generates " + amnt + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] + ".";
					FStr = "Every turn, this card generates " + amnt + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] + ".";
				} else {
					minrace = Pop.PpCard.MinRace;
					// A minor race of 0 is read as 9, so the ones digit then goes to the colour at
					// position 9 of the block.
					if (minrace == 0) minrace = 9;
					IStr = "Generates " + (int) Math.floor(abVal * .1) + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] +
							" and " + (abVal % 10) + vrs.engNamesEnergy[abNG + minrace - 1] + ".";
					FStr = "Every turn, this card generates " + (int) Math.floor(abVal * .1) + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] +
							" and " + (abVal % 10) + vrs.engNamesEnergy[abNG + minrace - 1] + ".";
				}
				break;
			case 1211:	// "Opposing card loses stated attack and defense."
				// Built in pieces: the attack clause appears only when abVal is at least 10, and
				// the defense clause only when the ones digit is above 0. abVal 32 gives
				// "Blocker's attack is lowered by 3 and its defense by 2."; 30 gives "...attack is
				// lowered by 3."; 4 gives "...defense is lowered by 4.".
				IStr = "Blocker's ";
				if (abVal >= 10) {
					IStr = IStr + "attack is lowered by " + (int) Math.floor(abVal * .1);
					if ((abVal % 10) > 0) {
						IStr = IStr + " and its defense by " + (abVal % 10) + ".";
					} else {
						IStr = IStr + ".";
					}
				} else {
					IStr = IStr + "defense is lowered by " + (abVal % 10) + ".";
				}
				// Same digit rules as the short text, with " and " added only when both parts
				// appear. abVal 32 ends as "lowers the attack by 3 and the defense by 2 of its
				// blocker."
				FStr = "Every turn, this card lowers ";
				if (abVal >= 10) {
					FStr = FStr + "the attack by " + (int) Math.floor(abVal * .1);
					if ((abVal % 10) > 0) {
						FStr = FStr + " and ";
					}
				}
				if ((abVal % 10) > 0) {
					FStr = FStr + "the defense by " + (abVal % 10);
				}
				FStr = FStr + " of its blocker.";
				break;
			case 1212:	// "Gains stated attack and defense."
				// Same tens-attack, ones-defense text as case 1206, here with no condition.
				attack = (int) Math.floor(abVal * .1);
				defense = abVal % 10;
				if (attack > 0) {
					tmp = "" + attack + " attack";
					if (defense > 0) {
						tmp = tmp + " and " + defense + " defense";
					}
				} else {
					tmp = "" + defense + " defense";
				}
				IStr = "Gains " + tmp + ".";
				FStr = "Every turn, this ship gains " + tmp + ".";
				break;
			case 1213:	// "Opponent loses up to X random energy."
				IStr = "Opponent loses up to " + abVal + " random energy.";
				FStr = "Every turn, this card drains up to " + abVal + " energy from the opponent. The energy that gets drained is randomly chosen.";
				break;
			case 1214:	// "Generates the tens digit of the color given by the ones digit."
				// Tens digit is the amount and the ones digit picks the colour. Unlike the race
				// lookups, no one is subtracted here, so ones digit d reads position abNG + d;
				// abVal 42 gives 4 units of the entry at abNG + 2.
				amnt = (int) Math.floor(abVal * .1);
				IStr = "Generates " + amnt + vrs.engNamesEnergy[(abVal % 10) + abNG] + ".";
				FStr = "Every turn, this card generates " + amnt + vrs.engNamesEnergy[(abVal % 10) + abNG] + ".";
				break;
			case 1215:	// "Repairs owner's base for X HP."
				IStr = "Repairs owner's base for " + abVal + " HP.";
				FStr = "Every turn, this card repairs its owner's base for up to " + abVal +" HP.";
				break;
			case 1216:	// "Attack equals number of cards in owner's hand"
				// The " + N." suffix appears only for a positive abVal; 0 or less ends the
				// sentence with a plain period. Cases 1222, 1232, 1238, 1244 and 1253 use the same
				// pattern.
				if (abVal > 0) {
					tmp = " + " + abVal + ".";				
				} else {
					tmp = ".";
				}
				IStr = "Attack becomes equal to the number of cards in owner's hand" + tmp;
				FStr = "Every turn, this card's attack is set to the number of cards in its owner's hand" + tmp;
				break;
			case 1217:
				// Same 0-to-9 substitution for the minor race as in case 1210.
				minrace = Pop.PpCard.MinRace;
				if (minrace == 0) minrace = 9;
				// Two-colour cards name both colours with "or", the amount repeated before the
				// minor one; a major race of 9 names only that colour.
				if (Pop.PpCard.MajRace != 9) {
					tmp = vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG - 1] + " or " + abVal + "" + vrs.engNamesEnergy[abNG + minrace-1];
				} else {
					tmp = vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG - 1];
				}
				IStr = "Generates " + abVal + "" + tmp + ".";
				FStr = "Every turn, this card generates " + abVal + "" + tmp + ". The energy type is randomly chosen.";
				break;
			case 1218:	// "Deals X damage to all players."
				IStr = "Deals " + abVal + " damage to all players.";
				FStr = "Every turn, this card deals " + abVal + " damage to each player's base, this included the base of allies and this card's owner.";
				break;
			case 1219:	// " Ally gains stated attack else defense if opponent cards > owner's cards."
				// Both digits always appear: the tens digit is the attack bonus and the ones digit
				// the defense bonus used otherwise, so abVal 20 reads "2 attack, else 0 defense.".
				// Cases 1223 and 1241 use the same split.
				tmp = "" +(int) Math.floor(abVal * .1) + " attack, else " + (abVal % 10) + " defense.";
				IStr = "If opponent has more cards in hand than owner, a random ally gains " + tmp;
				FStr = "Every turn, if the current opponent has more cards in hand than this card's owner, a randomly chosen ship from the same owner gains " + tmp;
				break;
			case 1220:	// "Deals X damage to owner."
				IStr = "Deals " + abVal + " damage to owner.";
				FStr = "Every turn, this card deals " + abVal + " damage to its owner's base.";
				break;
			case 1221:	// "Ally gains stated attack and defense."	
				// Uses the unrounded floor result only for the comparison, so any abVal of 10 or
				// more takes the attack branch. When the ones digit is 0 that branch adds no
				// period, unlike the defense-only branch.
				if (Math.floor(abVal * .1) > 0) {
					tmp = "" + (int) Math.floor(abVal * .1) + " attack";
					if (abVal % 10 > 0) {
						tmp += " and " + (abVal % 10) + " defense.";
					}
				} else {
					tmp += "" + (abVal % 10) + " defense.";
				}
				IStr = "A random ally gains " + tmp;
				FStr = "Every turn, a randomly chosen allied ship (excluding this card) gains " + tmp;
				break;
			case 1222:	// "Repairs for X, X = number of cards."
				if (abVal>0) {
					tmp= " + " + abVal + ".";
				} else {
					tmp = ".";
				}
				IStr = "Repairs for X, equal to the number of allied copies of this card" + tmp;
				FStr = "Every turn, this ship repairs itself for up to X HP, equal to the number of copies of this card (including this card itself) the owner of this card controls" + tmp;
				break;
			case 1223:
				// Tens digit is the attack gain, ones digit the defense gain used when the first
				// does not apply.
				tmp = "gains " + (int) Math.floor(abVal * .1) + " attack, else " + (abVal % 10) + " defense.";
				IStr = "If unblocked, " + tmp;
				FStr = "Every turn, if this ship is unblocked, it " + tmp;
				break;
			case 1224:
				tmp = "blocked by a ship with " + abVal + " or more attack";
				IStr = "Becomes unblockable for 1 turn if " + tmp + ".";
				FStr = "Every turn, if this ship is " + tmp + ", it becomes unblockable for 1 turn.";
				break;
			case 1225:	// "Increases base HP by X."
				IStr = "Increases base HP by " + abVal + ".";
				FStr = "Every turn, this card increases its owner's base current and maximum HP by " + abVal + ".";
				break;
			case 1226:	// "Unblockable if an opposing structure is in front."
				IStr = "Becomes unblockable for 1 turn if there's an opposing structure in front of self.";
				FStr = "Every turn, if there's an opposing structure in front of this ship, this ship becomes unblockable for one turn.";
				break;
			case 1227:	// "Repair X allies for Y HP."
				// Here the ones digit is the number of ships and the tens digit the HP per ship:
				// abVal 32 repairs up to 2 ships for up to 3 HP each.
				tmp = "up to " + (abVal % 10) + " allied ships for up to " + (int) Math.floor(abVal * .1) + " HP each.";
				IStr = "Repairs " + tmp;
				FStr = "Every turn, this card will repair " + tmp + " The affected ships are chosen randomly. This ability can repair a single ship more than once.";
				break;				
			case 1228:	// "All allies gain X attack; owner's base loses Y HP per affected ship."
				// Tens digit is the attack given to allies, ones digit the base HP lost per
				// affected ship.
				tmp = "All allies gain " + (int) Math.floor(abVal * .1) + " attack, owner's base loses " + (abVal % 10) + " HP for each affected ship.";
				IStr = tmp;
				FStr = "Every turn, this card will increase the attack of all ships controlled by the owner of this card to gain " + (int) Math.floor(abVal * .1) + 
					" attack, but the base of the owner of this card will lose " + (abVal % 10) + " HP for each ship affected by this ability.";
				break;
			case 1229:	// "If owner has less than X combat phases, owner will have X combat phases."
				// Only a value of exactly 1 drops the plural "s"; 0 and every other value get
				// "phases".
				if (abVal == 1) {
					tmp = "";
				} else {
					tmp = "s";
				}
				IStr = "If owner has less than " + abVal + " combat phase" + tmp + ", owner will have " + abVal + " combat phase" + tmp + ".";
				FStr = "Every turn, this card will set owner's number of combat phases for that turn to " + abVal + ", if owner has fewer than " + abVal + " combat phase" + tmp + " that turn.";
				break;
			case 1230:	// "When unblocked, generates one of [color]."
				IStr = "When unblocked, generates " + abVal + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] + ".";
				FStr = "Every turn, if this ship is unblocked, it generates " + abVal + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] + ".";
				break;
			case 1231:	// "Gains stated attack and defense, when blocked."
				// Same tens-attack, ones-defense text as case 1206, shown as a gain when blocked.
				attack = (int) Math.floor(abVal * .1);
				defense = abVal % 10;
				if (attack > 0) {
					tmp = "" + attack + " attack";
					if (defense > 0) {
						tmp = tmp + " and " + defense + " defense";
					}
				} else {
					tmp = "" + defense + " defense";
				}
				IStr = "Gains " + tmp + ", when blocked.";
				FStr = "Every turn, if this ship is blocked, it gains " + tmp + ".";
				break;
			case 1232:	// "Resistance equals number of cards."
				tmp = ".";
				if (abVal>0) {
					tmp= " + " + abVal + ".";
				}
				IStr = "Resistance is set to X, equal to the number of allied copies of this card in play" + tmp;
				FStr = "Every turn, this ship's resistance is set to X, equal to the number of allied copies of this card in play (including itself)" + tmp +
						" If this card doesn't have a resistance passive, this ability will create it.";
				break;
			case 1233:	// "Loses a certain amount of attack and defense. Tens digit is attack, ones digit is defense."
				// Attack clause only when the tens digit is above 0; the defense clause is always
				// added when there is no attack part and added after "and" only when above 0.
				// abVal 20 gives "Loses 2 attack.", abVal 3 gives "Loses 3 defense.".
				attack = (int) Math.floor(abVal * .1);
				defense = abVal % 10;				
				IStr = "Loses ";
				FStr = "Every turn, this ship's ";
				if (attack > 0) {
					IStr = IStr + attack + " attack";
					FStr = FStr + " attack is lowered by " + attack;
					if (defense > 0) {
						IStr = IStr + " and " + defense + " defense.";
						FStr = FStr + " and it's defense by " + defense + ".";
					} else {
						IStr = IStr + ".";
						FStr = FStr + ".";						
					}
				} else {
					IStr = IStr + defense + " defense.";
					FStr = FStr + " defense is lowered by " + defense + ".";					
				}
				break;
			case 1234:	// "If your color count < enemy color count, generate some."
				IStr = "When owner has less energy than opponent, generates " + abVal + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] + ".";
				FStr = "Every turn, if this card's owner has less energy than opponent, it generates " + abVal + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] + ".";
				break;
			case 1235:	// "Executioner - drains all energy from all stocks; when x is drained the card destroys itself."
				IStr = "Drains all energy from all stocks, when " + abVal + " or more has been drained, this self-destructs.";
				FStr = "Every turn, this card drains all energy from all players. When a total of " + abVal + " or more energy has been drained this way, this card self-destructs.";
				break;
			case 1236:	// "Disables blocker."
				IStr = "Disables blocker.";
				FStr = "Every turn, this ship disables the ship in front of it. A disbled ship can't attack or use any activatable abilities.";
				break;
			case 1237:	// "Sets attack and defense to equal those of blocker."
				IStr = "Attack and defense are set equal to those of blocker.";
				FStr = "When this ship enters play, its attack and defense are set equal to those of its blocker. If there's no blocker, the attack and defense of this ship are both set to 1.";
				break;
			case 1238:	// "Attacks power waves for the number of enemy cards."
				tmp = ".";
				if (abVal>0) {
					tmp= " + " + abVal + ".";
				}
				IStr = "Deals damage to opponent, equal to the number of cards in opponent's hand" + tmp;
				FStr = "Every turn, this card deals damage to the base of your opponent, equal to the number of cards in opponent's hand" + tmp;
				break;
			case 1239:	// "Attacks the enemy base for the stated amount."
				IStr = "Lowers opposing base HP by " + abVal + ".";
				FStr = "Every turn, this card lowers the HP of the opposing base by " + abVal + ".";
				break;
			case 1240:	// "Gains attack and defense if blocker attack is higher tens is attack, ones is defense."
				// Same tens-attack, ones-defense text as case 1206, conditioned on the blocker's
				// attack.
				attack = (int) Math.floor(abVal * .1);
				defense = abVal % 10;
				if (attack > 0) {
					tmp = "" + attack + " attack";
					if (defense > 0) {
						tmp = tmp + " and " + defense + " defense";
					}
				} else {
					tmp = "" + defense + " defense";
				}
				IStr = "If blocker has more attack than this ship, this ship gains " + tmp + ".";
				FStr = "Every turn, if the opposing ship in front of this one has more attack than this ship, this ship gains " + tmp + ".";
				break;
			case 1241:	// "Gains attack, else defense, if opponent has more ships than owner"
				tmp = "gains " + (int) Math.floor(abVal * .1) + " attack, else " + (abVal % 10) + " defense.";
				IStr = "If opponent has more ships than owner, " + tmp;
				FStr = "Every turn, if the opponent has more ships in play than this ship's owner, this ship " + tmp;
				break;				
			case 1242:	// "Disables blocker and neighbours; loses defense equal to their attack"
				IStr = "Disables blocker and its neighbours, loses defense equal to the sum of the attack of the affected ships.";
				FStr = "Every turn, this ship disables its blocker, and the neighbours of that ship. This ship loses defense equal to the sum of the attack strengths of the affected ships.";
				break;
			case 1243:	// "Deals X * the number of non-energy structures to opponent for damage + X2."
				// Tens digit multiplies the structure count; ones digit is a flat bonus shown only
				// when nonzero. abVal 23 gives "2 times the number of non-energy structures
				// opponent controls + 3."
				times = (int) Math.floor(abVal * .1);
				amnt  = abVal % 10;
				if (amnt == 0)	{
					tmp = ".";
				} else {
					tmp =" + " + amnt + ".";
				}
				IStr = "Deals damage to opponent, equal to " + times + " times the number of non-energy structures opponent controls" + tmp;
				FStr = "Every turn, this card deals damage to the base of your opponent, equal to " + times + " times the number of non-energy structures the opponent controls" + tmp;
				break;
			case 1244:	// "Attack and defense equal number of ships in play."
				if (abVal>0) {
					tmp = " + " + abVal + ".";
				} else {
					tmp = ".";
				}
				IStr = "Attack and defense become equal to the number of ships in play" + tmp;
				FStr = "Every turn, this ship its attack and defense are set to the number of ships in play (including itself)" + tmp;
				break;
			case 1245:	// "Attack equals X minus number of cards in hand, both players."
				IStr = "Attack becomes equal to " + abVal + " minus the number of cards in owner's and opponent's hands.";
				FStr = "Every turn, this ship its attack is set equal to " + abVal + " minus the number of cards in owner's and opponent's hands.";
				break;
			case 1246:	// "Drain X for each enemy card in play."
				IStr = "Drains " + abVal + " random energy from opponent for each ship they control.";
				FStr = "Every turn, this card drains up to " + abVal + " randomly chosen energy from the opponent for each ship that opponent has in play.";
				break;
			case 1247:	// "Drain X each turn. Die if you can't. Lose 1 counter if you can."
				// Ones digit is the energy drained, tens digit the number of triggers before
				// removal. abVal 31 gives "Drains 1" plus the colour name and " from owner or is
				// destroyed (3X)."; a tens digit of 0 drops the counter text.
				drain = abVal % 10;
				times = (int) Math.floor(abVal * .1);
				IStr = "Drains " + drain + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] + " from owner or is destroyed";
				FStr = "Every turn, if this drains " + drain + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] + " from its owner. If there's not enough energy for this card to drain, it is destroyed instead.";
				if (times > 0) {
					IStr = IStr + " (" + times + "X).";
					FStr = FStr + " When this ability has triggered " + times + " times, it will be removed from this card.";
				} else {
					IStr = IStr + ".";
				}
				break;
			case 1248:	// "Generates X relics, X blacks, X reds [etc] every turn."
				IStr = "Generates " + abVal + " of each energy type.";
				FStr = "Every turn, this card generates " + abVal + " energy of each type.";
				break;
			case 1249:	// "Repairs owner's base for Y HP for each card in opponent's hand."
				IStr = "Repairs owner's base for " + abVal + " HP for each card in opponent's hand.";
				FStr = "Every turn, this card repairs its owner's base for up to " + abVal + " HP for each card the opponent has in their hand.";
				break;
			case 1250:	// "Quantum Rediator -- lowers cost of acti by Y"
				IStr = "The cost of this card's acti goes down by " + abVal + ".";
				FStr = "Every turn, the cost of this card's activatable ability goes down by " + abVal + ".";
				break;
			case 1251:
				// Singular "shield" only when abVal is exactly 1.
				tmp = "" + abVal + " shield";
				if(abVal != 1) {
					tmp = tmp+"s";
				}

				IStr = "The contents of a random allied ship or structure slot gains " +tmp+".";
				FStr = "Every turn, the contents of a randomly chosen allied ship or structure slot will gain " + tmp + ".";
				break;

			case 1252:
				// The attack clause appears only for a positive abVal; otherwise the text mentions
				// only the defense gain.
				if (abVal>0) {
					tmp = "" + abVal + " attack and ";
				} else {
					tmp = "";
				}
				IStr = "Absorb a random allied ship to gain " + tmp + "defense equal to the absorbed ship's attack.";
				FStr = "Every turn, a randomly chosen allied ship is absorbed so that this ship can gain " + tmp + "defense equal to the absorbed ship's attack.";
				break;

			case 1253:
				if (abVal>0) {
					tmp= " + " + abVal + ".";
				} else {
					tmp = ".";
				}
				IStr = "Deals X damage to a random opposing ship, equal to the number of allied ships" + tmp;
				FStr = "Every turn, this ship deals X damage to a randomly chosen opposing ship, equal to the number of allied ships" + tmp;
				break;


			case 1254:
				// Tests for exactly zero, so a negative abVal still gets the " + N." suffix.
				if (abVal==0) {
					tmp = ".";
				} else {
					tmp = " + " + abVal + ".";
				}
				IStr = "Deals damage to opponent, equal to the attack of blocker" + tmp;
				FStr = "Every turn, this card deals damage to the base of your opponent, equal to the attack of the opposing ship in front of itself" + tmp;
				break;


			case 1255:
				// A minor race of 0 or 9 falls back to the major race. The same race number picks
				// both the energy name (offset by abNG) and the race name, which uses no offset
				// since RaceNames is indexed from race 1 at position 0.
				race = Pop.PpCard.MinRace;
				if (race==0 || race==9) {
					race = Pop.PpCard.MajRace;
				}
				IStr = "Generates " + abVal + vrs.engNamesEnergy[abNG + race-1] + " if owner has no " + vrs.RaceNames[race-1] +" structures.";
				FStr = "Every turn, this card generates " + abVal + vrs.engNamesEnergy[abNG + race-1] + ", but only if its owner has no structures with " + vrs.RaceNames[race-1]+" as their major race.";
				break;

			case 1256:
				// Same minor-to-major fallback as case 1255, used here only for the race name.
				race = Pop.PpCard.MinRace;
				if (race==0 || race==9) {
					race = Pop.PpCard.MajRace;
				}
				IStr = "Repairs owner's base for " + abVal + " HP for each "+vrs.RaceNames[race-1]+" structure owner controls.";
				FStr = "Every turn, this card repairs its owner's base for up to " + abVal + " HP for each "+vrs.RaceNames[race-1]+" structure its owner controls.";
				break;

			case 1257:
				// Ones digit is the minor-colour amount, tens digit the major-colour amount; abVal
				// 21 gives majGen 2 and minGen 1.
				minGen = abVal % 10;
				majGen = (int) Math.floor(abVal * .1);
				race = Pop.PpCard.MinRace;
				// Three texts: a minor race of 0 or 9 with major race 9 sums both digits into one
				// colour (3 for abVal 21); a minor race of 0 or 9 with any other major race gives
				// the major amount when the owner lacks that colour, otherwise the minor amount of
				// the entry at abNG + 8; a real minor race compares the two colours.
				if (race==0|| race==9 ) {
					if ( Pop.PpCard.MajRace==9 ) { // triple colour
						IStr = "Generates " + (majGen+minGen) + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] + ".";
						FStr = "Every turn, this card generates " + (majGen+minGen) + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] + ".";
					} else { // single colour
						IStr = "Generates " + majGen + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] + " if owner no "
							+ vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] + " else "
							+ "generates " + minGen + vrs.engNamesEnergy[abNG +8] + ".";
						FStr = "Every turn, this card generates " + majGen + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] + ", but only if its owner has no "
							+ " " + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] + " energy in stock, else this card generates " + minGen + vrs.engNamesEnergy[abNG +8] + ".";
					}
				} else { // dual colour
					IStr = "Generates " + minGen + vrs.engNamesEnergy[abNG+race-1] + " if owner has less "
						+ vrs.engNamesEnergy[abNG+race-1]  + " than "
						+ vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] + " else "
						+ "generates " + majGen + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] + ".";
					FStr = "Every turn, this card generates " + minGen + vrs.engNamesEnergy[abNG+race-1] + ", but only if its owner has less "
						+ vrs.engNamesEnergy[abNG+race-1] + " than "
						+ vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] + ", else this card generates " + majGen + vrs.engNamesEnergy[Pop.PpCard.MajRace + abNG-1] + ".";
				}
				break;

			case 1258:
				IStr = "Loses attack to repair self for full at a rate of "+abVal+" HP repaired per point of attack lost.";
				FStr = "Every turn, this ship attempts to repair itself for full by losing attack and repairing " +abVal+ " HP for each point of attack lost this way.";
				break;

			case 1259:
				// Ones digit is the attack gained, tens digit the threshold: abVal 52 gains 2
				// attack while attack is below 5.
				att = abVal % 10;
				thr = (int) Math.floor(abVal * .1);
				IStr = "Gains " + att +" attack if current attack is below "+thr+".";
				FStr = "Every turn, this ship gains " + att +" attack if its current attack value is below " +thr+".";
				break;

			case 1260:
				// Ones digit is the resistance gained, tens digit the threshold below which it
				// applies.
				IStr = "Gains " + (abVal % 10) +" resistance when blocked and when current resistance is below "+ (int) Math.floor(abVal * .1)+".";
				FStr = "Every turn, this ship gains " +(abVal % 10)+" resistance if there's an opposing ship in front of it and only if the current resistance value is below " +
						 (int) Math.floor(abVal * .1) + ". The gained resist will stack with any resist this ship already has.";
				break;

			case 1261:
				IStr = "Set resistance to "+abVal+" when unblocked.";
				FStr = "Every turn, this ship's damage resistance is set to "+abVal+" if there's no opposing ship in front of it.";
				break;

			case 1262:
				// abVal is used directly as an index into vrs.CardData to name the launched card
				// and show its attack and defense, each passed through Msc.RndDecr.
				IStr = "Launches one "+vrs.CardData[abVal].Name+" in a random allied open slot and loses "+Msc.RndDecr(vrs.CardData[abVal].Attack)+"/"+Msc.RndDecr(vrs.CardData[abVal].Defense)+".";
				FStr = "Every turn, this cards launches one "+vrs.CardData[abVal].Name+" in a randomly chosen allied open ship slot and loses "+Msc.RndDecr(vrs.CardData[abVal].Attack)+"/"+Msc.RndDecr(vrs.CardData[abVal].Defense)+".";
				break;

			case 1263:
				// Tens digit picks the passive and ones digit is its strength. The tens values 12,
				// 21 and 22 have wordings; any other value leaves the text "x", so abVal 215 (tens
				// 21, ones 5) reads "the resist random race passive with strength 5".
				pval = abVal % 10;
				pid = (int) Math.floor(abVal * .1);
				tmp = "x";
				if (pid == 12 ) tmp="the unstable passive";
				if (pid == 22 ) tmp="the strong VS random race passive with strength " +pval;
				if (pid == 21 ) tmp="the resist random race passive with strength " +pval;
				IStr = "Gains "+tmp+".";
				FStr = "Every turn, this ship gains " +tmp+" .";
				break;

			case 1264:
				IStr = "Loses "+abVal+" defense for each other ship in play.";
				FStr = "Every turn, this ship loses " +abVal+" defense for each ship that's in play, excluding itself.";
				break;

			case 1265:
				IStr = "Deals "+abVal+" to all opposing ships.";
				FStr = "Every turn, this card deals " +abVal+" damage to all opposing ships.";
				break;

			case 1266:
				IStr = "Lowers blocker's defense by up to "+abVal+" to repair self for the same amount.";
				FStr = "Every turn, this ships lowers its blocker's defense by up to " +abVal+ " to repair itself for up to the same amount. If this ship requires no repairs, this ability won't have any effect.";
				break;

			case 1267:
				IStr = "Lowers owner's base HP by up to "+abVal+" to repair self for the same amount.";
				FStr = "Every turn, this ships lowers its owner's base HP by up to "+abVal+
				" to repair itself for up to the same amount. If this ship requires no repairs, this ability won't have any effect.";
				break;

			case 1268:
				IStr = "Loses "+abVal+" defense for each copy of this card owner has in play.";
				FStr = "Every turn, this ship loses " +abVal+" defense for each copy of itself that owner has in play, including itself.";
				break;

			case 1269:
				// Ones digit is the multiplier on the restore passive and the tens digit a flat
				// amount; a multiplier of exactly 1 keeps "time" singular.
				rec = abVal % 10;
				flat = (int) Math.floor(abVal * .1);
				tmp ="time";
				if (rec != 1) tmp +="s";
				IStr = "Attack becomes "+flat+" + "+rec+" "+tmp+" the restore value.";
				FStr = "Every turn, this ship's attack is set to " +flat+" + "+rec+" "+tmp+" the value of the restore passive on this ship.";
				break;

			case 1270:
				IStr = "Generates "+abVal+" energy of the type of a randomly chosen allied ship or structure.";
				FStr = "Every turn, this card generates " +abVal+" energy of the type of a randomly chosen allied ship or structure (dual color cards will generate both types when chosen).";
				break;

			case 1271:
				// Ones digit is the repair per basic spawn and the tens digit a flat amount shown
				// only when above 0: abVal 23 reads "Repairs 2 + 3 for each basic spawn owner
				// controls."
				spwn=abVal % 10;
				flat = (int) Math.floor(abVal * .1);
				tmp = "" + spwn;
				if ( flat > 0) tmp = flat +" + "+spwn;
				IStr = "Repairs "+tmp+" for each basic spawn owner controls.";
				if ( flat > 0) FStr = "Every turn, this ship repairs itself for up "+flat+" HP + and additional "+spwn+" for each basic spawn owner controls.";
				else FStr = "Every turn, this ship repairs itself for up to "+spwn+" for each basic spawn owner controls.";
				break;

			case 1272:
				// Singular "ship" only when abVal is exactly 1.
				tmp = "ship";
				if (abVal!=1) tmp+="s";
				IStr = "Owner can play no more than "+abVal+" "+tmp+" this turn.";
				FStr = "Every turn, this card limits its owner to playing no more than "+abVal+" "+tmp+" that turn.";
				break;

		}
		
		// The long text is appended only on request; the short line is wrapped in <ital> markers
		// on both sides, followed by a newline and then the long text.
		if (fullInfo) {
			IStr = "<ital>" + IStr + "<ital>\n" + FStr;
		}
		return IStr;	
	}
	
}
