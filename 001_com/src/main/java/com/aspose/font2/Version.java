/*
 * Stores a two-part version as major and minor ints and converts it to and from a packed 32-bit
 * value. pack places major in the high 16 bits and minor in the low 16, and unpack reverses this.
 * Equality compares both parts, and copy, clone and Clone each return a new instance.
 */
package com.aspose.font2;

import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.arrays.ObjectHelper;

class Version extends ChartComponent
{
	public int major;
	public int minor;

	public Version()
	{
	}

	public static long pack(Version value)
	{
		// Both parts are masked to 16 bits, so a minor of 0x10001 packs the same as 1.
		return (value.major & 0xFFFF) << 16 | (value.minor & 0xFFFF);
	}

	public static Version unpack(long version)
	{
		Version result = new Version();
		// Minor keeps the low 16 bits. For example, 0x00020002 gives minor 2.
		result.minor = (int)(version & 0xFFFFL);
		// Masking to 32 bits first keeps major within 0..65535 even when higher bits are set.
		result.major = (int)((version & 0xFFFFFFFFL) >> 16);

		return result;
	}

	public void copyTo(Version target)
	{
		target.major = this.major;
		target.minor = this.minor;
	}

	public Version copy()
	{
		Version result = new Version();
		this.copyTo(result);

		return result;
	}

	public Object clone()
	{
		return this.copy();
	}

	private boolean equalsVersion(Version rightVersion)
	{
		return rightVersion.major == this.major && rightVersion.minor == this.minor;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof Version))
		{
			return false;
		}

		return this.equalsVersion((Version)obj);
	}

	public static boolean sameVersion(Version v1, Version v2)
	{
		// v1 must not be null. A null v2 gives false.
		return v1.equals(v2);
	}

	public Object Clone()
	{
		return this.copy();
	}
	public void CloneTo(Object obj)
	{
		copyTo((Version)obj);
	}
}
