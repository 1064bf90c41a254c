/*
 * Builds the exploration screen: it turns the player's explore save string into static progress,
 * reward, skill and gate fields, bakes captions and icons into pixmap buffers 100-102, registers
 * render and input elements for the current subscreen, and draws them each frame. ScreenInits must
 * run first, because it fills the state and sets up the three buffers. PreRnds then paints the
 * fixed atlas in buffer 100 and calls SubScrnPres, which repaints buffer 101 for SubScreen and
 * ends by calling SubScrnData to rebuild the render element list. MOinits then adds input elements
 * whose glow ids continue from MaxID, RTinputs and RTrender run per frame, and CleanUp disposes
 * the buffers. All state is public static and is shared with XprFnc and the other screens.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Bsts;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.cardgen.Cini;
import net.torlenix.hd3.cardgen.XprFnc;
import net.torlenix.hd3.vrs;

public class Xpr
{
	/**
	 * Next free render element index; SubScrnData resets it to 0 and advances it, then MOinits
	 * keeps advancing it and hands out MaxID+i as glow ids, so MOinits must follow SubScrnData
	 * without other elements being added in between.
	 */
	private static int MaxID=-1;
	/**
	 * SubScreen 0-8 picks the branch taken in SubScrnPres, SubScrnData and MOinits; RewardScreen
	 * indexes Rewards, with race RewardScreen/2 and rarity (RewardScreen%2)+1; AreaID and OppID
	 * pick the opponent shown in subscreens 3, 4 and 8.
	 */
	public static int SubScreen=0, RewardScreen=0, PrevSubScreen=0, AreaID=-1, OppID=-1;
	public static boolean IsRegularOpp=true;
	/**
	 * FixBtnCount is how many input elements MOinits set for the current subscreen, and the bound
	 * RTinputs loops to; LastSwirl and SwirlRot carry the swirl animation in RTrender between
	 * frames.
	 */
	private static int FixBtnCount=0, LastSwirl=-1;
	private static float SwirlRot=0;
	
	public static boolean GateUnlocked=false;
	/**
	 * Area i keeps its uncommon count at index i*2 and its elite count at i*2+1; SubScrnData and
	 * MOinits sum all 18 to decide whether the rewards button is usable.
	 */
	public static String[] Rewards=new String[18]; // pairs for each area: uncommon and elite reward counts
	// per area, how many of its 3 progress entries are complete (0-3)
	public static String[] AreaCompls=new String[9];
	/**
	 * Area i owns indices i*3 to i*3+2, read from the first three characters of its five-character
	 * block in the save data.
	 */
	public static String[] AreaProgress=new String[27]; // 3 entries per area
	/**
	 * Indices into vrs.CardData for the reward grid of subscreen 2, laid out as 3 rows of 7; -1
	 * marks an empty slot, and SubScrnData and MOinits skip slots that are not positive.
	 */
	public static int[] RewardIDs=new int[21];
	/**
	 * Number of filled RewardIDs slots; 0 switches subscreen 2 to the no-cards message in both
	 * SubScrnPres and SubScrnData.
	 */
	private static int RewardCardCount=0;
	public static String UnspentDApts="";
	/**
	 * Indexes line up with SkillCosts, SkillMaxLvls, CanUpgrade and the cases in SkillInfos.
	 */
	public static String[] DAskillLevels=new String[12]; // base HP, energy start, gate rerolls, duel count, base repair, base resistance, base retaliation, base mitigation, ship attack, ship defense, ship shields, reduced cost
	/**
	 * Set by SkillInfos while SubScrnPres draws subscreen 5, then read by SubScrnData and MOinits
	 * to add and arm the upgrade buttons, so those must not run before SubScrnPres for that
	 * subscreen.
	 */
	public static boolean[] CanUpgrade=new boolean[12];
	/**
	 * Four text blocks drawn into buffer 101 right after XprFnc.GenRegularOppInfos or
	 * XprFnc.GenGateOppInfos runs, for subscreens 4 and 8.
	 */
	public static String[] OppInfos={"","","",""};
	public static String[] KeyInfos={"","","",""}; // race keys, two sets of key effects, reroll info
	/**
	 * Each entry is a percentage stored through Msc.RndEncr; subscreen 6 shows their sum unless
	 * the gate is active.
	 */
	public static String[] KeyDABonus={"","",""}; // DA bonuses for the 3 key groups
	
	/**
	 * Everything in the explore save string past character 73; ScreenInits passes it to
	 * XprFnc.ValidateGateData.
	 */
	public static String ExploreDataGate="";
	/**
	 * Every numeric gate field is kept as a string and read back with Msc.RndDecr;
	 * GateDefeatedOpps reaching 127, which is 2^7-1, is what SubScrnData treats as all seven
	 * opponents beaten.
	 */
	public static String GateIsActive="", // 0/1
	GateKeyRolls[]=new String[9], // 0,1,8: race keys. 2-4 and 5-7: effect keys
	GateCurrDiff="",
	GateMaxDiff="",
	GateReRolls="",
	GateOppRaces[]=new String[7],
	GateOppIDs[]=new String[7], // card ids, last one is the boss
	GateOppHPs[]=new String[7],
	GateOppBonus[]=new String[6],
	GateDefeatedOpps="", // bit flags
	GateAttemptsLeft="", // combat attempts left
	GateSeed="",
	GateDaBonus="",
	GateDeckString="", GateFlagship="", GateBoosts="", GateMerc="";
	public static Bsts[] GateBoostObjs=new Bsts[3];
	
	
	/**
	 * Screen x,y pairs for the 27 area icons, three pairs per area; SubScrnData reads area i at
	 * i*6, while MOinits walks them as single pairs at i*2, so both orders must stay matched.
	 */
	private static int[] Ricons = new int[]{758,50, 697,155, 819,155, 1026,149, 913,191, 1005,266, 1166,395, 1055,354, 1076,472,
											1119,677, 1058,572, 998,677, 901,859, 921,742, 810,782, 615,859, 706,782, 595,742,
											397,677, 518,677, 457,572, 350,395, 440,472, 461,354, 490,149, 511,266, 603,191};
	/**
	 * Screen x,y pairs for the nine gate keys, shared by the main screen icons, the gate
	 * subscreen's input elements and the rotated keys RTrender draws.
	 */
	private static int[] Gkeys = new int[]{759,244, 895,293, 970,419, 945,565, 831,660, 685,660, 572,565, 547,419, 623,293};

	/**
	 * Five card ids per area, read at AreaID*5+i; the fifth one is the boss that subscreen 3 dims
	 * until the first four are defeated.
	 */
	public static int[] OppCids = new int[]{28,1,7,6,4, 20,9,2,16,14, 17,18,8,3,5,
											425,401,426,415,405, 407,414,408,402,412, 404,403,413,416,406,
											826,802,814,801,810, 811,812,805,816,807, 813,803,804,825,817,
											1228,1201,1217,1218,1209, 1207,1215,1203,1204,1213, 1227,1214,1216,1206,1219,
											1601,1602,1624,1616,1605, 1611,1617,1619,1614,1615, 1603,1604,1618,1610,1606,
											2004,2030,2001,2003,2021, 2007,2016,2002,2026,2025, 2006,2020,2023,2005,2014,
											2405,2401,2429,2417,2418, 2407,2412,2402,2415,2413, 2416,2414,2421,2422,2406,
											2801,2802,2805,2807,2816, 2810,2811,2812,2825,2817, 2809,2813,2815,2814,2819,
											3214,3207,3214,3207,3216, 3215,3210,3209,3206,3208, 3210,3215,3213,3211,3217};
	public static int[] OppBsts = new int[] { 0,1,2,3,0,11,2,33,4,55,1,20,
											1,2,3,4,0,12,2,34,2,50,3,41,
											2,3,4,5,0,41,5,15,2,30,0,54,
											0,3,4,5,1,31,4,2,5,32,1,25,
											0,2,4,5,2,10,3,43,4,11,0,35,
											0,1,3,5,3,14,2,52,2,51,3,45,
											1,2,4,5,0,15,3,42,5,22,0,14,
											1,2,3,4,0,20,3,51,5,21,4,34,
											1,2,4,5,2,4,5,30,2,13,4,34 };
	/**
	 * SkillMaxLvls caps each skill, since SkillInfos offers an upgrade cost only below it, so
	 * skill 2 stops offering upgrades at level 4.
	 */
	public static int[] SkillCosts = new int[]{2,4,20,25,3,10,7,8,4,2,3,5},
	SkillMaxLvls = new int[]{4000,8,4,4,8,4,5,5,4000,4000,4000,4000};
	/**
	 * KeyRollInfos adds this for each distinct race beyond the first among the three race keys and
	 * again for each race key rolled as random.
	 */
	public static int KeyBonus_race=3; // percent
	/**
	 * KeyRollInfos reads this as roll plus ten times the key group, for rolls 0-9 and groups 0-5,
	 * and sums three lookups per effect key set.
	 */
	public static int[] KeyBonus = new int[]{5,8,8,8,8,5,5,8,5, 10,3,5,5,5,7,8,8,9,7, 10,6,6,6,9,7,6,8,6,7, 10,5,7,5,8,4,7,4,5,7, 10,5,7,5,7,5,7,5,7,9, 10,5,8,4,8,5,7,7,8,9,10};
	
	
	/**
	 * Resets the swirl and all progress state, then parses the save string in three fixed-width
	 * parts and sets up the three screen buffers; it must run before PreRnds, which draws into
	 * those buffers.
	 */
	public static void ScreenInits()
	{
		// Makes the first RTrender frame see a new area and restart SwirlRot at 1.
		LastSwirl=-1;
		// Default all-zero digit strings, 45 characters for nine areas of five and 28 for four
		// unspent-point digits plus twelve two-digit skills, are used when the stored data is too
		// short.
		String d="",dApts="",fullDat=Plr.GetExploreData();
		d="000000000000000000000000000000000000000000000";
		dApts="0000000000000000000000000000";
		ExploreDataGate="";
		// The parts are nested, so 60 characters of data fill only the areas and keep the zero DA
		// string, and the gate part is read only when the data is longer than 73.
		if (fullDat.length()>=45)
		{
			d=fullDat.substring(0,45); //regular area completions
			if (fullDat.length()>=73) {dApts=fullDat.substring(45,73); //dApoints
				if (fullDat.length()>73) {ExploreDataGate=fullDat.substring(73);}
			}
		}
		int i,j,val;
		// Everything is zeroed before parsing, because AreaCompls is incremented rather than
		// assigned and would otherwise keep counts from an earlier call.
		GateUnlocked=false;
		for (i=0;i<18;i++) { Rewards[i]=Msc.RndEncr(0); }
		for (i=0;i<9;i++) { AreaCompls[i]=Msc.RndEncr(0); }
		for (i=0;i<27;i++) { AreaProgress[i]=Msc.RndEncr(0); }
		for (i=0;i<12;i++) { DAskillLevels[i]=Msc.RndEncr(0); CanUpgrade[i]=false; }
		String dat=d.substring(0,45);
		int areaComplCtr=0;
		// Area i reads characters i*5 to i*5+4, with three progress digits followed by the
		// uncommon and elite counts, so area 2 uses characters 10-14.
		for (i=0;i<9;i++) {
			// read 0,1,2 (areaprogress entry), 3 (rwd1) and 4 (rwd2)
			for (j=0;j<3;j++) {
				AreaProgress[(i*3)+j]=Msc.RndEncr(Msc.FixDecr(dat.substring((i*5)+j, (i*5)+j+1)));
				// An entry counts as complete at 31 or more, adding to both the area's count and
				// the overall counter.
				if (Msc.RndDecr(AreaProgress[(i*3)+j])>=31) { AreaCompls[i]=Msc.RndEncr(Msc.RndDecr(AreaCompls[i])+1); areaComplCtr++; }
			}
			val=Msc.FixDecr(dat.substring((i*5)+3, (i*5)+4));
			Rewards[i*2]=Msc.RndEncr(val);
			val=Msc.FixDecr(dat.substring((i*5)+4, (i*5)+5));
			Rewards[(i*2)+1]=Msc.RndEncr(val);
		}
		// The gate opens only when all 27 progress entries across the nine areas are complete.
		if (areaComplCtr==27) {GateUnlocked=true;}
		
		// The first four characters are the unspent points, and skill i uses characters i*2+4 and
		// i*2+5, so skill 11 ends at the last two characters.
		UnspentDApts=Msc.RndEncr(Msc.FixDecr(dApts.substring(0,4)));
		for (i=0;i<12;i++) { DAskillLevels[i]=Msc.RndEncr(Msc.FixDecr(dApts.substring((i*2)+4,(i*2)+6))); }
		
		XprFnc.ValidateGateData(ExploreDataGate);
		
		// These buffers have to exist before PreRnds and SubScrnPres draw into them, and CleanUp
		// disposes them again.
		vrs.BMD[100].Initer(0,2048,512, 2048,512, true, true); // btn caption generator
		vrs.BMD[101].Initer(0,2048,1024, 2048,1024, true, true); // text and card renderer
		vrs.BMD[102].Initer(0,256,64, 256,64, true, true); // diff scroller number
	}
	
	
	
	
	/**
	 * Paints the fixed atlas in buffer 100 that every subscreen's elements cut from, then presents
	 * the current subscreen.
	 */
	public static void PreRnds()
	{
		// Caption i is drawn at x i*248, and SubScrnData cuts left button i from that slot and
		// right button i from (i+4)*248, so this order fixes which button is which.
		String[] btns = {"MENU","INFO","DA POINTS","REWARDS","DECKS","FLAGSHIP","MERCS","BOOSTS"};
		Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7;
		int i;
		
		vrs.BMD[100].ClearPixmap(0,0,vrs.BMD[100].Pw,vrs.BMD[100].Ph);
		// Eight tinted race icons, 180 pixels apart, go across the top; RTrender cuts area i's
		// swirl from x i*180, so area 8 gets the untinted icon drawn at 1450.
		for (i=0;i<8;i++) { // race icons on top
			// Buffer 10 is a scratch copy, so the tint in Util.PixOpsCol does not touch the source
			// art in buffer 0.
			vrs.BMD[10].ClearPixmap(0,0,160,160); // clear buffer
			vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[0].Pmap, 0,0,1592,1008,160,160);
			Util.PixOpsCol(-1, 100,100,160,160, vrs.RaceCols[i]);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap, (i*180)+10,10,0,0,160,160);
		}
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 1450,10,1592,1008,160,160);
		// Gate art at 0,190, 204x68, which is the exact source rectangle of the gate element in
		// subscreens 0 and 6.
		vrs.BMD[100].DrawPix(0,190,0,814,976,204,68,false);
		
		// A 756-wide strip holds nine 84-pixel area icons at 210+i*84, row 190 for the normal look
		// and row 254 for the hover look used by MOinits.
		vrs.BMD[100].DrawPix(210,190,0,4,550,756,128,false);
		// Gate key images sit 100 apart from x 982, the source both SubScrnData and RTrender use
		// for key i.
		for (i=0;i<9;i++) {
			vrs.BMD[100].DrawPix((i*100)+982,198,0, (i*86)+814,1048,84,84,false);
		}
		
		// Captions are drawn at y 337 while their button faces are cut from y 324, 58 tall, which
		// keeps each caption inside the face.
		for (i=0;i<8;i++) {
			Txt.RenderText(btns[i], -1, 0,0,248,37,true,false);
			vrs.BMD[100].DrawPix(i*248,337, 4, 0,0,248,37,false);
		}
		
		// Like the other small captions, these are cut 13 pixels higher, so CHOOSE becomes 1630,0,
		// RETURN 1630,64 and BATTLE 1810,0.
		Txt.RenderText("CHOOSE", -1, 0,0,170,37,true,false);
		vrs.BMD[100].DrawPix(1630,13, 4, 0,0,170,37,false); // small button at top
		
		Txt.RenderText("RETURN", -1, 0,0,248,37,true,false);
		vrs.BMD[100].DrawPix(1630,77, 4, 0,0,248,37,false); // +64 format, small button at bottom
		
		Txt.RenderText("BATTLE", -1, 0,0,170,37,true,false);
		vrs.BMD[100].DrawPix(1810,13, 4, 0,0,170,37,false); // battle button
		
		// black patch used for the dimmer
		vrs.BMD[100].Pmap.setColor(Color.BLACK);
		// The dimmer elements in subscreens 4 and 8 stretch the 16x16 patch at 2030,2, which lies
		// inside this 20x20 black square, over 1000x670.
		vrs.BMD[100].Pmap.fillRectangle(2028,0,20,20);
		// spend point button
		Txt.RenderText("UPGRADE", -1, 0,0,248,37,true,false);
		// Subscreen 5 cuts its upgrade faces from 0,388, 58 tall, around this caption.
		vrs.BMD[100].DrawPix(0,401,4, 0,0,248,37,false);
		
		// Two rows of three 30-pixel glyphs taken from buffer 3; subscreen 6 cuts its two level
		// buttons from 1888,124 and 1888,64, each 120 wide, so every button shows one row of
		// three.
		for (i=0;i<3;i++) {
			vrs.BMD[100].DrawPix((i*30)+1906,68, 3,204,24,30,50,false);
			vrs.BMD[100].DrawPix((i*30)+1900,128, 3,234,24,30,50,false);
		}
		
		// forfeit button
		Txt.RenderText("FORFEIT", -1, 0,0,248,37,true,false);
		// Subscreen 7 cuts its forfeit face from 248,388.
		vrs.BMD[100].DrawPix(248,401,4, 0,0,248,37,false);
		
		
		// The pixmap is uploaded once, after every draw into it is done.
		vrs.BMD[100].DrawToTxtr();
		
		// the current subscreen's elements, before MOinits adds its inputs after them
		SubScrnPres();
	}
	
	
	
	/**
	 * Repaints buffer 101 with the content of the current subscreen and uploads it, then calls
	 * SubScrnData so the element list matches what was just drawn; subscreens 0 and 6 use no
	 * area-specific content from this buffer beyond what the branch draws.
	 */
	public static void SubScrnPres() // present the subscreen
	{
		int i;
		
		if (SubScreen==1)
		{
			// Subscreen 1 puts area i's uncommon count in the row at y 13 and its elite count at y
			// 77, each 226 wide at x i*226, the same rectangles SubScrnData cuts at rows 0 and 64.
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7;
			
			for (i=0;i<9;i++) {
				Txt.RenderText(Msc.RndDecr(Rewards[i*2])+" uncommon", -1, 0,0,226,37,true,false);
				vrs.BMD[101].DrawPix(i*226,13, 4, 0,0,226,37,false);
				Txt.RenderText(Msc.RndDecr(Rewards[(i*2)+1])+" elite", -1, 0,0,226,37,true,false);
				vrs.BMD[101].DrawPix(i*226,77, 4, 0,0,226,37,false);
			}
			
			Txt.RenderText("Unclaimed exploration rewards", -1, 0,0,600,37,true,false);
			vrs.BMD[101].DrawPix(0,141, 4, 0,0,600,37,false);
			
			vrs.BMD[101].DrawToTxtr();
		}
		
		
		if (SubScreen==2) // cards for grab
		{
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7;
			
			// RewardScreen 7 gives race 3 and rarity 2, that is area 3's elite count at
			// Rewards[7], since the area index doubles as the race index here.
			int race = (int)Math.floor((double)(RewardScreen)/2), rarity = (RewardScreen%2)+1;
			String text = vrs.RaceNames[race]+" ";
			if (rarity==1) { text+="uncommon rewards ("+Msc.RndDecr(Rewards[RewardScreen])+")"; }
			else { text+="elite rewards ("+Msc.RndDecr(Rewards[RewardScreen])+")"; }
			
			Txt.RenderText(text, -1, 0,0,600,37,true,false);
			vrs.BMD[101].DrawPix(0,13, 4, 0,0,600,37,false);
			
			// This runs before vrs.BaseStock is read below for the copy counts.
			Plr.GenBaseStock(race,false,true); // generate base stock
			// display cards of that race and rarity that you have less than 4 copies of
			for (i=0;i<21;i++) { RewardIDs[i]=-1; }
			RewardCardCount=0;
			// A race's cards occupy CardData indices race*400 to race*400+399, and entries whose
			// CardID is not positive are skipped; the scan stops at 21 because the grid holds 3
			// rows of 7.
			for (i=(race*400)+0;i<(race*400)+400;i++) {
				if (vrs.CardData[i].CardID>0) {
					if ((vrs.CardData[i].Rarity==rarity)&&(vrs.BaseStock[i]<4)) {
						RewardIDs[RewardCardCount]=i;
						RewardCardCount++;
						if (RewardCardCount==21) { break; }
					}
				}
			}
			
			// With no eligible card, a wrapped message goes where the cards would be, and
			// SubScrnData shows that region instead of a grid.
			if (RewardCardCount==0)
			{
				text = "You already have 4 or more copies of all ";
				if (rarity==1) {text+="uncommons of this race.";}
				else {text+="elites of this race.";}
				Txt.TF_wordWrap=true;
				Txt.RenderText(text, -1, 0,0,600,80, true,false);
				vrs.BMD[101].DrawPix(0,77, 4, 0,0,600,80,false);
			}
			else
			{
				// Slot i goes to column i%7 and row i/7 at 190-pixel spacing below a 70-pixel
				// header, so slot 9 lands at 380,260.
				for (i=0;i<21;i++) { if (RewardIDs[i]>0) { Crd.CrdRnd( (i%7)*190, (((int)Math.floor((double)(i)/7))*190)+70, 180,RewardIDs[i],25,vrs.BMD[101].Pmap); } }
			}
			
			vrs.BMD[101].DrawToTxtr();
		}
		
		
		
		// Each of the area's five opponents takes a 190-wide column with its card at y 0 and its
		// status at y 213, which SubScrnData cuts as 180x180 at y 0 and 180x50 at y 200.
		if (SubScreen==3) // area attack choices
		{
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			for (i=0;i<5;i++) {
				Crd.CrdRnd(i*190, 0, 180, OppCids[(AreaID*5)+i], 26, vrs.BMD[101].Pmap);
				Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7; // small text, slightly larger
				if (XprFnc.RegularOppDefeated(AreaID, i)) { Txt.RenderText("<fs24>DEFEATED", -1, 0,0,180,37,true,false); vrs.BMD[101].DrawPix(i*190,213, 4, 0,0,180,37,false); }
				else {
					Txt.RenderText("<fs24>"+XprFnc.RegularOppBaseStats(AreaID, i, 6)+" HP", -1, 0,0,180,37,true,false); // just read the maxhp from base stats
					vrs.BMD[101].DrawPix(i*190,213, 4, 0,0,180,37,false);
				}
			}
			vrs.BMD[101].DrawToTxtr();
		}
		
		
		
		// The four OppInfos blocks go into fixed regions that the subscreen 4 elements in
		// SubScrnData cut from; changing a size here means changing those source rectangles as
		// well.
		if (SubScreen==4) // opp infos
		{
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			
			Crd.CrdRnd(0, 0, 180, OppCids[(AreaID*5)+OppID], 26, vrs.BMD[101].Pmap);
			
			XprFnc.GenRegularOppInfos(AreaID, OppID);
			Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7; Txt.TF_wordWrap=true;
			Txt.RenderText(OppInfos[0], -1, 0,0,900,220, true,false);
			vrs.BMD[101].DrawPix(0,190, 4, 0,0,900,220,false);
			
			Txt.RenderText(OppInfos[1], -1, 0,0,900,220, true,false);
			vrs.BMD[101].DrawPix(0,420, 4, 0,0,900,220,false);
			
			Txt.RenderText(OppInfos[2], -1, 0,0,900,310, true,false);
			vrs.BMD[101].DrawPix(920,0, 4, 0,0,900,310,false);
			
			Txt.RenderText(OppInfos[3], -1, 0,0,900,140, true,false);
			vrs.BMD[101].DrawPix(920,320, 4, 0,0,900,140,false);
			
			vrs.BMD[101].DrawToTxtr();
		}
		
		
		
		// Skill i sits in column i%4, 300 wide, and row i/4, 240 tall, starting at y 64, with its
		// cost text 100 lower, so skill 6 draws at x 600 with text at y 304 and cost at 404.
		if (SubScreen==5) // da points
		{
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7;
			Txt.RenderText("You have "+Msc.RndDecr(UnspentDApts)+" unspent Dimensional Affinity points.", -1, 0,0,900,37,true,false);
			vrs.BMD[101].DrawPix(0,13, 4, 0,0,900,37,false);
			
			Txt.TF_wordWrap=true; Txt.TF_linebreakPix=28;
			String text;
			for (i=0;i<12;i++) {
				// The flag is cleared first because SkillInfos only ever sets it to true.
				CanUpgrade[i]=false;
				text = SkillInfos(i,false);
				Txt.RenderText("<fs24>"+text, -1, 0,0,270,120, true,false);
				// Each block is rendered 120 tall but only its top 100 pixels are copied, so the
				// text and cost blocks do not overlap.
				vrs.BMD[101].DrawPix((i%4)*300,(((int)Math.floor((double)(i*0.25)))*240)+64, 4, 0,0,270,100,false);
				text = SkillInfos(i,true);
				Txt.RenderText("<fs24>"+text, -1, 0,0,270,120, true,false);
				vrs.BMD[101].DrawPix((i%4)*300,(((int)Math.floor((double)(i*0.25)))*240)+164, 4, 0,0,270,100,false); // +100
			}
			
			vrs.BMD[101].DrawToTxtr();
		}
		
		
		
		if (SubScreen==6) // exploration gate
		{
			// KeyRollInfos runs first, because the total below reads the KeyDABonus values it
			// stores and the blocks read KeyInfos.
			KeyRollInfos();
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7;
			
			DiffScroller();
			
			// total DA bonus from the keys, or the stored one while the gate is active
			Txt.TF_spaceSize=5;
			Txt.TF_wordWrap=true; Txt.TF_linebreakPix=28; Txt.TF_align=1;
			int totDA = Msc.RndDecr(KeyDABonus[0]) + Msc.RndDecr(KeyDABonus[1]) + Msc.RndDecr(KeyDABonus[2]);
			// While the gate is active, the stored GateDaBonus replaces the sum of the current key
			// bonuses.
			if (Msc.RndDecr(GateIsActive)==1) { totDA=Msc.RndDecr(GateDaBonus); }
			Txt.RenderText("<fs24>total DA point bonus : "+totDA+"%", -1, 0,0,500,40, true,false);
			vrs.BMD[101].DrawPix(0,0, 4, 0,0,500,40,false);
			// Four blocks in different alignments go side by side at x 0, 620 and 1140 and below
			// at y 400, matching the source regions of subscreen 6 in SubScrnData.
			Txt.RenderText("<fs24>"+KeyInfos[0], -1, 0,0,600,160, true,false);
			vrs.BMD[101].DrawPix(0,80, 4, 0,0,600,160,false);
			Txt.TF_align=0; Txt.RenderText("<fs24>"+KeyInfos[1], -1, 0,0,500,280, true,false);
			vrs.BMD[101].DrawPix(620,80, 4, 0,0,500,280,false);
			Txt.TF_align=2; Txt.RenderText("<fs24>"+KeyInfos[2], -1, 0,0,500,280, true,false);
			vrs.BMD[101].DrawPix(1140,80, 4, 0,0,500,280,false);
			// reroll info
			Txt.TF_align=2; Txt.RenderText("<fs24>"+KeyInfos[3], -1, 0,0,450,160, true,false);
			vrs.BMD[101].DrawPix(0,400, 4, 0,0,450,160,false);
			
			vrs.BMD[101].DrawToTxtr();
		}
		
		
		
		// Same column layout as subscreen 3 but for seven gate opponents, showing current over
		// maximum HP for the ones not yet beaten.
		if (SubScreen==7) // gate opps
		{
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			
			for (i=0;i<7;i++) {
				Crd.CrdRnd(i*190, 0, 180, Msc.RndDecr(GateOppIDs[i]), 26, vrs.BMD[101].Pmap);
				Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7; // small text, slightly larger
				if (XprFnc.GateOppDefeated(i)) { Txt.RenderText("<fs24>DEFEATED", -1, 0,0,180,37,true,false); vrs.BMD[101].DrawPix(i*190,213, 4, 0,0,180,37,false); }
				else {
					int crrHP = Msc.RndDecr(GateOppHPs[i]);
					int maxHP = XprFnc.GateOppBaseStats(i, 6);
					Txt.RenderText("<fs24>"+crrHP+"/"+maxHP+" HP", -1, 0,0,180,37,true,false); // read the maxhp from base stats
					vrs.BMD[101].DrawPix(i*190,213, 4, 0,0,180,37,false);
				}
			}
			
			Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7;
			Txt.TF_align=2;
			Txt.RenderText("<fs24>"+Msc.RndDecr(GateAttemptsLeft)+" combat attempts left", -1, 0,0,400,37,true,false);
			vrs.BMD[101].DrawPix(0,260, 4, 0,0,400,37,false);
			
			vrs.BMD[101].DrawToTxtr();
		}
		
		
		
		
		// The gate counterpart of subscreen 4, with different block heights that the subscreen 8
		// elements in SubScrnData cut to match.
		if (SubScreen==8) // opp infos
		{
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			
			Crd.CrdRnd(0, 0, 180, Msc.RndDecr(GateOppIDs[OppID]), 26, vrs.BMD[101].Pmap);
			
			XprFnc.GenGateOppInfos(OppID);
			Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7; Txt.TF_wordWrap=true;
			Txt.RenderText(OppInfos[0], -1, 0,0,900,190, true,false);
			vrs.BMD[101].DrawPix(0,190, 4, 0,0,900,190,false);
			
			Txt.RenderText(OppInfos[1], -1, 0,0,900,190, true,false);
			vrs.BMD[101].DrawPix(0,390, 4, 0,0,900,190,false);
			
			Txt.RenderText(OppInfos[2], -1, 0,0,900,400, true,false);
			vrs.BMD[101].DrawPix(920,0, 4, 0,0,900,400,false);
			
			Txt.RenderText(OppInfos[3], -1, 0,0,900,90, true,false);
			vrs.BMD[101].DrawPix(920,410, 4, 0,0,900,90,false);
			
			vrs.BMD[101].DrawToTxtr();
		}
		
		
		// The element list is rebuilt last so it sees this call's RewardCardCount, RewardIDs and
		// CanUpgrade.
		SubScrnData();
	}
	
	
	
	/**
	 * Renders the current gate level into buffer 102, which the level display element of subscreen
	 * 6 uses as its source; it is meant to be called again whenever GateCurrDiff changes.
	 */
	public static void DiffScroller()
	{
		vrs.BMD[102].ClearPixmap(0,0,vrs.BMD[102].Pw,vrs.BMD[102].Ph);
		Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7; // small text
		Txt.RenderText("level "+Msc.RndDecr(GateCurrDiff), -1, 0,0,256,40,true,false);
		vrs.BMD[102].DrawPix(0,13, 4, 0,0,256,40,false);
		vrs.BMD[102].DrawToTxtr();
	}
	
	
	
	/**
	 * Returns one of two texts for a skill: with cost set, its upgrade price, also marking
	 * CanUpgrade when the unspent points cover it; without, its name and current effect.
	 */
	private static String SkillInfos(int skill, boolean cost)
	{
		String itxt="";
		int lvl=Msc.RndDecr(DAskillLevels[skill]);
		
		if (cost)
		{
			// Only below the cap does XprFnc.SkillUpgrCost give a price, and an equal or larger
			// unspent balance makes the skill upgradable.
			if (lvl<SkillMaxLvls[skill]) { int daCost = XprFnc.SkillUpgrCost(skill, lvl);
				itxt="upgrade cost :\n"+daCost+" DA pts";
				if (Msc.RndDecr(UnspentDApts)>=daCost) { CanUpgrade[skill]=true; }
			}
			else { itxt="\nmax level!"; CanUpgrade[skill]=false; }
		}
		else
		{
			switch (skill)
			{
				case 0: itxt="Base HP\n+"+lvl+" HP"; break;
				case 1: itxt="Starting energy\n+"+lvl+" random energy"; break;
				case 2: itxt="Gate rerolls\n+"+lvl+" rerolls"; break;
				case 3: itxt="Duel count\n+"+lvl+" max duel attempts"; break;
				case 4: itxt="Base repair\n+"+lvl+" base repair"; break;
				case 5: itxt="Base resistance\n+"+lvl+" base resistance"; break;
				case 6: itxt="Base retaliation\n+"+lvl+" base retaliation"; break;
				// Mitigation shows 13 minus the level, so level 5 reads 8, while level 0 is
				// special-cased to 0.
				case 7: itxt="Base mitigation\n"; if (lvl==0) { itxt+="0 base mitigation"; } else { itxt+=(13-lvl)+" base mitigation"; } break;
				case 8: itxt="Ship attack\n+"+lvl+" att for random ships"; break;
				case 9: itxt="Ship defense\n+"+lvl+" def for random ships"; break;
				case 10: itxt="Shields\n+"+lvl+" shields for random cards"; break;
				case 11: itxt="Reduced cost\n-"+lvl+" cost of random cards"; break;
				default: break;
			}
		}
		return itxt;
	}
	
	
	
	/**
	 * Rebuilds the four KeyInfos texts and the three KeyDABonus percentages from the current
	 * GateKeyRolls, in three groups: race keys, then two sets of three effect keys, then the
	 * reroll line.
	 */
	private static void KeyRollInfos()
	{
		// Both arrays are replaced on each call, so stale text or bonuses from an earlier roll
		// never survive.
		KeyInfos=new String[]{"","","",""}; KeyDABonus=new String[]{Msc.RndEncr(0),Msc.RndEncr(0),Msc.RndEncr(0)};
		String ktxt="";
		// The race keys are read from rolls 8, 0 and 1 in that order and labelled with RaceNames
		// 17, 9 and 10; a roll of 9 means random, and any other value is a race index.
		int i, j, vals[]=new int[] { Msc.RndDecr(GateKeyRolls[8]), Msc.RndDecr(GateKeyRolls[0]), Msc.RndDecr(GateKeyRolls[1]) };
		for (i=0;i<3;i++) {
			if (i==0) { ktxt+=vrs.RaceNames[17]; } else { ktxt+=vrs.RaceNames[i+8]; }
			if (vals[i]==9) { ktxt+=" : random opponent deck race.\n"; }
			else { ktxt+=" : opponents have "+vrs.RaceNames[vals[i]]+" decks\n"; }
		}
		
		// get number of races
		boolean[] rcs=new boolean[10];
		// The array has ten slots so a roll of 9 can be marked, but counting stops at index 8 so
		// random never adds a distinct race; rolls 2,2,9 give one race, so 0, plus 3 for the
		// random one, making 3%, while rolls 1,4,9 give 3+3, making 6%.
		for (i=0;i<3;i++) { rcs[vals[i]]=true; }
		j=0; for (i=0;i<9;i++) { if (rcs[i]) j++; }
		if (j<=1) {j=0;} else {j=(j-1)*KeyBonus_race;}
		for (i=0;i<3;i++) { if (vals[i]==9) { j+=KeyBonus_race; } }
		KeyDABonus[0]=Msc.RndEncr(j);
		ktxt += "(+ "+j+"% DA pts)"; KeyInfos[0]=ktxt;
		
		// Effect keys 2-4 add KeyBonus at offsets 0, 10 and 20, so rolls 0,0,0 sum entries 0, 10
		// and 20, making 5+3+6=14%.
		for (i=0;i<3;i++) { vals[i]=Msc.RndDecr(GateKeyRolls[i+2]); }
		ktxt = vrs.RaceNames[11]+" : ";
		j=KeyBonus[vals[0]]+KeyBonus[vals[1]+10]+KeyBonus[vals[2]+20];
		KeyDABonus[1]=Msc.RndEncr(j);
		switch(vals[0]) {
			case 0: ktxt += "+5 attack spread among the ships of each opponent"; break;
			case 1: ktxt += "+8 attack spread among the ships of each opponent"; break;
			case 2: ktxt += "+5 attack and +5 defense spread among the ships of each opponent"; break;
			case 3: ktxt += "+5 attack and +5 defense spread among the ships of each opponent"; break;
			case 4: ktxt += "+17 defense spread among the ships of each opponent"; break;
			case 5: ktxt += "+13 defense spread among the ships of each opponent"; break;
			case 6: ktxt += "+5 <ital>shields<ital> spread among the ships of each opponent"; break;
			case 7: ktxt += "+4 <ital>resistance<ital> spread among the ships of each opponent"; break;
			case 8: ktxt += "+4 <ital>strong VS<ital> your base spread among the ships of each opponent"; break;
			case 9: ktxt += "random ship stat boost or passive"; break;
			default: break;
		}
		ktxt+=" (+"+KeyBonus[vals[0]]+"%)\n"+vrs.RaceNames[12]+" : ";
		switch(vals[1]) {
			case 0: ktxt += "+5 <ital>shields<ital> spread among the structures of each opponent"; break;
			case 1: ktxt += "+8 <ital>shields<ital> spread among the structures of each opponent"; break;
			case 2: ktxt += "+4 <ital>shields<ital> and 2x <ital>unwavering<ital> spread among the structures of each opponent"; break;
			case 3: ktxt += "3x <ital>unwavering<ital> spread among the structures of each opponent"; break;
			case 4: ktxt += "4x <ital>unwavering<ital> spread among the structures of each opponent"; break;
			case 5: ktxt += "on each opposing structure play, opponent's base is repaired for 3 HP"; break;
			case 6: ktxt += "on each opposing structure play, opponent's base gains 2 HP"; break;
			case 7: ktxt += "on each opposing structure play, one of your ships is dealt 2 damage"; break;
			case 8: ktxt += "on each opposing structure play, opponent's ships are repaired for 1 HP"; break;
			case 9: ktxt += "random structure stat boost, passive or combat boost"; break;
			default: break;
		}
		ktxt+=" (+"+KeyBonus[vals[1]+10]+"%)\n"+vrs.RaceNames[13]+" : ";
		switch(vals[2]) {
			case 0: ktxt += "on each opposing action play, opponent's base is repaired for 5 HP"; break;
			case 1: ktxt += "on each opposing action play, opponent's base gains 3 HP"; break;
			case 2: ktxt += "on each opposing action play, opponent's ships are repaired for 1 HP"; break;
			case 3: ktxt += "on each opposing action play, a random basic spawn is launched for opponent"; break;
			case 4: ktxt += "on each opposing action play, opponent's gains 1 random energy"; break;
			case 5: ktxt += "on each opposing action play, your base is dealt 3 damage"; break;
			case 6: ktxt += "on each opposing action play, your ships are dealt 1 damage"; break;
			case 7: ktxt += "on each opposing action play, the contents of one of your random ship slots is disabled"; break;
			case 8: ktxt += "on each opposing action play, one of your ships is dealt 5 damage"; break;
			case 9: ktxt += "random action combat boost"; break;
			default: break;
		}
		ktxt+=" (+"+KeyBonus[vals[2]+20]+"%)\n";
		KeyInfos[1]=ktxt;
		
		// The second set uses keys 5-7 and offsets 30, 40 and 50 in the same way.
		for (i=0;i<3;i++) { vals[i]=Msc.RndDecr(GateKeyRolls[i+5]); }
		ktxt = vrs.RaceNames[14]+" : ";
		j=KeyBonus[vals[0]+30]+KeyBonus[vals[1]+40]+KeyBonus[vals[2]+50];
		KeyDABonus[2]=Msc.RndEncr(j);
		switch(vals[0]) {
			case 0: ktxt += "5 extra starting fighters across all opponents"; break;
			case 1: ktxt += "7 extra starting fighters across all opponents"; break;
			case 2: ktxt += "4 extra starting cruisers across all opponents"; break;
			case 3: ktxt += "5 extra starting cruisers across all opponents"; break;
			case 4: ktxt += "3 extra starting destroyers across all opponents"; break;
			case 5: ktxt += "4 extra starting destroyers across all opponents"; break;
			case 6: ktxt += "3 extra starting battleships across all opponents"; break;
			case 7: ktxt += "5 extra starting structures across all opponents"; break;
			case 8: ktxt += "7 extra starting structures across all opponents"; break;
			case 9: ktxt += "random ship or structure starters"; break;
			default: break;
		}
		ktxt+=" (+"+KeyBonus[vals[0]+30]+"%)\n"+vrs.RaceNames[15]+" : ";
		switch(vals[1]) {
			case 0: ktxt += "7 small ships become mercs across all opponents"; break;
			case 1: ktxt += "10 small ships become mercs across all opponents"; break;
			case 2: ktxt += "5 medium ships become mercs across all opponents"; break;
			case 3: ktxt += "7 medium ships become mercs across all opponents"; break;
			case 4: ktxt += "4 large ships become mercs across all opponents"; break;
			case 5: ktxt += "5 large ships become mercs across all opponents"; break;
			case 6: ktxt += "5 ships become mercs across all opponents"; break;
			case 7: ktxt += "7 ships become mercs across all opponents"; break;
			case 8: ktxt += "9 ships become mercs across all opponents"; break;
			case 9: ktxt += "random ships become mercs across all opponents"; break;
			default: break;
		}
		ktxt+=" (+"+KeyBonus[vals[1]+40]+"%)\n"+vrs.RaceNames[16]+" : ";
		switch(vals[2]) {
			case 0: ktxt += "2 ships of each opponent have their cost lowered by 1"; break;
			case 1: ktxt += "3 ships of each opponent have their cost lowered by 1"; break;
			case 2: ktxt += "2 structures of each opponent have their cost lowered by 1"; break;
			case 3: ktxt += "3 structures of each opponent have their cost lowered by 1"; break;
			case 4: ktxt += "2 actions of each opponent have their cost lowered by 1"; break;
			case 5: ktxt += "3 actions of each opponent have their cost lowered by 1"; break;
			case 6: ktxt += "1 ship of each opponent gains the <ital>fast<ital> passive"; break;
			case 7: ktxt += "1 ship of each opponent gains the <ital>overpower<ital> passive"; break;
			case 8: ktxt += "1 ship of each opponent gains the <ital>restore 1<ital> passive"; break;
			case 9: ktxt += "random cost lowering for cards or passives for ships"; break;
			default: break;
		}
		ktxt+=" (+"+KeyBonus[vals[2]+50]+"%)\n";
		KeyInfos[2]=ktxt;
		
		// An active gate hides the reroll count, matching MOinits, which disables the key buttons
		// while the gate is active.
		if (Msc.RndDecr(GateIsActive)==1) { ktxt="\nActivate the gate to enter the current hidden dimension."; }
		else { ktxt=Msc.RndDecr(GateReRolls)+" rerolls left. "+vrs.ClickTapCap+" any gate key to reroll it.\nActivate the gate to enter the hidden dimension."; }
		KeyInfos[3]=ktxt;
	}
	
	
	
	
	
	/**
	 * Clears the render element list through UI.ResetElements and re-adds the elements for the
	 * current subscreen from index 0, taking faces from buffer 100 and content from buffers 101
	 * and 102; the count of elements added depends on unlocks, rewards and progress.
	 */
	private static void SubScrnData() // UIelements for the subscreen
	{
		MaxID=0;
		UI.ResetElements();
		FixBtnCount=0;
		
		int i;
		int[] oppCrds;
		boolean[] btns;
		
		// Buttons 0-3 form the left column and 4-7 the right one, with button i at y 922-i*70, so
		// i 3 sits at 712.
		if (SubScreen==0) // main
		{
			// buttons to active in order, top to bottom
			// 0. menu, 1. info, 2. da points, 3. rewards, 4. decks, 5. flagship, 6. mercs, 7. boosts
			btns=new boolean[8];
			btns[0]=true; btns[1]=true; btns[2]=true; btns[3]=true;
			btns[4]=true; btns[5]=true; btns[6]=true; btns[7]=true;
			// DA points stay hidden until every area is complete.
			if (!GateUnlocked) { btns[2]=false; }
			int ctr=0;
			// The rewards button is dropped when all 18 reward counts sum to 0.
			for (i=0;i<18;i++) { ctr+=Msc.RndDecr(Rewards[i]); }
			if (ctr==0) { btns[3]=false; }
			ctr=Plr.Level(); // if level not 5 or 16 or 18 disable
			if (ctr<Plr.Unlock_flagship) { btns[5]=false; } if (ctr<Plr.Unlock_mercenaries) { btns[6]=false; } if (ctr<Plr.Unlock_boosts) { btns[7]=false; }
			
			for (i=0;i<4;i++) {
				if (btns[i]) {
					// MaxID advances by whatever UI.DefaultUIelem returns before the face is added
					// at the new index, and MOinits' input elements are set up separately with
					// their own glow ids.
					MaxID+=UI.DefaultUIelem(2 ,20,922-(i*70) ,264,58 ,MaxID,0);
					UI.RElem[MaxID].SimpleAdd(28,922-(i*70) ,248,58 ,1,6,100, i*248,324,248,58); // small button left
					MaxID++;
				}
				if (btns[i+4]) {
					MaxID+=UI.DefaultUIelem(2 ,1316,922-(i*70) ,264,58 ,MaxID,0);
					UI.RElem[MaxID].SimpleAdd(1324,922-(i*70) ,248,58, 1,6,100, (i*248)+992,324,248,58); // small button right
					MaxID++;
				}
			}
			// gate
			if (GateUnlocked) {
				// The gate art is only added once the gate is unlocked, and the matching input
				// element in MOinits is locked otherwise.
				UI.RElem[MaxID].SimpleAdd(698,467, 204,68, 1,6,100, 0,190,204,68);
				MaxID++;
			}
			// area icons, 3 per area
			float[] opacs = new float[] {1,1,1,1,1,1,1,1,1};
			// The first icon of each area always shows fully, and the other two drop to half
			// opacity while the area has no completed entry.
			for (i=0;i<9;i++) { if (Msc.RndDecr(AreaCompls[i])==0) { opacs[i]=0.5f; } } // dim the extra icons of areas with no completions
			for (i=0;i<9;i++) {
				UI.RElem[MaxID].SimpleAdd(Ricons[i*6],Ricons[(i*6)+1], 84,64, 1,6,100, (i*84)+210,190,84,64);
				MaxID++;
				UI.RElem[MaxID].SimpleAdd(Ricons[(i*6)+2],Ricons[(i*6)+3], 84,64, opacs[i],6,100, (i*84)+210,190,84,64);
				MaxID++;
				UI.RElem[MaxID].SimpleAdd(Ricons[(i*6)+4],Ricons[(i*6)+5], 84,64, opacs[i],6,100, (i*84)+210,190,84,64);
				MaxID++;
			}
			// gate key opacity depends on area completions
			float kOP=0;
			for (i=0;i<9;i++) {
				// Key opacity is 0.2 plus 0.133 per completed entry, so 0 gives 0.2, 1 gives 0.333
				// and 2 gives 0.466, and a full area is forced to 1.
				kOP=(Msc.RndDecr(AreaCompls[i])*0.133f)+0.2f;
				if (Msc.RndDecr(AreaCompls[i])==3) { kOP=1f; }
				UI.RElem[MaxID].SimpleAdd(Gkeys[i*2],Gkeys[(i*2)+1], 84,84, kOP,6,100, (i*100)+982,198,84,84); // +84
				MaxID++;
			}
		}
		
		
		// Each area takes a 90-pixel row starting at y 111, and its choose buttons are added only
		// where its count is above 0.
		if (SubScreen==1) // rewards
		{
			for (i=0;i<9;i++) {
				if (Msc.RndDecr(Rewards[i*2])>0) { // uncommon choose
					MaxID+=UI.DefaultUIelem(2 ,318,(i*90)+111 ,170,58 ,MaxID,0);
					UI.RElem[MaxID].SimpleAdd(318,(i*90)+111, 170,58, 1,6,100, 1630,0,170,58); // small button
					MaxID++;
				}
				
				UI.RElem[MaxID].SimpleAdd(509,(i*90)+111, 226,58, 1,6,101, i*226,0,226,58); // text
				MaxID++;
				
				UI.RElem[MaxID].SimpleAdd(758,(i*90)+108, 84,64, 1,6,100, (i*84)+210,190,84,64); // icon
				MaxID++;
				
				UI.RElem[MaxID].SimpleAdd(865,(i*90)+111, 226,58, 1,6,101, i*226,64,226,58); // text
				MaxID++;
				
				if (Msc.RndDecr(Rewards[(i*2)+1])>0) { // elite choose
					MaxID+=UI.DefaultUIelem(2 ,1112,(i*90)+111 ,170,58 ,MaxID,0);
					UI.RElem[MaxID].SimpleAdd(1112,(i*90)+111, 170,58, 1,6,100, 1630,0,170,58); // small button
					MaxID++;
				}
			}
			
			MaxID+=UI.DefaultUIelem(2 ,668,922 ,264,58 ,MaxID,0);
			UI.RElem[MaxID].SimpleAdd(676,922, 248,58 ,1,6,100, 1630,64,248,58); // btn
			MaxID++;
			
			UI.RElem[MaxID].SimpleAdd(500,22, 600,58 ,1,6,101, 0,128,600,58); // text
			MaxID++;
		}
		
		
		
		if (SubScreen==2) // cards for grab
		{
			MaxID+=UI.DefaultUIelem(2 ,668,922 ,264,58 ,MaxID,0);
			UI.RElem[MaxID].SimpleAdd(676,922, 248,58 ,1,6,100, 1630,64,248,58); // btn
			MaxID++;
			
			UI.RElem[MaxID].SimpleAdd(500,22, 600,58 ,1,6,101, 0,0,600,58); // text
			MaxID++;
			
			if (RewardCardCount==0) {
				UI.RElem[MaxID].SimpleAdd(500,322, 600,80 ,1,6,101, 0,64,600,80); // no cards text
				MaxID++;
			}
			else {
				boolean showChooseBtns=true;
				// Cards stay visible when no rewards of that kind are left, but their choose
				// buttons are not added.
				if (Msc.RndDecr(Rewards[RewardScreen])==0) { showChooseBtns=false; }
				for (i=0;i<21;i++) {
					if (RewardIDs[i]>0) {
						// On screen the grid uses 200-wide columns and 270-tall rows from y 106,
						// while the source uses the 190 spacing SubScrnPres drew with; each choose
						// button sits 190 below its card.
						UI.RElem[MaxID].SimpleAdd((i%7)*200+110,(((int)Math.floor((double)(i)/7))*270)+106, 180,180, 1,6,101, (i%7)*190,(((int)Math.floor((double)(i)/7))*190)+70,180,180); // card
						MaxID++;
						if (showChooseBtns) {
							MaxID+=UI.DefaultUIelem(2 ,(i%7)*200+115,(((int)Math.floor((double)(i)/7))*270)+296 ,170,58, MaxID,0);
							UI.RElem[MaxID].SimpleAdd((i%7)*200+115,(((int)Math.floor((double)(i)/7))*270)+296 ,170,58, 1,6,100, 1630,0,170,58); // choose btn
							MaxID++;
						}
					}
				}
			}
		}
		
		
		
		
		if (SubScreen==3) // area attacks
		{
			// Five screen positions, the last one in the centre for the boss; MOinits repeats the
			// same list for the input elements, so both must be changed together.
			oppCrds = new int[] {710,80, 1030,380, 710,680, 390,380, 710,380}; // last entry on all for the boss. y+=165 for the text
			for (i=0;i<5;i++) {
				UI.RElem[MaxID].SimpleAdd(oppCrds[i*2], oppCrds[(i*2)+1], 180,180, 1,6,101, i*190,0,180,180);
				MaxID++;
				UI.RElem[MaxID].SimpleAdd(oppCrds[i*2],oppCrds[(i*2)+1]+165, 180,50, 1,6,101, i*190,200,180,50);
				MaxID++;
				// dim the boss until the other opponents are defeated
				if (i==4) {
					// The boss's card and status, the two elements just added at MaxID-2 and
					// MaxID-1, are dimmed to 0.3 unless opponents 0-3 of the area are all
					// defeated.
					if (!(XprFnc.RegularOppDefeated(AreaID, 0)&&XprFnc.RegularOppDefeated(AreaID, 1)&&XprFnc.RegularOppDefeated(AreaID, 2)&&XprFnc.RegularOppDefeated(AreaID, 3))) {
						UI.RElem[MaxID-2].Opac=0.3f;
						UI.RElem[MaxID-1].Opac=0.3f;
					}
				}
			}
			// Info reuses caption slot 1, and rewards reuses slot 3 at 744, added only while some
			// reward is unclaimed.
			MaxID+=UI.DefaultUIelem(2 ,20,922 ,264,58 ,MaxID,0); // small info button
			UI.RElem[MaxID].SimpleAdd(28,922, 248,58 ,1,6,100, 248,324,248,58);
			MaxID++;
			
			int ctr=0; // claim only if there's at least 1 unclaimed reward
			for (i=0;i<18;i++) { ctr+=Msc.RndDecr(Rewards[i]); }
			if (ctr>0) {
				MaxID+=UI.DefaultUIelem(2 ,20,852 ,264,58 ,MaxID,0); // small rewards button
				UI.RElem[MaxID].SimpleAdd(28,852, 248,58 ,1,6,100, 744,324,248,58);
				MaxID++;
			}
			
			// small btns
			btns=new boolean[4];
			btns[0]=true; btns[1]=true; btns[2]=true; btns[3]=true;
			// The right column here matches the main screen's buttons 4-7, and slot i still maps
			// to caption i+4.
			ctr=Plr.Level(); // if level not 5 or 16 or 18 disable
			if (ctr<Plr.Unlock_flagship) { btns[1]=false; } if (ctr<Plr.Unlock_mercenaries) { btns[2]=false; } if (ctr<Plr.Unlock_boosts) { btns[3]=false; }
			
			for (i=0;i<4;i++) {
				if (btns[i]) {
					MaxID+=UI.DefaultUIelem(2 ,1316,922-(i*70) ,264,58 ,MaxID,0);
					UI.RElem[MaxID].SimpleAdd(1324,922-(i*70) ,248,58, 1,6,100, (i*248)+992,324,248,58); // small button right
					MaxID++;
				}
			}
			
			MaxID+=UI.DefaultUIelem(2 ,668,922 ,264,58 ,MaxID,0); // small return button
			UI.RElem[MaxID].SimpleAdd(676,922, 248,58 ,1,6,100, 1630,64,248,58);
			MaxID++;
		}
		
		
		
		if (SubScreen==4) // opp infos
		{
			// dimmer
			UI.RElem[MaxID].SimpleAdd(300,230, 1000,670, 0.6f*UI.Sett_DrkOpac, 3,100, 2030,2,16,16);
			MaxID++;
			
			// card
			UI.RElem[MaxID].SimpleAdd(710,40, 180,180, 1,6,101, 0,0,180,180);
			MaxID++;
			
			// txt
			UI.RElem[MaxID].SimpleAdd(440,240, 720,160 ,1,6,101, 0,190,900,200);
			// The 900-wide text blocks are scaled by 0.8, so 900x200 becomes 720x160 and the
			// 900x290 block becomes 720x232.
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(440,410, 720,160 ,1,6,101, 0,420,900,200);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(440,570, 720,232 ,1,6,101, 920,0,900,290);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(440,790, 720,96 ,1,6,101, 920,320,900,120);
			MaxID++;
			
			// small btns: return, battle
			MaxID+=UI.DefaultUIelem(2 ,518,922 ,264,58 ,MaxID,0); // return btn
			UI.RElem[MaxID].SimpleAdd(526,922, 248,58 ,1,6,100, 1630,64,248,58);
			MaxID++;
			MaxID+=UI.DefaultUIelem(2 ,818,922 ,264,58 ,MaxID,0); // battle btn
			UI.RElem[MaxID].SimpleAdd(865,922, 170,58 ,1,6,100, 1810,0,170,58);
			MaxID++;
			
			// small btns
			btns=new boolean[4];
			btns[0]=true; btns[1]=true; btns[2]=true; btns[3]=true;
			int ctr=Plr.Level(); // if level not 5 or 16 or 18 disable
			if (ctr<Plr.Unlock_flagship) { btns[1]=false; } if (ctr<Plr.Unlock_mercenaries) { btns[2]=false; } if (ctr<Plr.Unlock_boosts) { btns[3]=false; }
			for (i=0;i<4;i++) {
				if (btns[i]) {
					MaxID+=UI.DefaultUIelem(2 ,1316,922-(i*70) ,264,58 ,MaxID,0);
					UI.RElem[MaxID].SimpleAdd(1324,922-(i*70) ,248,58, 1,6,100, (i*248)+992,324,248,58); // small button right
					MaxID++;
				}
			}
		}
		
		
		// The upgrade buttons depend on CanUpgrade, which SubScrnPres filled for this subscreen
		// just before calling here.
		if (SubScreen==5) // da points
		{
			MaxID+=UI.DefaultUIelem(2 ,668,922 ,264,58 ,MaxID,0); // small return button
			UI.RElem[MaxID].SimpleAdd(676,922, 248,58 ,1,6,100, 1630,64,248,58);
			MaxID++;
			
			UI.RElem[MaxID].SimpleAdd(350,22, 900,58, 1,6,101, 0,0,900,58); // text
			MaxID++;
			
			// 12 skills: text, then upgrade button if affordable
			for (i=0;i<12;i++) {
				// On screen the rows are 280 apart against 240 in the source, leaving room for
				// each skill's upgrade button at 172 below its text.
				UI.RElem[MaxID].SimpleAdd((i%4)*300+215,(((int)Math.floor((double)(i*0.25)))*280)+100, 270,200, 1,6,101, (i%4)*300,(((int)Math.floor((double)(i*0.25)))*240)+64,270,200); // text
				MaxID++;
				if (CanUpgrade[i]) {
					// upgrade btn
					MaxID+=UI.DefaultUIelem(2 ,(i%4)*300+218,(((int)Math.floor((double)(i*0.25)))*280)+272 ,264,58, MaxID,0);
					UI.RElem[MaxID].SimpleAdd((i%4)*300+226,(((int)Math.floor((double)(i*0.25)))*280)+272, 248,58, 1,6,100, 0,388,248,58);
					MaxID++;
				}
			}
		}
		
		
		
		// The left and right button columns are built as on the main screen, except that DA points
		// are not checked against the gate being unlocked.
		if (SubScreen==6) // exploration gate
		{
			btns=new boolean[8]; btns[0]=true; btns[1]=true; btns[2]=true; btns[3]=true; btns[4]=true; btns[5]=true; btns[6]=true; btns[7]=true;
			int ctr=0;
			for (i=0;i<18;i++) { ctr+=Msc.RndDecr(Rewards[i]); }
			if (ctr==0) { btns[3]=false; }
			ctr=Plr.Level(); // if level not 5 or 16 or 18 disable
			if (ctr<Plr.Unlock_flagship) { btns[5]=false; } if (ctr<Plr.Unlock_mercenaries) { btns[6]=false; } if (ctr<Plr.Unlock_boosts) { btns[7]=false; }
			
			// go through the buttons
			for (i=0;i<4;i++) {
				if (btns[i]) {
					MaxID+=UI.DefaultUIelem(2 ,20,922-(i*70) ,264,58 ,MaxID,0);
					UI.RElem[MaxID].SimpleAdd(28,922-(i*70) ,248,58 ,1,6,100, i*248,324,248,58); // small button left
					MaxID++;
				}
				if (btns[i+4]) {
					MaxID+=UI.DefaultUIelem(2 ,1316,922-(i*70) ,264,58 ,MaxID,0);
					UI.RElem[MaxID].SimpleAdd(1324,922-(i*70) ,248,58, 1,6,100, (i*248)+992,324,248,58); // small button right
					MaxID++;
				}
			}
			
			// return
			MaxID+=UI.DefaultUIelem(2 ,668,922 ,264,58 ,MaxID,0); // small return button
			UI.RElem[MaxID].SimpleAdd(676,922, 248,58 ,1,6,100, 1630,64,248,58);
			MaxID++;
			
			// gate
			UI.RElem[MaxID].SimpleAdd(698,467, 204,68, 1,6,100, 0,190,204,68);
			MaxID++;
			
			// buttons beside the level display, only while the gate is inactive
			if (Msc.RndDecr(GateIsActive)==0) {
				MaxID+=UI.DefaultUIelem(11,538,791,524,58,MaxID,1); // invis
				for (i=0;i<2;i++) {
					UI.RElem[MaxID].SimpleAdd((i*404)+538,791, 120,58, 1,6,100, 1888,124-(60*i), 120,58); // small button center
					MaxID++;
				}
			}
			
			// level display
			UI.RElem[MaxID].SimpleAdd(672,791, 256,58, 1,6,102, 0,0, 256,58);
			MaxID++;
			
			UI.RElem[MaxID].SimpleAdd(550,850, 500,40, 1,6,101, 0,0,500,40); // DA bonus total
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(1130,5, 450,160 ,1,6,101, 0,400,450,160); // top right
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(500,50, 600,160 ,1,6,101, 0,80,600,160); // top mid
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(1090,420, 500,280 ,1,6,101, 620,80,500,280); // middle right
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(10,420, 500,280 ,1,6,101, 1140,80,500,280); // middle left
			MaxID++;
		}
		
		
		if (SubScreen==7) // gate opps
		{
			// Seven positions, six around a centre spot that holds the boss, with MOinits
			// repeating the list.
			oppCrds = new int[] {710,80, 1030,230, 1030,530, 710,680, 390,530, 390,230, 710,380}; // last entry on all for the boss. y+=165 for the text
			for (i=0;i<7;i++) {
				UI.RElem[MaxID].SimpleAdd(oppCrds[i*2], oppCrds[(i*2)+1], 180,180, 1,6,101, i*190,0,180,180);
				MaxID++;
				UI.RElem[MaxID].SimpleAdd(oppCrds[i*2],oppCrds[(i*2)+1]+165, 180,50, 1,6,101, i*190,200,180,50);
				MaxID++;
				// dim the boss until the other opponents are defeated
				if (i==6) {
					boolean allDef=true;
					// The boss stays dimmed while any of gate opponents 0-5 is undefeated.
					for (int j=0;j<6;j++) { if (!XprFnc.GateOppDefeated(j)) { allDef=false; break; } }
					if (!allDef) {
						UI.RElem[MaxID-2].Opac=0.3f;
						UI.RElem[MaxID-1].Opac=0.3f;
					}
				}
			}
			MaxID+=UI.DefaultUIelem(2 ,20,922 ,264,58 ,MaxID,0); // small info button
			UI.RElem[MaxID].SimpleAdd(28,922, 248,58 ,1,6,100, 248,324,248,58);
			MaxID++;
			MaxID+=UI.DefaultUIelem(2 ,20,852 ,264,58 ,MaxID,0); // small DA points button
			UI.RElem[MaxID].SimpleAdd(28,852, 248,58 ,1,6,100, 496,324,248,58);
			MaxID++;
			MaxID+=UI.DefaultUIelem(2 ,1316,922 ,264,58 ,MaxID,0); // small forfeit button
			UI.RElem[MaxID].SimpleAdd(1324,922, 248,58 ,1,6,100, 248,388,248,58);
			MaxID++;
			MaxID+=UI.DefaultUIelem(2 ,668,922 ,264,58 ,MaxID,0); // small return button
			UI.RElem[MaxID].SimpleAdd(676,922, 248,58 ,1,6,100, 1630,64,248,58);
			MaxID++;
			
			UI.RElem[MaxID].SimpleAdd(1180,880, 400,37 ,1,6,101, 0,260,400,37); // attempts text
			MaxID++;
			
			// if area complete
			if (Msc.RndDecr(GateDefeatedOpps)>=127) {
				Dia.PreRndDia(Dia.XprAreaComplete);
			}
		}
		
		
		
		if (SubScreen==8) // gate opp infos
		{
			// dimmer
			UI.RElem[MaxID].SimpleAdd(300,230, 1000,670, 0.6f*UI.Sett_DrkOpac, 3,100, 2030,2,16,16);
			MaxID++;
			
			// card
			UI.RElem[MaxID].SimpleAdd(710,40, 180,180, 1,6,101, 0,0,180,180);
			MaxID++;
			
			// txt
			UI.RElem[MaxID].SimpleAdd(440,240, 720,144 ,1,6,101, 0,190,900,180);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(440,380, 720,144 ,1,6,101, 0,390,900,180);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(440,520, 720,320 ,1,6,101, 920,0,900,400);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(440,825, 720,72 ,1,6,101, 920,410,900,90);
			MaxID++;
			
			// small btns: return, battle
			MaxID+=UI.DefaultUIelem(2 ,518,922 ,264,58 ,MaxID,0); // return btn
			UI.RElem[MaxID].SimpleAdd(526,922, 248,58 ,1,6,100, 1630,64,248,58);
			MaxID++;
			MaxID+=UI.DefaultUIelem(2 ,818,922 ,264,58 ,MaxID,0); // battle btn
			UI.RElem[MaxID].SimpleAdd(865,922, 170,58 ,1,6,100, 1810,0,170,58);
			MaxID++;
		}
	}
	
	
	
	
	/**
	 * Sets up the input elements for the current subscreen from UI.IElem index 0, giving each
	 * clickable one an id, a glow element index from MaxID and an optional glow image, then locks
	 * those that cannot be used yet; it must follow SubScrnData, which sets MaxID.
	 */
	public static void MOinits() // MO info for all elements at once
	{
		int i;
		// Each branch sets FixBtnCount to the number of IElem slots it fills, which bounds the
		// final hide loop and RTinputs.
		FixBtnCount=0;
		
		if (SubScreen==0) // main
		{
			// The 36 slots are 8 side buttons with ids 1-8, the gate with id 9 and the 27 area
			// icons with ids 20-46.
			FixBtnCount=36; // 8 small buttons + gate + 27 area icons
			
			for (i=0;i<4;i++) { UI.IElem[i].SimpleAdd( 20,922-(i*70), 264,58, i+1,MaxID+i,-2, 900-(i*70),308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51); }
			MaxID+=4;
			for (i=0;i<4;i++) { UI.IElem[i+4].SimpleAdd( 1316,922-(i*70), 264,58, i+5,MaxID+i,1294, 900-(i*70),308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51); }
			MaxID+=4;
			
			// gate button
			UI.IElem[8].SimpleAdd(698,467, 204,68, 9,-1,0,0,0,0,0f,0,-1,0,0,0,0);
			
			// area buttons
			for (i=0;i<27;i++) { UI.IElem[i+9].SimpleAdd(Ricons[i*2],Ricons[i*2+1], 84,64, i+20,MaxID+i, Ricons[i*2],Ricons[i*2+1],84,64, 0.75f,9,100, (int)Math.floor((double)(i)/3)*84+210,254, 84,64); }
			MaxID+=27;
			
			// lock gate if not unlocked. lock buttons if player level is under 5, 16, 18
			if (!GateUnlocked) { UI.IElem[2].HasMO=false; UI.IElem[8].HasMO=false; } // gate ones
			
			int ctr=0;
			for (i=0;i<18;i++) { ctr+=Msc.RndDecr(Rewards[i]); }
			if (ctr==0) { UI.IElem[3].HasMO=false; }
			ctr=Plr.Level(); // if level not 5 or 16 or 18 disable
			if (ctr<Plr.Unlock_flagship) { UI.IElem[5].HasMO=false; } if (ctr<Plr.Unlock_mercenaries) { UI.IElem[6].HasMO=false; } if (ctr<Plr.Unlock_boosts) { UI.IElem[7].HasMO=false; }
		}
		
		if (SubScreen==1) // rewards
		{
			// 19 slots: the return button with id 1, then per area an uncommon choose button at
			// slot i*2+1 with id i*2+10 and an elite one at i*2+2 with id i*2+11, so area 4 uses
			// ids 18 and 19.
			FixBtnCount=19;
			
			UI.IElem[0].SimpleAdd(668,922, 264,58, 1,MaxID,646,900,308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51);
			MaxID++;
			
			for (i=0;i<9;i++) {
				// 10,11. 12,13. 14,15. etc
				UI.IElem[(i*2)+1].SimpleAdd(318,(i*90)+111, 170,58, (i*2)+10,MaxID+i,296,(i*90)+89,214,104, UI.Sett_GlwOpac*0.5f,9,3, 208,84,107,51);
				UI.IElem[(i*2)+2].SimpleAdd(1112,(i*90)+111, 170,58, (i*2)+11,MaxID+i+9,1090,(i*90)+89,214,104, UI.Sett_GlwOpac*0.5f,9,3, 208,84,107,51);
				// lock buttons without rewards
				if (Msc.RndDecr(Rewards[i*2])==0) { UI.IElem[(i*2)+1].HasMO=false; }
				if (Msc.RndDecr(Rewards[(i*2)+1])==0) { UI.IElem[(i*2)+2].HasMO=false; }
			}
			MaxID+=18;
		}
		
		
		if (SubScreen==2) // cards for grab
		{
			// 43 slots: return, 21 choose buttons with ids 10-30 in slots 1-21, and 21 card
			// selectors with ids 40-60 in slots 22-42.
			FixBtnCount=43;
			
			UI.IElem[0].SimpleAdd(668,922, 264,58, 1,MaxID,646,900,308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51);
			MaxID++;
			
			boolean showChooseBtns=true;
			if (Msc.RndDecr(Rewards[RewardScreen])==0) { showChooseBtns=false; }
			
			for (i=0;i<21;i++) {
				UI.IElem[i+1].SimpleAdd((i%7)*200+115,(((int)Math.floor((double)(i)/7))*270)+296, 170,58, i+10,MaxID+i,(i%7)*200+93,(((int)Math.floor((double)(i)/7))*270)+274,214,104, UI.Sett_GlwOpac*0.5f,9,3, 208,84,107,51);
				// A choose button is locked when its slot is empty or no rewards of this kind are
				// left, and a card selector only when its slot is empty.
				if ((!showChooseBtns)||(RewardIDs[i]<1)) { UI.IElem[i+1].HasMO=false; }
				
				UI.IElem[i+22].SimpleAdd((i%7)*200+110,(((int)Math.floor((double)(i)/7))*270)+106, 180,180, i+40,-1,0,0,0,0,0f,0,0,0,0,0,0); // select button
				if (RewardIDs[i]<1) { UI.IElem[i+22].HasMO=false; }
			}
			MaxID+=21;
		}
		
		
		
		
		if (SubScreen==3) // area attacks
		{
			// 12 slots: left info and rewards with ids 1-2, right buttons with ids 5-8, return
			// with id 9 and the five opponent cards with ids 10-14.
			FixBtnCount=12;
			
			for (i=0;i<2;i++) { UI.IElem[i].SimpleAdd( 20,922-(i*70), 264,58, i+1,MaxID+i,-2, 900-(i*70),308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51); }
			MaxID+=2;
			for (i=0;i<4;i++) { UI.IElem[i+2].SimpleAdd( 1316,922-(i*70), 264,58, i+5,MaxID+i,1294, 900-(i*70),308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51); }
			MaxID+=4;
			UI.IElem[6].SimpleAdd(668,922, 264,58, 9,MaxID,646,900,308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51);
			MaxID++;
			
			int[] oppCrds = new int[] {710,80, 1030,380, 710,680, 390,380, 710,380};
			for (i=0;i<5;i++) {
				UI.IElem[i+7].SimpleAdd(oppCrds[i*2], oppCrds[(i*2)+1], 180,180, i+10,-1,0,0,0,0,0f,0,-1,0,0,0,0);
			}
			
			// lock rewards button if no unclaimed reward, lock buttons if player level is under 5, 16, 18
			int ctr=0;
			for (i=0;i<18;i++) { ctr+=Msc.RndDecr(Rewards[i]); }
			if (ctr==0) { UI.IElem[1].HasMO=false; }
			ctr=Plr.Level(); // if level not 5 or 16 or 18 disable
			if (ctr<Plr.Unlock_flagship) { UI.IElem[3].HasMO=false; } if (ctr<Plr.Unlock_mercenaries) { UI.IElem[4].HasMO=false; } if (ctr<Plr.Unlock_boosts) { UI.IElem[5].HasMO=false; }
		}
		
		
		if (SubScreen==4) // opp infos
		{
			// 7 slots: return and battle with ids 1-2, the right column with ids 5-8 and the
			// opponent card with id 10.
			FixBtnCount=7;
			
			for (i=0;i<2;i++) { UI.IElem[i].SimpleAdd( (i*300)+518,922, 264,58, i+1,MaxID+i,(i*300)+496,900,308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51); }
			MaxID+=2;
			
			for (i=0;i<4;i++) { UI.IElem[i+2].SimpleAdd( 1316,922-(i*70), 264,58, i+5,MaxID+i,1294, 900-(i*70),308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51); }
			MaxID+=4;
			
			int ctr=Plr.Level();
			if (ctr<Plr.Unlock_flagship) { UI.IElem[3].HasMO=false; } if (ctr<Plr.Unlock_mercenaries) { UI.IElem[4].HasMO=false; } if (ctr<Plr.Unlock_boosts) { UI.IElem[5].HasMO=false; }
			
			UI.IElem[6].SimpleAdd(710,40, 180,180, 10,-1,0,0,0,0,0f,0,-1,0,0,0,0); // invis opp tablecard
		}
		
		
		if (SubScreen==5) // da points
		{
			// 13 slots: return with id 1 and one upgrade button per skill with ids 10-21, each
			// locked unless CanUpgrade marks it.
			FixBtnCount=13;
			
			UI.IElem[0].SimpleAdd(668,922, 264,58, 1,MaxID,646,900,308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51);
			MaxID++;
			
			for (i=0;i<12;i++) {
				UI.IElem[i+1].SimpleAdd((i%4)*300+218,(((int)Math.floor((double)(i*0.25)))*280)+272,264,58,i+10,MaxID+i,(i%4)*300+196,(((int)Math.floor((double)(i*0.25)))*280)+250,308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51);
				if (!CanUpgrade[i]) { UI.IElem[i+1].HasMO=false; }
			}
			MaxID+=12;
		}
		
		
		
		if (SubScreen==6) // exploration gate
		{
			// 20 slots: 8 side buttons, the gate with id 9, return with id 10, the two level
			// buttons with ids 11-12 and nine keys with ids 20-28.
			FixBtnCount=20;
			
			// small btns
			for (i=0;i<4;i++) { UI.IElem[i].SimpleAdd( 20,922-(i*70), 264,58, i+1,MaxID+i,-2, 900-(i*70),308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51); }
			MaxID+=4;
			for (i=0;i<4;i++) { UI.IElem[i+4].SimpleAdd( 1316,922-(i*70), 264,58, i+5,MaxID+i,1294, 900-(i*70),308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51); }
			MaxID+=4;
			
			// gate
			UI.IElem[8].SimpleAdd(698,467, 204,68, 9,-1,0,0,0,0,0f,0,-1,0,0,0,0);
			
			UI.IElem[9].SimpleAdd(668,922, 264,58, 10,MaxID,646,900,308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51); // return button
			MaxID++;
			
			// buttons in the middle
			for (i=0;i<2;i++) {
				UI.IElem[i+10].SimpleAdd( (i*404)+538,791, 120,58, i+11,MaxID+i, (i*404)+516,769, 164,102, UI.Sett_GlwOpac*0.5f,9,3, 328,214,82,51);
			}
			MaxID+=2;
			
			// gate key buttons
			for (i=0;i<9;i++) {
				UI.IElem[i+12].SimpleAdd(Gkeys[i*2],Gkeys[(i*2)+1], 84,84, i+20,-1,0,0,0,0,0f,0,-1,0,0,0,0);
			}
			
			int ctr=0; // lock rewards button if nothing to claim
			for (i=0;i<18;i++) { ctr+=Msc.RndDecr(Rewards[i]); }
			if (ctr==0) { UI.IElem[3].HasMO=false; }
			ctr=Plr.Level(); // if level not 5 or 16 or 18 disable
			if (ctr<Plr.Unlock_flagship) { UI.IElem[5].HasMO=false; } if (ctr<Plr.Unlock_mercenaries) { UI.IElem[6].HasMO=false; } if (ctr<Plr.Unlock_boosts) { UI.IElem[7].HasMO=false; }
			// lock middle and key buttons while going through the gate
			if (Msc.RndDecr(GateIsActive)==1) { int j; for (j=0;j<11;j++) { UI.IElem[j+10].HasMO=false; } }
		}
		
		
		if (SubScreen==7) // gate opps
		{
			// 11 slots: info, return and forfeit along the bottom at x 20, 668 and 1316 with ids
			// 1-3, DA points with id 4, and seven opponent cards with ids 10-16.
			FixBtnCount=11;
			
			for (i=0;i<3;i++) { UI.IElem[i].SimpleAdd( (i*648)+20,922, 264,58, i+1,MaxID+i,(i*648)-2,900,308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51); }
			MaxID+=3;
			UI.IElem[3].SimpleAdd( 20,852, 264,58, 4,MaxID,-2,830,308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51);
			MaxID+=3;
			
			int[] oppCrds = new int[] {710,80, 1030,230, 1030,530, 710,680, 390,530, 390,230, 710,380};
			for (i=0;i<7;i++) {
				UI.IElem[i+4].SimpleAdd(oppCrds[i*2], oppCrds[(i*2)+1], 180,180, i+10,-1,0,0,0,0,0f,0,-1,0,0,0,0); // opp card
			}
		}
		
		
		if (SubScreen==8) // gate opp infos
		{
			// 3 slots: return and battle with ids 1-2, and the opponent card with id 10.
			FixBtnCount=3;
			
			for (i=0;i<2;i++) { UI.IElem[i].SimpleAdd( (i*300)+518,922, 264,58, i+1,MaxID+i,(i*300)+496,900,308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51); }
			MaxID+=2;
			UI.IElem[2].SimpleAdd(710,40, 180,180, 10,-1,0,0,0,0,0f,0,-1,0,0,0,0);
		}
		
		
		// Every glow element starts hidden; RTinputs then shows only the hovered one.
		for (i=0;i<FixBtnCount;i++) { if (UI.IElem[i].GWid>=0) { UI.RElem[UI.IElem[i].GWid].Render=false; } }
	}
	
	
	
	
	/**
	 * Each frame, hides every glow of the subscreen and shows the glow of the first active,
	 * enabled input element whose id matches vrs.MouseOver, so at most one glows.
	 */
	public static void RTinputs()
	{
		int i;
		for (i=0;i<FixBtnCount;i++) { if (UI.IElem[i].GWid>=0) { UI.RElem[UI.IElem[i].GWid].Render=false; } } // hide all flares
		for (i=0;i<FixBtnCount;i++)
		{
			// show the flare of the hovered element
			if (UI.IElem[i].Active && UI.IElem[i].HasMO && vrs.MouseOver==UI.IElem[i].MOid && UI.IElem[i].GWid>=0) {
				UI.RElem[UI.IElem[i].GWid].Render=true;
				break;
			}
		}
	}
	
	
	
	
	/**
	 * Draws the current subscreen: background rings and the area swirl for subscreens 0 and 6,
	 * then the active render elements sorted by layer and source, the rotated gate keys, any
	 * dialog on top and finally the popup.
	 */
	public static void RTrender(SpriteBatch batch) // render for this subscreen
	{
		int i,x,y,w,h,srcX,srcY,srcW,srcH;
		float alpha,size,rot,CurrOpac;
		
		// circular gradient effect
		if ((SubScreen==0)||(SubScreen==6)) // main or gate
		{
			// rot makes one full turn per 128000 timer units, and the four rings spin at 1, 2, 4
			// and 6 times that rate; each one is placed so that its centre falls on 800,500.
			rot=(float)(vrs.AnimTimer%128000.0/128000.0*360.0);
			batch.setColor(1,1,1, 0.035f);
			batch.draw(vrs.BMD[0].Txtr, 620, 320, 180,180, 360,360, 1,1, -rot, 1756,880,288,288, false,false);
			
			batch.setColor(1,1,1, 0.14f);
			batch.draw(vrs.BMD[0].Txtr, 656, 356, 144,144, 288,288, 1,1, -(rot*2), 1756,880,288,288, false,false);
			batch.draw(vrs.BMD[0].Txtr, 700, 400, 100,100, 200,200, 1,1, -(rot*4), 1756,880,288,288, false,false);
			batch.draw(vrs.BMD[0].Txtr, 728, 428, 72,72, 144,144, 1,1, -(rot*6), 1756,880,288,288, false,false);
			
			// cycle a pulsing, spinning swirl over the icons of fully completed areas
			i = (int)Math.floor(vrs.AnimTimer%18000.0/2000.0);
			if (vrs.AnimTimer%2000.0<1000.0) { alpha = (float) (vrs.AnimTimer%2000.0)/1000; } else { alpha = 2 - (float) (vrs.AnimTimer%2000.0/1000.0); }
			size = (1.5f - (float) (1.25*(vrs.AnimTimer%2000.0)/2000.0))*180;
			// SwirlRot restarts at 1 when the area changes and grows by 5% each frame otherwise,
			// so the spin speeds up within each window, offset by 40 degrees per area.
			if (LastSwirl!=i) { LastSwirl=i; SwirlRot=1; } else { SwirlRot *= 1.05f; }
			rot = 75 + (SwirlRot*5) + (i * 40);
			
			// Only fully completed areas show their swirl, cut from that area's icon at x i*180 in
			// buffer 100.
			if (Msc.RndDecr(AreaCompls[i])==3) {
				batch.setColor(1,1,1, 0.95f*alpha);
				batch.draw(vrs.BMD[100].Txtr, 800-(0.5f*size), 500-(0.5f*size), size*0.5f,size*0.5f, size,size, 1,1, -rot, (i*180),0,180,180, false,false);
			}
		}
		
		
		// UI elements
		CurrOpac=1; if (batch.getColor().a!=1) {batch.setColor(1,1,1,1);}
		// Unused layer slots hold 51 so that after the sort the real layers come first in
		// ascending order, which relies on every layer value being below 51; the buffers allow up
		// to 50 layers, 113 sources and 400 elements.
		int j,k,e,l,lCtr=0, lays[]=new int[50]; for (i=0;i<50;i++) { lays[i]=51; }
		int s,sCtr=0, srcs[]=new int[113]; for (i=0;i<113;i++) { srcs[i]=-1; }
		int eCtr=0, eles[]=new int[400]; for (i=0;i<400;i++) { eles[i]=-1; }
		boolean found;
		// determine how many different sources and layers have active elements
		for (i=0;i<400;i++)
		{
			// Only elements 0-399 take part here, and dialog elements from 400 up are drawn
			// separately below.
			if (UI.RElem[i].Active && UI.RElem[i].Render) {
				//-- next ele
				eles[eCtr]=i;
				eCtr++;
				//-- next lay
				k = UI.RElem[i].Layer;
				found=false;
				for (j=0;j<lCtr;j++) { if (lays[j]==k) { found=true; break; } } // if same layer exists, raise flag
				if (!found) { lays[lCtr]=k; lCtr++; } // if not found add new layer and increase the ctr
				//-- next src
				k = UI.RElem[i].Src;
				found=false;
				for (j=0;j<sCtr;j++) { if (srcs[j]==k) { found=true; break; } } // if same src exists, raise flag
				if (!found) { srcs[sCtr]=k; sCtr++; } // if not found add new src and increase the ctr
			}
		}
		// sort layers
		Arrays.sort(lays);
		vrs.UI_EleCtr=eCtr; vrs.UI_LayCtr=lCtr; vrs.UI_SrcCtr=sCtr;
		// order of drawing : 1. layer, 2. source texture, 3. element selection
		for (l=0;l<lCtr;l++)
		{
			for (s=0;s<sCtr;s++)
			{
				for (e=0;e<eCtr;e++)
				{
					//-- if this element is the current layer and source combo, draw
					if ((UI.RElem[eles[e]].Src==srcs[s])&&(UI.RElem[eles[e]].Layer==lays[l])) {
						x = UI.RElem[eles[e]].Rx;
						// Element coordinates measure from the top of a 1000-high screen while the
						// batch measures from the bottom, so Ry 922 with Rh 58 draws at y 20.
						y = 1000 - UI.RElem[eles[e]].Ry - UI.RElem[eles[e]].Rh;
						w = UI.RElem[eles[e]].Rw;
						h = UI.RElem[eles[e]].Rh;
						srcX = UI.RElem[eles[e]].Sx; srcY = UI.RElem[eles[e]].Sy;
						srcW = UI.RElem[eles[e]].Sw; srcH = UI.RElem[eles[e]].Sh;
						
						if (CurrOpac!=UI.RElem[eles[e]].Opac) { CurrOpac=UI.RElem[eles[e]].Opac; batch.setColor(1,1,1,CurrOpac); } // if changing opac
						
						// drawWithoutScaling or draw with scale depending on dims
						if ( (w==srcW)&&(h==srcH)&&(!UI.RElem[eles[e]].FlipH)&&(!UI.RElem[eles[e]].FlipV)) {
							batch.draw(vrs.BMD[srcs[s]].Txtr, x,y, srcX,srcY, w,h);
						} else {
							batch.draw(vrs.BMD[srcs[s]].Txtr, x,y, w,h, srcX,srcY,srcW,srcH, UI.RElem[eles[e]].FlipH,UI.RElem[eles[e]].FlipV);
						}
					}
				}
			}
		}
		
		CurrOpac=1; batch.setColor(1,1,1,CurrOpac);
		
		
		// gate keys
		if (SubScreen==6)
		{
			// Each key turns about its centre by its roll times -40 degrees, so a roll of 3 shows
			// at -120.
			for (i=0;i<9;i++) {
				batch.draw(vrs.BMD[100].Txtr, Gkeys[i*2],(1000-Gkeys[(i*2)+1])-84, 42f,42f, 84f,84f, 1,1, Msc.RndDecr(GateKeyRolls[i])*-40f, (i*100)+982,198,84,84, false,false);
			}
			// gate icons (-90, 150, 30). img is 140x428. dims are 70x214
			batch.draw(vrs.BMD[0].Txtr, 730,523, 70,214, 140,428, 1,1, -90, 814,1136,140,428, false,false);
			batch.draw(vrs.BMD[0].Txtr, 936,168, 70,214, 140,428, 1,1, 150, 814,1136,140,428,false,false);
			batch.draw(vrs.BMD[0].Txtr, 525,168, 70,214, 140,428, 1,1, 30, 814,1136,140,428,false,false);
		}
		
		
		// render the dialog over the whole thing if a dialog is running
		if (vrs.DialogBox>0)
		{
			batch.setColor(1,1,1,vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver, 0, 0, vrs.camW, vrs.camH);
			batch.setColor(1,1,1,1);
			
			CurrOpac=1;
			for (e=400;e<Dia.RelemID;e++)
			{
				if (UI.RElem[e].Render) {
					x = UI.RElem[e].Rx;
					y = 1000 - UI.RElem[e].Ry - UI.RElem[e].Rh;
					w = UI.RElem[e].Rw;
					h = UI.RElem[e].Rh;
					srcX = UI.RElem[e].Sx; srcY = UI.RElem[e].Sy;
					srcW = UI.RElem[e].Sw; srcH = UI.RElem[e].Sh;
					if (CurrOpac!=UI.RElem[e].Opac) { CurrOpac=UI.RElem[e].Opac; batch.setColor(1,1,1,CurrOpac); } // if changing opac
					
					// drawWithoutScaling or draw with scale depending on dims
					if ( (w==srcW)&&(h==srcH)&&(!UI.RElem[e].FlipH)&&(!UI.RElem[e].FlipV)) {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x,y, srcX,srcY, w,h);
					} else {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x,y, w,h, srcX,srcY,srcW,srcH, UI.RElem[e].FlipH,UI.RElem[e].FlipV);
					}
				}
			}
			
			// dia MO
			for (i=0;i<Dia.DiaMoCtr;i++) { // if hovering over one of these dia MO buttons, render the glow
				if (vrs.MouseOver==900+i) {
					batch.setColor(1,1,1, UI.Sett_GlwOpac*0.5f);
					// Dia.DiaMos holds ten values per button, with positions 4-9 giving the target
					// and source used here, and the glow is drawn at twice its source size.
					batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[(i*10)+4],(1000-Dia.DiaMos[(i*10)+5])-102, Dia.DiaMos[(i*10)+8]*2,Dia.DiaMos[(i*10)+9]*2, Dia.DiaMos[(i*10)+6],Dia.DiaMos[(i*10)+7],Dia.DiaMos[(i*10)+8],Dia.DiaMos[(i*10)+9], false,false);
				}
			}
			batch.setColor(1,1,1,1);
		}
		
		// The popup is drawn last so it sits above the dialog and everything else.
		if (Pop.Active) { UI.PopupRTrnd(batch); }
	}
	
	
	/**
	 * Drops the gate boosts through XprFnc.DropGateBoosts unless the next status is 80 with
	 * Cini.GameMode equal to Btl.GM_ExplorationGate, and disposes the three buffers, so
	 * ScreenInits has to set them up again before the screen is shown.
	 */
	public static void CleanUp()
	{
		if (vrs.NextStatus != 80 || Cini.GameMode != Btl.GM_ExplorationGate) { XprFnc.DropGateBoosts(); }
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[101].DisposeImgs();
		vrs.BMD[102].DisposeImgs();
	}
	
}
