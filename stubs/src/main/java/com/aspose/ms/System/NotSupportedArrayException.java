/* Stand-in for com.aspose.ms.System.NotSupportedArrayException (outside runtime helper): error of the runtime layer, unchecked. */
package com.aspose.ms.System;

public class NotSupportedArrayException extends SystemException {

    public NotSupportedArrayException() {
        super();
    }

    public NotSupportedArrayException(String message) {
        super(message);
    }
}
