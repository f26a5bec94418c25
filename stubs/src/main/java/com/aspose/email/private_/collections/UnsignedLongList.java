/* Stand-in for com.aspose.email.private_.collections.UnsignedLongList (outside email-engine internal, not in the first commit); written from its callers (CollectionUtils, CompoundFileWriter, UnsignedLongList). */
package com.aspose.email.private_.collections;

public class UnsignedLongList {
}
