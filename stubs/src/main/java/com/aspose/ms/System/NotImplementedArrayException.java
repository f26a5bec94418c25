/* Stand-in for com.aspose.ms.System.NotImplementedArrayException (outside runtime helper): error of the drawing layer, unchecked. */
package com.aspose.ms.System;

public class NotImplementedArrayException extends SystemException {

    public NotImplementedArrayException() {
        super();
    }

    public NotImplementedArrayException(String message) {
        super(message);
    }

    public NotImplementedArrayException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
