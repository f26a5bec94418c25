package com.aspose.font;

/**
 * The Class EexecDecryptor.
 */
final class EexecDecryptor
{
	/** The key. */
	int key;

	/**
	 * Instantiates a new eexec decryptor.
	 *
	 * @param purpose
	 *            the purpose
	 */
	public EexecDecryptor(int purpose)
	{
		switch (purpose)
		{
			// The purpose selects the starting key.
			case 0: // eexec
				this.key = 55665;
				break;
			case 1: // charstring
				this.key = 4330;
				break;
			default:
				break;
		}
	}

	/**
	 * Decrypt.
	 *
	 * @param inputByte
	 *            the input byte
	 * @return the byte
	 */
	public final byte decrypt(byte inputByte)
	{
		// Output is input XOR the key's high byte: key 55665 (0xD971) turns 0x00 into 0xD9.
		byte outputByte = (byte) (((inputByte & 0xFF) ^ (byte) ((this.key >> 8) & 0xFF)) & 0xFF);
		// The key advances on the encrypted input byte, after the output is computed.
		this.key = (((inputByte & 0xFF) + this.key) * 52845 + 22719) & 0xFFFF;

		return outputByte;
	}
}
