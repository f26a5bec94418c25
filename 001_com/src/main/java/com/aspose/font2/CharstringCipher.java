/*
 * Implements a byte cipher with a rolling 16-bit key. Each plain byte is XORed with the key's high
 * byte, and then the key becomes (plain + key) * 52845 + 22719, kept to 16 bits. Both methods feed
 * the plain byte back into the key, so calls must follow stream order.
 */
package com.aspose.font2;

class CharstringCipher
{
	private int key;
	private static final int multiplier = 52845;
	private static final int offset = 22719;
	
	public CharstringCipher(int mode) 
	{
		switch (mode)
		{
			// 55665 is 0xD971, so the first byte in EEXEC mode is XORed with 0xD9.
			case com.aspose.font2.PrivateDataType.EEXEC: 
				key = 55665;
				break;
			case com.aspose.font2.PrivateDataType.CHARSTRING: 
				key = 4330;
				break;
			// Any other mode leaves the key at 0, so the first byte passes through unchanged.
			default: 
				break;
		}
	}
	
	public byte encrypt(byte value) 
	{
		byte cipherByte = (byte)(((byte)(value & 0xff)) ^ ((byte)(key >> 8) & 0xff));
		key = ((((value & 0xff) + key) * multiplier + offset) & 0xffff);
		return cipherByte;
	}
	
	public byte decrypt(byte cipherByte) 
	{
		byte value = (byte)(((byte)(cipherByte & 0xff)) ^ ((byte)(key >> 8) & 0xff));
		key = ((((value & 0xff) + key) * multiplier + offset) & 0xffff);
		return value;
	}
}
