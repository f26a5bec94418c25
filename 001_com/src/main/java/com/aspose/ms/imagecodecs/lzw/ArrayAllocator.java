package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ArgumentOutOfRangeException;

/**
 * A class that handles more intelligent array allocations.
 * You can set the allocation limit if you need to limit allocations.
 * Attempts to use a sequence of allocations which take less and less memory.
 */
public class ArrayAllocator
{
	/** 
	 The allocation limit in array elements. If set to 0 or less, then no limitations applied.
	*/
	private static int allocationLimit;

	public static int getAllocationLimit() {
		return allocationLimit;
	}

	public static void setAllocationLimit(int value) {
		allocationLimit = value;
	}

	/** 
	 Allocates bytes.
	 
	 @param bytesCount Number of bytes to allocate
	 @return Allocated byte array
	*/
	public static byte[] allocateBytes(long bytesCount)
	{
		// A count of zero or less is rejected before any attempt, so the loop always starts from
		// at least one byte.
		if (bytesCount <= 0)
		{
			throw new com.aspose.slides.arrays.ArgumentOutOfRangeException3("bytesCount", "Expected positive number of bytes.");
		}
			
		byte[] allocatedBytes = null;
		long numBytes = bytesCount;
			
		// try to allocate as many bytes as possible.
		// We assume that sizeof(byte)==1
		int attempt = 2;
		// The returned array may be shorter than requested, so callers must use its length rather
		// than bytesCount.
		while (allocatedBytes == null)
		{
			try
			{
				if (allocationLimit > 0)
				{
					// A count above a positive limit counts as a failed attempt and is retried
					// with a smaller size.
					if (numBytes > allocationLimit)
					{
						throw new ArgumentOutOfRangeException();
					}
				}
	
				if (numBytes > Integer.MAX_VALUE)
				{
					throw new ArgumentOutOfRangeException();
				}
	
				try
				{
					allocatedBytes = new byte[(int)numBytes];
				}
				catch (OutOfMemoryError oom)
				{
					throw new ArgumentOutOfRangeException();
				}
			}
			catch(ArgumentOutOfRangeException ex)
			{
				// let's try it again the smaller size
				long newNumBytes = numBytes / attempt;
				// If integer division drops straight to 0 from a size above 1, one final one-byte
				// attempt is made before giving up.
				if ((numBytes > 1) && (newNumBytes == 0))
				{
					newNumBytes = 1;
				}
					
				numBytes = newNumBytes;
				// The divisor doubles on each retry, so sizes shrink fast. For example, 1000
				// becomes 500, then 125, then 15, then 0, which is raised to 1.
				attempt <<= 1;
	
				if (numBytes == 0)
				{
					// The size only reaches 0 after a one-byte attempt has failed, so the original
					// exception is rethrown.
					throw ex;
				}
			}
		}
			
		return allocatedBytes;
	}

	/** 
	 Allocates Integers.
	 
	 @param intsCount Number of integers to allocate
	 @return Allocated array
	*/
	public static int[] allocateInts(long intsCount)
	{
		// Unlike allocateBytes, the count is not checked first; a count of 0 yields an empty
		// array.
		int[] allocatedInts = null;
		long numInts = intsCount;
			
		// try to allocate as many integers as possible.
		int attempt = 2;
		while (allocatedInts == null)
		{
			try
			{
				if (allocationLimit > 0)
				{
					if (numInts > allocationLimit)
					{
						throw new ArgumentOutOfRangeException();
					}
				}
	
				if (numInts > Integer.MAX_VALUE)
				{
					throw new ArgumentOutOfRangeException();
				}
	
				try
				{
					allocatedInts = new int[(int)numInts];
				}
				catch (OutOfMemoryError oom)
				{
					throw new ArgumentOutOfRangeException();
				}
			}
			catch(ArgumentOutOfRangeException ex)
			{
				// let's try it again the smaller size
				long newNumInts = numInts / attempt;
				// Same rule as for bytes: a final one-element attempt is made before giving up.
				if ((numInts > 1) && (newNumInts == 0))
				{
					newNumInts = 1;
				}
	
				numInts = newNumInts;
				attempt <<= 1;
	
				if (numInts == 0)
				{
					throw ex;
				}
			}
		}
	
		return allocatedInts;
	}
}
