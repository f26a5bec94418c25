/* Stand-in for com.aspose.ms.System.encoding.EncoderFallbackException (outside runtime helper): a character
   that an encoding cannot write, with its position, unchecked. */
package com.aspose.ms.System.encoding;

public class EncoderFallbackException extends com.aspose.ms.System.ArgumentException {

    public EncoderFallbackException(String message, char charUnknown, int index) {
        super(message == null ? "Unable to translate Unicode character \\u" + Integer.toHexString(charUnknown) + " at index " + index + " to the code page." : message);
    }

    public EncoderFallbackException(String message, char charUnknownHigh, char charUnknownLow, int index) {
        super(message == null ? "Unable to translate Unicode surrogate pair at index " + index + " to the code page." : message);
    }
}
