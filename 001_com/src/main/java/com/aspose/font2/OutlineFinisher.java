/*
 * Callback interface that receives an outline when processing finishes and returns nothing.
 */
package com.aspose.font2;

public interface OutlineFinisher
{
	void onFinish(GlyphOutline parm1);
}
