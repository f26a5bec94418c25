package com.aspose.ms.System.Globalization;

import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.DateTime;
import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.internal.globalization.data.CalendarMath;

public final class HebrewCalendar extends Calendar2 {

    /**
     * Only instants from the start of 1583-01-01 up to maxDate can be converted. The extra 9999
     * ticks make maxDate the last tick of 2239-09-29.
     */
    private static DateTime minDate = new DateTime(1583, 1, 1);
    private static DateTime maxDate = new DateTime(new DateTime(2239, 9, 29, 23, 59, 59, 999).getTicks() + 9999);
    /**
     * Two ints per Gregorian year from 1583 on: a day code for January 1, then the row of
     * monthLengthTable to use for that year.
     */
    private static final int[] monthDataTable = CalendarMath.getHebrewYearTable();
    private static final int[][] monthLengthTable = CalendarMath.getHebrewMonthLengthTable();

    @Override
    public int[] getCalendarIds() {
        return new int[]{1};
    }

    @Override
    public DateTime getMaxDate() {
        return maxDate;
    }

    @Override
    public DateTime getMinDate() {
        return minDate;
    }

    @Override
    public int getYear() {
        if (this.year == -1) {
            // -1 marks an unset year. The default 5790 is within setYear's range, so deepClone
            // accepts it.
            this.year = 5790;
        }
        return this.year;
    }

    @Override
    public void setYear(int value) {
        super.checkReadOnly();
        // The value 99 is stored without a range check. Any other value must lie between 5343 and
        // 5999.
        if (value != 99) {
            // only era 1 exists
            int era = 1;
            if (era != 0 && era != 1) {
                throw new ArgumentOutOfRangeException("era");
            }
            if (value < 5343 || value > 5999) {
                throw new ArgumentOutOfRangeException("value");
            }
        }
        this.year = value;
    }

    @Override
    public int getDayOfYear(DateTime time) {
        long ticks = time.getTicks();
        int hebrewYear = getHebrewDatePart(ticks, 0);
        int month = getHebrewDatePart(ticks, 2);
        int row = monthDataTable[(2 * ((hebrewYear - 3760) - 1583)) + 1];
        int dayOfYear = getHebrewDatePart(ticks, 3);
        for (int m = 1; m < month; m++) {
            dayOfYear += monthLengthTable[row][m];
        }
        return dayOfYear;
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
        return getHebrewDatePart(time.getTicks(), 2);
    }

    @Override
    public int getYearOfDate(DateTime time) {
        return getHebrewDatePart(time.getTicks(), 0);
    }

    @Override
    public Object deepClone() {
        HebrewCalendar clone = new HebrewCalendar();
        clone.setYear(this.getYear());
        return clone;
    }

    // part: 0 = year, 2 = month, 3 = day
    private static int getHebrewDatePart(long ticks, int part) {
        // Ticks outside minDate..maxDate throw before any table lookup.
        if ((ticks < minDate.getTicks()) || (ticks > maxDate.getTicks())) {
            throw new ArgumentOutOfRangeException("time");
        }
        DateTime dateTime = new DateTime(ticks);
        int theGregorianYear = dateTime.getYear();
        int theGregorianMonth = dateTime.getMonth();
        int theGregorianDay = dateTime.getDay();
        // Now calculate the Hebrew Year, Month and Day
        int[] outHebrewYear = new int[1];
        int[] outHebrewMonth = new int[1];
        int[] outHebrewDay = new int[1];
        // This is the Hebrew year in force on January 1. It grows by one only when the walk below
        // runs past the last Hebrew month.
        int theHebrewYear = theGregorianYear + 3760;
        // Now extract the values from the pre-initialized tables
        outHebrewYear[0] = theHebrewYear;
        int hebrewTableItemIndex;
        int hebrewArrayStartMonthIndex;

        // Don't perform the table lookup if we're out of range.
        if ((theGregorianYear >= 1583) && (theGregorianYear <= 2239)) {
            // Two table entries per year, so 1583 uses indexes 0 and 1, and 1584 uses 2 and 3.
            hebrewTableItemIndex = 2 * (theGregorianYear - 1583);
            outHebrewDay[0] = monthDataTable[hebrewTableItemIndex];
            hebrewArrayStartMonthIndex = monthDataTable[1 + hebrewTableItemIndex];

            // The day code gives the Hebrew month and day on January 1. Codes 0, 31 and 32 mean
            // days 1, 2 and 3 of month 5. Code 33 means day 29 of month 3, and 30 means day 30 of
            // month 3. Any other code is the day itself in month 4.
            switch (outHebrewDay[0]) {
                case 0:
                    outHebrewDay[0] = 1;
                    outHebrewMonth[0] = 5;
                    break;

                case 30:
                    outHebrewMonth[0] = 3;
                    break;

                case 33:
                    outHebrewDay[0] = 29;
                    outHebrewMonth[0] = 3;
                    break;

                case 32:
                    outHebrewDay[0] = 3;
                    outHebrewMonth[0] = 5;
                    break;

                case 31:
                    outHebrewDay[0] = 2;
                    outHebrewMonth[0] = 5;
                    break;

                default:
                    outHebrewMonth[0] = 4;
                    break;
            }
        } else {
            throw new ArgumentOutOfRangeException("gregorianYear");
        }

        // Check if it's either 1 January ...
        long day1 = CalendarMath.dateToDays(theGregorianYear, theGregorianMonth, theGregorianDay);
        // January 1 is already resolved by the table, so only later dates walk forward.
        if ((theGregorianMonth != 1) || (theGregorianDay != 1)) {
            long diffDays = day1 - CalendarMath.dateToDays(theGregorianYear, 1, 1);
            // Is it within the rest of this hebrew month ...
            if ((diffDays + outHebrewDay[0]) <= monthLengthTable[hebrewArrayStartMonthIndex][outHebrewMonth[0]]) {
                outHebrewDay[0] += (int) diffDays;

                // Return the specified component ...
                if (part == 0) {
                    return outHebrewYear[0];
                } else if (part == 2) {
                    return outHebrewMonth[0];
                } else if (part == 3) {
                    return outHebrewDay[0];
                } else {
                    throw new InvalidEnumerationException("InvalidOperation_DateTimeParsing");
                }
            } else {
                // ... or anywhere else in this year (have to move)
                diffDays -= (monthLengthTable[hebrewArrayStartMonthIndex][outHebrewMonth[0]] - outHebrewDay[0]);

                // Add to the month component ...
                outHebrewMonth[0]++;

                // ... and reset the day component ...
                outHebrewDay[0] = 1;

                // When diffDays is 1, day 1 of the new month is already correct.
                if (diffDays > 1) {
                    while (diffDays > monthLengthTable[hebrewArrayStartMonthIndex][outHebrewMonth[0]]) {
                        diffDays -= monthLengthTable[hebrewArrayStartMonthIndex][outHebrewMonth[0]];
                        // Continue moving through the months until the diff
                        // is less than the number of days in the current
                        // month
                        outHebrewMonth[0]++;

                        // Make sure we're not off the end of the array
                        // (since each row is of varying length) ...
                        if ((outHebrewMonth[0] > 13) || (monthLengthTable[hebrewArrayStartMonthIndex][outHebrewMonth[0]] == 0)) {
                            // ... and if we are, move to the next Hebrew year.
                            outHebrewYear[0]++;
                            // A month past 13, or a zero length in the row, ends the Hebrew year.
                            // The walk then continues from month 1 using the next Gregorian year's
                            // row.
                            hebrewTableItemIndex = monthDataTable[(2 * ((theGregorianYear + 1) - 1583)) + 1];
                            hebrewArrayStartMonthIndex = hebrewTableItemIndex;
                            // The new year always starts at month 1.
                            outHebrewMonth[0] = 1;
                        }
                    }
                    // By now we should have the correct number of months in
                    // diffDays ...
                    // Reset the day component.
                    // This'll put it 1 too high, so we knock it back ...
                    outHebrewDay[0] = 1;
                    // and arrange the Day component correspondingly.
                    outHebrewDay[0] += (int) (diffDays - 1);
                }
            }
        }

        // Return the specified component ...
        if (part == 0) {
            return outHebrewYear[0];
        } else if (part == 2) {
            return outHebrewMonth[0];
        } else if (part == 3) {
            return outHebrewDay[0];
        } else {
            // Only parts 0, 2 and 3 are supported.
            throw new InvalidEnumerationException("InvalidOperation_DateTimeParsing");
        }
    }
}
