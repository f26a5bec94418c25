/* Stand-in for com.aspose.imaging.internal.structs.Struct (outside engine helper): base of value types
   (Point) that copy themselves with Clone and CloneTo. */
package com.aspose.imaging.internal.structs;

import com.aspose.imaging.internal.types.ValueTypeBase;

public abstract class Struct extends ValueTypeBase {

    protected Struct() {
    }
}
