package com.aspose.ms.imagecodecs.tiff.decoding.tags.factory;

import com.aspose.ms.imagecodecs.tiff.decoding.TiffTag;
import com.aspose.ms.imagecodecs.tiff.lookup.ValueFactory;
import com.aspose.ms.imagecodecs.tiff.values.SignedIntTagValue;

/**
 * @hidden 
 * Factory class providing file tag value that creates signed int value.
 */
public class SignedIntValueFactory implements ValueFactory {
	/** 
	 Creates tag value - signed int.
	 
	 @param specifiedCount The specified count.
	 @return The created tag value.
	*/
	public TiffTag createValue(int specifiedCount) {
		// Each call makes a new SignedIntTagValue sized by the entry's count. The count is passed
		// on here without any check.
		return new SignedIntTagValue(specifiedCount);
	}
}
