/* Stand-in for com.aspose.pdf.TextSegmentCollection (outside pdf engine): the segments of a text
 * fragment, numbered from 1. */
package com.aspose.pdf;

public class TextSegmentCollection extends OneBasedList<TextSegment> {
}
