/*
 * Line-mode parser that collects one line's bytes as text, with CRLF, CR or LF as separators and
 * no ignored byte sequences. Each appended byte is converted to text through
 * RoundingMode.getInstance().toText. finish publishes the buffer as the line text, and reset
 * clears the text and buffer before the base reset.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.system.text.RoundingMode;

class TextLineReader extends FontFileParser {
    private String text;
    private StringBuffer buffer;

    public TextLineReader(StreamState state, FontFileParser parent) {
        super(state, parent);
        setLineMode(true);
        ignored = new byte[0][];
        lineSeparators = new byte[][]{
                RoundingMode.getInstance().encode("\r\n"),
                RoundingMode.getInstance().encode("\r"),
                RoundingMode.getInstance().encode("\n")
        };
        buffer = new StringBuffer();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void reset() {
        text = null;
        buffer = new StringBuffer();
        super.reset();
    }

    /**
     * Fills the single out-slots for a zero-length match: the length becomes the given index and
     * the match an empty array; the method always returns true.
     */
    protected boolean setEmptyMatch(int index, byte[][] matches, int[] lengths) {
        lengths[0] = index;
        matches[0] = new byte[0];
        return true;
    }

    protected void appendChar(int index) {
        // Bytes are converted one at a time, so a character spanning several bytes is converted
        // byte by byte.
        buffer.append(RoundingMode.getInstance().toText(new byte[]{input[index]}));
        super.appendChar(index);
    }

    protected void finish() {
        text = buffer.toString();
        super.finish();
    }
}
