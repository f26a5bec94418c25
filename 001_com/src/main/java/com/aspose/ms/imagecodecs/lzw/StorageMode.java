/*
 * Registers two named constants, valued 0 and 1, through ColorEnumBase, passing both type
 * arguments on to its constructor.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ColorEnumBase;

final class StorageMode extends ColorEnumBase {

    StorageMode(Class enumType, Class underlyingType) {
        super(enumType, underlyingType);
		addConstant("InMemory", (long) 0);
		addConstant("OnDisk", (long) 1);
    }
}
