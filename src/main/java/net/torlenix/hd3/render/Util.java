/*
 * Provides session logging, error and crash files, an FPS overlay and per-pixel recolouring and
 * flipping, all as static methods over shared state in vrs. LogFileIni picks the log file name and
 * starts vrs.LogContents; Trace appends to that string, WriteLog rewrites the log file from it,
 * and TraceError and LogCrash write separate error files that can include it. When vrs.OnAndroid
 * is set files go to local storage, otherwise to external storage. RGBtoHSV and HSVtoRGB hand back
 * results through static arrays that PixOpsCol reads per pixel, and PixOpsCol and PixOpsPos both
 * work inside the pixmap of vrs.BMD[10], using its right half as a copy of the source.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import net.torlenix.hd3.vrs;

public class Util {

	/**
	 * When true, a negative hue in PixOpsCol scales the tint colour by each pixel's luminance
	 * instead of replacing the colour outright.
	 */
	public static boolean BrightnessColorization = false;

	/**
	 * Result of RGBtoHSV as hue, saturation, brightness, each in 0..1; read it right after the
	 * call, as the next call overwrites it.
	 */
	private static float[] HSV = {0,0,0};
	/**
	 * Result of HSVtoRGB as red, green, blue near 0..1, overwritten by each call.
	 */
	private static float[] RGB = {0,0,0};

	/**
	 * Scratch values for the two colour conversions, shared by every call, so they carry nothing
	 * meaningful between calls.
	 */
	private static float hue , saturation , brightness;	
	private static int cmax , cmin;
    private static float redc , greenc , bluec , redOut , greenOut , blueOut;
    private static float hueSector , hueFraction , valueMin, valueFall , valueRise;

    private static String EpochFileName() {

    	long millis = System.currentTimeMillis();

    	long days = TimeUnit.MILLISECONDS.toDays( millis );
    	// Each unit is subtracted before the next is taken, so hours stay in 0..23 and minutes and
    	// seconds in 0..59.
    	millis -= TimeUnit.DAYS.toMillis( days );
    	long hours = TimeUnit.MILLISECONDS.toHours( millis );
    	millis -= TimeUnit.HOURS.toMillis( hours );
    	long minutes = TimeUnit.MILLISECONDS.toMinutes( millis );
    	millis -= TimeUnit.MINUTES.toMillis( minutes );
    	long seconds = TimeUnit.MILLISECONDS.toSeconds( millis );

    	String tim = days + ".";
    	if (hours < 10) {
    		tim += "0" + hours + ".";
    	} else {
    		tim += hours + ".";
    	}
    	if (minutes < 10) {
    		tim += "0" + minutes + ".";
    	} else {
    		tim += minutes + ".";
    	}
    	if (seconds < 10) {
    		tim += "0" + seconds;
    	} else {
    		tim += seconds;
    	}
    	return tim;
    }

    //session start log
    public static void LogFileIni() {

    	FileHandle file;
    	// Must run before Trace and WriteLog: it sets the file name WriteLog uses and replaces
    	// LogContents, dropping anything traced earlier.
    	String tim = EpochFileName();
    	if (vrs.OnAndroid) {
    		vrs.LogFileName = "data/logs/log_" + tim + ".txt";
    	} else {
    		vrs.LogFileName = "StudioSaves/HD3/logs/log_" + tim + ".txt";
    	}
    	Calendar cal = Calendar.getInstance();
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd ',' HH:mm:ss");
    	String sysTime = sdf.format(cal.getTime());
    	vrs.LogContents = "Starting session log (Etime : " + tim + ", Stime : " + sysTime + ")\n";

    	// With LogTraces off only the in-memory string is started and no file is written.
    	if (vrs.LogTraces) {

    		if (vrs.OnAndroid) {
    			// A write failure goes to TraceError without the log attached, which also appends
    			// the message to LogContents.
    			try {
    				file = Gdx.files.local(vrs.LogFileName);
    				file.writeString(vrs.LogContents, false); //final boolean append
    			} catch (GdxRuntimeException e) {
    				//something wrong with the file
    				TraceError("LogFileIni ", "can't write to file, error = " + e, false);
    			}
    		} else {
    			try {
    				file = Gdx.files.external(vrs.LogFileName);
    				file.writeString(vrs.LogContents, false); //final boolean append
    			} catch (GdxRuntimeException e) {
    				//something wrong with the file
    				TraceError("LogFileIni ", "can't write to file, error = " + e, false);
    			}
    		}
    	}

    }//session start log - end

    /**
     * Writes datA and datB to their own error file when LogErrors is set, then always traces them.
     */
    public static void TraceError(String datA, String datB, boolean LogNeeded) {

    	FileHandle file; String filename;
    	if (vrs.LogErrors) {

    		String tim = EpochFileName();
    		if (vrs.OnAndroid) {
    			filename = "data/logs/error_" + tim + ".txt";
    		} else {
    			filename = "StudioSaves/HD3/logs/error_" + tim + ".txt";
    		}
    		String dat = datA + ": " + datB;
    		// Attaches the whole session log so far when the caller asks for it.
    		if (LogNeeded) {
    			dat += "\n\nlog contents :\n\n" + vrs.LogContents;
    		}

    		if (vrs.OnAndroid) {
    			// Failures here are traced rather than passed back to TraceError, so a failing
    			// error write cannot call itself again.
    			try {
    				file = Gdx.files.local(filename);
    				file.writeString(dat, false); //final boolean append
    			} catch (GdxRuntimeException e) {
    				//something wrong with the file
    				Trace("error trying to write error log ", "" + e);
    			}
    		} else {
    			try {
    				file = Gdx.files.external(filename);
    				file.writeString(dat, false); //final boolean append
    			} catch (GdxRuntimeException e) {
    				//something wrong with the file
    				Trace("error trying to write error log ", "" + e);
    			}
    		}
    	}
    	// Because this comes after the file write, the attached copy of LogContents does not
    	// include this entry.
    	Trace(datA, datB);
    }

    /**
     * Prints through the libGDX logger and appends to LogContents; nothing reaches disk until
     * WriteLog or an error file is written.
     */
    public static void Trace(String datA, String datB)  {

    	Gdx.app.log(datA, datB);
    	vrs.LogContents += "\n" + datA + ": " + datB;
    }

    /**
     * Rewrites the whole log file from LogContents with append off, so each call replaces the
     * previous copy.
     */
    public static void WriteLog() {

    	FileHandle file;
    	if (vrs.LogTraces) {
    		if (vrs.OnAndroid) {
    			try {
    				file = Gdx.files.local(vrs.LogFileName);
    				file.writeString(vrs.LogContents, false); //final boolean append
    			} catch (GdxRuntimeException e) {
    				//something wrong with the file
    				TraceError("LogFileIni ", "can't write to file, error = " + e, false);
    			}
    		} else {
    			try {
    				file = Gdx.files.external(vrs.LogFileName);
    				file.writeString(vrs.LogContents, false); //final boolean append
    			} catch (GdxRuntimeException e) {
    				//something wrong with the file
    				TraceError("LogFileIni ", "can't write to file, error = " + e, false);
    			}
    		}
    	}
    }

    //on error or crash - also write the contents of the log string
    public static void LogCrash(int src, String Stack) {

    	FileHandle file;
    	String filename;
    	// Writes an error file regardless of LogErrors or LogTraces.
    	String tim = EpochFileName();
    	if (vrs.OnAndroid) {
    		filename = "data/logs/error_" + tim + ".txt";
    	} else {
    		filename = "StudioSaves/HD3/logs/error_" + tim + ".txt";
    	}

    	String write = "Exception at : ";
    	// src selects the label; codes 0 to 9 are known, and any other value leaves only
    	// "Exception at : " before the version line.
    	if (src == 0) {
    		// Indexes vrs.Plrs with vrs.ActPlr, so ActPlr must be a valid player index when src is
    		// 0.
    		write += "CmbFnc.MainPhase()\nAI current card = " + vrs.LogAIcrrCard + " (step:" + vrs.Plrs[vrs.ActPlr].AIcardstep + ") -- static card = " + vrs.LogAIstatic; 
    	}
    	if (src == 1) {
    		write += "Proc.CardEntryAbilProc()" + "\nactive plr = " + vrs.ActPlr;
    	}
    	if (src == 2) {
    		write += "Proc.CardAutoAbilProc()" + "\nactive plr = " + vrs.ActPlr;
    	}
    	if (src == 3) {
    		write += "Proc.CardActionAbilProc()" + "\nactive plr = " + vrs.ActPlr;
    	}
    	if (src == 4) {
    		write += "Proc.CardActiAbilProc()" + "\nactive plr = " + vrs.ActPlr;
    	}
    	if (src == 5) {
    		write += "PreRnds.AndrResume()" ;
    	}
    	if (src == 6) {
    		write += "PreRnds.DisposeAll()" ;
    	}
    	if (src == 7) {
    		write += "CmbFnc.GameOverProc()" ;
    	}
    	if (src == 8) {
    		write += "Proc.CardExitAbilProc()" + "\nactive plr = " + vrs.ActPlr;
    	}
    	if (src == 9) {
    		write += "Ievt play button" ;
    	}
    	write += "\n\nGameversion = " + "3.13.010 'More cards'" ;
    	write += "\n\nThis error log was generated automatically, you can email it to support@studio.example\n\n"; 
    	// The stack text comes before the full session log.
    	write += Stack;
    	write += "\n\nCurrent log contents : \n\n" + vrs.LogContents; 

    	if (vrs.OnAndroid) {
    		try {
    			file = Gdx.files.local(filename);
    			file.writeString(write, false); //final boolean append
    		} catch (GdxRuntimeException e) {
    			//something wrong with the file
    			Trace("error trying to write error log ", "" + e);
    		}
    	} else {
    		try {
    			file = Gdx.files.external(filename);
    			file.writeString(write, false); //final boolean append
    		} catch (GdxRuntimeException e) {
    			//something wrong with the file
    			Trace("error trying to write error log ", "" + e);
    		}
    	}
    }

    public static void FPStext() {

    	// Renders the current FPS string through Txt before it is composited below.
    	Txt.RenderText(vrs.FPSActStr, Txt.FpsString_TF, 0, 0, 1020, 40, false, false);
    	// With blending off the fill replaces pixels with half-transparent black instead of
    	// darkening what was there.
    	Pixmap.setBlending(Pixmap.Blending.None);    		
    	vrs.BMD[19].Pmap.setColor(0f, 0f, 0f, 0.5f);
    	vrs.BMD[19].Pmap.fillRectangle(0, 0, 900, 36);
    	// Blending is restored so the copied region from BMD[4] is drawn over that backdrop,
    	// shifted 5 pixels right and 1 down.
    	Pixmap.setBlending(Pixmap.Blending.SourceOver);
    	vrs.BMD[19].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0+5, 0+1, 0,0,1020, 37);
    	vrs.BMD[19].DrawToTxtr();
    	// Records which string is now on screen.
    	vrs.FPSRndStr = vrs.FPSActStr;
    }

    /**
     * Converts 0..255 channels to hue, saturation and brightness in HSV; for (0,255,0) greenc is 0
     * and redc and bluec are 1, so hue is (2+1-1)/6, about 0.333.
     */
    public static void RGBtoHSV(int r, int g, int b) {

    	hue = 0;
    	saturation = 0;
        brightness = 0;
        
        cmax = (r > g) ? r : g;
        if (b > cmax) cmax = b;
 
        cmin = (r < g) ? r : g;
        if (b < cmin) cmin = b;
        
        brightness = ((float) cmax) / 255.0f;
        // Black leaves saturation, and so hue, at 0.
        if (cmax != 0) saturation = ((float) (cmax - cmin)) / ((float) cmax);
        // Greys have cmax equal to cmin and skip the hue step, which would otherwise divide by
        // zero.
        if (saturation != 0) {
          redc   = (float) (cmax - r) / (float) (cmax - cmin);
          greenc = (float) (cmax - g) / (float) (cmax - cmin);
          bluec  = (float) (cmax - b) / (float) (cmax - cmin);
          if (r == cmax) hue = bluec - greenc; 
          else if (g == cmax) hue = 2.0f + redc - bluec; 
          else hue = 4.0f + greenc - redc; 
          hue = hue / 6.0f;
          // Magenta-reds come out negative and wrap: (255,0,128) gives (0.498-1)/6, about -0.084,
          // then 0.916.
          if (hue < 0) hue = hue + 1.0f;
        }

        HSV[0] = hue; HSV[1] = saturation; HSV[2] = brightness;
    }

    /**
     * Converts hue, saturation and brightness in 0..1 to RGB; the parameters shadow the static
     * fields of the same names, so those fields keep what RGBtoHSV set.
     */
    public static void HSVtoRGB(float hue, float saturation, float brightness) {

        redOut = 0; greenOut = 0; blueOut = 0;
        if (saturation == 0) {
          // The 0.5 offset is kept through the division below, so full brightness yields
          // 255.5/255, slightly above 1.
          redOut = brightness * 255.0f + 0.5f;
          greenOut = brightness * 255.0f + 0.5f;
          blueOut = brightness * 255.0f + 0.5f;
        } else {
          // Only the fractional part of hue is used, so 1.25 acts like 0.25 and lands at 1.5,
          // sector 1.
          hueSector = (hue - (float) Math.floor(hue)) * 6.0f;
          hueFraction = hueSector - (float) Math.floor(hueSector);
          valueMin = brightness * (1.0f - saturation);
          valueFall = brightness * (1.0f - saturation * hueFraction);
          valueRise = brightness * (1.0f - saturation * (1.0f - hueFraction));

          // For hue 0.5, saturation 1 and brightness 1 the sector is 3 with fraction 0, giving red
          // near 0 and green and blue near 1, which is cyan.
          switch ((int) hueSector) {
          case 0:
              redOut = brightness * 255.0f + 0.5f;
              greenOut = valueRise * 255.0f + 0.5f;
              blueOut = valueMin * 255.0f + 0.5f;
              break;
          case 1:
              redOut = valueFall * 255.0f + 0.5f;
              greenOut = brightness * 255.0f + 0.5f;
              blueOut = valueMin * 255.0f + 0.5f;
              break;
          case 2:
              redOut = valueMin * 255.0f + 0.5f;
              greenOut = brightness * 255.0f + 0.5f;
              blueOut = valueRise * 255.0f + 0.5f;
              break;
          case 3:
              redOut = valueMin * 255.0f + 0.5f;
              greenOut = valueFall * 255.0f + 0.5f;
              blueOut = brightness * 255.0f + 0.5f;
              break;
          case 4:
              redOut = valueRise * 255.0f + 0.5f;
              greenOut = valueMin * 255.0f + 0.5f;
              blueOut = brightness * 255.0f + 0.5f;
              break;
          case 5:
              redOut = brightness * 255.0f + 0.5f;
              greenOut = valueMin * 255.0f + 0.5f;
              blueOut = valueFall * 255.0f + 0.5f;
              break;
          }
        }

        RGB[0] = redOut / 255.0f; RGB[1] = greenOut / 255.0f; RGB[2] = blueOut / 255.0f;
    }

    /**
     * Recolours a w by h image in the left part of BMD[10]; the pixmap must be at least 2w wide
     * since the right half holds the source copy.
     */
    public static void PixOpsCol(int hue, int alpha, int bright, int w, int h, Color clrz) {

    	vrs.BMD[10].Pmap.setColor(Color.CLEAR);
        // Blending off lets the clear fill and the self-copy replace pixels rather than blend with
        // them.
        Pixmap.setBlending(Pixmap.Blending.None);
    	// Clears the right half, copies the left half into it, then clears the left so every
    	// output pixel is written fresh from the copy.
    	vrs.BMD[10].Pmap.fillRectangle(w, 0, w, h);
    	vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[10].Pmap, w, 0, 0, 0, w, h);
    	vrs.BMD[10].Pmap.fillRectangle(0, 0, w, h);

    	Color col = new Color(0,0,0,0);
    	float HueRad = hue * 0.017453292f; // PI/180
    	float[] M4 = {1,1,1,1,1,1,1,1,1};

    	for (int i = 0; i <= 8; i++) {
    		M4[i] = vrs.M1[i] + vrs.M2[i] * (float) Math.cos(HueRad) + vrs.M3[i] * (float) Math.sin(HueRad);
    	}
    	// alpha and bright are percentages, so 100 means unchanged.
    	float alp = alpha / 100f;
    	float bri = bright / 100f;

    	//hue in 0..1
    	float HueFloat = hue / 360f;
    	// Clamping keeps hue 360 at 1.0, which HSVtoRGB wraps back to sector 0, the same as hue 0.
    	if (HueFloat > 1f) { HueFloat = 1f; }
    	if (HueFloat < 0f) { HueFloat = 0f; }

    	for (int c = 0; c < w; c++) {
    		for (int r = 0; r < h; r++) { 
    			Color.rgba8888ToColor(col, vrs.BMD[10].Pmap.getPixel(c+w, r));

    			// A hue of 0 leaves the colour channels unchanged and only alpha and brightness
    			// apply.
    			if (hue > 0) {											//full hue change 
    				RGBtoHSV((int) (col.r * 255), (int) (col.g * 255), (int) (col.b * 255));
    				HSVtoRGB(HueFloat, HSV[1], HSV[2]);

    				col.r = RGB[0];
    				col.g = RGB[1];
    				col.b = RGB[2];
    			} else if (hue < 0) {									//tint with clrz
    				if (!BrightnessColorization) {
    					col.r = clrz.r;
    					col.g = clrz.g;
    					col.b = clrz.b;
    				} else {
    					// Rec. 601 weights, so a mid-grey 0.5 pixel tinted pure red gives red 0.5.
    					float Lum = col.r * 0.299f + col.g * 0.587f + col.b * 0.114f;							//perceived brightness
    					col.r = clrz.r * Lum;
    					col.g = clrz.g * Lum;
    					col.b = clrz.b * Lum;

    				}
    			}

    			if (alpha != 100) {
    				// Alpha 50 halves each pixel's own alpha, so fully transparent pixels stay
    				// transparent.
    				col.a *= alp;
    			}
    			if (bright != 100) {
    				float val;
    				// Brightness 150 multiplies each channel by 1.5, capped at 1, so 0.8 becomes
    				// 1.
    				val = col.r * bri; if(val > 1f) { val = 1f; } col.r = val;
    				val = col.g * bri; if(val > 1f) { val = 1f; } col.g = val;												//selected brightness
    				val = col.b * bri; if(val > 1f) { val = 1f; } col.b = val;
    			}

    			vrs.BMD[10].Pmap.setColor(col);
    			vrs.BMD[10].Pmap.drawPixel(c, r);
    		}
    	}

    }

    /**
     * Flips a w by h image in the left part of BMD[10] in place, using the same clear-copy-clear
     * staging as PixOpsCol.
     */
    public static void PixOpsPos(int rot, boolean flipHorz, boolean flipVert, int w, int h) {

    	vrs.BMD[10].Pmap.setColor(Color.CLEAR);
        Pixmap.setBlending(Pixmap.Blending.None);
    	vrs.BMD[10].Pmap.fillRectangle(w, 0, w, h);
    	vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[10].Pmap, w, 0, 0, 0, w, h);
    	vrs.BMD[10].Pmap.fillRectangle(0, 0, w, h);

    	Color col = new Color(0,0,0,0);

    	for (int c = 0; c < w; c++) {
    		for (int r = 0; r < h; r++) { 					
    			Color.rgba8888ToColor(col, vrs.BMD[10].Pmap.getPixel(c+w, r));

    			//flip (optional)
    			int x = c; int y = r;
    			// Mirrors within the image, for example with h 4 row 0 goes to row 3; both flips
    			// together turn the image half a turn.
    			if (flipVert) { y = h - r - 1; }
    			if (flipHorz) { x = w - c - 1; }

    			vrs.BMD[10].Pmap.setColor(col);
    			vrs.BMD[10].Pmap.drawPixel(x, y);
    		}
    	}
    }
}
