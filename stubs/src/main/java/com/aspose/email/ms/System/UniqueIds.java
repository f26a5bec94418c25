/* Stand-in for com.aspose.email.ms.System.UniqueIds (outside email-engine internal, not in the first commit); written from its callers (MimeMultiPart). */
package com.aspose.email.ms.System;

import com.aspose.email.private_.culture.CultureInfo;

public class UniqueIds {
    // @generated-members: plain members written from the callers
    public String format(Object a0, CultureInfo a1) {
        return null;
    }

    public static UniqueIds instance() {
        return null;
    }
}
