package com.aspose.ms.System;

/**
 * The exception that is thrown when the value of an argument is outside the
 * allowable range of values as defined by the invoked method.
 */
public final class ArgumentOutOfRangeException extends ArgumentException2 {
    private Object actualValue;

    public ArgumentOutOfRangeException() {
        super("Specified argument was out of the range of valid values.");
    }

    /**
     * Initializes a new instance of the
     * ArgumentOutOfRangeException class with the name of the
     * parameter that causes this exception.
     * 
     * @param paramName
     *            The name of the parameter that causes this exception.
     */
    public ArgumentOutOfRangeException(String paramName) {
        super("Specified argument was out of the range of valid values.", paramName);
    }

    public ArgumentOutOfRangeException(String message, Throwable ex1) {
        super(message, ex1);
    }

    /**
     * Initializes a new instance of the
     * ArgumentOutOfRangeException class with the name of the
     * parameter that causes this exception and a specified error message.
     * 
     * @param paramName
     *            The name of the parameter that causes this exception.
     * @param message
     *            The error message that explains the reason for the exception.
     */
    public ArgumentOutOfRangeException(String paramName, String message) {
        super(message, paramName);
    }

    /**
     * Initializes a new instance of the
     * ArgumentOutOfRangeException class with the name of the
     * parameter that causes this exception, the value of the argument, and a specified
     * error message.
     * 
     * @param paramName
     *            The name of the parameter that causes this exception.
     * @param actualValue
     *            The value of the argument that causes this exception.
     * @param message
     *            The error message that explains the reason for the exception.
     */
    public ArgumentOutOfRangeException(String paramName, Object actualValue, String message) {
        super(message, paramName);
        this.actualValue = actualValue;
    }

    @Override
    public final String getMessage() {
        if (actualValue == null) {
            return super.getMessage();
        }

        String valueMessage = StringHelper.format("Actual value was {0}.", new Object[]{actualValue});
        if (super.getMessage() == null) {
            return valueMessage;
        }
        return super.getMessage() + "\n" + valueMessage;
        
    }
}
