/* Stand-in for com.aspose.pdf.CharInfoCollection (outside pdf engine): the characters of a text
 * segment, numbered from 1. */
package com.aspose.pdf;

public class CharInfoCollection extends OneBasedList<CharInfo> {
}
