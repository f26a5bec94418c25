/* Stand-in for com.aspose.ms.System.Security.Cryptography.CryptoStream (outside runtime helper): in write
   mode (1) bytes written are transformed and passed on to the target stream; close writes the final block. */
package com.aspose.ms.System.Security.Cryptography;

import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.IO.Stream;

import java.security.GeneralSecurityException;

public class CryptoStream {
    private final Stream stream;
    private final ICryptoTransform transform;
    private boolean closed;

    public CryptoStream(Stream stream, ICryptoTransform transform, int mode) {
        // Only write mode (1) is accepted here; .NET CryptoStream also supports read mode (0).
        if (mode != 1) {
            throw new ArgumentException("Only write mode is supported.");
        }
        this.stream = stream;
        this.transform = transform;
    }

    public void write(byte[] buffer, int offset, int count) {
        byte[] out = transform.getCipher().update(buffer, offset, count);
        if (out != null && out.length > 0) {
            stream.write(out, 0, out.length);
        }
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            byte[] out = transform.getCipher().doFinal();
            if (out.length > 0) {
                stream.write(out, 0, out.length);
            }
        } catch (GeneralSecurityException e) {
            // Every final-block failure is reported with the padding message.
            throw new CryptographicException("Padding is invalid and cannot be removed.", e);
        }
        stream.close();
    }
}
