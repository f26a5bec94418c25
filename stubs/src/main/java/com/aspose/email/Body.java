/* Stand-in for com.aspose.email.Body (outside email-engine API class): the Body field of a MailQueryBuilder. */
package com.aspose.email;

public class Body {
    Body() {
    }

    /** The condition that the field contains the text, case ignored. */
    public Body_containsResult contains(String text) {
        return new Body_containsResult(text);
    }
}
