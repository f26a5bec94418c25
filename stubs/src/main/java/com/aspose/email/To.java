/* Stand-in for com.aspose.email.To (outside email-engine API class): the To field of a MailQueryBuilder. */
package com.aspose.email;

public class To {
    To() {
    }

    /** The condition that the field contains the text, case ignored. */
    public To_containsResult contains(String text) {
        return new To_containsResult(text);
    }
}
