package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Represents a collection of alternate views for the body of an email message.
 */
public final class AlternateViewCollection extends ArrayList implements IDisposable {
    private boolean disposed;

    /**
     * Default constructor.
     */
    AlternateViewCollection() {
        disposed = false;
    }

    /**
     * Releases the resources used by this instance.
     */
    @Override
    public void dispose() {
        // A repeated dispose is a no-op.
        if (disposed) {
            return;
        }


        // Every view is disposed before the list is emptied, so the collection is empty after
        // dispose.
        Iterator avEnum = this.iterator();
        while (avEnum.hasNext()) {
            AlternateView av = (AlternateView) avEnum.next();
            av.dispose();
        }

        this.clear();
        disposed = true;
    }

}
