package com.aspose.email.ms.System;

/**
 * Marker interface.
 */
public interface Marker {

    // @stand-in members: the callers name these and the first commit lacks them; plain members. [Marker]
    public Object refCount = null;

    public Object values = null;
    // @end stand-in members
}
