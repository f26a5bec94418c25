/* Stand-in for com.aspose.email.SectorTable (outside email-engine internal, not in the first commit); written from its callers (CompoundFileWriter2). */
package com.aspose.email;

import com.aspose.email.ms.System.IO.Stream;

public class SectorTable {
    // @generated-members: plain members written from the callers
    public Stream toByteStream() {
        return null;
    }
}
