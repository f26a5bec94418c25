/*
 * Computes a SHA-256 digest incrementally. update copies input into a 64-byte block buffer and
 * hands each full block to processBlock, which expands a 64-word schedule, runs 64 rounds and adds
 * the result into the eight chaining words in state. doFinal pads the buffered tail with 0x80,
 * zeros and the 64-bit big-endian bit length, compresses one or two final blocks and writes state
 * out as 32 big-endian bytes. Words are held in longs and masked to their low 32 bits wherever
 * they are read, so carries above bit 31 never reach the result. The constructor calls reset to
 * load the starting state.
 */
package com.aspose.ms.System.cryptography.symmetric;

import aspose.pcl.render.ArrayHelper;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.UnsignedLong;

public class Sha256Digest
        extends Sha256Base {
    /**
     * Eight chaining words; after additions they may hold bits above 31, which every reader masks
     * off.
     */
    private long[] state = new long[8];
    /**
     * Bytes already compressed; it is always a multiple of 64 because processBlock adds 64 per
     * block, and the unprocessed tail lives in buffer.
     */
    private UnsignedLong length;

    /**
     * Partial block waiting for more input; bufferOffset (0..63) is how many of its bytes are
     * filled.
     */
    private byte[] buffer = new byte[64];
    private int bufferOffset;

    /**
     * Message schedule reused across blocks: entries 0..15 come from the block, and 16..63 are
     * expanded from earlier ones.
     */
    private long[] schedule = new long[64];

    /**
     * Standard constructor
     */
    public Sha256Digest() {
        reset();
    }

    @Override
    protected final void update(byte[] input, int offset, int len) {
        // update sets hashState to 1 and doFinal sets it back to 0.
        hashState = 1;
        if (bufferOffset != 0) {

            // Input too short to complete the partial block is just appended. Example:
            // bufferOffset 20 and len 30 leave bufferOffset at 50.
            if (len < 64 - bufferOffset) {
                ArrayHelper.copy(ManagedArray.wrapArray(input), offset, ManagedArray.wrapArray(buffer), bufferOffset, len);
                bufferOffset += len;
                return;
            } else {
                // Otherwise the block is topped up to 64 bytes, compressed, and the rest
                // continues. Example: bufferOffset 20 and len 100 use 44 bytes here, leaving len
                // 56.
                int count = 64 - bufferOffset;
                ArrayHelper.copy(ManagedArray.wrapArray(input), offset, ManagedArray.wrapArray(buffer), bufferOffset, count);
                processBlock(buffer, 0);

                bufferOffset = 0;
                offset += count;
                len -= count;
            }
        }

        // Compress whole 64-byte blocks straight from input; len - len % 64 is the number of bytes
        // they cover.
        for (int i = 0; i < len - len % 64; i += 64) {
            processBlock(input, offset + i);
        }

        // Keep the remainder, fewer than 64 bytes, at the start of buffer for the next call or
        // doFinal; when len is an exact multiple of 64, bufferOffset stays 0.
        if (len % 64 != 0) {
            ArrayHelper.copy(ManagedArray.wrapArray(input), len - len % 64 + offset, ManagedArray.wrapArray(buffer), 0, len % 64);

            bufferOffset = len % 64;
        }

    }

    @Override
    protected final byte[] doFinal() {
        byte[] digest = new byte[32];
        byte[] buf = buffer;
        int offset = bufferOffset;
        int i = 0;
        // Total message bytes: compressed blocks plus the buffered tail.
        UnsignedLong totalLength = UnsignedLong.add(length, new UnsignedLong(String.valueOf(offset)));
        UnsignedLong blockSize = new UnsignedLong("64");
        // The quotient and remainder reduce totalLength modulo 64, which equals offset because
        // length is a multiple of 64; padLen counts the 0x80 byte plus the zeros.
        Long integer = Long.valueOf(UnsignedLong.divide(totalLength, blockSize).toString());
        // number of padding bytes so that the message length ends 8 bytes short of a block boundary
        int padLen = 56 - Integer.parseInt(UnsignedLong.subtract(totalLength,
                UnsignedLong.multiply(blockSize, new UnsignedLong(integer.toString()))
        ).toString());
        // A tail of 56 or more bytes leaves no room for the length, so padding spills into a
        // second block. Offset 60 gives padLen -4 + 64 = 60 and 60 + 60 + 8 = 128 bytes; offset 10
        // gives padLen 46 and 64 bytes.
        if (padLen <= 0) {
            padLen += 64;
        }
        // Room for the tail, the padding and the 8-byte length; its size is always 64 or 128.
        byte[] padded = new byte[offset + padLen + 8];
        int i2 = offset;
        for (i = 0; i < offset; i++) {
            padded[i] = buf[i];
        }

        // Padding starts with a single 1 bit right after the message.
        padded[offset] = (byte) 0x80;

        for (i2 = offset + 1; i2 < offset + padLen; i2++) {
            padded[i2] = 0;
        }

        // Shifting left by 3 multiplies the byte count by 8 to give the bit length.
        UnsignedLong bits = UnsignedLong.shiftLeft(totalLength, 3);

        // Write the bit length big-endian into the last 8 bytes; i2 is offset + padLen after the
        // zero loop.
        padded[i2++] = (UnsignedLong.shiftRight(bits, 56)).byteValue();
        padded[i2++] = (UnsignedLong.shiftRight(bits, 48)).byteValue();
        padded[i2++] = (UnsignedLong.shiftRight(bits, 40)).byteValue();
        padded[i2++] = (UnsignedLong.shiftRight(bits, 32)).byteValue();
        padded[i2++] = (UnsignedLong.shiftRight(bits, 24)).byteValue();
        padded[i2++] = (UnsignedLong.shiftRight(bits, 16)).byteValue();
        padded[i2++] = (UnsignedLong.shiftRight(bits, 8)).byteValue();
        padded[i2] = bits.byteValue();

        processBlock(padded, 0);

        // A second block is compressed only when the padding spilled past 64 bytes.
        if (offset + padLen + 8 == 128) {
            processBlock(padded, 64);
        }

        // Serialize each state word as 4 big-endian bytes after masking it to 32 bits; word i3
        // lands at bytes 4*i3 to 4*i3+3.
        for (int i3 = 0; i3 < 8; i3++) {
            for (int i4 = 0; i4 < 4; i4++) {
                digest[(i3 << 2) + i4] = (byte) ((state[i3] & 0xffffffffl) >> 24 - (i4 << 3));
            }
        }

        hashState = 0;
        return digest;
    }

    @Override
    public final void reset() {

        // Start with no compressed and no buffered bytes; old buffer contents need no clearing
        // because bufferOffset marks them unused.
        length = new UnsignedLong("0");
        bufferOffset = 0;

        // Load the fixed SHA-256 starting chaining words.
        state[0] = 0x6a09e667l;
        state[1] = 0xbb67ae85l;
        state[2] = 0x3c6ef372l;
        state[3] = 0xa54ff53al;
        state[4] = 0x510e527fl;
        state[5] = 0x9b05688cl;
        state[6] = 0x1f83d9abl;
        state[7] = 0x5be0cd19l;
    }

    private void processBlock(byte[] buffer, int initialOffset) {
        long[] k = Sha2Constants.roundConstants256;
        long[] w = schedule;


        // This counts every compressed block, including the final padding blocks, which run after
        // doFinal has already read length.
        length = UnsignedLong.add(length, new UnsignedLong("64"));

        for (int i = 0; i < 16; i++) {
            // Load 16 big-endian 32-bit words. The int expression may be negative and sign-extend
            // into the long; later masking with 0xffffffffl removes the extra bits.
            w[i] = (buffer[initialOffset + i * 4] & 0xff) << 24 | (buffer[initialOffset + i * 4 + 1] & 0xff) << 16 | (buffer[initialOffset + i * 4 + 2] & 0xff) << 8 | (buffer[initialOffset + i * 4 + 3] & 0xff);
        }

        // s0 rotates w[i-15] right by 7 and 18 and shifts it right by 3; s1 rotates w[i-2] right
        // by 17 and 19 and shifts it right by 10. Each rotation is an unsigned right shift ORed
        // with a left shift by 32 minus the amount, masked to 32 bits.
        for (int i = 16; i < 64; i++) {
            long s0 =
                            ((((w[i - 15] & 0xffffffffl) >> 7) | (w[i - 15] << 25 & 0xffffffffl)) &
                                    0xffffffffl
                            ) ^
                                    ((((w[i - 15] & 0xffffffffl) >> 18) | ((w[i - 15] & 0xffffffffl) << 14)) &
                                            0xffffffffl
                                    ) ^
                                    ((w[i - 15] & 0xffffffffl) >> 3);


            long s1 =
                            ((((w[i - 2] & 0xffffffffl) >> 17) | ((w[i - 2] & 0xffffffffl) << 15)) &

                                    0xffffffffl
                            ) ^
                                    ((((w[i - 2] & 0xffffffffl) >> 19) | ((w[i - 2] & 0xffffffffl) << 13)) &

                                            0xffffffffl
                                    ) ^
                                    ((w[i - 2] & 0xffffffffl) >> 10);


            // The sum can exceed 32 bits; it is stored unmasked, and each later read masks it.
            w[i] = (s1 & 0xffffffffl) + (w[i - 7] & 0xffffffffl) + (s0 & 0xffffffffl) + (w[i - 16] & 0xffffffffl);
        }


        long a = state[0];
        long b = state[1];
        long c = state[2];
        long d = state[3];
        long e = state[4];
        long f = state[5];
        long g = state[6];
        long h = state[7];


        // In each of the 64 rounds, S1 rotates e right by 6, 11 and 25, and ch takes f bits where
        // e is 1 and g bits where e is 0. S0 rotates a right by 2, 13 and 22, and maj is the
        // bitwise majority of a, b and c. & binds tighter than ^ in these expressions.
        for (int i = 0; i < 64; i++) {
            long S1 =

                            (((e & 0xffffffffl) >> 6) | ((e & 0xffffffffl) << 26)) & 0xffffffffl ^
                                    (((e & 0xffffffffl) >> 11) | ((e & 0xffffffffl) << 21)) & 0xffffffffl ^
                                    (((e & 0xffffffffl) >> 25) | ((e & 0xffffffffl) << 7)) & 0xffffffffl
            ;

            long ch = e & 0xffffffffl & (f & 0xffffffffl) ^
                    ~e & 0xffffffffl & (g & 0xffffffffl);
            long temp1 = (h & 0xffffffffl) + (S1 & 0xffffffffl) + (ch & 0xffffffffl) + (k[i] & 0xffffffffl) + (w[i] & 0xffffffffl);

            long S0 =

                            (((a & 0xffffffffl) >> 2) | ((a & 0xffffffffl) << 30)) & 0xffffffffl ^
                                    (((a & 0xffffffffl) >> 13) | ((a & 0xffffffffl) << 19)) & 0xffffffffl ^
                                    (((a & 0xffffffffl) >> 22) | ((a & 0xffffffffl) << 10)) & 0xffffffffl
            ;

            long maj =

                            a & 0xffffffffl & (b & 0xffffffffl) ^
                                    a & 0xffffffffl & (c & 0xffffffffl) ^
                                    b & 0xffffffffl & (c & 0xffffffffl)
            ;
            long temp2 = (S0 & 0xffffffffl) + (maj & 0xffffffffl);

            // Shift the working words down one place, putting d + temp1 into e and temp1 + temp2
            // into a.
            h = g;
            g = f;
            f = e;
            e = (d & 0xffffffffl) + (temp1 & 0xffffffffl);
            d = c;
            c = b;
            b = a;
            a = (temp1 & 0xffffffffl) + (temp2 & 0xffffffffl);
        }


        // Feed forward: add the round output into the chaining words, left unmasked.
        state[0] = (state[0] & 0xffffffffl) + (a & 0xffffffffl);
        state[1] = (state[1] & 0xffffffffl) + (b & 0xffffffffl);
        state[2] = (state[2] & 0xffffffffl) + (c & 0xffffffffl);
        state[3] = (state[3] & 0xffffffffl) + (d & 0xffffffffl);
        state[4] = (state[4] & 0xffffffffl) + (e & 0xffffffffl);
        state[5] = (state[5] & 0xffffffffl) + (f & 0xffffffffl);
        state[6] = (state[6] & 0xffffffffl) + (g & 0xffffffffl);
        state[7] = (state[7] & 0xffffffffl) + (h & 0xffffffffl);
    }
}
