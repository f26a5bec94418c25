/* Stand-in for com.aspose.email.TagBuilder (outside email-engine internal); written from its callers (HtmlEmitter). */
package com.aspose.email;

public class TagBuilder extends HtmlTagContext {
    // @generated-members: plain members written from the callers
    public TagBuilder(HtmlEmitter a0) {
    }

    public void addAttribute(TokenType a0, String a1) {
    }

    public void begin(boolean a0, TokenType a1, boolean a2) {
    }

    public void clear() {
    }

    public void finish(boolean a0) {
    }

    public boolean isEmpty() {
        return false;
    }

    public boolean isLinked() {
        return false;
    }

    public boolean isWrapped() {
        return false;
    }
}
