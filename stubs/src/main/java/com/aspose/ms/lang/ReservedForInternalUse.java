/* Stand-in for com.aspose.ms.lang.ReservedForInternalUse (outside runtime helper, not in the first commit): marker annotation. */
package com.aspose.ms.lang;

public @interface ReservedForInternalUse {
}
