/*
 * Computes a 16-byte MD5 digest incrementally. Input bytes collect in a 64-byte buffer, and each
 * time it fills, the bytes are packed little-endian into sixteen 32-bit words and mixed into the
 * four-word chaining state by transform. count holds the running message length in bits as two
 * 32-bit halves, and both the fill position of buffer and the padding size are derived from it.
 * finish pads the message to 56 bytes past a block boundary, appends the bit length taken before
 * padding, runs the last transform and writes the state little-endian into result. All 32-bit
 * arithmetic is done in long values, with masks to 0xffffffff keeping the low 32 bits where an
 * unsigned int would wrap. Calls are expected in the order engineReset (also run by the
 * constructor), any number of engineUpdate or update calls, then engineDigest, or finish followed
 * by getResult.
 */
package com.aspose.slides.checksum;

import com.aspose.slides.runtime.system.security.system.ShapeProperties;
import com.aspose.slides.arrays.AbstractArray;

/**
 * Implementation of the MD5 hash algorithm.
 */

public class Md5Digest extends ShapeProperties
{
    // A single 1 bit followed by zeros, 64 bytes in total
    private static byte[] padding = new byte[] { (byte) 128, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0 };


    /**
     * Total message length in bits: count[0] holds the low 32 bits and count[1] the high bits.
     * Bits 3 to 8 of count[0] give how many bytes are waiting in buffer, so count and buffer must
     * always change together.
     */
    private long[] count = new long[2];

    /**
     * Four chaining words, each meant as an unsigned 32-bit value. Stored sums may carry bits
     * above bit 31, so each read masks with 0xffffffff; transform adds into them after every block
     * and encodeResult reads them.
     */
    private long[] state = new long[4];

    /**
     * Holds the bytes of the current 64-byte block until it is full. Its fill position is not
     * stored but recomputed from count[0] on every call.
     */
    private byte[] buffer = new byte[64];

    /**
     * Destination of encodeResult, which writes 16 bytes into whatever array getResult returns, so
     * a replacement set through setResult needs at least 16 elements.
     */
    private byte[] result = new byte[16];

    /**
     * Starts a new message. buffer is not cleared: with count back at zero, every block is written
     * from byte 0 upward before transform reads it.
     */
    public void engineReset()

    {
        // count has to read zero after this step, because updateBuffer, update and finish derive
        // the buffer position and the appended length from it; a leftover value would misplace new
        // bytes and corrupt the final length.
        AbstractArray.clearRange(AbstractArray.wrap(count), 0, AbstractArray.wrap(count).getLength());

        // The four standard MD5 starting words. Digests only match other MD5 implementations if
        // these are loaded before the first block.
        state[0] = 0x67452301L;
        state[1] = 0xefcdab89L;
        state[2] = 0x98badcfeL;
        state[3] = 0x10325476L;
    }

    /**
     * Feeds len bytes of input starting at offset; the counting, copying and edge cases are
     * handled in updateBuffer.
     */
    protected void engineUpdate(byte[] input, int offset, int len)

    {
        updateBuffer(input, offset, len);
    }

    /**
     * Completes the hash and returns the result array itself, not a copy. This method does not
     * call engineReset, so state and count still describe the finished message afterwards.
     */
    protected byte[] engineDigest()

    {
        finish();

        return getResult();
    }

    /**
     * Constructor.
     */

    public Md5Digest()

    {
        // hashSize is inherited; 128 matches the 16 bytes, at 8 bits each, that encodeResult
        // writes.
        hashSize = 128;

        // Reset runs here so the counter and chaining words are ready before the first update.
        engineReset();
    }

    /*
 * Buffer update
 */
    private void updateBuffer(byte[] input, int offset, int length)

    {
        // Bytes already waiting in buffer: shifting the bit count right by 3 gives bytes, and
        // masking with 63 keeps the position inside the current 64-byte block. After 100 bytes,
        // count[0] is 800, 800 >> 3 is 100, and 100 & 63 is 36.
        int offset_ = (int) ((count[0] & 0xffffffffL) >> 3 & 63L);

        // Carry into the high word: if the low 32 bits of the bit count plus length * 8, truncated
        // to 32 bits, exceed 0xffffffff, count[1] gains one. A low word of 0xfffffff8 plus 16 bits
        // from 2 bytes passes that limit.
        if ((count[0] & 0xffffffffL) + ((long) length << 3 & 0xffffffffL) > 0xffffffffL) {
            count[1] = count[1] + 1;
        }

        // The new low word is stored unmasked, so it can exceed 32 bits right after a carry; later
        // reads mask it, and the carried amount is already in count[1].
        count[0] = (count[0] & 0xffffffffL) + ((long) length << 3 & 0xffffffffL);
        // length * 8 can need more than 32 bits, and its top part, length >> 29, goes to the high
        // word. A length of 0x20000000 bytes adds 0 to count[0] after masking and 1 to count[1].
        count[1] = (count[1] & 0xffffffffL) + ((length & 0xffffffffL) >> 29);

        // Scratch for the sixteen 32-bit words of a full block, reused for every block in this
        // call.
        long[] tmp = new long[16];

        // Copies one byte at a time; input must hold at least offset + length bytes or the array
        // access throws. A length of zero copies nothing and leaves the counted length unchanged.
        for (; length > 0; length--) {
            buffer[offset_++] = input[offset];

            // A full block is processed at once, so buffer never keeps 64 pending bytes between
            // calls.
            if (offset_ == 64) {
                // Packs each group of four bytes little-endian, with buffer[ix] as the low byte,
                // so bytes 01 02 03 04 become the word 0x04030201. The & 0xff removes the sign
                // that Java gives bytes of 128 and above.
                for (int i = 0, ix = 0; i < 16; i++, ix += 4)
                    tmp[i] = (long) (buffer[ix + 3] & 0xff) << 24 & 0xffffffffL
                             | (long) (buffer[ix + 2] & 0xff) << 16 & 0xffffffffL
                             | (long) (buffer[ix + 1] & 0xff) << 8 & 0xffffffffL
                             | (buffer[ix] & 0xff);

                transform(tmp);
                // Restarting at 0 makes the next block overwrite buffer from its first byte.
                offset_ = 0;
            }

            // The source index advances once per copied byte, whether or not a block was just
            // flushed.
            offset++;
        }
    }

    /**
     * Hashes the first start bytes of data, always reading from index 0, so start acts as a byte
     * count. The counter and block steps match updateBuffer, and finish calls this to append its
     * padding.
     */
    public void update(byte[] data,
                       int start)
    {
        // Same fill position as in updateBuffer: the bytes pending in the current block, from 0 to
        // 63.
        int offset = (int) ((count[0] & 0xffffffffL) >> 3 & 63L);

        if ((count[0] & 0xffffffffL) + ((long) start << 3 & 0xffffffffL) > 0xffffffffL) {
            count[1] = count[1] + 1;
        }

        // Stored unmasked as in updateBuffer; later reads mask it to 32 bits.
        count[0] = (count[0] & 0xffffffffL) + ((long) start << 3 & 0xffffffffL);
        // As in updateBuffer, the part of start * 8 above 32 bits lands in count[1].
        count[1] = (count[1] & 0xffffffffL) + ((start & 0xffffffffL) >> 29);

        long[] tmp = new long[16];

        // data must have at least start elements; with start at 0 nothing is copied.
        for (int pos = 0; pos < start; pos++) {
            buffer[offset++] = data[pos];

            if (offset == 64) {
                // Same little-endian packing as updateBuffer, turning buffer bytes 4i to 4i + 3
                // into word i.
                for (int i = 0, ix = 0; i < 16; i++, ix += 4)
                    tmp[i] =
                            (long) (buffer[ix + 3] & 0xff) << 24 & 0xffffffffL
                            | (long) (buffer[ix + 2] & 0xff) << 16 & 0xffffffffL
                            | (long) (buffer[ix + 1] & 0xff) << 8 & 0xffffffffL
                            | (buffer[ix] & 0xff);

                transform(tmp);
                offset = 0;
            }
        }
    }

    /**
     * Appends padding and the 64-bit bit length, runs the final transform and writes result. count
     * and state stay advanced afterwards, so hashing a new message needs engineReset first.
     */
    public void finish()
    {
        long[] tmp = new long[16];

        // The length words are copied before padding because update(padding, ...) also adds the
        // padding bits to count, and taking them afterwards would append the wrong length. The low
        // word becomes word 14 and the high word word 15, the last 8 bytes of the final block.
        tmp[14] = count[0];
        tmp[15] = count[1];

        int offset = (int) ((count[0] & 0xffffffffL) >> 3 & 63L);
        // Picks a padding length that brings the block to exactly 56 bytes, leaving 8 for the
        // length. With 3 bytes pending, 56 - 3 = 53 are added; with 60 pending, 120 - 60 = 60 fill
        // this block to 64, trigger a transform and put 56 into the next. The largest case is 64,
        // at 56 pending, which the 64-byte padding array covers.
        int length = offset < 56 ? 56 - offset : 120 - offset;

        // After this call exactly 56 bytes are pending in buffer, so only its first 14 words are
        // read below.
        update(padding, length);

        // Bytes 56 to 63 of buffer are stale from earlier blocks; stopping at word 13 keeps them
        // out, and words 14 and 15 come from the saved count instead.
        for (int i = 0, ix = 0; i < 14; i++, ix += 4)
            tmp[i] = (long) (buffer[ix + 3] & 0xff) << 24 & 0xffffffffL
                     | (long) (buffer[ix + 2] & 0xff) << 16 & 0xffffffffL
                     | (long) (buffer[ix + 1] & 0xff) << 8 & 0xffffffffL
                     | (buffer[ix] & 0xff);

        // Final block: the message tail, if any, then padding, then the length.
        transform(tmp);

        // Turns the four chaining words into the 16 output bytes.
        encodeResult();
    }

    /*
 * Output
 */
    private void encodeResult()

    {
        // Writes each state word little-endian into four result bytes, state[0] first, so a state
        // word of 0x04030201 yields bytes 01 02 03 04. Masking with 0xffffffff first drops any
        // bits above 31 left by the unmasked additions in transform.
        for (int i = 0, ix = 0; i < 4; i++, ix += 4) {
            getResult()[ix] = (byte) (int) (state[i] & 0xffffffffL & 255L);
            getResult()[ix + 1] = (byte) (int) ((state[i] & 0xffffffffL) >> 8 & 255L);
            getResult()[ix + 2] = (byte) (int) ((state[i] & 0xffffffffL) >> 16 & 255L);
            getResult()[ix + 3] = (byte) (int) ((state[i] & 0xffffffffL) >> 24 & 255L);
        }
    }

    /*
 * Transformation
 */

    private static final long md5_sine1 = 3614090360L;
    private static final long md5_sine2 = 3905402710L;
    private static final long md5_sine3 = 606105819L;
    private static final long md5_sine4 = 3250441966L;
    private static final long md5_sine5 = 4118548399L;
    private static final long md5_sine6 = 1200080426L;
    private static final long md5_sine7 = 2821735955L;
    private static final long md5_sine8 = 4249261313L;
    private static final long md5_sine9 = 1770035416L;
    private static final long md5_sine10 = 2336552879L;
    private static final long md5_sine11 = 4294925233L;
    private static final long md5_sine12 = 2304563134L;
    private static final long md5_sine13 = 1804603682L;
    private static final long md5_sine14 = 4254626195L;
    private static final long md5_sine15 = 2792965006L;
    private static final long md5_sine16 = 1236535329L;
    private static final long md5_sine17 = 4129170786L;
    private static final long md5_sine18 = 3225465664L;
    private static final long md5_sine19 = 643717713L;
    private static final long md5_sine20 = 3921069994L;
    private static final long md5_sine21 = 3593408605L;
    private static final long md5_sine22 = 38016083L;
    private static final long md5_sine23 = 3634488961L;
    private static final long md5_sine24 = 3889429448L;
    private static final long md5_sine25 = 568446438L;
    private static final long md5_sine26 = 3275163606L;
    private static final long md5_sine27 = 4107603335L;
    private static final long md5_sine28 = 1163531501L;
    private static final long md5_sine29 = 2850285829L;
    private static final long md5_sine30 = 4243563512L;
    private static final long md5_sine31 = 1735328473L;
    private static final long md5_sine32 = 2368359562L;
    private static final long md5_sine33 = 4294588738L;
    private static final long md5_sine34 = 2272392833L;
    private static final long md5_sine35 = 1839030562L;
    private static final long md5_sine36 = 4259657740L;
    private static final long md5_sine37 = 2763975236L;
    private static final long md5_sine38 = 1272893353L;
    private static final long md5_sine39 = 4139469664L;
    private static final long md5_sine40 = 3200236656L;
    private static final long md5_sine41 = 681279174L;
    private static final long md5_sine42 = 3936430074L;
    private static final long md5_sine43 = 3572445317L;
    private static final long md5_sine44 = 76029189L;
    private static final long md5_sine45 = 3654602809L;
    private static final long md5_sine46 = 3873151461L;
    private static final long md5_sine47 = 530742520L;
    private static final long md5_sine48 = 3299628645L;
    private static final long md5_sine49 = 4096336452L;
    private static final long md5_sine50 = 1126891415L;

    private static final long md5_sine51 = 2878612391L;

    private static final long md5_sine52 = 4237533241L;

    private static final long md5_sine53 = 1700485571L;

    private static final long md5_sine54 = 2399980690L;

    private static final long md5_sine55 = 4293915773L;

    private static final long md5_sine56 = 2240044497L;

    private static final long md5_sine57 = 1873313359L;

    private static final long md5_sine58 = 4264355552L;

    private static final long md5_sine59 = 2734768916L;

    private static final long md5_sine60 = 1309151649L;

    private static final long md5_sine61 = 4149444226L;

    private static final long md5_sine62 = 3174756917L;

    private static final long md5_sine63 = 718787259L;

    private static final long md5_sine64 = 3951481745L;

    /**
     * Mixes one 64-byte block, given as sixteen little-endian words in buffer_, into state through
     * 64 operations in four rounds of sixteen. Each operation adds a round function of three
     * working words, the next constant from md5_sine1 to md5_sine64, and one block word to the
     * fourth working word, rotates that sum left and adds the word before it. Only the low 32 bits
     * of each buffer_ entry are used, so callers may leave higher bits set, as finish can with
     * count[0].
     */
    private void transform(long[] buffer_)

    {
        // Working copies; state itself changes only at the end, when the block's result is added
        // back.
        long a = state[0];
        long b = state[1];
        long c = state[2];
        long d = state[3];

        //Round 1

        // Operation 1
        a = (a & 0xffffffffL)
            + (((c & 0xffffffffL ^ d & 0xffffffffL) & (b & 0xffffffffL) ^ d & 0xffffffffL) + md5_sine1
               + (buffer_[0] & 0xffffffffL));

        // Round 1 function, ((c ^ d) & b) ^ d, takes each bit from c where b has a 1 and from d
        // where b has a 0. This line is a 32-bit left rotation by 7: the shifted part is masked to
        // 32 bits and the bits pushed out return through the right shift by 32 - 7 = 25. Bits the
        // sum carried past bit 31 are dropped here, and carries only move upward, so the low 32
        // bits stay correct.
        a = (a << 7 & 0xffffffffL | (a & 0xffffffffL) >> 25) & 0xffffffffL;
        // Adding b completes the operation; the result is left unmasked and masked wherever it is
        // next read.
        a = a + (b & 0xffffffffL);

        // Operation 2
        d = (d & 0xffffffffL)
            + (((b & 0xffffffffL ^ c & 0xffffffffL) & (a & 0xffffffffL) ^ c & 0xffffffffL) + md5_sine2
               + (buffer_[1] & 0xffffffffL));

        // Round 1 rotates a, d, c and b by 7, 12, 17 and 22 in turn and takes block words 0 to 15
        // in order.
        d = (d << 12 & 0xffffffffL | (d & 0xffffffffL) >> 20) & 0xffffffffL;
        d = d + (a & 0xffffffffL);

        // Operation 3
        c = (c & 0xffffffffL)
            + (((a & 0xffffffffL ^ b & 0xffffffffL) & (d & 0xffffffffL) ^ b & 0xffffffffL) + md5_sine3
               + (buffer_[2] & 0xffffffffL));

        c = (c << 17 & 0xffffffffL | (c & 0xffffffffL) >> 15) & 0xffffffffL;
        c = c + (d & 0xffffffffL);

        // Operation 4
        b = (b & 0xffffffffL)
            + (((d & 0xffffffffL ^ a & 0xffffffffL) & (c & 0xffffffffL) ^ a & 0xffffffffL) + md5_sine4
               + (buffer_[3] & 0xffffffffL));

        b = (b << 22 & 0xffffffffL | (b & 0xffffffffL) >> 10) & 0xffffffffL;
        b = b + (c & 0xffffffffL);

        // Operation 5
        a = (a & 0xffffffffL)
            + (((c & 0xffffffffL ^ d & 0xffffffffL) & (b & 0xffffffffL) ^ d & 0xffffffffL) + md5_sine5
               + (buffer_[4] & 0xffffffffL));

        a = (a << 7 & 0xffffffffL | (a & 0xffffffffL) >> 25) & 0xffffffffL;
        a = a + (b & 0xffffffffL);

        // Operation 6
        d = (d & 0xffffffffL)
            + (((b & 0xffffffffL ^ c & 0xffffffffL) & (a & 0xffffffffL) ^ c & 0xffffffffL) + md5_sine6
               + (buffer_[5] & 0xffffffffL));

        d = (d << 12 & 0xffffffffL | (d & 0xffffffffL) >> 20) & 0xffffffffL;
        d = d + (a & 0xffffffffL);

        // Operation 7
        c = (c & 0xffffffffL)
            + (((a & 0xffffffffL ^ b & 0xffffffffL) & (d & 0xffffffffL) ^ b & 0xffffffffL) + md5_sine7
               + (buffer_[6] & 0xffffffffL));

        c = (c << 17 & 0xffffffffL | (c & 0xffffffffL) >> 15) & 0xffffffffL;
        c = c + (d & 0xffffffffL);

        // Operation 8
        b = (b & 0xffffffffL)
            + (((d & 0xffffffffL ^ a & 0xffffffffL) & (c & 0xffffffffL) ^ a & 0xffffffffL) + md5_sine8
               + (buffer_[7] & 0xffffffffL));

        b = (b << 22 & 0xffffffffL | (b & 0xffffffffL) >> 10) & 0xffffffffL;
        b = b + (c & 0xffffffffL);

        // Operation 9
        a = (a & 0xffffffffL)
            + (((c & 0xffffffffL ^ d & 0xffffffffL) & (b & 0xffffffffL) ^ d & 0xffffffffL) + md5_sine9
               + (buffer_[8] & 0xffffffffL));

        a = (a << 7 & 0xffffffffL | (a & 0xffffffffL) >> 25) & 0xffffffffL;
        a = a + (b & 0xffffffffL);

        // Operation 10
        d = (d & 0xffffffffL)
            + (((b & 0xffffffffL ^ c & 0xffffffffL) & (a & 0xffffffffL) ^ c & 0xffffffffL) + md5_sine10
               + (buffer_[9] & 0xffffffffL));

        d = (d << 12 & 0xffffffffL | (d & 0xffffffffL) >> 20) & 0xffffffffL;
        d = d + (a & 0xffffffffL);

        // Operation 11
        c = (c & 0xffffffffL)
            + (((a & 0xffffffffL ^ b & 0xffffffffL) & (d & 0xffffffffL) ^ b & 0xffffffffL) + md5_sine11
               + (buffer_[10] & 0xffffffffL));

        c = (c << 17 & 0xffffffffL | (c & 0xffffffffL) >> 15) & 0xffffffffL;
        c = c + (d & 0xffffffffL);

        // Operation 12
        b = (b & 0xffffffffL)
            + (((d & 0xffffffffL ^ a & 0xffffffffL) & (c & 0xffffffffL) ^ a & 0xffffffffL) + md5_sine12
               + (buffer_[11] & 0xffffffffL));

        b = (b << 22 & 0xffffffffL | (b & 0xffffffffL) >> 10) & 0xffffffffL;
        b = b + (c & 0xffffffffL);

        // Operation 13
        a = (a & 0xffffffffL)
            + (((c & 0xffffffffL ^ d & 0xffffffffL) & (b & 0xffffffffL) ^ d & 0xffffffffL) + md5_sine13
               + (buffer_[12] & 0xffffffffL));

        a = (a << 7 & 0xffffffffL | (a & 0xffffffffL) >> 25) & 0xffffffffL;
        a = a + (b & 0xffffffffL);

        // Operation 14
        d = (d & 0xffffffffL)
            + (((b & 0xffffffffL ^ c & 0xffffffffL) & (a & 0xffffffffL) ^ c & 0xffffffffL) + md5_sine14
               + (buffer_[13] & 0xffffffffL));

        d = (d << 12 & 0xffffffffL | (d & 0xffffffffL) >> 20) & 0xffffffffL;
        d = d + (a & 0xffffffffL);

        // Operation 15
        c = (c & 0xffffffffL)
            + (((a & 0xffffffffL ^ b & 0xffffffffL) & (d & 0xffffffffL) ^ b & 0xffffffffL) + md5_sine15
               + (buffer_[14] & 0xffffffffL));

        c = (c << 17 & 0xffffffffL | (c & 0xffffffffL) >> 15) & 0xffffffffL;
        c = c + (d & 0xffffffffL);

        // Operation 16
        b = (b & 0xffffffffL)
            + (((d & 0xffffffffL ^ a & 0xffffffffL) & (c & 0xffffffffL) ^ a & 0xffffffffL) + md5_sine16
               + (buffer_[15] & 0xffffffffL));

        b = (b << 22 & 0xffffffffL | (b & 0xffffffffL) >> 10) & 0xffffffffL;
        b = b + (c & 0xffffffffL);

        //Round 2

        // Operation 17
        a = (a & 0xffffffffL)
            + (((b & 0xffffffffL ^ c & 0xffffffffL) & (d & 0xffffffffL) ^ c & 0xffffffffL) + md5_sine17
               + (buffer_[1] & 0xffffffffL));

        // Round 2 function, ((b ^ c) & d) ^ c, takes bits from b where d has a 1 and from c
        // otherwise. Rotations here are 5, 9, 14 and 20, and block words follow (1 + 5k) mod 16:
        // 1, 6, 11, 0, 5 and onward.
        a = (a << 5 & 0xffffffffL | (a & 0xffffffffL) >> 27) & 0xffffffffL;
        a = a + (b & 0xffffffffL);

        // Operation 18
        d = (d & 0xffffffffL)
            + (((a & 0xffffffffL ^ b & 0xffffffffL) & (c & 0xffffffffL) ^ b & 0xffffffffL) + md5_sine18
               + (buffer_[6] & 0xffffffffL));

        d = (d << 9 & 0xffffffffL | (d & 0xffffffffL) >> 23) & 0xffffffffL;
        d = d + (a & 0xffffffffL);

        // Operation 19
        c = (c & 0xffffffffL)
            + (((d & 0xffffffffL ^ a & 0xffffffffL) & (b & 0xffffffffL) ^ a & 0xffffffffL) + md5_sine19
               + (buffer_[11] & 0xffffffffL));

        c = (c << 14 & 0xffffffffL | (c & 0xffffffffL) >> 18) & 0xffffffffL;
        c = c + (d & 0xffffffffL);

        // Operation 20
        b = (b & 0xffffffffL)
            + (((c & 0xffffffffL ^ d & 0xffffffffL) & (a & 0xffffffffL) ^ d & 0xffffffffL) + md5_sine20
               + (buffer_[0] & 0xffffffffL));

        b = (b << 20 & 0xffffffffL | (b & 0xffffffffL) >> 12) & 0xffffffffL;
        b = b + (c & 0xffffffffL);

        // Operation 21
        a = (a & 0xffffffffL)
            + (((b & 0xffffffffL ^ c & 0xffffffffL) & (d & 0xffffffffL) ^ c & 0xffffffffL) + md5_sine21
               + (buffer_[5] & 0xffffffffL));

        a = (a << 5 & 0xffffffffL | (a & 0xffffffffL) >> 27) & 0xffffffffL;
        a = a + (b & 0xffffffffL);

        // Operation 22
        d = (d & 0xffffffffL)
            + (((a & 0xffffffffL ^ b & 0xffffffffL) & (c & 0xffffffffL) ^ b & 0xffffffffL) + md5_sine22
               + (buffer_[10] & 0xffffffffL));

        d = (d << 9 & 0xffffffffL | (d & 0xffffffffL) >> 23) & 0xffffffffL;
        d = d + (a & 0xffffffffL);

        // Operation 23
        c = (c & 0xffffffffL)
            + (((d & 0xffffffffL ^ a & 0xffffffffL) & (b & 0xffffffffL) ^ a & 0xffffffffL) + md5_sine23
               + (buffer_[15] & 0xffffffffL));

        c = (c << 14 & 0xffffffffL | (c & 0xffffffffL) >> 18) & 0xffffffffL;
        c = c + (d & 0xffffffffL);

        // Operation 24
        b = (b & 0xffffffffL)
            + (((c & 0xffffffffL ^ d & 0xffffffffL) & (a & 0xffffffffL) ^ d & 0xffffffffL) + md5_sine24
               + (buffer_[4] & 0xffffffffL));

        b = (b << 20 & 0xffffffffL | (b & 0xffffffffL) >> 12) & 0xffffffffL;
        b = b + (c & 0xffffffffL);

        // Operation 25
        a = (a & 0xffffffffL)
            + (((b & 0xffffffffL ^ c & 0xffffffffL) & (d & 0xffffffffL) ^ c & 0xffffffffL) + md5_sine25
               + (buffer_[9] & 0xffffffffL));

        a = (a << 5 & 0xffffffffL | (a & 0xffffffffL) >> 27) & 0xffffffffL;
        a = a + (b & 0xffffffffL);

        // Operation 26
        d = (d & 0xffffffffL)
            + (((a & 0xffffffffL ^ b & 0xffffffffL) & (c & 0xffffffffL) ^ b & 0xffffffffL) + md5_sine26
               + (buffer_[14] & 0xffffffffL));

        d = (d << 9 & 0xffffffffL | (d & 0xffffffffL) >> 23) & 0xffffffffL;
        d = d + (a & 0xffffffffL);

        // Operation 27
        c = (c & 0xffffffffL)
            + (((d & 0xffffffffL ^ a & 0xffffffffL) & (b & 0xffffffffL) ^ a & 0xffffffffL) + md5_sine27
               + (buffer_[3] & 0xffffffffL));

        c = (c << 14 & 0xffffffffL | (c & 0xffffffffL) >> 18) & 0xffffffffL;
        c = c + (d & 0xffffffffL);

        // Operation 28
        b = (b & 0xffffffffL)
            + (((c & 0xffffffffL ^ d & 0xffffffffL) & (a & 0xffffffffL) ^ d & 0xffffffffL) + md5_sine28
               + (buffer_[8] & 0xffffffffL));

        b = (b << 20 & 0xffffffffL | (b & 0xffffffffL) >> 12) & 0xffffffffL;
        b = b + (c & 0xffffffffL);

        // Operation 29
        a = (a & 0xffffffffL)
            + (((b & 0xffffffffL ^ c & 0xffffffffL) & (d & 0xffffffffL) ^ c & 0xffffffffL) + md5_sine29
               + (buffer_[13] & 0xffffffffL));

        a = (a << 5 & 0xffffffffL | (a & 0xffffffffL) >> 27) & 0xffffffffL;
        a = a + (b & 0xffffffffL);

        // Operation 30
        d = (d & 0xffffffffL)
            + (((a & 0xffffffffL ^ b & 0xffffffffL) & (c & 0xffffffffL) ^ b & 0xffffffffL) + md5_sine30
               + (buffer_[2] & 0xffffffffL));

        d = (d << 9 & 0xffffffffL | (d & 0xffffffffL) >> 23) & 0xffffffffL;
        d = d + (a & 0xffffffffL);

        // Operation 31
        c = (c & 0xffffffffL)
            + (((d & 0xffffffffL ^ a & 0xffffffffL) & (b & 0xffffffffL) ^ a & 0xffffffffL) + md5_sine31
               + (buffer_[7] & 0xffffffffL));

        c = (c << 14 & 0xffffffffL | (c & 0xffffffffL) >> 18) & 0xffffffffL;
        c = c + (d & 0xffffffffL);

        // Operation 32
        b = (b & 0xffffffffL)
            + (((c & 0xffffffffL ^ d & 0xffffffffL) & (a & 0xffffffffL) ^ d & 0xffffffffL) + md5_sine32
               + (buffer_[12] & 0xffffffffL));

        b = (b << 20 & 0xffffffffL | (b & 0xffffffffL) >> 12) & 0xffffffffL;
        b = b + (c & 0xffffffffL);

        // Round 3

        // Operation 33
        a = (a & 0xffffffffL) + ((b & 0xffffffffL ^ c & 0xffffffffL ^ d & 0xffffffffL) + md5_sine33
                                 + (buffer_[5] & 0xffffffffL));

        // Round 3 uses plain b ^ c ^ d, rotations 4, 11, 16 and 23, and block words (5 + 3k) mod
        // 16: 5, 8, 11, 14, 1 and onward.
        a = (a << 4 & 0xffffffffL | (a & 0xffffffffL) >> 28) & 0xffffffffL;
        a = a + (b & 0xffffffffL);

        // Operation 34
        d = (d & 0xffffffffL) + ((a & 0xffffffffL ^ b & 0xffffffffL ^ c & 0xffffffffL) + md5_sine34
                                 + (buffer_[8] & 0xffffffffL));

        d = (d << 11 & 0xffffffffL | (d & 0xffffffffL) >> 21) & 0xffffffffL;
        d = d + (a & 0xffffffffL);

        // Operation 35
        c = (c & 0xffffffffL) + ((d & 0xffffffffL ^ a & 0xffffffffL ^ b & 0xffffffffL) + md5_sine35
                                 + (buffer_[11] & 0xffffffffL));

        // A rotation by 16 swaps the two 16-bit halves of c.
        c = (c << 16 & 0xffffffffL | (c & 0xffffffffL) >> 16) & 0xffffffffL;
        c = c + (d & 0xffffffffL);

        // Operation 36
        b = (b & 0xffffffffL) + ((c & 0xffffffffL ^ d & 0xffffffffL ^ a & 0xffffffffL) + md5_sine36
                                 + (buffer_[14] & 0xffffffffL));

        b = (b << 23 & 0xffffffffL | (b & 0xffffffffL) >> 9) & 0xffffffffL;
        b = b + (c & 0xffffffffL);

        // Operation 37
        a = (a & 0xffffffffL) + ((b & 0xffffffffL ^ c & 0xffffffffL ^ d & 0xffffffffL) + md5_sine37
                                 + (buffer_[1] & 0xffffffffL));

        a = (a << 4 & 0xffffffffL | (a & 0xffffffffL) >> 28) & 0xffffffffL;
        a = a + (b & 0xffffffffL);

        // Operation 38
        d = (d & 0xffffffffL) + ((a & 0xffffffffL ^ b & 0xffffffffL ^ c & 0xffffffffL) + md5_sine38
                                 + (buffer_[4] & 0xffffffffL));

        d = (d << 11 & 0xffffffffL | (d & 0xffffffffL) >> 21) & 0xffffffffL;
        d = d + (a & 0xffffffffL);

        // Operation 39
        c = (c & 0xffffffffL) + ((d & 0xffffffffL ^ a & 0xffffffffL ^ b & 0xffffffffL) + md5_sine39
                                 + (buffer_[7] & 0xffffffffL));

        c = (c << 16 & 0xffffffffL | (c & 0xffffffffL) >> 16) & 0xffffffffL;
        c = c + (d & 0xffffffffL);

        // Operation 40
        b = (b & 0xffffffffL) + ((c & 0xffffffffL ^ d & 0xffffffffL ^ a & 0xffffffffL) + md5_sine40
                                 + (buffer_[10] & 0xffffffffL));

        b = (b << 23 & 0xffffffffL | (b & 0xffffffffL) >> 9) & 0xffffffffL;
        b = b + (c & 0xffffffffL);

        // Operation 41
        a = (a & 0xffffffffL) + ((b & 0xffffffffL ^ c & 0xffffffffL ^ d & 0xffffffffL) + md5_sine41
                                 + (buffer_[13] & 0xffffffffL));

        a = (a << 4 & 0xffffffffL | (a & 0xffffffffL) >> 28) & 0xffffffffL;
        a = a + (b & 0xffffffffL);

        // Operation 42
        d = (d & 0xffffffffL) + ((a & 0xffffffffL ^ b & 0xffffffffL ^ c & 0xffffffffL) + md5_sine42
                                 + (buffer_[0] & 0xffffffffL));

        d = (d << 11 & 0xffffffffL | (d & 0xffffffffL) >> 21) & 0xffffffffL;
        d = d + (a & 0xffffffffL);

        // Operation 43
        c = (c & 0xffffffffL) + ((d & 0xffffffffL ^ a & 0xffffffffL ^ b & 0xffffffffL) + md5_sine43
                                 + (buffer_[3] & 0xffffffffL));

        c = (c << 16 & 0xffffffffL | (c & 0xffffffffL) >> 16) & 0xffffffffL;
        c = c + (d & 0xffffffffL);

        // Operation 44
        b = (b & 0xffffffffL) + ((c & 0xffffffffL ^ d & 0xffffffffL ^ a & 0xffffffffL) + md5_sine44
                                 + (buffer_[6] & 0xffffffffL));

        b = (b << 23 & 0xffffffffL | (b & 0xffffffffL) >> 9) & 0xffffffffL;
        b = b + (c & 0xffffffffL);

        // Operation 45
        a = (a & 0xffffffffL) + ((b & 0xffffffffL ^ c & 0xffffffffL ^ d & 0xffffffffL) + md5_sine45
                                 + (buffer_[9] & 0xffffffffL));

        a = (a << 4 & 0xffffffffL | (a & 0xffffffffL) >> 28) & 0xffffffffL;
        a = a + (b & 0xffffffffL);

        // Operation 46
        d = (d & 0xffffffffL) + ((a & 0xffffffffL ^ b & 0xffffffffL ^ c & 0xffffffffL) + md5_sine46
                                 + (buffer_[12] & 0xffffffffL));

        d = (d << 11 & 0xffffffffL | (d & 0xffffffffL) >> 21) & 0xffffffffL;
        d = d + (a & 0xffffffffL);

        // Operation 47
        c = (c & 0xffffffffL) + ((d & 0xffffffffL ^ a & 0xffffffffL ^ b & 0xffffffffL) + md5_sine47
                                 + (buffer_[15] & 0xffffffffL));
        c = (c << 16 & 0xffffffffL | (c & 0xffffffffL) >> 16) & 0xffffffffL;
        c = c + (d & 0xffffffffL);

        // Operation 48
        b = (b & 0xffffffffL) + ((c & 0xffffffffL ^ d & 0xffffffffL ^ a & 0xffffffffL) + md5_sine48
                                 + (buffer_[2] & 0xffffffffL));

        b = (b << 23 & 0xffffffffL | (b & 0xffffffffL) >> 9) & 0xffffffffL;
        b = b + (c & 0xffffffffL);

        //Round 4

        // Operation 49
        a = (a & 0xffffffffL)
            + (((~(d & 0xffffffffL) | b & 0xffffffffL) ^ c & 0xffffffffL) + md5_sine49
               + (buffer_[0] & 0xffffffffL));

        // Round 4 computes (~d | b) ^ c. ~ on a long also sets bits 32 to 63, but they fall away
        // in this rotation's masks and do not disturb carries among the low bits. Rotations are 6,
        // 10, 15 and 21, and block words follow 7k mod 16: 0, 7, 14, 5, 12 and onward.
        a = (a << 6 & 0xffffffffL | (a & 0xffffffffL) >> 26) & 0xffffffffL;
        a = a + (b & 0xffffffffL);

        // Operation 50
        d = (d & 0xffffffffL)
            + (((~(c & 0xffffffffL) | a & 0xffffffffL) ^ b & 0xffffffffL) + md5_sine50
               + (buffer_[7] & 0xffffffffL));

        d = (d << 10 & 0xffffffffL | (d & 0xffffffffL) >> 22) & 0xffffffffL;
        d = d + (a & 0xffffffffL);

        // Operation 51
        c = (c & 0xffffffffL)
            + (((~(b & 0xffffffffL) | d & 0xffffffffL) ^ a & 0xffffffffL) + md5_sine51
               + (buffer_[14] & 0xffffffffL));

        c = (c << 15 & 0xffffffffL | (c & 0xffffffffL) >> 17) & 0xffffffffL;
        c = c + (d & 0xffffffffL);

        // Operation 52
        b = (b & 0xffffffffL)
            + (((~(a & 0xffffffffL) | c & 0xffffffffL) ^ d & 0xffffffffL) + md5_sine52
               + (buffer_[5] & 0xffffffffL));

        b = (b << 21 & 0xffffffffL | (b & 0xffffffffL) >> 11) & 0xffffffffL;
        b = b + (c & 0xffffffffL);

        // Operation 53
        a = (a & 0xffffffffL)
            + (((~(d & 0xffffffffL) | b & 0xffffffffL) ^ c & 0xffffffffL) + md5_sine53
               + (buffer_[12] & 0xffffffffL));

        a = (a << 6 & 0xffffffffL | (a & 0xffffffffL) >> 26) & 0xffffffffL;
        a = a + (b & 0xffffffffL);

        // Operation 54
        d = (d & 0xffffffffL)
            + (((~(c & 0xffffffffL) | a & 0xffffffffL) ^ b & 0xffffffffL) + md5_sine54
               + (buffer_[3] & 0xffffffffL));

        d = (d << 10 & 0xffffffffL | (d & 0xffffffffL) >> 22) & 0xffffffffL;
        d = d + (a & 0xffffffffL);

        // Operation 55
        c = (c & 0xffffffffL)
            + (((~(b & 0xffffffffL) | d & 0xffffffffL) ^ a & 0xffffffffL) + md5_sine55
               + (buffer_[10] & 0xffffffffL));

        c = (c << 15 & 0xffffffffL | (c & 0xffffffffL) >> 17) & 0xffffffffL;
        c = c + (d & 0xffffffffL);

        // Operation 56
        b = (b & 0xffffffffL)
            + (((~(a & 0xffffffffL) | c & 0xffffffffL) ^ d & 0xffffffffL) + md5_sine56
               + (buffer_[1] & 0xffffffffL));

        b = (b << 21 & 0xffffffffL | (b & 0xffffffffL) >> 11) & 0xffffffffL;
        b = b + (c & 0xffffffffL);

        // Operation 57
        a = (a & 0xffffffffL)
            + (((~(d & 0xffffffffL) | b & 0xffffffffL) ^ c & 0xffffffffL) + md5_sine57
               + (buffer_[8] & 0xffffffffL));

        a = (a << 6 & 0xffffffffL | (a & 0xffffffffL) >> 26) & 0xffffffffL;
        a = a + (b & 0xffffffffL);

        // Operation 58
        d = (d & 0xffffffffL)
            + (((~(c & 0xffffffffL) | a & 0xffffffffL) ^ b & 0xffffffffL) + md5_sine58
               + (buffer_[15] & 0xffffffffL));

        d = (d << 10 & 0xffffffffL | (d & 0xffffffffL) >> 22) & 0xffffffffL;
        d = d + (a & 0xffffffffL);

        // Operation 59
        c = (c & 0xffffffffL)
            + (((~(b & 0xffffffffL) | d & 0xffffffffL) ^ a & 0xffffffffL) + md5_sine59
               + (buffer_[6] & 0xffffffffL));

        c = (c << 15 & 0xffffffffL | (c & 0xffffffffL) >> 17) & 0xffffffffL;
        c = c + (d & 0xffffffffL);

        // Operation 60
        b = (b & 0xffffffffL)
            + (((~(a & 0xffffffffL) | c & 0xffffffffL) ^ d & 0xffffffffL) + md5_sine60
               + (buffer_[13] & 0xffffffffL));

        b = (b << 21 & 0xffffffffL | (b & 0xffffffffL) >> 11) & 0xffffffffL;
        b = b + (c & 0xffffffffL);

        // Operation 61
        a = (a & 0xffffffffL)
            + (((~(d & 0xffffffffL) | b & 0xffffffffL) ^ c & 0xffffffffL) + md5_sine61
               + (buffer_[4] & 0xffffffffL));

        a = (a << 6 & 0xffffffffL | (a & 0xffffffffL) >> 26) & 0xffffffffL;
        a = a + (b & 0xffffffffL);

        // Operation 62
        d = (d & 0xffffffffL)
            + (((~(c & 0xffffffffL) | a & 0xffffffffL) ^ b & 0xffffffffL) + md5_sine62
               + (buffer_[11] & 0xffffffffL));

        d = (d << 10 & 0xffffffffL | (d & 0xffffffffL) >> 22) & 0xffffffffL;
        d = d + (a & 0xffffffffL);

        // Operation 63
        c = (c & 0xffffffffL)
            + (((~(b & 0xffffffffL) | d & 0xffffffffL) ^ a & 0xffffffffL) + md5_sine63
               + (buffer_[2] & 0xffffffffL));

        c = (c << 15 & 0xffffffffL | (c & 0xffffffffL) >> 17) & 0xffffffffL;
        c = c + (d & 0xffffffffL);

        // Operation 64
        b = (b & 0xffffffffL)
            + (((~(a & 0xffffffffL) | c & 0xffffffffL) ^ d & 0xffffffffL) + md5_sine64
               + (buffer_[9] & 0xffffffffL));

        b = (b << 21 & 0xffffffffL | (b & 0xffffffffL) >> 11) & 0xffffffffL;
        b = b + (c & 0xffffffffL);

        // Adds the block result into the chaining words; values can exceed 32 bits here and are
        // masked on the next transform or in encodeResult.
        state[0] = (state[0] & 0xffffffffL) + (a & 0xffffffffL);
        state[1] = (state[1] & 0xffffffffL) + (b & 0xffffffffL);
        state[2] = (state[2] & 0xffffffffL) + (c & 0xffffffffL);
        state[3] = (state[3] & 0xffffffffL) + (d & 0xffffffffL);
    }

    /**
     * @return Returns the result.
     */
    public byte[] getResult()

    {
        // Returns the array field itself, so a caller that modifies it changes what later calls
        // see until finish writes it again.
        return result;
    }

    /**
     * @param result The result to set.
     */
    public void setResult(byte[] result)

    {
        // Only the reference is stored; encodeResult later writes into the given array, so it must
        // have at least 16 elements or finish throws.
        this.result = result;
    }
}
