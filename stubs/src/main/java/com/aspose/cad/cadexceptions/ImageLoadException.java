/*
 * Stand-in for com.aspose.cad.cadexceptions.ImageLoadException (outside cad engine):
 * the error the CAD engine throws when a drawing cannot be loaded.
 */
package com.aspose.cad.cadexceptions;

public class ImageLoadException extends RuntimeException {
    public ImageLoadException(String message) {
        super(message);
    }
}
