/*
 * Computes a SHA-384 digest using UnsignedLong arithmetic. Bytes are gathered eight at a time into
 * big-endian 64-bit words, which fill the first 16 entries of an 80-word schedule. Every 16 words,
 * compress expands the schedule and runs 80 rounds over the eight hash words. byteCount and
 * byteCountHigh together track the message length, and reduce moves bits above bit 60 of byteCount
 * into byteCountHigh so that byteCount << 3 fits in 64 bits. doFinal pads, appends the 128-bit bit
 * length, outputs the first six hash words as 48 bytes and then resets all state for the next
 * message.
 */
package com.aspose.ms.System.cryptography.symmetric;

import com.aspose.ms.System.UnsignedLong;

public class Sha384Digest
        extends Sha384Base {
    /**
     * Holds the bytes of the word being gathered; bufferOffset (0..7) counts them.
     */
    private byte[] buffer;
    private int bufferOffset;
    /**
     * All-ones mask: ANDing with it after shifts and sums limits results to 64 bits, and XOR with
     * it inverts a word.
     */
    private UnsignedLong mask64 = UnsignedLong.MAX_VALUE;
    /**
     * Low part of the message length in bytes; reduce keeps it at or below 0x1fffffffffffffff.
     */
    private UnsignedLong byteCount = new UnsignedLong("0");
    /**
     * Byte-count bits above bit 60, which are exactly the bits above bit 63 of the bit length.
     */
    private UnsignedLong byteCountHigh = new UnsignedLong("0");
    private UnsignedLong hash0;
    private UnsignedLong hash5;
    private UnsignedLong hash6;
    private UnsignedLong hash7;
    private UnsignedLong hash1;
    private UnsignedLong hash2;
    private UnsignedLong hash3;
    private UnsignedLong hash4;
    /**
     * Entries 0..15 receive message words and 16..79 are expanded in compress; wordOffset is the
     * next free entry (0..15).
     */
    private UnsignedLong[] schedule;
    private int wordOffset;

    public Sha384Digest() {
        // buffer and schedule are built here, so initialize(false) only sets the hash words; the
        // counters and buffer already start at zero.
        buffer = new byte[8];
        schedule = new UnsignedLong[80];

        for (int i = 0; i < 80; i++) {
            schedule[i] = new UnsignedLong("0");
        }
        initialize(false);
    }

    /**
     * Always reloads the SHA-384 starting hash words. With b true it also clears the counters,
     * partial word and schedule, as reset and doFinal need; buffer must already exist.
     */
    private void initialize(boolean b) {
        hash0 = new UnsignedLong("0xcbbb9d5dc1059ed8L");
        hash1 = new UnsignedLong("0x629a292a367cd507L");
        hash2 = new UnsignedLong("0x9159015a3070dd17L");
        hash3 = new UnsignedLong("0x152fecd8f70e5939L");
        hash4 = new UnsignedLong("0x67332667ffc00b31L");
        hash5 = new UnsignedLong("0x8eb44a8768581511L");
        hash6 = new UnsignedLong("0xdb0c2e0d64f98fa7L");
        hash7 = new UnsignedLong("0x47b5481dbefa4fa4L");
        if (b) {
            byteCount = new UnsignedLong("0");
            byteCountHigh = new UnsignedLong("0");
            bufferOffset = 0;
            for (int i = 0; i < buffer.length; i++) {
                buffer[i] = 0;
            }
            wordOffset = 0;
            for (int i = 0; i != schedule.length; i++) {
                schedule[i] = new UnsignedLong("0");
            }
        }
    }

    @Override
    public final void reset() {
        initialize(true);
    }

    @Override
    protected final void update(byte[] input, int offset, int len) {
        // First finish any partially filled word byte by byte; the loop ends once absorbByte
        // completes a word and resets bufferOffset to 0.
        while (bufferOffset != 0 && len > 0) {
            absorbByte(input[offset]);
            len--;
            offset++;
        }
        // Then take whole 8-byte words straight from input. The test is strict, so exactly 8
        // leftover bytes go through the byte loop below. Example: 20 bytes with an empty buffer
        // take two words here and 4 bytes below.
        while (len > buffer.length) {
            absorbWord(input, offset);
            offset += buffer.length;
            len -= buffer.length;
            // absorbWord does not count bytes, so the count is added here.
            byteCount = UnsignedLong.add(byteCount, new UnsignedLong(String.valueOf(buffer.length)));
        }
        while (len > 0) {
            absorbByte(input[offset]);
            offset++;
            len--;
        }
    }

    @Override
    protected final byte[] doFinal() {
        // Normalize the count first so that byteCount << 3 loses no bits and byteCountHigh holds
        // the upper part.
        reduce();

        // Capture the length before padding, because absorbByte keeps incrementing byteCount for
        // the padding bytes.
        UnsignedLong bitLength = UnsignedLong.shiftLeft(byteCount, 3);
        UnsignedLong high = byteCountHigh;

        // Append the 1 bit, then zeros until the current word completes.
        absorbByte((byte) 0x80);
        while (bufferOffset != 0) {
            absorbByte((byte) 0);
        }

        UnsignedLong low = bitLength;
        // Words 14 and 15 hold the length. If the padding already reached word 15, this block is
        // compressed and the length goes into a fresh, zeroed one.
        if (wordOffset > 14) {
            compress();
        }

        schedule[14] = high; // high 64 bits of the total bit length
        schedule[15] = low; // low 64 bits of the total bit length

        // Words between the last data word and word 14 are zero because compress clears the
        // schedule after each block.
        compress();

        // Only hash0 to hash5 are output; hash6 and hash7 are dropped, giving 48 bytes.
        byte[] digest = new byte[48];

        encodeLong(hash0, digest, 0);
        encodeLong(hash1, digest, 8);
        encodeLong(hash2, digest, 16);
        encodeLong(hash3, digest, 24);
        encodeLong(hash4, digest, 32);
        encodeLong(hash5, digest, 40);

        // Clear everything so the next message starts fresh.
        initialize(true);

        return digest;
    }

    /**
     * Stores one byte and, on the eighth, packs the word into the schedule; every call, padding
     * included, increments byteCount.
     */
    private void absorbByte(byte ch) {
        buffer[bufferOffset++] = ch;

        if (bufferOffset == buffer.length) {
            absorbWord(buffer, 0);
            bufferOffset = 0;
        }

        byteCount = UnsignedLong.increment(byteCount);
    }

    /**
     * Packs b[off..off+7] big-endian into the next schedule entry (byte 0 shifted left 56, byte 7
     * unshifted) and compresses once 16 words are present.
     */
    private void absorbWord(byte[] b, int off) {
        schedule[wordOffset++] =
                UnsignedLong.bitwiseOr(UnsignedLong.bitwiseOr(UnsignedLong.bitwiseOr(UnsignedLong.bitwiseAnd(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(b[off] & 0xff)), 56), mask64), UnsignedLong.bitwiseAnd(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(b[off + 1] & 0xff)), 48), mask64)), UnsignedLong.bitwiseOr(UnsignedLong.bitwiseAnd(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(b[off + 2] & 0xff)), 40), mask64), UnsignedLong.bitwiseAnd(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(b[off + 3] & 0xff)), 32), mask64))), UnsignedLong.bitwiseOr(UnsignedLong.bitwiseOr(UnsignedLong.bitwiseAnd(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(b[off + 4] & 0xff)), 24), mask64), UnsignedLong.bitwiseAnd(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(b[off + 5] & 0xff)), 16), mask64)), UnsignedLong.bitwiseOr(UnsignedLong.bitwiseAnd(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(b[off + 6] & 0xff)), 8), mask64), UnsignedLong.bitwiseAnd(new UnsignedLong(String.valueOf(b[off + 7] & 0xff)), mask64))));

        if (wordOffset == 16) {
            compress();
        }
    }

    /**
     * Writes i into 8 bytes at outOff, most significant byte first.
     */
    private static void encodeLong(UnsignedLong i, byte[] output, int outOff) {
        output[outOff] = (UnsignedLong.shiftRight(i, 56)).byteValue();
        output[outOff + 1] = (UnsignedLong.shiftRight(i, 48)).byteValue();
        output[outOff + 2] = (UnsignedLong.shiftRight(i, 40)).byteValue();
        output[outOff + 3] = (UnsignedLong.shiftRight(i, 32)).byteValue();
        output[outOff + 4] = (UnsignedLong.shiftRight(i, 24)).byteValue();
        output[outOff + 5] = (UnsignedLong.shiftRight(i, 16)).byteValue();
        output[outOff + 6] = (UnsignedLong.shiftRight(i, 8)).byteValue();
        output[outOff + 7] = i.byteValue();
    }

    /**
     * Moves bits 61 and up of byteCount into byteCountHigh. Example: byteCount 2^61 + 5 becomes 5
     * and byteCountHigh rises by 1, which represents (2^61 + 5) * 8 = 2^64 + 40 bits.
     */
    private void reduce() {
        if (UnsignedLong.greaterThan(byteCount, new UnsignedLong("0x1fffffffffffffffL"))) {
            byteCountHigh = UnsignedLong.add(byteCountHigh, UnsignedLong.shiftRight(byteCount, 61));
            byteCount = UnsignedLong.bitwiseAnd(byteCount, new UnsignedLong("0x1fffffffffffffffL"));
        }
    }

    private void compress() {
        UnsignedLong[] X = schedule;
        UnsignedLong[] k = Sha2Constants.roundConstants512;

        // Keeps byteCount normalized as each block is processed.
        reduce();

        // sigma0 rotates w[i-15] right by 1 and 8 and shifts it right by 7. X[i] also adds sigma1
        // of w[i-2], which rotates right by 19 and 61 and shifts right by 6. Each rotation is
        // shiftRight(n) ORed with shiftLeft(64 - n) masked by mask64.
        for (int i = 16; i <= 79; ++i) {
            UnsignedLong w15 = X[i - 15];

            UnsignedLong sigma0 = UnsignedLong.bitwiseAnd(UnsignedLong.bitwiseXor(UnsignedLong.bitwiseXor(UnsignedLong.bitwiseOr(UnsignedLong.shiftRight(w15, 1), UnsignedLong.bitwiseAnd(UnsignedLong.shiftLeft(w15, 63), mask64)), UnsignedLong.bitwiseOr(UnsignedLong.shiftRight(w15, 8), UnsignedLong.bitwiseAnd(UnsignedLong.shiftLeft(w15, 56), mask64))), UnsignedLong.shiftRight(w15, 7)), mask64);

            UnsignedLong w2 = X[i - 2];

            X[i] = UnsignedLong.bitwiseAnd(UnsignedLong.add(UnsignedLong.add(UnsignedLong.bitwiseAnd(UnsignedLong.bitwiseXor(UnsignedLong.bitwiseXor(UnsignedLong.bitwiseOr(UnsignedLong.shiftRight(w2, 19), UnsignedLong.bitwiseAnd(UnsignedLong.shiftLeft(w2, 45), mask64)), UnsignedLong.bitwiseOr(UnsignedLong.shiftRight(w2, 61), UnsignedLong.bitwiseAnd(UnsignedLong.shiftLeft(w2, 3), mask64))), UnsignedLong.shiftRight(w2, 6)), mask64), X[i - 7]), UnsignedLong.add(sigma0, X[i - 16])), mask64);
        }

        // Working copies of the hash words for the 80 rounds.
        UnsignedLong a = hash0;
        UnsignedLong b = hash1;
        UnsignedLong c = hash2;
        UnsignedLong d = hash3;
        UnsignedLong e = hash4;
        UnsignedLong f = hash5;
        UnsignedLong g = hash6;
        UnsignedLong h = hash7;

        // sigmaE rotates e right by 14, 18 and 41; sigmaA rotates a right by 28, 34 and 39.
        for (int i = 0; i <= 79; ++i) {
            // Sum1 e
            UnsignedLong sigmaE = UnsignedLong.bitwiseAnd(UnsignedLong.bitwiseXor(UnsignedLong.bitwiseXor(UnsignedLong.bitwiseOr(UnsignedLong.shiftRight(e, 14), UnsignedLong.bitwiseAnd(UnsignedLong.shiftLeft(e, 50), mask64)), UnsignedLong.bitwiseOr(UnsignedLong.shiftRight(e, 18), UnsignedLong.bitwiseAnd(UnsignedLong.shiftLeft(e, 46), mask64))), UnsignedLong.bitwiseOr(UnsignedLong.shiftRight(e, 41), UnsignedLong.bitwiseAnd(UnsignedLong.shiftLeft(e, 23), mask64))), mask64);

            // Ch e
            UnsignedLong ch = UnsignedLong.bitwiseXor(UnsignedLong.bitwiseAnd(UnsignedLong.bitwiseAnd(e, mask64), UnsignedLong.bitwiseAnd(f, mask64)), UnsignedLong.bitwiseAnd(UnsignedLong.bitwiseXor(e, mask64), g));

            // XOR with mask64 is bitwise NOT, so ch takes f where e is 1 and g where e is 0. temp1
            // sums h, sigmaE, ch, the round constant k[i] and schedule word X[i].
            UnsignedLong temp1 = UnsignedLong.bitwiseAnd(UnsignedLong.add(sigmaE, UnsignedLong.add(UnsignedLong.add(h, ch), UnsignedLong.add(UnsignedLong.bitwiseAnd(k[i], mask64), UnsignedLong.bitwiseAnd(X[i], mask64)))), mask64);

            // Sum0 a
            UnsignedLong sigmaA = UnsignedLong.bitwiseAnd(UnsignedLong.bitwiseXor(UnsignedLong.bitwiseXor(UnsignedLong.bitwiseOr(UnsignedLong.shiftRight(a, 28), UnsignedLong.bitwiseAnd(UnsignedLong.shiftLeft(a, 36), mask64)), UnsignedLong.bitwiseOr(UnsignedLong.shiftRight(a, 34), UnsignedLong.bitwiseAnd(UnsignedLong.shiftLeft(a, 30), mask64))), UnsignedLong.bitwiseOr(UnsignedLong.shiftRight(a, 39), UnsignedLong.bitwiseAnd(UnsignedLong.shiftLeft(a, 25), mask64))), mask64);

            // Maj a
            UnsignedLong maj =
                    UnsignedLong.bitwiseXor(UnsignedLong.bitwiseXor(UnsignedLong.bitwiseAnd(UnsignedLong.bitwiseAnd(a, mask64), UnsignedLong.bitwiseAnd(b, mask64)), UnsignedLong.bitwiseAnd(UnsignedLong.bitwiseAnd(a, mask64), UnsignedLong.bitwiseAnd(c, mask64))), UnsignedLong.bitwiseAnd(UnsignedLong.bitwiseAnd(b, mask64), UnsignedLong.bitwiseAnd(c, mask64)));

            // temp2 is sigmaA plus the majority. The words then shift down one place, with d +
            // temp1 going into e and temp1 + temp2 into a.
            UnsignedLong temp2 = UnsignedLong.bitwiseAnd(UnsignedLong.add(sigmaA, maj), mask64);

            h = g;
            g = f;
            f = e;
            e = UnsignedLong.bitwiseAnd(UnsignedLong.add(UnsignedLong.bitwiseAnd(d, mask64), UnsignedLong.bitwiseAnd(temp1, mask64)), mask64);
            d = c;
            c = b;
            b = a;
            a = UnsignedLong.bitwiseAnd(UnsignedLong.add(UnsignedLong.bitwiseAnd(temp1, mask64), UnsignedLong.bitwiseAnd(temp2, mask64)), mask64);
        }

        // Feed forward: each hash word gains its working word, kept to 64 bits.
        hash0 = UnsignedLong.bitwiseAnd(UnsignedLong.add(UnsignedLong.bitwiseAnd(a, mask64), UnsignedLong.bitwiseAnd(hash0, mask64)), mask64);
        hash1 = UnsignedLong.bitwiseAnd(UnsignedLong.add(UnsignedLong.bitwiseAnd(b, mask64), UnsignedLong.bitwiseAnd(hash1, mask64)), mask64);
        hash2 = UnsignedLong.bitwiseAnd(UnsignedLong.add(UnsignedLong.bitwiseAnd(c, mask64), UnsignedLong.bitwiseAnd(hash2, mask64)), mask64);
        hash3 = UnsignedLong.bitwiseAnd(UnsignedLong.add(UnsignedLong.bitwiseAnd(d, mask64), UnsignedLong.bitwiseAnd(hash3, mask64)), mask64);
        hash4 = UnsignedLong.bitwiseAnd(UnsignedLong.add(UnsignedLong.bitwiseAnd(e, mask64), UnsignedLong.bitwiseAnd(hash4, mask64)), mask64);
        hash5 = UnsignedLong.bitwiseAnd(UnsignedLong.add(UnsignedLong.bitwiseAnd(f, mask64), UnsignedLong.bitwiseAnd(hash5, mask64)), mask64);
        hash6 = UnsignedLong.bitwiseAnd(UnsignedLong.add(UnsignedLong.bitwiseAnd(g, mask64), UnsignedLong.bitwiseAnd(hash6, mask64)), mask64);
        hash7 = UnsignedLong.bitwiseAnd(UnsignedLong.add(UnsignedLong.bitwiseAnd(h, mask64), UnsignedLong.bitwiseAnd(hash7, mask64)), mask64);

        // Clearing the schedule lets the next block start at word 0 and provides the zero words
        // that doFinal's padding relies on.
        wordOffset = 0;
        for (int i = 0; i != schedule.length; i++) {
            schedule[i] = new UnsignedLong("0");
        }
    }
}
