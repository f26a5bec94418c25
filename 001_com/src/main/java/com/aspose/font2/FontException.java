/*
 * Base of the font exception family here, extending FontStateException with an optional message
 * and runtime cause.
 */
package com.aspose.font2;

class FontException extends FontStateException {
    public FontException() {}

    public FontException(String message) {
        super(message);
    }

    public FontException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
