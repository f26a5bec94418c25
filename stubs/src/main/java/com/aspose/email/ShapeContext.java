/* Stand-in for com.aspose.email.ShapeContext (outside email-engine internal, not in the first commit); written from its callers (Checkpointer). */
package com.aspose.email;

public class ShapeContext {
    // @generated-members: plain members written from the callers
    public ShapeContext(StringInput a0, boolean a1, boolean a2, int a3, int a4) {
    }

    public void dispose() {
    }

    public void resetTo(String a0, boolean a1) {
    }
}
