/* Stand-in for com.aspose.ms.imageio.icon.IconImageWriter (outside runtime helper): the Windows icon ImageWriter, handed on to the
   javax.imageio plug-in for "ico". */
package com.aspose.ms.imageio.icon;

import com.aspose.ms.imageio.PluginImageWriter;

public final class IconImageWriter extends PluginImageWriter {

    public IconImageWriter(Object originatingProvider) {
        super("ico");
    }
}
