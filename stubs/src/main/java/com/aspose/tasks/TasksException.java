/*
 * Stand-in for com.aspose.tasks.TasksException (outside tasks engine): the
 * error the project engine throws for a project that cannot be handled.
 */
package com.aspose.tasks;

public class TasksException extends RuntimeException {
    public TasksException(String message) {
        super(message);
    }
}
