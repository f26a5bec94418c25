/* Stand-in for com.aspose.words.CssSavingArgs (outside word-processing engine): the stylesheet of a flow HTML save: where to write it. */
package com.aspose.words;

import java.io.OutputStream;

public class CssSavingArgs {
    private OutputStream cssStream;
    private boolean keepCssStreamOpen;

    public OutputStream getCssStream() {
        return cssStream;
    }

    public void setCssStream(OutputStream cssStream) {
        this.cssStream = cssStream;
    }

    public boolean getKeepCssStreamOpen() {
        return keepCssStreamOpen;
    }

    public void setKeepCssStreamOpen(boolean keepCssStreamOpen) {
        this.keepCssStreamOpen = keepCssStreamOpen;
    }
}
