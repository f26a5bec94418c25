/*
 * Reads big-endian integers, fixed-point numbers, tags, strings and dates from the stream a
 * StreamSource supplies. A read that gets fewer bytes than the value needs throws
 * EndOfStreamException, unless readString is told to allow less. Every read advances the one
 * shared stream position, so callers such as the cmap parsers seek to an absolute offset and then
 * read fields strictly in file order, using position and seek to save and restore their place.
 * dispose closes the stream only when the source reports itself reusable.
 */
package com.aspose.font;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.DateTime;
import com.aspose.ms.System.IDisposable;
import com.aspose.ms.System.encoding.CodePageEncoding;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.io.EndOfStreamException;

final class BigEndianReader implements IDisposable {
	private BaseStream stream;
	private StreamSource source;
	
	public BigEndianReader(StreamSource source) {
		this.stream = source.toStream();
		this.source = source;
	}

	public final long position() {
		return this.stream.getPosition();
	}

	public final long length() {
		return this.stream.getLength();
	}

	public final void seek(long offset) {
		this.stream.seek(offset, 0);
	}

	public final byte readByte() {
		int result = this.stream.readByte();
		if (result == -1) {
			throw new EndOfStreamException();
		}
		return (byte) result;
	}

	public final byte[] readBytes(int count) {
		byte[] result = new byte[count];
		this.readFully(count, result, 0);
		return result;
	}

	/**
	 * Loops because a single read may return fewer bytes than asked for; a return of zero or less
	 * before length bytes have arrived ends with EndOfStreamException.
	 */
	public final void readFully(int length, byte[] b, int offset) {
		int total = 0;
		while (total < length) {
			int bytesRead = this.stream.read(b, offset + total, length - total);
			if (bytesRead <= 0) {
				throw new EndOfStreamException();
			}
			total += bytesRead;
		}
	}

	public final String readTag(int formatEncoding) {
		byte[] buffer = new byte[4];
		int len;
		if ((len = this.stream.read(buffer, 0, 4)) == 0 || len < 4) {
			throw new EndOfStreamException();
		}
		return CodePageEncoding.getASCII().getString(buffer);
	}

	public final String readString(int cnt, String encoding) {
		return readString(cnt, encoding, false);
	}

	/**
	 * With allowLess true a short read is accepted, and the unread tail of the buffer stays zero
	 * bytes when it is decoded; with cnt 0 no read is made.
	 */
	public final String readString(int cnt, String encoding, boolean allowLess) {
		String str;
		byte[] buffer = new byte[cnt];
		if (cnt != 0) {
			int len = this.stream.read(buffer, 0, cnt);
			if (!allowLess && (len == 0 || len < cnt)) {
				throw new EndOfStreamException();
			}
		}
		str = CodePageEncoding.getEncoding(encoding).getString(buffer);
		return str;
	}

	public final DateTime readDate(boolean isHour) {
		DateTime result = null;
		byte[] buffer = new byte[8];
		int length;
		if ((length = this.stream.read(buffer, 0, 8)) == 0 || length < 8) {
			throw new EndOfStreamException();
		}
		// The eight bytes form a big-endian count of seconds since 1904-01-01; multiplying by
		// 10,000,000 turns seconds into the 100-nanosecond ticks that addTicks takes.
		long ticks = ((long) (buffer[0] & 0xFF) << 56) + ((long) (buffer[1] & 0xFF) << 48)
				+ ((long) (buffer[2] & 0xFF) << 40) + ((long) (buffer[3] & 0xFF) << 32)
				+ ((long) (buffer[4] & 0xFF) << 24) + ((long) (buffer[5] & 0xFF) << 16)
				+ ((long) (buffer[6] & 0xFF) << 8) + ((buffer[7] & 0xFF));
		result = new DateTime(1904, 1, 1);

		// If adding the ticks throws ArgumentException2, the base date 1904-01-01 is returned
		// unchanged.
		try {
			result.addTicks(ticks * 10000000L).copyTo(result);
		} catch (ArgumentException2 excObj) {
		}
		return result;
	}

	public final float readFixed() {
		// The signed 16-bit integer part is read first, then the unsigned fraction in 1/65536
		// units: bytes 00 01 80 00 give 1 + 32768/65536 = 1.5.
		float result = readInt16();
		int parsedFloat = readUInt16() & 0xFFFF;
		result += (parsedFloat & 0xFFFF) / 65536.0f;
		return result;
	}

	public final int readUnsignedShort() {
		return readUInt16();
	}

	public final short readFWord() {
		return readInt16();
	}

	public final byte readInt8() {
		short value = readUByte();
		return ((value & 0xFF) < 127) ? (byte) (value & 0xFF)
				: (byte) ((value & 0xFF) - 256);
	}

	public final double readF2Dot14() {
		short value = readInt16();
		// The arithmetic shift keeps the sign of the two-bit integer part, and the low 14 bits add
		// a positive fraction: 0x7000 gives 1 + 0x3000/16384 = 1.75, and 0xC000 gives -1 + 0 =
		// -1.0.
		return (value >> 14) + ((double) (value & 0x3FFF) / 16384);
	}

	public final short readInt16() {
		// Reinterprets the unsigned value as two's complement, so 0xFFFF becomes -1.
		return (short) (readUInt16() & 0xFFFF);
	}

	public final short readUByte() {
		int b = this.stream.readByte();
		if (b < 0) {
			throw new EndOfStreamException();
		}
		return (short) b;
	}

	public final int readUInt16() {
		int b1, b2, result;
		byte[] buffer = new byte[2];
		int len;
		// Unlike readFully, only one read call is made, so a short read throws instead of being
		// retried.
		if ((len = this.stream.read(buffer, 0, 2)) == 0 || len < 2) {
			throw new EndOfStreamException();
		}
		b1 = buffer[0] & 0xFF;
		b2 = buffer[1] & 0xFF;

		result = (b1 << 8) + b2;
		return result;
	}

	public final long readUInt32() {
		int b1, b2, b3, b4;
		long result;
		byte[] buffer = new byte[4];
		int len;
		if ((len = this.stream.read(buffer, 0, 4)) == 0 || len < 4) {
			throw new EndOfStreamException();
		}
		b1 = buffer[0] & 0xFF;
		b2 = buffer[1] & 0xFF;
		b3 = buffer[2] & 0xFF;
		b4 = buffer[3] & 0xFF;
		// The sum is computed in int and goes negative when the top byte is 0x80 or more; adding
		// 2^32 restores the unsigned value, so FF FF FF FE gives -2 + 4294967296 = 4294967294.
		result = (b1 << 24) + (b2 << 16) + (b3 << 8) + b4;

		if (result < 0) {
			result += 4294967296L;
		}
		return result;
	}

	@Override
	public final void dispose() {
		if (this.source.isReusable()) {
			this.stream.close();
		}
	}

}
