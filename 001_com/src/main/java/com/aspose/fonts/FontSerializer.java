/*
 * Subclasses write font bytes with writeTo; toStream runs it against a new memory stream and
 * returns that stream.
 */
package com.aspose.fonts;

import com.aspose.ms.System.io.MemoryStream;
import com.aspose.text.BinaryDataWriter;

public abstract class FontSerializer {
    public abstract void writeTo(BinaryDataWriter writer);

    public final MemoryStream toStream() {
        MemoryStream ms = new MemoryStream();
        writeTo(new BinaryDataWriter(ms));
        return ms;
    }
}
