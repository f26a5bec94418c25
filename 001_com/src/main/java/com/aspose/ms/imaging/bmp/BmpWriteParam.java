/*
 * Image I/O write parameters for BMP: compression is reported as supported, the BMP compression
 * names are offered as types, and default mode with the first name, BI_RGB, is preset.
 */
package com.aspose.ms.imaging.bmp;

import java.util.Locale;

import javax.imageio.ImageWriteParam;

public final class BmpWriteParam extends ImageWriteParam {

    public BmpWriteParam() {
        this(null);
    }

    private BmpWriteParam(Locale locale) {
        super(null);

        this.canWriteCompressed = true;
        this.compressionTypes = BmpCompression.compressionNames;
        this.compressionMode = MODE_DEFAULT;
        this.compressionType = BmpCompression.compressionNames[0];
    }
}
