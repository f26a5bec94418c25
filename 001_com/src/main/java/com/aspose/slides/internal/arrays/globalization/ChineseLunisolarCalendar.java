/*
 * Answers era and range queries for a calendar covering years 1960 through 2049, and hands era and
 * year conversions to a GregorianCalendar2 engine built over the shared era table. A per-year
 * table of packed lunar data is loaded once from CalendarTables and indexed by each year's offset
 * from 1960. The range limits are fixed at class load: minDate in its initializer, and maxDate and
 * the table in the static block.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.culture.data.CalendarTables;
import com.aspose.slides.culture.data.GregorianCalendar2;

public class ChineseLunisolarCalendar extends BaseCalendar {
   public static final int eraIndex = 1;
   GregorianCalendar2 engine = new GregorianCalendar2(this, CalendarTables.getEraTable());
   static DateTime minDate = new DateTime(1960, 1, 28);
   static DateTime maxDate;
   private static final int[][] lunarData;

   public int getEra(DateTime time) {
      return this.engine.getEra(time);
   }

   public int[] getEras() {
      return this.engine.getEras();
   }

   public DateTime getMaxSupportedDateTime() {
      return maxDate;
   }

   public DateTime getMinSupportedDateTime() {
      return minDate;
   }

   public int getAlgorithmType() {
      return 4;
   }

   public int getTwoDigitYearMax() {
      // A value of -1 means unset, so the first read stores 99 unless a setter has already stored
      // another value.
      if(this.currentYear == -1) {
         this.currentYear = 99;
      }

      return this.currentYear;
   }

   public Object deepClone() {
      ChineseLunisolarCalendar result = new ChineseLunisolarCalendar();
      result.setTwoDigitYearMax(this.getTwoDigitYearMax());
      return result;
   }

   int getYearNumber(int year, int era) {
      return this.engine.toGregorianYear(year, era);
   }

   int getYearOfEra(int year, DateTime time) {
      return this.engine.toEraYear(year, time);
   }

   // Looks up a packed table entry; rows cover the years 1960 to 2049.
   int getPackedField(int i, int j) {
      // Rows start at 1960, so 1975 maps to row 15 and 2049 to row 89, and any other year throws.
      if(i >= 1960 && i <= 2049) {
         return lunarData[i - 1960][j];
      } else {
         throw new ArgumentOutOfRangeException3("year");
      }
   }

   int getMaxYear() {
      return 2049;
   }

   DateTime getMaxDate() {
      return maxDate;
   }

   int getMinYear() {
      return 1960;
   }

   DateTime getMinDate() {
      return minDate;
   }

   static {
      DateTime dtOTStart = new DateTime(2050, 1, 22, 23, 59, 59, 999);
      // One millisecond is 10000 ticks, so adding 9999 to the .999 instant gives the last tick of
      // 2050-01-22.
      maxDate = new DateTime(dtOTStart.getTicks() + 9999L);
      lunarData = CalendarTables.getLunarData();
   }
}
