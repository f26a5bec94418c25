/*
 * Stand-in for com.aspose.cad.cadexceptions.ImageException (outside cad engine):
 * the error the CAD engine throws on a bad drawing.
 */
package com.aspose.cad.cadexceptions;

public class ImageException extends RuntimeException {
    public ImageException(String message) {
        super(message);
    }
}
