/*
 * Stand-in for com.aspose.cad.cadexceptions.ImageSaveException (outside cad engine):
 * the error the CAD engine throws when a drawing cannot be saved; it carries the inner error.
 */
package com.aspose.cad.cadexceptions;

public class ImageSaveException extends RuntimeException {
    public ImageSaveException(String message, Throwable inner) {
        super(message, inner);
    }

    public Throwable getInnerException() {
        return getCause();
    }
}
