/*
 * Callback interface that receives an outline when processing starts and returns an int status.
 */
package com.aspose.font2;

public interface StartHandler
{
	int onStart(GlyphOutline parm1);
}
