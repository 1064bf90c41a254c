/*
 * Runs the game's account operations (registration, login, username and password recovery,
 * password change, confirmation resend, savegame download and upload) from on-screen keyboard
 * input to an HTTP POST and back to numeric feedback codes. A caller checks fields with one of the
 * Validate methods, calls PrepProcess with a Comm_ constant, and then calls CommProcess once per
 * frame. CommProcess starts StartCommunication exactly once, and the HTTP callback
 * ProcServerFeedback passes the reply to the matching FB_ parser, which sets OperationFeedback and
 * the session flags. All state is static. DecryptContent reads every reply with the per-request
 * CryCode, and the CommKey taken from a successful reply is sent back with the next logged-in
 * request. Field text lives in Act's int arrays, where a negative value marks an empty slot.
 */
package net.torlenix.hd3.io;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.Sve;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.render.Act;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.vrs;

/**
 * All members are static, so there is only one account session and only one request in flight at a
 * time; a second PrepProcess overwrites the state of the first.
 */
public class ActFnc
{
	/**
	 * Operation identifiers stored in CommActive; StartCommunication and ProcServerFeedback both
	 * branch on them to choose the script letter, the POST fields and the reply parser.
	 */
	public static final int Comm_Register = 1;
	public static final int Comm_Login = 2;
	public static final int Comm_ForgotUser = 3;
	public static final int Comm_ResetPass = 4;
	public static final int Comm_ChangePass = 5;
	public static final int Comm_ResendConf = 6;
	public static final int Comm_DataDownload = 7;
	public static final int Comm_DataUpload = 8;
	
	/**
	 * Inclusive length limits used by the Validate methods, counted in entered symbols rather than
	 * output characters.
	 */
	public static final int UserMin = 4;
	public static final int UserMax = 16;
	public static final int PassMin = 6;
	public static final int PassMax = 24;
	public static final int MailMin = 6;
	public static final int MailMax = 32;
	
	/**
	 * 15000, counted down in CommProcess by vrs.TimePassed, so it is in the same units as that
	 * value.
	 */
	public static final double TimeOut = 1000.0 * 15;
	
	/**
	 * Set only by FB_login on a fully parsed reply, and cleared by any reply that ends the session
	 * or is incomplete.
	 */
	public static boolean LoggedIn = false;
	public static boolean ActConf = false;
	public static boolean ShowRegister = true;
	/**
	 * Result shown to the player: 0 before a reply, 101 on timeout, 102 when a reply arrived but
	 * nothing valid was recognised, 103 on transport failure or cancel, and 100 to 451 for the
	 * per-operation outcomes set in the FB_ methods.
	 */
	public static int OperationFeedback = 0;
	/**
	 * Result of the last Validate call; 0 means all fields passed, and each nonzero value
	 * identifies the first field that failed.
	 */
	public static int FieldValidate = 0;
	
	/**
	 * Remaining time for the current request; reset by PrepProcess.
	 */
	private static double ActTimer = 0;
	/**
	 * Request stage: 100 prepared, 101 waiting for the server, 102 reply processed, 103 finished
	 * and feedback shown.
	 */
	private static int ActProgress = 0;
	private static int CommActive = 0;
	/**
	 * Four characters holding the two-character iv and key codes that are sent as field "c" and
	 * later used by DecryptContent on the reply.
	 */
	private static String CryCode = "";
	/**
	 * "_" means no session key is held; FB_ parsers reset it to this before they read a
	 * replacement from the reply.
	 */
	private static String CommKey = "_";
	/**
	 * Username cached by EncryptUser at login so that later operations can send it without the
	 * username field being filled in.
	 */
	private static String EncrUserName = "";
	private static String EncrUserCode = "";
	
	public static String LastSaveDate = "";
	public static long LastSaveMinutes = 0;
	public static long LocalSaveTime = 0;
	public static String SaveData = "";
	
	/**
	 * When the store option is on, overwrites the platform-specific file with the password field,
	 * encoded by InputToB64 and wrapped by GenerateFieldDat with fresh seeds so that the file
	 * carries its own iv and key prefix; when the option is off, deletes that file if it exists.
	 */
	public static void StorePwdToggleCheck()
	{
		int iv, key;
		String dat, encDat;
		
		if (Act.StorePWD == true)
		{
			// floor(random * 4095) + 1 gives seeds from 1 to 4095, so a seed is never zero.
			iv = (int)Math.floor(Math.random() * 4095) + 1;
			key = (int)Math.floor(Math.random() * 4095) + 1;
			dat = InputToB64(1);
			encDat = GenerateFieldDat(iv,key,dat);
			
			if (vrs.OnAndroid == true)
			{Gdx.files.local("data/pwd.hd3").writeString(encDat, false);}
			else
			{Gdx.files.external("NULLLsaves/HD3/pwd.hd3").writeString(encDat, false);}
			
			Util.Trace("pwd toggle check ", "password stored to file");
		}
		
		else
		{
			if (vrs.OnAndroid == true)
			{
				if (Gdx.files.local("data/pwd.hd3").exists() == true)
				{
					Gdx.files.local("data/pwd.hd3").delete();
					Util.Trace("pwd toggle check ", "password file deleted");
				}
			}
			else
			{
				if (Gdx.files.external("NULLLsaves/HD3/pwd.hd3").exists() == true)
				{
					Gdx.files.external("NULLLsaves/HD3/pwd.hd3").delete();
					Util.Trace("pwd toggle check ", "password file deleted");
				}
			}
		}
	}
	
	/**
	 * Builds the request address: the first four characters of the embedded string are the iv and
	 * key codes, the remainder is decrypted with them, and then the script letter, a dot and the
	 * fixed suffix from Msc.FixEncr(103513) are appended.
	 */
	private static String ServerUrl(String chr)
	{
		int iv,key;
		String encurl, decrDat;
		
		encurl = "5tHOadda686d30be434ee2b2e50bfd6f76704573065652db8b85fc3520dfaf19f836";
		
		iv = Msc.FixDecr(encurl.substring(0,2));
		key = Msc.FixDecr(encurl.substring(2,4));
		Cry.Init(Cry.SeedToIV(iv),Cry.SeedToIV(key));
		decrDat = Cry.Decr(encurl.substring(4));
		
		return decrDat + chr + "." + Msc.FixEncr(103513);
	}
	
	/**
	 * Called only on login, from StartCommunication. It takes a new random seed pair and stores
	 * the username encrypted with it, together with the four-character seed code needed to reverse
	 * it.
	 */
	private static void EncryptUser()
	{
		int iv,key;
		
		iv = (int)Math.floor(Math.random() * 4095) + 1;
		key = (int)Math.floor(Math.random() * 4095) + 1;
		EncrUserCode = "";
		// A leading "0" for values under 64 keeps each code two characters wide, which the fixed
		// substring(0,2) and substring(2,4) reads in DecryptUser and DecryptContent depend on.
		if (iv < 64)
		{EncrUserCode = "0" + Msc.FixEncr(iv);}
		else
		{EncrUserCode = Msc.FixEncr(iv);}
		if (key < 64)
		{EncrUserCode = EncrUserCode + "0" + Msc.FixEncr(key);}
		else
		{EncrUserCode = EncrUserCode + Msc.FixEncr(key);}
		
		Cry.Init(Cry.SeedToIV(iv),Cry.SeedToIV(key));
		EncrUserName = Cry.Encr(Plr.Username);
	}
	
	/**
	 * Reverses EncryptUser. It needs EncrUserCode to already hold four characters, so
	 * change-password, resend and data operations have to follow a login.
	 */
	private static String DecryptUser()
	{
		int iv,key;
		String decrDat;
		
		iv = Msc.FixDecr(EncrUserCode.substring(0,2));
		key = Msc.FixDecr(EncrUserCode.substring(2,4));
		Cry.Init(Cry.SeedToIV(iv),Cry.SeedToIV(key));
		decrDat = Cry.Decr(EncrUserName);
		return decrDat;
	}
	
	/**
	 * Arms a request. The timer is full, the stage is 100, the old feedback is cleared and the
	 * operation is recorded; the actual sending waits until the next CommProcess call.
	 */
	public static void PrepProcess(int proc)
	{
		ActTimer = TimeOut;
		ActProgress = 100;
		OperationFeedback = 0;
		CommActive = proc;
		
		vrs.GameStatus = 704;
	}
	
	/**
	 * Per-frame driver. It sends once at stage 100, shows the result once ProcServerFeedback has
	 * moved the stage to 102, and times out to 103 if no reply comes in time.
	 */
	public static void CommProcess()
	{
		ActTimer -= vrs.TimePassed;
		// After a timeout the stage is 103, so a late reply is dropped by the stage check in
		// ProcServerFeedback.
		if (ActTimer < 0)
		{
			OperationFeedback = 101;
			vrs.GameStatus = 702;
			Dia.PreRndDia(Dia.AcctProcessFeedback);
			ActProgress = 103;
		}
		else
		{
			// Moving to 101 before sending keeps later frames from starting a second request.
			if (ActProgress == 100)
			{
				ActProgress = 101;
				Dia.PreRndDia(Dia.AcctProcessProgress);
				StartCommunication();
			}
			if (ActProgress == 102)
			{
				Dia.PreRndDia(Dia.AcctProcessFeedback);
				vrs.GameStatus = 702;
				ActProgress = 103;
			}
		}
	}
	
	/**
	 * Collects the fields for the current operation into POST parameters and sends them
	 * asynchronously; the reply comes back through the listener to ProcServerFeedback.
	 */
	private static void StartCommunication()
	{
		int iv,key;
		String dat = "", encDat;
		HashMap<String,String> params = new HashMap<String,String>();
		String Script = "";
		
		// :: CHECK DATA APPLICABILITY FOR OPERATION + PRE-PROCESS INFO + DETERMINE SCRIPT
		if (CommActive == Comm_Register)
			{Util.Trace("registration attempt ","started"); Script = "r";}
		// Login stores the typed username and encrypts it for reuse by the operations that come
		// after login.
		if (CommActive == Comm_Login)
			{
				Util.Trace("login attempt ", "started");
				Script = "l"; Plr.Username = InputToText(0,false); EncryptUser();
			}
		if (CommActive == Comm_ForgotUser)
			{Util.Trace("forgot user attempt ", "started"); Script = "u";}
		if (CommActive == Comm_ResetPass)
			{Util.Trace("reset pass attempt ", "started"); Script = "p";}
		if (CommActive == Comm_ChangePass)
			{Util.Trace("change pass attempt ", "started"); Script = "s";}
		if (CommActive == Comm_ResendConf)
			{Util.Trace("resend confirm attempt ", "started"); Script = "e";}
		if (CommActive == Comm_DataDownload)
			{Util.Trace("data download attempt ", "started"); Script = "w";}
		if (CommActive == Comm_DataUpload)
		{
			Util.Trace("data upload attempt ", "started");
			// The savegame string is captured once here, so the same text is both sent as "s" and
			// kept in SaveData.
			Script = "d"; SaveData = Sve.GenerateSaveString();
		}
		// :: critical data sent encrypted & in specific order ------------------------------------------
		
		// :: user code (encrypted) first -------------- mandatory for -- login/resetpass/changepass/resendconfirm/datadownload/dataupload/register
		if (CommActive == Comm_Register || CommActive == Comm_Login || CommActive == Comm_ResetPass || CommActive == Comm_ChangePass
			|| CommActive == Comm_ResendConf || CommActive == Comm_DataDownload || CommActive == Comm_DataUpload)
		{
			// Every encrypted field gets its own random seed pair, carried in its first four
			// characters by GenerateFieldDat.
			iv = (int)Math.floor(Math.random() * 4095) + 1;
			key = (int)Math.floor(Math.random() * 4095) + 1;
			
			// Operations that follow login send the username cached by EncryptUser; the others
			// read field 0 directly.
			if (CommActive == Comm_ChangePass || CommActive == Comm_ResendConf
				|| CommActive == Comm_DataDownload || CommActive == Comm_DataUpload)
			{dat = DecryptUser();}
			else
			{dat = InputToText(0,false);}
			
			encDat = GenerateFieldDat(iv,key,dat);
			params.put("u", encDat);
		}
		
		// :: password (encrypted) mandatory for -------------------------- login/changepass/register-------------------------------
		if (CommActive == Comm_Register || CommActive == Comm_Login || CommActive == Comm_ChangePass)
		{
			iv = (int)Math.floor(Math.random() * 4095) + 1;
			key = (int)Math.floor(Math.random() * 4095) + 1;
			
			// Register and login take the password from field 1. Change-password sends the current
			// password from field 0 and the new one from field 1 as "n".
			if (CommActive == Comm_Register) {dat = InputToB64(1);}
			if (CommActive == Comm_Login) {dat = InputToB64(1);}
			if (CommActive == Comm_ChangePass) {dat = InputToB64(0);}

			encDat = GenerateFieldDat(iv,key,dat);
			params.put("p", encDat);
		}
		
		// :: new password (encrypted) mandatory for --------------------- changepass--------------------------------------
		if (CommActive == Comm_ChangePass)
		{
			iv = (int)Math.floor(Math.random() * 4095) + 1;
			key = (int)Math.floor(Math.random() * 4095) + 1;
			
			dat = InputToB64(1);
			
			encDat = GenerateFieldDat(iv,key,dat);
			params.put("n", encDat);
		}
		
		// :: email (encrypted) mandatory for ----------------------------- register/forgotuser/resetpass ---------------------------
		if (CommActive == Comm_Register || CommActive == Comm_ForgotUser || CommActive == Comm_ResetPass)
		{
			iv = (int)Math.floor(Math.random() * 4095) + 1;
			key = (int)Math.floor(Math.random() * 4095) + 1;
			
			// The e-mail field differs by form: field 3 for register, field 0 for forgot-user and
			// field 1 for reset-password.
			if (CommActive == Comm_Register) {dat = InputToText(3,false);}
			if (CommActive == Comm_ForgotUser) {dat = InputToText(0,false);}
			if (CommActive == Comm_ResetPass) {dat = InputToText(1,false);}

			encDat = GenerateFieldDat(iv,key,dat);
			params.put("e", encDat);
		}
		
		// :: crypto code for the server response --------------------------------------- always mandatory ----------------------------
		iv = (int)Math.floor(Math.random() * 4095) + 1;
		// Sent unencrypted as "c", it tells the server how to encrypt its reply; DecryptContent
		// later reads this same CryCode, so it must not change before the reply arrives.
		key = (int)Math.floor(Math.random() * 4095) + 1;
			
		CryCode = "";
		if (iv < 64)
		{CryCode = "0" + Msc.FixEncr(iv);}
		else
		{CryCode = Msc.FixEncr(iv);}
		if (key < 64)
		{CryCode = CryCode + "0" + Msc.FixEncr(key);}
		else
		{CryCode = CryCode + Msc.FixEncr(key);}
		
		params.put("c", CryCode);
		
		// :: commkey (encrypted) mandatory for ---------------- changepass/resendconfirm/datadownload/dataupload  
		if (CommActive == Comm_ChangePass || CommActive == Comm_ResendConf
				|| CommActive == Comm_DataDownload || CommActive == Comm_DataUpload)
		{
			// Returns the CommKey from the previous reply, or "_" when none is held, encrypted
			// like the other fields.
			iv = (int)Math.floor(Math.random() * 4095) + 1;
			key = (int)Math.floor(Math.random() * 4095) + 1;
			encDat = GenerateFieldDat(iv,key,CommKey);
			params.put("k", encDat);
		}
		
		// :: savegame data (NOT encrypted) mandatory for --------------------------------------------------- dataupload ------
		if (CommActive == Comm_DataUpload)
		{
			// Also set SaveData before the request, so it holds the uploaded string until a
			// download replaces it.
			params.put("s", SaveData);
		}
		
		// :: POST PARAMETERS ----------------------------------------------------------------------------------
		Net.HttpRequest httpPost = new Net.HttpRequest(Net.HttpMethods.POST);
		// the hd3.server property, when set, gives the server base address instead
		String base = System.getProperty("hd3.server");
		httpPost.setUrl(base != null ? base + Script + "." + Msc.FixEncr(103513) : ServerUrl(Script));
		httpPost.setContent(HttpParametersUtils.convertHttpParameters(params));
		// The three callbacks report type 0 for a response, 1 for failure and 2 for cancellation,
		// with -1 as the status when there is no HTTP status.
		Gdx.net.sendHttpRequest (httpPost, new Net.HttpResponseListener()
		{
			public void handleHttpResponse (Net.HttpResponse httpResponse)
			{ProcServerFeedback(0, httpResponse.getResultAsString(),httpResponse.getStatus().getStatusCode());}
			public void failed (Throwable t)
			{ProcServerFeedback(1, t.toString(),-1);}
			public void cancelled ()
			{ProcServerFeedback(2, "",-1);}
		});
		// ------------------------------------------------------------------------------------------------------
	}
	
	/**
	 * Handles a reply only while the stage is 101; a reply that arrives after a timeout changes
	 * nothing.
	 */
	private static void ProcServerFeedback(int type, String content, int status)
	{
		Util.Trace("server feedback received for operation ", CommActive + " -- type/status = "
				+ type + "/" + status + " - content = " + content);
		
		if (ActProgress == 101)
		{
			// 102 is the default outcome. It is left in place on any non-200 status, or when the
			// parser recognises no code.
			OperationFeedback = 102;
			if (type == 0)
			{
				if (status == 200)
				{
					if (CommActive == Comm_Register) {FB_registration(content);}
					if (CommActive == Comm_Login) {FB_login(content);}
					if (CommActive == Comm_ForgotUser) {FB_forgotuser(content);}
					if (CommActive == Comm_ResetPass) {FB_resetpass(content);}
					if (CommActive == Comm_ChangePass) {FB_changepass(content);}
					if (CommActive == Comm_ResendConf) {FB_resendconfirm(content);}
					if (CommActive == Comm_DataDownload) {FB_datadownload(content);}
					if (CommActive == Comm_DataUpload) {FB_dataupload(content);}
				}
			}
			else
			{
				// Any transport problem, either failure or cancel, becomes 103.
				if (type == 1) {Util.Trace("server feedback comm error = ", "" + content);}
				if (type == 2) {Util.Trace("server feedback comm error = ", "(cancelled)");}
				OperationFeedback = 103;
			}
			
			// Stage 102 hands the result back to CommProcess, which shows the feedback dialog on
			// its next call.
			ActProgress = 102;
			
			Util.Trace("server feedback handler complete ", "feedback code = " + OperationFeedback);
		}
	}
	
	/**
	 * The whole reply is a single encrypted status block; the outcome is the four characters at
	 * positions 4 to 7 of the 12-character plaintext, compared against codes built with
	 * Msc.FixEncr.
	 */
	private static void FB_registration(String content)
	{
		String Code_user, Code_mail, Code_sccs, decrCont;
		String code;
		
		Code_user = Msc.FixEncr(7979931);
		Code_mail = Msc.FixEncr(5809301);
		Code_sccs = Msc.FixEncr(7389980);
		
		if (content.length() > 0)
		{
			decrCont = DecryptContent(content);
			
			// A plaintext of any length other than 12 leaves OperationFeedback at 102.
			if (decrCont.length() == 12)
			{
				code = decrCont.substring(4,8);
				
				if (code.equals(Code_user) == true) {OperationFeedback = 104;}
				if (code.equals(Code_mail) == true) {OperationFeedback = 105;}
				if (code.equals(Code_sccs) == true) {OperationFeedback = 100; ShowRegister = false;}
			}
		}
	}
	
	/**
	 * Parses a chain of length-prefixed blocks: a status block, then the CommKey, the last save
	 * date and the minutes since the last save. Each block is preceded by a two-character length
	 * read with Msc.FixDecr.
	 */
	private static void FB_login(String content)
	{
		String Code_lgnC, Code_lgnU, Code_wrng, code;
		boolean ValidData;
		int off, len_A, datlen;
		String  decr_A, decrblock, dat_A;
		
		Code_lgnC = Msc.FixEncr(5572070);
		Code_lgnU = Msc.FixEncr(5572088);
		Code_wrng = Msc.FixEncr(8500688);
		
		if (content.length() > 2)
		{
			// If len_A is 20, the status block covers characters 2 to 21 and the next length
			// prefix starts at offset 22.
			len_A = Msc.FixDecr(content.substring(0,2));
			
			if (content.length() >= 2 + len_A)
			{
				dat_A = content.substring(2,2 + len_A);
				decr_A = DecryptContent(dat_A);
			
				if (decr_A.length() == 12)
				{
					code = decr_A.substring(4,8);
				
					if (code.equals(Code_lgnC) == true) {OperationFeedback = 150;}
					if (code.equals(Code_lgnU) == true) {OperationFeedback = 151;}
					if (code.equals(Code_wrng) == true) {OperationFeedback = 152;}
					
					// Any recognised or unrecognised status drops the old key; only a complete
					// success reply installs a new one.
					CommKey = "_"; // reinit
					if (OperationFeedback == 150 || OperationFeedback == 151) // (successful) login
					{						
						ValidData = true;
						LoggedIn = true;
						
						if (OperationFeedback == 150) {ActConf = true;} else {ActConf = false;}
						
						// :: CommKey
						off = 2 + len_A; // current offset
						// Each step requires at least one character after the two-character prefix
						// and the whole declared length to be present; otherwise ValidData becomes
						// false.
						if (content.length() > off + 2)
						{
							datlen = Msc.FixDecr(content.substring(off,off + 2));
							if (content.length() >= off + 2 + datlen)
							{
								dat_A = content.substring(off + 2,off + 2 + datlen);
								decrblock = DecryptContent(dat_A);
								// A session key is accepted only if it decrypts to exactly 32
								// characters.
								if (decrblock.length() == 32)
								{
									CommKey = decrblock;
									off += datlen + 2; // update offset
									
									// :: LastSaveDate
									if (content.length() > off + 2)
									{
										datlen = Msc.FixDecr(content.substring(off,off + 2));
										if (content.length() >= off + 2 + datlen)
										{
											dat_A = content.substring(off + 2,off + 2 + datlen);
											LastSaveDate = DecryptContent(dat_A);
	
											off += datlen + 2; // update offset
											Util.Trace("last save date ", LastSaveDate);
											
											// :: LastSaveMinutes
											if (content.length() > off + 2)
											{
												datlen = Msc.FixDecr(content.substring(off,off + 2));
												if (content.length() >= off + 2 + datlen)
												{
													dat_A = content.substring(off + 2,off + 2 + datlen);
													// The minutes block has to decrypt to an integer, or
													// Integer.parseInt throws NumberFormatException.
													LastSaveMinutes = Integer.parseInt(DecryptContent(dat_A));
													Util.Trace("server time passed since last save ",
														LastSaveMinutes + " minutes");
													
													// :: set local savegame time immediately after pass has been validated
													long millis = System.currentTimeMillis();
													// The local clock in whole minutes since the epoch,
													// recorded at the same moment as the server's
													// minutes value.
													LocalSaveTime = TimeUnit.MILLISECONDS.toMinutes(millis);
													
													Util.Trace("current local savegame time ",
														LocalSaveTime + " minutes since epoch");
												}
												else
												{ValidData = false;}
											}
											else
											{ValidData = false;}
										}
										else
										{ValidData = false;}
									}
									else
									{ValidData = false;}
								}
								else
								{ValidData = false;}
							}
							else
							{ValidData = false;}
						}
						else
						{ValidData = false;}
						
						// A login success code whose reply is missing any later block falls back
						// to 102 and no session.
						if (ValidData == false)
						{
							OperationFeedback = 102;
							LoggedIn = false; // response incomplete or corrupted
							CommKey = "_";
						}
					}
				}
			}
		}
	}
	
	/**
	 * Same single-block format as FB_registration, with two possible outcomes, 200 and 201.
	 */
	private static void FB_forgotuser(String content)
	{
		String Code_umls, Code_noml, decrCont, code;
		
		Code_umls = Msc.FixEncr(7955804);
		Code_noml = Msc.FixEncr(6129045);
		
		if (content.length() > 0)
		{
			decrCont = DecryptContent(content);
			
			if (decrCont.length() == 12)
			{
				code = decrCont.substring(4,8);
				
				if (code.equals(Code_umls) == true) {OperationFeedback = 200;}
				if (code.equals(Code_noml) == true) {OperationFeedback = 201;}
			}
		}
	}
	
	private static void FB_resetpass(String content)
	{
		String Code_pmls, Code_invd, decrCont, code;
		
		Code_pmls = Msc.FixEncr(6645084);
		Code_invd = Msc.FixEncr(4814797);
		
		if (content.length() > 0)
		{
			decrCont = DecryptContent(content);
			
			if (decrCont.length() == 12)
			{
				code = decrCont.substring(4,8);
				
				if (code.equals(Code_pmls) == true) {OperationFeedback = 250;}
				if (code.equals(Code_invd) == true) {OperationFeedback = 251;}
			}
		}
	}
	
	/**
	 * The status block is length-prefixed. For the wrong-password outcome the new CommKey follows
	 * as the rest of the reply with no length prefix.
	 */
	private static void FB_changepass(String content)
	{
		String Code_sccs, Code_wrng, Code_lout, code;
		String dat_A, decr_A;
		int len_A;
		String dat_B, decr_B;
		
		Code_sccs = Msc.FixEncr(7389980);
		Code_wrng = Msc.FixEncr(8500688);
		Code_lout = Msc.FixEncr(5605277);
		
		if (content.length() > 2)
		{
			len_A = Msc.FixDecr(content.substring(0,2));
			
			if (content.length() >= 2 + len_A)
			{
				dat_A = content.substring(2,2 + len_A);
				decr_A = DecryptContent(dat_A);
			
				if (decr_A.length() == 12)
				{
					code = decr_A.substring(4,8);
				
					if (code.equals(Code_sccs) == true) {OperationFeedback = 300;}
					if (code.equals(Code_wrng) == true) {OperationFeedback = 301;}
					if (code.equals(Code_lout) == true) {OperationFeedback = 302;}
					
					CommKey = "_"; // reinit
					// 301 keeps the session only when the new key decrypts to 32 characters. Every
					// other outcome, success and unrecognised codes included, clears LoggedIn.
					if (OperationFeedback == 301) // wrong password: session stays, with new commkey
					{
						// :: CommKey (additional/new)
						dat_B = "";
						if (content.length() > 2 + len_A) {dat_B = content.substring(2 + len_A);}
						decr_B = DecryptContent(dat_B);
						if (decr_B.length() == 32)
						{CommKey = decr_B;}
						else
						{OperationFeedback = 102;}
					}
					else
					{
						LoggedIn = false;
						CommKey = "_";
					}
				}
			}
		}
	}
	
	/**
	 * Follows the FB_changepass layout. In the two success outcomes a missing or bad key only
	 * leaves CommKey at "_" and does not change the feedback.
	 */
	private static void FB_resendconfirm(String content)
	{
		String Code_cmls, Code_conf, Code_lout, code;
		String dat_A, decr_A;
		int len_A;
		String dat_B, decr_B;
		
		Code_cmls = Msc.FixEncr(3237212);
		Code_conf = Msc.FixEncr(3245519);
		Code_lout = Msc.FixEncr(5605277);
		
		if (content.length() > 2)
		{
			len_A = Msc.FixDecr(content.substring(0,2));
			
			if (content.length() >= 2 + len_A)
			{
				dat_A = content.substring(2,2 + len_A);
				decr_A = DecryptContent(dat_A);
			
				if (decr_A.length() == 12)
				{
					code = decr_A.substring(4,8);
				
					if (code.equals(Code_cmls) == true) {OperationFeedback = 350;}
					if (code.equals(Code_conf) == true) {OperationFeedback = 351;}
					if (code.equals(Code_lout) == true) {OperationFeedback = 352;}
					
					CommKey = "_"; // reinit
					if (OperationFeedback == 350 || OperationFeedback == 351) // successful email dispatch/account already confirmed
					{
						// :: CommKey (additional/new)
						dat_B = "";
						if (content.length() > 2 + len_A) {dat_B = content.substring(2 + len_A);}
						decr_B = DecryptContent(dat_B);
						// ActConf is set even if the key block is unusable.
						if (decr_B.length() == 32)
						{CommKey = decr_B;}
						ActConf = true;
					}
					if (OperationFeedback == 352) // requires login
					{
						LoggedIn = false;
					}
				}
			}
		}
	}
	
	/**
	 * Both 400 and 401 require a length-prefixed 32-character CommKey after the status block. With
	 * 400 the rest of the reply becomes SaveData as it is, without decryption.
	 */
	private static void FB_datadownload(String content)
	{
		String Code_sccs, Code_nodt, Code_lout, code;
		String decr_A, dat_A;
		int off, len_A, datlen;
		String decrblock;
		
		Code_sccs = Msc.FixEncr(7389980);
		Code_nodt = Msc.FixEncr(6128477);
		Code_lout = Msc.FixEncr(5605277);
		
		if (content.length() > 2)
		{
			len_A = Msc.FixDecr(content.substring(0,2));
			
			if (content.length() >= 2 + len_A)
			{
				dat_A = content.substring(2,2 + len_A);
				decr_A = DecryptContent(dat_A);
			
				if (decr_A.length() == 12)
				{
					code = decr_A.substring(4,8);
				
					if (code.equals(Code_sccs) == true) {OperationFeedback = 400;}
					if (code.equals(Code_nodt) == true) {OperationFeedback = 401;}
					if (code.equals(Code_lout) == true) {OperationFeedback = 402;}
					
					CommKey = "_"; // reinit
					if (OperationFeedback == 400 || OperationFeedback == 401) // data exists (successful) / no data
					{
						// -1 marks that the server holds no savegame.
						if (OperationFeedback == 401) // no savegame on server
						{LastSaveMinutes = -1;}
						
						// :: CommKey (additional/new)
						off = 2 + len_A; // current offset
						if (content.length() > off + 2)
						{
							datlen = Msc.FixDecr(content.substring(off,off + 2));
							if (content.length() >= off + 2 + datlen)
							{
								decrblock = DecryptContent(content.substring(off + 2,off + 2 + datlen));
								if (decrblock.length() == 32)
								{
									CommKey = decrblock;
									off += datlen + 2; // update offset
									
									// For 400 an empty remainder after the key counts as an
									// incomplete reply (102).
									if (OperationFeedback == 400) // data exists (successful)
									{
										// no need for decryption (data validated within app itself)
										if (content.length() > off) {SaveData = content.substring(off);}
										else {OperationFeedback = 102;}
									}
								}
								else
								{OperationFeedback = 102;}
							}
							else
							{OperationFeedback = 102;}
						}
						else
						{OperationFeedback = 102;}
					}
					// 402 ends the session and drops the key.
					if (OperationFeedback == 402) // requires login
					{
						LoggedIn = false;
						CommKey = "_";
					}
				}
			}
		}
	}
	
	/**
	 * On 450 it expects the key block and then the save-date block, both length-prefixed, and
	 * updates the save timestamps from them.
	 */
	private static void FB_dataupload(String content)
	{
		String Code_sccs, Code_lout, code;
		String decr_A, dat_A;
		int off, len_A, datlen;
		String decrblock;
		
		Code_sccs = Msc.FixEncr(7389980);
		Code_lout = Msc.FixEncr(5605277);
		
		if (content.length() > 2)
		{
			len_A = Msc.FixDecr(content.substring(0,2));
			
			if (content.length() >= 2 + len_A)
			{
				dat_A = content.substring(2,2 + len_A);
				decr_A = DecryptContent(dat_A);
			
				if (decr_A.length() == 12)
				{
					code = decr_A.substring(4,8);
				
					if (code.equals(Code_sccs) == true) {OperationFeedback = 450;}
					if (code.equals(Code_lout) == true) {OperationFeedback = 451;}
					
					CommKey = "_"; // reinit
					if (OperationFeedback == 450) // upload successful
					{
						// :: CommKey (additional/new)
						off = 2 + len_A; // current offset
						if (content.length() > off + 2)
						{
							datlen = Msc.FixDecr(content.substring(off,off + 2));
							if (content.length() >= off + 2 + datlen)
							{
								decrblock = DecryptContent(content.substring(off + 2,off + 2 + datlen));
								if (decrblock.length() == 32)
								{
									CommKey = decrblock;
									off += datlen + 2; // update offset
									
									// :: LastSaveDate
									if (content.length() > off + 2)
									{
										datlen = Msc.FixDecr(content.substring(off,off + 2));
										if (content.length() >= off + 2 + datlen)
										{
											LastSaveDate = DecryptContent(content.substring(off + 2,off + 2 + datlen));
											Util.Trace("last save date ", LastSaveDate);
											// The minutes since the server save are set to 1
											// rather than being read from the reply.
											LastSaveMinutes = 1; // guarantees one savegame time
											
											// :: set local savegame time immediately after successful upload
											long millis = System.currentTimeMillis();
											LocalSaveTime = TimeUnit.MILLISECONDS.toMinutes(millis);
											Util.Trace("current local savegame time ",
													LocalSaveTime + " minutes since epoch");
										}
										else
										{OperationFeedback = 102;}
									}
									else
									{OperationFeedback = 102;}
								}
								else
								{OperationFeedback = 102;}
							}
							else
							{OperationFeedback = 102;}
						}
						else
						{OperationFeedback = 102;}
					}
					if (OperationFeedback == 451) // requires login
					{
						LoggedIn = false;
						CommKey = "_";
					}
				}
			}
		}
	}
	
	/**
	 * Returns iv code, key code and ciphertext joined together. For example, iv 5 and key 100 give
	 * "0" + FixEncr(5), then FixEncr(100), and then the encrypted text, so the receiver can
	 * rebuild both seeds from the first four characters.
	 */
	private static String GenerateFieldDat(int iv, int key, String dat)
	{
		String B64_iv, B64_key, encrDat;
		
		if (iv < 64)
		{B64_iv = "0" + Msc.FixEncr(iv);}
		else
		{B64_iv = Msc.FixEncr(iv);}
		if (key < 64)
		{B64_key = "0" + Msc.FixEncr(key);}
		else
		{B64_key = Msc.FixEncr(key);}
		Cry.Init(Cry.SeedToIV(iv),Cry.SeedToIV(key));
		encrDat = Cry.Encr(dat);
		return B64_iv + B64_key + encrDat;
	}
	
	/**
	 * Always uses CryCode from the most recent StartCommunication, so it has to be called before
	 * another request is prepared.
	 */
	private static String DecryptContent(String dat)
	{
		int iv,key;
		String decrDat;
		
		iv = Msc.FixDecr(CryCode.substring(0,2));
		key = Msc.FixDecr(CryCode.substring(2,4));
		Cry.Init(Cry.SeedToIV(iv),Cry.SeedToIV(key));
		decrDat = Cry.Decr(dat);
		return decrDat;
	}
	
	/**
	 * Checks fields in order and stops at the first failure: username length (1), a name starting
	 * with "guest" in any case (5), password length (2), password confirmation mismatch (3), and
	 * e-mail length or format (4).
	 */
	public static void ValidateRegistration()
	{
		String inp;
		
		FieldValidate = 0;
		
		// :: username
		inp = InputToText(0,false);
		// With UserMin 4 the guest check only runs for names of 5 or more characters, because
		// shorter input cannot hold the prefix.
		if (inp.length() < UserMin || inp.length() > UserMax) {FieldValidate = 1;}
		else {if (inp.length() >= 5)
			{if (inp.substring(0,5).toLowerCase().equals("guest")) {FieldValidate = 5;}
			}
		  }
		
		if (FieldValidate != 1 && FieldValidate != 5)
		{
			// :: password
			inp = InputToText(1,true);
			// Masked text turns each entered symbol into one "*", so multi-character table symbols
			// count as one toward PassMin and PassMax.
			if (inp.length() < PassMin || inp.length() > PassMax)
			{FieldValidate = 2;}
			else
			{
				// :: password confirmation + validation
				inp = InputToText(1,false);
				// Fields 1 and 2 are compared as plain text.
				if (inp.equals(InputToText(2,false)) == false) {FieldValidate = 3;}
				else
				{
					// :: email
					inp = InputToText(3,false);
					if (inp.length() < MailMin || inp.length() > MailMax) {FieldValidate = 4;}
					else {if (EmailValid(inp) == false) {FieldValidate = 4;}}
				}
			}
		}
	}
	
	/**
	 * Login only requires that both fields are non-empty: 11 for an empty name, 12 for an empty
	 * password.
	 */
	public static void ValidateLogin()
	{
		String inp;
		
		FieldValidate = 0;
		
		// :: username/email
		inp = InputToText(0,false);
		if (inp.length() < 1) {FieldValidate = 11;}
		else
		{
			inp = InputToText(1,true);
			if (inp.length() < 1) {FieldValidate = 12;}
		}
	}
	
	/**
	 * 21 for an empty field; 22 for a length outside MailMin to MailMax or a failed EmailValid.
	 */
	public static void ValidateForgotUser()
	{
		String inp;
		
		FieldValidate = 0;

		// :: email
		inp = InputToText(0,false);
		if (inp.length() < 1) {FieldValidate = 21;}
		else
		{
			if (inp.length() < MailMin || inp.length() > MailMax) {FieldValidate = 22;}
			else {if (EmailValid(inp) == false) {FieldValidate = 22;}}
		}
	}
	
	/**
	 * Field 0 must be non-empty (11); field 1 goes through the same e-mail checks as
	 * ValidateForgotUser.
	 */
	public static void ValidateResetPass()
	{
		String inp;
		
		FieldValidate = 0;

		// :: username/email
		inp = InputToText(0,false);
		if (inp.length() < 1) {FieldValidate = 11;}
		else
		{
			// :: email
			inp = InputToText(1,false);
			if (inp.length() < 1) {FieldValidate = 21;}
			else
			{
				if (inp.length() < MailMin || inp.length() > MailMax) {FieldValidate = 22;}
				else {if (EmailValid(inp) == false) {FieldValidate = 22;}}
			}
		}
	}
	
	/**
	 * All three password fields have to be within the length limits (2), and the new password has
	 * to match its confirmation (25); the current password is not compared with the new one.
	 */
	public static void ValidateChangePass()
	{
		String inpA,inpB,inpC;
		
		// fields: password, new password, new password confirmation
		FieldValidate = 0;
		
		inpA = InputToText(0,true);
		inpB = InputToText(1,true);
		inpC = InputToText(2,true);
		
		if (inpA.length() < PassMin || inpA.length() > PassMax
			|| inpB.length() < PassMin || inpB.length() > PassMax
			|| inpC.length() < PassMin || inpC.length() > PassMax)
		{FieldValidate = 2;}
		else
		{
			// :: new password confirmation + validation
			inpB = InputToText(1,false);
			// Lengths were checked on masked text, but equality is checked on plain text.
			inpC = InputToText(2,false);
			if (inpB.equals(inpC) == false) {FieldValidate = 25;}
		}
	}
	
	/**
	 * Applies one soft-keyboard control MO to the active field: it copies the field, appends or
	 * deletes one symbol in the copy, and writes the copy back.
	 */
	public static void ModifyField(int MO)
	{
		int[] loc;
		
		// :: get content of currently active field
		loc = new int[0];
		// A negative slot is empty, and the filled slots always form a prefix of the array, which
		// the append and delete logic below relies on.
		if (Act.ActiveInput == 0) {int i; loc = new int[Act.Input_0.length]; for (i=0;i<loc.length;i++) {loc[i] = Act.Input_0[i];}}
		if (Act.ActiveInput == 1) {int i; loc = new int[Act.Input_1.length]; for (i=0;i<loc.length;i++) {loc[i] = Act.Input_1[i];}}
		if (Act.ActiveInput == 2) {int i; loc = new int[Act.Input_2.length]; for (i=0;i<loc.length;i++) {loc[i] = Act.Input_2[i];}}
		if (Act.ActiveInput == 3) {int i; loc = new int[Act.Input_3.length]; for (i=0;i<loc.length;i++) {loc[i] = Act.Input_3[i];}}
		
		// :: handle character input if applicable to current soft keyboard
		int key;
		// 999 is the delete key; any other value is stored in the field as a symbol code.
		key = Act.KeyMoConversion[MO];
		
		// - for these keyboard states, ignore delete (999) on an empty field and new characters on a full field
		if (Act.KeybStatus == 0 || Act.KeybStatus == 1 || Act.KeybStatus == 2)
			{if (key == 999)
				{if (loc[0] < 0) {key = -1;}}
			 else
				{if (loc[loc.length - 1] >= 0) {key = -1;}}
			}
		
		// In other keyboard states the guard above is skipped; appending to a full field then
		// finds no empty slot and leaves the field as it was.
		if (MO >= 0) // >=0 = valid control
		{
			// - add new character to content
			if (key != 999)
			{
				// Writes into the first empty slot, so symbols are appended at the end.
				int i; for (i=0;i<loc.length;i++) {if (loc[i] < 0) {loc[i] = key; break;}}
			}
			// - delete: remove the last character
			else
			{
				// If the last slot is empty, the element just before the first empty slot is
				// cleared; for example [65,66,-1,-1] becomes [65,-1,-1,-1]. A full field loses its
				// last slot.
				if (loc[loc.length - 1] < 0)
				{
					int i;
					for (i=1;i<loc.length;i++) {if (loc[i] < 0) {loc[i - 1] = -1; break;}}
				}
				else
				{loc[loc.length - 1] = -1;}
			}
			
			// :: restore modified input content for currently active field
			if (Act.ActiveInput == 0) {int i; for (i=0;i<loc.length;i++) {Act.Input_0[i] = loc[i];}}
			if (Act.ActiveInput == 1) {int i; for (i=0;i<loc.length;i++) {Act.Input_1[i] = loc[i];}}
			if (Act.ActiveInput == 2) {int i; for (i=0;i<loc.length;i++) {Act.Input_2[i] = loc[i];}}
			if (Act.ActiveInput == 3) {int i; for (i=0;i<loc.length;i++) {Act.Input_3[i] = loc[i];}}
		}
	}
	
	/**
	 * Returns a field's content as text. With isPass it returns one "*" per filled slot instead,
	 * which the Validate methods use for counting.
	 */
	public static String InputToText(int ID, boolean isPass)
	{
		String s,txt;
		int i;
		int[] loc;
		Character c;
		
		// :: get content of particular field
		txt = "";
		loc = new int[0];
		if (ID == 0) {loc = new int[Act.Input_0.length]; for (i=0;i<Act.Input_0.length;i++) {loc[i] = Act.Input_0[i];}}
		if (ID == 1) {loc = new int[Act.Input_1.length]; for (i=0;i<Act.Input_1.length;i++) {loc[i] = Act.Input_1[i];}}
		if (ID == 2) {loc = new int[Act.Input_2.length]; for (i=0;i<Act.Input_2.length;i++) {loc[i] = Act.Input_2[i];}}
		if (ID == 3) {loc = new int[Act.Input_3.length]; for (i=0;i<Act.Input_3.length;i++) {loc[i] = Act.Input_3[i];}}
		
		// :: construct and return string
		for (i=0;i<loc.length;i++)
		{
			if (loc[i] >= 0)
			{
				if (isPass == false)
				{
					// Codes below 1000 are single characters. Codes 1000 to 1008 map to
					// vrs.RaceNames[9..17], and higher codes map to vrs.engNamesEnergy from index
					// 9 upward, so one slot can add several characters.
					if (loc[i] < 1000) {c = (char)loc[i]; s = c + "";}
					else
					{
						// :: special characters drawn from name tables
						if (loc[i] >= 1000 && loc[i] <= 1008)
							{s = vrs.RaceNames[loc[i] - 991];}
						else
						{s = vrs.engNamesEnergy[loc[i] - 1000];}
					}
				}
				else
				{s = "*";}
				txt = txt + s;
			}
		}
		return txt;
	}
	
	/**
	 * Encodes each filled slot of a field as a two-character code, skipping empty slots; this
	 * form, not the text, is what is sent or stored as a password.
	 */
	public static String InputToB64(int ID)
	{
		String s,txt;
		int i;
		int[] loc;
		
		// :: get content of particular field
		txt = "";
		loc = new int[0];
		if (ID == 0) {loc = new int[Act.Input_0.length]; for (i=0;i<Act.Input_0.length;i++) {loc[i] = Act.Input_0[i];}}
		if (ID == 1) {loc = new int[Act.Input_1.length]; for (i=0;i<Act.Input_1.length;i++) {loc[i] = Act.Input_1[i];}}
		if (ID == 2) {loc = new int[Act.Input_2.length]; for (i=0;i<Act.Input_2.length;i++) {loc[i] = Act.Input_2[i];}}
		if (ID == 3) {loc = new int[Act.Input_3.length]; for (i=0;i<Act.Input_3.length;i++) {loc[i] = Act.Input_3[i];}}
		
		// :: construct and return string
		for (i=0;i<loc.length;i++)
		{
			if (loc[i] >= 0)
			{
				// A code of 63 gets a leading "0", while 64 and above are already two characters
				// wide.
				if (loc[i] < 64) {s = "0" + Msc.FixEncr(loc[i]);} else {s = Msc.FixEncr(loc[i]);}
				txt = txt + s;
			}
		}
		return txt;
	}
	
	private static boolean EmailValid(String inp)
	{
		boolean eIsValid;
		int count, at, dot;
		
		eIsValid = true;
		
		// :: 1 - '@' to be found exactly once
		count = inp.length() - inp.replace("@","").length();
		// The count comes from the length lost when every "@" is removed.
		if (count != 1) {eIsValid = false;}
		else
		{
			// :: 2 - '.' to be found at least once
			count = inp.length() - inp.replace(".","").length();
			if (count < 1) {eIsValid = false;}
			else
			{
				// :: 3 - '.' to be found after @
				at = inp.indexOf('@');
				// The search starts at the "@" index, so only a dot after it satisfies this rule.
				dot = inp.indexOf('.',at);
				if (dot < 0) {eIsValid = false;}
				else
				{
					// :: 4 - address not to end on '.'
					dot = inp.lastIndexOf('.');
					// lastIndexOf finds the final dot; if it sits at the last index, the address
					// ends with ".".
					if (dot >= inp.length() - 1) {eIsValid = false;}
				}
			}
		}
		return eIsValid;
	}
}
