/*
 * ArrayList of Flushable tasks; addTask is a named alias for add.
 */
package com.aspose.font;

import java.util.ArrayList;

final class TaskList extends ArrayList<Flushable> {
    public final boolean addTask(Flushable task) {
        return super.add(task);
    }
}
