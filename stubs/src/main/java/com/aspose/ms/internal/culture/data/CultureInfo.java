/* Stand-in for com.aspose.ms.internal.culture.data.CultureInfo (outside runtime helper): the number and
   date/time formatting data of one culture, as CultureDataLoader builds it from the JDK locale data. */
package com.aspose.ms.internal.culture.data;

public final class CultureInfo {
    public String name;
    public boolean neutral;
    public final NumberFormatData numberFormatData = new NumberFormatData();
    public final DateTimeFormatData dateTimeFormat = new DateTimeFormatData();

    public static final class NumberFormatData {
        public int currencyDecimalDigits;
        public String currencyDecimalSeparator;
        public String currencyGroupSeparator;
        public int[] currencyGroupSizes;
        public int currencyNegativePattern;
        public int currencyPositivePattern;
        public String currencySymbol;
        public String NaNSymbol;
        public String negativeInfinitySymbol;
        public String negativeSign;
        public int numberDecimalDigits;
        public String numberDecimalSeparator;
        public String numberGroupSeparator;
        public int[] numberGroupSizes;
        public int numberNegativePattern;
        public int percentDecimalDigits;
        public String percentDecimalSeparator;
        public String percentGroupSeparator;
        public int[] percentGroupSizes;
        public int percentNegativePattern;
        public int percentPositivePattern;
        public String percentSymbol;
        public String perMilleSymbol;
        public String positiveInfinitySymbol;
        public String positiveSign;
        public String[] nativeDigits;
    }

    public static final class DateTimeFormatData {
        public String amDesignator;
        public String pmDesignator;
        public String secondaryAmDesignator;
        public String secondaryPmDesignator;
        public String dateSeparator;
        public String secondaryDateSeparator;
        public String timeSeparator;
        public String secondaryTimeSeparator;
        public String tertiaryTimeSeparator;
        public String longDatePattern;
        public String secondaryLongDatePattern;
        public String tertiaryLongDatePattern;
        public String shortDatePattern;
        public String secondaryShortDatePattern;
        public String longTimePattern;
        public String secondaryLongTimePattern;
        public String shortTimePattern;
        public String secondaryShortTimePattern;
        public String fullDateTimePattern;
        public String monthDayPattern;
        public String secondaryMonthDayPattern;
        public String yearMonthPattern;
        public String secondaryYearMonthPattern;
        public String rfc1123Pattern;
        public String sortableDateTimePattern;
        public String universalSortablePattern;
        /**
         * Only the short day names have a field; .NET's DateTimeFormatInfo also carries full day
         * names, month names and abbreviated month names, which nothing here holds.
         */
        public String[] shortDayNames;
    }
}
