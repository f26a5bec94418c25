/*
 * Defines pixel-layout int constants running from NONE at 0 to EIGHTH at 8, with no constant for
 * 7, plus MAX at 32767. No outside instances can be made. The static block caches this class's and
 * Integer's Class objects and registers a descriptor built from them.
 */
package com.aspose.slides.tiff;

import com.aspose.slides.arrays.EnumBase;

/**
 * Pixel layout.

 */
public final class PixelLayout extends EnumBase
{
	/**
	 * No layout.
	 */
	public static final int NONE = 0;
	public static final int FIRST = 1;
	public static final int SECOND = 2;
	public static final int THIRD = 3;
	public static final int FOURTH = 4;
	public static final int FIFTH = 5;
	public static final int SIXTH = 6;
	public static final int EIGHTH = 8;
	public static final int MAX = 32767;
	static Class pixelLayoutClass;
	static Class integerClass;
	static
	{
		Class pixelLayoutClass = PixelLayout.pixelLayoutClass;
		if (pixelLayoutClass == null)
			pixelLayoutClass = PixelLayout.pixelLayoutClass = new PixelLayout[0].getClass().getComponentType();
		Class integerClass = PixelLayout.integerClass;
		if (integerClass == null)
			integerClass = PixelLayout.integerClass = new Integer[0].getClass().getComponentType();
		register(new PixelLayoutDescriptor(pixelLayoutClass, integerClass));
	}

	private PixelLayout()
	{
		// Do nothing.
	}
}
