/*
 * Turns bytes into a String, either through a Charset or by looking each byte up in a char table
 * given at construction.
 */
package com.aspose.imaging.internal.composite;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

class ByteDecoder {
    Charset charset = null;
    char table[] = null;
    int mode = 1;

    ByteDecoder(Charset _charset) {
        charset = _charset;
    }

    ByteDecoder(char[] table) {
        this.table = table;
    }

    String decode(byte[] bytes) {
        if (charset != null) {
            return charset.decode(ByteBuffer.wrap(bytes, 0, bytes.length)).toString();
        }
        char[] dest = new char[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // & 0xff makes the byte unsigned, so byte -1 reads table[255]; arbitrary input needs a
            // 256-entry table.
            dest[i] = table[bytes[i] & 0xff];
        }
        return new String(dest);
    }
}
