/* Stand-in for com.aspose.email.To_containsResult (outside email-engine API class): the condition that the To field contains a text. */
package com.aspose.email;

public class To_containsResult extends FieldCondition {
    To_containsResult(String text) {
        super("To", text);
    }
}
