package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.private_.conversion.ObjectConverter;

/**
 * Encodes bytes as Base64 with optional CRLF line breaks. Leftover input bytes, an unfinished
 * output quad and a pending line break are all carried between calls.
 */
class Base64Encoder extends TransferEncoder implements Cloneable {

    private int quadsPerLine; // max # of Base64 quads per line
    private int quadsWritten;
    private boolean eolPending; // a 2-byte line break is still to be written
    private int bufferCount; // # of bytes in incomplete quad

    private long buffer; // buffer for building incomplete quads

    private byte[] pendingQuad = new byte[4]; // unfinished output

    private int pendingPos; // position inside the unfinished output
    private int pendingLength; // length of unfinished output

    public Base64Encoder()
    {
        this(76);
    }

    public Base64Encoder(int lineLength)
    {
        this.setLineLength(lineLength);
    }

    public void setLineLength(int lineLength)
    {
        // Only 0 (no line breaks) and 76 are accepted; 76 gives 19 quads per line.
        if (lineLength != 0 && lineLength != 76)
        {
            throw new IllegalArgumentException("Parameter name: value");
        }
        this.quadsPerLine = lineLength / 4;
    }
    
    @Override
    /* package */ final TransferEncoder cloneEncoder() throws CloneNotSupportedException {
        Base64Encoder clone = ObjectConverter.cast(super.clone(), Base64Encoder.class);
        // The quad array is cloned so that the copy's pending output is its own.
        clone.pendingQuad = ObjectConverter.cast(this.pendingQuad.clone(), byte[].class);
        clone.buffer = this.buffer;
        clone.bufferCount = this.bufferCount;
        clone.pendingPos = this.pendingPos;
        clone.pendingLength = this.pendingLength;

        return clone;
    }

    @Override
    /* package */final void encodeBlock(byte[] inBuffer, int offset, int count, byte[] outBuffer, int outOffset, int outCount, boolean finishBlock,
            CodecState state) {
        TransferEncoder.checkBuffers(inBuffer, offset, count, outBuffer, outOffset, outCount);
        state.setCount(offset);
        state.setPosition(outOffset);
        int bytesLeft;

        // Step 1: Flush pending output
        if (this.pendingLength > 0) {
            // Step 1 finishes a quad left over from a previous call. Once fully written, it counts
            // toward the current line.
            bytesLeft = Math.min(this.pendingLength, outCount);
            for (int i = 0; i < bytesLeft; i++)
                outBuffer[outOffset++] = this.pendingQuad[this.pendingPos++];

            outCount -= bytesLeft;
            this.pendingLength -= bytesLeft;
            if (this.pendingLength > 0) {
                state.setCount(0);
                state.setPosition(bytesLeft);
                state.setEof(false);
                return;
            }
            ++this.quadsWritten;
        }
        // Step 2: Preprocess input and fill the buffer
        else if (this.bufferCount > 0) {
            // Fill the buffer first from the pending input
            while (this.bufferCount < 3 && count > 0) {
                // Leftover bytes from the previous call are topped up to three before any new full
                // quads are taken.
                this.buffer = (this.buffer << 8) | (inBuffer[offset++] & 0xff);
                ++this.bufferCount;
                count--;
            }

            // There are not enough characters to form a complete quad
            if (this.bufferCount < 3 && !finishBlock) {
                // Bytes moved into the buffer count as consumed even though nothing was written.
                state.setCount(offset - state.getCount());
                state.setPosition(0);
                state.setEof(false);
                return;
            }

            // Encode the quad from the buffer
            // Insert the pending output
            this.encodeRemainder(); // sets pendingLength
            // Here the buffer holds 3 bytes unless finishBlock is set, so '=' padding only appears
            // at the end of the data.
            this.pendingPos = 0;
            while (outCount > 0 && this.pendingLength > 0) {
                outBuffer[outOffset++] = this.pendingQuad[this.pendingPos++];
                --this.pendingLength;
                --outCount;
            }
            // Output buffer overflowed, store pending bytes
            if (this.pendingLength > 0) {
                // The remaining characters of this quad stay in pendingQuad for step 1 of the next
                // call.
                state.setCount(offset - state.getCount());
                state.setPosition(outOffset - state.getPosition());
                state.setEof(false);
                return;
            }
            ++this.quadsWritten;
        }

        // Step 3: If line break is pending, insert it
        if (this.eolPending || (this.quadsPerLine > 0 && quadsWritten >= quadsPerLine)) {
            // A line break needs two bytes. With fewer, eolPending is set and the call returns, so
            // the break is written first on the next call.
            int[][] countAndOffset = { new int[] { outCount }, new int[] { outOffset } };
            if (!this.insertLineBreak(outBuffer, countAndOffset[1], countAndOffset[0])) {
                outOffset = countAndOffset[1][0];
                outCount = countAndOffset[0][0];
                state.setCount(offset - state.getCount());
                state.setPosition(outOffset - state.getPosition());
                state.setEof(false);
                return;
            }
            outOffset = countAndOffset[1][0];
            outCount = countAndOffset[0][0];
        }
        // Step 4: Encode the input buffer
        while (true) {
            // Encode as much as possible
            int quads = Math.min(count / 3, outCount / 4);
            // Quads are limited by whole input triples, output room and the space left on the
            // line. For example, 10 input bytes, 40 output bytes and 17 of 19 quads already
            // written allow 2.
            if (this.quadsPerLine > 0)
                quads = Math.min(quads, this.quadsPerLine - this.quadsWritten);

            // Not enough input to encode; break and store the bytes
            if (quads < 1) {
                // Not enough whole characters remain for a complete quad
                // Copy the remaining bytes to the buffer
                if (outCount > 0 && count > 0) {
                    // A tail of up to 3 bytes is kept. It is encoded now only when it forms a full
                    // triple or the block ends; otherwise it waits for the next call.
                    buffer = 0;
                    this.bufferCount = 0;
                    while (this.bufferCount < 3 && count > 0) {
                        this.buffer = (this.buffer << 8) | (inBuffer[offset++] & 0xff);
                        ++this.bufferCount;
                        --count;
                    }

                    // If we have finished the encoding, encode the remaining
                    // buffer into the output array
                    if (this.bufferCount == 3 || finishBlock) {
                        this.encodeRemainder();
                        // Encode as much as possible from the pending slot to
                        // the output array
                        pendingPos = 0;
                        while (outCount > 0 && this.pendingLength > 0) {
                            outBuffer[outOffset++] = this.pendingQuad[this.pendingPos++];
                            --pendingLength;
                            --outCount;
                        }
                        if (this.pendingLength == 0)
                            ++this.quadsWritten;
                    }
                }

                // Insert line break if necessary
                if (finishBlock && (this.quadsWritten > 0 || this.quadsPerLine == 0)) {
                    // On finish, a closing CRLF follows when the current line holds quads, or
                    // always when line breaks are off. A line that has just wrapped is not broken
                    // twice.
                    int[] offsetRef = { outOffset };
                    int[] countRef = { outCount };
                    this.insertLineBreak(outBuffer, offsetRef, countRef);
                    outOffset = offsetRef[0];
                    outCount = countRef[0];
                }

                state.setPosition(outOffset - state.getPosition());
                state.setCount(offset - state.getCount());
                // bufferCount is -1 after encodeRemainder, hence the <= 0 test.
                state.setEof(count == 0 && this.pendingLength == 0 && this.bufferCount <= 0 && !this.eolPending);
                return;
            }

            // Each iteration of the inner loop encodes three bytes from the
            // buffer into 4 bytes in the output buffer.
            for (int i = 0; i < quads; i++) {
                // Three bytes form 24 bits, split into four 6-bit alphabet indices: 0x4D 0x61 0x6E
                // gives 19, 22, 5 and 46.
                buffer = (inBuffer[offset++] & 0xff) << 16;
                buffer |= (inBuffer[offset++] & 0xff) << 8;
                buffer |= inBuffer[offset++] & 0xff;

                outBuffer[outOffset++] = TransferEncoder.Base64Tables.ENCODE_ALPHABET[(int) (buffer >> 18)];
                outBuffer[outOffset++] = TransferEncoder.Base64Tables.ENCODE_ALPHABET[(int) ((buffer >> 12) & 0x3f)];
                outBuffer[outOffset++] = TransferEncoder.Base64Tables.ENCODE_ALPHABET[(int) ((buffer >> 6) & 0x3f)];
                outBuffer[outOffset++] = TransferEncoder.Base64Tables.ENCODE_ALPHABET[(int) (buffer & 0x3f)];
            }

            count -= (quads * 3);
            outCount -= (quads * 4);
            if (this.quadsPerLine > 0) {
                this.quadsWritten += quads;
                if (this.quadsWritten >= quadsPerLine) {
                    // A full line gets CRLF right away if it fits; otherwise eolPending defers the
                    // break to the next call.
                    if (outCount > 1) {
                        outBuffer[outOffset++] = (byte) '\r';
                        outBuffer[outOffset++] = (byte) '\n';
                        outCount -= 2;
                        this.quadsWritten = 0;
                    } else {
                        this.eolPending = true;
                        state.setCount(offset - state.getCount());
                        state.setPosition(outOffset - state.getPosition());
                        state.setEof(false);
                        return;
                    }
                }
            }
        }
    }

    @Override
    /* package */ final void flush() {
        this.pendingLength = 0;
        this.pendingPos = 0;
        this.quadsWritten = 0;
        this.eolPending = false;
        this.bufferCount = 0;
        this.buffer = 0x00;
    }

    /**
     * Left-aligns 1 or 2 leftover bytes to 24 bits and emits bufferCount + 1 characters. One byte
     * gives 2 characters plus "==", and two bytes give 3 characters plus "=".
     */
    private void encodeRemainder() {
        if (bufferCount < 3)
            this.buffer <<= 8 * (3 - bufferCount);

        // Output bytes are encoded up to 6 bits. Trailing non-existing bytes
        // are mapped to zero and encoded to =
        this.pendingLength = 0;
        while (this.bufferCount >= 0) {
            this.pendingQuad[this.pendingLength] = TransferEncoder.Base64Tables.ENCODE_ALPHABET[(int) ((buffer >> (6 * (3 - this.pendingLength))) & 0x3f)];

            --this.bufferCount;
            ++this.pendingLength;
        }

        // Pad the rest of the quad with '='
        while (this.pendingLength < 4)
            this.pendingQuad[this.pendingLength++] = (byte) '=';
    }

    /**
     * Writes CRLF and starts a new line only if two bytes fit; the return value tells the caller
     * whether it did.
     */
    private boolean insertLineBreak(byte[] outBuffer, int[] outOffset, int[] outCount) {
        // Make sure that it fits--need only two bytes
        if (outCount[0] > 1) {
            outBuffer[outOffset[0]++] = (byte) '\r';
            outBuffer[outOffset[0]++] = (byte) '\n';
            this.quadsWritten = 0;
            outCount[0] -= 2;
            this.eolPending = false;
            return true;
        } else
            this.eolPending = true;

        return false;
    }
}
