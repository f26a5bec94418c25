/*
 * Stand-in for com.aspose.tasks.InvalidPasswordException (outside tasks engine):
 * the error the project engine throws for a project whose password is wrong.
 */
package com.aspose.tasks;

public class InvalidPasswordException extends TasksException {
    public InvalidPasswordException(String message) {
        super(message);
    }
}
