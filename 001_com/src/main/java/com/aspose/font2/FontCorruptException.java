/*
 * Exception for font data found corrupt, such as an INDEX whose last offset is zero.
 */
package com.aspose.font2;

class FontCorruptException extends FontDataException {
    public FontCorruptException() { }

    public FontCorruptException(String message) {
        super(message);
    }

    public FontCorruptException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
