/*
 * Declares a single callback that builds a BitmapImage of a given width and height from a stream
 * and image options.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.BitmapImage;
import com.aspose.ms.imagecodecs.lzw.ImageOptions;
import com.aspose.ms.imagecodecs.lzw.SubStream;

public interface TiffFrameFactory {
    BitmapImage create(SubStream stream, ImageOptions options, int width, int height);
}
