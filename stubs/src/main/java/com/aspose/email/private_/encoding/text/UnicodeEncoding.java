/* Stand-in for com.aspose.email.private_.encoding.text.UnicodeEncoding (outside email-engine internal):
   the UTF-16 little-endian text encoding. */
package com.aspose.email.private_.encoding.text;

import java.nio.charset.StandardCharsets;

public final class UnicodeEncoding {
    private UnicodeEncoding() {
    }

    public static byte[] getBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_16LE);
    }

    public static String getString(byte[] data) {
        return new String(data, StandardCharsets.UTF_16LE);
    }
}
