/* Stand-in for com.aspose.ms.System.OverflowException (outside runtime helper): arithmetic overflow error, unchecked. */
package com.aspose.ms.System;

public class OverflowException extends SystemException {

    public OverflowException() {
        super();
    }

    public OverflowException(String message) {
        super(message);
    }

    public OverflowException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
