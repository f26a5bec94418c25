/*
 * Holds a SubStream resource, notifies subclasses when it is replaced, and disposes it along with
 * the renderer. refresh resets the resource and hands its base stream to applyState.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.streams.Stream;

public abstract class ResourceRenderer extends DisposableBase {
    private SubStream resource;

    public SubStream getResource() {
        return resource;
    }

    public void setResource(SubStream value) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        }
        // The field is assigned in finally, so the new resource is stored even when
        // onResourceChanged throws, and the exception still propagates.
        try {
            this.onResourceChanged(value);
        } finally {
            this.resource = value;
        }
    }

    public void refresh() {
        // Requires setResource to have been called first, since resource starts null.
        this.getResource().reset();
        this.applyState(this.getResource().getBaseStream());
    }

    public abstract void applyState(Stream value);

    protected void afterDispose() {
        if (resource != null) {
            resource.dispose();
        }
        super.afterDispose();
    }

    protected void onResourceChanged(SubStream resource) {

    }
}
