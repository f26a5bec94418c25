/*
 * Makes disposal run once: dispose calls beforeDispose, then afterDispose, and marks the object
 * disposed even if a hook throws. checkNotDisposed lets subclasses reject use after that.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.ms.arrays.GcHelper;
import com.aspose.slides.arrays.ObjectDisposedException2;
import com.aspose.slides.arrays.ObjectHelper;

public class DisposableBase implements Disposable {
    private boolean disposed;

    public boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        disposeInternal(true);
        GcHelper.suppressFinalize(this);
    }

    protected void afterDispose() {
    }

    protected void beforeDispose() {
    }

    protected void checkNotDisposed() {
        // The message carries the runtime class name, so each subclass reports its own type.
        if (isDisposed())
            throw new ObjectDisposedException2(ObjectHelper.getType(this).getName());
    }

    private void disposeInternal(boolean disposing) {
        // Later dispose calls skip both hooks because the flag stays set.
        if (!disposed) {
            try {
                beforeDispose();
                if (disposing) {
                    afterDispose();
                }
            } finally {
                disposed = true;
            }
        }
    }
}
