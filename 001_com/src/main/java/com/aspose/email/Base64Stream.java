/*
 * Encodes bytes to Base64 text and decodes it back, on top of a wrapped stream. Encoding fills an
 * OutputBuffer of 1024 bytes and inserts CR LF line breaks. Across calls the buffer carries the
 * line fill and up to two bits-in-waiting of an unfinished 3-byte group; flush pads that group
 * with '=' and writes the buffer out. Decoding works in place on the caller's array, and a
 * LeftoverState object keeps partial 4-digit groups between read calls. The write override goes
 * another way: it encodes the whole chunk at once through Convert and writes that text straight to
 * the wrapped stream.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Convert;
import com.aspose.email.ms.System.FormatException;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.StreamWriter;
import com.aspose.email.ms.System.LineBreakOption;

/**
 * Each instance keeps its own encode buffer and decode state, so one instance should serve one
 * sequence of calls and not be shared between streams.
 */
class Base64Stream extends StreamAdapter {
    /**
     * Carries decoding progress between decodeBytes calls: counter is the index (0 to 3) of the
     * next digit within its 4-digit group, and leftover holds the high bits already taken from
     * earlier digits of that group.
     */
    private static class LeftoverState {
        private byte leftover;
        private byte counter;
        byte getLeftover() {
            return leftover;
        }
        void setLeftover(byte value) {
            leftover = value;
        }
        byte getCounter() {
            return counter;
        }
        void setCounter(byte value) {
            counter = value;
        }
    }

    private Base64Encoder helper = new Base64Encoder();
    /**
     * Maximum characters per line including the CR LF; the value -1 turns line breaking off in
     * encodeInternal.
     */
    private int lineLength;
    /**
     * Created on first use by getState, so a stream that only encodes never allocates it.
     */
    private LeftoverState state;
    /**
     * Created on first use by getBuffer; flush and close test the field directly so they do not
     * allocate a buffer that was never used.
     */
    private OutputBuffer buffer;
    static int DEFAULT_LINE_LENGTH = 76;
    /**
     * Filled once in the static block: maps every byte value to its 6-bit digit value, or to -1
     * when the byte is not a digit; decodeBytes rejects the -1 entries.
     */
    static byte[] DECODE_TABLE;
    static
    {
        byte[] tempVar = new byte[256];
        tempVar[0] = -1;
        tempVar[1] = -1;
        tempVar[2] = -1;
        tempVar[3] = -1;
        tempVar[4] = -1;
        tempVar[5] = -1;
        tempVar[6] = -1;
        tempVar[7] = -1;
        tempVar[8] = -1;
        tempVar[9] = -1;
        tempVar[10] = -1;
        tempVar[11] = -1;
        tempVar[12] = -1;
        tempVar[13] = -1;
        tempVar[14] = -1;
        tempVar[15] = -1;
        tempVar[16] = -1;
        tempVar[17] = -1;
        tempVar[18] = -1;
        tempVar[19] = -1;
        tempVar[20] = -1;
        tempVar[21] = -1;
        tempVar[22] = -1;
        tempVar[23] = -1;
        tempVar[24] = -1;
        tempVar[25] = -1;
        tempVar[26] = -1;
        tempVar[27] = -1;
        tempVar[28] = -1;
        tempVar[29] = -1;
        tempVar[30] = -1;
        tempVar[31] = -1;
        tempVar[32] = -1;
        tempVar[33] = -1;
        tempVar[34] = -1;
        tempVar[35] = -1;
        tempVar[36] = -1;
        tempVar[37] = -1;
        tempVar[38] = -1;
        tempVar[39] = -1;
        tempVar[40] = -1;
        tempVar[41] = -1;
        tempVar[42] = -1;
        tempVar[43] = 62;
        tempVar[44] = -1;
        tempVar[45] = -1;
        tempVar[46] = -1;
        tempVar[47] = 63;
        tempVar[48] = 52;
        tempVar[49] = 53;
        tempVar[50] = 54;
        tempVar[51] = 55;
        tempVar[52] = 56;
        tempVar[53] = 57;
        tempVar[54] = 58;
        tempVar[55] = 59;
        tempVar[56] = 60;
        tempVar[57] = 61;
        tempVar[58] = -1;
        tempVar[59] = -1;
        tempVar[60] = -1;
        tempVar[61] = -1;
        tempVar[62] = -1;
        tempVar[63] = -1;
        tempVar[64] = -1;
        tempVar[66] = 1;
        tempVar[67] = 2;
        tempVar[68] = 3;
        tempVar[69] = 4;
        tempVar[70] = 5;
        tempVar[71] = 6;
        tempVar[72] = 7;
        tempVar[73] = 8;
        tempVar[74] = 9;
        tempVar[75] = 10;
        tempVar[76] = 11;
        tempVar[77] = 12;
        tempVar[78] = 13;
        tempVar[79] = 14;
        tempVar[80] = 15;
        tempVar[81] = 16;
        tempVar[82] = 17;
        tempVar[83] = 18;
        tempVar[84] = 19;
        tempVar[85] = 20;
        tempVar[86] = 21;
        tempVar[87] = 22;
        tempVar[88] = 23;
        tempVar[89] = 24;
        tempVar[90] = 25;
        tempVar[91] = -1;
        tempVar[92] = -1;
        tempVar[93] = -1;
        tempVar[94] = -1;
        tempVar[95] = -1;
        tempVar[96] = -1;
        tempVar[97] = 26;
        tempVar[98] = 27;
        tempVar[99] = 28;
        tempVar[100] = 29;
        tempVar[101] = 30;
        tempVar[102] = 31;
        tempVar[103] = 32;
        tempVar[104] = 33;
        tempVar[105] = 34;
        tempVar[106] = 35;
        tempVar[107] = 36;
        tempVar[108] = 37;
        tempVar[109] = 38;
        tempVar[110] = 39;
        tempVar[111] = 40;
        tempVar[112] = 41;
        tempVar[113] = 42;
        tempVar[114] = 43;
        tempVar[115] = 44;
        tempVar[116] = 45;
        tempVar[117] = 46;
        tempVar[118] = 47;
        tempVar[119] = 48;
        tempVar[120] = 49;
        tempVar[121] = 50;
        tempVar[122] = 51;
        tempVar[123] = -1;
        tempVar[124] = -1;
        tempVar[125] = -1;
        tempVar[126] = -1;
        tempVar[127] = -1;
        tempVar[128] = -1;
        tempVar[129] = -1;
        tempVar[130] = -1;
        tempVar[131] = -1;
        tempVar[132] = -1;
        tempVar[133] = -1;
        tempVar[134] = -1;
        tempVar[135] = -1;
        tempVar[136] = -1;
        tempVar[137] = -1;
        tempVar[138] = -1;
        tempVar[139] = -1;
        tempVar[140] = -1;
        tempVar[141] = -1;
        tempVar[142] = -1;
        tempVar[143] = -1;
        tempVar[144] = -1;
        tempVar[145] = -1;
        tempVar[146] = -1;
        tempVar[147] = -1;
        tempVar[148] = -1;
        tempVar[149] = -1;
        tempVar[150] = -1;
        tempVar[151] = -1;
        tempVar[152] = -1;
        tempVar[153] = -1;
        tempVar[154] = -1;
        tempVar[155] = -1;
        tempVar[156] = -1;
        tempVar[157] = -1;
        tempVar[158] = -1;
        tempVar[159] = -1;
        tempVar[160] = -1;
        tempVar[161] = -1;
        tempVar[162] = -1;
        tempVar[163] = -1;
        tempVar[164] = -1;
        tempVar[165] = -1;
        tempVar[166] = -1;
        tempVar[167] = -1;
        tempVar[168] = -1;
        tempVar[169] = -1;
        tempVar[170] = -1;
        tempVar[171] = -1;
        tempVar[172] = -1;
        tempVar[173] = -1;
        tempVar[174] = -1;
        tempVar[175] = -1;
        tempVar[176] = -1;
        tempVar[177] = -1;
        tempVar[178] = -1;
        tempVar[179] = -1;
        tempVar[180] = -1;
        tempVar[181] = -1;
        tempVar[182] = -1;
        tempVar[183] = -1;
        tempVar[184] = -1;
        tempVar[185] = -1;
        tempVar[186] = -1;
        tempVar[187] = -1;
        tempVar[188] = -1;
        tempVar[189] = -1;
        tempVar[190] = -1;
        tempVar[191] = -1;
        tempVar[192] = -1;
        tempVar[193] = -1;
        tempVar[194] = -1;
        tempVar[195] = -1;
        tempVar[196] = -1;
        tempVar[197] = -1;
        tempVar[198] = -1;
        tempVar[199] = -1;
        tempVar[200] = -1;
        tempVar[201] = -1;
        tempVar[202] = -1;
        tempVar[203] = -1;
        tempVar[204] = -1;
        tempVar[205] = -1;
        tempVar[206] = -1;
        tempVar[207] = -1;
        tempVar[208] = -1;
        tempVar[209] = -1;
        tempVar[210] = -1;
        tempVar[211] = -1;
        tempVar[212] = -1;
        tempVar[213] = -1;
        tempVar[214] = -1;
        tempVar[215] = -1;
        tempVar[216] = -1;
        tempVar[217] = -1;
        tempVar[218] = -1;
        tempVar[219] = -1;
        tempVar[220] = -1;
        tempVar[221] = -1;
        tempVar[222] = -1;
        tempVar[223] = -1;
        tempVar[224] = -1;
        tempVar[225] = -1;
        tempVar[226] = -1;
        tempVar[227] = -1;
        tempVar[228] = -1;
        tempVar[229] = -1;
        tempVar[230] = -1;
        tempVar[231] = -1;
        tempVar[232] = -1;
        tempVar[233] = -1;
        tempVar[234] = -1;
        tempVar[235] = -1;
        tempVar[236] = -1;
        tempVar[237] = -1;
        tempVar[238] = -1;
        tempVar[239] = -1;
        tempVar[240] = -1;
        tempVar[241] = -1;
        tempVar[242] = -1;
        tempVar[243] = -1;
        tempVar[244] = -1;
        tempVar[245] = -1;
        tempVar[246] = -1;
        tempVar[247] = -1;
        tempVar[248] = -1;
        tempVar[249] = -1;
        tempVar[250] = -1;
        tempVar[251] = -1;
        tempVar[252] = -1;
        tempVar[253] = -1;
        tempVar[254] = -1;
        tempVar[255] = -1;
        DECODE_TABLE = tempVar;
    }
    /**
     * Index is a 6-bit value from 0 to 63; the extra entry at index 64 (0x40) is the pad character
     * '=', which is why padding code looks up ENCODE_TABLE[0x40].
     */
    static byte[] ENCODE_TABLE = new byte[]{(byte)'A', (byte)'B', (byte)'C', (byte)'D',
            (byte)'E', (byte)'F', (byte)'G', (byte)'H',
            (byte)'I', (byte)'J', (byte)'K', (byte)'L',
            (byte)'M', (byte)'N', (byte)'O', (byte)'P',
            (byte)'Q', (byte)'R', (byte)'S', (byte)'T',
            (byte)'U', (byte)'V', (byte)'W', (byte)'X',
            (byte)'Y', (byte)'Z', (byte)'a', (byte)'b',
            (byte)'c', (byte)'d', (byte)'e', (byte)'f',
            (byte)'g', (byte)'h', (byte)'i', (byte)'j',
            (byte)'k', (byte)'l', (byte)'m', (byte)'n',
            (byte)'o', (byte)'p', (byte)'q', (byte)'r',
            (byte)'s', (byte)'t', (byte)'u', (byte)'v',
            (byte)'w', (byte)'x', (byte)'y', (byte)'z',
            (byte)'0', (byte)'1', (byte)'2', (byte)'3',
            (byte)'4', (byte)'5', (byte)'6', (byte)'7',
            (byte)'8', (byte)'9', (byte)'+', (byte)'/',
            (byte)'=', };


    /**
     * Wraps the stream with the default line length of 76.
     */
    Base64Stream(ByteStream stream) {
        this(stream, DEFAULT_LINE_LENGTH);
    }

    Base64Stream(ByteStream stream, int lineLength) {
        super(stream);
        this.lineLength = lineLength;
    }

    /**
     * Sets only the line length; no wrapped stream is passed on here, so reads and writes rely on
     * whatever StreamAdapter's no-argument constructor sets up.
     */
    Base64Stream() {
        this.lineLength = DEFAULT_LINE_LENGTH;
    }

    Base64Stream(int lineLength) {
        this.lineLength = lineLength;
    }

    @Override
    public boolean canSeek() {
        return super.canSeek();
    }

    /**
     * Lazy creation keeps decoding state at counter 0 until the first digit is decoded.
     */
    private LeftoverState getState() {
        if (state == null) {
            state = new LeftoverState();
        }
        return state;
    }

    /**
     * Fixed capacity of 1024 bytes; encodeInternal stops early rather than grow it.
     */
    OutputBuffer getBuffer() {
        if (buffer == null) {
            buffer = new OutputBuffer(1024);
        }
        return buffer;
    }

    /**
     * Completes a group still pending from a non-final encodeInternal call, then writes the
     * buffered text out before flushing the wrapped stream.
     */
    @Override
    public void flush() {
        if (buffer != null && getBuffer().getCount() > 0) {
            // Position is the number of '=' still owed: with 1, the pending bits become the last
            // digit plus one pad; with 2, they become one digit plus two pads, so the group always
            // ends at four characters.
            switch (getBuffer().getPosition()) {
                case 1:
                    getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[getBuffer().getPending() & 0xff];
                    getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[(byte)0x40 & 0xff];
                    break;
                case 2:
                    getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[getBuffer().getPending() & 0xff];
                    getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[(byte)0x40 & 0xff];
                    getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[(byte)0x40 & 0xff];
                    break;
            }
            // Resetting position first means a second flush adds no further padding.
            getBuffer().setPosition(0);
            flushBuffer();
        }
        super.flush();
    }

    /**
     * Reserves the next free slot in the buffer and returns its index; count grows by one on each
     * call, and nothing here checks the array length, so callers must check room first.
     */
    private int nextOutputIndex() {
        OutputBuffer buf = getBuffer();
        int index = buf.getCount();
        buf.setCount(index + 1);
        return index;
    }

    // Decodes in place over the input array; CR, LF and '=' are skipped.
    int decodeBytes(byte[] input, int offset, int length) {
        int ip = offset;
        int op = offset;
        // Exclusive end index of the input range.
        int iMaxLength = offset + length;
        while (ip < iMaxLength) {
            // Line breaks and '=' are skipped without changing counter, so padding does not end a
            // group; the bits already held in leftover are simply dropped.
            if ((input[ip] & 0xff) != 0x0D && (input[ip] & 0xff) != 0x0A && (input[ip] & 0xff) != 0x3D) {
                byte value = DECODE_TABLE[input[ip] & 0xff];
                if ((value & 0xff) == 255) {
                    throw new FormatException("An invalid character was found in the Base-64 stream.");
                }
                // Digit values 19, 22, 5, 46 trace as follows: case 0 keeps 19<<2 = 76; case 1
                // writes 76 + (22>>4) = 77 and keeps 22<<4, which truncates to 96; case 2 writes
                // 96 + (5>>2) = 97 and keeps 5<<6, which truncates to 64; case 3 writes 64 + 46 =
                // 110.
                switch (getState().getCounter()) {
                    case 0:
                        getState().setLeftover((byte)((value & 0xff) << 2));
                        getState().setCounter((byte)(getState().getCounter() + 1));
                        break;
                    case 1:
                        // Writing to input[op] never overwrites unread data: the first digit of a
                        // group writes nothing, and each later one writes at most one byte, so op
                        // stays at or below ip.
                        input[op++] = (byte)((getState().getLeftover() & 0xff) + ((value & 0xff) >> 4));
                        getState().setLeftover((byte)((value & 0xff) << 4));
                        getState().setCounter((byte)(getState().getCounter() + 1));
                        break;
                    case 2:
                        input[op++] = (byte)((getState().getLeftover() & 0xff) + ((value & 0xff) >> 2));
                        getState().setLeftover((byte)((value & 0xff) << 6));
                        getState().setCounter((byte)(getState().getCounter() + 1));
                        break;
                    case 3:
                        input[op++] = (byte)((getState().getLeftover() & 0xff) + (value & 0xff));
                        getState().setCounter((byte)0);
                        break;
                }
            }
            ip++;
        }
        // Count of decoded bytes now at the start of input[offset]; it can be 0 when the range
        // held only skipped bytes or too few digits to complete a byte.
        return op - offset;
    }

    /**
     * Converts the whole range in one call with line breaks inserted by Convert; it uses neither
     * the output buffer nor lineLength.
     */
    String encodeToString(byte[] input, int offset, int length) {
        return Convert.toBase64String(input, offset, length, LineBreakOption.InsertLineBreaks);
    }

    /**
     * Treats the range as the final chunk, so any tail of 1 or 2 bytes is padded at once instead
     * of kept pending.
     */
    int encodeBytes(byte[] input, int offset, int length) {
        return encodeInternal(input, offset, length, true);
    }

    /**
     * Returns how many input bytes were consumed; it can be fewer than length when the 1024-byte
     * buffer fills, and the caller must then write the buffer out (flushBuffer) and call again
     * with the rest.
     */
    int encodeInternal(byte[] input, int offset, int length, boolean isLast) {
        int ip = offset;
        int remaining = length;
        // First complete a group left partial by the previous call.
        switch (getBuffer().getPosition()) {
            // The previous call left one byte's low 4 bits shifted into pending; this byte's top 2
            // bits finish the third digit and its low 6 bits form the fourth.
            case 1:
                getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[getBuffer().getPending() & 0xff | (input[ip] & 0xff & (byte)0xC0) >> 6];
                getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[input[ip] & 0xff & (byte)0x3F];
                ip++;
                remaining--;
                getBuffer().setPosition(0);
                // Limit only grows by 1 here because the non-final tail code had already counted
                // this group's earlier 2 characters.
                getBuffer().setLimit(getBuffer().getLimit() + 1);
                break;
            case 2:
                getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[getBuffer().getPending() & 0xff | (input[ip] & 0xff & (byte)0xF0) >> 4];
                // With only one input byte the group is still short of its third byte, so its low
                // 4 bits are stored as new pending bits and position drops to 1.
                if (remaining == 1) {
                    getBuffer().setPending((byte)((input[ip] & 0xff & (byte)0xF) << 2));
                    getBuffer().setPosition(1);
                    return ip + 1 - offset;
                }
                getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[(input[ip] & 0xff & (byte)0xF) << 2 | (input[ip + 1] & 0xff & (byte)0xC0) >> 6];
                getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[input[ip + 1] & 0xff & (byte)0x3F];
                ip += 2;
                remaining -= 2;
                getBuffer().setPosition(0);
                getBuffer().setLimit(getBuffer().getLimit() + 2);
                break;
        }
        // Index just past the last whole 3-byte group; for remaining = 10 that is ip + 9, leaving
        // one byte for the tail.
        int blockEnd = ip + (remaining - (remaining % 3));
        while (ip < blockEnd) {
            // Breaks the line when another 4 characters would pass lineLength minus the 2 break
            // characters: with 76, a line at 72 characters gives 76 > 74, so each full line holds
            // 72 characters and a CR LF.
            if (lineLength != -1 && getBuffer().getLimit() + 4 > lineLength - 2) {
                getBuffer().getData()[nextOutputIndex()] = 0x0D;
                getBuffer().getData()[nextOutputIndex()] = 0x0A;
                getBuffer().setLimit(0);
            }
            // Stops before a group that would overflow the buffer; the bytes not yet encoded are
            // reported as unconsumed.
            if ((getBuffer().getCount() + 4) > getBuffer().getData().length) {
                return ip - offset;
            }
            // Bytes 77, 97, 110 split into indices 77>>2 = 19, (77&3)<<4 | 97>>4 = 22, (97&15)<<2
            // | 110>>6 = 5 and 110&63 = 46.
            getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[(input[ip] & 0xff & (byte)0xFC) >> 2];
            getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[(input[ip] & 0xff & (byte)0x3) << 4 | (input[ip + 1] & 0xff & (byte)0xF0) >> 4];
            getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[(input[ip + 1] & 0xff & (byte)0xF) << 2 | (input[ip + 2] & 0xff & (byte)0xC0) >> 6];
            getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[input[ip + 2] & 0xff & (byte)0x3F];
            getBuffer().setLimit(getBuffer().getLimit() + 4);
            ip += 3;
        }
        // Start of the tail of 0 to 2 bytes that did not fill a whole group.
        int length2 = ip;
        // There is no room for the tail's up to 4 characters and a possible line break, so the
        // tail is left unconsumed.
        if ((getBuffer().getCount() + 4 + (lineLength != -1 && getBuffer().getLimit() + 4 > lineLength ? 2 : 0)) > getBuffer().getData().length) {
            return length2 - offset;
        }
        // The tail test compares with the full lineLength, without the 2 characters the group loop
        // reserves.
        if (lineLength != -1 && getBuffer().getLimit() + 4 > lineLength) {
            getBuffer().getData()[nextOutputIndex()] = 0x0D;
            getBuffer().getData()[nextOutputIndex()] = 0x0A;
            getBuffer().setLimit(0);
        }
        // Trailing bytes: pad when this is the last chunk, otherwise keep them pending.
        switch (remaining % 3) {
            case 1:
                getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[(input[length2] & 0xff & (byte)0xFC) >> 2];
                // One byte gives two digits, the second carrying its low 2 bits padded with zeros,
                // then two '=' for the two missing bytes.
                if (isLast) {
                    getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[(byte)((input[length2] & 0xff & (byte)0x3) << 4) & 0xff];
                    getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[(byte)0x40 & 0xff];
                    getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[(byte)0x40 & 0xff];
                    getBuffer().setPosition(0);
                    getBuffer().setLimit(getBuffer().getLimit() + 4);
                } else {
                    // Only the first digit is written now; the low 2 bits wait in pending, and
                    // position 2 tells the next call or flush that the group still lacks two
                    // bytes.
                    getBuffer().setPending((byte)((input[length2] & 0xff & (byte)0x3) << 4));
                    getBuffer().setPosition(2);
                    getBuffer().setLimit(getBuffer().getLimit() + 1);
                }
                ip = length2 + 1;
                break;
            case 2:
                getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[(input[length2] & 0xff & (byte)0xFC) >> 2];
                getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[(input[length2] & 0xff & (byte)0x3) << 4 | (input[length2 + 1] & 0xff & (byte)0xF0) >> 4];
                // Two bytes give three digits, the third holding the second byte's low 4 bits
                // shifted left by 2, then one '='.
                if (isLast) {
                    getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[(input[length2 + 1] & 0xff & (byte)0xF) << 2];
                    getBuffer().getData()[nextOutputIndex()] = ENCODE_TABLE[(byte)0x40 & 0xff];
                    getBuffer().setPosition(0);
                    getBuffer().setLimit(getBuffer().getLimit() + 4);
                } else {
                    // Position 1 marks a group short of one byte; its pending low 4 bits are
                    // finished by the next call or padded by flush.
                    getBuffer().setPending((byte)((input[length2 + 1] & 0xff & (byte)0xF) << 2));
                    getBuffer().setPosition(1);
                    getBuffer().setLimit(getBuffer().getLimit() + 2);
                }
                ip = length2 + 2;
                break;
        }
        // For the tail cases this counts the tail bytes as consumed even when they are only
        // pending.
        return ip - offset;
    }

    @Override
    public void close() {
        if (null != buffer && getBuffer().getCount() > 0) {
            flushBuffer();
        }
        super.close();
    }

    /**
     * Sends the used part of the buffer to the wrapped stream and empties it; position, pending
     * and limit are left untouched, so a line and a pending group carry on across flushes.
     */
    private void flushBuffer() {
        super.write(getBuffer().getData(), 0, getBuffer().getCount());
        getBuffer().setCount(0);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (buffer == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("buffer");
        }
        if (offset < 0 || offset > buffer.length) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: offset");
        }
        if (offset + count > buffer.length) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: count");
        }
        int total = 0;
        int leftReading = 0;
        // Repeats while a chunk decodes to no bytes, such as a chunk of only line breaks; a read
        // of 0 from the wrapped stream ends the loop and returns 0.
        do {
            total = super.read(buffer, offset, count);
            if (total == 0) {
                return 0;
            }
            leftReading = decodeBytes(buffer, offset, total);
        }
        while (leftReading <= 0);
        return leftReading;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        // Encodes the chunk with encodeToString and writes the text through a StreamWriter over
        // the wrapped stream, bypassing the output buffer and lineLength.
        StreamWriter writer = new StreamWriter(super.getStream());
        try {
            writer.write(encodeToString(buffer, offset, length));
            writer.flush();
        } finally {
            if (writer != null) {
                writer.flush();
            }
        }
        // Drops any text buffered by earlier encodeInternal calls so that a later flush or close
        // does not write it after this chunk.
        getBuffer().setCount(0);
    }

    /**
     * Holds encoded characters waiting to be written, together with the state of an unfinished
     * group and of the current line.
     */
    static class OutputBuffer {
        private byte[] data;
        /**
         * Number of bytes of data in use; nextOutputIndex advances it and flushBuffer sets it back
         * to 0.
         */
        private int count;
        // 1 or 2 while a partial group is pending: the number of '=' it would need.
        private int position;
        /**
         * Bits of an unfinished group already shifted into place so the next byte's bits can be
         * ORed in to form one 6-bit index.
         */
        private byte pending;
        // Characters written on the current line.
        private int limit;


        /**
         * The size is fixed for the buffer's life; callers check count against data.length before
         * writing.
         */
        OutputBuffer(int size) {
            data = new byte[size];
        }

        byte[] getData() {
            return data;
        }

        int getLimit() {
            return limit;
        }

        void setLimit(int limit) {
            this.limit = limit;
        }

        int getCount() {
            return count;
        }

        void setCount(int count) {
            this.count = count;
        }

        int getPosition() {
            return position;
        }

        void setPosition(int position) {
            this.position = position;
        }

        byte getPending() {
            return pending;
        }

        void setPending(byte pending) {
            this.pending = pending;
        }
    }
}
