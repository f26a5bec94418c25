/* Stand-in for com.aspose.ms.imageio.tiff.TiffImageReader (outside runtime helper): the TIFF ImageReader, handed on to the
   javax.imageio plug-in for "tiff". */
package com.aspose.ms.imageio.tiff;

import com.aspose.ms.imageio.PluginImageReader;

public final class TiffImageReader extends PluginImageReader {

    public TiffImageReader(Object originatingProvider) {
        super("tiff");
    }
}
