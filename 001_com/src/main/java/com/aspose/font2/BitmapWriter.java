/*
 * Callback interface that receives an outline, a byte buffer and a long value, and returns
 * nothing.
 */
package com.aspose.font2;

public interface BitmapWriter
{
	void onBitmap(GlyphOutline parm1, byte[] parm2, long parm3);
}
