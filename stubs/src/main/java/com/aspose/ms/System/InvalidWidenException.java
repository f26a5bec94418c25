/* Stand-in for com.aspose.ms.System.InvalidWidenException (outside runtime helper): error of the runtime layer, unchecked. */
package com.aspose.ms.System;

public class InvalidWidenException extends SystemException {

    public InvalidWidenException() {
        super();
    }

    public InvalidWidenException(String message) {
        super(message);
    }
}
