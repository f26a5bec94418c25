/*
 * Stand-in for com.aspose.cad.internal.Exceptions.NotImplementedException (outside cad engine):
 * the error thrown for a call that has no implementation.
 */
package com.aspose.cad.internal.Exceptions;

public class NotImplementedException extends RuntimeException {
    public NotImplementedException(String message) {
        super(message);
    }
}
