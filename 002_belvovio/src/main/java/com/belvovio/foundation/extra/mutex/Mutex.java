/*
 * Subclasses the platform Mutex without adding or overriding any member.
 */
package com.belvovio.foundation.extra.mutex;

public class Mutex extends com.aspose.ms.System.Threading.Mutex
{
}
