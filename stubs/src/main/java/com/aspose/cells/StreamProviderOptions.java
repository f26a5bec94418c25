/* Stand-in for com.aspose.cells.StreamProviderOptions (outside spreadsheet engine): one outside resource of an HTML save. */
package com.aspose.cells;

import java.io.OutputStream;

public class StreamProviderOptions {
    private final String defaultPath;
    private String customPath;
    private OutputStream stream;

    public StreamProviderOptions(String defaultPath) {
        this.defaultPath = defaultPath;
    }

    public String getDefaultPath() {
        return defaultPath;
    }

    public String getCustomPath() {
        return customPath;
    }

    public void setCustomPath(String customPath) {
        this.customPath = customPath;
    }

    public OutputStream getStream() {
        return stream;
    }

    public void setStream(OutputStream stream) {
        this.stream = stream;
    }
}
