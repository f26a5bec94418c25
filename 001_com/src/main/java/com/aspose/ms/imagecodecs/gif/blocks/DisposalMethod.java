/*
 * Gives the disposal methods names, passing each name with a code from 0 to 4 to addValue when an
 * instance is built.
 */
package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.slides.arrays.ColorEnumBase;

/**
 * The enumerator of disposal methods.
 */
final class DisposalMethod extends ColorEnumBase {
    DisposalMethod(Class value, Class enumClass) {
        // Java requires the base constructor to run first, before any addValue call.
        super(value, enumClass);

        addValue("None", 0L);
        addValue("Preserve", 1L);
        addValue("Restore", 2L);
        addValue("Previuos", 3L);
        addValue("Undefined", 4L);
    }
}
