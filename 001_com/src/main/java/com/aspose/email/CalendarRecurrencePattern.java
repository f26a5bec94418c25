/*
 * Holds the shared recurrence settings (occurrence count, interval, end date, week start) and
 * converts yearly, monthly, weekly and daily pattern subclasses into RecurrenceRuleProperty
 * objects. Each converter builds a RecurrenceRule from a frequency name and the occurrence count.
 * It then adds UNTIL, INTERVAL and the day, month and position parts only when the pattern holds a
 * value other than its unset sentinel. The sentinels come from the no-argument constructor, which
 * every other constructor chains to: 0 occurrences, interval -1, end date DateTimeValue.MIN_VALUE
 * and week start 1. Day codes 1 to 7 mean Monday to Sunday, 8 every day, 9 Monday to Friday, and
 * 10 Saturday and Sunday.
 */
package com.aspose.email;

import java.util.Date;

/**
 * Describes base properties of a recurrence pattern.
 * <p>&nbsp;</p>
 * 
 * @see <a href="http://tools.ietf.org/html/rfc2445"> RFC-2445</a>
 */
abstract public class CalendarRecurrencePattern
{
    /**
     * Day code that toWeekDay turns into the rule's week start; 1 maps to Monday.
     */
    int weekStart;
    /**
     * -1 means unset, and the converters emit INTERVAL only when the value is above -1, so 0 is
     * still written to the rule.
     */
    int interval;
    /**
     * Passed unchanged to the RecurrenceRule constructor by every converter.
     */
    int occurs;

    protected CalendarRecurrencePattern()
    {
        occurs = 0;
        // The endDate field initializer runs before this constructor body even though it is
        // declared further down, so copyTo has an object to write into.
        com.aspose.email.ms.System.DateTimeValue.MIN_VALUE.copyTo(endDate);
        interval = -1;
        weekStart = 1;
    }

    com.aspose.email.ms.System.DateTimeValue endDate = new com.aspose.email.ms.System.DateTimeValue();

    /// 
    /// The end date.
    ///
    protected CalendarRecurrencePattern(com.aspose.email.ms.System.DateTimeValue endDate)
    {
        this();
        // Writes into the field's existing DateTimeValue through copyTo instead of replacing the
        // reference, after this() has set the other sentinels.
        endDate.copyTo(this.endDate);
    }

    /// 
    /// Number of occurrences.
    ///
    protected CalendarRecurrencePattern(int occurs)
    {
        this();
        this.occurs = occurs;
    }

    /// 
    /// The end date.
    /// The interval between occurrences of this event.
    ///
    protected CalendarRecurrencePattern(com.aspose.email.ms.System.DateTimeValue endDate, int interval)
    {
        // Chains through the end-date constructor, so the sentinels and end date are set before
        // the interval is overwritten.
        this(endDate.copy());
        this.interval = interval;
    }

    /// 
    /// Number of occurrences.
    /// The interval between occurrences of this event.
    ///
    protected CalendarRecurrencePattern(int occurs, int interval)
    {
        this(occurs);
        this.interval = interval;
    }

    /**
     * Gets value of interval, in the unit defined by a subclass.
     * <p>&nbsp;</p>*/

    public int getInterval()
    {
        return this.interval;
    }

    /**
     * Sets value of interval, in the unit defined by a subclass.
     * <p>&nbsp;</p>*/

    public void setInterval(int value)
    {
        this.interval = value;
    }

    /**
     * Gets number of occurrences.
     * <p>&nbsp;</p>*/

    public int getOccurs()
    {
        return this.occurs;
    }

    /**
     * Sets number of occurrences.
     * <p>&nbsp;</p>*/

    public void setOccurs(int value)
    {
        this.occurs = value;
    }

    // DateTimeValue
    com.aspose.email.ms.System.DateTimeValue getEndDateValue()
    {
        // Returns the field object itself, so changes made to the result change this pattern; the
        // converters call copy() before handing it to applyUntilTo.
        return this.endDate;
    }

    /**
     * Gets the end date of the event or the end date of the recurring event.
     * <p>&nbsp;</p>*/

    public Date getEndDate()
    {
        return getEndDateValue().toDate();
    }

    // DateTimeValue
    void setEndDateValue(com.aspose.email.ms.System.DateTimeValue value)
    {
        value.copyTo(endDate);
    }

    /**
     * Sets the end date of the recurring appointment.
     * <p>&nbsp;</p>*/

    public void setEndDate(Date value)
    {
        // The Date is converted with fromDate and then copied into the existing endDate object by
        // setEndDateValue.
        setEndDateValue(com.aspose.email.ms.System.DateTimeValue.fromDate(value));
    }

    /**
     * Gets day of week for the first week of the recurrence (default is Monday).
     * <p>&nbsp;</p>*/

    public int getWeekStart()
    {
        return this.weekStart;
    }

    /**
     * Sets day of week for the first week of the recurrence (default is Monday).
     * <p>&nbsp;</p>*/

    public void setWeekStart(int value)
    {
        this.weekStart = value;
    }

    /**
     * Converts to yearly rule.
     *
     * @param pattern the recur pattern.
     * @return the recurrence rule property.
     */
    static RecurrenceRuleProperty toYearlyRule(YearlyRecurrencePattern pattern)
    {
        RecurrenceRule rr = new RecurrenceRule("YEARLY", pattern.getOccurs());
        // UNTIL is added only when the end date differs from the MIN_VALUE sentinel the
        // constructor sets.
        if (com.aspose.email.ms.System.DateTimeValue.notEqual(pattern.getEndDateValue(), com.aspose.email.ms.System.DateTimeValue.MIN_VALUE))
        {
            rr.applyUntilTo(pattern.getEndDateValue().copy());
        }
        if (pattern.getInterval() > -1)
        {
            rr.setInterval(pattern.getInterval());
        }

        // A start month above -1 becomes a BYMONTH entry.
        if (pattern.getStartMonth() > -1)
        {
            rr.getByMonth().addNumber(pattern.getStartMonth());
        }

        if (pattern.startDayValue() > -1)
        {
            int dayOff = 0;
            // Positions 1 to 4 are kept as the weekday ordinal, 5 becomes -1, and an unset
            // position leaves 0; for example, position 2 with day code 3 yields Wednesday with
            // offset 2, and position 5 with code 5 yields Friday with offset -1.
            if (pattern.getStartPosition() > -1)
            {
                // position 5 stands for the last occurrence
                dayOff = (pattern.getStartPosition() == 5)
                                 ? -1
                                 : pattern.getStartPosition();
            }

            // Codes 1 to 7 add one weekday carrying dayOff, and codes 8 to 10 replace BYDAY with a
            // day set at offset 0 and put the position into BYSETPOS; for example, code 9 with
            // position 5 gives BYDAY MO..FR and BYSETPOS -1, the last weekday of the period. Any
            // other code adds nothing.
            switch (pattern.getStartDay())
            {
                case 1:
                    rr.getByDay().addDay(new WeekDay(WeekDay.monday, dayOff));
                    break;
                case 2:
                    rr.getByDay().addDay(new WeekDay(WeekDay.tuesday, dayOff));
                    break;
                case 3:
                    rr.getByDay().addDay(new WeekDay(WeekDay.wednesday, dayOff));
                    break;
                case 4:
                    rr.getByDay().addDay(new WeekDay(WeekDay.thursday, dayOff));
                    break;
                case 5:
                    rr.getByDay().addDay(new WeekDay(WeekDay.friday, dayOff));
                    break;
                case 6:
                    rr.getByDay().addDay(new WeekDay(WeekDay.saturday, dayOff));
                    break;
                case 7:
                    rr.getByDay().addDay(new WeekDay(WeekDay.sunday, dayOff));
                    break;
                case 8:
                    rr.getByDay().clear();
                    rr.getByDay().addDay(new WeekDay("SU,MO,TU,WE,TH,FR,SA", 0));
                    if (pattern.getStartPosition() > -1)
                    {
                        rr.getBySetPos().addNumber(pattern.getStartPosition() == 5
                                              ? -1
                                              : pattern.getStartPosition());
                    }

                    break;
                case 9:
                    rr.getByDay().clear();
                    rr.getByDay().addDay(new WeekDay("MO,TU,WE,TH,FR", 0));
                    if (pattern.getStartPosition() > -1)
                    {
                        rr.getBySetPos().addNumber(pattern.getStartPosition() == 5
                                              ? -1
                                              : pattern.getStartPosition());
                    }

                    break;
                case 10:
                    rr.getByDay().clear();
                    rr.getByDay().addDay(new WeekDay("SU,SA", 0));
                    if (pattern.getStartPosition() > -1)
                    {
                        rr.getBySetPos().addNumber(pattern.getStartPosition() == 5
                                              ? -1
                                              : pattern.getStartPosition());
                    }

                    break;
            }
        }

        // A start offset from 1 to 31 becomes BYMONTHDAY, and values outside that range are
        // ignored; this is checked separately from the day part, so a rule can carry both.
        if (pattern.getStartOffset() > 0 && pattern.getStartOffset() <= 31)
        {
            rr.getByMonthDay().addNumber(pattern.getStartOffset());
        }

        // weekStart must be 1 to 10 here, because toWeekDay returns null for other values and
        // getDayCode is then called on that null.
        rr.setWeekStart(toWeekDay(pattern.getWeekStart()).getDayCode());

        return new RecurrenceRuleProperty(rr);
    }

    /**
     * Builds the same parts as toYearlyRule except BYMONTH, and adds BYMONTHDAY before the day
     * part.
     */
    static RecurrenceRuleProperty toMonthlyRule(MonthlyRecurrencePattern pattern)
    {
        RecurrenceRule rr = new RecurrenceRule("MONTHLY", pattern.getOccurs());
        if (com.aspose.email.ms.System.DateTimeValue.notEqual(pattern.getEndDateValue(), com.aspose.email.ms.System.DateTimeValue.MIN_VALUE))
        {
            rr.applyUntilTo(pattern.getEndDateValue().copy());
        }

        if (pattern.getInterval() > -1)
        {
            rr.setInterval(pattern.getInterval());
        }

        // Writes 1 back into the passed pattern, so the rule's week start is always Monday and the
        // caller's pattern keeps weekStart 1 after this call.
        pattern.setWeekStart(1);

        if (pattern.getStartOffset() > 0 && pattern.getStartOffset() <= 31)
        {
            rr.getByMonthDay().addNumber(pattern.getStartOffset());
        }

        if (pattern.startDayValue() > -1)
        {
            int dayOff = 0;
            if (pattern.getStartPosition() > -1)
            {
                // position 5 stands for the last occurrence
                dayOff = (pattern.getStartPosition() == 5)
                                 ? -1
                                 : pattern.getStartPosition();
            }

            switch (pattern.getStartDay())
            {
                case 1:
                    rr.getByDay().addDay(new WeekDay(WeekDay.monday, dayOff));
                    break;
                case 2:
                    rr.getByDay().addDay(new WeekDay(WeekDay.tuesday, dayOff));
                    break;
                case 3:
                    rr.getByDay().addDay(new WeekDay(WeekDay.wednesday, dayOff));
                    break;
                case 4:
                    rr.getByDay().addDay(new WeekDay(WeekDay.thursday, dayOff));
                    break;
                case 5:
                    rr.getByDay().addDay(new WeekDay(WeekDay.friday, dayOff));
                    break;
                case 6:
                    rr.getByDay().addDay(new WeekDay(WeekDay.saturday, dayOff));
                    break;
                case 7:
                    rr.getByDay().addDay(new WeekDay(WeekDay.sunday, dayOff));
                    break;
                case 8:
                    rr.getByDay().clear();
                    rr.getByDay().addDay(new WeekDay("SU,MO,TU,WE,TH,FR,SA", 0));
                    if (pattern.getStartPosition() > -1)
                    {
                        rr.getBySetPos().addNumber(pattern.getStartPosition() == 5
                                              ? -1
                                              : pattern.getStartPosition());
                    }

                    break;
                case 9:
                    rr.getByDay().clear();
                    rr.getByDay().addDay(new WeekDay("MO,TU,WE,TH,FR", 0));
                    if (pattern.getStartPosition() > -1)
                    {
                        rr.getBySetPos().addNumber(pattern.getStartPosition() == 5
                                              ? -1
                                              : pattern.getStartPosition());
                    }

                    break;
                case 10:
                    rr.getByDay().clear();
                    rr.getByDay().addDay(new WeekDay("SU,SA", 0));
                    if (pattern.getStartPosition() > -1)
                    {
                        rr.getBySetPos().addNumber(pattern.getStartPosition() == 5
                                              ? -1
                                              : pattern.getStartPosition());
                    }

                    break;
            }
        }

        rr.setWeekStart(toWeekDay(pattern.getWeekStart()).getDayCode());

        return new RecurrenceRuleProperty(rr);
    }

    /**
     * Each entry of startDays adds a plain weekday without an ordinal, and a null or empty array
     * adds no BYDAY at all.
     */
    static RecurrenceRuleProperty toWeeklyRule(WeeklyRecurrencePattern pattern)
    {
        RecurrenceRule rr = new RecurrenceRule("WEEKLY", pattern.getOccurs());
        if (com.aspose.email.ms.System.DateTimeValue.notEqual(pattern.getEndDateValue(), com.aspose.email.ms.System.DateTimeValue.MIN_VALUE))
        {
            rr.applyUntilTo(pattern.getEndDateValue().copy());
        }

        if (pattern.getInterval() > -1)
        {
            rr.setInterval(pattern.getInterval());
        }

        if (pattern.getStartDays() != null && pattern.getStartDays().length > 0)
        {
            for (int i = 0; i < pattern.getStartDays().length; i++)
            {
                switch (pattern.getStartDays()[i])
                {
                    case 1:
                        rr.getByDay().addDay(WeekDay.monday);
                        break;
                    case 2:
                        rr.getByDay().addDay(WeekDay.tuesday);
                        break;
                    case 3:
                        rr.getByDay().addDay(WeekDay.wednesday);
                        break;
                    case 4:
                        rr.getByDay().addDay(WeekDay.thursday);
                        break;
                    case 5:
                        rr.getByDay().addDay(WeekDay.friday);
                        break;
                    case 6:
                        rr.getByDay().addDay(WeekDay.saturday);
                        break;
                    case 7:
                        rr.getByDay().addDay(WeekDay.sunday);
                        break;
                    case 8:
                        // Clearing drops the days added by earlier entries, while later entries
                        // are appended after the set; for example, {1, 9, 6} ends with MO..FR
                        // followed by SA.
                        rr.getByDay().clear();
                        rr.getByDay().addDay(new WeekDay("SU,MO,TU,WE,TH,FR,SA", 0));
                        break;
                    case 9:
                        rr.getByDay().clear();
                        rr.getByDay().addDay(new WeekDay("MO,TU,WE,TH,FR", 0));
                        break;
                    case 10:
                        rr.getByDay().clear();
                        rr.getByDay().addDay(new WeekDay("SU,SA", 0));
                        break;
                }
            }
        }

        rr.setWeekStart(toWeekDay(pattern.getWeekStart()).getDayCode());

        return new RecurrenceRuleProperty(rr);
    }

    static RecurrenceRuleProperty toDailyRule(DailyRecurrencePattern pattern)
    {
        // Emits only UNTIL, INTERVAL and the week start besides the frequency and count;
        // setFrequency repeats the value already given to the constructor.
        RecurrenceRule rr = new RecurrenceRule("DAILY", pattern.getOccurs());
        rr.setFrequency("DAILY");
        // Same sentinel test as the other converters, written as a negated equal.
        if (!com.aspose.email.ms.System.DateTimeValue.equal(pattern.getEndDateValue(), com.aspose.email.ms.System.DateTimeValue.MIN_VALUE))
        {
            rr.applyUntilTo(pattern.getEndDateValue().copy());
        }

        if (pattern.getInterval() > -1)
        {
            rr.setInterval(pattern.getInterval());
        }

        rr.setWeekStart(toWeekDay(pattern.getWeekStart()).getDayCode());

        return new RecurrenceRuleProperty(rr);
    }

    /**
     * Maps a day code to a WeekDay, building multi-day values with offset 0 for codes 8 to 10 and
     * returning null for any code outside 1 to 10.
     */
    private static WeekDay toWeekDay(int dayNumber)
    {
        switch (dayNumber)
        {
            case 1:
                return WeekDay.monday;
            case 2:
                return WeekDay.tuesday;
            case 3:
                return WeekDay.wednesday;
            case 4:
                return WeekDay.thursday;
            case 5:
                return WeekDay.friday;
            case 6:
                return WeekDay.saturday;
            case 7:
                return WeekDay.sunday;
            case 8:
                return new WeekDay("SU,MO,TU,WE,TH,FR,SA", 0);
            case 9:
                return new WeekDay("MO,TU,WE,TH,FR", 0);
            case 10:
                return new WeekDay("SU,SA", 0);
            default:
                return null;
        }
    }
}
