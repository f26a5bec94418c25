/*
 * Stand-in for com.aspose.tasks.LoadOptions (outside tasks engine): the load
 * options of a project: the password.
 */
package com.aspose.tasks;

public class LoadOptions {
    String password;

    public void setPassword(String value) {
        password = value;
    }
}
