/*
 * Common base type of font tables such as FontTables2 and EmptyTableBase.
 */
package com.aspose.font;

public class TableBase {
    public TableBase() {
        new FontTables2.TableRecord();
    }
}
