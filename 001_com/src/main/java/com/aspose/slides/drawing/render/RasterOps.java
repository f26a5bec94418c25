/*
 * Integer constants for raster operations, grouped as an enum-like set. A static initializer
 * registers a RasterOpTable with EnumBase, so these names and values can be converted through that
 * shared registry.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.EnumBase;

public final class RasterOps
{
	public static final int Blackness = 66;

	public static final int CaptureBlt = 1073741824;

	public static final int DestinationInvert = 5570569;

	public static final int MergeCopy = 12583114;

	public static final int MergePaint = 12255782;

	/**
	 * NoMirrorBitmap is the sign bit alone and CaptureBlt is bit 30 alone; every other value fits
	 * in the low 24 bits.
	 */
	public static final int NoMirrorBitmap = -2147483648;

	public static final int NotSourceCopy = 3342344;

	public static final int NotSourceErase = 1114278;

	public static final int PatCopy = 15728673;

	public static final int PatInvert = 5898313;

	public static final int PatPaint = 16452105;

	public static final int SourceAnd = 8913094;

	public static final int SourceCopy = 13369376;

	public static final int SourceErase = 4457256;

	public static final int SourceInvert = 6684742;

	public static final int SourcePaint = 15597702;

	public static final int Whiteness = 16711778;


	static Class ropClass;

	static Class integerClass;

	/**
	 * The int constants are compile-time constants, so reading them does not initialize this
	 * class; registration happens only when the class is initialized some other way.
	 */
	static
	{
		Class ropType = ropClass;
		if (ropType == null)
		{
			ropType = new RasterOps[0].getClass().getComponentType();
			ropClass = ropType;
		}
		Class valueType = integerClass;
		if (valueType == null)
		{
			valueType = new Integer[0].getClass().getComponentType();
			integerClass = valueType;
		}
		EnumBase.register(new RasterOpTable(ropType, valueType));
	}
}
