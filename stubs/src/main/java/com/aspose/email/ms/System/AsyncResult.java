/* Stand-in for com.aspose.email.ms.System.AsyncResult (email library internal, not in the first commit). */
package com.aspose.email.ms.System;

public class AsyncResult
{
}
