/* Stand-in for com.aspose.email.Body_containsResult (outside email-engine API class): the condition that the Body field contains a text. */
package com.aspose.email;

public class Body_containsResult extends FieldCondition {
    Body_containsResult(String text) {
        super("Body", text);
    }
}
