/*
 * Builds a 2048x512 atlas in BMD[100] from pieces of BMD[0] and rendered text, then draws the
 * loading screen, main menu, swirl effects, mouse-over glows and dialog elements from it each
 * frame. LdrMnuPres fills the pixmap and ends with DrawToTxtr, so it must run before LdrMnuRT,
 * which reads only the uploaded texture. Its dynOnly path redoes just the parts recoloured with
 * RaceCols[UIcol] and leaves the static pieces as they are. Static swirl timers, LastSwirl and
 * SwirlRot carry animation state between frames, and RecoveryRT draws a separate icon indicator
 * straight from BMD[0].
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.torlenix.hd3.io.Vcheck;

import static net.torlenix.hd3.vrs.AnimTimer;
import static net.torlenix.hd3.vrs.BMD;
import static net.torlenix.hd3.vrs.BlackOver;
import static net.torlenix.hd3.vrs.DialogBox;
import static net.torlenix.hd3.vrs.DialogFade;
import static net.torlenix.hd3.vrs.GameStatus;
import static net.torlenix.hd3.vrs.LoadStatus;
import static net.torlenix.hd3.vrs.LoadText;
import static net.torlenix.hd3.vrs.MaxLoadStatus;
import static net.torlenix.hd3.vrs.MouseOver;
import static net.torlenix.hd3.vrs.RaceCols;
import static net.torlenix.hd3.vrs.RecoveryProgress;
import static net.torlenix.hd3.vrs.TimePassed;
import static net.torlenix.hd3.vrs.UIcol;
import static net.torlenix.hd3.vrs.UITimer;
import static net.torlenix.hd3.vrs.camH;
import static net.torlenix.hd3.vrs.camW;
import static net.torlenix.hd3.render.Dia.DiaMoCtr;
import static net.torlenix.hd3.render.Dia.DiaMos;
import static net.torlenix.hd3.render.Dia.RelemID;
import static net.torlenix.hd3.render.UI.RElem;
import static net.torlenix.hd3.render.UI.Sett_GlwOpac;
import static net.torlenix.hd3.render.Util.PixOpsCol;

public class Ldr {
	/**
	 * MenuEngIcons holds x,y pairs for 8 icons; the y values are top-down and are flipped at draw
	 * time as 1000-y-height. MenuEntries holds x,y,width triples for 8 menu entries, which place
	 * the mouse-over glows.
	 */
	public static int[] MenuEngIcons = {822,331, 897,406, 897,522, 822,597, 706,597, 631,522, 631,406, 706,331},
	MenuEntries = {260,302,310, 260,414,276, 260,526,276, 260,638,339, 1078,302,262, 1102,414,238, 1056,526,284, 1032,638,308};
	/**
	 * MenuGlows holds source x,y,width triples into the glow strip that LdrMnuPres assembles at
	 * row 70 of BMD[100]; the widths 159, 142, 135 and 124 match the pieces it builds. In
	 * Brackets, the first 8 pairs are left bracket positions and pairs 8..15 (index +16) are the
	 * matching right brackets.
	 */
	private static int[] MenuGlows = {766,70,159, 927,70,142, 927,70,142, 766,70,159, 1202,70,135, 1074,70,124, 927,70,142, 766,70,159},
	Brackets = {259,639, 259,527, 259,415, 259,303,  1077,639, 1101,527, 1055,415, 1031,303,  541,639, 507,527, 507,415, 570,303,  1311,639, 1311,527, 1311,415, 1311,303};
	/**
	 * -1 matches no index from 0 to 7, so the first frame always resets SwirlRot.
	 */
	private static int LastSwirl = -1; private static float SwirlRot = 0; //Menu idle steering wheel animation
	//Intro swirl FX
	private static int FX_ctr = 6;
	/**
	 * Per-slot swirl state: a negative FX_swirlTim is a wait before spawning, and a positive one
	 * is the remaining life. Srt keeps the starting life, Mod scales spin inversely to life, Grw
	 * compounds the spin speed and Opc is the peak opacity.
	 */
	private static float[] FX_swirlTim = new float[FX_ctr], FX_swirlScl = new float[FX_ctr], FX_swirlRot = new float[FX_ctr],
	FX_swirlMod = new float[FX_ctr], FX_swirlSrt = new float[FX_ctr], FX_swirlGrw = new float[FX_ctr], FX_swirlOpc = new float[FX_ctr];

	public static void LdrMnuPres(boolean loader, boolean dynOnly) { //Menu + Loader presetup
		// A loader build always needs the full atlas, so dynOnly is ignored when loader is set.
		if (dynOnly&&loader) dynOnly = false;
		String[] txt; int i;
		if (!dynOnly) {
			LastSwirl = -1;
			// Each slot starts with a staggered wait of 400 to 800 time units, so the swirls don't
			// all spawn together.
			for (i = 0;i < FX_ctr;i ++) FX_swirlTim[i] = (float)-(400+Math.random()*400); //Intro swirl FX
			BMD[100].Initer(0, 2048, 512,  2048, 512,  true,true); BMD[100].ClearPixmap(0,0, BMD[100].Pw,BMD[100].Ph);}
		if (loader) {
			Pixmap.setBlending(Pixmap.Blending.None);
			Txt.SetTextFormat(Txt.Dialog_TF); Txt.TF_align = 1; Txt.TF_charSpace = 0; Txt.TF_spaceSize = 6; Txt.TF_wordWrap = false;
			txt = new String[]{"loading assets","processing savegame","prerendering","wrapping up"};
			for (i = 0;i < 4;i ++) {
				// The first copy, with no blending, replaces the 40px row. The second copy, with
				// SourceOver, blends the same text over itself, which raises the alpha of partly
				// transparent pixels. Row k holds txt[k], and LdrMnuRT selects it with
				// LoadText*40.
				Txt.RenderText("<fs18>" +txt[i], -1, 0,0, 400,50, true, false); Pixmap.setBlending(Pixmap.Blending.None);
				BMD[100].Pmap.drawPixmap( BMD[4].Pmap, 0,i*40, 0,0, 400,40);
				Pixmap.setBlending(Pixmap.Blending.SourceOver); BMD[100].Pmap.drawPixmap( BMD[4].Pmap, 0,i*40, 0,0, 400,40);}
			// Loading bar frame: end caps at x 806 and 1376, with a black fill of 550 pixels
			// between them (826 to 1376).
			BMD[100].Pmap.drawPixmap( BMD[0].Pmap, 806,6, 836,1836, 20,58);   BMD[100].Pmap.drawPixmap( BMD[0].Pmap, 1376,6, 984,1836, 20,58);
			BMD[100].Pmap.setColor(Color.BLACK); BMD[100].Pmap.fillRectangle(826,6, 550,58);
			BMD[100].Pmap.drawPixmap( BMD[0].Pmap, 714,44, 224,806, 22,70);   BMD[100].Pmap.drawPixmap( BMD[0].Pmap, 740,44, 246,806, 22,70);

			// BMD[10] is scratch space: a piece is copied in, recoloured by PixOpsCol, then
			// blitted into the atlas. The same steps repeat for each tinted part below.
			BMD[10].ClearPixmap(0,0, 24,46); BMD[10].Pmap.drawPixmap(BMD[0].Pmap,0,0,196,806,24,46);
			PixOpsCol(-1,100,100,24,46, RaceCols[UIcol]);
			Pixmap.setBlending(Pixmap.Blending.SourceOver); BMD[100].Pmap.drawPixmap( BMD[10].Pmap, 718,56, 0,0, 12,46);
			BMD[100].Pmap.drawPixmap( BMD[10].Pmap, 746,56, 12,0, 12,46);

			Pixmap.setBlending(Pixmap.Blending.SourceOver);
			// Eight 74px-wide bar segments per row. Row 168 is blended and row 238 overwrites;
			// LdrMnuRT crops both rows to the current progress width.
			for (i = 0;i < 8;i ++) BMD[100].Pmap.drawPixmap( BMD[0].Pmap, i*74+404,168, i*84+4,550, 84,64);
			Pixmap.setBlending(Pixmap.Blending.None);
			for (i = 0;i < 8;i ++) BMD[100].Pmap.drawPixmap( BMD[0].Pmap, i*74+409,238, i*84+9,614, 74,64);}

		// This strip is redone even when dynOnly is set, because it is recoloured. It becomes the
		// light info box drawn at 440,4.
		BMD[10].ClearPixmap(0,0, 720,38); BMD[10].Pmap.drawPixmap(BMD[0].Pmap,0,0,4,930,720,38); PixOpsCol(-1,100,100,720,38, RaceCols[UIcol]);
		BMD[100].Pmap.drawPixmap( BMD[10].Pmap, 4,324, 0,0, 720,38);
		if (!dynOnly) {Txt.TF_align = 1; Txt.TF_charSpace = 0; Txt.TF_spaceSize = 10; Txt.TF_wordWrap = false;
			Txt.RenderText("<fs18>HD 3.13.010 'More cards'", -1, 0,0, 400,40, true, false); Pixmap.setBlending(Pixmap.Blending.None);
			BMD[100].Pmap.drawPixmap( BMD[4].Pmap, 400,0, 0,0, 400,40); Pixmap.setBlending(Pixmap.Blending.SourceOver);
			BMD[100].Pmap.drawPixmap( BMD[4].Pmap, 400,0, 0,0, 400,40);}

		// Two 120x120 halves sit at 404,44 and 528,44; the quickstart mouse-overs choose between
		// them.
		BMD[10].ClearPixmap(0,0, 240,120); BMD[10].Pmap.drawPixmap(BMD[0].Pmap,0,0,1762,208,240,120); PixOpsCol(-1,100,100,240,120, RaceCols[UIcol]);
		BMD[100].Pmap.drawPixmap( BMD[10].Pmap, 404,44, 0,0, 120,120);   BMD[100].Pmap.drawPixmap( BMD[10].Pmap, 528,44, 120,0, 120,120);

		// The 300-wide source is split into a 121px left end, a 254px middle (from x 25) and a
		// 121px right end (from x 179), laid out as 6..502. Source rows 0 and 10 go to y 368 and
		// 386, which back the two progress bars drawn 500 wide.
		BMD[10].ClearPixmap(0,0, 300,20); BMD[10].Pmap.drawPixmap(BMD[0].Pmap,0,0,1378,164,300,20); PixOpsCol(-1,100,100,300,20, RaceCols[UIcol]);
		BMD[100].Pmap.drawPixmap( BMD[10].Pmap, 6,368, 0,0, 121,10);    BMD[100].Pmap.drawPixmap( BMD[10].Pmap, 6,386, 0,10, 121,10);
		BMD[100].Pmap.drawPixmap( BMD[10].Pmap, 381,368, 179,0, 121,10);   BMD[100].Pmap.drawPixmap( BMD[10].Pmap, 381,386, 179,10, 121,10);
		BMD[100].Pmap.drawPixmap( BMD[10].Pmap, 127,368, 25,0, 254,10);    BMD[100].Pmap.drawPixmap( BMD[10].Pmap, 127,386, 25,10, 254,10);

		BMD[10].ClearPixmap(0,0, 58,58); BMD[10].Pmap.drawPixmap(BMD[0].Pmap,0,0,816,1986,58,58); PixOpsCol(-1,100,100,58,58, RaceCols[UIcol]);
		BMD[100].Pmap.drawPixmap( BMD[10].Pmap, 652,44, 0,0, 58,58);

		BMD[10].ClearPixmap(0,0, 30,74);
		// Two 10-pixel rows are placed at y 2 and y 62 of a 30x74 patch; LdrMnuRT later draws a
		// 10-wide slice of it.
		for (i = 0;i < 2;i ++) {BMD[10].Pmap.drawPixmap(BMD[0].Pmap,0,i*60+2,816,i*10+1812,30,10);}
		PixOpsCol(-1,100,100,30,74, RaceCols[UIcol]);
		BMD[100].Pmap.drawPixmap( BMD[10].Pmap, 1402,4, 0,0, 30,74);

		if (!dynOnly) {
			// These pieces are not recoloured, so only a full build needs to draw them.
			BMD[100].Pmap.drawPixmap( BMD[0].Pmap, 4,402, 4,294, 756,104);
			BMD[100].Pmap.drawPixmap( BMD[0].Pmap, 760,402, 44,234, 128,52);   BMD[100].Pmap.drawPixmap( BMD[0].Pmap, 760,454, 176,234, 128,52);
			BMD[100].Pmap.drawPixmap( BMD[0].Pmap, 652,108, 1521,407, 31,31);
			// The same 160x160 wheel is tinted once per RaceCols entry and laid out 4 per row at x
			// 1026+180k, y 138 or 318. An untinted copy at 1746,138 feeds the swirl FX.
			for (i = 0;i < 8;i ++) {BMD[10].ClearPixmap(0,0, 160,160); BMD[10].Pmap.drawPixmap(BMD[0].Pmap,0,0,1592,1008,160,160); PixOpsCol(-1,100,100,160,160, RaceCols[i]);
				if (i < 4) BMD[100].Pmap.drawPixmap( BMD[10].Pmap, i*180+1026,138, 0,0, 160,160);
				else BMD[100].Pmap.drawPixmap( BMD[10].Pmap, (i-4)*180+1026,318, 0,0, 160,160);
			}BMD[100].Pmap.drawPixmap( BMD[0].Pmap, 1746,138, 1592,1008, 160,160);}

		// Left and right 62px halves of the glow go to 1074 and 1136, which gives the 124-wide
		// glow at 1074,70.
		BMD[10].ClearPixmap(0,0, 107,51); BMD[10].Pmap.drawPixmap(BMD[0].Pmap,2,2,880,1986,103,47); PixOpsCol(-1,100,100,107,51, RaceCols[UIcol]);
		BMD[100].Pmap.drawPixmap( BMD[10].Pmap, 1074,70, 0,0, 62,51);
		BMD[100].Pmap.drawPixmap( BMD[10].Pmap, 1136,70, 45,0, 62,51);

		// Each pair of self-copies reads the previous result, so this order matters. The left part
		// plus a right part of 1131..1198 gives 68+67=135 at 1202. That becomes 71+71=142 at 928,
		// and then 80+79=159 at 766.
		BMD[100].Pmap.drawPixmap( BMD[100].Pmap, 1202,70, 1074,70, 68,51);
		BMD[100].Pmap.drawPixmap( BMD[100].Pmap, 1270,70, 1131,70, 67,51);
		BMD[100].Pmap.drawPixmap( BMD[100].Pmap, 928,70, 1202,70, 71,51);
		BMD[100].Pmap.drawPixmap( BMD[100].Pmap, 999,70, 1266,70, 71,51);
		BMD[100].Pmap.drawPixmap( BMD[100].Pmap, 766,70, 928,70, 80,51);
		BMD[100].Pmap.drawPixmap( BMD[100].Pmap, 846,70, 991,70, 79,51);

		// Uploads the pixmap; without this, LdrMnuRT would draw a stale texture.
		BMD[100].DrawToTxtr(); }

	public static void LdrMnuRT(SpriteBatch b, boolean loader) { //Loader+Menu RenderTick
		b.draw(BMD[100].Txtr, 358,830,  4,402,884,104); //Main menu block
		int i; float alpha;
		// The loader stays visible up to status 23 and fades out over the first 600 of UITimer at
		// status 24.
		if (GameStatus <= 23 || (GameStatus == 24&&UITimer < 600)) {
			// For example, UITimer 300 gives alpha (600-300)/600 = 0.5.
			if (GameStatus != 23) {alpha = (float)(600 - UITimer)/600; b.setColor(1,1,1,alpha);} else alpha = 1;
			b.draw(BMD[0].Txtr, 644,164,  894,2,312,84); //Game logo
			b.draw(BMD[100].Txtr, 600,144,  0,LoadText*40,400,40);//Loading text
			b.setColor(1,1,1, 0.5f*alpha);
			b.draw(BMD[0].Txtr, 475,73, 650,70, 4,1544,325,35, false,false);
			b.draw(BMD[100].Txtr, 475,71, 650,74, 1412,4,10,74, false,false);
			b.setColor(1,1,1,alpha); //Loading bar
			b.draw(BMD[100].Txtr, 462,72,  713,43,24,72); b.draw(BMD[100].Txtr, 1114,72,  739,43,24,72);
			b.setColor(1,1,1, 0.5f*alpha);
			b.draw(BMD[100].Txtr, 503,77, 804,4,594,62);
			b.setColor(1,1,1,alpha);
			b.draw(BMD[100].Txtr, 503,78,  651,43,30,60); b.draw(BMD[100].Txtr, 1067,78,  681,43,30,60);
			// Maps progress onto 602 pixels; for example, LoadStatus 5 of MaxLoadStatus 10 gives a
			// width of 301.
			i = Math.round((float)602/(float)MaxLoadStatus*LoadStatus);
			b.draw(BMD[100].Txtr, 499,76, 404,168,i,64);
			b.draw(BMD[100].Txtr, 499,76, 404,238,i,64);
			if (GameStatus != 23) b.setColor(1,1,1,1);}

		if (GameStatus >= 24) { //Main UI panel, steering wheels
			float Valpha,v, rot = (float)(((AnimTimer%128000)/128000)*360);
			// Squared fade-in: when UITimer/750 reaches 1, Valpha is 0.5 squared = 0.25, the same
			// value used after status 24.
			if (GameStatus == 24) {Valpha = (float)(UITimer / 750)*0.5f; Valpha *= Valpha;} else Valpha = 0.25f;
			b.setColor(1,1,1, 0.1f*Valpha); //Main fader
			// Four copies of the same 288px region, at sizes 360, 288, 200 and 144, turn at 1x,
			// 2x, 4x and 6x the base rate, all in the negative direction.
			b.draw(BMD[0].Txtr, 620,320, 180,180,360,360,1,1, -rot, 1756,880,288,288,  false,false);
			b.setColor(1,1,1, 0.4f*Valpha); //Main wheel
			b.draw(BMD[0].Txtr, 656,356, 144,144,288,288,1,1, -rot*2, 1756,880,288,288,  false,false);
			b.draw(BMD[0].Txtr, 700,400, 100,100,200,200,1,1, -rot*4, 1756,880,288,288,  false,false);
			b.draw(BMD[0].Txtr, 728,428, 72,72,144,144,1,1, -rot*6, 1756,880,288,288,  false,false);
			//Render swirl FX
			for (i = 0;i < FX_ctr;i ++) {if (FX_swirlTim[i] < 0) {FX_swirlTim[i] += TimePassed;
				// A new life of 1250 to 2250 is chosen. For a life of 2000, the scale is 1.5 and
				// Mod is 1; shorter lives spin faster.
				if (FX_swirlTim[i] >= 0) {FX_swirlTim[i] = (float) (1250 + Math.random() * 1000); FX_swirlScl[i] = 1.5f * FX_swirlTim[i] / 2000;
					FX_swirlRot[i] = (float) (Math.random() * 360); FX_swirlMod[i] = 1 / FX_swirlTim[i] * 2000; FX_swirlSrt[i] = FX_swirlTim[i]; FX_swirlGrw[i] = 1;
					FX_swirlOpc[i] = 0.3f + (float) (Math.random() * 0.35);}
			} else {FX_swirlTim[i] -= TimePassed; //Render swirl FX
				// v rises from 0 to 1 over the first half of the life and falls back to 0 over the
				// second. For Srt 2000 and Tim 1500, v = 2-1500/1000 = 0.5. When the life runs
				// out, a new wait of 200 to 800 is set.
				if (FX_swirlTim[i] >= 0) {if (FX_swirlTim[i] > FX_swirlSrt[i] * 0.5f) v = 2 - (FX_swirlTim[i]/(FX_swirlSrt[i] * 0.5f));
					else v = FX_swirlTim[i]/(FX_swirlSrt[i] * 0.5f);
					// The spin step scales with frame time, but Grw grows by 2% per frame, so the
					// acceleration depends on frame count.
					b.setColor(1,1,1, 0.5f*v*FX_swirlOpc[i]); v = (float) (0.032f * TimePassed * FX_swirlMod[i] * FX_swirlGrw[i]);
					// Size shrinks from Scl*180 to a sixth of that; for Scl 1.5, that is 270px
					// down to 45px, centred on 800,500.
					FX_swirlGrw[i] *= 1.02f; FX_swirlRot[i] += v; v = FX_swirlScl[i] * (0.1667f + 0.8333f * FX_swirlTim[i] / FX_swirlSrt[i]) * 180;
					b.draw(BMD[100].Txtr, 800-v*0.5f,500-v*0.5f, v*0.5f,v*0.5f, v,v, 1,1, -FX_swirlRot[i], 1746,138,180,180, false,false);
				} else FX_swirlTim[i] = -(float) (200 + Math.random() * 600);}}
			// Cycles through the 8 tinted wheels, one per 2000 of AnimTimer.
			i = (int) (Math.floor((AnimTimer % 16000) / 2000));
			if (AnimTimer % 2000 < 1000) alpha = (float)((AnimTimer % 2000)) / 1000;
			else alpha = 2 - (float)(((AnimTimer % 2000) / 1000));
			// Shrinks from 180*1.5 = 270 to 180*0.25 = 45 over each 2000 period.
			float size = 180 * (1.5f - (float)(((1.25 * (AnimTimer % 2000)) / 2000)));
			// SwirlRot restarts at 1 when the wheel index changes and compounds by 2% per frame
			// otherwise. Each wheel is also offset by i*45 degrees.
			if (LastSwirl != i) {LastSwirl = i; SwirlRot = 1;} else SwirlRot *= 1.02f;
			rot = SwirlRot * rot * 0.75f + i * 45;
			b.setColor(1,1,1, 0.5f*alpha); //Wheel swirls
			b.draw(BMD[100].Txtr, 800-size*0.5f,500-size*0.5f, size*0.5f,size*0.5f, size,size, 1,1, -rot,  (i % 4)*180+1026,(int)Math.floor(i / 4d)*180+138, 180,180, false,false);
			b.setColor(1,1,1,1);}

		for (i = 0;i < 8;i ++) {
			// Row 402 holds the plain icons. Below this, icons i and i+4, which sit opposite each
			// other, pulse with the row 474 version, moving on every 2000.
			b.draw(BMD[0].Txtr, MenuEngIcons[i*2],1000-MenuEngIcons[i*2+1]-72, i*72+4,402, 72,72);}
		i = (int) (Math.floor((AnimTimer % 8000) / 2000));
		if (AnimTimer % 2000 < 1000) alpha = (float)((AnimTimer % 2000)) / 1000;
		else alpha = 2 - (float)(((AnimTimer % 2000) / 1000));
		b.setColor(1,1,1,alpha);
		b.draw(BMD[0].Txtr, MenuEngIcons[i*2],1000-MenuEngIcons[i*2+1]-72, i*72+4,474, 72,72);
		i += 4; b.draw(BMD[0].Txtr, MenuEngIcons[i*2],1000-MenuEngIcons[i*2+1]-72, i*72+4,474, 72,72);
		b.setColor(1,1,1,1);

		if (GameStatus >= 24) {if (GameStatus < 30) { //Main menu neb stretchers
			// Fades in with UITimer at status 24 and is clamped to 1 after that.
			float NebAlpha = (float)(UITimer / 750);
			if (GameStatus > 24||NebAlpha > 1) NebAlpha = 1;
			b.setColor(1,1,1,NebAlpha);
			b.draw(BMD[18].Txtr, -80,-12,  440,1024, 0,0,256,512, false,false);
			b.draw(BMD[18].Txtr, 1240,-12,  440,1024, 256,0,256,512, false,false);
			b.setColor(1,1,1,1);}

			boolean[] brks = new boolean[8]; //Panel brackets
			// Bracket pairs appear at UITimer 150, 300, 450 and 600. Each brks index matches the
			// same index in Brackets.
			if (UITimer >= 150||GameStatus > 24) {b.draw(BMD[0].Txtr, 281,647, 893,89,268,45); b.draw(BMD[0].Txtr, 1052,311, 893,233,269,45);
				brks[0] = true; brks[7] = true;}
			if (UITimer >= 300||GameStatus > 24) {b.draw(BMD[0].Txtr, 281,535, 893,137,235,45); b.draw(BMD[0].Txtr, 1077,423, 1131,137,243,45);
				brks[1] = true; brks[6] = true;}
			if (UITimer >= 450||GameStatus > 24) {b.draw(BMD[0].Txtr, 278,423, 893,185,237,45); b.draw(BMD[0].Txtr, 1123,535, 1163,89,198,45);
				brks[2] = true; brks[5] = true;}
			if (UITimer >= 600||GameStatus > 24) {b.draw(BMD[0].Txtr, 277,311, 591,233,300,45); b.draw(BMD[0].Txtr, 1098,647, 1133,185,222,45);
				brks[3] = true; brks[4] = true;}
			for (i = 0;i < 8;i ++) if (brks[i]) {
				b.draw(BMD[100].Txtr, Brackets[i*2],Brackets[i*2+1], 651,43,30,60);
				b.draw(BMD[100].Txtr, Brackets[i*2+16],Brackets[i*2+17], 681,43,30,60);}

			if (UITimer >= 750||GameStatus > 24) { //Quickstart icons
				b.draw(BMD[0].Txtr, 574,107, 1762,4,80,100); b.draw(BMD[0].Txtr, 698,107, 1842,4,80,100); //fuel icon
				b.draw(BMD[0].Txtr, 822,107, 1682,104,80,100); //map icon
				b.draw(BMD[0].Txtr, 946,107, 1922,104,80,100); //time icon
				b.draw(BMD[100].Txtr, 550,212, 4,366,500,14); //progbars
				b.draw(BMD[100].Txtr, 550,90, 4,384,500,14);
				b.draw(BMD[100].Txtr, 440,4, 4,324,720,38); //light info box
				b.draw(BMD[100].Txtr, 600,805, 400,0,400,40); //awesomeness box
				//Update icon
				b.setColor(1,1,1,0.5f);
				b.draw(BMD[0].Txtr, 1541,930, 834,1834,62,62);
				b.setColor(1,1,1,1); b.draw(BMD[100].Txtr, 1541,931, 651,43,30,60); b.draw(BMD[100].Txtr, 1559,946, 652,108,31,31);}}

		if (GameStatus >= 40) {
			// VCStatus steps a 40-wide source frame.
			b.draw(BMD[0].Txtr, 842,138, 1404+(Vcheck.VCStatus*40),890, 40,48); //Vcheck status
			if (Vcheck.MessagePresent) {b.draw(BMD[0].Txtr, 760,730, 1842,108,80,70); b.draw(BMD[0].Txtr, 805,740, 1524,890,40,48);}}

		//Render Game mode menu mouseovers
		if (GameStatus == 42) {
			// Glows extend 22px beyond the entry on each side (width+44) and stretch the 51px
			// source to 102px high.
			if (MouseOver >= 1&&MouseOver <= 8) {
				i = MouseOver-1; b.setColor(1,1,1,0.5f); //Main menumouseovers
				b.draw(BMD[100].Txtr, MenuEntries[i*3]-22,1000-(MenuEntries[i*3+1]-22)-102,MenuEntries[i*3+2]+44,102, MenuGlows[i*3],MenuGlows[i*3+1],MenuGlows[i*3+2],51, false,false);
				b.setColor(1,1,1,1); }
			if (MouseOver >= 9&&MouseOver <= 12) {b.setColor(1,1,1,0.75f);
				// A MouseOver of 9 or 12 uses the 528 half and 10 or 11 the 404 half; x =
				// 554+124*(MouseOver-9).
				if (MouseOver == 9||MouseOver == 12) b.draw(BMD[100].Txtr, (MouseOver-9)*124+554,108, 528,44,120,120);
				else b.draw(BMD[100].Txtr, (MouseOver-9)*124+554,108, 404,44,120,120);
				b.setColor(1,1,1,1);}
			if (MouseOver == 30) {b.setColor(1,1,1,0.5f);
				b.draw(BMD[100].Txtr, 1520,910, 168,102, 1074,70,124,51, false,false);
				b.setColor(1,1,1,1); }}

		if (DialogBox > 0) { //Dialog system
			b.setColor(1, 1, 1, DialogFade.floatValue());
			b.draw(BlackOver,0,0,  camW,camH); //Dim the backdrop
			b.setColor(1, 1, 1, 1);
			float CurrOpac = 1; int e,x,y,w,h,srcX,srcY,srcW,srcH;
			// Dialog elements start at index 400 and run up to RelemID; y is flipped from
			// top-down.
			for (e = 400;e < RelemID;e++) if (RElem[e].Render) {
				x = RElem[e].Rx; y = 1000-RElem[e].Ry-RElem[e].Rh;
				w = RElem[e].Rw; h = RElem[e].Rh;
				srcX = RElem[e].Sx; srcY = RElem[e].Sy;
				srcW = RElem[e].Sw; srcH = RElem[e].Sh;

				// CurrOpac starts at 1 to match the reset above, so setColor runs only when the
				// opacity changes.
				if (CurrOpac != RElem[e].Opac) {CurrOpac = RElem[e].Opac; b.setColor(1,1,1,CurrOpac);}
				// The unscaled, unflipped case takes the simpler draw call.
				if (w == srcW&&h == srcH &&!RElem[e].FlipH &&!RElem[e].FlipV) b.draw(BMD[RElem[e].Src].Txtr, x,y, srcX,srcY, w,h);
				else b.draw(BMD[RElem[e].Src].Txtr, x,y, w,h, srcX,srcY, srcW,srcH, RElem[e].FlipH, RElem[e].FlipV);
			}
			// Each DiaMos entry takes 10 values, of which 4..9 are used here. Entry i is hovered
			// when MouseOver is 900+i and is drawn at twice the source size from BMD[6].
			for (i = 0;i < DiaMoCtr;i ++) if (MouseOver == i+900) {
				b.setColor(1,1,1, 0.5f*Sett_GlwOpac);
				b.draw(BMD[6].Txtr, DiaMos[i*10+4],1000-DiaMos[i*10+5]-102, DiaMos[i*10+8]*2,DiaMos[i*10+9]*2,  DiaMos[i*10+6],DiaMos[i*10+7],DiaMos[i*10+8],DiaMos[i*10+9], false,false);
			}
			b.setColor(1,1,1,1);
		}
	}

	/**
	 * Releases the atlas that LdrMnuPres builds.
	 */
	public static void CleanUp() {BMD[100].DisposeImgs();}

	public static void RecoveryRT(SpriteBatch b) {
		// For example, RecoveryProgress 23 gives floor(4.6)%8 = 4, with faint neighbours 3 and 5.
		// The neighbours wrap, so 0 pairs with 7.
		int i = (int) Math.floor(RecoveryProgress * 0.2d)%8, i2 = i-1; if (i2 < 0) i2 = 7;
		int i3 = i+1; if (i3 > 7) i3 = 0;
		b.draw(BMD[0].Txtr, 644,164,  894,2,312,84); //Game logo
		// A 68px crop, inset by 2, of the same icon row that LdrMnuRT draws at 72px.
		b.draw(BMD[0].Txtr, MenuEngIcons[i*2],1000-MenuEngIcons[i*2+1]-68, i*72+2,404, 68,68);
		b.setColor(1,1,1,0.3f);
		b.draw(BMD[0].Txtr, MenuEngIcons[i2*2],1000-MenuEngIcons[i2*2+1]-68, i2*72+2,404, 68,68);
		b.draw(BMD[0].Txtr, MenuEngIcons[i3*2],1000-MenuEngIcons[i3*2+1]-68, i3*72+2,404, 68,68);
		b.setColor(1,1,1,1);
	}

}
