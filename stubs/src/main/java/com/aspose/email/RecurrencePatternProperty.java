/* Stand-in for com.aspose.email.RecurrencePatternProperty (outside email-engine internal); written from its callers (RecurrenceConverter). */
package com.aspose.email;

public class RecurrencePatternProperty {
    // @generated-members: plain members written from the callers
    public RecurrenceRuleValue getRule() {
        return null;
    }
}
