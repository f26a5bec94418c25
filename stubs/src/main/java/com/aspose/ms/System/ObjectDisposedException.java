/* Stand-in for com.aspose.ms.System.ObjectDisposedException (outside runtime helper): use of a closed object, unchecked. */
package com.aspose.ms.System;

public class ObjectDisposedException extends SystemException {

    public ObjectDisposedException(String message) {
        super(message);
    }
}
