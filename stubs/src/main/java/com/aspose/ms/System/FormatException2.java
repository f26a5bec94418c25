/* Stand-in for com.aspose.ms.System.FormatException2 (outside runtime helper): base of the invalid-state errors of the drawing layer, unchecked. */
package com.aspose.ms.System;

public class FormatException2 extends FormatException {

    public FormatException2() {
        super();
    }

    public FormatException2(String message) {
        super(message);
    }

    public FormatException2(String message, Throwable innerException) {
        super(message, innerException);
    }
}
