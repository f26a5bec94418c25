/* Stand-in for com.aspose.email.HorizontalAlign (email library internal): the horizontal alignments
   the CSS reader knows. */
package com.aspose.email;

final class HorizontalAlign
{
    static final int LEFT = 0;
    static final int CENTER = 1;
    static final int RIGHT = 2;
    static final int JUSTIFY = 3;

    private HorizontalAlign()
    {
    }
}
