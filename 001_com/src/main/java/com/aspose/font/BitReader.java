/*
 * Reads single bits from a byte array, most significant bit first by default or least significant
 * first when lsbFirst is set, and loads the next byte only when the current one is used up.
 */
package com.aspose.font;

import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.diagnostics.Contract;

public final class BitReader
{
	private byte[] data = null;
	int position;
	private boolean lsbFirst;
	private int currentByte;
	private int bitIndex;

	public final void setPosition(int value)
	{
		if (value < 0)
		{
			throw new ArgumentException("Position cannot be less than zero");
		}
		if (value > ManagedArray.wrapArray(data).getTotalLength())
		{
			throw new ArgumentException("Position is out of data bounds");
		}
		position = value;
		// The bit index is set just outside its range so that the next readBit loads the byte at
		// the new position.
		bitIndex = (lsbFirst ? 7 : 0);
	}

	public BitReader(byte[] data, boolean lsbFirst)
	{
		Contract.requires(data != null);
		this.data = data;
		this.lsbFirst = lsbFirst;
		bitIndex = (lsbFirst ? 7 : 0);
	}

	public BitReader(byte[] data)
	{
		this(data, false);
	}

	public final boolean readBit()
	{
		boolean result = true;
		if (lsbFirst)
		{
			bitIndex++;
			if (bitIndex > 7)
			{
				currentByte = data[position] & 0xFF;
				position++;
				bitIndex = 0;
			}
			byte mask = (byte)(1 << bitIndex);
			if ((currentByte & (0xff & mask)) != (0xff & mask))
			{
				result = false;
			}
		}
		else
		{
			bitIndex--;
			if (bitIndex < 0)
			{
				currentByte = data[position] & 0xFF;
				position++;
				bitIndex = 7;
			}
			// Example: byte 0xA0 read MSB-first yields true, false, true, then five false.
			byte mask = (byte)(1 << bitIndex);
			if ((currentByte & 0xff & mask) != (0xff & mask))
			{
				result = false;
			}
		}
		return result;
	}
}
