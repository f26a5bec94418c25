/* Stand-in for com.aspose.words.FontSourceBase (outside word-processing engine, not in the first commit): a place fonts are read from. */
package com.aspose.words;

public abstract class FontSourceBase {
}
