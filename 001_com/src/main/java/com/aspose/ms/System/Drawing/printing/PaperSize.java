/*
 * Describes a paper size by name, width, height and a numeric kind. The public constructors leave
 * kind at zero, and toString shows the kind as getKind reports it.
 */
package com.aspose.ms.System.Drawing.printing;

import com.aspose.ms.System.StringHelper;

public final class PaperSize
{
    String name;
    public int width;
    public int height;
    int kind;
    
    public PaperSize() {
        super();
    }
    
    public PaperSize(final String name, final int width, final int height) {
        super();
        this.width = width;
        this.height = height;
        this.name = name;
    }
    
    // Always set up as A4 (kind 9), whatever sizes and kind are passed.
    PaperSize(final String name, final int width, final int height, final int kind, final boolean standard) {
        super();
        this.width = 827;
        this.height = 1169;
        this.name = name;
        this.kind = 9;
    }
    
    public final int getKind() {
        // For example, a stored kind of 119 is reported as 0, while 118 passes through unchanged.
        if (this.kind > 118) {
            return 0;
        }
        return this.kind;
    }
    
    @Override
    public final String toString() {
        return StringHelper.format("[PaperSize {0} Kind={1} Height={2} Width={3}]", new Object[] { this.name, this.getKind(), this.height, this.width });
    }
}
