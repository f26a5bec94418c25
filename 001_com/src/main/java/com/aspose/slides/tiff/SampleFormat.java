package com.aspose.slides.tiff;

import com.aspose.slides.arrays.EnumBase;

/**
 * Sample format.

 */
public final class SampleFormat extends EnumBase
{
	/**
	 * Unknown data format.
	 */
	public static final int NONE = 0;
	/**
	 * Unsigned 8-bit format.
	 */
	public static final int UINT8 = 1;
	/**
	 * Signed (twos complement) 8-bit format.
	 */
	public static final int INT8 = 2;
	/**
	 * Unsigned 16-bit format.
	 */
	public static final int UINT16 = 3;
	/**
	 * Signed (twos complement) 16-bit format.
	 */
	public static final int INT16 = 4;
	/**
	 * Unsigned 32-bit format.
	 */
	public static final int UINT32 = 5;
	/**
	 * Signed (twos complement) 32-bit format.
	 */
	public static final int INT32 = 6;
	/**
	 * Single IEEE floating point format.
	 */
	public static final int FLOAT = 7;
	/**
	 * Double IEEE floating point format.
	 */
	public static final int DOUBLE = 8;
	static Class sampleFormatClass;
	static Class integerClass;
	static
	{
		Class sampleFormatClass = SampleFormat.sampleFormatClass;
		if (sampleFormatClass == null)
			sampleFormatClass = SampleFormat.sampleFormatClass = new SampleFormat[0].getClass().getComponentType();
		Class integerClass = SampleFormat.integerClass;
		if (integerClass == null)
			integerClass = SampleFormat.integerClass = new Integer[0].getClass().getComponentType();
		register(new SampleFormatDescriptor(sampleFormatClass, integerClass));
	}

	private SampleFormat()
	{
		// Do nothing.
	}
}
