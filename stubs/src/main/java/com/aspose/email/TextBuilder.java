/* Stand-in for com.aspose.email.TextBuilder (outside email-engine internal, not in the first commit); written from its callers (Token). */
package com.aspose.email;

public class TextBuilder {
    // @generated-members: plain members written from the callers
    public void setCapacity(int a0) {
    }
}
