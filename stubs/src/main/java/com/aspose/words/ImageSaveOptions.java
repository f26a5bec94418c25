/* Stand-in for com.aspose.words.ImageSaveOptions (outside word-processing engine): saving pages as PNG, JPEG or BMP. */
package com.aspose.words;

public class ImageSaveOptions extends SaveOptions {
    private final int saveFormat;
    /**
     * jpegQuality starts at -1 here, where the library's default is 95.
     */
    private int jpegQuality = -1;
    private int resolution = 96;

    public ImageSaveOptions(int saveFormat) {
        this.saveFormat = saveFormat;
    }

    @Override
    public int getSaveFormat() {
        return saveFormat;
    }

    public int getJpegQuality() {
        return jpegQuality;
    }

    public void setJpegQuality(int jpegQuality) {
        this.jpegQuality = jpegQuality;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }
}
