/*
 * Callback that receives a start and end index, a GlyphMetrics array and caller state.
 */
package com.aspose.font2;

public interface IndexedCallback
{
	void invoke(int start, int end, GlyphMetrics[] metrics, Object state);
}
