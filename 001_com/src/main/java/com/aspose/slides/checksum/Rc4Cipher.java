package com.aspose.slides.checksum;

//-----------------------------------------------------------------------------
//
//  A class to encode or decode a data block using the RC4 algorithm.
//
//-----------------------------------------------------------------------------
public class Rc4Cipher
{
    /***
     RC4 encryption/decryption.
     For RC4, encryption and decryption are actually the same operation,
     just done in the same way using the same key.

     @param buffer Input/Output block.
     */
    public void crypt(byte[] buffer)
    {
        cryptRange(buffer, 0, com.aspose.slides.ms.System.Array.wrap(buffer).getLength(), buffer, 0);
    }

    /***
     RC4 encryption/decryption.
     For RC4, encryption and decryption are actually the same operation,
     just done in the same way using the same key.

     @param input Input block.
     @param output Output block.
     */
    public void cryptTo(byte[] input, byte[] output)
    {
        cryptRange(input, 0, com.aspose.slides.ms.System.Array.wrap(input).getLength(), output, 0);
    }

    /***
     RC4 encryption/decryption.
     For RC4, encryption and decryption are actually the same operation,
     just done in the same way using the same key.

     @param buffer Input/Output block.
     @param dataStart Start position within the block.
     @param length Input block length.
     */
    public void cryptInPlace(byte[] buffer, int dataStart, int length)
    {
        cryptRange(buffer, dataStart, length, buffer, dataStart);
    }

    /***
     RC4 encryption/decryption.
     For RC4, encryption and decryption are actually the same operation,
     just done in the same way using the same key.

     @param input Input block.
     @param dataStart Start position within the input block.
     @param length Input/Output block length.
     @param output Output block.
     @param dataStartOut Start position within output block.
     */
    public void cryptRange(byte[] input, int dataStart, int length, byte[] output, int dataStartOut)
    {
        int idx1, idx2, c;

        // The S-box and both indices persist between calls, so consecutive calls continue one
        // keystream. Splitting data across calls gives the same bytes as one call.
        for (idx1 = dataStart, idx2 = dataStartOut, c = length; c > 0; idx1++, idx2++, c--)
        {
            indexI = (((int) (indexI + 1)) & 255);
            indexJ = (((int) (sBox[indexI & 0xffffffff] & 0xff)) + (((int) (indexJ)) & 0xffffffff)) & 255;
            byte tmp = sBox[indexI];
            sBox[indexI] = sBox[indexJ];
            sBox[indexJ] = tmp;
            // Input is read before output at the same index is written, so input and output may be
            // the same array.
            output[idx2] = (byte) (((int) (input[idx1] & 0xff)) ^ ((int) (sBox[(((int) (sBox[indexI & 0xffffffff] & 0xff)) + ((int) (sBox[indexJ & 0xffffffff] & 0xff))) & 255] & 0xff)));
        }
    }

    /***
     Sets the cryptographic key.
     */
    public void setKey(byte[] key)
    {
        // Starts a new keystream. The same key must be set again before decrypting in order to
        // reproduce it.
        initKeySchedule(key, 0, com.aspose.slides.ms.System.Array.wrap(key).getLength());
    }

    /***
     Initializes key schedule.
     */
    public void initKeySchedule(byte[] key, int keyStart, int keyLength)
    {
        int i, j, keyIndex;
        byte tmp;

        for (i = 0; i < 256; i++)
        {
            sBox[i] = ((byte) i);
        }

        // Resetting the indices here makes a rekeyed cipher restart from the first keystream byte.
        indexI = 0;
        indexJ = 0;
        for (i = 0, j = 0, keyIndex = 0; i < 256; i++)
        {
            j = ((((int) (key[keyIndex + keyStart] & 0xff)) + ((int) (sBox[i] & 0xff)) + (int) (j)) & 255);
            tmp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = tmp;

            // The key repeats cyclically over the 256 steps. A keyLength of 0 makes this modulus
            // throw ArithmeticException.
            keyIndex = (keyIndex + 1) % keyLength;
        }
    }


//--- Fields ----------------------------------------------------------------
    private final byte[] sBox = new byte[256];
    private int indexI;
    private int indexJ;
}
