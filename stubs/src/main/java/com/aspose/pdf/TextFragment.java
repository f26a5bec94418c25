/* Stand-in for com.aspose.pdf.TextFragment (outside pdf engine): a piece of page text the absorber
 * matched, the box around it and one segment holding its characters. */
package com.aspose.pdf;

public class TextFragment {

    private final String text;
    private final Rectangle rectangle;
    private final TextSegmentCollection segments = new TextSegmentCollection();

    TextFragment(String text, Rectangle rectangle, TextSegment segment) {
        this.text = text;
        this.rectangle = rectangle;
        segments.items.add(segment);
    }

    public String getText() {
        return text;
    }

    public Rectangle getRectangle() {
        return rectangle;
    }

    public TextSegmentCollection getSegments() {
        return segments;
    }
}
