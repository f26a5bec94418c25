/* Stand-in for com.aspose.ms.internal.culture.data.CultureDataLoader (outside runtime helper): the formatting
   data of a culture by its id, read from the JDK's locale data (java.text.DecimalFormatSymbols, DateFormatSymbols and the
   default date patterns, turned into .NET pattern letters); the invariant culture (127) reads Locale.ROOT. Calendars are the
   Gregorian SimpleCalendar of the engine. */
package com.aspose.ms.internal.culture.data;

import com.aspose.ms.System.Globalization.Calendar2;
import com.aspose.ms.System.Globalization.CultureData;
import com.aspose.ms.System.Globalization.SimpleCalendar;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

public final class CultureDataLoader {
    private CultureDataLoader() {
    }

    private static Locale localeOf(int lcid) {
        if (lcid == 0x7f) {
            return Locale.ROOT;
        }
        return Locale.forLanguageTag(CultureData.getCultureName(lcid));
    }

    /** A neutral culture id (language only, below 0x400) becomes the id of the culture for the language's main country. */
    public static int toSpecificLcid(int lcid) {
        // Every neutral id is mapped by setting 0x400, which is not always the .NET mapping:
        // Spanish 0x0A gives 0x040A here, while the specific culture .NET chooses for it, es-ES,
        // is 0x0C0A.
        return lcid < 0x400 && lcid != 0x7f ? lcid | 0x400 : lcid;
    }

    public static Calendar2 getCalendar(int lcid) {
        // The id is ignored, so each culture gets the same calendar and getCalendars lists only
        // that one; in .NET, th-TH defaults to the Thai Buddhist calendar and ja-JP also offers
        // the Japanese calendar.
        return new SimpleCalendar(1);
    }

    public static Calendar2[] getCalendars(int lcid) {
        return new Calendar2[]{getCalendar(lcid)};
    }

    /** The formatting data of the culture, or null when the id names no culture. */
    public static CultureInfo loadCulture(int lcid) {
        Locale locale;
        String name;
        try {
            locale = localeOf(lcid);
            name = lcid == 0x7f ? "" : CultureData.getCultureName(lcid);
        } catch (RuntimeException e) {
            return null;
        }
        CultureInfo ci = new CultureInfo();
        ci.name = name;
        ci.neutral = lcid != 0x7f && lcid < 0x400;
        fillNumbers(ci.numberFormatData, locale);
        fillDates(ci.dateTimeFormat, locale);
        return ci;
    }

    private static int[] groupSizes(NumberFormat f) {
        int g = f instanceof DecimalFormat ? ((DecimalFormat) f).getGroupingSize() : 3;
        return new int[]{g <= 0 ? 3 : g};
    }

    private static void fillNumbers(CultureInfo.NumberFormatData d, Locale locale) {
        DecimalFormatSymbols s = DecimalFormatSymbols.getInstance(locale);
        NumberFormat currency = NumberFormat.getCurrencyInstance(locale);
        String dec = String.valueOf(s.getDecimalSeparator());
        String group = String.valueOf(s.getGroupingSeparator());
        d.numberDecimalSeparator = dec;
        d.numberGroupSeparator = group;
        d.numberGroupSizes = groupSizes(NumberFormat.getNumberInstance(locale));
        d.numberDecimalDigits = 2;
        d.numberNegativePattern = 1;
        d.currencyDecimalSeparator = String.valueOf(s.getMonetaryDecimalSeparator());
        d.currencyGroupSeparator = group;
        d.currencyGroupSizes = groupSizes(currency);
        d.currencyDecimalDigits = Math.max(0, currency.getMaximumFractionDigits());
        d.currencySymbol = locale == Locale.ROOT ? "\u00a4" : s.getCurrencySymbol();
        // The currency and percent patterns, the number and percent digit counts and the "+" sign
        // are the same for every culture here, while .NET varies them, e.g. de-DE has
        // CurrencyPositivePattern 3 ("n $") where en-US has 0.
        d.currencyPositivePattern = 0;
        d.currencyNegativePattern = 0;
        d.percentDecimalSeparator = dec;
        d.percentGroupSeparator = group;
        d.percentGroupSizes = d.numberGroupSizes.clone();
        d.percentDecimalDigits = 2;
        d.percentPositivePattern = 0;
        d.percentNegativePattern = 0;
        d.percentSymbol = String.valueOf(s.getPercent());
        d.perMilleSymbol = String.valueOf(s.getPerMill());
        d.NaNSymbol = "NaN";
        d.positiveInfinitySymbol = "Infinity";
        d.negativeInfinitySymbol = "-Infinity";
        d.negativeSign = String.valueOf(s.getMinusSign());
        d.positiveSign = "+";
        String[] digits = new String[10];
        for (int i = 0; i < 10; i++) {
            digits[i] = String.valueOf((char) (s.getZeroDigit() + i));
        }
        d.nativeDigits = digits;
    }

    /** A java.text pattern in .NET letters: "a" becomes "tt", "E..." "ddd"/"dddd", "y" "yyyy", "L" "M". */
    static String toNetPattern(String p) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < p.length(); ) {
            char c = p.charAt(i);
            int j = i;
            while (j < p.length() && p.charAt(j) == c) {
                j++;
            }
            int n = j - i;
            switch (c) {
                case 'a':
                    sb.append("tt");
                    break;
                case 'E':
                    sb.append(n >= 4 ? "dddd" : "ddd");
                    break;
                case 'y':
                case 'u':
                    sb.append(n == 2 ? "yy" : "yyyy");
                    break;
                case 'L':
                    sb.append("MMMM", 0, Math.min(n, 4));
                    break;
                default:
                    sb.append(p, i, j);
                    break;
            }
            i = j;
        }
        return sb.toString();
    }

    private static String pattern(int dateStyle, int timeStyle, Locale locale) {
        DateFormat f = dateStyle < 0 ? DateFormat.getTimeInstance(timeStyle, locale)
                : timeStyle < 0 ? DateFormat.getDateInstance(dateStyle, locale)
                : DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale);
        return f instanceof SimpleDateFormat ? toNetPattern(((SimpleDateFormat) f).toPattern()) : "";
    }

    private static void fillDates(CultureInfo.DateTimeFormatData d, Locale locale) {
        DateFormatSymbols s = DateFormatSymbols.getInstance(locale);
        String[] ampm = s.getAmPmStrings();
        d.amDesignator = d.secondaryAmDesignator = ampm[0];
        d.pmDesignator = d.secondaryPmDesignator = ampm[1];
        String shortDate = pattern(DateFormat.SHORT, -1, locale);
        String sep = "/";
        for (char c : shortDate.toCharArray()) {
            if (!Character.isLetter(c)) {
                sep = String.valueOf(c);
                break;
            }
        }
        d.dateSeparator = d.secondaryDateSeparator = sep;
        d.timeSeparator = d.secondaryTimeSeparator = d.tertiaryTimeSeparator = ":";
        d.shortDatePattern = d.secondaryShortDatePattern = shortDate;
        d.longDatePattern = d.secondaryLongDatePattern = d.tertiaryLongDatePattern = pattern(DateFormat.LONG, -1, locale);
        d.shortTimePattern = d.secondaryShortTimePattern = pattern(-1, DateFormat.SHORT, locale);
        d.longTimePattern = d.secondaryLongTimePattern = pattern(-1, DateFormat.MEDIUM, locale);
        d.fullDateTimePattern = d.longDatePattern + " " + d.longTimePattern;
        // These two patterns are the .NET invariant ones, fixed for every culture, whereas .NET's
        // en-US uses "MMMM d" and "MMMM yyyy".
        d.monthDayPattern = d.secondaryMonthDayPattern = "MMMM dd";
        d.yearMonthPattern = d.secondaryYearMonthPattern = "yyyy MMMM";
        d.rfc1123Pattern = "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";
        d.sortableDateTimePattern = "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
        d.universalSortablePattern = "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";
        String[] days = s.getShortWeekdays();
        d.shortDayNames = Arrays.copyOfRange(days, 1, 8);
    }
}
