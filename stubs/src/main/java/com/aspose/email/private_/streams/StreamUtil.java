/* Stand-in for com.aspose.email.private_.streams.StreamUtil (outside email-engine internal):
   runs a stream action, and copies a byte stream from a position on to a Java output stream. */
package com.aspose.email.private_.streams;

import com.aspose.email.ms.System.IO.ByteStream;

public final class StreamUtil {
    private StreamUtil() {
    }

    public static void run(StreamAction action) {
        action.runAndCopy();
    }

    /** Copies the bytes of source from position to its end; the source is left at its end. */
    public static void copy(ByteStream source, java.io.OutputStream output, long position) {
        source.setPosition(position);
        byte[] chunk = new byte[8192];
        int n;
        try {
            while ((n = source.read(chunk, 0, chunk.length)) > 0) {
                output.write(chunk, 0, n);
            }
            output.flush();
        } catch (java.io.IOException e) {
            throw new com.aspose.email.ms.System.IO.IOException(e.getMessage());
        }
    }
}
