/*
 * Stand-in for com.aspose.psd.sources.StreamSource (outside psd engine): a
 * stream an image is created on (the created image is blank, so it is not read).
 */
package com.aspose.psd.sources;

import java.io.InputStream;

public class StreamSource {
    private final InputStream stream;

    public StreamSource(InputStream stream) {
        this.stream = stream;
    }
}
