/*
 * Declares the byte constants 0 to 5 and, when the class loads, registers with EnumBase a
 * ByteEnumInfo that pairs this class with the Byte wrapper class.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class ByteEnum extends EnumBase {

static
{
	// Each class object is taken from the component type of an empty array and cached in a static
	// field.
	Class byteClass = ByteEnum.byteClass;
	if( byteClass == null )
		ByteEnum.byteClass = byteClass = (new ByteEnum[0]).getClass().getComponentType();
	Class boxedByteClass = ByteEnum.boxedByteClass;
	if( boxedByteClass == null )
		ByteEnum.boxedByteClass = boxedByteClass = (new Byte[0]).getClass().getComponentType();

EnumBase.register(new ByteEnumInfo(byteClass, boxedByteClass));

}
		static Class byteClass;
		static Class boxedByteClass;

	public static final byte VALUE_0 = 0;
	
	
	public static final byte VALUE_1 = 1;
	
	
	public static final byte VALUE_2 = 2;
	
	
	public static final byte VALUE_3 = 3;
	
	
	public static final byte VALUE_4 = 4;
	
	
	public static final byte VALUE_5 = 5;
	
	

	private ByteEnum()
	{
	}
}
