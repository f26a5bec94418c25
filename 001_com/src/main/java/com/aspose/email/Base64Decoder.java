/*
 * Decodes Base64 text into bytes incrementally across calls to encodeBlock, keeping a partial quad
 * and undelivered output bytes in fields between calls. Each call first drains bytes left from a
 * previous call. It then gathers four accepted characters at a time into a 24-bit buffer and
 * writes three bytes, ignoring '=' and characters the decode table rejects. The CodecState
 * receives input consumed, output written and whether decoding is complete; flush clears all four
 * fields.
 */
package com.aspose.email;

import com.aspose.email.private_.conversion.ObjectConverter;

class Base64Decoder extends TransferEncoder implements Cloneable {

    private int pendingBytes; // number of decoded bytes still to be written from the buffer
    private int bufferPos; // position inside the buffer
    private long buffer; // buffers four (or less) characters for decoding
    private int quadCount; // number of characters in the buffer

    @Override
    /* package */ final TransferEncoder cloneEncoder() throws CloneNotSupportedException {
        return ObjectConverter.cast(super.clone(), Base64Decoder.class);
    }

    @Override
    /* package */ final void encodeBlock(byte[] inBuffer, int offset, int count, byte[] outBuffer, int outOffset, int outCount, boolean finishBlock, CodecState state) {
        TransferEncoder.checkBuffers(inBuffer, offset, count, outBuffer, outOffset, outCount);

        // Holds the starting input and output offsets so the final lines can subtract them to
        // report consumed and written counts.
        state.setCount(offset);
        state.setPosition(outOffset);
        int end = offset + count;
        int bytesLeft;

        // Flush any pending output
        if (this.pendingBytes != 0) {
            bytesLeft = Math.min(outCount, this.pendingBytes);
            for (int i = 0; i < bytesLeft; i++)
                outBuffer[outOffset++] = (byte) (this.buffer >> ((2 - this.bufferPos++) * 8));

            outCount -= bytesLeft;
            this.pendingBytes -= bytesLeft;
            if (this.pendingBytes > 0) {
                // Output filled up before the leftover bytes drained, so no input is consumed and
                // only the bytes just written are reported.
                state.setCount(0);
                state.setPosition(bytesLeft);
                state.setEof(false);
                return;
            }
        }

        while (offset < end || finishBlock) {
            // read and decode next quad
            while (offset < end && quadCount < 4) {
                byte ch = inBuffer[offset++];
                if (ch != '=' && (ch & 0xff) < TransferEncoder.Base64Tables.BASE64_DECODE_TABLE.length) {
                    byte r = TransferEncoder.Base64Tables.BASE64_DECODE_TABLE[ch & 0xff];
                    if ((r & 0xff) < 64) {
                        // Each valid character adds six bits; after four, the low 24 bits hold
                        // three decoded bytes.
                        this.buffer = ((this.buffer << 6) | ((r & 0xff)));
                        ++quadCount;
                    }
                }
            }

            // Fast path
            if (quadCount == 4 && outCount > 2) {
                outBuffer[outOffset] = (byte) (this.buffer >> 16);
                outBuffer[outOffset + 1] = (byte) (this.buffer >> 8);
                outBuffer[outOffset + 2] = (byte) (this.buffer);
                outCount -= 3;
                outOffset += 3;
                quadCount = 0;
            } else if (quadCount == 4 || finishBlock) {
                // Align pending input
                if (finishBlock && quadCount < 4)
                    this.buffer <<= 6 * (4 - quadCount);
                // Dump just the buffer into the decoded array.
                this.pendingBytes = Math.max(quadCount - 1, 0);
                // Example: finishing with two characters shifts the buffer left 12 bits,
                // pendingBytes becomes 1, and bufferPos 0 picks bits 16 to 23.
                this.bufferPos = 0;
                while (this.pendingBytes > 0 && outCount > 0) {
                    outBuffer[outOffset++] = (byte) (this.buffer >> ((2 - this.bufferPos++) * 8));
                    --outCount;
                    --this.pendingBytes;
                }
                quadCount = 0;

                break;
            } else
                break;
        }

        state.setPosition(outOffset - state.getPosition());
        state.setCount(offset - state.getCount());
        // End of data is reported only when all input is consumed and no decoded bytes or partial
        // quad remain.
        state.setEof(offset == end && this.pendingBytes == 0 && quadCount == 0);
    }
    
    @Override
    /* package */ final void flush() {
        this.pendingBytes = 0;
        this.bufferPos = 0;
        this.buffer = 0x00;
        this.quadCount = 0;
    }
}
