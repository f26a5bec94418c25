/*
 * Unchecked exception for MIME parsing errors, with an optional message and a runtime cause.
 */
package com.aspose.email;

public class MimeException extends RuntimeException {
    public MimeException() {
        // The no-argument form still carries a fixed text.
        super("Unknown mime parser error.");
    }

    public MimeException(String message) {
        super(message);
    }

    public MimeException(String message, RuntimeException inner) {
        super(message, inner);
    }
}
