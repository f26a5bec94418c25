/*
 * Provides the Japanese calendar by forwarding almost every date operation to a GregorianCalendar2
 * built over CalendarTables' era table. This class keeps only the two-digit-year limit, the
 * DateTime range and the identifiers. The calculator receives this instance when it is
 * constructed.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.internal.arrays.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.DateTime;

/**
 * Represents the Japanese calendar.
 */
public class JapaneseCalendar extends Calendar2{
	public static int version = 1;
	/**
	 * Created during field initialisation, passing this instance before the constructor body has
	 * run.
	 */
	com.aspose.slides.culture.data.GregorianCalendar2 calculator = new com.aspose.slides.culture.data.GregorianCalendar2(this, com.aspose.slides.culture.data.CalendarTables.getEraTable());

	public int getEraCount(){
		return 1;
	}

	public int[] getEras()
	{
		return calculator.getEras();
	}
    
	public DateTime getMaxDate(){
		return DateTime.maxValue.copy();
	}

	public DateTime getMinDate()
	{
		return DateTime.minValue.copy();
	}
    
	public int getYear()
	{
		// A value of -1 means unset; the first read stores 2572.
		if(twoDigitYearMax==-1)
			twoDigitYearMax =2572;
		return twoDigitYearMax;
	}

	public void setYear(int value)
	{
		// The read-only check runs before the range check, and the upper bound comes from the
		// calculator's maximum year.
		super.checkReadOnly();
		if(value < 99 || value > calculator.getMaxYear())
			throw new ArgumentOutOfRangeException("year");
		twoDigitYearMax=value;
	}

	public DateTime addMonths(DateTime time, int months){
		return calculator.addMonths(time,months);
	}
      
	public DateTime addYears(DateTime time, int years){
		return calculator.addYears(time, years);
	}

	public int getDayOfMonth(DateTime time){
		return calculator.getDayOfMonth(time);
	}
     
	public int getDayOfWeek(DateTime time){
		return calculator.getDayOfWeek(time);
	}

	public int getDayOfYear(DateTime time){
		return calculator.getDayOfYear(time);
	}

	public int getDaysInMonth(int year, int month, int era){
		return calculator.getDaysInMonth(year, month, era);
	}

	public int getDaysInYear(int year, int era){
		return calculator.getDaysInYear(year, era);
	}
    
	public int getEra(DateTime time){
		return calculator.getEra(time);
	}

	public  int getLeapMonth(int year, int era){
		return calculator.getLeapMonth(year, era);
	}

	public int getMonth(DateTime time){
        return calculator.getMonth(time);
    }
    
	public int getMonthsInYear(int year, int era){
        return calculator.getMonthsInYear(year, era);
    }
    
	public int getWeekOfYear(DateTime time, int rule, int firstDayOfWeek){
        return calculator.getWeekOfYear(time, rule, firstDayOfWeek);
    }

	public int getYearOfDate(DateTime time){
        // Returns the year within the era from the calculator's getYearOfEra.
        return calculator.getYearOfEra(time);
    }

    public boolean isValidDate(int year, int month, int day, int era){
        return calculator.isValidDay(year, month, day, era);
    }

	public boolean isLeapDay(int year, int month, int era){
        return calculator.isValidMonth(year, month, era);
    }
    
	public boolean isLeapYear(int year, int era){
        return calculator.isLeapYear(year, era);
    }
   
	public DateTime createDateTime(int year, int month, int day, int hour, int minute, 
            int second, int millisecond, int era){
        return calculator.toDateTime(year, month, day, hour, minute, second, millisecond, era);
    }
    
	public int toFourDigitYear(int year){
        // Passes getYear(), so the lazy 2572 default applies when no limit was set.
        return calculator.getFullYear(year, getYear());
    }

    public int getId() {
        return 1;
    }

    public Object deepClone() {
        JapaneseCalendar clone = new JapaneseCalendar();
        // Goes through setYear, so the copied value is checked against the new calculator's
        // maximum year; reading getYear() also fills in this instance's default if it was unset.
        clone.setYear(this.getYear());
        return clone;
    }
}
