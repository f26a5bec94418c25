/*
 * List of WeekDay values that parses a comma-separated string and prints it back in the same form.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.Iterator;

class WeekDayList extends ArrayList {
    public WeekDayList() {

    }

    public WeekDayList(String sourceString) {
        boolean ignoreSpaces = true;
        CommaTokenizer commaTokenizer = new CommaTokenizer(sourceString, ",");
        while (commaTokenizer.hasMoreTokens()) {
            String undivDateElem = null;
            if (ignoreSpaces) {
                // Spaces are stripped first, so " 2MO" becomes "2MO". WeekDay(String) then reads
                // any characters before the last two as the ordinal.
                undivDateElem = commaTokenizer.nextToken().replace(" ", "");
            } else {
                undivDateElem = commaTokenizer.nextToken();
            }
            WeekDay weekDay = new WeekDay(undivDateElem);
            addWeekDay(weekDay);
        }
    }

    public boolean addWeekDay(WeekDay value) {
        return super.add(value);
    }

    @Override
    public boolean add(Object value) {
        // The cast makes adding any non-WeekDay value fail with ClassCastException.
        return super.add((WeekDay) value);
    }

    @Override
    public String toString() {
        StringBuilder strb = new StringBuilder();
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            Object week = iterator.next();
            strb.append(week).append(',');
        }
        // Drops the trailing comma: for MO and 2TU the builder holds "MO,2TU," and the result is
        // "MO,2TU".
        if (strb.length() > 0)
            return strb.substring(0, 0 + (strb.length() - 1));
        return strb.toString();
    }
}
