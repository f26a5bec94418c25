/* Stand-in for com.aspose.email.RtfFieldParser (outside email-engine internal, not in the first commit); written from its callers (RtfConverter). */
package com.aspose.email;

public class RtfFieldParser {
    // @generated-members: plain members written from the callers
    public static String extractName(CharBuffer2 a0) {
        return null;
    }

    public static boolean parseHyperlink(CharBuffer2[] a0, boolean[] a1, CharSpan[] a2) {
        return false;
    }

    public static boolean parseIncludePicture(CharBuffer2[] a0, CharSpan[] a1) {
        return false;
    }

    public static boolean parseSymbol(CharBuffer2[] a0, byte[] a1, char[] a2, short[] a3) {
        return false;
    }
}
