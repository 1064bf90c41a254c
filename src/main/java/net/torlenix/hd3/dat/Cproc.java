/*
 * Fills one entry of the shared vrs.CardData array (Pr) or vrs.MercData array (Mrc) per call from
 * a row of raw card values, deriving card type, subtype label and wiki key along the way. Costs,
 * attack and defense are stored through Msc.RndEncr, so anything reading them must go through
 * Msc.RndDecr. Mrc copies its wiki key from the CardData entry with the same id, so Pr must run
 * for that id first. Both reset Story to false, so SetCardStoryFlags has to run after all entries
 * are loaded.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;

public class Cproc {
	
	public static void Pr(int id, int st, int R1, int R2, int C1, int C2, int att, int def, int sp, int rr, String ab, int Ac, String nm, int chck){
		vrs.CardData[id].CardID=id;
		vrs.CardData[id].Name=nm;
		vrs.CardData[id].Name_LC=nm.toLowerCase();
		// Card type comes from the subtype range: below 400 gives 1, 400 to 599 gives 2, and 600
		// and up gives 3. For example, subtype 245 gives 1, 440 gives 2 and 620 gives 3.
		if (st<400) vrs.CardData[id].CrdType=1;
		else if (st<600) vrs.CardData[id].CrdType=2;
		else vrs.CardData[id].CrdType=3;
		vrs.CardData[id].SubType=st;
		vrs.CardData[id].SubName=SubName(st);
		vrs.CardData[id].MajRace=R1;
		vrs.CardData[id].MinRace=R2;
		vrs.CardData[id].TargetMode=0;
		vrs.CardData[id].Eng1Cost=Msc.RndEncr(C1);
		vrs.CardData[id].Eng2Cost=Msc.RndEncr(C2);
		vrs.CardData[id].Attack=Msc.RndEncr(att);
		vrs.CardData[id].Defense=Msc.RndEncr(def);
		vrs.CardData[id].Sprite=sp;
		vrs.CardData[id].Hue=0;
		vrs.CardData[id].Hflip=false;
		vrs.CardData[id].Rarity=rr;
		vrs.CardData[id].CardAbilString(ab,Ac);
		vrs.CardData[id].CrdScore=0;
		
		vrs.CardData[id].FlagShip=false;
		vrs.CardData[id].Mercenary=false;
		vrs.CardData[id].MercBoss=false;
		
		// The wiki key is the lowercased name with every character other than a letter, digit or
		// underscore removed, so "Iron Star-9" becomes "ironstar9".
		vrs.CardData[id].Wiki=nm.toLowerCase().replaceAll("\\W", "");
		vrs.CardData[id].Story=false;
	}//Pr
	
	public static void SetCardStoryFlags(){//A static list of card ID numbers which belong to the story.
		// Each id is used as an index into both CardData and MercData, so it must be in range for
		// both arrays.
		int[] IDs={		1, 2, 3, 5, 6, 8, 10, 11, 14, 22, 27, 312, 4, 28, 404, 406, 410, 417, 424, 808, 2013 };
		for (int i=0; i<IDs.length;i++){
			vrs.CardData[IDs[i]].Story=true;
			vrs.MercData[IDs[i]].Story=true;
		}
		
	}//SetCardStoryFlags
	
	public static void Mrc(int id, int st, int R1, int R2, int C1, int C2, int att, int def, int sp, int rr, String ab, int Ac, String nm, int chck){
		vrs.MercData[id].CardID=id;
		vrs.MercData[id].Name=nm;
		vrs.MercData[id].Name_LC=nm.toLowerCase();
		if (st<400) vrs.MercData[id].CrdType=1;
		else if (st<600) vrs.MercData[id].CrdType=2;
		else vrs.MercData[id].CrdType=3;
		vrs.MercData[id].SubType=st;
		vrs.MercData[id].SubName=SubName(st);
		vrs.MercData[id].MajRace=R1;
		vrs.MercData[id].MinRace=R2;
		vrs.MercData[id].TargetMode=0;
		vrs.MercData[id].Eng1Cost=Msc.RndEncr(C1);
		vrs.MercData[id].Eng2Cost=Msc.RndEncr(C2);
		vrs.MercData[id].Attack=Msc.RndEncr(att);
		vrs.MercData[id].Defense=Msc.RndEncr(def);
		vrs.MercData[id].Sprite=sp;
		vrs.MercData[id].Hue=0;
		vrs.MercData[id].Hflip=true;
		vrs.MercData[id].Rarity=rr;
		vrs.MercData[id].CardAbilString(ab,Ac);
		vrs.MercData[id].CrdScore=0;
		vrs.MercData[id].FlagShip=false;
		// Only type 1 entries (subtype below 400) are flagged Mercenary; types 2 and 3 are not.
		if (vrs.MercData[id].CrdType==1) vrs.MercData[id].Mercenary=true;
		else vrs.MercData[id].Mercenary=false;
		vrs.MercData[id].MercBoss=false;
		vrs.MercData[id].Wiki=vrs.CardData[id].Wiki;
		vrs.MercData[id].Story=false;
	}//Mrc
	
	public static String SubName(int st){
		// Rounds the subtype down to a multiple of ten before the switch, so 247 becomes 240 and
		// maps to "Commander".
		int stSwitch=(int) (Math.floor(((double) st)*0.1d)*10d);
		String name="";
		switch (stSwitch){
		case 10: name="Fighter";
		break;
		case 20: name="Cruiser";
		break;
		case 30: name="Destroyer";
		break;
		case 40: name="Battleship";
		break;
		case 50: name="Carrier";
		break;
		case 60: name="Titan";
		break;
		case 70: name="Support";
		break;
		case 80: name="Industrial";
		break;
		case 90: name="Science ship";
		break;
		case 210: name="Fighter";
		break;
		case 220: name="Soldier";
		break;
		case 230: name="Warrior";
		break;
		case 240: name="Commander";
		break;
		case 250: name="Carrier";
		break;
		case 260: name="Titan";
		break;
		case 270: name="Support";
		break;
		case 280: name="Industrial";
		break;
		case 290: name="Scientist";
		break;
		case 410: name="Energy structure";
		break;
		case 420: name="Offensive structure";
		break;
		case 430: name="Defensive structure";
		break;
		case 440: name="Shipyard";
		break;
		case 450: name="Warfare structure";
		break;
		case 610: name="Damage action";
		break;
		case 620: name="Warfare action";
		break;
		case 630: name="Resource action";
		break;
		case 640: name="Modding action";
		break;
		case 650: name="Card action";
		break;
		case 660: name="Repair action";
		break;
		case 670: name="Ability action";
		break;
		case 680: name="Global aura";
		break;
		default: name="missing subtype ID "+st;
		break;
		}
		//exceptions for non-multiples of 10, such as asteroids
		if (st==399)name="Asteroids";
		if (st==681)name="Environment aura";
		if (st==682)name="Combat boost";
		return name;
	}//SubName
	
}//Cproc
