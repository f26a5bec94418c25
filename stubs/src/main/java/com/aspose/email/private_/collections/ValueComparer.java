/* Stand-in for com.aspose.email.private_.collections.ValueComparer (outside email-engine internal, not in the first commit); written from its callers (EncodingTables, ObjectHashtable). */
package com.aspose.email.private_.collections;

public interface ValueComparer {
}
