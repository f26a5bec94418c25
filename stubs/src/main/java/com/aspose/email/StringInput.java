/* Stand-in for com.aspose.email.StringInput (outside email-engine internal, not in the first commit); written from its callers (BufferedTextSource, Checkpointer, HtmlRenderer, HtmlTokenizer, TextScanner). */
package com.aspose.email;

public class StringInput {
    // @generated-members: plain members written from the callers
    public StringInput(String a0) {
    }

    public StringInput(int a0) {
    }

    public void clear() {
    }

    public boolean isEmpty() {
        return false;
    }

    public int length() {
        return 0;
    }

    public void setText(String a0) {
    }

    public void write(String a0) {
    }
}
