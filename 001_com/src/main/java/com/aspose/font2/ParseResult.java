/*
 * Two parse result codes, 0 for success and 1 for parsed with errors, registered with the enum
 * support through ParseResultValues.
 */
package com.aspose.font2;

final class ParseResult extends com.aspose.slides.arrays.EnumBase
{
	static Class resultClass;
	static Class integerClass;

	private ParseResult()
	{
		
	}

	public static final int PARSE_SUCCESS = 0;
	public static final int PARSE_WITH_ERRORS = 1;

	// Registers the constant names and values with the enum support.
	static
	{
		Class type;

		// The class objects are cached in static fields and then passed to the values class that
		// is registered below.
		type = ParseResult.resultClass;

		if (type == null)
		{
			ParseResult.resultClass = (type = (new ParseResult[0]).getClass().getComponentType());
		}

		Class integerType = ParseResult.integerClass;

		if (integerType == null)
		{
			ParseResult.integerClass = (integerType = (new Integer[0]).getClass().getComponentType());
		}

		com.aspose.slides.arrays.EnumBase.register(new ParseResultValues(type, integerType));
	}
}
