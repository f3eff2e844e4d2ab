/*
 * Builds the fixed 16-byte big-endian header from four caller-given ints and hands out sequence
 * numbers; the header computes no field itself.
 */
package com.zalnora.kefu.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 报文头：总长度、命令、序列号、状态，各4字节
 */
public final class PacketBuilder {

	private static final AtomicInteger sequence = new AtomicInteger();

	public static byte[] buildHeader(int totalLength, int command, int sequenceNo, int status) {
		// For example, (20, 1, 5, 0) gives 00000014 00000001 00000005 00000000.
		byte[] header = new byte[16];
		System.arraycopy(ByteUtils.intToBytes(totalLength), 0, header, 0, 4);
		System.arraycopy(ByteUtils.intToBytes(command), 0, header, 4, 4);
		System.arraycopy(ByteUtils.intToBytes(sequenceNo), 0, header, 8, 4);
		System.arraycopy(ByteUtils.intToBytes(status), 0, header, 12, 4);
		return header;
	}

	public static int nextSequence() {
		// Atomic, so concurrent callers get distinct numbers starting at 1.
		return sequence.incrementAndGet();
	}
}
