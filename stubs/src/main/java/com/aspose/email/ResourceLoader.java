/* Stand-in for com.aspose.email.ResourceLoader (outside email-engine internal, not in the first commit); written from its callers (CodePageTables, MhtMessageFormatter, TimeZoneResources). */
package com.aspose.email;

import java.io.InputStream;

public class ResourceLoader {
    // @generated-members: plain members written from the callers
    public static __R_ResourceLoader_getStream_768 getStream(Class<MhtMessageFormatter> a0, String a1) {
        return null;
    }

    public static InputStream openStream(Class<TimeZoneResources> a0, String a1) {
        return null;
    }

    public static byte[] readResource(String a0) {
        return null;
    }
}
