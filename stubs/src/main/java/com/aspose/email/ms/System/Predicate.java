/* Stand-in for com.aspose.email.ms.System.Predicate (outside email-engine internal): a
   test on one item, as the .NET Predicate delegate; callers implement it as match or as test, each answering
   through the other. */
package com.aspose.email.ms.System;

public interface Predicate<T> {
    default boolean match(T item) {
        return test(item);
    }

    default boolean test(T item) {
        return match(item);
    }
}
