/*
 * Callback interface that receives an outline, a long and a char array and returns an int.
 */
package com.aspose.font2;

public interface SpanHandler
{
	int onSpan(GlyphOutline parm1, long parm2, char[] parm3);
}
