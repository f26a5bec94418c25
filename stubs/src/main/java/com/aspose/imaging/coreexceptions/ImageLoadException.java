/*
 * Stand-in for com.aspose.imaging.coreexceptions.ImageLoadException (outside imaging engine):
 * the error the imaging engine throws when an image cannot be loaded.
 */
package com.aspose.imaging.coreexceptions;

public class ImageLoadException extends ImageException {
    public ImageLoadException(String message) {
        super(message);
    }

    public ImageLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
