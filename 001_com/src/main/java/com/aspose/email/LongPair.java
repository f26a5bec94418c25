package com.aspose.email;

// / <summary>
// / Represents the pair of long integer values.
// / </summary>
class LongPair
{
	private long first;
	private long second;

	/**
	 * Both values are kept exactly as given and cannot change afterwards.
	 */
	public LongPair(long a, long b)
	{
		first = a;
		second = b;
	}

	public long getSecond()
	{
		return second;
	}

	public long getFirst()
	{
		return first;
	}
}
