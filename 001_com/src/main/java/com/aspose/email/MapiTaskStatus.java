package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Specifies the status of the task.
 */
public final class MapiTaskStatus extends JavaEnums
{
	/**
	 * The task has not yet been initiated.
	 */
	public static final int NotStarted = 0;

	/**
	 * The task is currently being performed.
	 */
	public static final int InProgress = 1;

	/**
	 * The task is complete.
	 */
	public static final int Complete = 2;

	/**
	 * The task is being deferred until some other requirement is met.
	 */
	public static final int Waiting = 3;

	/**
	 * The task is being deferred for some other reason other
	 * than waiting for another requirement to be met.
	 */
	public static final int Deferred = 4;

	/**
	 * MapiTask.setStatus accepts only these values, and setPercentComplete(100) sets Complete (2).
	 * A new task's status is 0, which is NotStarted.
	 */
	static
	{
		JavaEnums.register(new JavaEnums.SimpleEnum(MapiTaskStatus.class, Integer.class)
		{
			{
				addConstant("NotStarted", 0L);
				addConstant("InProgress", 1L);
				addConstant("Complete", 2L);
				addConstant("Waiting", 3L);
				addConstant("Deferred", 4L);
			}
		});
	}
};
