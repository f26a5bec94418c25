/* Stand-in for com.aspose.words.PdfSaveOptions (outside word-processing engine): saving pages as PDF. */
package com.aspose.words;

public class PdfSaveOptions extends SaveOptions {
    private int jpegQuality = -1;

    @Override
    public int getSaveFormat() {
        return SaveFormat.PDF;
    }

    public void setJpegQuality(int jpegQuality) {
        this.jpegQuality = jpegQuality;
    }
}
