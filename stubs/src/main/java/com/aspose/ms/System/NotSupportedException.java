/* Stand-in for com.aspose.ms.System.NotSupportedException (outside runtime helper): unsupported operation error, unchecked. */
package com.aspose.ms.System;

public class NotSupportedException extends SystemException {

    public NotSupportedException() {
        super();
    }

    public NotSupportedException(String message) {
        super(message);
    }

    public NotSupportedException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
