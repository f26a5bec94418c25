/* Stand-in for com.aspose.pdf.LoadOptions (outside pdf engine): base of the options that tell the
 * Document which format it is given; each subclass turns its format into a PDFBox document (see Formats). */
package com.aspose.pdf;

import com.aspose.pdf.exceptions.PdfException;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;

public abstract class LoadOptions {

    abstract PDDocument read(byte[] data) throws IOException;

    final PDDocument load(byte[] data) {
        try {
            return read(data);
        } catch (IOException e) {
            throw new PdfException("Cannot read the " + getClass().getSimpleName().replace("LoadOptions", "") + " document: " + e.getMessage(), e);
        }
    }
}
