/* Stand-in for com.aspose.email.ms.System.ValueItem (outside email-engine internal); written from its callers (CommaSeparatedList). */
package com.aspose.email.ms.System;

public class ValueItem {
    // @generated-members: plain members written from the callers
    public ValueItem(Object a0) {
    }
}
