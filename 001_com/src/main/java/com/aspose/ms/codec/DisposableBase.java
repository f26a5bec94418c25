/*
 * Gives subclasses a dispose that runs releaseResources at most once, and checkNotDisposed, which
 * throws ObjectDisposedException naming the runtime class after disposal.
 */
package com.aspose.ms.codec;

import com.aspose.ms.util.NumberParser;
import com.aspose.ms.System.IDisposable;
import com.aspose.ms.System.ObjectDisposedException;

public class DisposableBase implements IDisposable {

    private boolean disposed;

    @Override
    public void dispose() {
        if (!disposed) {
            try {
                this.releaseResources();
            } finally {
                // Marked disposed even if releaseResources throws, so a failed release is never
                // retried.
                disposed = true;
            }
        }
    }

    protected void releaseResources() {
    }

    protected final void checkNotDisposed() {
        if (disposed) {
            throw new ObjectDisposedException(NumberParser.getType(this).getName());
        }
    }
}
