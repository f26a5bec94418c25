/* Stand-in for com.aspose.email.RunIterator (outside email-engine internal, not in the first commit); written from its callers (ReaderWriterTask, Token). */
package com.aspose.email;

public class RunIterator {
    // @generated-members: plain members written from the callers
    public RunIterator(Token a0) {
    }

    public TokenCursor duplicate() {
        return null;
    }

    public char firstChar() {
        return '\0';
    }

    public char[] getChars() {
        return null;
    }

    public int getLength() {
        return 0;
    }

    public int getNumericValue() {
        return 0;
    }

    public int getOffset() {
        return 0;
    }

    public long getRunData() {
        return 0L;
    }

    public int getRunValue() {
        return 0;
    }

    public char lastChar() {
        return '\0';
    }

    public long value() {
        return 0L;
    }
}
