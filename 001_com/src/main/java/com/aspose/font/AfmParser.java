/*
 * Parses a font metrics stream bounded by the StartFontMetrics and EndFontMetrics keywords. Nested
 * sections go to child parsers for character metrics, kerning data and composites, alongside a
 * PsInterpreter. As each child is passed to visit, its result is appended to the output
 * dictionary, so reset must have created that dictionary first. The collected results are then
 * read from the output field.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.encoding.CodePageEncoding;

final class AfmParser extends WrappingParser {
    DictionaryHolder output;

    public AfmParser(StreamState stream) {
        super(stream, (WrappingParser)null);
        // Passes no parent because this parser sits at the top; each child receives the same
        // stream and this parser as its parent.
        super.setChildren(new BaseParser[]{new CharMetricsParser(stream, this), new KernDataSection(stream, this), new CompositesParser(stream, this), new PsInterpreter(stream, this)});
        this.startTokens = new byte[][]{CodePageEncoding.getASCII().getBytes("StartFontMetrics")};
        this.stopTokens = new byte[][]{CodePageEncoding.getASCII().getBytes("EndFontMetrics")};
    }

    /**
     * Runs the full parse only when matchPrefix reports a match at position 0, so input without
     * the opening prefix produces no output. The one-element arrays act as out-parameters, and
     * parsing resumes at the matched length held in patternLength[0].
     */
    public final void parseHeader() {
        byte[][] dummy = new byte[1][];
        int[] patternLength = new int[]{0};
        boolean start = this.matchPrefix(0, dummy, patternLength);
        int offset = patternLength[0];
        if (start) {
            super.parse(offset, new int[1]);
        }

    }

    @Override
    public final void reset() {
        // A fresh dictionary per reset means results from an earlier run are not carried over.
        this.output = new DictionaryHolder();
        super.reset();
    }

    @Override
    protected final void onAdvance(int bytesCount) {
        super.onAdvance(bytesCount);
    }

    /**
     * Dispatches on the concrete child type, and the first match wins. Each section result is
     * stored under its opening keyword with index 3, with kerning adding two entries, while the
     * PsInterpreter's graphics state is added directly. super.visit runs afterwards for every
     * object, whether matched or not.
     */
    @Override
    public final void visit(Object obj) {
        PsInterpreter ps = NumberParser.tryCast(obj, PsInterpreter.class);
        if (ps != null) {
            this.output.dictionary.add(ps.getGraphicsState());
        } else {
            CharMetricsParser charMetrics = NumberParser.tryCast(obj, CharMetricsParser.class);
            if (charMetrics != null) {
                KeyValueEntry item = new KeyValueEntry();
                item.name = "StartCharMetrics";
                item.value = charMetrics.getMetrics();
                item.index = 3;
                this.output.dictionary.add(item);
            } else {
                CompositesParser compositesParser = NumberParser.tryCast(obj, CompositesParser.class);
                if (compositesParser != null) {
                    KeyValueEntry item = new KeyValueEntry();
                    item.name = "StartComposites";
                    item.value = compositesParser.getComposites();
                    item.index = 3;
                    this.output.dictionary.add(item);
                } else {
                    KernDataSection kernData = NumberParser.tryCast(obj, KernDataSection.class);
                    if (kernData != null) {
                        KeyValueEntry item = new KeyValueEntry();
                        item.name = "StartKernPairs";
                        item.value = kernData.getKernPairs();
                        item.index = 3;
                        this.output.dictionary.add(item);
                        item = new KeyValueEntry();
                        item.name = "StartTrackKern";
                        item.value = kernData.getTrackKerns();
                        item.index = 3;
                        this.output.dictionary.add(item);
                    }
                }
            }
        }

        super.visit(obj);
    }
}
