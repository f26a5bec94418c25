/*
 * assertTrue and fail both funnel into checkAssertion, which neither throws nor logs, so a false
 * condition lets the caller continue.
 */
package com.aspose.text;

public final class Preconditions
{
	private static boolean debugEnabled = false;

	public static void assertTrue(boolean condition)
	{
		checkAssertion(condition, "", "");
	}

	private static void checkAssertion(boolean condition, String message1, String message2)
	{
		if (!condition && message2 != null)
			message2.length();
	}

	public static void fail(String message)
	{
		checkAssertion(false, message, "");
	}
}
