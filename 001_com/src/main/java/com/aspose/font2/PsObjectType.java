/*
 * Integer tags for the kinds of value an operand can be; OperandStack uses INTEGER and NUMBER, and
 * the static block registers display names from PsObjectTypeNames.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.EnumBase;

@SuppressWarnings("unused")
final class PsObjectType extends EnumBase
{
	public final static int STRING = 0;
	public final static int INTEGER = 1;
	public final static int NUMBER = 2;
	public final static int DICTIONARY = 3;
	public final static int ARRAY = 4;
	public final static int INLINE_ARRAY = 5;
	public final static int MATRIX = 6;
	public final static int BYTES = 7;
	public final static int PS_PROGRAM_BYTES = 8;

	private PsObjectType()
	{
	}

	static
	{
		register(new PsObjectTypeNames(PsObjectType.class, Integer.class));
	}

}
