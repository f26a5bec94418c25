/* Stand-in for com.aspose.email.TokenKinds (outside email-engine internal, not in the first commit): the tables of
   the markup reader: HTML entity names by index (entries) and the tag code of each token kind (kinds). The first
   commit does not hold their content and nothing else gives it, so this plain stand-in holds empty tables. */
package com.aspose.email;

final class TokenKinds {
    /** A named entity. */
    static final class Entry {
        final String name;

        Entry(String name) {
            this.name = name;
        }
    }

    /** The tag code of a token kind. */
    static final class Kind {
        final byte code;

        Kind(byte code) {
            this.code = code;
        }
    }

    static final Entry[] entries = new Entry[0];
    static final Kind[] kinds = new Kind[0];

    private TokenKinds() {
    }
}
