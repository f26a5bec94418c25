/* Stand-in for com.aspose.ms.System.NullPointerException2 (outside runtime helper): error of the runtime layer, unchecked. */
package com.aspose.ms.System;

public class NullPointerException2 extends SystemException {

    public NullPointerException2() {
        super();
    }

    public NullPointerException2(String message) {
        super(message);
    }
}
