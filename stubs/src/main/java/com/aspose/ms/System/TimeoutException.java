/* Stand-in for com.aspose.ms.System.TimeoutException (outside runtime helper): time-out error, unchecked. */
package com.aspose.ms.System;

public class TimeoutException extends SystemException {

    public TimeoutException() {
        super();
    }

    public TimeoutException(String message) {
        super(message);
    }

    public TimeoutException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
