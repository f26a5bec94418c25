/*
 * Abstract origin of font data: a stream to read and a validity check.
 */
package com.aspose.fonts;

import com.aspose.ms.System.io.BaseStream;

public abstract class FontSource {
    public abstract BaseStream openStream();
    public abstract boolean isValid();
}
