/*
 * Chooses the reader for a TIFF frame from its compression tag value: one reader type for code 1,
 * a shared CCITT reader for codes 2 to 4, and a configured bit-stream reader for code 5. Any other
 * code raises OutOfRangeException naming the CompressionType entry. The caller gets back a ready
 * ColorImageReader without knowing which concrete class was built.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.tiff.encoder.BitStreamStripEncoder;
import com.aspose.ms.imagecodecs.tiff.encoder.CcittCodec;
import com.aspose.ms.imagecodecs.tiff.encoder.ScanlineStripEncoder;
import com.aspose.ms.imagecodecs.tiff.tags.CompressionType;
import com.aspose.slides.arrays.EnumBase;
import com.aspose.slides.internal.arrays.OutOfRangeException;
import com.aspose.slides.arrays.StringHelper;

class CodecFactory {
	/**
	 Creates the codec.
	
	 @param tags The TIFF options.
	 @param width The image width.
	 @param height The image height.
	 @return A ColorImageReader instance.
	 @throws OutOfRangeException Unsupported codec.
	 */
	public static ColorImageReader createCodec(TiffTagCollection tags, int width, int height) {
		final ColorImageReader reader;
		switch (tags.getCompression()) {
			case 1: {
				reader = new ScanlineStripEncoder(tags, width, height);
				break;
			}
			case 2:
			case 3:
			case 4: {
				reader = new CcittCodec(tags, width, height);
				break;
			}

			case 5: {
				BitStreamStripEncoder packBitsCodec = new BitStreamStripEncoder(tags, width, height);
				packBitsCodec.setRowsPerStrip(tags.getPredictor());
				packBitsCodec.setRowBytes(tags.getSamplesPerPixel());
				packBitsCodec.setWidth(tags.getBitsPerSample()[0]);
				packBitsCodec.setBitsPerSample(width * (tags.getSamplesPerPixel() & 0xffff));
				packBitsCodec.setHeight(8);
				reader = packBitsCodec;
				break;
			}
			// Any compression value without a case above lands here, so supporting another codec
			// means adding a case before this one.
			default:
				throw new OutOfRangeException(StringHelper.concat(new String[] { "codec not supported - Codec #",
						EnumBase.getName(CompressionType.class, tags.getCompression()) }));
		}
		return reader;
	}
}
