/*
 * Maps each EncoderValue code to a display name by calling define with the name and the matching
 * long value.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.arrays.ColorEnumBase;

final class EncoderValueNames extends ColorEnumBase
{
	EncoderValueNames(Class ownClass, Class integerClass)
	{
		super(ownClass, integerClass);
		// Each value here equals the EncoderValue constant of the same meaning, from 0 for
		// ColorTypeCMYK up to 23 for FrameDimensionPage.
		define("ColorTypeCMYK", 0L);
		define("ColorTypeYCCK", 1L);
		define("CompressionLZW", 2L);
		define("CompressionCCITT3", 3L);
		define("CompressionCCITT4", 4L);
		define("CompressionRle", 5L);
		define("CompressionNone", 6L);
		define("ScanMethodInterlaced", 7L);
		define("ScanMethodNonInterlaced", 8L);
		define("VersionGif87", 9L);
		define("VersionGif89", 10L);
		define("RenderProgressive", 11L);
		define("RenderNonProgressive", 12L);
		define("TransformRotate90", 13L);
		define("TransformRotate180", 14L);
		define("TransformRotate270", 15L);
		define("TransformFlipHorizontal", 16L);
		define("TransformFlipVertical", 17L);
		define("MultiFrame", 18L);
		define("LastFrame", 19L);
		define("Flush", 20L);
		define("FrameDimensionTime", 21L);
		define("FrameDimensionResolution", 22L);
		define("FrameDimensionPage", 23L);
	}
}
