/*
 * Writes integers, fixed-point numbers, ASCII strings and dates to a BaseStream in big-endian
 * order, most significant byte first. Each numeric write returns the number of bytes it emitted,
 * and writeString returns the encoded length, so callers can add up sizes as they write. dispose
 * closes the stream only when the writer was built with ownsStream set.
 */
package com.aspose.font;

import com.aspose.ms.System.DateTime;
import com.aspose.ms.System.IDisposable;
import com.aspose.ms.System.encoding.CodePageEncoding;
import com.aspose.ms.System.io.BaseStream;

final class BigEndianWriter implements IDisposable {
	private BaseStream output;
	private boolean ownsStream;

	public BigEndianWriter(BaseStream output, boolean ownsStream) {
		this.output = output;
		this.ownsStream = ownsStream;
	}

	public final void writeBytes(byte[] bytes) {
		this.output.write(bytes, 0, bytes.length);
	}

	public final int writeString(String value) {
		byte[] bytes = CodePageEncoding.getASCII().getBytes(value);
		this.output.write(bytes, 0, bytes.length);
		return bytes.length;
	}

	public final int writeInt16(short value) {
		this.output.writeByte((byte) (value >> 8));
		this.output.writeByte((byte) value);
		return 2;
	}

	public final int writeUInt16(int value) {
		// Masking to 16 bits keeps only the low two bytes, so 0x12345 is written as 23 45.
		this.output.writeByte((byte) ((value & 0xFFFF) >> 8));
		this.output.writeByte((byte) (value & 0xFFFF));
		return 2;
	}

	public final int writeInt32(int value) {
		this.output.writeByte((byte) (value >> 24));
		this.output.writeByte((byte) (value >> 16));
		this.output.writeByte((byte) (value >> 8));
		this.output.writeByte((byte) value);
		return 4;
	}

	public final int writeUInt32(long value) {
		this.output.writeByte((byte) ((value & 0xFFFFFFFFL) >> 24));
		this.output.writeByte((byte) ((value & 0xFFFFFFFFL) >> 16));
		this.output.writeByte((byte) ((value & 0xFFFFFFFFL) >> 8));
		this.output.writeByte((byte) value);
		return 4;
	}

	public final int writeFixed(float value) {
		// The integer part is floored, then the fraction is scaled by 65536 and narrowed to short:
		// for 1.5 this writes 00 01, then 0.5 * 65536 = 32768, which wraps to -32768 but still
		// emits the bytes 80 00.
		writeInt16((short) Math.floor(value));
		writeInt16((short) ((value - Math.floor(value)) * 65536));
		return 4;
	}

	final int writeDate(DateTime value) {
		DateTime baseTime = new DateTime(1904, 1, 1);
		// Dividing the tick difference by 10,000,000 stores whole seconds since 1904-01-01, the
		// same scale readDate reads back.
		long ticks = (long) DateTime.subtract(value, baseTime).getTicks() / 10000000L;
		this.output.writeByte((byte) (ticks >> 56));
		this.output.writeByte((byte) (ticks >> 48));
		this.output.writeByte((byte) (ticks >> 40));
		this.output.writeByte((byte) (ticks >> 32));
		this.output.writeByte((byte) (ticks >> 24));
		this.output.writeByte((byte) (ticks >> 16));
		this.output.writeByte((byte) (ticks >> 8));
		this.output.writeByte((byte) ticks);
		
		return 8;
	}

	final int writeShortValue(short value) {
		return writeInt16(value);
	}

	@Override
	public final void dispose() {
		if (this.ownsStream) {
			this.output.close();
		}
	}
}
