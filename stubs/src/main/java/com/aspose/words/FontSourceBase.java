/* Stand-in for com.aspose.words.FontSourceBase (outside word-processing engine): a place fonts are read from. */
package com.aspose.words;

public abstract class FontSourceBase {
}
