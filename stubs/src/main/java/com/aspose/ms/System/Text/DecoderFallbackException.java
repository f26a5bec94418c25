/* Stand-in for com.aspose.ms.System.Text.DecoderFallbackException (outside runtime helper): bytes that do not decode in an encoding, unchecked. */
package com.aspose.ms.System.Text;

public class DecoderFallbackException extends com.aspose.ms.System.ArgumentException {

    public DecoderFallbackException() {
        super();
    }

    public DecoderFallbackException(String message) {
        super(message);
    }

    public DecoderFallbackException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
