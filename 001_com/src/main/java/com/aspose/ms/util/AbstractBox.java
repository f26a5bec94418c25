/*
 * Abstract generic base over Copyable that declares no members of its own.
 */
package com.aspose.ms.util;

import com.aspose.ms.System.Copyable;

public abstract class AbstractBox<T> extends Copyable<T> {
}
