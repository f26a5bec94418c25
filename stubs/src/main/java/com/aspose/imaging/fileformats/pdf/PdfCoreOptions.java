/*
 * Stand-in for com.aspose.imaging.fileformats.pdf.PdfCoreOptions (outside imaging engine):
 * the core PDF options; the JPEG quality is kept (the plain PDF stores pictures
 * losslessly).
 */
package com.aspose.imaging.fileformats.pdf;

public class PdfCoreOptions {
    private int jpegQuality = 100;

    public void setJpegQuality(int value) {
        jpegQuality = value;
    }
}
