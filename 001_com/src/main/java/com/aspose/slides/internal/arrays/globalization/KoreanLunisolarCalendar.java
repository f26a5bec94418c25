/*
 * Presents a calendar whose date queries, conversions and arithmetic are all forwarded to a
 * GregorianCalendar2 engine, which is built over the alternate era table and bound to this
 * instance. The class itself keeps only the two-digit-year maximum, which it defaults lazily. It
 * reports the full DateTime range as supported and returns copies of the DateTime extremes.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.culture.data.CalendarTables;
import com.aspose.slides.culture.data.GregorianCalendar2;

public class KoreanLunisolarCalendar extends Calendar2 {
   GregorianCalendar2 engine = new GregorianCalendar2(this, CalendarTables.getAlternateEraTable());
   public static int eraIndex = 1;

   public int getEraCount() {
      return 1;
   }

   public int[] getEras() {
      return this.engine.getEras();
   }

   public DateTime getMaxSupportedDateTime() {
      return DateTime.maxValue.copy();
   }

   public DateTime getMinSupportedDateTime() {
      return DateTime.minValue.copy();
   }

   public int getTwoDigitYearMax() {
      if(this.currentYear == -1) {
         // A value of -1 means unset, so the first read stores 4362; toFourDigitYear and deepClone
         // both read through this getter and so see the same default.
         this.currentYear = 4362;
      }

      return this.currentYear;
   }

   public void setTwoDigitYearMax(int value) {
      super.checkWritable();
      // The upper bound is the engine's maximum year rather than a fixed constant, so the valid
      // values follow the era table the engine was built with.
      if(value >= 99 && value <= this.engine.getMaxYear()) {
         this.currentYear = value;
      } else {
         throw new ArgumentOutOfRangeException3("year");
      }
   }

   public DateTime addMonths(DateTime time, int months) {
      return this.engine.addMonths(time, months);
   }

   public DateTime addYears(DateTime time, int years) {
      return this.engine.addYears(time, years);
   }

   public int getDayOfMonth(DateTime time) {
      return this.engine.getDayOfMonth(time);
   }

   public int getDayOfWeek(DateTime time) {
      return this.engine.getDayOfWeek(time);
   }

   public int getDayOfYear(DateTime time) {
      return this.engine.getDayOfYear(time);
   }

   public int getDaysInMonth(int year, int month, int era) {
      return this.engine.getDaysInMonth(year, month, era);
   }

   public int getDaysInYear(int year, int era) {
      return this.engine.getDaysInYear(year, era);
   }

   public int getEra(DateTime time) {
      return this.engine.getEra(time);
   }

   public int getLeapMonth(int year, int era) {
      return this.engine.getLeapMonth(year, era);
   }

   public int getMonth(DateTime time) {
      return this.engine.getMonth(time);
   }

   public int getMonthsInYear(int year, int era) {
      return this.engine.getMonthsInYear(year, era);
   }

   public int getWeekOfYear(DateTime time, int rule, int firstDayOfWeek) {
      return this.engine.getWeekOfYear(time, rule, firstDayOfWeek);
   }

   public int getYear(DateTime time) {
      // The year returned is the engine's year of era for this date.
      return this.engine.getYearOfEra(time);
   }

   public boolean isValidLeapDay(int year, int month, int day, int era) {
      return this.engine.isValidDay(year, month, day, era);
   }

   public boolean isLeapMonth(int year, int month, int era) {
      return this.engine.isValidMonth(year, month, era);
   }

   public boolean isLeapYear(int year, int era) {
      return this.engine.isLeapYear(year, era);
   }

   public DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int milliseconds, int era) {
      return this.engine.toDateTime(year, month, day, hour, minute, second, milliseconds, era);
   }

   public int toFourDigitYear(int year) {
      // Expanding a short year uses the engine's getFullYear with the current two-digit maximum,
      // read through the getter so that the default applies.
      return this.engine.getFullYear(year, this.getTwoDigitYearMax());
   }

   public int getAlgorithmType() {
      return 1;
   }

   public Object deepClone() {
      // Only the two-digit maximum is carried over, and the clone builds its own engine.
      KoreanLunisolarCalendar result = new KoreanLunisolarCalendar();
      result.setTwoDigitYearMax(this.getTwoDigitYearMax());
      return result;
   }
}
