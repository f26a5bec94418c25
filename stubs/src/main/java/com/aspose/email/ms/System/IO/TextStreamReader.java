/* Stand-in for com.aspose.email.ms.System.IO.TextStreamReader (outside email-engine internal):
   a TextReader over a byte stream in a given code page (UTF-8 by default). */
package com.aspose.email.ms.System.IO;

import com.aspose.email.private_.encoding.CodePage;

public class TextStreamReader extends StreamReader {
    public TextStreamReader(ByteStream stream) {
        super(stream);
    }

    public TextStreamReader(ByteStream stream, CodePage encoding) {
        super(stream, encoding);
    }

    /** The text not read yet. */
    public String readRemaining() {
        return readToEnd();
    }
}
