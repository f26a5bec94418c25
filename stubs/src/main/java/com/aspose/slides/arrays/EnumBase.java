/* Stand-in for com.aspose.slides.arrays.EnumBase (outside runtime helper): base of classes of int
   constants; EnumBase.register (inherited from the runtime stand-in com.aspose.ms.System.Enum) records the names that a
   ColorEnumBase lists. */
package com.aspose.slides.arrays;

public abstract class EnumBase extends com.aspose.ms.System.Enum {
    protected EnumBase() {
    }
}
