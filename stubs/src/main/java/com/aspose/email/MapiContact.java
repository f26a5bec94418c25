/* Stand-in for com.aspose.email.MapiContact (outside email-engine internal, not in the first commit); written from its callers (FolderInfo, MapiMessage). */
package com.aspose.email;

public class MapiContact {
    // @generated-members: plain members written from the callers
    public MapiContact(MapiMessage a0) {
    }

    public MapiMessage toMapiMessage() {
        return null;
    }
}
