package com.aspose.email.ms.System.IO;

/**
 * Exception when usage of object doesn't fit to it's nature.
 */
public class InvalidDataException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare it; the message is passed through unchanged.
     */
    public InvalidDataException(String message) {
        super(message);
    }

}
