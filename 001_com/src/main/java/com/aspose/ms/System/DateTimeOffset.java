/*
 * Holds a date-time paired with its offset from UTC. Construction checks that the offset fits the
 * date's kind, is in whole minutes within ±14 hours, and keeps the derived UTC instant inside the
 * DateTime range. getUtcDateTime subtracts the offset's ticks from the stored value. compareTo
 * orders values by that UTC instant, while equals and hashCode use both stored fields, so one
 * instant held with two different offsets compares as 0 yet is unequal. toString formats the
 * stored local value and forces an offset field into the pattern, and copies move both fields into
 * a fresh instance.
 */
package com.aspose.ms.System;

import aspose.pcl.render.NumberParser;

import com.aspose.ms.System.Globalization.DateTimeFormatInfo;
import com.aspose.ms.util.AbstractBox;

import java.util.TimeZone;

public class DateTimeOffset extends AbstractBox implements Comparable {
   /**
    * Both fields start as empty instances because copyTo and copyFrom write into existing objects;
    * the no-argument constructor relies on this to give a usable copy target.
    */
   private DateTime dateTime = new DateTime();
   private TimeSpan offset = new TimeSpan();

   static {
      // Builds the largest and smallest values; the instances are not kept.
      new DateTimeOffset(DateTime.MaxValue.getValue(), TimeSpan.Zero.copy());
      new DateTimeOffset(DateTime.MinValue.getValue(), TimeSpan.Zero.copy());
   }

   public DateTimeOffset() {
   }

   public DateTimeOffset(DateTime dateTime) {
      dateTime.copyTo(this.dateTime);
      if (dateTime.getKind() == 1L) {
         TimeSpan.Zero.copyTo(this.offset);
      } else {
         // For any kind other than 1, which the other constructor's message calls Utc, the offset
         // is the default time zone's offset at this date's value.
         NumberParser.offsetFor(TimeZone.getDefault(), dateTime.getValue()).copyTo(this.offset);
      }

      // This runs only after both fields are set, because getUtcDateTime reads them.
      if (DateTime.isBefore(this.getUtcDateTime(), DateTime.MinValue) || DateTime.isAfter(this.getUtcDateTime(), DateTime.MaxValue)) {
         throw new ArgumentOutOfRangeException("The UTC date and time that results from applying the offset is earlier than MinValue or later than MaxValue.");
      }
   }

   public DateTimeOffset(DateTime dateTime, TimeSpan offset) {
      // The kind rules come first: kind 1 needs a zero offset and kind 2 needs the default zone's
      // offset for that date; only then do the minute and range rules apply.
      if (dateTime.getKind() == 1L && !TimeSpan.equalsValue(offset, TimeSpan.Zero)) {
         throw new ArgumentException("dateTime.Kind equals Utc and offset does not equal zero.");
      } else if (dateTime.getKind() == 2L && !TimeSpan.equalsValue(offset, NumberParser.offsetFor(TimeZone.getDefault(), dateTime.getValue()))) {
         throw new ArgumentException("dateTime.Kind equals Local and offset does not equal the offset of the system's local time zone.");
      } else if (offset.getTicks() % 600000000L != 0L) {
         throw new ArgumentException("offset is not specified in whole minutes.");
      } else if (TimeSpan.lessThan(offset, new TimeSpan(-14, 0, 0)) || TimeSpan.greaterThan(offset, new TimeSpan(14, 0, 0))) {
         throw new ArgumentOutOfRangeException("offset is less than -14 hours or greater than 14 hours.");
      } else {
         dateTime.copyTo(this.dateTime);
         offset.copyTo(this.offset);
         // A valid offset can still push the UTC instant out of range; for example, MinValue with
         // a positive offset lands earlier than MinValue.
         if (DateTime.isBefore(this.getUtcDateTime(), DateTime.MinValue) || DateTime.isAfter(this.getUtcDateTime(), DateTime.MaxValue)) {
            throw new ArgumentOutOfRangeException("The UtcDateTime property is earlier than MinValue or later than MaxValue.");
         }
      }
   }

   public DateTimeOffset(long ticks, TimeSpan offset) {
      this(new DateTime(ticks), offset.copy());
   }

   @Override
   public int hashCode() {
      // XORs both fields' hashes, which matches equals, since equals compares both fields.
      return this.dateTime.hashCode() ^ this.offset.hashCode();
   }

   @Override
   public String toString() {
      return this.format(null, null);
   }

   private String format(String format, IFormatProvider provider) {
      DateTimeFormatInfo info = DateTimeFormatInfo.getInstance((IFormatProvider) null);
      String pattern;
      // The pattern is the short date plus the long time. If it lacks "zzz", a "zz" or "z" found
      // past position 0 is widened to "zzz"; otherwise " zzz" is appended.
      if ((pattern = StringHelper.concatArray(new String[]{info.getShortDatePattern(), " ", info.getLongTimePattern()})).indexOf("zzz") < 0) {
         if (pattern.indexOf("zz") > 0) {
            pattern = pattern.replace("zz", "zzz");
         } else if (pattern.indexOf("z") > 0) {
            pattern = pattern.replace("z", "zzz");
         } else {
            pattern = pattern + " zzz";
         }
      }

      boolean universal = false;
      // A one-character pattern is treated as a standard specifier and expanded below; 'U' and
      // unknown letters leave null, which raises a FormatException.
      if (pattern.length() == 1) {
         char specifier = pattern.charAt(0);

         try {
            // Flags set by the standard specifiers: universal time and invariant formatting.
            boolean[] isUniversal = new boolean[]{false};
            boolean[] isInvariant = new boolean[]{false};
            isUniversal[0] = false;
            isInvariant[0] = false;
            String expanded;
            switch (specifier) {
               case 'D':
                  expanded = info.getLongDatePattern();
                  break;
               case 'F':
                  expanded = StringHelper.concatArray(new String[]{info.getLongDatePattern(), " ", info.getLongTimePattern()});
                  break;
               case 'G':
                  expanded = StringHelper.concatArray(new String[]{info.getShortDatePattern(), " ", info.getLongTimePattern()});
                  break;
               case 'M':
               case 'm':
                  expanded = info.getMonthDayPattern();
                  break;
               case 'O':
               case 'o':
                  expanded = DateTimeFormatInfo.getRoundTripPattern();
                  isInvariant[0] = true;
                  break;
               case 'R':
               case 'r':
                  expanded = info.getRfc1123Pattern();
                  isUniversal[0] = true;
                  isInvariant[0] = true;
                  break;
               case 'T':
                  expanded = info.getLongTimePattern();
                  break;
               case 'U':
                  expanded = null;
                  break;
               case 'Y':
               case 'y':
                  expanded = info.getYearMonthPattern();
                  break;
               case 'd':
                  expanded = info.getShortDatePattern();
                  break;
               case 'f':
                  expanded = StringHelper.concatArray(new String[]{info.getLongDatePattern(), " ", info.getShortTimePattern()});
                  break;
               case 'g':
                  expanded = StringHelper.concatArray(new String[]{info.getShortDatePattern(), " ", info.getShortTimePattern()});
                  break;
               case 's':
                  expanded = info.getSortableDateTimePattern();
                  isInvariant[0] = true;
                  break;
               case 't':
                  expanded = info.getShortTimePattern();
                  break;
               case 'u':
                  expanded = info.getUniversalSortablePattern();
                  isUniversal[0] = true;
                  isInvariant[0] = true;
                  break;
               default:
                  expanded = null;
            }

            pattern = expanded;
            // Only 'R', 'r' and 'u' set the universal flag, which switches the output to the UTC
            // value.
            universal = isUniversal[0];
         } catch (UnsupportedFormatException e) {
            pattern = null;
         }

         if (pattern == null) {
            throw new FormatException("format is not one of the format specifier characters defined for DateTimeFormatInfo");
         }
      }

      if (universal) {
         // Universal output prints the UTC instant with a zero offset, so 12:00 stored at +02:00
         // prints as 10:00.
         return NumberParser.formatDate(this.getUtcDateTime().getValue(), TimeSpan.Zero.copy(), pattern, info);
      } else {
         // Non-universal output keeps the stored local value and prints the stored offset beside
         // it.
         DateTime local = DateTime.addTicks(this.dateTime.getValue(), 0L).getValue();
         return NumberParser.formatDate(local, this.offset.copy(), pattern, info);
      }
   }

   public final TimeSpan getOffset() {
      return this.offset;
   }

   private DateTime getUtcDateTime() {
      // Subtracting the offset yields UTC: 09:00 at -05:00 becomes 14:00, so a negative offset
      // moves the value later.
      return DateTime.addTicks(this.dateTime.getValue(), -this.offset.getTicks());
   }

   // Copies this value into the given instance.
   public final void copyFrom(DateTimeOffset target) {
      this.dateTime.copyTo(target.dateTime);
      this.offset.copyTo(target.offset);
   }

   private DateTimeOffset cloneValue() {
      // Built with the default constructor so that its pre-created fields can receive this value's
      // fields.
      DateTimeOffset copy = new DateTimeOffset();
      this.copyFrom(copy);
      return copy;
   }

   @Override
   public Object clone() {
      return this.cloneValue();
   }

   @Override
   public boolean equals(Object obj) {
      // Null and same-reference cases are settled before the type test; after it, equality needs
      // both the stored date-time and the offset to match.
      if (NumberParser.referenceEquals(null, obj)) {
         return false;
      } else if (NumberParser.referenceEquals(this, obj)) {
         return true;
      } else if (!(obj instanceof DateTimeOffset)) {
         return false;
      } else {
         DateTimeOffset other = (DateTimeOffset) obj;
         if (NumberParser.equalsValue(other.dateTime, this.dateTime) && NumberParser.equalsValue(other.offset, this.offset)) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public Object Clone() {
      return this.cloneValue();
   }

   @Override
   public void CloneTo(Object target) {
      this.copyFrom((DateTimeOffset) target);
   }

   @Override
   public int compareTo(Object obj) {
      // Any argument that is not a DateTimeOffset fails this cast with ClassCastException.
      DateTimeOffset other = (DateTimeOffset) obj;
      // Ordering uses UTC instants, so 12:00+02:00 and 10:00+00:00 compare as 0 even though equals
      // reports them different.
      return this.getUtcDateTime().compareWith(other.getUtcDateTime().getValue());
   }
}
