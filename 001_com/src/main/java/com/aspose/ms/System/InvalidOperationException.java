package com.aspose.ms.System;

/**
 * The exception that is thrown when a method call is invalid for the
 * object's current state.
 */
public final  class InvalidOperationException extends FormatException2 {

    /**
     * Initializes a new instance of the
     * InvalidOperationException class with default properties.
     */
    public InvalidOperationException() {
    }

    /**
     * Initializes a new instance of the
     * InvalidOperationException class with a specified error
     * message.
     * 
     * @param message
     *            message The message that describes the error.
     */
    public InvalidOperationException(String message) {
        super(message);
    }
}
