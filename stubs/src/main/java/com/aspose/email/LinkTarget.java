/* Stand-in for com.aspose.email.LinkTarget (email library internal): the link targets the CSS/HTML
   reader knows (_self, _top, _blank, _parent). */
package com.aspose.email;

final class LinkTarget
{
    static final int SELF = 0;
    static final int TOP = 1;
    static final int BLANK = 2;
    static final int PARENT = 3;

    private LinkTarget()
    {
    }
}
