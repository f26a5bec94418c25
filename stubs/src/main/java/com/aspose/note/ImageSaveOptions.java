/*
 * Stand-in for com.aspose.note.ImageSaveOptions (outside note engine): the
 * picture save options of a OneNote section: format (1 PNG, 3 JPEG), page and quality.
 */
package com.aspose.note;

import com.aspose.note.fonts.FontsSubsystem;

public class ImageSaveOptions {
    public static final int PNG = 1;
    public static final int JPEG = 3;

    private final int saveFormat;
    private int pageIndex;
    private int quality = 90;
    private FontsSubsystem fontsSubsystem;

    public ImageSaveOptions(int saveFormat) {
        this.saveFormat = saveFormat;
    }

    public int getSaveFormat() {
        return saveFormat;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int value) {
        pageIndex = value;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int value) {
        quality = value;
    }

    public void setFontsSubsystem(FontsSubsystem value) {
        fontsSubsystem = value;
    }
}
