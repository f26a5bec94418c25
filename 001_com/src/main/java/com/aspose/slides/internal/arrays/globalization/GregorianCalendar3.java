/*
 * Implements a twelve-month solar calendar with a single era over years 1 to 9999, in which every
 * year divisible by four is a leap year. Dates are tick counts at 864000000000 ticks per day.
 * getAbsoluteDate turns a year, month and day into ticks, and getDatePart turns ticks back into a
 * date part. The two apply opposite two-day shifts, so they round-trip. The validate helpers run
 * before each conversion so that month indexes into the CalendarTables arrays stay in bounds.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.TimeSpan;
import com.aspose.slides.culture.data.CalendarTables;

public class GregorianCalendar3 extends Calendar2 {
   public static final int eraIndex = 1;
   int maxYear = 9999;

   public GregorianCalendar3() {
      this.currentYear = 2029;
   }

   public int getEraCount() {
      return 1;
   }

   public int[] getEras() {
      int[] retVal = new int[]{1};
      return retVal;
   }

   public DateTime getMaxSupportedDateTime() {
      return DateTime.maxValue.copy();
   }

   public DateTime getMinSupportedDateTime() {
      return DateTime.minValue.copy();
   }

   public int getTwoDigitYearMax() {
      return this.currentYear;
   }

   public void setTwoDigitYearMax(int value) {
      super.checkWritable();
      if(value >= 99 && value <= this.maxYear) {
         this.currentYear = value;
      } else {
         throw new ArgumentOutOfRangeException3("year");
      }
   }

   public DateTime addMonths(DateTime time, int months) {
      // Plus or minus 120000 months is plus or minus 10000 years, the span of the supported years.
      if(months >= -120000 && months <= 120000) {
         int y = getDatePart(time.getTicks(), 0);
         int m = getDatePart(time.getTicks(), 2);
         int d = getDatePart(time.getTicks(), 3);
         // i is the zero-based month after the shift, and negative i is floored by hand: from
         // January with months = -1, i = -1 gives m = 12 + 0 % 12 = 12 and y += -12 / 12 = -1,
         // which is December of the year before.
         int i = m - 1 + months;
         if(i < 0) {
            m = 12 + (i + 1) % 12;
            y += (i - 11) / 12;
         } else {
            m = i % 12 + 1;
            y += i / 12;
         }

         int[] daysPerMonth;
         if(y % 4 == 0) {
            daysPerMonth = CalendarTables.daysToMonthLeap;
         } else {
            daysPerMonth = CalendarTables.daysToMonthCommon;
         }

         int daysInMonth = daysPerMonth[m] - daysPerMonth[m - 1];
         // The day is clamped to the target month's length, so January 31 plus one month in a
         // non-leap year gives February 28.
         if(d > daysInMonth) {
            d = daysInMonth;
         }

         // The remainder of the ticks modulo one day's ticks carries the original time of day onto
         // the new date.
         long ticks = getAbsoluteDate(y, m, d) + time.getTicks() % 864000000000L;
         CalendarTables.checkRange(ticks, this.getMinSupportedDateTime(), this.getMaxSupportedDateTime());
         return new DateTime(ticks);
      } else {
         throw new ArgumentOutOfRangeException3("months");
      }
   }

   public DateTime addYears(DateTime time, int years) {
      return this.addMonths(time, years * 12);
   }

   public int getDayOfMonth(DateTime time) {
      return getDatePart(time.getTicks(), 3);
   }

   public int getDayOfWeek(DateTime time) {
      return (int)(time.getTicks() / 864000000000L + 1L) % 7;
   }

   public int getDayOfYear(DateTime time) {
      return getDatePart(time.getTicks(), 1);
   }

   public int getDaysInMonth(int year, int month, int era) {
      this.validateYear(year, era);
      validateMonth(month);
      int[] days = year % 4 == 0?CalendarTables.daysToMonthLeap:CalendarTables.daysToMonthCommon;
      return days[month] - days[month - 1];
   }

   public int getDaysInYear(int year, int era) {
      return !this.isLeapYear(year, era)?365:366;
   }

   public int getEra(DateTime time) {
      return 1;
   }

   public int getLeapMonth(int year, int era) {
      this.validateYear(year, era);
      return 0;
   }

   public int getMonth(DateTime time) {
      return getDatePart(time.getTicks(), 2);
   }

   public int getMonthsInYear(int year, int era) {
      this.validateYear(year, era);
      return 12;
   }

   public int getYear(DateTime time) {
      return getDatePart(time.getTicks(), 0);
   }

   public boolean isValidLeapDay(int year, int month, int day, int era) {
      validateMonth(month);
      validateDay(year, month, day);
      return this.isLeapYear(year, era) && month == 2 && day == 29;
   }

   public boolean isLeapMonth(int year, int month, int era) {
      this.validateYear(year, era);
      validateMonth(month);
      return false;
   }

   public boolean isLeapYear(int year, int era) {
      this.validateYear(year, era);
      return year % 4 == 0;
   }

   public DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int milliseconds, int era) {
      this.validateYear(year, era);
      validateMonth(month);
      validateDay(year, month, day);
      if(milliseconds >= 0 && milliseconds < 1000) {
         if(hour >= 0 && hour < 24 && minute >= 0 && minute < 60 && second >= 0 && second < 60) {
            TimeSpan timeOfDay = new TimeSpan(0, hour, minute, second, milliseconds);
            long ticks = getAbsoluteDate(year, month, day) + timeOfDay.getTicks();
            return new DateTime(ticks);
         } else {
            throw new ArgumentOutOfRangeException3("ArgumentOutOfRange_BadHourMinuteSecond");
         }
      } else {
         throw new ArgumentOutOfRangeException3("millisecond");
      }
   }

   public int toFourDigitYear(int year) {
      if(year > this.maxYear) {
         throw new ArgumentOutOfRangeException3("year");
      } else {
         return super.toFourDigitYear(year);
      }
   }

   public int getAlgorithmType() {
      return 1;
   }

   public Object deepClone() {
      GregorianCalendar3 result = new GregorianCalendar3();
      result.setTwoDigitYearMax(this.getTwoDigitYearMax());
      return result;
   }

   static void validateDay(int year, int month, int day) {
      // January 1 and 2 of year 1 are rejected because getAbsoluteDate subtracts two days and
      // would return negative ticks; for example, January 1 gives (0 + 0 + 0 + 0 - 2) days.
      if(year == 1 && month == 1 && day < 3) {
         throw new ArgumentOutOfRangeException3((String)null);
      } else {
         int[] days = year % 4 == 0?CalendarTables.daysToMonthLeap:CalendarTables.daysToMonthCommon;
         // This indexes days[month] and days[month - 1], so the month must already be checked to
         // lie between 1 and 12, as toDateTime and isValidLeapDay do first.
         int lastDay = days[month] - days[month - 1];
         if(day < 1 || day > lastDay) {
            throw new ArgumentOutOfRangeException3("day");
         }
      }
   }

   static void validateEra(int era) {
      if(era != 0 && era != 1) {
         throw new ArgumentOutOfRangeException3("era");
      }
   }

   static void validateMonth(int month) {
      if(month < 1 || month > 12) {
         throw new ArgumentOutOfRangeException3("month");
      }
   }

   void validateYear(int year, int era) {
      validateEra(era);
      if(year <= 0 || year > this.maxYear) {
         throw new ArgumentOutOfRangeException3("year");
      }
   }

   static long getAbsoluteDate(int year, int month, int day) {
      int[] monthDays = 0 != year % 4?CalendarTables.daysToMonthCommon:CalendarTables.daysToMonthLeap;
      // Days are counted as 365 per prior year, plus one per prior fourth year, plus the days
      // before the month and before the day, minus two; for year 5, March 1 this gives 4 * 365 + 1
      // + 59 + 0 - 2 = 1518.
      return 864000000000L * ((long)((year - 1) * 365 + (year - 1) / 4 + monthDays[month - 1] + day - 1) - 2L);
   }

   // part: 0 = year, 1 = day of year, 2 = month, 3 = day of month
   static int getDatePart(long ticks, int part) {
      // Adding back the two days gives n, the day count from the start of year 1, and each
      // four-year cycle holds 1461 days; 1518 ticks' worth of days becomes n = 1520, with n4 = 1
      // and remainder 59.
      int n = (int)((ticks + 1728000000000L) / 864000000000L);
      int n4 = n / 1461;
      n -= n4 * 1461;
      int n1 = n / 365;
      // The last day of a cycle, n = 1460, divides to 4, but it belongs to the cycle's fourth
      // year, which is the leap year, so n1 is clamped to 3.
      if(n1 == 4) {
         n1 = 3;
      }

      if(part == 0) {
         return n4 * 4 + n1 + 1;
      } else {
         n -= n1 * 365;
         if(part == 1) {
            return n + 1;
         } else {
            int[] days = n1 == 3?CalendarTables.daysToMonthLeap:CalendarTables.daysToMonthCommon;

            int m;
            // No month exceeds 31 days, so the scan can start at n / 64 without passing the
            // answer; for n = 59 in a common year it stops at m = 3, which gives March 1.
            for(m = n >> 6; n >= days[m]; ++m) {
               ;
            }

            return part == 2?m:n - days[m - 1] + 1;
         }
      }
   }
}
