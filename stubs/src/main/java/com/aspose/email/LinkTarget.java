/* Stand-in for com.aspose.email.LinkTarget (email library internal, not in the first commit). */
package com.aspose.email;

public class LinkTarget
{
    public static int SELF;
    public static int TOP;
    public static int BLANK;
    public static int PARENT;
}
