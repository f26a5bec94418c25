/*
 * Declares the int constants 0 to 3 and, when the class loads, registers with EnumBase an
 * IntEnumInfo that pairs this class with the Integer wrapper class; both class objects are cached
 * in static fields.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class IntEnum extends EnumBase {

static
{
	Class intClass = IntEnum.intClass;
	if( intClass == null )
		IntEnum.intClass = intClass = (new IntEnum[0]).getClass().getComponentType();
	Class integerClass = IntEnum.integerClass;
	if( integerClass == null )
		IntEnum.integerClass = integerClass = (new Integer[0]).getClass().getComponentType();

EnumBase.register(new IntEnumInfo(intClass, integerClass));

}
		static Class intClass;
		static Class integerClass;

	public static final int VALUE_0 = 0;
	
	
	public static final int VALUE_1 = 1;
	
	
	public static final int VALUE_2 = 2;
	
	
	public static final int VALUE_3 = 3;
	
	

	private IntEnum()
	{
	}
}
