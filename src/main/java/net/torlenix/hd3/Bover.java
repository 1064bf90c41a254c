/*
 * Finds the id of the element under the pointer, stores it in vrs.MouseOver and keeps the previous
 * value in OldMouseOver. The pointer is turned into whole y-down coordinates and dispatched by
 * status, either to the screen's input class or to the menu and generic checks. The generic checks
 * look at the dialog, then the UI elements, then popup buttons. The value 999 stays when nothing
 * is hit, and in loops without a break a later match overwrites an earlier one.
 */
package net.torlenix.hd3;

import net.torlenix.hd3.inp.Iact;
import net.torlenix.hd3.inp.Ibst;
import net.torlenix.hd3.inp.Ibtl;
import net.torlenix.hd3.inp.Icom;
import net.torlenix.hd3.inp.Iedt;
import net.torlenix.hd3.inp.Ievt;
import net.torlenix.hd3.inp.Iflg;
import net.torlenix.hd3.inp.Imrc;
import net.torlenix.hd3.inp.Iopn;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Ldr;
import net.torlenix.hd3.render.Pop;
import net.torlenix.hd3.render.UI;

//=============================================================================================================
//=============================================================================================================
// mouse over: sets vrs.MouseOver to the id under the pointer (999 for none)
//=============================================================================================================
//=============================================================================================================
public class Bover {

	public static void MseOver() {
		// The previous id is kept before the reset, so the two values can be compared.
		vrs.OldMouseOver = vrs.MouseOver;
		vrs.MouseOver = 999;
		// ScreenCoords is the pointer in the 1600x1000 space with y up; the input code works with y down
		int mx = (int) Math.floor(vrs.ScreenCoords.x), my = (int) Math.floor(1000 - vrs.ScreenCoords.y);
		vrs.MouseX = (double) mx; vrs.MouseY = (double) my;
		// only interactive screens answer the mouse
		switch (vrs.GameStatus) {
			case 42: MenuOver(mx, my); break;
			case 62: Iedt.CrdBover(mx, my); break;
			case 72: Ibtl.Bover(mx, my); break;
			case 82: Iopn.Bover(mx, my); break;
			case 92: Icom.Bover(mx, my); break;
			case 112: Iflg.Bover(mx, my); break;
			case 122: Ibst.Bover(mx, my); break;
			case 142: Imrc.Bover(mx, my); break;
			case 702: Iact.Bover(mx, my); break;
			case 752: Ievt.Bover(mx, my); break;
			// Any other status from 50 that ends in 2 uses the generic checks, for example 162 for
			// exploration.
			default: if (vrs.GameStatus >= 50 && vrs.GameStatus % 10 == 2) ElemOver(mx, my);
		}
	}

	// main menu: entries 1-8, quick start icons 9-12, update icon 30
	private static void MenuOver(int mx, int my) {
		if (vrs.DialogBox > 0) { DiaOver(mx, my); return; }
		int i;
		for (i = 0; i < 8; i++) {
			// MenuEntries holds x, y and width for each entry, and the height is fixed at 58.
			if (mx >= Ldr.MenuEntries[i*3] && mx < Ldr.MenuEntries[i*3] + Ldr.MenuEntries[i*3+2]
					&& my >= Ldr.MenuEntries[i*3+1] && my < Ldr.MenuEntries[i*3+1] + 58) vrs.MouseOver = i + 1; }
		// icons drawn 80x100 at x 574+124*i, y 107 from the bottom
		for (i = 0; i < 4; i++) {
			if (mx >= 574 + i*124 && mx < 654 + i*124 && my >= 793 && my < 893) vrs.MouseOver = i + 9; }
		// drawn 62x62 at 1541,930 from the bottom
		if (mx >= 1541 && my >= 8 && my < 70) vrs.MouseOver = 30;
	}

	// the open dialog's areas are ids 900+i
	private static void DiaOver(int mx, int my) {
		// DiaMos uses ten values per area, of which the first four are x, y, width and height.
		for (int i = 0; i < Dia.DiaMoCtr; i++) {
			if (mx >= Dia.DiaMos[i*10] && mx < Dia.DiaMos[i*10] + Dia.DiaMos[i*10+2]
					&& my >= Dia.DiaMos[i*10+1] && my < Dia.DiaMos[i*10+1] + Dia.DiaMos[i*10+3]) vrs.MouseOver = i + 900; }
	}

	// screens without an input class: dialog, then the first active element with a mouse over, then popup buttons (id+400)
	private static void ElemOver(int mx, int my) {
		if (vrs.DialogBox > 0) { DiaOver(mx, my); return; }
		int i;
		for (i = 0; i < UI.IeleCtr; i++) {
			// The break makes the first matching element win.
			if (UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].InMoArea(mx, my)) { vrs.MouseOver = UI.IElem[i].MOid; break; } }
		if (Pop.Active) {
			for (i = 0; i < Pop.BtnCtr; i++) {
				// BtnCoords uses nine values per button: the id, then x, y, width and height. The
				// popup is checked last, so its buttons override elements beneath it.
				if (mx >= Pop.BtnCoords[i*9+1] && mx < Pop.BtnCoords[i*9+1] + Pop.BtnCoords[i*9+3]
						&& my >= Pop.BtnCoords[i*9+2] && my < Pop.BtnCoords[i*9+2] + Pop.BtnCoords[i*9+4]) vrs.MouseOver = Pop.BtnCoords[i*9] + 400; } }
	}
}
