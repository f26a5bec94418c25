/*
 * Owns one GlyphContext2, created with its defaults on construction.
 */
package com.aspose.font2;

class ContextHolder3
{
	private GlyphContext2 context;

	public ContextHolder3()
	{
		context = new GlyphContext2();
	}

	public GlyphContext2 getContext()
	{
		return context;
	}
}
