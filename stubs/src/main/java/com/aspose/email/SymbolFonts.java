/* Stand-in for com.aspose.email.SymbolFonts (outside email-engine internal); written from its callers (RtfConverter). */
package com.aspose.email;

public class SymbolFonts {
    // @generated-members: plain members written from the callers
    public static Value forCode(byte a0) {
        return null;
    }
}
