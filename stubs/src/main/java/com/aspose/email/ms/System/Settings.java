/* Stand-in for com.aspose.email.ms.System.Settings (outside email-engine internal, not in the first commit); written from its callers (SortedStorage). */
package com.aspose.email.ms.System;

public class Settings {
    // @generated-members: plain members written from the callers
    public static Settings Defaults = null;

    public void copyTo(Settings a0) {
    }

    public Settings createDefault() {
        return null;
    }
}
