/*
 * Holds one TableRecordList, created empty at construction and replaceable through setState.
 */
package com.aspose.font2;

class StateHolder
{
    private TableRecordList state;

    public StateHolder()
    {
        setState(new TableRecordList());
    }

    public TableRecordList getState()
    {
        return state;
    }

    public void setState(TableRecordList state)
    {
        this.state = state;
    }
}
