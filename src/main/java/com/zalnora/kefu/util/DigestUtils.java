/*
 * Hashes the UTF-8 bytes of the text with MD5 and returns 32 uppercase hex digits. A missing MD5
 * provider is rethrown unchecked, so callers need no try.
 */
package com.zalnora.kefu.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，32位大写十六进制
 */
public final class DigestUtils {

	public static String digest(String text) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : hash) {
				// %02X keeps leading zeros, so the result always has exactly 32 characters.
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
