/*
 * Exception layer between FontException and FontCorruptException, with message and cause
 * constructors.
 */
package com.aspose.font2;

class FontDataException extends FontException {
    public FontDataException() {}

    public FontDataException(String message) {
        super(message);
    }

    public FontDataException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
