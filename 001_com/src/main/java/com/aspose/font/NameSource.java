/*
 * Stream source identified by a name and opened through PclUtils.openForRead on each toStream
 * call. copy yields a new source with the same name and a position of zero.
 */
package com.aspose.font;

import com.aspose.ms.System.io.BaseStream;
import aspose.pcl.binary.PclUtils;

public class NameSource extends StreamSource {
    private String name;

    private NameSource() {
    }

    public NameSource(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final BaseStream toStream() {
        return PclUtils.openForRead(this.name);
    }

    @Override
    public final Object copy() {
        return new NameSource(this.name);
    }
}
