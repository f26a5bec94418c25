/* Stand-in for com.aspose.pdf.PdfSaveOptions (outside pdf engine): options of saving as PDF. The
 * stand-in keeps the fonts of the document, so the default font name has nothing to replace. */
package com.aspose.pdf;

public class PdfSaveOptions extends SaveOptions {

    private String defaultFontName;

    public void setDefaultFontName(String value) {
        defaultFontName = value;
    }
}
