/* Stand-in for com.aspose.email.ms.System.MapiGuid (outside email-engine internal); written from its callers (MapiDistributionList, MapiGuidConstants, MapiJournal). */
package com.aspose.email.ms.System;

import java.util.UUID;

public class MapiGuid {
    // @generated-members: plain members written from the callers
    public MapiGuid(String a0) {
    }

    public Guid toGuid() {
        return null;
    }

    public UUID toUuid() {
        return null;
    }
}
