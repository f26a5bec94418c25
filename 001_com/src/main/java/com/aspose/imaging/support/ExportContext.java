/*
 * Pairs an output stream with compression settings for an export; the settings start at level 5,
 * and the stream is stored as given.
 */
package com.aspose.imaging.support;

import com.aspose.zip.CompressionSettings;
import com.aspose.ms.System.io.BaseStream;

/**
 * The export context.
 * 
 */
public final class ExportContext {
    public CompressionSettings settings;
    public BaseStream stream;

    public ExportContext(BaseStream baseStream) {
        settings = new CompressionSettings();
        settings.setLevel(5);
        stream = baseStream;
    }
}
