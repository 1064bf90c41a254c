/*
 * Lays out and draws text from a bitmap glyph atlas, using three fonts whose glyph records share
 * one flat table. InitFontData fills Fnt and the Num24/Num18 copies; RenderText reads them, so
 * InitFontData has to run first or every glyph measures zero. RenderText applies a preset through
 * SetTextFormat and turns the string into glyph and break codes. It then places words on lines
 * within rw by rh, stages the pixels in TmpTxtBMD and copies each aligned line into vrs.BMD[4].
 * Format settings and the result size TF_finWidth/TF_finHeight are static fields that each call
 * overwrites.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

import net.torlenix.hd3.vrs;

public class Txt {
	
	//[CONST]
	public static final int TF_alignLeft =			0;
	public static final int TF_alignCenter =		1;
	public static final int TF_alignRight =			2;
	
	//[PUBLIC]
	public static int[] Fnt = new int[3180];
	/**
	 * 23 triples of x, y and width copied from font 2 records: ten digits, two single glyphs, nine
	 * icons, then two more icons.
	 */
	public static int[] Num24 = new int[69];
	/**
	 * The same for font 3, as 21 triples that stop before the last two icon records.
	 */
	public static int[] Num18 = new int[63];
	/**
	 * A "<XXXX>" tag equal to Codes[k] inserts icon code k + 188 in the current font, so the order
	 * here fixes which atlas icon each name draws.
	 */
	public static String[] Codes = { "iEhu", "iEca", "iExy", "iEcc", "iErv", "iEmt", "iEtm", "iErd", "iEar", "iRhu", "iRca", "iRxy", "iRcc", "iRrv", "iRmt", "iRtm", "iRrd", "iRar", "iPat", "iPdf", "iPen", "iPar", "iPau", "iPex" };
	/**
	 * Preset ids for SetTextFormat and RenderText's TFid; RenderText treats 0 or less as "keep the
	 * current settings".
	 */
	public static int UIbtnCap_TF = 1; public static int Cardpopup_TF = 2; public static int FpsString_TF = 3; public static int Dialog_TF = 4; public static int NameCaps2418 = 5; public static int NameCaps18 = 6; public static int Tutorial_TF = 7; 
	
	/**
	 * Current layout settings in pixels, except TF_align, which RenderText reads as 0 left, 1
	 * centre, 2 right.
	 */
	public static int TF_align = 0, TF_linebreakPix = 0, TF_paragraphPix = 0, TF_charSpace = 0, TF_spaceSize = 0, TF_tabSize = 0;
	public static boolean TF_wordWrap = false, TF_smallCaps = false;
	/**
	 * Outputs of the last RenderText call: widest line and total block height.
	 */
	public static int TF_finHeight = 0, TF_finWidth = 0;
	/**
	 * Scratch canvas where words are drawn before lines are copied out aligned; RenderText clears
	 * only the area rw + 5 by rh + 5.
	 */
	private static Pixmap TmpTxtBMD = new Pixmap(2048, 1024, Pixmap.Format.RGBA8888);
	
	/**
	 * Line spacing is reset to 37 and paragraph spacing to 50 before the matching branch overrides
	 * fields. An id with no branch keeps the previous alignment, spacing, wrap and small-caps
	 * values. Tab width is set to three spaces in every case, e.g. 24 for Tutorial_TF.
	 */
	public static void SetTextFormat(int TFid) {
		//Defaults
		TF_linebreakPix = 37; TF_paragraphPix = 50;
		
		if (TFid == UIbtnCap_TF) {
			TF_align = 1; TF_charSpace = 1; TF_spaceSize = 10; TF_wordWrap = false; TF_smallCaps = false;
		}
		
		if (TFid == Cardpopup_TF) {
			TF_align = 0; TF_charSpace = 0; TF_spaceSize = 7; TF_linebreakPix = 28; TF_paragraphPix = 37; TF_wordWrap = true; TF_smallCaps = false;
		}
		
		if (TFid == FpsString_TF) {
			TF_align = 0; TF_charSpace = 0; TF_spaceSize = 10; TF_wordWrap = false; TF_smallCaps = false;
		}
		
		if (TFid == Dialog_TF) {
			TF_align = 1; TF_charSpace = 0; TF_spaceSize = 10; TF_linebreakPix = 38; TF_wordWrap = true; TF_smallCaps = false;
		}
		
		if (TFid == NameCaps2418) {
			TF_align = 0; TF_charSpace = -1; TF_spaceSize = 7; TF_wordWrap = false; TF_smallCaps = true;
		}
		
		if (TFid == NameCaps18) {
			TF_align = 0; TF_charSpace = -1; TF_spaceSize = 6; TF_wordWrap = false; TF_smallCaps = false;
		}
		
		if (TFid == Tutorial_TF) {
			TF_align = 0; TF_charSpace = 0; TF_spaceSize = 8; TF_linebreakPix = 30; TF_wordWrap = true; TF_smallCaps = false;
		}
		
		TF_tabSize = TF_spaceSize * 3;
	}
	
	/**
	 * Unless Measure is true, draws the text at rx, ry in vrs.BMD[4]; with Measure true, only
	 * TF_finWidth and TF_finHeight are set. Glyph cells in the atlas are 37 pixels high, which is
	 * why 37 is the row height throughout.
	 */
	public static void RenderText (String text, int TFid, float rx, float ry, float rw, float rh, boolean UseCodes, boolean Measure) {
		int italics = 0; int Fsize = 0;
		int i = text.length();
		
		// cds holds one code per glyph or break, and each input char yields at most one, so
		// text.length() entries suffice. Codes below 899 index Fnt; 899 is tab, 900 space, 901
		// line break and 902 paragraph.
		int[] cds = new int[i]; int cCtr = 0; int j;
		for (j = 0; j < i; j++) { cds[j] = -1; }
		
		if (TFid > 0) { SetTextFormat(TFid); }
		TF_finHeight = 0; TF_finWidth = 0;
		
		for (j = 0; j < i; j++) {
			int asc = (int)text.charAt(j);
			// A backslash followed by n becomes a line break. Any other backslash is drawn as a
			// glyph, and the following char is handled on the next pass.
			if (asc == (int)('\\')) { //backslash > special chr
				if (j + 1 < i) {
					if (text.charAt(j + 1) == (int)('n')) {
							cds[cCtr] = 901; j++;}
					else {
						cds[cCtr] = asc +- 33 + italics;}
				}
				else {
					cds[cCtr] = asc - 33 + italics;}
				cCtr++;
			}
			
			else if (asc == (int)('<') && UseCodes) { //"<" > special code
				// A tag is exactly six chars with '>' at j+5. <ital> toggles the +94 italic
				// offset; <fs24> selects font 2 (212) and <fs18> font 3 (424), and repeating the
				// active size tag returns to font 1. An unknown tag still skips its six chars and
				// emits nothing.
				if (j + 5 < i) {
					if (text.charAt(j + 5) == (int)('>')) {
						if (text.substring(j, j + 6).equals("<ital>")) {
							if (italics == 0)
								 { italics = 94; } else { italics = 0; }
						} else
						if (text.substring(j, j + 6).equals("<fs24>")) {
							if (Fsize != 212)
								 { Fsize = 212; } else { Fsize = 0; } 
						} else
						if (text.substring(j, j + 6).equals("<fs18>")) {
							if (Fsize != 424)
								 { Fsize = 424; } else { Fsize = 0; } 
						} else
						if (text.substring(j, j + 6).equals("<para>")) {
							cds[cCtr] = 902; cCtr++;
						} else
						if (text.substring(j, j + 6).equals("<tabs>")) {
							cds[cCtr] = 899; cCtr++;
						} else {
							// Icon tag example: Codes[3] inside <fs24> gives 3 + 188 + 212 = 403.
							for (int k = 0; k < 24; k++) {
								if (text.substring(j + 1, j + 5).equals(Codes[k])) {
									cds[cCtr] = k + 188 + Fsize; cCtr++; }
							}
						}
						j += 5;
					}
					else {
						// No '>' in place, so '<' is drawn as a normal glyph.
						cds[cCtr] = asc - 33 + italics + Fsize; cCtr++;
					}
				}
				else {
					cds[cCtr] = asc - 33 + italics + Fsize; cCtr++;
				}
			} else {
				if (asc == (int)(' ')) {
					cds[cCtr] = 900;
				} else if (asc == 10) { //Line feed (0x0a) char
					cds[cCtr] = 901;
				} else if (TF_smallCaps && asc >= (int)('a') && asc <= (int)('z') && Fsize < 424) {
					cds[cCtr] = asc - 33 + italics + Fsize + 180;
				} else {
					cds[cCtr] = asc - 33 + italics + Fsize;
				}
				cCtr++;
			}
		}
		
		// Layout runs word by word: a word is the codes up to the next code of 900 or more.
		// lastbreak is the break before the current word (-1 for the first) and decides whether
		// the word joins the line, wraps or opens a new line.
		boolean renderDone = false;
		// A word may hold at most 64 codes and the layout at most 32 lines, the sizes of these
		// arrays.
		int[] word = new int[64];
		
		int idx = 0;
		int lastbreak = -1;
		int nextbreak = -1;
		int currLinewidth = 0;
		int totLineCtr = 0;
		// lineheights[n] is the gap from line n to line n+1, so the last line's entry stays 0;
		// linewidths feeds alignment and TF_finWidth.
		int[] lineheights = new int[32];
		int[] linewidths = new int[32];
		for (i = 0; i < 32; i++) { lineheights[i] = 0; linewidths[i] = -1; }
		
		int maxLinewidth = Math.round(rw);
		int maxTextheight = Math.round(rh);
		
		int RndX = 0; int RndY = 0;
		
		// Blending is turned off so the clear writes transparent pixels instead of blending them
		// over old ones.
		if (Measure == false) {
			TmpTxtBMD.setColor(Color.CLEAR);
			Pixmap.setBlending(Pixmap.Blending.None);
			TmpTxtBMD.fillRectangle(0, 0, maxLinewidth + 5, maxTextheight + 5);
			Pixmap.setBlending(Pixmap.Blending.SourceOver);
		}
		
		while (renderDone == false) {
			
			for (i = 0; i < 64; i++) { word[i] = -1; }
			int wrdID = 0; boolean wordEnd = false;
			while (wordEnd == false) {
				if (idx < cCtr) {
					if (cds[idx] < 900) {
						word[wrdID] = cds[idx]; wrdID++;
					} else {
						wordEnd = true; nextbreak = cds[idx];
					}
					idx++;

				} else {
					// Running out of codes ends this word and, once it is placed, the whole
					// layout.
					renderDone = true; wordEnd = true;
				}
			}
			
			int wordwidth = 0;
			for (i = 0; i < wrdID; i++) {
				if (word[i] == 899) {
					wordwidth += TF_tabSize;
				} else {
				
					// Each glyph counts its width plus both pads, and a tab counts TF_tabSize.
					// Gaps are added below as n - 1 letter spaces: glyphs of 10 and 12 with
					// TF_charSpace 1 give 23. An empty word between two breaks measures
					// -TF_charSpace.
					wordwidth += Txt.Fnt[word[i] * 5 + 2] + Txt.Fnt[word[i] * 5 + 3] + Txt.Fnt[word[i] * 5 + 4];
				}
			}
			wordwidth += (wrdID - 1) * TF_charSpace;
			
			boolean renderWord = true;
			
			if (lastbreak == -1) {
				linewidths[totLineCtr] = wordwidth; currLinewidth = wordwidth;
			}
			
			if (lastbreak == 900) {
				if (TF_wordWrap) {
					if (currLinewidth + wordwidth + TF_spaceSize + TF_charSpace > maxLinewidth) {
						if (RndY + 37 + TF_linebreakPix > maxTextheight) {
							renderWord = false;
						} else {
							totLineCtr++;
							linewidths[totLineCtr] = wordwidth; currLinewidth = wordwidth;
							lineheights[totLineCtr - 1] = TF_linebreakPix;
							RndX = 0; RndY += TF_linebreakPix;
						}
					} else {
						RndX += TF_spaceSize + TF_charSpace;
						linewidths[totLineCtr] += TF_spaceSize + wordwidth + TF_charSpace;
						currLinewidth += TF_spaceSize + wordwidth + TF_charSpace;
						
					}
				} else { //No wordWrap
					// Without wrap the line keeps growing, and words are dropped only once it
					// already exceeds rw. The stored width is capped at rw for alignment.
					if (currLinewidth > maxLinewidth) {
						renderWord = false;
					} else {
						linewidths[totLineCtr] += TF_spaceSize + wordwidth + TF_charSpace;
						currLinewidth += TF_spaceSize + wordwidth + TF_charSpace;
						RndX += TF_spaceSize + TF_charSpace;
						if (linewidths[totLineCtr] > maxLinewidth) { linewidths[totLineCtr] = maxLinewidth; }
					}
				}
			}
			
			if (lastbreak == 901 || lastbreak == 902) {
				if (lastbreak == 901) { i = TF_linebreakPix; }
				if (lastbreak == 902) { i = TF_paragraphPix; }
				
				// Here a row that would not fit in rh ends the layout, unlike the wrap case.
				if (RndY + 37 + i > maxTextheight) { renderWord = false; renderDone = true;}
				else {
					totLineCtr++;
					linewidths[totLineCtr] = wordwidth; currLinewidth = wordwidth;
					lineheights[totLineCtr - 1] = i;
					RndX = 0;
					if (lastbreak == 901) { RndY += TF_linebreakPix; }
					if (lastbreak == 902) { RndY += TF_paragraphPix; }
				}
			}
			
			if (renderWord) {
				// Each glyph is shifted by its left pad, copied from the atlas in vrs.BMD[0] as a
				// width by 37 cell, then advanced by width, right pad and TF_charSpace.
				int ActX = RndX;
				for (i = 0; i < wrdID; i++) {
					if (word[i] == 899) {
						ActX += TF_tabSize + TF_charSpace;
					} else {
						ActX += Fnt[word[i] * 5 + 3];
					
						if (Measure == false) { TmpTxtBMD.drawPixmap(vrs.BMD[0].Pmap, ActX, RndY, Fnt[word[i] * 5], Fnt[word[i] * 5 + 1], Fnt[word[i] * 5 + 2], 37); }
						
						ActX += Fnt[word[i] * 5 + 2] + Fnt[word[i] * 5 + 4] + TF_charSpace;
					}
				}
			}
			
			lastbreak = nextbreak;
			// RndX advances by the measured width rather than ActX, so the next word's leading
			// space starts from the measured end.
			RndX += wordwidth;
		}
		
		// Blending stays None after this clear, so the line copies below replace destination
		// pixels, alpha included.
		if (Measure == false) {
			vrs.BMD[4].Pmap.setColor(Color.CLEAR);
			Pixmap.setBlending(Pixmap.Blending.None);
			vrs.BMD[4].Pmap.fillRectangle((int)rx, (int)ry, (int)rw, (int)rh);
			Pixmap.setBlending(Pixmap.Blending.None);
		}
		
		
		int Yoff = 0; int Xoff = 0; int BlockHeight = 37; int BlockOffset = 0;
		for (i = 0; i <= totLineCtr; i++) {
			if (TF_align == 0) { Xoff = 0; }
			// Centre example: rw 200 and a 150-pixel line give Xoff 25; right alignment gives 50.
			if (TF_align == 1) { Xoff = Math.round((float)(maxLinewidth - linewidths[i]) * .5f); }
			if (TF_align == 2) { Xoff = maxLinewidth - linewidths[i]; }
			if (Measure == false) {
				
				// With spacing under 37, only the middle band of each row is copied so rows do not
				// overlap. TF_linebreakPix 28 gives BlockOffset round(4.5) = 5 and BlockHeight 28.
				if (TF_linebreakPix < 37) {
					BlockOffset = Math.round((float)(37- TF_linebreakPix) * .5f);
					BlockHeight = TF_linebreakPix;
				}
				
				vrs.BMD[4].Pmap.drawPixmap(TmpTxtBMD, (int)rx + Xoff, (int)ry + Yoff + BlockOffset, 0, Yoff + BlockOffset, linewidths[i], BlockHeight);
			}
			Yoff += lineheights[i];
		}
		
		for (i = 0; i <= totLineCtr; i++) {
			if (linewidths[i] > TF_finWidth) { TF_finWidth = linewidths[i]; }
		}
		// Height is the sum of line gaps plus one full row: three lines at 37 give 74 + 37 = 111.
		TF_finHeight = Yoff + 37;
		
	}
	
	/**
	 * Within each block, a glyph's x is the running sum of the widths before it, so glyphs sit
	 * side by side along one 37-pixel row (y 0, 37 ... 222). Each font's records are then shifted
	 * to that font's atlas origin.
	 */
	public static void InitFontData() {
		
		int i;
		for (i = 0; i < 1060; i++) { Txt.Fnt[i] = 0; }
		
		int[] chr = { 	25,20,23,22,18,17,24,21,7,19,21,18,28,23,
						25,20,27,21,21,21,22,26,34,24,23,20, };
		int j = 0;
		// Font 1 uppercase, codes 32-57: e.g. the third glyph starts at x 25 + 20 = 45.
		for (i = 0; i < 26; i++) {
			Txt.Fnt[i * 5 + 160] = j; Txt.Fnt[i * 5 + 161] = 0; Txt.Fnt[i * 5 + 162] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 	25,22,23,24,22,21,25,25,11,22,24,18,32,27,
							25,23,26,24,22,22,25,26,34,27,23,24, };
		j = 0;
		for (i = 0; i < 26; i++) {
			// Italic records sit 94 codes later (630 / 5 = 126 = 32 + 94).
			Txt.Fnt[i * 5 + 630] = j; Txt.Fnt[i * 5 + 631] = 148; Txt.Fnt[i * 5 + 632] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 	18,19,17,19,18,14,19,17,8,9,17,7,27,17,
							19,19,19,12,17,14,17,19,29,19,19,16, };
		j = 0;
		for (i = 0; i < 26; i++) {
			Txt.Fnt[i * 5 + 320] = j; Txt.Fnt[i * 5 + 321] = 37; Txt.Fnt[i * 5 + 322] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 	18,20,17,22,18,16,21,19,11,14,20,11,29,19,
							20,21,21,15,17,14,20,19,29,22,19,19, };
		j = 0;
		for (i = 0; i < 26; i++) {
			Txt.Fnt[i * 5 + 790] = j; Txt.Fnt[i * 5 + 791] = 185; Txt.Fnt[i * 5 + 792] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 	8,16,23,19,32,26,9,9,9,16,22,10,11,7,14,19,
							12,19,18,20,19,19,18,19,19,7,10,22,22,22,18,33 };
		j = 0;
		// Codes 0-31, ASCII 33-64, in row 74.
		for (i = 0; i < 32; i++) {
			Txt.Fnt[i * 5] = j; Txt.Fnt[i * 5 + 1] = 74; Txt.Fnt[i * 5 + 2] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 	11,18,25,20,30,25,11,12,12,16,22,11,12,7,18,20,
							13,22,20,21,20,20,20,20,20,10,12,23,23,24,17,34 };
		j = 0;
		for (i = 0; i < 32; i++) {
			Txt.Fnt[i * 5 + 470] = j; Txt.Fnt[i * 5 + 471] = 222; Txt.Fnt[i * 5 + 472] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 10,14,10,20,18,10  };
		j = 0;
		for (i = 0; i < 6; i++) {
			// In row 74 these continue at x 547, the sum of the 32 widths above; 629 further down
			// is 547 plus these six widths.
			Txt.Fnt[i * 5 + 290] = j + 547; Txt.Fnt[i * 5 + 291] = 74; Txt.Fnt[i * 5 + 292] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 15,9,15,20,19,9  };
		j = 0;
		for (i = 0; i < 6; i++) {
			Txt.Fnt[i * 5 + 760] = j + 547; Txt.Fnt[i * 5 + 761] = 222; Txt.Fnt[i * 5 + 762] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 15,5,15,19  };
		j = 0;
		for (i = 0; i < 4; i++) {
			Txt.Fnt[i * 5 + 450] = j + 629; Txt.Fnt[i * 5 + 451] = 74; Txt.Fnt[i * 5 + 452] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 18,11,17,20  };
		j = 0;
		for (i = 0; i < 4; i++) {
			Txt.Fnt[i * 5 + 920] = j + 629; Txt.Fnt[i * 5 + 921] = 222; Txt.Fnt[i * 5 + 922] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 31,27,31,31,31,28,33,30,25,29,45,33,45,45,41,39,
						 31,29,30,26,31,31,31,31 };
		j = 0;
		for (i = 0; i < 24; i++) {
			// The 24 icon glyphs, codes 188-211, in row 111.
			Txt.Fnt[i * 5 + 940] = j; Txt.Fnt[i * 5 + 941] = 111; Txt.Fnt[i * 5 + 942] = chr[i];
			j += chr[i];
		}
		
		// Shifts all 212 font 1 records to the atlas origin (768, 296).
		for (i = 0; i < 212; i++) {
			Txt.Fnt[i * 5] += 768;
			Txt.Fnt[i * 5 + 1] += 296;
		}
		
		// Font 2
		chr = new int[]{ 	19,16,18,18,14,14,19,17,7,15,17,14,22,18,
							19,16,21,17,17,16,18,20,26,19,18,15, };
		j = 0;
		// Font 2 repeats the same layout at codes + 212 (Fnt offset 1060).
		for (i = 0; i < 26; i++) {
			Txt.Fnt[i * 5 + 1220] = j; Txt.Fnt[i * 5 + 1221] = 0; Txt.Fnt[i * 5 + 1222] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 	19,18,18,19,17,17,19,20,10,17,19,15,25,21,
							20,18,20,19,18,17,20,20,26,21,18,18, };
		j = 0;
		for (i = 0; i < 26; i++) {
			Txt.Fnt[i * 5 + 1690] = j; Txt.Fnt[i * 5 + 1691] = 148; Txt.Fnt[i * 5 + 1692] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 	13,15,13,15,14,11,15,14,6,8,14,6,22,14,
							15,15,15,10,13,12,14,15,23,15,15,12, };
		j = 0;
		for (i = 0; i < 26; i++) {
			Txt.Fnt[i * 5 + 1380] = j; Txt.Fnt[i * 5 + 1381] = 37; Txt.Fnt[i * 5 + 1382] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 	15,16,13,17,14,12,17,15,9,12,15,9,23,16,
							15,17,16,12,14,12,15,15,23,17,15,14, };
		j = 0;
		for (i = 0; i < 26; i++) {
			Txt.Fnt[i * 5 + 1850] = j; Txt.Fnt[i * 5 + 1851] = 185; Txt.Fnt[i * 5 + 1852] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 	6,13,17,15,25,20,8,8,8,12,18,8,9,6,11,15,
							10,15,15,16,14,15,15,15,15,6,8,18,18,18,14,25, };
		j = 0;
		for (i = 0; i < 32; i++) {
			Txt.Fnt[i * 5 + 1060] = j; Txt.Fnt[i * 5 + 1061] = 74; Txt.Fnt[i * 5 + 1062] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 	9,14,19,16,24,19,9,10,10,12,17,9,9,7,14,15,
							11,17,15,16,16,15,16,16,16,8,10,18,18,18,13,27, };
		j = 0;
		for (i = 0; i < 32; i++) {
			Txt.Fnt[i * 5 + 1530] = j; Txt.Fnt[i * 5 + 1531] = 222; Txt.Fnt[i * 5 + 1532] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 8,11,8,16,14,8  };
		j = 0;
		for (i = 0; i < 6; i++) {
			Txt.Fnt[i * 5 + 1350] = j + 436; Txt.Fnt[i * 5 + 1351] = 74; Txt.Fnt[i * 5 + 1352] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 12,5,11,15  };
		j = 0;
		for (i = 0; i < 4; i++) {
			Txt.Fnt[i * 5 + 1510] = j + 501; Txt.Fnt[i * 5 + 1511] = 74; Txt.Fnt[i * 5 + 1512] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 12,8,12,16,15,8  };
		j = 0;
		for (i = 0; i < 6; i++) {
			Txt.Fnt[i * 5 + 1820] = j + 463; Txt.Fnt[i * 5 + 1821] = 222; Txt.Fnt[i * 5 + 1822] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 14,9,14,15  };
		j = 0;
		for (i = 0; i < 4; i++) {
			Txt.Fnt[i * 5 + 1980] = j + 534; Txt.Fnt[i * 5 + 1981] = 222; Txt.Fnt[i * 5 + 1982] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 24,20,24,24,24,22,26,24,20,22,34,26,34,34,32,30,
						 24,22,23,21,23,23,23,23 };
		j = 0;
		for (i = 0; i < 24; i++) {
			Txt.Fnt[i * 5 + 2000] = j; Txt.Fnt[i * 5 + 2001] = 111; Txt.Fnt[i * 5 + 2002] = chr[i];
			j += chr[i];
		}
		
		// Font 2 origin is (778, 555); font 3 below uses (1380, 555).
		for (i = 212; i < 424; i++) {
			Txt.Fnt[i * 5] += 778;
			Txt.Fnt[i * 5 + 1] += 555;
		}
		
		// Font 3
		chr = new int[]{ 	15,13,13,14,12,11,14,13,5,11,13,11,17,14,
							15,13,16,13,13,13,14,15,20,15,14,12, };
		j = 0;
		for (i = 0; i < 26; i++) {
			Txt.Fnt[i * 5 + 2280] = j; Txt.Fnt[i * 5 + 2281] = 0; Txt.Fnt[i * 5 + 2282] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 	15,14,14,15,14,14,15,15,7,14,15,11,19,16,
							15,14,15,15,14,13,15,15,20,17,14,14, };
		j = 0;
		for (i = 0; i < 26; i++) {
			Txt.Fnt[i * 5 + 2750] = j; Txt.Fnt[i * 5 + 2751] = 148; Txt.Fnt[i * 5 + 2752] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 	11,10,10,10,8,8,11,9,5,9,10,9,13,11,
							11,9,12,10,10,10,10,12,15,11,10,9, };
		j = 0;
		for (i = 0; i < 26; i++) {
			Txt.Fnt[i * 5 + 2440] = j; Txt.Fnt[i * 5 + 2441] = 37; Txt.Fnt[i * 5 + 2442] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 	11,10,11,11,10,10,12,11,6,11,11,9,14,12,
							11,10,12,11,11,10,12,11,15,13,11,11, };
		j = 0;
		for (i = 0; i < 26; i++) {
			Txt.Fnt[i * 5 + 2910] = j; Txt.Fnt[i * 5 + 2911] = 185; Txt.Fnt[i * 5 + 2912] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 	5,10,14,12,19,16,7,7,7,10,13,7,8,5,8,12,
							8,12,11,12,12,12,12,12,12,5,7,14,14,14,11,20, };
		j = 0;
		for (i = 0; i < 32; i++) {
			Txt.Fnt[i * 5 + 2120] = j; Txt.Fnt[i * 5 + 2121] = 74; Txt.Fnt[i * 5 + 2122] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 	7,11,15,13,18,15,7,8,8,10,13,7,8,6,11,12,
							9,14,13,13,13,13,12,13,13,6,8,14,14,15,11,21, };
		j = 0;
		for (i = 0; i < 32; i++) {
			Txt.Fnt[i * 5 + 2590] = j; Txt.Fnt[i * 5 + 2591] = 222; Txt.Fnt[i * 5 + 2592] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 7,9,7,12,12,7  };
		j = 0;
		for (i = 0; i < 6; i++) {
			Txt.Fnt[i * 5 + 2410] = j + 348; Txt.Fnt[i * 5 + 2411] = 74; Txt.Fnt[i * 5 + 2412] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 10,4,9,12  };
		j = 0;
		for (i = 0; i < 4; i++) {
			Txt.Fnt[i * 5 + 2570] = j + 402; Txt.Fnt[i * 5 + 2571] = 74; Txt.Fnt[i * 5 + 2572] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 9,6,10,12,12,6  };
		j = 0;
		for (i = 0; i < 6; i++) {
			Txt.Fnt[i * 5 + 2880] = j + 371; Txt.Fnt[i * 5 + 2881] = 222; Txt.Fnt[i * 5 + 2882] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 11,7,11,13  };
		j = 0;
		for (i = 0; i < 4; i++) {
			Txt.Fnt[i * 5 + 3040] = j + 426; Txt.Fnt[i * 5 + 3041] = 222; Txt.Fnt[i * 5 + 3042] = chr[i];
			j += chr[i];
		}
		
		chr = new int[]{ 18,16,18,18,18,16,19,18,15,17,25,19,25,26,24,22,
						 19,17,18,16,18,19,19,18 };
		j = 0;
		for (i = 0; i < 24; i++) {
			Txt.Fnt[i * 5 + 3060] = j; Txt.Fnt[i * 5 + 3061] = 111; Txt.Fnt[i * 5 + 3062] = chr[i];
			j += chr[i];
		}
		
		for (i = 424; i < 636; i++) {
			Txt.Fnt[i * 5] += 1380;
			Txt.Fnt[i * 5 + 1] += 555;
		}
		
		//Num24
		for (i = 0; i < 10; i++) {
			// Digit records are 227-236, i.e. 212 + 15..24 (ASCII '0'-'9'); only x, y and width
			// are copied, without the pads.
			Num24[i * 3] = Fnt[(i + 227) * 5]; Num24[i * 3 + 1] = Fnt[(i + 227) * 5 + 1]; Num24[i * 3 + 2] = Fnt[(i + 227) * 5 + 2];
		}
		
		for (i = 0; i < 3; i++) {
			// Fnt[1495] begins record 299 and Fnt[1130] record 226, both in font 2.
			Num24[i + 30] = Fnt[i + 1495]; Num24[i + 33] = Fnt[i + 1130];
		}
		
		for (i = 0; i < 9; i++) {
			// Records 400-408 are font 2 icons 0-8 (400 - 212 - 188 = 0).
			Num24[i * 3 + 36] = Fnt[(i + 400) * 5]; Num24[i * 3 + 37] = Fnt[(i + 400) * 5 + 1]; Num24[i * 3 + 38] = Fnt[(i + 400) * 5 + 2];
		}
		
		for (i = 0; i < 3; i++) {
			// Records 418 and 419 are font 2 icons 18 and 19.
			Num24[i + 63] = Fnt[i + 2090]; Num24[i + 66] = Fnt[i + 2095];
		}
		
		//Num18
		for (i = 0; i < 10; i++) {
			// The same copy from font 3: 439 = 424 + 15, and 612 below = 424 + 188.
			Num18[i * 3] = Fnt[(i + 439) * 5]; Num18[i * 3 + 1] = Fnt[(i + 439) * 5 + 1]; Num18[i * 3 + 2] = Fnt[(i + 439) * 5 + 2];
		}
		
		for (i = 0; i < 3; i++) {
			Num18[i + 30] = Fnt[i + 2555]; Num18[i + 33] = Fnt[i + 2190];
		}
		
		for (i = 0; i < 9; i++) {
			Num18[i * 3 + 36] = Fnt[(i + 612) * 5]; Num18[i * 3 + 37] = Fnt[(i + 612) * 5 + 1]; Num18[i * 3 + 38] = Fnt[(i + 612) * 5 + 2];
		}



	}
	
}
