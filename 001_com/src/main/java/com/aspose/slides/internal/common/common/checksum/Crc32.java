package com.aspose.slides.internal.common.common.checksum;

import com.aspose.slides.streams.Stream;

/**
 * Implements the CRC32 algorithm.
 */
public class Crc32
{
    /**
     * Chunk size for checksumStream; each read asks for at most this many bytes.
     */
    private static final int BUFFER_SIZE = 8192;

    public long getCount()
    {
        return count;
    }

    private long count;

    public int getValue()
    {
        // The register starts at all ones and the result is its complement, so a fresh instance
        // returns 0.
        return (int) ~(_value & 0xffffffffL);
    }

    /**
     * Starting register value; reset restores exactly this value.
     */
    private long _value = 0xffff_ffffL;

    private boolean reflected;
    /**
     * Stored as a sign-extended long (the default is a negative int), so every use masks it to 32
     * bits.
     */
    private long polynomial;
    private long[] table;

    private static final int DEFAULT_POLYNOMIAL = 0xedb88320;
    
    /**
     * Compute the CRC32 of all data read from a stream.
     *
     * @param buffer The stream to read the data from.
     */
    public int computeChecksum(Stream buffer)
    {
        return checksumStream(buffer, null);
    }
    
    /**
     * Reads source to the end, copies each chunk to destination when one is given, and returns the
     * finished CRC. The register is not reset first, so it continues from the current state.
     */
    public int checksumStream(Stream source, Stream destination)
    {
        if (source == null) throw new RuntimeException("The input stream must not be null.");

        byte[] buffer = new byte[BUFFER_SIZE];

        count = 0;

        int bytesRequested = BUFFER_SIZE;
        int bytesRead = source.read(buffer, 0, bytesRequested);

        if (destination != null)
            destination.write(buffer, 0, bytesRead);

        // The loop ends when read returns 0 or less.
        while (bytesRead > 0)
        {
            updateBytes(buffer, 0, bytesRead);

            bytesRead = source.read(buffer, 0, bytesRequested);

            if (destination != null)
                destination.write(buffer, 0, bytesRead);
        }

        return (int) ~(_value & 0xffffffffL);
    }

    public int updateCrc(int crc, byte b)
    {
        return tableLookup(crc, b);
    }

    int tableLookup(long crc, byte b)
    {
        // The low byte of the register XOR b picks the table entry, and the register shifts right
        // by 8. Masking with 0xff drops the sign extension of b.
        return (int) ((table[(int) (((crc & 0xffffffffL) ^ b) & 0xffL)] & 0xffffffffL) ^ ((crc & 0xffffffffL) >> 8));
    }

    /**
     * Calculates the checksum of the byte stream.
     *
     * @param buffer The source data.
     * @param start  The index to start at.
     * @param length The length of data to checksum
     */
    public void updateBytes(byte[] buffer, int start, int length)
    {
        // do the checksum..
        int offset = start;

        if (buffer == null)
        {
            throw new RuntimeException("The data buffer must not be null.");
        }

        int i = 0;

        for (i = 0; i < length; i++)
        {
            byte b = buffer[offset+i];

            // When reflected, the register is consumed from its top byte with a left shift. This
            // matches the byte- and bit-reversed table that initTable builds for this case.
            if (reflected)
            {
                long index = (((_value & 0xffffffffL) >> 24) ^ b) & 0xffL;

                // & binds tighter than ^, so the shifted register is cut back to 32 bits before
                // the XOR.
                _value = (_value << 8) & 0xffffffffL ^ table[(int) index] & 0xffffffffL;
            }
            else
            {
                // b is sign-extended to int; the final & 0xff keeps the index in 0..255.
                long index = (((_value & 0xffffffffL) & 0xffL) ^ b) & 0xffL;

                _value = ((_value & 0xffffffffL) >> 8) ^ table[(int) index] & 0xffffffffL;
            }
        }

        this.count += length;
    }

    public void updateByte(byte b)
    {
        // do the checksum..
        if (reflected)
        {
            long index = (((_value & 0xffffffffL) >> 24) ^ b) & 0xffL;

            _value = (_value << 8) & 0xffffffffL ^ table[(int) index] & 0xffffffffL;
        }
        else
        {
            long index = (((_value & 0xffffffffL) & 0xffL) ^ b) & 0xffL;

            _value = ((_value & 0xffffffffL) >> 8) ^ table[(int) index] & 0xffffffffL;
        }

    }

    public void updateRepeated(byte b, int repeatCount)
    {
        // A zero or negative repeatCount leaves the register unchanged.
        while (repeatCount-- > 0)
        {
            // do the checksum..
            if (reflected)
            {
                long index = (((_value & 0xffffffffL) >> 24) ^ b) & 0xffL;

                _value = (_value << 8) & 0xffffffffL ^ table[(int) ((index & 0xffffffffL) >= 0
                        ? (index & 0xffffffffL)
                        : (index & 0xffffffffL) + 256)] & 0xffffffffL;
            }
            else
            {
                long index = (((_value & 0xffffffffL) & 0xffL) ^ b) & 0xffL;

                _value = ((_value & 0xffffffffL) >> 8) ^ table[(int) ((index & 0xffffffffL) >= 0
                        ? (index & 0xffffffffL)
                        : (index & 0xffffffffL) + 256)] & 0xffffffffL;
            }
        }
    }

    /**
     * Swaps adjacent bits, then pairs, then nibbles, then bytes, reversing all 32 bits; 0x00000001
     * becomes 0x80000000.
     */
    private static long reverseBits(long crc)
    {
        crc = (((crc & 0xffffffffL) & 0x55555555L) << 1) & 0xffffffffL | ((crc & 0xffffffffL) >> 1) & 0x55555555L;
        crc = (((crc & 0xffffffffL) & 0x33333333L) << 2) & 0xffffffffL | ((crc & 0xffffffffL) >> 2) & 0x33333333L;
        crc = (((crc & 0xffffffffL) & 0x0f0f0f0fL) << 4) & 0xffffffffL | ((crc & 0xffffffffL) >> 4) & 0x0f0f0f0fL;
        crc = ((crc & 0xffffffffL) << 24) & 0xffffffffL | (((crc & 0xffffffffL) & 0xff00L) << 8) & 0xffffffffL |
                (((crc & 0xffffffffL) >> 8) & 0x0000_ff00L) | ((crc & 0xffffffffL) >> 24);
        return crc;
    }

    // Reverses the bit order of a byte with a multiply-and-mask trick.
    private static byte reverseByte(byte b)
    {
        // Worked case: 0x01 spreads to 0x20202, the masks keep only bit 19, and the multiply and
        // shift move it to bit 7, giving 0x80.
        long spread = (b & 0xff) * 0x0002_0202L;
        long mask = 0x0104_4010L;

        return (byte) (int) ((0x0100_1001L * ((spread & mask) + ((spread << 2) & 0xffffffffL & (mask << 1)))) >> 24);
    }

    private void initTable()
    {
        table = new long[256];

        // A byte counter starting at 0 wraps back to 0 after 256 increments, so the do-while fills
        // all 256 entries.
        byte data = 0;

        do
        {
            long crc = (data & 0xff);

            // Eight one-bit shift steps per entry, feeding in the low bit first.
            for (byte i = 8; (i & 0xff) > 0; i--)
            {
                if (((crc & 0xffffffffL) & (long) 1) == 1)
                    crc = ((crc & 0xffffffffL) >> 1) ^ (polynomial & 0xffffffffL);
                else
                    crc = ((crc & 0xffffffffL) >> 1);
            }

            if (reflected)
            {
                // For the reflected case, both the index and the entry are bit-reversed, so
                // updateBytes can index by the register's top byte.
                table[(reverseByte(data) & 0xff)] = reverseBits(crc);
            }
            else
                table[(data & 0xff)] = crc;

            data++;
        }
        while (data != 0);
    }

    // GF (2) matrix multiplication of gf2_matrix * gf2_vec
    private long gf2MultiplyVector(long[] matrix, long vector)
    {
        int index = 0;
        long sum = 0;

        while ((vector & 0xffffffffL) != 0)
        {
            if (((vector & 0xffffffffL) & 1) == 1)
                sum ^= matrix[index];

            vector = ((vector & 0xffffffffL) >> 1);
            index++;
        }

        return sum;
    }

    /**
     * square must be a different array from mat, because mat is still being read while square is
     * written.
     */
    private void gf2MatrixSquare(long[] square, long[] mat)
    {
        for (int n = 0; n < 32; n++)
            square[n] = gf2MultiplyVector(mat, mat[n]);
    }

    /**
     * crc2 is the finished CRC of length2 following bytes. Afterwards getValue returns the CRC of
     * both parts joined. The zero-operator matrices model the right-shifting update, the one used
     * when reflected is false.
     */
    public void combine(int crc2, int length2)
    {
        long[] even = new long[32]; /* even-power-of-two zeros operator */
        long[] odd = new long[32]; /* odd-power-of-two zeros operator */

        if (length2 == 0)
        {
            return;
        }

        // Undo the stored complement to get the first part's finished CRC.
        long crc1 = ~(_value & 0xffffffffL); /* save pre-comp state */

        long crc3 = crc2;
        // Put operator for one zero bit in odd
        odd[0] = polynomial;
        long row = 1;

        for (int n = 1; n < 32; n++)
        {
            odd[n] = row;
            row <<= 1;
        }

        /* put operator for two zero bits in even */
        gf2MatrixSquare(even, odd);

        /* put operator for four zero bits in odd */
        gf2MatrixSquare(odd, even);

        // len2 holds the number of zeros to apply
        long len2 = length2;

        // Apply len2 zeros to crc1 (first square will put the operator for one zero byte, eight zero bits, in even )
        do
        {
            // Each square doubles the zero bits the operator applies. It is applied where len2 has
            // a set bit; e.g. length2 = 3 applies one zero byte and then two.
            gf2MatrixSquare(even, odd);

            if ((len2 & 0xffffffffL & (long) 1) == 1)
                crc1 = gf2MultiplyVector(even, crc1);

            len2 = ((len2 & 0xffffffffL) >> 1);

            if ((len2 & 0xffffffffL) == 0)
                break;

            // Another iteration of the loop with odd and even swapped
            gf2MatrixSquare(odd, even);

            if ((len2 & 0xffffffffL & 1) == 1)
                crc1 = gf2MultiplyVector(odd, crc1);

            len2 = ((len2 & 0xffffffffL) >> 1);
        }
        while ((len2 & 0xffffffffL) != 0);

        // Return combined crc.
        crc1 = crc1 ^ (crc3 & 0xffffffffL);
        // Store the result complemented, so getValue's complement yields the combined CRC.
        this._value = ~(crc1 & 0xffffffffL);
    }

    /**
     * Construct an instance of the CRC32 class with the default
     * polynomial.
     */
    public Crc32()
    {
        // Uses the default polynomial with reflected set to false.
        this(false);
    }

    /**
     * Construct an instance of the CRC32 class.
     *
     * @param bitReflect if set to <c>true</c> [bit reflect].
     */
    public Crc32(boolean bitReflect)
    {
        this(DEFAULT_POLYNOMIAL, bitReflect);
    }

    /**
     * Construct an instance of the CRC32 class.
     *
     * @param polynomial the polynomial to use.
     * @param bitReflect if set to <c>true</c> the bit reflected variant is applied.
     */
    public Crc32(int polynomial, boolean bitReflect)
    {
        reflected = bitReflect;

        this.polynomial = polynomial;

        // The table depends on polynomial and reflected, so it must be built after both are set.
        initTable();
    }

    /// <summary>
    /// Set the CRC32 to its default value.
    /// </summary>
    public void reset()
    {
        // count is left as is; checksumStream zeroes it on its own.
        _value = 0xffff_ffffL;
    }

}
