/*
 * Callback interface that receives a node and a FontBox and returns nothing.
 */
package com.aspose.font2;

public interface GlyphPainter
{
	void paint(GlyphNode parm1, FontBox parm2);
}
