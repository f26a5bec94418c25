/* Stand-in for com.aspose.ms.System.NullReferenceException (outside runtime helper): use of a null reference, unchecked. */
package com.aspose.ms.System;

public class NullReferenceException extends SystemException {

    public NullReferenceException() {
        super("Object reference not set to an instance of an object.");
    }

    public NullReferenceException(String message) {
        super(message);
    }
}
