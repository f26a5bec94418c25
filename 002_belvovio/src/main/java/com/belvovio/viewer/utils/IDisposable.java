package com.belvovio.viewer.utils;

import java.io.Closeable;

/**
 * Disposable resource that can also be closed.
 */
public interface IDisposable extends com.aspose.ms.System.IDisposable, Closeable {
}
