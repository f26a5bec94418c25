/* Stand-in for com.aspose.cells.DateTime (outside spreadsheet engine): a point in time as ticks (100 ns since 0001-01-01). */
package com.aspose.cells;

import java.util.Date;

public class DateTime {
    private static final long TICKS_AT_EPOCH = 621355968000000000L;
    private final long ticks;

    public DateTime(long ticks, long kind) {
        this.ticks = ticks;
    }

    public Date toDate() {
        return new Date(Math.floorDiv(ticks - TICKS_AT_EPOCH, 10000L));
    }
}
