/*
 * Stand-in for com.aspose.psd.imageoptions.PdfOptions (outside psd engine):
 * the PDF options of the PSD engine.
 */
package com.aspose.psd.imageoptions;

import com.aspose.psd.ImageOptionsBase;
import com.aspose.psd.fileformats.pdf.PdfCoreOptions;

public class PdfOptions extends ImageOptionsBase {
    private PdfCoreOptions pdfCoreOptions;

    public PdfCoreOptions getPdfCoreOptions() {
        return pdfCoreOptions;
    }

    public void setPdfCoreOptions(PdfCoreOptions value) {
        pdfCoreOptions = value;
    }
}
