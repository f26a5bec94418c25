/* Stand-in for com.aspose.pdf.TextSegment (outside pdf engine, not in the first commit): a run of a text fragment with the
 * position of each character. */
package com.aspose.pdf;

public class TextSegment {

    private final CharInfoCollection characters = new CharInfoCollection();

    public CharInfoCollection getCharacters() {
        return characters;
    }
}
