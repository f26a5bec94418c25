/* Stand-in for com.aspose.ms.System.cryptography.symmetric.HashAlgorithm (outside runtime base): the
   base of the digests; computeHash resets, feeds the bytes to update and returns doFinal. hashSizeValue is in bits. */
package com.aspose.ms.System.cryptography.symmetric;

public abstract class HashAlgorithm {
    protected int hashSizeValue;

    public abstract void reset();

    protected abstract void update(byte[] input, int offset, int length);

    protected abstract byte[] doFinal();

    public byte[] computeHash(byte[] input) {
        reset();
        update(input, 0, input.length);
        return doFinal();
    }
}
