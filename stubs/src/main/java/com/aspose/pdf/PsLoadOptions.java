/* Stand-in for com.aspose.pdf.PsLoadOptions (outside pdf engine). The stand-in reads
 * PostScript/EPS: one page per DSC page, sized by the bounding box or media comment, holding the strings the page shows. */
package com.aspose.pdf;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;

public class PsLoadOptions extends LoadOptions {

    @Override
    PDDocument read(byte[] data) throws IOException {
        return Formats.ps(data);
    }
}
