/*
 * Registers the resize codes 0 to 7 by name. Codes 1 to 7 match the switch cases in ImageResizer
 * and ResampleTransform, while applyTile treats 0 as no resizing.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ColorEnumBase;

final class ResizeType extends ColorEnumBase {
	ResizeType(Class enumType, Class valueType) {
		super(enumType, valueType);
		addValue("None", 0L);
		addValue("LeftTopToLeftTop", 1L);
		addValue("RightTopToRightTop", 2L);
		addValue("RightBottomToRightBottom", 3L);
		addValue("LeftBottomToLeftBottom", 4L);
		addValue("CenterToCenter", 5L);
		addValue("LanczosResample", 6L);
		addValue("NearestNeighbourResample", 7L);
	}
}
