/* Stand-in for com.aspose.ms.System.IndexOutOfRangeException (outside runtime helper): index outside an array, unchecked. */
package com.aspose.ms.System;

public class IndexOutOfRangeException extends SystemException {

    public IndexOutOfRangeException() {
        super();
    }

    public IndexOutOfRangeException(String message) {
        super(message);
    }

    public IndexOutOfRangeException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
