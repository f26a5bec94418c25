/* Stand-in for com.aspose.words.FontSavingArgs (outside word-processing engine): a font file of a flow HTML save (the stand-in exports no fonts). */
package com.aspose.words;

import java.io.OutputStream;

public class FontSavingArgs {
    private String fontFileName;
    private OutputStream fontStream;
    private boolean keepFontStreamOpen;

    public FontSavingArgs(String fontFileName) {
        this.fontFileName = fontFileName;
    }

    public String getFontFileName() {
        return fontFileName;
    }

    public void setFontFileName(String fontFileName) {
        this.fontFileName = fontFileName;
    }

    public void setFontStream(OutputStream fontStream) {
        this.fontStream = fontStream;
    }

    public void setKeepFontStreamOpen(boolean keepFontStreamOpen) {
        this.keepFontStreamOpen = keepFontStreamOpen;
    }
}
