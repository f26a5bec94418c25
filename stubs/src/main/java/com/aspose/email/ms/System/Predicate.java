/* Stand-in for com.aspose.email.ms.System.Predicate (outside email-engine internal, not in the first commit); written from its callers (AddressHeaderParser, CollectionUtils, MapiMessageWriter, MimeReader2). */
package com.aspose.email.ms.System;

public class Predicate<T> {
    // @generated-members: plain members written from the callers
    public boolean invoke(Object a0) {
        return false;
    }
}
