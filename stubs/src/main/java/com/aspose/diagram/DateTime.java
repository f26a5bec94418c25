/* Stand-in for com.aspose.diagram.DateTime (outside diagram engine): a point in time. */
package com.aspose.diagram;

import java.util.Date;

public class DateTime {
    private final long time;

    public DateTime(long time) {
        this.time = time;
    }

    public Date toDate() {
        return new Date(time);
    }
}
