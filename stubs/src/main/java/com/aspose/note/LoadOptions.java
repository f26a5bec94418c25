/*
 * Stand-in for com.aspose.note.LoadOptions (outside note engine): the load
 * options of a OneNote section: the password.
 */
package com.aspose.note;

public class LoadOptions {
    private String documentPassword;

    public void setDocumentPassword(String value) {
        documentPassword = value;
    }
}
