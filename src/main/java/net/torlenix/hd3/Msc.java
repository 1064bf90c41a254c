package net.torlenix.hd3;

//-------------------------------------------------------------------------------------------------------------
// rot13 and base-64 style int encoding helpers
//-------------------------------------------------------------------------------------------------------------

public class Msc {
		
/**
 * Characters other than ASCII a-z and A-Z pass through unchanged, and applying this twice returns
 * the input.
 */
public static String Rot13(String str) {
	    
	    String ret = "";
	    
	    // length of string of characters
	    for (int i = 0; i < str.length(); i++) {
	    	
	        int ch = str.charAt(i);
	        
	        /* lowercase a-m: add 13 */
	        if (ch >= 'a' && ch <= 'm') {
	            ch += 13; }
	        
	        /* uppercase A-M: add 13 */
	        else if (ch >= 'A' && ch <= 'M') {
	            ch += 13; }
	        
	        /* lowercase n-z: subtract 13 */
	        else if (ch >= 'n' && ch <= 'z') {
	            ch -= 13; }
	        
	        /* uppercase N-Z: subtract 13 */
	        else if (ch >= 'N' && ch <= 'Z') {
	            ch -= 13; }
	        
	        ret += (char) ch;
	        
	    }
	    return ret;
	}



/**
 * Pads on the left with the table's zero digit, which leaves the decoded value unchanged. A longer
 * result keeps its leftmost len digits, so 4096 (three digits) with len 2 decodes as 64. A len of
 * 0 or less returns the unpadded string.
 */
public static String RndEncrLen(int input, int len) {
	String outp = RndEncr(input); 
	if (len > 0) {
		while (outp.length() < len) { outp = RndEncr(0) + outp; }
		if (outp.length() > len) { outp = outp.substring(0, len); }
		return outp;
		}
	else {
		return outp; }	
}

public static String RndEncr(int input) { // encode int in base 64 using the ComEnc table
	int ch; 
	String outp = "";
	// Zero and negative inputs both encode as the single zero digit.
	if (input <= 0) {
		outp = vrs.ComEnc[0]; }
	while (input > 0) {
		// Digits come out least significant first and are prepended: 100 = 1*64 + 36 gives
		// ComEnc[1] followed by ComEnc[36].
		ch = input % 64; input = (int) Math.floor(input / 64.0F); 
		outp = vrs.ComEnc[ch] + outp; }
	return outp;	
}

public static int RndDecr(String inpt) { // decode base 64 string using the ComEnc table
	int outp = 0, len = inpt.length();
	for (int i = 0; i < len; i++) {
		String ch = inpt.substring(i, i + 1);
		for (int u = 0; u < 64; u++) {
			// Characters not in the table are skipped without shifting the value.
			if (ch.equals(vrs.ComEnc[u])) {
				outp = outp * 64 + u;
				break; }		
		}
	}
	return outp;	
}

/**
 * Pads on the left with "0" up to len; a longer result keeps its leftmost len characters.
 */
public static String FixEncrLen(int input, int len) {
	String outp = FixEncr(input); 
	if (len > 0) {
		while (outp.length() < len) { outp = "0" + outp; }
		if (outp.length() > len) { outp = outp.substring(0, len); }
		return outp;
		}
	else {
		return outp; }	
}

public static String FixEncr(int input) { // encode int in base 64 using the B64 table
	int ch; 
	String outp = "";
	if (input <= 0) {
		outp = vrs.B64[0]; }
	while (input > 0) {
		ch = input % 64; input = (int) Math.floor(input / 64.0F); 
		outp = vrs.B64[ch] + outp; }
	return outp;	
}

public static int FixDecr(String inpt) { // decode base 64 string using the B64 table
	int outp = 0, len = inpt.length();
	for (int i = 0; i < len; i++) {
		String ch = inpt.substring(i, i + 1);
		for (int u = 0; u < 64; u++) {
			if (ch.equals(vrs.B64[u])) {
				outp = outp * 64 + u;
				break; }		
		}
	}
	return outp;	
}


}
