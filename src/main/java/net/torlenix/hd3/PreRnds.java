/*
 * Loads the game's assets one numbered step at a time, builds the shared colour and digit tables,
 * frees everything on exit and restores textures after Android drops the GL context. AssetLoading
 * is called with a step number, and each step fills slots of vrs.BMD, vrs.Sounds or vrs.BkgMusic.
 * Every bitmap object keeps a Type: 2 for a texture read straight from a file, 1 for a pixmap
 * alone, and 0 for a pixmap with a texture uploaded from it. Resumed marks a recovery, and
 * AndrResume then re-uploads the Type 0 textures one per frame before it rebuilds the black
 * overlay.
 */
package net.torlenix.hd3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.PrintWriter;
import java.io.StringWriter;

import net.torlenix.hd3.dat.BmdObj;
import net.torlenix.hd3.render.Txt;
import net.torlenix.hd3.render.Util;

//=============================================================================================================
//=============================================================================================================
// asset loading (Loader steps 1..199), disposal and resume
//=============================================================================================================
//=============================================================================================================
public class PreRnds {

	/**
	 * The loader screen draws from BMD[0], BMD[4], BMD[10] and the font data, which are all in place
	 * once LoadStatus has passed this step.
	 */
	public static final int LoaderAssets = 4;

	/**
	 * Backing texture of vrs.BlackOver, kept here so DisposeAll can free it.
	 */
	private static Texture BlackTxtr;

	/**
	 * Runs only the step it is given; numbers with no branch, such as 8, 9 and 23..29, do nothing.
	 * Step 2 has to run before the others, since they all write into the BmdObj slots it creates.
	 */
	public static void AssetLoading(int step) {
		if (step == 2) { // bitmap objects, colours, texts
			// Every slot below BMDctr gets an object, also the ones no step loads, so the later
			// steps can write into any slot.
			for (int i = 0; i < vrs.BMDctr; i++) vrs.BMD[i] = new BmdObj();
			RaceColors();
			if (vrs.OnAndroid) { vrs.ClickTap = "tap"; vrs.ClickTapCap = "Tap"; }
			else { vrs.ClickTap = "click"; vrs.ClickTapCap = "Click"; }
			// Built this early because Rnd.Rnds draws vrs.BlackOver over every X1 and X3 screen.
			BlackOver();
			}
		// Pixmap and texture both, so this sheet is Type 0 and AndrResume uploads it again.
		if (step == 3) Sheet(0, "gfx/sprites.png", true, true); // sprite sheet with the fonts
		if (step == 4) { // work surfaces and the font table
			vrs.BMD[4].Initer(1, 2048, 1024, 0, 0, true, false); // text
			vrs.BMD[10].Initer(1, 2048, 512, 0, 0, true, false); // pixel operations
			vrs.BMD[5].Initer(0, 1024, 512, 1024, 512, true, true); // card popup
			vrs.BMD[6].Initer(0, 1024, 1024, 1024, 1024, true, true); // dialogs
			vrs.BMD[11].Initer(1, 2048, 2048, 0, 0, true, false); // popup colours
			vrs.BMD[12].Initer(0, 512, 512, 512, 512, true, true); // popup portrait
			vrs.BMD[17].Initer(1, 1024, 512, 0, 0, true, false); // scratch
			vrs.BMD[18].Initer(0, 512, 512, 512, 512, true, true); // nebula
			vrs.BMD[19].Initer(0, 1024, 64, 1024, 64, true, true); // FPS text
			// The region reads BMD[19].Txtr, so it has to follow the Initer call above; AndrResume
			// rebuilds it when that texture is replaced.
			vrs.FPSRegion = new TextureRegion(vrs.BMD[19].Txtr, 0, 0, 900, 37);
			Txt.InitFontData();
			Util.Trace("assets ", "work surfaces and font data ready");
			}
		if (step == 5) Sheet(1, "gfx/achievements.png", true, false);
		if (step == 6) Sheet(2, "gfx/popups.png", true, false);
		// Texture only, so the sheet is Type 2: AndrResume skips it and no pixels can be read back
		// from it.
		if (step == 7) Sheet(7, "gfx/effects.png", false, true);
		// card art: 13 sheets of 7x7 portraits, sheet n in BMD[20+n]
		if (step >= 10 && step <= 22) Sheet(step + 10, String.format("gfx/cards%02d.png", step - 10), true, false);
		if (step == 30) {
			// Index 0 of vrs.Sounds gets no sound; ids 1..44 map to snd01.wav..snd44.wav.
			for (int i = 1; i < 45; i++) vrs.Sounds[i] = Gdx.audio.newSound(Gdx.files.internal(String.format("snd/snd%02d.wav", i)));
			Util.Trace("assets ", "sounds 1-44 loaded");
			}
		if (step == 31) {
			vrs.BkgMusic = Gdx.audio.newMusic(Gdx.files.internal("snd/music.wav"));
			vrs.BkgMusic.setLooping(true);
			Util.Trace("assets ", "music loaded");
			}
	}

	// Msc's digit tables: B64 is the stored number format, ComEnc the in-memory one; Upds sets them in
	// the first frame, as the save and load step 0 need them
	static void CodeTables() {
		// A character's position in this string is its digit value, e.g. "a" is 10 and "-" is 63.
		String digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_-";
		vrs.B64 = new String[64]; vrs.ComEnc = new String[64];
		for (int i = 0; i < 64; i++) {
			vrs.B64[i] = digits.substring(i, i + 1);
			vrs.ComEnc[i] = vrs.B64[i]; }
	}

	// 0-8 the races' colours (card backdrops, UI colour), 9-17 the lighter shade of each (name bands, highlights)
	private static void RaceColors() {
		// One packed 0xRRGGBB value per race, races 0..8.
		int[] rgb = {0x3a6ec8, 0xc83a3a, 0x3ab45a, 0xc8a03a, 0x3ab4b4, 0x963ac8, 0x6e8296, 0xb4503a, 0xa0a0a0};
		for (int i = 0; i < 9; i++) {
			// Each byte becomes a 0..1 channel, e.g. 0xc8 gives 200/255, about 0.784.
			vrs.RaceCols[i] = new Color(((rgb[i] >> 16) & 255) / 255f, ((rgb[i] >> 8) & 255) / 255f, (rgb[i] & 255) / 255f, 1f);
			// The lighter shade lies 40 % of the way to white; lerp changes the colour it is
			// called on, so it works on a copy and RaceCols[i] keeps the base shade.
			vrs.RaceCols[i + 9] = new Color(vrs.RaceCols[i]).lerp(Color.WHITE, 0.4f);
			// RaceColsFloats holds the base colours flat as r, g, b triples: race i at 3*i to
			// 3*i+2.
			vrs.RaceColsFloats[i * 3] = vrs.RaceCols[i].r;
			vrs.RaceColsFloats[i * 3 + 1] = vrs.RaceCols[i].g;
			vrs.RaceColsFloats[i * 3 + 2] = vrs.RaceCols[i].b;
			}
	}

	// an art sheet from the resources as pixmap and/or texture (a file texture reloads itself on Android)
	private static void Sheet(int id, String file, boolean pm, boolean tx) {
		BmdObj b = vrs.BMD[id];
		// With pm false the file becomes a texture only (Type 2) and tx is not read.
		if (!pm) {
			b.Txtr = new Texture(Gdx.files.internal(file));
			b.Txtr.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			b.Tw = b.Txtr.getWidth(); b.Th = b.Txtr.getHeight(); b.Type = 2;
			Util.Trace("assets ", "BMD[" + id + "] " + file + " " + b.Tw + "x" + b.Th);
			return; }
		// With pm true the pixels stay in memory (Type 1); tx adds a texture uploaded from them,
		// which makes the object Type 0.
		b.Pmap = new Pixmap(Gdx.files.internal(file));
		b.Pw = b.Pmap.getWidth(); b.Ph = b.Pmap.getHeight(); b.Type = 1;
		// The texture size is taken from the pixmap so that NewTexture uploads the pixmap whole.
		if (tx) { b.Tw = b.Pw; b.Th = b.Ph; NewTexture(b); }
		Util.Trace("assets ", "BMD[" + id + "] " + file + " " + b.Pw + "x" + b.Ph);
	}

	// a texture for a bitmap object's pixmap, uploaded from it
	private static void NewTexture(BmdObj b) {
		// The texture starts empty at Tw x Th, so the caller has to set those first, as Sheet
		// does.
		b.Txtr = new Texture(b.Tw, b.Th, Pixmap.Format.RGBA8888);
		b.Txtr.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Type 0 marks the object as one AndrResume gives a new texture.
		b.Type = 0; b.DrawToTxtr();
	}

	public static void DisposeAll() {
		try {
			// One try covers everything, so an exception stops the disposal of whatever comes
			// after it and is logged as crash 6.
			for (int i = 0; i < vrs.BMDctr; i++) if (vrs.BMD[i] != null) vrs.BMD[i].DisposeImgs();
			for (int i = 0; i < vrs.Sounds.length; i++) if (vrs.Sounds[i] != null) vrs.Sounds[i].dispose();
			if (vrs.BkgMusic != null) vrs.BkgMusic.dispose();
			if (BlackTxtr != null) BlackTxtr.dispose();
			}
		catch (Exception e) {
			StringWriter sw = new StringWriter(); e.printStackTrace(new PrintWriter(sw)); Util.LogCrash(6, sw.toString()); }
	}

	// On desktop LWJGL calls resume on every focus change and nothing is lost, so only Android recovers.
	public static void Resumed() {
		// Recovery starts only once loading has finished; progress 0 makes AndrResume begin with
		// BMD[0].
		if (vrs.OnAndroid && vrs.LoadStatus >= vrs.MaxLoadStatus) { vrs.RecoveryStatus = 1; vrs.RecoveryProgress = 0; }
	}

	/**
	 * One step of the recovery after Android lost the GL context (the textures made from pixmaps are
	 * gone with it): Upds calls it once per frame while RecoveryStatus is set, and it gives the next
	 * bitmap object a new texture uploaded from its pixmap.
	 */
	public static void AndrResume() {
		try {
			// One object per frame: with BMDctr objects the recovery takes BMDctr frames plus one
			// more for the overlay.
			if (vrs.RecoveryProgress < vrs.BMDctr) {
				BmdObj b = vrs.BMD[vrs.RecoveryProgress];
				// Only Type 0 objects get a new texture; Type 1 objects have none, and Type 2
				// objects are file textures.
				if (b != null && b.Type == 0) NewTexture(b);
				// The FPS region points at BMD[19]'s old texture, so it is rebuilt right after
				// that object.
				if (vrs.RecoveryProgress == 19) vrs.FPSRegion = new TextureRegion(b.Txtr, 0, 0, 900, 37); }
			else {
				// The overlay's pixmap was disposed when it was made, so the overlay is built
				// anew; clearing RecoveryStatus lets Upds and Rnd return to normal frames.
				BlackOver(); vrs.RecoveryStatus = 0; }
			vrs.RecoveryProgress++;
			}
		catch (Exception e) {
			// A failure is logged as crash 5 and ends the recovery, leaving the remaining objects
			// as they are.
			StringWriter sw = new StringWriter(); e.printStackTrace(new PrintWriter(sw)); Util.LogCrash(5, sw.toString());
			vrs.RecoveryStatus = 0; }
	}

	private static void BlackOver() {
		// A 4x4 opaque black texture that Rnd stretches over the screen and tints with the fade
		// alpha; the pixmap is freed once the texture has been made from it.
		Pixmap px = new Pixmap(4, 4, Pixmap.Format.RGBA8888); px.setColor(Color.BLACK); px.fill();
		BlackTxtr = new Texture(px); px.dispose();
		vrs.BlackOver = new TextureRegion(BlackTxtr);
	}
}
