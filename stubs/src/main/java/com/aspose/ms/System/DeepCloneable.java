/* Stand-in for com.aspose.ms.System.DeepCloneable (outside runtime helper): an object that makes a full copy of itself. */
package com.aspose.ms.System;

public interface DeepCloneable {
    Object deepClone();
}
