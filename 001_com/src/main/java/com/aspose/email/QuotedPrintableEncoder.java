package com.aspose.email;

import com.aspose.email.ms.System.ArrayUtils;
import com.aspose.email.private_.conversion.ObjectConverter;

/// <summary>
/// Quoted-Printable encoder
/// </summary>
class QuotedPrintableEncoder extends TransferEncoder implements Cloneable {

    // _maxLineLength doesn't include the soft line break
    private int maxLineLength = 75;
    /**
     * Column count on the current output line. It drops below zero by the number of bytes still
     * held in pending, so copying those bytes later brings it back to the true column.
     */
    private int lineLength;

    // Pre-allocated buffers
    private byte[] escapeBuffer = new byte[] { (byte)'=', (byte)'\r', (byte)'\n', (byte)'=', 0, 0 };

    // reuse buffers
    private byte[] lfSequence = new byte[] { (byte)'=', (byte)'\r', (byte)'\n', (byte)'=', (byte)'0', (byte)'A',
            (byte)'=', (byte)'\r', (byte)'\n' };
    private byte[] crlfEscapeBuffer = new byte[] { (byte)'=', (byte)'\r', (byte)'\n', (byte)'=', (byte)'0',
            (byte)'D' };
    private byte[] crEscape = new byte[] { (byte)'=', (byte)'0', (byte)'D' };
    private byte[] softBreak = new byte[] { (byte)'=', (byte)'\r', (byte)'\n' };
    private byte[] spaceEolSequence = new byte[] { (byte)'=', (byte)'2', (byte)'0', (byte)'\r', (byte)'\n',  };
    private byte[] spaceSoftBreak = new byte[] { (byte)'=', (byte)'\r', (byte)'\n', (byte)'=', (byte)'2', (byte)'0', (byte)'\r', (byte)'\n' };
    private byte[] tabEolSequence = new byte[] { (byte)'=', (byte)'0', (byte)'9', (byte)'\r', (byte)'\n',  };
    private byte[] tabSoftBreak = new byte[] { (byte)'=', (byte)'\r', (byte)'\n', (byte)'=', (byte)'0', (byte)'9', (byte)'\r', (byte)'\n' };

    private byte[] pending;
    private int pendingPos;

    /**
     * 0 means nothing held, 1 a CR held, 2 a space held, 3 a space then CR, 4 a tab held, 5 a tab
     * then CR, 6 a final soft break owed. In states 1-5 the bytes were consumed from input but not
     * yet written, because the next input byte decides their encoding.
     */
    private int state;

    public QuotedPrintableEncoder() {
    }

    // clear the state
    @Override
    void flush() {
        // Bytes still held in pending or in state are discarded, not written.
        this.pendingPos = 0;
        this.pending = null;
        this.lineLength = 0;
        this.state = 0;
    }

    @Override
    final void encodeBlock(byte[] input, int inPos, int inLen, byte[] output, int outPos, int outLen, boolean eof,
                           CodecState codecState) {
        checkBuffers(input, inPos, inLen, output, outPos, outLen);
        // Count and position hold the starting offsets here. Before every return they are turned
        // into consumed and produced counts by subtraction.
        codecState.setCount(inPos);
        codecState.setPosition(outPos);

        int inEnd = inPos + inLen;
        int outEnd = outPos + outLen;

        int[] posArray;
        int[] posArray2;

        // First check and copy over any pending escaped byte data that we
        // couldn't fit into the output buffer in a previous call to encodeBlock().
        if (this.pending != null) {
            final int i = this.pending.length - this.pendingPos;
            if (i > 0) {
                int avail = Math.min(i, outLen);

                for (int index = 0; index < avail; index++)
                    output[outPos++] = this.pending[this.pendingPos++];

                outLen -= avail;
                // lineLength was lowered by the unwritten count when pending was set, so this
                // addition restores the real column.
                this.lineLength += avail;

                // Output filled before pending drained. No input was consumed, so count is 0 and
                // eof is false whatever the caller passed.
                if (this.pendingPos < this.pending.length) {
                    codecState.setCount(0);
                    codecState.setPosition(outPos - codecState.getPosition());
                    codecState.setEof(false);
                    return;
                }

                this.pendingPos = 0;
            }

            this.pending = null;
        }

        // Resume the decision the previous call could not make for lack of input. A held
        // whitespace and CR with no input left at eof is written by the end-of-data block below.
        if (this.state != 0 && !(eof && inPos == inEnd && (this.state == 3 || this.state == 5))) {
            switch (this.state) {
            case 1:
                // we need to continue the cr part of a crlf
                if (eof) {
                    // The last byte in the stream was a '\r'.
                    // Output the escape sequence for a CR.
                    emitCrEscape(output, codecState);
                    return;
                }
                // One-element arrays carry the input and output positions in and out of the
                // handler.
                posArray = new int[] { inPos };
                posArray2 = new int[] { outPos };
                if (!handleCarriageReturn(input, posArray, inEnd, output, posArray2, outEnd)) {
                    inPos = posArray[0];
                    outPos = posArray2[0];
                    codecState.setCount(inPos - codecState.getCount());
                    codecState.setPosition(outPos - codecState.getPosition());
                    codecState.setEof(false);
                    return;
                }
                inPos = posArray[0];
                outPos = posArray2[0];
                break;
            case 2:
                // we need to continue whitespace handling
                if (eof) {
                    emitByte((byte)' ', output, codecState);
                    return;
                }
                posArray = new int[] { inPos };
                posArray2 = new int[] { outPos };
                if (!handleWhitespace((byte)' ', input, posArray, inEnd, output, posArray2, outEnd)) {
                    inPos = posArray[0];
                    outPos = posArray2[0];
                    codecState.setCount(inPos - codecState.getCount());
                    codecState.setPosition(outPos - codecState.getPosition());
                    codecState.setEof(false);
                    return;
                }
                inPos = posArray[0];
                outPos = posArray2[0];
                break;
            case 3:
                // we need to continue whitespace handling
                posArray = new int[] { inPos };
                posArray2 = new int[] { outPos };
                if (!handleTrailingWhitespace((byte)' ', input, posArray, inEnd, output, posArray2, outEnd)) {
                    inPos = posArray[0];
                    outPos = posArray2[0];
                    codecState.setCount(inPos - codecState.getCount());
                    codecState.setPosition(outPos - codecState.getPosition());
                    codecState.setEof(false);
                    return;
                }
                inPos = posArray[0];
                outPos = posArray2[0];
                break;
            case 4:
                // we need to continue whitespace handling
                if (eof) {
                    emitByte((byte)'\t', output, codecState);
                    return;
                }
                posArray = new int[] { inPos };
                posArray2 = new int[] { outPos };
                if (!handleWhitespace((byte)'\t', input, posArray, inEnd, output, posArray2, outEnd)) {
                    inPos = posArray[0];
                    outPos = posArray2[0];
                    codecState.setCount(inPos - codecState.getCount());
                    codecState.setPosition(outPos - codecState.getPosition());
                    codecState.setEof(false);
                    return;
                }
                inPos = posArray[0];
                outPos = posArray2[0];
                break;
            case 5:
                // we need to continue whitespace handling
                posArray = new int[] { inPos };
                posArray2 = new int[] { outPos };
                if (!handleTrailingWhitespace((byte)'\t', input, posArray, inEnd, output, posArray2, outEnd)) {
                    inPos = posArray[0];
                    outPos = posArray2[0];
                    codecState.setCount(inPos - codecState.getCount());
                    codecState.setPosition(outPos - codecState.getPosition());
                    codecState.setEof(false);
                    return;
                }
                inPos = posArray[0];
                outPos = posArray2[0];
                break;
            case 6:
                // we need to output a soft break and then continue looping
                posArray2 = new int[] { outPos };
                if (!flushSoftBreak(output, posArray2, outEnd)) {
                    outPos = posArray2[0];
                    codecState.setCount(inPos - codecState.getCount());
                    codecState.setPosition(outPos - codecState.getPosition());
                    codecState.setEof(false);
                    return;
                }
                outPos = posArray2[0];
                break;
            }

            // The held bytes are now resolved, so normal encoding resumes.
            this.state = 0;
        }

        while (inPos < inEnd && outPos < outEnd) {
            byte c = input[inPos++];

            // check for possible encoded characters
            if ((c & 0xff) <= 0x20 || (c & 0xff) >= 0x7f || (c == '=') || (c == '.')) {
                if (c == '\n') {
                    // Note: If we've reached this point, then we are certain that the previous
                    // character was NOT a '\r'. A lone '\n' is written as "=0A" followed by
                    // a soft break (preceded by another soft break if the line is full).

                    int i = this.lineLength + 3 > this.maxLineLength ? 9 : 6;

                    // The whole sequence does not fit: copy what does, and the rest waits in
                    // pending for the next call.
                    if (outPos + i > outEnd) {
                        this.pending = this.lfSequence;
                        this.pendingPos = this.pending.length - i;

                        while (this.pendingPos < this.pending.length && outPos < outEnd)
                            output[outPos++] = this.pending[this.pendingPos++];

                        this.lineLength = this.pendingPos - this.pending.length;
                        break;
                    }

                    ArrayUtils.copyArray(this.lfSequence, this.lfSequence.length - i, output, outPos, i);
                    outPos += i;
                    this.lineLength = 0;
                    continue;
                } else if (c == '\r') {
                    // check to see if the next character is an '\n' (a CRLF sequence
                    // is written as a hard break, a lone '\r' is escaped).
                    posArray = new int[] { inPos };
                    posArray2 = new int[] { outPos };
                    if (!handleCarriageReturn(input, posArray, inEnd, output, posArray2, outEnd)) {
                        inPos = posArray[0];
                        outPos = posArray2[0];
                        break;
                    }
                    inPos = posArray[0];
                    outPos = posArray2[0];
                } else if (c == ' ' || c == '\t') {
                    // We are checking for whitespace because it can be written as-is
                    // provided it isn't at the end of a line (because if it occurs
                    // at the end of a line, then it may get manipulated during
                    // transmission).
                    posArray = new int[] { inPos };
                    posArray2 = new int[] { outPos };
                    if (!handleWhitespace(c, input, posArray, inEnd, output, posArray2, outEnd)) {
                        inPos = posArray[0];
                        outPos = posArray2[0];
                        break;
                    }
                    inPos = posArray[0];
                    outPos = posArray2[0];
                } else {
                    // otherwise we are left with any character that cannot be encoded
                    // as-is and must be converted into an escape sequence.
                    int i = this.lineLength + 3 > this.maxLineLength ? 6 : 3;

                    // High nibble then low: byte 0xE9 fills slots 4 and 5 from HEX_DIGITS[14] and
                    // HEX_DIGITS[9].
                    this.escapeBuffer[4] = HEX_DIGITS[(c & 0xff) >> 4];
                    this.escapeBuffer[5] = HEX_DIGITS[((c & 0xff) & 0xf)];

                    if (outPos + i > outEnd) {
                        this.pending = this.escapeBuffer;
                        this.pendingPos = this.pending.length - i;

                        while (this.pendingPos < this.pending.length && outPos < outEnd)
                            output[outPos++] = this.pending[this.pendingPos++];

                        // Example for i == 6 with 2 of 6 bytes written: pendingPos is 2, so
                        // lineLength is 3 + 2 - 6 = -1. The 4 bytes copied on the next call raise
                        // it to 3, the width of the escape on its new line.
                        if (i == 6)
                            this.lineLength = 3 + this.pendingPos - this.pending.length;
                        else
                            this.lineLength += 3 + this.pendingPos - this.pending.length;

                        break;
                    }

                    ArrayUtils.copyArray(this.escapeBuffer, this.escapeBuffer.length - i, output, outPos, i);
                    outPos += i;

                    if (i == 6)
                        this.lineLength = 3;
                    else
                        this.lineLength += 3;
                    if (this.lineLength < this.maxLineLength)
                        continue;
                }
            } else {
                output[outPos++] = c;
                this.lineLength++;
            }

            // Literal bytes and handled CR or whitespace reach this check. Escapes skip it with
            // continue unless they filled the line, because they already placed any soft break
            // before themselves. 75 columns
            // plus "=" gives a 76-character line, the RFC 2045 limit.
            if (this.lineLength >= this.maxLineLength) {
                if (outPos + 3 > outEnd) {
                    this.pending = this.softBreak;
                    this.pendingPos = 0;

                    while (this.pendingPos < this.pending.length && outPos < outEnd)
                        output[outPos++] = this.pending[this.pendingPos++];

                    this.lineLength = this.pendingPos - this.pending.length;
                    break;
                }

                // simulate a soft-break
                ArrayUtils.copyArray(this.softBreak, 0, output, outPos, this.softBreak.length);
                outPos += this.softBreak.length;
                this.lineLength = 0;
            }
        }

        if (eof && inPos == inEnd) {
            // Deal with any leftover (buffered) carriage returns, tabs or spaces.
            // If we are flushing, then we know that we are flushing
            // everything in the buffer, so we can assume index is 0.
            int index = 0;
            // escapeBuffer[0] is never written and is always '=', so passing it as one byte of
            // input sends each handler down its "next byte is not a line break" path. A held CR
            // becomes "=0D", and held whitespace is written literally, followed by "=0D" in states
            // 3 and 5.
            switch (this.state) {
            case 1:
                posArray = new int[] { index };
                posArray2 = new int[] { outPos };
                handleCarriageReturn(this.escapeBuffer, posArray, 1, output, posArray2, outEnd);
                index = posArray[0];
                outPos = posArray2[0];
                break;
            case 2:
                posArray = new int[] { index };
                posArray2 = new int[] { outPos };
                handleWhitespace((byte)' ', this.escapeBuffer, posArray, 1, output, posArray2, outEnd);
                index = posArray[0];
                outPos = posArray2[0];
                break;
            case 3:
                posArray = new int[] { index };
                posArray2 = new int[] { outPos };
                handleTrailingWhitespace((byte)' ', this.escapeBuffer, posArray, 1, output, posArray2, outEnd);
                index = posArray[0];
                outPos = posArray2[0];
                break;
            case 4:
                posArray = new int[] { index };
                posArray2 = new int[] { outPos };
                handleWhitespace((byte)'\t', this.escapeBuffer, posArray, 1, output, posArray2, outEnd);
                index = posArray[0];
                outPos = posArray2[0];
                break;
            case 5:
                posArray = new int[] { index };
                posArray2 = new int[] { outPos };
                handleTrailingWhitespace((byte)'\t', this.escapeBuffer, posArray, 1, output, posArray2, outEnd);
                index = posArray[0];
                outPos = posArray2[0];
                break;
            }
            this.state = 0;

            // At end of data, an unfinished line ends with a soft break, so the encoded text ends
            // in CRLF without adding a line break to the decoded data. If no output room remains,
            // state 6 defers it to the next call.
            if (this.lineLength > 0 || (this.pending != null && this.lineLength + (this.pending.length - this.pendingPos) > 0)) {
                // We were not at the beginning of the line,
                // so flush the soft line-break buffer.
                if (outPos == outEnd) {
                    this.state = 6;
                } else {
                    posArray2 = new int[] { outPos };
                    flushSoftBreak(output, posArray2, outEnd);
                    outPos = posArray2[0];
                }
            }
        }

        codecState.setPosition(outPos - codecState.getPosition());
        codecState.setCount(inPos - codecState.getCount());
        // Eof is reported only when all input is consumed, no pending bytes remain and nothing is
        // held in state. Otherwise the caller must call again.
        codecState.setEof(inPos == inEnd && (this.pending == null || this.pendingPos >= this.pending.length) && this.state == 0);
    }

    private boolean handleWhitespace(byte b, byte[] input, int[] pos, int inEnd, byte[] output, int[] outPos, int outEnd) {
        if (pos[0] < inEnd) {
            if (input[pos[0]] == '\r') {
                // check to see if we are followed by an '\n'
                pos[0]++;
                // Whitespace followed by CR: the CR is consumed here, and the LF test decides
                // whether the whitespace ends a line.
                return handleTrailingWhitespace(b, input, pos, inEnd, output, outPos, outEnd);
            }
            output[outPos[0]++] = b;
            this.lineLength++;
            return true;
        } else {
            // we need more input to know what to do
            this.state = (b == ' ' ? 2 : 4);
            return false;
        }
    }

    private boolean handleTrailingWhitespace(byte b, byte[] input, int[] pos, int inEnd, byte[] output, int[] outPos, int outEnd) {
        if (pos[0] < inEnd) {
            if (input[pos[0]] == '\n') {
                // trailing whitespace, so emit a soft-break
                pos[0]++;

                // Trailing whitespace is escaped as "=20" or "=09" before the hard break. If three
                // more bytes would pass the limit, the line is broken with a soft break first.
                if (this.lineLength + 3 > this.maxLineLength)
                    this.pending = b == ' ' ? this.spaceSoftBreak : this.tabSoftBreak;
                else
                    this.pending = b == ' ' ? this.spaceEolSequence : this.tabEolSequence;

                if (outPos[0] + this.pending.length > outEnd) {
                    this.pendingPos = 0;

                    while (this.pendingPos < this.pending.length && outPos[0] < outEnd)
                        output[outPos[0]++] = this.pending[this.pendingPos++];

                    this.lineLength = this.pendingPos - this.pending.length;
                    return false;
                }

                ArrayUtils.copyArray(this.pending, 0, output, outPos[0], this.pending.length);
                outPos[0] += this.pending.length;
                this.lineLength = 0;
                this.pending = null;
                return true;
            }

            output[outPos[0]++] = b;

            // check to see if we can fit a "=0D" sequence or if we need a soft-break first
            int i = this.lineLength + 4 > this.maxLineLength ? 6 : 3;

            // The "=0D" (with an optional leading soft break) does not fit. The remainder waits in
            // pending, and lineLength is set as elsewhere, here including the whitespace byte.
            if (outPos[0] + i > outEnd) {
                this.pending = this.crlfEscapeBuffer;
                this.pendingPos = this.pending.length - i;

                while (this.pendingPos < this.pending.length && outPos[0] < outEnd)
                    output[outPos[0]++] = this.pending[this.pendingPos++];

                if (i == 6)
                    this.lineLength = 3 + this.pendingPos - this.pending.length;
                else
                    this.lineLength += 4 + this.pendingPos - this.pending.length;

                return false;
            }

            ArrayUtils.copyArray(this.crlfEscapeBuffer, this.crlfEscapeBuffer.length - i, output, outPos[0],
                i);
            outPos[0] += i;

            if (i == 6)
                this.lineLength = 3;
            else
                this.lineLength += 4;

            return true;
        } else {
            // we need more input to know what to do
            this.state = b == ' ' ? 3 : 5;
            return false;
        }
    }

    private boolean handleCarriageReturn(byte[] input, int[] pos, int inEnd, byte[] output, int[] outPos, int outEnd) {
        if (pos[0] < inEnd) {
            if (input[pos[0]] == '\n') {
                // normal hard-break
                pos[0]++;
                output[outPos[0]++] = (byte)'\r';

                if (outPos[0] < outEnd) {
                    output[outPos[0]++] = (byte)'\n';
                    this.lineLength = 0;
                    return true;
                }

                // The CR is written but the LF does not fit. The LF is parked in the last slot of
                // escapeBuffer, overwriting the low hex digit, which every escape rewrites before
                // use.
                this.pending = this.escapeBuffer;
                this.pendingPos = this.pending.length - 1;
                this.pending[this.pendingPos] = (byte)'\n';
                this.lineLength = -1; // so that copying the pending '\n' brings it back to 0
                return false;
            }

            // A lone CR. pos is not advanced, so the byte after it is encoded normally by the main
            // loop.
            int i = this.lineLength + 3 > this.maxLineLength ? 6 : 3;

            if (outPos[0] + i > outEnd) {
                this.pending = this.crlfEscapeBuffer;
                this.pendingPos = this.pending.length - i;

                while (this.pendingPos < this.pending.length && outPos[0] < outEnd)
                    output[outPos[0]++] = this.pending[this.pendingPos++];

                if (i == 6)
                    this.lineLength = 3 + this.pendingPos - this.pending.length;
                else
                    this.lineLength += 3 + this.pendingPos - this.pending.length;

                return false;
            }

            ArrayUtils.copyArray(this.crlfEscapeBuffer, this.crlfEscapeBuffer.length - i, output, outPos[0],
                i);
            outPos[0] += i;

            if (i == 6)
                this.lineLength = 3;
            else
                this.lineLength += 3;

            return true;
        } else {
            // we need more input to decide what to do
            this.state = 1;
            return false;
        }
    }

    private boolean flushSoftBreak(byte[] output, int[] outPos, int outEnd) {
        if (outPos[0] + 3 > outEnd) {
            this.pending = this.softBreak;
            this.pendingPos = 0;

            while (this.pendingPos < this.pending.length && outPos[0] < outEnd)
                output[outPos[0]++] = this.pending[this.pendingPos++];

            this.lineLength = this.pendingPos - this.pending.length;  // so next call to encodeBlock() can fix it
            return false;
        }

        ArrayUtils.copyArray(this.softBreak, 0, output, outPos[0], this.softBreak.length);
        outPos[0] += this.softBreak.length;
        this.lineLength = 0;
        return true;
    }

    private void emitByte(byte b, byte[] output, CodecState codecState) {
        output[0] = b;
        codecState.setCount(1);
        codecState.setPosition(1);
        this.state = 0; // we're done
    }

    private void emitCrEscape(byte[] output, CodecState codecState) {
        ArrayUtils.copyArray(this.crEscape, 0, output, 0, this.crEscape.length);
        codecState.setCount(1);
        codecState.setPosition(this.crEscape.length);
        this.state = 0; // we're done
    }

    /**
     * <summary>
     * Gets or sets the line length.
     * </summary>
     * <value>The length of the line.</value>
     */
    public int getLineLength() {
        // This is the current column, not the maximum, and it can be negative while pending bytes
        // remain.
        return this.lineLength;
    }

    public void setLineLength(int value) {
        this.lineLength = value;
    }

    /**
     * Clone the current instance.
    */
    @Override 
    final TransferEncoder cloneEncoder() throws CloneNotSupportedException {
        QuotedPrintableEncoder copy = ObjectConverter.convert(super.clone(), QuotedPrintableEncoder.class);
        copy.escapeBuffer = this.escapeBuffer.clone();

        if (this.pending != null) {
            // pending may point at escapeBuffer, whose digits this instance rewrites on its next
            // escape. The copy therefore gets its own array of the bytes still owed.
            copy.pending = ObjectConverter.convert(this.pending.clone(), byte[].class);
            copy.pendingPos = this.pendingPos;
        }

        copy.state = this.state;

        return copy;
    }

    /**
     * Sets the maximum line length.
     */
    void setMaxLineLength(int value) {
        // The limit excludes the "=" of the soft break; the default is 75.
        this.maxLineLength = value;
    }
}
