/*
 * Plays sound effects by id, keeping the same id from restarting within SndRepeat, and switches
 * the looping background music on and off.
 */
package net.torlenix.hd3;

//=============================================================================================================
//=============================================================================================================
// sound effects and background music
//=============================================================================================================
//=============================================================================================================
public class Snd {

	/**
	 * Time since each sound id last played. Cups.Update adds the frame time during combat and
	 * Cini sets all of them to 200 at battle start, so every sound is free to play then.
	 */
	public static double[] SndTimers = new double[45];

	// the same sound does not start again within this time (ms)
	private static final double SndRepeat = 100;

	public static void PlaySnd(int id) {
		// id indexes both SndTimers and vrs.Sounds, so it has to be 1..44 with a sound loaded; a
		// blocked play is dropped, not delayed.
		if (vrs.SndOn && SndTimers[id] >= SndRepeat) {
			vrs.Sounds[id].play(vrs.SndVol.floatValue());
			SndTimers[id] = 0;
			}
	}

	public static void BkgMusToggle() {
		vrs.MusOn = !vrs.MusOn;
		// pause keeps the track's position, so switching on resumes it; the volume is taken again
		// from MusVol each time.
		if (vrs.MusOn) { vrs.BkgMusic.setVolume(vrs.MusVol.floatValue()); vrs.BkgMusic.play(); }
		else vrs.BkgMusic.pause();
	}
}
