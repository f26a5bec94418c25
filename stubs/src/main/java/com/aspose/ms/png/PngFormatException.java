/* Stand-in for com.aspose.ms.png.PngFormatException (outside runtime helper): a malformed PNG stream, unchecked. */
package com.aspose.ms.png;

public class PngFormatException extends RuntimeException {

    public PngFormatException(String message) {
        super(message);
    }
}
