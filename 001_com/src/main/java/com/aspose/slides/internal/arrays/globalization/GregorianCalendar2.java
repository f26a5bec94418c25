/*
 * Gregorian calendar with one era, shared through getInstance so the lunisolar base calendar can
 * split and build DateTime values. Date parts are read with CalendarTables.getDatePart on the
 * ticks, where the getters here use part 0 for the year, 1 for the day of the year, 2 for the
 * month and 3 for the day. Most query methods accept only era 0 or 1, years 1..9999 and months
 * 1..12, then answer from the leap-year rule or the daysToMonth tables. Type and year change
 * through setters that first call verifyWritable.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.culture.data.CalendarTables;

public class GregorianCalendar2 extends TypeConverter
{

	/**
	 * Calendar type: any of 1..12 from the constructor, or one of the values setType allows.
	 */
	int type;
	public static int defaultEra = 1;


	public GregorianCalendar2()
	{
		this(1);
	}


	public GregorianCalendar2(int type)
	{
		if (type < 1 || type > 12)
		{
			throw new ArgumentOutOfRangeException3("type");
		}
		this.type = type;
	}

	public int getCalendarId()
	{
		return 1;
	}


	public int getType()
	{
		return type;
	}


	public void setType(int t)
	{
		super.verifyWritable();
		switch (t)
		{

			// The accepted values match the constants in CalendarTypeRegistrar.
			case 1:
			case 2:
			case 9:
			case 10:
			case 11:
			case 12:
				break;


			default:
				throw new ArgumentOutOfRangeException3("gregorianCalendarType");
		}

		this.type = t;
	}


	public int[] getRuleTypes()
	{
		return new int[]{1};
	}


	public DateTime getMaxDate()
	{
		return DateTime.MAX_VALUE.copy();
	}


	public DateTime getMinDate()
	{
		return DateTime.MIN_VALUE.copy();
	}


	public int getYear()
	{
		if (ByteArrayClass == -1)
		{
			ByteArrayClass = 2029;
		}
		return ByteArrayClass;
	}


	public void setYear(int i)
	{
		super.verifyWritable();
		if (i < 99 || i > 9999)
		{
			throw new ArgumentOutOfRangeException3("year");
		}
		ByteArrayClass = i;
	}


	public DateTime addMonths(DateTime time, int months)
	{
		if (months >= -120000 && months <= 120000)
		{
			int year = CalendarTables.getDatePart(time.getTicks(), 0);
			int month = CalendarTables.getDatePart(time.getTicks(), 2);
			int day = CalendarTables.getDatePart(time.getTicks(), 3);
			// i is a zero-based month count from the start of the year; for i of 0 or more,
			// remainder and division give month and year, so November plus 3 gives i = 13, month 2
			// of the next year.
			int i = month - 1 + months;
			if (i >= 0)
			{
				month = i % 12 + 1;
				year += i / 12;
			}
			else
			{
				// For negative i, January minus 1 gives i = -1, month 12 + 0 = 12 and year change
				// -12 / 12 = -1; January minus 13 gives month 12 and year change -2.
				month = 12 + (i + 1) % 12;
				year += (i - 11) / 12;
			}

			int[] array = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) ? CalendarTables.daysToMonth366
					: CalendarTables.daysToMonth365;
			// The difference of consecutive cumulative entries is the month length, so January 31
			// plus one month clamps to February 28 or 29.
			int maxDaysPerMonth = array[month] - array[month - 1];

			if (day > maxDaysPerMonth)
			{
				day = maxDaysPerMonth;
			}

			// The remainder of the ticks by one day's worth keeps the time of day.
			long l = toTicks(year, month, day) + time.getTicks() % 864000000000L;
			CalendarTables.checkRange(l, getMinDate(), getMaxDate());
			return new DateTime(l);
		}

		throw new ArgumentOutOfRangeException3("months");
	}


	public DateTime rollMonths(DateTime time, int months)
	{
		// Moves by whole years: the argument is multiplied by 12 and passed to addMonths.
		return addMonths(time, months * 12);
	}


	public int getDayOfMonth(DateTime time)
	{
		return CalendarTables.getDatePart(time.getTicks(), 3);
	}


	public int getDayOfWeek(DateTime time)
	{
		return (int) (time.getTicks() / 864000000000L + 1L) % 7;
	}


	public int getDayOfYear(DateTime time)
	{
		return CalendarTables.getDatePart(time.getTicks(), 1);
	}


	public int getDaysInMonth(int year, int month, int era)
	{
		if (era != 0 && era != 1)
		{
			throw new ArgumentOutOfRangeException3("era");
		}
		if (year < 1 || year > 9999)
		{
			throw new ArgumentOutOfRangeException3("year");
		}
		if (month < 1 || month > 12)
		{
			throw new ArgumentOutOfRangeException3("month");
		}

		int[] array = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) ? CalendarTables.daysToMonth366
				: CalendarTables.daysToMonth365;
		return array[month] - array[month - 1];
	}


	public int getDaysInYear(int year, int era)
	{
		if (era != 0 && era != 1)
		{
			throw new ArgumentOutOfRangeException3("era");
		}
		if (year < 1 || year > 9999)
		{
			throw new ArgumentOutOfRangeException3("year");
		}

		return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) ? 366 : 365;
	}


	public static TypeConverter getInstance()
	{
		// Created on the first call and reused afterwards.
		if (instance == null)
		{
			instance = new GregorianCalendar2();
		}
		return instance;
	}


	public int getCurrentEra(DateTime time)
	{
		return 1;
	}


	public int getLeapMonth(int year, int era)
	{
		if (era != 0 && era != 1)
		{
			throw new ArgumentOutOfRangeException3("era");
		}
		if (year < 1 || year > 9999)
		{
			throw new ArgumentOutOfRangeException3("year");
		}

		return 0;
	}


	public int getMonth(DateTime time)
	{
		return CalendarTables.getDatePart(time.getTicks(), 2);
	}


	public int getMonthsInYear(int year, int era)
	{
		if (era != 0 && era != 1)
		{
			throw new ArgumentOutOfRangeException3("era");
		}
		if (year < 1 || year > 9999)
		{
			throw new ArgumentOutOfRangeException3("year");
		}

		return 12;
	}


	public int getWeekOfYear(DateTime time, int rule, int firstDayOfWeek)
	{
		if (firstDayOfWeek < 0 || firstDayOfWeek > 6)
		{
			throw new ArgumentOutOfRangeException3("firstDayOfWeek");
		}

		// Rule 0 uses the base class's first-day counting; rules 1 and 2 pass 7 and 4 to
		// CalendarTables.getWeekOfYearRule; any other rule throws.
		switch (rule)
		{
			case 0:
				return super.getWeekOfYearFirstDay(time, firstDayOfWeek);

			case 1:
				return CalendarTables.getWeekOfYearRule(this, time, firstDayOfWeek, 7, 365);

			case 2:
				return CalendarTables.getWeekOfYearRule(this, time, firstDayOfWeek, 4, 365);
		}

		throw new ArgumentOutOfRangeException3("rule");
	}


	public int getYearOfEra(DateTime time)
	{
		return CalendarTables.getDatePart(time.getTicks(), 0);
	}


	public boolean isLeapDay(int year, int month, int day, int era)
	{
		if (month < 1 || month > 12)
		{
			throw new ArgumentOutOfRangeException3("month");
		}
		if (era != 0 && era != 1)
		{
			throw new ArgumentOutOfRangeException3("era");
		}
		if (year < 1 || year > 9999)
		{
			throw new ArgumentOutOfRangeException3("year");
		}

		int maxDaysPerMonth = getMonthLength(year, month);

		if (day < 1 || day > maxDaysPerMonth)
		{
			throw new ArgumentOutOfRangeException3("day");
		}

		if (!isLeapYearNumber(year))
		{
			return false;
		}

		// Only February 29 of a leap year is a leap day.
		return month == 2 && day == 29;
	}


	public boolean isLeapMonth(int year, int month, int era)
	{
		if (era != 0 && era != 1)
		{
			throw new ArgumentOutOfRangeException3("era");
		}
		if (year < 1 || year > 9999)
		{
			throw new ArgumentOutOfRangeException3("year");
		}
		// There is no leap month, so a valid month returns false.
		if (month >= 1 && month <= 12)
		{
			return false;
		}

		throw new ArgumentOutOfRangeException3("month");
	}


	public boolean isLeapYear(int year, int era)
	{
		if (era != 0 && era != 1)
		{
			throw new ArgumentOutOfRangeException3("era");
		}
		if (year < 1 || year > 9999)
		{
			throw new ArgumentOutOfRangeException3("year");
		}

		if (year % 4 != 0)
		{
			return false;
		}
		return year % 100 != 0 || year % 400 == 0;
	}


	public DateTime createDate(int year, int month, int day, int hour, int minute, int second, int millisecond, int
			era)
	{
		if (era != 0 && era != 1)
		{
			throw new ArgumentOutOfRangeException3("era");
		}

		// Only the era is checked here; year, month, day and time-of-day values are left to the
		// DateTime constructor.
		return new DateTime(year, month, day, hour, minute, second, millisecond);
	}


	public int normalizeYear(int year)
	{
		// Years above 9999 are rejected before the base class normalizes the value.
		if (year > 9999)
		{
			throw new ArgumentOutOfRangeException3("year");
		}
		return super.normalizeYear(year);
	}


	public int getMinDaysInFirstWeek()
	{
		return 1;
	}


	public Object deepClone()
	{
		// Only type and year are copied; setYear on the copy goes through verifyWritable and the
		// 99..9999 check.
		GregorianCalendar2 c = new GregorianCalendar2(getType());
		c.setYear(getYear());
		return c;
	}


	long toTicks(int year, int month, int day)
	{
		// Multiplies the result of daysToDate by 864000000000, the per-day factor addMonths and
		// getDayOfWeek also use.
		return CalendarTables.daysToDate(year, month, day) * 864000000000L;
	}

	private static TypeConverter instance;
}
