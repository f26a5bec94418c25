package com.aspose.ms.gif.blocks;

import com.aspose.ms.System.BaseException;

/**
 * GIF format parse exception.
 */
public final class GifFormatException extends BaseException {

    /**
     * Initializes a new instance of the {@link GifFormatException} class.
     *
     * @param message The exception message.
     */
    public GifFormatException(final String message) {
        super(message);
    }

}
