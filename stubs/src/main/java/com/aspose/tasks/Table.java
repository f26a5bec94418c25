/*
 * Stand-in for com.aspose.tasks.Table (outside tasks engine): a table of a
 * project, with its fields.
 */
package com.aspose.tasks;

import java.util.ArrayList;
import java.util.List;

public class Table {
    private final List<TableField> fields = new ArrayList<>();

    public List<TableField> getTableFields() {
        return fields;
    }
}
