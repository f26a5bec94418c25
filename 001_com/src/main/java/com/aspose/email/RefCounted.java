/*
 * Counts holders of an object, starting at one for its creator, and calls onLastRelease when
 * release brings the count to zero.
 */
package com.aspose.email;

abstract class RefCounted {

    private long refCount = 1;

    protected RefCounted() {
    }

    public void retain() {
        this.refCount++;
    }

    protected void onLastRelease() {
        // Default implementation - can be overridden by subclasses
    }

    public void release() {
        this.refCount--;
        if (this.refCount == 0) {
            onLastRelease();
        }
    }
}
