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

	/** The name its callers use for equals; arrays are compared item by item. */
	public static boolean areEqual(Object a, Object b)
	{
		if (a instanceof Object[] && b instanceof Object[])
		{
			return java.util.Arrays.deepEquals((Object[]) a, (Object[]) b);
		}
		return equals(a, b);
	}

	/** The name its callers use for referenceEquals. */
	public static boolean areReferenceEqual(Object a, Object b)
	{
		return referenceEquals(a, b);
	}

	/** Nothing to do: the Java runtime has no finalizer queue to leave. */
	public static void suppressFinalize(Object obj)
	{
	}
}
