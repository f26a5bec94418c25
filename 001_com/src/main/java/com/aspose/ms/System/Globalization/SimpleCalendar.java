/*
 * Calendar over the whole DateTime range that reports one era and calendar id 1, and gets year,
 * month and day of year by handing a DateTime's ticks to CalendarMath.getDatePart with part codes
 * 0, 2 and 3; its own state is the type and a year that defaults when unset.
 */
package com.aspose.ms.System.Globalization;

import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.DateTime;
import com.aspose.ms.internal.globalization.data.CalendarMath;

public final class SimpleCalendar extends Calendar2 {

    private int calendarType;

    public SimpleCalendar() {
        this(1);
    }

    public SimpleCalendar(int type) {
        super();
        // Only types 1 through 12 pass; 0 or 13 throws before any field is set.
        if ((type <= 0) || (type > 12)) {
            throw new ArgumentOutOfRangeException("type");
        }
        this.calendarType = type;
    }

    @Override
    public int[] getCalendarIds() {
        return new int[]{1};
    }

    @Override
    public DateTime getMaxDate() {
        return DateTime.MAX_VALUE.copy();
    }

    @Override
    public DateTime getMinDate() {
        return DateTime.MIN_VALUE.copy();
    }

    @Override
    public int getYear() {
        // A year of -1 means unset, so the first read stores 2029 and later reads return it.
        if (this.year == -1) {
            this.year = 2029;
        }
        return this.year;
    }

    @Override
    public void setYear(int value) {
        super.checkReadOnly();
        // Values from 99 to 9999 pass; 98 throws.
        if ((value < 99) || (value > 9999)) {
            throw new ArgumentOutOfRangeException("year");
        }
        this.year = value;
    }

    @Override
    public int getDayOfYear(DateTime time) {
        return CalendarMath.getDatePart(time.getTicks(), 3);
    }

    @Override
    public int getDayOfWeek(DateTime time) {
        return ((int) (((time.getTicks() / 0xc92a69c000L) + 1) % 7));
    }

    @Override
    public int getEra(DateTime time) {
        return 1;
    }

    @Override
    public int getMonth(DateTime time) {
        return CalendarMath.getDatePart(time.getTicks(), 2);
    }

    @Override
    public int getYearOfDate(DateTime time) {
        return CalendarMath.getDatePart(time.getTicks(), 0);
    }

    @Override
    public Object deepClone() {
        SimpleCalendar clone = new SimpleCalendar(this.calendarType);
        // The clone gets this type and the year, which also fixes an unset year at 2029 in the
        // copy.
        clone.setYear(this.getYear());
        return clone;
    }
}
