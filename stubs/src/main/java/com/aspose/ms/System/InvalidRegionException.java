/* Stand-in for com.aspose.ms.System.InvalidRegionException (outside runtime helper): error of the drawing layer, unchecked. */
package com.aspose.ms.System;

public class InvalidRegionException extends SystemException {

    public InvalidRegionException() {
        super();
    }

    public InvalidRegionException(String message) {
        super(message);
    }

    public InvalidRegionException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
