/*
 * Builds the English description of a global aura from a fixed-layout encoded string.
 * Two-character fields are decoded with Msc.RndDecr into a trigger code, three restriction codes,
 * three effect id/value pairs and an activation limit. The trigger sets one of several wording
 * flags (ship, structure, action, turn, card, misc), which later decide how each effect clause
 * names its subject. The parts are joined in a fixed order: trigger clause, conditions, effect
 * list, then limit line. The last step frames the text according to the static Pop.SrcType, so
 * that value must be set before the call.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.render.Pop;
import net.torlenix.hd3.vrs;

/**
 * Holds only a static formatter with no instance state; every input comes from the ab argument,
 * the vrs tables and Pop.SrcType.
 */
public class AbStr6 {
	//#############################################################################################################
	//##### ABSTR MANAGEMENT ######################################################################################
	//#############################################################################################################
	public static String GlobalAuras(boolean FullInfo, String ab)
	{
		// Returns the aura text for ab, which must be at least 24 characters because fields are
		// read up to index 24; characters 0-1 are not read here. abRes collects the result in
		// order, and the source framing is wrapped around it or put in front of it at the end.
		String abRes = "";
		// res holds three restriction codes whose meaning depends on the trigger family: selectors
		// for launch, deploy and play triggers, or player conditions for turn-start triggers.
		int trigger = 0; int[] res = {0,0,0};
		// ab_id and ab_v are parallel slots; an id of 0 marks a slot as unused.
		int[] ab_id = {0,0,0};
		int[] ab_v = {0,0,0};

		int ContArrayMod = 0;
		if(vrs.AbilRaceIcons){ }
		// ContArrayMod shifts lookups into vrs.engNamesEnergy by 9 when vrs.AbilEngIcons is set;
		// condition codes 61-68 and effect id 22 use it.
		if(vrs.AbilEngIcons){ ContArrayMod = 9; }
		
		String tmp;
 
		int maxActCount=0;

		//WHAT IS THE TRIGGER?\\
		trigger = Msc.RndDecr(ab.substring(2,4));
	
		// The three restriction fields sit at offsets 4, 6 and 8.
		res[0] = Msc.RndDecr(ab.substring(4,6));
		res[1] = Msc.RndDecr(ab.substring(6,8));
		res[2] = Msc.RndDecr(ab.substring(8,10));

		// Slot k's id is at offset 10+4k and its value directly follows it, so the last slot ends
		// at offset 22.
		ab_id[0] = Msc.RndDecr(ab.substring(10,12)); ab_v[0] = Msc.RndDecr(ab.substring(12,14));
		ab_id[1] = Msc.RndDecr(ab.substring(14,16)); ab_v[1] = Msc.RndDecr(ab.substring(16,18));
		ab_id[2] = Msc.RndDecr(ab.substring(18,20)); ab_v[2] = Msc.RndDecr(ab.substring(20,22));

		// The activation limit is read once and used only for the closing line.
		maxActCount = Msc.RndDecr(ab.substring(22,24));

		// Each kind of restriction has a counter that decides whether " or " goes before the next
		// name, and a text holding the joined names.
		int resCount = 0; String resDesc = "";
		int resSubCount = 0; String resSubDesc = "";
		int resIdCount = 0; String resIdDesc = "";

		// Indexed by code minus 10, with 30 entries covering codes 10-39; blank entries add empty
		// text to the description.
		String[] SubtypeNames = {"fighter", "cruiser or soldier",  "destroyer or warrior", "battleship or commander", "carrier", "titan",
				"support", "industrial", "science ship or scientist", "", "energy", "offensive", "defensive", "shipyard", "warfare",
				"", "", "", "", "", "damage", "warfare", "resource", "modding", "card", "repair", "ability", "aura", "", "",};

		// Each handled trigger sets exactly one of these flags. Trigger 131 and unhandled triggers
		// set none, which leaves flag-dependent effect clauses empty.
		boolean shipTurn = false; boolean buildTurn = false; boolean actTurn = false; boolean turnChange = false; boolean cardTurn = false;
		boolean misc = false;

		//BY SHIP, STRUCTURE, ACTION OR CARD PLAYED\\
		if((trigger>=0 && trigger<=2) || trigger==5 || (trigger>=64 && trigger<=66) || trigger==69
				|| (trigger>=128 && trigger<=130) || trigger==133){

			//COLLECT RACE, SUBTYPE AND CARD RESTRICTIONS\\
			for(int i=0; i<3; i++)
			{
				// Codes 1-9 are races, 10-39 are subtypes and 400-3999 are cards looked up by
				// CardData[code-400]; other codes such as 0 or 100 are skipped here. Example: res
				// {3, 12, 0} gives resDesc = RaceNames[2] and resSubDesc = "destroyer or warrior".
				if(res[i]>=1 && res[i]<=9){
					if(resCount==0){ resDesc += vrs.RaceNames[res[i]-1]; }
					else{ resDesc += " or " + vrs.RaceNames[res[i]-1]; }
					resCount++;
				}
				if(res[i]>=10 && res[i]<=39){
					if(resSubCount==0){ resSubDesc += SubtypeNames[res[i]-10]; }
					else{ resSubDesc += " or " + SubtypeNames[res[i]-10]; }
					resSubCount++;
				}
				if(res[i]>=400 && res[i]<=3999){
					if(resIdCount==0){ resIdDesc += vrs.CardData[res[i]-400].Name; }
					else{ resIdDesc += " or " + vrs.CardData[res[i]-400].Name; }
					resIdCount++;
				}
			}

			//BY SHIP PLAYED\\
			if(trigger==0 || trigger==64 || trigger==128){ shipTurn = true;
				// Each event has a base code, and adding 64 makes it the opponent's version and
				// 128 the any-player version; e.g. 64 is an opponent launch.
				if(trigger==0){ abRes = "When owner launches "; }
				if(trigger==64){ abRes = "When opponent launches "; }
				if(trigger==128){ abRes = "When any player launches "; }

				// A card restriction takes over: when resIdCount>0 only the card names are
				// printed. Otherwise race and subtype combine, e.g. a race with subtype "carrier"
				// gives "a <race> carrier class ship".
				if(resIdCount==0){ abRes += "a ";
					if(resCount>0){
						if(resSubCount>0){ abRes += resDesc + " " + resSubDesc + " class ship"; }
						if(resSubCount==0){ abRes += resDesc + " ship"; }
					}else{
						if(resSubCount>0){ abRes += resSubDesc + " class ship"; }
						if(resSubCount==0){ abRes += "ship"; }
					}
				}
				else{ abRes += resIdDesc; }
			}

			//BY STRUCTURE DEPLOYED\\
			if(trigger==1 || trigger==65 || trigger==129){ buildTurn = true;
				if(trigger==1){ abRes = "When owner deploys "; }
				if(trigger==65){ abRes = "When opponent deploys "; }
				if(trigger==129){ abRes = "When any player deploys "; }

				// Same composition as for launches, with "type structure" as the noun.
				if(resIdCount==0){ abRes += "a ";
					if(resCount>0){
						if(resSubCount>0){ abRes += resDesc + " " + resSubDesc + " type structure"; }
						if(resSubCount==0){ abRes += resDesc + " structure"; }
					} else {
						if(resSubCount>0){ abRes += resSubDesc + " type structure"; }
						if(resSubCount==0){ abRes += "structure"; }
					}
				}
				else{ abRes += resIdDesc; }
			}

			//BY ACTION PLAYED\\
			if(trigger==2 || trigger==66 || trigger==130){ actTurn = true;
				if(trigger==2){ abRes = "When owner plays "; }
				if(trigger==66){ abRes = "When opponent plays "; }
				if(trigger==130){ abRes = "When any player plays "; }

				// Same composition again, but no class or type word is inserted before "action".
				if(resIdCount==0){ abRes += "a ";
					if(resCount>0){
						if(resSubCount>0){ abRes += resDesc + " " + resSubDesc + " action"; }
						if(resSubCount==0){ abRes += resDesc + " action"; }
					}else{
						if(resSubCount>0){ abRes += resSubDesc + " action"; }
						if(resSubCount==0){ abRes += "action"; }
					}
				}
				else{ abRes += resIdDesc; }
			}
			
			
			//BY CARD PLAYED\\
			if(trigger==5 || trigger==69 || trigger==133){ cardTurn = true;
				if(trigger==5){ abRes = "When owner plays a "; }
				if(trigger==69){ abRes = "When opponent plays a "; }
				if(trigger==133){ abRes = "When any player plays a "; }

				// Only race restrictions appear in the card variant; subtype and card restrictions
				// collected above are not used in its text.
				if(resCount>0){ abRes += resDesc + " card"; } else{ abRes += "card"; }
			}
			
			// Code 100 in any restriction slot adds the flagship condition to each of the four
			// event families.
			if(res[0]==100 || res[1]==100 || res[2]==100){ abRes += " and owner's flagship is in play"; }
		}

		//BEGINNING OF PLAYER'S TURN\\
		if(trigger==4 || trigger==68 || trigger==131 || trigger==132){
			// Trigger 131 gets a fixed phrase, skips the condition loop and leaves turnChange
			// unset.
			if(trigger==131){ abRes = "At the start of new round"; }

			if(trigger==4 || trigger==68 || trigger==132){
				if(trigger==4){ abRes = "At the start of owner's turn"; }
				if(trigger==68){ abRes = "At the start of opponent's turn"; }
				if(trigger==132){ abRes = "At the start of a player's turn"; }

				// turnChange makes effects use "that player" wording.
				turnChange = true;

				// resCount is reused as a separator switch: the first condition starts with ", "
				// and each later one with " and ".
				resCount = 0;
				for(int i=0; i<3; i++)
				{
					tmp = ", ";
					if(resCount>0){ tmp = " and "; }
					// Example: res 44 gives (44-40)/3 = 1, so lvl 4, and remainder 1 selects
					// structures, giving "fewer than 4 structures". Codes 40-48 give thresholds of
					// 3 to 5.
					if(res[i]>=40 && res[i]<=48){ int lvl = (int)Math.floor((res[i]-40)/3D)+3;
						abRes += tmp + "if that player has fewer than " + lvl;
						if((res[i]-40)%3==0){ abRes += " ships"; }
						if((res[i]-40)%3==1){ abRes += " structures"; }
						if((res[i]-40)%3==2){ abRes += " cards in hand"; }
						resCount++;
					}
					// Codes 50-52 compare the player's count with the opponent's instead of a
					// fixed threshold.
					if(res[i]>=50 && res[i]<=52){
						abRes += tmp + "if that player has fewer";
						if(res[i]==50){ abRes += " ships than their opponent"; }
						if(res[i]==51){ abRes += " structures than their opponent"; }
						if(res[i]==52){ abRes += " cards in hand than their opponent"; }
						resCount++;
					}
					// Code 60 names energy in general, and codes 61-68 take a name from
					// engNamesEnergy[code-61+ContArrayMod]; the threshold is always 5.
					if(res[i]>=60 && res[i]<=68){
						abRes += tmp + "if that player has less than 5";
						if(res[i]==60){ abRes += " energy in stock"; }
						else{ abRes += " " + vrs.engNamesEnergy[res[i]-61+ContArrayMod] + " in stock"; }
						resCount++;
					}
					// Percent is (code-69)*10, so 70 gives 10% and 78 gives 90%.
					if(res[i]>=70 && res[i]<=78){
						abRes += tmp + "if the allied ship in the center slot has less than ";
						abRes += (res[i]-69)*10 + "% HP left";
						resCount++;
					}
					// Attack is (code-79)*4, so 80 gives 4 and 89 gives 40.
					if(res[i]>=80 && res[i]<=89){
						abRes += tmp + "if the allied ship in the center slot has less than ";
						abRes += (res[i]-79)*4 + " attack";
						resCount++;
					}
					// Energy is (code-89)*2, so 90 gives 2 and 99 gives 20.
					if(res[i]>=90 && res[i]<=99){
						abRes += tmp + "if that player has " + (res[i]-89)*2 + " or more energy in stock";
						resCount++;
					}
				}
			}
		}

		//ABILITY TRIGGERS???\\
		if(trigger==200){ abRes = "When an allied ship is disabled"; shipTurn = true; }
		
		// Triggers 200-204 use fixed clauses that ignore the restriction codes. Each sets a flag
		// so effects are worded to match; 201 and 203 use misc, which reads as "that player".
		if(trigger==201){ abRes = "When owner discards or scraps a card"; misc= true; }
		if(trigger==202){ abRes = "When an allied structure is destroyed"; buildTurn= true; }
		if(trigger==203){ abRes = "When energy is drained from owner"; misc= true; }

		if(trigger==204){ abRes = "When an opposing ship is destroyed"; shipTurn = true; }

		//INITIALIZE ABILITY STRINGS\\
		String[] abStr = {"", "", ""};

		// tmp is scratch text shared across all slots, used by ids 12, 20, 22, 36 and 37.
		tmp = "";

		// abCount counts slots with a non-zero id, but the list later prints abStr[0] up to
		// abCount-1 by position, so a zero id before a used slot changes which entries are
		// printed.
		int abCount = 0;
		int _id=0; int _val=0;
		for(int i=0; i<3; i++)
		{
			if(ab_id[i]>0)
			{
				abCount++;
				_id = ab_id[i];
				_val = ab_v[i];

				// Id 1 puts attack in the tens digit and defense in the units digit: 32 gives 3
				// attack and 2 defense, 30 gives "3 attack", 5 gives "5 defense" and 0 gives "0
				// defense".
				if(_id==1)
				{
					int c=(int)Math.floor(_val*0.1D); int d=_val%10;
					if(c>0){ if(d>0){ abStr[i] = "that ship gains "+c+" attack and "+d+" defense"; } else{ abStr[i]="that ship gains "+c+" attack"; } }
					else{ abStr[i]="that ship gains "+d+" defense"; }
				}
				// Same digit split as id 1, worded as a maximum ("up to").
				if(_id==7)
				{
					int c=(int)Math.floor(_val*0.1D); int d=_val%10;
					if(c>0){ if(d>0){ abStr[i] = "that ship gains up to "+c+" attack and "+d+" defense"; } else{ abStr[i]="that ship gains up to "+c+" attack"; } }
					else{ abStr[i]="that ship gains up to "+d+" defense"; }
				}
				// Same digit split as id 1, applied to the neighbouring ships.
				if(_id==2)
				{
					int c=(int)Math.floor(_val*0.1D); int d=_val%10;
					if(c>0){ if(d>0){ abStr[i] = "that ship's neighbours gain "+c+" attack and "+d+" defense"; } else{ abStr[i]="that ship's neighbours gain "+c+" attack"; } }
					else{ abStr[i]="that ship's neighbours gain "+d+" defense"; }
				}

				// For flag-dependent ids, the clause for the active flag is kept; with no flag set
				// the entry stays empty.
				if(_id==3){
					if(shipTurn){ abStr[i] = "that ship's base gains "+_val+" retaliation for one turn"; }
					if(buildTurn){ abStr[i] = "that structure's base gains "+_val+" retaliation for one turn"; }
					if(actTurn){ abStr[i] = "that action's base gains "+_val+" retaliation for one turn"; }
					if(turnChange || cardTurn || misc){ abStr[i] = "that player's base gains "+_val+" retaliation for one turn"; }
				}

				if(_id==4){
					if(shipTurn){ abStr[i] = "that ship's base HP is increased by "+_val; }
					if(buildTurn){ abStr[i] = "that structure's base HP is increased by "+_val; }
					if(actTurn){ abStr[i] = "that action's base HP is increased by "+_val; }
					if(turnChange || cardTurn || misc){ abStr[i] = "that player's base HP is increased by "+_val; }
				}

				if(_id==5){
					if(shipTurn){ abStr[i] = "that ship's allies are repaired for "+_val+" HP"; }
					if(buildTurn){ abStr[i] = "that structure's allied ships are repaired for "+_val+" HP"; }
					if(actTurn){ abStr[i] = "that action's allied ships are repaired for "+_val+" HP"; }
					if(turnChange || cardTurn || misc){ abStr[i] = "that player's ships are repaired for "+_val+" HP"; }
				}

				if(_id==6){
					if(shipTurn){ abStr[i] = "that ship's base is repaired for "+_val+" HP"; }
					if(buildTurn){ abStr[i] = "that structure's base is repaired for "+_val+" HP"; }
					if(actTurn){ abStr[i] = "that action's base is repaired for "+_val+" HP"; }
					if(turnChange || cardTurn || misc){ abStr[i] = "that player's base is repaired for "+_val+" HP"; }
				}

				if(_id==8){
					if(shipTurn){ abStr[i] = "that ship's base gains "+_val+" resistance for one turn"; }
					if(buildTurn){ abStr[i] = "that structure's base gains "+_val+" resistance for one turn"; }
					if(actTurn){ abStr[i] = "that action's base gains "+_val+" resistance for one turn"; }
					if(turnChange || cardTurn || misc){ abStr[i] = "that player's base gains "+_val+" resistance for one turn"; }
				}

				// The value 1 takes the singular "shield".
				if(_id==9)
				{
					if(_val==1){ abStr[i] = "the ship in front of that structure gains 1 shield"; }
					else{ abStr[i] = "the ship in front of that structure gains "+_val+" shields"; }
				}

				if(_id==10)
				{
					// The tens part is the passive code and the units digit its parameter: 113
					// gives multistrike (3). Codes other than 10, 11, 13, 14 and 15 leave the
					// entry empty.
					int ability=(int)Math.floor(_val*0.1D); int val=_val%10;

					if(ability==10){ abStr[i]="that ship gains the cerberus passive"; }
					if(ability==13){ abStr[i]="that ship gains the hydra passive"; }

					if(ability==15){ abStr[i]="that ship gains the randomstrike ("+val+") passive"; } //Randomstrike
					if(ability==11){ abStr[i]="that ship gains the multistrike ("+val+") passive"; } //multistrike

					if(ability==14){ abStr[i]="that ship gains the overpower passive"; }
				}

				if(_id==11)
				{
					// Example: 24 gives retaliate (4). Values 160-169 give ethereal and ignore the
					// units digit, and 30-39 give that many shields.
					int passive=(int)Math.floor(_val*0.1D); int val=_val%10;

					if(passive==1){ abStr[i]="that ship gains the resist ("+val+") passive"; } 
					if(passive==2){ abStr[i]="that ship gains the retaliate ("+val+") passive"; }
					if(passive==6){ abStr[i]="that ship gains the restore ("+val+") passive"; }
					if(passive==16){ abStr[i]="that ship gains the ethereal passive"; } 
					if(passive==3){ if(val==1){ abStr[i] = "that ship gains 1 shield"; } else{ abStr[i]="that ship gains "+val+" shields"; } }
				}

				if(_id==12)
				{
					// tmp holds the singular or plural shield text for whichever flag clause
					// follows.
					if(_val==1){ tmp="1 shield"; }else{ tmp=_val+" shields"; }

					if(shipTurn){ abStr[i] = "a random ship or structure of that ship's owner gains "+tmp; }
					if(buildTurn){ abStr[i] = "a random ship or structure of that structure's owner gains "+tmp; }
					if(actTurn){ abStr[i] = "a random ship or structure of that action's owner gains "+tmp; }
					if(turnChange || cardTurn || misc){ abStr[i] = "a random ship or structure that player owns gains "+tmp; }
				}

				if(_id==13)
				{
					if(shipTurn){ abStr[i] = "that ship's opponent loses all energy"; }
					if(buildTurn){ abStr[i] = "that structure's opponent loses all energy"; }
					if(actTurn){ abStr[i] = "that action's opponent loses all energy"; }
					if(turnChange || cardTurn || misc){ abStr[i] = "that player's opponent loses all energy"; }
				}

				// Ids 14 and 16 use fixed text whatever the trigger.
				if(_id==14){ abStr[i] = "an asteroid is launched in a random open ship slot"; }

				if(_id==15){
					if(shipTurn){ abStr[i] = "that ship's owner is dealt "+_val+" damage"; }
					if(buildTurn){ abStr[i] = "that structure's owner is dealt "+_val+" damage"; }
					if(actTurn){ abStr[i] = "that action's owner is dealt "+_val+" damage"; }
					if(turnChange || cardTurn || misc){ abStr[i] = "that player is dealt "+_val+" damage"; }
				}

				if(_id==16){ abStr[i] = "the contents of a randomly chosen ship or structure slot are destroyed"; }

				if(_id==17){
					if(shipTurn){ abStr[i] = "a random basic spawn is launched in one of that ship's allied open ship slots"; }
					if(buildTurn){ abStr[i] = "a random basic spawn is launched in one of that structure's allied open ship slots"; }
					if(actTurn){ abStr[i] = "a random basic spawn is launched in one of that action's allied open ship slots"; }
					if(turnChange || cardTurn || misc){ abStr[i] = "a random basic spawn is launched in one of that player's open ship slots"; }
				}

				if(_id==18)
				{
					if(shipTurn){ abStr[i] = "that ship's owner gains "+_val; }
					if(buildTurn){ abStr[i] = "that structure's owner gains "+_val; }
					if(actTurn){ abStr[i] = "that action's owner gains "+_val; }
					if(turnChange || cardTurn || misc){ abStr[i] = "that player gains "+_val; }


					// The suffix is added after the flag clause; with no flag set, the entry
					// consists of the suffix alone.
					if(_val==1){ abStr[i] += " additional combat phase"; }	
					else{ abStr[i] += " additional combat phases"; }
				}

				if(_id==19)
				{
					if(shipTurn){ abStr[i] = "that ship's owner their play counters are set to "+_val; }
					if(buildTurn){ abStr[i] = "that structure's owner their play counters are set to "+_val; }
					if(actTurn){ abStr[i] = "that action's owner their play counters are set to "+_val; }
					if(turnChange || cardTurn || misc){ abStr[i] = "that player's play counters are set to "+_val; }
				}

				if(_id==20)
				{
					// Values other than 0-2 leave tmp as an earlier step left it.
					if(_val==0){ tmp="ships and structures"; }
					if(_val==1){ tmp="ships"; }
					if(_val==2){ tmp="structures"; }

					if(shipTurn){ abStr[i] = "that ship's owner their "+tmp+" in hand become cloaked"; }
					if(buildTurn){ abStr[i] = "that structure's owner their "+tmp+" in hand become cloaked"; }
					if(actTurn){ abStr[i] = "that action's owner their "+tmp+" in hand become cloaked"; }
					if(turnChange || cardTurn || misc){ abStr[i] = "that player's "+tmp+" in hand become cloaked"; }
				}

				// Only the ship and structure flags produce text; the other flags leave the entry
				// empty.
				if(_id==21){
					if(shipTurn){ abStr[i] = "that ship is destroyed"; }
					if(buildTurn){ abStr[i] = "that structure is destroyed"; }
				}

				if(_id==22)
				{
					int resType = 10; int val=0;
					// The tens part is the amount and the units digit indexes energy names: 53
					// gives "5" joined directly to engNamesEnergy[3+ContArrayMod]. The initial
					// resType of 10 is always overwritten.
					val=(int)Math.floor(_val*0.1D); resType=_val%10;

					tmp = val + vrs.engNamesEnergy[resType+ContArrayMod];

					if(shipTurn){ abStr[i] = "that ship's owner gains " + tmp; }
					if(buildTurn){ abStr[i] = "that structure's owner gains " + tmp; }
					if(actTurn){ abStr[i] = "that action's owner gains " + tmp; }
					if(turnChange || cardTurn || misc){ abStr[i] = "that player gains " + tmp; }
				}

				if(_id==23)
				{
					// The digits are reversed compared with id 1: units is attack and tens is
					// defense. 45 gives "set to 5/4", and 40 gives "defense is set to 4".
					int c=_val%10; int d=(int)Math.floor(_val*0.1D);
					if(c>0){ if(d>0){ abStr[i] = "that ship's attack and defense are set to "+c+"/"+d; } else{ abStr[i]="that ship's attack is set to "+c; } }
					else{ abStr[i]="that ship's defense is set to "+d; }
				}

				if(_id==24){ abStr[i] = "that ship is repaired for "+_val+" HP"; }

				if(_id==25){
					if(shipTurn){ abStr[i] = "that ship's opponent is dealt "+_val+" damage"; }
					if(buildTurn){ abStr[i] = "that structure's opponent is dealt "+_val+" damage"; }
					if(actTurn){ abStr[i] = "that action's opponent is dealt "+_val+" damage"; }
					if(turnChange || cardTurn || misc){ abStr[i] = "that player's opponent is dealt "+_val+" damage"; }
				}

				if(_id==26){
					if(shipTurn){ abStr[i] = "that ship's opponent draws "+_val+" fewer cards next turn"; }
					if(buildTurn){ abStr[i] = "that structure's opponent draws "+_val+" fewer cards next turn"; }
					if(actTurn){ abStr[i] = "that action's opponent draws "+_val+" fewer cards next turn"; }
					if(turnChange || cardTurn || misc){ abStr[i] = "that player's opponent draws "+_val+" fewer cards next turn"; }
				}

				if(_id==27){
					if(shipTurn){ abStr[i] = "all that ship's opposing ships are dealt "+_val+" damage"; }
					if(buildTurn){ abStr[i] = "all that structure's opposing ships are dealt "+_val+" damage"; }
					if(actTurn){ abStr[i] = "all that action's opposing ships are dealt "+_val+" damage"; }
					if(turnChange || cardTurn || misc){ abStr[i] = "all that player's opposing ships are dealt "+_val+" damage"; }
				}

				if(_id==28){
					if(shipTurn){ abStr[i] = "the contents of one of that ship's opposing ship slots are disabled"; }
					if(buildTurn){ abStr[i] = "the contents of one of that structure's opposing ship slots are disabled"; }
					if(actTurn){ abStr[i] = "the contents of one of that action's opposing ship slots are disabled"; }
					if(turnChange || cardTurn || misc){ abStr[i] = "the contents of one of that player's opposing ship slots are disabled"; }
				}

				// The value is used directly as the CardData index, without the 400 offset that
				// restrictions use.
				if(_id==29){ abStr[i] = "one " + vrs.CardData[_val].Name + " is played in one of owner's open slots"; }

				if(_id==30)
				{
					// The tens part is attack and the units digit is the slot index: 23 gives 2
					// attack in the "4th" slot. nums has 7 entries, so only units 0-6 index it.
					int val = (int)Math.floor(_val*0.1d);
					int pos = _val%10;
					String[] nums = {"1st", "2nd", "3rd", "4th", "5th", "6th", "7th"};
					String pos_txt = nums[pos];

					abStr[i] = "the ship in owner's "+pos_txt+" ship slot gains "+val+" attack";
				}

				// Always worded for the owner, whatever the trigger.
				if(_id==31){ abStr[i] = "owner's base HP is increased by "+_val; }

				if(_id==32){
					if(shipTurn){ abStr[i] = "one of that ship's opposing ships is dealt "+_val+" damage"; }
					if(buildTurn){ abStr[i] = "one of that structure's opposing ships is dealt "+_val+" damage"; }
					if(actTurn){ abStr[i] = "one of that action's opposing ships is dealt "+_val+" damage"; }
					if(turnChange || cardTurn || misc){ abStr[i] = "one of that player's opposing ships is dealt "+_val+" damage"; }
				}

				if(_id==33)
				{
					// Same packing as id 30, granting randomstrike instead of attack.
					int val = (int)Math.floor(_val*0.1d);
					int pos = _val%10;
					String[] nums = {"1st", "2nd", "3rd", "4th", "5th", "6th", "7th"};
					String pos_txt = nums[pos];

					abStr[i] = "the ship in owner's "+pos_txt+" ship slot gains "+val+" randomstrike";
				}

				if(_id==34)
				{
					// The whole value is the slot index, so only 0-6 fit nums.
					int pos=_val;
					String[] nums = {"1st", "2nd", "3rd", "4th", "5th", "6th", "7th"};
					String pos_txt = nums[pos];

					abStr[i] = "the ship in owner's "+pos_txt+" ship slot can attack additional targets";
				}

				if(_id==35)
				{
					// The tens part is HP and the units digit is energy per step: 52 reads as 5 HP
					// for every 2 energy.
					int val = (int)Math.floor(_val*0.1D);
					int pos = _val%10;

					abStr[i] = "owner's base HP is increased by "+val+" for every "+pos+" energy in owner's stock, which is then drained";
				}

				if(_id==36)
				{
					// Same packing as id 30: 13 gives "1 shield" for the 4th slot.
					int val = (int)Math.floor(_val*0.1d);
					int pos = _val%10;
					String[] nums = {"1st", "2nd", "3rd", "4th", "5th", "6th", "7th"};
					String pos_txt = nums[pos];

					tmp = "1 shield";
					if(val!=1){ tmp = val + " shields"; }

					abStr[i] = "the ship in owner's "+pos_txt+" ship slot gains "+tmp;
				}

				if(_id==37)
				{
					// A value of 1 gives "one ... is destroyed", and 3 gives "up to 3 ... are
					// destroyed".
					tmp = "one"; if(_val!=1){ tmp = "up to "+_val; }
					String destroyed = "is destroyed"; if(_val!=1){ destroyed = "are destroyed"; }

					if(shipTurn){ abStr[i] = tmp + " of that ship's opposing ships " + destroyed; }
					if(buildTurn){ abStr[i] = tmp + " of that structure's opposing ships " + destroyed; }
					if(actTurn){ abStr[i] = tmp + " of that action's opposing ships " + destroyed; }
					if(turnChange || cardTurn || misc){ abStr[i] = tmp + " of that player's opposing ships " + destroyed; }
				}

			}
		}

		boolean ListMode = true;
		if(ListMode)
		{
			// The effect list follows a colon, with each effect on its own "- " line, commas
			// between them and a period after the last; when abCount is 0 nothing is appended.
			if(abCount==1){ abRes += ":" + "\n- " + abStr[0] + "."; }
			if(abCount==2){ abRes += ":" + "\n- " + abStr[0] + "," + "\n- " + abStr[1] + "."; }
			if(abCount==3){ abRes += ":" + "\n- " + abStr[0] + "," + "\n- " + abStr[1] + "," + "\n- " + abStr[2] + "."; }
		}
		else
		{
			if(abCount==1){ abRes += ", " + abStr[0] + "."; }
			if(abCount==2){ abRes += ", " + abStr[0] + " and " + abStr[1] + "."; }
			if(abCount==3){ abRes += ", " + abStr[0] + ", " + abStr[1] + " and " + abStr[2] + "."; }
		}

		// Any count other than 4095 adds a line; 1 takes the singular and every other value,
		// including 0, the plural.
		if(maxActCount!=4095)
		{
			if(maxActCount==1){ abRes +="\nThis aura can trigger " + maxActCount + " time."; }
			else{ abRes +="\nThis aura can trigger " + maxActCount + " times."; }
		}
		
		// Read from static state in Pop, so the caller must set it before calling.
		int srcType = Pop.SrcType;
		
		if(FullInfo){

			// In FullInfo mode an italic header is put in front based on the source type; types 3,
			// 4, 6 and 10 and player auras also get a trailing note about replacement. Unmatched
			// types get no framing.
			if(srcType==1 || srcType==2){
				abRes = "<ital>This is a global aura.<ital>" + '\n' + abRes;	
			}
			else if(srcType==Pop.SrcPlayerAura){
				abRes = "<ital>This is a global aura.<ital>" + '\n'
						+ abRes
						+ "\n<ital>Playing another global aura will replace this one.<ital>";
			}
			else if(srcType==3 || srcType==4 || srcType==6 || srcType==10){
				abRes = "<ital>This is a global aura.<ital>" + '\n'
						+ abRes
						+ "\n<ital>Playing this action results in the creation of a global aura, replacing any global aura that might already be active.<ital>";				
			}
			else if(srcType==Pop.SrcCombatBoost)
			{
				abRes = "<ital>This is a global aura, granted by a boost.<ital>" + '\n' + abRes;
			}
			else if(srcType==Pop.SrcEnvAura)
			{
				abRes = "<ital>This is an environment.<ital>" + '\n' + abRes;
			}
			else if(srcType==99)
			{
				abRes = "<ital>This boost will grant a global aura.<ital>" + '\n' + abRes; 
			}
		}
		else{
			// In compact mode only environment, player-aura and combat-boost sources get an icon
			// tag, and triggers 131 and 132 switch it to the other tag; all other sources get no
			// prefix.
			String icon = "";
			if(srcType==Pop.SrcEnvAura || srcType==Pop.SrcPlayerAura
					|| srcType==Pop.SrcCombatBoost){

				icon = "<iPar> ";
				if(trigger==131 || trigger==132){
					icon = "<iPau> ";
				}
			}

			abRes = icon + abRes;
		}
		
		return abRes;
	}
}
