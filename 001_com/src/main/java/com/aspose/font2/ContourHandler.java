/*
 * Callback interface that receives a node, a Matrix2D and a CordicVector and returns an int.
 */
package com.aspose.font2;

public interface ContourHandler
{
	int onContour(GlyphNode parm1, Matrix2D parm2, CordicVector parm3);
}
