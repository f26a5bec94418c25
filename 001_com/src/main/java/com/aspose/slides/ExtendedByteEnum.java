/*
 * Declares the byte constants 0 to 8 and, when the class loads, registers with EnumBase an
 * ExtendedByteEnumInfo that pairs this class with the Byte wrapper class.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class ExtendedByteEnum extends EnumBase {

static
{
	// A class object already cached in the static field is reused; otherwise it is derived from
	// the component type of an empty array and stored.
	Class byteClass = ExtendedByteEnum.byteClass;
	if( byteClass == null )
		ExtendedByteEnum.byteClass = byteClass = (new ExtendedByteEnum[0]).getClass().getComponentType();
	Class boxedByteClass = ExtendedByteEnum.boxedByteClass;
	if( boxedByteClass == null )
		ExtendedByteEnum.boxedByteClass = boxedByteClass = (new Byte[0]).getClass().getComponentType();

EnumBase.register(new ExtendedByteEnumInfo(byteClass, boxedByteClass));

}
		static Class boxedByteClass;
		static Class byteClass;

	public static final byte VALUE_0 = 0;
	
	
	public static final byte VALUE_1 = 1;
	
	
	public static final byte VALUE_2 = 2;
	
	
	public static final byte VALUE_3 = 3;
	
	
	public static final byte VALUE_4 = 4;
	
	
	public static final byte VALUE_5 = 5;
	
	
	public static final byte VALUE_6 = 6;
	
	
	public static final byte VALUE_7 = 7;
	
	
	public static final byte VALUE_8 = 8;
	
	

	private ExtendedByteEnum()
	{
	}
}
