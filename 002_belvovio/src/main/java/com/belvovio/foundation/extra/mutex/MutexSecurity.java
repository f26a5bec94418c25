/*
 * addAccessRule throws a RuntimeException for any rule, without recording it.
 */
package com.belvovio.foundation.extra.mutex;

public class MutexSecurity
{

	public void addAccessRule(MutexAccessRule accessRule)
	{
		throw new RuntimeException("2f7ec6850e88 - MUST be implemented");
	}
}
