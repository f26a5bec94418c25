/*
 * Holds an instant as nullable milliseconds since the epoch and converts it between java.util.Date
 * and the library DateTime types, parses and formats it as text, and shifts or truncates it.
 * eraseTime, addDays and addHours change the stored value in place and return the same object, so
 * calls chain and any holder of a shared instance sees the change. A null value passes through the
 * converters as null, while the getters, toLong and format fall back to -1 or 0. Calendar work
 * uses Calendar.getInstance, so results depend on the default time zone and locale.
 */
package com.belvovio.foundation.utils;

import com.aspose.ms.System.DateTime;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.logging.BelvovioLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

  public final static String DEFAULT_DATE_FORMAT_PATTERN = "dd-MM-yyyy HH:mm:ss SSS";

  /**
   * Null means no date; only the DateTime-based factories can produce it.
   */
  private Long time;

  private DateUtils(Long time) {
    this.time = time;
  }

  public static DateUtils create(Date date) {
    // Unlike the other single-argument create overloads, a null Date yields the epoch (0) rather
    // than a null value.
    return new DateUtils(date == null ? 0L : date.getTime());
  }

  public static DateUtils create(DateTime date) {
    return new DateUtils(date == null ? null : DateTime.toJava(date).getTime());
  }

  public static DateUtils create(com.aspose.cells.DateTime date) {
    return new DateUtils(date == null ? null : date.toDate().getTime());
  }

  public static DateUtils create(com.aspose.diagram.DateTime date) {
    return new DateUtils(date == null ? null : date.toDate().getTime());
  }

  public static DateUtils getNow() {
    final Calendar calendar = Calendar.getInstance();
    return create(calendar.getTime());
  }

  /**
   * Local midnight of January 1 of year 1 in the default calendar.
   */
  public static DateUtils getMinDate() {
    return create(1, 1, 1);
  }

  public static DateUtils getMaxDate() {
    return create(new Date(Long.MAX_VALUE));
  }

  /**
   * The month argument is 1-based, so create(2000, 3, 15) sets MONTH to 2; Calendar is lenient by
   * default, so a day of 0 rolls back to the last day of the previous month. Zeroing the time
   * fields gives local midnight.
   */
  public static DateUtils create(int year, int month, int day) {
    final Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, month - 1);
    calendar.set(Calendar.DATE, day);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return new DateUtils(calendar.getTimeInMillis());
  }

  public static DateUtils parse(final String dateInString) {
    return parse(DEFAULT_DATE_FORMAT_PATTERN, dateInString);
  }

  public static DateUtils parse(final String format, final String dateInString) {
    if (format == null) {
      throw new IllegalArgumentException("format");
    } else if (dateInString == null) {
      throw new IllegalArgumentException("dateInString");
    }
    Date date;
    try {
      // Parses with the default locale and time zone; DateFormat.parse(String) may stop before the
      // end of the text, so trailing characters are not rejected.
      final SimpleDateFormat formatter = new SimpleDateFormat(format);
      date = formatter.parse(dateInString);
    } catch (ParseException ex) {
      BelvovioLogger.error(ex, "36d74fa303d6");
      throw new BelvoVioException("Can't parse date '" + dateInString + "' using format '" + format + "'");
    }
    if (date == null) {
      throw new BelvoVioException("Can't parse date '" + dateInString + "' using format '" + format + "'");
    }
    return new DateUtils(date.getTime());
  }

  public static DateUtils parse(final int dateFormat, final Locale locale, final String dateInString) {
    // Only the four style constants pass; MEDIUM has the same value as DEFAULT, so it passes too.
    if ((dateFormat != DateFormat.SHORT) &&
        (dateFormat != DateFormat.FULL) &&
        (dateFormat != DateFormat.DEFAULT) &&
        (dateFormat != DateFormat.LONG)) {
      throw new IllegalArgumentException("dateFormat must be one of DateFormat constants");
    } else if (locale == null) {
      throw new IllegalArgumentException("dateInString");
    }
    Date date;
    try {
      // The style parses date fields only, so the stored value is local midnight of that date.
      date = (Date) DateFormat.getDateInstance(dateFormat, locale).parse(dateInString).clone();
    } catch (ParseException ex) {
      BelvovioLogger.error(ex, "36d74fa303d6");
      throw new BelvoVioException("Can't parse date '" + dateInString + "' using format '" + dateFormat + "' and locale '" + locale + "'");
    }
    return new DateUtils(date.getTime());
  }

  public DateTime toMs() {
    return time == null ? null : DateTime.fromJava(new Date(time));
  }

  public com.aspose.cells.DateTime toCells() {
    return time == null ? null : new com.aspose.cells.DateTime(DateTime.fromJava(new Date(time)).getTicks(), 0L);
  }

  public Date toJava() {
    return time == null ? null : new Date(time);
  }

  public com.aspose.diagram.DateTime toDiagram() {
    return time == null ? null : new com.aspose.diagram.DateTime(time.longValue());
  }

  /**
   * Truncates to local midnight of the same day; with a null time nothing changes and this is
   * still returned.
   */
  public DateUtils eraseTime() {
    if (time != null) {
      final Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(time);
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      time = calendar.getTimeInMillis();
    }
    return this;
  }

  public DateUtils addDays(int amount) {
    if (time != null) {
      final Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(time);
      // Calendar.add carries over month and year boundaries, so adding 1 day to the last day of a
      // month lands on the 1st of the next month.
      calendar.add(Calendar.DATE, amount);
      time = calendar.getTimeInMillis();
    }
    return this;
  }

  public DateUtils addHours(int amount) {
    if (time != null) {
      final Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(time);
      // Adding 25 hours moves the time to one hour later on the next day.
      calendar.add(Calendar.HOUR, amount);
      time = calendar.getTimeInMillis();
    }
    return this;
  }

  public int getYear() {
    if (time != null) {
      final Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(time);
      return calendar.get(Calendar.YEAR);
    }
    return -1;
  }

  public int getMonth() {
    if (time != null) {
      final Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(time);
      // Calendar months are zero-based, so a value built with create(y, 3, d) reads back as 2, not
      // 3.
      return calendar.get(Calendar.MONTH);
    }
    return -1;
  }

  public int getDay() {
    if (time != null) {
      final Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(time);
      return calendar.get(Calendar.DATE);
    }
    return -1;
  }

  public long toLong() {
    return time == null ? 0L : time;
  }

  public String format() {
    return format(DEFAULT_DATE_FORMAT_PATTERN);
  }

  public String format(String pattern) {
    final SimpleDateFormat sdf = new SimpleDateFormat(pattern);
    // A null time is formatted as the epoch in the default time zone.
    return sdf.format(time == null ? 0L : time);
  }

}
