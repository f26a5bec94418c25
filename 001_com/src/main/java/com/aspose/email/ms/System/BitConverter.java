/*
 * Static helpers that turn primitive numbers into byte arrays and back, and byte runs into
 * uppercase hex with hyphen separators. Every reader, writer and hex method hands the work to
 * BitUtils and passes true as its flag. Each reader multiplies the caller's byte index by 8 before
 * passing it on, and the unsigned readers mask the signed result into a wider type. The second
 * group of methods forwards to the first without adding any checks of its own.
 */
package com.aspose.email.ms.System;

import com.aspose.email.ms.java.BitUtils;

public class BitConverter {
	
	public static int readUInt16(byte[] value, int startIndex) {
		// Shifting startIndex left by 3 multiplies it by 8 before BitUtils sees it, so 2 becomes
		// 16. The mask keeps only the low 16 bits, so a result of -1 is returned as 65535.
		return BitUtils.readInt16(value, startIndex << 3, true) & 0xffff;
	}
		
	public static long readUInt32(byte[] value, int startIndex) {
		// The long mask removes sign extension after the int is widened, so a result of -1 is
		// returned as 4294967295.
		return BitUtils.readInt32(value, startIndex << 3, true) & 0xffffffffL;
	}
	
	public static long readInt64(byte[] value, int startIndex) {
		return BitUtils.readInt64(value, startIndex << 3, true);
	}
	
	public static int readInt16(byte[] value, int startIndex) {
		return BitUtils.readInt16(value, startIndex << 3, true);
	}
	
	public static int readInt32(byte[] value, int startIndex) {
		return BitUtils.readInt32(value, startIndex << 3, true);
	}
	
	public static long readLittleEndianInt64(byte[] value, int startIndex) {
		// Makes the same call as readInt64.
		return BitUtils.readInt64(value, startIndex << 3, true);
	}
	
	public static float readSingle(byte[] value, int startIndex) {
		return BitUtils.readFloat(value, startIndex << 3, true);
	}
	
	public static double readDouble(byte[] value, int startIndex) {
		return BitUtils.readDouble(value, startIndex << 3, true);
	}

	public static byte[] getBytes(double value) {
		return BitUtils.toBytes(value, true);
	}
	
	public static byte[] getBytes(float value) {
		return BitUtils.toBytes(value, true);
	}
	
	public static byte[] getBytes(short value) {
		return BitUtils.toBytes(value, true);
	}
	
	public static byte[] getBytesUInt16(int value) {
		// Only the low 16 bits survive the cast, so 0x12345 is written as 0x2345.
		return BitUtils.toBytes((short)(value & 0xffff), true);
	}
	
	public static byte[] getBytesInt32(int value) {
		return BitUtils.toBytes(value, true);
	}
	
	public static byte[] getBytesUInt32(long value) {
		// Only the low 32 bits are kept, so 0x100000001L is written the same way as 1.
		return BitUtils.toBytes((int)(value & 0xffffffffL), true);
	}

	public static byte[] getBytesInt64(long value) {
		return BitUtils.toBytes(value, true);
	}
	
	public static byte[] getBytesLong(long value) {
		// Makes the same call as getBytesInt64.
		return BitUtils.toBytes(value, true);
	}

	public static String bytesToString(byte[] guid) {
		return bytesToString(guid, 0);
	}
	
	public static String bytesToString(byte[] guid, int startIndex) {
		// Converts every byte from startIndex to the end of the array. A null array throws
		// NullPointerException at guid.length.
		return toHyphenatedHex(guid, startIndex, guid.length - startIndex);
	}
	
	public static String toHyphenatedHex(byte[] bytes, int offset, int length) {	    
	    byte[] byteArray = new byte[length];
	    // arraycopy throws IndexOutOfBoundsException when offset or length fall outside bytes. The
	    // copy gives toHexString exactly the requested slice.
	    System.arraycopy(bytes, offset, byteArray, 0, length);
        return BitUtils.toHexString(byteArray, BitUtils.HexCase.UPPER, BitUtils.Separator.HYPHEN, false, BitUtils.Layout.DEFAULT);
	}

	// The names its callers use for the readers and writers above (little-endian).
	public static short getInt16(byte[] value, int startIndex) {
		// The cast keeps the low 16 bits of the int that readInt16 returns.
		return (short) readInt16(value, startIndex);
	}

	public static int getInt32(byte[] value, int startIndex) {
		return readInt32(value, startIndex);
	}

	public static long getInt64(byte[] value, int startIndex) {
		return readInt64(value, startIndex);
	}

	public static int getUInt16(byte[] value, int startIndex) {
		return readUInt16(value, startIndex);
	}

	public static long getUInt32(byte[] value, int startIndex) {
		return readUInt32(value, startIndex);
	}

	public static int toInt32(byte[] value, int startIndex) {
		return readInt32(value, startIndex);
	}

	public static long toInt64(byte[] value, int startIndex) {
		return readInt64(value, startIndex);
	}

	public static int toUInt16(byte[] value, int startIndex) {
		return readUInt16(value, startIndex);
	}

	public static long toUInt32(byte[] value, int startIndex) {
		return readUInt32(value, startIndex);
	}

	public static byte[] getInt16Bytes(short value) {
		return getBytes(value);
	}

	public static byte[] getInt32Bytes(int value) {
		return getBytesInt32(value);
	}

	public static byte[] getInt64Bytes(long value) {
		return getBytesInt64(value);
	}

	public static String toDashedHexString(byte[] bytes) {
		return toHyphenatedHex(bytes, 0, bytes.length);
	}
}
