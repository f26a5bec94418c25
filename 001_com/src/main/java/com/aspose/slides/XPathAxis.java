/*
 * Declares the XPath axes as int constants 0 through 12 and registers XPathAxisNames with EnumBase
 * at class initialization, so each code has a display name.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class XPathAxis extends EnumBase
{
    static Class axisClass;
    static Class integerClass;

    private XPathAxis()
    {
    }


    /**
     * Caches the XPathAxis and Integer classes in static fields, then hands both to
     * XPathAxisNames, whose name table must use the same numbers as the constants below.
     */
    static 
    {
        Class axisType = XPathAxis.axisClass;
        if (axisType == null)
        {
            axisType = new XPathAxis[0].getClass().getComponentType();
            XPathAxis.axisClass = axisType;
        }
        Class valueType = XPathAxis.integerClass;
        if (valueType == null)
        {
            valueType = new Integer[0].getClass().getComponentType();
            XPathAxis.integerClass = valueType;
        }
        register(new XPathAxisNames(axisType, valueType));
    }

    public static final int NONE = 0;
    public static final int ANCESTOR = 1;
    public static final int ANCESTOR_OR_SELF = 2;
    public static final int CHILD = 3;
    public static final int DESCENDANT = 4;
    public static final int DESCENDANT_OR_SELF = 5;
    public static final int FOLLOW = 6;
    public static final int FOLLOW_SIBLING = 7;
    public static final int PARENT = 8;
    public static final int PRECEDING = 9;
    public static final int PRECEDING_SIBLING = 10;
    public static final int ROOT = 11;
    public static final int SELF = 12;
}
