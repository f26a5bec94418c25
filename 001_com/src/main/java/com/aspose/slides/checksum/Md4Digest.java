/*
 * Computes the MD4 128-bit digest. computeHashRange feeds bytes to update, which fills a 64-byte
 * buffer and runs transformBlock on each full block. finish then appends the padding and the
 * 64-bit bit count, writes the four state words out little-endian and resets the state. state,
 * count, buffer, words and digest are instance fields, so an instance hashes one message at a
 * time. Every call returns the same digest array, which the next finish overwrites.
 */
package com.aspose.slides.checksum;

public class Md4Digest
{
    /***
     Computes hash of the input block.

     @param block Input block.
     @return 16-byte block with hash value.
     */
    public byte[] computeHash(byte[] block)
    {
        return computeHashRange(block, 0, com.aspose.slides.ms.System.Array.wrap(block).getLength());
    }

    /***
     Computes hash of the input block.

     @param block Input block.
     @param start Start position within the block.
     @param length Input block length.
     @return 16-byte block with hash value.
     */
    public byte[] computeHashRange(byte[] block, int start, int length)
    {
        // finish resets all state, so each call hashes only this range plus any bytes a subclass
        // fed in through update beforehand.
        update((byte[]) block, (int) start, (int) length);
        return finish();
    }

    /***
     Computes hash for input block using MD4 algorithm.
     */
    public Md4Digest()
    {
        // One 64-byte block, a 16-byte digest and sixteen 32-bit words (64 >> 2).
        buffer = new byte[64];
        digest = new byte[16];
        words = new long[(64 >> 2)];

        initState();
    }

    private void initState()
    {
        // The counts go to zero and the four chaining words get the standard MD4 start values
        // 0x67452301, 0xEFCDAB89, 0x98BADCFE and 0x10325476, written in decimal. finish calls this
        // too, which leaves the instance ready for a new message.
        count[0] = 0L;
        count[1] = 0L;
        state[0] = 1732584193L;
        state[1] = 4023233417L;
        state[2] = 2562383102L;
        state[3] = 271733878L;
        com.aspose.slides.ms.System.Array.clearRange(com.aspose.slides.ms.System.Array.wrap(buffer), 0, 64);
        com.aspose.slides.ms.System.Array.clearRange(com.aspose.slides.ms.System.Array.wrap(words), 0, (64 >> 2));
    }

    protected void update(byte[] input, int index, int length)
    {
        int bufferIndex;
        int bufferLength;
        // The number of bytes already waiting in buffer is bits/8 mod 64. For example, after 70
        // bytes the count is 560, 560 >> 3 is 70, and 70 & 63 is 6.
        bufferIndex = ((int) ((((count[0] & 0xFFFFFFFFL) >> 3) & 63) & 0xffffffff));
        // count[0] is stored without masking, and every read masks it to 32 bits. The int shift
        // length << 3 keeps only the low 32 bits of the bit count, and the length >> 29 below adds
        // the high part to count[1].
        count[0] = (count[0] & 0xFFFFFFFFL) + ((length << 3) & 0xffffffffL);

        // A low word that wrapped shows up as a masked value smaller than the amount just added,
        // so the carry goes into count[1].
        if (((count[0] & 0xFFFFFFFFL)) < (length << 3))
            count[1]++;

        count[1] = (count[1] & 0xFFFFFFFFL) + ((length >> 29) & 0xffffffffL);
        // bufferLength is the room left in the buffer before it holds a full block.
        bufferLength = (64 - bufferIndex);

        int idx = 0;
        // Example: bufferIndex 6 and length 200. The first 58 bytes fill the buffer, which is then
        // transformed. Input bytes 58..121 and 122..185 are transformed straight from input, and
        // idx stops at 186, leaving 14 bytes, since 6 + 200 = 3 * 64 + 14.
        if ((int) length >= (int) bufferLength)
        {
            com.aspose.slides.ms.System.Array.copyCore(com.aspose.slides.ms.System.Array.wrap(input), (int) index, com.aspose.slides.ms.System.Array.wrap(buffer), (int) bufferIndex, (int) bufferLength);
            transformBlock(state, buffer, 0);

            for (idx = (int) bufferLength; (int) (idx + 63) < (int) length; idx += 64)
                transformBlock(state, input, index + idx);

            bufferIndex = 0;
        }

        // Copies the tail into the buffer. If the new bytes did not fill it, idx is still 0 and
        // they all go in after bufferIndex. A length of 0 copies nothing.
        com.aspose.slides.ms.System.Array.copyCore(com.aspose.slides.ms.System.Array.wrap(input), (int) (index + idx), com.aspose.slides.ms.System.Array.wrap(buffer), (int) bufferIndex, (int) (length - idx));
    }

    protected byte[] finish()
    {
        byte[] bits;
        int index;
        int padLen;

        bits = new byte[8];
        // The bit count is captured before padding, because the padding updates advance count. It
        // goes out as two little-endian words, low word first.
        encodeWords(bits, count);
        index = ((int) ((((count[0] & 0xFFFFFFFFL) >> 3) & 63) & 0xffffffff));
        // Pads until the buffered length reaches 56 mod 64, leaving room for the 8 count bytes.
        // Index 6 gives 50 pad bytes, index 56 gives 64 and index 60 gives 60, so padLen is always
        // between 1 and 64.
        padLen = ((int) ((((int) index & 0xffffffff) < 56) ? (56 - (int) index & 0xffffffff) : (120 - (int) index & 0xffffffff)) & 0xffffffff);

        // After these two updates the total is a multiple of 64, so the last block has been
        // transformed and the buffer is empty.
        update(paddingBytes((int) padLen), 0, padLen);
        update(bits, 0, 8);
        encodeWords(digest, state);
        initState();

        return digest;
    }

    /**
     * Builds length bytes: 0x80, which is a single 1 bit, followed by zeros. finish always asks
     * for 1 to 64 bytes.
     */
    private static byte[] paddingBytes(int length)
    {
        if (length > 0)
        {
            byte[] padding = new byte[length];
            padding[0] = (byte) 0x80;
            return padding;
        }
        else
        {
            return null;
        }
    }

    private byte[] buffer;
    /**
     * update adds length * 8 to count[0] and moves any wrap into count[1].
     */
    private long[/*2*/] count = new long[2]; /* Number of bits, Modulo 2^64 (lsb first) */
    private long[/*4*/] state = new long[4]; /* Message digest */
    private byte[/*16*/] digest; /* 128-bit message digest */
    /**
     * Scratch space for the sixteen little-endian words of the block being transformed.
     */
    private long[/*16*/] words;

    private static final byte ROUND1_S1 = 3;
    private static final byte ROUND1_S2 = 7;
    private static final byte ROUND1_S3 = 11;
    private static final byte ROUND1_S4 = 19;
    private static final byte ROUND2_S1 = 3;
    private static final byte ROUND2_S2 = 5;
    private static final byte ROUND2_S3 = 9;
    private static final byte ROUND2_S4 = 13;
    private static final byte ROUND3_S1 = 3;
    private static final byte ROUND3_S2 = 9;
    private static final byte ROUND3_S3 = 11;
    private static final byte ROUND3_S4 = 15;

    /**
     * MD4 round-1 function: each result bit comes from y where x has a 1 and from z where x has a
     * 0. Masking z keeps the complement's upper bits out of the result.
     */
    private static long choose(long x, long y, long z)
    {
        return ((x & 0xffffffffL) & (y & 0xffffffffL)) | ((~(x & 0xffffffffL)) & (z & 0xffffffffL));
    }

    /**
     * MD4 round-2 function: a result bit is 1 when at least two of the three inputs have it set.
     */
    private static long majority(long x, long y, long z)
    {
        return ((x & 0xffffffffL) & (y & 0xffffffffL)) | ((x & 0xffffffffL) & (z & 0xffffffffL)) | ((y & 0xffffffffL) & (z & 0xffffffffL));
    }

    /**
     * MD4 round-3 function: the bitwise XOR of all three inputs.
     */
    private static long parity(long x, long y, long z)
    {
        return (x & 0xffffffffL) ^ (y & 0xffffffffL) ^ (z & 0xffffffffL);
    }

    /**
     * Rotates the low 32 bits left, which also reduces a sum wider than 32 bits mod 2^32. The
     * shift counts used are 3 to 19, so the right shift stays below 32. Example: rotating
     * 0x80000001 by 3 gives 0x0000000C.
     */
    private static long rotateLeft(long dwWord, byte index)
    {
        return ((((dwWord & 0xffffffffL) << (int) (index & 31 & 0xffffffff))) & 0xffffffffL) | (((dwWord & 0xffffffffL) >> (32 - index)));
    }

    /**
     * One MD4 operation a = (a + f(b,c,d) + k) <<< s. It writes through a one-element array so the
     * caller's variable gets the new value. stepG and stepH also add the round constants
     * 0x5A827999 and 0x6ED9EBA1, written here in decimal.
     */
    private static void stepF(long[/*1*/] a, long b, long c, long d, long k, byte s)
    {
        a[0] = ((a[0] & 0xffffffffL) + ((choose(b, c, d)) & 0xffffffffL) + (k & 0xffffffffL));
        a[0] = rotateLeft(a[0], s);
    }

    private static void stepG(long[/*1*/] a, long b, long c, long d, long k, byte s)
    {
        a[0] = ((a[0] & 0xffffffffL) + ((majority(b, c, d)) & 0xffffffffL) + (k & 0xffffffffL) + 1518500249L);
        a[0] = rotateLeft(a[0], s);
    }

    private static void stepH(long[/*1*/] a, long b, long c, long d, long k, byte s)
    {
        a[0] = ((a[0] & 0xffffffffL) + ((parity(b, c, d)) & 0xffffffffL) + (k & 0xffffffffL) + 1859775393L);
        a[0] = rotateLeft(a[0], s);
    }

    /**
     * Writes the words little-endian, four bytes per word, for as many bytes as output holds. An
     * 8-byte output takes count[0..1] and a 16-byte one takes state[0..3]. The output length must
     * be a multiple of 4 and no more than four times the input length.
     */
    private static void encodeWords(byte[] output, long[/*4*/] input)
    {
        int i;
        int j;

        for (i = 0, j = 0; (int) (i) < (int) com.aspose.slides.ms.System.Array.wrap(output).getLength(); i += 4, j++)
        {
            output[i] = (byte) (int) (input[j] & 0xFFFFFFFFL);
            output[i + 1] = (byte) (int) ((input[j] & 0xFFFFFFFFL) >> 8);
            output[i + 2] = (byte) (int) ((input[j] & 0xFFFFFFFFL) >> 16);
            output[i + 3] = (byte) (int) ((input[j] & 0xFFFFFFFFL) >> 24);
        }
    }

    /**
     * Reads output.length little-endian words from input, starting at start. For words that means
     * bytes start..start+63. When a word's top byte is 0x80 or above, the int sign-extends into
     * the long, and every later use masks it back to 32 bits.
     */
    private static void decodeWords(long[] output, byte[] input, int start)
    {
        int i;
        int j;

        for (i = 0, j = start; (int) (i) < (int) com.aspose.slides.ms.System.Array.wrap(output).getLength(); i++, j += 4)
        {
            output[i] = ((long) (
                    ((int) (input[j] & 0xff)) |
                            (((int) (input[j + 1] & 0xff)) << 8) |
                            (((int) (input[j + 2] & 0xff)) << 16) |
                            (((int) (input[j + 3] & 0xff)) << 24)));
        }
    }

    /**
     * Runs three rounds of 16 steps over the 64-byte block at block[index]. The step target cycles
     * a, d, c, b. The ref_ arrays are reused, so each step's result has to be copied back into its
     * local before the next step reads that local.
     */
    private void transformBlock(long[] state, byte[] block, int index)
    {
        long a;
        long b;
        long c;
        long d;

        a = state[0];
        b = state[1];
        c = state[2];
        d = state[3];
        decodeWords(words, block, index);

        /* Round 1 */
        long[] ref_a;
        ref_a = new long[1];
        ref_a[0] = a;
        stepF(ref_a, b, c, d, words[0], ROUND1_S1);
        a = ref_a[0];
        long[] ref_d;
        ref_d = new long[1];
        ref_d[0] = d;
        stepF(ref_d, a, b, c, words[1], ROUND1_S2);
        d = ref_d[0];
        long[] ref_c;
        ref_c = new long[1];
        ref_c[0] = c;
        stepF(ref_c, d, a, b, words[2], ROUND1_S3);
        c = ref_c[0];
        long[] ref_b;
        ref_b = new long[1];
        ref_b[0] = b;
        stepF(ref_b, c, d, a, words[3], ROUND1_S4);
        b = ref_b[0];
        ref_a[0] = a;
        stepF(ref_a, b, c, d, words[4], ROUND1_S1);
        a = ref_a[0];
        ref_d[0] = d;
        stepF(ref_d, a, b, c, words[5], ROUND1_S2);
        d = ref_d[0];
        ref_c[0] = c;
        stepF(ref_c, d, a, b, words[6], ROUND1_S3);
        c = ref_c[0];
        ref_b[0] = b;
        stepF(ref_b, c, d, a, words[7], ROUND1_S4);
        b = ref_b[0];
        ref_a[0] = a;
        stepF(ref_a, b, c, d, words[8], ROUND1_S1);
        a = ref_a[0];
        ref_d[0] = d;
        stepF(ref_d, a, b, c, words[9], ROUND1_S2);
        d = ref_d[0];
        ref_c[0] = c;
        stepF(ref_c, d, a, b, words[10], ROUND1_S3);
        c = ref_c[0];
        ref_b[0] = b;
        stepF(ref_b, c, d, a, words[11], ROUND1_S4);
        b = ref_b[0];
        ref_a[0] = a;
        stepF(ref_a, b, c, d, words[12], ROUND1_S1);
        a = ref_a[0];
        ref_d[0] = d;
        stepF(ref_d, a, b, c, words[13], ROUND1_S2);
        d = ref_d[0];
        ref_c[0] = c;
        stepF(ref_c, d, a, b, words[14], ROUND1_S3);
        c = ref_c[0];
        ref_b[0] = b;
        stepF(ref_b, c, d, a, words[15], ROUND1_S4);
        b = ref_b[0];

        /* Round 2 */
        ref_a[0] = a;
        // Round 2 reads the words column by column: 0, 4, 8, 12, then 1, 5, 9, 13, and so on.
        stepG(ref_a, b, c, d, words[0], ROUND2_S1);
        a = ref_a[0];
        ref_d[0] = d;
        stepG(ref_d, a, b, c, words[4], ROUND2_S2);
        d = ref_d[0];
        ref_c[0] = c;
        stepG(ref_c, d, a, b, words[8], ROUND2_S3);
        c = ref_c[0];
        ref_b[0] = b;
        stepG(ref_b, c, d, a, words[12], ROUND2_S4);
        b = ref_b[0];
        ref_a[0] = a;
        stepG(ref_a, b, c, d, words[1], ROUND2_S1);
        a = ref_a[0];
        ref_d[0] = d;
        stepG(ref_d, a, b, c, words[5], ROUND2_S2);
        d = ref_d[0];
        ref_c[0] = c;
        stepG(ref_c, d, a, b, words[9], ROUND2_S3);
        c = ref_c[0];
        ref_b[0] = b;
        stepG(ref_b, c, d, a, words[13], ROUND2_S4);
        b = ref_b[0];
        ref_a[0] = a;
        stepG(ref_a, b, c, d, words[2], ROUND2_S1);
        a = ref_a[0];
        ref_d[0] = d;
        stepG(ref_d, a, b, c, words[6], ROUND2_S2);
        d = ref_d[0];
        ref_c[0] = c;
        stepG(ref_c, d, a, b, words[10], ROUND2_S3);
        c = ref_c[0];
        ref_b[0] = b;
        stepG(ref_b, c, d, a, words[14], ROUND2_S4);
        b = ref_b[0];
        ref_a[0] = a;
        stepG(ref_a, b, c, d, words[3], ROUND2_S1);
        a = ref_a[0];
        ref_d[0] = d;
        stepG(ref_d, a, b, c, words[7], ROUND2_S2);
        d = ref_d[0];
        ref_c[0] = c;
        stepG(ref_c, d, a, b, words[11], ROUND2_S3);
        c = ref_c[0];
        ref_b[0] = b;
        stepG(ref_b, c, d, a, words[15], ROUND2_S4);
        b = ref_b[0];

        /* Round 3 */
        ref_a[0] = a;
        // Round 3 reads the words in bit-reversed index order: 0, 8, 4, 12, 2, 10, 6, 14, and so
        // on.
        stepH(ref_a, b, c, d, words[0], ROUND3_S1);
        a = ref_a[0];
        ref_d[0] = d;
        stepH(ref_d, a, b, c, words[8], ROUND3_S2);
        d = ref_d[0];
        ref_c[0] = c;
        stepH(ref_c, d, a, b, words[4], ROUND3_S3);
        c = ref_c[0];
        ref_b[0] = b;
        stepH(ref_b, c, d, a, words[12], ROUND3_S4);
        b = ref_b[0];
        ref_a[0] = a;
        stepH(ref_a, b, c, d, words[2], ROUND3_S1);
        a = ref_a[0];
        ref_d[0] = d;
        stepH(ref_d, a, b, c, words[10], ROUND3_S2);
        d = ref_d[0];
        ref_c[0] = c;
        stepH(ref_c, d, a, b, words[6], ROUND3_S3);
        c = ref_c[0];
        ref_b[0] = b;
        stepH(ref_b, c, d, a, words[14], ROUND3_S4);
        b = ref_b[0];
        ref_a[0] = a;
        stepH(ref_a, b, c, d, words[1], ROUND3_S1);
        a = ref_a[0];
        ref_d[0] = d;
        stepH(ref_d, a, b, c, words[9], ROUND3_S2);
        d = ref_d[0];
        ref_c[0] = c;
        stepH(ref_c, d, a, b, words[5], ROUND3_S3);
        c = ref_c[0];
        ref_b[0] = b;
        stepH(ref_b, c, d, a, words[13], ROUND3_S4);
        b = ref_b[0];
        ref_a[0] = a;
        stepH(ref_a, b, c, d, words[3], ROUND3_S1);
        a = ref_a[0];
        ref_d[0] = d;
        stepH(ref_d, a, b, c, words[11], ROUND3_S2);
        d = ref_d[0];
        ref_c[0] = c;
        stepH(ref_c, d, a, b, words[7], ROUND3_S3);
        c = ref_c[0];
        ref_b[0] = b;
        stepH(ref_b, c, d, a, words[15], ROUND3_S4);
        b = ref_b[0];

        // Adds this block's a, b, c and d into the chaining state. Every later read masks state
        // words to 32 bits, so the sum acts mod 2^32.
        state[0] = ((state[0] & 0xffffffffL) + (a & 0xffffffffL)) & 0xffffffff;
        state[1] = ((state[1] & 0xffffffffL) + (b & 0xffffffffL)) & 0xffffffff;
        state[2] = ((state[2] & 0xffffffffL) + (c & 0xffffffffL)) & 0xffffffff;
        state[3] = ((state[3] & 0xffffffffL) + (d & 0xffffffffL)) & 0xffffffff;
    }
}
