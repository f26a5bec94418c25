/*
 * Collects one line that starts with "C" or "CH" and ends at CRLF, CR or LF. It appends each byte
 * as decoded text and, on finish, turns the buffer into sectionName, which CharMetricsParser
 * reads. It has no child parsers.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.system.text.RoundingMode;

class TextSectionParser extends FontFileParser {
    private String sectionName;
    private StringBuffer textBuffer;

    public TextSectionParser(StreamState stream, FontFileParser parent) {
        super(stream, parent);
        this.startMarkers = new byte[][] { RoundingMode.getEncoding().getBytes("C"), RoundingMode.getEncoding().getBytes("CH") };
        this.endMarkers = new byte[][] { RoundingMode.getEncoding().getBytes("\r\n"), RoundingMode.getEncoding().getBytes("\r"), RoundingMode.getEncoding().getBytes("\n") };
        super.setChildren(new Node2[] {});
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String value) {
        sectionName = value;
    }

    public void reset() {
        // sectionName stays null until finish runs, so a reader sees null for an unfinished line.
        sectionName = null;
        // textBuffer is null before the first reset, so onByte depends on reset having run.
        textBuffer = new StringBuffer();
        super.reset();
    }

    protected void onByte(int currentByte) {
        // Each byte is decoded on its own rather than as part of a multi-byte sequence.
        textBuffer.append(RoundingMode.getEncoding().getString(new byte[] { charBytes[currentByte] }));
        super.onByte(currentByte);
    }

    public void handleElement(Object element) {
        super.handleElement(element);
    }

    protected void finish() {
        sectionName = textBuffer.toString();
        super.finish();
    }

}
