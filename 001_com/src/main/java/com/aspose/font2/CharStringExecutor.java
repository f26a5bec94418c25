/*
 * Runs a charstring over a glyph state to fill its state fields. When that state holds a positive
 * offset (minY) and size (maxX), it copies that many bytes from the font source and interprets
 * them as a private dictionary into the state's metrics. If a Subrs offset was found, it then
 * reads a subroutine index from that offset into the state's hints. Finally it stores a subroutine
 * bias derived from the hints count.
 */
package com.aspose.font2;

class CharStringExecutor {
    private BoundedStreamReader fontSource;
    private Type1FontParser fontParser;
    private IndexReader byteReader;

    public CharStringExecutor(Type1FontParser parser, BoundedStreamReader fontSource) {
        this.fontSource = fontSource;
        this.fontParser = parser;
        this.byteReader = new IndexReader(fontSource);
    }

    void executeCharString(Type1GlyphState data, byte[] bytes, int offset, int length) throws CloneNotSupportedException {
        CharStringInterpreter interpreter = new CharStringInterpreter();
        interpreter.setHandler(new ShapeProperties(interpreter, data.getState()));
        interpreter.run(new SegmentedBuffer(bytes, offset, length));

        // A zero or negative offset or size skips the private dictionary and hints, but the bias
        // is still set from the empty hints count.
        if (data.getState().minY > 0 && data.getState().maxX > 0) {
            if (data.getState().maxX > Integer.MAX_VALUE)
                throw new FontProgramException("Private dictionary size out of range.");
            fontSource.seek(data.getState().minY);

            // The range check above keeps this narrowing cast from wrapping.
            int privSize = (int)data.getState().maxX;
            // Initial capacity is capped at 4096, so a large declared size does not preallocate;
            // the stream grows as bytes arrive.
            java.io.ByteArrayOutputStream privStream = new java.io.ByteArrayOutputStream(Math.min(privSize, 4096));
            for (int i = 0; i < privSize; i++)
                privStream.write(fontSource.readByte());
            byte[] privBuf = privStream.toByteArray();

            Type1CharStringProcessor processor = new Type1CharStringProcessor();
            processor.setWrapper(new Type1PrivateDictHandler(processor, data.getMetrics()));
            processor.run(new SegmentedBuffer(privBuf));

            // Long.MIN_VALUE is the sentinel left when no Subrs operator was seen.
            if (data.getMetrics().subrsBias != java.lang.Long.MIN_VALUE) {
                // The Subrs offset is relative to the dictionary start, e.g. minY 1000 and
                // subrsBias 50 seek to 1050.
                fontSource.seek(data.getState().minY + data.getMetrics().subrsBias);
                byteReader.readIndex(data.getHints());
            }
        }
        // selectSubrBias takes formatVersion from the source's default glyph state, not from data.
        data.getStackIndex().setValue(fontParser.selectSubrBias(data.getHints().getCount()));
    }

}
