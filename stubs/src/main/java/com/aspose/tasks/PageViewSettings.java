/*
 * Stand-in for com.aspose.tasks.PageViewSettings (outside tasks engine, not in the first commit): what
 * a view prints (notes).
 */
package com.aspose.tasks;

public class PageViewSettings {
    private boolean printNotes;

    public void setPrintNotes(boolean value) {
        printNotes = value;
    }
}
