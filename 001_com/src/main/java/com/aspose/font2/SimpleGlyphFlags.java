/*
 * Holds the bit masks for a simple glyph's per-point flag bytes, which GlyfTable uses when
 * decoding run-length flags and coordinate deltas. The class cannot be instantiated. Its static
 * initializer registers a SimpleGlyphFlagNames with Byte as the underlying type.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.EnumBase;

final class SimpleGlyphFlags extends EnumBase
{
	public static final byte ON_CURVE = 1;
	public static final byte X_SHORT_VECTOR = 2;
	public static final byte Y_SHORT_VECTOR = 4;
	public static final byte REPEAT = 8;
	public static final byte POSITIVE_X_SHORT_VECTOR = 16;
	public static final byte POSITIVE_Y_SHORT_VECTOR = 32;
	private SimpleGlyphFlags()
	{
	}
	static Class simpleGlyphClass, byteClass;
	static 
	{
		Class clazz, underlying;
		clazz = simpleGlyphClass; if (clazz == null) clazz = simpleGlyphClass = new SimpleGlyphFlags[0].getClass().getComponentType();
		underlying = byteClass; if (underlying == null) underlying = byteClass = new Byte[0].getClass().getComponentType();
		register(new SimpleGlyphFlagNames(clazz, underlying));
	}
	
}
