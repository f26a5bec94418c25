/*
 * Creates one format object of each kind in the static initializer and always returns that same
 * instance. SubsetFontProvider relies on this when it compares formats by reference.
 */
package com.aspose.font;

public final class FontTypeRegistry
{
	private static Type1Format truetypeType;

	public static Type1Format getTruetypeType()
	{
		return truetypeType;
	}

	private static FontFileTypes type1Type;

	public static FontFileTypes getType1Type()
	{
		return type1Type;
	}

	private static CffFormat openTypeType;

	public static CffFormat getOpenTypeType()
	{
		return openTypeType;
	}

    static {
        truetypeType = new Type1Format();
        type1Type = new FontFileTypes();
        openTypeType = new CffFormat();
    }
}
