/* Stand-in for com.aspose.pdf.TextFragmentCollection (outside pdf engine): what an absorber found,
 * in reading order. */
package com.aspose.pdf;

public class TextFragmentCollection extends OneBasedList<TextFragment> {
}
