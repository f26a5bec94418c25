/* Stand-in for com.aspose.email.ms.System.IO.StreamTextReader (outside email-engine internal):
   a TextReader over a byte stream in a given code page. */
package com.aspose.email.ms.System.IO;

import com.aspose.email.private_.encoding.CodePage;

public class StreamTextReader extends StreamReader {
    public StreamTextReader(ByteStream stream, CodePage encoding) {
        super(stream, encoding);
    }
}
