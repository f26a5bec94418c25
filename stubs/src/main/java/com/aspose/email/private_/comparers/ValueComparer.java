/* Stand-in for com.aspose.email.private_.comparers.ValueComparer (outside email-engine internal, not in the first commit); written from its callers (EncodingTables, ObjectHashtable). */
package com.aspose.email.private_.comparers;

public interface ValueComparer {
    // @generated-members: plain members written from the callers
    default boolean areEqual(Object a0, Object a1) {
        return false;
    }

    default int hashCodeOf(Object a0) {
        return 0;
    }
}
