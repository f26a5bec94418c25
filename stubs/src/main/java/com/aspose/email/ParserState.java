/* Stand-in for com.aspose.email.ParserState (outside email-engine internal, not in the first commit); written from its callers (AbstractTagNode, HtmlRenderer, HtmlTokenWriter, InflatingByteSource). */
package com.aspose.email;

public class ParserState {
    // @generated-members: plain members written from the callers
    public Object attributes() {
        return null;
    }

    public int contextKind() {
        return 0;
    }

    public Object emitter() {
        return null;
    }

    public byte getCount() {
        return (byte) 0;
    }

    public int getFlags() {
        return 0;
    }

    public short getKind() {
        return (short) 0;
    }

    public int getLengthCode() {
        return 0;
    }

    public int getLengthCode2() {
        return 0;
    }

    public int getOffset() {
        return 0;
    }

    public int getTagId() {
        return 0;
    }

    public Object getTagToken() {
        return null;
    }

    public int getValue() {
        return 0;
    }

    public boolean hasLeftText() {
        return false;
    }

    public int isEmptyElement() {
        return 0;
    }

    public boolean isEndTag() {
        return false;
    }

    public void isFirstPart() {
    }

    public boolean isFlag10() {
        return false;
    }

    public void isLastPart() {
    }

    public boolean isLeftComplete() {
        return false;
    }

    public boolean isStateFull() {
        return false;
    }

    public boolean isStateSix() {
        return false;
    }

    public boolean isTagBegin() {
        return false;
    }

    public boolean isTagComplete() {
        return false;
    }

    public boolean isWhitespaceOnly() {
        return false;
    }

    public Object leftCursor() {
        return null;
    }

    public Object rightCursor() {
        return null;
    }

    public void setFlags(short a0) {
    }

    public Object text() {
        return null;
    }

    public Object textRange() {
        return null;
    }

    public Object token() {
        return null;
    }
}
