/* Stand-in for com.aspose.ms.System.NotImplementedException (outside runtime helper): unimplemented operation error, unchecked. */
package com.aspose.ms.System;

public class NotImplementedException extends SystemException {

    public NotImplementedException() {
        super();
    }

    public NotImplementedException(String message) {
        super(message);
    }

    public NotImplementedException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
