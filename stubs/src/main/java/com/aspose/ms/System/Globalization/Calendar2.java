/* Stand-in for com.aspose.ms.System.Globalization.Calendar2 (outside runtime helper): base of the calendars
   of the engine (SimpleCalendar...): the two-digit-year limit and the date parts each calendar computes. */
package com.aspose.ms.System.Globalization;

import com.aspose.ms.System.DateTime;
import com.aspose.ms.System.DeepCloneable;
import com.aspose.ms.System.InvalidEnumerationException;

public abstract class Calendar2 implements DeepCloneable {
    /** The two-digit-year limit; -1 until first read. */
    protected int year = -1;
    private boolean readOnly;

    protected Calendar2() {
    }

    /** Throws when the calendar belongs to a read-only format. */
    protected final void checkReadOnly() {
        if (readOnly) {
            throw new InvalidEnumerationException("Instance is read-only.");
        }
    }

    public abstract int[] getCalendarIds();

    public abstract DateTime getMaxDate();

    public abstract DateTime getMinDate();

    public abstract int getYear();

    public abstract void setYear(int value);

    public abstract int getDayOfYear(DateTime time);

    public abstract int getDayOfWeek(DateTime time);

    public abstract int getEra(DateTime time);

    public abstract int getMonth(DateTime time);

    public abstract int getYearOfDate(DateTime time);
}
