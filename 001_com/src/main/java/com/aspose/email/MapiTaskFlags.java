package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Specifies the state of the task flags.
 */
public final class MapiTaskFlags extends JavaEnums
{
	/**
	 * The task is complete.
	 */
	public static final int Complete = 1;

	/**
	 * The task was accepted.
	 */
	public static final int Accepted = 2;

	/**
	 * Updates flag of the task.
	 */
	public static final int Updates = 4;

	/**
	 * The task is recurring.
	 */
	public static final int Recurring = 8;
	
	/**
	 * Status on complete flag of the task.
	 */
	public static final int StatusOnComplete = 16;

	/**
	 * Dead occurrence flag of the task.
	 */
	public static final int DeadOccurrence = 32;
	
	/**
	 * Reset reminder flag of the task.
	 */
	public static final int ResetReminder = 64;

	/**
	 * This is registered as a flags type because each value is a single bit that MapiTask combines
	 * with |; for example, Complete | Accepted is 3. A new flag needs a distinct power of two and
	 * matching handling in readFlags and writeFlags.
	 */
	static
	{
		JavaEnums.register(new JavaEnums.FlagsEnum(MapiTaskFlags.class, Integer.class)
		{
			{
				addConstant("Complete", 1L);
				addConstant("Accepted", 2L);
				addConstant("Updates", 4L);
				addConstant("Recurring", 8L);
				addConstant("StatusOnComplete", 16L);
				addConstant("DeadOccurrence", 32L);
				addConstant("ResetReminder", 64L);
			}
		});
	}

};
