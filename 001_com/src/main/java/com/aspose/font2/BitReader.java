/*
 * Reads bits from a byte array, highest bit of each byte first by default or lowest first when the
 * constructor flag is true. A byte is loaded into currentByte only once the previous one is used
 * up. readBits builds its result from successive single reads, and the first bit read ends up
 * highest.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.diagnostics.DiagnosticLogger;

class BitReader
{
	private byte[] data;
	private int position;

    	/**
    	 * Counts whole bytes loaded, so a single bit read has already moved it past the byte being
    	 * consumed.
    	 */
    	public int getPosition()
    	{
            return position;
    	}

    	public void setPosition(int value)
    	{
    		if (value < 0)
		{
    			throw new ArgumentOutOfRangeException2("Position cannot be less than zero");
		}
    		if (value > AbstractArray.wrap(data).getLength())
		{
    			throw new ArgumentOutOfRangeException2("Position is out of data bounds");
		}
    		position = value;

    		// The edge value makes the next read load the byte at the new position instead of
    		// reusing the cached byte.
    		bitIndex = lsbFirst ? 7 : 0;
    	}

    	private boolean lsbFirst;

    	private int currentByte;
    	private int bitIndex;

    	public BitReader(byte[] data)
    	{
            this(data, false);
    	}

    	public BitReader(byte[] data, boolean lsbFirst)
    	{
    		DiagnosticLogger.check(data != null);

    		this.data = data;
    		this.lsbFirst = lsbFirst;

    		bitIndex = lsbFirst ? 7 : 0;
    	}

    	public boolean readBit()
    	{
    		return lsbFirst ? readBitLsb() : readBitMsb();
    	}

    	public int readBits(int count)
    	{
    		int bits = 0;
    		// Example, highest bit first over 0xA0: the bits 1, 0, 1 build 1, then 2, then 5, so
    		// readBits(3) returns 5.
    		for (int i = count - 1; i >= 0; i--)
		{
    			bits <<= 1;
    			if (readBit())
			{
    				bits |= 1;
			}
		}

    		return bits;
    	}

    	private boolean readBitMsb()
    	{
    		bitIndex--;
    		if (bitIndex < 0)
		{
    			currentByte = data[position] & 0xFF;
    			position++;

    			bitIndex = 7;
		}

    		byte mask = (byte) (1 << bitIndex);

    		// For bit 7 the byte cast gives -128, and masking with 0xFF restores 128 before the
    		// comparison with the unsigned currentByte.
    		return ((currentByte) & ((mask) & 0xFF)) == ((mask) & 0xFF);
    	}

    	private boolean readBitLsb()
    	{
    		bitIndex++;
    		if (bitIndex > 7)
		{
    			currentByte = data[position] & 0xFF;
    			position++;

    			bitIndex = 0;
		}

    		byte mask = (byte) (1 << bitIndex);

    		return ((currentByte) & ((mask) & 0xFF)) == ((mask) & 0xFF);
    	}
}
