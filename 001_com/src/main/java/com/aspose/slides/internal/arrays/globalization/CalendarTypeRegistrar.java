/*
 * Holds the Gregorian calendar type values that GregorianCalendar2.setType accepts. The static
 * block caches the Class objects of this type and of Integer in static fields and registers them
 * together through register with a CalendarTypeInfo.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.arrays.EnumBase;

public final class CalendarTypeRegistrar extends EnumBase
{
	private CalendarTypeRegistrar()
	{
	}

	public static final int TYPE_GREGORIAN_ONE = 1;
	public static final int TYPE_GREGORIAN_TWO = 2;
	public static final int TYPE_GREGORIAN_NINE = 9;
	public static final int TYPE_GREGORIAN_TEN = 10;
	public static final int TYPE_GREGORIAN_ELEVEN = 11;
	public static final int TYPE_GREGORIAN_TWELVE = 12;

	static java.lang.Class arrayComponentClass;
	static java.lang.Class integerClass;


	static
	{
		java.lang.Class cls = arrayComponentClass;
		if (cls == null)
		{
			// The component type of an empty array of this class is this class itself.
			cls = new CalendarTypeRegistrar[0].getClass().getComponentType();
			arrayComponentClass = cls;
		}
		cls = integerClass;
		if (cls == null)
		{
			cls = new Integer[0].getClass().getComponentType();
			integerClass = cls;
		}
		register(new CalendarTypeInfo(arrayComponentClass, cls));
	}
}
