/*
 * Reads big-endian font data from the stream that a CloneableBase provides, with readers for
 * fixed-width integers, fixed-point numbers, dates and strings. Every read advances the shared
 * stream position, so callers seek to absolute offsets and read fields in order. A short read
 * throws EndOfStreamException instead of returning partial data. dispose closes the stream only
 * when the source reports that it owns it.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.internal.arrays.streams.EndOfStreamException;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.arrays.system.text.RoundingMode;

class FontDataReader implements Disposable
{
	// fields

	private Stream stream;
	/**
	 * Kept so dispose can ask whether the stream belongs to this reader.
	 */
	private CloneableBase source;

	// construction

	public FontDataReader(CloneableBase source)
	{
		stream = source.toStream();
		this.source = source;
	}

	// properties

	public long getPosition()
	{
		return stream.getPosition();
	}

	public long getLength()
	{
		return stream.getLength();
	}

	public boolean isEof()
	{
		// True once the position is past the last byte; for example, length 10 and position 10.
		return getPosition() > (getLength() - 1);
	}

	// public methods

	public void seek(long offset)
	{
		// Callers pass absolute positions, such as values saved from getPosition.
		stream.seek(offset, 0);
	}

	public byte readByte()
	{
		int n = stream.readByte();
		if (n == -1)
		{
			throw new EndOfStreamException();
		}
		byte val = (byte) n;
		return val;
	}

	public byte readByteChecked()
	{
		int n = stream.readByte();
		if (n == -1)
		{
			throw new EndOfStreamException();
		}
		byte val = (byte) n;
		return val;
	}

	public byte[] readBytes(int n1)
	{
		byte[] data = new byte[n1];
		readBytes(n1, data, 0);
		return data;
	}

	public void readBytes(int n, byte[] dst, int dstOffset)
	{
		// A single read call must return all n bytes; a read that returns fewer throws even if
		// more data follows.
		if (stream.read(dst, dstOffset, n) < n)
		{
			throw new EndOfStreamException();
		}
	}

	/*
	 * Reads a string of the given byte length in the default encoding
	 */
	public String readString(int length)
	{
		byte[] data = new byte[length];
		int bytesread = stream.read(data, 0, length);
		if (bytesread == 0 || bytesread < length)
		{
			throw new EndOfStreamException();
		}
		return RoundingMode.getDefaultEncoding().getString(data);
	}

	public String readString(int length, String encodingName)
	{
		return readString(length, encodingName, false);
	}

	/*
	 * Reads a string of the given byte length in the named encoding; a short read is allowed if canReadShort is set
	 */
	public String readString(int length, String encodingName, boolean canReadShort)
	{
		byte[] data = new byte[length];
		// A zero length skips the read and decodes an empty array.
		if (length != 0)
		{
			int bytesread = stream.read(data, 0, length);
			// When short reads are allowed, the unread tail stays as zero bytes and is decoded
			// with the rest.
			if (!canReadShort && (bytesread == 0 || bytesread < length))
			{
				throw new EndOfStreamException();
			}
		}
		return RoundingMode.getEncoding(encodingName).getString(data);
	}

	public DateTime readDate()
	{
		return readDate(false);
	}

	/// <summary>
	/// converts MacOS date to a DateTime
	/// MacOS date is signed long value representing the number of seconds passed since 01.01.1904 00:00:00
	/// </summary>
	public DateTime readDate(boolean ignoreInvalid)
	{
		// The 8 bytes are signed seconds counted from 1904-01-01; for example, 86400 gives
		// 1904-01-02.
		long v = readLong();
		DateTime dt = new DateTime(1904, 1, 1);
		try
		{
			// addSeconds yields a new value that is copied back into dt; if it is out of range and
			// ignoreInvalid is set, dt stays at 1904-01-01.
			dt.addSeconds((long) v).copyTo(dt);
		}
		catch (ArgumentOutOfRangeException2 e)
		{
			if (!ignoreInvalid)
			{
				throw e;
			}
		}
		return dt;
	}

	public float readFixed()
	{
		float value = 0;
		// 16.16 fixed point, read as a signed integer part plus an unsigned fraction divided by
		// 65536; for example, 0x0001 followed by 0x8000 gives 1.5.
		return ((float) readInt16() + (float) (readUInt16() & 0xFFFF) / 65536);
	}

	public int readUInt16()
	{
		byte[] buf = new byte[2];
		int bytesread = stream.read(buf, 0, 2);
		if (bytesread == 0 || bytesread < 2)
		{
			throw new EndOfStreamException();
		}
		// Big-endian: the bytes 0x01 0x02 give 258.
		return ((buf[0] & 0xFF) << 8) + ((buf[1] & 0xFF));
	}

	public int readUShort()
	{
		return readUInt16();
	}

	public long readUInt32()
	{
		byte[] buf = new byte[4];
		int bytesread = stream.read(buf, 0, 4);
		if (bytesread == 0 || bytesread < 4)
		{
			throw new EndOfStreamException();
		}
		// The shifts are done in int, so a top byte of 0x80 or more gives a negative value; adding
		// 2^32 restores the unsigned value, for example -1 becomes 4294967295.
		long retVal =
				((buf[0] & 0xFF) << 24) + ((buf[1] & 0xFF) << 16) + ((buf[2] & 0xFF) << 8) + ((buf[3] & 0xFF) << 0);
		if (retVal < 0)
		{
			retVal += 0x100000000L;
		}
		return retVal;
	}

	public short readShortValue()
	{
		return readInt16();
	}

	public byte readInt8()
	{
		short value = readUInt8();
		return (byte) ((value & 0xFF) < 127 ? value & 0xFF : (value & 0xFF) - 256);
	}

	public double readF2Dot14()
	{
		short sh = readInt16();
		// F2Dot14: the top 2 bits form a signed integer through the arithmetic shift, and the low
		// 14 bits are a fraction over 16384; for example, 0x7000 gives 1.75 and 0xC000 gives -1.0.
		return (double) (double) ((sh >> 14) + (sh & 0x3FFF) / 16384.0);
	}

	public short readInt16()
	{
		// Reinterprets the 16 bits as signed, so 0xFFFF gives -1.
		return (short) (readUInt16() & 0xFFFF & 0xFFFF);
	}

	public int readInt32()
	{
		// Keeps the low 32 bits as a signed int, so 0xFFFFFFFF gives -1.
		return (int) (readUInt32() & 0xFFFFFFFFL & 0xFFFFFFFFL);
	}

	public long readLong()
	{
		byte[] bytesaux = new byte[8];
		int bytesread = stream.read(bytesaux, 0, 8);
		if (bytesread == 0 || bytesread < 8)
		{
			throw new EndOfStreamException();
		}
		// A set sign bit in the first byte makes the result negative, which readDate treats as
		// seconds before 1904.
		return (((long) bytesaux[0] & 0xFF) << 56) + (((long) bytesaux[1] & 0xFF) << 48) +
			   (((long) bytesaux[2] & 0xFF) << 40) + (((long) bytesaux[3] & 0xFF) << 32) +
			   (((long) bytesaux[4] & 0xFF) << 24) + (((long) bytesaux[5] & 0xFF) << 16) +
			   (((long) bytesaux[6] & 0xFF) << 8) + (((long) bytesaux[7] & 0xFF) << 0);
	}

	public short readUInt8()
	{
		int value = stream.readByte();
		// stream.readByte returns -1 at the end of the stream, which is turned into an exception
		// here.
		if (value < 0)
		{
			throw new EndOfStreamException();
		}
		return (short) value;
	}

	// IDisposable

	public void dispose()
	{
		// A stream the source does not own is left open for its owner.
		if (source.ownsStream())
		{
			stream.close();
		}
	}
}
