/* Stand-in for com.aspose.pdf.TextSearchOptions (outside pdf engine, not in the first commit): whether the absorber's
 * phrase is a regular expression. */
package com.aspose.pdf;

public class TextSearchOptions {

    final boolean regularExpression;

    public TextSearchOptions(boolean isRegularExpressionUsed) {
        this.regularExpression = isRegularExpressionUsed;
    }
}
