/*
 * The constructor throws a RuntimeException whatever arguments it receives.
 */
package com.belvovio.foundation.extra.mutex;

public class SecurityIdentifier
{
	public  SecurityIdentifier(int worldSid, SecurityIdentifier domainSid)
	{
		throw new RuntimeException("a9a955294ee9 - MUST be implemented");
	}
}
