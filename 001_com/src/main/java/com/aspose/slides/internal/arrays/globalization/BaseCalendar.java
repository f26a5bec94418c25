/*
 * Implements a lunisolar calendar on top of Gregorian DateTime values, with all per-year data
 * supplied by subclasses through getPackedField: the leap month, the Gregorian month and day on
 * which the lunar year starts, and a bit mask of 30-day months. Methods that read a DateTime's
 * lunar parts call decomposeDate, which takes Gregorian year, month and day from the shared
 * GregorianCalendar2 instance and passes them to splitDate. Methods that build a date go the other
 * way: makeDate and createDate pass lunar parts to computeDate and construct a Gregorian DateTime.
 * Year and era arguments are checked by validateYear, and DateTime arguments by checkTime, before
 * table lookups.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.culture.data.CalendarTables;

public abstract class BaseCalendar extends TypeConverter
{
	/**
	 * Days before each Gregorian month in a common year; index 2 holds 59, so March 1 is day 60 of
	 * the year.
	 */
	static final int[] cumulativeDaysCommon = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
	/**
	 * Same table for a Gregorian leap year, one higher from March onward.
	 */
	static final int[] cumulativeDaysLeap = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};

	BaseCalendar()
	{
	}

	public int getCalendarId()
	{
		return 3;
	}

	public DateTime addMonths(DateTime time, int months)
	{
		if (months > 120000 || months < -120000)
		{
			throw new ArgumentOutOfRangeException3("months");
		}
		checkTime(time.getTicks());

		int[] refYear = new int[]{0};
		int[] refMonth = new int[]{0};
		int[] refDay = new int[]{0};
		decomposeDate(time, refYear, refMonth, refDay);

		int y = refYear[0];
		int m = refMonth[0];
		int i = refDay[0];

		// The month index can run past the lunar year in either direction and is folded back one
		// year at a time, since each year has 12 or 13 months. Month 11 plus 3 gives 14, which in
		// a 12-month year becomes month 2 of the next year; month 2 minus 3 gives -1, which
		// becomes month 11 of the previous year if that year has 12 months.
		int i1 = m + months;

		if (i1 > 0)
		{
			int i2 = hasLeapMonth(y) ? 13 : 12;

			while (i1 - i2 > 0)
			{
				i1 -= i2;
				y++;
				i2 = hasLeapMonth(y) ? 13 : 12;
			}
		}
		else
		{
			while (i1 <= 0)
			{
				i1 += hasLeapMonth(y - 1) ? 13 : 12;
				y--;
			}
		}

		m = i1;

		int i3 = daysInMonth(y, m);

		// A day 30 moved into a 29-day month becomes 29, so the result stays a valid date.
		if (i > i3)
		{
			i = i3;
		}

		DateTime d = makeDate(time, y, m, i);
		CalendarTables.checkRange(d.getTicks(), getMinDate(), getMaxDate());
		return d;
	}

	/**
	 * The second argument is added to the lunar year while the month is kept, so the date moves by
	 * whole years.
	 */
	public DateTime rollMonths(DateTime time, int years)
	{
		checkTime(time.getTicks());

		int[] refYear = new int[]{0};
		int[] refMonth = new int[]{0};
		int[] refDay = new int[]{0};
		decomposeDate(time, refYear, refMonth, refDay);

		int y = refYear[0];
		int m = refMonth[0];
		int day = refDay[0];

		y += years;

		// Month 13 exists only in a year with a leap month, so in a target year without one the
		// date moves to the last day of month 12.
		if (!hasLeapMonth(y) && m == 13)
		{
			m = 12;
			day = daysInMonth(y, m);
		}

		int daysInMonth = daysInMonth(y, m);

		if (day > daysInMonth)
		{
			day = daysInMonth;
		}

		DateTime d = makeDate(time, y, m, day);
		CalendarTables.checkRange(d.getTicks(), getMinDate(), getMaxDate());
		return d;
	}

	/**
	 * For 1..60 the result cycles through 1..10; 11 gives 1 and 60 gives 10.
	 */
	public int getCelestialStem(int sexagenaryYear)
	{
		if (sexagenaryYear > 60 || sexagenaryYear < 1)
		{
			throw new ArgumentOutOfRangeException3("sexagenaryYear");
		}
		return (sexagenaryYear - 1) % 10 + 1;
	}

	public int getDayOfMonth(DateTime time)
	{
		checkTime(time.getTicks());

		int[] refYear = new int[]{0};
		int[] refMonth = new int[]{0};
		int[] refDay = new int[]{0};
		decomposeDate(time, refYear, refMonth, refDay);

		int year = refYear[0];
		int month = refMonth[0];

		return refDay[0];
	}


	public int getDayOfWeek(DateTime time)
	{
		checkTime(time.getTicks());
		// Dividing ticks by 864000000000, the per-day factor GregorianCalendar2.toTicks uses,
		// gives a day count that is shifted by one and taken modulo 7 to give 0..6.
		return (int) (time.getTicks() / 864000000000L + 1L) % 7;
	}


	public int getDayOfYear(DateTime time)
	{
		checkTime(time.getTicks());

		int[] refYear = new int[]{0};
		int[] refMonth = new int[]{0};
		int[] refDay = new int[]{0};
		decomposeDate(time, refYear, refMonth, refDay);

		int y = refYear[0];
		int month = refMonth[0];
		int day = refDay[0];

		// Adds the lengths of all earlier lunar months, a leap month included; day 5 of month 3
		// after months of 30 and 29 days gives 64.
		for (int m = 1; m < month; ++m)
		{
			day += daysInMonth(y, m);
		}

		return day;
	}


	public int getDaysInMonth(int year, int month, int era)
	{
		// getFirstDayOfMonth returns the validated year number, which is then used to read the
		// month-length bit.
		int firstDayOfMonth = getFirstDayOfMonth(year, month, era);
		return daysInMonth(firstDayOfMonth, month);
	}


	public int getDaysInYear(int year, int era)
	{
		year = validateYear(year, era);

		int i = 0;
		int m = hasLeapMonth(year) ? 13 : 12;

		// The post-decrement reads month m before lowering it, so months 13 or 12 down to 1 are
		// summed and the loop stops at 0.
		while (m != 0)
		{
			i += daysInMonth(year, m--);
		}

		return i;
	}


	public int getLeapMonth(int year, int era)
	{
		year = getPackedField(validateYear(year, era), 0);
		// Field 0 is zero for a year with no leap month, which returns 0; any other value f
		// returns f + 1, so 4 gives 5, the same numbering isLeapMonth and isLeapDay test.
		return year > 0 ? year + 1 : 0;
	}


	public int getMonth(DateTime time)
	{
		checkTime(time.getTicks());

		int[] refYear = new int[]{0};
		int[] refMonth = new int[]{0};
		int[] refDay = new int[]{0};
		decomposeDate(time, refYear, refMonth, refDay);

		int y = refYear[0];
		int m = refMonth[0];
		int i = refDay[0];

		return m;
	}


	public int getMonthsInYear(int year, int era)
	{
		return hasLeapMonth(validateYear(year, era)) ? 13 : 12;
	}


	public int getSexagenaryYear(DateTime time)
	{
		checkTime(time.getTicks());

		int[] refYear = new int[]{0};
		int[] refMonth = new int[]{0};
		int[] refDay = new int[]{0};
		decomposeDate(time, refYear, refMonth, refDay);

		int year = refYear[0];
		int month = refMonth[0];
		int day = refDay[0];

		// Counts in a 60-year cycle from year 4; year 2024 gives 2020 % 60 + 1 = 41.
		return (year - 4) % 60 + 1;
	}


	public int getEarthlyBranch(int sexagenaryYear)
	{
		if (sexagenaryYear < 1 || sexagenaryYear > 60)
		{
			throw new ArgumentOutOfRangeException3("sexagenaryYear");
		}
		// For 1..60 the result cycles through 1..12; 13 gives 1.
		return (sexagenaryYear - 1) % 12 + 1;
	}


	public int getYearOfEra(DateTime time)
	{
		checkTime(time.getTicks());

		int[] refYear = new int[]{0};
		int[] refMonth = new int[]{0};
		int[] refDay = new int[]{0};
		decomposeDate(time, refYear, refMonth, refDay);

		int year = refYear[0];
		int month = refMonth[0];
		int day = refDay[0];

		// The lunar year and the original time go to the subclass's getEraYear, which returns the
		// year within its era.
		return getEraYear(year, time);
	}

	/**
	 * A day is a leap day when it lies anywhere in the leap month; the day is first checked
	 * against that month's length.
	 */
	public boolean isLeapDay(int year, int month, int day, int era)
	{
		year = getFirstDayOfMonth(year, month, era);


		int i = daysInMonth(year, month);

		if (day < 1 || day > i)
		{
			throw new ArgumentOutOfRangeException3("day");
		}

		int leapMonth = getPackedField(year, 0);
		return month == leapMonth + 1 && leapMonth != 0;
	}


	public boolean isLeapMonth(int year, int month, int era)
	{
		year = getFirstDayOfMonth(year, month, era);

		int leapMonth = getPackedField(year, 0);
		return leapMonth + 1 == month && leapMonth != 0;
	}


	public boolean isLeapYear(int year, int era)
	{
		return hasLeapMonth(validateYear(year, era));
	}


	public DateTime createDate(int year, int month, int day, int hour, int minute, int second, int millisecond, int
			era)
	{
		year = getFirstDayOfMonth(year, month, era);

		int maxDaysPerMonth = daysInMonth(year, month);

		if (day > maxDaysPerMonth || day < 1)
		{
			throw new ArgumentOutOfRangeException3("day");
		}

		int[] refYear = new int[]{0};
		int[] refMonth = new int[]{0};
		int[] refDay = new int[]{0};

		// computeDate rejects only days outside 1..30; that case throws with no parameter name.
		if (!computeDate(year, month, day, refYear, refMonth, refDay))
		{
			throw new ArgumentOutOfRangeException3(null);
		}

		int year2 = refYear[0];
		int month2 = refMonth[0];
		int day2 = refDay[0];

		return new DateTime(year2, month2, day2, hour, minute, second, millisecond);
	}


	public int normalizeYear(int year)
	{
		// validateYear is used only as a range check for era 0; the base class result is returned
		// as is.
		year = super.normalizeYear(year);
		validateYear(year, 0);
		return year;
	}


	public int getYear()
	{
		// A field value of -1 is replaced by 2029 on first read.
		if (ByteArrayClass == -1)
		{
			ByteArrayClass = 2029;
		}
		return ByteArrayClass;
	}


	public void setYear(int i)
	{
		super.verifyWritable();
		// Accepts 99 up to the subclass's maximum year.
		if (i < 99 || i > getMaxYear())
		{
			throw new ArgumentOutOfRangeException3("value");
		}
		ByteArrayClass = i;
	}


	abstract int getEraYear(int i, DateTime time);

	// Field 0: leap month, fields 1 and 2: Gregorian month and day of the year start, field 3: month length bits.
	abstract int getPackedField(int i, int i1);

	abstract int getYearNumber(int i, int i1);

	abstract int getMaxYear();

	abstract DateTime getMaxCalendarDate();

	abstract int getMinYear();

	abstract DateTime getMinCalendarDate();

	void checkTime(long ticks)
	{
		// Inclusive range check against getMinDate and getMaxDate of the base class.
		if (ticks < getMinDate().getTicks() || ticks > getMaxDate().getTicks())
		{
			throw new ArgumentOutOfRangeException3("time");
		}
	}


	/**
	 * Returns the validated year number, not a day; month 13 is rejected when field 0 is zero, and
	 * anything outside 1..13 in every year.
	 */
	private int getFirstDayOfMonth(int year, int month, int era)
	{
		year = validateYear(year, era);

		if (getPackedField(year, 0) == 0 && month == 13)
		{
			throw new ArgumentOutOfRangeException3("month");
		}

		if (month > 13 || month < 1)
		{
			throw new ArgumentOutOfRangeException3("month");
		}
		return year;
	}


	/**
	 * Checks the era, maps the year through getYearNumber, and requires the result to lie in
	 * getMinYear..getMaxYear; callers use the returned number for table lookups.
	 */
	private int validateYear(int year, int era)
	{
		checkEra(era);

		int yearNumber = getYearNumber(year, era);

		if (yearNumber > getMaxYear() || yearNumber < getMinYear())
		{
			throw new ArgumentOutOfRangeException3("year");
		}
		return yearNumber;
	}


	// Converts a lunisolar year, month and day into a Gregorian year, month and day.
	private boolean computeDate(int year, int month, int day, int[] refYear, int[] refMonth, int[] refDay)
	{
		int i = 0;
		int j = 0;
		int k = 0;

		if (day < 1 || day > 30)
		{
			return false;
		}

		// l counts days from the first day of the lunar year, zero-based.
		int l = day - 1;

		for (int m = 1; m < month; ++m)
		{
			l += daysInMonth(year, m);
		}

		int i1 = getPackedField(year, 1);
		int j1 = getPackedField(year, 2);

		int k1 = isLeap(year);
		int ai[] = (k1 == 1 ? cumulativeDaysLeap : cumulativeDaysCommon);

		int l1 = 0;

		if (i1 > 1)
		{
			l1 = ai[i1 - 1];
		}
		// i1 and j1 give the Gregorian month and day on which the lunar year starts, so l1 becomes
		// a 1-based Gregorian day of the year, which wraps into the next Gregorian year past 365
		// or 366.
		l1 += j1;
		l1 += l;
		if (l1 <= 365 + k1)
		{
			i = year;
		}
		else
		{
			i = year + 1;
			l1 -= 365 + k1;
		}
		j = 1;

		// With the year starting February 10 in a common year, lunar month 1 day 1 gives l1 = 31 +
		// 10 + 0 = 41; the search stops at month 2 because 59 is not below 41, and the day is 41 -
		// 31 = 10.
		while (j < 12 && ai[j] < l1)
		{
			++j;
		}

		k = l1 - ai[j - 1];

		refYear[0] = i;
		refMonth[0] = j;
		refDay[0] = k;
		return true;
	}


	private DateTime makeDate(DateTime time, int year, int month, int day)
	{
		int[] refYear = new int[]{0};
		int[] refMonth = new int[]{0};
		int[] refDay = new int[]{0};
		computeDate(year, month, day, refYear, refMonth, refDay);

		year = refYear[0];
		month = refMonth[0];
		day = refDay[0];

		// The hour, minute, second and millisecond of the input time are kept.
		return GregorianCalendar2.getInstance().toDateTime(year, month, day, time.getHour(), time.getMinute(),
				time.getSecond(), time.getMillisecond());
	}


	private void decomposeDate(DateTime time, int[] refYear, int[] refMonth, int[] refDay)
	{
		TypeConverter calendar = GregorianCalendar2.getInstance();
		splitDate(calendar.getYearOfEra(time), calendar.getMonth(time), calendar.getDayOfMonth(time), refYear,
				refMonth, refDay);
	}


	private void checkEra(int era)
	{
		// Era 0 is replaced by getMinDaysInFirstWeek(); the era must then lie between the eras
		// getCurrentEra reports for the minimum and maximum calendar dates.
		if (era == 0)
		{
			era = getMinDaysInFirstWeek();
		}
		if (era < getCurrentEra(getMinCalendarDate()) || era > getCurrentEra(getMaxCalendarDate()))
		{
			throw new ArgumentOutOfRangeException3("era");
		}
	}

	private static int isLeap(int year)
	{
		// Gregorian leap rule returned as 1 or 0 so it can be added to 365 and select a table;
		// 1900 gives 0 and 2000 gives 1.
		return year % 4 == 0 ? (year % 100 != 0 ? 1 : (year % 400 == 0 ? 1 : 0)) : 0;
	}


	// Converts a Gregorian year, month and day into a lunisolar year, month and day.
	private void splitDate(int y, int month, int day, int[] refYear, int[] refMonth, int[] refDay)
	{
		int i = 0;
		int j = 0;
		int k = 0;

		int dayOfYear = day + (isLeap(y) == 1 ? cumulativeDaysLeap[month - 1] : cumulativeDaysCommon[month - 1]);

		int year;

		// Every path through the body ends in break, so it runs once: a year past getMaxYear, or a
		// date before that year's lunar start, steps back one year and adds that year's length so
		// dayOfYear counts from the start of the earlier Gregorian year.
		for (year = y; true; )
		{
			if (year == getMaxYear() + 1)
			{
				--year;
				dayOfYear += isLeap(year) == 1 ? 366 : 365;
				j = getPackedField(year, 1);
				k = getPackedField(year, 2);
				break;
			}

			j = getPackedField(year, 1);
			k = getPackedField(year, 2);
			if (month >= j && (month != j || day >= k))
			{
				break;
			}

			--year;
			dayOfYear += isLeap(year) == 1 ? 366 : 365;
			j = getPackedField(year, 1);
			k = getPackedField(year, 2);
			break;
		}

		// With the lunar year starting February 10 in a common year, February 20 gives dayOfYear
		// 51 and moonMonth 51 - 31 - 9 = 11, that is day 11 of month 1.
		int moonMonth = dayOfYear - cumulativeDaysCommon[j - 1] - (k - 1);
		i = 1;
		int i1 = 32768;
		// Month lengths start at bit 32768 for month 1 and shift right one bit per month; whole
		// months are subtracted while the remaining count exceeds the current month's length.
		for (int field3 = getPackedField(year, 3), kk = (field3 & i1) != 0 ? 30 : 29; moonMonth > kk; kk = (field3
				& i1) != 0 ? 30 : 29)
		{
			moonMonth -= kk;
			++i;
			i1 >>= 1;
		}

		k = moonMonth;

		refYear[0] = year;
		refMonth[0] = i;
		refDay[0] = k;
	}


	// A set bit in field 3 marks a 30-day month.
	private int daysInMonth(int year, int month)
	{
		// Month 1 tests bit 32768 and month 13 tests 32768 >> 12 = 8.
		return (getPackedField(year, 3) & (32768 >> (month - 1))) != 0 ? 30 : 29;
	}

	private boolean hasLeapMonth(int year)
	{
		return 0 != getPackedField(year, 0);
	}
}
