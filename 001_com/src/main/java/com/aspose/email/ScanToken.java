package com.aspose.email;

class ScanToken extends Token {

    /**
     * nextToken returns this state as the token type after completing a token.
     */
    public int getPosition() { return state; }

    // @stand-in members: the callers name these and the first commit lacks them; plain members. [ScanToken]
    public TextStreamDecoder getBuffer() {
        return null;
    }
    // @end stand-in members
}
