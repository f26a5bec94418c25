/*
 * Keeps one static instance of each of the three format descriptors. Callers compare a font's
 * format against these objects by reference, as FormatHandlerFactory and SubsetFontFactory do with
 * ==.
 */
package com.aspose.font2;

public class FontKinds
{
	public static Type1FormatNames getTrueType()
	{
		return trueType;
	}

	public static TrueTypeFormat getOpenType()
	{
		return openType;
	}

	public static CffFormat getLegacyType()
	{
		return legacyType;
	}

	private static Type1FormatNames trueType = new Type1FormatNames();
	private static TrueTypeFormat openType = new TrueTypeFormat();
	private static CffFormat legacyType = new CffFormat();
}
