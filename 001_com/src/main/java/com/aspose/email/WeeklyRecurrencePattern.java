package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;

import java.util.Date;

/**
 * Base class for weekly-recurring appointments.
 * 
 */
public class WeeklyRecurrencePattern extends CalendarRecurrencePattern
{
	/**
	 * Stays null until set. The getter returns this same array, so changes a caller makes to it
	 * show through here.
	 */
	private int[] startDays;

	// Constructor internal.

	WeeklyRecurrencePattern(DateTimeValue endDt)
	{
		// endDt must not be null. The public Date constructors convert through
		// DateTimeValue.fromDate first.
		super(endDt.getValue());
	}

	/**
	 * Initializes a new instance of {@link WeeklyRecurrencePattern}.
	 * 
	 * @param endDate End date for the whole schedule.
	 */
	public WeeklyRecurrencePattern(Date endDate)
	{
		this(DateTimeValue.fromDate(endDate));
	}

	/**
	 * Initializes a new instance of {@link WeeklyRecurrencePattern}.
	 * 
	 * @param occurs Number of recurring times of the appointment.
	 */
	public WeeklyRecurrencePattern(int occurs)
	{
		super(occurs);
	}

	// Constructor internal.

	WeeklyRecurrencePattern(DateTimeValue endDt, int period)
	{
		// The value given as interval by the public constructor arrives here as period.
		super(endDt.getValue(), period);
	}

	/**
	 * Initializes a new instance of {@link WeeklyRecurrencePattern}.
	 * 
	 * @param endDate End date for the whole schedule.
	 * @param interval Period of time before appointment next occurs.
	 */
	public WeeklyRecurrencePattern(Date endDate, int interval)
	{
		this(DateTimeValue.fromDate(endDate), interval);
	}

	/**
	 * Initializes a new instance of {@link WeeklyRecurrencePattern}.
	 * 
	 * @param occurs Number of recurring times of the appointment.
	 * @param interval Period of time before appointment next occurs.
	 */
	public WeeklyRecurrencePattern(int occurs, int interval)
	{
		super(occurs, interval);
	}

	// Default constructor.

	WeeklyRecurrencePattern()
	{
	}

	/**
	 * Gets the days that the appointment starts.
	 * 
	 * @return The days that the appointment starts.
	 */
	public int[] getStartDays()
	{
		return startDays;
	}

	/**
	 * Sets the days that the appointment starts.
	 * 
	 * @param value The days that the appointment starts.
	 */
	public void setStartDays(int[] value)
	{
		startDays = value;
	}
}
