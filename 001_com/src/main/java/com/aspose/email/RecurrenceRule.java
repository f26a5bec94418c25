/*
 * Models an iCalendar-style recurrence rule. It parses text such as FREQ=...;COUNT=... into
 * integer codes and lazily created BYxxx lists, writes the same fields back as rule text, and
 * renders an English description. buildOccurrences first validates how the parts combine. It then
 * copies the start and the requested window into fields that the helpers read, seeds the start
 * date, and walks periods of the chosen frequency, stepping by the interval. In each period a
 * cascade of expand methods fans a date out over the BY lists from coarse to fine, the match
 * methods filter the candidates, and sortAndFilterBySetPos applies BYSETPOS and the COUNT/UNTIL
 * limit. One-element DateCollection arrays act as by-reference out parameters, and because the
 * window lives in fields, calls on one instance must not overlap.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.DayOfWeek;
import com.aspose.email.ms.System.FormatException;
import com.aspose.email.ms.System.IntegerHelper;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.java.JavaEnums;
import com.aspose.email.private_.collections.CollectionUtils;
import com.aspose.email.private_.culture.CalendarBase;
import com.aspose.email.private_.culture.CultureInfo;
import com.aspose.email.private_.lookup.EnumLookup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * Represents the recurrence rule of an instance.
 */
public class RecurrenceRule
{
    /**
     * Week start as a day code from getDayCode's table (0 is SU through 6 is SA), so the default 1
     * is MO; getWeekStartText leaves WKST out while it stays 1.
     */
    private int weekStart = 1;
    /**
     * Frequency code as mapped by getFreqText and parseFrequency: 1 SECONDLY, 2 MINUTELY, 3
     * HOURLY, 4 DAILY, 5 WEEKLY, 6 MONTHLY, 7 YEARLY; the default 4 is DAILY.
     */
    private int frequency = 4;
    /**
     * UNTIL limit; it is read only while endType is 1, which applyUntilTo sets.
     */
    private DateTimeValue until = DateTimeValue.DEFAULT_VALUE.copy();
    /**
     * COUNT limit; read only while endType is 2, when isWithinRange compares it with the number of
     * dates already collected.
     */
    private int count;
    /**
     * Step between periods, in units of the frequency; setInterval rejects values below 1.
     */
    private int interval = 1;

    /**
     * End condition: 0 none, 1 UNTIL, 2 COUNT. Whichever of setCount or applyUntilTo ran last
     * decides it, and toRuleString and describe emit only the matching part.
     */
    private int endType;

    /**
     * The BY lists start null and are created by their getters on first access, so every reader
     * goes through the getters rather than these fields.
     */
    private ByNumberCollection bySecond;
    private ByNumberCollection byMinute;
    private ByNumberCollection byHour;
    private ByNumberCollection byMonth;
    private ByNumberCollection bySetPos;
    private ByDayCollection byDay;
    private ByNumberCollection byMonthDay;
    private ByNumberCollection byYearDay;
    private ByNumberCollection byWeekNo;

    /**
     * Working state for buildOccurrences: the series start and the requested window, overwritten
     * on each call and read by the collect, limit and window helpers instead of being passed as
     * parameters.
     */
    private DateTimeValue periodStart = new DateTimeValue();
    private DateTimeValue rangeStart = new DateTimeValue();
    private DateTimeValue rangeEnd = new DateTimeValue();
    /**
     * Keyword table whose positions the parsers switch on: 0 to 6 are the frequencies, 7 to 13 the
     * day codes SU to SA, and 14 to 22 the BYxxx part names, so reordering it breaks every parser
     * switch.
     */
    private static final EnumLookup ruleKeywords = new EnumLookup("SECONDLY", "MINUTELY", "HOURLY", "DAILY", "WEEKLY", "MONTHLY", "YEARLY", "SU", "MO", "TU", "WE", "TH", "FR", "SA", "BYSECOND", "BYMINUTE", "BYHOUR", "BYMONTH", "BYSETPOS", "BYMONTHDAY", "BYYEARDAY", "BYWEEKNO", "BYDAY");

    /**
     * Gets a value that obtain string representation of a recurrent rule.
     */
    public String getFriendlyText()
    {
        return describe();
    }

    /**
     * Returns the day of the week which is considered to start a week. 
     * The default value is DayOfWeek.Monday.
     */
    public int getWeekStart()
    {
        return weekStart;
    }

    /**
     * Takes a day code from 0 (SU) to 6 (SA); the value is not checked here, but getDayCode throws
     * for anything outside that range when the rule is written out.
     */
    public void setWeekStart(int value)
    {
        weekStart = value;
    }

    /**
     * Accepts a two-letter code such as "TH", stored as 4; null or empty gives 1 (MO), and an
     * unknown code throws.
     */
    void setWeekStart(String dayCode)
    {
        setWeekStart(parseDayCode(dayCode));
    }

    /**
     * Returns a frequency of the recurrence.
     */
    public int getFrequency()
    {
        return frequency;
    }

    public void setFrequency(int value)
    {
        frequency = value;
    }

    /**
     * Wraps the name as a one-element FREQ= part so parseFrequency can look it up; "WEEKLY"
     * becomes 5, and an unknown name throws.
     */
    void setFrequency(String frequency)
    {
        setFrequency(parseFrequency(new String[] { "FREQ=" + frequency }));
    }

    /**
     * Returns the interval of the frequency of recurrence.
     * Default value is 1.
     */
    public int getInterval()
    {
        return interval;
    }
    
    /**
     * Only positive intervals are stored; 0 or a negative value throws and leaves the previous
     * interval in place.
     */
    public void setInterval(int value)
    {
        if (value > 0) {
            interval = value;
        }
        else{
            throw  new RuntimeException(StringHelper.format("{0}{1}{2}{3}", "Incorrect option value of a recurrent rule: 'INTERVAL=", Integer.toString(value), "'. ", "The INTERVAL rule part should be a positive integer."));
        }
    }

    /**
     * Gets the end type.
     * Assigned automatically depending on values of COUNT and UNTIL
     */
    public int getEndType()
    {
        return endType;
    }

    public void setEndType(int value)
    {
        endType = value;
    }

    /**
     * Gets the count.
     * Set the count of recurrence.
     */
    public int getCount()
    {
        return count;
    }
    
    /**
     * A positive count switches the end type to COUNT. A stored UNTIL stays but is ignored while
     * the end type is 2, and zero or a negative count throws without changing anything.
     */
    public void setCount(int value)
    {
        if (value > 0) {
            count = value;
            setEndType(2);
        }
        else{
            throw  new RuntimeException(StringHelper.format("{0}{1}{2}{3}", "Incorrect option value of a recurrent rule: 'COUNT=", Integer.toString(value), "'. ", "The COUNT rule part should be a positive integer."));
        }
    }

    DateTimeValue getUntilCalendar()
    {
        return until;
    }

    /**
     * Gets the until.
     */
    public Date getUntil()
    {
        return getUntilCalendar().toDate();
    }

    /**
     * Writes the value into the held until object and switches the end type to UNTIL, so a later
     * setCount switches it back.
     */
    void applyUntilTo(DateTimeValue value)
    {
        value.copyTo(until);
        setEndType(1);
    }
    
    public void setUntil(Date value)
    {
        applyUntilTo(DateTimeValue.fromDate(value));
    }

    /**
     * Returns list of seconds in time.
     */
    public ByNumberCollection getBySecond()
    {
        // Created on first use with bounds 0 to 59; each BY getter below follows the same lazy
        // pattern with its own bounds.
        if (bySecond == null) 
            bySecond = new ByNumberCollection(0, 59, false);
        
        return bySecond;
    }

    /**
     * Returns list of minutes in time.
     */
    public ByNumberCollection getByMinute()
    {
        if (byMinute == null)
            byMinute = new ByNumberCollection(0, 59, false);
        
        return byMinute;
    }

    /**
     * Returns list of hours in time.
     */
    public ByNumberCollection getByHour()
    {
        // Hours are bounded 0 to 23.
        if (byHour == null)
            byHour = new ByNumberCollection(0, 23, false);

        return byHour;
    }
    
    /**
     * Returns list of months in time.
     */
    public ByNumberCollection getByMonth()
    {
        // Months are bounded 1 to 12, matching getMonthName's range.
        if (byMonth == null) 
            byMonth = new ByNumberCollection(1, 12, false);
        
        return byMonth;
    }

    /**
     * Returns a list of DayOfWeeks in the time.
     */
    public ByDayCollection getByDay()
    {
        if (byDay == null)
            byDay = new ByDayCollection();
        
        return byDay;
    }

    /**
     * Returns a list of positions in the set.
     */
    public ByNumberCollection getBySetPos()
    {
        // The third argument is true only for BYSETPOS, BYMONTHDAY, BYYEARDAY and BYWEEKNO, the
        // parts whose values also go through negative-offset matching or normalizeNegativeIndex.
        if (bySetPos == null)
            bySetPos = new ByNumberCollection(1, 366, true);
        
        return bySetPos;
    }

    /**
     * Returns a list of days in the month.
     */
    public ByNumberCollection getByMonthDay()
    {
        if (byMonthDay == null) 
            byMonthDay = new ByNumberCollection(1, 31, true);
        
        return byMonthDay;
    }
    
    /**
     * Returns a list of days in the year.
     */
    public ByNumberCollection getByYearDay()
    {
        if (byYearDay == null) 
            byYearDay = new ByNumberCollection(1, 366, true);
        
        return byYearDay;
    }
    
    /**
     * Returns a list of ISO weeks in the time.
     */
    public ByNumberCollection getByWeekNo()
    {
        if (byWeekNo == null) 
            byWeekNo = new ByNumberCollection(1, 53, true);
        
        return byWeekNo;
    }

    /**
     * Returns the sorted occurrences from start that fall inside rangeStart to rangeEnd inclusive.
     * The start itself is the first occurrence, whether or not it matches the BY parts. COUNT and
     * UNTIL are measured from start, not from rangeStart, because the window filter runs after
     * expansion: with DAILY, COUNT=5 and a window covering the fourth to tenth days, only the
     * fourth and fifth days come back.
     */
    DateCollection buildOccurrences(DateTimeValue start, DateTimeValue rangeStart, DateTimeValue rangeEnd)
    {
        // Each check reads BY getters, which also creates any list still null; a failed check
        // throws before the working fields are touched.
        if (getByWeekNo().size() > 0 && getFrequency() != 7)
            throw new RuntimeException(StringHelper.format("{0}", "BYWEEKNO rule part is only valid for YEARLY rules."));

        // BYSETPOS needs at least one other non-empty BY list to pick positions from.
        if (getBySetPos().size() > 0 && (getByMinute().size() == 0 && getBySecond().size() == 0 && getByHour().size() == 0 && getByDay().size() == 0 && getByMonthDay().size() == 0 && getByWeekNo().size() == 0 && getByMonth().size() == 0 && getByYearDay().size() == 0))
            throw new RuntimeException(StringHelper.format("{0}", "BYSETPOS must only be used in conjunction with another BYxxx rule part."));

        // An ordinal BYDAY such as 2MO is accepted only for MONTHLY (6) and YEARLY (7).
        if (getFrequency() != 7 && getFrequency() != 6)
            for (int i = 0; i < getByDay().size(); i++)
                if (getByDay().get(i).getNthOccurrence() != 0)
                    throw new RuntimeException(StringHelper.format("{0}", "The index of day of week in rule part BYDAY distinct from 0 can be only in MONTHLY or YEARLY RRULE."));

        // These copies must come before any expansion, since isWithinRange, isInRange,
        // collectIfValid and sortAndFilterBySetPos read the fields rather than parameters.
        start.copyTo(periodStart);
        rangeStart.copyTo(this.rangeStart);
        rangeEnd.copyTo(this.rangeEnd);

        DateCollection occurrences = new DateCollection();

        // The start is seeded and counts toward COUNT unless the limit is already reached, for
        // example when UNTIL lies before it or it lies after rangeEnd. The paths that add to the
        // results require dates after periodStart, so the start is not added twice.
        if (!isWithinRange(periodStart.copy(), occurrences.size()))
            CollectionUtils.addReturningIndex(occurrences, periodStart.copy());

        // Each case hands the list over in a one-element array so the expander can add to it, then
        // reads p[0] back. A code outside 1 to 7 matches no case and leaves only the seeded start.
        switch (getFrequency())
        {
            case 1:
                {
                    DateCollection[] p1 = new DateCollection[] { occurrences };
                    expandSecondly(p1, periodStart.copy());
                    occurrences = p1[0];
                        break;
                }
            case 2:
                {
                    DateCollection[] p1 = new DateCollection[] { occurrences };
                    expandMinutely(p1, periodStart.copy());
                    occurrences = p1[0];
                        break;
                }
            case 3:
                {
                    DateCollection[] p2 = new DateCollection[] { occurrences };
                    expandHourly(p2, periodStart.copy());
                    occurrences = p2[0];
                        break;
                }
            case 4:
                {
                    DateCollection[] p3 = new DateCollection[] { occurrences };
                    expandDaily(p3, periodStart.copy());
                    occurrences = p3[0];
                        break;

                }
            case 5:
                {
                    DateCollection[] p4 = new DateCollection[] { occurrences };
                    expandWeekly(p4, periodStart.copy());
                    occurrences = p4[0];
                        break;
                }
            case 6:
                {
                    DateCollection[] p5 = new DateCollection[] { occurrences };
                    expandMonthly(p5, periodStart.copy());
                    occurrences = p5[0];
                        break;
                }
            case 7:
                {
                    DateCollection[] p6 = new DateCollection[] { occurrences };
                    expandYearly(p6, periodStart.copy());
                    occurrences = p6[0];
                        break;
                }
        }

        // Dates before rangeStart were still counted toward COUNT during expansion; only here are
        // they dropped.
        DateCollection result = new DateCollection();

        for (int i = 0; i < occurrences.size(); i++)
            if (isInRange(occurrences.getRaw(i).copy()))
                CollectionUtils.addReturningIndex(result, occurrences.getRaw(i).copy());

        // Periods add their dates in their own order, so this final sort, by the values' natural
        // ordering, puts the whole result in ascending order.
        Collections.sort(result);

        return result;
    }

    String toRuleString()
    {
            // Parts are emitted in a fixed order, with empty lists and defaults left out: weekly,
            // interval 2, COUNT=3 and BYDAY MO,FR gives
            // "FREQ=WEEKLY;COUNT=3;INTERVAL=2;BYDAY=MO,FR". The text has no NAME: prefix, while
            // splitRuleString requires a colon, so a prefix must be added before parsing it back.
            return StringHelper.format("{0}{1}{2}{3}{4}{5}{6}{7}{8}{9}{10}{11}{12}{13}",
                    getFreqText(), getWeekStartText(), getCountText(), getUntilText(), getIntervalText(), getNumberPartText(getByMonth(), "BYMONTH"), getNumberPartText(getByWeekNo(), "BYWEEKNO"), getNumberPartText(getByYearDay(), "BYYEARDAY"), getNumberPartText(getByMonthDay(), "BYMONTHDAY"), getByDayText(), getNumberPartText(getByHour(), "BYHOUR"), getNumberPartText(getByMinute(), "BYMINUTE"), getNumberPartText(getBySecond(), "BYSECOND"), getNumberPartText(getBySetPos(), "BYSETPOS"));
    }

    static RecurrenceRule parseRule(String rule)
    {
        // An empty string yields null rather than a rule; any other text goes through
        // applyRuleString, which throws on malformed input.
        if (!"".equals(rule))
        {
            RecurrenceRule recRule = new RecurrenceRule();
            recRule.applyRuleString(rule);
            return recRule;
        }

        return null;
    }

    private String getFreqText()
    {
        switch (getFrequency())
        {
            case 1:
                return "FREQ=SECONDLY";
            case 2:
                return "FREQ=MINUTELY";
            case 3:
                return "FREQ=HOURLY";
            case 4:
                return "FREQ=DAILY";
            case 5:
                return "FREQ=WEEKLY";
            case 6:
                return "FREQ=MONTHLY";
            case 7:
                return "FREQ=YEARLY";
            default:
                throw new RuntimeException("Incorrect option value 'FREQ' a recurrent rule.");
        }
    }

    private String getWeekStartText()
    {
        // Emitted only when the week start differs from 1 (MO); a week start of 0 gives
        // ";WKST=SU".
        return getWeekStart() == 1 ? "" : StringHelper.concat(";WKST=", getDayCode(getWeekStart()));
    }

    private String getCountText()
    {
        // COUNT and UNTIL are chosen by endType, not by whether a value is stored, so at most one
        // of them is written.
        if (getEndType() == 2)
            return StringHelper.format("{0}{1}", ";COUNT=", Integer.toString(getCount()));
        return "";
    }

    private String getUntilText()
    {
        // UNTIL is written with a literal Z suffix, which parseEndPart strips before parsing.
        if (getEndType() == 1)
            return StringHelper.format("{0}{1}", ";UNTIL=", getUntilCalendar().format("yyyyMMdd'T'HHmmss'Z'"));
        return "";
    }

    private String getIntervalText()
    {
        if (getInterval() != 1)
            return StringHelper.format("{0}{1}", ";INTERVAL=", Integer.toString(getInterval()));
        return "";
    }

    private String getNumberPartText(ByNumberCollection list, String partName)
    {
        // Numbers are joined with commas, e.g. months 1 and 3 give ";BYMONTH=1,3"; an empty list
        // writes nothing.
        if (list.size() > 0)
        {
            String result = StringHelper.format("{0}{1}{2}", ";", partName, "=");
            for (int i = 0; i < list.size(); i++)
                result = StringHelper.format("{0}{1}{2}", result, Integer.toString(list.get(i)), i + 1 == list.size() ? "" : ",");
            return result;
        }
        return "";
    }

    private String getByDayText()
    {
        if (getByDay().size() > 0)
        {
            String result = ";BYDAY=";
            // Each entry is its ordinal, when non-zero, followed by the day code: ordinal -1 with
            // day 5 gives "-1FR", and ordinal 0 with day 1 gives "MO".
            for (int i = 0; i < getByDay().size(); i++)
                result = StringHelper.concat(result, getByDay().get(i).getNthOccurrence() == 0 ? "" : Integer.toString(getByDay().get(i).getNthOccurrence()), getDayCode(getByDay().get(i).getDayOfWeek()), i + 1 == getByDay().size() ? "" : ",");

            return result;
        }
        return "";
    }

    /**
     * Inverse of parseDayCode; codes outside 0 to 6 throw.
     */
    private String getDayCode(int dayOfWeek)
    {
        switch (dayOfWeek)
        {
            case 0: 
                return "SU";
            case 1:
                return "MO";
            case 2:
                return "TU";
            case 3:
                return "WE";
            case 4:
                return "TH";
            case 5:
                return "FR";
            case 6:
                return "SA";
            default:
                throw new RuntimeException("Incorrect option value day of week a recurrent rule.");
        }
    }

    /**
     * Sets exactly one end type: COUNT gives 2, UNTIL gives 1, neither gives 0, and both together
     * throw. The count goes through setCount, so a non-positive value throws.
     */
    private void parseEndPart(String[] vRuleParts)
    {
        String count = ICalUtils.findParamValue(vRuleParts, "COUNT");
        String until = ICalUtils.findParamValue(vRuleParts, "UNTIL");

        if (until != null && count != null)
            throw new RuntimeException("At a recurrent rule there are simultaneously parts COUNT and UNTIL");

        if (count != null)
        {
            int value = IntegerHelper.parseInt(count);
            setCount(value);
            setEndType(2);
            return;
        }
        if (until != null)
        {
            // Every Z is removed before ICalUtils.parseDateTime reads the value, so a value ending
            // in Z is parsed as the same digits without it.
            applyUntilTo(ICalUtils.parseDateTime(until.replace("Z", "")).copy());
            setEndType(1);
            return;
        }
        setEndType(0);
    }

    /**
     * The code is the FREQ value's position among the first seven keywords plus one; "MONTHLY"
     * sits at index 5 and gives 6. Any other value, including a later keyword such as "MO",
     * reaches the exception.
     */
    private int parseFrequency(String[] vRuleParts)
    {
        String frequency = ICalUtils.findParamValue(vRuleParts, "FREQ");

        switch (ruleKeywords.indexOf(frequency))
        {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
        }
        throw new RuntimeException(StringHelper.format("{0}{1}{2}", "Incorrect option value 'FREQ' a recurrent rule: '", frequency, "'"));
    }

    /**
     * A missing or empty code means the default week start 1 (MO); otherwise the code is the
     * keyword index minus 7, so "SU" at index 7 gives 0.
     */
    private int parseDayCode(String day)
    {
        if (StringHelper.isNullOrEmpty(day))
            return 1;

        switch (ruleKeywords.indexOf(day))
        {
            case 7:
                return 0;
            case 8:
                return 1;
            case 9:
                return 2;
            case 10:
                return 3;
            case 11:
                return 4;
            case 12:
                return 5;
            case 13:
                return 6;
        }
        throw new RuntimeException(StringHelper.format("{0}{1}{2}", "Incorrect option value 'BYDAY' a recurrent rule: '", day, "'"));
    }

    /**
     * Parts are applied on top of this object's current state, so BY values are appended to
     * whatever the lists already hold; the callers shown here run it only on a newly made rule.
     */
    private void applyRuleString(String rule)
    {
        String[] vRuleParts = splitRuleString(rule);

        // The end part is parsed first, and any error there stops parsing before the frequency is
        // read.
        parseEndPart(vRuleParts);
        setFrequency(parseFrequency(vRuleParts));

        String interval = ICalUtils.findParamValue(vRuleParts, "INTERVAL");
        // INTERVAL falls back to 1 when absent, while an explicit 0 still throws in setInterval.
        setInterval(interval == null ? 1 : IntegerHelper.parseInt(interval));
        setWeekStart(parseDayCode(ICalUtils.findParamValue(vRuleParts, "WKST")));
        // Each BY part is appended to its lazily created list; parts absent from the text leave
        // their lists untouched.
        parseNumberPart(vRuleParts, "BYSECOND");
        parseNumberPart(vRuleParts, "BYMINUTE");
        parseNumberPart(vRuleParts, "BYHOUR");
        parseNumberPart(vRuleParts, "BYMONTH");
        parseNumberPart(vRuleParts, "BYSETPOS");
        parseNumberPart(vRuleParts, "BYMONTHDAY");
        parseNumberPart(vRuleParts, "BYYEARDAY");
        parseNumberPart(vRuleParts, "BYWEEKNO");
        parseNumberPart(vRuleParts, "BYDAY");
    }

    private String[] splitRuleString(String rule)
    {
        // The only option names accepted; any other name in the text throws.
        String[] names = new String[] { "FREQ", "UNTIL", "COUNT", "INTERVAL", "BYSECOND", "BYMINUTE", "BYHOUR", "BYDAY", "BYMONTHDAY", "BYYEARDAY", "BYWEEKNO", "BYMONTH", "BYSETPOS", "WKST" };

        // Accepts text shaped as NAME:parts, so "RRULE:FREQ=DAILY;COUNT=3" yields {"FREQ=DAILY",
        // "COUNT=3"}. Exactly one colon is allowed and the text after it must not be blank.
        if (rule.indexOf(":") > -1)
        {
            String[] vRuleParts = StringHelper.split(rule, ':');
            if (vRuleParts.length == 2 && !"".equals(StringHelper.trimWhitespace(vRuleParts[1])))
            {
                // The returned strings keep their NAME=value form, which is what
                // ICalUtils.findParamValue searches.
                vRuleParts = StringHelper.split(vRuleParts[1], ';');
                for (int i = 0; i < vRuleParts.length; i++)
                    for (int j = 0; j < names.length; j++)
                    {
                        // The part is split and checked again on each pass over the names. A
                        // missing or doubled '=' or an empty value throws at once; otherwise the
                        // loop ends at the first matching name and throws only after the last name
                        // fails, so "FOO=1" throws naming FOO.
                        String[] arr = StringHelper.split(vRuleParts[i], '=');
                        if (arr.length != 2)
                            throw new RuntimeException(StringHelper.format("{0}{1}", "The string of a recurrent rule does not correspond to the standard: '", "the character '=' in an option of a rule is not retrieved"));

                        if ("".equals(arr[1]))
                            throw new RuntimeException(StringHelper.format("{0}{1}", "The string of a recurrent rule does not correspond to the standard: ", "value of an option a rule is not defined"));

                        if (StringHelper.equalsNullSafe(arr[0], names[j]))
                            break;
                        if (j == names.length - 1)
                            throw new RuntimeException(StringHelper.format("{0}{1}{2}", "The string of a recurrent rule does not correspond to the standard: invalid option name '", StringHelper.split(vRuleParts[i], '=')[0], "'"));
                    }
                return vRuleParts;
            }
            else
                throw new RuntimeException(StringHelper.format("{0}{1}", "The string of a recurrent rule does not correspond to the standard: ", "options of a rule  is not retrieved"));
        }
        else
            throw new RuntimeException(StringHelper.format("{0}{1}", "The string of a recurrent rule does not correspond to the standard: ", "there is no character ':'"));
    }

    /**
     * Absent parts are skipped; a present part is split on commas and each value is added to its
     * list, so "BYHOUR=9,17" adds 9 and then 17.
     */
    private void parseNumberPart(String[] vRuleParts, String partName)
    {
        String parameter = ICalUtils.findParamValue(vRuleParts, partName);
        if (parameter == null)
            return;

        String[] values = StringHelper.split(parameter, ',');
        for (int i = 0; i < values.length; i++)
        {
            String value = values[i];
            int number = 0;
            try
            {
                // For BYDAY the last two characters are the day code and the rest is the ordinal:
                // "-1FR" gives -1, "2MO" gives 2, and "MO", whose remainder is empty, gives 0.
                if (!"BYDAY".equals(partName))
                    number = IntegerHelper.parseInt(value);
                else
                    number = IntegerHelper.parseInt("".equals(StringHelper.remove(value, value.length() - 2, 2)) ? "0" : StringHelper.remove(value, value.length() - 2, 2));
            }
            catch (FormatException e)
            {
                // A non-numeric element reports the whole part, not only the failing element.
                throw new RuntimeException(StringHelper.format("{0}{1}{2}{3}{4}", "Incorrect value of an option of a recurrent rule: '", partName, "=", parameter, "'"));
            }

            // Appended to any error the target list raises, so the message names the single
            // failing element.
            String paramName = StringHelper.format("{0}{1}{2}{3}{4}", " Rule part '", partName, " = ", value, "'");

            // Selects the list by the part name's keyword index, from 14 (BYSECOND) to 22 (BYDAY),
            // so this switch depends on the order of ruleKeywords.
            switch (ruleKeywords.indexOf(partName))
            {
                case 14:
                    try
                    {
                        getBySecond().add(number);
                    }
                    catch (RuntimeException e)
                    {
                        RuntimeException runtimeException = e;
                        throw new RuntimeException(StringHelper.format("{0}{1}", runtimeException.getMessage(), paramName));
                    }
                    break;
                case 15:
                    try
                    {
                        getByMinute().add(number);
                    }
                    catch (RuntimeException e)
                    {
                        RuntimeException runtimeException = e;
                        throw new RuntimeException(StringHelper.format("{0}{1}", runtimeException.getMessage(), paramName));
                    }
                    break;
                case 16:
                    try
                    {
                        getByHour().add(number);
                    }
                    catch (RuntimeException e)
                    {
                        RuntimeException runtimeException = e;
                        throw new RuntimeException(StringHelper.format("{0}{1}", runtimeException.getMessage(), paramName));
                    }
                    break;
                case 17:
                    try
                    {
                        getByMonth().add(number);
                    }
                    catch (RuntimeException e)
                    {
                        RuntimeException runtimeException = e;
                        throw new RuntimeException(StringHelper.format("{0}{1}", runtimeException.getMessage(), paramName));
                    }
                    break;
                case 18:
                    try
                    {
                        getBySetPos().add(number);
                    }
                    catch (RuntimeException e)
                    {
                        RuntimeException runtimeException = e;
                        throw new RuntimeException(StringHelper.format("{0}{1}", runtimeException.getMessage(), paramName));
                    }
                    break;
                case 19:
                    try
                    {
                        getByMonthDay().add(number);
                    }
                    catch (RuntimeException e)
                    {
                        RuntimeException runtimeException = e;
                        throw new RuntimeException(StringHelper.format("{0}{1}", runtimeException.getMessage(), paramName));
                    }
                    break;
                case 20:
                    try
                    {
                        getByYearDay().add(number);
                    }
                    catch (RuntimeException e)
                    {
                        RuntimeException runtimeException = e;
                        throw new RuntimeException(StringHelper.format("{0}{1}", runtimeException.getMessage(), paramName));
                    }
                    break;
                case 21:
                    try
                    {
                        getByWeekNo().add(number);
                    }
                    catch (RuntimeException e)
                    {
                        RuntimeException runtimeException = e;
                        throw new RuntimeException(StringHelper.format("{0}{1}", runtimeException.getMessage(), paramName));
                    }
                    break;
                case 22:
                    try
                    {
                        // Errors from parseDayCode and from the list are both rethrown with the
                        // element named.
                        getByDay().add(new ByDay(number, parseDayCode(value.substring(value.length() - 2))));
                    }
                    catch (RuntimeException e)
                    {
                        RuntimeException runtimeException = e;
                        throw new RuntimeException(StringHelper.format("{0}{1}", runtimeException.getMessage(), paramName));
                    }
                    break;
            }
        }
    }

    /**
     * With BYSETPOS a date only has to match all BY parts and be new, because the start check and
     * limit are applied later by sortAndFilterBySetPos. Without BYSETPOS it must also lie after
     * periodStart and pass the COUNT/UNTIL/rangeEnd limit, counted against the size of whichever
     * collection is passed in, a pool or the results.
     */
    private void collectIfValid(DateCollection[] resultDates, DateTimeValue testDate)
    {
        if (getBySetPos().size() > 0)
        {
            if (matchesAll(testDate.copy()) && !resultDates[0].contains(testDate.copy()))
                CollectionUtils.addReturningIndex(resultDates[0], testDate.copy());
        }
        else
        if (DateTimeValue.isAfter(testDate, periodStart) && !isWithinRange(testDate.copy(), resultDates[0].size()) && matchesAll(testDate.copy()) && !resultDates[0].contains(testDate.copy()))
            CollectionUtils.addReturningIndex(resultDates[0], testDate.copy());
    }

    /**
     * Adds a candidate that passes the checks for parts coarser than the frequency and is not yet
     * present. With BYSETPOS the limit check is skipped, so positions are counted over the full
     * set; unlike collectIfValid it does not require the date to follow periodStart.
     */
    private void collectWithinPeriod(DateCollection[] resultDates, DateTimeValue testDate)
    {
        if ((!isWithinRange(testDate.copy(), resultDates[0].size()) || getBySetPos().size() > 0) && matchesFrequency(testDate.copy()) && !resultDates[0].contains(testDate.copy()))
            CollectionUtils.addReturningIndex(resultDates[0], testDate.copy());
    }

    /**
     * Tests only the parts that this frequency's expansion does not itself generate. For DAILY (4)
     * month, week number, year day, month day and weekday are checked, while hour, minute and
     * second are left to the expanders. YEARLY checks only the week number, and an unknown code
     * checks everything.
     */
    private boolean matchesFrequency(DateTimeValue testDate)
    {
        switch (getFrequency())
        {
            default: 
            case 1:
                return matchesAll(testDate.copy());
            case 2:
                return matchesMonth(testDate.copy()) && matchesWeekNo(testDate.copy()) && matchesYearDay(testDate.copy()) && matchesMonthDay(testDate.copy()) && matchesDay(testDate.copy()) && matchesHour(testDate.copy()) && matchesMinute(testDate.copy());
            case 3:
                return matchesMonth(testDate.copy()) && matchesWeekNo(testDate.copy()) && matchesYearDay(testDate.copy()) && matchesMonthDay(testDate.copy()) && matchesDay(testDate.copy()) && matchesHour(testDate.copy());
            case 4:
                return matchesMonth(testDate.copy()) && matchesWeekNo(testDate.copy()) && matchesYearDay(testDate.copy()) && matchesMonthDay(testDate.copy()) && matchesDay(testDate.copy());
            case 5:
                return matchesMonth(testDate.copy()) && matchesWeekNo(testDate.copy()) && matchesYearDay(testDate.copy()) && matchesMonthDay(testDate.copy());
            case 6:
                return matchesMonth(testDate.copy()) && matchesWeekNo(testDate.copy()) && matchesYearDay(testDate.copy());
            case 7:
                return matchesWeekNo(testDate.copy());
        }
    }

    private void expandSecondly(DateCollection[] resultDates, DateTimeValue current)
    {
        // Steps by interval seconds and tests each instant directly, adding straight to the
        // results without a pool; the loop ends once isWithinRange reports the limit reached or
        // rangeEnd passed.
        while (!isWithinRange(current.copy(), resultDates[0].size()))
        {
            collectIfValid(resultDates, current.copy());
            current = current.addSeconds(getInterval()).copy();
        }
    }

    private void expandMinutely(DateCollection[] resultDates, DateTimeValue current)
    {
        // Outside the start's own minute the loop tests the minute's beginning, seconds set to 0,
        // so a period whose beginning is within the limit is still expanded when current itself
        // lies past it. Each pass builds a fresh pool with expandSeconds and lets
        // sortAndFilterBySetPos move the selected dates into the results.
        while (!isWithinRange(!DateTimeValue.isSamePeriod(periodStart, current) ? new DateTimeValue(current.getYear(), current.getMonth(), current.getDay(), current.getHour(), current.getMinute(), 0) : current.copy(), resultDates[0].size()))
        {
            DateCollection dates1 = new DateCollection();
            DateCollection[] p11 = new DateCollection[] { dates1 };
            expandSeconds(p11, current.copy());
            DateCollection dates = p11[0];
            sortAndFilterBySetPos(resultDates, p11);
            p11[0] = dates;
            dates1 = p11[0];
            current = current.addMinutes(getInterval()).copy();
        }
    }

    private void expandHourly(DateCollection[] resultDates, DateTimeValue current)
    {
        // Same loop shape as expandMinutely, at hour granularity with minutes and seconds zeroed
        // outside the start's hour.
        while (!isWithinRange(!DateTimeValue.isSamePeriod(periodStart, current) ? new DateTimeValue(current.getYear(), current.getMonth(), current.getDay(), current.getHour(), 0, 0) : current.copy(), resultDates[0].size()))
        {
            DateCollection dates1 = new DateCollection();
            DateCollection[] p2 = new DateCollection[] { dates1 };
            expandMinutes(p2, current.copy());
            DateCollection dates = p2[0];
            sortAndFilterBySetPos(resultDates, p2);
            p2[0] = dates;
            dates1 = p2[0];
            current = current.addHours(getInterval()).copy();
        }
    }

    private void expandDaily(DateCollection[] resultDates, DateTimeValue current)
    {
        // Each day's pool holds the variants of current that the hour cascade produces; with
        // BYHOUR=9,17 these are current at hour 9 and at hour 17.
        while (!isWithinRange(!DateTimeValue.isSamePeriod(periodStart, current) ? new DateTimeValue(current.getYear(), current.getMonth(), current.getDay(), 0, 0, 0) : current.copy(), resultDates[0].size()))
        {
            DateCollection dates1 = new DateCollection();
            DateCollection[] p3 = new DateCollection[] { dates1 };
            expandHours(p3, current.copy());
            DateCollection dates = p3[0];
            sortAndFilterBySetPos(resultDates, p3);
            p3[0] = dates;
            dates1 = p3[0];
            current = current.addDays(getInterval()).copy();
        }
    }

    private void expandWeekly(DateCollection[] resultDates, DateTimeValue current)
    {
        CalendarBase calendar = CultureInfo.getInvariantCalendar();
        // Outside the start's week the loop tests the week's first day, as
        // WeekCalculator.getStartOfWeek gives it for the rule's week start. current keeps the
        // start's weekday and moves by interval weeks on the invariant calendar.
        while (!isWithinRange(!DateTimeValue.isSamePeriod(periodStart, current) ? WeekCalculator.getStartOfWeek(current.copy(), getWeekStart()) : current.copy(), resultDates[0].size()))
        {
            DateCollection dates1 = new DateCollection();
            DateCollection[] p4 = new DateCollection[] { dates1 };
            expandDays(p4, current.copy());
            DateCollection dates = p4[0];
            sortAndFilterBySetPos(resultDates, p4);
            p4[0] = dates;
            dates1 = p4[0];
            current = calendar.addWeeks(current.copy(), getInterval()).copy();
        }
    }

    private void expandMonthly(DateCollection[] resultDates, DateTimeValue current)
    {
        // Outside the start's month the loop tests the first of the month at midnight.
        while (!isWithinRange(!DateTimeValue.isSamePeriod(periodStart, current) ? new DateTimeValue(current.getYear(), current.getMonth(), 1, 0, 0, 0) : current.copy(), resultDates[0].size()))
        {
            DateCollection dates1 = new DateCollection();
            DateCollection[] p5 = new DateCollection[] { dates1 };
            expandMonths(p5, current.copy());
            DateCollection dates = p5[0];
            sortAndFilterBySetPos(resultDates, p5);
            p5[0] = dates;
            dates1 = p5[0];
            // without any BYxxx parts, skip months that do not contain the start day
            int extraMonths = 0;
            // The search raises extraMonths one month at a time until the month reached from
            // current has the start's day of month; with interval 1 and a step whose result has
            // another day, that month is skipped. BYMONTH, BYYEARDAY and BYWEEKNO do not end the
            // search.
            while (current.addMonths(getInterval() + extraMonths).getDay() != periodStart.getDay() && getByMonthDay().size() == 0 && getByDay().size() == 0 && getByHour().size() == 0 && getByMinute().size() == 0 && getBySecond().size() == 0)
                extraMonths++;
            current = current.addMonths(getInterval() + extraMonths).copy();
        }
    }

    private void expandYearly(DateCollection[] resultDates, DateTimeValue current)
    {
        // Outside the start's year the loop tests 1 January at midnight; each pass expands one
        // year through expandYearlyRules.
        while (!isWithinRange(!DateTimeValue.isSamePeriod(periodStart, current) ? new DateTimeValue(current.getYear(), 1, 1, 0, 0, 0) : current.copy(), resultDates[0].size()))
        {
            DateCollection dates1 = new DateCollection();
            DateCollection[] p6 = new DateCollection[] { dates1 };
            expandYearlyRules(p6, current.copy());
            DateCollection dates = p6[0];
            sortAndFilterBySetPos(resultDates, p6);
            p6[0] = dates;
            dates1 = p6[0];
            current = current.addYears(getInterval()).copy();
        }
    }

    /**
     * Returns true when the count or until limit is reached or the date lies after the requested range.
     */
    private boolean isWithinRange(DateTimeValue testDate, int matchedDates)
    {
        // With COUNT=3 and 3 dates collected it returns true; with no end condition it returns
        // true only once testDate is after rangeEnd; with UNTIL it returns true once testDate is
        // after until or after rangeEnd.
        if (!((getEndType() == 2 && matchedDates < getCount() || getEndType() == 1 && DateTimeValue.isNotAfter(testDate, getUntilCalendar()) || getEndType() == 0) && !DateTimeValue.isAfter(testDate, rangeEnd)))
            return true;

        return false;
    }

    private boolean isInRange(DateTimeValue testDate) 
    {
        // Both ends of the window are inclusive.
        if (DateTimeValue.isNotBefore(testDate, rangeStart) && DateTimeValue.isNotAfter(testDate, rangeEnd))
            return true;

        return false;
    }

    private boolean matchesMonth(DateTimeValue testDate)
    {
        // An empty list accepts every month; the hour, minute and second matchers below follow the
        // same rule.
        return getByMonth().size() > 0 ? getByMonth().contains(testDate.getMonth()) : true;
    }

    /**
     * if ByWeekNo is defined
     */
    private boolean matchesWeekNo(DateTimeValue testDate)
    {
        // A week also matches its offset from the year's end: when the year has 52 weeks, week 52
        // matches -1, since 52 - 52 - 1 = -1. Both counts come from WeekCalculator with the rule's
        // week start.
        int weeksInTestDate = WeekCalculator.countMatchingWeekdays(testDate.copy(), getWeekStart());
        return getByWeekNo().size() > 0 ? getByWeekNo().contains(weeksInTestDate) || getByWeekNo().contains(weeksInTestDate - WeekCalculator.getIsoWeeksInYear(testDate.getYear(), getWeekStart()) - 1) : true;
    }

    private boolean matchesYearDay(DateTimeValue testDate)
    {
        CalendarBase calendar = CultureInfo.getInvariantCalendar();
        // A day also matches its offset from the year's end: day 365 of a 365-day year matches -1.
        return getByYearDay().size() > 0 ? getByYearDay().contains(calendar.getDayOfYear(testDate.copy())) || getByYearDay().contains(calendar.getDayOfYear(testDate.copy()) - calendar.getDaysInYear(testDate.getYear()) - 1) : true;
    }

    private boolean matchesMonthDay(DateTimeValue testDate)
    {
        CalendarBase calendar = CultureInfo.getInvariantCalendar();
        // Day 30 of a 30-day month matches both 30 and -1.
        return getByMonthDay().size() > 0 ? getByMonthDay().contains(testDate.getDay()) || getByMonthDay().contains(testDate.getDay() - calendar.getDaysInMonth(testDate.getYear(), testDate.getMonth()) - 1) : true;
    }

    private boolean matchesDay(DateTimeValue testDate)
    {
        int weeksInScope = 0;
        int daysInScope = 0;
        // Only MONTHLY and YEARLY measure the weekday's position, within the month or the year;
        // for other frequencies both counts stay 0 when handed to containsDay.
        if (getFrequency() == 6)
        {
            weeksInScope = WeekCalculator.countWeeksInMonth(testDate.copy());
            daysInScope = WeekCalculator.countDayOfWeekInMonth(testDate.copy(), testDate.getDayOfWeek());
        }

        if (getFrequency() == 7)
        {
            weeksInScope = WeekCalculator.countWeeksInYear(testDate.copy());
            daysInScope = WeekCalculator.countDayOfWeekInYear(testDate.copy(), testDate.getDayOfWeek());
        }

        return getByDay().size() > 0 ? getByDay().containsDay(new ByDay(weeksInScope, testDate.getDayOfWeek()), daysInScope) : true;
    }

    private boolean matchesHour(DateTimeValue testDate)
    {
        return getByHour().size() > 0 ? getByHour().contains(testDate.getHour()) : true;
    }

    private boolean matchesMinute(DateTimeValue testDate)
    {
        return getByMinute().size() > 0 ? getByMinute().contains(testDate.getMinute()) : true;
    }

    private boolean matchesSecond(DateTimeValue testDate)
    {
        return getBySecond().size() > 0 ? getBySecond().contains(testDate.getSecond()) : true;
    }

    private boolean matchesAll(DateTimeValue testDate)
    {
        // Every BY part except BYSETPOS must accept the date.
        if (matchesMonth(testDate.copy()) && matchesWeekNo(testDate.copy()) && matchesYearDay(testDate.copy()) && matchesMonthDay(testDate.copy()) && matchesDay(testDate.copy()) && matchesHour(testDate.copy()) && matchesMinute(testDate.copy()) && matchesSecond(testDate.copy())) 
            return true;
        return false;
    }

    private void expandSeconds(DateCollection[] resultDates, DateTimeValue current)
    {
        // Bottom of the cascade: with BYSECOND each listed second replaces current's second and is
        // fully tested by collectIfValid; without it current is tested by collectWithinPeriod's
        // frequency checks.
        if (getBySecond().size() > 0)
        {
            for (int i = 0; i < getBySecond().size(); i++)
                collectIfValid(resultDates, new DateTimeValue(current.getYear(), current.getMonth(), current.getDay(), current.getHour(), current.getMinute(), getBySecond().get(i)));
        }
        else
            collectWithinPeriod(resultDates, current.copy());
    }

    private void expandMinutes(DateCollection[] resultDates, DateTimeValue current)
    {
        // Each BYMINUTE value replaces the minute before descending to seconds; an empty list
        // passes current through unchanged.
        if (getByMinute().size() > 0)
        {
            for (int i = 0; i < getByMinute().size(); i++)
                expandSeconds(resultDates, new DateTimeValue(current.getYear(), current.getMonth(), current.getDay(), current.getHour(), getByMinute().get(i), current.getSecond()));
        }
        else
            expandSeconds(resultDates, current.copy());
    }
    
    private void expandHours(DateCollection[] resultDates, DateTimeValue current)
    {
        // Each BYHOUR value replaces the hour before descending to minutes; an empty list passes
        // current through unchanged.
        if (getByHour().size() > 0)
        {
            for (int i = 0; i < getByHour().size(); i++)
                expandMinutes(resultDates, new DateTimeValue(current.getYear(), current.getMonth(), current.getDay(), getByHour().get(i), current.getMinute(), current.getSecond()));
        }
        else
            expandMinutes(resultDates, current.copy());
    }

    private void expandDays(DateCollection[] resultDates, DateTimeValue current)
    {
        if (getByDay().size() > 0)
        {
            // Moves current within its week to each BYDAY weekday by the difference of their
            // offsets from the week start: if the BYDAY offset is 4 and current's is 2 it adds 2
            // days, and a negative difference moves back. Ordinals play no part here.
            for (int i = 0; i < getByDay().size(); i++)
                expandHours(resultDates, current.addDays(WeekCalculator.daysSinceWeekStart(getByDay().get(i).getDayOfWeek(), getWeekStart()) - WeekCalculator.daysSinceWeekStart(current.getDayOfWeek(), getWeekStart())).copy());
        }
        else
            expandHours(resultDates, current.copy());
    }

    private void expandMonths(DateCollection[] resultDates, DateTimeValue current)
    {
        // Month-day and, except for YEARLY, weekday candidates go into one local pool, and each is
        // expanded through the hour cascade. When neither part produced a candidate, current
        // itself goes down the cascade.
        DateCollection dates = new DateCollection();
        DateCollection[] p = new DateCollection[] { dates };
        expandMonthDays(p, current.copy());
        dates = p[0];

        // YEARLY skips this step because expandDaysOfYear has already placed BYDAY within the
        // year.
        if (getFrequency() != 7)
        {
            p[0] = dates;
            expandDayOfWeek(p, current.copy());
            dates = p[0];
        }

        if (dates.size() > 0)
        {
            for (int i = 0; i < dates.size(); i++)
                expandHours(resultDates, dates.getRaw(i).copy());
        }
        else
            expandHours(resultDates, current.copy());

    }

    private void expandMonthDays(DateCollection[] resultDates, DateTimeValue current)
    {
        CalendarBase calendar = CultureInfo.getInvariantCalendar();
        for (int i = 0; i < getByMonthDay().size(); i++)
        {
            // Each BYMONTHDAY value is mapped by normalizeNegativeIndex against the month's
            // length, and days past that length are skipped, so 31 yields nothing in a 30-day
            // month.
            int day = WeekCalculator.normalizeNegativeIndex(getByMonthDay().get(i), calendar.getDaysInMonth(current.getYear(), current.getMonth()));
            if (day <= calendar.getDaysInMonth(current.getYear(), current.getMonth()))
            {
                current = new DateTimeValue(current.getYear(), current.getMonth(), day, current.getHour(), current.getMinute(), current.getSecond());
                collectWithinPeriod(resultDates, current.copy());
            }
        }
    }

    private void expandDayOfWeek(DateCollection[] resultDates, DateTimeValue current)
    {
        // An entry without an ordinal yields every such weekday of the month, for j from 1 to
        // countDayOfWeekInMonth; one with an ordinal yields only that occurrence from
        // getNthWeekdayOfMonth.
        for (int i = 0; i < getByDay().size(); i++)
            if (getByDay().get(i).getNthOccurrence() == 0)
                for (int j = 1; j <= WeekCalculator.countDayOfWeekInMonth(current.copy(), getByDay().get(i).getDayOfWeek()); j++)
                {
                    DateTimeValue resultDate = WeekCalculator.getNthWeekdayOfMonth(current.copy(), new ByDay(j, getByDay().get(i).getDayOfWeek())).copy();
                    // current is a copy made by the caller, so overwriting it only affects this
                    // method's later lookups.
                    resultDate.copyTo(current);
                    collectWithinPeriod(resultDates, current.copy());
                }
            else
            {
                DateTimeValue resultDate = WeekCalculator.getNthWeekdayOfMonth(current.copy(), getByDay().get(i)).copy();
                resultDate.copyTo(current);
                collectWithinPeriod(resultDates, current.copy());
            }
    }

    private void expandYearlyRules(DateCollection[] resultDates, DateTimeValue current)
    {
        // The four year-level expanders write into one shared pool in the order BYMONTH, BYWEEKNO,
        // BYYEARDAY, BYDAY, so the pool is the union of their candidates. Each candidate then goes
        // through expandMonths for month days and times, and matchesAll in collectIfValid later
        // drops any that fail a part. With no year-level part, current alone is expanded.
        DateCollection dates = new DateCollection();

        DateCollection[] p = new DateCollection[] { dates };
        expandMonthsOfYear(p, current.copy());
        dates = p[0]; 

        p[0] = dates;
        expandWeekNumbers(p, current.copy());
        dates = p[0];

        p[0] = dates;
        expandYearDays(p, current.copy());
        dates = p[0];

        p[0] = dates;
        expandDaysOfYear(p, current.copy());
        dates = p[0];

        if (dates.size() > 0)
        {
            for (int i = 0; i < dates.size(); i++)
                expandMonths(resultDates, dates.getRaw(i).copy());
        }
        else
            expandMonths(resultDates, current.copy());
    }

    private void expandMonthsOfYear(DateCollection[] resultDates, DateTimeValue current)
    {
        CalendarBase calendar = CultureInfo.getInvariantCalendar();
        // Moves current to each BYMONTH month, clamping the day to that month's length, so a start
        // on the 31st with BYMONTH=2 gives February's last day. With BYMONTHDAY the month is
        // expanded over those days instead of keeping the clamped day.
        for (int i = 0; i < getByMonth().size(); i++)
        {
            int monthVal = WeekCalculator.normalizeNegativeIndex(getByMonth().get(i), calendar.getMonthsInYear(current.getYear()));
            int daysInSelectedMonth = calendar.getDaysInMonth(current.getYear(), monthVal);
            int dayVal = current.getDay() > daysInSelectedMonth ? daysInSelectedMonth : current.getDay();
            current = new DateTimeValue(current.getYear(), monthVal, dayVal, current.getHour(), current.getMinute(), current.getSecond());
            if (getByMonthDay().size() > 0)
                expandMonthDays(resultDates, current.copy());
            else
                collectWithinPeriod(resultDates, current.copy());
        }
    }

    private void expandWeekNumbers(DateCollection[] resultDates, DateTimeValue current)
    {
        for (int i = 0; i < getByWeekNo().size(); i++)
        {
            // For each BYWEEKNO value it takes the date in that week of current's year that falls
            // on the start's weekday, via getDateInIsoYear with the rule's week start, and then
            // keeps current's time of day.
            DateTimeValue resultDate = WeekCalculator.getDateInIsoYear(current.getYear(), new ByDay(getByWeekNo().get(i), periodStart.getDayOfWeek()), getWeekStart()).copy();
            collectWithinPeriod(resultDates, new DateTimeValue(resultDate.getYear(), resultDate.getMonth(), resultDate.getDay(), current.getHour(), current.getMinute(), current.getSecond()).copy());
        }
    }

    private void expandYearDays(DateCollection[] resultDates, DateTimeValue current)
    {
        CalendarBase calendar = CultureInfo.getInvariantCalendar();
        for (int i = 0; i < getByYearDay().size(); i++)
        {
            DateTimeValue baseDate = new DateTimeValue(current.getYear(), 1, 1, current.getHour(), current.getMinute(), current.getSecond());
            // Counts from 1 January of current's year: a normalized value of 100 gives 1 January
            // plus 99 days, and a value of 1 gives 1 January itself.
            current = baseDate.addDays(WeekCalculator.normalizeNegativeIndex(getByYearDay().get(i), calendar.getDaysInYear(current.getYear())) - 1).copy();
            collectWithinPeriod(resultDates, current.copy());
        }
    }

    private void expandDaysOfYear(DateCollection[] resultDates, DateTimeValue current)
    {
        // Year-wide counterpart of expandDayOfWeek: without an ordinal every such weekday of the
        // year is produced, with one only the nth from getNthWeekdayOfYear.
        for (int i = 0; i < getByDay().size(); i++)
            if (getByDay().get(i).getNthOccurrence() == 0)
                for (int j = 1; j <= WeekCalculator.countDayOfWeekInYear(current.copy(), getByDay().get(i).getDayOfWeek()); j++)
                {
                    DateTimeValue resultDate = WeekCalculator.getNthWeekdayOfYear(current.copy(), new ByDay(j, getByDay().get(i).getDayOfWeek())).copy();
                    resultDate.copyTo(current);
                    collectWithinPeriod(resultDates, current.copy());
                }
            else
            {
                DateTimeValue resultDate = WeekCalculator.getNthWeekdayOfYear(current.copy(), getByDay().get(i)).copy();
                resultDate.copyTo(current);
                collectWithinPeriod(resultDates, current.copy());
            }
    }

    private String describe()
    {
        StringBuilder ruleDescription = new StringBuilder();
        // Weekly, interval 2, COUNT=3 gives "Recur every 2 week(s) for a maximum of 3
        // occurrences."; the number and the "(s)" appear only when the interval exceeds 1.
        ruleDescription.append(StringHelper.format("Recur every {0} {1}", interval > 1 ? Integer.toString(interval) : "", interval > 1 ? StringHelper.format("{0}{1}", getFrequencyUnit(), "(s)") : getFrequencyUnit()));
        ruleDescription.append(describeParts());
        // UNTIL is shown through until.toString(); with no end condition nothing is added before
        // the final period.
        if (getEndType() == 1)
            ruleDescription.append(StringHelper.format(" on until {0}", until.toString()));
        else
        if (getEndType() == 2)
            ruleDescription.append(StringHelper.format(" for a maximum of {0} occurrences", Integer.toString(count)));
        return StringHelper.concat(ruleDescription.toString(), ".");
    }

    private String getFrequencyUnit()
    {
        // An unknown frequency gives an empty unit instead of throwing, unlike getFreqText.
        switch (frequency)
        {
            case 4:
                return "day";
            case 3:
                return"hour";
            case 2:
                return"minute";
            case 6:
                return "month";
            case 1:
                return "second";
            case 5:
                return"week";
            case 7:
                return"year";
            default:
                return "";
        }
    }

    private String describeParts()
    {
        // Each non-empty part adds an " on the ..." phrase in a fixed order; trailing commas are
        // trimmed from each list and from the whole text.
        StringBuilder dataParts = new StringBuilder();
        if (getByMonth().size() > 0)
            dataParts.append(StringHelper.format(" on the {0}", describeNumbers(getByMonth(), true)));
        if (getByWeekNo().size() > 0)
            dataParts.append(StringHelper.format(" on the {0} week(s) of the year,", StringHelper.trimEnd(describeNumbers(getByWeekNo(), false), ',')));
        if (getByYearDay().size() > 0)
            dataParts.append(StringHelper.format(" on the {0} day(s) of the year,", StringHelper.trimEnd(describeNumbers(getByYearDay(), false), ',')));
        if (getByMonthDay().size() > 0)
            dataParts.append(StringHelper.format(" on the {0} day(s) of the month,", StringHelper.trimEnd(describeNumbers(getByMonthDay(), false), ',')));
        if (getByDay().size() > 0)
            dataParts.append(StringHelper.format(" on the {0}", StringHelper.trimEnd(describeByDay(getByDay()), ',')));
        if (getByHour().size() > 0)
            dataParts.append(StringHelper.format(" on the {0} hour(s)", StringHelper.trimEnd(describeNumbers(getByHour(), false), ',')));
        if (getByMinute().size() > 0)
            dataParts.append(StringHelper.format(" on the {0} minute(s)", StringHelper.trimEnd(describeNumbers(getByMinute(), false), ',')));
        if (getBySecond().size() > 0)
            dataParts.append(StringHelper.format(" on the {0} second(s)", StringHelper.trimEnd(describeNumbers(getBySecond(), false), ',')));
        if (getBySetPos().size() > 0)
            dataParts.append(StringHelper.format(" on the {0} set position(s)", StringHelper.trimEnd(describeNumbers(getBySetPos(), false), ',')));
        return StringHelper.trimEnd(dataParts.toString(), ',');
    }

    private String describeByDay(ByDayCollection byDay)
    {
        StringBuilder dataParts = new StringBuilder();
        String AND = " and ";

        for (int i = 0; i < byDay.size(); i++)
        {
            String nthPostfix = "th";
            // The separator before the last entry is " and ", and a comma otherwise; callers trim
            // the trailing comma.
            String separatorOrAnd = i == byDay.size() - 2 ? AND : ",";

            // An entry with a specific occurrence gets its absolute ordinal and suffix, plus "
            // from end " when negative; the others get only the DayOfWeek name from JavaEnums.
            if (!byDay.get(i).isAllOccurrences())
            {
                dataParts.append(StringHelper.trimStart(Integer.toString(byDay.get(i).getNthOccurrence()), '-'));
                if (StringHelper.trimStart(Integer.toString(byDay.get(i).getNthOccurrence()), '-').equals("1")) nthPostfix = "st";
                else
                    if (StringHelper.trimStart(Integer.toString(byDay.get(i).getNthOccurrence()), '-').equals("2")) nthPostfix = "nd";
                else
                        if (StringHelper.trimStart(Integer.toString(byDay.get(i).getNthOccurrence()), '-').equals("3")) nthPostfix = "rd";
                if (byDay.get(i).getNthOccurrence() > 0)
                {
                    dataParts.append(nthPostfix);
                }
                else
                {
                    dataParts.append(StringHelper.format("{0} from end ", nthPostfix));
                }
            }
            dataParts.append(StringHelper.format(" {0}{1}", JavaEnums.getName(DayOfWeek.class, byDay.get(i).getDayOfWeek()), separatorOrAnd));
        }
        return dataParts.toString();
    }

    private String describeNumbers(ByNumberCollection byNumber, boolean isMonth)
    {
        StringBuilder dataParts = new StringBuilder();
        String AND = " and ";

        for (int i = 0; i < byNumber.size(); i++)
        {
            // Suffixes come from the absolute value's text: st, nd or rd when that text is exactly
            // 1, 2 or 3, th otherwise. The list 1, -1 gives "1st and 1st from end,".
            String separatorOrAnd = i == byNumber.size() - 2 ? AND : ",";
            // With isMonth each number is replaced by its name from getMonthName instead.
            if (isMonth)
            {
                dataParts.append(StringHelper.format("{0}{1}", getMonthName(byNumber.get(i)), separatorOrAnd));
            }
            else
            {
                String nthPostfix = "th";
                dataParts.append(StringHelper.trimStart(Integer.toString(byNumber.get(i)), '-'));
                if (StringHelper.trimStart(Integer.toString(byNumber.get(i)), '-').equals("1")) nthPostfix = "st";
                else
                    if (StringHelper.trimStart(Integer.toString(byNumber.get(i)), '-').equals("2")) nthPostfix = "nd";
                else
                        if (StringHelper.trimStart(Integer.toString(byNumber.get(i)), '-').equals("3")) nthPostfix = "rd";
                if (byNumber.get(i) > 0)
                {
                    dataParts.append(StringHelper.format("{0}{1}", nthPostfix, separatorOrAnd));
                }
                else
                {
                    dataParts.append(StringHelper.format("{0} from end{1}", nthPostfix, separatorOrAnd));
                }
            }

        }
        return dataParts.toString();
    }

    private String getMonthName(int number)
    {
        // Accepts 1 to 12 only; any other number throws IllegalArgumentException.
        switch (number)
        {
            case 1:return "January";
            case 2: return "February";
            case 3:return "March";
            case 4: return "April";
            case 5:return "May";
            case 6: return "June";
            case 7: return "July";
            case 8:return "August";
            case 9:return "September";
            case 10:return "October";
            case 11:return "November";
            case 12:return "December";
            default:throw  new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: Value(the number of the month) should be from 1 to 12.");
        }
    }

    /**
     * Sorts the candidate dates and adds those selected by BYSETPOS, or all valid ones when BYSETPOS is empty.
     */
    private void sortAndFilterBySetPos(DateCollection[] resultDates, DateCollection[] pool)
    {
        // The pool is sorted first because set positions index into chronological order.
        Collections.sort(pool[0]);

        ArrayList setPosSortedNumbers = new ArrayList();
        if (pool[0].size() > 0)
        {
            // Each position becomes a zero-based index, normalizeNegativeIndex against the pool
            // size minus one, and the indices are sorted so selected dates are added in order;
            // indices outside the pool are ignored.
            for (int i = 0; i < getBySetPos().size(); i++)
                CollectionUtils.addReturningIndex(setPosSortedNumbers, WeekCalculator.normalizeNegativeIndex(getBySetPos().get(i), pool[0].size()) - 1);
            // Without BYSETPOS every pool date goes through collectIfValid, which checks the limit
            // against the real result count.
            if (setPosSortedNumbers.size() > 0)
            {
                Collections.sort(setPosSortedNumbers);
                for (int i = 0; i < setPosSortedNumbers.size(); i++)
                {
                    int index = (Integer) setPosSortedNumbers.get(i);
                    // A selected date is added only if the limit is not yet reached, it is new, it
                    // follows periodStart and it lies inside the requested window.
                    if (index < pool[0].size() && index >= 0)
                        if (!isWithinRange(pool[0].getRaw(index).copy(), resultDates[0].size()) && !resultDates[0].contains(pool[0].getRaw(index).copy()) && DateTimeValue.isAfter(pool[0].getRaw(index), periodStart) && isInRange(pool[0].getRaw(index).copy()))
                            CollectionUtils.addReturningIndex(resultDates[0], pool[0].getRaw(index).copy());
                }
            }
            else
                for (int i = 0; i < pool[0].size(); i++)
                    collectIfValid(resultDates, pool[0].getRaw(i).copy());
        }
    }

    /**
     * Indicates whether the current object is equal to another object of the same type.
     */
    public boolean equals(RecurrenceRule other)
    {
        // Compares every stored rule field; the buildOccurrences working fields take no part.
        // Reading the BY lists through their getters creates any still null, on both objects.
        if (ObjectHelper.referenceEquals(null, other))
            return false;
        if (ObjectHelper.referenceEquals(this, other))
            return true;

        if (ObjectHelper.equals(other.getWeekStart(), getWeekStart()) && ObjectHelper.equals(other.getFrequency(), getFrequency()) && ObjectHelper.equals(other.getUntilCalendar().copy(), getUntilCalendar().copy()) && ObjectHelper.equals(other.getCount(), getCount()) && ObjectHelper.equals(other.getInterval(), getInterval()) && ObjectHelper.equals(other.getEndType(), getEndType()) && ObjectHelper.equals(other.getBySecond(), getBySecond()) && ObjectHelper.equals(other.getByMinute(), getByMinute()) && ObjectHelper.equals(other.getByHour(), getByHour()) && ObjectHelper.equals(other.getByMonth(), getByMonth()) && ObjectHelper.equals(other.getBySetPos(), getBySetPos()) && ObjectHelper.equals(other.getByDay(), getByDay()) && ObjectHelper.equals(other.getByMonthDay(), getByMonthDay()) && ObjectHelper.equals(other.getByYearDay(), getByYearDay()) && ObjectHelper.equals(other.getByWeekNo(), getByWeekNo()))
            return true;

        return false;
    }

    /**
     * Indicates whether the current object is equal to another object of the same type.
     */
    @Override
    public boolean equals(Object other)
    {
        if (ObjectHelper.referenceEquals(null, other))
            return false;
        if (ObjectHelper.referenceEquals(this, other))
            return true;
        // Requires the other object's type, as ObjectHelper.getType reports it, to be exactly
        // RecurrenceRule before the field comparison.
        if (ObjectHelper.getType(other) != RecurrenceRule.class)
            return false;
        return equals((RecurrenceRule)other);
    }

    /**
     * Serves as a hash function for a particular type. 
     */
    @Override
    public int hashCode()
    {
        // Folds the same fields equals compares using multiply-by-397 and XOR, so equal rules hash
        // alike; like equals it creates any missing BY list.
        return (((((((((((((getByDay().hashCode() * 397 ^ getByHour().hashCode()) * 397 ^ getByMinute().hashCode()) * 397 ^ getByMonth().hashCode()) * 397 ^ getByMonthDay().hashCode()) * 397 ^ getBySecond().hashCode()) * 397 ^ getBySetPos().hashCode()) * 397 ^ getByWeekNo().hashCode()) * 397 ^ getByYearDay().hashCode()) * 397 ^ getCount()) * 397 ^ getEndType()) * 397 ^ getFrequency()) * 397 ^ getInterval()) * 397 ^ getUntilCalendar().hashCode()) * 397 ^ getWeekStart();
    }

    // @stand-in members: the callers name these. [RecurrenceRule]
    public RecurrenceRule() {
    }

    /** A rule from its text, as parseRule reads it ("RRULE:FREQ=DAILY;COUNT=3"). */
    public RecurrenceRule(String rule) {
        // Unlike parseRule, an empty string is not turned into null: it reaches splitRuleString
        // and throws for the missing colon.
        applyRuleString(rule);
    }

    /** A rule of the given frequency name; occurrences above 0 become its COUNT. */
    public RecurrenceRule(String frequency, int occurrences) {
        // The name is parsed as setFrequency(String) parses it; with occurrences 0 or below the
        // rule keeps no end condition.
        setFrequency(frequency);
        if (occurrences > 0)
            setCount(occurrences);
    }
    // @end stand-in members
}
