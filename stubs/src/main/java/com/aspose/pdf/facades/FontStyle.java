/* Stand-in for com.aspose.pdf.facades.FontStyle (outside pdf engine): names of standard fonts. */
package com.aspose.pdf.facades;

public final class FontStyle {

    public static final String TimesRoman = "Times-Roman";

    private FontStyle() {
    }
}
