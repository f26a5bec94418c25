/* Stand-in for com.aspose.ms.System.Exception (outside runtime helper): base error type, unchecked. */
package com.aspose.ms.System;

public class Exception extends RuntimeException {
    /** The text a subclass may set itself rather than through a constructor; getMessage gives it when set. */
    protected String message;

    public Exception() {
        super();
    }

    public Exception(String message) {
        super(message);
    }

    public Exception(Throwable innerException) {
        super(innerException);
    }

    public Exception(String message, Throwable innerException) {
        super(message, innerException);
    }

    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }
}
