/* Stand-in for com.aspose.email.Subject (outside email-engine API class): the Subject field of a MailQueryBuilder. */
package com.aspose.email;

public class Subject {
    Subject() {
    }

    /** The condition that the field contains the text, case ignored. */
    public Subject_containsResult contains(String text) {
        return new Subject_containsResult(text);
    }
}
