/* Stand-in for com.aspose.pdf.HtmlLoadOptions (outside pdf engine). The stand-in reads
 * HTML: the text of the page, block by block, laid out on plain pages. */
package com.aspose.pdf;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;

public class HtmlLoadOptions extends LoadOptions {

    private boolean embedFonts;

    /** Kept only: the plain pages use a standard font, which is never embedded. */
    public void setEmbedFonts(boolean value) {
        embedFonts = value;
    }

    @Override
    PDDocument read(byte[] data) throws IOException {
        return Formats.html(data);
    }
}
