/* Stand-in for com.aspose.ms.System.Text.Encoding (outside runtime helper): text to bytes and back in a
   character set, by java.nio.charset; characters that do not fit become '?'. */
package com.aspose.ms.System.Text;

import com.aspose.ms.System.ArgumentNullException;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Encoding {
    private static final Encoding ASCII = new Encoding(StandardCharsets.US_ASCII);
    private static final Encoding UTF8 = new Encoding(StandardCharsets.UTF_8);

    private final Charset charset;

    protected Encoding(Charset charset) {
        this.charset = charset;
    }

    public static Encoding getASCII() {
        return ASCII;
    }

    public static Encoding getUTF8() {
        return UTF8;
    }

    /** The default encoding of the runtime, UTF-8. */
    public static Encoding getDefault() {
        return UTF8;
    }

    public Charset getCharset() {
        return charset;
    }

    public byte[] getBytes(String s) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        return s.getBytes(charset);
    }

    public String getString(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        return new String(bytes, charset);
    }

    public String getString(byte[] bytes, int index, int count) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        return new String(bytes, index, count, charset);
    }
}
