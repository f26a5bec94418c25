/* Stand-in for com.aspose.pdf.TextFragmentAbsorber (outside pdf engine): finds a phrase (or a
 * regular expression) in the text PDFBox extracts from a page and gives each match with the boxes of its characters. */
package com.aspose.pdf;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFragmentAbsorber {

    private final String phrase;
    private TextSearchOptions options = new TextSearchOptions(false);
    private final TextFragmentCollection fragments = new TextFragmentCollection();

    public TextFragmentAbsorber(String phrase) {
        this.phrase = phrase;
    }

    public void setTextSearchOptions(TextSearchOptions value) {
        options = value;
    }

    public TextFragmentCollection getTextFragments() {
        return fragments;
    }

    void visit(Page page) {
        PageText text = PageText.read(page);
        Pattern pattern = options.regularExpression ? Pattern.compile(phrase) : Pattern.compile(Pattern.quote(phrase));
        Matcher matcher = pattern.matcher(text.text());
        while (matcher.find()) {
            if (matcher.end() == matcher.start()) {
                continue;
            }
            // Each match is kept as a single segment holding all of its characters, whatever their
            // formatting, whereas Aspose.PDF splits a fragment into several segments where the
            // text formatting changes.
            TextSegment segment = new TextSegment(matcher.group());
            double llx = Double.MAX_VALUE, lly = Double.MAX_VALUE, urx = -Double.MAX_VALUE, ury = -Double.MAX_VALUE;
            for (int i = matcher.start(); i < matcher.end(); i++) {
                Rectangle box = text.box(i);
                segment.getCharacters().items.add(new CharInfo(box));
                llx = Math.min(llx, box.getLLX());
                lly = Math.min(lly, box.getLLY());
                urx = Math.max(urx, box.getURX());
                ury = Math.max(ury, box.getURY());
            }
            fragments.items.add(new TextFragment(matcher.group(), new Rectangle(llx, lly, urx, ury), segment));
        }
    }
}
