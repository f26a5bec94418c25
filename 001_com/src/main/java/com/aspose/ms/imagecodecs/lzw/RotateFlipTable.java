/*
 * Registers sixteen named constants whose values add the rotation step (0 to 3, for none, 90, 180
 * and 270) to 4 for FlipX, 8 for FlipY or 12 for both. For example, Rotate270FlipY is 3 + 8 = 11.
 */
package com.aspose.ms.imagecodecs.lzw;

final class RotateFlipTable extends com.aspose.slides.arrays.ColorEnumBase
{
	RotateFlipTable(Class ownerClass, Class integerClass) {
		super(ownerClass, integerClass);
		addConstant("RotateNoneFlipNone", (long) 0);
		addConstant("Rotate90FlipNone", (long) 1);
		addConstant("Rotate180FlipNone", (long) 2);
		addConstant("Rotate270FlipNone", (long) 3);
		addConstant("RotateNoneFlipX", (long) 4);
		addConstant("Rotate90FlipX", (long) 5);
		addConstant("Rotate180FlipX", (long) 6);
		addConstant("Rotate270FlipX", (long) 7);
		addConstant("RotateNoneFlipY", (long) 8);
		addConstant("Rotate90FlipY", (long) 9);
		addConstant("Rotate180FlipY", (long) 10);
		addConstant("Rotate270FlipY", (long) 11);
		addConstant("RotateNoneFlipXY", (long) 12);
		addConstant("Rotate90FlipXY", (long) 13);
		addConstant("Rotate180FlipXY", (long) 14);
		addConstant("Rotate270FlipXY", (long) 15);
	}

	
}
