package com.aspose.ms.imagecodecs.tiff.pixel;

import com.aspose.ms.imagecodecs.lzw.ShortPoint;

/**
 * @hidden 
 * Defines a color map decoder and encoder interface.
 */
public interface ColorMapCodec {
	/**
	 Gets the pixel depth.

	 @return The pixel depth.
	*/
	int getDepth();

	/**
	 Gets the color palette.

	 @return The color palette.
	*/
	ShortPoint getColorMap();

	/**
	 Sets the bit offset.

	 @param bitOffset The bit offset.	 
	*/
	void setBitOffset(int bitOffset);

	/**
	 Decodes the row of bytes to the color array.

	 @param bytes The bytes array.
	 @param requiredOffset The required offset.
	 @param colors The colors array to fill.
	 @param indexes The indexes array.	 
	*/
	void decodeRow(byte[] bytes, int requiredOffset, java.awt.Color[] colors, int[] indexes);

	/**
	 Encodes the row of colors to the specified 'indexesout' array.

	 @param colors The colors array.
	 @param indexesout The indexes array to fill.	
	*/
	void encodeColors(java.awt.Color[] colors, int[] indexesout);

}
