package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;

/**  
 Specifies the monthly recurring item properties of a MonthlyRecurrencePattern object. 
*/
public class MonthlyRecurrencePattern
	extends CalendarRecurrencePattern
{

	private int startDay;
	private int startOffset;		
	private int startPosition;

  /** 
   * Returns the start day value for a monthly recurring item.
   * @return int
   */
	int startDayValue()	{
		
		return startDay;	
	}
	
	/**
	 Initializes a new instance of the MonthlyRecurrencePattern class, with StartOffset equal to zero 
	 and StartDay and StartPosition equal to -1.
	*/
	public MonthlyRecurrencePattern()
	{
		// A value of -1 marks the start day and position as unset; the offset starts at 0.
		this.startPosition = -1;
		this.startDay = -1;
		this.startOffset = 0;
	}
	/**
	 Initializes a new instance of the MonthlyRecurrencePattern class, specifying the interval and the start offset.
	 
	 * @param startOffset The day of the month on which the recurring event starts.
	 * @param interval	 Number of months between the start of the current recurring item and the start of the next occurrence of that same item.
	 * */
	public MonthlyRecurrencePattern(int startOffset, int interval)
			
	{
		this();
		// Zero is accepted; only a negative interval is rejected. The interval field is inherited.
		if (interval < 0)
		{
			throw new IllegalArgumentException("Interval should be >= 0.");
		}
		// The setter's 1 to 31 range is not applied here, so any offset is stored.
		this.startOffset = startOffset;
		this.interval = interval;				
	}
	
	 /**
	 Initializes a new instance of the MonthlyRecurrencePattern class, specifying the start position, the start day and the interval.
	 
	 * @param startPosition	 The position of the start day within the month.
	 * @param startDay The day on which the recurring event starts.
	 * @param interval Number of months between the start of the current recurring item and the start of the next occurrence of that same item.
	 * */
	public MonthlyRecurrencePattern(int startPosition, int startDay, int interval)
		 
	{
		this();
		if (interval < 0)
		{
			throw new IllegalArgumentException("Interval should be >= 0.");
		}
		// Neither position nor day is range-checked here.
		this.startPosition = startPosition;
		this.startDay = startDay;
		this.interval = interval;
	}

	public int getStartDay()
	{ 		
	  return this.startDay;
	}
	public void setStartDay(int value)
	{ 
	  this.startDay = value;
	}

	public int getStartOffset()
	{ 
	  return this.startOffset;
	}
	
	public void setStartOffset(int value)
	{ 
	  // Accepts only 1 through 31, so the default of 0 cannot be set back through this method.
	  if (value <= 31 && value >= 1)
	  {
	     this.startOffset = value;
	  }
	  else
	  {
	     throw new IllegalArgumentException("StartOffset should be 0< and <=31 .");
	  }
	}

	public int getStartPosition()
	{ 
	  return this.startPosition;
	}
	
	public void setStartPosition(int value)
	{ 
	  this.startPosition = value;
	}

}
