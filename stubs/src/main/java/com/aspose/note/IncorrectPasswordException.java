/*
 * Stand-in for com.aspose.note.IncorrectPasswordException (outside note engine):
 * the error the OneNote engine throws for a OneNote section whose password is wrong or
 * missing.
 */
package com.aspose.note;

public class IncorrectPasswordException extends RuntimeException {
    public IncorrectPasswordException(String message) {
        super(message);
    }
}
