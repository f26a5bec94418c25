/*
 * Registers the resolution kinds with EnumBase when the class loads. Custom is 0, and Draft, Low,
 * Medium and High take -1, -2, -3 and -4. The private constructor prevents instances.
 */
package com.aspose.ms.System.Drawing.printing;

import com.aspose.ms.System.EnumBase;

public final class PrinterResolutionKind extends EnumBase
{
    static {
        EnumBase.register(new EnumBase.Descriptor(PrinterResolutionKind.class, Integer.class) {
            {
                addConstant("Custom", 0L);
                addConstant("Draft", -1L);
                addConstant("High", -4L);
                addConstant("Low", -2L);
                addConstant("Medium", -3L);
            }
        });
    }
    
    private PrinterResolutionKind() {
        super();
    }
}
