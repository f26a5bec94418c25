package com.aspose.email;

import com.aspose.email.ms.System.FormatException;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.lookup.EnumLookup;

// Represents a week day, i.e. Monday, Tuesday, ...
class WeekDay {

    /**
     * Predefined days with ordinal 0, which toString leaves out.
     */
    public static WeekDay sunday = new WeekDay("SU", 0);
    public static WeekDay monday = new WeekDay("MO", 0);
    public static WeekDay tuesday = new WeekDay("TU", 0);
    public static WeekDay wednesday = new WeekDay("WE", 0);
    public static WeekDay thursday = new WeekDay("TH", 0);
    public static WeekDay friday = new WeekDay("FR", 0);
    public static WeekDay saturday = new WeekDay("SA", 0);

    private String dayCode;
    private int ordinal;

    /**
     * Indexes 0 to 6 are MO to SU and 7 to 9 are the comma-joined groups; both conversions below
     * map these indexes.
     */
    private static final EnumLookup dayIndexMap =
        new EnumLookup("MO", "TU", "WE", "TH", "FR", "SA", "SU",
                       "SU,MO,TU,WE,TH,FR,SA", "MO,TU,WE,TH,FR", "SU,SA");

    public int getOrdinal() {
        return this.ordinal;
    }

    /**
     * <p>Create a new instance of WeekDay by using a string. The string could be just the week day, i.e. MO, or with a number: 1MO.
     *
     * @param dayCode.
     **/
    public WeekDay(String dayCode) {
        // The last two characters are the day code and any prefix is parsed as the ordinal: "-1MO"
        // gives -1 and "MO". A one-character code makes substring throw, and a non-numeric prefix
        // makes parseInt throw.
        if (dayCode.length() > 2) {
            int numEnd = 0 + (dayCode.length() - 2 - 0);
            this.ordinal = Integer.parseInt(dayCode.substring(0, numEnd));
        } else {
            this.ordinal = 0;
        }
        this.dayCode = dayCode.substring(dayCode.length() - 2);
    }

    /**
     * <p>Create a new instance of WeekDay by using a week day code, i.e. MO, and an ordinal.</p>
     *
     * @param dayCode.
     * @param ordinal.
     **/
    public WeekDay(String dayCode, int ordinal) {
        this.dayCode = dayCode;
        this.ordinal = ordinal;
    }

    /**
     * <p>Create a new instance of WeekDay with the day code of the given week day and the given ordinal.</p>
     *
     * @param day.
     * @param ordinal.
     **/
    public WeekDay(WeekDay day, int ordinal) {
        this.dayCode = day.getDayCode();
        this.ordinal = ordinal;
    }

    public String getDayCode() {
        return this.dayCode;
    }

    /**
     * a string representation of the object.
     *
     * @return String.
     **/
    @Override
    public String toString() {
        StringBuilder strb = new StringBuilder();
        // Ordinal 0 is omitted, so "MO" round-trips unchanged, while ordinal 2 prints as "2MO".
        if (getOrdinal() != 0) {
            strb.append(getOrdinal());
        }
        strb.append(getDayCode());
        return strb.toString();
    }

    /**
     * Determines whether the specified Object is equal to the current Object.
     *
     * @param value object.
     * @return boolean.
     **/
    @Override
    public boolean equals(Object value) {
        if (value == null) {
            return false;
        }

        if (!(value instanceof WeekDay)) {
            return false;
        }

        WeekDay cod = (WeekDay) value;
        // The code comparison is case-sensitive, although both conversions upper-case the code
        // first.
        if (StringHelper.equalsNullSafe(cod.getDayCode(), this.getDayCode()) && cod.getOrdinal() == this.getOrdinal()) {
            return true;
        }

        return false;
    }


    @Override
    public int hashCode() {
        // The hash uses the code followed by the ordinal, matching the fields equals compares. For
        // example "MO" with ordinal 2 hashes "MO2", and a null code hashes "".
        String str = this.dayCode == null ? "" : StringHelper.concat(new String[]{this.dayCode, Integer.toString(this.getOrdinal())});
        return str.hashCode();
    }

    /**
     * Returns 1 to 7 for MO to SU and 8 to 10 for the listed day groups.
     *
     * @throws NullPointerException if the day code is null.
     */
    int toNumberSundayFirst() {
        if (this.dayCode == null) {
            throw new NullPointerException("WeekDay can not be converted because of the Day property is null");
        }
        // Lookup is case-insensitive. Any code outside the table throws FormatException.
        switch (dayIndexMap.indexOf(this.dayCode.toUpperCase())) {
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
        case 7:
            return 8;
        case 8:
            return 9;
        case 9:
            return 10;
        default:
            throw new FormatException(StringHelper.concat(new String[]{
                                             "WeekDay can not be converted because of an unexpected value of the Day property:",
                                             this.dayCode}));
        }
    }

    /**
     * Returns 1 to 6 for MO to SA and 0 for SU.
     *
     * @throws NullPointerException if the day code is null.
     */
    int toNumberMondayFirst() {
        if (this.dayCode == null) {
            throw new NullPointerException("WeekDay can not be converted because of the Day property is null");
        }
        // The day groups at indexes 7 to 9 are not accepted here and throw FormatException.
        switch (dayIndexMap.indexOf(this.dayCode.toUpperCase())) {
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
            return 0;
        default:
            throw new FormatException(StringHelper.concat(new String[]{
                                             "WeekDay can not be converted because of an unexpected value of the Day property:",
                                             this.dayCode}));
        }
    }
}
