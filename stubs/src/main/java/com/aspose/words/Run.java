/* Stand-in for com.aspose.words.Run (outside word-processing engine): a run of text; a run holding a form feed is a page break. */
package com.aspose.words;

public class Run extends Node {
    final String text;
    private final Font font;

    Run(String text, boolean hidden) {
        super(21);
        this.text = text == null ? "" : text;
        this.font = new Font(hidden);
    }

    public Font getFont() {
        return font;
    }

    @Override
    Node copyNode() {
        return new Run(text, font.getHidden());
    }
}
