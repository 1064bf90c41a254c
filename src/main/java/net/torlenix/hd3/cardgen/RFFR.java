/*
 * Builds a musical scale and a random riff from a six-digit seed and writes the result to the
 * libGDX log. GenRFF picks the seed, fills a buffer with InitRnds and then draws mode, key, length
 * and riff notes in order through GenRnd. Because the draws happen in a fixed order, the same seed
 * and arguments always give the same output. The buffer and its cursor are static state shared by
 * all calls.
 */
package net.torlenix.hd3.cardgen;

import com.badlogic.gdx.Gdx;

import java.util.Arrays;

public class RFFR {

	/*
	Riff Realm Generator
	------
	A 6 digit seed is used to generate the following:
	 - 1 random key
	 - 1 random mode (one of 28)
	 - 1 random note riff with random length on that mode
	 */

	private static final String[] notes = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B",
			"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B", "C"};
	/**
	 * Names indexed by the mode number; the order matches the cases in GenRFF's switch.
	 */
	private static final String[] modes = {"Ionian", "Dorian", "Phrygian", "Lydian", "Mixolydian", "Aeolian", "Locrian",
			"melodic minor", "oriental", "lydian augmented", "lydian dominant", "mixolydian b6", "half diminished", "altered",
			"harmonic minor", "locrian #6", "ionian #5", "ukrainian dorian", "phrygian dominant", "lydian #2", "altered diminished",
			"double harmonic", "lydian #2 #6", "phrygian bb7 b4", "hungarian minor", "mixolydian b5 b2", "ionian #5 #2", "locrian bb3 bb7"};

	/**
	 * Buffer of 100 values in (0, 1) produced by InitRnds and read in order by GenRnd.
	 */
	private static double[] rnd = new double[100];
	/**
	 * Next buffer index to read. GenRFF resets it to 0 before reseeding.
	 */
	private static int rndID = 0;
	/**
	 * Last generator state, used to refill the buffer once all 100 values have been read.
	 */
	private static long LastSeed = 1;

	
	/**
	 * Arguments outside their ranges (mode 0 to 27, key 0 to 11, length 3 to 9) are replaced by
	 * seeded draws; valid arguments override the draws.
	 */
	public static void GenRFF (int seed, int mode, int key, int length) {

		
		// GET REALM SEED
		// currently fixed 100000 - 999999 range
		if (seed < 100000 || seed > 999999) {
			// An out-of-range seed is replaced by a random one in 100000 to 999999. That value is
			// not reproducible, but it is printed in the log line.
			seed = (int) Math.floor(Math.random() * 900000) + 100000;
		}
		
		rndID = 0;
		InitRnds(seed);
		
		// GENERATE MODE, KEY AND LENGTH
		
		int i;
		
		// All three draws are taken even when the caller's value is kept, so the riff always
		// starts at the fourth value of the stream for a given seed.
		i = (int) Math.floor(GenRnd() * 28);
		if (mode < 0 || mode > 27) { mode = i; }
		
		i = (int) Math.floor(GenRnd() * 12);
		if (key < 0 || key > 11) { key = i; }
		
		i = (int) Math.floor(GenRnd() * 7) + 3;
		if (length < 3 || length > 9) { length = i; }
		
		
		// MODE FORMAT
		
		// modes base setup
		int[] format = new int[7];
		// Each entry lists the semitone steps between the seven degrees of the mode.
		switch(mode) {
		case 0:		// ionian
			format = new int[]{2,2,1,2,2,2,1};
			break;
		case 1:		// dorian
			format = new int[]{2,1,2,2,2,1,2};
			break;
		case 2:		// phrygian
			format = new int[]{1,2,2,2,1,2,2};
			break;
		case 3:		// lydian
			format = new int[]{2,2,2,1,2,2,1};
			break;
		case 4:		// mixolydian
			format = new int[]{2,2,1,2,2,1,2};
			break;
		case 5:		// aeolian
			format = new int[]{2,1,2,2,1,2,2};
			break;
		case 6:		// locrian
			format = new int[]{1,2,2,1,2,2,2};
			break;
		case 7:		// melodic minor		
			format = new int[]{2,1,2,2,2,2,1};
			break;
		case 8:		// oriental
			format = new int[]{1,3,1,1,3,1,2};
			break;
		case 9:		// lydian augmented		
			format = new int[]{2,2,2,2,1,2,1};
			break;
		case 10:	// lydian dominant
			format = new int[]{2,2,2,1,2,1,2};
			break;
		case 11:	// mixolydian b6
			format = new int[]{2,2,1,2,1,2,2};
			break;
		case 12:	// half diminished
			format = new int[]{2,1,2,1,2,2,2};
			break;
		case 13:	// altered
			format = new int[]{1,2,1,2,2,2,2};
			break;
		case 14:	// harmonic minor
			format = new int[]{2,1,2,2,1,3,1};
			break;
		case 15:	// locrian #6
			format = new int[]{1,2,2,1,3,1,2};
			break;
		case 16:	// ionian #5
			format = new int[]{2,2,1,3,1,2,1};
			break;
		case 17:	// ukrainian dorian
			format = new int[]{2,1,3,1,2,1,2};
			break;
		case 18:	// phrygian dominant
			format = new int[]{1,3,1,2,1,2,2};
			break;
		case 19:	// lydian #2
			format = new int[]{3,1,2,1,2,2,1};
			break;
		case 20:	// altered diminished
			format = new int[]{1,2,1,2,2,1,3};
			break;
		case 21:	// double harmonic
			format = new int[]{1,3,1,2,1,3,1};
			break;
		case 22:	// lydian #2 #6
			format = new int[]{3,1,2,1,3,1,1};
			break;
		case 23:	// phrygian bb7 b4
			format = new int[]{1,2,1,3,1,1,3};
			break;
		case 24:	// hungarian minor
			format = new int[]{2,1,3,1,1,3,1};
			break;
		case 25:	// mixolydian b5 b2
			format = new int[]{1,3,1,1,3,1,2};
			break;
		case 26:	// ionian #5 #2
			format = new int[]{3,1,1,3,1,2,1};
			break;
		case 27:	// locrian bb3 bb7
			format = new int[]{1,1,3,1,2,1,3};
			break;
		}

		
		// VERIFY SUM
		
		// sum SHOULD be 12
		int sum = 0;
		for (i = 0; i < 7; i++) {
			sum = sum + format[i];
		}

		// The total must be 12 so the scale closes one octave above the key. The highest marked
		// note is then at most 11 + 12 = 23, within the 24 slots of ns.
		if (sum == 12) {
	
			// SCALE
			
			// notes array
			boolean[] ns = new boolean[24];
			for (i = 0; i < 24; i++) { ns[i] = false; }

			int note; 
			
			// scale from key
			note = key; ns[note] = true;
			// Example: key 0 with mode 0 marks 0, 2, 4, 5, 7, 9, 11 and 12, which print as C D E F
			// G A B C.
			for (i = 0; i < 7; i++) { note = note + format[i]; ns[note] = true; }

			
			// RIFF
			
			// generate random melody within the scale
			
			int[] riff = new int[length];
			boolean nFound;
			
			for (i = 0; i < length; i++) {
				
				nFound = false;
				while (!nFound) {
					// Draws a semitone from key to key + 11 and repeats until it lies in the
					// scale. The loop ends because the key itself is always marked, and the octave
					// note key + 12 is never chosen.
					note = key + (int) Math.floor(GenRnd() * 12);
					if (ns[note]) { nFound = true; }
				}
				
				riff[i] = note;
				
			}
			
			
			// TEXT GENERATION
			
			String output = "(seed = " + seed + " - mode/key/length = " + mode + "/" + key + "/" + length + ") :\n";
			output = output + "   scale =";
			// The notes table holds two octaves plus a final C, so every index marked in ns has a
			// name.
			for (i = 0; i < 23; i++) {
				if (ns[i]) {
					output = output + " " + notes[i];
				}
			}
			output = output + " (" + notes[key] + " " + modes[mode] + ")\n";
			output = output + "   riff =";
			for (i = 0; i < length; i++) {
				output = output + " " + notes[riff[i]];
			}
			
			Gdx.app.log("RFFR results ", output);
			
			
		}
		else {
			
			// error
			Gdx.app.log("RFFR ERROR ", "sum != 12 -- format = " + Arrays.toString(format) + " - s = " + seed + " - mkl = " + mode + "/" + key + "/" + length);
			
		}
		
	}
	
	
	/**
	 * Lehmer generator with multiplier 16807 modulo 2147483647. The first product only advances
	 * the state and is not stored, so rnd[0] comes from the second step. Products stay within the
	 * range of long.
	 */
	private static void InitRnds(long seed) {

	    long tmp = seed * 16807 % 2147483647;
	    
	    for (int i = 0; i < 100; i++) {
	    	tmp = (tmp * 16807) % 2147483647;
	    	rnd[i] = tmp / 2147483647.0;
	    }
	    
	    LastSeed = tmp;
	    
	}
	
	
	/**
	 * Returns the next buffered value. After the 100th value it refills the buffer from LastSeed,
	 * so the sequence continues and does not repeat.
	 */
	private static double GenRnd () {

		double rndVal = rnd[rndID];
		
		rndID++;
		if (rndID >= 100) {
			rndID = 0;
			InitRnds(LastSeed);
		}
		
	    return rndVal;
	    
	}
	
	
}
