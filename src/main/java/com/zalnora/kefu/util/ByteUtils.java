/*
 * Big-endian conversion between an int and four bytes: intToBytes(258) gives 00 00 01 02, and
 * bytesToInt reads it back.
 */
package com.zalnora.kefu.util;

/**
 * 整数与字节的转换（大端，4字节）
 */
public final class ByteUtils {

	public static int bytesToInt(byte[] bytes) {
		// Masking with 0xff stops sign extension of negative bytes; only indices 0 to 3 are read.
		return ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
	}

	public static byte[] intToBytes(int value) {
		return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
	}
}
