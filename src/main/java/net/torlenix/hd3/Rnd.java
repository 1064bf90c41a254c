/*
 * Draws one frame. It picks the recovery view, the loader and menu, or the current screen's
 * renderer from vrs.GameStatus, lays the black fade over that and adds the FPS text, all within
 * one SpriteBatch begin and end. The last digit of the status is the screen's phase and the rest
 * is the screen id, the same split Upds uses.
 */
package net.torlenix.hd3;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.torlenix.hd3.render.Act;
import net.torlenix.hd3.render.Bst;
import net.torlenix.hd3.render.Btl;
import net.torlenix.hd3.render.Cdt;
import net.torlenix.hd3.render.Cmb;
import net.torlenix.hd3.render.Dck;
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
// drawing of the current screen, its fade and the FPS text
//=============================================================================================================
//=============================================================================================================
public class Rnd {

	public static void Rnds(SpriteBatch batch) {

		// the FPS text is drawn into BMD[19] when it changed
		if (vrs.ShowFPS && vrs.FPSRegion != null && !vrs.FPSActStr.equals(vrs.FPSRndStr)) Util.FPStext();

		batch.begin();
		batch.setColor(1, 1, 1, 1);

		// a screen is drawn from X1 on (X0 has nothing built yet); the loader from 23
		int st = vrs.GameStatus % 10;
		// During recovery only Ldr.RecoveryRT draws, and no fade is laid on. Status 40 draws
		// nothing while the menu is being set up; the second argument is true for the loader (23,
		// 24) and false for the menu (41 to 43).
		if (vrs.RecoveryStatus > 0) Ldr.RecoveryRT(batch);
		else if (vrs.GameStatus < 50) { if (vrs.GameStatus >= 23 && vrs.GameStatus != 40) Ldr.LdrMnuRT(batch, vrs.GameStatus < 40); }
		else if (st != 0) Screen(batch, vrs.GameStatus - st);

		// X1 fades in from black, X3 out to black
		float alpha = 0;
		// Example: with FadeTime 500 and UITimer 125 the overlay is 0.75 opaque. Once UITimer
		// passes FadeTime the X1 alpha turns negative and nothing is drawn. Statuses below 41,
		// such as 21, never fade.
		if (vrs.GameStatus >= 41 && st == 1) alpha = 1 - (float) (vrs.UITimer / vrs.FadeTime);
		if (vrs.GameStatus >= 43 && st == 3) alpha = (float) (vrs.UITimer / vrs.FadeTime);
		// During X3 the ratio keeps rising past 1 until the status changes, so it is capped at
		// fully black.
		if (alpha > 1) alpha = 1;
		if (alpha > 0 && vrs.RecoveryStatus == 0) {
			batch.setColor(1, 1, 1, alpha);
			batch.draw(vrs.BlackOver, 0, 0, vrs.camW, vrs.camH);
			// The colour goes back to white so the FPS text drawn next is not dimmed.
			batch.setColor(1, 1, 1, 1); }

		if (vrs.ShowFPS && vrs.FPSRegion != null) batch.draw(vrs.FPSRegion, vrs.FPSx, vrs.FPSy);

		batch.end();
	}

	/**
	 * Maps a screen id, the status minus its last digit, to its renderer; an id with no case draws
	 * nothing.
	 */
	private static void Screen(SpriteBatch batch, int scr) {
		switch (scr) {
			case 50: Dck.RTrender(batch); break;
			case 60: Edt.RTrender(batch); break;
			case 70: Btl.RTrender(batch); break;
			case 80: Opn.RTrender(batch); break;
			case 90: Cmb.RTrender(batch); break;
			case 100: Gvr.RTrender(batch); break;
			case 110: Flg.RTrender(batch); break;
			case 120: Bst.RTrender(batch); break;
			case 130: Spl.RTrender(batch); break;
			case 140: Mrc.RTrender(batch); break;
			case 150: Ttl.RTrender(batch); break;
			case 160: Xpr.RTrender(batch); break;
			case 170: Tdr.RTrender(batch); break;
			case 180: Prf.RTrender(batch); break;
			case 190: Stt.RTrender(batch); break;
			case 200: Hlp.RTrender(batch); break;
			case 210: Cdt.RTrender(batch); break;
			case 700: Act.RTrender(batch); break;
			case 750: Evt.RTrender(batch); break;
		}
	}
}
