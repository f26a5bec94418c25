package com.aspose.font;

import java.util.ArrayList;

/**
 * ArrayList of TypedInstructionList whose addElement just delegates to add.
 */
final class ElementList extends ArrayList<TypedInstructionList> {

    public final boolean addElement(TypedInstructionList item) {
        return super.add(item);
    }
}
