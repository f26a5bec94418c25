/* Stand-in for com.aspose.email.ms.System.NewLine (outside email-engine internal, not in the first commit); written from its callers (IllegalArgumentException). */
package com.aspose.email.ms.System;

public class NewLine {
    // @generated-members: plain members written from the callers
    public static Object SEPARATOR = null;
}
