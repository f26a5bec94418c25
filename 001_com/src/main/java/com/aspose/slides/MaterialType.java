/*
 * Registers the material type names with ColorEnumBase: NotDefined maps to -1, and the fifteen
 * materials from Clear to WarmMatte take 0 through 14.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.ColorEnumBase;

final class MaterialType extends ColorEnumBase
{
	MaterialType(Class enumType0, Class underlyingType1)
	{
		super(enumType0, underlyingType1);
		// Each value is cast to byte before widening to long, so -1 stays -1 rather than becoming
		// 255.
		addConstant("NotDefined", (long)(byte)-1);
		addConstant("Clear", (long)(byte)0);
		addConstant("DkEdge", (long)(byte)1);
		addConstant("Flat", (long)(byte)2);
		addConstant("LegacyMatte", (long)(byte)3);
		addConstant("LegacyMetal", (long)(byte)4);
		addConstant("LegacyPlastic", (long)(byte)5);
		addConstant("LegacyWireframe", (long)(byte)6);
		addConstant("Matte", (long)(byte)7);
		addConstant("Metal", (long)(byte)8);
		addConstant("Plastic", (long)(byte)9);
		addConstant("Powder", (long)(byte)10);
		addConstant("SoftEdge", (long)(byte)11);
		addConstant("Softmetal", (long)(byte)12);
		addConstant("TranslucentPowder", (long)(byte)13);
		addConstant("WarmMatte", (long)(byte)14);
	}
}
