/*
 * Parser for a section running from StartTrackKern to EndTrackKern, whose only child is a
 * TrackKernParser. The text of each visited child line is added as a KeyValueEntry with index 0 to
 * the DictionaryHolder that getParser returns.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.text.CodePageEncoding;

class TrackKernSectionParser extends WrappingParser {
    private DictionaryHolder parser;

    public TrackKernSectionParser(StreamState state, WrappingParser parent) {
        super(state, parent);
        startTokens = new byte[][]{CodePageEncoding.getASCII().getBytes("StartTrackKern")};
        stopTokens = new byte[][]{CodePageEncoding.getASCII().getBytes("EndTrackKern\r\n"), CodePageEncoding.getASCII().getBytes("EndTrackKern\r"), CodePageEncoding.getASCII().getBytes("EndTrackKern\n")};
        super.setChildren(new BaseParser[]{new TrackKernParser(state, this)});
    }

    public final DictionaryHolder getParser() {
        return parser;
    }

    /**
     * Creates a fresh holder, so entries from an earlier section are dropped.
     */
    @Override
    public final void reset() {
        parser = new DictionaryHolder();
        super.reset();
    }

    @Override
    protected final void onAdvance(int bytesRead) {
        super.onAdvance(bytesRead);
    }

    @Override
    public final void visit(Object baseParser) {
        // The local name shadows the field, which is why the entry is added through this.parser.
        // Visits by other parser types add nothing and only reach the base visit.
        TrackKernParser parser = NumberParser.cast(baseParser, TrackKernParser.class);
        if (parser != null) {
            KeyValueEntry entry = new KeyValueEntry();
            entry.value = parser.getText();
            entry.index = 0;
            this.parser.entries.add(entry);
        }
        super.visit(baseParser);
    }
}
