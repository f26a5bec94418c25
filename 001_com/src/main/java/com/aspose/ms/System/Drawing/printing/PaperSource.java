/*
 * Describes a paper source by name and a numeric kind, which can only be set through the package
 * constructor.
 */
package com.aspose.ms.System.Drawing.printing;

import com.aspose.ms.System.StringHelper;

public final class PaperSource
{
    String name;
    private int kind;
    
    public PaperSource() {
        super();
    }
    
    PaperSource(final String name, final int kind) {
        super();
        this.name = name;
        this.kind = kind;
    }
    
    public final int getKind() {
        // Any stored kind of 256 or more is reported as 257, so 300 becomes 257. Smaller values,
        // including negatives, pass through unchanged.
        if (this.kind >= 256) {
            return 257;
        }
        return this.kind;
    }
    
    @Override
    public final String toString() {
        return StringHelper.format("[PaperSource {0} Kind={1}]", new Object[] { this.name, this.getKind() });
    }
}
