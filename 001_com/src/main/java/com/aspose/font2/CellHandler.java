/*
 * Callback interface that receives an outline and a GlyphContext and returns an int status.
 */
package com.aspose.font2;

public interface CellHandler
{
	int onCell(GlyphOutline parm1, GlyphContext parm2);
}
