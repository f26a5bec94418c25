package com.aspose.imaging.internal.metadata;

import com.aspose.imaging.internal.support.ArgumentException2;

/**
 Manages a compact array of bit values, which are represented as Booleans, 
 where true indicates that the bit is on (1) and false indicates the bit is off (0).
 */
public class BitArray2
{
	private boolean[] bits;
	
	/**
	 Initializes a new instance that can hold the specified number of bit values,
	 which are initially set to false.
	 
	 @param length
	 The number of bit values the new object will hold.
	 length must be greater than zero.
	*/
	
	public BitArray2(int length)
	{
		// Zero or a negative length is rejected, so every instance holds at least one bit.
		if (length <= 0)
		{
			throw new ArgumentException2("Must specify one or more parameters.");
		}
		else
		{
			bits = new boolean[length];
		}
	}
	
	boolean[] getBits()
	{
		// This returns the internal array itself. Writes through it change this instance.
		return bits;
	}
	
	/**
	 
	 Gets the value of the bit at a specific position.
	 
	 @param index
	 The zero-based index of the value to get.
	 @return
	 The value of the bit at position index.
	*/
	public boolean getBit(int index)
	{
		// An index outside 0 to length-1 throws ArrayIndexOutOfBoundsException.
		return bits[index];
	}
	
	/**
	 
	 Sets the bit at a specific position to the specified value.
	 
	 @param index
	 The zero-based index of the bit to set.
	 @param value
	 The Boolean value to assign to the bit.
	*/
	public void setBit(int index, boolean value)
	{
		bits[index] = value;
	}
	
	/** Replaces the bits of the target with a copy of this instance's bits.
	 @param target The instance that receives the copy.
	*/
	public void copyTo(BitArray2 target)
	{
		// The target takes this instance's length, whatever its own length was. The target's array
		// is a clone, so neither instance changes the other afterwards. A null target throws
		// NullPointerException.
		target.bits = bits.clone();
	}
}
