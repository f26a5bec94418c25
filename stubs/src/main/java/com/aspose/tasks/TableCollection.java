/*
 * Stand-in for com.aspose.tasks.TableCollection (outside tasks engine): the
 * tables of a project.
 */
package com.aspose.tasks;

import java.util.ArrayList;
import java.util.List;

public class TableCollection {
    private final List<Table> tables;

    TableCollection(List<Table> tables) {
        this.tables = tables;
    }

    public int size() {
        return tables.size();
    }

    public List<Table> toList() {
        return new ArrayList<>(tables);
    }
}
