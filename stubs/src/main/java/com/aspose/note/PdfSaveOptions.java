/*
 * Stand-in for com.aspose.note.PdfSaveOptions (outside note engine): the PDF
 * save options of a OneNote section: the pages are used.
 */
package com.aspose.note;

import com.aspose.note.fonts.FontsSubsystem;

public class PdfSaveOptions {
    private int pageIndex;
    private int pageCount;
    /**
     * Compression, JPEG quality, fonts and page splitting are only stored here and change no
     * output, unlike Aspose.Note, which applies them.
     */
    private int imageCompression;
    private int jpegQuality = 90;
    private FontsSubsystem fontsSubsystem;
    private KeepSolidObjectsAlgorithm pageSplittingAlgorithm;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int value) {
        pageIndex = value;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int value) {
        pageCount = value;
    }

    public void setImageCompression(int value) {
        imageCompression = value;
    }

    public void setJpegQuality(int value) {
        jpegQuality = value;
    }

    public void setFontsSubsystem(FontsSubsystem value) {
        fontsSubsystem = value;
    }

    public void setPageSplittingAlgorithm(KeepSolidObjectsAlgorithm value) {
        pageSplittingAlgorithm = value;
    }
}
