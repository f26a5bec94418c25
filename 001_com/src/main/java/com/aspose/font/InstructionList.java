/*
 * A list of path elements whose addItem forwards to ArrayList.add, which returns true.
 */
package com.aspose.font;

import java.util.ArrayList;

final class InstructionList extends ArrayList<PathElement>
{
    public final boolean addItem(PathElement element)
    {
        return super.add(element);
    }
}
