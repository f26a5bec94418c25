/*
 * Stand-in for com.aspose.tasks.TableField (outside tasks engine): a field
 * (column) of a project table, with its width.
 */
package com.aspose.tasks;

public class TableField {
    private final int width;

    public TableField(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
