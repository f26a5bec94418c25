/*
 * Collects a binary Subrs block: processChar sends each stream byte through a cipher into a
 * writer, and finish keeps the bytes after the start marker as output. reset must run before
 * processChar to create the cipher. initWriter must run after reset, because reset clears the
 * writer.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ArrayHelper2;
import com.aspose.slides.arrays.system.text.RoundingMode;

class SubrsSection extends FontFileParser implements BinarySection {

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

    private byte[] output;

    public byte[] getOutput() {
        return output;
    }

    private ByteWriter writer;

    private CharstringCipher cipher;

    public SubrsSection(StreamState stream, FontFileParser parent) {
        super(stream, parent);
        setBinaryMode(true);
        // The start markers are the same as in CharStringsSection. The end markers differ: ND or
        // |- followed by a carriage return or line feed, or noaccess def.
        startTokens = new byte[][]{RoundingMode.getInstance().getBytes("RD "), RoundingMode.getInstance().getBytes("-| "), RoundingMode.getInstance().getBytes("RD"), RoundingMode.getInstance().getBytes("-|")};
        endTokens = new byte[][]{RoundingMode.getInstance().getBytes(" ND\r"), RoundingMode.getInstance().getBytes(" ND\n"), RoundingMode.getInstance().getBytes(" |-\r"), RoundingMode.getInstance().getBytes(" |-\n"), RoundingMode.getInstance().getBytes("ND\r"), RoundingMode.getInstance().getBytes("ND\n"), RoundingMode.getInstance().getBytes("|-\r"), RoundingMode.getInstance().getBytes("|-\n"), RoundingMode.getInstance().getBytes(" noaccess def"), RoundingMode.getInstance().getBytes("noaccess def")};
    }

    public void reset() {
        output = null;
        writer = null;
        // The argument 1 matches the cipher built in CharStringsSection.reset.
        cipher = new CharstringCipher(1);
        super.reset();
    }

    @Override
    protected void processChar(int current) {
        byte encoded = cipher.encrypt(buffer[current]);
        writer.writeByte(encoded);
        super.processChar(current);
    }

    @Override
    protected void initWriter() {
        super.initWriter();
        // The writer begins at whatever value setStartOffset last stored, or 0 if it was never
        // set.
        writer = new ByteWriter(getStartOffset());
    }

    @Override
    protected void finish() {
        // Example: if the writer holds 50 bytes and the start marker is the two-byte RD, output
        // holds 48 bytes taken from writer index 2.
        output = new byte[writer.getCount() - getStartMarker().getLength()];
        ArrayHelper2.copyArrays(writer.getBuffer(), getStartMarker().getLength(), output, 0, writer.getCount() - getStartMarker().getLength());
        super.finish();
    }
}
