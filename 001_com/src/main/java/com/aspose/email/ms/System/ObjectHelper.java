package com.aspose.email.ms.System;

public class ObjectHelper
{
	/**
	 * Two nulls are equal and one null is not; otherwise the result of a.equals(b) decides.
	 */
	public static boolean equals(Object a, Object b)
	{
		if (a == b)
		{
			return true;
		}
		else if (a == null || b == null)
		{
			return false;
		}
		else if (a.equals(b))
		{
			return true;
		}
		return false;
	}

	public static boolean referenceEquals(Object a, Object b)
	{
		if (a == b)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * A null argument throws NullPointerException.
	 */
	public static Class getType(Object obj)
	{
		return obj.getClass();
	}
}
