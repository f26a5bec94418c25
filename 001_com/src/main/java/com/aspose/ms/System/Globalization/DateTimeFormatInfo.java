package com.aspose.ms.System.Globalization;

import com.aspose.ms.util.ArrayHelper;
import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.DeepCloneable;
import com.aspose.ms.System.IFormatProvider;
import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.TypeInfo;
import com.aspose.ms.System.reflect.TypeResolver;
import com.aspose.ms.internal.culture.data.CultureDataLoader;

import java.util.Arrays;
import java.util.HashMap;

/**
 * The DateTimeFormatInfo class defines the format used for formatting date and time values.
 */
public final class DateTimeFormatInfo implements DeepCloneable, IFormatProvider, Cloneable {
    /**
     * Shared message for every rejection of a change to a read-only instance, from the setters and
     * the name validators.
     */
    private static String readOnlyMessage = "This instance is read only";
    /**
     * Seven entries starting with Sunday at index 0. Every day-name setter requires exactly 7
     * entries.
     */
    private static String[] invariantAbbreviatedDayNames =
            new String[]
                    {
                            "Sun",
                            "Mon",
                            "Tue",
                            "Wed",
                            "Thu",
                            "Fri",
                            "Sat"
                    };
    private static String[] invariantDayNames =
            new String[]
                    {
                            "Sunday",
                            "Monday",
                            "Tuesday",
                            "Wednesday",
                            "Thursday",
                            "Friday",
                            "Saturday"
                    };
    /**
     * Thirteen entries with an empty last one, because validateMonthNames requires exactly 13 and
     * getMonthName accepts months 1 through 13.
     */
    private static String[] invariantAbbreviatedMonthNames = new String[]
            {
                    "Jan",
                    "Feb",
                    "Mar",
                    "Apr",
                    "May",
                    "Jun",
                    "Jul",
                    "Aug",
                    "Sep",
                    "Oct",
                    "Nov",
                    "Dec",
                    ""
            };
    private static String[] invariantMonthNames = new String[]
            {
                    "January",
                    "February",
                    "March",
                    "April",
                    "May",
                    "June",
                    "July",
                    "August",
                    "September",
                    "October",
                    "November",
                    "December",
                    ""
            };
    private static String[] invariantShortestDayNames =
            new String[]
                    {
                            "Su",
                            "Mo",
                            "Tu",
                            "We",
                            "Th",
                            "Fr",
                            "Sa"
                    };
    /**
     * Built on the first call to getInvariantInfo and reused after that.
     */
    private static DateTimeFormatInfo invariantInstance = null;
    /**
     * Once true, every setter that checks it throws InvalidEnumerationException. Only
     * getInvariantInfo sets it to true.
     */
    private boolean readOnly = false;
    private String amDesignator = "AM";
    private String pmDesignator = "PM";
    private String dateSeparator = "/";
    private String timeSeparator = ":";
    private String shortDatePattern = "MM/dd/yyyy";
    private String longDatePattern = "dddd, dd MMMM yyyy";
    private String shortTimePattern = "HH:mm";
    private String longTimePattern = "HH:mm:ss z";
    private String monthDayPattern = "MMMM dd";
    private String yearMonthPattern = "MMMM, yyyy";
    private String fullDateTimePattern = "dddd, dd MMMM yyyy HH:mm:ss zzz";
    private String rfc1123Pattern = "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";
    private String sortableDateTimePattern = "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
    private String universalSortablePattern = "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";
    private int firstDayOfWeek = 0;
    private Calendar2 calendar = null;
    private int calendarWeekRule;
    private String[] shortDayNames;
    private String[] dayNames;
    private String[] monthNames;
    private String[] abbreviatedMonthNames;
    private String[] shortestDayNames;
    private int calendarId;
    private String[] eraNames;
    private String[] abbreviatedEraNames;
    private String[] monthGenitiveNames;
    private String[] abbreviatedMonthGenitiveNames;
    private String[] allDatePatterns;
    /**
     * Set only through setFormatPatternsByChar, which keeps the caller's map itself.
     */
    private HashMap<Character, String[]> formatPatternsByChar;
    private static final char[] formatChars =
            new char[]
                    {
                            'd',
                            'D',
                            'f',
                            'F',
                            'g',
                            'G',
                            'm',
                            'M',
                            'o',
                            'O',
                            'r',
                            'R',
                            's',
                            't',
                            'T',
                            'u',
                            'U',
                            'y',
                            'Y'
                    };

    /**
     * Creates a writable instance with the invariant names and the default patterns above.
     */
    public DateTimeFormatInfo() {
        this(false);
    }

    /**
     * The name arrays start out as the shared static arrays, not copies. The argument is not used,
     * so readOnly stays false.
     */
    DateTimeFormatInfo(boolean isReadOnly) {
        this.shortDayNames = invariantAbbreviatedDayNames;
        this.dayNames = invariantDayNames;
        this.abbreviatedMonthNames = invariantAbbreviatedMonthNames;
        this.monthNames = invariantMonthNames;
        this.abbreviatedMonthGenitiveNames = invariantAbbreviatedMonthNames;
        this.monthGenitiveNames = invariantMonthNames;
        this.shortestDayNames = invariantShortestDayNames;
    }

    /**
     * Asks the provider for a DateTimeFormatInfo. When the provider is null or returns null, the
     * current culture's instance is used instead.
     */
    public static DateTimeFormatInfo getInstance(IFormatProvider provider) {
        DateTimeFormatInfo instance;
        return provider != null && (instance = ((DateTimeFormatInfo) provider.getFormat(TypeResolver.resolve(DateTimeFormatInfo.class)))) != null
                ? instance : CultureInfo.getCurrentCulture().getDateTimeFormat();
    }

    /**
     * Gets DateTimeFormatInfo for invariant culture.
     *
     * @return The read-only DateTimeFormatInfo that represents the invariant culture.
     */
    public static DateTimeFormatInfo getInvariantInfo() {
        // The deep clone gives the cached instance its own copies of the name arrays instead of
        // the static ones. It is marked read-only before being stored, so its checked setters
        // throw from then on.
        if (invariantInstance == null) {
            DateTimeFormatInfo instance = new DateTimeFormatInfo();
            instance = (DateTimeFormatInfo) instance.deepClone();
            instance.readOnly = true;
            invariantInstance = instance;
        }

        return invariantInstance;
    }

    /**
     * Copies through the checked setters, so each array must still pass the length and
     * null-element rules. The new instance starts writable, which lets those setters run. The
     * result is always writable, even when this instance is read-only.
     */
    @Override
    public Object deepClone() {
        DateTimeFormatInfo formatInfo = new DateTimeFormatInfo(false);
        formatInfo.setFirstDayOfWeek(this.firstDayOfWeek);
        formatInfo.setCalendarWeekRule(this.calendarWeekRule);
        // Copied only when set, because setEraNames turns null into the default {"A.D."} and
        // equals would then see a difference.
        if (this.eraNames != null) {
            formatInfo.setEraNames(this.eraNames);
        }

        if (this.abbreviatedEraNames != null) {
            formatInfo.setAbbreviatedEraNames(this.abbreviatedEraNames);
        }

        // A source array must hold 7 day names or 13 month names, or its setter throws
        // ArgumentException2.
        formatInfo.setShortDayNames(copyArray(this.shortDayNames));
        formatInfo.setAbbreviatedMonthGenitiveNames(copyArray(this.abbreviatedMonthGenitiveNames));
        formatInfo.setAbbreviatedMonthNames(copyArray(this.abbreviatedMonthNames));
        formatInfo.setDayNames(copyArray(this.dayNames));
        formatInfo.setMonthGenitiveNames(copyArray(this.monthGenitiveNames));
        formatInfo.setMonthNames(copyArray(this.monthNames));
        formatInfo.setShortestDayNames(copyArray(this.shortestDayNames));
        formatInfo.setAMDesignator(this.amDesignator);
        formatInfo.setPMDesignator(this.pmDesignator);
        formatInfo.setDateSeparator(this.dateSeparator);
        formatInfo.setTimeSeparator(this.timeSeparator);
        formatInfo.setFullDateTimePattern(this.fullDateTimePattern);
        formatInfo.setLongDatePattern(this.longDatePattern);
        formatInfo.setLongTimePattern(this.longTimePattern);
        formatInfo.setShortDatePattern(this.shortDatePattern);
        formatInfo.setShortTimePattern(this.shortTimePattern);
        formatInfo.rfc1123Pattern = this.rfc1123Pattern;
        formatInfo.universalSortablePattern = this.universalSortablePattern;
        formatInfo.sortableDateTimePattern = this.sortableDateTimePattern;
        formatInfo.setMonthDayPattern(this.monthDayPattern);
        formatInfo.setYearMonthPattern(this.yearMonthPattern);
        // The getter returns a copy or null, so the clone never shares this array.
        formatInfo.allDatePatterns = this.getAllDatePatterns();
        if (this.formatPatternsByChar != null) {
            // Only the map is new. Both maps point to the same String[] values.
            formatInfo.formatPatternsByChar = new HashMap<Character, String[]>((HashMap) this.formatPatternsByChar);
        }

        // Copied because equals compares calendarId.
        formatInfo.calendarId = this.calendarId;
        // This may load the source's calendar from calendarId on first use. The clone then shares
        // that same Calendar2 object rather than a copy.
        Calendar2 sourceCalendar = this.getCalendar();
        if (formatInfo.readOnly) {
            throw new InvalidEnumerationException(readOnlyMessage);
        }
        if (sourceCalendar == null) {
            throw new ArgumentNullException2();
        }
        formatInfo.calendar = sourceCalendar;
        formatInfo.readOnly = false;
        return formatInfo;
    }

    @Override
    public Object getFormat(TypeInfo formatType) {
        // Answers only requests for DateTimeFormatInfo itself. Any other type gets null.
        return formatType.isSameType(TypeResolver.resolve(DateTimeFormatInfo.class)) ? this : null;
    }

    /**
     * Gets the abbreviated month name for the specified calendar month.
     *
     * @param month The calendar month.
     * @return The abbreviated month name for the specified calendar month.
     */
    public final String getAbbreviatedMonthName(int month) {
        // Months 1 to 13 map to indexes 0 to 12. Month 13 is the extra slot, which is empty in the
        // invariant names.
        if (month > 0 && month <= 13) {
            return this.abbreviatedMonthNames[month - 1];
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Gets the era name for the specified era.
     *
     * @param era The era to retrieve the name for.
     * @return The era name for the specified era.
     */
    public final String getEraName(int era) {
        // The position of era among the calendar ids selects the entry of eraNames, so the two
        // arrays run in parallel. For example, SimpleCalendar's ids are {1}, so era 1 reads
        // eraNames[0] and any other era throws.
        int[] eraEntries = this.getCalendar().getCalendarIds();
        boolean eraFound = false;

        int i;
        for (i = 0; i < eraEntries.length; ++i) {
            if (era == eraEntries[i]) {
                eraFound = true;
                break;
            }
        }

        if (!eraFound) {
            throw new ArgumentOutOfRangeException("era", Integer.toString(era));
        } else {
            return this.eraNames[i];
        }
    }

    /**
     * Gets the month name for the specified calendar month.
     *
     * @param month The calendar month.
     * @return The month name for the specified calendar month.
     */
    public final String getMonthName(int month) {
        if (month > 0 && month <= 13) {
            return this.monthNames[month - 1];
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Gets a named string array to the application that contains the abbreviated names of the days of the
     * week.
     */
    public String[] getShortDayNames() {
        // Returns the stored array itself, not a copy. Writing into it changes this instance.
        return this.shortDayNames;
    }

    /**
     * Sets a named string array to the application that contains the abbreviated names of the days of the
     * week.
     *
     * @param value A string array that contains the abbreviated names of the days of the week as
     *              supplied by the application.
     */
    public void setShortDayNames(String[] value) {
        this.validateDayNames(value);
        // Stores a copy, so later changes to the caller's array do not reach this instance.
        this.shortDayNames = copyArray(value);
    }

    /**
     * Gets a named string array to the application that contains the abbreviated names of the months.
     */
    public String[] getAbbreviatedMonthNames() {
        return this.abbreviatedMonthNames;
    }

    /**
     * Sets a named string array to the application that contains the abbreviated names of the months.
     *
     * @param value A string array that contains the abbreviated names of the months as supplied by the
     *              application.
     */
    public void setAbbreviatedMonthNames(String[] value) {
        this.validateMonthNames(value);
        this.abbreviatedMonthNames = copyArray(value);
    }

    /**
     * Gets a named string array to the application that contains the names of the days of the week.
     */
    public String[] getDayNames() {
        return this.dayNames;
    }

    /**
     * Sets a named string array to the application that contains the names of the days of the week.
     *
     * @param value A string array that contains the names of the days of the week as provided by
     *              the application.
     */
    public void setDayNames(String[] value) {
        this.validateDayNames(value);
        this.dayNames = copyArray(value);
    }

    /**
     * Gets a named string array to the application that contains the names of the months.
     */
    public String[] getMonthNames() {
        return this.monthNames;
    }

    /**
     * Sets a named string array to the application that contains the names of the months.
     *
     * @param value A string array that contains the names of the months as provided by the application.
     */
    public void setMonthNames(String[] value) {
        this.validateMonthNames(value);
        this.monthNames = copyArray(value);
    }

    /**
     * Sets a string array to the application that contains the abbreviated genitive names of the months.
     *
     * @param value The String array that contains the abbreviated genitive names of the months.
     */
    public void setAbbreviatedMonthGenitiveNames(String[] value) {
        this.validateMonthNames(value);
        // Keeps the caller's array itself, unlike setAbbreviatedMonthNames.
        this.abbreviatedMonthGenitiveNames = value;
    }

    /**
     * Gets a copy of the string array that contains the genitive names of the months.
     */
    public String[] getMonthGenitiveNames() {
        // Returns a copy, so callers cannot change the stored array.
        return copyArray(this.monthGenitiveNames);
    }

    /**
     * Sets a string array to the application that contains the genitive names of the months.
     *
     * @param value The String array that contains the genitive names of the months.
     */
    public void setMonthGenitiveNames(String[] value) {
        this.validateMonthNames(value);
        this.monthGenitiveNames = value;
    }

    /**
     * Sets a named string array to the application that contains the shortest names of the days of the
     * week.
     *
     * @param value A string array that contains the names of the days of the week as provided by the
     *              application.
     */
    public void setShortestDayNames(String[] value) {
        this.validateDayNames(value);
        // Keeps the caller's array itself.
        this.shortestDayNames = value;
    }

    public String getAMDesignator() {
        return this.amDesignator;
    }

    /**
     * Sets the string that contains the ante meridiem name
     * for the morning hours between zero and eleven hours.
     */
    public void setAMDesignator(String value) {
        // The read-only check comes first, so a read-only instance rejects even null with
        // InvalidEnumerationException rather than ArgumentNullException2.
        if (this.readOnly) {
            throw new InvalidEnumerationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException2();
        } else {
            this.amDesignator = value;
        }
    }

    /**
     * Gets or sets a string to the application that contains the post meridiem
     * name for the afternoon hours between twelve and twenty-three hours.
     */
    public String getPMDesignator() {
        return this.pmDesignator;
    }

    public void setPMDesignator(String value) {
        if (this.readOnly) {
            throw new InvalidEnumerationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException2();
        } else {
            this.pmDesignator = value;
        }
    }

    /**
     * Gets or sets a String to the application that contains the date separator string.
     */
    public String getDateSeparator() {
        return this.dateSeparator;
    }

    public void setDateSeparator(String value) {
        if (this.readOnly) {
            throw new InvalidEnumerationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException2();
        } else {
            this.dateSeparator = value;
        }
    }

    /**
     * Gets or sets a String to the application that contains the time separator string
     */
    public String getTimeSeparator() {
        return this.timeSeparator;
    }

    public void setTimeSeparator(String value) {
        if (this.readOnly) {
            throw new InvalidEnumerationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException2();
        } else {
            this.timeSeparator = value;
        }
    }

    /**
     * Gets a String to the application that contains the long date format string.
     */
    public String getLongDatePattern() {
        return this.longDatePattern;
    }

    public void setLongDatePattern(String value) {
        if (this.readOnly) {
            throw new InvalidEnumerationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException2();
        } else {
            this.longDatePattern = value;
        }
    }

    /**
     * Gets a String to the application that contains the short date format string.
     */
    public String getShortDatePattern() {
        return this.shortDatePattern;
    }

    public void setShortDatePattern(String value) {
        if (this.readOnly) {
            throw new InvalidEnumerationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException2();
        } else {
            this.shortDatePattern = value;
        }
    }

    /**
     * Gets a String to the application that contains the short time format string.
     */
    public String getShortTimePattern() {
        return this.shortTimePattern;
    }

    public void setShortTimePattern(String value) {
        if (this.readOnly) {
            throw new InvalidEnumerationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException2();
        } else {
            this.shortTimePattern = value;
        }
    }

    /**
     * Gets a String to the application that contains the long time format string.
     */
    public String getLongTimePattern() {
        return this.longTimePattern;
    }

    public void setLongTimePattern(String value) {
        if (this.readOnly) {
            throw new InvalidEnumerationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException2();
        } else {
            this.longTimePattern = value;
        }
    }

    /**
     * Gets a String to the application that contains the month/day format string.
     */
    public String getMonthDayPattern() {
        return this.monthDayPattern;
    }

    public void setMonthDayPattern(String value) {
        if (this.readOnly) {
            throw new InvalidEnumerationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException2();
        } else {
            this.monthDayPattern = value;
        }
    }

    /**
     * Gets a String to the application that contains the year/month format string.
     */
    public String getYearMonthPattern() {
        return this.yearMonthPattern;
    }

    public void setYearMonthPattern(String value) {
        if (this.readOnly) {
            throw new InvalidEnumerationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException2();
        } else {
            this.yearMonthPattern = value;
        }
    }

    /**
     * Gets a String to the application that contains the default full date and time format
     * string.
     */
    public String getFullDateTimePattern() {
        return this.fullDateTimePattern;
    }

    public void setFullDateTimePattern(String value) {
        if (this.readOnly) {
            throw new InvalidEnumerationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException2();
        } else {
            this.fullDateTimePattern = value;
        }
    }

    /**
     * Sets the first day of the week (0 to 6).
     */
    public void setFirstDayOfWeek(int firstDayOfWeek) {
        // Accepts only 0 to 6, matching the seven-entry day arrays.
        if (this.readOnly) {
            throw new InvalidEnumerationException(readOnlyMessage);
        } else if (firstDayOfWeek >= 0 && firstDayOfWeek <= 6) {
            this.firstDayOfWeek = firstDayOfWeek;
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Loaded once from calendarId and then cached. After the first call, setCalendarId no longer
     * changes what this returns.
     */
    public Calendar2 getCalendar() {
        if (this.calendar == null) {
            this.calendar = CultureDataLoader.getCalendar(this.calendarId);
        }
        return this.calendar;
    }

    /**
     * No range check here. Any int is stored.
     */
    public void setCalendarWeekRule(int typeDateTimeFormatEnums) {
        if (this.readOnly) {
            throw new InvalidEnumerationException(readOnlyMessage);
        } else {
            this.calendarWeekRule = typeDateTimeFormatEnums;
        }
    }

    public String getRFC1123Pattern() {
        return this.rfc1123Pattern;
    }

    /**
     * Unlike setLongDatePattern and the other checked pattern setters, this does no read-only or
     * null check.
     */
    public void setRFC1123Pattern(String value) {
        this.rfc1123Pattern = value;
    }

    /**
     * The same for every instance. Seven 'f' digits give the fraction, and K adds the time-zone
     * part.
     */
    public static String getRoundTripPattern() {
        return "yyyy'-'MM'-'dd'T'HH':'mm':'ss.fffffffK";
    }

    public String getSortableDateTimePattern() {
        return this.sortableDateTimePattern;
    }

    public void setSortableDateTimePattern(String value) {
        this.sortableDateTimePattern = value;
    }

    public String getUniversalSortablePattern() {
        return this.universalSortablePattern;
    }

    public void setUniversalSortablePattern(String value) {
        this.universalSortablePattern = value;
    }

    public String[] getAllDatePatterns() {
        // Null stays null. Otherwise the caller gets a copy.
        return this.allDatePatterns != null ? copyArray(this.allDatePatterns) : null;
    }

    public void setAllDatePatterns(String[] value) {
        // Keeps the caller's array itself.
        this.allDatePatterns = value;
    }

    public void setFormatPatternsByChar(HashMap<Character, String[]> value) {
        this.formatPatternsByChar = value;
    }

    /**
     * Obtains the entry of the short day names array for the day of the week represented by the specified index
     *
     * @param index the index of the day of the week
     * @return the entry of the short day names array at the index
     */
    public String getAbbreviatedDayName(int index) {
        // Index 0 to 6, where 0 is Sunday in the invariant names.
        if (index >= 0 && index <= 6) {
            return this.shortDayNames[index];
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Obtains the entry of the day names array for the day of the week represented by the specified index
     *
     * @param index the index of the day of the week
     * @return the entry of the day names array at the index
     */
    public String getDayName(int index) {
        if (index >= 0 && index <= 6) {
            return this.dayNames[index];
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Checks run in this order: read-only, null array, length 7, null element. The first failure
     * is the one thrown.
     */
    private void validateDayNames(String[] newDaynames) {
        if (this.readOnly) {
            throw new InvalidEnumerationException(readOnlyMessage);
        } else if (newDaynames == null) {
            throw new ArgumentNullException2();
        } else if (newDaynames.length != 7) {
            throw new ArgumentException2("An array with exactly 7 elements is required");
        } else {
            // Throws at the first null element and reports its index. For example, {"Su", null,
            // ...} fails with index 1.
            for (int i = ArrayHelper.indexOf(newDaynames, null, 0, newDaynames.length); i >= 0; i =
                    ArrayHelper.indexOf(newDaynames, null, 0, newDaynames.length)) {
                throw new ArgumentNullException2(StringHelper.format("Element at index {0} is null", new Object[]{Integer.valueOf(i)}));
            }
        }
    }

    /**
     * Same checks as validateMonthNames' day counterpart, but the length must be 13.
     */
    private void validateMonthNames(String[] newMonthNames) {
        if (this.readOnly) {
            throw new InvalidEnumerationException(readOnlyMessage);
        } else if (newMonthNames == null) {
            throw new ArgumentNullException2();
        } else if (newMonthNames.length != 13) {
            throw new ArgumentException2("An array with exactly 13 elements is required");
        } else {
            for (int i = ArrayHelper.indexOf(newMonthNames, null, 0, newMonthNames.length); i >= 0; i =
                    ArrayHelper.indexOf(newMonthNames, null, 0, newMonthNames.length)) {
                throw new ArgumentNullException2(StringHelper.format("Element at index {0} is null", new Object[]{Integer.valueOf(i)}));
            }
        }
    }

    public void setCalendarId(int id) {
        this.calendarId = id;
    }

    /**
     * Null or empty input becomes the single default name. Anything else is stored as a copy.
     */
    public void setEraNames(String[] names) {
        if (names != null && names.length > 0) {
            this.eraNames = copyArray(names);
        } else {
            this.eraNames = new String[]{"A.D."};
        }
    }

    public void setAbbreviatedEraNames(String[] names) {
        if (names != null && names.length > 0) {
            this.abbreviatedEraNames = copyArray(names);
        } else {
            this.abbreviatedEraNames = new String[]{"AD"};
        }
    }

    /**
     * Null gives null. An empty array is returned as it is. Otherwise the result is a new array
     * holding the same string references.
     */
    private static String[] copyArray(String[] array) {
        if (array == null) {
            return null;
        } else {
            int length = array.length;
            String[] copy = new String[length];
            if (length == 0) {
                return array;
            } else {
                System.arraycopy(array, 0, copy, 0, length);
                return copy;
            }
        }
    }

    /**
     * Indicates whether the specified object is equal to the current object.
     *
     * @param obj The object to compare with the current object.
     * @return true if the specified object is equal to the current object; otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        // The calendar object, readOnly and formatPatternsByChar are not compared. So a read-only
        // instance equals its writable deep clone.
        if (obj != null && obj instanceof DateTimeFormatInfo) {
            DateTimeFormatInfo dtfi = (DateTimeFormatInfo) obj;
            return this.calendarId == dtfi.calendarId && this.calendarWeekRule == dtfi.calendarWeekRule && this.firstDayOfWeek == dtfi.firstDayOfWeek && Arrays.equals(this.eraNames, dtfi.eraNames) && Arrays.equals(this.abbreviatedEraNames, dtfi.abbreviatedEraNames)
                    && Arrays.equals(this.getShortDayNames(), dtfi.getShortDayNames())
                    && Arrays.equals(copyArray(this.shortestDayNames), copyArray(dtfi.shortestDayNames))
                    && Arrays.equals(this.getDayNames(), dtfi.getDayNames())
                    && Arrays.equals(this.getMonthNames(), dtfi.getMonthNames())
                    && Arrays.equals(copyArray(this.monthGenitiveNames), copyArray(dtfi.monthGenitiveNames))
                    && Arrays.equals(this.getAbbreviatedMonthNames(), dtfi.getAbbreviatedMonthNames())
                    && Arrays.equals(copyArray(this.abbreviatedMonthGenitiveNames), copyArray(dtfi.abbreviatedMonthGenitiveNames))
                    && StringHelper.valueEquals(this.amDesignator, dtfi.amDesignator)
                    && StringHelper.valueEquals(this.pmDesignator, dtfi.pmDesignator)
                    && StringHelper.valueEquals(this.dateSeparator, dtfi.dateSeparator)
                    && StringHelper.valueEquals(this.timeSeparator, dtfi.timeSeparator)
                    && StringHelper.valueEquals(this.fullDateTimePattern, dtfi.fullDateTimePattern)
                    && StringHelper.valueEquals(this.longDatePattern, dtfi.longDatePattern)
                    && StringHelper.valueEquals(this.longTimePattern, dtfi.longTimePattern)
                    && StringHelper.valueEquals(this.shortDatePattern, dtfi.shortDatePattern)
                    && StringHelper.valueEquals(this.shortTimePattern, dtfi.shortTimePattern)
                    && StringHelper.valueEquals(this.rfc1123Pattern, dtfi.rfc1123Pattern)
                    && StringHelper.valueEquals(this.universalSortablePattern, dtfi.universalSortablePattern)
                    && StringHelper.valueEquals(this.sortableDateTimePattern, dtfi.sortableDateTimePattern)
                    && StringHelper.valueEquals(this.monthDayPattern, dtfi.monthDayPattern)
                    && StringHelper.valueEquals(this.yearMonthPattern, dtfi.yearMonthPattern)
                    && Arrays.equals(this.getAllDatePatterns(), dtfi.getAllDatePatterns());
        } else {
            return false;
        }
    }
}
