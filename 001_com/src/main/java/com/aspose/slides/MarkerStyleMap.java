/*
 * Registers eleven marker style names with the base enum at construction; each of the values 0 to
 * 10 appears exactly once, and not in the order the names are listed.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.ColorEnumBase;

final class MarkerStyleMap extends ColorEnumBase
{
	MarkerStyleMap(Class enumType, Class enumUnderlyingType)
	{
		
		super(enumType, enumUnderlyingType);
		addValue("Automatic", (long) 0);
		addValue("Circle", (long) 7);
		addValue("Dash", (long) 10);
		addValue("Diamond", (long) 2);
		addValue("Dot", (long) 9);
		addValue("None", (long) 1);
		addValue("SquarePlus", (long) 8);
		addValue("Square", (long) 3);
		addValue("SquareStar", (long) 6);
		addValue("Triangle", (long) 4);
		addValue("SquareX", (long) 5);
	}
}
