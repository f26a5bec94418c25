/*
 * Formats an assembly display string with the culture fixed to neutral and null passed for the
 * name, version and key token.
 */
package com.aspose.ms.System.reflect;

import com.aspose.ms.System.StringHelper;

public final class AssemblyIdentity {
    @Override
    public final String toString() {
        return StringHelper.format("{0}, Version={1}, Culture={2}, PublicKeyToken={3}", new Object [] { null, null, "neutral", null });
    }
}
