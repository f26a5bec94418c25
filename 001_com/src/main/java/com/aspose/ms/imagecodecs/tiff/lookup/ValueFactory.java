/*
 * Contract for building a TiffTag from an int argument; TiffValueResolver keeps one implementation
 * per field type code.
 */
package com.aspose.ms.imagecodecs.tiff.lookup;

import com.aspose.ms.imagecodecs.tiff.decoding.TiffTag;

public interface ValueFactory
{
	TiffTag createValue(int ifd);
}
