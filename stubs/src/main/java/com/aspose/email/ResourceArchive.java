/* Stand-in for com.aspose.email.ResourceArchive (outside email-engine internal, not in the first commit); written from its callers (TimeZoneRegistry, TimeZoneResources). */
package com.aspose.email;

import java.io.InputStream;

public class ResourceArchive {
    // @generated-members: plain members written from the callers
    public static __R_ResourceArchive_open_6247 open(InputStream a0, String a1) {
        return null;
    }
}
