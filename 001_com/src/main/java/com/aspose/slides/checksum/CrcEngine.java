/*
 * A table-driven CRC calculator, set up for one of several 16-bit or 32-bit parameter sets chosen
 * by an ID from HashAlgorithmIds. Both constructors run configure. It fixes width, polynomial,
 * reflection flags, initial value and final XOR, derives mask and topBit, builds the 256-entry
 * lookup table and sets the starting register. compute copies that stored register at the start of
 * every call and never writes it back, so calls do not chain and each result covers exactly one
 * buffer.
 */
package com.aspose.slides.checksum;

public class CrcEngine
{
    public CrcEngine()
    {
        configure(HashAlgorithmIds.ALGORITHM_CRC32);
    }

    public CrcEngine(int algorithm)
    {
        configure(algorithm);
    }

    public int getAlgorithm()
    {
        return algorithm;
    }

    /**
     Apply configuration parameters.
     The Width, Polynomial, Refin, Refout and Xorout values are configuration parameters.

     @param algo A frequently used CRC algorithm ID.
     */
    private void configure(int algo)
    {
        algorithm = algo;

        // Any ID that matches none of the three 16-bit cases, including an unknown value, gets the
        // CRC-32 parameters.
        switch (algo)
        {
            case HashAlgorithmIds.ALGORITHM_CRC16:
                width = 16;
                reflectCore = 1;
                polynomial = 0x8005;
                initValue = 0x0000;
                xorOut = 0x0000;
                reflectIn = 1;
                reflectOut = 1;
                break;
            case HashAlgorithmIds.ALGORITHM_CRC16_CCITT:
                width = 16;
                reflectCore = 1;
                polynomial = 0x1021;
                initValue = 0xFFFF;
                xorOut = 0x0000;
                reflectIn = 0;
                reflectOut = 0;
                break;
            case HashAlgorithmIds.ALGORITHM_CRC16_CCITT_REFLECTED:
                width = 16;
                reflectCore = 1;
                polynomial = 0x1021;
                initValue = 0x0000;
                xorOut = 0x0000;
                reflectIn = 1;
                reflectOut = 1;
                break;
            default:    // HashAlgorithmIds.ALGORITHM_CRC32
                width = 32;
                reflectCore = 1;
                polynomial = 0x04C11DB7;
                initValue = 0xFFFFFFFFL;
                xorOut = 0xFFFFFFFFL;
                reflectIn = 1;
                reflectOut = 1;
                break;
        }

        // For width 16 this gives mask 0xFFFF and topBit 0x8000. For width 32 it gives 0xFFFFFFFF
        // and 0x80000000.
        mask = ((1L << (width - 1)) - 1L) << 1 | 1;
        topBit = 1L << (width - 1);

        // The table has to be built after mask and topBit are set, because buildTable reads both.
        buildTable();

        // Every case in the switch sets reflectCore to 1, so the else branch runs. crc stays equal
        // to initValue, and crcInit gets the value the right-shifting loop derives.
        if (reflectCore == 0)
        {
            crcInit = initValue;
            // Derive the direct initial value from the non-direct one
            long c = initValue;
            for (int i = 0; i < width; ++i)
            {
                long bit = c & topBit;
                c <<= 1;
                if (bit != 0)
                    c ^= polynomial;
            }
            crc = c & mask;
        }
        else
        {
            crc = initValue;
            // Derive the non-direct initial value from the direct one
            long c = initValue;
            for (int i = 0; i < width; ++i)
            {
                long bit = c & 1;
                if (bit != 0)
                    c ^= polynomial;
                c >>= 1;
                if (bit != 0)
                    c |= topBit;
            }
            crcInit = c;
        }
    }

    public int compute(byte[] buffer)
    {
        long crc = this.crc;

        // In reflected mode the register is mirrored first so that the right-shifting loop starts
        // from it. The CRC-32 init value 0xFFFFFFFF mirrors to itself.
        if (reflectIn != 0)
            crc = reverseBits(crc, width);

        if (reflectIn == 0)
        {
            // Non-reflected form: the register's top byte picks the table entry. Bits shifted
            // above width build up in the long but never reach the index, since it is masked to 8
            // bits, and the final mask drops them.
            for (int i = 0; i < com.aspose.slides.ms.System.Array.wrap(buffer).getLength(); i++)
                crc = ((crc << 8) ^ table[(int) ((((crc >> (width - 8)) & 0xff) ^ (buffer[i] & 0xff)) & 0xff)]);
        }
        else
        {
            // Reflected form: the low byte picks the entry and the register shifts right, so no
            // bits collect above width.
            for (int i = 0; i < com.aspose.slides.ms.System.Array.wrap(buffer).getLength(); i++)
                crc = ((crc >> 8) ^ table[(int) (((crc & 0xff) ^ (buffer[i] & 0xff)) & 0xff)]);
        }

        // A second reversal happens only when input and output reflection differ. All four
        // parameter sets set them equal.
        if ((reflectOut ^ reflectIn) != 0)
            crc = reverseBits(crc, width);

        // For CRC-32 all 32 bits survive the int cast, so the result can be negative.
        return (int) ((crc ^ xorOut) & mask);
    }

    /**
     * Mirrors the low width bits: mask walks down from the top bit while bit walks up. For example
     * reverseBits(0b0001, 4) is 0b1000. Bits above width are dropped.
     */
    private static long reverseBits(long data, int width)
    {
        long reflection = 0;
        long bit = 1;
        for (long mask = 1L << (width - 1); mask != 0; mask >>= 1)
        {
            if ((data & mask) != 0)
                reflection |= bit;
            bit <<= 1;
        }
        return reflection;
    }

    /**
     * These defaults are replaced by configure, which every constructor calls.
     */
    private int width = 16;
    private long polynomial = 0x1021;
    private int reflectCore = 1;
    private long initValue = 0xFFFF;
    private long xorOut = 0x0000;
    private int reflectIn = 0;
    private int reflectOut = 0;
    private long mask;
    private long topBit;

    /**
     * crc is the starting register that compute copies. Nothing changes it after configure.
     */
    private long crc;
    private long crcInit;

    /**
     * Each entry is the register after one byte is shifted through eight divide steps in direct
     * form. For reflected sets the index is mirrored going in and the result mirrored over width
     * coming out, which fits the right-shifting loop in compute.
     */
    private void buildTable()
    {
        for (int i = 0; i < 256; ++i)
        {
            long r = i;
            if (reflectIn != 0)
                r = reverseBits(r, 8);
            r <<= width - 8;
            for (int j = 0; j < 8; j++)
            {
                long bit = r & topBit;
                r <<= 1;
                if (bit != 0)
                    r ^= polynomial;
            }
            if (reflectIn != 0)
                r = reverseBits(r, width);
            long c = r & mask;
            table[i] = c;
        }
    }

    private long[/*256*/] table = new long[256];

    private int algorithm;
}
