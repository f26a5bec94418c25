package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.internal.arrays.ArgumentNullException;
import com.aspose.slides.internal.arrays.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.ByteArrayConverter;

/**
 * Static helpers that write and read numbers most significant byte first.
 */
public class BigEndianConverter {
	public static byte[] floatToBytes(float value) {
		// The converter's byte order is reversed here. readFloat reverses it back before decoding,
		// so the two round-trip.
		byte[] littleEndian = ByteArrayConverter.getBytes(value);
		byte[] bytes = new byte[4];
		bytes[0] = littleEndian[3];
		bytes[1] = littleEndian[2];
		bytes[2] = littleEndian[1];
		bytes[3] = littleEndian[0];
		return bytes;
	}

	public static byte[] doubleToBytes(double value) {
		// Same reversal as floatToBytes over eight bytes. readDouble undoes it.
		byte[] littleEndian = ByteArrayConverter.getBytes(value);
		byte[] bytes = new byte[8];
		bytes[0] = littleEndian[7];
		bytes[1] = littleEndian[6];
		bytes[2] = littleEndian[5];
		bytes[3] = littleEndian[4];
		bytes[4] = littleEndian[3];
		bytes[5] = littleEndian[2];
		bytes[6] = littleEndian[1];
		bytes[7] = littleEndian[0];
		return bytes;
	}

	public static byte[] longToBytes(long value) {
        byte[] bytes = new byte[8];
        // Each shift brings one byte down, highest first. 0x0102030405060708L gives 01 02 03 04 05
        // 06 07 08.
        bytes[0] = (byte)((value >> 56) & 0xff);
        bytes[1] = (byte)((value >> 48) & 0xff);
        bytes[2] = (byte)((value >> 40) & 0xff);
        bytes[3] = (byte)((value >> 32) & 0xff);
        bytes[4] = (byte)((value >> 24) & 0xff);
        bytes[5] = (byte)((value >> 16) & 0xff);
        bytes[6] = (byte)((value >> 8) & 0xff);
        bytes[7] = (byte)(value & 0xff);
        return bytes;
    }

    public static byte[] intToBytes(int value) {
        byte[] bytes =  new byte[4];
        // 0x12345678 gives 12 34 56 78. -1 gives FF FF FF FF, because only the low eight bits of
        // each shifted value are kept.
        bytes[0] = (byte)((value >> 24) & 0xff);
        bytes[1] = (byte)((value >> 16) & 0xff);
        bytes[2] = (byte)((value >> 8) & 0xff);
        bytes[3] = (byte)(value & 0xff);
        return bytes;
    }

    public static byte[] shortToBytes(short value) {
        byte[] bytes = new byte[2];
        // 0x1234 gives 12 34.
        bytes[0] = (byte)((value >> 8) & 0xff);
        bytes[1] = (byte)(value & 0xff);
        return bytes;
    }

    /**
     * Writes 64-bits unsigned
     */
    public static void writeLong(long value, byte[] array, int index) {
        // There is no bounds check. index through index + 7 must lie inside array, otherwise
        // ArrayIndexOutOfBoundsException is thrown after the earlier bytes are already written.
        array[index] = (byte)((value >> 56) & 0xff);
        array[index + 1] = (byte)((value >> 48) & 0xff);
        array[index + 2] = (byte)((value >> 40) & 0xff);
        array[index + 3] = (byte)((value >> 32) & 0xff);
        array[index + 4] = (byte)((value >> 24) & 0xff);
        array[index + 5] = (byte)((value >> 16) & 0xff);
        array[index + 6] = (byte)((value >> 8) & 0xff);
        array[index + 7] = (byte)(value & 0xff);
    }

    /**
     * Writes 32-bit signed
     */
    public static void writeInt(int value, byte[] array, int index) {
        // Needs index through index + 3 inside array. There is no bounds check.
        array[index] = (byte)((value >> 24) & 0xff);
        array[index + 1] = (byte)((value >> 16) & 0xff);
        array[index + 2] = (byte)((value >> 8) & 0xff);
        array[index + 3] = (byte)(value & 0xff);
    }

    /**
     * Writes 32-bit unsigned integer to byte array (Big Endian).
     *
     * @param value
     *            The value to write.
     * @param array
     *            The byte array containing the result.
     * @param index
     *            The position in the array to start writing.
     */
    public static void writeUnsignedInt(long value, byte[] array, int index) {
        // Only the low 32 bits of value reach the array. 4294967295L writes FF FF FF FF, and
        // higher bits are dropped.
        array[index] = (byte)((value & 0xffffffff) >> 24 & 0xff);
        array[index + 1] = (byte)((value & 0xffffffff) >> 16 & 0xff);
        array[index + 2] = (byte)((value & 0xffffffff) >> 8 & 0xff);
        array[index + 3] = (byte)(value & 0xffffffff);
    }

    /**
     * Writes 32-bit float (Big Endian).
     *
     * @param value
     *            The value to write.
     * @param array
     *            The byte array containing the result.
     * @param index
     *            The position in the array to start writing.
     */
    public static void writeFloat(float value, byte[] array, int index) {
        byte[] littleEndian = ByteArrayConverter.getBytes(value);
        // Same reversal as floatToBytes, written in place. index through index + 3 must fit.
        array[index] = littleEndian[3];
        array[index + 1] = littleEndian[2];
        array[index + 2] = littleEndian[1];
        array[index + 3] = littleEndian[0];
    }

    /**
     * Writes 64-bit double (Big Endian).
     *
     * @param value
     *            The value to write.
     * @param array
     *            The byte array containing the result.
     * @param index
     *            The position in the array to start writing.
     */
    public static void writeDouble(double value, byte[] array, int index) {

        byte b[] = ByteArrayConverter.getBytes(value);
        // Same reversal as doubleToBytes, written in place. index through index + 7 must fit.
        array[index + 0] = b[7];
        array[index + 1] = b[6];
        array[index + 2] = b[5];
        array[index + 3] = b[4];
        array[index + 4] = b[3];
        array[index + 5] = b[2];
        array[index + 6] = b[1];
        array[index + 7] = b[0];
    }

    /**
     * Writes 16-bits signed
     */
    public static void writeShort(short value, byte[] array, int index) {
        // Needs index and index + 1 inside array.
        array[index] = (byte)((value >> 8) & 0xff);
        array[index + 1] = (byte)(value & 0xff);
    }

    /**
     * Writes 16-bit unsigned integer to byte array (Big Endian).
     *
     * @param value
     *            The value to write.
     * @param array
     *            The byte array containing the result.
     * @param index
     *            The position in the array to start writing.
     */
    public static void writeUnsignedShort(int value, byte[] array, int index) {
        // Only the low 16 bits are written. 65535 gives FF FF, and 65536 gives 00 00.
        array[index] = (byte)((value&0xffff) >> 8);
        array[index + 1] = (byte)(value & 0xffff);
    }

	/**
	 * Returns a 64-bit unsigned integer (Big Endian) read from the byte array.
	 *
	 * @param bytes
	 *          The array of bytes that contains the data.
	 * @param index
	 *          The zero-based position from which to start reading.
	 * @return Result.
	 */
	public static long readLong(
			byte[] bytes,
			int index) {
		// A null array is rejected before the range check. A bad index throws
		// ArgumentOutOfRangeException, not an array index error.
		if (bytes == null) {
			throw new ArgumentNullException("bytes");
		}

		if ((index >= 0) && (index + 8 <= bytes.length)) {
			// Masking with 0xFF before widening stops sign extension. Byte 0x80 contributes 128,
			// not -128.
			long b0 = (long) (bytes[index] & 0xFF) << 56;
			long b1 = (long) (bytes[index + 1] & 0xFF) << 48;
			long b2 = (long) (bytes[index + 2] & 0xFF) << 40;
			long b3 = (long) (bytes[index + 3] & 0xFF) << 32;
			long b4 = (long) (bytes[index + 4] & 0xFF) << 24;
			long b5 = (long) (bytes[index + 5] & 0xFF) << 16;
			long b6 = (long) (bytes[index + 6] & 0xFF) << 8;
			long b7 = ((bytes[index + 7] & 0xFF));
			// long is signed, so a first byte of 0x80 or more gives a negative result. Eight FF
			// bytes give -1.
			return (b0 | b1 | b2 | b3 | b4 | b5 | b6 | b7);
		}

		throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
	}

    /**
     * Returns a 64-bit unsigned integer (Big Endian) read from the byte array.
     *
     * @param bytes
     *          The array of bytes that contains the data.
     * @param index
     *          The zero-based position from which to start reading.
     * @return Result.
     */
    public static long readLongAt(
            byte[] bytes,
            int index) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }

        // Same check and byte assembly as readLong.
        if ((index >= 0) && (index + 8 <= bytes.length)) {
            long b0 = (long) (bytes[index] & 0xFF) << 56;
            long b1 = (long) (bytes[index + 1] & 0xFF) << 48;
            long b2 = (long) (bytes[index + 2] & 0xFF) << 40;
            long b3 = (long) (bytes[index + 3] & 0xFF) << 32;
            long b4 = (long) (bytes[index + 4] & 0xFF) << 24;
            long b5 = (long) (bytes[index + 5] & 0xFF) << 16;
            long b6 = (long) (bytes[index + 6] & 0xFF) << 8;
            long b7 = ((bytes[index + 7] & 0xFF));
            return (b0 | b1 | b2 | b3 | b4 | b5 | b6 | b7);
        }

        throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
    }

	/**
	 * Returns a 32-bit signed integer (Big Endian) read from the byte array.
	 *
	 * @param bytes
	 *          The array of bytes that contains the data.
	 * @param index
	 *          The zero-based position from which to start reading.
	 * @return Result.
	 */
	public static int readInt(
			byte[] bytes,
			int index) {
		if (bytes == null) {
			throw new ArgumentNullException("bytes");
		}

		if ((index >= 0) && (index + 4 <= bytes.length)) {
			// The first byte lands in the sign bit. FF FF FF FE reads as -2.
			int b0 = ((bytes[index] & 0xFF)) << 24;
			int b1 = ((bytes[index + 1] & 0xFF)) << 16;
			int b2 = ((bytes[index + 2] & 0xFF)) << 8;
			int b3 = ((bytes[index + 3] & 0xFF));
			return (b0 | b1 | b2 | b3);
		}

		throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
	}

	/**
	 * Returns a 32-bit float (Big Endian) read from the byte array.
	 *
	 * @param bytes
	 *          The array of bytes that contains the data.
	 * @param index
	 *          The zero-based position from which to start reading.
	 * @return Result.
	 */
	public static float readFloat(
			byte[] bytes,
			int index) {
		if (bytes == null) {
			throw new ArgumentNullException("bytes");
		}

		if ((index >= 0) && (index + 4 <= bytes.length)) {
			byte[] reversed = new byte[4];
			// Bytes are put back into the converter's order, mirroring floatToBytes.
			reversed[0] = bytes[index + 3];
			reversed[1] = bytes[index + 2];
			reversed[2] = bytes[index + 1];
			reversed[3] = bytes[index + 0];
			return ByteArrayConverter.readFloat(reversed, 0);
		}

		throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
	}

	/**
	 * Returns a 64-bit double (Big Endian) read from the byte array.
	 *
	 * @param bytes
	 *          The array of bytes that contains the data.
	 * @param index
	 *          The zero-based position from which to start reading.
	 * @return Result.
	 */
	public static double readDouble(
			byte[] bytes,
			int index) {
		if (bytes == null) {
			throw new ArgumentNullException("bytes");
		}

		if ((index >= 0) && (index + 8 <= bytes.length)) {
			byte[] reversed = new byte[8];
			// Same reversal as doubleToBytes, undone before decoding.
			reversed[0] = bytes[index + 7];
			reversed[1] = bytes[index + 6];
			reversed[2] = bytes[index + 5];
			reversed[3] = bytes[index + 4];
			reversed[4] = bytes[index + 3];
			reversed[5] = bytes[index + 2];
			reversed[6] = bytes[index + 1];
			reversed[7] = bytes[index + 0];
			return ByteArrayConverter.readDouble(reversed, 0);
		}

		throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
	}

	/**
	 * Returns a 32-bit unsigned integer (Big Endian) read from the byte array.
	 *
	 * @param bytes
	 *          The array of bytes that contains the data.
	 * @param index
	 *          The zero-based position from which to start reading.
	 * @return Result.
	 */
	public static long readUnsignedInt(
			byte[] bytes,
			int index) {
		if (bytes == null) {
			throw new ArgumentNullException("bytes");
		}

		if ((index >= 0) && (index + 4 <= bytes.length)) {
            // b0 is widened to long before shifting, so a first byte of 0x80 or more stays
            // positive. FF FF FF FF gives 4294967295.
            long b0 = (long)((bytes[index] & 0xFF)) << 24;
			long b1 = ((bytes[index + 1] & 0xFF)) << 16;
			long b2 = ((bytes[index + 2] & 0xFF)) << 8;
			long b3 = ((bytes[index + 3] & 0xFF));
			return (b0 | b1 | b2 | b3);
		}

		throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
	}

	/**
	 * Returns a 16-bit signed integer (Big Endian) read from the byte array.
	 *
	 * @param bytes
	 *          The array of bytes that contains the data.
	 * @param index
	 *          The zero-based position from which to start reading.
	 * @return Result.
	 */
	public static short readShort(
			byte[] bytes,
			int index) {
		if (bytes == null) {
			throw new ArgumentNullException("bytes");
		}

		if ((index >= 0) && (index + 2 <= bytes.length)) {
			int high = ((bytes[index] & 0xFF)) << 8;
			int low = ((bytes[index + 1] & 0xFF));
			// The cast restores the sign. FF FE gives -2.
			return (short) (high | low);
		}

		throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
	}

    /**
     * Returns a 16-bit unsigned integer (Big Endian) read from the byte array.
     *
     * @param bytes
     *          The array of bytes that contains the data.
     * @param index
     *          The zero-based position from which to start reading.
     * @return Result.
     */
    public static int readUnsignedShort(
            byte[] bytes,
            int index) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }

        if ((index >= 0) && (index + 2 <= bytes.length)) {
            int high = ((bytes[index] & 0xFF)) << 8;
            int low = ((bytes[index + 1] & 0xFF));
            // No narrowing here, so the result is 0..65535. FF FE gives 65534.
            return (int) (high | low);
        }

        throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
    }
}
