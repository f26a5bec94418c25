/* Stand-in for com.aspose.ms.imageio.bmp.BmpImageWriter (outside runtime helper, not in the first commit): the BMP ImageWriter, handed on to the
   javax.imageio plug-in for "bmp". */
package com.aspose.ms.imageio.bmp;

import com.aspose.ms.imageio.PluginImageWriter;

public final class BmpImageWriter extends PluginImageWriter {

    public BmpImageWriter(Object originatingProvider) {
        super("bmp");
    }
}
