/*
 * Keeps the game's options in parallel static arrays indexed by the constants below, and moves
 * them between an ini file and the global game state. init must run first: it fills in names,
 * ranges and defaults, and ReadSettings needs the names to match file lines and the ranges to
 * accept values. ReadSettings loads the file from the Android local path or the desktop external
 * path, falls back to rewriting it through WriteSettings on any problem, then checks the username.
 * ProcSettings then copies the values into vrs, UI and Flg fields and, on desktop, applies the
 * screen mode through ScreenCheck.
 */
package net.torlenix.hd3.dat;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import net.torlenix.hd3.render.Flg;
import net.torlenix.hd3.render.UI;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.vrs;

//global game settings for options menu   
public class Setts {

	 /**
	  * Each constant is an index into the Sett arrays; Settctr sizes them all, so a new setting
	  * needs an index below it and Settctr raised by one.
	  */
	 public static final int resolution           = 0; 
	 public static final int sound                = 1; 
	 public static final int music                = 2; 
	 public static final int effectslevel         = 3;
	 public static final int UIcolor              = 4;
	 public static final int browserScrollspeed   = 5;
	 public static final int editorDragmode       = 6;
	 public static final int popupDarkOpacity     = 7;                              
	 public static final int abilityEnergyIcons   = 8;    
	 public static final int abilityRaceIcons     = 9;    
	 public static final int infoPopupDuration    = 10; 
	 public static final int phaseDelayDuration   = 11;
	 public static final int playCardNames        = 12;
	 public static final int handNameTextSmall    = 13;  
	 public static final int combatActiIcons      = 14; 
	 public static final int flagEditUpdateDelay  = 15;
	 public static final int logTraces            = 16;
	 public static final int quickmodeButton      = 17;  //show/hide the quick mode button
	 public static final int combatAnimTime       = 18; 
	 public static final int uiBkgOpac            = 19;
	 public static final int uiDrkOpac            = 20;
	 public static final int uiBtnOpac            = 21;
	 public static final int uiGlwOpac            = 22;
	 public static final int battleSetupSimple    = 23;
	 public static final int fxStillOpac          = 24;
	 public static final int fxXplodeOpac         = 25;
	 public static final int showFPS              = 26;  //fps text in game
  	 public static final int logErrors            = 27;  //log general errors
  	 public static final int Settctr              = 28; 

	 /**
	  * ActiveSetts decides whether WriteSettings writes an entry; SettNames is the exact key text
	  * in the file, and SettMin and SettMax bound the values ReadSettings will accept.
	  */
	 public static boolean[] ActiveSetts = new boolean[Settctr];
	 public static String [] SettNames = new String[Settctr];
	 public static int    [] SettVals = new int[Settctr];
	 public static int    [] SettMin = new int[Settctr];
	 public static int    [] SettMax = new int[Settctr];
	 public static int    [] SettDefaults = new int[Settctr];

	 //processing the readed settigs with effect on global game variables
	 public static void ProcSettings(){
		 
		 // Percent is scaled to a fraction, e.g. the default 70 becomes 0.7; a volume of 0 also
		 // switches the sound off entirely.
		 vrs.SndVol = SettVals[Setts.sound]*0.01;
		 if (vrs.SndVol>0) vrs.SndOn=true;
		 else vrs.SndOn=false;
		 // Same rule as sound: the default 35 gives 0.35, and 0 turns music off.
		 vrs.MusVol = SettVals[Setts.music]*0.01;
		 if (vrs.MusVol>0) vrs.MusOn=true;
		 else vrs.MusOn=false;
		 vrs.VisFX  = SettVals[Setts.effectslevel];
		 vrs.UIcol  = SettVals[Setts.UIcolor];
		 vrs.EditDragMode = SettVals[Setts.editorDragmode];
		 if (SettVals[Setts.abilityEnergyIcons]==0) vrs.AbilEngIcons=false;
		 else vrs.AbilEngIcons=true;
		 if (SettVals[Setts.abilityRaceIcons]==0) vrs.AbilRaceIcons=false;
		 else vrs.AbilRaceIcons=true;
		 if (SettVals[Setts.showFPS]==0) vrs.ShowFPS=false;
		 else vrs.ShowFPS=true;
		 vrs.InfoPopupDuration  = SettVals[Setts.infoPopupDuration];
		 vrs.PhaseDelayDuration = SettVals[Setts.phaseDelayDuration];
		 if (SettVals[Setts.playCardNames]==0) vrs.PlayCardNames=false;
		 else vrs.PlayCardNames=true;
		 if (SettVals[Setts.handNameTextSmall]==0) vrs.HandNameTextSmall=false;
		 else vrs.HandNameTextSmall=true;
		 vrs.CombatActiIcons = SettVals[Setts.combatActiIcons];
		 // Stored in tenths of a second-scale unit of 100, e.g. the desktop default 4 becomes 400
		 // and the Android default 8 becomes 800.
		 Flg.FlagEditDelay = SettVals[Setts.flagEditUpdateDelay]*100;
		 if (SettVals[Setts.logTraces]==0) vrs.LogTraces=false;
		 else vrs.LogTraces=true;
		 if (SettVals[Setts.logErrors]==0) vrs.LogErrors=false;
		 else vrs.LogErrors=true;
		 if (SettVals[Setts.quickmodeButton]==0) vrs.ShowQuickBtn=false;
		 else vrs.ShowQuickBtn=true;
		 vrs.CombatAnimSpeed = SettVals[Setts.combatAnimTime];
		 // Opacity settings are whole steps of 0.1, e.g. uiBtnOpac 7 gives 0.7f and the maximum 10
		 // gives 1.0f.
		 UI.Sett_BkgOpac=SettVals[Setts.uiBkgOpac]*0.1f;
		 UI.Sett_DrkOpac=SettVals[Setts.uiDrkOpac]*0.1f;
		 UI.Sett_BtnOpac=SettVals[Setts.uiBtnOpac]*0.1f;
		 UI.Sett_GlwOpac=SettVals[Setts.uiGlwOpac]*0.1f;
		 UI.Sett_FxstillOpac=SettVals[Setts.fxStillOpac]*0.1f;
		 UI.Sett_FxexplOpac=SettVals[Setts.fxXplodeOpac]*0.1f; 
		 if (SettVals[Setts.battleSetupSimple]==0) vrs.BattleSetupSimple=false;
		 else vrs.BattleSetupSimple=true;  
		 
		 // Android keeps its own display, so only desktop picks and applies a resolution.
		 if (!vrs.OnAndroid) ScreenCheck();
	 }
	 
	 /**
	  * Each windowed size is offered only when the desktop is strictly larger in both width and
	  * height, and each test nests in the previous one; e.g. a 1280x800 desktop enables indexes 1
	  * to 3 but not 4, since 1280 is not greater than 1280.
	  */
	 public static void ScreenCheck(){   //detects available screen resolutions and sets the correct one
		 //detection metod          
		
		 vrs.DPmode=Gdx.graphics.getDesktopDisplayMode();
		 
		 // Index 0 is fullscreen at the desktop size, so it is always available; the other five
		 // are cleared before being retested.
		 vrs.AvailResolutions[0]=true;  //supported : full, 800x500, 1024x640, 1200x750, 1280x800, 1600x1000
		 for (int i=1; i<6; i++) vrs.AvailResolutions[i]=false;
		 if (vrs.DPmode.width>800 && vrs.DPmode.height>500){            
			 vrs.AvailResolutions[1]=true;                                    //   16:10
			 if (vrs.DPmode.width>1024 && vrs.DPmode.height>640){
				 vrs.AvailResolutions[2]=true;
				 if (vrs.DPmode.width>1200 && vrs.DPmode.height>750){
					 vrs.AvailResolutions[3]=true;
					 if (vrs.DPmode.width>1280 && vrs.DPmode.height>800){
						 vrs.AvailResolutions[4]=true;
						 if (vrs.DPmode.width>1600 && vrs.DPmode.height>1000){
							 vrs.AvailResolutions[5]=true;
						 }
					 }
				 }
			 }
		 }
		 //now check active setup
		 if (SettVals[Setts.resolution]!=0 && vrs.AvailResolutions[SettVals[Setts.resolution]]==false){
			 // A stored windowed size the screen can't hold drops to 800x500 if that fits, else to
			 // fullscreen; the corrected value is saved in SettVals, so the next write stores it.
			 if (vrs.AvailResolutions[1]) SettVals[Setts.resolution]=1;
			 else SettVals[Setts.resolution]=0;  //fall back to fullscreen
		 }
		 // Fullscreen uses the desktop mode's own width and height; indexes 1 to 5 use the fixed
		 // sizes tested above.
		 vrs.ActResolution=SettVals[Setts.resolution];    
		 
		 //set resolution as needed
		 if (vrs.ActResolution==0) Gdx.graphics.setDisplayMode(vrs.DPmode.width, vrs.DPmode.height, true);  
		 if (vrs.ActResolution==1) Gdx.graphics.setDisplayMode(800,500, false); 
		 if (vrs.ActResolution==2) Gdx.graphics.setDisplayMode(1024,640, false);
		 if (vrs.ActResolution==3) Gdx.graphics.setDisplayMode(1200,750, false);
		 if (vrs.ActResolution==4) Gdx.graphics.setDisplayMode(1280,800, false);
		 if (vrs.ActResolution==5) Gdx.graphics.setDisplayMode(1600,1000, false); 
	 }
	 
	 
	 /**
	  * The whole file is built as one string and then written in a single call; write(false)
	  * replaces any existing file rather than appending.
	  */
	 public static void WriteSettings(){    //write ini file with current settings
		 String lBreak;
		 try{ 
			 // System.lineSeparator exists only from Java 7, so older runtimes throw
			 // NoSuchMethodError and the system property gives the same value.
			 lBreak = System.lineSeparator();  //platform independent line separator...
		 }
		 catch(java.lang.NoSuchMethodError ed ) {
			 lBreak = System.getProperty("line.separator");
		 }         
		 
		 String dat="Supported resolutions (0-5) : fullscreen, 800x500, 1024x640, 1200x750, 1280x800, 1600x1000"+lBreak;
		 dat=dat   +"------------------------------------------------------------------------------------------"+lBreak;
		 dat=dat   +"(do not modify settings below)"+lBreak;
		 // ReadSettings rejects a file whose settingsversion is missing or below 300000, so this
		 // written number must stay at or above that.
		 dat=dat   +"settingsversion="+313010+lBreak;
		 dat=dat   +"username="+Plr.Username+lBreak;
		 dat=dat   +"------------------------------------------------------------------------------------------"+lBreak;
		 dat=dat   +"(Settings below may be edited manually - please observe range of accepted values)"+lBreak;
		 for (int i=0; i<Settctr; i++){
			 // Keys include their range text, e.g. "sound(0-100)=70"; ReadSettings matches the
			 // whole key exactly, so renaming a setting makes old file lines go unmatched and
			 // ignored.
			 if (ActiveSetts[i]) dat=dat+SettNames[i]+"="+SettVals[i]+lBreak;
		 }
		 dat=dat   +"------------------------------------------------------------------------------------------";
		
		 BufferedWriter Bwriter;
		 try{ 
			 // These two paths must match the ones ReadSettings checks and opens.
			 if (vrs.OnAndroid) Bwriter = new BufferedWriter(new OutputStreamWriter(Gdx.files.local   ("data/HD3settings.ini").write(false)));    //data file location 
			 else Bwriter = new BufferedWriter(new OutputStreamWriter(Gdx.files.external("StudioSaves/HD3/HD3settings.ini").write(false)));
			 Bwriter.write(dat);
			 Bwriter.close();
		 }
		 catch(Exception e){
			 // A write failure is only flagged and traced; the in-memory settings stay as they
			 // are.
			 vrs.FileSettingsError=true;  
			 Util.Trace("ERROR while writting settings file ", ""+e.toString());
		 }
		
	 }
	 
	 /**
	  * Reads up to 100 lines, checks the version, then the username, then each setting, and
	  * rewrites the file whenever anything was wrong.
	  */
	 public static void ReadSettings(){    //reads ini file
		 // Cleared first so any later step can set it and trigger the rewrite at the end.
		 vrs.FileSettingsError=false;
		 boolean FilePresent;
		 if (vrs.OnAndroid) FilePresent = Gdx.files.local("data/HD3settings.ini").exists();
		 else FilePresent = Gdx.files.external("StudioSaves/HD3/HD3settings.ini").exists();
		 Util.Trace("Settings present ", ""+FilePresent);
		 
		 // With no file, the current values are written; these are the defaults if init has run.
		 if (!FilePresent){                                 //file is missing -> create new
			 WriteSettings();
		 }
		 else{              //file exist -> read all lines
			 String lastlineString;
			 String rLines[] = new String[100];
			 String[] substrings;
			 int maxLines=0;
			 try{
				 BufferedReader Breader;
				 if (vrs.OnAndroid) Breader = new BufferedReader(new InputStreamReader(Gdx.files.local("data/HD3settings.ini").read()));
				 else Breader = new BufferedReader(new InputStreamReader(Gdx.files.external("StudioSaves/HD3/HD3settings.ini").read()));
				 // readLine runs before the size check, so when the limit is hit one extra line is
				 // read and dropped.
				 while ( (lastlineString = Breader.readLine()) != null && maxLines<100){  //sanity check on the file size
					 rLines[maxLines]=lastlineString;
					 maxLines++; 
				 }
				 Breader.close();
				 int currSetVersion=0;
				 if (maxLines>0){
					 for (int i=0; i<maxLines; i++){ 
						 // split("=") drops trailing empty parts, so "key=" yields one element and
						 // counts as a missing value; a line without "=" yields the whole line as
						 // its only part.
						 substrings = rLines[i].split("=");
						 // Only the first settingsversion line counts; if none exists,
						 // currSetVersion stays 0 and the check below flags an error.
						 if (substrings[0].equals("settingsversion")){
							 if (substrings.length>1){
								 currSetVersion=Integer.parseInt(substrings[1]);
							 }else vrs.FileSettingsError=true;
							 break;
						 }
					 }
					 // E.g. 313010 passes; an old or missing version skips all parsing, leaving
					 // the defaults to be written back.
					 if (currSetVersion<300000) vrs.FileSettingsError=true;
					 if (!vrs.FileSettingsError){
						 // The name starts as a fresh guest name in the range Guest_10000 to
						 // Guest_99999, so a missing or empty username line leaves a guest name in
						 // place.
						 Plr.Username="Guest_"+(10000+    (int)Math.floor( Math.random()*90000)       );        //guest_x    
						 for (int i=0; i<maxLines; i++){ 
							 substrings = rLines[i].split("=");
							 if (substrings[0].equals("username")){
								 if (substrings.length>1){
									 Plr.Username=substrings[1];
								 }
								 break;
							 }
						 }
						 // A file at or near the 100-line limit is still parsed but also marked
						 // for rewriting.
						 if (maxLines>=99) vrs.FileSettingsError=true;
						 for (int i=0; i<maxLines; i++){ 
							 substrings = rLines[i].split("=");
							 // Each line is compared with every setting name; the first match ends
							 // the inner loop, and unmatched lines are skipped without error.
							 for (int stt=0; stt<Setts.Settctr; stt++){
								 if (substrings[0].equals(SettNames[stt])){
									 if (substrings.length>1){
										 // A non-numeric value throws NumberFormatException,
										 // caught below, which stops parsing the remaining lines;
										 // values already read are kept.
										 int val = Integer.parseInt(substrings[1]);
										 // An out-of-range value keeps the current value and flags
										 // the file, e.g. "sound(0-100)=150" leaves 70 in place
										 // and the rewrite stores 70.
										 if (val>=SettMin[stt] && val<=SettMax[stt]) SettVals[stt]=val;
										 else vrs.FileSettingsError=true;
									 }else vrs.FileSettingsError=true;
									 break;
								 }
							 }
						 }
					 }
				 }else vrs.FileSettingsError=true; 
			 }
			 catch (IOException e)  {
				 // Any read failure leads to a rewrite with whatever values are in memory at this
				 // point.
				 vrs.FileSettingsError=true; 
			 }
			 catch (NumberFormatException e)  {   //malformed number in the file
				 vrs.FileSettingsError=true; 
			 }
			 // The rewrite stores valid values together with the defaults still in place, which
			 // also restores the header lines.
			 if (vrs.FileSettingsError) WriteSettings();
			 Util.Trace("Settings read attempt ", "completed, errors : "+vrs.FileSettingsError);
		 }   //file exists
	
		 // Runs on every path, including a missing or rejected file, so Plr.Username always passes
		 // the checks below afterwards.
		 ValidateUserName();
	 }
	 
	 
	 /**
	  * A valid name is 4 to 16 characters from ASCII a-z, A-Z, 0-9 and underscore; anything else,
	  * e.g. "ab" or "my name", is replaced by a new guest name.
	  */
	 public static void ValidateUserName(){     //validated username from ini file, changes to guest_x if not valid
		 boolean valid=true;
		 int len=Plr.Username.length();
		 if (len<4 || len>16) valid=false;
		 if (valid){
			 int asc;
 			 for (int i=0; i<len; i++){
				 asc=(int)Plr.Username.charAt(i);
				 // Each range excludes one character class, so a character fails only if it lies
				 // outside all three letter and digit ranges and is not the underscore code 95.
				 if ( (asc<97 || asc>122) && (asc<65 || asc>90) && (asc<48 || asc>57) && (asc !=95) ){
					 valid=false;
					 break;
				 }
			 }
		 }
		 if (valid==false){
			 Util.Trace("invalid username ", Plr.Username+" -> changing to guest");
			 Plr.Username="Guest_"+(10000+    (int)Math.floor( Math.random()*90000)       );
		 }
		 
	 }
	 
	 
	 /**
	  * Must run before ReadSettings and ProcSettings, since both rely on the names, ranges and
	  * defaults set here.
	  */
	 public static void init(){
		 // Every setting is marked for writing, and names, values and defaults are cleared before
		 // each index is assigned below.
		 for (int i=0; i<Settctr; i++){
			 ActiveSetts[i]=true;
			 SettNames[i]="";
			 SettVals[i]=0;
			 SettDefaults[i]=0;
		 }
		 // Each setting's name text also serves as the file key and shows the user the accepted
		 // range, which should match SettMin and SettMax.
		 SettNames            [resolution]            = "resolution(0-5)";        
		 SettDefaults         [resolution]            = 1;
		 SettMin              [resolution]            = 0;
		 SettMax              [resolution]            = 5;
		 
		 SettNames            [sound]                 = "sound(0-100)";        
		 SettDefaults         [sound]                 = 70;
		 SettMin              [sound]                 = 0;                      
		 SettMax              [sound]                 = 100;
		 
		 SettNames            [music]                 = "music(0-100)";        
		 SettDefaults         [music]                 = 35;
		 SettMin              [music]                 = 0; 
		 SettMax              [music]                 = 100;   
		 
		 SettNames            [effectslevel]          = "effectslevel(0-2)";       
		 SettDefaults         [effectslevel]          = 2;
		 SettMin              [effectslevel]          = 0; 
		 SettMax              [effectslevel]          = 2;   
		 
		 SettNames            [UIcolor]               = "UI_color(0-8)";       
		 SettDefaults         [UIcolor]               = 6;
		 SettMin              [UIcolor]               = 0; 
		 SettMax              [UIcolor]               = 8;
		 
		 SettNames            [browserScrollspeed]    = "browserScrollspeed(1-3)";       
		 SettDefaults         [browserScrollspeed]    = 2;
		 SettMin              [browserScrollspeed]    = 1; 
		 SettMax              [browserScrollspeed]    = 3; 
		 
		 SettNames            [editorDragmode]        = "editorDragmode(1-3)";       
		 SettDefaults         [editorDragmode]        = 1;
		 SettMin              [editorDragmode]        = 1; 
		 SettMax              [editorDragmode]        = 3; 
		 
		 SettNames            [popupDarkOpacity]      = "popupDarkOpacity(3-9)";       
		 SettDefaults         [popupDarkOpacity]      = 6;
		 SettMin              [popupDarkOpacity]      = 3; 
		 SettMax              [popupDarkOpacity]      = 9; 
		 
		 
		 SettNames            [abilityEnergyIcons]    = "abilityEnergyIcons(0-1)";       
		 SettDefaults         [abilityEnergyIcons]    = 1;
		 SettMin              [abilityEnergyIcons]    = 0; 
		 SettMax              [abilityEnergyIcons]    = 1; 
		 
		 SettNames            [abilityRaceIcons]      = "abilityRaceIcons(0-1)";       
		 SettDefaults         [abilityRaceIcons]      = 1;
		 SettMin              [abilityRaceIcons]      = 0; 
		 SettMax              [abilityRaceIcons]      = 1; 
		 
		 SettNames            [infoPopupDuration]     = "infoPopupDuration(10-50)";       
		 SettDefaults         [infoPopupDuration]     = 25;
		 SettMin              [infoPopupDuration]     = 10; 
		 SettMax              [infoPopupDuration]     = 50; 

		 SettNames            [phaseDelayDuration]    = "phaseDelayDuration(10-50)";       
		 SettDefaults         [phaseDelayDuration]    = 25;
		 SettMin              [phaseDelayDuration]    = 10; 
		 SettMax              [phaseDelayDuration]    = 50; 

		 SettNames            [playCardNames]         = "playCardNames(0-1)";       
		 SettDefaults         [playCardNames]         = 1;
		 SettMin              [playCardNames]         = 0; 
		 SettMax              [playCardNames]         = 1; 

		 SettNames            [handNameTextSmall]     = "handNameTextSmall(0-1)";       
		 SettDefaults         [handNameTextSmall]     = 1;
		 SettMin              [handNameTextSmall]     = 0; 
		 SettMax              [handNameTextSmall]     = 1; 

		 SettNames            [combatActiIcons]       = "combatActiIcons(0-3)";       
		 SettDefaults         [combatActiIcons]       = 0;
		 SettMin              [combatActiIcons]       = 0; 
		 SettMax              [combatActiIcons]       = 3; 

  		 SettNames            [flagEditUpdateDelay]   = "flagEditUpdateDelay(0-15)";       
		 SettDefaults         [flagEditUpdateDelay]   = 4;
		 SettMin              [flagEditUpdateDelay]   = 0; 
		 SettMax              [flagEditUpdateDelay]   = 15; 

  		 // The file key is logOutput even though the index is logTraces; the file uses the key
  		 // text.
  		 SettNames            [logTraces]             = "logOutput(0-1)";       
		 SettDefaults         [logTraces]             = 1;
		 SettMin              [logTraces]             = 0; 
		 SettMax              [logTraces]             = 1; 

  		 SettNames            [logErrors]             = "logErrors(0-1)";       
		 SettDefaults         [logErrors]             = 1;
		 SettMin              [logErrors]             = 0; 
		 SettMax              [logErrors]             = 1; 

  		 SettNames            [quickmodeButton]       = "quickmodeButton(0-1)";       
		 SettDefaults         [quickmodeButton]       = 1;
		 SettMin              [quickmodeButton]       = 0; 
		 SettMax              [quickmodeButton]       = 1; 
		 
  		 SettNames            [combatAnimTime]        = "combatAnimTime(5-20)";       
		 SettDefaults         [combatAnimTime]        = 10;
		 SettMin              [combatAnimTime]        = 5; 
		 SettMax              [combatAnimTime]        = 20; 
		
		 SettNames            [uiBkgOpac]             = "uiBkgOpac(5-10)";       
		 SettDefaults         [uiBkgOpac]             = 10;
		 SettMin              [uiBkgOpac]             = 5; 
		 SettMax              [uiBkgOpac]             = 10; 

		 SettNames            [uiDrkOpac]             = "uiDrkOpac(5-10)";       
		 SettDefaults         [uiDrkOpac]             = 10;
		 SettMin              [uiDrkOpac]             = 5; 
		 SettMax              [uiDrkOpac]             = 10; 
		 
		 SettNames            [uiBtnOpac]             = "uiBtnOpac(5-10)";       
		 SettDefaults         [uiBtnOpac]             = 7;
		 SettMin              [uiBtnOpac]             = 5; 
		 SettMax              [uiBtnOpac]             = 10; 
		 
		 SettNames            [uiGlwOpac]             = "uiGlwOpac(5-10)";       
		 SettDefaults         [uiGlwOpac]             = 10;
		 SettMin              [uiGlwOpac]             = 5; 
		 SettMax              [uiGlwOpac]             = 10; 
		 
		 SettNames            [battleSetupSimple]     = "battleSetupSimple(0-1)";       
		 SettDefaults         [battleSetupSimple]     = 1;
		 SettMin              [battleSetupSimple]     = 0; 
		 SettMax              [battleSetupSimple]     = 1; 

		 SettNames            [fxStillOpac]           = "fxStillOpac(3-10)";       
		 SettDefaults         [fxStillOpac]           = 5;
		 SettMin              [fxStillOpac]           = 3; 
		 SettMax              [fxStillOpac]           = 10; 
		 
		 SettNames            [fxXplodeOpac]          = "fxXplodeOpac(3-10)";       
		 SettDefaults         [fxXplodeOpac]          = 8;
		 SettMin              [fxXplodeOpac]          = 3; 
		 SettMax              [fxXplodeOpac]          = 10; 
		 
  		 SettNames            [showFPS]               = "showFPS(0-1)";       
		 SettDefaults         [showFPS]               = 0;
		 SettMin              [showFPS]               = 0; 
		 SettMax              [showFPS]               = 1; 
		 
		 // This override must come before defaults are copied into SettVals, or Android would
		 // start with the desktop value.
		 if (vrs.OnAndroid){
			 SettDefaults         [flagEditUpdateDelay]   = 8;
		 }
		 
		 // Values start at their defaults, so any setting absent from the file keeps its default
		 // after ReadSettings.
		 for (int i=0; i<Settctr; i++){
			 SettVals[i]=SettDefaults[i];
		 }
		 //guest
		 Plr.Username="Guest_"+(10000+    (int)Math.floor( Math.random()*90000)       );        //guest_x
		
	 }
	 
	 
	
	
	
}//class
