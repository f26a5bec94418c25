/*
 * Declares one method that maps a GlyphNode to an int score.
 */
package com.aspose.font2;

public interface GlyphScorer
{
	int score(GlyphNode node);
}
