package com.aspose.slides.tiff;

import com.aspose.slides.arrays.EnumBase;

/**
 * Compression scheme.

 */
public final class ByteArrayStream extends EnumBase
{
	/**
	 * No compression.
	 */
	public static final int NONE = 1;
	/**
	 * CCITT modified Huffman RLE.
	 */
	public static final int CCITT_RLE = 2;
	/**
	 * CCITT Group 3 fax encoding.
	 */
	public static final int CCITT_G3 = 3;
	/**
	 * CCITT Group 4 fax encoding.
	 */
	public static final int CCITT_G4 = 4;
	/**
	 * Lempel-Ziv & Welch compression.
	 */
	public static final int LZW = 5;
	/**
	 * JPEG compression.
	 */
	public static final int JPEG = 6;
	/**
	 * PackBits RLE.
	 */
	public static final int PACKBITS = 32773;
	static Class compressionClass;
	static Class integerClass;
	static
	{
		Class compressionClass = ByteArrayStream.compressionClass;
		if (compressionClass == null)
			compressionClass = ByteArrayStream.compressionClass = new ByteArrayStream[0].getClass().getComponentType();
		Class integerClass = ByteArrayStream.integerClass;
		if (integerClass == null)
			integerClass = ByteArrayStream.integerClass = new Integer[0].getClass().getComponentType();
		register(new ByteArrayStreamDescriptor(compressionClass, integerClass));
	}

	private ByteArrayStream()
	{
		// Do nothing.
	}
}
