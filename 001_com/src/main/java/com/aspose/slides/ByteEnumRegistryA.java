/*
 * Registers a byte-valued enum type with EnumBase and defines its byte constants 0 through 7. The
 * static block fills the enumClass and byteClass caches only when they are null, then registers a
 * ByteEnumEntryA built from both.
 */
package com.aspose.slides;

final class ByteEnumRegistryA extends com.aspose.slides.arrays.EnumBase
{
private ByteEnumRegistryA()
{
}

static
{
	Class enumType = ByteEnumRegistryA.enumClass;
	if (enumType == null)
	{
		enumType = ByteEnumRegistryA[].class.getComponentType();
		ByteEnumRegistryA.enumClass = enumType;
	}
	Class byteType = ByteEnumRegistryA.byteClass;
	if (byteType == null)
	{
		byteType = Byte[].class.getComponentType();
		ByteEnumRegistryA.byteClass = byteType;
	}
	com.aspose.slides.arrays.EnumBase.register(
		new ByteEnumEntryA(enumType, byteType));
}

public static final byte TAG_0 = 0;
public static final byte TAG_1 = 1;
public static final byte TAG_2 = 2;
public static final byte TAG_3 = 3;
public static final byte TAG_4 = 4;
public static final byte TAG_5 = 5;
public static final byte TAG_6 = 6;
public static final byte TAG_7 = 7;

/**
 * These fields have no initializers, so the values set by the static block above are kept.
 */
static Class enumClass;
static Class byteClass;
}
