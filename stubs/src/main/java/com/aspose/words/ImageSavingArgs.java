/* Stand-in for com.aspose.words.ImageSavingArgs (outside word-processing engine): an image of a flow HTML save: its name and where to write it. */
package com.aspose.words;

import java.io.OutputStream;

public class ImageSavingArgs {
    private String imageFileName;
    private OutputStream imageStream;
    private boolean keepImageStreamOpen;

    public ImageSavingArgs(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public OutputStream getImageStream() {
        return imageStream;
    }

    public void setImageStream(OutputStream imageStream) {
        this.imageStream = imageStream;
    }

    public boolean getKeepImageStreamOpen() {
        return keepImageStreamOpen;
    }

    public void setKeepImageStreamOpen(boolean keepImageStreamOpen) {
        this.keepImageStreamOpen = keepImageStreamOpen;
    }
}
