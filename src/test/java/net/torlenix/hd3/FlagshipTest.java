/*
 * Edits the flagship in the editor at 110, saves it and compares the stored string. It then saves
 * the ship into preset 3, changes it and loads the preset back.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import net.torlenix.hd3.cardgen.FlgFnc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.inp.Iflg;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Flg;

/** The flagship editor's SAVE and its presets give back the flagship data string they were given. */
public class FlagshipTest {

	/**
	 * A prompt to overwrite a preset is confirmed with 901, so clicks on saved slots go through.
	 */
	private static void click(int id) { vrs.MouseOver = id; Iflg.Bclick(); if (vrs.DialogBox == Dia.FlagPresConfirmSave) { vrs.MouseOver = 901; Iflg.Bclick(); } }

	@Test
	public void savedFlagshipAndLoadedPresetAreTheSame() throws InterruptedException {
		assertTrue(Headless.toMenu());
		FlgFnc.EditSessionInit();
		Flg.FlagEditReturnStatus = 40;
		Screens.open(110);
		// The race is picked from the current one so the click always changes the ship.
		click(Flg.SelRace == 2 ? 21 : 22); // another race's first ship
		click(30); // the next ship of that race
		String edited = FlgFnc.EditFlagData;
		click(1); // SAVE
		assertEquals(Dia.FlagEditSaveSuccess, vrs.DialogBox);
		vrs.DialogBox = 0;
		assertEquals(edited, Plr.FlagDataString(false, false, true));
		click(2); // presets
		click(26); // save into preset 3
		click(4); // ship submenu: change it again
		click(Flg.SelRace == 0 ? 21 : 20);
		// This proves the data changed, so the equality below comes from the load.
		assertNotEquals(edited, FlgFnc.EditFlagData);
		click(2);
		click(27); // load preset 3
		assertEquals(edited, FlgFnc.EditFlagData);
		assertEquals(edited, Plr.FlagPresetData(3));
	}
}
