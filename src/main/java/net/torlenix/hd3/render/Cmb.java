/*
 * Builds and drives a card-battle screen's HUD from static state. ScreenInits resets state and
 * sizes the BMD pixmaps 100 to 112. It pre-draws the static art into BMD[100] and reserves
 * consecutive UI.RElem indices through RelemData and then MOinits, storing each group's start
 * index in the static fields. It then pre-draws the stat, energy, turn, hand and global textures
 * and calls RTinputs once. Each frame RTinputs updates element visibility and position from game
 * state and ends with FXhandler. RTrender then draws the visible elements grouped by layer and
 * source, followed by any dialog elements and the popup. CleanUp disposes the same pixmaps
 * ScreenInits set up.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.cardgen.Cini;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Card;

/**
 * Every member is static, so only one layout exists at a time. The group start fields stay -1
 * until RelemData assigns them, so RTinputs and RTrender must not run before ScreenInits.
 */
public class Cmb {
	/**
	 * FXhandler walks FXctr slots, each mapped to element FXr + slot. RelemData reserves exactly
	 * 40 elements for this, so the two counts must stay equal.
	 */
	public final static int FXctr = 40;
	/**
	 * InfoPopup shortens text until its measured width is at most this many pixels.
	 */
	private static final int MaxPopupText = 1500;

	/**
	 * Next free index into UI.RElem. RelemData resets it to 0 and adds each group's size after
	 * filling it, and MOinits continues from where RelemData stopped.
	 */
	private static int MaxID = -1;
	/**
	 * Start index of each element group, taken from MaxID as RelemData builds that group. RTinputs
	 * adds small offsets to these, so every offset it uses must stay inside the count reserved for
	 * that group.
	 */
	private static int TopShipSlots = -1, BtmShipSlots = -1,
			TopShipAbilGlows = -1, BtmShipAbilGlows = -1, TopShipCards = -1,
			BtmShipCards = -1, TopShipAttDefs = -1, BtmShipAttDefs = -1,
			BtmShipActis = -1, TopStructSlots = -1, BtmStructSlots = -1,
			TopStructAbilGlows = -1, BtmStructAbilGlows = -1,
			TopStructCards = -1, BtmStructCards = -1, BtmStructActis = -1,
			TargetGlows = -1, TopGlobals = -1, BtmGlobals = -1, EnvGlobals = -1,
			HandCardDivider = -1, CogWheelIcon = -1, SideMenuXs = -1,
			TopEngPan = -1, BtmEngPan = -1, BtnEndTurn = -1, BtnRecycle = -1,
			BtnQuickPlay = -1, PlrHandCards = -1, CardTargeters = -1,
			InfoPop = -1, MOglows = -1;
	/**
	 * Start of the FX element block. It is public so FX slots can be addressed from outside as FXr
	 * + slot.
	 */
	public static int FXr = -1;

	/**
	 * Effect kind for each slot. A negative value marks the slot free: FXhandler skips free slots
	 * and sets a slot back to -1 once its time runs out.
	 */
	public static int[] FXtype = new int[FXctr];
	/**
	 * Remaining time of each effect, reduced by vrs.TimePassed on every FXhandler pass. FXlife
	 * holds the full length, so FXtime / FXlife falls from 1 to 0 over the effect's life.
	 */
	public static double[] FXtime = new double[FXctr];
	public static double[] FXlife = new double[FXctr];
	/**
	 * Centre point of each effect, with x at index slot*2 and y at slot*2+1, which is why the
	 * array is twice FXctr long.
	 */
	public static int[] FXcrds = new int[FXctr * 2];
	/**
	 * Base opacity of each effect. FXhandler scales it down only during the last third of the
	 * effect's life.
	 */
	public static float[] FXopac = new float[FXctr];

	/**
	 * Picks the energy panel layout for each side. True uses the stock layout, which reads
	 * BMD[105] columns 0 (top) or 400 (bottom). False uses the generation layout with its extra
	 * centre cell, which reads columns 200 or 600.
	 */
	public static boolean TopPlrEngPanel = true;
	public static boolean BtmPlrEngPanel = true;
	/**
	 * Layout the energy panel elements were last built for. RTinputs rebuilds a side only when
	 * this differs from the requested flag.
	 */
	private static boolean PrevTopPlrEngPanel = false;
	private static boolean PrevBtmPlrEngPanel = false;

	/**
	 * Set by the Pre* methods after drawing into the matching pixmap. ScreenInits uploads pixmaps
	 * 102 to 105 when their flag is set and then clears the flag.
	 */
	public static boolean Draw102 = false, Draw103 = false, Draw104 = false,
			Draw105 = false, Draw106 = false, Draw107 = false, Draw108 = false,
			Draw111 = false;

	// =================================================================================================================
	// ==========================================================
	public static void ScreenInits() {
		// The element table is cleared before RelemData refills it from index 0, so no elements
		// from an earlier screen remain.
		UI.ResetElements();
		Stats.ResetActives();
		// Setting the previous panel states opposite to the current settings makes RTinputs
		// rebuild the energy panel elements that ResetElements wiped, whatever the setting.
		PrevTopPlrEngPanel = !TopPlrEngPanel;
		PrevBtmPlrEngPanel = !BtmPlrEngPanel;

		// These sizes bound the later drawing. The hand-card grid in BMD[106] reaches 2+2*154+150
		// = 460 pixels. The aura column in BMD[112] starts at 450 and holds 60-pixel cards, so it
		// ends at 510. Both fit under 512.
		vrs.BMD[100].Initer(0, 1024, 1024, 1024, 1024, true, true);
		vrs.BMD[101].Initer(0, 2048, 64, 2048, 64, true, true);
		vrs.BMD[102].Initer(0, 256, 256, 256, 256, true, true);
		vrs.BMD[103].Initer(0, 256, 256, 256, 256, true, true);
		vrs.BMD[104].Initer(0, 256, 64, 256, 64, true, true);
		vrs.BMD[105].Initer(0, 1024, 256, 1024, 256, true, true);
		vrs.BMD[106].Initer(0, 512, 512, 512, 512, true, true);
		vrs.BMD[107].Initer(0, 512, 512, 512, 512, true, true);
		vrs.BMD[108].Initer(0, 512, 512, 512, 512, true, true);
		vrs.BMD[111].Initer(0, 1024, 128, 1024, 128, true, true);
		vrs.BMD[112].Initer(0, 512, 256, 512, 256, true, true);
		// PreRnds must run before RelemData, because many element source rectangles point at
		// regions that PreRnds paints into BMD[100].
		PreRnds();

		// MOinits takes its indices from MaxID as RelemData leaves it, so it must run second.
		RelemData();
		MOinits();

		// Prerender player stats
		// ================================
		for (int i = 0; i <= 3; i++) {
			if (vrs.Plrs[i].Active == true) {
				PreBaseStats(i);
				PrePlrStats(i);
			}
		}

		// All four energy panel variants (top and bottom, stock and generation) are drawn into
		// separate 200-pixel columns of BMD[105], so either layout RTinputs picks already has its
		// numbers ready.
		PreEngPanel(vrs.TopPlr, true);
		PreEngPanel(vrs.TopPlr, false);
		PreEngPanel(vrs.BtmPlr, true);
		PreEngPanel(vrs.BtmPlr, false);

		// The pixmaps are uploaded only after every Pre* call has drawn, so each is uploaded once.
		// Clearing each flag lets a later draw mark fresh changes.
		PreTurnProgress();
		if (Draw102 == true) {
			vrs.BMD[102].DrawToTxtr();
			Draw102 = false;
		}
		if (Draw103 == true) {
			vrs.BMD[103].DrawToTxtr();
			Draw103 = false;
		}
		if (Draw104 == true) {
			vrs.BMD[104].DrawToTxtr();
			Draw104 = false;
		}
		if (Draw105 == true) {
			vrs.BMD[105].DrawToTxtr();
			Draw105 = false;
		}

		// Hand layout: ctr cards 150 pixels wide with spc-pixel gaps. With a flagship and 8 cards
		// the gap drops to 19: 8*150+7*19 = 1333, which fits the 1334-pixel area, whereas a gap of
		// 30 would need 1410.
		int ctr = vrs.Plrs[0].HandCtr();
		int spc = 30;
		if (Cini.FlagshipActive == true && ctr == 8)
			spc = 19;

		// i first holds the total hand width, then is reused as the card loop index.
		int i;
		i = ctr * 150;
		if (ctr > 1)
			i += (ctr - 1) * spc;
		int Xoff;
		// With a flagship the row is centred in the 1334 pixels right of x=236. For example, 1333
		// wide gives 236+round(0.5) = 237. Without one it is centred in 1600: 5 cards take
		// 750+4*30 = 870, giving Xoff = 365.
		if (Cini.FlagshipActive == true)
			Xoff = 236 + Math.round((1334.0f - i) * 0.5f);
		else
			Xoff = Math.round((1600.0f - i) * 0.5f);

		// Current, source and target positions start equal, so the cards begin at rest. CrdRnd
		// draws card i into a 3-column grid of 154-pixel cells at a 2-pixel inset. RelemData reads
		// those cells with no inset, and RTinputs offsets Rx by -2 to match.
		for (i = 0; i < ctr; i++) {
			Cups.HcrdCurr[i] = Xoff + ((150 + spc) * i);
			Cups.HcrdSrce[i] = Cups.HcrdCurr[i];
			Cups.HcrdTrgt[i] = Cups.HcrdCurr[i];
			Cups.HcrdDraw[i] = true;
			Crd.CrdRnd(2 + ((i % 3) * 154),
					2 + ((int) Math.floor(i / 3.0) * 154), 150, i, 5,
					vrs.BMD[106].Pmap);
		}
		// The flagship goes in slot 8, the last grid cell: column 2, row 2, giving 2+2*154 = 310
		// on both axes.
		if (Cini.FlagshipActive == true) {
			Cups.HcrdDraw[8] = true;
			Cups.HcrdCurr[8] = 27;
			Crd.CrdRnd(310, 310, 150, 73, 8, vrs.BMD[106].Pmap);
		}
		vrs.BMD[106].DrawToTxtr();

		// Player p's global g (GlobActive index g, from 1 to 6) is drawn at column g-1, row p of
		// BMD[112]. This matches RelemData, which reads global g at x (g-1)*64, y plr*64. The id
		// passed has the form player*100+index, as decoded elsewhere in this file.
		boolean draw112 = false;
		for (i = 0; i <= 5; i++) {
			for (int p = 0; p <= 3; p++) {
				if (vrs.Plrs[p].Active == true
						&& vrs.Plrs[p].Alive == true
						&& vrs.Plrs[p].GlobActive[i + 1] == true) {
					Crd.CrdRnd(2 + (i * 64), 2 + (p * 64), 60, p * 100
							+ i + 1, 11, vrs.BMD[112].Pmap);
					draw112 = true;
				}
			}
		}
		// Environment auras fill a column at x 450, one 64-pixel row each. RelemData's EnvGlobals
		// read from x 448 at the same rows.
		for (i = 0; i <= 2; i++) {
			if (Cups.EnvAuraActive[i] == true) {
				Crd.CrdRnd(450, 2 + (i * 64), 60, i, 12,
						vrs.BMD[112].Pmap);
				draw112 = true;
			}
		}
		// BMD[112] is uploaded only when at least one global or aura card was drawn.
		if (draw112 == true)
			vrs.BMD[112].DrawToTxtr();

		// A first RTinputs pass sets visibility and builds both energy panels (see the Prev flags
		// above) before any frame is drawn.
		RTinputs();

	}

	// =================================================================================================================
	// ==========================================================
	private static void PreRnds() {
		// This text format and space size apply to every RenderText call in PreRnds. Each caption
		// follows the same pattern: RenderText, then a DrawPix reading source 4 at 0,0 with the
		// same size.
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;
		// Bmd[100] ==============================================================================================================
		// ===============================================================================================================================
		vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw,
				vrs.BMD[100].Ph);

		// Hand area caps
		vrs.BMD[100].DrawPix(4, 4, 3, 904, 4, 52, 52, true);
		// These regions in BMD[100] are what RelemData's source rectangles point at. For example,
		// the 194x62 region at 60,4 is the end-turn frame, read as BtnEndTurn+1.
		vrs.BMD[100].DrawPix(4, 56, 3, 904, 84, 52, 62, true);
		vrs.BMD[100].DrawPix(4, 118, 3, 904, 174, 52, 52, true);
		// Button frames, backgrounds and glows
		UI.ElementPres(101, 60, 4, 100, 194, 62);
		UI.ElementPres(101, 256, 70, 100, 74, 62);
		UI.ElementPres(102, 258, 4, 100, 117, 51);
		UI.ElementPres(102, 334, 70, 100, 57, 51);
		UI.ElementPres(102, 48, 466, 100, 51, 51);
		UI.ElementPres(100, 60, 70, 100, 192, 62);
		UI.ElementPres(100, 60, 136, 100, 72, 62);

		// Name label and info popup bkgs
		UI.ElementPres(100, 614, 4, 100, 406, 42);
		UI.ElementPres(100, 18, 978, 100, 1002, 42);
		// Name label highlight
		vrs.BMD[100].Pmap.setColor(vrs.RaceCols[vrs.UIcol + 9]);
		vrs.BMD[100].Pmap.fillRectangle(616, 14, 1, 22);
		vrs.BMD[100].Pmap.fillRectangle(617, 13, 1, 24);
		vrs.BMD[100].Pmap.fillRectangle(618, 12, 1, 26);
		vrs.BMD[100].Pmap.fillRectangle(619, 11, 1, 28);
		vrs.BMD[100].Pmap.fillRectangle(620, 10, 1, 30);
		vrs.BMD[100].Pmap.fillRectangle(621, 9, 1, 32);
		vrs.BMD[100].Pmap.fillRectangle(622, 8, 1, 34);
		vrs.BMD[100].Pmap.fillRectangle(623, 7, 1, 36);
		vrs.BMD[100].Pmap.fillRectangle(624, 6, 386, 38);
		vrs.BMD[100].Pmap.fillRectangle(1010, 7, 1, 36);
		vrs.BMD[100].Pmap.fillRectangle(1011, 8, 1, 34);
		vrs.BMD[100].Pmap.fillRectangle(1012, 9, 1, 32);
		vrs.BMD[100].Pmap.fillRectangle(1013, 10, 1, 30);
		vrs.BMD[100].Pmap.fillRectangle(1014, 11, 1, 28);
		vrs.BMD[100].Pmap.fillRectangle(1015, 12, 1, 26);
		vrs.BMD[100].Pmap.fillRectangle(1016, 13, 1, 24);
		vrs.BMD[100].Pmap.fillRectangle(1017, 14, 1, 22);

		// Info popup highlight
		vrs.BMD[100].DrawPix(20, 980, 100, 616, 6, 394, 38, false);
		vrs.BMD[100].DrawPix(624, 980, 100, 624, 6, 394, 38, false);
		vrs.BMD[100].Pmap.fillRectangle(414, 980, 210, 38);

		// End turn button caption
		Txt.RenderText("END TURN", -1, 0, 0, 190, 37, true, false);
		// The caption is placed at 380,17 inside the 190x58 region at 380,4 that BtnEndTurn+2
		// reads.
		vrs.BMD[100].DrawPix(380, 17, 4, 0, 0, 190, 37, false);

		// Recycle and quick play icons
		vrs.BMD[100].DrawPix(411, 69, 0, 1490, 820, 40, 60, true);
		vrs.BMD[100].DrawPix(476, 70, 0, 1972, 592, 58, 58, true);

		// Quick play glow in UI colour
		vrs.BMD[10].DrawPix(0, 0, 0, 1972, 652, 58, 58, false);
		Util.PixOpsCol(-1, 100, 100, 58, 58, vrs.RaceCols[vrs.UIcol]);
		vrs.BMD[100].DrawPix(48, 404, 10, 0, 0, 58, 58, false);

		// Side menu icons
		for (int i = 0; i <= 3; i++)
			vrs.BMD[100].DrawPix(4, 174 + (i * 70), 0, 1314 + (i * 44),
					820, 40, 60, true);
		vrs.BMD[100].DrawPix(4, 454, 0, 1534, 820, 40, 60, true);

		// Side menu X overlay
		vrs.BMD[100].DrawPix(48, 202, 0, 1270, 820, 40, 60, false);

		// Side menu and bracket bkgs
		vrs.BMD[100].DrawPix(136, 136, 3, 502, 4, 22, 182, false);
		vrs.BMD[100].DrawPix(136, 318, 3, 502, 32, 22, 182, false);
		UI.ElementPres(100, 162, 136, 100, 82, 364);
		vrs.BMD[100].DrawPix(48, 266, 3, 154, 4, 44, 21, false);
		vrs.BMD[100].DrawPix(48, 287, 3, 154, 45, 44, 21, false);

		// Top-right panel brackets and icons
		vrs.BMD[100].DrawPix(96, 202, 3, 904, 4, 18, 37, true);
		vrs.BMD[100].DrawPix(96, 239, 3, 852, 189, 18, 37, true);
		vrs.BMD[100].DrawPix(114, 202, 3, 852, 4, 18, 37, true);
		vrs.BMD[100].DrawPix(114, 239, 3, 904, 189, 18, 37, true);
		vrs.BMD[100].DrawPix(48, 312, 0, 963, 912, 73, 56, true);

		vrs.BMD[100].DrawPix(248, 136, 0, 1041, 911, 179, 58, true);

		// Cogwheel bubble bracket
		vrs.BMD[100].DrawPix(592, 4, 3, 852, 4, 18, 37, true);
		vrs.BMD[100].DrawPix(592, 41, 3, 852, 189, 18, 37, true);
		// Cogwheel frames
		vrs.BMD[100].DrawPix(606, 212, 0, 1224, 944, 414, 46, true);

		UI.ElementPres(100, 766, 502, 100, 254, 62);

		// Energy panel bracket
		vrs.BMD[100].DrawPix(248, 198, 3, 964, 4, 18, 132, true);
		vrs.BMD[100].DrawPix(248, 330, 3, 964, 296, 18, 132, true);
		// Energy panel frames
		vrs.BMD[100].DrawPix(270, 198, 3, 154, 4, 22, 29, false);
		vrs.BMD[100].DrawPix(270, 227, 3, 154, 38, 22, 28, false);
		vrs.BMD[100].DrawPix(341, 198, 3, 176, 4, 22, 29, false);
		vrs.BMD[100].DrawPix(341, 227, 3, 176, 38, 22, 28, false);

		// Energy counter bkgs
		vrs.BMD[100].DrawPix(270, 258, 100, 270, 198, 22, 57, false);
		vrs.BMD[100].DrawPix(336, 258, 100, 341, 198, 22, 57, false);
		vrs.BMD[100].DrawPix(270, 318, 100, 270, 198, 22, 57, false);
		vrs.BMD[100].DrawPix(304, 318, 100, 341, 198, 22, 57, false);
		// These are the dark backgrounds the energy panel elements read at 48,522, 48,582 and
		// 48,642.
		UI.ElementPres(100, 48, 522, 100, 91, 57);
		UI.ElementPres(100, 48, 582, 100, 86, 57);
		UI.ElementPres(100, 48, 642, 100, 51, 57);

		// Energy icons
		vrs.BMD[100].DrawPix(371, 209, 0, 768, 407, 31, 31, true);
		vrs.BMD[100].DrawPix(373, 276, 0, 799, 409, 27, 27, true);
		vrs.BMD[100].DrawPix(371, 339, 0, 826, 407, 31, 31, true);
		vrs.BMD[100].DrawPix(371, 404, 0, 857, 407, 31, 31, true);
		vrs.BMD[100].DrawPix(411, 209, 0, 888, 407, 31, 31, true);
		vrs.BMD[100].DrawPix(413, 276, 0, 919, 409, 28, 28, true);
		vrs.BMD[100].DrawPix(410, 340, 0, 947, 408, 33, 29, true);
		vrs.BMD[100].DrawPix(411, 404, 0, 980, 407, 30, 30, true);
		vrs.BMD[100].DrawPix(277, 383, 0, 1010, 410, 25, 25, true);
		// This 13x13 piece is the small mark PreEngPanel stamps beside each generation value.
		vrs.BMD[100].DrawPix(330, 318, 0, 1487, 644, 13, 13, true);

		// Player backdrops and names
		for (int i = 0; i <= 3; i++)
			if (vrs.Plrs[i].Active == true) {
				vrs.BMD[100].DrawPix(150, (i * 94) + 602, 0, 1168,
						1228 + (vrs.Plrs[i].BaseID * 90), 870, 90, false);
				Txt.RenderText("<fs24>" + vrs.Plrs[i].Name, -1, 0, 0,
						404, 38, true, false);
				vrs.BMD[100].DrawPix(616, (i * 40) + 53, 4, 0, 0, 404,
						37, false);
			}

		// Ability glow and activation button fills
		vrs.BMD[100].Pmap.setColor(Color.WHITE);
		vrs.BMD[100].Pmap.fillRectangle(48, 372, 28, 28);
		vrs.BMD[100].Pmap.setColor(new Color(0, 0, 0, 0.65f));
		vrs.BMD[100].Pmap.fillRectangle(80, 372, 32, 28);

		// Activation button icons
		vrs.BMD[100].DrawPix(4, 518, 0, 2006, 4, 38, 354, false);
		vrs.BMD[100].DrawPix(4, 518, 0, 2006, 4, 38, 354, true);

		// Slot frame
		Pixmap.setBlending(Pixmap.Blending.SourceOver);
		vrs.BMD[100].Pmap.setColor(new Color(0.25f, 0.25f, 0.25f, 1));
		vrs.BMD[100].Pmap.fillRectangle(478, 138, 120, 120);
		Pixmap.setBlending(Pixmap.Blending.None);
		vrs.BMD[100].Pmap.setColor(Color.CLEAR);
		vrs.BMD[100].Pmap.fillRectangle(480, 140, 116, 116);
		Pixmap.setBlending(Pixmap.Blending.None);

		// Glow frames from corner pieces
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846, 266,
				1840, 478, 50, 50);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 696, 266,
				1840, 478, 50, 50);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 970, 266,
				1864, 478, 50, 50);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 790, 266,
				1864, 478, 50, 50);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846, 390,
				1840, 502, 50, 50);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 696, 360,
				1840, 502, 50, 50);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 970, 390,
				1864, 502, 50, 50);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 790, 360,
				1864, 502, 50, 50);

		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846, 316,
				1840, 502, 20, 25);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846, 341,
				1840, 502, 20, 24);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 846, 365,
				1840, 502, 20, 25);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 1000, 316,
				1894, 502, 20, 25);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 1000, 341,
				1894, 502, 20, 24);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 1000, 365,
				1894, 502, 20, 25);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 896, 266,
				1864, 478, 25, 20);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 921, 266,
				1864, 478, 24, 20);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 945, 266,
				1864, 478, 25, 20);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 896, 420,
				1864, 532, 25, 20);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 921, 420,
				1864, 532, 24, 20);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 945, 420,
				1864, 532, 25, 20);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 696, 316,
				1840, 502, 20, 22);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 696, 338,
				1840, 502, 20, 22);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 820, 316,
				1894, 502, 20, 22);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 820, 338,
				1894, 502, 20, 22);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 746, 266,
				1864, 478, 22, 20);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 768, 266,
				1864, 478, 22, 20);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 746, 390,
				1864, 532, 22, 20);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 768, 390,
				1864, 532, 22, 20);

		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 486, 266,
				1840, 478, 42, 42);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 528, 266,
				1872, 478, 42, 42);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 486, 308,
				1840, 510, 42, 42);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 528, 308,
				1872, 510, 42, 42);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 576, 266,
				1840, 478, 57, 57);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 633, 266,
				1857, 478, 57, 57);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 576, 323,
				1840, 495, 57, 57);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 633, 323,
				1857, 495, 57, 57);

		// Wide target glow
		vrs.BMD[100].DrawPix(600, 446, 0, 1580, 820, 420, 52, false);

		// Card targeter labels
		vrs.BMD[100].DrawPix(454, 356, 0, 1852, 592, 116, 144, false);

		// ===============================================================================================================================
		// ===============================================================================================================================

		vrs.BMD[100].DrawToTxtr();
	}

	// =================================================================================================================
	// ==========================================================
	private static void RelemData() {

		// 14 SHIP SLOTS VISIBLE=0-13
		// ================================
		MaxID = 0;
		// Each block records its start index, fills its elements, then advances MaxID by the block
		// size. At these call sites the SimpleAdd arguments read as position, size, opacity,
		// layer, source pixmap and source rectangle, and the later Rx/Ry arithmetic matches this.
		// Top ship slots sit at x 300+i*146, y 234; bottom ones at y 480.
		int lay = 0;
		TopShipSlots = MaxID;
		BtmShipSlots = MaxID + 7;
		int i;
		for (i = 0; i <= 6; i++) {
			UI.RElem[MaxID + i]
					.SimpleAdd(300 + (i * 146), 234, 124, 124, 1, lay, 100,
							476, 136, 124, 124);
			UI.RElem[MaxID + i + 7]
					.SimpleAdd(300 + (i * 146), 480, 124, 124, 1, lay, 100,
							476, 136, 124, 124);
		}
		MaxID += 14;

		// 56 ACT. ABILTY GLOWS VISIBLE=_
		// ================================
		lay = 1;
		TopShipAbilGlows = MaxID;
		BtmShipAbilGlows = MaxID + 28;
		for (i = 0; i <= 55; i++)
			UI.RElem[MaxID + i].SimpleAdd(0, 0, 20, 20, 1, lay, 100,
					52, 376, 20, 20);
		MaxID += 56;

		// 14 SHIP CARDS VISIBLE=0-13
		// ================================
		lay = 2;
		TopShipCards = MaxID;
		BtmShipCards = MaxID + 7;
		int x, y;
		for (i = 0; i <= 6; i++) {
			// Ship i is card slot i+5 in a 4-column grid of 122x135 cells, inset by 1 pixel. For
			// example, i=0 gives slot 5, which is column 1, row 1, so x=123, y=136. Structures use
			// slots 0 to 4 of the same grid in the same pixmap.
			x = (1 + ((i + 5) % 4) * 122);
			y = 1 + ((int) Math.floor((i + 5) * 0.25) * 135);
			UI.RElem[MaxID + i].SimpleAdd(0, 0, 122, 135, 1, lay,
					vrs.TopPlr + 107, x, y, 122, 135);
			UI.RElem[MaxID + i + 7].SimpleAdd(0, 0, 122, 135, 1, lay,
					vrs.BtmPlr + 107, x, y, 122, 135);

		}
		MaxID += 14;

		// 14 SHIP ATT/DEF VISIBLE=0-13
		// ================================
		lay = 3;
		TopShipAttDefs = MaxID;
		BtmShipAttDefs = MaxID + 7;
		for (i = 0; i <= 6; i++) {
			// Attack/defence strips come from BMD[111]: column i*90, row player*32.
			UI.RElem[MaxID + i].SimpleAdd(0, 0, 88, 24, 1, lay, 111,
					i * 90, vrs.TopPlr * 32, 88, 24);
			UI.RElem[MaxID + i + 7].SimpleAdd(0, 0, 88, 24, 1, lay,
					111, i * 90, vrs.BtmPlr * 32, 88, 24);
		}
		MaxID += 14;

		// 7 BTM SHIP ACTIVATE BTNS VISIBLE=_
		// ================================
		lay = 3;
		BtmShipActis = MaxID;
		for (i = 0; i <= 6; i++)
			UI.RElem[MaxID + i].SimpleAdd(0, 0, 28, 24, 1, lay, 100,
					82, 374, 28, 24);
		MaxID += 7;

		// 3 PLAYER BACKDROPS
		// ================================
		lay = 4;
		UI.RElem[MaxID].SimpleAdd(363, -3, 874, 94, 1, lay, 100, 148,
				(vrs.TopPlr * 94) + 600, 874, 94);
		UI.RElem[MaxID].FlipV = true;
		// The top player's backdrop is hidden in the GM_MercBoss mode.
		if (Cini.GameMode == Btl.GM_MercBoss)
			UI.RElem[MaxID].Render = false;

		MaxID += 1;
		UI.RElem[MaxID].SimpleAdd(363, 747, 874, 94, 1, lay, 100, 148,
				(vrs.BtmPlr * 94) + 600, 874, 94);

		MaxID += 1;
		// A third backdrop below the bottom one reuses the bottom player's art, flipped
		// vertically.
		UI.RElem[MaxID].SimpleAdd(363, 836, 874, 94, 1, lay, 100, 148,
				(vrs.BtmPlr * 94) + 600, 874, 94);
		UI.RElem[MaxID].FlipV = true;

		// 10 STRUCT. SLOTS VISIBLE=0-9
		// ================================
		MaxID += 1;
		lay = 5;
		TopStructSlots = MaxID;
		BtmStructSlots = MaxID + 5;
		// Structure slots use the same 146-pixel pitch as ships but start at x 446, 146 further
		// right, since there are five of them instead of seven.
		for (i = 0; i <= 4; i++) {
			UI.RElem[MaxID + i].SimpleAdd(446 + (i * 146), 36, 124,
					124, 1, lay, 100, 476, 136, 124, 124);
			UI.RElem[MaxID + i + 5].SimpleAdd(446 + (i * 146), 678,
					124, 124, 1, lay, 100, 476, 136, 124, 124);
		}
		MaxID += 10;

		// 40 STRUCT. ACT. ABILTY GLOWS VISIBLE=_
		// ================================
		lay = 6;
		TopStructAbilGlows = MaxID;
		BtmStructAbilGlows = MaxID + 20;
		// 40 = 10 structures times four corner glows, with the top side's 20 first.
		for (i = 0; i <= 39; i++)
			UI.RElem[MaxID + i].SimpleAdd(0, 0, 20, 20, 1, lay, 100,
					52, 376, 20, 20);
		MaxID += 40;

		// 10 STRUCT. CARDS VISIBLE=0-9
		// ================================
		lay = 7;
		TopStructCards = MaxID;
		BtmStructCards = MaxID + 5;
		for (i = 0; i <= 4; i++) {
			// Structure i is grid slot i, so i=4 gives column 0, row 1 at 1,136.
			x = (1 + ((i) % 4) * 122);
			y = 1 + ((int) Math.floor(i * 0.25) * 135);
			UI.RElem[MaxID + i].SimpleAdd(0, 0, 122, 135, 1, lay,
					vrs.TopPlr + 107, x, y, 122, 135);
			UI.RElem[MaxID + i + 5].SimpleAdd(0, 0, 122, 135, 1, lay,
					vrs.BtmPlr + 107, x, y, 122, 135);
		}
		MaxID += 10;

		// 5 BTM STRUCT ACTIVATE BTNS VISIBLE=_
		// ================================
		lay = 8;
		BtmStructActis = MaxID;
		for (i = 0; i <= 4; i++)
			UI.RElem[MaxID + i].SimpleAdd(0, 0, 28, 24, 1, lay, 100,
					82, 374, 28, 24);
		MaxID += 5;

		// ================================
		lay = 7;
		UI.RElem[MaxID].SimpleAdd(1186, 68, 148, 100, 1, lay,
				vrs.TopPlr + 107, 100, 410, 148, 100);
		MaxID += 1;
		UI.RElem[MaxID].SimpleAdd(1186, 670, 148, 100, 1, lay,
				vrs.BtmPlr + 107, 100, 410, 148, 100);
		MaxID += 1;

		// LAY=6 NAME LABEL BACKDROPS
		// ================================
		lay = 6;
		// The half-opacity label backdrops come first, then the bracket ends at 596 and 982, then
		// the player names read from BMD[100] at row plr*40+50.
		UI.RElem[MaxID].SimpleAdd(597, 176, 406, 42, 0.5f, lay, 100,
				614, 4, 406, 42);
		UI.RElem[MaxID + 1].SimpleAdd(597, 620, 406, 42, 0.5f, lay,
				100, 614, 4, 406, 42);
		// LAY=7
		// ================================
		lay = 7;
		UI.RElem[MaxID + 2].SimpleAdd(596, 176, 22, 42, 1
				* UI.Sett_BtnOpac, lay, 100, 48, 266, 22, 42);
		UI.RElem[MaxID + 3].SimpleAdd(596, 620, 22, 42, 1
				* UI.Sett_BtnOpac, lay, 100, 48, 266, 22, 42);
		UI.RElem[MaxID + 4].SimpleAdd(982, 176, 22, 42, 1
				* UI.Sett_BtnOpac, lay, 100, 70, 266, 22, 42);
		UI.RElem[MaxID + 5].SimpleAdd(982, 620, 22, 42, 1
				* UI.Sett_BtnOpac, lay, 100, 70, 266, 22, 42);
		UI.RElem[MaxID + 6].SimpleAdd(598, 176, 404, 38, 1, lay, 100,
				616, vrs.TopPlr * 40 + 50, 404, 38);
		UI.RElem[MaxID + 7].SimpleAdd(598, 620, 404, 38, 1, lay, 100,
				616, vrs.BtmPlr * 40 + 50, 404, 38);
		MaxID += 8;

		// 26 VALID TARGET SLOT GLOWS VISIBLE=0-25
		// ================================
		lay = 8;
		TargetGlows = MaxID;
		// The glow order follows slot numbers. Per side, +0 to +4 are structures, +5 to +11 ships
		// and +12 the wide glow, and the bottom side repeats this at +13. RTinputs can therefore
		// copy ValidTargets[plr*100+slot] straight across.
		for (i = 0; i <= 4; i++) {
			UI.RElem[MaxID + i].SimpleAdd(434 + (i * 146), 24, 148,
					148, 1, lay, 100, 694, 264, 148, 148);
			UI.RElem[MaxID + i + 13].SimpleAdd(434 + (i * 146), 666,
					148, 148, 1, lay, 100, 694, 264, 148, 148);
		}
		for (i = 0; i <= 6; i++) {
			UI.RElem[MaxID + i + 5].SimpleAdd(288 + (i * 146), 222,
					148, 148, 1, lay, 100, 694, 264, 148, 148);
			UI.RElem[MaxID + i + 18].SimpleAdd(288 + (i * 146), 468,
					148, 148, 1, lay, 100, 694, 264, 148, 148);
		}
		UI.RElem[MaxID + 12].SimpleAdd(590, 171, 420, 52, 1, lay, 100,
				600, 446, 420, 52);
		UI.RElem[MaxID + 25].SimpleAdd(590, 615, 420, 52, 1, lay, 100,
				600, 446, 420, 52);
		MaxID += 26;

		// 2 BASE STATS VISIBLE=ALWAYS
		// ================================
		lay = 7;
		// BMD[103] rows sit 42 pixels apart per player, matching PreBaseStats.
		UI.RElem[MaxID].SimpleAdd(1360, 72, 240, 40, 1, lay, 103, 0,
				vrs.TopPlr * 42, 240, 40);
		UI.RElem[MaxID + 1].SimpleAdd(1360, 729, 240, 40, 1, lay, 103,
				0, vrs.BtmPlr * 42, 240, 40);
		MaxID += 2;

		// 2X14 GLOBALS AND GLOWS
		// ================================
		TopGlobals = MaxID;
		BtmGlobals = MaxID + 14;
		lay = 7;
		// Per side the group is: +0 a large element, +1 to +6 the six globals (read from BMD[112]
		// column (n-1)*64), +7 the large glow and +8 to +13 the small glows. The bottom side
		// repeats this layout 14 indices later.
		UI.RElem[MaxID].SimpleAdd(317, 53, 94, 94, 1, lay,
				vrs.TopPlr + 107, 0, 410, 94, 94);
		UI.RElem[MaxID + 14].SimpleAdd(317, 695, 94, 94, 1, lay,
				vrs.BtmPlr + 107, 0, 410, 94, 94);
		// Top
		UI.RElem[MaxID + 1].SimpleAdd(71, 299, 64, 64, 1, lay, 112, 0,
				vrs.TopPlr * 64, 64, 64);
		UI.RElem[MaxID + 2].SimpleAdd(71, 229, 64, 64, 1, lay, 112, 64,
				vrs.TopPlr * 64, 64, 64);
		UI.RElem[MaxID + 3].SimpleAdd(141, 229, 64, 64, 1, lay, 112, 128,
				vrs.TopPlr * 64, 64, 64);
		UI.RElem[MaxID + 4].SimpleAdd(141, 299, 64, 64, 1, lay, 112, 192,
				vrs.TopPlr * 64, 64, 64);
		UI.RElem[MaxID + 5].SimpleAdd(71, 159, 64, 64, 1, lay, 112, 256,
				vrs.TopPlr * 64, 64, 64);
		UI.RElem[MaxID + 6].SimpleAdd(141, 159, 64, 64, 1, lay, 112, 320,
				vrs.TopPlr * 64, 64, 64);
		// Btm
		UI.RElem[MaxID + 15].SimpleAdd(71, 475, 64, 64, 1, lay, 112, 0,
				vrs.BtmPlr * 64, 64, 64);
		UI.RElem[MaxID + 16].SimpleAdd(71, 545, 64, 64, 1, lay, 112, 64,
				vrs.BtmPlr * 64, 64, 64);
		UI.RElem[MaxID + 17].SimpleAdd(141, 545, 64, 64, 1, lay, 112, 128,
				vrs.BtmPlr * 64, 64, 64);
		UI.RElem[MaxID + 18].SimpleAdd(141, 475, 64, 64, 1, lay, 112, 192,
				vrs.BtmPlr * 64, 64, 64);
		UI.RElem[MaxID + 19].SimpleAdd(71, 405, 64, 64, 1, lay, 112, 256,
				vrs.BtmPlr * 64, 64, 64);
		UI.RElem[MaxID + 20].SimpleAdd(141, 405, 64, 64, 1, lay, 112, 320,
				vrs.BtmPlr * 64, 64, 64);
		lay = 8;
		UI.RElem[MaxID + 7].SimpleAdd(303, 39, 118, 118, 1, lay, 100, 574,
				264, 118, 118);
		UI.RElem[MaxID + 21].SimpleAdd(303, 681, 118, 118, 1, lay, 100,
				574, 264, 118, 118);
		// Each 88-pixel glow is placed 12 pixels up and left of its 64-pixel global, since
		// (88-64)/2 = 12, which centres it.
		for (i = 0; i <= 5; i++) {
			// Top
			UI.RElem[MaxID + 8 + i].SimpleAdd(0, 0, 88, 88, 1, lay,
					100, 484, 264, 88, 88);
			UI.RElem[MaxID + 8 + i].Rx = UI.RElem[MaxID + 1 + i].Rx
					- 12;
			UI.RElem[MaxID + 8 + i].Ry = UI.RElem[MaxID + 1 + i].Ry
					- 12;
			// Btm
			UI.RElem[MaxID + 22 + i].SimpleAdd(0, 0, 88, 88, 1, lay,
					100, 484, 264, 88, 88);
			UI.RElem[MaxID + 22 + i].Rx = UI.RElem[MaxID + 15
					+ i].Rx
					- 12;
			UI.RElem[MaxID + 22 + i].Ry = UI.RElem[MaxID + 15
					+ i].Ry
					- 12;
		}

		MaxID += 28;

		// 3 ENV GLOBALS + 3 GLOWS
		// ================================
		lay = 7;
		EnvGlobals = MaxID;
		// The environment glows also sit 12 pixels up and left of their icons (16 versus 28), on
		// layer 8 so they draw above the icons.
		for (i = 0; i <= 2; i++) {
			UI.RElem[MaxID + i].SimpleAdd(28 + (i * 70), 28, 64, 64,
					1, lay, 112, 448, i * 64, 64, 64);
			UI.RElem[MaxID + 3 + i].SimpleAdd(16 + (i * 70), 16, 88,
					88, 1, 8, 100, 484, 264, 88, 88);
		}

		MaxID += 6;

		// HAND AREA
		// ================================
		boolean HandAreaWithCaps = false;
		if (HandAreaWithCaps) {
			MaxID += UI.DefaultUIelem(0, 0, 838, 1600, 162, MaxID, 4); // Bkg
			HandCardDivider = MaxID;
			MaxID += UI.DefaultUIelem(4, 204, 848, 16, 142, MaxID, 4); // Divider
																		// bar
			UI.RElem[MaxID].SimpleAdd(-2, 836, 26, 166, 1, 14, 100, 4,
					4, 26, 166); // Cap Lf
			UI.RElem[MaxID + 1].SimpleAdd(1576, 836, 26, 166, 1, 14,
					100, 30, 4, 26, 166); // Cap Rt
			MaxID += 2;
		} else {
			// DefaultUIelem returns the number of indices it used, which is added to MaxID.
			// HandCardDivider is taken before the divider call, so it names the divider's first
			// element.
			MaxID += UI.DefaultUIelem(0, -14, 838, 1628, 162, MaxID, 4); // Bkg
			HandCardDivider = MaxID;
			MaxID += UI.DefaultUIelem(4, 204, 848, 16, 142, MaxID, 4); // Divider
																		// bar
		}
		// The divider is hidden without a flagship, because the hand then has no reserved left
		// area to separate.
		if (!Cini.FlagshipActive)
			UI.RElem[HandCardDivider].Render = false;

		// =========================================================================
		// ===================== HUD =============================
		// =========================================================================

		// Cogwheel alert bubble
		lay = 12;
		UI.RElem[MaxID].SimpleAdd(1351, 384, 250, 70, 0.75f
				* UI.Sett_BkgOpac, lay, 0, 4, 1544, 125, 35);
		lay = 13;
		UI.RElem[MaxID + 1].SimpleAdd(1351, 382, 250, 74, 0.75f
				* UI.Sett_BkgOpac, lay, 3, 14, 4, 10, 74);
		lay = 14;
		UI.RElem[MaxID + 2].SimpleAdd(1336, 382, 18, 74, 1, lay, 100,
				592, 4, 18, 74);
		MaxID += 3;

		// MaxID is stepped back by one, so the next SimpleAdd overwrites the last index the
		// DefaultUIelem call used.
		MaxID += UI.DefaultUIelem(3, 1360, 390, 252, 58, MaxID, 5);
		MaxID -= 1;
		UI.RElem[MaxID].SimpleAdd(1359, 388, 254, 62, 0.6f
				* UI.Sett_DrkOpac, 15, 100, 766, 502, 254, 62);

		lay = 16;
		// RTinputs animates this icon by changing only its Sx.
		CogWheelIcon = MaxID + 1;
		UI.RElem[MaxID + 1].SimpleAdd(1367, 396, 46, 46, 1, lay, 100,
				606, 212, 46, 46);
		UI.RElem[MaxID + 2].SimpleAdd(1368, 386, 254, 58, 1, lay, 104,
				0, 0, 254, 58);
		MaxID += 3;

		lay = 12; // Side menu
		UI.RElem[MaxID].SimpleAdd(-23, 237, 82, 364, 0.60f
				* UI.Sett_DrkOpac, lay, 100, 162, 136, 82, 364);
		UI.RElem[MaxID + 1].SimpleAdd(38, 237, 22, 364, 1
				* UI.Sett_BtnOpac, 13, 100, 136, 136, 22, 364);
		UI.RElem[MaxID + 2].SimpleAdd(8, 249, 40, 340, 1, 14, 100, 4,
				174, 40, 340);
		MaxID += 3;
		// The three overlays are stacked 70 pixels apart. RTinputs shows them in order for FX off,
		// sound off and music off.
		SideMenuXs = MaxID;
		for (i = 0; i <= 2; i++)
			UI.RElem[MaxID + i].SimpleAdd(9, 249 + (i * 70), 40, 60,
					1, 15, 100, 48, 202, 40, 60);
		MaxID += 3;

		lay = 12;
		UI.RElem[MaxID].SimpleAdd(1323, 0, 278, 70, 0.75f
				* UI.Sett_BkgOpac, lay, 0, 40, 1544, 139, 35);
		UI.RElem[MaxID + 1].SimpleAdd(1323, 768, 278, 70, 0.75f
				* UI.Sett_BkgOpac, lay, 0, 40, 1544, 139, 35);
		UI.RElem[MaxID + 2].SimpleAdd(1323, -2, 278, 74, 0.75f
				* UI.Sett_BkgOpac, 13, 3, 14, 4, 10, 74);
		UI.RElem[MaxID + 3].SimpleAdd(1323, 766, 278, 74, 0.75f
				* UI.Sett_BkgOpac, 13, 3, 14, 4, 10, 74);
		UI.RElem[MaxID + 4]
				.SimpleAdd(1308, -2, 18, 74, 1, 14, 100, 96, 202,
						18, 74);
		UI.RElem[MaxID + 5].SimpleAdd(1308, 766, 18, 74, 1, 14, 100,
				114, 202, 18, 74);
		MaxID += 6;

		UI.RElem[MaxID].SimpleAdd(1333, 7, 73, 56, 1, 14, 100, 48,
				312, 73, 56);
		UI.RElem[MaxID + 1].SimpleAdd(1333, 775, 73, 56, 1, 14, 100,
				48, 312, 73, 56);
		UI.RElem[MaxID + 2].SimpleAdd(1411, 6, 179, 58, 1, 14, 100,
				248, 136, 179, 58);
		UI.RElem[MaxID + 3].SimpleAdd(1411, 774, 179, 58, 1, 14, 100,
				248, 136, 179, 58);
		// Plr stats
		UI.RElem[MaxID + 4].SimpleAdd(1332, 1, 254, 60, 1, 15, 102, 0,
				vrs.TopPlr * 64, 254, 60);
		UI.RElem[MaxID + 5].SimpleAdd(1332, 769, 254, 60, 1, 15, 102,
				0, vrs.BtmPlr * 64, 254, 60);
		MaxID += 6;

		lay = 12; // Energy panel bkgs
		UI.RElem[MaxID].SimpleAdd(1381, 111, 220, 260, 0.75f
				* UI.Sett_BkgOpac, lay, 0, 80, 1544, 110, 130);
		UI.RElem[MaxID + 1].SimpleAdd(1381, 467, 220, 260, 0.75f
				* UI.Sett_BkgOpac, lay, 0, 80, 1654, 110, 130);
		UI.RElem[MaxID + 2].SimpleAdd(1381, 109, 220, 10, 0.75f
				* UI.Sett_BkgOpac, 13, 3, 14, 4, 10, 10);
		UI.RElem[MaxID + 3].SimpleAdd(1381, 465, 220, 10, 0.75f
				* UI.Sett_BkgOpac, 13, 3, 14, 4, 10, 10);
		UI.RElem[MaxID + 4].SimpleAdd(1381, 363, 220, 10, 0.75f
				* UI.Sett_BkgOpac, 13, 3, 14, 68, 10, 10);
		UI.RElem[MaxID + 5].SimpleAdd(1381, 719, 220, 10, 0.75f
				* UI.Sett_BkgOpac, 13, 3, 14, 68, 10, 10);
		UI.RElem[MaxID + 6].SimpleAdd(1366, 109, 18, 264, 1, 14, 100,
				248, 198, 18, 264);
		UI.RElem[MaxID + 7].SimpleAdd(1366, 465, 18, 264, 1, 14, 100,
				248, 198, 18, 264);
		MaxID += 8;

		// 2X19 energy panel relems, built in RTinputs
		TopEngPan = MaxID;
		BtmEngPan = MaxID + 19;
		MaxID += 38;

		lay = 12; // End turn, recycle and quick play buttons
		// Each button uses three consecutive elements: a dark background, a frame and a caption or
		// icon. RTinputs toggles each group of three together.
		BtnEndTurn = MaxID;
		BtnRecycle = MaxID + 3;
		BtnQuickPlay = MaxID + 6;
		UI.RElem[MaxID].SimpleAdd(27, 749, 192, 56, 0.6f
				* UI.Sett_DrkOpac, lay, 100, 60, 73, 192, 56);
		UI.RElem[MaxID + 1].SimpleAdd(26, 746, 194, 62, 1
				* UI.Sett_BtnOpac, 13, 100, 60, 4, 194, 62);
		UI.RElem[MaxID + 2].SimpleAdd(28, 748, 190, 58, 1, 14, 100,
				380, 4, 190, 58);
		UI.RElem[MaxID + 3].SimpleAdd(27, 667, 72, 56, 0.6f
				* UI.Sett_DrkOpac, lay, 100, 60, 139, 72, 56);
		UI.RElem[MaxID + 4].SimpleAdd(26, 664, 74, 62, 1
				* UI.Sett_BtnOpac, 13, 100, 256, 70, 74, 62);
		UI.RElem[MaxID + 5].SimpleAdd(28, 666, 70, 58, 1, 14, 100,
				396, 70, 70, 58);
		UI.RElem[MaxID + 6].SimpleAdd(121, 667, 72, 56, 0.6f
				* UI.Sett_DrkOpac, lay, 100, 60, 139, 72, 56);
		UI.RElem[MaxID + 7].SimpleAdd(120, 664, 74, 62, 1
				* UI.Sett_BtnOpac, 13, 100, 256, 70, 74, 62);
		UI.RElem[MaxID + 8].SimpleAdd(122, 666, 70, 58, 1, 14, 100,
				470, 70, 70, 58);
		MaxID += 9;

		// 9 cards at hand + 9 playable glows
		// ================================
		lay = 15;
		PlrHandCards = MaxID;
		// The nine hand elements read the same 3x3 grid of BMD[106] that ScreenInits draws into.
		// The nine 178-pixel playable glows at +9 to +17 are on layer 16, so they draw above the
		// layer-15 cards.
		for (i = 0; i <= 8; i++) {
			x = ((i % 3) * 154);
			y = ((int) Math.floor(i / 3.0) * 154);
			UI.RElem[MaxID + i].SimpleAdd(10, 842, 154, 154, 1, lay,
					106, x, y, 154, 154);
		}
		for (i = 9; i <= 17; i++) {
			UI.RElem[MaxID + i].SimpleAdd(10, 830, 178, 178, 1, 16, 100,
					844, 264, 178, 178);
		}
		MaxID += 18;

		// Card targeters
		CardTargeters = MaxID;
		lay = 15;
		for (i = 0; i <= 2; i++)
			UI.RElem[MaxID + i].SimpleAdd(0, 0, 116, 24, 1, lay, 100,
					454, 356, 116, 24);
		MaxID += 3;

		// 40 FX POP RELEMS VISIBLE=0-39
		// ================================
		lay = 16;
		FXr = MaxID;
		// The FX elements start hidden with zero size and kind -1, so FXhandler leaves them alone
		// until a slot is given a kind and times.
		for (i = 0; i <= 39; i++) {
			UI.RElem[MaxID + i].SimpleAdd(0, 0, 0, 0, 0, lay, 7, 0, 0,
					0, 0);
			UI.RElem[MaxID + i].Render = false;
			FXtype[i] = -1;
		}
		MaxID += 40;

		// ================================
		// INFO POP / BUTTON RELEMS VISIBLE=_-_
		// ==========
		InfoPop = MaxID;
		lay = 17;
		// The popup group is: half-opacity backdrop, two bracket ends, and text from BMD[101].
		// InfoPopup adjusts only +3's source rectangle.
		UI.RElem[MaxID].SimpleAdd(299, 398, 1002, 42, 0.5f, lay, 100,
				18, 978, 1002, 42);
		UI.RElem[MaxID + 1].SimpleAdd(298, 398, 22, 42, 1
				* UI.Sett_BtnOpac, 18, 100, 48, 266, 22, 42);
		UI.RElem[MaxID + 2].SimpleAdd(1280, 398, 22, 42, 1
				* UI.Sett_BtnOpac, 18, 100, 70, 266, 22, 42);
		UI.RElem[MaxID + 3].SimpleAdd(310, 401, 980, 38, 1, 19, 101, 0,
				0, 980, 38);
		MaxID += 4;

	}

	// =================================================================================================================
	// ==========================================================
	public static void MOinits() {

		// MO GLOW BUTTONS
		// ================================
		MOglows = MaxID;
		// The four glows are: +0 end turn (MouseOver 1), +1 side menu (moved per item by
		// RTinputs), +2 recycle and +3 quick play. Each call takes four more indices from MaxID,
		// so calling it outside ScreenInits would shift MOglows.
		UI.RElem[MaxID].SimpleAdd(6, 726, 234, 102,
				UI.Sett_GlwOpac * 0.5f, 15, 100, 258, 4,
				117, 51);
		UI.RElem[MaxID + 1].SimpleAdd(-34, 228, 114, 102,
				UI.Sett_GlwOpac * 0.5f, 15, 100, 334, 70,
				57, 51);
		UI.RElem[MaxID + 2].SimpleAdd(6, 644, 114, 102,
				UI.Sett_GlwOpac * 0.5f, 15, 100, 334, 70,
				57, 51);
		UI.RElem[MaxID + 3].SimpleAdd(128, 666, 58, 58,
				UI.Sett_GlwOpac * 0.5f, 15, 100, 48, 404,
				58, 58);

		MaxID += 4;
	}

	// =================================================================================================================
	// -=====================================
	public static void InfoPopup(String Txt2) {
		String Txt1 = Txt2;
		// The first render only measures the text at full width. Each loop pass removes 9
		// characters and adds "...", a net loss of 6, until the width is at most MaxPopupText. For
		// example, a 300-character text that is too wide becomes 294 characters on the first pass.
		Txt.RenderText(Txt1, -1, 0, 0, 2048, 37, true, true);
		while (Txt.TF_finWidth > MaxPopupText) {
			Txt1 = Txt1.substring(0, Txt1.length() - 9);
			Txt1 = Txt1 + "...";
			Txt.RenderText(Txt1, -1, 0, 0, 2048, 37, true, true);
		}
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		// The final text is drawn into a 1520-wide box and copied into the top strip of BMD[101],
		// which InfoPop+3 reads.
		Txt.RenderText("<fs24>" + Txt1, -1, 0, 0, 1520, 37, true, false);
		vrs.BMD[101].DrawPix(0, 0, 4, 0, 0, 1520, 37, false);
		// The source window is centred in the 1520 strip and is never narrower than 980 pixels:
		// (1520-980)/2 = 270. For 1200-pixel text, Sx = 160 and Sw = 1200. The element keeps Rw
		// 980, so RTrender takes its scaled draw path and squeezes the wider text into the popup.
		if (Txt.TF_finWidth <= 980) {
			UI.RElem[InfoPop + 3].Sx = (int) Math.floor(270);
			UI.RElem[InfoPop + 3].Sw = 980;
		} else {
			UI.RElem[InfoPop + 3].Sx = (int) Math
					.floor((1520 - Txt.TF_finWidth) * 0.5);
			UI.RElem[InfoPop + 3].Sw = Txt.TF_finWidth;
		}
		// Setting InfoTimer makes RTinputs show the popup group while the timer is positive and no
		// Pop is active.
		Cups.InfoTimer = Cups.InfoDuration;
		vrs.BMD[101].DrawToTxtr();
	}

	// =================================================================================================================
	// ================================
	public static void PreBaseStats(int ID) {
		// The four stats are rounded with Msc.RndDecr and drawn in player ID's 42-pixel row of
		// BMD[103]. Each stat has an icon at a 60-pixel pitch and its value 26 pixels to the
		// right.
		int vals[] = new int[4];
		vals[0] = Msc.RndDecr(vrs.Plrs[ID].Resist[0]);
		vals[1] = Msc.RndDecr(vrs.Plrs[ID].Retal[0]);
		vals[2] = Msc.RndDecr(vrs.Plrs[ID].Repair[0]);
		vals[3] = Msc.RndDecr(vrs.Plrs[ID].Mitig[0]);
		int y = ID * 42;
		vrs.BMD[103].ClearPixmap(0, y, 240, 42);
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_align = 0;
		for (int i = 0; i <= 3; i++) {
			vrs.BMD[103].DrawPix(2 + (i * 60), y + 6, 0, 1728,
					346 + (i * 30), 26, 26, false);
			vrs.BMD[103].DrawPix(2 + (i * 60), y + 6, 0, 1728,
					346 + (i * 30), 26, 26, true);
			// The fourth stat shows "-" instead of 0. The other three always show their number.
			if (i == 3 && vals[i] == 0)
				Txt.RenderText("<fs24>-", -1, 0, 0, 40, 40, true, false);
			else
				Txt.RenderText("<fs24>" + vals[i], -1, 0, 0, 40, 40, true,
						false);
			vrs.BMD[103].DrawPix(28 + (i * 60), y + 6, 4, 0, 6, 40, 34,
					false);
			vrs.BMD[103].DrawPix(28 + (i * 60), y + 6, 4, 0, 6, 40, 34,
					true);
		}

		// The values just drawn are stored on the player as OldBaseStats, rounded the same way.
		vrs.Plrs[ID].OldBaseStats[0] = Msc.RndDecr(vrs.Plrs[ID].Resist[0]);
		vrs.Plrs[ID].OldBaseStats[1] = Msc.RndDecr(vrs.Plrs[ID].Retal[0]);
		vrs.Plrs[ID].OldBaseStats[2] = Msc.RndDecr(vrs.Plrs[ID].Repair[0]);
		vrs.Plrs[ID].OldBaseStats[3] = Msc.RndDecr(vrs.Plrs[ID].Mitig[0]);
		Draw103 = true;
	}

	// =================================================================================================================
	// ==========================================================
	public static void PreEngPanel(int ID, boolean stock) {
		int s2v[] = new int[9];
		int x = 0;
		// The column is chosen by side and layout: top stock 0, top generation 200, bottom stock
		// 400, bottom generation 600. RTinputs reads these same Sx values for each side's element
		// 18.
		if (ID == vrs.BtmPlr)
			x = 400;
		if (stock == false)
			x += 200;

		int i;
		// Stock shows eight rounded EngStock values and generation shows nine TotEngGen values.
		// Both are capped at 99 so they stay at most two digits.
		if (stock == true) {
			for (i = 0; i <= 7; i++) {
				s2v[i] = Msc.RndDecr(vrs.Plrs[ID].EngStock[i]);
				if (s2v[i] > 99)
					s2v[i] = 99;
			}
		} else {
			for (i = 0; i <= 8; i++) {
				s2v[i] = vrs.Plrs[ID].TotEngGen[i];
				if (s2v[i] > 99)
					s2v[i] = 99;
			}
		}

		vrs.BMD[105].ClearPixmap(x, 0, 200, 248);
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_align = 1;

		// Bkgs
		vrs.BMD[105].DrawPix(x + 2, 0, 100, 366, 198, 40, 248, false);
		// The right background column sits 5 pixels further right in the generation layout (118
		// instead of 113). This matches the right frames RTinputs places at 1506 instead of 1501.
		if (stock == true)
			vrs.BMD[105].DrawPix(x + 113, 0, 100, 406, 198, 40, 248,
					false);
		else
			vrs.BMD[105].DrawPix(x + 118, 0, 100, 406, 198, 40, 248,
					false);

		// Rows are 65 pixels apart. The left column shows value i and the right column value i+4,
		// so four rows cover eight values.
		for (i = 0; i <= 3; i++) {

			int Xoff = 7;
			Txt.TF_charSpace = 0;
			// Character spacing is tightened by one pixel for values 20 and up. Values 10 to 19
			// keep normal spacing.
			if (s2v[i] >= 20)
				Txt.TF_charSpace = -1;
			Txt.RenderText("" + s2v[i], -1, 0, 0, 50, 40, true, false);
			vrs.BMD[105].DrawPix(x + Xoff + 31, (i * 65) + 11, 4, 0, 0,
					50, 40, true);
			vrs.BMD[105].DrawPix(x + Xoff + 31, (i * 65) + 11, 4, 0, 0,
					50, 40, true);
			if (stock == false) {
				vrs.BMD[105].DrawPix(x + 39, (i * 65) + 26, 100, 330, 318,
						13, 13, true);
				vrs.BMD[105].DrawPix(x + 39, (i * 65) + 26, 100, 330, 318,
						13, 13, true);
			}

			if (stock == true)
				Xoff = 118;
			else
				Xoff = 123;

			Txt.TF_charSpace = 0;
			if (s2v[i + 4] >= 20)
				Txt.TF_charSpace = -1;
			Txt.RenderText("" + s2v[i + 4], -1, 0, 0, 50, 40, true, false);
			vrs.BMD[105].DrawPix(x + Xoff + 31, (i * 65) + 11, 4, 0, 0,
					50, 40, true);
			vrs.BMD[105].DrawPix(x + Xoff + 31, (i * 65) + 11, 4, 0, 0,
					50, 40, true);
			if (stock == false) {
				vrs.BMD[105].DrawPix(x + 155, (i * 65) + 26, 100, 330,
						318, 13, 13, true);
				vrs.BMD[105].DrawPix(x + 155, (i * 65) + 26, 100, 330, 318,
						13, 13, true);
			}

		}

		// The ninth generation value goes at x+76, between the two columns, in the centre cell
		// that only the generation layout builds.
		if (stock == false) {
			Txt.TF_charSpace = 0;
			if (s2v[8] >= 20)
				Txt.TF_charSpace = -1;
			Txt.RenderText("" + s2v[8], -1, 0, 0, 50, 40, true, false);
			vrs.BMD[105].DrawPix(x + 76, 109, 4, 0, 0, 50, 40, true);
			vrs.BMD[105].DrawPix(x + 76, 109, 4, 0, 0, 50, 40, true);
			vrs.BMD[105].DrawPix(x + 79, 118, 100, 330, 318, 13, 13, true);
			vrs.BMD[105].DrawPix(x + 79, 118, 100, 330, 318, 13, 13, true);
		}

		Draw105 = true;
	}

	// =================================================================================================================
	// ==========================================================
	public static void PrePlrStats(int ID) {

		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_charSpace = 0;

		// Each player has a 64-pixel row in BMD[102]. The HP bar fills from x 83 for up to 171
		// pixels.
		int yoff = 0 + (ID * 64);
		vrs.BMD[102].ClearPixmap(0, yoff, 256, 64);

		// The colour shifts from green to red across the two halves. At 75% HP R=0.5 and G=1; at
		// 25% R=1 and G=0.5; at 50% both are 1.
		float perc = (float) vrs.Plrs[ID].DispCrrHP / (float) vrs.Plrs[ID].DispMaxHP;
		float G, R;
		if (perc >= 0.5f) {
			G = 1;
			R = (1 - (perc)) * 2;
		} else {
			R = 1;
			G = (perc) * 2;
		}
		Color col = new Color(R, G, 0, 1);

		// Any living player gets a visible sliver of at least 2 pixels. For example, 1 of 400 HP
		// gives round(0.4275) = 0, which becomes 2. At 0 HP no bar is drawn.
		int w = Math.round(171 * perc);
		if (w == 0 && vrs.Plrs[ID].DispCrrHP > 0)
			w = 2;
		if (w > 0) {
			vrs.BMD[102].Pmap.setColor(col);
			vrs.BMD[102].Pmap.fillRectangle(83, yoff + 9, w, 50);
			// The black single pixels cut the bar's four corners.
			vrs.BMD[102].Pmap.setColor(Color.BLACK);
			vrs.BMD[102].Pmap.fillRectangle(83, yoff + 9, 2, 1);
			vrs.BMD[102].Pmap.fillRectangle(83, yoff + 10, 1, 1);
			vrs.BMD[102].Pmap.fillRectangle(252, yoff + 9, 2, 1);
			vrs.BMD[102].Pmap.fillRectangle(253, yoff + 10, 1, 1);
			vrs.BMD[102].Pmap.fillRectangle(83, yoff + 57, 1, 1);
			vrs.BMD[102].Pmap.fillRectangle(83, yoff + 58, 2, 1);
			vrs.BMD[102].Pmap.fillRectangle(253, yoff + 57, 1, 1);
			vrs.BMD[102].Pmap.fillRectangle(252, yoff + 58, 2, 1);
		}
		// The HP text is copied to scratch BMD[10] and recoloured black. That black copy is then
		// stamped at the eight offsets around the centre to form an outline, before the white text
		// goes in the middle.
		Txt.RenderText(vrs.Plrs[ID].DispCrrHP + "/"
				+ vrs.Plrs[ID].DispMaxHP, -1, 0, 0, 171, 40, true, false);
		vrs.BMD[10].DrawPix(0, 0, 4, 0, 0, 171, 40, false);
		Util.PixOpsCol(-1, 100, 100, 171, 40, Color.BLACK);

		// Outlines
		vrs.BMD[102].DrawPix(81, yoff + 16, 10, 0, 0, 171, 40, true);
		vrs.BMD[102].DrawPix(83, yoff + 16, 10, 0, 0, 171, 40, true);
		vrs.BMD[102].DrawPix(85, yoff + 16, 10, 0, 0, 171, 40, true);
		vrs.BMD[102].DrawPix(81, yoff + 18, 10, 0, 0, 171, 40, true);
		vrs.BMD[102].DrawPix(85, yoff + 18, 10, 0, 0, 171, 40, true);
		vrs.BMD[102].DrawPix(81, yoff + 20, 10, 0, 0, 171, 40, true);
		vrs.BMD[102].DrawPix(83, yoff + 20, 10, 0, 0, 171, 40, true);
		vrs.BMD[102].DrawPix(85, yoff + 20, 10, 0, 0, 171, 40, true);
		// Pix
		vrs.BMD[102].DrawPix(83, yoff + 18, 4, 0, 0, 171, 40, true);
		vrs.BMD[102].DrawPix(83, yoff + 18, 4, 0, 0, 171, 40, true);

		// Hand and deck counts are drawn at x -2, left of the HP bar.
		Txt.RenderText(vrs.Plrs[ID].HandCtr() + "/"
				+ vrs.Plrs[ID].DeckCtr() + "", -1, 0, 0, 80, 40, true,
				false);
		vrs.BMD[102].DrawPix(-2, yoff + 18, 4, 0, 0, 80, 40, true);
		vrs.BMD[102].DrawPix(-2, yoff + 18, 4, 0, 0, 80, 40, true);
		Draw102 = true;
	}

	// =================================================================================================================
	// ==========================================================
	public static void PreTurnProgress() {
		vrs.BMD[104].ClearPixmap(0, 0, 256, 64);

		Txt.SetTextFormat(Txt.UIbtnCap_TF);

		Txt.TF_charSpace = 0;
		// The combat phase number goes in the left 40-pixel box. The round line and active
		// player's name are drawn in the two 20-pixel rows to its right.
		Txt.RenderText(vrs.ComPhase + "", -1, 0, 0, 40, 40, true, false);
		vrs.BMD[104].DrawPix(2, 18, 4, 0, 0, 40, 40, false);
		vrs.BMD[104].DrawPix(2, 18, 4, 0, 0, 40, 40, true);

		Txt.TF_align = 0;
		Txt.TF_spaceSize = 6;
		// j counts the active players. k is 1 when the active player is Cini.FirstPlr and 2
		// otherwise, so the line reads "turn 1/j" or "turn 2/j".
		int j = 0;
		for (int i = 0; i <= 3; i++)
			if (vrs.Plrs[i].Active == true)
				j++;
		int k;
		if (vrs.ActPlr == Cini.FirstPlr)
			k = 1;
		else
			k = 2;

		Txt.RenderText("<fs18>Round " + vrs.GameRound + ", turn " + k
				+ "/" + j, -1, 0, 0, 300, 40, true, false);
		vrs.BMD[104].DrawPix(52, 8, 4, 0, 10, 200, 20, false);
		vrs.BMD[104].DrawPix(52, 8, 4, 0, 10, 200, 20, true);

		Txt.RenderText("<fs18>" + vrs.Plrs[vrs.ActPlr].Name, -1, 0,
				0, 300, 40, true, false);
		vrs.BMD[104].DrawPix(52, 36, 4, 0, 10, 200, 20, false);
		vrs.BMD[104].DrawPix(52, 36, 4, 0, 10, 200, 20, true);

		Draw104 = true;

	}

	// =================================================================================================================
	// -=================================================================
	public static void FXhandler() {

		boolean immobFX[] = new boolean[14];
		int s;

		// Immob glows
		// ==========
		for (s = 0; s <= 6; s++) {
			immobFX[s] = false;
			if (vrs.Plrs[vrs.TopPlr].Ships[s] >= 0
					&& vrs.Plrs[vrs.TopPlr].PlayCards[s + 5].Entering == false) {
				if (!vrs.Plrs[vrs.TopPlr].DeckMaster[vrs.Plrs[vrs.TopPlr].Ships[s]].CanAttack)
					immobFX[s] = true;
				if (vrs.Plrs[vrs.TopPlr].DeckMaster[vrs.Plrs[vrs.TopPlr].Ships[s]]
						.HasAbilID(Card.Immobile) >= 0)
					immobFX[s] = true;
			}
			immobFX[s + 7] = false;
			if (vrs.Plrs[vrs.BtmPlr].Ships[s] >= 0
					&& vrs.Plrs[vrs.BtmPlr].PlayCards[s + 5].Entering == false) {
				if (!vrs.Plrs[vrs.BtmPlr].DeckMaster[vrs.Plrs[vrs.BtmPlr].Ships[s]].CanAttack)
					immobFX[s + 7] = true;
				if (vrs.Plrs[vrs.BtmPlr].DeckMaster[vrs.Plrs[vrs.BtmPlr].Ships[s]]
						.HasAbilID(Card.Immobile) >= 0)
					immobFX[s + 7] = true;
			}
		}
		// Flag s maps back to card slot s+5 for the top and s-2 for the bottom. For example, s = 9
		// is bottom ship 2, which is slot 7. FxInsert receives the player, slot and 22, and is
		// called again on every FXhandler pass while the condition holds.
		for (s = 0; s < 14; s++)
			if (immobFX[s] == true)
				if (s < 7)
					UI.FxInsert(vrs.TopPlr, s + 5, 22);
				else
					UI.FxInsert(vrs.BtmPlr, s - 2, 22);

		// Update FX
		// ==========
		int f, frame;
		double scale;
		for (f = 0; f < FXctr; f++) {
			// Every element is hidden first, so a slot that is free or has just expired is not
			// drawn this frame.
			UI.RElem[FXr + f].Render = false;

			if (FXtype[f] >= 0) {

				FXtime[f] -= vrs.TimePassed;

				if (FXtime[f] > 0) {
					UI.RElem[FXr + f].Render = true;

					if (FXtype[f] == 0) {
						// 32 frames in an 8-column grid of 128-pixel cells. At half life the frame
						// is 16, so Sx = 0 and Sy = 256.
						frame = (int) Math.floor(32 * (1 - (FXtime[f] / FXlife[f])));
						UI.RElem[FXr + f].Sx = (frame % 8) * 128;
						UI.RElem[FXr + f].Sy = (int) Math.floor(frame / 8.0) * 128;
						// In the last third of life the opacity falls linearly to 0. At
						// FXtime/FXlife = 0.2 it is 0.6 times FXopac. Earlier in the effect's life
						// the opacity is not changed here.
						if (FXtime[f] * 3 < FXlife[f]) {
							scale = ((FXtime[f] * 3) / FXlife[f]);
							UI.RElem[FXr + f].Opac = (float) (FXopac[f] * scale);
						}
					}

					if (FXtype[f] == 1 || FXtype[f] == 2) {
						// The size grows from 1x to 2x the source size, kept centred on FXcrds.
						scale = 2 - (FXtime[f] / FXlife[f]);
						UI.RElem[FXr + f].Rw = (int) Math.round(UI.RElem[FXr + f].Sw * scale);
						UI.RElem[FXr + f].Rh = (int) Math.round(UI.RElem[FXr + f].Sh * scale);
						UI.RElem[FXr + f].Rx = (int) Math.round(FXcrds[f * 2] - (UI.RElem[FXr + f].Rw * 0.5));
						if (FXtype[f] == 2) {
							// Kind 2 also lowers Ry by up to 120 pixels over its life. Since
							// RTrender places y at 1000 - Ry - Rh, this moves the effect up the
							// screen.
							scale = (120 * (1 - (FXtime[f] / FXlife[f])));
							UI.RElem[FXr + f].Ry = (int) Math.round(FXcrds[f * 2 + 1]
									- (UI.RElem[FXr + f].Rh * 0.5) - scale);
						} else
							UI.RElem[FXr + f].Ry = (int) Math.round(FXcrds[f * 2 + 1]
									- (UI.RElem[FXr + f].Rh * 0.5));
						if (FXtime[f] * 3 < FXlife[f]) {
							scale = ((FXtime[f] * 3) / FXlife[f]);
							UI.RElem[FXr + f].Opac = (float) (FXopac[f] * scale);
						}
					}

					if (FXtype[f] == 3) {
						if (FXtime[f] * 3 < FXlife[f]) {
							scale = ((FXtime[f] * 3) / FXlife[f]);
							UI.RElem[FXr + f].Opac = (float) (FXopac[f] * scale);
						}
					}
				} else
					FXtype[f] = -1;
			}

			// FXtype: -1=empty, 0=frame animation, 1=grows, 2=grows and
			// slides up, 3=fades out
		}

	}

	// =================================================================================================================
	// ==========================================================
	public static void RTinputs() {

		// Element visibility is rebuilt from scratch on every call, so each block resets its
		// elements before showing the ones the current state needs.
		int i;

		// Reset
		for (i = 0; i <= 3; i++)
			UI.RElem[MOglows + i].Render = false;

		if (vrs.MouseOver == 1)
			UI.RElem[MOglows].Render = true;
		// MouseOver 10 to 15 are side menu items, except 14, which lights the recycle glow. The
		// side glow moves to row i*70+228, with 15 mapped to row 4. For example, 12 gives Ry 368
		// and 15 gives 508.
		if (vrs.MouseOver >= 10 && vrs.MouseOver <= 15) {
			if (vrs.MouseOver == 14)
				UI.RElem[MOglows + 2].Render = true;
			else {
				UI.RElem[MOglows + 1].Render = true;
				i = vrs.MouseOver - 10;
				if (vrs.MouseOver == 15)
					i = 4;
				UI.RElem[MOglows + 1].Ry = (i * 70) + 228;
			}
		}
		// The recycle glow also shows without hover while a human-controlled turn has ComTurnBtn >
		// 0 and TargetMode is 1.
		if (!vrs.Plrs[vrs.ActPlr].AI && Cups.ComTurnBtn > 0
				&& Cups.TargetMode == 1)
			UI.RElem[MOglows + 2].Render = true;
		if (vrs.MouseOver == 4 || vrs.CombatQuick == true)
			UI.RElem[MOglows + 3].Render = true;

		// End turn+recycle btns
		// ==================================
		if (!vrs.Plrs[vrs.ActPlr].AI && Cups.ComTurnBtn > 0) {
			for (i = 0; i <= 2; i++) {
				UI.RElem[BtnEndTurn + i].Render = true;
			}
			for (i = 0; i <= 2; i++) {
				UI.RElem[BtnRecycle + i].Render = true;
			}
		} else {
			for (i = 0; i <= 2; i++) {
				UI.RElem[BtnEndTurn + i].Render = false;
			}
			for (i = 0; i <= 2; i++) {
				UI.RElem[BtnRecycle + i].Render = false;
			}
		}

		// QUICK PLAY BTN
		// ==================================
		if (vrs.ShowQuickBtn)
			for (i = 0; i <= 2; i++)
				UI.RElem[BtnQuickPlay + i].Render = true;
		else
			for (i = 0; i <= 2; i++)
				UI.RElem[BtnQuickPlay + i].Render = false;

		// MENU CONTROLS (Show/hide FX, Snd on/off, Mus off/on)
		// ==================================
		if (vrs.VisFX == 0)
			UI.RElem[SideMenuXs].Render = true;
		else
			UI.RElem[SideMenuXs].Render = false;
		// An X overlay marks each disabled option.
		if (vrs.SndOn == false)
			UI.RElem[SideMenuXs + 1].Render = true;
		else
			UI.RElem[SideMenuXs + 1].Render = false;
		if (vrs.MusOn == false)
			UI.RElem[SideMenuXs + 2].Render = true;
		else
			UI.RElem[SideMenuXs + 2].Render = false;

		// INFO POP / BUTTONS
		// ==========
		if (Cups.InfoTimer > 0 && Pop.Active == false)
			for (i = 0; i <= 3; i++)
				UI.RElem[InfoPop + i].Render = true;
		else
			for (i = 0; i <= 3; i++)
				UI.RElem[InfoPop + i].Render = false;

		// VISIBLE=0-9 STRUCT SLOTS
		// ================================
		for (i = 0; i <= 4; i++) {
			// Slot visibility comes straight from RndSlot: indices 0 to 4 are structures and 5 to
			// 11 ships.
			UI.RElem[TopStructSlots + i].Render = vrs.Plrs[vrs.TopPlr].RndSlot[i];
			UI.RElem[BtmStructSlots + i].Render = vrs.Plrs[vrs.BtmPlr].RndSlot[i];
		}

		// VISIBLE=0-13 SHIP SLOTS
		// ================================
		for (i = 0; i <= 6; i++) {
			UI.RElem[TopShipSlots + i].Render = vrs.Plrs[vrs.TopPlr].RndSlot[i + 5];
			UI.RElem[BtmShipSlots + i].Render = vrs.Plrs[vrs.BtmPlr].RndSlot[i + 5];
		}

		// VALID TARGET GLOWS VISIBLE=0-25
		// ================================
		for (i = 0; i <= 25; i++)
			UI.RElem[TargetGlows + i].Render = false;
		// Target glows appear only for player 0, when not AI-flagged, during phase 3. ValidTargets
		// is indexed as player*100 + slot, with slot 12 lighting the wide glow.
		if (vrs.ActPlr == 0 && !vrs.Plrs[0].AI && vrs.ComPhase == 3) {
			for (i = 0; i <= 4; i++) {
				UI.RElem[TargetGlows + i].Render = Cups.ValidTargets[vrs.TopPlr * 100 + i];
				UI.RElem[TargetGlows + i + 13].Render = Cups.ValidTargets[vrs.BtmPlr * 100 + i];
			}
			for (i = 0; i <= 6; i++) {
				UI.RElem[TargetGlows + i + 5].Render = Cups.ValidTargets[vrs.TopPlr * 100 + i + 5];
				UI.RElem[TargetGlows + i + 18].Render = Cups.ValidTargets[vrs.BtmPlr * 100 + i + 5];
			}
			UI.RElem[TargetGlows + 12].Render = Cups.ValidTargets[vrs.TopPlr * 100 + 12];
			UI.RElem[TargetGlows + 25].Render = Cups.ValidTargets[vrs.BtmPlr * 100 + 12];
		}

		// GLOBALS AND GLOWS
		// ================================
		for (i = 0; i <= 13; i++) {
			UI.RElem[TopGlobals + i].Render = false;
			UI.RElem[BtmGlobals + i].Render = false;
			if (i <= 6) {
				UI.RElem[TopGlobals + i].Opac = 1;
				UI.RElem[BtmGlobals + i].Opac = 1;
			}
		}
		// Index 0 is the large element, rendered when GlobActive[0] is set. Indices 1 to 6 are the
		// globals and i+7 their glows.
		for (i = 0; i <= 6; i++) {

			if (vrs.Plrs[vrs.TopPlr].GlobActive[i] == true) {
				UI.RElem[TopGlobals + i].Render = true;
				if (vrs.Plrs[vrs.TopPlr].GlobGlows[i] > 0)
					UI.RElem[TopGlobals + i + 7].Render = true;
				// The global is dimmed to half opacity when characters 22 and 23 of its AbilStr,
				// read through Msc.RndDecr, give 0. AbilStr must be at least 24 characters or
				// substring throws.
				if (Msc.RndDecr(vrs.Plrs[vrs.TopPlr].GlobAuras[i].AbilStr.substring(22, 24)) == 0)
					UI.RElem[TopGlobals + i].Opac = 0.5f;
			}
			if (vrs.Plrs[vrs.BtmPlr].GlobActive[i] == true) {
				UI.RElem[BtmGlobals + i].Render = true;
				if (vrs.Plrs[vrs.BtmPlr].GlobGlows[i] > 0)
					UI.RElem[BtmGlobals + i + 7].Render = true;
				if (Msc.RndDecr(vrs.Plrs[vrs.BtmPlr].GlobAuras[i].AbilStr.substring(22, 24)) == 0)
					UI.RElem[BtmGlobals + i].Opac = 0.5f;
			}
		}
		for (i = 0; i <= 5; i++)
			UI.RElem[EnvGlobals + i].Render = false;
		for (i = 0; i <= 2; i++) {
			UI.RElem[EnvGlobals + i].Render = Cups.EnvAuraActive[i];
			if (Cups.EnvAuraGlow[i] > 0)
				UI.RElem[EnvGlobals + i + 3].Render = true;
		}

		// Anim cog wheel
		i = (int) Math.floor(Cups.CogTimer / 50.0);
		UI.RElem[CogWheelIcon].Sx = (i % 9) * 46 + 606;

		// Card acti/play targetters
		// ==================================
		for (i = 0; i <= 2; i++)
			UI.RElem[CardTargeters + i].Render = false;
		// There are three labels: 0 the target, 1 the active card and 2 the selection, which is
		// skipped when it equals the active card. Each id is player*100 + slot.
		if (vrs.tar_Active >= 0 || vrs.tar_Select >= 0
				|| vrs.tar_Target >= 0) {
			int tar = 0, plr, slot;
			int xc = 0, yc = 0;
			for (i = 0; i <= 2; i++) {
				if (i == 0)
					tar = vrs.tar_Target;
				if (i == 1)
					tar = vrs.tar_Active;
				if (i == 2) {
					if (vrs.tar_Select == vrs.tar_Active)
						tar = -1;
					else
						tar = vrs.tar_Select;
				}
				if (tar >= 0) {
					plr = (int) Math.floor(tar / 100.0);
					slot = tar % 100;
					if (plr == vrs.TopPlr || plr == vrs.BtmPlr) {
						// Structure slots are at x 451+slot*146. The top player's y is raised by
						// 642. For example, top slot 2 gives xc = 743 and yc = 823, so Ry =
						// 1000-823-24 = 153.
						if (slot >= 0 && slot <= 4) {
							xc = 451 + (slot * 146);
							yc = 181;
							if (plr == vrs.TopPlr)
								yc += 642;
						}
						if (slot >= 5 && slot <= 11) {
							xc = 305 + ((slot - 5) * 146);
							yc = 379;
							if (plr == vrs.TopPlr)
								yc += 246;
						}
						// Slots 12 to 20 are hand cards, positioned only for player 0 from the
						// card's current x.
						if (slot >= 12 && slot <= 20) {
							if (plr == 0) {
								xc = Cups.HcrdCurr[slot - 12] + 18;
								yc = 150;
							}
						}
					}
					UI.RElem[CardTargeters + i].Render = true;
					if (slot >= 12 && slot <= 20)
						UI.RElem[CardTargeters + i].Sy = 428 + (i * 24);
					else
						UI.RElem[CardTargeters + i].Sy = 356 + (i * 24);
					UI.RElem[CardTargeters + i].Rx = xc;
					// xc and yc are measured from the bottom. Converting to Ry here lets
					// RTrender's 1000 - Ry - Rh flip return the label to the bottom-up position.
					UI.RElem[CardTargeters + i].Ry = 1000 - yc - 24;
				}
			}
		}

		// GLOWS VISIBLE=0-3 x 5
		// STRUCT. ABILITY ACTIVE GLOW
		// ================================
		for (i = 0; i <= 19; i++) {
			UI.RElem[TopStructAbilGlows + i].Render = false;
			UI.RElem[TopStructAbilGlows + i].Opac = 1;
			UI.RElem[BtmStructAbilGlows + i].Render = false;
			UI.RElem[BtmStructAbilGlows + i].Opac = 1;
		}
		for (i = 0; i <= 27; i++) {
			UI.RElem[TopShipAbilGlows + i].Render = false;
			UI.RElem[TopShipAbilGlows + i].Opac = 1;
			UI.RElem[BtmShipAbilGlows + i].Render = false;
			UI.RElem[BtmShipAbilGlows + i].Opac = 1;
		}
		int off, x, y, j;
		for (i = 0; i <= 4; i++) {
			if (vrs.Plrs[vrs.TopPlr].Structs[i] >= 0)
				if (vrs.Plrs[vrs.TopPlr].PlayCards[i].AbilGlow > 0) {
					// A dying card's four glows take its AnimAlpha, so they fade with the card.
					if (vrs.Plrs[vrs.TopPlr].PlayCards[i].Dying == true)
						for (j = 0; j <= 3; j++)
							UI.RElem[TopStructAbilGlows + (i * 4) + j].Opac = (float) vrs.Plrs[vrs.TopPlr].PlayCards[i].AnimAlpha;
					off = vrs.Plrs[vrs.TopPlr].PlayCards[i].GlowOffset;
					x = vrs.Plrs[vrs.TopPlr].PlayCards[i].CrrX;
					y = vrs.Plrs[vrs.TopPlr].PlayCards[i].CrrY;
					for (j = 0; j <= 3; j++)
						UI.RElem[TopStructAbilGlows + (i * 4) + j].Render = true;
					// The four corner glows are offset inward by GlowOffset. For example, with x =
					// 500 and off = 10, the Rx values are 592, 602, 508 and 498.
					UI.RElem[TopStructAbilGlows + (i * 4)].Rx = (x - 2 + 104 - off);
					UI.RElem[TopStructAbilGlows + (i * 4) + 1].Rx = (x - 2 + 104);
					UI.RElem[TopStructAbilGlows + (i * 4) + 2].Rx = (x - 2 + off);
					UI.RElem[TopStructAbilGlows + (i * 4) + 3].Rx = (x - 2);
					UI.RElem[TopStructAbilGlows + (i * 4)].Ry = (y + 122);
					UI.RElem[TopStructAbilGlows + (i * 4) + 1].Ry = (y + 122 - off);
					UI.RElem[TopStructAbilGlows + (i * 4) + 2].Ry = (y + 18);
					UI.RElem[TopStructAbilGlows + (i * 4) + 3].Ry = (y + 18 + off);
				}
			if (vrs.Plrs[vrs.BtmPlr].Structs[i] >= 0)
				if (vrs.Plrs[vrs.BtmPlr].PlayCards[i].AbilGlow > 0) {
					if (vrs.Plrs[vrs.BtmPlr].PlayCards[i].Dying == true)
						for (j = 0; j <= 3; j++)
							UI.RElem[BtmStructAbilGlows + (i * 4) + j].Opac = (float) vrs.Plrs[vrs.BtmPlr].PlayCards[i].AnimAlpha;
					off = vrs.Plrs[vrs.BtmPlr].PlayCards[i].GlowOffset;
					x = vrs.Plrs[vrs.BtmPlr].PlayCards[i].CrrX;
					y = vrs.Plrs[vrs.BtmPlr].PlayCards[i].CrrY;
					for (j = 0; j <= 3; j++)
						UI.RElem[BtmStructAbilGlows + (i * 4) + j].Render = true;
					UI.RElem[BtmStructAbilGlows + (i * 4)].Rx = (x - 2 + 104 - off);
					UI.RElem[BtmStructAbilGlows + (i * 4) + 1].Rx = (x - 2 + 104);
					UI.RElem[BtmStructAbilGlows + (i * 4) + 2].Rx = (x - 2 + off);
					UI.RElem[BtmStructAbilGlows + (i * 4) + 3].Rx = (x - 2);
					UI.RElem[BtmStructAbilGlows + (i * 4)].Ry = (y + 122);
					UI.RElem[BtmStructAbilGlows + (i * 4) + 1].Ry = (y + 122 - off);
					UI.RElem[BtmStructAbilGlows + (i * 4) + 2].Ry = (y + 18);
					UI.RElem[BtmStructAbilGlows + (i * 4) + 3].Ry = (y + 18 + off);
				}
		}

		// VISIBLE=0-3 x 7
		// SHIP ABILITY ACTIVE GLOW
		// ================================
		for (i = 0; i <= 6; i++) {
			if (vrs.Plrs[vrs.TopPlr].Ships[i] >= 0)
				if (vrs.Plrs[vrs.TopPlr].PlayCards[i + 5].AbilGlow > 0) {
					if (vrs.Plrs[vrs.TopPlr].PlayCards[i + 5].Dying == true)
						for (j = 0; j <= 3; j++)
							UI.RElem[TopShipAbilGlows + (i * 4) + j].Opac = (float) vrs.Plrs[vrs.TopPlr].PlayCards[i + 5].AnimAlpha;
					off = vrs.Plrs[vrs.TopPlr].PlayCards[i + 5].GlowOffset;
					x = vrs.Plrs[vrs.TopPlr].PlayCards[i + 5].CrrX;
					// Ship glows also add the rounded AttYoff, so they follow the card's attack
					// movement.
					y = vrs.Plrs[vrs.TopPlr].PlayCards[i + 5].CrrY
							+ (int) Math.round(vrs.Plrs[vrs.TopPlr].PlayCards[i + 5].AttYoff);
					for (j = 0; j <= 3; j++)
						UI.RElem[TopShipAbilGlows + (i * 4) + j].Render = true;
					UI.RElem[TopShipAbilGlows + (i * 4)].Rx = (x - 2 + 104 - off);
					UI.RElem[TopShipAbilGlows + (i * 4) + 1].Rx = (x - 2 + 104);
					UI.RElem[TopShipAbilGlows + (i * 4) + 2].Rx = (x - 2 + off);
					UI.RElem[TopShipAbilGlows + (i * 4) + 3].Rx = (x - 2);
					UI.RElem[TopShipAbilGlows + (i * 4)].Ry = (y + 122);
					UI.RElem[TopShipAbilGlows + (i * 4) + 1].Ry = (y + 122 - off);
					UI.RElem[TopShipAbilGlows + (i * 4) + 2].Ry = (y + 18);
					UI.RElem[TopShipAbilGlows + (i * 4) + 3].Ry = (y + 18 + off);
				}
			if (vrs.Plrs[vrs.BtmPlr].Ships[i] >= 0)
				if (vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].AbilGlow > 0) {
					if (vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].Dying == true)
						for (j = 0; j <= 3; j++)
							UI.RElem[BtmShipAbilGlows + (i * 4) + j].Opac = (float) vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].AnimAlpha;
					off = vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].GlowOffset;
					x = vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].CrrX;
					y = vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].CrrY
							+ (int) Math.round(vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].AttYoff);
					for (j = 0; j <= 3; j++)
						UI.RElem[BtmShipAbilGlows + (i * 4) + j].Render = true;
					UI.RElem[BtmShipAbilGlows + (i * 4)].Rx = (x - 2 + 104 - off);
					UI.RElem[BtmShipAbilGlows + (i * 4) + 1].Rx = (x - 2 + 104);
					UI.RElem[BtmShipAbilGlows + (i * 4) + 2].Rx = (x - 2 + off);
					UI.RElem[BtmShipAbilGlows + (i * 4) + 3].Rx = (x - 2);
					UI.RElem[BtmShipAbilGlows + (i * 4)].Ry = (y + 122);
					UI.RElem[BtmShipAbilGlows + (i * 4) + 1].Ry = (y + 122 - off);
					UI.RElem[BtmShipAbilGlows + (i * 4) + 2].Ry = (y + 18);
					UI.RElem[BtmShipAbilGlows + (i * 4) + 3].Ry = (y + 18 + off);
				}
		}

		// Total eng available panel
		// ================================
		if (PrevTopPlrEngPanel != TopPlrEngPanel) {
			PrevTopPlrEngPanel = TopPlrEngPanel;

			// Hide top panel relems
			for (i = 0; i <= 18; i++)
				UI.RElem[TopEngPan + i].Render = false;

			if (PrevTopPlrEngPanel == true) {
				for (i = 0; i <= 3; i++) {
					UI.RElem[TopEngPan + i].SimpleAdd(1390, (i * 65) + 115, 91, 57,
							0.6f * UI.Sett_DrkOpac, 15, 100, 48, 522, 91, 57);
					UI.RElem[TopEngPan + i + 4].SimpleAdd(1501, (i * 65) + 115, 91, 57,
							0.6f * UI.Sett_DrkOpac, 15, 100, 48, 522, 91, 57);
					UI.RElem[TopEngPan + i + 8].SimpleAdd(1389, (i * 65) + 115, 93, 57,
							1 * UI.Sett_BtnOpac, 16, 100, 270, 198, 93, 57);
					UI.RElem[TopEngPan + i + 12].SimpleAdd(1500, (i * 65) + 115, 93, 57, 1
							* UI.Sett_BtnOpac, 16, 100, 270, 198, 93,
							57);
				}
				// The number overlay reads the matching BMD[105] column: 0 for top stock, 200 for
				// top generation.
				UI.RElem[TopEngPan + 18].SimpleAdd(1391, 117, 200, 248, 1, 17, 105, 0, 0, 200, 248);
			} else {
				for (i = 0; i <= 3; i++) {
					UI.RElem[TopEngPan + i].SimpleAdd(1390, (i * 65) + 115, 86, 57, 0.6f
							* UI.Sett_DrkOpac, 15, 100, 48, 582, 86, 57);
					UI.RElem[TopEngPan + i + 4].SimpleAdd(1506, (i * 65) + 115, 86, 57,
							0.6f * UI.Sett_DrkOpac, 15, 100, 48, 582, 86, 57);
					UI.RElem[TopEngPan + i + 8].SimpleAdd(1389, (i * 65) + 115, 88, 57,
							1 * UI.Sett_BtnOpac, 16, 100, 270, 258, 88, 57);
					UI.RElem[TopEngPan + i + 12].SimpleAdd(1505, (i * 65) + 115, 88, 57, 1
							* UI.Sett_BtnOpac, 16, 100, 270, 258, 88,
							57);
				}
				UI.RElem[TopEngPan + 16].SimpleAdd(1464, 213, 54, 57, 0.6f * UI.Sett_DrkOpac, 15, 100, 48, 642,
						54, 57);
				UI.RElem[TopEngPan + 17].SimpleAdd(1463, 213, 56, 57, 1 * UI.Sett_BtnOpac, 16, 100, 270, 318,
						56, 57);
				UI.RElem[TopEngPan + 18].SimpleAdd(1391, 117, 200, 248, 1, 17, 105, 200, 0, 200, 248);
			}
		}
		if (PrevBtmPlrEngPanel != BtmPlrEngPanel) {
			PrevBtmPlrEngPanel = BtmPlrEngPanel;

			// Hide btm panel relems
			for (i = 0; i <= 18; i++)
				UI.RElem[BtmEngPan + i].Render = false;

			if (PrevBtmPlrEngPanel == true) {
				for (i = 0; i <= 3; i++) {
					UI.RElem[BtmEngPan + i].SimpleAdd(1390, (i * 65) + 471, 91, 57,
							0.6f * UI.Sett_DrkOpac, 15, 100, 48, 522, 91, 57);
					UI.RElem[BtmEngPan + i + 4].SimpleAdd(1501, (i * 65) + 471, 91, 57,
							0.6f * UI.Sett_DrkOpac, 15, 100, 48, 522, 91, 57);
					UI.RElem[BtmEngPan + i + 8].SimpleAdd(1389, (i * 65) + 471, 93, 57,
							1 * UI.Sett_BtnOpac, 16, 100, 270, 198, 93, 57);
					UI.RElem[BtmEngPan + i + 12].SimpleAdd(1500, (i * 65) + 471, 93, 57, 1
							* UI.Sett_BtnOpac, 16, 100, 270, 198, 93,
							57);
				}
				// The bottom side reads columns 400 (stock) and 600 (generation), as PreEngPanel
				// draws them.
				UI.RElem[BtmEngPan + 18].SimpleAdd(1391, 473, 200, 248, 1, 17, 105, 400, 0, 200, 248);
			} else {
				for (i = 0; i <= 3; i++) {
					UI.RElem[BtmEngPan + i].SimpleAdd(1390, (i * 65) + 471, 86, 57, 0.6f
							* UI.Sett_DrkOpac, 15, 100, 48, 582, 86, 57);
					UI.RElem[BtmEngPan + i + 4].SimpleAdd(1506, (i * 65) + 471, 86, 57,
							0.6f * UI.Sett_DrkOpac, 15, 100, 48, 582, 86, 57);
					UI.RElem[BtmEngPan + i + 8].SimpleAdd(1389, (i * 65) + 471, 88, 57,
							1 * UI.Sett_BtnOpac, 16, 100, 270, 258, 88, 57);
					UI.RElem[BtmEngPan + i + 12].SimpleAdd(1505, (i * 65) + 471, 88, 57, 1
							* UI.Sett_BtnOpac, 16, 100, 270, 258, 88,
							57);
				}
				UI.RElem[BtmEngPan + 16].SimpleAdd(1464, 569, 54, 57, 0.6f * UI.Sett_DrkOpac, 15, 100, 48, 642,
						54, 57);
				UI.RElem[BtmEngPan + 17].SimpleAdd(1463, 569, 56, 57, 1 * UI.Sett_BtnOpac, 16, 100, 270, 318,
						56, 57);
				UI.RElem[BtmEngPan + 18].SimpleAdd(1391, 473, 200, 248, 1, 17, 105, 600, 0, 200, 248);
			}

		}

		// ================================
		// Plr hand cards / backdrops
		for (i = 0; i <= 8; i++) {
			UI.RElem[PlrHandCards + i].Render = Cups.HcrdDraw[i];
			UI.RElem[PlrHandCards + i + 9].Render = false;
			if ((boolean) Cups.HcrdDraw[i]) {
				// The -2 cancels the 2-pixel inset CrdRnd used inside each BMD[106] cell. The
				// glow's -14 centres the 178-pixel glow on the 150-pixel card, since (178-150)/2 =
				// 14.
				UI.RElem[PlrHandCards + i].Rx = Cups.HcrdCurr[i] - 2;
				// The playable glow shows only during player input with no target mode (TargetMode
				// < 0) and when the card can be played.
				if (Cups.PlrInput && Cups.TargetMode < 0
						&& vrs.Plrs[0].CanPlayHand[i]) {
					UI.RElem[PlrHandCards + i + 9].Render = true;
					UI.RElem[PlrHandCards + i + 9].Rx = Cups.HcrdCurr[i] - 14;
				}
			}
		}
		// Ship cards
		for (i = 0; i <= 6; i++) {
			UI.RElem[TopShipCards + i].Render = false;
			UI.RElem[TopShipCards + i].Opac = 1;
			UI.RElem[TopShipAttDefs + i].Render = false;
			UI.RElem[TopShipAttDefs + i].Opac = 1;
			if (vrs.Plrs[vrs.TopPlr].Ships[i] >= 0) {
				UI.RElem[TopShipCards + i].Render = true;
				// The card is drawn 1 pixel left of CrrX and 6 pixels below CrrY plus AttYoff,
				// which lines its 122x135 cell up with the slot.
				UI.RElem[TopShipCards + i].Rx = vrs.Plrs[vrs.TopPlr].PlayCards[i + 5].CrrX + 1 - 2;
				UI.RElem[TopShipCards + i].Ry = vrs.Plrs[vrs.TopPlr].PlayCards[i + 5].CrrY
						+ 1
						+ (int) Math.round(vrs.Plrs[vrs.TopPlr].PlayCards[i + 5].AttYoff)
						+ 5;

				if (vrs.Plrs[vrs.TopPlr].PlayCards[i + 5].Dying == true)
					UI.RElem[TopShipCards + i].Opac = (float) vrs.Plrs[vrs.TopPlr].PlayCards[i + 5].AnimAlpha;
				// The top side hides attack and defence for ships with the Cloaked ability. The
				// bottom side always shows them.
				if (vrs.Plrs[vrs.TopPlr].DeckMaster[vrs.Plrs[vrs.TopPlr].Ships[i]]
						.HasAbilID(Card.Cloaked) < 0) {
					UI.RElem[TopShipAttDefs + i].Render = true;
					UI.RElem[TopShipAttDefs + i].Rx = vrs.Plrs[vrs.TopPlr].PlayCards[i + 5].CrrX;
					UI.RElem[TopShipAttDefs + i].Ry = vrs.Plrs[vrs.TopPlr].PlayCards[i + 5].CrrY
							+ (int) Math.round(vrs.Plrs[vrs.TopPlr].PlayCards[i + 5].AttYoff)
							+ 20;
					if (vrs.Plrs[vrs.TopPlr].PlayCards[i + 5].Dying == true)
						UI.RElem[TopShipAttDefs + i].Opac = (float) vrs.Plrs[vrs.TopPlr].PlayCards[i + 5].AnimAlpha;
				}
			}

			UI.RElem[BtmShipCards + i].Render = false;
			UI.RElem[BtmShipCards + i].Opac = 1;
			UI.RElem[BtmShipAttDefs + i].Render = false;
			UI.RElem[BtmShipAttDefs + i].Opac = 1;
			UI.RElem[BtmShipActis + i].Render = false;
			UI.RElem[BtmShipActis + i].Opac = 1;
			if (vrs.Plrs[vrs.BtmPlr].Ships[i] >= 0) {
				UI.RElem[BtmShipCards + i].Render = true;
				UI.RElem[BtmShipCards + i].Rx = vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].CrrX + 1 - 2;
				UI.RElem[BtmShipCards + i].Ry = vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].CrrY
						+ 1
						+ (int) Math.round(vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].AttYoff)
						+ 5;

				if (vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].Dying == true)
					UI.RElem[BtmShipCards + i].Opac = (float) vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].AnimAlpha;
				UI.RElem[BtmShipAttDefs + i].Render = true;
				UI.RElem[BtmShipAttDefs + i].Rx = vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].CrrX;
				UI.RElem[BtmShipAttDefs + i].Ry = vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].CrrY
						+ (int) Math.round(vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].AttYoff)
						+ 20;
				if (vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].Dying == true)
					UI.RElem[BtmShipAttDefs + i].Opac = (float) vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].AnimAlpha;
				// Activation buttons show only for the bottom side, for cards with HasActi, and
				// when the bottom player's AI flag is false.
				if (vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].HasActi
						&& !vrs.Plrs[vrs.BtmPlr].AI) {
					UI.RElem[BtmShipActis + i].Render = true;
					if (vrs.ComPhase == 3
							&& vrs.BtmPlr == vrs.ActPlr) {
						// Is actible
						if (vrs.Plrs[vrs.BtmPlr].CanActivate[i + 5]) {
							// Both button sizes share the same centre. The 38x34 one at +5,+101
							// and the 28x24 one at +10,+106 are both centred at 24,118 from the
							// card. The large icon is chosen by Arace in 40-pixel steps.
							UI.RElem[BtmShipActis + i].Rx = vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].CrrX + 5;
							UI.RElem[BtmShipActis + i].Ry = vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].CrrY
									+ (int) Math.round(vrs.Plrs[vrs.BtmPlr].PlayCards[i
											+ 5].AttYoff)
									+ 101;
							UI.RElem[BtmShipActis + i].Rw = 38;
							UI.RElem[BtmShipActis + i].Rh = 34;
							UI.RElem[BtmShipActis + i].Sx = 4;
							UI.RElem[BtmShipActis + i].Sy = 518
									+ (40 * vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].Arace);
							UI.RElem[BtmShipActis + i].Sw = 38;
							UI.RElem[BtmShipActis + i].Sh = 34;
							if (vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].Dying == true)
								UI.RElem[BtmShipActis + i].Opac = (float) vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].AnimAlpha;
						} else // Cannot activate
						{
							UI.RElem[BtmShipActis + i].Rx = vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].CrrX + 10;
							UI.RElem[BtmShipActis + i].Ry = vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].CrrY
									+ (int) Math.round(vrs.Plrs[vrs.BtmPlr].PlayCards[i
											+ 5].AttYoff)
									+ 106;
							UI.RElem[BtmShipActis + i].Rw = 28;
							UI.RElem[BtmShipActis + i].Rh = 24;
							UI.RElem[BtmShipActis + i].Sx = 82;
							UI.RElem[BtmShipActis + i].Sy = 374;
							UI.RElem[BtmShipActis + i].Sw = 28;
							UI.RElem[BtmShipActis + i].Sh = 24;
							// The inactive button takes 65% of the dying card's AnimAlpha, so it
							// fades more faintly than the card.
							if (vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].Dying == true)
								UI.RElem[BtmShipActis + i].Opac = (float) vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].AnimAlpha * 0.65f;
						}
					} else // Not own turn or phase
					{
						UI.RElem[BtmShipActis + i].Rx = vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].CrrX + 10;
						UI.RElem[BtmShipActis + i].Ry = vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].CrrY
								+ (int) Math.round(vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].AttYoff)
								+ 106;
						UI.RElem[BtmShipActis + i].Rw = 28;
						UI.RElem[BtmShipActis + i].Rh = 24;
						UI.RElem[BtmShipActis + i].Sx = 82;
						UI.RElem[BtmShipActis + i].Sy = 374;
						UI.RElem[BtmShipActis + i].Sw = 28;
						UI.RElem[BtmShipActis + i].Sh = 24;
						if (vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].Dying == true)
							UI.RElem[BtmShipActis + i].Opac = (float) vrs.Plrs[vrs.BtmPlr].PlayCards[i + 5].AnimAlpha * 0.65f;
					}
				}
			}
		}

		// Struct cards
		for (i = 0; i <= 4; i++) {
			UI.RElem[TopStructCards + i].Render = false;
			UI.RElem[TopStructCards + i].Opac = 1;
			if (vrs.Plrs[vrs.TopPlr].Structs[i] >= 0) {
				UI.RElem[TopStructCards + i].Render = true;
				UI.RElem[TopStructCards + i].Rx = vrs.Plrs[vrs.TopPlr].PlayCards[i].CrrX + 1 - 2;
				UI.RElem[TopStructCards + i].Ry = vrs.Plrs[vrs.TopPlr].PlayCards[i].CrrY + 1 + 5;
				if (vrs.Plrs[vrs.TopPlr].PlayCards[i].Dying == true)
					UI.RElem[TopStructCards + i].Opac = (float) vrs.Plrs[vrs.TopPlr].PlayCards[i].AnimAlpha;
			}
			UI.RElem[BtmStructCards + i].Render = false;
			UI.RElem[BtmStructCards + i].Opac = 1;
			UI.RElem[BtmStructActis + i].Render = false;
			UI.RElem[BtmStructActis + i].Opac = 1;
			if (vrs.Plrs[vrs.BtmPlr].Structs[i] >= 0) {
				UI.RElem[BtmStructCards + i].Render = true;
				UI.RElem[BtmStructCards + i].Rx = vrs.Plrs[vrs.BtmPlr].PlayCards[i].CrrX + 1 - 2;
				UI.RElem[BtmStructCards + i].Ry = vrs.Plrs[vrs.BtmPlr].PlayCards[i].CrrY + 1 + 5;
				if (vrs.Plrs[vrs.BtmPlr].PlayCards[i].Dying == true)
					UI.RElem[BtmStructCards + i].Opac = (float) vrs.Plrs[vrs.BtmPlr].PlayCards[i].AnimAlpha;
				if (vrs.Plrs[vrs.BtmPlr].PlayCards[i].HasActi
						&& !vrs.Plrs[vrs.BtmPlr].AI) {
					UI.RElem[BtmStructActis + i].Render = true;
					if (vrs.ComPhase == 3
							&& vrs.BtmPlr == vrs.ActPlr) {
						// Is actible
						if (vrs.Plrs[vrs.BtmPlr].CanActivate[i]) {
							// Structures use the same button rules as ships, without AttYoff.
							UI.RElem[BtmStructActis + i].Rx = vrs.Plrs[vrs.BtmPlr].PlayCards[i].CrrX + 5;
							UI.RElem[BtmStructActis + i].Ry = vrs.Plrs[vrs.BtmPlr].PlayCards[i].CrrY
									+ 101;
							UI.RElem[BtmStructActis + i].Rw = 38;
							UI.RElem[BtmStructActis + i].Rh = 34;
							UI.RElem[BtmStructActis + i].Sx = 4;
							UI.RElem[BtmStructActis + i].Sy = 518
									+ (40 * vrs.Plrs[vrs.BtmPlr].PlayCards[i].Arace);
							UI.RElem[BtmStructActis + i].Sw = 38;
							UI.RElem[BtmStructActis + i].Sh = 34;
							if (vrs.Plrs[vrs.BtmPlr].PlayCards[i].Dying == true)
								UI.RElem[BtmStructActis + i].Opac = (float) vrs.Plrs[vrs.BtmPlr].PlayCards[i].AnimAlpha;
						} else // Cannot activate
						{
							UI.RElem[BtmStructActis + i].Rx = vrs.Plrs[vrs.BtmPlr].PlayCards[i].CrrX + 10;
							UI.RElem[BtmStructActis + i].Ry = vrs.Plrs[vrs.BtmPlr].PlayCards[i].CrrY
									+ 106;
							UI.RElem[BtmStructActis + i].Rw = 28;
							UI.RElem[BtmStructActis + i].Rh = 24;
							UI.RElem[BtmStructActis + i].Sx = 82;
							UI.RElem[BtmStructActis + i].Sy = 374;
							UI.RElem[BtmStructActis + i].Sw = 28;
							UI.RElem[BtmStructActis + i].Sh = 24;
							if (vrs.Plrs[vrs.BtmPlr].PlayCards[i].Dying == true)
								UI.RElem[BtmStructActis + i].Opac = (float) vrs.Plrs[vrs.BtmPlr].PlayCards[i].AnimAlpha * 0.65f;
						}
					} else // Not own turn or phase
					{
						UI.RElem[BtmStructActis + i].Rx = vrs.Plrs[vrs.BtmPlr].PlayCards[i].CrrX + 10;
						UI.RElem[BtmStructActis + i].Ry = vrs.Plrs[vrs.BtmPlr].PlayCards[i].CrrY
								+ 106;
						UI.RElem[BtmStructActis + i].Rw = 28;
						UI.RElem[BtmStructActis + i].Rh = 24;
						UI.RElem[BtmStructActis + i].Sx = 82;
						UI.RElem[BtmStructActis + i].Sy = 374;
						UI.RElem[BtmStructActis + i].Sw = 28;
						UI.RElem[BtmStructActis + i].Sh = 24;
						if (vrs.Plrs[vrs.BtmPlr].PlayCards[i].Dying == true)
							UI.RElem[BtmStructActis + i].Opac = (float) vrs.Plrs[vrs.BtmPlr].PlayCards[i].AnimAlpha * 0.65f;
					}
				}
			}
		}

		// EFFECT ANIMS ( START / COMPLETE)
		// ==========
		FXhandler();

	}

	// =================================================================================================================
	// RENDER ====================================
	// ==========================================================

	public static void RTrender(SpriteBatch batch) {

		// Build layer and sources list
		float CurrOpac = 1;
		// Opacity is tracked in CurrOpac so setColor is called only when it changes. The batch
		// starts from full opacity.
		if (batch.getColor().a != 1.0f)
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

		int lCtr = 0, sCtr = 0;
		int k;
		boolean found;
		// Unused layer entries hold 51, so after sorting the first lCtr entries are the real
		// layers in ascending order. This holds only while every layer is below 51.
		int[] lays = new int[50];
		for (int i = 0; i < 50; i++)
			lays[i] = 51;
		// The srcs array has 113 entries, enough for every BMD index this class draws from, up to
		// 112.
		int[] srcs = new int[113];
		for (int i = 0; i < 113; i++)
			srcs[i] = -1;
		int[] eles = new int[400];
		for (int i = 0; i < 400; i++)
			eles[i] = -1;
		int eCtr = 0;

		// Only indices 0 to 399 are considered here. Dialog elements from 400 up are drawn
		// separately below.
		for (int i = 0; i < 400; i++) {
			if (UI.RElem[i].Active && UI.RElem[i].Render) {
				eles[eCtr] = i;
				eCtr++;
				k = UI.RElem[i].Layer;
				found = false;
				for (int j = 0; j < lCtr; j++)
					if (lays[j] == k) {
						found = true;
						break;
					}
				if (!found) {
					lays[lCtr] = k;
					lCtr++;
				}
				k = UI.RElem[i].Src;
				found = false;
				for (int j = 0; j < sCtr; j++)
					if (srcs[j] == k) {
						found = true;
						break;
					}
				if (!found) {
					srcs[sCtr] = k;
					sCtr++;
				}
			}
		}
		Arrays.sort(lays);

		// The element, layer and source counts are published on vrs.
		vrs.UI_EleCtr = eCtr;
		vrs.UI_LayCtr = lCtr;
		vrs.UI_SrcCtr = sCtr;

		int l, s, e, x, y, w, h, srcX, srcY, srcW, srcH;

		// Render relems
		for (l = 0; l < lCtr; l++)
			for (s = 0; s < sCtr; s++)
				for (e = 0; e < eCtr; e++)
					if (UI.RElem[eles[e]].Src == srcs[s]
							&& UI.RElem[eles[e]].Layer == lays[l]) {

						x = UI.RElem[eles[e]].Rx;
						// Screen y counts up from the bottom, so Ry (measured from the top of a
						// 1000-unit screen) is flipped. For example, Ry = 234 and Rh = 124 give y
						// = 642.
						y = 1000 - UI.RElem[eles[e]].Ry
								- UI.RElem[eles[e]].Rh;

						w = UI.RElem[eles[e]].Rw;
						h = UI.RElem[eles[e]].Rh;
						srcX = UI.RElem[eles[e]].Sx;
						srcY = UI.RElem[eles[e]].Sy;
						srcW = UI.RElem[eles[e]].Sw;
						srcH = UI.RElem[eles[e]].Sh;

						if (CurrOpac != UI.RElem[eles[e]].Opac) {
							CurrOpac = UI.RElem[eles[e]].Opac;
							batch.setColor(1f, 1f, 1f, CurrOpac);
						}

						// When the size matches the source and there is no flip, the unscaled draw
						// is used. Otherwise the stretched draw scales the source rectangle to
						// Rw×Rh and applies the flip flags.
						if (w == srcW && h == srcH && !UI.RElem[eles[e]].FlipH && !UI.RElem[eles[e]].FlipV)
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX, srcY, w, h);
						else
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h, srcX, srcY, srcW, srcH,
									UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
					}

		CurrOpac = 1f;
		batch.setColor(1f, 1f, 1f, CurrOpac);

		// While a dialog is open, a blackout fades the board by DialogFade before the dialog
		// elements are drawn.
		if (vrs.DialogBox > 0) {

			// Blackout
			batch.setColor(1f, 1f, 1f, vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver, 0.0f, 0.0f, vrs.camW, vrs.camH);
			batch.setColor(1f, 1f, 1f, 1f);

			CurrOpac = 1.0f;
			// Dialog elements are drawn in index order with no layer sort and no Active check;
			// only Render is tested.
			for (e = 400; e < Dia.RelemID; e++) {
				if (UI.RElem[e].Render == true) {

					x = UI.RElem[e].Rx;
					y = 1000 - UI.RElem[e].Ry
							- UI.RElem[e].Rh;
					w = UI.RElem[e].Rw;
					h = UI.RElem[e].Rh;
					srcX = UI.RElem[e].Sx;
					srcY = UI.RElem[e].Sy;
					srcW = UI.RElem[e].Sw;
					srcH = UI.RElem[e].Sh;

					if (CurrOpac != UI.RElem[e].Opac) {
						CurrOpac = UI.RElem[e].Opac;
						batch.setColor(1f, 1f, 1f, CurrOpac);
					}
					if (w == srcW && h == srcH && !UI.RElem[e].FlipH && !UI.RElem[e].FlipV)
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcX, srcY, w, h);
					else
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h, srcX, srcY, srcW, srcH,
								UI.RElem[e].FlipH, UI.RElem[e].FlipV);
				}
			}

			// Each DiaMos entry holds 10 ints, with fields 4 to 9 used as position, source
			// position and size. A 44x184 entry is glowed at natural size. Any other entry is
			// drawn at double size with y shifted by 102.
			for (int i = 0; i < Dia.DiaMoCtr; i++) {
				if (vrs.MouseOver == i + 900) {
					batch.setColor(1f, 1f, 1f, UI.Sett_GlwOpac * 0.5f);
					if (Dia.DiaMos[(i * 10) + 8] == 44 && Dia.DiaMos[(i * 10) + 9] == 184) {
						batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[(i * 10) + 4],
								1000 - Dia.DiaMos[(i * 10) + 5] - Dia.DiaMos[(i * 10) + 9],
								Dia.DiaMos[(i * 10) + 8], Dia.DiaMos[(i * 10) + 9],
								Dia.DiaMos[(i * 10) + 6], Dia.DiaMos[(i * 10) + 7],
								Dia.DiaMos[(i * 10) + 8], Dia.DiaMos[(i * 10) + 9], false, false);
					} else {
						batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[(i * 10) + 4],
								1000 - Dia.DiaMos[(i * 10) + 5] - 102,
								Dia.DiaMos[(i * 10) + 8] * 2, Dia.DiaMos[(i * 10) + 9] * 2,
								Dia.DiaMos[(i * 10) + 6], Dia.DiaMos[(i * 10) + 7],
								Dia.DiaMos[(i * 10) + 8], Dia.DiaMos[(i * 10) + 9], false, false);
					}
				} else {
					// In the card info panel, entry i also glows when SubPanel equals i-1.
					if (vrs.DialogBox == Dia.CardInfoPanel) {
						// Sub panel
						batch.setColor(1f, 1f, 1f, UI.Sett_GlwOpac * 0.5f);
						if (Dia.SubPanel == i - 1) {
							batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[(i * 10) + 4],
									1000 - Dia.DiaMos[(i * 10) + 5] - 102,
									Dia.DiaMos[(i * 10) + 8] * 2, Dia.DiaMos[(i * 10) + 9] * 2,
									Dia.DiaMos[(i * 10) + 6], Dia.DiaMos[(i * 10) + 7],
									Dia.DiaMos[(i * 10) + 8], Dia.DiaMos[(i * 10) + 9], false, false);
						}
					}
				}
			}
			batch.setColor(1f, 1f, 1f, 1f);
		}

		// The popup is drawn last, so it appears above the board and any dialog.
		if (Pop.Active == true)
			UI.PopupRTrnd(batch);
	}

	// ===================================================================================================================
	public static void CleanUp() {
		// These are the same eleven pixmaps ScreenInits sets up, so each ScreenInits should be
		// paired with a CleanUp.
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[101].DisposeImgs();
		vrs.BMD[102].DisposeImgs();
		vrs.BMD[103].DisposeImgs();
		vrs.BMD[104].DisposeImgs();
		vrs.BMD[105].DisposeImgs();
		vrs.BMD[106].DisposeImgs();
		vrs.BMD[107].DisposeImgs();
		vrs.BMD[108].DisposeImgs();
		vrs.BMD[111].DisposeImgs();
		vrs.BMD[112].DisposeImgs();
	}

}
