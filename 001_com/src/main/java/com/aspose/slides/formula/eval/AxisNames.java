/*
 * Registers thirteen named values with the ColorEnumBase it extends, numbered 0 through 12 in the
 * order they are added, after passing the enum and value classes straight to the base constructor.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.ColorEnumBase;

final class AxisNames extends ColorEnumBase
{
    AxisNames(Class enumType, Class valueType)
    {
        super(enumType, valueType);
		addValue("Ancestor", 0L);
        addValue("AncestorOrSelf", 1L);
        addValue("Attribute", 2L);
        addValue("Child", 3L);
        addValue("Descendant", 4L);
        addValue("DescendantOrSelf", 5L);
        addValue("Following", 6L);
        addValue("FollowingSibling", 7L);
        addValue("Namespace", 8L);
        addValue("Parent", 9L);
        addValue("Preceding", 10L);
        addValue("PrecedingSibling", 11L);
        addValue("Self", 12L);
    }
}
