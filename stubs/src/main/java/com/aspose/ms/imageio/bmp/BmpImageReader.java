/* Stand-in for com.aspose.ms.imageio.bmp.BmpImageReader (outside runtime helper): the BMP ImageReader, handed on to the
   javax.imageio plug-in for "bmp". */
package com.aspose.ms.imageio.bmp;

import com.aspose.ms.imageio.PluginImageReader;

public final class BmpImageReader extends PluginImageReader {

    public BmpImageReader(Object originatingProvider) {
        super("bmp");
    }
}
