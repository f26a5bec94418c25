/* Stand-in for com.aspose.pdf.MdLoadOptions (outside pdf engine). The stand-in reads
 * Markdown: the source read as text and laid out on plain pages. */
package com.aspose.pdf;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;

public class MdLoadOptions extends LoadOptions {

    @Override
    PDDocument read(byte[] data) throws IOException {
        return Formats.md(data);
    }
}
