package com.aspose.font;

import java.util.ArrayList;

final class TypedInstructionList extends ArrayList<PathElement>
{
    public final boolean addInstruction(PathElement element)
    {
        return super.add(element);
    }

    // True if an element of exactly the given class is in the list.
    public final boolean containsType(Class kind)
    {
        // Matching uses the exact class, so subclasses of kind do not count. A null kind returns
        // false, and a null element throws.
        for (PathElement element : this)
        {
            if (element.getClass().equals(kind))
            {
                return true;
            }
        }

        return false;
    }
}
