/* Stand-in for com.aspose.pdf.EpubLoadOptions (outside pdf engine). The stand-in reads
 * EPUB: the text of the spine's XHTML documents, each laid out on plain pages. */
package com.aspose.pdf;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;

public class EpubLoadOptions extends LoadOptions {

    private MarginInfo margin;

    /** Kept only: the plain pages have their own margins. */
    public void setMargin(MarginInfo value) {
        margin = value;
    }

    @Override
    PDDocument read(byte[] data) throws IOException {
        return Formats.epub(data);
    }
}
