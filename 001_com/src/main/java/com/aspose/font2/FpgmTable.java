/*
 * Font table type for the "fpgm" tag that adds nothing beyond FontTable's constructor and
 * behaviour.
 */
package com.aspose.font2;

class FpgmTable extends FontTable {
    public static final String TAG = "fpgm";

    public FpgmTable(TableSource tableSource, long checkSum, long offset, long length) {
        super(tableSource, checkSum, offset, length);
    }
}
