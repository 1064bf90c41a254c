/*
 * Puts the shared static state in vrs and the player data back to their starting values, so the
 * game can start over from status 0. It clears statuses, timers, loading flags and input state. It
 * replaces the graphics and sound holders with empty ones and has Plr reset its own variables.
 */
package net.torlenix.hd3;

import com.badlogic.gdx.audio.Sound;

import net.torlenix.hd3.dat.BmdObj;
import net.torlenix.hd3.dat.Plr;

//=============================================================================================================
//=============================================================================================================
// static resets: on Android the statics outlive dispose, and the next create() must start from scratch
//=============================================================================================================
//=============================================================================================================
public class Init {

	public static void StaticInits() {
		// statuses and timers (LastTime 0 marks the first frame)
		vrs.GameStatus = 0; vrs.NextStatus = 0; vrs.PrevStatus = 0; vrs.InitStatus = 0;
		vrs.UITimer = 0.0; vrs.AnimTimer = 0.0; vrs.TimePassed = 0.0; vrs.LastTime = 0; vrs.GetTime = 0;
		vrs.FPSTimer = 0.0; vrs.FPSFrames = 0.0; vrs.FPSDelays = 0.0; vrs.FPSString = ""; vrs.FPSActStr = ""; vrs.FPSRndStr = "";
		// loading
		vrs.LoadStatus = 0; vrs.LoadText = 0; vrs.LoadComplete = false; vrs.FirstInitDone = false;
		vrs.RecoveryStatus = 0; vrs.RecoveryProgress = 0;
		// input
		vrs.MouseOver = 999; vrs.OldMouseOver = 999; vrs.MouseStartMO = 999;
		vrs.MouseDown = false; vrs.OldMouseDown = false; vrs.DialogBox = 0;
		vrs.CtrlDown = false; vrs.BackDown = false; vrs.EscDown = false; vrs.SpaceDown = false; vrs.TabDown = false;
		// A new array is made, so key flags from before cannot carry over.
		vrs.ArrEnterDown = new boolean[5];
		vrs.DragActive = false; vrs.DragTimer = 0.0; vrs.DragID = -1; vrs.DragMO = -1;
		// graphics and sound objects (disposed with the old context)
		vrs.BMD = new BmdObj[vrs.BMDctr];
		vrs.BlackOver = null; vrs.FPSRegion = null; vrs.ScreenCoords = null;
		// 45 empty sound slots are made, and the music is null until it is loaded again.
		vrs.Sounds = new Sound[45]; vrs.BkgMusic = null;
		// the player's profile is read again from the save
		Plr.VarInits();
	}
}
