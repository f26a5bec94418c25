/* Stand-in for com.aspose.email.From_containsResult (outside email-engine API class): the condition that the From field contains a text. */
package com.aspose.email;

public class From_containsResult extends FieldCondition {
    From_containsResult(String text) {
        super("From", text);
    }
}
