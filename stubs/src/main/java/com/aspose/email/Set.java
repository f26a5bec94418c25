/* Stand-in for com.aspose.email.Set (outside email-engine internal, not in the first commit); written from its callers (Appointment, BTree, BitPairSet, BlockChanges, BlockReader, Calendar). */
package com.aspose.email;

public class Set<T> {
}
