/* Stand-in for com.aspose.email.ms.System.Callback (email library internal): an optional callback
   of the MIME writers' buffer flushes; the callers pass none. */
package com.aspose.email.ms.System;

public interface Callback
{
}
