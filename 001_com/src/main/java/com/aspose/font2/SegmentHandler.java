/*
 * Callback interface that receives a node, a long and a CordicVector and returns an int.
 */
package com.aspose.font2;

public interface SegmentHandler
{
	int onSegment(GlyphNode parm1, long parm2, CordicVector parm3);
}
