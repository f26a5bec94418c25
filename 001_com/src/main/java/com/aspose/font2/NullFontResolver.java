/*
 * A FontResolver that finds nothing. resolve passes a null format list to resolveWith, which
 * returns null for any input.
 */
package com.aspose.font2;

class NullFontResolver implements com.aspose.font2.FontResolver
{
	public NullFontResolver() 
	{
	}
	
	public com.aspose.font2.FontDefinition resolve(com.aspose.font2.FontSpec spec) 
	{
		return resolveWith(null, spec);
	}
	
	public com.aspose.font2.FontDefinition resolveWith(com.aspose.font2.FontFormat[] formats, com.aspose.font2.FontSpec spec) 
	{
		return null;
	}
}
