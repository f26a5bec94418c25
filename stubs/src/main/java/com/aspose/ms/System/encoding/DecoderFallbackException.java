/* Stand-in for com.aspose.ms.System.encoding.DecoderFallbackException (outside runtime helper): bytes that do
   not decode, their position told in the default message, unchecked. */
package com.aspose.ms.System.encoding;

public class DecoderFallbackException extends com.aspose.ms.System.ArgumentException {
    public DecoderFallbackException(String message, byte[] bytesUnknown, int index) {
        super(message == null ? "Unable to translate bytes at index " + index + " from the code page to Unicode." : message);
    }
}
