package com.aspose.font2;

/**
 * Invalid font structure exception.
 */
public class FontFormatException extends FontException4 {
    /**
     * Creates a new instance of FontFormatException class.
     */
    public FontFormatException() {

    }

    /**
     * Creates a new instance of FontFormatException class with specified error message.
     * @param message The error message that explains the exception.
     */
    public FontFormatException(String message) {
        super(message);

    }

    /**
     * Creates a new instance of FontFormatException class with specified error message and a reference to the inner exception that is the cause of this exception.
     * @param message The error message that explains the exception.
     * @param innerException The exception that is the cause of this exception.
     */
    public FontFormatException(String message, RuntimeException innerException) {
        // Only unchecked causes are accepted. The message and cause go through FontException4 to
        // FontStateException.
        super(message, innerException);
    }
}
