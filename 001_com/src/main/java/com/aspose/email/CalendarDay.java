/*
 * Holds integer codes for the days of the week, with Monday as 1 through Sunday as 7, None as 0,
 * and three grouped kinds (Day, WeekDay, WeekendDay) as 8 to 10. A static block registers each
 * name and code with JavaEnums as an Integer-backed definition when the class loads.
 */
package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/** 
 Specifies days of the week
*/
public final class CalendarDay extends JavaEnums
{
	/** 
	 No values
	*/
	public static final int None = 0;
	/** 
	 A Day
	*/
	public static final int Day = 8;
	/** 
	 Friday
	*/
	public static final int Friday = 5;
	/** 
	 Monday
	*/
	public static final int Monday = 1;
	/** 
	 Saturday
	*/
	public static final int Saturday = 6;
	/** 
	 Sunday
	*/
	public static final int Sunday = 7;
	/** 
	 Thursday
	*/
	public static final int Thursday = 4;
	/** 
	 Tuesday
	*/
	public static final int Tuesday = 2;
	/** 
	 Wednesday
	*/
	public static final int Wednesday = 3;
	/** 
	 A WeekDay
	*/
	public static final int WeekDay = 9;
	/** 
	 A WeekendDay
	*/
	public static final int WeekendDay = 10;

	/**
	 * Private so the class is never instantiated; it only carries constants.
	 */
	private CalendarDay() {}

	static
	{
		// Each long literal repeats its int field, so a changed code must be changed in both
		// places.
		JavaEnums.register(new JavaEnums.EnumDefinition(CalendarDay.class, Integer.class) {{
			addConstant("None", 0L);
			addConstant("Day", 8L);
			addConstant("Friday", 5L);
			addConstant("Monday", 1L);
			addConstant("Saturday", 6L);
			addConstant("Sunday", 7L);
			addConstant("Thursday", 4L);
			addConstant("Tuesday", 2L);
			addConstant("Wednesday", 3L);
			addConstant("WeekDay", 9L);
			addConstant("WeekendDay", 10L);
		}});
	}
}
