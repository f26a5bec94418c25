/*
 * Declares one method that maps a GlyphNode to an int rank.
 */
package com.aspose.font2;

public interface GlyphRanker
{
	int rank(GlyphNode node);
}
