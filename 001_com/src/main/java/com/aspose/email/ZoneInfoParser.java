/*
 * Parses Rule and Zone lines of a time zone source text and turns the resulting rules into
 * concrete transition instants. splitFields breaks a raw line into fields; parseRule builds a
 * TableEntry from a ten-field Rule line, and parseZoneLine appends a ZoneTransition to the zone
 * held in tz[0] for each Zone or continuation line. Both paths share fillRuleDate, which sets
 * month, time mode, time of day and day spec on a RecurrenceIterator with the help of parseMonth,
 * parseTimeOfDay and the prefix matcher matchesAbbreviation. computeTransitionStart,
 * computeTransitionEnd and computeTransitionForKind shift a rule's yearly occurrence into local
 * (kind 2) or UTC (kind 1) time according to its time mode, and convertDateTimeKind moves a date
 * between those two kinds.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;

import java.util.ArrayList;

class ZoneInfoParser {

    /**
     * Full lower-case month names; parseMonth returns the 1-based index of the single name an
     * input abbreviates.
     */
    static String[] monthNames = new String[] { "january", "february", "march", "april", "may", "june", "july", "august", "september", "october", "november", "december" };
    static String[] rangeKeywords = new String[] { "minimum", "maximum" };
    static String[] yearRangeKeywords = new String[] { "minimum", "maximum", "only" };
    /**
     * Matched against the day field with matchesAbbreviation; "last-Sun" hits only last-Sunday,
     * while "last-S" also hits last-Saturday and so is not treated as a last-weekday rule.
     */
    static String[] lastWeekdayNames = new String[] { "last-Sunday", "last-Monday", "last-Tuesday", "last-Wednesday", "last-Thursday", "last-Friday", "last-Saturday" };
    static String[] weekdayNames = new String[] { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
    /**
     * Identity map from the position in weekdayNames/lastWeekdayNames to the weekday number passed
     * to ByDayValue, 0 being Sunday.
     */
    static int[] weekdayIndices = new int[] { 0, 1, 2, 3, 4, 5, 6 };
    /**
     * February is given 29 days, so the day-of-month check in fillRuleDate accepts the 29th in
     * every year.
     */
    static int[] daysInMonth = new int[] { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    /**
     * Lookup position of the Rule TYPE field; "" and "-" share index 0, and parseRule maps each
     * index to a year-type code.
     */
    private static final com.aspose.email.private_.lookup.EnumLookup yearTypes = new com.aspose.email.private_.lookup.EnumLookup("", "-", "even", "odd", "uspres", "nonpres", "nonuspres");

    /**
     * Returns null for null or empty input, an empty list for a blank or comment-only line. When m
     * is positive, the m-th field takes the rest of the line verbatim, trailing spaces and '#'
     * included.
     */
    public static ArrayList splitFields(String line, int m) {
        if (com.aspose.email.ms.System.StringHelper.isNullOrEmpty(line)) {
            return null;
        }

        ArrayList list = new ArrayList();
		StringBuilder sb = new StringBuilder();
        int i = 0, p, s;

        while (true) {
            // skip whitespace
            while (i < line.length() && com.aspose.email.ms.System.CharHelper.isWhiteSpace(line.charAt(i))) {
                i++;
            }

            // A '#' at the start of a field begins a comment that ends the field list.
            if (i >= line.length() || line.charAt(i) == '#') {
                return list;
            }

            if (m > 0 && list.size() + 1 == m) {
                // all that's left is the last field
                list.add(line.substring(i));
                return list;
            }

            // A field runs until whitespace or '#'; a quoted section is taken whole, quotes kept,
            // so `"a b"` stays one field, and a quote without its partner throws.
            p = i;
			boolean b = false;
			while(true)
			{
				if (line.charAt(i++) == '"')
				{
					while (true) 
                    {
						// search for terminating quote
						if (i >= line.length())
                        {
                            throw new RuntimeException("Odd number of quotation marks");
                        }				
                        if (line.charAt(i++) == '"') {
                            break;
                        }
					}					
				}
				// if there are any more characters, check them
				if (i < line.length())
				{
					b = com.aspose.email.ms.System.CharHelper.isWhiteSpace(line.charAt(i));
					if (b)
					{
						break;
					}					
					if (line.charAt(i) == '#')
					{
						break;
					}
				}
				else break;				
			}
            s = i;

            if (s != p) { // don't create zero length field if string starts with whitespace
                list.add(line.substring(p, p + (s - p)));
            }
        }
    }

    /**
     * Returns a span built from a total number of seconds; for example "2:00:30" gives 7200 + 0 +
     * 30 = 7230, and fields beyond the third are ignored.
     */
    public static com.aspose.email.ms.System.DateTimeValue2 parseTimeOfDay(String time) {
        if (com.aspose.email.ms.System.StringHelper.isNullOrEmpty(time)) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("time");
        }

        // A single dash stands for a zero span rather than a parse error.
        if ("-".equals(time)) {
            return com.aspose.email.ms.System.DateTimeValue2.ZERO;
        }

        String[] fields = com.aspose.email.ms.System.StringHelper.split(time, ':');

        int time_t = com.aspose.email.ms.System.IntegerHelper.parseInt(fields[0]) * 3600;

        if (fields.length <= 1) {
            return new com.aspose.email.ms.System.DateTimeValue2(0, 0, time_t);
        }

        // The sign of the hour count governs the sign of the minute count and
        // second count as well.
        int sign = fields[0].startsWith("-") ? -1 : 1;
        // An hour of "-1" gives sign -1, so ":30" subtracts 1800. An hour of "-0" also gives
        // sign -1; otherwise minutes and seconds count as positive.
        time_t += com.aspose.email.ms.System.IntegerHelper.parseInt(fields[1]) * sign * 60;

        if (fields.length <= 2) {
            return new com.aspose.email.ms.System.DateTimeValue2(0, 0, time_t);
        }

        time_t += com.aspose.email.ms.System.IntegerHelper.parseInt(fields[2]) * sign;

        return new com.aspose.email.ms.System.DateTimeValue2(0, 0, time_t);
    }

    /**
     * Matching is by abbreviation, not prefix only; "Jly" matches july alone and returns 7, while
     * "Ma" matches march and may and throws.
     */
    static int parseMonth(String month) {
        if (com.aspose.email.ms.System.StringHelper.isNullOrEmpty(month)) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("month");
        }

        ArrayList inexactMonthMatches = new ArrayList();

        // no match on any month name means it's invalid
        // multiple matches after calling matchesAbbreviation means month name is not unique
        // a single inexact match gives us all the information we need
        for (int i = 0; i < 12; i++) {
            String name = monthNames[i];

            if (matchesAbbreviation(month.toLowerCase(), name)) {
                inexactMonthMatches.add(i + 1);
            }
        }

        if (inexactMonthMatches.size() == 1) {
            return (Integer) inexactMonthMatches.get(0);
        }

        if (inexactMonthMatches.size() > 1) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Multiple inexact match\r\nParameter name: " + month);
        }

        throw new com.aspose.email.ms.System.IllegalArgumentException("Invalid month\r\nParameter name: " + month);
    }

    /**
     * Cycle 0 accepts every year, 1 even years, 2 odd years, 3 and 4 years not divisible by 4, 5
     * years divisible by 4.
     */
    public static boolean isYearInCycle(int year, int cycle) {
        switch (cycle) {
            case 0:
                return true;
            case 1:
                return year % 2 == 0;
            case 2:
                return year % 2 == 1;
            case 3:
            case 4:
                return year % 4 != 0;
            case 5:
                return year % 4 == 0;
            default:
                return false;
        }
    }

    /**
     * True when both strings are equal ignoring case, or when they share a first letter and each
     * later letter of inexact appears in abbreviation in the same order, gaps allowed; "jn"
     * therefore matches both "june" and "january".
     */
    private static boolean matchesAbbreviation(String inexact, String abbreviation) {
        if (com.aspose.email.ms.System.StringHelper.isNullOrEmpty(inexact) ||
                com.aspose.email.ms.System.StringHelper.isNullOrEmpty(abbreviation)) {
            return false;
        }

        inexact = inexact.toLowerCase();
        abbreviation = abbreviation.toLowerCase();

        if (com.aspose.email.ms.System.StringHelper.areEqual(inexact, abbreviation)) {
            return true;
        }

        if (inexact.charAt(0) != abbreviation.charAt(0)) {
            return false;
        }

        int i = 1;
        // i only moves forward, so each matched letter of abbreviation is used once and letters
        // must come in order.
        for (int j = 1; j < inexact.length(); ++j) {
            do {
                if (i >= abbreviation.length()) {
                    return false;
                }
            } while (abbreviation.charAt(i++) != inexact.charAt(j));
        }

        return true;
    }

    /**
     * Expects the fields Rule, NAME, FROM, TO, TYPE, IN, ON, AT, SAVE, LETTER in that order, as
     * produced by splitFields.
     */
    public static TableEntry parseRule(ArrayList fields) {
        TableEntry te = new TableEntry();

        com.aspose.email.private_.diagnostics.Logger.assertTrue(fields.size() == 10);
        com.aspose.email.private_.diagnostics.Logger.assertTrue("Rule".equals(fields.get(0)));

        te.setName((String) fields.get(1));
        te.setSave(parseTimeOfDay((String) fields.get(8)).copy());
        te.setLetter((String) fields.get(9));

        String arg = (String) fields.get(2);
        ArrayList inexactRuleKeywordMatches = new ArrayList();

        // parse starting year
        for (String rangeKeyword : rangeKeywords) {
            if (matchesAbbreviation(arg, rangeKeyword)) {
                inexactRuleKeywordMatches.add(rangeKeyword);
            }
        }

        // a number, or a single minimum or maximum
        if (inexactRuleKeywordMatches.size() == 0) {
            // A FROM field that is neither a number nor a keyword abbreviation makes
            // Integer.parseInt throw.
            te.setFromYear(Integer.parseInt(arg));
        } else if (inexactRuleKeywordMatches.size() == 1) {
            if (com.aspose.email.ms.System.StringHelper.areEqual((String) inexactRuleKeywordMatches.get(0), rangeKeywords[0])) {
                te.setFromYear(DateTimeValue.MIN_VALUE.getYear());
            } else {
                te.setFromYear(DateTimeValue.MAX_VALUE.getYear());
            }
        }// ambiguous abbreviation
        else {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Multiple inexact match\r\nParameter name: " + arg);
        }
        inexactRuleKeywordMatches.clear();

        arg = (String) fields.get(3);
        // parse up to year or minimum/maximum
        for (String rangeKeyword : yearRangeKeywords) {
            if (matchesAbbreviation(arg, rangeKeyword)) {
                inexactRuleKeywordMatches.add(rangeKeyword);
            }
        }

        if (inexactRuleKeywordMatches.size() == 0) {
            te.setToYear(Integer.parseInt(arg));
        } else if (inexactRuleKeywordMatches.size() == 1) {
            if (com.aspose.email.ms.System.StringHelper.areEqual((String) inexactRuleKeywordMatches.get(0), yearRangeKeywords[0])) {
                te.setToYear(DateTimeValue.MIN_VALUE.getYear());
            } else if (com.aspose.email.ms.System.StringHelper.areEqual((String) inexactRuleKeywordMatches.get(0), yearRangeKeywords[1])) {
                te.setToYear(DateTimeValue.MAX_VALUE.getYear());
            } else {
                te.setToYear(te.getFromYear());
            }
        }// ambiguous abbreviation
        else {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Multiple inexact match\r\nParameter name: " + arg);
        }

        // Reached only after both years are set, so "only" can never fail this check.
        if (te.getFromYear() > te.getToYear()) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Starting year greater than ending year");
        }

        arg = (String) fields.get(4);

        // Codes written here line up with isYearInCycle's cases: even 1, odd 2, nonpres 3,
        // nonuspres 4, uspres 5, blank or "-" 0 meaning every year.
        switch (yearTypes.indexOf(arg)) {

            case 0:
            case 1:
                te.setYearType(0);
                break;
            case 2:
                te.setYearType(1);
                break;
            case 3:
                te.setYearType(2);
                break;
            case 4:
                te.setYearType(5);
                break;
            case 5:
                te.setYearType(3);
                break;
            case 6:
                te.setYearType(4);
                break;
            default:
                throw new com.aspose.email.ms.System.IllegalArgumentException("Unknown type " + arg);
        }

        String month = (String) fields.get(5);
        String day = (String) fields.get(6);
        String time = (String) fields.get(7);

        fillRuleDate(te, month, day, time);

        return te;
    }

    /**
     * Sets the month into the interval, then parses the AT time and the ON day. For example
     * "2:00s" gives time mode 1 and 7200 seconds, "2:00u" mode 2, and "2:00" or "2:00w" mode 0.
     */
    private static void fillRuleDate(RecurrenceIterator iterator, String month, String day, String time) {
        iterator.setInterval(parseMonth(month));

        iterator.setTimeMode(0);

        if (time.endsWith("s")) {
            iterator.setTimeMode(1);
            // The suffix letter is stripped before the time is parsed, since parseTimeOfDay only
            // handles digits, colons and a sign.
            iterator.copyStartDateTo(parseTimeOfDay(time.substring(0, 0 + (time.length() - 1))).copy());
        } else if (time.endsWith("w")) {
            iterator.setTimeMode(0);
            iterator.copyStartDateTo(parseTimeOfDay(time.substring(0, 0 + (time.length() - 1))).copy());
        } else if (time.endsWith("g") || time.endsWith("u") || time.endsWith("z")) {
            iterator.setTimeMode(2);
            iterator.copyStartDateTo(parseTimeOfDay(time.substring(0, 0 + (time.length() - 1))).copy());
        } else {
            iterator.copyStartDateTo(parseTimeOfDay(time).copy());
        }

        int i, index = 0;
        ArrayList inexactWeekdayMatches = new ArrayList();
        int type;
        int ordinal = 0;
        int weekday;

        // no match on any "last-" weekday name means it's not a last-weekday rule
        // a single inexact match gives us all the information we need
        for (i = 0; i < 7; i++) {
            if (matchesAbbreviation(day, lastWeekdayNames[i])) {
                inexactWeekdayMatches.add(weekdayIndices[i]);
            }
        }

        // a single match names the last such weekday of the month
        if (inexactWeekdayMatches.size() == 1) {
            iterator.copyRuleTo(new ByDayValue(3, (Integer) inexactWeekdayMatches.get(0), -1));
        } else {
            // first, we determine if it is a fully-specified day or
            // an on-or-before / on-or-after restriction
            ordinal = 0;
            weekday = 0;
            type = 0;

            // "<" yields type 3 and ">" type 2; a plain number keeps type 0 with index 0, so the
            // whole field is parsed as the day.
            index = day.indexOf("<");
            if (index != -1) {
                type = 3;
            } else {
                index = day.indexOf(">");

                if (index != -1) {
                    type = 2;
                } else {
                    index = 0;
                }
            }

            if (type != 0) {
                // Trace for "Sun>=8": '>' is at 3, the '=' is checked at 4, index ends at 5, the
                // name is day.substring(0, 3) = "Sun" which matches Sunday only, and the ordinal
                // is 8, giving ByDayValue(2, 0, 8).
                ++index;

                if (day.charAt(index++) != '=') {
                    throw new com.aspose.email.ms.System.IllegalArgumentException("Invalid day of month\r\nParameter name: " + day);
                }

                ArrayList weekdayMatches = new ArrayList();

                // the weekday name must match exactly one weekday
                for (i = 0; i < 7; i++) {
                    String name = weekdayNames[i];

                    if (matchesAbbreviation(day.substring(0, 0 + (index - 2)), name)) {
                        weekdayMatches.add(weekdayIndices[i]);
                    }
                }

                if (weekdayMatches.size() != 1) {
                    throw new com.aspose.email.ms.System.IllegalArgumentException("Invalid weekday name\r\nParameter name: " + day);
                }

                weekday = (Integer) weekdayMatches.get(0);
            }

            ordinal = Integer.parseInt(day.substring(index));

            iterator.copyRuleTo(new ByDayValue(type, weekday, ordinal));

            // Rejects values outside 1 to the month's day count from daysInMonth, indexed by the
            // month number stored in the interval.
            if (iterator.getRule().getDayOfWeek() <= 0 ||
                    iterator.getRule().getDayOfWeek() > daysInMonth[iterator.getInterval() - 1]) {
                throw new com.aspose.email.ms.System.IllegalArgumentException("Invalid day of month\r\nParameter name: " + day);
            }
        }
    }

    /**
     * tz[0] is the zone being built and shared across calls; only a first line (continued false)
     * sets its name, and continuation lines append further transitions to it.
     */
    public static boolean parseZoneLine(ArrayList fields, TimeZoneInfo2[] tz, boolean continued) {
        int gmtoffIndex,
                rulesIndex,
                fmatIndex,
                yearIndex,
                monthIndex,
                dayIndex,
                timeIndex;

        if (!continued && (fields.size() < 5 || fields.size() > 9)) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Wrong number of fields on zone line");
        }

        if (continued && (fields.size() < 3 || fields.size() > 7)) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Wrong number of fields on zone continuation line");
        }

        TimeZoneInfo2 t = tz[0];

        // A continuation line lacks the leading "Zone" keyword and name, so every field index is
        // two less.
        if (continued) {
            gmtoffIndex = 0;
            rulesIndex = 1;
            fmatIndex = 2;
            yearIndex = 3;
            monthIndex = 4;
            dayIndex = 5;
            timeIndex = 6;
        } else {
            gmtoffIndex = 2;
            rulesIndex = 3;
            fmatIndex = 4;
            yearIndex = 5;
            monthIndex = 6;
            dayIndex = 7;
            timeIndex = 8;

            t.setName(((String) fields.get(1)));
        }

        ZoneTransition z = new ZoneTransition();

        z.setStartOffset(parseTimeOfDay(((String) fields.get(gmtoffIndex))).copy());
        z.setTimeZoneName(((String) fields.get(fmatIndex)));
        z.setRuleName(((String) fields.get(rulesIndex)));

        // Without an UNTIL year the line ends at the format field; the method then returns false,
        // and true when an UNTIL date was parsed.
        boolean simpleTimeZoneRule = fields.size() <= yearIndex;

        if (!simpleTimeZoneRule) {
            z.setRule(new DateSpec());

            z.getRule().setSaving(com.aspose.email.ms.System.IntegerHelper.parseInt((String) fields.get(yearIndex)));

            // Missing UNTIL parts default to January 1 at time 0.
            String m = "Jan",
                    dom = "1",
                    time = "0";

            if (fields.size() > monthIndex) {
                m = ((String) fields.get(monthIndex));
            }

            if (fields.size() > dayIndex) {
                dom = ((String) fields.get(dayIndex));
            }

            if (fields.size() > timeIndex) {
                time = ((String) fields.get(timeIndex));
            }

            fillRuleDate(z.getRule(), m, dom, time);
        }

        t.getTransitions().add(z);

        return !simpleTimeZoneRule;
    }

    /**
     * Mode 0 keeps the occurrence as it is, mode 1 adds startOffset, mode 2 adds defaultTOD plus
     * startOffset; the result is copied back into tod and marked as kind 2 (local).
     */
    public static DateTimeValue computeTransitionStart(RecurrenceIterator iter, int year, com.aspose.email.ms.System.DateTimeValue2 defaultTOD, com.aspose.email.ms.System.DateTimeValue2 startOffset) {
        DateTimeValue tod = iter.getOccurrence(year).copy();

        switch (iter.getTimeMode()) {
            case 0:
                break;
            case 1:
                tod.add(startOffset.copy()).copyTo(tod);
                break;
            case 2:
                tod.add(com.aspose.email.ms.System.DateTimeValue2.add(defaultTOD, startOffset).copy()).copyTo(tod);
                break;
        }

        return DateTimeValue.specifyKind(tod.copy(), 2L);
    }

    /**
     * The inverse of computeTransitionStart, marked as kind 1 (UTC). For example, in mode 0 an
     * occurrence at 02:00 with startOffset -5:00 and defaultTOD 1:00 becomes 02:00 - (-4:00) =
     * 06:00.
     */
    public static DateTimeValue computeTransitionEnd(RecurrenceIterator iter, int year, com.aspose.email.ms.System.DateTimeValue2 defaultTOD, com.aspose.email.ms.System.DateTimeValue2 startOffset) {
        DateTimeValue tod = iter.getOccurrence(year).copy();

        switch (iter.getTimeMode()) {
            case 0:
                // wall clock time, adjust for daylight savings
                tod.subtract(com.aspose.email.ms.System.DateTimeValue2.add(startOffset, defaultTOD).copy()).copyTo(tod);
                break;
            case 1:
                // standard time
                tod.subtract(defaultTOD.copy()).copyTo(tod);
                break;
            case 2:
                // universal time, no adjustment
                break;
        }

        return DateTimeValue.specifyKind(tod.copy(), 1L);
    }

    /**
     * Kind 0 is rejected, kind 2 goes to computeTransitionStart, and any other value, including 1,
     * goes to computeTransitionEnd.
     */
    public static DateTimeValue computeTransitionForKind(RecurrenceIterator iter, int year, com.aspose.email.ms.System.DateTimeValue2 defaultTOD, com.aspose.email.ms.System.DateTimeValue2 startOffset, long dateTimeKind) {
        if (dateTimeKind == 0L) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Unspecified date time kind\r\nParameter name: dateTimeKind");
        }

        if (dateTimeKind == 2L) {
            // local time
            return computeTransitionStart(iter, year, defaultTOD.copy(), startOffset.copy());
        }

        return computeTransitionEnd(iter, year, defaultTOD.copy(), startOffset.copy());
    }

    /**
     * Returns the same date object when it already has the wanted kind. Otherwise start plus end
     * is added going from kind 1 to local and subtracted the other way; for example 10:00 UTC with
     * -5:00 and 1:00 becomes 06:00 local.
     */
    public static DateTimeValue convertDateTimeKind(DateTimeValue date, com.aspose.email.ms.System.DateTimeValue2 start, com.aspose.email.ms.System.DateTimeValue2 end, long dateTimeKind) {
        if (dateTimeKind == 0L) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Unspecified date time kind\r\nParameter name: dateTimeKind");
        }

        if (date.getKind() == 0L) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Unspecified date time kind\r\nParameter name: dateTime");
        }

        if (date.getKind() == dateTimeKind) {
            return date;
        }

        DateTimeValue converted = DateTimeValue.specifyKind(date.copy(), dateTimeKind).copy();

        if (date.getKind() == 1L) {
            // UTC to local
            converted.add(com.aspose.email.ms.System.DateTimeValue2.add(start, end).copy()).copyTo(converted);
        } else {
            // local to UTC
            converted.subtract(com.aspose.email.ms.System.DateTimeValue2.add(start, end).copy()).copyTo(converted);
        }

        return converted;
    }

    // @stand-in members: the callers name these; plain members. [ZoneInfoParser]
    public static DateTimeValue computeTransition(DateSpec a0, int a1, com.aspose.email.ms.System.DateTimeValue2 a2, com.aspose.email.ms.System.DateTimeValue2 a3, long a4) {
        return null;
    }

    public static DateTimeValue computeTransition(TableEntry a0, int a1, com.aspose.email.ms.System.DateTimeValue2 a2, com.aspose.email.ms.System.DateTimeValue2 a3, long a4) {
        return null;
    }
    // @end stand-in members
}
