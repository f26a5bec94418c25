/* Stand-in for com.aspose.email.From (outside email-engine API class): the From field of a MailQueryBuilder. */
package com.aspose.email;

public class From {
    From() {
    }

    /** The condition that the field contains the text, case ignored. */
    public From_containsResult contains(String text) {
        return new From_containsResult(text);
    }
}
