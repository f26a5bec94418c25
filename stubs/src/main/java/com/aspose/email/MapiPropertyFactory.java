/* Stand-in for com.aspose.email.MapiPropertyFactory (outside email-engine internal, not in the first commit); written from its callers (MapiRecipient). */
package com.aspose.email;

public class MapiPropertyFactory {
    // @generated-members: plain members written from the callers
    public MapiNode createMapiNode(String a0) {
        return null;
    }

    public static MapiPropertyFactory getInstance2() {
        return null;
    }
}
