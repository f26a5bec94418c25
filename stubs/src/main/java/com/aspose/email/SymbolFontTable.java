/* Stand-in for com.aspose.email.SymbolFontTable (outside email-engine internal, not in the first commit); written from its callers (RtfConverter). */
package com.aspose.email;

public class SymbolFontTable {
    // @generated-members: plain members written from the callers
    public SymbolFontTable(String a0) {
    }

    public String name = null;

    public Value value = null;
}
