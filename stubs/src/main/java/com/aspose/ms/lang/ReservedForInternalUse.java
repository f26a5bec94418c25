/* Stand-in for com.aspose.ms.lang.ReservedForInternalUse (outside runtime helper): marker annotation. */
package com.aspose.ms.lang;

public @interface ReservedForInternalUse {
}
