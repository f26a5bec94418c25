/*
 * Describes a printer resolution by x and y values and a kind. When the kind is non-zero, toString
 * names it through the PrinterResolutionKind constants, so -3 prints as Medium; when the kind is
 * zero, toString prints the x and y values.
 */
package com.aspose.ms.System.Drawing.printing;

import com.aspose.ms.System.EnumBase;
import com.aspose.ms.System.StringHelper;

public final class PrinterResolution
{
    int kind;
    int x;
    int y;
    
    public PrinterResolution() {
        super();
        this.kind = 0;
    }
    
    PrinterResolution(final int x, final int y, final int kind) {
        super();
        this.kind = 0;
        this.x = x;
        this.y = y;
        this.kind = kind;
    }
    
    @Override
    public final String toString() {
        if (this.kind != 0) {
            return StringHelper.concatArray(new String[] { "[PrinterResolution ", EnumBase.getName(PrinterResolutionKind.class, this.kind), "]" });
        }
        return StringHelper.concatObjects(new Object[] { "[PrinterResolution X=", this.x, " Y=", this.y, "]" });
    }
}
