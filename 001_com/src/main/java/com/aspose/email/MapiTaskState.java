package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Specifies whether the message were embedded in a rejection response.
 */
public final class MapiTaskState extends JavaEnums
{
	/**
	 * The task is not assigned.
	 */
	public static final int NotAssigned = 1;

	/**
	 * The copy of the task that is owned by the assignee.
	 */
	public static final int AssigneesCopyOfAssignedTask = 2;

	/**
	 * The task is owned by the assigner the task.
	 * This is the status of both the assigner’s and a delegator’s version of a task..
	 */
	public static final int AssignersCopyOfAssignedTask = 3;

	/**
	 *  The task is a rejection response sent by the assignee.
	 * The assignee keeps a copy of rejected task,
	 *  but the assigner is removed from the task assignment.
	 */
	public static final int AssignersCopyOfRejectedTask = 4;

	/**
	 * The message were embedded in a rejection response.
	 */
	public static final int EmbeddedInTaskRejection = 0;

	/**
	 * NotAssigned is 1, not 0. Value 0 is EmbeddedInTaskRejection, which is also what a new
	 * MapiTask's state field holds. MapiTask.setState accepts only the values 0 to 4 registered
	 * here.
	 */
	static
	{
		JavaEnums.register(new JavaEnums.SimpleEnum(MapiTaskState.class, Integer.class)
		{
			{
				addConstant("NotAssigned", 1L);
				addConstant("AssigneesCopyOfAssignedTask", 2L);
				addConstant("AssignersCopyOfAssignedTask", 3L);
				addConstant("AssignersCopyOfRejectedTask", 4L);
				addConstant("EmbeddedInTaskRejection", 0L);
			}
		});
	}

};
