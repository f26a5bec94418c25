package com.aspose.ms.imagecodecs.tiff.pixel;

/**
 * @hidden 
 * Row decoder interface.
 */
public interface RowDecoder {

	/**
	 Decodes image bytes array or fills the 'stripBytes' buffer from specified 'stripRaw' words.

	 @param stripBytes The byte buffer to fill.
	 @param stripRaw The source words.
	*/
	byte[] decode(byte[] stripBytes, int[] stripRaw);

	/**
	 Fills one row of the image from the decoded strip bytes.

	 @param rowBytes The row bytes.
	 @param srcOffset The source offset.
	 @param dstOffset The destination offset.
	 @param width The bitmap width.	 
	*/
	void fillRow(byte[] rowBytes, int srcOffset, int dstOffset, int width);

	/**
	 Resets this object.	 
	*/
	void reset();
}
