/* Stand-in for com.aspose.ms.System.ArgumentNullException (outside runtime helper): null argument error, unchecked. */
package com.aspose.ms.System;

public class ArgumentNullException extends ArgumentException {

    public ArgumentNullException() {
        super();
    }

    public ArgumentNullException(String message) {
        super(message);
    }

    public ArgumentNullException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
