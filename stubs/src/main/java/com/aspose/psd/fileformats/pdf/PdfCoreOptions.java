/*
 * Stand-in for com.aspose.psd.fileformats.pdf.PdfCoreOptions (outside psd engine):
 * the core PDF options of the PSD engine (the JPEG quality is kept).
 */
package com.aspose.psd.fileformats.pdf;

public class PdfCoreOptions {
    private int jpegQuality = 100;

    public void setJpegQuality(int value) {
        jpegQuality = value;
    }
}
