/* Stand-in for com.aspose.email.private_.streams.StreamHelper (outside email-engine internal):
   copies a whole byte stream to a Java output stream. */
package com.aspose.email.private_.streams;

import com.aspose.email.ms.System.IO.ByteStream;

public final class StreamHelper {
    private StreamHelper() {
    }

    public static void copy(ByteStream source, java.io.OutputStream output) {
        StreamUtil.copy(source, output, 0L);
    }
}
