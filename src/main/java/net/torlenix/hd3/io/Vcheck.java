/*
 * Asks a remote endpoint whether this build is current and stores the answer in public static
 * fields that callers poll. CheckVersion posts 313010 as cv, counts the attempt and arms VCTimer.
 * Every listener outcome reaches Vresponse, which decrypts the reply, compares both returned
 * numbers with 313010 and sets VCStatus, LatestV, MinimumV and any message.
 */
package net.torlenix.hd3.io;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;

import java.util.HashMap;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.render.Util;

public class Vcheck {

	public static final int MaxVCattempts = 3;
	
	//VCStatus 0 -> no response					(start/not busy)
	//         1 -> latest version present		
	//		   2 -> outdated -> not required
	//         3 -> outdated -> required
	//         4 -> connection failed
	public static int VCStatus = 0; 
	public static int CurrVCattempt = 0;
	/**
	 * Set to 30000 on each send; a new request waits until it is zero or below.
	 */
	public static double VCTimer = 0;
	public static String LatestV = "";
	public static String MinimumV = "";
	public static boolean MessagePresent = false;
	public static String MessageDat = "";
	
	public static void CheckVersion() {
		if (VCStatus == 0 && VCTimer <= 0) {
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("cv", "313010"); 
			Net.HttpRequest httpPost = new Net.HttpRequest(Net.HttpMethods.POST);
			// the hd3.server property, when set, gives the server base address instead
			String base = System.getProperty("hd3.server");
			httpPost.setUrl(base != null ? base + "hd3v.php" : "https://updates.example/hd3/io/hd3v.php");
			httpPost.setContent(HttpParametersUtils.convertHttpParameters(parameters));
			
			CurrVCattempt += 1;
			VCTimer = 30000;
			
			Gdx.net.sendHttpRequest (httpPost, new Net.HttpResponseListener() {
			    @Override
			    public void handleHttpResponse(Net.HttpResponse httpResponse) {
			        Vresponse(0,httpResponse.getResultAsString());
			    }
			    @Override
			    public void failed(Throwable t) {
			    	Vresponse(1,t.toString());
			    }
			    @Override
			    public void cancelled() {
			    	Vresponse(2,"");
			    }
			});    	
		}
	}
	
	private static void Vresponse(int type, String content) {
		if (type == 0) {
			//Received online content
			//first 4 characters: two 2-character crypto seeds (IV, key), rest: encrypted version data
			if (content.length() >= 5) {
				int ivB64 = Msc.FixDecr(content.substring(0,2));
				int keyB64 = Msc.FixDecr(content.substring(2,4));
				
				Cry.Init(Cry.SeedToIV(ivB64), Cry.SeedToIV(keyB64));
				String decr = Cry.Decr(content.substring(4,content.length()));
				Cry.Exit();
				
				// Digits 0-5 hold the latest number and digits 7-12 the minimum, so 13 characters
				// is the least that parses; positions 6 and 13 are separators.
				if (decr.length() >= 13) {
					//latest version, separator, minimum version, separator, optional message
					int A = Integer.parseInt(decr.substring(0, 6));
					int B = Integer.parseInt(decr.substring(7, 13));
					
					//determine status
					if (A <= 313010) {VCStatus = 1;} else { 
						// Example: latest 313500 with minimum 313000 gives 2, and with minimum
						// 314000 gives 3; a latest of 313010 or less gives 1.
						if (B > 313010) {VCStatus = 3;} else {VCStatus = 2;}
					}
					LatestV = VersionStr(A);
					MinimumV = VersionStr(B);
					
					if (decr.length() > 14) {
						MessagePresent = true;	
						MessageDat = decr.substring(14);
						Util.Trace("message received ", "" + MessageDat);
					}
				} else {
					VCStatus = 4;
				}
			} else {
				VCStatus = 4;
			}
		} else {
			//Request failed
			if (CurrVCattempt == MaxVCattempts) {
				VCStatus = 4;
			} else {
				VCStatus = 0;
			}
		}
		Util.Trace("IO ", "version check status = " + VCStatus + " -- latest V = " + LatestV + " -- minimum V = " + MinimumV);
	}
	
	private static String VersionStr(int dat) {
		//convert a 6 digit integer to a x.xx.xxx string
		String ver;
		// Example: 313010 gives 3, then 13010/1000 = 13, then 10 padded to 010, so the result is
		// 3.13.010.
		int i = (int) Math.floor(dat / 100000);
		ver = "" + i + ".";
		i = (int) Math.floor((dat % 100000) / 1000);
		if (i < 10) {ver = ver + "0" + i + ".";} else {ver = ver + i + ".";}
		i = (dat % 1000);
		if (i < 10) {ver = ver + "00" + i;} else {if (i < 100) {ver = ver + "0" + i;} else {ver = ver + i;}}
		return ver;
	}
}
