/* Stand-in for com.aspose.email.ParserState (outside email-engine internal, not in the first commit); written from its callers (AbstractTagNode, HtmlRenderer, HtmlTokenWriter, InflatingByteSource). */
package com.aspose.email;

public class ParserState {
    // @generated-members: plain members written from the callers
    public __R_ParserState_attributes_2457 attributes() {
        return null;
    }

    public int contextKind() {
        return 0;
    }

    public __R_ParserState_emitter_2457 emitter() {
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

    public __R_ParserState_getTagToken_2457 getTagToken() {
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

    public __R_ParserState_leftCursor_2457 leftCursor() {
        return null;
    }

    public __R_ParserState_rightCursor_2457 rightCursor() {
        return null;
    }

    public void setFlags(short a0) {
    }

    public __R_ParserState_text_2457 text() {
        return null;
    }

    public __R_ParserState_textRange_2457 textRange() {
        return null;
    }

    public __R_ParserState_token_2457 token() {
        return null;
    }
}
