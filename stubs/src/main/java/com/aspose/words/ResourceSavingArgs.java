/* Stand-in for com.aspose.words.ResourceSavingArgs (outside word-processing engine): a resource (stylesheet, image) of a fixed HTML or SVG save: its name, URI and where to write it. */
package com.aspose.words;

import java.io.OutputStream;

public class ResourceSavingArgs {
    private String resourceFileName;
    private String resourceFileUri;
    private OutputStream resourceStream;
    private boolean keepResourceStreamOpen;

    public ResourceSavingArgs(String resourceFileName) {
        this.resourceFileName = resourceFileName;
        this.resourceFileUri = resourceFileName;
    }

    public String getResourceFileName() {
        return resourceFileName;
    }

    public void setResourceFileName(String resourceFileName) {
        this.resourceFileName = resourceFileName;
    }

    public String getResourceFileUri() {
        return resourceFileUri;
    }

    public void setResourceFileUri(String resourceFileUri) {
        this.resourceFileUri = resourceFileUri;
    }

    public OutputStream getResourceStream() {
        return resourceStream;
    }

    public void setResourceStream(OutputStream resourceStream) {
        this.resourceStream = resourceStream;
    }

    public boolean getKeepResourceStreamOpen() {
        return keepResourceStreamOpen;
    }

    public void setKeepResourceStreamOpen(boolean keepResourceStreamOpen) {
        this.keepResourceStreamOpen = keepResourceStreamOpen;
    }
}
