/*
 * Exception that FontReader.loadFont uses to wrap any unexpected RuntimeException raised while
 * parsing, keeping it as the cause.
 */
package com.aspose.font2;

class FontParsingException extends FontException {
    public FontParsingException() {}

    public FontParsingException(String message) {
        super(message);
    }

    public FontParsingException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
