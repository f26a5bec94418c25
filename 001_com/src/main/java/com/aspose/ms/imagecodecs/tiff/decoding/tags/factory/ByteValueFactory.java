package com.aspose.ms.imagecodecs.tiff.decoding.tags.factory;

import com.aspose.ms.imagecodecs.tiff.decoding.TiffTag;
import com.aspose.ms.imagecodecs.tiff.lookup.ValueFactory;
import com.aspose.ms.imagecodecs.tiff.values.ByteTagValue;

/**
 * @hidden 
 * Factory class providing file tag value that creates byte value.
 */
public class ByteValueFactory implements ValueFactory {
	/** 
	 Creates tag value - byte.
	 
	 @param specifiedCount The specified count.
	 @return The created tag value.
	*/
	public TiffTag createValue(int specifiedCount) {
		// Each call makes a new ByteTagValue sized by the entry's count. The count is not checked
		// here.
		return new ByteTagValue(specifiedCount);
	}
}
