/*
 * Integer direction codes, with flip mapping some codes to DIR_LEFT or DIR_RIGHT. Loading the
 * class registers a DirectionMap with EnumBase.
 */
package com.aspose.slides.drawing.geometry;

import com.aspose.slides.arrays.EnumBase;

public final class Direction
{
	public static final int DIR_NONE = 0;
	public static final int DIR_RIGHT = 1;
	public static final int DIR_LEFT = 2;
	public static final int DIR_DOWN_LEFT = 3;
	public static final int DIR_UP_LEFT = 18;
	public static final int DIR_UP_LEFT_ALT = 19;
	public static final int DIR_DOWN_RIGHT = 20;
	public static final int DIR_UP = 16;
	public static final int DIR_DOWN = 17;

	public static final int MASK_HIGH = 0xF0;
	public static final int MASK_ALL  = 0xFF;
    

	/**
	 * Only RIGHT, DOWN, LEFT and UP_LEFT have a result; every other code, including DIR_UP and
	 * DIR_DOWN_RIGHT, gives DIR_NONE.
	 */
	public static int flip(int dir)
	{
		switch (dir)
		{
			case DIR_RIGHT: return (DIR_LEFT);
			case DIR_DOWN: return (DIR_LEFT);
			case DIR_LEFT: return (DIR_RIGHT);
			case DIR_UP_LEFT: return (DIR_RIGHT);
		}
		return (DIR_NONE);
	}
	static Class enumClass;
	static Class integerClass;

		static 
	{
		EnumBase.register(new DirectionMap(enumClass != null ? enumClass : (enumClass = new Direction[0].getClass().getComponentType()), integerClass != null ? integerClass : (integerClass = new Integer[0].getClass().getComponentType())));
	}
}
