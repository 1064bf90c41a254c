/*
 * Fetches the current event list from a remote server and stores it in the static per-event
 * arrays. UpdateNeeded tells callers when the cached data is stale, PrepProcess arms the timer and
 * sets ActProgress to 100, and CommProcess is then called repeatedly. On its first call
 * CommProcess sends an asynchronous HTTP POST; the response listener hands the body to
 * ProcServerFeedback, which parses it, fills the event arrays through ProcEvents and sets
 * ActProgress to 102. The next CommProcess call shows the feedback dialog and ends at 103. A
 * timeout ends the process early and makes any later response be ignored.
 */
package net.torlenix.hd3.cardgen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;

import java.util.HashMap;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.io.Cry;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.vrs;

public class EvtFnc {
	
	/**
	 * Capacity of every per-event array below; events are stored at indexes 0 to EvCtr-1.
	 */
	public static final int MaxEvCtr = 7;
	
	public static final double TimeOut = 15000.0;				// ms until process is aborted
	public static final double UpdateTime = 300000.0;			// 5 min
	
	/**
	 * Stays -1 until the first response header is read; it is set from the response and reset to 0
	 * when an event block is cut short.
	 */
	public static int EvCtr = -1;
	/**
	 * Epoch milliseconds of the last response that parsed fully; 0 means no data yet, which makes
	 * UpdateNeeded return true.
	 */
	public static long DataTime = 0;
	
	public static String[] EvTitles = new String[MaxEvCtr]; 		// event title
	public static String[] EvStart = new String[MaxEvCtr];			// event start
	public static String[] EvEnd = new String[MaxEvCtr];			// event end
	/**
	 * -1 is also written when the server reports no events or when a block fails to parse.
	 */
	public static int[] EvStatus = new int[MaxEvCtr];				// 0=pre-announce - 1=running - 2=invalid
	public static String[] EvData = new String[MaxEvCtr];			// event data
	
	public static int OperationFeedback = 0;					// feedback during run: 101=timeout - 102=servmsgerror - 103=commerror - 200=ok - 201=noevents - 202=invalidreturndata 
	/**
	 * Remaining time budget. CommProcess subtracts vrs.TimePassed on every call and aborts once it
	 * drops below zero.
	 */
	private static double ActTimer = 0.0;
	private static int ActProgress = 0;							// 0=not started - 100=started - 101=sent - 102=received - 103=finished 
	
	/**
	 * Four characters carrying the iv and key seeds sent with the request. DecryptContent reads
	 * them back to decode the reply, so they must not change before the response is handled.
	 */
	private static String CryCode = "";

	
	/**
	 * Returns true when there is no data yet or the data is older than UpdateTime. Example:
	 * DataTime 1,000,000 and now 1,300,001 gives 300,001 > 300,000, so an update is due; at
	 * exactly 300,000 it is not.
	 */
	public static boolean UpdateNeeded() {
		
		boolean StartUpdate = false;
		
		if (DataTime == 0) {
			StartUpdate = true;
		}
		else {
			long millis = System.currentTimeMillis();
			if ((millis - DataTime) > UpdateTime) StartUpdate = true;
		}
		
		return StartUpdate;
	}
	
	
	/**
	 * Must run before the CommProcess calls, because CommProcess sends the request only while
	 * ActProgress is 100 and counts down from the timer set here.
	 */
	public static void PrepProcess() {
		// initialize
		ActTimer = 15000.0;
		ActProgress = 100;
		OperationFeedback = 0;
		vrs.GameStatus = 754;
	}

	
	/**
	 * Drives the exchange one step per call: 100 sends the request, 101 waits for the listener,
	 * 102 shows the result, and 103 means done. The timeout check comes first, so it also applies
	 * while the request is still pending.
	 */
	public static void CommProcess() {

		// Timer count
		ActTimer = ActTimer - vrs.TimePassed;

		// break if timeout
		if (ActTimer < 0) {
			// Moving to 103 makes ProcServerFeedback ignore a response that arrives after the
			// timeout, since it only acts at 101.
			OperationFeedback = 101;
			vrs.GameStatus = 752;
			Dia.PreRndDia(Dia.EventProcessFeedback);
			ActProgress = 103;
		}
		else {

			// initialize
			if (ActProgress == 100) {
				// The state advances before the request is sent, so later calls don't send it
				// again and the listener finds 101 when it runs.
				ActProgress = 101;
				Dia.PreRndDia(Dia.EventProcessProgress);

				// Start communication - fully async
				StartCommunication();

			}

			// process server response
			if (ActProgress == 102) {
				// Only the listener sets 102, so reaching this point means OperationFeedback
				// already holds the final result.
				Dia.PreRndDia(Dia.EventProcessFeedback);
				vrs.GameStatus = 752;
				ActProgress = 103;
			}
		
		}
	}
	
	
	/**
	 * Builds the single request parameter "c" from two fresh random seeds and posts it. The reply
	 * is decoded with these same seeds through CryCode.
	 */
	private static void StartCommunication() {
		
		final HashMap<String, String> params = new HashMap<String, String>();
		
		// generate and add encryption seeds (currently min/max code between hex 001 and fff)
		int iv = (int) Math.floor(Math.random() * 0xfff) + 1;
		// floor(random * 4095) gives 0 to 4094, so after adding 1 both seeds lie in 1 to 4095.
		int key = (int) Math.floor(Math.random() * 0xfff) + 1;
		CryCode = "";
		// Values below 0x040 get a leading "0", so each seed fills the two-character field that
		// DecryptContent later reads back with substring(0, 2) and substring(2, 4).
		if (iv < 0x040) { CryCode = "0" + Msc.FixEncr (iv); } else { CryCode = Msc.FixEncr(iv); }
		if (key < 0x040) { CryCode = CryCode + "0" + Msc.FixEncr(key); } else { CryCode = CryCode + Msc.FixEncr(key); }
		params.put("c", CryCode);
		
		Net.HttpRequest httpPost = new Net.HttpRequest("POST");
		
		// the hd3.server property, when set, gives the server base address instead
		String base = System.getProperty("hd3.server");
		// Both branches append the same path suffix; only the base address differs.
		httpPost.setUrl(base != null ? base + "n." + Msc.FixEncr(103513) : ServerUrl ());
		
		httpPost.setContent(HttpParametersUtils.convertHttpParameters(params));
		
		// The call returns at once. Exactly one listener method reports the outcome: type 0
		// carries the body and HTTP status, type 1 the failure text, and type 2 a cancellation.
		// Status -1 means no HTTP status exists.
		Gdx.net.sendHttpRequest(httpPost, new Net.HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				
				ProcServerFeedback (0, httpResponse.getResultAsString(), httpResponse.getStatus().getStatusCode());
				
			}

			@Override
			public void failed(Throwable t) {
				
				ProcServerFeedback (1, t.toString(), -1);
				
			}

			@Override
			public void cancelled() {
				
				ProcServerFeedback (2, "", -1);
				
			}
			
		});
		
	}
	
	
	/**
	 * Parses the reply laid out as: a two-character length, a header block of that length, one
	 * character with the event count, then per event a three-character length and a block of that
	 * length. Every block is decoded through DecryptContent.
	 */
	private static void ProcServerFeedback (final int type, final String content, final int status) {
		
		// Replies arriving after a timeout (ActProgress 103) or a second time are dropped, so they
		// never overwrite the arrays.
		if (ActProgress == 101) {
			
			// Preset to 102. A non-200 status, a short body, a wrong header length or an
			// unrecognised code all leave this value.
			OperationFeedback = 102;
			
			if (type == 0) {

				if (status == 200) {

					if (content.length () > 2) {

						// Example: if the first two characters decode to 16, the header block is
						// content[2, 18) and the event count sits at index 18.
						int len_A = Msc.FixDecr(content.substring(0, 2));
						
						if (content.length() >= len_A + 2) {

							// message parts
							String Code_nodt = Msc.FixEncr(6128477);
							String Code_sccs = Msc.FixEncr(7389980);
							
							String dat_A = content.substring(2, len_A + 2);
							
							String decr_A = DecryptContent(dat_A);
							
							// The decoded header must be exactly 12 characters. Its characters 4
							// to 8 are compared with the two expected codes to pick success or no
							// events.
							if (decr_A.length() == 12) {
								
								String code = decr_A.substring(4, 8);
								
								// success
								if (code.equals(Code_sccs)) {
									OperationFeedback = 200;
								}
								
								// no events
								if (code.equals(Code_nodt)) {
									OperationFeedback = 201;
								}
								
								// if no events ...
								if (OperationFeedback == 201) {
									// With no events, every slot is marked -1 so no earlier event
									// stays visible. EvCtr and DataTime are left unchanged.
									for (int e = 0; e < MaxEvCtr; e++) {
										EvStatus[e] = -1;
									}
								}
								
								if (OperationFeedback == 200) {
									
									// --- header
									
									int off = len_A + 2;
									// off points just past the header block. Continuing the
									// example, off is 18, the count is read from index 18 and the
									// first event length from 19 to 22.
									if (content.length() > off) {

										// The count is read from a single character. Zero or a
										// negative value leads to 202.
										EvCtr = Msc.FixDecr(content.substring(off, off + 1));
										
										if (EvCtr > 0) {
											
											off = off + 1;
											
											// --- events
											
											boolean validdata = true;
											
											for (int ev = 0; ev < EvCtr; ev++) {
												
												// More than off + 3 characters must remain for the
												// three-character length field. The block itself
												// must then fit completely, or parsing stops.
												if (content.length() > off + 3) {
													
													int datlen = Msc.FixDecr(content.substring(off, off + 3));
													
													if (content.length() >= off + 3 + datlen) {
						
														String decrblock = content.substring(off + 3, off + 3 + datlen);
														
														EvData[ev] = DecryptContent(decrblock);
														
													}
													else {
														
														validdata = false;
														
														break;
														
													}
													
													// Skips the length field and the block, so off lands
													// on the next event's length field.
													off = off + 3 + datlen;
													
												}
												else {
													
													validdata = false;
													
													break;
													
												}
												
											}
											
											// ProcEvents only runs after every block has been cut
											// out, so a reply cut short leaves titles, times and
											// statuses unchanged, although EvData slots already
											// read are replaced.
											if (validdata) {
												
												// process data
												
												for (int ev_proc = 0; ev_proc < EvCtr; ev_proc++) {
													
													ProcEvents(ev_proc);
													
												}
												
												// DataTime is only refreshed here, so after any
												// failure UpdateNeeded keeps returning true and a
												// retry is allowed.
												long millis = System.currentTimeMillis();
												DataTime = millis;
												
												// data successfully returned - now clean old event data from memory
												if (EvCtr > 0) { Plr.CleanupEventData(); }
												
											}
											else {

												// Zeroing EvCtr keeps callers from iterating over
												// slots whose EvData was only partly replaced.
												EvCtr = 0;
												OperationFeedback = 202;
												
											}
											
											
										}
										else {
											
											OperationFeedback = 202;
											
										}
										
									}
									else {

										OperationFeedback = 202;
										
									}
									
									
								}
									
							}
							
						}
						
					}
					
				}
				
			} // end if type==0

			
			// comm problem
			else {
				
				// print trace error:
				if (type==1) { Util.Trace("server feedback comm error = ", content + ""); }
				if (type==2) { Util.Trace("server feedback comm error = ", "(cancelled)"); }
				
				// Failures and cancellations share code 103; the trace line above tells them
				// apart.
				OperationFeedback = 103;
				
			}
			

			// feedback received
			ActProgress = 102;
			
		}
		
	}
	

	
	/**
	 * Decodes one event block from EvData[ev]. Character 4 is the status, characters 5 to 7 the
	 * type, and the rest is the payload. Types 1 and 2 need a payload of exactly 18 characters:
	 * version 0 to 4, seed or subtype 4 to 6, level 6 to 8, race 8 to 9, and start and end minutes
	 * 12 to 15 and 15 to 18.
	 */
	private static void ProcEvents (int ev) {
		
		boolean validdata = true;
		
		// block length (3) already stripped from string
		if (EvData[ev].length() < 3) {
			
			validdata = false;
			Util.Trace("event data error ", "blocksize too small : len = " + EvData[ev].length() + " -- data = " + EvData[ev]);
			
		}
		else {
			
			int status = Msc.FixDecr(EvData[ev].substring(4, 5));
			int evtype = Msc.FixDecr(EvData[ev].substring(5, 7));
			
			String dat = EvData[ev].substring(7);
			
			// unknown event
			if (evtype < 1 || evtype > 2) {
				// Types other than 1 and 2 are shown as invalid (status 2) with start and end
				// built from 0, and a title that doesn't depend on the payload.
				EvStatus[ev] = 2;
				EvTitles[ev] = "Unknown event";
				EvStart[ev] = Msc.RndEncr(0);
				EvEnd[ev] = Msc.RndEncr(0);
				Util.Trace("event data " + ev + " ", "unknown event type");
			}
			
			
			// blueprint
			if (evtype == 2) {
					
				// An exact length is required, because the fields are cut at fixed offsets and a
				// longer payload would be misread without error.
				if (dat.length() == 18) {
				
					// minimum version
					int version = Msc.FixDecr(dat.substring(0, 4));
					
					// seed
					int seed = Msc.FixDecr(dat.substring(4, 6));
					
					// level
					int level = Msc.FixDecr(dat.substring(6, 8));
					
					// race
					int race = Msc.FixDecr(dat.substring(8, 9));
					
					// start & end time [minutes]
					int startmins = Msc.FixDecr(dat.substring(12, 15));
					int endmins =   Msc.FixDecr(dat.substring(15, 18));
					
					
					// status overwrite
					if (status==0 || status==1) { EvStatus[ev] = status; }
					
					// disable events from future versions
					if (status==1 && version > 313010) { EvStatus[ev] = 2; }
						
					// The race value indexes vrs.RaceNames with an offset of 9. Example: level 12
					// gives "lvl 12 " followed by the name at that index and " Blueprint".
					EvTitles[ev] = "lvl " + level + " " + vrs.RaceNames[race + 9] + " Blueprint";
				
					EvStart[ev] = Msc.RndEncr(startmins);
					EvEnd[ev] = Msc.RndEncr(endmins);
					
					Util.Trace("event data " + ev + " ", EvTitles[ev] + " (" + EvStatus[ev] + ", minV " + version + ")");
					
				}
				else {
					
					Util.Trace("event data error ", "blocksize too small for evtype " + evtype + " : len = " + dat.length() + " -- data = " + dat);
					
					validdata = false;
					
				}
										
			}

			// ambush
			if (evtype == 1) {
					
				if (dat.length() == 18) {
					
					// minimum version
					int version = Msc.FixDecr(dat.substring(0, 4));
					
					// 0 = normal - 1 = mercenary
					int subtype = Msc.FixDecr(dat.substring(4, 6));
					
					// level
					int level = Msc.FixDecr(dat.substring(6, 8));

					// race
					int race = Msc.FixDecr(dat.substring(8, 9));
					
					// start & end time [minutes]
					int startmins = Msc.FixDecr(dat.substring(12, 15));
					int endmins =   Msc.FixDecr(dat.substring(15, 18));
					
					
					// status overwrite
					if (status==0 || status==1) { EvStatus[ev] = status; }
					
					// disable events from future versions
					if (status==1 && version > 313010) { EvStatus[ev] = 2; }
					
					
					// The base title is chosen here and then prefixed with level and race on the
					// next statement.
					if (subtype == 0) { EvTitles[ev] = "Ambush"; }
					if (subtype == 1) { EvTitles[ev] = "Mercenary ambush"; }
						
					EvTitles[ev] = "lvl " + level + " " + vrs.RaceNames[race + 9] + " " + EvTitles[ev];
					
					EvStart[ev] = Msc.RndEncr(startmins);
					EvEnd[ev] = Msc.RndEncr(endmins);
					
					Util.Trace("event data " + ev + " ", EvTitles[ev] + " (" + EvStatus[ev] + ", minV " + version + ")");
					
				}
				else {
					
					Util.Trace("event data error ", "blocksize too small for evtype " + evtype + " : len = " + dat.length() + " -- data = " + dat);
					
					validdata = false;
					
				}
										
			}

			
		}

		// only valid data accepted
		if (!validdata) {
			// -1 marks the slot as unusable, the same marker used when the server reports no
			// events.
			EvStatus[ev] = -1;
		}
		
	}
	
	
	/**
	 * Builds the default address by splitting the embedded string: characters 0 to 2 are the iv
	 * seed, 2 to 4 the key seed, and the rest is passed to Cry.Decr. The same path suffix as the
	 * override is appended.
	 */
	private static String ServerUrl () {
		
		// strip URL from obfuscation
		String encurl = "5tHOadda686d30be434ee2b2e50bfd6f76704573065652db8b85fc3520dfaf19f836";
		int iv = Msc.FixDecr(encurl.substring(0, 2));
		int key = Msc.FixDecr(encurl.substring(2, 4));
		// Cry is initialised just before decoding, because DecryptContent initialises it with
		// other seeds. Each decode must follow its own Init call.
		Cry.Init(Cry.SeedToIV(iv), Cry.SeedToIV(key));
		String decrDat = Cry.Decr(encurl.substring(4));
		
		return decrDat + "n." + Msc.FixEncr(103513);
		
	}
	

	/**
	 * Decodes a reply block with the seeds stored in CryCode. StartCommunication must have run
	 * first, since substring(0, 4) needs four characters.
	 */
	private static String DecryptContent (String dat) {
		
		int iv = Msc.FixDecr(CryCode.substring(0, 2));
		int key = Msc.FixDecr(CryCode.substring(2, 4));
		Cry.Init(Cry.SeedToIV(iv), Cry.SeedToIV(key));
		
		String decrDat = Cry.Decr(dat);
		
		return decrDat;
		
	}
	

}
