/* Stand-in for com.aspose.email.ms.System.AsyncResult (email library internal): the result of an
   asynchronous buffer flush; MimeHeaderWriter's callers pass none. */
package com.aspose.email.ms.System;

public interface AsyncResult
{
}
