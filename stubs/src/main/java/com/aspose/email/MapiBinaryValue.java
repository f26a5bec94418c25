/* Stand-in for com.aspose.email.MapiBinaryValue (outside email-engine internal, not in the first commit); written from its callers (MapiNodeFactory2). */
package com.aspose.email;

public class MapiBinaryValue {
    // @generated-members: plain members written from the callers
    public MapiBinaryValue(long a0, String a1) {
    }
}
