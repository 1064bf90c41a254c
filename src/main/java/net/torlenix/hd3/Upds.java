package net.torlenix.hd3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector3;

import net.torlenix.hd3.cardgen.EdtFnc;
import net.torlenix.hd3.cardgen.EvtFnc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.dat.eula;
import net.torlenix.hd3.inp.Iact;
import net.torlenix.hd3.inp.Ibst;
import net.torlenix.hd3.inp.Ibtl;
import net.torlenix.hd3.inp.Icom;
import net.torlenix.hd3.inp.Iedt;
import net.torlenix.hd3.inp.Ievt;
import net.torlenix.hd3.inp.Iflg;
import net.torlenix.hd3.inp.Imrc;
import net.torlenix.hd3.inp.Iopn;
import net.torlenix.hd3.io.ActFnc;
import net.torlenix.hd3.io.Vcheck;
import net.torlenix.hd3.render.Act;
import net.torlenix.hd3.render.Bst;
import net.torlenix.hd3.render.Btl;
import net.torlenix.hd3.render.Cdt;
import net.torlenix.hd3.render.Cmb;
import net.torlenix.hd3.render.Dck;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Edt;
import net.torlenix.hd3.render.Evt;
import net.torlenix.hd3.render.Flg;
import net.torlenix.hd3.render.Gvr;
import net.torlenix.hd3.render.Hlp;
import net.torlenix.hd3.render.Ldr;
import net.torlenix.hd3.render.Mrc;
import net.torlenix.hd3.render.Opn;
import net.torlenix.hd3.render.Prf;
import net.torlenix.hd3.render.Spl;
import net.torlenix.hd3.render.Stt;
import net.torlenix.hd3.render.Tdr;
import net.torlenix.hd3.render.Ttl;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.render.Xpr;

//=============================================================================================================
//=============================================================================================================
// per frame updates: timers, input, loading, the screens' life cycle
//
// status 0 first frame, 20-24 loading (23 loader shown, 24 loader fades out and the menu in), main menu 40-43;
// every screen X0 (Dck 50, Edt 60, Btl 70, Opn 80, Cmb 90, Gvr 100, Flg 110, Bst 120, Spl 130, Mrc 140,
// Ttl 150, Xpr 160, Tdr 170, Prf 180, Stt 190, Hlp 200, Cdt 210, Act 700, Evt 750) goes through
// X0 build, X1 fade in, X2 interactive, X3 fade out (then CleanUp and NextStatus), X4 busy
//=============================================================================================================
//=============================================================================================================
public class Upds {

	public static void Updates() {

		if (vrs.GameStatus == 0) { FirstFrame(); return; }

		vrs.UITimer += vrs.TimePassed;
		vrs.AnimTimer += vrs.TimePassed;

		// Android: the textures come back one per frame
		if (vrs.RecoveryStatus > 0) { PreRnds.AndrResume(); return; }

		int prev = vrs.GameStatus;
		Inputs();

		if (vrs.GameStatus < 50) LoaderMenu();
		else Screens();
		if (vrs.GameStatus != prev) Util.Trace("status ", prev + " -> " + vrs.GameStatus);

		if (vrs.LoadComplete) {
			// version check, repeated while it has no answer
			if (Vcheck.VCTimer > 0) Vcheck.VCTimer -= vrs.TimePassed;
			Vcheck.CheckVersion();
			// autosave
			if (Plr.SaveNeeded) Sve.SaveGame();
			}
	}

	// the loader's captions (Ldr) by vrs.LoadText
	private static final String[] LoadTexts = {"loading assets", "processing savegame", "prerendering", "wrapping up"};

	// log, settings, EULA, save
	private static void FirstFrame() {
		vrs.ScreenCoords = new Vector3();
		PreRnds.CodeTables();
		Util.LogFileIni();
		Util.Trace("game start ", "version " + vrs.VersionStr + " (" + vrs.VersionDate + ")");
		Setts.init();
		Setts.ReadSettings();
		Setts.ProcSettings();
		eula.WriteEula();
		Sve.SaveIni();
		vrs.LoadStatus = 0; vrs.LoadComplete = false;
		vrs.UITimer = 0.0; vrs.AnimTimer = 0.0;
		vrs.GameStatus = 20;
	}

	//=========================================================================================================
	// loader and main menu
	//=========================================================================================================
	private static void LoaderMenu() {
		switch (vrs.GameStatus) {
			case 20: // the loader's own assets, nothing shown yet
				if (vrs.LoadStatus == 0) Util.Trace("loading ", "step 0: " + LoadTexts[0]);
				Loader.LoadDelegator();
				if (vrs.LoadStatus > PreRnds.LoaderAssets) vrs.GameStatus = 21;
				break;
			case 21:
				Ldr.LdrMnuPres(true, false);
				vrs.GameStatus = 23; vrs.UITimer = 0.0;
				break;
			case 23: // one load step per frame under the loader bar
				int text = vrs.LoadText;
				Loader.LoadDelegator();
				if (vrs.LoadText != text) Util.Trace("loading ", "step " + (vrs.LoadStatus - 1) + ": " + LoadTexts[vrs.LoadText]);
				if (vrs.LoadStatus >= vrs.MaxLoadStatus) {
					vrs.LoadComplete = true;
					Util.Trace("loading ", "complete (save error " + Plr.SaveProcError + ")");
					if (vrs.MusOn) { vrs.BkgMusic.setVolume(vrs.MusVol.floatValue()); vrs.BkgMusic.play(); }
					vrs.GameStatus = 24; vrs.UITimer = 0.0; }
				break;
			case 24: // loader fades out, the menu in
				if (vrs.UITimer >= 750) {
					vrs.GameStatus = 42;
					// a damaged save is reported first, else the tutorial is offered until it was seen
					if (Plr.SaveProcError != 0) Dia.PreRndDia(Dia.MenuSaveError);
					else if (Plr.GetTutProgress() == 0) Dia.PreRndDia(Dia.MenuTutorial); }
				break;
			case 40:
				Ldr.LdrMnuPres(false, false);
				vrs.GameStatus = 41; vrs.UITimer = 0.0;
				break;
			case 41:
				if (vrs.UITimer >= vrs.FadeTime) vrs.GameStatus = 42;
				break;
			case 43:
				if (vrs.UITimer >= vrs.FadeTime) { Ldr.CleanUp(); vrs.GameStatus = vrs.NextStatus; vrs.UITimer = 0.0; }
				break;
		}
	}

	//=========================================================================================================
	// screens
	//=========================================================================================================
	private static void Screens() {
		int scr = vrs.GameStatus - vrs.GameStatus % 10;

		if (vrs.GameStatus == scr) { Build(scr); vrs.GameStatus = scr + 1; vrs.UITimer = 0.0; }
		if (vrs.GameStatus == scr + 1 && vrs.UITimer >= vrs.FadeTime) vrs.GameStatus = scr + 2;

		// busy states and running logic
		if (vrs.GameStatus == 84) NewHandAnim();
		if (vrs.GameStatus == 704) ActFnc.CommProcess();
		if (vrs.GameStatus == 754) EvtFnc.CommProcess();
		if (vrs.GameStatus == 92) Cups.Update();

		RTinputs(scr);
		if (scr == 150) { Ttl.AnimTimer += vrs.TimePassed; Ttl.RTprerenders(); }

		if (vrs.GameStatus == scr + 3 && vrs.UITimer >= vrs.FadeTime) {
			CleanUp(scr);
			vrs.GameStatus = vrs.NextStatus; vrs.UITimer = 0.0; }
	}

	// X0: the screen builds its images and elements
	private static void Build(int scr) {
		switch (scr) {
			case 50: Dck.ScreenInits(); Dck.PreRnds(); Dck.MOinits(); break;
			// the deck and stock panels from the opened deck and the kept panel settings
			case 60: Edt.ScreenInits(); Edt.PreRnds(); Edt.MOinits(); EdtFnc.ResetPreData(true, true); EdtFnc.EditDeckCardCtrs();
				EdtFnc.DeckPanel(); EdtFnc.StockPanel(); Edt.RndTopCards(); Edt.RndBtmCards(); break;
			case 70: Btl.ScreenInits(); Btl.PreRnds(); Btl.MOinits(); break;
			// the hand's cards and buttons follow the fixed buttons MOinits made
			case 80: Opn.ScreenInits(); Opn.PreRnds(); Opn.MOinits(); Opn.CardPres(false); Opn.VariableUItexts(); break;
			case 90: Cmb.ScreenInits(); break; // runs its PreRnds and MOinits itself
			case 100: Gvr.ScreenInits(); Gvr.PreRnds(); Gvr.MOinits(); break;
			case 110: Flg.ScreenInits(); Flg.PreRnds(); Flg.MOinits(); break;
			case 120: Bst.ScreenInits(); Bst.PreRnds(); Bst.MOinits(); break;
			case 130: Spl.ScreenInits(); Spl.PreRnds(); Spl.MOinits(); break;
			case 140: Mrc.ScreenInits(); Mrc.PreRnds(); Mrc.MOinits(); break;
			case 150: Ttl.ScreenInits(); Ttl.PreRnds(); Ttl.MOinits(); break;
			case 160: Xpr.ScreenInits(); Xpr.PreRnds(); Xpr.MOinits(); break;
			case 170: Tdr.ScreenInits(); Tdr.PreRnds(); Tdr.MOinits(); break;
			case 180: Prf.ScreenInits(); Prf.PreRnds(); Prf.MOinits(); break;
			case 190: Stt.ScreenInits(); Stt.PreRnds(); Stt.MOinits(); break;
			case 200: Hlp.ScreenInits(); Hlp.PreRnds(); Hlp.MOinits(); break;
			case 210: Cdt.ScreenInits(); Cdt.PreRnds(); Cdt.MOinits(); break;
			case 700: Act.ScreenInits(); Act.PreRnds(); Act.MOinits(); break;
			case 750: Evt.ScreenInits(); Evt.PreRnds(); Evt.MOinits(); break;
		}
	}

	// every frame of a built screen: element states from the current input
	private static void RTinputs(int scr) {
		switch (scr) {
			case 50: Dck.RTinputs(); break;
			case 60: Edt.RTinputs(); Edt.VariableUItexts(); break;
			case 70: Btl.RTinputs(); break;
			case 80: Opn.RTinputs(); break;
			case 90: Cmb.RTinputs(); break;
			case 100: Gvr.RTinputs(); break;
			case 110: Flg.RTinputs(); break;
			case 120: Bst.RTinputs(); break;
			case 130: Spl.RTinputs(); break;
			case 140: Mrc.RTinputs(); break;
			case 150: Ttl.RTinputs(); break;
			case 160: Xpr.RTinputs(); break;
			case 170: Tdr.RTinputs(); break;
			case 180: Prf.RTinputs(); break;
			case 190: Stt.RTinputs(); break;
			case 200: Hlp.RTinputs(); break;
			case 210: Cdt.RTinputs(); break;
			case 700: Act.RTinputs(); break;
			case 750: Evt.RTinputs(); break;
		}
	}

	private static void CleanUp(int scr) {
		switch (scr) {
			case 50: Dck.CleanUp(); break;
			case 60: Edt.CleanUp(); break;
			case 70: Btl.CleanUp(); break;
			case 80: Opn.CleanUp(); break;
			case 90: Cmb.CleanUp(); break;
			case 100: Gvr.CleanUp(); break;
			case 110: Flg.CleanUp(); break;
			case 120: Bst.CleanUp(); break;
			case 130: Spl.CleanUp(); break;
			case 140: Mrc.CleanUp(); break;
			case 150: Ttl.CleanUp(); break;
			case 160: Xpr.CleanUp(); break;
			case 170: Tdr.CleanUp(); break;
			case 180: Prf.CleanUp(); break;
			case 190: Stt.CleanUp(); break;
			case 200: Hlp.CleanUp(); break;
			case 210: Cdt.CleanUp(); break;
			case 700: Act.CleanUp(); break;
			case 750: Evt.CleanUp(); break;
		}
	}

	// 84: the old hand fades out (0-200), the new one is drawn and fades in (200-400), then back to 82
	private static void NewHandAnim() {
		vrs.OpenAnimTimer += vrs.TimePassed;
		if (vrs.OpenAnimTimer >= 200 && !vrs.OpenAnimRender) {
			Opn.CardPres(true); Opn.VariableUItexts();
			vrs.OpenAnimRender = true; }
		if (vrs.OpenAnimTimer >= 400) { Opn.RTcardanim(true); vrs.GameStatus = 82; }
		else Opn.RTcardanim(false);
	}

	//=========================================================================================================
	// mouse and keys (polled; nothing registers an InputProcessor)
	//=========================================================================================================
	private static void Inputs() {

		// a click is a release over the id that was under the pointer at the press
		vrs.OldMouseDown = vrs.MouseDown;
		vrs.MouseDown = Gdx.input.isTouched();
		if (vrs.MouseDown && !vrs.OldMouseDown) vrs.MouseStartMO = vrs.MouseOver;
		if (!vrs.MouseDown && vrs.OldMouseDown) {
			if (vrs.MouseOver == vrs.MouseStartMO) Click();
			vrs.MouseStartMO = 999; }

		vrs.CtrlDown = Gdx.input.isKeyPressed(Keys.CONTROL_LEFT) || Gdx.input.isKeyPressed(Keys.CONTROL_RIGHT);

		// keys act when released: 0 Esc (and Android's back), 1 up, 2 right, 3 down, 4 left, 5 Enter, 6 Space, 7 Tab
		boolean down = Gdx.input.isKeyPressed(Keys.ESCAPE);
		if (vrs.EscDown && !down) KeyUp(0);
		vrs.EscDown = down;
		down = Gdx.input.isKeyPressed(Keys.BACK);
		if (vrs.BackDown && !down) KeyUp(0);
		vrs.BackDown = down;
		// ArrEnterDown: up, down, left, right, enter
		int[] codes = {Keys.UP, Keys.DOWN, Keys.LEFT, Keys.RIGHT, Keys.ENTER}, keys = {1, 3, 4, 2, 5};
		for (int i = 0; i < 5; i++) {
			down = Gdx.input.isKeyPressed(codes[i]);
			if (vrs.ArrEnterDown[i] && !down) KeyUp(keys[i]);
			vrs.ArrEnterDown[i] = down; }
		down = Gdx.input.isKeyPressed(Keys.SPACE);
		if (vrs.SpaceDown && !down) KeyUp(6);
		vrs.SpaceDown = down;
		down = Gdx.input.isKeyPressed(Keys.TAB);
		if (vrs.TabDown && !down) KeyUp(7);
		vrs.TabDown = down;
	}

	// clicks and keys reach only interactive screens (X2)
	private static boolean Interactive() {
		return vrs.GameStatus >= 42 && vrs.GameStatus % 10 == 2;
	}

	private static void Click() {
		if (!Interactive()) return;
		switch (vrs.GameStatus) {
			case 62: Iedt.CrdBclick(); break;
			case 72: Ibtl.Bclick(); break;
			case 82: Iopn.Bclick(); break;
			case 92: Icom.Bclick(); break;
			case 112: Iflg.Bclick(); break;
			case 122: Ibst.Bclick(); break;
			case 142: Imrc.Bclick(); break;
			case 702: Iact.Bclick(); break;
			case 752: Ievt.Bclick(); break;
			default: Bclck.Bclick();
		}
	}

	private static void KeyUp(int key) {
		if (!Interactive()) return;
		switch (vrs.GameStatus) {
			case 72: Ibtl.Key_up(key); break;
			case 92: Icom.Key_up(key); break;
			case 112: Iflg.Key_up(key); break;
			case 122: Ibst.Key_up(key); break;
			case 142: Imrc.Key_up(key); break;
			case 702: Iact.Key_up(key); break;
			case 752: Ievt.Key_up(key); break;
			default: Bclck.Key_up(key);
		}
	}
}
