/*
 * Stand-in for com.aspose.psd.coreexceptions.ImageException (outside psd engine):
 * the error the PSD engine throws on a bad image.
 */
package com.aspose.psd.coreexceptions;

public class ImageException extends RuntimeException {
    public ImageException(String message) {
        super(message);
    }

    public ImageException(String message, Throwable cause) {
        super(message, cause);
    }
}
