/*
 * Computes what a battle pays out and keeps the battle setup screen consistent: win and loss XP, a
 * drop rate for each reward type, which card or mercenary drops, and unlocking one more mercenary
 * boss per race once enough boss levels have been gained. Init prepares the setup state and calls
 * BattleCheck, then either PrepEventSetup for events or PresetNames for saved presets. Presets are
 * 24 slots held in PresetStrs and PresetActive. PresetNames fills them from
 * Plr.BattlePresetString, SavePreset and LoadPreset copy between a slot and the Btl fields,
 * PresetData describes a slot, and PresetSaveData writes them back. All state is static and shared
 * with Btl, Cini, Plr and vrs, so the methods read whatever those classes hold at the time of the
 * call.
 */
package net.torlenix.hd3.cardgen;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.render.Btl;
import net.torlenix.hd3.render.Txt;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.vrs;

public class BtlFnc 
{
	/**
	 * Slot flags, filled by PresetNames and SavePreset; PresetNames always sets slot 0 active, and
	 * slot 0 is the built-in default that SavePreset refuses to overwrite.
	 */
	private static boolean[]PresetActive=new boolean[24];
	/**
	 * Fixed-position preset records: char 0 is game mode plus one, char 1 the default-mode flag,
	 * char 2 the cardset, chars 3-6 the deck value, chars 7-10 the opponent fields, and chars
	 * 11-16 three environment pairs; PresetNames reads each stored record as 17 characters.
	 */
	private static String[]PresetStrs=new String[24];
	
	/**
	 * Set by a successful SavePreset and cleared whenever PresetNames reloads the slots from the
	 * player data.
	 */
	public static boolean PresetSave=false;
	/**
	 * Result codes: 0 means loaded, 1 means load failed (no selection or empty slot), 10 means
	 * saved, 11 means save with no selection, and 12 means a save into slot 0.
	 */
	public static int PresetError=0;
	
	
	/**
	 * For each of the 9 races, scans that race's 400-entry block of vrs.MercData and counts boss
	 * cards (CrdType 1) and the unlocked ones (stored level above 0). It unlocks at most one new
	 * boss per race per call and returns true if any race changed, so the caller knows the player
	 * data needs saving.
	 */
	public static boolean MercBossUnlocks()
	{
		boolean updateData=false;
		for (int race=0; race<9; race++)
		{
			int bCtr=0, maxB=0, lvls=0;
			for (int i=race*400; i<race*400+400; i++)
			if (vrs.MercData[i].CardID>0)
			{
				if (vrs.MercData[i].CrdType==1)
				{
					maxB++;
					if (Msc.RndDecr(Plr.MercBossLvls[i])>0) 
					{ 
						bCtr++; 
						// Each stored level above 1 is worth 3 points, so a boss at stored level 4
						// adds 9 to the sum.
						lvls+=(Msc.RndDecr(Plr.MercBossLvls[i])-1)*3;
					}
				}
			}
			
			// Runs only while some boss of this race is still locked.
			if (bCtr<maxB)
			{
				// Levels required = min(unlocked*3+7, 90) * unlocked. With 2 unlocked this is 13*2
				// = 26; with none unlocked it is 0, so the first boss of a race unlocks on the
				// first call.
				int unlock=bCtr*3+7;
				if (unlock>90) { unlock=90; }
				unlock=unlock*bCtr;
				
				Util.Trace("Race "+race+" boss unlock progress ",maxB+" available bosses, "+bCtr+" unlocked, "+lvls+" level sum, "+unlock+" levels needed for next unlock");
				if (lvls>=unlock)
				{
					// rnd picks a position among the still-locked bosses only, and bCtr is reused
					// below to count locked bosses until that position is reached.
					int rnd=(int)Math.floor(Math.random()*(maxB-bCtr));
					bCtr=0; int newbossID=-1;
					for (int i=race*400; i<race*400+400; i++)
					{
						if (vrs.MercData[i].CardID>0)
						{
							if (vrs.MercData[i].CrdType==1)
							{
								if (Msc.RndDecr(Plr.MercBossLvls[i])==0)
								{
									if (rnd==bCtr) { newbossID=i; break; }
									bCtr++;
								}
							}
						}
					}
					
					// newbossID stays -1 when the second scan finds no locked boss at position
					// rnd; that case is only traced.
					if (newbossID>0)
					{
						Util.Trace("New boss unlocked ID ",""+newbossID);
						// Stored level 1 marks the boss as unlocked but adds (1-1)*3 = 0 to the
						// next level sum.
						Plr.MercBossLvls[newbossID]=Msc.RndEncr(1);
						updateData=true;
					} else
					{
						Util.Trace("ERROR ","while trying to find a new boss to unlock");
					}
				}
			}
		}
		
		return updateData;
	}
	/**
	 * Win XP starts at 10 per opponent level, capped at 10 per player level when the player is the
	 * lower of the two, then applies level-gap, event and low-level multipliers and rounds, with a
	 * minimum of 1. Example: player 10 against opponent 20 in a normal mode gives 100, then *1.2 =
	 * 120 for the gap, then *1.3 for being below 25 = 156.
	 */
	public static int XPgainWin(int gameMode, int opplvl)
	{
        int plrlvl=Plr.Level();
        
        double xpAmnt=(10*opplvl);
        if (plrlvl<opplvl)
        {
            xpAmnt=(10*plrlvl);
            if (plrlvl==0) { xpAmnt=10; }
        }
        
        // An opponent level of 0 overrides everything above and forces a base of 10.
        if (opplvl==0) { xpAmnt=10; }
                
        if (plrlvl<opplvl)
        {
        	// Underdog bonus per level of gap: 1% in the exploration gate mode, 2% in all other
        	// modes.
        	if (gameMode==Btl.GM_ExplorationGate) { xpAmnt=xpAmnt*(1+((opplvl-plrlvl)*0.01));
        	} else { xpAmnt=xpAmnt*(1+((opplvl-plrlvl)*0.02)); }
        }
        
        if (plrlvl>opplvl)
        {
        	// The gap is negative here, so each level costs 0.5%: player 30 against opponent 10
        	// gives 100*0.9 = 90. A gap of 200 or more makes the factor zero or negative, and the
        	// minimum below then yields 1.
        	xpAmnt=xpAmnt*(1+((opplvl-plrlvl)*0.005));
        }
        
        // Event battles pay half once the event recorded in the first four characters of
        // Btl.EventData is completed, and 1.5 times before that.
        if ((gameMode==Btl.GM_EV_Ambush)||(gameMode==Btl.GM_EV_Blueprint))
        {
        	int evID=Msc.FixDecr(Btl.EventData.substring(0,4));
        	boolean HasCompletedEvent=Plr.HasCompletedEvent(evID);
        	if (HasCompletedEvent)
        	{
        		xpAmnt=xpAmnt*0.5;
        	} else
        	{
        		xpAmnt=xpAmnt*1.5;
        	}
        }
        
        // Players below level 25 get 2% extra per missing level; at level 0 that is *1.5.
        if (plrlvl<25) { xpAmnt=xpAmnt*(1+((25-plrlvl)*0.02)); }
        
        int xp=0;
        // Any result below 1, including zero or negative values from a large level gap, is raised
        // to 1.
        if (xpAmnt<1) { xp=1;
        } else { xp=(int)Math.round(xpAmnt); }
        return xp;
	}
    
	
	/**
	 * Loss XP uses the same capped base as a win, halved for completed events, with no bonus for
	 * events not yet completed. Only a fraction of that base is paid, and the fraction depends on
	 * how far vrs.Plrs[1] was worn down and how many structures and ships were destroyed.
	 */
	public static int XPgainLose(int gameMode, int opplvl)
	{
        double baseXP=(10*opplvl);
        int plrlvl=Plr.Level();
        if (plrlvl<opplvl)
        {
            baseXP=(10*plrlvl);
            if (plrlvl==0) { baseXP=10; }
        }
        
        if ((gameMode==Btl.GM_EV_Ambush)||(gameMode==Btl.GM_EV_Blueprint))
        {
        	int evID=Msc.FixDecr(Btl.EventData.substring(0,4));
    		boolean HasCompletedEvent=Plr.HasCompletedEvent(evID);
    		if (HasCompletedEvent)
    		{
    			baseXP=baseXP*0.5;
    		}
        }
        
        double hpPerc;
            // Fraction of vrs.Plrs[1]'s maximum HP that is missing at the end of the battle: 0
            // when it is untouched, 1 when it has none left.
            hpPerc=1.0-(Msc.RndDecr(vrs.Plrs[1].CrrHP)/(1.0*Msc.RndDecr(vrs.Plrs[1].MaxHP)));
        // Structure and ship kill stats are summed and capped at 15, so kills add at most
        // 15*0.0066 = 9.9%.
        double killCtr=(Msc.RndDecr(Stats.ActiveVals[Stats.stat_StructsDestroyed])+Msc.RndDecr(Stats.ActiveVals[Stats.stat_ShipsDestroyed]));
        if (killCtr>15) { killCtr=15; }
        // Example: base 200, opponent at half HP, 6 kills gives 0.075 + 0.0396 = 0.1146, and
        // round(22.92) = 23 XP.
        double basePerc=(0.15*hpPerc)+(killCtr*0.0066);
        return (int)Math.round(basePerc*baseXP);
	}
		
	/**
	 * Returns the rate for one reward type (0-4) in one game mode. Source 0 reads the setup state
	 * in Btl and any other source reads Cini, except for a few fields taken from Btl in both
	 * cases. Each mode block sets a fixed rate or a flag; the flags are resolved at the end by the
	 * shared card-drop and boost-token formulas. Modes with no block here, and unmatched types,
	 * return 0.
	 */
	public static double DropRates(int type, int gameMode, int source)
	{
		double dRate=0;
		boolean defaultCardDropRate=false;
		boolean defaultBoostTokenRate=false;
		
		// single & unpred 
		if ((gameMode==Btl.GM_SingleDuel)||(gameMode==Btl.GM_Unpredictable))
		{
			// Single duel and unpredictable use the shared card formula for types 0 and 2 and the
			// boost-token formula for type 4.
			if (type==0) { defaultCardDropRate=true; }
			if (type==1) { dRate=0; }
			if (type==2) { defaultCardDropRate=true; }
			if (type==3) { dRate=0; }
			if (type==4) { defaultBoostTokenRate=true; }
		}
		
		// tact
		if (gameMode==Btl.GM_Tactical)
		{
			// Tactical card drops are 100 below difficulty tier 4 and 50 at tier 4, while type 2
			// drops only at tier 4 (25).
			if (type==0) { 
				if (source==0)
				{
					if (Btl.Tact_currDiff==4) { dRate=50; } else { dRate=100; }
				} else
				{
					if (Cini.Tact_currDiff==4) { dRate=50; } else { dRate=100; }
				}
			}
			if (type==1) { dRate=0; }
			if (type==2) { 
				if (source==0)
				{
					if (Btl.Tact_currDiff==4) { dRate=25; } else { dRate=0; }
				} else
				{
					if (Cini.Tact_currDiff==4) { dRate=25; } else { dRate=0; }
				}
			}
			if (type==3) { dRate=0; }
			if (type==4) { defaultBoostTokenRate=true; }
		}
		
		// mercenaries
		if (gameMode==Btl.GM_MercBoss)
		{
			if (type==0) { dRate=0; }
			// Type 1 scales with the square of the mercenary level: level 30 gives 900/225 = 4 and
			// level 60 gives 16, with a minimum of 1. Bosses of rarity 3 give 0.
			if (type==1) 
			{ 
				if (source==0)
				{
					if ((Btl.Merc_currBoss==0)||(Btl.Merc_currBoss==200))
					{
						// Boss index 0 is the random mercenary and 200 the custom one; on the
						// setup screen the custom one gets half the rate.
						dRate=(Btl.Merc_currLvl*Btl.Merc_currLvl)/225.0;
						if (Btl.Merc_currBoss==200) { dRate=dRate*0.5; }
						if (dRate<1) { dRate=1; }
					} else
					{
						if (vrs.MercData[Btl.Merc_currBoss].Rarity==3) 
						{ dRate=0; } 
						else 
						{ 
							dRate=(Btl.Merc_currLvl*Btl.Merc_currLvl)/225.0;
							if (dRate<1) { dRate=1; }
						}
					}
				} else
				{
					// With the Cini state, the custom mercenary's rarity comes from
					// MrcBss.CustomID. Its rate divides by 450 instead of 225 unless
					// MrcBss.CustomOverride is set.
					if (Cini.Merc_currBoss==200) 
					{
						if (vrs.MercData[MrcBss.CustomID].Rarity==3) 
						{ dRate=0; } 
						else 
						{ 
							if (MrcBss.CustomOverride)
							{
								dRate=(Cini.Merc_currLvl*Cini.Merc_currLvl)/225.0;
							} else
							{
								dRate=(Cini.Merc_currLvl*Cini.Merc_currLvl)/450.0; 
							}
							if (dRate<1) { dRate=1; }
						}
					} else
					{
						if (vrs.MercData[Cini.Merc_currBoss].Rarity==3) 
						{ dRate=0; } 
						else 
						{ 
							dRate=(Cini.Merc_currLvl*Cini.Merc_currLvl)/225.0;
							if (dRate<1) { dRate=1; }
						}
					}
				}
			}
			
			if (type==2) { dRate=0; }
			
			// Type 3 starts from a rarity-based base of 60, 80, 120 or 200 for rarity 0, 1, 2 or
			// 3. The random or custom boss on the setup screen keeps the default rarity 3.
			if (type==3) 
			{ 
				int rar=3;
				if (source==0)
				{
					if ((Btl.Merc_currBoss!=0)&&(Btl.Merc_currBoss!=200)) { rar=vrs.MercData[Btl.Merc_currBoss].Rarity; }
				} else
				{
					if (Cini.Merc_currBoss==200) { rar=vrs.MercData[MrcBss.CustomID].Rarity; }
					else { rar=vrs.MercData[Cini.Merc_currBoss].Rarity; }
				}
				
				dRate=60; if (rar==1) { dRate=80; } if (rar==2) { dRate=120; } if (rar==3) { dRate=200; }
				// Scaled by the level squared over 22500 with a floor of 2; for example, rarity 2
				// at level 60 gives 120*3600/22500 = 19.2. This uses Btl.Merc_currLvl whatever the
				// source is.
				dRate=(dRate*Btl.Merc_currLvl*Btl.Merc_currLvl)/22500.0;
				if (dRate<2) { dRate=2; }
			}
			if (type==4) { defaultBoostTokenRate=true; }
		}
		
		boolean HasCompletedEvent;
		// events
		if (gameMode==Btl.GM_EV_Ambush)
		{
			// On the setup screen, completion comes from the flag cached by PrepEventSetup;
			// otherwise it is looked up from the player record for the event ID in Btl.EventData.
			HasCompletedEvent=Btl.EventCompleted;
			if (source!=0)
			{
				int evID=Msc.FixDecr(Btl.EventData.substring(0,4));
				HasCompletedEvent=Plr.HasCompletedEvent(evID);
			}
			
			// Card events guarantee a card (100) until completed, and use the normal card rate
			// after that.
			if (Btl.SubMode==0)
			{
				if (HasCompletedEvent)
				{
					if (type==0) { defaultCardDropRate=true; }
				} else
				{
					if (type==0) { dRate=100; }
				}
				
				if (type==1) { dRate=0; }
				if (type==2) { dRate=0; }
				if (type==3) { dRate=0; }
				if (type==4) { defaultBoostTokenRate=true; }
			}
			
			// Mercenary events guarantee the mercenary (type 1 at 100) and no card until
			// completed; after that, cards use the normal rate and mercenaries drop 0.
			if (Btl.SubMode==1) // merc event
			{
				if (HasCompletedEvent)
				{
					if (type==0) { defaultCardDropRate=true; }
					if (type==1) { dRate=0; }
				} else
				{
					if (type==0) { dRate=0; }
					if (type==1) { dRate=100; }
				}
				
				if (type==2) { dRate=0; }
				if (type==3) { dRate=0; }
				if (type==4) { defaultBoostTokenRate=true; }
			}
		}
		
		if (gameMode==Btl.GM_EV_Blueprint) // blp events
		{
			HasCompletedEvent=Btl.EventCompleted;
			if (source!=0)
			{
				int evID=Msc.FixDecr(Btl.EventData.substring(0,4));
				HasCompletedEvent=Plr.HasCompletedEvent(evID);
			}
			
			if (Btl.SubMode==0)
			{
				if (HasCompletedEvent) 
				{
					if (type==0) { defaultCardDropRate=true; }
				} else 
				{
					if (type==0) { dRate=100; }
				}
				if (type==1) { dRate=0; }
				if (type==2) { dRate=0; }
				if (type==3) { dRate=0; }
				if (type==4) { defaultBoostTokenRate=true; }
			}
		}
			
		// Shared card-drop formula: the base of 35 is raised by mode, cardset and level gap,
		// reduced against weaker opponents, and then subject to the low-level floor, the first-win
		// guarantee, the event reduction and the type 2 halving, in that order.
		if (defaultCardDropRate)
		{
			double plrlvl=Plr.Level();
			double opplvl=Msc.RndDecr(Btl.OppDeckLvls[0]);
			boolean defaultmode;
			if (source==0) { defaultmode=Btl.DefaultMode; }
			else { defaultmode=Cini.DefaultMode; }
			
			// Example: player 20 against opponent 10, default mode, cardset 0 gives 35, halved to
			// 17.5, plus 17.5*0.25 = 21.875, plus 1 for the opponent level = 22.875.
			dRate=35.0;
			if (!defaultmode) { dRate=dRate+3; } 
			
			int cardset=0;
			if (gameMode==Btl.GM_SingleDuel) { cardset=Btl.Single_cardset; }
			if (gameMode==Btl.GM_Unpredictable) { cardset=Btl.Unpred_cardset; }
			
			// Cardset is read only for single duel and unpredictable; other modes keep cardset 0
			// and get no bonus.
			if (cardset==1) { dRate=dRate+5; }
			if (cardset==2) { dRate=dRate+3; }
			if (cardset==3) { dRate=dRate+3; }
			
			if (plrlvl<opplvl)
			{
				dRate=dRate+((opplvl-plrlvl)*0.2);
			}
			
			// A generated player deck (PlrDeckType 1) earns 0.1 extra per opponent level above 50.
			if ((Btl.PlrDeckType==1)&&(opplvl>50)) { dRate=dRate+((opplvl-50)*0.1); }
			
			// halve the rate against lower level opponents, then add back a part scaled by the level ratio
			if (plrlvl>opplvl)
			{	
				// Halving first and then adding back half times the squared level ratio keeps the
				// result between 50% and 100% of the rate before this step.
				dRate=dRate*0.5;
				double modif=dRate*(opplvl/plrlvl)*(opplvl/plrlvl);
				dRate=dRate+modif;
			}
			
			//give small bonus for opplvl
			dRate=dRate+(0.1*opplvl);
			
			// minimum rate for players below level 5 against opponents up to level 10
			if ((plrlvl<5)&&(opplvl<=10))
			{
				// Player level 2 gets a floor of 20+3*20 = 80; level 0 would give 120 and is
				// capped at 100. Type 2 is set to 0 in this range.
				double specRate=20+((5-plrlvl)*20);
				if (specRate>100) { specRate=100; }
				if (specRate>dRate) { dRate=specRate; }
				if (type==2) { dRate=0;}
			}
			
			// guaranteed card drop for level 0 players while the counted wins are zero
			if ((source==1)&&(type==0)&&(plrlvl<1))
			{
				Stats.ProcStatData();
				int winctr=(Msc.RndDecr(Stats.StatVals[Stats.stat_MercBossWins])+Msc.RndDecr(Stats.StatVals[Stats.stat_UnpredictableWins])+Msc.RndDecr(Stats.StatVals[Stats.stat_SingleDuelWins]));
				if (winctr==0) { dRate=100; }
			}
			
			//drop rate is less for event players
			if (Btl.EventMode) 
			{ dRate=dRate*0.65;
			}
			
			// Applied last, so type 2 is always half the type 0 rate; the event reduction above is
			// also applied after the floors, so a guaranteed 100 becomes 65 in event mode.
			if (type==2) { dRate=dRate*0.5; }
			
		}
		
		
		// boost token
		if (defaultBoostTokenRate)
		{
			double plrlvl=Plr.Level();
			double opplvl=Msc.RndDecr(Btl.OppDeckLvls[0]);
			//start at 5 for source 0, else at 1
			if (source==0) { dRate=5; } else { dRate=1; }
			// Boost tokens gain 0.1 per level the opponent is above the player.
			if (plrlvl<opplvl) { dRate=dRate+Math.floor(opplvl-plrlvl)*0.1; }
			// Doubled only on the setup screen for single duel and unpredictable: source 0 with a
			// 10-level gap gives (5+1)*2 = 12.
			if ((source==0)&&((gameMode==Btl.GM_SingleDuel)||(gameMode==Btl.GM_Unpredictable))) { dRate=dRate+dRate; }
		}
		
		
		return dRate;
	}
	
	
	/**
	 * Builds the mercenary reward string. In mercenary ambush events it concatenates
	 * AmbFnc.DropID, DropAff and DropVal, prefixing Msc.RndEncr(0) to any part that is a single
	 * character. In mercenary boss battles it uses MrcCrd.MercGen with the custom ID or the boss's
	 * CardID. Any other mode returns an empty string.
	 */
	public static String MercDropStr()
	{
		String rndMrc="";
		if ((Cini.GameMode==Btl.GM_EV_Ambush)&&(Cini.SubMode==1)) 
		{ 
			if (AmbFnc.DropID.length()==1) { rndMrc=Msc.RndEncr(0); }
			rndMrc=rndMrc+AmbFnc.DropID; 
			if (AmbFnc.DropAff.length()==1) { rndMrc=rndMrc+Msc.RndEncr(0); }
			rndMrc=rndMrc+AmbFnc.DropAff; 
			if (AmbFnc.DropVal.length()==1) { rndMrc=rndMrc+Msc.RndEncr(0); }
			rndMrc=rndMrc+AmbFnc.DropVal; 
		}
		if (Cini.GameMode==Btl.GM_MercBoss)
		{
			if (Cini.Merc_currBoss==200) 
			{ rndMrc=MrcCrd.MercGen(MrcBss.CustomID,-1,-1,-1); }
			else { rndMrc=MrcCrd.MercGen(vrs.MercData[Cini.Merc_currBoss].CardID,-1,-1,-1); }
		}
		return rndMrc;
	}
	
	/**
	 * Chooses the card index to drop, or -1. Events not yet completed return their fixed drop.
	 * Other cases first fix a race and, in tactical mode, possibly a specific card; anything still
	 * unset or at the 8-copy limit falls through to a random card of that race.
	 */
	public static int CardDropID()
	{
		int crdID=-1; int race=0;
		boolean HasCompletedEvent;
		int evID;
		//special drop id for the first win of an event
		if (Cini.GameMode==Btl.GM_EV_Ambush)
		{
			if (Cini.SubMode==0)
			{
				evID=Msc.FixDecr(Btl.EventData.substring(0,4));
				HasCompletedEvent=Plr.HasCompletedEvent(evID);
				// PrepEventSetup stores the opponent deck ID as race*11, so dividing by 11
				// recovers the race. A result of 9 is replaced by a random race 0-8.
				if (!HasCompletedEvent) { crdID=Msc.RndDecr(AmbFnc.DropID); }
				else { race=(int)Math.floor(Btl.OppDeckIDs[0]/11.0); if (race==9) { race=(int)Math.floor(Math.random()*9); }}
			}
			// Mercenary ambush events never give a fixed card here; only the race is chosen.
			if (Cini.SubMode==1) { race=(int)Math.floor(Btl.OppDeckIDs[0]/11.0); if (race==9) { race=(int)Math.floor(Math.random()*9); }}
		}
		if (Cini.GameMode==Btl.GM_EV_Blueprint) // blp event
		{
			if (Cini.SubMode==0)
			{
				evID=Msc.FixDecr(Btl.EventData.substring(0,4));
				HasCompletedEvent=Plr.HasCompletedEvent(evID);
				if (!HasCompletedEvent) { crdID=Msc.RndDecr(BlpFnc.DropID); }
				else { race=(int)Math.floor(Btl.OppDeckIDs[0]/11.0); if (race==9) { race=(int)Math.floor(Math.random()*9); }}
			}
		}
		
		if ((Cini.GameMode==Btl.GM_SingleDuel)||(Cini.GameMode==Btl.GM_Unpredictable)||(Cini.GameMode==Btl.GM_ExplorationGate)||(Cini.GameMode==Btl.GM_ExplorationNorm)||(Cini.GameMode==Btl.GM_Tactical))
		{
			if (Cini.GameMode==Btl.GM_Tactical) 
			{
				race=Cini.Tact_currRace;
				// Below difficulty tier 4, the tactical opponent card itself is the drop, but only
				// if its index is within 0-3599 and names an existing card.
				if (Cini.Tact_currDiff!=4) { crdID=Cini.Tact_currOpp; } 
				if (crdID<0) { crdID=-1; } else if (crdID>=3600) { crdID=-1; }
				else if (vrs.CardData[crdID].CardID<=0) { crdID=-1; }
			} else
			{
				// Other modes pick a random race, but 35% of the time try up to 10 random slots of
				// vrs.Plrs[1]'s 60-slot DeckMaster and take the MajRace of the first filled slot,
				// minus one.
				race=(int)Math.floor(Math.random()*9);
				if (Math.random()<0.35)
				{
					for (int i=0; i<10; i++)
					{
						int rnd=(int)Math.floor(Math.random()*60);
						if (vrs.Plrs[1].DeckMaster[rnd].CardID>0) { race=vrs.Plrs[1].DeckMaster[rnd].MajRace-1; break; }
					}
				}
			}
		}
		
		// A fixed card the player already owns 8 or more copies of is dropped in favour of a
		// random one.
		if (crdID>0) { if (Plr.CardCopyCount(crdID)>=8) { crdID=-1; } }
		
		if (crdID<=0) 
		{
			// Rarity 0 with probability 0.5, rarity 1 with 0.4 and rarity 2 with 0.1.
			int rar=0;
			if (Math.random()<0.5) { if (Math.random()<0.8) { rar=1; } else { rar=2; }}
			boolean cardfound=false; int crd=-1;
			// Up to 100 random indices in the race's 400-card block are tried, looking for an
			// existing card of the chosen rarity with fewer than 8 copies.
			for (int i=0; (!cardfound)&&(i<100); i++)
			{
				crd=race*400+(int)Math.floor(Math.random()*400);
				if (vrs.CardData[crd].CardID>0) 
				{ 
					if (vrs.CardData[crd].Rarity==rar) 
					{
						if (Plr.CardCopyCount(crd)<8) {cardfound=true;}
					} 
				}
			}
			// If no try matched, the last index tried is still returned when its card exists,
			// whatever its rarity or copy count; otherwise -1 is returned.
			if (vrs.CardData[crd].CardID<=0) { crd=-1; }
			crdID=crd;
		}
		return crdID;
	}
	

	/**
	 * Prepares the battle setup screen. It sets the mode count allowed by player level, fills
	 * unset deck IDs and levels and applies the level cap (through BattleCheck as well). Then it
	 * sets up an event, resets to a plain single duel in simple setup, or loads the saved presets.
	 */
	public static void Init()
	{
		// setup
    	int plrlvl=Plr.Level();
    	// One game mode below level 9, 2 from level 9 and 4 from level 16.
    	Btl.MaxGameModesVar=1;
    	if (plrlvl>=9) { Btl.MaxGameModesVar=2; }
    	if (plrlvl>=16) { Btl.MaxGameModesVar=4; }

    	// Unset generated-deck and opponent deck IDs get a random value from 0 to 99.
    	if (Btl.PlrGenDeckID<0) { Btl.PlrGenDeckID=(int)Math.floor(Math.random()*100); }
    	if (Plr.DeckCount()<1) { Btl.PlrDeckType=1; }
    	
    	for (int i=0; i<3; i++)
    	{
    		if (Btl.OppDeckIDs[i]<0) { Btl.OppDeckIDs[i]=(int)Math.floor(Math.random()*100); }
    		
    		// The default opponent level is the player level rounded up to a multiple of 5: player
    		// 12 gives ceil(2.4)*5 = 15; player 0 gives 0.
    		if (Btl.OppDeckLvls[i].length()==0)
    		{ Btl.OppDeckLvls[i]=Msc.RndEncr((int)(Math.ceil(plrlvl*0.2)*5)); }
    		if (Msc.RndDecr(Btl.OppDeckLvls[i])>Btl.OppMaxDeckLevel) { Btl.OppDeckLvls[i]=Msc.RndEncr(Btl.OppMaxDeckLevel); }
    	}
    	
    	BattleCheck();
    	
		Btl.SliderID=-1;
		
    	// event mode or classic presets
    	if (Btl.EventMode) { PrepEventSetup(); } else
    	{
    		// Simple setup discards the previous choices and forces a default single duel with no
    		// environments.
    		if (vrs.BattleSetupSimple)
    		{
	    		Btl.GameMode=Btl.GM_SingleDuel; Btl.Single_cardset=0; Btl.DefaultMode=true; Btl.PlrGenTactic=0;
				Btl.OppCount=1; Btl.OppDeckLvls[0]=Msc.RndEncr((int)(Math.ceil(plrlvl*0.2)*5));
				Btl.OppSelected=0;
				for (int i=0; i<3; i++) { Btl.Envs[i]=0; Btl.EnvVals[i]=0; }
    		} else
    		{
	    		// PresetNames must run before LoadPreset, SavePreset or PresetData, since it fills
	    		// the slot arrays they read.
	    		PresetNames();
	    		Plr.GenMercBossLevels();
	    		
	    		// Game mode values of 900 or more fall back to single duel here.
	    		if (Btl.GameMode>=900) { Btl.GameMode=Btl.GM_SingleDuel; }
    		}
    	}
	}
	

	/**
	 * Decodes Btl.EventData by fixed positions: chars 0-3 are the event ID and 5-6 the event type.
	 * After char 7, positions 4-5 are the subtype, 6-7 the level, 8 the race and 9-11 the seed.
	 * From these it sets the mode, a single opponent and the first-victory reward text.
	 */
	private static void PrepEventSetup()
	{
		int evtype=Msc.FixDecr(Btl.EventData.substring(5,7));
		String dat=Btl.EventData.substring(7);
		int subtype=Msc.FixDecr(dat.substring(4,6));
		
		// Event type 1 selects ambush and 2 selects blueprint; any other value leaves the game
		// mode unchanged.
		if (evtype==1) Btl.GameMode=Btl.GM_EV_Ambush;
		if (evtype==2) Btl.GameMode=Btl.GM_EV_Blueprint;
		Btl.SubMode=subtype;
		Btl.DefaultMode=true;
		
		// check if current event was completed
		int evID=Msc.FixDecr(Btl.EventData.substring(0,4));
		Btl.EventCompleted=Plr.HasCompletedEvent(evID);
		
		// setup battlescreen
		int level=Msc.FixDecr(dat.substring(6,8));
		int race=Msc.FixDecr(dat.substring(8,9));
		// The deck ID race*11 is the value that CardDropID divides by 11 to get the race back.
		Btl.OppCount=1; Btl.OppSelected=0; Btl.OppDeckIDs[0]=race*11; 
		Btl.OppDeckLvls[0]=Msc.RndEncr(level);
		for (int i=0; i<3; i++) { Btl.Envs[i]=0; Btl.EnvVals[i]=0; }
		
		// prefill reward string
		Btl.EventReward="";
		// Reward generation and text happen only before the event is completed, so EventReward
		// stays empty afterwards.
		if (!Btl.EventCompleted)
		{
			int seed=Msc.FixDecr(dat.substring(9,12));
			if (evtype==1)
			{
				AmbFnc.GenAmbDrop(subtype,race,level,seed,true);
				if (subtype==0) { Btl.EventReward="Your first victory will reward you with "+vrs.CardData[Msc.RndDecr(AmbFnc.DropID)].Name+"."; }
				if (subtype==1) { Btl.EventReward="Your first victory will reward you with "+vrs.MercData[Msc.RndDecr(AmbFnc.DropID)].Name+" "+MrcCrd.Aff_names[Msc.RndDecr(AmbFnc.DropAff)]+"."; }
			}
			
			if (evtype==2)
			{
				BlpFnc.GenBlpDrop(subtype,race,level,seed,true);
				if (subtype==0) { Btl.EventReward="Your first victory will reward you with "+vrs.CardData[Msc.RndDecr(BlpFnc.DropID)].Name+"."; }
			}
		}
		
		// Sub-screens 5, 3, 2 and -1 are sent back to sub-screen 1 when an event is set up.
		if ((Btl.SubScreen==5)||(Btl.SubScreen==3)||(Btl.SubScreen==2)||(Btl.SubScreen==-1)) { Btl.SubScreen=1; }
	}
	
	/**
	 * Normalizes the setup for the current game mode: a single opponent, levels capped, and
	 * environments cleared or filtered. It also fills in the defaults each special mode needs,
	 * such as the mercenary race, boss and level, or the tactical opponent and difficulty tier.
	 */
	public static void BattleCheck()
	{
		
		Btl.OppCount=1;
		// OppCount is forced to 1 first, so any selection other than 0 is reset.
		if (Btl.OppSelected>=Btl.OppCount) { Btl.OppSelected=0; }
		for (int i=0; i<3; i++)
		{
    		if (Msc.RndDecr(Btl.OppDeckLvls[i])>Btl.OppMaxDeckLevel)
    		{
    			Btl.OppDeckLvls[i]=Msc.RndEncr(Btl.OppMaxDeckLevel);
    		}
		}
		
		
		
		// Unpredictable forces a generated player deck and removes environment 11 from every slot.
		if (Btl.GameMode==Btl.GM_Unpredictable)
		{
			Btl.PlrDeckType=1; if (Btl.PlrGenDeckID<0) { Btl.PlrGenDeckID=(int)Math.floor(Math.random()*100); }
			for (int i=0; i<3; i++) 
			{ if (Btl.Envs[i]==11) { Btl.Envs[i]=0; Btl.EnvVals[i]=0; }}
		}
		
		if (Btl.GameMode==Btl.GM_MercBoss)
		{
			for (int i=0; i<3; i++) { Btl.Envs[i]=0; Btl.EnvVals[i]=0; }
			if (Btl.Merc_currRace<0) { Btl.Merc_currRace=(int)Math.floor(Math.random()*9); }
			// With no boss chosen, the default is the custom boss (200). For races 0-8 it is
			// replaced by the first unlocked boss among slots 1-199 of that race's block; race 9
			// keeps 200.
			if (Btl.Merc_currBoss<0) 
			{ 
				Btl.Merc_currBoss=200;
				if (Btl.Merc_currRace!=9)
				{
					for (int i=1; i<200; i++) 
					{ if (Msc.RndDecr(Plr.MercBossLvls[Btl.Merc_currRace*400+i])>0) 
						{ Btl.Merc_currBoss=Btl.Merc_currRace*400+i; break; }
					}
				}
			}
			if (Btl.Merc_currLvl<0) 
			{ 
				if ((Btl.Merc_currBoss==0)||(Btl.Merc_currBoss==200)) { Btl.Merc_currLvl=0; }
				else
				{
					// The level comes from the boss's stored level as (stored-1)*3, raised to 3
					// per full 9 player levels: a level-40 player gets at least 4*3 = 12.
					Btl.Merc_currLvl=(Msc.RndDecr(Plr.MercBossLvls[Btl.Merc_currBoss])-1)*3; 
					int plrlvl=(int)Math.floor(Plr.Level()/9.0)*3;
					if (Btl.Merc_currLvl<plrlvl) { Btl.Merc_currLvl=plrlvl; }
				}
			}
		}
		
		// Tactical mode clears environments, defaults to race 0 and asks TctFnc for an opponent
		// and its difficulty tier when none is set.
		if (Btl.GameMode==Btl.GM_Tactical)
		{
			for (int i=0; i<3; i++) { Btl.Envs[i]=0; Btl.EnvVals[i]=0; }
			if (Btl.Tact_currRace<0) { Btl.Tact_currRace=0; }
			if (Btl.Tact_currOpp<=0)
			{
				Btl.Tact_currOpp=TctFnc.InitialOppSelection(Btl.Tact_currRace);
			}
			if (Btl.Tact_currOpp>0)
			{
				Btl.Tact_currDiff=TctFnc.DiffTier(Btl.Tact_currOpp,Btl.Tact_currRace);
			}
		}
		
		if (Btl.GameMode==Btl.GM_EV_Ambush)
		{
			
		}
	}
	
	/**
	 * Writes the current Btl setup into the selected slot as a fixed-position record, names the
	 * slot after the game mode, and sets PresetSave. Slot -1 (no selection) and slot 0 are
	 * rejected with error codes 11 and 12.
	 */
	public static void SavePreset()
	{
		if (Btl.PresetSelected==-1) { PresetError=11; } else
			if (Btl.PresetSelected==0) { PresetError=12; } else
			{
				int p=Btl.PresetSelected;
				// The stored mode is GameMode+1, so an empty slot's "0" can never be read as a
				// mode.
				PresetStrs[p]=Msc.FixEncr(Btl.GameMode+1);
				if (Btl.DefaultMode) { PresetStrs[p]=PresetStrs[p]+"1"; } else { PresetStrs[p]=PresetStrs[p]+"0"; }
				if (Btl.GameMode==Btl.GM_SingleDuel) { PresetStrs[p]=PresetStrs[p]+Msc.FixEncr(Btl.Single_cardset); }
				if (Btl.GameMode==Btl.GM_Unpredictable) { PresetStrs[p]=PresetStrs[p]+Msc.FixEncr(Btl.Unpred_cardset); }
				if (Btl.GameMode==Btl.GM_MercBoss) { PresetStrs[p]=PresetStrs[p]+"0"; }
				if (Btl.GameMode==Btl.GM_Tactical) { PresetStrs[p]=PresetStrs[p]+"0"; }
				
				String sub;
				// Deck value = deck type*1000 + tactic*100 + deck ID, with an out-of-range deck ID
				// forced to 99: type 1, tactic 2, ID 47 gives 1247. Premade decks store 0.
				int val=Btl.PlrDeckType*1000; if (Btl.PlrDeckType==1) 
					{ val=val+(Btl.PlrGenTactic*100); if ((Btl.PlrGenDeckID<0)||(Btl.PlrGenDeckID>99)) { Btl.PlrGenDeckID=99; } val=val+Btl.PlrGenDeckID; }
				// Left-pads with '0' to 4 characters, so premade decks store "0000".
				sub=Msc.FixEncr(val); if (sub.length()==1) { PresetStrs[p]=PresetStrs[p]+"000"; }
				if (sub.length()==2) { PresetStrs[p]=PresetStrs[p]+"00"; }
				if (sub.length()==3) { PresetStrs[p]=PresetStrs[p]+"0"; }
				PresetStrs[p]=PresetStrs[p]+sub;
				
				if (Btl.GameMode==Btl.GM_MercBoss) // mercs
				{
					// The boss is stored relative to its race block plus race*400, so that
					// LoadPreset can split it back with /400 and %400. The level is capped at 120.
					sub=Msc.FixEncr(Btl.Merc_currBoss%400+Btl.Merc_currRace*400); if (sub.length()==1) { PresetStrs[p]=PresetStrs[p]+"0"; }
					PresetStrs[p]=PresetStrs[p]+sub;
					if (Btl.Merc_currLvl>120) { sub=Msc.FixEncr(120); } else { sub=Msc.FixEncr(Btl.Merc_currLvl); }
					if (sub.length()==1) { PresetStrs[p]=PresetStrs[p]+"0"; } 
					PresetStrs[p]=PresetStrs[p]+sub;
				} else
				if (Btl.GameMode==Btl.GM_Tactical) // tact
				{
					// Tactical fields are 1 character of race (0 if outside 0-8), 2 characters of
					// opponent, and a '0' that fills the 4-character opponent section.
					if ((Btl.Tact_currRace<0)||(Btl.Tact_currRace>8)) { PresetStrs[p]=PresetStrs[p]+"0"; }
					else { PresetStrs[p]=PresetStrs[p]+Msc.FixEncrLen(Btl.Tact_currRace,1); }
					
					if ((Btl.Tact_currOpp<0)||(Btl.Tact_currOpp>3600)) { PresetStrs[p]=PresetStrs[p]+"00"; }
					else { PresetStrs[p]=PresetStrs[p]+Msc.FixEncrLen(Btl.Tact_currOpp,2); }
					PresetStrs[p]=PresetStrs[p]+"0";
				} else
				{
					sub=Msc.FixEncr(Btl.OppDeckIDs[0]); if (sub.length()==1) { PresetStrs[p]=PresetStrs[p]+"0"; }
					PresetStrs[p]=PresetStrs[p]+sub;
					sub=Msc.FixEncr(Msc.RndDecr(Btl.OppDeckLvls[0])); if (sub.length()==1) { PresetStrs[p]=PresetStrs[p]+"0"; }
					PresetStrs[p]=PresetStrs[p]+sub;
				}
				
				// Each environment takes two characters: its ID, then its value, or '0' when the
				// slot is empty.
				for (int env=0; env<3; env++)
				{
					PresetStrs[p]=PresetStrs[p]+Msc.FixEncr(Btl.Envs[env]);
					if (Btl.Envs[env]>0) { PresetStrs[p]=PresetStrs[p]+Msc.FixEncr(Btl.EnvVals[env]);  }
					else { PresetStrs[p]=PresetStrs[p]+"0"; }
				}
				
				if (Btl.GameMode==Btl.GM_SingleDuel) { Btl.PresetNames[p]=(p+1)+". Single Duel"; }
				if (Btl.GameMode==Btl.GM_Unpredictable) { Btl.PresetNames[p]=(p+1)+". Unpredictable";}
				if (Btl.GameMode==Btl.GM_MercBoss) { Btl.PresetNames[p]=(p+1)+". Mercenaries";}
				if (Btl.GameMode==Btl.GM_Tactical) { Btl.PresetNames[p]=(p+1)+". Tactical";}
				// The preset is marked active only in memory; it reaches the player data only
				// through PresetSaveData.
				Btl.SubScreenRnd();
				PresetActive[p]=true; PresetError=10;
				PresetSave=true;
			}
	}
	
	/**
	 * Serializes the slots for Plr.SaveBattlePresets: a leading "0" stands for slot 0, which is
	 * never stored, followed by each of slots 1-23 as its record or "0". PresetNames reads this
	 * layout back.
	 */
	public static void PresetSaveData()
	{
		String dat="0";
		for (int p=1; p<24; p++)
		{
			if (PresetActive[p]) { dat=dat+PresetStrs[p]; }
			else { dat=dat+"0"; }
		}
		Plr.SaveBattlePresets(dat);
	}
	
	/**
	 * Restores the default setup first and then, for slots other than 0, overlays the record's
	 * fields. Loading slot 0 therefore means the defaults alone.
	 */
	public static void LoadPreset()
	{
		if (Btl.PresetSelected==-1) { PresetError=1; }
		else
		{
			if (PresetActive[Btl.PresetSelected])
			{
				Btl.GameMode=Btl.GM_SingleDuel; Btl.DefaultMode=true; Btl.PlrDeckType=0;
				Btl.OppCount=1; Btl.OppSelected=0; 
				Btl.OppDeckIDs[0]=99; Btl.OppDeckLvls[0]=Msc.RndEncr((int)(Math.ceil(Plr.Level()*0.2f)*5));
				Btl.EnvSlotSelected=0; Btl.Envs=new int[3]; Btl.EnvVals=new int[3];
				Btl.Single_cardset=0; Btl.Unpred_cardset=0;
				Btl.Merc_currBoss=0; Btl.Merc_currLvl=0; Btl.Merc_currRace=9;
								
				if (Btl.PresetSelected!=0)
				{
					int p=Btl.PresetSelected;
					// The stored value is mode+1, so one is subtracted to get the Btl game mode
					// back.
					Btl.GameMode=Msc.FixDecr(PresetStrs[p].substring(0,1))-1; 
					if (Msc.FixDecr(PresetStrs[p].substring(1,2))==1) { Btl.DefaultMode=true; } else { Btl.DefaultMode=false; }
					
					int val=Msc.FixDecr(PresetStrs[p].substring(2,3));
					if (Btl.GameMode==Btl.GM_SingleDuel) { Btl.Single_cardset=val; }
					if (Btl.GameMode==Btl.GM_Unpredictable) { Btl.Unpred_cardset=val; }
					
					val=Msc.FixDecr(PresetStrs[p].substring(3,7));
					Btl.PlrDeckType=(int)Math.floor(val*0.001);
					// Decoding 1247 gives deck type 1, tactic floor(247*0.01) = 2 and deck ID 47.
					if (Btl.PlrDeckType==1) { Btl.PlrGenTactic=(int)Math.floor((val%1000)*0.01); Btl.PlrGenDeckID=(val%100); }
					
					if (Btl.GameMode==Btl.GM_MercBoss) // mercs
					{
						val=Msc.FixDecr(PresetStrs[p].substring(7,9));
						Btl.Merc_currRace=(int)Math.floor(val/400.0);
						Btl.Merc_currBoss=val%400; 
						// Only real bosses (1-199) get their race block offset added back; 0
						// (random) and 200 (custom) stay as they are.
						if ((Btl.Merc_currBoss>0)&&(Btl.Merc_currBoss<200)) { Btl.Merc_currBoss=Btl.Merc_currBoss+Btl.Merc_currRace*400; }
						Btl.Merc_currLvl=Msc.FixDecr(PresetStrs[p].substring(9,11));
					} else
					if (Btl.GameMode==Btl.GM_Tactical) // tact
					{
						Btl.Tact_currRace=Msc.FixDecr(PresetStrs[p].substring(7,8));
						Btl.Tact_currOpp=Msc.FixDecr(PresetStrs[p].substring(8,10));
						// A stored tactical opponent that TctFnc rejects is replaced by the
						// initial selection for the race before the difficulty tier is computed.
						boolean valid=TctFnc.ValidOpp(Btl.Tact_currRace,Btl.Tact_currOpp);
						if (!valid) { Btl.Tact_currOpp=TctFnc.InitialOppSelection(Btl.Tact_currRace); }
						Btl.Tact_currDiff=TctFnc.DiffTier(Btl.Tact_currOpp,Btl.Tact_currRace);
					} else
					{
						val=Msc.FixDecr(PresetStrs[p].substring(7,9));
						Btl.OppDeckIDs[0]=val;
						val=Msc.FixDecr(PresetStrs[p].substring(9,11));
						Btl.OppDeckLvls[0]=Msc.RndEncr(val);
					}
					
					// Environment IDs are read from chars 11, 13 and 15, and their values from
					// chars 12, 14 and 16.
					for (int env=0; env<3; env++)
					{
						val=Msc.FixDecr(PresetStrs[p].substring(env*2+11,env*2+11+1));
						Btl.Envs[env]=val;
						val=Msc.FixDecr(PresetStrs[p].substring(env*2+12,env*2+12+1));
						Btl.EnvVals[env]=val;
					}
				}
				PresetError=0;
			} else
			{
				PresetError=1;
			}
		}
	}
	
	/**
	 * Parses the player's preset string by its leading character: a '0' marks an empty slot and
	 * uses one character, anything else starts a 17-character record. Then it builds the list
	 * labels from each record's mode character.
	 */
	private static void PresetNames()
	{
		PresetSave=false;
		String PreDat=Plr.BattlePresetString();
		int off=0;
		for (int i=0; i<24; i++)
		{
			if (Msc.FixDecr(PreDat.substring(off,off+1))==0) { PresetStrs[i]=""; PresetActive[i]=false; off++; }
			else { PresetStrs[i]=PreDat.substring(off,off+17); PresetActive[i]=true; off=off+17; }
		}
		// Slot 0 is always active and labelled as a single duel, whatever the stored data holds
		// for it.
		PresetActive[0]=true;
		Btl.PresetNames[0]="1. Single Duel";
		for (int i=1; i<24; i++)
		{
			Btl.PresetNames[i]=(i+1)+". (empty)";
			if (PresetActive[i])
			{
				int gm=Msc.FixDecr(PresetStrs[i].substring(0,1));
				if (gm==1) { Btl.PresetNames[i]=(i+1)+". Single Duel"; }
				if (gm==2) { Btl.PresetNames[i]=(i+1)+". Unpredictable";}
				if (gm==3) { Btl.PresetNames[i]=(i+1)+". Mercenaries";}
				if (gm==4) { Btl.PresetNames[i]=(i+1)+". Tactical";}
			}
		}
	}
	
	/**
	 * Builds the description text for the selected slot straight from its record characters,
	 * without changing any Btl state. Empty or invalid selections return fixed messages.
	 */
	public static String PresetData()
	{
		String DatStr;
		if (Btl.PresetSelected==-1)
        {
        	DatStr="Select a preset in the list above to see its details.";
        } else if (Btl.PresetSelected==0)
        {
        	DatStr="Load this preset to return the battle screen to its default state,\nremoving any environments.\nIt's not possible to save any data into this preset.";
        } else
        {
        	if (PresetActive[Btl.PresetSelected])
        	{
        		DatStr="";
            	int p=Btl.PresetSelected;
            	// Mode characters 1-4 map to single duel, unpredictable, mercenaries and tactical;
            	// mercenary records show no cardset.
            	int val=Msc.FixDecr(PresetStrs[p].substring(0,1));
            	if (val==1) { DatStr="  Single Duel "; }
            	if (val==2) { DatStr="  Unpredictable "; }
            	if (val==3) { DatStr="  Mercenaries "; }
            	if (val==4) { DatStr="  Tactical "; }
            	
    			if (Msc.FixDecr(PresetStrs[p].substring(1,2))==1) { DatStr=DatStr+"(default"; } else { DatStr=DatStr+"(classic"; }
    			if (Msc.FixDecr(PresetStrs[p].substring(0,1))==3) { DatStr=DatStr+")\n"; } else
    			{
	    			val=Msc.FixDecr(PresetStrs[p].substring(2,3));
	    			if (val==0) { DatStr=DatStr+", core vs core)\n"; }
	    			if (val==1) { DatStr=DatStr+", custom vs custom)\n"; }
	    			if (val==2) { DatStr=DatStr+", core vs custom)\n"; }
	    			if (val==3) { DatStr=DatStr+", custom vs core)\n"; }
    			}
    			
    			val=Msc.FixDecr(PresetStrs[p].substring(3,7));
    			if ((int)Math.floor(val*0.001)==1)
    			{
    				DatStr=DatStr+"  player : generated deck (";
    				// The two digits of the deck ID are shown as two race codes. Digit 9 means
    				// random, and any other digit d indexes Txt.Codes[d+9]; for example, ID 47
    				// shows codes 13 and 16.
    				int rc=(int)Math.floor((val%100)*0.1);
    				if (rc==9) { DatStr=DatStr+"random / "; } else { DatStr=DatStr+"<"+Txt.Codes[rc+9]+"> / "; }
    				rc=val%10; if (rc==9) { DatStr=DatStr+"random, tactic : "; } else { DatStr=DatStr+"<"+Txt.Codes[rc+9]+">, tactic : "; }
    				rc=(int)Math.floor((val%1000)*0.01);
    				DatStr=DatStr+Btl.GenTacticNames[rc]+")\n";
    			} else
    			{
    				DatStr=DatStr+"  player : premade deck\n";
    			}
    			if (Msc.FixDecr(PresetStrs[p].substring(0,1))==3)
    			{
    				val=Msc.FixDecr(PresetStrs[p].substring(7,9));
    				DatStr=DatStr+"  opponent : ";
    				// Splits the boss value the same way LoadPreset does; 0 shows as the random
    				// and 200 as the custom mercenary.
    				int mrcRace=(int)Math.floor(val/400.0);
    				int mrcBoss=(val%400); if ((mrcBoss>0)&&(mrcBoss<200)) { mrcBoss=mrcBoss+mrcRace*400; }
    				if (mrcBoss==0) { DatStr=DatStr+"Random mercenary"; }
    				else { if (mrcBoss==200) { DatStr=DatStr+"Custom mercenary"; } else { DatStr=DatStr+vrs.MercData[mrcBoss].Name; }}
    				val=Msc.FixDecr(PresetStrs[p].substring(9,11));
    				DatStr=DatStr+" (level "+val+")\n";
    			} else
    			if (Msc.FixDecr(PresetStrs[p].substring(0,1))==4)
    			{
    				// The tactical opponent is named only if TctFnc accepts it for the stored
    				// race; otherwise it shows as unknown.
    				int oppID=Msc.FixDecr(PresetStrs[p].substring(8,10));
    				int oppRace=Msc.FixDecr(PresetStrs[p].substring(7,8));
    				boolean valid=TctFnc.ValidOpp(oppRace,oppID);
    				DatStr=DatStr+"  opponent : ";
    				if ((valid)&&(oppID!=-1))
    				{
    					DatStr=DatStr+vrs.CardData[oppID].Name;
    				} else
    				{
    					DatStr=DatStr+"unknown";
    				}
    				DatStr=DatStr+"\n";
    			} else
    			{
    				val=Msc.FixDecr(PresetStrs[p].substring(7,9));
    				DatStr=DatStr+"  opponent : generated deck (";
    				int rc=(int)Math.floor((val%100)*0.1);
    				if (rc==9) { DatStr=DatStr+"random / "; } else { DatStr=DatStr+"<"+Txt.Codes[rc+9]+"> / "; }
    				rc=val%10; if (rc==9) { DatStr=DatStr+"random, "; } else { DatStr=DatStr+"<"+Txt.Codes[rc+9]+">, "; }
    				val=Msc.FixDecr(PresetStrs[p].substring(9,11));
    				DatStr=DatStr+"level "+val+")\n";
    			}
    			
    			int ctr=0; int act=0;
            	int[]envs=new int[]{-1,-1,-1}; 
            	for (int env=0; env<3; env++)
            	{
            		envs[env]=Msc.FixDecr(PresetStrs[p].substring(env*2+11,env*2+11+1));
            		if (envs[env]>0) { ctr++; }
            	}
            	// With no nonzero environment ID, the method returns early with "none."; otherwise
            	// it lists the names joined by commas.
            	if (ctr==0) { DatStr=DatStr+"  environments : none."; return DatStr; }
            	
            	DatStr=DatStr+"  environments : ";
            	for (int env=0; env<3; env++)
            	{
            		if (envs[env]>0) 
            		{ if (act>0) { DatStr=DatStr+", "; }
            		  DatStr=DatStr+Btl.EnvNames[envs[env]]; act++; }
            	}
            	DatStr=DatStr+".";
        	} else
        	{
        		DatStr="This preset is empty.\nClick the 'save' button if you wish to save the current battle setup in this preset.";
        	}
        }
		return DatStr;
	}
	
}
