/*
 * The only constructor takes an identity, a rights value and a type, and throws a RuntimeException
 * without storing them.
 */
package com.belvovio.foundation.extra.mutex;

public class MutexAccessRule
{
	public MutexAccessRule(SecurityIdentifier identity, int eventRights, int type)
	{
		throw new RuntimeException("20c66dd7c8d1 - MUST be implemented");
	}
}
