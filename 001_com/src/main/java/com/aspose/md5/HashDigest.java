/*
 * Computes a 16-byte MD4 digest over one byte range per call. computeHash feeds the input through
 * update, which stages bytes in a 64-byte buffer and runs transform on each full block. It then
 * appends padding and the 64-bit bit count so the message ends on a block boundary. The chaining
 * words, the bit count, the staging buffer and the decoded word block are shared by every step.
 * reset puts them back to their starting values after each digest, so one instance can be reused
 * for independent inputs, but calls on one instance must not overlap.
 */
package com.aspose.md5;

import com.aspose.ms.System.ManagedArray;

// MD4 message digest; 32-bit words are kept in longs and masked with 0xFFFFFFFF.
public final class HashDigest
{
    /**
     * Four 32-bit chaining words; transform adds each block's result into them, and encode writes
     * them out as the digest.
     */
    private long[] state;
    /**
     * Bytes of the current incomplete 64-byte block; the number of bytes held is the total byte
     * count modulo 64.
     */
    private byte[] buffer;
    /**
     * Message length in bits as two 32-bit halves, low half first, so lengths past 2^32 bits carry
     * into count[1].
     */
    private long[] count;
    /**
     * Sixteen little-endian words decoded from the block being transformed; kept as a field so it
     * is allocated once.
     */
    private long[] block;
    /**
     * Output bytes, overwritten by each computeHash call.
     */
    private byte[] digest;
    
    public HashDigest() {
        this.state = new long[4];
        this.buffer = new byte[64];
        this.count = new long[2];
        this.digest = new byte[16];
        this.block = new long[16];
        // Loads the starting chaining words so the first computeHash begins from a fresh state.
        this.reset();
    }
    
    public final byte[] computeHash(final byte[] input, final int offset, final int length) {
        this.update(input, offset, length);
        // The bit count is captured before padding because the padding and length updates below
        // also advance count.
        final byte[] bits = new byte[8];
        encode(bits, this.count);
        // Bytes already buffered in the last block; for a 3-byte input, 24 bits >> 3 gives 3.
        final long index = (this.count[0] & 0xFFFFFFFFL) >> 3 & 0x3FL;
        // pad the message to 56 bytes modulo 64
        final int padLength = (int)((index & 0xFFFFFFFFL) < 56L ? 56L - (index & 0xFFFFFFFFL) : 120L - (index & 0xFFFFFFFFL));
        // padLength is 56 - index below 56, else 120 - index, so it runs from 1 to 64 and brings
        // the buffer to 56 bytes mod 64. A 3-byte input gets 53 bytes (3 + 53 = 56), and an index
        // of 60 gets 60 bytes (60 + 60 = 120). The leading 0x80 byte marks the message end and the
        // rest stay zero.
        byte[] padding;
        if (padLength > 0) {
            padding = new byte[padLength];
            padding[0] = (byte)128;
        }
        else {
            padding = null;
        }
        this.update(padding, 0, padLength);
        // The eight length bytes complete the final 64-byte block, which update transforms before
        // returning.
        this.update(bits, 0, 8);
        // Only the low 32 bits of each chaining word are written, least significant byte first.
        encode(this.digest, this.state);
        // Reset runs before returning so the next call starts from the initial state.
        this.reset();
        // A copy is returned because the digest array is reused by the next call.
        return this.digest.clone();
    }
    
    /**
     * Restores the starting state and zeroes the length, buffer and block, so no data from an
     * earlier message remains.
     */
    private void reset() {
        this.count[0] = 0L;
        this.count[1] = 0L;
        // Fixed starting chaining words, the same for every message.
        this.state[0] = 1732584193L;
        this.state[1] = 4023233417L;
        this.state[2] = 2562383102L;
        this.state[3] = 271733878L;
        ManagedArray.clearRange(ManagedArray.wrapArray(this.buffer), 0, this.buffer.length);
        ManagedArray.clearRange(ManagedArray.wrapArray(this.block), 0, this.block.length);
    }
    
    private void update(byte[] input, final int offset, final int length) {
        // Where the new bytes go in buffer: the previous byte count modulo 64.
        int index = (int)((this.count[0] & 0xFFFFFFFFL) >> 3 & 0x3FL);
        // Adds the new bits to the low half. If the masked sum is smaller than what was added, it
        // wrapped, so one is carried into the high half.
        this.count[0] = ((this.count[0] & 0xFFFFFFFFL) + (length << 3 & 0xFFFFFFFFL) & 0xFFFFFFFFL);
        if ((this.count[0] & 0xFFFFFFFFL) < length << 3) {
            ++this.count[1];
        }
        // length >> 29 supplies the bits of length * 8 that do not fit in 32 bits.
        this.count[1] = ((this.count[1] & 0xFFFFFFFFL) + (length >> 29 & 0xFFFFFFFFL) & 0xFFFFFFFFL);
        // partLength bytes fill the buffer. For example, index 10 and length 100 give 54: the
        // buffer is filled and transformed, no further full block fits (54 + 63 >= 100), and the
        // last 46 bytes are staged at buffer[0].
        final int partLength = 64 - index;
        int i;
        if (length >= partLength) {
            ManagedArray.copyRange(ManagedArray.wrapArray(input), offset, ManagedArray.wrapArray(this.buffer), index, partLength);
            transform(this.state, this.buffer, 0);
            i = partLength;
            // Whole blocks after the first are hashed straight from input without copying.
            while (i + 63 < length) {
                transform(this.state, input, offset + i);
                i += 64;
            }
            index = 0;
        }
        else {
            i = 0;
        }
        // Stages the tail. When length < partLength, the whole input is appended after the
        // existing bytes and no transform runs.
        ManagedArray.copyRange(ManagedArray.wrapArray(input), offset + i, ManagedArray.wrapArray(this.buffer), index, length - i);
    }
    
    /**
     * Rotates the low 32 bits left by shift. Every caller passes a shift between 3 and 19, so the
     * right shift here stays between 13 and 29.
     */
    private static long rotateLeft(final long value, final byte shift) {
        return (value & 0xFFFFFFFFL) << (shift & 0xFF & 0x1F) & 0xFFFFFFFFL | (value & 0xFFFFFFFFL) >> 32 - (shift & 0xFF);
    }
    
    /**
     * Round-one step: adds to acc[0] the bitwise choice of y where x is set and z where it is
     * clear, plus the message word, then rotates. acc is a one-element array so the caller gets
     * the updated value back.
     */
    private static void round1(final long[] acc, final long x, final long y, final long z, final long word, final byte shift) {
        acc[0] = ((acc[0] & 0xFFFFFFFFL) + (((x & 0xFFFFFFFFL & (y & 0xFFFFFFFFL) | (~x & 0xFFFFFFFFL) & (z & 0xFFFFFFFFL)) & 0xFFFFFFFFL) + (word & 0xFFFFFFFFL)) & 0xFFFFFFFFL);
        acc[0] = rotateLeft(acc[0], shift);
    }
    
    /**
     * Round-two step: uses the bitwise majority of x, y and z and adds a fixed constant before
     * rotating.
     */
    private static void round2(final long[] acc, final long x, final long y, final long z, final long word, final byte shift) {
        acc[0] = ((acc[0] & 0xFFFFFFFFL) + (((x & 0xFFFFFFFFL & (y & 0xFFFFFFFFL) | (x & 0xFFFFFFFFL & (z & 0xFFFFFFFFL) | (y & 0xFFFFFFFFL) & (z & 0xFFFFFFFFL))) & 0xFFFFFFFFL) + (word & 0xFFFFFFFFL) + 1518500249L) & 0xFFFFFFFFL);
        acc[0] = rotateLeft(acc[0], shift);
    }
    
    /**
     * Round-three step: uses x XOR y XOR z plus a second fixed constant.
     */
    private static void round3(final long[] acc, final long x, final long y, final long z, final long word, final byte shift) {
        acc[0] = ((acc[0] & 0xFFFFFFFFL) + (((x & 0xFFFFFFFFL ^ (y & 0xFFFFFFFFL) ^ (z & 0xFFFFFFFFL)) & 0xFFFFFFFFL) + (word & 0xFFFFFFFFL) + 1859775393L) & 0xFFFFFFFFL);
        acc[0] = rotateLeft(acc[0], shift);
    }
    
    // Writes the words little-endian into the output bytes
    private static void encode(final byte[] output, final long[] input) {
        // The number of words written is output.length / 4: four for the 16-byte digest, and two
        // for the 8-byte bit count, low word first.
        long j = 0L;
        for (int i = 0; i < output.length; i += 4) {
            output[i] = (byte)input[(int)(j & 0xFFFFFFFFL) + 0];
            output[i + 1] = (byte)((input[(int)(j & 0xFFFFFFFFL) + 0] & 0xFFFFFFFFL) >> 8);
            output[i + 2] = (byte)((input[(int)(j & 0xFFFFFFFFL) + 0] & 0xFFFFFFFFL) >> 16);
            output[i + 3] = (byte)((input[(int)(j & 0xFFFFFFFFL) + 0] & 0xFFFFFFFFL) >> 24);
            ++j;
        }
    }
    
    /**
     * Runs one 64-byte block at input[offset] through three rounds of sixteen steps and adds the
     * results to hashState; the caller must supply at least 64 bytes from offset.
     */
    private void transform(final long[] hashState, final byte[] input, final int offset) {
        final long a0 = hashState[0];
        final long b0 = hashState[1];
        final long c0 = hashState[2];
        final long d0 = hashState[3];
        // Decodes the block as sixteen little-endian words; each byte is masked with 0xFF so sign
        // extension does not leak into higher bits.
        for (int n = 0, i = 0; i < this.block.length; ++i, n += 4) {
            this.block[i] = ((input[n + offset] & 0xFF) | (input[n + offset + 1] & 0xFF) << 8 | (input[n + offset + 2] & 0xFF) << 16 | (input[n + offset + 3] & 0xFF) << 24);
        }
        // Each step updates one of a, d, c, b in turn. The one-element arrays carry the result out
        // of the round helper and are reloaded with the latest value before each use.
        final long[] aRef = new long[]{a0};
        // Round one takes the words in order 0 to 15 with shifts 3, 7, 11, 19.
        round1(aRef, b0, c0, d0, this.block[0], (byte)3);
        final long a1 = aRef[0];
        final long[] dRef = new long[]{d0};
        round1(dRef, a1, b0, c0, this.block[1], (byte)7);
        final long d1 = dRef[0];
        final long[] cRef = new long[]{c0};
        round1(cRef, d1, a1, b0, this.block[2], (byte)11);
        final long c1 = cRef[0];
        final long[] bRef = new long[]{b0};
        round1(bRef, c1, d1, a1, this.block[3], (byte)19);
        final long b1 = bRef[0];
        aRef[0] = a1;
        round1(aRef, b1, c1, d1, this.block[4], (byte)3);
        final long a2 = aRef[0];
        dRef[0] = d1;
        round1(dRef, a2, b1, c1, this.block[5], (byte)7);
        final long d2 = dRef[0];
        cRef[0] = c1;
        round1(cRef, d2, a2, b1, this.block[6], (byte)11);
        final long c2 = cRef[0];
        bRef[0] = b1;
        round1(bRef, c2, d2, a2, this.block[7], (byte)19);
        final long b2 = bRef[0];
        aRef[0] = a2;
        round1(aRef, b2, c2, d2, this.block[8], (byte)3);
        final long a3 = aRef[0];
        dRef[0] = d2;
        round1(dRef, a3, b2, c2, this.block[9], (byte)7);
        final long d3 = dRef[0];
        cRef[0] = c2;
        round1(cRef, d3, a3, b2, this.block[10], (byte)11);
        final long c3 = cRef[0];
        bRef[0] = b2;
        round1(bRef, c3, d3, a3, this.block[11], (byte)19);
        final long b3 = bRef[0];
        aRef[0] = a3;
        round1(aRef, b3, c3, d3, this.block[12], (byte)3);
        final long a4 = aRef[0];
        dRef[0] = d3;
        round1(dRef, a4, b3, c3, this.block[13], (byte)7);
        final long d4 = dRef[0];
        cRef[0] = c3;
        round1(cRef, d4, a4, b3, this.block[14], (byte)11);
        final long c4 = cRef[0];
        bRef[0] = b3;
        round1(bRef, c4, d4, a4, this.block[15], (byte)19);
        final long b4 = bRef[0];
        aRef[0] = a4;
        // Round two takes the words by column (0, 4, 8, 12, then 1, 5, 9, 13 and so on) with
        // shifts 3, 5, 9, 13.
        round2(aRef, b4, c4, d4, this.block[0], (byte)3);
        final long a5 = aRef[0];
        dRef[0] = d4;
        round2(dRef, a5, b4, c4, this.block[4], (byte)5);
        final long d5 = dRef[0];
        cRef[0] = c4;
        round2(cRef, d5, a5, b4, this.block[8], (byte)9);
        final long c5 = cRef[0];
        bRef[0] = b4;
        round2(bRef, c5, d5, a5, this.block[12], (byte)13);
        final long b5 = bRef[0];
        aRef[0] = a5;
        round2(aRef, b5, c5, d5, this.block[1], (byte)3);
        final long a6 = aRef[0];
        dRef[0] = d5;
        round2(dRef, a6, b5, c5, this.block[5], (byte)5);
        final long d6 = dRef[0];
        cRef[0] = c5;
        round2(cRef, d6, a6, b5, this.block[9], (byte)9);
        final long c6 = cRef[0];
        bRef[0] = b5;
        round2(bRef, c6, d6, a6, this.block[13], (byte)13);
        final long b6 = bRef[0];
        aRef[0] = a6;
        round2(aRef, b6, c6, d6, this.block[2], (byte)3);
        final long a7 = aRef[0];
        dRef[0] = d6;
        round2(dRef, a7, b6, c6, this.block[6], (byte)5);
        final long d7 = dRef[0];
        cRef[0] = c6;
        round2(cRef, d7, a7, b6, this.block[10], (byte)9);
        final long c7 = cRef[0];
        bRef[0] = b6;
        round2(bRef, c7, d7, a7, this.block[14], (byte)13);
        final long b7 = bRef[0];
        aRef[0] = a7;
        round2(aRef, b7, c7, d7, this.block[3], (byte)3);
        final long a8 = aRef[0];
        dRef[0] = d7;
        round2(dRef, a8, b7, c7, this.block[7], (byte)5);
        final long d8 = dRef[0];
        cRef[0] = c7;
        round2(cRef, d8, a8, b7, this.block[11], (byte)9);
        final long c8 = cRef[0];
        bRef[0] = b7;
        round2(bRef, c8, d8, a8, this.block[15], (byte)13);
        final long b8 = bRef[0];
        aRef[0] = a8;
        // Round three takes the words in order 0, 8, 4, 12, 2, 10, 6, 14, 1, 9, 5, 13, 3, 11, 7,
        // 15 with shifts 3, 9, 11, 15.
        round3(aRef, b8, c8, d8, this.block[0], (byte)3);
        final long a9 = aRef[0];
        dRef[0] = d8;
        round3(dRef, a9, b8, c8, this.block[8], (byte)9);
        final long d9 = dRef[0];
        cRef[0] = c8;
        round3(cRef, d9, a9, b8, this.block[4], (byte)11);
        final long c9 = cRef[0];
        bRef[0] = b8;
        round3(bRef, c9, d9, a9, this.block[12], (byte)15);
        final long b9 = bRef[0];
        aRef[0] = a9;
        round3(aRef, b9, c9, d9, this.block[2], (byte)3);
        final long a10 = aRef[0];
        dRef[0] = d9;
        round3(dRef, a10, b9, c9, this.block[10], (byte)9);
        final long d10 = dRef[0];
        cRef[0] = c9;
        round3(cRef, d10, a10, b9, this.block[6], (byte)11);
        final long c10 = cRef[0];
        bRef[0] = b9;
        round3(bRef, c10, d10, a10, this.block[14], (byte)15);
        final long b10 = bRef[0];
        aRef[0] = a10;
        round3(aRef, b10, c10, d10, this.block[1], (byte)3);
        final long a11 = aRef[0];
        dRef[0] = d10;
        round3(dRef, a11, b10, c10, this.block[9], (byte)9);
        final long d11 = dRef[0];
        cRef[0] = c10;
        round3(cRef, d11, a11, b10, this.block[5], (byte)11);
        final long c11 = cRef[0];
        bRef[0] = b10;
        round3(bRef, c11, d11, a11, this.block[13], (byte)15);
        final long b11 = bRef[0];
        aRef[0] = a11;
        round3(aRef, b11, c11, d11, this.block[3], (byte)3);
        final long a12 = aRef[0];
        dRef[0] = d11;
        round3(dRef, a12, b11, c11, this.block[11], (byte)9);
        final long d12 = dRef[0];
        cRef[0] = c11;
        round3(cRef, d12, a12, b11, this.block[7], (byte)11);
        final long c12 = cRef[0];
        bRef[0] = b11;
        round3(bRef, c12, d12, a12, this.block[15], (byte)15);
        final long b12 = bRef[0];
        // Adds the block result to the chaining words. The sums can carry past bit 31, but the
        // round helpers and encode only use the low 32 bits.
        hashState[0] = (hashState[0] & 0xFFFFFFFFL) + (a12 & 0xFFFFFFFFL);
        hashState[1] = (hashState[1] & 0xFFFFFFFFL) + (b12 & 0xFFFFFFFFL);
        hashState[2] = (hashState[2] & 0xFFFFFFFFL) + (c12 & 0xFFFFFFFFL);
        hashState[3] = (hashState[3] & 0xFFFFFFFFL) + (d12 & 0xFFFFFFFFL);
    }
}
