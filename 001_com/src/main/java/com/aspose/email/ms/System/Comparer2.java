/*
 * A single-method contract for comparing two values passed as untyped objects.
 */
package com.aspose.email.ms.System;

public interface Comparer2 {
    int compare(Object x, Object y);
}
