/*
 * Computes a RIPEMD-160 digest. processBytes accepts input in chunks of any size and keeps
 * unfinished bytes in a 64-byte buffer until a full block is ready. processBlock turns each block
 * into sixteen little-endian words, and compress folds them into the five-word chaining state.
 * produceDigest pads the pending bytes, appends the total length, runs the last compression or
 * two, and emits the state as 20 bytes. Every 32-bit value is held in a long and masked with
 * 0xFFFFFFFF after arithmetic, so it acts as an unsigned word.
 */
package com.aspose.slides.dsa.keys;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArrayHelper;
import com.aspose.slides.arrays.ArrayHelper2;

/**
 * Block-oriented hasher whose state carries across processBytes calls until reset. The constructor
 * calls reset, so a new instance is ready to hash at once.
 */
public class RipeMd160Digest extends BlockDigest {
   /**
    * Holds input bytes that do not yet fill a block; only the first bufferOffset entries are
    * meaningful.
    */
   private byte[] buffer;

   /**
    * Sixteen unsigned 32-bit message words read by compress; padAndAppendLength also fills them
    * directly for the final blocks.
    */
   private long[] words = new long[16];

   /**
    * Five unsigned 32-bit chaining values, updated by every compress call and read out by
    * produceDigest.
    */
   private long[] state = new long[5];

   /**
    * Total number of input bytes since reset; padAndAppendLength turns it into a bit length by
    * shifting left by 3.
    */
   private long byteCount;

   /**
    * Count of valid bytes in buffer, always in 0..63 between calls.
    */
   private int bufferOffset;

   private static final int BLOCK_SIZE = 64;


    public RipeMd160Digest() {
        buffer = new byte[BLOCK_SIZE];
        reset();
    }

    public void reset() {
		// Reset internal state.
		state[0] = 0x67452301;
		// The L suffix keeps these values positive; as int literals they would be negative and
		// would sign-extend into the upper 32 bits of the long.
		state[1] = 0xefcdab89L;
		state[2] = 0x98badcfeL;
		state[3] = 0x10325476;
		state[4] = 0xc3d2e1f0L;

		// Reset input count to 0.
		byteCount = 0;

		// Reset input buffer offset to 0
		bufferOffset = 0;

		// Zero the token buffer.
		ArrayHelper2.clearLongs(words, 0, words.length);
		// Clearing words matters because padAndAppendLength XORs bytes into words and assumes they
		// start at zero.
		ArrayHelper2.clearBytes(buffer, 0, buffer.length);
    }

    protected void processBytes(byte[] data, int offset, int length) {
        // status is a field of the BlockDigest base class.
        status = 0x00000001;
        // Counts every byte passed in, including bytes that only go into the buffer, so the final
        // length covers all input.
        byteCount = byteCount + (length & 0xFFFFFFFFL);

		// Fill a partially filled buffer first.
		if (bufferOffset != 0) {
			// When the new data cannot complete the buffered block, it is appended and nothing is
			// compressed yet.
			if (length < BLOCK_SIZE - bufferOffset) {
				ArrayHelper.copy(AbstractArray.wrap(data), offset, AbstractArray.wrap(buffer), bufferOffset, length);
				bufferOffset += length;
				return;
			}

			// Otherwise the buffer is topped up to 64 bytes and compressed. The remaining input
			// then starts temp bytes further on. Example: bufferOffset 60 and length 10 give temp
			// 4, and 6 bytes are left.
			int temp = BLOCK_SIZE - bufferOffset;
			ArrayHelper.copy(AbstractArray.wrap(data), offset, AbstractArray.wrap(buffer), bufferOffset, temp);
			processBlock(buffer, 0);

			bufferOffset = 0;
			offset += temp;
			length -= temp;
		}

		// Compresses each whole 64-byte block straight from the caller's array without copying it.
		// With 6 bytes left, the bound 6 - 6 is 0, so this loop does not run.
		for (int i = 0; i < (length - (length % BLOCK_SIZE)); i += BLOCK_SIZE) {
			processBlock(data, offset + i);
		}

		// The leftover tail, fewer than 64 bytes, is saved at the start of the buffer for the next
		// call or for padding. In the example, 6 bytes are saved and bufferOffset becomes 6.
		if ((length % BLOCK_SIZE) != 0) {
			ArrayHelper.copy(AbstractArray.wrap(data), length - (length % BLOCK_SIZE) + offset, AbstractArray.wrap(buffer), 0, length % BLOCK_SIZE);
			bufferOffset = length % BLOCK_SIZE;
		}
    }

    protected byte[] produceDigest() {
		// Add padding
		padAndAppendLength(byteCount);

		// Five 32-bit state words make up the 20 digest bytes.
		byte[] digest = new byte[20];

        // The state longs are narrowed to ints, keeping the low 32 bits, before ArrayHelper.copy
        // fills the 20-byte result from the five ints.
        int[] intState = new int[state.length];
        int length = state.length;
        for (int i = 0; i < length; i++ ) {
          intState[i] = (int)state[i];
        }
		ArrayHelper.copy(AbstractArray.wrap(intState), 0, AbstractArray.wrap(digest), 0, 20);
		return digest;
    }

    /**
	 * Reads a 64-byte block as sixteen little-endian words and compresses it.
	 */
	private void processBlock(byte[] data, int offset) {
		// Requires 64 readable bytes from offset. Byte k of each 4-byte group goes into bits
		// 8k..8k+7, so the first byte is least significant.
		for (long i = 0; i < words.length; i++) {
				words[(int)i] = (data[offset]& 0xFF & 0xFFFFFFFFL) | ((data[offset+1]& 0xFF) << 8 & 0xFFFFFFFFL) | ((data[offset+2]& 0xFF) << 16 & 0xFFFFFFFFL) | ((data[offset+3]& 0xFF) << 24 & 0xFFFFFFFFL);
				offset = offset + 4;
		}
		// compress reads only words and state, so the block must be fully unpacked first.
		compress();
	}

    // Two parallel lines of five rounds each over the sixteen message words.
    private void compress() {
		// One-element arrays let each step method update the register it targets and rotate c in
		// place. The roles of a..e shift by one position on every call.
		long[] a = {state[0]};
		long[] b = {state[1]};
		long[] c = {state[2]};
		long[] d = {state[3]};
		long[] e = {state[4]};
		long[] ap = {state[0]};
		long[] bp = {state[1]};
		long[] cp = {state[2]};
		long[] dp = {state[3]};
		long[] ep = {state[4]};
		// Holds the new state[0] while state[1] is overwritten, because state[4] and the others
		// still need older state values.
		long t;

		// Left line, round 1.
		stepXor(a, b[0], c, d[0], e[0], words[0], 11);
		stepXor(e, a[0], b, c[0], d[0], words[1], 14);
		stepXor(d, e[0], a, b[0], c[0], words[2], 15);
		stepXor(c, d[0], e, a[0], b[0], words[3], 12);
		stepXor(b, c[0], d, e[0], a[0], words[4], 5);
		stepXor(a, b[0], c, d[0], e[0], words[5], 8);
		stepXor(e, a[0], b, c[0], d[0], words[6], 7);
		stepXor(d, e[0], a, b[0], c[0], words[7], 9);
		stepXor(c, d[0], e, a[0], b[0], words[8], 11);
		stepXor(b, c[0], d, e[0], a[0], words[9], 13);
		stepXor(a, b[0], c, d[0], e[0], words[10], 14);
		stepXor(e, a[0], b, c[0], d[0], words[11], 15);
		stepXor(d, e[0], a, b[0], c[0], words[12], 6);
		stepXor(c, d[0], e, a[0], b[0], words[13], 7);
		stepXor(b, c[0], d, e[0], a[0], words[14], 9);
		stepXor(a, b[0], c, d[0], e[0], words[15], 8);

		// Left line, round 2.
		stepChoose(e, a[0], b, c[0], d[0], words[7], 7);
		stepChoose(d, e[0], a, b[0], c[0], words[4], 6);
		stepChoose(c, d[0], e, a[0], b[0], words[13], 8);
		stepChoose(b, c[0], d, e[0], a[0], words[1], 13);
		stepChoose(a, b[0], c, d[0], e[0], words[10], 11);
		stepChoose(e, a[0], b, c[0], d[0], words[6], 9);
		stepChoose(d, e[0], a, b[0], c[0], words[15], 7);
		stepChoose(c, d[0], e, a[0], b[0], words[3], 15);
		stepChoose(b, c[0], d, e[0], a[0], words[12], 7);
		stepChoose(a, b[0], c, d[0], e[0], words[0], 12);
		stepChoose(e, a[0], b, c[0], d[0], words[9], 15);
		stepChoose(d, e[0], a, b[0], c[0], words[5], 9);
		stepChoose(c, d[0], e, a[0], b[0], words[2], 11);
		stepChoose(b, c[0], d, e[0], a[0], words[14], 7);
		stepChoose(a, b[0], c, d[0], e[0], words[11], 13);
		stepChoose(e, a[0], b, c[0], d[0], words[8], 12);

		// Left line, round 3.
		stepXorOrNot(d, e[0], a, b[0], c[0], words[3], 11);
		stepXorOrNot(c, d[0], e, a[0], b[0], words[10], 13);
		stepXorOrNot(b, c[0], d, e[0], a[0], words[14], 6);
		stepXorOrNot(a, b[0], c, d[0], e[0], words[4], 7);
		stepXorOrNot(e, a[0], b, c[0], d[0], words[9], 14);
		stepXorOrNot(d, e[0], a, b[0], c[0], words[15], 9);
		stepXorOrNot(c, d[0], e, a[0], b[0], words[8], 13);
		stepXorOrNot(b, c[0], d, e[0], a[0], words[1], 15);
		stepXorOrNot(a, b[0], c, d[0], e[0], words[2], 14);
		stepXorOrNot(e, a[0], b, c[0], d[0], words[7], 8);
		stepXorOrNot(d, e[0], a, b[0], c[0], words[0], 13);
		stepXorOrNot(c, d[0], e, a[0], b[0], words[6], 6);
		stepXorOrNot(b, c[0], d, e[0], a[0], words[13], 5);
		stepXorOrNot(a, b[0], c, d[0], e[0], words[11], 12);
		stepXorOrNot(e, a[0], b, c[0], d[0], words[5], 7);
		stepXorOrNot(d, e[0], a, b[0], c[0], words[12], 5);

		// Left line, round 4.
		stepChooseReversed(c, d[0], e, a[0], b[0], words[1], 11);
		stepChooseReversed(b, c[0], d, e[0], a[0], words[9], 12);
		stepChooseReversed(a, b[0], c, d[0], e[0], words[11], 14);
		stepChooseReversed(e, a[0], b, c[0], d[0], words[10], 15);
		stepChooseReversed(d, e[0], a, b[0], c[0], words[0], 14);
		stepChooseReversed(c, d[0], e, a[0], b[0], words[8], 15);
		stepChooseReversed(b, c[0], d, e[0], a[0], words[12], 9);
		stepChooseReversed(a, b[0], c, d[0], e[0], words[4], 8);
		stepChooseReversed(e, a[0], b, c[0], d[0], words[13], 9);
		stepChooseReversed(d, e[0], a, b[0], c[0], words[3], 14);
		stepChooseReversed(c, d[0], e, a[0], b[0], words[7], 5);
		stepChooseReversed(b, c[0], d, e[0], a[0], words[15], 6);
		stepChooseReversed(a, b[0], c, d[0], e[0], words[14], 8);
		stepChooseReversed(e, a[0], b, c[0], d[0], words[5], 6);
		stepChooseReversed(d, e[0], a, b[0], c[0], words[6], 5);
		stepChooseReversed(c, d[0], e, a[0], b[0], words[2], 12);

		// Left line, round 5.
		stepOrNotXor(b, c[0], d, e[0], a[0], words[4], 9);
		stepOrNotXor(a, b[0], c, d[0], e[0], words[0], 15);
		stepOrNotXor(e, a[0], b, c[0], d[0], words[5], 5);
		stepOrNotXor(d, e[0], a, b[0], c[0], words[9], 11);
		stepOrNotXor(c, d[0], e, a[0], b[0], words[7], 6);
		stepOrNotXor(b, c[0], d, e[0], a[0], words[12], 8);
		stepOrNotXor(a, b[0], c, d[0], e[0], words[2], 13);
		stepOrNotXor(e, a[0], b, c[0], d[0], words[10], 12);
		stepOrNotXor(d, e[0], a, b[0], c[0], words[14], 5);
		stepOrNotXor(c, d[0], e, a[0], b[0], words[1], 12);
		stepOrNotXor(b, c[0], d, e[0], a[0], words[3], 13);
		stepOrNotXor(a, b[0], c, d[0], e[0], words[8], 14);
		stepOrNotXor(e, a[0], b, c[0], d[0], words[11], 11);
		stepOrNotXor(d, e[0], a, b[0], c[0], words[6], 8);
		stepOrNotXor(c, d[0], e, a[0], b[0], words[15], 5);
		stepOrNotXor(b, c[0], d, e[0], a[0], words[13], 6);

		// Do the parallel rounds.

		stepOrNotXorParallel(ap, bp[0], cp, dp[0], ep[0], words[5], 8);
		stepOrNotXorParallel(ep, ap[0], bp, cp[0], dp[0], words[14], 9);
		stepOrNotXorParallel(dp, ep[0], ap, bp[0], cp[0], words[7], 9);
		stepOrNotXorParallel(cp, dp[0], ep, ap[0], bp[0], words[0], 11);
		stepOrNotXorParallel(bp, cp[0], dp, ep[0], ap[0], words[9], 13);
		stepOrNotXorParallel(ap, bp[0], cp, dp[0], ep[0], words[2], 15);
		stepOrNotXorParallel(ep, ap[0], bp, cp[0], dp[0], words[11], 15);
		stepOrNotXorParallel(dp, ep[0], ap, bp[0], cp[0], words[4], 5);
		stepOrNotXorParallel(cp, dp[0], ep, ap[0], bp[0], words[13], 7);
		stepOrNotXorParallel(bp, cp[0], dp, ep[0], ap[0], words[6], 7);
		stepOrNotXorParallel(ap, bp[0], cp, dp[0], ep[0], words[15], 8);
		stepOrNotXorParallel(ep, ap[0], bp, cp[0], dp[0], words[8], 11);
		stepOrNotXorParallel(dp, ep[0], ap, bp[0], cp[0], words[1], 14);
		stepOrNotXorParallel(cp, dp[0], ep, ap[0], bp[0], words[10], 14);
		stepOrNotXorParallel(bp, cp[0], dp, ep[0], ap[0], words[3], 12);
		stepOrNotXorParallel(ap, bp[0], cp, dp[0], ep[0], words[12], 6);

		// Parallel round 2 uses chooseReversed, the same function as left round 4.
		stepChooseReversedParallel(ep, ap[0], bp, cp[0], dp[0], words[6], 9);
		stepChooseReversedParallel(dp, ep[0], ap, bp[0], cp[0], words[11], 13);
		stepChooseReversedParallel(cp, dp[0], ep, ap[0], bp[0], words[3], 15);
		stepChooseReversedParallel(bp, cp[0], dp, ep[0], ap[0], words[7], 7);
		stepChooseReversedParallel(ap, bp[0], cp, dp[0], ep[0], words[0], 12);
		stepChooseReversedParallel(ep, ap[0], bp, cp[0], dp[0], words[13], 8);
		stepChooseReversedParallel(dp, ep[0], ap, bp[0], cp[0], words[5], 9);
		stepChooseReversedParallel(cp, dp[0], ep, ap[0], bp[0], words[10], 11);
		stepChooseReversedParallel(bp, cp[0], dp, ep[0], ap[0], words[14], 7);
		stepChooseReversedParallel(ap, bp[0], cp, dp[0], ep[0], words[15], 7);
		stepChooseReversedParallel(ep, ap[0], bp, cp[0], dp[0], words[8], 12);
		stepChooseReversedParallel(dp, ep[0], ap, bp[0], cp[0], words[12], 7);
		stepChooseReversedParallel(cp, dp[0], ep, ap[0], bp[0], words[4], 6);
		stepChooseReversedParallel(bp, cp[0], dp, ep[0], ap[0], words[9], 15);
		stepChooseReversedParallel(ap, bp[0], cp, dp[0], ep[0], words[1], 13);
		stepChooseReversedParallel(ep, ap[0], bp, cp[0], dp[0], words[2], 11);

		// Parallel round 3 uses xorOrNot, the same function as left round 3, but with a different
		// constant.
		stepXorOrNotParallel(dp, ep[0], ap, bp[0], cp[0], words[15], 9);
		stepXorOrNotParallel(cp, dp[0], ep, ap[0], bp[0], words[5], 7);
		stepXorOrNotParallel(bp, cp[0], dp, ep[0], ap[0], words[1], 15);
		stepXorOrNotParallel(ap, bp[0], cp, dp[0], ep[0], words[3], 11);
		stepXorOrNotParallel(ep, ap[0], bp, cp[0], dp[0], words[7], 8);
		stepXorOrNotParallel(dp, ep[0], ap, bp[0], cp[0], words[14], 6);
		stepXorOrNotParallel(cp, dp[0], ep, ap[0], bp[0], words[6], 6);
		stepXorOrNotParallel(bp, cp[0], dp, ep[0], ap[0], words[9], 14);
		stepXorOrNotParallel(ap, bp[0], cp, dp[0], ep[0], words[11], 12);
		stepXorOrNotParallel(ep, ap[0], bp, cp[0], dp[0], words[8], 13);
		stepXorOrNotParallel(dp, ep[0], ap, bp[0], cp[0], words[12], 5);
		stepXorOrNotParallel(cp, dp[0], ep, ap[0], bp[0], words[2], 14);
		stepXorOrNotParallel(bp, cp[0], dp, ep[0], ap[0], words[10], 13);
		stepXorOrNotParallel(ap, bp[0], cp, dp[0], ep[0], words[0], 13);
		stepXorOrNotParallel(ep, ap[0], bp, cp[0], dp[0], words[4], 7);
		stepXorOrNotParallel(dp, ep[0], ap, bp[0], cp[0], words[13], 5);

		// Parallel round 4 uses choose, matching left round 2.
		stepChooseParallel(cp, dp[0], ep, ap[0], bp[0], words[8], 15);
		stepChooseParallel(bp, cp[0], dp, ep[0], ap[0], words[6], 5);
		stepChooseParallel(ap, bp[0], cp, dp[0], ep[0], words[4], 8);
		stepChooseParallel(ep, ap[0], bp, cp[0], dp[0], words[1], 11);
		stepChooseParallel(dp, ep[0], ap, bp[0], cp[0], words[3], 14);
		stepChooseParallel(cp, dp[0], ep, ap[0], bp[0], words[11], 14);
		stepChooseParallel(bp, cp[0], dp, ep[0], ap[0], words[15], 6);
		stepChooseParallel(ap, bp[0], cp, dp[0], ep[0], words[0], 14);
		stepChooseParallel(ep, ap[0], bp, cp[0], dp[0], words[5], 6);
		stepChooseParallel(dp, ep[0], ap, bp[0], cp[0], words[12], 9);
		stepChooseParallel(cp, dp[0], ep, ap[0], bp[0], words[2], 12);
		stepChooseParallel(bp, cp[0], dp, ep[0], ap[0], words[13], 9);
		stepChooseParallel(ap, bp[0], cp, dp[0], ep[0], words[9], 12);
		stepChooseParallel(ep, ap[0], bp, cp[0], dp[0], words[7], 5);
		stepChooseParallel(dp, ep[0], ap, bp[0], cp[0], words[10], 15);
		stepChooseParallel(cp, dp[0], ep, ap[0], bp[0], words[14], 8);

		// Parallel round 5 adds no constant, like left round 1.
		stepXorParallel(bp, cp[0], dp, ep[0], ap[0], words[12], 8);
		stepXorParallel(ap, bp[0], cp, dp[0], ep[0], words[15], 5);
		stepXorParallel(ep, ap[0], bp, cp[0], dp[0], words[10], 12);
		stepXorParallel(dp, ep[0], ap, bp[0], cp[0], words[4], 9);
		stepXorParallel(cp, dp[0], ep, ap[0], bp[0], words[1], 12);
		stepXorParallel(bp, cp[0], dp, ep[0], ap[0], words[5], 5);
		stepXorParallel(ap, bp[0], cp, dp[0], ep[0], words[8], 14);
		stepXorParallel(ep, ap[0], bp, cp[0], dp[0], words[7], 6);
		stepXorParallel(dp, ep[0], ap, bp[0], cp[0], words[6], 8);
		stepXorParallel(cp, dp[0], ep, ap[0], bp[0], words[2], 13);
		stepXorParallel(bp, cp[0], dp, ep[0], ap[0], words[13], 6);
		stepXorParallel(ap, bp[0], cp, dp[0], ep[0], words[14], 5);
		stepXorParallel(ep, ap[0], bp, cp[0], dp[0], words[0], 15);
		stepXorParallel(dp, ep[0], ap, bp[0], cp[0], words[3], 13);
		stepXorParallel(cp, dp[0], ep, ap[0], bp[0], words[9], 11);
		stepXorParallel(bp, cp[0], dp, ep[0], ap[0], words[11], 11);

		// Each new state word adds an old state word, one left-line register and one parallel
		// register, with the pairings rotated by one position. Each sum is masked back to 32 bits.
		t = state[1] + c[0] + dp[0];
		t &= 0xFFFFFFFFL;
		state[1] = state[2] + d[0] + ep[0];
		state[1] &= 0xFFFFFFFFL;
		state[2] = state[3] + e[0] + ap[0];
		state[2] &= 0xFFFFFFFFL;
		state[3] = state[4] + a[0] + bp[0];
		state[3] &= 0xFFFFFFFFL;
		state[4] = state[0] + b[0] + cp[0];
		state[4] &= 0xFFFFFFFFL;
		state[0] = t;
    }

   /**
    * Receives the byte count and builds the final one or two blocks. Pending buffer bytes are
    * packed little-endian into words, the 0x80 marker byte is set right after them, and the 64-bit
    * bit length goes into words 14 and 15.
    */
   private void padAndAppendLength(long bitCount) {

		// bc holds the low 32 bits of the byte count and bh holds the higher bits.
		long bc = bitCount & 0xFFFFFFFFL;
		long bh = bitCount >> 32;
		ArrayHelper2.clearLongs(words, 0, words.length);
		long i = 0;
		int index = 0;
		while ((i & 0xFFFFFFFFL) < (0x003f & (bc & 0xFFFFFFFFL))) {

			words[(int) ((i & 0xFFFFFFFFL) >> 2)] ^= ((buffer[index++]& 0xFF) << ((int) (8 * (i & 0xFFFFFFFFL & 3)) & 0x1f) & 0xFFFFFFFFL);
			i++;

		}

		// Sets bit 7 of the byte at position bc mod 64. For bc = 3 the marker goes into words[0]
		// at shift 31, the top byte of the first word.
		words[(int) (((bc & 0xFFFFFFFFL) >> 2) & 15)] ^= 1L << ((int) (8 * (bc & 0xFFFFFFFFL & 3) + 7) & 0x1f) & 0xFFFFFFFFL;

		// More than 55 pending bytes leave fewer than 8 free bytes for the length, so this block
		// is compressed as it is and the length goes into a fresh zeroed block. For example, 56
		// pending bytes need two compressions.
		if ((bc & 0xFFFFFFFFL & 0x003f) > 55) {
			compress();
			ArrayHelper2.clearLongs(words, 0, words.length);
		}

		// Low 32 bits of the bit length, which is the byte count times 8. For bc = 3 this is 24.
		words[14] = (bc << 3) & 0xFFFFFFFFL;
		// High 32 bits of the bit length: the top three bits of bc shifted out above, combined
		// with bh times 8.
		words[15] = ((bc & 0xFFFFFFFFL) >> 29) | ((bh << 3) & 0xFFFFFFFFL);

		compress();
	}

	/**
	 * Rotates the low 32 bits left by n. n must be 1..31 here, because n = 0 would give a shift of
	 * 32 on the right-hand side, which Java treats as a shift of 0.
	 */
	private long rotateLeft(long x, int n) {
		return ((x & 0xFFFFFFFFL) << (n & 0x1f)) & 0xFFFFFFFFL | ((x & 0xFFFFFFFFL) >> (32 - n));
	}

	/**
	 * The Boolean functions may leave bits set above bit 31 through the ~ operator. This is
	 * harmless because the step methods mask each sum, and carries only move upward.
	 */
	private long xorMix(long x, long y, long z) {
		return x & 0xFFFFFFFFL ^ y & 0xFFFFFFFFL ^ z & 0xFFFFFFFFL;
	}

	private long choose(long x, long y, long z) {
		return ((x & 0xFFFFFFFFL & (y & 0xFFFFFFFFL)) | (~(x & 0xFFFFFFFFL) & (z & 0xFFFFFFFFL)));
	}

	/**
	 * Bits set by ~y above bit 31 survive the XOR with the masked z. The low 32 bits are still
	 * correct.
	 */
	private long xorOrNot(long x, long y, long z) {
		return (x & 0xFFFFFFFFL | ~(y & 0xFFFFFFFFL)) ^ z & 0xFFFFFFFFL;
	}

	private long chooseReversed(long x, long y, long z) {
		return (x & 0xFFFFFFFFL) & (z & 0xFFFFFFFFL) | (y & 0xFFFFFFFFL) & ~(z & 0xFFFFFFFFL);
	}

	private long orNotXor(long x, long y, long z) {
		return x & 0xFFFFFFFFL ^ (y & 0xFFFFFFFFL | ~(z & 0xFFFFFFFFL));
	}

	/**
	 * Each step sets a = rotl(a + f(b, c, d) + word + constant, g) + e, then c = rotl(c, 10). In
	 * this step the constant is zero.
	 */
	private void stepXor(final long[] a, long b, final long[] c, final long d, final long e, final long f, final int g) {
		a[0] = ((a[0] & 0xFFFFFFFFL) + xorMix(b, c[0], d) + f) & 0xFFFFFFFFL;
		a[0] = ((rotateLeft(a[0], g) & 0xFFFFFFFFL) + e) & 0xFFFFFFFFL;
		c[0] = (rotateLeft(c[0], 0x000a));
	}

	private void stepChoose(final long[] a, long b, final long[] c, final long d, final long e, final long f, final int g) {
		a[0] = ((a[0] & 0xFFFFFFFFL) + choose(b, c[0], d) + f + 0x5a827999) & 0xFFFFFFFFL;
		a[0] = ((rotateLeft(a[0], g) & 0xFFFFFFFFL) + e) & 0xFFFFFFFFL;
		c[0] = (rotateLeft(c[0], 0x000a));
	}

	private void stepXorOrNot(final long[] a, long b, final long[] c, final long d, final long e, final long f, final int g) {
		a[0] = ((a[0] & 0xFFFFFFFFL) + xorOrNot(b, c[0], d) + f + 0x6ed9eba1) & 0xFFFFFFFFL;
		a[0] = ((rotateLeft(a[0], g) & 0xFFFFFFFFL) + e) & 0xFFFFFFFFL;
		c[0] = (rotateLeft(c[0], 0x000a));
	}

	private void stepChooseReversed(final long[] a, long b, final long[] c, final long d, final long e, final long f, final int g) {
		// The L suffix keeps this constant from turning into a negative int that would sign-extend
		// in the sum.
		a[0] = ((a[0] & 0xFFFFFFFFL) + chooseReversed(b, c[0], d) + f + 0x8f1bbcdcL) & 0xFFFFFFFFL;
		a[0] = ((rotateLeft(a[0], g) & 0xFFFFFFFFL) + e) & 0xFFFFFFFFL;
		c[0] = (rotateLeft(c[0], 0x000a));
	}

	private void stepOrNotXor(final long[] a, long b, final long[] c, final long d, final long e, final long f, final int g) {
		// The constant needs an L suffix for the same reason as 0x8f1bbcdc.
		a[0] = ((a[0] & 0xFFFFFFFFL) + orNotXor(b, c[0], d) + f + 0xa953fd4eL) & 0xFFFFFFFFL;
		a[0] = ((rotateLeft(a[0], g) & 0xFFFFFFFFL) + e) & 0xFFFFFFFFL;
		c[0] = (rotateLeft(c[0], 0x000a));
	}

	/**
	 * Same arithmetic as stepXor. It is used for the last round of the parallel line, which also
	 * adds no constant.
	 */
	private void stepXorParallel(final long[] a, long b, final long[] c, final long d, final long e, final long f, final int g) {
		a[0] = ((a[0] & 0xFFFFFFFFL) + xorMix(b, c[0], d) + f) & 0xFFFFFFFFL;
		a[0] = ((rotateLeft(a[0], g) & 0xFFFFFFFFL) + e) & 0xFFFFFFFFL;
		c[0] = (rotateLeft(c[0], 0x000a));
	}

	private void stepChooseParallel(final long[] a, long b, final long[] c, final long d, final long e, final long f, final int g) {
		// This constant fits in a positive int, so it needs no L suffix.
		a[0] = ((a[0] & 0xFFFFFFFFL) + choose(b, c[0], d) + f + 0x7a6d76e9) & 0xFFFFFFFFL;
		a[0] = ((rotateLeft(a[0], g) & 0xFFFFFFFFL) + e) & 0xFFFFFFFFL;
		c[0] = (rotateLeft(c[0], 0x000a));
	}

	private void stepXorOrNotParallel(final long[] a, long b, final long[] c, final long d, final long e, final long f, final int g) {
		a[0] = ((a[0] & 0xFFFFFFFFL) + xorOrNot(b, c[0], d) + f + 0x6d703ef3) & 0xFFFFFFFFL;
		a[0] = ((rotateLeft(a[0], g) & 0xFFFFFFFFL) + e) & 0xFFFFFFFFL;
		c[0] = (rotateLeft(c[0], 0x000a));
	}

	private void stepChooseReversedParallel(final long[] a, long b, final long[] c, final long d, final long e, final long f, final int g) {
		a[0] = ((a[0] & 0xFFFFFFFFL) + chooseReversed(b, c[0], d) + f + 0x5c4dd124) & 0xFFFFFFFFL;
		a[0] = ((rotateLeft(a[0], g) & 0xFFFFFFFFL) + e) & 0xFFFFFFFFL;
		c[0] = (rotateLeft(c[0], 0x000a));
	}

	private void stepOrNotXorParallel(final long[] a, long b, final long[] c, final long d, final long e, final long f, final int g) {
		// First-round constant of the parallel line, added to the orNotXor result before the
		// rotation.
		a[0] = ((a[0] & 0xFFFFFFFFL) + orNotXor(b, c[0], d) + f + 0x50a28be6) & 0xFFFFFFFFL;
		a[0] = ((rotateLeft(a[0], g) & 0xFFFFFFFFL) + e) & 0xFFFFFFFFL;
		c[0] = (rotateLeft(c[0], 0x000a));
	}

}
