/*
 * Stand-in for com.aspose.html.internal.ms.System.InvalidOperationException (outside html engine):
 * the error the HTML engine runtime throws when a call does not fit the state of
 * the object.
 */
package com.aspose.html.internal.ms.System;

public class InvalidOperationException extends RuntimeException {
    public InvalidOperationException(String message) {
        super(message);
    }
}
