package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;

/**
 * Base class for yearly-recurring appointments.
 * 
 */
public class YearlyRecurrencePattern extends CalendarRecurrencePattern
{
	private int startDay;
	/**
	 * Defaults to the month when the instance is created, so patterns built in different months
	 * start differently.
	 */
	private int startMonth = DateTimeValue.getNow().getMonth();
	private int startOffset = 0;
	/**
	 * startDay and startPosition use -1 for "unset". startOffset uses 0.
	 */
	private int startPosition = -1;

	/**
	 * Default constructor.
	 * 
	 */
	public YearlyRecurrencePattern()
	{
		startDay = -1;
	}

	/**
	 * Initializes a new instance.
	 * 
	 * @param startOffset Start offset of the appointment.
	 * @param startMonth Start month of the appointment.
	 */
	public YearlyRecurrencePattern(int startOffset, int startMonth)
	{
		// Calling this() first puts the unset markers in place before the arguments overwrite
		// them.
		this();
		this.startOffset = startOffset;
		this.startMonth = startMonth;
	}

	/**
	 * Initializes a new instance.
	 * 
	 * @param startDay Start day of the appointment.
	 * @param startMonth Start month of the appointment.
	 * @param startPosition Start position of the appointment.
	 */
	public YearlyRecurrencePattern(int startDay, int startMonth, int startPosition)
	{
		this();
		this.startDay = startDay;
		this.startMonth = startMonth;
		this.startPosition = startPosition;
	}

	// Gets the start day of the appointment series.
	int startDayValue()
	{
		return startDay;
	}

	/**
	 * Returns -1 when no start day was given.
	 */
	public int getStartDay()
	{
		return startDay;
	}

	public void setStartDay(int value)
	{
		startDay = value;
	}

	/**
	 * Gets the start offset of the appointment series.
	 * 
	 * @return The start offset of the appointment series.
	 */
	public int getStartOffset()
	{
		return startOffset;
	}

	/**
	 * Sets the start offset of the appointment series.
	 * 
	 * @param value The start offset of the appointment series.
	 */
	public void setStartOffset(int value)
	{

		// The offset must be from 1 to 31. The constructors assign the field directly and skip
		// this check.
		if ((value > 31) || (value < 1))
			throw new com.aspose.email.ms.System.IllegalArgumentException();

		// Rejected once startPosition or startDay is positive. Their default of -1 allows it.
		if ((startPosition > 0) || (startDay > 0))
			throw new com.aspose.email.ms.System.IllegalArgumentException();

		startOffset = value;
	}

	/**
	 * Gets the start position of the appointment series.
	 * 
	 * @return The start position of the appointment series.
	 */
	public int getStartPosition()
	{
		return startPosition;
	}

	/**
	 * Sets the start position of the appointment series.
	 * 
	 * @param value The start position of the appointment series.
	 */
	public void setStartPosition(int value)
	{
		startPosition = value;
	}

	/**
	 * Gets the start month of the appointment series.
	 * 
	 * @return The start month of the appointment series.
	 */
	public int getStartMonth()
	{
		return startMonth;
	}

	/**
	 * Sets the start month of the appointment series.
	 * 
	 * @param value The start month of the appointment series.
	 */
	public void setStartMonth(int value)
	{
		startMonth = value;
	}
}
