/*
 * Disposable base that can own an OffsetStream: setStream rejects null, and releaseResources
 * disposes the stream, if one was set, before the base cleanup.
 */
package com.aspose.ms.codec;

import com.aspose.ms.System.ArgumentNullException2;

public abstract class StreamBuffer extends DisposableBase {
    OffsetStream stream;

    public final OffsetStream getStream() {
        return stream;
    }

    public final void setStream(OffsetStream value) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        }
        this.stream = value;
    }

    @Override
    public void releaseResources() {
        if (stream != null) {
            stream.dispose();
        }

        super.releaseResources();
    }

}
