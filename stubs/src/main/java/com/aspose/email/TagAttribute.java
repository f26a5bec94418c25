/* Stand-in for com.aspose.email.TagAttribute (outside email-engine internal, not in the first commit); written from its callers (HtmlTokenizer). */
package com.aspose.email;

public class TagAttribute {
    // @generated-members: plain members written from the callers
    public int getIndex() {
        return 0;
    }

    public void getNameId() {
    }

    public RangeTokenState.TextReader getValue() {
        return null;
    }
}
