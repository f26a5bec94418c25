/*
 * Stand-in for com.aspose.imaging.coreexceptions.ImageException (outside imaging engine):
 * the error the imaging engine throws on a bad image.
 */
package com.aspose.imaging.coreexceptions;

public class ImageException extends RuntimeException {
    public ImageException(String message) {
        super(message);
    }

    public ImageException(String message, Throwable cause) {
        super(message, cause);
    }
}
