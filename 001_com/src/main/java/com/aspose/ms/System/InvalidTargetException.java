package com.aspose.ms.System;

/**
 * An attempt to invoke a method on an invalid target object was made. The
 * target object does not define the method being invoked, or the target is in an
 * invalid state.
 */
public class InvalidTargetException extends ApplicationException {

    public InvalidTargetException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the
     * InvalidTargetException class with a specified error message
     * and a reference to the inner exception that is the cause of this
     * exception.
     * 
     * @param message
     *            message The error message that explains the reason for the
     *            exception.
     * @param ex1
     *            The exception that is the cause of the current exception. If the
     *            inner parameter is not a null reference, the current exception
     *            is raised in a catch block that handles the inner exception.
     */
    public InvalidTargetException(String message, Throwable ex1) {
        super(message, ex1);
    }

    /**
     * Initializes a new instance of the
     * InvalidTargetException class.
     */
    public InvalidTargetException() {
        this("attempt to invoke an invalid target");
    }
}
