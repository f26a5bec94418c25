/*
 * Registers the marker symbol names with ColorEnumBase, mapping NotDefined to -1 and Circle
 * through X, in alphabetical order, to 0 through 10.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.ColorEnumBase;

final class MarkerSymbol extends ColorEnumBase 
{
	MarkerSymbol(Class enumType0, Class underlyingType1)
	{
		super(enumType0, underlyingType1);
		addConstant("NotDefined", (long)(byte)-1);
		addConstant("Circle", (long)(byte)0);
		addConstant("Dash", (long)(byte)1);
		addConstant("Diamond", (long)(byte)2);
		addConstant("Dot", (long)(byte)3);
		addConstant("None", (long)(byte)4);
		addConstant("Picture", (long)(byte)5);
		addConstant("Plus", (long)(byte)6);
		addConstant("Square", (long)(byte)7);
		addConstant("Star", (long)(byte)8);
		addConstant("Triangle", (long)(byte)9);
		addConstant("X", (long)(byte)10);
	}
}
