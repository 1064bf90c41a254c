/*
 * Runs card abilities when a card is activated, played from hand as an action, ticks
 * automatically, enters play or leaves play, and checks global auras against those events. Each
 * public entry point calls its private worker directly, or, when vrs.LogErrors is set, wraps it so
 * an exception is written to the crash log and the app exits. The workers turn a slot into a
 * DeckMaster index, decode ability IDs and values with Msc.RndDecr, and pass each ID in the
 * event's range to Acti, Action, Auto, Play or Exit. All state lives in the shared vrs.Plrs array,
 * where players come in groups of four and the group picks the live board or a simulation level.
 * Actions and non-spawned entries also call GlobalAuraCheck, which scans 28 player aura slots and
 * 3 environment auras and fires those whose trigger and conditions match.
 */
package net.torlenix.hd3.abl;

import com.badlogic.gdx.Gdx;

import java.io.PrintWriter;
import java.io.StringWriter;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.cardgen.CmbFnc;
import net.torlenix.hd3.render.Cmb;
import net.torlenix.hd3.render.Crd;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.dat.Card;

public class Proc {
	/**
	 * All five wrappers share one shape: the stack trace is printed into a StringWriter and passed
	 * to Util.LogCrash with a per-event code (4 activation, 3 action, 2 auto, 1 entry, 8 exit),
	 * then Gdx.app.exit() runs. Without LogErrors, exceptions reach the caller.
	 */
	public static void CardActiAbilProc(final int player, final int slot, final int target){
		if(vrs.LogErrors){
			try{_CardActiAbilProc(player,slot,target);}catch (Exception e){
			StringWriter sw = new StringWriter();PrintWriter pw = new PrintWriter(sw);e.printStackTrace(pw);Util.LogCrash(4, sw.toString());Gdx.app.exit();}	
		}else{_CardActiAbilProc(player,slot,target);}
	}
	public static void CardActionAbilProc(final int player, final int slot, final int target){
		if(vrs.LogErrors){
			try{_CardActionAbilProc(player,slot,target);}catch (Exception e){
			StringWriter sw = new StringWriter();PrintWriter pw = new PrintWriter(sw);e.printStackTrace(pw);Util.LogCrash(3, sw.toString());Gdx.app.exit();}	
		}else{_CardActionAbilProc(player,slot,target);}
	}
	public static void CardAutoAbilProc(final int player, final int slot){
		if(vrs.LogErrors){
			try{_CardAutoAbilProc(player,slot);}catch (Exception e){
			StringWriter sw = new StringWriter();PrintWriter pw = new PrintWriter(sw);e.printStackTrace(pw);Util.LogCrash(2, sw.toString());Gdx.app.exit();}	
		}else{_CardAutoAbilProc(player,slot);}
	}
	public static void CardEntryAbilProc(final int player, final int slot){
		if(vrs.LogErrors){
			try{_CardEntryAbilProc(player,slot);}catch (Exception e){
			StringWriter sw = new StringWriter();PrintWriter pw = new PrintWriter(sw);e.printStackTrace(pw);Util.LogCrash(1, sw.toString());Gdx.app.exit();}	
		}else{_CardEntryAbilProc(player,slot);}
	}
	public static void CardExitAbilProc(final int player, final int slot){
		if(vrs.LogErrors){
			try{_CardExitAbilProc(player,slot);}catch (Exception e){
			StringWriter sw = new StringWriter();PrintWriter pw = new PrintWriter(sw);e.printStackTrace(pw);Util.LogCrash(8, sw.toString());Gdx.app.exit();}	
		}else{_CardExitAbilProc(player,slot);}
	}
	private static void _CardActiAbilProc(final int player, final int slot, final int target){
		// Slots 0-4 read Structs and slots 5 and up read Ships[slot-5], so slot 7 reads Ships[2].
		// The stored value is an index into DeckMaster.
		final int deckIdx = (slot <= 4) ? vrs.Plrs[player].Structs[slot] : vrs.Plrs[player].Ships[slot-5];
		vrs.tar_Select = -1;vrs.tar_Active = -1;vrs.tar_Target = -1; 
		// Players 0-3 give -1, the live board, which alone updates counters, stats and glow.
		// Players 4-7 give 0 and 8-11 give 1, which index the simulation arrays.
		final int simLvl = (int) (Math.floor(player/4f)-1);
		// The counter is stored encoded, so it is decoded, lowered by one and encoded again.
		if(simLvl<0){vrs.Plrs[player].PlayCtrs[3] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[player].PlayCtrs[3])-1);}
		int cost = Msc.RndDecr(vrs.Plrs[player].DeckMaster[deckIdx].ActiCost);
		// The cost is charged to the energy stock at MajRace-1. A zero or negative cost charges
		// nothing.
		if(cost>0) AblFnc.EngStockUpdater(player, AblFnc.EngTyp_cost, vrs.Plrs[player].DeckMaster[deckIdx].MajRace-1, cost);
		// With CanUseActi false, the card cannot activate again until other code sets the flag
		// back.
		vrs.Plrs[player].DeckMaster[deckIdx].HasUsedActi=true;vrs.Plrs[player].DeckMaster[deckIdx].CanUseActi=false;
		int j;
		for(int i=0; i<vrs.Plrs[player].DeckMaster[deckIdx].AbilCtr; i++){
			j = Msc.RndDecr(vrs.Plrs[player].DeckMaster[deckIdx].AbilIDs[i]);
			// The break means only the first ability ID in 2000-2399 runs, even if the card holds
			// more than one.
			if(j>=2000 && j<=2399){Acti.ActiABs(player, deckIdx, slot, target, j, Msc.RndDecr(vrs.Plrs[player].DeckMaster[deckIdx].AbilVals[i]));break;}
		}
	}
	private static void _CardActionAbilProc(final int player, final int slot, final int target){
		// For actions, slot is a hand position (0-7), not a board slot.
		final int deckIdx = vrs.Plrs[player].Hand[slot];
		vrs.tar_Select = -1;vrs.tar_Active = -1;vrs.tar_Target = -1; 
		// Only player 0 feeds the per-race action statistic, at index
		// MajRace+stat_ActionsOfRace-1.
		if(player==0) Stats.AdjustStat(vrs.Plrs[player].DeckMaster[deckIdx].MajRace+Stats.stat_ActionsOfRace-1, 1);
		final int simLvl = (int) (Math.floor(player/4f)-1);
		if(simLvl<0){vrs.Plrs[player].PlayCtrs[2] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[player].PlayCtrs[2])-1);}
		int cost = Msc.RndDecr(vrs.Plrs[player].DeckMaster[deckIdx].Eng1Cost);
		if(cost>0){
			AblFnc.EngStockUpdater(player, AblFnc.EngTyp_cost, vrs.Plrs[player].DeckMaster[deckIdx].MajRace-1, cost);
			// The minor-race cost is charged only when the major cost was positive and the card
			// has a minor race.
			if(vrs.Plrs[player].DeckMaster[deckIdx].MinRace>=1){
				cost = Msc.RndDecr(vrs.Plrs[player].DeckMaster[deckIdx].Eng2Cost);
				if(cost>0) AblFnc.EngStockUpdater(player, AblFnc.EngTyp_cost, vrs.Plrs[player].DeckMaster[deckIdx].MinRace-1, cost);
			}
		}
		// Slot+20 makes GlobalAuraCheck read Hand[slot]. The call must come before Hand[slot] is
		// cleared below, or the aura would see no card.
		GlobalAuraCheck(2,player,slot+20,simLvl);
		int i,j;
		// Unlike activation, every ability ID in 2400-2799 runs, in stored order.
		for(i=0; i<vrs.Plrs[player].DeckMaster[deckIdx].AbilCtr; i++){
			j = Msc.RndDecr(vrs.Plrs[player].DeckMaster[deckIdx].AbilIDs[i]);
			if(j>=2400 && j<=2799){
				Action.ActionABs(player, deckIdx, slot, target, j, Msc.RndDecr(vrs.Plrs[player].DeckMaster[deckIdx].AbilVals[i]));
			}
		}		
		// With a positive Blueprint value the card stays in hand, and AbilModif is called with
		// bp-1. Otherwise the card leaves the hand along one of four exit routes.
		final int bp = vrs.Plrs[player].DeckMaster[deckIdx].HasAbilID(Card.Blueprint);
		if(bp<=0){
			int exittype = 0;
			int recover = vrs.Plrs[player].DeckMaster[deckIdx].HasAbilID(Card.Recover);
			boolean hasrecover=false;
			// A Recover value of 10 or more picks the exit from its last digit (0 gives 3, 1 gives
			// 2, 2 gives 1) and then loses 10. For example, 21 picks exit 2 and leaves 11. A value
			// under 10 keeps exit 0, the scrap pile.
			if(recover>=10){
				if(recover%10==0) exittype=3;
				if(recover%10==1) exittype=2;
				if(recover%10==2) exittype=1;
				recover-=10;
			}
			// Recover is reapplied after the reset below only if the value left is not negative.
			if(recover>=0) hasrecover=true;
			// Exit 0 appends the card to Scrap at ScrapCtr and refreshes the scrap display.
			if(exittype==0){vrs.Plrs[player].Scrap[vrs.Plrs[player].ScrapCtr()] = vrs.Plrs[player].Hand[slot]; vrs.Plrs[player].SetScrapCtr(vrs.Plrs[player].ScrapCtr()+1); Crd.ScrapRnd(player);}
			// Exit 1 shifts every deck entry up one and puts the card at index 0. With DeckCtr 3,
			// entries 0-2 move to 1-3.
			if(exittype==1){j = vrs.Plrs[player].DeckCtr(); for(i=j-1;i>=0;i--){vrs.Plrs[player].Deck[i+1]=vrs.Plrs[player].Deck[i];} vrs.Plrs[player].Deck[0] = vrs.Plrs[player].Hand[slot]; vrs.Plrs[player].SetDeckCtr(j+1);}
			if(exittype==2){
				// Exit 2 places the card at a Cups.Prandom position. When that equals the count,
				// nothing shifts and the card is appended.
				j = vrs.Plrs[player].DeckCtr(); int tgtslot = Cups.Prandom(0, j+1, simLvl);
				if(tgtslot!=j){for(i=j-1;i>=tgtslot;i--){vrs.Plrs[player].Deck[i+1]=vrs.Plrs[player].Deck[i];}}
				vrs.Plrs[player].Deck[tgtslot] = vrs.Plrs[player].Hand[slot]; vrs.Plrs[player].SetDeckCtr(j+1);
			}
			// Exit 3 appends the card at index DeckCtr.
			if(exittype==3){j = vrs.Plrs[player].DeckCtr(); vrs.Plrs[player].Deck[j] = vrs.Plrs[player].Hand[slot]; vrs.Plrs[player].SetDeckCtr(j+1);}
			j = vrs.Plrs[player].DeckMaster[deckIdx].DataID;
			// The deck card is reset from the first of 74 DataMaster entries with the same DataID,
			// which drops any changes made during play.
			for(i=0;i<74;i++){if(vrs.Plrs[player].DataMaster[i].DataID==j){
				vrs.Plrs[player].DeckMaster[deckIdx].CopyFromCard(vrs.Plrs[player].DataMaster[i]);
				// A leftover Recover under 10 is written back with -1, because the argument
				// assigns -1 to recover. A value of 10 or more, such as 11, is written back as is.
				if(hasrecover){if(recover<10) vrs.Plrs[player].DeckMaster[deckIdx].AbilModif(true, 5, recover=-1, -1, -1);
				else vrs.Plrs[player].DeckMaster[deckIdx].AbilModif(false, 5, recover, -1, -1);}
				break;
			}}
			vrs.Plrs[player].Hand[slot]=-1;
			// AI hands are compacted by HandReOrderAi and need no redraw, so the method returns
			// here.
			if(vrs.Plrs[player].AI){vrs.Plrs[player].SetHandCtr(vrs.Plrs[player].HandCtr()-1); CmbFnc.HandReOrderAi(player);return;}
			// Each remaining card is redrawn in a three-column grid of 154-pixel cells. Hand index
			// 4 lands at x=156, y=156.
			CmbFnc.HandAnimInit(); for(i=0;i<8;i++){if(vrs.Plrs[player].Hand[i]>=0){
			Crd.CrdRnd(((i%3))*154+2, (int)Math.floor(i/3)*154+2, 150, i, 5, vrs.BMD[106].Pmap);Cmb.Draw106=true;}}
		}else{vrs.Plrs[player].DeckMaster[deckIdx].AbilModif(false, 24, bp-1, -1, -1);}
	}
	
	private static void _CardAutoAbilProc(final int player, final int slot){
		final int deckIdx = (slot <= 4) ? vrs.Plrs[player].Structs[slot] : vrs.Plrs[player].Ships[slot-5];
		for(int i=0; i<vrs.Plrs[player].DeckMaster[deckIdx].AbilCtr; i++){
			// Dying is checked before each ability, so an auto ability that kills its own card
			// stops the ones after it.
			if(!vrs.Plrs[player].PlayCards[slot].Dying){
			final int j = Msc.RndDecr(vrs.Plrs[player].DeckMaster[deckIdx].AbilIDs[i]);
			if(j>=1200 && j<=1599){Auto.AutoABs(player, deckIdx, slot, j, Msc.RndDecr(vrs.Plrs[player].DeckMaster[deckIdx].AbilVals[i]));}
		}}
	}
	private static void _CardEntryAbilProc(final int player, final int slot){
		final int deckIdx = (slot <= 4) ? vrs.Plrs[player].Structs[slot] : vrs.Plrs[player].Ships[slot-5];
		final int simLvl = (int) (Math.floor(player/4f)-1);
		// Spawned cards do not fire entry auras. Event 0 means a structure entered and event 1 a
		// ship.
		if(!vrs.Plrs[player].DeckMaster[deckIdx].Spawn){
		if(slot<=4){GlobalAuraCheck(0,player,slot,simLvl);}
		else{GlobalAuraCheck(1,player,slot,simLvl);}}
		int i,j;
		if(vrs.Plrs[player].DeckMaster[deckIdx].AbilCtr>0){
			if(vrs.Plrs[player].DeckMaster[deckIdx].HasAbilID(Card.Fast)>=0){vrs.Plrs[player].DeckMaster[deckIdx].CanAttack=true;}
			// HasAbilID returns the ability's value here. When both strike abilities are present,
			// the larger value sets AttCtrBase; for example, 3 and 2 give 3. When only one is
			// present, it is used only if its value is above 0. AttCtr is then reset to AttCtrBase
			// in either case.
			i = vrs.Plrs[player].DeckMaster[deckIdx].HasAbilID(Card.Multistrike);
			j = vrs.Plrs[player].DeckMaster[deckIdx].HasAbilID(Card.Randomstrike);
			if(i>=0 || j>=0){
				if(i>=0 && j>=0){
					if(i>j){vrs.Plrs[player].DeckMaster[deckIdx].AttCtrBase = Msc.RndEncr(i);
					}else{vrs.Plrs[player].DeckMaster[deckIdx].AttCtrBase = Msc.RndEncr(j);}
				}else{if(i>0){vrs.Plrs[player].DeckMaster[deckIdx].AttCtrBase = Msc.RndEncr(i);}
				if(j>0){vrs.Plrs[player].DeckMaster[deckIdx].AttCtrBase = Msc.RndEncr(j);}
				}vrs.Plrs[player].DeckMaster[deckIdx].AttCtr = vrs.Plrs[player].DeckMaster[deckIdx].AttCtrBase;
			}
			// Play abilities (400-799) run only when HasPlay is set, and stop once the card is
			// dying.
			if(vrs.Plrs[player].DeckMaster[deckIdx].HasPlay){
			for(i=0; i<vrs.Plrs[player].DeckMaster[deckIdx].AbilCtr; i++){
			if(!vrs.Plrs[player].PlayCards[slot].Dying){
				j = Msc.RndDecr(vrs.Plrs[player].DeckMaster[deckIdx].AbilIDs[i]);
				if(j>=400 && j<=799){Play.PlayABs(player, deckIdx, slot, j, Msc.RndDecr(vrs.Plrs[player].DeckMaster[deckIdx].AbilVals[i]));}
			}}}
		}
		// Spawned cards do not trigger the entry reactions of other cards in play
		if(!vrs.Plrs[player].DeckMaster[deckIdx].Spawn){
		// When a structure enters, each active, living player of the other team in the same group
		// of four reacts. Ability 805 on any of their living ships calls ShipHPupdater with the
		// tens digit and the units digit of its value; 32 gives 3 and 2.
		if(slot<=4){
			for(int plrs=((simLvl*4)+4); plrs<((simLvl*4)+8); plrs++){
			if(vrs.Plrs[plrs].Active && vrs.Plrs[plrs].Alive && vrs.Plrs[plrs].Team!=vrs.Plrs[player].Team){
			for(i=0; i<7; i++){
				if(!vrs.Plrs[plrs].PlayCards[i+5].Dying){
				j = vrs.Plrs[plrs].Ships[i];
				if(j>=0){
					int Aval = vrs.Plrs[plrs].DeckMaster[j].HasAbilID(805);
					if(Aval>0){
						AblFnc.ShipHPupdater(plrs, plrs, AblFnc.DamTyp_defense, (int) Math.floor(Aval*0.1), Aval%10, j, i+5, j, i+5);
						if(simLvl<0)vrs.Plrs[plrs].PlayCards[i+5].AbilGlow = 650.0*Cups.CombatAnimModif;
					}
				}}
			}}
			}
		}
		// When a ship enters, every other own card with ability 812 adds its value's tens digit to
		// the stock at MajRace-1 and its units digit to the stock at MinRace-1, or to index 8
		// without a minor race.
		if(slot>4){
			 for(i=0; i<12; i++){
				 if(i!=slot){
			  if(i<=4){j = vrs.Plrs[player].Structs[i];
			  }else{j = vrs.Plrs[player].Ships[i-5];}
			  if(j>=0){
				  int Aval = vrs.Plrs[player].DeckMaster[j].HasAbilID(812);
			  if(Aval>0){
				  AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, vrs.Plrs[player].DeckMaster[j].MajRace-1, (int) Math.floor(Aval*0.1));
				  int minr = vrs.Plrs[player].DeckMaster[j].MinRace-1;if(minr<0){minr=8;}
				  AblFnc.EngStockUpdater(player, AblFnc.EngTyp_gain, minr, Aval%10);
				  if(simLvl<0)vrs.Plrs[player].PlayCards[i].AbilGlow = 650.0*Cups.CombatAnimModif;
			  }}
			}}
		 }
		// Ability 817 reacts to any ship entering, for all active, living players in the group
		// whatever their team, and passes its full value to BaseHPupdater.
		if(slot>4){
		 for(int plrs=((simLvl*4)+4); plrs<((simLvl*4)+8); plrs++){
			 if(vrs.Plrs[plrs].Active && vrs.Plrs[plrs].Alive){
				 for(i=0; i<12; i++){
					  if(i<=4){j = vrs.Plrs[plrs].Structs[i];
					  }else{j = vrs.Plrs[plrs].Ships[i-5];}
					  if(j>=0){
						 int Aval = vrs.Plrs[plrs].DeckMaster[j].HasAbilID(817);
						 if(Aval>0){
							 AblFnc.BaseHPupdater(plrs, plrs, AblFnc.DamTyp_defense, Aval, j, i);
							 if(simLvl<0)vrs.Plrs[plrs].PlayCards[i].AbilGlow = 650.0*Cups.CombatAnimModif;
				    }}}
			}}
		}
		}
	}
	private static void _CardExitAbilProc(final int player, final int slot){
		final int deckIdx = (slot <= 4) ? vrs.Plrs[player].Structs[slot] : vrs.Plrs[player].Ships[slot-5];
		final int i = (int) (Math.floor(player/4f)-1);
		if(vrs.Plrs[player].DeckMaster[deckIdx].AbilCtr>0){
			// Exit abilities (1600-1999) run only when HasExit is set. Dying is not checked, since
			// the card is leaving anyway.
			if(vrs.Plrs[player].DeckMaster[deckIdx].HasExit){
			for(int i2=0; i2<vrs.Plrs[player].DeckMaster[deckIdx].AbilCtr; i2++){
					int j = Msc.RndDecr(vrs.Plrs[player].DeckMaster[deckIdx].AbilIDs[i2]);
					if(j>=1600 && j<=1999){Exit.ExitABs(player, deckIdx, slot, j, Msc.RndDecr(vrs.Plrs[player].DeckMaster[deckIdx].AbilVals[i2]));}
				}
			}
		}
	}
	
	/**
	 * Event codes: 0 structure entry, 1 ship entry, 2 action; other codes come from elsewhere.
	 * srcPlr and slot name the card that caused the event, and simLvl picks the group of four
	 * players whose auras are checked.
	 */
	public static void GlobalAuraCheck(final int event, final int srcPlr, final int slot, final int simLvl){
		boolean RaceCD, TypeCD, CardCD, FlagCD;
		int[] conds = new int[3];
		int[] CDrace = new int[3];
		int[] CDtype = new int[3];
		int[] CDcrds = new int[3];
		int k, crd;crd=-1;
		// crd stays -1 when slot is outside 0-4, 5-11 and 20-27.
		if(slot>=0 && slot<=4){crd=vrs.Plrs[srcPlr].Structs[slot];}
		if(slot>=5 && slot<=11){crd=vrs.Plrs[srcPlr].Ships[slot-5];}
		if(slot>=20 && slot<=27){crd=vrs.Plrs[srcPlr].Hand[slot-20];}
		String AbilStr = "";
		for(int i=0;i<31;i++){
			boolean ActiveGA = false;int GAowner = -1;
			// Indices 28-30 are environment auras with no owner (-1). Indices 0-27 are seven aura
			// slots for each of four players, so i=17 with simLvl -1 is player 2, slot 3, and with
			// simLvl 0 is player 6.
			if(i>=28){ActiveGA = Cups.EnvAuraActive[i-28];
			if(ActiveGA)AbilStr = Cups.EnvAuraCard[i-28].AbilStr;}
			else{GAowner = (int) Math.floor(i/7f);GAowner = GAowner + ((simLvl*4)+4);
			if(vrs.Plrs[GAowner].Active && vrs.Plrs[GAowner].Alive){
			ActiveGA = vrs.Plrs[GAowner].GlobActive[i%7];
			if(ActiveGA)AbilStr = vrs.Plrs[GAowner].GlobAuras[i%7].AbilStr;}}
			if(ActiveGA){
				// The aura string is read by two-character fields. Chars 22-24 must decode above
				// 0, chars 2-4 hold the trigger, and chars 4-10 hold three condition codes.
				if(Msc.RndDecr(AbilStr.substring(22, 24))>0){
					final int trigger = Msc.RndDecr(AbilStr.substring(2, 4));
					boolean TriggerMet = false;
					// Most triggers come in threes: the base code needs the source to be the
					// owner, +64 needs different teams, and +128 accepts any player. Event 0
					// matches 1, 65 and 129.
					if(event==0){if(trigger==1 && srcPlr==GAowner){TriggerMet=true;}
					if(trigger==65 && vrs.Plrs[srcPlr].Team!=vrs.Plrs[GAowner].Team){TriggerMet=true;}
					if(trigger==129){TriggerMet=true;}}
					if(event==1){if(trigger==0 && srcPlr==GAowner){TriggerMet=true;}
					if(trigger==64 && vrs.Plrs[srcPlr].Team!=vrs.Plrs[GAowner].Team){TriggerMet=true;}
					if(trigger==128){TriggerMet=true;}}
					if(event==2){if(trigger==2 && srcPlr==GAowner){TriggerMet=true;}
					if(trigger==66 && vrs.Plrs[srcPlr].Team!=vrs.Plrs[GAowner].Team){TriggerMet=true;}
					if(trigger==130){TriggerMet=true;}}
					if(event==0||event==1||event==2){if(trigger==5 && srcPlr==GAowner){TriggerMet=true;}
					if(trigger==69 && vrs.Plrs[srcPlr].Team!=vrs.Plrs[GAowner].Team){TriggerMet=true;}
					if(trigger==133){TriggerMet=true;}}
					// Events 10 and 20-31 each match a single code; event 30 is the one that
					// requires a source other than the owner.
					if(event==10){if(trigger==131){TriggerMet=true;}}
					if(event==11){if(trigger==4 && srcPlr==GAowner){TriggerMet=true;}
					if(trigger==68 && vrs.Plrs[srcPlr].Team!=vrs.Plrs[GAowner].Team){TriggerMet=true;}
					if(trigger==132){TriggerMet=true;}}
					if(event==20){if(trigger==200 && srcPlr==GAowner){TriggerMet=true;}}
					if(event==21){if(trigger==201 && srcPlr==GAowner){TriggerMet=true;}}
					if(event==22){if(trigger==203 && srcPlr==GAowner){TriggerMet=true;}}
					if(event==30){if(trigger==204 && srcPlr!=GAowner){TriggerMet=true;}}
					if(event==31){if(trigger==202 && srcPlr==GAowner){TriggerMet=true;}}
					if(TriggerMet){
						conds[0] = Msc.RndDecr(AbilStr.substring(4, 6));
						conds[1] = Msc.RndDecr(AbilStr.substring(6,8));
						conds[2] = Msc.RndDecr(AbilStr.substring(8, 10));
						// The 4/68/132 family checks counts and states instead of the card. Every
						// condition must pass, and an unknown code fails.
						if(trigger==4 || trigger==68 || trigger==132){
							final boolean[] met = new boolean[3];
							for(k=0;k<3;k++){
								if(conds[k]==0){met[k]=true;}
								if(conds[k]>=40 && conds[k]<=48){
									// For 40-48, (c-40)/3+3 is the limit and (c-40)%3 picks ships,
									// structures or hand. So 44 means fewer than 4 structures.
									final int j = (int)Math.floor((conds[k]-40)/3)+3;
									if((conds[k]-40)%3==0 && vrs.Plrs[srcPlr].ShipCtr()<j){met[k]=true;}
									if((conds[k]-40)%3==1 && vrs.Plrs[srcPlr].StructCtr()<j){met[k]=true;}
									if((conds[k]-40)%3==2 && vrs.Plrs[srcPlr].HandCtr()<j){met[k]=true;}
								}
								if(conds[k]>=50 && conds[k]<=52){
									final int opp;
									// The opponent is the top or bottom player on the live board,
									// or the SimAct/SimOpp pair of the simulation level.
									if(simLvl<0){
										if(srcPlr==vrs.BtmPlr){opp=vrs.TopPlr;}
										else{opp=vrs.BtmPlr;}
									}else{
										if(srcPlr==vrs.SimAct[simLvl]){opp=vrs.SimOpp[simLvl];}
										else{opp=vrs.SimAct[simLvl];}
									}
									if(conds[k]==50 && vrs.Plrs[srcPlr].ShipCtr()<vrs.Plrs[opp].ShipCtr()){met[k]=true;}
									if(conds[k]==51 && vrs.Plrs[srcPlr].StructCtr()<vrs.Plrs[opp].StructCtr()){met[k]=true;}
									if(conds[k]==52 && vrs.Plrs[srcPlr].HandCtr()<vrs.Plrs[opp].HandCtr()){met[k]=true;}
								}
								if(conds[k]>=60 && conds[k]<=68){int eng = 0;
								// 60 sums all eight energy stocks, and 61-68 read stock c-61. The
								// condition passes below 5.
								if(conds[k]==60){for(int e=0; e<8; e++){eng+=Msc.RndDecr(vrs.Plrs[srcPlr].EngStock[e]);}}
								else{eng = Msc.RndDecr(vrs.Plrs[srcPlr].EngStock[conds[k]-61]);}
								if(eng<5){met[k]=true;}}
								// 70-78 test Ships[3]'s HP ratio against (c-69)*0.1, so 73 means
								// under 40%. An empty Ships[3] fails.
								if(conds[k]>=70 && conds[k]<=78){int shp = vrs.Plrs[srcPlr].Ships[3];
								if(shp>=0){
									final double crrHP = Msc.RndDecr(vrs.Plrs[srcPlr].DeckMaster[shp].CurrDef);
									final double maxHP = Msc.RndDecr(vrs.Plrs[srcPlr].DeckMaster[shp].MaxDef);
									final double perc = (conds[k] - 69) * 0.1;
									if(crrHP/maxHP<perc){met[k]=true;}
								}}
								if(conds[k]>=80 && conds[k]<=89){int shp = vrs.Plrs[srcPlr].Ships[3];
								if(shp>=0){
									final int att = Msc.RndDecr(vrs.Plrs[srcPlr].DeckMaster[shp].CurrAtt);
									// 80-89 need Ships[3]'s attack below (c-79)*4; 82 means below
									// 12.
									if(att<(conds[k]-79)*4){met[k]=true;}
								}}
								if(conds[k]>=90 && conds[k]<=99){
									int eng = 0;
									for(int e=0; e<8; e++){eng+=Msc.RndDecr(vrs.Plrs[srcPlr].EngStock[e]);}
									// 90-99 need total energy of at least (c-89)*2; 93 means 8 or
									// more.
									if(eng>=(conds[k]-89)*2){met[k]=true;}
								}
							}
							// The source is packed as srcPlr*100+slot, so player 1's hand slot 3
							// gives 123.
							if(met[0] && met[1] && met[2]){if(i>=0 && i<28){GlobAura.GlobAuraAbs(GAowner, i%7, (srcPlr*100)+slot, simLvl);}
							else{GlobAura.GlobAuraAbs(-1, i-28, (srcPlr*100)+slot, simLvl);}}
						}else{for(k=0;k<3;k++){CDrace[k] = 0;CDtype[k] = 0;CDcrds[k] = 0;
							if(conds[k]>=1 && conds[k]<=9){CDrace[k] = conds[k];}
							if(conds[k]>=10 && conds[k]<=37){CDtype[k] = conds[k];}
							if(conds[k]>=400 && conds[k]<=3999){CDcrds[k] = conds[k]-400;}
						}
						RaceCD=false;	
						if(CDrace[0]<=0&&CDrace[1]<=0&&CDrace[2]<=0){RaceCD=true;}
						else{
							final int majr = vrs.Plrs[srcPlr].DeckMaster[crd].MajRace;
							final int minr = vrs.Plrs[srcPlr].DeckMaster[crd].MinRace;
							if(majr==CDrace[0]||majr==CDrace[1]||majr==CDrace[2]){RaceCD=true;}
							// A minor race counts only within 1-8.
							if(minr>0&&minr<9&&(minr==CDrace[0]||minr==CDrace[1]||minr==CDrace[2])){RaceCD=true;}
						}
						TypeCD=false;
						if(CDtype[0]<=0&&CDtype[1]<=0&&CDtype[2]<=0){TypeCD=true;}
						else{final int crdType = (int) Math.floor(vrs.Plrs[srcPlr].DeckMaster[crd].SubType*0.1);
							if(vrs.Plrs[srcPlr].DeckMaster[crd].CrdType==1){
								if(crdType+9==CDtype[0]||crdType+9==CDtype[1]||crdType+9==CDtype[2]){TypeCD=true;}
								final int i1=crdType-11;if(i1==CDtype[0]||crdType-11==CDtype[1]||crdType-11==CDtype[2]){TypeCD=true;}
							}
							if(vrs.Plrs[srcPlr].DeckMaster[crd].CrdType==2&&(crdType-21==CDtype[0]||crdType-21==CDtype[1]||crdType-21==CDtype[2])){TypeCD=true;}
							if(vrs.Plrs[srcPlr].DeckMaster[crd].CrdType==3&&(crdType-31==CDtype[0]||crdType-31==CDtype[1]||crdType-31==CDtype[2])){TypeCD=true;}
						}
						CardCD=false;
						if(CDcrds[0]<=0&&CDcrds[1]<=0&&CDcrds[2]<=0){CardCD=true;}
						else{final int cid = vrs.Plrs[srcPlr].DeckMaster[crd].CardID;
							if(cid>0&&(cid==CDcrds[0]||cid==CDcrds[1]||cid==CDcrds[2])){CardCD=true;}
						}
						FlagCD=true;
						// Code 100 fails only when the owner is player 0 and that player's
						// FlagShip is not 1.
						if(conds[0]==100||conds[1]==100||conds[2]==100){if(GAowner==0 && vrs.Plrs[0].FlagShip!=1){FlagCD=false;}}
						if(RaceCD && TypeCD && CardCD && FlagCD){if(i>=0 && i<28){GlobAura.GlobAuraAbs(GAowner, i%7, (srcPlr*100)+slot, simLvl);}
						else{GlobAura.GlobAuraAbs(-1, i-28, (srcPlr*100)+slot, simLvl);}}
						}}}}}}
}
