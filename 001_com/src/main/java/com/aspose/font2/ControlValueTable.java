/*
 * Declares the "cvt" table with its tag; it adds no parsing of its own and passes the table
 * location data to FontTable.
 */
package com.aspose.font2;

class ControlValueTable extends FontTable
{
    public static final String TAG = "cvt";

    public ControlValueTable(TableSource tableSource, long offset, long checkSum, long actualSize)
    {
        super(tableSource, offset, checkSum, actualSize);
    }
}
