/* Stand-in for com.aspose.ms.imageio.jpeg.JpegImageReader (outside runtime helper): the JPEG ImageReader, handed on to the
   javax.imageio plug-in for "jpeg". */
package com.aspose.ms.imageio.jpeg;

import com.aspose.ms.imageio.PluginImageReader;

public final class JpegImageReader extends PluginImageReader {

    public JpegImageReader(Object originatingProvider) {
        super("jpeg");
    }
}
