/*
 * Static helpers for byte swapping, bit masking and counting set bits; BinaryReader uses the swap
 * methods to reverse the byte order of the values it reads.
 */
package com.aspose.slides.encoding;

public class BitOps
{
	private BitOps()
	{
	}

	public static int swapInt(int value)
	{
		return ((int)(swapLong(value) & 0xFFFFFFFF));
	}

	public static long swapLong(long value)
	{
		// Each of the four low bytes is isolated and moved to its mirrored position after the
		// input is masked to its low 32 bits, so 0x11223344 yields 0x44332211 and any upper bits
		// are dropped.
		return (((value & 0x00000000FFFFFFFFL & 0x00000000000000FFL) << 24) & 0x00000000FFFFFFFFL)
					| (((value & 0x00000000FFFFFFFFL & 0x000000000000FF00L) << 8) & 0x00000000FFFFFFFFL)
					| ((value & 0x00000000FFFFFFFFL & 0x0000000000FF0000L) >> 8)
					| ((value & 0x00000000FFFFFFFFL & 0x00000000FF000000L) >> 24);
	}

	public static short swapShort(short value)
	{
		return (short)(swapBytes16(value) & 0x0000FFFF);
	}

	public static int swapBytes16(int value)
	{
		// Swaps the two low bytes and drops everything above bit 15, e.g. 0x1234 becomes 0x3412.
		return (((value & 0x0000FFFF & 0x000000FF) << 8) & 0x0000FFFF) | ((value & 0x0000FFFF & 0x0000FF00) >> 8);
	}

	public static int combineBits(int x, int mask, boolean value)
	{
		if (value)
		{
			return x | mask;
		}
		else
		{
			return x & (~mask);
		}
	}

	public static boolean testBits(int value, int mask)
	{
		return (value & mask) != 0;
	}

	public static int xorBits(int left, int right)
	{
		return (left ^ right);
	}

	public static int bitCount(int uu)
	{
		int M2 = 0x55555555;
		int M4 = 0x33333333;
		int M8 = 0x0f0f0f0f;
		int M16 = 0x00ff00ff;
		int M32 = 0x0000ffff;
		// Each step adds neighbouring fields of 1, 2, 4, 8 and 16 bits into fields twice as wide,
		// so the final field holds the count of set bits; 0xF0 ends as 4.
		uu = (uu & M2) + ((uu >> 1) & M2);
		uu = (uu & M4) + ((uu >> 2) & M4);
		uu = (uu & M8) + ((uu >> 4) & M8);
		uu = (uu & M16) + ((uu >> 8) & M16);
		uu = (uu & M32) + ((uu >> 16) & M32);
		return uu;
	}

	public static int bitCount(long uu)
	{
		long M2 = 0x5555555555555555L;
		long M4 = 0x3333333333333333L;
		long M8 = 0x0f0f0f0f0f0f0f0fL;
		long M16 = 0x00ff00ff00ff00ffL;
		long M32 = 0x0000ffff0000ffffL;
		long M64 = 0x00000000ffffffffL;
		uu = (uu & M2) + ((uu >> 1) & M2);
		uu = (uu & M4) + ((uu >> 2) & M4);
		uu = (uu & M8) + ((uu >> 4) & M8);
		uu = (uu & M16) + ((uu >> 8) & M16);
		uu = (uu & M32) + ((uu >> 16) & M32);
		uu = (uu & M64) + ((uu >> 32) & M64);
		return (int)uu;
	}
}
