/* Stand-in for com.aspose.imaging.internal.support.ArgumentException2 (outside engine helper): invalid argument error, unchecked. */
package com.aspose.imaging.internal.support;

public class ArgumentException2 extends com.aspose.ms.System.ArgumentException {

    public ArgumentException2(String message) {
        super(message);
    }
}
