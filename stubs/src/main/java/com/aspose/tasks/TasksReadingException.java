/*
 * Stand-in for com.aspose.tasks.TasksReadingException (outside tasks engine):
 * the error the project engine throws for a file that cannot be read as a project.
 */
package com.aspose.tasks;

public class TasksReadingException extends TasksException {
    public TasksReadingException(String message) {
        super(message);
    }
}
