/* Stand-in for com.aspose.email.SymbolFontTable (outside email-engine internal): one entry of
   RtfConverter's font table (a value type: its array slots hold empty entries): the font's name and the interned face
   value the HTML writer uses. */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;

public class SymbolFontTable extends Struct {
    public String name;

    public Value value = new Value();

    public SymbolFontTable() {
    }

    public SymbolFontTable(String name) {
        this.name = name;
    }
}
