/*
 * Stand-in for com.aspose.note.system.exceptions.ArgumentException (outside note engine):
 * the error the OneNote engine throws for a bad argument.
 */
package com.aspose.note.system.exceptions;

public class ArgumentException extends RuntimeException {
    public ArgumentException(String message) {
        super(message);
    }
}
