/*
 * Registers eleven SmartArt node type names with ColorEnumBase, valued -1 to 9. NotDefined is the
 * only negative value, and the rest count up from All at 0.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.ColorEnumBase;

final class SmartArtNodeType extends ColorEnumBase
{
    SmartArtNodeType(java.lang.Class valueType, java.lang.Class baseType)
    {
        super(valueType, baseType);

        addValue("NotDefined", -1L);
        addValue("All", 0L);
        addValue("Assistant", 1L);
        addValue("Document", 2L);
        addValue("Node", 3L);
        addValue("NonAssistant", 4L);
        addValue("NonNormal", 5L);
        addValue("Normal", 6L);
        addValue("ParentTransition", 7L);
        addValue("Presentation", 8L);
        addValue("SiblingTransition", 9L);
    }
}
