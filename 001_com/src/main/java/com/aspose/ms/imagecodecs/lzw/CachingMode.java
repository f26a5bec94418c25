/*
 * Registers three named constants valued 0 to 2 through ColorEnumBase, passing enumType and
 * underlyingType on to the base constructor.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ColorEnumBase;

final class CachingMode extends ColorEnumBase {

	CachingMode(Class enumType, Class underlyingType) {
		super(enumType, underlyingType);
		addConstant("Auto", (long)0);
		addConstant("CacheOnDiskOnly", (long)1);
		addConstant("CacheInMemoryOnly", (long)2);
	}
}
