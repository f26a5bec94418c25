/* Stand-in for com.aspose.ms.System.InvalidCastException (outside runtime helper): failed cast error, unchecked. */
package com.aspose.ms.System;

public class InvalidCastException extends SystemException {

    public InvalidCastException() {
        super();
    }

    public InvalidCastException(String message) {
        super(message);
    }

    public InvalidCastException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
