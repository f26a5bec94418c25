/* Stand-in for com.aspose.email.StoredBlock (outside email-engine internal, not in the first commit); written from its callers (BlockReader). */
package com.aspose.email;

public class StoredBlock {
    // @generated-members: plain members written from the callers
    public BlockPointer getPointer() {
        return null;
    }
}
