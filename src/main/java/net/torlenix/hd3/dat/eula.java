/*
 * Builds a fixed license text with the platform's line separator and writes it to a file,
 * replacing any earlier content. The value of vrs.OnAndroid picks between local storage and
 * external storage.
 */
package net.torlenix.hd3.dat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import net.torlenix.hd3.vrs;

public class eula {
	
	
	
	
	// this class permanently overwrites the eula.txt FILE each time this is called
	
	
	
	
	
	public static void WriteEula() {
		String lBreak;
		// System.lineSeparator only exists from Java 7 on, so an older runtime throws
		// NoSuchMethodError here and the system property supplies the same value instead.
		try {
			lBreak = System.lineSeparator();
		}
		catch(NoSuchMethodError e) {
			lBreak = System.getProperty("line.separator");
		}
		
		// Each paragraph ends with two separators, which leaves a blank line between clauses; the
		// last clause has no trailing separator.
		String eTxt = "End-user license agreement" + lBreak + lBreak;
		eTxt += "1. We grant you one license to install and use this software on a single computer. You may create backups to the software but do not circulate/distribute them in public. If you do not " +
				"agree to the terms of this license, please uninstall and remove all copies of this software." + lBreak + lBreak;
		eTxt += "2. The software is protected by the copyright laws of the U.S. and other countries, and we retain all intellectual property rights in the software. You may not separately publish, sell, " +
				"market, distribute, lend, lease, rent, or sublicense the software code including the license key. However, this license is not to be construed as prohibiting or limiting any fair use " +
				"sanctioned by copyright law." + lBreak + lBreak;
		eTxt += "3. We warrant that the software will provide the features and functions generally described in the product specification on our website when you purchased it and in the product documentation." + lBreak + lBreak;
		eTxt += "4. We have taken reasonable steps to keep the software free of viruses, spyware, 'back door' entrances, or any other harmful code. We will not track or collect any information about you, " +
				"your data, or your use of the software. The software will not download or install patches, upgrades, or any third party software without getting your permission." + lBreak + lBreak;
		eTxt += "5. We do not warrant that the software or your ability to use it will be uninterrupted orwithout error. To the extent permitted by applicable law, we disclaim any implied warranty of merchantability " +
				"or fitness for a particular purpose." + lBreak + lBreak;
		eTxt += "6. To the fullest extent permitted by applicable law, we disclaim all liability for indirect or consequential damages that arise under this license agreement." + lBreak + lBreak;
		eTxt += "7. If any part of this agreement is found to be invalid or unenforceable, the remaining terms will stay in effect. This agreement does not prejudice the statutory rights of any party dealing " +
				"as a consumer." + lBreak + lBreak;
		eTxt += "8. This agreement will apply from the date of the installation of the software.";
		if(vrs.OnAndroid == true) {
			// On Android the file goes under the app's private local storage.
			FileHandle file = Gdx.files.local("data/EULA.txt");
			// The false argument turns off appending, so the file is replaced on each call.
			file.writeString(eTxt, false);
		}
		else {
			// On desktop, libGDX resolves external paths relative to the user's home directory.
			FileHandle file = Gdx.files.external("StudioSaves/HD3/EULA.txt");
			file.writeString(eTxt, false);
		}
	}
	
	
	
	
}
