package com.aspose.zip;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.NotImplementedArrayException;

/**
 * A stream decorator that encrypts written data with the traditional zip
 * cipher.
 */
final class ZipCipherStream extends BaseStream {
    private ZipCipher cipher;
    private BaseStream stream;
    private int mode; // 0 = encrypt, 1 = decrypt.

    /**
     * The constructor.
     * @param s The underlying stream
     * @param cipher The pre-initialized cipher to use.
     * @param mode Not used; the stream always starts in encrypt mode.
     */

    public ZipCipherStream(BaseStream s, ZipCipher cipher,
            int mode) {
        this.cipher = cipher;
        this.stream = s;
        this.mode = 0;
    }

    /**
     * Reads and decrypts data.
     * 
     * @param buffer A byte array (will be filled)
     * @param offset The place to start putting data. 
     * @param count The maximum number of bytes to read.
     * @return The number of bytes read.
     */
    @Override
    public final int read(byte[] buffer, int offset, int count) {
        if (mode == 0) // encrypt
            throw new NotImplementedArrayException();

        byte[] working = new byte[count];
        int n = stream.read(working, 0, count);
        if (working == null) {
            throw new ZipCryptoException("Cannot decrypt.",
                    new ArgumentException2(
                        "Bad length during Decryption: cipherText must be non-null.",
                        "cipherText"));
        }
        if (n > working.length) {
            throw new ZipCryptoException("Cannot decrypt.",
                    new ArgumentException2(
                        "Bad length during Decryption: the length parameter must be smaller than or equal to the size of the destination array.",
                        "length"));
        }
        byte[] decrypted = new byte[n];
        for (int i = 0; i < n; i++) {
            byte plain = (byte) (working[i] & 0xff ^ cipher.nextKeyByte() & 0xff);
            cipher.updateKeys(plain);
            decrypted[i] = plain;
        }
        byte[] input = decrypted;
        for (int i = 0; i < n; i++)
            buffer[offset + i] = input[i];
        return n;
    }

    /// <summary>
    /// Encrypts data and writes it to the underlying stream.
    /// </summary>
    /// 
    /// <param name="buffer">the source of data to write.</param>
    /// <param name="offset">the offset of the buffer at which to start Writing.</param>
    /// <param name="count">the number of bytes to write.</param>
    @Override
    public final void write(byte[] buffer, int offset, int count) {
        if (mode == 1) // decrypt
            throw new NotImplementedArrayException();

        if (count == 0)
            return;

        byte[] plaintext;
        if (offset != 0) {
            plaintext = new byte[count];
            for (int i = 0; i < count; i++)
                plaintext[i] = buffer[offset + i];
        } else
            plaintext = buffer;
        byte[] encryptedBuffer = cipher.encrypt(plaintext, count);
        stream.write(encryptedBuffer, 0, encryptedBuffer.length);
    }

    @Override
    public final boolean canRead() {
        return (mode == 1) ? true : false;
    }

    @Override
    public final boolean canSeek() {
        return false;
    }

    @Override
    public final boolean canWrite() {
        return (mode == 0) ? true : false;
    }

    @Override
    public final void flush() {}

    @Override
    public final long getLength() {
        throw new NotImplementedArrayException();
    }

    @Override
    public final long getPosition() {
        throw new NotImplementedArrayException();
    }

    @Override
    public final void setPosition(long value) {
        throw new NotImplementedArrayException();
    }

    @Override
    public final long seek(long offset, int origin) {
        throw new NotImplementedArrayException();
    }

    @Override
    public final void setLength(long value) {
        throw new NotImplementedArrayException();
    }


}
