/*
 * Parses a kerning block that opens with StartKernData and ends with EndKernData followed by any
 * of three line endings. Kern pairs and track kerns are delegated to child parsers. The children
 * arrive through visit, which replaces this section's holders with the ones they built.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.encoding.CodePageEncoding;

class KernDataSection extends WrappingParser {
    private DictionaryHolder kernPairs;
    private DictionaryHolder trackKerns;

    public KernDataSection(StreamState owner, WrappingParser parent) {
        super(owner, parent);
        this.startTokens = new byte[][]{CodePageEncoding.getASCII().getBytes("StartKernData")};
        this.stopTokens = new byte[][]{CodePageEncoding.getASCII().getBytes("EndKernData\r\n"), CodePageEncoding.getASCII().getBytes("EndKernData\r"), CodePageEncoding.getASCII().getBytes("EndKernData\n")};
        super.setChildren(new BaseParser[]{new KernPairsSection(owner, this), new TrackKernSectionParser(owner, this)});
    }

    public final DictionaryHolder getKernPairs() {
        return this.kernPairs;
    }

    public final DictionaryHolder getTrackKerns() {
        return this.trackKerns;
    }

    @Override
    public final void reset() {
        // After a reset, the getters return empty holders rather than null when a subsection is
        // absent.
        this.kernPairs = new DictionaryHolder();
        this.trackKerns = new DictionaryHolder();
        super.reset();
    }

    @Override
    protected final void onAdvance(int bytesCount) {
        super.onAdvance(bytesCount);
    }

    @Override
    public final void visit(Object obj) {
        KernPairsSection pairsSection = NumberParser.tryCast(obj, KernPairsSection.class);
        if (pairsSection != null) {
            this.kernPairs = pairsSection.getPairs();
        } else {
            TrackKernSectionParser trackSection = NumberParser.tryCast(obj, TrackKernSectionParser.class);
            if (trackSection != null) {
                this.trackKerns = trackSection.getParser();
            }
        }

        // Called for every object, so the base handling runs whether or not a child matched.
        super.visit(obj);
    }
}
