/* Stand-in for com.aspose.email.StreamBase (outside email-engine internal): the base of
   the email code's own byte streams (close runs dispose(true)); wrap gives a second read-only view of a stream. */
package com.aspose.email;

import com.aspose.email.ms.System.DeepCloneable;
import com.aspose.email.ms.System.IO.ByteStream;

abstract class StreamBase extends ByteStream {
    /** Another reader of the same bytes: a clone of a cloneable stream, else a read-only view of it. */
    static ByteStream wrap(ByteStream stream) {
        if (stream == null) {
            return null;
        }
        if (stream instanceof DeepCloneable) {
            return (ByteStream) ((DeepCloneable) stream).deepClone();
        }
        return new ReadOnlyStream(stream, false);
    }

    @Override
    public void close() {
        dispose(true);
    }

    @Override
    public void dispose() {
        close();
    }

    protected void dispose(boolean disposing) {
    }
}
