/*
 * Top-level parser for a section between "StartFontMetrics" and "EndFontMetrics", with four child
 * parsers: char metrics, kern pairs, composites and plain lines. As each child finishes,
 * handleElement writes into the context held by metricsParser. A finished line contributes its raw
 * bytes; each other child contributes a kind-3 token named after its section and carrying that
 * child's collected data. Kern pairs yield two tokens, one for pairs and one for track kerning.
 * reset must run before elements arrive, because it creates the holder that handleElement writes
 * to.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.runtime.util.ClassUtil;

class FontMetricsParser extends FontFileParser {
    private byte[] rawBytes;
    private ContextHolder metricsParser;
    /**
     * Class objects for the four child types, each cached lazily on its first cast in
     * handleElement.
     */
    static java.lang.Class a2Class;
    static java.lang.Class cfClass;
    static java.lang.Class cpClass;
    static java.lang.Class kxClass;

    public FontMetricsParser(StreamState stream) {
        super(stream, null);
        super.setChildren(new Node2[] { new CharMetricsParser(stream, this), new KernPairsParser(stream, this), new CompositesSection(stream, this), new LineParser(stream, this) });
        startMarkers = new byte[][] { RoundingMode.getEncoding().getBytes("StartFontMetrics") };
        endMarkers = new byte[][] { RoundingMode.getEncoding().getBytes("EndFontMetrics") };
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public void setRawBytes(byte[] value) {
        rawBytes = value;
    }

    public ContextHolder getMetricsParser() {
        return metricsParser;
    }

    public void setMetricsParser(ContextHolder value) {
        metricsParser = value;
    }

    /**
     * Checks for an end marker at position 0 and, on a match, reads the block starting at the
     * matched index. The one-slot arrays let matchEnd and readBlock hand values back by reference.
     */
    public void parseEncodingBlock() {
        int j = 0;
        int k = 0;
        byte[][] markerRef = {null};
        int[] indexRef = {k};
        boolean found = matchEnd(0, markerRef, indexRef);
        byte[] markerBytes = markerRef[0];
        k = indexRef[0];
        if (found) {
            int[] blockRef = {j};
            super.readBlock(k, blockRef);
            j = blockRef[0];
        }
    }

    public void reset() {
        setMetricsParser(new ContextHolder());
        // Raw bytes from a previous pass are dropped together with the old context.
        setRawBytes(null);
        super.reset();
    }

    protected void onByte(int index) {
        super.onByte(index);
    }

    public void handleElement(Object elem) {
        LineParser lineParser;
        CharMetricsParser charMetricsParser;
        KernPairsParser kernPairsParser;
        CompositesSection compositeParser;
        // Types are tested in order and the first match wins; an element matching none goes only
        // to the base handler.
        if ((lineParser = (LineParser)ClassUtil.cast(elem, (a2Class != null) ? a2Class : (a2Class = new LineParser[0].getClass().getComponentType())))!= null)
        {
            getMetricsParser().getContext().write(lineParser.getRawBytes());
        } else if ((charMetricsParser = (CharMetricsParser)ClassUtil.cast(elem, (cfClass != null) ? cfClass : (cfClass = new CharMetricsParser[0].getClass().getComponentType())))!= null)
        {
            Token tok = new Token();
            tok.setText("StartCharMetrics");
            tok.setValue(charMetricsParser.getCharMetrics());
            // Kind 3 marks a token whose value is a nested section's collected data rather than
            // plain text.
            tok.setKind(3);
            getMetricsParser().getContext().write(tok);
        } else if ((compositeParser = (CompositesSection)ClassUtil.cast(elem, (cpClass != null) ? cpClass : (cpClass = new CompositesSection[0].getClass().getComponentType())))!= null)
        {
            Token tok = new Token();
            tok.setText("StartComposites");
            tok.setValue(compositeParser.getComposites());
            tok.setKind(3);
            getMetricsParser().getContext().write(tok);
        } else if ((kernPairsParser = (KernPairsParser)ClassUtil.cast(elem, (kxClass != null) ? kxClass : (kxClass = new KernPairsParser[0].getClass().getComponentType())))!= null)
        {
            Token tok = new Token();
            tok.setText("StartKernPairs");
            tok.setValue(kernPairsParser.getKernPairs());
            tok.setKind(3);
            getMetricsParser().getContext().write(tok);

            // Kern pairs produce a second token, for track kerning, written right after the pairs
            // token.
            tok = new Token();
            tok.setText("StartTrackKern");
            tok.setValue(kernPairsParser.getTrackKern());
            tok.setKind(3);
            getMetricsParser().getContext().write(tok);
        }
        super.handleElement(elem);
    }

}
