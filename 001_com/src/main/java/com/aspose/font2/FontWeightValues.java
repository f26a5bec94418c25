/*
 * Pairs each weight name with its FontWeight value for the enum support. Regular and UltraBold
 * reuse the values of Normal and ExtraBold, so two names map to 400 and two map to 800.
 */
package com.aspose.font2;

final class FontWeightValues extends com.aspose.slides.arrays.ColorEnumBase
{
	FontWeightValues(Class type, Class underlyingType)
	{
		super(type, underlyingType);

		addConstant("DontCare", 0L);
		addConstant("Thin", 100L);
		addConstant("ExtraLight", 200L);
		addConstant("Light", 300L);
		addConstant("Normal", 400L);

		addConstant("Regular", 400L);

		addConstant("Medium", 500L);
		addConstant("Semibold", 600L);
		addConstant("Bold", 700L);
		addConstant("ExtraBold", 800L);

		addConstant("UltraBold", 800L);

		addConstant("Heavy", 900L);
	}
}
