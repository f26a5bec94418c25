package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.IllegalArgumentException;

import java.util.Date;

/**
 * Represents a daily recurrence pattern.
 */
public class DailyRecurrencePattern extends CalendarRecurrencePattern
{
	private int dayInterval = 1;

	DailyRecurrencePattern(DateTimeValue endDate) {
		super(endDate.copy());
	}

	/**
	 * Initializes a new daily recurrence pattern.
	 * 
	 * @param endDate
	 *            End date of the recurring item.
	 */
	public DailyRecurrencePattern(Date endDate) {
		// A Date is converted to DateTimeValue and goes through the same checks as the package
		// constructor.
		this(DateTimeValue.fromDate(endDate));
	}
	/**
	 * Initializes a new daily recurrence pattern.
	 * 
	 * @param occurs
	 *            Count of occurrences.
	 */
	public DailyRecurrencePattern(int occurs) {
		// occurs is not range-checked here.
		super(occurs);
	}

	DailyRecurrencePattern(DateTimeValue endDate, int interval) {
		super(endDate.copy(), interval);
		// Java requires the super call first, so the base class sees a negative interval before
		// this check rejects it. Zero passes.
		if (interval < 0)
			throw new IllegalArgumentException("Interval should be >= 0.");
	}

    /**
	 * Initializes a new daily recurrence pattern.
	 * 
	 * @param endDate
	 *            End date of the recurring item.
	 * @param interval
	 *            Interval between occurrences.
	 */
	public DailyRecurrencePattern(Date endDate, int interval) {
		this(DateTimeValue.fromDate(endDate), interval);

	}

	/**
	 * Initializes a new daily recurrence pattern.
	 * 
	 * @param occurs
	 *            Count of occurrences.
	 * @param interval
	 *            Interval between occurrences.
	 */
	public DailyRecurrencePattern(int occurs, int interval) {
		super(occurs, interval);
		if (interval < 0)
			throw new IllegalArgumentException("Interval should be >= 0.");
	}

    DailyRecurrencePattern()
    {
        super();
    }

}
