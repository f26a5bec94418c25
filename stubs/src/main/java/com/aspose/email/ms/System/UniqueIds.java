/* Stand-in for com.aspose.email.ms.System.UniqueIds (outside email-engine internal): a new unique
   id (a random GUID) each time instance() is called; format gives its text for MIME boundaries (MimeMultiPart). */
package com.aspose.email.ms.System;

import com.aspose.email.private_.culture.CultureInfo;

public class UniqueIds {
    private final Guid id = Guid.newGuid();

    /** The id's text; a null format is the plain form with hyphens. */
    public String format(Object format, CultureInfo culture) {
        return id.toString(format == null ? null : format.toString());
    }

    public static UniqueIds instance() {
        return new UniqueIds();
    }
}
