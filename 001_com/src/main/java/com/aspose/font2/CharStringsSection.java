/*
 * Collects a binary charstring block. The constructor sets binary mode and the start and end
 * marker bytes, and reset builds a new cipher. initWriter opens the writer, and processChar passes
 * every buffer byte through the cipher into it. finish copies the written bytes, minus the leading
 * start-marker bytes, into the output array.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ArrayHelper2;
import com.aspose.slides.arrays.system.text.RoundingMode;

class CharStringsSection extends FontFileParser implements BinarySection {

    private byte[] output;

    public byte[] getOutput() {
        return output;
    }

    private ByteWriter writer;

    private CharstringCipher cipher;

    private int startOffset;

    public int getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(int value) {
        this.startOffset = value;
    }

    private int tokenIndex;

    public int getTokenIndex() {
        return tokenIndex;
    }

    public void setTokenIndex(int value) {
        this.tokenIndex = value;
    }

    public CharStringsSection(StreamState s, FontFileParser parent) {
        super(s, parent);
        setBinaryMode(true);
        // Each marker string becomes bytes through RoundingMode.getInstance().getBytes, and forms
        // with and without the trailing space are both listed.
        startTokens = new byte[][]{RoundingMode.getInstance().getBytes("RD "), RoundingMode.getInstance().getBytes("-| "), RoundingMode.getInstance().getBytes("RD"), RoundingMode.getInstance().getBytes("-|")};
        endTokens = new byte[][]{RoundingMode.getInstance().getBytes(" NP\n"), RoundingMode.getInstance().getBytes(" NP\r"), RoundingMode.getInstance().getBytes(" |\n"), RoundingMode.getInstance().getBytes(" |\r"), RoundingMode.getInstance().getBytes("NP\n"), RoundingMode.getInstance().getBytes("NP\r"), RoundingMode.getInstance().getBytes("|\n"), RoundingMode.getInstance().getBytes("|\r"), RoundingMode.getInstance().getBytes(" noaccess put"), RoundingMode.getInstance().getBytes("noaccess put")};
    }

    public void reset() {
        output = null;
        writer = null;
        // A new cipher, built with argument 1, is made on every reset, so no cipher object is
        // reused from an earlier parse.
        cipher = new CharstringCipher(1);
        super.reset();
    }

    protected void processChar(int current) {
        // Needs reset and then initWriter to have run first, because reset leaves the writer null.
        byte b = cipher.encrypt(buffer[current]);
        writer.writeByte(b);
        super.processChar(current);
    }

    protected void initWriter() {
        super.initWriter();
        writer = new ByteWriter(getStartOffset());
    }

    protected void finish() {
        // Example: with 120 bytes written and the 3-byte marker "RD ", output gets 117 bytes
        // copied from writer index 3.
        output = new byte[writer.getCount() - getStartMarker().getLength()];
        ArrayHelper2.copyArrays(writer.getBuffer(), getStartMarker().getLength(), output, 0, writer.getCount() - getStartMarker().getLength());
        super.finish();
    }
}
