/*
 * Defines byte constants 0 through 5 and registers a ByteEnumEntryD with EnumBase during class
 * initialization, after caching the enum class and the Byte wrapper class in fields that are
 * filled only while null.
 */
package com.aspose.slides;

final class ByteEnumRegistryD extends com.aspose.slides.arrays.EnumBase
{
private ByteEnumRegistryD()
{
}

static
{
	Class enumType = ByteEnumRegistryD.enumClass;
	if (enumType == null)
	{
		enumType = ByteEnumRegistryD[].class.getComponentType();
		ByteEnumRegistryD.enumClass = enumType;
	}
	Class byteType = ByteEnumRegistryD.byteClass;
	if (byteType == null)
	{
		byteType = Byte[].class.getComponentType();
		ByteEnumRegistryD.byteClass = byteType;
	}
	com.aspose.slides.arrays.EnumBase.register(
		new ByteEnumEntryD(enumType, byteType));
}

public static final byte TAG_0 = 0;
public static final byte TAG_1 = 1;
public static final byte TAG_2 = 2;
public static final byte TAG_3 = 3;
public static final byte TAG_4 = 4;
public static final byte TAG_5 = 5;

/**
 * Left without initializers, so the static block's values remain.
 */
static Class byteClass;
static Class enumClass;
}
