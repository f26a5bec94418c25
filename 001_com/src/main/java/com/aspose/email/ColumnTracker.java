/*
 * Declares read and write access to a column plus a maximum column.
 */
package com.aspose.email;

interface ColumnTracker {
    int getColumn();

    void setColumn(int value);

    int getMaxColumn();
}
