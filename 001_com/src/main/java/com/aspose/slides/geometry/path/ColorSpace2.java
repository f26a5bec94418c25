/*
 * Defines a closed set of two color-space constants on top of EnumBase, with lookup by name and a
 * copy of the ordered constant list.
 */
package com.aspose.slides.geometry.path;

import com.aspose.slides.runtime.EnumBase;

public final class ColorSpace2 extends EnumBase<ColorSpace2>
{


	/** 
	 sRGB color space.
	 
	*/
	public static final ColorSpace2 SRGB = new ColorSpace2("SRGB", 0);
	/** 
	 Linear RGB color space.
	 
	*/
	public static final ColorSpace2 LINEAR_RGB = new ColorSpace2("LINEAR_RGB", 1);
	/**
	 * Holds the constants in ordinal order; values() returns a clone so callers cannot change this
	 * shared array.
	 */
	private static final ColorSpace2[] VALUES = new ColorSpace2[] { ColorSpace2.SRGB, ColorSpace2.LINEAR_RGB };

	public static ColorSpace2[] values() throws CloneNotSupportedException
	{
	return VALUES.clone();
	}

	public static ColorSpace2 fromName(String name)
	{
	// Caches the ColorSpace2 class on the first call, taken as the component type of an empty
	// array, and reuses it after that.
	return (ColorSpace2) EnumBase.valueOf(componentTypeCache == null ? (componentTypeCache = new ColorSpace2[0].getClass().getComponentType()) : componentTypeCache, name);
	}

	static Class componentTypeCache;


	/**
	 * Private, so SRGB and LINEAR_RGB are the only instances.
	 */
	private ColorSpace2(String name, int ordinal)
	{
		super(name, ordinal);
	}
}
