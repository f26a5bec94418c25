/* Stand-in for com.aspose.email.TokenListener (outside email-engine internal, not in the first commit); written from its callers (HtmlTokenWriter, HtmlTokenizer, TokenWriter). */
package com.aspose.email;

public interface TokenListener {
    // @generated-members: plain members written from the callers
    default void flush() {
    }

    default boolean hasContent() {
        return false;
    }

    default void reset() {
    }
}
