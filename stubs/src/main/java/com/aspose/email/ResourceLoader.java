/* Stand-in for com.aspose.email.ResourceLoader (outside email-engine internal): reads the
   email code's data files (MhtExport.css, tz.dat, the code page detection tables) from the class path under
   com/aspose/email/. A file that is not there reads as empty. */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

final class ResourceLoader {
    private ResourceLoader() {
    }

    /** The bytes of the resource, or an empty array when it is missing. */
    static byte[] readResource(String name) {
        try (InputStream in = ResourceLoader.class.getResourceAsStream(name)) {
            return in == null ? new byte[0] : in.readAllBytes();
        } catch (IOException e) {
            throw new com.aspose.email.ms.System.IO.IOException(e.getMessage());
        }
    }

    static InputStream openStream(Class<?> owner, String name) {
        return new ByteArrayInputStream(readResource(name));
    }

    static ByteStream getStream(Class<?> owner, String name) {
        return new Stream(readResource(name));
    }
}
