/*
 * Provides in-place byte substitution over one shared static table, plus small helpers for
 * building, trimming and folding byte records. The table is filled once in the static initializer,
 * and the shown code only reads it. applyKeyedSubstitution chains all three 256-byte sub-tables
 * with a rolling 16-bit state derived from a key. substituteBlocks maps each byte through just one
 * sub-table, chosen by a flag. wrapWithHeader writes a tag at offset 20, which is the offset
 * readChecksum reads back. stripVersionPrefix relies on skipPrefix to drop a 2- or 4-byte leading
 * header.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;

class SubstitutionCipher {

    // Three consecutive 256-byte substitution tables, selected by offsets 0, 256 and 512.
    private static byte[] sboxTable;

    // Runs each byte through all three tables, mixed with a 16-bit state derived from the key
    // that is incremented for every byte.
    public static void applyKeyedSubstitution(byte[] data, long key) {
        byte third;
        byte second;
        byte first;
        // index walks the array forward while remaining counts down, so the loop stops after
        // exactly data.length bytes, and an empty array is left untouched.
        int index = 0;
        int remaining = data.length;
        // Only the low 32 bits of the key are used; any higher bits of the long are dropped here.
        int state = ((int) (key & 4294967295L));
        // Masking to an unsigned long before shifting makes this a logical shift, so the high half
        // is XORed into the low half. For example, key 0x12345678 gives 0x12345678 ^ 0x1234, whose
        // low 16 bits are 0x444C.
        state ^= ((int) (((long) state & 4294967295L) >> 16));
        while (--remaining >= 0) {
            // The low byte of the state is added before the first lookup and subtracted after the
            // last. The high byte is added after the first lookup and subtracted after the second.
            // With state 0x444C, that means +0x4C, then +0x44, -0x44 and -0x4C.
            first = ((byte) (data[index] + ((byte) (state & 65535))));
            // The & 255 turns the signed byte into an index from 0 to 255 before the lookup;
            // without it, bytes of 128 and above would give negative indexes.
            second = ((byte) (SubstitutionCipher.sboxTable[(first & 255)] + ((byte) ((state & 65535) >> 8))));
            // The +256 selects the middle sub-table, which is used only by this method.
            third = ((byte) (SubstitutionCipher.sboxTable[((second & 255) + 256)] - ((byte) ((state & 65535) >> 8))));
            // The result overwrites the input byte in place, so the caller's array is modified
            // directly.
            data[index] = ((byte) (SubstitutionCipher.sboxTable[((third & 255) + 512)] - ((byte) (state & 65535))));
            index += 1;
            // Masking before the increment keeps the state at no more than 0x10000. At 0xFFFF it
            // becomes 0x10000, whose low 16 bits are 0, so the next byte uses low and high bytes
            // of zero and the sequence wraps every 65536 bytes.
            state = (state & 65535) + 1;
        }
    }

    // Replaces every byte through the first table (encode) or the third table (decode),
    // handling four bytes at a time where possible.
    public static void substituteBlocks(byte[] data, boolean encode) {
        int position = 0;
        // Group size for the word loop; it is a long only because it is added to blockStart, which
        // is also a long.
        long blockSize = 4;
        int remaining = data.length;
        // Offset 0 selects the first sub-table and offset 512 the third; this method never touches
        // the middle sub-table at 256.
        int tableOffset = (encode) ? 0 : 512;
        // Arrays shorter than four bytes skip the word loop entirely, and the tail loop below
        // handles all of their bytes.
        if (remaining >= blockSize) {
            while (0 != (position % blockSize)) {
                data[position] = SubstitutionCipher.sboxTable[(data[position] & 255) + tableOffset];
                position += 1;
                remaining -= 1;
            }
            // blockStart tracks the start of the current four-byte group and moves by blockSize
            // per pass, keeping it equal to position at the top of each pass.
            long blockStart = position;
            // For a 10-byte array, this runs twice and covers bytes 0 to 7, which leaves remaining
            // at 2 for the tail loop.
            while (remaining >= 4) {
                // All four bytes are read as one unsigned word before any of them is overwritten,
                // so each write below takes its input from the word rather than from the partly
                // rewritten array.
                long word = com.aspose.email.ms.System.BitConverter.readUInt32(data, ((int) blockStart));
                // Bits 0 to 7 of the word are mapped and stored at the first position of the
                // group.
                data[position] = SubstitutionCipher.sboxTable[(((byte) ((word & 4294967295L) & 255)) & 255) + tableOffset];
                position += 1;
                // Bits 8 to 15 go to the second position.
                data[position] = SubstitutionCipher.sboxTable[(((byte) ((((word & 4294967295L) >> 8) & 255))) & 255) + tableOffset];
                position += 1;
                // The two masked shifts are equivalent to a shift by 16, so this maps bits 16 to
                // 23; the masks keep each shift from pulling in sign bits.
                data[position] = SubstitutionCipher.sboxTable[(((byte) ((((((word & 4294967295L) >> 8) & 4294967295L) >> 8) & 255))) & 255) + tableOffset];
                position += 1;
                // Three shifts by 8 give bits 24 to 31 for the last position of the group.
                data[position] = SubstitutionCipher.sboxTable[(((byte) ((((((((word & 4294967295L) >> 8) & 4294967295L) >> 8) & 4294967295L) >> 8) & 255))) & 255) + tableOffset];
                position += 1;
                blockStart += blockSize;
                remaining -= 4;
            }
            // This resynchronises position with the long counter before the tail loop; both hold
            // the index just past the last full group.
            position = ((int) blockStart);
        }
        // This handles the 0 to 3 bytes left after the groups, or every byte when the array was
        // shorter than four; it is a no-op when remaining is zero.
        while (--remaining >= 0) {
            data[position] = SubstitutionCipher.sboxTable[(data[position] & 255) + tableOffset];
            position += 1;
        }
    }

    /**
     * Returns the unsigned 32-bit value at offset 20 as a long, so values above 0x7FFFFFFF stay
     * positive. The array must hold at least 24 bytes.
     */
    public static long readChecksum(byte[] data) {
        return com.aspose.email.ms.System.BitConverter.readUInt32(data, 20);
    }

    /**
     * Builds a fixed 24-byte record in which bytes 0 to 3 stay zero, and the data is copied from
     * offset 4.
     */
    public static byte[] wrapWithHeader(PropertyTag tag, byte[] data) {
        byte[] result = new byte[24];
        // The data must fit in the 20 bytes after offset 4 for this copy to succeed.
        ArrayCopy.copy(data, 0, result, 4, data.length);
        // The tag is written after the data, so it always occupies bytes 20 to 23, the same slot
        // readChecksum reads.
        ArrayCopy.copy(com.aspose.email.ms.System.BitConverter.getBytesUInt32(tag.getTag()), 0, result, 20, 4);
        return result;
    }

    /**
     * Builds a 32-bit unsigned value from two 16-bit halves; for example, high 0x1234 and low
     * 0xABCD give 0x1234ABCD.
     */
    public static long combineHalves(int high, int low) {
        // Masking low to 0 to 65535 keeps it non-negative, so the OR cannot sign-extend into the
        // high half. Building in a long keeps results at or above 0x80000000 positive.
        return (((long) (high & 65535)) << 16) | (low & 65535);
    }

    /**
     * If either argument is null, the other array itself is returned rather than a copy, and two
     * nulls give null.
     */
    public static byte[] concatArrays(byte[] first, byte[] second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        // The first array's bytes come before the second's in the new array, so the result length
        // is the sum of both lengths.
        byte[] result = new byte[(first.length + second.length)];
        ArrayCopy.copy(first, 0, result, 0, first.length);
        ArrayCopy.copy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * XORs the two values and then XORs the two 16-bit halves of the low 32 bits together, giving
     * a result from 0 to 65535. Bits above 32 are ignored. For example, 0x12345678 and 0 give
     * 0x1234 ^ 0x5678 = 0x444C.
     */
    public static int foldToInt(long first, long second) {
        long combined = (first ^ second);
        return (((int) ((combined >> 16) & 65535)) ^ (((int) combined) & 65535));
    }

    /**
     * This is the same fold as foldToInt, with the second operand taken from the pointer's raw
     * value.
     */
    public static int foldWithKeyToInt(long value, BlockPointer pointer) {
        long rawValue = pointer.getRawValue();
        return SubstitutionCipher.foldToInt(value, rawValue);
    }

    /**
     * Returns the bytes after the first count bytes; count must not exceed data.length, or the
     * array size goes negative.
     */
    public static byte[] skipPrefix(byte[] data, int count) {
        if (data == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("data");
        }
        // With a count of zero, the same array object is returned, so callers may receive their
        // own input rather than a copy.
        if (count == 0) {
            return data;
        }
        byte[] result = new byte[(data.length - count)];
        ArrayCopy.copy(data, count, result, 0, result.length);
        return result;
    }

    /**
     * Delegates the whole computation to a converter created with both arguments zero on each
     * call.
     */
    public static long computeChecksum(byte[] data) {
        UnsignedIntConverter converter = UnsignedIntConverter.create(0L, 0L);
        return converter.compute(data);
    }

    /**
     * Drops a leading marker only when it equals 1, and otherwise returns the input array
     * unchanged; a null input returns null.
     */
    public static byte[] stripVersionPrefix(byte[] data, int version) {
        if (data != null) {
            switch (version) {
                // With version 1, the marker is a single byte at index 0, and two bytes are
                // removed when it is 1. An empty array here fails on the index.
                case 1:
                    return ((data[0] != 1)
                                ? data
                                : SubstitutionCipher.skipPrefix(data, 2));
                // With any other version, the marker is a 16-bit value at offset 0, and four bytes
                // are removed when it reads 1. For example, a 10-byte array whose marker is 1
                // becomes 6 bytes.
                default:
                    return ((com.aspose.email.ms.System.BitConverter.readInt16(data, 0) != 1)
                                ? data
                                : SubstitutionCipher.skipPrefix(data, 4));
            }
        } else {
            return null;
        }
    }

    static {
        // The byte casts store values from 128 to 255 as negative numbers, which is why every
        // lookup above masks its index with & 255 before adding a sub-table offset.
        SubstitutionCipher.sboxTable = new byte[] {
                ((byte) 65), ((byte) 54), ((byte) 19), ((byte) 98), ((byte) 168), ((byte) 33), ((byte) 110), ((byte) 187),
                ((byte) 244), ((byte) 22), ((byte) 204), ((byte) 4), ((byte) 127), ((byte) 100), ((byte) 232), ((byte) 93),
                ((byte) 30), ((byte) 242), ((byte) 203), ((byte) 42), ((byte) 116), ((byte) 197), ((byte) 94), ((byte) 53),
                ((byte) 210), ((byte) 149), ((byte) 71), ((byte) 158), ((byte) 150), ((byte) 45), ((byte) 154), ((byte) 136),
                ((byte) 76), ((byte) 125), ((byte) 132), ((byte) 63), ((byte) 219), ((byte) 172), ((byte) 49), ((byte) 182),
                ((byte) 72), ((byte) 95), ((byte) 246), ((byte) 196), ((byte) 216), ((byte) 57), ((byte) 139), ((byte) 231),
                ((byte) 35), ((byte) 59), ((byte) 56), ((byte) 142), ((byte) 200), ((byte) 193), ((byte) 223), ((byte) 37),
                ((byte) 177), ((byte) 32), ((byte) 165), ((byte) 70), ((byte) 96), ((byte) 78), ((byte) 156), ((byte) 251),
                ((byte) 170), ((byte) 211), ((byte) 86), ((byte) 81), ((byte) 69), ((byte) 124), ((byte) 85), ((byte) 0),
                ((byte) 7), ((byte) 201), ((byte) 43), ((byte) 157), ((byte) 133), ((byte) 155), ((byte) 9), ((byte) 160),
                ((byte) 143), ((byte) 173), ((byte) 179), ((byte) 15), ((byte) 99), ((byte) 171), ((byte) 137), ((byte) 75),
                ((byte) 215), ((byte) 167), ((byte) 21), ((byte) 90), ((byte) 113), ((byte) 102), ((byte) 66), ((byte) 191),
                ((byte) 38), ((byte) 74), ((byte) 107), ((byte) 152), ((byte) 250), ((byte) 234), ((byte) 119), ((byte) 83),
                ((byte) 178), ((byte) 112), ((byte) 5), ((byte) 44), ((byte) 253), ((byte) 89), ((byte) 58), ((byte) 134),
                ((byte) 126), ((byte) 206), ((byte) 6), ((byte) 235), ((byte) 130), ((byte) 120), ((byte) 87), ((byte) 199),
                ((byte) 141), ((byte) 67), ((byte) 175), ((byte) 180), ((byte) 28), ((byte) 212), ((byte) 91), ((byte) 205),
                ((byte) 226), ((byte) 233), ((byte) 39), ((byte) 79), ((byte) 195), ((byte) 8), ((byte) 114), ((byte) 128),
                ((byte) 207), ((byte) 176), ((byte) 239), ((byte) 245), ((byte) 40), ((byte) 109), ((byte) 190), ((byte) 48),
                ((byte) 77), ((byte) 52), ((byte) 146), ((byte) 213), ((byte) 14), ((byte) 60), ((byte) 34), ((byte) 50),
                ((byte) 229), ((byte) 228), ((byte) 249), ((byte) 159), ((byte) 194), ((byte) 209), ((byte) 10), ((byte) 129),
                ((byte) 18), ((byte) 225), ((byte) 238), ((byte) 145), ((byte) 131), ((byte) 118), ((byte) 227), ((byte) 151),
                ((byte) 230), ((byte) 97), ((byte) 138), ((byte) 23), ((byte) 121), ((byte) 164), ((byte) 183), ((byte) 220),
                ((byte) 144), ((byte) 122), ((byte) 92), ((byte) 140), ((byte) 2), ((byte) 166), ((byte) 202), ((byte) 105),
                ((byte) 222), ((byte) 80), ((byte) 26), ((byte) 17), ((byte) 147), ((byte) 185), ((byte) 82), ((byte) 135),
                ((byte) 88), ((byte) 252), ((byte) 237), ((byte) 29), ((byte) 55), ((byte) 73), ((byte) 27), ((byte) 106),
                ((byte) 224), ((byte) 41), ((byte) 51), ((byte) 153), ((byte) 189), ((byte) 108), ((byte) 217), ((byte) 148),
                ((byte) 243), ((byte) 64), ((byte) 84), ((byte) 111), ((byte) 240), ((byte) 198), ((byte) 115), ((byte) 184),
                ((byte) 214), ((byte) 62), ((byte) 101), ((byte) 24), ((byte) 68), ((byte) 31), ((byte) 221), ((byte) 103),
                ((byte) 16), ((byte) 241), ((byte) 12), ((byte) 25), ((byte) 236), ((byte) 174), ((byte) 3), ((byte) 161),
                ((byte) 20), ((byte) 123), ((byte) 169), ((byte) 11), ((byte) 255), ((byte) 248), ((byte) 163), ((byte) 192),
                ((byte) 162), ((byte) 1), ((byte) 247), ((byte) 46), ((byte) 188), ((byte) 36), ((byte) 104), ((byte) 117),
                ((byte) 13), ((byte) 254), ((byte) 186), ((byte) 47), ((byte) 181), ((byte) 208), ((byte) 218), ((byte) 61),
                ((byte) 20), ((byte) 83), ((byte) 15), ((byte) 86), ((byte) 179), ((byte) 200), ((byte) 122), ((byte) 156),
                ((byte) 235), ((byte) 101), ((byte) 72), ((byte) 23), ((byte) 22), ((byte) 21), ((byte) 159), ((byte) 2),
                ((byte) 204), ((byte) 84), ((byte) 124), ((byte) 131), ((byte) 0), ((byte) 13), ((byte) 12), ((byte) 11),
                ((byte) 162), ((byte) 98), ((byte) 168), ((byte) 118), ((byte) 219), ((byte) 217), ((byte) 237), ((byte) 199),
                ((byte) 197), ((byte) 164), ((byte) 220), ((byte) 172), ((byte) 133), ((byte) 116), ((byte) 214), ((byte) 208),
                ((byte) 167), ((byte) 155), ((byte) 174), ((byte) 154), ((byte) 150), ((byte) 113), ((byte) 102), ((byte) 195),
                ((byte) 99), ((byte) 153), ((byte) 184), ((byte) 221), ((byte) 115), ((byte) 146), ((byte) 142), ((byte) 132),
                ((byte) 125), ((byte) 165), ((byte) 94), ((byte) 209), ((byte) 93), ((byte) 147), ((byte) 177), ((byte) 87),
                ((byte) 81), ((byte) 80), ((byte) 128), ((byte) 137), ((byte) 82), ((byte) 148), ((byte) 79), ((byte) 78),
                ((byte) 10), ((byte) 107), ((byte) 188), ((byte) 141), ((byte) 127), ((byte) 110), ((byte) 71), ((byte) 70),
                ((byte) 65), ((byte) 64), ((byte) 68), ((byte) 1), ((byte) 17), ((byte) 203), ((byte) 3), ((byte) 63),
                ((byte) 247), ((byte) 244), ((byte) 225), ((byte) 169), ((byte) 143), ((byte) 60), ((byte) 58), ((byte) 249),
                ((byte) 251), ((byte) 240), ((byte) 25), ((byte) 48), ((byte) 130), ((byte) 9), ((byte) 46), ((byte) 201),
                ((byte) 157), ((byte) 160), ((byte) 134), ((byte) 73), ((byte) 238), ((byte) 111), ((byte) 77), ((byte) 109),
                ((byte) 196), ((byte) 45), ((byte) 129), ((byte) 52), ((byte) 37), ((byte) 135), ((byte) 27), ((byte) 136),
                ((byte) 170), ((byte) 252), ((byte) 6), ((byte) 161), ((byte) 18), ((byte) 56), ((byte) 253), ((byte) 76),
                ((byte) 66), ((byte) 114), ((byte) 100), ((byte) 19), ((byte) 55), ((byte) 36), ((byte) 106), ((byte) 117),
                ((byte) 119), ((byte) 67), ((byte) 255), ((byte) 230), ((byte) 180), ((byte) 75), ((byte) 54), ((byte) 92),
                ((byte) 228), ((byte) 216), ((byte) 53), ((byte) 61), ((byte) 69), ((byte) 185), ((byte) 44), ((byte) 236),
                ((byte) 183), ((byte) 49), ((byte) 43), ((byte) 41), ((byte) 7), ((byte) 104), ((byte) 163), ((byte) 14),
                ((byte) 105), ((byte) 123), ((byte) 24), ((byte) 158), ((byte) 33), ((byte) 57), ((byte) 190), ((byte) 40),
                ((byte) 26), ((byte) 91), ((byte) 120), ((byte) 245), ((byte) 35), ((byte) 202), ((byte) 42), ((byte) 176),
                ((byte) 175), ((byte) 62), ((byte) 254), ((byte) 4), ((byte) 140), ((byte) 231), ((byte) 229), ((byte) 152),
                ((byte) 50), ((byte) 149), ((byte) 211), ((byte) 246), ((byte) 74), ((byte) 232), ((byte) 166), ((byte) 234),
                ((byte) 233), ((byte) 243), ((byte) 213), ((byte) 47), ((byte) 112), ((byte) 32), ((byte) 242), ((byte) 31),
                ((byte) 5), ((byte) 103), ((byte) 173), ((byte) 85), ((byte) 16), ((byte) 206), ((byte) 205), ((byte) 227),
                ((byte) 39), ((byte) 59), ((byte) 218), ((byte) 186), ((byte) 215), ((byte) 194), ((byte) 38), ((byte) 212),
                ((byte) 145), ((byte) 29), ((byte) 210), ((byte) 28), ((byte) 34), ((byte) 51), ((byte) 248), ((byte) 250),
                ((byte) 241), ((byte) 90), ((byte) 239), ((byte) 207), ((byte) 144), ((byte) 182), ((byte) 139), ((byte) 181),
                ((byte) 189), ((byte) 192), ((byte) 191), ((byte) 8), ((byte) 151), ((byte) 30), ((byte) 108), ((byte) 226),
                ((byte) 97), ((byte) 224), ((byte) 198), ((byte) 193), ((byte) 89), ((byte) 171), ((byte) 187), ((byte) 88),
                ((byte) 222), ((byte) 95), ((byte) 223), ((byte) 96), ((byte) 121), ((byte) 126), ((byte) 178), ((byte) 138),
                ((byte) 71), ((byte) 241), ((byte) 180), ((byte) 230), ((byte) 11), ((byte) 106), ((byte) 114), ((byte) 72),
                ((byte) 133), ((byte) 78), ((byte) 158), ((byte) 235), ((byte) 226), ((byte) 248), ((byte) 148), ((byte) 83),
                ((byte) 224), ((byte) 187), ((byte) 160), ((byte) 2), ((byte) 232), ((byte) 90), ((byte) 9), ((byte) 171),
                ((byte) 219), ((byte) 227), ((byte) 186), ((byte) 198), ((byte) 124), ((byte) 195), ((byte) 16), ((byte) 221),
                ((byte) 57), ((byte) 5), ((byte) 150), ((byte) 48), ((byte) 245), ((byte) 55), ((byte) 96), ((byte) 130),
                ((byte) 140), ((byte) 201), ((byte) 19), ((byte) 74), ((byte) 107), ((byte) 29), ((byte) 243), ((byte) 251),
                ((byte) 143), ((byte) 38), ((byte) 151), ((byte) 202), ((byte) 145), ((byte) 23), ((byte) 1), ((byte) 196),
                ((byte) 50), ((byte) 45), ((byte) 110), ((byte) 49), ((byte) 149), ((byte) 255), ((byte) 217), ((byte) 35),
                ((byte) 209), ((byte) 0), ((byte) 94), ((byte) 121), ((byte) 220), ((byte) 68), ((byte) 59), ((byte) 26),
                ((byte) 40), ((byte) 197), ((byte) 97), ((byte) 87), ((byte) 32), ((byte) 144), ((byte) 61), ((byte) 131),
                ((byte) 185), ((byte) 67), ((byte) 190), ((byte) 103), ((byte) 210), ((byte) 70), ((byte) 66), ((byte) 118),
                ((byte) 192), ((byte) 109), ((byte) 91), ((byte) 126), ((byte) 178), ((byte) 15), ((byte) 22), ((byte) 41),
                ((byte) 60), ((byte) 169), ((byte) 3), ((byte) 84), ((byte) 13), ((byte) 218), ((byte) 93), ((byte) 223),
                ((byte) 246), ((byte) 183), ((byte) 199), ((byte) 98), ((byte) 205), ((byte) 141), ((byte) 6), ((byte) 211),
                ((byte) 105), ((byte) 92), ((byte) 134), ((byte) 214), ((byte) 20), ((byte) 247), ((byte) 165), ((byte) 102),
                ((byte) 117), ((byte) 172), ((byte) 177), ((byte) 233), ((byte) 69), ((byte) 33), ((byte) 112), ((byte) 12),
                ((byte) 135), ((byte) 159), ((byte) 116), ((byte) 164), ((byte) 34), ((byte) 76), ((byte) 111), ((byte) 191),
                ((byte) 31), ((byte) 86), ((byte) 170), ((byte) 46), ((byte) 179), ((byte) 120), ((byte) 51), ((byte) 80),
                ((byte) 176), ((byte) 163), ((byte) 146), ((byte) 188), ((byte) 207), ((byte) 25), ((byte) 28), ((byte) 167),
                ((byte) 99), ((byte) 203), ((byte) 30), ((byte) 77), ((byte) 62), ((byte) 75), ((byte) 27), ((byte) 155),
                ((byte) 79), ((byte) 231), ((byte) 240), ((byte) 238), ((byte) 173), ((byte) 58), ((byte) 181), ((byte) 89),
                ((byte) 4), ((byte) 234), ((byte) 64), ((byte) 85), ((byte) 37), ((byte) 81), ((byte) 229), ((byte) 122),
                ((byte) 137), ((byte) 56), ((byte) 104), ((byte) 82), ((byte) 123), ((byte) 252), ((byte) 39), ((byte) 174),
                ((byte) 215), ((byte) 189), ((byte) 250), ((byte) 7), ((byte) 244), ((byte) 204), ((byte) 142), ((byte) 95),
                ((byte) 239), ((byte) 53), ((byte) 156), ((byte) 132), ((byte) 43), ((byte) 21), ((byte) 213), ((byte) 119),
                ((byte) 52), ((byte) 73), ((byte) 182), ((byte) 18), ((byte) 10), ((byte) 127), ((byte) 113), ((byte) 136),
                ((byte) 253), ((byte) 157), ((byte) 24), ((byte) 65), ((byte) 125), ((byte) 147), ((byte) 216), ((byte) 88),
                ((byte) 44), ((byte) 206), ((byte) 254), ((byte) 36), ((byte) 175), ((byte) 222), ((byte) 184), ((byte) 54),
                ((byte) 200), ((byte) 161), ((byte) 128), ((byte) 166), ((byte) 153), ((byte) 152), ((byte) 168), ((byte) 47),
                ((byte) 14), ((byte) 129), ((byte) 101), ((byte) 115), ((byte) 228), ((byte) 194), ((byte) 162), ((byte) 138),
                ((byte) 212), ((byte) 225), ((byte) 17), ((byte) 208), ((byte) 8), ((byte) 139), ((byte) 42), ((byte) 242),
                ((byte) 237), ((byte) 154), ((byte) 100), ((byte) 63), ((byte) 193), ((byte) 108), ((byte) 249), ((byte) 236)
        };
    }
}
