package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Specifies whether the task is assigned.
 */
public final class MapiTaskOwnership extends JavaEnums
{
	/**
	 * The task is not assigned.
	 */
	public static final int NotAssigned = 0;

	/**
	 * The assigner's copy of the task.
	 */
	public static final int AssignersCopy = 1;

	/**
	 * The assignee's copy of the task.
	 */
	public static final int AssigneesCopy = 2;

	/**
	 * MapiTaskUsers.setOwnership accepts only these three values. A new MapiTaskUsers has
	 * ownership 0, which is NotAssigned.
	 */
	static
	{
		JavaEnums.register(new JavaEnums.SimpleEnum(MapiTaskOwnership.class, Integer.class)
		{
			{
				addConstant("NotAssigned", 0L);
				addConstant("AssignersCopy", 1L);
				addConstant("AssigneesCopy", 2L);
			}
		});
	}
}
