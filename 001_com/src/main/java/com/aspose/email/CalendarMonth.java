/*
 * Holds integer codes for the months of the year, numbered as on a calendar: 1 for January up to
 * 12 for December, with 0 meaning no month. When the class loads, a static block registers each
 * name and code with JavaEnums as an Integer-backed definition.
 */
package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/** 
 Specifies months of the year
*/
public final class CalendarMonth extends JavaEnums
{
	/** 
	 No values
	*/
	public static final int None = 0;
	/** 
	 January
	*/
	public static final int January = 1;
	/** 
	 February
	*/
	public static final int February = 2;
	/** 
	 March
	*/
	public static final int March = 3;
	/** 
	 April
	*/
	public static final int April = 4;
	/** 
	 May
	*/
	public static final int May = 5;
	/** 
	 June
	*/
	public static final int June = 6;
	/** 
	 July
	*/
	public static final int July = 7;
	/** 
	 August
	*/
	public static final int August = 8;
	/** 
	 September
	*/
	public static final int September = 9;
	/** 
	 October
	*/
	public static final int October = 10;
	/** 
	 Novemeber
	*/
	public static final int Novemeber = 11;
	/** 
	 December
	*/
	public static final int December = 12;

	/**
	 * Private so the class is never instantiated; it only carries constants.
	 */
	private CalendarMonth() {}

	static
	{
		// Each registered string and long literal mirrors a field above, so renaming or
		// renumbering a field needs the same change here.
		JavaEnums.register(new JavaEnums.EnumDefinition(CalendarMonth.class, Integer.class) {{
			addConstant("None", 0L);
			addConstant("January", 1L);
			addConstant("February", 2L);
			addConstant("March", 3L);
			addConstant("April", 4L);
			addConstant("May", 5L);
			addConstant("June", 6L);
			addConstant("July", 7L);
			addConstant("August", 8L);
			addConstant("September", 9L);
			addConstant("October", 10L);
			addConstant("Novemeber", 11L);
			addConstant("December", 12L);
		}});
	}
}
