package com.aspose.email;

/**
 * Parsing error exception triggered by MapiMessage conversion routine.
 * 
 */
public class MapiMessageParseException extends RuntimeException {
    /**
     * Default exception constructor.
     * 
     */
    public MapiMessageParseException() {
    }

    /**
     * Initializes exception with specified message.
     * 
     */
    public MapiMessageParseException(String message) {
        super(message);
    }

    /**
     * Initializes exception with specified message and inner exception.
     * 
     */
    public MapiMessageParseException(String message, RuntimeException innerException) {
        // The inner exception becomes the cause, so getCause returns it.
        super(message, innerException);
    }
}
