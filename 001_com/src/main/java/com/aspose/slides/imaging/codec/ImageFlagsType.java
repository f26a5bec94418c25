/*
 * Supplies the FlagEnum table for ImageFlags: the superclass gets the flag and value types, and
 * each addFlag pairs a name with a value.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.arrays.FlagEnum;

final class ImageFlagsType extends FlagEnum
{
	ImageFlagsType(Class enumType, Class valuesType)
	{
		super(enumType, valuesType);
		// Each hex value equals the ImageFlags constant of the same meaning; for example,
		// 0x00020000 is 131072 for CACHING.
		addFlag("Caching", 0x00020000L);
		addFlag("ColorSpaceCmyk", 0x00000020L);
		addFlag("ColorSpaceGray", 0x00000040L);
		addFlag("ColorSpaceRgb", 0x00000010L);
		addFlag("ColorSpaceYcbcr", 0x00000080L);
		addFlag("ColorSpaceYcck", 0x00000100L);
		addFlag("HasAlpha", 0x00000002L);
		addFlag("HasRealDpi", 0x00001000L);
		addFlag("HasRealPixelSize", 0x00002000L);
		addFlag("HasTranslucent", 0x00000004L);
		addFlag("None", 0x00000000L);
		addFlag("PartiallyScalable", 0x00000008L);
		addFlag("ReadOnly", 0x00010000L);
		addFlag("Scalable", 0x00000001L);
	}
}
