package com.belvovio.viewer.handlers.support;

/**
 * Writes a link id as a short text that is safe in URLs and folder names (base 36), and reads it
 * back.
 */
public class IdCodec {

    public static String encode(Long id) {
        return Long.toString(id, Character.MAX_RADIX);
    }

    public static Long decode(String data) {
        return Long.parseLong(data, Character.MAX_RADIX);
    }
}
