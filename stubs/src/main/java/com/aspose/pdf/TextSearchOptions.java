/* Stand-in for com.aspose.pdf.TextSearchOptions (outside pdf engine): whether the absorber's
 * phrase is a regular expression. */
package com.aspose.pdf;

public class TextSearchOptions {

    final boolean regularExpression;

    public TextSearchOptions(boolean isRegularExpressionUsed) {
        this.regularExpression = isRegularExpressionUsed;
    }
}
