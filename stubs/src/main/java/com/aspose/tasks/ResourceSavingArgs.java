/*
 * Stand-in for com.aspose.tasks.ResourceSavingArgs (outside tasks engine):
 * what a resource-saving callback is told (file name) and answers (stream, URI).
 */
package com.aspose.tasks;

import java.io.OutputStream;

public class ResourceSavingArgs {
    private final String fileName;
    private OutputStream stream;
    private boolean keepStreamOpen;
    private String uri;

    protected ResourceSavingArgs(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public OutputStream getStream() {
        return stream;
    }

    public void setStream(OutputStream value) {
        stream = value;
    }

    public boolean isKeepStreamOpen() {
        return keepStreamOpen;
    }

    public void setKeepStreamOpen(boolean value) {
        keepStreamOpen = value;
    }

    public void setUri(String value) {
        uri = value;
    }

    public String getUri() {
        return uri;
    }
}
