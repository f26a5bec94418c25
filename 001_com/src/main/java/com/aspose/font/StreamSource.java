/*
 * Base for stream sources, which open a stream and copy themselves; they are reusable unless
 * overridden.
 */
package com.aspose.font;

import com.aspose.ms.System.io.BaseStream;

public abstract class StreamSource {
    long position;

    public abstract BaseStream toStream();

    public boolean isReusable() {
        return true;
    }

    public abstract Object copy();
}
