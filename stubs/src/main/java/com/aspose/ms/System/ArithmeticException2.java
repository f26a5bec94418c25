/* Stand-in for com.aspose.ms.System.ArithmeticException2 (outside runtime helper): an arithmetic error (as division by zero), unchecked. */
package com.aspose.ms.System;

public class ArithmeticException2 extends SystemException {

    public ArithmeticException2(String message) {
        super(message);
    }
}
