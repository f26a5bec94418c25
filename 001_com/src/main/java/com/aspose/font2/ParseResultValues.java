/*
 * Gives ParseResult's codes the names Success and ParsedWithErrors for the enum support.
 */
package com.aspose.font2;

final class ParseResultValues extends com.aspose.slides.arrays.ColorEnumBase
{
	ParseResultValues(Class type, Class underlyingType)
	{
		super(type, underlyingType);

		addConstant("Success", 0L);
		addConstant("ParsedWithErrors", 1L);
	}
}
