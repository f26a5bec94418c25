/* Stand-in for com.aspose.email.StorageNode (outside email-engine internal, not in the first commit); written from its callers (CompoundFileWriter2, PstMessageReader). */
package com.aspose.email;

public class StorageNode {
    // @generated-members: plain members written from the callers
    public StorageNode(String a0) {
    }

    public StorageNode(String a0, long a1, long a2) {
    }

    public StorageNode findChild(String a0) {
        return null;
    }

    public __R_StorageNode_getChildren_2457 getChildren() {
        return null;
    }

    public int getIndex() {
        return 0;
    }

    public void getLength() {
    }

    public String getName() {
        return null;
    }
}
