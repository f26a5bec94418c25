/* Stand-in for com.aspose.email.PropertyResource (outside email-engine internal, not in the first commit); written from its callers (PstMessageReader). */
package com.aspose.email;

public class PropertyResource {
    // @generated-members: plain members written from the callers
    public byte[] getData() {
        return null;
    }

    public int getId() {
        return 0;
    }

    public MapiProperty toMapiProperty() {
        return null;
    }
}
