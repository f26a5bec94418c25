/* Stand-in for com.aspose.ms.System.encoding.DecoderFallbackException (outside runtime helper): bytes that do
   not decode, with their position, unchecked. */
package com.aspose.ms.System.encoding;

public class DecoderFallbackException extends com.aspose.ms.System.ArgumentException {
    private final byte[] bytesUnknown;
    private final int index;

    public DecoderFallbackException(String message, byte[] bytesUnknown, int index) {
        super(message == null ? "Unable to translate bytes at index " + index + " from the code page to Unicode." : message);
        this.bytesUnknown = bytesUnknown;
        this.index = index;
    }

    public byte[] getBytesUnknown() {
        return bytesUnknown;
    }

    public int getIndex() {
        return index;
    }
}
