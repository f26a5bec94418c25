/* Stand-in for com.aspose.email.private_.collections.ValueComparer (outside email-engine internal):
   the same key comparer as private_.comparers.ValueComparer under the package EncodingTables imports. */
package com.aspose.email.private_.collections;

public interface ValueComparer extends com.aspose.email.private_.comparers.ValueComparer {
}
