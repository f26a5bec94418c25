/* Stand-in for com.aspose.email.private_.comparers.ValueComparer (outside email-engine internal):
   key equality and hashing for ObjectHashtable; written from its callers (EncodingTables, ObjectHashtable, HeaderCollection). */
package com.aspose.email.private_.comparers;

public interface ValueComparer {
    default boolean areEqual(Object a0, Object a1) {
        return equalKeys(a0, a1);
    }

    default int hashCodeOf(Object a0) {
        return hashKey(a0);
    }

    default boolean equalKeys(Object a0, Object a1) {
        return java.util.Objects.equals(a0, a1);
    }

    default int hashKey(Object a0) {
        return java.util.Objects.hashCode(a0);
    }
}
