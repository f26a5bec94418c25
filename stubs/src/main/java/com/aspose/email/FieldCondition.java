/* Stand-in for com.aspose.email.FieldCondition (outside email-engine API class): a condition on one message field, made by the fields of MailQueryBuilder. */
package com.aspose.email;

public class FieldCondition {
    private final String field;
    private final String text;

    FieldCondition(String field, String text) {
        if (text == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("value");
        }
        this.field = field;
        this.text = text;
    }

    MailQuery.Condition toCondition() {
        return new MailQuery.Condition(field, text);
    }
}
