/*
 * Defines byte constants 0 through 4 and, when the class loads, registers a ByteEnumEntryC with
 * EnumBase, using the enum class and the Byte wrapper class cached in the two static fields.
 */
package com.aspose.slides;

final class ByteEnumRegistryC extends com.aspose.slides.arrays.EnumBase
{
private ByteEnumRegistryC()
{
}

static
{
	Class enumType = ByteEnumRegistryC.enumClass;
	if (enumType == null)
	{
		enumType = ByteEnumRegistryC[].class.getComponentType();
		ByteEnumRegistryC.enumClass = enumType;
	}
	Class byteType = ByteEnumRegistryC.byteClass;
	if (byteType == null)
	{
		byteType = Byte[].class.getComponentType();
		ByteEnumRegistryC.byteClass = byteType;
	}
	com.aspose.slides.arrays.EnumBase.register(
		new ByteEnumEntryC(enumType, byteType));
}

public static final byte TAG_0 = 0;
public static final byte TAG_1 = 1;
public static final byte TAG_2 = 2;
public static final byte TAG_3 = 3;
public static final byte TAG_4 = 4;

/**
 * Without initializers, these keep what the static block assigned.
 */
static Class byteClass;
static Class enumClass;
}
