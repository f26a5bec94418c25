/* Stand-in for com.aspose.email.ms.System.IO.StreamWriter (outside email-engine internal):
   a DumpWriter that writes text to a byte stream in UTF-8 (or a given code page). */
package com.aspose.email.ms.System.IO;

import com.aspose.email.private_.encoding.CodePage;

public class StreamWriter extends DumpWriter {
    private final ByteStream stream;
    private final CodePage encoding;

    public StreamWriter(ByteStream stream) {
        this(stream, CodePage.UTF8);
    }

    public StreamWriter(ByteStream stream, CodePage encoding) {
        this.stream = stream;
        this.encoding = encoding;
    }

    @Override
    public void write(String text) {
        if (text != null) {
            byte[] b = encoding.getBytes(text);
            stream.write(b, 0, b.length);
        }
    }

    @Override
    public void flush() {
        stream.flush();
    }

    @Override
    public void close() {
        flush();
    }
}
