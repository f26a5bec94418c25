/* Stand-in for com.aspose.ms.System.InvalidEnumerationException (outside runtime helper): error of the drawing layer, unchecked. */
package com.aspose.ms.System;

public class InvalidEnumerationException extends SystemException {

    public InvalidEnumerationException() {
        super();
    }

    public InvalidEnumerationException(String message) {
        super(message);
    }

    public InvalidEnumerationException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
