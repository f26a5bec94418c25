/* Stand-in for com.aspose.ms.System.ArgumentException (outside runtime helper): invalid argument error, unchecked. */
package com.aspose.ms.System;

public class ArgumentException extends SystemException {

    public ArgumentException() {
        super();
    }

    public ArgumentException(String message) {
        super(message);
    }

    /** The message followed by the name of the parameter at fault. */
    public ArgumentException(String message, String paramName) {
        super(paramName == null || paramName.isEmpty() ? message : message + "\nParameter name: " + paramName);
    }

    public ArgumentException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
