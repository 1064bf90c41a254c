/*
 * Runs the per-frame combat loop of the card battle screen. Update is the entry point: it advances
 * shared timers, redraws a few cached panel textures in turn, and steps a phase machine on
 * vrs.ComPhase that calls the CmbFnc phase routines once their delays pass and FxResolved allows.
 * The card animations, hand slides, stat panels, HP counters and energy panels are recomputed from
 * the shared vrs.Plrs state after the phase step. Static fields hold animation progress, the paged
 * combat log and a seeded random table that InitPrnd must fill before Prandom reads it.
 */
package net.torlenix.hd3;

import com.badlogic.gdx.Gdx;

import java.io.PrintWriter;
import java.io.StringWriter;

import net.torlenix.hd3.abl.AblFnc;
import net.torlenix.hd3.abl.Proc;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.cardgen.Cini;
import net.torlenix.hd3.cardgen.CmbFnc;
import net.torlenix.hd3.render.Btl;
import net.torlenix.hd3.render.Cmb;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Pop;
import net.torlenix.hd3.render.Txt;
import net.torlenix.hd3.render.UI;
import net.torlenix.hd3.render.Util;

public class Cups {
	
	/**
	 * Durations are in the same units as vrs.TimePassed, which every timer here subtracts each
	 * frame; the combat-automated ones are further scaled by CombatAnimModif.
	 */
	public static final double AbilGlowDuration = 650;
	public static final double AttackAnimDuration = 500;
	public static final double ExitAnimDuration = 250;
	public static final double EntryAnimDuration = 250;
	public static final double HcrdAnimDuration = 250;
	/**
	 * The hand arrays have 9 entries, but HandAnimUpdate only reads and writes indices 0 to 7.
	 */
	public static int[] HcrdCurr = new int[9]; //current animated value per hand slot
	public static double[] HcrdTrgt = new double[9]; //value it should be animating to
	public static double[] HcrdSrce = new double[9]; //value it started from
	public static boolean[] HcrdDraw = new boolean[9]; //whether to draw each card or not
	public static double HctrTimer = 0;
	public static double InfoTimer = 0;
	public static double InfoDuration = 2500;
	public static boolean InfoPerma = false; //Whether the infopopup should stay until event
	public static String InfoCancel = "";
	/**
	 * Used only by ComLogUpdate_OLD; the live log is kept in ComPages.
	 */
	public static String[] ComLogs = new String[2000];
	public static int LogCtr = 0;
	/**
	 * Each entry is the text of one log page; LogPage points at the page still being filled.
	 */
	public static String[] ComPages = new String[200];
	public static int LogPage = 0;
	public static int ComProgCtr = 0;
	public static double DelayDuration = 250;
	public static double AIDelay = 1000;
	public static double AIStepDelay = 50;
	public static double CombatAnimModif = 1; //Modifier for durations of all combat-automated anims
	public static int DrawCtr = 0; //cycles so that a different pseudo-panel is rendered to texture every frame
	public static int PreTurnStatus = 0;
	public static double CogTimer = 0; //time the COM AI's been thinking
	public static boolean FxResolved = true; //Whether all effects are resolved
	public static boolean PlrPopup = false; //Whether player input validation Popup should be enabled
	public static boolean PlrInput = false; //Whether turn-ending player input is active.
	public static boolean LocalPause = false;
	public static int ComTurnBtn = 0;
	public static int TargetMode = -1; //-1 means no targeting
	public static int ActiveCard = -1; //Focused card when selecting targets
	public static boolean ActiveAction = false; //Whether there's a card action in process
	public static int CardValidate = 0;
	public static boolean[] ValidTargets = new boolean[400];
	public static String BoundLegends = "";
	
	//RandomNumberGenerator vars
	public static long Seed = 1; //Seed for the random number generator
	/**
	 * Filled by InitPrnd and read in order by Prandom, which wraps to index 0 after entry 99.
	 */
	public static double[] Prnd = new double[100]; //List of random numbers
	public static int RndID = 0; //ID in random number list
	/**
	 * Lets each simulated player walk the same Prnd table with its own cursor, so simulations do
	 * not move the shared RndID.
	 */
	public static int[] SimRndID = new int[4]; //Separate array indices for each of the 4 players in Simulations
	
	//GameOver-related vars
	public static boolean[] DeadPlrs = new boolean[4];
	public static int GOrecover = 0;
	public static boolean NewRoundStarted = false;
	public static boolean[] EnvAuraActive = new boolean[3];
	public static double[] EnvAuraGlow = { 0, 0, 0 };
	public static Card[] EnvAuraCard = new Card[3];
	
	/**
	 * Entries from ctr up to 99 are not rewritten and keep the values from any earlier call, while
	 * RndID is rewound to 0 and SimRndID is left as it is.
	 */
	public static void InitPrnd( long newseed, int ctr ) { //Initialize random number generator
		//Set seed
		if ( ctr > Prnd.length ) { ctr = Prnd.length; }
		
		// Raises small or negative seeds to at least 10000, for example 42 becomes 10042 and -5000
		// becomes 15000.
		while ( newseed < 10000 ) { newseed += 10000; }
		Seed = ( newseed * 16807L ) % 2147483647L;
		
		for ( int i = 0; i < ctr; i++ ) {
			// Each step multiplies by 16807 and reduces modulo 2147483647, so Seed stays below the
			// modulus and the stored fraction lies in [0, 1).
			Seed = ( Seed * 16807L ) % 2147483647L;
			Prnd[i] = (double) Seed / 2147483647.0;
		}
		RndID = 0;
	}
	
	/**
	 * Returns a value from min up to max minus 1, because the fraction is below 1 and is floored;
	 * for min 1, max 6 and a table value of 0.5 it gives floor(2.5) + 1 = 3. When max is below min
	 * it returns 0 without moving any cursor.
	 */
	public static int Prandom( int min, int max, int sim ) {
		int rndNum = 0;
		if ( max >= min ) {
			// A negative sim uses the shared cursor; 0 to 3 selects that player's simulation
			// cursor.
			if ( sim < 0 ) {
				rndNum = (int) Math.floor( Prnd[RndID] * (max - min) ) + min;
  			RndID++;
  			if ( RndID >= 100  ) { RndID = 0; }
			} else {
				rndNum = (int) Math.floor( Prnd[SimRndID[sim]] * (max - min) ) + min;
  			SimRndID[sim]++;
  			if ( SimRndID[sim] >= 100  ) { SimRndID[sim] = 0; }
			}
		}
		return rndNum;
	}
	
	/**
	 * Must run once per frame. Each phase handler tests vrs.ComPhase in order, so a phase switched
	 * earlier in the same call can be handled again further down in that call.
	 */
	public static void Update() {
		//Logic.
		if ( InfoTimer > 0 ) {
			InfoTimer -= vrs.TimePassed;
			// A permanent popup is held at 1.0 rather than allowed to expire, so only an outside
			// cancel ends it.
			if ( InfoPerma && InfoTimer <= 0 ) { InfoTimer = 1.0; } //Keep the duration running until perma-cancelled
		}
		
		for ( int i = 0; i < 45; i++ ) { Snd.SndTimers[i] += vrs.TimePassed; }
		
		// Panel 106 is redrawn on any frame it is flagged; the others wait for their DrawCtr slot
		// below.
		if ( Cmb.Draw106 ) {
			vrs.BMD[106].DrawToTxtr();
			Cmb.Draw106 = false;
		}
		
		// Cycles 0 to 4 so that at most one group of panel textures is rendered per frame,
		// spreading the render-to-texture cost; a flagged panel waits up to four frames.
		DrawCtr++;
		if ( DrawCtr > 4 ) { DrawCtr = 0; }
		
		if ( DrawCtr == 0 ) {
  		if ( Cmb.Draw102 ) {
  			vrs.BMD[102].DrawToTxtr();
  			Cmb.Draw102 = false;
  		}
  		if ( Cmb.Draw103 ) {
  			vrs.BMD[103].DrawToTxtr();
  			Cmb.Draw103 = false;
  		}
  		if ( Cmb.Draw104 ) {
  			vrs.BMD[104].DrawToTxtr();
  			Cmb.Draw104 = false;
  		}
		}
		
		if ( DrawCtr == 1 ) {
  		if ( Cmb.Draw105 ) {
  			vrs.BMD[105].DrawToTxtr();
  			Cmb.Draw105 = false;
  		}
		}
		
		if ( DrawCtr == 2 ) {
  		if ( Cmb.Draw107 ) {
  			vrs.BMD[107].DrawToTxtr();
  			Cmb.Draw107 = false;
  		}
		}
		
		if ( DrawCtr == 3 ) {
  		if ( Cmb.Draw108 ) {
  			vrs.BMD[108].DrawToTxtr();
  			Cmb.Draw108 = false;
  		}
		}
		
		if ( DrawCtr == 4 ) {
    	if ( Cmb.Draw111 ) {
    		vrs.BMD[111].DrawToTxtr();
    		Cmb.Draw111 = false;
    	}
		}
		
		// These start each frame in their default state; the phase handlers and animation updates
		// below clear PlrPopup when input must stay blocked.
		PlrInput = false;
		PlrPopup = true;
		ComTurnBtn = 0; //Reset ComTurnBtn
		
		LocalPause = vrs.ComPause;
		// Open popups and dialogs pause combat only while a player other than player 0 is acting,
		// so the AI does not move on while the human is reading.
		if ( Pop.Active && vrs.ActPlr != 0 ) { LocalPause = true; }
		if ( (vrs.DialogBox == Dia.CardInfoPanel || vrs.DialogBox == Dia.CombatBaseStats || vrs.DialogBox == Dia.CombatLog || vrs.DialogBox == Dia.CombatExitConfirm
				|| vrs.DialogBox == Dia.CombatScrapyard || vrs.DialogBox == Dia.CombatTurnPanel) && vrs.ActPlr != 0 ) { LocalPause = true; }
		// While paused, no phase timer, phase step, animation or glow fade advances; only the
		// pre-turn status, energy panels and HP counters further down still update.
		if ( !LocalPause ) {
  		vrs.ComTimer = vrs.ComTimer + vrs.TimePassed;
  		vrs.PhaseTimer = vrs.PhaseTimer + vrs.TimePassed;
  		
  		//AI Thinking Timer update
  		if ( vrs.Plrs[vrs.ActPlr].AI ) { CogTimer += vrs.TimePassed; }
  		
  		if ( vrs.ComPhase == 0 && vrs.PhaseTimer > DelayDuration ) {
  			// Each turn reseeds the whole random table with a value from 10000 to 99999.
  			int newseed = (int) Math.floor(Math.random() * 90000) + 10000;
  			InitPrnd( newseed, 100 );
  			
  			if ( vrs.Plrs[vrs.ActPlr].AutoPlace ) {
  				vrs.ComPhase = 30;
  			} else {
    			vrs.ComPhase = 1;
    			ComLogUpdate("");
    			ComLogUpdate(vrs.Plrs[vrs.ActPlr].Name + "'s turn.");
    			Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name + "'s turn.");
  			}
  			
  			vrs.PhaseTimer = 0.0;
  			ComProgCtr = 0;
  		}
  		
  		if ( vrs.ComPhase == 1 ) {
  			PlrPopup = false;
  			// Upkeep is repeated on each frame past the delay, with ComProgCtr counting calls,
  			// until it changes ComPhase itself.
  			if ( vrs.PhaseTimer > DelayDuration ) { CmbFnc.Upkeep( -1 ); ComProgCtr++; }
  		}
  		
  		if ( vrs.ComPhase == 2 ) {
  			PlrPopup = false;
  			if ( vrs.PhaseTimer > DelayDuration && FxResolved ) { CmbFnc.DrawPhase(); }
  		}
  		
  		if ( vrs.ComPhase == 3 && FxResolved ) {
  			if ( vrs.LogErrors ) {
  				
  				// With error logging on, any exception from the main phase writes the stack trace
  				// to the crash log and exits the application instead of propagating.
  				try {
  					CmbFnc.MainPhase();
		        } catch(Exception e) {
		        	StringWriter sw = new StringWriter();
		        	PrintWriter pw = new PrintWriter(sw);
		        	e.printStackTrace(pw);
		        	String sStackTrace = sw.toString();
		        	
		        	Util.LogCrash(0, sStackTrace);
		        	Gdx.app.exit();
	            }
  				
  			} else {
  				CmbFnc.MainPhase();
  			}
  		}
  		
  		if ( vrs.ComPhase == 4 ) {
  			// Turn-ending input is allowed only if nothing earlier in this frame has cleared
  			// PlrPopup.
  			if ( PlrPopup ) { PlrInput = true; }
  		}
  		
  		if ( vrs.ComPhase == 5 ) { //Combat phase
  			// Cuts a running info popup short on the first combat step.
  			if ( ComProgCtr == 0 && InfoTimer > 0 ) {
  				InfoTimer = 1.0;
  			}
  			
  			PlrPopup = false;
  			
  			if ( vrs.PhaseTimer > DelayDuration ) {
  				// ComProgCtr 0 to 6 walks the ship slots 5 to 11; each step waits until the
  				// previous attacker's animation in that slot has ended, and after seven steps
  				// combat goes to phase 7.
  				if ( ComProgCtr < 7 ) {
  					if ( vrs.Plrs[vrs.ActPlr].PlayCards[ComProgCtr + 5].AttAnim <= 0 ) { CmbFnc.CombatPhase( -1 ); ComProgCtr++; }
  				} else {
  					vrs.PhaseTimer = 0.0;
    				vrs.ComPhase = 7; //Go to next phase
  				}
  			}
  		}
  		
  		if ( vrs.ComPhase == 6 && vrs.PhaseTimer > DelayDuration && FxResolved ) { CmbFnc.PrepTurnResolution(); }
  		
  		if ( vrs.ComPhase == 7 && FxResolved ) { CmbFnc.CombatEnd(); }
  		
  		if ( vrs.ComPhase == 8 && vrs.PhaseTimer > DelayDuration && FxResolved ) { CmbFnc.NextPlayer(); }
  		
  		if ( vrs.ComPhase == 9 && vrs.PhaseTimer > DelayDuration && FxResolved ) {
  			vrs.ComPhase = 0;
  			vrs.PhaseTimer = 0.0;
  		}
  		
  		if ( vrs.ComPhase == 10 ) { //UNPREDICTABLES RESOLUTION
  			PlrPopup = false;
  			// Runs on any frame with a positive phase timer, with no delay and no check of
  			// FxResolved.
  			if ( vrs.PhaseTimer > 0 ) { CmbFnc.Unpredictable_TurnResolution(); }
  		}
  		
  		if ( vrs.ComPhase == 11 && vrs.PhaseTimer > 0 ) {
  			vrs.ComPhase = 5;
  			CmbFnc.CombatPhaseIni( -1 );
  		}
  		
  		if ( vrs.ComPhase == 20 ) { //Game-over explosions of dead players
  			PlrPopup = false;
  			
  			for ( int i = 0; i < 4; i++ ) {
  				if ( DeadPlrs[i] && vrs.Plrs[i].GOtimer > 0 ) {
  					FxResolved = false;
  					
  					// The step is taken before the timer drops, so an explosion fires each time
  					// GOtimer crosses a multiple of 500; for example 1010 gives step 2, and after
  					// 20 time units 990 gives step 1, which triggers one explosion.
  					int fxstep = 0; //goes down by 1 every 500 milliseconds
  					// Explosions are spawned only for players shown in the top or bottom position,
  					// but every dead player's timer counts down.
  					if ( vrs.BtmPlr == i || vrs.TopPlr == i ) {
  						fxstep = (int) Math.floor( vrs.Plrs[i].GOtimer / 500.0 );
  					}
  					
  					vrs.Plrs[i].GOtimer -= vrs.TimePassed;
  					
  					if ( vrs.BtmPlr == i || vrs.TopPlr == i ) {
  						if ( (int) Math.floor( vrs.Plrs[i].GOtimer / 500.0 ) != fxstep ) {
  							//spawn an explosion!
  							if ( Cini.GameMode == Btl.GM_MercBoss && i == vrs.TopPlr ) {
  								UI.FxInsert( i, 8, 0 );
  							} else {
  								UI.FxInsert( i, 12, 0 );
  							}
  							
  							if ( Math.random() < 0.5 ) {
  								Snd.PlaySnd( 43 );
  							} else {
  								Snd.PlaySnd( 44 );
  							}
  						}
  					}
  					
  				}
  			}
  			
  			//Proceed only if all explosion FX is done rendering
  			if ( FxResolved ) { vrs.ComPhase = 21; vrs.PhaseTimer = 0.0; }
  		}
  		
  		if ( vrs.ComPhase == 21 ) { //Check global, dynamic GO's
  			PlrPopup = false;
  			if ( vrs.PhaseTimer > DelayDuration && FxResolved ) { CmbFnc.GlobalGoCheck(); }
  		}
  		
  		if ( vrs.ComPhase == 22 ) { //Finish the auto-tests. Only in AutoTestMode.
  			if ( vrs.AutoTestMode ) {
  				vrs.GameStatus = 93;
  				vrs.NextStatus = 100;
  				vrs.UITimer = 0.0;
  			}
  		}
  		
  		if ( vrs.ComPhase == 30 ) { //Autoplace Randomly
  			vrs.Plrs[vrs.ActPlr].AutoPlace = false;
  			PlrPopup = false;
  			
  			// Autoplace waits twice the normal delay; AutoPlace was cleared above so phase 0 will
  			// not send this player here again.
  			if ( vrs.PhaseTimer > ( DelayDuration * 2.0 )  ) { CmbFnc.AutoPlace(); }
  		}
  		
  		// Auras and base stats are refreshed only while the battle is running; game-over and
  		// autoplace phases skip it.
  		if ( vrs.ComPhase >= 0 && vrs.ComPhase <= 9 ) { //Before the battle ends
  			BaseStatsUpdate();
  		}
  		
  		// Reset here and cleared again by any running hand or card animation, so phase checks on
  		// the next frame see whether anything was still animating.
  		FxResolved = true;
  		if ( HctrTimer > 0 ) { FxResolved = false; HandAnimUpdate(); } //If a hand animation is going on
  		
  		PlayCardAnimUpdate();
  		
  		//Fade global glow timers
  		for ( int i = 0; i < 7; i++ ) {
  			if ( vrs.Plrs[0].GlobGlows[i] > 0 ) { vrs.Plrs[0].GlobGlows[i] -= vrs.TimePassed; }
  			if ( vrs.Plrs[1].GlobGlows[i] > 0 ) { vrs.Plrs[1].GlobGlows[i] -= vrs.TimePassed; }
  			if ( vrs.Plrs[2].GlobGlows[i] > 0 ) { vrs.Plrs[2].GlobGlows[i] -= vrs.TimePassed; }
  			if ( vrs.Plrs[3].GlobGlows[i] > 0 ) { vrs.Plrs[3].GlobGlows[i] -= vrs.TimePassed; }
  		}
  		
  		for ( int i = 0; i < 3; i++ ) {
  			if ( EnvAuraGlow[i] > 0 ) { EnvAuraGlow[i] -= vrs.TimePassed; }
  		}
  		
		}
		
		//Pre-turn Status
		if ( vrs.ComPhase >= 0 && vrs.ComPhase <= 5 && PreTurnStatus != vrs.ComPhase ) {
			Cmb.PreTurnProgress();
			PreTurnStatus = vrs.ComPhase;
		}
		
		EngPanelUpdate( vrs.TopPlr, Cmb.TopPlrEngPanel );
		EngPanelUpdate( vrs.BtmPlr, Cmb.BtmPlrEngPanel );
		
		//HpBar number animations
		HpBarCtrUpdate();
	}
	
	
	/**
	 * Slot index i doubles as the play-card index: slots 0 to 4 are structures and 5 to 11 are
	 * ships, and a slot counts as occupied when its Structs or Ships entry is not negative.
	 */
	public static void PlayCardAnimUpdate() {
		double prgr = 0.5;
		
		for ( int p = 0; p < 4; p++ ) {
  		if ( vrs.Plrs[p].Active && vrs.Plrs[p].Alive ) for ( int i = 0; i < 12; i++ ) {
  			int cid = -1; 
  			if ( i < 5 ) {
  				if ( vrs.Plrs[p].Structs[i] >= 0 ) { cid = i; }
  			} else {
  				if ( vrs.Plrs[p].Ships[i-5] >= 0 ) { cid = i; }
  			}
  			
  			if ( cid >= 0 ) {
  				if ( vrs.Plrs[p].PlayCards[cid].AbilGlow > 0 ) {
  					vrs.Plrs[p].PlayCards[cid].AbilGlow -= vrs.TimePassed;
  					
  					// Progress rises from 0 to 1 as the glow runs out, sweeping GlowOffset to 104;
  					// with a modifier of 1 and 325 left it is 0.5, giving 52.
  					double basetime = AbilGlowDuration * CombatAnimModif;
  					prgr = ( basetime - vrs.Plrs[p].PlayCards[cid].AbilGlow ) / basetime;
  	  			vrs.Plrs[p].PlayCards[cid].GlowOffset = (int) Math.round( 104.0 * prgr );
  				}
  				
  				if ( vrs.Plrs[p].PlayCards[cid].AttAnim > 0 ) {
  					FxResolved = false;
  					vrs.Plrs[p].PlayCards[cid].AttAnim -= vrs.TimePassed;
  					if ( vrs.Plrs[p].PlayCards[cid].AttAnim > 0 ) {
  						// When AttAnim starts at BaseTimer this runs from 0 to -1, so the sine
  						// term goes from 0 to a peak of magnitude 1 halfway and back to 0. With
  						// BaseTimer 500 and 250 left the angle is -PI/2, giving offsets of -60 for
  						// the bottom player and +60 for the top, so the two sides lunge in
  						// opposite directions.
  						prgr = ( vrs.Plrs[p].PlayCards[cid].AttAnim - vrs.Plrs[p].PlayCards[cid].BaseTimer ) / vrs.Plrs[p].PlayCards[cid].BaseTimer;
  		  			prgr = prgr * vrs.MathPI;
  		  			if ( p == vrs.TopPlr ) {
  		  				vrs.Plrs[p].PlayCards[cid].AttYoff = -60 * Math.sin( prgr );
  		  			} else {
  		  				vrs.Plrs[p].PlayCards[cid].AttYoff = 60 * Math.sin( prgr );
  		  			}
  					} else {
  						vrs.Plrs[p].PlayCards[cid].AttYoff = 0;
  					}
  				} else { vrs.Plrs[p].PlayCards[cid].AttYoff = 0; }
  				
  				if ( vrs.Plrs[p].PlayCards[cid].AnimTimer > 0 ) {
  					FxResolved = false;
  					
  					vrs.Plrs[p].PlayCards[cid].AnimTimer -= vrs.TimePassed;
  					
  					if ( vrs.Plrs[p].PlayCards[cid].AnimTimer <= 0 ) {
  						//Animation is finished
  						
  						//If Entering
  						if ( vrs.Plrs[p].PlayCards[cid].Entering ) {
  							vrs.Plrs[p].PlayCards[cid].CrrX = vrs.Plrs[p].PlayCards[cid].TgtX;
  							vrs.Plrs[p].PlayCards[cid].CrrY = vrs.Plrs[p].PlayCards[cid].TgtY;
  							vrs.Plrs[p].PlayCards[cid].Entering = false;
  							vrs.Plrs[p].RndSlot[i] = false;
  							Proc.CardEntryAbilProc( p, cid );
  							// Only player 0 has its playable cards rechecked, since board slots
  							// just changed.
  							if ( p == 0 ) { CmbFnc.CheckPlayable( p ); }
  						}
  						
  						//If Exiting
  						if ( vrs.Plrs[p].PlayCards[cid].Dying ) {
  							AblFnc.CardExitFinalize( p, cid );
  							vrs.Plrs[p].RndSlot[i] = true;
  							if ( p == 0 ) { CmbFnc.CheckPlayable( p ); }
  						}
  						
  					} else {
  						//Animation is going on
  						
  						//If Entering
  						if ( vrs.Plrs[p].PlayCards[cid].Entering ) {
  							// Linear slide from source to target by the share of BaseTimer already
  							// used; halfway through, a card moving from X 100 to 300 sits at 200.
  							prgr = ( vrs.Plrs[p].PlayCards[cid].BaseTimer - vrs.Plrs[p].PlayCards[cid].AnimTimer ) / vrs.Plrs[p].PlayCards[cid].BaseTimer;
  							vrs.Plrs[p].PlayCards[cid].CrrX = (int) Math.round( (double) vrs.Plrs[p].PlayCards[cid].SrcX + ( ( (double) vrs.Plrs[p].PlayCards[cid].TgtX - (double) vrs.Plrs[p].PlayCards[cid].SrcX ) * prgr ) );
  							vrs.Plrs[p].PlayCards[cid].CrrY = (int) Math.round( (double) vrs.Plrs[p].PlayCards[cid].SrcY + ( ( (double) vrs.Plrs[p].PlayCards[cid].TgtY - (double) vrs.Plrs[p].PlayCards[cid].SrcY ) * prgr ) );
  							PlrPopup = false; //Disables player input while animation is taking place
  						}
  						
  						//If Exiting
  						if ( vrs.Plrs[p].PlayCards[cid].Dying ) {
  							prgr = ( vrs.Plrs[p].PlayCards[cid].BaseTimer - vrs.Plrs[p].PlayCards[cid].AnimTimer ) / vrs.Plrs[p].PlayCards[cid].BaseTimer;
    						vrs.Plrs[p].PlayCards[cid].AnimAlpha = 1.0 - prgr;
    						// Clamps the fade, since AnimTimer above BaseTimer or a rounding
    						// overshoot would push alpha outside 0 to 1.
    						if ( vrs.Plrs[p].PlayCards[cid].AnimAlpha > 1 ) { vrs.Plrs[p].PlayCards[cid].AnimAlpha = 1; }
    						if ( vrs.Plrs[p].PlayCards[cid].AnimAlpha < 0 ) { vrs.Plrs[p].PlayCards[cid].AnimAlpha = 0; }
    						PlrPopup = false; //Disables player input while animation is taking place
  						}
  						
  					}
  					
  				}
  				
  			} //if cid >=0
  			
  		} //for i, for p
		}
	}
	
	
	//Hand card animation
	public static void HandAnimUpdate() {
		// Called by Update only while HctrTimer is positive; the call that takes it to zero or
		// below snaps every card to its target.
		HctrTimer -= vrs.TimePassed;
		double prgr = 0.5;
		
		if ( HctrTimer > 0 ) {
			
			double time = HcrdAnimDuration * CombatAnimModif;
			// For example with a duration of 250, 50 left, source 100 and target 200, progress is
			// 0.8 and the card is placed at 180.
			prgr = ( time - HctrTimer ) / time;
			
			for ( int i = 0; i < 8; i++ ) { //standard cards
				HcrdCurr[i] = (int) Math.round( HcrdSrce[i] + (( HcrdTrgt[i] - HcrdSrce[i] ) * prgr) );
			}
			
			PlrPopup = false; //Disables player input while animation is taking place
			
		} else {
			for ( int i = 0; i < 8; i++ ) { //standard cards
				HcrdCurr[i] = (int) Math.round( HcrdTrgt[i] );
			}
		}
		
	}
	
	
	/**
	 * Compares the rounded first entry of each of the four stats against the cached OldBaseStats
	 * and rebuilds the stats panel for that player only on a difference.
	 */
	public static void BaseStatsUpdate() {
		//Recalculate auras and update stats if necessary
		for ( int p = 0; p < 4; p++ ) {
			if ( vrs.Plrs[p].Active && vrs.Plrs[p].Alive ) {
				vrs.Plrs[p].BaseStats();
				
				//If there's been a change
				boolean newRnd = false;
				if ( Msc.RndDecr( vrs.Plrs[p].Resist[0] ) != vrs.Plrs[p].OldBaseStats[0] ) { newRnd = true; } //Resist
				if ( Msc.RndDecr( vrs.Plrs[p].Retal[0] ) != vrs.Plrs[p].OldBaseStats[1] ) { newRnd = true; } //Retal
				if ( Msc.RndDecr( vrs.Plrs[p].Repair[0] ) != vrs.Plrs[p].OldBaseStats[2] ) { newRnd = true; } //Repair
				if ( Msc.RndDecr( vrs.Plrs[p].Mitig[0] ) != vrs.Plrs[p].OldBaseStats[3] ) { newRnd = true; } //Mitigation
				
				if ( newRnd ) { Cmb.PreBaseStats( p ); }
			}
		}
	}
	
	
	/**
	 * Only the two displayed players are checked: index 0 of the loop is the top player and 1 the
	 * bottom one.
	 */
	public static void HpBarCtrUpdate() {
		boolean update;
		int ID = 0;
		
		for ( int plr = 0; plr < 2; plr++ ) {
			if ( plr == 0 ) { ID = vrs.TopPlr; } else { ID = vrs.BtmPlr; }
			update = false;
  		
			if ( vrs.Plrs[ID].OldHandCtr != vrs.Plrs[ID].HandCtr() ) { update = true; }
  		if ( vrs.Plrs[ID].OldDeckCtr != vrs.Plrs[ID].DeckCtr() ) { update = true; }
  		
  		if ( update ) {
  			Cmb.PrePlrStats( ID );
  			vrs.Plrs[ID].OldHandCtr = vrs.Plrs[ID].HandCtr();
  			vrs.Plrs[ID].OldDeckCtr = vrs.Plrs[ID].DeckCtr();
  		}
  		
  		update = false;
  		// The shown HP moves one point per frame toward the real rounded value, so a 20 point hit
  		// takes 20 frames to count down.
  		if ( vrs.Plrs[ID].DispCrrHP != Msc.RndDecr( vrs.Plrs[ID].CrrHP ) ) {
  			update = true;
  			if ( vrs.Plrs[ID].DispCrrHP > Msc.RndDecr( vrs.Plrs[ID].CrrHP ) ) {
  				vrs.Plrs[ID].DispCrrHP--; //Animate disp value to static value
  			} else {
  				vrs.Plrs[ID].DispCrrHP++;
  			}
  		}
  		
  		if ( vrs.Plrs[ID].DispMaxHP != Msc.RndDecr( vrs.Plrs[ID].MaxHP ) ) {
  			update = true;
  			if ( vrs.Plrs[ID].DispMaxHP > Msc.RndDecr( vrs.Plrs[ID].MaxHP ) ) {
  				vrs.Plrs[ID].DispMaxHP--; //Animate disp value to static value
  			} else {
  				vrs.Plrs[ID].DispMaxHP++;
  			}
  		}
  		
  		// Keeps the shown maximum from falling below the shown current value while both are still
  		// counting.
  		if ( vrs.Plrs[ID].DispMaxHP < vrs.Plrs[ID].DispCrrHP ) {
  			update = true;
  			vrs.Plrs[ID].DispMaxHP = vrs.Plrs[ID].DispCrrHP;
  		}
  		
  		if ( update ) { Cmb.PrePlrStats( ID ); }
		}
	}
	
	
	/**
	 * With stockpanel true it compares the 8 stored energy counts; otherwise it rebuilds the 9
	 * generation totals, where index 8 is the wildcard pane according to the ability comments
	 * below. The panel is redrawn only when some value changed.
	 */
	public static void EngPanelUpdate( int ID, boolean stockpanel ) {
		boolean update = false;
		if ( stockpanel ) {
			for ( int i = 0; i < 8; i++ ) {
				if ( vrs.Plrs[ID].OldStock[i] != Msc.RndDecr( vrs.Plrs[ID].EngStock[i] ) ) {
					update = true; vrs.Plrs[ID].OldStock[i] = Msc.RndDecr( vrs.Plrs[ID].EngStock[i] );
				}
			}
		} else { //Generation panel
			// Generation starts from the base values and then adds each occupied card's automatic
			// abilities; races are 1-based, hence the minus one when indexing.
			for ( int i = 0; i < 9; i++ ) { vrs.Plrs[ID].TotEngGen[i] = Msc.RndDecr( vrs.Plrs[ID].BaseEng[i] ); }
			
			for ( int i = 0; i < 12; i++ ) {
				int cid; if ( i < 5 ) { cid = vrs.Plrs[ID].Structs[i]; } else { cid = vrs.Plrs[ID].Ships[i-5]; }
				if ( cid >= 0 ) { //Occupied slot
					int abilctr =  vrs.Plrs[ID].DeckMaster[cid].AbilCtr;
					if ( abilctr > 0 &&  vrs.Plrs[ID].DeckMaster[cid].HasAuto ) {
						int MajR =  vrs.Plrs[ID].DeckMaster[cid].MajRace;
						int MinR =  vrs.Plrs[ID].DeckMaster[cid].MinRace;
						
						for ( int j = 0; j < abilctr; j++ ) {
							int aID = Msc.RndDecr( vrs.Plrs[ID].DeckMaster[cid].AbilIDs[j] );
							int aVal = Msc.RndDecr( vrs.Plrs[ID].DeckMaster[cid].AbilVals[j] );
							if ( aID == 1203 ) {
								vrs.Plrs[ID].TotEngGen[MajR-1] += aVal; //GENERATE ENERGY
							}
							if ( aID == 1208 ) { //GEN X, Y, Z with EngPane values X, Y, Z. Assume aVal is not silly.
							 	vrs.Plrs[ID].TotEngGen[MajR-1]++;
							 	// aVal is read as two digits, each naming a 1-based pane; for
							 	// example 35 adds one to panes 2 and 4 besides the card's major
							 	// race.
							 	vrs.Plrs[ID].TotEngGen[(int)Math.floor(aVal * 0.1)-1]++;
							 	vrs.Plrs[ID].TotEngGen[aVal % 10-1]++;
							}
							if ( aID == 1210 ) { //GeneratePanes
								if ( MajR == 9 ) {
									// Tens go to the major race and units to the minor race, or to
									// the wildcard when there is no minor race or the major race
									// is 9; for example aVal 21 with MajR 3 and MinR 0 adds 2 to
									// index 2 and 1 to index 8.
									vrs.Plrs[ID].TotEngGen[8] += (int)Math.floor(aVal * 0.1) + aVal % 10;
								} else {
									vrs.Plrs[ID].TotEngGen[MajR-1] += (int)Math.floor(aVal * 0.1);
									if ( MinR == 0 ) {
										vrs.Plrs[ID].TotEngGen[8] += aVal % 10;
									} else {
										vrs.Plrs[ID].TotEngGen[MinR-1] += aVal % 10;
									}
								}
							}
							if ( aID == 1214 ) { //GeneratePaneTop
								// Here the units digit is a 0-based pane index and the tens digit
								// is the amount, so aVal 32 adds 3 to index 2.
								vrs.Plrs[ID].TotEngGen[aVal % 10] += (int)Math.floor(aVal * 0.1);
							}
							if ( aID == 1217 ) { //GeneratePaneAsWildcard
								vrs.Plrs[ID].TotEngGen[8] += aVal;
							}
							if ( aID == 1230 ) { //ConditionalPaneGen
								int opp = vrs.TopPlr;
								if ( ID == vrs.TopPlr ) { opp = vrs.BtmPlr; }
								// Looks at the opponent's ship in the slot facing this card.
								if ( vrs.Plrs[opp].Ships[i-5] < 0 ) {
									vrs.Plrs[ID].TotEngGen[MajR-1] += aVal;
								}
							}
							if ( aID == 1234 ) {
								int opp = vrs.TopPlr;
								if ( ID == vrs.TopPlr ) { opp = vrs.BtmPlr; }
								
								int oppEng = 0;
								int myEng = 0;
								// Sums the rounded stock of the 8 energy types for both sides; the
								// bonus applies only while this player holds strictly less.
								for ( int e = 0; e < 8; e++ ) {
									oppEng += Msc.RndDecr( vrs.Plrs[opp].EngStock[e] );
									myEng += Msc.RndDecr( vrs.Plrs[ID].EngStock[e] );
								}
								
								if ( myEng < oppEng ) {
									vrs.Plrs[ID].TotEngGen[MajR-1] += aVal;
								}
							}
							if ( aID == 1247 ) { //DrainPane
								int drain = aVal % 10;
								vrs.Plrs[ID].TotEngGen[MajR-1] -= drain;
							}
							if ( aID == 1248 ) {
								for ( int e = 0; e < 8; e++ ) { //GeneratePanesOfAllKinds
									vrs.Plrs[ID].TotEngGen[e] += aVal;
								}
							}
							if ( aID == 1255 ) {
								vrs.Plrs[ID].TotEngGen[8] += aVal; //GeneratePanesAsWildcard ( same as 1217 )
							}
							if ( aID == 1257 ) {
								vrs.Plrs[ID].TotEngGen[8] += (int)Math.floor(aVal * 0.1); //GeneratePaneTopAsWildcard
							}
							if ( aID == 1270 ) {
								vrs.Plrs[ID].TotEngGen[8] += aVal; //GeneratePanesAsWildcard
							}
						}
					}
				}
			}
			
			for ( int i = 0; i < 9; i++ ) {
				if ( vrs.Plrs[ID].OldEngGen[i] != vrs.Plrs[ID].TotEngGen[i] ) {
					update = true; vrs.Plrs[ID].OldEngGen[i] = vrs.Plrs[ID].TotEngGen[i];
				}
			}
		}
		if ( update ) { Cmb.PreEngPanel( ID, stockpanel ); }
	}
	
	
	/**
	 * Keeps the newest 2000 entries: once full, every entry moves up one place and the newest
	 * takes the last slot.
	 */
	public static void ComLogUpdate_OLD( String entry ) {
		if ( LogCtr == 2000 ) { //Shift every entry up by 1 to make room for the newest entry
			for ( int i = 0; i < 1999; i++ ) { ComLogs[i] = ComLogs[i+1]; }
			ComLogs[1999] = entry;
		} else {
			ComLogs[LogCtr] = entry; LogCtr++;
		}
		Util.Trace( "LOG " + LogCtr + " ", entry.replaceAll("<tabs>", "") );
	}
	
	
	/**
	 * Appends the entry to the current page, measures the result with the dialog text format in an
	 * 880 wide box, and if it reaches 420 high closes that page and starts the next with this
	 * entry alone.
	 */
	public static void ComLogUpdate( String entry ) {
		// Once the page counter reaches 199, pages shift down one to drop the oldest and filling
		// continues at page 198.
		if ( LogPage >= 199 ) {
			for ( int i = 0; i < 198; i++ ) { ComPages[i] = ComPages[i+1]; }
			ComPages[199] = ""; LogPage = 198;
		}
		
		String newPage = ComPages[LogPage] + "\n" + entry;
		
		Txt.SetTextFormat( Txt.Dialog_TF ); Txt.TF_linebreakPix = 25; Txt.TF_wordWrap = true; Txt.TF_align = 0;
		Txt.RenderText( "<fs24>" + newPage, -1, 0, 0, 880, 500, true, true );

		if ( Txt.TF_finHeight >= 420 ) {
			LogPage++;
			// The entry that overflowed is moved whole to the new page, and the previous page
			// keeps the text it had before this entry.
			ComPages[LogPage] = entry; //finalize page #LogPage and carry on to the next one
		} else { //keep updating page
			ComPages[LogPage] = newPage;
		}
		Util.Trace( "LOG ", entry.replaceAll("<tabs>", "") );
	}
	
	
}
