/* Stand-in for com.aspose.words.Font (outside word-processing engine): character formatting of a run: whether it is hidden. */
package com.aspose.words;

public class Font {
    private final boolean hidden;

    Font(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean getHidden() {
        return hidden;
    }
}
