/*
 * Computes a 128-bit MD5 digest by plugging the MD5 block function into the HashAlgorithm base
 * class through reset, update and doFinal. Input bytes are gathered in a 64-byte buffer, and each
 * time it fills, the bytes are packed little-endian into sixteen 32-bit words that Transform folds
 * into four chaining words. A two-word bit counter tracks the total message length and also tells
 * update and doFinal where the next byte lands in the buffer. doFinal pads the tail, appends the
 * length captured before padding, runs the last Transform and writes the four state words out
 * little-endian. All 32-bit arithmetic is emulated in longs by masking with 4294967295L on every
 * read.
 */
package com.aspose.md5;

import com.aspose.ms.System.cryptography.symmetric.HashAlgorithm;
import com.aspose.ms.System.ManagedArray;

/**
 * State persists across update calls. The constructor calls reset, but after doFinal the counter
 * and state hold post-padding values, so a new message needs reset before its first update.
 */
public final class Md5Digest extends HashAlgorithm {
        /**
         * Padding source: a 0x80 byte, the single one bit that marks the end of the message,
         * followed by zeros. Its 64 bytes cover the largest pad doFinal asks for, which is 64 when
         * 56 bytes are buffered (120 - 56).
         */
        private static byte[] PADDING = {-128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        /**
         * Message length in bits as two 32-bit halves, low in [0] and high in [1]. Bits 3 to 8 of
         * the low word give the byte position in buffer: for example, 800 bits is 100 bytes, and
         * (800 >> 3) & 63 = 36.
         */
        private long[] count;
        /**
         * Chaining words A, B, C and D, each kept as an unsigned 32-bit value in a long. After
         * Transform adds to them they may carry a bit above bit 31, which every reader masks off.
         */
        private long[] state;
        /**
         * Holds the bytes of the current partial block; only positions below the counter-derived
         * index hold live data.
         */
        private byte[] buffer;
        /**
         * Output array of 16 bytes, refilled by every doFinal and returned as is.
         */
        private byte[] hashValue;

        public Md5Digest() {
            this.count = new long[2];
            this.state = new long[4];
            this.buffer = new byte[64];
            this.hashValue = new byte[16];
            // hashSizeValue is the inherited size field, set to 128 bits to match the 16-byte
            // output.
            this.hashSizeValue = 128;
            // Loads the initial chaining words and clears the counter; without this the first
            // Transform would start from all-zero state.
            this.reset();
        }

        // MD5 compression of one 16-word block into the state
        private void Transform(long[] block) {
            // Runs the 64 MD5 steps on one block whose words are already packed little-endian.
            // Each step computes sum = a + f(b,c,d) + constant + word, rotates sum left within 32
            // bits, written as (sum << s) | (sum >>> 32 - s) with masks, and adds b. That result
            // becomes the new b while the old registers shift along, so stepN reads steps N-1, N-2
            // and N-3 and uses N-4 as its a.
            long a = this.state[0];
            long b = this.state[1];
            long c = this.state[2];
            long d = this.state[3];
            // Steps 1 to 16 use f = ((c ^ d) & b) ^ d, which picks bits of c where b has a 1 and
            // bits of d elsewhere. Shifts cycle 7, 12, 17, 22, and words are taken in order 0 to
            // 15.
            long sum1 = (a & 4294967295L) + (((c & 4294967295L ^ d & 4294967295L) & (b & 4294967295L) ^ d & 4294967295L) + 3614090360L + (block[0] & 4294967295L));
            long step1 = ((sum1 << 7 & 4294967295L | (sum1 & 4294967295L) >> 25) & 4294967295L) + (b & 4294967295L);
            long sum2 = (d & 4294967295L) + (((b & 4294967295L ^ c & 4294967295L) & (step1 & 4294967295L) ^ c & 4294967295L) + 3905402710L + (block[1] & 4294967295L));
            long step2 = ((sum2 << 12 & 4294967295L | (sum2 & 4294967295L) >> 20) & 4294967295L) + (step1 & 4294967295L);
            long sum3 = (c & 4294967295L) + (((step1 & 4294967295L ^ b & 4294967295L) & (step2 & 4294967295L) ^ b & 4294967295L) + 606105819L + (block[2] & 4294967295L));
            long step3 = ((sum3 << 17 & 4294967295L | (sum3 & 4294967295L) >> 15) & 4294967295L) + (step2 & 4294967295L);
            long sum4 = (b & 4294967295L) + (((step2 & 4294967295L ^ step1 & 4294967295L) & (step3 & 4294967295L) ^ step1 & 4294967295L) + 3250441966L + (block[3] & 4294967295L));
            long step4 = ((sum4 << 22 & 4294967295L | (sum4 & 4294967295L) >> 10) & 4294967295L) + (step3 & 4294967295L);
            long sum5 = (step1 & 4294967295L) + (((step3 & 4294967295L ^ step2 & 4294967295L) & (step4 & 4294967295L) ^ step2 & 4294967295L) + 4118548399L + (block[4] & 4294967295L));
            long step5 = ((sum5 << 7 & 4294967295L | (sum5 & 4294967295L) >> 25) & 4294967295L) + (step4 & 4294967295L);
            long sum6 = (step2 & 4294967295L) + (((step4 & 4294967295L ^ step3 & 4294967295L) & (step5 & 4294967295L) ^ step3 & 4294967295L) + 1200080426L + (block[5] & 4294967295L));
            long step6 = ((sum6 << 12 & 4294967295L | (sum6 & 4294967295L) >> 20) & 4294967295L) + (step5 & 4294967295L);
            long sum7 = (step3 & 4294967295L) + (((step5 & 4294967295L ^ step4 & 4294967295L) & (step6 & 4294967295L) ^ step4 & 4294967295L) + 2821735955L + (block[6] & 4294967295L));
            long step7 = ((sum7 << 17 & 4294967295L | (sum7 & 4294967295L) >> 15) & 4294967295L) + (step6 & 4294967295L);
            long sum8 = (step4 & 4294967295L) + (((step6 & 4294967295L ^ step5 & 4294967295L) & (step7 & 4294967295L) ^ step5 & 4294967295L) + 4249261313L + (block[7] & 4294967295L));
            long step8 = ((sum8 << 22 & 4294967295L | (sum8 & 4294967295L) >> 10) & 4294967295L) + (step7 & 4294967295L);
            long sum9 = (step5 & 4294967295L) + (((step7 & 4294967295L ^ step6 & 4294967295L) & (step8 & 4294967295L) ^ step6 & 4294967295L) + 1770035416L + (block[8] & 4294967295L));
            long step9 = ((sum9 << 7 & 4294967295L | (sum9 & 4294967295L) >> 25) & 4294967295L) + (step8 & 4294967295L);
            long sum10 = (step6 & 4294967295L) + (((step8 & 4294967295L ^ step7 & 4294967295L) & (step9 & 4294967295L) ^ step7 & 4294967295L) + 2336552879L + (block[9] & 4294967295L));
            long step10 = ((sum10 << 12 & 4294967295L | (sum10 & 4294967295L) >> 20) & 4294967295L) + (step9 & 4294967295L);
            long sum11 = (step7 & 4294967295L) + (((step9 & 4294967295L ^ step8 & 4294967295L) & (step10 & 4294967295L) ^ step8 & 4294967295L) + 4294925233L + (block[10] & 4294967295L));
            long step11 = ((sum11 << 17 & 4294967295L | (sum11 & 4294967295L) >> 15) & 4294967295L) + (step10 & 4294967295L);
            long sum12 = (step8 & 4294967295L) + (((step10 & 4294967295L ^ step9 & 4294967295L) & (step11 & 4294967295L) ^ step9 & 4294967295L) + 2304563134L + (block[11] & 4294967295L));
            long step12 = ((sum12 << 22 & 4294967295L | (sum12 & 4294967295L) >> 10) & 4294967295L) + (step11 & 4294967295L);
            long sum13 = (step9 & 4294967295L) + (((step11 & 4294967295L ^ step10 & 4294967295L) & (step12 & 4294967295L) ^ step10 & 4294967295L) + 1804603682L + (block[12] & 4294967295L));
            long step13 = ((sum13 << 7 & 4294967295L | (sum13 & 4294967295L) >> 25) & 4294967295L) + (step12 & 4294967295L);
            long sum14 = (step10 & 4294967295L) + (((step12 & 4294967295L ^ step11 & 4294967295L) & (step13 & 4294967295L) ^ step11 & 4294967295L) + 4254626195L + (block[13] & 4294967295L));
            long step14 = ((sum14 << 12 & 4294967295L | (sum14 & 4294967295L) >> 20) & 4294967295L) + (step13 & 4294967295L);
            long sum15 = (step11 & 4294967295L) + (((step13 & 4294967295L ^ step12 & 4294967295L) & (step14 & 4294967295L) ^ step12 & 4294967295L) + 2792965006L + (block[14] & 4294967295L));
            long step15 = ((sum15 << 17 & 4294967295L | (sum15 & 4294967295L) >> 15) & 4294967295L) + (step14 & 4294967295L);
            long sum16 = (step12 & 4294967295L) + (((step14 & 4294967295L ^ step13 & 4294967295L) & (step15 & 4294967295L) ^ step13 & 4294967295L) + 1236535329L + (block[15] & 4294967295L));
            long step16 = ((sum16 << 22 & 4294967295L | (sum16 & 4294967295L) >> 10) & 4294967295L) + (step15 & 4294967295L);
            // Steps 17 to 32 use f = ((b ^ c) & d) ^ c, which picks b where d has a 1 and c
            // elsewhere. Shifts cycle 5, 9, 14, 20, and the word index starts at 1 and grows by 5
            // mod 16 (1, 6, 11, 0, 5, ...).
            long sum17 = (step13 & 4294967295L) + (((step16 & 4294967295L ^ step15 & 4294967295L) & (step14 & 4294967295L) ^ step15 & 4294967295L) + 4129170786L + (block[1] & 4294967295L));
            long step17 = ((sum17 << 5 & 4294967295L | (sum17 & 4294967295L) >> 27) & 4294967295L) + (step16 & 4294967295L);
            long sum18 = (step14 & 4294967295L) + (((step17 & 4294967295L ^ step16 & 4294967295L) & (step15 & 4294967295L) ^ step16 & 4294967295L) + 3225465664L + (block[6] & 4294967295L));
            long step18 = ((sum18 << 9 & 4294967295L | (sum18 & 4294967295L) >> 23) & 4294967295L) + (step17 & 4294967295L);
            long sum19 = (step15 & 4294967295L) + (((step18 & 4294967295L ^ step17 & 4294967295L) & (step16 & 4294967295L) ^ step17 & 4294967295L) + 643717713L + (block[11] & 4294967295L));
            long step19 = ((sum19 << 14 & 4294967295L | (sum19 & 4294967295L) >> 18) & 4294967295L) + (step18 & 4294967295L);
            long sum20 = (step16 & 4294967295L) + (((step19 & 4294967295L ^ step18 & 4294967295L) & (step17 & 4294967295L) ^ step18 & 4294967295L) + 3921069994L + (block[0] & 4294967295L));
            long step20 = ((sum20 << 20 & 4294967295L | (sum20 & 4294967295L) >> 12) & 4294967295L) + (step19 & 4294967295L);
            long sum21 = (step17 & 4294967295L) + (((step20 & 4294967295L ^ step19 & 4294967295L) & (step18 & 4294967295L) ^ step19 & 4294967295L) + 3593408605L + (block[5] & 4294967295L));
            long step21 = ((sum21 << 5 & 4294967295L | (sum21 & 4294967295L) >> 27) & 4294967295L) + (step20 & 4294967295L);
            long sum22 = (step18 & 4294967295L) + (((step21 & 4294967295L ^ step20 & 4294967295L) & (step19 & 4294967295L) ^ step20 & 4294967295L) + 38016083L + (block[10] & 4294967295L));
            long step22 = ((sum22 << 9 & 4294967295L | (sum22 & 4294967295L) >> 23) & 4294967295L) + (step21 & 4294967295L);
            long sum23 = (step19 & 4294967295L) + (((step22 & 4294967295L ^ step21 & 4294967295L) & (step20 & 4294967295L) ^ step21 & 4294967295L) + 3634488961L + (block[15] & 4294967295L));
            long step23 = ((sum23 << 14 & 4294967295L | (sum23 & 4294967295L) >> 18) & 4294967295L) + (step22 & 4294967295L);
            long sum24 = (step20 & 4294967295L) + (((step23 & 4294967295L ^ step22 & 4294967295L) & (step21 & 4294967295L) ^ step22 & 4294967295L) + 3889429448L + (block[4] & 4294967295L));
            long step24 = ((sum24 << 20 & 4294967295L | (sum24 & 4294967295L) >> 12) & 4294967295L) + (step23 & 4294967295L);
            long sum25 = (step21 & 4294967295L) + (((step24 & 4294967295L ^ step23 & 4294967295L) & (step22 & 4294967295L) ^ step23 & 4294967295L) + 568446438L + (block[9] & 4294967295L));
            long step25 = ((sum25 << 5 & 4294967295L | (sum25 & 4294967295L) >> 27) & 4294967295L) + (step24 & 4294967295L);
            long sum26 = (step22 & 4294967295L) + (((step25 & 4294967295L ^ step24 & 4294967295L) & (step23 & 4294967295L) ^ step24 & 4294967295L) + 3275163606L + (block[14] & 4294967295L));
            long step26 = ((sum26 << 9 & 4294967295L | (sum26 & 4294967295L) >> 23) & 4294967295L) + (step25 & 4294967295L);
            long sum27 = (step23 & 4294967295L) + (((step26 & 4294967295L ^ step25 & 4294967295L) & (step24 & 4294967295L) ^ step25 & 4294967295L) + 4107603335L + (block[3] & 4294967295L));
            long step27 = ((sum27 << 14 & 4294967295L | (sum27 & 4294967295L) >> 18) & 4294967295L) + (step26 & 4294967295L);
            long sum28 = (step24 & 4294967295L) + (((step27 & 4294967295L ^ step26 & 4294967295L) & (step25 & 4294967295L) ^ step26 & 4294967295L) + 1163531501L + (block[8] & 4294967295L));
            long step28 = ((sum28 << 20 & 4294967295L | (sum28 & 4294967295L) >> 12) & 4294967295L) + (step27 & 4294967295L);
            long sum29 = (step25 & 4294967295L) + (((step28 & 4294967295L ^ step27 & 4294967295L) & (step26 & 4294967295L) ^ step27 & 4294967295L) + 2850285829L + (block[13] & 4294967295L));
            long step29 = ((sum29 << 5 & 4294967295L | (sum29 & 4294967295L) >> 27) & 4294967295L) + (step28 & 4294967295L);
            long sum30 = (step26 & 4294967295L) + (((step29 & 4294967295L ^ step28 & 4294967295L) & (step27 & 4294967295L) ^ step28 & 4294967295L) + 4243563512L + (block[2] & 4294967295L));
            long step30 = ((sum30 << 9 & 4294967295L | (sum30 & 4294967295L) >> 23) & 4294967295L) + (step29 & 4294967295L);
            long sum31 = (step27 & 4294967295L) + (((step30 & 4294967295L ^ step29 & 4294967295L) & (step28 & 4294967295L) ^ step29 & 4294967295L) + 1735328473L + (block[7] & 4294967295L));
            long step31 = ((sum31 << 14 & 4294967295L | (sum31 & 4294967295L) >> 18) & 4294967295L) + (step30 & 4294967295L);
            long sum32 = (step28 & 4294967295L) + (((step31 & 4294967295L ^ step30 & 4294967295L) & (step29 & 4294967295L) ^ step30 & 4294967295L) + 2368359562L + (block[12] & 4294967295L));
            long step32 = ((sum32 << 20 & 4294967295L | (sum32 & 4294967295L) >> 12) & 4294967295L) + (step31 & 4294967295L);
            // Steps 33 to 48 use f = b ^ c ^ d. Shifts cycle 4, 11, 16, 23, and the word index
            // starts at 5 and grows by 3 mod 16 (5, 8, 11, 14, 1, ...).
            long sum33 = (step29 & 4294967295L) + ((step32 & 4294967295L ^ step31 & 4294967295L ^ step30 & 4294967295L) + 4294588738L + (block[5] & 4294967295L));
            long step33 = ((sum33 << 4 & 4294967295L | (sum33 & 4294967295L) >> 28) & 4294967295L) + (step32 & 4294967295L);
            long sum34 = (step30 & 4294967295L) + ((step33 & 4294967295L ^ step32 & 4294967295L ^ step31 & 4294967295L) + 2272392833L + (block[8] & 4294967295L));
            long step34 = ((sum34 << 11 & 4294967295L | (sum34 & 4294967295L) >> 21) & 4294967295L) + (step33 & 4294967295L);
            long sum35 = (step31 & 4294967295L) + ((step34 & 4294967295L ^ step33 & 4294967295L ^ step32 & 4294967295L) + 1839030562L + (block[11] & 4294967295L));
            long step35 = ((sum35 << 16 & 4294967295L | (sum35 & 4294967295L) >> 16) & 4294967295L) + (step34 & 4294967295L);
            long sum36 = (step32 & 4294967295L) + ((step35 & 4294967295L ^ step34 & 4294967295L ^ step33 & 4294967295L) + 4259657740L + (block[14] & 4294967295L));
            long step36 = ((sum36 << 23 & 4294967295L | (sum36 & 4294967295L) >> 9) & 4294967295L) + (step35 & 4294967295L);
            long sum37 = (step33 & 4294967295L) + ((step36 & 4294967295L ^ step35 & 4294967295L ^ step34 & 4294967295L) + 2763975236L + (block[1] & 4294967295L));
            long step37 = ((sum37 << 4 & 4294967295L | (sum37 & 4294967295L) >> 28) & 4294967295L) + (step36 & 4294967295L);
            long sum38 = (step34 & 4294967295L) + ((step37 & 4294967295L ^ step36 & 4294967295L ^ step35 & 4294967295L) + 1272893353L + (block[4] & 4294967295L));
            long step38 = ((sum38 << 11 & 4294967295L | (sum38 & 4294967295L) >> 21) & 4294967295L) + (step37 & 4294967295L);
            long sum39 = (step35 & 4294967295L) + ((step38 & 4294967295L ^ step37 & 4294967295L ^ step36 & 4294967295L) + 4139469664L + (block[7] & 4294967295L));
            long step39 = ((sum39 << 16 & 4294967295L | (sum39 & 4294967295L) >> 16) & 4294967295L) + (step38 & 4294967295L);
            long sum40 = (step36 & 4294967295L) + ((step39 & 4294967295L ^ step38 & 4294967295L ^ step37 & 4294967295L) + 3200236656L + (block[10] & 4294967295L));
            long step40 = ((sum40 << 23 & 4294967295L | (sum40 & 4294967295L) >> 9) & 4294967295L) + (step39 & 4294967295L);
            long sum41 = (step37 & 4294967295L) + ((step40 & 4294967295L ^ step39 & 4294967295L ^ step38 & 4294967295L) + 681279174L + (block[13] & 4294967295L));
            long step41 = ((sum41 << 4 & 4294967295L | (sum41 & 4294967295L) >> 28) & 4294967295L) + (step40 & 4294967295L);
            long sum42 = (step38 & 4294967295L) + ((step41 & 4294967295L ^ step40 & 4294967295L ^ step39 & 4294967295L) + 3936430074L + (block[0] & 4294967295L));
            long step42 = ((sum42 << 11 & 4294967295L | (sum42 & 4294967295L) >> 21) & 4294967295L) + (step41 & 4294967295L);
            long sum43 = (step39 & 4294967295L) + ((step42 & 4294967295L ^ step41 & 4294967295L ^ step40 & 4294967295L) + 3572445317L + (block[3] & 4294967295L));
            long step43 = ((sum43 << 16 & 4294967295L | (sum43 & 4294967295L) >> 16) & 4294967295L) + (step42 & 4294967295L);
            long sum44 = (step40 & 4294967295L) + ((step43 & 4294967295L ^ step42 & 4294967295L ^ step41 & 4294967295L) + 76029189L + (block[6] & 4294967295L));
            long step44 = ((sum44 << 23 & 4294967295L | (sum44 & 4294967295L) >> 9) & 4294967295L) + (step43 & 4294967295L);
            long sum45 = (step41 & 4294967295L) + ((step44 & 4294967295L ^ step43 & 4294967295L ^ step42 & 4294967295L) + 3654602809L + (block[9] & 4294967295L));
            long step45 = ((sum45 << 4 & 4294967295L | (sum45 & 4294967295L) >> 28) & 4294967295L) + (step44 & 4294967295L);
            long sum46 = (step42 & 4294967295L) + ((step45 & 4294967295L ^ step44 & 4294967295L ^ step43 & 4294967295L) + 3873151461L + (block[12] & 4294967295L));
            long step46 = ((sum46 << 11 & 4294967295L | (sum46 & 4294967295L) >> 21) & 4294967295L) + (step45 & 4294967295L);
            long sum47 = (step43 & 4294967295L) + ((step46 & 4294967295L ^ step45 & 4294967295L ^ step44 & 4294967295L) + 530742520L + (block[15] & 4294967295L));
            long step47 = ((sum47 << 16 & 4294967295L | (sum47 & 4294967295L) >> 16) & 4294967295L) + (step46 & 4294967295L);
            long sum48 = (step44 & 4294967295L) + ((step47 & 4294967295L ^ step46 & 4294967295L ^ step45 & 4294967295L) + 3299628645L + (block[2] & 4294967295L));
            long step48 = ((sum48 << 23 & 4294967295L | (sum48 & 4294967295L) >> 9) & 4294967295L) + (step47 & 4294967295L);
            // Steps 49 to 64 use f = (b | ~d) ^ c. The complement sets the upper 32 bits of the
            // long, but the low 32 bits of a sum depend only on the low 32 bits of its operands,
            // and the rotation masks before shifting, so the result is unaffected. Shifts cycle 6,
            // 10, 15, 21, and the word index grows by 7 mod 16 from 0.
            long sum49 = (step45 & 4294967295L) + (((~(step46 & 4294967295L) | step48 & 4294967295L) ^ step47 & 4294967295L) + 4096336452L + (block[0] & 4294967295L));
            long step49 = ((sum49 << 6 & 4294967295L | (sum49 & 4294967295L) >> 26) & 4294967295L) + (step48 & 4294967295L);
            long sum50 = (step46 & 4294967295L) + (((~(step47 & 4294967295L) | step49 & 4294967295L) ^ step48 & 4294967295L) + 1126891415L + (block[7] & 4294967295L));
            long step50 = ((sum50 << 10 & 4294967295L | (sum50 & 4294967295L) >> 22) & 4294967295L) + (step49 & 4294967295L);
            long sum51 = (step47 & 4294967295L) + (((~(step48 & 4294967295L) | step50 & 4294967295L) ^ step49 & 4294967295L) + 2878612391L + (block[14] & 4294967295L));
            long step51 = ((sum51 << 15 & 4294967295L | (sum51 & 4294967295L) >> 17) & 4294967295L) + (step50 & 4294967295L);
            long sum52 = (step48 & 4294967295L) + (((~(step49 & 4294967295L) | step51 & 4294967295L) ^ step50 & 4294967295L) + 4237533241L + (block[5] & 4294967295L));
            long step52 = ((sum52 << 21 & 4294967295L | (sum52 & 4294967295L) >> 11) & 4294967295L) + (step51 & 4294967295L);
            long sum53 = (step49 & 4294967295L) + (((~(step50 & 4294967295L) | step52 & 4294967295L) ^ step51 & 4294967295L) + 1700485571L + (block[12] & 4294967295L));
            long step53 = ((sum53 << 6 & 4294967295L | (sum53 & 4294967295L) >> 26) & 4294967295L) + (step52 & 4294967295L);
            long sum54 = (step50 & 4294967295L) + (((~(step51 & 4294967295L) | step53 & 4294967295L) ^ step52 & 4294967295L) + 2399980690L + (block[3] & 4294967295L));
            long step54 = ((sum54 << 10 & 4294967295L | (sum54 & 4294967295L) >> 22) & 4294967295L) + (step53 & 4294967295L);
            long sum55 = (step51 & 4294967295L) + (((~(step52 & 4294967295L) | step54 & 4294967295L) ^ step53 & 4294967295L) + 4293915773L + (block[10] & 4294967295L));
            long step55 = ((sum55 << 15 & 4294967295L | (sum55 & 4294967295L) >> 17) & 4294967295L) + (step54 & 4294967295L);
            long sum56 = (step52 & 4294967295L) + (((~(step53 & 4294967295L) | step55 & 4294967295L) ^ step54 & 4294967295L) + 2240044497L + (block[1] & 4294967295L));
            long step56 = ((sum56 << 21 & 4294967295L | (sum56 & 4294967295L) >> 11) & 4294967295L) + (step55 & 4294967295L);
            long sum57 = (step53 & 4294967295L) + (((~(step54 & 4294967295L) | step56 & 4294967295L) ^ step55 & 4294967295L) + 1873313359L + (block[8] & 4294967295L));
            long step57 = ((sum57 << 6 & 4294967295L | (sum57 & 4294967295L) >> 26) & 4294967295L) + (step56 & 4294967295L);
            long sum58 = (step54 & 4294967295L) + (((~(step55 & 4294967295L) | step57 & 4294967295L) ^ step56 & 4294967295L) + 4264355552L + (block[15] & 4294967295L));
            long step58 = ((sum58 << 10 & 4294967295L | (sum58 & 4294967295L) >> 22) & 4294967295L) + (step57 & 4294967295L);
            long sum59 = (step55 & 4294967295L) + (((~(step56 & 4294967295L) | step58 & 4294967295L) ^ step57 & 4294967295L) + 2734768916L + (block[6] & 4294967295L));
            long step59 = ((sum59 << 15 & 4294967295L | (sum59 & 4294967295L) >> 17) & 4294967295L) + (step58 & 4294967295L);
            long sum60 = (step56 & 4294967295L) + (((~(step57 & 4294967295L) | step59 & 4294967295L) ^ step58 & 4294967295L) + 1309151649L + (block[13] & 4294967295L));
            long step60 = ((sum60 << 21 & 4294967295L | (sum60 & 4294967295L) >> 11) & 4294967295L) + (step59 & 4294967295L);
            long sum61 = (step57 & 4294967295L) + (((~(step58 & 4294967295L) | step60 & 4294967295L) ^ step59 & 4294967295L) + 4149444226L + (block[4] & 4294967295L));
            long step61 = ((sum61 << 6 & 4294967295L | (sum61 & 4294967295L) >> 26) & 4294967295L) + (step60 & 4294967295L);
            long sum62 = (step58 & 4294967295L) + (((~(step59 & 4294967295L) | step61 & 4294967295L) ^ step60 & 4294967295L) + 3174756917L + (block[11] & 4294967295L));
            long step62 = ((sum62 << 10 & 4294967295L | (sum62 & 4294967295L) >> 22) & 4294967295L) + (step61 & 4294967295L);
            long sum63 = (step59 & 4294967295L) + (((~(step60 & 4294967295L) | step62 & 4294967295L) ^ step61 & 4294967295L) + 718787259L + (block[2] & 4294967295L));
            long step63 = ((sum63 << 15 & 4294967295L | (sum63 & 4294967295L) >> 17) & 4294967295L) + (step62 & 4294967295L);
            long sum64 = (step60 & 4294967295L) + (((~(step61 & 4294967295L) | step63 & 4294967295L) ^ step62 & 4294967295L) + 3951481745L + (block[9] & 4294967295L));
            long step64 = ((sum64 << 21 & 4294967295L | (sum64 & 4294967295L) >> 11) & 4294967295L) + (step63 & 4294967295L);
            // After 64 steps, the last values in the A, D, C and B positions are step61, step62,
            // step63 and step64, so each is added to its matching chaining word. The sums are not
            // masked here, which leaves a possible carry bit that later reads drop.
            this.state[0] = (this.state[0] & 4294967295L) + (step61 & 4294967295L);
            this.state[1] = (this.state[1] & 4294967295L) + (step64 & 4294967295L);
            this.state[2] = (this.state[2] & 4294967295L) + (step63 & 4294967295L);
            this.state[3] = (this.state[3] & 4294967295L) + (step62 & 4294967295L);
        }

        /**
         * Starts a new message: the counter is passed to ManagedArray.clearRange over its whole
         * length, and the chaining words take the four MD5 initial values. buffer and hashValue
         * are left as they are; with the counter at zero, the next update writes buffer from
         * position 0 before any of it is read.
         */
        @Override
        public final void reset() {
            ManagedArray.clearRange(ManagedArray.wrapArray(this.count), 0, ManagedArray.wrapArray(this.count).getTotalLength());
            this.state[0] = 1732584193L;
            this.state[1] = 4023233417L;
            this.state[2] = 2562383102L;
            this.state[3] = 271733878L;
        }

        /**
         * Appends length bytes of data from offset, one byte at a time, to the partial block, and
         * compresses the buffer each time it reaches 64 bytes. The counter is advanced for the
         * whole call before the loop, and index is computed from it before that, so index reflects
         * only bytes already buffered. A length of zero leaves all state unchanged.
         */
        @Override
        protected final void update(byte[] data, int offset, int length) {
            // Byte position in buffer, taken from the old bit count: bytes so far modulo 64.
            int index = (int)(((this.count[0] & 4294967295L) >> 3) & 63L);
            // Carries into the high word when the added bit count overflows the low 32 bits. For
            // example, a low word of 4294967288 plus 16 bits (2 bytes) gives 4294967304, which
            // exceeds 4294967295, so count[1] gains 1.
            if ((this.count[0] & 4294967295L) + ((long)length << 3 & 4294967295L) > 4294967295L) {
                ++this.count[1];
            }

            // The new low word is left unmasked, so after a carry it may hold bit 32; the index
            // and carry logic mask it on each read.
            this.count[0] = (this.count[0] & 4294967295L) + ((long)length << 3 & 4294967295L);
            // Adds the bits of length * 8 that do not fit in 32 bits. For length 536870912 (2^29
            // bytes), length << 3 masked is 0 and length >> 29 is 1, so the high word records
            // exactly 2^32 bits.
            this.count[1] = (this.count[1] & 4294967295L) + (((long)length & 4294967295L) >> 29);
            // Scratch words for one block, reused for every full buffer in this call.
            long[] block = new long[16];

            while(length > 0) {
                // Each byte is stored before the full-buffer check, so the 64th byte lands at
                // position 63 and triggers compression at once.
                this.buffer[index++] = data[offset];
                if (index == 64) {
                    int i = 0;

                    // i counts words and j counts bytes; j advances 4 per word, covering buffer
                    // positions 0 to 63.
                    for(int j = 0; i < 16; ++i) {
                        // Packs four buffer bytes little-endian: buffer[j] is the lowest byte of
                        // the word and buffer[j + 3] the highest. The & 255 undoes Java's sign
                        // extension of bytes.
                        block[i] = ((long)(this.buffer[j + 3] & 255) << 24 & 4294967295L | (long)(this.buffer[j + 2] & 255) << 16 & 4294967295L | (long)(this.buffer[j + 1] & 255) << 8 & 4294967295L | (long)(this.buffer[j] & 255)) & 4294967295L;
                        j += 4;
                    }

                    this.Transform(block);
                    // The buffer is reused from the start, and its old contents are overwritten
                    // before they are read again.
                    index = 0;
                }

                --length;
                ++offset;
            }

        }

        /**
         * Finishes the message in three stages. It pads with PADDING so that 56 bytes remain
         * buffered, running the padding through the same buffer-and-compress loop as update. It
         * then compresses a final block whose first 14 words are those 56 bytes and whose last two
         * are the bit length. Finally it writes out the digest. The counter and state are left at
         * their post-padding values.
         */
        @Override
        protected final byte[] doFinal() {
            long[] lastBlock = new long[]{0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L};
            // The length words are taken before padding changes the counter, so they hold the
            // message length alone; a 3-byte message gives 24 and 0. Transform masks these to 32
            // bits.
            lastBlock[14] = this.count[0];
            lastBlock[15] = this.count[1];
            int index = (int)(((this.count[0] & 4294967295L) >> 3) & 63L);
            // pad so that the buffered length reaches 56 bytes modulo 64
            int padLength = index < 56 ? 56 - index : 120 - index;
            // With 36 bytes buffered the pad is 20 bytes, filling to 56. With 60 buffered it is 60
            // bytes: 4 complete a block that is compressed, and 56 start the next. Either way, 56
            // bytes remain.
            byte[] paddingSource = PADDING;
            int padCount = padLength;
            byte[] padding = paddingSource;
            int remaining = padCount;
            long[] block = new long[16];
            // Same position as index; both are read from the counter before it is advanced.
            int bufferIndex = (int)(((this.count[0] & 4294967295L) >> 3) & 63L);
            if ((this.count[0] & 4294967295L) + ((long)remaining << 3 & 4294967295L) < (this.count[0] & 4294967295L)) {
                ++this.count[1];
            }

            // The counter is advanced by the padding bits, as update would do; these updated
            // values do not reach lastBlock, which already holds the pre-padding length.
            this.count[0] = (this.count[0] & 4294967295L) + ((long)remaining << 3 & 4294967295L);
            this.count[1] = (this.count[1] & 4294967295L) + (((long)remaining & 4294967295L) >> 29);

            // A block is compressed in this loop only when 56 or more bytes were buffered, since
            // only then does the pad cross the 64-byte boundary. The pad is at most 64 bytes, so
            // this happens at most once.
            for(int k = 0; k < remaining; ++k) {
                this.buffer[bufferIndex++] = padding[k];
                if (bufferIndex == 64) {
                    int i = 0;

                    for(int j = 0; i < 16; ++i) {
                        block[i] = ((long)(this.buffer[j + 3] & 255) << 24 & 4294967295L | (long)(this.buffer[j + 2] & 255) << 16 & 4294967295L | (long)(this.buffer[j + 1] & 255) << 8 & 4294967295L | (long)(this.buffer[j] & 255)) & 4294967295L;
                        j += 4;
                    }

                    this.Transform(block);
                    bufferIndex = 0;
                }
            }

            int word = 0;

            // After padding, exactly 56 bytes are buffered, so words 0 to 13 come from buffer and
            // words 14 and 15 keep the length set above.
            for(int position = 0; word < 14; ++word) {
                lastBlock[word] = ((long)(this.buffer[position + 3] & 255) << 24 & 4294967295L | (long)(this.buffer[position + 2] & 255) << 16 & 4294967295L | (long)(this.buffer[position + 1] & 255) << 8 & 4294967295L | (long)(this.buffer[position] & 255)) & 4294967295L;
                position += 4;
            }

            // Compressing this block completes the digest. It does not go through buffer, so the
            // counter does not advance for the 8 length bytes.
            this.Transform(lastBlock);

            int stateIndex = 0;

            // Writes each chaining word little-endian, state[0] first: the low byte goes to
            // hashValue[out] and bits 24 to 31 to hashValue[out + 3]. The masks drop any carry
            // above bit 31.
            for(int out = 0; stateIndex < 4; ++stateIndex) {
                this.hashValue[out] = (byte)((int)(this.state[stateIndex] & 4294967295L & 255L));
                this.hashValue[out + 1] = (byte)((int)((this.state[stateIndex] & 4294967295L) >> 8 & 255L));
                this.hashValue[out + 2] = (byte)((int)((this.state[stateIndex] & 4294967295L) >> 16 & 255L));
                this.hashValue[out + 3] = (byte)((int)((this.state[stateIndex] & 4294967295L) >> 24 & 255L));
                out += 4;
            }

            // Returns the field itself, so a later doFinal on this object rewrites the bytes of an
            // earlier result.
            return this.hashValue;
        }

    }
