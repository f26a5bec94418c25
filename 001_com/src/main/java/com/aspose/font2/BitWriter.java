package com.aspose.font2;

import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.streams.BinaryWriter;
import com.aspose.slides.streams.ByteBuffer2;

/**
 * Writes bits most significant first. A byte reaches the output only after 8 bits are gathered or
 * flushPartial is called.
 */
class BitWriter implements Disposable
{
	/// <summary>
	/// Stream where the resulting output is written.
	/// </summary>
	private ByteBuffer2 output = new ByteBuffer2();
	private BinaryWriter writer = new BinaryWriter(output);
	private byte current;
	private int bitCount;

	/// <summary>
	/// Writes one bit.
	/// </summary>
	/// <param name="value">Value of the bit, 0 or 1.</param>
	public void writeBit(int value)
	{
		// A bit goes to position 7 - bitCount. Writing 1, 0, 1 then flushing gives 0b10100000 =
		// 0xA0. Only 0 or 1 leave the other bits intact.
		this.current |= (byte)(value << (7 - this.bitCount));
		this.bitCount++;

		if (this.bitCount == 8)
		{
			this.writer.writeByte(this.current);
			this.current = 0;
			this.bitCount = 0;
		}
	}

	public void writeBoolean(boolean value)
	{
		this.writeBit(value ? 1 : 0);
	}

	/// <summary>
	/// Writes a specified number of bits.
	/// </summary>
	/// <param name="value">Source value.  Must be no larger than the range of the specified bit count.</param>
	/// <param name="bitCount">Number of bits to write.</param>
	public void writeBits(int value, int bitCount)
	{
		for (int i = bitCount - 1; i >= 0; i--)
		{
			// Bits bitCount-1 down to 0 are written, and higher bits of value are ignored.
			// writeBits(5, 3) writes 1, 0, 1.
			this.writeBit((value >> i) & 1);
		}
	}

	/// <summary>
	/// Flushes any partial byte left.  Any unused bits are filled with zeros.
	/// </summary>
	public void flushPartial()
	{
		if (this.bitCount > 0)
		{
			this.writer.writeByte(this.current);

			this.current = 0;
			this.bitCount = 0;
		}
	}

	/// <summary>
	/// Returns an array of byte containing the bit-written data.
	/// </summary>
	/// <remarks>Use this method to get the output after calling flushPartial.</remarks>
	public byte[] toByteArray()
	{
		// Bits still pending are left out until flushPartial is called.
		return this.output.toArray();
	}

	private boolean disposed;

	/// <summary>
	/// Disposes of the object's resources.
	/// </summary>
	public void dispose()
	{
		releaseResources(true);
	}

	private void releaseResources(boolean disposing)
	{
		// A second dispose does nothing.
		if (!this.disposed)
		{
			if (disposing)
			{
				this.output.close();
			}

			this.disposed = true;
		}
	}
}
