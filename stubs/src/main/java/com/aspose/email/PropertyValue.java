/* Stand-in for com.aspose.email.PropertyValue (outside email-engine internal, not in the first commit); written from its callers (BlockReader, NodeBlockChain, PstMessageReader). */
package com.aspose.email;

public class PropertyValue {
    // @generated-members: plain members written from the callers
    public void isDeleted() {
    }

    public void isModified() {
    }

    public void setIndex(BlockIndex a0) {
    }
}
