/* Stand-in for com.aspose.email.HorizontalAlign (email library internal, not in the first commit). */
package com.aspose.email;

public class HorizontalAlign
{
    public static int LEFT;
    public static int CENTER;
    public static int RIGHT;
    public static int JUSTIFY;
}
