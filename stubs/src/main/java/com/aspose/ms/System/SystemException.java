/* Stand-in for com.aspose.ms.System.SystemException (outside runtime helper): base of the runtime errors, unchecked. */
package com.aspose.ms.System;

public class SystemException extends Exception {

    public SystemException() {
        super();
    }

    public SystemException(String message) {
        super(message);
    }

    public SystemException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
