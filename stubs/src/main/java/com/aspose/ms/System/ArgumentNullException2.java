/* Stand-in for com.aspose.ms.System.ArgumentNullException2 (outside runtime helper): null argument error of the drawing layer, unchecked. */
package com.aspose.ms.System;

public class ArgumentNullException2 extends ArgumentException2 {

    public ArgumentNullException2() {
        super("Value cannot be null.");
    }

    public ArgumentNullException2(String paramName) {
        super("Value cannot be null.", paramName);
    }

    public ArgumentNullException2(String paramName, String message) {
        super(message, paramName);
    }
}
