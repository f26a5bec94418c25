/* Stand-in for com.aspose.ms.System.FormatException (outside runtime helper): badly formed text or format string, unchecked. */
package com.aspose.ms.System;

public class FormatException extends SystemException {

    public FormatException() {
        super();
    }

    public FormatException(String message) {
        super(message);
    }

    public FormatException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
