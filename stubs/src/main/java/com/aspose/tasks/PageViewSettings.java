/*
 * Stand-in for com.aspose.tasks.PageViewSettings (outside tasks engine): what
 * a view prints (notes).
 */
package com.aspose.tasks;

public class PageViewSettings {
    private boolean printNotes;

    public void setPrintNotes(boolean value) {
        printNotes = value;
    }
}
