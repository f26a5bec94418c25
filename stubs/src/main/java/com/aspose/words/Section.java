/* Stand-in for com.aspose.words.Section (outside word-processing engine): a section: its page setup and its paragraphs. */
package com.aspose.words;

public class Section extends Node {
    private final PageSetup pageSetup;

    Section(PageSetup pageSetup) {
        super(2);
        this.pageSetup = pageSetup;
    }

    public PageSetup getPageSetup() {
        return pageSetup;
    }

    @Override
    Node copyNode() {
        return new Section(pageSetup.copy());
    }
}
