package com.belvovio.foundation.exception;

/**
 * Base BelvoVio exception class.
 *
 */
public class BelvoVioException extends com.aspose.ms.System.Exception
{

    /**
     * Default constructor.
     */
    public BelvoVioException()
    {
    }

    /**
     * Constructor with error message as a parameter.
     * 
     * @param message Message to throw.
     */
    public BelvoVioException(String message)
    {
        // Each constructor only forwards its arguments to the matching base constructor; this
        // class adds no fields or behaviour.
        super(message);
    }

    /**
     * Constructor with error message and inner exception as parameters.
     * 
     * @param message Message to throw.
     * @param cause Inner exception
     */
    public BelvoVioException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Constructor with inner exception as parameter.
     * 
     * @param cause Inner exception.
     */
    public BelvoVioException(Throwable cause)
    {
        super(cause);
    }
}
