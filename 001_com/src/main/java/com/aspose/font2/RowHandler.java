/*
 * Callback interface that receives two ints, a GlyphMetrics and an extra object and returns
 * nothing.
 */
package com.aspose.font2;

public interface RowHandler
{
	void onRow(int parm1, int parm2, GlyphMetrics parm3, Object parm4);
}
