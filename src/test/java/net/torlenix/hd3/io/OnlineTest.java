/*
 * Tests the online jobs against a local server started from stubs/StandInServer.java as a child
 * java process. The port is read from the server's first output line and passed to the game
 * through the hd3.server system property, which stop clears. Account tests use the account screen
 * (700): submit fills the form's input arrays, presses Enter with Iact.Key_up(5) and waits for the
 * feedback dialog, whose code is compared. Version checks call Vcheck directly and wait for its
 * log line. Events run through the event screen (750), and the blueprint drop is checked for
 * repeatability by seed.
 */
package net.torlenix.hd3.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;

import net.torlenix.hd3.Headless;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.cardgen.BlpFnc;
import net.torlenix.hd3.cardgen.EvtFnc;
import net.torlenix.hd3.inp.Iact;
import net.torlenix.hd3.inp.Ievt;
import net.torlenix.hd3.render.Act;
import net.torlenix.hd3.render.Btl;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Evt;

/** The online jobs through the game's own request and reply code, against stubs/StandInServer.java on loopback. */
public class OnlineTest {

	private static Process server;
	private static String address;

	@BeforeClass
	public static void start() throws Exception {
		assertTrue(Headless.toMenu());
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes",
				"stubs/StandInServer.java", "0").redirectErrorStream(true).start();
		String first = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		// substring(5) drops the first five characters of that line, leaving the port.
		address = "http://localhost:" + first.substring(5) + "/";
		System.setProperty("hd3.server", address);
	}

	@AfterClass
	public static void stop() {
		System.clearProperty("hd3.server");
		if (server != null) server.destroy();
	}

	/** One attempt, as Upds makes it when the timer has run down; waits for Vresponse's log line. */
	private static void checkVersion() throws InterruptedException {
		// Counts the log phrase before the attempt. The loop then waits up to 500 × 10 ms for the
		// count to grow, since CheckVersion returns before the reply is logged.
		int lines = vrs.LogContents.split("version check status").length;
		Vcheck.VCTimer = 0;
		Vcheck.CheckVersion();
		for (int i = 0; i < 500 && vrs.LogContents.split("version check status").length == lines; i++) Thread.sleep(10);
	}

	/** Leaves the current screen for the given one and runs it until it is interactive. */
	private static void open(int screen) throws InterruptedException {
		vrs.DialogBox = 0;
		// Menu statuses below 50 exit through 43; elsewhere the units become 3, e.g. 702 gives
		// 703. Unlike Screens.open, the popup is left alone and the wait is 1000 frames.
		vrs.GameStatus = vrs.GameStatus < 50 ? 43 : vrs.GameStatus - vrs.GameStatus % 10 + 3;
		vrs.NextStatus = screen; vrs.UITimer = 0.0;
		assertTrue(Headless.frames(() -> vrs.GameStatus == screen + 2, 1000));
	}

	private static int[] field(String s, int len) {
		int[] f = new int[len];
		// Pads with -1 past the text, so "pilot1" in a field of length 8 becomes six char codes
		// followed by -1, -1.
		for (int i = 0; i < len; i++) f[i] = i < s.length() ? s.charAt(i) : -1;
		return f;
	}

	/** Enter on an account form, then frames until the reply's dialog is up; its feedback code. */
	private static int submit(int sub, String... fields) throws InterruptedException {
		// SubScreen must be set before SubScreenRnd and SubScreenData prepare the form; the given
		// fields fill Input_0 to Input_3 in order.
		Act.SubScreen = sub; Act.SubScreenRnd(); Act.SubScreenData();
		int[][] in = {Act.Input_0, Act.Input_1, Act.Input_2, Act.Input_3};
		for (int i = 0; i < fields.length; i++) System.arraycopy(field(fields[i], in[i].length), 0, in[i], 0, in[i].length);
		Iact.Key_up(5);
		return waitFeedback();
	}

	private static int waitFeedback() throws InterruptedException {
		assertTrue(Headless.frames(() -> vrs.GameStatus == 702 && vrs.DialogBox == Dia.AcctProcessFeedback, 2000));
		return ActFnc.OperationFeedback;
	}

	private static void logIn(String user) throws InterruptedException {
		open(700);
		// Registers and logs in with the same password, expecting 100 and 151; Key_up(0) closes
		// each feedback dialog.
		assertEquals(100, submit(Act.Sub_Register, user, "secret1", "secret1", user + "@x.org"));
		Iact.Key_up(0);
		assertEquals(151, submit(Act.Sub_Login, user, "secret1"));
		Iact.Key_up(0);
	}

	/** A new account, logged in, with the local save uploaded. */
	private static void upload(String user) throws InterruptedException {
		logIn(user);
		ActFnc.PrepProcess(ActFnc.Comm_DataUpload);
		assertEquals(450, waitFeedback());
		Iact.Key_up(0);
	}

	@Test
	public void versionCheckStatus() throws Exception {
		Vcheck.CurrVCattempt = 0; Vcheck.VCStatus = 0;
		checkVersion();
		assertEquals(1, Vcheck.VCStatus);
		assertEquals("3.13.010", Vcheck.LatestV);
		assertTrue(Vcheck.MessagePresent);
	}

	@Test
	public void noServerEndsInStatus4AfterThreeAttempts() throws Exception {
		int port;
		// Binds a free port and closes it at once, so nothing listens there and every request
		// fails.
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		System.setProperty("hd3.server", "http://localhost:" + port + "/");
		try {
			Vcheck.CurrVCattempt = 0; Vcheck.VCStatus = 0;
			checkVersion();
			checkVersion();
			// Two failed attempts leave the status at 0; the third ends it at 4.
			assertEquals(0, Vcheck.VCStatus);
			checkVersion();
			assertEquals(4, Vcheck.VCStatus);
		} finally {
			System.setProperty("hd3.server", address);
		}
	}

	@Test
	public void registerThenLogIn() throws Exception {
		logIn("pilot1");
		assertTrue(ActFnc.LoggedIn);
		assertEquals("pilot1", net.torlenix.hd3.dat.Plr.Username);
		// a wrong old password on change password keeps the session
		assertEquals(301, submit(Act.Sub_ChangePass, "wrong11", "secret2", "secret2"));
		Iact.Key_up(0);
		assertTrue(ActFnc.LoggedIn);
		// the same name again is refused, a wrong password too
		assertEquals(104, submit(Act.Sub_Register, "pilot1", "secret1", "secret1", "other@x.org"));
		Iact.Key_up(0);
		assertEquals(152, submit(Act.Sub_Login, "pilot1", "wrong11"));
		Iact.Key_up(0);
	}

	@Test
	public void uploadThenDownloadGivesTheSameSave() throws Exception {
		upload("pilot2");
		// The upload is kept, then the data is cleared and the backup deleted, so the matching
		// download and the new backup both come from this run.
		String uploaded = ActFnc.SaveData;
		ActFnc.SaveData = "";
		Gdx.files.external("VendorSaves/HD3/HD3save_backup.hd3").delete();
		ActFnc.PrepProcess(ActFnc.Comm_DataDownload);
		assertEquals(400, waitFeedback());
		assertEquals(uploaded, ActFnc.SaveData);
		// closing the dialog loads it, backs up the local save and writes the new one
		Iact.Key_up(0);
		assertEquals(500, ActFnc.OperationFeedback);
		assertEquals(0, Iact.SaveFeedback);
		assertTrue(Gdx.files.external("VendorSaves/HD3/HD3save_backup.hd3").exists());
	}

	@Test
	public void damagedDownloadRevertsToTheLocalSave() throws Exception {
		upload("pilot3");
		ActFnc.PrepProcess(ActFnc.Comm_DataDownload);
		assertEquals(400, waitFeedback());
		// Cut to 60 characters so loading fails with 501 and opens the result dialog.
		ActFnc.SaveData = ActFnc.SaveData.substring(0, 60);
		Iact.Key_up(0);
		assertEquals(501, ActFnc.OperationFeedback);
		assertEquals(Dia.AcctDownloadResult, vrs.DialogBox);
		// its first button reloads the save file
		vrs.MouseOver = 900;
		Iact.Bclick();
		assertEquals(500, ActFnc.OperationFeedback);
		assertEquals(0, Iact.SaveFeedback);
	}

	@Test
	public void eventListParsesIntoTheEventScreen() throws Exception {
		// DataTime 0 makes opening the screen fetch the list. Later a DataTime of 1 counts as old,
		// so UPDATE appears, and the refetch sets DataTime above 1.
		EvtFnc.DataTime = 0;
		open(750);
		assertTrue(Headless.frames(() -> vrs.DialogBox == Dia.EventProcessFeedback && vrs.GameStatus == 752, 2000));
		assertEquals(200, EvtFnc.OperationFeedback);
		assertEquals(4, EvtFnc.EvCtr);
		// The server's list: four events, the first two with status 1.
		assertArrayEquals(new int[] {1, 1, 0, 0}, java.util.Arrays.copyOf(EvtFnc.EvStatus, 4));
		assertTrue(EvtFnc.EvTitles[0].endsWith("Ambush") && EvtFnc.EvTitles[1].endsWith("Blueprint"));
		Ievt.Key_up(0);
		// UPDATE is offered once the data is old, and fetches the list again
		EvtFnc.DataTime = 1;
		vrs.DialogBox = 0;
		assertTrue(Headless.frames(() -> Evt.ShowUpdateBtn, 10));
		vrs.MouseOver = 2;
		Ievt.Bclick();
		assertTrue(Headless.frames(() -> vrs.DialogBox == Dia.EventProcessFeedback && vrs.GameStatus == 752, 2000));
		assertEquals(200, EvtFnc.OperationFeedback);
		assertTrue(EvtFnc.DataTime > 1);
		Ievt.Key_up(0);
		// the running blueprint event: its info, then PLAY into the setup in event mode
		vrs.MouseOver = 101;
		Ievt.Bclick();
		assertEquals(1, Evt.SelectedEvent);
		vrs.MouseOver = 3;
		Ievt.Bclick();
		assertTrue(Btl.EventMode);
		assertEquals(Btl.GM_EV_Blueprint, Btl.GameMode);
		assertTrue(Headless.frames(() -> vrs.GameStatus == 72, 1000));
	}

	@Test
	public void blueprintDropIsTheSameForTheSameSeed() {
		// Seed 1234 is used twice with another seed between. The drop and card ids must match,
		// every card id divided by 400 must give 3 like the second argument, and the drop must be
		// one of the cards.
		BlpFnc.GenBlpDrop(0, 3, 40, 1234, true);
		String drop = BlpFnc.DropID;
		String[] cards = BlpFnc.CardIDs.clone();
		BlpFnc.GenBlpDrop(0, 3, 40, 99, true);
		BlpFnc.GenBlpDrop(0, 3, 40, 1234, true);
		assertEquals(drop, BlpFnc.DropID);
		assertArrayEquals(cards, BlpFnc.CardIDs);
		for (String c : cards) assertEquals(3, Msc.RndDecr(c) / 400);
		assertTrue(java.util.Arrays.asList(cards).contains(drop));
	}
}
