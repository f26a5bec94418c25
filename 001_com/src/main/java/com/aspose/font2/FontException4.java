package com.aspose.font2;

/**
 * General font exception.
 */
public class FontException4 extends FontStateException {
    /**
     * Creates a new instance of FontException4 class.
     */
    public FontException4() {

    }

    /**
     * Creates a new instance of FontException4 class with specified error message.
     * @param message The error message that explains the exception.
     */
    public FontException4(String message) {
        super(message);
    }

    /**
     * Creates a new instance of FontException4 class with specified error message and a reference to the inner exception that is the cause of this exception.
     * @param message The error message that explains the exception.
     * @param innerException The exception that is the cause of this exception.
     */
    public FontException4(String message, RuntimeException innerException) {
        // The cause must be a RuntimeException, so a checked exception has to be wrapped before it
        // can be attached.
        super(message, innerException);
    }
}
