package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.FlagEnum;

/**
 * Each format is a distinct bit so formats can be combined; Undefined is no bit set.
 */
final class ImageFormat2 extends FlagEnum {

	ImageFormat2(Class enumType, Class underlyingType) {
		super(enumType, underlyingType);
		addConstant("Undefined", (long)0);
		addConstant("Custom", (long)1);
		addConstant("Bmp", (long)2);
		addConstant("Gif", (long)4);
		addConstant("Jpeg", (long)8);
		addConstant("Png", (long)16);
		addConstant("Tiff", (long)32);
		addConstant("Psd", (long)64);
		addConstant("Dxf", (long)128);
	}
}
