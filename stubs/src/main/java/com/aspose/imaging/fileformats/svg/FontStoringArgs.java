/*
 * Stand-in for com.aspose.imaging.fileformats.svg.FontStoringArgs (outside imaging engine):
 * what a font-storing callback is told and answers (the plain SVG output embeds no
 * font, so it is never filled by the stand-in).
 */
package com.aspose.imaging.fileformats.svg;

import com.aspose.imaging.system.io.Stream;

public class FontStoringArgs {
    private final String sourceFontFileName;
    private int fontStoreType;
    private Stream destFontStream;
    private boolean disposeStream;
    private String fontFileUri;

    public FontStoringArgs(String sourceFontFileName) {
        this.sourceFontFileName = sourceFontFileName;
    }

    public String getSourceFontFileName() {
        return sourceFontFileName;
    }

    public void setFontStoreType(int value) {
        fontStoreType = value;
    }

    public void setDestFontStream(Stream value) {
        destFontStream = value;
    }

    public void setDisposeStream(boolean value) {
        disposeStream = value;
    }

    public void setFontFileUri(String value) {
        fontFileUri = value;
    }
}
