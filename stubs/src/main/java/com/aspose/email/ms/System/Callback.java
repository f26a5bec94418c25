/* Stand-in for com.aspose.email.ms.System.Callback (email library internal, not in the first commit): an optional callback
   of the MIME writers' buffer flushes; the callers pass none. */
package com.aspose.email.ms.System;

public interface Callback
{
}
