package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Specifies whether the task belongs to the recipient.
 */
public final class MapiTaskMode extends JavaEnums
{
	/**
	 * The task is not assigned.
	 */
	public static final int NotAssigned = 0;

	/**
	 * The task is embedded in a mail request.
	 */
	public static final int RequestEmbedded = 1;

	/**
	 * The task was accepted.
	 */
	public static final int Accepted = 2;

	/**
	 * The task was rejected.
	 */
	public static final int Rejected = 3;

	/**
	 * The task is embedded in a mail update.
	 */
	public static final int UpdateEmbedded = 4;

	/**
	 * The task was assigned.
	 */
	public static final int Assigned = 5;

	/**
	 * MapiTask.setMode accepts only the six values 0 to 5 registered here. A new task's mode is 0,
	 * which is NotAssigned.
	 */
	static
	{
		JavaEnums.register(new JavaEnums.SimpleEnum(MapiTaskMode.class, Integer.class)
		{
			{
				addConstant("NotAssigned", 0L);
				addConstant("RequestEmbedded", 1L);
				addConstant("Accepted", 2L);
				addConstant("Rejected", 3L);
				addConstant("UpdateEmbedded", 4L);
				addConstant("Assigned", 5L);
			}
		});
	}

};
