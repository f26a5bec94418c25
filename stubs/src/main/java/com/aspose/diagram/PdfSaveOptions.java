/* Stand-in for com.aspose.diagram.PdfSaveOptions (outside diagram engine): saving pages as PDF. */
package com.aspose.diagram;

public class PdfSaveOptions extends SaveOptions {
    private int jpegQuality = -1;

    public void setJpegQuality(int jpegQuality) {
        this.jpegQuality = jpegQuality;
    }
}
