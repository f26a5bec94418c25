/* Stand-in for com.aspose.pdf.TextSegment (outside pdf engine): a run of a text fragment: its text
 * and the position of each character. */
package com.aspose.pdf;

public class TextSegment {

    private final String text;
    private final CharInfoCollection characters = new CharInfoCollection();

    TextSegment(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public CharInfoCollection getCharacters() {
        return characters;
    }
}
