package net.torlenix.hd3.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import net.torlenix.hd3.Headless;
import net.torlenix.hd3.PreRnds;
import net.torlenix.hd3.vrs;

/** The online jobs through the game's own request and reply code, against stubs/StandInServer.java on loopback. */
public class OnlineTest {

	private static Process server;
	private static String address;

	@BeforeClass
	public static void start() throws Exception {
		Headless.boot();
		PreRnds.AssetLoading(1);
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes",
				"stubs/StandInServer.java", "0").redirectErrorStream(true).start();
		String first = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		address = "http://127.0.0.1:" + first.substring(5) + "/";
		System.setProperty("hd3.server", address);
	}

	@AfterClass
	public static void stop() {
		System.clearProperty("hd3.server");
		server.destroy();
	}

	/** One attempt, as Upds makes it when the timer has run down; waits for Vresponse's log line. */
	private static void checkVersion() throws InterruptedException {
		int lines = vrs.LogContents.split("version check status").length;
		Vcheck.VCTimer = 0;
		Vcheck.CheckVersion();
		for (int i = 0; i < 500 && vrs.LogContents.split("version check status").length == lines; i++) Thread.sleep(10);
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
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		System.setProperty("hd3.server", "http://127.0.0.1:" + port + "/");
		try {
			Vcheck.CurrVCattempt = 0; Vcheck.VCStatus = 0;
			checkVersion();
			checkVersion();
			assertEquals(0, Vcheck.VCStatus);
			checkVersion();
			assertEquals(4, Vcheck.VCStatus);
		} finally {
			System.setProperty("hd3.server", address);
		}
	}
}
