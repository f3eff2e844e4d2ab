/*
 * Encrypts text with DES in ECB mode and returns it as lowercase hex; decrypt undoes both steps.
 * Each call builds a fresh Cipher from the UTF-8 bytes of the key.
 */
package com.zalnora.kefu.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES/ECB/PKCS5Padding 加解密，密文为十六进制文本
 */
public final class CipherUtils {

	private static Cipher cipher(int mode, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// DES uses 8 key bytes, and init throws for a shorter key; the exception reaches the
		// caller.
		cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DES"));
		return cipher;
	}

	public static String encrypt(String text, String key) throws Exception {
		byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : data) {
			// Two digits per byte, so 0x0a becomes 0a; DES blocks are 8 bytes, so the hex length
			// is a multiple of 16.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	public static String decrypt(String hex, String key) throws Exception {
		// Integer division: with an odd length the last digit is dropped, and a pair that is not
		// hex throws NumberFormatException.
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), StandardCharsets.UTF_8);
	}
}
