/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding, exchanging ciphertext as hex. Init must
 * run on a thread before Encr or Decr are used there. It derives both 16-byte arrays from its
 * numbers and keeps them for that thread until Exit.
 */
package net.torlenix.hd3.io;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Block cipher of the save file, the stored password and the server data: AES/CBC with the IV and
 * key made from two seeds, written as lowercase hex (32 characters a block). Init sets the state
 * of the calling thread only, since server replies are handled on another thread.
 */
public class Cry {

	private static final ThreadLocal<byte[][]> State = new ThreadLocal<byte[][]>();

	/** Spreads a 2-digit seed (1..4095) over the whole int range. */
	public static int SeedToIV(int seed) {
		return seed * 0x9E3779B1;
	}

	public static void Init(int iv, int key) {
		State.set(new byte[][] { Bytes("iv", iv), Bytes("key", key) });
	}

	public static String Encr(String dat) {
		try {
			byte[] out = Run(Cipher.ENCRYPT_MODE).doFinal(dat.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			// The & 0xff keeps a negative byte to two hex digits instead of eight.
			for (byte b : out) hex.append(String.format("%02x", b & 0xff));
			return hex.toString();
		} catch (Exception e) {
			// Any failure gives "", including a missing Init on this thread, whose null state
			// throws inside Run.
			return "";
		}
	}

	/** Returns "" for data that is not a ciphertext of the current IV and key. */
	public static String Decr(String dat) {
		try {
			// Each byte takes two hex digits, so an odd last digit is dropped; a non-hex pair
			// throws and yields "".
			byte[] in = new byte[dat.length() / 2];
			for (int i = 0; i < in.length; i++) in[i] = (byte) Integer.parseInt(dat.substring(i * 2, i * 2 + 2), 16);
			return new String(Run(Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	public static void Exit() {
		State.remove();
	}

	private static Cipher Run(int mode) throws Exception {
		byte[][] st = State.get();
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(st[1], "AES"), new IvParameterSpec(st[0]));
		return c;
	}

	private static byte[] Bytes(String use, int val) {
		try {
			// The first 16 bytes of SHA-256 over label plus number form an AES-128 key. The label
			// makes iv and key differ for the same number.
			byte[] h = MessageDigest.getInstance("SHA-256").digest((use + val).getBytes(StandardCharsets.UTF_8));
			byte[] b = new byte[16];
			System.arraycopy(h, 0, b, 0, 16);
			return b;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
