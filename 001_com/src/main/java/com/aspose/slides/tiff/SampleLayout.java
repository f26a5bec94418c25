/*
 * Defines sample-layout int constants on a class with only a private constructor. PALETTE and GRAY
 * both equal 3, and RGBA and YCBCR both equal 4, so a stored value cannot tell those names apart.
 * The static block registers a descriptor pairing this class with Integer.
 */
package com.aspose.slides.tiff;

import com.aspose.slides.arrays.EnumBase;

public final class SampleLayout extends EnumBase
{
	public static final int RGB = 2;

	public static final int PALETTE = 3;

	public static final int GRAY = 3;

	public static final int RGBA = 4;

	public static final int YCBCR = 4;

	public static final int PACKED = 32771;

	static Class sampleLayoutClass;
	static Class integerClass;
	static
	{
		Class sampleLayoutClass = SampleLayout.sampleLayoutClass;
		if (sampleLayoutClass == null)
			sampleLayoutClass = SampleLayout.sampleLayoutClass = new SampleLayout[0].getClass().getComponentType();
		Class integerClass = SampleLayout.integerClass;
		if (integerClass == null)
			integerClass = SampleLayout.integerClass = new Integer[0].getClass().getComponentType();
		register(new SampleLayoutDescriptor(sampleLayoutClass, integerClass));
	}

	private SampleLayout()
	{
		// Do nothing.
	}
}
