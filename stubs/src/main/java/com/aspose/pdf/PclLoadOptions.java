/* Stand-in for com.aspose.pdf.PclLoadOptions (outside pdf engine). The stand-in reads PCL as
 * printed text: escape sequences, PJL and raster data are skipped, form feeds start new pages and the page size command
 * sets the size. With errors not suppressed, a file without any PCL escape sequence is refused. */
package com.aspose.pdf;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;

public class PclLoadOptions extends LoadOptions {

    private boolean supressErrors;

    public void setSupressErrors(boolean value) {
        supressErrors = value;
    }

    @Override
    PDDocument read(byte[] data) throws IOException {
        return Formats.pcl(data, supressErrors);
    }
}
