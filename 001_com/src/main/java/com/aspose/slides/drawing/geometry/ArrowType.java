package com.aspose.slides.drawing.geometry;

import com.aspose.slides.arrays.EnumBase;

/**
 * Specifies the types of line ends that can be applied to a line.
 * 
 */
public final class ArrowType
{
	/**
	 * An empty line decoration.
	 */

	public static final int NONE = 0;
	/**
	 * The shapes use 1–7, with NONE at 0 and UNDEFINED at -1 outside that range.
	 */
	public static final int ARROW_TRIANGLE = 1;
	public static final int ARROW_STEALTH = 2;
	public static final int ARROW_DIAMOND = 3;
	public static final int ARROW_OVAL = 4;
	public static final int ARROW_OPEN = 5;
	public static final int ARROW_SQUARE = 6;
	public static final int ARROW_CLOSED = 7;
	/**
	 * Undefined line decoration.
	 */
	public static final int UNDEFINED = -1;
	static Class intClass;
	static Class integerClass;

		/**
		 * Registers ArrowTypeMap once, when the class is initialized.
		 */
		static 
	{
		EnumBase.register(new ArrowTypeMap(intClass != null ? intClass : (intClass = new ArrowType[0].getClass().getComponentType()), integerClass != null ? integerClass : (integerClass = new Integer[0].getClass().getComponentType())));
	}
}
