/* Stand-in for com.aspose.email.Subject_containsResult (outside email-engine API class): the condition that the Subject field contains a text. */
package com.aspose.email;

public class Subject_containsResult extends FieldCondition {
    Subject_containsResult(String text) {
        super("Subject", text);
    }
}
