/*
 * Immutable holder that bundles a tag collection, two ints named offset and length, and the stream
 * a frame later decodes its pixels from.
 */
package com.aspose.ms.tiff;

import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.io.BaseStream;

public final class ImageDataSource
{
	final int offset;
	final int length;
    final TiffTagCollection options;
    final BaseStream dataStream;

    /**
     * Options and stream must be non-null; offset and length are stored unchecked, so any value,
     * including a negative one, is accepted.
     */
    public ImageDataSource(TiffTagCollection dataOptions, int offset, int length, BaseStream stream)
    {
        if (dataOptions == null)
            throw new ArgumentNullException2("dataOptions");
        if (stream == null)
            throw new ArgumentNullException2("dataStream");
        options = dataOptions;
        dataStream = stream;
        this.offset = offset;
        this.length = length;
    }
}
