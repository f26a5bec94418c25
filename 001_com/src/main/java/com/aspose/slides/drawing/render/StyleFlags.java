/*
 * Single-bit integer flags, each a distinct power of two from 1 to 1024 except 8 and 128, so they
 * can be combined with bitwise OR. The static initializer registers a FlagTable for this class
 * with EnumBase.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.EnumBase;

public final class StyleFlags
{
	public static final int flagBit512 = 512;
	public static final int flagBit256 = 256;
	public static final int flagBit1024 = 1024;
	public static final int flagBit32 = 32;
	public static final int flagBit16 = 16;
	public static final int flagBit64 = 64;
	public static final int flagBit2 = 2;
	public static final int flagBit1 = 1;
	public static final int flagBit4 = 4;
	
	static Class integerClass;
	
    static Class flagClass;

	/**
	 * Both cached fields are still null here, so each lookup branch runs once before registration.
	 */
	static
	{
		Class t0 = flagClass;
		if (t0 == null)
		{
			t0 = new StyleFlags[0].getClass().getComponentType();
			flagClass = t0;
		}
		Class t1 = integerClass;
		if (t1 == null)
		{
			t1 = new Integer[0].getClass().getComponentType();
			integerClass = t1;
		}
		EnumBase.register(new FlagTable(t0, t1));
	}
}
