/* Stand-in for com.aspose.email.ms.System.IO.MemoryStream (outside email-engine internal):
   the .NET name of the in-memory stream; the same as Stream. */
package com.aspose.email.ms.System.IO;

public class MemoryStream extends Stream {
    public MemoryStream() {
        super();
    }

    public MemoryStream(byte[] data) {
        super(data);
    }
}
