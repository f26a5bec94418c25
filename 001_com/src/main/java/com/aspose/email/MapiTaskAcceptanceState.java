package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Specifies if the assigned task has been accepted, rejected, or no response
 * has been made.
 */
public final class MapiTaskAcceptanceState extends JavaEnums
{
	/**
	 * The task is not assigned.
	 */
	public static final int NotAssigned = 0;

	/**
	 * No response has been made.
	 */
	public static final int Unknown = 1;

	/**
	 * The task was accepted.
	 */
	public static final int Accepted = 2;

    /**
	 * The task was rejected.
	 */
    public static final int Rejected = 3;

	/**
	 * Each name is registered with the value of its constant. MapiTask.setAcceptanceState accepts
	 * only the values 0 to 3 listed here, so keep both lists in step.
	 */
	static
	{
		JavaEnums.register(new JavaEnums.SimpleEnum(MapiTaskAcceptanceState.class, Integer.class)
		{
			{
				addConstant("NotAssigned", 0L);
				addConstant("Unknown", 1L);
				addConstant("Accepted", 2L);
				addConstant("Rejected", 3L);
			}
		});
	}

};
