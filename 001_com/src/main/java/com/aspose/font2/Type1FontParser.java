/*
 * Reads a compact font program from fontProgram into source in a fixed sequence. It reads the
 * header and four indexes, then runs the first unicodeMap item as a charstring to build the
 * default glyph state. Offsets decoded into that state drive seeks to the subroutines and
 * dictionary, and then to either char codes or, when the hint source is enabled, per-entry font
 * info and header info. The steps must stay in this order because each seek uses offsets decoded
 * earlier.
 */
package com.aspose.font2;

/**
 * Parses a font program.
 */
public class Type1FontParser {
    private BoundedStreamReader fontProgram;
    private FontProgram source;
    private CharStringExecutor subrExecutor;
    private IndexReader numberWriter;
    private SeekableStream hintWriter;
    private PageLayoutType endCharWriter;
    private ViewerPreferences encodingWriter;
    private byte lastByte;

    /**
     * Initializes a new instance of <see cref="Type1FontParser"/> class
     */
    public Type1FontParser(BoundedStreamReader bytes, FontProgram source) {
        this.fontProgram = bytes;
        this.source = source;
        numberWriter = new IndexReader(bytes);
        subrExecutor = new CharStringExecutor(this, bytes);
        hintWriter = new SeekableStream(source, bytes);
        endCharWriter = new PageLayoutType(source, bytes);
        encodingWriter = new ViewerPreferences(source, bytes);
    }

    public FontProgram buildFont() throws CloneNotSupportedException {
        int ix0 = 0;
        int ix1 = 0;
        // The first two header bytes are skipped; the third is the header size, so seek(lastByte)
        // jumps past the header, e.g. 4 seeks to offset 4.
        fontProgram.readByte();
        fontProgram.readByte();
        lastByte = fontProgram.readByte();
        fontProgram.readOctet();
        fontProgram.seek(lastByte & 255);

        // These readIndex calls rely on the reader's position, so their order must stay as is.
        numberWriter.readIndex(source.getGlyphMapping().getGlyphNames());
        numberWriter.readIndex(source.getGlyphMapping().getUnicodeMap());
        numberWriter.readIndex(source.getGlyphMapping().getEncodingVector());

        numberWriter.readIndex(source.getGlyphMapping().getCharStrings());
        source.setDefaultEncoding(new Type1GlyphState());

        int[] startRef = { ix0 };
        int[] endRef = { ix1 };
        // Only item 0 of the unicode map is executed; its bounds come back through the one-slot
        // arrays.
        source.getGlyphMapping().getUnicodeMap().getItemBounds(0, startRef, endRef);
        ix0 = startRef[0];
        ix1 = endRef[0];

        subrExecutor.executeCharString(source.getDefaultEncoding(), source.getGlyphMapping().getUnicodeMap().getData(), ix0, ix1);

        // minX, decoded by the charstring run above, gives the offset of the subroutine index.
        fontProgram.seek(source.getDefaultEncoding().getState().minX);

        numberWriter.readIndex(source.getGlyphMapping().getSubrs());
        hintWriter.readDict(source.getGlyphMapping().getCffDict());

        // Exactly one of this branch and the next runs, chosen by the same isEnabled flag.
        if (!((HintSource)source.getHintSource()).isEnabled()) {
            endCharWriter.readCharCodes(source.getGlyphMapping().getPrivateDict());
        }

        if (((HintSource)source.getHintSource()).isEnabled()) {
            fontProgram.seek(source.getDefaultEncoding().getState().rightBearing);

            numberWriter.readIndex(source.getGlyphMapping().getFontInfo());
            // Each font info entry gets its own glyph state, filled by its own charstring run.
            source.setEncodings(new Type1GlyphState[source.getGlyphMapping().getFontInfo().getCount()]);

            for (int i = 0; i < source.getGlyphMapping().getFontInfo().getCount(); i++) {
                source.getEncodings()[i] = new Type1GlyphState();
                // The refs are refilled before each call so getItemBounds writes into them afresh.
                startRef[0] = ix0;
                endRef[0] = ix1;
                source.getGlyphMapping().getFontInfo().getItemBounds(i, startRef, endRef);
                ix0 = startRef[0];
                ix1 = endRef[0];
                subrExecutor.executeCharString(source.getEncodings()[i], source.getGlyphMapping().getFontInfo().getData(), ix0, ix1);
            }

            encodingWriter.readHeaderInfo(source.getGlyphMapping().getHeaderInfo());
        }
        source.getGlyphMapping().getParseStack().setIndex(selectSubrBias(source.getGlyphMapping().getCharStrings().getCount()));
        return source;
    }

    /**
     * A formatVersion of 1 gives 0; otherwise the count, masked to 16 bits, picks 107 below 1240,
     * 1131 below 33900, or else 32768. For example, 70000 masks to 4464 and gives 1131.
     */
    int selectSubrBias(int charCount) {
        int parseStack;
        if (source.getDefaultEncoding().getState().formatVersion == 1) {
            parseStack = 0;
        } else if ((charCount & 65535) < 1240) {
            parseStack = 107;
        } else if ((charCount & 65535) < 33900) {
            parseStack = 1131;
        } else {
            parseStack = 32768;
        }
        return parseStack;
    }
}
