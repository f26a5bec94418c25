/*
 * An ArrayList of ValueHolder records with named wrappers for get, set and add; index bounds and
 * exceptions are those of ArrayList.
 */
package com.aspose.font2;

import java.util.ArrayList;

class TableRecordList extends ArrayList<ValueHolder> {
    public TableRecordList() {
        super();
    }

    public ValueHolder getRecord(int index) {
        return super.get(index);
    }

    public void setRecord(int index, ValueHolder record) {
        super.set(index, record);
    }

    public boolean addRecord(ValueHolder record) {
        return super.add(record);
    }
}
