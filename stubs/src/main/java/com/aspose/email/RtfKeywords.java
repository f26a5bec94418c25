/* Stand-in for com.aspose.email.RtfKeywords (outside email-engine internal, not in the first commit): the table of
   RTF control words by id, each with the argument the converter applies. The first commit does not hold the
   table's content and nothing else gives it, so this plain stand-in holds no entries; converting RTF that uses
   keyword arguments fails with an index error. */
package com.aspose.email;

final class RtfKeywords {
    /** One control word: its name and its argument. */
    static final class Entry {
        final String name;
        final int argument;

        Entry(String name, int argument) {
            this.name = name;
            this.argument = argument;
        }
    }

    static final Entry[] TABLE = new Entry[0];

    private RtfKeywords() {
    }
}
