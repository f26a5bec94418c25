package com.aspose.email;

/**
 * Stores one byte per bit, each 0 or 1. getBits returns the live array, so changes to it show up
 * in getBytes.
 */
class BitArrayCodec
{
    private TnefAttribute owner;
    private byte[] bits;

    BitArrayCodec(byte[] bytes, TnefAttribute owner)
    {
        this.owner = owner;
        bits = toBits(bytes);
    }

    public final byte[] getBits()
    {
        return bits;
    }

    TnefAttribute getOwner()
    {
        return this.owner;
    }

    public final byte[] getBytes()
    {
        return toBytes(this.bits);
    }

    /**
     * Expands the bytes into an array of 0/1 values, most significant bit first.
     * 
     * @param bytes
     *            The bytes to expand.
     */
    private byte[] toBits(byte[] bytes)
    {
        byte[] result = new byte[bytes.length * 8];
        for (int x = 0; x < bytes.length; x++)
        {
            byte bit = 0;
            // e steps 128, 64, ..., 1, so index 0 holds the most significant bit. For example,
            // 0xA0 expands to 1,0,1,0,0,0,0,0.
            for (int e = 128; e > 0; e /= 2)
            {
                if ((bytes[x] & 0xFF & e) != 0)
                {
                    result[x * 8 + (bit & 0xFF)] = 1;
                }
                else
                {
                    result[x * 8 + (bit & 0xFF)] = 0;
                }
                ++bit;
            }
        }
        return result;
    }

    /**
     * Packs an array of 0/1 values back into bytes.
     * 
     * @param bits
     */
    private byte[] toBytes(byte[] bits)
    {
        // Get the size of the target byte array
        int bCount = bits.length / 8;
        // A partial final byte is kept, with its unused low bits left 0. For example, 10 bits pack
        // into 2 bytes.
        if ((bits.length % 8) != 0)
        {
            bCount++; // Pad the last byte so all bits will be included
        }
        // Allocate the space
        byte[] bytes = new byte[bCount];
        int bytIdx = 0;
        int itemCount = 0;
        for (int idx = 0; idx < bits.length; idx++)
        {
            // Only an exact 1 sets a bit; any other value counts as 0.
            if (bits[idx] == 1)
            {
                // itemCount 0 maps to bit 7, which mirrors the order used by toBits.
                bytes[bytIdx] |= (byte) (1 << (7 - itemCount));
            }
            itemCount++;
            if (itemCount == 8)
            {
                itemCount = 0;
                bytIdx++;
            }
        }
        return bytes;
    }
}
