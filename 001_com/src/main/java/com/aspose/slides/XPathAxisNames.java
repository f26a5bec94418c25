/*
 * Supplies the display name for each XPathAxis code, e.g. 7 maps to "FollowSibling".
 */
package com.aspose.slides;

import com.aspose.slides.arrays.ColorEnumBase;

final class XPathAxisNames extends ColorEnumBase
{
    /**
     * Names are added in value order, passed as long, and must stay aligned with the XPathAxis
     * constants.
     */
    XPathAxisNames(Class ownerClass, Class integerClass)
    {
        super(ownerClass, integerClass);
        addValue("None", 0L);
        addValue("Ancestor", 1L);
        addValue("AncestorOrSelf", 2L);
        addValue("Child", 3L);
        addValue("Descendant", 4L);
        addValue("DescendantOrSelf", 5L);
        addValue("Follow", 6L);
        addValue("FollowSibling", 7L);
        addValue("Parent", 8L);
        addValue("Preceding", 9L);
        addValue("PrecedingSibling", 10L);
        addValue("Root", 11L);
        addValue("Self", 12L);
    }


}
