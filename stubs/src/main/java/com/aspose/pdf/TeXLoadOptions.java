/* Stand-in for com.aspose.pdf.TeXLoadOptions (outside pdf engine). The stand-in reads
 * TeX: the source read as text and laid out on plain pages. */
package com.aspose.pdf;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;

public class TeXLoadOptions extends LoadOptions {

    @Override
    PDDocument read(byte[] data) throws IOException {
        return Formats.tex(data);
    }
}
