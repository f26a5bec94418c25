/*
 * Write parameters that allow compression, offer the six COMPRESSION_NAMES as choices, and start
 * in default mode with "BI_RGB" selected.
 */
package com.aspose.ms.imagecodecs.bmp;

import java.util.Locale;

import javax.imageio.ImageWriteParam;

public class BmpWriteParam extends ImageWriteParam {


	public BmpWriteParam() {
        this(null);
    }

    public BmpWriteParam(Locale locale) {

		super(locale);

		this.canWriteCompressed = true;
		this.compressionTypes = BmpConstants.COMPRESSION_NAMES;
		this.compressionMode = ImageWriteParam.MODE_DEFAULT;
		this.compressionType = BmpConstants.COMPRESSION_NAMES[BmpConstants.COMPRESSION_RGB];
	}

}
