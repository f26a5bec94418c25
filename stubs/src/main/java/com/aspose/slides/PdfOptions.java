/* Stand-in for com.aspose.slides.PdfOptions (outside presentation engine): saving slides as PDF. */
package com.aspose.slides;

public class PdfOptions implements ISaveOptions {
    private byte jpegQuality = 95;
    private boolean showHiddenSlides;
    private String defaultRegularFont;
    private float sufficientResolution = 96;
    private final NotesCommentsLayoutingOptions layouting = new NotesCommentsLayoutingOptions();

    /**
     * Unused here, since slide pictures are stored losslessly; Aspose.Slides compresses PDF
     * pictures to JPEG with it.
     */
    public void setJpegQuality(byte jpegQuality) {
        this.jpegQuality = jpegQuality;
    }

    public void setShowHiddenSlides(boolean showHiddenSlides) {
        this.showHiddenSlides = showHiddenSlides;
    }

    public void setDefaultRegularFont(String defaultRegularFont) {
        this.defaultRegularFont = defaultRegularFont;
    }

    public void setSufficientResolution(float sufficientResolution) {
        this.sufficientResolution = sufficientResolution;
    }

    float getSufficientResolution() {
        return sufficientResolution;
    }

    public NotesCommentsLayoutingOptions getNotesCommentsLayouting() {
        return layouting;
    }
}
