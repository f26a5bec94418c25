/* Stand-in for com.aspose.ms.System.Predicate (outside runtime helper): a test on one value, as the
   reflection filters implement it. */
package com.aspose.ms.System;

public interface Predicate {
    boolean matches(Object value);
}
