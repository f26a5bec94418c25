/* Stand-in for com.aspose.ms.System.IConvertible (outside runtime helper): a value convertible to a double. */
package com.aspose.ms.System;

public interface IConvertible {
    double toDoubleValue();
}
