/*
 * Builds TiffImage objects around a TiffFrame of the given width and height; the static helper
 * also initializes the image from the stream held by the options' quantizer.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.BitmapImage;
import com.aspose.ms.imagecodecs.lzw.ImageOptions;
import com.aspose.ms.imagecodecs.lzw.SubStream;
import com.aspose.slides.runtime.util.ClassUtil;

class DefaultTiffFrameFactory implements TiffFrameFactory {

	@Override
	public BitmapImage create(SubStream stream, ImageOptions options, int width, int height) {
		TiffImage image = null;
		// Unless the options are a TiffTagCollection, this yields null and so a null image; the
		// stream argument is not used here.
		TiffTagCollection tags = ClassUtil.tryCast(options, TiffTagCollection.class);
		if (tags != null)
			image = new TiffImage(new TiffFrame(tags, width, height));

		return image;
	}

	public static TiffImage createImage(ImageOptions options, int width, int height) {
		SubStream stream = options.getQuantizer().getStream();
		TiffImage image = (TiffImage) new DefaultTiffFrameFactory().create(stream, options, width, height);
		image.initialize(stream);
		return image;
	}
}
