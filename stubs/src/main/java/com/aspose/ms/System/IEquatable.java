/* Stand-in for com.aspose.ms.System.IEquatable (outside runtime helper): marks a type compared by value. */
package com.aspose.ms.System;

public interface IEquatable<T> {
}
