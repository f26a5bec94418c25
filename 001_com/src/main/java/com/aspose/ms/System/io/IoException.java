package com.aspose.ms.System.io;

import com.aspose.ms.System.SystemException;

/**
 * The base exception type for all I/O errors.
 */
@SuppressWarnings("serial")
public class IoException extends SystemException {
    /**
     * Initializes a new instance of the {@link IoException} class with a default message.
     */
    public IoException() {
        // This default text is used only when no message is passed.
        super("I/O error occurred.");
    }

    /**
     * Initializes a new instance of the {@link IoException} class.
     *
     * @param message The error message that explains the reason for the exception.
     */
    public IoException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link IoException} class.
     *
     * @param message The error message that explains the reason for the exception.
     * @param cause   The exception that is the cause of the current exception.
     */
    public IoException(String message, Throwable cause) {
        // The cause is kept, so FileNotFoundException2.toString can append its message after "
        // ---> ".
        super(message, cause);
    }
}
