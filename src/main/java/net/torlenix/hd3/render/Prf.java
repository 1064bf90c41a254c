/*
 * Runs a profile screen that shows general stats, thirteen achievement sets and per-race mercenary
 * unlock progress, drawn as textured elements in the shared UI.RElem and UI.IElem tables.
 * ScreenInits must come first: it resets MaxID and sizes two pixmap buffers, BMD[100] for fixed
 * art and BMD[101] for the per-tab panel. PreRnds paints BMD[100], registers render elements in
 * sequence from MaxID and records group start indices, then calls SubScreenRnd and GiftIconSetup.
 * MOinits takes glow element slots from the MaxID that PreRnds leaves behind. Each frame, RTinputs
 * sets visibility, hover glows and bracket positions from SubScreen and SelAch, and RTrender draws
 * the result.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;

/**
 * All state is static, so the screen exists once and every method reads and writes the same
 * counters and element tables.
 */
public class Prf {
	/**
	 * Selected tab: 0 is general stats, 1 to 9 are six-achievement sets, 10 to 13 are
	 * five-achievement sets and 14 is mercenary progress, matching the 15 tab icons 92 px apart.
	 */
	public static int SubScreen = 0;
	
	/**
	 * MaxID is the next free RElem slot while elements are built. SubIDstart to SubIDend is the
	 * block SubScreenRnd refills. FixBtnCount is the number of fixed input elements MOinits
	 * registers (2 + 15 + 9 + 3 = 29). BtnIDstart and BtnIDend bound the input elements that come
	 * after them.
	 */
	private static int MaxID = -1, SubIDstart = -1, SubIDend = -1, FixBtnCount = 29, BtnIDstart = -1, BtnIDend = -1;
	/**
	 * Each of these holds the RElem index of the first element in a group. RTinputs and
	 * GiftIconSetup reach into a group by offset from it, so the order of registration in PreRnds
	 * must not change.
	 */
	private static int SubBtnIDend = -1, RewardBtn = -1, UnlockBtn = -1, IconBrackets = -1, AchBrackets = -1, GiftIcons = -1;
	/**
	 * Read by RTinputs on tabs 1 to 14 to decide whether the reward button and its caption are
	 * shown.
	 */
	public static boolean ShowRewardBtn = false;
	/**
	 * Index of the selected item within the current tab, or -1 for none. On tabs 1 to 9 the value
	 * 6 means the set itself, and on tabs 10 to 13 the value 5 does.
	 */
	public static int SelAch = -1;
	/**
	 * Player level cached by ScreenInits, so the text and buttons reflect the level at screen
	 * entry.
	 */
	private static int Plrlvl = -1;
	
	/**
	 * Resets the element counter and selection, clears the UI tables, sets up the 2048x1024 and
	 * 1024x256 buffers and refreshes the Stats values that PreRnds and SubScreenRnd read.
	 */
	public static void ScreenInits() {
		MaxID = 0; SelAch = -1; UI.ResetElements(); vrs.BMD[100].Initer(0,2048,1024,2048,1024,true,true);
		vrs.BMD[101].Initer(0,1024,256,1024,256,true,true);
		Stats.ResetActives(); Stats.ProcStatData(); Stats.CalcAchPercents(); Plrlvl = Plr.Level();
	}
	
	/**
	 * Paints every static graphic and caption into BMD[100], then registers the elements that show
	 * regions of it. The source rectangles passed to SimpleAdd must match the spots painted here.
	 */
	public static void PreRnds() {
		Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize = 7;
		vrs.BMD[100].ClearPixmap(0,0,vrs.BMD[100].Pw,vrs.BMD[100].Ph);
		
		// Frame panels are painted at fixed source spots that later SimpleAdd calls reuse, for
		// example the 1426x342 panel at 4,4 used for both backdrops.
		UI.ElementPres(100,4,4,100,1426,342); UI.ElementPres(103,1500,4,100,44,342);
		UI.ElementPres(100,344,360,100,532,62);
		
		// Captions 0 to 2 go into the column at x=1600 and captions 3 to 5 into x=1810, in rows 45
		// px apart. RTinputs picks "REWARD" or "MORE INFO" by switching the caption's source row
		// between 45 and 90.
		String txts[] = new String[6]; txts[0] = "MENU"; txts[1] = "REWARD"; txts[2] = "MORE INFO"; 
		txts[3] = "FLAGSHIP"; txts[4] = "MERCS"; txts[5] = "BOOSTS";
		
		int i = 0;
		for(i = 0; i < 3; i++) {
			// Each RenderText draws into the BMD[4] scratch pixmap, so its contents must be copied
			// into BMD[100] before the next text is rendered over it.
			Txt.RenderText(txts[i],-1,0,0,204,37,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1600,i*45,0,0,204,37);
			Txt.RenderText(txts[i+3],-1,0,0,204,37,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1810,i*45,0,0,204,37);
		}
		
		Txt.RenderText("Stats and achievements",-1,0,0,400,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1600,145,0,0,400,37);
		// Word wrap stays on for every later RenderText in this method, because nothing here turns
		// it off again.
		Txt.TF_wordWrap = true; Txt.TF_linebreakPix = 29;
		Txt.RenderText("<fs24>" + vrs.ClickTapCap + " the icons above to view your stats, your progress in one of " +
		"the 13 achievement sets, or your mercenary boss unlock progress.\n" +
		"Every achievement has 4 tiers. Completion of a tier comes with a reward. An achievement set contains 5 or " +
		"6 achieves. These sets also have 4 tiers, and reward a powerful legendary ship card upon " +
		"completion of a tier.",
		-1,0,0,1200,200,true,false);
		// Only the top 160 of the 200 rendered rows are copied, which is the height the help-text
		// element shows.
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4,453,0,0,1200,160);
		
		// For UIcol 8 a ready-made gift icon is copied from BMD[0]. Otherwise the icon is drawn
		// into BMD[10] and tinted with the hues entry for UIcol, where slot 0 keeps its default of
		// 0. Either way it lands at 0,360, where the gift icon elements read it.
		if(vrs.UIcol == 8) vrs.BMD[100].DrawPix(0,360,0,1972,762,48,48,true);
		else {
			int hues[] = new int[8]; hues[1] = 85; hues[2] = 210; hues[3] = 306; hues[4] = 25; hues[5] = 266; hues[6] = 180; hues[7] = 60;
			vrs.BMD[10].DrawPix(0,0,0,1972,712,48,48,false);
			Util.PixOpsCol(hues[vrs.UIcol],100,100,48,48,Color.CLEAR);
			vrs.BMD[100].DrawPix(0,360,10,0,0,48,48,true);
		}
		
		// The 112x112 frame at 1600,210 is the background shared by every tab and achievement
		// slot.
		vrs.BMD[100].DrawPix(1600,210,1,912,0,112,112,false);
		vrs.BMD[100].DrawPix(0,620,1,0,0,900,400,false); vrs.BMD[100].DrawPix(900,620,1,0,400,900,100,false);
		
		// For each of 8 races, a strip of three 100x100 icons is tinted with that race's colour
		// and stacked in column 900+i*100 at rows 720, 820 and 920. Tabs 1 to 8 read this column
		// through the 900+100*(SubScreen-1) source on the set panel.
		for(i = 0; i < 8; i++) {
			vrs.BMD[10].DrawPix(0,0,100,0,820,300,100,false); Util.PixOpsCol(-1,100,100,300,100,vrs.RaceCols[i]);
			vrs.BMD[100].DrawPix(900+i*100,720,10,0,0,100,100,true);
			vrs.BMD[100].DrawPix(900+i*100,820,10,100,0,100,100,true);
			vrs.BMD[100].DrawPix(900+i*100,920,10,200,0,100,100,true);
		}
		// The single icon is tinted with the colours of races 0, 2, 4 and 6. The first copy goes
		// to 1800,620 and the others stack at x=1700, which is the layout tab 10 reads.
		for(i = 0; i < 4; i++) {
			vrs.BMD[10].DrawPix(0,0,100,300,820,100,100,false); Util.PixOpsCol(-1,100,100,100,100,vrs.RaceCols[i*2]);
			if(i == 0) vrs.BMD[100].DrawPix(1800,620+i*100,10,0,0,100,100,true);
			else vrs.BMD[100].DrawPix(1700,620+i*100,10,0,0,100,100,true);
		}
		
		// Each set percentage is the mean of its achievements' completions. Sets 0 to 8 average
		// six entries from i*6 (indices 0 to 53), and sets 9 to 12 average five entries from 54
		// (indices 54 to 73). For example, values 100, 100, 50, 0, 0, 0 give 250/6, about 41.67.
		double perc[] = new double[13];
		for(i = 0; i < 9; i++) {
			perc[i] = (double) Stats.AchCompletions[i*6]+
				Stats.AchCompletions[i*6+1]+
				Stats.AchCompletions[i*6+2]+
				Stats.AchCompletions[i*6+3]+
				Stats.AchCompletions[i*6+4]+
				Stats.AchCompletions[i*6+5];
			perc[i] /= 6;
		}
		
		for(i = 0; i < 4; i++) {
			perc[i+9] = (double) Stats.AchCompletions[i*5+54]+
				Stats.AchCompletions[i*5+55]+
				Stats.AchCompletions[i*5+56]+
				Stats.AchCompletions[i*5+57]+
				Stats.AchCompletions[i*5+58];
			perc[i+9] /= 5;
		}
		Txt.TF_charSpace = -1;
		// Fifteen 80x40 tab labels are stacked 44 px apart at x=1960: "STATS", then the 13 set
		// percentages, then "MERCS". Label i shows perc[i-1].
		for(i = 0; i < 15; i++) {
			if(i == 0) Txt.RenderText("<fs18>STATS",-1,0,0,80,40,true,false);
			else if(i == 14) Txt.RenderText("<fs18>MERCS",-1,0,0,80,40,true,false);
			else Txt.RenderText("<fs18>" + Math.floor(perc[i-1]*10)/10 + "%",-1,0,0,80,40,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1960,i*44+342,0,0,80,40);
		}
		
		// The bracket edge pieces are copied from BMD[0] rows picked by UIcol*20 (+4 for top, +14
		// for bottom) and assembled near 1818,740. These are the source regions used by the
		// IconBrackets and AchBrackets elements.
		vrs.BMD[100].DrawPix(1820,740,0,1378,vrs.UIcol*20+4,40,10,false);
		vrs.BMD[100].DrawPix(1860,740,0,1638,vrs.UIcol*20+4,40,10,false);
		vrs.BMD[100].DrawPix(1820,845,0,1378,vrs.UIcol*20+14,40,10,false);
		vrs.BMD[100].DrawPix(1860,845,0,1638,vrs.UIcol*20+14,40,10,false);
		vrs.BMD[100].DrawPix(1820,860,0,1378,vrs.UIcol*20+4,50,10,false);
		vrs.BMD[100].DrawPix(1870,860,0,1628,vrs.UIcol*20+4,50,10,false);
		vrs.BMD[100].DrawPix(1820,990,0,1378,vrs.UIcol*20+14,50,10,false);
		vrs.BMD[100].DrawPix(1870,990,0,1628,vrs.UIcol*20+14,50,10,false);
		
		// DefaultUIelem returns how many slots it filled starting at MaxID, so MaxID always points
		// at the next free element.
		MaxID += UI.DefaultUIelem(1,46,22,1508,420,MaxID,0);
		MaxID += UI.DefaultUIelem(1,46,472,1508,420,MaxID,0);
		// Dark backdrops use 0.6 of the configured dark opacity.
		UI.RElem[MaxID].SimpleAdd(87,92,1426,342,UI.Sett_DrkOpac*0.6f,3,100,4,4,1426,342);
		MaxID++;
		MaxID += UI.DefaultUIelem(3,88,94,1424,338,MaxID,1);
		for(i = 0; i < 2; i++) {
			UI.RElem[MaxID].SimpleAdd(86+i*1406,92,22,342,UI.Sett_BtnOpac,4,100,1500+i*22,4,22,342);
			MaxID++;
		}
		UI.RElem[MaxID].SimpleAdd(87,480,1426,342,UI.Sett_DrkOpac*0.6f,3,100,4,4,1426,342);
		MaxID++;
		MaxID += UI.DefaultUIelem(3,88,482,1424,338,MaxID,1);
		for(i = 0; i < 2; i++) {
			UI.RElem[MaxID].SimpleAdd(86+i*1406,480,22,342,UI.Sett_BtnOpac,4,100,1500+i*22,4,22,342);
			MaxID++;
		}
		// The first button with its caption is registered before UnlockBtn is taken, so UnlockBtn
		// starts at the first of the three unlock buttons.
		MaxID += UI.DefaultUIelem(2,1290,922,264,58,MaxID,2);
		UI.RElem[MaxID].SimpleAdd(1320,935,204,40,1f,9,100,1600,0,204,40);
		MaxID++;
		UnlockBtn = MaxID;
		// RTinputs toggles UnlockBtn+i*3 through +2 as one button, so each pass is expected to add
		// exactly three elements: the two from DefaultUIelem and the caption.
		for(i = 0; i < 3; i++) {
			MaxID += UI.DefaultUIelem(2,46+i*290,922,264,58,MaxID,2);
			UI.RElem[MaxID].SimpleAdd(76+i*290,935,204,40,1f,9,100,1810,0+i*45,204,40);
			MaxID++;
		}
		// RewardBtn+2 is this button's caption. RTinputs changes its Sy to 45 for "REWARD" and to
		// 90 for "MORE INFO".
		RewardBtn = MaxID;
		MaxID += UI.DefaultUIelem(2,668,824,264,58,MaxID,2);
		UI.RElem[MaxID].SimpleAdd(698,837,204,40,1f,9,100,1600,0+1*45,204,40);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(534,27,532,62,UI.Sett_DrkOpac*0.6f,3,100,344,360,532,62);
		MaxID++;
		MaxID += UI.DefaultUIelem(3,535,29,530,58,MaxID,1);
		UI.RElem[MaxID].SimpleAdd(600,29,400,58,1f,6,100,1600,0+44*3,400,58);
		MaxID++;
		
		UI.RElem[MaxID].SimpleAdd(200,260,1200,160,1f,6,100,4,440,1200,160);
		MaxID++;
		
		// Each of the 15 tabs gets a frame and its percent label. Tab i sits at x=113+i*92.
		for(i = 0; i < 15; i++) {
			UI.RElem[MaxID].SimpleAdd(113+i*92,128,86,86,1f,6,100,1600,210,112,112);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(116+i*92,200,80,40,1f,6,100,1960,340+i*44,80,40);
			MaxID++;
		}
		// Tab icons go on layer 7 and their overlays on layer 8, at the same positions, so
		// RTrender draws the overlays on top.
		UI.RElem[MaxID].SimpleAdd(118,133,76,76,1,7,100,300,820,100,100);
		MaxID++;
		
		for(i = 0; i < 9; i++) {
			UI.RElem[MaxID].SimpleAdd(210+i*92,133,76,76,1,7,100,0+i*100,720,100,100);
			MaxID++;
		}
		for(i = 0; i < 3; i++) {
			UI.RElem[MaxID].SimpleAdd(1038+i*92,133,76,76,1,7,100,0+100*i+100,720,100,100);
			MaxID++;
		}
		
		UI.RElem[MaxID].SimpleAdd(1314,133,76,76,1,7,100,0+100*6,720,100,100);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(1406,133,76,76,1,7,100,400,820,100,100);
		MaxID++;
		
		for(i = 0; i < 9; i++) {
			UI.RElem[MaxID].SimpleAdd(210+i*92,133,76,76,1,8,100,0+i*100,620,100,100);
			MaxID++;
		}
		for(i = 0; i < 4; i++) {
			UI.RElem[MaxID].SimpleAdd(1038+i*92,133,76,76,1,8,100,1400+100*i,620,100,100);
			MaxID++;
		}
		// The positions given here are only initial. RTinputs moves both bracket elements every
		// frame, and AchBrackets is hidden while nothing is selected.
		IconBrackets = MaxID; UI.RElem[MaxID].SimpleAdd(114,121,84,119,1,6,100,1818,738,84,119); MaxID++;
		AchBrackets = MaxID; UI.RElem[MaxID].SimpleAdd(0,490,104,144,1,6,100,1818,858,104,144); MaxID++;
		// There are 20 gift icons. The first 13 sit on tabs 1 to 13 and the last 7 in the tab
		// panel's item row. GiftIconSetup decides which are shown and moves the last 7
		// horizontally.
		GiftIcons = MaxID; for(i = 0; i < 13; i++) { UI.RElem[MaxID].SimpleAdd(254+92*i,176,48,48,1,9,100,0,360,48,48); MaxID++; }
		for(i = 0; i < 7; i++) { UI.RElem[MaxID].SimpleAdd(265+160*i,570,48,48,1,9,100,0,360,48,48); MaxID++; }
		
		// The dynamic block starts FixBtnCount slots past MaxID, which leaves room for the glow
		// elements that MOinits takes from MaxID. All three markers start equal, so the first
		// SubScreenRnd call deactivates nothing.
		SubIDstart = MaxID+FixBtnCount; SubIDend = MaxID+FixBtnCount; SubBtnIDend = MaxID+FixBtnCount; SubScreenRnd();
		// GiftIconSetup needs GiftIcons to be set, and the upload comes last so it includes
		// everything painted into BMD[100].
		GiftIconSetup(); vrs.BMD[100].DrawToTxtr();
	}
	
	/**
	 * Rebuilds the lower panel for the current SubScreen and SelAch. It paints text into BMD[101]
	 * and appends elements from SubIDstart, reusing the same slots on every call.
	 */
	public static void SubScreenRnd() {
		vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
		Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize = 7; Txt.TF_linebreakPix = 32; Txt.TF_wordWrap = true; Txt.TF_charSpace = 0;
		int i;
		// Earlier dynamic elements are deactivated and the end markers rewound, so a repeated call
		// never grows past the reserved start. Because BtnIDstart is -1 until MOinits runs, the
		// input loop does nothing before that.
		for(i = SubIDstart; i < SubIDend; i++) UI.RElem[i].Active = false; SubIDend = SubIDstart;
		for(i = BtnIDstart; i < BtnIDend; i++) UI.IElem[i].Active = false; BtnIDend = BtnIDstart;
		
		String txt;
		if(SubScreen == 0) {
			// MercCompletions is read as one triple per race: unlocked, total, and the sum of
			// highest levels. Nine races are summed here.
			int mrcBossUnlocks = 0, mrcBossTotals = 0;
			for(i = 0; i < 9; i++) {
				mrcBossUnlocks += Stats.MercCompletions[i*3];
				mrcBossTotals += Stats.MercCompletions[i*3+1];
			}
			
			txt = "<fs24>Level " + Plrlvl;
			// Level 120 is treated as the cap, so no XP progress is shown at that level.
			if(Plrlvl == 120) txt += " (max)\n";
			else txt += " - " + Plr.XPtoNextLvl() + "/" + Plr.FullXPtoLevel() + " XP towards next level\n";
			txt += Plr.BoostTokens() + " boost tokens - " + Plr.MercTokens() + " merc tokens\n";
			txt += "Single duel wins : " + Msc.RndDecr(Stats.StatVals[Stats.stat_SingleDuelWins]) + "/" + Msc.RndDecr(Stats.StatVals[Stats.stat_SingleDuelPlays]) + " -- ";
			txt += "Unpredictable wins : " + Msc.RndDecr(Stats.StatVals[Stats.stat_UnpredictableWins]) + "/" + Msc.RndDecr(Stats.StatVals[Stats.stat_UnpredictablePlays]) + "\n";
			txt += "Mercenary wins : " + Msc.RndDecr(Stats.StatVals[Stats.stat_MercBossWins]) + "/" + Msc.RndDecr(Stats.StatVals[Stats.stat_MercBossPlays]) + " " +
				"(" + mrcBossUnlocks + "/" + mrcBossTotals + " bosses unlocked)\n";
			txt += "Exploration wins : " + Msc.RndDecr(Stats.StatVals[Stats.stat_ExploreWins]) + "/" + Msc.RndDecr(Stats.StatVals[Stats.stat_ExplorePlays]) + " -- ";
			txt += "Tactical wins : " + Msc.RndDecr(Stats.StatVals[Stats.stat_TacticalWins]) + "/" + Msc.RndDecr(Stats.StatVals[Stats.stat_TacticalPlays]) + "\n";
			// Index 87 is read as the overall achievement completion.
			txt += "Achievement completion : " + Math.floor(Stats.AchCompletions[87]*10)/10 + "%";
			Txt.RenderText(txt,-1,0,0,1024,250,true,false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,0,0,0,1024,250);
			
			UI.RElem[SubIDend].SimpleAdd(288,486,1024,210,1,6,101,0,0,1024,210); SubIDend++;
			
			// Only the first threshold the level is below is shown, and the hint line disappears
			// from level 20 on.
			if(Plrlvl < 20) {
				if(Plrlvl < 5) txt = "<fs24>Reach level 5 to unlock your flagship.";
				else if(Plrlvl < 9) txt = "<fs24>Reach level 9 to unlock the 'Unpredictable' game mode.";
				else if(Plrlvl < 13) txt = "<fs24>Reach level 13 to unlock the Events screen.";
				else if(Plrlvl < 16) txt = "<fs24>Reach level 16 to unlock mercenaries and 'Tactical' game mode.";
				else if(Plrlvl < 18) txt = "<fs24>Reach level 18 to unlock combat boosts.";
				else if(Plrlvl < 20) txt = "<fs24>Reach level 20 to unlock the Trader screen.";
				Txt.RenderText(txt,-1,0,0,1024,40,true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,210,0,0,1024,40);
				UI.RElem[SubIDend].SimpleAdd(288,780,1024,40,1,6,101,0,210,1024,40); SubIDend++;
			}
		}
		
		if(SubScreen >= 1 && SubScreen <= 9) {
			if(SelAch < 0) txt = "<fs24>\n\n" + vrs.ClickTapCap + " the achievements above for more info.";
			else {
				// The achievement ID is SelAch plus six per preceding set, so tab 3 with SelAch 2
				// gives ID 14. The set entry (SelAch 6) maps to 73+SubScreen, giving 74 to 82 for
				// tabs 1 to 9.
				int ID = SelAch + (SubScreen-1)*6;
				if(SelAch == 6) ID = SubScreen + 73;
				txt = "<fs24>" + Stats.AchInfo(ID);
			}
			Txt.RenderText(txt,-1,0,0,1024,210,true,false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,0,0,0,1024,210);
			
			// Slot 6 is skipped, so the set percentage at slot 7 sits one gap to the right of the
			// six achievements. RTinputs and GiftIconSetup account for this with their +160 and
			// 1310/1385 positions.
			for(i = 0; i < 8; i++) {
				if(i == 6) continue;
				if(i == 7) txt = "<fs24>" + Math.floor(Stats.AchCompletions[SubScreen+73]*10)/10 + "%";
				else txt = "<fs24>" + Math.floor(Stats.AchCompletions[(SubScreen-1)*6+i]*10)/10 + "%";
				Txt.RenderText(txt,-1,0,0,120,40,true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0+i*120,214,0,0,120,40);
			}
			
			UI.RElem[SubIDend].SimpleAdd(288,650,1024,210,1,6,101,0,0,1024,210); SubIDend++;
			
			for(i = 0; i < 8; i++) {
				if(i == 6) continue;
				UI.RElem[SubIDend].SimpleAdd(180+i*160,599,120,40,1,6,101,0+i*120,214,120,40); SubIDend++;
				UI.RElem[SubIDend].SimpleAdd(184+i*160,496,112,112,1,6,100,1600,210,112,112); SubIDend++;
			}
			
			// Tab icon pieces are stacked on layers 7 and 8 at the same spot so they form one
			// composite icon.
			UI.RElem[SubIDend].SimpleAdd(190,502,100,100,1,7,100,0+100*(SubScreen-1),720,100,100); SubIDend++;
			UI.RElem[SubIDend].SimpleAdd(190,502,100,100,1,8,100,1200,620,100,100); SubIDend++;
			UI.RElem[SubIDend].SimpleAdd(350,502,100,100,1,7,100,0+100*(SubScreen-1),720,100,100); SubIDend++;
			
			// Tab 9 takes its three middle icons from row 820 instead of the tinted race column.
			if(SubScreen == 9) {
				for(i = 0; i < 3; i++) {
					UI.RElem[SubIDend].SimpleAdd(510+i*160,502,100,100,1,7,100,0+i*100,820,100,100); SubIDend++;
				}
			}
			else {
				for(i = 0; i < 3; i++) {
					UI.RElem[SubIDend].SimpleAdd(510+i*160,502,100,100,1,7,100,900+100*(SubScreen-1),720+i*100,100,100); SubIDend++;
				}
			}
			
			UI.RElem[SubIDend].SimpleAdd(990,502,100,100,1,7,100,0+100*(SubScreen-1),920,100,100); SubIDend++;
			UI.RElem[SubIDend].SimpleAdd(1310,502,100,100,1,7,100,0+100*(SubScreen-1),720,100,100); SubIDend++;
			UI.RElem[SubIDend].SimpleAdd(1310,502,100,100,1,8,100,0+100*(SubScreen-1),620,100,100); SubIDend++;
		}
		
		if(SubScreen >= 10 && SubScreen <= 13) {
			if(SelAch < 0) txt = "<fs24>\n\n" + vrs.ClickTapCap + " the achievements above for more info.";
			else {
				// For example, tab 12 with SelAch 3 gives 54+10+3 = 67. The set entry (SelAch 5)
				// gives 73+SubScreen, which is 83 to 86.
				int ID = 54+(SubScreen-10)*5+SelAch;
				if(SelAch == 5) ID = SubScreen + 73;
				txt = "<fs24>" + Stats.AchInfo(ID);
			}
			Txt.RenderText(txt,-1,0,0,1024,210,true,false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,0,0,0,1024,210);
			
			// Slot 5 is skipped, so the set percentage sits at slot 6, matching the 1230 x
			// position RTinputs uses.
			for(i = 0; i < 7; i++) {
				if(i == 5) continue;
				if(i == 6) txt = "<fs24>" + Math.floor(Stats.AchCompletions[SubScreen+73]*10)/10 + "%";
				else txt = "<fs24>" + Math.floor(Stats.AchCompletions[54+i+(SubScreen-10)*5]*10)/10 + "%";
				Txt.RenderText(txt,-1,0,0,120,40,true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0+i*120,214,0,0,120,40);
			}
			
			UI.RElem[SubIDend].SimpleAdd(288,650,1024,210,1,6,101,0,0,1024,210); SubIDend++;
			
			for(i = 0; i < 7; i++) {
				if(i == 5) continue;
				UI.RElem[SubIDend].SimpleAdd(260+i*160,599,120,40,1,6,101,0+i*120,214,120,40); SubIDend++;
				UI.RElem[SubIDend].SimpleAdd(264+i*160,496,112,112,1,6,100,1600,210,112,112); SubIDend++;
			}
			
			if(SubScreen == 10) {
				UI.RElem[SubIDend].SimpleAdd(270,502,100,100,1,6,100,1800,620,100,100); SubIDend++;
				for(i = 1; i < 4; i++) {
					UI.RElem[SubIDend].SimpleAdd(270+i*160,502,100,100,1,6,100,1700,620+100*i,100,100); SubIDend++;
				}
				UI.RElem[SubIDend].SimpleAdd(910,502,100,100,1,6,100,400,820,100,100); SubIDend++;
			}
			if(SubScreen == 11) {
				for(i = 0; i < 4; i++) {
					UI.RElem[SubIDend].SimpleAdd(270+i*160,502,100,100,1,6,100,500+i*100,820,100,100); SubIDend++;
				}
				UI.RElem[SubIDend].SimpleAdd(910,502,100,100,1,6,100,900,620,100,100); SubIDend++;
			}
			if(SubScreen == 12) {
				for(i = 0; i < 3; i++) {
					UI.RElem[SubIDend].SimpleAdd(270+i*160,502,100,100,1,6,100,0+100*i,820,100,100); SubIDend++;
				}
				UI.RElem[SubIDend].SimpleAdd(750,502,100,100,1,6,100,500,820,100,100); SubIDend++;
				UI.RElem[SubIDend].SimpleAdd(910,502,100,100,1,6,100,700,820,100,100); SubIDend++;
			}
			if(SubScreen == 13) {
				UI.RElem[SubIDend].SimpleAdd(270,502,100,100,1,6,100,800,920,100,100); SubIDend++;
				for(i = 0; i < 4; i++) {
					UI.RElem[SubIDend].SimpleAdd(430+i*160,502,100,100,1,6,100,1000+i*100,620,100,100); SubIDend++;
				}
			}
			
			// Tabs 10 to 13 show race icon columns 1, 2, 3 and 6 in that order.
			int race[] = new int[4]; race[0] = 1; race[1] = 2; race[2] = 3; race[3] = 6;
			UI.RElem[SubIDend].SimpleAdd(1230,502,100,100,1,6,100,0+100*race[SubScreen-10],720,100,100); SubIDend++;
			UI.RElem[SubIDend].SimpleAdd(1230,502,100,100,1,7,100,1400+100*(SubScreen-10),620,100,100); SubIDend++;
		}
		
		if(SubScreen == 14) {
			if(SelAch < 0) {
				txt = "<fs24>" + vrs.ClickTapCap + " a race above to check your progress.\n" +
				"New mercenary bosses become unlocked for a race, when the sum of the highest levels at which you have " +
				"defeated the available racial bosses crosses a certain threshold. The newly unlocked boss is chosen " +
				"randomly.";
				if(Plrlvl < Plr.Unlock_mercenaries) txt += "\nNOTE : the Mercenaries game mode becomes available when you reach level " + Plr.Unlock_mercenaries + ".";
			}
			else {
				txt = "<fs24>You have unlocked " + Stats.MercCompletions[SelAch*3] + " out of " + Stats.MercCompletions[SelAch*3+1] + " " + 
				vrs.RaceNames[SelAch] + " mercenary bosses.\n" +
				"Across all unlocked bosses of this race, the sum of the highest levels at which they are available, is " + Stats.MercCompletions[SelAch*3+2] + ".";
				if(Stats.MercCompletions[SelAch*3] < Stats.MercCompletions[SelAch*3+1]) {
					// The next threshold is (unlocked*3+7), capped at 90, times the number
					// unlocked. With 4 unlocked it is 19*4 = 76. With 30 unlocked, 97 is capped to
					// 90, giving 2700.
					int lvl = Stats.MercCompletions[SelAch*3]*3+7;
					if(lvl > 90) lvl = 90; lvl *= (int) Stats.MercCompletions[SelAch*3];
					txt += "\nReach a combined maximum level total of " + lvl + " to unlock another boss.";
				}
			}
			Txt.RenderText(txt,-1,0,0,1024,210,true,false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,0,0,0,1024,210);
			
			for(i = 0; i < 9; i++) {
				// The percentage is unlocked/total times 1000, floored and divided by 10: 3 of 7
				// gives 428.57, then 428, shown as 42.8%. If both counts are 0 the quotient is
				// NaN, which the int cast turns into 0.0%.
				double perc = (double) Stats.MercCompletions[i*3]/Stats.MercCompletions[i*3+1] * 1000;
				Txt.RenderText("<fs24>" + (double) (int) Math.floor(perc)/10 + "%",-1,0,0,100,40,true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, i*100,214,0,0,100,40);
			}
			
			UI.RElem[SubIDend].SimpleAdd(288,650,1024,210,1,6,101,0,0,1024,210); SubIDend++;
			
			for(i = 0; i < 9; i++) {
				UI.RElem[SubIDend].SimpleAdd(150+i*150,599,100,40,1,6,101,0+i*100,214,100,40); SubIDend++;
				UI.RElem[SubIDend].SimpleAdd(150+i*150,502,100,100,1,6,100,0+i*100,720,100,100); SubIDend++;
			}
		}
		
		// The upload happens after every text copy, so BMD[101] shows the whole rebuilt panel.
		vrs.BMD[101].DrawToTxtr();
	}
	
	/**
	 * Hides all 20 gift icons, then shows each one whose reached tier, after Msc.RndDecr, exceeds
	 * the rewarded tier. Icons 0 to 12 mark tabs, 13 to 18 mark achievements on the open tab, and
	 * 19 marks its set.
	 */
	public static void GiftIconSetup() {
		int i, j;
		for(i = GiftIcons; i < GiftIcons+20; i++) UI.RElem[i].Render = false;
		
		// A tab's icon is shown if any of its achievements or its set entry (74 to 82) has an
		// unclaimed tier.
		for(i = 0; i < 9; i++) {
			for(j = 0; j < 6; j++) {
				if(Msc.RndDecr(Stats.AchTiers[i*6+j]) > Msc.RndDecr(Stats.TierRewards[i*6+j])) {
					UI.RElem[GiftIcons+i].Render = true;
				}
			}
			if(Msc.RndDecr(Stats.AchTiers[i+74]) > Msc.RndDecr(Stats.TierRewards[i+74])) {
				UI.RElem[GiftIcons+i].Render = true;
			}
		}
		
		// Sets 10 to 13 use five entries from 54 plus set entries 83 to 86, and mark tab icons 9
		// to 12.
		for(i = 0; i < 4; i++) {
			for(j = 0; j < 5; j++) {
				if(Msc.RndDecr(Stats.AchTiers[54+i*5+j]) > Msc.RndDecr(Stats.TierRewards[54+i*5+j])) {
					UI.RElem[GiftIcons+9+i].Render = true;
				}
			}
			if(Msc.RndDecr(Stats.AchTiers[i+83]) > Msc.RndDecr(Stats.TierRewards[i+83])) {
				UI.RElem[GiftIcons+9+i].Render = true;
			}
		}
		
		if(SubScreen >= 1 && SubScreen <= 9) {
			for(j = 0; j < 6; j++) {
				if(Msc.RndDecr(Stats.AchTiers[(SubScreen-1)*6+j]) > Msc.RndDecr(Stats.TierRewards[(SubScreen-1)*6+j])) {
					// An x of 265+j*160 puts the icon on achievement slot j, whose frame starts at
					// 184+j*160.
					UI.RElem[GiftIcons+13+j].Render = true; UI.RElem[GiftIcons+13+j].Rx = 265+j*160;
				}
			}
			if(Msc.RndDecr(Stats.AchTiers[73+SubScreen]) > Msc.RndDecr(Stats.TierRewards[73+SubScreen])) {
				UI.RElem[GiftIcons+19].Render = true; UI.RElem[GiftIcons+19].Rx = 1385;
			}
		}
		
		if(SubScreen >= 10 && SubScreen <= 13) {
			for(j = 0; j < 5; j++) {
				if(Msc.RndDecr(Stats.AchTiers[54+(SubScreen-10)*5+j]) > Msc.RndDecr(Stats.TierRewards[54+(SubScreen-10)*5+j])) {
					// Five-achievement tabs start 80 px further right (345), matching their slot
					// layout at 264+j*160.
					UI.RElem[GiftIcons+13+j].Render = true; UI.RElem[GiftIcons+13+j].Rx = 345+j*160;
				}
			}
			if(Msc.RndDecr(Stats.AchTiers[73+SubScreen]) > Msc.RndDecr(Stats.TierRewards[73+SubScreen])) {
				UI.RElem[GiftIcons+19].Render = true; UI.RElem[GiftIcons+19].Rx = 1305;
			}
		}
	}
	
	/**
	 * Registers the 29 fixed input elements in order. Slot 0 is the first button, 1 the reward
	 * button, 2 to 16 the tabs, 17 to 25 the item slots (their x is set later by RTinputs) and 26
	 * to 28 the unlock buttons. Entries passed MaxID take the next free render slot for a hover
	 * glow, while the rest pass -1.
	 */
	public static void MOinits() {
		UI.IElem[0].SimpleAdd(1290,922,264,58,1,MaxID,1268,900,308,102,UI.Sett_GlwOpac*0.5f,9,3,320,84,154,51); MaxID++;
		UI.IElem[1].SimpleAdd(668,824,264,58,2,MaxID,646,802,308,102,UI.Sett_GlwOpac*0.5f,9,3,320,84,154,51); MaxID++;
		int i;
		for(i = 0; i < 15; i++) UI.IElem[i+2].SimpleAdd(120+92*i,135,72,96,3+i,-1,0,0,0,0,0,0,0,0,0,0,0);
		for(i = 0; i < 9; i++) UI.IElem[i+17].SimpleAdd(0,502,100,100,18+i,-1,0,0,0,0,0,0,0,0,0,0,0);
		for(i = 0; i < 3; i++) { UI.IElem[i+26].SimpleAdd(46+i*290,922,264,58,50+i,MaxID,24+i*290,900,308,102,UI.Sett_GlwOpac*0.5f,9,3,320,84,154,51); MaxID++; }
		
		// Both bounds start at FixBtnCount, so the dynamic input range begins empty right after
		// the fixed entries.
		BtnIDstart = FixBtnCount; BtnIDend = FixBtnCount;
		// Every glow starts hidden, and RTinputs shows at most one per frame.
		for(i = 0; i < FixBtnCount; i++) {
			if(UI.IElem[i].GWid >= 0) UI.RElem[UI.IElem[i].GWid].Render = false;
		}
	}
	
	/**
	 * Runs each frame and sets which buttons, glows and brackets are visible based on SubScreen,
	 * SelAch, Plrlvl and the hovered element.
	 */
	public static void RTinputs() {
		int i;
		// All glows are cleared first so that the loop further down can re-enable just the hovered
		// one.
		for(i = 0; i < BtnIDend; i++) {
			if(UI.IElem[i].GWid >= 0) UI.RElem[UI.IElem[i].GWid].Render = false;
		}
		
		if(SubScreen > 0 && SubScreen <= 14) {
			if(ShowRewardBtn) {
				UI.RElem[RewardBtn+2].Sy = 45;
				UI.IElem[1].HasMO = true;
				for(i = 0; i < 3; i++) { UI.RElem[RewardBtn+i].Render = true; }
			} else {
				UI.IElem[1].HasMO = false;
				for(i = 0; i < 3; i++) { UI.RElem[RewardBtn+i].Render = false; }
			}
		}
		
		// On the stats tab the same button shows "MORE INFO" and is available only below level 20,
		// while the unlock hint is displayed.
		if(SubScreen == 0) {
			if(Plrlvl < 20) {
				UI.RElem[RewardBtn+2].Sy = 90;
				UI.IElem[1].HasMO = true;
				for(i = 0; i < 3; i++) { UI.RElem[RewardBtn+i].Render = true; }
			} else {
				UI.IElem[1].HasMO = false;
				for(i = 0; i < 3; i++) { UI.RElem[RewardBtn+i].Render = false; }
			}
		}
		
		// The else chain picks the highest threshold reached, so unlBtn counts how many of the
		// three unlock buttons are available. Each button is three consecutive elements from
		// UnlockBtn.
		int unlBtn = 0;
		if(Plrlvl >= Plr.Unlock_boosts) unlBtn = 3; else
		if(Plrlvl >= Plr.Unlock_mercenaries) unlBtn = 2; else
		if(Plrlvl >= Plr.Unlock_flagship) unlBtn = 1;
		for(i = 0; i < 3; i++) UI.IElem[26+i].HasMO = false;
		
		for(i = 0; i < 9; i++) UI.RElem[UnlockBtn+i].Render = false;
		for(i = 0; i < unlBtn; i++) {
			UI.IElem[26+i].HasMO = true;
			UI.RElem[UnlockBtn+i*3].Render = true;
			UI.RElem[UnlockBtn+i*3+1].Render = true;
			UI.RElem[UnlockBtn+i*3+2].Render = true;
		}
		
		// All nine item slots are reset first. Tabs 1 to 9 enable seven slots (six achievements
		// plus the set at 1310), tabs 10 to 13 enable six (five plus the set at 1230), and tab 14
		// enables nine races 150 px apart.
		for(i = 0; i < 9; i++) UI.IElem[17+i].HasMO = false;
		if(SubScreen > 0) {
			if(SubScreen <= 9) {
				for(i = 0; i < 7; i++) UI.IElem[17+i].HasMO = true;
				for(i = 0; i < 6; i++) UI.IElem[17+i].Mx = 190 + i*160;
				UI.IElem[23].Mx = 1310;
			} else
			if(SubScreen <= 13) {
				for(i = 0; i < 6; i++) UI.IElem[17+i].HasMO = true;
				for(i = 0; i < 5; i++) UI.IElem[17+i].Mx = 270 + i*160;
				UI.IElem[22].Mx = 1230;
			} else {
				for(i = 0; i < 9; i++) UI.IElem[17+i].HasMO = true;
				for(i = 0; i < 9; i++) UI.IElem[17+i].Mx = 150 + i*150;
			}
		}
		
		// Only the first active hovered element that has a glow lights up, because the loop breaks
		// on it.
		for(i = 0; i < BtnIDend; i++) {
			if(UI.IElem[i].Active) {
				if(UI.IElem[i].HasMO && vrs.MouseOver == UI.IElem[i].MOid && UI.IElem[i].GWid >= 0) {
					UI.RElem[UI.IElem[i].GWid].Render = true; break;
				}
			}
		}
		
		// The tab bracket follows the selected tab: tab 3 puts it at 114+276 = 390.
		UI.RElem[IconBrackets].Rx = 114 + SubScreen*92;
		if(SelAch >= 0) {
			UI.RElem[AchBrackets].Render = true;
			if(SubScreen >= 1 && SubScreen <= 9) {
				// For example, SelAch 2 gives 188+320 = 508. The set entry, SelAch 6, gets an
				// extra 160 to skip the empty slot and lands at 1308, beside the icon at 1310.
				UI.RElem[AchBrackets].Rx = 190-2 + SelAch*160;
				if(SelAch == 6) UI.RElem[AchBrackets].Rx += 160;
			} else
			if(SubScreen <= 13) {
				UI.RElem[AchBrackets].Rx = 268 + SelAch*160;
				if(SelAch == 5) UI.RElem[AchBrackets].Rx += 160;
			} else UI.RElem[AchBrackets].Rx = 148 + SelAch*150;
		} else UI.RElem[AchBrackets].Render = false;
	}
	
	/**
	 * Draws the screen's active, rendered elements in slots 0 to 399 grouped by layer, then by
	 * source texture, then any dialog elements and glows, then the popup on top.
	 */
	public static void RTrender(SpriteBatch batch) {
		float CurrOpac = 1; if(batch.getColor().a != 1) batch.setColor(1,1,1,1);
		
		int lCtr = 0, lays[] = new int[50]; int i, j, k;
		// Unused layer slots hold 51 so that they sort after the real layers. Layer values are
		// expected to stay at most 51 for the first lCtr sorted entries to be the ones in use.
		for(i = 0; i < 50; i++) lays[i] = 51;
		int sCtr = 0, srcs[] = new int[113]; for(i = 0; i < 113; i++) srcs[i] = -1;
		int eCtr = 0, eles[] = new int[400]; for(i = 0; i < 400; i++) eles[i] = -1;
		
		// collect visible elements plus the distinct layers and sources they use
		for(i = 0; i < 400; i++) {
			if(UI.RElem[i].Active && UI.RElem[i].Render) {
				eles[eCtr] = i; eCtr++;
				k = UI.RElem[i].Layer; boolean found = false;
				for(j = 0; j < lCtr; j++) if(lays[j] == k) { found = true; break; }
				if(!found) { lays[lCtr] = k; lCtr++; }
				k = UI.RElem[i].Src; found = false;
				for(j = 0; j < sCtr; j++) if(srcs[j] == k) { found = true; break; }
				if(!found) { srcs[sCtr] = k; sCtr++; }
			}
		}
		
		// Only the layers are sorted, so within a layer, sources are drawn in the order they were
		// first met.
		Arrays.sort(lays); int e, x, y, w, h, srcX, srcY, srcW, srcH;
		vrs.UI_EleCtr = eCtr; vrs.UI_LayCtr = lCtr; vrs.UI_SrcCtr = sCtr;
		
		for(int l = 0; l < lCtr; l++) {
			for(int s = 0; s < sCtr; s++) {
				for(e = 0; e < eCtr; e++) {
					if(UI.RElem[eles[e]].Src == srcs[s] && UI.RElem[eles[e]].Layer == lays[l]) {
						// The y value converts top-down screen coordinates to the batch's
						// bottom-up ones on a 1000-high view: Ry 128 with Rh 86 gives 786.
						x = UI.RElem[eles[e]].Rx; y = 1000-UI.RElem[eles[e]].Ry-UI.RElem[eles[e]].Rh;
						w = UI.RElem[eles[e]].Rw; h = UI.RElem[eles[e]].Rh;
						srcX = UI.RElem[eles[e]].Sx; srcY = UI.RElem[eles[e]].Sy;
						srcW = UI.RElem[eles[e]].Sw; srcH = UI.RElem[eles[e]].Sh;
						// The batch colour is changed only when opacity differs from the last
						// element drawn.
						if(CurrOpac != UI.RElem[eles[e]].Opac) {
							CurrOpac = UI.RElem[eles[e]].Opac;
							batch.setColor(1,1,1,CurrOpac);
						}
						
						// An element with no scaling and no flip uses the plain region draw, and
						// any other element uses the stretched draw with flip flags.
						if(w == srcW && h == srcH && !UI.RElem[eles[e]].FlipH && !UI.RElem[eles[e]].FlipV) {
							batch.draw(vrs.BMD[srcs[s]].Txtr, x,y,srcX,srcY,w,h);
						} else {
							batch.draw(vrs.BMD[srcs[s]].Txtr, x,y,w,h,srcX,srcY,srcW,srcH, UI.RElem[eles[e]].FlipH,
								UI.RElem[eles[e]].FlipV);
						}
					}
				}
			}
		}
		
		CurrOpac = 1; batch.setColor(1,1,1,CurrOpac);
		// Dialog elements from slot 400 up to Dia.RelemID are drawn after a fading black overlay,
		// without the layer grouping.
		if(vrs.DialogBox > 0) {
			batch.setColor(1,1,1,vrs.DialogFade.floatValue()); batch.draw(vrs.BlackOver,0,0,vrs.camW,vrs.camH);
			batch.setColor(1,1,1,1); CurrOpac = 1;
			
			for(e = 400; e < Dia.RelemID; e++) {
				if(UI.RElem[e].Render) {
					x = UI.RElem[e].Rx; y = 1000-UI.RElem[e].Ry-UI.RElem[e].Rh;
					w = UI.RElem[e].Rw; h = UI.RElem[e].Rh;
					srcX = UI.RElem[e].Sx; srcY = UI.RElem[e].Sy;
					srcW = UI.RElem[e].Sw; srcH = UI.RElem[e].Sh;
					if(CurrOpac != UI.RElem[e].Opac) {
						CurrOpac = UI.RElem[e].Opac; batch.setColor(1,1,1,CurrOpac);
					}
					
					if(w == srcW && h == srcH && !UI.RElem[e].FlipH && !UI.RElem[e].FlipV) {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x,y,srcX,srcY,w,h);
					} else {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x,y,w,h,srcX,srcY,srcW,srcH, UI.RElem[e].FlipH,
							UI.RElem[e].FlipV);
					}
				}
			}
			
			// Each DiaMos entry is 10 ints. Entry i counts as hovered when MouseOver is 900+i, and
			// then a glow from BMD[6] is drawn at twice its source size.
			for(i = 0; i < Dia.DiaMoCtr; i++) {
				if(vrs.MouseOver == 900+i) {
					batch.setColor(1,1,1,UI.Sett_GlwOpac*0.5f);
					batch.draw(vrs.BMD[6].Txtr,Dia.DiaMos[i*10+4],1000-Dia.DiaMos[i*10+5]-102,
						Dia.DiaMos[i*10+8]*2,Dia.DiaMos[i*10+9]*2,Dia.DiaMos[i*10+6],
						Dia.DiaMos[i*10+7],Dia.DiaMos[i*10+8],Dia.DiaMos[i*10+9],false,false);
				}
			}
			
			batch.setColor(1,1,1,1);
		}
		
		// The popup renders last, so it appears over everything else.
		if(Pop.Active) { UI.PopupRTrnd(batch); }
	}
	
	/**
	 * Frees the two buffers set up in ScreenInits.
	 */
	public static void CleanUp() {
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[101].DisposeImgs();
	}
}
