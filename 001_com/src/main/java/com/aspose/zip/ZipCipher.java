/*
 * Holds the three-key state of the traditional zip cipher. nextKeyByte derives a keystream byte
 * from keys[2], and updateKeys folds each plaintext byte into all three keys. The state persists
 * between calls, so encrypt and ZipCipherStream's decryption continue one keystream.
 */
package com.aspose.zip;

import com.aspose.ms.System.ArgumentException2;

/**
 * The traditional zip password cipher.
 */
final class ZipCipher {
    private long[] keys = {0x12345678L, 0x23456789L, 0x34567890L};
    private Crc32 crcTable = new Crc32();

    /**
     * Takes the low 16 bits of keys[2] with bit 1 set, multiplies them by the same value with bit
     * 0 flipped, and keeps bits 8 to 15 of the product.
     */
    byte nextKeyByte() {
        int temp = (int) (keys[2] & 0xffffffffL & 0xffffL) | 2;
        return (byte) (((temp & 0xffff) * ((temp ^ 1) & 0xffff)) >> 8);
    }


    public final byte[] encrypt(byte[] plaintext, int length) {
        if (plaintext == null)
        {
            throw new ZipCryptoException("Cannot encrypt.",
                    new ArgumentException2(
                        "Bad length during Encryption: the plainText must be non-null.",
                        "plaintext"));
        }
        if (length > plaintext.length)
        {
            throw new ZipCryptoException("Cannot encrypt.",
                    new ArgumentException2(
                        "Bad length during Encryption: The length parameter must be smaller than or equal to the size of the destination array.",
                        "length"));
        }

        byte[] ciphertext = new byte[length];
        for (int i = 0; i < length; i++) {
            byte c = plaintext[i];
            // The key byte is taken before updateKeys, and the keys advance with the plaintext
            // byte rather than the ciphertext.
            ciphertext[i] = (byte) (plaintext[i] & 0xff ^ nextKeyByte() & 0xff);
            updateKeys(c);
        }
        return ciphertext;
    }


    void updateKeys(byte b) {
        keys[0] = crcTable.computeCrc32((int) keys[0], b);
        // Only the low 32 bits of keys[1] count, because the masks drop anything the multiply
        // carries above them.
        keys[1] = (keys[1] & 0xffffffffL) + ((byte) keys[0] & 0xff);
        keys[1] = ((keys[1] & 0xffffffffL) * 134775813) + 1;
        keys[2] = crcTable.computeCrc32((int) keys[2],
                (byte) (((keys[1] & 0xffffffffL) >> 24)));
    }
}
