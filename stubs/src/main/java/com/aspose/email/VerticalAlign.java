/* Stand-in for com.aspose.email.VerticalAlign (outside email-engine internal); written from its callers (CssValueParser). */
package com.aspose.email;

public class VerticalAlign {
    // @generated-members: plain members written from the callers
    public static Object BOTTOM = null;

    public static Object CENTER = null;

    public static Object TOP = null;
}
