/*
 * Builds and runs the settings screen. PreRnds paints the static pieces and text labels into one
 * pixmap atlas, BMD[100], and registers render elements that cut rectangles out of it. MOinits
 * adds 65 interactive elements with their glow slots. RTinputs updates visibility and atlas
 * offsets each frame from the vrs settings, and RTrender draws the result. MaxID is a running slot
 * counter shared by these steps, so ScreenInits, PreRnds and MOinits run in that order before the
 * per-frame calls.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.vrs;

public class Stt {
	
	/**
	 * Slot indices into UI.RElem, each -1 until PreRnds records it. MaxID is the next free slot;
	 * it advances by one per SimpleAdd and by the count each DefaultUIelem call returns.
	 */
	private static int MaxID = -1,SndBlocks = -1,MusBlocks = -1,ResField = -1,PopField = -1,AnimField = -1,ApplyLabel = -1;
	/**
	 * Number of IElem slots MOinits fills (indices 0 to 64); RTinputs scans exactly this many.
	 */
	private static int FixBtnCount = 65;
	private static boolean ApplyWarning = false;
	
	/**
	 * Snapshots of vrs.UIcol and vrs.ActResolution taken in ScreenInits; RTinputs shows the apply
	 * hint when vrs differs from them, and places the resolution marker and colour highlight from
	 * them.
	 */
	public static int ScreenRes = 0,UIcolor = 0;
	public static boolean SaveFlag = false;
	
	
	/**
	 * Resets the UI element tables and the counter, then prepares BMD[100] as the atlas that
	 * PreRnds paints into.
	 */
	public static void ScreenInits(){
		MaxID = 0;
		UI.ResetElements();
		
		vrs.BMD[100].Initer(0,1024,1024,1024,1024,true,true);
		
		UIcolor = vrs.UIcol;
		ScreenRes = vrs.ActResolution;
	}
	
	
	/**
	 * Each SimpleAdd source rectangle must match where its piece is painted here. For example, the
	 * "Sound" label copied to 648,193 is read back by the check field whose source is
	 * 648,180,170,58.
	 */
	public static void PreRnds(){
		int i = 0;
		
		MaxID = 0;
		
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;
		
		// Clears the whole atlas so a repaint does not draw over old labels.
		vrs.BMD[100].ClearPixmap(0,0,vrs.BMD[100].Pw,vrs.BMD[100].Ph);
		
		///////////////// DRAW HEADER
		
		UI.ElementPres(100,0,0,100,422,62);
		// Txt renders into the BMD[4] pixmap, whose top-left block of the given size is then
		// copied into the atlas; every label below repeats this pair, so render and copy sizes
		// must agree.
		Txt.RenderText("Settings and options",-1,0,0,420,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,0,77,0,0,420,37);
		
		UI.ElementPres(100,0,338,100,646,210);
		
		/////////////////    HELP
		UI.ElementPres(100,520,552,100,62,62);
		UI.ElementPres(101,520,618,100,62,62);
		UI.ElementPres(102,520,684,100,51,51);
		Txt.RenderText("?",-1,0,0,40,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,470,697,0,0,40,37);
		
		/////////////////   APPLY, DEFAULTS and EXIT
		vrs.BMD[100].DrawPix(426,0,3,368,4,32,62,false);
		vrs.BMD[100].DrawPix(678,0,3,411,4,31,62,false);
		// Eleven 20-pixel middle tiles span 458 to 677, closing the gap between the end caps drawn
		// at 426 and 678.
		for (i = 0; i < 11; i++){
			vrs.BMD[100].DrawPix(i*20+458,0,3,395,4,20,62,false);
		}
		
		Txt.RenderText("APPLY",-1,0,0,264,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,716,13,0,0,264,37);
		Txt.RenderText("DEFAULTS",-1,0,0,264,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,716,73,0,0,264,37);
		Txt.RenderText("EXIT",-1,0,0,264,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,716,133,0,0,264,37);
		
		//////////////////   SND, UI FX and RESOLUTION
		Txt.RenderText("Sound",-1,0,0,170,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,648,193,0,0,170,37);
		Txt.RenderText("Music",-1,0,0,170,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,822,193,0,0,170,37);
		Txt.RenderText("Effects",-1,0,0,170,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,648,253,0,0,170,37);
		Txt.RenderText("UI color",-1,0,0,170,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,822,253,0,0,170,37);
		
		Txt.RenderText("game resolution",-1,0,0,290,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,650,313,0,0,290,37);
		Txt.RenderText("popup duration",-1,0,0,290,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,650,373,0,0,290,37);
		Txt.RenderText("animation time",-1,0,0,290,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,650,433,0,0,290,37);
		
		//////////////////   SETTINGS PANEL
		UI.ElementPres(100,0,552,100,512,62);
		UI.ElementPres(101,0,618,100,514,62);
		UI.ElementPres(100,0,684,100,292,62);
		
		///////////////////  SOUND
		for (i = 0; i < 3; i++){
			vrs.BMD[100].DrawPix(444+i*30,68,3,204,24,30,50,false);
			vrs.BMD[100].DrawPix(562+i*30,68,3,234,24,30,50,false);
		}
		
		// These rectangles are the volume block sources: a block cut at x 648 covers the green
		// one, and one cut at x 674 covers the red one.
		vrs.BMD[100].Pmap.setColor(new Color(0,0.85f,0,1));
		vrs.BMD[100].Pmap.fillRectangle(650,128,18,40);
		vrs.BMD[100].Pmap.setColor(new Color(0.85f,0,0.14f,1));
		vrs.BMD[100].Pmap.fillRectangle(676,128,18,40);
		
		/////////////////  ON OFF
		Txt.RenderText("OFF",-1,0,0,80,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,944,313,0,0,80,37);
		

		//////////////////  EFFECTS LVL
		Txt.RenderText("1",-1,0,0,80,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,944,373,0,0,80,37);
		Txt.RenderText("2",-1,0,0,80,37,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,944,433,0,0,80,37);
		
		////////////////   COLOR Buttons
		vrs.BMD[100].DrawPix(0, 822, 0, 4, 474, 648, 72, false);
		for (i = 0; i < 9; i++){
			vrs.BMD[100].DrawPix(i*56,748,0,4+i*72,402,72,72,true);
			vrs.BMD[100].DrawPix(9+i*72,833,3,6,292,27,10,true);
			vrs.BMD[100].DrawPix(36+i*72,833,3,275,292,27,10,true);
			vrs.BMD[100].DrawPix(9+i*72,873,3,6,302,27,10,true);
			vrs.BMD[100].DrawPix(36+i*72,873,3,275,302,27,10,true);
		}
		
		////////////////   RESOLUTIONS
		String[] txts = {"fullscreen","800x500","1024x640","1200x750","1280x800","1600x1000"};
		for (i = 0; i < 6; i++){
			Txt.RenderText(txts[i],-1,0,0,180,37,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,650,495+i*60,0,0,180,37);
		}
		
		
		///////////////    POPUPS
	    txts = new String[]{"1s","2s","3s","4s","5s"};
		for (i = 0; i < 5; i++){
			Txt.RenderText(txts[i],-1,0,0,60,37,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,834,495+i*60,0,0,60,37);
		}
		
		
		///////////////     ANIMS
		txts = new String[]{"0.5s","1.0s","1.5s","2.0s"};
		for (i = 0; i < 4; i++){
			Txt.RenderText(txts[i],-1,0,0,80,37,true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,898,495+i*60,0,0,80,37);
		}
		
		//////////////////   INFOTXT
		Txt.SetTextFormat(Txt.Dialog_TF);
		Txt.TF_spaceSize = 7;
		Txt.TF_linebreakPix = 29;
		String InfoTxt = "<fs24>Additional advanced settings are available on the settings file, located at :\n\n";
		
		// The displayed settings path differs between Android and other platforms.
		if (vrs.OnAndroid){
			InfoTxt += "data/HD3settings.ini";
		}else{
			InfoTxt += "NULLLsaves/HD3/HD3settings.ini";
		}
		Txt.RenderText(InfoTxt,-1,0,0,644,190,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,0,141,0,0,644,190);
		
		Txt.RenderText("<fs24>click apply or exit to apply changes",-1,0,0,420,36,true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,0,910,0,0,420,36);
		
		///////////////////    MONITOR BUTTONS
		//// TITLE
		MaxID += UI.DefaultUIelem(3,590,14,420,58,MaxID,1);
		
		UI.RElem[MaxID].SimpleAdd(589,12,422,62, UI.Sett_DrkOpac*0.6f,3,100,0,0,422,62);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(590,14,420,58, 1.0f,6,100,0,65,420,58);
		MaxID++;
		
		// First slot of the apply-hint group; RTinputs toggles the four slots starting here
		// together.
		ApplyLabel = MaxID;
		
		
		//// APPLY HINT
		MaxID += UI.DefaultUIelem(3,590,520,420,58,MaxID,1);
		
		UI.RElem[MaxID].SimpleAdd(589,518,422,62,UI.Sett_DrkOpac*0.6f,3,100,0,0,422,62);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(611,520,378,52, 1.0f,6,100,0,898,420,58);
		MaxID++;
		
		
		//// PANELS
		MaxID += UI.DefaultUIelem(1,46,90,1508,420,MaxID,0);
		MaxID += UI.DefaultUIelem(1,436,678,728,218,MaxID,0);
		
		MaxID += UI.DefaultUIelem(3,478,684,644,206,MaxID,1);
		
		UI.RElem[MaxID].SimpleAdd(476,682,646,210, UI.Sett_DrkOpac*0.6f,3,100,0,338,646,210);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(478,684,644,206, 1.0f,6,100,0,128,644,206);
		MaxID++;
		
		
		//// SOUND CHECK FIELDS
		MaxID += UI.DefaultUIelem(3,85,100,170,58,MaxID,1);
		
		MaxID += UI.DefaultUIelem(3,825,100,170,58,MaxID,1);
		
		MaxID += UI.DefaultUIelem(3,85,232,170,58,MaxID,1);
		
		MaxID += UI.DefaultUIelem(3,825,232,170,58,MaxID,1);
		
		UI.RElem[MaxID].SimpleAdd(85,100,170,58,1.0f,6,100,648,180,170,58);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(825,100,170,58,1.0f,6,100,822,180,170,58);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(85,232,170,58,1.0f,6,100,648,240,170,58);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(825,232,170,58,1.0f,6,100,822,240,170,58);
		MaxID++;
		
		
		//// SOUND BOXES
		UI.RElem[MaxID].SimpleAdd(266,101,512,56,UI.Sett_DrkOpac*0.6f,3,100,0,555,512,56);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(263,98,514,62,UI.Sett_BtnOpac*1,4,100,0,618,514,62);
		MaxID++;
	
		UI.RElem[MaxID].SimpleAdd(266,233,512,56,UI.Sett_DrkOpac*0.6f,3,100,0,555,512,56);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(263,230,514,62,UI.Sett_BtnOpac*1,4,100,0,618,514,62);
		MaxID++;
		
		UI.RElem[MaxID].SimpleAdd(1006,101,512,56,UI.Sett_DrkOpac*0.6f,3,100,0,555,512,56);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(1003,98,514,62,UI.Sett_BtnOpac*1,4,100,0,618,514,62);
		MaxID++;
	
		UI.RElem[MaxID].SimpleAdd(1006,233,512,56,UI.Sett_DrkOpac*0.6f,3,100,0,555,512,56);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(1003,230,514,62,UI.Sett_BtnOpac*1,4,100,0,618,514,62);
		MaxID++;
		
		// SETTING ROWS (the resolution row is skipped on Android)
		for (i = 0; i < 3; i++){
			// Skips row 0, the resolution row, on Android; rows are 70 pixels apart on screen.
			if (i > 0 || !vrs.OnAndroid){
				UI.RElem[MaxID].SimpleAdd(308,300+i*70,292,62,UI.Sett_DrkOpac*0.6f,3,100,0,684,292,62);
				MaxID++;
				MaxID += UI.DefaultUIelem(3,310,302+i*70,290,58,MaxID,1);
				MaxID += UI.DefaultUIelem(11,610,302+i*70,680,58,MaxID,1);
			
				UI.RElem[MaxID].SimpleAdd(739,300+i*70,422,62,UI.Sett_DrkOpac*0.6f,3,100,0,0,422,62);
				MaxID++;
				UI.RElem[MaxID].SimpleAdd(610,302+i*70,120,58,1.0f,6,100,550,64,120,58);
				MaxID++;
				UI.RElem[MaxID].SimpleAdd(1170,302+i*70,120,58,1.0f,6,100,426,64,120,58);
				MaxID++;
				// The label source steps by 60 rather than 70 because atlas label rows are 60
				// apart.
				UI.RElem[MaxID].SimpleAdd(310,302+i*70,290,58,1.0f,6,100,650,300+i*60,290,58);
				MaxID++;
			}
		}
		
		//// AUDIO ON OFF VISUAL
		SndBlocks = MaxID;
		MusBlocks = SndBlocks + 21;
		
		for (i = 0; i < 21; i++){
			UI.RElem[MaxID+i].SimpleAdd(279+i*23,107,22,44,1.0f,6,100,648,126,22,44);
			UI.RElem[MaxID+i+21].SimpleAdd(1019+i*23,107,22,44,1.0f,6,100,648,126,22,44);
		}
		MaxID += 42;
		// Three effect-level fields at 170-pixel steps, cut from the OFF, 1 and 2 labels.
		for (i = 0; i < 3; i++){
			UI.RElem[MaxID].SimpleAdd(310+i*170,232,80,58,1.0f,6,100,944,300+i*60,80,58);
			MaxID++;
		}
		
		//// COLOR SELECTION
		UI.RElem[MaxID].SimpleAdd(1000,225,520,72,1.0f,6,100,0,748,520,72);
		MaxID++;
		
		//// RESOLUTIONS
		ResField = MaxID;
		UI.RElem[MaxID].SimpleAdd(860,302,180,58,1.0f,6,100,650,482,180,58);
		MaxID++;
		
		//// POPUPS
		PopField = MaxID;
		UI.RElem[MaxID].SimpleAdd(920,372,60,58,1.0f,6,100,834,482,60,58);
		MaxID++;
		
		//// ANIMS
		AnimField = MaxID;
		UI.RElem[MaxID].SimpleAdd(910,442,80,58,1.0f,6,100,898,482,80,58);
		MaxID++;
		
		//// HELP BTNS
		for(i = 0; i < 2; i++){
			UI.RElem[MaxID].SimpleAdd(240,370+i*70,62,62, UI.Sett_DrkOpac*0.6f,9,100,520,552,62,62);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(240,370+i*70,62,62, UI.Sett_BtnOpac*1,10,100,520,618,62,62);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(251,372+i*70,40,58, 1.0f,11,100,470,684,40,58);
			MaxID++;
		}
		
		
		/////////////////   GRAPHICS
		
		MaxID += UI.DefaultUIelem(0,0,930,1600,70,MaxID,0);
		
		int[] xs = {325,646,952,1273};
		for (i = 0; i < 4; i++){
			MaxID += UI.DefaultUIelem(4,xs[i],940,16,50,MaxID,1);
		}
		// Apply, defaults and exit button positions; their sources 716,i*60 frame the labels
		// copied to 716,13/73/133.
		xs = new int[]{41,668,1295};
		
		for (i = 0; i < 3; i++){
			MaxID += UI.DefaultUIelem(2,xs[i],936,264,58,MaxID,1);
			UI.RElem[MaxID].SimpleAdd(xs[i],936,264,58,1.0f,6,100,716,i*60,264,58);
			MaxID++;
		}
		
		/////////////////      BUTTON BACKGROUNDS
		UI.RElem[MaxID].SimpleAdd(345,934,283,62,UI.Sett_BkgOpac * 0.15f,6,100,426,0,283,62);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(972,934,283,62,UI.Sett_BkgOpac * 0.15f,6,100,426,0,283,62);
		MaxID++;
		
		
		// Uploads the finished atlas, so it must follow all painting.
		vrs.BMD[100].DrawToTxtr();
		
		
	}
	
	
	/**
	 * Registers IElem 0 to 64 with mouse-over ids 1 to 65 in order: 3 bottom buttons, 21 sound
	 * blocks, 21 music blocks, 3 effect levels, 9 colours, then 2 arrows each for resolution,
	 * popup and animation, then 2 help buttons. Wherever a glow is used, MaxID+i is passed as its
	 * RElem slot, and MaxID then advances past that group.
	 */
	public static void MOinits(){
		
		int i = 0;
		
		for (i = 0; i < 3; i++){
			// Bottom buttons sit 627 pixels apart, matching the 41, 668 and 1295 positions used in
			// PreRnds.
			UI.IElem[i].SimpleAdd(41+i*627,936,264,58,1+i,MaxID+i,19+i*627,914,308,102,UI.Sett_GlwOpac*0.5f,9,3,320,84,154,51);
		}
		MaxID += 3;
		for (i = 0; i < 21; i++){
			// Volume blocks pass -1 as glow slot, so the GWid checks elsewhere skip them. They are
			// 23 wide against a 22-wide drawing, so hit areas touch.
			UI.IElem[i+3].SimpleAdd(279+i*23,107,23,44,4+i,-1,0,0,0,0,0f,0,0,0,0,0,0);
		}
		for (i = 0; i < 21; i++){
			UI.IElem[i+24].SimpleAdd(1019+i*23,107,23,44,25+i,-1,0,0,0,0,0f,0,0,0,0,0,0);
		}
		for (i = 0; i < 3; i++){
			UI.IElem[i+45].SimpleAdd(310+i*170,232,80,58,46+i,MaxID+i,268+i*170,210,164,102,UI.Sett_GlwOpac*0.5f,9,3,328,214,82,51);
		}
		MaxID += 3;
		for (i = 0; i < 9; i++){
			// The colour ids 49+i line up with RTinputs' UIcolor+49 lookup.
			UI.IElem[i+48].SimpleAdd(1008+i*56,232,56,58,49+i,MaxID+i,1000+i*56,225,72,72,UI.Sett_GlwOpac,9,100,i*72,822,72,72);
		}
		MaxID += 9;
		
		for (i = 0; i < 2; i++){
			// Left and right arrows sit 560 pixels apart, at 610 and 1170, matching the arrow
			// pieces placed by PreRnds.
			UI.IElem[i+57].SimpleAdd(610+i*560,302,120,58,58+i,MaxID+i,588+i*560,280,164,102,UI.Sett_GlwOpac*0.5f,9,3,328,214,82,51);
		}
		// The resolution row is not drawn on Android, so its arrows lose mouse-over and are never
		// highlighted.
		if (vrs.OnAndroid){
			for (i = 0; i < 2; i++){
				UI.IElem[i+57].HasMO = false;
			}
		}
		MaxID += 3;
		for (i = 0; i < 2; i++){
			UI.IElem[i+59].SimpleAdd(610+i*560,372,120,58,60+i,MaxID+i,588+i*560,350,164,102,UI.Sett_GlwOpac*0.5f,9,3,328,214,82,51);
		}
		MaxID += 3;
		for (i = 0; i < 2; i++){
			UI.IElem[i+61].SimpleAdd(610+i*560,442,120,58,62+i,MaxID+i,588+i*560,420,164,102,UI.Sett_GlwOpac*0.5f,9,3,328,214,82,51);
		}
		MaxID += 3;
		for (i = 0; i < 2; i++){
			UI.IElem[i+63].SimpleAdd(242,372+i*70,58,58,64+i,MaxID+i,220,350+i*70,102,102,UI.Sett_GlwOpac*0.5f,12,100,520,684,51,51);
		}
		MaxID += 2;
		
		// Starts with every glow hidden; RTinputs decides visibility from then on.
		for (i = 0; i < FixBtnCount; i++){
			if (UI.IElem[i].GWid >= 0){
				UI.RElem[UI.IElem[i].GWid].Render = false;		
			}
		}
		
		
		
	}
	
	
	/**
	 * Per-frame state update: shows the apply hint, redraws volume bars, re-chooses at most three
	 * glows (hovered, current effect level, current colour) and moves the selection frames.
	 */
	public static void RTinputs(){
		
		int i = 0, loops = 0;
		// Shown when vrs's colour or resolution differs from the snapshot.
		ApplyWarning = false;	
		if (vrs.UIcol != UIcolor){ ApplyWarning = true; }
		if (vrs.ActResolution != ScreenRes){ ApplyWarning = true; }
		
		if (ApplyWarning){
			for (i = 0; i < 4; i++){
				UI.RElem[ApplyLabel+i].Render = true;
			}		
		}else{
			for (i = 0; i < 4; i++){
				UI.RElem[ApplyLabel+i].Render = false;
			}	
		}
		
		// Hides all glows first, so only the ones chosen below remain visible this frame.
		for (i = 0; i < FixBtnCount; i++){
			if (UI.IElem[i].GWid >= 0){
				UI.RElem[UI.IElem[i].GWid].Render = false;		
			}
		}
		
		
		for (i = 0; i < 21; i++){
			UI.RElem[SndBlocks+i].Render = false;
			UI.RElem[MusBlocks+i].Render = false;
		}
		if (vrs.SndOn){
			// About one block per 0.05 of volume plus one, so volume 0 still lights the first
			// block.
			loops = (int) Math.floor(vrs.SndVol/0.05) + 1;
			for (i = 0; i < loops; i++){
				UI.RElem[SndBlocks+i].Render = true;
			}
			// Points the first block back at the green source after it may have shown red.
			UI.RElem[SndBlocks].Sx = 648;
		}else{
			// When muted, only the first block shows, cut from the red rectangle at 674.
			UI.RElem[SndBlocks].Render = true;
			UI.RElem[SndBlocks].Sx = 674;
		}
		
		if (vrs.MusOn){
			loops = (int) Math.floor(vrs.MusVol/0.05) + 1;
			for (i = 0; i < loops; i++){
				UI.RElem[MusBlocks+i].Render = true;
			}
			UI.RElem[MusBlocks].Sx = 648;
		}else{
			UI.RElem[MusBlocks].Render = true;
			UI.RElem[MusBlocks].Sx = 674;
		}
		
		
		// Only the first hovered element with a glow is lit.
		for (i = 0; i < FixBtnCount; i++){
			if (UI.IElem[i].Active && UI.IElem[i].HasMO && vrs.MouseOver == UI.IElem[i].MOid && UI.IElem[i].GWid >= 0){
				UI.RElem[UI.IElem[i].GWid].Render = true;	
				break;
			}
		}
		
		for (i = 0; i < FixBtnCount; i++){
			// Effect buttons use ids 46 to 48, so VisFX 0 to 2 selects one.
			if (UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].MOid == vrs.VisFX+46){
				if (UI.IElem[i].GWid >= 0){
					UI.RElem[UI.IElem[i].GWid].Render = true;		
				}
				break;
			}
		}
		
		for (i = 0; i < FixBtnCount; i++){
			if (UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].MOid == UIcolor+49){
				if (UI.IElem[i].GWid >= 0){
					UI.RElem[UI.IElem[i].GWid].Render = true;		
				}
				break;
			}
		}
		 
		if (!vrs.OnAndroid){
			// Row stride 60 matches the label spacing; ScreenRes 0 frames "fullscreen".
			UI.RElem[ResField].Sy = 482 + ScreenRes * 60;
		}else{
			UI.RElem[ResField].Render = false;
		}
		
		// For example, 30 gives round(3.0)-1 = 2, so Sy 602 frames "3s". Values outside the range
		// clamp to the first or last label.
		loops = (int) Math.round(vrs.InfoPopupDuration*0.1) - 1;
		if (loops < 0){ loops = 0; }
		if (loops > 4){ loops = 4; }
		UI.RElem[PopField].Sy = 482 + loops * 60;
		
		// For example, 10 gives round(2.0)-1 = 1, which frames "1.0s".
		loops = (int) Math.round(vrs.CombatAnimSpeed*0.2) - 1;
		if (loops < 0){ loops = 0; }
		if (loops > 3){ loops = 3; }
		UI.RElem[AnimField].Sy = 482 + loops * 60;
		
	}
	
	
	
	/**
	 * Draws the active, visible RElem slots 0 to 399 grouped by layer, then by source texture,
	 * then the dialog slots from 400 when a dialog is open.
	 */
	public static void RTrender(SpriteBatch DrwBatch){
		
		int i = 0,ii = 0,iii = 0,iiii = 0,
			x = 0,y = 0,w = 0,h = 0,sx = 0,sy = 0,sw = 0,sh = 0;
		
		float CurrOpac = 1f;
		boolean found = false;
		
		// Starts opaque white so CurrOpac's initial 1 matches the batch colour.
		if (DrwBatch.getColor().a != 1f){
		  DrwBatch.setColor(1f,1f,1f,1f);
		}
		
		
	    // Unused Layers slots hold 51 and unused Src/Eles slots hold -1; only the first LayCtr,
	    // SrcCtr and EleCtr entries are read.
	    int LayCtr = 0;
	    int[] Layers = new int[50];
	    for (i = 0; i < 50; i++){ Layers[i] = 51; }
	    int SrcCtr = 0;
	    int[] Src = new int[113];
	    for (i = 0; i < 113; i++){ Src[i] = -1; }
	    int EleCtr = 0;
	    int[] Eles = new int[400];
	    for (i = 0; i < 400; i++){ Eles[i] = -1; }
	    
	    
	    // One pass collects visible element indices and the distinct layer and source values among
	    // them.
	    for (i = 0; i < 400; i++){
	      if (UI.RElem[i].Active && UI.RElem[i].Render){
	        Eles[EleCtr] = i;
	        EleCtr++;
	        
	        found = false;
	        for (ii = 0; ii < LayCtr; ii++){
	          if (Layers[ii] == UI.RElem[i].Layer){
	            found = true;
	            break;
	          }
	        }
	        if (!found){
	          Layers[LayCtr] = UI.RElem[i].Layer;
	          LayCtr++;
	        }
	        
	        found = false;
	        for (ii = 0; ii < SrcCtr; ii++){
	          if (Src[ii] == UI.RElem[i].Src){
	            found = true;
	            break;
	          }
	        }
	        if (!found){
	          Src[SrcCtr] = UI.RElem[i].Src;
	          SrcCtr++;
	        }
	        
	      }
	    }
	    // Ascending order makes the draw loop paint lower layer numbers first, under higher ones.
	    Arrays.sort(Layers);
	    
	    // Counts are published to vrs for use elsewhere.
	    vrs.UI_EleCtr = EleCtr;
	    vrs.UI_LayCtr = LayCtr;
	    vrs.UI_SrcCtr = SrcCtr;
	    
	    // Within a layer, elements are drawn texture by texture, which reduces texture switches
	    // and so SpriteBatch flushes.
	    for (ii = 0; ii < LayCtr; ii++){
	      for (iiii = 0; iiii < SrcCtr; iiii++){
	        
	        for (iii = 0; iii < EleCtr; iii++){
	          
	          if (UI.RElem[Eles[iii]].Src == Src[iiii] &&
	              UI.RElem[Eles[iii]].Layer == Layers[ii]){
	            
	            x = UI.RElem[Eles[iii]].Rx;
	            // Converts top-left UI coordinates to SpriteBatch's bottom-left origin on a
	            // 1000-high view; for example, Ry 100 with Rh 62 gives y 838.
	            y = 1000 - UI.RElem[Eles[iii]].Ry - UI.RElem[Eles[iii]].Rh;
	            w = UI.RElem[Eles[iii]].Rw;
	            h = UI.RElem[Eles[iii]].Rh;
	            sx = UI.RElem[Eles[iii]].Sx;
	            sy = UI.RElem[Eles[iii]].Sy;
	            sw = UI.RElem[Eles[iii]].Sw;
	            sh = UI.RElem[Eles[iii]].Sh;
	            
	            // setColor is called only when the opacity changes between consecutive elements.
	            if (CurrOpac != UI.RElem[Eles[iii]].Opac){
	              CurrOpac = UI.RElem[Eles[iii]].Opac;
	              DrwBatch.setColor(1f,1f,1f,CurrOpac);
	            }
	            
	            // The region overload with size and flip flags is needed to scale or mirror; equal
	            // sizes without flips use the plain unscaled draw.
	            if ((w != sw || h != sh) || (UI.RElem[Eles[iii]].FlipH || UI.RElem[Eles[iii]].FlipV) ){
	              DrwBatch.draw(vrs.BMD[Src[iiii]].Txtr,x,y,w,h,sx,sy,sw,sh,
	                   		UI.RElem[Eles[iii]].FlipH,UI.RElem[Eles[iii]].FlipV);
	            }else{
	              DrwBatch.draw(vrs.BMD[Src[iiii]].Txtr,x,y,sx,sy,w,h);
	            } 
	              
	          }
	        }
	      }
	    }
	    
	    
	    // Restores opaque white after the element pass.
	    CurrOpac = 1f;
	    DrwBatch.setColor(1f,1f,1f,CurrOpac);
	    
	    if (vrs.DialogBox > 0){
	      
	      // Dims the whole view behind the dialog by the fade value.
	      DrwBatch.setColor(1f,1f,1f,vrs.DialogFade.floatValue());
	      DrwBatch.draw(vrs.BlackOver,0,0,vrs.camW,vrs.camH);
	      DrwBatch.setColor(1f,1f,1f,1f);
	      
	      CurrOpac = 1f;
	      // Dialog slots run from 400 up to Dia.RelemID and are drawn in index order, without
	      // layer or texture grouping.
	      for (i = 400; i < Dia.RelemID; i++){
	        if (UI.RElem[i].Render){
	          
	            x = UI.RElem[i].Rx;
	            y = 1000 - UI.RElem[i].Ry - UI.RElem[i].Rh;
	            w = UI.RElem[i].Rw;
	            h = UI.RElem[i].Rh;
	            sx = UI.RElem[i].Sx;
	            sy = UI.RElem[i].Sy;
	            sw = UI.RElem[i].Sw;
	            sh = UI.RElem[i].Sh;
	            
	            if (CurrOpac != UI.RElem[i].Opac){
	              CurrOpac = UI.RElem[i].Opac;
	              DrwBatch.setColor(1f,1f,1f,CurrOpac);
	            }
	            
	            if ((w != sw || h != sh) || (UI.RElem[i].FlipH || UI.RElem[i].FlipV) ){
	            	DrwBatch.draw(vrs.BMD[UI.RElem[i].Src].Txtr,x,y,w,h,sx,sy,sw,sh,
	                      UI.RElem[i].FlipH,UI.RElem[i].FlipV);
	              
	            }else{
	            	DrwBatch.draw(vrs.BMD[UI.RElem[i].Src].Txtr,x,y,sx,sy,w,h);
	            } 
	            
	        }
	          
	      }
	      
	      
	      // Dialog hover targets use mouse-over ids 900+i. Entry i occupies DiaMos[i*10..i*10+9],
	      // and fields 4 to 9 give position, atlas origin and size; the glow is drawn at twice the
	      // source size.
	      for (i = 0; i < Dia.DiaMoCtr; i++){
	        if (vrs.MouseOver == i+900){
	          
	          DrwBatch.setColor(1f,1f,1f,UI.Sett_GlwOpac*0.5f);
	          DrwBatch.draw(vrs.BMD[6].Txtr,Dia.DiaMos[i*10+4],1000-Dia.DiaMos[i*10+5]-102,
	                     Dia.DiaMos[i*10+8]*2,Dia.DiaMos[i*10+9]*2,Dia.DiaMos[i*10+6],Dia.DiaMos[i*10+7],
	                     Dia.DiaMos[i*10+8],Dia.DiaMos[i*10+9],false,false);
	          
	        }
	      }
	      
	      DrwBatch.setColor(1f,1f,1f,1f);
	    }
	    
	    return;
			
	}
	
	
	
	
	/**
	 * Frees the atlas images built by ScreenInits and PreRnds.
	 */
	public static void CleanUp(){
		vrs.BMD[100].DisposeImgs();
	}
	

}
