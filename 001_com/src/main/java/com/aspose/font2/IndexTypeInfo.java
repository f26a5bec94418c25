/*
 * Maps each IndexType constant name to its numeric value, so the numbers must equal IndexType's
 * int constants.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ColorEnumBase;

final class IndexTypeInfo extends ColorEnumBase {
    IndexTypeInfo(Class ownerType, Class valueType) {
        super(ownerType, valueType);
        this.addConstant("ASCIIStringName", 0L);
        this.addConstant("Int32Index", 1L);
    }
}
