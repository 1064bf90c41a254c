/*
 * Builds and runs the account and backups screen: a fixed frame, title and exit button, plus one
 * of seven sub screens (intro, log in, register, forgotten username, password reset, password
 * change, sync) with an on-screen keyboard. ScreenInits resets the state, PreRnds paints every
 * static caption and glyph into the BMD 100 atlas and claims the fixed render slots, and MOinits
 * adds the exit button and builds the intro. Changing SubScreen afterwards takes SubScreenRnd
 * followed by SubScreenData, and SubScreenData ends by rebuilding the interaction elements. Each
 * frame RTinputs updates hover glows, the input arrows and any field text that changed, and
 * RTrender draws all active elements sorted by layer. Render and interaction slots are handed out
 * by advancing counters (MaxID, SubIDend, SubBtnIDend, BtnIDend), so the order of these calls
 * decides which slot index each element gets.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.io.ActFnc;
import net.torlenix.hd3.io.Cry;
import net.torlenix.hd3.vrs;

public class Act {	//account & backups screen
	/**
	 * Number of entries in SubScreenData and its render cache: index 4 holds the keyboard hint,
	 * indexes 0 to 3 the field texts or, on log in, the store-password note at index 2.
	 */
	private static final int SubDats=5;	//sub screen data
	/**
	 * SubScreenRnd, SubScreenData, SubScreenMOs, SubLabelTexts and RTinputs all branch on these
	 * values, so a new sub screen needs a branch in each of them.
	 */
	public static final int Sub_Intro=0,
			Sub_Login=1,
			Sub_Register=2,
			Sub_ForgotUser=3,
			Sub_ResetPass=4,
			Sub_ChangePass=5,
			Sub_SyncData=6;	//sub screen constants
	/**
	 * Read by every builder to pick what to draw; set it before calling SubScreenRnd and
	 * SubScreenData.
	 */
	public static int SubScreen=0;
	/**
	 * MaxID is the next free render slot while PreRnds runs; sub-screen render elements fill
	 * SubIDstart up to SubIDend, and their hover glows follow from SubIDend up to SubBtnIDend.
	 * BtnIDstart and BtnIDend bound the sub-screen interaction elements, which start after the
	 * FixBtnCount fixed buttons.
	 */
	private static int MaxID=-1,
	SubIDstart=-1,
	SubIDend=-1,
	FixBtnCount=1, BtnIDstart=-1, BtnIDend=-1,
	SubBtnIDend=-1,	//interaction elements
	InpArrow=-1,
	MainBox=-1,
	PWDtoggle=-1;
	/**
	 * Character codes per field, with -1 marking an empty position; length and meaning change per
	 * sub screen, e.g. Input_0 is a 16-slot username on log in but a 32-slot email on forgotten
	 * username.
	 */
	public static int[] Input_0=new int[0],
	Input_1=new int[0],
	Input_2=new int[0],
	Input_3=new int[0];	//four user inputs
	/**
	 * ActiveInput is the focused field row, KeybStatus picks the keyboard layout (0 username, 1
	 * password, 2 email) and KeyMoConversion maps a key's position in that layout to the code it
	 * types.
	 */
	public static int ActiveInput=-1, KeybStatus=-1, KeyMoConversion[]=new int[0]; 
	/**
	 * SubScreenData holds the text each label should show and SubScreenData_RND the text last
	 * drawn, so SubLabelTexts re-renders a label only when the two differ.
	 */
	private static String[] SubScreenData=new String[5],
							SubScreenData_RND=new String[5];
	/**
	 * Set while building the log in sub screen from whether the stored password file exists.
	 */
	private static boolean PWDfilePresent=false;
	/**
	 * Chooses which of the two toggle glyphs RTinputs shows on the log in sub screen.
	 */
	public static boolean StorePWD=false;

	/**
	 * Returns the screen to the intro with no focused field and empty label caches, calls
	 * UI.ResetElements and prepares the two images: BMD 100 for the static atlas painted in
	 * PreRnds and BMD 101 for per-sub-screen text. It must run before PreRnds, which counts slots
	 * up from the zeroed MaxID.
	 */
	public static void ScreenInits(){	
		SubScreen=Sub_Intro; ActiveInput=-1; MaxID=0;
		for(int i=0;i<SubDats;i++){
			SubScreenData[i]=""; SubScreenData_RND[i]="";
		}
		UI.ResetElements();
		vrs.BMD[100].Initer(0, 2048,1024, 2048,1024, true,true);
		vrs.BMD[101].Initer(0, 1024,256, 1024,256, true,true);
	}
	
	/**
	 * Paints every static graphic into the BMD 100 pixmap and registers the fixed render elements.
	 * Text is rendered by Txt.RenderText into the top-left of BMD 4's pixmap and copied to its
	 * atlas spot straight away, so each copy must follow its own RenderText before the next call
	 * overwrites that area.
	 */
	public static void PreRnds(){
		Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7;
		vrs.BMD[100].ClearPixmap(0,0,vrs.BMD[100].Pw,vrs.BMD[100].Ph);
		UI.ElementPres(100,0,0,100,422,62);
		Txt.RenderText("Account & backups", -1,0,0,360,37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 440,13 , 0,0, 360,37);
		UI.ElementPres(100,4,70,100,948,272);
		UI.ElementPres(103,960,70,100,44,272);
		UI.ElementPres(100,4,660,100,1426,342);
		UI.ElementPres(103,1500,660,100,44,342);
		// Captions go in two rows of 204-pixel cells: y 363 holds password, email, username, LOG
		// IN, REGISTER and y 433 holds CANCEL, CONFIRM, EXIT, DOWNLOAD, UPLOAD. Buttons read them
		// back with 58-pixel-high sources starting at y 350 and 420, e.g. CONFIRM is cell 1 of the
		// second row, hence source (204,420).
		String[] txts={"password","email","username","LOG IN","REGISTER",
		"CANCEL","CONFIRM","EXIT","DOWNLOAD","UPLOAD"};
		for(int i=0;i<5;i++){
			Txt.RenderText(txts[i], -1,0,0,204,37, true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, i*204,363 , 0,0, 204,37);
		}
		for(int i=0;i<5;i++){
			Txt.RenderText(txts[i+5], -1,0,0,204,37, true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, i*204,433 , 0,0, 204,37);
		}
		// SYNC sits beside the title text at x 810 of the top strip and is read back from source
		// (810,0) on the logged-in intro.
		Txt.RenderText("SYNC", -1,0,0,204,37, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 810,13 , 0,0, 204,37);
		UI.ElementPres(100,4,490,100,624,62);
		// The two arrow glyphs at (1050,444) and (1100,444) become the input arrows, and the
		// 51-pixel element at (1150,444) is the area keyboard keys use as their hover source
		// (1151,445, 49 by 49).
		vrs.BMD[100].DrawPix(1050,444, 3,204,24,30,50, false);
		vrs.BMD[100].DrawPix(1100,444, 3,234,24,30,50, false);
		UI.ElementPres(102,1150,444,100,51,51);
		UI.ElementPres(100,1050,0,100,684,132);
		UI.ElementPres(103,1750,0,100,44,132);
		// Two toggle glyphs at x 1810 and 1860; RTinputs switches the store-password toggle's
		// source x between them.
		vrs.BMD[100].DrawPix(1810,10, 0,1444,890,40,48, true);
		vrs.BMD[100].DrawPix(1860,10, 0,1564,890,40,48, true);
		// Keyboard glyphs use 32-pixel cells: lowercase from x 4 and uppercase from x 1028 on row
		// 560, digits from x 4 on row 600, so KeyboardData finds letter i at 4+32i, e.g. 'c' at
		// 68.
		String chrs="abcdefghijklmnopqrstuvwxyz";
		for(int i=0;i<26;i++){
			Txt.RenderText(chrs.substring(i,i+1), -1,0,0,32,40, true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4+ i*32,560 , 0,0, 32,37);
		}
		chrs="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		for(int i=0;i<26;i++){
			Txt.RenderText(chrs.substring(i,i+1), -1,0,0,32,40, true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1028+ i*32,560 , 0,0, 32,37);
		}
		chrs="0123456789";
		for(int i=0;i<10;i++){
			Txt.RenderText(chrs.substring(i,i+1), -1,0,0,32,40, true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4+ i*32,600 , 0,0, 32,37);
		}
		// Nine race glyphs from x 324 and nine energy glyphs from x 612 on row 600, taken from
		// entries 9 to 17 of vrs.RaceNames and vrs.engNamesEnergy.
		for(int i=0;i<9;i++){	//race & energy symbols
			Txt.RenderText("<fs24>"+vrs.RaceNames[i+9] , -1,0,0,32,40, true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 324+ i*32,600, 0,0, 32,37);
			Txt.RenderText("<fs24>"+vrs.engNamesEnergy[i+9] , -1,0,0,32,40, true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 612+ i*32,600, 0,0, 32,37);
		}
		// Symbol cell i sits at 1028+32i, so KeyboardData picks subsets by x: 1252 is '+' (cell
		// 7), 1348 is '=' (cell 10), 1444 is '_' (cell 13), 1508 is '{' (cell 15) and 1636 is '.'
		// (cell 19).
		chrs="!#$%&'*+-/=?^_`{|}~.@";
		for(int i=0;i<21;i++){
			Txt.RenderText(chrs.substring(i,i+1), -1,0,0,32,40, true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1028+ i*32,600 , 0,0, 32,37);
		}
		// The delete key is wider than a letter cell: 60 pixels at (1700,600), drawn at that width
		// by every keyboard layout.
		Txt.RenderText("<fs24>del", -1,0,0,60,40, true,false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1700,600, 0,0, 60,37);
		// Two-line captions in 210 by 70 cells from x 1080 on row 350: resend confirmation, reset
		// password, forgot username, change password; the intro picks one by its x.
		txts=new String[] {"resend\nconfirmation", "reset\npassword", "forgot\nusername","change\npassword"};
		Txt.TF_linebreakPix=26;
		for(int i=0;i<4;i++){
			Txt.RenderText("<fs24>"+txts[i] , -1, 0,0, 210,70, true,false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, i*210+1080,350, 0,0, 210,70);
		}
		//title
		MaxID+=UI.DefaultUIelem(3,590,14, 420,58, MaxID, 1);
		// MaxID grows by the count DefaultUIelem returns and by one after each SimpleAdd, so every
		// element takes the next free slot in call order.
		UI.RElem[MaxID].SimpleAdd(589,12, 422,62, UI.Sett_DrkOpac*0.6f, 3, 100, 0,0,422,62); MaxID++;			//bkg
		UI.RElem[MaxID].SimpleAdd(620,14, 360,58, 1, 6, 100, 440,0,360,58); MaxID++;						//text
		//main box
		MaxID+=UI.DefaultUIelem(1,286,90, 1028,288, MaxID, 0);
		// Records the first slot after the main box's frame, where the keyboard box begins;
		// RTinputs toggles the 11 slots from here to hide the keyboard box on the intro and sync
		// pages.
		MainBox=MaxID;
		//keyboard box
		MaxID+=UI.DefaultUIelem(1,46,476, 1508,420, MaxID, 0);
		UI.RElem[MaxID].SimpleAdd(488,484, 624,62, UI.Sett_DrkOpac*0.6f, 3, 100, 4,490,624,62); MaxID++;
		MaxID+=UI.DefaultUIelem(3,489,486, 622,58, MaxID, 1);
		UI.RElem[MaxID].SimpleAdd(87,550, 1426,342, UI.Sett_DrkOpac*0.6f, 3, 100, 4,660,1426,342); MaxID++;			//bkg
		for(int i=0;i<2;i++){
			UI.RElem[MaxID].SimpleAdd(i*1406+87-1,550, 22,342, UI.Sett_BtnOpac, 4, 100, i*22+1500,660,22,342); MaxID++;		//box sides
		}
		//exit button
		MaxID+=UI.DefaultUIelem(2,668,5+917, 264,58, MaxID, 0);
		// The exit caption reads the EXIT cell at (408,420); its hover glow is added later by
		// MOinits.
		UI.RElem[MaxID].SimpleAdd(698,5+917, 204,58, 1, 6, 100, 408,420,204,58); MaxID++;
		SubIDstart=MaxID+FixBtnCount;	//leave room for the fixed buttons' hover elements
		// All three counters start equal: an empty sub screen with no glow slots, so the first
		// SubScreenData has nothing to deactivate.
		SubIDend=MaxID+FixBtnCount;
		SubBtnIDend=MaxID+FixBtnCount;
		// Uploads the finished pixmap to the texture; elements read BMD 100's texture, so all
		// painting into it must happen before this call.
		vrs.BMD[100].DrawToTxtr();
	}
	
	/**
	 * Prepares data and BMD 101 text for the current sub screen: the intro and sync pages render
	 * one paragraph, while form pages clear their label caches, allocate fresh input arrays filled
	 * with -1, choose the focused field and keyboard and draw labels through SubLabelTexts. Call
	 * it before SubScreenData, which builds the keyboard from the KeybStatus chosen here.
	 */
	public static void SubScreenRnd(){
		if(SubScreen==Sub_Intro){
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			Txt.SetTextFormat(Txt.Dialog_TF);
			Txt.TF_align=0; Txt.TF_spaceSize=7; Txt.TF_linebreakPix=29;
			String Info;
			// LoggedIn, ShowRegister and ActConf must still hold these values when SubScreenData
			// and SubScreenMOs run, since they pick the buttons that match this text.
			if(!ActFnc.LoggedIn){
				if(ActFnc.ShowRegister){
Info="<fs24>Registering an account is optional, provides no extra gameplay benefits, but allows you to upload your progress so that you can download it again on another device.\n\nYou are currently not logged in. "+vrs.ClickTapCap+
" the 'log in' button below to get started. If you don't have an account yet and wish to make one, "+vrs.ClickTap+" the 'register' button.";
				}else{
Info="<fs24>An account is optional, provides no extra gameplay benefits, but allows you to upload your progress so that you can download it again on another device.\n\nYou are currently not logged in. "
+vrs.ClickTapCap+" the 'log in' button below to get started.";
				}
			}else{
Info="<fs24>You are logged in. "+vrs.ClickTapCap+" the 'sync' button below if you wish to syncronize your progress.\n\n";
				if(ActFnc.ActConf){
					Info += "You may also choose a new password for your account by using the 'change password' button.";
				}else{
					Info += "Note : your account is not yet confirmed. Check the email you have received to confirm your account. Accounts need to be confirmed within 3 days of their creation "+
					"or they might be deleted. Click the 'resend confirmation' button if you want the server to send you a new confirmation email.";
				}
			}
			Txt.RenderText(Info , -1, 0,0, 900,240, true,false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,0, 0,0, 900,240);
			vrs.BMD[101].DrawToTxtr();
		}
		if(SubScreen==Sub_Login){
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			// Clearing both caches forces SubLabelTexts to redraw every label onto the image just
			// cleared.
			for(int i=0; i<SubDats; i++){ SubScreenData[i]=""; SubScreenData_RND[i]=""; }
			PWDfilePresent=false;
			// The stored password file lives in local storage on Android and in external storage
			// elsewhere; the same path is read below.
			if(vrs.OnAndroid){
				PWDfilePresent=Gdx.files.local("data/pwd.hd3").exists();
			}else{
				PWDfilePresent=Gdx.files.external("NULLLsaves/HD3/pwd.hd3").exists();
			}
			Util.Trace("pwd file present ",""+PWDfilePresent);
			Input_0=new int[16];	//username
			for(int i=0; i<16; i++){ Input_0[i]=-1; }
			Input_1=new int[24];	//password
			for(int i=0; i<24; i++){ Input_1[i]=-1; }
			ActiveInput=0;
			Setts.ValidateUserName();
			// Example: "Guest42" lowercases to "guest", so the fields start empty with focus on
			// the username; a name shorter than five characters is always pre-filled.
			boolean AutoFil=true;	//usernames starting with "guest" are not pre-filled
			if(Plr.Username.length()>=5 && Plr.Username.substring(0,5).toLowerCase().equals("guest")){
				AutoFil=false;
			}
			// Copies each character's code into the username slots and moves focus to the password
			// row, so the user starts on the password keyboard.
			if(AutoFil){
				for(int i=0; i<Plr.Username.length(); i++){
					Input_0[i]=Plr.Username.charAt(i);
				}
				ActiveInput=1;
			}
			if(PWDfilePresent){
				String encPwd;
				if(vrs.OnAndroid){
					encPwd=Gdx.files.local("data/pwd.hd3").readString();
				}else{
					encPwd=Gdx.files.external("NULLLsaves/HD3/pwd.hd3").readString();
				}
				// The stored text is laid out as two characters for the IV seed, two for the key
				// seed, then the encrypted body; Cry must be initialised with both before Decr is
				// called.
				int iv=Msc.FixDecr(encPwd.substring(0,2));
				int key=Msc.FixDecr(encPwd.substring(2,4));
				Cry.Init(Cry.SeedToIV(iv), Cry.SeedToIV(key));
				String decPwd=Cry.Decr(encPwd.substring(4));
				// The decrypted text holds two characters per password code, each pair turned back
				// into one code by Msc.FixDecr; an odd trailing character is dropped by the floor,
				// e.g. length 11 yields 5 codes.
				int len=(int)Math.floor(decPwd.length()*0.5);	//two characters per stored value
				for(int i=0; i<len ; i++){
					Input_1[i]=Msc.FixDecr(decPwd.substring(i*2,i*2+2));
				}
			}
			// Focus 0 opens the username keyboard and focus 1 the password keyboard; KeyboardData
			// reads KeybStatus when SubScreenData runs next.
			if(ActiveInput==0){ KeybStatus=0; }	//go username
			if(ActiveInput==1){ KeybStatus=1; }	//else go to pwd
			SubLabelTexts(true);
		}
		// Four fields: a 16-slot username, two 24-slot passwords and a 32-slot email; it starts on
		// the username keyboard.
		if(SubScreen==Sub_Register){
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			for(int i=0; i<SubDats; i++){ SubScreenData[i]=""; SubScreenData_RND[i]=""; }
			ActiveInput=0;
			KeybStatus=0;	//username
			Input_0=new int[16];	//username
			for(int i=0; i<16; i++){ Input_0[i]=-1; }
			Input_1=new int[24];	//password
			for(int i=0; i<24; i++){ Input_1[i]=-1; }
			Input_2=new int[24];	//password re-typed
			for(int i=0; i<24; i++){ Input_2[i]=-1; }
			Input_3=new int[32];	//email
			for(int i=0; i<32; i++){ Input_3[i]=-1; }
			SubLabelTexts(true);
		}
		// The only field is a 32-slot email held in Input_0, so the email keyboard (KeybStatus 2)
		// is chosen even though ActiveInput is 0.
		if(SubScreen==Sub_ForgotUser){
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			for(int i=0; i<SubDats; i++){ SubScreenData[i]=""; SubScreenData_RND[i]=""; }
			ActiveInput=0;
			KeybStatus=2;	//email
			Input_0=new int[32];	//email
			for(int i=0; i<32; i++){ Input_0[i]=-1; }
			SubLabelTexts(true);
		}
		// Username in Input_0 and a 32-slot email in Input_1; it starts on the username keyboard.
		if(SubScreen==Sub_ResetPass){
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			for(int i=0; i<SubDats; i++){ SubScreenData[i]=""; SubScreenData_RND[i]=""; }
			ActiveInput=0;
			KeybStatus=0;	//username
			Input_0=new int[16];	//username
			for(int i=0; i<16; i++){ Input_0[i]=-1; }
			Input_1=new int[32];	//email
			for(int i=0; i<32; i++){ Input_1[i]=-1; }
			SubLabelTexts(true);
		}
		// Three 24-slot password fields, Input_0 for the current password and Input_1 and Input_2
		// for the new one, all on the password keyboard.
		if(SubScreen==Sub_ChangePass){
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			for(int i=0; i<SubDats; i++){ SubScreenData[i]=""; SubScreenData_RND[i]=""; }
			ActiveInput=0;
			KeybStatus=1;	//password
			Input_0=new int[24];	//password
			for(int i=0; i<24; i++){ Input_0[i]=-1; }
			Input_1=new int[24];	//new password
			for(int i=0; i<24; i++){ Input_1[i]=-1; }
			Input_2=new int[24];	//new password 2
			for(int i=0; i<24; i++){ Input_2[i]=-1; }
			SubLabelTexts(true);
		}
		// The sync page has no input fields; it only renders an explanation plus the age of the
		// last upload.
		if(SubScreen==Sub_SyncData){
			vrs.BMD[101].ClearPixmap(0,0,vrs.BMD[101].Pw,vrs.BMD[101].Ph);
			Txt.SetTextFormat(Txt.Dialog_TF); Txt.TF_align=0; Txt.TF_spaceSize=7; Txt.TF_linebreakPix=29;
			String Info="<fs24>Storing your progress on a remote server can protect it from accidental deletion, and allows you to transfer it between devices.\n"+
			"WARNING : neither the server nor the game are capable of detecting whether or not anything you upload or download is more recent than what has been uploaded or downloaded the previous time. It's up to the player to keep track of this.\n";
			// A negative LastSaveMinutes means no upload is recorded, which selects the second
			// message.
			if(ActFnc.LastSaveMinutes>=0){
				long millis=System.currentTimeMillis();
				long CurrentMinutes=TimeUnit.MILLISECONDS.toMinutes(millis);
				// Minutes since the local save time plus LastSaveMinutes give the age of the
				// server save. Example: 1500 minutes gives th 25 and tm 0; since 25 exceeds 24, td
				// becomes 1 and th 1, printing "1 day, 1 hour and 0 minutes ago."
				long TimeSinceSave=CurrentMinutes-ActFnc.LocalSaveTime;
				Util.Trace("time since local savegametime ", ""+TimeSinceSave+" minutes");
				TimeSinceSave+=ActFnc.LastSaveMinutes;
				long td=0, th=(long)Math.floor(TimeSinceSave/60d), tm=TimeSinceSave-60*th;
				// Days are split off only above 24 hours, so exactly 24 hours still prints as
				// hours.
				if(th>24){ td=(long)Math.floor((double)th/24); th-=24*td; }
Info += "Last server save occured at "+ActFnc.LastSaveDate+" (server time), this was approximately ";
				if(td>0){
					if(td==1){ Info += td+" day, "; }else{ Info += td+" days, "; }
				}
				if(th==1){ Info += th+" hour and "+tm; }else{ Info += th+" hours and "+tm; }
				if(tm==1){ Info += " minute ago."; }else{ Info += " minutes ago."; }
			}else{
				Info += "You have not uploaded any progress to the server yet.";
			}
			Txt.RenderText(Info , -1, 0,0, 920,260, true,false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,0, 0,0, 920,256);
			vrs.BMD[101].DrawToTxtr();
		}
	}
	
	/**
	 * Rebuilds the render elements of the current sub screen: deactivates the previous ones,
	 * restarts SubIDend at SubIDstart and adds backgrounds, labels, fields, arrows and buttons in
	 * fixed order, then the keyboard glyphs through KeyboardData(true). It ends with SubScreenMOs,
	 * which puts the hover glows directly after the last element added here, so nothing may be
	 * added at SubIDend after that call.
	 */
	public static void SubScreenData(){
		// Deactivating the old range first keeps elements of a longer previous sub screen from
		// staying on screen when the new one uses fewer slots.
		for(int i=SubIDstart;i<SubIDend;i++){ UI.RElem[i].Active = false; }
		SubIDend=SubIDstart;
		if(SubScreen==Sub_Intro){
			UI.RElem[SubIDend].SimpleAdd(326,5+93, 948,272, UI.Sett_DrkOpac*0.6f, 3, 100, 4,70,948,272); SubIDend++;			//bkg
			for(int i=0;i<2;i++){
				UI.RElem[SubIDend].SimpleAdd(i*928+327,5+93, 22,272, UI.Sett_BtnOpac, 4, 100, i*22+960,70,22,272); SubIDend++;	//box sides
			}
			// The paragraph comes from BMD 101, which SubScreenRnd filled just before.
			UI.RElem[SubIDend].SimpleAdd(350,5+103, 900,240, 1, 6, 101, 0,0,900,240); SubIDend++;						//text
			// Mirrors SubScreenMOs: with register shown, log in and register sit at x 518 and 818;
			// without it a single log in button is centred at 668. Captions come from the PreRnds
			// atlas, e.g. register from (816,350).
			if(!ActFnc.LoggedIn){
				if(ActFnc.ShowRegister){
					SubIDend+=UI.DefaultUIelem(2,518,5+393, 264,58, SubIDend, 1);
					SubIDend+=UI.DefaultUIelem(2,818,5+393, 264,58, SubIDend, 1);
					UI.RElem[SubIDend].SimpleAdd(548,5+393, 204,58, 1, 6, 100, 612,350,204,58); SubIDend++;		//log in
					UI.RElem[SubIDend].SimpleAdd(848,5+393, 204,58, 1, 6, 100, 816,350,204,58); SubIDend++;		//register
				}else{
					SubIDend+=UI.DefaultUIelem(2,668,5+393, 264,58, SubIDend, 1);
					UI.RElem[SubIDend].SimpleAdd(698,5+393, 204,58, 1, 6, 100, 612,350,204,58); SubIDend++;		//login
				}
				SubIDend+=UI.DefaultUIelem(2,518,5+483, 264,58, SubIDend, 1);
				SubIDend+=UI.DefaultUIelem(2,818,5+483, 264,58, SubIDend, 1);
				// The two-line captions are drawn at 188 by 62 from 210 by 70 cells, so RTrender
				// takes its scaled draw path for them.
				UI.RElem[SubIDend].SimpleAdd(556,5+483, 188,62, 1, 6, 100, 1290,350,210,70); SubIDend++;				//reset passwd
				UI.RElem[SubIDend].SimpleAdd(856,5+483, 188,62, 1, 6, 100, 1500,350,210,70); SubIDend++;				//forgot username
			}else{
				SubIDend+=UI.DefaultUIelem(2,518,5+393, 264,58, SubIDend, 1);
				SubIDend+=UI.DefaultUIelem(2,818,5+393, 264,58, SubIDend, 1);
				UI.RElem[SubIDend].SimpleAdd(548,5+393, 204,58, 1, 6, 100, 810,0,204,58); SubIDend++;		//sync
				// A confirmed account shows the change password caption (x 1710); an unconfirmed
				// one shows resend confirmation (x 1080).
				if(ActFnc.ActConf){
					UI.RElem[SubIDend].SimpleAdd(856,5+393, 188,62, 1, 6, 100, 1710,350,210,70); SubIDend++;					//change passwd
				}else{
					UI.RElem[SubIDend].SimpleAdd(856,5+393, 188,62, 1, 6, 100, 1080,350,210,70); SubIDend++;					//resend conf
				}
			}
		}
		// Field rows sit 70 pixels apart at y 5+95 and 5+165, the spacing RTinputs assumes when
		// moving the arrows; each field shows BMD 101 text from rows y 0 and 50.
		if(SubScreen==Sub_Login){
			SubIDend+=UI.DefaultUIelem(3,347,5+95, 264,58, SubIDend, 1);	//username
			UI.RElem[SubIDend].SimpleAdd(377,5+95, 204,58, 1, 6, 100, 408,350,204,58); SubIDend++;
			UI.RElem[SubIDend].SimpleAdd(630,5+93, 624,62, UI.Sett_DrkOpac*0.6f, 3, 100, 4,490,624,62); SubIDend++;
			SubIDend+=UI.DefaultUIelem(3,631,5+95, 622,58, SubIDend, 1);
			UI.RElem[SubIDend].SimpleAdd(632,5+108, 620,40, 1, 6, 101, 0,0,620,40); SubIDend++;
			SubIDend+=UI.DefaultUIelem(3,347,5+165, 264,58, SubIDend, 1);	//password
			UI.RElem[SubIDend].SimpleAdd(377,5+165, 204,58, 1, 6, 100, 0,350,204,58); SubIDend++;	//password label
			UI.RElem[SubIDend].SimpleAdd(630,5+163, 624,62, UI.Sett_DrkOpac*0.6f, 3, 100, 4,490,624,62); SubIDend++;
			SubIDend+=UI.DefaultUIelem(3,631,5+165, 622,58, SubIDend, 1);
			UI.RElem[SubIDend].SimpleAdd(632,5+178, 620,40, 1, 6, 101, 0,50,620,40); SubIDend++;
			// InpArrow is the left arrow; the right one is the next slot, and RTinputs moves both
			// together.
			InpArrow=SubIDend;
			UI.RElem[SubIDend].SimpleAdd(313,5+99, 30,50, 1, 6, 100, 1050,444,30,50); SubIDend++;	//input arrows
			UI.RElem[SubIDend].SimpleAdd(1257,5+99, 30,50, 1, 6, 100, 1100,444,30,50); SubIDend++;
			SubIDend+=UI.DefaultUIelem(2,518,5+393, 264,58, SubIDend, 1);	//log in
			SubIDend+=UI.DefaultUIelem(2,818,5+393, 264,58, SubIDend, 1);	//back
			UI.RElem[SubIDend].SimpleAdd(548,5+393, 204,58, 1, 6, 100, 612,350,204,58); SubIDend++;			//log in
			UI.RElem[SubIDend].SimpleAdd(848,5+393, 204,58, 1, 6, 100, 0,420,204,58); SubIDend++;				//back
			// The hint reads BMD 101 row y 200, which SubLabelTexts fills from SubScreenData[4].
			UI.RElem[SubIDend].SimpleAdd(490,5+491, 620,40, 1, 6, 101, 0,200,620,40); SubIDend++;				//keyboard hint
			UI.RElem[SubIDend].SimpleAdd(458,5+235, 684,132, UI.Sett_DrkOpac*0.6f, 3, 100, 1050,0,684,132); SubIDend++;	//menu box
			for(int i=0; i<2; i++){
				UI.RElem[SubIDend].SimpleAdd(i*664+457,5+235, 22,132, UI.Sett_BtnOpac, 4, 100, i*22+1750,0,22,132); SubIDend++;	//box sides
			}
			// The store-password note reads BMD 101 at y 100, the row SubLabelTexts fills from
			// SubScreenData[2] on this sub screen.
			UI.RElem[SubIDend].SimpleAdd(460,5+261, 600,80, 1, 6, 101, 0,100,600,80); SubIDend++;				//store password text
			// Saved so RTinputs can swap this element's source glyph when StorePWD changes.
			PWDtoggle=SubIDend;
			UI.RElem[SubIDend].SimpleAdd(1060,5+262, 60,78, 1, 6, 100, 1810,10,40,48); SubIDend++;				//pword toggle
			// Keyboard glyphs are appended after every other element, so the hover glows that
			// follow start right after them.
			KeyboardData(true);
		}
		if(SubScreen==Sub_Register){
			SubIDend+=UI.DefaultUIelem(3,347,5+95, 264,58, SubIDend, 1);	//username
			UI.RElem[SubIDend].SimpleAdd(377,5+95, 204,58, 1, 6, 100, 408,350,204,58); SubIDend++;
			UI.RElem[SubIDend].SimpleAdd(630,5+93, 624,62, UI.Sett_DrkOpac*0.6f, 3, 100, 4,490,624,62); SubIDend++;
			SubIDend+=UI.DefaultUIelem(3,631,5+95, 622,58, SubIDend, 1);
			UI.RElem[SubIDend].SimpleAdd(632,5+108, 620,40, 1, 6, 101, 0,0,620,40); SubIDend++;
			// Both password rows use the password caption; their text comes from BMD 101 rows y 50
			// and 100, and the email row below reads y 150.
			for(int i=0; i<2; i++){												//two password boxes
				SubIDend+=UI.DefaultUIelem(3,347,5+(i*70+165), 264,58, SubIDend, 1);	//password
				UI.RElem[SubIDend].SimpleAdd(377,5+(i*70+165), 204,58, 1, 6, 100, 0,350,204,58); SubIDend++;	//password label
				UI.RElem[SubIDend].SimpleAdd(630,5+(i*70+163), 624,62, UI.Sett_DrkOpac*0.6f, 3, 100, 4,490,624,62); SubIDend++;
				SubIDend+=UI.DefaultUIelem(3,631,5+(i*70+165), 622,58, SubIDend, 1);
				UI.RElem[SubIDend].SimpleAdd(632,5+(i*70+178), 620,40, 1, 6, 101, 0,i*50+50,620,40); SubIDend++;
			}
			SubIDend+=UI.DefaultUIelem(3,347,5+305, 264,58, SubIDend, 1);	//email
			UI.RElem[SubIDend].SimpleAdd(377,5+305, 204,58, 1, 6, 100, 204,350,204,58); SubIDend++;
			UI.RElem[SubIDend].SimpleAdd(630,5+303, 624,62, UI.Sett_DrkOpac*0.6f, 3, 100, 4,490,624,62); SubIDend++;
			SubIDend+=UI.DefaultUIelem(3,631,5+305, 622,58, SubIDend, 1);
			UI.RElem[SubIDend].SimpleAdd(632,5+318, 620,40, 1, 6, 101, 0,150,620,40); SubIDend++;
			InpArrow=SubIDend;
			UI.RElem[SubIDend].SimpleAdd(313,5+99, 30,50, 1, 6, 100, 1050,444,30,50); SubIDend++;	//input arrows
			UI.RElem[SubIDend].SimpleAdd(1257,5+99, 30,50, 1, 6, 100, 1100,444,30,50); SubIDend++;
			SubIDend+=UI.DefaultUIelem(2,518,5+393, 264,58, SubIDend, 1);	//register
			SubIDend+=UI.DefaultUIelem(2,818,5+393, 264,58, SubIDend, 1);	//back
			UI.RElem[SubIDend].SimpleAdd(548,5+393, 204,58, 1, 6, 100, 816,350,204,58); SubIDend++;			//register
			UI.RElem[SubIDend].SimpleAdd(848,5+393, 204,58, 1, 6, 100, 0,420,204,58); SubIDend++;				//back
			UI.RElem[SubIDend].SimpleAdd(490,5+491, 620,40, 1, 6, 101, 0,200,620,40); SubIDend++;				//keyboard hint
			KeyboardData(true);
		}
		// The email text is read from BMD 101 row y 150, where SubLabelTexts draws the email field
		// on this sub screen.
		if(SubScreen==Sub_ForgotUser){
			SubIDend+=UI.DefaultUIelem(3,347,5+95, 264,58, SubIDend, 1);	//email
			UI.RElem[SubIDend].SimpleAdd(377,5+95, 204,58, 1, 6, 100, 204,350,204,58); SubIDend++;
			UI.RElem[SubIDend].SimpleAdd(630,5+93, 624,62, UI.Sett_DrkOpac*0.6f, 3, 100, 4,490,624,62); SubIDend++;
			SubIDend+=UI.DefaultUIelem(3,631,5+95, 622,58, SubIDend, 1);
			UI.RElem[SubIDend].SimpleAdd(632,5+108, 620,40, 1, 6, 101, 0,150,620,40); SubIDend++;
			InpArrow=SubIDend;
			UI.RElem[SubIDend].SimpleAdd(313,5+99, 30,50, 1, 6, 100, 1050,444,30,50); SubIDend++;	//input arrows
			UI.RElem[SubIDend].SimpleAdd(1257,5+99, 30,50, 1, 6, 100, 1100,444,30,50); SubIDend++;
			SubIDend+=UI.DefaultUIelem(2,518,5+393, 264,58, SubIDend, 1);	//confirm
			SubIDend+=UI.DefaultUIelem(2,818,5+393, 264,58, SubIDend, 1);	//back
			UI.RElem[SubIDend].SimpleAdd(548,5+393, 204,58, 1, 6, 100, 204,420,204,58); SubIDend++;			//confirm
			UI.RElem[SubIDend].SimpleAdd(848,5+393, 204,58, 1, 6, 100, 0,420,204,58); SubIDend++;				//back
			UI.RElem[SubIDend].SimpleAdd(490,5+491, 620,40, 1, 6, 101, 0,200,620,40); SubIDend++;				//keyboard hint
			KeyboardData(true);
		}
		if(SubScreen==Sub_ResetPass){
			SubIDend+=UI.DefaultUIelem(3,347,5+95, 264,58, SubIDend, 1);	//username
			UI.RElem[SubIDend].SimpleAdd(377,5+95, 204,58, 1, 6, 100, 408,350,204,58); SubIDend++;
			UI.RElem[SubIDend].SimpleAdd(630,5+93, 624,62, UI.Sett_DrkOpac*0.6f, 3, 100, 4,490,624,62); SubIDend++;
			SubIDend+=UI.DefaultUIelem(3,631,5+95, 622,58, SubIDend, 1);
			UI.RElem[SubIDend].SimpleAdd(632,5+108, 620,40, 1, 6, 101, 0,0,620,40); SubIDend++;
			SubIDend+=UI.DefaultUIelem(3,347,5+165, 264,58, SubIDend, 1);	//email
			UI.RElem[SubIDend].SimpleAdd(377,5+165, 204,58, 1, 6, 100, 204,350,204,58); SubIDend++;
			UI.RElem[SubIDend].SimpleAdd(630,5+163, 624,62, UI.Sett_DrkOpac*0.6f, 3, 100, 4,490,624,62); SubIDend++;
			SubIDend+=UI.DefaultUIelem(3,631,5+165, 622,58, SubIDend, 1);
			UI.RElem[SubIDend].SimpleAdd(632,5+178, 620,40, 1, 6, 101, 0,150,620,40); SubIDend++;
			InpArrow=SubIDend;
			UI.RElem[SubIDend].SimpleAdd(313,5+99, 30,50, 1, 6, 100, 1050,444,30,50); SubIDend++;	//input arrows
			UI.RElem[SubIDend].SimpleAdd(1257,5+99, 30,50, 1, 6, 100, 1100,444,30,50); SubIDend++;
			SubIDend+=UI.DefaultUIelem(2,518,5+393, 264,58, SubIDend, 1);	//confirm
			SubIDend+=UI.DefaultUIelem(2,818,5+393, 264,58, SubIDend, 1);	//back
			UI.RElem[SubIDend].SimpleAdd(548,5+393, 204,58, 1, 6, 100, 204,420,204,58); SubIDend++;			//confirm
			UI.RElem[SubIDend].SimpleAdd(848,5+393, 204,58, 1, 6, 100, 0,420,204,58); SubIDend++;				//back
			UI.RElem[SubIDend].SimpleAdd(490,5+491, 620,40, 1, 6, 101, 0,200,620,40); SubIDend++;				//keyboard hint
			KeyboardData(true);
		}
		// Three password rows at y 95, 165 and 235, each showing BMD 101 text row i*50.
		if(SubScreen==Sub_ChangePass){
			for(int i=0; i<3; i++){
				SubIDend+=UI.DefaultUIelem(3,347,5+(i*70+95), 264,58, SubIDend, 1);	//old/new1/new2
				UI.RElem[SubIDend].SimpleAdd(377,5+(i*70+95), 204,58, 1, 6, 100, 0,350,204,58); SubIDend++;
				UI.RElem[SubIDend].SimpleAdd(630,5+(i*70+93), 624,62, UI.Sett_DrkOpac*0.6f, 3, 100, 4,490,624,62); SubIDend++;
				SubIDend+=UI.DefaultUIelem(3,631,5+(i*70+95), 622,58, SubIDend, 1);
				UI.RElem[SubIDend].SimpleAdd(632,5+(i*70+108), 620,40, 1, 6, 101, 0,i*50,620,40); SubIDend++;
			}
			InpArrow=SubIDend;
			UI.RElem[SubIDend].SimpleAdd(313,5+99, 30,50, 1, 6, 100, 1050,444,30,50); SubIDend++;	//input arrows
			UI.RElem[SubIDend].SimpleAdd(1257,5+99, 30,50, 1, 6, 100, 1100,444,30,50); SubIDend++;
			SubIDend+=UI.DefaultUIelem(2,518,5+393, 264,58, SubIDend, 1);	//confirm
			SubIDend+=UI.DefaultUIelem(2,818,5+393, 264,58, SubIDend, 1);	//back
			UI.RElem[SubIDend].SimpleAdd(548,5+393, 204,58, 1, 6, 100, 204,420,204,58); SubIDend++;			//confirm
			UI.RElem[SubIDend].SimpleAdd(848,5+393, 204,58, 1, 6, 100, 0,420,204,58); SubIDend++;				//back
			UI.RElem[SubIDend].SimpleAdd(490,5+491, 620,40, 1, 6, 101, 0,200,620,40); SubIDend++;				//keyboard hint
			KeyboardData(true);
		}
		// Three buttons at x 368, 668 and 968 for upload, download and cancel, matching mouse-over
		// ids 30 to 32 added in SubScreenMOs.
		if(SubScreen==Sub_SyncData){
			UI.RElem[SubIDend].SimpleAdd(326,5+93, 948,272, UI.Sett_DrkOpac*0.6f, 3, 100, 4,70,948,272); SubIDend++;			//bkg
			for(int i=0;i<2;i++){
				UI.RElem[SubIDend].SimpleAdd(i*928+327,5+93, 22,272, UI.Sett_BtnOpac, 4, 100, i*22+960,70,22,272); SubIDend++;	//box sides
			}
			UI.RElem[SubIDend].SimpleAdd(340,5+103, 920,250, 1, 6, 101, 0,0,920,250); SubIDend++;						//text
			SubIDend+=UI.DefaultUIelem(2,368,5+393, 264,58, SubIDend, 1);
			SubIDend+=UI.DefaultUIelem(2,668,5+393, 264,58, SubIDend, 1);
			SubIDend+=UI.DefaultUIelem(2,968,5+393, 264,58, SubIDend, 1);
			UI.RElem[SubIDend].SimpleAdd(398,5+393, 204,58, 1, 6, 100, 816,420,204,58); SubIDend++;	//upload
			UI.RElem[SubIDend].SimpleAdd(698,5+393, 204,58, 1, 6, 100, 612,420,204,58); SubIDend++;	//download
			UI.RElem[SubIDend].SimpleAdd(998,5+393, 204,58, 1, 6, 100, 0,420,204,58); SubIDend++;	//cancel
		}
		// Must come last, since it takes SubIDend as the first glow slot.
		SubScreenMOs();
	}
	
	/**
	 * Updates field texts on BMD 101: for each label the current sub screen uses, it builds the
	 * wanted string and only when it differs from the cached copy renders it and copies it into
	 * that label's row (y 0, 50, 100, 150 or 200). draw, passed in or set by any redraw, decides
	 * whether the pixmap is re-uploaded: SubScreenRnd passes true after clearing the image,
	 * RTinputs passes false so uploads happen only on change.
	 */
	public static void SubLabelTexts(boolean draw){
		if(SubScreen==Sub_Login){
			SubScreenData[2] = "<fs24>Store password locally for your next login?\nWarning : not recomended on public devices.";	//store pwd
			if(!SubScreenData[2].equals(SubScreenData_RND[2])){
				Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7;
				SubScreenData_RND[2]=SubScreenData[2];
				Txt.RenderText(SubScreenData_RND[2], -1,0,0,600,80, true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,100, 0,0, 600,80); draw=true;
			}
		}
		if(SubScreen==Sub_Login || SubScreen==Sub_Register || SubScreen==Sub_ResetPass){
			// The second InputToText argument is true for password fields and false for username
			// and email fields.
			SubScreenData[0] = ActFnc.InputToText(0, false);	//username
			if(!SubScreenData[0].equals(SubScreenData_RND[0])){
				Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7;
				SubScreenData_RND[0]=SubScreenData[0];
				Txt.RenderText(SubScreenData_RND[0], -1,0,0,620,40, true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,0, 0,0, 620,40); draw=true;
			}
		}
		if(SubScreen==Sub_ChangePass){
			SubScreenData[0] = ActFnc.InputToText(0, true);	//password
			if(!SubScreenData[0].equals(SubScreenData_RND[0])){
				Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7;
				SubScreenData_RND[0]=SubScreenData[0];
				Txt.RenderText(SubScreenData_RND[0], -1,0,0,620,40, true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,0, 0,0, 620,40); draw=true;
			}
		}
		if(SubScreen==Sub_Login || SubScreen==Sub_Register || SubScreen==Sub_ChangePass){
			SubScreenData[1] = ActFnc.InputToText(1, true);	//password
			if(!SubScreenData[1].equals(SubScreenData_RND[1])){
				Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7;
				SubScreenData_RND[1]=SubScreenData[1];
				Txt.RenderText(SubScreenData_RND[1], -1,0,0,620,40, true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,50, 0,0, 620,40); draw=true;
			}
		}
		if(SubScreen==Sub_Register || SubScreen==Sub_ChangePass){
			SubScreenData[2] = ActFnc.InputToText(2, true);	//password
			if(!SubScreenData[2].equals(SubScreenData_RND[2])){
				Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7;
				SubScreenData_RND[2]=SubScreenData[2];
				Txt.RenderText(SubScreenData_RND[2], -1,0,0,620,40, true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,100, 0,0, 620,40); draw=true;
			}
		}
		if(SubScreen==Sub_Register){
			SubScreenData[3] = ActFnc.InputToText(3, false);	//email
			if(!SubScreenData[3].equals(SubScreenData_RND[3])){
				Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7;
				SubScreenData_RND[3]=SubScreenData[3];
String txt=SubScreenData_RND[3];
Txt.RenderText(txt, -1,0,0,2048,37, true,true);
// Measures the text at an unbounded 2048 width and drops leading characters until it is no wider
// than 600 pixels, so the end being typed stays visible; the trimmed string is then drawn into the
// 620 by 40 row.
while(Txt.TF_finWidth>600){	//cut from the front until it fits
	txt=txt.substring(1);
	Txt.RenderText(txt, -1,0,0,2048,37, true,true);
}
				Txt.RenderText(txt, -1,0,0,620,40, true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,150, 0,0, 620,40); draw=true;
			}
		}
		if(SubScreen==Sub_ResetPass){
			SubScreenData[1] = ActFnc.InputToText(1, false);	//email
			if(!SubScreenData[1].equals(SubScreenData_RND[1])){
				Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7;
				SubScreenData_RND[1]=SubScreenData[1];
String txt=SubScreenData_RND[1];
Txt.RenderText(txt, -1,0,0,2048,37, true,true);
while(Txt.TF_finWidth>600){
	txt=txt.substring(1);
	Txt.RenderText(txt, -1,0,0,2048,37, true,true);
}
				Txt.RenderText(txt, -1,0,0,620,40, true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,150, 0,0, 620,40); draw=true;
			}
		}
		if(SubScreen==Sub_ForgotUser){
			SubScreenData[0] = ActFnc.InputToText(0, false);	//email
			if(!SubScreenData[0].equals(SubScreenData_RND[0])){
				Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7;
				SubScreenData_RND[0]=SubScreenData[0];
String txt=SubScreenData_RND[0];
Txt.RenderText(txt, -1,0,0,2048,37, true,true);
while(Txt.TF_finWidth>600){
	txt=txt.substring(1);
	Txt.RenderText(txt, -1,0,0,2048,37, true,true);
}
				Txt.RenderText(txt, -1,0,0,620,40, true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,150, 0,0, 620,40); draw=true;
			}
		}
		if(SubScreen==Sub_Login || SubScreen==Sub_Register || SubScreen==Sub_ForgotUser ||
				SubScreen==Sub_ResetPass || SubScreen==Sub_ChangePass){
			// The hint follows KeybStatus and, on password keyboards, ActiveInput: e.g. change
			// password with focus on row 1 asks for the NEW password.
			if(KeybStatus==0){ SubScreenData[4]="<fs24>type in your username"; }
			if(KeybStatus==1){ SubScreenData[4]="<fs24>type in your password";
				if(SubScreen==Sub_Register && ActiveInput==2){ SubScreenData[4]="<fs24>type in your password again"; }
				if(SubScreen==Sub_ChangePass){
					if(ActiveInput==0){ SubScreenData[4]="<fs24>type in your CURRENT password"; }
					if(ActiveInput==1){ SubScreenData[4]="<fs24>type in your NEW password"; }
					if(ActiveInput==2){ SubScreenData[4]="<fs24>type in your NEW password again"; }
				}
			}
			if(KeybStatus==2){ SubScreenData[4]="<fs24>type in your email address"; }
			if(!SubScreenData[4].equals(SubScreenData_RND[4])){
				Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize=7;
				SubScreenData_RND[4]=SubScreenData[4];
				Txt.RenderText(SubScreenData_RND[4], -1,0,0,620,40, true,false);
				vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,200, 0,0, 620,40); draw=true;
			}
		}
		// One upload covers every label redrawn above.
		if(draw){ vrs.BMD[101].DrawToTxtr(); }
	}

	/**
	 * Adds the exit button as interaction element 0 with mouse-over id 1 and its glow in render
	 * slot MaxID, the gap PreRnds reserved, marks the sub-screen interaction range as starting
	 * after the fixed buttons, hides their glows and builds the intro. It must follow PreRnds so
	 * MaxID points at that reserved slot.
	 */
	public static void MOinits(){
		UI.IElem[0].SimpleAdd(668,5+917, 264,58, 1,MaxID, 646,5+895, 308,102,
			UI.Sett_GlwOpac*0.5f, 9,3,320,84,154,51); MaxID++;	//exit button
		BtnIDstart=FixBtnCount; BtnIDend=FixBtnCount;
		for(int i=0; i<FixBtnCount; i++){ UI.RElem[UI.IElem[i].GWid].Render=false; }
		SubScreenRnd(); SubScreenData();	//the intro page, once the fixed buttons have their ids
	}

	/**
	 * Rebuilds the interaction elements for the current sub screen, each button claiming a glow
	 * render slot from SubIDend upward. Mouse-over ids follow one scheme: 10 to 16 for intro
	 * buttons, 20 plus the row for input fields, 30 plus the position for action buttons, 40 for
	 * the password toggle and 100 upward for keys.
	 */
	private static void SubScreenMOs(){
		for(int i=BtnIDstart; i<BtnIDend; i++){ UI.IElem[i].Active = false; }
		BtnIDend=BtnIDstart;
		// Old glow slots below the new SubIDend were already overwritten by SubScreenData, so only
		// those beyond it need deactivating.
		for(int i=SubIDend; i<SubBtnIDend; i++){ UI.RElem[i].Active = false; }
		SubBtnIDend=SubIDend;
		if(SubScreen==Sub_Intro){
			if(!ActFnc.LoggedIn){
				if(ActFnc.ShowRegister){
					for(int i=0;i<2;i++){
						UI.IElem[BtnIDend].SimpleAdd(i*300+518,5+393, 264,58, 10+i,SubBtnIDend,
							i*300+496,5+371, 308,102, UI.Sett_GlwOpac*0.5f, 9,3,320,84,154,51); BtnIDend++; SubBtnIDend++;
					}
				}else{
					UI.IElem[BtnIDend].SimpleAdd(668,5+393, 264,58, 10,SubBtnIDend,
						646,5+371, 308,102, UI.Sett_GlwOpac*0.5f, 9,3,320,84,154,51); BtnIDend++; SubBtnIDend++;
				}
				for(int i=0;i<2;i++){
					UI.IElem[BtnIDend].SimpleAdd(i*300+518,5+483, 264,58, 15+i,SubBtnIDend,
						i*300+496,5+461, 308,102, UI.Sett_GlwOpac*0.5f, 9,3,320,84,154,51); BtnIDend++; SubBtnIDend++;
				}
			}else{
				if(ActFnc.ActConf){
					for(int i=0;i<2;i++){
						// A confirmed account gives the second button id 14 (change password)
						// instead of 13 (resend confirmation), so the two captions map to distinct
						// ids.
						UI.IElem[BtnIDend].SimpleAdd(i*300+518,5+393, 264,58, 12+i*2,SubBtnIDend,
							i*300+496,5+371, 308,102, UI.Sett_GlwOpac*0.5f, 9,3,320,84,154,51); BtnIDend++; SubBtnIDend++;
					}
				}else{
					for(int i=0;i<2;i++){
						UI.IElem[BtnIDend].SimpleAdd(i*300+518,5+393, 264,58, 12+i,SubBtnIDend,
							i*300+496,5+371, 308,102, UI.Sett_GlwOpac*0.5f, 9,3,320,84,154,51); BtnIDend++; SubBtnIDend++;
					}
				}
			}
		}
		if(SubScreen==Sub_Login){
			for(int i=0; i<2; i++){
				// Each field's hit area is 906 wide to cover both label and field; GWid -1 means
				// no glow, which RTinputs skips.
				UI.IElem[BtnIDend].SimpleAdd(347,5+(i*70+95), 906,58, 20+i,-1, 0,0,0,0, 0,0,0,0,0,0,0); BtnIDend++;
			}
			for(int i=0;i<2;i++){
				UI.IElem[BtnIDend].SimpleAdd(i*300+518,5+393, 264,58, 30+i,SubBtnIDend,
					i*300+496,5+371, 308,102, UI.Sett_GlwOpac*0.5f, 9,3,320,84,154,51); BtnIDend++; SubBtnIDend++;
			}
			// The store-password toggle area has id 40 and no glow.
			UI.IElem[BtnIDend].SimpleAdd(1056,5+256, 68,92, 40,-1, 0,0,0,0, 0,0,0,0,0,0,0); BtnIDend++;
			KeyboardData(false);
		}
		if(SubScreen==Sub_Register){
			for(int i=0; i<4; i++){
				UI.IElem[BtnIDend].SimpleAdd(347,5+(i*70+95), 906,58, 20+i,-1, 0,0,0,0, 0,0,0,0,0,0,0); BtnIDend++;
			}
			for(int i=0;i<2;i++){
				UI.IElem[BtnIDend].SimpleAdd(i*300+518,5+393, 264,58, 30+i,SubBtnIDend,
					i*300+496,5+371, 308,102, UI.Sett_GlwOpac*0.5f, 9,3,320,84,154,51); BtnIDend++; SubBtnIDend++;
			}
			KeyboardData(false);
		}
		if(SubScreen==Sub_ForgotUser){
			for(int i=0;i<2;i++){
				UI.IElem[BtnIDend].SimpleAdd(i*300+518,5+393, 264,58, 30+i,SubBtnIDend,
					i*300+496,5+371, 308,102, UI.Sett_GlwOpac*0.5f, 9,3,320,84,154,51); BtnIDend++; SubBtnIDend++;
			}
			KeyboardData(false);
		}
		if(SubScreen==Sub_ResetPass){
			for(int i=0; i<2; i++){
				UI.IElem[BtnIDend].SimpleAdd(347,5+(i*70+95), 906,58, 20+i,-1, 0,0,0,0, 0,0,0,0,0,0,0); BtnIDend++;
			}
			for(int i=0;i<2;i++){
				UI.IElem[BtnIDend].SimpleAdd(i*300+518,5+393, 264,58, 30+i,SubBtnIDend,
					i*300+496,5+371, 308,102, UI.Sett_GlwOpac*0.5f, 9,3,320,84,154,51); BtnIDend++; SubBtnIDend++;
			}
			KeyboardData(false);
		}
		if(SubScreen==Sub_ChangePass){
			for(int i=0; i<3; i++){
				UI.IElem[BtnIDend].SimpleAdd(347,5+(i*70+95), 906,58, 20+i,-1, 0,0,0,0, 0,0,0,0,0,0,0); BtnIDend++;
			}
			for(int i=0;i<2;i++){
				UI.IElem[BtnIDend].SimpleAdd(i*300+518,5+393, 264,58, 30+i,SubBtnIDend,
					i*300+496,5+371, 308,102, UI.Sett_GlwOpac*0.5f, 9,3,320,84,154,51); BtnIDend++; SubBtnIDend++;
			}
			KeyboardData(false);
		}
		if(SubScreen==Sub_SyncData){
			for(int i=0;i<3;i++){
				UI.IElem[BtnIDend].SimpleAdd( i*300+368,5+393, 264,58, 30+i,SubBtnIDend,
					i*300+346,5+371, 308,102, UI.Sett_GlwOpac*0.5f, 9,3,320,84,154,51); BtnIDend++; SubBtnIDend++;
			}
		}
	}

	/**
	 * Adds the on-screen keyboard for KeybStatus. With relem true (from SubScreenData) it appends
	 * glyph render elements; with false (from SubScreenMOs) it appends the matching key buttons
	 * with glow slots and rebuilds KeyMoConversion. Both passes lay keys out in the same order at
	 * a 54-pixel pitch, so the key with mouse-over id 100+n types KeyMoConversion[n].
	 */
	private static void KeyboardData(boolean relem){
		if(relem){
			// Two letter rows shared by all layouts; glyph i sits at 107+54i, centred in the
			// 50-pixel hit box at 98+54i.
			if(KeybStatus==0 || KeybStatus==1 || KeybStatus==2){
				for(int i=0; i<26; i++){
					UI.RElem[SubIDend].SimpleAdd(i*54+107,5+570, 32,40, 1, 6, 100,  i*32+4,560,32,40); SubIDend++;
				}
				for(int i=0; i<26; i++){
					UI.RElem[SubIDend].SimpleAdd(i*54+107,5+630, 32,40, 1, 6, 100,  i*32+1028,560,32,40); SubIDend++;
				}
			}
			// Username third row: digits from x 485, then underscore and delete, matching the 12
			// buttons at 476+54i.
			if(KeybStatus==0){
				for(int i=0; i<10; i++){
					UI.RElem[SubIDend].SimpleAdd(i*54+485,5+690, 32,40, 1, 6, 100,  i*32+4,600,32,40); SubIDend++;
				}
				UI.RElem[SubIDend].SimpleAdd(1025,5+690, 32,40, 1, 6, 100,  1444,600,32,40); SubIDend++;	//underscore
				UI.RElem[SubIDend].SimpleAdd(1065,5+690, 60,40, 1, 6, 100,  1700,600,60,40); SubIDend++;	//delete
			}
			// Password and email third row: ten digits, then 16 symbols filling cells 10 to 25
			// from x 107: six at 647, two at 971, four at 1079 and four at 1295.
			if(KeybStatus==1 || KeybStatus==2){
				for(int i=0; i<10; i++){
					UI.RElem[SubIDend].SimpleAdd(i*54+107,5+690, 32,40, 1, 6, 100,  i*32+4,600,32,40); SubIDend++;
				}
				for(int i=0; i<6; i++){
					UI.RElem[SubIDend].SimpleAdd(i*54+647,5+690, 32,40, 1, 6, 100,  i*32+1028,600,32,40); SubIDend++;
				}
				for(int i=0; i<2; i++){
					UI.RElem[SubIDend].SimpleAdd(i*54+971,5+690, 32,40, 1, 6, 100,  i*32+1252,600,32,40); SubIDend++;
				}
				for(int i=0; i<4; i++){
					UI.RElem[SubIDend].SimpleAdd(i*54+1079,5+690,32,40,1,6,100,  i*32+1348,600,32,40); SubIDend++;
					UI.RElem[SubIDend].SimpleAdd(i*54+1295,5+690,32,40,1,6,100,  i*32+1508,600,32,40); SubIDend++;
				}
				// Password fourth row: 9 race, 8 energy and delete, matching the 18 buttons with
				// ids 178 to 195.
				if(KeybStatus==1){
					for(int i=0; i<9; i++){
						UI.RElem[SubIDend].SimpleAdd(i*54+323,5+750, 32,40, 1, 6, 100,  i*32+324,600,32,40); SubIDend++;	//race symbols
					}
					for(int i=0; i<8; i++){
						UI.RElem[SubIDend].SimpleAdd(i*54+809,5+750, 32,40, 1, 6, 100,  i*32+612,600,32,40); SubIDend++;	//energy symbols
					}
					UI.RElem[SubIDend].SimpleAdd(1227,5+750, 60,40, 1, 6, 100,  1700,600,60,40); SubIDend++;	//delete
				}else{
					for(int i=0; i<2; i++){
						UI.RElem[SubIDend].SimpleAdd(i*54+701,5+750, 32,40, 1, 6, 100,  i*32+1636,600,32,40); SubIDend++;	//.@
					}
					UI.RElem[SubIDend].SimpleAdd(794,5+750, 60,40, 1, 6, 100,  1700,600,60,40); SubIDend++;	//delete
				}
			}
		}else{
			if(KeybStatus==0 || KeybStatus==1 || KeybStatus==2){
				for(int i=0; i<26; i++){
					UI.IElem[BtnIDend].SimpleAdd(i*54+98,5+565, 50,50, i+100,SubBtnIDend,
						i*54+72,5+539, 102,102, UI.Sett_GlwOpac*0.5f, 9,100,1151,445,49,49); BtnIDend++; SubBtnIDend++;
				}
				for(int i=0; i<26; i++){
					UI.IElem[BtnIDend].SimpleAdd(i*54+98,5+625, 50,50, i+126,SubBtnIDend,
						i*54+72,5+599, 102,102, UI.Sett_GlwOpac*0.5f, 9,100,1151,445,49,49); BtnIDend++; SubBtnIDend++;
				}
			}
			if(KeybStatus==0){
				for(int i=0; i<12; i++){
					UI.IElem[BtnIDend].SimpleAdd(i*54+476,5+685, 50,50, i+152,SubBtnIDend,
						i*54+450,5+659, 102,102, UI.Sett_GlwOpac*0.5f, 9,100,1151,445,49,49); BtnIDend++; SubBtnIDend++;
				}
				// Index n holds the code typed by the key with id 100+n, e.g. n 62 gives 95
				// (underscore) for id 162; 999 marks delete.
				KeyMoConversion=new int[64];
				for(int i=0; i<26; i++){ KeyMoConversion[i]=i+97; }	// 097-122 a-z
				for(int i=0; i<26; i++){ KeyMoConversion[i+26]=i+65; }	// 065-090 A-Z
				for(int i=0; i<10; i++){ KeyMoConversion[i+52]=i+48; }	// 048-057 0-9
				KeyMoConversion[62]=95;									// underscore
				KeyMoConversion[63]=999;								// delete
			}
			if(KeybStatus==1){
				for(int i=0; i<26; i++){
					UI.IElem[BtnIDend].SimpleAdd(i*54+98,5+685, 50,50, i+152,SubBtnIDend,
						i*54+72,5+659, 102,102, UI.Sett_GlwOpac*0.5f, 9,100,1151,445,49,49); BtnIDend++; SubBtnIDend++;
				}
				for(int i=0; i<18; i++){
					UI.IElem[BtnIDend].SimpleAdd(i*54+314,5+745, 50,50, i+178,SubBtnIDend,
						i*54+288,5+719, 102,102, UI.Sett_GlwOpac*0.5f, 9,100,1151,445,49,49); BtnIDend++; SubBtnIDend++;
				}
				// Symbol codes in the same order as the glyph cells drawn for this row.
				int[] ks=new int[16];
				ks[0]=33; ks[1]=35; ks[2]=36; ks[3]=37; ks[4]=38; ks[5]=39; ks[6]=43; ks[7]=45;  // !#$%&'+-
				ks[8]=61; ks[9]=63;							  //=?
				ks[10]=94; ks[11]=95;						  //^_
				ks[12]=123; ks[13]=124; ks[14]=125; ks[15]=126;	 //{|}~
				KeyMoConversion=new int[96];
				for(int i=0; i<26; i++){ KeyMoConversion[i]=i+97; }	// 097-122 a-z
				for(int i=0; i<26; i++){ KeyMoConversion[i+26]=i+65; }	// 065-090 A-Z
				for(int i=0; i<10; i++){ KeyMoConversion[i+52]=i+48; }	// 048-057 0-9
				for(int i=0; i<16; i++){ KeyMoConversion[i+62]=ks[i]; }	// 033-126 symbols
				// Codes 1000 to 1016 stand for the 17 race and energy keys, outside the character
				// range.
				for(int i=0; i<17; i++){ KeyMoConversion[i+78]=i+1000; }	// 1000-1016 races/energy
				KeyMoConversion[95]=999;								// delete
			}
			if(KeybStatus==2){
				for(int i=0; i<26; i++){
					UI.IElem[BtnIDend].SimpleAdd(i*54+98,5+685, 50,50, i+152,SubBtnIDend,
						i*54+72,5+659, 102,102, UI.Sett_GlwOpac*0.5f, 9,100,1151,445,49,49); BtnIDend++; SubBtnIDend++;
				}
				for(int i=0; i<3; i++){
					UI.IElem[BtnIDend].SimpleAdd(i*54+692,5+745, 50,50, i+178,SubBtnIDend,
						i*54+666,5+719, 102,102, UI.Sett_GlwOpac*0.5f, 9,100,1151,445,49,49); BtnIDend++; SubBtnIDend++;
				}
				int[] ks=new int[18];
				ks[0]=33; ks[1]=35; ks[2]=36; ks[3]=37; ks[4]=38; ks[5]=39; ks[6]=43; ks[7]=45;  // !#$%&'+-
				ks[8]=61; ks[9]=63;							  //=?
				ks[10]=94; ks[11]=95;						  //^_
				ks[12]=123; ks[13]=124; ks[14]=125; ks[15]=126;	 //{|}~
				ks[16]=46; ks[17]=64;	//.@
				KeyMoConversion=new int[81];
				for(int i=0; i<26; i++){ KeyMoConversion[i]=i+97; }	// 097-122 a-z
				for(int i=0; i<26; i++){ KeyMoConversion[i+26]=i+65; }	// 065-090 A-Z
				for(int i=0; i<10; i++){ KeyMoConversion[i+52]=i+48; }	// 048-057 0-9
				for(int i=0; i<18; i++){ KeyMoConversion[i+62]=ks[i]; }	// 033-126 symbols
				KeyMoConversion[80]=999;								// delete
			}
		}
	}
	
	/**
	 * Per-frame update: hover glows, box visibility, arrow position, changed label texts and the
	 * toggle glyph.
	 */
	public static void RTinputs(){
		int i;
		// All glows below BMD order are hidden first; then only the first active element under the
		// mouse gets its glow, so at most one shows.
		for(i=0; i<BtnIDend; i++){ if(UI.IElem[i].GWid>=0){ UI.RElem[UI.IElem[i].GWid].Render = false; } }	// turn off hover elements
		for(i=0; i<BtnIDend; i++){
			if(UI.IElem[i].Active && UI.IElem[i].HasMO && vrs.MouseOver==UI.IElem[i].MOid && UI.IElem[i].GWid>=0){	// turn on hover element
				UI.RElem[UI.IElem[i].GWid].Render = true;
				break;
			}
		}
		// Intro and sync have no keyboard, so the 11 slots from MainBox are hidden there and shown
		// on form pages.
		if(SubScreen==Sub_Intro || SubScreen==Sub_SyncData){			//don't render all the boxes
			for(i=0;i<11;i++){ UI.RElem[MainBox+i].Render = false; }
		}else{
			for(i=0;i<11;i++){ UI.RElem[MainBox+i].Render = true; }
		}
		if(SubScreen==Sub_Login || SubScreen==Sub_Register || SubScreen==Sub_ForgotUser ||
				SubScreen==Sub_ResetPass || SubScreen==Sub_ChangePass){
			// Arrow rows match field rows 70 apart: ActiveInput 2 puts them at Ry 244, beside the
			// third field at 5+235.
			UI.RElem[InpArrow].Ry=5+99+ActiveInput*70;	//update active arrow location
			UI.RElem[InpArrow+1].Ry=5+99+ActiveInput*70;
			SubLabelTexts(false);	//redraws the fields whose text changed
		}
		if(SubScreen==Sub_Login){
			// Source x 1810 or 1860 selects one of the two toggle glyphs painted by PreRnds.
			if(StorePWD){ UI.RElem[PWDtoggle].Sx=1810; }else{ UI.RElem[PWDtoggle].Sx=1860; }
		}
	}
	
	/**
	 * Gathers every active, visible slot below 400, lists the distinct layers and sources, sorts
	 * layers ascending and draws layer by layer, within a layer source by source in first-seen
	 * order, so elements sharing a texture are drawn together. If a dialog is open it then dims
	 * the screen and draws the dialog slots from 400 up to Dia.RelemID plus the glow of the
	 * hovered dialog button.
	 */
	public static void RTrender(SpriteBatch batch){
		// draw everything on screen from the render buffer
		int i,x,y,w,h, srcX,srcY,srcW,srcH, j,k,e,s,l;
		float CurrOpac=1f;
		if(batch.getColor().a != 1){
			batch.setColor(1,1,1, 1);		//reset opacity
		}
		int LayCtr=0, SrcCtr=0, EleCtr=0;
		int[] lays=new int[50];
		// Unused entries hold 51 so they sort after the real layers, which holds while every layer
		// used is below 51; only the first LayCtr entries are visited.
		for(i=0;i<50;i++){ lays[i]=51; }
		// At most 113 distinct sources and 400 elements are tracked here.
		int[] srcs=new int[113];
		for(i=0;i<113;i++){ srcs[i]=-1; }
		int[] eles=new int[400];
		for(i=0;i<400;i++){ eles[i]=-1; }
		for(i=0;i<400;i++){
			if(UI.RElem[i].Active && UI.RElem[i].Render){
				eles[EleCtr]=i; EleCtr++;
				k=UI.RElem[i].Layer; boolean found=false;
				for(j=0;j<LayCtr;j++){ if(lays[j]==k){ found=true; break; } }
				if(found==false){ lays[LayCtr]=k; LayCtr++; }
				k=UI.RElem[i].Src; found=false;
				for(j=0;j<SrcCtr;j++){ if(srcs[j]==k){ found=true; break; } }
				if(found==false){ srcs[SrcCtr]=k; SrcCtr++; }
			}
		}
		Arrays.sort(lays);
		vrs.UI_EleCtr=EleCtr;
		vrs.UI_LayCtr=LayCtr;
		vrs.UI_SrcCtr=SrcCtr;
		for(l=0;l<LayCtr;l++){
			for(s=0;s<SrcCtr;s++){
				for(e=0;e<EleCtr;e++){
					if(UI.RElem[eles[e]].Src==srcs[s] && UI.RElem[eles[e]].Layer==lays[l]){
						x=UI.RElem[eles[e]].Rx;
						// Ry counts from the top of a 1000-high canvas while the batch draws from
						// the bottom-left: the exit button at Ry 922 with height 58 lands at y 20.
						y=1000-UI.RElem[eles[e]].Ry-UI.RElem[eles[e]].Rh;
						w=UI.RElem[eles[e]].Rw; h=UI.RElem[eles[e]].Rh;
						srcX=UI.RElem[eles[e]].Sx; srcY=UI.RElem[eles[e]].Sy;
						srcW=UI.RElem[eles[e]].Sw; srcH=UI.RElem[eles[e]].Sh;
						
						if(CurrOpac != UI.RElem[eles[e]].Opac){	//only change the batch colour when the opacity differs
							CurrOpac=UI.RElem[eles[e]].Opac;
							batch.setColor(1,1,1, CurrOpac);
						}
						// An element at its source size without flips uses the unscaled region
						// draw; any size change or flip takes the scaled draw with flip flags,
						// e.g. the 188 by 62 captions from 210 by 70 cells.
						if(w == srcW && h == srcH && UI.RElem[eles[e]].FlipH==false && UI.RElem[eles[e]].FlipV==false){
							batch.draw(vrs.BMD[srcs[s]].Txtr, x,y, srcX,srcY, w,h);
						}else{
							batch.draw(vrs.BMD[srcs[s]].Txtr,x,y, w,h,
									srcX, srcY, srcW, srcH,
									UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
						}
					}
				}
			}
		}
		CurrOpac=1;  batch.setColor(1,1,1, CurrOpac); //reset opacity
		
		// DialogFade sets how dark the full-screen overlay is; opacity is reset afterwards so
		// dialog elements start from full opacity.
		if(vrs.DialogBox>0){	// draw dialog window background
			batch.setColor(1,1,1,vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver, 0,0, vrs.camW,vrs.camH);
			batch.setColor(1,1,1, 1);      //reset opacity
			CurrOpac=1f;
			// Dialog slots are drawn in index order with no layer sorting and need only Render
			// set.
			for(e=400;e<Dia.RelemID;e++){
				if(UI.RElem[e].Render){
					x = UI.RElem[e].Rx;
					y = 1000-UI.RElem[e].Ry-UI.RElem[e].Rh;
					w = UI.RElem[e].Rw; h = UI.RElem[e].Rh;
					srcX=UI.RElem[e].Sx; srcY=UI.RElem[e].Sy;
					srcW=UI.RElem[e].Sw; srcH=UI.RElem[e].Sh;
					
					if(CurrOpac != UI.RElem[e].Opac){	//only change the batch colour when the opacity differs
						CurrOpac=UI.RElem[e].Opac;
						batch.setColor(1,1,1, CurrOpac);
					}
					if(w == srcW && h == srcH && UI.RElem[e].FlipH==false && UI.RElem[e].FlipV==false){
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x,y, srcX,srcY, w,h);
					}else{
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr,x,y, w,h,
								srcX, srcY, srcW, srcH,
								UI.RElem[e].FlipH, UI.RElem[e].FlipV);
					}
				}
			}
			// DiaMos holds ten values per dialog button: entries 4 and 5 give the position, 6 to 9
			// the glow source, drawn at twice the source size; dialog button i has mouse-over id
			// 900+i.
			for(i=0; i<Dia.DiaMoCtr; i++){	// mouse over & gfx overlay
				if(vrs.MouseOver==i+900){
					batch.setColor(1,1,1, UI.Sett_GlwOpac*0.5f);
					batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[i*10 +4],
					1000-Dia.DiaMos[i*10 +5]-102,
					Dia.DiaMos[i*10 +8]*2, Dia.DiaMos[i*10 +9]*2,
					Dia.DiaMos[i*10 +6], Dia.DiaMos[i*10 +7],
					Dia.DiaMos[i*10 +8], Dia.DiaMos[i*10 +9],
					false, false);
				}
			}
			batch.setColor(1,1,1, 1);      //reset opacity
		}
	}

	/**
	 * Releases the two images set up in ScreenInits; ScreenInits and PreRnds have to run again
	 * before this screen is drawn.
	 */
	public static void CleanUp(){
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[101].DisposeImgs();
	}

}
