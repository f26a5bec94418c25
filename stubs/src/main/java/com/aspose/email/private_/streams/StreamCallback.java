/* Stand-in for com.aspose.email.private_.streams.StreamCallback (outside email-engine internal): an action that writes email content to a Java OutputStream through a memory ByteStream. */
package com.aspose.email.private_.streams;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;

public abstract class StreamCallback {
    private final java.io.OutputStream output;

    public StreamCallback(java.io.OutputStream output) {
        this.output = output;
    }

    /** Writes the content to the buffer stream; subclasses override one of the write methods. */
    public void write(ByteStream stream) {
    }

    /** Runs the action on a memory stream and copies what it wrote to the output. */
    public void runAndCopy() {
        if (output == null) {
            throw new IllegalArgumentException("stream");
        }
        Stream buffer = new Stream();
        write(buffer);
        try {
            output.write(buffer.toArray());
            output.flush();
        } catch (java.io.IOException e) {
            throw new com.aspose.email.ms.System.IO.IOException(e.getMessage());
        }
    }
}
