// StandInServer: a small STAND-IN for the game's account, event and version server, written for
// this project so that its online code can be run and tested on this machine. It is not the real
// server and does nothing more than answer, on loopback, the requests the game sends, in the
// formats the game's parsers read (io.Vcheck.Vresponse, io.ActFnc.ProcServerFeedback and its FB_*
// handlers, cardgen.EvtFnc.ProcServerFeedback). Accounts, session keys and uploaded saves live in
// memory and are gone when it stops; it sends no mail (it prints what a mail would have said).
// The events are made up by itself from the date: an ambush and a blueprint event running today,
// another of each starting tomorrow.
//
// Start (after `mvn -q compile`, from the project folder):
//     java -cp target/classes stubs/StandInServer.java 8765
// then start the game with -Dhd3.server=http://localhost:8765/  (port 0 picks a free port; the
// first line printed is "port N").

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.torlenix.hd3.io.Cry;

public class StandInServer {

	static final String DIGITS = "0123456789abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ_-";
	static final int VERSION = 313010;
	static final String MESSAGE = "You are connected to the project's stand-in server.";
	// reply codes the game compares with Msc.FixEncr(...)
	static final int SCCS = 7389980, USER = 7979931, MAIL = 5809301, LGNC = 5572070, LGNU = 5572088,
			WRNG = 8500688, LOUT = 5605277, UMLS = 7955804, NOML = 6129045, PMLS = 6645084, INVD = 4814797,
			CMLS = 3237212, CONF = 3245519, NODT = 6128477;

	static class Account {
		String user, pass, mail, key = "", save = null, saveDate = "";
		long saveMinute;
		boolean confirmed;
	}

	static final List<Account> accounts = new ArrayList<>();
	static final Random rnd = new Random();

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", StandInServer::handle);
		server.start();
		System.out.println("port " + server.getAddress().getPort());
		System.out.println("stand-in server on http://localhost:" + server.getAddress().getPort() + "/");
	}

	static void handle(HttpExchange ex) {
		String reply = "";
		try {
			String path = ex.getRequestURI().getPath();
			String script = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
			Map<String, String> in = form(ex.getRequestBody());
			synchronized (accounts) { reply = answer(script, in); }
			log(script + " -> " + (reply.length() > 120 ? reply.substring(0, 120) + "..." : reply));
		} catch (Exception e) {
			log("error " + e);
		}
		try {
			byte[] b = reply.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, b.length);
			try (OutputStream o = ex.getResponseBody()) { o.write(b); }
		} catch (Exception e) {
			log("send error " + e);
		}
	}

	static String answer(String script, Map<String, String> in) {
		if (script.equals("hd3v")) {
			int iv = seed(), key = seed();
			Cry.Init(Cry.SeedToIV(iv), Cry.SeedToIV(key));
			return b64(iv, 2) + b64(key, 2) + Cry.Encr(VERSION + "|" + VERSION + "|" + MESSAGE);
		}
		String c = in.getOrDefault("c", "");
		if (c.length() != 4) return "";
		String user = field(in.get("u")), pass = field(in.get("p")), mail = field(in.get("e"));
		Account a = find(script.equals("u") ? mail : user);
		switch (script) {
		case "n": // event list
			return block(c, code(c, SCCS)) + events(c);
		case "r": // register
			if (find(user) != null) return code(c, USER);
			if (find(mail) != null) return code(c, MAIL);
			a = new Account();
			a.user = user; a.pass = pass; a.mail = mail;
			accounts.add(a);
			log("mail to " + mail + ": please confirm account " + user + " (or use 'resend confirmation' once logged in)");
			return code(c, SCCS);
		case "l": // log in
			if (a == null || !a.pass.equals(pass)) return block(c, code(c, WRNG));
			a.key = key();
			return block(c, code(c, a.confirmed ? LGNC : LGNU)) + block(c, enc(c, a.key))
					+ block(c, enc(c, a.save == null ? "-" : a.saveDate))
					+ block(c, enc(c, "" + (a.save == null ? -1 : minute() - a.saveMinute)));
		case "u": // forgotten user name
			if (a == null) return code(c, NOML);
			log("mail to " + a.mail + ": your user name is " + a.user);
			return code(c, UMLS);
		case "p": // reset password
			if (a == null || !a.mail.equalsIgnoreCase(mail)) return code(c, INVD);
			String np = Long.toString(rnd.nextLong() & 0xffffffffL, 36);
			StringBuilder sb = new StringBuilder();
			for (char ch : np.toCharArray()) sb.append(b64(ch, 2));
			a.pass = sb.toString(); a.key = "";
			log("mail to " + a.mail + ": the new password of " + a.user + " is " + np);
			return code(c, PMLS);
		}
		// the rest needs the session key the last reply gave
		if (a == null || a.key.isEmpty() || !a.key.equals(field(in.get("k")))) {
			if (a != null) a.key = "";
			return block(c, code(c, LOUT));
		}
		a.key = key();
		switch (script) {
		case "s": // change password
			if (!a.pass.equals(pass)) return block(c, code(c, WRNG)) + enc(c, a.key);
			a.pass = field(in.get("n")); a.key = "";
			return block(c, code(c, SCCS));
		case "e": // resend confirmation; the stand-in confirms at once, as if its link had been followed
			boolean was = a.confirmed;
			a.confirmed = true;
			if (!was) log("mail to " + a.mail + ": confirmation for " + a.user + " (confirmed)");
			return block(c, code(c, was ? CONF : CMLS)) + enc(c, a.key);
		case "w": // download the save
			if (a.save == null) return block(c, code(c, NODT)) + block(c, enc(c, a.key));
			return block(c, code(c, SCCS)) + block(c, enc(c, a.key)) + a.save;
		case "d": // upload the save
			a.save = in.getOrDefault("s", "");
			a.saveDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
			a.saveMinute = minute();
			return block(c, code(c, SCCS)) + block(c, enc(c, a.key)) + block(c, enc(c, a.saveDate));
		}
		return "";
	}

	/** Four events: ambush and blueprint running today (UTC day), the same two types tomorrow. */
	static String events(String c) {
		long min = minute(), day = min / 1440, into = min % 1440;
		StringBuilder sb = new StringBuilder(b64(4, 1));
		for (int i = 0; i < 4; i++) {
			long d = day + i / 2;
			int type = i % 2 + 1, id = (int) ((d * 2 + type) % 262144);
			Random r = new Random(id);
			int level = 5 + r.nextInt(56), race = r.nextInt(9), seed = 1 + r.nextInt(4000);
			boolean running = i < 2;
			String dat = b64(id, 4) + (running ? "1" : "0") + b64(type, 2) + b64(VERSION, 4) + b64(0, 2) + b64(level, 2)
					+ b64(race, 1) + b64(seed, 3) + b64((int) (running ? into : 1440 - into), 3)
					+ b64((int) (running ? 1440 - into : 1440), 3);
			String e = enc(c, dat);
			sb.append(b64(e.length(), 3)).append(e);
		}
		return sb.toString();
	}

	// a 12-character code block: 4 filler, the code, 4 filler; encrypted for the reply seeds in c
	static String code(String c, int code) {
		return enc(c, filler() + b64(code, 4) + filler());
	}

	static String block(String c, String e) {
		return b64(e.length(), 2) + e;
	}

	static String enc(String c, String dat) {
		Cry.Init(Cry.SeedToIV(dec(c.substring(0, 2))), Cry.SeedToIV(dec(c.substring(2, 4))));
		return Cry.Encr(dat);
	}

	// a request field: 2-digit IV seed, 2-digit key seed, ciphertext
	static String field(String f) {
		if (f == null || f.length() < 4) return "";
		Cry.Init(Cry.SeedToIV(dec(f.substring(0, 2))), Cry.SeedToIV(dec(f.substring(2, 4))));
		return Cry.Decr(f.substring(4));
	}

	static Account find(String name) {
		for (Account a : accounts)
			if (a.user.equalsIgnoreCase(name) || a.mail.equalsIgnoreCase(name)) return a;
		return null;
	}

	static Map<String, String> form(InputStream body) throws Exception {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		body.transferTo(bo);
		Map<String, String> m = new HashMap<>();
		for (String kv : bo.toString(StandardCharsets.UTF_8).split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	static String b64(long v, int len) {
		StringBuilder sb = new StringBuilder();
		do { sb.insert(0, DIGITS.charAt((int) (v % 64))); v /= 64; } while (v > 0);
		while (sb.length() < len) sb.insert(0, '0');
		return sb.toString();
	}

	static int dec(String s) {
		int v = 0;
		for (char ch : s.toCharArray()) v = v * 64 + Math.max(0, DIGITS.indexOf(ch));
		return v;
	}

	static int seed() { return 1 + rnd.nextInt(4095); }
	static String filler() { return b64(rnd.nextInt(64 * 64 * 64 * 64), 4); }
	static long minute() { return System.currentTimeMillis() / 60000; }

	static String key() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 32; i++) sb.append(DIGITS.charAt(rnd.nextInt(64)));
		return sb.toString();
	}

	static void log(String s) {
		System.out.println(LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")) + " " + s);
	}
}
