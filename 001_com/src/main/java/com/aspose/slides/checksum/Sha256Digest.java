/*
 * Computes a SHA-256 digest of byte input that arrives in pieces. Each call to update hashes every
 * complete 64-byte block at once and keeps any leftover bytes in a buffer. It also counts the
 * bytes already hashed. computeDigest pads the buffered tail with that count, hashes the last one
 * or two blocks and writes the eight state words out as 32 big-endian bytes. Every 32-bit quantity
 * is held in a long and masked with toUInt32 when read, so Java's signed int arithmetic never
 * affects a result.
 */
package com.aspose.slides.checksum;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.compat.system.ArgumentException;
import com.aspose.slides.compat.system.ArgumentOutOfRangeException;
import com.aspose.slides.compat.system.Array;
import com.aspose.slides.compat.system.security.cryptography.ShapeProperties;
import com.aspose.slides.runtime.lang.core.types.primitives.boxing.cache.ByteCache;

/**
 * resetState must run before any update, because it creates the block buffer; the constructor
 * calls it for that reason.
 */
public class Sha256Digest extends ShapeProperties {
    private final static int BLOCK_SIZE = 64;
    /**
     * Eight state words, one per 32-bit chain value. Each processBlock adds into them, and
     * resetState restores these same starting values.
     */
    private long[] hashState = new long[]{0x6A09E667L, 0xBB67AE85L, 0x3C6EF372L, 0xA54FF53AL, 0x510E527FL, 0x9B05688CL, 0x1F83D9ABL, 0x5BE0CD19L};
    /**
     * Counts only bytes already compressed in whole blocks, so it is always a multiple of 64.
     * Bytes still in the buffer are added separately when padding.
     */
    private long byteCount;
    /**
     * Number of valid bytes at the start of buffer, from 0 to 63. It never reaches 64, because a
     * full buffer is hashed at once.
     */
    private int bufferLength;
    private byte[] buffer;
    /**
     * One constant per compression round, indexed by the round number j in processBlock.
     */
    private static long[] roundConstants = new long[]{0x428a2f98L, 0x71374491L, 0xb5c0fbcfL, 0xe9b5dba5L, 0x3956c25bL, 0x59f111f1L, 0x923f82a4L, 0xab1c5ed5L, 0xd807aa98L, 0x12835b01L, 0x243185beL, 0x550c7dc3L, 0x72be5d74L, 0x80deb1feL, 0x9bdc06a7L, 0xc19bf174L, 0xe49b69c1L, 0xefbe4786L, 0x0fc19dc6L, 0x240ca1ccL, 0x2de92c6fL, 0x4a7484aaL, 0x5cb0a9dcL, 0x76f988daL, 0x983e5152L, 0xa831c66dL, 0xb00327c8L, 0xbf597fc7L, 0xc6e00bf3L, 0xd5a79147L, 0x06ca6351L, 0x14292967L, 0x27b70a85L, 0x2e1b2138L, 0x4d2c6dfcL, 0x53380d13L, 0x650a7354L, 0x766a0abbL, 0x81c2c92eL, 0x92722c85L, 0xa2bfe8a1L, 0xa81a664bL, 0xc24b8b70L, 0xc76c51a3L, 0xd192e819L, 0xd6990624L, 0xf40e3585L, 0x106aa070L, 0x19a4c116L, 0x1e376c08L, 0x2748774cL, 0x34b0bcb5L, 0x391c0cb3L, 0x4ed8aa4aL, 0x5b9cca4fL, 0x682e6ff3L, 0x748f82eeL, 0x78a5636fL, 0x84c87814L, 0x8cc70208L, 0x90befffaL, 0xa4506cebL, 0xbef9a3f7L, 0xc67178f2L};

    public void resetState() {
        this.hashState = new long[]{0x6A09E667L, 0xBB67AE85L, 0x3C6EF372L, 0xA54FF53AL, 0x510E527FL, 0x9B05688CL, 0x1F83D9ABL, 0x5BE0CD19L};
        byteCount = 0;
        bufferLength = 0;
        buffer = new byte[64];
    }

    protected void update(byte[] input, int index, int length) {
        if (bufferLength > 0) {
            // The strict comparison sends an input that exactly fills the buffer to the else
            // branch. That way the buffer is hashed right away and never holds 64 bytes.
            if (length < BLOCK_SIZE - bufferLength) {
                Array.copyCore(Array.wrap(input), index, Array.wrap(buffer), bufferLength, length);
                bufferLength += length;
                return;
            } else {
                // For example, with 10 bytes buffered and 100 arriving, 54 bytes complete the
                // block. Then index moves by 54 and 46 bytes are left for the code below.
                int remaining = BLOCK_SIZE - bufferLength;
                Array.copyCore(Array.wrap(input), index, Array.wrap(buffer), this.bufferLength, remaining);
                this.processBlock(buffer, 0);
                byteCount += BLOCK_SIZE;
                this.bufferLength = 0;
                index += remaining;
                length -= remaining;
            }
        }
        // Hashes whole blocks straight from the input without copying them. For 46 remaining bytes
        // the bound is 0, so this loop does not run.
        for (int i = 0; i < length - (length % BLOCK_SIZE); i += BLOCK_SIZE) {
            this.processBlock(input, index + i);
            byteCount += BLOCK_SIZE;
        }
        // Keep the trailing partial block for the next call or the final padding.
        if (length % BLOCK_SIZE != 0) {
            Array.copyCore(Array.wrap(input), length - (length % BLOCK_SIZE) + index, Array.wrap(this.buffer), 0, length % BLOCK_SIZE);
            this.bufferLength = length % BLOCK_SIZE;
        }
    }

    protected byte[] computeDigest() {
        byte[] bytes = this.stateToBytes(buffer, 0, bufferLength);
        return bytes;
    }

    public Sha256Digest() {
        // Sets the inherited keySize to 256, the bit length of the 32-byte result.
        this.keySize = 256;
        // Needed even though hashState has a field initializer, because buffer starts out null.
        this.resetState();
    }

    // Compresses one 64-byte block into the hash state.
    private void processBlock(byte[] buffer, int index) {
        long a, b, c, d, e, f, g, h, t1, t2;
        long[] W = new long[64];
        a = this.hashState[0];
        b = this.hashState[1];
        c = this.hashState[2];
        d = this.hashState[3];
        e = this.hashState[4];
        f = this.hashState[5];
        g = this.hashState[6];
        h = this.hashState[7];
        long[] wint = Sha256Digest.bytesToWords(buffer, index, BLOCK_SIZE);
        // The first 16 schedule words come straight from the block as big-endian words. The loop
        // below derives the other 48.
        Array.copyCore(Array.wrap(wint), 0, Array.wrap(W), 0, Array.wrap(wint).getLength());
        int j;
        for (j = 16; j < 64; j++) {
            // Each new word mixes words j-2, j-7, j-15 and j-16 with rotations and shifts. The sum
            // can pass 32 bits, but every later read masks it back.
            W[j] = (Sha256Digest.toUInt32(Sha256Digest.rotateRight(W[j - 2], 17) ^ Sha256Digest.rotateRight(W[j - 2], 19) ^ (Sha256Digest.toUInt32(W[j - 2]) >> 10)) + Sha256Digest.toUInt32(W[j - 7]) + Sha256Digest.toUInt32(Sha256Digest.rotateRight(W[j - 15], 7) ^ Sha256Digest.rotateRight(W[j - 15], 18) ^ (Sha256Digest.toUInt32(W[j - 15]) >> 3)) + Sha256Digest.toUInt32(W[j - 16]));
        }
        for (j = 0; j < 64; j++) {
            t1 = Sha256Digest.toUInt32(h) + Sha256Digest.toUInt32(Sha256Digest.rotateRight(e, 6) ^ Sha256Digest.rotateRight(e, 11) ^ Sha256Digest.rotateRight(e, 25)) + Sha256Digest.toUInt32(Sha256Digest.toUInt32(e) & Sha256Digest.toUInt32(f) ^ Sha256Digest.toUInt32(~e) & Sha256Digest.toUInt32(g)) + Sha256Digest.toUInt32(roundConstants[j]) + Sha256Digest.toUInt32(W[j]);
            t2 = Sha256Digest.toUInt32(Sha256Digest.rotateRight(a, 2) ^ Sha256Digest.rotateRight(a, 13) ^ Sha256Digest.rotateRight(a, 22)) + Sha256Digest.toUInt32(Sha256Digest.toUInt32(a) & Sha256Digest.toUInt32(b) ^ Sha256Digest.toUInt32(a) & Sha256Digest.toUInt32(c) ^ Sha256Digest.toUInt32(b) & Sha256Digest.toUInt32(c));
            h = g;
            g = f;
            f = e;
            // Only e and a take new values in a round; the other working variables shift down by
            // one place. The adds are not masked here, so later reads mask them instead.
            e = Sha256Digest.toUInt32(d) + Sha256Digest.toUInt32(t1);
            d = c;
            c = b;
            b = a;
            a = Sha256Digest.toUInt32(t1) + Sha256Digest.toUInt32(t2);
        }
        // These sums can reach 33 bits. They stay unmasked until the next block or intsToBytes
        // masks them.
        hashState[0] = Sha256Digest.toUInt32(hashState[0]) + Sha256Digest.toUInt32(a);
        hashState[1] = Sha256Digest.toUInt32(hashState[1]) + Sha256Digest.toUInt32(b);
        hashState[2] = Sha256Digest.toUInt32(hashState[2]) + Sha256Digest.toUInt32(c);
        hashState[3] = Sha256Digest.toUInt32(hashState[3]) + Sha256Digest.toUInt32(d);
        hashState[4] = Sha256Digest.toUInt32(hashState[4]) + Sha256Digest.toUInt32(e);
        hashState[5] = Sha256Digest.toUInt32(hashState[5]) + Sha256Digest.toUInt32(f);
        hashState[6] = Sha256Digest.toUInt32(hashState[6]) + Sha256Digest.toUInt32(g);
        hashState[7] = Sha256Digest.toUInt32(hashState[7]) + Sha256Digest.toUInt32(h);
    }

    private byte[] stateToBytes(byte[] buffer, int index, int length) {
        // Padding hashes the final block(s), so the state must not be written out before this call
        // returns.
        this.padMessage(buffer, index, length);
        List<Byte> result = new List<Byte>();
        ArrayList plflist2 = new ArrayList();
        byte[] bytes;
        // Each state word is written as 4 big-endian bytes, giving 32 bytes in order from word 0
        // to word 7.
        for (long hash : this.hashState) {
            bytes = Sha256Digest.intsToBytes(new long[]{hash}, 0, 1);
            plflist2.addRange(Array.wrap(bytes));
            for (byte b : bytes) {
                result.addItem(ByteCache.box(b));
            }
        }
        bytes = new byte[result.size()];
        for (int i = 0; i < result.size(); i++) {
            bytes[i] = result.get_Item(i);
        }
        return bytes;
    }

    // Appends the 0x80 marker, zero padding and the 64-bit message bit length, then hashes the last block(s).
    private void padMessage(byte[] buffer, int index, int length) {
        // npad counts the 0x80 marker plus the zero bytes. With byteCount a multiple of 64, 55
        // buffered bytes give npad 1 and one 64-byte block. With 56 bytes, npad is 0 and becomes
        // 64, giving 128 bytes and two blocks. With 0 bytes, npad is 56.
        int npad = 56 - (int) ((length + this.byteCount) % BLOCK_SIZE);
        if (npad < 1)
            npad += 64;
        byte[] paddedInput = new byte[length + 8 + npad];
        Array.copyCore(Array.wrap(buffer), index, Array.wrap(paddedInput), 0, length);
        paddedInput[length] = (byte) 0x80;
        // The message length in bits covers the hashed blocks and the buffered tail. For example,
        // 3 bytes give 24, stored big-endian in the last 8 bytes.
        long bits = (this.byteCount + length) * 8;
        byte[] bytes = Sha256Digest.longsToBytes(new long[]{bits}, 0, 1);
        Array.copyCore(Array.wrap(bytes), 0, Array.wrap(paddedInput), Array.wrap(paddedInput).getLength() - 8, 8);
        this.processBlock(paddedInput, 0);
        if (Array.wrap(paddedInput).getLength() == 2 * BLOCK_SIZE) {
            this.processBlock(paddedInput, BLOCK_SIZE);
        }
    }

    private static long[] bytesToWords(byte[] bytes, int index, int length) {
        // Checks the range, then requires a whole number of 4-byte words. A 64-byte block gives 16
        // words.
        if (length + index > Array.wrap(bytes).getLength()) {
            throw new ArgumentException("OutOfBound");
        }
        if ((length % 4) != 0) {
            throw new ArgumentException("length");
        }
        long[] result = new long[length / 4];
        int j = index;
        for (int i = 0; i < Array.wrap(result).getLength(); i++) {
            result[i] = toUInt32(toUInt32(bytes[j++]) << 24) | toUInt32(toUInt32(bytes[j++]) << 16)
                    | toUInt32(toUInt32(bytes[j++]) << 8) | toUInt32(bytes[j++]);
        }
        return result;
    }

    private static byte[] longsToBytes(long[] words, int index, int length) {
        if (length + index > Array.wrap(words).getLength()) {
            throw new ArgumentException("Length and offset values are out of bound");
        }
        // This limit keeps length * 8 within int range when the array is sized.
        if (length > 268435455) {
            throw new ArgumentOutOfRangeException("length");
        }
        byte[] bytes = new byte[length * 8];
        for (int i = index; i < index + length; i++) {
            for (int j = 0; j < 8; j++) {
                // Writes the least significant byte last, so each long comes out big-endian.
                bytes[(i - index) * 8 + (7 - j)] = (byte) (words[i] >> (j * 8));
            }
        }
        return bytes;
    }

    private static byte[] intsToBytes(long[] words, int index, int length) {
        if (length + index > Array.wrap(words).getLength()) {
            throw new ArgumentException("OutOfBound");
        }
        // This limit keeps length * 4 within int range. The masking below drops any carry bits
        // above bit 31 before the bytes are taken.
        if (length > 536870911) {
            throw new ArgumentOutOfRangeException("length");
        }
        byte[] bytes = new byte[length * 4];
        for (int i = index; i < index + length; i++) {
            for (int j = 0; j < 4; j++) {
                bytes[(i - index) * 4 + (3 - j)] = (byte) (toUInt32(words[i]) >> (j * 8));
            }
        }
        return bytes;
    }

    // Low 32 bits of a value, read as an unsigned integer.
    private static long toUInt32(long value) {
        return value & 0xffffffffL;
    }

    // A byte read as an unsigned value.
    private static long toUInt32(byte value) {
        return value & 0xffL;
    }

    // 32-bit right rotation of the low 32 bits of a value.
    private static long rotateRight(long value, int bits) {
        // Expects a bits value from 1 to 31; the callers here pass 2 to 25. Bits above 31 in the
        // input are cleared before the shift.
        return ((value & 0xffffffffL) >> bits) | ((value << (32 - bits)) & 0xffffffffL);
    }
}
