package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Specifies the task history.
 * A task history is a record that tracks the progress of an assigned task, 
 * such as the changes made to the task, who made the changes, and if the 
 * task was accepted and rejected.
 */
public final class MapiTaskHistory extends JavaEnums
{
	/**
	 * No changes have been recorded in the history of the task.
	 */
	public static final int NoChanges = 0;

	/**
	 * The task was accepted.
	 */
	public static final int Accepted = 1;

	/**
	 * The task was rejected.
	 */
	public static final int Rejected = 2;

	/**
	 * More complex recent changes in the task were recorded in the task, or 
	 * if you have rejected a task and the task assigner updated a field 
	 *such as the subject or due date, then resent the assignment,
	 * another field change is recorded.
	 */
	public static final int AnotherPropertyChanged = 3;

	/**
	 * The due date of the task was set or changed.
	 */
	public static final int DueDateChanged = 4;

	/**
	 * A user was assigned to the task.
	 */
	public static final int Assigned = 5;

	/**
	 * The registration order differs from the declarations, but each name carries the same value
	 * as its constant. MapiTask.setHistory accepts only the values 0 to 5 registered here.
	 * NoChanges (0) is also the history of a new task.
	 */
	static
	{
		JavaEnums.register(new JavaEnums.SimpleEnum(MapiTaskHistory.class, Integer.class)
		{
			{
				addConstant("DueDateChanged", 4L);
				addConstant("AnotherPropertyChanged", 3L);
				addConstant("Accepted", 1L);
				addConstant("Rejected", 2L);
				addConstant("Assigned", 5L);
				addConstant("NoChanges", 0L);
			}
		});
	}

};
