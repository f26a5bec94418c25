/*
 * Holds a single static integer constant, MAX_GLYPH_COUNT, which can be read without an instance.
 */
package com.aspose.font2;

class Constants
{
	public final static int MAX_GLYPH_COUNT = 72;
}
