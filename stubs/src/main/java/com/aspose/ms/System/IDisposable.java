/* Stand-in for com.aspose.ms.System.IDisposable (outside runtime helper): an object that releases its resources in dispose. */
package com.aspose.ms.System;

public interface IDisposable {
    void dispose();
}
