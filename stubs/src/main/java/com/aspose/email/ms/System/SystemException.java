/* Stand-in for com.aspose.email.ms.System.SystemException (outside email-engine internal); written from its callers (IndexOutOfRangeException, InvalidOperationException, NullReferenceException). */
package com.aspose.email.ms.System;

public class SystemException extends RuntimeException {
}
