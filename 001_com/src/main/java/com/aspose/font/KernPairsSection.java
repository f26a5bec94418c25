/*
 * Collects the lines of a block that opens with StartKernPairs and ends with EndKernPairs plus a
 * line ending, reading them through one TextLineReader child. Each line passed to visit becomes
 * one entry with index 0 and no name in the pairs dictionary.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.encoding.CodePageEncoding;

class KernPairsSection extends WrappingParser {
    private DictionaryHolder pairs;

    public KernPairsSection(StreamState owner, WrappingParser parent) {
        super(owner, parent);
        this.startTokens = new byte[][]{CodePageEncoding.getASCII().getBytes("StartKernPairs")};
        this.stopTokens = new byte[][]{CodePageEncoding.getASCII().getBytes("EndKernPairs\r\n"), CodePageEncoding.getASCII().getBytes("EndKernPairs\r"), CodePageEncoding.getASCII().getBytes("EndKernPairs\n")};
        super.setChildren(new BaseParser[]{new TextLineReader(owner, this)});
    }

    public final DictionaryHolder getPairs() {
        return this.pairs;
    }

    @Override
    public final void reset() {
        // A fresh holder per reset drops lines from an earlier block; visit needs it to exist
        // before any line arrives.
        this.pairs = new DictionaryHolder();
        super.reset();
    }

    @Override
    protected final void onAdvance(int bytesCount) {
        super.onAdvance(bytesCount);
    }

    @Override
    public final void visit(Object obj) {
        TextLineReader lineReader = NumberParser.tryCast(obj, TextLineReader.class);
        if (lineReader != null) {
            KeyValueEntry item = new KeyValueEntry();
            item.value = lineReader.getText();
            item.index = 0;
            this.pairs.dictionary.add(item);
        }

        super.visit(obj);
    }
}
