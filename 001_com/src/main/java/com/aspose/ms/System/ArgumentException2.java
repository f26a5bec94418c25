package com.aspose.ms.System;

/**
 * The exception that is thrown when one of the arguments provided to a
 * method is not valid.
 */
public class ArgumentException2 extends SystemException {

    private String paramName;

    /**
     * Initializes a new instance of the ArgumentException class
     * with a default message.
     */
    public ArgumentException2() {
        super("Value does not fall within the expected range.");
    }

    /**
     * Initializes a new instance of the ArgumentException class
     * with a specified error message.
     * 
     * @param message
     *            message The message that describes the error.
     */
    public ArgumentException2(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the ArgumentException class
     * with a specified error message and the exception that is the
     * cause of this exception.
     * 
     * @param message
     *            The error message that explains the reason for the exception.
     * @param innerException
     *            The exception that is the cause of the current exception. If the
     *            innerException parameter is not null, the current exception is
     *            raised in a catch block that handles the inner exception.
     */
    public ArgumentException2(String message, Throwable innerException) {
        super(message, innerException);
    }

    /**
     * Initializes a new instance of the ArgumentException class
     * with a specified error message and the name of the parameter that causes this
     * exception.
     * 
     * @param message
     *            The error message that explains the reason for the exception.
     * @param paramName
     *            The name of the parameter that causes the current exception.
     */
    public ArgumentException2(String message, String paramName) {
        super(message);
        this.paramName = paramName;
    }

    @Override
    public String getMessage() {

        if ((this.paramName == null) || (this.paramName.length() <= 0)) {
            return super.getMessage();
        }

        return super.getMessage() + "\n" + StringHelper.format("Parameter name: {0}", new Object[]{this.paramName});

    }
}
