/* Stand-in for com.aspose.email.ParseException3 (outside email-engine internal, not in the first commit); written from its callers (TriggerProperty). */
package com.aspose.email;

public class ParseException3 {
    // @generated-members: plain members written from the callers
    public static Object DATE_TIME = null;

    public static Object DURATION = null;
}
