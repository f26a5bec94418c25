/* Stand-in for com.aspose.ms.imageio.icon.IconImageReader (outside runtime helper): the Windows icon ImageReader, handed on to the
   javax.imageio plug-in for "ico". */
package com.aspose.ms.imageio.icon;

import com.aspose.ms.imageio.PluginImageReader;

public final class IconImageReader extends PluginImageReader {

    public IconImageReader(Object originatingProvider) {
        super("ico");
    }
}
