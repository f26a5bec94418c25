/* Stand-in for com.aspose.pdf.TextSegmentCollection (outside pdf engine, not in the first commit): the segments of a text
 * fragment, numbered from 1. */
package com.aspose.pdf;

public class TextSegmentCollection extends OneBasedList<TextSegment> {
}
