/*
 * An ArrayList used as a stack: push appends at the end, and itemAt(0) is the oldest item.
 */
package com.aspose.font2;

import java.util.ArrayList;

class OperandStack2 extends ArrayList<GlyphItem> {
    public OperandStack2() {
    }

    public boolean push(GlyphItem p) {
        return super.add(p);
    }

    public GlyphItem itemAt(int i) {
        return super.get(i);
    }
}
