/* Stand-in for com.aspose.ms.System.FixedSizeException (outside runtime helper): error of the runtime layer, unchecked. */
package com.aspose.ms.System;

public class FixedSizeException extends SystemException {

    public FixedSizeException() {
        super();
    }

    public FixedSizeException(String message) {
        super(message);
    }
}
