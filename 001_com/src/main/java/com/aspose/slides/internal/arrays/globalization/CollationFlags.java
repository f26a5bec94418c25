/*
 * Defines integer bit flags for collation: three strength bits (1, 2 and 4) that STRENGTH_MASK 7
 * covers together, a separate identical bit 8, decomposition bits 16, 32 and 64, and an ignore bit
 * 128. When the class loads, the static block registers it with flags metadata and uses Integer as
 * its value type.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.arrays.EnumBase;

public final class CollationFlags extends EnumBase{
    
	public static final int NONE = 0;

	public static final int STRENGTH_PRIMARY = 1;

	public static final int STRENGTH_SECONDARY = 2;

	public static final int STRENGTH_TERTIARY = 4;

	public static final int STRENGTH_MASK = 7;

	public static final int STRENGTH_IDENTICAL = 8;

	public static final int DECOMPOSITION_CANONICAL = 16;

	public static final int DECOMPOSITION_FULL = 32;

	public static final int DECOMPOSITION_NONE = 64;

	public static final int IGNORE_FLAG_MASK = 128;

	static Class<?> flagsType;

	static Class<?> integerType;

	static 
	{
			Class<?> tmp = flagsType;
			if (tmp == null) 
				flagsType = tmp = CollationFlags[].class.getComponentType();			

			Class<?> tmp2 = integerType;
			if (tmp2 == null) 
				integerType = tmp2 = Integer[].class.getComponentType();			

			register(new FlagsEnumMetadata(tmp, tmp2));
	}

}
