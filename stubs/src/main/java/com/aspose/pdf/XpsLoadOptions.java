/* Stand-in for com.aspose.pdf.XpsLoadOptions (outside pdf engine). The stand-in reads
 * XPS (zipped fixed pages): page sizes and the text of the Glyphs elements at their places. */
package com.aspose.pdf;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;

public class XpsLoadOptions extends LoadOptions {

    @Override
    PDDocument read(byte[] data) throws IOException {
        return Formats.xps(data);
    }
}
