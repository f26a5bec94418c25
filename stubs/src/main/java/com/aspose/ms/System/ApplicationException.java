/* Stand-in for com.aspose.ms.System.ApplicationException (outside runtime helper): error raised by an engine, unchecked. */
package com.aspose.ms.System;

public class ApplicationException extends Exception {

    public ApplicationException() {
        super();
    }

    public ApplicationException(String message) {
        super(message);
    }

    public ApplicationException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
